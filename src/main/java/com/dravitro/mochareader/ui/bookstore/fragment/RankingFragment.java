/*
 * Shows one ranking list of books for a given typeId in a pull-to-refresh, load-more list, and
 * opens a book's details page when a row is tapped. The presenter created in createPresenter is
 * asked for the first page in initUI, again on pull-to-refresh, and for further pages from
 * onLoadMore. Every answer comes back through setQuerybooklist, whose status code decides whether
 * the list is replaced, appended to or stopped. The books list and the adapter are filled
 * together, so a row position also indexes books.
 */
package com.dravitro.mochareader.ui.bookstore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.ui.bookstore.adapter.RankingAdapter;
import com.dravitro.mochareader.ui.bookstore.presenter.impl.RankingPresenterImpl;
import com.dravitro.mochareader.ui.bookstore.view.RankingView;
import com.dravitro.mochareader.ui.bookstore.viewholder.RankingHolder;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookListResponse;

public class RankingFragment extends BaseFragment<RankingPresenterImpl> implements RankingView, RankingHolder.OnRankingClickListener,RecyclerArrayAdapter.OnLoadMoreListener{
    @BindView(R.id.rv_ranking)
    EasyRecyclerView mRvRanking;
    /**
     * Assigned as a side effect of createPresenter; initUI calls it without a null check, so it
     * must be set before initUI runs.
     */
    private RankingPresenterImpl presenter;
    private String typeId;
    /**
     * Kept in step with the adapter's rows so onItemClick can map a tapped position back to a book
     * id.
     */
    private List<QueryBookListResponse.ListEntity> books;
    private RankingAdapter adapter;
    private RefreshLayout refreshLayout;
    private int rankType;

    /**
     * Both values are written straight to fields: typeId is sent with every list request, while
     * rankType is only handed to the adapter.
     */
    public static RankingFragment newInstance(String typeId, int rankType){
        LData.i("typeId:" + typeId);
        RankingFragment fragment = new RankingFragment();
        fragment.typeId = typeId;
        fragment.rankType = rankType;
        return fragment;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Created before the first request so setQuerybooklist always has a list to clear and
        // fill.
        books = new ArrayList<>();
        presenter.requestQuerybooklist(typeId);
        initRecyclerView();
        initRefreshLayout(view);
    }

    @Override
    protected void loadData() {

    }

    private void initRecyclerView() {
        mRvRanking.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        adapter = new RankingAdapter(getContext(),this,rankType);
        mRvRanking.setAdapterWithProgress(adapter);
        //加载更多
        adapter.setMore(R.layout.view_more, this);
        //没有更多
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // When the no-more footer appears, load-more is resumed so later scrolling can
                // still call onLoadMore.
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
                // An error footer resumes load-more both when shown and when tapped, so the next
                // scroll retries.
                adapter.resumeMore();
            }
            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        mRvRanking.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
    }

    private void initRefreshLayout(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (presenter != null) {
                    presenter.requestQuerybooklist(typeId);
                }
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    @Override
    protected RankingPresenterImpl createPresenter() {
        // The same instance is kept in the presenter field so refresh and load-more reach the
        // presenter that issued the first request.
        presenter = new RankingPresenterImpl(thisActivity,this);
        return presenter;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent= new Intent(getActivity(), DeskBookDetailsActivity.class);
        // Relies on books matching the adapter's order; a position beyond books would throw.
        intent.putExtra("bookid", books.get(position).getBookid());
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            // No isMore check happens here; the result still arrives through setQuerybooklist.
            presenter.loadMoreQuerybooklist(typeId);
        }
    }

    @Override
    public void setQuerybooklist(QueryBookListResponse response,int status,boolean isMore) {
        // The refresh header is closed for every status, including load-more results.
        refreshLayout.finishRefresh();
        // isMore is an inherited field, overwritten with each response and forced to false below
        // when a page comes back empty.
        this.isMore = isMore;
        switch (status) {
            case 1:   //成功
                // Status 1 replaces everything: with 20 rows shown and 15 returned, both adapter
                // and books end up holding those 15.
                adapter.clear();
                books.clear();
                books.addAll(response.getList());
                adapter.addAll(books);
                adapter.notifyDataSetChanged();
                break;
            case 2: //失败
                adapter.stopMore();
                break;
            // Status 3 appends: 20 shown plus 10 returned gives 30; an empty page instead clears
            // isMore and stops load-more.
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
            // Status 4, like status 2, only stops load-more and leaves the rows as they are.
            case 4:
                adapter.stopMore();
                break;
        }
    }
}
