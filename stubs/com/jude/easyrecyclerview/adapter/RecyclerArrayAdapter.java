// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude.easyrecyclerview), not served by Maven Central: an
// adapter over a list of items with header rows and a footer that shows a "more" view (and asks its listener to load
// more when it comes into view), a "no more" view or an error view.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = -10000;
    private static final int TYPE_FOOTER = -20000;
    private static final int STATE_NONE = 0, STATE_MORE = 1, STATE_LOADING = 2, STATE_ERROR = 3, STATE_NOMORE = 4;

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private RecyclerView recyclerView;

    private int moreRes, noMoreRes, errorRes;
    private OnLoadMoreListener moreListener;
    private OnNoMoreListener noMoreListener;
    private OnErrorListener errorListener;
    private int state = STATE_NONE;
    /** The footer row last bound. */
    private Footer footer;

    /** The footer row: it holds the more, no-more and error views, inflated on first use. */
    private static class Footer extends FrameLayout {
        View more, noMore, error;

        Footer(Context context) {
            super(context);
        }
    }

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    // ---- data ----

    public int getCount() {
        return objects.size();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public List<T> getAllData() {
        return objects;
    }

    public void add(T object) {
        objects.add(object);
        dataArrived(1);
        notifyItemInserted(headers.size() + objects.size() - 1);
        footerChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        int start = objects.size();
        if (collection != null) {
            objects.addAll(collection);
        }
        int count = objects.size() - start;
        dataArrived(count);
        // Notified even for no items, so the list's empty view shows after an empty first page.
        notifyItemRangeInserted(headers.size() + start, count);
        footerChanged();
    }

    public void insert(T object, int index) {
        objects.add(index, object);
        dataArrived(1);
        notifyItemInserted(headers.size() + index);
        footerChanged();
    }

    public void insertAll(Collection<? extends T> collection, int index) {
        int before = objects.size();
        objects.addAll(index, collection);
        int count = objects.size() - before;
        dataArrived(count);
        notifyItemRangeInserted(headers.size() + index, count);
        footerChanged();
    }

    public void remove(int position) {
        objects.remove(position);
        notifyItemRemoved(headers.size() + position);
        footerChanged();
    }

    public void clear() {
        objects.clear();
        shownFooter = false;
        state = moreRes != 0 ? STATE_MORE : STATE_NONE;
        notifyDataSetChanged();
    }

    // ---- headers ----

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void removeHeader(ItemView view) {
        int index = headers.indexOf(view);
        if (index >= 0) {
            headers.remove(index);
            notifyItemRemoved(index);
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---- more / no more / error footer ----

    public void setMore(int res, OnLoadMoreListener listener) {
        moreRes = res;
        moreListener = listener;
        if (state == STATE_NONE) {
            state = STATE_MORE;
        }
        footerChanged();
    }

    public void setNoMore(int res, OnNoMoreListener listener) {
        noMoreRes = res;
        noMoreListener = listener;
        footerChanged();
    }

    public void setError(int res, OnErrorListener listener) {
        errorRes = res;
        errorListener = listener;
        footerChanged();
    }

    /** No more pages: the footer shows the "no more" view. */
    public void stopMore() {
        setState(STATE_NOMORE);
    }

    /** Loading failed: the footer shows the error view until resumeMore. */
    public void pauseMore() {
        setState(STATE_ERROR);
    }

    /** Shows the "more" view again and, when the footer is on screen, asks for the next page. */
    public void resumeMore() {
        setState(STATE_MORE);
        if (footerOnScreen()) {
            loadMore();
        }
    }

    private void dataArrived(int count) {
        if (state == STATE_LOADING || state == STATE_ERROR) {
            // An empty page while loading means there is nothing more.
            setState(count > 0 ? STATE_MORE : STATE_NOMORE);
            if (count > 0 && footerOnScreen()) {
                loadMore();
            }
        }
    }

    private boolean hasFooter() {
        return (moreRes != 0 || noMoreRes != 0 || errorRes != 0) && !objects.isEmpty();
    }

    private int footerPosition() {
        return headers.size() + objects.size();
    }

    private boolean shownFooter;

    /** Adds or removes the footer row when data comes or goes. */
    private void footerChanged() {
        boolean has = hasFooter();
        if (has != shownFooter) {
            shownFooter = has;
            if (has) {
                notifyItemInserted(footerPosition());
            } else {
                notifyItemRemoved(footerPosition());
            }
        }
        updateFooter();
    }

    private boolean footerOnScreen() {
        return footer != null && footer.getParent() != null && footer.isShown();
    }

    private void setState(int newState) {
        state = newState;
        updateFooter();
    }

    private void loadMore() {
        state = STATE_LOADING;
        updateFooter();
        if (moreListener != null && footer != null) {
            footer.post(new Runnable() {
                @Override
                public void run() {
                    if (state == STATE_LOADING) {
                        moreListener.onLoadMore();
                    }
                }
            });
        }
    }

    private void updateFooter() {
        if (footer == null) {
            return;
        }
        if (footer.more == null) {
            footer.more = inflate(moreRes, null);
        }
        if (footer.noMore == null) {
            footer.noMore = inflate(noMoreRes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (noMoreListener != null) {
                        noMoreListener.onNoMoreClick();
                    }
                }
            });
        }
        if (footer.error == null) {
            footer.error = inflate(errorRes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (errorListener != null) {
                        errorListener.onErrorClick();
                    }
                }
            });
        }
        show(footer.more, state == STATE_MORE || state == STATE_LOADING);
        show(footer.noMore, state == STATE_NOMORE);
        show(footer.error, state == STATE_ERROR);
    }

    private View inflate(int res, View.OnClickListener click) {
        if (res == 0) {
            return null;
        }
        View v = LayoutInflater.from(footer.getContext()).inflate(res, footer, false);
        if (click != null) {
            v.setOnClickListener(click);
        }
        footer.addView(v);
        return v;
    }

    private static void show(View v, boolean visible) {
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The footer came into view: load the next page, or tell the listeners what it shows. */
    private void footerShown() {
        footer.post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_MORE) {
                    loadMore();
                } else if (state == STATE_NOMORE && noMoreListener != null) {
                    noMoreListener.onNoMoreShow();
                } else if (state == STATE_ERROR && errorListener != null) {
                    errorListener.onErrorShow();
                }
            }
        });
    }

    // ---- RecyclerView.Adapter ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** The view type of a data row; 0 unless overridden. */
    public int getViewType(int position) {
        return 0;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        if (position >= headers.size() + objects.size()) {
            return TYPE_FOOTER;
        }
        return getViewType(position - headers.size());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            Footer f = new Footer(parent.getContext());
            f.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(f);
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return new BaseViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        fullSpan(holder, position);
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
        } else if (position < headers.size() + objects.size()) {
            if (itemClickListener != null) {
                final BaseViewHolder h = holder;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int p = h.getAdapterPosition() - headers.size();
                        if (itemClickListener != null && p >= 0 && p < objects.size()) {
                            itemClickListener.onItemClick(p);
                        }
                    }
                });
            }
            OnBindViewHolder(holder, position - headers.size());
        } else {
            footer = (Footer) holder.itemView;
            updateFooter();
            footerShown();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Headers and the footer take a whole row in grids. */
    private void fullSpan(BaseViewHolder holder, int position) {
        boolean data = position >= headers.size() && position < headers.size() + objects.size();
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (!data && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
        RecyclerView.LayoutManager lm = recyclerView == null ? null : recyclerView.getLayoutManager();
        // A lookup that gives headers and the footer a whole row is installed whenever the grid
        // still has its default lookup. EasyRecyclerView leaves the lookup alone and offers
        // obtainGridSpanSizeLookUp for the caller to set.
        if (lm instanceof GridLayoutManager && ((GridLayoutManager) lm).getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int p) {
                    return p >= headers.size() && p < headers.size() + objects.size() ? 1 : grid.getSpanCount();
                }
            });
        }
    }
}
