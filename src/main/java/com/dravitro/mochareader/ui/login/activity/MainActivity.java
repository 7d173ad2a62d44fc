package com.dravitro.mochareader.ui.login.activity;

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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ActivityManagerUtil;
import com.dravitro.baselibrary.util.DoubleClickExitHelper;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.tooltips.SimpleTooltip;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.event.MainEvent;
import com.dravitro.mochareader.event.ScrollEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.net.ReportDeviceNoUtils;
import com.dravitro.mochareader.ui.bookstore.fragment.BookStoreFragment;
import com.dravitro.mochareader.ui.desk.fragment.SubscribeReadFragment;
import com.dravitro.mochareader.ui.dynamic.fragment.DynamicFragment;
import com.dravitro.mochareader.ui.login.presenter.MainPresenter;
import com.dravitro.mochareader.ui.login.view.MainView;
import com.dravitro.mochareader.ui.mine.fragment.MineFragment;
import com.dravitro.mochareader.ui.mine.fragment.MyFragment;
import com.dravitro.mochareader.ui.mine.model.UpgradeAppModel;
import com.dravitro.mochareader.ui.read.fragment.ReadFriendFragment;
import com.dravitro.mochareader.util.IntentUtil;
import com.dravitro.mochareader.util.ReportEventUtils;
import com.dravitro.mochareader.widget.MainBottomTabBar;
import com.dravitro.mochareader.widget.popup.TriangleDrawable;
import com.dravitro.mochareader.widget.popup.lib.EasyPopup;
import com.umeng.socialize.UMShareAPI;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MineInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

/**
 * 首页
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView, MainBottomTabBar.OnSelectChangedListener {
    private static final String DYNAMIC_FRAGMENT_TAG = "DynamicFragment";
    private static final String READ_FRIEND_FRAGMENT_TAG = "ReadFriendFragment";
    private static final String DESK_FRAGMENT_TAG = "DeskFragment";
    private static final String BOOK_STORE_FRAGMENT_TAG = "BookStoreFragment";//书库
    private static final String MINE_FRAGMENT_TAG = "MineFragment";//我的
    private static final String SKIP_POSITION_KEY = "skip_position";
    private DoubleClickExitHelper exitHelper;
    @BindView(R.id.main_tab) MainBottomTabBar main_tab;


    /**
     * Tab indices passed to main_tab.setSelect, received in onSelectChanged and switched on in
     * showFragment.
     */
    public static final class Position {
        public final static int DYNAMIC_POSITION = 0;//动态
        public final static int READ_FRIEND_POSITION = 1;//读友
        public final static int DESK_POSITION = 2;  //书桌
        public final static int BOOK_STORE_POSITION = 3;//书库
        public final static int MINE_POSITION = 4;  //我的
    }

    private FragmentManager fragmentManager;
    private DynamicFragment dynamicFragment;//动态
    private ReadFriendFragment readFriendFragment;//读友
    private SubscribeReadFragment deskFragment;// 书桌
    private BookStoreFragment bookStoreFragment;//书库
    private MineFragment mineFragment;//我的
    private MyFragment myFragment;
    private Fragment currentFragment;
    /**
     * The default tab is 3, BOOK_STORE_POSITION. It is overwritten from saved state and by every
     * tab change.
     */
    private int currentTab = 3;
    private MineInfoResponse.MineInfoEntity mineInfo;
    private UpgradeAppModel upgradeModel;
    private ImageView newLikeImage;
    private TextView newLikeText;
    private ImageView newCommentImage;
    private TextView newCommentText;
    private ImageView newFansImage;
    private TextView newFansText;
    private EasyPopup msgPopup;
    private ImageView newPayCoffeeImage;
    private TextView newPayCoffeeText;
    private ImageView newVoteImage;
    private TextView newVoteText;
    /**
     * -1 matches no tab, so the first showFragment call always adds or shows a fragment.
     */
    private int shownPosition= -1;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("zjz", "onNewIntent");
        //透传消息跳转
        if (intent != null) {
            // -1 means no tab was requested, and the current tab stays. The position extra is read
            // only here, so a launch that creates the activity opens currentTab instead.
            int position = intent.getIntExtra(SKIP_POSITION_KEY, -1);
            if (position != -1) {
                main_tab.setSelect(position, false);
            }
            MWIntentBean intentBean = intent.getParcelableExtra("mw_bean");
            if (intentBean != null) {
                // These are the same extras onCreate handles, but here readFriendPosition is left
                // unchanged.
                IntentUtil.dispatchIntent(thisActivity, intentBean);
            }
            GetUiBean getUiBean = intent.getParcelableExtra("gt_bean");
            if (getUiBean != null && !TextUtils.isEmpty(getUiBean.getSchemeName())) {
                IntentUtil.dispatchGTIntent(thisActivity, getUiBean);
            }
        }
    }

    public static void go(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(SKIP_POSITION_KEY, position);
        context.startActivity(intent);
    }

    private int readFriendPosition = 1;//0:代表关注  1：代表推荐
    private String readFriendData = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before super.onCreate, so events posted while it runs are already received.
        // Unregistered in onDestroy. Both subscribers run on the main thread.
        EventBus.getDefault().register(this);//注册eventbus
        //透传消息跳转
        MWIntentBean intentBean = getIntent().getParcelableExtra("mw_bean");
        ReportEventUtils.reportLaunch(this);//打开上报事件
        if (intentBean != null) {
            // Share ids "3" and "4" make the read-friend tab open on page 0 (关注) instead of the
            // default 1 (推荐). readFriendPosition is read only when that fragment is first built,
            // so it has to be set before any tab is shown.
            if (!TextUtils.isEmpty(intentBean.getMwShareId()) && (intentBean.getMwShareId().equals("3")||intentBean.getMwShareId().equals("4"))){
                readFriendPosition = 0;
            }
            IntentUtil.dispatchIntent(this, intentBean);
        }
        GetUiBean getUiBean = getIntent().getParcelableExtra("gt_bean");
        if (getUiBean != null && !TextUtils.isEmpty(getUiBean.getSchemeName())) {
            IntentUtil.dispatchGTIntent(this, getUiBean);
        }
        super.onCreate(savedInstanceState);
    }

    public static void startActivity(Context mContext, int what, MWIntentBean mwIntentBean, GetUiBean gtIntentBean) {
        Intent intent = new Intent(mContext, MainActivity.class);
        // These extra keys must match the ones read in onCreate and onNewIntent.
        intent.putExtra(SKIP_POSITION_KEY, what);
        intent.putExtra("mw_bean", mwIntentBean);
        intent.putExtra("gt_bean", gtIntentBean);
        mContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the mine tab is showing, only its data is refreshed and the message check is
        // skipped. The message popup is therefore never raised from here over that tab.
        if (currentFragment != null && myFragment != null && currentFragment == myFragment) {//在用户信息界面一直在更新
            LogUtils.i("zjz", "MainActivity_onResume_initMyData");
            myFragment.initMyData();//只需要更新我的界面
        } else {
            LogUtils.i("zjz", "MainActivity_onResume_showPop");
            checkNewMessages();
        }
    }

    private void checkNewMessages() {
        LogUtils.i("zjz", "System.currentTimeMillis() - AppConstants.MAIN_GET_MSG_TIME=" + (System.currentTimeMillis() - AppConstants.MAIN_GET_MSG_TIME));
        // Limits the mine-info request to once every 1000 * 60 * 2 = 120000 ms (two minutes). The
        // timestamp lives in AppConstants, not in this activity, so every MainActivity instance
        // shares the window. Zero means no request has been made yet.
        if (AppConstants.MAIN_GET_MSG_TIME == 0 || (System.currentTimeMillis() - AppConstants.MAIN_GET_MSG_TIME) > 1000 * 60 * 2) {
            // The time is stamped before the request goes out, so a failed request still blocks
            // the next attempt for the full two minutes.
            AppConstants.MAIN_GET_MSG_TIME = System.currentTimeMillis();
            ApiUtils.querymineinfo(thisActivity,
                    SPConfig.getUserInfo(thisActivity, "userid"),
                    SPConfig.getUserInfo(thisActivity, "sessionid"),
                    new DefaultObserver<MineInfoResponse>(thisActivity) {

                        @Override
                        public void onFail(MineInfoResponse mineInfoResponse) {
                            super.onFail(mineInfoResponse);
                        }

                        @Override
                        public void onSuccess(MineInfoResponse mineInfoResponse) {
                            if (mineInfoResponse != null && mineInfoResponse.mineInfo != null) {
                                // The first successful response is always shown. After that the
                                // popup appears again only when one of the five counts differs
                                // from the stored copy, so coming back with unchanged counts shows
                                // nothing.
                                if (mineInfo == null) {
                                    mineInfo = mineInfoResponse.mineInfo;
                                    // Above LOLLIPOP_MR1 the prebuilt EasyPopup is used; older
                                    // versions build a SimpleTooltip on each call.
                                    // initMessagePopup runs under the same test in initUI, so the
                                    // badge views are non-null only on this branch. Both tests
                                    // must stay identical.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                        showMessageBadges(mineInfoResponse.mineInfo);
                                    } else {
                                        showMessageTooltip(mineInfoResponse.mineInfo);
                                    }
                                } else {
                                    if (mineInfo.newFansNum != mineInfoResponse.mineInfo.newFansNum
                                            || mineInfo.newPraises != mineInfoResponse.mineInfo.newPraises
                                            || mineInfo.newComments != mineInfoResponse.mineInfo.newComments
                                            || mineInfo.newRewardNum != mineInfoResponse.mineInfo.newRewardNum
                                            || mineInfo.newVoteNum != mineInfoResponse.mineInfo.newVoteNum) {
                                        mineInfo = mineInfoResponse.mineInfo;
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                            showMessageBadges(mineInfoResponse.mineInfo);
                                        } else {
                                            showMessageTooltip(mineInfoResponse.mineInfo);
                                        }
                                    }
                                }
                            }
                        }

                    });
        }

    }
    private void showMessageBadges(MineInfoResponse.MineInfoEntity mineInfoEntity) {
        // When every count is zero, all rows are hidden and the popup is not shown.
        if (mineInfoEntity.newFansNum == 0
                && mineInfoEntity.newPraises == 0
                && mineInfoEntity.newComments == 0
                && mineInfoEntity.newRewardNum == 0
                && mineInfoEntity.newVoteNum == 0) {
            newFansImage.setVisibility(View.GONE);
            newFansText.setVisibility(View.GONE);

            newCommentImage.setVisibility(View.GONE);
            newCommentText.setVisibility(View.GONE);

            newLikeImage.setVisibility(View.GONE);
            newLikeText.setVisibility(View.GONE);

            newPayCoffeeImage.setVisibility(View.GONE);
            newPayCoffeeText.setVisibility(View.GONE);

            newVoteImage.setVisibility(View.GONE);
            newVoteText.setVisibility(View.GONE);

        } else {
            // Each row is hidden when its count is zero; its text is set either way.
            newFansImage.setVisibility(mineInfoEntity.newFansNum == 0 ? View.GONE : View.VISIBLE);
            newFansText.setVisibility(mineInfoEntity.newFansNum == 0 ? View.GONE : View.VISIBLE);
            newFansText.setText(String.valueOf(mineInfoEntity.newFansNum));

            newCommentImage.setVisibility(mineInfoEntity.newComments == 0 ? View.GONE : View.VISIBLE);
            newCommentText.setVisibility(mineInfoEntity.newComments == 0 ? View.GONE : View.VISIBLE);
            newCommentText.setText(String.valueOf(mineInfoEntity.newComments));

            newLikeImage.setVisibility(mineInfoEntity.newPraises == 0 ? View.GONE : View.VISIBLE);
            newLikeText.setVisibility(mineInfoEntity.newPraises == 0 ? View.GONE : View.VISIBLE);
            newLikeText.setText(String.valueOf(mineInfoEntity.newPraises));

            newPayCoffeeImage.setVisibility(mineInfoEntity.newRewardNum == 0 ? View.GONE : View.VISIBLE);
            newPayCoffeeText.setVisibility(mineInfoEntity.newRewardNum == 0 ? View.GONE : View.VISIBLE);
            newPayCoffeeText.setText(String.valueOf(mineInfoEntity.newRewardNum));

            newVoteImage.setVisibility(mineInfoEntity.newVoteNum == 0 ? View.GONE : View.VISIBLE);
            newVoteText.setVisibility(mineInfoEntity.newVoteNum == 0 ? View.GONE : View.VISIBLE);
            newVoteText.setText(String.valueOf(mineInfoEntity.newVoteNum));

            if (main_tab != null && main_tab.getImgMine() != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && msgPopup !=null) {
                msgPopup.showAtAnchorView(main_tab.getImgMine(), 1, 0, 0, 0);
            }
            // The popup closes itself after 5000 ms. The isShowing check skips one the user has
            // already closed.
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

    private void initMessagePopup() {
        msgPopup = EasyPopup.create()
                .setContentView(thisActivity, R.layout.layout_main_msg_pop_dialog)
                .setAnimationStyle(R.style.RightBottomAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void initViews(View view) {
                        View v_triangle = view.findViewById(R.id.v_triangle);
                        v_triangle.setBackground(new TriangleDrawable(
                                13, getResources()
                                .getColor(R.color.color_main_tone)));
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.0f)
                .setFocusAndOutsideEnable(true)
                .apply();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgPopup.findViewById(R.id.v_triangle).getLayoutParams();
        // There are five bottom tabs. If they share the width equally, screenWidth / 5 / 2 is half
        // a tab, which is the distance from the right edge to the centre of the last (mine) tab.
        // The 15dp and 6.5dp offsets then shift the triangle from that centre. On a 1080 px screen
        // at density 3 this is 108 - 45 - about 20, roughly 43 px.
        layoutParams.rightMargin = ScreenUtils.getScreenWidth() / 5 / 2 - SizeUtils.dp2px(15) - SizeUtils.dp2px(6.5f);
        newLikeImage = (ImageView) msgPopup.findViewById(R.id.img_new_like);
        newLikeText = (TextView) msgPopup.findViewById(R.id.t_new_like);

        newCommentImage = (ImageView) msgPopup.findViewById(R.id.img_new_comment);
        newCommentText = (TextView) msgPopup.findViewById(R.id.t_new_comment);

        newFansImage = (ImageView) msgPopup.findViewById(R.id.img_new_fans);
        newFansText = (TextView) msgPopup.findViewById(R.id.t_new_fans);

        newPayCoffeeImage = (ImageView) msgPopup.findViewById(R.id.img_new_pay_coffee);
        newPayCoffeeText = (TextView) msgPopup.findViewById(R.id.t_new_pay_coffee);

        newVoteImage = (ImageView) msgPopup.findViewById(R.id.img_new_vote);
        newVoteText = (TextView) msgPopup.findViewById(R.id.t_new_vote);
        LinearLayout ll_container = (LinearLayout) msgPopup.findViewById(R.id.ll_container);

        // Tapping anywhere in the content closes the popup.
        ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgPopup != null && msgPopup.isShowing()) {
                    msgPopup.dismiss();

                }
            }
        });
    }

    private void showMessageTooltip(MineInfoResponse.MineInfoEntity mineInfoEntity) {

        // Nothing is built or shown when all five counts are zero, since each call creates a fresh
        // tooltip.
        if (mineInfoEntity.newFansNum != 0
                || mineInfoEntity.newPraises != 0
                || mineInfoEntity.newComments != 0
                || mineInfoEntity.newRewardNum != 0
                || mineInfoEntity.newVoteNum != 0) {
            //展示消息列表
            final SimpleTooltip tooltip = new SimpleTooltip.Builder(thisActivity)
                    .anchorView(main_tab.getImgMine())
                    .margin(R.dimen.d_0)
                    .padding(R.dimen.d_0, R.dimen.d_0, R.dimen.d_30, R.dimen.d_0)
                    .showArrow(true)
                    .arrowWidth(SizeUtils.dp2px(13))
                    .arrowHeight(SizeUtils.dp2px(7))
                    .arrowColor(context.getResources().getColor(R.color.color_main_tone))
                    .gravity(Gravity.TOP)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(true)
                    .contentView(R.layout.layout_main_msg_pop_dialog)
                    .build();

            View v_triangle = tooltip.findViewById(R.id.v_triangle);
            ImageView newLikeImage = (ImageView) tooltip.findViewById(R.id.img_new_like);
            TextView newLikeText = (TextView) tooltip.findViewById(R.id.t_new_like);

            ImageView newCommentImage = (ImageView) tooltip.findViewById(R.id.img_new_comment);
            TextView newCommentText = (TextView) tooltip.findViewById(R.id.t_new_comment);

            ImageView newFansImage = (ImageView) tooltip.findViewById(R.id.img_new_fans);
            TextView newFansText = (TextView) tooltip.findViewById(R.id.t_new_fans);

            ImageView newPayCoffeeImage = (ImageView) tooltip.findViewById(R.id.img_new_pay_coffee);
            TextView newPayCoffeeText = (TextView) tooltip.findViewById(R.id.t_new_pay_coffee);

            ImageView newVoteImage = (ImageView) tooltip.findViewById(R.id.img_new_vote);
            TextView newVoteText = (TextView) tooltip.findViewById(R.id.t_new_vote);

            // The tooltip draws its own arrow (showArrow), so the layout's triangle view is
            // hidden.
            v_triangle.setVisibility(View.GONE);
            newFansImage.setVisibility(mineInfoEntity.newFansNum == 0 ? View.GONE : View.VISIBLE);
            newFansText.setVisibility(mineInfoEntity.newFansNum == 0 ? View.GONE : View.VISIBLE);
            newFansText.setText(String.valueOf(mineInfoEntity.newFansNum));

            newCommentImage.setVisibility(mineInfoEntity.newComments == 0 ? View.GONE : View.VISIBLE);
            newCommentText.setVisibility(mineInfoEntity.newComments == 0 ? View.GONE : View.VISIBLE);
            newCommentText.setText(String.valueOf(mineInfoEntity.newComments));

            newLikeImage.setVisibility(mineInfoEntity.newPraises == 0 ? View.GONE : View.VISIBLE);
            newLikeText.setVisibility(mineInfoEntity.newPraises == 0 ? View.GONE : View.VISIBLE);
            newLikeText.setText(String.valueOf(mineInfoEntity.newPraises));

            newPayCoffeeImage.setVisibility(mineInfoEntity.newRewardNum == 0 ? View.GONE : View.VISIBLE);
            newPayCoffeeText.setVisibility(mineInfoEntity.newRewardNum == 0 ? View.GONE : View.VISIBLE);
            newPayCoffeeText.setText(String.valueOf(mineInfoEntity.newRewardNum));

            newVoteImage.setVisibility(mineInfoEntity.newVoteNum == 0 ? View.GONE : View.VISIBLE);
            newVoteText.setVisibility(mineInfoEntity.newVoteNum == 0 ? View.GONE : View.VISIBLE);
            newVoteText.setText(String.valueOf(mineInfoEntity.newVoteNum));

            tooltip.show();
            // Auto-dismiss after 5000 ms, the same as the badge popup.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tooltip.isShowing()) {
                        tooltip.dismiss();
                    }
                }
            }, 5000);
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
    protected void initUI(Bundle savedInstanceState) {
        initUpgrade();
        checkInviteCode();
        initFragmentManager();
        // Needs fragmentManager from the line above. It must also run before setSelect, so that
        // the saved tab and the fragments the manager restored are used rather than new copies.
        restoreFragments(savedInstanceState);
        // The listener is attached before the first setSelect so that the initial selection can
        // reach onSelectChanged.
        main_tab.setOnSelectChangedListener(this);
        main_tab.setSelect(currentTab, false);
        exitHelper = new DoubleClickExitHelper(this);
        uploadRecommend();
        // This is the same version test as the message check. Below it no popup is built, and the
        // tooltip path is used instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            initMessagePopup();
        }

        ReportDeviceNoUtils.reportDeviceNo(thisActivity);
    }

    private void uploadRecommend() {
        //上报uerids
        String recUserids = SPConfig.getRecommend(thisActivity,"recUserids");
        String recBookids = SPConfig.getRecommend(thisActivity,"recBookids");
        String recClubids = SPConfig.getRecommend(thisActivity,"recClubids");
        // Sent only when all three lists are present. They are cleared only on success, so a
        // failed upload is sent again the next time initUI runs.
        if(!TextUtils.isEmpty(recUserids) && !TextUtils.isEmpty(recBookids) && !TextUtils.isEmpty(recClubids)){
            ApiUtils.addUserRecommend(thisActivity, recUserids, recBookids, recClubids, new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    SPConfig.clearRecommend(thisActivity);
                }
            });
        }
    }

    private void initUpgrade() {
        upgradeModel = new UpgradeAppModel(thisActivity);
        upgradeModel.getUpgradeVersion(new UpgradeAppModel.UpgradeCallBack() {
            @Override
            public void upgradeStatus(String upgradeStatus, String apkUrl) {
                // "1" is a forced update: the dialog cannot be skipped, and cancelling closes
                // every activity. "2" can be skipped. Any other status shows nothing.
                if (upgradeStatus.equals("1")) {
                    showUpgradeDialog("检测到新版本是否更新？", "旧版本老得要断气了，我把自己换掉再来见你，等着，很快。", false, apkUrl);
                } else if (upgradeStatus.equals("2")) {
                    showUpgradeDialog("检测到新版本是否更新？", "我想以更好的面目见你~你要不把我升级成最新版本？", true, apkUrl);
                }
            }

            @Override
            public void showRedPoint(boolean isShowRedPointStatue) {
            }
        });
    }

    //显示提示对话框
    private void showUpgradeDialog(String dialogTitle, String dialogContent, final boolean canSkip, final String apkUrl) {
        new PromptCenterDialog(thisActivity, dialogTitle, dialogContent, canSkip, "1", new Complete() {

            @Override
            public void confirm() {
                // Confirm opens apkUrl with ACTION_VIEW, leaving the download to whichever app
                // handles the link.
                Uri uri = Uri.parse(apkUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                thisActivity.startActivity(intent);
            }

            @Override
            public void cancel() {
                // Only the forced update quits the app on cancel.
                if (!canSkip) {
                    finishAllActivity();// 关闭所有的Activity
                }
            }
        }).show();
    }

    private void checkInviteCode() {
        Utils.validateInviteCode(thisActivity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MainEvent mainEvent) {
        String msg = mainEvent.getMsg();
        if (msg.equals("select_fragment")) {
            LogUtils.i("zjz", "切换界面" + mainEvent.getPosition());
            if (main_tab != null) {
                // Opening read friend through this event always targets page 0 (关注). Data is kept
                // only when non-empty, so an earlier value is not cleared. Both values are used
                // only when the read-friend fragment is first created.
                if (mainEvent.getPosition() == 1) {
                    readFriendPosition = 0;
                    if(!TextUtils.isEmpty(mainEvent.getData())){
                        readFriendData = mainEvent.getData() ;
                    }

                }
                main_tab.setSelect(mainEvent.getPosition(), false);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEventBus(ScrollEvent scrollEvent) {
        String type = scrollEvent.getType();
        // Any other type is ignored.
        if (type.equals("scroll_show")) {//显示刷新按钮
            main_tab.changeToRefresh();
        } else if (type.equals("scroll_hide")) {//隐藏刷新按钮
            main_tab.changeToOrigin();
        }
    }

    /**
     * 初始化FragmentManager
     */
    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * 保存后恢复Fragment
     */
    private void restoreFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the tab that onSaveInstanceState saved under "currentItem".
            currentTab = savedInstanceState.getInt("currentItem");
            // Looks up the fragments the manager restored by tag, so showFragment reuses them
            // instead of adding duplicates. MINE_FRAGMENT_TAG holds a MyFragment.
            dynamicFragment = (DynamicFragment) fragmentManager.findFragmentByTag(DYNAMIC_FRAGMENT_TAG);
            readFriendFragment = (ReadFriendFragment) fragmentManager.findFragmentByTag(READ_FRIEND_FRAGMENT_TAG);
            deskFragment = (SubscribeReadFragment) fragmentManager.findFragmentByTag(DESK_FRAGMENT_TAG);
            bookStoreFragment = (BookStoreFragment) fragmentManager.findFragmentByTag(BOOK_STORE_FRAGMENT_TAG);
            myFragment = (MyFragment) fragmentManager.findFragmentByTag(MINE_FRAGMENT_TAG);
        }
    }

    /**
     * 保存数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in restoreFragments.
        outState.putInt("currentItem", currentTab);
    }

    /**
     * 显示Fragment
     */
    private void showFragment(int position) {
        LogUtils.i("zjz","show_position="+position);
        // Reselecting the shown tab does not rebuild anything. Dynamic and read friend are told to
        // refresh; the other tabs do nothing.
        if (shownPosition == position) {//避免多次响应
            if (shownPosition == Position.DYNAMIC_POSITION) {
                //更新内容
                EventBus.getDefault().post(new MainEvent(position, "update_dynamic"));
            }else if(shownPosition == Position.READ_FRIEND_POSITION ){
                EventBus.getDefault().post(new MainEvent(position, "update_read_friend"));
            }
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Every existing fragment is hidden, each in its own transaction, before the chosen
            // one is added or shown.
            hideAllFragments();
            switch (position) {
                case Position.DYNAMIC_POSITION://动态
                    // A new fragment is added through ActivityManagerUtil under its tag, so
                    // restoreFragments can find it after recreation. An existing one is only shown
                    // again.
                    if (dynamicFragment == null) {
                        dynamicFragment = DynamicFragment.newInstance();
                        if (!dynamicFragment.isAdded()) {
                            ActivityManagerUtil.addFragmentToActivityWithTag(fragmentManager, dynamicFragment, R.id.main_fragment, DYNAMIC_FRAGMENT_TAG);
                        }
                    } else {
                        // commitAllowingStateLoss lets a tab change go through after the state has
                        // been saved without throwing.
                        transaction.show(dynamicFragment).commitAllowingStateLoss();
                    }
                    currentFragment = dynamicFragment;
                    MKYDEventUtilsBySensor.trackViewScreen("动态", "DynamicFragment");

                    break;
                case Position.READ_FRIEND_POSITION://读友
                    if (readFriendFragment == null) {
                        LogUtils.i("zjz", "readfriendPosition=" + readFriendPosition);
                        // readFriendPosition and readFriendData reach the fragment only here. Once
                        // it exists, later changes to them are not passed on from this class.
                        readFriendFragment = ReadFriendFragment.newInstance(readFriendPosition,readFriendData);
                        if (!readFriendFragment.isAdded()) {
                            ActivityManagerUtil.addFragmentToActivityWithTag(fragmentManager, readFriendFragment, R.id.main_fragment, READ_FRIEND_FRAGMENT_TAG);
                        }
                    } else {
                        transaction.show(readFriendFragment).commitAllowingStateLoss();
                    }
                    currentFragment = readFriendFragment;

                    MKYDEventUtilsBySensor.trackViewScreen("读友", "ReadFriendFragment");

                    break;
                case Position.DESK_POSITION:
                    if (deskFragment == null) {
                        deskFragment = new SubscribeReadFragment();
                        if (!deskFragment.isAdded()) {
                            ActivityManagerUtil.addFragmentToActivityWithTag(fragmentManager, deskFragment, R.id.main_fragment, DESK_FRAGMENT_TAG);
                        }
                    } else {
                        transaction.show(deskFragment).commitAllowingStateLoss();
                    }
                    currentFragment = deskFragment;

                    MKYDEventUtilsBySensor.trackViewScreen("书桌", "DeskFragment");

                    break;
                case Position.BOOK_STORE_POSITION://书库
                    if (bookStoreFragment == null) {
                        bookStoreFragment = BookStoreFragment.newInstance();
                        if (!bookStoreFragment.isAdded()) {
                            ActivityManagerUtil.addFragmentToActivityWithTag(fragmentManager, bookStoreFragment, R.id.main_fragment, BOOK_STORE_FRAGMENT_TAG);
                        }
                    } else {
                        transaction.show(bookStoreFragment).commitAllowingStateLoss();
                    }
                    currentFragment = bookStoreFragment;

                    MKYDEventUtilsBySensor.trackViewScreen("书库", "BookStoreFragment");

                    break;
                case Position.MINE_POSITION://我的
                    if (myFragment == null) {
                        myFragment = MyFragment.newInstance();
                        if (!myFragment.isAdded()) {
                            ActivityManagerUtil.addFragmentToActivityWithTag(fragmentManager, myFragment, R.id.main_fragment, MINE_FRAGMENT_TAG);
                        }
                    } else {
                        transaction.show(myFragment).commitAllowingStateLoss();
                    }
                    currentFragment = myFragment;
                    MKYDEventUtilsBySensor.trackViewScreen("我的", "MineFragment");
                    break;
            }
            // Recorded only after a real switch, so the reselect check above compares against the
            // tab actually shown.
            shownPosition = position;
        }

    }

    /**
     * 隐藏所有Fragment
     */
    private void hideAllFragments() {
        if (dynamicFragment != null) {
            fragmentManager.beginTransaction().hide(dynamicFragment).commitAllowingStateLoss();
        }

        if (deskFragment != null) {
            fragmentManager.beginTransaction().hide(deskFragment).commitAllowingStateLoss();
        }

        if (bookStoreFragment != null) {
            fragmentManager.beginTransaction().hide(bookStoreFragment).commitAllowingStateLoss();
        }

        if (myFragment != null) {
            fragmentManager.beginTransaction().hide(myFragment).commitAllowingStateLoss();
        }
        if (readFriendFragment != null) {
            fragmentManager.beginTransaction().hide(readFriendFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the results of flows it started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is handled entirely by exitHelper, and its result decides whether the
            // event is consumed.
            return exitHelper.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSelectChanged(int position, boolean reselect) {
        // Stored before showFragment so onSaveInstanceState always saves the latest tab.
        currentTab = position;
        // Tab analytics are sent only when reselect is true.
        if (reselect) {
            switch (position) {
                case Position.DYNAMIC_POSITION:
                    UMEventUtils.bottomNews();
                    break;
                case Position.READ_FRIEND_POSITION:
                    UMEventUtils.bottomReadingFriend();
                    break;
                case Position.DESK_POSITION:
                    UMEventUtils.bottomDesk();
                    break;
                case Position.BOOK_STORE_POSITION:
                    UMEventUtils.bottomLibrary();
                    break;
                case Position.MINE_POSITION:
                    UMEventUtils.bottomMy();
                    break;
            }
        }
        showFragment(position);
        return true;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(context).release();
    }
}
