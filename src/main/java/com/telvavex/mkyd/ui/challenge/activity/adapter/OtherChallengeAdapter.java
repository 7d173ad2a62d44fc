/*
 * Binds challenge list entries to item_challenge_normal rows: the title, the start date, the
 * sign-up and sponsor counts, and a prize pool. The prize pool layout depends on which of totalRmb
 * and totalCoin is positive. totalRmb is divided by 100 before it is shown, while totalCoin is
 * shown unscaled. Every row ends with the same fixed status of not signed up, with the red dot
 * hidden.
 */
package com.telvavex.mkyd.ui.challenge.activity.adapter;

import android.support.v4.content.ContextCompat;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.DateUtil;
import com.telvavex.mkyd.R;

import java.text.ParseException;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeListResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * des:挑战列表适配器
 */
public class OtherChallengeAdapter extends BaseQuickAdapter<ChallengeListResponse.ListBean, BaseViewHolder> {
    public OtherChallengeAdapter() {
        super(R.layout.item_challenge_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChallengeListResponse.ListBean item) {
        helper.setText(R.id.tvContent, item.title);
        // 开始时间
        try {
            // DateUtil.toString may throw ParseException. When it does, only the stack trace is
            // printed and tvTimes is left untouched, so a reused row keeps its old text.
            helper.setText(R.id.tvTimes, String.format("开始时间:%s", DateUtil.toString(item.startTime, "MM月dd日")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tvNums, String.format("%s人报名·%s人赞助", item.baoMingNum, item.zanZhuNum));
        // If either formatted amount is longer than 8 characters, both fee texts shrink to size
        // 24. Otherwise both use 30, so the two amounts always share one size.
        if (StringUtils.formatLongOrDouble(item.totalRmb / 100.0).length() > 8 || StringUtils.formatLongOrDouble(item.totalCoin / 1.0).length() > 8) {
            helper.setTextSize(R.id.tvFee, 24);
            helper.setTextSize(R.id.tvFeeDou, 24);
        } else {
            helper.setTextSize(R.id.tvFee, 30);
            helper.setTextSize(R.id.tvFeeDou, 30);
        }
        // The branch is chosen by the signs of the two totals. When both are positive, the money
        // block and the coin block are both shown, and the tips read as a combined pool with no
        // unit.
        if (item.totalRmb > 0 && item.totalCoin > 0) {
            // C1和C2货币类型都有
            helper.setGone(R.id.llMoney, true);
            helper.setText(R.id.tvUnit, "元");
            helper.setGone(R.id.tvSymbol, true);
            helper.setText(R.id.tvFee, StringUtils.formatLongOrDouble(item.totalRmb / 100.0));
            helper.setGone(R.id.tvDouTips, true);
            helper.setGone(R.id.llDou, true);
            helper.setText(R.id.tvFeeDou, StringUtils.formatLongOrDouble(item.totalCoin / 1.0));
            helper.setText(R.id.tvTips, "总奖金池");
        } else if (item.totalRmb > 0 && item.totalCoin <= 0) {
            // 单独C2类型
            helper.setGone(R.id.llMoney, true);
            helper.setText(R.id.tvUnit, "元");
            helper.setGone(R.id.tvSymbol, true);
            helper.setText(R.id.tvFee, StringUtils.formatLongOrDouble(item.totalRmb / 100.0));
            // Only the yuan amount is shown here, so the coin block is hidden and the unit moves
            // into the tips text.
            helper.setGone(R.id.llDou, false);
            helper.setText(R.id.tvTips, "总奖金池(元)");
        } else if (item.totalRmb <= 0 && item.totalCoin > 0) {
            // 单独C1类型
            helper.setGone(R.id.llMoney, false);
            // The money block is hidden, so tvFee, tvUnit and tvSymbol are not updated in this
            // branch. The coin amount is shown alone.
            helper.setGone(R.id.llDou, true);
            helper.setText(R.id.tvFeeDou, StringUtils.formatLongOrDouble(item.totalCoin / 1.0));
            helper.setGone(R.id.tvDouTips, false);
            helper.setText(R.id.tvTips, "总奖金池(书豆)");
        } else {
            // 两者都为0的情况,按货币类型显示
            helper.setGone(R.id.llDou, false);
            // When both totals are zero or less, moneyType decides the labels. Only "C1" shows a
            // bare "0" with the 书豆 tips. Any other value, including null, falls back to the yuan
            // layout. In both cases the single money block carries the zero.
            helper.setGone(R.id.llMoney, true);
            if ("C1".equals(item.moneyType)) {
                helper.setText(R.id.tvFee, "0");
                helper.setText(R.id.tvUnit, "");
                helper.setGone(R.id.tvSymbol, false);
                helper.setText(R.id.tvTips, "总奖金池(书豆)");
            } else {
                helper.setText(R.id.tvFee, "0");
                helper.setText(R.id.tvUnit, "元");
                helper.setGone(R.id.tvSymbol, true);
                helper.setText(R.id.tvTips, "总奖金池(元)");
            }
        }
        // The status is fixed for every row whatever the item holds: the red dot is hidden and the
        // text is 未报名 in red.
        helper.setGone(R.id.vRedDot, false);
        helper.setText(R.id.tvStatus,"未报名");
        helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_FF3737));
    }
}
