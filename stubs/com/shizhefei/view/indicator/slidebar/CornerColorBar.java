// Stand-in for shizhefei's CornerColorBar (com.shizhefei.view.indicator.slidebar), not served by Maven Central: a
// ColorBar with rounded ends, in the colour of the app's selected tab text.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

public class CornerColorBar extends ColorBar {
    private final RectF rect = new RectF();

    public CornerColorBar(Context context, int width, int height) {
        super(context, 0xFFE8553E, width, height);
    }

    @Override
    protected void drawBar(Canvas canvas, float left, float top, float right, float bottom) {
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
    }
}
