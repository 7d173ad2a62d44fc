/*
 * A horizontal row built in code: a bold title that takes all the spare width, and a gray "查看更多"
 * label sized to its text at the right end. The title comes from android:text in XML, and clicks
 * on the label are wired through setOnLookMoreListerner.
 */
package com.telvavex.mkyd.widget.group;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 书城分组标题: the group title (android:text) on the left and "查看更多" on the right; a tap on
 * "查看更多" goes to the look-more listener.
 */
public class BookstoreGroupView extends LinearLayout {

    private final TextView titleText;
    private final TextView moreText;

    public BookstoreGroupView(Context context) {
        this(context, null);
    }

    public BookstoreGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleText = new TextView(context);
        titleText.setTextColor(0xFF333333);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        if (attrs != null) {
            // Asks only for android:text, so index 0 is that attribute. Without attrs, as from the
            // one-argument constructor, the title stays empty.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            titleText.setText(a.getText(0));
            a.recycle();
        }
        // Width 0 with weight 1 lets the title fill the space the label leaves, which pushes the
        // label to the right edge.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreText = new TextView(context);
        moreText.setText("查看更多");
        moreText.setTextColor(0xFF999999);
        moreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(moreText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnLookMoreListerner(View.OnClickListener listener) {
        moreText.setOnClickListener(listener);
    }
}
