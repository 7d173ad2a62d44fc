/*
 * Shows the activities recommended to a club as a list loaded one page at a time. Each load calls
 * ClubCenterPresent.queryclubuserreadstats with the "clubId" extra and the current page number.
 * The presenter answers through setPageData, which advances pageNo, replaces or appends the items,
 * and uses the page size to decide whether more can be loaded. Tapping an item parses its url as
 * GetUiBean JSON, tags it with the club id and dispatches it through IntentUtil.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.ClubRecommendActiveAdapter;
import com.telvavex.mkyd.ui.circle.present.ClubCenterPresent;
import com.telvavex.mkyd.ui.circle.view.ClubCenterView;

import java.util.List;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubActivitysResponse;

/**
 * 推荐活动: the activities recommended to a club; an activity opens its link.
 */
@Route(path = "/app/activity/RecommendActive")
public class ClubRecommendActiveActivity extends BaseActivity<ClubCenterPresent> implements ClubCenterView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ClubRecommendActiveAdapter adapter;
    private String clubId;
    /**
     * Next page to request. It starts at 0 and grows by one for every non-null page received,
     * including empty ones.
     */
    private int pageNo;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_club_recommend_active;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        // The view is attached before the first request, so the presenter's callbacks can reach
        // this screen.
        mvpPresenter.attachView(this);
        titleBar.setTitle("推荐活动");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClubRecommendActiveAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The first load uses pageNo 0. Later pages come from onLoadMoreRequested.
        mvpPresenter.queryclubuserreadstats(thisActivity, clubId, pageNo);
    }

    @Override
    protected ClubCenterPresent createPresenter() {
        return new ClubCenterPresent();
    }

    @Override
    public void setNoData() {
        adapter.setEmptyView(R.layout.view_empty_no_scrollview, recyclerView);
    }

    @Override
    public void setLoadNoMore(boolean isClear) {
        adapter.loadMoreEnd(isClear);
    }

    @Override
    public void setLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void addPageNo() {
        pageNo++;
    }

    @Override
    public void setPageData(boolean isPull, List<ClubActivitysResponse.ClubActivity> items) {
        // A null page is ignored entirely: the page number does not advance and the load-more
        // state is left as it was.
        if (items == null) {
            return;
        }
        // The page is counted before its contents are checked, so an empty page still moves pageNo
        // forward.
        addPageNo();
        if (isPull) {
            adapter.setNewData(items);
            if (items.isEmpty()) {
                setNoData();
            }
        } else {
            adapter.addData(items);
        }
        // A page counts as full only when it has a non-zero multiple of 10 items. For example, 10
        // items allow another load, while 7 or 0 end loading. On a first-page load, loadMoreEnd
        // receives true.
        if (items.isEmpty() || items.size() % 10 != 0) {
            setLoadNoMore(isPull);
        } else {
            loadMoreComplete();
        }
    }

    @Override
    public void operateResult(boolean isSuccess, String message) {
    }

    @Override
    public void onLoadMoreRequested() {
        mvpPresenter.queryclubuserreadstats(thisActivity, clubId, pageNo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClubActivitysResponse.ClubActivity activity = this.adapter.getItem(position);
        if (activity == null || TextUtils.isEmpty(activity.getUrl())) {
            return;
        }
        // The url field is parsed as JSON describing a screen to open, not loaded as a web
        // address.
        GetUiBean getUiBean = new Gson().fromJson(activity.getUrl(), GetUiBean.class);
        getUiBean.setClubid(clubId);
        IntentUtil.dispatchGTIntent(thisActivity, getUiBean);
    }
}
