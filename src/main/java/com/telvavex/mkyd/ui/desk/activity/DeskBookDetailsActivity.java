/*
 * Shows the details of one book, identified by the "bookid" extra. initUI reads the launch extras
 * and asks the presenter for the book. When queryBookDetail receives it, the header, the
 * single-page pager, the bottom bar and the "more" dialog are filled in. The presenter answers
 * through the view callbacks (queryBookDetail, userSubscribe, voteBook, reportResult,
 * queryMineBalance). bottomClick sends each click to the reader, the purchase or download screens,
 * desk subscription or other screens. bookDetailResponse is the state most handlers share, and
 * bottomClick ignores every click until it is set. subscribeStatus holds the action to request
 * next, not the current state. It is kept in step both by the presenter callback and by
 * UserSubscribeEvent posts.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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
import com.dravitro.baselibrary.adapter.BaseMagicIndicatorFragmentAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.DynamicEvent;
import com.dravitro.baselibrary.event.RecommBookEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.hook.HookClickUtils;
import com.dravitro.baselibrary.widget.BaseNavigatorAdapter;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.dravitro.baselibrary.widget.VipPopupView;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.baselibrary.widget.tooltips.SimpleTooltip;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.bookstore.DynamicDeleteEvent;
import com.telvavex.mkyd.ui.desk.fragment.BookDetailFragment;
import com.telvavex.mkyd.ui.desk.fragment.DeskBookMenuListDialogFragment;
import com.telvavex.mkyd.ui.desk.presenter.impl.DeskBookDetailsPresenter;
import com.telvavex.mkyd.ui.desk.view.DeskBookDetailsView;
import com.telvavex.mkyd.ui.read.activity.SpellDeskMateActivity;
import com.telvavex.mkyd.util.ToastUtil;
import com.telvavex.mkyd.widget.dialog.desk.VoteBookDialog;
import com.telvavex.mkyd.widget.dialog.desk.VoteFailDialog;
import com.telvavex.mkyd.widget.dialog.desk.VoteSuccessDialog;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.geometerplus.android.fanleui.dialog.RecommBookDialog;
import org.geometerplus.android.fanleui.even.NotifyDeskEven;
import org.geometerplus.android.fanleui.even.UserSubscribeEvent;
import org.geometerplus.android.fanleui.utils.BookReadingUtils;
import org.geometerplus.android.fanleui.view.FloatMenuView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

/**
 * ARouter path for this screen. A caller that navigates by this route instead of the static
 * helpers must still supply the extras that readIntentExtras reads.
 */
@Route(path = "/app/activity/desk_book_details")
public class DeskBookDetailsActivity extends BaseActivity<DeskBookDetailsPresenter> implements UMShareUtils.UMShareResultCallBack, DeskBookDetailsView, ScreenAutoTracker {
    public static final int Book_Detail_POSITION = 0;
    public static final String FOCUSED_TYPE = "2";
    /**
     * Set only by loadJoinedClubs. It becomes true once a joined club with post type "1" or "2" is
     * kept, and it decides whether updateBottomBar shows tv_add_club.
     */
    private boolean hasJoinedClub;

    /**
     * Read from the "isScroll" extra and passed unchanged to BookDetailFragment.newInstance.
     */
    private boolean isScroll;
    /**
     * At most one recommendation dialog is shown at a time, because onRecommBookEvent dismisses
     * the previous one before creating the next.
     */
    private RecommBookDialog recommBookDialog;

    /**
     * All start helpers use the extra keys that readIntentExtras reads back. Keep these names in
     * step with it.
     */
    public static void startActivity(Context thisActivity, String bookid) {
        Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", bookid);

        thisActivity.startActivity(intent);
    }

    /**
     * Created in initUI and laid over the whole content view. onResume null-checks it before
     * asking it to refresh.
     */
    private FloatMenuView floatMenuView;

    /**
     * Book-store launch. readIntentExtras appends "ToReader" to enterway to build enterWay, and
     * subscribeType is later forwarded to the UV report and to the reader.
     */
    public static void startActivity(Context thisActivity, String bookid, boolean isFromBookStore, String subscribeType, String enterway) {
        Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", bookid);
        intent.putExtra("key_is_from_book_store", isFromBookStore);
        intent.putExtra("subscribeType", subscribeType);
        intent.putExtra("enterway", enterway);
        thisActivity.startActivity(intent);
    }


    /**
     * Created by showGuidePop; onDestroy dismisses it if it is still showing so the popup does not
     * outlive the activity.
     */
    private SimpleTooltip guideTooltip;
    /**
     * Both the pager adapter and the navigator are rebuilt by initTabs on every successful detail
     * load, replacing any earlier instances.
     */
    private BaseMagicIndicatorFragmentAdapter pagerAdapter;
    private CommonNavigator navigator;

    /**
     * Also carries a category id and name. bottomClick adds them to the reader map and, when both
     * are non-empty and enterway is not one of the two library list values, to the enter-reader
     * report.
     */
    public static void startActivity(Context thisActivity, String bookid, boolean isFromBookStore, String subscribeType, String enterway, String categoryId, String categoryName) {
        Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", bookid);
        intent.putExtra("key_is_from_book_store", isFromBookStore);
        intent.putExtra("subscribeType", subscribeType);
        intent.putExtra("enterway", enterway);
        intent.putExtra("categoryid", categoryId);
        intent.putExtra("categoryname", categoryName);
        thisActivity.startActivity(intent);
    }

    /**
     * Club launch. A non-empty clubId switches t_read to the club reading path, and
     * isNeedDivideReport makes reading or adding to the desk call clubdividreport first.
     */
    public static void startActivity(Context thisActivity, String bookid, String clubId, boolean isNeedDivideReport) {
        Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", bookid);
        intent.putExtra("isNeedDivideReport", isNeedDivideReport);
        intent.putExtra("clubId", clubId);
        thisActivity.startActivity(intent);
    }

    /**
     * Same as the club launch, plus enterway for the enter-reader report and isJoinRead, which
     * readIntentExtras stores.
     */
    public static void startActivity(Context thisActivity, String bookid, String clubId, boolean isNeedDivideReport, String enterway, boolean isJoinRead) {
        Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", bookid);
        intent.putExtra("isNeedDivideReport", isNeedDivideReport);
        intent.putExtra("clubId", clubId);
        intent.putExtra("enterway", enterway);
        intent.putExtra("isJoinRead", isJoinRead);
        thisActivity.startActivity(intent);
    }

    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_invite)
    ImageView imgInvite;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.img_shadow)
    ShadowLayout img_shadow;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Null until queryBookDetail succeeds. The guard at the top of bottomClick depends on this.
     */
    private QueryBookDetailResponse bookDetailResponse;
    /**
     * Kept so that the asynchronous balance result in queryMineBalance can refresh the dialog that
     * showVoteDialog opened.
     */
    private VoteBookDialog voteDialog;
    /**
     * Built in queryBookDetail by initMoreDialog, so rl_more only opens it after a load.
     */
    private CommonDialog moreDialog;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    private boolean isNeedDivideReport;
    @BindView(R.id.iv_covering)
    ImageView mIvCovering;
    @BindView(R.id.tab_book)
    MagicIndicator mTabBook;
    @BindView(R.id.total_words)
    TextView mTotalWords;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    private String bookId;
    /**
     * Neither recommendUserId nor fromClubId is set by the static helpers here. Only when both
     * arrive non-empty does t_read record the recommend relation.
     */
    private String recommendUserId;
    private String fromClubId;
    /**
     * A non-empty clubId selects the club reading path in bottomClick. It is also passed to the
     * detail query, the purchase screens and the book fragment.
     */
    private String clubId;
    /**
     * Added to the reader map on both reading paths whenever it is non-empty.
     */
    private String folderId;
    private boolean isJoinRead;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_head_root)
    RelativeLayout rlHeadRoot;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * shareDialog reports its result through this activity's UM share callbacks. clubShareDialog
     * instead adds the book to a chosen club through ShareClubClickListener.
     */
    private MyShareDialog shareDialog;
    private MyShareDialog clubShareDialog;//群的分享

    @BindView(R.id.t_dynamic_num)
    TextView tDynamicNum;
    @BindView(R.id.t_focus_num)
    TextView tFocusNum;
    @BindView(R.id.t_read)
    TextView tRead;
    @BindView(R.id.t_title_name)
    TextView tTitleName;
    @BindView(R.id.t_add_book_menu)
    TextView t_add_book_menu;
    @BindView(R.id.t_discount)
    TextView t_discount;
    @BindView(R.id.t_free_tag)
    TextView t_free_tag;
    @BindView(R.id.t_read_together)
    TextView t_read_together;
    @BindView(R.id.tv_add_club)
    TextView tv_add_club;
    @BindView(R.id.tv_add_desk)
    TextView tv_add_desk;

    /**
     * Seeded from totalNews on load, then changed locally by the dynamic events without asking the
     * server again.
     */
    private int dynamicNum;
    /**
     * Seeded from totalSubscribes on load; nothing else in this class changes it.
     */
    private int focusNum;
    @BindView(R.id.book_view_pager)
    ViewPager viewPager;

    @BindView(R.id.vip_popup)
    VipPopupView vip_popup;

    private boolean isFromBookStore;
    private String subscribeType;
    /**
     * Only written by setSelectedTab.
     */
    private int selectedTab = 1;
    /**
     * The value is sent as the next request. "1" means the next tv_add_desk click subscribes, and
     * "2" means it unsubscribes, so a server status of "1" is stored here as "2".
     */
    private String subscribeStatus = "1";//默认未关注
    private String addAction = "add";
    /**
     * Empty when the extra is missing or empty, and that case selects the default enter-reader
     * report in bottomClick.
     */
    private String enterWay = "";//进入阅读器的方式
    /**
     * readIntentExtras overwrites both category fields with getStringExtra, which can give null.
     * Every reader of these fields therefore goes through TextUtils.isEmpty, which treats null
     * like "".
     */
    private String categoryId = "";
    private String categoryName = "";

    /**
     * Refilled by loadJoinedClubs; only entries with post type "1" or "2" are kept.
     */
    private List<QueryminejoinclublistResponse.JoinClubListEntity> joinClubList = new ArrayList<>();

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_desk_book_details;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Must be paired with the unregister in onDestroy. The four @Subscribe methods below
        // receive events only while the activity is registered.
        EventBus.getDefault().register(this);
        //动态调整高度
        ViewGroup.LayoutParams layoutParamsToolbar = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44) + getStatusBarHeight());
        // The height is 44dp plus the status bar height. For example, at 3x density a 72px status
        // bar gives 132 + 72 = 204px, so the 44dp bar sits just below the status bar.
        toolbar.setLayoutParams(layoutParamsToolbar);

        // The overlay title row gets the same height as the toolbar so the two line up while the
        // app bar collapses.
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44) + getStatusBarHeight());
        rlTitle.setLayoutParams(layoutParams);

        //给阴影适配
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) img_shadow.getLayoutParams();
        // The top margin is 54dp plus the status bar height, which places the shadow 10dp below
        // the 44dp bar. The params object is changed in place and applies at the next layout pass.
        layoutParams2.setMargins(SizeUtils.dp2px(15), SizeUtils.dp2px(44 + 10) + getStatusBarHeight(), SizeUtils.dp2px(7), 0);

        // The extras must be read first, because the detail query right after uses bookId and
        // clubId from them.
        readIntentExtras();
        presenter.querybookdetail(bookId, clubId);
        shareDialog = new MyShareDialog(thisActivity);
        shareDialog.setUmShareResultCallBack(this);
        clubShareDialog = new MyShareDialog(thisActivity);
        clubShareDialog.setShareDialogClickClubListener(new ShareClubClickListener());
        initAppBarListener();
        // A missing or empty subscribeType is reported as "0".
        if (!TextUtils.isEmpty(subscribeType)) {
            ReportShareEventUtils.reportBookDetailUv(thisActivity, bookId, subscribeType);
        } else {
            ReportShareEventUtils.reportBookDetailUv(thisActivity, bookId, "0");
        }

        // The float menu is added on top of the inflated layout with full width and height, so it
        // overlays the whole screen.
        floatMenuView=new FloatMenuView(this);
        ViewGroup.LayoutParams layoutParamsFloatMenu = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
                addContentView(floatMenuView,layoutParamsFloatMenu);


    }

    @Override
    public boolean isShowFloatMenu() {
        return true;
    }

    /**
     * Missing string extras become null and missing booleans become false. Callers check strings
     * with TextUtils.isEmpty, which accepts null.
     */
    private void readIntentExtras() {
        bookId = getIntent().getStringExtra("bookid");
        subscribeType = getIntent().getStringExtra("subscribeType");
        isNeedDivideReport = getIntent().getBooleanExtra("isNeedDivideReport", false);
        recommendUserId = getIntent().getStringExtra("recommendUserId");
        fromClubId = getIntent().getStringExtra("fromClubId");
        isFromBookStore = getIntent().getBooleanExtra("key_is_from_book_store", false);
        clubId = getIntent().getStringExtra("clubId");
        folderId = getIntent().getStringExtra("folderId");
        isJoinRead = getIntent().getBooleanExtra("isJoinRead", false);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("enterway"))) {
            enterWay = getIntent().getStringExtra("enterway") + "ToReader";
        } else {
            enterWay = "";
        }
        // shareType defaults to 0 when the launch intent has no "share_type" extra.
        shareType = getIntent().getIntExtra("share_type", 0);
        categoryId = getIntent().getStringExtra("categoryid");
        categoryName = getIntent().getStringExtra("categoryname");
        isScroll = getIntent().getBooleanExtra("isScroll", false);
    }

    @Override
    protected void onResume() {
        // This runs on every resume, not only the first, and it happens before super.onResume.
        ReportShareEventUtils.setViewStackExit0("b_", bookId);
        if (floatMenuView!=null){
            floatMenuView.updateFloatMenu();
        }
        super.onResume();
    }

    /**
     * Shows a tooltip with an arrow above t_read_together that closes on any touch. It then stores
     * the bookid argument under a key equal to the bookId field, the same key queryBookDetail
     * reads back.
     */
    private void showGuidePop(final String bookid) {
        guideTooltip = new SimpleTooltip.Builder(thisActivity)
                .anchorView(t_read_together)
                .margin(R.dimen.d_12)
                .padding(R.dimen.d_0, R.dimen.d_0, R.dimen.d_30, R.dimen.d_0)
                .showArrow(true)
                .arrowWidth(SizeUtils.dp2px(13))
                .arrowHeight(SizeUtils.dp2px(7))
                .arrowColor(context.getResources().getColor(R.color.color_main_tone))
                .gravity(Gravity.TOP)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(true)
                .contentView(R.layout.layout_book_detail_guide_pop)
                .build();
        guideTooltip.show();
        SPUtils.getInstance(thisActivity).putString(bookId, bookid);
    }

    /**
     * A false argument selects the book_detail_more titles and true selects book_detail_more1.
     * queryBookDetail passes false only when authorizeid is "9".
     */
    private void initMoreDialog(boolean isTopNoAuthor) {
        List<String> moreDialogListTitle = null;
        if (!isTopNoAuthor) {
            moreDialogListTitle = Arrays.asList(getResources().getStringArray(R.array.book_detail_more));
        } else {
            moreDialogListTitle = Arrays.asList(getResources().getStringArray(R.array.book_detail_more1));
        }
        moreDialog = new CommonDialog(this, moreDialogListTitle, true);
        moreDialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener() {
            @Override
            public void selectPosition(int position, String content) {
                onMoreItemSelected(position, content);
            }

            @Override
            public void selectReportPosition(int position, String content) {
                // The chosen report entry's text is sent as the reason, together with the author
                // id from the loaded response. This is possible because the dialog is only built
                // after bookDetailResponse is set.
                mvpPresenter.report(bookId, content, bookDetailResponse.getBookInfo().getAuthorid());
                dismissMoreDialog();
            }
        });
    }

    private void dismissMoreDialog() {
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
    }

    /**
     * Positions index into the array chosen in initMoreDialog. Reordering that array changes
     * which action runs: 0 report, 1 batch buy, 2 buy action. Other positions do nothing.
     */
    private void onMoreItemSelected(int position, String content) {
        switch (position) {

            case 0:
                // Switches the dialog to its report list. The choice made there arrives later in
                // selectReportPosition.
                moreDialog.showReport();
                break;
            case 1:
                BatchBuyBookActivity.startActivity(thisActivity, bookId, bookDetailResponse.getBookInfo().getAuthorizeid(), clubId);
                break;
            case 2:
                handleBuyAction();
                dismissMoreDialog();
                break;
        }
    }

    /**
     * Picks the buy path from the loaded book. authorizeid "9" opens batch buy. Otherwise
     * chargetype "1" opens the download chooser and "2" asks the presenter to query the purchase.
     * Any other chargetype, or missing book info, does nothing.
     */
    private void handleBuyAction() {
        final QueryBookDetailResponse.BookInfoEntity bookInfo = bookDetailResponse.getBookInfo();
        if (bookInfo != null) {
            if (bookInfo.getAuthorizeid() != null && "9".equals(bookInfo.getAuthorizeid())) {
                BatchBuyBookActivity.startActivity(thisActivity, bookId, bookDetailResponse.getBookInfo().getAuthorizeid(), clubId);
            } else {
                if ("1".equals(bookInfo.getChargetype())) {
                    DownloadChooseActivity.startActivity(thisActivity, bookId, bookDetailResponse.getBookInfo().getAuthorizeid(), clubId);
                } else if ("2".equals(bookInfo.getChargetype())) {
                    mvpPresenter.querybuybook(bookId, bookDetailResponse.getBookInfo().getAuthorizeid(), clubId);
                }
            }
        }
    }

    /**
     * Builds a pager holding one BookDetailFragment, which gets the response, clubId and isScroll.
     * Clicking a title sets the page, and ViewPagerHelper keeps the indicator in step with page
     * scrolling.
     */
    private void initTabs(QueryBookDetailResponse response) {
        navigator = new CommonNavigator(thisActivity);
        pagerAdapter = new BaseMagicIndicatorFragmentAdapter(getSupportFragmentManager());
        bookDetailFragment = BookDetailFragment.newInstance(response, clubId, isScroll);
        pagerAdapter.getFragmentList().add(bookDetailFragment);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);


        BaseNavigatorAdapter baseNavigatorAdapter = new BaseNavigatorAdapter(pagerAdapter.getTitleList(), new BaseNavigatorAdapter.IndicatorTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        navigator.setAdapter(baseNavigatorAdapter);
        mTabBook.setNavigator(navigator);

        //设置ViewPager切换的监听
        ViewPagerHelper.bind(mTabBook, viewPager);
    }

    /**
     * The span starts at index 2 and runs to the end. For a quantity of 12 the text has six
     * characters, so "(12)" is drawn at 14dp in color_text2 while the first two characters keep
     * the tab's style. Needs navigator from initTabs with a title view at index 2.
     */
    public void setTabClubNum(int clubQuantity) {
        String readTogether = String.format("书会(%s)", clubQuantity);
        SpannableString ss = new SpannableString(readTogether);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 2, readTogether.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_text2));
        ss.setSpan(colorSpan, 2, readTogether.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) ((BadgePagerTitleView) navigator.getPagerTitleView(2)).getInnerPagerTitleView()).setText(ss);
    }

    private void initAppBarListener() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Progress is the fraction of the app bar scrolled away. With a scroll range of
                // 300 and an offset of -150, alpha is 0.5, so the title is clear when expanded and
                // opaque when fully collapsed.
                float progress = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                tTitleName.setAlpha(progress);
            }
        });
    }

    /**
     * Public so that other components can expand or collapse the header.
     */
    public void setAppBarExpand(boolean expanded) {
        appBar.setExpanded(expanded);
    }

    /**
     * Only value is stored; percentage is not read.
     */
    private void setSelectedTab(float percentage, int value) {
        selectedTab = value;
    }


    @Override
    protected DeskBookDetailsPresenter createPresenter() {
        // Keeps its own reference so handlers can call presenter directly; other handlers go
        // through mvpPresenter from the base class.
        presenter = new DeskBookDetailsPresenter(thisActivity, this);
        return presenter;
    }

    private DeskBookDetailsPresenter presenter;
    private BookDetailFragment bookDetailFragment;

    @Override
    protected void onPause() {
        super.onPause();
        // An open share dialog is closed whenever the activity pauses.
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();

            }
        }
    }

    @OnClick({R.id.rl_back, R.id.t_add_book_menu, R.id.rl_invite, R.id.tv_add_club, R.id.tv_add_desk, R.id.t_read, R.id.t_read_together, R.id.rl_more})
    public void bottomClick(View view) {
        // Until a book with book info has loaded, every click is dropped, the back button
        // included.
        if (bookDetailResponse == null || bookDetailResponse.getBookInfo() == null) {
            return;
        }
        // A second click within the double-click window is ignored, so one tap cannot start two
        // screens or send two requests.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.t_read_together://参与群伴读
                if (bookDetailResponse != null) {
                    SpellDeskMateActivity.startActivity(thisActivity, bookId, bookDetailResponse.getBookInfo().getBookName());
                }

                break;
            case R.id.tv_add_desk://加入书桌
                // The divide report is sent on its own before the subscribe request, and its
                // result is ignored.
                if (isNeedDivideReport) {
                    reportBookDivide();
                }
                if (bookDetailResponse != null) {
                    // Sends subscribeStatus, the action to perform next. userSubscribe flips it
                    // only on success, so a failed request leaves the same action for the next
                    // click.
                    presenter.userSubscribe(bookId, subscribeStatus, clubId, subscribeType);
                }


                break;

            case R.id.t_read:
                if (isNeedDivideReport) {
                    reportBookDivide();
                }
                // The recommend relation is recorded only when both the recommending user and the
                // source club are known.
                if (!TextUtil.isEmpty(recommendUserId) && !TextUtil.isEmpty(fromClubId)) {
                    ReportAddIntegeral.addRecommendBookRelation(thisActivity, recommendUserId, fromClubId);
                }
                // Club path: the reader gets clubId and an optional folderId, then the club
                // read-together entry and the shelves time with "2" are reported.
                if (!TextUtils.isEmpty(clubId)) {
                    Map<String, String> mp = new HashMap<>();
                    mp.put("clubId", clubId);
                    if (!TextUtils.isEmpty(folderId)) {
                        mp.put("folderId", folderId);
                    }
                    BookReadingUtils.openBook(thisActivity, bookId, mp);
                    ReportShareEventUtils.reportClubReadTogetherEnterReader(getActivity(), bookId);
                    mvpPresenter.reportshelvestime(clubId, "2");
                } else {
                    // Non-club path: the map carries only the non-empty values among
                    // subscribeType, categoryid, categoryname and folderId.
                    Map<String, String> mp = new HashMap<>();
                    if (!TextUtils.isEmpty(subscribeType)) {
                        mp.put("subscribeType", subscribeType);
                    }
                    if (!TextUtils.isEmpty(categoryId)) {
                        mp.put("categoryid", categoryId);
                    }
                    if (!TextUtils.isEmpty(categoryName)) {
                        mp.put("categoryname", categoryName);
                    }
                    if (!TextUtils.isEmpty(folderId)) {
                        mp.put("folderId", folderId);
                    }
                    BookReadingUtils.openBook(context, bookId, mp);
                }
                // Chooses the enter-reader report. For example, an enterway extra of
                // "libraryRankListEnterBookDetail" becomes
                // "libraryRankListEnterBookDetailToReader" and takes the first branch without
                // category data. An empty enterWay falls to the default report.
                if (!TextUtils.isEmpty(enterWay)) {
                    LogUtils.i("zjz", "书籍详情进入阅读器上报：" + enterWay);
                    if (enterWay.equals("libraryRankListEnterBookDetailToReader")
                            || enterWay.equals("librarySortListEnterBookDetailToReader")) {
                        ReportShareEventUtils.reportBookDetailEnterReaderWithSubscribeType(thisActivity, enterWay, bookId, subscribeType);
                    } else {
                        if (!TextUtils.isEmpty(categoryId)
                                && !TextUtils.isEmpty(categoryName)) {
                            ReportShareEventUtils.reportBookDetailEnterReaderWithSubscribeType(thisActivity, enterWay, bookId, subscribeType, categoryId, categoryName);
                        } else {
                            ReportShareEventUtils.reportBookDetailEnterReaderWithSubscribeType(thisActivity, enterWay, bookId, subscribeType);
                        }
                    }
                } else {
                    ReportShareEventUtils.reportBookDetailEnterReader(thisActivity, "defaultBookDetailToReader", bookId);
                }
                break;
            case R.id.tv_add_club:
                // Decides by the label that queryBookDetail set. The free-book label opens the
                // download chooser, and any other text opens batch buy, so the two strings must
                // stay identical.
                if (!TextUtils.equals("下载", tv_add_club.getText().toString().trim())) {
                    BatchBuyBookActivity.startActivity(thisActivity, bookId, bookDetailResponse.getBookInfo().getAuthorizeid(), clubId);
                } else {
                    DownloadChooseActivity.startActivity(thisActivity, bookId, bookDetailResponse.getBookInfo().getAuthorizeid(), clubId);
                }

                break;


            case R.id.rl_invite:
                // Opens the borrow-friend route with the book id as a serializable extra and
                // "bookReader" as the source type.
                ARouter.getInstance().build("/app/activity/borrow_friend").withSerializable("bookid", bookId).withString("fromType", "bookReader").navigation();

                break;
            case R.id.t_add_book_menu:
                if (bookDetailResponse != null) {
                    ArrayList<String> bookIds = new ArrayList<>();
                    // The id comes from the loaded response rather than the bookId extra; the
                    // dialog gets a one-element list and source "5".
                    bookIds.add(bookDetailResponse.getBookInfo().getBookid());
                    DeskBookMenuListDialogFragment.newInstance(true, bookIds, "5").show(getSupportFragmentManager(), "bookDetailBookMenu");
                }
                break;
            case R.id.rl_more:
                if (moreDialog != null) {
                    moreDialog.showDialog();
                }
                break;

        }

    }

    private void reportBookDivide() {
        // The request is fire-and-forget: success does nothing, and failures are left to
        // DefaultObserver's default handling.
        ApiUtils.clubdividreport(thisActivity, clubId, bookId, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {

            }
        });
    }

    private void showVoteDialog() {
        // The balance request is made before the dialog opens, and its result reaches
        // queryMineBalance later. The vote itself sends the chosen number as a string, and its
        // outcome arrives in voteBook.
        mvpPresenter.queryMineBalance();
        if (bookDetailResponse != null) {
            voteDialog = VoteBookDialog.getInstance(bookDetailResponse.getBookInfo());
            voteDialog.setVoteItemCallback(new VoteBookDialog.OnVoteItemCallback() {
                @Override
                public void voteNumber(long number) {
                    mvpPresenter.voteBook(bookId, String.valueOf(number), "1");
                }

                @Override
                public void voteHelp() {
                    WebViewActivity.startActivity(context, "", "http://h5.reader.example/app/helpCenter2/voteHelp/");
                }
            });
            voteDialog.show(getSupportFragmentManager(), "vote");
        }
    }


    private int shareType;

    @Override
    public void queryBookDetail(QueryBookDetailResponse response, boolean success) {
        if (success) {
            if (rlHeadRoot != null) {
                rlHeadRoot.setVisibility(View.VISIBLE);
            }
            if (thisActivity != null) {

                String bookid = SPUtils.getInstance(thisActivity).getString(bookId, null);
                if (!SPConfig.getUserInfo(thisActivity, "userid").equals(bookid)) {
                }

                // initTabs is given the response directly, because the field is assigned on the
                // next line.
                initTabs(response);
                bookDetailResponse = response;
                QueryBookDetailResponse.BookInfoEntity bookInfo = response.getBookInfo();
                mTvBookName.setText(bookInfo.getBookName());
                tTitleName.setText(bookInfo.getBookName());
                mTvAuthor.setText(bookInfo.getAuthor());
                GlideImageLoader.loadBookIcon(bookInfo.getCoverImg(), mIvCovering);
                int wordCount = Integer.valueOf(bookInfo.getTotalWords());
                mTotalWords.setText(Utils.formatIntegerNum2TenThousand(wordCount));
                if (bookInfo.getCreateStatus() == 1) {
                }
                // Only authorizeid "9" gets the book_detail_more list. Null or any other value
                // gets book_detail_more1.
                if (bookDetailResponse.getBookInfo().getAuthorizeid() != null && bookDetailResponse.getBookInfo().getAuthorizeid().equals("9")) {
                    initMoreDialog(false);
                } else {
                    initMoreDialog(true);
                }
                focusNum = bookInfo.getTotalSubscribes();
                refreshFocusNum();
                dynamicNum = bookInfo.getTotalNews();
                refreshDynamicNum();
                t_free_tag.setVisibility("1".equals(bookDetailResponse.getBookInfo().getFeeFlag()) ? View.VISIBLE : View.GONE);

                // Like the line above, a null feeFlag counts as not free. For non-free books it
                // also raises the stored counter by one on every successful load; the first load
                // stores 1.
                if (!"1".equals(bookDetailResponse.getBookInfo().getFeeFlag())) {
                    int overBookNum = 1 + SPUtils.getInstance(getActivity()).getInt(AppConstants.SP_VIP_POPUP_IS_OVER_BOOK_NUM, 0);
                    SPUtils.getInstance(getActivity()).putInt(AppConstants.SP_VIP_POPUP_IS_OVER_BOOK_NUM, overBookNum);
                    // This label text is compared with the download label in the tv_add_club
                    // branch of bottomClick.
                    tv_add_club.setText("批量购买");
                } else {
                    tv_add_club.setText("下载");
                }
                // Half a second after the load, the VIP popup is shown with argument 2.
                vip_popup.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vip_popup.show(2);
                    }
                }, 500);
                // The server status is inverted into the next action: "1" shows the remove label
                // and stores "2". Any other value, null included, shows the add label and stores
                // "1".
                subscribeStatus = bookInfo.getSubscribeStatus();
                if ("1".equals(subscribeStatus)) {//如果是已关注，则把‘加入书桌’修改为‘取消书桌’
                    tv_add_desk.setText(getString(R.string.tv_cancel_desk));

                    subscribeStatus = "2";
                } else {
                    tv_add_desk.setText(getString(R.string.tv_add_desk));
                    subscribeStatus = "1";
                }
                ll_bottom.setVisibility(View.VISIBLE);
                // A discount of exactly 1 hides the tag. Any other value is shown multiplied by
                // ten, followed by the discount suffix.
                if (bookDetailResponse.getBookInfo().getBookDiscount() != 1) {
                    t_discount.setVisibility(View.VISIBLE);
                    t_discount.setText((bookDetailResponse.getBookInfo().getBookDiscount() * 10) + "折");
                } else {
                    t_discount.setVisibility(View.GONE);
                }

                // The click hook is installed on the whole decor view half a second after the
                // load, tagged with this class's simple name.
                tTitleName.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setupClickHook();
                    }
                }, 500);

            }
        } else {
            finish();
        }
    }

    private void setupClickHook() {

        // Wraps the decor view for click hooking, using this class's simple name as the tag.
        HookClickUtils.setViewProxy(getWindow().getDecorView(), DeskBookDetailsActivity.class.getSimpleName());

    }

    /**
     * 我加入的书会列表
     */
    private void loadJoinedClubs() {
        // Asks for the user's joined clubs with a null first argument and type "2". Success and
        // failure both end in updateBottomBar.
        ApiUtils.queryminejoinclublist(thisActivity, null, "2", new DefaultObserver<QueryminejoinclublistResponse>(thisActivity) {
            @Override
            public void onSuccess(QueryminejoinclublistResponse response) {
                handleJoinClubList(response);
            }

            @Override
            public void onFail(QueryminejoinclublistResponse response) {
                super.onFail(response);
                handleJoinClubFail(response);
            }

            public void handleJoinClubList(QueryminejoinclublistResponse response) {
                // A null or empty list hides tv_add_club.
                if (response.getJoinClubList() == null || response.getJoinClubList().size() == 0) {
                    hasJoinedClub = false;
                    updateBottomBar(false);
                } else {
                    // The list is cleared before refilling so that repeated loads do not duplicate
                    // entries.
                    joinClubList.clear();
                    for (int i = 0; i < response.getJoinClubList().size(); i++) {
                        if (response.getJoinClubList().get(i).getPostType().equals("1")
                                || response.getJoinClubList().get(i).getPostType().equals("2")) {
                            joinClubList.add(response.getJoinClubList().get(i));
                            hasJoinedClub = true;
                        }
                    }
                    updateBottomBar(hasJoinedClub);
                }
            }

            public void handleJoinClubFail(QueryminejoinclublistResponse response) {
                hasJoinedClub = false;
                updateBottomBar(false);
            }

        });
    }

    /**
     * With a club, tv_add_club is shown and tRead gets weight 1. Without one, tv_add_club is gone
     * and tRead's weight of 2 takes the freed space.
     */
    private void updateBottomBar(boolean hasJoinedClub) {
        ll_bottom.setVisibility(View.VISIBLE);
        if (hasJoinedClub) {
            tv_add_club.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) tRead.getLayoutParams()).weight = 1.0f;
        } else {
            ((LinearLayout.LayoutParams) tRead.getLayoutParams()).weight = 2.0f;
            tv_add_club.setVisibility(View.GONE);
        }
    }


    private void refreshFocusNum() {
        tFocusNum.setText(Utils.formatIntegerNum2TenThousand(focusNum));
    }

    private void refreshDynamicNum() {
        tDynamicNum.setText(Utils.formatIntegerNum2TenThousand(dynamicNum));
    }

    @Override
    public void userSubscribe(BaseResponse response, boolean success) {
        if (success) {
            String isSubscribe;
            // "1" means the request was a subscribe, so the book is now on the desk and the next
            // action becomes "2".
            if (subscribeStatus.equals("1")) {
                ToastUtil.showToast(thisActivity, "已加入书桌");
                tv_add_desk.setText(getString(R.string.tv_cancel_desk));
                subscribeStatus = "2";
                isSubscribe = "1";
                EventBus.getDefault().post(new UserSubscribeEvent(1));
            } else {
                ToastUtil.showToast(thisActivity, "已移除书桌");
                tv_add_desk.setText(getString(R.string.tv_add_desk));
                subscribeStatus = "1";
                isSubscribe = "0";
                EventBus.getDefault().post(new UserSubscribeEvent(0));
            }
            //埋点
            MKYDEventUtilsBySensor.tractUserCareEvent(bookId, SPConfig.getUserInfo(thisActivity, "userid"), "0", isSubscribe);


            // Posted after both branches so that desk listeners refresh whether the book was added
            // or removed.
            EventBus.getDefault().post(new NotifyDeskEven());

        }

    }

    @Override
    public void operateFocus(BaseResponse response, boolean success) {

    }

    @Override
    public void voteBook(BaseResponse response, boolean success) {
        if (success) {
            VoteSuccessDialog.getInstance(bookDetailResponse.getAuthorImg(),
                    bookDetailResponse.getBookInfo().getAuthor()).show(getSupportFragmentManager(), "success");
        } else {
            VoteFailDialog.getInstance().show(getSupportFragmentManager(), "fail");
        }
    }

    @Override
    public void queryMineBalance(long balance) {
        // The balance can arrive before the vote dialog exists, and in that case it is dropped.
        if (voteDialog != null) {
            voteDialog.refreshVote(balance);
        }
    }

    @Override
    public void queryMinePiaoFail(String errorMsg) {

    }

    @Override
    public void reportResult(BaseResponse response, boolean success) {
        if (success) {
            ToastUtil.showToast(context, "举报成功");
        } else {
            ToastUtil.showToast(context, response.getErrorMsg());
        }
    }


    /**
     * Adds the book to the club chosen in clubShareDialog with operation "1". Fast repeat clicks
     * are ignored, and nothing happens before the book has loaded; the position argument is not
     * read.
     */
    private class ShareClubClickListener implements MyShareDialog.ShareDialogClickClubListener {

        @Override
        public void shareDialogClickClub(int position, QueryminejoinclublistResponse.JoinClubListEntity content) {

            if (!DoubleUtils.isFastDoubleClick()) {
                if (bookDetailResponse != null) {
                    ApiUtils.editBookStore(thisActivity, content.getClubid(), bookDetailResponse.getBookInfo().getBookid(), "1", null,
                            new DefaultObserver<BaseResponse>(thisActivity) {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    ToastUtils.showShort("添加成功");
                                }

                                @Override
                                public void onFail(BaseResponse response) {
                                    super.onFail(response);
                                }
                            });
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommBookEvent(RecommBookEvent event) {
        if (Utils.isShowCommendBook(this, this.getClass().getSimpleName())) {
            if (!DoubleUtils.isFastExecute()) {
                if (recommBookDialog != null && recommBookDialog.isShowing()) {
                    recommBookDialog.dismiss();
                }
                recommBookDialog = new RecommBookDialog(this, event.bookid);
                recommBookDialog.show();
            }

        }
    }


    @Override
    public void fail() {
        // Failure handling is left entirely to the base activity.
        super.fail();

    }

    @Override
    public void onUMShareStart(SHARE_MEDIA plat) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA plat) {
        ReportShareEventUtils.reportShareContentSuccessWaySourceToast(thisActivity, bookId, plat, "bookDetailShare");
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA plat, Throwable t) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA plat) {

    }

    @Override
    public String getScreenUrl() {
        return getActivity().getClass().getSimpleName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Screen views carry the current book id under "bid".
        JSONObject properties = new JSONObject();
        properties.put("bid", bookId);
        return properties;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(UserSubscribeEvent event) {
        if (event.getType() == 1) {
            tv_add_desk.setText(getString(R.string.tv_cancel_desk));
            subscribeStatus = "2";
        } else if (event.getType() == 0) {
            tv_add_desk.setText(getString(R.string.tv_add_desk));
            subscribeStatus = "1";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainDynamicEventBus(DynamicEvent event) {
        // Only the "dynamic_from_book" message adds one to the local count.
        if (event.getMsg().equals("dynamic_from_book")) {
            dynamicNum += 1;
            refreshDynamicNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicDeleteEventBus(DynamicDeleteEvent event) {
        // Every DynamicDeleteEvent lowers the count by one; the event's contents are not read.
        dynamicNum -= 1;
        refreshDynamicNum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (guideTooltip != null && guideTooltip.isShowing()) {
            guideTooltip.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

}
