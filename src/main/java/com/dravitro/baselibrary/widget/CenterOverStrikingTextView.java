/*
 * Shows its text in the platform's default bold typeface. Both constructors end in
 * applyBoldTypeface, because the one-argument constructor delegates to the two-argument one.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CenterOverStrikingTextView extends AppCompatTextView {

    public CenterOverStrikingTextView(Context context) {
        this(context, null);
    }

    public CenterOverStrikingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This runs after super has applied the XML attributes, so any typeface or textStyle given
        // in layout is replaced by default bold.
        applyBoldTypeface();
    }

    private void applyBoldTypeface() {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
