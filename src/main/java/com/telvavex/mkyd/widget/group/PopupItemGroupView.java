/*
 * Lays out a row of a weighted label that fills the free width and a fixed check mark, both 15sp.
 * setCheckStatus keeps the row's selected state, the label colour and the mark's visibility in
 * step.
 */
package com.telvavex.mkyd.widget.group;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One choice of a filter popup: its label (android:text) and a check mark on the right that shows
 * while the choice is checked. The checked label is drawn in the theme colour.
 */
public class PopupItemGroupView extends LinearLayout {

    private static final int CHECKED_COLOR = 0xFF3CBEBE;
    private static final int NORMAL_COLOR = 0xFF333333;
    private final TextView labelText;
    private final TextView checkText;

    public PopupItemGroupView(Context context) {
        this(context, null);
    }

    public PopupItemGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        labelText = new TextView(context);
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The label is read from android:text only when the view is inflated from XML; a view
        // built in code starts with an empty label.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            labelText.setText(a.getText(0));
            a.recycle();
        }
        addView(labelText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkText = new TextView(context);
        checkText.setText("✓");
        checkText.setTextColor(CHECKED_COLOR);
        checkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(checkText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Every item starts unchecked, so the mark is hidden and the label grey until a caller
        // checks it.
        setCheckStatus(false);
    }

    public void setCheckStatus(boolean checked) {
        setSelected(checked);
        labelText.setTextColor(checked ? CHECKED_COLOR : NORMAL_COLOR);
        // INVISIBLE rather than GONE keeps the mark's space, so the label keeps the same width
        // whether the item is checked or not.
        checkText.setVisibility(checked ? VISIBLE : INVISIBLE);
    }
}
