/*
 * Shows hot books as a cover and a name per item. The cover is resized on every bind from the
 * screen width, so that three covers fit across after 80dp of spacing, at a 90:130 width-to-height
 * ratio. The caller's list is read by position, and a null list gives zero items.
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

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.HotBooksResponse;

public class HotBookAdapter extends SuperAdapter {

    private Context context;
    private List<HotBooksResponse.ListEntity> books;
    private final LayoutInflater inflater;

    public HotBookAdapter(Context context, List<HotBooksResponse.ListEntity> books) {
        this.context = context;
        this.books = books;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
        HotBooksResponse.ListEntity entity = books.get(position);
        // For example, a 1080px screen at density 3 gives (1080 − 240) / 3 = 280px wide. The
        // height is then 280 × 130 / 90 = 404px, because integer division drops the fraction.
        int itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80)) / 3;
        int itemHeight = itemWidth * 130 / 90;
        // New params are built on each bind, so every recycled cover gets the current screen-based
        // size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth,itemHeight);
        viewHolder.coverView.setLayoutParams(params);
        GlideImageLoader.display(entity.getCoverimg(),viewHolder.coverView);
        viewHolder.bookNameView.setText(entity.getBookName());
    }

    /**
     * Looks up the cover, name and root views once per inflated item.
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
