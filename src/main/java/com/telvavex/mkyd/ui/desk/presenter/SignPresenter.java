/*
 * Handles daily sign-in and the make-up sign-in that can follow it, showing the results in
 * dialogs. signIn() calls the server; on success showSignInResult() picks a dialog type from the
 * response flags and opens a TaskSuccessDialog whose button leads to the make-up prompt, the daily
 * sign-in screen or a plain dismiss. Confirming the make-up prompt passes a date string to
 * supplementarySignIn(), whose result opens a second TaskSuccessDialog through
 * showSupplementResult(). Both dialog paths share one dialog field, replaced each time a dialog is
 * built.
 */
package com.telvavex.mkyd.ui.desk.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.dialog.HasShareDialog;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.view.SignView;
import com.telvavex.mkyd.ui.mine.activity.EveryDaySignInActivity;
import com.telvavex.mkyd.widget.dialog.TaskSuccessDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;

@Deprecated
public class SignPresenter extends BasePresenter<SignView> {

    private RxAppCompatActivity activity;
    /**
     * Holds the most recently shown result dialog; the click listeners read this field, so their
     * dismiss calls act on whichever dialog was created last.
     */
    private TaskSuccessDialog taskSuccessDialog;

    /**
     * The view is attached before the activity is stored; the activity is used for every request,
     * dialog and screen launch.
     */
    public SignPresenter(RxAppCompatActivity activity, SignView mvpView) {
        attachView(mvpView);
        this.activity = activity;
    }

    //签到
    public void signIn() {
        ApiUtils.signIn(activity, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse result) {
                handleSignInSuccess((SignInStatusResponse) result);
            }

            public void handleSignInSuccess(SignInStatusResponse result) {
                showSignInResult(result);
                // The dialog is shown even when no view is attached; only the view callback is
                // skipped.
                if (mvpView != null) {
                    mvpView.signResult(true);
                }
            }

            @Override
            public void onFail(BaseResponse result) {
                handleSignInFail((SignInStatusResponse) result);
            }

            public void handleSignInFail(SignInStatusResponse result) {
                // Failures only get the default handling and the view gets no signResult call.
                super.onFail(result);
            }
        });
    }

    private void showSignInResult(SignInStatusResponse data) {
        // 1: 普通, 2: 有未领取奖励, 3: 可补签
        int type = 1;
        // The make-up flag is checked first, so a response with both the make-up flag and an
        // unclaimed-prize flag set gives type 3, not 2.
        if (data.isCanReSignFlag()) {
            type = 3;
        } else if (data.isHasNotRecPrize() || data.isHasNotRecPrize1() || data.isHasNotRecPrize2()) {
            type = 2;
        }
        taskSuccessDialog = new TaskSuccessDialog(activity);
        taskSuccessDialog.showSignInDialog(type, "签到成功，恭喜获得", String.valueOf(data.getCoins()), data.getShowMsg());
        final int finalType = type;
        taskSuccessDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
            @Override
            public void taskSuccessButtonClick() {
                // Type 3 opens the make-up prompt with the make-up coin cost and leaves the
                // success dialog open; type 2 opens the daily sign-in screen and then dismisses
                // it.
                if (finalType == 3) {
                    //补签
                    showResignDialog(String.valueOf(data.getReSignCoins()));
                } else if (finalType == 2) {
                    //跳转每日签到页
                    Intent intent = new Intent(activity, EveryDaySignInActivity.class);
                    activity.startActivity(intent);
                    taskSuccessDialog.dismiss();
                } else {
                    taskSuccessDialog.dismiss();
                }
            }

            @Override
            public void taskSuccessCloseClick() {
                taskSuccessDialog.dismiss();
            }
        });
    }

    //补签弹框
    private void showResignDialog(String coins) {
        //dialog提示信息
        String contentText = activity.getResources().getString(R.string.my_everty_day_resign_in, coins);
        // Colours the first place where the coin amount appears in the formatted message, from
        // that index through its length.
        int start = contentText.indexOf(coins);
        SpannableString msp = new SpannableString(contentText);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FC980C")), start, start + coins.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        new HasShareDialog(activity, msp, true, new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object result) {
                // The dialog's success result is taken as a String and used as the make-up date
                // sent to the server.
                handleResignConfirmed((String) result);
            }

            public void handleResignConfirmed(String data) {
                supplementarySignIn(data);
            }

            @Override
            public void onError(String error) {
            }
        }).show();
    }

    /**
     * Only success is handled here; failures get DefaultObserver's default handling.
     */
    private void supplementarySignIn(String resignDate) {
        ApiUtils.supplementarySignIn(activity, resignDate, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse result) {
                handleSupplementSuccess((SignInStatusResponse) result);
            }

            public void handleSupplementSuccess(SignInStatusResponse result) {
                showSupplementResult(result);
            }
        });
    }

    /**
     * Same type rule as showSignInResult(), but here type 3 has no branch of its own and ends in
     * the plain dismiss.
     */
    private void showSupplementResult(SignInStatusResponse data) {
        int type = 1;
        if (data.isCanReSignFlag()) {
            type = 3;
        } else if (data.isHasNotRecPrize() || data.isHasNotRecPrize1() || data.isHasNotRecPrize2()) {
            type = 2;
        }
        taskSuccessDialog = new TaskSuccessDialog(activity);
        taskSuccessDialog.showSignInDialog(type, "补签成功，恭喜获得", String.valueOf(data.getCoins()), data.getShowMsg());
        final int finalType = type;
        taskSuccessDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
            @Override
            public void taskSuccessButtonClick() {
                // For type 2 the daily sign-in screen opens but this dialog is not dismissed,
                // unlike the matching branch after a normal sign-in.
                if (finalType == 2) {
                    //跳转每日签到页
                    Intent intent = new Intent(activity, EveryDaySignInActivity.class);
                    activity.startActivity(intent);
                } else {
                    taskSuccessDialog.dismiss();
                }
            }

            @Override
            public void taskSuccessCloseClick() {
                taskSuccessDialog.dismiss();
            }
        });
    }
}
