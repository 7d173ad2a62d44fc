/*
 * Shows one tab of a second-level book category as a pull-to-refresh, load-more list, filtered by
 * type id, tags, creation status, fee flag and sort order. Only the tab at position 0 loads on
 * creation; the others wait for a QueryOneTypeBookListEvent carrying their position, which
 * replaces all filters and triggers a new query. The presenter reports results through
 * queryOneTypeBookList, whose status code chooses between replacing, appending or stopping.
 * EventBus registration happens in initUI and is undone in onDestroy.
 */
package com.dravitro.mochareader.ui.bookstore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.event.QueryOneTypeBookListEvent;
import com.dravitro.mochareader.ui.bookstore.adapter.BookSecondClassifyAdapter;
import com.dravitro.mochareader.ui.bookstore.presenter.impl.SecondClassifyPresenter;
import com.dravitro.mochareader.ui.bookstore.view.SecondClassifyView;
import com.dravitro.mochareader.ui.bookstore.viewholder.BookSecondClassifyHolder;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

public class SecondClassifyFragment extends BaseFragment<SecondClassifyPresenter> implements SecondClassifyView,
        BookSecondClassifyHolder.OnClassifyClickListener, RecyclerArrayAdapter.OnLoadMoreListener{
    @BindView(R.id.rv_classify)
    EasyRecyclerView mRvClassify;
    private List<BookListEntity> books;
    private BookSecondClassifyAdapter adapter;
    private String typeId;
    /**
     * Filter defaults used until an event replaces them; tags and feeFlag start as null and are
     * passed on unchanged.
     */
    private String sortType = "subscribe";
    private String createStatus = "0";
    private String feeFlag = null;
    /**分类的标签 */
    private String tags;
    /**
     * Tab index that an incoming event's currentPos must match before this fragment reacts.
     */
    private int position; //分类的切换位置
    private RefreshLayout refreshLayout;

    public static SecondClassifyFragment newInstance(String typeId, int position)  {
        SecondClassifyFragment fragment = new SecondClassifyFragment();
        fragment.typeId = typeId;
        fragment.position = position;
        return fragment;
    }
    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_classify_second;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // initUI can run again while the fragment stays registered, and EventBus throws on a
        // second register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        books = new ArrayList<>();
        initRecyclerView();
        initRefreshLayout(view);

        //默认显示第一个分类最查询
        if (position == 0) {
            mvpPresenter.requestQueryonetypebooklist(typeId, tags, createStatus, feeFlag, sortType);
        }
    }
    private void initRecyclerView() {
        mRvClassify.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        adapter = new BookSecondClassifyAdapter(getContext(), this);
        mRvClassify.setAdapterWithProgress(adapter);
        //加载更多
        adapter.setMore(R.layout.view_more, this);
        //没有更多
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }
            @Override
            public void onNoMoreClick() {

            }
        });
        //加载错误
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
        mRvClassify.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
    }

    private void initRefreshLayout(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh reuses the current filters, which are whatever the last matching event
                // set.
                mvpPresenter.requestQueryonetypebooklist(typeId, tags, createStatus, feeFlag, sortType);
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    @Override
    protected SecondClassifyPresenter createPresenter() {
        return new SecondClassifyPresenter(this, thisActivity);
    }

    @Override
    protected void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setQueryOneTypeBookListEvent(QueryOneTypeBookListEvent queryOneTypeBookListEvent) {
        // Every tab receives every event, so the position check keeps only the selected tab
        // querying. All five filters are overwritten together, so a field absent from the event
        // resets to null.
        if (position == queryOneTypeBookListEvent.currentPos) {
            this.sortType = queryOneTypeBookListEvent.type;
            this.typeId = queryOneTypeBookListEvent.typeid;
            this.createStatus = queryOneTypeBookListEvent.createStatus;
            this.feeFlag = queryOneTypeBookListEvent.feeFlag;
            this.tags = queryOneTypeBookListEvent.tags;
            mvpPresenter.requestQueryonetypebooklist(typeId, tags, createStatus, feeFlag, sortType);
        }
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

    @Override
    public void queryOneTypeBookList(BookInfoResponse response,int status,boolean isMore) {
        // Status 10 leaves the refresh header open and matches no case below, so only isMore
        // changes.
        if (status != 10) {
            refreshLayout.finishRefresh();
        }
        this.isMore = isMore;
        switch (status) {
            // Status 1 replaces the rows; status 3 appends, so 20 shown plus 10 returned gives 30,
            // while an empty page stops load-more.
            case 1:   //成功
                adapter.clear();
                books.clear();
                books.addAll(response.getList());
                adapter.addAll(books);
                adapter.notifyDataSetChanged();
                break;
            case 2: //失败
                adapter.stopMore();
                break;
            case 3:
                if (response.getList().size() != 0) {
                    books.addAll(response.getList());
                    adapter.addAll(response.getList());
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
    @Override
    public void onItemClick(int position) {
        Intent intent= new Intent(getActivity(), DeskBookDetailsActivity.class);
        // Position indexes books, which holds the same items in the same order as the adapter.
        intent.putExtra("bookid", books.get(position).getBookid());
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Offline, load-more is paused rather than stopped, leaving the footer able to retry
        // later.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("没有网络！");
            adapter.pauseMore();
            return;
        }
        // isMore comes from the last response; once false, the footer is stopped without another
        // request.
        if (isMore) {
            if (mvpPresenter != null) {
                mvpPresenter.loadMoreQueryonetypebooklist(typeId, tags, createStatus, feeFlag, sortType);
            }
        } else {
            adapter.stopMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only here, so events keep arriving while the view is gone but the fragment
        // still exists.
        EventBus.getDefault().unregister(this);
    }
}
