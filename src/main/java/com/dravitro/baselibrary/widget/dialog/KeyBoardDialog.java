/*
 * Bottom-anchored comment input built as a dialog fragment. Setters store text, hint, length
 * limit, dim amount and the expand flag in fields, and onCreateDialog applies them when the dialog
 * is built; text, hint and the expand flag are also pushed to the view if it already exists.
 * Typing keeps the text field in sync and toggles the send button, and every change, send, expand
 * tap and dismissal is forwarded to the SendListener. Because maxLength and dimAmount are only
 * read in onCreateDialog, set them before the dialog is shown.
 */
package com.dravitro.baselibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.R;

/**
 * 底部评论输入框：输入内容同步给调用方，点“发送”交给调用方发布；可显示“展开”按钮切到全屏编辑
 */
public class KeyBoardDialog extends BaseDialogFragment implements View.OnClickListener, TextWatcher {

    private EditText inputEdit;
    private TextView sendText;
    private ImageView expandImage;
    private SendListener sendListener;
    /**
     * Mirrors the input so it survives until the next onCreateDialog; onTextChanged rewrites it on
     * every edit.
     */
    private String text = "";
    private String hintText = "";
    /**
     * Zero or less means no length filter is installed.
     */
    private int maxLength;
    private float dimAmount = 0.2f;
    private boolean showExpand;

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setText(String text) {
        // Null becomes an empty string, so the trim() check in onCreateDialog never sees null.
        this.text = text == null ? "" : text;
        if (inputEdit != null) {
            inputEdit.setText(this.text);
            // The selection goes to the end. setText here fires onTextChanged, so the listener is
            // told about this programmatic change too.
            inputEdit.setSelection(this.text.length());
        }
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        if (inputEdit != null) {
            inputEdit.setHint(hintText);
        }
    }

    /**
     * 最多可输入的字数，0 为不限
     */
    public void setMaxLeng(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void showCommentExpand() {
        showExpand = true;
        if (expandImage != null) {
            expandImage.setVisibility(View.VISIBLE);
        }
    }

    public void hideCommentExpand() {
        showExpand = false;
        if (expandImage != null) {
            expandImage.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The returned dialog's window sits at the bottom at full width, dims the content behind
        // by dimAmount, and asks for the soft keyboard to be shown on open.
        Dialog dialog = new Dialog(getActivity(), R.style.style_default_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.layout_keyboard_dialog, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = dimAmount;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        inputEdit = view.findViewById(R.id.et_content);
        sendText = view.findViewById(R.id.t_send);
        expandImage = view.findViewById(R.id.img_expand);
        // Example: setMaxLeng(140) installs a LengthFilter that rejects characters beyond 140; the
        // default 0 leaves input unbounded.
        if (maxLength > 0) {
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        inputEdit.setHint(hintText);
        inputEdit.setText(text);
        inputEdit.setSelection(inputEdit.getText().length());
        // Send stays disabled while the text is empty or only whitespace; for example, "   " trims
        // to "" and disables it.
        sendText.setEnabled(!TextUtils.isEmpty(text.trim()));
        // 预填内容后再加监听，打开弹窗不算一次输入
        inputEdit.addTextChangedListener(this);
        expandImage.setVisibility(showExpand ? View.VISIBLE : View.GONE);
        sendText.setOnClickListener(this);
        expandImage.setOnClickListener(this);
        inputEdit.requestFocus();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The untrimmed text is handed over; trimming only decides whether send is enabled.
        String content = inputEdit.getText().toString();
        if (v.getId() == R.id.t_send) {
            if (sendListener != null) {
                sendListener.sendComment(content);
            }
            // Send always closes the dialog, whereas expand leaves it open for the listener to
            // handle.
            dismiss();
        } else if (v.getId() == R.id.img_expand) {
            if (sendListener != null) {
                sendListener.onCommentExpand(content);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeping text current means a recreated dialog reopens with what was typed.
        text = s.toString();
        sendText.setEnabled(!TextUtils.isEmpty(text.trim()));
        if (sendListener != null) {
            sendListener.onKeyboardTextChange(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden before the fragment's own dismissal, while inputEdit's window
        // token is still at hand. getContext() is checked because it can be null.
        if (inputEdit != null && getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
        super.onDismiss(dialog);
        if (sendListener != null) {
            // The listener is told last, after the fragment has run its dismissal.
            sendListener.onKeyboardDismiss();
        }
    }

    /**
     * Only onCommentExpand has a default body, so implementers must handle send, text change and
     * dismiss.
     */
    public interface SendListener {
        /**
         * 点击发送
         */
        void sendComment(String content);

        /**
         * 输入框内容变化
         */
        void onKeyboardTextChange(CharSequence text, int start, int before, int count);

        /**
         * 输入框关闭
         */
        void onKeyboardDismiss();

        /**
         * 点击“展开”（showCommentExpand 后才显示），切到全屏编辑
         */
        default void onCommentExpand(String content) {
        }
    }
}
