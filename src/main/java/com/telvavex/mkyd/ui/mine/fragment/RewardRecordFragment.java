/*
 * Shows the user's reward records in a paged list with pull-to-refresh, built on BaseFragment's
 * presenter and view plumbing. initUI builds the adapter and its footers, then the refresh header,
 * then attaches the view and requests the first page. Pages return through setRewardRecordList,
 * whose type picks replace, clear, append or stop. Pulling the header, or the swipe callback,
 * re-requests the first page after one second. Reaching the footer calls onLoadMore, which checks
 * the network and the inherited isMore flag before asking for the next page.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.util.ToastUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.adapter.RewardRecordAdapter;
import com.telvavex.mkyd.ui.mine.presenter.RewardRecordPresenter;
import com.telvavex.mkyd.ui.mine.view.RewardRecordView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.RewardRecordResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * 打赏记录
 **/

public class RewardRecordFragment extends BaseFragment<RewardRecordPresenter> implements SwipeRefreshLayout.OnRefreshListener,  RewardRecordView , RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private RewardRecordAdapter adapter;

    public static RewardRecordFragment newInstance() {
        return new RewardRecordFragment();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_focus_book;
    }

    /**
     * Order matters here. The adapter must exist before requestData, and refreshLayout must be set
     * before any result reaches setRewardRecordList, which finishes it.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        initRecyclerView(rootView);
        initRefreshLayout(rootView);
        requestData();

    }

    private void initRefreshLayout(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The request runs one second after the pull, so the presenter is checked
                        // at that point rather than when the pull happens.
                        if (mvpPresenter != null) {
                            mvpPresenter.requestRewardRecordList();
                        }
                    }
                }, 1000);
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    /**
     * The view is attached on every initUI, before the first request.
     */
    private void requestData() {
        mvpPresenter.attachView(this);
        mvpPresenter.requestRewardRecordList();
    }

    private void initRecyclerView(View view) {
        adapter = new RewardRecordAdapter(getActivity());
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(adapter);
        // Connectivity is checked only once, at setup, to choose the no-network empty view.
        if (!NetworkUtils.isConnected()) {
            recyclerView.setEmptyView(R.layout.view_no_net);
        }
        adapter.setMore(R.layout.view_more, this);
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
                // An error footer re-arms loading by itself only when online. Offline it waits for
                // a tap.
                if (NetworkUtils.isConnected()) {
                    adapter.resumeMore();
                }
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected RewardRecordPresenter createPresenter() {
        return new RewardRecordPresenter(thisActivity);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Uses the same delayed three-way check as the list of other users' posts. Offline pauses the
     * footer, no more pages stops it, and otherwise the next page is requested.
     */
    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    adapter.pauseMore();
                } else if (!isMore) {
                    adapter.stopMore();
                } else if (mvpPresenter != null) {
                    mvpPresenter.loadMoreRewardRecordList();
                }
            }
        }, 1000);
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

    /**
     * Finishes the header for every type. 1 replaces the list, 2 stops the swipe indicator and
     * empties the list, 3 appends a non-empty page, and 4 stops the footer. When type 3 brings an
     * empty page, isMore is cleared and the footer stops. Example: type 3 with zero items and
     * ismore true still ends with isMore false.
     */
    @Override
    public void setRewardRecordList(List<RewardRecordResponse.RewardRecordsListEntity> recommendResponses, int type, boolean ismore) {
        isMore = ismore;
        refreshLayout.finishRefresh();
        switch (type) {
            case 1:
                adapter.clear();
                adapter.addAll(recommendResponses);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                adapter.clear();
                break;
            case 3:
                if (recommendResponses.size() != 0) {
                    adapter.addAll(recommendResponses);
                    adapter.notifyDataSetChanged();
                } else {
                    isMore = false;
                    adapter.stopMore();
                }
                break;
            case 4:
                adapter.stopMore();
                break;
        }
    }

    /**
     * The SwipeRefreshLayout callback reloads the first page after one second, the same way the
     * header's listener does.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mvpPresenter.requestRewardRecordList();
            }
        }, 1000);
    }
}
