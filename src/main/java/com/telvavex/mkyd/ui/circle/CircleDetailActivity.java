/*
 * Runs a reading club's screen. It loads the club's details by id, then builds a three-page pager
 * (chat wall, dynamic feed, book list) under one shared chat input bar, with a grid of plugin
 * shortcuts above the bar and floating red-packet and unread-message bars. Club state is held in
 * clubInfo, which stays null until queryclubdetails succeeds; most click handlers and event
 * subscribers check it first, and initTabs, the plugin list and the newbie guide run only after it
 * is set. The input panel calls back through the ChatViews overrides, and these pass text, voice,
 * images and custom messages to the chat fragment. EventBus subscribers keep clubInfo, the plugin
 * grid, the emoji pages and the red-packet button in step with other screens, so registering in
 * initUI must stay paired with unregistering in onDestroy.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.dravitro.baselibrary.adapter.BaseMagicIndicatorFragmentAdapter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.MyGridLayoutManager;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.ChallengeFinishEvent;
import com.dravitro.baselibrary.event.circle.NewFreshPocketEvent;
import com.dravitro.baselibrary.fileupload.PictureFavoritesContract;
import com.dravitro.baselibrary.fileupload.PictureFavoritesPresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.roomdatabase.entity.Favorites;
import com.dravitro.baselibrary.style.Theme;
import com.dravitro.baselibrary.util.AndroidBug5497Workaround;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.report.ActivitySubStringHelper;
import com.dravitro.baselibrary.widget.BaseNavigatorAdapter;
import com.dravitro.baselibrary.widget.NoScrollViewPager;
import com.dravitro.baselibrary.widget.RoundBackgroundColorSpan;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.popup.TriangleDrawable;
import com.dravitro.baselibrary.widget.popup.lib.EasyPopup;
import com.dravitro.imsdk.adapter.CircleInputAboveAdapter;
import com.dravitro.imsdk.adapter.ClubNewerTextAdapter;
import com.dravitro.imsdk.adapter.EmotionBottomAdapter;
import com.dravitro.imsdk.adapter.MyBookAdapter;
import com.dravitro.imsdk.adapter.MyReadAdapter;
import com.dravitro.imsdk.ait.AitManager;
import com.dravitro.imsdk.emoji.CustomEmojiFragment;
import com.dravitro.imsdk.emoji.EmojiFragment;
import com.dravitro.imsdk.emoji.adapter.EmojiFragmentPageAdapter;
import com.dravitro.imsdk.even.EmotionModifyEvent;
import com.dravitro.imsdk.even.LingQuhongbaoEvent;
import com.dravitro.imsdk.even.PocketExclusiveEvent;
import com.dravitro.imsdk.model.Click;
import com.dravitro.imsdk.model.CustomBookInfo;
import com.dravitro.imsdk.model.CustomEmojiClickClubEvent;
import com.dravitro.imsdk.model.CustomMessage;
import com.dravitro.imsdk.model.EmojiClickClubEvent;
import com.dravitro.imsdk.model.Message;
import com.dravitro.imsdk.model.RecommnendUserInfo;
import com.dravitro.imsdk.model.VoiceMessage;
import com.dravitro.imsdk.pocket.persent.PockPresent;
import com.dravitro.imsdk.pocket.view.PockView;
import com.dravitro.imsdk.ui.ChatInput;
import com.dravitro.imsdk.ui.VoiceSendingView;
import com.dravitro.imsdk.util.MediaUtil;
import com.dravitro.imsdk.util.RecorderUtil;
import com.dravitro.imsdk.view.ChatViews;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.application.BaseApplication;
import com.telvavex.mkyd.event.FreshEvent;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.telvavex.mkyd.event.circle.ChallengeAitEvent;
import com.telvavex.mkyd.event.circle.HandOverEvent;
import com.telvavex.mkyd.event.circle.PlugManageEvent;
import com.telvavex.mkyd.event.circle.QuerybbrecommendEventbus;
import com.telvavex.mkyd.ui.circle.fragment.CircleDynamicFragment;
import com.telvavex.mkyd.ui.circle.fragment.CorcleChatFragment;
import com.telvavex.mkyd.ui.circle.fragment.ReadTogetherFragment;
import com.telvavex.mkyd.ui.circle.module.PlugGuideBeam;
import com.telvavex.mkyd.ui.circle.view.PlugGuideView;
import com.telvavex.mkyd.ui.read.activity.DeskMateInviteActivity;
import com.telvavex.mkyd.ui.read.activity.DeskMateSearchActivity;
import com.telvavex.mkyd.ui.readingparty.activity.EditBookStoreActivity;
import com.telvavex.mkyd.util.KeyBoardUtil;
import com.telvavex.mkyd.util.ScreenUtil;
import com.telvavex.mkyd.util.ToastUtil;
import com.telvavex.mkyd.widget.CustomToast;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.geometerplus.android.fanleui.even.NotifyDeskEven;
import org.geometerplus.android.fanleui.utils.DialogCommonCallBack;
import org.geometerplus.android.fanleui.utils.DialogCommonUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.JoinClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QuerybbrecommendlistResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeStatusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankHelpResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.PlugListEntry;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryClubPlugListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.im.CustomRedPacketsInfo;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReadingTogetherResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 圈子详情
 */
@Route(path = "/app/activity/CircleDetail")
public class CircleDetailActivity extends BaseActivity implements View.OnTouchListener, PictureFavoritesContract.View<Favorites>, KeyboardUtils.OnSoftInputChangedListener,
 PockView, ChatInput.EmojiPanelShowListener, ChatInput.MorePanelShowListener, ChatViews, PlugGuideView {

    /**
     * Ids that the toggle entry at grid index 4 takes: "11000" while the grid shows one row and a
     * tap expands it, "12000" while it shows two rows and a tap collapses it.
     */
    private static final String PLUG_ID_EXPAND = "11000";
    private static final String PLUG_ID_COLLAPSE = "12000";

    /**
     * Shared input bar. Its callbacks arrive in the ChatViews overrides below, and most of what it
     * produces is sent through chatFragment.
     */
    @BindView(R.id.input_panel)
    ChatInput inputPanel;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.rlVip)
    RelativeLayout rlVip;
    @BindView(R.id.tablayout)
    MagicIndicator mTab;
    @BindView(R.id.tvTitle)
    TextView titleView;
    @BindView(R.id.tvAnnounce)
    TextView tvAnnounce;
    @BindView(R.id.ivMessageRedPoint)
    ImageView ivMessageRedPoint;
    @BindView(R.id.rvMessage)
    RelativeLayout rvMessage;
    @BindView(R.id.rvShopMall)
    RelativeLayout rvShopMall;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.llRight)
    LinearLayout llRight;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.imgMessage)
    ImageView imgMessage;
    /**
     * Overlay shown while a voice clip records. startSendVoice shows it; cancelVoice and
     * endSendVoice release, clear and hide it.
     */
    @BindView(R.id.voice_sending)
    VoiceSendingView voiceSendingView;

    /**
     * Floating red-packet button. Its image switches between the new-user and one-on-one artwork,
     * and hasNewBag records whether it should come back after the soft keyboard closes.
     */
    @BindView(R.id.ivNewBag)
    ImageView ivNewBag;
    /**
     * Five-column plugin grid above the input bar. Scrolling is turned off, so layout-param height
     * alone decides whether one row or two rows are visible.
     */
    @BindView(R.id.rvInputAbove)
    RecyclerView rvInputAbove;
    /**
     * Jump-to-mention bar. It is visible only on the chat page and only while chatFragment reports
     * a mention the user can scroll down to.
     */
    @BindView(R.id.llMessageAit)
    LinearLayout llMessageAit;
    @BindView(R.id.tvMessageAit)
    TextView tvMessageAit;
    @BindView(R.id.tvMessageNum)
    TextView tvMessageNum;
    /**
     * Unread-count bar. A tap scrolls chat to the bottom, hides the bar and clears tvMessageNum,
     * and page changes use that empty text to keep it hidden.
     */
    @BindView(R.id.llMessageNumDown)
    LinearLayout llMessageNumDown;

    /**
     * Tracks @-mentions in the input text. It is created in initInputPanel before the detail
     * request starts, because handleClubDetailSuccess calls setPostType on it.
     */
    private AitManager aitManager;

    private CircleInputAboveAdapter inputAboveAdapter;
    private EmojiFragmentPageAdapter emojiPageAdapter;
    private EmotionBottomAdapter emotionBottomAdapter;
    /**
     * True while the input's extra-actions panel is open. While set, closing the keyboard does not
     * bring the plugin grid back.
     */
    private boolean morePanelShow;
    private PictureFavoritesPresenter favoritesPresenter;

    private MyReadAdapter readAdapter;
    private MyBookAdapter bookAdapter;

    private EasyPopup newerPopup;

    /**
     * Whether the server reports the new-user red packet as unclaimed. NewFreshPocketEvent reads
     * it to show the bag again.
     */
    private boolean hasNewRedPot;
    /**
     * Parsed from the recommend response's date JSON, with nickname, avatar and identify flag
     * copied from the same map. It is claimed only when no one-on-one packet is waiting.
     */
    private CustomRedPacketsInfo newUserRedPacket;
    /**
     * One-on-one packets for the current user in arrival order. The bag button opens index 0, and
     * LingQuhongbaoEvent removes by position.
     */
    private List<CustomRedPacketsInfo> oneOnOneRedPackets = new ArrayList<>();
    /**
     * Whether the bag button should be visible when the keyboard is hidden. Every place that shows
     * or hides ivNewBag for red-packet reasons updates it too.
     */
    private boolean hasNewBag;
    private PockPresent pockPresent;

    /**
     * Starting page index read from the intent. One-on-one packets are shown only while it is 0.
     */
    public int selectorTabPosition;
    private int unReadNum;
    /**
     * The caller's list type. Together with clickPosition it is echoed in ReadingPartyEvent posts
     * so the caller can update or remove its row for this club.
     */
    private String type;
    public int clickPosition;
    private String clubId;
    /**
     * Null until the detail request succeeds. Event handlers change its fields in place, so later
     * navigation reads the latest name, role and join state.
     */
    private ReadingPartyDetailResponse.ClubInfoEntity clubInfo;
    private CorcleChatFragment chatFragment;
    private CircleDynamicFragment dynamicFragment;
    private BaseMagicIndicatorFragmentAdapter fragmentAdapter;
    private MyGridLayoutManager gridLayoutManager;
    private ReadTogetherFragment readTogetherFragment;
    private RecorderUtil recorderUtil = new RecorderUtil();
    /**
     * Set after reportshelvestime runs from this screen. Typing, sharing, sign-in and
     * setReportBookShelve all check or set it, so the shown callers report once per activity
     * instance.
     */
    private boolean isBookShelveReported;
    private boolean isCreate;
    /**
     * Ensures the emoji-sync toast from emojiPanelShow appears once. After that,
     * onSyncFavoritesComplete shows the toast directly.
     */
    private boolean emojiSyncToastShown;
    /**
     * Set by onSyncFavoritesComplete. emojiPanelShow waits for it before scheduling its toast.
     */
    private boolean favoritesSynced;

    private CommonNavigator navigator;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_detail;
    }

    /**
     * Reads the launch extras, builds the input bar and plugin grid, then requests the club
     * detail. initInputPanel and initInputAbove must run before loadClubDetail, because the
     * success and plugin callbacks use aitManager and inputAboveAdapter. The pager, title and tabs
     * are filled later, when the response arrives.
     */
    @Override
    protected void initUI(Bundle bundle) {
        // Registers before any request starts, so events posted while the detail loads still reach
        // this activity.
        EventBus.getDefault().register(this);
        clubId = getIntent().getStringExtra("clubId");
        clickPosition = getIntent().getIntExtra("position", 0);
        type = getIntent().getStringExtra("type");
        selectorTabPosition = getIntent().getIntExtra("selectorTabPosition", 0);
        unReadNum = getIntent().getIntExtra("unReadNum", 0);
        isCreate = getIntent().getBooleanExtra("isCreate", false);
        pockPresent = new PockPresent(thisActivity, this);
        // Top bar height is 44dp plus the status bar. For example, at density 3 with a 72px status
        // bar the bar is 132 + 72 = 204 px tall.
        int statuBarHeight = SizeUtils.dp2px(44) + getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statuBarHeight);
        rl_top.setLayoutParams(layoutParams);
        initInputPanel();
        initInputAbove();
        // Touches on the root collapse an expanded plugin grid; see onTouch.
        rl_root.setOnTouchListener(this);
        loadClubDetail();

        // Resizes the content view when the soft keyboard opens. The keyboard listener below then
        // hides or restores the plugin grid and the red-packet button.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        KeyboardUtils.registerSoftInputChangedListener(thisActivity, this);
    }

    /**
     * Returning null means the activity has no MVP presenter. Network calls go straight through
     * ApiUtils, and red-packet calls go through pockPresent.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Builds the three pages from clubInfo, so it must run only after clubInfo is set. Fragment
     * order and title order must match: chat at 0, dynamic at 1, book list at 2. The page-selected
     * logic, updateBookTab and setTabBookNum all use these fixed indices.
     */
    private void initTabs() {
        boolean isMaster = false;
        // Post types "1" and "2" get manager rights here and in the title width, the message
        // button and the input manager flag. Members joined on this screen get "20".
        if (clubInfo.postType.equals("1") || clubInfo.postType.equals("2")) {
            isMaster = true;
        }
        chatFragment = CorcleChatFragment.newInstance(clubInfo, clubInfo.isJoin, clickPosition, type, unReadNum);
        readTogetherFragment = ReadTogetherFragment.newInstance(clubInfo.clubid, clubInfo.isJoin, clickPosition, type, clubInfo.imgs);
        // The final -1 is passed through unchanged to the dynamic fragment.
        dynamicFragment = CircleDynamicFragment.newInstance(clubInfo.clubid, clubInfo.clubLogo, clubInfo.clubName, clubInfo.isJoin, isMaster, clubInfo.showClubDynamic, clubInfo.showClubRecDynamic, -1);
        fragmentAdapter = new BaseMagicIndicatorFragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.getFragmentList().add(chatFragment);
        fragmentAdapter.getFragmentList().add(dynamicFragment);
        fragmentAdapter.getFragmentList().add(readTogetherFragment);
        fragmentAdapter.getTitleList().add(0, "BB墙");
        fragmentAdapter.getTitleList().add(1, "有料");
        fragmentAdapter.getTitleList().add(2, "书单");
        viewpager.setAdapter(fragmentAdapter);
        // Jumps to the starting page without animation. The navigator is bound afterwards, so
        // onPageSelected is called on it by hand below to highlight the same title.
        viewpager.setCurrentItem(selectorTabPosition, false);
        BaseNavigatorAdapter baseNavigatorAdapter = new BaseNavigatorAdapter(fragmentAdapter.getTitleList(), new BaseNavigatorAdapter.IndicatorTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                viewpager.setCurrentItem(position);
            }
        }).setTextSize(24, 17);
        // Passes a badge list holding index 1, the dynamic page, when the club reports new dynamic
        // posts.
        if (clubInfo.newClubDynamicNum > 0) {
            ArrayList<Integer> badgeList = new ArrayList<>();
            badgeList.add(1);
            baseNavigatorAdapter.setBadgesList(badgeList);
        }
        navigator = new CommonNavigator(thisActivity);
        navigator.setAdapter(baseNavigatorAdapter);
        mTab.setNavigator(navigator);
        navigator.onPageSelected(selectorTabPosition);
        // Page-change handling runs on every switch. It closes any open input mode, shows the
        // one-time announcement on page 0, shows the chat-only bars only on page 0, and reports
        // the new page.
        ViewPagerHelper.bindWithListener(mTab, viewpager, new ViewPagerHelper.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setInputPanelMode(ChatInput.InputMode.NONE);
                showAnnouncement(position);
                ll_layout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                // The unread-count bar comes back only if a count is still set; tapping the bar
                // clears the text, and that keeps it hidden on later switches.
                if (tvMessageNum != null && !TextUtil.isEmpty(tvMessageNum.getText())) {
                    llMessageNumDown.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                } else {
                    llMessageNumDown.setVisibility(View.GONE);
                }
                // The mention bar comes back only while the chat fragment still has a mention to
                // scroll to.
                if (llMessageAit != null && chatFragment != null && chatFragment.aitDownEnable()) {
                    llMessageAit.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                } else {
                    llMessageAit.setVisibility(View.GONE);
                }
                if (position == 2) {
                    if (clubInfo != null) {
                        ReportShareEventUtils.reportFindPageEnterBookClubReadTogether(thisActivity, clubInfo.clubid);
                    }
                    // Passes the current join flag each time the page opens, because joining or
                    // leaving can change clubInfo.isJoin after the fragment was created.
                    if (readTogetherFragment != null) {
                        readTogetherFragment.setJoin(clubInfo.isJoin);
                    }

                } else if (position == 0) {
                    if (chatFragment != null) {
                        showNewbieGuide();
                        // Passes the club's welcome audio only if the chat fragment has not set
                        // itself up yet. Once it is set up, welcome_msg events update it with the
                        // refresh flag set to true.
                        if (!chatFragment.isInit()) {
                            chatFragment.setAudioInfo(false, clubInfo.radioLen, clubInfo.radioTitle, clubInfo.radioUrl);
                        }
                    }
                }
                // The report uses the selected fragment's class simple name, so renaming a
                // fragment class changes the reported page name.
                List<String> reportList = ActivitySubStringHelper.reportFragmentName("CircleDetail", ActivitySubStringHelper.subFragmentName(fragmentAdapter.getFragmentList().get(position).getClass().getSimpleName()));
                ReportShareEventUtils.reportViewStack(CircleDetailActivity.this, reportList);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Sets visibility for the starting page, because the page listener fires only on later
        // switches.
        ll_layout.setVisibility(selectorTabPosition == 0 ? View.VISIBLE : View.GONE);
        rvInputAbove.setVisibility(selectorTabPosition == 0 ? View.VISIBLE : View.GONE);
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild the chat or
        // lose its state.
        viewpager.setOffscreenPageLimit(3);
        checkBookListGuide();
        // Runs after the visibility settings above, because the guide checks that ll_layout and
        // the plugin grid are visible.
        showNewbieGuide();
    }

    /**
     * Runs once per install. The first time it sees the stored flag unset, it writes true and puts
     * the "new" badge on the book-list title.
     */
    private void checkBookListGuide() {
        // 首次进入时书单标签显示new标记
        if (SPUtils.getInstance(thisActivity).getBoolean(AppConstants.IS_FIRST_SHOW_BOOKLIST_GUIDE,
                false) == false) {
            SPUtils.getInstance(thisActivity).putBoolean(AppConstants.IS_FIRST_SHOW_BOOKLIST_GUIDE,
                    true);
            updateBookTab(false);
        }
    }

    /**
     * Rewrites the book-list title (pager index 2). true restores plain text; false draws a
     * rounded badge around "new". It does nothing until the navigator exists.
     */
    private void updateBookTab(boolean haveBook) {
        if (haveBook) {
            // 把new去掉
            if (navigator != null && navigator.getPagerTitleView(2) != null) {
                TextView titleTextview = (TextView)((BadgePagerTitleView)navigator.getPagerTitleView(2)).getInnerPagerTitleView();
                titleTextview.setText("书单");
            }

        } else {
            // The span runs from index 2 to 9 of the 9-character string, so it covers the two
            // padding spaces on each side plus "new". The padding gives the rounded background
            // room around the word.
            SpannableString string = new SpannableString("书单  new  ");
            string.setSpan(new RoundBackgroundColorSpan(DensityUtil.dp2px(10), DensityUtil.dp2px(5),
                    DensityUtil.dp2px(8), Color.WHITE, ContextCompat.getColor(thisActivity, R.color.color_main_tone)), 2, "书单  new  ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 在new显示的时候，单纯指定tab显示
            if (navigator != null && navigator.getPagerTitleView(2) != null) {
                TextView titleTextview = (TextView)((BadgePagerTitleView)navigator.getPagerTitleView(2)).getInnerPagerTitleView();
                titleTextview.setText(string);
            }
        }
    }

    /**
     * Shows the count in a smaller grey suffix. A count of 0 or less leaves the current title
     * (plain or "new") unchanged.
     */
    public void setTabBookNum(int num) {
        if (num > 0) {
            // For example, 12 gives "书单(12)", 6 characters long, and both spans then cover indices
            // 2 to 6, which is "(12)". AbsoluteSizeSpan with dip=true makes it 14dp.
            String title = String.format("书单(%s)",  num);
            SpannableString string = new SpannableString(title);
            string.setSpan(new AbsoluteSizeSpan(14, true), 2, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text2)), 2, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (navigator != null && navigator.getPagerTitleView(2) != null) {
                TextView titleTextview = (TextView)((BadgePagerTitleView)navigator.getPagerTitleView(2)).getInnerPagerTitleView();
                titleTextview.setText(string);
            }
        }
    }

    /**
     * Requests the club by clubId. On success it fills clubInfo and builds the UI around it. On
     * failure it shows an error and closes the screen, except when decoding the message throws.
     */
    private void loadClubDetail() {
        ApiUtils.queryclubdetails(thisActivity, clubId, new DefaultObserver(thisActivity) {
            @Override
            public void onFail(BaseResponse response) {
               handleClubDetailFail((ReadingPartyDetailResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
              handleClubDetailSuccess((ReadingPartyDetailResponse) response);
            }

          // Runs only when the response carries clubInfo. Otherwise the screen stays with empty
          // tabs and title.
          public void handleClubDetailSuccess(ReadingPartyDetailResponse response) {
            if (response.clubInfo != null) {
              clubInfo = response.clubInfo;
              // Sets the manager flag, join state and mention role before initTabs, so the input
              // bar is ready for the first page that is shown.
              inputPanel.setManager(clubInfo.postType.equals("1") || clubInfo.postType.equals("2"));
              inputPanel.setIsjoinClub(clubInfo.isJoin);
              aitManager.setPostType(clubInfo.postType);
              initTabs();
              //禁言
              setForBidType(clubInfo.isForbidMsg);

              // Leaves less title width for managers, whose header also shows the message-confirm
              // button. For example, on a 1080px screen at density 3, managers get 1080 − 630 =
              // 450 px and others get 1080 − 495 = 585 px.
              int width = 0;
              if (clubInfo.postType.equals("1") || clubInfo.postType.equals("2")) {
                width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(210);
              } else {
                width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(165);
              }
              titleView.setMaxWidth(width);
              titleView.setText(clubInfo.clubName);
              rvMessage.setVisibility(clubInfo.postType.equals("1") || clubInfo.postType.equals("2") ? View.VISIBLE : View.GONE);
              // INVISIBLE rather than GONE keeps the VIP slot's space, so the header layout does
              // not shift between VIP and non-VIP clubs.
              rlVip.setVisibility("2".equals(clubInfo.vipFlag) ? View.VISIBLE : View.INVISIBLE);
              ivMessageRedPoint.setVisibility(clubInfo.unIMMsgNum > 0 ? View.VISIBLE : View.GONE);
              llRight.setVisibility(View.VISIBLE);
              tvAnnounce.setVisibility(View.VISIBLE);

              //一对一私聊入口
              String userId = getIntent().getStringExtra("userid");
              String name = getIntent().getStringExtra("nickName");
              String content = getIntent().getStringExtra("content");
              // A visitor who has not joined gets the join dialog instead of the mention prefill
              // and the sign-in jump.
              if (clubInfo.isJoin == false) {
                showJoinRequiredDialog();
              } else {
                if (!TextUtil.isEmpty(userId) && !TextUtil.isEmpty(name)) {
                  //聚焦到ChatInput
                  headerImageLongClick(name, userId, null);
                  inputPanel.appendEmoji(content);
                  inputPanel.showKeyBoard();

                }
                // Opens the sign-in screen straight away when the launcher asked for it.
                boolean isShowAction = getIntent().getBooleanExtra("isShowAction", false);
                if (isShowAction) {
                  //打开签到页面
                  ARouter.getInstance().build("/app/activity/clubSignIn")
                      .withString("clubId", clubInfo.clubid)
                      .withString("posttype", clubInfo.postType)
                      .withString("fromType", "club")
                      .navigation();
                }
              }
              // Loads the plugin grid only after clubInfo exists, because the grid's click handler
              // ignores taps while clubInfo is null.
              loadPlugList();
              // Shows the announcement if the screen opened on page 0; showAnnouncement ignores
              // other pages.
              showAnnouncement(selectorTabPosition);
            }
          }

          // A null response closes the screen at once. Codes 204 and 221 show the server's
          // URL-encoded message and close once the dialog is confirmed or cancelled. Any other
          // code uses the observer's default failure handling and then closes.
          public void handleClubDetailFail(ReadingPartyDetailResponse response) {
            if (response == null) {
              finish();
            } else {
              if (response.getCode() == 204 || response.getCode() == 221) {
                try {
                  // UTF-8 is required on every Java platform, so the catch below does not run in
                  // practice. If it did, the screen would stay open with no dialog.
                  String str = URLDecoder.decode(response.getErrorMsg(), "UTF-8");
                  new PromptCenterDialog(thisActivity, str, "",
                      true, "1", false,
                      "确认", new Complete() {
                    @Override
                    public void confirm() {
                      // Both buttons post the same removal event for the caller's row before
                      // closing, so the list that opened this screen drops the club.
                      EventBus.getDefault().post(new ReadingPartyEvent(type,
                          "remove_reading_club", clickPosition, false));
                      finish();
                    }

                    @Override
                    public void cancel() {
                      EventBus.getDefault().post(new ReadingPartyEvent(type,
                          "remove_reading_club", clickPosition, false));
                      finish();
                    }
                  }).show();
                } catch (UnsupportedEncodingException e) {
                  e.printStackTrace();
                }
              } else {
                super.onFail(response);
                finish();
              }
            }
          }
        });
    }

    /**
     * Opens the announcement dialog once, and only on page 0. Clearing clubAnnounc afterwards
     * stops later switches back to page 0 from showing it again. clubInfo must already be loaded.
     */
    private void showAnnouncement(int position) {
        if (!TextUtil.isEmpty(clubInfo.clubAnnounc) && position == 0) {
            new DialogCommonUtils.Builder(thisActivity)
                    .setWidth(10)
                    .setContent(clubInfo.clubAnnounc)
                    .createAnnounceDialog();
            clubInfo.clubAnnounc = "";
        }
    }

    /**
     * Always records the mute state in clubInfo, but passes it to the input bar only for post type
     * "20". Managers ("1", "2") and non-members ("") keep their input unchanged.
     */
    public void setForBidType(String type) {
        clubInfo.isForbidMsg = type;
        if (clubInfo.postType.equals("20")) {
            inputPanel.setForBiden(type);
        }
    }

    public void setVerifyType(String type) {
        clubInfo.verify = type;
    }

    public void showMessagePoint() {
        ivMessageRedPoint.setVisibility(View.VISIBLE);
    }

    /**
     * Header buttons. Each one does nothing until clubInfo loads, and the shop and announcement
     * buttons first require membership.
     */
    @OnClick({R.id.rl_back, R.id.rvShopMall, R.id.rvMessage, R.id.rvSetting, R.id.tvAnnounce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.rvShopMall:
                if (clubInfo != null) {
                    if (clubInfo.isJoin == false) {
                        showJoinRequiredDialog();
                    } else {
                        ARouter.getInstance()
                                .build("/app/activity/beansShop")
                                .withString("clubId", clubInfo.clubid)
                                .navigation();
                    }
                }
                break;
            case R.id.rvMessage://消息确认
                if (clubInfo != null) {
                    ARouter.getInstance().build("/app/activity/confirmMessage")
                            .withString("clubId", clubInfo.clubid)
                            .navigation();
                    // Hides the red point as the confirm screen opens. showMessagePoint can show
                    // it again later.
                    ivMessageRedPoint.setVisibility(View.GONE);
                }
                break;
            case R.id.rvSetting://进入设置
                if (clubInfo != null) {
                    ARouter.getInstance()
                            .build("/app/activity/CircleSetting")
                            .withParcelable("data", clubInfo)
                            .withString("type", type)
                            .withInt("position", clickPosition)
                            .withBoolean("isPresident", "1".equals(clubInfo.postType))
                            .navigation();
                }
                break;
            case R.id.tvAnnounce:
                if (clubInfo != null) {
                    if (clubInfo.isJoin == false) {
                        showJoinRequiredDialog();
                    } else {
                        ARouter.getInstance()
                                .build("/app/activity/clubAnnounce")
                                .withString("posttype", clubInfo.postType)
                                .withString("clubId", clubInfo.clubid)
                                .navigation();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Buttons that float over the chat page: the red-packet bag, the jump-to-mention bar and the
     * unread-count bar.
     */
    @OnClick({R.id.ivNewBag, R.id.llMessageAit, R.id.llMessageNumDown})
    public void onBottomViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivNewBag://看红包操作
                if (clubInfo != null) {
                    if (clubInfo.isJoin == false) {
                        showJoinRequiredDialog();
                    } else if (oneOnOneRedPackets.size() > 0) {
                        pockPresent.queryhongbaodetail(clubId, oneOnOneRedPackets.get(0), 0);
                    } else if (Utils.validateUserPermission(thisActivity) && newUserRedPacket != null) {
                        pockPresent.getNewsPocket(clubId, newUserRedPacket);
                    }
                }
                break;
            case R.id.llMessageNumDown://消息数向下的布局
                if (chatFragment != null) {
                    chatFragment.scrollToBottom(false, true);
                    llMessageNumDown.setVisibility(View.GONE);
                    tvMessageNum.setText("");
                }

                break;
            case R.id.llMessageAit://@消息向下的布局
                if (chatFragment != null) {
                    chatFragment.scrollToAitMessage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles links tapped in chat. Type "1" opens the dynamic screen, "2" the activity center,
     * and "3" a generic link whose url field holds JSON for a GetUiBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(Click click) {
        if(clubInfo != null){
            if ("1".equals(click.getType())) {
                ClubDynamicActivity.startActivity(thisActivity, clubInfo.clubid, clubInfo.clubName, clubInfo.clubLogo, clubInfo.isJoin, clickPosition, type);
            } else if ("2".equals(click.getType())) {
                if(clubInfo != null) {
                    ARouter.getInstance().build("/app/activity/clubActiveCenter").withString("clubId", clubInfo.clubid).navigation();
                }
            } else if ("3".equals(click.getType())) {//普通链接
                ReportShareEventUtils.reportBBChatContentClick(thisActivity, clubId, "13");
                String url = click.getUrl();
                // The link JSON is parsed here and stamped with this club's id before dispatch, so
                // the target screen knows which club the tap came from.
                GetUiBean getUiBean = new Gson().fromJson(url, GetUiBean.class);
                getUiBean.setClubid(clubId);
                IntentUtil.dispatchGTIntent(thisActivity, getUiBean);
            }
        }
    }


    /**
     * Applies club changes made on other screens to clubInfo and the input bar. Events for other
     * clubs are filtered by id only for edit and join/exit. The push and mute settings carry their
     * new value in the event's club-id field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ReadingPartyEvent event) {
        // Before clubInfo loads, only the dissolve message continues. Every other branch reads
        // clubInfo.
        if (clubInfo == null && !"dissolveclub_success".endsWith(event.getMsg())) {
            return;
        }
        // Copies only the non-empty edited fields, but tags and images are always replaced, so an
        // edit event with no images clears them.
        if ("edit_club_success".equals(event.getMsg()) && event.getClubId().equals(clubInfo.clubid)) {
            String clubName = event.getClubName();
            String url = event.getClubLogo();
            //更新书会信息和标题
            if (!TextUtils.isEmpty(event.getClubTypeId())) {
                clubInfo.clubtypeid = event.getClubTypeId();
            }
            if (!TextUtils.isEmpty(event.getClubTypeName()))
                clubInfo.clubTypeName = event.getClubTypeName();
            if (!TextUtils.isEmpty(clubName))
                clubInfo.clubName = clubName;
            if (!TextUtils.isEmpty(url))
                clubInfo.clubLogo = url;
            if (!TextUtils.isEmpty(event.getClubDesc()))
                clubInfo.clubDesc = event.getClubDesc();
            clubInfo.tags = event.getTags();
            titleView.setText(clubName);
            clubInfo.imgs = event.getImgs();
        } else if ("push_set".equals(event.getMsg())) {
            clubInfo.isPush = event.getClubId();
        } else if ("forbid_msg".equals(event.getMsg())) {
            clubInfo.isForbidMsg = event.getClubId();
            clubInfo.verify = event.getVerify();
        } else if ("welcome_msg".equals(event.getMsg())) {
            clubInfo.radioTitle = event.getRadioTitle();
            clubInfo.radioLen = event.getRadioLen();
            clubInfo.radioUrl = event.getRadioUrl();
            // Pushes the new welcome audio into chat only if the chat fragment is already set up.
            // Otherwise the page-selected handler passes clubInfo's new values when chat is first
            // shown.
            if (chatFragment != null && chatFragment.isInit()) {
                chatFragment.setAudioInfo(true, event.getRadioLen(), event.getRadioTitle(), event.getRadioUrl());
            }
        } else if ("join_or_exit_success".equals(event.getMsg()) && event.getClubId().equals(clubInfo.clubid)) {
            // Joining makes the user a plain member ("20") with no manager rights. setForBidType
            // then applies the stored mute state, which now reaches the input bar because the post
            // type is "20". The task guide is offered last.
            if (event.isJoin()) {
                clubInfo.isJoin = true;
                clubInfo.postType = "20";
                inputPanel.setManager(false);
                inputPanel.setIsjoinClub(true);
                setForBidType(clubInfo.isForbidMsg);
                showNewbieGuide();
            } else {
                // Leaving clears the post type. setForBidType therefore records "1" in clubInfo
                // without calling the input bar.
                clubInfo.isJoin = false;
                clubInfo.postType = "";
                inputPanel.setIsjoinClub(false);
                setForBidType("1");
            }
        } else if ("dissolveclub_success".endsWith(event.getMsg())) {
            finish();
        }
    }

    /**
     * "delete" is a reserved token from the emoji grid that means backspace. Any other value is
     * inserted as text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EmojiClickClubEvent event) {
        if ("delete".equals(event.getEmoji())) {
            inputPanel.keyDeleteEvent();
        } else
            inputPanel.appendEmoji(event.getEmoji());
    }

    /**
     * Skipped while this activity is stopped. The event goes to every registered subscriber, so
     * this keeps a screen in the background from sending the same sticker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CustomEmojiClickClubEvent event) {
        String json = event.getMessageJson();
        if(json != null && chatFragment != null && !activityStopped) {
            CustomMessage customMessage = new CustomMessage(json, CustomMessage.Type.CUSTOMEMOTICON);
            chatFragment.sendMessage(customMessage.getMessage(), "10");
        }
    }

    /**
     * Clears the exit flag, updates the phone-binding state (it may have changed on another
     * screen), reloads plugins if a PlugManageEvent arrived in the meantime, and offers the guide
     * again.
     */
    @Override
    protected void onResume() {
        ReportShareEventUtils.setViewStackExit0("c_", clubId);
        super.onResume();
        activityStopped = false;
        if (inputPanel != null) {
            inputPanel.setBindPhone(Utils.validateBindPhone(this));
        }
        if (needRefreshPlugins) {
            loadPlugList();
        }
        showNewbieGuide();
    }

    /**
     * Set by PlugManageEvent and cleared when a plugin list arrives, so the grid reloads once on
     * the next resume.
     */
    private boolean needRefreshPlugins;
    /**
     * Lottery and challenge entries found in the latest plugin list, with their grid index and
     * name. It is emptied at the start of each reload.
     */
    private List<PlugGuideBeam> plugGuideBeams = new ArrayList<>();

    /**
     * Fetches the club's plugins and rebuilds the grid. A built-in task entry goes first; when
     * there are more than four entries, an expand toggle is inserted at index 4 and the rest wrap
     * into a hidden second row. Dot badges for the ranking, challenge and lottery entries are
     * filled in afterwards by extra requests.
     */
    private void loadPlugList() {
      ApiUtils.queryclubpluglist(thisActivity, clubId, "2",
          new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
              handlePlugList((QueryClubPlugListResponse) response);
            }

            public void handlePlugList(QueryClubPlugListResponse response) {
              // Clears the guide list and the adapter before refilling, so repeated reloads (from
              // resume, pluginChange) do not duplicate entries.
              plugGuideBeams.clear();
              List<PlugListEntry> plugList = response.plugList;
              inputAboveAdapter.getData().clear();
              needRefreshPlugins = false;
              // The task entry is built on the client with id "10009", which the click handler
              // routes to sign-in. Its dot follows the response's showDot flag.
              PlugListEntry plugEntry = new PlugListEntry();
              plugEntry.lockPlugIcon = R.drawable.icon_plugin_task_black;
              plugEntry.plugName = "任务";
              plugEntry.plugid = "10009";
              //判断任务是否显示点
              plugEntry.newDrawsNum = response.showDot ? 1 : 0;
              plugList.add(0, plugEntry);
              if (plugList.size() == 0) {
                rvInputAbove.setVisibility(View.GONE);
              } else {
                int size = plugList.size();
                // Example: the server returns 6 plugins, and with the task entry that is 7. The
                // toggle is inserted at index 4, giving 8 entries: 0–3 on the first row, the
                // toggle at 4, and 5–7 on the hidden row, which addPlugEntries scans.
                if (size > 4) {
                  PlugListEntry addEntry = new PlugListEntry();
                  addEntry.lockPlugIcon = R.drawable.icon_bb_show;
                  addEntry.plugName = "展开";
                  addEntry.plugid = "11000";
                  plugList.add(4, addEntry);
                  // A fresh list starts collapsed, at one row's height. When four or fewer entries
                  // exist, the flag is set to true instead; closeAnimator still does nothing then,
                  // because it needs more than five entries.
                  if (plugExpanded) {
                    rvInputAbove.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.d_100)));
                    plugExpanded = false;
                  }
                  addPlugEntries(plugList);
                } else {
                  if (!plugExpanded) {
                    rvInputAbove.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.d_100)));
                    plugExpanded = true;
                  }
                }
                inputAboveAdapter.addData(plugList);
                // size was counted before the toggle was inserted. So size 5 scans indices 0–4,
                // where 4 is the toggle and matches no id, and anything larger scans only 0–3.
                // addPlugEntries covers index 5 and up.
                int count = size > 5 ? 4 : size;
                for (int i = 0; i < count; i++) {
                  if (plugList.get(i).plugid.contains("10003")) {
                    querySeasonInfo(i);
                  }
                  if (plugList.get(i).plugid.contains("10008")) {
                    plugGuideBeams.add(
                        new PlugGuideBeam(plugList.get(i).plugid, i, plugList.get(i).plugName));
                  }
                  if (plugList.get(i).plugid.contains("10007")) {
                    plugGuideBeams.add(
                        new PlugGuideBeam(plugList.get(i).plugid, i, plugList.get(i).plugName));
                    // The index is captured for the async reply. The entry objects in plugList are
                    // the ones passed to the adapter, so setting newDrawsNum and notifying that
                    // position updates the visible cell.
                    final int finalI = i;
                    ApiUtils.queryChallengeStatus(thisActivity,
                        new DefaultObserver(thisActivity) {
                          @Override
                          public void onSuccess(BaseResponse response) {
                            handleChallengeStatus((ChallengeStatusResponse) response);
                          }

                          public void handleChallengeStatus(ChallengeStatusResponse response) {
                            if (response.needShareFinishTask) {
                              plugList.get(finalI).newDrawsNum = 1;
                              inputAboveAdapter.notifyItemChanged(finalI);
                            }
                          }
                        });
                  }
                }
                // Shows the grid one second after it is filled. runOnUiThread makes the visibility
                // change run on the UI thread whatever looper the Handler was created on.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                        rvInputAbove.setVisibility(View.VISIBLE);
                      }
                    });
                  }
                }, 1000);
              }
            }
          });
    }

    /**
     * Whether the grid is at two-row height. expandPlugs and closeAnimator keep it in step with
     * the toggle entry at index 4, and onTouch reads it to collapse the grid on any root tap.
     */
    private boolean plugExpanded = true;

    /**
     * Scans the hidden second row (index 5 and up). A lottery or challenge dot there is copied
     * onto the toggle at index 4, so the collapsed row still shows that something below is new.
     * Index 4 must already hold the toggle when this runs.
     */
    private void addPlugEntries(List<PlugListEntry> plugList) {
        for (int i = 5; i < plugList.size(); i++) {
            String plugid = plugList.get(i).plugid;
            if (plugid.contains("10008")) {
                if (plugList.get(i).newDrawsNum > 0) {
                    plugList.get(4).newDrawsNum = 1;
                }
                plugGuideBeams.add(new PlugGuideBeam(plugid, i, plugList.get(i).plugName));
            }
            if (plugid.contains("10007")) {
                final int finalI = i;
                ApiUtils.queryChallengeStatus(thisActivity, new DefaultObserver(thisActivity) {
                  @Override
                  public void onSuccess(BaseResponse response) {
                    handleChallengeStatus((ChallengeStatusResponse) response);
                  }

                  public void handleChallengeStatus(ChallengeStatusResponse response) {
                    if (response.needShareFinishTask) {
                      plugList.get(finalI).newDrawsNum = 1;
                      // Lights both the hidden challenge entry and the toggle, and notifies both
                      // positions so both cells redraw.
                      plugList.get(4).newDrawsNum = 1;
                      inputAboveAdapter.notifyItemChanged(4);
                      inputAboveAdapter.notifyItemChanged(finalI);
                    }
                  }
                });
                plugGuideBeams.add(new PlugGuideBeam(plugid, i, plugList.get(i).plugName));
            }
            //显示红点= 有新季度可以领取奖励
            if (plugList.get(i).plugid.contains("10003")) {
                querySeasonInfo(i);
            }
        }
    }

    /**
     * True once a plugin list has filled the adapter. Keyboard and panel changes use it so they do
     * not show an empty grid.
     */
    private boolean hasInputAboveData() {
        return inputAboveAdapter != null && inputAboveAdapter.getData().size() > 0;
    }

    /**
     * Sets up the plugin grid: five columns, so indices 0–4 form the first row and later entries
     * form the second. Scrolling is off, so layout params alone decide how many rows show. Taps
     * are routed by plugin id.
     */
    private void initInputAbove() {
        inputAboveAdapter = new CircleInputAboveAdapter();
        gridLayoutManager = new MyGridLayoutManager(thisActivity, 5);
        rvInputAbove.setLayoutManager(gridLayoutManager);
        rvInputAbove.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Adds a 20dp gap above every cell after the fifth, which separates the second row
                // from the first.
                if (position > 4) {
                    outRect.top = SizeUtils.dp2px(20);
                }
            }
        });
        gridLayoutManager.setScrollEnabled(false);
        inputAboveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All taps are ignored until clubInfo loads, because every branch reads it or
                // needs its role.
                if (clubInfo != null) {
                    PlugListEntry plugListEntry = inputAboveAdapter.getData().get(position);
                    switch (plugListEntry.plugid) {
                        case "10007":
                            if (clubInfo.isJoin == false) {
                                showJoinRequiredDialog();
                            } else {
                                ARouter.getInstance()
                                        .build("/app/activity/ChallengeTab")
                                        .withString("clubId", clubId)
                                        .withString("clubName", clubInfo.clubName)
                                        .navigation();
                                ReportShareEventUtils.reportBBPluginClick(thisActivity, clubId, "8");
                                // Clears the entry's dot when it is opened, then collapses the
                                // grid so the input bar area shrinks back when the user returns.
                                clearNewDrawsDot(position, plugListEntry);
                                closeAnimator();
                            }
                            break;
                        case "10006"://投票
                            ARouter.getInstance()
                                    .build("/app/activity/ClubVoteMain")
                                    .withString("clubId", clubId)
                                    .navigation();
                            ReportShareEventUtils.reportBBPluginClick(thisActivity, clubId, "6");
                            closeAnimator();
                            break;
                        case "12000"://展示更多，收起
                            // plugClickable is cleared while the toggle entry is being rewritten
                            // and set again before expandPlugs or closeAnimator returns.
                            if (plugClickable) {
                                closeAnimator();
                            }
                            break;
                        case "11000":
                            if (plugClickable) {
                                expandPlugs();
                                ReportShareEventUtils.reportBBPluginClick(thisActivity, clubId, "99");
                            }
                            // Clears any dot copied onto the toggle by addPlugEntries or
                            // querySeasonInfo once the hidden row has been revealed.
                            clearNewDrawsDot(position, plugListEntry);
                            break;
                        case "10005":
                            //公告
                            ARouter.getInstance()
                                    .build("/app/activity/clubAnnounce")
                                    .withString("posttype", clubInfo.postType)
                                    .withString("clubId", clubInfo.clubid)
                                    .navigation();
                            ReportShareEventUtils.reportBBPluginClick(thisActivity, clubId, "5");
                            closeAnimator();
                            break;
                        case "10004":
                            //活动入口
                            ARouter.getInstance()
                                    .build("/app/activity/clubActiveCenter")
                                    .withString("clubId", clubInfo.clubid)
                                    .navigation();
                            ReportShareEventUtils.reportBBPluginClick(thisActivity, clubId, "4");
                            closeAnimator();
                            break;
                        case "10003":
                            //排行
                            ARouter.getInstance()
                                    .build("/app/activity/clubRank")
                                    .withString("posttype", clubInfo.postType)
                                    .withString("clubId", clubInfo.clubid)
                                    .withBoolean("isPresident", "1".equals(clubInfo.postType))
                                    .withString("fromType", "club")
                                    .navigation();
                            ReportShareEventUtils.reportBBPluginClick(thisActivity, clubId, "3");
                            clearNewDrawsDot(position, plugListEntry);
                            closeAnimator();
                            break;
                        //抽奖入口
                        case "10008":

                            ARouter.getInstance().build("/app/activity/ClubLotteryMain")
                                    .withString("clubId", clubId)
                                    .withBoolean("isMaster", "1".equals(clubInfo.postType) || "2".equals(clubInfo.postType))
                                    .withBoolean("isJoin", clubInfo.isJoin)
                                    .navigation();
                            ReportShareEventUtils.reportBBPluginClick(thisActivity, clubId, "7");
                            clearNewDrawsDot(position, plugListEntry);
                            closeAnimator();
                            break;
                        case "10002":
                            ClubDynamicActivity.startActivity(thisActivity, clubInfo.clubid, clubInfo.clubName, clubInfo.clubLogo, clubInfo.isJoin, clickPosition, type);
                            ReportShareEventUtils.reportBrowseBookClubYouLiao(thisActivity, clubInfo.clubid);
                            ReportShareEventUtils.reportBBPluginClick(thisActivity, clubId, "2");
                            closeAnimator();
                            break;
                        case "10009":
                            //签到
                            if (clubInfo.isJoin == false) {
                                showJoinRequiredDialog();
                            } else {
                                // Opening sign-in from the grid counts toward the one-time
                                // shelf-time report, like typing or sharing.
                                if (!isReportBookShelve()) {
                                    ReportAddIntegeral.reportshelvestime(thisActivity, clubInfo.clubid, "2");
                                    isBookShelveReported = true;
                                }
                                //打开签到页面
                                ARouter.getInstance().build("/app/activity/clubSignIn")
                                        .withString("clubId", clubInfo.clubid)
                                        .withString("posttype", clubInfo.postType)
                                        .withString("fromType", "club")
                                        .navigation();
                                closeAnimator();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        rvInputAbove.setAdapter(inputAboveAdapter);
    }

    /**
     * Sets the dot count to 0 and redraws that cell only if it had a dot, positive or the -1 set
     * by querySeasonInfo.
     */
    private void clearNewDrawsDot(int position, PlugListEntry plugListEntry) {
        if (plugListEntry.newDrawsNum != 0) {
            plugListEntry.newDrawsNum = 0;
            inputAboveAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Cleared while expandPlugs or closeAnimator rewrites the toggle entry and set again before
     * they return; the toggle taps check it.
     */
    private boolean plugClickable = true;

    /**
     * Collapses the grid to one row. It does nothing unless the grid is expanded and holds more
     * than five entries, which means index 4 holds the toggle. It turns the toggle back into the
     * expand entry and sets the height to one row.
     */
    public void closeAnimator() {
        if (plugExpanded && inputAboveAdapter != null && inputAboveAdapter.getData().size() > 5) {
            plugClickable = false;
            PlugListEntry plugListEntry = inputAboveAdapter.getData().get(4);

            plugListEntry.lockPlugIcon = R.drawable.icon_bb_show;
            plugListEntry.plugName = "展开";
            plugListEntry.plugid = "11000";
            inputAboveAdapter.notifyItemChanged(4);
            rvInputAbove.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.d_116)));

            plugClickable = true;
            plugExpanded = false;
        }
    }

    /**
     * Turns the toggle at index 4 into the collapse entry and doubles the grid height to two rows.
     * It must be called only when index 4 holds the toggle, which the "11000" branch ensures.
     */
    private void expandPlugs() {
        plugClickable = false;
        PlugListEntry plugListEntry = inputAboveAdapter.getData().get(4);

        plugListEntry.lockPlugIcon = R.drawable.icon_bb_up;
        plugListEntry.lockPlugBlackIcon = R.drawable.icon_bb_up_night;
        plugListEntry.plugName = "收起";
        plugListEntry.plugid = "12000";
        inputAboveAdapter.notifyItemChanged(4);
        // Two rows of d_116 each; closeAnimator goes back to one.
        rvInputAbove.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
         2 * getResources().getDimensionPixelSize(R.dimen.d_116)));
        plugClickable = true;
        plugExpanded = true;
    }

    /**
     * True between onStop and the next onResume. Custom stickers and unread-count updates are
     * ignored while it is set.
     */
    private boolean activityStopped = false;

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any voice clip still playing when the screen leaves the foreground.
        MediaUtil.getInstance().stop();
        activityStopped = true;
    }

    /**
     * Unregisters the keyboard listener and EventBus and tears down the favorites presenter, which
     * together undo the registrations made in initUI and initInputPanel.
     */
    @Override
    protected void onDestroy() {
        KeyboardUtils.unregisterSoftInputChangedListener(this);
        super.onDestroy();
        // Removes this activity from the app-wide activity set kept in BaseApplication.
        BaseApplication.activitySet.remove(this);
        if (null != favoritesPresenter) {
            favoritesPresenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化输入面板
     */
    private void initInputPanel() {
        // Wires the input bar's adapters, emoji pager and mention watcher, then asks for the saved
        // sticker groups. The results come back through the PictureFavoritesContract.View
        // callbacks below.
        inputPanel.setThemeStyle(getResources().getColor(R.color.white), false, Theme.DEFAULT);
        inputPanel.setChatView(this);
        readAdapter = new MyReadAdapter();
        bookAdapter = new MyBookAdapter();
        emotionBottomAdapter = new EmotionBottomAdapter(false);
        inputPanel.setBookAdapter(bookAdapter);
        inputPanel.setReadAdapter(readAdapter);
        inputPanel.setBottomEmotionAdapter(emotionBottomAdapter);
        emojiPageAdapter = new EmojiFragmentPageAdapter(getSupportFragmentManager(), 10000, false);
        inputPanel.setPageAdapter(emojiPageAdapter);
        inputPanel.setMorePanelShowListener(this);
        inputPanel.setEmojiPanelShowListener(this);
        // The mention manager both watches the input text and notifies the input bar of changes,
        // so it is attached in both directions.
        aitManager = new AitManager(thisActivity, clubId, null);
        inputPanel.setAitTextWatcher(aitManager);
        aitManager.setTextChangeListener(inputPanel);
        if (favoritesPresenter == null) {
            favoritesPresenter = new PictureFavoritesPresenter(this, this);
        }
        // Sticker groups load in the background; onQueryFavoritesComplete rebuilds the emoji pages
        // once they arrive.
        favoritesPresenter.requestFavorites();
    }

    public void setInputPanelMode(ChatInput.InputMode mode) {
        inputPanel.setInputMode(mode);
    }

    public void clearInPutText() {
        inputPanel.setText("");
    }

    @Override
    public void showMessage(TIMMessage msg) {
    }

    @Override
    public void showMessage(List<TIMMessage> messages) {
    }

    @Override
    public void showMessage(List<TIMMessage> messages, boolean needScroll) {
    }

    @Override
    public void showMessage(boolean scrollToEnd, int unReadCount, List<TIMMessage> message) {
    }

    @Override
    public void showRevokeMessage(TIMMessageLocator message) {
    }

    @Override
    public void clearAllMessage() {
    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {
    }

    @Override
    public void onSendMessageFail(int code, String msg, TIMMessage message) {
    }

    /**
     * Sends the input bar's text through the chat fragment. When mentions are pending, the member
     * list goes with the plain string form of the text; otherwise the text goes as is.
     */
    @Override
    public void sendText() {
        if (chatFragment != null) {
            if (aitManager.getAitTeamMember().size() > 0) {
                chatFragment.sendAitText(aitManager.getAitTeamMember(), inputPanel.getText().toString());
            } else {
                chatFragment.sendText(inputPanel.getText());
            }
        }
    }

    @Override
    public void sending() {
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
    }

    /**
     * Shows the recording overlay and starts its timer and the recorder together. endSendVoice or
     * cancelVoice must follow to stop the recorder.
     */
    @Override
    public void startSendVoice() {
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.showRecording();
        voiceSendingView.startTimer();
        recorderUtil.startRecording();
    }

    /**
     * Throws the clip away: the overlay is reset and hidden and the recorder stopped, but nothing
     * is sent.
     */
    @Override
    public void cancelVoice() {
        voiceSendingView.release();
        voiceSendingView.clear();
        voiceSendingView.setVisibility(View.GONE);
        recorderUtil.stopRecording();
    }

    @Override
    public void pauseVoice() {
        voiceSendingView.showCancel();
    }

    @Override
    public void resumeVoice() {
        voiceSendingView.release();
        voiceSendingView.showRecording();
    }

    /**
     * Typing counts toward the one-time shelf-time report, but only once clubInfo has loaded.
     */
    @Override
    public void onTextChange() {
        if (!isReportBookShelve() && clubInfo != null) {
            ReportAddIntegeral.reportshelvestime(thisActivity, clubInfo.clubid, "2");
            isBookShelveReported = true;
        }
    }

    /**
     * Stops recording and sends the clip only when its interval is between 1 and 60 inclusive. For
     * example, 0 shows the too-short toast, 61 shows the over-limit toast, and 45 is sent as a
     * voice message of type "3".
     */
    @Override
    public void endSendVoice() {
        voiceSendingView.release();
        voiceSendingView.clear();
        voiceSendingView.setVisibility(View.GONE);
        recorderUtil.stopRecording();
        if (recorderUtil.getTimeInterval() < 1) {
            CustomToast.ToastCustomMessage("时间过短，请重录！", R.layout.toast_tips);
        } else if (recorderUtil.getTimeInterval() > 60) {
            CustomToast.ToastCustomMessage("录音超过时限！", R.layout.toast_tips);
        } else {
            Message message = new VoiceMessage(recorderUtil.getTimeInterval(), recorderUtil.getFilePath());
            chatFragment.sendMessage(message.getMessage(), "3");
        }
    }

    /**
     * Opens the gallery for up to 9 images, GIFs included. The picks come back in onActivityResult
     * under CHOOSE_REQUEST and are sent one message per image.
     */
    @Override
    public void sendImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isGif(true)
                .maxSelectNum(9)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void sendPhoto() {
    }

    /**
     * Maps custom message types to the chat send codes: dynamic posts go as "4", books and book
     * lists both as "5". Other types are not sent.
     */
    @Override
    public void sendCustom(String msg, CustomMessage.Type type) {
        CustomMessage customMessage = new CustomMessage(msg, type);
        if (type == CustomMessage.Type.DYNAMIC) {
            chatFragment.sendMessage(customMessage.getMessage(), "4");
        } else if (type == CustomMessage.Type.BOOK) {
            chatFragment.sendMessage(customMessage.getMessage(), "5");
        } else if (type == CustomMessage.Type.BOOK_MENU) {
            chatFragment.sendMessage(customMessage.getMessage(), "5");
        }
    }

    /**
     * Request code 1 pairs with result code 5 in onActivityResult, where the chosen book becomes a
     * book message.
     */
    @Override
    public void jumpToSearchBook() {
        Intent intent = new Intent(this, DeskMateSearchActivity.class);
        intent.putExtra("fromType", "value_from_circle_detail");
        startActivityForResult(intent, 1);
    }

    @Override
    public void jumpToEditBookStore() {
        if (clubInfo != null) {
            Intent intent = new Intent(this, EditBookStoreActivity.class);
            intent.putExtra("clubId", clubId);
            intent.putExtra("isPresident", "1".equals(clubInfo.postType));
            startActivity(intent);
        }
    }

    @Override
    public void showJoinClubDialog() {
        showJoinRequiredDialog();
    }

    /**
     * Needs membership and a bound phone before the send-red-packet screen opens, and each check
     * that fails shows its own dialog.
     */
    @Override
    public void sendRedBag() {
        if (clubInfo.isJoin == false) {
            showJoinRequiredDialog();
        } else if (!Utils.validateBindPhone(thisActivity)) {
            Utils.showBindPhoneDialog(thisActivity);
        } else {
            ARouter.getInstance().build("/im/activity/clubSendBag")
                    .withString("clubId", clubId)
                    .withString("hongBaoType", "2")
                    .withBoolean("isNeedReport", true)
                    .navigation();
        }
    }

    /**
     * 1 opens the picker for favorites (request 13) and 2 the picker for books (request 11). Both
     * replies are sent as dynamic messages in onActivityResult.
     */
    @Override
    public void showCollectOrDynamic(int type) {
        if (type == 1) {
            ARouter.getInstance().build("/app/activity/clubDynamicSendalbeActivity")
                    .withString("clubId", clubId)
                    .withString("type", "26")
                    .navigation(getActivity(), 13);

        } else if (type == 2) {
            ARouter.getInstance().build("/app/activity/clubDynamicSendalbeActivity")
                    .withString("clubId", clubId)
                    .withString("type", "27")
                    .navigation(getActivity(), 11);

        }
    }

    @Override
    public void queryMyBookList() {
        getBookSubscribeList();
    }

    @Override
    public void queryReadList() {
        getReadingPartyBookStoreList(clubId, 0);
    }

    /**
     * 分享书单列表
     */
    public void getBookSubscribeList() {
      // Loads the user's subscribed books and book lists into the input bar's book panel, then
      // switches the bar to that panel. On data, empty and failure, the adapter's first item is a
      // null placeholder, and on empty or failure it is the only item.
      ApiUtils.querysubbookandbookmenuinfolist(thisActivity,
          new DefaultObserver(thisActivity) {
            @Override
            public void onFail(BaseResponse response) {
              handleBookListFail((BookSubscribeListResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
              handleBookList((BookSubscribeListResponse) response);
            }

            public void handleBookList(BookSubscribeListResponse response) {
              if (response.getList().size() != 0) {
                List<BookSubscribeListResponse.ListEntity> datas = new ArrayList<>();
                // The null at index 0 holds a placeholder row ahead of the real entries.
                datas.add(null);
                datas.addAll(response.getList());
                bookAdapter.setNewData(datas);
                inputPanel.setInputMode(ChatInput.InputMode.BOOKRV);
              } else {
                bookAdapter.setNewData(null);
                bookAdapter.addData((BookSubscribeListResponse.ListEntity) null);

                inputPanel.setInputMode(ChatInput.InputMode.BOOKRV);
              }
            }

            public void handleBookListFail(BookSubscribeListResponse response) {
              bookAdapter.setNewData(null);
              bookAdapter.addData((BookSubscribeListResponse.ListEntity) null);
              inputPanel.setInputMode(ChatInput.InputMode.BOOKRV);
            }
          });
    }

    /**
     * 获取书会的一起读书单
     */
    public void getReadingPartyBookStoreList(String bookMenuIds, int tempTotalItem) {
      // Loads the club's read-together list into the input bar's read panel, with the same
      // null-placeholder layout as the book panel. The club id is passed in the bookMenuIds slot,
      // and the count is sent as a string offset.
      ApiUtils.queryClubReadingList(thisActivity, bookMenuIds, String.valueOf(tempTotalItem),
          "", "", "",
          new DefaultObserver(thisActivity) {
            @Override
            public void onFail(BaseResponse response) {
              handleReadingListFail((ReadingTogetherResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
              handleReadingList((ReadingTogetherResponse) response);
            }

            public void handleReadingList(ReadingTogetherResponse response) {
              if (response.getReadingList().size() != 0) {
                List<ReadingTogetherResponse.ReadingListBean> datas = new ArrayList<>();
                datas.add(null);
                datas.addAll(response.getReadingList());
                readAdapter.setNewData(datas);
                inputPanel.setInputMode(ChatInput.InputMode.READRV);
              } else {
                readAdapter.setNewData(null);
                readAdapter.addData((ReadingTogetherResponse.ReadingListBean) null);
                inputPanel.setInputMode(ChatInput.InputMode.READRV);
              }
            }

            public void handleReadingListFail(ReadingTogetherResponse response) {
              readAdapter.setNewData(null);
              readAdapter.addData((ReadingTogetherResponse.ReadingListBean) null);
              inputPanel.setInputMode(ChatInput.InputMode.READRV);
            }
          });
    }


    /**
     * Handles replies to the screens this activity opens: book search (1/5), the image picker,
     * book and favorites sharing (11 and 13), and mention selection. Each reply becomes a chat
     * message or a mention.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 5 from the book search carries the chosen book's fields, which are packed
        // into a book message marked as a read-together share.
        if (requestCode == 1 && resultCode == 5) {
            if (data != null) {
                String bookName = data.getStringExtra("bookName");
                String author = data.getStringExtra("author");
                String coverImg = data.getStringExtra("coverImg");
                String bookId = data.getStringExtra("bookid");
                String typeName = data.getStringExtra("key_type_name");
                String createStatus = data.getStringExtra("createStatus");
                CustomBookInfo customBookInfo = new CustomBookInfo();
                customBookInfo.setBookid(bookId);
                customBookInfo.setBookName(bookName);
                customBookInfo.setAuthor(author);
                customBookInfo.setTypeName(typeName);
                customBookInfo.setCoverImg(coverImg);
                customBookInfo.setCreateStatus(createStatus);
                customBookInfo.setVersion(AppVersionUtils.getVerName(this));
                customBookInfo.setUserid(SPConfig.getUserInfo(thisActivity, "userid"));
                customBookInfo.setIsTogetherRead("1");
                //复用一下ext字段,用于判断分享书籍是否，一起读
                customBookInfo.setExt("1");
                sendCustom(new Gson().toJson(customBookInfo), CustomMessage.Type.BOOK);
            }
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Each picked image is sent as its own message, in the order the picker returned them.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    chatFragment.sendImageMessage(selectList.get(i).getPath());
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 11) {//分享书籍
            // Shared books and favorites each count once toward the shelf-time report before they
            // are sent as dynamic messages.
            if (data != null) {
                String message = data.getStringExtra("data");
                if (!TextUtils.isEmpty(message)) {
                    if (!isReportBookShelve()) {
                        ReportAddIntegeral.reportshelvestime(thisActivity, clubId, "2");
                        isBookShelveReported = true;
                    }
                    sendCustom(message, CustomMessage.Type.DYNAMIC);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 13) {//分享收藏
            if (data != null) {
                String message = data.getStringExtra("data");
                if (!TextUtils.isEmpty(message)) {
                    if (!isReportBookShelve()) {
                        ReportAddIntegeral.reportshelvestime(thisActivity, clubId, "2");
                        isBookShelveReported = true;
                    }
                    sendCustom(message, CustomMessage.Type.DYNAMIC);
                }
            }
        } else if (requestCode == AitManager.REQUEST_CODE_AIT && resultCode == RESULT_OK) {
            // 处理 选择好友返回的
            if (aitManager != null) {
                // Hands the picked member to the mention manager, then reopens the keyboard so the
                // user can keep typing after the inserted mention.
                aitManager.onActivityResult(requestCode, resultCode, data);
            }
            KeyBoardUtil.inputShow(thisActivity);
        }
    }

    /**
     * Reloads the read-together list only while its panel is on screen. A hidden panel loads fresh
     * data the next time queryReadList runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(FreshEvent event) {
        if (event.isFresh()){
            if(inputPanel.readPanelVIsible()){
                getReadingPartyBookStoreList(clubId, 0);
            }
        }
    }

    /**
     * Runs the follow-up action chosen on a finished challenge screen. Only events marked as
     * coming from "club" are handled. The store and readBook types both open the book-list page
     * (index 2), and youLiao opens the dynamic page (index 1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChallengeFinishEvent(ChallengeFinishEvent event) {
        if (TextUtils.equals(event.getFromType(), "club")) {
            if (event.getType().equals(ChallengeFinishEvent.activity)) {
                if(clubInfo != null) {
                    ARouter.getInstance().build("/app/activity/clubActiveCenter").withString("clubId", clubInfo.clubid).navigation();
                }
            } else if (event.getType().equals(ChallengeFinishEvent.bbwall)) {
                KeyBoardUtil.inputShow(thisActivity);
            } else if (event.getType().equals(ChallengeFinishEvent.store)) {
                viewpager.setCurrentItem(2, false);
            } else if (event.getType().equals(ChallengeFinishEvent.dynamic)) {
                if (clubInfo != null) {
                    ClubDynamicActivity.startActivity(thisActivity, clubInfo.clubid, clubInfo.clubName, clubInfo.clubLogo, clubInfo.isJoin, clickPosition, type);
                }
            } else if (event.getType().equals(ChallengeFinishEvent.readBook)) {
                viewpager.setCurrentItem(2, false);
            } else if (event.getType().equals(ChallengeFinishEvent.challenge)) {
                if (clubInfo.isJoin == false) {
                    showJoinRequiredDialog();
                } else {
                    ARouter.getInstance()
                            .build("/app/activity/ChallengeTab")
                            .withString("clubId", clubId)
                            .withString("clubName", clubInfo.clubName)
                            .navigation();
                    ReportShareEventUtils.reportBBPluginClick(thisActivity, clubId, "8");
                }
            } else if (event.getType().equals(ChallengeFinishEvent.recommendRead)) {
                queryMyBookList();
            } else if (event.getType().equals(ChallengeFinishEvent.inviteClub)) {
                ReportShareEventUtils.reportInviteBookClubClick(thisActivity);
                if (clubInfo != null) {
                    Intent intent = new Intent(context, DeskMateInviteActivity.class);
                    intent.putExtra("fromType", "party");
                    intent.putExtra("bookid", clubInfo.clubid);
                    intent.putExtra("bookName", clubInfo.clubName);
                    intent.putExtra("description", clubInfo.clubDesc);
                    intent.putExtra("deskmateid", clubInfo.clubid);
                    intent.putExtra("clubLogo", clubInfo.clubLogo);
                    startActivity(intent);
                }
            } else if (event.getType().equals(ChallengeFinishEvent.youLiao)) {
                viewpager.setCurrentItem(1, false);
            } else if (event.getType().equals(ChallengeFinishEvent.showTask)) {
                //打开签到页面
                ARouter.getInstance().build("/app/activity/clubSignIn")
                        .withString("clubId", clubInfo.clubid)
                        .withString("posttype", clubInfo.postType)
                        .withString("fromType", "club")
                        .navigation();
            } else if (event.getType().equals(ChallengeFinishEvent.pluginChange)) {
                loadPlugList();
            }
        }
    }

    /**
     * After handing the club over, the user becomes a plain member ("20") and loses the input
     * bar's manager mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandOverEvent(HandOverEvent event) {
        clubInfo.postType = "20";
        inputPanel.setManager(false);
        ToastUtil.showToast(thisActivity, "移交书会成功");
    }

    /**
     * Only marks the plugin list as stale. The reload happens in onResume, once the management
     * screen has closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlugManageEvent(PlugManageEvent event) {
        needRefreshPlugins = true;
    }

    /**
     * Called by the red-packet presenter after a packet is claimed. The bag button is hidden
     * without looking at the one-on-one list.
     */
    @Override
    public void lingquhongbao(String hongBaoId, int pos) {
        LogUtils.i("dvm", "lingquhongbao position:" + pos);
        ivNewBag.setVisibility(View.GONE);
        hasNewBag = false;
    }

    /**
     * Removes the claimed one-on-one packet at the event's position. For example, with 2 packets
     * and position 1, one remains and the bag stays visible. A position at or past the end, such
     * as 5 with 2 packets, hides the bag but keeps the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLingQuhongbaoEvent(LingQuhongbaoEvent event) {
        LogUtils.i("dvm", "onLingQuhongbaoEvent mExclusivePocketList.size:" + oneOnOneRedPackets.size() + "----" + "event.position:" + event.position);
        if (oneOnOneRedPackets.size() > event.position) {
            oneOnOneRedPackets.remove(event.position);
            if (oneOnOneRedPackets.size() == 0) {
                ivNewBag.setVisibility(View.GONE);
                hasNewBag = false;
            }
        } else {
            ivNewBag.setVisibility(View.GONE);
            hasNewBag = false;
        }
    }

    @Override
    public void hongbaoStatus(String hongBaoId, int pos) {

    }

    /**
     * 加入书会的弹出框
     */
    private void showJoinRequiredDialog() {
        // The confirm button calls joinClub; cancel does nothing.
        new PromptCenterDialog(thisActivity, "加入书会才能参与互动", "",
                true, "1", true, "加入", new Complete() {
            @Override
            public void confirm() {
                joinClub();
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    /**
     * 申请书会的弹出框
     */
    private void showVerifyJoinDialog() {
        // Collects an application message and sends it with operateclubverifymsg. Used when the
        // club requires approval to join.
        new DialogCommonUtils.Builder(this)
                .setWidth(10)
                .setCallBackString(new DialogCommonCallBack.callBackString() {
                    @Override
                    public void callStr(String content) {
                        operateclubverifymsg(content);
                    }
                }).createJoinClubConfirmDialog();
    }

    /**
     * Asks to join, then posts a join event that this activity and the caller both receive. This
     * screen's own ReadingPartyEvent handler then flips clubInfo and the input bar to member
     * state.
     */
    private void joinClub() {
      ApiUtils.joinclub(thisActivity, clubId, new DefaultObserver(thisActivity) {
        @Override
        public void onFail(BaseResponse response) {
          handleJoinFail((JoinClubResponse) response);

        }

        @Override
        public void onSuccess(BaseResponse response) {
          handleJoinSuccess((JoinClubResponse) response);
        }

        public void handleJoinSuccess(JoinClubResponse response) {
          // The last flag is true when the server marks this as the user's first club join ("2").
          EventBus.getDefault().post(
              new ReadingPartyEvent(type, "join_or_exit_success", clubId, clickPosition, true,
                  "2".equals(response.getIsFirstJoinClub())));
          EventBus.getDefault().post(new NotifyDeskEven());
        }

        public void handleJoinFail(JoinClubResponse response) {
          if (response != null) {
            // The already-a-member code is treated as a successful join, so the UI still switches
            // to member state.
            if (response.getCode() == DefaultObserver.StatusCode.CLUBMEMBER.getCode()) {
              EventBus.getDefault().post(
                  new ReadingPartyEvent(type, "join_or_exit_success", clubId, clickPosition, true,
                      false));
              EventBus.getDefault().post(new NotifyDeskEven());
            } else if (response.getCode() == DefaultObserver.StatusCode.JOIN_CLUB_NEED_VERIFY.getCode()) {
              showVerifyJoinDialog();
            } else {
              super.onFail(response);
            }
          }
        }
      });
    }

    /**
     * 申请加入书会
     */
    public void operateclubverifymsg(String message) {
        // Sends the application with operation "add"; success only shows a toast, and membership
        // arrives later by other means.
        ApiUtils.operateclubverifymsg(thisActivity, clubId, "add", message, "", new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort(R.string.apply_join_club);
            }
        });
    }

    /**
     * Keyboard open: the plugin grid and bag button are hidden and chat scrolls to the bottom.
     * Keyboard closed: the bag comes back only if hasNewBag is set, and the grid only if the
     * more-panel is closed and plugins have loaded.
     */
    @Override
    public void onSoftInputChanged(int height) {
        if (KeyboardUtils.isSoftInputVisible(thisActivity)) {
            rvInputAbove.setVisibility(View.GONE);
            ivNewBag.setVisibility(View.GONE);
            if (chatFragment != null) {
                chatFragment.scrollToBottom(true, false);
            }
        } else {
            if (hasNewBag) {
                ivNewBag.setVisibility(View.VISIBLE);
            }
            if (chatFragment != null) {
                chatFragment.scrollToBottom(false, false);
            }
            if (!morePanelShow && hasInputAboveData()) {
                rvInputAbove.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Applies the red-packet part of the chat's recommend query. It decides whether to show the
     * new-user packet, parses its details, and collects one-on-one packets. When both kinds exist,
     * the one-on-one image is set last and wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBBRecommendEventBus(QuerybbrecommendEventbus event) {
        if (event != null) {
            QuerybbrecommendlistResponse response = event.getResponse();
            //是否获取新人红包
            hasNewRedPot = "1".equals(response.getIsGetNewRedPot());
            if (hasNewRedPot) {
                ivNewBag.setImageResource(com.telvavex.mkyd.R.drawable.img_new_persion_bag_text);
                ivNewBag.setVisibility(View.VISIBLE);
                hasNewBag = true;
                QuerybbrecommendlistResponse.MessageInfo newHongBaoMap = response.getNewHongBaoMap();
                String date = newHongBaoMap.getDate();
                // The packet details arrive as a JSON string in the date field. Without them
                // nothing can be claimed, so the bag is hidden again.
                if (date != null) {
                    newUserRedPacket = new Gson().fromJson(date, CustomRedPacketsInfo.class);
                    newUserRedPacket.setNickName(newHongBaoMap.getNickName());
                    newUserRedPacket.setHeadPic(newHongBaoMap.getHeadPic());
                    newUserRedPacket.setIdentifyFlag(newHongBaoMap.getIdentifyFlag());
                } else {
                    hasNewBag = false;
                    ivNewBag.setVisibility(View.GONE);
                }

            } else {
                hasNewBag = false;
                ivNewBag.setVisibility(View.GONE);
            }

            List<CustomRedPacketsInfo> oneOnOneHongBaoList = event.getResponse().getOneOnOneHongBaoList();
            if (oneOnOneHongBaoList != null && oneOnOneHongBaoList.size() > 0) {
                // One-on-one packets are collected and shown only when the screen opened on the
                // chat page. Each delivery is appended, so repeated events can add the same packet
                // again.
                if (selectorTabPosition == 0){
                    oneOnOneRedPackets.addAll(oneOnOneHongBaoList);
                    hasNewBag = true;
                    ivNewBag.setImageResource(com.telvavex.mkyd.R.drawable.img_one_one_bag_text);
                    ivNewBag.setVisibility(View.VISIBLE);
                }
            }
            LogUtils.d("dvm", "onBBRecommendEventBus mExclusivePocketList.size:" + oneOnOneRedPackets.size() + "--mNoGetNewPocket:" + hasNewRedPot);
        }
    }

    /**
     * Shows the new-user bag again on request, as long as the last recommend response said it is
     * still unclaimed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewFreshPocketEvent(NewFreshPocketEvent event) {
        if (hasNewRedPot) {
            ivNewBag.setImageResource(R.drawable.img_new_persion_bag_text);
            ivNewBag.setVisibility(View.VISIBLE);
            hasNewBag = true;
        }
    }

    /**
     * Rebuilds the sticker pages. Page 0 is the built-in emoji grid, tagged "emoji". Non-VIP users
     * get only the first saved group after it; VIP users get every group. Pages and group names
     * are kept in two parallel lists that must stay the same length.
     */
    @Override
    public void onQueryFavoritesComplete(List<Favorites> favorites) {
        // Both lists are cleared first, because this runs each time the emoji panel opens.
        emojiPageAdapter.getFragments().clear();
        emojiPageAdapter.getFavorites().clear();
        Fragment emojiFragment = EmojiFragment.newInstance(EmojiFragment.TYPE_CLUB, false);
        List<Fragment> fragments = emojiPageAdapter.getFragments();
        fragments.add(emojiFragment);
        emojiPageAdapter.getFavorites().add("emoji");
        // The non-VIP branch always reads the first saved group, so it expects the query to return
        // at least one group.
        if (!SPConfig.isVip()) {
            fragments.add(createEmojiFragment(favorites.get(0).getGroupname()));
            emojiPageAdapter.getFavorites().add(favorites.get(0).getGroupname());
            emojiPageAdapter.notifyDataSetChanged();
            emotionBottomAdapter.getGroupData(1, true);
            if (inputPanel != null) {
                inputPanel.setCurrentItem(0);
            }
        } else {
            for (int i = 0; null != favorites && i < favorites.size(); i++) {
                emojiPageAdapter.getFragments().add(createEmojiFragment(favorites.get(i).getGroupname()));
                emojiPageAdapter.getFavorites().add(favorites.get(i).getGroupname());
            }
            emojiPageAdapter.notifyDataSetChanged();
            emotionBottomAdapter.getGroupData(favorites.size(), true);
            if (inputPanel != null) {
                inputPanel.setCurrentItem(0);
            }
        }
    }

    private Fragment createEmojiFragment(String groupName) {
        return CustomEmojiFragment.newInstance(EmojiFragment.TYPE_CLUB, false, groupName);
    }

    /**
     * Reloads saved stickers each time the panel opens. After favorites have synced, the sync
     * toast is scheduled 300 ms later, once per activity.
     */
    @Override
    public void emojiPanelShow() {
        favoritesPresenter.queryFavorites();
        if (!emojiSyncToastShown && favoritesSynced) {
            inputPanel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("表情已同步漫游");
                    emojiSyncToastShown = true;
                }
            }, 300);
        }
    }


    /**
     * Records that syncing finished. Once the panel toast has appeared, later syncs show the toast
     * straight away.
     */
    @Override
    public void onSyncFavoritesComplete() {
        favoritesSynced = true;
        if (emojiSyncToastShown) {
            ToastUtils.showShort("表情已同步漫游");
        }
    }

    @Override
    public void onInsertFavoritesComplete(Favorites favorites) {
    }

    @Override
    public void onDeleteFavoritesComplete(Favorites favorites) {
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
    public void showEmptyDataLayout(String content) {

    }

    @Override
    public void showContentLayout() {

    }

    @Override
    public void showErrorToast(Throwable e) {

    }

    /**
     * Hides the plugin grid while the more-panel is open and brings it back when the panel closes,
     * if plugins have loaded.
     */
    @Override
    public void isMorePanelShow(boolean show) {
        morePanelShow = show;
        if (show) {
            rvInputAbove.setVisibility(View.GONE);
        } else if (hasInputAboveData()) {
            rvInputAbove.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示消息数
     *
     * @param isShow  否显示
     * @param msgNums 消息数
     */
    public void showNewMessage(boolean isShow, long msgNums) {
        // Ignored while stopped, so a chat page in the background does not change the count. For
        // example, 5 shows "5条消息"; 99 and anything higher show "99+条消息".
        if (isShow && !activityStopped) {
            if (msgNums >= 99) {
                tvMessageNum.setText(String.format("%s条消息", "99+"));
            } else {
                tvMessageNum.setText(String.format("%s条消息", msgNums));
            }
            // The bar appears only on the chat page. The page listener shows or hides it later as
            // the user switches pages, as long as the text is not empty.
            if (viewpager.getCurrentItem() == 0) {
                llMessageNumDown.setVisibility(View.VISIBLE);
            } else {
                llMessageNumDown.setVisibility(View.GONE);
            }

        } else {
            tvMessageNum.setText("");
            llMessageNumDown.setVisibility(View.GONE);
        }
    }

    /**
     * The mention bar appears only while the chat page is selected. Page switches re-check it
     * through chatFragment.aitDownEnable.
     */
    public void showAitMessage(boolean isShow) {
        if (isShow) {
            if (viewpager.getCurrentItem() == 0) {
                llMessageAit.setVisibility(View.VISIBLE);
            } else {
                llMessageAit.setVisibility(View.GONE);
            }
        } else {
            llMessageAit.setVisibility(View.GONE);

        }
    }

    public boolean isReportBookShelve() {
        return isBookShelveReported;
    }

    public boolean isActivityStop() {
        return activityStopped;
    }

    public void setReportBookShelve() {
        isBookShelveReported = true;
    }


    /**
     * 页面关闭时将消息和@消息标记为已读
     */
    @Override
    public void onBackPressed() {
        // Marks all messages and mentions read before the activity finishes, while chatFragment
        // still exists.
        if (chatFragment != null) {
            chatFragment.readAllMessage(null);
            chatFragment.readAitMessage();
        }
        super.onBackPressed();
    }

    /**
     * 挑战赛艾特人 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChallengeAit(ChallengeAitEvent event) {
        // Ignores events for other clubs and events with no member list.
        if (event.getList() == null || !event.getClubId().equals(clubId)) {
            return;
        }
        // 聚焦到ChatInput
        for (int i = 0; i < event.getList().size(); i++) {
            ReadingClubMemberResponse.ClubMember clubMember = (ReadingClubMemberResponse.ClubMember) event.getList().get(i);
            headerImageLongClick(clubMember.nickName, clubMember.userid, null);
        }
        // Adds a mention for every listed member, then the fixed invitation text, and sends it
        // straight away without waiting for the user.
        inputPanel.appendEmoji("开个挑战赛吧，我已经等的饥渴难耐啦！");
        sendText();
    }

    /**
     * 长按艾特用户，消息为特定自定义消息时使用消息中的昵称，否则使用传入的名字
     */
    public void headerImageLongClick(String name, String userId, TIMMessage message) {
        // Only a known non-member is stopped. Before clubInfo loads, the mention is inserted
        // anyway.
        if (clubInfo != null && clubInfo.isJoin == false) {
            showJoinRequiredDialog();
        } else {
            if (this.aitManager != null) {
                // The long-click flag is set only while "@" is appended, so the mention watcher
                // can tell this programmatic insert from one the user typed.
                this.aitManager.setLongClickAppend(true);
                inputPanel.appendEmoji("@");
                this.aitManager.setLongClickAppend(false);

                // No message means the caller's name is used. A mention-type message supplies its
                // own nickname from the message JSON, and any other message falls back to the
                // caller's name.
                if (message == null) {
                    aitManager.onActivityResult(userId, name);
                } else if (isAitMessage(message)) {
                    aitManager.onActivityResult(userId, getAitNickName(message));
                } else {
                    aitManager.onActivityResult(userId, name);
                }
            }
        }
    }

    /**
     * 是否是@消息
     */
    private boolean isAitMessage(TIMMessage message) {
        // A message counts as a mention message when it carries a custom string and its custom int
        // is one of 30, 40, 50 or 60.
        TIMMessageExt ext = new TIMMessageExt(message);
        if (TextUtil.isEmpty(ext.getCustomStr())) {
            return false;
        }
        if (ext.getCustomInt() == 30
         || ext.getCustomInt() == 40
         || ext.getCustomInt() == 50
         || ext.getCustomInt() == 60) {
            return true;
        }
        return false;
    }

    /**
     * Reads the nickname from the message's custom JSON. Returns "" when parsing gives null.
     */
    private String getAitNickName(TIMMessage message) {
        TIMMessageExt ext = new TIMMessageExt(message);
        RecommnendUserInfo info = new Gson().fromJson(ext.getCustomStr(), RecommnendUserInfo.class);
        if (info != null) {
            return info.getNickName();
        }
        return "";
    }

    /**
     * Any press on the root collapses an expanded grid and consumes the down event. Otherwise the
     * event passes on.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtils.i("dvm", "onTouch 事件");
        boolean isConsume = false;
        if (plugExpanded && event.getAction() == MotionEvent.ACTION_DOWN) {
            isConsume = true;
            closeAnimator();
            LogUtils.e("dvm", "onTouch closeAnimator");
        }
        return isConsume;
    }

    @Override
    public void guideEnd() {

    }

    @Override
    public void circleFirstGuideEnd() {

    }

    /**
     * Adds an incoming one-on-one packet when it is addressed to the current user, then recomputes
     * the bag. It shows only if the list is non-empty and the screen opened on chat; in every
     * other case the bag is hidden, even a waiting new-user bag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPocketExclusiveEvent(PocketExclusiveEvent event) {
        String messageJson = event.msgData;
        if (!TextUtils.isEmpty(messageJson)) {
            CustomRedPacketsInfo pocketMessage = new Gson().fromJson(messageJson, CustomRedPacketsInfo.class);
            if (pocketMessage.getToUserid().equals(SPConfig.getUserInfo(thisActivity, "userid"))) {
                oneOnOneRedPackets.add(pocketMessage);
            }
        }
        if (oneOnOneRedPackets.size() > 0 && selectorTabPosition == 0) {
            ivNewBag.setImageResource(R.drawable.img_one_one_bag_text);
            ivNewBag.setVisibility(View.VISIBLE);
            hasNewBag = true;
        }else{
            ivNewBag.setVisibility(View.GONE);
            hasNewBag = false;
        }
    }

    /**
     * Keeps the sticker pager in step with group changes. INSERT appends a page and group name,
     * DELETE removes the page found by group name and returns to page 0, and SYNC asks the
     * presenter to sync. The new-page and removal paths both refresh the bottom group bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EmotionModifyEvent event) {
        if (event.getType().equals(EmotionModifyEvent.INSERT)) {
            emojiPageAdapter.getFragments().add(createEmojiFragment(event.getGroupName()));
            emojiPageAdapter.getFavorites().add(event.getGroupName());
            emojiPageAdapter.notifyDataSetChanged();
            // 选中表情包，并设置到chat中
            emotionBottomAdapter.getGroupData(Math.min(6, emotionBottomAdapter.getItemCount() - 1), false);
            // Marks the bottom tab for the current page as selected, but only if that index exists
            // in the bottom adapter.
            int itemPosition = inputPanel.getCurrentItem();
            if (itemPosition < emotionBottomAdapter.getItemCount()) {
                emotionBottomAdapter.getItem(itemPosition).setSelected(true);
                emotionBottomAdapter.notifyItemChanged(itemPosition);
            }
        } else if (event.getType().equals(EmotionModifyEvent.DELETE)) {
            // The page index is looked up by group name, because pages and names are kept in
            // parallel lists.
            int position = emojiPageAdapter.getPositionByName(event.getGroupName());
            emojiPageAdapter.remove(position);
            emojiPageAdapter.notifyDataSetChanged();
            emotionBottomAdapter.getGroupData(Math.min(6, emotionBottomAdapter.getItemCount() - 3), true);
            if (inputPanel != null) {
                inputPanel.setCurrentItem(0);
            }
        } else if (event.getType().equals(EmotionModifyEvent.SYNC)) {
            if (null != favoritesPresenter) {
                favoritesPresenter.syncFavorites();
            }
        }
    }

    /**
     * Shows the task-guide overlay only after every guard passes: clubInfo loaded, user joined,
     * chat page selected, and both the input row and plugin grid visible. It is skipped when the
     * stored "showTaskGuide" flag reads as set. It is called on resume, on page change, on join
     * and after initTabs, so it is safe to call often.
     */
    private void showNewbieGuide() {
        if (clubInfo == null) {
            return;
        }
        if (!clubInfo.isJoin) {
            return;
        }
        if (viewpager != null && viewpager.getCurrentItem() != 0) {
            return;
        }
        if (ll_layout.getVisibility() != View.VISIBLE) {
            return;
        }

        if (rvInputAbove.getVisibility() != View.VISIBLE) {
            return;
        }
        if (SPConfig.getIsFirstGuide("showTaskGuide")) {
            return;
        }
        // alwaysShow(true) leaves the decision to the SPConfig check above. The overlay cannot be
        // dismissed by tapping elsewhere, and tapping the task row opens sign-in, collapses the
        // grid and removes the overlay.
        NewbieGuide.with(thisActivity)
         .setLabel("grid_view_guide_task")
         .alwaysShow(true)
         .addGuidePage(GuidePage.newInstance()
          .setEverywhereCancelable(false)
          .setLayoutRes(R.layout.view_task_guide)
          .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
              @Override
              public void onLayoutInflated(View finalView, Controller contoller) {
                  LinearLayout llSignTask = (LinearLayout) finalView.findViewById(R.id.llSignTask);
                  TextView textView = (TextView) finalView.findViewById(R.id.tvContent);
                  String content = textView.getText().toString().trim();
                  textView.setText(StringUtils.getColorSpanString(content, 15, 22, ContextCompat.getColor(thisActivity, R.color.color_main_tone), content.length() - 6, content.length() - 2));
                  llSignTask.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          //打开签到页面
                          ARouter.getInstance().build("/app/activity/clubSignIn")
                           .withString("clubId", clubInfo.clubid)
                           .withString("posttype", clubInfo.postType)
                           .withString("fromType", "club")
                           .navigation();
                          closeAnimator();
                          contoller.remove();
                      }
                  });
              }
          })
          .setBackgroundColor(0x7F000000))
         .show();
    }


    /**
     * Pops up a list of suggested first messages above the input bar, 80dp narrower than the
     * screen. Tapping one sends it to chat and closes the popup; the close icon only closes it.
     */
    public void showPop(List<String> itemList) {
        // Outside touches and focus are off, so the popup closes only by a tap on an item or the
        // close icon.
        newerPopup = EasyPopup.create()
         .setContentView(getActivity(), R.layout.layout_pop_newer)
         .setAnimationStyle(R.style.RightTop2PopAnim)
         .setOnViewListener(new EasyPopup.OnViewListener() {
             @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
             @Override
             public void initViews(View view) {
                 view.findViewById(R.id.v_arrow).setBackground(new TriangleDrawable(TriangleDrawable.BOTTOM, getResources().getColor(R.color.white)));
             }
         })
         .setOnDismissListener(new PopupWindow.OnDismissListener() {
             @Override
             public void onDismiss() {
             }
         })
         .setWidth(ScreenUtil.screenWidth(thisActivity) - DensityUtil.dp2px(80))
         .setBackgroundDimEnable(true)
         .setDimValue(0.1f)
         .setFocusAndOutsideEnable(false)
         .apply();
        ImageView ivClose = (ImageView) newerPopup.findViewById(R.id.ivClose);
        RecyclerView rvNewerText = (RecyclerView) newerPopup.findViewById(R.id.rvPop);
        rvNewerText.setLayoutManager(new LinearLayoutManager(this));
        ClubNewerTextAdapter newerTextAdapter = new ClubNewerTextAdapter();
        rvNewerText.setAdapter(newerTextAdapter);
        newerTextAdapter.setNewData(itemList);
        newerTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 发送消息
                if (chatFragment != null) {
                    chatFragment.sendText(newerTextAdapter.getItem(position));
                }
                if (newerPopup != null) {
                    newerPopup.dismiss();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newerPopup != null) {
                    newerPopup.dismiss();
                }
            }
        });
        // Anchored above the input bar and centered horizontally, with the final 60 as the
        // vertical offset.
        newerPopup.showAtAnchorView(inputPanel, EasyPopup.Y_ABOVE, EasyPopup.X_CENTER, 0, 60);
    }


    /**
     * Checks whether the ranking season has ended for the entry at pos and sets its dot. For a
     * season end, the first check of the day sets a visible dot (1), and any later check that day
     * sets -1.
     */
    public void querySeasonInfo(final int pos) {
      ApiUtils.querySeasonInfo(thisActivity, clubId, new DefaultObserver(thisActivity) {
        @Override
        public void onSuccess(BaseResponse response) {
          handleSeasonInfo((ClubRankHelpResponse) response);
        }

        public void handleSeasonInfo(ClubRankHelpResponse response) {
          if (response.getSeason() != null) {
            if (response.getSeason().getSeasonEnd() == 1) {
              //每天只显示一次
              if (TimeUtils.isTodayFirstShow(thisActivity, clubId)) {
                // The dot is set on the list the adapter holds, at the index loadPlugList passed
                // in.
                inputAboveAdapter.getData().get(pos).newDrawsNum = 1;
                inputAboveAdapter.notifyItemChanged(pos);
                // Entries at index 5 or later are on the hidden second row, so the toggle at index
                // 4 is lit too.
                if (pos >= 5) {
                  inputAboveAdapter.getItem(4).newDrawsNum = 1;
                  inputAboveAdapter.notifyItemChanged(4);
                }
                // Stores today's date under the club id, the same key passed to isTodayFirstShow,
                // so later checks that day take the -1 branch.
                SPUtils.getInstance(thisActivity).putString(clubId, TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.format5));
              } else {
                // -1 is a non-zero count, so clearNewDrawsDot still resets it to 0 when the entry
                // is opened.
                inputAboveAdapter.getData().get(pos).newDrawsNum = -1;
                inputAboveAdapter.notifyItemChanged(pos);
              }
            }
          }
        }
      });
    }


}
