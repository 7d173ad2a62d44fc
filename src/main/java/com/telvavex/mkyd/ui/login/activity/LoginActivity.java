/*
 * Drives the login screen: it picks a layout from the saved login type, fetches launch and system
 * settings from the server, and reads share-link extras from the intent into MWIntentBean. It then
 * routes the user. A logged-in user with a stored sex goes to MainActivity. A logged-in user
 * without one goes to PerfectPersonInfoActivity. When mainExist is false it logs in as a guest at
 * once. Otherwise it shows the login UI for WeChat, QQ, Weibo and phone code. LoginPresenter
 * reports results through loginResult, and the WeChat result arrives as a LoginThirdEvent on
 * EventBus. mwIntentBean, gtBean, mainExist and loginFromType are carried forward to whichever
 * screen opens next.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.LoginSuccessEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportDeviceNoUtils;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.LaunchConfigUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.application.BaseApplication;
import com.telvavex.mkyd.event.LoginThirdEvent;
import com.telvavex.mkyd.ui.login.presenter.LoginPresenter;
import com.telvavex.mkyd.ui.login.view.LoginView;
import com.telvavex.mkyd.util.MatchUtil;
import com.telvavex.mkyd.util.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VersionResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

/**
 * Implements TextWatcher so the phone field can format itself as it is typed, and LoginView so the
 * presenter can hand back login results through loginResult.
 */
@MLinkRouter(keys = "share")
@Route(path = "/app/activity/login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements TextWatcher, LoginView {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.ll_input_phone)
    LinearLayout ll_input_phone;
    @BindView(R.id.view_dicider)
    View view_dicider;
    @BindView(R.id.tv_login_type)
    TextView tv_login_type;
    @BindView(R.id.iv_login_type)
    ImageView iv_login_type;
    /**
     * Assigned in createPresenter and used for authorizationLogin calls; the session, guest and IM
     * logins go through the inherited mvpPresenter instead.
     */
    private LoginPresenter presenter;
    /**
     * Created only in the login-UI branch of initUI, so it stays null on every routing path that
     * finishes at once; sendWeChatAuth checks for that.
     */
    private IWXAPI wxApi;
    @BindView(R.id.img_cover)
    ImageView img_cover;
    @BindView(R.id.personal_center_boy)
    CircleImageView personal_center_boy;
    @BindView(R.id.personal_center_girl)
    CircleImageView personal_center_girl;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Read from the "isMainExist" extra; it decides whether the back arrow shows, whether a
     * logged-in user is sent to MainActivity, and whether the login UI is shown at all.
     */
    private boolean mainExist;
    @BindView(R.id.rl_login_root)
    RelativeLayout rl_login_root;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.ll_tourist)
    LinearLayout ll_tourist;
    /**
     * Carries share-link extras and the app scheme forward to MainActivity,
     * PerfectPersonInfoActivity and InputCodeActivity; readIntentExtras replaces it, and
     * onNewIntent, restoreCachedAppScheme and the start-up response fill it in.
     */
    private MWIntentBean mwIntentBean;
    private GetUiBean gtBean;
    /**
     * Saved login type read in getLayout: 1 phone, 2 QQ, 3 Weibo, anything else uses the WeChat
     * layout; findLoginIcons and showPhoneLogin switch on the same value.
     */
    private int loginType;
    /**
     * Only the icons present in the current layout are looked up in findLoginIcons, so the one for
     * the layout's own type stays null and must be null-checked before use.
     */
    private ImageView wechatIcon;
    private ImageView qqIcon;
    private ImageView weiboIcon;
    private ImageView phoneIcon;
    /**
     * Makes requestPermissions ask only once per activity instance.
     */
    private boolean permissionRequested;
    private String sex;//性别
    private String headPic;
    /**
     * Index 0 to 3 into both default head arrays; it stays 0 until loadRandomHeadPics runs, so the
     * automatic guest login uses the first male picture.
     */
    private int randomHeadIndex;
    /**
     * The share fields start empty so that onNewIntent, which only fills empty ones, can tell
     * which have no value yet; readIntentExtras may leave them null, which TextUtils.isEmpty
     * treats as empty too.
     */
    private String mwShareId = "";
    private String mwExt1 = "";
    private String mwShareUserId = "";
    private String appScheme = "";
    private String loginFromType;

    @BindView(R.id.rl_title_root)
    RelativeLayout rl_title_root;
    @BindView(R.id.tv_tourist)
    TextView tv_tourist;

    /**
     * True means tapping that platform's icon starts its own login. showPhoneLogin clears the flag
     * after switching to phone input, and from then on the same tap sends a phone code instead.
     */
    private boolean weiboFlag = true;
    private boolean wechatFlag = true;
    private boolean qqFlag = true;

    /**
     * Puts the two extras that readIntentExtras reads; gt_bean and the share extras are not set
     * here, so they come back null.
     */
    public static void startActivity(Context context, boolean isMainExist, String login_from_type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isMainExist", isMainExist);
        intent.putExtra("login_from_type", login_from_type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy.
        BaseApplication.activitySet.add(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent only fills fields that are still empty, so values from the first launch
        // win. The screen is not routed again.
        if(mwIntentBean==null){
            mwIntentBean=new MWIntentBean();
        }
        if (TextUtils.isEmpty(mwShareId)) {
            mwShareId = intent.getStringExtra("mw_shareid");
            mwIntentBean.setMwShareId(mwShareId);
        }
        if (TextUtils.isEmpty(mwExt1)) {
            mwExt1 = intent.getStringExtra("mw_ext1");
            mwIntentBean.setMwExt1(mwExt1);
        }
        if (TextUtils.isEmpty(mwShareUserId)) {
            mwShareUserId = intent.getStringExtra("mw_shareuserid");
            mwIntentBean.setMwShareUserId(mwShareUserId);
        }
        if (TextUtils.isEmpty(appScheme)) {
            appScheme = intent.getStringExtra("mw_appScheme");
            mwIntentBean.setAppScheme(appScheme);
        }
        if (TextUtils.isEmpty(loginFromType)) {
            loginFromType = intent.getStringExtra("login_from_type");
        }
    }

    @Override
    protected Activity getActivity() {
        return LoginActivity.this;
    }

    @Override
    protected int getLayout() {
        int layoutResID = R.layout.layout_login_type_wechat;
        // Cached here because the later icon lookup and phone-login switch depend on it. For
        // example, a saved 2 gives the QQ layout, while 0 or any value above 3 keeps the WeChat
        // layout.
        loginType = SPConfig.getLoginType(this);
        switch (loginType) {
            case 1://手机号
                layoutResID = R.layout.layout_login_type_phone;
                break;
            case 2://qq
                layoutResID = R.layout.layout_login_type_qq;
                break;
            case 3://微博
                layoutResID = R.layout.layout_login_type_weibo;
                break;
            default:
                break;
        }
        return layoutResID;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The start-up request is asynchronous; its callback may set the app scheme on whatever
        // mwIntentBean exists when it returns.
        reportUserStart();
        initStatusBar();
        // readIntentExtras builds a fresh MWIntentBean, so the cached scheme must be restored
        // after it or it would be overwritten.
        readIntentExtras();
        restoreCachedAppScheme();
        boolean isLogin = SPConfig.getIsLogin(context);
        String userSex = SPConfig.getUserInfo(LoginActivity.this, "sex");
        // Routing order matters: a logged-in user with a stored sex skips login, a logged-in user
        // without one must complete the profile, and only then is the not-logged-in case split on
        // mainExist.
        if (!mainExist && isLogin && !TextUtils.isEmpty(userSex)) {
            //已有登录用户
            mvpPresenter.sessionlogin();
            // Both sides open MainActivity with mode 2 when LaunchConfigUtil.style() is 1 and mode
            // 3 otherwise.
            if (Utils.validateChannelConfig()) {
                if (LaunchConfigUtil.style() == 1) {
                    MainActivity.startActivity(thisActivity, 2, mwIntentBean,gtBean);
                }else {
                    MainActivity.startActivity(thisActivity, 3, mwIntentBean,gtBean);
                }
            } else {
                if (LaunchConfigUtil.style() == 1) {
                    MainActivity.startActivity(thisActivity, 2, mwIntentBean,gtBean);
                }else {
                    MainActivity.startActivity(thisActivity, 3, mwIntentBean,gtBean);
                }
            }
            finish();
        } else if (isLogin && TextUtils.isEmpty(userSex)) {
            Intent intent = new Intent(thisActivity, PerfectPersonInfoActivity.class);
            intent.putExtra("isMainExist", mainExist);
            intent.putExtra("mw_bean", mwIntentBean);
            intent.putExtra("gt_bean", gtBean);
            intent.putExtra("fromType", loginFromType);
            startActivity(intent);
            finish();
        } else if(!mainExist){
            // Automatic guest login with sex "1"; headPic is kept so loginResult can upload it as
            // the guest's picture after the server answers.
            headPic=defaultMaleHeads[randomHeadIndex];//正常登录成功给出头像的
            mvpPresenter.yklogin("1");
        }else {
            rl_login_root.setVisibility(View.VISIBLE);
            img_cover.setVisibility(View.INVISIBLE);
            requestPermissions();
            // Registration happens only on this path, so WeChat results posted as LoginThirdEvent
            // reach onMainEventBus only when the login UI is showing.
            EventBus.getDefault().register(this);
            wxApi = WXAPIFactory.createWXAPI(thisActivity, AppConstants.WeiXinAppId);
            wxApi.registerApp(AppConstants.WeiXinAppId);
            findLoginIcons();

            mEtPhone.addTextChangedListener(this);
            // Highlights the input row and divider in the main tone while the phone field has
            // focus, and returns them to the neutral colour when it loses focus.
            mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    ll_input_phone.setSelected(hasFocus);
                    if (hasFocus) {
                        view_dicider.setBackgroundColor(thisActivity.getResources().getColor(R.color.color_main_tone));
                    } else {
                        view_dicider.setBackgroundColor(thisActivity.getResources().getColor(R.color.text_72));
                    }
                }
            });
            ReportShareEventUtils.reportRegisterUv(thisActivity);//统计Uv
        }
    }

    /**
     * 如果有自动读取第三方渠道appSchemme,避免没有拼接appScheme
     */
    private void restoreCachedAppScheme() {
        // Skipped once the scheme flag is set. Otherwise a non-empty cached scheme is applied only
        // when the bean has no scheme of its own, so one from the intent is kept.
        if (!SPConfig.getIsVersionCodeAppScheme()) {
            String appSchemme = SPConfig.getVersionCodeAppScheme();
            LogUtils.e("zjz", "getLocalAppScheme=" + appSchemme);
            if (!TextUtils.isEmpty(appSchemme)) {
                if (mwIntentBean == null) {
                    mwIntentBean = new MWIntentBean();
                    mwIntentBean.setAppScheme(appSchemme);
                } else if (TextUtils.isEmpty(mwIntentBean.getAppScheme())) {
                    mwIntentBean.setAppScheme(appSchemme);
                }
            }
        }
    }

    /**
     * 系統配置和VersonCode
     */
    private void reportUserStart() {
        // Both callbacks cast the base response to VersionResponse before handling it.
        ApiUtils.reportuserstart(thisActivity, new DefaultObserver(thisActivity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleVersionFail((VersionResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleVersionResponse((VersionResponse) baseResponse);
            }

            public void handleVersionResponse(VersionResponse response) {
                if (response != null) {
                    if (!TextUtils.isEmpty(response.launchConfig)) {
                        String appSchemme = response.launchConfig;
                        // Once the scheme flag is set, a non-empty launchConfig is not stored or
                        // applied. The channel config and the android settings below still are.
                        if (!SPConfig.getIsVersionCodeAppScheme()) {
                            SPConfig.setVersionCodeAppScheme(appSchemme);
                            // Same fill rule as restoreCachedAppScheme: create the bean with this
                            // scheme, or set it only when the existing one is empty.
                            if (mwIntentBean == null) {
                                mwIntentBean = new MWIntentBean();
                                mwIntentBean.setAppScheme(appSchemme);
                            } else if (TextUtils.isEmpty(mwIntentBean.getAppScheme())) {
                                mwIntentBean.setAppScheme(appSchemme);
                            }
                        }
                    }
                    //频道配置
                    if (!TextUtils.isEmpty(response.channelConfig)) {
                        // Written on every response that reaches here, so an empty value clears a
                        // stale channel config.
                        SPConfig.setVersionCodeChannelConfig(response.channelConfig);
                    } else {
                        SPConfig.setVersionCodeChannelConfig("");
                    }
                    if (response.android != null) {
                        // Each global below is replaced only by a non-empty server value, so the
                        // built-in default stays when the field is missing.
                        if (!TextUtils.isEmpty(response.android.watermark)) {
                            AppConstants.PICTURE_WATERMASK = response.android.watermark;
                        }
                        if (response.android.imgSuffix != null) {
                            if (!TextUtils.isEmpty(response.android.imgSuffix.book)) {
                                AppConstants.IMAGE_URL_BOOK_PARAM = response.android.imgSuffix.book;
                            }
                            if (!TextUtils.isEmpty(response.android.imgSuffix.dynamic)) {
                                AppConstants.IMAGE_URL_DYNAMIC_PARAM = response.android.imgSuffix.dynamic;
                            }
                            if (!TextUtils.isEmpty(response.android.imgSuffix.headPic)) {
                                AppConstants.IMAGE_URL_HEADER_PARAM = response.android.imgSuffix.headPic;
                            }
                            if (!TextUtils.isEmpty(response.android.imgSuffix.face)) {
                                AppConstants.IMAGE_URL_EMOTICON_GIF = response.android.imgSuffix.face;
                            }
                            if (!TextUtils.isEmpty(response.android.imgSuffix.watermark)) {
                                AppConstants.IMAGE_URL_WATERMASK_URL= response.android.imgSuffix.watermark;
                            }
                        }
                        // The list is stored as one comma-joined string, e.g. ["a","b"] becomes
                        // "a,b"; an empty or missing list leaves the previous value.
                        if (response.android.dynamic != null && response.android.dynamic.adUserList != null && response.android.dynamic.adUserList.size() != 0) {
                            LogUtils.i("zjz", "推广人员名单=" + TextUtils.join(",", response.android.dynamic.adUserList));
                            AppConstants.DYNAMIC_AD_USER = TextUtils.join(",", response.android.dynamic.adUserList);
                        }
                        // Saved whenever the android block is present, even if none of its fields
                        // changed a global.
                        SPConfig.saveSystemConfigInfo(response.android);
                    }
                }
            }

            public void handleVersionFail(VersionResponse versionResponse) {
                // Falls back to the observer's default failure handling.
                super.onFail(versionResponse);
            }
        });
    }

    private void findLoginIcons() {
        // Each layout omits the icon for its own type. For example, type 0 (WeChat) finds the
        // phone, QQ and Weibo icons and leaves wechatIcon null.
        switch (loginType) {
            case 0://微信->手机+QQ+微博
                phoneIcon = findViewById(R.id.iv_phone);
                qqIcon = findViewById(R.id.iv_qq);
                weiboIcon = findViewById(R.id.iv_weibo);
                break;
            case 1://手机号->微信+QQ+微博
                wechatIcon = findViewById(R.id.iv_wechat);
                qqIcon = findViewById(R.id.iv_qq);
                weiboIcon = findViewById(R.id.iv_weibo);
                break;
            case 2://qq->微信+手机+微博
                wechatIcon = findViewById(R.id.iv_wechat);
                phoneIcon = findViewById(R.id.iv_phone);
                weiboIcon = findViewById(R.id.iv_weibo);
                break;
            case 3://微博->微信+手机+QQ
                wechatIcon = findViewById(R.id.iv_wechat);
                phoneIcon = findViewById(R.id.iv_phone);
                qqIcon = findViewById(R.id.iv_qq);
                break;
            default:
                break;
        }
    }


    /**
     * 沉浸式状态栏
     */
    private void initStatusBar() {
        // Pushes the title bar down by the status bar height so it sits below the immersive status
        // bar set up by initSystemBar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_title_root.getLayoutParams();
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        initSystemBar();
    }

    private void readIntentExtras() {
        // Missing extras become null here, which replaces the empty-string defaults.
        mwShareId = getIntent().getStringExtra("mw_shareid");
        mwExt1 = getIntent().getStringExtra("mw_ext1");
        mwShareUserId = getIntent().getStringExtra("mw_shareuserid");
        appScheme = getIntent().getStringExtra("mw_appScheme");
        mwIntentBean = new MWIntentBean();
        mwIntentBean.setMwShareId(mwShareId);
        mwIntentBean.setMwShareUserId(mwShareUserId);
        mwIntentBean.setMwExt1(mwExt1);
        mwIntentBean.setAppScheme(appScheme);
        gtBean = getIntent().getParcelableExtra("gt_bean");
        // Defaults to false, so a plain launch without the extra takes the automatic guest path
        // when not logged in.
        mainExist = getIntent().getBooleanExtra("isMainExist", false);
        LogUtils.i("zjz", "isMainExist=" + mainExist);
        loginFromType = getIntent().getStringExtra("login_from_type");
        // The back arrow shows only when an earlier screen exists to return to.
        if (mainExist) {
            iv_back.setVisibility(View.VISIBLE);
        } else {
            iv_back.setVisibility(View.GONE);
        }

    }


    @Override
    protected LoginPresenter createPresenter() {
        presenter = new LoginPresenter(this, thisActivity);
        return presenter;
    }

    /**
     * The granted callback does nothing; the request runs once for its side effect only.
     */
    private void requestPermissions() {
        if (!permissionRequested) {
            permissionRequested = true;
            PermissionHelper.requestPhoneAndStorage(new PermissionHelper.OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                }
            });
        }
    }


    @OnClick({R.id.iv_back, R.id.rl_man, R.id.rl_woman, R.id.tv_protocol, R.id.tv_privacy_protocol, R.id.tv_show_login, R.id.iv_qq, R.id.iv_wechat, R.id.iv_weibo,R.id.tv_show_tourist})
    public void onLoginClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_man:
                sex = "1";
                headPic=defaultMaleHeads[randomHeadIndex];//正常登录成功给出头像的
                mvpPresenter.yklogin("1");
                break;
            case R.id.rl_woman:
                sex = "2";
                headPic=defaultFemaleHeads[randomHeadIndex];//正常登录成功给出头像的
                mvpPresenter.yklogin("2");
                break;
            case R.id.tv_protocol:
                WebViewActivity.startActivity(thisActivity, "用户协议", "http://h5.reader.example/app/aboutUs2/userProtocol/");
                break;
            case R.id.tv_privacy_protocol:
                WebViewActivity.startActivity(thisActivity, "隐私协议", "http://h5.reader.example/app/aboutUs2/privacyProtocol/");
                break;
            case R.id.tv_show_login:
                ll_login.setVisibility(View.VISIBLE);
                ll_tourist.setVisibility(View.GONE);
                break;
            case R.id.iv_qq:
                //qq登入
                if(qqFlag){
                    loginQQ();
                }else{
                    sendPhoneCode();
                }
                break;
            case R.id.iv_wechat:
                //微信登入
                if(wechatFlag){
                    loginWeChat();
                }else{
                    sendPhoneCode();
                }
                break;
            case R.id.iv_weibo:
                //微博登入
                if(weiboFlag){
                    loginWeibo();
                }else{
                    sendPhoneCode();
                }
                break;
            case R.id.tv_show_tourist:
                ll_login.setVisibility(View.GONE);
                ll_tourist.setVisibility(View.VISIBLE);
                loadRandomHeadPics();
                break;
        }
    }

    /**
     * The two arrays must have the same length, four, because one shared index picks from both and
     * loadRandomHeadPics multiplies by 4.
     */
    private String[] defaultMaleHeads={"http://static.reader.example/img/headpic/default-male1-1.png",
            "http://static.reader.example/img/headpic/default-male1-2.png",
            "http://static.reader.example/img/headpic/default-male1-3.png",
            "http://static.reader.example/img/headpic/default-male1-4.png"};
    private String[] defaultFemaleHeads={"http://static.reader.example/img/headpic/default-female2-1.png",
            "http://static.reader.example/img/headpic/default-female2-2.png",
            "http://static.reader.example/img/headpic/default-female2-3.png",
            "http://static.reader.example/img/headpic/default-female2-4.png"};

    private void loadRandomHeadPics(){
        // Math.random() is in [0,1), so the cast gives 0 to 3; e.g. 0.93 × 4 = 3.72 gives index 3.
        randomHeadIndex=(int)(Math.random()*4);
        GlideImageLoader.loadImageToCircleHeader(defaultMaleHeads[randomHeadIndex],personal_center_boy);
        GlideImageLoader.loadImageToCircleHeader(defaultFemaleHeads[randomHeadIndex],personal_center_girl);
    }

    private void loginQQ() {
        ReportShareEventUtils.reportRegisterThirdPartyClick(thisActivity, "QQRegister");//统计QQ注册按钮被点击
        // The login type is saved before the double-click check, so even an ignored tap decides
        // which layout getLayout picks next time.
        SPConfig.saveLoginType(thisActivity, 2);
        if (!DoubleUtils.isFastDoubleClick()) {
            UMEventUtils.loginQQ();
            authorizeThirdParty(SHARE_MEDIA.QQ);
        }
    }

    private void loginWeChat() {
        ReportShareEventUtils.reportRegisterThirdPartyClick(thisActivity, "weChatRegister");//统计微信注册按钮被点击
        SPConfig.saveLoginType(thisActivity, 0);
        if (!DoubleUtils.isFastDoubleClick()) {
            sendWeChatAuth();
        }
    }

    private void loginWeibo() {
        ReportShareEventUtils.reportRegisterThirdPartyClick(thisActivity, "weiBoRegister");//统计微博注册按钮被点击
        SPConfig.saveLoginType(thisActivity, 3);
        if (!DoubleUtils.isFastDoubleClick()) {
            UMEventUtils.loginWeibo();
            authorizeThirdParty(SHARE_MEDIA.SINA);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(LoginThirdEvent event) {
        switch (event.getType()) {
            case "weixin":
                if (event.getMsg().equals("success")) {
                    presenter.authorizationLogin(1, event.getToken(), "", "", "", "");
                } else {
                    ToastUtils.showShort("用户取消登录");
                }
                break;
            case "qq":
                break;
            case "weibo":
                break;
            default:
                break;
        }
    }

    private void authorizeThirdParty(SHARE_MEDIA shareMedia) {
        // The platform call waits for storage permission; if it is never granted, no authorization
        // starts.
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                UMShareConfig config = new UMShareConfig();
                // Forces a fresh authorization when fetching user info, so the platform returns
                // its ids along with the profile.
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(thisActivity).setShareConfig(config);
                UMShareAPI.get(thisActivity).getPlatformInfo(thisActivity, shareMedia, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        LogUtils.i("zjz", "onStart授权开始");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        String uid = data.get("uid");
                        String openId = data.get("openid");
                        String unionid = data.get("unionid");
                        String expires_in = data.get("expires_in");
                        String name = data.get("name");
                        String gender = "";
                        // Gender becomes "1" only when the platform's value equals this fixed
                        // character and "2" for anything else, matching the sex codes used for
                        // guest login.
                        if (data.get("gender").equals("\u7537")) {//男
                            gender = "1";
                        } else {
                            gender = "2";
                        }
                        String iconurl = data.get("iconurl");
                        LogUtils.i("zjz", "onComplete授权完成" +
                                "openid= " + openId + ",unionid= " + unionid + ",expires_in= " + expires_in + ",uid=" + uid +
                                ",name= " + name + ",gender= " + gender + ",iconurl= " + iconurl);
                        // QQ sends unionid as the main id with openid, while Weibo sends uid in
                        // both id slots; other platforms are ignored.
                        if (platform.equals(SHARE_MEDIA.QQ)) {
                            presenter.authorizationLogin(2, unionid, openId, name, iconurl, gender);
                        } else if (platform.equals(SHARE_MEDIA.SINA)) {
                            presenter.authorizationLogin(3, uid, uid, name, iconurl, gender);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        ToastUtils.showShort("失败：" + t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        ToastUtils.showShort("用户取消登录");
                    }
                });
            }
        });
    }

    private void sendWeChatAuth() {
        UMEventUtils.loginWechat();
        // Nothing happens when wxApi is null, which is the case on every path except the login UI;
        // on success the result returns later as a LoginThirdEvent.
        if (wxApi != null) {
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils.showShort("没有安装微信");
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                wxApi.sendReq(req);
            }
        }
    }


    @Override
    public void loginResult(int loginType, boolean login) {
        if (login) {
            PushAgent.getInstance(this).setAlias(SPConfig.getUserInfo(context, "userid"), "moka", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    LogUtils.i("zjz", "友盟推送设置别名" + isSuccess);
                }
            });
            mvpPresenter.loginIm();
            CrashReport.setUserId(SPConfig.getUserInfo(context, "userid"));
            SPConfig.setSessionLoginTime();//设置登录成功后的时间戳
            switch (loginType) {
                case 1:
                case 2:
                case 3:
                    ReportDeviceNoUtils.reportDeviceNo(thisActivity);//登录成功后上报deviceNo到服务器
                    MKYDEventUtilsBySensor.tractUserLoginEvent(SPConfig.getUserInfo(thisActivity, "userid"), "0");//sensor埋点,用户登录统计
                    SPConfig.setIsLogin(context, true);
                    // New accounts go to profile completion; others open MainActivity only when no
                    // main screen exists yet. Both post LoginSuccessEvent so other screens can
                    // refresh, then close.
                    if (SPConfig.getIsNew(thisActivity)) {
                        Intent intent = new Intent(thisActivity, PerfectPersonInfoActivity.class);
                        intent.putExtra("isMainExist", mainExist);
                        intent.putExtra("mw_bean", mwIntentBean);
                        intent.putExtra("gt_bean", gtBean);
                        intent.putExtra("fromType", loginFromType);
                        startActivity(intent);
                        EventBus.getDefault().post(new LoginSuccessEvent("account"));
                        finish();
                    } else {
                        //已有登录用户
                        if (!mainExist) {
                            if (Utils.validateChannelConfig()) {
                                if (LaunchConfigUtil.style() == 1) {
                                    MainActivity.startActivity(thisActivity, 2, mwIntentBean,gtBean);
                                }else {
                                    MainActivity.startActivity(thisActivity, 3, mwIntentBean,gtBean);
                                }
                            } else {
                                if (LaunchConfigUtil.style() == 1) {
                                    MainActivity.startActivity(thisActivity, 2, mwIntentBean,gtBean);
                                }else {
                                    MainActivity.startActivity(thisActivity, 3, mwIntentBean,gtBean);
                                }
                            }
                        }
                        EventBus.getDefault().post(new LoginSuccessEvent("account"));
                        finish();
                    }
                    break;
                case 4:
                    // This path uploads the chosen default head picture before entering the main
                    // screen.
                    modifyUserInfoAndEnter();
                    break;
            }
        }
    }

    /**
     * 修改游客头像
     */
    private void modifyUserInfoAndEnter(){
        // The JSON is encoded by Utils.encodeString before sending. The local headPic is stored
        // only after the server accepts it; on failure the observer's default handling runs and
        // the screen stays open.
        ApiUtils.modifyuserinfo(this, Utils.encodeString(buildHeadPicJson()), new DefaultObserver<BaseResponse>(this) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                SPConfig.editUserInfo(thisActivity, "headPic", headPic);
                if (Utils.validateChannelConfig()) {
                    if (LaunchConfigUtil.style() == 1) {
                        MainActivity.startActivity(thisActivity, 2, mwIntentBean,gtBean);
                    }else {
                        MainActivity.startActivity(thisActivity, 3, mwIntentBean,gtBean);
                    }
                } else {
                    if (LaunchConfigUtil.style() == 1) {
                        MainActivity.startActivity(thisActivity, 2, mwIntentBean,gtBean);
                    }else {
                        MainActivity.startActivity(thisActivity, 3, mwIntentBean,gtBean);
                    }
                }
                finish();
            }
        });
    }

    /**
     * 头像
     */
    private String buildHeadPicJson() {
        // An empty or null headPic gives "{}", so the request is still sent but carries no
        // picture.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(headPic)) {
                jsonObject.put("headPic", headPic);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also reached on the routing paths that never registered; UMShareAPI is released here
        // because the share callbacks hold this activity.
        EventBus.getDefault().unregister(this);
        BaseApplication.activitySet.remove(this);
        UMShareAPI.get(this).release();
        LogUtils.e("ljl", "onDestroy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ and Weibo authorization return through this activity result, so UMShareAPI must see
        // it or the UMAuthListener callbacks in authorizeThirdParty never fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_login_type})
    public void onPhoneClick() {
        showPhoneLogin();
    }

    private void showPhoneLogin() {
        // Type 1 is saved first. A later loginWeChat, loginQQ or loginWeibo call saves its own
        // type over it, so the last save wins.
        ReportShareEventUtils.reportRegisterPhoneClick(thisActivity);//统计手机号注册按钮被点击
        SPConfig.saveLoginType(thisActivity, 1);
        switch (loginType) {
            case 0:
                //微信->手机+QQ+微博  点击手机号登录(显示手机号界面，显示微信图标；再次点击切换到微信登录)
                if (wechatFlag) {
                    showPhoneInput();
                    if (phoneIcon != null) phoneIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_wecat));
                    wechatFlag = false;
                } else {
                    loginWeChat();
                }
                break;
            case 1:
                //手机号->微信+QQ+微博  点击手机号登录(发送验证码)
                sendPhoneCode();
                break;
            case 2:
                //qq->微信+手机+微博  点击手机号登录(显示手机号界面，显示qq图标；再次点击切换到qq登录)
                if (qqFlag) {
                    showPhoneInput();
                    qqFlag = false;
                    if (phoneIcon != null) phoneIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_qq));
                } else {
                    loginQQ();
                }
                break;
            case 3:
                //微博->微信+手机+QQ  点击手机号登录(显示手机号界面，显示微博图标；再次点击切换到微博登录)
                if (weiboFlag) {
                    showPhoneInput();
                    weiboFlag = false;
                    if (phoneIcon != null) phoneIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_weibo));
                } else {
                    loginWeibo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 手机号点击显示
     */
    private void showPhoneInput() {
        // Hides the type icon and relabels the button so it reads as the send-code action.
        ll_input_phone.setVisibility(View.VISIBLE);
        iv_login_type.setVisibility(View.GONE);
        tv_login_type.setText("获取验证码");
    }

    /**
     * 发送验证码
     */
    private void sendPhoneCode() {
        // The formatting spaces added in onTextChanged are stripped before validation, so "138
        // 0013 8000" becomes "13800138000" for MatchUtil.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(context, "请输入手机号码");
            return;
        } else {
            phone = phone.replace(" ", "");
            if (MatchUtil.matchesPhone(phone)) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    getPhoneCode(phone);
                    UMEventUtils.getCode();
                }
            } else {
                ToastUtil.showToast(context, getString(R.string.show_error_phone_msg));
            }
        }

    }

    /**
     * 获取验证码接口
     */
    public void getPhoneCode(final String phone) {
        // On success it opens InputCodeActivity with the phone and the forwarded state; a failure
        // leaves the user here with the observer's default handling.
        ApiUtils.getphonecode(thisActivity, phone, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                InputCodeActivity.startActivity(thisActivity, mainExist, phone, mwIntentBean, gtBean, loginFromType);
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        // setText calls this listener again, but the second pass produces the same string, so this
        // check stops the loop.
        if (!sb.toString().equals(s.toString())) {
            // The cursor skips forward past an inserted space when typing (before == 0) and steps
            // back over it when deleting; a plain one-character delete also steps back one.
            int index = start + 1;
            if (start >= sb.length()) {
                return;
            } else {
                if (sb.charAt(start) == ' ') {
                    if (before == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    if (before == 1) {
                        index--;
                    }
                }
            }
            mEtPhone.setText(sb.toString());
            if (index >= sb.toString().length()) {
                mEtPhone.setSelection(index);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
