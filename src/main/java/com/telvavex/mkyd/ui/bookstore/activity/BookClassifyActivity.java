/*
 * Routed activity that shows one BookClassifyFragment tab per category fetched from the server,
 * with a MagicIndicator tab strip bound to a ViewPager. onCreateView reads the preselected typeId
 * and calls initView, and initView's query result feeds setupTabs, so nothing is built until that
 * response arrives. setupTabs fills the shared fragmentAdapter with fragments and titles in list
 * order. The tab-click and page-change listeners both look up entries in it by index.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseMagicIndicatorFragmentAdapter;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.report.ActivitySubStringHelper;
import com.dravitro.baselibrary.widget.BaseNavigatorAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.fragment.BookClassifyFragment;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryTitleResponse;

/**
 * 经典书库里分类标签
 */
@Route(path = "/app/activity/BookClassify")
public class BookClassifyActivity extends BaseContainerActivity {

    private MagicIndicator magicIndicator;
    private RelativeLayout indicatorRoot;
    private ViewPager viewPager;
    private BaseMagicIndicatorFragmentAdapter fragmentAdapter;

    /**
     * Category id to open first. It is read once in onCreateView and compared against each tab's
     * type id in setupTabs.
     */
    private String typeId;
    @Override
    protected void onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.inflate(R.layout.activity_book_classify, viewGroup, true);
        magicIndicator = findViewById(R.id.magic_indicator);
        indicatorRoot = findViewById(R.id.rl_indicator_root);
        viewPager = findViewById(R.id.viewpager);
        typeId = getIntent().getStringExtra("typeId");
        setTitleText(getString(R.string.bookstore_classify_title), false);

        initView();
    }

    private void initView() {
        // The query is asynchronous, so tabs appear only in onSuccess; if onSuccess never runs,
        // the pager stays without an adapter.
        ApiUtils.querytitle(BookClassifyActivity.this, "1", "1", new DefaultObserver(BookClassifyActivity.this) {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleTitleResponse((QueryTitleResponse) baseResponse);
            }

            public void handleTitleResponse(QueryTitleResponse response) {
                // A null response or an empty list builds no tabs at all.
                if (response != null && response.getList().size() > 0) {
                    List<QueryTitleResponse.ListEntity> list = response.getList();
                    setupTabs(list);
                }
            }
        });
    }

    private void setupTabs(List<QueryTitleResponse.ListEntity> list) {
        fragmentAdapter = new BaseMagicIndicatorFragmentAdapter(getSupportFragmentManager());
        // The first tab is the default. The loop keeps the last index whose type id equals typeId:
        // ids ["5","8","9"] with typeId "8" give 1, and a null or unmatched typeId stays at 0.
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            QueryTitleResponse.ListEntity listEntity = list.get(i);
            if (listEntity.getTypeid().equals(typeId)) {
                position = i;
            }
            Bundle bundle = new Bundle();
            bundle.putString("typeId", listEntity.getTypeid());
            // Each tab gets its own type id, but every tab gets the same bookFlag from the
            // activity's intent.
            bundle.putString("bookFlag", getIntent().getStringExtra("bookFlag"));
            Fragment fragment = FragmentUtil.createFragment(BookClassifyFragment.class, bundle);
            fragmentAdapter.getFragmentList().add(fragment);
            fragmentAdapter.getTitleList().add(listEntity.getTitleName());
        }
        viewPager.setAdapter(fragmentAdapter);
        // A limit equal to the tab count keeps every tab's fragment alive, so paging back does not
        // recreate them.
        viewPager.setOffscreenPageLimit(list.size());

        BaseNavigatorAdapter baseNavigatorAdapter = new BaseNavigatorAdapter(fragmentAdapter.getTitleList(), new BaseNavigatorAdapter.IndicatorTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                viewPager.setCurrentItem(position);
                String categoryName = fragmentAdapter.getTitleList().get(position);
                // A title containing 男 sends the male event, otherwise 女 sends the female one, so
                // a title with both counts only as male. The sort-click report is sent for every
                // title.
                if (categoryName.contains("男")) {
                    UMEventUtils.libraryClassifyMale();
                } else if (categoryName.contains("女")) {
                    UMEventUtils.libraryClassifyFemale();
                }
                ReportShareEventUtils.reportClickLibrarySortAction(BookClassifyActivity.this, categoryName);
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(baseNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The pager jumps to the chosen tab only after the indicator is bound, so the indicator
        // follows to the same tab.
        viewPager.setCurrentItem(position);
        ViewPagerHelper.bindWithListener(magicIndicator, viewPager, new ViewPagerHelper.PageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The reported name is the fragment class name passed through subFragmentName,
                // with the page index appended, so index 2 adds "2", all under the BookClassify
                // prefix.
                String cls = ActivitySubStringHelper.subFragmentName(fragmentAdapter.getFragmentList().get(i).getClass().getSimpleName());
                List<String> list = ActivitySubStringHelper.reportFragmentName("BookClassify", cls + i);
                ReportShareEventUtils.reportViewStack(BookClassifyActivity.this, list);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
