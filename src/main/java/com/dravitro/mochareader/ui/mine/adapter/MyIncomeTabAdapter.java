/*
 * Fills each income-record row with the nickname, avatar and amount, then picks the description
 * and timestamp by income type: 1 is a reward of cups, 2 an invitation, 3 a chapter purchase. The
 * context passed in is only stored, and avatars load through GlideImageLoader.
 */
package com.dravitro.mochareader.ui.mine.adapter;

import android.content.Context;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyIncomeRecoedResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class MyIncomeTabAdapter extends BaseQuickAdapter<MyIncomeRecoedResponse.IncomeRecordsListBean, BaseViewHolder> {
    private Context context;

    public MyIncomeTabAdapter(Context context) {
        super(R.layout.item_income_record);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, MyIncomeRecoedResponse.IncomeRecordsListBean item) {

        helper.setText(R.id.tv_nick_Name, item.getNickName());
        // Money is held in hundredths, so 350 is shown as ¥ followed by the formatted 3.5.
        helper.setText(R.id.tvIncomeNum, String.format("¥%s", StringUtils.formatDouble(item.getMoney() / 100.0)));

        CircleImageView ivHead = (CircleImageView) helper.getView(R.id.ivHead);
        GlideImageLoader.display(item.getHeadPic(), ivHead);
        if ("1".equals(item.getIncomeType())) {
            helper.setText(R.id.tv_content, String.format("打赏了你%s杯摩卡杯", item.getCupNum()));
            helper.setText(R.id.tv_time, item.getRewardTime());
        } else if ("2".equals(item.getIncomeType())) {
            // Within invitations, yqType 1 shows that this user was invited and 2 that they
            // invited a friend. Both branches take their time from the edit time.
            if (item.getYqType().equals("1")) {
                helper.setText(R.id.tv_content, "已被成功邀请加入了摩卡阅读");
            } else if (item.getYqType().equals("2")) {
                helper.setText(R.id.tv_content, "成功邀请了1位好友加入摩卡阅读");
            }
            helper.setText(R.id.tv_time, item.getEditTime());

        } else if ("3".equals(item.getIncomeType())) {
            // Purchases show the order time and the book name, with getChapterids() placed before
            // 章.
            helper.setText(R.id.tv_time, item.getOrderTime());
            helper.setText(R.id.tv_content, String.format("购买了《%s》%s章", item.getBookName(), item.getChapterids()));
        }

    }
}
