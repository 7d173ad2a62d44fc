/*
 * Verification-code screen in the phone login flow. It shows the target phone, runs a 60-second
 * resend countdown and checks the code once the separated input is full. A passing check leads to
 * a code login. The result is saved to SPConfig, and the user is then routed to profile
 * completion, interest choice or the main screen. The extras read in initUI (main-screen flag,
 * "mw_bean", "gt_bean", login source) are carried on to the next screen. The activity joins
 * BaseApplication.activitySet so a finished login can close every screen of the flow together.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.application.BaseApplication;
import com.telvavex.mkyd.event.ChangeUserEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.ReportDeviceNoUtils;
import com.telvavex.mkyd.util.ToastUtil;
import com.telvavex.mkyd.widget.SeparatedEditText;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PhoneCodeLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.UserInfoEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class InputCodeActivity extends BaseActivity  {


    @BindView(R.id.tv_input_code)
    TextView mTvInputCode;
    @BindView(R.id.tv_code_phone)
    TextView mTvCodePhone;
    @BindView(R.id.tv_reciprocal)
    TextView tv_reciprocal;
    @BindView(R.id.ll_send_code_time)
    LinearLayout mLlSendCodeTime;
    @BindView(R.id.tv_repetition_send_code)
    TextView mTvRepetitionSendCode;
    @BindView(R.id.edit_underline)
    SeparatedEditText passwordView;
    private String phone;
    /**
     * True when the main screen is already running, so a returning user goes back to it instead of
     * a new main screen being started.
     */
    private boolean isMainExist;
    private MWIntentBean mwBean;
    private GetUiBean gtBean;
    private String loginFromType;

    /**
     * A 60-second countdown that ticks each second. Integer division truncates, so 45 500 ms left
     * shows "45s". When it ends, the resend option returns and any partly typed code is cleared.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_reciprocal.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            mTvRepetitionSendCode.setVisibility(View.VISIBLE);
            mLlSendCodeTime.setVisibility(View.GONE);
            passwordView.setText("");
        }
    };

    /**
     * The extra keys written here must match the keys read in initUI.
     */
    public static void startActivity(Activity activity, boolean isMainExist,String phone, MWIntentBean mwBean, GetUiBean gtBean, String loginFromType){
        Intent intent = new Intent(activity, InputCodeActivity.class);
        intent.putExtra("isMainExist", isMainExist);
        intent.putExtra("mw_bean",mwBean);
        intent.putExtra("phone",phone);
        intent.putExtra("gt_bean",gtBean);
        intent.putExtra("login_from_type",loginFromType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so the loop in saveLoginResult only finishes
        // screens that are still alive.
        BaseApplication.activitySet.add(this);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_input_code;
    }


    @Override
    protected void initUI(Bundle savedInstanceState) {
        mwBean = getIntent().getParcelableExtra("mw_bean");
        gtBean = getIntent().getParcelableExtra("gt_bean");
        isMainExist = getIntent().getBooleanExtra("isMainExist", false);
        loginFromType = getIntent().getStringExtra("login_from_type");

        initTitleBar();
        phone = getIntent().getStringExtra("phone");
        // The phone is passed through StringUtils.getPhoneChange before being inserted into the
        // tv_code_phone format string.
        mTvCodePhone.setText(String.format(getResources().getString(R.string.tv_code_phone), StringUtils.getPhoneChange(phone)));
        /*读秒*/
        countDownTimer.start();
        passwordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing the last digit of the code sends the check.
                if (s.length() == passwordView.getMaxLength()) {
                    checkCode(s.toString());
                }
            }
        });
    }

    private void initTitleBar() {
        TitleBarLayout title_bar = (TitleBarLayout) findViewById(R.id.title_bar);
        title_bar.setTitle("");
        title_bar.setTitleSize(17F);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_333
        ));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Uses two requests: the code is checked first, and only on success is the same code sent to
     * the login call. A failed check leaves the full code in the field, so another check fires
     * only after the user edits it back to full length.
     */
    private void checkCode(final String code) {
        ApiUtils.checkphonecode(thisActivity, phone, code, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                loginWithPhone(code);
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                ToastUtil.showToast(InputCodeActivity.this.context, "验证码错误，请重新输入");
            }
        });
    }

    private void loginWithPhone(final String code) {
        ApiUtils.phonecodelogin(thisActivity, phone, code, null, new DefaultObserver<PhoneCodeLoginResponse>(thisActivity) {
            @Override
            public void onSuccess(PhoneCodeLoginResponse loginResponse) {
                saveLoginResult(loginResponse);
            }

            public void saveLoginResult(PhoneCodeLoginResponse response) {
                //上报设备号
                ReportDeviceNoUtils.reportDeviceNo(InputCodeActivity.this.thisActivity);
                // Tags crash reports with the signed-in user's id.
                CrashReport.setUserId(response.getUserInfo().getUserid());
                boolean isNew = response.isIsNew();
                UserInfoEntity userInfo = response.getUserInfo();
                // The flags and user info are saved before any navigation, so the next screens
                // read the new login from SPConfig.
                SPConfig.setIsNew(InputCodeActivity.this.context, response.isIsNew());
                SPConfig.saveUserInfo(InputCodeActivity.this.context, userInfo);
                SPConfig.setIsLogin(InputCodeActivity.this.context, true);
                MKYDEventUtilsBySensor.tractUserLoginEvent(userInfo.getUserid(), "1");
                // ageArea is read back through SPConfig after saveUserInfo, so it reflects the
                // stored info of the account that just logged in.
                String ageArea = SPConfig.getUserInfo(InputCodeActivity.this.thisActivity, "ageArea");
                String sex = response.getUserInfo().getSex();
                String tags = response.getUserInfo().getTags();
                // Either a new account or a missing age range sends the user to profile
                // completion. Otherwise, empty tags lead to interest choice, and non-empty tags
                // lead to the main screen.
                if (isNew || TextUtils.isEmpty(ageArea)) {
                    Intent intent = new Intent(InputCodeActivity.this.thisActivity, PerfectPersonInfoActivity.class);
                    intent.putExtra("isMainExist", isMainExist);
                    intent.putExtra("mw_bean", mwBean);
                    intent.putExtra("gt_bean", gtBean);
                    intent.putExtra("fromType", loginFromType);
                    startActivity(intent);
                    InputCodeActivity.this.finishAllActivity();
                } else {
                    if (!TextUtils.isEmpty(tags)) {
                        if (isMainExist){
                            // With the main screen already present, the user-change event lets it
                            // refresh, and finishing every tracked activity, this one included,
                            // returns to it.
                            EventBus.getDefault().post(new ChangeUserEvent("success"));
                            for (Activity activity : BaseApplication.activitySet) {
                                activity.finish();
                            }
                        }else {
                            MainActivity.startActivity(InputCodeActivity.this.thisActivity, 1,mwBean,gtBean);
                            InputCodeActivity.this.finishAllActivity();
                        }
                    } else {
                        // This path does not finish the current screen, so back navigation from
                        // interest choice returns here.
                        InterestChooseActivity.startActivity(InputCodeActivity.this.thisActivity, sex, ageArea, isMainExist, loginFromType, mwBean, gtBean);
                    }
                }
            }
        });
    }


    public void showKeyBord(View mEditText) {
        // 得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) thisActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the soft keyboard open until it is hidden explicitly.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.tv_repetition_send_code)
    public void repetitionSendClick() {
        // The view swap, the timer restart and the clearing of the code happen on every tap. The
        // isFastDoubleClick check only guards the new-code request.
        mTvRepetitionSendCode.setVisibility(View.GONE);
        mLlSendCodeTime.setVisibility(View.VISIBLE);
        countDownTimer.start();
        passwordView.setText("");
        if (!DoubleUtils.isFastDoubleClick()) {
            ApiUtils.getphonecode(thisActivity, phone, new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.activitySet.remove(this);
        // Cancelling stops onTick and onFinish from touching the views after the activity is
        // destroyed.
        countDownTimer.cancel();
    }
}
