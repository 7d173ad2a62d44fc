/*
 * Shows recommendation banners as a horizontal row of fixed-size images, each entry supplying only
 * an image URL. The constructor keeps the list and an inflater. onCreateViewHolder builds the
 * nested holder around the single image. onBindViewHolder sizes that image, sets margins by
 * position and loads the URL into it.
 */
package com.dravitro.mochareader.adapter.bookstore;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLibraryListResponse;

public class RecommendAdapter extends SuperAdapter {

    private Context context;
    /**
     * Held by reference; null shows as an empty row.
     */
    private List<QueryLibraryListResponse.MapEntity.RecommendListEntity> entities;
    private final LayoutInflater inflater;

    public RecommendAdapter(Context context, List<QueryLibraryListResponse.MapEntity.RecommendListEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_recommend_item, null);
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
        String imageUrl = entities.get(position).getRecommending();
        // The size is fixed in dp and does not depend on the screen width. At density 3 it is 540
        // × 345 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                SizeUtils.dp2px(180), SizeUtils.dp2px(115));
        // The first banner gets 15dp on both sides and the others 15dp only on the right. This
        // leaves one 15dp gap before the first banner and between each pair, never a doubled one.
        if (position == 0) {
            params.setMargins(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
        } else {
            params.setMargins(0, 0, SizeUtils.dp2px(15), 0);
        }
        // The params are replaced on every bind, so a recycled holder that was once the first item
        // loses its extra left margin.
        viewHolder.image.setLayoutParams(params);
        GlideImageLoader.display(imageUrl, viewHolder.image);
    }

    public static class ViewHolder extends SuperViewHolder {

        private ImageView image;
        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.rectang);
        }
    }
}
