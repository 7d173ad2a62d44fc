/*
 * Lets a screen reshape the quick adapter's rows. getItemCount and getItemViewType lay out the
 * head, the subclass-defined rows, the footers and the load-more row. With no rows they fall back
 * to the base adapter, so its empty view can show. onCreateDefViewHolder picks each layout from
 * the per-type table or the default and wires the foot row's clicks. onBindViewHolder keeps the
 * foot and head rows away from normal item binding.
 */
package com.dravitro.baselibrary.container;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;

import java.util.List;

/**
 * List adapter of the container screens. Besides one layout for every row (setItemType) it takes a
 * layout per view type (addItemType), a head row above the data (setHeadType, view type 273, bound
 * by convert with a null item) whose clicks go to the OnHeadClickListener, a "more" foot row (setFootType, view type 819) whose clicks go to the
 * OnFootClickListener, and lets subclasses decide how many rows the data shows
 * (getDefItemViewCount) and which data item a row shows (getDefItemPosition).
 */
public abstract class BaseContainerRecyclerAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public static final int FOOT_VIEW_TYPE = 819;

    /**
     * Maps a view type to its layout. Types not in the map use mLayoutResId.
     */
    private final SparseIntArray layouts = new SparseIntArray();
    private int footLayoutId;
    private OnFootClickListener onFootClickListener;
    private int headLayoutId;
    private OnHeadClickListener onHeadClickListener;

    public interface OnFootClickListener {
        void onFootClick(View v);
    }

    public interface OnHeadClickListener {
        void onHeadClick(View itemView);
    }

    public BaseContainerRecyclerAdapter(Context context) {
        this(context, 0, null);
    }

    public BaseContainerRecyclerAdapter(Context context, List<T> data) {
        this(context, 0, data);
    }

    public BaseContainerRecyclerAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseContainerRecyclerAdapter(Context context, int layoutResId, List<T> data) {
        super(layoutResId, data);
        // mContext is the base adapter's field. It is set here so setHeadType can inflate before
        // the adapter is attached to a list.
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Rows of every view type without a layout of its own are inflated from layoutResId.
     */
    public void setItemType(int layoutResId) {
        this.mLayoutResId = layoutResId;
    }

    /**
     * Rows of viewType are inflated from layoutResId.
     */
    protected void addItemType(int viewType, int layoutResId) {
        layouts.put(viewType, layoutResId);
    }

    /**
     * The row that getDefItemViewType marks with 819 is inflated from footLayoutId.
     */
    public void setFootType(int footLayoutId) {
        this.footLayoutId = footLayoutId;
    }

    public void setOnFootClickListener(OnFootClickListener onFootClickListener) {
        this.onFootClickListener = onFootClickListener;
    }

    /**
     * The first row (view type 273, HEADER_VIEW) is inflated from headLayoutId; it takes the place
     * of the header views.
     */
    public void setHeadType(int headLayoutId) {
        this.headLayoutId = headLayoutId;
        // the head is also the header layout's first child, where screens fill it in (getHeaderLayout())
        addHeaderView(LayoutInflater.from(mContext).inflate(headLayoutId, new LinearLayout(mContext), false));
    }

    public void setOnHeadClickListener(OnHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }

    @Override
    public int getHeaderLayoutCount() {
        // With a head layout the count is always 1, so only one header row exists no matter how
        // many header views were added.
        return headLayoutId != 0 ? 1 : super.getHeaderLayoutCount();
    }

    /**
     * Number of rows between the headers and the footers; one per data item by default.
     */
    protected int getDefItemViewCount() {
        // Overridden together with getDefItemPosition when rows do not map one to one onto data
        // items.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Data index shown by the row at position (counted after the headers).
     */
    protected int getDefItemPosition(int position) {
        return position;
    }

    protected void onBindFootViewHolder(K holder) {
    }

    /**
     * With no rows the base adapter lays out the headers, the empty view and the footers.
     */
    @Override
    public int getItemCount() {
        int defCount = getDefItemViewCount();
        if (defCount == 0) {
            return super.getItemCount();
        }
        // For example, 1 head, 3 rows, 1 footer and a load-more row give 1 + 3 + 1 + 1 = 6.
        return getHeaderLayoutCount() + defCount + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getDefItemViewCount() == 0) {
            return super.getItemViewType(position);
        }
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        // Using the counts above: position 0 is the head, and positions 1 to 3 are rows 0 to 2.
        // Position 4 gives adjPosition 3, and 3 - 3 = 0 < 1, so it is a footer. Position 5 is the
        // load-more row.
        int adjPosition = position - headerCount;
        int defCount = getDefItemViewCount();
        if (adjPosition < defCount) {
            return getDefItemViewType(adjPosition);
        }
        return adjPosition - defCount < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @Override
    public T getItem(int position) {
        // getDefItemPosition translates the row index before the base lookup, so row and data
        // indexes can differ.
        return super.getItem(getDefItemPosition(position));
    }

    @Override
    protected K onCreateHeaderViewHolder(ViewGroup parent) {
        if (headLayoutId == 0) {
            return super.onCreateHeaderViewHolder(parent);
        }
        K holder = super.onCreateHeaderViewHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the holder was built still
                // gets clicks.
                if (onHeadClickListener != null) {
                    onHeadClickListener.onHeadClick(v);
                }
            }
        });
        return holder;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW_TYPE) {
            // The foot row always comes from footLayoutId, never from layouts. footLayoutId stays
            // 0 until setFootType is called.
            K holder = createBaseViewHolder(parent, footLayoutId);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFootClickListener != null) {
                        onFootClickListener.onFootClick(v);
                    }
                }
            });
            return holder;
        }
        // Any viewType without an entry falls back to mLayoutResId, the layout given to
        // setItemType.
        return createBaseViewHolder(parent, layouts.get(viewType, mLayoutResId));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == FOOT_VIEW_TYPE) {
            // The foot row skips convert and is bound only through onBindFootViewHolder.
            onBindFootViewHolder(holder);
            return;
        }
        if (holder.getItemViewType() == HEADER_VIEW && headLayoutId != 0) {
            // The head row is bound through convert with a null item, so convert has to allow for
            // null.
            convert(holder, null);
            return;
        }
        // Rows, footers and the load-more row are bound by the base adapter.
        super.onBindViewHolder(holder, position);
    }
}
