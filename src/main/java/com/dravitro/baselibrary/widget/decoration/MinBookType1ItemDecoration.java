/*
 * Treats position 0 as a header with 22dp bottom and no side offsets, then spaces three columns
 * counted from position 1. The outer columns get a 20dp outer edge plus the spacing minus 20dp on
 * their inner side, and the middle column gets no side offsets.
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

public class MinBookType1ItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public MinBookType1ItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0){
            outRect.bottom = SizeUtils.dp2px(22.0f);
            outRect.left = 0;
            outRect.right = 0;
        }else {
            if ((position - 1) % 3 == 0) {
                outRect.left = SizeUtils.dp2px(20.0f);
                // The inner gap is reduced by the 20dp edge and never goes below 0. If 20dp
                // converts to 60 px, a spacing of 80 gives 20 and a spacing of 50 gives 0.
                outRect.right = spacing> SizeUtils.dp2px(20.0f)?(spacing - SizeUtils.dp2px(20.0f)):0;
                outRect.bottom = 0;
            } else if ((position - 1) % 3 == 1) {
                // The middle column is left with zero offsets; the outer columns' inner gaps
                // separate it from its neighbours.
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
            } else {
                outRect.left = spacing> SizeUtils.dp2px(20.0f)?(spacing - SizeUtils.dp2px(20.0f)):0;
                outRect.right = SizeUtils.dp2px(20.0f);
                outRect.bottom = 0;
            }
        }
    }
}
