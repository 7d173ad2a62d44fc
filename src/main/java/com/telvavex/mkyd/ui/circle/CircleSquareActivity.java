/*
 * Shows a paged list of clubs from either the recommended query or a category query, chosen by
 * clubTypeId, which a tap on a category tag sets. initUI asks the presenter for the recommendation
 * info that controls the create button, then loads page 0. Results come back through the view
 * callbacks. Refresh and a tag tap both restart at page 0, and each non-null page advances pageNo.
 * Load more requests the current page from whichever source clubTypeId selects.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.CircleSquareAdapter;
import com.telvavex.mkyd.adapter.circle.CircleTagAdapter;
import com.telvavex.mkyd.ui.circle.present.CircleSquarePresent;
import com.telvavex.mkyd.ui.circle.view.CircleSquareView;
import com.telvavex.mkyd.ui.readingparty.activity.CreateReadingPartyActivity;

import java.util.List;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyTypeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryClubClassfyListResponse;

/**
 * 书会广场: the recommended clubs, or the clubs of the category chosen in the tag row. A club
 * opens its page; users allowed to create a club see the create button.
 */
@Route(path = "/app/activity/CircleSquare")
public class CircleSquareActivity extends BaseActivity<CircleSquarePresent> implements CircleSquareView, OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.rv_tags)
    RecyclerView rvTags;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_create_club)
    TextView tvCreateClub;
    private CircleSquareAdapter adapter;
    /**
     * The category tags in the horizontal row, filled by setClassfyList.
     */
    private CircleTagAdapter tagAdapter;
    /**
     * The chosen category; empty shows the recommended clubs.
     */
    private String clubTypeId = "";
    /**
     * The next page to fetch. It is reset to 0 by refresh and incremented per non-null page: 0
     * first, then 1 once the first page has arrived.
     */
    private int pageNo;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_square;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        mvpPresenter.attachView(this);
        titleBar.setTitle("书会广场");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        rvTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new CircleTagAdapter();
        rvTags.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReadingPartyTypeResponse.ClubTypeListEntity type = tagAdapter.getItem(position);
                // A tag position with no item falls back to "", which switches load back to the
                // recommended list.
                clubTypeId = type == null ? "" : type.clubtypeid;
                refresh();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CircleSquareAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        tvCreateClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateReadingPartyActivity.startActivity(CircleSquareActivity.this);
            }
        });
        // Its result arrives in queryRecomResult and only affects the create button; the list
        // itself comes from refresh.
        mvpPresenter.querysysrecommendclub();
        refresh();
    }

    @Override
    protected CircleSquarePresent createPresenter() {
        return new CircleSquarePresent(this);
    }

    private void refresh() {
        pageNo = 0;
        load();
    }

    private void load() {
        if (TextUtils.isEmpty(clubTypeId)) {
            // The recommended list is requested with the "userid" stored in the user info
            // preferences, together with the page.
            mvpPresenter.getRecommendData(pageNo, SPConfig.getUserInfo(thisActivity, "userid"));
        } else {
            mvpPresenter.getClassfyListData(clubTypeId, pageNo);
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void setLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void setPageData(boolean isRefresh, List<QueryClubClassfyListResponse.ClassfyListEntity> data) {
        // A null page leaves both the list and pageNo unchanged, so load more requests the same
        // page again.
        if (data == null) {
            return;
        }
        pageNo++;
        if (isRefresh) {
            // No empty view is set here, so an empty first page just shows an empty list.
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        if (data.isEmpty()) {
            // An empty page stops load more, with isRefresh passed as loadMoreEnd's flag.
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void queryRecomResult(String clubInfo, boolean canCreate) {
        // The button is shown when canCreate is true; otherwise it is set to GONE and takes no
        // space.
        tvCreateClub.setVisibility(canCreate ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setClassfyList(List<ReadingPartyTypeResponse.ClubTypeListEntity> clubTypeList) {
        // Replaces all the tags. clubTypeId keeps the last chosen value even if the new list no
        // longer contains it.
        tagAdapter.setNewData(clubTypeList);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Keeps pageNo and clubTypeId as they are, so it continues the list currently shown.
        load();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter named adapter hides the field, so this.adapter is used to read the club
        // list explicitly.
        QueryClubClassfyListResponse.ClassfyListEntity club = this.adapter.getItem(position);
        if (club != null) {
            // A non-null club opens its detail page, with its id in the "clubId" extra.
            ARouter.getInstance().build("/app/activity/CircleDetail").withString("clubId", club.getClubid()).navigation();
        }
    }
}
