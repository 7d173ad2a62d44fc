/*
 * Sets the bold style of the "sans-serif-condensed" family after the superclass has applied the
 * XML attributes. This replaces any typeface given in the layout, though a later setTypeface call
 * still overrides it.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字加粗显示的TextView（金额、数量等）
 */
public class BoldTypeFaceNumberTextView extends TextView {

    public BoldTypeFaceNumberTextView(Context context) {
        this(context, null);
    }

    public BoldTypeFaceNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }
}
