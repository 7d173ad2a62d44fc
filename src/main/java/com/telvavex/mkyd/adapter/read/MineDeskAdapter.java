/*
 * Shows subscribed books from a subscription list response, with the same item layout and cover
 * sizing as the hot book adapter. Covers are sized from the screen width so that three fit across
 * after 80dp, at a 90:130 ratio. A null list gives zero items.
 */
package com.telvavex.mkyd.adapter.read;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class MineDeskAdapter extends SuperAdapter {

    private Context context;
    private List<BookSubscribeListResponse.ListEntity> books;
    private final LayoutInflater inflater;

    public MineDeskAdapter(Context context, List<BookSubscribeListResponse.ListEntity> books) {
        this.context = context;
        this.books = books;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This reuses the hot book item layout, so the ids looked up in ViewHolder belong to that
        // layout.
        View view = inflater.inflate(R.layout.adapter_hot_book, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        BookSubscribeListResponse.ListEntity entity = books.get(position);
        // For example, a 720px screen at density 2 gives (720 − 160) / 3 = 186px wide. The height
        // is then 186 × 130 / 90 = 268px, because integer division truncates both steps.
        int itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80)) / 3;
        int itemHeight = itemWidth * 130 / 90;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth,itemHeight);
        viewHolder.coverView.setLayoutParams(params);
        GlideImageLoader.display(entity.getCoverimg(),viewHolder.coverView);
        // This entity's name accessor is getBookname, not the getBookName used by the hot book
        // entity.
        viewHolder.bookNameView.setText(entity.getBookname());
    }

    /**
     * Caches the cover, name and root views of the shared layout once per inflated item.
     */
    public static class ViewHolder extends SuperViewHolder {


        private ImageView coverView;
        private TextView bookNameView;
        private RelativeLayout rootView;


        public ViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_covering);
            bookNameView = itemView.findViewById(R.id.tv_book_name);
            rootView = itemView.findViewById(R.id.rl_hot_book);

        }
    }
}
