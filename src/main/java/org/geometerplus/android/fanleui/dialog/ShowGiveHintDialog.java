/*
 * Transparent bottom popup that shows a coin amount in a NumberRollingView, plays a Lottie coin
 * animation, and closes itself three seconds after show. Everything is set up in the constructor.
 * The dismiss listener stops the animation however the dialog is closed.
 */
package org.geometerplus.android.fanleui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitro.baselibrary.container.BaseDialog;

import org.geometerplus.android.fanleui.view.NumberRollingView;
import org.geometerplus.zlibrary.ui.android.R;

/**
 * 金币提示弹窗，显示3秒后自动关闭
 */

public class ShowGiveHintDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    private NumberRollingView totalMoneyView;
    private LottieAnimationView coinAnimation;
    /**
     * new Handler() binds to the constructing thread's Looper, so the delayed dismiss runs on that
     * thread.
     */
    private Handler handler = new Handler();

    public ShowGiveHintDialog(Context context, String content) {
        super(context, R.style.style_transparent_dialog);
        setContentView(R.layout.dialog_show_give_hint);
        setGravity(Gravity.BOTTOM);
        bindContent(content);
    }

    private void bindContent(String content){
        totalMoneyView = findViewById(R.id.tv_total_money);
        coinAnimation = findViewById(R.id.lottie_view_gold_coin);
        totalMoneyView.setContent(content);
        coinAnimation.setAnimation("read_gold_coin.json");
        coinAnimation.playAnimation();
        setOnDismissListener(this);
    }

    @Override
    public void show() {
        super.show();
        if(handler != null) {
            // The runnable is posted on each show call, with a delay of 3 * 1000 = 3000 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 3 * 1000);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(coinAnimation != null) {
            // Stops the animation once the dialog is gone, whether it closed by timer or
            // otherwise.
            coinAnimation.cancelAnimation();
        }
    }

}
