/*
 * Binds one reading-history entry to a recycled list row. It fills text fields, loads the cover
 * through GlideImageLoader, shows a relative time from TimeUtils and builds a row of tags. The
 * views are looked up once in the constructor and rebound on every setData call, so each field
 * must be set on every bind, or an earlier entry's value stays visible. Tags arrive as one
 * pipe-separated string and are inflated into the TagFlowLayout through an anonymous TagAdapter.
 */
package com.dravitro.mochareader.ui.desk.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.widget.flowlayout.FlowLayout;
import com.dravitro.mochareader.widget.flowlayout.TagAdapter;
import com.dravitro.mochareader.widget.flowlayout.TagFlowLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryHistoryLogResponse;

public class HistoryHolder extends BaseViewHolder<QueryHistoryLogResponse.ListEntity> {

    private TextView authorView;
    private TextView bookNameView;
    private ImageView coverView;
    private TextView typeNameView;
    private TextView voteView;
    private TextView descView;
    private TextView timeView;
    private TagFlowLayout tagLayout;
    /**
     * Kept from the holder's context so tag views can be inflated on every bind without looking it
     * up again.
     */
    private final LayoutInflater inflater;

    public HistoryHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_history_item);
        inflater = LayoutInflater.from(getContext());
        authorView = $(R.id.tv_author);
        bookNameView = $(R.id.tv_book_name);
        coverView = $(R.id.iv_covering);
        voteView = $(R.id.tv_vote);
        descView = $(R.id.tv_book_desc);
        timeView = $(R.id.tv_time);
        tagLayout = $(R.id.fl_tag);
        typeNameView = $(R.id.tv_type_name);
    }

    @Override
    public void setData(QueryHistoryLogResponse.ListEntity data) {
        descView.setText(data.getDescribe());
        authorView.setText(data.getAuthor());
        bookNameView.setText(data.getBookname());
        GlideImageLoader.display(data.getCoverimg(),coverView);
        // Vote and subscribe totals are placed by position into one label, so 120 votes and 8
        // subscribes give "120 票 | 8 订阅".
        voteView.setText(String.format("%1$s 票 | %2$s 订阅", data.getTotalvotes(), data.getTotalSubscribes()));
        timeView.setText(TimeUtils.getFriendlyTimeSpanByNow(data.getReporTime()));
        typeNameView.setText(data.getTypeName());
        String tags = data.getTags();
        if (!TextUtils.isEmpty(tags)) {
            // The pipe is wrapped in a character class because split takes a regex and a bare |
            // would mean alternation. For example, "a|b|c" gives three tags.
            final String[] tagArray = tags.split("[|]");
            TagAdapter adapter = new TagAdapter(tagArray) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    return createTagView(parent, position, (String) o);
                }

                View createTagView(FlowLayout parent, int position, String o) {
                    TextView tv = (TextView) inflater.inflate(R.layout.flowlayout_relate_text, null);
                    tv.setText(o);
                    return tv;
                }
            };
            tagLayout.setAdapter(adapter);
        } else {
            // Clearing the layout keeps tags from a previously bound row off an untagged entry.
            tagLayout.removeAllViews();
        }

    }
}
