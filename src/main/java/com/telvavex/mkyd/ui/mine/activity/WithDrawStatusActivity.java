/*
 * A static result page: it reads the amount from the intent and shows it, with a button that only
 * closes the screen. It has no presenter and makes no network calls, so everything it shows comes
 * from the extra passed in by the withdraw screen.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

/**
 * Result of a withdrawal request ("/app/activity/withDrawResult"): the amount ("money", yuan)
 * is under review and reaches the WeChat wallet later.
 */
public class WithDrawStatusActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_with_draw_status;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("提现结果");
        titleBar.setLeftClickFinish();
        TextView tMoney = findViewById(R.id.t_money);
        // A missing extra shows 0; the value is formatted as a whole number, e.g. 20 is shown as
        // 20 followed by the yuan unit.
        tMoney.setText(String.format("%d元", getIntent().getIntExtra("money", 0)));
        findViewById(R.id.t_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed because nothing here talks to the server.
        return null;
    }
}
