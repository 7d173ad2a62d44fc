/*
 * Bottom-anchored dialog for entering a sponsorship amount in one of two currencies. "C2" is the
 * default and allows decimals, while "C1" takes whole numbers only. The host must be
 * ClubChallengeDetailActivity because onAttach casts its context to that type. Input passes
 * through MoneyValueFilter and a 7-character limit, and afterTextChanged strips a redundant
 * leading zero. Switching the radio choice rewrites any text already entered through formatAmount.
 * Confirm sends the trimmed text and moneyType to OnSureClickListener without dismissing, and
 * dismissal hides the keyboard.
 */
package com.telvavex.mkyd.ui.challenge.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.challenge.activity.ClubChallengeDetailActivity;
import com.telvavex.mkyd.util.MoneyValueFilter;

import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * @descrption: 自定义软键盘赞助对话框
 */
public class ZanzhuKeyBoardDialog extends BaseDialogFragment implements TextWatcher, View.OnClickListener, RadioGroup
        .OnCheckedChangeListener {
    private EditText      inputEdit;
    private TextView      sureText;
    private OnSureClickListener sureListener;
    private RadioGroup         typeGroup;
    private Dialog             dialog;
    /**
     * "C2" applies until onCheckedChanged reports a choice. The afterTextChanged rules use this
     * value.
     */
    private String moneyType = "C2";
    private ClubChallengeDetailActivity detailActivity;

    public static ZanzhuKeyBoardDialog newInstance() {
        return new ZanzhuKeyBoardDialog();
    }

    public void setSureClickListener(OnSureClickListener listener) {
        this.sureListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the fragment is attached to any other context.
        detailActivity = (ClubChallengeDetailActivity) context;
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.Comment_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.include_challenge_zanzhu, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.alpha = 1f;
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        //  背景变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        inputEdit = (EditText) view.findViewById(R.id.etReward);
        inputEdit.requestFocus();
        inputEdit.addTextChangedListener(this);
        // MoneyValueFilter runs first, then the 7-character limit. The limit counts the decimal
        // point, so "1234.56" is the longest amount with two decimals.
        inputEdit.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(7)});
        sureText = (TextView) view.findViewById(R.id.tvSure);
        typeGroup = (RadioGroup) view.findViewById(R.id.Rgroup);
        typeGroup.setOnCheckedChangeListener(this);

        sureText.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbtn1:// 选中金额
                moneyType = "C2";
                // Switching the input type only changes which keyboard is offered. It does not
                // touch the existing text, which is why formatAmount follows.
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                formatAmount(true);
                break;
            case R.id.rbtn2:// 书豆
                moneyType = "C1";
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);// 仅显示数字
                formatAmount(false);
                break;
        }
    }

    // 切换类型时重新格式化已输入的金额
    private void formatAmount(boolean hasDecimal) {
        // The text is parsed as a double and rewritten by StringUtils.formatInterger, with the
        // cursor moved to the end. parseDouble throws NumberFormatException on text that is not a
        // number. The setText also re-runs afterTextChanged on the new text.
        String content = inputEdit.getText().toString().trim();
        if (!TextUtil.isEmpty(content)) {
            if (hasDecimal) {
                String amount = StringUtils.formatInterger(Double.parseDouble(content));
                inputEdit.setText(amount);
                inputEdit.setSelection(amount.length());
            } else {
                String amount = StringUtils.formatInterger(Double.parseDouble(content));
                inputEdit.setText(amount);
                inputEdit.setSelection(amount.length());
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden before the base dismissal, so it goes away however the dialog
        // closes.
        hideSoftKeyboard();
        super.onDismiss(dialog);
    }

    public void hideSoftKeyboard() {
        // inputEdit is null before onCreateDialog runs, and getContext() is null after detaching.
        // Either case skips the call.
        if (inputEdit != null && getContext() != null) {
            InputMethodManager inputMethodMgr = (InputMethodManager) getContext().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            inputMethodMgr.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored. Empty text only shows a toast. Any other text is sent as
        // typed, not converted to a number or scaled, and the dialog stays open.
        if (!DoubleUtils.isFastDoubleClick()) {
            String content = inputEdit.getText().toString().trim();
            if (TextUtil.isEmpty(content)) {
                ToastUtils.showShort("请输入赞助金额");
            } else {
                if (sureListener != null) {
                    sureListener.sureZanZhu(content,moneyType);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // 去除开头多余的0
        if (s.length() > 0) {
            // For "C1", one leading zero is removed whenever the text is longer than one
            // character, so "05" becomes "5". The setText call re-runs this method on the
            // shortened text. The cursor is set to the old length minus one, which is the new
            // text's length.
            if (moneyType.equals("C1")) {
                if (s.length() > 1 && s.toString().startsWith("0")) {
                    inputEdit.setText(s.toString().substring(1));
                    inputEdit.setSelection(s.length() - 1);
                }
            } else if (moneyType.equals("C2")) {
                // For "C2", a leading zero followed by a dot is kept so "0.5" can be typed. "05"
                // still becomes "5", and a lone "0" is kept.
                if (s.length() > 1 && s.toString().startsWith("0") && !s.toString().substring(1).startsWith(".")) {
                    inputEdit.setText(s.toString().substring(1));
                    inputEdit.setSelection(s.length() - 1);
                }
            }
        }
    }


    public interface OnSureClickListener {
        /**
         * content is the raw trimmed text, for example "12.5", and type is "C1" or "C2".
         */
        void sureZanZhu(String content,String type);
    }
}
