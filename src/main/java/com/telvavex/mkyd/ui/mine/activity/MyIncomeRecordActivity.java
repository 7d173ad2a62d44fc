/*
 * Shows income records in three tabs, each an IncomeRecordFragment built with its own type number,
 * under a white title bar whose back arrow closes the screen. Callers open it through
 * startActivity, which stores the wanted tab index in the "tab" extra. initUI builds the title bar
 * first, then the indicator, and the indicator code reads that extra last, once the adapter is
 * attached. Each page switch is reported to MKYDEventUtilsBySensor with the tab title and the
 * class name.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.MyIndicatorFragmentPagerAdapter;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.fragment.IncomeRecordFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.fbreader.util.MKYDEventUtilsBySensor;

public class MyIncomeRecordActivity extends BaseActivity {

    /**
     * indicator and viewPager are read in initIndicator without a null check, so they must be
     * assigned before initUI runs.
     */
    @BindView(R.id.indicator)
    FixedIndicatorView indicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private MyIndicatorFragmentPagerAdapter pagerAdapter;

    public static void startActivity(Activity activity) {
        // Delegates with tab 0, so this overload always opens on the tips tab.
        startActivity(activity, 0);
    }

    /**
     * tab 0 tips, 1 friend invites, 2 president share.
     */
    public static void startActivity(Activity activity, int tab) {
        Intent intent = new Intent(activity, MyIncomeRecordActivity.class);
        // The key "tab" must match the one read in initIndicator; if the extra is absent there,
        // the default is 0.
        intent.putExtra("tab", tab);
        activity.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_income_record;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initTitleBar();
        initIndicator();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initTitleBar() {
        // The title bar is looked up locally and not kept in a field, so it cannot be changed
        // after setup.
        TitleBarLayout title_bar = (TitleBarLayout) findViewById(R.id.title_bar);
        title_bar.setTitle("收入记录");//设置标题
        title_bar.setTitleSize(17);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(this.getActivity().getResources().getColor(R.color.white));
        title_bar.setTitleColor(this.getActivity().getResources().getColor(R.color.color_333));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initIndicator() {
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.color_main_tone), getResources().getColor(R.color.color_333)));
        indicator.setScrollBar(new ColorBar(this, getResources().getColor(R.color.color_main_tone), SizeUtils.dp2px(65), SizeUtils.dp2px(2)));
        // Links the indicator to the pager; the adapter and the current tab are set through this
        // wrapper below, not on the pager directly.
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // "1" is passed as given, the same as on the focus screen.
        pagerAdapter = new MyIndicatorFragmentPagerAdapter(this, getSupportFragmentManager(), "1");

        // Fragment types 1, 2 and 3 match the titles at indices 0, 1 and 2: tips, friend invites
        // and president share. The tracking listener depends on this order.
        pagerAdapter.getFragments().add(IncomeRecordFragment.newInstance(1));
        pagerAdapter.getFragments().add(IncomeRecordFragment.newInstance(2));
        pagerAdapter.getFragments().add(IncomeRecordFragment.newInstance(3));
        pagerAdapter.getTitle().add(0, "打赏记录");
        pagerAdapter.getTitle().add(1, "好友邀请");
        pagerAdapter.getTitle().add(2, "会长分成");
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // For example, switching to index 2 reports "会长分成" with "MyIncomeRecordActivity".
                MKYDEventUtilsBySensor.trackViewScreen(pagerAdapter.getTitle().get(currentItem), getActivity().getClass().getSimpleName());
            }
        });
        // With only three pages, a limit of 3 keeps every page alive once it is created, so
        // swiping never recreates a fragment.
        viewPager.setOffscreenPageLimit(3);
        // The adapter is attached after both lists are filled and before the tab is selected
        // below, so the chosen index refers to a built page.
        indicatorViewPager.setAdapter(pagerAdapter);
        // Opens on the requested tab (the first by default) without a scroll animation.
        indicatorViewPager.setCurrentItem(getIntent().getIntExtra("tab", 0), false);
    }

}
