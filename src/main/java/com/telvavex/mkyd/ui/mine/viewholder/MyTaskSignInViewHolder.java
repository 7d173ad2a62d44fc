/*
 * Shows the sign-in streak and a grid of day cells fed by MyTaskSignInDayAdapter, and signs in for
 * today when the button is tapped. The constructor builds the grid adapter and wires the button
 * once, and setData only swaps the day list. A sign-in calls ApiUtils.daysignin directly and
 * passes its answer to SignTodayListener without touching this row, so the owner must rebind the
 * row to show the new streak.
 */
package com.telvavex.mkyd.ui.mine.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.adapter.MyTaskSignInDayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyTaskSignInResponse;

/**
 * The daily sign-in strip of the task list: one cell per day and a button that signs in for today
 * and hands the server's answer to the listener.
 */
public class MyTaskSignInViewHolder extends BaseViewHolder<MyTaskSignInResponse> {
    private GridView gridView;
    private TextView t_days;
    private TextView t_sign;
    private MyTaskSignInDayAdapter dayAdapter;
    private SignTodayListener listener;

    public MyTaskSignInViewHolder(ViewGroup parent, SignTodayListener listener, MyTaskSignInDayAdapter.SignInClick signInClick) {
        super(parent, R.layout.item_my_task_sign_in);
        this.listener = listener;
        gridView = $(R.id.grid_sign_in);
        t_days = $(R.id.t_days);
        t_sign = $(R.id.t_sign);
        // The day-cell callback belongs to the grid adapter; this holder only passes it on.
        dayAdapter = new MyTaskSignInDayAdapter(getContext(), signInClick);
        gridView.setAdapter(dayAdapter);
        t_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button needs no item data, so it is wired once here rather than on every
                // setData.
                signToday();
            }
        });
    }

    @Override
    public void setData(MyTaskSignInResponse data) {
        // For example, serialDays 5 gives "已连续签到5天".
        t_days.setText(String.format("已连续签到%d天", data.serialDays));
        // The list is cleared first so a recycled row never keeps the previous data's days; a null
        // signinStatusList leaves the grid empty.
        dayAdapter.getList().clear();
        if (data.signinStatusList != null) {
            dayAdapter.getList().addAll(data.signinStatusList);
        }
        dayAdapter.notifyDataSetChanged();
    }

    private void signToday() {
        // Only onSuccess is overridden. Any other outcome is left to DefaultObserver and never
        // reaches the listener.
        ApiUtils.daysignin(new DefaultObserver<MyTaskSignInResponse>(getContext()) {
            @Override
            public void onSuccess(MyTaskSignInResponse response) {
                // Without a listener, the server's answer is dropped.
                if (listener != null) {
                    listener.signTodaySuccess(response);
                }
            }
        });
    }

    public interface SignTodayListener {
        void signTodaySuccess(MyTaskSignInResponse signInResponse);
    }
}
