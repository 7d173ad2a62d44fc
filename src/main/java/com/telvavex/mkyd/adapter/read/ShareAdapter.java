/*
 * Shows a fixed set of drawable resource ids as share icons, one item per id in array order. A
 * null array gives no items. On every bind, each item's root is set to a fifth of the screen
 * width, so five items together span one screen width.
 */
package com.telvavex.mkyd.adapter.read;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.util.ScreenUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;

public class ShareAdapter extends SuperAdapter {

    private Context context;
    private int[] imageResIds;
    private final LayoutInflater inflater;

    public ShareAdapter(Context context, int[] imageResIds) {
        this.context = context;
        this.imageResIds = imageResIds;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_share_item, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return imageResIds == null ? 0 : imageResIds.length;
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // A 1080px screen gives 216px per item. Integer division drops any remainder, so 1082 / 5
        // is also 216.
        int itemWidth = ScreenUtils.getScreenWidth() / 5;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth,RelativeLayout.LayoutParams.MATCH_PARENT);
        viewHolder.rootView.setLayoutParams(params);
        // The position indexes imageResIds directly, so it must stay below the array length
        // reported by getItemCount.
        viewHolder.imageView.setImageResource(imageResIds[position]);
    }

    public static class ViewHolder extends SuperViewHolder {

        private ImageView imageView;
        private RelativeLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            rootView = itemView.findViewById(R.id.rl_root);
        }
    }
}
