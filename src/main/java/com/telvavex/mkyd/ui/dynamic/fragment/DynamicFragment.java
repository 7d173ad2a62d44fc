/*
 * Runs a three-tab feed screen: a ViewPager holding a following feed, a square feed and a
 * quick-look page, bound to a MagicIndicator title bar. initUI builds the views and the pager and
 * registers with EventBus, and onDestroy unregisters it. curFragment is changed by tab selection
 * and read by the hide/show, resume and refresh code, so it decides which child gets visibility
 * and refresh calls. EventBus events slide the floating create button in and out and start
 * falling-image animations on rainView. Clicks lead to publishing, search and notifications;
 * publishing first checks login, a bound phone and a 30-second throttle.
 */
package com.telvavex.mkyd.ui.dynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.dravitro.baselibrary.adapter.BaseMagicIndicatorFragmentAdapter;
import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.share.dynamic.DynamicPublishManage;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.dravitro.baselibrary.util.LaunchConfigUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.util.report.ActivitySubStringHelper;
import com.dravitro.baselibrary.widget.BaseNavigatorAdapter;
import com.dravitro.baselibrary.widget.RainView;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.popup.lib.EasyPopup;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ScrollEvent;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.ui.mine.activity.MyNotificationActivity;
import com.telvavex.mkyd.ui.read.activity.VoiceReleaseActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyAddPostActivity;
import com.telvavex.mkyd.ui.readingparty.presenter.ReadingPartyJoinedPresenter;
import com.telvavex.mkyd.ui.readingparty.view.ReadingPartyJoinedView;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;
import com.telvavex.mkyd.widget.dialog.DynamicPublishDialog;

import java.util.List;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

/**
 * 动态
 */

public class DynamicFragment extends BaseFragment implements View.OnClickListener, ReadingPartyJoinedView {

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private BaseMagicIndicatorFragmentAdapter pagerAdapter;

    private RelativeLayout indicatorRoot;
    private RelativeLayout messageLayout;
    private RelativeLayout searchLayout;
    private ImageView createImage;
    private RainView rainView;
    /**
     * Feed fragments are told apart by reference comparison with curFragment, so each must be a
     * distinct instance.
     */
    private SocialFragment focusFragment;      //关注
    private SocialFragment recommendFragment; //推荐

    /**
     * Checked first in onHiddenChanged and refreshCurrentFragment; every use is null-guarded or a
     * reference comparison.
     */
    private SocialFragment extraSocialFragment;

    private QuickLookFragment quickLookFragment;  //速看

    /**
     * Index of the last selected page. It is compared in selectTab and the title click handler to
     * tell a switch from a repeated tap.
     */
    private int currentTab;
    /**
     * Pixel distance (73dp) the create button moves down when it is hidden.
     */
    private int hideOffset;
    /**
     * Starts false, so a scroll_down event does nothing until a scroll_up event has set it to
     * true.
     */
    private boolean titleVisible;
    private EasyPopup publishPopup;
    private DynamicPublishDialog publishDialog;
    private ReadingPartyJoinedPresenter joinedPresenter;
    /**
     * One entry picked at random from the hot-search list; pickRandomHotSearch is the only place
     * that sets it.
     */
    private SearchHotListResponse.ListEntity hotSearchItem;
    private CommonNavigator navigator;

    public static DynamicFragment newInstance() {
        return new DynamicFragment();
    }

    /**
     * Only the current social feed is affected. When shown it is marked visible. When hidden it is
     * marked invisible, its playback is paused and its visible tag is cleared. The quick-look page
     * matches no branch, so it gets no calls.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            if(curFragment!=null){
                if(extraSocialFragment!=null&&curFragment==extraSocialFragment){
                    extraSocialFragment.setVisible(true);
                }else if(recommendFragment!=null&&curFragment==recommendFragment){
                    recommendFragment.setVisible(true);
                }else if(focusFragment!=null&&curFragment==focusFragment){
                    focusFragment.setVisible(true);
                }
            }
        }else {
            if(curFragment!=null){
                if(extraSocialFragment!=null&&curFragment==extraSocialFragment){
                    extraSocialFragment.setVisible(false);
                    extraSocialFragment.onPausePlay();
                    extraSocialFragment.clearVisibleTag();
                }else if(recommendFragment!=null&&curFragment==recommendFragment){
                    recommendFragment.setVisible(false);
                    recommendFragment.onPausePlay();
                    recommendFragment.clearVisibleTag();
                }else if(focusFragment!=null&&curFragment==focusFragment){
                    focusFragment.setVisible(false);
                    focusFragment.onPausePlay();
                    focusFragment.clearVisibleTag();
                }
            }
        }
    }

    /**
     * Only the recommend feed is marked visible again here, and only when it is the current tab.
     * The publish manager check runs on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("zjz", "dynamicFragment_onResume");
        if(curFragment!=null){
            if(recommendFragment!=null&& curFragment ==recommendFragment){
                recommendFragment.setVisible(true);
            }
        }

        DynamicPublishManage.with(thisActivity).check();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View root) {
        EventBus.getDefault().register(this);
        indicatorRoot = root.findViewById(R.id.rl_indicator_root);
        // Header height is 64dp plus the status bar height. For example, at density 3, dp2px(64)
        // gives 192px, and a 72px status bar makes the header 264px tall.
        int height = SizeUtils.dp2px(64f) + getStatusBarHeight();
        // LinearLayout params replace whatever the layout file gave indicatorRoot, so its parent
        // is expected to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        indicatorRoot.setLayoutParams(layoutParams);

        createImage = root.findViewById(R.id.img_create);
        messageLayout = root.findViewById(R.id.rl_message);
        searchLayout = root.findViewById(R.id.rl_search);
        messageLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        createImage.setOnClickListener(this);
        rainView = root.findViewById(R.id.rain_view);
        initPager(root);
        hideOffset = SizeUtils.dp2px(73f);
        // The presenter is given this fragment as its view, so requestJoinReadingParty results
        // come back through setJoinClubList.
        joinedPresenter = new ReadingPartyJoinedPresenter(thisActivity, this);
    }

    private void loadHotSearch() {
        // Requests the hot-search list with the arguments "0" and "1". A null or empty list leaves
        // hotSearchItem unchanged.
        ApiUtils.queryHotSearchList(thisActivity, "0", "1", new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                SearchHotListResponse hotListResponse = (SearchHotListResponse) response;
                handleHotSearch(hotListResponse);
            }

            public void handleHotSearch(SearchHotListResponse response) {
                if ((response.list != null) && (response.list.size() != 0)) {
                    pickRandomHotSearch(response.list);
                }
            }
        });
    }

    /**
     * nextInt(size) returns a value from 0 to size-1. For example, a list of 5 gives a position
     * from 0 to 4. The list must not be empty, and handleHotSearch ensures this.
     */
    private void pickRandomHotSearch(List<SearchHotListResponse.ListEntity> list) {
        Random random = new Random();
        int position = random.nextInt(list.size());
        LogUtils.i("zjz", "randomPosition=" + position);
        hotSearchItem = list.get(position);
    }


    @Override
    protected void loadData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEventBus(ScrollEvent event) {
        if (event.getType().equals("scroll_up")) {
            if (!titleVisible) {
                showHideTitle(true);
            }
        } else if (event.getType().equals("scroll_down")) {
            if (titleVisible) {
                showHideTitle(false);
            }
        }
    }

    /**
     * Only the create button is animated. The flag flips right away rather than when the animation
     * ends, so an opposite event arriving mid-animation retargets the running animation from where
     * it is.
     */
    public void showHideTitle(boolean show) {
        if (show) {
            // Shows the button: it slides back to its resting position and fades in over 300ms,
            // slowing down at the end.
            createImage.animate()
                    .translationY(0)
                    .alpha(1f)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator(2));
            titleVisible = true;
        } else {
            // Hides the button: it slides down by hideOffset and fades out over 300ms, speeding up
            // toward the end.
            createImage.animate()
                    .translationY(hideOffset)
                    .alpha(0f)
                    .setDuration(300)
                    .setInterpolator(new AccelerateInterpolator(2));
            titleVisible = false;
        }
    }

    private void initPager(View root) {
        // Guarded so that the children, titles and adapter are built only while viewPager is still
        // unset.
        if (viewPager == null) {
            viewPager = root.findViewById(R.id.viewpager);
            // With three pages, a limit of 2 keeps all of them alive whichever page is shown.
            viewPager.setOffscreenPageLimit(2);
            magicIndicator = root.findViewById(R.id.magic_indicator);
            pagerAdapter = new BaseMagicIndicatorFragmentAdapter(getChildFragmentManager());
            focusFragment = SocialFragment.newInstance("type_focus");
            recommendFragment = SocialFragment.newInstance("type_recommend");
            quickLookFragment = (QuickLookFragment) FragmentUtil.createFragment(QuickLookFragment.class);
            // Preset to the square feed because the pager opens on index 1 unless the launch style
            // picks index 2.
            curFragment = recommendFragment;
            pagerAdapter.getFragmentList().add(focusFragment);
            pagerAdapter.getFragmentList().add(recommendFragment);
            pagerAdapter.getFragmentList().add(quickLookFragment);
            // Titles must keep the same order as the fragment list, because both lists are read by
            // the same position in the click and page-selected handlers.
            pagerAdapter.getTitleList().add(0, "关注");
            pagerAdapter.getTitleList().add(1, "广场");
            pagerAdapter.getTitleList().add(2, "速看");
            viewPager.setAdapter(pagerAdapter);
            BaseNavigatorAdapter commonNavigatorAdapter = new BaseNavigatorAdapter(pagerAdapter.getTitleList(), "dynamic", new BaseNavigatorAdapter.IndicatorTitleClickListener() {
                @Override
                public void onTitleClick(int position) {
                    if (currentTab == position) {
                        refreshCurrentFragment();
                    } else {
                        viewPager.setCurrentItem(position);
                        String titleName = pagerAdapter.getTitleList().get(position);
                        MKYDEventUtilsBySensor.trackViewScreen(titleName, getFragment().getClass().getSimpleName());
                    }
                }
            });
            navigator = new CommonNavigator(thisActivity);
            navigator.setAdapter(commonNavigatorAdapter);
            magicIndicator.setNavigator(navigator);
            //将viewPager和magicIndicator建立关联
            ViewPagerHelper.bindWithListener(magicIndicator, viewPager, new ViewPagerHelper.PageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    selectTab(position);
                    // This local shadows the field. The report is skipped while the fragment is
                    // detached and getActivity() returns null.
                    FragmentActivity thisActivity = getActivity();
                    if (thisActivity != null) {
                        String realFragmentName = ActivitySubStringHelper.subFragmentName(
                                pagerAdapter.getFragmentList().get(position).getClass().getSimpleName());
                        List<String> reportPath = ActivitySubStringHelper.reportFragmentName(
                                ActivitySubStringHelper.subActivityName(thisActivity.getClass().getSimpleName()),
                                realFragmentName + position);
                        ReportShareEventUtils.reportViewStack(getActivity(), reportPath);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Reset to 0 before the jump so that moving to tab 1 or 2 counts as a change in
            // selectTab and sets curFragment.
            currentTab = 0;
            // Launch style 1 opens on the quick-look tab (index 2); any other style opens on the
            // square tab (index 1).
            int initTabIndex = LaunchConfigUtil.style() == 1 ? 2 : 1;
            viewPager.setCurrentItem(initTabIndex);
            showGuideView(2);
        }
    }

    /**
     * Does nothing until the navigator exists and has a title view at tabIndex. That title view is
     * cast to BadgePagerTitleView, so the navigator adapter must create titles of that type.
     */
    public void showGuideView(final int tabIndex) {
        if (navigator != null) {
            if (navigator.getPagerTitleView(tabIndex) != null) {
                NewbieGuide.with(this)
                        .setLabel("quick_look_view")//设置引导层标示
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                            }
                        })//设置监听
                        .addGuidePage(GuidePage.newInstance()//添加页面
                                .addHighLight((BadgePagerTitleView) navigator.getPagerTitleView(tabIndex), HighLight.Shape.BOOKLIBRARY, SizeUtils.dp2px(2f), 0, null)//添加高亮的view
                                .setLayoutRes(R.layout.layout_quick_look_guide)//自定义的提示布局，可以是任何布局
                                .setBackgroundColor(0xb3000000)
                        ).show();
            }
        }
    }

    /**
     * curFragment changes and the two reporting calls run only when the position differs from the
     * last one. Focus reports code "2", square reports "1", and quick look reports nothing.
     * currentTab is stored in every case, even for a position outside 0–2.
     */
    private void selectTab(int position) {
        //切换了tab
        if (currentTab != position) {
            switch (position) {
                case 0:
                    curFragment = focusFragment;
                    UMEventUtils.newsTopFollow();
                    ReportShareEventUtils.reportDynamicMainTabChangeClick(thisActivity, "2");
                    break;
                case 1:
                    curFragment = recommendFragment;
                    UMEventUtils.newsTopRecommend();
                    ReportShareEventUtils.reportDynamicMainTabChangeClick(thisActivity, "1");
                    break;
                case 2:
                    curFragment = quickLookFragment;
                    break;
                default:
                    break;
            }
        }
        currentTab = position;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MainEvent event) {
        if (event.getMsg().equals("update_dynamic")) {
            LogUtils.i("zjz", "刷新动态");
            refreshCurrentFragment();
        } else if (event.getMsg().equals("show_snow_view")) {
            rainView.setImgResId(R.drawable.icon_snow);
            startSeasonalRain();
        } else if (event.getMsg().equals("show_tree_view")) {
            rainView.setImgResId(R.drawable.icon_christmas);
            startSeasonalRain();
        } else if (event.getMsg().equals("show_random_view")) {
            Random random = new Random();
            // nextInt(2) returns 0 or 1: 0 picks the Christmas image and 1 picks the snow image.
            int flag = random.nextInt(2);
            if (flag == 0) {
                rainView.setImgResId(R.drawable.icon_christmas);
            } else {
                rainView.setImgResId(R.drawable.icon_snow);
            }
            startSeasonalRain();
        } else if ("show_18NO_view".equals(event.getMsg())) {
            rainView.setImgResId(R.drawable.icon_rain_18no);
            startSeasonalRain();
        } else if ("show_dog_view".equals(event.getMsg())) {
            rainView.setImgResId(R.drawable.icon_rain_dog);
            startSeasonalRain();
        } else if ("show_flag_view".equals(event.getMsg())) {
            rainView.setImgResId(R.drawable.icon_rain_flag);
            startSeasonalRain();
        } else if ("show_heart_view".equals(event.getMsg())) {
            rainView.setImgResId(R.drawable.icon_rain_heart);
            startSeasonalRain();
        } else if ("show_kiss_view".equals(event.getMsg())) {
            rainView.setImgResId(R.drawable.icon_rain_kiss);
            startSeasonalRain();
        } else if ("show_lemon_view".equals(event.getMsg())) {
            rainView.setImgResId(R.drawable.icon_rain_lemon);
            startSeasonalRain();
        } else if ("show_rainbow_view".equals(event.getMsg())) {
            rainView.setImgResId(R.drawable.icon_rain_rainbow);
            startSeasonalRain();
        } else if ("show_rose_view".equals(event.getMsg())) {
            rainView.setImgResId(R.drawable.icon_rain_rose);
            startSeasonalRain();
        } else if ("show_stars_view".equals(event.getMsg())) {
            rainView.setImgResId(R.drawable.icon_rain_stars);
            startSeasonalRain();
        } else if ("show_rain_view".equals(event.getMsg())) {
            LogUtils.i("zjz", "下落rain");
            // The drawable resource comes with the event itself, unlike the fixed images in the
            // other branches.
            int drawableResId = event.getDrawable();
            showRain(drawableResId);
        } else if ("update_hot_search".equals(event.getMsg())) {
        }
    }

    /**
     * Starts the fall at once; unlike startSeasonalRain there is no time window.
     */
    private void showRain(int drawableId) {
        rainView.setImgResId(drawableId);
        rainView.start(true);
    }

    /**
     * 仅在固定时间段内开始下落
     */
    private void startSeasonalRain() {
        // Current time in whole seconds since the epoch, the same unit as the two bounds below.
        long currentDateTime = System.currentTimeMillis() / 1000;
        LogUtils.i("zjz", "currentTime=" + currentDateTime);
        long start = 1564416000;
        long end = 1565280000;
        // Both bounds are exclusive: a time equal to start or end does not start the animation.
        // Outside the window, the image set by the caller stays on rainView but nothing falls.
        if (start < currentDateTime && currentDateTime < end) {
            rainView.start(true);
        }
    }

    /**
     * Refreshes whichever child curFragment points to, compared by reference. A null curFragment,
     * or one that matches no branch, does nothing.
     */
    private void refreshCurrentFragment() {
        if(curFragment!=null){
            if(curFragment ==recommendFragment) {
                recommendFragment.refreshData();
            }else if(curFragment ==focusFragment){
                focusFragment.refreshData();
            }else if(curFragment ==extraSocialFragment){
                extraSocialFragment.refreshData();
            }else if(curFragment ==quickLookFragment){
                quickLookFragment.refreshData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two reporting calls run before the login check, so they fire even when the user
            // is not logged in. A phone check comes next, and a failure shows the bind-phone
            // dialog instead.
            case R.id.img_create:
                UMEventUtils.newsRelease();
                ReportShareEventUtils.reportClickDynamicReleaseButton(thisActivity);
                if(Utils.showLoginDialog(thisActivity)){
                    if(Utils.validateBindPhone(thisActivity)){
                        // A zero timestamp means no publish time has been stored, so the throttle
                        // is skipped. Otherwise a click within 30000ms is refused. For example, a
                        // last publish at T blocks a click at T+20000 but allows one at T+31000.
                        if (AppConstants.MAIN_PUBLISH_DYNAMIC_TIME != 0) {
                            long currentTime = System.currentTimeMillis();
                            if ((currentTime - AppConstants.MAIN_PUBLISH_DYNAMIC_TIME) <= 30000L) {
                                ToastUtils.showShort("您的操作过快，请稍后再试");
                                return;
                            }
                        }
                        // Opens the editor straight away with type "2" and the stored user id;
                        // this path uses neither the publish dialog nor the popup.
                        DynamicPublishActivity.startActivity(getActivity(), "2", SPConfig.getUserInfo(thisActivity, "userid"), "dynamic_from_main", "", "", "", "");
                    }else {
                        Utils.showBindPhoneDialog(thisActivity);
                    }
                }
                break;
            case R.id.rl_search:
                // Search entry is reported with way "2" before opening the search screen.
                ReportShareEventUtils.reportSearchEnterWay(thisActivity, "2");
                SearchActivity.startActivity(getActivity());
                break;
            case R.id.rl_message:
                // The notification screen opens only when the user permission check passes.
                if (Utils.validateUserPermission(thisActivity)) {
                    MyNotificationActivity.startActivity(getActivity(), 0 , 0);
                }
                break;
            default:
                break;
        }
    }

    private void showPublishDialog() {
        // The dialog is created once and reused on later calls, so its listener is attached only
        // once. The text option opens the editor at once. Camera, album and reading go through
        // openPublish with "2", "1" and "3", which dismisses the dialog only after permission is
        // granted.
        if (publishDialog == null) {
            publishDialog = new DynamicPublishDialog(thisActivity);
            publishDialog.setDynamicPublishClickListener(new DynamicPublishDialog.DynamicPublishClickListener() {
                @Override
                public void dynamicPublishClick(int type) {
                    switch (type) {
                        case DynamicPublishDialog.DYNAMIC_PUBLISH_TEXT:
                            ReportShareEventUtils.reportClickDynamicReleaseTextButton(thisActivity);
                            DynamicPublishActivity.startActivity(getActivity(), "2", SPConfig.getUserInfo(thisActivity, "userid"), "dynamic_from_main", "", "", "", "");
                            publishDialog.dismiss();
                            break;
                        case DynamicPublishDialog.DYNAMIC_PUBLISH_CAMERA:
                            ReportShareEventUtils.reportClickDynamicReleaseTakePhotoButton(thisActivity);
                            openPublish("2");
                            break;
                        case DynamicPublishDialog.DYNAMIC_PUBLISH_ALBUM:
                            ReportShareEventUtils.reportClickDynamicReleaseAlbumButton(thisActivity);
                            openPublish("1");
                            break;
                        case DynamicPublishDialog.DYNAMIC_PUBLISH_READING:
                            ReportShareEventUtils.reportClickDynamicReleaseReadAloudButton(thisActivity);
                            openPublish("3");
                            break;
                        case DynamicPublishDialog.DYNAMIC_PUBLISH_PARTY:
                            // Opens the post screen with false and dismisses the dialog. This
                            // branch uses neither openPublish nor requestJoinedClubs.
                            ReadingPartyAddPostActivity.startActivity(thisActivity, false);
                            if (publishDialog != null) {
                                publishDialog.dismiss();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        publishDialog.showDialog();
    }

    /**
     * The result arrives asynchronously in setJoinClubList through the presenter created in
     * initUI.
     */
    private void requestJoinedClubs() {
        if (joinedPresenter != null) {
            joinedPresenter.requestJoinReadingParty();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void fail() {
    }

    @Override
    public void success() {
    }

    @Override
    public void setJoinClubList(List<QueryminejoinclublistResponse.JoinClubListEntity> list, int source, boolean isHadRestrict) {
        publishDialog.dismiss();
        switch (source) {
            case ReadingPartyJoinedPresenter.TYPE_JOINED:
                QueryminejoinclublistResponse.JoinClubListEntity clubListEntity = list.get(0);
                ReadingPartyAddPostActivity.startActivity(thisActivity, clubListEntity.getClubid(), clubListEntity.getClubName(), clubListEntity.getClubLogo());
                break;
            case ReadingPartyJoinedPresenter.TYPE_NONE:
                PromptCenterDialog dialog = new PromptCenterDialog(thisActivity, "发帖仅限于读书会，您还没有加入任何读书会，请前往读书会创建或加入一个读书会", "", true, "1", true, "前往读书会", "取消", new Complete() {
                    @Override
                    public void confirm() {
                        // Confirming posts a MainEvent that asks the host to switch to the
                        // reading-friend club tab; this fragment does nothing more.
                        EventBus.getDefault().post(new MainEvent(IntentConstant.READ_FRIEND_POSITION, "select_fragment", "value_read_friend_club"));
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
                break;
        }
    }

    private void showPublishPopup() {
        // Each call builds a new popup and replaces the previous reference. The dim background and
        // outside-touch dismissal come from the builder settings.
        publishPopup = EasyPopup.create()
                .setContentView(getActivity(), R.layout.layout_popup_dynamic_publish)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.1f)
                .setFocusAndOutsideEnable(true)
                .apply();
        // Runs after apply() because the rows are looked up inside publishPopup's content.
        bindPopupClicks();
    }

    /**
     * The text row opens the editor and dismisses the popup at once. The other three rows go
     * through openPublish, which dismisses the popup only after the needed permission is granted.
     */
    private void bindPopupClicks() {
        LinearLayout textPublishLayout = (LinearLayout) publishPopup.findViewById(R.id.ll_publish_text);
        LinearLayout albumPublishLayout = (LinearLayout) publishPopup.findViewById(R.id.ll_publish_album);
        LinearLayout cameraPublishLayout = (LinearLayout) publishPopup.findViewById(R.id.ll_publish_camera);
        LinearLayout readingPublishLayout = (LinearLayout) publishPopup.findViewById(R.id.ll_publish_reading);

        textPublishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicPublishActivity.startActivity(getActivity(), "2", SPConfig.getUserInfo(thisActivity, "userid"), "dynamic_from_main", "", "", "", "");
                publishPopup.dismiss();
            }
        });
        albumPublishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPublish("1");
            }
        });
        cameraPublishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPublish("2");
            }
        });
        readingPublishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPublish("3");
            }
        });
    }

    /**
     * Type "3" asks for the microphone and opens voice release with fromType 1. Any other type
     * asks for the camera; "1" opens the editor in album mode, and everything else opens it in
     * camera mode. Nothing happens here unless permission is granted. After launching, both the
     * popup and the dialog are dismissed if they exist.
     */
    private void openPublish(final String type) {
        if (type.equals("3")) {
            PermissionHelper.requestMicrophone(new PermissionHelper.OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    UMEventUtils.readingFriendLaunchSearchReadingFriend();
                    Intent intent = new Intent(getContext(), VoiceReleaseActivity.class);
                    intent.putExtra("fromType", 1);
                    startActivity(intent);
                    if (publishPopup != null) {
                        publishPopup.dismiss();
                    }
                    if (publishDialog != null) {
                        publishDialog.dismiss();
                    }
                }
            });
        } else {
            PermissionHelper.requestCamera(new PermissionHelper.OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    if (type.equals("1")) {
                        // The two booleans are swapped between album ("1": false, true) and camera
                        // (true, false). The other arguments match the plain text launch.
                        DynamicPublishActivity.startActivity(getActivity(), "2", SPConfig.getUserInfo(thisActivity, "userid"), false, true, "dynamic_from_main", "", "", "");
                    } else {
                        DynamicPublishActivity.startActivity(getActivity(), "2", SPConfig.getUserInfo(thisActivity, "userid"), true, false, "dynamic_from_main", "", "", "");
                    }
                    if (publishPopup != null) {
                        publishPopup.dismiss();
                    }
                    if (publishDialog != null) {
                        publishDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUI; after this, no EventBus events reach the
        // fragment.
        EventBus.getDefault().unregister(this);
    }

}
