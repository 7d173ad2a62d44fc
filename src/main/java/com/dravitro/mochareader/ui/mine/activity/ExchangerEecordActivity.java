/*
 * Shows the user's exchange records in a paged list with pull-to-refresh. The activity passes
 * itself to ExchangeRecoedPrsent and asks it for page pageNo. The results come back through the
 * ExchangeRecoedView callbacks, with setPageData doing most of the work. pageNo is shared by the
 * first load, load-more and refresh. It starts at 0, grows by one for each page delivered and goes
 * back to 0 on refresh. A page shorter than 10 items ends paging.
 */
package com.dravitro.mochareader.ui.mine.activity;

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
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.ui.mine.adapter.ExchangeRecordAdapter;
import com.dravitro.mochareader.ui.mine.presenter.ExchangeRecoedPrsent;
import com.dravitro.mochareader.ui.mine.view.ExchangeRecoedView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ExchangeRecordResponse;

/**
 * Registered with ARouter under this path, so other screens can open it by path rather than by
 * class.
 */
@Route(path = "/app/activity/exchange_record")
public class ExchangerEecordActivity extends BaseActivity<ExchangeRecoedPrsent> implements BaseQuickAdapter.RequestLoadMoreListener, ExchangeRecoedView, OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Index of the next page to request. It starts at 0, setPageData advances it through
     * addPageNo, and onRefresh resets it.
     */
    private int pageNo;
    private ExchangeRecordAdapter adapter;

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
        initTitleBar();
        // The view must be attached before initRecyclerView runs, because initRecyclerView sends
        // the first request.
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
        titleBar.setTitleSize(17);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.text_33));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initRefreshLayout() {
        //刷新
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setHeaderHeight(60f);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExchangeRecordAdapter();
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        // Starts the first load with pageNo still at 0, before any refresh or load-more has
        // happened.
        mvpPresenter.getRechargeRecordList(pageNo);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for whatever page pageNo points at now, which is the page after the last one
        // delivered.
        mvpPresenter.getRechargeRecordList(pageNo);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 0;
        // Load-more is switched off while the list reloads from page 0, so the two requests do not
        // interleave. finishRefresh switches it back on.
        adapter.setEnableLoadMore(false);
        mvpPresenter.getRechargeRecordList(pageNo);
    }

    @Override
    public void setNoData() {
        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
    }

    @Override
    public void setLoadNoMore(boolean loadNoMore) {
        adapter.loadMoreEnd(loadNoMore);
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
        pageNo++;
    }

    @Override
    public void setPageData(boolean isRefresh, List<ExchangeRecordResponse.ExchangeRecordsListBean> listBeanList) {
        // The page counter moves forward even when the page is empty, so the next request asks for
        // the following page.
        addPageNo();
        int size = listBeanList.size();
        // A refresh replaces the whole list, and an empty result also shows the empty view. A
        // load-more only appends, and only when items came back.
        if (isRefresh) {
            adapter.setNewData(listBeanList);
            if (size == 0) {
                setNoData();
            }
        } else {
            if (size > 0) {
                adapter.addData(listBeanList);
            }
        }
        // 一页 10 条，不满一页说明没有更多
        if (size == 0 || size % 10 != 0) {
            setLoadNoMore(isRefresh);
        } else {
            loadMoreComplete();
        }
    }


}
