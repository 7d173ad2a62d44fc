/*
 * Shows share platforms in the share dialog, using the easyrecyclerview array adapter and the
 * base_item_share layout. Each ShareViewHolder finds its icon and label views once, then fills
 * them from a ShareEntity on each bind.
 */
package com.dravitro.baselibrary.adapter.share;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.share.ShareEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The share dialog's row of platforms: icon with its name under it.
 */
public class MyShareRecyclerAdapter extends RecyclerArrayAdapter<ShareEntity> {

    public MyShareRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is a ShareViewHolder.
        return new ShareViewHolder(parent);
    }

    static class ShareViewHolder extends BaseViewHolder<ShareEntity> {
        private final ImageView icon;
        private final TextView name;

        ShareViewHolder(ViewGroup parent) {
            super(parent, R.layout.base_item_share);
            // Found once when the holder is created; setData reuses them on every bind.
            icon = $(R.id.iv_base_share_icon);
            name = $(R.id.tv_base_share_name);
        }

        @Override
        public void setData(ShareEntity data) {
            // getResources is used as a drawable resource id here, as in CommonShareAdapter.
            icon.setImageResource(data.getResources());
            name.setText(data.getName());
        }
    }
}
