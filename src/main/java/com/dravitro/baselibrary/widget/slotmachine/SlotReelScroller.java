/*
 * Animates one reel by reposting itself on a Handler each frame. Each frame it turns Scroller
 * positions into deltas for a ScrollingListener and calls onFinished when the scroll ends; scroll
 * starts a run.
 */
package com.dravitro.baselibrary.widget.slotmachine;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

/**
 * Describe:单个元素控制器
 */
public class SlotReelScroller implements Runnable {
    private Scroller scroller;
    private Handler handler;
    private ScrollingListener listener;
    private int lastTarget;
    /**
     * This is the distance of the current scroll, copied into lastTarget once it finishes.
     */
    private int targetOffset;
    /**
     * Last reported position; reset to 0 at the start of each scroll.
     */
    int lastY = 0;

    public SlotReelScroller(Context context, ScrollingListener scrollingListener) {
        // Handler() binds to the calling thread's Looper, so construct this on a thread that has
        // one.
        this.handler = new Handler();
        this.scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        this.listener = scrollingListener;

    }

    public void scroll(int distance, int time) {
        this.targetOffset = distance;
        this.scroller.forceFinished(true);
        this.lastY = 0;
        this.scroller.startScroll(0, 0, 0, distance, time);
        this.handler.post(this);
    }


    @Override
    public void run() {
        this.scroller.computeScrollOffset();
        int y = this.scroller.getCurrY();
        int delta = y - this.lastY;
        this.lastY = y;

        // skip the jump back to the start of a new scroll
        if (Math.abs(delta) == lastTarget || delta == 0) {

        } else {
            this.listener.onScroll(delta);
        }

        if (!this.scroller.isFinished()) {
            this.handler.post(this);
        } else {
            this.lastTarget = targetOffset;

            this.listener.onFinished();
        }
    }

    public interface ScrollingListener {
        void onScroll(int delta);

        void onFinished();
    }
}
