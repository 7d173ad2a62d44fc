/*
 * Hosts the app's home screen: a bottom tab bar that swaps five fragments in one container, plus
 * the popups and floating widgets layered over them. onCreate reads deep-link data from the intent
 * extras and from a stored preference, picks a starting tab and dispatches the link before calling
 * super.onCreate. initUI then restores fragments by tag, selects the tab and schedules the delayed
 * prompts. Tab selections, whether from the bar, EventBus events or dialogs, all reach
 * switchFragment, which hides every fragment and shows or creates the chosen one. Server responses
 * drive the lucky red packet, new-user VIP and activity dialogs, and their countdown timers are
 * cancelled in onPause.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.adlibrary.domain.ADResult;
import com.dravitro.adlibrary.listener.IPlugVideoADCallBack;
import com.dravitro.adlibrary.manager.ADPlugManager;
import com.dravitro.adlibrary.utils.ADConfigUtil;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.event.MyTaskEvent;
import com.dravitro.baselibrary.event.RecommBookEvent;
import com.dravitro.baselibrary.event.desk.ManagementDeskEvent;
import com.dravitro.baselibrary.event.main.BatchExitDeskEvent;
import com.dravitro.baselibrary.event.main.LoginStatusOutEvent;
import com.dravitro.baselibrary.event.main.TaskPocketShareEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.receiver.NetWorkStatusChangeReceiver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.dravitro.baselibrary.roomdatabase.entity.LocalPostData;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.ActivityManagerUtil;
import com.dravitro.baselibrary.util.CountDownUtils;
import com.dravitro.baselibrary.util.DoubleClickExitHelper;
import com.dravitro.baselibrary.util.DownloadUtils;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.PreferencesUtil;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.StatusBarUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.hook.HookClickUtils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.util.report.ActivitySubStringHelper;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.dialog.RedPacketShareDialog;
import com.dravitro.baselibrary.widget.dialog.VipGiftPackageDialog;
import com.dravitro.baselibrary.widget.popup.TriangleDrawable;
import com.dravitro.baselibrary.widget.popup.lib.EasyPopup;
import com.dravitro.baselibrary.widget.tooltips.SimpleTooltip;
import com.dravitro.imsdk.model.CustomClubActiveInfo;
import com.dravitro.imsdk.util.ByteUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ScrollEvent;
import com.telvavex.mkyd.event.read.DeskMateChooseEvent;
import com.telvavex.mkyd.ui.bookstore.fragment.BookLibraryFragment;
import com.telvavex.mkyd.ui.clubbb.fragment.ClubBBFragment;
import com.telvavex.mkyd.ui.desk.fragment.DeskFragment;
import com.telvavex.mkyd.ui.dynamic.fragment.DynamicFragment;
import com.telvavex.mkyd.ui.login.presenter.MainPresenter;
import com.telvavex.mkyd.ui.login.view.MainView;
import com.telvavex.mkyd.ui.mine.activity.MyNotificationActivity;
import com.telvavex.mkyd.ui.mine.fragment.MineFragment;
import com.telvavex.mkyd.ui.mine.fragment.MyFragment;
import com.telvavex.mkyd.ui.mine.model.UpgradeAppModel;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.telvavex.mkyd.widget.MainBottomTabBar;
import com.telvavex.mkyd.widget.dialog.ActActivityDialog;
import com.telvavex.mkyd.widget.dialog.OpenRedPacketDialog;
import com.telvavex.mkyd.widget.dialog.TaskSuccessDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.geometerplus.android.fanleui.dialog.RecommBookDialog;
import org.geometerplus.android.fanleui.view.FloatMenuView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ActPrizeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MineInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.NewUserVipResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskBaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskSystemInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.UNReadMsgNumResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * ARouter can open this screen through the registered path. The class is its own tab-bar listener,
 * network listener and share-result callback, so all of those callbacks arrive on the main screen
 * instance.
 */
@Route(path = "/app/activity/main_activity")
public class MainActivity extends BaseActivity<MainPresenter> implements NetWorkStatusChangeReceiver.OnNetworkStatusChangedListener,  UMShareUtils.UMShareResultCallBack,MainView, MainBottomTabBar.OnSelectChangedListener {
    /**
     * 底部tab
     */
    @BindView(R.id.main_tab)
    MainBottomTabBar main_tab;
    /**
     * 弹出的几种消息
     */
    private ImageView likeImage;
    private TextView likeText;
    private ImageView commentImage;
    private TextView commentText;
    private ImageView fansImage;
    private TextView fansText;
    private ImageView payCoffeeImage;
    private TextView payCoffeeText;
    private ImageView voteImage;
    private TextView voteText;
    /**
     * Created in initShareDialog with this activity as its share-result callback.
     * showShareCancelDialog opens it with share id "18", and onPause dismisses it if it is
     * showing.
     */
    private MyShareDialog shareDialog;
    /**
     * Assigned in queryActPrize, once for each prize entry whose popType is not signin, freshman
     * or text. A later entry overwrites an earlier one, so only the last such dialog is shown.
     * onDestroy cancels it and clears the field.
     */
    private ActActivityDialog activityDialog;
    /**
     * The bottom login tip. switchFragment shows it on every tab except Mine while the user is
     * logged out, and onResume hides it once a login has been saved.
     */
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    /**
     * The one-time book store guide bubble. showBookStoreGuide shows it and hides it again 30
     * seconds later, and selecting the Mine tab hides it at once.
     */
    @BindView(R.id.rl_book_store_guide)
    RelativeLayout rlBookStoreGuide;
    /**
     * 红包
     */
    private TextView redPacketCountDownText;
    /**
     * Tapping it hides the red packet and writes false to SP_MAIN_LUCK_RED_PACKET_VISIBLE. Any red
     * packet countdown that finishes writes that preference back to true.
     */
    private ImageView closeImage;
    private RelativeLayout redPacketLayout;

    /**
     * Receives the new-user VIP countdown text from CountDownUtils. It is hidden when the server
     * reports no remaining seconds.
     */
    private TextView vipPacketCountDownText;
    private RelativeLayout vipPacketLayout;
    /**
     * Set to true when the server reports canBuy as false, and back to false when canBuy is true.
     */
    private boolean vipPacketDisabled;
    /**
     * The latest new-user VIP response. Each tick of the VIP countdown rewrites its leftSeconds,
     * so a gift dialog opened later starts from the time that is actually left.
     */
    private NewUserVipResponse newUserVipResponse;

    /**
     * Every back key press goes to this helper in onKeyDown, and its return value becomes the
     * activity's answer.
     */
    private DoubleClickExitHelper exitHelper;
    /**
     * Holds the counts from the last message popup. checkNewMessages shows the popup again only
     * when one of the five compared counts has changed.
     */
    private MineInfoResponse.MineInfoEntity mineInfo; //消息小红点消息

    //当前选中的tab
    private int currentPosition = 0;
    //上一次选中的tab
    private int lastPosition = -1;

    private int readFriendTab = 1; //0:书友圈，1:俱乐部
    private String readFriendData = "";
    /**
     * Read from the key_home_action extra in onNewIntent. A value of 1 sends the app back through
     * LaunchActivity, and onResume then returns before any of its tab work.
     */
    private int homeAction;
    /**
     * Built in onMainEventBus from the book id, name, cover and author carried by a
     * select_fragment event, and only when the book id is not empty.
     */
    private DeskMateChooseEvent deskMateChooseEvent;

    /**
     * Only one recommendation dialog is kept. onRecommBookEvent dismisses the old one before it
     * shows a new one.
     */
    private RecommBookDialog recommBookDialog; //推荐书籍dialog
    /**
     * A full-size overlay added in onCreate. switchFragment shows its video entry on every tab
     * except Mine, where the entry is hidden.
     */
    private FloatMenuView floatMenuView;

    /**
     * 任务中心
     */
    public TaskSystemInfoResponse taskSystemData;

    /**
     * 书桌删除操作
     */
    @BindView(R.id.checkAll)
    TextView checkAll;
    /**
     * The desk batch-edit bar. visibleDeleteLayout shows it while making main_tab INVISIBLE, and
     * the Done button and onResume hide it again.
     */
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * Clickable, and drawn in the first text color, only while the second count passed to
     * onDeskCheckText is nonzero.
     */
    @BindView(R.id.t_add_book_menu)
    TextView tAddBookMenu;
    /**
     * Shows the delete label, followed by the selected count in brackets when that count is above
     * zero.
     */
    @BindView(R.id.tvDelete)
    TextView tvDelete; //删除
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.v_book_store_arrow)
    View vBookStoreArrow;
    @BindView(R.id.t_book_store_guide_text)
    TextView tBookStoreGuideText;

    /**
     * Each fragment is added under one of these tags and looked up by the same tag in
     * restoreFragments, so the two uses must stay equal. MyFragment is the one stored under
     * mineFragmentTag.
     */
    private static final String dynamicFragmentTag = "DynamicFragment";
    private static final String deskFragmentTag = "DeskFragment";
    private static final String bookStoreFragmentTag = "BookStoreFragment";
    private static final String mineFragmentTag = "MineFragment";
    private static final String clubBBFragmentTag = "ClubBBFragment";
    /**
     * Set in initFragmentManager. restoreFragments, switchFragment and hideAllFragments all need
     * it, so initFragmentManager must run before them.
     */
    private FragmentManager fragmentManager;
    /**
     * Compared by identity with the fragment fields to learn which tab is on screen. onResume, red
     * packet visibility and the activity dialog callback all depend on it.
     */
    private Fragment currentFragment;
    private DynamicFragment dynamicFragment;
    private DeskFragment deskFragment;
    private BookLibraryFragment bookLibraryFragment;
    private MineFragment mineFragment;
    /**
     * The fragment shown for MINE_POSITION. onResume asks it to reload its data when it is the
     * current fragment.
     */
    private MyFragment myFragment;
    /**
     * onActivityDialogDismiss asks this fragment for its desk popup when it is the current
     * fragment.
     */
    private ClubBBFragment clubBBFragment;//俱乐部

    /**
     * 判断是否可以显示俱乐部弹框
     */
    public boolean deskCanShowClubPopup;
    /**
     * Created in initUpgrade. Its callback decides between an upgrade dialog, a silent download
     * and the prize query.
     */
    private UpgradeAppModel upgradeModel;

    //领红包成功后下一次的提示内容
    public String nextShowContent;

    /**
     * getX and getY hold the coordinates of the latest touch the activity received, cut to int.
     * They are static, so every instance shares and overwrites them.
     */
    public static int getX;//点中的控件的x坐标
    public static int getY;//点中的控件的y坐标

    /**
     * Records the status bar mode last applied, so applyStatusBarStyle calls StatusBarUtil only
     * when the requested mode differs.
     */
    private boolean statusBarTextWhite = false;

    /**
     * ==========业务逻辑处理===========================
     */
    private OpenRedPacketDialog openRedPacketDialog;
    private TaskSuccessDialog taskSuccessDialog;
    /**
     * Replaced by every showRedPacketDialog call that builds a dialog. It is dismissed when a
     * share succeeds or when an ad starts showing, and set to null when a share report succeeds.
     */
    private RedPacketShareDialog redPacketShareDialog;
    private PromptCenterDialog promptDialog;
    private int pendingValue;
    /**
     * Passed to each red packet dialog. A finished countdown, or task status "1", sets it to
     * false.
     */
    private boolean redPacketPending;
    /**
     * Stays false until the first onResume finishes, so only later resumes report the view stack.
     * The first view is reported by switchFragment.
     */
    private boolean resumed;
    /**
     * Kept only when showAd is 1, so onAdRewardReceived can show the same reward again with showAd
     * set to 0.
     */
    private LuckHongBaoResponse luckHongBaoResponse;
    /**
     * The task entry last passed to handleTaskStatus.
     */
    private TaskBaseResponse taskBaseResponse;
    //激励视频是否播放完成
    boolean adCompleted;

    /**
     * Only records the flag and does not touch the status bar. The next applyStatusBarStyle call
     * compares against this value, so a wrong value here can make it skip a change.
     */
    public void setStatusBarTextIsWhite(boolean statusBarTextIsWhite){
        this.statusBarTextWhite=statusBarTextIsWhite;
    }

    public boolean isStatusBarTextIsWhite(){
        return this.statusBarTextWhite;
    }

    /**
     * Passes the tab as skip_position. onNewIntent reads that extra and selects the tab, unless a
     * stored launch position overrides it.
     */
    public static void go(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("skip_position", position);
        context.startActivity(intent);
    }

    /**
     * Also passes the two scheme beans as parcelables. Both onCreate and onNewIntent read them and
     * dispatch them through handleSchemeBean.
     */
    public static void startActivity(Context context, int position, MWIntentBean mwBean,
                                     GetUiBean gtBean) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("skip_position", position);
        intent.putExtra("mw_bean", mwBean);
        intent.putExtra("gt_bean", gtBean);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("zjz", "onNewIntent");
        // setIntent must come first, because the deskMateList branch further down reads the book
        // extras through getIntent(). Without it those reads would come from the earlier intent.
        setIntent(intent);

        homeAction = intent.getIntExtra("key_home_action", 0);
        // Restarting finishes this activity, so none of the tab or scheme handling below runs.
        if (homeAction == 1) {
            restartApp();
            return;
        }

        int position = intent.getIntExtra("skip_position", -1);
        LogUtils.e("zjz", "最后退出的position=" + SPUtils.getInstance(thisActivity).getInt(AppConstants.SP_MAIN_LAUNCH_POSITION, -1));
        // A stored launch position wins over skip_position, and it is then reset to -1 so it is
        // used only once. For example, skip_position 2 with stored value 4 selects tab 4 and
        // leaves -1 stored.
        if (SPUtils.getInstance(thisActivity).getInt(AppConstants.SP_MAIN_LAUNCH_POSITION, -1) != -1) {
            position = SPUtils.getInstance(thisActivity).getInt(AppConstants.SP_MAIN_LAUNCH_POSITION, -1);
            SPUtils.getInstance(thisActivity).putInt(AppConstants.SP_MAIN_LAUNCH_POSITION, -1);
        }
        if (position != -1) {
            if (main_tab != null)
                main_tab.setSelect(position, false);
        }

        // A pending scheme is kept as JSON under SP_UM_APPSCHEME. It is parsed, dispatched and
        // then overwritten with an empty string so it runs only once, and onCreate handles it the
        // same way.
        if (!TextUtils.isEmpty(SPUtils.getInstance(Utils.getApp()).getString(AppConstants.SP_UM_APPSCHEME, ""))) {
            GetUiBean getUiBean = new Gson().fromJson(SPUtils.getInstance(Utils.getApp()).getString(AppConstants.SP_UM_APPSCHEME, ""), GetUiBean.class);
            if ("deskMateList".equals(getUiBean.getSchemeName())) { //找好友
                readFriendTab = 0;
            }
            handleSchemeBean(getUiBean);
            SPUtils.getInstance(Utils.getApp()).putString(AppConstants.SP_UM_APPSCHEME, "");
        }
        MWIntentBean mwBean = intent.getParcelableExtra("mw_bean");
        if (mwBean != null && !TextUtils.isEmpty(mwBean.getAppScheme())) {
            // As in onCreate, only a decoded value that looks like a JSON object is parsed.
            String appscheme = Uri.decode(mwBean.getAppScheme());
            if (appscheme.startsWith("{") && appscheme.endsWith("}")) {
                GetUiBean getUiBean = new Gson().fromJson(appscheme, GetUiBean.class);
                if ("deskMateList".equals(getUiBean.getSchemeName())) { //找好友
                    readFriendTab = 0;
                }
                handleSchemeBean(getUiBean);
            }
        }
        GetUiBean gtBean = intent.getParcelableExtra("gt_bean");
        // Unlike in onCreate, this gt bean is dispatched only when its scheme name is not empty.
        if (gtBean != null && !TextUtils.isEmpty((gtBean.getSchemeName()))) {
            handleSchemeBean(gtBean);
        }
        String deskMateList = intent.getStringExtra("deskMateList");
        // Posts a select_fragment event for the reading-friend tab that carries the book extras.
        // onMainEventBus in this class receives it, builds deskMateChooseEvent and switches the
        // tab.
        if (deskMateList != null && deskMateList.equals("value_read_friend_deskmate")) {
            EventBus.getDefault().post(new MainEvent(IntentConstant.READ_FRIEND_POSITION, "select_fragment", "value_read_friend_deskmate_with_bookinfo", getIntent().getStringExtra("bookid"), getIntent().getStringExtra("bookName"),
                    getIntent().getStringExtra("coverImg"), getIntent().getStringExtra("author")));
        }
        String fromType = intent.getStringExtra("fromType");
        // The challenge routes open the circle detail screen with position -1 and the passed tab
        // index (default 0), or the challenge tab screen with the club id and club name.
        if ("challenge".equals(fromType)) {
            //挑战赛
            ARouter.getInstance().build("/app/activity/CircleDetail")
                    .withString("clubId", intent.getStringExtra("clubId"))
                    .withInt("position", -1)
                    .withInt("selectorTabPosition", intent.getIntExtra("selectorTabPosition", 0))
                    .navigation();
        } else if ("challengeMore".equals(fromType)) {
            //挑战频道
            ARouter.getInstance().build("/app/activity/ChallengeTab")
                    .withString("clubId", intent.getStringExtra("clubId"))
                    .withString("clubName", intent.getStringExtra("clubName"))
                    .navigation();
        }
    }

    /**
     * 处理getui，mw的跳转
     */
    private void handleSchemeBean(GetUiBean getUiBean) {
        // Any exception from the dispatcher is printed and dropped. A malformed or unsupported
        // scheme therefore does not crash the screen that asked for it.
        try {
            IntentUtil.dispatchGTIntent(this, getUiBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isShowFloatMenu() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The scheme handling below runs before super.onCreate, so the currentPosition it picks is
        // already set when initUI selects the first tab.
        LogUtils.e("zjz","onCreate=="+homeAction);
        if (homeAction == 1) {
            return;
        }
        // Registered here and unregistered in onDestroy, after super.onDestroy. All @Subscribe
        // methods below run on the main thread.
        EventBus.getDefault().register(this);
        MWIntentBean mwBean = getIntent().getParcelableExtra("mw_bean");
        GetUiBean gtBean = getIntent().getParcelableExtra("gt_bean");
        // A global flag set to true at each creation. showCashSuccessDialog reads it to choose
        // between the book store tab and the desk tab.
        AppConstants.DESK_ISEMPTY = true;
        if (!TextUtils.isEmpty(SPUtils.getInstance(Utils.getApp()).getString(AppConstants.SP_UM_APPSCHEME, ""))) {
            GetUiBean getUiBean = new Gson().fromJson(SPUtils.getInstance(Utils.getApp()).getString(AppConstants.SP_UM_APPSCHEME, ""), GetUiBean.class);
            if ("deskMateList".equals(getUiBean.getSchemeName())) { //找好友
                readFriendTab = 0;
            }
            handleSchemeBean(getUiBean);
            SPUtils.getInstance(Utils.getApp()).putString(AppConstants.SP_UM_APPSCHEME, "");
        }
        if (mwBean != null && !TextUtils.isEmpty(mwBean.getAppScheme())) {
            LogUtils.i("zjz", "Uri.decode(bean.getAppScheme())=" + Uri.decode(mwBean.getAppScheme()));
            String appscheme = Uri.decode(mwBean.getAppScheme());
            if (appscheme.startsWith("{") && appscheme.endsWith("}")) {
                GetUiBean getUiBean = new Gson().fromJson(appscheme, GetUiBean.class);
                if ("deskMateList".equals(getUiBean.getSchemeName())) { //找好友
                    // Scheme names map to tabs: deskMateList and clubList start on tab 1, and
                    // desktop starts on tab 2. Any other name leaves currentPosition at 0, so a
                    // plain launch still gets the default tab in initUI.
                    currentPosition = 1; //俱乐部
                    readFriendTab = 0; //人
                } else if ("clubList".equals(getUiBean.getSchemeName())) { //圈子发现
                    currentPosition = 1; //俱乐部
                } else if ("desktop".equals(getUiBean.getSchemeName())) { //书桌首页
                    currentPosition = 2;
                }
                SPConfig.setIsVersionCodeAppScheme();
                handleSchemeBean(getUiBean);
            }
        }
        // A non-null gt bean is dispatched even when its scheme name is empty. Only the tab choice
        // depends on the name.
        if (gtBean != null) {
            if (!TextUtils.isEmpty(gtBean.getSchemeName())) {
                if ("deskMateList".equals(gtBean.getSchemeName())) { //找好友
                    currentPosition = 1; //俱乐部
                    readFriendTab = 0; //人
                } else if ("clubList".equals(gtBean.getSchemeName())) { //圈子发现
                    currentPosition = 1; //俱乐部
                } else if ("desktop".equals(gtBean.getSchemeName())) { //书桌首页
                    currentPosition = 2;
                }
            }
            SPConfig.setIsVersionCodeAppScheme();
            handleSchemeBean(gtBean);
        }

        ADConfigUtil.config();
        super.onCreate(savedInstanceState);

        // Added after super.onCreate as an extra full-size content child, so it is drawn above the
        // layout's views.
        floatMenuView = new FloatMenuView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(floatMenuView, layoutParams);
    }

    @Override
    protected void initUI(Bundle state) {
        // A global flag, reset to false each time this screen builds its UI.
        AppConstants.isMyFragmentAutoSignToday = false; //默认启动

        /**
         * 检查更新
         */
        initUpgrade();

        /**
         * 设置基本配置
         */
        initBaseConfig();

        /**
         * 初始化fragment
         */
        initFragmentManager();

        initLocalPostData();
        initRedPacketViews();

        /**
         * 初始化分享弹框
         */
        initShareDialog();
        // This needs fragmentManager from initFragmentManager() and must come before the first tab
        // selection. Fragments the system recreated are then found by tag instead of being added a
        // second time. It also overwrites currentPosition with the saved tab.
        restoreFragments(state);//重新初始化
        // Set before the first setSelect. onSelectChanged is the listener that records
        // currentPosition and calls switchFragment, so a selection made without it would show no
        // fragment.
        main_tab.setOnSelectChangedListener(this);

        // Shows the tab restored from saved state or chosen by a scheme in onCreate, or tab 0 when
        // neither applies.
        main_tab.setSelect(currentPosition,false);

        exitHelper = new DoubleClickExitHelper(this);

        // Starts at 3 only for a plain launch (no saved state and no tab chosen from a scheme),
        // otherwise at -1. A stored value other than -1 replaces it, so a plain launch with
        // nothing stored ends on tab 3.
        int position = (state == null && currentPosition == 0) ? IntentConstant.LAUNCH_DEFAULT_POSITION : -1;
        LogUtils.e("zjz","最后退出的position="+SPUtils.getInstance(thisActivity).getInt(AppConstants.SP_MAIN_LAUNCH_POSITION, -1));
        if(SPUtils.getInstance(thisActivity).getInt(AppConstants.SP_MAIN_LAUNCH_POSITION, -1)!=-1){
            position=SPUtils.getInstance(thisActivity).getInt(AppConstants.SP_MAIN_LAUNCH_POSITION, -1);
            SPUtils.getInstance(thisActivity).putInt(AppConstants.SP_MAIN_LAUNCH_POSITION, -1);
        }
        if (position != -1) {
            if (main_tab != null)
                main_tab.setSelect(position, false);
        }

        // The network listener registered here is unregistered in onDestroy through the same
        // presenter.
        mvpPresenter.openNotifyPermision();
        mvpPresenter.registerNetworkStatusChangedListener(this);

        // Posted to the handler, so the unread count request starts 1.2 seconds after initUI
        // returns.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initBiBiUnReadMsgNum(); //消息小红点和未读消息
            }
        }, 1200);

        // The callback for a granted permission does nothing, so the request changes no state on
        // this screen.
        requestPhoneAndStoragePermission();

        // Runs one second later. showUnLoginPrompt acts only while no login has been saved.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showUnLoginPrompt();
            }
        },1000);
    }

    /**
     * Counts logged-out entries per day in preferences and opens the login dialog on the third
     * one. On a new day or first run it stores the time, clears the shown flag and sets the count
     * to 1. On the same day, before the dialog has been shown, a count below 2 is increased by
     * one. At 2 it navigates to the login dialog, marks it shown and resets the count to 0. Trace:
     * entries one, two and three of a day give counts 1, 2 and then the dialog, and later entries
     * that day do nothing.
     */
    private void showUnLoginPrompt() {
        if(!SPConfig.getIsLogin(thisActivity)) {
            long showDate = SPUtils.getInstance(thisActivity).getLong(AppConstants.SP_UNLOGIN_SHOW_DATE,0);
            if(showDate==0){
                //第一次
                SPUtils.getInstance(thisActivity).putLong(AppConstants.SP_UNLOGIN_SHOW_DATE,
                        System.currentTimeMillis());
                SPUtils.getInstance(thisActivity).putBoolean(AppConstants.SP_UNLOGIN_IS_SHOW,false);
                SPUtils.getInstance(thisActivity).putInt(AppConstants.SP_UNLOGIN_NUM,1);
            }else{
                // Two times fall on the same day here when their strings formatted with
                // TimeUtils.format5 are equal.
                if(!TimeUtils.millis2String(showDate, TimeUtils.format5).equals(TimeUtils.getNowString(TimeUtils.format5))){
                    //保存日期发生改变
                    SPUtils.getInstance(thisActivity).putLong(AppConstants.SP_UNLOGIN_SHOW_DATE,
                            System.currentTimeMillis());
                    SPUtils.getInstance(thisActivity).putBoolean(AppConstants.SP_UNLOGIN_IS_SHOW,false);
                    SPUtils.getInstance(thisActivity).putInt(AppConstants.SP_UNLOGIN_NUM,1);
                }else{
                    boolean isShow = SPUtils.getInstance(thisActivity).getBoolean(AppConstants.SP_UNLOGIN_IS_SHOW,false);
                    if(!isShow){
                        int unLoginTime = SPUtils.getInstance(thisActivity).getInt(AppConstants.SP_UNLOGIN_NUM,0);
                        LogUtils.e("zjz","unLoginTime="+unLoginTime);
                        if(unLoginTime>=2) {
                            ARouter.getInstance().build("/app/activity/loginDialog").navigation();
                            SPUtils.getInstance(thisActivity).putBoolean(AppConstants.SP_UNLOGIN_IS_SHOW,true);
                            SPUtils.getInstance(thisActivity).putInt(AppConstants.SP_UNLOGIN_NUM,0);
                        }else{
                            int num = unLoginTime+1;
                            SPUtils.getInstance(thisActivity).putInt(AppConstants.SP_UNLOGIN_NUM,num);
                        }
                    }
                }
            }
        }
    }


    /**
     * request read storage permission and phone permission
     */
    private void requestPhoneAndStoragePermission() {
        // Asks for the phone and storage permission group through PermissionHelper, with an empty
        // grant callback.
        PermissionHelper.requestPhoneAndStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
            }
        });
    }


    /**
     * Sends the app back to LaunchActivity and finishes this screen. onNewIntent calls it when
     * key_home_action is 1.
     */
    @Override
    protected void restartApp() {
        LogUtils.e("zjz", "重启app");
        startActivity(new Intent(this, LaunchActivity.class));
        finish();
    }

    /**
     * 本地没有发帖缓存记录时插入一条
     */
    private void initLocalPostData() {
        AppDatabase.getInstance(thisActivity).localPostDao().queryLocalPostData("postNew")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocalPostData>() {
                    @Override
                    public void accept(LocalPostData localPostData) throws Exception {
                        if (localPostData == null) {
                            LocalPostData localPostData1=new LocalPostData();
                            localPostData1.setPostType("postNew");
                            CommonMethodManage.insertLocalPostData(thisActivity,localPostData1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LocalPostData localPostData1=new LocalPostData();
                        localPostData1.setPostType("postNew");
                        CommonMethodManage.insertLocalPostData(thisActivity,localPostData1);
                    }
                });

        AppDatabase.getInstance(thisActivity).localPostDao().queryLocalPostData("postEdit")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocalPostData>() {
                    @Override
                    public void accept(LocalPostData localPostData) throws Exception {
                        if (localPostData == null) {
                            LocalPostData localPostData1=new LocalPostData();
                            localPostData1.setPostType("postEdit");
                            CommonMethodManage.insertLocalPostData(thisActivity,localPostData1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LocalPostData localPostData1=new LocalPostData();
                        localPostData1.setPostType("postEdit");
                        CommonMethodManage.insertLocalPostData(thisActivity,localPostData1);
                    }
                });
    }


    @Override
    protected void onResume() {
        // This check runs before super.onResume and before resumed is set, so the first resume
        // skips the report and every later one sends it.
        if (resumed) {
            ReportShareEventUtils.reportViewStack(this,
                    ActivitySubStringHelper.taskActivityName(getClass().getSimpleName()));
        }
        resumed = true;
        super.onResume();
        if (homeAction == 1) {
            return;
        }
        // thisActivity is set to null in onDestroy, so this guard stops work on a screen that is
        // being torn down.
        if (thisActivity == null) return;
        // On the My tab its data is refreshed instead of running the message check in
        // checkNewMessages().
        if (currentFragment != null && myFragment != null && currentFragment == myFragment) {
            //我的界面刷新
            LogUtils.i("zjz","MainActivity_onResume_initMyData");
            myFragment.initMyData();
        } else {
            LogUtils.i("zjz","MainActivity_onResume_showPop");
            checkNewMessages();
        }
        if (redPacketCountDownText != null) {
        }
        if (vipPacketCountDownText != null && !vipPacketDisabled) {
        }
        // INVISIBLE, not GONE, is the marker visibleDeleteLayout(true) leaves while the desk is in
        // batch edit mode. Returning to the desk ends that mode: the tab bar comes back, the edit
        // bar hides, the delete label resets and the desk leaves management mode.
        if (main_tab.getVisibility() == View.INVISIBLE) { //书桌管理
            if (deskFragment != null && currentFragment == deskFragment) {
                //非管理状态
                main_tab.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.GONE);
                if (SPUtils.getInstance(thisActivity).getBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true)) {
                    redPacketLayout.setVisibility(View.GONE);
                } else {
                    redPacketLayout.setVisibility(View.GONE);
                }
                tvDelete.setText("删除");
                deskFragment.onManagementDesk(new ManagementDeskEvent(false));
            }
        }
        hideLoginTipIfLoggedIn();

        // Skipped on the My tab, where switchFragment has hidden the menu's video entry.
        if (floatMenuView != null && currentFragment != myFragment)
            floatMenuView.updateFloatMenu();
    }

    /**
     * Catches a login that finished on another screen while the tip was still showing.
     */
    private void hideLoginTipIfLoggedIn() {
        // 当本地已经有了登录信息，但是底部的登录提示还显示的话，就将它隐藏。
        if (rlLogin != null && rlLogin.getVisibility() == View.VISIBLE) {
            if (SPConfig.getIsLogin(this))
                rlLogin.setVisibility(View.GONE);
        }
    }

    /**
     * 显示新消息弹出窗口
     */
    private void checkNewMessages() {
        if (!SPUtils.getInstance(Utils.getApp()).getBoolean(AppConstants.SP_FIRST_SHOW_BOOK_STORE, false)) {
            showBookStoreGuide();
            SPUtils.getInstance(Utils.getApp()).putBoolean(AppConstants.SP_FIRST_SHOW_BOOK_STORE, true);
        } else {
            LogUtils.i("zjz", "System.currentTimeMillis() - AppConstants.MAIN_GET_MSG_TIME=" + (System.currentTimeMillis() - AppConstants.MAIN_GET_MSG_TIME));
            if (AppConstants.MAIN_GET_MSG_TIME == 0 || System.currentTimeMillis() - AppConstants.MAIN_GET_MSG_TIME > 2 * 60 * 1000) {
                AppConstants.MAIN_GET_MSG_TIME = System.currentTimeMillis();
                ApiUtils.querymineinfo(thisActivity, new DefaultObserver(thisActivity) {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        handleMineInfoFail((MineInfoResponse) baseResponse);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleMineInfo((MineInfoResponse) baseResponse);
                    }

                    public void handleMineInfo(MineInfoResponse response) {
                        if (response != null) {
                            if (response.mineInfo != null) {
                                // The first response always shows the popup. A later response
                                // shows it only when fans, praises, comments, rewards or votes
                                // differ; a change in sysMsgNum alone does not show it again.
                                if (mineInfo == null) {
                                    mineInfo = response.mineInfo;
                                    showMessagePopup(response.mineInfo);
                                } else {
                                    if (mineInfo.newFansNum != response.mineInfo.newFansNum ||
                                            mineInfo.newPraises != response.mineInfo.newPraises || mineInfo.newComments != response.mineInfo.newComments ||
                                            mineInfo.newRewardNum != response.mineInfo.newRewardNum || mineInfo.newVoteNum != response.mineInfo.newVoteNum) {
                                        mineInfo = response.mineInfo;
                                        showMessagePopup(response.mineInfo);
                                    }
                                }
                            }
                        }
                    }

                    // Hands the failure to DefaultObserver's own onFail handling; this screen
                    // changes no state.
                    public void handleMineInfoFail(MineInfoResponse baseResponse) {
                        super.onFail(baseResponse);
                    }
                });
            }
        }
    }

    /**
     * Draws the pointer triangle in the main tone color under the guide bubble. The delayed task
     * hides the bubble after 30000 ms only if it is still visible, so an earlier hide is left
     * alone.
     */
    private void showBookStoreGuide() {
        rlBookStoreGuide.setVisibility(View.VISIBLE);
        vBookStoreArrow.setBackground(new TriangleDrawable(TriangleDrawable.BOTTOM,
                thisActivity.getResources().getColor(R.color.color_main_tone)));
        tBookStoreGuideText.setText("书豆商城上线啦！");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rlBookStoreGuide != null && rlBookStoreGuide.getVisibility() == View.VISIBLE) {
                    rlBookStoreGuide.setVisibility(View.GONE);
                }
            }
        }, 30000);
    }

    /**
     * 获取最新的BB未读消息数
     */
    public void initBiBiUnReadMsgNum() {

        if (thisActivity != null) {
            ApiUtils.querybibiunreadmsg(thisActivity, new DefaultObserver(thisActivity) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    handleUnreadMsgNum((UNReadMsgNumResponse) baseResponse);
                }

                public void handleUnreadMsgNum(UNReadMsgNumResponse unReadMsgNumResponse) {
                    if (unReadMsgNumResponse != null) {
                        if (main_tab != null) {

                            long unreadBBMsgCount =
                                    unReadMsgNumResponse.getUnReadMsgNum() + ByteUtil.getUnreadMessageNum(unReadMsgNumResponse.getClubIdSet());

                            main_tab.setTempUnReadMsgNum(unreadBBMsgCount, "equal");
                        }
                    }
                }
            });
        }
    }

    /**
     * Lets fragments push their own unread total and update type to the tab bar. Nothing happens
     * before main_tab is bound.
     */
    public void setBIBIUbReadMsgNum(long unReadMsgSum,String type){
        if (main_tab != null) {
            main_tab.setTempUnReadMsgNum(unReadMsgSum, type);
        }
    }

    /**
     * 更新粉丝，点赞，评论，打赏，投票的数量
     */
    private void updateNewMessageBadges(MineInfoResponse.MineInfoEntity mineInfo) {
        if (mineInfo.newFansNum == 0 && mineInfo.newPraises == 0 && mineInfo.newComments == 0
                && mineInfo.newRewardNum == 0 && mineInfo.newVoteNum == 0) {
            fansImage.setVisibility(View.GONE);
            fansText.setVisibility(View.GONE);

            commentImage.setVisibility(View.GONE);
            commentText.setVisibility(View.GONE);

            likeImage.setVisibility(View.GONE);
            likeText.setVisibility(View.GONE);

            payCoffeeImage.setVisibility(View.GONE);
            payCoffeeText.setVisibility(View.GONE);

            voteImage.setVisibility(View.GONE);
            voteText.setVisibility(View.GONE);
        } else {

            fansImage.setVisibility(mineInfo.newFansNum == 0 ? View.GONE : View.VISIBLE);
            fansText.setVisibility(mineInfo.newFansNum == 0 ? View.GONE : View.VISIBLE);
            fansText.setText(String.valueOf(mineInfo.newFansNum));

            commentImage.setVisibility(mineInfo.newComments == 0 ? View.GONE : View.VISIBLE);
            commentText.setVisibility(mineInfo.newComments == 0 ? View.GONE : View.VISIBLE);
            commentText.setText(String.valueOf(mineInfo.newComments));

            likeImage.setVisibility(mineInfo.newPraises == 0 ? View.GONE : View.VISIBLE);
            likeText.setVisibility(mineInfo.newPraises == 0 ? View.GONE : View.VISIBLE);
            likeText.setText(String.valueOf(mineInfo.newPraises));

            payCoffeeImage.setVisibility(mineInfo.newRewardNum == 0 ? View.GONE : View.VISIBLE);
            payCoffeeText.setVisibility(mineInfo.newRewardNum == 0 ? View.GONE : View.VISIBLE);
            payCoffeeText.setText(String.valueOf(mineInfo.newRewardNum));

            voteImage.setVisibility(mineInfo.newVoteNum == 0 ? View.GONE : View.VISIBLE);
            voteText.setVisibility(mineInfo.newVoteNum == 0 ? View.GONE : View.VISIBLE);
            voteText.setText(String.valueOf(mineInfo.newVoteNum));

            if (main_tab != null && main_tab.getImgBB() != null) {
                // The popup is shown only when the SDK is above LOLLIPOP and msgPopup exists.
                // msgPopup stays null until initMsgPopup has run.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if (msgPopup != null) {
                        main_tab.getImgBB().post(new Runnable() {
                            @Override
                            public void run() {
                                msgPopup.showAtAnchorView(main_tab.getImgBB(), EasyPopup.Y_ABOVE, EasyPopup.X_CENTER, 0, 0);
                            }
                        });
                    }
                }
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (msgPopup != null && msgPopup.isShowing()) {
                        msgPopup.dismiss();
                    }
                }
            }, 5000);
        }
    }

    private EasyPopup msgPopup;

    /**
     * Builds the popup from its layout with a zero dim value, closes it on a touch outside and
     * tints the pointer triangle. It then stores the ten badge views in fields for
     * updateNewMessageBadges, and a tap on the container dismisses it.
     */
    private void initMsgPopup() {
        msgPopup = EasyPopup.create()
                .setContentView(thisActivity, R.layout.layout_main_msg_pop_dialog)
                .setAnimationStyle(R.style.RightBottomAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void initViews(View view) {
                        view.findViewById(R.id.v_triangle).setBackground(new TriangleDrawable(TriangleDrawable.BOTTOM,
                                getResources().getColor(R.color.color_cc000000)));
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0)
                //允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .apply();

        //控制小三角的位置
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) msgPopup.findViewById(R.id.v_triangle).getLayoutParams();
        // Puts the triangle over the middle of one fifth of the screen width, less 15 dp and 6.5
        // dp. Example: 1080 px wide at density 2 gives 1080/5/2 = 108, minus 30 and 13, for a
        // right margin of 65 px.
        layoutParams.rightMargin =
                (ScreenUtils.getScreenWidth() / 5) / 2 - SizeUtils.dp2px(15) - SizeUtils.dp2px(6.5f);

        //点赞组，评论组，粉丝组，打赏组，投票组
        likeImage = (ImageView) msgPopup.findViewById(R.id.img_new_like);
        likeText = (TextView) msgPopup.findViewById(R.id.t_new_like);
        commentImage = (ImageView) msgPopup.findViewById(R.id.img_new_comment);
        commentText = (TextView) msgPopup.findViewById(R.id.t_new_comment);
        fansImage = (ImageView) msgPopup.findViewById(R.id.img_new_fans);
        fansText = (TextView) msgPopup.findViewById(R.id.t_new_fans);
        payCoffeeImage = (ImageView) msgPopup.findViewById(R.id.img_new_pay_coffee);
        payCoffeeText = (TextView) msgPopup.findViewById(R.id.t_new_pay_coffee);
        voteImage = (ImageView) msgPopup.findViewById(R.id.img_new_vote);
        voteText = (TextView) msgPopup.findViewById(R.id.t_new_vote);
        LinearLayout ll = (LinearLayout) msgPopup.findViewById(R.id.ll_container);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgPopup != null && msgPopup.isShowing()) {
                    msgPopup.dismiss();
                }
            }
        });
    }

    /**
     * 消息点
     *
     * @param mineInfo
     */
    private void showMessagePopup(MineInfoResponse.MineInfoEntity mineInfo) {
        //设置底部tab我的消息点
        if (mineInfo.sysMsgNum == 0) {
            main_tab.setMineRedPointVisible(View.GONE);
        } else {
            main_tab.setMineRedPointVisible(View.VISIBLE);
        }

        //消息组：点赞，评论，粉丝，打赏，投票
        if (mineInfo.newFansNum == 0 && mineInfo.newPraises == 0 && mineInfo.newComments == 0
                && mineInfo.newRewardNum == 0 && mineInfo.newVoteNum == 0) {
            //do not show
        } else {
            SimpleTooltip tooltip = new SimpleTooltip.Builder(thisActivity)
                    .anchorView(main_tab.getImgBB())
                    .margin(R.dimen.d_0)
                    .padding(R.dimen.d_0, R.dimen.d_0, R.dimen.d_30, R.dimen.d_0)
                    .showArrow(true)
                    .arrowWidth(SizeUtils.dp2px(13))
                    .arrowHeight(SizeUtils.dp2px(7))
                    .arrowColor(context.getResources().getColor(R.color.color_main_tone))
                    .gravity(Gravity.TOP)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(false)
                    .contentView(R.layout.layout_main_msg_pop_dialog)
                    .build();
            View vTriangle = tooltip.findViewById(R.id.v_triangle);
            ImageView likeImage = (ImageView) tooltip.findViewById(R.id.img_new_like);
            TextView likeText = (TextView) tooltip.findViewById(R.id.t_new_like);
            ImageView commentImage = (ImageView) tooltip.findViewById(R.id.img_new_comment);
            TextView commentText = (TextView) tooltip.findViewById(R.id.t_new_comment);
            ImageView fansImage = (ImageView) tooltip.findViewById(R.id.img_new_fans);
            TextView fansText = (TextView) tooltip.findViewById(R.id.t_new_fans);
            ImageView payCoffeeImage = (ImageView) tooltip.findViewById(R.id.img_new_pay_coffee);
            TextView payCoffeeText = (TextView) tooltip.findViewById(R.id.t_new_pay_coffee);
            ImageView voteImage = (ImageView) tooltip.findViewById(R.id.img_new_vote);
            TextView voteText = (TextView) tooltip.findViewById(R.id.t_new_vote);
            LinearLayout ll = (LinearLayout) tooltip.findViewById(R.id.ll_container);

            vTriangle.setVisibility(View.GONE);
            fansImage.setVisibility(mineInfo.newFansNum == 0 ? View.GONE : View.VISIBLE);
            fansText.setVisibility(mineInfo.newFansNum == 0 ? View.GONE : View.VISIBLE);
            fansText.setText(String.valueOf(mineInfo.newFansNum));

            commentImage.setVisibility(mineInfo.newComments == 0 ? View.GONE : View.VISIBLE);
            commentText.setVisibility(mineInfo.newComments == 0 ? View.GONE : View.VISIBLE);
            commentText.setText(String.valueOf(mineInfo.newComments));

            likeImage.setVisibility(mineInfo.newPraises == 0 ? View.GONE : View.VISIBLE);
            likeText.setVisibility(mineInfo.newPraises == 0 ? View.GONE : View.VISIBLE);
            likeText.setText(String.valueOf(mineInfo.newPraises));

            payCoffeeImage.setVisibility(mineInfo.newRewardNum == 0 ? View.GONE : View.VISIBLE);
            payCoffeeText.setVisibility(mineInfo.newRewardNum == 0 ? View.GONE : View.VISIBLE);
            payCoffeeText.setText(String.valueOf(mineInfo.newRewardNum));

            voteImage.setVisibility(mineInfo.newVoteNum == 0 ? View.GONE : View.VISIBLE);
            voteText.setVisibility(mineInfo.newVoteNum == 0 ? View.GONE : View.VISIBLE);
            voteText.setText(String.valueOf(mineInfo.newVoteNum));
            // A tap opens the notification screen with noSeeNum and 0, then dismisses the tooltip.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyNotificationActivity.startActivity(MainActivity.this, mineInfo.noSeeNum, 0);
                    tooltip.dismiss();
                }
            });
            tooltip.show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed dismiss can fire after the activity is destroyed, so it checks
                    // isDestroyed before touching the tooltip's window.
                    if (tooltip.isShowing() && !MainActivity.this.isDestroyed()) {
                        tooltip.dismiss();
                    }
                }
            }, 5000);
        }
    }

    /**
     * 初始化分享弹框
     */
    private void initShareDialog() {
        // Registers this activity for share results, so a successful share reaches
        // onUMShareSuccess.
        shareDialog = new MyShareDialog(thisActivity);
        shareDialog.setUmShareResultCallBack(this);
    }

    /**
     * =============initTaskRedPackets start=========================
     **/
    /**
     * 红包倒计时中的点击提示
     */
    View.OnClickListener promptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new PromptCenterDialog(thisActivity, "先去看会书，倒计时结束记得回来领红包~", "", true, "1", false,
                    "知道啦", new Complete() {
                @Override
                public void confirm() {

                }

                @Override
                public void cancel() {

                }
            }).show();
        }
    };
    /**
     * Requests the packet only when Utils.validateUserPermission allows it and the tap is not a
     * fast double click. This stops two claims from a double tap.
     */
    View.OnClickListener redPacketClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.validateUserPermission(thisActivity) && !DoubleUtils.isFastDoubleClick()) {
                requestLuckRedPacket();
            }
        }
    };

    /**
     * 初始化红包view
     */
    private void initRedPacketViews() {
        redPacketCountDownText = (TextView) findViewById(R.id.t_red_packet_count_down);
        vipPacketCountDownText = (TextView) findViewById(R.id.t_vip_packet_count_down);
        redPacketLayout = (RelativeLayout) findViewById(R.id.rl_red_packet);
        vipPacketLayout = (RelativeLayout) findViewById(R.id.rl_vip_packet);
        vipPacketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 新用户礼包
                if (newUserVipResponse != null)
                    new VipGiftPackageDialog(thisActivity, newUserVipResponse).show();
            }
        });
        closeImage = (ImageView) findViewById(R.id.img_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redPacketLayout.setVisibility(View.GONE);
                SPUtils.getInstance(thisActivity).putBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, false);
            }
        });
    }

    /**
     * 查询给新用户的VIP
     */
    private void queryNewUserVip() {
        ApiUtils.querynewuservip(thisActivity, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleNewUserVipResponse((NewUserVipResponse) baseResponse);
            }

            public void handleNewUserVipResponse(NewUserVipResponse newUserVipResponse) {
                if (newUserVipResponse != null) {
                    handleNewUserVip(newUserVipResponse);
                    PreferencesUtil.setBoolean(PreferencesUtil.PrefKey.KEY_NEW_USER_DISCOUNT_BUY, newUserVipResponse.canBuy);
                }
            }
        });
    }

    /**
     * 处理新用户的VIP
     */
    private void handleNewUserVip(NewUserVipResponse newUserVipResponse) {
        this.newUserVipResponse = newUserVipResponse;
        if (newUserVipResponse.canBuy) {
            // 有新用户vip优惠的显示，没有则消失
            vipPacketDisabled = false;
            vipPacketLayout.setVisibility(View.VISIBLE);
            // 设置倒计时
            if (newUserVipResponse.leftSeconds > 0) {
                vipPacketCountDownText.setVisibility(View.VISIBLE);
                vipPacketCountDown = new CountDownUtils(newUserVipResponse.leftSeconds * 1000, 1000,
                        vipPacketCountDownText, "type_default", new CountDownUtils.onFinishCallback() {
                    @Override
                    public void onTickFinish() {
                        queryNewUserVip();
                    }
                });
                vipPacketCountDown.setOnTickingCallback(new CountDownUtils.onTickingCallback() {
                    @Override
                    public void onTicking(long millisUntilFinished) {
                        if (MainActivity.this.newUserVipResponse != null)
                            MainActivity.this.newUserVipResponse.leftSeconds = millisUntilFinished / 1000;
                    }
                });
                vipPacketCountDown.start();
                showNewUserVipDialogOncePerDay();
            } else {
                vipPacketCountDownText.setVisibility(View.GONE);
            }
        } else {
            vipPacketDisabled = true;
            vipPacketLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 一天只弹一次新用户的VIP优惠弹框
     */
    private void showNewUserVipDialogOncePerDay() {
        long time = SPConfig.getShowNewUserVipPacketTimeByUserId(SPConfig.getUserInfo("userid"));
        LogUtils.i("zjz", "新人vip礼包弹框时间=" + time);
        if (time == 0) {
            // 弹
            if (newUserVipResponse != null) {
                new VipGiftPackageDialog(thisActivity, newUserVipResponse).show();
            }
            // 记录时间
            SPConfig.setShowNewUserVipPacketTimeByUserId(SPConfig.getUserInfo("userid"), System.currentTimeMillis());
        } else {
            String cacheDateStr = TimeUtils.millis2String(time, TimeUtils.format5);
            String nowDateStr = TimeUtils.getNowString(TimeUtils.format5);
            LogUtils.i("zjz", "新人vip礼包弹框：缓存时间=" + cacheDateStr + "，当前时间=" + nowDateStr);
            if (!cacheDateStr.equals(nowDateStr)) {
                // 弹
                if (newUserVipResponse != null) {
                    new VipGiftPackageDialog(thisActivity, newUserVipResponse).show();
                }
                // 记录时间
                SPConfig.setShowNewUserVipPacketTimeByUserId(SPConfig.getUserInfo("userid"), System.currentTimeMillis());
            }
        }
    }

    /**
     * ==========红包============
     */
    /**
     * 新版任务系统_查询我的任务
     */
    public void initLuckTaskSystem() {

        ApiUtils.querySystemTaskInfo(this, "luckhongbao2,readtime,daysignin", new DefaultObserver(this) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleTaskSystemInfo((TaskSystemInfoResponse) baseResponse);
            }

            public void handleTaskSystemInfo(TaskSystemInfoResponse taskSystemInfoResponse) {
                taskSystemData = taskSystemInfoResponse;
                if (taskSystemData.list != null && taskSystemData.list.size() != 0) {
                    //恢复红包的状态
                    handleTaskStatus(taskSystemData.list.get(0));
                }
                if (deskFragment != null) deskFragment.setQueryTaskSystem2(taskSystemData);
            }
        });
    }


    /**
     * 处理红包状态
     */
    private void handleTaskStatus(TaskBaseResponse taskBaseResponse) {
        this.taskBaseResponse = taskBaseResponse;
        if (taskBaseResponse.taskStatus.equals("0")) {
            if (taskBaseResponse.specialInfoMap != null && taskBaseResponse.specialInfoMap.waitHongBaoSeconds > 0) {
                redPacketCountDown = new CountDownUtils(taskBaseResponse.specialInfoMap.waitHongBaoSeconds * 1000, 1000,
                        redPacketCountDownText, "type_default", new CountDownUtils.onFinishCallback() {
                    @Override
                    public void onTickFinish() {
                        redPacketCountDownText.setText("幸运红包");
                        redPacketPending = false;
                        redPacketLayout.setOnClickListener(redPacketClickListener);
                        if (!SPUtils.getInstance(thisActivity).getBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true)) {
                            SPUtils.getInstance(thisActivity).putBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true);
                        }
                        // Even after the countdown ends the packet stays GONE on the desk and book
                        // store tabs. Only the stored visibility preference is restored.
                        if (currentFragment == deskFragment || currentFragment == bookLibraryFragment) {
                            redPacketLayout.setVisibility(View.GONE);
                        }
                    }
                });
                redPacketCountDown.start();
            } else {
                redPacketCountDownText.setText(taskBaseResponse.taskName);
            }
        } else {
            redPacketCountDownText.setText(taskBaseResponse.taskName);
        }

        if (taskBaseResponse.taskStatus.equals("0")) {
            redPacketLayout.setOnClickListener(promptClickListener);
        } else if (taskBaseResponse.taskStatus.equals("1")) {
            if (taskBaseResponse.specialInfoMap == null || taskBaseResponse.specialInfoMap.waitHongBaoSeconds == 0) {
                redPacketPending = false;
                redPacketLayout.setOnClickListener(redPacketClickListener);
            } else {
                redPacketPending = false;
                redPacketLayout.setOnClickListener(redPacketClickListener);
            }
        }
    }


    /**
     * =============initTaskRedPackets end=========================
     **/


    private CountDownUtils redPacketCountDown;
    private CountDownUtils vipPacketCountDown;

    /**
     * 幸运红包接口
     * showAd:是否显示广告，1显示
     * waitHongBaoSeconds  待领取倒计时秒数
     */
    private void requestLuckRedPacket() {
        ApiUtils.recLuckBag(thisActivity, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleLuckBag((LuckHongBaoResponse) baseResponse);
            }

            public void handleLuckBag(LuckHongBaoResponse luckHongBaoResponse) {
                showRedPacketDialog(luckHongBaoResponse);
                if (luckHongBaoResponse.showAd == 1) {
                    //展示广告
                } else {
                    if (luckHongBaoResponse.waitHongBaoSeconds > 0) {
                        redPacketCountDown = new CountDownUtils(luckHongBaoResponse.waitHongBaoSeconds * 1000,
                                1000, redPacketCountDownText, "type_default",
                                new CountDownUtils.onFinishCallback() {
                                    @Override
                                    public void onTickFinish() {
                                        redPacketCountDownText.setText("幸运红包");
                                        redPacketPending = false;
                                        redPacketLayout.setOnClickListener(redPacketClickListener);
                                        if (!SPUtils.getInstance(thisActivity).getBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true)) {
                                            SPUtils.getInstance(thisActivity).putBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true);
                                        }
                                        if (currentFragment == deskFragment || currentFragment == bookLibraryFragment) {
                                            redPacketLayout.setVisibility(View.GONE);
                                        }
                                    }
                                });
                        redPacketCountDown.start();
                    }
                }
            }
        });
    }

    /**
     * 展示红包的弹框，是否展示广告
     *
     * @param luckHongBaoResponse
     */
    private void showRedPacketDialog(LuckHongBaoResponse luckHongBaoResponse) {

        // Stored before the finishing check, so showCashSuccessDialog can still use the
        // next-packet text if this dialog is skipped.
        nextShowContent = luckHongBaoResponse.nextShowContent;

        if (thisActivity == null || isFinishing()) return;
        // Chooses the dialog type from the response. showAd 1 gives type "3", whose button plays a
        // rewarded video. With no cash or coins, a nonzero draw count gives type "2", which opens
        // the task center, and a zero draw count shows nothing. Coins with an appScheme, or any
        // cash, give type "1" with a share step. Coins without an appScheme give a plain type "2".
        if (luckHongBaoResponse.showAd == 1) { //是否要显示广告
            this.luckHongBaoResponse = luckHongBaoResponse;
            redPacketShareDialog = new RedPacketShareDialog(thisActivity, "3");
            redPacketShareDialog.showDialog(luckHongBaoResponse, redPacketPending);
            redPacketShareDialog.setUmShareResultCallBack(this);
            redPacketShareDialog.setRedPacketShareDialogClickListener(new RedPacketShareDialog.RedPacketShareDialogClickListener() {
                @Override
                public void buttonClick(String showText) {
                    loadRewardVideoAd(); //播放广告
                }

                @Override
                public void shareConfirm() {
                }
            });
        } else {
            int rmbInt = luckHongBaoResponse.rmb;
            int coinsInt = luckHongBaoResponse.coins;
            int drawInt = luckHongBaoResponse.draw;

            if (rmbInt == 0) {
                if (coinsInt == 0) {
                    if (drawInt != 0) {
                        //显示抽奖次数
                        String drawText = "+" + drawInt;
                        String showText = drawText + "抽奖次数";
                        redPacketShareDialog = new RedPacketShareDialog(thisActivity, "2");
                        redPacketShareDialog.showDialog(luckHongBaoResponse, redPacketPending);
                        redPacketShareDialog.setRedPacketShareDialogClickListener(new RedPacketShareDialog.RedPacketShareDialogClickListener() {
                            @Override
                            public void buttonClick(String showText) {
                                ARouter.getInstance().build("/app/activity/TaskCenter").navigation();
                                redPacketShareDialog.dismiss();
                            }

                            @Override
                            public void shareConfirm() {

                            }
                        });

                    }
                } else {
                    //显示书豆,打开appscheme
                    String coinsText = "书豆+" + coinsInt;
                    String appScheme = luckHongBaoResponse.appScheme;
                    if (!TextUtils.isEmpty(appScheme)) {
                        //分享
                        redPacketShareDialog = new RedPacketShareDialog(thisActivity, "1");
                        redPacketShareDialog.showDialog(luckHongBaoResponse, redPacketPending);
                        redPacketShareDialog.setUmShareResultCallBack(this);
                        redPacketShareDialog.setRedPacketShareDialogClickListener(new RedPacketShareDialog.RedPacketShareDialogClickListener() {
                            @Override
                            public void buttonClick(String showText) {
                                redPacketShareDialog.dismiss();
                            }

                            @Override
                            public void shareConfirm() {
                                showShareCancelDialog(luckHongBaoResponse);
                            }
                        });
                    } else {
                        //不需要分享
                        redPacketShareDialog = new RedPacketShareDialog(thisActivity, "2");
                        boolean next5Minute = false;
                        if (redPacketPending || nextShowContent.startsWith("5分钟后")) {
                            next5Minute = true;
                        }
                        redPacketShareDialog.showDialog(luckHongBaoResponse, redPacketPending);
                        redPacketShareDialog.setRedPacketShareDialogClickListener(new RedPacketShareDialog.RedPacketShareDialogClickListener() {
                            @Override
                            public void buttonClick(String showText) {
                                redPacketShareDialog.dismiss();
                            }

                            @Override
                            public void shareConfirm() {
                            }
                        });
                    }
                }
            } else {
                //显示现金,分享提示
                String rmbText = "现金红包" + String.valueOf(rmbInt / 100.0) + "元";
                redPacketShareDialog = new RedPacketShareDialog(thisActivity, "1");
                redPacketShareDialog.showDialog(luckHongBaoResponse, redPacketPending);
                redPacketShareDialog.setUmShareResultCallBack(this);
                redPacketShareDialog.setRedPacketShareDialogClickListener(new RedPacketShareDialog.RedPacketShareDialogClickListener() {
                    @Override
                    public void buttonClick(String showText) {
                        redPacketShareDialog.dismiss();
                    }

                    @Override
                    public void shareConfirm() {
                        showShareCancelDialog(luckHongBaoResponse);
                    }
                });
            }
        }
    }

    /**
     * Resets adCompleted and shows a progress dialog, then loads the task-center video ad and
     * shows it as soon as it loads. onADComplete sets the flag and onVideoClose claims the reward
     * only when it is set, so a video closed early earns nothing. Showing the ad, an error or no
     * data all remove the progress dialog.
     */
    private void loadRewardVideoAd() {
        ProgressUtils.showProgress(this, "加载中...");
        adCompleted = false;
        ADPlugManager.plug().loadVideoAD(this, ADPPlat.TASKCENTER, new IPlugVideoADCallBack() {

            @Override
            public void onVideoReward(boolean reward, int totalTime, String msg) {
            }

            @Override
            public void onVideoLoad() {
                ADPlugManager.plug().showVideoAD(MainActivity.this);
            }

            @Override
            public void onVideoClose() {
                // 广告播放完成后才领取奖励
                if (adCompleted)
                    onAdRewardReceived();
            }

            @Override
            public void onADComplete() {
                adCompleted = true;
            }

            @Override
            public void onADError(int code, String msg) {
                ProgressUtils.dismissProgress();
            }

            @Override
            public void onADNoData() {
                ProgressUtils.dismissProgress();
            }

            @Override
            public void onADShow(ADResult result) {
                // The red packet dialog is closed once the ad is on screen. Shows and clicks are
                // reported with the fixed source "2".
                if (redPacketShareDialog != null && redPacketShareDialog.isShowing()) {
                    redPacketShareDialog.dismiss();
                }
                ReportShareEventUtils.reportTaskRewardVideoShow(thisActivity, result.adPid, result.adEvent, "2");
                ProgressUtils.dismissProgress();
            }

            @Override
            public void onADClick(ADResult result) {
                ReportShareEventUtils.reportTaskRewardVideoClick(thisActivity, result.adPid, result.adEvent, "2");
            }

            @Override
            public void onADEvent(ADAction adAction, Object... args) {

            }

        });
    }

    /**
     * 看完广告后领取奖励
     */
    private void onAdRewardReceived() {
        if (thisActivity != null)
            ApiUtils.recAdViewReward(thisActivity, new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    if (thisActivity != null && luckHongBaoResponse != null) {
                        luckHongBaoResponse.showAd = 0; //不再显示广告
                        showRedPacketDialog(luckHongBaoResponse);
                        //倒数
                        if (luckHongBaoResponse.waitHongBaoSeconds > 0) {
                            redPacketCountDown = new CountDownUtils(luckHongBaoResponse.waitHongBaoSeconds * 1000,
                                    1000, redPacketCountDownText, "type_default",
                                    new CountDownUtils.onFinishCallback() {
                                        @Override
                                        public void onTickFinish() {
                                            redPacketCountDownText.setText("幸运红包");
                                            redPacketPending = false;
                                            redPacketLayout.setOnClickListener(redPacketClickListener);
                                            if (!SPUtils.getInstance(thisActivity).getBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true)) {
                                                SPUtils.getInstance(thisActivity).putBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true);
                                            }
                                            if (currentFragment == deskFragment || currentFragment == bookLibraryFragment) {
                                                redPacketLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                            redPacketCountDown.start();
                        }
                    }
                }
            });
    }

    /**
     * 显示取消分享的dialog提示
     */
    private void showShareCancelDialog(LuckHongBaoResponse luckHongBaoResponse) {

        promptDialog = new PromptCenterDialog(thisActivity, "提示",
                getResources().getString(R.string.text_task_cancel_redpacket), false
                , "type_task_redpacket_notice", true, "赏脸，分享",
                "有钱，放弃", new Complete() {
            @Override
            public void confirm() {
                promptDialog.dismiss();
                if (shareDialog != null) {
                    shareDialog.show(ShareConfig.Builder()
                            .setShareid("18")
                            .setExt1(""));
                }
            }

            @Override
            public void cancel() {

            }
        });
        promptDialog.show();
    }

    /**
     * 红包的eventbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyTaskEventBus(MyTaskEvent event) {
        if ("type_redpacket".equals(event.getType())) {
            LogUtils.i("zjz", "红包分享领取" + event.getShareRecordId());
            reportRedPacketReceived(event);
        }
    }

    /**
     * 上报红包分享领取
     *
     * @param event
     */
    private void reportRedPacketReceived(MyTaskEvent event) {
        // When the report succeeds, the open red packet dialog is dismissed and the reference
        // cleared, so a later share result finds no dialog.
        ApiUtils.reportLuckBagRmb(thisActivity, event.getShareRecordId(),
                new DefaultObserver<BaseResponse>(thisActivity) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (redPacketShareDialog != null && redPacketShareDialog.isShowing()) {
                            redPacketShareDialog.dismiss();
                            redPacketShareDialog = null;
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskPocketShareEvent(TaskPocketShareEvent event) {
        if (event.shareSuccess) {
            if (redPacketShareDialog != null && redPacketShareDialog.isShowing()) {
                redPacketShareDialog.dismiss();
                redPacketShareDialog = null;
            }
        }
    }

    /**
     * 领现金
     */
    private void requestRmbRedPacket(String shareRecordId) {
        ApiUtils.recluckhongbaormb(thisActivity, shareRecordId, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleRmbResult((LuckHongBaoResponse) baseResponse);
            }

            public void handleRmbResult(LuckHongBaoResponse response) {
                if (response != null && response.rmb != 0) {
                    showCashSuccessDialog(response.rmb);
                }
            }
        });
    }

    /**
     * 任务完成成功
     */
    private void showCashSuccessDialog(int rmb) {
        if (thisActivity != null) {
            taskSuccessDialog = new TaskSuccessDialog(thisActivity);
            // 123 -> "1.23"
            String moneyStr = String.valueOf(rmb / 100.0);
            String rewardText = "获得现金奖励" + moneyStr + "元";
            taskSuccessDialog.showDialog("分享成功", rewardText, moneyStr, nextShowContent,
                    "去看书", "type_rmb", true);
            taskSuccessDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                @Override
                public void taskSuccessButtonClick() {
                    if (AppConstants.DESK_ISEMPTY) {
                        main_tab.setSelect(IntentConstant.BOOK_STORE_POSITION, false);
                    } else {
                        main_tab.setSelect(IntentConstant.DESK_POSITION, false);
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

    /**
     * 停止计时器
     */
    public void stopCountDowner() {
        if (redPacketCountDown != null) {
            redPacketCountDown.cancel();
            redPacketCountDown = null;
        }
        if (vipPacketCountDown != null) {
            vipPacketCountDown.cancel();
            vipPacketCountDown = null;
        }
    }

    /**
     * 检测版本更新
     */
    private void initUpgrade() {
        upgradeModel = new UpgradeAppModel(thisActivity);
        upgradeModel.getUpgradeVersion(new UpgradeAppModel.UpgradeCallBack() {

            @Override
            public void showRedPoint(boolean show) {

            }

            @Override
            public void upgradeStatus(String upgradeStatus, String apkUrl) {
                if (upgradeStatus.equals("1")) {
                    showUpgradeDialog("新版本来了哟是否更新？", "旧版本老得真的断气了，救命，换掉好吗？", false,
                            apkUrl, "更新它！", "");
                } else if (upgradeStatus.equals("2")) {
                    showUpgradeDialog("新版本来了哟是否更新？", "解锁新版就能看到更多免费书籍了！还不更新么？",
                            true, apkUrl, "更新它！", "我能忍！");
                    downloadIfWifi(apkUrl);
                } else if (upgradeStatus.equals("3")) {
                    downloadIfWifi(apkUrl);
                } else {
                    queryActPrize();
                }
            }
        });
    }


    /**
     * wifi下自动下载更新app
     *
     * @param apkUrl
     */
    private void downloadIfWifi(final String apkUrl) {
        boolean isWifi = NetworkUtils.isWifiConnected();
        boolean isOneClickDownload = SPUtils.getInstance(thisActivity).getBoolean(AppConstants.SP_WIFI_UPDATE_APK, true);
        if (isWifi && isOneClickDownload) {
            DownloadUtils.downloadApp(thisActivity, apkUrl, false, true);
        }
    }

    /**
     * 查询活动奖品弹框
     */
    private void queryActPrize() {
        if (thisActivity != null) {
            deskCanShowClubPopup = false;
            ApiUtils.queryactprize(thisActivity, new DefaultObserver(thisActivity) {
                @Override
                public void onFail(BaseResponse baseResponse) {
                    handleActPrizeFail((ActPrizeResponse) baseResponse);
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    handleActPrize((ActPrizeResponse) baseResponse);
                }

                public void handleActPrize(ActPrizeResponse actPrizeResponse) {

                    // A response that arrives after the activity began finishing opens no dialog.
                    if (MainActivity.this.isFinishing()) {
                        return;
                    }
                    if (actPrizeResponse != null && actPrizeResponse.actPrizeList != null
                            && actPrizeResponse.actPrizeList.size() != 0) {
                        List<ActPrizeResponse.ActPrizeListEntity> actPrizeList =
                                actPrizeResponse.actPrizeList;
                        for (int i = 0; i < actPrizeList.size(); i++) {
                            final ActPrizeResponse.ActPrizeListEntity entity =
                                    actPrizeList.get(i);
                            String popType = entity.popType;
                            if ("signin".equals(popType) || "freshman".equals(popType)) { //签到、新人奖不显示

                            } else if ("text".equals(popType)) {
                                new PromptCenterDialog(MainActivity.this, entity.title, entity.content, true
                                        , "1", true, entity.button, new Complete() {
                                    @Override
                                    public void confirm() {
                                        //做一个appscheme的跳转
                                        String appScheme = entity.appScheme;
                                        if (!TextUtils.isEmpty(appScheme)) {
                                            GetUiBean getUiBean = new Gson().fromJson(appScheme, GetUiBean.class);
                                            handleSchemeBean(getUiBean);
                                        }
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }).show();
                            } else {
                                activityDialog = new ActActivityDialog(MainActivity.this);
                                activityDialog.setResponse(entity);
                            }
                        }
                    } else {
                        deskCanShowClubPopup = true;
                    }

                    if (activityDialog != null) {
                        showActivityDialog();
                    }
                }

                public void handleActPrizeFail(ActPrizeResponse actPrizeResponse) {
                    super.onFail(actPrizeResponse);
                    deskCanShowClubPopup = true;
                }
            });
        }
    }

    /**
     * 展示活动弹框
     */
    private void showActivityDialog() {
        activityDialog.setClickCallback(new ActActivityDialog.OnActivityClickCallback() {

            @Override
            public void onBackgroundClick(ActPrizeResponse.ActPrizeListEntity prize) {
                String appScheme = prize.appScheme;
                if (appScheme != null) {
                    GetUiBean getUiBean = new Gson().fromJson(appScheme, GetUiBean.class);
                    handleSchemeBean(getUiBean);
                }
            }

            @Override
            public void dismissDialog() {
                onActivityDialogDismiss();
            }

            @Override
            public void loadSuccess() {
                if (activityDialog != null && !activityDialog.isShowing()) {
                    activityDialog.show();
                }
            }
        });
        if (activityDialog != null && !activityDialog.isShowing()) {
            activityDialog.show();
        }
    }

    /**
     * Re-enables the club popup and, when the club tab is on screen, asks it to show its desk
     * popup at once.
     */
    private void onActivityDialogDismiss() {
        deskCanShowClubPopup = true;
        if (currentFragment != null) {
            if (clubBBFragment != null && currentFragment == clubBBFragment)
                clubBBFragment.showDeskPop();
        }
    }

    /**
     * 显示升级更新的dialog
     *
     * @param title
     * @param content
     * @param clickOutSideEnable
     * @param apkUrl
     * @param confirmText
     * @param cancelText
     */
    private void showUpgradeDialog(String title, String content, final boolean clickOutSideEnable,
                                   final String apkUrl, String confirmText, String cancelText) {
        new PromptCenterDialog(thisActivity, title, content, clickOutSideEnable, "1",
                clickOutSideEnable, confirmText, cancelText, new Complete() {
            @Override
            public void confirm() {
                DownloadUtils.downloadApp(MainActivity.this, apkUrl, true, false);
            }

            @Override
            public void cancel() {
                if (!clickOutSideEnable) {
                    finishAllActivity();
                }
            }
        }).show();
    }

    /**
     * 设置基本配置
     */
    private void initBaseConfig() {
    }

    /**
     * Dispatches on the event message. select_fragment changes tabs; the red point messages set
     * the Mine badge; hook_view reapplies the click hook; send_message posts a club activity
     * message. Any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MainEvent event) {
        if (event.getMsg().equals("select_fragment")) {
            LogUtils.i("zjz", "切换界面" + event.getPosition());
            if (main_tab != null) {
                // For the reading-friend tab, readFriendTab starts at 0 and the data value can set
                // it to 1 for the club list. Data other than the three known values is kept in
                // readFriendData.
                if (event.getPosition() == IntentConstant.READ_FRIEND_POSITION) {
                    readFriendTab = 0;
                    if (!TextUtils.isEmpty(event.getData())) {
                        if ("value_read_friend_deskmate".equals(event.getData())) {
                            readFriendTab = 0;
                        } else if ("value_read_friend_club".equals(event.getData())) {
                            readFriendTab = 1;
                        } else if ("value_read_friend_deskmate_with_bookinfo".equals(event.getData())) {
                            if (!TextUtils.isEmpty(event.getBookId())) {
                                deskMateChooseEvent = new DeskMateChooseEvent(event.getBookId(), event.getBookName(), event.getCoverimg(),
                                        event.getAuthor());
                            }
                            readFriendTab = 0;
                        } else {
                            readFriendData = event.getData();
                        }
                    }
                }
                // The tab is selected only when it differs from lastPosition. Selecting the
                // current tab again would make switchFragment post its repeat-tap refresh event.
                if (lastPosition != event.getPosition()) {
                    main_tab.setSelect(event.getPosition(), false);
                }

            }
        } else if ("show_main_red_packet".equals(event.getMsg())) {
            // Even this event leaves the packet GONE on the desk and book store tabs.
            if (currentFragment == deskFragment || currentFragment == bookLibraryFragment) {
                redPacketLayout.setVisibility(View.GONE);
            }
        } else if ("hide_mine_red_point".equals(event.getMsg())) {
            if (main_tab != null) {
                main_tab.setMineRedPointVisible(View.GONE);
            }
        } else if ("show_mine_red_point".equals(event.getMsg())) {
            if (main_tab != null) {
                main_tab.setMineRedPointVisible(View.VISIBLE);
            }
        } else if ("hook_view".equals(event.getMsg())) {
            setHookClick();
        } else if ("send_message".equals(event.getMsg())) {
            // The URL arrives encoded and is decoded before it is stored. The message goes out as
            // JSON with type "24", an empty people list and the app's version name, and its send
            // result is ignored.
            CustomClubActiveInfo messageActiveInfo = new CustomClubActiveInfo();
            messageActiveInfo.setImageUrl(event.getImageUrl());
            messageActiveInfo.setUrl(Uri.decode(event.getUrl()));//传过来的是编码后的
            messageActiveInfo.setPeopleNumList("[]");
            messageActiveInfo.setVersion(AppVersionUtils.getVerName(thisActivity));
            messageActiveInfo.setExt("24");
            SendCustomMessageUtils.sendCustomMessage(event.getClubId(),
                    new Gson().toJson(messageActiveInfo),
                    "24", false, new SendCustomMessageUtils.SendMessageListener() {
                        @Override
                        public void sendMessageResult(int reason) {
                        }
                    });

        }
    }

    /**
     * Switches the tab bar between its refresh look and its original look as the content scrolls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEventBus(ScrollEvent event) {
        if (event.getType().equals("scroll_show")) {
            main_tab.changeToRefresh();
        } else if (event.getType().equals("scroll_hide")) {
            main_tab.changeToOrigin();
        }
    }

    /********************* Fragment ******************************/
    /**
     * 初始化fragment
     */
    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * After recreation the saved tab replaces currentPosition, and each fragment the system kept
     * is found by its tag. A fragment that is not found stays null and is created on its first
     * selection.
     */
    private void restoreFragments(Bundle state) {
        if (state != null) {
            currentPosition = state.getInt("currentItem");
            dynamicFragment = (DynamicFragment) fragmentManager.findFragmentByTag(dynamicFragmentTag);
            deskFragment = (DeskFragment) fragmentManager.findFragmentByTag(deskFragmentTag);
            bookLibraryFragment = (BookLibraryFragment) fragmentManager.findFragmentByTag(bookStoreFragmentTag);
            myFragment = (MyFragment) fragmentManager.findFragmentByTag(mineFragmentTag);
            clubBBFragment = (ClubBBFragment) fragmentManager.findFragmentByTag(clubBBFragmentTag);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "currentItem", the key restoreFragments reads back.
        outState.putInt("currentItem", currentPosition);
    }

    /**
     * Selecting the tab that is already shown posts a refresh or scroll-to-top event for the
     * dynamic, reading-friend, book store and BB tabs, with fast double taps ignored. Desk and
     * Mine post nothing. Any other position hides every fragment, then shows the target or creates
     * it under its tag, and records the tab as lastPosition.
     */
    private void switchFragment(int position) {
        LogUtils.i("zjz", "show_position=" + position + ",lastPosition=" + lastPosition);
        if (lastPosition == position) {
            //重复点击
            if (!DoubleUtils.isFastDoubleClick()) {
                if (lastPosition == IntentConstant.DYNAMIC_POSITION) {
                    EventBus.getDefault().post(new MainEvent(position, "update_dynamic"));
                } else if (lastPosition == IntentConstant.READ_FRIEND_POSITION) {
                    EventBus.getDefault().post(new MainEvent(position, "update_read_friend"));
                } else if (lastPosition == IntentConstant.BOOK_STORE_POSITION) {
                    EventBus.getDefault().post(new MainEvent(position, "book_library_scroll_top"));
                } else if(lastPosition == IntentConstant.BB_POSITION) {
                    EventBus.getDefault().post(new MainEvent(position, "bibi_scroll_top"));
                }
            }

        } else {
            //底部tab
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideAllFragments();
            switch (position) {
                case IntentConstant.DESK_POSITION:
                    rlLogin.setVisibility(SPConfig.getIsLogin(this) ? View.GONE : View.VISIBLE);
                    if (SPUtils.getInstance(thisActivity).getBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true)) {
                        redPacketLayout.setVisibility(View.GONE);
                    } else {
                        redPacketLayout.setVisibility(View.GONE);
                    }
                    if (deskFragment == null) {
                        deskFragment = new DeskFragment();
                        if (!deskFragment.isAdded()) {
                            ActivityManagerUtil.addFragmentToActivityWithTag(fragmentManager, deskFragment, R.id.main_fragment, deskFragmentTag);
                        }
                    } else {
                        transaction.show(deskFragment)
                                .commitAllowingStateLoss();
                    }
                    currentFragment = deskFragment;
                    MKYDEventUtilsBySensor.trackViewScreen("书桌", deskFragmentTag);
                    // Each tab switch reapplies the click hook to the decor view, so views added
                    // by the newly shown fragment are included.
                    setHookClick();
                    applyStatusBarStyle(true);
                    if (floatMenuView != null)
                        floatMenuView.showSeeVideo();
                    break;
                case IntentConstant.BB_POSITION:
                    rlLogin.setVisibility(SPConfig.getIsLogin(this) ? View.GONE : View.VISIBLE);
                    if (clubBBFragment == null) {
                        clubBBFragment = new ClubBBFragment();
                        if (!clubBBFragment.isAdded()) {
                            ActivityManagerUtil.addFragmentToActivityWithTag(fragmentManager, clubBBFragment, R.id.main_fragment, clubBBFragmentTag);
                        }
                    } else {
                        transaction.show(clubBBFragment)
                                .commitAllowingStateLoss();
                    }
                    currentFragment = clubBBFragment;
                    setHookClick();
                    applyStatusBarStyle(true);
                    if (floatMenuView != null)
                        floatMenuView.showSeeVideo();
                    break;
                case IntentConstant.DYNAMIC_POSITION:
                    rlLogin.setVisibility(SPConfig.getIsLogin(this) ? View.GONE : View.VISIBLE);
                    redPacketLayout.setVisibility(View.GONE);
                    if (dynamicFragment == null) {
                        dynamicFragment = DynamicFragment.newInstance();
                        if (!dynamicFragment.isAdded()) {
                            ActivityManagerUtil.addFragmentToActivityWithTag(fragmentManager, dynamicFragment, R.id.main_fragment, dynamicFragmentTag);
                        }
                    } else {
                        transaction.show(dynamicFragment)
                                .commitAllowingStateLoss();
                    }
                    currentFragment = dynamicFragment;
                    MKYDEventUtilsBySensor.trackViewScreen("动态", dynamicFragmentTag);
                    setHookClick();
                    applyStatusBarStyle(true);
                    if (floatMenuView != null)
                        floatMenuView.showSeeVideo();
                    break;
                case IntentConstant.BOOK_STORE_POSITION:
                    rlLogin.setVisibility(SPConfig.getIsLogin(this) ? View.GONE : View.VISIBLE);
                    if (SPUtils.getInstance(thisActivity).getBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true)) {
                        redPacketLayout.setVisibility(View.GONE);
                    } else {
                        redPacketLayout.setVisibility(View.GONE);
                    }
                    if (bookLibraryFragment == null) {
                        bookLibraryFragment = BookLibraryFragment.newInstance();
                        if (!bookLibraryFragment.isAdded()) {
                            ActivityManagerUtil.addFragmentToActivityWithTag(fragmentManager, bookLibraryFragment, R.id.main_fragment, bookStoreFragmentTag);
                        }
                        // Only the first creation of the book store switches the status bar to
                        // white text, 500 ms later. Showing an existing book store fragment calls
                        // no status bar change.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                applyStatusBarStyle(false);
                            }
                        }, 500);
                    } else {
                        transaction.show(bookLibraryFragment).commitAllowingStateLoss();
                    }
                    currentFragment = bookLibraryFragment;
                    MKYDEventUtilsBySensor.trackViewScreen("书库", bookStoreFragmentTag);
                    setHookClick();
                    if (floatMenuView != null)
                        floatMenuView.showSeeVideo();
                    break;
                case IntentConstant.MINE_POSITION:
                    rlLogin.setVisibility(View.GONE);
                    if (rlBookStoreGuide != null && rlBookStoreGuide.getVisibility() == View.VISIBLE) {
                        rlBookStoreGuide.setVisibility(View.GONE);
                    }
                    redPacketLayout.setVisibility(View.GONE);
                    if (myFragment == null) {
                        myFragment = MyFragment.newInstance();
                        if (!myFragment.isAdded()) {
                            ActivityManagerUtil.addFragmentToActivityWithTag(fragmentManager, myFragment, R.id.main_fragment, mineFragmentTag);
                        }
                    } else {
                        transaction.show(myFragment)
                                .commitAllowingStateLoss();
                    }
                    currentFragment = myFragment;
                    MKYDEventUtilsBySensor.trackViewScreen("我的", mineFragmentTag);
                    setHookClick();
                    applyStatusBarStyle(true);
                    if (floatMenuView != null)
                        floatMenuView.hideSeeVideo();
                    break;
                default:
                    break;
            }
            lastPosition = position;
            // The view stack report uses the current fragment's class name, cut down by
            // ActivitySubStringHelper and paired with this activity's name.
            String subFragmentName = ActivitySubStringHelper.subFragmentName(currentFragment.getClass().getSimpleName());
            String subActivityName = ActivitySubStringHelper.subActivityName(getClass().getSimpleName());
            List<String> reportFragmentName = ActivitySubStringHelper.reportFragmentName(subActivityName, subFragmentName);
            ReportShareEventUtils.reportViewStack(this, reportFragmentName); //上报切换fragment
        }
    }

    /**
     * True calls StatusBarLightMode and false calls StatusBarDarkMode. Each branch acts only when
     * statusBarTextWhite shows the other mode, so repeated calls with the same value do nothing.
     */
    private void applyStatusBarStyle(boolean darkMode) {
        if (darkMode) {
            if (statusBarTextWhite) {
                statusBarTextWhite = false;
                StatusBarUtil.StatusBarLightMode(thisActivity, StatusBarUtil.getStatusBarType(thisActivity));
            }
        } else {
            if (!statusBarTextWhite) {
                statusBarTextWhite = true;
                StatusBarUtil.StatusBarDarkMode(thisActivity, StatusBarUtil.getStatusBarType(thisActivity));
            }
        }
    }

    /**
     * Wraps the views under the decor view through HookClickUtils and tags them with this class's
     * simple name. switchFragment and the hook_view event call it again after views change.
     */
    private void setHookClick() {
        LogUtils.e("hookClick", "mainActivity_setHook");
        HookClickUtils.setViewProxy(getWindow().getDecorView(), MainActivity.class.getSimpleName());
    }

    /**
     * 隐藏所有fragment
     */
    private void hideAllFragments() {
        if (dynamicFragment != null) {
            fragmentManager.beginTransaction()
                    .hide(dynamicFragment)
                    .commitAllowingStateLoss();
        }

        if (deskFragment != null) {
            fragmentManager.beginTransaction()
                    .hide(deskFragment)
                    .commitAllowingStateLoss();
        }

        if (bookLibraryFragment != null) {
            fragmentManager.beginTransaction()
                    .hide(bookLibraryFragment)
                    .commitAllowingStateLoss();
        }

        if (myFragment != null) {
            fragmentManager.beginTransaction()
                    .hide(myFragment)
                    .commitAllowingStateLoss();
        }

        if (clubBBFragment != null) {
            fragmentManager.beginTransaction().hide(clubBBFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(thisActivity, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share activities return their results here, and UMShareAPI needs them to call back the
        // share listeners.
        super.onActivityResult(requestCode, resultCode, data);
        /**友盟分享回调**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys keep the default behavior.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return exitHelper.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Records the tab for onSaveInstanceState and sends the bottom navigation analytics only for
     * real user taps. A fast second tap on the desk scrolls it to the top. switchFragment runs for
     * every selection, and true is always returned.
     */
    @Override
    public boolean onSelectChanged(int position, boolean isUserClick) {
        currentPosition = position;
        if (isUserClick) {
            switch (position) {
                case IntentConstant.DESK_POSITION:
                    UMEventUtils.bottomNews();
                    ReportShareEventUtils.reportClickBottomNavigationNews(thisActivity);
                    if (DoubleUtils.isFastDoubleClick()) {
                        //双击回到顶部
                        if (deskFragment != null) {
                            deskFragment.scrollToTop();
                        }
                    }
                    break;
                case IntentConstant.BB_POSITION:
                    UMEventUtils.bottomReadingFriend();
                    //底部导航书友圈
                    ReportShareEventUtils.reportClickBottomNavigationReadingFriend(thisActivity);
                    break;
                case IntentConstant.DYNAMIC_POSITION:
                    UMEventUtils.bottomDesk();
                    //底部导航书桌
                    ReportShareEventUtils.reportClickBottomNavigationDesk(thisActivity);
                    break;
                case IntentConstant.BOOK_STORE_POSITION:
                    UMEventUtils.bottomLibrary();
                    //底部导航书库
                    ReportShareEventUtils.reportClickBottomNavigationLibrary(thisActivity);
                    break;
                case IntentConstant.MINE_POSITION:
                    UMEventUtils.bottomMy();
                    //底部导航我的
                    ReportShareEventUtils.reportClickBottomNavigationMy(thisActivity);
                    break;
                default:
                    break;
            }
        }
        switchFragment(position);
        return true;
    }

    /**
     * Lets a fragment change tabs from code. It updates the bar without the user-tap flag and
     * calls switchFragment itself, and does nothing before main_tab is bound.
     */
    public void mainTabSelectChange(int position) {
        if(main_tab==null)return;
        currentPosition = position;
        main_tab.setSelect(position,false);
        switchFragment(position);
    }

    /**
     * A share dialog left open would be dismissed here anyway, and both countdowns are stopped so
     * no timer runs off screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        stopCountDowner();
    }


    /**
     * ==============友盟分享======================
     */
    @Override
    public void onUMShareStart(SHARE_MEDIA share_media) {

    }

    /**
     * Shows a short toast and closes the red packet dialog if it is open. The reference is kept,
     * unlike in the event handlers that also clear it.
     */
    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {
        ToastUtils.showShort("分享成功");
        if (redPacketShareDialog != null && redPacketShareDialog.isShowing()) {
            redPacketShareDialog.dismiss();
        }
    }

    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters the network listener before the base teardown. thisActivity is set to null
        // next, so pending callbacks that check it stop working.
        if (mvpPresenter != null) {
            mvpPresenter.unregisterNetworkStatusChangedListener();
        }

        if (thisActivity != null)
            thisActivity = null;

        // Saves the last shown tab, or -1 when none was shown, through
        // IntentUtil.saveMainLaunchPosition before super.onDestroy.
        IntentUtil.saveMainLaunchPosition(this,lastPosition);
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // This lets the next instance query messages at once in checkNewMessages().
        AppConstants.MAIN_GET_MSG_TIME = 0;
        // Releases the share API's resources and cancels any activity dialog, so neither outlives
        // the window.
        UMShareAPI.get(this).release();

        if (activityDialog != null) {
            activityDialog.cancel();
            activityDialog = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusOutEvent(LoginStatusOutEvent event) {
        // A login-status-out event closes every activity, including this one.
        finishAllActivity();
    }

    //================书桌删除相关================

    /**
     * 书桌管理选中数量变化
     *
     * @param integers
     */
    public void onDeskCheckText(int[] integers) {
        updateDeleteCount(integers[0]);
        if (integers[1] != 0) {
            tAddBookMenu.setClickable(true);
            tAddBookMenu.setTextColor(getResources().getColor(R.color.color_text1));
        } else {
            tAddBookMenu.setClickable(false);
            tAddBookMenu.setTextColor(getResources().getColor(R.color.color_text3));
        }
    }

    /**
     * A count of 0 shows the plain label; for example 3 gives the label followed by "(3)".
     */
    private void updateDeleteCount(int count) {
        if (count == 0) {
            tvDelete.setText("删除");
        } else {
            tvDelete.setText("删除(" + count + ")");
        }
    }

    /**
     * Ensures that hiding the edit bar tells the desk to leave management mode only once for each
     * time it was entered.
     */
    private boolean deleteLayoutVisible;

    /**
     * Shows the dialog only when Utils.isShowCommendBook allows it for this screen, and
     * DoubleUtils.isFastExecute drops events that arrive too fast. A new book replaces any dialog
     * still open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommBookEvent(RecommBookEvent event) {
        if (Utils.isShowCommendBook(this, getClass().getSimpleName())) {
            if (DoubleUtils.isFastExecute()) return;
            if (recommBookDialog != null && recommBookDialog.isShowing()) {
                recommBookDialog.dismiss();
            }
            recommBookDialog = new RecommBookDialog(this, event.bookid);
            recommBookDialog.show();
        }
    }

    /**
     * 书桌多选界面初始化
     */
    public void visibleDeleteLayout(boolean visible) {

        //是否显示书桌管理
        if (visible) {
            main_tab.setVisibility(View.INVISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
            redPacketLayout.setVisibility(View.GONE);
            checkAll.setText("完成");
            deleteLayoutVisible = true;
            if (deskFragment != null) {
                deskFragment.onManagementDesk(new ManagementDeskEvent(true));
            }
        } else {
            main_tab.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.GONE);
            if (SPUtils.getInstance(thisActivity).getBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true)) {
                redPacketLayout.setVisibility(View.GONE);
            } else {
                redPacketLayout.setVisibility(View.GONE);
            }
            updateDeleteCount(0);
            tAddBookMenu.setTextColor(getResources().getColor(R.color.color_text3));
            tAddBookMenu.setClickable(false);

            if (deleteLayoutVisible) {
                if (deskFragment != null) {
                    deskFragment.onManagementDesk(new ManagementDeskEvent(false));
                }
                deleteLayoutVisible = false;
            }

        }
    }


    /**
     * ==============书桌的dialog相关的按钮点击===================
     */
    @OnClick({R.id.t_login, R.id.ll_delete, R.id.t_add_book_menu, R.id.checkAll})
    public void onButtomDeleteClick(View v) {
        switch (v.getId()) {
            case R.id.t_login: //去登录
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.showLoginDialog(this);
                }
                break;
            case R.id.ll_delete: //书桌批量删除
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (deskFragment != null) { //批量删除
                        deskFragment.onBatchExitDesk(new BatchExitDeskEvent());
                    }
                }
                break;
            case R.id.t_add_book_menu: //加入书单
                if (deskFragment != null) {
                    deskFragment.addBookToMenu();
                }
                break;
            case R.id.checkAll: //完成
                if (layoutBottom.getVisibility() == View.VISIBLE) {
                    layoutBottom.setVisibility(View.GONE);
                    if (SPUtils.getInstance(thisActivity).getBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true)) {
                        redPacketLayout.setVisibility(View.GONE);
                    } else {
                        redPacketLayout.setVisibility(View.GONE);
                    }
                    main_tab.setVisibility(View.VISIBLE);
                    tvDelete.setText("删除");
                    tAddBookMenu.setTextColor(getResources().getColor(R.color.color_text3));
                    tAddBookMenu.setClickable(false);
                    if (deskFragment != null) {
                        deskFragment.onManagementDesk(new ManagementDeskEvent(false));
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the touch before dispatching it, so any handler reached by this event already
        // sees its coordinates.
        getX = (int) ev.getX();
        getY = (int) ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDisconnected() {
        // Network changes show a toast only while the app is in the foreground.
        if (Utils.isAppOnForeground()) {
            ToastUtils.showShort(R.string.text_no_network);
        }
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        if (Utils.isAppOnForeground()) {
            // Wi-Fi gets its own message; every other connected type gets the mobile network
            // message.
            if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                ToastUtils.showShort(R.string.text_wifi_network);
            } else {
                ToastUtils.showShort(R.string.text_mobile_network);
            }
        }

    }

}
