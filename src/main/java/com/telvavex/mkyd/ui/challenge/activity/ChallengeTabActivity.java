/*
 * Lists a club's challenges page by page. load(page) either replaces the list or appends to it.
 * Page 0 replaces it and runs on open, on pull-to-refresh and on a ChallengeCreateEvent. Later
 * pages append and are requested by the adapter's load-more. pageNo, which only advances on
 * success, is the one piece of paging state shared by load and onLoadMoreRequested. The first
 * page's reply also decides whether the create button is shown. EventBus registration runs from
 * initUI to onDestroy, so the event-driven reload only happens while the screen exists.
 */
package com.telvavex.mkyd.ui.challenge.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ChallengeCreateEvent;
import com.telvavex.mkyd.ui.challenge.activity.adapter.OtherChallengeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeListResponse;

/**
 * 挑战: the reading challenges of a club. Its managers may start a new one; a challenge opens its
 * detail.
 */
@Route(path = "/app/activity/ChallengeTab")
public class ChallengeTabActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_create_challenge)
    TextView tvCreateChallenge;
    private OtherChallengeAdapter adapter;
    private String clubId;
    /**
     * The next page to request. It is set to page + 1 after each successful load and left
     * unchanged on failure, so a failed load-more retries the same page.
     */
    private int pageNo;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_challenge_tab;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy. Without this registration, onChallengeCreated
        // would never be called.
        EventBus.getDefault().register(this);
        clubId = getIntent().getStringExtra("clubId");
        String clubName = getIntent().getStringExtra("clubName");
        // Without a clubName extra, the title falls back to the plain "挑战".
        titleBar.setTitle(clubName == null ? "挑战" : clubName + "的挑战");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OtherChallengeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        tvCreateChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clubName is captured by this listener, and a null name is forwarded as it is.
                ARouter.getInstance().build("/app/activity/ChallengeCreate").withString("clubId", clubId).withString("clubName", clubName).navigation();
            }
        });
        // Page numbering starts at 0.
        load(0);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void load(final int page) {
        // The three fixed arguments after clubId are sent unchanged on every page; only the page
        // number varies.
        ApiUtils.queryChallengelist(thisActivity, clubId, "1", "", "", String.valueOf(page), new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Stops the pull-to-refresh spinner for either kind of load.
                refreshLayout.finishRefresh();
                ChallengeListResponse list = (ChallengeListResponse) response;
                List<ChallengeListResponse.ListBean> challenges = list.challengeList;
                // Example: page 0 returns 10 items, so pageNo becomes 1. The next load-more calls
                // load(1). If that returns nothing, pageNo becomes 2 and paging ends.
                pageNo = page + 1;
                if (page == 0) {
                    // Only the first page sets the create button, from the server's isManager
                    // flag, so later pages never change it.
                    tvCreateChallenge.setVisibility(list.isManager ? View.VISIBLE : View.GONE);
                    adapter.setNewData(challenges);
                    if (challenges == null || challenges.isEmpty()) {
                        // A null or empty first page installs the empty-view layout.
                        adapter.setEmptyView(R.layout.view_empty_no_scrollview, recyclerView);
                    }
                } else if (challenges != null) {
                    // On later pages, a null list adds nothing.
                    adapter.addData(challenges);
                }
                // An empty page ends load-more. true is passed only when the very first page is
                // empty.
                if (challenges == null || challenges.isEmpty()) {
                    adapter.loadMoreEnd(page == 0);
                } else {
                    // A non-empty page lets the adapter ask for the next one.
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                refreshLayout.finishRefresh();
                // Only a later page has a pending load-more to mark as failed. super.onFail above
                // handles the common failure path first.
                if (page > 0) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        load(0);
    }

    @Override
    public void onLoadMoreRequested() {
        load(pageNo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ChallengeListResponse.ListBean challenge = adapter.getItem(position);
        if (challenge != null) {
            ARouter.getInstance().build("/app/activity/challengeDetail")
                    .withString("challengeId", challenge.tiaoZhanid)
                    .withString("clubId", challenge.clubid == null ? clubId : challenge.clubid)
                    .navigation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChallengeCreated(ChallengeCreateEvent event) {
        // Any created challenge triggers a full reload from page 0, which also refreshes the
        // create button.
        load(0);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy runs.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
