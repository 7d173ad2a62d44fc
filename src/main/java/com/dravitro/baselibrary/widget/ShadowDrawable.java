/*
 * Paints a solid rounded rectangle or circle with a blurred, offset shadow behind it.
 * setShadowDrawable builds one and sets it as a view's background. onBoundsChange then shrinks the
 * shape inside the bounds to leave room for the shadow. draw paints the shape twice: first with a
 * paint carrying the shadow layer, then plainly on top.
 */
package com.dravitro.baselibrary.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * 带阴影的纯色背景：圆角矩形或圆形，阴影可偏移
 */
public class ShadowDrawable extends Drawable {

    public static final int SHAPE_ROUND = 1;
    public static final int SHAPE_CIRCLE = 2;

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int shape;
    private final int shapeRadius;
    private final int shadowRadius;
    private final int offsetX;
    private final int offsetY;
    private final RectF rect = new RectF();

    /**
     * Private, so instances come only from setShadowDrawable. Both paints use bgColor; the shadow
     * paint also carries the blur radius, the offset and the shadow color.
     */
    private ShadowDrawable(int shape, int bgColor, int shadowColor, int shapeRadius, int shadowRadius, int offsetX, int offsetY) {
        this.shape = shape;
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        shadowPaint.setColor(bgColor);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        bgPaint.setColor(bgColor);
    }

    /**
     * 给view设置阴影背景。阴影需要软件绘制，所以会把view切到软件层。
     *
     * @param shape        {@link #SHAPE_ROUND} 圆角矩形，{@link #SHAPE_CIRCLE} 圆形
     * @param shapeRadius  圆角半径（圆形时不用）
     * @param shadowRadius 阴影扩散半径，背景四周各留出这么多给阴影
     */
    public static void setShadowDrawable(View view, int shape, int bgColor, int shadowColor, int shapeRadius, int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable(shape, bgColor, shadowColor, shapeRadius, shadowRadius, offsetX, offsetY);
        // Puts the view on a software layer so the paint's shadow layer gets drawn. All of the
        // view's own drawing is then rendered in software as well.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Insets the shape by shadowRadius on each side and moves it against the offset so the
        // offset shadow still fits. For example, bounds 0 to 100 wide, shadowRadius 10 and offsetX
        // 4 give left 6 and right 86. The shadow then spans 6 + 4 - 10 = 0 to 86 + 4 + 10 = 100.
        rect.set(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        // Any shape value other than SHAPE_CIRCLE draws a rounded rectangle. The circle's radius
        // is half the shorter side of the inset rect, centered in it.
        if (shape == SHAPE_CIRCLE) {
            float r = Math.min(rect.width(), rect.height()) / 2;
            canvas.drawCircle(rect.centerX(), rect.centerY(), r, shadowPaint);
            canvas.drawCircle(rect.centerX(), rect.centerY(), r, bgPaint);
        } else {
            canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shadowPaint);
            canvas.drawRoundRect(rect, shapeRadius, shapeRadius, bgPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha goes to both paints so the shape and its shadow fade together.
        shadowPaint.setAlpha(alpha);
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners and the shadow leave partly
        // transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
