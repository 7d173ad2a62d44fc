/*
 * Turns a data list into RecyclerView rows by counting the header, body, footer and load-more
 * parts in that order; getItemCount and getItemViewType share this count. Every notify call
 * therefore offsets a data position by getHeaderLayoutCount. The header, footer and empty views
 * live in containers that the adapter owns, and each container is handed to a holder as a whole
 * row. Load-more is a small state machine over mLoading, mNextLoadEnable and the LoadMoreView
 * status: binding the last row posts a request, and the caller ends it with one of the loadMore
 * calls.
 */
package com.dravitro.baselibrary.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dravitro.baselibrary.adapter.loadmore.LoadMoreView;
import com.dravitro.baselibrary.adapter.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list: each item is bound by convert on a row of mLayoutResId.
 * Rows in order: the header views (one container), the items or, when there are none, the empty
 * view, the footer views (one container), and the load-more row. Positions given to the click
 * listeners and to the data methods are positions in the data, without the header.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * View types of the fixed rows. getDefItemViewType must not return any of these four values,
     * or an item row would be built as a fixed row.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    /**
     * Set from the parent in each onCreateViewHolder, so it is null until the first row is
     * created.
     */
    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * The list passed in is used as it is, so the data methods also change the caller's list.
     */
    protected List<T> mData;

    /**
     * Created by the first addHeaderView and kept even when emptied. A container counts as one row
     * only while it has children.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    /**
     * Set when the adapter is attached or by setOnLoadMoreListener; setEmptyView(int) and
     * disableLoadMoreIfNotFullPage need it.
     */
    private RecyclerView mRecyclerView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;
    private SpanSizeLookup mSpanSizeLookup;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    /**
     * mLoadMoreEnable switches the row on or off, mNextLoadEnable says whether another page may be
     * requested, and mLoading blocks a second request while one is running.
     */
    private boolean mLoadMoreEnable;
    private boolean mNextLoadEnable;
    private boolean mLoading;

    private int mAnimationType;
    /**
     * Highest layout position animated so far. Rows at or below it do not animate again when
     * scrolled back to, and setNewData resets it to -1.
     */
    private int mLastAnimatedPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Column span of an item in a GridLayoutManager; header, footer, empty and load-more rows
     * always span the full width.
     */
    public interface SpanSizeLookup {
        /**
         * The position passed here is a data position, without the header row.
         */
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * A null list becomes a new empty ArrayList, so mData is never null.
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Binds one item to its row.
     */
    protected abstract void convert(K helper, T item);

    // ------------------------------------------------------------------ data

    public List<T> getData() {
        return mData;
    }

    /**
     * @return the item, or null for a position outside the data
     */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Replaces the data (null gives an empty list) and makes load-more available again.
     */
    public void setNewData(List<T> data) {
        // The load-more state is reset only when a listener is set, so an adapter without one
        // keeps its flags.
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        // The reset lets the new rows animate from the top again.
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        // The new item is last, so its row is its data index plus the header row. For example, a
        // third item under a header goes to row 2 + 1 = 3.
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        // With added equal to 1, a list that was empty before triggers a full redraw.
        onDataSizeChanged(1);
    }

    public void addData(int position, T item) {
        // A position past the end throws from the list before any notify is sent.
        mData.add(position, item);
        notifyItemInserted(position + getHeaderLayoutCount());
        onDataSizeChanged(1);
    }

    public void addData(Collection<? extends T> newData) {
        // A null collection is ignored; an empty one notifies a range of zero rows.
        if (newData == null) {
            return;
        }
        mData.addAll(newData);
        // The start row is where the first new item lands. For example, with 5 items before, 2
        // added and a header: 7 - 2 + 1 = 6, so rows 6 and 7.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        onDataSizeChanged(newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        int layoutPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(layoutPosition);
        // With added equal to 0, a list that has just become empty is redrawn so that the empty
        // view appears.
        onDataSizeChanged(0);
        // Rows after the removed one are bound again. For example, removing index 1 from 4 items
        // gives 3 - 1 = 2 rows, starting at the removed slot.
        notifyItemRangeChanged(layoutPosition, mData.size() - position);
    }

    /**
     * Refreshes the row of the item at this data position.
     */
    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /**
     * When the list changed between empty and not empty, the empty view and load-more row change
     * too, so the whole list is redrawn.
     */
    private void onDataSizeChanged(int added) {
        // added equal to the new size means the list was empty before. For example, adding 3 to an
        // empty list gives size 3 == 3.
        if (mData.size() == added || mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    // ------------------------------------------------------------------ header, footer, empty

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public int getHeaderLayoutCount() {
        // All header children share one row, so the count is only ever 0 or 1.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newContainer(header.getContext());
        }
        mHeaderLayout.addView(header);
        // Only the first child adds a row; later children grow the container row that already
        // exists.
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        // The container itself is kept, so a later addHeaderView reuses it.
        mHeaderLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newContainer(footer.getContext());
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            // The footer row sits just above the load-more row. For example, with 5 items, no
            // header and load-more shown, the count after adding is 7, so the footer goes to row 7
            // - 1 - 1 = 5.
            notifyItemInserted(getItemCount() - getLoadMoreViewCount() - 1);
        }
    }

    /**
     * Shown instead of the items while there are none; header and footer stay.
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            // The container takes the empty view's own height if it has layout params, and
            // otherwise fills the list; it is always full width.
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height));
        }
        // Only one empty view is kept at a time: a new one replaces the old.
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        // A redraw is needed only while the empty view is actually shown.
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        setEmptyView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Inflates the empty view in the RecyclerView this adapter is attached to.
     */
    public void setEmptyView(int layoutResId) {
        if (mRecyclerView == null) {
            throw new IllegalStateException("attach the adapter to a RecyclerView before setEmptyView(int)");
        }
        setEmptyView(layoutResId, mRecyclerView);
    }

    private LinearLayout newContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private boolean isEmptyShown() {
        // An empty list with no empty view has no body row at all, so the header and footer rows
        // sit next to each other.
        return mData.isEmpty() && mEmptyLayout != null && mEmptyLayout.getChildCount() > 0;
    }

    /**
     * Rows between header and footer: the items, or 1 for the empty view.
     */
    private int getBodyCount() {
        return isEmptyShown() ? 1 : mData.size();
    }

    // ------------------------------------------------------------------ load more

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        // Also keeps the RecyclerView, as attaching would, for disableLoadMoreIfNotFullPage.
        mRecyclerView = recyclerView;
    }

    /**
     * The load-more row appears below the items; when it comes into view the listener is asked for
     * the next page, which ends with loadMoreComplete, loadMoreEnd or loadMoreFail.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        // Setting a listener turns the row on without any notify, so calling this after items are
        // shown needs a refresh before the row appears.
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoading = false;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public int getLoadMoreViewCount() {
        // There is no row without a listener, while disabled, or with no data, so an empty list
        // never asks for more.
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        // After the last page, the row stays unless the LoadMoreView reports isLoadEndGone.
        return !mNextLoadEnable && mLoadMoreView.isLoadEndGone() ? 0 : 1;
    }

    /**
     * The load-more row is the last row while it is shown.
     */
    private int getLoadMoreViewPosition() {
        // Meaningful only while the row is counted.
        return getItemCount() - 1;
    }

    /**
     * The page arrived; the next one may be requested.
     */
    public void loadMoreComplete() {
        // With no row shown there is nothing to update, and the flags stay as they are.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * There are no more pages: shows the end row, or hides the row when gone is true.
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        // Read while the row is still counted, because the flag changes below can drop it from
        // getItemCount.
        int position = getLoadMoreViewPosition();
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreView.setLoadMoreEndGone(gone);
        if (gone) {
            notifyItemRemoved(position);
        } else {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
            notifyItemChanged(position);
        }
    }

    /**
     * The page failed; tapping the row asks again.
     */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        // mNextLoadEnable is left unchanged, so once a tap resets the status, binding the row asks
        // again.
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void setEnableLoadMore(boolean enable) {
        // The count and position are taken before the flag changes, so that the position of a
        // removed row is known.
        int oldCount = getLoadMoreViewCount();
        int oldPosition = getLoadMoreViewPosition();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(oldPosition);
        } else if (oldCount == 0 && newCount == 1) {
            // A row that comes back starts in default status, so binding it requests a page.
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /**
     * Turns load-more off while the first page doesn't fill the (linear) list, so a short list
     * doesn't ask for a second page at once.
     */
    public void disableLoadMoreIfNotFullPage() {
        // Turned off first, so the first layout pass runs without the row.
        setEnableLoadMore(false);
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        final LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Posted so that the check runs after the list has laid out its rows.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The list counts as full when the last row is not fully visible or the first row
                // has scrolled off. For example, with 4 rows all visible, last 3 + 1 == 4 and
                // first is 0, so load-more stays off.
                boolean fullPage = manager.findLastCompletelyVisibleItemPosition() + 1 != getItemCount()
                        || manager.findFirstCompletelyVisibleItemPosition() != 0;
                if (fullPage) {
                    setEnableLoadMore(true);
                }
            }
        });
    }

    private void autoLoadMore() {
        // A row can be bound again on every scroll, so no request is sent while one is running,
        // after the last page, or after a failure until a tap resets the status.
        if (mLoading || !mNextLoadEnable || mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        // The flag and status are set before posting, so a rebind that happens before the post
        // runs does not send a second request.
        mLoading = true;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (mRequestLoadMoreListener != null) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        };
        // Posted: the listener usually changes the data, which is not allowed during a layout pass.
        new Handler(Looper.getMainLooper()).post(request);
    }

    // ------------------------------------------------------------------ listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    /**
     * Rows appear with an animation the first time they are shown: 1 fade in, 2 scale in, 3 slide
     * in from the bottom, 4 from the left, 5 from the right.
     */
    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // Every position mapping assumes the order header, body, footer, load-more. For example, a
        // header, 3 items, a footer and load-more give 6 rows.
        return getHeaderLayoutCount() + getBodyCount() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int header = getHeaderLayoutCount();
        if (position < header) {
            return HEADER_VIEW;
        }
        int index = position - header;
        // While the empty view is shown, body row 0 is that view, and whatever follows is the
        // footer or the load-more row.
        if (isEmptyShown()) {
            if (index == 0) {
                return EMPTY_VIEW;
            }
            index--;
        } else if (index < mData.size()) {
            return getDefItemViewType(index);
        } else {
            // Past the items, index counts from the footer: 0 is the footer if there is one,
            // otherwise load-more. For example, with a header, 3 items and a footer, position 4
            // gives 3 - 3 = 0, the footer.
            index -= mData.size();
        }
        return index < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /**
     * View type of the item at a data position; subclasses with several row kinds override it.
     */
    protected int getDefItemViewType(int position) {
        // RecyclerView's default returns 0 for every position, so an adapter with one kind of row
        // needs no override.
        return super.getItemViewType(position);
    }

    /**
     * Header, footer, empty and load-more rows span the full width in grids.
     */
    protected boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = onCreateHeaderViewHolder(parent);
                break;
            case FOOTER_VIEW:
                // The adapter's own containers become the row views, and detach pulls each one out
                // of any earlier parent first.
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(getItemView(mLoadMoreView.getLayoutId(), parent));
                // Tapping the row after a failure resets it to default status. The rebind that
                // follows runs autoLoadMore, which asks again.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                            notifyItemChanged(getLoadMoreViewPosition());
                        }
                    }
                });
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detach(View view) {
        // Removing the view from its old parent avoids the exception that addView throws for a
        // view that already has one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    protected K onCreateHeaderViewHolder(ViewGroup parent) {
        return createBaseViewHolder(detach(mHeaderLayout));
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // The cast is unchecked, so a subclass with its own holder type K must override this to
        // build that type.
        return (K) new BaseViewHolder(view);
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        // Inflated against the parent without attaching it, so the row's layout params come from
        // its XML.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                // Binding the load-more row is what triggers the request for the next page.
                autoLoadMore();
                mLoadMoreView.convert(holder);
                break;
            default:
                // Listeners are set on each bind and read the position at click time, so a moved
                // row reports its current index.
                bindItemClick(holder);
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    private void bindItemClick(final K holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position minus the header row gives the data index; a negative
                    // result, which is the header row itself, is ignored.
                    int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                    if (mOnItemClickListener != null && position >= 0) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                    // Returns false, leaving the long press unconsumed, when there is no listener
                    // or the row is the header.
                    return mOnItemLongClickListener != null && position >= 0
                            && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // This lookup replaces any lookup the layout manager had. Only a GridLayoutManager
            // that is present when the adapter is attached gets it.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    // Item rows default to one column, and the custom lookup receives the data
                    // position.
                    return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(gridManager, position - getHeaderLayoutCount());
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (isFixedViewType(type)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Staggered grids have no span lookup, so fixed rows are made full span through their
            // layout params.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else if (mAnimationType != 0 && holder.getLayoutPosition() > mLastAnimatedPosition) {
            // A row animates only when its position is above the highest one animated so far;
            // fixed rows never animate.
            mLastAnimatedPosition = holder.getLayoutPosition();
            startAnimation(holder.itemView);
        }
    }

    private void startAnimation(View view) {
        Animator animator;
        switch (mAnimationType) {
            case 2:
                animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f),
                        PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f));
                break;
            case 3:
                // Slides up by the row's own height. Types 4 and 5 slide across the root view's
                // width instead.
                animator = ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0);
                break;
            case 4:
                animator = ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0);
                break;
            case 5:
                animator = ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0);
                break;
            default:
                // Type 1, and any value other than 2 to 5, fades in.
                animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                break;
        }
        animator.setDuration(300).start();
    }
}
