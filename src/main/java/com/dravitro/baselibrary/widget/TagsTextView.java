/*
 * Puts a single tag in front of content. The tag characters are covered by a ReplacementSpan that
 * draws an optional drawable background sized to the tag, then the tag text in its own color and
 * size, followed by a space and the content. The setters only store style values.
 * setSingleTagAndContent copies them into the span when it builds the text, so they must be called
 * before it.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 内容前带一个标签的TextView，标签的背景、文字颜色和字号可设置
 */
public class TagsTextView extends TextView {

    private int tagTextColor = Color.WHITE;
    private float tagTextSize;
    private int tagsBackgroundRes;

    public TagsTextView(Context context) {
        this(context, null);
    }

    public TagsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default tag size is 10sp in pixels; setTagTextSize converts the same way.
        tagTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
    }

    /**
     * @param size 单位 sp
     */
    public void setTagTextSize(int size) {
        tagTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    /**
     * @param color 形如 "#ffffff"
     */
    public void setTagTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        tagTextColor = Color.parseColor(color);
    }

    public void setTagsBackgroundStyle(int drawableRes) {
        // 0 means no background drawable is drawn.
        tagsBackgroundRes = drawableRes;
    }

    public void setSingleTagAndContent(String tag, String content) {
        // tag must be non-null, since its length also sets the span end.
        SpannableStringBuilder builder = new SpannableStringBuilder(tag);
        Drawable background = tagsBackgroundRes != 0 ? ContextCompat.getDrawable(getContext(), tagsBackgroundRes) : null;
        // Style values are captured in the span now, so later setter calls leave text already set
        // unchanged.
        builder.setSpan(new TagSpan(background, tagTextColor, tagTextSize, getResources().getDisplayMetrics().density),
                0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        if (content != null) {
            builder.append(content);
        }
        setText(builder);
    }

    private static class TagSpan extends ReplacementSpan {
        private final Drawable background;
        private final int textColor;
        private final float textSize;
        private final float padding;

        TagSpan(Drawable background, int textColor, float textSize, float density) {
            this.background = background;
            this.textColor = textColor;
            this.textSize = textSize;
            // 4dp in pixels, used on both sides of the text and, divided by four, above and below
            // it.
            this.padding = 4 * density;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // A copy of the line's paint, so changing its size does not alter the surrounding
            // text.
            Paint tagPaint = new Paint(paint);
            tagPaint.setTextSize(textSize);
            // Measured tag text plus padding on both sides; draw uses the same sum so layout and
            // drawing match.
            return (int) (tagPaint.measureText(text, start, end) + padding * 2);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint tagPaint = new Paint(paint);
            tagPaint.setTextSize(textSize);
            tagPaint.setColor(textColor);
            float width = tagPaint.measureText(text, start, end) + padding * 2;
            Paint.FontMetrics fm = tagPaint.getFontMetrics();
            // Centered on the surrounding line using the outer paint's metrics, not the tag
            // paint's.
            float centerY = y + (paint.ascent() + paint.descent()) / 2;
            // Half of the background height. At density 3 the padding is 12px, so 3px is added
            // above and below the text height.
            float half = (fm.descent - fm.ascent) / 2 + padding / 4;
            if (background != null) {
                // Bounds are truncated to whole pixels and set on every draw.
                background.setBounds((int) x, (int) (centerY - half), (int) (x + width), (int) (centerY + half));
                background.draw(canvas);
            }
            // The baseline centers the tag text on centerY, inset by the padding from the left
            // edge.
            canvas.drawText(text, start, end, x + padding, centerY - (fm.ascent + fm.descent) / 2, tagPaint);
        }
    }
}
