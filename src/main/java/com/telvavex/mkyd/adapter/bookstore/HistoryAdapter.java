package com.telvavex.mkyd.adapter.bookstore;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryHistoryLogResponse;

/**
 * 阅读历史: cover, name, author, description and the time the book was last read; a book taken off
 * the shelves (onlineflag "1") is marked.
 */
public class HistoryAdapter extends RecyclerArrayAdapter<QueryHistoryLogResponse.ListEntity> {

    public HistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    static class ViewHolder extends BaseViewHolder<QueryHistoryLogResponse.ListEntity> {
        private final ImageView coverView;
        private final TextView bookNameView;
        private final TextView authorView;
        private final TextView descView;
        private final TextView timeView;
        private final TextView offlineView;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.adapter_history);
            coverView = $(R.id.iv_covering);
            bookNameView = $(R.id.tv_book_name);
            authorView = $(R.id.tv_author);
            descView = $(R.id.tv_book_desc);
            timeView = $(R.id.tv_read_time);
            offlineView = $(R.id.tv_offline);
        }

        @Override
        public void setData(QueryHistoryLogResponse.ListEntity data) {
            GlideImageLoader.loadBookIcon(data.getCoverimg(), coverView);
            bookNameView.setText(data.getBookname());
            authorView.setText(data.getAuthor());
            descView.setText(data.getDescribe());
            timeView.setText(data.getReporTime());
            offlineView.setVisibility("1".equals(data.getOnlineflag()) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
