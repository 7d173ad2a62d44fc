/*
 * Extends ScrollView with two hooks. The first is a listener that receives every scroll offset
 * change. The second is a tap check that calls performClick when a finger lifts near where it went
 * down. Both touch handlers record raw screen coordinates on ACTION_DOWN and compare them on later
 * events. Every event is still passed to ScrollView, so scrolling itself keeps working.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.dravitro.baselibrary.util.LogUtils;

public class MainScrollView extends ScrollView {

    private int  touchSlop;
    private int interceptDownX= 0;
    private int interceptDownY = 0;
    private int touchDownX = 0;
    private int touchDownY = 0;

    public MainScrollView(Context context) {
        super(context);
    }

    public MainScrollView(Context context,AttributeSet attributeSet) {
        super(context, attributeSet);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                interceptDownX = (int)ev.getRawX();
                interceptDownY = (int)ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int)ev.getRawX();
                int moveY = (int)ev.getRawY();
                // Max minus min gives the absolute distance without Math.abs. A down at x 120 and
                // a move at x 90 give 30.
                int differenceX = Math.max(moveX,interceptDownX) - Math.min(moveX,interceptDownX); // x轴移动距离
                int differenceY = Math.max(moveY,interceptDownY) - Math.min(moveY,interceptDownY); // y轴移动距离
                // x轴移动距离大于y轴
                if (differenceY < differenceX){
                    return super.onInterceptTouchEvent(ev);
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; scrolling works the same with none set.
        if(this.scrollListener != null){
            scrollListener.onScrollListener(l,t,oldl,oldt);
        }
    }

    /**
     * Receives the new scroll offsets first and then the previous ones, in pixels.
     */
    public interface OnScroll{
        void onScrollListener(int newX,int newY,int oldX,int oldY);
    }
    private OnScroll scrollListener;
    private int spareInt;

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int)ev.getRawX();
                touchDownY = (int)ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int moveY = (int)ev.getRawY();
                int moveX = (int)ev.getRawX();
                LogUtils.i("mainScroll","Math.abs(moveX-touchDownX)=" + Math.abs(moveX-touchDownX));
                LogUtils.i("mainScroll","Math.abs(moveY-touchDownY)=" + Math.abs(moveY-touchDownY));
                // A lift within 50 raw pixels on both axes counts as a tap. Down at (100, 200) and
                // up at (130, 240) gives 30 and 40, so performClick runs. The threshold is not
                // scaled by screen density.
                if (Math.abs(moveX-touchDownX)<50&&Math.abs(moveY-touchDownY)<50){
                    performClick();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Passing null stops further scroll callbacks.
     */
    public void setOnScroll(OnScroll scrollListener){
        this.scrollListener = scrollListener;
    }
}
