/*
 * Sets item insets in a RecyclerView from the adapter position taken modulo 4, so each repeating
 * group of four follows one pattern. Slot 0 gets dp2px(20) on its left and slot 3 gets it on its
 * right. The inner sides of those two get minSpacing, and slots 1 and 2 get a computed half-gap on
 * their outer sides. Only left, right and bottom are written, so top keeps whatever value the Rect
 * arrived with.
 */
package com.dravitro.baselibrary.widget.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;

public class MinBookType3ItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Target gap in pixels. Only the part above dp2px(20) becomes minSpacing, so values at or
     * below dp2px(20) give 0 and never a negative inset.
     */
    private int spacing;

    public MinBookType3ItemDecoration(int spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view that is no longer bound gets RecyclerView.NO_POSITION (-1), and -1 % 4 is -1 in
        // Java, so such views fall through to the last branch.
        int position = parent.getChildAdapterPosition(view);
        int minSpacing = spacing > SizeUtils.dp2px(20) ? (spacing - SizeUtils.dp2px(20)) : 0;
        int itemWidth = 2 * minSpacing + SizeUtils.dp2px(320);
        // Example, assuming dp2px(20)=20, dp2px(320)=320, spacing 30 and screen width 400:
        // minSpacing is 10, itemWidth is 340 and spaceWidth is (400-340-30)/2 = 15, so slots 1 and
        // 2 get (30-25)/2 = 2.
        int spaceWidth = (ScreenUtils.getScreenWidth() - itemWidth - spacing)/2;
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
