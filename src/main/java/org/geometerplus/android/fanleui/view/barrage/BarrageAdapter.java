/*
 * Feeds barrage items to an IBarrageView from the main looper: start posts emitTask, and each
 * emitNext sends the item at index and posts itself again after the view's interval, never sooner
 * than MIN_DELAY. The running flag keeps at most one chain of posts alive; the chain ends when the
 * view is gone, when the rounds are used up, or when destroy is called. setBarrageView, add and
 * addList restart the chain if it has stopped. Item views are taken from the view's per-type cache
 * when it has one, and the holder kept in the view's tag is bound to the new item.
 */
package org.geometerplus.android.fanleui.view.barrage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BarrageDataSource;

/**
 * Feeds a BarrageView: makes (or takes from the view's cache) an item view per data item, binds
 * it through its holder and hands it to the view, one item every interval. After the last item
 * the list starts again as often as the view's repeat count says (-1: without end).
 */
public abstract class BarrageAdapter<T extends BarrageDataSource> {
    /** The shortest pause between two items, in ms, so the lanes do not fill at once. */
    private static final long MIN_DELAY = 800;

    private final Context context;
    private BarrageAdapterListener<T> adapterListener;
    private IBarrageView barrageView;
    private final List<T> data = new ArrayList<>();
    /**
     * Collects every item type added so far; destroy does not clear it.
     */
    private final Set<Integer> typeList = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * index is the position of the next item to send, and round counts how many times the whole
     * list has been sent.
     */
    private int index;
    private int round;
    private boolean running;

    private final Runnable emitTask = new Runnable() {
        @Override
        public void run() {
            emitNext();
        }
    };

    public BarrageAdapter(Context context, BarrageAdapterListener<T> listener) {
        this.context = context;
        this.adapterListener = listener;
    }

    protected abstract BarrageViewHolder<T> onCreateViewHolder(View itemView, int layoutRes, int viewType);

    public abstract int getItemLayout(T t);

    public void setAdapterListener(BarrageAdapterListener<T> listener) {
        this.adapterListener = listener;
    }

    public void setBarrageView(IBarrageView barrageView) {
        this.barrageView = barrageView;
        // Setting a view starts sending if items are waiting; after a null view, the chain stops
        // at its next step.
        start();
    }

    public Set<Integer> getTypeList() {
        return typeList;
    }

    /** Shows the item next, before the rest of the list. */
    public void add(T item) {
        typeList.add(item.getType());
        // The item goes in at the send position so it is sent next; for example, with 5 items and
        // index 2 it becomes item 2, and the old items 2 to 4 move to 3 to 5.
        data.add(Math.min(index, data.size()), item);
        start();
    }

    public void addList(List<T> items) {
        for (T item : items) {
            typeList.add(item.getType());
        }
        // Appended, so the new items come after whatever is left of the current round.
        data.addAll(items);
        start();
    }

    /** An item stopped in the middle of the view: the next one comes at once instead of waiting. */
    public void resetLenth() {
        // Does nothing while the chain is stopped; otherwise the delayed post is dropped and
        // emitNext runs as soon as the main queue reaches it.
        if (running) {
            handler.removeCallbacks(emitTask);
            handler.post(emitTask);
        }
    }

    public void destroy() {
        // Removes every post on this handler, so no emit runs after this; the view and listener
        // stay set, so a later add starts sending again.
        handler.removeCallbacksAndMessages(null);
        running = false;
        data.clear();
        index = 0;
        round = 0;
    }

    private void start() {
        // Needs a view and at least one unsent item. round is not reset here, so items added after
        // the last round are sent once and not repeated.
        if (!running && barrageView != null && index < data.size()) {
            running = true;
            handler.post(emitTask);
        }
    }

    private void emitNext() {
        if (barrageView == null) {
            running = false;
            return;
        }
        if (index >= data.size()) {
            round++;
            // repeat counts whole passes: with repeat 2 the list is sent twice and stops when
            // round reaches 2; repeat 0 or 1 both give one pass, a negative repeat never stops,
            // and an empty list always stops.
            int repeat = barrageView.getRepeat();
            if (data.isEmpty() || (repeat >= 0 && round >= repeat)) {
                running = false;
                return;
            }
            index = 0;
        }
        T item = data.get(index++);
        barrageView.addBarrageItem(createItemView(item), item.getType());
        // For example, an interval of 500 ms still waits 800 ms, while an interval of 1200 ms
        // waits 1200 ms.
        handler.postDelayed(emitTask, Math.max(barrageView.getInterval(), MIN_DELAY));
    }

    @SuppressWarnings("unchecked")
    private View createItemView(final T item) {
        int type = item.getType();
        // A cached view of the same type is reused with the holder from its tag, and a new view
        // stores its holder under that same tag id, so every cached view has to come from this
        // method.
        View view = barrageView.getCacheView(type);
        final BarrageViewHolder<T> holder;
        if (view == null) {
            int layoutRes = getItemLayout(item);
            view = LayoutInflater.from(context).inflate(layoutRes, null);
            holder = onCreateViewHolder(view, layoutRes, type);
            view.setTag(R.id.barrage_view_holder, holder);
        } else {
            holder = (BarrageViewHolder<T>) view.getTag(R.id.barrage_view_holder);
        }
        holder.bind(item);
        // The listener is replaced on every bind and reads holder.mData at tap time, so a reused
        // view reports the item it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemClick(holder, holder.mData);
                }
            }
        });
        return view;
    }

    /**
     * Holds the views of one item view and the data bound to it.
     */
    public abstract static class BarrageViewHolder<T> {
        /**
         * Set by bind just before onBind, and read by the click listener.
         */
        public T mData;
        protected final View itemView;

        public BarrageViewHolder(View itemView) {
            this.itemView = itemView;
        }

        void bind(T data) {
            mData = data;
            onBind(data);
        }

        protected abstract void onBind(T data);
    }
}
