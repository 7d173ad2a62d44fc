/*
 * WebView that forwards every change of its scroll position to a single listener.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 对外通知滚动位置的WebView
 */
public class ObservableWebView extends WebView {

    private OnScrollChangeListener onScrollChangeListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds only one listener: a new one replaces the old, and null stops the reports.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the WebView's own handling is done before the listener hears of it.
        // l and t are the new horizontal and vertical scroll offsets; oldl and oldt are the
        // previous ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollListener(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollListener(int l, int t, int oldl, int oldt);
    }
}
