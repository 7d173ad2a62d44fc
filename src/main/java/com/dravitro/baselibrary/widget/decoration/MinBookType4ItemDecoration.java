/*
 * Applies the four-slot inset pattern of the type 3 decoration to every item after the first.
 * Adapter position 0 is treated as a standalone lead item with dp2px(20) on its left, right and
 * bottom. Later positions are shifted down by one before the modulo, so the pattern restarts at
 * item 1. Top is never written in any branch.
 */
package com.dravitro.baselibrary.widget.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;

public class MinBookType4ItemDecoration extends RecyclerView.ItemDecoration{
    private int spacing;

    public MinBookType4ItemDecoration(int spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // NO_POSITION (-1) skips the first branch and becomes -2 after the decrement. Since -2 % 4
        // is -2, such a view lands in the last branch.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            //第一项
            rect.bottom = SizeUtils.dp2px(20);
            rect.left = SizeUtils.dp2px(20);
            rect.right = SizeUtils.dp2px(20);
        } else {
            //其余项，每行四个
            int minSpacing = spacing > SizeUtils.dp2px(20) ? (spacing - SizeUtils.dp2px(20)) : 0;
            int itemWidth = 2 * minSpacing + SizeUtils.dp2px(320);
            // This can go negative when the screen is narrower than itemWidth + spacing. The
            // middle-slot condition then holds more easily, and those slots get larger insets.
            int spaceWidth = (ScreenUtils.getScreenWidth() - itemWidth - spacing)/2;
            // The decrement maps positions 1, 5, 9 … to slot 0, so the lead item does not shift
            // the four-slot cycle.
            position --;
            if (position % 4 == 0) {
                //上，左，右，下
                rect.left = SizeUtils.dp2px(20);
                rect.right = minSpacing;
                rect.bottom = 0;
            } else if(position % 4 == 1){
                rect.left = (spacing > (spaceWidth + minSpacing)) ? (spacing - (spaceWidth + minSpacing))/2 : 0;
                rect.right = 0;
                rect.bottom = 0;
            } else if(position % 4 == 2) {
                rect.left = 0 ;
                rect.right = (spacing > spaceWidth + minSpacing) ? (spacing - (spaceWidth + minSpacing))/2 : 0;
                rect.bottom = 0 ;
            } else {
                rect.left = minSpacing;
                rect.right = SizeUtils.dp2px(20);
                rect.bottom = 0;
            }
        }
    }
}
