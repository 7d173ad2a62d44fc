/*
 * Shows one club ranking list, chosen by a type string, with pull-to-refresh and paging.
 * newInstance stores the type in the arguments. onCreateContentView reads it, binds the views,
 * wires the refresh header and the load-more listener, and sets the label for that type. The
 * presenter is built with the type and fetches the data. Its results come back through
 * onRefreshComplete, which replaces the list, and onLoadMoreComplete, which appends to it; both
 * then pass the load state to updateLoadMoreState.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseContainerFragment;
import com.dravitro.baselibrary.container.LoadMore;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.adapter.AllClubRankingAdapter;
import com.telvavex.mkyd.ui.circle.present.AllClubRankingPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.AllClubRankResponse;

/**
 * 全部公会排行
 */

public class AllClubRankingListFragment extends BaseContainerFragment<AllClubRankingPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseCommonContract.View<List<AllClubRankResponse.ListEntity>>{


    @BindView(R.id.recycler_rank)
    RecyclerView recyclerRank;
    @BindView(R.id.t_rank_desc)
    TextView tRankDesc;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Unbinder binding;
    private AllClubRankingAdapter adapter;
    /**
     * Read from the arguments in onCreateContentView and null until then, so providePresenter
     * passes whatever it holds at the moment it is called.
     */
    private String rankType;
    public static final String RANK_POWER = "power";
    public static final String RANK_CONTRIBUTION = "contribution";
    public static final String RANK_HONOR = "honor";

    /**
     * Use this factory, because onCreateContentView switches on the stored type, and a missing or
     * null type string would throw there.
     */
    public static AllClubRankingListFragment newInstance(String type) {
        AllClubRankingListFragment fragment = new AllClubRankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs once the activity exists and passes 256, while a pull-to-refresh
        // passes 0.
        getPresenter().onRefreshData(256);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_all_club_ranking_list, container, true);
        rankType = getArguments().getString("type");
        binding = ButterKnife.bind(this, rootView);
        initViews();
        // Only the three RANK_ constants set a label; any other type leaves the label text as the
        // layout defines it.
        switch (rankType){
            case RANK_POWER:
                tRankDesc.setText("今日实力");
                break;
            case RANK_CONTRIBUTION:
                tRankDesc.setText("今日贡献");
                break;
            case RANK_HONOR:
                tRankDesc.setText("今日荣誉");
                break;
            default:
                break;
        }
        return rootView;
    }
    private void initViews() {
        refreshLayout.setHeaderHeight(60f);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getPresenter().onRefreshData(0);
            }
        });
        adapter = new AllClubRankingAdapter(getActivity());
        recyclerRank.setAdapter(adapter);
        recyclerRank.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // Scrolling to the end of recyclerRank calls onLoadMoreRequested, which asks the presenter
        // for the next page.
        adapter.setOnLoadMoreListener(this,recyclerRank);
    }
    @Override
    protected AllClubRankingPresenter providePresenter(Context context) {
        return new AllClubRankingPresenter(context,this,rankType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which are null after this.
        binding.unbind();
    }

    @Override
    public void onRefreshComplete(List<AllClubRankResponse.ListEntity> data, LoadMore loadMoreState) {
        // Stops the header spinner before replacing the rows, so every refresh result ends the
        // refresh gesture.
        refreshLayout.finishRefresh();
        adapter.setNewData(data);
        updateLoadMoreState(loadMoreState);
    }

    @Override
    public void onLoadMoreComplete(List<AllClubRankResponse.ListEntity> data, LoadMore loadMoreState) {
        adapter.addData(data);
        updateLoadMoreState(loadMoreState);
    }
    @Override
    public void onLoadMoreRequested() {
        getPresenter().onLoadMoreData();
    }
    /**
     * Maps the presenter's state onto the adapter footer. COMPLETE lets another page be requested.
     * NOMORE and DISABLE both end loading and differ only by the true flag that DISABLE passes.
     * FAILED marks the footer as failed.
     */
    private void updateLoadMoreState(LoadMore loadMoreState) {
        switch (loadMoreState) {
            case COMPLETE:
                adapter.loadMoreComplete();
                break;
            case NOMORE:
                adapter.loadMoreEnd();
                break;
            case DISABLE:
                adapter.loadMoreEnd(true);
                break;
            case FAILED:
                adapter.loadMoreFail();
                break;
        }
    }

}
