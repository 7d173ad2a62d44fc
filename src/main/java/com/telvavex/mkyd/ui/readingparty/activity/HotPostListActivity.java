/*
 * Shows a paged list of reading party posts under a title and an optional title image, and opens a
 * post's detail when an item child is tapped. initUI wires the adapter and loads page 0. Reaching
 * the end of the list increments pageNo and loads the next page, so pageNo is the one counter both
 * paths share. The request lives in queryPosts and the title in getTitleText; both can be
 * overridden, so a subclass can change what is listed without touching the paging.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.readingparty.adapter.HotPostListAdapter;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyPostResponse;

/**
 * 热帖: the posts named by "postId" (ids joined by commas) under a title and a title picture. A
 * post opens its detail. Pages count from 0.
 */
@Route(path = "/app/activity/HotPostList")
public class HotPostListActivity extends BaseActivity<BasePresenter> implements BaseQuickAdapter.RequestLoadMoreListener {
    protected HotPostListAdapter adapter;
    /**
     * The page last requested, starting at 0. onLoadMoreRequested increments it and a failed later
     * page rolls it back.
     */
    private int pageNo;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hot_post_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getTitleText());
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        ImageView titleImage = findViewById(R.id.iv_title_img);
        String titleImg = getIntent().getStringExtra("titleImg");
        // An empty or missing titleImg hides the image view instead of trying to load nothing.
        if (TextUtils.isEmpty(titleImg)) {
            titleImage.setVisibility(View.GONE);
        } else {
            GlideImageLoader.display(titleImg, titleImage);
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotPostListAdapter();
        recyclerView.setAdapter(adapter);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the end of the
        // list is reached.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The detail screen gets the tapped position along with the post id; the null
                // argument is passed unchanged.
                ReadingPartyPostDetailActivity.startActivity(thisActivity, adapter.getData().get(position).clubpostid, null, position);
            }
        });
        // Loads page 0, since pageNo starts at 0.
        loadPage();
    }

    /**
     * Defaults to the "title" extra; a missing extra gives a null title.
     */
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    /**
     * Type "1" lists the posts by id; a subclass may list a party's posts instead.
     */
    protected void queryPosts(String page, DefaultObserver observer) {
        // The extra is read on every call, so each page asks for the same post ids.
        ApiUtils.queryClubPostList(thisActivity, page, null, "1", getIntent().getStringExtra("postId"), null, null, observer);
    }

    private void loadPage() {
        queryPosts(String.valueOf(pageNo), new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<ReadingPartyPostResponse.PostList> posts = ((ReadingPartyPostResponse) response).postList;
                // An empty page ends loading without changing the list, so an empty first page
                // leaves the list empty.
                if (posts == null || posts.isEmpty()) {
                    adapter.loadMoreEnd();
                    return;
                }
                // Page 0 replaces the list and later pages append to it. For example, page 0 with
                // 10 posts sets those 10, and page 1 with 10 more makes 20.
                if (pageNo == 0) {
                    adapter.setNewData(posts);
                } else {
                    adapter.addData(posts);
                }
                adapter.loadMoreComplete();
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                // A failed later page rolls pageNo back so the next load-more asks for the same
                // page. For example, if page 2 fails, pageNo returns to 1 and the retry asks for 2
                // again.
                if (pageNo > 0) {
                    pageNo--;
                }
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        loadPage();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
