/*
 * Shows a list of ChooseBookMenuResponse.ListEntity items inside a ChooseBookListActivity and
 * hands the tapped entry back as the activity result. The base recycler fragment obtains its
 * presenter and adapter through providePresenter and generateAdapter. onActivityCreated colours
 * the list, container and empty view, registers this fragment for item clicks and starts loading
 * with onRefreshData(256). A tap stores the item under "data", sets dynamicBooklistResultCode and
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
import com.telvavex.mkyd.ui.dynamic.activity.ChooseBookListActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.ChooseBookListAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.ChooseBookListPresenter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;

/**
 * @desc 选择书单
 */
public class ChooseBookListFragment
        extends BaseRecyclerFragment<ChooseBookListPresenter, ChooseBookListAdapter, ChooseBookMenuResponse.ListEntity>
        implements BaseQuickAdapter.OnItemClickListener {
    private ChooseBookListActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a ChooseBookListActivity host works here; any other context makes this cast throw
        // ClassCastException. The field is used later to deliver the result.
        activity = (ChooseBookListActivity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.color_background));
        mContainerLayout.setBackgroundColor(getResources().getColor(R.color.color_background));
        // Besides the list and container, the empty-state view also gets the background colour, so
        // an empty result keeps the same backdrop.
        mLoadingOrEmptyLayout.setEmptyBackgroundColor(getResources().getColor(R.color.color_background));
        getAdapter().setOnItemClickListener(this);
        getPresenter().onRefreshData(256);
    }

    @Override
    protected ChooseBookListPresenter providePresenter(Context context) {
        return new ChooseBookListPresenter(context, this);
    }

    @Override
    protected ChooseBookListAdapter generateAdapter(Context context) {
        return new ChooseBookListAdapter(context);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // position is taken straight from the adapter's data list, and the entity has to be
        // Parcelable for the cast and putExtra to succeed.
        intent.putExtra("data", (Parcelable) getAdapter().getData().get(position));
        activity.setResult(IntentConstant.dynamicBooklistResultCode, intent);
        activity.finish();
    }
}
