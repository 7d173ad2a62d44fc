/*
 * Shows a full-width, non-cancellable dialog with a looping Lottie animation and a text label,
 * then switches to a one-shot result animation. When that animation ends, the dialog dismisses
 * itself and notifies an optional listener. showDialog must be called before showResultAnimation,
 * because only showDialog loads the animation asset; the second call replays a different frame
 * range of the same loaded animation.
 */
package com.telvavex.mkyd.widget.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.telvavex.mkyd.R;

public class TenLotteryLoadingDialog extends Dialog{
    private Context context;
    private LayoutInflater inflater;
    private LottieAnimationView lotteryView;

    private TextView lotteryingText;

    /**
     * Notified after the result animation ends; when null, the dialog still dismisses but nobody
     * is told.
     */
    private LotteryResultListener resultListener;

    public TenLotteryLoadingDialog(@NonNull Context context) {
        super(context);
        this.context=context;
        inflater=LayoutInflater.from(this.context);
        initDialog();
    }

    public void initDialog(){
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view=inflater.inflate(R.layout.layout_ten_lottery_loading_dialog,null);
        setContentView(view);
        lotteryingText=view.findViewById(R.id.t_lotterying);
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)lotteryingText.getLayoutParams();
        // The offset scales with screen height, using 667 as the reference height; multiplication
        // happens before the integer division, so 1920 gives 1920*253/667 = 728 (truncated from
        // 728.27).
        int marginBottom=ScreenUtils.getScreenHeight()*253/667;
        LogUtils.e("zjz","marginBottom="+marginBottom);
        // Applied as bottom padding on the label, so the text is pushed up by a share of the
        // screen height rather than a fixed size.
        lotteryingText.setPadding(0,0,0,marginBottom);
        lotteryView=view.findViewById(R.id.lottery_view);
        //提高动画渲染性能
        lotteryView.useHardwareAcceleration(true);

        // Only the end event is acted on; start, cancel and repeat are ignored.
        lotteryView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This fires only after a finite run, because showDialog sets infinite repeat; the
                // dialog is closed before the listener runs.
                dismiss();
                if(null!=resultListener){
                    resultListener.resultAnimFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //设置点击返回键不可取消
        this.setCanceledOnTouchOutside(false);
        // With back and outside touches disabled, the end of the result animation is the only path
        // shown here that closes the dialog.
        this.setCancelable(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        View windowView = window.getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        // The width is stored in lp and takes effect only when setAttributes is called at the end.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
    }

    public void showDialog(){
        lotteryingText.setVisibility(View.VISIBLE);
        // Frames 0–27 are the looping waiting segment; the label is shown while they play.
        lotteryView.setAnimation("choujiang.json");
        lotteryView.setMinAndMaxFrame(0,27);
        lotteryView.setRepeatCount(ValueAnimator.INFINITE);
        lotteryView.playAnimation();
        show();
    }

    public void showResultAnimation(){
        lotteryingText.setVisibility(View.GONE);
        // A repeat count of 0 plays frames 28–73 once, so onAnimationEnd fires and triggers
        // dismissal.
        lotteryView.setRepeatCount(0);
        lotteryView.setMinAndMaxFrame(28,73);
        lotteryView.playAnimation();
    }

    public void setLotteryResultListener(LotteryResultListener resultListener){
        this.resultListener=resultListener;
    }


    public interface LotteryResultListener{
        void resultAnimFinish();
    }
}
