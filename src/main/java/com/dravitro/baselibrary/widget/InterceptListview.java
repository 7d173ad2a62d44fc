/*
 * A ListView that, when a touch starts on it, asks its parent chain to stop intercepting, and
 * lifts that request on release or cancel. The list's own interception logic still runs through
 * super.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 放在可滚动父容器（弹窗里的ScrollView等）中的ListView：按下时让父容器不拦截，列表自己滚动
 */
public class InterceptListview extends ListView {

    public InterceptListview(Context context) {
        super(context);
    }

    public InterceptListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The request passes up through every ancestor, so an outer ScrollView cannot take
            // over the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
