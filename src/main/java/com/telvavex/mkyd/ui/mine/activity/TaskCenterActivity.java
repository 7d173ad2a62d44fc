/*
 * Runs the rewards screen. It has a three-reel slot-machine lottery with single and ten-draw
 * modes, a daily sign-in card with streak progress and prize claiming, tabbed task groups, a daily
 * rewarded-video task and sharing of a sign-in poster. At start-up it sizes views from the screen
 * width, fills the reels and asks for the sign-in status, and every resume reloads the prize list
 * and the task groups. Click handlers, presenter callbacks and a delayed handler message all share
 * the lottery state (lotteryCount, lotteryRunning, drawType, rewardResult). A draw goes from a
 * start method through setRewardResult to either the reel stop or the ten-draw animation before
 * lotteryRunning is cleared. Two presenters feed it: TaskCenterPresenter for lottery, task and
 * sign-in status data, and EveryDaySignInPresenter for reward claims and share content.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.adlibrary.domain.ADResult;
import com.dravitro.adlibrary.listener.IPlugVideoADCallBack;
import com.dravitro.adlibrary.manager.ADPlugManager;
import com.dravitro.baselibrary.adapter.BaseMagicIndicatorFragmentAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.UpdateSignInStatusEven;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BaseNavigatorAdapter;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.CustomFontTextView;
import com.dravitro.baselibrary.widget.HorizontalProgressBar;
import com.dravitro.baselibrary.widget.LotteryData;
import com.dravitro.baselibrary.widget.LotteryView;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.dravitro.baselibrary.widget.ShowNumTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.HasShareDialog;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.dialog.RedPacketShareDialog;
import com.dravitro.baselibrary.widget.popup.TriangleDrawable;
import com.dravitro.baselibrary.widget.share.ShareResultCallBack;
import com.dravitro.baselibrary.widget.slotmachine.ISlotMachineItem;
import com.dravitro.baselibrary.widget.slotmachine.SlotItemsImpl;
import com.dravitro.baselibrary.widget.slotmachine.SlotWheelView;
import com.dravitro.calendarview.Calendar;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.LoginThirdEvent;
import com.telvavex.mkyd.ui.mine.contract.EveryDaySignInContract;
import com.telvavex.mkyd.ui.mine.fragment.TaskCenterFragment;
import com.telvavex.mkyd.ui.mine.presenter.EveryDaySignInPresenter;
import com.telvavex.mkyd.ui.mine.presenter.TaskCenterPresenter;
import com.telvavex.mkyd.ui.mine.view.TaskCenterView;
import com.telvavex.mkyd.util.DialogCommonUtils;
import com.telvavex.mkyd.widget.dialog.EveryDaySignInDialog;
import com.telvavex.mkyd.widget.dialog.LotterySecretDialog;
import com.telvavex.mkyd.widget.dialog.SignInGetGiftBagDialog;
import com.telvavex.mkyd.widget.dialog.TaskSuccessDialog;
import com.telvavex.mkyd.widget.dialog.TenLotteryLoadingDialog;
import com.telvavex.mkyd.widget.dialog.TenLotterySuccessDialog;
import com.telvavex.mkyd.widget.dialog.WinningProbabilityDialog;
import com.telvavex.mkyd.widget.dialog.mine.ReceiveRewardSuccessDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.geometerplus.android.fanleui.callback.ShareDataCallBack;
import org.geometerplus.android.fanleui.utils.ShareUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.RewardResultResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ShareResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskBaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskSystemResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.GetRewardListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.RewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInDateStatusBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInShareInfoBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;

/**
 * ARouter opens this screen by this path. The class is also the listener for its own clicks,
 * lottery view callbacks, share results, both presenters' view interfaces, the ten-draw dialog's
 * animation result and the reward dialog's share clicks.
 */
@Route(path = "/app/activity/TaskCenter")
public class TaskCenterActivity extends BaseActivity<TaskCenterPresenter> implements View.OnClickListener, LotteryView.LotteryClickListener, ShareResultCallBack, EveryDaySignInContract.View, TaskCenterView, TenLotteryLoadingDialog.LotteryResultListener, ReceiveRewardSuccessDialog.ShareClickListener {

    private LinearLayout ll_day_video;
    private LinearLayout ll_serial_sign;
    private BoldTypeFaceNumberTextView t_serial_sign;
    private ShadowLayout shadow_btn;
    private ShadowLayout shadow_sign;
    private ShadowLayout shadow_ten_btn;
    private View v_bottom;
    private TextView t_reward_record;
    private TextView t_shop;
    private TextView t_calendar;
    private TextView t_lottery_title;
    private TextView t_ten_lottery_title;
    private TextView t_lottery_num;
    private TextView t_select;
    private TextView t_un_select;
    private ShowNumTextView t_gift_progress;
    private ShowNumTextView t_money_progress;

    private HorizontalProgressBar pb_gift_progress;
    private HorizontalProgressBar pb_money_progress;

    private CommonNavigator mCommonNavigator;
    private BaseMagicIndicatorFragmentAdapter mIndicatorViewpagerAdapter;
    private RelativeLayout rl_lottery;
    private ImageView img_top;

    private LinearLayout ll_slot;
    private LinearLayout ll_slot_root;
    private SlotWheelView slot1;
    private SlotWheelView slot2;
    private SlotWheelView slot3;
    private ImageView img_slot_handler;
    private RelativeLayout rl_sign_root;
    private LinearLayout ll_top_root;
    private LinearLayout ll_sign_root;
    //连续签到XX天
    private TextView t_sign_text;
    //明天可以获得data
    private TextView t_will_get;
    //立即签到tv
    private TextView tv_sign_in;
    private TextView t_sign_continue;
    private TextView tv_red_point;
    private LinearLayout ll_btn;
    private LinearLayout ll_ten_btn;
    /**
     * Holds the last task-system response that had at least one group. The page-change listener
     * reads it to find the groupId of the selected tab, so it must line up with the adapter's
     * fragment order.
     */
    public TaskSystemResponse mTaskSystemResponse;

    /**
     * Prize entries built from the prize descriptions by buildLotteryData; they are appended on
     * each successful prize-list load.
     */
    private List<LotteryData> lotteryDataList = new ArrayList<>();
    /**
     * Set when a draw starts and used to refuse a second draw while one is in progress. It is
     * cleared when the reels stop, when the ten-draw summary is shown, when a ten draw returns no
     * entries, or when the draw request fails.
     */
    private boolean lotteryRunning;
    /**
     * Remaining draws. Each prize-list load sets it from the server. After a result it drops by 1
     * or 10, and a video reward that grants draws raises it. A value of 0 disables the buttons,
     * and 10 or more shows the ten-draw button.
     */
    private int lotteryCount;
    /**
     * The prize list from the last accepted load, always of size 12. Draw results are matched to
     * it by comparing rewardId with giftId.
     */
    private List<GetRewardListResponse.ListEntry> rewardList;
    /**
     * The last draw response. It is reset to null when a draw starts. stopLottery shows a result
     * only when this is non-null, and the ten-draw summary reads its vipDiscount and
     * discountExpire.
     */
    private RewardResultResponse rewardResult;
    /**
     * Per-draw entries of the last ten-draw response, kept until the dialog's result animation
     * finishes and calls resultAnimFinish.
     */
    private List<RewardResultResponse.RespListEntity> respList;
    /**
     * "1" for a single draw and "10" for a ten draw. It is set before the request, picks the
     * branch in setRewardResult, and is reset to an empty string after each result.
     */
    private String drawType;

    private String pendingText;
    private boolean pendingFlag;

    private TaskSuccessDialog taskSuccessDialog;
    private String shareDesc;
    private RedPacketShareDialog redPacketShareDialog;
    private HasShareDialog hasShareDialog;
    AppBarLayout appBarLayout;
    PromptCenterDialog promptDialog;
    private MediaPlayerUtil mediaPlayer;
    private TenLotteryLoadingDialog tenLotteryLoadingDialog;
    private MyShareDialog shareDialog;
    /**
     * renderTaskSystem runs on every resume, so this flag ensures the page-change listener is
     * attached to the ViewPager only once.
     */
    private boolean navigatorBound;
    /**
     * Stays -1 until the first render chooses the default tab. After that it tracks the selected
     * tab, so a reload restores the same tab instead of the server default.
     */
    private int currentPosition = -1;
    /**
     * Reel spin time in milliseconds. The stop message in showLotteryResult is sent after 4000 ms,
     * one second after the reels are asked to finish.
     */
    private final int scrollDuration = 3000;

    /**
     * Set only by updateSignInUi when today is signed and a prize is still unclaimed.
     * receiveSignInReward reads it, and showRewardResponse clears the claimed prize flag on it.
     */
    private SignInStatusResponse signInStatus;
    private ScaleAnimation scaleAnimation;
    /**
     * Reset to false for each ad. onADComplete sets it, and onVideoClose claims the reward only
     * when it is true, so closing the ad early gives nothing.
     */
    private boolean adCompleted;
    /**
     * Task id of the video ad currently playing; claimVideoReward sends it to the server.
     */
    private String videoTaskId;
    /**
     * Set just before the saved tab is restored on a reload. The onPageSelected that follows then
     * clears it instead of showing the join-club prompt again.
     */
    private boolean skipClubPrompt;
    /**
     * Task id of the "day-video" task found in group "2". The daily video row plays an ad only
     * when this is non-empty.
     */
    private String dayVideoTaskId;
    private LuckHongBaoResponse pendingLuckResponse;
    /**
     * Message code sent to lotteryHandler to stop the reels and show the single-draw result.
     */
    private final int MSG_STOP_LOTTERY = 0x111;
    private final int MSG_IDLE = 0x123;
    /**
     * True when the day-video task status is "0". It controls whether the video row is shown, and
     * updateArrowPosition does nothing while it is false.
     */
    private boolean dayVideoEnabled;
    /**
     * Created next to the main presenter in createPresenter, with this activity as its view. It
     * handles sign-in reward claims and share-content queries.
     */
    private EveryDaySignInPresenter signInPresenter;
    /**
     * Tab index of the group whose groupId is "2". It stays 0 if no such group exists. The arrow's
     * left margin is measured relative to this tab.
     */
    private int videoGroupIndex;
    private TextView tv_video;
    /**
     * Small triangle view placed under the tab strip; updateArrowPosition sets its left margin.
     */
    private View arrowView;

    @Override
    protected Activity getActivity() {
        return TaskCenterActivity.this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_task_center;
    }

    private TitleBarLayout titleBar;


    /**
     * Stops any playing lottery sound and closes an open share dialog when the screen leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stopLocalMediaPlay();
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Reloads prizes and task groups on every return to the screen, so counts changed elsewhere
     * show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshRewardList();
        // A ten-draw loading dialog still open from before the pause is dismissed. lotteryRunning
        // itself is left as it was.
        if (lotteryRunning) {
            if (tenLotteryLoadingDialog != null && tenLotteryLoadingDialog.isShowing()) {
                tenLotteryLoadingDialog.dismiss();
            }
        }
        // Also runs on the first start, because onResume follows initUI. This is what first fills
        // the task tabs.
        initTaskData();
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Registration is needed for the two @Subscribe handlers below. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        initTitleBar();
        // Views must be found before adjustLayoutSizes reads their layout params and before
        // initSlotItems fills the reels.
        initViews();//先初始化控件
        // Kept so setExpanded can expand or collapse the app bar.
        appBarLayout = findViewById(R.id.appbar_layout);


        initShareDialog();
        adjustLayoutSizes();//再计算与管理控件大小
        initSlotItems();

        //查询签到状态
        mvpPresenter.querySignInStatus();

        // The media player, the ten-draw dialog and its result listener are created here, so the
        // lottery callbacks can check mediaPlayer for null but expect tenLotteryLoadingDialog to
        // exist.
        mediaPlayer = new MediaPlayerUtil();
        tenLotteryLoadingDialog = new TenLotteryLoadingDialog(thisActivity);
        tenLotteryLoadingDialog.setLotteryResultListener(this);

        // Callers can pass autoSign=true to open the sign-in dialog as soon as the screen is
        // built.
        if (getIntent().getBooleanExtra("autoSign", false)) {
            startEveryDaySignIn();
        }
    }


    /**
     * 设置老虎机转动图片
     */
    private void initSlotItems() {
        //老虎机机转动图片集合
        List<ISlotMachineItem> slotItemList1 = new ArrayList<>();
        List<ISlotMachineItem> slotItemList2 = new ArrayList<>();
        List<ISlotMachineItem> slotItemList3 = new ArrayList<>();
        // Each reel holds the same three items with ids 0, 1 and 2, in a different order per reel.
        // The id is the target passed to startScroll, so showLotteryResult sends all three reels
        // to 2 for beans or 0 for cash and they stop on matching pictures.
        slotItemList1.add(new SlotItemsImpl(thisActivity, 1, R.drawable.icon_slot_vip));
        slotItemList1.add(new SlotItemsImpl(thisActivity, 2, R.drawable.icon_slot_bean));
        slotItemList1.add(new SlotItemsImpl(thisActivity, 0, R.drawable.icon_slot_money));
        slot1.setSlotItems(slotItemList1);

        slotItemList2.add(new SlotItemsImpl(thisActivity, 0, R.drawable.icon_slot_money));
        slotItemList2.add(new SlotItemsImpl(thisActivity, 1, R.drawable.icon_slot_vip));
        slotItemList2.add(new SlotItemsImpl(thisActivity, 2, R.drawable.icon_slot_bean));
        slot2.setSlotItems(slotItemList2);

        slotItemList3.add(new SlotItemsImpl(thisActivity, 2, R.drawable.icon_slot_bean));
        slotItemList3.add(new SlotItemsImpl(thisActivity, 0, R.drawable.icon_slot_money));
        slotItemList3.add(new SlotItemsImpl(thisActivity, 1, R.drawable.icon_slot_vip));
        slot3.setSlotItems(slotItemList3);
    }

    //子布局初试化
    private void initViews() {
        t_sign_text = findViewById(R.id.t_sign_text);
        ll_btn = findViewById(R.id.ll_btn);
        ll_ten_btn = findViewById(R.id.ll_ten_btn);
        rl_lottery = findViewById(R.id.rl_lottery);
        img_top = findViewById(R.id.img_top);

        ll_slot = findViewById(R.id.ll_slot);
        ll_slot_root = findViewById(R.id.ll_slot_root);
        img_slot_handler = findViewById(R.id.img_slot_handler);
        slot1 = findViewById(R.id.slot1);
        slot2 = findViewById(R.id.slot2);
        slot3 = findViewById(R.id.slot3);
        v_bottom = findViewById(R.id.v_bottom);
        shadow_btn = findViewById(R.id.shadow_btn);
        shadow_ten_btn = findViewById(R.id.shadow_ten_btn);
        t_shop = findViewById(R.id.t_shop);
        t_calendar = findViewById(R.id.t_calendar);
        t_reward_record = findViewById(R.id.t_reward_record);
        t_lottery_title = findViewById(R.id.t_lottery_title);
        t_ten_lottery_title = findViewById(R.id.t_ten_lottery_title);
        t_lottery_num = findViewById(R.id.t_lottery_num);

        rl_sign_root = findViewById(R.id.rl_sign_root);
        ll_top_root = findViewById(R.id.ll_top_root);
        ll_sign_root = findViewById(R.id.ll_sign_root);
        t_sign_continue = findViewById(R.id.t_sign_continue);
        shadow_sign = findViewById(R.id.shadow_sign);
        tv_red_point = findViewById(R.id.tv_red_point);
        t_will_get = findViewById(R.id.t_will_get);
        tv_sign_in = findViewById(R.id.tv_sign_in);
        ll_serial_sign = findViewById(R.id.ll_serial_sign);
        t_serial_sign = findViewById(R.id.t_serial_sign);
        t_gift_progress = findViewById(R.id.t_gift_progress);
        pb_gift_progress = findViewById(R.id.pb_gift_progress);
        pb_money_progress = findViewById(R.id.pb_money_progress);
        t_money_progress = findViewById(R.id.t_money_progress);
        ll_day_video = findViewById(R.id.ll_day_video);
        tv_video = findViewById(R.id.t_video);
        t_select = findViewById(R.id.t_select);

        t_un_select = findViewById(R.id.t_un_select);
        viewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
        arrowView = findViewById(R.id.v_arrow);
        // The arrow is a green downward triangle drawable. Only its left margin changes later.
        arrowView.setBackground(new TriangleDrawable(TriangleDrawable.BOTTOM, thisActivity.getResources().getColor(R.color.color_green)));

        // All these views go to the single onClick switch, which tells them apart by view id.
        t_shop.setOnClickListener(this);
        t_calendar.setOnClickListener(this);
        t_reward_record.setOnClickListener(this);
        shadow_sign.setOnClickListener(this);
        shadow_btn.setOnClickListener(this);
        shadow_ten_btn.setOnClickListener(this);
        ll_day_video.setOnClickListener(this);
    }

    /**
     * Share results from this dialog come back through the ShareResultCallBack methods of this
     * activity; onPause dismisses the dialog if it is showing.
     */
    private void initShareDialog() {
        shareDialog = new MyShareDialog(thisActivity);
        shareDialog.setUmShareResultCallBack(this);
    }

    /**
     * Fetches the task groups and passes a non-null response to renderTaskSystem. It runs on each
     * resume and again after a video reward is claimed.
     */
    public void initTaskData() {

        //新版任务系统调用的接口
        if (thisActivity != null) {
            // thisActivity is set to null in onDestroy, so no request is started for a destroyed
            // screen.
            ApiUtils.querytasksystem2New(thisActivity, new DefaultObserver(thisActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    handleResponse((TaskSystemResponse) response);
                }

                public void handleResponse(TaskSystemResponse taskSystemResponse) {
                    if (taskSystemResponse != null) {
                        renderTaskSystem(taskSystemResponse);
                    }
                }
            });
        }
    }


    private ViewPager viewPager;
    private MagicIndicator magicIndicator;

    /**
     * Rebuilds the whole tab strip and pager from the response. Each group becomes a
     * TaskCenterFragment with its id and task list, its name becomes a tab title, and groups with
     * showDot get a badge.
     */
    private void renderTaskSystem(TaskSystemResponse taskSystemResponse) {

        // An empty or missing group list returns before anything changes, so the tabs already
        // shown stay in place.
        if (taskSystemResponse.list == null || taskSystemResponse.list.size() == 0) {
            return;
        }
        mTaskSystemResponse = taskSystemResponse;
        // A new adapter is made on every call, so all fragments are recreated from the fresh data.
        mIndicatorViewpagerAdapter = new BaseMagicIndicatorFragmentAdapter(getSupportFragmentManager());
        ArrayList<Integer> showDotIndex = new ArrayList<>();
        int selectIndex = 0;//默认选中第一个数据
        // If several groups have defaultShow set, the last one wins. For example, flags on groups
        // 1 and 3 give selectIndex 3.
        for (int i = 0; i < mTaskSystemResponse.list.size(); i++) {
            if (mTaskSystemResponse.list.get(i).defaultShow) {
                selectIndex = i;
            }
            if (mTaskSystemResponse.list.get(i).showDot) {
                showDotIndex.add(i);
            }
            // Group "2" is the video group. Its index sets videoGroupIndex, and its first
            // "day-video" task sets up the daily video row.
            if (mTaskSystemResponse.list.get(i).groupId.equals("2")) {
                videoGroupIndex = i;
                for (int k = 0; k < mTaskSystemResponse.list.get(i).list.size(); k++) {
                    if ("day-video".equals(mTaskSystemResponse.list.get(i).list.get(k).taskId)) {
                        updateDayVideoTask(mTaskSystemResponse.list.get(i).list.get(k));
                        break;
                    }
                }
            }
            // The fragment gets the group id under "id" and the group's task list under "data".
            Bundle bundle = new Bundle();
            bundle.putString("id", mTaskSystemResponse.list.get(i).groupId);
            bundle.putParcelableArrayList("data", mTaskSystemResponse.list.get(i).list);
            mIndicatorViewpagerAdapter.getFragmentList().add(FragmentUtil.createFragment(TaskCenterFragment.class, bundle));
            mIndicatorViewpagerAdapter.getTitleList().add(mTaskSystemResponse.list.get(i).groupName);
        }
        // Tapping a title moves the pager, and the pager's page change then updates the indicator
        // through the helper binding.
        BaseNavigatorAdapter adapter = new BaseNavigatorAdapter(mIndicatorViewpagerAdapter.getTitleList(), new BaseNavigatorAdapter.IndicatorTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                TaskCenterActivity.this.viewPager.setCurrentItem(index);
            }
        });
        adapter.setBadgesList(showDotIndex);//设置角标
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdjustMode(false);//不均分宽度
        mCommonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(mCommonNavigator);
        // The binding holds a listener that reads mTaskSystemResponse when it fires, so a later
        // reload that replaces the response still gets the right group for each position.
        if (!navigatorBound) {
            ViewPagerHelper.bindWithListener(magicIndicator, viewPager, new ViewPagerHelper.PageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    updateArrowPosition(position);
                    // Selecting group "3" when the response says the user has no club shows the
                    // join prompt, unless skipClubPrompt marks this selection as a restore.
                    if ("3".equals(mTaskSystemResponse.list.get(position).groupId) && !mTaskSystemResponse.hasClub) {
                        if (!skipClubPrompt) {
                            showAddClubDialog();
                        } else {
                            skipClubPrompt = false;
                        }
                    }

                    currentPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // The offscreen limit equals the number of groups, so every fragment stays alive while the
        // user swipes.
        viewPager.setOffscreenPageLimit(taskSystemResponse.list.size());//设置成子页数，这样不用销毁fragment
        viewPager.setAdapter(mIndicatorViewpagerAdapter);
        // On the first render the default tab is selected and remembered. Later renders reselect
        // the saved tab and set skipClubPrompt before doing so.
        if (currentPosition == -1) {
            viewPager.setCurrentItem(selectIndex);//设置默认选中项
            currentPosition = selectIndex;
        } else {
            skipClubPrompt = true;
            viewPager.setCurrentItem(currentPosition);
        }
        navigatorBound = true;
        // The arrow is placed for the current tab even when no page-change event fires.
        updateArrowPosition(currentPosition);
    }

    /**
     * Confirming opens the club square screen by its ARouter path; cancelling only closes the
     * dialog.
     */
    public void showAddClubDialog() {
        promptDialog = new PromptCenterDialog(thisActivity, "您还没有加入任何书会，是否前往书会广场看看书会？", null, true, "type_task_redpacket_notice", true, "立即前往",
                "先不去", new Complete() {
            @Override
            public void confirm() {
                ARouter.getInstance().build("/app/activity/CircleSquare").navigation();
            }

            @Override
            public void cancel() {
            }
        }
        );
        promptDialog.show();
    }

    /**
     * Computes the arrow's left margin so that it sits under the video tab, given which tab is
     * selected. Tabs are treated as 20dp gaps plus text widths, with one selected-width tab and
     * the rest unselected-width.
     */
    private void updateArrowPosition(int position) {
        if (!dayVideoEnabled) {
            return;
        }
        int margin;
        // Both text views are measured with no size limit to get their natural widths. A zero
        // width falls back to 48dp for the selected tab or 36dp for an unselected one.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        t_select.measure(w, h);
        t_un_select.measure(w, h);
        int selectedWidth = t_select.getMeasuredWidth();
        int unSelectedWidth = t_un_select.getMeasuredWidth();

        LogUtils.i("xyz", "t_select.getWidth()=" + selectedWidth + ",t_un_select.getWidth()=" + unSelectedWidth);
        if (selectedWidth == 0) {
            selectedWidth = SizeUtils.dp2px(48);
        }
        if (unSelectedWidth == 0) {
            unSelectedWidth = SizeUtils.dp2px(36);
        }
        // Three cases, traced with videoGroupIndex 1, selected width 48dp and unselected width
        // 36dp. If the video tab is selected, 40 + 36 + 24 = 100dp. If an earlier tab is selected,
        // 48 + 40 + 0 + 18 = 106dp. If a later tab is selected, 40 + 36 + 18 = 94dp.
        if (position == videoGroupIndex) {
            margin = SizeUtils.dp2px(20) * (videoGroupIndex + 1) + unSelectedWidth * videoGroupIndex + selectedWidth / 2;
        } else if (position < videoGroupIndex) {
            int tmpWidth = selectedWidth + SizeUtils.dp2px(20) * (videoGroupIndex + 1) + (videoGroupIndex - 1) * unSelectedWidth;
            margin = tmpWidth + unSelectedWidth / 2;
        } else {
            int tmpWidth =  SizeUtils.dp2px(20) * (videoGroupIndex + 1) + videoGroupIndex * unSelectedWidth;
            margin = tmpWidth + unSelectedWidth / 2;
        }
        LogUtils.i("xyz", "margin=" + margin);
        // The arrow is always 13dp by 7dp; only its left margin depends on the selection.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(13), SizeUtils.dp2px(7));
        layoutParams.setMargins(margin, 0, 0, 0);
        arrowView.setLayoutParams(layoutParams);
    }

    /**
     * A status of "0" shows the daily video row. The row's text includes the task's coin amount,
     * and the task id is stored for playVideoAd.
     */
    private void updateDayVideoTask(TaskBaseResponse taskBaseResponse) {
        dayVideoEnabled = "0".equals(taskBaseResponse.taskStatus);
        tv_video.setText("每日看视频，再领" + taskBaseResponse.coins + "书豆");
        dayVideoTaskId = taskBaseResponse.taskId;
        ll_day_video.setVisibility(dayVideoEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * The presenter answers through setRewardList. It is skipped if the presenter is not yet
     * created.
     */
    private void refreshRewardList() {
        if (mvpPresenter != null) {
            mvpPresenter.getRewardList();
        }
    }

    /**
     * All sizes are derived from the screen width using integer arithmetic. For a 1080px screen at
     * density 3, topSlotWidth = 1080 - 120 = 960, topSlotHeight = 90 * 960 / 335 = 257,
     * bannerHeight = 257 + 60 = 317 and shopHeight = 1080 * 480 / 1125 = 460.
     */
    private void adjustLayoutSizes() {
        int topSlotWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
        int topSlotHeight = 90 * topSlotWidth / 335;

        int realWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20);
        int bannerHeight = topSlotHeight + SizeUtils.dp2px(20);
        int shopHeight = ScreenUtils.getScreenWidth() * 480 / 1125;

        RelativeLayout.LayoutParams rl_param1 = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), shopHeight);
        img_top.setLayoutParams(rl_param1);
        int signInWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
        int signInHeight = 75 * signInWidth / 335;
        int signInRootHeight = 156 * signInWidth / 335;

        // These params are edited in place rather than reassigned, so the new sizes apply at the
        // view's next layout.
        RelativeLayout.LayoutParams ll_sign_rl_param = (RelativeLayout.LayoutParams) ll_top_root.getLayoutParams();
        ll_sign_rl_param.width = signInWidth;
        ll_sign_rl_param.height = signInRootHeight;


        RelativeLayout.LayoutParams rp_bottom = (RelativeLayout.LayoutParams) v_bottom.getLayoutParams();
        // v_bottom is pushed down by half the banner height.
        rp_bottom.setMargins(0, bannerHeight / 2, 0, 0);

        //抽奖区域
        RelativeLayout.LayoutParams rl_lottery_param = (RelativeLayout.LayoutParams) rl_lottery.getLayoutParams();
        rl_lottery_param.height = bannerHeight;
        // The lottery banner's top margin is the top image's height minus 10dp, so it overlaps the
        // image's bottom edge by 10dp.
        rl_lottery_param.setMargins(SizeUtils.dp2px(10), shopHeight - SizeUtils.dp2px(10), SizeUtils.dp2px(10), 0);

        RelativeLayout.LayoutParams rl_slot_param = (RelativeLayout.LayoutParams) ll_slot_root.getLayoutParams();
        rl_slot_param.height = topSlotHeight;
        rl_slot_param.setMargins(SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10), 0);

        // The handle is 27/375 of the screen wide with a 27:70 aspect ratio. On a 1080px screen
        // that gives 77 by 77 * 70 / 27 = 199px.
        int iconWidth = ScreenUtils.getScreenWidth() * 27 / 375;
        int iconHeight = iconWidth * 70 / 27;
        LinearLayout.LayoutParams ll_sign_param = (LinearLayout.LayoutParams) img_slot_handler.getLayoutParams();
        ll_sign_param.width = iconWidth;
        ll_sign_param.height = iconHeight;
        // The three reels share 144/375 of the screen width, each less 4dp, with a 44:56 aspect
        // ratio. At 1080px and density 3 this gives 414 / 3 - 12 = 126px wide and 126 * 56 / 44 =
        // 160px tall.
        int slotWidth = ScreenUtils.getScreenWidth() * 144 / 375;
        slotWidth = slotWidth / 3 - SizeUtils.dp2px(4);
        int slotViewHeight = slotWidth * 56 / 44;

        LinearLayout.LayoutParams ll_slot_param = (LinearLayout.LayoutParams) ll_slot.getLayoutParams();
        // Evaluated left to right in integers. At 1080px: 1080 * 154 / 375 = 443, then 443 * 70 /
        // 154 = 201px.
        ll_slot_param.height = ScreenUtils.getScreenWidth() * 154 / 375 * 70 / 154;
        LinearLayout.LayoutParams slot1_param = (LinearLayout.LayoutParams) slot1.getLayoutParams();
        slot1_param.width = slotWidth;
        slot1_param.height = slotViewHeight;
        slot1_param.leftMargin = SizeUtils.dp2px(8);
        LinearLayout.LayoutParams slot2_param = (LinearLayout.LayoutParams) slot2.getLayoutParams();
        slot2_param.width = slotWidth;
        slot2_param.height = slotViewHeight;
        slot2_param.leftMargin = SizeUtils.dp2px(4);
        LinearLayout.LayoutParams slot3_param = (LinearLayout.LayoutParams) slot3.getLayoutParams();
        slot3_param.width = slotWidth;
        slot3_param.height = slotViewHeight;
        slot3_param.leftMargin = SizeUtils.dp2px(4);
        slot3_param.rightMargin = SizeUtils.dp2px(8);

        // This starts with the single-button layout, which hides the ten-draw button.
        // setLotteryStatus switches layouts once the draw count is known.
        layoutSingleLotteryButton();
        //+10抽
        int ten_btn_width = ScreenUtils.getScreenWidth() * 44 / 375;
        // The ten-draw button uses a 44:70 aspect ratio plus 10dp and weight 35 beside the single
        // button's 65. Its negative left margin pulls it 6dp over its neighbour.
        int ten_btn_height = ten_btn_width * 70 / 44;
        LinearLayout.LayoutParams ten_lottery_para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ten_btn_height + SizeUtils.dp2px(10));
        ten_lottery_para.weight = 35;
        ten_lottery_para.setMargins(-SizeUtils.dp2px(6), 0, 0, 0);
        shadow_ten_btn.setLayoutParams(ten_lottery_para);

    }

    /**
     * Sizes the single-draw button for a 129/375 design width and hides the ten-draw button. At
     * 1080px the width is 371 and the height is 371 * 70 / 129 = 201 plus 10dp.
     */
    private void layoutSingleLotteryButton() {
        int btn_width = ScreenUtils.getScreenWidth() * 129 / 375;
        int btn_height = btn_width * 70 / 129;
        LinearLayout.LayoutParams lottery_para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, btn_height + SizeUtils.dp2px(10));
        lottery_para.weight = 65;
        lottery_para.setMargins(SizeUtils.dp2px(2), 0, 0, 0);
        shadow_btn.setLayoutParams(lottery_para);
        shadow_ten_btn.setVisibility(View.GONE);
    }

    /**
     * Narrows the single-draw button to an 85/375 design width so the ten-draw button, now made
     * visible, fits beside it. Both layouts replace shadow_btn's params rather than editing them.
     */
    private void layoutTenLotteryButton() {
        int w = ScreenUtils.getScreenWidth() * 85 / 375;
        int h = w * 70 / 85;
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, h + SizeUtils.dp2px(10));
        para.weight = 65;
        para.setMargins(SizeUtils.dp2px(2), 0, 0, 0);
        shadow_btn.setLayoutParams(para);
        shadow_ten_btn.setVisibility(View.VISIBLE);
    }


    /**
     * 初始化TitleBar的样式
     */
    private void initTitleBar() {
        // The back icon closes the screen, and the text action shows the rule text from resources
        // in a centred dialog whose buttons only close it.
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("福利中心");
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setActionTextColor(getResources().getColor(R.color.color_text1));
        titleBar.addAction(new TitleBarLayout.TextAction("规则说明") {
            @Override
            public void performAction(View view) {
                new PromptCenterDialog(thisActivity, "规则说明", getResources().getString(R.string.text_my_lottery_rule), true, "type_rule", false, "我知道了",
                        new Complete() {
                            @Override
                            public void confirm() {

                            }

                            @Override
                            public void cancel() {

                            }
                        }).show();
            }
        });
    }

    /**
     * 监听eventbus
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(LoginThirdEvent event) {//（回调方法名字任意 但是一定要添加@Subscribe）
        switch (event.getType()) {
            case "weixin":
                break;
            case "qq":
                break;
            case "weibo":
                break;
            case "phone":
                break;
        }
    }

    /**
     * Lets another screen push a fresh sign-in status here. Events on the main thread that carry a
     * null status are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(UpdateSignInStatusEven even) {//（回调方法名字任意 但是一定要添加@Subscribe）
        if (even != null && even.getStatusResponse() != null)
            updateSignInUi(even.getStatusResponse());
    }

    /**
     * Both presenters use this activity as their view. Only the task presenter is returned as
     * mvpPresenter; the sign-in presenter is kept in signInPresenter.
     */
    @Override
    protected TaskCenterPresenter createPresenter() {
        signInPresenter = new EveryDaySignInPresenter(thisActivity, this);
        return new TaskCenterPresenter(thisActivity, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * One switch handles every click registered in initViews, keyed by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_day_video:
                if (!TextUtils.isEmpty(dayVideoTaskId)) {
                    playVideoAd(dayVideoTaskId);
                }
                break;
            case R.id.t_calendar:
                //日历页面
                startActivity(new Intent(getActivity(), EveryDaySignInActivity.class));
                break;
            case R.id.shadow_sign:
                if (Utils.showLoginDialog(thisActivity)) {
                    // The sign-in button's action depends on the label that updateSignInUi last
                    // set: "签到" starts signing in, "领取VIP" claims a streak prize, and any other
                    // label does nothing. Both require Utils.showLoginDialog to return true.
                    if (tv_sign_in.getText().toString().equals("签到")) {
                        startEveryDaySignIn();
                    } else if (tv_sign_in.getText().toString().equals("领取VIP")) {
                        receiveSignInReward();
                    }
                }

                break;
            // The button is greyed right after the click, whether or not a draw actually started.
            case R.id.shadow_btn:
                startSingleLottery();
                setLotteryStatus(false);
                break;
            case R.id.shadow_ten_btn:
                startTenLottery();
                break;
            case R.id.t_shop:
                //中奖概率弹框
                new WinningProbabilityDialog(thisActivity).show();
                break;
            case R.id.t_reward_record:
                jumpToActivity(CarryRecordActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 领取连续签到7天或15天vip
     */
    private void receiveSignInReward() {
        // The 7-day prize is checked before the 15-day one, so at most one is offered per tap.
        // Nothing happens until updateSignInUi has stored a status with an unclaimed prize.
        if (signInStatus != null) {
            if (signInStatus.isHasNotRecPrize1()) {
                showSignInGiftDialog(2, "7", signInStatus.getSerialCoins1(), signInStatus.getSerialDrawTimes1(), signInStatus.getSerialVip1());
            } else if (signInStatus.isHasNotRecPrize2()) {
                showSignInGiftDialog(2, "15", signInStatus.getSerialCoins2(), signInStatus.getSerialDrawTimes2(), signInStatus.getSerialVip2());
            }
        }
    }

    /**
     * Users whose stored vipFlag is "1" claim at once. Others see the gift dialog and claim only
     * after its video closes. Either way the result arrives at showRewardResponse.
     */
    private void showSignInGiftDialog(final int signInFlag, String number, int coins, int drawTimes, int vipDays) {
        //vip用户直接领取
        if ("1".equals(SPConfig.getUserInfo("vipFlag"))) {
            if (signInPresenter != null) {
                signInPresenter.receiveReward();
            }
        } else {
            // The day count ("7" or "15") is inserted into the title string resource.
            String title = getResources().getString(R.string.my_everty_day_sign_in_remind_title, number);
            SignInGetGiftBagDialog dialog = new SignInGetGiftBagDialog(this);
            dialog.showSignInDialog(signInFlag, title, coins, drawTimes, vipDays);
            // The dialog is closed here after the claim request is started, not when the request
            // returns.
            dialog.setOnAdShowLisener(new SignInGetGiftBagDialog.OnAdShowLisener() {
                @Override
                public void onVideoClose() {
                    if (signInPresenter != null) {
                        signInPresenter.receiveReward();
                    }
                    dialog.dismiss();
                }
            });
        }

    }

    ////////////////////////////////////////////////////抽奖接口回调////////////////////////////////////////////
    @Override
    public void startLottery() {
        LogUtils.e("xyz", "点击了");
    }


    /**
     * Does nothing with zero draws left or while a draw is running. Otherwise it marks a single
     * draw and asks the presenter for a result, which returns through setRewardResult.
     */
    private void startSingleLottery() {
        if (lotteryCount == 0) return;
        if (!lotteryRunning) {
            lotteryRunning = true;
            rewardResult = null;
            drawType = "1";
            if (mvpPresenter != null)
                mvpPresenter.startReward(null);
        }

    }

    /**
     * Same guards as the single draw. It shows the loading dialog, greys the buttons and sends the
     * request two seconds later.
     */
    private void startTenLottery() {
        if (lotteryCount == 0) return;
        if (!lotteryRunning) {
            lotteryRunning = true;
            rewardResult = null;
            drawType = "10";
            // The loading dialog calls resultAnimFinish when its result animation ends, which is
            // how the summary dialog is reached.
            tenLotteryLoadingDialog.showDialog();
            setLotteryStatus(false);
            // The delayed request passes "1" where the single draw passes null. It uses a new
            // Handler, not lotteryHandler, so onDestroy does not cancel it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mvpPresenter != null)
                        mvpPresenter.startReward("1");
                }
            }, 2 * 1000);
        }
    }

    //抽奖结果动画
    @Override
    public void startResultAnim() {
        LogUtils.e("xyz", "播放2的音效");
    }

    /**
     * Adds to the remaining draws, shows the new count and enables the buttons unless the count is
     * now zero.
     */
    public void addLotteryNum(int addNum) {
        lotteryCount += addNum;
        t_lottery_num.setText(String.format("(剩余%d次)", lotteryCount));
        if (lotteryCount == 0) {
            setLotteryStatus(false);
        } else {
            setLotteryStatus(true);
        }
    }

    /**
     * Picks the button layout from lotteryCount: 10 or more shows both buttons, fewer shows only
     * the single one. When enabled, the single-only layout pulses; when disabled, the texts dim to
     * 60% white and the backgrounds switch to their off shapes.
     */
    public void setLotteryStatus(boolean enable) {
        if (enable) {
            // With ten or more draws the pulse is removed, so only the single-only layout
            // animates.
            if (lotteryCount >= 10) {
                layoutTenLotteryButton();
                shadow_btn.post(new Runnable() {
                    @Override
                    public void run() {
                        shadow_btn.clearAnimation();
                    }
                });
            } else {
                layoutSingleLotteryButton();
                // The pulse scales from 100% to 95% about the button's centre every 360 ms,
                // reversing and repeating until cleared.
                scaleAnimation = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(360);
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                // Animation changes are posted to the button's queue, so they run after the
                // layout-parameter change made above.
                shadow_btn.post(new Runnable() {
                    @Override
                    public void run() {
                        shadow_btn.startAnimation(scaleAnimation);
                    }
                });
            }
            t_lottery_title.setTextColor(getResources().getColor(R.color.white));
            t_ten_lottery_title.setTextColor(getResources().getColor(R.color.white));
            t_lottery_num.setTextColor(getResources().getColor(R.color.white));

            ll_btn.setBackgroundResource(R.drawable.shape_lottery_one_true);
            ll_ten_btn.setBackgroundResource(R.drawable.shape_lottery_ten_true);
        } else {
            // A disabled state still chooses the layout from the count, so the ten-draw button
            // stays visible but dimmed while ten or more draws remain.
            if (lotteryCount >= 10) {
                layoutTenLotteryButton();
            } else {
                layoutSingleLotteryButton();
            }
            t_lottery_title.setTextColor(getResources().getColor(R.color.white_60));
            t_ten_lottery_title.setTextColor(getResources().getColor(R.color.white_60));
            t_lottery_num.setTextColor(getResources().getColor(R.color.white_60));

            ll_btn.setBackgroundResource(R.drawable.shape_lottery_one_false);
            ll_ten_btn.setBackgroundResource(R.drawable.shape_lottery_ten_false);
            shadow_btn.post(new Runnable() {
                @Override
                public void run() {
                    shadow_btn.clearAnimation();
                }
            });
        }
    }

    //停止抽奖动画
    //data 中奖结果
    @Override
    public void stopLottery(LotteryData data) {
        // Called from lotteryHandler about four seconds after the reels start. It plays sound 1
        // and stops it 1.5 seconds later.
        LogUtils.e("xyz", "播放1的音效");
        if (mediaPlayer != null) {
            mediaPlayer.playLocalMusic(TaskCenterActivity.this, 1);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null)
                    mediaPlayer.stopLocalMediaPlay();
            }
        }, 1500);
        // The whole result path, including re-enabling the buttons and clearing lotteryRunning,
        // runs only if a result is stored and the activity is alive.
        if (rewardResult != null && thisActivity != null) {
            data.setAppScheme(rewardResult.appScheme);
            data.setType(rewardResult.type);
            data.setImgUrl(rewardResult.imgUrl);
            data.setActTitle(rewardResult.title);
            data.setDiscountExpire(rewardResult.discountExpire);
            data.setVipDiscount(rewardResult.vipDiscount);
            // A non-zero vipDiscount shows the mystery-pack dialog instead of the normal prize
            // dialog.
            if (data.getVipDiscount() != 0) {
                new LotterySecretDialog(thisActivity).showDialog(data);
            } else {
                // Types "1" to "4" use the task success dialog. Any other type gets the generic
                // reward dialog, whose left button opens the prize's appScheme.
                switch (data.getType()) {
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                        showLotteryReward(data);
                        break;
                    default:
                        new DialogCommonUtils.Builder(thisActivity).setWidth(10)
                                .setLeftClickistener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // rewardResult is read when the button is clicked, not
                                        // when the dialog is built. The appScheme JSON is parsed
                                        // into a GetUiBean with Gson and dispatched as an in-app
                                        // jump.
                                        if (rewardResult != null && !TextUtils.isEmpty(rewardResult.appScheme)) {
                                            GetUiBean uiBean = new Gson().fromJson(rewardResult.appScheme, GetUiBean.class);
                                            IntentUtil.dispatchGTIntent(thisActivity, uiBean);
                                        }
                                    }
                                })
                                .createRewardResultDialog(data);
                        break;
                }
            }
            // The button state is restored from the count that setRewardResult already reduced.
            if (lotteryCount == 0) {
                setLotteryStatus(false);
            } else {
                setLotteryStatus(true);
            }
            img_slot_handler.setImageResource(R.drawable.icon_slot_handle_up);
            // The handle is raised again and the guard cleared, so the next draw can start.
            lotteryRunning = false;
        }

    }

    //显示抽奖成功dialog
    private void showLotteryReward(final LotteryData dataBean) {
        // Any success dialog still showing is closed first, so only one is on screen; both of its
        // buttons just close it.
        dismissTaskSuccessDialog();
        taskSuccessDialog = new TaskSuccessDialog(thisActivity);
        taskSuccessDialog.showDialog(dataBean);
        taskSuccessDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
            @Override
            public void taskSuccessButtonClick() {
                taskSuccessDialog.dismiss();
            }

            @Override
            public void taskSuccessCloseClick() {
                taskSuccessDialog.dismiss();
            }
        });

    }

    /**
     * Only a "load_success" result with exactly 12 prizes is used, and only while the screen is
     * not finishing. Any other list is ignored, and the count keeps its old value.
     */
    @Override
    public void setRewardList(List<GetRewardListResponse.ListEntry> list, String tag, GetRewardListResponse entity) {
        // The tag is compared with equals, so the tag must not be null.
        if (tag.equals("load_success")) {
            if (isFinishing() || list.size() != 12) {
                return;
            }
            this.rewardList = list;
            buildLotteryData(rewardList);

            // The server count replaces the local one, which undoes any local drift from earlier
            // draws or video rewards.
            this.lotteryCount = entity.drawCount;
            pb_money_progress.setMax(entity.singleLimit);
            pb_money_progress.setProgress(entity.singleCount);
            t_money_progress.setText(entity.singleCount, entity.singleLimit);
            //显示抽奖次数
            t_lottery_num.setText(String.format("(剩余%d次)", lotteryCount));
            if (lotteryCount == 0) {
                setLotteryStatus(false);
            } else {
                setLotteryStatus(true);
            }
        }
    }

    /**
     * Applies a draw result. The money progress bar animates to the new value, and the branch is
     * chosen by drawType.
     */
    @Override
    public void setRewardResult(final RewardResultResponse entity, String tag) {
        //抽奖结果
        if (tag.equals("load_success")) {
            pb_money_progress.setMax(entity.singleLimit);
            pb_money_progress.setProgressWithAnim(entity.singleCount);
            t_money_progress.setText(entity.singleCount, entity.singleLimit);
            // Single draw: the count drops by one and the buttons stay disabled while the reels
            // spin. The response is stored for stopLottery, and showLotteryResult starts the spin.
            if (drawType.equals("1")) {
                lotteryCount--;
                t_lottery_num.setText(String.format("(剩余%d次)", lotteryCount));
                setLotteryStatus(false);
                rewardResult = entity;
                showLotteryResult(entity);

            } else if (drawType.equals("10")) {
                // Ten draw: the count drops by ten and the buttons are reset at once. For example,
                // 13 draws leaves 3, which gives an enabled single-only layout with the pulse.
                lotteryCount -= 10;
                t_lottery_num.setText(String.format("(剩余%d次)", lotteryCount));
                if (lotteryCount == 0) {
                    setLotteryStatus(false);
                } else {
                    setLotteryStatus(true);
                }
                rewardResult = entity;
                // Entries are kept for resultAnimFinish and the dialog's result animation starts.
                // An empty entry list closes the dialog and ends the draw with no summary.
                if (entity.respList != null && entity.respList.size() != 0) {
                    this.respList = entity.respList;
                    if (tenLotteryLoadingDialog != null) {
                        tenLotteryLoadingDialog.showResultAnimation();
                    }
                } else {
                    if (tenLotteryLoadingDialog != null && tenLotteryLoadingDialog.isShowing()) {
                        tenLotteryLoadingDialog.dismiss();
                    }
                    lotteryRunning = false;
                }
            }

        } else {
            // On a failed request the draw ends, the buttons return to the state the count allows,
            // and any loading dialog closes. Nothing is deducted.
            lotteryRunning = false;
            if (lotteryCount == 0) {
                setLotteryStatus(false);
            } else {
                setLotteryStatus(true);
            }
            if (tenLotteryLoadingDialog != null && tenLotteryLoadingDialog.isShowing()) {
                tenLotteryLoadingDialog.dismiss();
            }
        }
        // Reset after every result, so a late second callback matches neither branch.
        drawType = "";
    }

    //单抽：转动老虎机并延时显示结果
    private void showLotteryResult(RewardResultResponse entity) {
        // rewardList comes from setRewardList. The loop below takes the first prize whose giftId
        // equals the result's rewardId.
        if (rewardList == null) {
            return;
        }
        GetRewardListResponse.ListEntry rewardEntity = null;
        for (int i = 0; i < rewardList.size(); i++) {
            if (entity.rewardId.equals(rewardList.get(i).giftId)) {
                //对比的是rewardId和giftId
                rewardEntity = rewardList.get(i);
                break;
            }
        }
        // The slot type must match the ids given to the reel items in initSlotItems: beans
        // ("2") stop on 2 and cash ("3") stops on 0. Any other type, or a rewardId with no
        // matching giftId, ends the draw at once with no reels and no dialog.
        int slotType = -1;
        switch (entity.type) {
            case "2"://书豆
                slotType = 2;
                break;
            case "3"://现金
                slotType = 0;
                break;
            default:
                break;
        }
        // The reels spin only when both the type is known and the prize was found; otherwise the
        // buttons are restored and the draw ends here.
        if (slotType != -1 && rewardEntity != null) {
            if (mediaPlayer != null) {
                mediaPlayer.playLocalMusic(TaskCenterActivity.this, 3);
            }
            img_slot_handler.setImageResource(R.drawable.icon_slot_handle_down);
            // All three reels get the same target id and duration, so they stop together on the
            // same picture.
            slot1.startScroll(slotType, scrollDuration);
            slot2.startScroll(slotType, scrollDuration);
            slot3.startScroll(slotType, scrollDuration);
            LotteryData data = new LotteryData();
            if (!TextUtils.isEmpty(rewardEntity.giftDesc)) {
                // The split uses a character class, so "|" is a literal separator. For example,
                // "10|书豆" gives the title "10" and the subtitle "书豆"; "|书豆" gives a null title. An
                // empty giftDesc leaves the data without a title or id.
                String[] descArray = rewardEntity.giftDesc.split("[|]");
                if (descArray.length < 2) {
                    return;
                } else {
                    if (!TextUtils.isEmpty(descArray[0])) {
                        data.setTitle(descArray[0]);
                        data.setSubTitle(descArray[1]);
                        data.setId(rewardEntity.giftId);
                    } else {
                        data.setTitle(null);
                        data.setSubTitle(descArray[1]);
                        data.setId(rewardEntity.giftId);
                    }
                }
            }
            Message msg = Message.obtain();
            msg.what = MSG_STOP_LOTTERY;
            msg.obj = data;
            // Sent after 4000 ms, one second after the 3000 ms spin, to call stopLottery with this
            // data.
            lotteryHandler.sendMessageDelayed(msg, 4 * 1000);
        } else {
            if (lotteryCount == 0) {
                setLotteryStatus(false);
            } else {
                setLotteryStatus(true);
            }
            lotteryRunning = false;
        }
    }

    /**
     * Created with the no-argument constructor during field initialisation, so it uses the looper
     * of the thread building the activity. onDestroy clears its messages and sets it to null.
     */
    private Handler lotteryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_STOP_LOTTERY) {
                LotteryData result = (LotteryData) msg.obj;
                stopLottery(result);
            } else if (msg.what == MSG_IDLE) {
            }
        }
    };


    /**
     * Called by the ten-draw dialog when its result animation ends. It uses the entries stored by
     * setRewardResult.
     */
    @Override
    public void resultAnimFinish() {
        if (respList != null) {
            showTenLotteryResult(respList);
        }
    }

    /**
     * Sums the ten results by type using the first part of each matching prize's giftDesc. The
     * summary lists beans, then cash, then fragments, then a mystery pack when vipDiscount is
     * non-zero.
     */
    private void showTenLotteryResult(List<RewardResultResponse.RespListEntity> respList) {
        if (rewardList == null || rewardList.size() == 0) {
            return;
        }
        List<LotteryData> dataList = new ArrayList<>();
        int fragment = 0;
        int lobion = 0;
        int cash = 0;
        // Each result entry is compared with every prize, so it is counted once for each prize
        // with the same giftId.
        for (int i = 0; i < respList.size(); i++) {
            for (int j = 0; j < rewardList.size(); j++) {
                if (respList.get(i).rewardId.equals(rewardList.get(j).giftId)) {
                    String[] descArray;
                    String valueStr = "";
                    if (!TextUtils.isEmpty(rewardList.get(j).giftDesc)) {
                        descArray = rewardList.get(j).giftDesc.split("[|]");
                        // Any matching prize whose description has fewer than two parts abandons
                        // the whole summary, and no dialog is shown.
                        if (descArray.length < 2) {
                            return;
                        } else {
                            if (!TextUtils.isEmpty(descArray[0])) {
                                valueStr = descArray[0];
                            }
                        }
                    }
                    // The value must parse as a whole number; for cash, "元" is removed first. For
                    // example, bean entries "5" and "10" and a cash entry "1元" give lobion 15 and
                    // cash 1. Type "4" and unknown types are not summed.
                    switch (respList.get(i).type) {
                        case "1"://碎片
                            if (!TextUtils.isEmpty(valueStr)) {
                                fragment = fragment + Integer.parseInt(valueStr);
                            }
                            break;
                        case "2"://书豆
                            if (!TextUtils.isEmpty(valueStr)) {
                                lobion = lobion + Integer.parseInt(valueStr);
                            }
                            break;
                        case "3"://现金
                            if (!TextUtils.isEmpty(valueStr)) {
                                if (valueStr.contains("元")) {
                                    valueStr = valueStr.replaceAll("元", "");
                                }
                                cash = cash + Integer.parseInt(valueStr);
                            }
                            break;
                        case "4"://实物
                            break;
                        default:
                            break;
                    }

                }
            }
        }
        // Only non-zero totals become rows, so a draw of only type "4" prizes and no vipDiscount
        // shows no dialog.
        if (lobion != 0) {
            LotteryData dataBean2 = new LotteryData();
            dataBean2.setType("2");
            dataBean2.setTitle("书豆");
            dataBean2.setSubTitle("x" + lobion);
            dataList.add(dataBean2);
        }
        if (cash != 0) {
            LotteryData dataBean3 = new LotteryData();
            dataBean3.setType("3");
            dataBean3.setTitle("现金");
            dataBean3.setSubTitle("x" + cash + "元");
            dataList.add(dataBean3);
        }
        if (fragment != 0) {
            LotteryData dataBean4 = new LotteryData();
            dataBean4.setType("1");
            dataBean4.setTitle("碎片");
            dataBean4.setSubTitle("x" + fragment);
            dataBean4.setDesc("* 该碎片可在福利中心的“碎片商店”中兑换你需要的物品");
            dataList.add(dataBean4);
        }
        // rewardResult is the ten-draw response stored in setRewardResult. A non-zero vipDiscount
        // adds a type "100" row with its expiry.
        if (rewardResult.vipDiscount != 0) {
            LotteryData dataBean3 = new LotteryData();
            dataBean3.setType("100");
            dataBean3.setTitle("神秘礼包");
            dataBean3.setSubTitle("x1");
            dataBean3.setDiscountExpire(rewardResult.discountExpire);
            dataList.add(dataBean3);
        }
        if (dataList.size() != 0) {
            new TenLotterySuccessDialog(thisActivity).showDialog(dataList, rewardResult.vipDiscount, rewardResult.discountExpire);
        }
        // The draw ends here whether or not a dialog was shown.
        lotteryRunning = false;
    }

    ////////////////////////////////////////////////////每日签到接口回调////////////////////////////////////////////
    @Override
    public void setSignInStatusResult(SignInStatusResponse response) {
        updateSignInUi(response);
    }

    /**
     * Refreshes the sign-in card from a status response that may come from the presenter, the
     * sign-in dialog or an EventBus event.
     */
    private void updateSignInUi(SignInStatusResponse response) {
        //连续签到进度
        if (response.getSerialDays() <= 7) {
            // Streak progress has two stages. Up to 7 days counts against 7, 8 to 14 days counts
            // against 15, and 15 or more is capped at 15/15. For example, 10 days shows 10/15.
            pb_gift_progress.setMax(7);
            pb_gift_progress.setProgress(response.getSerialDays());
            t_gift_progress.setText(response.getSerialDays(), 7);
        } else if (response.getSerialDays() < 15) {
            pb_gift_progress.setMax(15);
            pb_gift_progress.setProgress(response.getSerialDays());
            t_gift_progress.setText(response.getSerialDays(), 15);
        } else {
            pb_gift_progress.setMax(15);
            pb_gift_progress.setProgress(15);
            t_gift_progress.setText(15, 15);
        }

        String serialDays = String.valueOf(response.getSerialDays());
        t_sign_text.setVisibility(View.VISIBLE);

        t_serial_sign.setText(serialDays);

        //补签
        if (!TextUtil.isEmpty(response.getReSignDate()) || response.getRetroactive() > 0) {
            // The calendar link offers re-signing when there is a re-sign date or a retroactive
            // count above zero.
            t_calendar.setText("我要补签");
        } else {
            t_calendar.setText("查看日历");
        }
        //找到今天的签到状态
        for (int i = 0; i < response.getSigninStatusList().size(); i++) {
            // Only the entry whose date equals today's date string in format5 is used. If no entry
            // matches, the button and hint keep their old state.
            SignInDateStatusBean bean = response.getSigninStatusList().get(i);
            if (TimeUtils.getNowString(TimeUtils.format5).equals(bean.getDate())) {
                // Any status other than "2" is treated as not signed yet and shows the "签到"
                // button.
                if (bean.getStatus().equals("2")) {
                    // Any of the three unclaimed-prize flags switches the button to "领取VIP" and
                    // stores the response for receiveSignInReward. Otherwise the streak count is
                    // shown instead of the button.
                    if (response.isHasNotRecPrize() || response.isHasNotRecPrize1() || response.isHasNotRecPrize2()) {
                        //今天还可领取VIP
                        signInStatus = response;
                        tv_sign_in.setText("领取VIP");
                        tv_sign_in.setVisibility(View.VISIBLE);
                        ll_serial_sign.setVisibility(View.GONE);
                        shadow_sign.reDraw(getResources().getColor(R.color.color_33AB0F0F));
                    } else {
                        //不可领取VIP
                        tv_sign_in.setVisibility(View.GONE);
                        ll_serial_sign.setVisibility(View.VISIBLE);
                        shadow_sign.reDraw(getResources().getColor(R.color.translate));
                    }
                    //明天可以获得什么
                    if (i + 1 < response.getSigninStatusList().size()) {
                        // Tomorrow's coins come from the next entry in the list, so nothing is
                        // shown when today is the last entry.
                        String reward = "+" + response.getSigninStatusList().get(i + 1).getCoins();
                        // Tomorrow's date is joined with midnight, and getTimeSpanByNow with a
                        // 60000 ms unit gives the gap in minutes.
                        String nextDayTime = TimeUtils.date2String(TimeUtils.getDateByNow(1, 86400000), TimeUtils.format5);
                        String nextDay = nextDayTime + " 00:00:00";
                        long diff = TimeUtils.getTimeSpanByNow(nextDay, 60000);
                        LogUtils.e("xyz", "明天=" + nextDay + ",明天距离现在的分钟=" + diff);
                        String nextTime = "";
                        // Above 60 minutes the hours are shown rounded down, so 150 minutes shows
                        // as 2 hours; 60 minutes or less shows in minutes.
                        if (diff > 60) {
                            nextTime = diff / 60 + "小时后可获得";
                        } else {
                            nextTime = diff + "分钟后可获得";
                        }
                        SpannableString spanString = new SpannableString(nextTime + reward + "书豆");
                        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
                        // The red span starts right after the time text and runs to the end of the
                        // string, covering the reward and the two characters "书豆".
                        spanString.setSpan(span, nextTime.length(), nextTime.length() + 2 + reward.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        t_will_get.setText(spanString);
                    }
                } else {
                    // Not signed today: the button reads "签到" and the hint shows today's coins.
                    tv_sign_in.setVisibility(View.VISIBLE);
                    ll_serial_sign.setVisibility(View.GONE);
                    tv_sign_in.setText("签到");
                    shadow_sign.reDraw(getResources().getColor(R.color.color_33AB0F0F));
                    String reward = "+" + bean.getCoins();
                    SpannableString spanString = new SpannableString("今日签到可获得" + reward + "书豆");
                    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
                    // The fixed prefix is 7 characters, so the span covers the reward plus the two
                    // characters after it. For "+10" it runs from 7 to 12.
                    spanString.setSpan(span, 7, reward.length() + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    t_will_get.setText(spanString);
                }
                // Stops after today's entry, so later entries are never examined.
                break;
            }
        }
    }

    private void onSignInStatusEmpty(SignInStatusResponse response) {

    }

    private Calendar createCalendarScheme(int year, int month, int day, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(text);
        return calendar;
    }

    private void clearLotteryViews() {

    }

    private void clearPendingViews() {

    }

    /**
     * 只显示奖项名字和副标题
     *
     * @param data
     */
    private void buildLotteryData(List<GetRewardListResponse.ListEntry> data) {
        // Stops at the first prize with an empty description or fewer than two "|" parts. Entries
        // already added are kept and the rest are skipped.
        for (int i = 0; i < data.size(); i++) {
            String desc = data.get(i).giftDesc;
            if (TextUtils.isEmpty(desc)) {
                return;
            }
            String[] descArray = desc.split("[|]");
            if (descArray.length < 2) {
                return;
            } else {
                if (!TextUtils.isEmpty(descArray[0])) {
                    LotteryData data1 = new LotteryData(descArray[0], descArray[1], data.get(i).giftId);
                    lotteryDataList.add(data1);
                } else {
                    LotteryData data1 = new LotteryData(null, descArray[1], data.get(i).giftId);
                    lotteryDataList.add(data1);
                }
            }
        }
        // Clearing the guard here lets a prize-list reload end a draw that was left running.
        lotteryRunning = false;
    }

    /**
     * Public so other code can open or close the app bar. It does nothing before initUI has found
     * the bar.
     */
    public void setExpanded(boolean expand) {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(expand);
        }
    }

    private void playVideoAd(String taskId) {
        ProgressUtils.showProgress(this, "加载中...");
        // Each ad starts with the completion flag cleared and remembers which task it pays out.
        adCompleted = false;
        videoTaskId = taskId;
        ADPlugManager.plug().loadVideoAD(this, ADPPlat.TASKCENTER, new IPlugVideoADCallBack() {
            @Override
            public void onADError(int code, String message) {
                ProgressUtils.dismissProgress();
            }

            @Override
            public void onADNoData() {
                ProgressUtils.dismissProgress();
            }

            @Override
            public void onADShow(ADResult adResult) {
                ProgressUtils.dismissProgress();
                ReportShareEventUtils.reportTaskRewardVideoShow(thisActivity, adResult.adPid, adResult.adEvent, "1");
            }

            @Override
            public void onADClick(ADResult adResult) {
                ReportShareEventUtils.reportTaskRewardVideoClick(thisActivity, adResult.adPid, adResult.adEvent, "1");
            }

            // Only marks the ad as watched; the reward is claimed when the ad is closed.
            @Override
            public void onADComplete() {

                adCompleted = true;
            }

            // Closing without a completed view claims nothing.
            @Override
            public void onVideoClose() {
                if (adCompleted) {
                    claimVideoReward();
                }
            }

            @Override
            public void onADEvent(ADAction adAction, Object... objects) {

            }

            @Override
            public void onVideoReward(boolean b, int i, String s) {

            }

            // The ad is shown as soon as it loads, and the progress dialog closes in onADShow,
            // onADError or onADNoData.
            @Override
            public void onVideoLoad() {
                ADPlugManager.plug().showVideoAD(TaskCenterActivity.this);
            }

        });
    }

    /**
     * Claims the video task's reward and shows what was granted, then reloads the task groups so
     * the finished task updates.
     */
    private void claimVideoReward() {
        if (thisActivity != null) {
            ApiUtils.recvideotaskcoins(thisActivity, videoTaskId, new DefaultObserver(thisActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    handleReward((LuckHongBaoResponse) response);
                }

                public void handleReward(LuckHongBaoResponse rewardResponse) {
                    //书豆或抽奖次数
                    if (thisActivity != null) {
                        // Coins take priority. If the response has both coins and draws, only the
                        // coin dialog is shown and the local draw count is not raised.
                        if (rewardResponse.coins != 0) {
                            //显示领取的书豆
                            taskSuccessDialog = new TaskSuccessDialog(thisActivity);
                            String beanDrawerCoins = String.valueOf(rewardResponse.coins);//奖励书豆数量
                            String title = "获得奖励" + beanDrawerCoins + "个书豆";
                            shareDesc = "*恭喜获得书豆奖励，可用于阅读精选书籍";
                            taskSuccessDialog.showDialog("领取成功", title, beanDrawerCoins, shareDesc, "确定", "type_coins", true);
                            taskSuccessDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                                @Override
                                public void taskSuccessButtonClick() {
                                    taskSuccessDialog.dismiss();
                                }

                                @Override
                                public void taskSuccessCloseClick() {
                                    taskSuccessDialog.dismiss();
                                }
                            });
                        } else if (rewardResponse.draw != 0) {
                            //显示领取的抽奖次数
                            if (isFinishing()) return;
                            taskSuccessDialog = new TaskSuccessDialog(thisActivity);
                            String shareLunckDri = "+" + rewardResponse.draw;
                            String content = "抽奖次数" + shareLunckDri;
                            shareDesc = "* 恭喜你获得" + shareLunckDri + "次抽奖机会，可以前往福利中心进行抽奖";
                            taskSuccessDialog.showDialog("恭喜获得", content, shareLunckDri, shareDesc, "立即前往", "type_rmb", true);
                            taskSuccessDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                                @Override
                                public void taskSuccessButtonClick() {
                                    taskSuccessDialog.dismiss();
                                }

                                @Override
                                public void taskSuccessCloseClick() {
                                    taskSuccessDialog.dismiss();
                                }
                            });
                            // Granted draws are added locally so the buttons wake up without
                            // waiting for the next prize-list load.
                            lotteryCount = lotteryCount + rewardResponse.draw;
                            t_lottery_num.setText(String.format("(剩余%d次)", lotteryCount));
                            if (lotteryCount == 0) {
                                setLotteryStatus(false);
                            } else {
                                setLotteryStatus(true);
                            }
                        }
                        // Runs after either kind of reward, and also when both amounts are zero.
                        initTaskData();
                    }

                }
            });
        }
    }

    /**
     * The dialog performs the sign-in itself and returns the new status, which refreshes the card.
     */
    private void startEveryDaySignIn() {
        EveryDaySignInDialog dialog = new EveryDaySignInDialog(thisActivity);
        dialog.setSignInDateCallBackListener(new EveryDaySignInDialog.SignInDateCallBackListener() {
            @Override
            public void callback(SignInStatusResponse bean) {
                updateSignInUi(bean);
            }
        });
        dialog.signIn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng share SDK needs the activity result to finish platform share and login flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA shareMedia, String shareContent) {
        LogUtils.e("xyz", "分享成功" + shareContent);
    }

    @Override
    public void onUMShareReport(String report) {
    }


    @Override
    public void onUMShareStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA platform) {
        LogUtils.e("xyz", "分享成功--------");

    }

    @Override
    public void onUMShareError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA platform) {

    }

    private void reportLuckBag(String id) {
        if (thisActivity != null) {
            ApiUtils.reportLuckBagRmb(thisActivity, id, new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    dismissTaskSuccessDialog();
                }
            });
        }
    }

    /**
     * The field is cleared only when the dialog was showing, so a dialog already closed stays
     * referenced until it is replaced.
     */
    private void dismissTaskSuccessDialog() {
        if (taskSuccessDialog != null && taskSuccessDialog.isShowing()) {
            taskSuccessDialog.dismiss();
            taskSuccessDialog = null;
        }
    }

    /**
     * Tears down in an order that stops late work. Share resources are released, EventBus is
     * unregistered and queued reel-stop messages are dropped before the base class runs.
     */
    @Override
    protected void onDestroy() {
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        // Removing all callbacks and messages means a pending MSG_STOP_LOTTERY never reaches
        // stopLottery after the screen is gone.
        if (lotteryHandler != null) {
            lotteryHandler.removeCallbacksAndMessages(null);
            lotteryHandler = null;
        }
        super.onDestroy();
        // Async callbacks in this class check thisActivity, so clearing it makes late responses
        // skip their work.
        thisActivity = null;
        if (mediaPlayer != null) {
            mediaPlayer.releaseLocalMediaPlay();
            mediaPlayer = null;
        }
    }

    /**
     * A share tap in the reward success dialog asks the sign-in presenter for share content with
     * type "35". The answer arrives at showShareResponse.
     */
    @Override
    public void clickCallback(SHARE_MEDIA share_media, String shareType) {
        if (signInPresenter != null) {
            signInPresenter.queryShareContent(shareType, share_media, "35");
        }
    }

    @Override
    public void showSignInStatusResponse(SignInStatusResponse response) {

    }

    /**
     * Handles a successful streak-prize claim. It first requests a new sign-in status, then
     * updates stored VIP data when VIP days were granted, and shows the result dialog.
     */
    @Override
    public void showRewardResponse(RewardResponse response) {
        if (mvpPresenter != null) {
            mvpPresenter.querySignInStatus();
        }
        // Granted VIP days update the stored vipFlag and expiry, and reset the per-user local VIP
        // expiry flag.
        if (response.getVipDay() > 0) {
            //对应修改用户信息的vip标志位
            SPConfig.editUserInfo(this, "vipFlag", String.valueOf(response.getVipFlag()));
            if (!TextUtil.isEmpty(response.getVipExpireTime())) {
                SPConfig.editUserInfo(this, "vipExpireTime", response.getVipExpireTime());
            }
            //重置本地的vip标志位
            SPConfig.setVIPExpireByUserId(SPConfig.getUserInfo("userid"), false);
        }
        ReceiveRewardSuccessDialog dialog = new ReceiveRewardSuccessDialog(this);
        String coins = String.valueOf(response.getCoins());
        String drawTimes = "+" + String.valueOf(response.getLuckDraw());
        String message = getResources().getString(R.string.my_everty_day_receive_reward, coins, drawTimes);
        int index1 = message.indexOf(coins);
        int index2 = message.indexOf(drawTimes);
        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FC980C")), index1, index1 + coins.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), index1, index1 + coins.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FC980C")), index2, index2 + drawTimes.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), index2, index2 + drawTimes.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.showDialog("恭喜获得", response);
        // Clears the 7-day flag first, or else the 15-day one, the same order receiveSignInReward
        // uses, so the next tap offers the other prize.
        if (signInStatus != null) {
            if (signInStatus.isHasNotRecPrize1()) {
                signInStatus.setHasNotRecPrize1(false);
            } else if (signInStatus.isHasNotRecPrize2()) {
                signInStatus.setHasNotRecPrize2(false);
            }
        }
        // Share clicks in the dialog come back to clickCallback.
        dialog.setShareClickListener(this);
    }

    @Override
    public void showSupplementaryResponse(SignInStatusResponse response) {

    }

    /**
     * Builds a poster only when the response carries calendar info.
     */
    @Override
    public void showShareResponse(ShareResponse response, SHARE_MEDIA media) {
        if (response.getResult() == null || response.getResult().getCalendarInfo() == null)
            return;
        shareSignInPoster(response, media);
    }

    /**
     * Builds a poster view that is never attached to the window, fills it from the calendar info,
     * then loads the image and the QR code before capturing and sharing it.
     */
    private void shareSignInPoster(final ShareResponse response, final SHARE_MEDIA media) {
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view is inflated with no parent. It is measured and laid out by hand later, because
        // it never goes through a window layout.
        View shareView = LayoutInflater.from(this).inflate(R.layout.share_sign_in_layout, null);
        final ImageView qrcode = shareView.findViewById(R.id.iv_qrcode);
        RelativeLayout rl_qrcode = shareView.findViewById(R.id.rl_qrcode);
        final ScrollView sv_share_content = shareView.findViewById(R.id.sv_share_content);
        LinearLayout ll_root = shareView.findViewById(R.id.ll_root);
        ImageView iv_greetings = shareView.findViewById(R.id.iv_greetings);
        CustomFontTextView tv_current_date = shareView.findViewById(R.id.tv_current_date);
        CustomFontTextView tv_week = shareView.findViewById(R.id.tv_week);
        CustomFontTextView tv_read_days = shareView.findViewById(R.id.tv_read_days);
        CustomFontTextView tv_read_book_num = shareView.findViewById(R.id.tv_read_book_num);
        final ImageView iv_img = shareView.findViewById(R.id.iv_img);
        TextView tv_digest = shareView.findViewById(R.id.tv_digest);
        TextView tv_book_name = shareView.findViewById(R.id.tv_book_name);

        rl_qrcode.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams root_params = ll_root.getLayoutParams();
        // The poster is fixed at 375dp wide, and its image is 240/375 of that width tall, 240dp.
        root_params.width = SizeUtils.dp2px(375);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) iv_img.getLayoutParams();
        layoutParams2.width = root_params.width;
        layoutParams2.height = root_params.width * 240 / 375;

        if (response == null || response.getResult() == null || response.getResult().getCalendarInfo() == null)
            return;
        SignInShareInfoBean calendarInfo = response.getResult().getCalendarInfo();
        // The background colour string from the server has its spaces removed before parsing.
        ll_root.setBackgroundColor(Color.parseColor(calendarInfo.getColour().replaceAll(" ", "")));
        // The greeting picture is chosen by exact text match. An unmatched value keeps the
        // layout's default image.
        if (calendarInfo.getWenhou().equals("早安")) {
            iv_greetings.setImageResource(R.drawable.ic_share_sign_in_moning);
        } else if (calendarInfo.getWenhou().equals("午安")) {
            iv_greetings.setImageResource(R.drawable.ic_share_sign_in_afternoon);
        } else if (calendarInfo.getWenhou().equals("晚安")) {
            iv_greetings.setImageResource(R.drawable.ic_share_sign_in_goodnight);
        }
        // Today's date in format5 with "-" replaced by "." as separators.
        tv_current_date.setText(TimeUtils.getNowString(TimeUtils.format5).replace("-", "."));
        // getWeekIndex is used as 1-based, hence the minus one when indexing the English weekday
        // array.
        tv_week.setText(getResources().getStringArray(R.array.share_day_of_english_week)[TimeUtils.getWeekIndex(System.currentTimeMillis()) - 1]);
        tv_read_days.setText(String.valueOf(calendarInfo.getDays()));
        tv_read_book_num.setText(String.valueOf(calendarInfo.getReadBookNum()));
        tv_book_name.setText(calendarInfo.getBookName());
        tv_digest.setText(calendarInfo.getDigest());

        // The QR request starts only after the image has loaded, so the captured bitmap includes
        // both.
        Glide.with(this).load(calendarInfo.getImg()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                iv_img.setImageDrawable(resource);

                // The QR callback gives a file path, which is decoded into the QR image view.
                ShareUtils.getQrcode(TaskCenterActivity.this, response.getResult().getShareUrl(),
                        response.getResult().getShareRecodeId(), false, new ShareDataCallBack() {
                            @Override
                            public void onSuccess(Object data, String reportCode) {
                                if (data == null) {
                                    return;
                                }
                                qrcode.setImageBitmap(BitmapFactory.decodeFile((String) data));
                                // Unconstrained measure and layout give the view its natural size,
                                // so the scroll view's content can be drawn into a bitmap without
                                // a window.
                                shareView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
                                shareView.setLayoutParams(layoutParams);
                                // Shares only if capture produced a bitmap. Share results return
                                // through this activity's callbacks.
                                final Bitmap bitmap = ShareUtils.getBitmapByScrollView(sv_share_content);
                                if (bitmap != null)
                                    UMShareUtils.shareImageBitmap(TaskCenterActivity.this, bitmap, media, reportCode, TaskCenterActivity.this);
                            }
                        });
            }
        });
    }

    @Override
    public void showRetroactiveResponse(SignInStatusResponse response) {

    }

    @Override
    public void openVip() {
    }

    @Override
    public void sureRetroactive() {

    }


    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showNetErrorLayout() {

    }

    @Override
    public void showEmptyDataLayout() {

    }

    @Override
    public void showEmptyDataLayout(String msg) {

    }

    @Override
    public void showContentLayout() {

    }

    @Override
    public void showErrorToast(Throwable throwable) {

    }
}
