/*
 * Shows a floating overlay with two entries, a reward-video entry and a new-user VIP gift packet,
 * and decides when each is visible. Construction inflates the layout, wires the click handlers,
 * then asks the server for the gift packet state. A successful answer stores the response, starts
 * a per-second countdown while time is left, and may show the gift dialog. When the countdown
 * ends, the server is asked again. After a reward video is watched to completion and closed,
 * setHavaAD hides both entries and writes timestamps to preferences. shouldShowFloatMenu reads
 * those timestamps to decide when the entries may reappear.
 */
package org.geometerplus.android.fanleui.view;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.adlibrary.domain.ADResult;
import com.dravitro.adlibrary.listener.IPlugVideoADCallBack;
import com.dravitro.adlibrary.manager.ADPlugManager;
import com.dravitro.adlibrary.utils.ADUtil;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.CountDownUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.PreferencesUtil;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.widget.dialog.VipGiftPackageDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.NewUserVipResponse;

public class FloatMenuView extends FrameLayout {

    /**
     * Optional listener for the reward video: onFloatADShow runs when the ad shows,
     * onFloatADComplete when it completes, and onFloatADClose only on a close that follows a
     * completion.
     */
    public interface FloatADCallBackListener {
        void onFloatADShow();
        void onFloatADClose();
        void onFloatADComplete();
    }

    private TextView countDownText;
    private RelativeLayout seeVideoLayout;
    private RelativeLayout vipPacketLayout;
    private ImageView closeVipView;
    private View closeButton;

    private CountDownUtils vipCountDown;
    private CountDownUtils countDown;

    /**
     * Latest server response for the gift packet; while the countdown runs, its leftSeconds is
     * overwritten on each tick, so the dialog opened from a click shows the remaining time.
     */
    private NewUserVipResponse newUserVip;
    /**
     * Set when the server reports canBuy false; updateFloatMenu then keeps the packet hidden even
     * when the menu may show.
     */
    private boolean vipPacketUnavailable;
    /**
     * Set by the close button so that showSeeVideo keeps the video entry hidden; cleared again by
     * updateFloatMenu once showing is allowed.
     */
    private boolean seeVideoDismissed;
    /**
     * Reset before each ad load and set on completion, so closing a video that was not finished
     * neither hides the menu nor notifies the listener.
     */
    private boolean adWatched;
    private FloatADCallBackListener floatADCallBack;


    public FloatMenuView(Context context) {
        super(context);
        init(context);
    }

    public FloatMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Views must exist before the query starts, because the response handler changes their
     * visibility and text.
     */
    private void init(Context context) {
        initViews(context);
        queryNewUserVip();
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_float_menu, this);
        countDownText = findViewById(R.id.t_vip_packet_count_down);
        seeVideoLayout = findViewById(R.id.rl_see_video);
        closeVipView = findViewById(R.id.img_close_vip);
        closeButton = findViewById(R.id.v_close);
        vipPacketLayout = findViewById(R.id.rl_vip_packet);

        vipPacketLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != newUserVip) {
                    new VipGiftPackageDialog(getContext(), newUserVip).show();
                }
            }
        });

        closeVipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vipPacketLayout.setVisibility(View.INVISIBLE);
            }
        });

        seeVideoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ADUtil.canOpenVideo()) {
                    showRewardVideo();
                } else {
                    ARouter.getInstance().build("/app/activity/OpenVipActivity").navigation();
                }
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                seeVideoDismissed = true;
                seeVideoLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Initial visibility comes only from the VIP and expiry check; the packet may show before
        // the server answer says whether it can be bought.
        seeVideoLayout.setVisibility(shouldShowFloatMenu() ? VISIBLE : INVISIBLE);
        vipPacketLayout.setVisibility(shouldShowFloatMenu() ? VISIBLE : INVISIBLE);
    }

    private void queryNewUserVip() {
        // The context is cast to RxAppCompatActivity, so this view must be hosted in such an
        // activity or the cast throws ClassCastException.
        ApiUtils.querynewuservip((RxAppCompatActivity) getContext(), new DefaultObserver(getContext()) {
            @Override
            public void onSuccess(BaseResponse bean) {
                handleResponse((NewUserVipResponse) bean);
            }

            public void handleResponse(NewUserVipResponse object) {
                if (object != null) {
                    setNewUserVipPacket(object);
                    // The canBuy flag is also stored in preferences, so code reading
                    // KEY_NEW_USER_DISCOUNT_BUY sees the latest answer.
                    PreferencesUtil.setBoolean(PreferencesUtil.PrefKey.KEY_NEW_USER_DISCOUNT_BUY, object.canBuy);
                }
            }
        });
    }

    private void setNewUserVipPacket(NewUserVipResponse newUserVip) {
        this.newUserVip = newUserVip;
        if (newUserVip.canBuy) {
            vipPacketUnavailable = false;
            vipPacketLayout.setVisibility(shouldShowFloatMenu() ? VISIBLE : INVISIBLE);
            if (newUserVip.leftSeconds > 0) {
                countDownText.setVisibility(View.VISIBLE);
                // Seconds are turned into milliseconds with a long multiply and a 1000 ms tick,
                // e.g. leftSeconds 90 gives 90000 ms and 90 ticks.
                vipCountDown = new CountDownUtils(newUserVip.leftSeconds * 1000L, 1000L, countDownText,
                        "type_default", new CountDownUtils.onFinishCallback() {
                    @Override
                    public void onTickFinish() {
                        // When the countdown ends the server is queried again, which refreshes
                        // canBuy and may start a new countdown.
                        queryNewUserVip();
                    }
                });
                vipCountDown.setOnTickingCallback(new CountDownUtils.onTickingCallback() {
                    @Override
                    public void onTicking(long curTime) {
                        if (null != FloatMenuView.this.newUserVip) {
                            // Remaining milliseconds are truncated to whole seconds, e.g. curTime
                            // 5300 stores 5.
                            FloatMenuView.this.newUserVip.leftSeconds = curTime / 1000;
                        }
                    }
                });
                vipCountDown.start();
                // The dialog check runs only when a countdown was started, that is, when canBuy is
                // true and leftSeconds is above zero.
                showGiftDialogIfNeeded();
            } else {
                countDownText.setVisibility(View.GONE);
            }
        } else {
            vipPacketUnavailable = true;
            vipPacketLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void showGiftDialogIfNeeded() {
        long showTime = SPConfig.getShowNewUserVipPacketTimeByUserId(SPConfig.getUserInfo("userid"));
        LogUtils.i("zjz", "新人vip礼包弹框时间=" + showTime);
        // A stored time of 0 means the dialog was never recorded for this user id, so it is shown
        // and the current time saved.
        if (0 == showTime) {
            if (null != newUserVip) {
                new VipGiftPackageDialog(getContext(), newUserVip).show();
            }
            SPConfig.setShowNewUserVipPacketTimeByUserId(SPConfig.getUserInfo("userid"),
                    System.currentTimeMillis());
        } else {
            String vipPacketShowTime = TimeUtils.millis2String(showTime, TimeUtils.format5);
            String currentTime = TimeUtils.getNowString(TimeUtils.format5);
            LogUtils.i("zjz", "新人vip礼包弹框：缓存时间=" + vipPacketShowTime + "，当前时间=" + currentTime);
            // Both times are formatted with the same pattern TimeUtils.format5, and the dialog
            // shows again only when the two strings differ.
            if (!vipPacketShowTime.equals(currentTime)) {
                if (null != newUserVip) {
                    new VipGiftPackageDialog(getContext(), newUserVip).show();
                }
                SPConfig.setShowNewUserVipPacketTimeByUserId(SPConfig.getUserInfo("userid"),
                        System.currentTimeMillis());
            }
        }
    }

    //加载激励视频
    private void showRewardVideo() {
        // The progress indicator is dismissed on show, on error or on no data; the context must be
        // an Activity for the cast.
        ProgressUtils.showProgress((Activity) getContext(), "加载中...");
        adWatched = false;
        ADPlugManager.plug().loadVideoAD(getContext(),
                ADPPlat.TASKCENTER, new IPlugVideoADCallBack() {
                    @Override
                    public void onVideoLoad() {
                        // The video is shown as soon as loading finishes, so the user waits on the
                        // progress indicator instead of tapping again.
                        ADPlugManager.plug().showVideoAD((Activity) getContext());
                    }

                    @Override
                    public void onVideoReward(boolean isRewardVerify, int rewardAmount, String rewardName) {
                    }

                    @Override
                    public void onVideoClose() {
                        if (adWatched) {
                            // Hiding the entries and saving counters happens only here, after a
                            // completed video is closed.
                            setHavaAD(false);
                            if (floatADCallBack != null) {
                                floatADCallBack.onFloatADClose();
                            }
                        }
                    }

                    @Override
                    public void onADComplete() {
                        adWatched = true;
                        if (floatADCallBack != null) {
                            floatADCallBack.onFloatADComplete();
                        }
                    }

                    @Override
                    public void onADError(int errorCode, String message) {
                        ProgressUtils.dismissProgress();
                    }

                    @Override
                    public void onADNoData() {
                        ProgressUtils.dismissProgress();
                    }

                    @Override
                    public void onADShow(ADResult adResult) {
                        if (floatADCallBack != null) {
                            floatADCallBack.onFloatADShow();
                        }
                        //上报流量平台看视频展示
                        ReportShareEventUtils.reportTaskRewardVideoShow(getContext(), adResult.adPid, adResult.adEvent,"2");
                        ProgressUtils.dismissProgress();
                    }

                    @Override
                    public void onADClick(ADResult adResult) {
                        //上报流量平台看视频点击
                        ReportShareEventUtils.reportTaskRewardVideoClick(getContext(), adResult.adPid, adResult.adEvent,"2");
                    }

                    @Override
                    public void onADEvent(ADAction adAction, Object... objects) {
                    }
                });
    }

    private boolean shouldShowFloatMenu() {
        // True when the user is not a VIP and either ADUtil expiry check passes on the stored
        // timestamps; never stored keys read as 0L.
        return !SPConfig.isVip()
                && (ADUtil.isExpireSystem(PreferencesUtil.getLong(PreferencesUtil.PrefKey.KEY_AD_SYSTEM_REALTIME,0L), 10)
                || ADUtil.isExpireElapsed(PreferencesUtil.getLong(PreferencesUtil.PrefKey.KEY_AD_ELAPSED_REALTIME,0L), 10));
    }

    public void setFloatADCallBackListener(FloatADCallBackListener listener) {
        floatADCallBack = listener;
    }

    /**
     * Clearing the dismissal first lets a user-closed video entry reappear once showing is allowed
     * again.
     */
    public void updateFloatMenu() {
        if (shouldShowFloatMenu()) {
            seeVideoDismissed = false;
        }
        seeVideoLayout.setVisibility(shouldShowFloatMenu() ? VISIBLE : INVISIBLE);
        // Unlike the video entry, the packet also stays hidden while vipPacketUnavailable is set.
        vipPacketLayout.setVisibility(shouldShowFloatMenu() && !vipPacketUnavailable ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Canceling the countdown on detach keeps its finish callback from calling queryNewUserVip
        // for a view that is gone.
        if (vipCountDown != null) {
            vipCountDown.cancel();
            vipCountDown = null;
        }
    }

    /**
     * This hides the video entry without setting seeVideoDismissed, so a later showSeeVideo can
     * bring it back.
     */
    public void hideSeeVideo() {
        if (seeVideoLayout.getVisibility() == VISIBLE) {
            seeVideoLayout.setVisibility(INVISIBLE);
        }
    }

    public void showSeeVideo() {
        if (seeVideoLayout.getVisibility() != VISIBLE) {
            // Only a hidden entry is reevaluated, and it returns only if showing is allowed and
            // the user has not closed it.
            seeVideoLayout.setVisibility(shouldShowFloatMenu() && !seeVideoDismissed ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * With clear true, the count and all timestamps are reset to 0; with false, they record this
     * moment.
     */
    private void setHavaAD(boolean clear) {
        seeVideoLayout.setVisibility(View.INVISIBLE);
        vipPacketLayout.setVisibility(View.INVISIBLE);
        long shouldGuideClick = PreferencesUtil.getLong(PreferencesUtil.PrefKey.KEY_AD_VEDIO_OPEN_COUNT, 0L);
        shouldGuideClick++;
        // The prompt flag follows the incremented count, e.g. a stored count of 9 becomes 10 and
        // the flag is saved as false, while 3 becomes 4 and gives true.
        PreferencesUtil.setBoolean(PreferencesUtil.PrefKey.KEY_AD_VEDIO_PROMPT_OPEN_CONTINUE, shouldGuideClick < 10);
        PreferencesUtil.setLong(PreferencesUtil.PrefKey.KEY_AD_VEDIO_OPEN_COUNT, clear ? 0L : shouldGuideClick);
        PreferencesUtil.setLong(PreferencesUtil.PrefKey.KEY_AD_VEDIO_OPEN_REALTIME, clear ? 0L : ADUtil.todaySystemTime());
        // These two timestamps are the values shouldShowFloatMenu passes to the ADUtil expiry
        // checks, so saving them here ties when the menu may show again to this moment.
        PreferencesUtil.setLong(PreferencesUtil.PrefKey.KEY_AD_SYSTEM_REALTIME, clear ? 0L : System.currentTimeMillis());
        PreferencesUtil.setLong(PreferencesUtil.PrefKey.KEY_AD_ELAPSED_REALTIME, clear ? 0L : SystemClock.elapsedRealtime());
    }
}
