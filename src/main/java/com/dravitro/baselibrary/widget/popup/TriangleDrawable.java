/*
 * Fills a single-colour triangle inside its bounds, with the base along one edge and the tip at
 * the midpoint of the opposite edge. The path is rebuilt from the current bounds on every draw, so
 * a resize needs no extra call. Alpha and colour filter go straight to the fill paint.
 */
package com.dravitro.baselibrary.widget.popup;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 弹窗上的小三角箭头，尖角朝向由 arrowDirection 决定，铺满所在view
 */
public class TriangleDrawable extends Drawable {

    /**
     * Direction codes. Any value other than BOTTOM, LEFT or RIGHT draws the TOP shape.
     */
    public static final int TOP = 12;
    public static final int BOTTOM = 13;
    public static final int LEFT = 14;
    public static final int RIGHT = 15;

    private final int arrowDirection;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleDrawable(int arrowDirection, int bgColor) {
        this.arrowDirection = arrowDirection;
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        path.reset();
        // Example: bounds 0,0,20,10 with TOP give the points (0,10), (20,10) and (10,0), so the
        // tip points up. BOTTOM mirrors this with its tip at (10,10).
        switch (arrowDirection) {
            case BOTTOM:
                path.moveTo(b.left, b.top);
                path.lineTo(b.right, b.top);
                path.lineTo(b.centerX(), b.bottom);
                break;
            case LEFT:
                path.moveTo(b.right, b.top);
                path.lineTo(b.right, b.bottom);
                path.lineTo(b.left, b.centerY());
                break;
            case RIGHT:
                path.moveTo(b.left, b.top);
                path.lineTo(b.left, b.bottom);
                path.lineTo(b.right, b.centerY());
                break;
            case TOP:
            default:
                path.moveTo(b.left, b.bottom);
                path.lineTo(b.right, b.bottom);
                path.lineTo(b.centerX(), b.top);
                break;
        }
        // Closing the path joins the tip back to the first corner, so the fill covers the whole
        // triangle.
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because everything outside the triangle is left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
