/*
 * Shows the user's RMB balance, which is reloaded on every resume, and offers three actions. The
 * help icon opens a web page. The exchange-pocket button opens a dialog whose left button opens
 * WeChat. The exchange-coffee link opens an amount dialog, but only once a balance has loaded and
 * it is not zero. The dialog reports the chosen amount into exchangeAmount, its left button sends
 * that value through doExchange, and a successful exchange reloads the balance. A title-bar text
 * action opens the income record screen.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.mine.view.IExchangeCoffee;
import com.telvavex.mkyd.util.DialogCommonUtils;
import com.telvavex.mkyd.util.StartUtil;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * Registers the screen under this router path so other code can open it by path.
 */
@Route(path = "/app/activity/my_income")
public class MyIncomeActivity extends BaseActivity {

    /**
     * These package-private fields are assigned by MyIncomeActivity_ViewBinding, which is why they
     * are not private.
     */
    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.btn_exchange_pocket)
    Button btnExchangePocket;
    @BindView(R.id.tv_exchange_coffee)
    TextView tvExchangeCoffee;
    /**
     * Holds the last balance response; it stays null until the first query returns, and
     * exchangeCoffee ignores taps while it is null.
     */
    private QueryMineBalanceResponse numberResponse;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_income;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initTitleBar();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initTitleBar() {

        // The title is empty, the bar is transparent and the back icon is white.
        title_bar.setTitle("");//设置标题
        title_bar.setTitleSize(17);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(this.getActivity().getResources().getColor(R.color.translate));
        title_bar.setLeftImageResource(R.drawable.icon_white_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initActions();
    }

    @OnClick({R.id.iv_help, R.id.btn_exchange_pocket, R.id.tv_exchange_coffee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_help:
                WebViewActivity.startActivity(thisActivity, "", "http://h5.example/app/helpCenter/authorWithdrawHelp/");
                break;
            case R.id.btn_exchange_pocket:
                showExchangePocketDialog();
                break;
            case R.id.tv_exchange_coffee:
                exchangeCoffee();
                break;
            default:
                break;
        }
    }

    private void showExchangePocketDialog() {
        // The width value 10 is passed as it stands; the left button calls StartUtil.getWechat.
        new DialogCommonUtils.Builder(this)
                .setWidth(10)
                .setLeftClickistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StartUtil.getWechat(thisActivity);

                    }
                }).createRetrateDialog();
    }

    private void exchangeCoffee() {
        // A tap before the balance has loaded does nothing; a loaded balance of exactly 0 shows a
        // toast instead of the dialog.
        if (numberResponse != null) {
            if (numberResponse.getBalanceMap().getRMB() == 0) {
                ToastUtils.showShort("余额不足");
            } else {
                new DialogCommonUtils.Builder(this)
                        .setWidth(10)
                        .setLeftClickistener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sends exchangeAmount as it stands at the moment of the click,
                                // which is the last string the dialog reported, or "0" if it
                                // reported none.
                                doExchange(exchangeAmount);
                            }
                        })
                        .setExchangeCoffee(new IExchangeCoffee() {
                            @Override
                            public void exchangeNum(long exchangeAmount) {

                            }

                            @Override
                            public void exchangeNum(String exchangeAmount) {
                                MyIncomeActivity.this.exchangeAmount = exchangeAmount;
                            }
                        }).createExchangeCoffeeByRMB(numberResponse.getBalanceMap().getRMB());
            }

        }

    }

    /**
     * Shared between the dialog callback, which writes it, and doExchange's completion, which
     * resets it to "0".
     */
    String exchangeAmount = "0";


    private void initActions() {
        // Clearing the actions first means that calling this again still leaves a single "收入记录"
        // action.
        title_bar.removeAllActions();
        title_bar.setActionTextColor(this.getResources().getColor(R.color.white));
        title_bar.addAction(new TitleBarLayout.TextAction("收入记录") {
            @Override
            public void performAction(View view) {
                 MyIncomeRecordActivity.startActivity(thisActivity);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the balance each time the screen returns, including after the
        // record screen and after an exchange.
        loadBalance();
    }

    private void loadBalance() {

        // "KaDou" is passed as it stands; the raw observer's response is cast to
        // QueryMineBalanceResponse.
        ApiUtils.queryMineBalance(thisActivity, "KaDou", new DefaultObserver(thisActivity) {

            @Override
            public void onSuccess(BaseResponse mKYDResponseBase) {
                onBalanceLoaded((QueryMineBalanceResponse) mKYDResponseBase);
            }

            public void onBalanceLoaded(QueryMineBalanceResponse numberResponse) {
                MyIncomeActivity.this.numberResponse = numberResponse;
                // For example, an RMB value of 12345 becomes 123.45 before
                // StringUtils.formatDouble formats it, and a "¥" prefix is added.
                tvTotalMoney.setText("¥" + StringUtils.formatDouble(numberResponse.getBalanceMap().getRMB() / 100d));
            }
        });

    }


    private void doExchange(String number) {
        // The amount string goes out as it is, with "RMB" as the currency argument.
        ApiUtils.exchangemktokfd(thisActivity, number + "", "RMB", new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse mKYDResponseBase) {
                ToastUtils.showShort("兑换成功");
                // Calling onResume reruns loadBalance, so the new balance is shown.
                onResume();
            }

            @Override
            public void onCompleteRequest() {

                // The captured amount is reset once the request completes, so a later confirm
                // without a new choice sends "0".
                exchangeAmount = "0";

            }
        });


    }
 
}
