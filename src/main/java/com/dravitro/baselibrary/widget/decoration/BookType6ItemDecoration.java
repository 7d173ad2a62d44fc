/*
 * Gives two-column spacing in one of two modes chosen at construction, each with a 20dp outer edge
 * and the spacing on the inner side. TYPE1 starts columns at position 0 and gives every item an
 * 8dp top. TYPE2 leaves position 0 with zero offsets and gives later items a 2dp bottom. Any other
 * type assigns nothing.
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

public class BookType6ItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    private int spacing;
    /**
     * Fixed at construction; getItemOffsets compares it with TYPE1 and TYPE2 on every call.
     */
    private int type;

    public BookType6ItemDecoration(int type,int spacing) {
        this.type = type;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (type == TYPE1){
            // In TYPE1, even positions take the left column and odd positions the right column,
            // all with an 8dp top.
            if (position % 2 == 0) {
                outRect.top = SizeUtils.dp2px(8.0f);
                outRect.left = SizeUtils.dp2px(20.0f);
                outRect.right = spacing;
                outRect.bottom = 0;
            } else {
                outRect.top = SizeUtils.dp2px(8.0f);
                outRect.left = spacing;
                outRect.right = SizeUtils.dp2px(20.0f);
                outRect.bottom = 0;
            }
        }else if (type == TYPE2){
            // In TYPE2, position 0 has every side set to 0 and acts as a full-width header.
            if (position==0){
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
            }else {
                // Subtracting 1 skips the header, so positions 1, 3, … take the left column; top
                // is not assigned in this mode.
                if ((position - 1) % 2 == 0) {
                    outRect.left = SizeUtils.dp2px(20.0f);
                    outRect.right = spacing;
                    outRect.bottom = SizeUtils.dp2px(2.0f);
                } else {
                    outRect.left = spacing;
                    outRect.right =  SizeUtils.dp2px(20.0f);
                    outRect.bottom = 0;
                    outRect.bottom = SizeUtils.dp2px(2.0f);
                }
            }
        }
    }
}
