/*
 * Draws a code-entry field as equal slots with underlines, one character per slot. onDraw replaces
 * the EditText's own text drawing. The slot count comes from android:maxLength, and a length
 * filter and number input enforce it. onSelectionChanged keeps the caret at the end, which keeps
 * each character in its slot and the highlight on the next empty slot.
 */
package com.telvavex.mkyd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Code input drawn as separate slots, one character above its own underline. It takes at most
 * android:maxLength characters (6 when unset), digits only; the slot to type next has a highlighted
 * underline.
 */
public class SeparatedEditText extends AppCompatEditText {

    private static final int DEFAULT_LENGTH = 6;
    private final int maxLength;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private final float spacing;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the android-namespace maxLength attribute is read. A value given through a style or
        // theme is not read here.
        maxLength = attrs == null ? DEFAULT_LENGTH
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", DEFAULT_LENGTH);
        // This replaces all existing input filters, so maxLength is the only one left.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        float density = getResources().getDisplayMetrics().density;
        // Both lengths scale with density: with density 2 the line is 2 px × 2 = 4 px and the gap
        // is 24 px.
        lineHeight = 2 * density;
        spacing = 12 * density;
        linePaint.setStrokeWidth(lineHeight);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Number of slots.
     */
    public int getMaxLength() {
        return maxLength;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the slots below are drawn.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The gaps come out of the width first. For example, a width of 300, 6 slots and a gap of
        // 24 give (300 - 24 × 5) / 6 = 30 per slot.
        float slotWidth = (width - spacing * (maxLength - 1)) / maxLength;
        CharSequence text = getText() == null ? "" : getText();
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the glyphs in the height that sits above the underline.
        float baseline = (getHeight() - lineHeight) / 2f - (fm.ascent + fm.descent) / 2f;
        // The stroke is centred on lineY, so half its width sits above the bottom edge.
        float lineY = getHeight() - lineHeight / 2f;
        for (int i = 0; i < maxLength; i++) {
            float left = getPaddingLeft() + i * (slotWidth + spacing);
            // The slot at index text.length() is the next to be typed. When every slot is full,
            // none of them is highlighted.
            linePaint.setColor(i == text.length() ? getCurrentTextColor() : 0xFFDDDDDD);
            canvas.drawLine(left, lineY, left + slotWidth, lineY, linePaint);
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), left + slotWidth / 2f, baseline, textPaint);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays at the end, so typing only appends and deleting only removes the
        // last character.
        int end = getText() == null ? 0 : getText().length();
        if (selStart != end || selEnd != end) {
            // setSelection calls this method again with the end position, and that second call
            // then reaches super.
            setSelection(end);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
