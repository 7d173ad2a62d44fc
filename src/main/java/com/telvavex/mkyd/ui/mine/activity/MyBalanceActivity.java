/*
 * Shows the user's two balances and links to the balance-related screens. Each onResume queries
 * the balance with ApiUtils.queryMineBalance, caches the response in balanceResponse and writes
 * the MoKa and KaDou counts into the two text views. The exchange button opens a dialog only once
 * that cache exists and MoKa is nonzero. The dialog reports the chosen amount into
 * pendingExchangeNum, and its left button sends that amount to exchangemktokfd. A successful
 * exchange calls onResume again so both balances are fetched again, while the record rows and
 * recharge button just launch other screens.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.mine.view.IExchangeCoffee;
import com.telvavex.mkyd.util.DialogCommonUtils;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;

/**
 * 我的余额
 */
public class MyBalanceActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rl_recharge_record)
    RelativeLayout rlRechargeRecord;
    @BindView(R.id.rl_buy_record)
    RelativeLayout rlBuyRecord;
    @BindView(R.id.rl_reward_record)
    RelativeLayout rlRewardRecord;
    @BindView(R.id.t_balance)
    TextView tBalance;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.t_coffee_balance)
    TextView tCoffeeBalance;
    @BindView(R.id.btn_exchange_coffee)
    Button btnExchangeCoffee;
    @BindView(R.id.rl_exchange_record)
    RelativeLayout rlExchangeRecord;
    /**
     * Latest balance query result; it stays null until the first query succeeds, which keeps
     * showExchangeDialog from opening before then.
     */
    private QueryMineBalanceResponse balanceResponse;
    /**
     * Amount picked in the exchange dialog, written by its IExchangeCoffee callback and read when
     * the left button is tapped; reset to 0 after each exchange request.
     */
    long pendingExchangeNum = 0;


    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MyBalanceActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Fetching here rather than once in initUI means the balances update after returning from
     * recharge or other screens, and after an exchange that calls this method directly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBalance();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_balance;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        setupTitleBar();

        rlRechargeRecord.setOnClickListener(this);
        rlBuyRecord.setOnClickListener(this);
        rlRewardRecord.setOnClickListener(this);
        rlExchangeRecord.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);
        btnExchangeCoffee.setOnClickListener(this);
    }

    private void setupTitleBar() {
        TitleBarLayout titleBarLayout= (TitleBarLayout)findViewById(R.id.title_bar);
        titleBarLayout.setTitle("我的余额");
        titleBarLayout.setTitleSize(17f);
        titleBarLayout.setImmersive(true);
        titleBarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBarLayout.setTitleColor(getActivity().getResources().getColor(R.color
                .text_33));
        titleBarLayout.setLeftImageResource(R.drawable.icon_black_back);
        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each view registered in initUI maps to one case; any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_recharge:
                MyRechargeActivity.startActivity(thisActivity);
                break;
            case R.id.btn_exchange_coffee:
                showExchangeDialog();
                break;
            case R.id.rl_exchange_record:
                ARouter.getInstance().build("/app/activity/exchange_record").navigation();
                break;
            case R.id.rl_recharge_record:
                MyRechargeRecordActivity.startActivity(thisActivity);
                break;
            case R.id.rl_buy_record:
                // Buy and reward records share MyConsumeActivity and are told apart by the int
                // argument: 0 here, 1 below.
                MyConsumeActivity.startActivity(thisActivity, 0);
                break;
            case R.id.rl_reward_record:
                MyConsumeActivity.startActivity(thisActivity, 1);
                break;
            default:
                break;
        }
    }

    private void showExchangeDialog() {
        // Without a loaded balance there is no MoKa count to pass to the dialog, so the tap does
        // nothing.
        if(balanceResponse == null) return;
        // A zero MoKa balance shows a recharge hint toast instead of the dialog.
        if(balanceResponse.getBalanceMap().getMoKa() == 0){
            ToastUtils.showShort("摩卡数不够 请先充值");
            return;
        }
        // The current MoKa balance is passed to createExchangeCoffee when the dialog is built.
        new DialogCommonUtils.Builder(this).
                setWidth(10)
                .setLeftClickistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends whatever amount the dialog last reported; if it reported none, 0
                        // is sent.
                        exchangeToMoKa(pendingExchangeNum);
                    }
                })
                .setExchangeCoffee(new IExchangeCoffee() {
                    @Override
                    public void exchangeNum(String money) {

                    }

                    @Override
                    public void exchangeNum(long num) {
                        pendingExchangeNum = num;
                    }
                })
                .createExchangeCoffee(balanceResponse.getBalanceMap().getMoKa());
    }

    private void loadBalance(){
        // Requests the balance with the "KaDou" argument; onSuccess casts the response to
        // QueryMineBalanceResponse, so the call must return that type.
        ApiUtils.queryMineBalance(thisActivity, "KaDou", new DefaultObserver(thisActivity){
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                showBalance((QueryMineBalanceResponse)baseResponse);
            }

            // The response is cached before the views are updated, so later exchange taps see the
            // same numbers the user sees.
            public void showBalance(QueryMineBalanceResponse response){
                balanceResponse = response;
                tBalance.setText(String.valueOf(response.getBalanceMap().getMoKa()));
                tCoffeeBalance.setText(String.valueOf(response.getBalanceMap().getKaDou()));
            }
        });
    }

    // 用摩卡兑换咖啡豆，完成后重置待兑换数量
    private void exchangeToMoKa(long exchangeNum){
        ApiUtils.exchangemktokfd(thisActivity, exchangeNum+"", "MoKa", new DefaultObserver<BaseResponse>
                (thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort("兑换成功");
                // Calling onResume directly, rather than loadBalance, also runs the base class's
                // onResume before both balances are fetched again.
                onResume();
            }

            @Override
            public void onCompleteRequest() {
                // Clearing here in the completion callback, apart from onSuccess, means the next
                // dialog starts from 0 until its callback reports a new amount.
                pendingExchangeNum = 0;
            }
        });
    }
}
