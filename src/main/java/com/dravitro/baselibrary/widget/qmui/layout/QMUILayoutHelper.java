/*
 * Shared drawing helper for the QMUI layouts, configured once from the QMUILayout attributes. The
 * owner must forward onSizeChanged so the clip path matches its size. It must also wrap its draw
 * in clip() and then drawBorder(), in that order, so children are clipped to the rounded rectangle
 * and the border is painted over them without the clip.
 */
package com.dravitro.baselibrary.widget.qmui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dravitro.baselibrary.R;

/**
 * QMUI 系列布局共用：按 qmui_radius 把内容裁成圆角，按 qmui_borderWidth/qmui_borderColor 描边，
 * qmui_shadowElevation 设置阴影高度（系统阴影沿圆角轮廓）
 */
class QMUILayoutHelper {

    private final View owner;
    private final float radius;
    private final float borderWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    QMUILayoutHelper(Context context, AttributeSet attrs, View owner) {
        this.owner = owner;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUILayout);
        radius = a.getDimension(R.styleable.QMUILayout_qmui_radius, 0);
        borderWidth = a.getDimension(R.styleable.QMUILayout_qmui_borderWidth, 0);
        // The default border colour is a translucent black.
        borderPaint.setColor(a.getColor(R.styleable.QMUILayout_qmui_borderColor, 0x1A000000));
        float elevation = a.getDimension(R.styleable.QMUILayout_qmui_shadowElevation, 0);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        // Without this, a ViewGroup may skip draw() and call dispatchDraw directly, which would
        // bypass both the clip and the border.
        owner.setWillNotDraw(false);
        if (elevation > 0) {
            owner.setElevation(elevation);
            owner.setOutlineProvider(new android.view.ViewOutlineProvider() {
                @Override
                public void getOutline(View view, android.graphics.Outline outline) {
                    // The outline uses the same radius, so the elevation shadow follows the
                    // clipped shape.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
        }
    }

    void onSizeChanged(int w, int h) {
        rect.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    /**
     * 在绘制子view前调用，返回 canvas.save() 的值
     */
    int clip(Canvas canvas) {
        // Saves even when there is no radius, so drawBorder can always restore to the returned
        // count.
        int save = canvas.save();
        if (radius > 0) {
            canvas.clipPath(clipPath);
        }
        return save;
    }

    void drawBorder(Canvas canvas, int save) {
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            // A stroke straddles its path, so insetting by half the width keeps it inside the
            // view. For example, a 4px border on a 100px view runs from 2 to 98.
            float half = borderWidth / 2;
            rect.set(half, half, owner.getWidth() - half, owner.getHeight() - half);
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
    }
}
