/*
 * Binds club announcements into rows showing their content and their creation time as a span
 * relative to now.
 */
package com.telvavex.mkyd.adapter.circle;

import android.support.v4.content.ContextCompat;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.TimeUtils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ClubAnnounceListResponse;

public class AnnounceAdapter extends BaseQuickAdapter<ClubAnnounceListResponse.ClubAnnouncListBean, BaseViewHolder> {

    public AnnounceAdapter() {
        super(R.layout.item_circle_announce);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubAnnounceListResponse.ClubAnnouncListBean item) {
        // The relative time is computed at bind time, so it changes only when the row is rebound.
        helper.setText(R.id.tvAnnounceTime, TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime()));
        helper.setText(R.id.tvAnnounce, item.getContent());
        // An entry flagged as long-clicked gets the highlight background; others are reset to
        // transparent so recycled rows drop the highlight.
        if(item.isLongClick()){
            helper.setBackgroundColor(R.id.lltoot,ContextCompat.getColor(mContext,R.color.color_f2));
        }else{
            helper.setBackgroundColor(R.id.lltoot,ContextCompat.getColor(mContext,R.color.transparent));
        }
    }
}
