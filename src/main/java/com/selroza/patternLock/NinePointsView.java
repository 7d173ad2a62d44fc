/*
 * Draws a small passive 3×3 indicator: each cell is a filled dot when marked in selectedGrid and
 * an outline circle otherwise. The grid comes from setPattern or is cleared by clearPattern, and
 * both ask for a redraw; the view has no touch handling.
 */
package com.selroza.patternLock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.selroza.dns.R;

public class NinePointsView extends View {
    public Paint mCirclePaint;
    public int cellWidth;
    public int cellHeight;
    /**
     * Indexed [row][column]; setPattern stores the caller's array itself, so clearPattern also
     * clears that array.
     */
    public boolean[][] selectedGrid = new boolean[3][3];
    public Paint selectedPaint;
    public int radius = 10;

    public NinePointsView(Context context){
        this(context, null);
    }

    public NinePointsView(Context context,  @Nullable AttributeSet attributeSet){
        this(context, attributeSet, 0);
    }

    public NinePointsView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr){
        super(context, attributeSet, defStyleAttr);
        initResources(context);
    }

    private void initResources(Context context) {
        int normalColor = context.getResources().getColor(R.color.color_4F4F4F);
        int selectedColor = context.getResources().getColor(R.color.color_4682B4);

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);// 设置抗锯齿
        mCirclePaint.setStyle(Paint.Style.STROKE);// 设置画笔风格
        mCirclePaint.setStrokeWidth(2);// 设置画笔宽度
        mCirclePaint.setColor(normalColor);// 设置画笔颜色

        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);// 设置抗锯齿
        selectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);// 设置画笔风格
        selectedPaint.setColor(selectedColor);// 设置画笔颜色
    }

    /**
     * The array must be at least 3×3, because onDraw and clearPattern index rows and columns 0 to
     * 2.
     */
    public void setPattern(boolean[][] grid) {
        this.selectedGrid = grid;
        invalidate();
    }

    public void clearPattern() {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                selectedGrid[row][column] = false;
            }
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                canvas.save();
                // Selected cells use the fill-and-stroke paint in the selected color, and the
                // others use the thin stroke in the normal color.
                if (selectedGrid[row][column]) {
                    canvas.drawCircle(cellWidth * column + (cellWidth / 2), cellHeight * row + (cellHeight / 2), radius, selectedPaint);
                } else {
                    canvas.drawCircle(cellWidth * column + (cellWidth / 2), cellHeight * row + (cellHeight / 2), radius, mCirclePaint);
                }
                canvas.restore();
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cellWidth = w / 3;
        cellHeight = h / 3;
        // With w = 300: cellWidth 100 and radius 30, so the circle centers sit at 50, 150 and 250.
        radius = w / 10;
        Log.d("pattern_lock","little_w:"+w);
    }
}
