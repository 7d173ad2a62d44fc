/*
 * Lays items out in three columns counted from position 0 with no bottom offset; only the first
 * row (positions 0, 1 and 2) gets an 8dp top offset, and every later item gets a top of 0.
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

public class BookType2ItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public BookType2ItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
            // Column comes from position % 3. With spacing 24, positions 0, 3, 6 get right 24,
            // positions 1, 4 get 12 on each side, and positions 2, 5 get left 24.
            if (position % 3 == 0) {
                // Each branch checks for its own first-row position, so position 3 lands in column
                // 0 but gets a top of 0.
                if (position == 0){
                    outRect.top = SizeUtils.dp2px(8.0f);
                }else {
                    outRect.top = 0;
                }
                outRect.left = 0;
                outRect.right = spacing;
                outRect.bottom = 0;
            } else if (position % 3 == 1) {
                if (position == 1){
                    outRect.top = SizeUtils.dp2px(8.0f);
                }else {
                    outRect.top = 0;
                }
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
                outRect.bottom = 0;
            } else {
                if (position == 2){
                    outRect.top = SizeUtils.dp2px(8.0f);
                }else {
                    outRect.top = 0;
                }
                outRect.left = spacing;
                outRect.right = 0;
                outRect.bottom = 0;
            }
    }
}
