/*
 * Shows a promotional popup that slides in from the right for users without a valid VIP
 * membership, then hides it after 60 seconds, on a tap, or on a rightward swipe when swipe closing
 * is on. show(type) first checks the stored vip flag and expiry. It then checks stored preferences
 * to decide whether this screen type qualifies, and only then calls slideIn. slideIn shows the
 * container, animates the inner layout in after 50 ms and queues MSG_HIDE on the main-looper
 * handler. slideOut cancels that message and animates out, and the animation's end hides both
 * views; the inner layout's visibility is the state both methods test.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.TimeUtils;

import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

public class VipPopupView extends FrameLayout {

    /**
     * These constants pick the rule show applies: TYPE_BOOKLIBRARY shows at most once ever, while
     * TYPE_BOOKDETAIL and TYPE_BOOKREADER share one stored date, flag and counter.
     */
    public static final int TYPE_BOOKLIBRARY = 1;
    public static final int TYPE_BOOKDETAIL = 2;
    public static final int TYPE_BOOKREADER = 3;
    /**
     * What-code of the delayed auto-hide message; slideOut removes it, so a manual close also
     * cancels the pending timer.
     */
    private static final int MSG_HIDE = 1;
    /**
     * Inner root of the inflated layout; its visibility, not the container's, is what the click
     * listener, slideIn and slideOut test.
     */
    private LinearLayout popupLayout;
    private Animation inAnimation, outAnimation;
    /**
     * Set when a swipe closes the popup so that later taps are ignored; only slideIn clears it.
     */
    private boolean dismissedByUser;// 是否手动关闭

    /**
     * Comes from the vpv_move_close attribute (default 0) or from setMoveClose; only the value 1
     * turns on swipe-right closing.
     */
    private int moveCloseMode;// 边缘手势, 1 open
    /**
     * Raw screen x of the last ACTION_DOWN, truncated to int, used as the start point for
     * measuring a drag.
     */
    private int downX;
    // hide after showing for 60 seconds
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only MSG_HIDE is handled; other what-codes do nothing.
            switch (msg.what) {
                case MSG_HIDE:
                    slideOut();
                    break;
            }
        }
    };

    public VipPopupView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The layout must be inflated before init runs, because init looks up ll_vip_popup_root inside
     * it.
     */
    public VipPopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_vip_popup_view, this);
        // With null attrs (the one-argument constructor), getInt falls back to the default 0
        // unless a theme value applies.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VipPopupView);
        moveCloseMode = a.getInt(R.styleable.VipPopupView_vpv_move_close, 0);
        // FrameLayout skips its own drawing by default; this turns drawing on for this view.
        setWillNotDraw(false);
        a.recycle();
        init();
    }

    private void init() {
        // Starts hidden; only slideIn makes the container visible again.
        setVisibility(GONE);
        // Being clickable lets the container receive the whole touch stream that onTouchEvent
        // inspects, as well as taps.
        setClickable(true);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissedByUser){
                    return;
                }
                // A tap while the popup is showing opens the "/app/activity/OpenVipActivity" route
                // through ARouter and then slides the popup out.
                if (popupLayout.getVisibility() == VISIBLE){
                    ARouter.getInstance().build("/app/activity/OpenVipActivity").navigation();
                    slideOut();
                }
            }
        });

        // Assigned after the listener is set, which works because the listener only reads
        // popupLayout when a later tap arrives.
        popupLayout = findViewById(R.id.ll_vip_popup_root);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = (int)event.getRawX();
                LogUtils.e("zjz", "vipPopup.down.x=" + event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = (int)event.getRawX();
                // A drag counts only when it moves more than 100 px to the right of the down
                // point; for example, a down at 200 and a move at 310 give 110, which closes the
                // popup in mode 1. Leftward or shorter drags do nothing.
                if (nowX - downX > 100 ){
                    if (moveCloseMode == 1){// move right
                        slideOut();
                        // Set after slideOut so that the tap at the end of this same gesture is
                        // ignored by the click listener.
                        dismissedByUser = true;
                    }
                }
                LogUtils.e("zjz", "vipPopup.move.x=" + nowX);
                break;

            case MotionEvent.ACTION_UP:
                int upX = (int)event.getRawX();
                LogUtils.e("zjz", "vipPopup.up.x=" + upX);
                break;
        }

        // The superclass still handles the gesture, so clicks keep being dispatched to the
        // listener.
        return super.onTouchEvent(event);
    }

    private void slideIn() {
        // The guard stops a second call from restarting the animation or queuing another timer
        // while the popup is shown.
        if (popupLayout.getVisibility() != VISIBLE){
            // The container becomes visible first; the inner layout appears 50 ms later together
            // with its slide-in animation.
            setVisibility(VISIBLE);
            dismissedByUser = false;
            inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_right_in);
            popupLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupLayout.setVisibility(VISIBLE);
                    popupLayout.startAnimation(inAnimation);
                }
            }, 50);

            // 60 * 1000 = 60000 ms until MSG_HIDE triggers slideOut.
            handler.sendEmptyMessageDelayed(MSG_HIDE, 60 * 1000);
        }
    }

    private void slideOut() {
        if (popupLayout.getVisibility() == VISIBLE){
            // Removing the pending message keeps a stale timer from firing after a manual close.
            handler.removeMessages(MSG_HIDE);
            outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_right_out);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hiding both views when the animation ends puts the popup back in the state
                    // that lets slideIn's guard pass next time.
                    popupLayout.setVisibility(GONE);
                    VipPopupView.this.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            popupLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupLayout.startAnimation(outAnimation);
                }
            }, 50);

        }
    }

    public void show(int type) {
        // vip is expired or not valid
        boolean isVipAvailablity = false;
        String vipFlag = SPConfig.getUserInfo(getContext(), "vipFlag");
        String vipExpireTime = SPConfig.getUserInfo(getContext(), "vipExpireTime");
        // Membership counts as valid only if vipFlag is "1", the expiry is non-null, and the
        // current time in milliseconds is at or before the value TimeUtil.dateToMin returns for
        // that expiry.
        if ("1".equals(vipFlag) && vipExpireTime != null) {
            long l = TimeUtil.dateToMin(vipExpireTime);
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis <= l) {
                isVipAvailablity = true;
            }
        }
        // Users with a valid membership never see the popup, whatever the type.
        if (!isVipAvailablity){
            boolean isNeedShow = false;
            switch (type){
                case TYPE_BOOKLIBRARY:
                    boolean firstUpdateShow = SPUtils.getInstance(getContext()).getBoolean(AppConstants.SP_VIP_POPUP_IS_FIRST_UPDATE_SHOW, false);
                    // The stored flag is set before showing, so the library popup appears on the
                    // first qualifying call only.
                    if (!firstUpdateShow) {
                        SPUtils.getInstance(getContext()).putBoolean(AppConstants.SP_VIP_POPUP_IS_FIRST_UPDATE_SHOW, true);
                        isNeedShow = true;
                    }
                    break;
                case TYPE_BOOKDETAIL:
                case TYPE_BOOKREADER:
                    long overBookShowDate = SPUtils.getInstance(getContext()).getLong(AppConstants.SP_VIP_POPUP_IS_OVER_BOOK_SHOW_DATE, 0);
                    // A stored date of 0 means nothing has been recorded yet: the code saves the
                    // current time, clears the shown flag and zeroes the counter, and does not
                    // show the popup this time.
                    if (overBookShowDate == 0){
                        SPUtils.getInstance(getContext()).putLong(AppConstants.SP_VIP_POPUP_IS_OVER_BOOK_SHOW_DATE, System.currentTimeMillis());
                        SPUtils.getInstance(getContext()).putBoolean(AppConstants.SP_VIP_POPUP_IS_OVER_BOOK_SHOW, false);
                        SPUtils.getInstance(getContext()).putInt(AppConstants.SP_VIP_POPUP_IS_OVER_BOOK_NUM, 0);
                    }else {
                        String s = TimeUtils.millis2String(overBookShowDate, TimeUtils.format5);
                        String nowD = TimeUtils.getNowString(TimeUtils.format5);
                        // The stored and current times are compared as TimeUtils.format5 strings;
                        // when they differ, the flag and counter are reset and the date is
                        // updated, again without showing.
                        if (!s.equals(nowD)){
                            SPUtils.getInstance(getContext()).putBoolean(AppConstants.SP_VIP_POPUP_IS_OVER_BOOK_SHOW, false);
                            SPUtils.getInstance(getContext()).putLong(AppConstants.SP_VIP_POPUP_IS_OVER_BOOK_SHOW_DATE, System.currentTimeMillis());
                            SPUtils.getInstance(getContext()).putInt(AppConstants.SP_VIP_POPUP_IS_OVER_BOOK_NUM, 0);
                        }else {
                            boolean isOverBookShow = SPUtils.getInstance(getContext()).getBoolean(AppConstants.SP_VIP_POPUP_IS_OVER_BOOK_SHOW, false);
                            if (!isOverBookShow){
                                int overBookTime = SPUtils.getInstance(getContext()).getInt(AppConstants.SP_VIP_POPUP_IS_OVER_BOOK_NUM, 0);
                                LogUtils.e("zjz", "overBookTime=" + overBookTime);
                                // The counter must exceed 4, so a value of 5 shows the popup and
                                // resets it to 0, while 4 does not. The shown flag then blocks
                                // further shows until the formatted string changes.
                                if (overBookTime > 4){
                                    SPUtils.getInstance(getContext()).putBoolean(AppConstants.SP_VIP_POPUP_IS_OVER_BOOK_SHOW, true);
                                    SPUtils.getInstance(getContext()).putInt(AppConstants.SP_VIP_POPUP_IS_OVER_BOOK_NUM, 0);
                                    isNeedShow = true;
                                }
                            }
                        }
                    }
                    break;
            }

            if (isNeedShow){
                slideIn();
            }
        }
    }

    /**
     * A value of 1 turns on swipe closing and any other value turns it off; the change applies
     * from the next move event.
     */
    public void setMoveClose(int flag) {
        moveCloseMode = flag;
    }
}
