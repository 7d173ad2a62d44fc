/*
 * ViewPager that ignores all touches, so pages change only through setCurrentItem called from
 * code.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止手势滑动的ViewPager（书单封面卡片），只由代码切页
 */
public class ProhibitViewPager extends ViewPager {

    public ProhibitViewPager(Context context) {
        super(context);
    }

    public ProhibitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here and in onInterceptTouchEvent means it never intercepts or consumes
        // a touch, so touches stay with its children or go back to its parents.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
