/*
 * Shows the bean totals passed in through the intent and a list of per-day bean entries fetched
 * for a given expire date. initUI runs readIntentExtras, initTitleBar and initRecyclerView in that
 * order; the last one creates the adapter and starts the request. A non-empty list fills the
 * adapter and shows the totals row. A null or empty response, or a failed request, hides the
 * totals row and shows an empty view instead.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.adapter.BookBeansAdapter;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.ShuDouListResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * The router opens this screen at this path; the caller supplies the extras that readIntentExtras
 * reads.
 */
@Route(path = "/app/activity/beansDetail")
public class BookBeansDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTotalBeans)
    CenterOverStrikingTextView tvTotalBeans;
    @BindView(R.id.tvLeftBeans)
    CenterOverStrikingTextView tvLeftBeans;
    @BindView(R.id.llTotalBeans)
    LinearLayout llTotalBeans;
    private BookBeansAdapter adapter;
    private String expireDate;
    /**
     * Both default to 0 when the caller leaves out the extra.
     */
    private long totalCoin, balance;

    @Override
    protected Activity getActivity() {
        return BookBeansDetailActivity.this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_create_book_menu_activiyy;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        readIntentExtras();
        initTitleBar();
        initRecyclerView();
    }

    private void readIntentExtras() {
        expireDate = getIntent().getStringExtra("expireDate");
        totalCoin = getIntent().getLongExtra("totalCoin", 0);
        balance = getIntent().getLongExtra("balance", 0);
        // The span offsets count the fixed characters around the number in each format string; if
        // the wording changes, the offsets must change too.
        String totalBeans = String.format("共%s书豆，", totalCoin);
        tvTotalBeans.setText(StringUtils.getColorSpanString(totalBeans, 1, totalBeans.length() - 2, ContextCompat.getColor(thisActivity, R.color.color_main_tone)));
        // For balance 35 the text is "剩余35书豆未消耗" (9 characters), so the span runs from 2 to 9 - 5
        // = 4, which covers "35".
        String leftBeans = String.format("剩余%s书豆未消耗", balance);
        tvLeftBeans.setText(StringUtils.getColorSpanString(leftBeans, 2, leftBeans.length() - 5, ContextCompat.getColor(thisActivity, R.color.color_main_tone)));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initTitleBar() {
        title_bar.setTitle("书豆详情");
        title_bar.setTitleSize(18);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        title_bar.setActionTextColor(getActivity().getResources().getColor(R.color.color_text1));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The "帮助" action opens the bean rules page in WebViewActivity.
        title_bar.addAction(new TitleBarLayout.TextAction("帮助") {
            @Override
            public void performAction(View view) {
                WebViewActivity.startActivity(thisActivity, "书豆规则", "http://h5.reader.example/app/help/?title=beanRuleHelp");
            }

        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(thisActivity));
        // The adapter starts empty; requestShuDouList fills it or sets the empty view.
        adapter = new BookBeansAdapter();
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        requestShuDouList();

    }

    @Override
    public void onLoadMoreRequested() {
    }

    private void requestShuDouList() {
        // expireDate is sent as read from the intent and is null if that extra was absent.
        ApiUtils.queryexpiredayshudoulist(thisActivity, expireDate, new DefaultObserver
                (thisActivity) {

            @Override
            public void onFail(BaseResponse t) {
                // The failure response is cast but not used; any failure shows the empty view.
                handleShuDouFailure((ShuDouListResponse) t);
            }

            @Override
            public void onSuccess(BaseResponse t) {
                handleShuDouList((ShuDouListResponse) t);

            }

            public void handleShuDouList(ShuDouListResponse t) {
                // The null check on t comes first, so a null response goes to the empty view
                // instead of being read.
                if (t != null && t.getDayShuDouList().size() > 0) {
                    adapter.setNewData(t.getDayShuDouList());
                    // The totals row is made visible only when there is list data.
                    llTotalBeans.setVisibility(View.VISIBLE);
                } else {
                    showEmptyView();
                }
            }

            public void handleShuDouFailure(ShuDouListResponse t) {
                showEmptyView();
            }
        });
    }

    /**
     * Hides the totals row and gives the adapter an empty layout placed in recyclerView.
     */
    private void showEmptyView() {
        llTotalBeans.setVisibility(View.GONE);
        adapter.setEmptyView(R.layout.view_empty_no_scrollview, recyclerView);
    }
}
