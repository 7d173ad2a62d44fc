/*
 * Static helpers shared by the keyboard views to build rows and equally weighted key cells and to
 * convert dp to pixels.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the keys of the keyboard views: each key is a TextView whose tag is its value.
 */
final class KeyButtons {
    private KeyButtons() {
    }

    static int dp(Context context, float dp) {
        // Truncates the scaled float: 12 dp at density 2.75 gives 33 px, and 1.5 dp at density 1.5
        // gives 2.25, which becomes 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    static TextView key(Context context, LinearLayout row, String text, int heightDp, View.OnClickListener listener) {
        TextView key = new TextView(context);
        key.setText(text);
        // Tagging with the label lets callers relabel a key while onClick still reads the key's
        // value from the tag.
        key.setTag(text);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(0xFF333333);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        key.setBackgroundColor(Color.WHITE);
        key.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(context, heightDp), 1);
        // Integer division: at density 3.0, 1 dp is 3 px, so the gap is 3/2+1 = 2 px; at density
        // 1.0 it is 0+1 = 1, never 0.
        int gap = dp(context, 1) / 2 + 1;
        params.setMargins(gap, gap, gap, gap);
        row.addView(key, params);
        return key;
    }
}
