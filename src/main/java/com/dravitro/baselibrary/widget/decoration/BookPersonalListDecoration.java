/*
 * Gives every item 20dp bottom spacing; items after the first also get 20dp left and right, while
 * the first keeps the side offsets it was passed.
 */
package com.dravitro.baselibrary.widget.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitro.baselibrary.util.SizeUtils;

public class BookPersonalListDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Left and right are not assigned for position 0, so it spans the full width.
        if (position == 0) {
            outRect.bottom = SizeUtils.dp2px(20.0f);
        }else {
            outRect.bottom = SizeUtils.dp2px(20.0f);
            outRect.left = SizeUtils.dp2px(20.0f);
            outRect.right = SizeUtils.dp2px(20.0f);
        }
    }
}
