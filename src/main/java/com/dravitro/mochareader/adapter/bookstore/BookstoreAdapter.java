/*
 * Shows category entries from the title list of a library list response, each as an icon with a
 * title. Every item is sized to one fifth of the screen width, so five fit across. The constructor
 * stores the list and an inflater. onCreateViewHolder inflates the item layout into the nested
 * holder, and onBindViewHolder sets the title, the width and the image for the entry at that
 * position.
 */
package com.dravitro.mochareader.adapter.bookstore;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLibraryListResponse;

public class BookstoreAdapter extends SuperAdapter {

    private Context context;
    /**
     * Held by reference and never copied; null is allowed and shows as an empty list.
     */
    private List<QueryLibraryListResponse.MapEntity.TitleListEntity> titles;
    private final LayoutInflater inflater;

    public BookstoreAdapter(Context context, List<QueryLibraryListResponse.MapEntity.TitleListEntity> titles) {
        this.context = context;
        this.titles = titles;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_bookstore_item, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder never reads from it.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        QueryLibraryListResponse.MapEntity.TitleListEntity entity = titles.get(position);

        viewHolder.titleNameText.setText(entity.getTitleName());
        String imageUrl = entity.getTitleUrl();
        // Integer division by five gives the item width in pixels. For example, 1080 gives 216,
        // and 1084 also gives 216 because the remainder is dropped. The height wraps the content.
        int width = ScreenUtils.getScreenWidth() / 5;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // New layout params are set on every bind, so a recycled holder always ends up with the
        // current width whatever the inflated layout declared.
        viewHolder.rootLayout.setLayoutParams(params);

        GlideImageLoader.display(imageUrl, viewHolder.image);
    }

    /**
     * Caches the icon, title and root layout found in the item view.
     */
    public static class ViewHolder extends SuperViewHolder {
        private ImageView image;
        private TextView titleNameText;
        private LinearLayout rootLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            titleNameText = (TextView) itemView.findViewById(R.id.tv_title_name);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }
}
