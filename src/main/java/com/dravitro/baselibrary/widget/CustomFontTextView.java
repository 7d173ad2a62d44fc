/*
 * A TextView that sets Typeface.SERIF after the superclass has read its XML attributes, so it
 * replaces any typeface given in the layout.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 分享卡片上的日期、天数等文字使用的衬线字体TextView
 */
public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.SERIF);
    }
}
