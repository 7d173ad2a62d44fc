/*
 * Builds and drives a reward dialog that is centred on screen and has a transparent background.
 * Its layout depends on the dialogType string chosen at construction: a share variant ("1"), a
 * plain variant ("2") or a watch-video variant ("3"). The constructor sizes the red-packet artwork
 * from the screen width and switches sections on or off for that type. showDialog then turns a
 * LuckHongBaoResponse into a title, an amount and an icon, and hands them to showContent, which
 * shows the window. In a share dialog a tap on the open button starts the animations, while the
 * other types start them by themselves; either way the chain ends in scaleAnim, which collapses
 * the top image and fades in the share row or the button row. Results reach the caller through
 * RedPacketShareDialogClickListener and through UMShareUtils with the stored share callback.
 */
package com.dravitro.baselibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.util.FrameAnimation;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;

/**
 * @description  弹窗:
 *               1.分享红包
 *               2.普通弹窗(抽奖弹窗,红包弹窗,领取书豆弹窗)
 *               3.观看视频领取
 */
public class RedPacketShareDialog extends Dialog implements View.OnClickListener{
    /**
     * TYPE_LOTTERY, TYPE_BEAN and TYPE_NONE are content types passed to showContent to pick the
     * icon; they are never compared with dialogType.
     */
    public static final String TYPE_LOTTERY = "type_lottery";
    public static final String TYPE_BEAN = "type_bean";
    public static final String TYPE_NONE = "type_none";
    /**
     * TYPE_NEED_SHARE, TYPE_NORMAL and TYPE_NEED_VIDEO are the dialogType values matched in
     * initViews, showContent and scaleAnim; any other string matches no case in initViews and
     * takes the default branch in showContent.
     */
    public static final String TYPE_NEED_SHARE = "1";
    public static final String TYPE_NEED_VIDEO = "3";
    public static final String TYPE_NORMAL = "2";

    /**
     * Stays null until showContent runs for a share dialog and sets it; shareTo does nothing while
     * it is empty, so share taps before that are ignored.
     */
    private String shareId;
    /**
     * Set by shareTo once a share request has been issued; the dismiss listener reads it to decide
     * whether to call shareConfirm.
     */
    private boolean shared;
    /**
     * shareTo casts this to RxAppCompatActivity, so share taps require the dialog to have been
     * built with such an activity, otherwise a ClassCastException is thrown.
     */
    public Context mContext;
    // 顶部标题
    private TextView titleText;
    // 图标提示
    private ImageView iconImage;
    // 内容
    private TextView contentText;
    // 描述
    private TextView descText;
    // 活动
    private RelativeLayout activityLayout;
    private ImageView activityImage;
    private TextView joinNumText;
    private TextView shareNumText;
    // 按钮
    private LinearLayout buttonRoot;
    private TextView buttonDescText;
    private TextView actionButton;
    // 外部视频分享提示
    private TextView videoText;
    // 点击准备分享按钮
    private ImageView openButton;
    // 准备分享时分享的顶部小布局
    private ImageView topImage;
    private ImageView bottomImage;
    // 顶部红包小区域
    private LinearLayout outsideTopRoot;
    private TextView outsideBeanNum;
    // 分享区域
    private LinearLayout shareRoot;
    private LinearLayout wxShareButton;
    private LinearLayout wxCircleShareButton;
    private LinearLayout qqShareButton;
    private LinearLayout qqCircleShareButton;
    private LinearLayout weiboShareButton;
    // 红包主布局
    private RelativeLayout rootLayout;
    private Animation scaleAnimation;

    /**
     * When true, the "福利中心" link still dismisses the dialog but does not navigate to the task
     * center route.
     */
    private boolean hideTaskLink;
    /**
     * Fixed at construction and read again in showContent, scaleAnim and the dismiss listener, so
     * the layout chosen in initViews and the later animation path follow the same type.
     */
    private String dialogType;

    /**
     * Same as the three-argument constructor with hideTaskLink false, so the link navigates.
     */
    public RedPacketShareDialog(@NonNull Context context, String dialogType) {
        super(context);
        mContext = context;
        this.dialogType = dialogType;
        this.hideTaskLink = false;
        initViews(context, dialogType);
    }

    public RedPacketShareDialog(@NonNull Context context, String dialogType, boolean hideTaskLink) {
        super(context);
        mContext = context;
        this.dialogType = dialogType;
        this.hideTaskLink = hideTaskLink;
        initViews(context, dialogType);
    }

    /**
     * Finds every view, routes clicks to this dialog, sizes the artwork, applies per-type
     * visibility and text, and then sets the content and window attributes; it runs from the
     * constructor, before anything is shown.
     */
    private void initViews(Context context, final String dialogType) {

        final Window window = getWindow();
        // requestFeature is only allowed before content is added, so it has to come ahead of
        // setContentView below.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_red_packet_dialog, null);
        titleText = contentView.findViewById(R.id.t_title);
        iconImage = contentView.findViewById(R.id.img_icon);
        contentText = contentView.findViewById(R.id.t_content);
        descText = contentView.findViewById(R.id.t_desc);
        activityLayout = contentView.findViewById(R.id.rl_activity);
        activityImage = contentView.findViewById(R.id.img_activity);
        joinNumText = contentView.findViewById(R.id.t_join_num);
        shareNumText = contentView.findViewById(R.id.t_share_num);
        buttonRoot = contentView.findViewById(R.id.ll_button_root);
        buttonDescText = contentView.findViewById(R.id.t_button_desc);
        actionButton = contentView.findViewById(R.id.t_button);
        videoText = contentView.findViewById(R.id.t_video);
        openButton = contentView.findViewById(R.id.img_share_btn);
        topImage = contentView.findViewById(R.id.img_top);
        bottomImage = contentView.findViewById(R.id.img_bottom);
        outsideTopRoot = contentView.findViewById(R.id.ll_outside_top_root);
        outsideBeanNum = contentView.findViewById(R.id.t_outside_bean_num);
        shareRoot = contentView.findViewById(R.id.ll_share_root);
        wxShareButton = contentView.findViewById(R.id.ll_share_wx);
        wxCircleShareButton = contentView.findViewById(R.id.ll_share_wx_circle);
        qqShareButton = contentView.findViewById(R.id.ll_share_qq);
        qqCircleShareButton = contentView.findViewById(R.id.ll_share_qq_circle);
        weiboShareButton = contentView.findViewById(R.id.ll_share_wb);
        rootLayout = contentView.findViewById(R.id.rl_main_root);

        openButton.setOnClickListener(this);
        wxShareButton.setOnClickListener(this);
        wxCircleShareButton.setOnClickListener(this);
        qqShareButton.setOnClickListener(this);
        qqCircleShareButton.setOnClickListener(this);
        weiboShareButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        //红包主区域
        int mainWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(88);
        // All sizes derive from mainWidth using the artwork's 288-wide proportions, multiplying
        // before dividing so that integer division truncates only once. Example: a 1080 px screen
        // at density 3 gives mainWidth 1080 - 264 = 816, mainHeight 816*461/288 = 1306, topHeight
        // 816*376/288 = 1065, bottomHeight 1306 and openButtonMarginBottom 1306*56/461 = 158.
        int mainHeight = mainWidth * 461 / 288;
        //顶部区域
        int topHeight = mainWidth * 376 / 288;
        //底部区域
        int bottomHeight = mainWidth * 461 / 288;
        //开启按钮距离底部margin
        int openButtonMarginBottom = mainHeight * 56 / 461;

        // These casts assume rl_main_root sits in a FrameLayout and the open button and both
        // images sit in a RelativeLayout; any other parent type throws a ClassCastException.
        FrameLayout.LayoutParams rootLayoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        rootLayoutParams.width = mainWidth;
        rootLayoutParams.height = mainHeight;
        RelativeLayout.LayoutParams openButtonParams = (RelativeLayout.LayoutParams) openButton.getLayoutParams();
        openButtonParams.setMargins(0, 0, 0, openButtonMarginBottom);
        RelativeLayout.LayoutParams topImageParams = (RelativeLayout.LayoutParams) topImage.getLayoutParams();
        topImageParams.width = mainWidth;
        topImageParams.height = topHeight;
        RelativeLayout.LayoutParams bottomImageParams = (RelativeLayout.LayoutParams) bottomImage.getLayoutParams();
        bottomImageParams.width = mainWidth;
        bottomImageParams.height = bottomHeight;
        // A share dialog closed before shareTo sent anything reports shareConfirm, whether it
        // closed by back key, outside touch or the link span. clickListener is read at dismiss
        // time, so setting it after construction still works.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogType.equals(TYPE_NEED_SHARE)) {
                    if (!shared && clickListener != null) {
                        clickListener.shareConfirm();
                    }
                }
            }
        });

        // A null dialogType throws a NullPointerException at this switch.
        switch (dialogType){
            // Share variant: the open button and the top bean-count strip are shown and the video
            // hint is hidden; shareRoot is not touched here and is made visible later by
            // scaleAnim.
            case TYPE_NEED_SHARE:
                openButton.setVisibility(View.VISIBLE);
                outsideTopRoot.setVisibility(View.VISIBLE);
                videoText.setVisibility(View.GONE);
                SpannableString spannableString = new SpannableString("前往 福利中心 查看更多书豆获得方式");
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Dismissing also fires the dismiss listener, so tapping the link in an
                        // unshared share dialog reports shareConfirm.
                        dismiss();
                        if (!RedPacketShareDialog.this.hideTaskLink) {
                            ARouter.getInstance().build("/app/activity/TaskCenter").navigation();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Replaces the default link look with the blue colour resource, an
                        // underline and no shadow.
                        ds.setColor(getContext().getResources().getColor(R.color.color_blue));
                        ds.setUnderlineText(true);
                        ds.clearShadowLayer();
                    }
                };
                // Offsets 3 to 7 cover exactly the four characters of "福利中心"; if the sentence is
                // edited, these offsets must move with it.
                spannableString.setSpan(clickableSpan, 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                buttonDescText.setText(spannableString);
                // Without LinkMovementMethod a TextView does not deliver taps to a ClickableSpan,
                // so the link would not respond.
                buttonDescText.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            // Video variant hides the open button, the top strip and the share row and shows the
            // video hint; showContent later brings the open button back and animates it away.
            case TYPE_NEED_VIDEO:
                openButton.setVisibility(View.GONE);
                outsideTopRoot.setVisibility(View.GONE);
                shareRoot.setVisibility(View.GONE);
                videoText.setVisibility(View.VISIBLE);
                buttonDescText.setText("观看完整视频即可领取");
                break;
            // Normal variant hides every share-related part and uses the same task-center link
            // text and span as the share variant.
            case TYPE_NORMAL:
                openButton.setVisibility(View.GONE);
                outsideTopRoot.setVisibility(View.GONE);
                shareRoot.setVisibility(View.GONE);
                videoText.setVisibility(View.GONE);
                SpannableString sp = new SpannableString("前往 福利中心 查看更多书豆获得方式");
                ClickableSpan times = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        dismiss();
                        if (!RedPacketShareDialog.this.hideTaskLink) {
                            ARouter.getInstance().build("/app/activity/TaskCenter").navigation();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getContext().getResources().getColor(R.color.color_blue));
                        ds.setUnderlineText(true);
                        ds.clearShadowLayer();
                    }
                };
                sp.setSpan(times, 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                buttonDescText.setText(sp);
                buttonDescText.setMovementMethod(LinkMovementMethod.getInstance());
                break;
        }
        scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_anim);
        setContentView(contentView);
        // Outside taps and the back key both cancel the dialog, which dismisses it and so reaches
        // the dismiss listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        final Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        // Widens the window to the full display width so the centred artwork, sized from the
        // screen width minus 88 dp, is not cut off by the default dialog width.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setWindowAnimations(R.style.DialogScaleAnimation);
        // A transparent window background shows only the red-packet artwork, without the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    /**
     * The callback is passed as given to UMShareUtils.getShareType on each share tap; if it was
     * never set, null is passed.
     */
    public void setUmShareResultCallBack(UMShareUtils.UMShareResultCallBack callBack){
        this.shareCallback = callBack;
    }

    public void setRedPacketShareDialogClickListener(RedPacketShareDialogClickListener redPacketShareDialogClickListener){
        this.clickListener = redPacketShareDialogClickListener;
    }

    /**
     * May stay null; both places that use it check for null first.
     */
    private RedPacketShareDialogClickListener clickListener;
    private UMShareUtils.UMShareResultCallBack shareCallback;

    /**
     * 根据返回数据显示弹窗,按 coins/rmb/draw 中有值的一项决定显示内容
     * @param data
     * @param cancelable
     */
    public void showDialog(LuckHongBaoResponse data, boolean cancelable){
        // When showAd is 1 the prize is shown as just won ("恭喜抽到", button "立即领取"); otherwise an
        // explanation or gain view with "确定" is shown. Coins take priority over rmb in the first
        // branch, and rmb takes priority over coins in the second: coins 10 with rmb 200 gives
        // "书豆+10" when showAd is 1 but "现金红包2.0元" otherwise.
        if (data.showAd == 1){
            //弹出分享弹窗
            String title = "恭喜抽到";
            String contentText = "";
            String type = "";
            // If coins and rmb are both 0 here, content and type stay empty, so showContent hides
            // the amount text and the icon; draw is not checked in this branch.
            if (data.coins != 0) {
                contentText = "书豆+" + String.valueOf(data.coins);
                type = TYPE_BEAN;
            } else if (data.rmb != 0) {
                // rmb is in hundredths; the double cast avoids integer division, so 150 becomes
                // "1.5" and 100 becomes "1.0".
                contentText = "现金红包" + String.valueOf((double)data.rmb/100) + "元";
                type = TYPE_NONE;
            }
            showContent(title, contentText, data.nextShowContent, type, data.imgUrl, data.joinNum, data.shareNum, "立即领取");
        } else {
            //弹窗其他视图
            if (data.rmb != 0) {
                //红包
                showContent("红包说明", "现金红包" + String.valueOf((double)data.rmb/100) + "元", data.nextShowContent, TYPE_NONE, data.imgUrl, data.joinNum, data.shareNum, "确定");
            } else if (data.coins != 0) {
                //书豆
                String contentStr = "书豆+" + String.valueOf(data.coins);

                // A non-empty appScheme switches the coins view to the "红包说明" title with no icon;
                // without one, the bean icon and "恭喜获得" are used.
                if (!TextUtils.isEmpty(data.appScheme)) {
                    showContent("红包说明", contentStr, data.nextShowContent, TYPE_NONE, data.imgUrl, data.joinNum, data.shareNum, "确定");
                } else {
                    showContent("恭喜获得", contentStr, data.nextShowContent, TYPE_BEAN, data.imgUrl, data.joinNum, data.shareNum, "确定");
                }
            } else if (data.draw != 0) {
                //抽奖
                String countStr = "+" + data.draw;
                // Reached only when rmb and coins are both 0; if draw is 0 too, no branch runs and
                // the dialog is never shown.
                showContent("恭喜获得", countStr + "抽奖次数", data.nextShowContent, TYPE_LOTTERY, data.imgUrl, data.joinNum, data.shareNum, "确定");
            }
        }
    }

    /**
     * Fills in the text and icon, applies the dialogType-specific layout and starts its animation
     * path, then shows the window. Title and button text are always set, while descText keeps its
     * previous text when showContent is empty.
     */
    private void showContent(String title, String content, String showContent, String type, String imgUrl, int joinNum, int shareNum, String buttonText){
        if (TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(content);
            contentText.setVisibility(View.VISIBLE);
        }
        // type only picks the icon: the bean drawable for TYPE_BEAN, the gift drawable for
        // TYPE_LOTTERY, and no icon for anything else, including an empty string.
        switch (type) {
            case TYPE_BEAN:
                //书豆弹窗
                iconImage.setVisibility(View.VISIBLE);
                iconImage.setImageResource(R.drawable.icon_share_dialog_bean);
                break;
            case TYPE_LOTTERY:
                iconImage.setVisibility(View.VISIBLE);
                iconImage.setImageResource(R.drawable.icon_share_dialog_gift);
                break;
            default:
                iconImage.setVisibility(View.GONE);
                break;
        }

        // Runs after the content switch, so for share dialogs it overrides the visibility just set
        // on contentText.
        switch (dialogType){
            case TYPE_NEED_SHARE:
                //分享弹窗时显示描述,隐藏内容和按钮区域
                descText.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
                buttonRoot.setVisibility(View.GONE);
                // In share dialogs the amount appears in the top strip instead of contentText, and
                // setting shareId here is what lets the share buttons act.
                outsideBeanNum.setText(content);
                shareId = "18";
                //判断是否存在活动相关
                if (TextUtils.isEmpty(imgUrl)){
                    activityLayout.setVisibility(View.GONE);
                } else {
                    // The activity block shows only when an image URL is present, together with
                    // the participant and share counts formatted by Utils.formatTosepara.
                    activityLayout.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadRoundImage(imgUrl, activityImage);
                    joinNumText.setText(Utils.formatTosepara(joinNum)+"人参与");
                    shareNumText.setText(Utils.formatTosepara(shareNum)+"人分享");
                }
                break;
            case TYPE_NEED_VIDEO:
                //隐藏提示语描述
                descText.setVisibility(View.GONE);
                // Shows the open button again and, 400 ms later through its view queue, slides it
                // out with autoAlphaAnim without waiting for a tap.
                openButton.setVisibility(View.VISIBLE);
                openButton.setBackgroundResource(R.drawable.icon_open_red_packet1);
                openButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoAlphaAnim();
                    }
                },400);
                break;
            default:
                //兜底默认的弹窗
                descText.setVisibility(View.VISIBLE);
                // Same automatic open path as the video variant, but descText stays visible.
                openButton.setVisibility(View.VISIBLE);
                openButton.setBackgroundResource(R.drawable.icon_open_red_packet1);
                openButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoAlphaAnim();
                    }
                },400);
                break;
        }
        if (!TextUtils.isEmpty(showContent)) {
            descText.setText(showContent);
        }
        titleText.setText(title);
        actionButton.setText(buttonText);
        // show() comes last so that every view is configured before the window appears.
        show();
    }

    @Override
    public void onClick(View v) {
        // A frame animation is started only when none exists, so repeated taps on the open button
        // do not restart it; stopAnim clears the field so another run is possible.
        if (v.getId() == R.id.img_share_btn) {
            if (null == mFrameAnimation) {
                startAnim();
            }
        } else if (v.getId() == R.id.ll_share_wx) {
            // Each share target passes its own shareType code to UMShareUtils along with the
            // SHARE_MEDIA value.
            shareTo(SHARE_MEDIA.WEIXIN, "1");
        } else if (v.getId() == R.id.ll_share_wx_circle) {
            shareTo(SHARE_MEDIA.WEIXIN_CIRCLE, "2");
        } else if (v.getId() == R.id.ll_share_qq) {
            shareTo(SHARE_MEDIA.QQ, "4");
        } else if (v.getId() == R.id.ll_share_qq_circle) {
            shareTo(SHARE_MEDIA.QZONE, "5");
        } else if (v.getId() == R.id.ll_share_wb) {
            shareTo(SHARE_MEDIA.SINA, "0");
        } else if (v.getId() == R.id.t_button) {
            //弹窗按钮点击回调
            if (clickListener !=null) {
                // The listener receives the button's current text, so it can tell "立即领取" from
                // "确定".
                clickListener.buttonClick(actionButton.getText().toString());
            }
        }
    }

    /**
     * Acts only once shareId is set, which happens only in share dialogs; shared is set before the
     * call, so the dismiss listener will not also fire shareConfirm.
     */
    private void shareTo(SHARE_MEDIA mShareAPI, String shareType) {
        if (!TextUtils.isEmpty(shareId)) {
            shared = true;
            UMShareUtils.getShareType((RxAppCompatActivity) mContext, shareId, null, shareType, mShareAPI, null, shareCallback);
        }
    }

    /**
     * buttonClick is fired by the action button with its text; shareConfirm is fired only by the
     * dismiss listener of a share dialog closed without sharing.
     */
    public interface RedPacketShareDialogClickListener{
        void buttonClick(String tip);
        void shareConfirm();
    }

    /**
     * Non-null from startAnim until stopAnim; onClick checks it to block a second start.
     */
    public FrameAnimation mFrameAnimation;

    /**
     * Frames played over openButton; the first one is also set back as its background when the
     * sequence ends or pauses.
     */
    private int[] frameDrawables = {R.drawable.icon_share_redpacket1,R.drawable.icon_share_redpacket2,R.drawable.icon_share_redpacket3,R.drawable.icon_share_redpacket4,R.drawable.icon_share_redpacket5,R.drawable.icon_share_redpacket6};

    /**
     * Attaches the six frames to openButton through FrameAnimation; the end callback restores the
     * first frame and hands over to startAlphaAnim, which in turn leads to scaleAnim.
     */
    public void startAnim() {
        mFrameAnimation = new FrameAnimation(openButton, frameDrawables, 125, false);
        mFrameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {
                LogUtils.i("redpacket","start");
            }

            @Override
            public void onAnimationEnd() {
                LogUtils.i("redpacket","end");
                openButton.setBackgroundResource(R.drawable.icon_share_redpacket1);
                startAlphaAnim();
            }

            @Override
            public void onAnimationRepeat() {
                LogUtils.i("redpacket","repeat");
            }

            @Override
            public void onAnimationPause() {
                // On pause the button also returns to the first frame.
                openButton.setBackgroundResource(R.drawable.icon_share_redpacket1);
            }
        });
    }

    /**
     * Automatic path for video and default dialogs: moves openButton down by 0.6 of its own height
     * while fading it out, linearly over 300 ms, then hides it and starts scaleAnim.
     */
    public void autoAlphaAnim(){
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.6f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,0.0f);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new LinearInterpolator());
        set.setDuration(300);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view animation does not keep its final state, so setting GONE here stops the
                // button from reappearing once the animation ends.
                openButton.setVisibility(View.GONE);
                scaleAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        openButton.startAnimation(set);
    }

    /**
     * Tap path for share dialogs: the same slide-and-fade is attached to openButton while the top
     * strip fades out over 300 ms; scaleAnim is triggered when the strip's fade ends, not the
     * button's.
     */
    public void startAlphaAnim() {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.6f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,0.0f);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new LinearInterpolator());
        set.setDuration(300);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                openButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        openButton.setAnimation(set);

        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation1.setDuration(300);
        alphaAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding outsideTopRoot here stops it from snapping back to full opacity after its
                // fade.
                outsideTopRoot.setVisibility(View.GONE);
                scaleAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        outsideTopRoot.startAnimation(alphaAnimation1);
    }

    /**
     * Final step for every dialog type: squashes topImage vertically from full height to zero over
     * 500 ms and then hides it, while the share row or the button row fades in at the same time.
     */
    public void scaleAnim() {
        // This constructor scales around the view's top-left corner, so topImage shrinks toward
        // its top edge.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                topImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        topImage.startAnimation(scaleAnimation);
        // Share dialogs reveal shareRoot and the others reveal buttonRoot; both fades start 250 ms
        // after the top image starts shrinking and last 500 ms.
        if (dialogType.equals(TYPE_NEED_SHARE)) {
            AlphaAnimation topImageAnim1 = new AlphaAnimation(0.0f, 1.0f);
            topImageAnim1.setDuration(500);
            topImageAnim1.setStartOffset(250);
            topImageAnim1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The row is made visible in the fade's start callback so it does not appear
                    // at full opacity before its fade begins.
                    shareRoot.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            shareRoot.startAnimation(topImageAnim1);
        } else {
            AlphaAnimation buttonRootAnim = new AlphaAnimation(0.0f, 1.0f);
            buttonRootAnim.setDuration(500);
            buttonRootAnim.setStartOffset(250);
            buttonRootAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // As with the share row, buttonRoot becomes visible only once its fade starts.
                    buttonRoot.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            buttonRoot.startAnimation(buttonRootAnim);
        }
    }

    /**
     * 关闭 Dialog 中动画
     */
    public void stopAnim() {
        // Releases the frame animation and clears the field so that a later tap on the open button
        // can build a new one; it does nothing when no animation exists.
        if (null != mFrameAnimation) {
            mFrameAnimation.release();
            mFrameAnimation = null;
        }
    }
}
