/*
 * The constructor registers the object as the field's TextWatcher, so only afterTextChanged does
 * the work. Each change strips commas, splits at the first point, drops later points, cuts both
 * parts to length and regroups the integer digits. When the result differs it is written back, and
 * the formatting flag makes the nested afterTextChanged from that setText return at once, so the
 * listener hears one result per edit.
 */
package com.dravitro.baselibrary.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number field to at most integerLength digits before the point and decimalLength after it
 * (0: no point at all), shows the integer part grouped by thousands ("12,345.6") and hands each
 * resulting text to the listener.
 */
public class EditTextTools implements TextWatcher {
    private final EditText editText;
    private final int integerLength;
    private final int decimalLength;
    private OnBeforeAfterChangedListener listener;
    private boolean formatting;

    public interface OnBeforeAfterChangedListener {
        void onBeforeAfterChanged(String str);
    }

    public EditTextTools(EditText editText, int integerLength, int decimalLength) {
        this.editText = editText;
        this.integerLength = integerLength;
        this.decimalLength = decimalLength;
        editText.addTextChangedListener(this);
    }

    public EditTextTools setOnBeforeAfterChangedListener(OnBeforeAfterChangedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String raw = s.toString().replace(",", "");
        int dot = raw.indexOf('.');
        String intPart = dot < 0 ? raw : raw.substring(0, dot);
        // Later points are removed, so "1.2.3" keeps "1" and "23".
        String decPart = dot < 0 ? null : raw.substring(dot + 1).replace(".", "");
        if (intPart.length() > integerLength) {
            intPart = intPart.substring(0, integerLength);
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < intPart.length(); i++) {
            // A comma goes before each position that leaves a multiple of three digits: "12345"
            // becomes "12,345".
            if (i > 0 && (intPart.length() - i) % 3 == 0) {
                text.append(',');
            }
            text.append(intPart.charAt(i));
        }
        // With decimalLength 0 the point and decimals are dropped; with 2 and integerLength 6,
        // "1234567.891" gives "123,456.89".
        if (decPart != null && decimalLength > 0) {
            text.append('.').append(decPart.length() > decimalLength ? decPart.substring(0, decimalLength) : decPart);
        }
        String result = text.toString();
        if (!result.equals(s.toString())) {
            formatting = true;
            editText.setText(result);
            // The cursor goes to the end after every rewrite, even when the edit was in the
            // middle.
            editText.setSelection(result.length());
            formatting = false;
        }
        if (listener != null) {
            listener.onBeforeAfterChanged(result);
        }
    }
}
