/*
 * Binds a list of book entries from a type book list response to list rows that show author,
 * description, title, cover and a vote count. The constructor keeps the caller's list and an
 * inflater built from the context. onCreateViewHolder inflates one row layout and wraps it in the
 * nested holder, which looks up its five views once. onBindViewHolder then fills those cached
 * views from the entry at the row's position.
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

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryoneTypeBookListResponse;

public class BookSecondClassifyAdapter extends SuperAdapter {

    private Context context;
    /**
     * Holds the caller's list by reference, so later edits to that list are what the rows show. It
     * may be null, which getItemCount reports as zero rows.
     */
    private List<QueryoneTypeBookListResponse.ListEntity> entities;
    private final LayoutInflater inflater;

    public BookSecondClassifyAdapter(Context context, List<QueryoneTypeBookListResponse.ListEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_book_second_classify_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder holders = (ViewHolder) holder;
        // The position is always inside the list, because getItemCount reports exactly its size.
        QueryoneTypeBookListResponse.ListEntity entity = entities.get(position);

        holders.authorText.setText(entity.getAuthor());
        holders.descText.setText(entity.getDesc());
        holders.bookNameText.setText(entity.getBookName());
        GlideImageLoader.display(entity.getCoverimg(), holders.coverImage);
        // String concatenation turns the count into text with a fixed suffix, so 35 becomes "35
        // 订阅". setText therefore receives a String and never a bare number.
        holders.voteText.setText(entity.getTotalVotes() + " 订阅");

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called and the list is never
        // dereferenced.
        return entities == null ? 0 : entities.size();
    }

    /**
     * Caches the row's view lookups so that binding a recycled row does not search the view tree
     * again.
     */
    public static class ViewHolder extends SuperViewHolder {

        private TextView descText;
        private ImageView coverImage;
        private TextView voteText;
        private TextView bookNameText;
        private TextView authorText;

        public ViewHolder(View itemView) {
            super(itemView);
            descText = (TextView) itemView.findViewById(R.id.tv_book_desc);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_covering);
            voteText = (TextView) itemView.findViewById(R.id.tv_vote);
            bookNameText = (TextView) itemView.findViewById(R.id.tv_book_name);
            authorText = (TextView) itemView.findViewById(R.id.tv_author);
        }
    }
}
