/*
 * Lists a club's membership verification messages in a paged, pull-to-refresh list and lets the
 * user accept or refuse each one. It uses the same page flow as the activity center: refreshData
 * asks ConfirmMessagePresent for page 0, and setPageData advances pageNo and decides whether more
 * pages follow. onRefresh and finishRefresh switch load-more off and on around a refresh. Accept
 * and refuse taps go to the presenter with the row position, and operateResult gets that position
 * back to update the row.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.ClubConfirmMessageAdapter;
import com.telvavex.mkyd.ui.circle.present.ConfirmMessagePresent;
import com.telvavex.mkyd.ui.circle.view.ConfirmMessageView;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.VerifyMessageResponse;

@Route(path = "/app/activity/confirmMessage")
public class ClubConfirmMessageActivity extends BaseActivity<ConfirmMessagePresent> implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, ConfirmMessageView, OnRefreshListener {


    @Override
    protected Activity getActivity() {
        return this;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_circle_book_data;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        mvpPresenter.attachView(this);
        // clubId must be set before initListeners, because its refreshData call sends clubId with
        // the first request.
        clubId = getIntent().getStringExtra("clubId");
        initTitleBar();
        // Here initRecyclerView sets up the RecyclerView and adapter. It must come before
        // initListeners, which registers load-more on that adapter.
        initRecyclerView();
        initListeners();
    }


    @Override
    protected ConfirmMessagePresent createPresenter() {
        return new ConfirmMessagePresent();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClubConfirmMessageAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this,recyclerView);
        refreshData();
    }

    private void initTitleBar() {
        title_bar.setTitle("验证消息");
        title_bar.setTitleSize(18);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ClubConfirmMessageAdapter adapter;

    private int pageNo;
    private String clubId;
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
        refreshLayout.finishRefresh();
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void addPageNo() {
        pageNo++;
    }

    @Override
    protected void onDestroy() {
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Load-more is disabled during a refresh so it cannot fire with the old pageNo;
        // finishRefresh turns it back on.
        adapter.setEnableLoadMore(false);
        refreshData();

    }

    @Override
    public void onLoadMoreRequested() {
        // This asks for page pageNo, which setPageData has already moved past the last page
        // received.
        mvpPresenter.queryclubverifymsglist(thisActivity,clubId,pageNo);

    }


    public void refreshData() {
        pageNo=0;
        mvpPresenter.queryclubverifymsglist(thisActivity,clubId,pageNo);
    }
    @Override
    public void setPageData(boolean isPull, List<VerifyMessageResponse.ValidMsgListBean> items) {
        // Example: with pageNo 0, 10 rows arrive, pageNo becomes 1 and paging goes on; 7 rows on
        // the next call make pageNo 2 and end paging through setLoadNoMore(false).
        addPageNo();
        int itemSum = items.size();
        if (isPull) {
            adapter.setNewData(items);
            if (itemSum == 0) {
                setNoData();
            }
        } else {
            if (itemSum > 0) {
                adapter.addData(items);
            }
        }

        // A final page of exactly 10 rows leads to one more request, which comes back empty and
        // then ends paging.
        if (itemSum == 0 || (itemSum % 10 != 0)) {
            //如果一页小于10,说明没有下一页数据
            setLoadNoMore(isPull);
        } else {
            //本页加载完成,可能还有下一页
            loadMoreComplete();
        }
    }

    @Override
    public void operateResult(int position, String status) {
       // "refuse" sets the row's status to "1" and "pass" sets it to "2"; any other status keeps
       // the old value, but the row is still redrawn.
       if(status.equals("refuse")){
           adapter.getItem(position).setValidStatus("1");
       }else if(status.equals("pass")){
           adapter.getItem(position).setValidStatus("2");
       }
       adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.ivCover:
            case R.id.tvname:
                // Tapping either the avatar or the name opens the applicant's profile.
                OtherUserInfoActivity.startActivity(thisActivity,this.adapter.getItem(position).getUserid());
                break;
            case R.id.tvRefuse:
                // The fast-double-click check drops a repeated tap, so one decision is not sent
                // twice; the row position goes along so the presenter can pass it back to
                // operateResult.
                if(!DoubleUtils.isFastDoubleClick()){
                    mvpPresenter.operateclubverifymsg(thisActivity,clubId,"","refuse",this.adapter.getItem(position).getUserid(),position);
                }
                break;
            case R.id.tvAgree:
                if(!DoubleUtils.isFastDoubleClick()){
                    mvpPresenter.operateclubverifymsg(thisActivity,clubId,"","pass",this.adapter.getItem(position).getUserid(),position);
                }
                break;
            default:
        }
    }
}
