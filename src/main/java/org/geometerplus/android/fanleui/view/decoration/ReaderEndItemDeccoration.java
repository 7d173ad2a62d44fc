/*
 * An item decoration that gives every list item except the last a trailing gap of space pixels, on
 * the right when the orientation is LinearLayoutManager.HORIZONTAL and at the bottom for any other
 * value.
 */
package org.geometerplus.android.fanleui.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between the items of a list at the end of a book: after every item but the last, to the
 * right in a horizontal list, below in a vertical one.
 */
public class ReaderEndItemDeccoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;

    public ReaderEndItemDeccoration(Context context, int orientation, int space) {
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // A view with no adapter position gets no gap, and neither does the last item; with no
        // adapter the count is 0, so no item gets a gap. For example, with 5 items, positions 0 to
        // 3 get the gap and position 4 does not.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
