/*
 * Shows a list of ChooseActivityResponse.ListEntity items inside a ChooseActActivity and returns
 * the tapped one to whoever started that activity. The base recycler fragment gets its presenter
 * and adapter from providePresenter and generateAdapter. onActivityCreated then tints the views,
 * registers this fragment as the item click listener and starts the first load by passing 256 to
 * onRefreshData. A tap puts the item under the "data" extra, sets dynamicActivityResultCode and
 * finishes the host.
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
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.activity.ChooseActActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.ChooseActivityAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.ChooseActivityPresenter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseActivityResponse;

/**
 * @desc 选择活动
 */

public class ChooseActivityFragment
        extends BaseRecyclerFragment<ChooseActivityPresenter, ChooseActivityAdapter, ChooseActivityResponse.ListEntity>
        implements BaseQuickAdapter.OnItemClickListener {


    private ChooseActActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fixes the host type: attaching to any activity other than ChooseActActivity
        // throws ClassCastException. The reference is kept so onItemClick can set the result and
        // finish it.
        activity = (ChooseActActivity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.color_background));
        mContainerLayout.setBackgroundColor(getResources().getColor(R.color.color_background));
        getAdapter().setOnItemClickListener(this);
        getPresenter().onRefreshData(256);
    }


    @Override
    protected ChooseActivityPresenter providePresenter(Context context) {
        return new ChooseActivityPresenter(context, this);
    }

    @Override
    protected ChooseActivityAdapter generateAdapter(Context context) {
        return new ChooseActivityAdapter(context);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent=new Intent();
        // The tapped position indexes the adapter's data list directly. The entity must implement
        // Parcelable, or this cast throws.
        intent.putExtra("data",(Parcelable) getAdapter().getData().get(position));
        activity.setResult(IntentConstant.dynamicActivityResultCode,intent);
        activity.finish();
    }
}
