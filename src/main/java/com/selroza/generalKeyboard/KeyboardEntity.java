/*
 * Holds the settings for one keyboard page, which KeyboardAdapter reads while binding it: the
 * mode, texts as SpannableString, visibility values, and the finish button state. The three
 * visibility fields and the loading visibility start as View.GONE, the finish button starts
 * enabled and autoCountDown starts true, while all text fields start null. The fields are public,
 * so they can be set directly or through the setters.
 */
package com.selroza.generalKeyboard;

import android.text.SpannableString;
import android.view.View;

public class KeyboardEntity {
    /**
     * The adapter passes this value straight to the top view's eye icon setter.
     */
    public int eyeIconVisibility = View.GONE;
    public int forgetTextVisibility = View.GONE;
    /**
     * The adapter passes the item position, not this field, to the back icon setter.
     */
    public int backIconVisibility = View.GONE;
    /**
     * Decides the layout in KeyboardAdapter.bindKeyboard. A null mode falls through to a visible
     * top strip with the numeric panel.
     */
    public GeneralKeyboard.KeyboardMode keyboardMode;
    public SpannableString bottomTip;
    //布局标题
    public SpannableString mTitle;
    //布局描述
    public SpannableString mDescription;
    //是否遮住输入的密码
    public boolean masked;
    //FORGET_PASSWORD 显示的文字
    public SpannableString forgetText;
    //输入框hint提示
    public SpannableString inputHint;
    //用户输入长度限制
    public int maxInputLength;
    //是否显示输入的内容
    public boolean visibleText;
    //加载Loading布局是否显示
    public int loadingLayoutVisibility = View.GONE;
    //密码键盘输入类型
    public int keyboardType = 0;
    //完成按钮是否可点击
    public boolean finishButtonEnabled = true;
    //完成按钮文本
    public SpannableString finishButtonText;
    /**
     * The adapter keeps its own autoCountDown field for starting the countdown.
     */
    public boolean autoCountDown = true;


    public void setKeyboardMode(GeneralKeyboard.KeyboardMode keyboardMode) {
        this.keyboardMode = keyboardMode;
    }

    public GeneralKeyboard.KeyboardMode getKeyboardMode() {
        return keyboardMode;
    }

    public void setBottomTip(SpannableString bottomTip) {
        this.bottomTip = bottomTip;
    }

    public SpannableString getBottomTip() {
        return bottomTip;
    }

    public void setTitle(SpannableString title) {
        this.mTitle = title;
    }

    public SpannableString getTitle() {
        return mTitle;
    }

    public void setDescription(SpannableString description) {
        this.mDescription = description;
    }

    public SpannableString getDescription() {
        return mDescription;
    }

    public int getEyeIconVisibility() {
        return eyeIconVisibility;
    }

    public void setEyeIconVisibility(int eyeIconVisibility) {
        this.eyeIconVisibility = eyeIconVisibility;
    }


    public int getForgetTextVisibility() {
        return forgetTextVisibility;
    }

    public void setForgetTextVisibility(int forgetTextVisibility) {
        this.forgetTextVisibility = forgetTextVisibility;
    }

    public void setMasked(boolean masked) {
        this.masked = masked;
    }

    public boolean isMasked() {
        return masked;
    }

    public void setInputHint(SpannableString inputHint) {
        this.inputHint = inputHint;
    }

    public SpannableString getInputHint() {
        return inputHint;
    }

    public void setForgetText(SpannableString forgetText) {
        this.forgetText = forgetText;
    }

    public SpannableString getForgetText() {
        return forgetText;
    }

    public void setVisibleText(boolean visibleText) {
        this.visibleText = visibleText;
    }

    public boolean isVisibleText() {
        return visibleText;
    }


    public int getMaxInputLength() {
        return maxInputLength;
    }

    public void setMaxInputLength(int maxInputLength) {
        this.maxInputLength = maxInputLength;
    }

    public int getBackIconVisibility() {
        return backIconVisibility;
    }

    public void setBackIconVisibility(int backIconVisibility) {
        this.backIconVisibility = backIconVisibility;
    }

    public void setLoadingLayoutVisibility(int loadingLayoutVisibility) {
        this.loadingLayoutVisibility = loadingLayoutVisibility;
    }

    public void setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    public void setFinishButtonEnabled(boolean finishButtonEnabled) {
        this.finishButtonEnabled = finishButtonEnabled;
    }

    public boolean isFinishButtonEnabled() {
        return finishButtonEnabled;
    }

    /**
     * Pages that use the numeric panel need a non-null value here, because the adapter calls
     * toString on it.
     */
    public void setFinishButtonText(SpannableString finishButtonText) {
        this.finishButtonText = finishButtonText;
    }

    public void setAutoCountDown(boolean autoCountDown) {
        this.autoCountDown = autoCountDown;
    }

    public boolean isAutoCountDown() {
        return autoCountDown;
    }

    /**
     * Returned as is, so it can be null when it was never set.
     */
    public SpannableString getFinishButtonText() {
        return finishButtonText;
    }

    public int getLoadingLayoutVisibility() {
        return loadingLayoutVisibility;
    }

    public int getKeyboardType() {
        return keyboardType;
    }
}
