/*
 * Builds a six-option amount grid, shows the balance fetched from the server, and turns the
 * withdraw tap into a WeChat auth request. The answer comes back later as an EventBus
 * LoginThirdEvent, and that event triggers the withdrawal call with the currently selected amount.
 * selectedPosition is the one piece of state shared between the grid click handler and
 * applyWithDraw. The EventBus registration made in initUI must be matched by the unregister in
 * onDestroy.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.ARouterPathConstants;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.WithdrawAdapter;
import com.telvavex.mkyd.event.LoginThirdEvent;
import com.telvavex.mkyd.ui.mine.beans.MyRechargeBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ApplyWithDrawResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;

/**
 * Cash withdrawal ("/app/activity/withDraw"): pick an amount, authorise with WeChat, and the
 * WeChat code goes with the amount (in cents) to the server. An accepted request opens the result
 * screen.
 */
public class WithDrawCashActivity extends BaseActivity {
    /**
     * Amounts in whole yuan; each one becomes both num and price of its option, and the first is
     * preselected.
     */
    private static final int[] AMOUNTS = {1, 5, 10, 20, 50, 100};

    private TextView tBalance;
    private WithdrawAdapter adapter;
    private IWXAPI wxApi;
    /**
     * Index of the checked option in the adapter's data; it starts at 0 to match the option
     * created with check set to true.
     */
    private int selectedPosition;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_with_draw_cash;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Registered before the withdraw button can send a request, so the WeChat result event
        // reaches this screen while it lives.
        EventBus.getDefault().register(this);
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("提现");
        titleBar.setLeftClickFinish();
        tBalance = findViewById(R.id.t_balance);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        List<MyRechargeBean> options = new ArrayList<>();
        for (int i = 0; i < AMOUNTS.length; i++) {
            options.add(new MyRechargeBean(AMOUNTS[i], AMOUNTS[i], i == 0));
        }
        adapter = new WithdrawAdapter();
        adapter.setNewData(options);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Unchecking the old cell before checking the new one keeps exactly one option
                // checked; clicking the already selected cell leaves it checked.
                adapter.getData().get(selectedPosition).setCheck(false);
                adapter.getData().get(position).setCheck(true);
                selectedPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.t_with_draw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestWeChatAuth();
            }
        });
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.WeiXinAppId);
        // The app id must be registered with the WeChat SDK before sendReq can reach WeChat.
        wxApi.registerApp(AppConstants.WeiXinAppId);
        loadBalance();
    }

    private void loadBalance() {
        ApiUtils.queryMineBalance(thisActivity, "KaDou", new DefaultObserver<QueryMineBalanceResponse>(thisActivity) {
            @Override
            public void onSuccess(QueryMineBalanceResponse response) {
                // The server balance is in cents, so 1234 is shown as 12.34 yuan.
                tBalance.setText(String.format("可提现余额：%.2f元", response.getBalance() / 100.0));
            }
        });
    }

    private void requestWeChatAuth() {
        // Without the WeChat app no request is sent, so no auth event will arrive and nothing
        // further happens.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("没有安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // onWeChatAuth filters only on the event's type and message, not on this state value.
        req.state = "with_draw";
        wxApi.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatAuth(LoginThirdEvent event) {
        // Events for other login types are ignored, so this screen reacts only to WeChat results.
        if (!LoginThirdEvent.WEIXIN.equals(event.getType())) {
            return;
        }
        if (LoginThirdEvent.SUCCESS.equals(event.getMsg())) {
            // The token carried by the event is passed on as the WeChat access code for the
            // withdrawal.
            applyWithDraw(event.getToken());
        } else {
            ToastUtils.showShort("用户取消授权");
        }
    }

    private void applyWithDraw(String accessCode) {
        // Read when the auth result arrives, so a selection changed while authorising is the one
        // withdrawn; price is yuan and times 100 gives cents, e.g. 20 is sent as "2000".
        final int money = adapter.getData().get(selectedPosition).getPrice();
        ApiUtils.applytixianbyapp(thisActivity, accessCode, String.valueOf(money * 100), new DefaultObserver<ApplyWithDrawResponse>(thisActivity) {
            @Override
            public void onSuccess(ApplyWithDrawResponse response) {
                // The result screen gets the amount in yuan, and finish() closes this screen so
                // back does not return to it.
                ARouter.getInstance().build(ARouterPathConstants.ACTIVITY_WITHDRAW_RESULT)
                        .withInt("money", money).navigation();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: every network call here goes straight through ApiUtils.
        return null;
    }
}
