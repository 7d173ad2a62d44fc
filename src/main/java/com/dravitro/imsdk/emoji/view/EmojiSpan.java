/*
 * Replaces a run of text with one drawable. getSize reserves spanSize pixels of width but keeps
 * the line's own font metrics. draw loads the drawable once and paints it centred horizontally in
 * that width and vertically on the text line. For example, with emojiSize 40 and spanSize 60 the
 * image starts 10 pixels to the right of x.
 */
package com.dravitro.imsdk.emoji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.DynamicDrawableSpan;

/**
 * Draws one emoji image in place of its characters: the image is emojiSize square, the span takes
 * spanSize in width (emojiSize when not given) and the image sits centred on the text line.
 */
public class EmojiSpan extends DynamicDrawableSpan {
    private final Context context;
    private final int resourceId;
    private final int emojiSize;
    private final int spanSize;
    private final int textSize;
    private Drawable drawable;

    public EmojiSpan(Context context, int resourceId, int emojiSize, int spanSize, int textSize) {
        // draw below positions the image itself, so this alignment does not decide where it
        // appears.
        super(ALIGN_BASELINE);
        this.context = context;
        this.resourceId = resourceId;
        this.emojiSize = emojiSize;
        // A zero or negative spanSize falls back to emojiSize, so the reserved width matches the
        // image.
        this.spanSize = spanSize > 0 ? spanSize : emojiSize;
        this.textSize = textSize;
    }

    @Override
    public Drawable getDrawable() {
        // Loaded once and cached. The bounds are set here because draw relies on the drawable
        // sitting at 0,0 with sides of emojiSize.
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, resourceId);
            drawable.setBounds(0, 0, emojiSize, emojiSize);
        }
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Copying the paint's own metrics keeps the line as tall as plain text, so a large emoji
        // does not push lines apart. When fm is null, only the width is returned.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return spanSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // ascent is negative. With baseline y, ascent -30 and descent 8, the centre is y - 11,
        // since integer division truncates toward zero. For emojiSize 40, the image top then sits
        // 20 above that.
        int lineCentre = y + (fm.descent + fm.ascent) / 2;
        canvas.translate(x + (spanSize - emojiSize) / 2f, lineCentre - emojiSize / 2f);
        d.draw(canvas);
        canvas.restore();
    }
}
