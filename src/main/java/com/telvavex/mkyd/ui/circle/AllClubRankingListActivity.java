/*
 * Shows the club ranking screen as three swipeable AllClubRankingListFragment pages, created with
 * the keys "honor", "power" and "contribution", under a MagicIndicator tab strip. onCreateView
 * inflates the layout into the container's parent view and binds the views with ButterKnife, then
 * initView builds the pager and the indicator. The bind must come first because initView uses the
 * bound fields. Tapping a tab title moves the pager to that page.
 */
package com.telvavex.mkyd.ui.circle;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravitro.baselibrary.adapter.BaseMagicIndicatorFragmentAdapter;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.BaseNavigatorAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.fragment.AllClubRankingListFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 书会排行榜页面
 */
public class AllClubRankingListActivity extends BaseContainerActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private BaseMagicIndicatorFragmentAdapter fragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateView(LayoutInflater layoutInflater, ViewGroup parentView) {
        // attachToRoot is true, so the layout is added directly to parentView. That is why
        // ButterKnife can find its views in the activity's window.
        layoutInflater.inflate(R.layout.activity_all_club_ranking_list, parentView, true);
        ButterKnife.bind(this);
        setTitleText("书会排行榜", false);
        initView();
    }

    private void initView() {
        //init fragment
        viewpager.setOffscreenPageLimit(3);
        fragmentAdapter = new BaseMagicIndicatorFragmentAdapter(getSupportFragmentManager());
        // Fragment order must match title order. Both the pager and the navigator look up their
        // items by the same index, so index 0 pairs "honor" with the first title.
        fragmentAdapter.getFragmentList().add(AllClubRankingListFragment.newInstance("honor"));
        fragmentAdapter.getFragmentList().add(AllClubRankingListFragment.newInstance("power"));
        fragmentAdapter.getFragmentList().add(AllClubRankingListFragment.newInstance("contribution"));
        fragmentAdapter.getTitleList().add(0, "荣誉榜");
        fragmentAdapter.getTitleList().add(1, "实力榜");
        fragmentAdapter.getTitleList().add(2, "贡献榜");
        viewpager.setAdapter(fragmentAdapter);
        //init MagicIndicator
        BaseNavigatorAdapter navigatorAdapter = new BaseNavigatorAdapter(fragmentAdapter.getTitleList(),"dynamic", new BaseNavigatorAdapter.IndicatorTitleClickListener() {
            @Override
            public void onTitleClick(int pos) {
                viewpager.setCurrentItem(pos);
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(navigatorAdapter);
        // Converts 10 dp of side padding to pixels for the current screen density.
        commonNavigator.setLeftPadding(SizeUtils.dp2px(10));
        commonNavigator.setRightPadding(SizeUtils.dp2px(10));
        magicIndicator.setNavigator(commonNavigator);
        // All three page-change callbacks here do nothing.
        ViewPagerHelper.bindWithListener(magicIndicator, viewpager, new ViewPagerHelper.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Explicitly selects the first page, "honor".
        viewpager.setCurrentItem(0);
    }
}
