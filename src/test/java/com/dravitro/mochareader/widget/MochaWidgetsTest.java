/*
 * Exercises two custom views at fixed sizes under Robolectric. DoubleSlideSeekBar is driven by
 * synthetic touches and read through its range listener. FixWidthTagFlowLayout is filled by
 * DeskMateSortFlTagAdapter and checked for equal cell widths and row breaks. Each view is measured
 * and laid out explicitly before use, because touch positions and child bounds depend on real
 * sizes.
 */
package com.dravitro.mochareader.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravitro.mochareader.adapter.read.DeskMateSortFlTagAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MochaWidgetsTest {

    /**
     * Sends one event at horizontal position x and at the view's vertical middle. The event comes
     * from MotionEvent's pool through obtain, so it is recycled once dispatch returns.
     */
    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void ageRangeThumbsStayInRangeAndNeverCross() {
        Context context = RuntimeEnvironment.getApplication();
        DoubleSlideSeekBar bar = new DoubleSlideSeekBar(context);
        // The bar gets a parent, is measured exactly 1000 px wide with unconstrained height, and
        // is laid out to that size, so touch x values map onto a 1000 px wide view.
        new FrameLayout(context).addView(bar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        // Holds the last values passed to onRange: index 0 is the lower bound, index 1 the upper.
        final int[] range = new int[2];
        bar.setOnRangeListener(new DoubleSlideSeekBar.onRangeListener() {
            @Override
            public void onRange(int from, int to) {
                range[0] = from;
                range[1] = to;
            }
        });
        // The right thumb is pulled in to the middle of the track.
        touch(bar, MotionEvent.ACTION_DOWN, 1000);
        touch(bar, MotionEvent.ACTION_MOVE, 500);
        touch(bar, MotionEvent.ACTION_UP, 500);
        // The left thumb has not been touched, so 16 is the value it reports; 38 is the right
        // thumb's value at mid-track.
        assertEquals(16, range[0]);
        assertEquals(38, range[1]);
        // The left thumb dragged far past it stops on it; the right one does not move.
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        // The move to x 2000 goes past both the right thumb and the view's edge. The left thumb
        // must stop at the right thumb's value of 38, and that value stays where it was.
        touch(bar, MotionEvent.ACTION_MOVE, 2000);
        touch(bar, MotionEvent.ACTION_UP, 2000);
        assertEquals(38, range[0]);
        assertEquals(38, range[1]);
    }

    @Test
    public void tagsGetFourEqualCellsPerRow() {
        Context context = RuntimeEnvironment.getApplication();
        FixWidthTagFlowLayout layout = new FixWidthTagFlowLayout(context);
        // The labels differ widely in length, and the fourth is much longer than the rest, so
        // equal widths show that the cells are fixed and not sized to their text.
        layout.setAdapter(new DeskMateSortFlTagAdapter(new String[]{"All", "男生", "女生", "一个很长很长的标签", "五"},
                LayoutInflater.from(context)));
        // At 800 px with four cells per row, each cell takes 200 px, counted as the child's
        // measured width plus its left and right margins.
        layout.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 800, layout.getMeasuredHeight());
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            assertEquals(200, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        // Four cells fill the first row, the fifth tag starts the second.
        assertEquals(layout.getChildAt(0).getTop(), layout.getChildAt(3).getTop());
        // Child 4 sharing child 0's left edge shows that it wrapped to the start of a second row.
        assertEquals(layout.getChildAt(0).getLeft(), layout.getChildAt(4).getLeft());
    }
}
