/*
 * Binds full ranking entries from a book list response to list rows. Each row shows the title,
 * author, description, category, cover, vote count and subscription count. The constructor keeps
 * the list and an inflater. onCreateViewHolder inflates the row into the nested holder, and
 * onBindViewHolder copies each field of the entry at the position into its cached view.
 */
package com.dravitro.mochareader.adapter.bookstore;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookListResponse;

public class RankingTabAdapter extends SuperAdapter {

    private Context context;
    /**
     * Held by reference; null is allowed and is reported as zero rows.
     */
    private List<QueryBookListResponse.ListEntity> entities;
    private final LayoutInflater inflater;

    public RankingTabAdapter(Context context, List<QueryBookListResponse.ListEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_ranking_tab_item, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return entities == null ? 0 :entities.size();
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        QueryBookListResponse.ListEntity entity = entities.get(position);
        viewHolder.authorText.setText(entity.getAuthor());
        viewHolder.descText.setText(entity.getDesc());
        viewHolder.bookNameText.setText(entity.getBookName());
        viewHolder.typeNameText.setText(entity.getTypeName());
        GlideImageLoader.display(entity.getCoverimg(), viewHolder.coverImage);
        // String.valueOf turns each count into text first. A bare int passed to setText would
        // instead be looked up as a string resource id.
        viewHolder.voteText.setText(String.valueOf(entity.getTotalVotes()));
        viewHolder.readText.setText(String.valueOf(entity.getTotalSubscribes()));
    }

    /**
     * Caches the seven views that a row fills, so binding does no view lookups.
     */
    public static class ViewHolder extends SuperViewHolder {

        private TextView descText;
        private ImageView coverImage;
        private TextView typeNameText;
        private TextView readText;
        private TextView voteText;
        private TextView bookNameText;
        private TextView authorText;

        public ViewHolder(View itemView) {
            super(itemView);
            descText = (TextView) itemView.findViewById(R.id.tv_book_desc);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_covering);
            typeNameText = (TextView) itemView.findViewById(R.id.tv_type_name);
            readText = (TextView) itemView.findViewById(R.id.tv_read);
            voteText = (TextView) itemView.findViewById(R.id.tv_vote);
            bookNameText = (TextView) itemView.findViewById(R.id.tv_book_name);
            authorText = (TextView) itemView.findViewById(R.id.tv_author);
        }
    }
}
