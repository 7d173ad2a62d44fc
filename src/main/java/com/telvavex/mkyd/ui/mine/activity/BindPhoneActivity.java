/*
 * Runs a two-step phone-binding screen. The user types a number and requests a verification code,
 * then enters the code, which is sent with the stored user id and session id to bind the number.
 * The phone panel and the code panel swap in place, but only after the first code request
 * succeeds, and that success also starts the 60-second countdown. The number stored when the code
 * is requested is the one bound later, and the verification view's completion callback triggers
 * the bind. On success the screen returns result code 2 with the bound number to the activity that
 * opened it.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.util.MatchUtil;
import com.telvavex.mkyd.widget.VerificationCodeView;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * The route annotation registers this screen under the given path for ARouter navigation.
 */
@Route(path = "/app/activity/account_bind")
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.tv_code_phone)
    TextView tvCodePhone;
    @BindView(R.id.verificationcodeview)
    VerificationCodeView verificationcodeview;
    @BindView(R.id.tv_reciprocal)
    TextView tvReciprocal;
    @BindView(R.id.tv_repetition_send_code)
    TextView tvRepetitionSendCode;
    @BindView(R.id.ll_send_code_time)
    LinearLayout llSendCodeTime;
    @BindView(R.id.ll_phone_edit)
    LinearLayout llPhoneEdit;
    @BindView(R.id.ll_code)
    LinearLayout llCode;

    /**
     * Set by validateAndSendCode and then reused by requestPhoneCode, the masked label and
     * bindPhone, so the bound number is always the one the code was requested for.
     */
    private String phone;
    /**
     * Read from SPConfig in onCreate and passed unchanged to the bind request, together with
     * sessionId.
     */
    private String userId;
    private String sessionId;

    /**
     * Opens the screen with request code 2, and bindPhone answers with result code 2, so the
     * caller's onActivityResult can match both.
     */
    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, BindPhoneActivity.class), 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId= SPConfig.getUserInfo(thisActivity,"userid");
        sessionId= SPConfig.getUserInfo(thisActivity,"sessionid");
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        //初始状态
        llPhoneEdit.setVisibility(View.VISIBLE);
        llCode.setVisibility(View.GONE);
        tvRepetitionSendCode.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        etPhone.requestFocus();
        // The watcher only enables or disables the button; the number's format is checked later in
        // validateAndSendCode.
        etPhone.addTextChangedListener(phoneTextWatcher);
        setupTitleBar();
        // Finishing the code entry is the only trigger for bindPhone, which receives whatever code
        // the view reports.
        verificationcodeview.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                bindPhone(content);
            }
        });
    }

    private void setupTitleBar() {
        TitleBarLayout titleBarLayout = findViewById(R.id.title_bar);
        titleBarLayout.setTitle("");
        titleBarLayout.setTitleSize(17f);
        titleBarLayout.setImmersive(true);
        titleBarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));
        titleBarLayout.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBarLayout.setLeftImageResource(R.drawable.icon_black_back);
        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void bindPhone(String content) {
        // Sends the user id, session id, stored number and entered code. On success it changes the
        // user type to "1", saves the number as phoneNo, and returns result 2 with bindResult=true
        // and phone before finishing.
        ApiUtils.bindphoneno(thisActivity, userId, sessionId, phone
                , content, new DefaultObserver(thisActivity){
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort("绑定手机成功");
                        //变更用户类型
                        Utils.changeUserType(thisActivity, "1");
                        SPConfig.editUserInfo(thisActivity, "phoneNo", phone);
                        Intent intent = new Intent();
                        intent.putExtra("bindResult", true);
                        intent.putExtra("phone", phone);
                        setResult(2, intent);
                        finish();
                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        // Failure handling is left to DefaultObserver, and the screen stays open
                        // so the code can be re-entered or resent.
                        super.onFail(baseResponse);
                    }
                });
    }

    /**
     * A 60-second timer that ticks each second; both the first successful code request and
     * resendCode restart this same instance.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 59999 ms left shows "59s" and 999 ms shows
            // "0s".
            tvReciprocal.setText(String.valueOf(millisUntilFinished / 1000 + "s"));
        }

        @Override
        public void onFinish() {
            //结束
            tvRepetitionSendCode.setVisibility(View.VISIBLE);
            // Swapping the countdown row for the resend link is the only way to reach resendCode,
            // and any partly typed code is cleared.
            llSendCodeTime.setVisibility(View.GONE);
            verificationcodeview.clearText();
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the network calls go straight through ApiUtils.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                // Clears the code view first so that old digits don't carry over to the newly
                // requested code.
                verificationcodeview.clearText();
                validateAndSendCode();
                break;
            case R.id.tv_repetition_send_code:
                resendCode();
                break;
        }
    }

    /**
     * An empty input or a number rejected by MatchUtil only shows a toast. Only a passing number
     * is stored and requested with the countdown.
     */
    private void validateAndSendCode() {
        String phoneNo = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNo)) {
            ToastUtils.showShort("请输入手机号");
        } else if (!MatchUtil.matchesPhone(phoneNo)) {
            ToastUtils.showShort(R.string.show_error_phone_msg);
        } else {
            this.phone = phoneNo;
            //获取验证码
            requestPhoneCode(true);
        }
    }

    /**
     * The timer and the panel swap run only in onSuccess when isCountDown is true, so a failed
     * first request leaves the phone panel showing. A resend passes false because resendCode has
     * already started the timer and shown the countdown row.
     */
    private void requestPhoneCode(boolean isCountDown) {
        ApiUtils.getphonecode(thisActivity, this.phone, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (isCountDown){
                    countDownTimer.start();
                    //切换UI
                    llPhoneEdit.setVisibility(View.GONE);
                    llCode.setVisibility(View.VISIBLE);
                    // The label inserts the number, after StringUtils.getPhoneChange, into the
                    // tv_code_phone format string.
                    tvCodePhone.setText(String.format(getResources().getString(R.string.tv_code_phone), StringUtils.getPhoneChange(phone)));
                }
            }
        });
    }

    /**
     * Starts the timer and hides the resend link before the request is sent, so even a failed
     * resend waits the full 60 seconds before the link comes back.
     */
    private void resendCode() {
        tvRepetitionSendCode.setVisibility(View.GONE);
        llSendCodeTime.setVisibility(View.VISIBLE);
        verificationcodeview.clearText();
        countDownTimer.start();
        requestPhoneCode(false);
    }

    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int startt, int before, int count) {
            etPhone.setTextColor(getResources().getColor(R.color.back));
            // For example, 10 characters keep the button disabled and the 11th enables it;
            // deleting back below 11 disables it again. The length counts every character, spaces
            // included.
            if (s.length() >= 11) {
                btnGetCode.setEnabled(true);
            } else {
                btnGetCode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so that onTick and onFinish don't touch views after the activity is
        // destroyed.
        countDownTimer.cancel();
    }
}
