/*
 * Overlay view with three panels, a loading spinner, a network error and an empty-data message, of
 * which the show methods leave at most one visible. All constructors lead to initView, which
 * inflates the panel layout into this FrameLayout and caches its views. Only the error panel is
 * clickable, and a tap is passed to the one registered OnReloadClickListener. The inner group of
 * the empty panel can be swapped for a caller-supplied view.
 */
package com.dravitro.baselibrary.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.R;
import com.kaopiz.kprogresshud.SpinView;

/**
 * 加载布局
 */
public class LoadingOrEmptyLayout extends FrameLayout {
    protected FrameLayout mContainerLayout;
    protected ViewGroup mLoadingLayout;
    protected ViewGroup mErrorLayout;
    protected ViewGroup mEmptyLayout;
    protected LinearLayout mEmptyParent;
    protected SpinView mLoadingSv;
    private OnReloadClickListener reloadListener;
    /**
     * The TextView inside the empty panel that receives the message from
     * showEmptyDataLayout(String).
     */
    protected TextView mEmptyMessgaeTv;

    public LoadingOrEmptyLayout(Context context) {
        this(context, null);
    }

    public LoadingOrEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingOrEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflation happens in the three-argument constructor, so the panels exist whether the
        // view is created from XML or in code.
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true the layout becomes this view's child, so the lookups below search
        // it.
        LayoutInflater.from(context).inflate(R.layout.layout_loading_or_empty_content, this, true);
        mContainerLayout = findViewById(R.id.layout_container);
        mLoadingLayout = findViewById(R.id.layout_loading);
        mErrorLayout = findViewById(R.id.layout_error);
        mEmptyLayout = findViewById(R.id.layout_empty);
        mEmptyParent = findViewById(R.id.parent_empty);
        mEmptyMessgaeTv = mEmptyLayout.findViewById(R.id.tv_null);
        mLoadingSv = findViewById(R.id.sv_loading);
        mLoadingSv.setImageResource(R.drawable.kprogresshud_load);
        mErrorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no listener registered does nothing; BaseContainerFragment registers
                // itself in onCreateView.
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }
        });
    }

    public void setEmptyBackgroundColor(int color) {
        mEmptyLayout.setBackgroundColor(color);
    }

    /**
     * set loading view
     */
    public void showLoadingLayout() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * set error view
     */
    public void showNetErrorLayout() {
        mErrorLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * set empty view
     */
    public void showEmptyDataLayout() {
        // The message view keeps whatever text it last had, since this overload does not set any.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
    }

    /**
     * set empty view
     */
    public void showEmptyDataLayout(String message) {
        mEmptyMessgaeTv.setText(message);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
    }

    /**
     * set content view
     */
    public void showContentLayout() {
        // Hides all three panels; BaseContainerFragment also hides this whole view when it shows
        // content.
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * 替换空数据的布局
     *
     * @param emptyRootView 布局
     * @param gravity       布局位置
     */
    public void replaceEmptyDataLayout(final View emptyRootView, int gravity) {
        // 移除掉所有的View
        mEmptyParent.removeAllViews();
        // 设置位置
        mEmptyParent.setGravity(gravity);
        // 替换为自定义布局
        mEmptyParent.addView(emptyRootView);
    }

    /**
     * Holds a single listener: a new call replaces the previous one, and null turns reload taps
     * off.
     */
    public void setOnReloadClickListener(OnReloadClickListener listener) {
        this.reloadListener = listener;
    }

    public interface OnReloadClickListener {
        /**
         * 重新加载
         */
        void onReload();
    }
}
