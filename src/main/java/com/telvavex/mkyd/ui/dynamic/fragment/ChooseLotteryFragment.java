/*
 * Lists ChooseLotteryResponse.ListEntity items for a given type inside a ChooseLotteryActivity and
 * sends the tapped one back with dynamicLotteryResultCode. The type travels from newInstance
 * through the arguments into providePresenter, which keeps it in a field and passes it to the
 * presenter. onActivityCreated then starts loading with onRefreshData(256). refreshData lets the
 * host reload under another type. For a fragment created with type "1", the first empty result
 * also triggers the host's getJoinData.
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
import com.telvavex.mkyd.ui.dynamic.activity.ChooseLotteryActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.ChooseLotteryAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.ChooseLotteryPresenter;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseLotteryResponse;

/**
 * @desc 书籍抽奖
 */

public class ChooseLotteryFragment
        extends BaseRecyclerFragment<ChooseLotteryPresenter, ChooseLotteryAdapter, ChooseLotteryResponse.ListEntity>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Assigned once in providePresenter. Later refreshData calls change only the presenter's type,
     * so showEmptyDataLayout keeps testing the original value.
     */
    private String type;
    private boolean joinRequested;

    /**
     * providePresenter depends on the arguments this factory sets, so creating the fragment any
     * other way breaks there.
     */
    public static ChooseLotteryFragment newInstance(String type) {
        ChooseLotteryFragment fragment = new ChooseLotteryFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private ChooseLotteryActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host other than ChooseLotteryActivity makes this cast throw. The reference serves
        // onItemClick and showEmptyDataLayout.
        activity = (ChooseLotteryActivity) context;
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
    protected ChooseLotteryPresenter providePresenter(Context context) {
        type = getArguments().getString("type");
        return new ChooseLotteryPresenter(context, this, type);
    }

    @Override
    protected ChooseLotteryAdapter generateAdapter(Context context) {
        return new ChooseLotteryAdapter(context);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("data", (Parcelable) getAdapter().getData().get(position));
        activity.setResult(IntentConstant.dynamicLotteryResultCode, intent);
        activity.finish();
    }

    /**
     * Retargets the presenter to the new type and reloads from the start with 256, without
     * touching the fragment's type field.
     */
    public void refreshData(String index) {
        getPresenter().setType(index);
        getPresenter().onRefreshData(256);
    }


    @Override
    public void onRefreshComplete(List<ChooseLotteryResponse.ListEntity> newDatas, LoadMore loadMore) {
        super.onRefreshComplete(newDatas, loadMore);
    }

    @Override
    public void showEmptyDataLayout(String message) {
        super.showEmptyDataLayout(message);
        // the first empty result of type "1" requests the joined data once
        if (type.equals("1") && !joinRequested) {
            activity.getJoinData();
            // Example: type "1" with an empty first load calls getJoinData and sets the flag. Any
            // later empty load, even after refreshData, skips it. Any other type never reaches
            // getJoinData.
            joinRequested = true;
        }
    }
}
