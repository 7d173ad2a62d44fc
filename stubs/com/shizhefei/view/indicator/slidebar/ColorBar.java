// Stand-in for shizhefei's ColorBar (com.shizhefei.view.indicator.slidebar), not served by Maven Central: a coloured bar
// drawn under the selected tab of an indicator.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0 means as wide as the tab. */
    protected final int width;
    protected final int height;

    public ColorBar(Context context, int color, int height) {
        this(context, color, 0, height);
    }

    public ColorBar(Context context, int color, int width, int height) {
        paint.setColor(color);
        this.width = width;
        this.height = height;
    }

    /** Draws the bar centred under the span left..right, at the bottom of a view of the given height. */
    public void draw(Canvas canvas, float left, float right, int viewHeight) {
        float w = width > 0 ? width : right - left;
        float center = (left + right) / 2;
        drawBar(canvas, center - w / 2, viewHeight - height, center + w / 2, viewHeight);
    }

    protected void drawBar(Canvas canvas, float left, float top, float right, float bottom) {
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
