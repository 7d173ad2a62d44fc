// Stand-in for CommonAdapter's BaseAdapterHelper (com.classic.adapter), not served by Maven Central: the views of one
// list row, looked up once and set by id.
package com.classic.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseAdapterHelper {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    BaseAdapterHelper(View itemView) {
        this.itemView = itemView;
    }

    public View getView() {
        return itemView;
    }

    public View getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        return v;
    }

    public BaseAdapterHelper setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    /** visibility: View.VISIBLE, INVISIBLE or GONE. */
    public BaseAdapterHelper setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
