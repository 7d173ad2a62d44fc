/*
 * Binds each challenge entry: club information, start date, description, sign-up and sponsor
 * counts, a status label and a prize pool. setStatusText maps the status code to text and color.
 * The prize section's layout depends on which of totalRmb and totalCoin is positive. Its four
 * cases are cash and coins, cash only, coins only, and neither, where moneyType decides the unit.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.DateUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.telvavex.mkyd.R;

import java.text.ParseException;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseChallengeResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class ChooseChallengeAdapter extends BaseContainerRecyclerAdapter<ChooseChallengeResponse.ListEntity, BaseViewHolder> {
    public ChooseChallengeAdapter(Context context) {
        super(context, R.layout.item_choose_challenge);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseChallengeResponse.ListEntity listEntity) {
        //俱乐部信息
        ImageView imgClubLogo = (ImageView) holder.getView(R.id.imgClubLogo);
        GlideImageLoader.loadRoundImage(listEntity.clubLogo, imgClubLogo);
        holder.setText(R.id.tClubLevel, listEntity.clubLevel);
        holder.setText(R.id.tClubName, listEntity.clubName);
        // DateUtil.toString can throw ParseException; it is caught and printed so the rest of the
        // row still binds.
        try {
            holder.setText(R.id.tvTimes, String.format("开始时间:%s", DateUtil.toString(listEntity.beginTime, "MM月dd日")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tvContent, TextUtil.isEmpty(listEntity.challengeDesc) ? "" : listEntity.challengeDesc);
        // Both counts fill the %s placeholders in order, e.g. 12 joiners and then 3 sponsors.
        holder.setText(R.id.tvNums, String.format("%s人报名 · %s人赞助", (listEntity.joinNum), (listEntity.sponsorNum)));
        TextView statusText = (TextView) holder.getView(R.id.tvStatus);
        setStatusText(statusText, listEntity.status);
        // totalRmb is divided by 100.0, so 12345 becomes 123.45 before formatting; totalCoin is
        // only widened to double.
        String total = StringUtils.formatLongOrDouble(listEntity.totalRmb / 100.0);
        String totalBook = StringUtils.formatLongOrDouble(listEntity.totalCoin / (double) 1);
        // Both fee views shrink from 30 to 24 when either formatted amount exceeds eight
        // characters, so the cash and coin amounts stay the same size.
        if (total.length() > 8 || totalBook.length() > 8) {
            holder.setTextSize(R.id.tvFee, 24);
            holder.setTextSize(R.id.tvFeeDou, 24);
        } else {
            holder.setTextSize(R.id.tvFee, 30);
            holder.setTextSize(R.id.tvFeeDou, 30);
        }
        // With both amounts positive, the cash block shows yuan with its symbol and the coin block
        // is shown with its tip. The caption is the plain total-pool text.
        if (listEntity.totalRmb > 0 && listEntity.totalCoin > 0) {
            holder.setGone(R.id.llMoney, true);
            holder.setText(R.id.tvUnit, "元");
            holder.setGone(R.id.tvSymbol, true);
            holder.setText(R.id.tvFee, StringUtils.formatLongOrDouble(listEntity.totalRmb / 100.0));
            holder.setGone(R.id.llDou, true);
            holder.setGone(R.id.tvDouTips, true);
            holder.setText(R.id.tvFeeDou, StringUtils.formatLongOrDouble(listEntity.totalCoin / (double) 1));
            holder.setText(R.id.tvTips, "总奖金池");
        } else if (listEntity.totalRmb > 0 && listEntity.totalCoin <= 0) {
            holder.setGone(R.id.llMoney, true);
            holder.setText(R.id.tvUnit, "元");
            holder.setGone(R.id.tvSymbol, true);
            holder.setText(R.id.tvFee, StringUtils.formatLongOrDouble(listEntity.totalRmb / 100.0));
            holder.setGone(R.id.llDou, false);
            holder.setText(R.id.tvTips, "总奖金池(元)");
        } else if (listEntity.totalRmb <= 0 && listEntity.totalCoin > 0) {
            holder.setGone(R.id.llMoney, false);
            holder.setGone(R.id.llDou, true);
            holder.setText(R.id.tvFeeDou, StringUtils.formatLongOrDouble(listEntity.totalCoin / (double) 1));
            holder.setGone(R.id.tvDouTips, false);
            holder.setText(R.id.tvTips, "总奖金池(书豆)");
        } else {
            holder.setGone(R.id.llDou, false);
            holder.setGone(R.id.llMoney, true);
            if ("C1".equals(listEntity.moneyType)) {
                holder.setText(R.id.tvFee, "0");
                holder.setText(R.id.tvUnit, "");
                holder.setGone(R.id.tvSymbol, false);
                holder.setText(R.id.tvTips, "总奖金池(书豆)");
            } else {
                holder.setText(R.id.tvFee, "0");
                holder.setText(R.id.tvUnit, "元");
                holder.setGone(R.id.tvSymbol, true);
                holder.setText(R.id.tvTips, "总奖金池(元)");
            }

        }
    }

    /**
     * 设置状态
     *
     * @param tvStatus
     * @param status   当前状态  1未报名  2已报名  3待开赛  4进行中  5已结束
     */
    private void setStatusText(TextView tvStatus, String status) {
        // These defaults cover any code outside 1 to 5, which therefore looks like code 1.
        String statusText = "未报名";
        String color = "#F03737";
        if (status.equals("1")) {
            color = "#F03737";
            statusText = "未报名";
        } else if (status.equals("2")) {
            color = "#59000000";
            statusText = "已报名";
        } else if (status.equals("3")) {
            color = "#F03737";
            statusText = "待开赛";
        } else if (status.equals("4")) {
            color = "#32C342";
            statusText = "进行中";
        } else if (status.equals("5")) {
            color = "#59000000";
            statusText = "已结束";
        }
        tvStatus.setTextColor(Color.parseColor(color));
        tvStatus.setText(statusText);

    }
}
