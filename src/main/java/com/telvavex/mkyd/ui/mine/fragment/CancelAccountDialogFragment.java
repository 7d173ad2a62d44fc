/*
 * Runs a two-step phone change in a dialog. The user first confirms a code sent to the stored
 * phone, then enters a new phone and its code, and the presenter is asked to rebind. onClick
 * validates input and sends requests. The presenter answers through onCheckCodeComplete, which
 * swaps the visible layout to step two, and onBindChangeComplete, which notifies the listener and
 * dismisses. One countdown timer serves both send buttons and picks which button to update from
 * which layout is visible.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.contract.BindChangePhoneContract;
import com.telvavex.mkyd.ui.mine.presenter.BindChangePhonePresenter;
import com.telvavex.mkyd.util.MatchUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class CancelAccountDialogFragment extends BaseDialogFragment implements View.OnClickListener, BindChangePhoneContract.View {

    /**
     * Built in onCreateDialog together with the views, so the click handlers can use it.
     */
    private BindChangePhoneContract.Presenter presenter;
    /**
     * Created on the first send click and reused by both steps. Restarting it runs the full
     * countdown again.
     */
    private CodeCountDownTimer codeTimer;

    //弹框
    private Dialog dialog;
    //旧手机号
    private TextView oriPhoneText;
    //验证码
    private EditText oriCodeEdit;
    //发送验证码
    private TextView sendOriCodeButton;
    //下一步
    private TextView nextButton;
    //新手机号
    private EditText newPhoneEdit;
    //验证码
    private EditText newCodeEdit;
    //发送验证码
    private TextView sendNewCodeButton;
    //完成
    private TextView completeButton;
    //手机号A布局
    private LinearLayout oriPhoneLayout;
    //手机号B布局
    private LinearLayout newPhoneLayout;

    //源手机号
    private String oriPhone;

    public static CancelAccountDialogFragment newInstance() {
        return new CancelAccountDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A title-less dialog with the custom style that closes on an outside tap.
        dialog = new Dialog(getActivity(), R.style.Comment_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_bind_change_account, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Removes the default window background so only the inflated layout draws.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        // Leaves 70 dp of horizontal margin in total. Example: on a 1080 px wide screen at 3x
        // density, 70 dp is 210 px, so the dialog is 870 px wide, centered with 105 px on each
        // side.
        lp.width = DensityUtil.getDeviceWidthPixels(getActivity()) - DensityUtil.dp2px(70);
        window.setAttributes(lp);
        // FLAG_DIM_BEHIND is what lets the 0.5 dimAmount darken the screen behind the dialog.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // The original phone comes from stored user info and is used for the step-one requests
        // and the final change request.
        oriPhone = SPConfig.getUserInfo("phoneNo");
        oriPhoneText = view.findViewById(R.id.tOriPhone);
        oriPhoneText.setText(oriPhone);

        oriCodeEdit = view.findViewById(R.id.etOriCode);
        sendOriCodeButton = view.findViewById(R.id.tvSendOriCode);
        sendOriCodeButton.setOnClickListener(this);
        nextButton = view.findViewById(R.id.tvNext);
        nextButton.setOnClickListener(this);

        newPhoneEdit = view.findViewById(R.id.etNewPhone);
        newCodeEdit = view.findViewById(R.id.etNewCode);
        sendNewCodeButton = view.findViewById(R.id.tvSendNewCode);
        sendNewCodeButton.setOnClickListener(this);
        completeButton = view.findViewById(R.id.tvComplete);
        completeButton.setOnClickListener(this);

        oriPhoneLayout = view.findViewById(R.id.llOriPhone);
        newPhoneLayout = view.findViewById(R.id.llNewPhone);

        // The presenter gets this fragment as its view, so its results come back to the callbacks
        // below.
        presenter = new BindChangePhonePresenter(getActivity(), this);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // On the final step, the new phone must pass MatchUtil.matchesPhone and the code must
            // be non-empty. A failed check shows a toast and breaks out without a request. The
            // original phone read in onCreateDialog is sent along.
            case R.id.tvComplete:
                //完成
                String newPhone = newPhoneEdit.getText().toString().trim();
                if(!MatchUtil.matchesPhone(newPhone)) {
                    ToastUtils.showShort(getString(R.string.show_error_phone_msg));
                    break;
                }
                String newCode = newCodeEdit.getText().toString().trim();
                if(TextUtil.isEmpty(newCode)) {
                    ToastUtils.showShort(getString(R.string.toast_please_input_code));
                    break;
                }
                presenter.bindChangePhone(oriPhone, newPhone, newCode);
                break;
            // Sends a code to the stored phone without checking its format. Calling cancel before
            // start restarts the countdown even while one is running. 60060 ms is used so the
            // first tick shows 60秒: 60060/1000 is 60 even after a few ms pass, while 59990/1000
            // would already show 59.
            case R.id.tvSendOriCode:
                //发送验证码
                if(codeTimer == null) {
                    codeTimer = new CodeCountDownTimer(60060, 1000);
                }
                codeTimer.cancel();
                codeTimer.start();
                presenter.getPhoneCode(BindChangePhonePresenter.VERIFY_ORI,oriPhone);
                break;
            // Only checks that the code is non-empty. The move to step two waits for the presenter
            // to call onCheckCodeComplete.
            case R.id.tvNext:
                String oriCode = oriCodeEdit.getText().toString().trim();
                if(TextUtil.isEmpty(oriCode)) {
                    ToastUtils.showShort(getString(R.string.toast_please_input_code));
                    break;
                }
                presenter.checkPhoneCode(oriPhone, oriCode);
                break;
            // The new phone is validated before the timer starts, so an invalid number neither
            // locks the button nor sends a request. Focus then moves to the code field.
            case R.id.tvSendNewCode:
                String newPhone2 = newPhoneEdit.getText().toString().trim();
                if(!MatchUtil.matchesPhone(newPhone2)) {
                    ToastUtils.showShort(getString(R.string.show_error_phone_msg));
                    break;
                }
                if(codeTimer == null) {
                    codeTimer = new CodeCountDownTimer(60060, 1000);
                }
                codeTimer.cancel();
                codeTimer.start();
                newCodeEdit.requestFocus();
                presenter.getPhoneCode(BindChangePhonePresenter.VERIFY_NEW, newPhone2);
                break;
            default:
                break;
        }
    }

    /**
     * Nothing happens when a code is sent, because the countdown already started at click time.
     */
    @Override
    public void onGetCodeComplete(int type) {

    }

    /**
     * cancel() does not call onFinish, so the hidden step-one button keeps its counting look. The
     * step-two button starts in its layout's initial state, and later ticks update it because its
     * layout is now visible.
     */
    @Override
    public void onCheckCodeComplete() {
        oriPhoneLayout.setVisibility(View.GONE);
        newPhoneLayout.setVisibility(View.VISIBLE);
        newPhoneEdit.requestFocus();
        if(codeTimer != null) {
            codeTimer.cancel();
        }
    }

    /**
     * The listener is optional; the dialog is dismissed either way.
     */
    @Override
    public void onBindChangeComplete(String newPhone) {
        if(bindChangeListener != null) {
            bindChangeListener.onBindChangeComplete(newPhone);
        }
        dismiss();
    }

    /**
     * 验证码倒计时类
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * The visibility of the two layouts decides which button a tick updates, with step one
         * checked first. Example: 45300 ms left shows 45秒, and the button is disabled and greyed.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if(oriPhoneLayout.getVisibility() == View.VISIBLE) {
                sendOriCodeButton.setText(String.format("%s秒", millisUntilFinished / 1000));
                sendOriCodeButton.setEnabled(false);
                sendOriCodeButton.setBackgroundResource(R.drawable.shape_5_color_1f000000);
                sendOriCodeButton.setTextColor(getResources().getColor(R.color.color_99000000));
            } else if(newPhoneLayout.getVisibility() == View.VISIBLE) {
                sendNewCodeButton.setText(String.format("%s秒", millisUntilFinished / 1000));
                sendNewCodeButton.setEnabled(false);
                sendNewCodeButton.setBackgroundResource(R.drawable.shape_5_color_1f000000);
                sendNewCodeButton.setTextColor(getResources().getColor(R.color.color_99000000));
            }
        }

        @Override
        public void onFinish() {
            // Re-enables the visible step's button with its send label and main-tone look.
            if(oriPhoneLayout.getVisibility() == View.VISIBLE) {
                sendOriCodeButton.setText("发送验证");
                sendOriCodeButton.setEnabled(true);
                sendOriCodeButton.setBackgroundResource(R.drawable.shape_5_color_main_tone);
                sendOriCodeButton.setTextColor(getResources().getColor(R.color.color_ffffff));
            } else if(newPhoneLayout.getVisibility() == View.VISIBLE) {
                sendNewCodeButton.setText("发送验证");
                sendNewCodeButton.setEnabled(true);
                sendNewCodeButton.setBackgroundResource(R.drawable.shape_5_color_main_tone);
                sendNewCodeButton.setTextColor(getResources().getColor(R.color.color_ffffff));
            }
        }
    }


    @Override
    public void onDestroy() {
        // Cancelling here stops ticks that would otherwise touch views after the fragment is
        // destroyed.
        if(codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Implemented by the host to receive the new phone after a successful rebind.
     */
    public interface OnBindChangeListener {
        void onBindChangeComplete(String newPhone);
    }

    /**
     * 换绑手机号完成回调
     */
    private OnBindChangeListener bindChangeListener;

    /**
     * With a null listener, completion goes unreported, but the dialog is still dismissed.
     */
    public void setOnBindChangeListener(OnBindChangeListener bindChangeListener) {
        this.bindChangeListener = bindChangeListener;
    }
}
