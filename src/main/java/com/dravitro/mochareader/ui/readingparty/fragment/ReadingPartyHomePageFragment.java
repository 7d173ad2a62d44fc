/*
 * Builds the reading-party home screen: a vertical list of recommended clubs whose header view
 * holds a banner, a horizontal category strip, a two-column grid of joined clubs, and horizontal
 * rows of browsed and today-active clubs. When the lazy view is created, it registers with
 * EventBus, inflates the layout, makes a presenter, wires the views, asks for all six data sets
 * and then attaches listeners. The show* methods of the view interface fill each section.
 * Pull-to-refresh, a club-dissolved event and refreshData reset the presenter page to zero and
 * reload everything, while load-more advances the page and fetches only recommendations. The
 * banner's auto-scroll starts and stops with hide/show, visibility hints and pause/resume.
 */
package com.dravitro.mochareader.ui.readingparty.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.loadmore.SimpleLoadMoreView;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.dravitro.mochareader.ui.readingparty.activity.AliveActivity;
import com.dravitro.mochareader.ui.readingparty.activity.BookShortageActivity;
import com.dravitro.mochareader.ui.readingparty.activity.JoinClubActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyDetailActivity;
import com.dravitro.mochareader.ui.readingparty.adapter.ReadingPartyHomePageActiveTodayAdapter;
import com.dravitro.mochareader.ui.readingparty.adapter.ReadingPartyHomePageBannerAdapter;
import com.dravitro.mochareader.ui.readingparty.adapter.ReadingPartyHomePageBrowseAdapter;
import com.dravitro.mochareader.ui.readingparty.adapter.ReadingPartyHomePageClassifyAdapter;
import com.dravitro.mochareader.ui.readingparty.adapter.ReadingPartyHomePageJoinAdapter;
import com.dravitro.mochareader.ui.readingparty.adapter.ReadingPartyHomePageRecommendAdapter;
import com.dravitro.mochareader.ui.readingparty.presenter.ReadingPartyHomePagePresenter;
import com.dravitro.mochareader.ui.readingparty.view.ReadingPartyHomePageView;
import com.telvavex.mkyd.util.IntentUtil;
import com.dravitro.mochareader.widget.group.ReadingPartyHomePageGroupView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.lbanners.LMBanners;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubInfoBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClubListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

/**
 * Implementing the child-click listener lets the active-today, browse and recommend adapters share
 * one handler that opens the club detail screen.
 */
public class ReadingPartyHomePageFragment extends LazyFragment implements BaseQuickAdapter.OnItemChildClickListener
        , ReadingPartyHomePageView {


    /**
     * Outer scrolling list; every other section lives in headView and scrolls with it as the
     * adapter's header.
     */
    RecyclerView recommendRecyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * headview views
     */
    RecyclerView classifyRecyclerView;
    RecyclerView joinRecyclerView;
    RecyclerView browseRecyclerView;
    RecyclerView activeTodayRecyclerView;
    /**
     * Shown only when the first recommendation page comes back empty; later pages always hide it.
     */
    NestedScrollView emptyView;
    LMBanners banner;
    ReadingPartyHomePageGroupView joinGroupView;
    ReadingPartyHomePageGroupView activeTodayGroupView;
    ReadingPartyHomePageGroupView browseGroupView;

    private ReadingPartyHomePageBannerAdapter bannerAdapter;
    private ReadingPartyHomePageClassifyAdapter classifyAdapter;
    private ReadingPartyHomePageJoinAdapter joinAdapter;
    private ReadingPartyHomePageActiveTodayAdapter activeTodayAdapter;
    private ReadingPartyHomePageBrowseAdapter browseAdapter;
    private ReadingPartyHomePageRecommendAdapter recommendAdapter;

    /**
     * Holds the page number; showRecommendData treats page 0 as a fresh list and any other page as
     * an append.
     */
    private ReadingPartyHomePagePresenter presenter;

    /**
     * Inflated without a parent and added as the recommend adapter's header; all section views are
     * looked up inside it, not in contentView.
     */
    private View headView;


    public static ReadingPartyHomePageFragment newInstance() {
        return new ReadingPartyHomePageFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Registered here and unregistered in onDestroyViewLazy, so each created view has exactly
        // one registration.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_reading_party_home_page);
        //presenter
        presenter = new ReadingPartyHomePagePresenter((BaseActivity) getActivity(), this);
        //init views
        initViews();
        // Must follow initViews, because the show* callbacks and setListeners dereference adapters
        // and views created there.
        loadData();
        // Runs after initViews because it touches every adapter and the group views found by
        // bindGroupViews.
        setListeners();
        refreshLayout.setHeaderHeight(60);
    }

    /**
     * 隐藏时停止banner轮播，显示时恢复
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // banner stays null until initBannerView runs inside onCreateViewLazy, so this can be
            // called before the view exists.
            if (banner != null)
                banner.stopImageTimerTask();
        } else {
            if (banner != null)
                banner.startImageTimerTask();
        }
    }

    /**
     * 可见时启动banner轮播，不可见时停止
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // setUserVisibleHint can arrive before the lazy view is created, when banner is still
            // null.
            if (banner != null)
                banner.startImageTimerTask();
        } else {
            if (banner != null)
                banner.stopImageTimerTask();
        }
    }

    private void setListeners() {
        recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advancing the page first makes the next showRecommendData call append rather
                // than replace.
                presenter.setNextPage();
                presenter.getRecommendData();
            }
        }, recommendRecyclerView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 0 makes the reload replace the recommend list; the spinner
                // ends when showRecommendData calls finishRefresh.
                presenter.setPageNo(0);
                loadData();
            }
        });

        classifyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The classify adapter holds club-type items, not ClubInfoBean, so it needs its
                // own listener instead of the shared one.
                QueryBookClubListResponse.ClubMapBean.ClubTypeListBean item = (QueryBookClubListResponse.ClubMapBean.ClubTypeListBean) adapter.getItem(position);
                BookShortageActivity.startActivity(getActivity(), item.getClubtypeid(), item.getClubTypeName());
            }
        });
        joinAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < joinAdapter.getData().size(); i++) {
                }
                // Clears the tapped club's new-post count locally and redraws before opening the
                // detail screen.
                joinAdapter.getItem(position).setNewPostNum(0);
                joinAdapter.notifyDataSetChanged();
                ClubInfoBean item = (ClubInfoBean) adapter.getItem(position);
                // Passes the source tag, club id, list position and club name to the detail
                // screen.
                ReadingPartyDetailActivity.startActivity(getActivity(), "reading_party_main", item.getClubid(), position, item.getClubName());
            }
        });
        // These three lists hold ClubInfoBean items and share onItemChildClick below.
        activeTodayAdapter.setOnItemChildClickListener(this);
        browseAdapter.setOnItemChildClickListener(this);
        recommendAdapter.setOnItemChildClickListener(this);

        /**
         * 加入更多
         */
        joinGroupView.setOnLookMoreListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JoinClubActivity.class);
                startActivity(intent);
            }
        });

        /**
         * 今日活跃更多
         */
        activeTodayGroupView.setOnLookMoreListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AliveActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //空页面
        emptyView = contentView.findViewById(R.id.view_empty);
        //recyclerview of recommend
        recommendRecyclerView = contentView.findViewById(R.id.rv_recommend);
        //smartRefreshLayout
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        //init layout manager
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //init adapter
        recommendAdapter = new ReadingPartyHomePageRecommendAdapter();
        // With a null parent, the header's root layout params are not applied from a container at
        // inflation time.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_reading_party_home_page_headview, null);

        recommendAdapter.setLoadMoreView(new SimpleLoadMoreView());
        //set adapter
        recommendRecyclerView.setAdapter(recommendAdapter);
        // Adding the header here puts the banner and all other sections above the recommendation
        // rows.
        recommendAdapter.addHeaderView(headView);
        //init headview
        initClassifyView(headView);
        initJoinView(headView);
        initBrowseView(headView);
        initActiveTodayView(headView);
        initBannerView(headView);
        //绑定标题栏
        bindGroupViews(headView);
    }

    /**
     * 绑定标题栏
     */
    private void bindGroupViews(View headView) {
        joinGroupView = headView.findViewById(R.id.rgv_join);
        activeTodayGroupView = headView.findViewById(R.id.rgv_active_today);
        browseGroupView = headView.findViewById(R.id.rgv_active_browse);
    }

    /**
     * 初始化分类
     */
    private void initClassifyView(View headView) {
        classifyRecyclerView = headView.findViewById(R.id.rv_reading_party_classify);
        classifyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        classifyAdapter = new ReadingPartyHomePageClassifyAdapter();
        classifyRecyclerView.setAdapter(classifyAdapter);
    }

    /**
     * init view join
     */
    private void initJoinView(View headView) {
        joinRecyclerView = headView.findViewById(R.id.rv_reading_party_join);
        // Two columns match showJoinData trimming the list to two items, so the joined section is
        // a single row.
        joinRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        joinAdapter = new ReadingPartyHomePageJoinAdapter();
        joinRecyclerView.setAdapter(joinAdapter);
    }

    /**
     * init view browser
     */
    private void initBrowseView(View headView) {
        browseRecyclerView = headView.findViewById(R.id.rv_reading_party_browse);
        browseRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        browseAdapter = new ReadingPartyHomePageBrowseAdapter();
        browseRecyclerView.setAdapter(browseAdapter);
    }

    /**
     * init view active today
     */
    private void initActiveTodayView(View headView) {
        activeTodayRecyclerView = headView.findViewById(R.id.rv_reading_party_active_today);
        activeTodayRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        activeTodayAdapter = new ReadingPartyHomePageActiveTodayAdapter();
        activeTodayRecyclerView.setAdapter(activeTodayAdapter);

    }

    /**
     * init view banner
     */
    private void initBannerView(View headView) {
        banner = headView.findViewById(R.id.reading_party_banner);
        // The adapter is created here but only handed to the banner in showBannerData, together
        // with non-empty data.
        bannerAdapter = new ReadingPartyHomePageBannerAdapter(getActivity());
        bannerAdapter.setBannerClickListener(new ReadingPartyHomePageBannerAdapter.BannerClickListener() {
            @Override
            public void BannerClick(QueryBookClubListResponse.ClubMapBean.BannerBean info, int pos) {
                // banner的跳转信息以JSON形式存放在appScheme中
                GetUiBean getUiBean = new Gson().fromJson(info.getAppScheme(), GetUiBean.class);
                // Routing is entirely data-driven: the parsed bean decides which screen opens.
                IntentUtil.dispatchGTIntent(getActivity(), getUiBean);
            }
        });
    }

    /**
     * loaddata
     */
    private void loadData() {
        // Six independent requests, each filling its own section through its show* callback; this
        // does not touch the page number, so callers reset it first when needed.
        presenter.getRecommendData();  // 推荐数据
        presenter.getClassifyData();   // 热门分类
        presenter.getActivieToday();   // 今日活跃
        presenter.getBrowseData();
        presenter.getJoinData();
        presenter.getBannerData();
    }


    /**
     * 首页数据显示
     */
    @Override
    public void showRecommendData(List<ClubInfoBean> recommendList) {
        // Page size is taken as 20. Example: a first page of 13 items replaces the data and ends
        // load-more; 20 items replaces it and allows another load; 0 or null shows the empty view.
        if (presenter.getPageNo() == 0) {         // 第一页，如果数据为空
            if (recommendList == null || recommendList.size() < 1) {
                emptyView.setVisibility(View.VISIBLE);
                recommendAdapter.loadMoreEnd();
            } else {                                    //第一页不为空, 但是不足一页（20）
                if (recommendList.size() < 20) {
                    emptyView.setVisibility(View.GONE);
                    recommendAdapter.setNewData(recommendList);
                    recommendAdapter.loadMoreEnd();
                } else {
                    emptyView.setVisibility(View.GONE);
                    recommendAdapter.setNewData(recommendList);
                    recommendAdapter.loadMoreComplete();
                }
            }
        } else {                // 不是第一页
            emptyView.setVisibility(View.GONE);
            // On later pages, a non-empty result is appended; an empty or null one ends load-more,
            // e.g. page 3 returning 0 items stops further requests.
            if (recommendList != null && recommendList.size() >= 1) {
                recommendAdapter.addData(recommendList);
                recommendAdapter.loadMoreComplete();
            } else {
                recommendAdapter.loadMoreEnd();
            }
        }
        // Runs for every recommend response, so a pull-to-refresh spinner ends here even when
        // other sections are still loading.
        refreshLayout.finishRefresh(true);
    }


    /**
     * 分类
     */
    @Override
    public void showClassifyData(List<QueryBookClubListResponse.ClubMapBean.ClubTypeListBean> resultList) {
        // No empty handling: the strip stays visible and simply shows no items.
        classifyAdapter.setNewData(resultList);
    }

    /**
     * 显示加入的读书会
     */
    @Override
    public void showJoinData(List<ClubInfoBean> resultList) {
        if (resultList == null || resultList.size() < 1) {               // 隐藏加入标题栏和recyclerview
            joinGroupView.setVisibility(View.GONE);
            joinRecyclerView.setVisibility(View.GONE);
        } else {     // 显示标题栏和recyclerview
            joinGroupView.setVisibility(View.VISIBLE);
            joinRecyclerView.setVisibility(View.VISIBLE);
            // 最多显示两个
            for (int i = resultList.size(); i > 2; i--) {
                resultList.remove(resultList.size() - 1);
            }
            joinAdapter.setNewData(resultList);
        }
    }


    /**
     * 活跃数据
     */
    @Override
    public void showActiveTodayData(List<ClubInfoBean> resultList) {
        // Title bar and list are hidden or shown together, so an empty section leaves no orphan
        // header.
        if (resultList == null || resultList.size() < 1) {               // 隐藏今日活跃标题栏和recyclerview
            activeTodayGroupView.setVisibility(View.GONE);
            activeTodayRecyclerView.setVisibility(View.GONE);
        } else {     // 显示标题栏和recyclerview
            activeTodayGroupView.setVisibility(View.VISIBLE);
            activeTodayRecyclerView.setVisibility(View.VISIBLE);
            activeTodayAdapter.setNewData(resultList);
        }
    }


    /**
     * 显示浏览
     */
    @Override
    public void showBrowseData(List<ClubInfoBean> resultList) {
        if (resultList == null || resultList.size() < 1) {               // 隐藏浏览标题栏和recyclerview
            browseGroupView.setVisibility(View.GONE);
            browseRecyclerView.setVisibility(View.GONE);
        } else {     // 显示标题栏和recyclerview
            browseGroupView.setVisibility(View.VISIBLE);
            browseRecyclerView.setVisibility(View.VISIBLE);
            browseAdapter.setNewData(resultList);
        }

    }

    /**
     * 显示banner
     */
    @Override
    public void showBannerData(List<QueryBookClubListResponse.ClubMapBean.BannerBean> resultList) {
        if (resultList == null || resultList.size() < 1) {               // 隐藏banner
            // An empty result hides the banner and leaves its previous adapter data untouched.
            banner.setVisibility(View.GONE);
        } else {     // 显示banner
            banner.setVisibility(View.VISIBLE);
            // Binds the list to the banner through the adapter created in initBannerView.
            banner.setAdapter(bannerAdapter, resultList);
        }
    }

    /**
     * 子条目点击事件监听
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every adapter routed here must hold ClubInfoBean items, or this cast fails.
        ClubInfoBean item = (ClubInfoBean) adapter.getItem(position);
        ReadingPartyDetailActivity.startActivity(getActivity(), "reading_party_main", item.getClubid(), position, item.getClubName());
    }


    /**
     * eventbus接受事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ReadingPartyEvent event) {
        // A dissolved club can affect every section, so the whole page reloads from page 0.
        if (event.getMsg() != null && event.getMsg().equals("dissolveclub_success")) {
            presenter.setPageNo(0);
            loadData();
        } else if (event.getType().equals("join_or_exit_success") && event.getClubId() != null) {
            presenter.getClassifyData();
            if (recommendAdapter != null) {
                for (int i = 0; i < recommendAdapter.getData().size(); i++) {
                    if (recommendAdapter.getItem(i).getClubid().equals(event.getClubId())) {
                        if (event.isJoin()) {
                            recommendAdapter.getItem(i).setMemberNum(recommendAdapter.getItem(i).getMemberNum() + 1);
                        } else {
                            recommendAdapter.getItem(i).setMemberNum(recommendAdapter.getItem(i).getMemberNum() - 1);
                        }
                        recommendAdapter.notifyDataSetChanged();
                        // Stops at the first match, so only one row changes even if the id
                        // appeared twice.
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Pausing stops auto-scroll; onResumeLazy restarts it.
        if (banner != null)
            banner.stopImageTimerTask();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (banner != null)
            banner.startImageTimerTask();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Pairs with the registration in onCreateViewLazy, so events stop reaching a fragment
        // whose view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Refreshes only when the view exists and no refresh is in progress; autoRefresh fires the
        // OnRefreshListener after a 100 ms delay, which resets the page and reloads.
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.None) {
            refreshLayout.autoRefresh(100);
        }
    }

}
