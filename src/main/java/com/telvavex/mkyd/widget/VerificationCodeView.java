/*
 * Extends SeparatedEditText with a text watcher that passes the whole text to onComplete whenever
 * its length reaches getMaxLength(). The watcher reads the listener field at each change, so a
 * listener set after construction still hears the code.
 */
package com.telvavex.mkyd.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Code input (slots as in SeparatedEditText) that reports the code once every slot is filled.
 */
public class VerificationCodeView extends SeparatedEditText {

    private OnCodeFinishListener codeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Equality, not >=, decides; an edit that keeps the text full, such as replacing
                // one character, fires onComplete again with the new code.
                if (s.length() == getMaxLength() && codeFinishListener != null) {
                    codeFinishListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener codeFinishListener) {
        this.codeFinishListener = codeFinishListener;
    }

    public void clearText() {
        // Clearing also runs the watcher, but length 0 only matches when getMaxLength() is 0, so a
        // positive max length gives no callback.
        setText("");
    }

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }
}
