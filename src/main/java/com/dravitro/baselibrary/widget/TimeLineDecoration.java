/*
 * Draws a vertical timeline in a RecyclerView's left gutter. getItemOffsets reserves the gutter
 * and a gap above and below every item, and onDraw uses the same margins to put a dot beside each
 * attached child and a line from that dot down to where the next child's dot begins.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * @类描述：时间轴的Decoration
 */
public class TimeLineDecoration extends RecyclerView.ItemDecoration {
    private Paint linePaint;
    private Paint dotPaint;
    private int dotRadius;
    private int leftMargin;
    private int topMargin;
    private int bottomMargin;

    public TimeLineDecoration(Context context) {
        super();
        linePaint = new Paint();
        linePaint.setStrokeWidth(DensityUtil.dp2px(2));
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#80FF7533"));

        dotPaint = new Paint();
        dotPaint.setColor(Color.parseColor("#FF7533"));
        dotPaint.setAntiAlias(true);

        leftMargin = DensityUtil.dp2px(40);
        topMargin = DensityUtil.dp2px(20);
        bottomMargin = DensityUtil.dp2px(20);
        dotRadius = DensityUtil.dp2px(5);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves 40 dp on the left for the timeline and 20 dp above and below each item.
        outRect.set(leftMargin, topMargin, 0, bottomMargin);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            float x = view.getLeft() - leftMargin / 3;//这里要往回移动一点，不然掉见中点
            // The dot centre is two radii below the item's top, so the dot's top edge sits one
            // radius below it.
            float centerY = view.getTop() + dotRadius * 2;

            //绘制中心点
            c.drawCircle(x, centerY, dotRadius, dotPaint);
            float startY = view.getTop() - topMargin;
            float endY = centerY - dotRadius;
            float startEnY = centerY + dotRadius;
            // Ends exactly at the next dot: the next child's top is this bottom plus bottomMargin
            // and topMargin, and its dot's top edge is one radius lower, which is this sum.
            float endEnY = view.getBottom() + topMargin + dotRadius + bottomMargin;
            // Only the last currently attached child is skipped, which need not be the adapter's
            // last item.
            if (i != count - 1) {//除了最后一项，都画线
                c.drawLine(x, startEnY, x, endEnY, linePaint);
            }
        }
    }
}
