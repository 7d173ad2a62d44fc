package com.dravitro.mochareader.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.ui.desk.activity.DeskBookDetailsActivity;
import com.dravitro.mochareader.ui.dynamic.presenter.PublishSearchPresenter;
import com.dravitro.mochareader.ui.dynamic.view.PublishSearchView;
import com.dravitro.mochareader.ui.search.adapter.SearchBookAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.HotBooksResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

public class SearchBookFragment extends BaseFragment<PublishSearchPresenter> implements PublishSearchView, RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView easyRecyclerView;
    private SearchBookAdapter adapter;
    private String keyWords;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_search;
    }


    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        //搜索书籍
        initView(view);
        // Attached after initView so the adapter exists before any presenter callback reaches
        // setSearchBook.
        mvpPresenter.attachView(this);
    }

    /**
     * Stores the keyword first so onLoadMore can page with it. If this is called before initUI,
     * adapter and presenter may still be null; then only the keyword is kept and no request is
     * sent.
     */
    public void searchData(String keyWords){
        this.keyWords = keyWords;
        if (adapter != null){
            adapter.setKeyWords(keyWords);
        }
        if (mvpPresenter != null){
            mvpPresenter.requestSearchBook(keyWords);
        }
    }

    private void initView(View view) {
        easyRecyclerView = view.findViewById(R.id.easyRecyclerview);
        adapter = new SearchBookAdapter(getActivity());
        easyRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));//设置圆形刷新的颜色
        easyRecyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Resumes loading as soon as the no-more footer shows; onLoadMore re-checks isMore
                // anyway, so this cannot fetch past the end.
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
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
        easyRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes getAllData directly, so it must match the adapter's current
                // list.
                Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
                intent.putExtra("bookid", adapter.getAllData().get(position).bookid);
                thisActivity.startActivity(intent);
            }
        });
    }

    @Override
    protected PublishSearchPresenter createPresenter() {
        return new PublishSearchPresenter(thisActivity);
    }

    @Override
    protected void loadData() {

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
    public void setBookSubscribeList(List<BookSubscribeListResponse.ListEntity> list, int loadType, boolean hasMore) {

    }

    @Override
    public void setHotBookList(List<HotBooksResponse.ListEntity> list, int loadType, boolean hasMore) {

    }

    /**
     * loadType 1 replaces the list with a new search result and hides the keyboard, 2 empties the
     * list, 3 appends a page, and 4 stops paging. Other values are ignored.
     */
    @Override
    public void setSearchBook(List<SearchBookResponse.ListEntity> list, int loadType, boolean isMore) {
        this.isMore = isMore;
        switch (loadType) {
            case 1:
                KeyboardUtils.hideSoftInput(thisActivity);
                adapter.clear();
                //获取数据
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                adapter.clear();
                adapter.notifyDataSetChanged();
                break;
            case 3:
                if (list.size() != 0) {
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page overrides the isMore reported with it, so the next onLoadMore
                    // stops instead of requesting again.
                    this.isMore=false;
                    adapter.stopMore();
                }
                break;
            case 4:
                adapter.stopMore();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Waits 1000 ms, then goes in order: with no network it pauses, with no more data it
        // stops, and otherwise it requests the next page for the stored keyword.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    adapter.pauseMore();
                } else {
                    if (!isMore) {
                        adapter.stopMore();
                    } else {
                        if (mvpPresenter != null) {
                            mvpPresenter.loadMoreSearchBook(keyWords);
                        }
                    }
                }
            }
        }, 1000);
    }
}
