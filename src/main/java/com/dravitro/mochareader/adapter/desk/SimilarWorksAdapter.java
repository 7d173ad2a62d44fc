package com.dravitro.mochareader.adapter.desk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.adapter.base.SuperAdapter;
import com.dravitro.mochareader.adapter.base.SuperViewHolder;
import com.dravitro.mochareader.widget.flowlayout.FlowLayout;
import com.dravitro.mochareader.widget.flowlayout.TagAdapter;
import com.dravitro.mochareader.widget.flowlayout.TagFlowLayout;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;

/**
 * Shows similar books with cover, vote and subscription counts, category, and a flow of tags
 * parsed from one delimited string.
 */
public class SimilarWorksAdapter extends SuperAdapter {

    private Context context;
    private List<QuerySimilarBooksResponse.ListEntity> entities;
    private final LayoutInflater inflater;

    public SimilarWorksAdapter(Context context, List<QuerySimilarBooksResponse.ListEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_similar_works, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        QuerySimilarBooksResponse.ListEntity entity = entities.get(position);
        viewHolder.authorView.setText(entity.getAuthor());
        viewHolder.descView.setText(entity.getDesc());
        viewHolder.bookNameView.setText(entity.getBookName());
        String coverImg = entity.getCoverImg();
        Glide.with(context).load(coverImg).into(viewHolder.coverView);
        // The positional placeholders take total votes first, then total subscriptions. %s accepts
        // whatever type the getters return.
        viewHolder.voteView.setText(String.format("%1$s 票 | %2$s 订阅",entity.getTotalVotes(),entity.getTotalSubscribes()));
        viewHolder.typeNameView.setText(entity.getTypeName());
        // "[|]" is a character class matching a literal pipe. A bare "|" is an empty alternation
        // and would split between every character. "a|b|c" gives three tags. Trailing empties are
        // dropped, so "a|b|" gives two. An empty string yields one empty tag, and a null tags
        // value throws here.
        String[] split = entity.getTags().split("[|]");
        // A new TagAdapter is set on every bind, so a recycled row never keeps the previous book's
        // tags.
        viewHolder.tagLayout.setAdapter(new TagAdapter<String>(split) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                return createTagView(parent, position, o);
            }
            public View createTagView(FlowLayout parent, int position, String o){
                TextView view = (TextView) inflater.inflate(R.layout.flowlayout_relate_text, null);
                view.setText(o);
                return view;
            }
        });
    }

    public static class ViewHolder extends SuperViewHolder {

        private ImageView coverView;
        private TextView bookNameView;
        private TextView voteView;
        private TextView typeNameView;
        private TextView descView;
        private TextView authorView;
        private TagFlowLayout tagLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_covering);
            bookNameView = itemView.findViewById(R.id.tv_book_name);
            voteView = itemView.findViewById(R.id.tv_vote);
            typeNameView = itemView.findViewById(R.id.tv_type_name);
            descView = itemView.findViewById(R.id.tv_book_desc);
            authorView = itemView.findViewById(R.id.tv_author);
            tagLayout = itemView.findViewById(R.id.fl_tag);
        }
    }
}
