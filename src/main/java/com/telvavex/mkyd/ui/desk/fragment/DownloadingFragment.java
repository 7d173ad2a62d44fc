/*
 * Shows a vertical download list through DownloadingAdapter inside a BaseParallaxFragment. initUI
 * builds the item list, sets the layout manager and adapter, and attaches a listener whose delete
 * and downloadStatus bodies are empty. initValues, loadData, scrollHeader and setupAdapter do
 * nothing, and createPresenter returns null, so no presenter is created.
 */
package com.telvavex.mkyd.ui.desk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseParallaxFragment;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.desk.DownloadingAdapter;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DownloadingFragment extends BaseParallaxFragment {
    /**
     * DownloadingFragment_ViewBinding assigns this field from rv_download_ing.
     */
    @BindView(R.id.rv_download_ing)
    RecyclerView mRvDownloadIng;
    private List<BaseResponse> items;
    private DownloadingAdapter adapter;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_downlaod_ing;
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Four new default BaseResponse objects give the list four rows.
        items = new ArrayList<>();
        items.add(new BaseResponse());
        items.add(new BaseResponse());
        items.add(new BaseResponse());
        items.add(new BaseResponse());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvDownloadIng.setLayoutManager(linearLayoutManager);
        adapter = new DownloadingAdapter(getActivity(), items);
        mRvDownloadIng.setAdapter(adapter);
        adapter.setItemViewClickListener(new DownloadingAdapter.OnItemViewClickListener() {
            @Override
            public void delete(int position) {

            }

            @Override
            public void downloadStatus(boolean isDownloading, int position) {
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void scrollHeader(int newTrans) {

    }

    @Override
    protected void setupAdapter() {

    }

    /**
     * No presenter is created for this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
