/*
 * Shows the interaction-notification screen as two MyNotificationFragment tabs, titled 你 and 已关注,
 * under an indicator linked to a ViewPager. initUI finds the pager first and then builds the title
 * bar and the indicator, because the IndicatorViewPager is made from the pager. The starting tab
 * and a count of unseen updates come from intent extras, and the public setViewHook writes that
 * count into the second title. Each tab change is reported through
 * MKYDEventUtilsBySensor.trackViewScreen with the tab title and this class's simple name.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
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
import com.telvavex.mkyd.ui.mine.fragment.MyNotificationFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.fbreader.util.MKYDEventUtilsBySensor;

public class MyNotificationActivity extends BaseActivity {
    private IndicatorViewPager indicatorViewPager;
    /**
     * Holds both fragments and the title list that setViewHook edits.
     */
    private MyIndicatorFragmentPagerAdapter pagerAdapter;

    private Indicator indicator;
    private TitleBarLayout titleBar;
    private ViewPager viewPager;

    /**
     * Passes no extras, so the first tab opens and setViewHook adds no count.
     */
    public static void startActivity(Activity activity){
        Intent intent = new Intent(activity, MyNotificationActivity.class);
        activity.startActivity(intent);
    }

    /**
     * noSeeNum is the count of unseen updates of followed users; tab 0 opens "你", 1 "已关注".
     */
    public static void startActivity(Context context, int noSeeNum, int tab){
        Intent intent = new Intent(context, MyNotificationActivity.class);
        intent.putExtra("noSeeNum", noSeeNum);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    /**
     * Called by a tab once its own tabs are laid out: the "已关注" title shows the unseen count
     * handed in at start.
     */
    public void setViewHook() {
        // Example: noSeeNum 3 turns title 1 into 已关注(3), and notifyDataSetChanged redraws the
        // tabs. A count of 0 or a missing extra, a null adapter, or fewer than two titles leaves
        // the titles unchanged.
        int noSeeNum = getIntent().getIntExtra("noSeeNum", 0);
        if (noSeeNum > 0 && pagerAdapter != null && pagerAdapter.getTitle().size() > 1) {
            pagerAdapter.getTitle().set(1, "已关注(" + noSeeNum + ")");
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_notification;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The pager must be found before initIndicator builds the IndicatorViewPager from it.
        viewPager=findViewById(R.id.viewpager);

        initTitleBar();
        initIndicator();
    }

    private void initIndicator() {
        indicator=findViewById(R.id.indicator);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.color_main_tone), getResources().getColor(R.color.color_333)));
        // The scroll bar uses the main tone color, sized from 60 dp and 2 dp converted to pixels.
        indicator.setScrollBar(new ColorBar(this, getResources().getColor(R.color.color_main_tone), SizeUtils.dp2px(60), SizeUtils.dp2px(2)));
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        pagerAdapter = new MyIndicatorFragmentPagerAdapter(this, getSupportFragmentManager(),"1");
        pagerAdapter.getFragments().add(MyNotificationFragment.newInstance("my_notification", 0));
        pagerAdapter.getFragments().add(MyNotificationFragment.newInstance("focus_notification", 0));
        // Titles are added at the same positions as the fragments, so title i labels fragment i.
        // setViewHook relies on index 1.
        pagerAdapter.getTitle().add(0, "你");
        pagerAdapter.getTitle().add(1, "已关注");
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // The tracked name is the current title text, so after setViewHook the second tab
                // is reported with its count included.
                MKYDEventUtilsBySensor.trackViewScreen(pagerAdapter.getTitle().get(currentItem), getActivity().getClass().getSimpleName());
            }
        });
        indicatorViewPager.setAdapter(pagerAdapter);
        // The adapter is set first so the pages exist. Passing false jumps to the requested tab
        // without a page animation.
        indicatorViewPager.setCurrentItem(getIntent().getIntExtra("tab", 0), false);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar=findViewById(R.id.title_bar);
        titleBar.setTitle("互动通知");
        titleBar.setTitleSize(17);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * This screen has no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
