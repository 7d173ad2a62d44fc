/*
 * Shows the paged list of exchange records (积分兑换记录) for the club id passed in the launching
 * intent, with pull-to-refresh and load-more. Every request goes through requestRecordList to the
 * presenter with the current pageNo. Results come back through the ExchangeRecoedView callbacks,
 * mainly setPageData, which advances pageNo and decides whether more pages can exist. A refresh
 * resets pageNo to 0 and turns load-more off until finishRefresh turns it back on.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.adapter.ExchangeRecordAdapter;
import com.telvavex.mkyd.ui.mine.presenter.ExchangeRecoedPrsent;
import com.telvavex.mkyd.ui.mine.view.ExchangeRecoedView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ExchangeRecordResponse;

/**
 * description：积分兑换记录
 * <p>
 */
@Route(path = "/app/activity/exchange_record")
public class ExchangerEecordActivity extends BaseActivity<ExchangeRecoedPrsent> implements BaseQuickAdapter.RequestLoadMoreListener, ExchangeRecoedView, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ExchangeRecordAdapter adapter;
    /**
     * Index of the next page to request. It starts at 0 and grows by one for each page delivered
     * to setPageData.
     */
    private int pageNo;
    /**
     * Read from the intent extra "clubId"; if the extra is absent it stays null and is passed to
     * the presenter as is.
     */
    private String clubId;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        initTitleBar();
        // The presenter must be attached before initRecyclerView, because that method makes the
        // first request.
        mvpPresenter.attachView(this);
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected ExchangeRecoedPrsent createPresenter() {
        return new ExchangeRecoedPrsent(this);
    }

    private void initTitleBar() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("兑换记录");
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setHeaderHeight(60);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExchangeRecordAdapter();
        // Registers onLoadMoreRequested as the callback for loading the next page when the list
        // scrolls to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        requestRecordList();
    }

    @Override
    public void onLoadMoreRequested() {
        requestRecordList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 0;
        // Load-more stays off so that no load-more request runs alongside the refresh request;
        // finishRefresh turns it back on.
        adapter.setEnableLoadMore(false);
        requestRecordList();
    }

    @Override
    public void setNoData() {
        // The empty view is attached to the recycler's parent layout.
        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
    }

    @Override
    public void setLoadNoMore(boolean hiddenView) {
        // Passing true hides the end-of-list view; setPageData passes isRefresh here.
        adapter.loadMoreEnd(hiddenView);
    }

    @Override
    public void setLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void addPageNo() {
        pageNo += 1;
    }

    @Override
    public void setPageData(boolean isRefresh, List<ExchangeRecordResponse.ExchangeRecordsListBean> list) {
        // pageNo advances before the list size is checked, even when the page comes back empty.
        addPageNo();
        int size = list.size();
        // A refresh replaces the data, while a later page is appended only if it has items.
        if (isRefresh) {
            adapter.setNewData(list);
            if (size == 0) {
                setNoData();
            }
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        // A page size of 10 is assumed here. With 10 items, loadMoreComplete lets another page be
        // requested; with 7 or 0 the list ends. Any multiple of 10, such as 20, also counts as a
        // full page. A final page of exactly 10 leads to one more request that returns 0 items.
        if (size == 0 || size % 10 != 0) {
            setLoadNoMore(isRefresh);
        } else {
            loadMoreComplete();
        }
    }

    private void requestRecordList() {
        mvpPresenter.getIntegralRecordList(clubId, pageNo);
    }
}
