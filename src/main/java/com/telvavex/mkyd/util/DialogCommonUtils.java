/*
 * Builds and shows the app's modal dialogs. A caller makes a Builder with an Activity context,
 * sets texts, listeners and sizing through chained setters, and then calls one create method. Each
 * create method inflates a layout, binds its views and click handlers, shows the dialog, and then
 * sizes its window through applyWindowLayout using the shared width, heightRatio and bottomGravity
 * fields. Only the most recently created dialog is kept, and dismiss and isshow act on it. The
 * exchange dialogs check a numeric input as it is typed, clamp it to an available amount, preview
 * a converted value and pass the final number to an IExchangeCoffee callback.
 */
package com.telvavex.mkyd.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.util.CountDownUtils;
import com.dravitro.baselibrary.util.EditTextTools;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.InterceptListview;
import com.dravitro.baselibrary.widget.LotteryData;
import com.dravitro.baselibrary.widget.MyListView;
import com.dravitro.baselibrary.widget.qmui.layout.QMUIFrameLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.view.IExchangeCoffee;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.geometerplus.android.fanleui.utils.DialogCommonCallBack;

import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 通用Dialog
 */

public class DialogCommonUtils {

    /**
     * Setters only store a value and return this, so they can be chained in any order. Text values
     * are copied into views when a create method runs, so they must be set before that call.
     * Listener fields are read when a button is tapped, so replacing a listener after create still
     * changes what later clicks do.
     */
    public static class Builder {
        /**
         * Holds only the dialog from the latest create call. Each create overwrites it, so dismiss
         * and isshow act on that dialog alone, and an earlier dialog can no longer be closed
         * through this builder.
         */
        private Dialog dialog;
        /**
         * Inflates every layout and is cast to Activity in applyWindowLayout to read the display
         * width. It must therefore be an Activity, or each create method throws ClassCastException
         * right after show.
         */
        private Context context;
        private String content;
        private String title;
        private String btnText;
        private String callTest;
        /**
         * Window width in tenths of the display width. The default 9 gives nine tenths, for
         * example 972 px on a 1080 px display.
         */
        private int width = 9;
        private View.OnClickListener leftClickListener;
        private View.OnClickListener rightClickListener;
        private CharSequence midContent;
        private int viewVisible;
        private boolean bottomGravity = false;
        private DialogInterface.OnDismissListener dismissListener;
        /**
         * Zero keeps the window's own height. Any other value is multiplied by the display width,
         * not the display height, in applyWindowLayout.
         */
        private float heightRatio;
        private IExchangeCoffee exchangeCoffeeCallback;
        private int midDraw;
        private DialogCommonCallBack.callBackString stringCallback;
        private View.OnClickListener closeClickListener;
        /**
         * Assigned only by createRewardDialog when a countdown is needed, and cancelled by that
         * dialog's dismiss listener. The field keeps the last timer across later create calls.
         */
        CountDownUtils countDownTimer;
        private int photoIndex;

        /**
         * No dialog exists until a create method runs, so until then dismiss does nothing and
         * isshow returns false.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public int getPhotoIndex() {
            return photoIndex;
        }

        /**
         * Read only by create, which puts it in the title view.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Receives the parsed amount from createExchangeCoffee, createExchangeCoffeeByRMB and
         * createExchangeMoneyDialog. All three call it without a null check, so it must be set
         * before their exchange button is tapped.
         */
        public Builder setExchangeCoffee(IExchangeCoffee iExchangeCoffee) {
            this.exchangeCoffeeCallback = iExchangeCoffee;
            return this;
        }

        /**
         * When true, applyWindowLayout pins the window to the bottom edge. When false, the
         * platform's default placement is kept.
         */
        public Builder setBottomGravty(boolean mGravity) {
            this.bottomGravity = mGravity;
            return this;
        }

        /**
         * Read only by createExchangeAddressDialog, which shows it in the integral text view when
         * it is not empty.
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * createExchangeAddressDialog's confirm button passes it the trimmed address text, or an
         * empty string when no address is needed.
         */
        public Builder setCallBackString(DialogCommonCallBack.callBackString callBack) {
            this.stringCallback = callBack;
            return this;
        }

        /**
         * Shown by createExchangeAddressSuccessDialog only when not empty; otherwise the layout's
         * own text stays.
         */
        public Builder setContentMid(CharSequence content) {
            this.midContent = content;
            return this;
        }

        /**
         * Becomes the cancel button's text in create.
         */
        public Builder setBtnStr(String btnText) {
            this.btnText = btnText;
            return this;
        }

        /**
         * Becomes the confirm button's text in create.
         */
        public Builder setCallTest(String callTest) {
            this.callTest = callTest;
            return this;
        }

        public Builder setViewVisible(int viewVisible) {
            this.viewVisible = viewVisible;
            return this;
        }

        public Builder setMidDraw(int midDraw) {
            this.midDraw = midDraw;
            return this;
        }

        /**
         * A ratio, not pixels: 0.8 on a 1080 px wide display gives a window (int)(1080 * 0.8) =
         * 864 px tall.
         */
        public Builder setHeightRadio(float radio) {
            this.heightRatio = radio;
            return this;
        }

        /**
         * Counted in tenths, because applyWindowLayout divides the display width by 10 before
         * multiplying. setWidth(10) gives about the full width, and 12 on a 1080 px display gives
         * 1296 px.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * The single-action buttons of the discuss-order (publish time), exchange, retrate,
         * today-recommend and desk-invite dialogs call this without a null check, so it must be
         * set for those. The reward, reward-result and address-success dialogs check it first.
         */
        public Builder setLeftClickistener(View.OnClickListener listener) {
            this.leftClickListener = listener;
            return this;
        }

        public Builder setCloseClickistener(View.OnClickListener listener) {
            this.closeClickListener = listener;
            return this;
        }

        /**
         * Forwarded by the confirm buttons of create, create2, createDiscussOrder (reply time),
         * createChallengeEnterDialog and createDynamicPublishLimitDialog. The first three call it
         * without a null check.
         */
        public Builder setRightClickistener(View.OnClickListener listener) {
            this.rightClickListener = listener;
            return this;
        }

        /**
         * Installed only by createDiscussOrder and createRewardResultDialog. createRewardDialog
         * sets its own dismiss listener instead.
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismiss){
            this.dismissListener=dismiss;
            return this;
        }

        /**
         * The body comes from the argument rather than the content field, while title, btnText and
         * callTest fill the title and both buttons. Cancel only closes; confirm closes first and
         * then forwards the click to rightClickListener.
         */
        public void create(CharSequence contentText) {
            dialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_tips, null);
            // Must run before setContentView, because Android accepts window features only before
            // content is added. Each create method keeps this order.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            TextView title_sex = view.findViewById(R.id.title_sex);
            TextView tvContent = view.findViewById(R.id.tv_content);
            TextView cancel = view.findViewById(R.id.cancel);
            TextView sure = view.findViewById(R.id.sure);
            title_sex.setText(title);
            tvContent.setText(contentText);
            cancel.setText(btnText);
            sure.setText(callTest);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    rightClickListener.onClick(view);
                }
            });
            // Touching outside cancels the dialog; every create method turns this on.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            // In every create method, show comes before applyWindowLayout, so the size and gravity
            // are applied to the window that is already displayed.
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }

        /**
         * Same two-button flow as create, but the layout has no title, and the button texts stay
         * as the layout defines them.
         */
        public void create2(CharSequence contentText) {
            dialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_tips2, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            TextView tvContent = view.findViewById(R.id.tv_content);
            TextView cancel = view.findViewById(R.id.cancel);
            TextView sure = view.findViewById(R.id.sure);
            tvContent.setText(contentText);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    rightClickListener.onClick(view);
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }

        /**
         * Offers three choices: publish time forwards to leftClickListener, reply time forwards to
         * rightClickListener, and cancel only closes. Each choice dismisses the dialog first.
         */
        public void createDiscussOrder(){
            dialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_discuss_order, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            TextView mTvReTime = view.findViewById(R.id.tv_reply_time);
            TextView mTvPublishTime = view.findViewById(R.id.tv_publish_time);
            TextView mTvCancel = view.findViewById(R.id.tv_cancel);
            mTvPublishTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    leftClickListener.onClick(v);
                }
            });
            mTvReTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    rightClickListener.onClick(v);
                }
            });
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            // The caller's listener runs for the buttons, back and outside taps alike, since every
            // one of these paths ends in dismissing the dialog.
            dialog.setOnDismissListener(dismissListener);
            dialog.setContentView(view);
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);

        }

        /**
         * 兑换界面
         */
        public void createExchangeCoffee(final long needNum) {
            // needNum is the available whole-number balance. The input is limited to it, and the
            // preview shows the entered amount times 100.
            dialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_coffee_bean, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final TextView tv_content = view.findViewById(R.id.tv_content);
            final TextView tv_usage_moka = view.findViewById(R.id.tv_usage_moka);
            TextView tvTips = view.findViewById(R.id.tvTips);
            final EditText et_num = view.findViewById(R.id.et_num);
            Button btn_exchange = view.findViewById(R.id.btn_exchange);
            Button btnCancel = view.findViewById(R.id.btnCancel);
            tv_usage_moka.setText("可用" + needNum + "书币");
            tvTips.setText("书币");
            btn_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty input or a lone "0" is ignored, and the dialog stays open. Otherwise
                    // commas are removed before parsing, the dialog closes, the amount goes to
                    // exchangeCoffeeCallback, and then leftClickListener is called, so both must
                    // be set.
                    if (et_num.getText().toString().length() == 0 || et_num.getText().toString().trim().equals("0")) {
                        return;
                    }
                    dismiss();
                    exchangeCoffeeCallback.exchangeNum(Long.parseLong(et_num.getText().toString().replace(",", "")));
                    leftClickListener.onClick(view);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // Puts the cursor after the first character. setSelection throws
            // IndexOutOfBoundsException if the field starts empty, so the layout's initial text
            // needs at least one character.
            et_num.setSelection(1);

            new EditTextTools(et_num, 8, 0)
                    .setOnBeforeAfterChangedListener(new EditTextTools.OnBeforeAfterChangedListener() {
                        @Override
                        public void onBeforeAfterChanged(String str) {
                            // Runs after each edit to normalize the field. It drops a leading zero
                            // ("05" becomes "5"), colors a lone "0" differently from other values,
                            // replaces values above needNum, and otherwise previews the value
                            // times 100. For example, 25 previews as 2500 formatted by
                            // formatNumEachThreeWithPoint.
                            if (str.length() > 0) {

                                if (str.length() > 1 && str.toString().startsWith("0")) {
                                    et_num.setText(str.toString().substring(1));
                                } else {
                                    if (str.length() == 1 && str.toString().equals("0")) {
                                        et_num.setTextColor(Color.parseColor("#59000000"));
                                    } else {
                                        et_num.setTextColor(Color.parseColor("#ff000000"));
                                    }
                                    // Clamping example: with needNum 30 and input 45, the field is
                                    // rewritten to "30", and the preview is not updated in this
                                    // pass.
                                    if (Long.parseLong(str.toString().replace(",", "")) > needNum) {
                                        et_num.setText(needNum + "");
                                    } else {
                                        tv_content.setText(StringUtils.formatNumEachThreeWithPoint(Long.parseLong(str.toString().replace(",", "")) * 100));
                                    }
                                }
                            } else {
                                // A cleared field is refilled with "0" and the preview is reset,
                                // so this listener never leaves the field empty.
                                tv_content.setText("0");
                                et_num.setText("0");
                            }
                        }
                    });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }

        /**
         * 兑换传递需要的数字为分单位
         */
        public void createExchangeCoffeeByRMB(final long needNum) {
            // needNum arrives in cents. The available line shows it in yuan, so 1250 appears as
            // formatDouble(1250 / 100.0), that is 12.5.
            dialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_coffee_bean2, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final TextView tv_content = view.findViewById(R.id.tv_content);
            final TextView tv_usage_moka = view.findViewById(R.id.tv_usage_moka);
            TextView tvTips = view.findViewById(R.id.tvTips);
            final EditText et_num = view.findViewById(R.id.et_num);

            // setFilters replaces any filters declared in the layout, so MoneyValueFilter is the
            // only one applied.
            et_num.setFilters(new InputFilter[]{new MoneyValueFilter()});
            Button btn_exchange = view.findViewById(R.id.btn_exchange);
            tv_usage_moka.setText("可用" + StringUtils.formatDouble(needNum / 100.0) + "元");
            tvTips.setText("元");
            btn_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (et_num.getText().toString().length() == 0 || et_num.getText().toString().trim().equals("0")) {
                        return;
                    }
                    dismiss();
                    // The yuan amount is turned back into cents before reaching the callback:
                    // "12.5" becomes 1250.0, which formatWithNoPoint converts into the value
                    // passed on. leftClickListener is called afterwards.
                    exchangeCoffeeCallback.exchangeNum(StringUtils.formatWithNoPoint(100 * Double.parseDouble(et_num.getText().toString().replace(",", ""))));
                    leftClickListener.onClick(view);
                }
            });
            et_num.setSelection(1);

            new EditTextTools(et_num, 8, 2)
                    .setOnBeforeAfterChangedListener(new EditTextTools.OnBeforeAfterChangedListener() {
                        @Override
                        public void onBeforeAfterChanged(String str) {
                            if (str.length() > 0) {

                                // A leading zero is dropped unless a decimal point follows it, so
                                // "05" becomes "5" while "0.5" is kept.
                                if (str.length() > 1 && str.toString().startsWith("0") && !str.substring(1).startsWith(".")) {
                                    et_num.setText(str.toString().substring(1));
                                } else {

                                    et_num.setTextColor(Color.parseColor("#ff000000"));
                                    // The comparison is done in cents. With needNum 1250, input
                                    // "13" gives 1300 > 1250, so the field is reset to the
                                    // formatted 12.5. Otherwise the preview shows the value times
                                    // 100 through formatNumEachThreeWithPoint2.
                                    if ((long) (Double.parseDouble(str.toString().replace(",", "")) * 100) > needNum) {
                                        et_num.setText(StringUtils.formatDouble(needNum / 100.0));
                                    } else {
                                        tv_content.setText(StringUtils.formatNumEachThreeWithPoint2(Double.parseDouble(str.toString().replace(",", "")) * 100));
                                    }
                                }
                            } else {
                                // Unlike the whole-number dialogs, a cleared field is left empty
                                // here, and only the preview is reset.
                                tv_content.setText("0");
                            }
                        }
                    });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }

        /**
         * One-button dialog: the button closes it and forwards the click to leftClickListener.
         */
        public void createRetrateDialog() {
            dialog = new Dialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_pocket, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final Button btn_exchange = (Button) layout.findViewById(R.id.btn_exchange);
            btn_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    leftClickListener.onClick(view);
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            //设置dialog的填充
            dialog.setContentView(layout);

            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }

        /***
         * 创建今日推荐界面
         */
        public void createTodayRecomDialog(Context mContext, BaseQuickAdapter adapter) {
            // Uses the same layout as createRetrateDialog and also fills its recyclerView with the
            // given adapter as a vertical list. mContext builds the layout manager, while the
            // builder's context builds the dialog.
            dialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_pocket, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Button btn_exchange = view.findViewById(R.id.btn_exchange);
            RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(adapter);

            btn_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    leftClickListener.onClick(view);
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }

        /**
         * 创建奖励对话框
         */
        public void createRewardDialog(String rewardContent1, String rewardContent2, int awardBook, int countAwardBook, String dialogType, boolean couldShowButton, boolean hasGotBook, long countDownTime, CountDownUtils.onFinishCallback callback) {
            // The two bonus counts are shown as plain text. dialogType chooses which characters of
            // the two reward strings are enlarged, and the three flags decide whether the claim
            // button is enabled, counting down or hidden.
            dialog = new Dialog(context, R.style.MyDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_desk_reward, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            TextView mTvReward1 = view.findViewById(R.id.tvReward1);
            TextView mTvReward2 = view.findViewById(R.id.tvReward2);
            TextView mBtnGetReward = view.findViewById(R.id.tvgetReward);
            TextView mTvDayBook = view.findViewById(R.id.t_full_day_reward);
            TextView mTvAwakeBook = view.findViewById(R.id.t_wake_up_reward);
            SpannableString content1 = new SpannableString(rewardContent1);
            SpannableString content2 = new SpannableString(rewardContent2);
            mTvDayBook.setText(awardBook + "");
            mTvAwakeBook.setText(countAwardBook + "");
            // Each case enlarges single characters by 1.5x at fixed offsets, so the strings must
            // be long enough or setSpan throws IndexOutOfBoundsException. rewardContent2 needs 9
            // characters in cases 1 and 2 and 4 in case 3. rewardContent1 needs 7 in cases 2 to 4.
            // Any other type applies no span.
            switch (dialogType) {
                case "1":
                    content2.setSpan(new RelativeSizeSpan(1.5f), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content2.setSpan(new RelativeSizeSpan(1.5f), 8, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mTvReward2.getLayoutParams();
                    // Types 1 to 3 also give the second line a 2 dp top margin; other types leave
                    // the layout's margin as it is.
                    layoutParams1.setMargins(0, DensityUtil.dp2px(2), 0, 0);
                    mTvReward2.setLayoutParams(layoutParams1);
                    break;
                case "2":
                    content1.setSpan(new RelativeSizeSpan(1.5f), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content2.setSpan(new RelativeSizeSpan(1.5f), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content2.setSpan(new RelativeSizeSpan(1.5f), 8, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mTvReward2.getLayoutParams();
                    layoutParams2.setMargins(0, DensityUtil.dp2px(2), 0, 0);
                    mTvReward2.setLayoutParams(layoutParams2);
                    break;
                case "3":
                    content1.setSpan(new RelativeSizeSpan(1.5f), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content2.setSpan(new RelativeSizeSpan(1.5f), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mTvReward2.getLayoutParams();
                    layoutParams3.setMargins(0, DensityUtil.dp2px(2), 0, 0);
                    mTvReward2.setLayoutParams(layoutParams3);
                    break;
                case "4":
                    content1.setSpan(new RelativeSizeSpan(1.5f), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
            mTvReward1.setText(content1);
            mTvReward2.setText(content2);
            // The button is hidden unless couldShowButton is true. With hasGotBook it is enabled
            // and reads "领取". Otherwise it is disabled, and it either runs a countdown or is
            // hidden when countDownTime is zero or less.
            if (couldShowButton) {
                mBtnGetReward.setVisibility(View.VISIBLE);
                if (hasGotBook) {
                    mBtnGetReward.setEnabled(true);
                    mBtnGetReward.setText("领取");
                } else {
                    mBtnGetReward.setEnabled(false);
                    if (countDownTime > 0) {
                        // Counts down from countDownTime in 1000 ms steps, with the button, the
                        // "type_deskmate" tag and the caller's finish callback handed to
                        // CountDownUtils.
                        countDownTimer = new CountDownUtils(countDownTime, 1000, mBtnGetReward, "type_deskmate", callback);
                        countDownTimer.start();
                    } else {
                        mBtnGetReward.setVisibility(View.GONE);
                    }
                }
            } else {
                mBtnGetReward.setVisibility(View.GONE);
            }
            // Forwards to leftClickListener only when one is set, then closes. A disabled button
            // gets no clicks, so this runs only in the enabled state.
            mBtnGetReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (leftClickListener != null) {
                        leftClickListener.onClick(view);
                    }
                    dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            // This replaces any dismissListener from setOnDismissListener for this dialog, and it
            // cancels the countdown however the dialog closes.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            });
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }

        /**
         * 创建群规则对话框
         */
        public void createDeskRuleDialog() {
            // Static content only: nothing is bound, so the dialog closes only through back or an
            // outside touch.
            dialog = new Dialog(context, R.style.MyDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_desk_rule, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }

        /**
         * 创建群排行对话框
         */
        public void createDeskRankDialog(BaseAdapter adapter) {
            // A null adapter leaves the ranking list empty instead of failing.
            dialog = new Dialog(context, R.style.MyDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_desk_rank, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            MyListView mCustomListView = view.findViewById(R.id.lvRank);
            if (adapter != null) {
                mCustomListView.setAdapter(adapter);
            }
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }

        /****
         * 创建预览自定义推荐页的Dialog
         */
        public void createPreviewDialog(BaseAdapter adapter, int downHeight) {
            // Uses the DialogStyle theme instead of MyDialog; the quit text only closes the
            // dialog.
            dialog = new Dialog(context, R.style.DialogStyle);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_preview_recommend, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            InterceptListview mCustomListView = view.findViewById(R.id.chatLisyView);
            LinearLayout mLlTop = view.findViewById(R.id.llTop);
            TextView mTvQuit = view.findViewById(R.id.tvQuit);
            mTvQuit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            if (adapter != null) {
                mCustomListView.setAdapter(adapter);
            }
            // The top block's height is the screen height minus downHeight, for example 1920 - 600
            // = 1320 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.screenHeight(context) - downHeight);
            mLlTop.setLayoutParams(layoutParams);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }

        /**
         * 创建群邀请对话框
         */
        public void createDeskInviteDialog() {
            // The invite text closes the dialog and then calls leftClickListener, which must be
            // set.
            dialog = new Dialog(context, R.style.MyDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_desk_invite, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            TextView mTvInvite = view.findViewById(R.id.tvInvite);
            mTvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    leftClickListener.onClick(v);
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }

        /**
         * 创建抽奖结果对话框
         */
        public void createRewardResultDialog(LotteryData data) {
            dialog = new Dialog(context, R.style.MyDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_reward_result, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            BoldTypeFaceNumberTextView mTvNum = view.findViewById(R.id.t_num);
            TextView mTvDesc = view.findViewById(R.id.t_desc);
            TextView mTvOk = view.findViewById(R.id.t_ok);
            TextView mTvGoodsTitle = view.findViewById(R.id.t_goods_title);
            ImageView mIvGoodsPic = view.findViewById(R.id.img_goods_pic);
            // The prize image keeps a 239:120 ratio across the screen width minus 136 dp. On a
            // 1080 px screen where 136 dp is 408 px, w = 672 and h = 672 * 120 / 239 = 337 after
            // integer division. The existing params object is changed in place.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mIvGoodsPic.getLayoutParams();
            int w = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(68 * 2f);
            int h = w * 120 / 239;
            linearParams.width = w;
            linearParams.height = h;
            // Types 1 to 3 show the title with a "+" prefix, and type 4 shows it unchanged. Both
            // show the subtitle and hide the goods views. Type 5 shows the goods picture and title
            // instead. Any other type changes no visibility.
            switch (data.getType()) {
                case "1":
                case "2":
                case "3":
                    mTvNum.setText("+" + data.getTitle());
                    mTvDesc.setText(data.getSubTitle());
                    mTvNum.setVisibility(View.VISIBLE);
                    mTvDesc.setVisibility(View.VISIBLE);
                    mTvGoodsTitle.setVisibility(View.GONE);
                    mIvGoodsPic.setVisibility(View.GONE);
                    break;
                case "4":
                    mTvNum.setText(data.getTitle());
                    mTvDesc.setText(data.getSubTitle());
                    mTvNum.setVisibility(View.VISIBLE);
                    mTvDesc.setVisibility(View.VISIBLE);
                    mTvGoodsTitle.setVisibility(View.GONE);
                    mIvGoodsPic.setVisibility(View.GONE);
                    break;
                case "5":
                    mTvNum.setVisibility(View.GONE);
                    mTvDesc.setVisibility(View.GONE);
                    mTvGoodsTitle.setVisibility(View.VISIBLE);
                    mIvGoodsPic.setVisibility(View.VISIBLE);
                    // An empty image URL skips loading and leaves the image view as inflated.
                    if (!TextUtils.isEmpty(data.getImgUrl())) {
                        GlideImageLoader.display(data.getImgUrl(), mIvGoodsPic);
                    }
                    mTvGoodsTitle.setText(data.getActTitle());
                    break;
            }
            // Only the label depends on the app scheme. The button itself just calls
            // leftClickListener when set and then closes.
            if (!TextUtils.isEmpty(data.getAppScheme())) {
                mTvOk.setText("前往查看");
            } else {
                mTvOk.setText("知道了");
            }
            mTvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftClickListener != null) {
                        leftClickListener.onClick(v);
                    }
                    dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(dismissListener);
            dialog.setContentView(view);
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }

        /**
         * 积分兑换人民币
         *
         * @param needNum 可兑换的的积分值
         */
        public void createExchangeMoneyDialog(final long needNum, String rate) {
            // needNum is the available point balance, and rate is read as "points:yuan".
            dialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_score_exchange_money, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final TextView tv_content = view.findViewById(R.id.tv_content);
            final TextView tvContent = view.findViewById(R.id.tvContent);
            final EditText et_num = view.findViewById(R.id.et_num);
            Button btn_exchange = view.findViewById(R.id.btn_exchange);
            Button btnCancel = view.findViewById(R.id.btnCancel);
            // The divisor that turns points into yuan: rate "200:1" gives 200 / 1 = 200, so 500
            // points preview as 2.5. If the rate is empty or has no colon, the divisor stays 100
            // and the text shows the 100 to 1 default. Only the first two parts of the split are
            // used.
            double exchange=100f;
            if (!TextUtil.isEmpty(rate)&&rate.contains(":")){
                tvContent.setText(String.format("%1$s积分=%2$s元，\n转出后不可再将收入转入积分", rate.split(":")[0], rate.split(":")[1]));
                exchange=Double.parseDouble(rate.split(":")[0])/Double.parseDouble(rate.split(":")[1]);
            }else{
                tvContent.setText(String.format("%1$s积分=%2$s元，\n转出后不可再将收入转入积分", "100", "1"));
            }
            LogUtils.e("im",exchange+"");
            btn_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty input or "0" is ignored. Otherwise the point count is sent to
                    // exchangeCoffeeCallback without scaling, and unlike the other exchange
                    // dialogs, leftClickListener is not called.
                    if (et_num.getText().toString().length() == 0 || et_num.getText().toString().trim().equals("0")) {
                        return;
                    }
                    dismiss();
                    exchangeCoffeeCallback.exchangeNum(Long.parseLong(et_num.getText().toString().replace(",", "")));//人民币不要乘以100
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            et_num.setSelection(1);
            // This copy is needed because exchange is reassigned above, and an anonymous class may
            // capture only effectively final locals.
            double finalExchange = exchange;
            new EditTextTools(et_num, 8, 0)
                    .setOnBeforeAfterChangedListener(new EditTextTools.OnBeforeAfterChangedListener() {
                        @Override
                        public void onBeforeAfterChanged(String str) {
                            if (str.length() > 0) {

                                // Same leading-zero, color, clamp and refill rules as
                                // createExchangeCoffee, but the preview divides the points by
                                // finalExchange instead of multiplying by 100.
                                if (str.length() > 1 && str.toString().startsWith("0")) {
                                    et_num.setText(str.toString().substring(1));
                                } else {
                                    if (str.length() == 1 && str.toString().equals("0")) {
                                        et_num.setTextColor(Color.parseColor("#59000000"));
                                    } else {
                                        et_num.setTextColor(Color.parseColor("#ff000000"));
                                    }
                                    if (Long.parseLong(str.toString().replace(",", "")) > needNum) {//人民币不要乘以100
                                        et_num.setText(needNum + "");
                                    } else {
                                        tv_content.setText(StringUtils.formatNumEachThreeWithPoint(Long.parseLong(str.toString().replace(",", ""))/ finalExchange));//人民币不要乘以100
                                    }
                                }
                            } else {
                                tv_content.setText("0");
                                et_num.setText("0");
                            }
                        }
                    });

            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }


        /**
         * 发起挑战时需要支付相应的费用
         */
        public void createChallengeEnterDialog(int enterFee, String mSerialCode) {
            // mSerialCode must not be null, because equals is called on it.
            dialog = new Dialog(context, R.style.MyDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_sure_enter_challenge, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            BoldTypeFaceNumberTextView mTvNum = view.findViewById(R.id.tvFee);
            TextView mTvCancel = view.findViewById(R.id.cancel);
            TextView mTvSure = view.findViewById(R.id.sure);
            TextView mTvUnit1 = view.findViewById(R.id.unit1);
            TextView mTvUnit2 = view.findViewById(R.id.unit2);
            // "C1" shows the fee as a plain count with the 书豆 unit. Any other code treats the fee
            // as cents and shows yuan, so 1500 appears as 15 between ¥ and 元.
            if (mSerialCode.equals("C1")) {
                mTvUnit1.setText("");
                mTvUnit2.setText("书豆");
                mTvNum.setText(StringUtils.formatLongOrDouble(enterFee / 1.0));
            } else {
                mTvUnit1.setText("¥");
                mTvUnit2.setText("元");
                mTvNum.setText(StringUtils.formatLongOrDouble(enterFee / 100.0));
            }
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mTvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightClickListener != null) {
                        rightClickListener.onClick(v);
                    }
                    dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }

        /**
         * 兑换积分商城接口--需要收件地址的
         * 兑换积分商城接口--不需要收件地址的
         */
        public void createExchangeAddressDialog(String imageUrl, String integral, final boolean needAddress, String unit, boolean isBook) {
            // The description, unit and image come from the arguments, while the content field
            // fills the second integral text. needAddress controls both whether the address field
            // is visible and whether confirm requires it.
            dialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_integral_shop_address, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Button btnCancel = view.findViewById(R.id.btnCancel);
            Button btnSure = view.findViewById(R.id.btnSure);
            ImageView ivCover = view.findViewById(R.id.ivCover);
            ImageView ivBook = view.findViewById(R.id.ivBook);
            QMUIFrameLayout shadow = view.findViewById(R.id.shadow);
            final TextView tvDesc = view.findViewById(R.id.tvDesc);
            TextView tvIntegralUnit = view.findViewById(R.id.tvIntegralUnit);

            if (!TextUtil.isEmpty(integral)) {
                tvDesc.setText(integral);
                tvDesc.setVisibility(View.VISIBLE);
            } else {
                tvDesc.setVisibility(View.GONE);
            }

            tvIntegralUnit.setText(unit);

            // 渲染书籍icon
            if (isBook) {
                GlideImageLoader.loadBookIcon(imageUrl, ivBook);
                shadow.setVisibility(View.VISIBLE);
                ivCover.setVisibility(View.GONE);
            } else {
                GlideImageLoader.display(imageUrl, ivCover);
                shadow.setVisibility(View.GONE);
                ivCover.setVisibility(View.VISIBLE);
            }

            final EditText etReason = view.findViewById(R.id.etReason);
            final TextView tvIntegral = view.findViewById(R.id.tvIntegral);
            if (!TextUtil.isEmpty(content)) {
                tvIntegral.setText(content);
            }
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When needAddress is true, blank input after trimming shows a toast and keeps
                    // the dialog open. Otherwise stringCallback, if set, gets the trimmed text, or
                    // "" when no address is needed, and then the dialog closes.
                    if (needAddress) {
                        if (TextUtil.isEmpty(etReason.getText().toString().trim())) {
                            ToastUtils.showShort("请填写完整的邮寄信息");
                            return;
                        }
                        if (stringCallback != null) {
                            stringCallback.callStr(etReason.getText().toString().trim());
                        }
                    } else {
                        if (stringCallback != null) {
                            stringCallback.callStr("");
                        }
                    }
                    dismiss();
                }
            });
            etReason.setVisibility(needAddress ? View.VISIBLE : View.GONE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }

        /**
         * 兑换积分商城接口--兑换提交成功的dialog 需要收件地址的
         *
         */
        public void createExchangeAddressSuccessDialog() {
            // midContent replaces the body text only when not empty. Confirm calls
            // leftClickListener when set and then closes; cancel only closes.
            dialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_integral_shop_address_success, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Button btnCancel = view.findViewById(R.id.btnCancel);
            Button btnSure = view.findViewById(R.id.btnSure);
            TextView tvContent = view.findViewById(R.id.tvContent);
            if (!TextUtil.isEmpty(midContent)) {
                tvContent.setText(midContent);
            }
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (leftClickListener != null) {
                        leftClickListener.onClick(view);
                    }
                    dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }

        /**
         * 动态发布次数使用完了 积分可以兑换
         */
        public void createDynamicPublishLimitDialog() {
            // OK calls rightClickListener when set and then closes; cancel only closes.
            dialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_dynamic_publish_limit, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            TextView mTvOk = view.findViewById(R.id.t_ok);
            TextView mTvCancel = view.findViewById(R.id.t_cancel);
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            mTvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightClickListener != null) {
                        rightClickListener.onClick(v);
                    }
                    dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.show();
            applyWindowLayout(dialog, (Activity) context);
        }


        /**
         * The transparent background leaves only the inflated layout's own shapes visible. The
         * width is (displayWidth / 10) * width with integer division, so 1085 / 10 = 108, times 9
         * gives 972 px. Height and gravity change only when heightRatio or bottomGravity ask for
         * it.
         */
        private void applyWindowLayout(Dialog dialog, Activity activity) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width1 = display.getWidth();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // Dividing before multiplying drops the remainder, so the result is always a multiple
            // of width.
            attributes.width = width1 / 10 * width;
            if (heightRatio != 0) {
                attributes.height = (int) (width1 * heightRatio);
            }
            if (bottomGravity) {
                attributes.gravity = Gravity.BOTTOM;
            }
            dialog.getWindow().setAttributes(attributes);
        }

        /**
         * Does nothing before any create method has run. Otherwise it closes the most recent
         * dialog, which also fires whatever dismiss listener that dialog has.
         */
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * True only while the latest dialog is showing; false before any create call.
         */
        public boolean isshow() {
            return dialog != null && dialog.isShowing();
        }
    }

}
