/*
 * Book tab of the search screen. searchData saves the keyword and subscription type, and loadData
 * sends the first search through the presenter. The presenter answers through setSearchBook, which
 * replaces, clears or extends the list by load type. Reaching the end of the list calls
 * onLoadMore, which waits one second and then asks for the next page with the same saved keyword
 * and type, unless the network is down or paging has ended. Tapping a row opens that book's
 * details, and a price flag from the presenter opens the host's price dialog.
 */
package com.telvavex.mkyd.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.dynamic.presenter.PublishSearchPresenter;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;
import com.telvavex.mkyd.ui.search.adapter.SearchBookAdapter;
import com.telvavex.mkyd.ui.search.view.SearchBookView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

public class SearchBookFragment extends BaseFragment<PublishSearchPresenter> implements SearchBookView, RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView easyRecyclerView;
    private SearchBookAdapter adapter;
    private String keyWords;
    /**
     * The subscription type the search is limited to, or null for all books.
     */
    private String subscribeType;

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
        // Results reach this tab as the presenter's book view, so it is not also attached as
        // mvpView (which would deliver every page twice).
    }

    /**
     * Stores the keyword and type first so onLoadMore can page with them. The shown tab searches at
     * once (shouldLoad); the others search when they are next shown.
     */
    public void searchData(String keyWords, String subscribeType, boolean shouldLoad){
        this.keyWords = keyWords;
        this.subscribeType = subscribeType;
        isLoadDataCompleted = false;
        // The adapter exists only after initView, so an earlier call stores the keyword in the
        // field alone.
        if (adapter != null){
            adapter.setKeyWords(keyWords);
        }
        if (shouldLoad) {
            loadData();
        }
    }

    private void initView(View view) {
        easyRecyclerView = view.findViewById(R.id.easyRecyclerview);
        adapter = new SearchBookAdapter(getActivity(), new BaseRealVisibleUtil());
        easyRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));//设置圆形刷新的颜色
        easyRecyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        // Resuming as soon as the no-more footer is shown puts the load-more footer back. Reaching
        // the end again then calls onLoadMore, which checks isMore itself.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        // Both showing and tapping the error footer resume loading, so the next time the end is
        // reached, loading is tried again.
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
                Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
                intent.putExtra("bookid", adapter.getAllData().get(position).bookid);
                thisActivity.startActivity(intent);
            }
        });
    }

    @Override
    protected PublishSearchPresenter createPresenter() {
        return new PublishSearchPresenter(thisActivity, this);
    }

    @Override
    protected void loadData() {
        // An empty or null keyword sends nothing, yet the flag below is still set, so the tab
        // counts as loaded until searchData clears it.
        if (mvpPresenter != null && !TextUtils.isEmpty(keyWords)) {
            // The two trailing arguments are sent empty here and in onLoadMore alike.
            mvpPresenter.requestSearchBook(subscribeType, keyWords, "", "");
        }
        isLoadDataCompleted = true;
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
    public void setHotBookList(List<BookSubscribeListResponse.ListEntity> list, int loadType, boolean hasMore) {

    }

    @Override
    public void setSearchBook(List<SearchBookResponse.ListEntity> list, int loadType, boolean isMore) {
        // The paging flag read by onLoadMore comes from the presenter; an empty appended page in
        // case 3 can still turn it off.
        this.isMore = isMore;
        switch (loadType) {
            // Type 1 replaces the list with a fresh first page and hides the keyboard, type 2
            // empties the list, type 3 appends a page, and type 4 only stops the load-more footer.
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
                // An empty appended page ends paging even if the presenter said there was more.
                // For example, isMore true with zero items sets isMore to false and stops the
                // footer.
                if (list.size() != 0) {
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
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
        // The network check runs when the one second delay ends, not when the end of the list is
        // reached.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    // Pausing switches the footer to its error view, whose listeners set in
                    // initView resume loading.
                    adapter.pauseMore();
                } else {
                    if (!isMore) {
                        adapter.stopMore();
                    } else {
                        if (mvpPresenter != null) {
                            // Paging uses the type and keyword last saved by searchData, so a new
                            // search changes what later pages ask for.
                            mvpPresenter.loadMoreSearchBook(subscribeType, keyWords, "", "");
                        }
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void setHasPrice(boolean hasPrice) {
        // The dialog opens only when this tab is hosted by SearchActivity; elsewhere the flag is
        // ignored.
        if (hasPrice && getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).showPriceDialog();
        }
    }

    /**
     * This tab never asks for liked books.
     */
    @Override
    public void setSearchLikeBook(List<QueryLikeBooksResponse.ListEntity> list, int loadType, boolean hasData) {
    }
}
