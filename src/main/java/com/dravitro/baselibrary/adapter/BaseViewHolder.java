/*
 * Wraps one row view for the base adapter. Every setter looks up its target through getView,
 * changes one property and returns the holder. getView keeps the views it finds in a per-holder
 * cache, so repeated binds skip findViewById. The adapter reference given by setAdapter is how the
 * child click and long-click listeners reach the adapter's listeners and its header count; until
 * it is set, those taps do nothing.
 */
package com.dravitro.baselibrary.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row of a BaseQuickAdapter: finds its views once and sets them by id; the setters return the
 * holder so they can be chained.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id and kept for the holder's lifetime, so the cached views stay valid while
     * the holder is recycled between rows.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id is stored as null, which reads back as a miss, so it is searched again on
        // every call. A wrong target type fails with ClassCastException where the result is
        // assigned.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Passing an int selects this resource overload, so a number meant to be displayed must first
     * be turned into a String, or the resource lookup fails.
     */
    public BaseViewHolder setText(int viewId, int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    /**
     * Sets the text and strikes it through, as for an original price.
     */
    public BaseViewHolder setTextLineWithText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        // The flags are OR-ed onto the current ones and nothing here clears them, so a reused
        // holder keeps the strike-through until something resets its paint flags.
        view.getPaint().setFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * @param size in sp
     */
    public BaseViewHolder setTextSize(int viewId, int size) {
        TextView view = getView(viewId);
        view.setTextSize(size);
        return this;
    }

    public BaseViewHolder setTextEnable(int viewId, boolean enable) {
        getView(viewId).setEnabled(enable);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * @param visible true shows the view, false removes it from the layout (GONE)
     */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * @param visible true shows the view, false hides it and keeps its space (INVISIBLE)
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Taps on this child go to the adapter's OnItemChildClickListener with the row's data position.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        // A missing id gives null, and then no listener is attached. Calling this again on the
        // same view replaces the earlier listener.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                        // The position is read when the tap happens, not at bind time, so the
                        // index follows moves. A holder with no layout position, or one inside the
                        // header views, gives a negative value and the tap is dropped.
                        int position = getDataPosition();
                        if (position >= 0) {
                            adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                        }
                    }
                }
            });
        }
        return this;
    }

    /**
     * Long presses on this child go to the adapter's OnItemChildLongClickListener.
     */
    public BaseViewHolder addOnLongClickListener(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (adapter == null || adapter.getOnItemChildLongClickListener() == null) {
                        // Returning false leaves the long press unconsumed, so the view's normal
                        // long-press handling continues.
                        return false;
                    }
                    int position = getDataPosition();
                    return position >= 0 && adapter.getOnItemChildLongClickListener().onItemChildLongClick(adapter, v, position);
                }
            });
        }
        return this;
    }

    /**
     * Requires adapter to be set; both callers check that first. With two header views, layout
     * position 5 maps to data index 3.
     */
    private int getDataPosition() {
        return getLayoutPosition() - adapter.getHeaderLayoutCount();
    }
}
