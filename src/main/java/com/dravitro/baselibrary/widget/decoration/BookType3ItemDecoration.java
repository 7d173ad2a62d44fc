/*
 * Spaces four columns by position % 4: the outer columns get the full spacing on their inner side,
 * the two middle columns get a third of it on each side, and no top offset is assigned.
 */
package com.dravitro.baselibrary.widget.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表item之间的距离
 */

public class BookType3ItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public BookType3ItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position % 4 == 0) {
            outRect.left = 0;
            // Spacing is used as given, with no dp conversion, so callers pass a pixel value.
            outRect.right = spacing;
            outRect.bottom = 0;
        } else if (position % 4 == 1 || position % 4 == 2) {
            // With spacing 30, the middle columns get 10 on each side; integer division makes
            // spacing 20 give 6.
            outRect.left = spacing / 3;
            outRect.right = spacing / 3;
            outRect.bottom = 0;
        } else {
            outRect.left = spacing;
            outRect.right = 0;
            outRect.bottom = 0;
        }
    }
}
