/*
 * Loads all VIP categories once in initUI and gives them to VIPBookCategoryListAdapter. Child
 * clicks on the search bar or the VIP area open other screens. A category's change action calls
 * changeBooks with that category's id and its inner book adapter, which asks the server for
 * replacement books and swaps them into that inner adapter only.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.ARouterPathConstants;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.adapter.VIPBookCategoryListAdapter;
import com.telvavex.mkyd.ui.bookstore.adapter.VIPBookListSmallAdapter;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryChangeBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VIPBookListResponse;

/**
 * VIP书库: the VIP books by category under a header with search and the VIP offer. A titled
 * category can be swapped for other books of the same category.
 */
@Route(path = "/app/activity/VIPBookList")
public class VIPBookListActivity extends BaseActivity<BasePresenter> {
    private VIPBookCategoryListAdapter adapter;
    private BaseRealVisibleUtil realVisibleUtil;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vip_book_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.vip_book_list_title));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        realVisibleUtil = new BaseRealVisibleUtil();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes the activity and the shared visibility helper, so realVisibleUtil must
        // be created first.
        adapter = new VIPBookCategoryListAdapter(this, realVisibleUtil);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Click ids other than the search and VIP views are ignored.
                if (view.getId() == R.id.ll_search) {
                    jumpToActivity(SearchActivity.class);
                } else if (view.getId() == R.id.rl_vip) {
                    // The VIP screen is opened through an ARouter path, not by class.
                    ARouter.getInstance().build(ARouterPathConstants.ACTIVITY_OPEN_VIP).navigation();
                }
            }
        });
        adapter.setVipCategoryItemClickListener(new VIPBookCategoryListAdapter.VIPCategoryItemClickListener() {
            @Override
            public void change(int position, VIPBookListSmallAdapter smallAdapter) {
                // position indexes the outer category list; smallAdapter is that category's own
                // book adapter, passed along so the result lands in the same category.
                changeBooks(adapter.getData().get(position).categoryid, smallAdapter);
            }
        });
        // Only onSuccess is overridden, so a failed request leaves the list as it was.
        ApiUtils.queryvipbookcategory(thisActivity, "0", null, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                adapter.setNewData(((VIPBookListResponse) response).categoryList);
            }
        });
    }

    /**
     * Asks for other books of the category, leaving out the ones shown now.
     */
    private void changeBooks(String categoryId, final VIPBookListSmallAdapter smallAdapter) {
        // Comma-joined ids of the books now shown, e.g. books 12 and 15 give "12,15", sent so the
        // server can leave them out.
        StringBuilder bookIds = new StringBuilder();
        for (BookLibraryBookEntity book : smallAdapter.getData()) {
            // The comma goes before every id but the first, so there is no trailing separator.
            if (bookIds.length() > 0) bookIds.append(',');
            bookIds.append(book.bookid);
        }
        ApiUtils.querychangebooklist(thisActivity, null, categoryId, bookIds.toString(), new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                BookLibraryChangeBookResponse change = (BookLibraryChangeBookResponse) response;
                // A null or empty reply keeps the current books instead of clearing them.
                if (change.changBookList != null && !change.changBookList.isEmpty()) {
                    smallAdapter.setNewData(change.changBookList);
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the visibility helper given to the adapter.
        realVisibleUtil.release();
    }
}
