/*
 * Shows a paged list of purchase records of one kind, chosen by the "type" argument, with
 * pull-to-refresh and scroll-to-load-more. onCreateView reads the type string. The lazy view setup
 * then builds the list and the refresh header, creates the presenter, attaches this fragment and
 * requests the first page. The presenter answers through setBuyRecordList. Its int code decides
 * whether the adapter is replaced, cleared, appended to or closed for paging, and its isMore flag
 * gates later onLoadMore calls.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.adapter.BuyRecordAdapter;
import com.telvavex.mkyd.ui.mine.presenter.BuyRecordPresenter;
import com.telvavex.mkyd.ui.mine.view.BuyRecordView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BuyRecordResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

public class BuyRecordFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, BuyRecordView {
    private BaseActivity activity;
    private EasyRecyclerView recyclerView;
    private BuyRecordAdapter adapter;
    private RefreshLayout refreshLayout;
    private BuyRecordPresenter presenter;
    private String type;

    /**
     * The type goes into the arguments bundle under "type", the same key onCreateView reads back,
     * so it is kept when the system recreates the fragment.
     */
    public static BuyRecordFragment newInstance(String type) {
        BuyRecordFragment buyRecordFragment = new BuyRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        buyRecordFragment.setArguments(bundle);
        return buyRecordFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException; the stored
        // activity is what the presenter is later built with.
        activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The type is read before the base class creates the view, so it is already set when
        // onCreateViewLazy makes the first request.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // setContentView fills contentView, which both init methods search for their views. The
        // presenter is created and the first request made only after that, so results arrive in
        // views that already exist.
        setContentView(R.layout.fragment_focus_book);
        initRecyclerView(contentView);
        initRefreshLayout(contentView);
        presenter = new BuyRecordPresenter(activity);
        requestData();
    }


    private void initRefreshLayout(final View view) {
        refreshLayout =  view.findViewById(R.id.refreshLayout);
        // A pull on this header waits 1000 ms before asking for the first page again. The null
        // check skips the request if no presenter exists. setBuyRecordList closes the header
        // through finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter != null) {
                            presenter.requestBuyRecordList(type);
                        }

                    }
                }, 1000);
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    private void requestData() {
        // The fragment is attached as the presenter's view before the first request, so the
        // response has a view to call back.
        presenter.attachView(this);
        presenter.requestBuyRecordList(type);
    }


    private void initRecyclerView(View view) {

        adapter = new BuyRecordAdapter(getActivity());
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(adapter);
        // Network state is checked only here, at creation, to choose the no-network empty view.
        if (!NetworkUtils.isConnected()) {
            recyclerView.setEmptyView(R.layout.view_no_net);
        }
        adapter.setMore(R.layout.view_more, this);
        // The no-more footer calls resumeMore as soon as it shows, so scrolling to the end can
        // trigger another load. The error footer waits for a tap.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {

            }
        });
        // The error footer does nothing when it appears; a tap on it calls resumeMore to retry
        // loading the next page.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh on the EasyRecyclerView's own layout reloads the first page at once,
        // unlike the delayed refresh header above.
        presenter.requestBuyRecordList(type);
    }

    @Override
    public void onLoadMore() {
        // When offline, the fragment shows a "no network" toast and calls pauseMore, so loading
        // waits until the error footer is tapped. When online, isMore false stops paging, and true
        // asks the presenter for the next page of the same type.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("没有网络！");
            adapter.pauseMore();
            return;
        }
        if (isMore == false) {
            adapter.stopMore();
        } else {
            if (presenter != null) {
                presenter.loadMoreBuyRecordList(type);
            }
        }
    }


    /**
     * These BuyRecordView status callbacks are empty; every visible list change goes through
     * setBuyRecordList.
     */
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
    public void setBuyRecordList(List<BuyRecordResponse.QueryBuyBookList> buyRecordCourseList, int type, boolean isMore) {
        // Inside this method the int type parameter hides the String type field. The refresh
        // header is closed first for every code.
        this.isMore = isMore;
        refreshLayout.finishRefresh();
        // Code 1 replaces the contents. Code 2 clears the list and stops the swipe spinner. Code 3
        // appends a page, and an empty page turns isMore off and stops paging even if the
        // presenter passed true. Code 4 only stops paging. Example: code 3 with 0 items sets
        // isMore to false, so the next onLoadMore calls stopMore.
        switch (type) {
            case 1:
                adapter.clear();
                adapter.addAll(buyRecordCourseList);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                adapter.clear();
                break;
            case 3:
                if (buyRecordCourseList.size() != 0) {
                    adapter.addAll(buyRecordCourseList);
                    adapter.notifyDataSetChanged();
                } else {
                    this.isMore = false;
                    adapter.stopMore();
                }
                break;
            case 4:
                adapter.stopMore();
                break;
        }
    }


}
