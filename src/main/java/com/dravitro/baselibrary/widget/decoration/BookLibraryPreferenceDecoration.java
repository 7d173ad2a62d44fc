/*
 * Gives grid items spacing in groups of three by adapter position: the first of each group gets
 * 20dp left, the second 10dp left, the third 20dp right, and every item gets 20dp bottom.
 */
package com.dravitro.baselibrary.widget.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitro.baselibrary.util.SizeUtils;

public class BookLibraryPreferenceDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // When a view has no adapter position, this returns RecyclerView.NO_POSITION (-1). Java
        // gives -1 % 3 == -1, so such views fall into the last branch.
        int position = parent.getChildAdapterPosition(view);
        if (position % 3 == 0) {
            outRect.left = SizeUtils.dp2px(20.0f);
            outRect.right = 0;
            outRect.bottom = SizeUtils.dp2px(20.0f);
        }else if (position % 3 == 1){
            outRect.left = SizeUtils.dp2px(10.0f);
            outRect.right = 0;
            outRect.bottom = SizeUtils.dp2px(20.0f);
        }else {
            outRect.left = 0;
            outRect.right = SizeUtils.dp2px(20.0f);
            outRect.bottom = SizeUtils.dp2px(20.0f);
        }
    }
}
