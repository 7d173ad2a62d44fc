// Stand-in for KProgressHUD's SpinView (com.kaopiz.kprogresshud), not served by Maven Central: a spinner that turns its
// image (or, with none, twelve drawn spokes) a step at a time while it is shown.
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SpinView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % 12;
            invalidate();
            if (running) {
                postDelayed(this, 83);
            }
        }
    };

    public SpinView(Context context) {
        this(context, null);
    }

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(step * 30, getWidth() / 2f, getHeight() / 2f);
        if (getDrawable() != null) {
            super.onDraw(canvas);
        } else {
            // Reached only when no image is set. This stub then draws twelve spokes that grow more
            // opaque around the circle, while the library's SpinView sets its own bundled spinner
            // image when it is created.
            float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
            paint.setStrokeWidth(r / 6);
            for (int i = 0; i < 12; i++) {
                paint.setAlpha(255 * (i + 1) / 12);
                canvas.drawLine(cx, cy - r / 2, cx, cy - r + r / 6, paint);
                canvas.rotate(30, cx, cy);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        removeCallbacks(tick);
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
