/*
 * Presents a VIP gift package offer with a discounted price, book count and optional countdown,
 * and lets the user buy it with WeChat Pay. The offer comes from the constructor or, when that is
 * null, from a server request, and showVipInfo renders whatever vipInfo holds. Buying asks the
 * server for an order, URL-decodes the returned charge info, parses it as JSON into a PayReq and
 * hands it to the WeChat SDK. The dialog stays registered on the default EventBus from
 * construction until dismiss. The result arrives as a WXPayEvent, which records the new VIP term
 * locally and closes the dialog.
 */
package com.dravitro.baselibrary.widget.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.event.EditUserInfoEvent;
import com.dravitro.baselibrary.event.WXPayEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.VipGiftPackageCountDownView;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.NewUserVipResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.WXPayResponse;

public class VipGiftPackageDialog extends BaseDialog implements View.OnClickListener, VipGiftPackageCountDownView.OnCountTimeListener {

    private TextView oldMoneyText;
    private TextView moneyText;
    private ImageView closeImage;
    private VipGiftPackageCountDownView countDownView;
    private TextView buyText;
    private TextView totalBooksText;
    private NewUserVipResponse vipInfo;
    private boolean paying;
    private VipBuySucessCallBack buySuccessCallBack;

    private IWXAPI wxApi;

    public VipGiftPackageDialog(Context context, NewUserVipResponse vipInfo) {
        super(context);
        setContentView(R.layout.layout_vip_gift_package_dialog);
        setGravity(Gravity.CENTER);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Rect parent = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(parent);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        // Registration happens here and is undone only in dismiss, so the dialog keeps receiving
        // pay events until it is dismissed.
        EventBus.getDefault().register(this);
        this.vipInfo = vipInfo;
        // The same WeChat app id creates the API and registers the app, and sendReq in launchWxPay
        // relies on that registration.
        wxApi = WXAPIFactory.createWXAPI(context, AppConstants.WeiXinAppId);
        wxApi.registerApp(AppConstants.WeiXinAppId);
        initViews();
    }

    private void initViews() {
        oldMoneyText = (TextView) findViewById(R.id.t_old_money);
        moneyText = (TextView) findViewById(R.id.t_money);
        closeImage = (ImageView) findViewById(R.id.img_close);
        countDownView = (VipGiftPackageCountDownView) findViewById(R.id.count_down);
        buyText = (TextView) findViewById(R.id.t_buy);
        totalBooksText = (TextView) findViewById(R.id.t_total_book);

        // Draws the original price with a strike-through line.
        oldMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        closeImage.setOnClickListener(this);
        buyText.setOnClickListener(this);
        if (vipInfo == null) {
            loadVipInfo(false);
        } else {
            showVipInfo();
        }
    }

    private void showVipInfo() {
        if (vipInfo != null) {
            // The countdown appears only for a positive leftSeconds; otherwise it is INVISIBLE and
            // still keeps its space in the layout.
            if (vipInfo.leftSeconds > 0) {
                countDownView.setEndTime(vipInfo.leftSeconds);
                countDownView.setTimeListener(this);
                countDownView.setVisibility(View.VISIBLE);
            } else {
                countDownView.setVisibility(View.INVISIBLE);
            }
            totalBooksText.setText(String.valueOf(vipInfo.totalBooks));
            // The price is in the smallest currency unit, so 1990 becomes 19.9 and 1500 becomes
            // 15.0, followed by the unit character. The amount is drawn at 40dp and the last
            // character, the unit, at 16dp.
            double money = (double) vipInfo.price;
            String moneySpannableStr = money / 100 + "元";
            SpannableString spannableString = new SpannableString(moneySpannableStr);
            spannableString.setSpan(new AbsoluteSizeSpan(40, true), 0, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyText.setText(spannableString);
        }
    }

    /**
     * Unregisters after the dialog closes, so every path through dismiss ends the subscription,
     * including the close image and the pay event.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            dismiss();
        } else if (v.getId() == R.id.t_buy) {
            // Rapid repeated taps are ignored, and the purchase also stops when
            // Utils.showLoginDialog returns false.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            if (!Utils.showLoginDialog(mContext)) {
                return;
            }
            paying = true;
            pay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(WXPayEvent event) {
        // Any WXPayEvent received while registered is treated as a successful purchase. The new
        // expiry time comes from TimeUtils.getString with now, a span of 30 and a one-day unit.
        // The vip flag is stored, and the per-user reminder flag read by VIPExpireDialog is
        // cleared so it can show for the new term. EditUserInfoEvent listeners and the buy
        // callback are notified before the dialog closes.
        long day = 30;
        String vipTime = TimeUtils.getString(TimeUtils.getNowMills(), day, 1000 * 60 * 60 * 24);
        SPConfig.editUserInfo(mContext, "vipFlag", "1");
        SPConfig.editUserInfo(mContext, "vipExpireTime", vipTime);
        SPConfig.setVIPExpireByUserId(SPConfig.getUserInfo("userid"), false);
        ToastUtils.showShort("支付成功");
        EventBus.getDefault().post(new EditUserInfoEvent());
        if (buySuccessCallBack != null) {
            buySuccessCallBack.success();
        }
        dismiss();
    }

    private void pay() {
        if (vipInfo != null) {
            // The raw integer price is sent as a string, not the divided display amount, with
            // wxapp as the channel; no request is made while vipInfo is null. mContext must be an
            // RxAppCompatActivity for this cast.
            ApiUtils.payforvip((RxAppCompatActivity) mContext, vipInfo.vipid, String.valueOf(vipInfo.price), "wxapp", null, null, null, null, new DefaultObserver(mContext) {
                @Override
                public void onSuccess(BaseResponse response) {
                    handlePayResponse((PayResponse) response);
                }

                public void handlePayResponse(PayResponse payResponse) {
                    try {
                        //url解码，转换回原来的数据类型
                        String str = URLDecoder.decode(payResponse.chargeinfo, "UTF-8");
                        launchWxPay(str);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Clears the in-progress flag that onClick set once the order request
                    // completes.
                    paying = false;
                }
            });
        }
    }

    private void launchWxPay(String chargeinfo) {
        Gson gson = new Gson();
        // Copies the server's signed fields one-to-one into the WeChat PayReq. If sendReq returns
        // false, WeChat Pay could not be opened, so the user gets a toast and no pay event
        // follows.
        WXPayResponse wx = gson.fromJson(chargeinfo, WXPayResponse.class);
        PayReq req = new PayReq();
        req.appId = wx.appid;
        req.partnerId = wx.partnerid;
        req.prepayId = wx.prepayid;
        req.nonceStr = wx.noncestr;
        req.timeStamp = wx.timestamp;
        req.packageValue = wx.packageX;
        req.sign = wx.sign;
        req.extData = "app data";

        boolean result = wxApi.sendReq(req);
        if (!result) {
            ToastUtils.showShort("打开微信支付失败!");
        }
    }

    @Override
    public void finish() {
        loadVipInfo(false);
    }

    private void loadVipInfo(boolean newUser) {
        ApiUtils.querynewuservip((RxAppCompatActivity) mContext, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleVipInfo((NewUserVipResponse) response);
            }

            public void handleVipInfo(NewUserVipResponse newUserVipResponse) {
                // A null response leaves the current offer and views untouched.
                if (newUserVipResponse != null) {
                    vipInfo = newUserVipResponse;
                    showVipInfo();
                }
            }
        });
    }

    /**
     * Optional; when set, it is told about a successful purchase just before the dialog dismisses.
     */
    public void setVipBuySucessCallBack(VipBuySucessCallBack vipBuySucessCallBack) {
        buySuccessCallBack = vipBuySucessCallBack;
    }

    public interface VipBuySucessCallBack {
        void success();
    }
}
