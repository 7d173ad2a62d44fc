/*
 * Draws a light-gray line under each RecyclerView row except the last, and reserves the same
 * height below the row so the line sits in that gap instead of over the next row. Offsets and
 * drawing both use the adapter's item count. A row's divider therefore depends on its adapter
 * position, not on which children are on screen.
 */
package com.dravitro.baselibrary.container;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The default divider of the container lists: a line of dividerHeight pixels (one by default, none
 * when not above 0) under every row but the last. Subclasses set the offsets of a row by its
 * adapter position in getItemOffsets(Rect, RecyclerView, int).
 */
public class BaseDefaultItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Shared by every drawRect call; its color is set once in the constructor.
     */
    private final Paint paint = new Paint();
    private final int dividerHeight;

    public BaseDefaultItemDecoration(Context context) {
        this(context, 1);
    }

    public BaseDefaultItemDecoration(Context context, int dividerHeight) {
        this.dividerHeight = dividerHeight;
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // getChildAdapterPosition gives -1 (NO_POSITION) for a view that is being removed, and the
        // overload then gives it no offset.
        getItemOffsets(outRect, parent, parent.getChildAdapterPosition(view));
    }

    public void getItemOffsets(Rect outRect, RecyclerView parent, int position) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Example: with 5 items, positions 0 to 3 get a bottom gap of dividerHeight and position 4
        // gets 0. With no adapter the count is 0, so every row gets 0.
        outRect.set(0, 0, 0, dividerHeight > 0 && position >= 0 && position < count - 1 ? dividerHeight : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A zero or negative height draws nothing, matching the zero offsets given in that case.
        if (dividerHeight <= 0) {
            return;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < count - 1) {
                // The line spans the parent's width inside its padding and starts at the child's
                // bottom edge, filling the gap that getItemOffsets reserved.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + dividerHeight, paint);
            }
        }
    }
}
