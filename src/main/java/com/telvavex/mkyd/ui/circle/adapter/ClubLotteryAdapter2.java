/*
 * Binds club lottery draw cards. Each card's state comes from three "2" flags: opened, joined and
 * won. An opened card shows a win or lose panel, or an "ended" button. A pending card shows the
 * win-rate progress for joined users, or a join button. A share bubble pops up with a scale
 * animation, and a main-looper Handler hides it 10 seconds later. After that, showShareBubble
 * stays false and later binds keep the bubble hidden. The progress animation runs once per item,
 * gated by the item's loadProgress flag. The adapter keeps the most recently bound row's bubble
 * and message views in fields, and the Handler and showShareTip act on those.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DrawListResponse;
import singapore.alpha.wzb.tlibrary.utils.ScreenUtil;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

/**
 * 圈子抽奖
 */
public class ClubLotteryAdapter2 extends BaseQuickAdapter<DrawListResponse, BaseViewHolder> {
    /**
     * Loaded lazily on first use and then shared by every row that plays the scale animation.
     */
    private Animation scaleAnimation;
    private TextView msgText;
    /**
     * Overwritten on every convert call, so this always points at the bubble of the last row
     * bound.
     */
    private LinearLayout shareBubble;
    private final boolean officialFlag;
    private String clubId;
    /**
     * Message code for the delayed auto-hide of the share bubble.
     */
    private final int msgWhat = 0x101;
    /**
     * Only ever changes from true to false, when the auto-hide fires; this class never sets it
     * back.
     */
    private boolean showShareBubble = true;
    /**
     * Bound to the main looper so the hide runs on the UI thread whichever thread posts the
     * message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgWhat:
                    // shareBubble is only set in convert, so it is null if the message arrives
                    // before any row was bound.
                    if (shareBubble != null) {
                        showShareBubble = false;
                        shareBubble.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
    private int currentProgress;

    public ClubLotteryAdapter2(boolean officialFlag, String clubId) {
        super(R.layout.layout_club_lottery_draw_item);
        this.officialFlag = officialFlag;
        this.clubId = clubId;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawListResponse item) {
        ShadowLayout shadowRootLayout = helper.getView(R.id.shadow);
        FrameLayout.LayoutParams rootLayoutParams = (FrameLayout.LayoutParams) shadowRootLayout.getLayoutParams();
        // The card width is the screen width minus 60dp; for example, 1080px - 180px = 900px at
        // density 3.
        rootLayoutParams.width = ScreenUtil.getScreenWidth(mContext) - SizeUtils.dp2px(60);
        // The first card gets a 20dp left margin and the rest get 5dp; both branches set margins
        // because recycled params keep old values.
        if (helper.getLayoutPosition() == 0) {
            rootLayoutParams.leftMargin = SizeUtils.dp2px(20);
            rootLayoutParams.rightMargin = SizeUtils.dp2px(5);
        } else {
            rootLayoutParams.leftMargin = SizeUtils.dp2px(5);
            rootLayoutParams.rightMargin = SizeUtils.dp2px(5);
        }
        // The title is the prize name with the "抽奖活动" suffix, and the count carries the "份" unit.
        helper.setText(R.id.t_draw_name, item.drawerGoodName + "抽奖活动")
                .setText(R.id.tv_award_num, item.drawsGoodNum + "份")
                .setText(R.id.tv_award_name, item.drawerGoodName);

        ImageView imageAward = helper.getView(R.id.image_award);

        GlideImageLoader.display(item.prizeImg, imageAward);

        // lotteryTime is first converted by TimeUtil.dateToMin2 and then formatted as month-day
        // hour-minute by getMdHm.
        helper.setText(R.id.t_time, TimeUtil.getMdHm(
                TimeUtil.dateToMin2(item.lotteryTime)));

        TextView tState = helper.getView(R.id.t_state);
        // Assigning the bubble and message views to fields makes them the targets of the Handler
        // and showShareTip.
        shareBubble = helper.getView(R.id.ll_share_bubble);
        ShadowLayout shadowLayout = helper.getView(R.id.shadow_join);
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        msgText = helper.getView(R.id.text_msg);
        TextView tvShareText = helper.getView(R.id.tv_share_text);
        final RelativeLayout rlWin = helper.getView(R.id.rl_win);
        final ImageView sign_color_bg = helper.getView(R.id.icon_sign_color_bg);
        CircleImageView cirHead = helper.getView(R.id.cir_head);
        LinearLayout llSad = helper.getView(R.id.ll_sad);
        //是否已开奖
        final boolean isOpened = "2".equals(item.isOpened);
        //是否参与抽奖
        final boolean isJoinDraws = "2".equals(item.isJoinDraws);

        //是否中奖
        final boolean isGetDraws = "2".equals(item.isGetDraws);

        // Each flag counts as true only when the server value equals "2"; null or any other value
        // is false.
        if (isOpened) {
            tState.setText("已开奖");

            tState.setBackgroundResource(R.drawable.shape_lottery_finish);
            //已参与
            if (isJoinDraws) {
                // A user who joined an opened draw has nothing to click, so the join/status button
                // is hidden.
                shadowLayout.setVisibility(View.GONE);
                //如果是已参与并且中奖
                if (isGetDraws) {
                    rlWin.setVisibility(View.VISIBLE);
                    llSad.setVisibility(View.GONE);
                    // The winner's avatar comes from the locally stored user info key "headPic".
                    GlideImageLoader.loadImageToCircleHeader(SPConfig.getUserInfo(mContext, "headPic"), cirHead);
                    // Posting waits until the view has been laid out before it is shown and
                    // animated.
                    sign_color_bg.post(new Runnable() {
                        @Override
                        public void run() {
                            //播放缩放动画
                            sign_color_bg.setVisibility(View.VISIBLE);
                            if (scaleAnimation == null) {
                                scaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.scale_anim);
                            }
                            sign_color_bg.startAnimation(scaleAnimation);
                        }
                    });
                    //显示提示文字
                    showShareTip(tvShareText, "分享给朋友炫耀一下");
                } else {
                    //没中奖

                    sign_color_bg.setVisibility(View.GONE);
                    // A joined user who did not win sees only the sad panel, with the bubble and
                    // win decoration hidden.
                    shareBubble.setVisibility(View.GONE);
                    rlWin.setVisibility(View.GONE);
                    llSad.setVisibility(View.VISIBLE);


                }
            } else {
                //未参与

                //抽奖已结束
                shadowLayout.setVisibility(View.VISIBLE);

                // A user who did not join an opened draw gets a disabled "抽奖结束" button with a
                // transparent shadow.
                rlWin.setVisibility(View.GONE);
                llSad.setVisibility(View.GONE);
                sign_color_bg.setVisibility(View.GONE);

                shareBubble.setVisibility(View.GONE);
                msgText.setClickable(false);
                msgText.setText("抽奖结束");
                msgText.setBackground(mContext.getResources().getDrawable(R.drawable.border_d8_btn_bg));
                shadowLayout.reDraw(mContext.getResources().getColor(R.color.transparent));
            }

        } else {

            // Every pending draw resets the win and lose panels, because a recycled view may have
            // shown an opened draw before.
            tState.setText("待开奖");
            tState.setBackgroundResource(R.drawable.shape_lottery_ing);
            shadowLayout.setVisibility(View.VISIBLE);
            rlWin.setVisibility(View.GONE);
            llSad.setVisibility(View.GONE);
            sign_color_bg.setVisibility(View.GONE);
            msgText.setBackground(null);
            shadowLayout.reDraw(mContext.getResources().getColor(R.color.color_33F76F1F));

            if (isJoinDraws) {


                //显示中奖率和进度条
                int getPer = getInt(item.drawsPer);
                // The final value is set first; when the animation runs, it restarts the bar from
                // 0 and climbs back to this value.
                progressBar.setProgress(getPer);
                // The text shows the raw drawsPer, such as "中奖率 37.5%", while the bar uses the
                // rounded value, 38.
                msgText.setText("中奖率 " + item.drawsPer + "%");
                msgText.setClickable(false);
                //动画加载
                if (item.loadProgress) {
                    //执行进度加载动画

                    currentProgress = getInt(item.drawsPer);
                    // The bubble is shown by a posted animation here, without a tip text and
                    // without scheduling the auto-hide.
                    shareBubble.post(new Runnable() {
                        @Override
                        public void run() {
                            shareBubble.setVisibility(View.VISIBLE);
                            if (scaleAnimation == null) {
                                scaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.scale_anim);
                            }
                            shareBubble.startAnimation(scaleAnimation);
                        }
                    });


                    // The flag is cleared on the item so that rebinding it, for example after
                    // scrolling back, skips the animation and goes to the share tip instead.
                    item.loadProgress = false;
                    animateProgress(progressBar, 300, currentProgress);
                } else {
                    // On later binds of a joined pending draw, the bubble shows the "share more to
                    // raise the win rate" tip.
                    showShareTip(tvShareText, "多分享可以提高中奖率");
                }

            } else {
                // A user who has not joined gets a clickable "立即参与" button with an empty progress
                // bar.
                shareBubble.setVisibility(View.GONE);
                sign_color_bg.setVisibility(View.GONE);
                progressBar.setProgress(0);
                msgText.setText("立即参与");
                msgText.setClickable(true);
                // text_msg is registered as a child click only in this branch, so the host's
                // child-click handler receives join taps.
                helper.addOnClickListener(R.id.text_msg);
            }


        }

        // A missing or empty description is replaced by the "no rules" placeholder.
        helper.setText(R.id.tv_content, item.drawerDesc == null ||
                TextUtils.isEmpty(item.drawerDesc) ? "暂无活动规则说明！" : item.drawerDesc);
        // The share icon is registered as a child click on every card, whatever its state.
        helper.addOnClickListener(R.id.iv_share);
    }

    /**
     * Animates the bar linearly from 0 to target over the given number of milliseconds; with 300
     * and 38, it moves about 0.13 units per millisecond.
     */
    private void animateProgress(final ProgressBar progressBar, int during, int target) {
        final ValueAnimator animator = new ValueAnimator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressBar.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setEvaluator(new IntEvaluator());
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(during);
        // The animator is built fresh on each call and not kept, so a running animation cannot be
        // cancelled from outside.
        animator.setIntValues(0, target);
        animator.start();
    }

    /**
     * 显示冒泡文字
     *
     * @param tvShareText TextView
     * @param str_text    文字
     */
    private void showShareTip(final TextView tvShareText, final String str_text) {
        // When the flag is already false, the bubble is only hidden and no new message is queued.
        if (showShareBubble) {
            shareBubble.post(new Runnable() {
                @Override
                public void run() {
                    shareBubble.setVisibility(View.VISIBLE);

                    tvShareText.setText(str_text);

                    if (scaleAnimation == null) {
                        scaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.scale_anim);
                    }
                    shareBubble.startAnimation(scaleAnimation);
                }
            });
            // Each call queues another 10-second message without removing earlier ones, so the
            // bubble hides 10 seconds after the earliest pending call.
            handler.sendEmptyMessageDelayed(msgWhat, 10 * 1000);
        } else {
            shareBubble.setVisibility(View.GONE);
        }
    }

    /**
     * 进行四舍五入取整
     */
    public int getInt(double num) {
        // Rounds half up through BigDecimal; for example, 37.5 gives 38 and 37.49 gives 37. Values
        // outside the int range make parseInt throw NumberFormatException.
        return Integer.parseInt(new BigDecimal(num).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
    }

    /**
     * Cancels any pending auto-hide and drops the Handler reference.
     */
    public void removeHandleMsg() {
        if (handler != null) {
            handler.removeMessages(msgWhat);
            handler = null;
        }
    }
}
