/*
 * Shows the user's collections as three swipeable tabs, for conversations, dynamics and posts,
 * under a title bar. initUI finds the ViewPager before setupIndicator needs it. setupIndicator
 * then links a tab Indicator to the pager through IndicatorViewPager and a fragment adapter whose
 * fragment and title lists are filled in the same order. Each tab switch reports a screen view
 * named after that tab's title. The activity also forwards activity results to the Umeng share API
 * and releases it on destroy.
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
import com.telvavex.mkyd.ui.mine.fragment.CollectConversationFragment;
import com.telvavex.mkyd.ui.mine.fragment.CollectDynamicFragment;
import com.telvavex.mkyd.ui.mine.fragment.CollectPostFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.socialize.UMShareAPI;

import org.fbreader.util.MKYDEventUtilsBySensor;

public class MyCollectionActivity extends BaseActivity {

    private Indicator indicator;
    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private MyIndicatorFragmentPagerAdapter pagerAdapter;
    private TitleBarLayout titleBar;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MyCollectionActivity.class);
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
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Must run before setupIndicator, which passes this pager into IndicatorViewPager.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupTitleBar();
        setupIndicator();
    }

    private void setupIndicator(){
        indicator = (Indicator) findViewById(R.id.indicator);
        // Selected tab text takes the main tone color and unselected tabs color_333, with a slider
        // bar in the main tone under the current tab.
        indicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.color_main_tone),
                        getResources().getColor(R.color.color_333)));
        indicator.setScrollBar(new ColorBar(this, getResources().getColor(R.color.color_main_tone),
                SizeUtils.dp2px(48), SizeUtils.dp2px(2)));

        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // A limit of 4 is above the three pages, so every tab fragment stays alive once created.
        indicatorViewPager.setPageOffscreenLimit(4);

        pagerAdapter = new MyIndicatorFragmentPagerAdapter(this ,getSupportFragmentManager(), "1");

        // Fragments and titles must stay index-aligned: position 0 is the conversation fragment
        // titled 对话, position 1 the dynamic fragment, position 2 the post fragment.
        pagerAdapter.getFragments().add(CollectConversationFragment.newInstance());
        pagerAdapter.getFragments().add(CollectDynamicFragment.newInstance());
        pagerAdapter.getFragments().add(new CollectPostFragment());
        pagerAdapter.getTitle().add(0, "对话");
        pagerAdapter.getTitle().add(1, "动态");
        pagerAdapter.getTitle().add(2, "帖子");

        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Looks up the title by the new position; for example, swiping to position 1
                // tracks "动态" with this activity's simple class name. This needs the title list to
                // hold an entry for every page.
                MKYDEventUtilsBySensor.trackViewScreen(pagerAdapter.getTitle().get(currentItem), getActivity().getClass().getSimpleName());
            }
        });
        // Set only after both lists are filled, so the adapter reports all three pages from the
        // start.
        indicatorViewPager.setAdapter(pagerAdapter);
    }

    private void setupTitleBar() {
        titleBar= (TitleBarLayout)findViewById(R.id.title_bar);
        titleBar.setTitle("收藏");
        titleBar.setTitleSize(17f);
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to the Umeng share SDK, so results of flows it
        // started reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share resources held for this screen when it is destroyed.
        UMShareAPI.get(context).release();
    }

}
