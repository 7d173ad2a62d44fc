/*
 * Spaces three columns counted from position 0, as in MinBookType1ItemDecoration but without a
 * header. The outer columns get a 20dp outer edge and an inner gap of the spacing minus 20dp, and
 * the middle column gets none. Only positions 0, 1 and 2 get an 8dp top.
 */
package com.dravitro.baselibrary.widget.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitro.baselibrary.util.SizeUtils;

/**
 * 列表item之间的距离
 */

public class MinBookType2ItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public MinBookType2ItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position % 3 == 0) {
            // Only the very first item in this column gets the 8dp top; positions 3, 6, … get 0.
            if (position == 0){
                outRect.top = SizeUtils.dp2px(8.0f);
            }else {
                outRect.top = 0;
            }
            outRect.left = SizeUtils.dp2px(20.0f);
            // The gap is clamped at 0: if 20dp converts to 60 px, a spacing of 90 gives 30 and a
            // spacing of 40 gives 0.
            outRect.right = spacing> SizeUtils.dp2px(20.0f)?(spacing-SizeUtils.dp2px(20.0f)):0;
            outRect.bottom = 0;
        } else if (position % 3 == 1) {
            if (position == 1){
                outRect.top = SizeUtils.dp2px(8.0f);
            }else {
                outRect.top = 0;
            }
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        } else {
            if (position == 2){
                outRect.top = SizeUtils.dp2px(8.0f);
            }else {
                outRect.top = 0;
            }
            // This mirrors the left column's clamped gap, placed on the inner left side of the
            // right column.
            outRect.left = spacing> SizeUtils.dp2px(20.0f)?(spacing-SizeUtils.dp2px(20.0f)):0;
            outRect.right = SizeUtils.dp2px(20.0f);
            outRect.bottom = 0;
        }
    }
}
