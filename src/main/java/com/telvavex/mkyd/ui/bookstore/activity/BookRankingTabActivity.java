/*
 * Shows a ranking screen: a horizontal strip of ranking titles above a tab indicator and a
 * ViewPager of category fragments. onCreateView binds the widgets, sets up the title strip and
 * asks the presenter for data. onRefreshComplete then picks the title matching the "titleid"
 * extra, marks it checked and builds the category pages through bindTypeTabs. Tapping another
 * title calls onPlatformSelect, which moves the check mark and rebuilds the pages.
 * selectedRankIndex is shared by these methods and must index into the adapter's current list.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.container.BaseFragmentIndicatorAdapter;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.report.ActivitySubStringHelper;
import com.dravitro.baselibrary.widget.BaseNavigatorAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.adapter.BookRankingTitleAdapter;
import com.telvavex.mkyd.ui.bookstore.fragment.BookRankingClassifyFragment;
import com.telvavex.mkyd.ui.bookstore.presenter.impl.BookRankingTabPresenterImpl;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.fbreader.util.MKYDEventUtilsBySensor;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookRankTitleResponse;

/**
 * @desc: This is 排行榜
 */

@Route(path = "/app/activity/bookRanking")
public class BookRankingTabActivity extends BaseContainerActivity<BookRankingTabPresenterImpl>
        implements BaseCommonContract.View<List<BookRankTitleResponse.ListEntity>>, BookRankingTitleAdapter.BookRankPlatformSelectListener, ViewPagerHelper.PageChangeListener {
    /**
     * These three fields are filled by the view binding, so they are null until ButterKnife.bind
     * runs in onCreateView.
     */
    @BindView(R.id.view_indicator)
    MagicIndicator mIndicatorView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.recycler_rank)
    RecyclerView recyclerRank;
    private BookRankingTitleAdapter titleAdapter;
    /**
     * Page to open once bindTypeTabs has built the pager. It is set when a category name equals
     * the "cateName" extra; otherwise it keeps its current value, which starts at zero.
     */
    private int initialTypeIndex;
    private BaseFragmentIndicatorAdapter pagerAdapter;
    /**
     * Position of the checked ranking title in titleAdapter's data. bindTypeTabs reads it to stamp
     * each page's titleid.
     */
    private int selectedRankIndex;

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated straight into the container (attachToRoot true). Binding must
        // come before initView, because initView uses recyclerRank.
        inflater.inflate(R.layout.layout_common_indicator_viewpager, container, true);
        ButterKnife.bind(this);
        initView();
        initTitleAndLoad();
    }

    private void initView() {
        recyclerRank.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        titleAdapter = new BookRankingTitleAdapter(this, this);
        // Puts 16dp between title items but none at the outer edges.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(16));
        itemDecoration.setPaddingEdgeSide(false);
        recyclerRank.addItemDecoration(itemDecoration);
        recyclerRank.setAdapter(titleAdapter);
        recyclerRank.setVisibility(View.VISIBLE);
    }

    private void initTitleAndLoad() {
        setTitleText(getString(R.string.ranking_title), false);
        // The result arrives in onRefreshComplete. onLoadMoreComplete is empty, so only this first
        // load is used.
        getPresenter().onRefreshData(256);
    }

    @Override
    public void onRefreshComplete(List<BookRankTitleResponse.ListEntity> data, LoadMore loadMore) {
        // Starts at the first title and scans every entry. If several match the "titleid" extra,
        // the last one wins; with no match or no extra, the first title is used. For example, ids
        // [a,b,c] with extra b give index 1.
        selectedRankIndex = 0;
        String titleId = getIntent().getStringExtra("titleid");
        for (int j = 0; j < data.size(); j++) {
            if (data.get(j).ranktitleid.equals(titleId)) {
                selectedRankIndex = j;
            }
        }
        // The check flag is set on the data before the adapter gets it, so the selected title is
        // drawn checked; the strip then scrolls to it.
        data.get(selectedRankIndex).isCheck = true;
        titleAdapter.setNewData(data);
        recyclerRank.scrollToPosition(selectedRankIndex);
        bindTypeTabs(data.get(selectedRankIndex).bookTypeList);
    }

    @Override
    public void onLoadMoreComplete(List<BookRankTitleResponse.ListEntity> data, LoadMore loadMore) {

    }

    @Override
    protected BookRankingTabPresenterImpl providePresenter(Context context) {
        return new BookRankingTabPresenterImpl(this, this);
    }

    private void bindTypeTabs(List<BookRankTitleResponse.ListEntity.BookTypeListEntity> bookTypeList) {
        //是否有分类
        String cateName = getIntent().getStringExtra("cateName");

        // getExtras() is dereferenced directly, so the activity must be started with extras.
        // "type" defaults to empty and is passed unchanged to every page.
        String type = getIntent().getExtras().getString("type", "");

        // Each call builds a fresh adapter, so switching titles replaces all previous pages. Each
        // page gets its index, the selected title id, its category id and the type.
        pagerAdapter = new BaseFragmentIndicatorAdapter(getSupportFragmentManager());
        for (int i = 0; i < bookTypeList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("titleid", titleAdapter.getData().get(selectedRankIndex).ranktitleid);
            bundle.putString("typeId", bookTypeList.get(i).typeid);
            bundle.putString("type", type);

            pagerAdapter.addFragment(FragmentUtil.createFragment(BookRankingClassifyFragment.class, bundle));
            pagerAdapter.addTitle(bookTypeList.get(i).typeName);
            // A category whose name equals the non-empty "cateName" extra becomes the initial
            // page.
            if (cateName != null && !TextUtils.isEmpty(cateName) && cateName.equals(bookTypeList.get(i).typeName)) {
                initialTypeIndex = i;
            }

        }
        // Keeps every category page alive off screen; with 5 categories, all 5 fragments are
        // retained.
        mViewPager.setOffscreenPageLimit(bookTypeList.size());
        mViewPager.setAdapter(pagerAdapter);
        BaseNavigatorAdapter adapter = new BaseNavigatorAdapter(pagerAdapter.getTitles(), new BaseNavigatorAdapter.IndicatorTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(adapter);
        mIndicatorView.setNavigator(commonNavigator);
        // Links the indicator and the pager in both directions and routes page changes to this
        // activity's listener methods.
        ViewPagerHelper.bindWithListener(mIndicatorView, mViewPager, this);
        mViewPager.setCurrentItem(initialTypeIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tracks the screen under the tab's title and tells the adapter which page is current. It
        // then reports a view-stack name built from the shortened activity name and the fragment's
        // shortened class name with the position appended; position 2 appends "2".
        MKYDEventUtilsBySensor.trackViewScreen(pagerAdapter.getTitle(position), this.getClass().getSimpleName());
        pagerAdapter.update(position);
        String simpleName = pagerAdapter.getFragment(position).getClass().getSimpleName();
        String fName = ActivitySubStringHelper.subFragmentName(simpleName);
        ReportShareEventUtils.reportViewStack(this, ActivitySubStringHelper.reportFragmentName(ActivitySubStringHelper.subActivityName(getClass().getSimpleName()), fName + position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPlatformSelect(int position) {

        LogUtils.e("zjz", "rank_select=" + position);

        // The old index is unchecked before selectedRankIndex is reassigned, and only the two
        // affected rows are refreshed. Picking the already-checked title unchecks and then
        // rechecks it, and still rebuilds the pages.
        titleAdapter.getData().get(selectedRankIndex).isCheck = false;
        titleAdapter.getData().get(position).isCheck = true;

        titleAdapter.notifyItemChanged(selectedRankIndex);
        titleAdapter.notifyItemChanged(position);
        selectedRankIndex = position;
        bindTypeTabs(titleAdapter.getData().get(selectedRankIndex).bookTypeList);
    }
}
