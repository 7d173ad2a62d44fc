/*
 * Shows the coin balance passed in the intent above a pull-to-refresh, load-more list of ShuDou
 * entries, each with an expire date, total coins and balance. Paging uses a cursor instead of a
 * page number. reloadData clears lastExpireDate and asks the presenter for the start of the list,
 * and addPageNo then stores the last loaded item's expire date for onLoadMoreRequested. The
 * presenter answers through the BeansBalanceView methods, mainly setpageData. The toolbar fades
 * from transparent to white as the app bar collapses.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.adapter.BeansBalanceAdapter;
import com.telvavex.mkyd.ui.mine.presenter.BeansBalancePresent;
import com.telvavex.mkyd.ui.mine.view.BeansBalanceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.ShuDouListResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

@Route(path = "/app/activity/beansBalance")
public class BeansBalanceActivity extends BaseActivity<BeansBalancePresent> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, BeansBalanceView, OnRefreshListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.tvTotalNum)
    BoldTypeFaceNumberTextView tvTotalNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BeansBalanceAdapter adapter;
    /**
     * Paging cursor. An empty value requests the start of the list; otherwise it holds the expire
     * date of the last loaded item.
     */
    private String lastExpireDate = "";
    /**
     * Balance from the "balance" extra, 0 when absent. It is used only for the header text.
     */
    private long balance;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_beans_balance;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        balance = getIntent().getLongExtra("balance",0);
        // The view must be attached before initRecyclerView calls reloadData, because the
        // presenter reports back through it.
        mvpPresenter.attachView(this);
        setupAppBarListener();
        initRecyclerView();
        tvTotalNum.setText(StringUtils.formatNumEachThreeWithPoint(balance));
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(thisActivity));
        adapter = new BeansBalanceAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        reloadData();
    }

    private void setupAppBarListener() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // alpha is 0 when the bar is fully expanded and 1 when it is collapsed. With a
                // scroll range of 300 and an offset of -150, alpha is 0.5 and the colour alpha is
                // 127.
                float alpha = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
                // The test is strictly greater than half, so at exactly 0.5 the icons and text
                // stay white.
                if (alpha > 0.5) {
                    tvTitle.setTextColor(getResources().getColor(R.color.color_text1));
                    ivBack.setImageResource(R.drawable.icon_black_back);
                    tvHelp.setTextColor(getResources().getColor(R.color.color_text1));
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
                    ivBack.setImageResource(R.drawable.icon_white_back);
                    tvHelp.setTextColor(getResources().getColor(R.color.color_ffffff));
                }
            }
        });
    }

    @Override
    protected BeansBalancePresent createPresenter() {
        return new BeansBalancePresent();
    }

    @Override
    public void setNoData() {

    }

    @Override
    public void setLoadNoMore(boolean isRefresh) {
        adapter.loadMoreEnd(isRefresh);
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
        // Load-more was turned off in onRefresh and is turned back on here, so a refresh and a
        // load-more do not overlap.
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void addPageNo() {
        // Moves the cursor to the last data item's expire date. It is left unchanged while the
        // list is empty.
        if (adapter.getItemCount() > 0){
            lastExpireDate = adapter.getItem(adapter.getData().size() - 1).getExpireDate();
        }
    }

    @Override
    protected void onDestroy() {
        if (mvpPresenter != null)
            mvpPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested from the current cursor.
        mvpPresenter.getData(thisActivity, lastExpireDate);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items with this one fixed expire date do not react to clicks. Other items open the
        // detail route with their expiry, total coins and balance.
        if (!TextUtils.equals(this.adapter.getItem(position).getExpireDate(), "2999-01-01")){
            ARouter.getInstance().build("/app/activity/beansDetail").withString("expireDate", this.adapter.getItem(position).getExpireDate())
                    .withLong("totalCoin",  this.adapter.getItem(position).getTotalCoins()).withLong("balance",  this.adapter.getItem(position).getBalance())
                    .navigation();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        adapter.setEnableLoadMore(false);
        reloadData();
    }

    private void reloadData() {
        // Clearing the cursor before the request makes the presenter start from the top again.
        lastExpireDate = "";
        mvpPresenter.getData(thisActivity, lastExpireDate);
    }

    @Override
    public void setpageData(List<ShuDouListResponse.ShuDou> list, boolean isRefresh) {
        // A refresh replaces the data, even with an empty list, which clears the old rows. A
        // load-more appends only non-empty pages. Any non-empty page completes load-more and an
        // empty one ends it. For example, a refresh with 0 items clears the list and calls
        // loadMoreEnd(true). The cursor is updated last.
        int size = list.size();
        if (isRefresh) {
            adapter.setNewData(list);
            if (size == 0) {
                setNoData();
            }


        } else {
            if (size > 0) {
                adapter.addData(list);

            }
        }
        if (size != 0) {
            loadMoreComplete();
        } else {
            setLoadNoMore(isRefresh);
        }

        addPageNo();
    }

    @OnClick({R.id.ivBack, R.id.tvHelp})
    public void onViewClicked(View view) {
        // Back closes the screen, and help opens the coin rules web page with a fixed title.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvHelp:
                //书豆规则
                WebViewActivity.startActivity(thisActivity,"书豆规则","http://h5.reader.example/app/help/?title=beanRuleHelp");
                break;
        }
    }
}
