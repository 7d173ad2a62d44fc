/*
 * Shows a sign-in streak prize and, while it is unclaimed, runs a video-ad flow to claim it.
 * showSignInDialog fills the texts, stores the type and shows the dialog. The claim button then
 * loads a video ad through ADPlugManager, shows it as soon as it loads, and tells the listener
 * when the video closes. The dialog does not dismiss itself after the ad, so the listener decides
 * what follows. Showing the ad casts the context to Activity, so the dialog must be built with
 * one.
 */
package com.telvavex.mkyd.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.adlibrary.domain.ADResult;
import com.dravitro.adlibrary.listener.IPlugVideoADCallBack;
import com.dravitro.adlibrary.manager.ADPlugManager;
import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.util.ToastUtils;
import com.telvavex.mkyd.R;

/**
 * 连续签到礼包: the prize of a streak (coins, draws, VIP days; a zero part is hidden). While the
 * prize is unclaimed (type 2) it is claimed by watching a video ad: when the ad closes the listener
 * hears onVideoClose. A claimed prize (type 1) only shows what it held.
 */
public class SignInGetGiftBagDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Only this type enables the claim button; every other value, 1 included, is treated as
     * claimed.
     */
    public static final int TYPE_UNCLAIMED = 2;
    private final TextView titleText;
    private final TextView coinsText;
    private final TextView drawText;
    private final TextView vipText;
    private final TextView lookVideoText;
    /**
     * Set by showSignInDialog; it is 0 before that call, so the claim button does nothing on a
     * dialog shown some other way.
     */
    private int getType;
    private OnAdShowLisener adShowLisener;

    public SignInGetGiftBagDialog(Context context) {
        super(context, R.style.style_transparent_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign_in_gift_bag);
        titleText = findViewById(R.id.tv_gift_title);
        coinsText = findViewById(R.id.tv_gift_coins);
        drawText = findViewById(R.id.tv_gift_draw);
        vipText = findViewById(R.id.tv_gift_vip);
        lookVideoText = findViewById(R.id.tv_gift_look_video);
        lookVideoText.setOnClickListener(this);
        findViewById(R.id.iv_gift_close).setOnClickListener(this);
    }

    public void showSignInDialog(int getType, String title, int coins, int drawTimes, int vipDays) {
        this.getType = getType;
        titleText.setText(title);
        coinsText.setText(coins + "书豆");
        // Each part is hidden when zero or negative. For example, coins 50, draws 0 and vip 3 show
        // only 50书豆 and 3天VIP.
        coinsText.setVisibility(coins > 0 ? View.VISIBLE : View.GONE);
        drawText.setText(drawTimes + "次抽奖");
        drawText.setVisibility(drawTimes > 0 ? View.VISIBLE : View.GONE);
        vipText.setText(vipDays + "天VIP");
        vipText.setVisibility(vipDays > 0 ? View.VISIBLE : View.GONE);
        lookVideoText.setText(getType == TYPE_UNCLAIMED ? "看视频领取" : "已领取");
        // A disabled button takes no clicks; onClick checks the type again as well.
        lookVideoText.setEnabled(getType == TYPE_UNCLAIMED);
        show();
    }

    public void setOnAdShowLisener(OnAdShowLisener adShowLisener) {
        this.adShowLisener = adShowLisener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_gift_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_gift_look_video && getType == TYPE_UNCLAIMED) {
            // The type guard means a claimed prize can never start an ad, even if the button were
            // enabled.
            playVideoAd();
        }
    }

    private void playVideoAd() {
        ADPlugManager.plug().loadVideoAD(mContext, ADPPlat.SIGN_VIDEO, new IPlugVideoADCallBack() {
            @Override
            public void onVideoLoad() {
                // The ad is shown the moment it loads; this cast throws if the dialog was built
                // with a context that is not an Activity.
                ADPlugManager.plug().showVideoAD((Activity) mContext);
            }

            @Override
            public void onVideoClose() {
                // Closing is the only event passed on. onVideoReward is not tracked, so the
                // listener hears the close whether or not a reward was reported.
                if (adShowLisener != null) {
                    adShowLisener.onVideoClose();
                }
            }

            @Override
            public void onVideoReward(boolean verify, int rewardAmount, String rewardName) {
            }

            @Override
            public void onADComplete() {
            }

            @Override
            public void onADError(int code, String msg) {
                // Load errors and an empty fill are only toasted; the dialog stays open so the
                // user can tap again.
                ToastUtils.showShort("视频加载失败，请稍后再试");
            }

            @Override
            public void onADNoData() {
                ToastUtils.showShort("暂无视频，请稍后再试");
            }

            @Override
            public void onADShow(ADResult result) {
            }

            @Override
            public void onADClick(ADResult result) {
            }

            @Override
            public void onADEvent(ADAction action, Object... target) {
            }
        });
    }

    public interface OnAdShowLisener {
        void onVideoClose();
    }
}
