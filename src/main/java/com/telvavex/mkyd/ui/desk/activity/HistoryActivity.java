/*
 * Shows the user's reading history as a paged list with pull-to-refresh. initUI asks the presenter
 * for the first page and then builds the list adapter (load-more, no-more and error footers, item
 * clicks) and the refresh layout. Refresh requests the first page again, and onLoadMore asks for
 * the next page. The presenter answers through setHistoryList with a status code and an isMore
 * flag. historyList mirrors the adapter's items so that click positions can be resolved.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.bookstore.HistoryAdapter;
import com.telvavex.mkyd.ui.desk.presenter.impl.HistoryPresenter;
import com.telvavex.mkyd.ui.desk.view.HistoryView;
import com.telvavex.mkyd.widget.TitleView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryHistoryLogResponse;

/**
 * 阅读历史
 */
public class HistoryActivity extends BaseActivity<HistoryPresenter> implements HistoryView,RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.title_history)
    TitleView mTitleHistory;
    @BindView(R.id.erv_history)
    EasyRecyclerView mErvHistory;
    private HistoryAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Kept in the same order as the adapter's items, because item clicks index into it by adapter
     * position.
     */
    private List<QueryHistoryLogResponse.ListEntity> historyList;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        historyList = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleHistory.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        // The request is made before the list and the refresh layout are set up. setHistoryList
        // uses both, so the reply must arrive after initUI returns.
        mvpPresenter.requestHistoryList();
        setupRecyclerView();
        setupRefreshLayout();
    }

    private void setupRefreshLayout() {
        // Not bound through annotations, so it is looked up by id and cast here.
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(mvpPresenter !=null){

                    mvpPresenter.requestHistoryList();
                }
            }
        });
        // Sets the height of the pull-down header.
        refreshLayout.setHeaderHeight(70);
    }

    private void setupRecyclerView() {
        adapter = new HistoryAdapter(context);
        mErvHistory.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        mErvHistory.setAdapterWithProgress(adapter);
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // If the no-more footer appears while isMore still says pages remain, loading is
                // reopened.
                if (isMore) {
                    adapter.resumeMore();
                }
            }


            @Override
            public void onNoMoreClick() {
            }
        });
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Showing or tapping the error footer resumes loading, so the failed page is tried
                // again.
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        mErvHistory.setLayoutManager(new FullyLinearLayoutManager(context));


        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A flag of "1" only shows a toast. Any other value, including null, opens
                // DeskBookDetailsActivity with the book id under "bookid".
                if (historyList.get(position).getOnlineflag() != null && "1".equals(historyList.get(position).getOnlineflag())) {
                    ToastUtils.showShort("此书已下架");
                } else {
                    Intent intent1 = new Intent(thisActivity, DeskBookDetailsActivity.class);
                    intent1.putExtra("bookid", historyList.get(position).getBookid());
                    thisActivity.startActivity(intent1);
                }
            }
        });
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter(thisActivity, this);
    }

    @OnClick(R.id.img_back)
    public void backClick() {
        finish();
    }


    @Override
    public void setHistoryList(List<QueryHistoryLogResponse.ListEntity> list, int isSuccess, boolean isMore) {

        // 状态10时不结束下拉刷新
        if (isSuccess != 10) {
            refreshLayout.finishRefresh();
        }
        // Stored before the switch. Case 3 may still override it.
        this.isMore = isMore;

        switch (isSuccess) {
            case 1:
                // With isMore false the empty view is shown and the old items are left in place.
                if (isMore) {
                    // The adapter and historyList are both cleared before refilling, so positions
                    // stay aligned. For example, a refresh returning 5 items leaves exactly 5 in
                    // each.
                    adapter.clear();
                    historyList.clear();
                    historyList.addAll(list);

                    adapter.addAll(historyList);
                    adapter.notifyDataSetChanged();
                } else {
                    mErvHistory.showEmpty();
                }
                break;
            case 2:
                // Cases 2 and 4 only stop the load-more footer and leave the list unchanged.
                adapter.stopMore();
                break;
            case 3:
                // An empty page marks the end of the list. Otherwise the page is appended to both
                // lists, so 20 items plus a page of 10 gives 30.
                if (list.size() == 0) {
                    this.isMore = false;
                    adapter.stopMore();
                } else {
                    historyList.addAll(list);
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 4:
                adapter.stopMore();
                break;
            // Other codes, including 10, change nothing except isMore.
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        if(mvpPresenter != null){
            mvpPresenter.loadMoreHistoryList();
        }
    }
}
