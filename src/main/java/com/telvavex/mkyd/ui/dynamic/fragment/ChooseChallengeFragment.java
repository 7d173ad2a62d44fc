/*
 * Lists ChooseChallengeResponse.ListEntity items for one type string inside a
 * ChooseChallengeActivity and returns the tapped item with dynamicChallengeResultCode. newInstance
 * stores the type in the arguments. providePresenter reads it into the field and hands it to the
 * presenter, and onActivityCreated starts the first load with onRefreshData(256). The host can
 * switch the presenter's type through refreshData. When a load ends in the empty layout, a
 * fragment built with type "1" asks the host for joined data.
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
import com.telvavex.mkyd.ui.dynamic.activity.ChooseChallengeActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.ChooseChallengeAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.ChooseChallengePresenter;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseChallengeResponse;

/**
 * @desc 挑战列表
 */

public class ChooseChallengeFragment
        extends BaseRecyclerFragment<ChooseChallengePresenter, ChooseChallengeAdapter, ChooseChallengeResponse.ListEntity>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Set only in providePresenter from the arguments. refreshData changes the presenter's type
     * but not this field, so the empty-layout check always sees the type given to newInstance.
     */
    private String type;
    private boolean joinRequested;

    /**
     * Use this factory. providePresenter calls getArguments() without a null check, so a fragment
     * made with the bare constructor fails there.
     */
    public static ChooseChallengeFragment newInstance(String type) {
        ChooseChallengeFragment fragment = new ChooseChallengeFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private ChooseChallengeActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ChooseChallengeActivity; the reference is needed both for returning
        // the result and for getJoinData.
        activity = (ChooseChallengeActivity) context;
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
    protected ChooseChallengePresenter providePresenter(Context context) {
        type = getArguments().getString("type");
        return new ChooseChallengePresenter(context, this, type);
    }

    @Override
    protected ChooseChallengeAdapter generateAdapter(Context context) {
        return new ChooseChallengeAdapter(context);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("data", (Parcelable) getAdapter().getData().get(position));
        activity.setResult(IntentConstant.dynamicChallengeResultCode, intent);
        activity.finish();
    }

    /**
     * Swaps the presenter's type and reloads with the same 256 argument used at start. The
     * fragment's own type field is left as it was.
     */
    public void refreshData(String index) {
        getPresenter().setType(index);
        getPresenter().onRefreshData(256);
    }


    @Override
    public void onRefreshComplete(List<ChooseChallengeResponse.ListEntity> newDatas, LoadMore loadMore) {
        super.onRefreshComplete(newDatas, loadMore);
    }

    @Override
    public void showEmptyDataLayout(String message) {
        super.showEmptyDataLayout(message);
        // the first empty result of type "1" requests the joined data once
        if (type.equals("1") && !joinRequested) {
            activity.getJoinData();
            // Example: built with "1", a first empty result calls getJoinData and sets this flag.
            // A second empty result after refreshData then only shows the empty layout. Built with
            // "0", getJoinData is never called.
            joinRequested = true;
        }
    }
}
