/*
 * Tracks one press at a time in two fields: on ACTION_DOWN it finds the clickable span under the
 * finger, highlights it with a BackgroundColorSpan and selects its text, or tints the whole view
 * if no span was hit. On UP or CANCEL it fires the span only if the finger lifted over that same
 * span, then removes the highlight, clears the selection and resets the background. Other actions
 * fall through to BaseMovementMethod.
 */
package com.telvavex.mkyd.spannable;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement for comment texts: the pressed clickable span gets a background colour until the
 * finger lifts, and a tap on it calls its onClick.
 */
public class CircleMovementMethod extends BaseMovementMethod {

    private final int clickableSpanBgClr;
    private final int clickableTextBgClr;
    /**
     * Span hit by the last ACTION_DOWN; null when the press started outside any span.
     */
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan bgSpan;

    /**
     * @param clickableSpanBgClr background behind a pressed name
     * @param clickableTextBgClr background behind the whole text while it is pressed outside a name
     */
    public CircleMovementMethod(int clickableSpanBgClr, int clickableTextBgClr) {
        this.clickableSpanBgClr = clickableSpanBgClr;
        this.clickableTextBgClr = clickableTextBgClr;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ClickableSpan[] spans = spansAt(widget, buffer, event);
            if (spans.length > 0) {
                // When several spans cover the offset, the first one returned is used.
                pressedSpan = spans[0];
                bgSpan = new BackgroundColorSpan(clickableSpanBgClr);
                buffer.setSpan(bgSpan, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            } else {
                pressedSpan = null;
                widget.setBackgroundColor(clickableTextBgClr);
            }
            // Returning true for every down claims the gesture, so the later UP or CANCEL reaches
            // this method.
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (pressedSpan != null && action == MotionEvent.ACTION_UP) {
                ClickableSpan[] spans = spansAt(widget, buffer, event);
                // Identity check: sliding onto a different link before lifting clicks nothing.
                if (spans.length > 0 && spans[0] == pressedSpan) {
                    pressedSpan.onClick(widget);
                }
            }
            if (bgSpan != null) {
                buffer.removeSpan(bgSpan);
                bgSpan = null;
            }
            pressedSpan = null;
            // The background is set to transparent, not restored to whatever the view had before.
            widget.setBackgroundResource(android.R.color.transparent);
            Selection.removeSelection(buffer);
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private ClickableSpan[] spansAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Touch coordinates are moved into layout space by taking off padding and adding scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return new ClickableSpan[0];
        }
        int line = layout.getLineForVertical(y);
        // getOffsetForHorizontal picks the nearest character offset, so a tap beside a line's text
        // still maps to an offset on that line.
        int off = layout.getOffsetForHorizontal(line, x);
        return buffer.getSpans(off, off, ClickableSpan.class);
    }
}
