/*
 * Runs the daily sign-in screen: a RecyclerView whose header holds a month calendar, streak
 * progress, a seven-day red packet, a make-up sign-in entry and a VIP prompt, with task rows from
 * TaskCenterAdapter below it. onCreate inflates and wires the header, then asks the presenter for
 * the sign-in status, which comes back through the contract callbacks. The response is kept in
 * signInStatus, the shared state of the screen. Dialog callbacks and reward or make-up responses
 * patch that object, then refreshCalendarScheme and updateSignInViews redraw it, and an
 * UpdateSignInStatusEven carrying it goes out on EventBus. Sharing runs from a platform click to
 * presenter.queryShareContent, then showShareResponse, then an off-screen card turned into a
 * bitmap and sent through UMShareUtils.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.event.UpdateSignInStatusEven;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.TransparentBarUtil;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.CustomFontTextView;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.dravitro.calendarview.Calendar;
import com.dravitro.calendarview.CalendarLayout;
import com.dravitro.calendarview.CalendarView;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.adapter.TaskCenterAdapter;
import com.telvavex.mkyd.ui.mine.contract.EveryDaySignInContract;
import com.telvavex.mkyd.ui.mine.presenter.EveryDaySignInPresenter;
import com.telvavex.mkyd.ui.mine.viewholder.TaskCenterViewHolder;
import com.telvavex.mkyd.widget.dialog.EveryDaySignInDialog;
import com.telvavex.mkyd.widget.dialog.SignInGetGiftBagDialog;
import com.telvavex.mkyd.widget.dialog.SignShareDiaog;
import com.telvavex.mkyd.widget.dialog.mine.ReceiveRewardSuccessDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fanleui.callback.ShareDataCallBack;
import org.geometerplus.android.fanleui.utils.ShareUtils;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ShareResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryTaskSystem2Response;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.RewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInDateStatusBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInShareInfoBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignRewardDoubleReponse;
import singapore.alpha.wzb.tlibrary.net.utils.Utils;

/**
 * Acts as the calendar listener, the presenter's contract view, the task-row callback and the
 * share-result receiver at once. Every view click lands in onClick. Of the calendar callbacks,
 * only onMonthChange and onCalendarIntercept contain code.
 */
public class EveryDaySignInActivity extends BaseContainerActivity<EveryDaySignInPresenter> implements View.OnClickListener
        , CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarLongClickListener, CalendarView.OnCalendarSelectListener
        , CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnYearViewChangeListener,
        EveryDaySignInContract.View, TaskCenterViewHolder.TaskItemCallBackListener , UMShareUtils.UMShareResultCallBack, MyShareDialog.SharePlatformClickListener,ReceiveRewardSuccessDialog.ShareClickListener {
    /**
     * Only views in the activity layout are bound by ButterKnife. The header views below live in
     * mHeadView, which is inflated separately, so initHeadView finds them with findViewById.
     */
    @BindView(R.id.rv_sign_in)
    RecyclerView rvSignIn;
    /**
     * Inflated once and handed to the adapter as its header. Every header field below points into
     * this view.
     */
    private View mHeadView;
    CalendarView calendarView;
    CalendarLayout calendarLayout;
    @BindView(R.id.img_head_bg)
    ImageView imgHeadBg;
    ImageView redPacketOneImage;
    TextView signPointText;
    ProgressBar progressBar;
    TextView hintOneText;
    TextView redPacketOneText;
    TextView signCardNumText;
    TextView hintThreeText;
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    TextView evenText;
    TextView lookText;
    TextView yearMonthText;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    TextView receiveText;
    ImageView expandImage;
    LinearLayout openVipLayout;
    ShadowLayout receiveShadowLayout;
    private TaskCenterAdapter taskAdapter;
    /**
     * Taskid of the last task that opened the share dialog, set in taskGoToFinish.
     */
    private String lastTaskId;
    private MyShareDialog shareDialog;
    /**
     * Stays null until the first showSignInStatusResponse arrives. Click handlers check it, so
     * taps before that do nothing, and the merge callbacks below change this one object in place.
     */
    private SignInStatusResponse signInStatus;

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the share dialog when the activity leaves the foreground, so it is not still
        // showing on return.
        if (shareDialog!= null)
            if (shareDialog.isShowing()) shareDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The red-packet tada animator repeats without end, so it has to be cancelled here.
        if (redPacketAnimator != null) redPacketAnimator.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. ButterKnife must bind rvSignIn before initHeadView attaches the adapter.
        // initHeadView must find calendarView, calendarLayout and yearMonthText before
        // initCalendar and initMonthTitle use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_day_sign_in);
        ButterKnife.bind(this);

        initHeadView();
        initCalendar();
        initView();
        initMonthTitle();
        initShareDialog();
    }

    private void initView() {
        // Title bar height is 44dp plus the status bar, and the top padding moves its content
        // below the status bar. For example, with dp2px(44)=132 and a 72px status bar, the bar is
        // 204px tall with 72px of padding.
        int mMaiHeight=SizeUtils.dp2px(44)+ TransparentBarUtil.getStatusBarHeight();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,mMaiHeight);
        llTitle.setLayoutParams(layoutParams);
        llTitle.setPadding(0,TransparentBarUtil.getStatusBarHeight(),0,0);
        llTitle.setGravity(Gravity.CENTER);
        ivBlack.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // Switches the title bar between transparent and opaque as the list scrolls, using the
        // offset estimated by getScollYDistance.
        rvSignIn.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Above 10px the bar turns white with dark text and icons. Below 10px it turns
                // transparent with white ones. At exactly 10 neither branch runs and the current
                // look stays.
                if (getScollYDistance() > 10){
                    //标题栏显示
                    llTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    tvTitle.setTextColor(getResources().getColor(R.color.back));
                    ivBlack.setImageResource(R.drawable.icon_black_back);
                    ivShare.setImageResource(R.drawable.icon_share_big_black);
                }else if (getScollYDistance() < 10){
                    //标题栏透明
                    llTitle.setBackgroundColor(getResources().getColor(R.color.translate));
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    ivBlack.setImageResource(R.drawable.icon_white_back);
                    ivShare.setImageResource(R.drawable.icon_share_big_white);
                }
            }
        });
    }
    /**
     * Estimates the vertical scroll as firstVisiblePosition * height of that child - its top,
     * treating every earlier row as being as tall as the first visible one. For example, with the
     * header at position 0 and top -30, the result is 30. At position 2 with height 200 and top
     * -50, it is 450.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvSignIn.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    private void initHeadView() {
        // Guarded so the header and its listeners are only created once, even if this method runs
        // again.
        if (mHeadView == null) {
            // Inflated with no parent. The RecyclerView supplies the layout params when the header
            // is attached.
            mHeadView = LayoutInflater.from(this).inflate(R.layout.layout_evety_day_sign_in_head_view, null);
            calendarView = mHeadView.findViewById(R.id.calendarView);
            calendarLayout = mHeadView.findViewById(R.id.calendarLayout);
            redPacketOneImage = mHeadView.findViewById(R.id.iv_red_packet_one);
            signCardNumText = mHeadView.findViewById(R.id.tv_sign_card_num);
            signPointText = mHeadView.findViewById(R.id.tv_sign_point_one);
            progressBar = mHeadView.findViewById(R.id.progress_one);
            hintOneText = mHeadView.findViewById(R.id.tv_hint_one);
            hintThreeText= mHeadView.findViewById(R.id.tv_hint_three);
            evenText= mHeadView.findViewById(R.id.tv_even);
            lookText= mHeadView.findViewById(R.id.tv_look);
            expandImage= mHeadView.findViewById(R.id.iv_expand);
            yearMonthText= mHeadView.findViewById(R.id.tv_year_and_month);
            receiveText= mHeadView.findViewById(R.id.tv_receive);
            receiveShadowLayout= mHeadView.findViewById(R.id.shadow_layout_receive);
            openVipLayout= mHeadView.findViewById(R.id.ll_open_vip);
            redPacketOneText=  mHeadView.findViewById(R.id.tv_red_packet_one);

            expandImage.setOnClickListener(this);
            redPacketOneImage.setOnClickListener(this);
            hintThreeText.setOnClickListener(this);
            evenText.setOnClickListener(this);
            lookText.setOnClickListener(this);
            receiveText.setOnClickListener(this);
            openVipLayout.setOnClickListener(this);
        }
        rvSignIn.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The activity is passed both as context and as the TaskItemCallBackListener, so task row
        // actions arrive in taskGoToFinish, taskCountDownFinish and taskGetReward.
        taskAdapter = new TaskCenterAdapter(this, this);
        rvSignIn.setAdapter(taskAdapter);
        //添加头部
        taskAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return mHeadView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        // Starts the status load. The result arrives in showSignInStatusResponse, which fills
        // signInStatus and draws the header.
        getPresenter().querySignInStatus();
        calendarView.scrollToCurrent();
    }

    private void initShareDialog() {
        // The dialog reports share results back to this activity through the onUMShare* callbacks.
        shareDialog = new MyShareDialog(this);
        shareDialog.setUmShareResultCallBack(this);
    }

    @Override
    protected EveryDaySignInPresenter providePresenter(Context context) {
        return new EveryDaySignInPresenter(context, this);
    }

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {

    }
    /**
     * Shows the calendar view, then registers this activity for all of the calendar's callbacks.
     */
    private void initCalendar() {
        calendarLayout.showCalendarView();

        calendarView.setOnYearChangeListener(this);

        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarLongClickListener(this, true);
        calendarView.setOnWeekChangeListener(this);
        calendarView.setOnYearViewChangeListener(this);
        calendarView.setOnCalendarInterceptListener(this);
    }
    private void initMonthTitle() {
        setMonthTitle(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    /**
     * Builds the header title from the year, the Chinese character for year, the month number
     * without zero padding, and the character for month.
     */
    private void setMonthTitle(int year, int month) {
        yearMonthText.setText(year + "年" + month + "月");
    }

    @Override
    public void onYearChange(int year) {
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // Keeps the header title in step when the user pages the calendar to another month.
        setMonthTitle(year, month);
    }

    @Override
    public void onCalendarLongClickOutOfRange(Calendar calendar) {

    }


    @Override
    public void onCalendarLongClick(Calendar calendar) {

    }


    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {

    }

    @Override
    public void onYearViewChange(boolean isClose) {

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_share:
                // isFastDoubleClick drops rapid repeat taps so only one share dialog opens. The
                // dialog is created and not kept.
                if (!DoubleUtils.isFastDoubleClick()){
                    new SignShareDiaog(this);
                }
                break;
            case R.id.iv_black:
                finish();
                break;
            case R.id.tv_look:
                // If today is already signed, this shows the success dialog, passing doubleFlag as
                // the isDouble argument. Otherwise it runs the sign-in flow. isTodaySigned also
                // writes the signed flag and coins into signInStatus.
                if (signInStatus != null) {
                    if (isTodaySigned()) {
                        if (signInStatus.isDoubleFlag()) {
                            showSignInDialog(EveryDaySignInDialog.TYPE_SIGN_IN_SUCEESS, true,signInStatus);
                        } else {
                            showSignInDialog(EveryDaySignInDialog.TYPE_SIGN_IN_SUCEESS,false,signInStatus);
                        }
                    } else
                        openSignInDialog();
                }
                break;
            case R.id.ll_open_vip:
                // Opens the VIP screen for a result. onActivityResult then hides the VIP prompt if
                // the stored vipFlag has become "1".
                ARouter.getInstance().build("/app/activity/OpenVipActivity").navigation(this,REQUEST_CODE_OPEN_VIP);
                break;
            case R.id.iv_red_packet_one:
                if (signInStatus != null) {
                    // Seven-day packet. Type 2 is passed while its prize is still unclaimed and
                    // type 1 otherwise, with the first-stage coins, draw count and VIP days.
                    if (signInStatus.isHasNotRecPrize1())
                        showGiftBagDialog(2, "7", signInStatus.getSerialCoins1(), signInStatus.getSerialDrawTimes1(), signInStatus.getSerialVip1());
                    else
                        showGiftBagDialog(1, "7", signInStatus.getSerialCoins1(), signInStatus.getSerialDrawTimes1(), signInStatus.getSerialVip1());
                }
                break;
            case R.id.tv_hint_three:
                if (signInStatus != null) {
                    // Same as the seven-day packet, but for the "15" stage, using the second-stage
                    // fields and isHasNotRecPrize2.
                    if (signInStatus.isHasNotRecPrize2())
                        showGiftBagDialog(2, "15", signInStatus.getSerialCoins2(), signInStatus.getSerialDrawTimes2(), signInStatus.getSerialVip2());
                    else
                        showGiftBagDialog(1, "15", signInStatus.getSerialCoins2(), signInStatus.getSerialDrawTimes2(), signInStatus.getSerialVip2());
                }
                break;
            case R.id.tv_receive:
                if (signInStatus != null) {
                    // Claims the first stage before the second. If neither prize is pending, the
                    // tap does nothing. showRewardResponse clears the flags in the same order.
                    if (signInStatus.isHasNotRecPrize1())
                        showGiftBagDialog(2, "7", signInStatus.getSerialCoins1(), signInStatus.getSerialDrawTimes1(), signInStatus.getSerialVip1());
                    else if(signInStatus.isHasNotRecPrize2())
                        showGiftBagDialog(2, "15", signInStatus.getSerialCoins2(), signInStatus.getSerialDrawTimes2(), signInStatus.getSerialVip2());
                }
                break;
            case R.id.tv_even:
                // Three cases. A pending reSignDate opens the make-up dialog, and its result is
                // merged through showSupplementaryResponse. If there is no reSignDate but there is
                // a retroactiveDate, the presenter shows the make-up confirmation when cards
                // remain, or the VIP offer when the count is 0. If neither date is set, nothing
                // happens.
                if (signInStatus != null && !TextUtil.isEmpty(signInStatus.getReSignDate())) {
                    EveryDaySignInDialog everySignInDialog = new EveryDaySignInDialog(this);
                    everySignInDialog.showReSignIn(signInStatus);
                    everySignInDialog.setSignInDateCallBackListener(new EveryDaySignInDialog.SignInDateCallBackListener() {
                        @Override
                        public void callback(SignInStatusResponse signInStatusResponse) {
                            if(signInStatusResponse != null){
                                showSupplementaryResponse(signInStatusResponse);
                            }
                        }
                    });

                } else if (signInStatus != null && TextUtil.isEmpty(signInStatus.getReSignDate()) && !TextUtil.isEmpty(signInStatus.getRetroactiveDate())) {
                    if (signInStatus.getRetroactive() > 0)
                        getPresenter().showRetroactiveDialog(signInStatus.getRetroactiveDate());
                    else {
                        getPresenter().openVipDialog();
                    }
                }
                break;
            case R.id.iv_expand:
                // Toggles between the collapsed and full month calendar and swaps the arrow icon.
                // After collapsing, the calendar scrolls back to the current date.
                if (calendarLayout.isExpand()) {
                    calendarLayout.shrinkCalendar();
                    expandImage.setImageResource(R.drawable.iv_down_black);
                    calendarView.scrollToCurrent();
                } else {
                    calendarLayout.expandCalendar();
                    expandImage.setImageResource(R.drawable.iv_up_black);
                }
                break;
        }
    }

    @Override
    public void taskCountDownFinish() {
        // The flag defaults to true when missing, so the MainEvent is posted only when the flag
        // was explicitly false, and writing true first keeps it from being posted twice.
        if (!SPUtils.getInstance(Utils.getContext()).getBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true)) {
            SPUtils.getInstance(Utils.getContext()).putBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE,true);
            EventBus.getDefault().post(new MainEvent(0,"show_main_red_packet"));
        }
    }

    @Override
    public void taskGoToFinish(QueryTaskSystem2Response.TaskListEntity.TaskInfoListEntity item) {
        // taskid must be non-null here. The task "luckhongbao2" is skipped entirely, and "daydraw"
        // has no action.
        if (!item.taskid.equals("luckhongbao2")) {
            switch (item.taskid) {
                case "daydraw":
                    break;
                case "readtime":
                    // Picks the book store tab when DESK_ISEMPTY is set and the desk tab
                    // otherwise. It then finishes so the main screen with that tab becomes
                    // visible.
                    if (AppConstants.DESK_ISEMPTY) {
                        EventBus.getDefault().post(new MainEvent(IntentConstant.BOOK_STORE_POSITION, "select_fragment"));
                    } else {
                        EventBus.getDefault().post(new MainEvent(IntentConstant.DESK_POSITION, "select_fragment"));
                    }
                    finish();
                    break;
                case "new-share-phone"://绑定手机号
                    Intent i = new Intent(this, BindPhoneActivity.class);
                    i.putExtra("fromType", "bindPhone");
                    startActivity(i);
                    break;
                case "login-read-one":
                case "login-read-two":
                case "login-read-three":
                    EventBus.getDefault().post(new MainEvent(IntentConstant.DESK_POSITION, "select_fragment"));
                    finish();
                    break;
                default:
                    // appScheme, when present, takes priority. It is parsed as JSON into GetUiBean
                    // and passed to IntentUtil.dispatchGTIntent. Only when it is empty does a
                    // non-empty shareid open the share dialog.
                    if (!TextUtils.isEmpty(item.appScheme)) {
                        Gson gson = new Gson();
                        GetUiBean item2 = gson.fromJson(item.appScheme, GetUiBean.class);
                        IntentUtil.dispatchGTIntent(this, item2);

                    } else if (!TextUtils.isEmpty(item.shareid)) {
                        lastTaskId = item.taskid;
                        // shareid is stored in the static UMShareUtils.shareCompareId before the
                        // dialog opens, and the task id is remembered in lastTaskId.
                        UMShareUtils.shareCompareId = item.shareid;
                        if (shareDialog != null) {
                            shareDialog.show(ShareConfig.Builder().setShareid(item.shareid).setExt1(item.ext1));
                        }

                    }
                    break;
            }
        }
    }

    @Override
    public void taskGetReward(QueryTaskSystem2Response.TaskListEntity.TaskInfoListEntity item, LuckHongBaoResponse response) {
    }

    /**
     * Users whose stored vipFlag is "1" claim the reward at once with no dialog. Others see the
     * gift-bag dialog, and the claim is sent only when its ad video closes, after which the dialog
     * is dismissed. serialDays is only substituted into the dialog text.
     */
    private void showGiftBagDialog(int getType, String serialDays,int coins,int luckDraw,int vipDays) {
        if ("1".equals(SPConfig.getUserInfo("vipFlag"))){//如果是vip
            getPresenter().receiveReward();
        }else {
            String content = getResources().getString(R.string.my_everty_day_sign_in_remind_title, serialDays);
            final SignInGetGiftBagDialog signInGetGiftBagDialog = new SignInGetGiftBagDialog(this);
            signInGetGiftBagDialog.showSignInDialog(getType, content, coins,luckDraw, vipDays);
            signInGetGiftBagDialog.setOnAdShowLisener(new SignInGetGiftBagDialog.OnAdShowLisener() {
                @Override
                public void onVideoClose() {
                    getPresenter().receiveReward();
                    signInGetGiftBagDialog.dismiss();
                }
            });
        }

    }

    @Override
    public void showSignInStatusResponse(SignInStatusResponse signInStatus) {
        // Replaces the whole stored status, unlike the merge callbacks further down, then rebuilds
        // the calendar marks and the header.
        this.signInStatus = signInStatus;
        refreshCalendarScheme(signInStatus);
        updateSignInViews();
    }

    private void updateSignInViews() {
        // Does nothing until a status has been loaded.
        if(signInStatus != null){
            if ("1".equals(SPConfig.getUserInfo("vipFlag"))){//如果是vip
                openVipLayout.setVisibility(View.GONE);
            }else {
                openVipLayout.setVisibility(View.VISIBLE);
            }

           // While the first prize is unclaimed, the raw streak is used, so a full cycle shows as
           // complete. Otherwise the streak is taken mod 7. For example, 9 days with no pending
           // prize gives 2, and 7 days with a pending prize gives 7.
           int serialDay = 0;
            if(signInStatus.isHasNotRecPrize1())
                serialDay = signInStatus.getSerialDays();
            else
                serialDay = signInStatus.getSerialDays() % 7;
            signPointText.setText(String.valueOf(signInStatus.getTotalSerial()));

            // A pending prize makes the receive button filled green with white text. Otherwise it
            // is outlined grey, and the hint shows serialCycle - serialDay days left, for example
            // 7 - 3 = 4.
            if(signInStatus.isHasNotRecPrize1()){
                hintOneText.setText(String.format(getString(R.string.my_everty_day_sign_aready_signed_days_complete),signInStatus.getTotalSerial()));
                receiveText.setBackgroundResource(R.drawable.shape_24_color_32c342);
                receiveText.setTextColor(getResources().getColor(R.color.white));
                receiveShadowLayout.reDraw(getResources().getColor(R.color.color_green20));
            }else {
                hintOneText.setText(String.format(getString(R.string.my_everty_day_sign_aready_signed_days),signInStatus.getTotalSerial(),signInStatus.getSerialCycle() - serialDay));
                receiveText.setBackgroundResource(R.drawable.shape_24_storke_black35);
                receiveText.setTextColor(getResources().getColor(R.color.black_35));
                receiveShadowLayout.reDraw(getResources().getColor(R.color.translate));
            }
            signCardNumText.setText(String.valueOf(signInStatus.getRetroactive()));
            // The make-up card count is shown only when it is above 0.
            signCardNumText.setVisibility(signInStatus.getRetroactive() > 0 ? View.VISIBLE : View.GONE);
            hintThreeText.setText(String.format(getString(R.string.my_everty_day_sign_vip_days),signInStatus.getSerialVip1()));

            FrameLayout.LayoutParams redPacketParams = (FrameLayout.LayoutParams) redPacketOneImage.getLayoutParams();
            // The packet is 16dp wide, with the height scaled by 81/63 in integer maths. For
            // example, 48px wide gives 48*81/63 = 61px.
            int redPacketWidth =SizeUtils.dp2px(16);
            int redPacketHeight = redPacketWidth * 81 / 63;

            // Resets the label, the icon and any running animation first, so a look from an
            // earlier stage does not carry over into the branch chosen below.
            redPacketOneText.setVisibility(View.VISIBLE);
            redPacketOneImage.setImageResource(R.drawable.icon_sign_in_red_packet);
            if(redPacketAnimator != null) redPacketAnimator.cancel();

            if(serialDay <1 ){
                // At streak 0, the points badge background depends on whether any sign-in exists
                // at all (totalSerial < 1).
                signPointText.setBackgroundResource(signInStatus.getTotalSerial() < 1 ? R.drawable.shape_18_color_black_6 : R.drawable.shape_18_color_ffb400);
                progressBar.setProgress(serialDay);
            }else if(serialDay < 7){
                progressBar.setProgress(serialDay);
            }else {//累计签到7天
                // Streak 7 or more. A pending prize shakes the packet without end. A claimed one
                // shows an 18x18dp check icon and a claimed text in hintThreeText.
                redPacketOneText.setVisibility(View.GONE);
                if(signInStatus.isHasNotRecPrize1()){
                    redPacketOneImage.setImageResource(R.drawable.icon_sign_in_red_packet);//开启动画
                    redPacketAnimator = tada(redPacketOneImage);
                    redPacketAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    redPacketAnimator.start();
                }else {
                    redPacketWidth=SizeUtils.dp2px(18);
                    redPacketHeight=SizeUtils.dp2px(18);
                    redPacketOneImage.setImageResource(R.drawable.ic_sign_in_success_small);
                    hintThreeText.setText("已领取");
                    if (redPacketAnimator != null)
                        redPacketAnimator.cancel();
                }
                progressBar.setProgress(7);//设置进度条
            }

            // The size chosen above is applied last, so the claimed branch's 18dp square overrides
            // the 16dp default.
            redPacketParams.width = redPacketWidth;
            redPacketParams.height= redPacketHeight;
            redPacketOneImage.setLayoutParams(redPacketParams);

            lookText.setText(isTodaySigned() ? "已签到" : "签到");
        }
    }
    /**
     * Compares each list entry's date with today, formatted with TimeUtils.format5. Status "2"
     * counts as signed and sets signed, and fills coins when they are 0. Any other status for
     * today sets signed false. With no entry for today, the result is false and signInStatus is
     * left as it was. The list must be non-null.
     */
    private boolean isTodaySigned(){
        boolean isSigned = false;
        for (SignInDateStatusBean bean : signInStatus.getSigninStatusList()) {
            if (TimeUtils.getNowString(TimeUtils.format5).equals(bean.getDate())) {
                if(bean.getStatus().equals("2")){
                    if(signInStatus.getCoins() == 0)
                        signInStatus.setCoins(bean.getCoins());
                    signInStatus.setSigned(true);
                    isSigned = true;
                }else{
                    signInStatus.setSigned(false);
                    isSigned = false;
                }
            }
        }
        return isSigned;
    }
    @Override
    public void showRewardResponse(RewardResponse rewardResponse) {
        // A reward that includes VIP days updates the stored vipFlag, vipExpireTime when one is
        // given, and the per-user VIP expiry marker, so later checks on vipFlag see the new state.
        if(rewardResponse.getVipDay()>0){
            openVipLayout.setVisibility(View.GONE);
            SPConfig.editUserInfo(this, "vipFlag", String.valueOf(rewardResponse.getVipFlag()));
            if (!TextUtil.isEmpty(rewardResponse.getVipExpireTime())) {
                SPConfig.editUserInfo(this, "vipExpireTime", rewardResponse.getVipExpireTime());

            }
            SPConfig.setVIPExpireByUserId(SPConfig.getUserInfo("userid"), false);
        }


        ReceiveRewardSuccessDialog dialog = new ReceiveRewardSuccessDialog(this);
        String coinText = String.valueOf(rewardResponse.getCoins());
        String luckdrawText ="+"+ String.valueOf(rewardResponse.getLuckDraw());
        String str = getResources().getString(R.string.my_everty_day_receive_reward,coinText,luckdrawText);
        int index = str.indexOf(coinText);
        int luckdrawIndex = str.indexOf(luckdrawText);
        SpannableString stringBuilder = new SpannableString(str);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FC980C")), index, index + coinText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(24, true), index, index + coinText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FC980C")), luckdrawIndex, luckdrawIndex + luckdrawText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(24, true), luckdrawIndex, luckdrawIndex + luckdrawText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The claimed stage flag is cleared locally, first stage before second, matching the order
        // tv_receive uses. The header is redrawn and the change broadcast without another status
        // query.
        dialog.showDialog("恭喜获得",rewardResponse);
        if(signInStatus != null){
            if(signInStatus.isHasNotRecPrize1()){
                signInStatus.setHasNotRecPrize1(false);
            }else if(signInStatus.isHasNotRecPrize2()){
                signInStatus.setHasNotRecPrize2(false);
            }
            updateSignInViews();
            EventBus.getDefault().post(new UpdateSignInStatusEven(signInStatus));
        }
        dialog.setShareClickListener(this);
    }

    @Override
    public void showSupplementaryResponse(SignInStatusResponse signInStatusResponse) {
        // Merges only the listed fields into the stored status and keeps it as the same object.
        // Fields left out, such as the make-up card count, reSignDate and the second-stage prize
        // flag, keep their old values. signInStatus must already be loaded.
        signInStatus.setCoins(signInStatusResponse.getCoins());
        signInStatus.setSigninStatusList(signInStatusResponse.getSigninStatusList());
        signInStatus.setLuckDraw(signInStatusResponse.getLuckDraw());
        signInStatus.setSerialDays(signInStatusResponse.getSerialDays());
        signInStatus.setVipFlag(signInStatusResponse.getVipFlag());
        signInStatus.setTotalSerial(signInStatusResponse.getTotalSerial());
        signInStatus.setHasNotRecPrize1(signInStatusResponse.isHasNotRecPrize1());
        signInStatus.setVipCoin(signInStatusResponse.getVipCoin());
        EventBus.getDefault().post(new UpdateSignInStatusEven(signInStatus));
        refreshCalendarScheme(signInStatus);
        updateSignInViews();
    }

    private void refreshCalendarScheme(SignInStatusResponse signInStatus) {
        // Marks each day in the list as a calendar scheme whose text is the day's entry as JSON.
        // Entries are keyed by Calendar.toString, so two entries with the same key collapse and
        // the later one wins.
        Map<String, Calendar> map = new HashMap<>();
        for (SignInDateStatusBean bean : signInStatus.getSigninStatusList()) {
            int year = TimeUtils.getYear(bean.getDate());
            int month = TimeUtils.getMoth(bean.getDate());
            int day = TimeUtils.getDay(bean.getDate());
            map.put(createSchemeCalendar(year, month, day, new Gson().toJson(bean)).toString(),
                    createSchemeCalendar(year, month, day, new Gson().toJson(bean)));
        }

        // Limits the calendar to the current month, from day 1 to day 31 whatever the month's
        // length, before the marks are set.
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(), 1, calendarView.getCurYear(), calendarView.getCurMonth(), 31);

        calendarView.setSchemeDate(map);
    }

    private Calendar createSchemeCalendar(int year, int month, int day, String cationName) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(cationName);
        return calendar;
    }
    /**
     * Holds the running packet animation so updateSignInViews and onDestroy can cancel it.
     */
    ObjectAnimator redPacketAnimator ;
    ObjectAnimator bounceAnimator;
    private void startTadaAnimation(View target) {
        ObjectAnimator objectAnimator = tada(target);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
    }
    /**
     * Builds an unstarted 1500ms animator; callers set the repeat count and start it. Scale dips
     * to 0.9 over the first 20%, holds 1.1 until 90%, then returns to 1. Rotation is -9° for the
     * first 20%, then alternates +9/-9 every 10% and ends at 0.
     */
    public static ObjectAnimator tada(View view) {

        Keyframe k0 = Keyframe.ofFloat(0f, 1f);
        Keyframe k1 = Keyframe.ofFloat(.1f, 0.9f);
        Keyframe k2 = Keyframe.ofFloat(.2f, 0.9f);
        Keyframe k3 = Keyframe.ofFloat(.3f, 1.1f);
        Keyframe k4 = Keyframe.ofFloat(.4f, 1.1f);
        Keyframe k5 = Keyframe.ofFloat(.5f, 1.1f);
        Keyframe k6 = Keyframe.ofFloat(.6f, 1.1f);
        Keyframe k7 = Keyframe.ofFloat(.7f, 1.1f);
        Keyframe k8 = Keyframe.ofFloat(.8f, 1.1f);
        Keyframe k9 = Keyframe.ofFloat(.9f, 1.1f);
        Keyframe k10 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, k0, k1, k2, k3, k4, k5, k6, k7, k8, k9, k10);

        Keyframe j0 = Keyframe.ofFloat(0f, 1f);
        Keyframe j1 = Keyframe.ofFloat(.1f, 0.9f);
        Keyframe j2 = Keyframe.ofFloat(.2f, 0.9f);
        Keyframe j3 = Keyframe.ofFloat(.3f, 1.1f);
        Keyframe j4 = Keyframe.ofFloat(.4f, 1.1f);
        Keyframe j5 = Keyframe.ofFloat(.5f, 1.1f);
        Keyframe j6 = Keyframe.ofFloat(.6f, 1.1f);
        Keyframe j7 = Keyframe.ofFloat(.7f, 1.1f);
        Keyframe j8 = Keyframe.ofFloat(.8f, 1.1f);
        Keyframe j9 = Keyframe.ofFloat(.9f, 1.1f);
        Keyframe j10 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, j0, j1, j2, j3, j4, j5, j6, j7, j8, j9, j10);


        Keyframe l0 = Keyframe.ofFloat(0f, 0f);
        Keyframe l1 = Keyframe.ofFloat(.1f, -3f * 3);
        Keyframe l2 = Keyframe.ofFloat(.2f, -3f * 3);
        Keyframe l3 = Keyframe.ofFloat(.3f, 3f * 3);
        Keyframe l4 = Keyframe.ofFloat(.4f, -3f * 3);
        Keyframe l5 = Keyframe.ofFloat(.5f, 3f * 3);
        Keyframe l6 = Keyframe.ofFloat(.6f, -3f * 3);
        Keyframe l7 = Keyframe.ofFloat(.7f, 3f * 3);
        Keyframe l8 = Keyframe.ofFloat(.8f, -3f * 3);
        Keyframe l9 = Keyframe.ofFloat(.9f, 3f * 3);
        Keyframe l10 = Keyframe.ofFloat(1f, 0f);


        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION, l0, l1, l2, l3, l4, l5, l6, l7, l8, l9, l10);

        return ObjectAnimator.ofPropertyValuesHolder(view, rotation, scaleX, scaleY).setDuration(1500);
    }
    private static final int REQUEST_CODE_OPEN_VIP =1;

    @Override
    public void onUMShareStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {
        // Only success shows a toast. Start, error and cancel do nothing.
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to UMShareAPI first, so share platforms that return through an activity
        // result reach the share SDK. The VIP case then reads the stored vipFlag and ignores
        // resultCode.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_OPEN_VIP:
                if ("1".equals(SPConfig.getUserInfo("vipFlag"))) {
                    openVipLayout.setVisibility(View.GONE);
                }
                break;
        }
    }


    @Override
    public void clickCallback(SHARE_MEDIA share_media, String shareId) {
        // Both share entry points send the presenter the same fixed "35" argument, and the content
        // arrives in showShareResponse.
        getPresenter().queryShareContent(shareId, share_media,"35");
    }

    @Override
    public void showShareResponse(ShareResponse response, SHARE_MEDIA share_media) {
        // Only responses that carry calendar info are turned into an image. Anything else is
        // ignored.
        if (response.getResult() != null) {
            if(response.getResult().getCalendarInfo() != null){
                shareSignInImage(response, share_media);
            }
        }
    }

    @Override
    public void showRetroactiveResponse(SignInStatusResponse signInStatusResponse) {
        // Works like showSupplementaryResponse but also takes the card count and next date.
        // retroactiveDate is set to nextRetroactive, so the next tap on tv_even offers that date
        // or shows nothing when it is empty. The make-up success dialog opens afterwards.
        signInStatus.setCoins(signInStatusResponse.getCoins());
        signInStatus.setSigninStatusList(signInStatusResponse.getSigninStatusList());
        signInStatus.setNextRetroactive(signInStatusResponse.getNextRetroactive());
        signInStatus.setLuckDraw(signInStatusResponse.getLuckDraw());
        signInStatus.setRetroactive(signInStatusResponse.getRetroactive());
        signInStatus.setSerialDays(signInStatusResponse.getSerialDays());
        signInStatus.setVipFlag(signInStatusResponse.getVipFlag());
        signInStatus.setTotalSerial(signInStatusResponse.getTotalSerial());
        signInStatus.setRetroactiveDate(signInStatusResponse.getNextRetroactive());
        signInStatus.setHasNotRecPrize1(signInStatusResponse.isHasNotRecPrize1());
        signInStatus.setVipCoin(signInStatusResponse.getVipCoin());
        EventBus.getDefault().post(new UpdateSignInStatusEven(signInStatus));
        refreshCalendarScheme(signInStatus);
        updateSignInViews();
        showSignInDialog(EveryDaySignInDialog.TYPE_SUPPLEMENTARY_SUCEESS, false, signInStatus);
    }

    @Override
    public void openVip() {
        ARouter.getInstance().build("/app/activity/OpenVipActivity").navigation(this,REQUEST_CODE_OPEN_VIP);
    }

    @Override
    public void sureRetroactive() {
        // Confirmed make-up is passed to the presenter's retroactive call.
        getPresenter().retroactive();
    }

    /**
     * Builds the share card off-screen and fills its text, then loads the cover image with Glide,
     * then fetches the QR code. Only after both are set is the card laid out and captured, which
     * is why the steps are nested inside the callbacks.
     */
    private void shareSignInImage(final ShareResponse response, final SHARE_MEDIA share_media) {

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final View mShareSignInView = LayoutInflater.from(this).inflate(R.layout.share_sign_in_layout, null);
        final ImageView ivQrcode = (ImageView) mShareSignInView.findViewById(R.id.iv_qrcode);
        RelativeLayout rl_qrcode = (RelativeLayout) mShareSignInView.findViewById(R.id.rl_qrcode);
        final ScrollView sv_share_content = (ScrollView) mShareSignInView.findViewById(R.id.sv_share_content);
        LinearLayout llRoot = (LinearLayout) mShareSignInView.findViewById(R.id.ll_root);
        final ImageView ivGreetings = (ImageView) mShareSignInView.findViewById(R.id.iv_greetings);
        CustomFontTextView tvCurrentData = (CustomFontTextView) mShareSignInView.findViewById(R.id.tv_current_date);
        CustomFontTextView tvWeek = (CustomFontTextView) mShareSignInView.findViewById(R.id.tv_week);
        CustomFontTextView tvReadDays = (CustomFontTextView) mShareSignInView.findViewById(R.id.tv_read_days);
        CustomFontTextView tvReadBookNum = (CustomFontTextView) mShareSignInView.findViewById(R.id.tv_read_book_num);
        final ImageView ivImg = (ImageView) mShareSignInView.findViewById(R.id.iv_img);
        TextView tvDigest = (TextView) mShareSignInView.findViewById(R.id.tv_digest);
        TextView tvBookName = (TextView) mShareSignInView.findViewById(R.id.tv_book_name);

        rl_qrcode.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams2 = llRoot.getLayoutParams();
        // The card is fixed at 375dp wide, and the image height is width*240/375. For example,
        // 1125px wide gives 720px.
        layoutParams2.width = SizeUtils.dp2px(375);//样式图上宽度
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) ivImg.getLayoutParams();
        layoutParams1.width = layoutParams2.width;
        layoutParams1.height = layoutParams1.width * 240 / 375;//根据样式图得到的比例


        if (response != null && response.getResult() != null) {
            final SignInShareInfoBean mSignInShareInfo = response.getResult().getCalendarInfo();
            if (mSignInShareInfo == null) return;
            // Spaces are removed from the colour string before Color.parseColor, which throws
            // IllegalArgumentException on a format it cannot read.
            llRoot.setBackgroundColor(Color.parseColor(mSignInShareInfo.getColour().replaceAll(" ", "")));
            // Chooses one of three greeting images by exact text. Any other greeting leaves the
            // image from the layout.
            if (mSignInShareInfo.getWenhou().equals("早安")) {
                ivGreetings.setImageResource(R.drawable.ic_share_sign_in_moning);//早安
            } else if (mSignInShareInfo.getWenhou().equals("午安")) {
                ivGreetings.setImageResource(R.drawable.ic_share_sign_in_afternoon);//午安
            } else if (mSignInShareInfo.getWenhou().equals("晚安")) {
                ivGreetings.setImageResource(R.drawable.ic_share_sign_in_goodnight);//晚安
            }
            tvCurrentData.setText(TimeUtils.getNowString(TimeUtils.format5).replace("-","."));
            String[] strings = getResources().getStringArray(R.array.share_day_of_english_week);
            int index = TimeUtils.getWeekIndex(System.currentTimeMillis());
            // getWeekIndex is treated as 1-based, so index 1 reads the first entry of the weekday
            // array.
            tvWeek.setText(strings[index-1]);
            tvReadDays.setText(String.valueOf(mSignInShareInfo.getDays()));
            tvReadBookNum.setText(String.valueOf(mSignInShareInfo.getReadBookNum()));
            tvBookName.setText(mSignInShareInfo.getBookName());
            tvDigest.setText(mSignInShareInfo.getDigest());

            Glide.with(this).load(mSignInShareInfo.getImg()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                    ivImg.setImageDrawable(resource);
                    ShareUtils.getQrcode(EveryDaySignInActivity.this, response.getResult().getShareUrl(), response.getResult().getShareRecodeId(), false, new ShareDataCallBack() {
                        @Override
                        public void onSuccess(Object o, String shareId) {
                            if (o != null) {
                                String btiamPath = (String) o;
                                ivQrcode.setImageBitmap(BitmapFactory.decodeFile(btiamPath));
                                // The view is never attached to a window, so it is measured with
                                // UNSPECIFIED at its natural size and laid out at 0,0 before the
                                // ScrollView content is captured.
                                mShareSignInView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                mShareSignInView.layout(0, 0, mShareSignInView.getMeasuredWidth(), mShareSignInView.getMeasuredHeight());
                                mShareSignInView.setLayoutParams(layoutParams);
                                Bitmap bitmap = ShareUtils.getBitmapByScrollView(sv_share_content);
                                // If the capture returns no bitmap, nothing is shared.
                                if (bitmap != null)
                                    UMShareUtils.shareImageBitmap(EveryDaySignInActivity.this, bitmap, share_media, shareId, EveryDaySignInActivity.this);
                            }
                        }
                    });

                }
            });
        }

    }
    private SpannableString buildHighlightText(int textId, String highlightText) {
        String str = getResources().getString(textId, highlightText);
        int index = str.indexOf(highlightText);
        SpannableString stringBuilder = new SpannableString(str);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#10A8AB")), index, index + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(24, true), index, index + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    @Override
    public void platformClickListener(String shareId, SHARE_MEDIA share_media) {
        getPresenter().queryShareContent(shareId, share_media,"35");
    }

    /**
     * 打开签到弹框
     */
    private void openSignInDialog() {
        // The listener is registered before signIn() runs, so the result is in place to be merged.
        // Each callback merges the listed fields, broadcasts the change and redraws. A null status
        // or response is ignored.
        final EveryDaySignInDialog everySignInDialog = new EveryDaySignInDialog(EveryDaySignInActivity.this);
        everySignInDialog.setSignInDateCallBackListener(new EveryDaySignInDialog.SignInDateCallBackListener() {
            @Override
            public void callback(SignInStatusResponse response) {
                if (signInStatus != null && response != null) {
                signInStatus.setSerialDays(response.getSerialDays());
                signInStatus.setTotalSerial(response.getTotalSerial());
                signInStatus.setHasNotRecPrize1(response.isHasNotRecPrize1());
                signInStatus.setSigninStatusList(response.getSigninStatusList());
                signInStatus.setDoubleFlag(response.isDoubleFlag());
                signInStatus.setCoins(response.getCoins());
                    signInStatus.setVipCoin(response.getVipCoin());
                EventBus.getDefault().post(new UpdateSignInStatusEven(signInStatus));
                refreshCalendarScheme(signInStatus);
                updateSignInViews();
                }
            }
        });
        everySignInDialog.signIn();
    }

    private void showSignInDialog(int status, boolean isDouble,SignInStatusResponse signInStatusResponse) {
        // The dialog is given the current status. Its double-reward callback only patches coins,
        // VIP and draw fields and doubleFlag, so the next tv_look tap opens the dialog with the
        // updated doubleFlag.
        final EveryDaySignInDialog everySignInDialog = new EveryDaySignInDialog(EveryDaySignInActivity.this);
        everySignInDialog.setmSignInstatus(signInStatusResponse);
        everySignInDialog.setDoubleDateCallBackListener(new EveryDaySignInDialog.DoubleDateCallBackListener() {
            @Override
            public void callback(SignRewardDoubleReponse reponse) {
                //加倍领取成功后更新数据
                if (signInStatus != null) {
                    //有vip奖励领取重置vipFlag
                    signInStatus.setCoins(reponse.getCoin());
                    signInStatus.setVipFlag(reponse.getVipFlag());
                    signInStatus.setVipCoin(reponse.getVipCoin());
                    signInStatus.setLuckDraw(reponse.getLuckDraw());
                    signInStatus.setDoubleFlag(reponse.isDoubleFlag());
                }
            }
        });
        everySignInDialog.showSignInDialog(status, isDouble,signInStatusResponse);
    }

}
