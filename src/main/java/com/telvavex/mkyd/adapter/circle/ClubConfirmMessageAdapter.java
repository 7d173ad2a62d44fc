/*
 * Binds club join-verification messages: applicant nickname, message text, an avatar with vip and
 * identify marks, and either action buttons or a result label chosen by the status code. Clicks on
 * the refuse, agree, name and avatar views go through the base adapter's child-click listener.
 */
package com.telvavex.mkyd.adapter.circle;

import android.support.v4.content.ContextCompat;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.VerifyMessageResponse;

public class ClubConfirmMessageAdapter extends BaseQuickAdapter<VerifyMessageResponse.ValidMsgListBean, BaseViewHolder> {

    public ClubConfirmMessageAdapter() {
        super(R.layout.item_comfirm_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, VerifyMessageResponse.ValidMsgListBean item) {
        helper.setText(R.id.tvname, item.getNickName());
        helper.setText(R.id.tvContent, item.getValidMsg());
        String status = item.getValidStatus();
        // Status "3" shows the refuse and agree buttons and hides the label; any other status
        // hides the buttons and shows the label.
        if ("3".equals(status)) {
            helper.setGone(R.id.tvStatus, false);
            helper.setGone(R.id.tvRefuse, true);
            helper.setGone(R.id.tvAgree, true);
        } else {
            helper.setGone(R.id.tvStatus, true);
            helper.setGone(R.id.tvRefuse, false);
            helper.setGone(R.id.tvAgree, false);
            // "1" shows the refused text in red and "2" the passed text in green; no other code
            // sets the label here.
            if ("1".equals(status)) {
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_red));
                helper.setText(R.id.tvStatus, "已拒绝");
            } else if ("2".equals(status)) {
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_green));
                helper.setText(R.id.tvStatus, "已通过");
            }
        }
        CommonHeaderView commonHeaderView = helper.getView(R.id.ivCover);
        GlideImageLoader.loadImageToHeader(item.getHeadPic(), commonHeaderView.getImgHead());
        // Only vipFlag 1 turns on the vip mark; the head frame is passed in both cases.
        if (item.getVipFlag() == 1) {
            commonHeaderView.setIsVip(1, item.getHeadFrame());
        } else {
            commonHeaderView.setIsVip(0, item.getHeadFrame());
        }
        // The identify mark is on only when the flag string equals "2".
        if ("2".equals(item.getIdentifyFlag())) {
            commonHeaderView.setIsIdentify(1);
        } else {
            commonHeaderView.setIsIdentify(0);
        }
        helper.addOnClickListener(R.id.tvRefuse);
        helper.addOnClickListener(R.id.tvAgree);
        helper.addOnClickListener(R.id.tvname);
        helper.addOnClickListener(R.id.ivCover);
    }
}
