/*
 * Runs every touch through a GestureDetector and turns its flings into direction callbacks. Each
 * fling is judged on its larger axis only, so a single fling fires at most one callback. A fling
 * that is too short, or that has no listener for its axis, is left unhandled, and the layout's
 * normal touch handling takes over.
 */
package com.telvavex.mkyd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that reports flings: left/right to a scrollDirectionListener, up/down to a
 * scrollDirectionUpListener. A fling counts along the axis it moved furthest on, once it has moved
 * at least MIN_DISTANCE pixels.
 */
public class GestureLayout extends RelativeLayout {

    /**
     * Measured in raw pixels, not dp, so the same fling covers less physical distance on denser
     * screens.
     */
    private static final int MIN_DISTANCE = 50;
    private final GestureDetector detector;
    private scrollDirectionListener directionListener;
    private scrollDirectionUpListener directionUpListener;

    public GestureLayout(Context context) {
        this(context, null);
    }

    public GestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The first event can be missing, so the fling is not handled in that case.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // A tie goes to the vertical axis. For example, dx = -120 and dy = 30 gives left,
                // while dx = 40 and dy = 40 is treated as vertical.
                if (Math.abs(dx) > Math.abs(dy)) {
                    // A fling under MIN_DISTANCE on its main axis is never passed on to the other
                    // axis's listener.
                    if (Math.abs(dx) < MIN_DISTANCE || directionListener == null) {
                        return false;
                    }
                    if (dx < 0) {
                        directionListener.onScrollLeft();
                    } else {
                        directionListener.onScrollRight();
                    }
                } else {
                    if (Math.abs(dy) < MIN_DISTANCE || directionUpListener == null) {
                        return false;
                    }
                    if (dy < 0) {
                        directionUpListener.onScrollUp();
                    } else {
                        directionUpListener.onScrollDown();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector does not handle the event, the RelativeLayout's own handling runs.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setScrollDirectionListener(scrollDirectionListener listener) {
        this.directionListener = listener;
    }

    public void setScrollDirectionUpListener(scrollDirectionUpListener listener) {
        this.directionUpListener = listener;
    }

    public interface scrollDirectionListener {
        void onScrollLeft();

        void onScrollRight();
    }

    public interface scrollDirectionUpListener {
        void onScrollUp();

        void onScrollDown();
    }
}
