/*
 * Shows the head of a ranking list as a horizontal strip of book covers, with a rank badge on the
 * first three. getItemCount caps the strip at ten entries. onBindViewHolder sizes each item so
 * that four fit across the screen with 15dp gaps, gives the cover a fixed 75:106 width to height
 * ratio, loads the image and chooses the badge by position. The list and an inflater are set in
 * the constructor.
 */
package com.dravitro.mochareader.adapter.bookstore;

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
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLibraryListResponse;

public class RankingAdapter extends SuperAdapter {

    private Context context;
    /**
     * Held by reference; null is allowed and shows as an empty strip.
     */
    private List<QueryLibraryListResponse.MapEntity.PaiHanglistEntity> entities;
    private final LayoutInflater inflater;

    public RankingAdapter(Context context, List<QueryLibraryListResponse.MapEntity.PaiHanglistEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_ranking_item, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is the list size, capped at ten. For example, 25 entries give 10, 6 give 6,
        // and null gives 0. Entries after the tenth are never bound.
        int count;
        if (entities == null) {
            count = 0;
        } else {
            if (entities.size() < 10) {
                count = entities.size();
            } else {
                count = 10;
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        QueryLibraryListResponse.MapEntity.PaiHanglistEntity entity = entities.get(position);
        viewHolder.bookNameText.setText(entity.getBookName());
        String imageUrl = entity.getCoverimg();

        // The width is chosen so that four items plus their margins fill the screen exactly. The
        // first item has 15dp on both sides and each later item 15dp on its right, so four items
        // take 4 × width + 75dp. At 1080 px and density 3, 75dp is 225 px, so (1080 − 225) / 4 =
        // 213, with the .75 dropped.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(75)) / 4;
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 第一个添加外边距
        if (position == 0) {
            imageParams.setMargins(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
        } else {
            // Later items get only a right margin, so the gap between covers stays at 15dp instead
            // of doubling.
            imageParams.setMargins(0, 0, SizeUtils.dp2px(15), 0);
        }

        // Multiplying before dividing keeps precision. With 213, 213 × 106 / 75 = 301, whereas
        // dividing first would give 2 × 106 = 212.
        int height = width * 106 / 75;
        RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(width, height);

        // The outer layout carries the margins and the cover carries the exact size. Both are
        // reset on every bind, so a recycled former first item loses its left margin.
        viewHolder.itemLayout.setLayoutParams(imageParams);
        viewHolder.coverImage.setLayoutParams(coverParams);

        GlideImageLoader.display(imageUrl, viewHolder.coverImage);

        // Every branch sets the visibility, because a recycled holder may still show a badge from
        // an earlier position. From position 3 on, the badge is hidden with GONE.
        switch (position) {
            case 0:
                viewHolder.rankImage.setImageDrawable(context.getResources().getDrawable(R.drawable.grouprank_no1));
                viewHolder.rankImage.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewHolder.rankImage.setImageDrawable(context.getResources().getDrawable(R.drawable.grouprank_no2));
                viewHolder.rankImage.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.rankImage.setImageDrawable(context.getResources().getDrawable(R.drawable.grouprank_no3));
                viewHolder.rankImage.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.rankImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Caches the badge, cover, title and outer layout found in the item view.
     */
    public static class ViewHolder extends SuperViewHolder {


        private ImageView rankImage;
        private ImageView coverImage;
        private TextView bookNameText;
        private RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            rankImage = (ImageView) itemView.findViewById(R.id.rank_no);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_covering);
            bookNameText = (TextView) itemView.findViewById(R.id.tv_book_name);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }
}
