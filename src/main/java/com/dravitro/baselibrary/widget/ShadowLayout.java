/*
 * Draws a filled rounded rectangle with a soft shadow behind the children of a FrameLayout. The
 * constructor reads corner radius, shadow radius and offsets from XML attributes, sets up one
 * Paint with the fill color and shadow layer, and pads all four sides so the shadow fits inside
 * the view's bounds. onDraw fills the padded area with that paint before the children draw. reDraw
 * changes only the shadow color on the same paint.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.dravitro.baselibrary.R;

/**
 * 在子view四周画一圈柔和阴影的FrameLayout。四周自动留出阴影半径的内边距，子view画在阴影之上。
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float cornerRadius;
    private final float shadowRadius;
    private final float dx;
    private final float dy;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        int shadowColor = a.getColor(R.styleable.ShadowLayout_sl_shadowColor, Color.parseColor("#1F000000"));
        int bgColor = a.getColor(R.styleable.ShadowLayout_sl_bgColor, Color.WHITE);
        cornerRadius = a.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, 5 * density);
        shadowRadius = a.getDimension(R.styleable.ShadowLayout_sl_shadowRadius, 5 * density);
        dx = a.getDimension(R.styleable.ShadowLayout_sl_dx, 0);
        dy = a.getDimension(R.styleable.ShadowLayout_sl_dy, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        a.recycle();
        shadowPaint.setColor(bgColor);
        shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        // Forces software drawing for this view so the shadow layer on the rounded rectangle is
        // rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // FrameLayout skips onDraw by default, and without this the rectangle and shadow would
        // never appear.
        setWillNotDraw(false);
        // The padding covers the blur plus the larger offset. For example, radius 5px with dx 0
        // and dy 3px gives 8px on every side.
        int pad = (int) (shadowRadius + Math.max(Math.abs(dx), Math.abs(dy)));
        setPadding(pad, pad, pad, pad);
    }

    /**
     * 换一种阴影颜色重画（透明色即不显示阴影）
     */
    public void reDraw(int shadowColor) {
        shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is the padded content area, so the shadow spreads into the padding around
        // it.
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        super.onDraw(canvas);
    }
}
