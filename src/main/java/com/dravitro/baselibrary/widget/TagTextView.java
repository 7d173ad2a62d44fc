/*
 * Builds a spannable with each non-blank tag followed by a space, then the content. A
 * ReplacementSpan draws each tag as a filled rounded box in TAG_COLOR, with white text at three
 * quarters of the line's text size. getSize and draw use the same width formula so the space
 * reserved and the box drawn agree.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * 标题前带若干小标签（如“顶”“精”）的TextView，标签为圆角色块白字
 */
public class TagTextView extends TextView {

    private static final int TAG_COLOR = Color.parseColor("#FC980C");

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param tags 为空时只显示内容
     */
    public void setContentAndTag(String content, List<String> tags) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                // Null or whitespace-only tags are skipped, so they leave no empty box and no
                // stray space.
                if (tag == null || tag.trim().isEmpty()) {
                    continue;
                }
                int start = builder.length();
                builder.append(tag);
                // One span per tag covers only its characters. The space appended after it stays
                // ordinary text that separates tags.
                builder.setSpan(new TagSpan(getResources().getDisplayMetrics().density), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
        }
        if (content != null) {
            builder.append(content);
        }
        setText(builder);
    }

    private static class TagSpan extends ReplacementSpan {
        private final float density;
        private final RectF rect = new RectF();

        TagSpan(float density) {
            this.density = density;
        }

        /**
         * Scaled from the line's paint. For example, 16px text gives 12px tag text.
         */
        private float tagTextSize(Paint paint) {
            return paint.getTextSize() * 0.75f;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The paint is shared with the surrounding text, so its size is restored after
            // measuring.
            float old = paint.getTextSize();
            paint.setTextSize(tagTextSize(paint));
            // The width is the tag text plus 4dp on each side. draw repeats this sum so the box
            // stays inside the reserved space.
            float width = paint.measureText(text, start, end) + 8 * density;
            paint.setTextSize(old);
            return (int) width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            float old = paint.getTextSize();
            int oldColor = paint.getColor();
            paint.setTextSize(tagTextSize(paint));
            float width = paint.measureText(text, start, end) + 8 * density;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            // Vertical middle of the surrounding line at baseline y; ascent is negative, so this
            // lies above y.
            float centerY = y + (paint.ascent() + paint.descent()) / 2;
            // The box height is the tag text height plus 1dp above and below.
            rect.set(x, centerY - textHeight / 2 - density, x + width, centerY + textHeight / 2 + density);
            paint.setColor(TAG_COLOR);
            canvas.drawRoundRect(rect, 2 * density, 2 * density, paint);
            paint.setColor(Color.WHITE);
            // The baseline is chosen so the smaller text is centered on centerY, starting after
            // the 4dp left inset.
            canvas.drawText(text, start, end, x + 4 * density, centerY - (fm.ascent + fm.descent) / 2, paint);
            // Restoring size and color keeps the text after the tag drawn as normal.
            paint.setTextSize(old);
            paint.setColor(oldColor);
        }
    }
}
