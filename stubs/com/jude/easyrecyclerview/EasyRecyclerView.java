// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), not served by Maven Central: a RecyclerView inside a
// swipe-refresh layout, with progress, empty and error views. It shows the adapter's rows, or the empty view while a
// RecyclerArrayAdapter holds no data and no headers.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipe;
    private final RecyclerView recycler;
    private final FrameLayout progressView;
    private final FrameLayout emptyView;
    private final FrameLayout errorView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Only FrameLayout's own XML attributes are read here, unlike EasyRecyclerView, which also
     * takes its empty, progress and error layouts and the list padding from custom attributes.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        // No refresh listener is offered here, so the swipe gesture stays off.
        swipe.setEnabled(false);
        recycler = new RecyclerView(context);
        recycler.setClipToPadding(false);
        swipe.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = container();
        ProgressBar bar = new ProgressBar(context);
        progressView.addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = container();
        errorView = container();
    }

    private FrameLayout container() {
        FrameLayout f = new FrameLayout(getContext());
        f.setVisibility(GONE);
        addView(f, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return f;
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipe;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recycler.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recycler.setItemAnimator(animator);
    }

    public void scrollToPosition(int position) {
        recycler.scrollToPosition(position);
    }

    private RecyclerView.Adapter observed;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (observed != null) {
            observed.unregisterAdapterDataObserver(observer);
        }
        observed = adapter;
        recycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        update();
    }

    /** Sets the adapter and shows the progress view until the adapter's data changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        showProgress();
    }

    private void update() {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        boolean empty = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getCount() == 0 && ((RecyclerArrayAdapter) adapter).getHeaderCount() == 0
                : adapter == null || adapter.getItemCount() == 0;
        if (empty && emptyView.getChildCount() > 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public void setEmptyView(int layoutRes) {
        setEmptyView(LayoutInflater.from(getContext()).inflate(layoutRes, emptyView, false));
    }

    public void setEmptyView(View view) {
        emptyView.removeAllViews();
        emptyView.addView(view);
    }

    public void setErrorView(int layoutRes) {
        errorView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, errorView, true);
    }

    private void show(View which) {
        swipe.setRefreshing(false);
        progressView.setVisibility(which == progressView ? VISIBLE : GONE);
        emptyView.setVisibility(which == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(which == errorView ? VISIBLE : GONE);
        recycler.setVisibility(which == recycler ? VISIBLE : INVISIBLE);
    }

    public void showProgress() {
        show(progressView);
    }

    /** Shows the empty view, or the list when no empty view was set. */
    public void showEmpty() {
        show(emptyView.getChildCount() > 0 ? emptyView : recycler);
    }

    /** Shows the error view, or the list when no error view was set. */
    public void showError() {
        show(errorView.getChildCount() > 0 ? errorView : recycler);
    }

    public void showRecycler() {
        show(recycler);
    }
}
