/*
 * Bottom-anchored, dimmed, full-width dialog for editing a recommendation text tied to a list
 * position. newInstance stores the text and position in the arguments, and onCreateDialog reads
 * them back, prefills the editor and wires the listeners. Each edit updates a character count and
 * enables confirm only when the text is empty or at least 10 characters long. Confirm passes the
 * trimmed text and the position to OnSaveClickListener, then dismisses. Every dismissal also hides
 * the soft keyboard.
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
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.baselibrary.util.TextUtil;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;

/**
 * @descrption: 自定义软键盘对话框
 */
public class RecommendKeyBordDialog extends BaseDialogFragment implements TextWatcher, View.OnClickListener {
    private EditText    inputEdit;
    private TextView    sureText, cancelText,numsText;
    private String      recommend;
    private int         position;
    private Dialog      dialog;
    private OnSaveClickListener saveListener;

    public void setListener(OnSaveClickListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * The keys "recomment" and "posi" must match the ones read in onCreateDialog, or the dialog
     * opens empty at position 0.
     */
    public static RecommendKeyBordDialog newInstance(String recommend, int posi) {
        RecommendKeyBordDialog fragment = new RecommendKeyBordDialog();
        Bundle bundle = new Bundle();
        bundle.putString("recomment", recommend);
        bundle.putInt("posi", posi);
        fragment.setArguments(bundle);
        return fragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // This needs the fragment to be built through newInstance, because getArguments() is null
        // otherwise and this line would throw.
        recommend = getArguments().getString("recomment");
        position = getArguments().getInt("posi");
        dialog = new Dialog(getActivity(), R.style.Comment_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_recomment, null);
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
        inputEdit = (EditText) view.findViewById(R.id.etRecomment);
        // Focus is requested so the soft keyboard targets this field.
        inputEdit.requestFocus();
        inputEdit.addTextChangedListener(this);
        cancelText = (TextView) view.findViewById(R.id.tvCancel);
        sureText = (TextView) view.findViewById(R.id.tvSure);
        numsText = (TextView) view.findViewById(R.id.tvRecomNums);
        cancelText.setOnClickListener(this);
        sureText.setOnClickListener(this);
        // The text watcher and all three views are set up before setText, so prefilled text runs
        // afterTextChanged and sets the count and confirm state at once. With empty text, both
        // keep their layout defaults.
        if (!TextUtil.isEmpty(recommend)){
            inputEdit.setText(recommend);
            inputEdit.setSelection(recommend.length());
        }

        return dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        numsText.setText(String.valueOf(s.toString().length()));
        // Empty text is allowed so the recommendation can be cleared. For example, 5 characters
        // disables confirm and 10 enables it. Both the count and this check use the untrimmed
        // length, while the saved text is trimmed.
        sureText.setEnabled(s.length() >= 10 || (s.length() == 0));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSure:
                // A second tap within DoubleUtils' fast-click window is ignored, so save runs
                // once. The dialog dismisses even when no listener is set.
                if (!DoubleUtils.isFastDoubleClick()) {
                    String recomment = inputEdit.getText().toString().trim();
                    if (saveListener != null) {
                        saveListener.save(recomment,position);
                    }
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden before the base dismissal, so it covers every way the dialog
        // closes: cancel, confirm and touching outside.
        hideSoftKeyboard();
        super.onDismiss(dialog);
    }

    public void hideSoftKeyboard() {
        // inputEdit is null if the dialog was never created, and getContext() is null once the
        // fragment is detached. Either case skips the call.
        if (inputEdit != null && getContext() != null) {
            InputMethodManager inputMethodMgr = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodMgr.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    /**
     * Receives the trimmed text, which may be empty, and the position given to newInstance.
     */
    public interface OnSaveClickListener {
        void save(String recomment,int posi);
    }
}
