/*
 * Spaces three columns by position % 3 with top and bottom always 0: the outer columns get the
 * full spacing on their inner side and the middle column gets half on each side.
 */
package com.dravitro.baselibrary.widget.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表item之间的距离
 */

public class BookType7ItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public BookType7ItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With spacing 18, positions 0, 3 get right 18, positions 1, 4 get 9 on each side, and
        // positions 2, 5 get left 18.
        if (position % 3 == 0) {
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = spacing;
            outRect.bottom = 0;
        } else if (position % 3 == 1) {
            outRect.top = 0;
            // An odd spacing loses its remainder through integer division, so 19 gives 9 on each
            // side.
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            outRect.bottom = 0;
        } else {
            outRect.top = 0;
            outRect.left = spacing;
            outRect.right = 0;
            outRect.bottom = 0;
        }
    }
}
