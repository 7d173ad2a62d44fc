/*
 * Lists per-member sign-in or reading stats for one club and one day, page by page. A presenter
 * answers through the view methods. initUI fires two independent requests: one for the selectable
 * dates, which only fills the picker and the label, and one for the first page. Refresh and the
 * date picker reset pageNo to 0, every non-null page increments it, and load more requests the
 * current value. The month and day totals arrive through their own callback.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.SignDataCountAdapter;
import com.telvavex.mkyd.ui.circle.present.CircleSignCountPresent;
import com.telvavex.mkyd.ui.circle.view.CircleSignCountView;

import java.util.List;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignListResponse;

/**
 * 签到/阅读统计: the sign-ins ("type" 1) or the reading times (any other type) of a club's
 * members on one day, with the month's and the day's totals. The day is chosen from the dates the
 * server offers.
 */
@Route(path = "/app/activity/signCount")
public class CircleSignCountActivity extends BaseActivity<CircleSignCountPresent> implements CircleSignCountView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_month_num)
    TextView tvMonthNum;
    @BindView(R.id.tv_day_num)
    TextView tvDayNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SignDataCountAdapter adapter;
    private String clubId;
    /**
     * Comes from the "type" extra and defaults to 1. It chooses the title and which presenter
     * query load calls, and it is also passed to the adapter.
     */
    private int type;
    /**
     * Empty until a date is picked, and sent empty with the first requests.
     */
    private String queryDate = "";
    private String[] dates;
    /**
     * The next page to request. For example, refresh sends 0, the page it returns sets this to 1,
     * and the next load more sends 1.
     */
    private int pageNo;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_sign_count;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        type = getIntent().getIntExtra("type", 1);
        mvpPresenter.attachView(this);
        titleBar.setTitle(type == 1 ? "签到统计" : "阅读统计");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SignDataCountAdapter(type);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate();
            }
        });
        mvpPresenter.querySignDateRange(thisActivity, clubId);
        refresh();
    }

    @Override
    protected CircleSignCountPresent createPresenter() {
        return new CircleSignCountPresent();
    }

    private void refresh() {
        pageNo = 0;
        load();
    }

    private void load() {
        if (type == 1) {
            mvpPresenter.queryclubsigndatelist(thisActivity, clubId, queryDate, pageNo);
        } else {
            mvpPresenter.queryclubdayreadstats(thisActivity, clubId, queryDate, pageNo);
        }
    }

    private void chooseDate() {
        // No dialog opens until the dates reply has arrived with at least one entry.
        if (dates == null || dates.length == 0) {
            return;
        }
        new AlertDialog.Builder(this).setItems(dates, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                queryDate = dates[which];
                tvDate.setText(queryDate);
                // A new date starts over at page 0.
                refresh();
            }
        }).show();
    }

    @Override
    public void querySignDateRangeResult(String[] dateList) {
        dates = dateList;
        if (dateList != null && dateList.length > 0 && queryDate.isEmpty()) {
            // Only the label shows the newest date, which is the last entry. queryDate stays
            // empty, and a label set by a date the user already picked is left alone.
            tvDate.setText(dateList[dateList.length - 1]);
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
    public void setPageData(boolean isRefresh, List<SignListResponse.ClubMember> data) {
        // A null page changes nothing, not even pageNo, so the next load more requests the same
        // page again.
        if (data == null) {
            return;
        }
        pageNo++;
        if (isRefresh) {
            adapter.setNewData(data);
            if (data.isEmpty()) {
                // The empty view is set only when a refresh returns no rows. An empty later page
                // just ends load more.
                adapter.setEmptyView(R.layout.view_empty_no_scrollview, recyclerView);
            }
        } else {
            adapter.addData(data);
        }
        if (data.isEmpty()) {
            // An empty page ends load more, with isRefresh passed as loadMoreEnd's flag. A
            // non-empty page allows the next request.
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void setMonthSignNum(int monthNum, int dayNum) {
        // String.valueOf is needed because setText(int) would read the number as a string resource
        // id.
        tvMonthNum.setText(String.valueOf(monthNum));
        tvDayNum.setText(String.valueOf(dayNum));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Does not reset pageNo, so it requests the page after the last one received.
        load();
    }
}
