/*
 * Builds a fixed title bar in code: a padded back icon pinned to the left edge and a centred 17sp
 * dark-grey title. The title's text comes only from android:text in the layout XML. Both children
 * fill the bar's height, so the bar's vertical size is set by whoever lays it out.
 */
package com.telvavex.mkyd.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavex.mkyd.R;

/**
 * 标题栏: a back arrow on the left that closes the hosting activity, and the title (android:text)
 * in the centre.
 */
public class TitleView extends RelativeLayout {

    public TitleView(Context context) {
        // A bar made in code has no attributes, so its title stays empty, because the text is only
        // ever read from attrs.
        this(context, null);
    }

    public TitleView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ImageView backView = new ImageView(context);
        backView.setImageResource(R.drawable.icon_black_back);
        // 12dp per side converted to pixels; on a density-3 screen that is 36 px, which widens the
        // touch area around the icon without scaling the image.
        int padding = (int) (12 * density);
        backView.setPadding(padding, padding, padding, padding);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity can be finished; with any other context (for example a theme
                // wrapper) the tap does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backView, backParams);
        TextView titleText = new TextView(context);
        titleText.setTextColor(0xFF333333);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setGravity(Gravity.CENTER);
        if (attrs != null) {
            // Reads just the framework text attribute, so index 0 of the TypedArray matches the
            // one-entry array; recycle must follow to hand the array back.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            titleText.setText(a.getText(0));
            a.recycle();
        }
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centred on the whole bar rather than on the space right of the icon, so the title stays
        // in the middle whatever the icon's width.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);
    }
}
