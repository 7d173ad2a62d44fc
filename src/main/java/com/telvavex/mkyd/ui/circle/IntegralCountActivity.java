/*
 * Shows one day's point records for a club with their sum, and serves as the base of the
 * president's variant. initUI reads the club id and asks the hooks title and showCoins for the
 * title and the adapter mode. It then sets the date text to today and calls load; picking a date
 * rewrites that text and calls load again. load reads the date straight from tvDate, so that text
 * view is the only record of the selected day.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.IntegralCountAdapter;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.IntegralCountResponse;

/**
 * 积分统计: the points a member earned in the club on one day, item by item. The day is picked
 * in a date dialog and starts as today.
 */
@Route(path = "/app/activity/integralCountActivity")
public class IntegralCountActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Protected so the president's subclass shares them. clubId comes from the "clubId" intent
     * extra.
     */
    protected IntegralCountAdapter adapter;
    protected String clubId;

    /**
     * yyyy-MM-dd of the given day.
     */
    public static String formatDate(int year, int month, int day) {
        // month is 0-based, as Calendar and DatePicker give it, hence the +1: month 11 with day 3
        // yields the "12-03" part. Locale.US keeps the digits ASCII whatever the device language.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_count;
    }

    /**
     * The master's screen shows the coins the club spent as well.
     */
    protected boolean showCoins() {
        // Read once in initUI, when the adapter is built, so an override should return a fixed
        // value.
        return false;
    }

    protected String title() {
        return "积分统计";
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        titleBar.setTitle(title());
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralCountAdapter(showCoins());
        recyclerView.setAdapter(adapter);
        // Captured once, so the picker always opens on this day rather than on the date last
        // chosen.
        final Calendar today = Calendar.getInstance();
        tvDate.setText(formatDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(IntegralCountActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The text is set before load because load takes the date from it.
                        tvDate.setText(formatDate(year, month, dayOfMonth));
                        load();
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        load();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void load() {
        ApiUtils.queryintegralstatslist(thisActivity, clubId, tvDate.getText().toString(), "", new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<IntegralCountResponse.IntegralStatsListBean> list = ((IntegralCountResponse) response).getIntegralStatsList();
                adapter.setNewData(list);
                // The total is summed here from each record's integralNum. Example: records of 5,
                // 10 and 3 show 18; an empty or null list shows 0.
                int total = 0;
                if (list != null) {
                    for (IntegralCountResponse.IntegralStatsListBean bean : list) {
                        total += bean.integralNum;
                    }
                }
                tvTotal.setText(String.valueOf(total));
                // Only an empty or null result installs the empty-state layout, hosted in
                // recyclerView.
                if (list == null || list.isEmpty()) {
                    adapter.setEmptyView(R.layout.view_empty_no_scrollview, recyclerView);
                }
            }
        });
    }
}
