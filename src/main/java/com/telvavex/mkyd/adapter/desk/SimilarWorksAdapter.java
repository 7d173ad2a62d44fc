/*
 * Fills each similar-book row from a QuerySimilarBooksResponse.ListEntity. The adapter only
 * creates holders; the RecyclerArrayAdapter base keeps the item list and calls setData on a holder
 * for each position it binds. Each holder inflates adapter_similar_works once and looks up its
 * views. On every bind it sets the text, loads the cover and rebuilds the tag flow.
 */
package com.telvavex.mkyd.adapter.desk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.flowlayout.FlowLayout;
import com.dravitro.baselibrary.widget.flowlayout.TagAdapter;
import com.dravitro.baselibrary.widget.flowlayout.TagFlowLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;

/**
 * Shows similar books with cover, vote and subscription counts, category, and a flow of tags
 * parsed from one delimited string.
 */
public class SimilarWorksAdapter extends RecyclerArrayAdapter<QuerySimilarBooksResponse.ListEntity> {

    public SimilarWorksAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so every row gets the same holder and layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    static class ViewHolder extends BaseViewHolder<QuerySimilarBooksResponse.ListEntity> {

        private ImageView coverView;
        private TextView bookNameView;
        private TextView voteView;
        private TextView typeNameView;
        private TextView descView;
        private TextView authorView;
        private TagFlowLayout tagLayout;

        ViewHolder(ViewGroup parent) {
            // The base holder inflates the layout against parent, and each $ lookup below needs
            // its id to exist in adapter_similar_works.
            super(parent, R.layout.adapter_similar_works);
            coverView = $(R.id.iv_covering);
            bookNameView = $(R.id.tv_book_name);
            voteView = $(R.id.tv_vote);
            typeNameView = $(R.id.tv_type_name);
            descView = $(R.id.tv_book_desc);
            authorView = $(R.id.tv_author);
            tagLayout = $(R.id.fl_tag);
        }

        @Override
        public void setData(QuerySimilarBooksResponse.ListEntity entity) {
            authorView.setText(entity.getAuthor());
            descView.setText(entity.getDesc());
            bookNameView.setText(entity.getBookName());
            GlideImageLoader.display(entity.getCoverImg(), coverView);
            // The positional placeholders take total votes first, then total subscriptions.
            voteView.setText(String.format("%1$s 票 | %2$s 订阅", entity.getTotalVotes(), entity.getTotalSubscribes()));
            typeNameView.setText(entity.getTypeName());
            // "[|]" matches a literal pipe: "a|b|c" gives three tags. A null tags value shows none.
            String[] split = entity.getTags() == null ? new String[0] : entity.getTags().split("[|]");
            // Declared final so the anonymous TagAdapter below can use it, and built from the
            // holder's context on each bind.
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            // A new TagAdapter on every bind, so a recycled row never keeps the previous book's tags.
            tagLayout.setAdapter(new TagAdapter<String>(split) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // Passing parent with attachToRoot false keeps the layout params from
                    // flowlayout_relate_text while leaving the view for the FlowLayout to add. The
                    // cast needs that layout's root to be a TextView; any other root throws
                    // ClassCastException.
                    TextView view = (TextView) inflater.inflate(R.layout.flowlayout_relate_text, parent, false);
                    view.setText(o);
                    return view;
                }
            });
        }
    }
}
