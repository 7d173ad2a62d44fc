/*
 * Shows a notification screen as a lazily created fragment. It builds a tabbed ViewPager of
 * MyNotificationChildFragment pages, picked by the "type" argument, binds it to a MagicIndicator
 * and reports each page selection. It also handles list and follow callbacks. Refresh and
 * load-more requests go to MyNotificationPresenter with lastId, and the results come back through
 * setMyNotificationList into MyNotificationAdapter. Follow and unfollow clicks go through
 * FansPresenter, whose callbacks update the row saved in focusPosition. The host must be
 * MyNotificationActivity, and the arguments must come from newInstance, because setupTabs switches
 * on type.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.dravitro.baselibrary.adapter.BaseMagicIndicatorFragmentAdapter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.report.ActivitySubStringHelper;
import com.dravitro.baselibrary.widget.BaseNavigatorAdapter;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.mine.activity.MyNotificationActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.mine.adapter.MyNotificationAdapter;
import com.telvavex.mkyd.ui.mine.presenter.FansPresenter;
import com.telvavex.mkyd.ui.mine.presenter.MyNotificationPresenter;
import com.telvavex.mkyd.ui.mine.view.FansView;
import com.telvavex.mkyd.ui.mine.view.MyNotificationView;
import com.telvavex.mkyd.ui.mine.viewholder.MyNotificationViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyNotificationResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * @desc 我的通知
 */
public class MyNotificationFragment extends LazyFragment implements RecyclerArrayAdapter.OnLoadMoreListener, FansView, MyNotificationView, MyNotificationViewHolder.NotificationItemClick {

    /**
     * The three accepted values for the "type" argument. Each selects a different tab set in
     * setupTabs, and MY_NOTIFI also selects the my-notification requests in loadData and
     * onLoadMore.
     */
    public static final String MY_NOTIFI = "my_notification";
    public static final String LIKE_NOTIFI = "like_notification";
    public static final String FOCUS_NOTIFI = "focus_notification";

    private String type; //通知类型
    private int tab;//tab位置
    private RefreshLayout refreshLayout;
    private EasyRecyclerView recyclerView;
    private MyNotificationAdapter adapter;
    private MyNotificationPresenter myNotificationPresenter;
    private FansPresenter fansPresenter;
    /**
     * Set by focusAddClick or focusRemoveClick and read later by setAddFocus or setRemoveFocus, so
     * the adapter row at this index must still exist when the presenter answers.
     */
    private int focusPosition;//关注用户的位置
    String lastId = "";//翻页的标识
    private BaseMagicIndicatorFragmentAdapter tabAdapter;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * Assigned in onAttach, so it is non-null by the time onCreateViewLazy builds the presenters
     * and tabs.
     */
    private MyNotificationActivity activity;

    /**
     * 获取实例
     *
     * @param type 通知类型
     * @param tab  默认选中的tab位置
     */
    public static MyNotificationFragment newInstance(String type, int tab) {
        // Arguments travel in a Bundle under the keys "type" and "tab", which onCreateViewLazy
        // reads back; a missing "tab" falls back to 0.
        MyNotificationFragment fragment = new MyNotificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails with ClassCastException if the host is any other activity, because the fragment
        // later calls activity.setViewHook.
        activity = (MyNotificationActivity) context;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_my_notification);
        // The presenters are created before setupTabs runs. Arguments are read before setupTabs,
        // because its switch needs type; a null type there throws NullPointerException.
        myNotificationPresenter = new MyNotificationPresenter(activity);
        myNotificationPresenter.attachView(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            tab = bundle.getInt("tab", 0);
        }

        fansPresenter = new FansPresenter(activity);
        fansPresenter.attachView(this);
        setupTabs();
    }

    /**
     * 初始化childrens
     */
    private void setupTabs() {
        // Titles and child fragments are added at matching indexes, so title i always labels
        // fragment i. Each child gets the same type plus a filter code, and the first "全部" tab
        // always gets the empty code. A type outside the three constants leaves both lists empty
        // and id as "".
        viewPager = contentView.findViewById(R.id.viewpager);
        magicIndicator = contentView.findViewById(R.id.indicator_type);
        tabAdapter = new BaseMagicIndicatorFragmentAdapter(getChildFragmentManager());
        String id = "";
        switch (type) {
            case MY_NOTIFI: {
                id = "id_mynotification";
                tabAdapter.getTitleList().add(0, "全部");
                tabAdapter.getTitleList().add(1, "点赞");
                tabAdapter.getTitleList().add(2, "回复");
                tabAdapter.getTitleList().add(3, "关注");
                tabAdapter.getTitleList().add(4, "@我");
                tabAdapter.getTitleList().add(5, "打赏");
                tabAdapter.getFragmentList().add(0, MyNotificationChildFragment.newInstance(type, ""));
                tabAdapter.getFragmentList().add(1, MyNotificationChildFragment.newInstance(type, "2"));
                tabAdapter.getFragmentList().add(2, MyNotificationChildFragment.newInstance(type, "3"));
                tabAdapter.getFragmentList().add(3, MyNotificationChildFragment.newInstance(type, "1"));
                tabAdapter.getFragmentList().add(4, MyNotificationChildFragment.newInstance(type, "9"));
                tabAdapter.getFragmentList().add(5, MyNotificationChildFragment.newInstance(type, "7"));
                // Only when the stored authorFlag equals "2" does MY_NOTIFI get a seventh "投票"
                // tab. The offscreen limit then grows from 6 to 7 so every child stays in memory.
                if ("2".equals(SPConfig.getUserInfo(activity, "authorFlag"))) {
                    tabAdapter.getTitleList().add(6, "投票");
                    tabAdapter.getFragmentList().add(6, MyNotificationChildFragment.newInstance(type, "6"));
                    // Each branch sets the offscreen limit to its tab count: 7 or 6 here, 3 for
                    // LIKE_NOTIFI and 4 for FOCUS_NOTIFI. Swiping between tabs then does not
                    // recreate the child fragments.
                    viewPager.setOffscreenPageLimit(7);
                } else {
                    viewPager.setOffscreenPageLimit(6);
                }
                break;
            }
            case LIKE_NOTIFI: {
                id = "id_likenotification";
                tabAdapter.getTitleList().add(0, "全部");
                tabAdapter.getTitleList().add(1, "点赞");
                tabAdapter.getTitleList().add(2, "回复");
                tabAdapter.getFragmentList().add(0, MyNotificationChildFragment.newInstance(type, ""));
                tabAdapter.getFragmentList().add(1, MyNotificationChildFragment.newInstance(type, "2"));
                tabAdapter.getFragmentList().add(2, MyNotificationChildFragment.newInstance(type, "1"));
                viewPager.setOffscreenPageLimit(3);
                break;
            }
            case FOCUS_NOTIFI: {
                id = "id_focusnotification";
                tabAdapter.getTitleList().add(0, "全部");
                tabAdapter.getTitleList().add(1, "阅读");
                tabAdapter.getTitleList().add(2, "书会");
                tabAdapter.getTitleList().add(3, "关注");
                tabAdapter.getFragmentList().add(0, MyNotificationChildFragment.newInstance(type, ""));
                tabAdapter.getFragmentList().add(1, MyNotificationChildFragment.newInstance(type, "5"));
                tabAdapter.getFragmentList().add(2, MyNotificationChildFragment.newInstance(type, "8"));
                tabAdapter.getFragmentList().add(3, MyNotificationChildFragment.newInstance(type, "1"));
                viewPager.setOffscreenPageLimit(4);
                break;
            }
        }
        viewPager.setAdapter(tabAdapter);
        // The id string chosen in the switch is handed to the navigator adapter together with the
        // titles. A tapped title moves the ViewPager to the same index.
        BaseNavigatorAdapter adapter = new BaseNavigatorAdapter(tabAdapter.getTitleList(), id, new BaseNavigatorAdapter.IndicatorTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bindWithListener(magicIndicator, viewPager, new ViewPagerHelper.PageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The reported name is the child fragment's processed simple class name with the
                // page index appended. Selecting index 2, for example, reports that name followed
                // by "2" under "MyNotification".
                List<String> fragmentPathList = ActivitySubStringHelper.reportFragmentName("MyNotification", ActivitySubStringHelper.subFragmentName(tabAdapter.getFragmentList().get(position).getClass().getSimpleName()) + position);
                ReportShareEventUtils.reportViewStack(activity, fragmentPathList);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The navigator is told directly which tab is selected, rather than relying on a
        // page-change callback, so the indicator matches the starting page.
        viewPager.setCurrentItem(tab);
        commonNavigator.onPageSelected(tab);
        // activity.setViewHook runs 500 ms later on the indicator's message queue, after the tabs
        // and indicator have been set up.
        magicIndicator.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.setViewHook();
            }
        }, 500);
        // The "@我" guide appears only for MY_NOTIFI, where index 4 is the "@我" title, and only if
        // that title view exists.
        if (type.equals(MY_NOTIFI) && commonNavigator != null && commonNavigator.getPagerTitleView(4) != null) {
            showAitGuide(commonNavigator.getPagerTitleView(4));
        }
    }

    /**
     * 显示"@我"tab的引导
     *
     * @param pagerTitleView 需要高亮的tab
     */
    private void showAitGuide(IPagerTitleView pagerTitleView) {
        // The highlight uses a rounded shape with 5 dp of padding and a dark translucent overlay.
        // The label "notification_ait_guide" is the key NewbieGuide uses for this guide.
        GuidePage guidePage = GuidePage.newInstance()
                .addHighLight(((BadgePagerTitleView) pagerTitleView), HighLight.Shape.ROUND_BELOW, SizeUtils.dp2px(5), 0, null)
                .setLayoutRes(R.layout.view_notification_ait_guide)
                .setBackgroundColor(0xB3000000);
        NewbieGuide.with(this)
                .setLabel("notification_ait_guide")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {

                    }
                })
                .addGuidePage(guidePage)
                .show();
    }

    private void initRefresh(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh waits 200 ms before calling loadData, which requests the list
                // again with the current lastId.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 200);
            }
        });
        refreshLayout.setHeaderHeight(60.0f);
    }

    private void loadData() {
        if (myNotificationPresenter != null) {
            // MY_NOTIFI uses the my-notification request. Every other type, LIKE_NOTIFI included,
            // uses the focus-notification request.
            if (type.equals(MY_NOTIFI)) {
                myNotificationPresenter.requestMyNotificationList(lastId);
            } else {
                myNotificationPresenter.requestFocusNotificationList(lastId);
            }
        }
    }

    private void initRecyclerView(View view) {
        adapter = new MyNotificationAdapter(getActivity(), type, this);
        recyclerView = view.findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));

        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        // When the no-more footer is shown, resumeMore is called right away. Tapping the error
        // footer also calls resumeMore, which retries the load-more.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {

            }
        });
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A row with an empty or null appScheme does nothing on click. Otherwise the JSON
                // is parsed into a GetUiBean and dispatched through IntentUtil.
                if (!TextUtils.isEmpty(adapter.getItem(position).appScheme)) {
                    Gson gson = new Gson();
                    GetUiBean pushUiLinkEntity = gson.fromJson(adapter.getItem(position).appScheme, GetUiBean.class);
                    IntentUtil.dispatchGTIntent(activity, pushUiLinkEntity);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void fail() {

    }

    @Override
    public void success() {

    }

    @Override
    public void onLoadMore() {
        // The network check comes first. With no connection, pauseMore leaves the footer in a
        // state that can be resumed, and no request is sent. If isMore is false, stopMore shows
        // the no-more footer instead.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("没有网络！");
            adapter.pauseMore();
            return;
        }
        if (!isMore) {
            adapter.stopMore();
            return;
        }

        if (myNotificationPresenter != null) {
            if (type.equals(MY_NOTIFI)) {
                myNotificationPresenter.loadMoreMyNotificationList(lastId);
            } else {
                myNotificationPresenter.loadMoreFocusNotificationList(lastId);
            }
        }
    }


    @Override
    public void setMyNotificationList(List<MyNotificationResponse.ListEntity> list, int loadType, boolean isMore) {
        // Every result ends the pull-to-refresh animation. loadType 1 replaces the whole list,
        // loadType 3 appends and loadType 4 only stops paging. Any other loadType just stores
        // isMore.
        this.isMore = isMore;
        refreshLayout.finishRefresh();
        switch (loadType) {
            case 1:
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            case 3:
                if (list.size() != 0) {
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page forces isMore to false even if the server reported more. The
                    // next onLoadMore then stops instead of requesting again.
                    this.isMore = false;
                    adapter.stopMore();
                }
                break;
            case 4:
                adapter.stopMore();
                break;
        }
    }


    @Override
    public void bookClick(int position, MyNotificationResponse.ListEntity bean) {
        Intent intent = new Intent(activity, DeskBookDetailsActivity.class);
        // The book id is read from the adapter's data at position, not from the bean argument.
        intent.putExtra("bookid", adapter.getAllData().get(position).bookid);
        activity.startActivity(intent);
    }


    @Override
    public void headClick(int position, MyNotificationResponse.ListEntity bean) {
        // The profile opens only when the row's user differs from the signed-in user. Tapping your
        // own avatar does nothing.
        if (!SPConfig.getUserInfo(activity, "userid").equals(bean.enduserid))
            OtherUserInfoActivity.startActivity(activity, bean.enduserid);
    }

    @Override
    public void focusAddClick(int position, MyNotificationResponse.ListEntity bean) {
        focusPosition = position;
        // Only the clicked index is remembered here. The adapter row is updated later, in
        // setAddFocus or setRemoveFocus, once the presenter reports back.
        fansPresenter.operateFocus("1", bean.enduserid, "add");
    }

    @Override
    public void focusRemoveClick(int position, MyNotificationResponse.ListEntity bean) {
        focusPosition = position;
        fansPresenter.operateFocus("1", bean.enduserid, "remove");
    }

    @Override
    public void setFansList(List<FansResponse.FansListEntity> list, int loadType, boolean isMore) {

    }

    @Override
    public void setAddFocus(OperateFocusResponse response, boolean isSuccess) {
        if (isSuccess) {
            // A successful follow copies the server's userFocusStatus into the saved row. An
            // unsuccessful result leaves the row unchanged.
            adapter.getAllData().get(focusPosition).userFocusStatus = response.userFocusStatus;
            adapter.notifyItemChanged(focusPosition);
        }
    }

    @Override
    public void setRemoveFocus(BaseResponse response, boolean isSuccess) {
        if (isSuccess) {
            // A successful unfollow sets the status to "0" locally, since the BaseResponse carries
            // no status field. Only that one row is redrawn.
            adapter.getAllData().get(focusPosition).userFocusStatus = "0";
            adapter.notifyItemChanged(focusPosition);
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Detaches the fans presenter that onCreateViewLazy attached.
        if (fansPresenter != null)
            fansPresenter.detachView();
    }
}
