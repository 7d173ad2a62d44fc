// Stand-in for EasyRecyclerView's SpaceDecoration (com.jude.easyrecyclerview), not served by Maven Central: even gaps
// between the data rows of a list or grid (headers and footer of a RecyclerArrayAdapter get none).
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    /** Whether the outer left and right edges (top and bottom when horizontal) get the gap too. */
    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    /** Whether the first row gets the gap before it. */
    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter a = (RecyclerArrayAdapter) adapter;
            position -= a.getHeaderCount();
            if (position < 0 || position >= a.getCount()) {
                return;
            }
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spans = 1, column = 0, orientation = RecyclerView.VERTICAL;
        if (lm instanceof GridLayoutManager) {
            spans = ((GridLayoutManager) lm).getSpanCount();
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            orientation = ((GridLayoutManager) lm).getOrientation();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spans = ((StaggeredGridLayoutManager) lm).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            orientation = ((StaggeredGridLayoutManager) lm).getOrientation();
        } else if (lm instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) lm).getOrientation();
        }
        if (column < 0) {
            column = position % spans;
        }
        int before, after;
        if (paddingEdgeSide) {
            before = space - column * space / spans;
            after = (column + 1) * space / spans;
        } else {
            before = column * space / spans;
            after = space - (column + 1) * space / spans;
        }
        int start = paddingStart && position < spans ? space : 0;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(before, start, after, space);
        } else {
            outRect.set(start, before, space, after);
        }
    }
}
