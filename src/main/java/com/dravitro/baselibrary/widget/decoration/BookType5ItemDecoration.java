/*
 * Treats position 0 as a header with 12dp bottom and 20dp sides, then spaces the remaining items
 * in two columns, each with a 20dp outer edge and the spacing on its inner side.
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

public class BookType5ItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public BookType5ItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0){
            outRect.bottom = SizeUtils.dp2px(12.0f);
            outRect.left = SizeUtils.dp2px(20.0f);
            outRect.right = SizeUtils.dp2px(20.0f);
        }else {
            // Positions 1, 3, 5 fall into the left column. Position 4 gives (4 - 1) % 2 == 1, so
            // it takes the right column with left = spacing and right = 20dp.
            if ((position - 1) % 2 == 0) {
                outRect.left = SizeUtils.dp2px(20.0f);
                outRect.right = spacing;
                outRect.bottom = 0;
            } else {
                outRect.left = spacing;
                outRect.right =  SizeUtils.dp2px(20.0f);
                outRect.bottom = 0;
            }
        }
    }
}
