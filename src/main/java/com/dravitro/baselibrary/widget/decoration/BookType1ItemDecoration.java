/*
 * Treats position 0 as a full-width header with 22dp bottom and no side offsets; later items form
 * three columns counted from position 1, and no top offset is assigned.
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

public class BookType1ItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public BookType1ItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position==0) {
            outRect.bottom = SizeUtils.dp2px(22.0f);
            outRect.left = 0;
            outRect.right = 0;
        }else{
            // Subtracting 1 skips the header: with spacing 30, positions 1, 4, … get right 30,
            // positions 2, 5, … get 15 on each side, and positions 3, 6, … get left 30.
            if ((position - 1) % 3 == 0) {
                outRect.left = 0;
                outRect.right = spacing;
                outRect.bottom = 0;
            } else if ((position - 1) % 3 == 1) {
                // Integer division drops the remainder, so an odd spacing such as 25 gives 12 on
                // each side.
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
                outRect.bottom = 0;
            } else {
                outRect.left = spacing;
                outRect.right = 0;
                outRect.bottom = 0;
            }
        }
    }
}
