/*
 * Shows a count as "current/max" with only the current number colored. It uses the over-limit
 * color when current is greater than max. setContent counts a string's characters and passes the
 * count through setText(int, int).
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示“当前/上限”的计数文字，当前数字高亮；超出上限时显示为红色
 */
public class ShowNumTextView extends TextView {

    private static final int COLOR_NUM = Color.parseColor("#FC980C");
    private static final int COLOR_OVER = Color.parseColor("#DC5757");

    public ShowNumTextView(Context context) {
        super(context);
    }

    public ShowNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(int current, int max) {
        String num = String.valueOf(current);
        SpannableString text = new SpannableString(num + "/" + max);
        // The span covers only the digits of current. For example, 12/10 colors "12" with
        // COLOR_OVER, while a count equal to max still gets COLOR_NUM.
        text.setSpan(new ForegroundColorSpan(current > max ? COLOR_OVER : COLOR_NUM), 0, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    /**
     * 按输入内容的字数显示计数
     */
    public void setContent(String content, int max) {
        // length() counts UTF-16 chars, so a character outside the BMP counts as two. Null counts
        // as zero.
        setText(content == null ? 0 : content.length(), max);
    }
}
