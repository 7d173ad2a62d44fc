/*
 * Caps an EditText by the byte length of its GB2312 text rather than its character count.
 * onTextChanged trims the text and restores the cursor, and each of the three TextWatcher events
 * is forwarded to an optional callback. A Chinese character takes two GB2312 bytes and an ASCII
 * letter one, so a limit of 10 allows five Chinese characters or ten letters.
 */
package com.telvavex.mkyd.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class MaxNumWatcherText implements TextWatcher {
    private int maxLength=0;
    private EditText editText=null;
    private OnTextChangeCallBack callBack;
    public MaxNumWatcherText(int maxLength,EditText editText){
        this.maxLength=maxLength;
        this.editText=editText;
    }

    /**
     * The callback hears every change after the length rule has been applied.
     */
    public MaxNumWatcherText(int maxLength, EditText editText, OnTextChangeCallBack callBack) {
        this(maxLength, editText);
        this.callBack = callBack;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (callBack != null) {
            callBack.beforeTextChangedCallBack(charSequence, i, i1, i2);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        try {
            Editable editable = editText.getText();
            // The whole field is measured, not just the change, and nothing happens until it
            // passes maxLength; an UnsupportedEncodingException is only printed.
            if (editText.getText().toString().getBytes("gb2312").length > maxLength) {
                int selLength = Selection.getSelectionEnd(editable);//获取输出的位置
                String str = editable.toString();
                // Keeps the first maxLength bytes; a cut through a two-byte character leaves a
                // stray byte that decoding turns into a replacement character.
                byte[] bytes = copyBytes(str.getBytes("gb2312"),0,maxLength);//转编码
                str = toGb2312String(bytes);
                String newStr=String.valueOf(str.charAt(str.length()-1));
                boolean isCh= StringUtils.isContainChinese(newStr);//是否是中文
                boolean isLe= StringUtils.isContainLetters(newStr);//是否是字母
                // A last character that StringUtils reports as neither Chinese nor a letter is
                // dropped, which removes such a replacement character and also a trailing digit or
                // symbol. Example: limit 5 and text 汉字汉 (six bytes) decodes to 汉字 plus a partial
                // character, which is removed.
                if(!isCh&&!isLe) {//既不是中文也不是字母
                    str=str.substring(0, str.length()-1);//将字符串设置为截取到倒数第二位
                }
                editText.setText(str);
                // setText swaps in a new Editable, so it is fetched again before the cursor is
                // placed.
                editable = editText.getText();
                int newLength = editable.length();
                // The old cursor is clamped to the shorter text; for example, a cursor at 8 in
                // text cut to 6 characters moves to 6.
                if (selLength > newLength) {
                    selLength = editable.length();
                }
                Selection.setSelection(editable, selLength);

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();}
        if (callBack != null) {
            callBack.onTextChangedCallBack(charSequence, i, i1, i2);
        }
    }
    //截取字符串到新的byte[]
    private byte[] copyBytes(byte[] source, int start, int length) {
        byte[] destBytes = new byte[length];
        System.arraycopy(source, start, destBytes, 0, length);
        return destBytes;
    }

    private String toGb2312String(byte[] sources)  {
        String result = null;
        try {
            result = new String(sources, "gb2312");
        } catch (UnsupportedEncodingException e) {

        }
        return result;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (callBack != null) {
            callBack.afterTextChangedCallBack(editable);
        }
    }

    public interface OnTextChangeCallBack {
        void beforeTextChangedCallBack(CharSequence s, int start, int count, int after);

        void onTextChangedCallBack(CharSequence s, int start, int before, int count);

        void afterTextChangedCallBack(Editable s);
    }
}
