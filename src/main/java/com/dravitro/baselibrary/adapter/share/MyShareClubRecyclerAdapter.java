/*
 * Shows the user's clubs in the share dialog, using the easyrecyclerview array adapter and the
 * same base_item_share layout as the platform rows. Every row is a ClubViewHolder: it finds the
 * logo and name views once, then fills them on each bind from a club entity.
 */
package com.dravitro.baselibrary.adapter.share;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

/**
 * The share dialog's row of the user's clubs: logo with the club name under it.
 */
public class MyShareClubRecyclerAdapter extends RecyclerArrayAdapter<QueryminejoinclublistResponse.JoinClubListEntity> {

    public MyShareClubRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same kind of holder.
        return new ClubViewHolder(parent);
    }

    static class ClubViewHolder extends BaseViewHolder<QueryminejoinclublistResponse.JoinClubListEntity> {
        private final ImageView logo;
        private final TextView name;

        ClubViewHolder(ViewGroup parent) {
            super(parent, R.layout.base_item_share);
            // The views are found once per holder, so setData only fills them on each bind.
            logo = $(R.id.iv_base_share_icon);
            name = $(R.id.tv_base_share_name);
        }

        @Override
        public void setData(QueryminejoinclublistResponse.JoinClubListEntity data) {
            // The logo value is passed to GlideImageLoader for display, while the name goes
            // straight into the TextView.
            GlideImageLoader.display(data.getClubLogo(), logo);
            name.setText(data.getClubName());
        }
    }
}
