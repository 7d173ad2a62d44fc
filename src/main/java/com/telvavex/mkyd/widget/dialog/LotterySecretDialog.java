/*
 * Shows a centred lottery result dialog whose views are looked up once in the constructor and
 * filled on each showDialog call. showDialog picks a reward icon by type, builds two styled texts
 * (title plus subtitle, and the VIP red packet amount), starts a one-second countdown bound to
 * countdownText, then shows the dialog. Tapping open swaps the reward panel for the gift panel.
 * Tapping go-to routes to the VIP activity through ARouter and dismisses.
 */
package com.telvavex.mkyd.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.util.CountDownUtils;
import com.dravitro.baselibrary.widget.LotteryData;
import com.telvavex.mkyd.R;

/**
 * desc 抽奖并公布的弹框
 */
public class LotterySecretDialog extends BaseDialog implements View.OnClickListener {

    private TextView openButton;
    private TextView goToButton;

    private LinearLayout rewardLayout;
    private LinearLayout giftLayout;

    private ImageView rewardImage;

    private TextView rewardText;
    private TextView countdownText;
    private TextView secretText;
    private Context context;

    /**
     * setContentView must run before initDialog, because findViewById searches the content view;
     * in the other order every field would be null and setOnClickListener would throw.
     */
    public LotterySecretDialog(@NonNull Context context) {
        super(context, R.style.style_default_dialog);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.CENTER);
        setContentView(R.layout.layout_lottery_secret_dialog);
        this.context = context;
        initDialog();
    }

    public void initDialog() {
        rewardText = (TextView) findViewById(R.id.t_reward);
        giftLayout = (LinearLayout) findViewById(R.id.ll_gift);
        rewardImage = (ImageView) findViewById(R.id.img_reward);
        rewardLayout = (LinearLayout) findViewById(R.id.ll_reward);
        openButton = (TextView) findViewById(R.id.t_open);
        secretText = (TextView) findViewById(R.id.t_secret);
        countdownText = (TextView) findViewById(R.id.t_countdown);
        goToButton = (TextView) findViewById(R.id.t_go_to);
        openButton.setOnClickListener(this);
        goToButton.setOnClickListener(this);
    }

    /**
     * A type other than "2" or "3" leaves whatever image the view already shows, either the layout
     * default or the one from an earlier call; a null type throws, since a switch on a null String
     * does.
     */
    public void showDialog(LotteryData data) {
        switch (data.getType()) {
            case "2":
                rewardImage.setImageResource(R.drawable.icon_lottery_bean);
                break;

            case "3":
                rewardImage.setImageResource(R.drawable.icon_lottery_redpacket);
                break;
        }
        SpannableString spannableString = new SpannableString(data.getTitle() + data.getSubTitle());
        // The size and colour spans cover only [0, title length), so only the title part is 18dp
        // in the main tone; for title "AB" and subtitle "CD" they cover indices 0 to 2 and the
        // subtitle keeps the layout style.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, data.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_main_tone)), 0, data.getTitle().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The discount is divided by 100.0, so it is taken in hundredths of a yuan and printed as
        // a double: 150 gives "1.5" and 200 gives "2.0"; the later spans cover exactly this
        // number's characters.
        String vipRedPacketPrice = String.valueOf(data.getVipDiscount() / 100.0);
        SpannableString secretSpan = new SpannableString(vipRedPacketPrice + "元VIP红包");
        secretSpan.setSpan(new AbsoluteSizeSpan(18, true), 0, vipRedPacketPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        secretSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_main_tone)), 0, vipRedPacketPrice.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The expiry is multiplied by 1000L, so it is taken in seconds; the long literal keeps the
        // product from overflowing int. For example 60 gives 60000 ms, counted down in 1000 ms
        // steps into countdownText.
        CountDownUtils countDownUtils = new CountDownUtils(data.getDiscountExpire() * 1000L, 1000L, countdownText, "type_default",new CountDownUtils.onFinishCallback() {
            @Override
            public void onTickFinish() {

            }
        });
        countDownUtils.start();
        secretText.setText(secretSpan);
        rewardText.setText(spannableString);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_open://打开红包
                // INVISIBLE, unlike GONE, keeps the reward panel's space in the layout while the
                // gift panel appears.
                rewardLayout.setVisibility(View.INVISIBLE);
                giftLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.t_go_to://前往VIP界面
                // Dismisses right after requesting navigation, so the dialog does not remain above
                // the VIP screen.
                ARouter.getInstance().build("/app/activity/OpenVipActivity").navigation();
                LotterySecretDialog.this.dismiss();
                break;
        }
    }
}
