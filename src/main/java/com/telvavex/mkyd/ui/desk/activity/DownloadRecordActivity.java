/*
 * Hosts the download screen as two tabs in a ViewPager with a fixed indicator strip: downloaded
 * chapters first, downloading second. initUI pushes the root below the status bar and then calls
 * setupIndicator. That method styles the tab text and underline, loads both fragments and their
 * titles into the pager adapter, tracks the selected tab in currentPage and opens the tab
 * currentPage names.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.widget.MyIndicatorFragmentPagerAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.fragment.DownloadedFragment;
import com.telvavex.mkyd.ui.desk.fragment.DownloadingFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * 下载
 */

public class DownloadRecordActivity extends BaseActivity {
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tab_download)
    FixedIndicatorView mTabDownload;
    @BindView(R.id.download_view_pager)
    ViewPager mDownloadViewPager;

    private IndicatorViewPager indicatorViewPager;
    private DownloadingFragment downloadingFragment;
    private DownloadedFragment downloadedFragment;
    private MyIndicatorFragmentPagerAdapter pagerAdapter;
    /**
     * Starts at 0, so the first opening shows the downloaded tab. After that it is updated by the
     * page-change listener.
     */
    private int currentPage;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_download_record;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The cast needs rl_root's parent to be a LinearLayout. The top margin equals the
        // status-bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_root.getLayoutParams();
        layoutParams.setMargins(0,getStatusBarHeight(), 0, 0);
        setupIndicator();
    }

    @OnClick(R.id.iv_back)
    public void backClick(){
        finish();
    }

    /**
     * 设置下载指示器
     */
    private void setupIndicator() {
        // The first color and size apply to the selected tab and the second to unselected tabs.
        // Selected text is 16 in the main tone; unselected text is 15 in text_33.
        mTabDownload.setOnTransitionListener((new OnTransitionTextListener())
                .setColor(getResources().getColor(R.color.color_main_tone), getResources().getColor(R.color.text_33))
                .setSize(16, 15));

        // The underline bar uses the main tone color, with width d_122 and height d_4 converted to
        // pixels.
        mTabDownload.setScrollBar(new ColorBar(getActivity(),
                getResources().getColor(R.color.color_main_tone),
                getResources().getDimensionPixelSize(R.dimen.d_122),
                getResources().getDimensionPixelSize(R.dimen.d_4)));

        indicatorViewPager = new IndicatorViewPager(mTabDownload, mDownloadViewPager);

        pagerAdapter = new MyIndicatorFragmentPagerAdapter(getActivity(), getSupportFragmentManager(),"1");
        downloadedFragment = new DownloadedFragment();
        downloadingFragment = new DownloadingFragment();
        // Fragments and titles are added in the same order: index 0 is downloaded and index 1 is
        // downloading. The two lists must stay aligned.
        pagerAdapter.getFragments().add(downloadedFragment);
        pagerAdapter.getFragments().add(downloadingFragment);
        pagerAdapter.getTitle().add(0, getString(R.string.title_downloaded));
        pagerAdapter.getTitle().add(1, getString(R.string.title_downloading));

        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Keeps currentPage matching the visible tab after each swipe or tab tap.
                currentPage = currentItem;
            }
        });

        indicatorViewPager.setAdapter(pagerAdapter);
        // false switches without a scroll animation. On first setup currentPage is 0.
        indicatorViewPager.setCurrentItem(currentPage, false);
    }

}
