/*
 * Builds a pull-to-refresh header for the SmartRefresh layout: a horizontal row with an 18dp icon
 * and a 13sp grey status label, both created in code. The refresh layout drives it through its
 * callbacks. onMoving turns the icon with the drag and onStateChanged swaps the label.
 * onStartAnimator spins the icon without end, and onFinish stops the spin, shows the result label
 * and returns how long to hold it. loadingImage and stateText are protected so subclasses can
 * restyle them after this constructor has run.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 下拉刷新头：转圈图标 + 状态文字（下拉刷新 / 释放立即刷新 / 正在刷新 / 刷新完成）
 */
public class MainRefreshHeader extends LinearLayout implements RefreshHeader {

    protected final ImageView loadingImage;
    protected final TextView stateText;
    /**
     * Reported to the refresh layout through getSpinnerStyle; it stays Translate unless
     * setSpinnerStyle is called.
     */
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public MainRefreshHeader(Context context) {
        this(context, null);
    }

    public MainRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The 15dp top and bottom padding, together with the content, sets the header's measured
        // height. There is no side padding because the row is centered by gravity.
        int padding = dp2px(15);
        setPadding(0, padding, 0, padding);
        loadingImage = new ImageView(context);
        loadingImage.setImageResource(R.drawable.icon_refresh_loading);
        int size = dp2px(18);
        addView(loadingImage, new LayoutParams(size, size));
        stateText = new TextView(context);
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        stateText.setTextColor(Color.parseColor("#999999"));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp2px(8);
        addView(stateText, textParams);
        // The label starts with the pull-down text so the header reads correctly before the first
        // state change arrives.
        stateText.setText("下拉刷新");
    }

    /**
     * @param color 颜色值（不是资源id）
     */
    public void setBackgroundColorId(int color) {
        setBackgroundColor(color);
    }

    public void setSpinnerStyle(SpinnerStyle spinnerStyle) {
        this.spinnerStyle = spinnerStyle;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // percent is the drag distance over the header height. At 0.5 the icon turns 180 degrees,
        // and a pull past the header height turns it more than a full turn. Movement while the
        // header springs back (isDragging false) keeps the last rotation.
        if (isDragging) {
            // 下拉过程中图标随下拉距离转动
            loadingImage.setRotation(percent * 360);
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Pivot is the icon's own center (0.5, 0.5 relative to itself). It makes one turn every
        // 800ms and repeats forever, with a linear interpolator so the speed stays even across
        // turns, until onFinish clears it.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        loadingImage.startAnimation(rotate);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // clearAnimation stops the endless spin; the rotation set in onMoving is a view property
        // and stays as it was.
        loadingImage.clearAnimation();
        stateText.setText(success ? "刷新完成" : "刷新失败");
        // 完成文字停留的毫秒数
        return 300;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is declined, which is why onHorizontalDrag is empty.
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only the states before and during refreshing change the text. Finish states fall to
        // default, so the result text from onFinish stays until the state returns to None.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                stateText.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                stateText.setText("释放立即刷新");
                break;
            case Refreshing:
                stateText.setText("正在刷新...");
                break;
            default:
                break;
        }
    }

    private int dp2px(float dp) {
        // Converts dp to pixels with the screen density and truncates; for example, 15dp at
        // density 2.0 gives 30px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
