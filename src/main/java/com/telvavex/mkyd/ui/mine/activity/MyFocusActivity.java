/*
 * Shows two tabs, followed people and followed books, in a ViewPager linked to a tab indicator.
 * The selected tab is coloured and underlined by a sliding bar. Each page change reports a screen
 * view with the new tab's title and the activity's class name.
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
import com.telvavex.mkyd.ui.mine.fragment.FocusBookFragment;
import com.telvavex.mkyd.ui.mine.fragment.FocusPeopleFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.fbreader.util.MKYDEventUtilsBySensor;

public class MyFocusActivity extends BaseActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyFocusActivity.class));
    }

    private IndicatorViewPager indicatorViewPager;
    private TitleBarLayout titleBar;
    private ViewPager viewPager;
    private Indicator indicator;
    private MyIndicatorFragmentPagerAdapter pagerAdapter;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_focus;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The ViewPager must be found before initIndicator runs, because IndicatorViewPager binds
        // the indicator to it.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        initTitleBar();
        initIndicator();
    }

    private void initIndicator() {
        indicator = (Indicator) findViewById(R.id.indicator);
        // The selected tab text uses the main tone and the others use color_333; the underline bar
        // is 65dp wide and 2dp high.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.color_main_tone), getResources().getColor(R.color.color_333)));
        indicator.setScrollBar(new ColorBar(this, getResources().getColor(R.color.color_main_tone), SizeUtils.dp2px(65), SizeUtils.dp2px(2)));
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // The "1" argument is passed as it stands.
        pagerAdapter = new MyIndicatorFragmentPagerAdapter(this,getSupportFragmentManager(),"1");
        // Fragments and titles are added in the same order, index 0 for people and 1 for books.
        // The page-change listener looks up the title by currentItem, so the two lists must stay
        // aligned.
        pagerAdapter.getFragments().add(FocusPeopleFragment.newInstance());
        pagerAdapter.getFragments().add(FocusBookFragment.newInstance());
        pagerAdapter.getTitle().add(0, "关注的人");
        pagerAdapter.getTitle().add(1, "关注的书");
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // For example, switching to the second tab reports "关注的书" with "MyFocusActivity".
                MKYDEventUtilsBySensor.trackViewScreen(pagerAdapter.getTitle().get(currentItem),getActivity().getClass().getSimpleName());
            }
        });
        indicatorViewPager.setAdapter(pagerAdapter);
    }

    private void initTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("关注");
        titleBar.setTitleSize(17);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(this.getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(this.getActivity().getResources().getColor(R.color.color_333));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
