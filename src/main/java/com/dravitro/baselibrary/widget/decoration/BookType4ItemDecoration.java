/*
 * Treats position 0 as a header with 20dp bottom, left and right, then spaces the remaining items
 * in four columns counted from position 1, the same way as BookType3ItemDecoration.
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

public class BookType4ItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public BookType4ItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0){
            outRect.bottom = SizeUtils.dp2px(20.0f);
            outRect.left = SizeUtils.dp2px(20.0f);
            outRect.right = SizeUtils.dp2px(20.0f);
        }else {
            // Subtracting 1 skips the header: position 5 gives (5 - 1) % 4 == 0, so it is a
            // left-edge item with right = spacing.
            if ((position - 1) % 4 == 0) {
                outRect.left = 0;
                outRect.right = spacing;
                outRect.bottom = 0;
            } else if ((position - 1) % 4 == 1 || (position - 1) % 4 == 2) {
                // Integer division by 3 drops the remainder, as in the three-column decorations.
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
}
