/*
 * Shows one coin-shop item passed in the launching intent and lets the user exchange coins for it.
 * initUI reads the item, coin balance and club id from the intent, then bindShopItem fills the
 * views and updateExchangeState sets the button and sold count. A button click passes login, type,
 * flag and balance checks before showExchangeDialog, whose callback calls exchangeCoins. The
 * server reply goes to handleExchangeResult, which lowers the balance, reacts by result type and
 * refreshes the sold state. A successful exchange sets exchanged, so onDestroy posts
 * FreshStoreEvent on EventBus.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.qmui.layout.QMUIFrameLayout;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.mine.FreshStoreEvent;
import com.telvavex.mkyd.util.DialogCommonUtils;

import org.geometerplus.android.fanleui.utils.DialogCommonCallBack;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BeansShopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ExchangeResultResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

/**
 * Registered with ARouter under this path; callers must put the "data", "totalCoin" and "clubId"
 * extras that initUI reads.
 */
@Route(path = "/app/activity/beansShopDetail")
public class BeanShopDetailActivity extends BaseActivity {

    /**
     * Item read from the "data" extra in initUI. The screen finishes right away when it is
     * missing, so later methods can use it without a null check.
     */
    private BeansShopResponse.GroupBean.ChildBean shopItem;

    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    /**
     * 自定义圆角阴影布局
     */
    @BindView(R.id.shadow)
    QMUIFrameLayout shadow;
    @BindView(R.id.img_covering)
    BookImageView img_covering;
    @BindView(R.id.frame_container)
    FrameLayout frame_container;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvCoins)
    BoldTypeFaceNumberTextView tvCoins;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvOriPrice)
    TextView tvOriPrice;
    @BindView(R.id.tvSaleNum)
    TextView tvSaleNum;
    @BindView(R.id.tvName)
    CenterOverStrikingTextView tvName;
    @BindView(R.id.tvExchangeTime)
    TextView tvExchangeTime;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvPayCoins)
    BoldTypeFaceNumberTextView tvPayCoins;
    @BindView(R.id.TVExchange)
    TextView TVExchange;

    /**
     * Coin balance from the "totalCoin" extra, 0 when absent. The click handler compares it with
     * the item price, and each successful exchange lowers it by the coin amount in the response.
     */
    private long totalCoin;
    /**
     * Club id from the intent. It is only passed on to the exchange request.
     */
    private String clubId;
    /**
     * Becomes true after any successful exchange. onDestroy reads it to decide whether to post the
     * store refresh event.
     */
    private boolean exchanged;

    @Override
    protected Activity getActivity() {
        return thisActivity;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bean_shop_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initTitleBar();
        shopItem = (BeansShopResponse.GroupBean.ChildBean) getIntent().getSerializableExtra("data");
        totalCoin = getIntent().getLongExtra("totalCoin", 0);
        clubId = getIntent().getStringExtra("clubId");
        // Without an item there is nothing to show. The return stops bindShopItem from
        // dereferencing the null shopItem. The title bar is already set up at this point.
        if (null == shopItem) {
            ToastUtils.showShort("网络异常");
            finish();
            return;
        }
        bindShopItem();
    }

    private void bindShopItem() {
        // The cover area spans the screen width, with its height scaled by 245/375 and truncated.
        // A 1080 px screen gives 1080*245/375 = 705 px.
        int imageW = ScreenUtils.getScreenWidth();
        int imageH = imageW * 245 / 375;
        // The cast assumes frame_container's parent is a LinearLayout. The params are edited in
        // place before the first layout pass.
        LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) frame_container.getLayoutParams();
        frameParams.height = imageH;
        frameParams.width = imageW;
        // Type 1 shows its cover inside the shadowed BookImageView. Every other type uses the
        // plain ivCover, and only one of the two views is left visible.
        if (shopItem.getType() == 1) {
            //实体书
            shadow.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.GONE);
            GlideImageLoader.display(shopItem.getCoverImg(), img_covering);
        } else {
            //非实体物品
            GlideImageLoader.display(shopItem.getCoverImg(), ivCover);
            shadow.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
        }
        tvCoins.setText(String.valueOf(shopItem.getCoin()));
        tvLabel.setText(shopItem.getGoodsLabel());
        // The label and the original price are each hidden when their text is empty, so no bare
        // prefix shows.
        tvLabel.setVisibility(TextUtil.isEmpty(shopItem.getGoodsLabel()) ? View.GONE : View.VISIBLE);
        tvOriPrice.setText(String.format("原价%s", shopItem.getOriginalPrice()));
        tvOriPrice.setVisibility(TextUtil.isEmpty(shopItem.getOriginalPrice()) ? View.GONE : View.VISIBLE);
        tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvName.setText(shopItem.getGoodsName());
        tvDesc.setText(shopItem.getBrief());

        // A date range is shown only when both the begin and end times are present. If either is
        // empty, the no-limit text is shown instead.
        if (!TextUtil.isEmpty(shopItem.getBeginTime()) && !TextUtil.isEmpty(shopItem.getEndTime())) {
            tvExchangeTime.setText(String.format("兑换时间: %1$s-%2$s", TimeUtil.getyMd3(TimeUtil.dateToMin(shopItem.getBeginTime())), TimeUtil.getyMd3(TimeUtil.dateToMin(shopItem.getEndTime()))));
        } else {
            tvExchangeTime.setText(String.format("兑换时间: %s", "无时间限制"));
        }
        tvPayCoins.setText(String.valueOf(shopItem.getCoin()));
        TVExchange.setText(shopItem.getButtonName());
        // The initial button state and sold count come from the item. After an exchange, the
        // values in the server response replace them.
        updateExchangeState(shopItem.isExchangeFlag(), shopItem.getExchangeCount());
    }

    /**
     * The bounds 2 and length-1 skip the two-character prefix and the one-character suffix, so
     * only the number is coloured. For a count of 12 the text has 5 characters and the bounds are
     * 2 and 4.
     */
    private void updateExchangeState(boolean exchangeEnable, int exchangeCount) {
        TVExchange.setEnabled(exchangeEnable);
        String sale = String.format("已售%s份", exchangeCount);
        tvSaleNum.setText(StringUtils.getColorSpanString(sale, 2, sale.length() - 1, ContextCompat.getColor(this, R.color.color_main_tone)));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initTitleBar() {
        title_bar.setTitle("商品详情");
        title_bar.setTitleSize(18);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick(R.id.TVExchange)
    public void onViewClicked() {
        // Every action below, including the type 8 jump, runs only when Utils.showLoginDialog
        // returns true.
        if (Utils.showLoginDialog(thisActivity)) {
            if (shopItem.getType() == 8) {
                //自跳转 展示按钮 不判断兑换数量
                dispatchScheme(shopItem.getAppScheme());
                return;
            }
            // When the item's flag is false the click does nothing. updateExchangeState also
            // disables the button in that state.
            if (shopItem.isExchangeFlag()) {
                //可以进行兑换
                if (totalCoin < shopItem.getCoin()) {
                    ToastUtils.showShort("书豆不足");
                } else {

                    //跳弹窗
                    if (5 == shopItem.getType()) {
                        showExchangeDialog(shopItem.getCoin(), shopItem.getGoodsId(), shopItem.getCoverImg(), shopItem.getGoodsName(), true, false);
                    } else {
                        showExchangeDialog(shopItem.getCoin(), shopItem.getGoodsId(), shopItem.getCoverImg(), shopItem.getGoodsName(), false, shopItem.getType() == 1);
                    }
                }
            }
        }
    }

    /**
     * The dialog shows the price as its content. When the user confirms, the callback's string id
     * is used as the address id for the request, while clubId is read from the field at that
     * moment.
     */
    private void showExchangeDialog(long price, final String goodId, String coverImg, String itemName, boolean showAddress, boolean isMaterial) {

        new DialogCommonUtils.Builder(thisActivity)
                .setWidth(10)
                .setContent(String.valueOf(price))
                .setCallBackString(new DialogCommonCallBack.callBackString() {
                    @Override
                    public void callStr(String id) {
                        exchangeCoins(clubId, goodId, id);
                    }
                })
                .createExchangeAddressDialog(coverImg, itemName, showAddress, "书豆", isMaterial);
    }

    private void exchangeCoins(String clubId, String goodId, String addressId) {
        ApiUtils.coinToReward(thisActivity, clubId, goodId, addressId, new DefaultObserver(thisActivity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                // Both callbacks cast the response to ExchangeResultResponse. A null response
                // passes the cast, and handleFailure then shows nothing.
                handleFailure((ExchangeResultResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((ExchangeResultResponse) baseResponse);
            }

            public void handleSuccess(ExchangeResultResponse response) {
                handleExchangeResult(true, response);
            }

            public void handleFailure(ExchangeResultResponse response) {
                if (null != response) {
                    // Two status codes get their own toasts. Any other failure code falls through
                    // to the generic failure toast in handleExchangeResult.
                    if (response.getCode() == DefaultObserver.StatusCode.INTRGRAL_NOT_ENOUGH.getCode()) {
                        ToastUtils.showShort("积分不足");
                    } else if (response.getCode() == DefaultObserver.StatusCode.NUM_NOT_ENOUGH.getCode()) {
                        ToastUtils.showShort("商品已达到兑换上限");
                    } else {
                        handleExchangeResult(false, null);
                    }
                }
            }
        });
    }

    private void handleExchangeResult(boolean success, final ExchangeResultResponse response) {
        if (success) {
            // This is set before the type handling, so onDestroy posts the refresh event for any
            // success.
            exchanged = true;
            // The amount subtracted is the coin value in the server reply, not the item price.
            totalCoin -= response.getCoin();
            if (null != response) {
                // The result type picks the follow-up. Type 6 shows a code dialog, 7 opens the
                // returned scheme if one is present, 5 shows a shipping toast, 9 shows the VIP
                // dialog, and all others show a plain success toast.
                if (response.getType() == 6) {
                    //卡密
                    ToastUtils.showShort("兑换成功");
                    String msg = String.format("兑换码%s已复制到粘贴板\n请前往领取", response.getRedeemCode());
                    SpannableString spContent = new SpannableString(msg);
                    // The span starts at 3, the length of the text before %s, and ends after the
                    // code. For a 6-character code it covers characters 3 to 9.
                    spContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FC980C")), 3, 3 + response.getRedeemCode().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    new DialogCommonUtils.Builder(thisActivity)
                            .setWidth(10)
                            .setContentMid(spContent)
                            .setLeftClickistener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String scheme = response.getAppScheme();
                                    //跳转 next节点
                                    dispatchScheme(scheme);
                                }
                            }).createExchangeAddressSuccessDialog();
                    // The code is copied after the dialog is built, which matches the dialog text
                    // saying it is already on the clipboard.
                    Utils.copyToClipboard(thisActivity, response.getRedeemCode(), false);
                } else if (response.getType() == 7) {
                    //链接跳转
                    ToastUtils.showShort("兑换成功");
                    if (!TextUtil.isEmpty(response.getAppScheme())) {
                        dispatchScheme(response.getAppScheme());
                    }
                } else if (response.getType() == 5) {
                    ToastUtils.showShort("兑换成功，将会在15日之内发货");
                } else if (response.getType() == 9) {
                    //VIP
                    showExchangeVipDialog(thisActivity);
                } else {
                    ToastUtils.showShort("兑换成功");
                }

                //更新兑换结果
                updateExchangeState(response.isExchangeFlag(), response.getExchangeCount());
            }
        } else {
            ToastUtils.showShort("兑换失败，请稍后再试");
        }
    }


    /**
     * Confirm opens the VIP page through ARouter, and cancel only closes the dialog.
     */
    public void showExchangeVipDialog(Context context) {
        PromptCenterDialog dialog = new PromptCenterDialog(context, "兑换成功", "体验VIP已兑换成功", true, "type_content_center",
                true, "查看VIP特权", "好的", new Complete() {
            @Override
            public void confirm() {
                openVipPage();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    private void openVipPage() {
        ARouter.getInstance().build("/app/activity/OpenVipActivity").navigation();
    }

    /**
     * The scheme string is JSON. Gson parses it into a GetUiBean, and IntentUtil routes the user
     * from that bean.
     */
    private void dispatchScheme(String scheme) {
        GetUiBean uiBean = new Gson().fromJson(scheme, GetUiBean.class);
        IntentUtil.dispatchGTIntent(thisActivity, uiBean);
    }

    @Override
    protected void onDestroy() {
        // The refresh event is posted only after at least one successful exchange, and before
        // super.onDestroy runs.
        if (exchanged) {
            EventBus.getDefault().post(new FreshStoreEvent());
        }
        super.onDestroy();
    }
}
