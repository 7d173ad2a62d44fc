/*
 * Shows the user's followed books in a pull-to-refresh, paged list and lets a row be unfollowed.
 * initUI builds the adapter and its footers, attaches the presenter and asks for the first page.
 * Every answer arrives in setFocusBookList, whose type code decides what happens to the rows and
 * which resets the base class's isMore flag from hasMore. Unfollowing takes two steps:
 * cancelFocusClick remembers the row and sends the request, and setOperaFocusState removes that
 * row if the request succeeded.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.adapter.FocusBookAdapter;
import com.telvavex.mkyd.ui.mine.presenter.FocusPresenter;
import com.telvavex.mkyd.ui.mine.view.FocusView;
import com.telvavex.mkyd.ui.mine.viewholder.FocusBookViewHolder;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusPeopleResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * Followed books, the second tab of MyFocusActivity beside FocusPeopleFragment: refreshed and
 * paged like it; unfollowing a book removes its row once the server confirms.
 */
public class FocusBookFragment extends BaseFragment<FocusPresenter> implements FocusView,
        FocusBookViewHolder.FocusBookClickListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private FocusBookAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Position of the row whose unfollow request is in flight. cancelFocusClick writes it and
     * setOperaFocusState reads it, so it must be set before the request is sent.
     */
    private int focusPosition;

    public static FocusBookFragment newInstance() {
        return new FocusBookFragment();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_focus_people;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View contentView) {
        adapter = new FocusBookAdapter(getActivity(), this);
        recyclerView = contentView.findViewById(R.id.easyRecyclerview);
        recyclerView.setAdapterWithProgress(adapter);
        // When the device is offline at start, the empty view becomes the no-network layout; when
        // online, the default empty view stays.
        if (!NetworkUtils.isConnected()) {
            recyclerView.setEmptyView(R.layout.view_no_net);
        }
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // If the no-more footer shows while isMore is still true, for example after a
                // refresh answered with hasMore, paging starts again instead of staying closed.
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
                // The error footer retries by itself only once the network is back; a tap on it
                // retries in any case.
                if (NetworkUtils.isConnected()) {
                    adapter.resumeMore();
                }
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                mvpPresenter.requestFocusBookList("2", "");
            }
        });
        mvpPresenter.attachView(this);
        mvpPresenter.requestFocusBookList("2", "");
    }

    @Override
    protected FocusPresenter createPresenter() {
        return new FocusPresenter(thisActivity);
    }

    @Override
    protected void loadData() {
    }

    /**
     * Type 1 replaces all rows, 2 empties the list, 3 appends a page and 4 only stops paging.
     * Example: type 3 with an empty list sets isMore to false and calls stopMore, so onNoMoreShow
     * does not resume paging.
     */
    @Override
    public void setFocusBookList(List<FocusBookResponse.FocusListEntity> focusList, int type, boolean hasMore) {
        isMore = hasMore;
        // This runs for every type, so a pull always ends whatever the answer is.
        refreshLayout.finishRefresh();
        switch (type) {
            case 1:
                adapter.clear();
                adapter.addAll(focusList);
                break;
            case 2:
                adapter.clear();
                break;
            case 3:
                if (focusList.size() != 0) {
                    adapter.addAll(focusList);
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

    @Override
    public void setFocusPeopleList(List<FocusPeopleResponse.FocusListEntity> focusList, int type, boolean hasMore) {
    }

    /**
     * On failure the row stays. On success the row at focusPosition is removed, and every row
     * after it moves up by one.
     */
    @Override
    public void setOperaFocusState(BaseResponse response, boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showShort("取消关注成功");
            adapter.remove(focusPosition);
        }
    }

    /**
     * Sends the book's bookid with "remove". The row itself is removed only in setOperaFocusState.
     */
    @Override
    public void cancelFocusClick(int position) {
        focusPosition = position;
        FocusBookResponse.FocusListEntity book = adapter.getAllData().get(position);
        mvpPresenter.operateFocus("2", book.bookid, "remove", null);
    }

    @Override
    public void onLoadMore() {
        // When offline, paging pauses and a toast appears. When there are no more pages, the
        // footer stops. Otherwise the next page is requested and arrives in setFocusBookList.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("没有网络！");
            adapter.pauseMore();
            return;
        }
        if (!isMore) {
            adapter.stopMore();
            return;
        }
        mvpPresenter.loadMoreFocusBookList("2", "");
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
}
