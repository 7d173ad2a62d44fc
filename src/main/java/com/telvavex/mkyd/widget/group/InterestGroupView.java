/*
 * Builds a horizontal header row in code: a 20dp square image, then an 8dp gap and a 15sp dark
 * grey title, all vertically centred. Callers fill it through the two setters, in any order.
 */
package com.telvavex.mkyd.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 兴趣分组标题: a small picture on the left, then the group name.
 */
public class InterestGroupView extends LinearLayout {

    private final ImageView leftImage;
    private final TextView titleText;

    public InterestGroupView(Context context) {
        this(context, null);
    }

    public InterestGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are given in dp and turned into pixels with the screen density; at density 2 the
        // 16dp padding becomes 32px and the 6dp bottom padding 12px.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        setPadding(padding, padding, padding, (int) (6 * density));
        leftImage = new ImageView(context);
        addView(leftImage, new LayoutParams((int) (20 * density), (int) (20 * density)));
        titleText = new TextView(context);
        titleText.setTextColor(0xFF333333);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) (8 * density);
        addView(titleText, params);
    }

    public void setLeftImage(int resId) {
        leftImage.setImageResource(resId);
    }

    /**
     * Replaces the whole title; a null name leaves the title empty.
     */
    public void setTitelName(String name) {
        titleText.setText(name);
    }
}
