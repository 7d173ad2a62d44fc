/*
 * Shows and changes which login methods are attached to the current account: phone number, QQ,
 * WeChat and Weibo. The bind state comes from the launching intent or from a server query, is kept
 * in bindInfo plus four bound flags, and refreshBindViews redraws every row from them. QQ and
 * Weibo are authorized through Umeng. WeChat is authorized through the WeChat SDK, whose result
 * arrives later as a LoginThirdEvent on EventBus. Each authorization then sends a bind request,
 * and some server error codes lead to an account-conflict dialog or to a login through
 * LoginPresenter. Successful changes set infoChanged and post EditUserInfoEvent, and leaving the
 * screen returns infoChanged as the isEdit result.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.EditUserInfoEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.LoginThirdEvent;
import com.telvavex.mkyd.ui.login.activity.LoginActivity;
import com.telvavex.mkyd.ui.login.activity.PerfectPersonInfoActivity;
import com.telvavex.mkyd.ui.login.presenter.LoginPresenter;
import com.telvavex.mkyd.ui.login.view.LoginView;
import com.telvavex.mkyd.ui.mine.fragment.CancelAccountDialogFragment;
import com.telvavex.mkyd.widget.dialog.mine.AccountBindHint1Dialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PhoneCodeLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.BindAccountResponse;

/**
 * Acts as its own click listener, as the LoginView for the LoginPresenter it creates, and as the
 * callback target of both the change-phone dialog fragment and the account-conflict dialog.
 */
public class AccountBindActivity extends BaseActivity implements View.OnClickListener, LoginView, CancelAccountDialogFragment.OnBindChangeListener, AccountBindHint1Dialog.OnAccountBindCallback {
	//title bar
	private TitleBarLayout titleBar;


	private Button phoneButton, qqButton, wxButton, weiboButton;
	private ImageView phoneImage, qqImage, wxImage, weiboImage;
	private TextView phoneText, qqText, wxText, weiboText;
	private LinearLayout cancelAccountLayout;

	private String phone;
	/**
	 * The bound flags drive the buttons. refreshBindViews can only turn them from false to true,
	 * so unbinding must clear them directly, as unBindComplete does.
	 */
	private boolean phoneBound = false;
	private boolean qqBound = false;
	private boolean wxBound = false;
	private boolean weiboBound = false;
	/**
	 * Nicknames remembered when a bind starts, so that bindAccount can still store them if the
	 * bind later ends in an account merge.
	 */
	private String qqName, wxName, wbName;
	/**
	 * Set by every successful bind, change or unbind and sent back as the "isEdit" extra by
	 * finishWithResult.
	 */
	private boolean infoChanged = false;
	private BindInfoResponse bindInfo;
	private IWXAPI wxApi;
	private LoginPresenter loginPresenter;
	/**
	 * True when the stored user type is "5". While set, a WeChat success that follows a bind error
	 * with code 28 is handled as a login instead of a second bind.
	 */
	private boolean isUserType5;
	private CancelAccountDialogFragment changePhoneDialog;
	/**
	 * Set only when bindwx fails with code 28 and WeChat authorization is restarted. The next
	 * successful WeChat event reads it and clears it.
	 */
	private boolean waitingWxBind;

	/**
	 * Starts this screen with request code 1, passing the already loaded bind info so that the
	 * first drawing needs no query.
	 */
	public static void startActivity(Activity activity, BindInfoResponse response) {
		Intent intent = new Intent(activity, AccountBindActivity.class);
		intent.putExtra("bindInfo", response);
		activity.startActivityForResult(intent, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so WeChat results reach onMainEventBus
		// only while this screen exists.
		EventBus.getDefault().register(this);
		wxApi = WXAPIFactory.createWXAPI(this, AppConstants.WeiXinAppId);
		// The WeChat API has to be registered with the app id before startWxAuth can send an
		// authorization request.
		wxApi.registerApp(AppConstants.WeiXinAppId);
		loginPresenter = new LoginPresenter(this, this);
		// Read once here. loginResult clears it after a fallback login succeeds.
		isUserType5 = "5".equals(SPConfig.getUserInfo(this, "userType"));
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
	protected BasePresenter createPresenter() {
		// No base-class presenter is used; the LoginPresenter is built by hand in onCreate.
		return null;
	}

	@Override
	protected void initUI(Bundle savedInstanceState) {
		this.initTitleBar();
		phoneButton = findViewById(R.id.btn_phone);
		qqButton = findViewById(R.id.btn_qq);
		wxButton = findViewById(R.id.btn_wx);
		weiboButton = findViewById(R.id.btn_wb);
		phoneImage = findViewById(R.id.img_phone);
		qqImage = findViewById(R.id.img_qq);
		wxImage = findViewById(R.id.img_wx);
		weiboImage = findViewById(R.id.img_wb);
		phoneText = findViewById(R.id.tv_phone);
		qqText = findViewById(R.id.tv_qq);
		wxText = findViewById(R.id.tv_wx);
		weiboText = findViewById(R.id.tv_wb);
		cancelAccountLayout = findViewById(R.id.llCacnelAccount);
		phoneButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		wxButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		cancelAccountLayout.setOnClickListener(this);
		// A null extra means the caller had no bind info, so it is fetched from the server.
		// Otherwise the views are drawn straight away.
		bindInfo = getIntent().getParcelableExtra("bindInfo");
		if (bindInfo == null) {
			queryBindInfo();
		} else {
			refreshBindViews();
		}
	}

	private void queryBindInfo() {
		// Skips the request when the base-class activity reference is null.
		if(null == thisActivity) {
			return;
		}
		ApiUtils.querybindinfo(thisActivity, new DefaultObserver(thisActivity) {
			@Override
			public void onFail(BaseResponse response) {
				handleQueryFailure((BindInfoResponse) response);
			}

			@Override
			public void onSuccess(BaseResponse response) {
				applyBindInfo((BindInfoResponse) response);
			}

			// A null response leaves the old views untouched. A non-null one replaces bindInfo,
			// and its names are shown on the next redraw.
			public void applyBindInfo(BindInfoResponse response) {
				bindInfo = response;
				if (bindInfo != null) {
					refreshBindViews();
				}
			}

			public void handleQueryFailure(BindInfoResponse response) {
				// Leaves failure handling to the default behaviour of DefaultObserver.
				super.onFail(response);
			}
		});
	}

	//初始化标题栏
	private void initTitleBar() {
		titleBar = findViewById(R.id.title_bar);
		titleBar.setTitle("账号绑定");
		titleBar.setTitleSize(18);
		titleBar.setImmersive(true);
		titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
		titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
		titleBar.setLeftImageResource(R.drawable.icon_black_back);
		titleBar.setLeftClickListener(new View.OnClickListener() {
			// The back arrow returns the same result as the hardware back key.
			public void onClick(View v) {
				finishWithResult();
			}
		});
	}

	private void refreshBindViews() {
		// bindCount ends up as the number of bound third-party accounts (QQ, WeChat, Weibo); the
		// phone is not counted. Example: QQ and Weibo bound, WeChat not: QQ keeps 1, WeChat leaves
		// 1, Weibo makes 2.
		int bindCount = 1;
		if (bindInfo != null) {
			// A flag that is already true stays true. A false flag becomes true when bindInfo
			// holds a non-empty name or number for it.
			phoneBound = !phoneBound ? !TextUtils.isEmpty(bindInfo.phoneNo):phoneBound;
			qqBound = !qqBound ? !TextUtils.isEmpty(bindInfo.qqName):qqBound;
			wxBound = !wxBound ? !TextUtils.isEmpty(bindInfo.wxName):wxBound;
			weiboBound = !weiboBound ? !TextUtils.isEmpty(bindInfo.weiBoName):weiboBound;
			// number of bound third-party accounts
			bindCount = qqBound? bindCount:0;
			bindCount = wxBound? bindCount+1:bindCount;
			bindCount = weiboBound? bindCount+1:bindCount;
			updatePhoneView(phoneBound, bindCount);
			updateQqView(qqBound, bindCount);
			updateWxView(wxBound, bindCount);
			updateWeiboView(weiboBound, bindCount);
		}
	}

	private void updatePhoneView(boolean bind, int bindCount) {
		phoneBound = bind;
		phoneButton.setVisibility(View.VISIBLE);
		// The phone row never offers unbinding. A bound phone can only be changed, through the
		// dialog opened in onClick.
		phoneButton.setText((phoneBound? "更换手机":"去绑定"));
		phoneButton.setBackground(phoneBound? getResources().getDrawable(R.drawable.shape_25_full_black6):getResources().getDrawable(R.drawable.shape_25_full_maincolor));
		phoneButton.setTextColor(phoneBound? ContextCompat.getColor(thisActivity,R.color.color_text2):ContextCompat.getColor(thisActivity,R.color.white));
		phoneText.setText(phoneBound? bindInfo.phoneNo : "");
		phoneText.setVisibility(phoneBound? View.VISIBLE:View.GONE);
		phoneImage.setImageDrawable(phoneBound? getResources().getDrawable(R.drawable.icon_invite_phone) : getResources().getDrawable(R.drawable.icon_invite_phone_false));
	}

	private void updateQqView(boolean bind, int bindCount) {
		qqBound = bind;
		qqButton.setVisibility(View.VISIBLE);
		qqButton.setBackground(qqBound? getResources().getDrawable(R.drawable.shape_25_full_black6):getResources().getDrawable(R.drawable.shape_25_full_maincolor));
		qqButton.setTextColor(qqBound? ContextCompat.getColor(thisActivity,R.color.color_text2):ContextCompat.getColor(thisActivity,R.color.white));
		// A bound account can be unbound only if a phone is bound or at least two third-party
		// accounts are bound. Otherwise the button is disabled and shows the bound label instead
		// of the unbind label. Example: only QQ bound and no phone gives bindCount 1, so QQ is
		// disabled. The WeChat and Weibo rows use the same rule.
		qqButton.setEnabled(!qqBound || (phoneBound || bindCount >= 2));
		qqButton.setText(qqBound ? ((phoneBound || bindCount >= 2)? "解除绑定": "已绑定"):"去绑定");
		// bindInfo is non-null here, because refreshBindViews, the only caller, checks it first.
		qqText.setText(qqBound ? bindInfo.qqName : "");
		qqText.setVisibility(qqBound? View.VISIBLE:View.GONE);
		qqImage.setImageDrawable(qqBound? getResources().getDrawable(R.drawable.icon_invite_qq) : getResources().getDrawable(R.drawable.icon_invite_qq_false));
	}

	private void updateWxView(boolean bind, int bindCount) {
		wxBound = bind;
		wxButton.setVisibility(View.VISIBLE);
		wxButton.setBackground(wxBound? getResources().getDrawable(R.drawable.shape_25_full_black6):getResources().getDrawable(R.drawable.shape_25_full_maincolor));
		wxButton.setTextColor(wxBound? ContextCompat.getColor(thisActivity,R.color.color_text2):ContextCompat.getColor(thisActivity,R.color.white));
		wxButton.setEnabled(!wxBound || (phoneBound || bindCount >= 2));
		wxButton.setText(wxBound ? ((phoneBound || bindCount >= 2)? "解除绑定": "已绑定") : "去绑定");
		wxText.setText(wxBound ? bindInfo.wxName : "");
		wxText.setVisibility(wxBound? View.VISIBLE:View.GONE);
		wxImage.setImageDrawable(wxBound? getResources().getDrawable(R.drawable.icon_invite_wx) : getResources().getDrawable(R.drawable.icon_invite_wx_false));
	}

	private void updateWeiboView(boolean bind, int bindCount) {
		weiboBound = bind;
		weiboButton.setVisibility(View.VISIBLE);
		weiboButton.setBackground(weiboBound? getResources().getDrawable(R.drawable.shape_25_full_black6):getResources().getDrawable(R.drawable.shape_25_full_maincolor));
		weiboButton.setTextColor(weiboBound? ContextCompat.getColor(thisActivity,R.color.color_text2):ContextCompat.getColor(thisActivity,R.color.white));
		weiboButton.setEnabled(!weiboBound || (phoneBound || bindCount >= 2));
		weiboButton.setText(weiboBound ? ((phoneBound || bindCount >=2) ? "解除绑定" :"已绑定") : "去绑定");
		weiboText.setText(weiboBound ? bindInfo.weiBoName : "");
		weiboText.setVisibility(weiboBound? View.VISIBLE:View.GONE);
		weiboImage.setImageDrawable(weiboBound? getResources().getDrawable(R.drawable.icon_invite_wb) : getResources().getDrawable(R.drawable.icon_invite_wb_false));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_phone:
				// An unbound phone opens the phone-binding screen; its result comes back through
				// onActivityResult. A bound phone opens the change-phone dialog.
				if(!phoneBound) {
					BindPhoneActivity.startActivity(thisActivity);
				} else {
					showChangePhoneKeyboard();
				}
				break;
			case R.id.btn_qq:
				// The third-party buttons ignore rapid repeated taps, so a single press cannot
				// start two authorizations or two unbind dialogs.
				if (!DoubleUtils.isFastDoubleClick()) {
					if (!qqBound)
						authThirdParty(SHARE_MEDIA.QQ);
					else
						confirmUnbind("qq");
				}
				break;
			case R.id.btn_wx:
				if (!DoubleUtils.isFastDoubleClick()) {
					// WeChat does not use Umeng here. The result comes back asynchronously in
					// onMainEventBus.
					if (!wxBound)
						startWxAuth();
					else
						confirmUnbind("weixin");
				}
				break;
			case R.id.btn_wb:
				if (!DoubleUtils.isFastDoubleClick()) {
					if (!weiboBound)
						authThirdParty(SHARE_MEDIA.SINA);
					else
						confirmUnbind("weibo");
				}
				break;
			case R.id.llCacnelAccount:
				ARouter.getInstance().build("/app/activity/cancelAccount").navigation();
				break;
		}
	}

	//第三方授权
	private void authThirdParty(SHARE_MEDIA share_media) {
		// Umeng is asked to authorize again whenever user info is fetched, so every bind attempt
		// goes through the platform login page.
		UMShareConfig mShareConfig = new UMShareConfig();
		mShareConfig.isNeedAuthOnGetUserInfo(true);
		UMShareAPI.get(this).setShareConfig(mShareConfig);

		UMShareAPI.get(this).getPlatformInfo(thisActivity, share_media, new UMAuthListener() {
			//授权开始的回调
			@Override
			public void onStart(SHARE_MEDIA platform) {
				LogUtils.i("zjz","onStart授权开始");
			}

			//授权成功的回调
			@Override
			public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

				String uid = data.get("uid");
				String openId = data.get("openid");
				String unionid = data.get("unionid");
				String access_token = data.get("accessToken");
				String refresh_token = data.get("refresh_token");
				String expires_in = data.get("expires_in");
				String name = data.get("name");
				String gender = "1";
				// The gender text "男" maps to "1"; anything else maps to "2".
				if(data.get("gender").equals("男")){ gender = "1";}else{gender = "2";}
				String iconurl = data.get("iconurl");
				LogUtils.i("zjz","onComplete授权完成" + "openid= " + openId + ",unionid= "+unionid+",expires_in= "+expires_in+",uid="+uid+",name= "+name+",gender= "+gender+",iconurl= "+iconurl);
				// QQ sends unionid and openid. Weibo has only uid, so it passes uid for both id
				// parameters. Other platforms are ignored.
				if (platform.equals(SHARE_MEDIA.QQ)) {
					bindQq(unionid, openId, name, iconurl, gender);
				} else if (platform.equals(SHARE_MEDIA.SINA)) {
					bindWeibo(uid, uid, name, iconurl, gender);
				}
			}

			//授权失败的回调
			@Override
			public void onError(SHARE_MEDIA platform, int action, Throwable t) {
				ToastUtils.showShort("失败：" + t.getMessage());
			}

			//授权取消的回调
			@Override
			public void onCancel(SHARE_MEDIA platform, int action) {
				ToastUtils.showShort("取消了");
			}

		});
	}

	private void bindQq(String unionId, String openId, String nickName, String avatar, String sex) {
		// Stored before the request so that bindAccount can save the name if the bind later turns
		// into an account merge.
		qqName = nickName;
		// Only the request copy of the nickname is encoded; the raw nickname is what gets stored
		// locally afterwards.
		ApiUtils.bindqq(thisActivity, unionId, openId, Utils.encodeString(nickName), avatar, sex, new DefaultObserver(thisActivity) {
			@Override
			public void onFail(BaseResponse response) {
				handleBindQqError((BindAccountResponse) response);
			}

			@Override
			public void onSuccess(BaseResponse response) {
				onBindQqSuccess((BindAccountResponse) response);
			}

			public void onBindQqSuccess(BindAccountResponse response) {
				SPConfig.setIsLogin(thisActivity, true);
				// When the server returns a VIP message, that message replaces the plain success
				// toast. The VIP flag, any non-empty expiry time and the per-user expiry mark are
				// saved before the local bind state is updated.
				if (!TextUtils.isEmpty(response.getVipMsg())) {
					ToastUtils.showCustomVipShort(response.getVipMsg());
					SPConfig.editUserInfo(thisActivity, "vipFlag", String.valueOf(response.userInfo.getVipFlag()));
					if (!TextUtil.isEmpty(response.userInfo.getVipExpireTime())) {
						SPConfig.editUserInfo(thisActivity, "vipExpireTime", response.userInfo.getVipExpireTime());
					}
					SPConfig.setVIPExpireByUserId(SPConfig.getUserInfo("userid"), false);
				} else {
					ToastUtils.showShort("QQ绑定成功");
				}
				// A response marked new also opens the profile-completion screen, flagged with
				// isMainExist so it knows a main screen already exists.
				if (response.isNew()) {
					Intent intent = new Intent(thisActivity, PerfectPersonInfoActivity.class);
					intent.putExtra("isMainExist", true);
					startActivity(intent);
				}
				onQqBindSuccess(nickName);
			}

			public void handleBindQqError(BindAccountResponse response) {
				if (response != null) {
					// Code 136 opens the conflict dialog, whose choices come back as
					// checkoutAccount or bindAccount. Code 32 retries as a login of type 2 using
					// the same QQ data, and the outcome arrives in loginResult. A null response is
					// ignored.
					if (response.getCode() == 136) {
						showAccountConflictDialog(response);
					} else if (response.getCode() == 32) {
						loginPresenter.authorizationLogin(2, unionId, openId, nickName, avatar, sex);
					} else {
						super.onFail(response);
					}
				}
			}
		});
	}

	/**
	 * Only a non-null response opens the dialog. This activity receives the dialog's
	 * checkoutAccount and bindAccount callbacks.
	 */
	private void showAccountConflictDialog(BindAccountResponse response) {
		if (response != null) {
			AccountBindHint1Dialog diaog = new AccountBindHint1Dialog(thisActivity);
			diaog.setBindCallback(this);
			diaog.setBindAccountData(response);
			diaog.show();
		}
	}

	private void onQqBindSuccess(String nickName) {
		// The user type written on a successful bind matches the value releaseUser sends for
		// unbinding the same platform: "3" for QQ, "2" for WeChat, "4" for Weibo.
		Utils.changeUserType(thisActivity, "3");
		SPConfig.editUserInfo(thisActivity, "qqName", nickName);
		infoChanged = true;
		// The flag and the name are set before refreshBindViews, because that method cannot show a
		// bound account with an empty name.
		qqBound = true;
		if (this.bindInfo != null) this.bindInfo.qqName = nickName;
		refreshBindViews();
		EventBus.getDefault().post(new EditUserInfoEvent());
	}

	private void bindWeibo(String unionId, String openId, String nickName, String avatar, String sex) {
		// Kept for the same merge case as qqName.
		wbName = nickName;
		ApiUtils.bindweibo(thisActivity, unionId, openId, Utils.encodeString(nickName), avatar, sex, new DefaultObserver(thisActivity) {
			@Override
			public void onFail(BaseResponse response) {
				handleBindWeiboError((BindAccountResponse) response);
			}

			@Override
			public void onSuccess(BaseResponse response) {
				onBindWeiboSuccess((BindAccountResponse) response);
			}

			public void onBindWeiboSuccess(BindAccountResponse response) {
				SPConfig.setIsLogin(thisActivity, true);
				if (!TextUtils.isEmpty(response.getVipMsg())) {
					ToastUtils.showCustomVipShort(response.getVipMsg());
					SPConfig.editUserInfo(thisActivity, "vipFlag", String.valueOf(response.userInfo.getVipFlag()));
					if (!TextUtil.isEmpty(response.userInfo.getVipExpireTime())) {
						SPConfig.editUserInfo(thisActivity, "vipExpireTime", response.userInfo.getVipExpireTime());
					}
					SPConfig.setVIPExpireByUserId(SPConfig.getUserInfo("userid"), false);
				} else {
					ToastUtils.showShort("微博绑定成功");
				}
				if (response.isNew()) {
					Intent intent = new Intent(thisActivity, PerfectPersonInfoActivity.class);
					intent.putExtra("isMainExist", true);
					startActivity(intent);
				}
				onWeiboBindSuccess(nickName);
			}

			public void handleBindWeiboError(BindAccountResponse response) {
				if (response != null) {
					if (response.getCode() == 136) {
						showAccountConflictDialog(response);
					} else if (response.getCode() == 30) {
						loginPresenter.authorizationLogin(3, unionId, openId, nickName, avatar, sex);
					} else {
						super.onFail(response);
					}
				}
			}
		});
	}

	private void onWeiboBindSuccess(String nickName) {
		Utils.changeUserType(thisActivity, "4");
		SPConfig.editUserInfo(thisActivity, "wbName", nickName);
		infoChanged = true;
		if (this.bindInfo != null) this.bindInfo.weiBoName = nickName;
		weiboBound = true;
		refreshBindViews();
		EventBus.getDefault().post(new EditUserInfoEvent());
	}

	private void startWxAuth() {
		// Without the WeChat app installed, no request is sent and only a toast is shown.
		if (!wxApi.isWXAppInstalled()) {
			ToastUtils.showShort("没有安装微信");
		} else {
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			// The state value is sent as is and not checked again in this class.
			req.state = "wechat_sdk_demo_test";
			wxApi.sendReq(req);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEventBus(LoginThirdEvent evnet) {
		// Only "weixin" events are handled; "qq" and "weibo" events are received and ignored.
		switch (evnet.getType()) {
			case "weixin":
				if (evnet.getMsg().equals("success")) {
					// The pending-retry case: the user type is "5" and the earlier bindwx failed
					// with code 28. The returned token is then used for a type 1 login, and the
					// flag is cleared so the next success binds again.
					if (isUserType5 && waitingWxBind) {
						loginPresenter.authorizationLogin(1, evnet.getToken(), "", "", "", "");
						waitingWxBind = false;
					} else {
						bindWx(evnet);
					}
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

	private void bindWx(LoginThirdEvent loginThirdEvent) {
		// The WeChat token from the event is sent as is. Success is handled in onBindWxSuccess,
		// and errors in handleBindWxError.
		ApiUtils.bindwx(thisActivity, loginThirdEvent.getToken(), new DefaultObserver(thisActivity) {
			@Override
			public void onFail(BaseResponse response) {
				handleBindWxError((BindAccountResponse) response);
			}

			@Override
			public void onSuccess(BaseResponse response) {
				onBindWxSuccess((BindAccountResponse) response);
			}

			public void onBindWxSuccess(BindAccountResponse response) {
				SPConfig.setIsLogin(thisActivity, true);
				// Unlike QQ and Weibo, WeChat updates the local bind state before the toast and
				// VIP handling, and takes the nickname from the response rather than from the
				// authorization data.
				onWxBindSuccess(response);
				if (!TextUtils.isEmpty(response.getVipMsg())) {
					ToastUtils.showCustomVipShort(response.getVipMsg());
					SPConfig.editUserInfo(thisActivity, "vipFlag", String.valueOf(response.userInfo.getVipFlag()));
					if (!TextUtil.isEmpty(response.userInfo.getVipExpireTime())) {
						SPConfig.editUserInfo(thisActivity, "vipExpireTime", response.userInfo.getVipExpireTime());
					}
					SPConfig.setVIPExpireByUserId(SPConfig.getUserInfo("userid"), false);
				} else {
					ToastUtils.showShort("微信绑定成功");
				}
				if (response.isNew()) {
					Intent intent = new Intent(thisActivity, PerfectPersonInfoActivity.class);
					intent.putExtra("isMainExist", true);
					startActivity(intent);
				}
			}

			public void handleBindWxError(BindAccountResponse response) {
				if (response != null) {
					if (response.getCode() == 136) {
						showAccountConflictDialog(response);
					} else if (response.getCode() == 28) {
						waitingWxBind = true;
						startWxAuth();
					} else {
						super.onFail(response);
					}
				}
			}

		});
	}

	private void onWxBindSuccess(BindAccountResponse response) {
		infoChanged = true;
		Utils.changeUserType(thisActivity, "2");
		// The WeChat name is read from the server's user info, because the WeChat SDK result
		// carries only a token.
		wxName = response.userInfo.getWxName();
		SPConfig.editUserInfo(thisActivity, "wxName", wxName);
		if (this.bindInfo != null) this.bindInfo.wxName = wxName;
		wxBound = true;
		refreshBindViews();
		EventBus.getDefault().post(new EditUserInfoEvent());
	}

	private void confirmUnbind(String unBindType) {
		// Only the confirm button triggers an unbind; cancel just closes the dialog.
		new PromptCenterDialog(thisActivity, "确定解除绑定？", "", "type_content_center", new Complete() {
			@Override
			public void confirm() {
				releaseUser(unBindType);
			}

			@Override
			public void cancel() {

			}
		}).show();
	}

	private void releaseUser(final String unBindType) {
		// Maps the unbind type to the request code: "qq" to "3", "weixin" to "2", "weibo" to "4".
		// Any other value is sent as "0".
		String releaseType = "0";
		if (unBindType.equals("qq"))
			releaseType = "3";
		else if (unBindType.equals("weixin"))
			releaseType = "2";
		else if (unBindType.equals("weibo"))
			releaseType = "4";
		// Only success is overridden, so a failed unbind leaves all state and views unchanged.
		ApiUtils.releaseuser(this, releaseType, new DefaultObserver(this) {
			@Override
			public void onSuccess(BaseResponse response) {
				onReleaseSuccess((PhoneCodeLoginResponse) response);
			}

			public void onReleaseSuccess(PhoneCodeLoginResponse response) {
				unBindComplete(unBindType);
			}
		});
	}

	/**
	 * Clears both the flag and the stored name. Clearing the name alone would not work, because
	 * refreshBindViews never turns a true flag back to false.
	 */
	public void unBindComplete(String type) {
		if (type.equals("qq")) {
			qqBound = false;
			if (this.bindInfo != null) this.bindInfo.qqName = "";
		} else if (type.equals("weixin")) {
			wxBound = false;
			if (this.bindInfo != null) this.bindInfo.wxName = "";
		} else if (type.equals("weibo")) {
			weiboBound = false;
			if (this.bindInfo != null) this.bindInfo.weiBoName = "";
		}
		refreshBindViews();
		EventBus.getDefault().post(new EditUserInfoEvent());
		ToastUtils.showShort(getString(R.string.toast_unbind_success));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Umeng needs this forwarded result to finish QQ and Weibo authorization, so the call
		// comes before the request-code checks.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 has three outcomes. Result 2 with bindResult true stores the new phone
		// and redraws. Result 3 opens the conflict dialog and keeps the phone for a later
		// bindAccount. Result 4 fetches the bind info again.
		if (requestCode == 2 && resultCode == 2 && data != null) {
			boolean success = data.getBooleanExtra("bindResult", false);
			if (success) {
				phone = data.getStringExtra("phone");
				infoChanged = true;
				// The phone number is written into bindInfo before refreshBindViews, which reads
				// phoneNo from it to display.
				if (this.bindInfo != null) this.bindInfo.phoneNo = phone;
				phoneBound = true;
				refreshBindViews();
				EventBus.getDefault().post(new EditUserInfoEvent());
			}
		}
		if (requestCode == 2 && resultCode == 3 && data != null) {
			BindAccountResponse response = (BindAccountResponse) data.getSerializableExtra("bindData");
			phone = data.getStringExtra("phone");
			showAccountConflictDialog(response);
		}
		if (requestCode == 2 && resultCode == 4 && data != null) {
			queryBindInfo();
			EventBus.getDefault().post(new EditUserInfoEvent());
		}
	}

	//返回键关闭页面并返回结果
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted, to return the isEdit result. The event is still passed
		// to the base class.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finishWithResult();
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("isEdit", infoChanged);
		// Result code 1 with an "isEdit" extra, so the caller can tell whether any binding
		// changed.
		setResult(1, intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Releases the Umeng resources held for this activity once it is destroyed.
		UMShareAPI.get(this).release();
	}

	@Override
	public void checkoutAccount() {
		// Chosen in the conflict dialog: opens the login screen, passing true and "setting".
		LoginActivity.startActivity(thisActivity, true, "setting");
	}

	@Override
	public void bindAccount(final String id, final String key, final String bindType) {
		// The merge answer from the conflict dialog. After the merge succeeds, bind info is
		// fetched again, and the user type and stored name are set from the dialog's bindType
		// label.
		ApiUtils.combineAccount(thisActivity, id, key, new DefaultObserver(thisActivity) {
			@Override
			public void onSuccess(BaseResponse response) {
				onCombineSuccess((BindAccountResponse) response);
			}

			public void onCombineSuccess(BindAccountResponse response) {
				queryBindInfo();
				EventBus.getDefault().post(new EditUserInfoEvent());
				switch (bindType) {
					case "QQ号":
						Utils.changeUserType(thisActivity, "3");
						if (!TextUtils.isEmpty(qqName)) {
							SPConfig.editUserInfo(thisActivity, "qqName", qqName);
						}
						break;
					case "微信":
						Utils.changeUserType(thisActivity, "2");
						if (!TextUtils.isEmpty(wxName)) {
							SPConfig.editUserInfo(thisActivity, "wxName", wxName);
						}
						break;
					case "手机号":
						Utils.changeUserType(thisActivity, "1");
						// The phone is stored even when empty, unlike the names, which are stored
						// only when non-empty. The phone was set by onActivityResult result 3.
						SPConfig.editUserInfo(thisActivity, "phoneNo", phone);
						break;
					case "微博":
						Utils.changeUserType(thisActivity, "4");
						if (!TextUtils.isEmpty(wbName)) {
							SPConfig.editUserInfo(thisActivity, "wbName", wbName);
						}
						break;
				}
			}

		});
	}

	@Override
	public void loginResult(int type, boolean success) {
		// The three login types share the same steps: fetch bind info again, record the login
		// event, mark the user logged in, and clear isUserType5 so later WeChat successes bind
		// normally. A failed login changes nothing.
		if (success) {
			CrashReport.setUserId(SPConfig.getUserInfo(thisActivity, "userid"));
			switch (type) {
				case 1: // 微信
					queryBindInfo();
					MKYDEventUtilsBySensor.tractUserLoginEvent(SPConfig.getUserInfo(thisActivity, "userid"), "0");
					SPConfig.setIsLogin(thisActivity, true);
					isUserType5 = false;
					EventBus.getDefault().post(new EditUserInfoEvent());
					break;
				case 2: // QQ
					queryBindInfo();
					MKYDEventUtilsBySensor.tractUserLoginEvent(SPConfig.getUserInfo(thisActivity, "userid"), "0");
					SPConfig.setIsLogin(thisActivity, true);
					isUserType5 = false;
					EventBus.getDefault().post(new EditUserInfoEvent());
					break;
				case 3: // 微博
					queryBindInfo();
					MKYDEventUtilsBySensor.tractUserLoginEvent(SPConfig.getUserInfo(thisActivity, "userid"), "0");
					SPConfig.setIsLogin(thisActivity, true);
					isUserType5 = false;
					EventBus.getDefault().post(new EditUserInfoEvent());
					break;
			}

		}
	}

    public void showChangePhoneKeyboard() {
        // A new dialog fragment is created on each open. Its listener is this activity, which
        // receives the new number in onBindChangeComplete.
        changePhoneDialog = CancelAccountDialogFragment.newInstance();
        changePhoneDialog.setOnBindChangeListener(this);
        changePhoneDialog.show(getSupportFragmentManager(), "changePhone");
    }
    public void dismissKeyBord() {
        // Does nothing until the dialog has been opened at least once.
        if(changePhoneDialog != null){
            changePhoneDialog.dismiss();
        }
    }
	@Override
	public void onBindChangeComplete(String phone) {
		ToastUtils.showShort(getString(R.string.toast_bind_change_phone_success));
		// A phone change stores the new number, sets user type "1", marks the info as changed and
		// redraws the phone row with the new number.
		Utils.changeUserType(getActivity(), "1");
		SPConfig.editUserInfo(getActivity(), "phoneNo", phone);
		this.phone = phone;
		infoChanged = true;
		if (this.bindInfo != null) this.bindInfo.phoneNo = this.phone;
		phoneBound = true;
		refreshBindViews();
		EventBus.getDefault().post(new EditUserInfoEvent());
	}

}
