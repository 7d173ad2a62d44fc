/*
 * Fills the view with a rectangle whose bottom edge bows downward in a curve. It is painted in one
 * color, which setArcBgColor can change at runtime.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 书城顶部背景：矩形底边向下凸出一段弧形，颜色跟随当前页的主色
 */
public class ArcView extends View {

    /**
     * 弧形凸出的高度（dp）
     */
    private static final int ARC_HEIGHT = 30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int arcHeight;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ARC_HEIGHT, getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    /**
     * @param color "#RRGGBB" 或 "#AARRGGBB"，无法解析时保持原色
     */
    public void setArcBgColor(String color) {
        // Empty or unparseable input returns before invalidate, so the previous color keeps being
        // drawn.
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            paint.setColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            return;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Height of the straight sides. When the view is shorter than the arc height this is 0,
        // and the whole height becomes the curve.
        int straight = Math.max(0, h - arcHeight);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        // A quadratic curve's middle lies halfway toward its control point. With h 200 px and
        // arcHeight 90 px, straight is 110 and the control y is 290, so the lowest point is (110 +
        // 2 * 290 + 110) / 4 = 200, the bottom edge.
        path.lineTo(w, straight);
        // 二次贝塞尔的控制点在底边下方 arcHeight 处，使弧顶正好落在视图底边
        path.quadTo(w / 2f, straight + 2 * (h - straight), 0, straight);
        path.close();
        canvas.drawPath(path, paint);
    }
}
