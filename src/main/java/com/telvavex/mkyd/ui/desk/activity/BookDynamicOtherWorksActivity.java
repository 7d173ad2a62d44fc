/*
 * Shows an author's other works from a Parcelable list passed in the intent; nothing is fetched,
 * and createPresenter returns null. initUI reads the list, builds the title bar and the list view,
 * and then fills it. A non-empty list is added all at once with load-more stopped, and a null or
 * empty list shows the empty view. Tapping a row opens DeskBookDetailsActivity for that book.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.adapter.BookOtherWorksAdapter;

import java.util.ArrayList;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * @desc: 作者其他作品
 */
public class BookDynamicOtherWorksActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView recyclerView;
    private TitleBarLayout titleBar;

    /**
     * Null when the launching intent carried no "data" extra.
     */
    private ArrayList<QueryBookDetailResponse.AuthorWorksEntity> otherWorks;
    private BookOtherWorksAdapter adapter;

    /**
     * Reads "data", the same key initUI reads; the entities travel as Parcelables inside the
     * intent.
     */
    public static void startActivity(Context context, ArrayList<QueryBookDetailResponse.AuthorWorksEntity> otherWorksEntities) {
        Intent intent = new Intent(context, BookDynamicOtherWorksActivity.class);
        intent.putParcelableArrayListExtra("data",otherWorksEntities);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_book_dynamic_other_works;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The list is read first, and the list view is built before showOtherWorks, which uses
        // both adapter and recyclerView.
        otherWorks = getIntent().getParcelableArrayListExtra("data");
        initTitleBar();
        initRecyclerView();
        showOtherWorks();
    }

    private void showOtherWorks() {
        // A null list and an empty list are handled the same way and both show the empty view.
        if (null != otherWorks && otherWorks.size() != 0) {
            recyclerView.showRecycler();
            adapter.clear();
            adapter.addAll(otherWorks);
            // The whole list arrives at once, so load-more is stopped right after filling.
            adapter.stopMore();
        } else {
            recyclerView.showEmpty();
        }
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.easyRecyclerview);

        adapter = new BookOtherWorksAdapter(thisActivity);
        recyclerView.setAdapterWithProgress(adapter);

        // The data comes from the intent, yet if the device is offline an empty list shows the
        // no-network layout instead of the plain empty view.
        if (!NetworkUtils.isConnected()) {
            recyclerView.setEmptyView(R.layout.view_no_net);
        }

        adapter.setMore(R.layout.view_more, BookDynamicOtherWorksActivity.this);
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {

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

        // The click listener reads the adapter's current data, so position maps to the row that
        // was tapped.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), DeskBookDetailsActivity.class);
                intent.putExtra("bookid", adapter.getAllData().get(position).getBookid());
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }



    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("作者其他作品");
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
    protected BasePresenter createPresenter() {
        // No presenter is created, so nothing on this screen may depend on mvpPresenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadMore() {
        // Ends load-more at once, since every item was already added from the intent.
        adapter.stopMore();
    }
}
