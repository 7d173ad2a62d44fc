/*
 * Shows a dialog listing reward names with their win rates. Building it sets the layout, wires the
 * OK button to dismiss and starts a network request at once. A successful response fills the
 * adapter. Each row shows one entry's rate and reward name.
 */
package com.telvavex.mkyd.widget.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DrawRateResponse;

public class WinningProbabilityDialog extends BaseDialog {

    private DrawRateAdapter adapter;
    private RecyclerView recyclerView;
    private TextView okButton;

    public WinningProbabilityDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_winning_probability_dialog);
        this.setGravity(Gravity.CENTER);
        // Outside touches do not close the dialog; the OK button dismisses it.
        this.setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Rect rect = new Rect();
        View windowView = window.getDecorView();
        // 当前窗口可见显示区域的位置和大小
        windowView.getWindowVisibleDisplayFrame(rect);

        // 设置背景色透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        okButton=findViewById(R.id.t_ok);
        okButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The rate request starts during construction, so the list may still be empty when the
        // dialog is first shown.
        setupList();
    }

    private void setupList() {
        adapter = new DrawRateAdapter(getContext());
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        requestDrawRate();
    }

    private void requestDrawRate() {
        // mContext is cast to RxAppCompatActivity, so the dialog must be built with a context of
        // that type or a ClassCastException is thrown here.
        ApiUtils.queryDrawRate((RxAppCompatActivity) mContext, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleRates((DrawRateResponse) baseResponse);
            }

            public void  handleRates(DrawRateResponse rateResponse){
                // A null or empty list leaves the adapter as it was instead of clearing it.
                if (rateResponse.list != null && rateResponse.list.size() != 0) {
                    // setNewData is passed the whole response list for the adapter's rows.
                    adapter.setNewData(rateResponse.list);
                }
            }
        });
    }

    class DrawRateAdapter extends BaseContainerRecyclerAdapter<DrawRateResponse.ListEntity, BaseViewHolder> {

        public DrawRateAdapter(Context context) {
            super(context, R.layout.item_winning_probability);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DrawRateResponse.ListEntity listEntity) {
            bindEntry(baseViewHolder, listEntity);
        }

        protected void bindEntry(BaseViewHolder baseViewHolder, DrawRateResponse.ListEntity listEntity) {
            // rewardRate is set as-is into the percent view, so any formatting has to come from
            // the response.
            baseViewHolder.setText(R.id.t_percent, listEntity.rewardRate);
            baseViewHolder.setText(R.id.t_reward, listEntity.rewardName);
        }
    }
}
