/*
 * Shows a club's book read statistics in a list paged by 10, loading page 0 at start and on
 * pull-to-refresh. load(page) asks ApiUtils.queryclubbookstats for one page. On success it
 * replaces or appends the rows and sets pageNo to the page that follows. onLoadMoreRequested then
 * asks for pageNo. The refresh indicator is stopped on every outcome.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.telvavex.mkyd.adapter.circle.BookDataAdapter;

import java.util.List;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubBookDataResponse;

/**
 * 书籍数据: the books a club's members read, with how many read them; paged, 10 to a page.
 */
@Route(path = "/app/activity/bookData")
public class CircleBookDataActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BookDataAdapter adapter;
    private String clubId;
    /**
     * Zero-based next page; set only when a page loads, so a failed load-more retries the same
     * page.
     */
    private int pageNo;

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
        titleBar.setTitle("书籍数据");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookDataAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        load(0);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void load(final int page) {
        // The page number is sent as a string.
        ApiUtils.queryclubbookstats(thisActivity, clubId, String.valueOf(page), new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The refresh indicator stops here and in onFail, so it never spins after a
                // response.
                refreshLayout.finishRefresh();
                // Example: loading page 2 successfully sets pageNo to 3.
                pageNo = page + 1;
                List<ClubBookDataResponse.BookReadStatsListBean> list = ((ClubBookDataResponse) response).getBookReadStatsList();
                // Page 0 always replaces the data, even with a null list; later pages append only
                // a non-null list.
                if (page == 0) {
                    adapter.setNewData(list);
                    if (list == null || list.isEmpty()) {
                        adapter.setEmptyView(R.layout.view_empty_no_scrollview, recyclerView);
                    }
                } else if (list != null) {
                    adapter.addData(list);
                }
                // Load-more continues only after a full page, a non-zero multiple of 10 rows.
                // Null, empty or short pages end it, e.g. 6 rows end it and 10 rows keep it going.
                if (list == null || list.size() % 10 != 0 || list.isEmpty()) {
                    // The argument is true only for page 0, so the end of the first page is marked
                    // differently from the end of a later one.
                    adapter.loadMoreEnd(page == 0);
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                refreshLayout.finishRefresh();
                // A failed page 0 only stops the refresh; a failed later page marks load-more as
                // failed so it can be retried.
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
}
