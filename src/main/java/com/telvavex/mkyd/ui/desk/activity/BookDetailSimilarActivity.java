/*
 * Lists books similar to one book id. initUI sets up the title bar, reads the id, builds the list
 * and then asks BookDetailPresenterImpl for similar books; the presenter answers through the
 * BookDetailsView callback querySimilarBooks. Paging is effectively off, because onLoadMore stops
 * the footer as soon as it fires. Tapping a row opens DeskBookDetailsActivity for that book. The
 * other BookDetailsView callbacks are left empty because this screen shows no clubs or menus.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.desk.SimilarWorksAdapter;
import com.telvavex.mkyd.ui.desk.presenter.impl.BookDetailPresenterImpl;
import com.telvavex.mkyd.ui.desk.view.BookDetailsView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookMenuBaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * @desc: 同类热门
 */
public class BookDetailSimilarActivity extends BaseActivity<BookDetailPresenterImpl> implements RecyclerArrayAdapter.OnLoadMoreListener, BookDetailsView {

    private EasyRecyclerView recyclerView;
    private TitleBarLayout titleBar;

    private String bookId;

    private SimilarWorksAdapter adapter;

    public static void startActivity(Context context, String bookId) {
        Intent intent = new Intent(context, BookDetailSimilarActivity.class);
        intent.putExtra("bookid", bookId);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_book_detail_similar;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initTitleBar();
        // The id has to be read before loadSimilarBooks, and the list has to be built first too,
        // because the callback uses recyclerView and adapter.
        bookId = getIntent().getStringExtra("bookid");
        initRecyclerView();
        loadSimilarBooks();
    }

    private void loadSimilarBooks() {
        // mvpPresenter comes from the base class; when it is null no query is sent and the list
        // stays in its progress state.
        if (mvpPresenter != null) {
            mvpPresenter.querySimilarBooks(bookId, true);
        }
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.easyRecyclerview);

        adapter = new SimilarWorksAdapter(thisActivity);
        // With setAdapterWithProgress the progress view shows until the callback calls
        // showRecycler.
        recyclerView.setAdapterWithProgress(adapter);

        // Connectivity is checked once, here; if it is offline, the no-network layout stays as the
        // empty view for the life of the screen.
        if (!NetworkUtils.isConnected()) {
            recyclerView.setEmptyView(R.layout.view_no_net);
        }

        // Registers this activity as the load-more listener; onLoadMore calls stopMore straight
        // away, so the footer moves to the no-more layout.
        adapter.setMore(R.layout.view_more, BookDetailSimilarActivity.this);
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {

            }

            @Override
            public void onNoMoreClick() {

            }
        });
        // Both showing and tapping the error footer call resumeMore, which starts load-more again
        // and so comes back to onLoadMore.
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

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), DeskBookDetailsActivity.class);
                // position indexes the adapter's current data, so the id comes from the row that
                // was actually tapped.
                intent.putExtra("bookid", adapter.getAllData().get(position).getBookid());
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("同类热门");
        titleBar.setTitleSize(18f);
        titleBar.setImmersive(true);

        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BookDetailPresenterImpl createPresenter() {
        // The presenter receives this activity as its view, so its results come back to the
        // callbacks below.
        return new BookDetailPresenterImpl(thisActivity, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void querySimilarBooks(List<QuerySimilarBooksResponse.ListEntity> data, int isRefreshOrLoadMore, boolean isSuccess) {
        // The list replaces the progress view whether or not the query succeeded.
        recyclerView.showRecycler();

        // only a refresh (1) replaces the list; other results are ignored
        switch (isRefreshOrLoadMore) {
            case 1:
                adapter.clear();
                adapter.addAll(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void showBookClubNum(int clubNum) {

    }

    @Override
    public void setBookClubList(List<BookClubResponse.ListEntity> data) {

    }

    @Override
    public void setBookMenuList(List<BookMenuBaseResponse> data) {

    }

    @Override
    public void onLoadMore() {
        // There is no next page to fetch, so load-more ends at once.
        adapter.stopMore();
    }
}
