/*
 * Drives the signed-in user's profile page. It fills the header from cached SPConfig values, then
 * asks the server for counters, balances, notification counts and membership state, and writes
 * them into the bound views. A collapsing app bar listener restyles the title row and allows
 * pull-to-refresh only while the bar is fully expanded. A pull refresh reruns initMyData, and the
 * network callbacks of that call end the refresh. Task and sign-in callbacks request rewards and
 * show them in TaskSuccessDialog instances, which share the fields taskSuccessDialog,
 * nextShowContent and shareTaskId. EventBus registration happens in initUI and is undone in
 * onDestroyView.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.EditUserInfoEvent;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.event.MyTaskEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.EasyBlur;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.MongoliaImageView;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.dialog.VIPExpireDialog;
import com.dravitro.baselibrary.widget.popup.TriangleDrawable;
import com.dravitro.baselibrary.widget.share.ShareResultCallBack;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.HistoryActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.mine.activity.MyBalanceActivity;
import com.telvavex.mkyd.ui.mine.activity.MyCollectionActivity;
import com.telvavex.mkyd.ui.mine.activity.MyNotificationActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.mine.activity.SettingActivity;
import com.telvavex.mkyd.ui.mine.adapter.MyTaskAdapter2;
import com.telvavex.mkyd.ui.mine.adapter.MyTaskSignInDayAdapter;
import com.telvavex.mkyd.ui.mine.viewholder.MyTaskSignInViewHolder;
import com.telvavex.mkyd.ui.mine.viewholder.MyTaskViewHolder2;
import com.telvavex.mkyd.widget.dialog.OpenRedPacketDialog;
import com.telvavex.mkyd.widget.dialog.TaskSuccessDialog;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MineInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyTaskResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyTaskSignInResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SigninStatusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryTaskSystem2Response;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

/**
 * Implements the share-result callback plus the countdown, sign-in and task-click callbacks
 * declared by the task adapter and view holders, so each of those collaborators reports back
 * through the overridden methods further down.
 */
public class MyFragment extends BaseFragment implements ShareResultCallBack, MyTaskAdapter2.CountDownCallBack, MyTaskSignInDayAdapter.SignInClick, MyTaskSignInViewHolder.SignTodayListener, MyTaskViewHolder2.TaskClickListener {
    @BindView(R.id.img_head_bg)
    MongoliaImageView imgHeadBg;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.t_title)
    TextView t_title;
    @BindView(R.id.rl_head_root)
    RelativeLayout rlHeadRoot;
    @BindView(R.id.common_head)
    CommonHeaderView common_head;
    @BindView(R.id.t_nickname)
    TextView tNickname;
    @BindView(R.id.t_id)
    TextView tId;
    @BindView(R.id.shadow_head)
    ShadowLayout shadow_head;
    @BindView(R.id.t_dynamic_num)
    BoldTypeFaceNumberTextView tDynamicNum;
    @BindView(R.id.t_like_num)
    BoldTypeFaceNumberTextView tLikeNum;
    @BindView(R.id.t_focus_num)
    BoldTypeFaceNumberTextView tFocusNum;
    @BindView(R.id.t_fans_num)
    BoldTypeFaceNumberTextView tFansNum;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.nestedScrollview)
    NestedScrollView nestedScrollview;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;

    @BindView(R.id.t_message_num)
    TextView tMessageNum;
    @BindView(R.id.rl_book_store_guide)
    RelativeLayout rlBookStoreGuide;
    @BindView(R.id.t_vip_tag)
    TextView t_vip_tag;
    @BindView(R.id.ll_notification_msg)
    LinearLayout llNotificationMsg;
    @BindView(R.id.t_notification_num)
    TextView tNotificationNum;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;

    @BindView(R.id.t_book_coin)
    TextView tBookCoin;
    @BindView(R.id.t_book_bean)
    TextView tBookBean;
    @BindView(R.id.t_book_coin_text)
    TextView tBookCoinText;
    @BindView(R.id.t_book_bean_text)
    TextView tBookBeanText;
    @BindView(R.id.t_activity_red_point)
    TextView tActivityRedPoint;
    @BindView(R.id.t_book_store_guide_text)
    TextView tBookStoreGuideText;
    @BindView(R.id.v_book_store_arrow)
    View vBookStoreArrow;

    @BindView(R.id.t_vip_text)
    TextView t_vip_text;

    @BindView(R.id.t_vip)
    TextView t_vip;
    /**
     * Replaced by a fresh dialog each time a reward is shown; the click listeners dismiss through
     * this field, so they act on whichever dialog was assigned last.
     */
    private TaskSuccessDialog taskSuccessDialog;
    /**
     * Set in onAttach by casting the host; handleLuckResponse pushes luck-packet data into it.
     */
    private MainActivity mainActivity;
    /**
     * Copied from the luck packet response in handleLuckResponse.
     */
    private int waitSeconds;
    /**
     * Footnote text for reward dialogs. handleLuckResponse, requestShowIncome and
     * requestReadTimeDraw write it, and showCashRewardDialog reads it, so that dialog shows
     * whatever was stored last, or null before any write.
     */
    private String nextShowContent;
    /**
     * Only touched through stopTaskCountDown, which checks it for null first.
     */
    private MyTaskAdapter2 taskAdapter;
    private boolean isPendingState;
    /**
     * Set to true by onHeaderReleased and back to false by onHeaderFinish; onHeaderMoving reads it
     * to decide whether the title row may reappear while the header springs back.
     */
    private boolean isHeaderReleased;//当前下拉刷新是否已经释放
    /**
     * Looked up in initRefreshLayout. initUI runs that before initMyData because every
     * requestMineInfo callback calls finishRefresh on it.
     */
    private RefreshLayout refreshLayout;
    /**
     * The latest profile payload from querymineinfo; null until the first success, which is why
     * the notification click checks it.
     */
    private MineInfoResponse.MineInfoEntity mineInfo;
    //0:初始状态为黑色，1:初始状态为白色
    private int viewState = 1;
    @BindView(R.id.t_activity_doc)
    TextView tActivityDoc;
    /**
     * Makes updateMineInfo post the hook_view event only after the first successful load of this
     * fragment instance.
     */
    private boolean isHookViewPosted;
    private MyShareDialog shareDialog;
    /**
     * Task id stored just before a task's share dialog opens; onUMShareSuccess compares it with
     * shareincome2.
     */
    private String shareTaskId;
    private OpenRedPacketDialog openRedPacketDialog;
    private LinearLayoutManager layoutManager;
    private VIPExpireDialog vipExpireDialog;
    /**
     * Computed in initMyData from a userType of "5"; when true, the avatar is not blurred.
     */
    private boolean isSpecialUserType = false;//是否为特殊用户
    /**
     * Read by signTodaySuccess to pick the resign title, then cleared there so the next plain
     * sign-in shows the streak title.
     */
    private boolean isResign;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any activity other than MainActivity hosts the
        // fragment.
        mainActivity = (MainActivity) context;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The share dialog is dismissed on pause so it does not stay open over a page that is no
        // longer in the foreground.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        pauseTasks();
        // Stops any running task countdown while the page is not in front.
        stopTaskCountDown();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires when the host shows or hides this fragment. Showing reloads cached and server data
        // and offers the VIP dialog again. The else branch also runs when the page is shown before
        // its view exists, and then it only stops countdowns.
        if (!hidden && isViewCreated) { //做一层判断，防止页面还没创建完，导致空指针异常
            LogUtils.i("zjz","MyFragment="+hidden);
            initMyData();
            lazyLoadData();
        } else {
            pauseTasks();
            stopTaskCountDown();
        }
    }

    private void lazyLoadData() {
        // Does nothing until initVipDialog has created the dialog, and skips the call while the
        // dialog is already showing, so repeated visibility changes do not stack showDialog calls.
        if (vipExpireDialog!=null&&!vipExpireDialog.isShowing()) {
            vipExpireDialog.showDialog();
        }
    }

    private void pauseTasks() {
    }

    private void stopTaskCountDown() {
        if (taskAdapter != null) {
            taskAdapter.stopCountDowner();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        // Runs on every view creation and is balanced by the unregister in onDestroyView; EventBus
        // throws if the same subscriber registers twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);

        // Toolbar height is 44dp plus the status bar height, so the bar also covers the status bar
        // area; at density 3 with a 72px status bar that is 132 + 72 = 204px.
        int toolHeight = SizeUtils.dp2px(44) + getStatusBarHeight();

        // The collapsing toolbar and the overlay title row get identical heights, so the row lines
        // up with the pinned toolbar when the bar collapses.
        CollapsingToolbarLayout.LayoutParams layoutParams1 = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolHeight);
        toolbar.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolHeight);
        rlTitle.setLayoutParams(layoutParams2);

        // The header card is pushed down by 39dp plus the status bar height, with 12dp side
        // margins; the existing params object is edited in place rather than replaced.
        RelativeLayout.LayoutParams layoutHeadParams = (RelativeLayout.LayoutParams) rlHead.getLayoutParams();
        int dp40 = SizeUtils.dp2px(39);
        int height = getStatusBarHeight();
        layoutHeadParams.setMargins(SizeUtils.dp2px(12), dp40 + height, SizeUtils.dp2px(12), 0);

        // initRefreshLayout must run before initMyData, because requestMineInfo's callbacks call
        // refreshLayout.finishRefresh; initVipDialog already offers the VIP dialog here through
        // lazyLoadData.
        initShareDialog();
        initVipDialog();
        setupAppBarListener();
        initRefreshLayout(rootView);

        initMyData();

        // The flag is written before the guide is shown, so the bubble appears only once for as
        // long as the preference survives, even if the page is left before the bubble hides
        // itself.
        if (!SPUtils.getInstance(Utils.getApp()).getBoolean(AppConstants.SP_FIRST_SHOW_BOOK_STORE_MINE, false)) {
            SPUtils.getInstance(Utils.getApp()).putBoolean(AppConstants.SP_FIRST_SHOW_BOOK_STORE_MINE, true);
            showBookStoreGuide();
        }

    }

    /**
     * Shows the shop tip bubble with a downward triangle arrow in the main tone colour. It hides
     * itself after 30000 ms (30 s), or earlier when the shop row is tapped.
     */
    private void showBookStoreGuide() {
        rlBookStoreGuide.setVisibility(View.VISIBLE);
        vBookStoreArrow.setBackground(new TriangleDrawable(TriangleDrawable.BOTTOM, thisActivity.getResources().getColor(R.color.color_main_tone)));
        tBookStoreGuideText.setText("看书交友得书豆，换商品");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable may fire after the view is torn down or after the bubble was
                // already closed, hence the null and visibility checks.
                if (rlBookStoreGuide != null && rlBookStoreGuide.getVisibility() == View.VISIBLE) {
                    rlBookStoreGuide.setVisibility(View.GONE);
                }
            }
        }, 30000);
    }

    private void initShareDialog() {
        // One share dialog is built per view and reused for every share below; results come back
        // to this fragment through the callback interface.
        shareDialog = new MyShareDialog(thisActivity);
        shareDialog.setUmShareResultCallBack(this);

    }

    private void initVipDialog() {
        // lazyLoadData is called straight after construction, so the dialog is offered on first
        // view creation as well as on every later show.
        vipExpireDialog = new VIPExpireDialog(thisActivity);
        lazyLoadData();

    }

    /**
     * Public entry point, rerun on view creation, on becoming visible and on every pull refresh.
     * It paints the header from cached SPConfig values first, then fires requestMineInfo for the
     * server-side figures.
     */
    public void initMyData() {
        // Every step below reads preferences or loads images through the host, so nothing runs
        // while the fragment has no activity.
        if (thisActivity == null) {
            return;
        }
        // The literal comes first in the comparison, so a missing userType simply yields false.
        isSpecialUserType = "5".equals(SPConfig.getUserInfo(getActivity(), "userType"));//是否为特殊用户
        String sex = SPConfig.getUserInfo(getActivity(), "sex");
        String headPic = SPConfig.getUserInfo(getActivity(), "headPic");

        if ("1".equals(sex)) {
        } else if ("2".equals(sex)) {
        }

        // The ID line is left as it was when no user id is cached.
        if (!TextUtils.isEmpty(SPConfig.getUserInfo(getActivity(), "userid"))) {
            tId.setText("ID:" + SPConfig.getUserInfo(getActivity(), "userid"));
        }
        // Caps the nickname width at the screen width minus 179dp; on a 1080px screen at density 3
        // that is 1080 - 537 = 543px.
        int diffwidth = SizeUtils.dp2px(179);
        int maxWidth = ScreenUtils.getScreenWidth() - diffwidth;
        tNickname.setMaxWidth(maxWidth);
        if (SPConfig.getIsLogin(thisActivity)) {
            if (!TextUtils.isEmpty(SPConfig.getUserInfo(getActivity(), "nickName"))) {
                tNickname.setText(SPConfig.getUserInfo(getActivity(), "nickName"));
            }
            if (!TextUtils.isEmpty(headPic)) {
                // The circular avatar loads whenever a logged-in user has a cached picture; the
                // blurred copy below is only made for non-special users with a custom picture.
                GlideImageLoader.loadImageToCircleHeader(headPic, common_head.getImgHead());
                //非特殊用户且不是默认头像时，对头像做模糊处理
                if (!isSpecialUserType && !headPic.endsWith("default-male.png") && !headPic.endsWith("default-female.png")) {
                    // Loads the same picture as a Bitmap through a Glide SimpleTarget.
                    // onResourceReady hands the Bitmap to EasyBlur with radius 8, scale 20 and the
                    // fast policy, using the application context from the other Utils class's
                    // getContext().
                    Glide.with(thisActivity).asBitmap().load(headPic).into(
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                    showBlurredBackground(resource, transition);

                                }

                                public void showBlurredBackground(@NonNull Bitmap resource,
                                                                  @Nullable Transition<? super Bitmap> transition) {

                                    EasyBlur.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                                            .bitmap(resource)
                                            .radius(8)
                                            .scale(20)
                                            .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                                            .blur();
                                }
                            });
                }

            }
        } else {
            // Logged-out users get a local placeholder avatar and a "点击登录" label whose tap opens
            // the login dialog; a new click listener is attached on each run.
            GlideImageLoader.loadLocalImage(R.drawable.icon_head_no_login, common_head.getImgHead());
            tNickname.setText("点击登录");
            tNickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.showLoginDialog(thisActivity);
                }
            });
        }

        SPConfig.getUserInfo(getActivity(), "signature");
        SPConfig.getUserInfo(getActivity(), "identifyName");
        String identifyFlag = SPConfig.getUserInfo(getActivity(), "identifyFlag");
        // An identifyFlag of "1" passes 0 to setIsIdentify; any other value, including a missing
        // one, passes 1.
        if ("1".equals(identifyFlag)) {
            common_head.setIsIdentify(0);

        } else {
            common_head.setIsIdentify(1);
        }
        // Each call therefore starts a new querymineinfo request, and the callbacks of that
        // request also end a running pull refresh.
        requestMineInfo();
        onTaskDataChanged();

    }


    private void onTaskDataChanged() {
    }

    /**
     * Scans in order and handles only the first entry whose taskid is daysignin. An empty list
     * does nothing, and every taskid checked must be non-null because equals is called on it.
     */
    private void checkSignInTask(List<MyTaskResponse.TaskListEntity> taskList) {
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).taskid.equals("daysignin")) {
                handleSignInTask(taskList.get(i));
                break;
            }
        }
    }

    private void handleSignInTask(MyTaskResponse.TaskListEntity taskListEntity) {
    }

    private void requestDaySignIn() {
        // The success response is cast to MyTaskSignInResponse and always forwarded to
        // signTodaySuccess, which builds the reward dialog.
        ApiUtils.daysignin(new DefaultObserver(getContext()) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSignInSuccess((MyTaskSignInResponse) baseResponse);
            }

            public void handleSignInSuccess(MyTaskSignInResponse signInResponse) {
                if (signInResponse.signinStatusList != null && signInResponse.signinStatusList.size() != 0) {

                }
                signTodaySuccess(signInResponse);
            }
        });
    }

    private void handleTaskIds(List<String> taskIdList) {
    }


    /**
     * All three callbacks call finishRefresh, so a pull refresh ends on success, on failure and on
     * completion alike.
     */
    private void requestMineInfo() {
        ApiUtils.querymineinfo(thisActivity, new DefaultObserver(thisActivity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleMineInfoFail((MineInfoResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {

                handleMineInfoSuccess((MineInfoResponse) baseResponse);

            }

            public void handleMineInfoSuccess(MineInfoResponse infoResponse) {
                refreshLayout.finishRefresh();

                // The payload is kept in mineInfo so the click handlers can later route by its
                // counts.
                mineInfo = infoResponse.mineInfo;

                updateMineInfo(mineInfo);

            }

            public void handleMineInfoFail(MineInfoResponse baseResponse) {
                // Inside the anonymous observer, super refers to DefaultObserver, so its default
                // failure handling still runs before the refresh is stopped.
                super.onFail(baseResponse);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishRefresh();
            }

        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {
    }


    /**
     * Wires the pull-down header so the title row hides while the header is visible and returns as
     * the header retracts; a completed pull reloads the page.
     */
    private void initRefreshLayout(final View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            //开始动画
            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                isHeaderReleased = false;
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendHeight) {

            }

            //下拉中
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                //手指拖动中
                if (isDragging) {
                    // While the finger is down, the title row shows only at exactly zero pull and
                    // disappears as soon as the header moves at all, so it never overlaps the
                    // header.
                    if (percent == 0.0F) {
                        rlTitle.setVisibility(View.VISIBLE);
                    } else {
                        rlTitle.setVisibility(View.GONE);
                    }
                } else {
                    //用户手指离开屏幕后，控制显示标题栏
                    if (!isHeaderReleased && percent < 0.3) {
                        // After the finger lifts without a release, the header springs back, and
                        // once it is below 30% of its height the title row returns; a 20% pull
                        // that is let go shows it at once. After a release, the flag keeps the row
                        // hidden until onHeaderFinish.
                        rlTitle.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            //释放时
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // Hides the title for the duration of the refresh; onHeaderFinish clears the flag
                // afterwards.
                isHeaderReleased = true;
                rlTitle.setVisibility(View.GONE);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads cached data and refetches server info; the refresh ends when that
                // request's callbacks call finishRefresh.
                initMyData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            }
        });
        // SmartRefreshLayout takes this height in dp.
        refreshLayout.setHeaderHeight(70);

    }

    private void setupAppBarListener() {
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Maps the app bar offset to a collapse ratio. verticalOffset is 0 when the bar is
                // fully open and negative when scrolled, so -150 over a 300px range gives 0.5 and
                // the middle branch. If the scroll range is 0, 0/0f is NaN, which matches neither
                // equality test, so the middle branch runs.
                float percent = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                // The listener can outlive the bound views, so it stops when they are gone.
                if (imgSetting == null || rlTitle == null) {
                    return;
                }
                // Fully expanded: transparent white background, white styling and no collapsed
                // title.
                if (percent == 0.0F) {
                    rlTitle.setBackgroundColor(Color.argb(255 * 0, 255, 255, 255));
                    updateTitleStyle(1.0F, 1);
                    t_title.setVisibility(View.GONE);
                } else if (percent == 1.0F) {
                    rlTitle.setBackgroundColor(Color.argb((int) (255 * 1.0), 255, 255, 255));
                    updateTitleStyle(1.0F, 2);
                    t_title.setVisibility(View.VISIBLE);
                } else {
                    // A partly collapsed bar also gets an opaque white background; only an exact 0
                    // keeps it transparent.
                    rlTitle.setBackgroundColor(Color.argb((int) (255 * 1.0), 255, 255, 255));
                    updateTitleStyle(percent, 0);
                    t_title.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * @param alpha
     * @param state 0，渐变中，1，完全透明,2:完全不透明
     */
    private void updateTitleStyle(float alpha, int state) {
        // Records the state in viewState and restyles the ID text and settings icon. Refresh is
        // enabled only in state 1, so a pull-down starts a refresh only when the bar is fully
        // open.
        this.viewState = state;
        switch (state) {
            case 0:
                tId.setTextColor(getResources().getColor(R.color.color_text1));
                imgSetting.setImageResource(R.drawable.icon_setting_black2);
                refreshLayout.setEnableRefresh(false);

                break;
            case 1:
                //恢复初始化状态
                imgSetting.setImageResource(R.drawable.icon_setting_white2);
                tId.setTextColor(getResources().getColor(R.color.white));
                // In state 1 this background overrides the transparent argb colour the caller set
                // just before.
                rlTitle.setBackgroundColor(getResources().getColor(R.color.translate));
                refreshLayout.setEnableRefresh(true);
                break;
            case 2:
                imgSetting.setImageResource(R.drawable.icon_setting_black2);
                tId.setTextColor(getResources().getColor(R.color.color_text1));
                rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                refreshLayout.setEnableRefresh(false);

                break;
        }
    }

    private void clearPendingState() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EditUserInfoEvent event) {
    }


    /**
     * With ThreadMode.MAIN the handler runs on the main thread, whichever thread posted the event;
     * for a resign share it only logs the returned share record id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyTaskEventBus(MyTaskEvent event) {
        if ("type_resignin".equals(event.getType())) {
            LogUtils.i("zjz", "补签分享成功返回" + event.getShareRecordId());
        } else if ("type_share".equals(event.getType())) {
        }
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA platform, String shareid) {
        if (!TextUtils.isEmpty(shareid) && "shareincome2".equals(shareTaskId)) {
        }
    }

    @Override
    public void onUMShareReport(String shareid) {

    }

    /**
     * Requests the share-income reward. Only a non-null response with a non-zero draw count gets a
     * dialog: a draw of 3 gives "+3", a subtitle of "抽奖次数+3", and a footnote that also overwrites
     * nextShowContent.
     */
    private void requestShowIncome(String shareid) {
        ApiUtils.showIncome(thisActivity, shareid, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleShowIncomeResponse((LuckHongBaoResponse) baseResponse);

            }

            public void handleShowIncomeResponse(LuckHongBaoResponse luckHongBao) {
                if (luckHongBao != null && luckHongBao.draw != 0) {
                    taskSuccessDialog = new TaskSuccessDialog(thisActivity);
                    String content = "+" + luckHongBao.draw;
                    String subTitle = "抽奖次数" + content;
                    nextShowContent = "* 恭喜你获得" + content + "次抽奖机会，可以前往福利中心进行抽奖";

                    taskSuccessDialog.showDialog("恭喜获得", subTitle, content, nextShowContent, "立即前往", "type_rmb", true);

                    taskSuccessDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                        @Override
                        public void taskSuccessButtonClick() {
                            // The main button opens the task center route through ARouter, then
                            // dismisses.
                            ARouter.getInstance().build("/app/activity/TaskCenter").navigation();
                            taskSuccessDialog.dismiss();
                        }

                        @Override
                        public void taskSuccessCloseClick() {
                            taskSuccessDialog.dismiss();
                        }
                    });
                    onTaskDataChanged();

                }
            }
        });

    }

    private void showBeanRewardToast(int beans) {
        ToastUtils.showLong("成功领取" + beans + "书豆");
    }

    /**
     * The rmb integer is divided by 100 for display, and a null response or a zero amount shows
     * nothing.
     */
    private void requestLuckRedPacket(String shareId) {
        ApiUtils.recluckhongbaormb(thisActivity, shareId, new DefaultObserver(thisActivity) {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleRmbResponse((LuckHongBaoResponse) baseResponse);

            }

            public void handleRmbResponse(LuckHongBaoResponse luckHongBao) {
                if (luckHongBao != null && luckHongBao.rmb != 0) {
                    showCashRewardDialog(luckHongBao.rmb);

                }
            }
        });

    }

    /**
     * Renders rmb / 100.0 with String.valueOf, so 150 becomes "1.5", 100 becomes "1.0" and 5
     * becomes "0.05". The footnote is whatever nextShowContent last held.
     */
    private void showCashRewardDialog(int rmb) {
        if (thisActivity != null) {
            taskSuccessDialog = new TaskSuccessDialog(thisActivity);
            String rewardRmb = String.valueOf(rmb / 100.0);
            String title2 = "获得现金奖励" + rewardRmb + "元";
            taskSuccessDialog.showDialog("分享成功", title2, rewardRmb, nextShowContent, "去看书", "type_rmb", true);
            taskSuccessDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                @Override
                public void taskSuccessButtonClick() {
                    // Posts a select_fragment MainEvent with the desk position unless
                    // AppConstants.DESK_ISEMPTY is set, in which case it posts the book store
                    // position.
                    if (!AppConstants.DESK_ISEMPTY) {
                        EventBus.getDefault().post(new MainEvent(IntentConstant.DESK_POSITION, "select_fragment"));
                    } else {
                        EventBus.getDefault().post(new MainEvent(IntentConstant.BOOK_STORE_POSITION, "select_fragment"));
                    }
                    taskSuccessDialog.dismiss();
                }

                @Override
                public void taskSuccessCloseClick() {
                    taskSuccessDialog.dismiss();
                }
            });

        }
    }

    private void clearTaskSchema(String shareId) {
    }


    /**
     * The views are checked first because the network callback can arrive after the view is gone;
     * if any counter view is missing, the whole update is skipped.
     */
    private void updateMineInfo(MineInfoResponse.MineInfoEntity mineInfo) {
        if (tFansNum == null || tFocusNum == null || tLikeNum == null || tDynamicNum == null) {
            return;
        }
        tFansNum.setText(Utils.formatTosepara(mineInfo.fansNum));
        tFocusNum.setText(Utils.formatTosepara(mineInfo.focusNum));
        tLikeNum.setText(Utils.formatTosepara(mineInfo.totalPraiseNum));
        tDynamicNum.setText(Utils.formatTosepara(mineInfo.dynamicNum));
        // The bean total is C1 plus allHasExpireTimeCoins, and the coin total is C3. The four
        // branches show both totals, only coins, only beans, or coins as "0" when both are zero.
        // For example, C1 20, allHasExpireTimeCoins 30 and C3 0 give 50 beans and hide the coin
        // row. A null balanceMap leaves these views as they were.
        if (mineInfo.balanceMap != null) {
            int allHasExpireTimeCoins = mineInfo.balanceMap.C1 + mineInfo.balanceMap.allHasExpireTimeCoins;
            int coins = mineInfo.balanceMap.C3;
            if (allHasExpireTimeCoins != 0 && coins != 0) {
                tBookBeanText.setVisibility(View.VISIBLE);
                tBookBean.setVisibility(View.VISIBLE);
                tBookBean.setText(Utils.formatNum2TenThousand(allHasExpireTimeCoins));
                // The coin label carries a " | " separator only when the bean figures are shown
                // beside it.
                tBookCoinText.setText("书币 | ");
                tBookCoinText.setVisibility(View.VISIBLE);
                tBookCoin.setVisibility(View.VISIBLE);
                tBookCoin.setText(Utils.formatNum2TenThousand(coins));
            } else if (coins != 0) {
                tBookCoinText.setText("书币");
                tBookCoinText.setVisibility(View.VISIBLE);
                tBookCoin.setVisibility(View.VISIBLE);
                tBookCoin.setText(Utils.formatNum2TenThousand(coins));
                tBookBeanText.setVisibility(View.GONE);
                tBookBean.setVisibility(View.GONE);
            } else if (allHasExpireTimeCoins != 0) {
                tBookBeanText.setVisibility(View.VISIBLE);
                tBookBean.setVisibility(View.VISIBLE);
                tBookBean.setText(Utils.formatNum2TenThousand(allHasExpireTimeCoins));
                tBookCoinText.setVisibility(View.GONE);
                tBookCoin.setVisibility(View.GONE);
            } else {
                tBookBeanText.setVisibility(View.GONE);
                tBookBean.setVisibility(View.GONE);
                tBookCoinText.setText("书币");
                tBookCoinText.setVisibility(View.VISIBLE);
                tBookCoin.setVisibility(View.VISIBLE);
                tBookCoin.setText("0");
            }
        }
        // The activity text is replaced only by a non-empty doc, while the red dot follows
        // showRedDot on every load.
        if (mineInfo.activeMap != null) {
            if (!TextUtils.isEmpty(mineInfo.activeMap.activeDoc)) {
                tActivityDoc.setText(mineInfo.activeMap.activeDoc);
            }
            tActivityRedPoint.setVisibility(mineInfo.activeMap.showRedDot ? View.VISIBLE : View.GONE);
        }

        // A zero sysMsgNum hides the badge and posts a MainEvent with hide_mine_red_point;
        // otherwise the badge shows and show_mine_red_point is posted. The count text is set
        // either way.
        tMessageNum.setVisibility(mineInfo.sysMsgNum == 0 ? View.GONE : View.VISIBLE);

        String showRedPointEvent = mineInfo.sysMsgNum == 0 ? "hide_mine_red_point" : "show_mine_red_point";
        EventBus.getDefault().post(new MainEvent(0, showRedPointEvent));
        tMessageNum.setText(String.valueOf(mineInfo.sysMsgNum));
        // Six counters feed the notification strip. If all are zero, the strip is hidden;
        // otherwise their sum is shown, capped at "99+". For example, 60 new fans plus 50 praises
        // gives 110 and "99+条新消息", while a sum of 99 shows "99条新消息".
        if (mineInfo.newFansNum == 0 && mineInfo.newPraises == 0 && mineInfo.newComments == 0 && mineInfo.newRewardNum == 0 && mineInfo.newVoteNum == 0 && mineInfo.noSeeNum == 0) {
            llNotificationMsg.setVisibility(View.GONE);

        } else {
            int num = mineInfo.newFansNum + mineInfo.newPraises + mineInfo.newComments + mineInfo.newRewardNum + mineInfo.newVoteNum + mineInfo.noSeeNum;
            if (num > 99) {
                tNotificationNum.setText("99+条新消息");
            } else {
                tNotificationNum.setText(num + "条新消息");

            }
            llNotificationMsg.setVisibility(View.VISIBLE);

        }

        // hook_view is posted 500 ms later through the settings icon's message queue, and the flag
        // is set at once so later refreshes never post it again.
        if (!isHookViewPosted) {
            imgSetting.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MainEvent(0, "hook_view"));
                }
            }, 500);

            isHookViewPosted = true;

        }
        String vipFlag = String.valueOf(mineInfo.vipFlag);
        String vipEpireTime = mineInfo.vipExpireTime;
        // Only a vipFlag of "1" with a non-null expiry can reach the member styling. The expired,
        // missing-expiry and non-member cases all get the default background, no cover, no VIP
        // frame, "立即开通" and the vipDesc text.
        if ("1".equals(vipFlag)) {
            //是否过期
            if (vipEpireTime != null) {
                // The parsed expiry is compared directly with System.currentTimeMillis(), so
                // TimeUtil.dateToMin must yield epoch milliseconds for the check to hold.
                long l = TimeUtil.dateToMin(vipEpireTime);

                if (System.currentTimeMillis() > l) {
                    //会员过期
                    GlideImageLoader.loadLocalImage(R.drawable.image_head_backgroud, imgHeadBg);
                    imgHeadBg.setIsShowCover(false);
                    common_head.setIsVip(0, SPConfig.getUserInfo("headFrame"));
                    t_vip_tag.setVisibility(View.GONE);
                    t_vip.setText("立即开通");
                    t_vip_text.setText(mineInfo.vipDesc);
                } else {
                    //会员未过期
                    String vipBg = SPConfig.getUserInfo(thisActivity, "vipBackground");
                    // A cached vipBackground replaces the header image only when present;
                    // otherwise the previous image stays.
                    if (!TextUtils.isEmpty(vipBg)) {
                        GlideImageLoader.display(vipBg, imgHeadBg);
                        imgHeadBg.setIsShowCover(true);
                    }

                    common_head.setIsVip(1, SPConfig.getUserInfo("headFrame"));
                    t_vip_tag.setVisibility(View.VISIBLE);
                    t_vip.setText("去续费");
                    // The display date comes from TimeUtils.string2Millis and format5, a separate
                    // parse from the expiry check above.
                    long vipTime = TimeUtils.string2Millis(vipEpireTime);
                    String time = TimeUtils.millis2String(vipTime, TimeUtils.format5);
                    t_vip_text.setText("已开通，有效期至" + time);
                }

            } else {
                //没有会员
                GlideImageLoader.loadLocalImage(R.drawable.image_head_backgroud, imgHeadBg);
                imgHeadBg.setIsShowCover(false);
                common_head.setIsVip(0, SPConfig.getUserInfo("headFrame"));
                t_vip_tag.setVisibility(View.GONE);
                t_vip.setText("立即开通");
                t_vip_text.setText(mineInfo.vipDesc);
            }
        } else {
            //不是会员
            GlideImageLoader.loadLocalImage(R.drawable.image_head_backgroud, imgHeadBg);
            imgHeadBg.setIsShowCover(false);
            common_head.setIsVip(0, SPConfig.getUserInfo("headFrame"));
            t_vip_tag.setVisibility(View.GONE);
            t_vip.setText("立即开通");
            t_vip_text.setText(mineInfo.vipDesc);
        }

    }

    /**
     * Values above 10000 are shown in units of ten thousand with one decimal, and the dot view is
     * made visible: 12345 becomes "1.2" and 15000 becomes "1.5". Exactly 10000 is not above the
     * limit, so it prints "10000" with the dot hidden.
     */
    private void updateNumberText(int num, TextView textView, TextView dot) {
        if (num > 10000) {
            textView.setText(new DecimalFormat("##0.0").format((float) num / 10000));
            dot.setVisibility(View.VISIBLE);
        } else {
            textView.setText(String.valueOf(num));
            dot.setVisibility(View.GONE);
        }
    }

    /**
     * The zero check uses the argument, but the figures come from mineInfo.totalReadTime, so
     * mineInfo must be set when the argument is non-zero. Values are treated as seconds with
     * truncating division: 7200 gives "2个小时", 5400 gives "1个小时" and 3000 gives "50分钟".
     */
    private String formatReadTime(int totalReadTime) {
        String readTimeTip = "";
        if (totalReadTime == 0) {
            readTimeTip = "累计阅读0分钟";
        } else {
            if (mineInfo.totalReadTime / 60 / 60 > 0) {
                readTimeTip = "累计阅读" + mineInfo.totalReadTime / 60 / 60 + "个小时";
            } else {
                readTimeTip = "累计阅读" + mineInfo.totalReadTime / 60 + "分钟";
            }
        }
        return readTimeTip;
    }

    /**
     * ButterKnife routes taps on all listed ids to this method, and the switch picks the
     * destination by view id.
     */
    @OnClick({R.id.rl_message, R.id.rl_vip, R.id.rl_setting, R.id.rl_invite, R.id.rl_head_root, R.id.ll_read_history, R.id.ll_notification_msg, R.id.ll_my_balance, R.id.rl_shop, R.id.rl_activity, R.id.rl_task_center, R.id.ll_my_collect, R.id.ll_my_like, R.id.ll_my_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_message:
                ARouter.getInstance().build("/app/activity/systemNotification").navigation();
                break;
            case R.id.rl_vip:
                ARouter.getInstance().build("/app/activity/OpenVipActivity").navigation();
                break;
            case R.id.rl_setting:
                // DoubleUtils.isFastDoubleClick keeps a quick double tap from opening settings
                // twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    SettingActivity.startActivity(getActivity());

                }
                break;
            case R.id.rl_invite:
                // The invite page address carries Utils.getInviteCommonParam as its json query
                // value and opens in the actDetail route with its title.
                String url2 = "http://activity.app.example/invite/index?json=" + Utils.getInviteCommonParam(thisActivity, null);
                ARouter.getInstance().build("/app/activity/actDetail").withString("titleName", "邀请好友").withString("url", url2).navigation();

                break;
            case R.id.rl_head_root:
                // Utils.showLoginDialog receives a GetUiBean naming the target scheme, and the
                // profile opens only when it returns true; the collection and like rows follow the
                // same pattern.
                GetUiBean getUiBean = new GetUiBean();
                getUiBean.setSchemeName("myInfo");
                if (Utils.showLoginDialog(thisActivity, getUiBean)) {
                    OtherUserInfoActivity.startActivity(thisActivity, SPConfig.getUserInfo(thisActivity, "userid"));
                }
                break;
            case R.id.ll_read_history:
                jumpToActivity(HistoryActivity.class);

                break;
            case R.id.ll_notification_msg:
                // Taps are ignored until mineInfo has loaded. Mode 1 is passed only when fans,
                // praises, comments, rewards and votes are all zero and noSeeNum is non-zero, so a
                // lone noSeeNum of 4 gives (4, 1). Any other mix passes mode 0.
                if (Utils.validateUserPermission(thisActivity) && mineInfo != null) {
                    if (mineInfo.newFansNum == 0 && mineInfo.newPraises == 0 && mineInfo.newComments == 0 && mineInfo.newRewardNum == 0 && mineInfo.newVoteNum == 0) {
                        if (mineInfo.noSeeNum == 0) {

                            MyNotificationActivity.startActivity(getActivity(), mineInfo.noSeeNum,0);
                        } else {
                            MyNotificationActivity.startActivity(getActivity(), mineInfo.noSeeNum, 1);
                        }
                    } else {
                        MyNotificationActivity.startActivity(getActivity(), mineInfo.noSeeNum,0);

                    }
                }
                break;
            case R.id.ll_my_balance:
                if (Utils.validateUserPermission(thisActivity)) {
                    MyBalanceActivity.startActivity(thisActivity);
                }

                break;
            case R.id.rl_shop:
                // Tapping the shop also hides the first-run guide bubble if it is still up.
                if (rlBookStoreGuide != null && rlBookStoreGuide.getVisibility() == View.VISIBLE) {
                    rlBookStoreGuide.setVisibility(View.GONE);

                }
                ARouter.getInstance().build("/app/activity/beansShop").navigation();

                break;
            case R.id.rl_activity:
                ARouter.getInstance().build("/app/activity/activeCenter").navigation();

                break;
            case R.id.rl_task_center:
                ARouter.getInstance().build("/app/activity/TaskCenter").navigation();

                break;
            case R.id.ll_my_collect:
                GetUiBean getUiBean2 = new GetUiBean();
                getUiBean2.setSchemeName("myCollection");
                if (Utils.showLoginDialog(thisActivity, getUiBean2)) {
                    MyCollectionActivity.startActivity(thisActivity);

                }
                break;
            case R.id.ll_my_like:
                GetUiBean getUiBean3 = new GetUiBean();
                getUiBean3.setSchemeName("myLike");
                if (Utils.showLoginDialog(thisActivity, getUiBean3)) {
                    OtherUserInfoActivity.startActivity(thisActivity, SPConfig.getUserInfo(thisActivity, "userid"), 4);
                }
                break;
            case R.id.ll_my_help:
                WebViewActivity.startActivity(thisActivity, "帮助中心", "http://h5.app.example/app/helpCenter2/");
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initUI, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The preference defaults to true, so show_main_red_packet is posted only when false was
     * stored. The preference is reset to true before posting, so the event is not posted again
     * until false is stored once more.
     */
    @Override
    public void onCountDownFinish() {
        final SPUtils spUtils = SPUtils.getInstance(thisActivity);
        boolean showRedPacked = spUtils.getBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true);
        if (!showRedPacked) {
            spUtils.putBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true);
            EventBus.getDefault().post(new MainEvent(0, "show_main_red_packet"));
        }
        onTaskDataChanged();
    }

    /**
     * Caches waitHongBaoSeconds and nextShowContent locally and on MainActivity, then calls
     * initLuckTaskSystem there. At most one dialog is shown, chosen in the order rmb, coins, draw:
     * rmb 0, coins 50 and draw 2 give the "获得奖励50个书豆" dialog.
     */
    private void handleLuckResponse(final LuckHongBaoResponse luckHongBaoResponse) {
        waitSeconds = luckHongBaoResponse.waitHongBaoSeconds;
        nextShowContent = luckHongBaoResponse.nextShowContent;
        // mainActivity is null before onAttach, so the host update is skipped then.
        if (mainActivity != null) {
            mainActivity.nextShowContent = luckHongBaoResponse.nextShowContent;
            mainActivity.initLuckTaskSystem();
        }

        if (luckHongBaoResponse.rmb != 0) {
            if (thisActivity != null) {
                taskSuccessDialog = new TaskSuccessDialog(thisActivity);
                String rewardRmb = String.valueOf(luckHongBaoResponse.rmb / 100.0);
                String title2 = "现金红包" + rewardRmb + "元";
                taskSuccessDialog.showDialog("恭喜获得", title2, rewardRmb, nextShowContent, "立即分享", "type_rmb", true, luckHongBaoResponse.imgUrl);
                taskSuccessDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                    @Override
                    public void taskSuccessButtonClick() {
                        // The share button opens share id 18 and leaves the reward dialog open.
                        if (shareDialog != null) {
                            shareDialog.show(ShareConfig.Builder().setShareid("18").setExt1(""));
                        }

                    }

                    @Override
                    public void taskSuccessCloseClick() {
                        taskSuccessDialog.dismiss();
                        // Closing the cash dialog brings up a prompt that offers the same share
                        // once more.
                        showCancelRedPacketPrompt(luckHongBaoResponse);

                    }
                });

            }
        } else if (luckHongBaoResponse.coins != 0) {
            if (thisActivity != null) {
                taskSuccessDialog = new TaskSuccessDialog(thisActivity);
                String rewardCoins = String.valueOf(luckHongBaoResponse.coins);
                String title2 = "获得奖励" + rewardCoins + "个书豆";

                taskSuccessDialog.showDialog("领取成功", title2, rewardCoins, nextShowContent, "去看书", "type_coins", true);

                taskSuccessDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                    @Override
                    public void taskSuccessButtonClick() {
                        if (!AppConstants.DESK_ISEMPTY) {
                            EventBus.getDefault().post(new MainEvent(IntentConstant.DESK_POSITION, "select_fragment"));
                        } else {
                            EventBus.getDefault().post(new MainEvent(IntentConstant.BOOK_STORE_POSITION, "select_fragment"));
                        }
                        taskSuccessDialog.dismiss();
                    }

                    @Override
                    public void taskSuccessCloseClick() {
                        taskSuccessDialog.dismiss();

                    }
                });

            }
        } else if (luckHongBaoResponse.draw != 0) {
            if (thisActivity != null) {
                taskSuccessDialog = new TaskSuccessDialog(thisActivity);
                String content = "+" + luckHongBaoResponse.draw;
                String subTitle = "抽奖次数" + content;

                taskSuccessDialog.showDialog("恭喜获得", subTitle, content, nextShowContent, "立即前往", "type_rmb", true);

                taskSuccessDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                    @Override
                    public void taskSuccessButtonClick() {
                        ARouter.getInstance().build("/app/activity/TaskCenter").navigation();

                        taskSuccessDialog.dismiss();
                    }

                    @Override
                    public void taskSuccessCloseClick() {
                        taskSuccessDialog.dismiss();
                    }
                });

            }
        }

    }

    /**
     * Shared by the cancel-packet and resign prompts; each confirm callback dismisses through this
     * field, so it acts on the most recently created prompt.
     */
    PromptCenterDialog promptDialog;

    /**
     * 显示取消红包提示
     *
     * @param luckHongBaoResponse
     */
    private void showCancelRedPacketPrompt(final LuckHongBaoResponse luckHongBaoResponse) {
        // Confirm dismisses the prompt and opens share id 18; the cancel callback adds nothing
        // here.
        promptDialog = new PromptCenterDialog(thisActivity, "提示", getResources().getString(R.string.text_task_cancel_redpacket), false, "type_task_redpacket_notice", true, "赏脸，分享", "有钱，放弃", new Complete() {
            @Override
            public void confirm() {
                promptDialog.dismiss();
                if (shareDialog != null) {

                    shareDialog.show(ShareConfig.Builder().setShareid("18").setExt1(""));
                }
            }

            @Override
            public void cancel() {
            }
        });
        promptDialog.show();
    }

    /**
     * Tapping a sign-in day shows the resign prompt, and confirming it opens share id 17.
     */
    @Override
    public void signClick(int position, SigninStatusResponse signinStatusResponse) {
        promptDialog = new PromptCenterDialog(thisActivity, "", getResources().getString(R.string.text_my_task_resign), false, "type_task_resign", true, "立即分享", "放弃补签", new Complete() {
            @Override
            public void confirm() {
                promptDialog.dismiss();

                if (shareDialog != null) {
                    shareDialog.show(ShareConfig.Builder().setShareid("17").setExt1(""));
                }
            }

            @Override
            public void cancel() {

            }
        });
        promptDialog.show();
    }

    /**
     * Coins take precedence over rmb. When both are zero, the type stays type_coins and the amount
     * and title text stay empty.
     */
    @Override
    public void signTodaySuccess(MyTaskSignInResponse signInResponse) {

        if (signInResponse != null) {
            String type = "type_coins";
            String coinContent = "";
            String titleValue = "";
            if (signInResponse.coins != 0) {
                type = "type_coins";
                coinContent = String.valueOf(signInResponse.coins);
                titleValue = "获得奖励" + signInResponse.coins + "个书豆";
            } else if (signInResponse.rmb != 0) {
                type = "type_rmb";
                coinContent = String.valueOf(signInResponse.rmb / 100.0);
                titleValue = "获得现金奖励" + coinContent + "元";
            }

            //签到天数
            String title = "";
            // A resign shows "补签成功" and clears the flag; otherwise the title includes serialDays.
            if (isResign) {
                title = "补签成功";
                isResign = false;
            } else {
                title = "签到成功" + signInResponse.serialDays + "天";
            }
            //继续签到天数和提示
            String subTitle = "";
            //按钮标题
            String tryBtn = "";

            // With maxSerialDays 7: a serialDays of 5 needs 2 more days; 7 can claim; 10 gives 10
            // % 7 = 3, so 4 more days; 14 gives remainder 0 and can claim. maxSerialDays must be
            // positive once serialDays exceeds it, because % 0 throws ArithmeticException.
            if (signInResponse.serialDays < signInResponse.maxSerialDays) {
                int diffDays = signInResponse.maxSerialDays - signInResponse.serialDays;
                subTitle = "* 已连续签到" + signInResponse.serialDays + "天，再坚持" + diffDays + "天可获得奖金池现金奖励。";
                tryBtn = "更多任务奖励";
            } else if (signInResponse.serialDays == signInResponse.maxSerialDays) {
                subTitle = "* 已连续签到" + signInResponse.serialDays + "天，可领取奖金池现金奖励。";
                tryBtn = "领取现金奖励";
            } else {
                //比如总天数是7天，当连续签到14天时，取余为0
                int remainder = signInResponse.serialDays % signInResponse.maxSerialDays;
                if (remainder != 0) {
                    int diffDays = signInResponse.maxSerialDays - remainder;
                    subTitle = "* 已连续签到" + signInResponse.serialDays + "天，再坚持" + diffDays + "天可获得奖金池现金奖励。";
                    tryBtn = "更多任务奖励";
                } else {
                    subTitle = "* 已连续签到" + signInResponse.serialDays + "天，可领取奖金池现金奖励。";
                    tryBtn = "领取现金奖励";
                }
            }
            if (thisActivity != null) {
                // showBottomBtn is false exactly when the claim text was chosen.
                boolean showBottomBtn = tryBtn.equals("领取现金奖励") ? false : true;
                taskSuccessDialog = new TaskSuccessDialog(thisActivity);
                taskSuccessDialog.showDialog(title, titleValue, coinContent, subTitle, tryBtn, type, showBottomBtn);

                // tryBtn is reassigned above, so a final copy is needed for the anonymous listener
                // to capture it.
                final String buttonText = tryBtn;
                taskSuccessDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                    @Override
                    public void taskSuccessButtonClick() {
                        taskSuccessDialog.dismiss();
                        // The claim text requests the sign-in cash reward. The more-tasks text
                        // collapses the app bar, which brings the content below it into view.
                        if (buttonText.equals("领取现金奖励")) {
                            requestSignInReward();
                        } else if (buttonText.equals("更多任务奖励")) {
                            appbarLayout.setExpanded(false);
                        }

                    }

                    @Override
                    public void taskSuccessCloseClick() {
                        taskSuccessDialog.dismiss();

                    }
                });

            }
        }
    }

    /**
     * Only a non-null response with a non-zero rmb leads to a dialog.
     */
    private void requestSignInReward() {
        ApiUtils.recdaysigninrmb(thisActivity, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSignInRewardResponse((LuckHongBaoResponse) baseResponse);

            }

            public void handleSignInRewardResponse(LuckHongBaoResponse luckHongBaoResponse) {
                if (luckHongBaoResponse != null && luckHongBaoResponse.rmb != 0) {
                    showSignInRewardCash(luckHongBaoResponse.rmb);
                }
            }
        });

    }

    /**
     * Uses the same division by 100 as the other cash dialogs, so 250 shows "2.5"; its button
     * collapses the app bar.
     */
    private void showSignInRewardCash(int rmb) {
        if (thisActivity != null) {
            String signInRewardRmb = String.valueOf(rmb / 100.0);
            String title = "获得现金奖励" + signInRewardRmb + "元";
            String subTitle = "* 只有5%的人获得这笔财富，继续坚持签到打卡，能赚更多的钱";
            taskSuccessDialog = new TaskSuccessDialog(thisActivity);
            taskSuccessDialog.showDialog("领取成功", title, signInRewardRmb, subTitle, "更多任务奖励", "type_rmb", true);
            taskSuccessDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                @Override
                public void taskSuccessButtonClick() {
                    taskSuccessDialog.dismiss();
                    appbarLayout.setExpanded(false);

                }

                @Override
                public void taskSuccessCloseClick() {
                    taskSuccessDialog.dismiss();

                }
            });
        }
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA platform) {
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA platform) {

    }

    /**
     * A String switch throws NullPointerException on a null taskid. luckhongbao2 does nothing
     * here; getTaskReward handles its claim.
     */
    @Override
    public void goFinishTask(int position, QueryTaskSystem2Response.TaskListEntity.TaskInfoListEntity taskInfoListEntity) {
        switch (taskInfoListEntity.taskid) {
            case "luckhongbao2":
                break;
            case "daydraw":
                ARouter.getInstance().build("/app/activity/TaskCenter").navigation();
                break;
            case "readtime":
                // The tab choice depends on AppConstants.DESK_ISEMPTY, as in the reward dialogs.
                if (AppConstants.DESK_ISEMPTY) {
                    EventBus.getDefault().post(new MainEvent(IntentConstant.BOOK_STORE_POSITION, "select_fragment"));
                } else {
                    EventBus.getDefault().post(new MainEvent(IntentConstant.DESK_POSITION, "select_fragment"));
                }

                break;
            default:
                // Any other task uses its appScheme first, parsed by Gson into a GetUiBean and
                // dispatched through IntentUtil. Only when there is no scheme does a non-empty
                // shareid open the share dialog.
                if (!TextUtils.isEmpty(taskInfoListEntity.appScheme)) {
                    GetUiBean getUiBean = new Gson().fromJson(taskInfoListEntity.appScheme, GetUiBean.class);
                    IntentUtil.dispatchGTIntent(thisActivity, getUiBean);
                } else {
                    if (!TextUtils.isEmpty(taskInfoListEntity.shareid)) {
                        // shareTaskId is set before the dialog opens so onUMShareSuccess can
                        // compare it. UMShareUtils.shareCompareId is a static field, so the value
                        // is visible beyond this fragment.
                        shareTaskId = taskInfoListEntity.taskid;
                        UMShareUtils.shareCompareId = taskInfoListEntity.shareid;
                        if (shareDialog != null) {

                            shareDialog.show(ShareConfig.Builder().setShareid(taskInfoListEntity.shareid).setExt1(taskInfoListEntity.ext1));
                        }
                    }

                }
                break;
        }

    }

    /**
     * luckhongbao2 claims the luck bag and hands the response to handleLuckResponse; readtime
     * claims draws; shareincome2 opens the share dialog; other ids do nothing. taskid must be
     * non-null for both equals and the switch.
     */
    @Override
    public void getTaskReward(int position, final QueryTaskSystem2Response.TaskListEntity.TaskInfoListEntity taskInfoListEntity) {
        if (taskInfoListEntity.taskid.equals("luckhongbao2")) {
            ApiUtils.recLuckBag(thisActivity, new DefaultObserver(thisActivity) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    handleLuckBagResponse((LuckHongBaoResponse) baseResponse);
                }

                public void handleLuckBagResponse(LuckHongBaoResponse luckHongBaoResponse) {
                    onTaskDataChanged();
                    handleLuckResponse(luckHongBaoResponse);
                }
            });
        } else {
            switch (taskInfoListEntity.taskid) {
                case "readtime":
                    requestReadTimeDraw();
                    break;
                case "shareincome2":
                    if (!TextUtils.isEmpty(taskInfoListEntity.shareid)) {
                        shareTaskId = taskInfoListEntity.taskid;
                        UMShareUtils.shareCompareId = taskInfoListEntity.shareid;
                        if (shareDialog != null) {

                            shareDialog.show(ShareConfig.Builder().setShareid(taskInfoListEntity.shareid).setExt1(taskInfoListEntity.ext1));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Follows the same flow as requestShowIncome for the reading-time draw: a non-zero draw shows
     * the dialog and overwrites nextShowContent.
     */
    private void requestReadTimeDraw() {
        ApiUtils.readTimeDraw(thisActivity, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleReadTimeResponse((LuckHongBaoResponse) baseResponse);
            }

            public void handleReadTimeResponse(LuckHongBaoResponse luckHongBao) {
                if (luckHongBao != null && luckHongBao.draw != 0) {
                    taskSuccessDialog = new TaskSuccessDialog(thisActivity);
                    String content = "+" + luckHongBao.draw;
                    String subTitle = "抽奖次数" + content;
                    nextShowContent = "* 恭喜你获得" + content + "次抽奖机会，可以前往福利中心进行抽奖";

                    taskSuccessDialog.showDialog("恭喜获得", subTitle, content, nextShowContent, "立即前往", "type_rmb", true);

                    taskSuccessDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                        @Override
                        public void taskSuccessButtonClick() {
                            ARouter.getInstance().build("/app/activity/TaskCenter").navigation();
                            taskSuccessDialog.dismiss();
                        }

                        @Override
                        public void taskSuccessCloseClick() {
                            taskSuccessDialog.dismiss();
                        }
                    });
                    onTaskDataChanged();

                }
            }
        });

    }
}
