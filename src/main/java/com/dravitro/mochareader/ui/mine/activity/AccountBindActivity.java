/*
 * Shows which sign-in methods (phone, QQ, WeChat, Weibo) are linked to the account and lets the
 * user link the rest. Link status comes from a BindInfoResponse in the launching intent or, if
 * that is absent, from a server query; refreshBindViews then locks each bound row and shows its
 * name. QQ and Weibo go through Umeng authorization and then a bind request. WeChat sends an SDK
 * auth request whose result arrives as a LoginThirdEvent on the EventBus, and phone binding
 * returns through onActivityResult. Any successful bind sets edited, which is returned to the
 * caller as isEdit.
 */
package com.dravitro.mochareader.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.event.LoginThirdEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindWechatResponse;

/**
 * 账号绑定
 */
public class AccountBindActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarLayout titleBar;
    private LinearLayout phoneLayout, qqLayout, wxLayout, weiboLayout;
    private TextView phoneText, qqText, wxText, weiboText;
    private ImageView phoneIcon, qqIcon, wxIcon, weiboIcon;
    /**
     * The bound flags start with phone true and the others false until refreshBindViews recomputes
     * them from bindInfo. edited records whether any bind succeeded on this screen and is returned
     * as the isEdit extra.
     */
    private boolean phoneBound = true, qqBound = false, wxBound = false, weiboBound = false, edited = false;
    /**
     * Read from saved user info in initUI and sent with the bind-info query and every bind
     * request.
     */
    private String userId, sessionId;
    /**
     * 微信sdk
     */
    private IWXAPI wxApi;
    /**
     * Holds either the parcelable from the intent or the server response from loadBindInfo;
     * refreshBindViews dereferences it, so it is only called once this is non-null.
     */
    private BindInfoResponse bindInfo;

    /**
     * Starts the screen for result with request code 1; finishWithResult later answers with result
     * code 1 and the isEdit extra.
     */
    public static void startActivity(Activity activity, BindInfoResponse bindInfo) {
        Intent intent = new Intent(activity, AccountBindActivity.class);
        intent.putExtra("bindInfo", bindInfo);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for LoginThirdEvent before any WeChat request can be sent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        //微信sdk
        wxApi = WXAPIFactory.createWXAPI(thisActivity,AppConstants.WeiXinAppId);
        wxApi.registerApp(AppConstants.WeiXinAppId);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account_bind;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initTitleBar();
        phoneLayout = findViewById(R.id.ll_phone);
        qqLayout = findViewById(R.id.ll_qq);
        wxLayout = findViewById(R.id.ll_wx);
        weiboLayout = findViewById(R.id.ll_wb);
        phoneText = findViewById(R.id.t_phone);
        qqText = findViewById(R.id.t_qq);
        wxText = findViewById(R.id.t_wx);
        weiboText = findViewById(R.id.t_wb);
        phoneIcon = findViewById(R.id.img_phone);
        qqIcon = findViewById(R.id.img_qq);
        wxIcon = findViewById(R.id.img_wx);
        weiboIcon = findViewById(R.id.img_wb);

        phoneLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);

        // The session values must be loaded before loadBindInfo runs, because that query sends
        // them.
        userId = SPConfig.getUserInfo(thisActivity,"userid");
        sessionId = SPConfig.getUserInfo(thisActivity,"sessionid");
        bindInfo = getIntent().getParcelableExtra("bindInfo");
        // Without the intent extra, the rows keep their layout defaults until the query returns.
        if (bindInfo==null){
            loadBindInfo();
        }else {
            refreshBindViews();
        }
    }

    private void loadBindInfo() {
        ApiUtils.querybindinfo(thisActivity, userId, sessionId, new DefaultObserver(thisActivity) {

            @Override
            public void onFail(BaseResponse baseResponse) {
                BindInfoResponse response = (BindInfoResponse) baseResponse;
                handleBindInfoFailure(response);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                BindInfoResponse response = (BindInfoResponse) baseResponse;
                handleBindInfo(response);
            }

            // A null response leaves bindInfo null and the views untouched.
            public void handleBindInfo(BindInfoResponse response) {
                bindInfo = response;
                if (bindInfo!=null){
                    refreshBindViews();
                }
            }

            public void handleBindInfoFailure(BindInfoResponse response) {
                // Only the base observer's failure handling runs; the rows stay as they are.
                super.onFail(response);
            }
        });
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("账号绑定");
        titleBar.setTitleSize(17);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title-bar back arrow returns the edited flag the same way the hardware back
                // key does.
                finishWithResult();
            }
        });
    }

    /**
     * A platform counts as bound when its name, or the phone number, is non-empty. For example, an
     * empty qqName gives qqBound false, so the QQ row stays clickable, shows the bind prompt in
     * color_727272 and keeps its icon visible.
     */
    private void refreshBindViews() {
        phoneBound = !TextUtils.isEmpty(bindInfo.phoneNo);
        qqBound = !TextUtils.isEmpty(bindInfo.qqName);
        wxBound = !TextUtils.isEmpty(bindInfo.wxName);
        weiboBound = !TextUtils.isEmpty(bindInfo.weiBoName);

        // Bound rows are made unclickable, so onClick never starts a second link for a platform
        // that is already linked.
        phoneLayout.setClickable(!phoneBound);
        phoneText.setText(phoneBound ? bindInfo.phoneNo : "绑定手机更安全哦");
        phoneText.setTextColor(phoneBound ? getResources().getColor(R.color.text_99) : getResources().getColor(R.color.color_727272));
        phoneIcon.setVisibility(phoneBound ? View.GONE : View.VISIBLE);

        qqLayout.setClickable(!qqBound);
        qqText.setText(qqBound ? bindInfo.qqName: "去绑定");
        qqText.setTextColor(qqBound ? getResources().getColor(R.color.text_99) : getResources().getColor(R.color.color_727272));
        qqIcon.setVisibility(qqBound ? View.GONE : View.VISIBLE);

        wxLayout.setClickable(!wxBound);
        wxText.setText(wxBound ? bindInfo.wxName : "去绑定");
        wxText.setTextColor(wxBound ? getResources().getColor(R.color.text_99) : getResources().getColor(R.color.color_727272));
        wxIcon.setVisibility(wxBound ? View.GONE : View.VISIBLE);

        weiboLayout.setClickable(!weiboBound);
        weiboText.setText(weiboBound ? bindInfo.weiBoName : "去绑定");
        weiboText.setTextColor(weiboBound ? getResources().getColor(R.color.text_99) : getResources().getColor(R.color.color_727272));
        weiboIcon.setVisibility(weiboBound ? View.GONE : View.VISIBLE);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The phone row opens BindPhoneActivity directly. The other rows check
        // DoubleUtils.isFastDoubleClick first, so a rapid repeat tap does not start a second
        // authorization or auth request.
        switch (v.getId()) {
            case R.id.ll_phone:
                BindPhoneActivity.startActivity(thisActivity);

                break;
            case R.id.ll_qq:
                if (!DoubleUtils.isFastDoubleClick()) {
                    authorize(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.ll_wx:
                if (!DoubleUtils.isFastDoubleClick()) {
                    loginWechat();
                }
                break;
            case R.id.ll_wb:
                if (!DoubleUtils.isFastDoubleClick()) {
                    authorize(SHARE_MEDIA.SINA);
                }
                break;
        }
    }

    /**
     * Asks Umeng for the platform's user info; the listener extracts the ids, nickname, gender and
     * avatar, then calls the matching bind method.
     */
    private void authorize(final SHARE_MEDIA platForm) {
        UMShareAPI.get(thisActivity).getPlatformInfo(thisActivity, platForm, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                LogUtils.i("zjz", "onStart" + "授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                String uId = map.get("uid");
                String openId = map.get("openid");   //微博没有
                String unionId = map.get("unionid");  //微博没有
                String expires_in = map.get("expires_in");
                String name = map.get("name");//这个name其实是昵称
                String slng;   //性别
                // A gender value of "男" maps to "1"; any other value maps to "2".
                if (map.get("gender").equals("男")) {
                    slng = "1";
                } else {
                    slng = "2";
                }
                String iconurl = map.get("iconurl");//头像地址
                LogUtils.i("zjz", "onComplete" + "授权完成" +
                        "openid= " + openId + "," +
                        "unionid= " + unionId + "," +
                        "expires_in= " + expires_in + "," +
                        "uid=" + uId + "," +
                        "name= " + name + "," +
                        "gender= " + slng + "," +
                        "iconurl= " + iconurl);
                // QQ binds with its unionid and openid. Sina Weibo supplies neither, so its uid is
                // passed for both id arguments of bindWeibo.
                if (platform.equals(SHARE_MEDIA.QQ)) {

                    bindQq(unionId, openId, name, iconurl, slng);//绑定qq
                } else if (platform.equals(SHARE_MEDIA.SINA)) {  //微博没有openId unionId
                    bindWeibo(uId, uId, name, iconurl, slng);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                ToastUtils.showShort("失败：" + throwable.getMessage());

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.showShort("取消了");
            }
        });
    }

    /**
     * On success, this saves the nickname under qqName, sets edited and updates only the QQ row in
     * place, without reloading bindInfo. On failure, the base handling runs and a toast is shown.
     */
    private void bindQq(String unionId, String openId, String nickName, String icon, String sex) {
        ApiUtils.bindqq(thisActivity, userId, sessionId, unionId, openId, Utils.encodeString(nickName), icon, sex, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ToastUtils.showShort("QQ绑定成功");
                // Passes user type code "3"; the WeChat bind passes "2" and the Weibo bind "4".
                Utils.changeUserType(thisActivity, "3");
                SPConfig.editUserInfo(thisActivity, "qqName",nickName);
                edited = true;
                qqLayout.setClickable(false);
                qqText.setText(nickName);
                qqText.setTextColor(getResources().getColor(R.color.text_99));
                qqIcon.setVisibility(View.GONE);
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                ToastUtils.showShort("QQ绑定失败");
            }
        });

    }

    /**
     * Same pattern as bindQq, but stores the nickname under wbName and passes type code "4".
     */
    private void bindWeibo(String unionId, String openId, String nickName, String icon, String sex) {
        ApiUtils.bindweibo(thisActivity, userId, sessionId, unionId, openId, Utils.encodeString(nickName), icon, sex, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ToastUtils.showShort("微博绑定成功");
                Utils.changeUserType(thisActivity, "4");
                SPConfig.editUserInfo(thisActivity, "wbName",nickName);
                edited = true;
                weiboLayout.setClickable(false);
                weiboText.setText(nickName);
                weiboText.setTextColor(getResources().getColor(R.color.text_99));
                weiboIcon.setVisibility(View.GONE);
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                ToastUtils.showShort("微博绑定失败");
            }
        });
    }


    /*
  微信登录接入
   */
    private void loginWechat() {

        // Stops with a toast when WeChat is not installed, so no auth request is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("没有安装微信");
            return;
        }
        // The auth result is not returned here; it is handled in onMainEventBus when a
        // LoginThirdEvent of type weixin arrives.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }

    /**
     * Runs on the main thread, so the bind callback can update views. Only weixin events do
     * anything; qq and weibo events are ignored here, since those platforms bind through
     * authorize.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(final LoginThirdEvent event) {
        switch (event.getType()) {
            case "weixin":
                if (event.getMsg().equals("success")) {
                    // Binds WeChat with the token carried by the event. Only onSuccess is
                    // overridden, so a failed bind gets the default observer handling and no
                    // WeChat-specific toast.
                    ApiUtils.bindwx(thisActivity, userId, sessionId, event.getToken(), new DefaultObserver(thisActivity) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            BindWechatResponse response = (BindWechatResponse) baseResponse;
                            handleWechatBind(response);
                        }

                        // Takes the WeChat name from the response's userInfo, not from the event;
                        // it stores the name under wxName, passes type code "2" and locks the
                        // WeChat row.
                        public void handleWechatBind(BindWechatResponse response) {
                            edited = true;
                            Utils.changeUserType(thisActivity, "2");
                            //更新本地的用户信息
                            SPConfig.editUserInfo(thisActivity, "wxName",response.userInfo.wxName);
                            wxLayout.setClickable(false);
                            wxText.setText(response.userInfo.wxName);
                            wxText.setTextColor(getResources().getColor(R.color.text_99));
                            wxIcon.setVisibility(View.GONE);
                            ToastUtils.showShort("微信绑定成功");
                        }

                    });
                } else {
                    ToastUtils.showShort("微信绑定失败");
                }
                break;
            case "qq":
                break;
            case "weibo":
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to Umeng first, so pending QQ and Weibo authorization callbacks can
        // complete.
        UMShareAPI.get(thisActivity).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 with result code 2 and bindResult true counts as a successful phone bind;
        // the returned phone number is shown, the row is locked and edited is set.
        if (requestCode == 2 && resultCode == 2 && data != null) {
            if (data.getBooleanExtra("bindResult", false)) {
                String phone = data.getStringExtra("phone");
                edited = true;
                phoneLayout.setClickable(false);
                phoneText.setText(phone);
                phoneText.setTextColor(getResources().getColor(R.color.text_99));
                phoneIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the result and calls finish, then still passes the key event to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Result code 1 with isEdit tells the opener whether any bind succeeded; for example, after a
     * successful QQ bind, isEdit is true.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("isEdit", edited);
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the destroyed screen no longer receives
        // LoginThirdEvent.
        EventBus.getDefault().unregister(this);
    }
}
