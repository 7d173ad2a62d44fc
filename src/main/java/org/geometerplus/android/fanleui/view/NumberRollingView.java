/*
 * Counts a text view up from zero to the number at the start of its text, keeping the rest of the
 * text fixed. The view holds one ValueAnimator, which is cancelled when new content arrives and
 * when the view leaves the window.
 */
package org.geometerplus.android.fanleui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Shows a text whose leading number counts up from 0 to its value, e.g. "120书豆" rolls
 * 0, 1, ... 120 followed by "书豆". A text without a leading number is shown as it is.
 */
public class NumberRollingView extends AppCompatTextView {
    private static final long DURATION = 1000;
    private ValueAnimator animator;

    public NumberRollingView(Context context) {
        super(context);
    }

    public NumberRollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberRollingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String content) {
        if (animator != null) {
            animator.cancel();
        }
        String text = content == null ? "" : content;
        int end = 0;
        // At most nine leading digits are read so the value always fits an int; for example
        // "1234567890x" counts up to 123456789 and keeps "0x" as the suffix.
        while (end < text.length() && end < 9 && Character.isDigit(text.charAt(end))) {
            end++;
        }
        if (end == 0) {
            setText(text);
            return;
        }
        final int target = Integer.parseInt(text.substring(0, end));
        final String suffix = text.substring(end);
        animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(animation.getAnimatedValue() + suffix);
            }
        });
        // The first frame is set at once so the old text does not stay visible until the
        // animator's first update.
        setText("0" + suffix);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
