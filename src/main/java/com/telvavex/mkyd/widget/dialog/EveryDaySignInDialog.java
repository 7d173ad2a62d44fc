/*
 * Runs the daily sign-in flow in a full-width dialog. It calls the sign-in, make-up sign-in,
 * make-up reward and double-reward endpoints, then redraws one shared layout from the result. Each
 * success handler stores or patches a SignInStatusResponse, notifies an optional listener, and
 * calls showSignInDialog, which fills progress and reward text and sets button labels by type.
 * onClick branches on the labels currently shown, so the type last passed to showSignInDialog
 * decides what each button does. Watching a rewarded video ends in onVideoClose, which calls the
 * make-up endpoint when signType is 5 and the double-reward endpoint otherwise.
 */
package com.telvavex.mkyd.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.adlibrary.domain.ADResult;
import com.dravitro.adlibrary.listener.IPlugVideoADCallBack;
import com.dravitro.adlibrary.manager.ADPlugManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.widget.HorizontalProgressBar;
import com.dravitro.baselibrary.widget.ShowNumTextView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.activity.EveryDaySignInActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignRewardDoubleReponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignRewardResponse;

/**
 * The dialog is its own click listener for the confirm button, the second button and the open-VIP
 * row, all wired in initDialog.
 */
public class EveryDaySignInDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be an RxAppCompatActivity, because every ApiUtils call casts it to one, and an Activity
     * for playVideoAd, which casts it to show the ad.
     */
    private Context context;
    private LayoutInflater inflater;
    Animation scaleAnim;
    private TextView titleView;
    private TextView contentView;
    private TextView confirmButton;
    private TextView secondButton;
    private ImageView doubleImage;
    private TextView douText;
    private TextView lookVideoView;
    private ShowNumTextView giftProgressView;
    private HorizontalProgressBar progressBar;

    private LinearLayout basePrizeLayout;
    private TextView basePrizeTitle;
    private LinearLayout basePrizeImgLayout;
    private TextView centerPlusView;
    private LinearLayout openVipLayout;
    private TextView openVipView;

    private TextView drawView;
    private ImageView drawImage;
    private FrameLayout vipFrame;
    private TextView vipDouView;
    private LinearLayout giftLayout;
    private FrameLayout luckFrame;

    /**
     * Result types for showSignInDialog. Its switch matches the literals 1, 2, 3, 5 and 6 rather
     * than these names, so a changed value needs the matching case label changed too.
     */
    public final static int TYPE_SIGN_IN_SUCEESS = 1;//签到成功
    public final static int TYPE_SIGN_IN_HAS_PRIZE = 2;//签到成功，未领取奖励
    public final static int TYPE_SIGN_IN_SUPPLEMENTARY = 3;//可以补签到
    public final static int TYPE_SUPPLEMENTARY_LOOK_AD = 5;//补签并看广告双倍获取
    public final static int TYPE_SUPPLEMENTARY_SUCEESS = 6;//补签成功
    /**
     * Last type shown. onVideoClose reads it to choose between supplementSignIn and
     * requestDoubleReward.
     */
    private int signType;

    /**
     * Cached status that the double-reward and make-up handlers patch in place. It is set by
     * signIn or setmSignInstatus. While it is null, showReSignDialog returns early and
     * requestDoubleReward shows nothing.
     */
    private SignInStatusResponse signInStatus;//用于双倍获取
    private SignInClickListener signInClickListener;
    private SignInDateCallBackListener signInDateListener;
    private DoubleDateCallBackListener doubleDateListener;

    /**
     * Lets a caller hand in an existing status before any network call, so the double-reward path
     * has an object to patch.
     */
    public void setmSignInstatus(SignInStatusResponse signInstatus) {
        this.signInStatus = signInstatus;
    }

    /**
     * Builds the whole view at construction; nothing is visible until showSignInDialog calls
     * show().
     */
    public EveryDaySignInDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        initDialog();
    }

    /**
     * requestFeature has to run before setContentView, or the window throws. The views bound below
     * are used by every later method.
     */
    public void initDialog() {
        Window window = getWindow(); //得到对话框
        window.requestFeature(Window.FEATURE_NO_TITLE);//去除标题
        View view = inflater.inflate(R.layout.layout_sign_in_dialog, null);
        setContentView(view);
        titleView = view.findViewById(R.id.t_title);
        contentView = view.findViewById(R.id.t_content);
        confirmButton = view.findViewById(R.id.t_button);
        secondButton = view.findViewById(R.id.t_button_one);
        douText = view.findViewById(R.id.tv_dou);
        doubleImage = view.findViewById(R.id.iv_double);
        lookVideoView = view.findViewById(R.id.tv_look_video);
        giftProgressView = view.findViewById(R.id.t_gift_progress);
        progressBar = view.findViewById(R.id.pb_gift_progress);

        basePrizeLayout = view.findViewById(R.id.ll_base_prize);
        basePrizeTitle = view.findViewById(R.id.tv_base_prize_title);
        basePrizeImgLayout = view.findViewById(R.id.ll_base_img_prize);

        centerPlusView = view.findViewById(R.id.tv_center_plus);
        openVipLayout = view.findViewById(R.id.ll_open_vip);
        openVipView = view.findViewById(R.id.tv_open_vip);
        drawView = view.findViewById(R.id.tv_draw);

        vipFrame = view.findViewById(R.id.fl_vip);
        vipDouView = view.findViewById(R.id.tv_vip_dou);

        giftLayout = view.findViewById(R.id.ll_gift);
        drawImage = view.findViewById(R.id.iv_draw);

        confirmButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        // These three views are the only ones that react to taps; onClick tells them apart by id.
        openVipLayout.setOnClickListener(this);

        //设置点击返回键不消失
        setCanceledOnTouchOutside(false);
        // Back cannot cancel the dialog. showSignInDialog later re-enables outside-touch dismissal
        // but leaves this setting as it is.
        setCancelable(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        View v = window.getDecorView();
        v.getWindowVisibleDisplayFrame(rect);
        // Takes the full display width in pixels, so the transparent background set below lets the
        // layout's own shapes form the visible card.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
        //添加进入、退出动画
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The changed width only takes effect once the attributes are written back here.
        window.setAttributes(lp);
    }

    /**
     * 签到
     */
    public void signIn() {
        // On success the generic response is cast to SignInStatusResponse before it is handled.
        ApiUtils.signIn((RxAppCompatActivity) context, new DefaultObserver(context) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSignInResponse(( SignInStatusResponse) response);
            }

            public void handleSignInResponse(SignInStatusResponse signInStatus){
                // A null response does nothing: no listener call and no dialog.
                if (null != signInStatus) {
                    //每次签到接口访问后都设置下通知界面更新数据的接口
                    if(null!=signInDateListener){
                        // The listener receives the status before signType is chosen or setSigned
                        // is applied.
                        signInDateListener.callback(signInStatus);
                    }

                    EveryDaySignInDialog.this.signInStatus = signInStatus;
                    // A pending make-up sign-in wins over unclaimed prizes. For example, canReSign
                    // true with hasNotRecPrize1 true gives 3, canReSign false with any of the
                    // three prize flags gives 2, and neither gives 1.
                    int signType = TYPE_SIGN_IN_SUCEESS;
                    if (signInStatus.isCanReSignFlag()) {
                        signType = TYPE_SIGN_IN_SUPPLEMENTARY;
                    } else if (signInStatus.isHasNotRecPrize()||signInStatus.isHasNotRecPrize1()||signInStatus.isHasNotRecPrize2()) {
                        signType = TYPE_SIGN_IN_HAS_PRIZE;
                    }
                    // Marking the status signed makes isDoubleEligible true until doubleFlag is
                    // set, so the amounts appear doubled. Passing true shows the watch-video
                    // label.
                    signInStatus.setSigned(true);
                    showSignInDialog(signType, true, signInStatus);
                }
            }
        });
    }

    /**
     * 补签
     */
    private void supplementSignIn() {
        // Reached only from onVideoClose when signType is 5, which is the dialog opened by
        // showReSignIn. An empty string is sent as the second argument.
        ApiUtils.supplementarySignIn((RxAppCompatActivity) context,"", new DefaultObserver(context) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSupplementResponse(( SignInStatusResponse) response);
            }

            public void handleSupplementResponse( SignInStatusResponse response) {
                if (null != response) {
                    //更新本地存储的补签后的数据
                    if(null!=signInStatus){
                        signInStatus.setCanReSignFlag(false);
                        signInStatus.setReSignDate("");
                        signInStatus.setSerialDays(response.getSerialDays());
                        signInStatus.setHasNotRecPrize1(response.isHasNotRecPrize1());
                        signInStatus.setHasNotRecPrize2(response.isHasNotRecPrize2());
                    }

                    //播放广告成功后去补签成功
                    showSignInDialog(TYPE_SUPPLEMENTARY_SUCEESS, false, response);

                    //每次签到接口访问后都设置下通知界面更新数据的接口,更新签到日期
                    if (null != signInDateListener) {
                        // On a dialog made by showReSignDialog, this is the parent's listener,
                        // which relabels the parent's second button and updates its cache.
                        signInDateListener.callback(response);
                    }
                }
            }
        });
    }

    /**
     * 领取双倍
     */
    private void requestDoubleReward() {
        // Sends the current time, formatted with TimeUtils.format5, with the double-reward
        // request.
        ApiUtils.signRewardDouble((RxAppCompatActivity) context, TimeUtils.getNowString(TimeUtils.format5), new DefaultObserver(context) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleDoubleResponse(( SignRewardDoubleReponse) response);
            }

            public void handleDoubleResponse( SignRewardDoubleReponse reponse){
                // Both the cached status and the response must be present; otherwise no listener
                // fires and nothing is redrawn.
                if (null != signInStatus && null != reponse) {
                    //双倍后修改本地的数据
                    signInStatus.setCoins(reponse.getCoin());
                    signInStatus.setVipFlag(reponse.getVipFlag());
                    signInStatus.setVipCoin(reponse.getVipCoin());
                    signInStatus.setLuckDraw(reponse.getLuckDraw());
                    // When the response reports doubleFlag true, isDoubleEligible turns false.
                    // fillSignInInfo then shows the returned coin values without doubling them.
                    signInStatus.setDoubleFlag(reponse.isDoubleFlag());
                    //每次签到接口访问后都设置下通知界面更新数据的接口
                    if (null != doubleDateListener) {
                        doubleDateListener.callback(reponse);
                    }

                    //双倍奖励后跳转到签到成功
                    int signType = TYPE_SIGN_IN_SUCEESS;
                    if (signInStatus.isCanReSignFlag()) {
                        signType = TYPE_SIGN_IN_SUPPLEMENTARY;
                    } else if (signInStatus.isHasNotRecPrize()||signInStatus.isHasNotRecPrize1()||signInStatus.isHasNotRecPrize2()) {
                        signType = TYPE_SIGN_IN_HAS_PRIZE;
                    }
                    showSignInDialog(signType, false, signInStatus);

                }
            }
        });
    }

    /**
     * 重新签到
     */
    public void showReSignIn( final SignInStatusResponse status) {
        // Does nothing when reSignDate is empty, and this dialog is then never shown. The status
        // passed in is the parent dialog's own object, so the setters below change the parent's
        // data as well.
        if (!TextUtil.isEmpty( status.getReSignDate())) {
            ApiUtils.signReward((RxAppCompatActivity) context, status.getReSignDate(), new DefaultObserver(context) {
                @Override
                public void onSuccess(BaseResponse response) {
                    handleReSignResponse(( SignRewardResponse) response);
                }

                public void handleReSignResponse( SignRewardResponse response){
                    if (null != response) {
                        //更新本地数据，补签后显示出来
                        status.setCoins(response.getCoin());
                        status.setLuckDraw(response.getLuckDraw());
                        status.setVipFlag(response.getVipFlag());
                        status.setVipCoin(response.getVipCoin());

                        // Type 5 makes signType 5, so watching the video then leads to
                        // supplementSignIn rather than the double reward.
                        showSignInDialog(TYPE_SUPPLEMENTARY_LOOK_AD,true, status);
                    }
                }
            });
        }
    }

    /**
     * 显示签到弹窗
     *
     * @param type TYPE_SIGN_IN_SUCEESS 1表示签到成功
     *             type TYPE_SIGN_IN_HAS_PRIZE 2表示签到成功未领取的奖励
     *             type TYPE_SIGN_IN_SUPPLEMENTARY 3表示可以补签
     *             type TYPE_SUPPLEMENTARY_LOOK_AD 5表示补签并看广告双倍获取
     *             type TYPE_SUPPLEMENTARY_SUCEESS 6表示补签成功并显示补签成功
     * @param flag 为true时显示看视频领取双倍
     */
    public void showSignInDialog(int type, boolean flag,  SignInStatusResponse status) {
        // fillSignInInfo returns silently on a null status and keeps the previous text. signType
        // is stored before show so that onVideoClose reads the current type.
        fillSignInInfo(status);
        this.signType = type;
        // Re-enables outside-touch dismissal that initDialog turned off; the back key still cannot
        // cancel.
        setCanceledOnTouchOutside(true);
        scaleAnim = AnimationUtils.loadAnimation(context, R.anim.scale_anim);
        // Types 1 to 3 differ only in the second button label. For those types, flag swaps the
        // double image for the watch-video label and switches the confirm text between double and
        // share.
        switch (type) {
            case 1:
                secondButton.setText(context.getString(R.string.sign_in_btn_look_calendar));
                doubleImage.setVisibility(flag?View.GONE: View.VISIBLE);
                lookVideoView.setVisibility(flag? View.VISIBLE: View.GONE);
                // onClick compares this text against string resources, so the label chosen here
                // decides what the confirm button does next.
                confirmButton.setText(flag ? context.getString(R.string.sign_in_btn_prize_double) : context.getString(R.string.sign_in_btn_every_day_share));
                titleView.setText(context.getResources().getString(R.string.sign_in_title_success));
                break;
            case 2:
                secondButton.setText(context.getString(R.string.sign_in_btn_has_prize));
                doubleImage.setVisibility(flag?View.GONE: View.VISIBLE);
                lookVideoView.setVisibility(flag? View.VISIBLE: View.GONE);
                confirmButton.setText(flag ? context.getString(R.string.sign_in_btn_prize_double) : context.getString(R.string.sign_in_btn_every_day_share));
                titleView.setText(context.getResources().getString(R.string.sign_in_title_success));
                break;
            case 3:
                secondButton.setText(context.getString(R.string.sign_in_btn_go_supplementary));
                doubleImage.setVisibility(flag?View.GONE: View.VISIBLE);
                lookVideoView.setVisibility(flag? View.VISIBLE: View.GONE);
                confirmButton.setText(flag ? context.getString(R.string.sign_in_btn_prize_double) : context.getString(R.string.sign_in_btn_every_day_share));
                titleView.setText(context.getResources().getString(R.string.sign_in_title_success));
                break;
            // The make-up prompt hides the content, gift row, VIP entry and second button, and
            // shows the title at 16sp in normal weight.
            case 5:
                doubleImage.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                secondButton.setVisibility(View.GONE);
                giftLayout.setVisibility(View.GONE);
                openVipLayout.setVisibility(View.GONE);
                lookVideoView.setVisibility(View.VISIBLE);
                titleView.setTextSize(16);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                confirmButton.setText(context.getResources().getString(R.string.sign_in_btn_sup_look_ad));
                titleView.setText(R.string.sign_in_title_supplementary);
                break;
            // Make-up success shows only the title, the content message and a confirm button that
            // dismisses the dialog.
            case 6:
                doubleImage.setVisibility(View.GONE);
                secondButton.setVisibility(View.GONE);
                lookVideoView.setVisibility(View.GONE);
                giftLayout.setVisibility(View.GONE);
                openVipLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                titleView.setText(context.getResources().getString(R.string.sign_in_title_supplementary_success));
                confirmButton.setText(context.getResources().getString(R.string.sign_in_btn_sure));
                break;
        }

        //如果按钮有两个
        if(secondButton.getVisibility()==View.VISIBLE){
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) confirmButton.getLayoutParams();
            LinearLayout.LayoutParams layoutParams1=(LinearLayout.LayoutParams) secondButton.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(112);
            layoutParams1.width=layoutParams.width;
            confirmButton.setLayoutParams(layoutParams);
            secondButton.setLayoutParams(layoutParams1);
        }
        // Handlers call this on a dialog that may already be showing, so the views redraw in
        // place.
        show();
    }

    /**
     * Fills the progress bar, coin, VIP and lucky-draw rows from the status. It returns at once on
     * null.
     */
    private void fillSignInInfo( SignInStatusResponse status){
        if(null==status){
            return;
        }
        int cycle;
        // Progress scale: up to 7 days uses a cycle of 7, 8 to 14 days uses 15, and 15 days or
        // more is capped at 15 of 15. For example, 10 days shows 10/15 and 20 days shows 15/15.
        if( status.getSerialDays()<=7){
            progressBar.setMax(7);
            progressBar.setProgress(status.getSerialDays());
            cycle=7;
            giftProgressView.setText(status.getSerialDays(),cycle);
        }else if(status.getSerialDays()<15){
            progressBar.setMax(15);
            progressBar.setProgress(status.getSerialDays());
            cycle=15;
            giftProgressView.setText(status.getSerialDays(), cycle);
        }else{
            cycle=15;
            progressBar.setMax(cycle);
            progressBar.setProgress(cycle);
            giftProgressView.setText(cycle,cycle);
        }

        // Amounts are doubled while the status is eligible. For example, 20 coins shows 40
        // followed by the literal suffix, and the size, color and bold spans cover only the
        // digits.
        String douText=String.valueOf(isDoubleEligible(status)?status.getCoins()*2:status.getCoins());
        SpannableString spannableString=new SpannableString(douText+"书豆");
        ForegroundColorSpan colorSpan=new ForegroundColorSpan(context.getResources().getColor(R.color.color_main_tone));
        spannableString.setSpan(new AbsoluteSizeSpan(18,true),0,douText.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This color span object is reused for the VIP and draw strings below.
        spannableString.setSpan(colorSpan,0,douText.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,douText.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.douText.setText(spannableString);

        String contentString=status.getShowMsg();
        // A fixed literal is shown when the server message is empty or null.
        contentView.setText(TextUtil.isEmpty(contentString)?"恭喜获得":contentString);

        //vip部分的显示
        if(status.getVipFlag()==1 &&status.getVipCoin()>0){
            openVipLayout.setVisibility(View.GONE);
            vipFrame.setVisibility(View.VISIBLE);
            basePrizeTitle.setVisibility(View.VISIBLE);
            basePrizeLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_5_color_main_tone_12));
            FrameLayout.LayoutParams baseParams=(FrameLayout.LayoutParams) basePrizeLayout.getLayoutParams();
            LinearLayout.LayoutParams vipParams=(LinearLayout.LayoutParams) vipFrame.getLayoutParams();
            if(status.getLuckDraw()>0){
                baseParams.width= SizeUtils.dp2px(138);
                vipParams.setMargins(SizeUtils.dp2px(10),0,0,0);
            }else{
                baseParams.width=SizeUtils.dp2px(88);
                vipParams.setMargins(SizeUtils.dp2px(32),0,0,0);
            }

            // Same doubling rule as the base coins. For example, a vipCoin of 15 while eligible
            // shows 30.
            String vipString=String.valueOf(isDoubleEligible(status)?status.getVipCoin()*2:status.getVipCoin());
            SpannableString spannableString1=new SpannableString(vipString+"书豆");
            spannableString1.setSpan(new AbsoluteSizeSpan(18,true),0,vipString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(colorSpan,0,vipString.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new StyleSpan(Typeface.BOLD),0,vipString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.vipDouView.setText(spannableString1);
        }else{
            // Non-VIP users see the open-VIP entry instead of the VIP reward, and the base row
            // loses its title and tinted background.
            openVipLayout.setVisibility(View.VISIBLE);
            vipFrame.setVisibility(View.GONE);
            basePrizeTitle.setVisibility(View.GONE);
            basePrizeLayout.setBackgroundColor(context.getResources().getColor(R.color.translate));
        }

        // The plus sign is part of the spanned text. For example, 3 draws while eligible shows +6.
        if(status.getLuckDraw()>0){
            centerPlusView.setVisibility(View.VISIBLE);
            String drawString="+"+String.valueOf(isDoubleEligible(status)?status.getLuckDraw()*2:status.getLuckDraw());
            SpannableString drawSpannable=new SpannableString(drawString+"抽奖次数");
            drawSpannable.setSpan(new AbsoluteSizeSpan(18,true),0,drawString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            drawSpannable.setSpan(colorSpan,0,drawString.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            drawSpannable.setSpan(new StyleSpan(Typeface.BOLD),0,drawString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.drawView.setText(drawSpannable);
        }else{
            // Zero or fewer draws hide the center plus sign, the draw icon and the draw text.
            centerPlusView.setVisibility(View.GONE);
            drawImage.setVisibility(View.GONE);
            drawView.setVisibility(View.GONE);
        }
    }
    /**
     * 是否可以双倍
     */
    private boolean isDoubleEligible(SignInStatusResponse signInStatus){
        return signInStatus.isSigned()&&!signInStatus.isDoubleFlag();
    }

    /**
     * Button actions depend on the label text set by showSignInDialog, compared against string
     * resources, rather than on the stored type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_button://点击了签到成功，去领取
                // A visible watch-video label, shown in types 1 to 3 with flag true and in type 5,
                // makes any tap play the ad whatever the confirm text says.
                if(lookVideoView.getVisibility()==View.VISIBLE){
                    playVideoAd(context,signInStatus);
                }else{
                    if(confirmButton.getText().toString().equals(context.getString(R.string.sign_in_btn_every_day_share))){
                        // The fast-click guard stops one quick double tap from opening two share
                        // dialogs.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            //分享
                            new SignShareDiaog(context);
                        }
                    }else if(confirmButton.getText().toString().equals(context.getString(R.string.sign_in_btn_sup_look_ad))){
                        playVideoAd(context,signInStatus);
                    }else if(confirmButton.getText().toString().equals(context.getString(R.string.sign_in_btn_sure))){
                        dismiss();
                    }
                }
                break;
            case R.id.t_button_one:
                // The calendar and has-prize labels both open EveryDaySignInActivity and dismiss.
                // The make-up label opens a second dialog, and any other label goes to the
                // external listener.
                if (secondButton.getText().toString().equals(context.getString(R.string.sign_in_btn_look_calendar))) {
                    //查看签到日历
                    Intent intent = new Intent(context, EveryDaySignInActivity.class);
                    context.startActivity(intent);
                    dismiss();
                }else if (secondButton.getText().toString().equals(context.getString(R.string.sign_in_btn_go_supplementary))) {
                    //补签
                    showReSignDialog();
                }else if(secondButton.getText().toString().equals(context.getString(R.string.sign_in_btn_has_prize))){
                    //逛奖励页
                    Intent intent = new Intent(context, EveryDaySignInActivity.class);
                    context.startActivity(intent);
                    dismiss();
                }else {
                    if (null != signInClickListener) {
                        signInClickListener.signInButomClick();
                    }
                }
                break;
            case R.id.ll_open_vip:
                // Opens the VIP screen through a router path. This row is visible only when
                // fillSignInInfo takes its non-VIP branch.
                ARouter.getInstance().build("/app/activity/OpenVipActivity").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Stacks a second dialog over this one; that dialog appears only if the make-up reward request
     * succeeds with a non-empty reSignDate.
     */
    private void showReSignDialog() {
        if (null == signInStatus || !signInStatus.isCanReSignFlag()) return;
        EveryDaySignInDialog reSignDialog = new EveryDaySignInDialog(context);
        reSignDialog.showReSignIn(signInStatus);
        // Setting the listener after showReSignIn is early enough, because it fires only from
        // supplementSignIn after the video closes.
        reSignDialog.setSignInDateCallBackListener(new SignInDateCallBackListener() {
            @Override
            public void callback(SignInStatusResponse status) {
                //设置下补签到后
                if(status.isHasNotRecPrize()||status.isHasNotRecPrize1()||status.isHasNotRecPrize2()){
                    secondButton.setText(context.getResources().getString(R.string.sign_in_btn_has_prize));
                }else{
                    secondButton.setText(context.getResources().getString(R.string.sign_in_btn_look_calendar));
                }

                //补签后更新本地数据
                if (null != status) {
                    // The child dialog never sets its own cache, so its supplementSignIn skips its
                    // own patch. This is where the parent's status is brought up to date.
                    EveryDaySignInDialog.this.signInStatus.setCanReSignFlag(status.isCanReSignFlag());
                    EveryDaySignInDialog.this.signInStatus.setReSignDate(status.getReSignDate());
                    EveryDaySignInDialog.this.signInStatus.setSerialDays(status.getSerialDays());
                    EveryDaySignInDialog.this.signInStatus.setHasNotRecPrize1(status.isHasNotRecPrize1());
                    EveryDaySignInDialog.this.signInStatus.setHasNotRecPrize2(status.isHasNotRecPrize2());
                }
            }
        });
    }

    /**
     * 播放视频广告，关闭后领取奖励
     *
     * @param ctx
     * @param signInStatus
     */
    private void playVideoAd(final Context ctx,  final SignInStatusResponse signInStatus) {
        // Loads a video ad for the sign-in slot and shows it once loaded, casting the dialog's
        // context to Activity.
        ADPlugManager.plug().loadVideoAD(ctx, ADPPlat.SIGN_VIDEO, new IPlugVideoADCallBack() {
            @Override
            public void onVideoLoad() {
                ADPlugManager.plug().showVideoAD((Activity) context);
            }

            @Override
            public void onVideoReward(boolean verify, int amount, String rewardName) {
            }

            @Override
            public void onVideoClose() {
                //观看视频广告后领取奖励
                if (signType == TYPE_SUPPLEMENTARY_LOOK_AD) {
                    //走补签接口
                    supplementSignIn();
                } else {
                    //走双倍领取奖励接口
                    requestDoubleReward();
                }
            }

            @Override
            public void onADComplete() {
            }

            @Override
            public void onADError(int code, String msg) {
            }

            @Override
            public void onADNoData() {
            }

            @Override
            public void onADShow(ADResult adResult) {
                // Hides any progress indicator once the ad is visible, and reports the show event
                // with task tag "4".
                ProgressUtils.dismissProgress();
                ReportShareEventUtils.reportTaskRewardVideoShow(ctx, adResult.adPid, adResult.adEvent, "4");
            }

            @Override
            public void onADEvent(ADAction action, Object... objects) {
            }

            @Override
            public void onADClick(ADResult adResult) {
                // Reports the ad click with the same task tag as the show event.
                ReportShareEventUtils.reportTaskRewardVideoClick(ctx, adResult.adPid, adResult.adEvent, "4");
            }
        });
    }

    /**
     * The listener receives the raw double-reward response after the cached status has been
     * patched.
     */
    public void setDoubleDateCallBackListener(DoubleDateCallBackListener signInDateCallBackListener) {
        doubleDateListener = signInDateCallBackListener;
    }

    public void setSignInClickListener(SignInClickListener signInClickListener) {
        this.signInClickListener = signInClickListener;
    }

    /**
     * signIn fires this before redrawing, and supplementSignIn fires it after redrawing.
     */
    public void setSignInDateCallBackListener(SignInDateCallBackListener signInDateCallBackListener) {
        signInDateListener = signInDateCallBackListener;
    }

    /**
     * 签到弹窗 按钮点击事件
     */
    public interface SignInClickListener {
        /**
         * Invoked only when the second button shows none of the three labels that onClick checks.
         */
        void signInButomClick();
    }

    /**
     * 签到回调
     */
    public interface SignInDateCallBackListener {
        /**
         * Receives the sign-in status returned by signIn or supplementSignIn.
         */
        void callback(SignInStatusResponse signInDate);
    }

    /**
     * 双倍签到回调
     */
    public interface DoubleDateCallBackListener {
        /**
         * Receives the double-reward response with coin, VIP and draw values.
         */
        void callback(SignRewardDoubleReponse signInDate);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.e("test","onWindowFocusChanged");
        if("1".equals(SPConfig.getUserInfo("vipFlag")) && openVipLayout != null && openVipLayout.getVisibility() == View.VISIBLE){
            openVipView.setText(context.getResources().getString(R.string.sign_in_aready_open_vip));
        }
    }
}
