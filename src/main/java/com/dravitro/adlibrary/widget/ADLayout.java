/*
 * Adds nothing to LinearLayout, but MKPlugWrapper casts the inflated item root to this class, so
 * that root must be an ADLayout.
 */
package com.dravitro.adlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the native ad item (plug_ad_item): image, title, text and the action labels.
 */
public class ADLayout extends LinearLayout {
    public ADLayout(Context context) {
        super(context);
    }

    public ADLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
