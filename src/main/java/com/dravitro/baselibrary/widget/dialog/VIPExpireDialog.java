/*
 * Reminds the user that their VIP is about to expire or has expired, at most once per user id.
 * showDialog reads the stored expiry time and picks a message. It then shows the dialog only when
 * a per-user flag in SPConfig is still false, setting that flag to true first. The button opens
 * the VIP purchase screen through ARouter, and the close image just dismisses.
 * VipGiftPackageDialog clears the same flag after a purchase, which lets the reminder show again.
 */
package com.dravitro.baselibrary.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.util.TimeUtils;

import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

public class VIPExpireDialog extends BaseDialog implements View.OnClickListener {

    private TextView expireTimeText;
    private TextView discountText;
    private LinearLayout vipCenterLayout;
    private TextView buttonText;
    private ImageView closeImage;

    public VIPExpireDialog(Context context) {
        super(context, R.style.style_default_dialog);
        setContentView(R.layout.dialog_vip_expire);
        // Touches outside do not close it; the close image and the button are the intended exits.
        setCanceledOnTouchOutside(false);
        setGravity(Gravity.CENTER);
        initViews();
    }

    private void initViews() {
        expireTimeText = (TextView) findViewById(R.id.t_expire_time);
        discountText = (TextView) findViewById(R.id.t_discount);
        vipCenterLayout = (LinearLayout) findViewById(R.id.ll_vip_center);
        buttonText = (TextView) findViewById(R.id.t_button);
        closeImage = (ImageView) findViewById(R.id.img_close);
        closeImage.setOnClickListener(this);
        buttonText.setOnClickListener(this);
    }

    public void showDialog() {
        String vipExpireTime = SPConfig.getUserInfo("vipExpireTime");
        // With no stored expiry time the method returns without showing anything.
        if (!TextUtils.isEmpty(vipExpireTime)) {
            long time = TimeUtil.dateToMin(vipExpireTime);
            long current = System.currentTimeMillis();

            String compareTime = TimeUtils.string2string(vipExpireTime, TimeUtils.format5);

            TimeUtils.getNowString(TimeUtils.format5);
            // In the not-yet-expired branch the remaining span is measured in whole days of
            // 1000*60*60*24 = 86,400,000 ms, with both times in format5. Only a span of 1
            // (tomorrow message) or 0 (today message) shows the dialog. A span of 3 shows nothing
            // and leaves the flag untouched, so a later call can still show it.
            if (current <= time) {
                long between = TimeUtils.getTimeSpan(TimeUtils.millis2String(current), compareTime, TimeUtils.format5, 1000 * 60 * 60 * 24);
                if (between == 0 || between == 1) {
                    String expireText;
                    if (between == 1) {
                        expireText = "你的专属VIP将于明天过期";
                    } else {
                        expireText = "你的专属VIP将于今日到期";
                    }
                    expireTimeText.setText(expireText);
                    // The flag is set before show, so repeated calls for the same user never show
                    // it twice. Because the expiring and expired cases share one flag, a user who
                    // saw the tomorrow reminder will not see the expired one until the flag is
                    // reset.
                    if (!SPConfig.getVIPExpireByUserId(SPConfig.getUserInfo("userid"))) {
                        SPConfig.setVIPExpireByUserId(SPConfig.getUserInfo("userid"), true);
                        show();
                    }
                }
            } else {
                expireTimeText.setText("你的专属VIP已过期");
                if (!SPConfig.getVIPExpireByUserId(SPConfig.getUserInfo("userid"))) {
                    SPConfig.setVIPExpireByUserId(SPConfig.getUserInfo("userid"), true);
                    show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            dismiss();
        } else if (v.getId() == R.id.t_button) {
            openVip();
        }
    }

    private void openVip() {
        ARouter.getInstance().build("/app/activity/OpenVipActivity").navigation();
        dismiss();
    }
}
