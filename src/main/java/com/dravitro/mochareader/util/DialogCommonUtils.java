/*
 * Builds and shows several custom dialogs from one fluent Builder. Callers chain setters for text,
 * listeners, width, height ratio and gravity, then call one create method. That method inflates
 * its layout, wires the buttons, shows the dialog and sizes its window through applyDialogLayout.
 * Every button handler closes the dialog before calling a stored listener, and dismiss() acts on
 * whichever dialog the Builder created last.
 */
package com.dravitro.mochareader.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.mochareader.R;
import com.dravitro.mochareader.ui.mine.view.IExchangeCoffee;

import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class DialogCommonUtils {

    /**
     * Each create method replaces the dialog field, so a Builder reused for a second dialog loses
     * its handle on the first.
     */
    public static class Builder {
        private Context context;
        private Dialog dialog;
        private String title, content, btnStr, contentMid, callTest;
        /**
         * Numerator over 10 of the screen width; the default 9 gives nine tenths.
         */
        private int width = 9;//占屏幕的比 9/10
        /**
         * Zero, the default, leaves the window height unchanged; any other value sets the height
         * to screen width times this ratio.
         */
        private float heightRadio;
        private View.OnClickListener leftClickListener;
        private View.OnClickListener rightClickListener;
        private View.OnClickListener closeClickListener;
        private int viewVisible;
        private DialogInterface.OnDismissListener dismissListener;
        private int midDraw;//中间图片
        private int photoIndex;//照片索引
        private boolean bottomGravity = false;
        private IExchangeCoffee exchangeCoffee;


        /**
         * context must be an Activity whenever a create method is called, since applyDialogLayout
         * casts it to one.
         */
        public Builder(Context context) {
            this.context = context;
        }


        public int getPhotoIndex() {
            return photoIndex;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setExchangeCoffee(IExchangeCoffee exchangeCoffee) {
            this.exchangeCoffee = exchangeCoffee;
            return this;
        }

        /**
         * 设置是否位于底部
         */
        public Builder setBottomGravty(boolean bottomGravity) {
            this.bottomGravity = bottomGravity;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentMid(String contentMid) {
            this.contentMid = contentMid;
            return this;
        }

        public Builder setBtnStr(String btnStr) {
            this.btnStr = btnStr;
            return this;
        }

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

        //设置布局高度
        public Builder setHeightRadio(float heightRadio) {
            this.heightRadio = heightRadio;

            return this;
        }

        //设置布局宽度 9/10
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * 设置左边按钮的点击监听
         */
        public Builder setLeftClickistener(View.OnClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public Builder setCloseClickistener(View.OnClickListener closeClickListener) {
            this.closeClickListener = closeClickListener;
            return this;
        }

        /**
         * 设置右边按钮的点击监听
         */
        public Builder setRightClickistener(View.OnClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * Confirm dialog on dialog_login_tips, using title, content, btnStr as the cancel label
         * and callTest as the confirm label. rightClickListener must be set before the confirm
         * button is tapped; cancel only dismisses. Unlike createDiscussOrder, this method never
         * attaches dismissListener.
         */
        public void create() {
            dialog = new Dialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_login_tips, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //设置标题
            TextView dialog_title = (TextView) layout.findViewById(R.id.title_sex);
            TextView dialog_content = (TextView) layout.findViewById(R.id.tv_content);
            TextView cancel = (TextView) layout.findViewById(R.id.cancel);
            TextView sure = (TextView) layout.findViewById(R.id.sure);

            dialog_title.setText(title);
            dialog_content.setText(content);

            cancel.setText(btnStr);
            sure.setText(callTest);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    dismiss();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing first means the listener runs after the dialog is closed, so it
                    // can open another dialog without stacking.
                    dismiss();
                    rightClickListener.onClick(view);
                }
            });

            dialog.setCanceledOnTouchOutside(true);
            //设置dialog的填充
            dialog.setContentView(layout);

            dialog.show();
            // Sizing runs after show(), on the window of the dialog that is now displayed.
            applyDialogLayout(dialog, (Activity) context);
        }
        /**
         * Three-choice sheet: the publish-time option calls leftClickListener, the reply-time
         * option calls rightClickListener, and cancel only closes. Both listeners must be set
         * before the matching tap, and dismissListener is attached here.
         */
        public void createDiscussOrder() {
            dialog = new Dialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_discuss_order, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            TextView replyTime = (TextView) layout.findViewById(R.id.tv_reply_time);
            TextView publishTime = (TextView) layout.findViewById(R.id.tv_publish_time);
            TextView cancel = (TextView) layout.findViewById(R.id.tv_cancel);
            publishTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    dismiss();
                    leftClickListener.onClick(view1);
                }
            });
            replyTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    rightClickListener.onClick(view);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(dismissListener);
            //设置dialog的填充
            dialog.setContentView(layout);

            dialog.show();
            applyDialogLayout(dialog, (Activity) context);
        }


        /**
         * Exchange dialog counted in whole units. num is the available amount, and the preview
         * shows the entered count times 100. For example, entering 3 shows "300". Both
         * exchangeCoffee and leftClickListener must be set before the button is tapped.
         */
        public void createExchangeCoffee(final long num) {
            dialog = new Dialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_coffee_bean, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
            final TextView tv_usage_moka = (TextView) layout.findViewById(R.id.tv_usage_moka);
            final TextView tvTips = (TextView) layout.findViewById(R.id.tvTips);
            final EditText et_num = (EditText) layout.findViewById(R.id.et_num);
            final Button btn_exchange = (Button) layout.findViewById(R.id.btn_exchange);
            tv_usage_moka.setText("可用" + num + "杯" + "摩卡");
            tvTips.setText("杯摩卡");
            btn_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only an empty field or the exact text "0" is rejected. Otherwise the dialog
                    // closes, the parsed count goes to exchangeNum, and then leftClickListener
                    // runs.
                    if (et_num.getText().toString().length() != 0 && !et_num.getText().toString().trim().equals("0")) {
                        dismiss();
                        exchangeCoffee.exchangeNum(Long.parseLong(et_num.getText().toString()));
                        leftClickListener.onClick(view);
                    }
                }
            });
            et_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        // Entering more than num resets the field to num. For example, with num 5,
                        // typing 7 writes "5" and moves the cursor to the end. That re-enters this
                        // watcher, which then shows 500.
                        if (Long.parseLong(s.toString()) > num) {
                            et_num.setText(String.valueOf(num));
                            et_num.setSelection(String.valueOf(num).length());
                        } else {
                            tv_content.setText(Long.parseLong(s.toString()) * 100 + "");
                        }
                    } else {
                        tv_content.setText("0");
                    }
                }
            });

            dialog.setCanceledOnTouchOutside(true);
            //设置dialog的填充
            dialog.setContentView(layout);

            dialog.show();
            applyDialogLayout(dialog, (Activity) context);
        }


        /**
         * Same flow as createExchangeCoffee, but the user types an amount in 元 and num is held in
         * hundredths of 元. MoneyValueFilter restricts what can be typed, and the available line
         * shows num / 100 through StringUtils.formatDouble.
         */
        public void createExchangeCoffeeByRMB(final long num) {
            dialog = new Dialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_coffee_bean2, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
            final TextView tv_usage_moka = (TextView) layout.findViewById(R.id.tv_usage_moka);
            final TextView tvTips = (TextView) layout.findViewById(R.id.tvTips);
            tvTips.setText("元");
            final EditText et_num = (EditText) layout.findViewById(R.id.et_num);
            et_num.setFilters(new InputFilter[]{new MoneyValueFilter()});
            final Button btn_exchange = (Button) layout.findViewById(R.id.btn_exchange);
            tv_usage_moka.setText("可用" + StringUtils.formatDouble(((double) num / (double) 100)) + "元");
            btn_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (et_num.getText().toString().length() != 0 && !et_num.getText().toString().trim().equals("0")) {
                        dismiss();
                        // The typed 元 amount is scaled back by 100 before exchangeNum. For
                        // example, 3.5 becomes 350.0, which is formatted by formatWithNoPoint.
                        exchangeCoffee.exchangeNum(StringUtils.formatWithNoPoint(Double.parseDouble(et_num.getText().toString()) * 100));
                        leftClickListener.onClick(view);
                    }
                }
            });
            et_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        // The cap is compared in 元 against num / 100. Over the limit, the field is reset to
                        // num / 100, which re-enters the watcher once and then shows num in the
                        // preview.
                        if (Double.parseDouble(s.toString()) > (double) num / (double) 100) {
                            et_num.setText(StringUtils.formatDouble((double) num / (double) 100));
                            et_num.setSelection(StringUtils.formatDouble((double) num / (double) 100).length());
                        } else {
                            tv_content.setText(StringUtils.formatWithNoPoint(Double.parseDouble(s.toString()) * 100));
                        }
                    } else {
                        tv_content.setText("0");
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            //设置dialog的填充
            dialog.setContentView(layout);

            dialog.show();
            applyDialogLayout(dialog, (Activity) context);
        }

        /**
         * Single-button dialog on dialog_exchange_pocket; tapping the button closes it and then
         * calls leftClickListener, which must already be set.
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
            applyDialogLayout(dialog, (Activity) context);
        }


        /**
         * The transparent window background lets the inflated layout's own shape show. Width is
         * computed with integer division first: a 1080-pixel screen with width 9 gives 108 × 9 =
         * 972, and 1085 also gives 972. A heightRadio of 0.8 on that screen gives a height of 864,
         * based on screen width, not height. bottomGravity pins the window to the bottom edge.
         */
        private void applyDialogLayout(Dialog dialog, Activity context) {
            //设置dialog背景透明
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager wm = context.getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            WindowManager.LayoutParams params = dialog.getWindow()
                    .getAttributes();
            params.width = (width / 10) * this.width;//占窗口的 width/10
            if (heightRadio != 0) {
                params.height = (int) (width * heightRadio);//宽的比例
            }
            if (bottomGravity) {

                params.gravity = Gravity.BOTTOM;//底部

            }
            dialog.getWindow().setAttributes(params);
        }

        /**
         * Safe to call before any create method; with no dialog built yet it does nothing.
         */
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
