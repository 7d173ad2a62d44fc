/*
 * Base for clickable text spans drawn in one fixed color with no underline or shadow; subclasses
 * supply onClick.
 */
package com.telvavex.mkyd.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.utils.Utils;

/**
 * description:可点击词语
 */

public abstract class SpannableClickable  extends ClickableSpan implements View.OnClickListener {
    private int color;
    private int defaultColorRes = R.color.color_727272;

    public SpannableClickable() {
        // The no-argument form resolves the default color resource through the context that
        // Utils.getContext returns.
        color = Utils.getContext().getResources().getColor(defaultColorRes);
    }

    public SpannableClickable(int clickTextColor) {
        color = clickTextColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Runs after the base styling, so the color, the removed underline and the cleared shadow
        // override what ClickableSpan sets.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
