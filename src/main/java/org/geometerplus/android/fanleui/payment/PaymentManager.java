/*
 * Builds three views inflated without a parent: a chapter payment panel, a chapter-load error
 * panel and a network error panel. It caches each one, sizes it by hand to the full display, and
 * turns raw tap coordinates on it into IPaymentCallback actions. The status passed to setStatus
 * decides which panel's taps are handled. getPaymentView must run before injectData has any
 * effect. injectData copies share id, ext1, the whole-book flag and the unlock-all flag out of the
 * Payment, and onSingleTapEvent reads those copies later. reset drops the payment and network
 * views so the next getter call inflates them again.
 */
package org.geometerplus.android.fanleui.payment;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.payment.Payment;
import com.dravitro.baselibrary.style.Style;
import com.dravitro.baselibrary.util.PreferencesUtil;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.widget.dialog.VipGiftPackageDialog;

import org.geometerplus.android.fanleui.constants.FBReaderConstants;
import org.geometerplus.android.fanleui.dialog.PaymentUnlockDialog;
import org.geometerplus.android.fanleui.utils.StringUtil;
import org.geometerplus.android.fbreader.FBReaderApplication;
import org.geometerplus.fbreader.fbreader.Status;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class PaymentManager implements IPaymentWrapper
{

    private static final String TAG = PaymentManager.class.getSimpleName();

    // 支付界面
    private LinearLayout mPayDomainLayout; // 支付区域
    private View mNetErrorView; // 网络错误视图

    /**
     * Unlike the payment and network views, reset never clears this one, so it is inflated at most
     * once per manager.
     */
    private View mChapterErrorView;

    private View mPaymentView; // 支付视图

    private TextView mPreviewText; // 试读文本

    private LinearLayout mUnlockLayout; // 分享解锁区域
    private TextView mBuyButton; // 立刻购买
    private TextView mShareButton; // 分享解锁
    private TextView mRemindText; // 提示文本
    private TextView mUnlockButton; // 进入解锁

    private TextView mPriceLabel;
    private TextView mPriceText; // 支付金额，价格
    private TextView mOriPriceText; // 支付金额，原价
    private TextView mBalanceText; // 支付金额，余额
    private TextView mBookBeanText; // 支付金额，书币
    private TextView mIncomeText; // 收益
    private CheckBox mAutoBuyCheckBox;

    private TextView mRefreshNetText;
    private TextView mRefreshChapterText;

    private TextView mChapterErrorHint;
    private TextView mNetErrorHint;

    /**
     * Chooses which panel onSingleTapEvent serves; it stays null until one of the setStatus
     * overloads runs.
     */
    private Status mStatus;
    private boolean mEnabled = true;

    private String mShareId;
    private String mExt1;
    /**
     * True when the last bound Payment was a whole-book purchase; it routes the buy tap to
     * onPaymentWholeBuy instead of onPaymentSingleBuy.
     */
    private boolean mWhole;
    /**
     * Shown as the chapter error hint for any error code other than 999.
     */
    private String mErrorMsg;
    private int mErrorCode;

    // 限时好礼
    private RelativeLayout mLimitLayout;
    private TextView mDiscountText;
    /**
     * Refreshed from preferences on every bind; decides whether a tap on the gift banner opens the
     * gift dialog or routes to the VIP page.
     */
    private boolean mNewUserDiscount;

    private boolean mShareEnabled = false;
    /**
     * Recreated together with mPaymentView, so it is non-null whenever the payment view exists.
     */
    private PaymentUnlockDialog mUnlockDialog;
    /**
     * Every tap action needs it; onSingleTapEvent ignores taps while it is null.
     */
    private IPaymentCallback mCallback;

    // 一键解锁全部章节
    private boolean mShowUnlockAll = false;

    @Override
    public View getPaymentView(Payment payment) {
        // Inflation happens only once until reset(). Later calls, including the unlock dialog,
        // rebind only through injectData.
        if (mPaymentView == null) {
            mPaymentView = LayoutInflater.from(FBReaderApplication.getContext()).inflate(R.layout.reader_pay_content_view_layout, null);

            // 试读文本
            mPayDomainLayout = (LinearLayout) mPaymentView.findViewById(R.id.ll_pay_domain);
            mPreviewText = (TextView) mPaymentView.findViewById(R.id.tv_preview_text);

            // 解锁区域
            mUnlockLayout = (LinearLayout) mPaymentView.findViewById(R.id.layout_pay_unlock);
            mBuyButton = (TextView) mPaymentView.findViewById(R.id.tv_pay_purchase);
            mShareButton = (TextView) mPaymentView.findViewById(R.id.tv_pay_share);
            mRemindText = (TextView) mPaymentView.findViewById(R.id.tv_pay_prompt);
            mUnlockButton = (TextView) mPaymentView.findViewById(R.id.tv_pay_unlock);

            // 金额区域
            mPriceLabel = (TextView) mPaymentView.findViewById(R.id.pay_tv_price_label);
            mPriceText = (TextView) mPaymentView.findViewById(R.id.pay_tv_price);
            mOriPriceText = (TextView) mPaymentView.findViewById(R.id.pay_tv_ori_price);
            mBalanceText = (TextView) mPaymentView.findViewById(R.id.tv_balance);
            mBookBeanText = (TextView) mPaymentView.findViewById(R.id.tv_book_bean);
            mIncomeText = (TextView) mPaymentView.findViewById(R.id.tv_income);

            // 自动购买
            mAutoBuyCheckBox = (CheckBox) mPaymentView.findViewById(R.id.cb_auto_buy);

            // 限时好礼
            mLimitLayout = (RelativeLayout) mPaymentView.findViewById(R.id.layout_pay_limit);
            mDiscountText = (TextView) mPaymentView.findViewById(R.id.tv_pay_discount);
            // The dialog gets the ZLApplication context rather than the FBReaderApplication
            // context used for inflation.
            mUnlockDialog = new PaymentUnlockDialog(getAppContext());
            mUnlockDialog.setData(payment);
            // This placeholder never lasts, because injectData below rebinds the price as soon as
            // mPaymentView is set.
            mPriceText.setText("0书豆");
        }

        // 数据绑定
        injectData(payment);

        // 布局全屏
        measureToScreen(mPaymentView);
        // The returned view has been measured and laid out at screen size, so its children's
        // coordinates are ready for hitTest.
        return mPaymentView;
    }

    @Override
    public View getChapterErrorView() {
        if (mChapterErrorView == null) {
            mChapterErrorView = LayoutInflater.from(FBReaderApplication.getContext()).inflate(R.layout.reader_chapter_load_error_view_layout, null);
            mRefreshChapterText = (TextView) mChapterErrorView.findViewById(R.id.tv_refresh_chapter_error);
            mChapterErrorHint = (TextView) mChapterErrorView.findViewById(R.id.tv_chapter_error_hint);
        }

        // Code 999 shows the refresh button and leaves the hint text as it already is. Any other
        // code hides the button and shows mErrorMsg, so setErrorCode and setErrorMsg must come
        // before this call. For example, code 404 with message "gone" gives a hidden refresh
        // button and the hint "gone".
        if (mErrorCode == 999) {
            mRefreshChapterText.setVisibility(View.VISIBLE);
        }else {
            mRefreshChapterText.setVisibility(View.GONE);
            mChapterErrorHint.setText(mErrorMsg);
        }
        Context context = FBReaderApplication.getContext();
        // Any style other than LIGHT gets the grey hint color.
        if (ThemeStyle.getStyle() == Style.LIGHT) {
            mChapterErrorHint.setTextColor(context.getResources().getColor(R.color.color_text2));
        } else {
            mChapterErrorHint.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        measureToScreen(mChapterErrorView);
        return mChapterErrorView;
    }

    @Override
    public View getNetErrorView() {
        if (mNetErrorView == null) {
            mNetErrorView = LayoutInflater.from(FBReaderApplication.getContext()).inflate(R.layout.reader_neterror_content_view_layout, null);
            mRefreshNetText = (TextView) mNetErrorView.findViewById(R.id.tv_refresh);
            mNetErrorHint = (TextView) mNetErrorView.findViewById(R.id.tv_net_error_hint);
        }
        Context context = FBReaderApplication.getContext();
        if (ThemeStyle.getStyle() == Style.LIGHT) {
            mNetErrorHint.setTextColor(context.getResources().getColor(R.color.color_text2));
        } else {
            mNetErrorHint.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        measureToScreen(mNetErrorView);
        return mNetErrorView;
    }

    @Override
    public void injectData(Payment payment) {
        // Returns silently when the view is not inflated yet, so data only reaches the screen once
        // getPaymentView has run.
        if (mPaymentView == null || payment == null) {
            return;
        }

        // Safe to dereference because the dialog is created in the same block that sets
        // mPaymentView.
        mUnlockDialog.setData(payment);
        // These copies outlive the Payment, and onSingleTapEvent reads them when dispatching
        // share, buy and unlock taps.
        mShareId = payment.shareid;
        mExt1 = payment.ext1;
        mShowUnlockAll = payment.showUnlockAll;
        mWhole = payment.isWhole();
        if (mWhole) {
            bindWholePayment(payment);
        } else {
            bindNormalPayment(payment);
        }

        // Overrides the label the bind methods just set. When the flag is false, the extra-driven
        // or default label stays.
        if (mShowUnlockAll) {
            mUnlockButton.setText("一键解锁全部章节");
        }
    }

    // 单章购买
    private void bindNormalPayment(Payment payment) {
        // Binds single-chapter pricing. The unlock area shows if the payment can unlock, is
        // share-only or jump-only, or offers unlock-all.
        Context context = FBReaderApplication.getContext();

        // 提示信息
        mRemindText.setText(payment.remindMsg);
        // 解锁区域
        mUnlockLayout.setVisibility((payment.canUnlock() || payment.onlyShare() || payment.onlyJump() ||
                payment.showUnlockAll) ? View.VISIBLE : View.GONE);
        // An empty or missing extra buttonName falls back to the default share-to-unlock label.
        mUnlockButton.setText(!TextUtil.isEmpty(payment.getExtra().buttonName) ?
                payment.getExtra().buttonName : "分享解锁章节");
        // 预览文本
        mPreviewText.setTextColor(ThemeStyle.getFontColor());
        mPreviewText.setText(StringUtil.replaceText(payment.previewText));

        // 支付金额
        mPriceLabel.setText(context.getString(R.string.reader_payment_label_price));
        mPriceText.setText((payment.chapterPrice) + "书豆");
        // 设置原价,并显示中划线
        mOriPriceText.setText(String.valueOf(payment.oriPrice) + " 书豆");
        // Strikes through the original price so it reads as the pre-discount amount next to the
        // chapter price.
        mOriPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        mBalanceText.setText("余额：" + payment.moka + "书币+" + payment.balance + "书豆");
        mBookBeanText.setText(payment.moka + "书币");
        // rmb is treated as hundredths, so 250 becomes 2.5 before formatDouble formats it.
        mIncomeText.setText(StringUtils.formatDouble(payment.rmb / 100d) + "元收入");

        // 显示限时好礼
        mNewUserDiscount = PreferencesUtil.getBoolean(PreferencesUtil.PrefKey.KEY_NEW_USER_DISCOUNT_BUY, false);
        // The gift banner and the remind text are exclusive. When the new-user preference is set,
        // the banner shows and the prompt hides; otherwise the reverse.
        if (mNewUserDiscount) {
            mDiscountText.setText("限时好礼·全站小说免费看");
            mLimitLayout.setVisibility(View.VISIBLE);
            mRemindText.setVisibility(View.GONE);
        } else {
            mLimitLayout.setVisibility(View.GONE);
            mRemindText.setVisibility(View.VISIBLE);
        }
        // 设置自动购买
        mAutoBuyCheckBox.setChecked(FBReaderConstants.isBuyAuto(context));
        // The struck-through original price only shows when it differs. For example, 30 and 30
        // hides it, while 20 against 30 shows a crossed-out 30.
        if (payment.chapterPrice == payment.oriPrice) {
            mOriPriceText.setVisibility(View.GONE);
        } else {
            mOriPriceText.setVisibility(View.VISIBLE);
        }

        // Theme colors are applied after every bind, so a style change takes effect on the next
        // injectData.
        applyTheme();
    }

    // 整本购买
    private void bindWholePayment(Payment payment) {
        // Binds whole-book pricing; the unlock area shows only for share-only payments.
        Context context = FBReaderApplication.getContext();

        // 隐藏自动购买
        mAutoBuyCheckBox.setVisibility(View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the space of the checkbox and original price, so the
        // layout does not shift between whole and single modes.
        mOriPriceText.setVisibility(View.INVISIBLE);
        // 提示信息
        mRemindText.setText(payment.remindMsg);
        // 解锁区域
        mUnlockLayout.setVisibility(payment.onlyShare() ? View.VISIBLE : View.GONE);
        mUnlockButton.setText(!TextUtil.isEmpty(payment.getExtra().buttonName) ?
                payment.getExtra().buttonName : "分享领福利");
        // 预览文本
        mPreviewText.setTextColor(ThemeStyle.getFontColor());
        mPreviewText.setText(StringUtil.replaceText(payment.previewText));

        // 支付金额
        mPriceLabel.setText(context.getString(R.string.reader_payment_label_whole_price));
        // Whole-book mode shows payment.price rather than chapterPrice.
        mPriceText.setText((payment.price) + "书豆");

        mBalanceText.setText("余额：" + payment.moka + "书币+" + payment.balance + "书豆");
        mBookBeanText.setText(payment.moka + "书币");
        // Whole-book mode always shows a fixed zero income, with no conversion from rmb.
        mIncomeText.setText("0" + "收入");

        // 显示限时好礼
        mNewUserDiscount = PreferencesUtil.getBoolean(PreferencesUtil.PrefKey.KEY_NEW_USER_DISCOUNT_BUY, false);
        if (mNewUserDiscount) {
            mDiscountText.setText("限时好礼·全站小说免费看");
            mLimitLayout.setVisibility(View.VISIBLE);
            mRemindText.setVisibility(View.GONE);
        } else {
            mLimitLayout.setVisibility(View.GONE);
            mRemindText.setVisibility(View.VISIBLE);
        }

        applyTheme();
    }

    /**
     * LIGHT gets the dark text and white button drawable; every other style gets grey text and the
     * black button drawable.
     */
    private void applyTheme() {
        Context context = FBReaderApplication.getContext();
        // 主题适配
        if (ThemeStyle.getStyle() == Style.LIGHT) {
            mPriceLabel.setTextColor(context.getResources().getColor(R.color.color_030303));
            mAutoBuyCheckBox.setTextColor(context.getResources().getColor(R.color.color_030303));

            mBuyButton.setBackgroundResource(R.drawable.shape_payment_buy_bg_normal_white);
            mBuyButton.setTextColor(context.getResources().getColor(R.color.color_payment_buy_btn_normal_white));
        } else {
            mPriceLabel.setTextColor(context.getResources().getColor(R.color.color_999999));
            mAutoBuyCheckBox.setTextColor(context.getResources().getColor(R.color.color_999999));

            mBuyButton.setBackgroundResource(R.drawable.shape_payment_buy_bg_normal_black);
            mBuyButton.setTextColor(context.getResources().getColor(R.color.color_payment_buy_btn_normal_black));
        }
    }

    /**
     * The view has no parent, so it is measured with EXACTLY specs at the display's pixel size and
     * laid out at origin 0,0. This gives child positions that hitTest can compare against screen
     * taps.
     */
    private void measureToScreen(View view) {
        WindowManager wm = (WindowManager) FBReaderApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * setStatus must be called first, because a switch on a null status throws
     * NullPointerException. Checks run in a fixed order and the first hit wins: buy, share,
     * auto-buy, gift banner, unlock. A true result means the tap was consumed.
     */
    @Override
    public boolean onSingleTapEvent(int mX, int mY) {
        switch (mStatus) {
            case PAYMENT: {
                if (mPaymentView != null && mCallback != null) {
                    // 立即购买
                    if (hitTest(mBuyButton, mX, mY, mPayDomainLayout.getHeight())) {
                        if (mWhole) {
                            mCallback.onPaymentWholeBuy();
                        } else {
                            mCallback.onPaymentSingleBuy();
                        }
                        return true;
                    }

                    // 分享解锁
                    if (hitTest(mShareButton, mX, mY, mPayDomainLayout.getHeight())) {
                        // While sharing is disabled, a hit on the share button is not consumed and
                        // falls through to the later checks.
                        if (mShareEnabled) {
                            mCallback.onPaymentShare(mShareId, mExt1);
                            return true;
                        }
                    }

                    // 设置自动购买
                    if (hitTest(mAutoBuyCheckBox, mX, mY, mPayDomainLayout.getHeight())) {
                        // Flips the stored auto-buy preference. reset then drops the cached
                        // payment view so the next getPaymentView re-inflates and rebinds it.
                        // Finally the host is asked to repaint.
                        FBReaderConstants.offonBuyAuto();
                        reset();
                        mCallback.onPaymentRepaint();
                        return true;
                    }

                    // 领取新用户福利
                    if (hitTest(mLimitLayout, mX, mY, mPayDomainLayout.getHeight())) {
                        // New users get the gift package dialog, whose success callback opens the
                        // book; everyone else is routed to the VIP activity.
                        if(mNewUserDiscount){
                            VipGiftPackageDialog vipGiftPackageDialog = new VipGiftPackageDialog(this.getAppContext(), null);
                            vipGiftPackageDialog.setVipBuySucessCallBack(new VipGiftPackageDialog.VipBuySucessCallBack() {
                                @Override
                                public void success() {
                                    mCallback.onPaymentOpenBook();
                                }
                            });
                            vipGiftPackageDialog.show();
                        } else {
                            ARouter.getInstance().build("/app/activity/OpenVipActivity").navigation();
                        }
                        return true;
                    }

                    // 进入解锁
                    if (hitTest(mUnlockButton, mX, mY, mPayDomainLayout.getHeight() + mUnlockLayout.getTop())) {
                        // 一键解锁全部章节
                        if (mShowUnlockAll) {
                            if (mCallback != null) {
                                mCallback.onPaymentUnlockAll();
                            }
                            return true;
                        }
                        // The report is sent before the unlock dialog opens.
                        mCallback.onPaymentReport();
                        mUnlockDialog.show();
                        return true;
                    }
                }
                break;
            }
            case CHAPTERERROR: {
                if (mChapterErrorView != null && mCallback != null) {
                    // 重新刷新
                    if (hitTest(mRefreshChapterText, mX, mY, 0)) {
                        mCallback.onPaymentRefresh();
                        return true;
                    }
                }
                break;
            }
            case NETERROR: {
                if (mNetErrorView != null && mCallback != null) {
                    // 重新刷新
                    if (hitTest(mRefreshNetText, mX, mY, 0)) {
                        mCallback.onPaymentRefresh();
                        return true;
                    }
                }
                break;

            }
            default:
                break;
        }

        // Returning false tells the caller the tap hit no active control, including in NORMAL
        // status.
        return false;
    }

    /**
     * Bounds are inclusive on both edges. For example, x 100 with width 200 accepts taps from 100
     * to 300. getX and getY include any translation on the view.
     */
    private boolean hitTest(View view, int mX, int mY, int offsetY) {
        float x = view.getX();
        float y = view.getY() + offsetY;
        return mX >= x && mX <= x + view.getWidth() && mY >= y && mY <= y + view.getHeight();
    }

    @Override
    public boolean canTouchEvent() {
        return isCanvasPanel();
    }

    @Override
    public boolean isCanvasPanel() {
        // Only these three statuses count as panels; NORMAL and any other value do not.
        return mStatus == Status.PAYMENT || mStatus == Status.NETERROR || mStatus == Status.CHAPTERERROR;
    }

    @Override
    public void setStatus(Status status) {
        this.mStatus = status;
    }

    @Override
    public void setStatus(boolean enableShare, Status mStatus) {
        this.mStatus = !enableShare ? Status.NORMAL : mStatus;
    }

    @Override
    public Status getStatus() {
        return this.mStatus;
    }

    /**
     * Used for dialogs, which get the ZLApplication context instead of the FBReaderApplication
     * context used for inflation.
     */
    private Context getAppContext() {
        return ZLApplication.Instance().getContext();
    }

    @Override
    public void setIPaymentCallback(IPaymentCallback ipc) {
        this.mCallback = ipc;
    }

    /**
     * Only the payment and network views are dropped. The chapter error view and the current
     * unlock dialog stay, and the next getPaymentView builds a new dialog.
     */
    @Override
    public void reset() {
        mPaymentView = null;
        mNetErrorView = null;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.mErrorMsg = errorMsg;
    }

    /**
     * getChapterErrorView reads this on its next call; 999 selects the refresh-button layout.
     */
    @Override
    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

}
