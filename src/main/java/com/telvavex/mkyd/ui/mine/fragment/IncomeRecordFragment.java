/*
 * Drives the adapter's built-in load-more together with a SmartRefreshLayout. initUI requests page
 * pageNo, which is 0 at start, and the presenter answers through the IncomeRecordView callbacks
 * below. pageNo is the shared cursor: every delivered page advances it, refresh resets it to 0,
 * and load-more asks for its current value. Load-more is switched off while a refresh runs and
 * switched back on in finishRefresh.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.adapter.IncomeRecordAdapter;
import com.telvavex.mkyd.ui.mine.presenter.IncomeRecordPresenter;
import com.telvavex.mkyd.ui.mine.view.IncomeRecordView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.IncomeRecordResponse;

/**
 * One tab of MyIncomeRecordActivity: the income records of one type (1 tips, 2 friend invites,
 * 3 president share), refreshed from page 0 and paged while pages come back full (10 rows).
 */
public class IncomeRecordFragment extends BaseFragment<IncomeRecordPresenter> implements IncomeRecordView,
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private IncomeRecordAdapter adapter;
    private int type;
    private int pageNo;

    public static IncomeRecordFragment newInstance(int type) {
        IncomeRecordFragment fragment = new IncomeRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_income_record;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Missing arguments, or a missing key, fall back to type 1.
        type = getArguments() == null ? 1 : getArguments().getInt("type", 1);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new IncomeRecordAdapter();
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        mvpPresenter.getRechargeRecordList(pageNo, type);
    }

    @Override
    protected IncomeRecordPresenter createPresenter() {
        return new IncomeRecordPresenter(thisActivity, this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        pageNo = 0;
        // Turned off so load-more cannot fire with the reset cursor while the refresh is running;
        // finishRefresh turns it back on.
        adapter.setEnableLoadMore(false);
        mvpPresenter.getRechargeRecordList(pageNo, type);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the cursor as setPageData last left it, so no increment is done here.
        mvpPresenter.getRechargeRecordList(pageNo, type);
    }

    @Override
    public void setPageData(boolean isRefresh, List<IncomeRecordResponse.IncomeRecordsList> list) {
        // Advanced for every delivered page, even an empty one; after page 0 arrives, the next
        // load-more asks for page 1.
        addPageNo();
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
            if (size == 0) {
                setNoData();
            }
        } else if (size > 0) {
            adapter.addData(list);
        }
        // A page of 10 (or 20) rows means more may follow, while 7 or 0 ends paging; a last page
        // of exactly 10 causes one more request, whose empty answer then ends paging.
        if (size == 0 || size % 10 != 0) {
            setLoadNoMore(isRefresh);
        } else {
            loadMoreComplete();
        }
    }

    @Override
    public void setNoData() {
        // The empty view is attached to the RecyclerView's parent, which the adapter takes as its
        // container.
        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
    }

    @Override
    public void setLoadNoMore(boolean isRefresh) {
        // Passes isRefresh through, so the end of a first page and the end of a later page are
        // reported differently.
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

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Load-more is re-enabled only once the refresh has finished, pairing with its disabling
        // in onRefresh.
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void addPageNo() {
        pageNo++;
    }
}
