/*
 * Shows a sign-in reward after it has been claimed. showDialog fills the title and the reward line
 * from a RewardResponse and shows the dialog, and any tap dismisses it. Before dismissing, a share
 * button hands its platform and code to the ShareClickListener if one is set; the close mark only
 * dismisses.
 */
package com.telvavex.mkyd.widget.dialog.mine;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dravitro.baselibrary.container.BaseDialog;
import com.telvavex.mkyd.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.RewardResponse;

/**
 * 签到奖励领取成功: the coins and draws received; the share buttons hand the platform and its share
 * code ("1" WeChat, "2" moments) to the listener.
 */
public class ReceiveRewardSuccessDialog extends BaseDialog implements View.OnClickListener {

    private final TextView titleText;
    private final TextView rewardText;
    private ShareClickListener shareClickListener;

    public ReceiveRewardSuccessDialog(Context context) {
        super(context, R.style.style_transparent_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_receive_reward_success);
        titleText = findViewById(R.id.tv_receive_title);
        rewardText = findViewById(R.id.tv_receive_reward);
        findViewById(R.id.tv_receive_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_receive_share_circle).setOnClickListener(this);
        findViewById(R.id.iv_receive_close).setOnClickListener(this);
    }

    public void showDialog(String title, RewardResponse response) {
        titleText.setText(title);
        // The string resource takes the coin count and the draw count with a leading plus: 3 coins
        // and 2 draws become the arguments "3" and "+2".
        rewardText.setText(getContext().getString(R.string.my_everty_day_receive_reward,
                String.valueOf(response.getCoins()), "+" + response.getLuckDraw()));
        show();
    }

    public void setShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With no listener set, the share buttons act like the close mark.
        if (shareClickListener != null) {
            if (id == R.id.tv_receive_share_wechat) {
                shareClickListener.clickCallback(SHARE_MEDIA.WEIXIN, "1");
            } else if (id == R.id.tv_receive_share_circle) {
                shareClickListener.clickCallback(SHARE_MEDIA.WEIXIN_CIRCLE, "2");
            }
        }
        // Dismissal comes after the callback, for every button.
        dismiss();
    }

    public interface ShareClickListener {
        void clickCallback(SHARE_MEDIA shareMedia, String shareType);
    }
}
