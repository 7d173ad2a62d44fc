/*
 * Caps a FrameLayout's height at a limit computed once during construction. That limit is
 * mhv_HeightDimen clamped to mhv_HeightRatio times the screen height, or the ratio product alone
 * when no dimension is given. Each constructor that takes attributes reads them before calling
 * applyMaxHeight, because that method uses both fields. onMeasure rewrites only the height spec
 * before passing it to FrameLayout, and the width spec goes through unchanged.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dravitro.baselibrary.R;

/**
 * description: 对内部空间，高度没有设置的话，设置一个最大值
 *
 */

public class MaxHeightLinearLayout extends FrameLayout {

    private static final float DEFAULT_HEIGHT_RATIO = 0.60f;
    private static final float DEFAULT_HEIGHT_DIMEN = 0.0f;

    //高度比例因子
    private float heightRatio = DEFAULT_HEIGHT_RATIO;
    //高度(可以是高度比例因子的积，也可以是固定值)
    private float maxHeight = DEFAULT_HEIGHT_DIMEN;

    public MaxHeightLinearLayout(Context context) {
        super(context);
        applyMaxHeight();
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        applyMaxHeight();
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        applyMaxHeight();
    }

    /**
     * 读取属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLinearLayout);
        final int indexCount = typedArray.getIndexCount();
        // Walks only the attributes actually present, so an unset attribute keeps its field
        // default.
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.MaxHeightLinearLayout_mhv_HeightRatio) {
                heightRatio = typedArray.getFloat(attr, DEFAULT_HEIGHT_RATIO);
                continue;
            }
            if (attr == R.styleable.MaxHeightLinearLayout_mhv_HeightDimen) {
                maxHeight = typedArray.getDimension(attr, DEFAULT_HEIGHT_DIMEN);
                continue;
            }
        }

        typedArray.recycle();

    }


    /**
     * With a 2000 px screen and ratio 0.6 the product is 1200. No dimension gives a cap of 1200, a
     * 1500 px dimension is clamped to 1200, and an 800 px dimension stays 800.
     */
    private void applyMaxHeight() {

        if (maxHeight <= 0.0f) {
            maxHeight = heightRatio * getScreenHeight(getContext());
        } else {
            maxHeight = Math.min(maxHeight, heightRatio * getScreenHeight(getContext()));
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        // The same cap applies in every mode. The mode is kept, so an EXACTLY parent still
        // gets an exact but reduced height, except that UNSPECIFIED becomes AT_MOST the cap.
        if (specMode == MeasureSpec.EXACTLY && specSize > maxHeight) {
            specSize = (int) maxHeight;
        }

        if (specMode == MeasureSpec.UNSPECIFIED) {
            specSize = (int) maxHeight;
            specMode = MeasureSpec.AT_MOST;
        }

        // A parent offering AT_MOST 1500 with a 1200 cap is narrowed to AT_MOST 1200, while
        // AT_MOST 900 is passed through unchanged.
        if (specMode == MeasureSpec.AT_MOST && specSize > maxHeight) {
            specSize = (int) maxHeight;
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(specSize, specMode));
    }

    /**
     * Sets the cap directly, skipping the screen-ratio clamp. It does not request a layout, so the
     * value takes effect at the next measure pass.
     */
    public void setmMaxHeight(int mMaxHeight) {
        maxHeight = mMaxHeight;
    }

    /**
     * 获取屏幕高度
     */
    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns the default display's height in pixels, which applyMaxHeight multiplies by the
        // ratio.
        return wm.getDefaultDisplay().getHeight();
    }
}
