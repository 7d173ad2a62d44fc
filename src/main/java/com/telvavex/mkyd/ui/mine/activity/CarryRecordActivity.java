/*
 * Shows the user's reward records as a paged list, with a VIP discount banner above it.
 * onCreateView inflates and binds the layout, sets up the adapter, then requests page 0. Each
 * response is turned into a state code that updateLoadState maps to adapter calls. Scrolling to
 * the end raises pageIndex and requests again while hasMore is true. Tapping a record or the
 * banner's use button parses that item's appScheme JSON into a GetUiBean and hands it to
 * IntentUtil.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.CountDownUtils;
import com.dravitro.baselibrary.util.IntentUtil;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.adapter.CarryRecordAdapter;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.GetRewardRecordListResponse;

public class CarryRecordActivity extends BaseContainerActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_carry)
    RecyclerView rvCarry;
    @BindView(R.id.rl_vip_discount_root)
    RelativeLayout rl_vip_discount_root;
    @BindView(R.id.t_vip_discount)
    TextView t_vip_discount;
    @BindView(R.id.t_vip_count_down)
    TextView t_vip_count_down;
    @BindView(R.id.t_use_discount)
    TextView t_use_discount;
    private CarryRecordAdapter adapter;
    /**
     * Zero-based page number sent to the server; it only grows, in onLoadMoreRequested.
     */
    private int pageIndex;
    /**
     * Whether the last response had any entries; it decides whether load-more sends another
     * request.
     */
    private boolean hasMore;
    /**
     * True until the first load-more, so responses before then are treated as state 1 (first page)
     * rather than 3.
     */
    private boolean firstPage = true;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CarryRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.inflate(R.layout.activity_carry_record, viewGroup);
        // Binding has to follow the inflate so the @BindView ids exist in the view tree.
        ButterKnife.bind(this);
        setTitleText("获奖记录", false);
        initView();
        // Runs after initView because the response handler writes into the adapter and banner
        // views.
        loadRecordList();
    }

    private void initView() {
        adapter = new CarryRecordAdapter(this);
        rvCarry.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCarry.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rvCarry);
        adapter.setOnItemClickListener(this);
    }

    private void loadRecordList() {
        // The page number is sent as text; the observer's callbacks run the handlers below.
        ApiUtils.getRewardRecordList(this, String.valueOf(pageIndex), new DefaultObserver(this) {
            @Override
            public void onFail(BaseResponse response) {
                handleRecordListFailure((GetRewardRecordListResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleRecordList((GetRewardRecordListResponse) response);
            }

            public void handleRecordList(GetRewardRecordListResponse response) {

                List<GetRewardRecordListResponse.ListEntry> list = response.list;

                boolean hasData = list.size() != 0;
                // Only the page-0 response updates the banner; later pages leave it as it is.
                if (pageIndex == 0) {
                    showVipDiscount(response);
                }
                // Example: the first request gives state 1; after one load-more firstPage is
                // false, so page 1's response gives state 3.
                int loadSate = 1;
                if (!firstPage) {
                    loadSate = 3;
                }
                updateLoadState(list, loadSate, hasData);
            }

            public void handleRecordListFailure(GetRewardRecordListResponse response) {
                // Runs DefaultObserver's own failure handling before ending the list's loading.
                super.onFail(response);
                // State 2 also sets hasMore to false, so later scrolls do not send new requests
                // after a failure.
                updateLoadState(null, 2, false);
            }


        });
    }


    private void showVipDiscount(GetRewardRecordListResponse response) {
        // A zero discount hides the banner. Otherwise the value is in hundredths: 550 shows as
        // "5.5元VIP抵扣红包".
        if (response.vipDiscount != 0) {
            rl_vip_discount_root.setVisibility(View.VISIBLE);
            t_vip_discount.setText(response.vipDiscount / 100.0 + "元VIP抵扣红包");
            // discountExpire is scaled by 1000 into milliseconds. The countdown ticks each second
            // into t_vip_count_down and hides the banner when it ends.
            new CountDownUtils(response.discountExpire * 1000L, 1000L, t_vip_count_down, "type_default", new CountDownUtils.onFinishCallback() {
                @Override
                public void onTickFinish() {
                    rl_vip_discount_root.setVisibility(View.GONE);
                }
            }).start();
            t_use_discount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With an empty appScheme the button does nothing.
                    if (!TextUtils.isEmpty(response.appScheme)) {
                        GetUiBean uiBean = new Gson().fromJson(response.appScheme, GetUiBean.class);
                        IntentUtil.dispatchGTIntent(CarryRecordActivity.this, uiBean);
                    }
                }
            });
        } else {
            rl_vip_discount_root.setVisibility(View.GONE);
        }
    }

    // loadSate: 1 first page, 2 request failed, 3 next page, 4 everything loaded
    private void updateLoadState(List<GetRewardRecordListResponse.ListEntry> list, int loadSate, boolean hasData) {
        // hasMore follows hasData for every state; state 3 may then force it to false.
        hasMore = hasData;
                switch (loadSate) {
                    case 1:
                        // A first page with entries replaces the adapter's contents; an empty
                        // first page shows view_empty instead.
                        if (hasData) {
                            adapter.getData().clear();
                            adapter.addData(list);
                        } else {
                            adapter.setEmptyView(R.layout.view_empty);
                        }
                        break;
                    case 2:
                        adapter.loadMoreEnd();
                        break;
                    case 3:
                        // An empty later page marks the end, so further load-more calls only call
                        // loadMoreEnd.
                        if (list.size() != 0) {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        } else {
                            hasMore = false;
                            adapter.loadMoreEnd();
                        }
                        break;
                    case 4:
                        adapter.loadMoreEnd();
                        break;
                }
    }

    @Override
    public void onLoadMoreRequested() {
        if (hasMore) {
            // firstPage is cleared before the request so its response goes through state 3 and
            // appends.
            firstPage = false;
            pageIndex++;
            loadRecordList();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The cast relies on the adapter holding only ListEntry items.
        GetRewardRecordListResponse.ListEntry item = (GetRewardRecordListResponse.ListEntry ) baseQuickAdapter.getItem(i);
        String appScheme = item.appScheme;
        // Records without an appScheme are not clickable in effect: nothing is dispatched.
        if (!TextUtils.isEmpty(appScheme)) {
            GetUiBean uiBean = new Gson().fromJson(appScheme, GetUiBean.class);
            IntentUtil.dispatchGTIntent(this, uiBean);
        }
    }
}
