/*
 * Gives items in repeating groups of three, by adapter position modulo 3, an outer inset of
 * dp2px(20) on the left of the first and the right of the third. The inner sides of those two get
 * the excess of spacing over dp2px(20), and the middle item gets no inset. All four sides are
 * written in every branch, so nothing carries over from the incoming Rect.
 */
package com.dravitro.baselibrary.widget.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitro.baselibrary.util.SizeUtils;

public class MinBookType7ItemDecoration extends RecyclerView.ItemDecoration{
    private int spacing;

    public MinBookType7ItemDecoration(int spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // NO_POSITION (-1) gives -1 % 3 = -1, which falls to the last branch.
        int position = parent.getChildAdapterPosition(view);
        if (position % 3 == 0) {
            rect.top = 0;
            rect.left = SizeUtils.dp2px(20);
            // With spacing 30 and dp2px(20) = 20 this is 10, while spacing at or below dp2px(20)
            // gives 0.
            rect.right = spacing > SizeUtils.dp2px(20) ? (spacing - SizeUtils.dp2px(20)) : 0;
            rect.bottom = 0;
        } else if (position % 3 == 1) {
            rect.top = 0;
            rect.left = 0;
            rect.right = 0;
            rect.bottom = 0;
        } else {
            rect.top = 0;
            rect.left = spacing > SizeUtils.dp2px(20) ? (spacing - SizeUtils.dp2px(20)) : 0;
            rect.right = SizeUtils.dp2px(20);
            rect.bottom = 0;

        }
    }
}
