/*
 * Binds a club member row whose right-hand text depends on the display type. Type 1 shows this
 * month's sign-in days, with the number and unit coloured by a span. Any other type shows reading
 * minutes in the main colour. Each row also loads the avatar and sets the VIP frame and identity
 * badge on the shared header view.
 */
package com.telvavex.mkyd.adapter.circle;

import android.support.v4.content.ContextCompat;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignListResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class SignDataCountAdapter extends BaseQuickAdapter<SignListResponse.ClubMember, BaseViewHolder> {

   /**
    * 1 selects the sign-in day text; any other value selects the reading-minutes text.
    */
   private int displayType;

    public SignDataCountAdapter(int displayType) {
        super(R.layout.item_read_time);
        this.displayType = displayType;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SignListResponse.ClubMember baseBean) {
        String text;
        if(displayType==1){
           text= String.format("本月签到%s天",baseBean.getSignNum());
        }else {
            // Integer division by 60 drops the remainder. For example, 150 becomes 2 and 59
            // becomes 0.
            text=String.format("%s分钟", StringUtils.formatNumToString(baseBean.getReadTime()/60L));
        }
        if(displayType==1) {
            // The span starts at index 4, just after the four-character prefix, so only the day
            // count and its unit are coloured.
            viewHolder.setText(R.id.tvRightText, StringUtils.getColorSpanString(text,4, text.length(), ContextCompat.getColor(mContext, R.color.color_main_tone)));
        }else {
            viewHolder.setTextColor(R.id.tvRightText,ContextCompat.getColor(mContext, R.color.color_main_tone));
            viewHolder.setText(R.id.tvRightText,text);
        }
        viewHolder.setText(R.id.tv_nick_Name,baseBean.getNickName());
        CommonHeaderView common_head=(CommonHeaderView) viewHolder.getView(R.id.common_head);
        GlideImageLoader.loadImageToHeader(baseBean.getHeadPic(),common_head.getImgHead());
        // Any VIP flag other than 1 passes 0; the head frame is passed either way.
        if ( baseBean.getVipFlag()== 1) {
            common_head.setIsVip(1, baseBean.getHeadFrame());
        } else {
            common_head.setIsVip(0, baseBean.getHeadFrame());
        }
        // Only identify flag "2" turns the badge on; every other value, including null, turns it
        // off.
        if ("2".equals(baseBean.getIdentifyFlag())) {
            common_head.setIsIdentify(1);
        } else {
            common_head.setIsIdentify(0);
        }
    }
}
