// Stand-in for the lbanners carousel (com.shizhefei.lbanners.LMBanners), not served by Maven Central: pages through the
// views its adapter builds for a list of items, endlessly and (while its timer runs) on its own, with a row of dots.
package com.shizhefei.lbanners;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.shizhefei.lbanners.adapter.LBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class LMBanners<T> extends FrameLayout {
    private static final int LOOPS = 1000;
    private static final long INTERVAL = 3000;

    public interface OnPagerChangeListener {
        void onPageSelected(int position);
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<T> items = new ArrayList<>();
    private LBaseAdapter<T> adapter;
    private OnPagerChangeListener pagerChangeListener;
    private boolean autoPlay;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public LMBanners(Context context) {
        this(context, null);
    }

    public LMBanners(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (items.isEmpty()) {
                    return;
                }
                int real = position % items.size();
                selectDot(real);
                if (pagerChangeListener != null) {
                    pagerChangeListener.onPageSelected(real);
                }
            }
        });
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(LBaseAdapter<T> adapter, List<T> list) {
        this.adapter = adapter;
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        indicator.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size() > 1 ? items.size() * LOOPS : items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int real = position % items.size();
                View v = LMBanners.this.adapter.getView(LMBanners.this, getContext(), real, items.get(real));
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        resetIndicator();
    }

    /** Goes back to the first page and its dot. */
    public void resetIndicator() {
        if (items.isEmpty()) {
            return;
        }
        pager.setCurrentItem(items.size() > 1 ? items.size() * (LOOPS / 2) : 0, false);
        selectDot(0);
    }

    private void selectDot(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    public void showIndicatorLayout() {
        indicator.setVisibility(VISIBLE);
    }

    public void hideIndicatorLayout() {
        indicator.setVisibility(GONE);
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    /** Starts turning the pages every 3 seconds. */
    public void startImageTimerTask() {
        stopImageTimerTask();
        autoPlay = true;
        postDelayed(next, INTERVAL);
    }

    public void stopImageTimerTask() {
        autoPlay = false;
        removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The timer waits while a finger is on the banner.
        if (autoPlay) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                removeCallbacks(next);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(next);
                postDelayed(next, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        }
    }
}
