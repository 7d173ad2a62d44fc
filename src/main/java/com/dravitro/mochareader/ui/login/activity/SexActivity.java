/*
 * Lets the user pick a sex by tapping one of two images, sent as "1" for the men image and "2" for
 * the women image. In first-start mode (the default), the choice goes to ApiUtils.yklogin along
 * with a device ID. The returned user is saved as logged in, MainActivity is opened unless
 * isMainExist is set, and every activity in BaseApplication.activitySet is finished. Otherwise the
 * choice goes to ApiUtils.modifyuserinfo as JSON for the stored user and session, and the local
 * sex value is updated on success. The screen then either posts a ChangeUserEvent and closes
 * itself, or opens MainActivity and finishes all activities. The back title bar is set up only in
 * first-start mode.
 */
package com.dravitro.mochareader.ui.login.activity;

import com.telvavex.mkyd.ui.login.activity.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.AndroidUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.application.BaseApplication;
import com.telvavex.mkyd.event.ChangeUserEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.util.SPUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PhoneCodeLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.UserInfoEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

/**
 * 选择性别
 */

public class SexActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_sex_men)
    ImageView mIvSexMen;
    @BindView(R.id.iv_sex_women)
    ImageView mIvSexWomen;
    /**
     * Defaults here are overwritten in initUI from the intent extras.
     */
    private boolean firstStart = true;
    private boolean mainExist = false;
    private MWIntentBean mwBean;
    private GetUiBean gtBean;

    /**
     * Keys must match those read in onCreate ("mw_bean", "gt_bean") and initUI ("isFirstStart",
     * "isMainExist").
     */
    public static void startActivity(Activity thisActivity, boolean isFirstStart, boolean mainExist, MWIntentBean mw, GetUiBean gt) {
        Intent intent = new Intent(thisActivity, SexActivity.class);
        intent.putExtra("isFirstStart", isFirstStart);
        intent.putExtra("mw_bean", mw);
        intent.putExtra("gt_bean", gt);
        intent.putExtra("isMainExist", mainExist);
        thisActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here makes this screen part of the set that the login callback finishes.
        BaseApplication.activitySet.add(this);
        Uri uri = getIntent().getData();
        // The parcelables are read in onCreate rather than initUI and are only forwarded to
        // MainActivity.
        mwBean = getIntent().getParcelableExtra("mw_bean");
        gtBean = getIntent().getParcelableExtra("gt_bean");
        if (null != uri) {
            uri.getScheme();
            uri.getHost();
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sex;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Defaults to true, so an intent without this extra takes the login path instead of the
        // modify path.
        firstStart = getIntent().getBooleanExtra("isFirstStart", true);
        mainExist = getIntent().getBooleanExtra("isMainExist", false);
        mIvSexMen.setOnClickListener(this);
        mIvSexWomen.setOnClickListener(this);
        // Outside first-start mode the title bar is left unconfigured, so it has no back action.
        if (firstStart) {
            initTitleBar();
        }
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

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view match no case and do nothing.
        switch (v.getId()) {
            case R.id.iv_sex_men:
                if (firstStart) {
                    login("1");
                } else {
                    modifySex("1");
                }
                break;
            case R.id.iv_sex_women:
                if (firstStart) {
                    login("2");
                } else {
                    modifySex("2");
                }
                break;
        }
    }

    private void login(String sex) {
        // The device ID is stored under SP_MAC before the request, so it is saved even if the
        // login fails.
        final String regId = AndroidUtils.getPhoneID(context);
        SPUtils.getInstance(context).putString(AppConstants.SP_MAC, regId);
        // A raw DefaultObserver is used, and onSuccess casts the response to
        // PhoneCodeLoginResponse. A response of another type throws ClassCastException there.
        ApiUtils.yklogin(thisActivity, regId, sex, "", new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                handleLoginResponse((PhoneCodeLoginResponse) baseBean);
            }

            public void handleLoginResponse(PhoneCodeLoginResponse loginResponseBean) {
                //腾讯 bugly 设置用户id
                CrashReport.setUserId(loginResponseBean.getUserInfo().getUserid());
                UserInfoEntity userInfo = loginResponseBean.getUserInfo();
                // User info and the login flag are stored before any navigation, so they are in
                // place by the time MainActivity is started.
                SPConfig.saveUserInfo(context, userInfo);
                SPConfig.setIsLogin(context, true);
                //神策数据
                MKYDEventUtilsBySensor.tractUserLoginEvent(userInfo.getUserid(), "1");
                // Whether or not the user is new, the same steps run: open MainActivity unless
                // isMainExist is set, then finish every registered activity.
                if (loginResponseBean.isIsNew()) {
                    if (!mainExist) {
                        MainActivity.startActivity(thisActivity, 1, mwBean, gtBean);
                    }
                    // The set includes this screen and any PhoneLoginActivity still alive, so the
                    // whole login stack closes.
                    for (Activity mActivity : BaseApplication.activitySet) {
                        mActivity.finish();
                    }
                } else {
                    if (!mainExist) {
                        MainActivity.startActivity(thisActivity, 1, mwBean, gtBean);
                    }
                    for (Activity mActivity : BaseApplication.activitySet) {
                        mActivity.finish();
                    }
                }
            }
        });
    }

    private void modifySex(final String sex) {
        // For example, sex "2" produces {"sex":"2"}, which is passed through Utils.encodeString
        // before sending.
        String reqStr = buildSexJson(sex);
        // The user id and session id come from the user info stored at login; this path assumes a
        // user is already saved.
        ApiUtils.modifyuserinfo(thisActivity, SPConfig.getUserInfo(thisActivity, "userid"),
                SPConfig.getUserInfo(thisActivity, "sessionid"),
                Utils.encodeString(reqStr), new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse basebean) {
                        // The local sex value changes only after the server reports success.
                        SPConfig.editUserInfo(context, "sex", sex);
                        // Both values of getIsNew lead to the same choice. If MainActivity exists,
                        // ChangeUserEvent is broadcast and only this screen closes; if not,
                        // MainActivity is opened and finishAllActivity is called.
                        if (SPConfig.getIsNew(thisActivity)) {
                            if (mainExist) {
                                EventBus.getDefault().post(new ChangeUserEvent("success"));
                                finish();
                            } else {
                                MainActivity.startActivity(thisActivity, 1, mwBean, gtBean);
                                finishAllActivity();
                            }
                        } else {
                            if (mainExist) {
                                EventBus.getDefault().post(new ChangeUserEvent("success"));
                                finish();
                            } else {
                                MainActivity.startActivity(thisActivity, 1, mwBean, gtBean);
                                finishAllActivity();
                            }
                        }
                    }
                });
    }

    /**
     * An empty or null sex yields "{}". A JSONException is only printed, and whatever was built so
     * far is returned.
     */
    private String buildSexJson(String sex) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(sex)) {
                jsonObject.put("sex", sex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    protected void onDestroy() {
        // Removal happens before super.onDestroy, the reverse of PhoneLoginActivity's order.
        BaseApplication.activitySet.remove(this);
        super.onDestroy();
    }
}
