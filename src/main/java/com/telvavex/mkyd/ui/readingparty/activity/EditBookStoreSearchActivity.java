/*
 * Lets the user search books by keyword, pages in further results as the list scrolls, and returns
 * the tapped book's id to the caller. A tap on the search button stores the trimmed keyword and
 * restarts at page 0. onLoadMore advances the page and repeats the same request, so keyword and
 * pageNo are state shared between the button and the load-more callback. Each response is appended
 * to the adapter, and an empty page or a failure stops further loading.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.viewholder.PublishSearchBookViewHolder;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;

/**
 * Finds a book to add to a reading party's book store. The picked book goes back with result
 * code 4 ("bookid"). Pages count from 0.
 */
public class EditBookStoreSearchActivity extends BaseActivity<BasePresenter> implements RecyclerArrayAdapter.OnLoadMoreListener {
    public static final int RESULT_CODE = 4;
    private EditText searchInput;
    private RecyclerArrayAdapter<SearchBookResponse.ListEntity> adapter;
    /**
     * The last keyword searched. Later pages reuse it even if the input has changed since.
     */
    private String keyword;
    private int pageNo;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_book_store_search;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.edit_book_store_search_title));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        searchInput = findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty and starts no
                // search.
                keyword = searchInput.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    pageNo = 0;
                    // Cleared before the request so results for a new keyword never mix with the
                    // old list.
                    adapter.clear();
                    search();
                }
            }
        });
        EasyRecyclerView recyclerView = findViewById(R.id.erv_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerArrayAdapter<SearchBookResponse.ListEntity>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new PublishSearchBookViewHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
        // Registers this activity as the load-more listener, with view_more shown as the footer
        // while another page can be fetched.
        adapter.setMore(R.layout.view_more, this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent data = new Intent();
                data.putExtra("bookid", adapter.getItem(position).bookid);
                setResult(RESULT_CODE, data);
                finish();
            }
        });
    }

    private void search() {
        // The first argument is "1" on every call; only pageNo and keyword change between pages.
        ApiUtils.searchBook(thisActivity, "1", String.valueOf(pageNo), keyword, null, null, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<SearchBookResponse.ListEntity> list = ((SearchBookResponse) response).list;
                // An empty page means the results are used up, so the footer stops asking for
                // more.
                if (list == null || list.isEmpty()) {
                    adapter.stopMore();
                } else {
                    adapter.addAll(list);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                // A failure also stops load-more, so the list keeps what it has already shown.
                adapter.stopMore();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Load-more requests are ignored until a search has stored a keyword.
        if (!TextUtils.isEmpty(keyword)) {
            // For example, a search loads page 0, the first load-more asks for page 1 and the next
            // for page 2.
            pageNo++;
            search();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
