/*
 * Binds a list of liked or related books, taken from a like-books response, to list rows. Each row
 * shows the title, author, description, category, cover and one line that combines votes and
 * subscriptions. The constructor keeps the list and an inflater. onCreateViewHolder inflates the
 * row into the nested holder, and onBindViewHolder fills that holder from the entry at the
 * position.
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

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

public class RelatedAdapter extends SuperAdapter {

    private Context context;
    /**
     * Held by reference; null is allowed and counts as zero rows.
     */
    private List<QueryLikeBooksResponse.ListEntity> entities;
    private final LayoutInflater inflater;

    public RelatedAdapter(Context context, List<QueryLikeBooksResponse.ListEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_related_item, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never reads from it.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        QueryLikeBooksResponse.ListEntity entity = entities.get(position);
        viewHolder.authorText.setText(entity.getAuthor());
        viewHolder.descText.setText(entity.getDesc());
        viewHolder.bookNameText.setText(entity.getBookName());
        GlideImageLoader.display(entity.getCoverImg(), viewHolder.coverImage);
        // The positional arguments put votes first and subscriptions second, so 120 and 45 give
        // "120 票 | 45 订阅". Because %s is used, any value type is accepted, and a null prints as
        // "null".
        viewHolder.voteText.setText(String.format("%1$s 票 | %2$s 订阅", entity.getTotalVotes(), entity.getTotalSubscribes()));

        viewHolder.typeNameText.setText(entity.getTypeName());
    }

    /**
     * Caches the six views that a row fills, found once in the item view.
     */
    public static class ViewHolder extends SuperViewHolder {

        private ImageView coverImage;
        private TextView bookNameText;
        private TextView voteText;
        private TextView typeNameText;
        private TextView descText;
        private TextView authorText;

        public ViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_covering);
            bookNameText = (TextView) itemView.findViewById(R.id.tv_book_name);
            voteText = (TextView) itemView.findViewById(R.id.tv_vote);
            typeNameText = (TextView) itemView.findViewById(R.id.tv_type_name);
            descText = (TextView) itemView.findViewById(R.id.tv_book_desc);
            authorText = (TextView) itemView.findViewById(R.id.tv_author);
        }
    }
}
