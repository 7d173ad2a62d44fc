/*
 * Lists a club's lotteries in a horizontal list with pull-to-refresh and load-more, driven by
 * ClubLotteryPresenter through the ClubLotteryView callbacks. The first load and every refresh
 * call requestLotteryList, and reaching the end calls loadMoreLotteryList. Results arrive in
 * setLotteryListData, whose type says whether to replace the list, append a page or mark a
 * failure. Row clicks and child clicks both open the lottery's detail through ARouter, carrying
 * the club id and the join flag from the arguments.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.adapter.ClubLotteryAdapter2;
import com.telvavex.mkyd.ui.circle.present.ClubLotteryPresenter;
import com.telvavex.mkyd.ui.circle.view.ClubLotteryView;

import java.util.List;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubLotteryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DrawListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryUserDrawsRecordResponse;

/**
 * The lotteries of a club, one card each, paged sideways. A card opens the lottery's detail.
 */
public class ClubLotteryFragment extends BaseFragment<ClubLotteryPresenter> implements ClubLotteryView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ClubLotteryAdapter2 adapter;
    /**
     * clubId and isJoin come only from the arguments; without them they stay null and false.
     */
    private String clubId;
    private boolean isJoin;

    /**
     * The values are stored in the arguments Bundle, so they survive the fragment being recreated
     * by the system.
     */
    public static ClubLotteryFragment newInstance(String clubId, boolean isJoin) {
        ClubLotteryFragment fragment = new ClubLotteryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("clubId", clubId);
        bundle.putBoolean("isJoin", isJoin);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_club_lottery;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            clubId = arguments.getString("clubId");
            isJoin = arguments.getBoolean("isJoin", false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives clubId at construction, so clubId must be read from the arguments
        // first.
        adapter = new ClubLotteryAdapter2(false, clubId);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // The RecyclerView is passed so the adapter can detect when the end of the list is
        // reached.
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        mvpPresenter.requestLotteryList(clubId);
    }

    @Override
    protected ClubLotteryPresenter createPresenter() {
        return new ClubLotteryPresenter(thisActivity, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mvpPresenter.requestLotteryList(clubId);
    }

    @Override
    public void onLoadMoreRequested() {
        mvpPresenter.loadMoreLotteryList(clubId);
    }

    @Override
    public void setLotteryListData(ClubLotteryListResponse response, int type, boolean hasMore) {
        // The refresh indicator is stopped on every result, including load-more results, so it
        // never stays spinning.
        refreshLayout.finishRefresh();
        // A null response is treated the same as a null list.
        List<DrawListResponse> list = response == null ? null : response.clubDrawList;
        switch (type) {
            case 1:
                // Type 1 replaces the list; an empty or null list also shows the placeholder, for
                // example when clubDrawList is empty.
                adapter.setNewData(list);
                if (list == null || list.size() == 0) {
                    adapter.setEmptyView(R.layout.view_empty_no_scrollview, recyclerView);
                }
                break;
            case 3:
                // With hasMore true the page is appended and loading more stays possible. With
                // false, load-more is closed and the list is not appended.
                if (hasMore) {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                break;
            case 4:
                // Type 4 shows a load-more failure; every other type leaves the list unchanged.
                adapter.loadMoreFail();
                break;
            default:
                break;
        }
    }

    @Override
    public void setLotteryCreateResult(String status, String lotteryId) {
    }

    @Override
    public void setLotteryUserRecord(List<QueryUserDrawsRecordResponse.LuckDrawsRecordListEntity> recordList) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter field is used rather than the parameter, and openDetail returns early when
        // getItem gives null.
        openDetail(this.adapter.getItem(position));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        openDetail(this.adapter.getItem(position));
    }

    private void openDetail(DrawListResponse draw) {
        if (draw == null) {
            return;
        }
        // luckDrawerid identifies the lottery; clubId and isJoin are forwarded unchanged from the
        // arguments.
        ARouter.getInstance().build("/app/activity/DrawAwardDetailActivity")
                .withString("luckDrawerid", draw.luckDrawerid)
                .withString("clubId", clubId)
                .withBoolean("isJoin", isJoin)
                .navigation();
    }
}
