/*
 * Collects a phone number and asks the server to send a verification code to it, then moves on to
 * InputCodeActivity with that number. The get-code button is enabled once the text reaches 11
 * characters. On click the trimmed text is checked with MatchUtil.matchesPhone, and only a passing
 * number that isn't a fast repeat tap triggers the request. The isMainExist flag and the mw_bean
 * and gt_bean parcelables are read from the launch intent in initUI and passed through unchanged
 * to the next screen. While alive, the activity sits in BaseApplication.activitySet, so a later
 * screen that iterates that set can finish it together with the rest of the login flow.
 */
package com.dravitro.mochareader.ui.login.activity;

import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.application.BaseApplication;
import com.dravitro.mochareader.net.ApiUtils;
import com.telvavex.mkyd.util.MatchUtil;
import com.telvavex.mkyd.util.ToastUtil;
import com.luck.picture.lib.tools.DoubleUtils;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

/**
 * 手机登录界面
 */

public class PhoneLoginActivity extends BaseActivity {
    /**
     * Parcelable extras that this screen never inspects; they are only carried forward to
     * InputCodeActivity.
     */
    private MWIntentBean mwBean;
    private GetUiBean gtBean;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    private boolean mainExist;

    /**
     * The extra keys written here must match the ones initUI reads: "isMainExist", "mw_bean" and
     * "gt_bean".
     */
    public static void startActivity(Activity thisActivity, boolean mainExist, MWIntentBean mw, GetUiBean gt) {
        Intent intent = new Intent(thisActivity, PhoneLoginActivity.class);
        intent.putExtra("isMainExist", mainExist);
        intent.putExtra("mw_bean", mw);
        intent.putExtra("gt_bean", gt);
        thisActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy, so the set holds this activity only between
        // creation and destruction.
        BaseApplication.activitySet.add(this);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // A missing extra defaults to false, which the following screens treat as the main screen
        // not existing.
        mainExist = getIntent().getBooleanExtra("isMainExist", false);
        mwBean = getIntent().getParcelableExtra("mw_bean");
        gtBean = getIntent().getParcelableExtra("gt_bean");
        initTitleBar();
        // Button enablement depends only on the text length checked in the watcher; the real
        // format check happens later in getCodeClick.
        mEtPhone.addTextChangedListener(phoneTextWatcher);
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UMEventUtils.phoneNumber();
                }
            }
        });
    }

    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text color is reset on every edit, whatever the length.
            mEtPhone.setTextColor(getResources().getColor(R.color.back));
            // Only a lower bound is checked: 10 characters keeps the button disabled, and 11 or 12
            // enables it.
            if (s.length() >= 11) {
                mBtnGetCode.setEnabled(true);
            } else {
                mBtnGetCode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the network call goes straight through ApiUtils.
        return null;
    }

    private void initTitleBar() {
        TitleBarLayout titleBarLayout = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBarLayout.setTitle("");
        titleBarLayout.setTitleSize(17);
        titleBarLayout.setImmersive(true); // 是否沉浸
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

    @OnClick(R.id.btn_get_code)
    public void getCodeClick() {
        // Trimming first means leading or trailing spaces don't make a valid number fail the
        // match.
        final String phone = mEtPhone.getText().toString().trim();
        boolean isphone = MatchUtil.matchesPhone(phone);
        if (isphone) {
            // Rapid repeat taps are ignored, so both the request and the event call are sent once
            // per real tap.
            if (!DoubleUtils.isFastDoubleClick()) {
                getPhoneCode(phone);

                UMEventUtils.getCode();
            }
        } else {
            // An invalid number shows a toast and sends no request.
            ToastUtil.showToast(context, getString(R.string.show_error_phone_msg));
        }
    }

    public void getPhoneCode(String phone) {
        // Only onSuccess is overridden, so any failure is handled by DefaultObserver alone. The
        // screen advances only after the server accepts the request, and the last argument to
        // InputCodeActivity is passed as null.
        ApiUtils.getphonecode(thisActivity, phone, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse basebean) {
                InputCodeActivity.startActivity(thisActivity, mainExist, phone, mwBean, gtBean, null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing on destroy keeps a closed screen out of later finish-all loops over the set.
        BaseApplication.activitySet.remove(this);
    }
}
