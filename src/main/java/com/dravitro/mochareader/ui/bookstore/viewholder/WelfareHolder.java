/*
 * Binds one activity entry to a row that shows only its cover image. GlideImageLoader loads the
 * image into the row's single ImageView.
 */
package com.dravitro.mochareader.ui.bookstore.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryActivityResponse;

public class WelfareHolder extends BaseViewHolder<QueryActivityResponse.ListEntity> {
    /**
     * Stored from the constructor; setData does not register a click handler with it.
     */
    private OnClickListener clickListener;
    private ImageView imageView;

    public WelfareHolder(ViewGroup parent, OnClickListener clickListener) {
        super(parent, R.layout.adapter_welfare_item);
        this.clickListener = clickListener;
        imageView = $(R.id.image);
    }

    @Override
    public void setData(final QueryActivityResponse.ListEntity data) {
        GlideImageLoader.display(data.getCoverImg(), imageView);
    }
    /**
     * The callback type the constructor accepts; onItemClick takes a row position.
     */
    public interface OnClickListener {
        void onItemClick(int position);
    }
}
