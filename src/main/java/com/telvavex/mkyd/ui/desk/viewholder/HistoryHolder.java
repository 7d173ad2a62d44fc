/*
 * Binds one reading-history entry into a list row, showing the description, author, title and
 * cover, a relative time since the entry was reported, vote and subscription totals, and the
 * category name.
 */
package com.telvavex.mkyd.ui.desk.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryHistoryLogResponse;

public class HistoryHolder extends BaseViewHolder<QueryHistoryLogResponse.ListEntity> {
    private TextView author;
    private TextView bookName;
    private ImageView coverImage;
    private TextView bookDesc;
    private TextView time;
    private TextView typeName;
    private TextView successText;

    public HistoryHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_history_item);
        author = $(R.id.tv_author);
        bookName = $(R.id.tv_book_name);
        coverImage = $(R.id.iv_covering);
        bookDesc = $(R.id.tv_book_desc);
        time = $(R.id.tv_time);
        typeName = $(R.id.tv_type_name);
        successText = $(R.id.tv_suc);
    }

    @Override
    public void setData(QueryHistoryLogResponse.ListEntity data) {
        bookDesc.setText(data.getDescribe());
        author.setText(data.getAuthor());
        bookName.setText(data.getBookname());
        GlideImageLoader.loadBookIcon(data.getCoverimg(), coverImage);
        // Converts the report time into a relative phrase measured from now, not an absolute date.
        time.setText(TimeUtils.getFriendlyTimeSpanByNow(data.getReporTime()));
        // Joins votes and subscriptions into one line, e.g. 12 votes and 3 subscriptions give
        // "12投票 | 3订阅".
        StringBuffer result= new StringBuffer();
        result.append(data.getTotalvotes())
                .append("投票 | ")
                .append(data.getTotalSubscribes())
                .append("订阅");
        successText.setText(result.toString());
        typeName.setText(data.getTypeName());
    }
}
