/*
 * Draws a span of text either as a rounded solid-colour tag with horizontal padding or, when not
 * boxed, as a fixed-width rounded badge with a vertical two-colour gradient behind centred text.
 * getSize and draw both measure the text through createTextPaint, so the width reserved for the
 * span and the text drawn in it use the same optional size override. getSize picks the reserved
 * width from the boxed flag, and draw makes the same choice to paint the matching shape.
 */
package com.dravitro.baselibrary.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    /**
     * 字体大小
     */
    private int textSize = -1;
    /**
     * 水平方向padding
     */
    private int horizontalPadding;
    /**
     * 背景圆角半径
     */
    private int cornerRadius;
    /**
     * 字的颜色
     */
    private int textColor;
    /**
     * 背景色
     */
    private int backgroundColor;
    /**
     * 是否带框框
     */
    private boolean boxed = true;

    /**
     * @param textSize        文字大小(像素)
     * @param horizontalPadding 水平padding
     * @param cornerRadius      圆角半径
     * @param textColor         文字颜色
     * @param backgroundColor   背景颜色
     * @param boxed             是否带框框
     */
    public RoundBackgroundColorSpan(int textSize, int horizontalPadding, int cornerRadius, int textColor,
                                    int backgroundColor, boolean boxed) {
        this.textSize = textSize;
        this.horizontalPadding = horizontalPadding;
        this.cornerRadius = cornerRadius;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.boxed = boxed;
    }

    public RoundBackgroundColorSpan(int textSize, int horizontalPadding, int cornerRadius, int textColor,
                                    int backgroundColor) {
        // Defaults to the boxed, solid-colour style.
        this(textSize, horizontalPadding, cornerRadius, textColor, backgroundColor, true);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        TextPaint mPaint = createTextPaint(paint);
        // Boxed width is the text width plus padding on both sides, e.g. 40 px of text with 6 px
        // padding reserves 52 px; the unboxed badge always reserves 34 dp whatever the text, 4 dp
        // more than the 30 dp shape that draw paints.
        if (boxed) {
            return (int) mPaint.measureText(text, start, end) + horizontalPadding * 2;
        }
        return DensityUtil.dp2px(34);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        TextPaint mPaint = createTextPaint(paint);
        int measureText = (int) mPaint.measureText(text, start, end);
        if (boxed) {
            RectF rect = new RectF();
            rect.top = top;
            // The rectangle runs from x + padding to x + padding + textWidth + padding and stops
            // 16 px above the line bottom; with padding 6 and text 40 it spans x+6 to x+52.
            rect.bottom = bottom - 16;
            rect.left = (int) (horizontalPadding + x);
            rect.right = rect.left + measureText + horizontalPadding;
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

            mPaint.setColor(textColor);
            Paint.FontMetrics fonMetrics = mPaint.getFontMetrics();
            // Horizontal offset is half the rectangle's spare width plus the padding, x+9 in that
            // example, so the text covers x+9 to x+49; the baseline is shifted so the midpoint of
            // ascent and descent lands on the midpoint of top and bottom - 20.
            canvas.drawText(text, start, end, x
                            + ((int) ((rect.right - rect.left - measureText) / 2f) + horizontalPadding)
                    , y - (int) ((y + fonMetrics.ascent + y + fonMetrics.descent) / 2 - (top + bottom - 20) / 2),
                    mPaint);
        } else {
            Paint.FontMetrics fm = paint.getFontMetrics();
            RectF rectF = new RectF();
            // Height comes from the incoming paint's line metrics, inset 2 px at top and bottom,
            // and the width is a fixed 30 dp starting at x.
            rectF.top = top + 2;
            rectF.bottom = top + fm.bottom - fm.top - 2;
            rectF.left = (int) x;
            rectF.right = rectF.left + DensityUtil.dp2px(30);

            //设置渐变效果
            paint.setShader(new LinearGradient(0, 0, 0, rectF.bottom, Color.parseColor("#FFED70"),
                    Color.parseColor("#FCB30C"), Shader.TileMode.CLAMP));

            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            mPaint.setColor(textColor);
            Paint.FontMetrics fonMetrics = mPaint.getFontMetrics();
            // The text is centred across the 30 dp width, and its vertical midpoint is placed at
            // top plus half the line height.
            canvas.drawText(text, start, end, x + (int) ((rectF.right - rectF.left - measureText) / 2f)
                    , y - (int) ((y + fonMetrics.ascent + y + fonMetrics.descent) / 2 - (top + (fm.bottom - fm.top) / 2)), mPaint);
        }
    }

    private TextPaint createTextPaint(Paint paint) {
        // Works on a new TextPaint built from the host paint, so applying the size override here
        // leaves the host paint's own size unchanged.
        TextPaint mPaint = new TextPaint(paint);
        if (textSize != -1) {
            mPaint.setTextSize(textSize);
        }
        return mPaint;
    }
}
