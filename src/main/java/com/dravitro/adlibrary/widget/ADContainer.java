/*
 * A LinearLayout with only the two standard constructors; the one taking attributes lets it be
 * declared in XML layouts.
 */
package com.dravitro.adlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Place in a screen that an ad view is put into (IPlugADManager.showAD).
 */
public class ADContainer extends LinearLayout {
    public ADContainer(Context context) {
        super(context);
    }

    public ADContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
