/*
 * Presents ChooseVoteResponse.ListEntity items filtered by a type string inside a
 * ChooseVoteActivity and returns the tapped one with dynamicVoteResultCode. newInstance puts the
 * type into the arguments. providePresenter copies it into a field and the presenter, and
 * onActivityCreated triggers the first load with onRefreshData(256). The host reloads under
 * another type through refreshData. When a fragment created with type "1" first shows the empty
 * layout, it calls the host's getJoinData.
 */
package com.telvavex.mkyd.ui.dynamic.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.container.BaseRecyclerFragment;
import com.dravitro.baselibrary.container.LoadMore;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.activity.ChooseVoteActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.ChooseVoteAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.ChooseVotePresenter;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseVoteResponse;

/**
 * @desc 选择投票列表
 */

public class ChooseVoteFragment
        extends BaseRecyclerFragment<ChooseVotePresenter, ChooseVoteAdapter, ChooseVoteResponse.ListEntity>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled only by providePresenter; refreshData does not update it, so the empty-layout check
     * keeps the type passed to newInstance.
     */
    private String type;

    /**
     * The arguments set here are required: providePresenter reads them with no null check.
     */
    public static ChooseVoteFragment newInstance(String type) {
        ChooseVoteFragment fragment = new ChooseVoteFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private ChooseVoteActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting to ChooseVoteActivity throws for any other host; the stored reference returns
        // results and requests joined data.
        activity = (ChooseVoteActivity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.color_background));
        mContainerLayout.setBackgroundColor(getResources().getColor(R.color.color_background));
        mLoadingOrEmptyLayout.setEmptyBackgroundColor(getResources().getColor(R.color.color_background));
        getAdapter().setOnItemClickListener(this);
        getPresenter().onRefreshData(256);
    }

    @Override
    protected ChooseVotePresenter providePresenter(Context context) {
        type = getArguments().getString("type");
        return new ChooseVotePresenter(context, this, type);
    }

    @Override
    protected ChooseVoteAdapter generateAdapter(Context context) {
        return new ChooseVoteAdapter(context);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("data", (Parcelable) getAdapter().getData().get(position));
        activity.setResult(IntentConstant.dynamicVoteResultCode, intent);
        activity.finish();
    }

    /**
     * Changes the presenter's type and reloads with 256, leaving this fragment's type field
     * unchanged.
     */
    public void refreshData(String index) {
        getPresenter().setType(index);
        getPresenter().onRefreshData(256);
    }


    /**
     * Starts false and is never cleared, so getJoinData runs at most once per fragment instance.
     */
    private boolean joinRequested;

    @Override
    public void onRefreshComplete(List<ChooseVoteResponse.ListEntity> newDatas, LoadMore loadMore) {
        super.onRefreshComplete(newDatas, loadMore);
    }

    @Override
    public void showEmptyDataLayout(String message) {
        super.showEmptyDataLayout(message);
        // the first empty result of type "1" requests the joined data once
        if (type.equals("1") && !joinRequested) {
            activity.getJoinData();
            // Example: created with "1", the first empty load calls getJoinData and sets the flag,
            // and later empty loads only show the empty layout. Created with "2", getJoinData is
            // never called.
            joinRequested = true;
        }
    }
}
