package com.telvavex.mkyd.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * The super(false, true) call allows digits and one dot, with no sign. This class adds a maximum
 * number of decimal places (default 2) and rules for a leading zero.
 */
public class MoneyValueFilter extends DigitsKeyListener {

    private static final String TAG = "MoneyValueFilter";

    private int decimalDigits = 2;


    public MoneyValueFilter() {
        super(false,true);
    }


    /**
     * Returns this so it can be chained after construction.
     */
    public MoneyValueFilter setDigits(int d) {
        decimalDigits = d;
        return this;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        // super.filter returns null when the input is accepted unchanged. Otherwise its result
        // replaces source.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // if changed, replace the source
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;

        // if deleting, source is empty
        // and deleting can't break anything
        if (len == 0) {
            return source;
        }

        //不允许输入.开头的数字
        if (source.toString().equals(".") && dstart == 0){
            // Typing "." into an empty position becomes "0.".
            return "0.";
        }

        //不允许在为0的情况下 输入其他数字
        if(!source.toString().equals(".") && dest.toString().equals("0")){
            // When the field is exactly "0", any input other than "." is rejected, so "05" can't
            // be formed.
            return "";
        }

        int dlen = dest.length();

        // Find the position of the decimal .
        for (int i = 0; i < dstart; i++) {
            // Example: dest "12.3" with decimalDigits 2. Typing "4" gives 4-3+1=2, which is
            // allowed; a further digit gives 3 and is rejected.
            if (dest.charAt(i) == '.') {
                // being here means, that a number has
                // been inserted after the dot
                // check if the amount of digits is right
                return (dlen - (i + 1) + len > decimalDigits) ? "" : new SpannableStringBuilder(
                        source, start, end);
            }
        }

        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                // being here means, dot has been inserted
                // check if the amount of digits is right
                if ((dlen - dend) + (end - (i + 1)) > decimalDigits) {
                    return "";
                } else {
                    break;
                }
            }

        }

        // if the dot is after the inserted part,
        // nothing can break

        return new SpannableStringBuilder(source, start, end);
    }

}
