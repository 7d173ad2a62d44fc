/*
 * Lists the bookstore's special topics page by page: initUI sets up the title bar and list and
 * loads page 0, and each load-more request raises pageNo and loads again. On success, page 0
 * replaces the adapter's data and later pages append; a null or empty page ends load-more, and on
 * failure pageNo is stepped back so the next request repeats the page.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.adapter.SpecialTopicListAdapter;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.SpecialTopicListResponse;

/**
 * 专题: every special topic of the bookstore, page by page (pages count from 0).
 */
public class SpecialTopicListActivity extends BaseActivity<BasePresenter> implements BaseQuickAdapter.RequestLoadMoreListener {
    private SpecialTopicListAdapter adapter;
    private BaseRealVisibleUtil realVisibleUtil;
    /**
     * Page number sent with the request; raised before each load-more and lowered again only on
     * failure.
     */
    private int pageNo;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special_topic_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.special_topic_list_title));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        // Must exist before the adapter, which is built with it.
        realVisibleUtil = new BaseRealVisibleUtil();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpecialTopicListAdapter(realVisibleUtil);
        recyclerView.setAdapter(adapter);
        // Load-more requests from this list arrive at onLoadMoreRequested below.
        adapter.setOnLoadMoreListener(this, recyclerView);
        loadPage();
    }

    private void loadPage() {
        ApiUtils.querySpecialTopicList(thisActivity, String.valueOf(pageNo), new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<SpecialTopicListResponse.BookSpecialListBean> list = ((SpecialTopicListResponse) response).bookSpecialList;
                // Nothing more to show: load-more stops, and the current list stays as it is.
                if (list == null || list.isEmpty()) {
                    adapter.loadMoreEnd();
                    return;
                }
                // pageNo 0 means a fresh list, so its data replaces the adapter's; higher pages
                // are appended.
                if (pageNo == 0) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                // Undoes the increment from onLoadMoreRequested so the same page is asked for
                // again, e.g. a failed page 2 leaves pageNo at 1.
                pageNo--;
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request; onFail lowers it back.
        pageNo++;
        loadPage();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the visibility helper the adapter was given.
        realVisibleUtil.release();
    }
}
