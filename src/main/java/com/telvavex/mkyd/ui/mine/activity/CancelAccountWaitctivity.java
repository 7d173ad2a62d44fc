/*
 * Account cancellation screen. On creation it asks the server how many seconds remain before the
 * account is released. A positive value swaps the cancel panel for the wait panel and starts a
 * countdown; otherwise the cancel panel is shown. The confirm button is enabled only while the
 * checkbox is checked. Confirming sends "destory" and starts a one-day countdown on success, while
 * "cancel" stops any countdown and closes the screen. onDestroy also cancels the countdown.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.CountDownUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DestoryLeftTimeResponse;

@Route(path = "/app/activity/cancelAccount")
public class CancelAccountWaitctivity extends BaseContainerActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.llCancel)
    LinearLayout llCancel;
    @BindView(R.id.llWait)
    LinearLayout llWait;
    @BindView(R.id.tvCancelAccount)
    TextView tvCancelAccount;
    @BindView(R.id.tvCountDown)
    BoldTypeFaceNumberTextView tvCountDown;

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated into the container before ButterKnife.bind, so the bound ids
        // exist when bind runs.
        inflater.inflate(R.layout.activity_cancel_account_waitctivity, container, true);
        ButterKnife.bind(this);
        setTitleText("注销账号");
        // The checkbox drives whether tvCancelAccount is enabled, through onCheckedChanged.
        checkBox.setOnCheckedChangeListener(this);
        initView();
    }

    private void initView() {
        ApiUtils.querydestorylefttime(this, new DefaultObserver
                (this) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleLeftTime((DestoryLeftTimeResponse) t);
            }

            public void handleLeftTime(DestoryLeftTimeResponse t) {
                // For example, 90 seconds left hides llCancel, shows llWait and counts down 90000
                // ms. For 0 or less, only llCancel is made visible.
                if (t.releaseLeftSeconds > 0) {
                    llCancel.setVisibility(View.GONE);
                    llWait.setVisibility(View.VISIBLE);
                    startCountDown(t.releaseLeftSeconds);
                } else {
                    llCancel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private CountDownUtils countDown;

    /**
     * Counts down secondLeft * 1000 ms in 1000 ms steps and shows the time in tvCountDown. The
     * finish callback does nothing. The field keeps the timer so "cancel" and onDestroy can stop
     * it.
     */
    private void startCountDown(long secondLeft) {
        countDown = new CountDownUtils(secondLeft * 1000, 1000, tvCountDown, "type_default", new CountDownUtils.onFinishCallback() {
            @Override
            public void onTickFinish() {

            }
        });
        countDown.start();
    }

    @OnClick({R.id.tvCancel, R.id.tvProtocal, R.id.tvCancelAccount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                applyAccountAction("cancel");
                break;
            case R.id.tvProtocal:
                WebViewActivity.startActivity(this, "账号注销协议", "http://h5.reader.example/app/helpCenter/logoutProtocol/");
                break;
            case R.id.tvCancelAccount:
                // The panels switch as soon as the button is tapped, before the server answers.
                llCancel.setVisibility(View.GONE);
                llWait.setVisibility(View.VISIBLE);
                applyAccountAction("destory");
                break;
        }
    }

    private void applyAccountAction(String action) {
        ApiUtils.destoryuser(this, action, new DefaultObserver<BaseResponse>
                (this) {
            @Override
            public void onSuccess(BaseResponse t) {
                if (action.equals("destory")) {
                    // 3600 * 24 = 86400 seconds, which becomes 86,400,000 ms in startCountDown.
                    startCountDown(3600 * 24);
                } else {
                    ToastUtils.showShort("已取消注销账号");
                    // countDown is null if no countdown was ever started on this screen.
                    if (countDown != null) {
                        countDown.cancel();
                    }
                    finish();
                }
            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        tvCancelAccount.setEnabled(isChecked);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it no longer updates tvCountDown after the activity is gone.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        super.onDestroy();
    }
}
