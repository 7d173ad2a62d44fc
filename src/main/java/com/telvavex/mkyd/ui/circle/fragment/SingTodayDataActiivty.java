/*
 * Lists a club's members who signed in today, with pull-to-refresh and load-more paging, and lets
 * the user open a member's profile or follow and unfollow them. initUI reads clubId, sets up the
 * title bar, list and refresh, asks for page 0 through the presenter and registers with EventBus.
 * onDestroy unregisters it again. The presenter sends results back through the SignDateListView
 * methods. setPageData advances pageNo and decides whether more pages may follow. Follow changes
 * made here or reported through DeleteMemberEvent are written into the adapter row and redrawn.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.SignDateListAdapter;
import com.telvavex.mkyd.event.DeleteMemberEvent;
import com.telvavex.mkyd.ui.circle.present.SignDateListPresent;
import com.telvavex.mkyd.ui.circle.view.SignDateListView;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignListResponse;

/**
 * Registered under this path so it can be opened by route; the caller must supply a "clubId"
 * extra.
 */
@Route(path = "/app/activity/todaySign")
public class SingTodayDataActiivty extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, SignDateListView, OnRefreshListener {
    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SignDateListPresent presenter;
    private SignDateListAdapter adapter;
    /**
     * Index of the next page to request; it starts at 0 and goes up once for each page delivered.
     */
    private int pageNo;
    private String clubId;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_book_data;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        initTitleBar();
        initRecyclerView();
        initRefresh();
        // Registration happens after the views are ready, and onDestroy unregisters before the
        // activity is torn down.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initTitleBar() {
        title_bar.setTitle("今日签到");
        title_bar.setTitleSize(18.0F);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_bar.removeAllActions();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the current user's id from SPConfig.
        adapter = new SignDateListAdapter(SPConfig.getUserInfo(thisActivity,"userid"));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        requestFirstPage();
    }

    @Override
    public void setNoData() {
        // Called only when a refresh comes back empty.
        adapter.setEmptyView(R.layout.view_empty_no_scrollview,recyclerView);
    }

    @Override
    public void setLoadNoMore(boolean isRefresh) {
        adapter.loadMoreEnd(isRefresh);
    }

    @Override
    public void setLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    /**
     * Turns load-more back on after it was switched off in onRefresh, so a load-more cannot run
     * alongside a refresh.
     */
    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void addPageNo() {
        pageNo++;
    }

    @Override
    public void setPageData(boolean isRefresh, List<SignListResponse.ClubMember> data) {
        // The page number advances even for an empty page.
        addPageNo();
        int size = data.size();
        if (isRefresh) {
            adapter.setNewData(data);
            if(size==0){
                setNoData();
            }
        } else {
            if (size > 0)
                adapter.addData(data);
        }

        // A page size of 10 is assumed. A non-empty multiple of 10 (10 or 20) keeps load-more
        // open; 7 or 0 ends it. A later page that is empty also ends paging.
        if (size != 0 && size % 10 == 0) {
            loadMoreComplete();
        } else {
            setLoadNoMore(isRefresh);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Paging is paused until finishRefresh runs, and pageNo is reset to 0 in requestFirstPage.
        adapter.setEnableLoadMore(false);
        requestFirstPage();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.queryclubsigndatelist(clubId, "", pageNo);
    }

    private void requestFirstPage() {
        // The presenter is created lazily on the first request and reused after that.
        if (presenter == null) {
            presenter = new SignDateListPresent(thisActivity, this);
        }
        pageNo =0;
        presenter.queryclubsigndatelist(clubId, "", pageNo);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.common_head:
                openUserInfo(position);
                break;
            case R.id.ll_focus_state:
                toggleFocus(position, adapter.getItem(position));
                break;
        }
    }

    private void openUserInfo(int pos) {
        OtherUserInfoActivity.startActivity(getActivity(), (adapter.getItem(pos)).getUserid());
    }

    private void toggleFocus(int pos, SignListResponse.ClubMember clubMember) {
        // Status "1" or "2" counts as already followed and triggers a remove; any other value,
        // including "0", triggers an add. A null status would throw here.
        if (!clubMember.getUserFocusStatus().equals("1") && !clubMember.getUserFocusStatus().equals("2")) {
            presenter.operateFocus(pos, "1", clubMember.getUserid(), "add");
        } else {
            presenter.operateFocus(pos, "1", clubMember.getUserid(), "remove");
        }
    }

    @Override
    public void setAddFocus(boolean isSuccess, int position) {
        if (isSuccess) {
            ToastUtils.showShort("关注成功");
            (adapter.getItem(position)).setUserFocusStatus("1");
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void setRemoveFocus(boolean isSuccess, int position) {
        if (isSuccess) {
            ToastUtils.showShort("取消关注成功");
            (adapter.getItem(position)).setUserFocusStatus("0");
            adapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DeleteMemberEvent deleteMemberEvent) {
        // Only events tagged TAG_FOCUS change this list; other DeleteMemberEvent tags are ignored.
        if (deleteMemberEvent.getTag().equals(DeleteMemberEvent.TAG_FOCUS)) {//修改关注状态
            updateFocusStatus(deleteMemberEvent.getMemberId(), deleteMemberEvent.getFocusStatus());
        }
    }

    /**
     * Updates only the first row whose user id matches; if nothing matches, nothing changes.
     */
    private void updateFocusStatus(String userId, String focusStatus) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getItem(i).getUserid().equals(userId)) {
                adapter.getItem(i).setUserFocusStatus(focusStatus);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
