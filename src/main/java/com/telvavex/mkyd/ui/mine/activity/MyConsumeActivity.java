/*
 * Shows consumption records in two swipeable tabs, purchase records and reward records, opening on
 * the tab given by the caller. startActivity puts the tab index in the intent. initUI reads that
 * index, finds the pager, then builds the title bar and the pager in that order. setupPager joins
 * the indicator to the pager and fills the adapter's fragment and title lists in matching order.
 * It then registers screen tracking, sets the adapter, and finally selects the stored tab.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.MyIndicatorFragmentPagerAdapter;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.fragment.BuyRecordFragment;
import com.telvavex.mkyd.ui.mine.fragment.RewardRecordFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.fbreader.util.MKYDEventUtilsBySensor;

/**
 * 消费记录：购买记录和打赏记录
 */
public class MyConsumeActivity extends BaseActivity {


    private Indicator indicator;
    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private MyIndicatorFragmentPagerAdapter pagerAdapter;
    /**
     * Tab to open, read from the intent in initUI. It must be set before setupPager runs, because
     * setupPager selects this tab as its last step.
     */
    private int position;
    private TitleBarLayout titleBar;

    /**
     * position picks the opening tab: 0 for purchase records, 1 for reward records.
     */
    public static void startActivity(Activity activity, int position) {
        Intent intent = new Intent(activity, MyConsumeActivity.class);
        // This key must match the one initUI reads. If the two differ, the screen always opens on
        // tab 0.
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_consume;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // A missing extra falls back to the first tab.
        position = getIntent().getIntExtra("position", 0);
        // The pager must be found before setupPager, which wraps it in an IndicatorViewPager.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupTitleBar();
        setupPager();
    }

    private void setupPager(){
        indicator = (Indicator) findViewById(R.id.indicator);
        // Tab titles fade between the main tone and color_333 as the pages change.
        indicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.color_main_tone),
                        getResources().getColor(R.color.color_333)));
        // Draws a bar 65 dp wide and 2 dp high in the main tone under the selected tab.
        indicator.setScrollBar(new ColorBar(this, getResources().getColor(R.color.color_main_tone),
                SizeUtils.dp2px(65), SizeUtils.dp2px(2)));

        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);

        pagerAdapter = new MyIndicatorFragmentPagerAdapter(this ,getSupportFragmentManager(), "1");

        // Tab indices follow this add order, which callers rely on when passing position.
        pagerAdapter.getFragments().add(BuyRecordFragment.newInstance(null));
        pagerAdapter.getFragments().add(RewardRecordFragment.newInstance());
        pagerAdapter.getTitle().add(0, "购买记录");
        pagerAdapter.getTitle().add(1, "打赏记录");

        // On each tab change, the new tab's title is sent as the viewed screen name.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Switching to tab 1, for example, reports "打赏记录" with "MyConsumeActivity" as the
                // source. An index with no title would throw here, because get is called on the
                // title list.
                MKYDEventUtilsBySensor.trackViewScreen(pagerAdapter.getTitle().get(currentItem), getActivity().getClass().getSimpleName());
            }
        });
        indicatorViewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, because a ViewPager ignores setCurrentItem while it has no
        // adapter. Passing false jumps there without the swipe animation.
        indicatorViewPager.setCurrentItem(position, false);
    }

    private void setupTitleBar() {
        titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
        titleBar.setTitle("消费记录");
        titleBar.setTitleSize(17f);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        // The back arrow closes this screen with finish().
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
