/*
 * Adds vertical spacing around grid items on top of the base decoration's offsets. Only the first
 * two positions get a top gap, and every item gets a bottom gap.
 */
package com.telvavex.mkyd.ui.dynamic.viewholder.deccoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.dravitro.baselibrary.container.BaseDefaultItemDecoration;

public class QuickLookDeccoration extends BaseDefaultItemDecoration {

    private int horizontalSpace;
    private int verticalSpace;

    public QuickLookDeccoration(Context context , int mHorizontalSpace, int mVerticalSpace) {
        // The -1 is passed to the base decoration unchanged, and the custom spacing comes only
        // from the two stored values.
        super(context, -1);
        horizontalSpace = mHorizontalSpace;
        verticalSpace = mVerticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, RecyclerView parent, int position) {
        super.getItemOffsets(outRect, parent, position);
        // the first row (two columns) also gets a top gap
        if(position < 2){
            outRect.top = verticalSpace;
        }
        // For example, with verticalSpace 10, item 0 gets top 10 and bottom 10, and item 2 gets
        // bottom 10 while keeping whatever top super set. Adjacent rows therefore end up 10 apart.
        outRect.bottom = verticalSpace;

    }
}
