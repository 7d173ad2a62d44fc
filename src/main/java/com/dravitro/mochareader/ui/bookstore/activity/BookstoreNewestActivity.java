/*
 * Shows a paged list of books for one bookstore scheme. The scheme and headline come from the
 * launching intent, and initUI asks the presenter for the first page. Pull-to-refresh requests the
 * first page again, and the adapter's load-more footer requests the following pages. Every result
 * comes back through setResult, whose tag says which kind of request finished. The isMore flag
 * stored there decides whether the no-more footer hands control back to load-more. Tapping a book
 * opens its detail screen, and the headline is sent as the tracked screen property.
 */
package com.dravitro.mochareader.ui.bookstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.ui.bookstore.adapter.BookstoreNewestAdapter;
import com.dravitro.mochareader.ui.bookstore.presenter.impl.BookstoreNewestPrensenterImpl;
import com.dravitro.mochareader.ui.bookstore.view.BookstoreNewestView;
import com.dravitro.mochareader.ui.desk.activity.DeskBookDetailsActivity;
import com.dravitro.mochareader.widget.TitleView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

/**
 * description:新书上架
 */

public class BookstoreNewestActivity extends BaseActivity<BookstoreNewestPrensenterImpl> implements BookstoreNewestView, RecyclerArrayAdapter.OnLoadMoreListener, ScreenAutoTracker  {

    @BindView(R.id.title_newest)
    TitleView mTitleNewest;
    @BindView(R.id.erv_newest)
    EasyRecyclerView mErvNewest;


    private  BookstoreNewestAdapter bookstoreAdapter;

    private RefreshLayout refreshLayout;

    /**
     * Both are read once from the intent in initUI. schemeName goes with every list request, and
     * titleName serves as both the headline and the tracking property.
     */
    private String titleName;
    private String schemeName;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bookstore_newst;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Moves the title bar down by the status bar height, which requires its layout params to
        // be the LinearLayout kind.
        LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) mTitleNewest.getLayoutParams();
        titleLp.setMargins(0, getStatusBarHeight(), 0, 0);
        titleName = getIntent().getStringExtra("titleName");
        schemeName = getIntent().getStringExtra("schemeName");
        mTitleNewest.setHeadline(titleName);
        // setResult uses the adapter and refreshLayout, and both are only created by the two calls
        // after this request.
        mvpPresenter.requestQuerybooklist(schemeName);
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    protected BookstoreNewestPrensenterImpl createPresenter() {
        return new BookstoreNewestPrensenterImpl(thisActivity,this);
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout(){
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mvpPresenter!=null){
                    mvpPresenter.requestQuerybooklist(schemeName);
                }
            }
        });
        refreshLayout.setHeaderHeight(70);//设置头视图的高度。
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        bookstoreAdapter=new BookstoreNewestAdapter(context);
        mErvNewest.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        mErvNewest.setAdapterWithProgress(bookstoreAdapter);

        // Registers this activity's onLoadMore as the callback for the load-more footer.
        bookstoreAdapter.setMore(R.layout.view_more, this);
        bookstoreAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Showing the no-more footer puts load-more back only while more pages remain.
                if (isMore) {
                    bookstoreAdapter.resumeMore();
                }
            }

            @Override
            public void onNoMoreClick() {
            }
        });

        // The error footer does not stay. Both showing it and tapping it re-arm load-more, so the
        // next scroll to the end retries.
        bookstoreAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                bookstoreAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                bookstoreAdapter.resumeMore();
            }
        });
        FullyLinearLayoutManager firstLayoutManager = new FullyLinearLayoutManager(context);
        mErvNewest.setLayoutManager(firstLayoutManager);

        // The position indexes the adapter's full data list, which holds the BookListEntity items
        // added from responses.
        bookstoreAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(thisActivity, DeskBookDetailsActivity.class);
                intent.putExtra("bookid",((BookListEntity) bookstoreAdapter.getAllData().get(position)).getBookid());
                thisActivity.startActivity(intent);
            }
        });
    }

    @OnClick(R.id.img_back)
    public void backClick() {
        finish();
    }

    @Override
    public void setResult(BookInfoResponse response, int tag, boolean isMore) {
        // Every tag except 10 ends the pull-to-refresh animation; tag 10 leaves it running.
        if (tag!=10){
            refreshLayout.finishRefresh();
        }
        this.isMore=isMore;//根据是否有更多数据返回
        // Tags 1 and 3 carry data. Tag 1 replaces the list, or shows the empty view when isMore is
        // false. Tag 3 appends a page, and an empty page clears isMore and stops load-more. Tags 2
        // and 4 only stop load-more.
        switch (tag) {
            case 1:
                if (isMore){
                    bookstoreAdapter.clear();
                    bookstoreAdapter.addAll(response.getList());
                    bookstoreAdapter.notifyDataSetChanged();
                }else {
                    mErvNewest.showEmpty();
                }
                break;
            case 2:
                bookstoreAdapter.stopMore();
                break;
            case 3:
                if (response.getList().size()!=0){
                    bookstoreAdapter.addAll(response.getList());
                    bookstoreAdapter.notifyDataSetChanged();
                }else {
                    // Clearing isMore keeps onNoMoreShow from resuming load-more after this empty
                    // page.
                    this.isMore=false;
                    bookstoreAdapter.stopMore();
                }
                break;
            case 4:
                bookstoreAdapter.stopMore();
                break;
            default:
                break;
        }
    }
    @Override
    public void onLoadMore(){
        if (mvpPresenter!=null){
            mvpPresenter.loadMoreQuerybooklist(schemeName);
        }
    }

    /**
     * ScreenAutoTracker reports this simple class name as the screen name to the analytics SDK.
     */
    @Override
    public String getScreenUrl() {
        return this.getClass().getSimpleName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("title",titleName);
        return properties;
    }
}
