// Stand-in for shizhefei's FixedIndicatorView (com.shizhefei.view.indicator), not served by Maven Central: tabs that share
// the width evenly; a click selects a tab; the scroll bar and tab transitions follow the selection or a scrolling pager.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private IndicatorAdapter adapter;
    private OnItemSelectedListener selectedListener;
    private OnTransitionListener transitionListener;
    private ColorBar bar;
    private int current;
    private int scrollPosition;
    private float scrollOffset;
    private boolean evenly = true;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
    }

    /** Tabs share the width (true) or take their own width (false, for ScrollIndicatorView). */
    void setEvenly(boolean evenly) {
        this.evenly = evenly;
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        boolean first = this.adapter != adapter;
        this.adapter = adapter;
        if (first && adapter != null) {
            adapter.registerObserver(new Runnable() {
                @Override
                public void run() {
                    if (FixedIndicatorView.this.adapter != null) {
                        build();
                    }
                }
            });
        }
        build();
    }

    private void build() {
        int count = adapter == null ? 0 : adapter.getCount();
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getView(i, i < old.length ? old[i] : null, this);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = current;
                    setCurrentItem(index, true);
                    if (selectedListener != null) {
                        selectedListener.onItemSelected(v, index, pre);
                    }
                }
            });
            addView(tab, evenly ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (current >= count) {
            current = Math.max(0, count - 1);
        }
        setCurrentItem(current);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        setCurrentItem(current);
    }

    @Override
    public void setScrollBar(ColorBar bar) {
        this.bar = bar;
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        // Unlike the library's FixedIndicatorView, which can slide the bar to the new tab when
        // anim is true, this stub ignores anim: the selection, the tab transitions and the scroll
        // bar jump straight to item.
        current = item;
        scrollPosition = item;
        scrollOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
            transition(i, i == item ? 1 : 0);
        }
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return current;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (positionOffset > 0 && position + 1 < getChildCount()) {
            transition(position, 1 - positionOffset);
            transition(position + 1, positionOffset);
        }
        invalidate();
    }

    private void transition(int position, float percent) {
        if (transitionListener != null && position < getChildCount()) {
            transitionListener.onTransition(getChildAt(position), position, percent);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bar == null || scrollPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(scrollPosition);
        float left = tab.getLeft(), right = tab.getRight();
        if (scrollOffset > 0 && scrollPosition + 1 < getChildCount()) {
            View next = getChildAt(scrollPosition + 1);
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        bar.draw(canvas, left, right, getHeight());
    }
}
