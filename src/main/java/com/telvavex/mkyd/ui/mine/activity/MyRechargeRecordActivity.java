/*
 * Shows a paged list of recharge records. initUI builds the title bar, the list and the pull-down
 * header, then attaches this screen to a RechargeRecordPresenter and asks for the first page. The
 * presenter answers through setRechargeRecordList with a load type that decides whether rows are
 * replaced, cleared, appended or left alone. Pull-down, swipe refresh and reaching the list end
 * each act after a one-second delay. The isMore field, set from each response, decides whether
 * another page is requested.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.adapter.MyRechargeRecordAdapter;
import com.telvavex.mkyd.ui.mine.presenter.RechargeRecordPresenter;
import com.telvavex.mkyd.ui.mine.view.RechargeRecordView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayRecordResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * 我的充值记录界面
 */
public class MyRechargeRecordActivity extends BaseActivity<RechargeRecordPresenter> implements SwipeRefreshLayout.OnRefreshListener, RechargeRecordView , RecyclerArrayAdapter.OnLoadMoreListener{
    /**
     * Launches with no extras, since the screen reads nothing from its intent.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyRechargeRecordActivity.class));
    }

    /**
     * Looked up in initRecyclerView, so it stays null until initUI has run.
     */
    private EasyRecyclerView recyclerView;
    /**
     * setRechargeRecordList calls finishRefresh on it for every response, so it must exist before
     * the first request.
     */
    private RefreshLayout refreshLayout;
    private MyRechargeRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_recharge_record;
    }

    /**
     * The order matters: the list and refresh layout must be built before loadRechargeRecords,
     * because responses write straight into them.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        initTitleBar();
        initRecyclerView();
        initRefresh();
        loadRechargeRecords();
    }

    private void initRefresh() {

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits one second before re-requesting. The presenter is null-checked because the
                // callback may fire at any time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mvpPresenter != null) {
                            mvpPresenter.requestRechargeRecordList();
                        }
                    }
                }, 1000);

            }
        });
        refreshLayout.setHeaderHeight(60f);
    }
    private void loadRechargeRecords() {
        // The view is attached before the first request so the presenter has a target for its
        // results.
        mvpPresenter.attachView(this);
        mvpPresenter.requestRechargeRecordList();
    }

    private void initRecyclerView() {
        adapter = new MyRechargeRecordAdapter(thisActivity);
        recyclerView = findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        // The adapter is set with a progress view, which shows until the first data arrives.
        recyclerView.setAdapterWithProgress(adapter);

        // The no-network empty view is chosen only once, at setup; reconnecting later does not
        // replace it.
        if (!NetworkUtils.isConnected()) {
            recyclerView.setEmptyView(R.layout.view_no_net);
        }
        // Passing this as the load-more listener makes the footer call onLoadMore when the list
        // end is reached.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Load-more is resumed as soon as the no-more or error footer shows, so later
                // scrolling can trigger onLoadMore again.
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        // Showing or tapping the error footer resumes load-more, so the user can retry by
        // scrolling or tapping.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(thisActivity));
    }

    private void initTitleBar() {
        TitleBarLayout layout = findViewById(R.id.title_bar);
        layout.setTitle("充值记录");
        layout.setTitleSize(17f);
        layout.setImmersive(true);
        layout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        layout.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        layout.setLeftImageResource(R.drawable.icon_black_back);
        layout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected RechargeRecordPresenter createPresenter() {
        // Builds the presenter that loadRechargeRecords attaches to and then asks for the first
        // page.
        return new RechargeRecordPresenter(thisActivity);
    }

    @Override
    public void onRefresh() {
        // Delayed one second like the pull-to-refresh path; uses the handler inherited from
        // BaseActivity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mvpPresenter.requestRechargeRecordList();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // After one second: offline pauses load-more, isMore false stops it for good, otherwise
        // the next page is requested.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    adapter.pauseMore();

                } else if (!isMore) {
                    adapter.stopMore();
                } else {
                    if (mvpPresenter != null) {
                        mvpPresenter.loadMoreRechargeRecordList();
                    }
                }
            }
        }, 1000);
    }

    /**
     * loadType 1 replaces the rows, 2 only clears them, 3 appends a page or ends paging, and 4
     * stops the footer. For example, if case 3 gets zero entries with more true, isMore ends
     * false, and the next onLoadMore calls stopMore instead of requesting.
     */
    @Override
    public void setRechargeRecordList(List<PayRecordResponse.PayRecordsListEntity> listEntities, int loadType, boolean more) {
        // This runs before the switch, for every load type, so the pull-down header stops spinning
        // even when the request failed.
        refreshLayout.finishRefresh();
        // The presenter's flag is stored first; the empty-page branch of case 3 may override it.
        isMore = more;
        switch (loadType) {
            case 1: //第一次加载联网成功
                // Clearing before addAll makes a first load replace any earlier rows instead of
                // adding to them.
                adapter.clear();
                adapter.addAll(listEntities);
                adapter.notifyDataSetChanged();
                break;
            // Only stops the swipe spinner and empties the list; listEntities is not added here.
            case 2:  //下拉刷新
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                adapter.clear();
                break;
            case 3: //加载更多
                if (listEntities.size() != 0) {
                    adapter.addAll(listEntities);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page ends paging, whatever the presenter sent as more.
                    isMore = false;
                    adapter.stopMore();
                }
                break;
            case 4: //网络失败
                // On a network failure the rows already shown stay; only the load-more footer is
                // stopped.
                adapter.stopMore();
                break;
        }
    }
}
