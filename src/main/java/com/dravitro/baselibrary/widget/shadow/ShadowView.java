/*
 * Draws one rounded rectangle filled with the background color and carrying a drop shadow. The
 * rectangle is inset on every side by the shadow radius so the blur stays inside the view's
 * bounds, and card content is laid over it. Colors and radii come from the sv_* styleable
 * attributes, and the radius defaults are dp values scaled by display density.
 */
package com.dravitro.baselibrary.widget.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dravitro.baselibrary.R;

/**
 * 卡片后面的阴影层：在内缩阴影半径的区域画一个带阴影的圆角矩形，卡片内容叠在它上面
 */
public class ShadowView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float cornerRadius;
    private final float shadowRadius;
    private final int bgColor;

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowView);
        int shadowColor = a.getColor(R.styleable.ShadowView_sv_shadowColor, Color.parseColor("#1F000000"));
        bgColor = a.getColor(R.styleable.ShadowView_sv_bgColor, Color.WHITE);
        cornerRadius = a.getDimension(R.styleable.ShadowView_sv_cornerRadius, 5 * density);
        shadowRadius = a.getDimension(R.styleable.ShadowView_sv_shadowRadius, 6 * density);
        a.recycle();
        // Before API 28, shadow layers on non-text drawing are drawn only in software rendering,
        // so the view uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(bgColor);
        setShadowColor(shadowColor);
    }

    public void setShadowColor(int shadowColor) {
        // The shadow blurs by shadowRadius and drops by a third of it: 6dp at density 2 gives a
        // 12px blur offset 4px downward.
        paint.setShadowLayer(shadowRadius, 0, shadowRadius / 3, shadowColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 12px radius in a 200x100 view gives a rect from (12,12) to (188,88).
        rect.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
