/*
 * Lists the categories of one type in a three-column grid and opens a category's book list when it
 * is tapped. initUI must create the adapter before loadData runs, because the success callback
 * fills that field. The "typeId" and "bookFlag" arguments are read at load time and at click time,
 * and "bookFlag" is passed on so the list screen keeps the same free or paid filter. No presenter
 * is involved; the request is made directly from the fragment.
 */
package com.telvavex.mkyd.ui.bookstore.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.adapter.BookClassifyAdapter;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClassifyResponse;

/**
 * One tab of the classic library: the categories of a type ("typeId"), optionally only free or
 * paid books ("bookFlag"). A category opens its book list.
 */
public class BookClassifyFragment extends BaseFragment<BasePresenter> {
    private BookClassifyAdapter adapter;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_book_classify;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The span count of 3 sets the three-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new BookClassifyAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View itemView, int position) {
                // The item is looked up from the adapter's data at click time, so the position
                // matches the list as it is now shown.
                QueryBookClassifyResponse.ListEntity item = adapter.getData().get(position);
                // The list screen receives the category's own id, name and tags, together with
                // this tab's filter.
                ARouter.getInstance().build("/app/activity/BookClassifyList")
                        .withString("typeId", item.typeid)
                        .withString("typeName", item.typeName)
                        .withString("tags", item.tags)
                        .withString("bookFlag", getArguments().getString("bookFlag"))
                        .navigation();
            }
        });
    }

    @Override
    protected void loadData() {
        // Both values come straight from the fragment arguments, which must be set before this
        // runs. Only success is handled here; a failed request leaves the grid unchanged apart
        // from what DefaultObserver does itself.
        ApiUtils.querybookclassify(thisActivity, getArguments().getString("typeId"), getArguments().getString("bookFlag"), new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // setNewData replaces the whole list rather than appending to it.
                adapter.setNewData(((QueryBookClassifyResponse) response).getList());
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // createPresenter returns null because the fragment makes its request directly.
        return null;
    }
}
