// Stand-in for the parallax pager's SlidingTabLayout (com.shizhefei.parallaxviewpager.slidingTab), not served by Maven
// Central: a row of tabs titled from the pager adapter, with an underline that follows the pager; a tab click selects
// its page.
package com.shizhefei.parallaxviewpager.slidingTab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final Paint paint = new Paint();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int position;
    private float offset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawUnderline(canvas);
            }
        };
        strip.setWillNotDraw(false);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        paint.setColor(Color.parseColor("#E8553E"));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        position = pager.getCurrentItem();
        select(position);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int p, float positionOffset, int positionOffsetPixels) {
                position = p;
                offset = positionOffset;
                strip.invalidate();
                if (listener != null) {
                    listener.onPageScrolled(p, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int p) {
                select(p);
                if (listener != null) {
                    listener.onPageSelected(p);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private void select(int selected) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == selected);
            ((TextView) strip.getChildAt(i)).setTextColor(i == selected ? paint.getColor() : Color.DKGRAY);
        }
        if (selected < strip.getChildCount()) {
            View tab = strip.getChildAt(selected);
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        strip.invalidate();
    }

    private void drawUnderline(Canvas canvas) {
        if (position >= strip.getChildCount()) {
            return;
        }
        View tab = strip.getChildAt(position);
        float left = tab.getLeft(), right = tab.getRight();
        if (offset > 0 && position + 1 < strip.getChildCount()) {
            View nextTab = strip.getChildAt(position + 1);
            left += (nextTab.getLeft() - left) * offset;
            right += (nextTab.getRight() - right) * offset;
        }
        float h = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, strip.getHeight() - h, right, strip.getHeight(), paint);
    }
}
