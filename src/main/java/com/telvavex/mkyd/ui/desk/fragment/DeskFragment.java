/*
 * Drives the reading-desk screen: a RecyclerView of shelf entries (books, clubs, desk mates and
 * book lists) with a sign-in or ticker header, an add-book footer, pull-to-refresh, a more-options
 * popup and per-item long-press menus. A load runs as a chain of presenter callbacks. First the
 * downloaded-id string is fetched, then the shelf list. That list is grouped into pinned,
 * book-list, book and other lists, held until every desk-mate unread-count reply arrives, sorted
 * by edit time, merged back into bookShelves and copied into the adapter. Long-press menus record
 * the entry and a mode code, the chosen label goes to the presenter, and its success callbacks
 * edit the group lists in place. Management mode shows checkboxes and collects checked entries for
 * batch removal or for adding to a book list, while the header either offers sign-in or rotates
 * ticker titles on a handler timer.
 */
package com.telvavex.mkyd.ui.desk.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.ChangeThemeEvent;
import com.dravitro.baselibrary.event.CreateBookMenuDialogEvent;
import com.dravitro.baselibrary.event.desk.ManagementDeskEvent;
import com.dravitro.baselibrary.event.main.BatchExitDeskEvent;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.ScrollEnableLinearLayoutManager;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.DeleteBookMenuDialog;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.popup.lib.EasyPopup;
import com.dravitro.imsdk.model.CustomBookListInfo;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.desk.SubscribeReadAdapter;
import com.telvavex.mkyd.application.BaseApplication;
import com.telvavex.mkyd.event.desk.DeskMsgNoticeEvent;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.desk.activity.DownloadChooseActivity;
import com.telvavex.mkyd.ui.desk.activity.DownloadRecordActivity;
import com.telvavex.mkyd.ui.desk.activity.HistoryActivity;
import com.telvavex.mkyd.ui.desk.activity.MateDetailActivity;
import com.telvavex.mkyd.ui.desk.presenter.impl.DeskPresenter;
import com.telvavex.mkyd.ui.desk.presenter.impl.SubscribeReadPresenterImpl;
import com.telvavex.mkyd.ui.desk.view.DeskView;
import com.telvavex.mkyd.ui.desk.view.SignView;
import com.telvavex.mkyd.ui.desk.view.SubscribeReadView;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyShareActivity;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.telvavex.mkyd.util.ToastUtil;
import com.telvavex.mkyd.widget.PopupWindowList;
import com.telvavex.mkyd.widget.dialog.EveryDaySignInDialog;
import com.telvavex.mkyd.widget.dialog.desk.DeskWriteDialog;
import com.telvavex.mkyd.widget.dialog.desk.SignHintDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import org.geometerplus.android.fanleui.even.NotifyDeskEven;
import org.geometerplus.android.fanleui.utils.BookReadingUtils;
import org.geometerplus.android.fanleui.utils.BrightnessUtil;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DeskPopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskBaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskSystemInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBaseBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookLampResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMsgRemindResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

public class DeskFragment extends BaseFragment<SubscribeReadPresenterImpl> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, RealVisibleInterface.OnRealVisibleListener, UMShareUtils.UMShareResultCallBack, SubscribeReadAdapter.OnItemLongClickWithEventListener, DeskView, SignView, SubscribeReadView, EveryDaySignInDialog.SignInDateCallBackListener {
    /**
     * Reminder settings from the last queryMsgRemindResult; the popup toggles read it to compute
     * the next value and msgRemindResult writes changes back into it. It is null until that first
     * response arrives, which is why the toggle clicks check it.
     */
    private QueryMsgRemindResponse.ShelvesRemindMapEntity remindMap;
    /**
     * These views live inside the more popup and exist only after initMorePopup has run, so
     * reminder results must build the popup before touching them.
     */
    private LinearLayout creatorStateLayout, msgLayout;
    private LinearLayout sortLayout;
    private ImageView msgIcon, creatorStateIcon;
    private TextView creatorStateText, msgText;
    /**
     * Built once by initMorePopup, from either the reminder query result or the first more-button
     * click, whichever comes first.
     */
    private EasyPopup morePopup;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.iv_desk_more)
    ImageView mIvDeskMore;
    @BindView(R.id.rv_desk)
    RecyclerView mRvDesk;
    @BindView(R.id.tv_read_time)
    BoldTypeFaceNumberTextView mTvReadTime;
    @BindView(R.id.ll_title_root)
    LinearLayout mLlTitleRoot;
    @BindView(R.id.iv_message_all_read)
    ImageView mIvMessageRead;
    @BindView(R.id.iv_theme_change)
    ImageView mIvThemeChange;
    @BindView(R.id.rl_center)
    RelativeLayout rl_center;
    /**
     * Tracks whether the registered header view is really on screen. It is created in initUI
     * before initRecyclerView registers signView with it, and released in onDestroy.
     */
    private BaseRealVisibleUtil realVisibleUtil;
    private ImageView createBookIcon;
    private RelativeLayout createBookLayout;
    private CenterOverStrikingTextView createDescText;
    /**
     * Adapter header holding the sign-in button or the ticker; setQueryTaskSystem2 switches its
     * tag between two report keys, and onRealVisible receives that tag when the header becomes
     * visible.
     */
    private View signView;
    TextView lampText;
    ImageView nextIcon;
    ImageView runImage;
    private WriteFragment writeFragment;
    TextView signButton;
    private SubscribeReadAdapter adapter;
    private ScrollEnableLinearLayoutManager layoutManager;
    private RecordReadFragment recordReadFragment;
    private RefreshLayout refreshLayout;
    /**
     * Master list in display order: pinned, then book lists, then books, then others. Every
     * rebuild copies it into the adapter, so click and long-press handlers use adapter positions
     * as indexes into it.
     */
    private List<QueryBookShelvesResponse.BookShelveslist> bookShelves = new ArrayList<>();
    /**
     * The four group lists are filled by categorizeBook or rebuildSortedList. Each entry's
     * listType records which one holds it (2 pinned, 4 book list, 3 book, 1 other), so removal and
     * pin changes can find it without searching all four.
     */
    private List<QueryBookShelvesResponse.BookShelveslist> topBooks = new ArrayList<>();    //置顶列表
    private List<QueryBookShelvesResponse.BookShelveslist> menuBooks = new ArrayList<>();    //书单列表
    private List<QueryBookShelvesResponse.BookShelveslist> downloadBooks = new ArrayList<>(); //书籍列表
    private List<QueryBookShelvesResponse.BookShelveslist> normalBooks = new ArrayList<>();  //其他
    private TextView sortText;
    /**
     * Gathers type 2 and type 3 entries during processBookList.
     */
    private List<QueryBookShelvesResponse.BookShelveslist> clubBooks = new ArrayList<>();    //书会和cp列表
    /**
     * True while the desk is in management mode: taps then toggle checks instead of opening
     * entries, long-presses are ignored and a pull only stops the spinner.
     */
    private boolean manageMode;
    /**
     * Kept in step with the entries' check flags by onItemCheck; emptied when management mode is
     * entered or left and after a batch exit succeeds.
     */
    private List<QueryBookShelvesResponse.BookShelveslist> checkedBooks = new ArrayList<>();    //被选择的书
    private MainActivity mainActivity;
    /**
     * Set by processBookList when a followed book shows a new chapter name; notifyUpdatedBooks
     * reads it to choose the toast and resets it.
     */
    private boolean hasUpdate;
    /**
     * Books in the current pass that carry a latest chapter name and whose createStatus is not
     * "1"; copied into cachedUpdateBooks when the update toast logic runs.
     */
    private List<QueryBookShelvesResponse.BookShelveslist> updatedBooks = new ArrayList<>();
    /**
     * Ensures the ticker titles are requested only once per fragment instance, however often task
     * data is re-applied.
     */
    private boolean lampQueried;
    private DeskPopResponse deskPop;
    /**
     * Number of desk-mate unread-count requests still awaiting a reply; refreshBookList publishes
     * the list only once this reaches zero or below.
     */
    private int pendingClubCount;
    /**
     * Marks a refresh started by requestData rather than by the user's pull, so onRefresh does not
     * reset refreshCount for it.
     */
    private boolean autoRefreshing;
    /**
     * Counts update-toast passes that ran while the desk was in front. Zero means the next
     * completed load gives the full toast (updated or no update) and that requestData starts a
     * visible auto-refresh instead of a silent reload.
     */
    private int refreshCount;
    /**
     * Snapshot of updatedBooks from the previous shown pass, used to compare chapter names. While
     * it is empty any candidate book counts as updated.
     */
    private List<QueryBookShelvesResponse.BookShelveslist> cachedUpdateBooks = new ArrayList<>();
    /**
     * Id string from getLocalDownloadBookIds; processBookList marks each book whose id appears in
     * it as cached. When it is empty, the bookCache flags are left as they were.
     */
    private String downloadedIds;
    private boolean signAvailable;
    /**
     * True when the last processed list held more than four books; it switches the footer between
     * creating a book list and jumping to the store.
     */
    private boolean canCreateMenu;
    private int sortType = 1; //0 书籍优先 1 最新优先
    /**
     * Set when the fragment is shown again; setQueryTaskSystem2 clears it on the sign-in branch
     * when the fragment is visible.
     */
    private boolean pendingVisibleCheck;
    /**
     * Main-thread handler whose message 101 advances the ticker. Messages are delayed 5000 ms
     * after the first title and 5400 ms after each swap. onDestroy nulls it, which also stops the
     * animation callback from rescheduling.
     */
    private Handler lampHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    startLampAnimation();
                    break;
            }
        }
    };
    private ObjectAnimator lampTranslateAnimator, lampAlphaAnimator;
    List<QueryBookLampResponse.BookLamplistEntity> lampList;
    /**
     * Index into lampList of the title on screen; the ticker click uses it to pick the entry to
     * open.
     */
    private int lampIndex;
    private PopupWindowList popupList;
    private DeskPresenter deskPresenter;
    private MyShareDialog shareDialog;
    /**
     * Type of the entry whose long-press menu was opened: 0 club, 1 desk mate, 2 book, 4 book
     * list. handleMenuAction, shareBookItem and onUMShareSuccess branch on it, so each long-press
     * handler sets it before showLongClickPopup.
     */
    private int longClickMode;
    private String shareBookId;
    private AnimatorSet lampAnimatorSet;
    /**
     * True while a long-press menu is shown; onItemClick ignores taps until the popup's dismiss
     * listener clears it.
     */
    private boolean itemPopupActive;
    /**
     * Entry of the most recent long-press, kept after the popup closes so a later share-success
     * callback can report it.
     */
    private QueryBookShelvesResponse.BookShelveslist longClickItem;

    public static final int CLOSE_CLUB_POPUP = 257;

    /**
     * Only a MainActivity host is kept; with any other host mainActivity stays null and every
     * null-guarded call to it is skipped.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if(context instanceof MainActivity){
            mainActivity = (MainActivity) context;
        }
    }

    public static DeskFragment newInstance() {
        return new DeskFragment();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_desk;
    }

    /**
     * Sets up the view in an order later steps rely on: realVisibleUtil must exist before
     * initRecyclerView registers the header with it, and the adapter and share dialog exist before
     * the refresh layout can trigger a load. The title row gets a top margin of 20 dp plus the
     * status-bar height, a 10 dp left margin and a 16 dp bottom margin.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        EventBus.getDefault().register(this);
        int bigMarginTop = SizeUtils.dp2px(20F);
        int smallMarginTop = SizeUtils.dp2px(10F);
        int marginBottom = SizeUtils.dp2px(16F);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlTitleRoot.getLayoutParams();
        layoutParams.setMargins(smallMarginTop, bigMarginTop + getStatusBarHeight(), 0, marginBottom);
        deskPresenter = new DeskPresenter(thisActivity, this);
        // The reply arrives in queryMsgRemindResult, which builds the more popup and sets its
        // reminder toggles.
        deskPresenter.querymsgremind();

        initRecyclerView();
        initShareDialog();
        initRefreshLayout(view);

        mvpPresenter.getLocalBookSubscribeList();
        // sortType is read from preferences here and again when the popup is built; deskSortClick
        // saves it back.
        sortType = SPConfig.getDeskSortType(thisActivity);
        bindClickListeners();
    }

    private void initShareDialog() {
        shareDialog = new MyShareDialog(thisActivity);
        shareDialog.setUmShareResultCallBack(this);
    }

    private void bindClickListeners() {
        mIvSearch.setOnClickListener(this);
        mIvDeskMore.setOnClickListener(this);
        rl_center.setOnClickListener(this);
        mIvMessageRead.setOnClickListener(this);
        mIvThemeChange.setOnClickListener(this);
    }

    /**
     * The view must already exist before anything is measured. Showing the fragment again
     * re-measures header visibility so a visibility report can fire, and hiding it clears the tags
     * held by realVisibleUtil.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(isViewCreated && !hidden){
            pendingVisibleCheck =true;
            checkRealVisible();
        }else if(hidden){
            clearRealVisible();
        }
    }

    @Override
    protected SubscribeReadPresenterImpl createPresenter() {
        return new SubscribeReadPresenterImpl(thisActivity, this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void getBookList() {
    }


    /**
     * Each resume matches the theme button to the presenter's theme flag and reloads the desk, so
     * returning from a reader or detail screen refreshes the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean nightTheme = mvpPresenter.isNightTheme();
        mIvThemeChange.setImageResource(nightTheme?R.drawable.icon_day_theme:R.drawable.icon_night_theme);
        requestData();
    }

    /**
     * Applies any task data MainActivity already holds, then loads the desk. The first load
     * (refreshCount 0) goes through autoRefresh so the pull header shows and onRefresh starts the
     * chain. Later loads call getLocalDownloadBookIds directly, which leads to
     * localDownloadBookIds and then querybookshelves.
     */
    public void requestData() {
        LogUtils.i("zjz", "书桌请求网络数据");
        if (mvpPresenter == null) return;
        if (mainActivity.taskSystemData != null) {
            setQueryTaskSystem2(mainActivity.taskSystemData);
        }
        if (refreshCount == 0) {    //如果是第一次请求
            // An auto-refresh starts only from the idle state; if a refresh is already running
            // nothing new begins and autoRefreshing stays false.
            if (refreshLayout != null && refreshLayout.getState() == RefreshState.None) {
                refreshLayout.autoRefresh(100);
                autoRefreshing = true;

            }
        } else {
            mvpPresenter.getLocalDownloadBookIds();	//下载列表
        }
    }

    /**
     * After a book list is created, the management delete bar is hidden and the desk reloaded so
     * the new list appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CreateBookMenuDialogEvent event) {
        LogUtils.i("zjz", "DeskFragment创建书单弹窗==创建成功");
        if (manageMode && mainActivity != null) {
            mainActivity.visibleDeleteLayout(false);
        }
        if (mvpPresenter != null) {
            mvpPresenter.getLocalDownloadBookIds();
        }
    }

    private void initRefreshLayout(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // Outside management mode and when online, a pull starts the load chain, and
        // setQueryBookShelves or hideLoading stops the spinner later. In every other case the
        // spinner is stopped at once.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!manageMode) {
                    if (NetworkUtils.isConnected()) {
                        if (mvpPresenter != null) {
                            mvpPresenter.getLocalDownloadBookIds();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        refreshLayout.finishRefresh();
                    }
                } else {
                    refreshLayout.finishRefresh();
                }
                // A refresh started by requestData only clears the flag. A user pull sets
                // refreshCount to 0, so the load it starts ends with the full update toast, as on
                // first open.
                if (autoRefreshing) {
                    autoRefreshing = false;
                } else {
                    refreshCount = 0;
                }
            }
        });
        // Content is locked while refreshing, so rows cannot be tapped mid-reload.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setHeaderHeight(70);
    }

    private void initRecyclerView() {
        layoutManager = new ScrollEnableLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvDesk.setLayoutManager(layoutManager);
        adapter = new SubscribeReadAdapter();
        mRvDesk.setNestedScrollingEnabled(false);
        mRvDesk.setAdapter(adapter);
        // No item animator, since each rebuild clears and re-adds all adapter data.
        mRvDesk.setItemAnimator(null);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickWithEventListener(this);
        adapter.setOnItemChildClickListener(this);
        // Every load-more request is answered at once with loadMoreEnd(true), so scrolling never
        // pages further through this listener.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                adapter.loadMoreEnd(true);
            }
        }, mRvDesk);

        // Footer shown after all entries; updateAddBookView switches its icon and text depending
        // on canCreateMenu.
        View addBookView = LayoutInflater.from(thisActivity).inflate(R.layout.layout_desk_add_book, null);
        createBookIcon = (ImageView) addBookView.findViewById(R.id.img_create_book_list);
        createDescText = (CenterOverStrikingTextView) addBookView.findViewById(R.id.t_create_desc);
        createBookLayout = (RelativeLayout) addBookView.findViewById(R.id.rl_book);
        addBookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddBookClick();
            }
        });
        adapter.addFooterView(addBookView);
        // Image loads pause while the list moves and resume once it is idle. Visibility is
        // measured again at that point because the header may have scrolled in or out.
        mRvDesk.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                Glide.with(getFragment()).pauseRequests();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getFragment()).resumeRequests();
                    checkRealVisible();
                }
            }
        });
        // Header for sign-in or the ticker, registered with realVisibleUtil so its tag is reported
        // when it is on screen.
        signView = LayoutInflater.from(thisActivity).inflate(R.layout.layout_desk_sign_view, null);
        realVisibleUtil.registerView(signView);
        lampText = (TextView) signView.findViewById(R.id.runtext);
        signButton = (TextView) signView.findViewById(R.id.t_sign);
        nextIcon = (ImageView)signView.findViewById(R.id.iv_next);
        runImage = (ImageView) signView.findViewById(R.id.image_run);

        signButton.setOnClickListener(this);
        adapter.addHeaderView(signView);
    }

    /**
     * With more than four books the footer opens book-list creation, once Utils.showLoginDialog
     * returns true; otherwise it switches MainActivity to the store tab.
     */
    private void onAddBookClick() {
        if (canCreateMenu) {
            GetUiBean getUiBean = new GetUiBean();
            getUiBean.setSchemeName("createBookMenu");
            if (Utils.showLoginDialog(thisActivity, getUiBean)) {
                ARouter.getInstance().build("/app/activity/createBookMenu").navigation();
            }
        } else {
            if (mainActivity != null) {
                mainActivity.mainTabSelectChange(IntentConstant.BOOK_STORE_POSITION);
            }
        }
    }

    /**
     * Measures visibility while leaving out a top band of 44 dp plus the status-bar height.
     */
    private void checkRealVisible() {
        if (realVisibleUtil != null) {
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44F) + getStatusBarHeight());
        }
    }

    private void clearRealVisible() {
        if (realVisibleUtil != null) {
            realVisibleUtil.clearRealVisibleTag();
        }
    }

    public void scrollToTop() {
        mRvDesk.scrollToPosition(0);
    }

    /**
     * Ignored while a long-press menu is open. In management mode, or when the row shows a
     * checkbox, a tap toggles the check instead, except for rows with postType "1", which cannot
     * be checked. Otherwise the type string maps to 0 to 3 and is dispatched: a book opens the
     * reader, a club its circle page, a desk mate its detail screen and a book list its detail
     * page. An unknown type maps to -1 and does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!itemPopupActive) {
            QueryBookShelvesResponse.BookShelveslist item = this.adapter.getItem(position);
            if (item == null) return;
            String type = item.getType();
            String objectid = item.getObjectid();
            boolean needCheck = item.isShowCheck() || manageMode;
            if (needCheck) {
                if ("1".equals(item.postType)) {
                    return;
                }
                onItemCheck(position);
                return;
            }
            int some = -1;
            //1 书籍  2 书会  3 好友 4 书单
            switch (type) {
                case "1":
                    some = 0;
                    break;
                case "2":
                    some = 1;
                    break;
                case "3":
                    some = 2;
                    break;
                case "4":
                    some = 3;
                    break;
            }
            switch (some) {
                case 0:
                    //书籍
                    ReportShareEventUtils.reportClickDeskBookEnterReader(thisActivity,objectid);
                    openBookReader(objectid, item.clubid, null);
                    break;
                case 1:
                    //书友会
                    onClubItemClick(position, item);
                    break;
                case 2:
                    //好友
                    onDeskMateItemClick(position, item);
                    break;
                case 3:
                    //书单
                    openBookMenuDetail(position,item);
                    break;
            }
        }
    }

    /**
     * Ignored in management mode. The row is marked selected while its menu shows. Each type's
     * handler picks a label array, records longClickItem and longClickMode, and opens the shared
     * popup with the touch event.
     */
    @Override
    public void onItemLongClickWithEvent(BaseQuickAdapter adapter, View view, int position, MotionEvent event) {
        if (manageMode) return;
        QueryBookShelvesResponse.BookShelveslist item = this.adapter.getItem(position);
        if (item == null) return;
        String type = item.getType();
        view.setSelected(true);
        switch (type) {
            case "1":
                onBookItemLongClick(view, position, event);
                break;
            case "2":
                onClubItemLongClick(view, position, event);
                break;
            case "3":
                onDeskMateItemLongClick(view, position, event);
                break;
            case "4":
                showBookMenuPopup(view,position,event);
                break;
        }
    }

    /**
     * A child-view tap toggles the check directly, with the same postType "1" exclusion as
     * onItemClick.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        QueryBookShelvesResponse.BookShelveslist item = this.adapter.getItem(position);
        if (item == null) return;
        if (!"1".equals(item.postType)) {
            onItemCheck(position);
        }
    }

    /**
     * The unread count is read into the route extras before both copies are zeroed, so the circle
     * screen receives the count shown on the desk. bookShelves.get(position) relies on adapter
     * positions matching bookShelves, which each rebuild keeps by copying bookShelves into the
     * adapter.
     */
    public void onClubItemClick(int position,QueryBookShelvesResponse.BookShelveslist bookShelveslist){
        if(position != -1){
            ReportShareEventUtils.reportClickDeskMessageEnterBookClub(thisActivity,bookShelveslist.getObjectid());
            ARouter.getInstance()
                    .build("/app/activity/CircleDetail")
                    .withString("clubId", bookShelveslist.getObjectid())
                    .withInt("position", 0)
                    .withInt("unReadNum", bookShelves.get(position).getUnReadNum())
                    .navigation();
            bookShelves.get(position).setUnReadNum(0);
            bookShelveslist.setUnReadNum(0);
            adapter.refreshNotifyItemChanged(position);
        }
    }

    /**
     * Opens the list by its bookmenuid and clears its new-book badge, refreshing only that row.
     */
    private void openBookMenuDetail(int position,QueryBookShelvesResponse.BookShelveslist bookShelveslist){
        if(position != -1){
            ARouter.getInstance().build("/app/activity/DeskBookMenuDetail")
                    .withString("sysbookmenuid",bookShelveslist.getBookmenuid())
                    .navigation();
            bookShelves.get(position).setNewBookNum(0);
            bookShelveslist.setNewBookNum(0);
            adapter.refreshNotifyItemChanged(position);
        }
    }

    /**
     * Besides zeroing the local badge, this asks the presenter to clear the unread message count
     * stored for this desk mate's id.
     */
    public void onDeskMateItemClick(int position,QueryBookShelvesResponse.BookShelveslist bookShelveslist){
        if(position != -1){
            Intent intent = new Intent(getActivity(), MateDetailActivity.class);
            intent.putExtra("deskmateid", bookShelveslist.getObjectid());
            startActivity(intent);
            if (mvpPresenter != null) {
                mvpPresenter.clearCpUnReadMsgNum(bookShelveslist.getObjectid()); //清空未读消息数
            }
            bookShelves.get(position).setUnReadNum(0);
            bookShelveslist.setUnReadNum(0);
            adapter.refreshNotifyItemChanged(position);
        }
    }

    /**
     * Chooses one of four label arrays from the pinned flag (isTop "2") and whether isPrivate is
     * "1". For books whose authorizeid is "9" the download label is filtered out; handleMenuAction
     * repeats the same check.
     */
    public void onBookItemLongClick(View anchorView, int position, MotionEvent event) {
        longClickMode = 2;
        final QueryBookShelvesResponse.BookShelveslist item = bookShelves.get(position);
        longClickItem = item;
        String isTop = item.getIsTop();    //是否置顶 2置顶
        String isPrivate = item.getIsPrivate();
        boolean selected = "2".equals(isTop);
        List<String> list;
        if (selected) {
            if ("1".equals(isPrivate)) {
                list = Arrays.asList(getResources().getStringArray(R.array.desk_book_longclick3));
            } else {
                list = Arrays.asList(getResources().getStringArray(R.array.desk_book_longclick2));
            }
        } else {
            if ("1".equals(isPrivate)) {
                list = Arrays.asList(getResources().getStringArray(R.array.desk_book_longclick1));
            } else {
                list = Arrays.asList(getResources().getStringArray(R.array.desk_book_longclick4));
            }
        }
        List<String> listTemp = new ArrayList<>();
        if ("9".equals(item.getAuthorizeid())) {    //此类书籍不支持下载，剔除下载项
            for (String itemText : list) {
                if ("下载".equals(itemText)) continue;
                listTemp.add(itemText);
            }
        } else {
            listTemp.addAll(list);
        }
        showLongClickPopup(anchorView, listTemp, selected, item, event);
    }

    /**
     * Chooses one of four arrays from the pinned flag and whether postType is "1".
     */
    public void onClubItemLongClick(View anchorView, int position, MotionEvent event) {
        longClickMode = 0;
        final QueryBookShelvesResponse.BookShelveslist bookShelveslist = bookShelves.get(position);
        longClickItem = bookShelveslist;
        String isTop = bookShelveslist.getIsTop();
        String postType = bookShelveslist.postType;
        boolean selected = "2".equals(isTop);
        List<String> list;
        if (selected) {
            if (!TextUtils.isEmpty(postType) && "1".equals(postType)) {
                list = Arrays.asList(getResources().getStringArray(R.array.desk_club_longclick4));
            } else {
                list = Arrays.asList(getResources().getStringArray(R.array.desk_club_longclick2));
            }
        } else {
            if (!TextUtils.isEmpty(postType) && "1".equals(postType)) {
                list = Arrays.asList(getResources().getStringArray(R.array.desk_club_longclick3));
            } else {
                list = Arrays.asList(getResources().getStringArray(R.array.desk_club_longclick1));
            }
        }
        showLongClickPopup(anchorView, list, selected, bookShelveslist, event);
    }

    /**
     * Chooses one of eight label arrays from three flags: userRole "1" or not, isTop "2" or not,
     * and menuType "2" or not. For example, a pinned list with userRole "1" and menuType "2" uses
     * array 4; the same list unpinned, with another role, uses array 7.
     */
    private void showBookMenuPopup(View anchorView, int position, MotionEvent event) {
        longClickMode = 4;
        final QueryBookShelvesResponse.BookShelveslist bookShelveslist = bookShelves.get(position);
        longClickItem = bookShelveslist;
        String isTop = bookShelveslist.getIsTop();  //置顶
        String showMode = bookShelveslist.getMenuType();    //显示模式
        String userRole = bookShelveslist.userRole; //权限
        boolean selected = "2".equals(isTop);
        List<String> list;
        if ("1".equals(userRole)) {
            if ("2".equals(isTop)) {
                if ("2".equals(showMode)) {
                    list = Arrays.asList(getResources().getStringArray(R.array.desk_book_menu_longclick4));
                } else {
                    list = Arrays.asList(getResources().getStringArray(R.array.desk_book_menu_longclick2));
                }
            } else {
                if ("2".equals(showMode)) {
                    list = Arrays.asList(getResources().getStringArray(R.array.desk_book_menu_longclick3));
                } else {
                    list = Arrays.asList(getResources().getStringArray(R.array.desk_book_menu_longclick1));
                }
            }
        } else {
            if ("2".equals(isTop)) {
                if ("2".equals(showMode)) {
                    list = Arrays.asList(getResources().getStringArray(R.array.desk_book_menu_longclick8));
                } else {
                    list = Arrays.asList(getResources().getStringArray(R.array.desk_book_menu_longclick6));
                }
            } else {
                if ("2".equals(showMode)) {
                    list = Arrays.asList(getResources().getStringArray(R.array.desk_book_menu_longclick7));
                } else {
                    list = Arrays.asList(getResources().getStringArray(R.array.desk_book_menu_longclick5));
                }
            }
        }
        showLongClickPopup(anchorView, list, selected, bookShelveslist, event);

    }

    /**
     * Uses the same pinned choice, with userRole "1" selecting the alternate arrays.
     */
    public void onDeskMateItemLongClick(View anchorView, int position, MotionEvent event) {
        longClickMode = 1;
        QueryBookShelvesResponse.BookShelveslist item = bookShelves.get(position);
        longClickItem = item;
        String isTop = item.getIsTop();
        String userRole = item.userRole;
        boolean selected = "2".equals(isTop);
        List<String> list;
        if (selected) {
            if (!TextUtils.isEmpty(userRole) && "1".equals(userRole)) {
                list = Arrays.asList(getResources().getStringArray(R.array.desk_mate_longclick4));
            } else {
                list = Arrays.asList(getResources().getStringArray(R.array.desk_mate_longclick2));
            }
        } else {
            if (!TextUtils.isEmpty(userRole) && "1".equals(userRole)) {
                list = Arrays.asList(getResources().getStringArray(R.array.desk_mate_longclick3));
            } else {
                list = Arrays.asList(getResources().getStringArray(R.array.desk_mate_longclick1));
            }
        }
        showLongClickPopup(anchorView, list, selected, item, event);
    }

    /**
     * While the popup shows, list scrolling and pull-to-refresh are off and itemPopupActive blocks
     * item taps. The dismiss listener undoes all three and sets the row's selected state to its
     * pinned flag, so a pinned row keeps selected true. The chosen label's text, not its index,
     * drives the action.
     */
    private void showLongClickPopup(final View anchorView, final List<String> list, final boolean selected, final QueryBookShelvesResponse.BookShelveslist bookShelveslist, MotionEvent event) {
        popupList = new PopupWindowList(anchorView.getContext());
        popupList.setAnchorView(anchorView);
        popupList.setItemData(list);
        popupList.setModal(true);
        popupList.show(event, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchorView.setSelected(selected);
                layoutManager.setScrollEnabled(true);
                refreshLayout.setEnableRefresh(true);
                itemPopupActive = false;
            }
        });
        popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupList.hide();
                final String text = list.get(position);
                handleMenuAction(text,bookShelveslist);
            }
        });
        itemPopupActive = true;
        layoutManager.setScrollEnabled(false);
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Dispatches on the label text, so labels in the string arrays must match these cases exactly;
     * an unmatched label does nothing. Most actions go through the presenter, whose success
     * callbacks update the desk.
     */
    private void handleMenuAction(String text,QueryBookShelvesResponse.BookShelveslist bookShelveslist){
        switch (text) {
            case "置顶":
            case "取消置顶":
                // The request carries the new state: a pinned row (isTop "2") sends "1" and an
                // unpinned row sends "2"; upDateBookShelvesTop then moves the row.
                boolean isTop = "2".equals(bookShelveslist.getIsTop());
                String isTopState = isTop ? "1" : "2";
                mvpPresenter.updatebookshelvestop(isTopState, bookShelveslist);
                break;
            case "分享":
                shareBookItem(bookShelveslist);
                break;
            case "下载":
                // authorizeid "9" is rejected here with a toast, in addition to being filtered
                // from the book menu.
                if (null != bookShelveslist.getAuthorizeid() && "9".equals(bookShelveslist.getAuthorizeid())) {
                    ToastUtils.showShort("该书籍暂不支持下载");
                    return;
                }
                String chargeType = bookShelveslist.getChargeType();
                String id = bookShelveslist.getObjectid();
                // chargeType "1" opens DownloadChooseActivity with the book id, its club id and a
                // desk source; "2" asks the presenter to query purchase with the book's
                // authorizeid; any other value does nothing.
                if ("1".equals(chargeType)) {
                    Intent intent = new Intent(thisActivity, DownloadChooseActivity.class);
                    intent.putExtra("bookid", id);
                    intent.putExtra("authorizeid", chargeType);
                    intent.putExtra("fromType", "desk");
                    intent.putExtra("clubId",bookShelveslist.clubid);
                    startActivity(intent);
                } else if ("2".equals(chargeType)) {
                    mvpPresenter.querybuybook(id, bookShelveslist.getAuthorizeid());
                }
                break;
            case "私密阅读":
            case "取消私密":
            case "设为私密":
                // The three privacy labels share one branch. A book sends its current isPrivate to
                // operateusersub, and a book list goes through operateBookMenu with "edit".
                // operateusersubSuccess handles results for both types "1" and "4".
                if (longClickMode == 2) {
                    //书籍
                    mvpPresenter.operateusersub(bookShelveslist.getIsPrivate(), bookShelveslist);
                } else if (longClickMode == 4) {
                    //书单
                    mvpPresenter.operateBookMenu("edit", bookShelveslist.getBookmenuid(), null, bookShelveslist);
                }
                break;
            case "删除":
                // For a book list, the break inside this branch leaves the switch, so the generic
                // prompt below is not shown. The list dialog reports its deleteBook choice, sent
                // as delete type "2" when true and "1" otherwise.
                String content = "";
                if (longClickMode == 2) {
                    content = "删除后会将该书移出书桌，阅读记录可通过【我的-阅读历史】查看";
                } else if (longClickMode == 0) {
                    content = "删除后将退出此书会";
                } else if (longClickMode == 4) {
                    //删除书单
                    boolean canDeleteBook = "1".equals(bookShelveslist.userRole);
                    new DeleteBookMenuDialog(getActivity(), new DeleteBookMenuDialog.DeleteCallBack() {
                        @Override
                        public void deleteCallBack(boolean deleteBook) {
                            String deleteType = "1";
                            if (deleteBook) {
                                deleteType = "2";
                            } else {
                                deleteType = "1";
                            }
                            mvpPresenter.operateBookMenu("del", bookShelveslist.getBookmenuid(), deleteType, bookShelveslist);
                        }
                    }).show();
                    break;
                }
                // For a book (mode 2), confirming unsubscribes with "2", answered by
                // userSubscribe; for a club (mode 0) it exits the club, answered by
                // exitClubSuccess. Both end in removeFromDesk. For any other mode the content
                // stays empty and confirm does nothing.
                PromptCenterDialog promptCenterDialog = new PromptCenterDialog(getActivity(), "确定删除？", content, "type_content_center", new Complete() {
                    @Override
                    public void confirm() {
                        if (longClickMode == 2) {
                            mvpPresenter.userSubscribe(bookShelveslist, "2", bookShelveslist.clubid);
                        } else if (longClickMode == 0) {
                            mvpPresenter.exitClub(bookShelveslist);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                promptCenterDialog.show();
                break;
            case "添加到书单":
                //添加到书单弹窗
                ArrayList<String> books = new ArrayList<>();
                books.add(bookShelveslist.getObjectid());
                // Opens the book-list picker with only this entry's id.
                DeskBookMenuListDialogFragment.newInstance(true, books, "1").show(getChildFragmentManager(), "deskBookMenu");
                break;
            case "编辑":
                // Editing needs a bound phone; without one the bind dialog is shown instead.
                if (longClickMode == 4) {
                    if (Utils.validateBindPhone(thisActivity)) {
                        ARouter.getInstance()
                                .build("/app/activity/createBookMenu")
                                .withString("folderId", bookShelveslist.getBookmenuid())
                                .withBoolean("editFolder", true)
                                .navigation();
                    } else {
                        Utils.showBindPhoneDialog(thisActivity);
                    }
                }
                break;
            case "退出CP":
                // Answered by quitDeskSuccess, which removes the entry from the desk.
                mvpPresenter.quitDesk(bookShelveslist);
                break;
        }
    }

    /**
     * Configures the shared dialog by longClickMode and shows it with a share id and the entry's
     * id as ext1. Club shares also offer a card that opens ReadingPartyShareActivity. Book-list
     * shares add a bottom-right action that publishes a dynamic post and a club option that sends
     * the list into a chosen club chat.
     */
    private void shareBookItem(QueryBookShelvesResponse.BookShelveslist bookShelveslist) {
        final String bookId = bookShelveslist.getObjectid();
        if (longClickMode == 0) {
            //书友会
            shareDialog.setShareDialogClickListener(new MyShareDialog.ShareDialogClickListener() {
                @Override
                public void shareDialogClick(int position) {
                    ReadingPartyShareActivity.startActivity(thisActivity, bookShelveslist.getClubLogo(), bookId, bookShelveslist.getClubName());
                }
            });
            shareDialog.show(ShareConfig.Builder()
                    .setType("type_with_card")
                    .setShareid("7")
                    .setExt1(bookId));
        } else if (longClickMode == 1) {
            //好友
            shareDialog.show(ShareConfig.Builder()
                    .setShareid("3")
                    .setExt1(bookId));
        } else if (longClickMode == 2) {
            shareDialog.show(ShareConfig.Builder().setShareid("24").setExt1(bookId));
        } else if (longClickMode == 4) {
            //书单
            shareDialog.setShareDialogBottomRightClickListener(new MyShareDialog.ShareDialogBottomRightClickListener() {
                @Override
                public void shareDialogBottomRightClick() {
                    // Copies the list's fields into the entity that DynamicPublishActivity
                    // receives.
                    ChooseBookMenuResponse.ListEntity listEntity = new ChooseBookMenuResponse.ListEntity();
                    listEntity.bookRenderId = bookShelveslist.getBookmenuid();
                    listEntity.coverImg = bookShelveslist.getCoverImg();
                    listEntity.bookImgs = bookShelveslist.getBookImgs();
                    listEntity.title = bookShelveslist.getMenuTitle();
                    listEntity.desc = bookShelveslist.getMenuDesc();
                    listEntity.readNum = bookShelveslist.getBrowseNum();
                    DynamicPublishActivity.startActivity(getActivity(),"dynamic_from_desk",listEntity);
                }
            });
            shareDialog.setShareDialogClickClubListener(new MyShareDialog.ShareDialogClickClubListener() {
                @Override
                public void shareDialogClickClub(int position, QueryminejoinclublistResponse.JoinClubListEntity joinClubListEntity) {
                    // Builds the custom message payload, which is serialized with Gson and sent
                    // with type "26", the same value set as ext.
                    CustomBookListInfo customBookListInfo = new CustomBookListInfo();
                    customBookListInfo.setCoverImg(bookShelveslist.getCoverImg());
                    customBookListInfo.setMenuTitle(bookShelveslist.getMenuTitle()); //标题
                    customBookListInfo.setBookMenuId(bookShelveslist.getBookmenuid());  //书单ID
                    customBookListInfo.setCreateUid(bookShelveslist.getUserid());  //创建者
                    customBookListInfo.setCreateNickName(bookShelveslist.getNickName());
                    customBookListInfo.setPraiseNum(bookShelveslist.getPraiseNum());
                    customBookListInfo.setBookNum(bookShelveslist.getBookNum());
                    customBookListInfo.setBookImgs(bookShelveslist.getBookImgs());
                    customBookListInfo.setUserid(SPConfig.getUserInfo(getActivity(), "userid"));
                    customBookListInfo.setVersion(AppVersionUtils.getVerName(getActivity()));
                    customBookListInfo.setExt("26");
                    LogUtils.i("zjz","data=" + new Gson().toJson(customBookListInfo) + ",clubid=" + joinClubListEntity.getClubid());
                    SendCustomMessageUtils.sendCustomMessage(joinClubListEntity.getClubid(), new Gson().toJson(customBookListInfo), "26", new SendCustomMessageUtils.SendMessageListener() {
                        @Override
                        public void sendMessageResult(int resultCode) {
                            // Points are added only when the send reports SEND_MESSAGE_SUCCESS,
                            // and they go to the club the message was sent to.
                            if(resultCode == SendCustomMessageUtils.SEND_MESSAGE_SUCCESS){
                                //加积分
                                ReportAddIntegeral.addIntegeralNew(thisActivity,joinClubListEntity.getClubid(), ReportAddIntegeral.RECOMMENDBOOK,SPConfig.getUserInfo(thisActivity,"userid"));
                            }
                        }
                    });
                }
            });
            shareDialog.show(ShareConfig.Builder().setType("type_normal")
                    .setExt1(bookShelveslist.getBookmenuid())
                    .setShareid("37")
                    .setShowClub(true)
                    .setShowBottomRight(true));
        }
    }

    /**
     * Reports the click, then adds clubId and deskmateid only when they are non-empty. With a null
     * deskmateId, as passed from onItemClick, only clubId can be added, and a plain book gets an
     * empty map.
     */
    private void openBookReader(String bookId, String clubId, String deskmateId) {
        mvpPresenter.reportclickbook(bookId);
        Map<String, String> extraData = new HashMap<>();
        if (!TextUtils.isEmpty(clubId)) {
            extraData.put("clubId", clubId);
        }
        if (!TextUtils.isEmpty(deskmateId)) {
            extraData.put("deskmateid", deskmateId);
        }
        BookReadingUtils.openBook(thisActivity, bookId, extraData);
    }

    /**
     * Toggles the row's check, then sends MainActivity the counts from countCheckedBooks, taken
     * after the toggle; checkedBooks is updated last. For example, with two rows already checked,
     * one of them a book, checking another book reports {3, 2} and adds it.
     */
    public void onItemCheck(int position) {
        QueryBookShelvesResponse.BookShelveslist item = adapter.getItem(position);
        if (item == null) return;
        boolean checked = item.isCheck();
        item.setCheck(!checked);
        adapter.refreshNotifyItemChanged(position);
        if (mainActivity != null) {
            mainActivity.onDeskCheckText(countCheckedBooks());
        }
        if (!checked) {
            checkedBooks.add(item);
        } else {
            checkedBooks.remove(item);
        }
    }

    /**
     * The popup is built first because the toggle views live in it. A value of "2" shows the icon
     * and marks the label selected; any other value hides the icon but keeps its space
     * (INVISIBLE).
     */
    @Override
    public void queryMsgRemindResult(QueryMsgRemindResponse response) {
        initMorePopup();
        remindMap = response.getShelvesRemindMap();
        boolean creatorStateEnable = "2".equals(remindMap.getSerialRemind());
        creatorStateIcon.setVisibility(creatorStateEnable ? View.VISIBLE : View.INVISIBLE);
        creatorStateText.setSelected(creatorStateEnable);
        boolean msgEnable = "2".equals(remindMap.getMsgRemind());
        msgIcon.setVisibility(msgEnable ? View.VISIBLE : View.INVISIBLE);
        msgText.setSelected(msgEnable);
    }

    /**
     * Type 0 updates the creator-state toggle, 1 the message toggle, and 2 only stores the
     * fast-in-read value. Every type is then passed to onDeskMsgNotice, which applies types 1 and
     * 2 to each shelf entry and ignores 0.
     */
    @Override
    public void msgRemindResult(int type, String value) {
        boolean boolValue;
        switch (type) {
            case 0:
                boolValue = "2".equals(value);
                remindMap.setSerialRemind(value);
                creatorStateIcon.setVisibility(boolValue ? View.VISIBLE : View.INVISIBLE);
                creatorStateText.setSelected(boolValue);
                break;
            case 1: //消息提醒
                boolValue = "2".equals(value);
                remindMap.setMsgRemind(value);
                msgIcon.setVisibility(boolValue ? View.VISIBLE : View.INVISIBLE);
                msgText.setSelected(boolValue);
                break;
            case 2:
                remindMap.setFastInRead(value);
                break;
        }
        onDeskMsgNotice(new DeskMsgNoticeEvent(type, value));
    }

    /**
     * Returns early if already built, since both the reminder result and the more button call
     * this.
     */
    private void initMorePopup() {
        if (morePopup != null) return;
        morePopup = EasyPopup.create()
                .setContentView(thisActivity, R.layout.layout_desk_more_popup_item)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setWidth(SizeUtils.dp2px(194))
                .setBackgroundDimEnable(true)
                .setDimValue(0)
                .setFocusAndOutsideEnable(true)
                .apply();
        bindMorePopupViews();
    }

    private void bindMorePopupViews() {
        LinearLayout readHistory = (LinearLayout) morePopup.findViewById(R.id.ll_read_history);
        LinearLayout downloaded = (LinearLayout) morePopup.findViewById(R.id.ll_downloaded);
        LinearLayout createBook = (LinearLayout) morePopup.findViewById(R.id.ll_create_booklist);
        LinearLayout write = (LinearLayout) morePopup.findViewById(R.id.ll_write);
        creatorStateLayout = (LinearLayout) morePopup.findViewById(R.id.ll_creator_state);
        msgLayout = (LinearLayout) morePopup.findViewById(R.id.ll_msg);
        LinearLayout management = (LinearLayout) morePopup.findViewById(R.id.ll_management);
        sortLayout = (LinearLayout) morePopup.findViewById(R.id.ll_desk_sort);
        sortText = (TextView) morePopup.findViewById(R.id.t_desk_sort);
        creatorStateIcon = (ImageView) morePopup.findViewById(R.id.iv_creator_state);
        msgIcon = (ImageView) morePopup.findViewById(R.id.iv_msg);
        creatorStateText = (TextView) morePopup.findViewById(R.id.tv_creator_state);
        msgText = (TextView) morePopup.findViewById(R.id.tv_msg);

        readHistory.setOnClickListener(this);
        downloaded.setOnClickListener(this);
        creatorStateLayout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        management.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        createBook.setOnClickListener(this);
        write.setOnClickListener(this);

        // The label reflects the stored sort type at the time the popup is built; deskSortClick
        // updates it afterwards.
        sortType = SPConfig.getDeskSortType(thisActivity);
        String sortString = sortType == 0 ? "书籍优先" : "最新优先";
        sortText.setText("排序:" + sortString);
    }

    /**
     * Handles the title buttons, the more-popup rows and the header sign button. Navigation
     * buttons first hide MainActivity's management delete bar through visibleDeleteLayout(false),
     * and most popup rows dismiss the popup after acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                if (mainActivity != null) {
                    mainActivity.visibleDeleteLayout(false);
                }
                ReportShareEventUtils.reportSearchEnterWay(thisActivity,"1");
                jumpToActivity(SearchActivity.class);
                break;
            case R.id.rl_center:
                if (mainActivity != null) {
                    mainActivity.visibleDeleteLayout(false);
                }
                ARouter.getInstance().build("/app/activity/myBBCareer").navigation();
                break;
            case R.id.iv_message_all_read:
                //消息一键已读
                if(mvpPresenter != null){
                    mvpPresenter.showReadAllMessageDialog(getActivity());
                }
                break;
            case R.id.iv_theme_change:
                //切换主题状态
                if (mvpPresenter != null && !DoubleUtils.isFastDoubleClick()) {
                    // DoubleUtils blocks rapid repeats. The icon and brightness are set directly
                    // here and a ChangeThemeEvent of type "club" is posted; this fragment's own
                    // subscriber reacts only to type "desk", so it ignores these posts.
                    boolean nightTheme = mvpPresenter.isNightTheme();
                    if(nightTheme){
                        BrightnessUtil.setScreenBrightness(thisActivity, 0);
                        mIvThemeChange.setImageResource(R.drawable.icon_night_theme);
                        EventBus.getDefault().post(new ChangeThemeEvent("club",false));
                        ThemeStyle.switchStyle();
                        ToastUtils.showShort("切换至夜间模式");
                    }else{
                        BrightnessUtil.setScreenBrightnessAuto(thisActivity);
                        mIvThemeChange.setImageResource(R.drawable.icon_day_theme);
                        EventBus.getDefault().post(new ChangeThemeEvent("club",true));
                        ThemeStyle.switchStyle();
                        ToastUtils.showShort("切换至日间模式");
                    }
                }
                break;
            case R.id.ll_read_history:
                ReportShareEventUtils.reportClickDeskHistory(thisActivity);
                jumpToActivity(HistoryActivity.class);
                morePopup.dismiss();
                break;
            case R.id.ll_downloaded:
                ReportShareEventUtils.reportClickDeskDownloaded(thisActivity);
                jumpToActivity(DownloadRecordActivity.class);
                morePopup.dismiss();
                break;
            case R.id.ll_management:
                if (mainActivity != null) {
                    mainActivity.visibleDeleteLayout(true);
                }
                morePopup.dismiss();
                break;
            case R.id.ll_create_booklist:
                //创建书单的入口
                GetUiBean getUiBean = new GetUiBean();
                getUiBean.setSchemeName("createBookMenu");
                // The popup stays open when showLoginDialog returns false.
                if (Utils.showLoginDialog(thisActivity, getUiBean)) {
                    //如果已经登录 直接跳创建书单页面
                    ARouter.getInstance().build("/app/activity/createBookMenu").navigation();
                    morePopup.dismiss();
                }
                break;
            case R.id.ll_desk_sort:
                deskSortClick();
                morePopup.dismiss();
                break;
            case R.id.ll_creator_state:
                if(remindMap != null){
                    // Sends the opposite of the current value ("2" becomes "1", anything else "2")
                    // and passes null for the other two settings.
                    String creatorState = "2".equals(remindMap.getSerialRemind())?"1":"2";
                    deskPresenter.modifymsgremind(creatorState,null,null);
                }
                morePopup.dismiss();
                break;
            case R.id.ll_msg:
                if(remindMap != null){
                    String msgState = "2".equals(remindMap.getMsgRemind())?"1":"2";
                    deskPresenter.modifymsgremind(null,msgState,null);
                }
                morePopup.dismiss();
                break;
            case R.id.ll_write:
                ReportShareEventUtils.reportClickDeskWrite(thisActivity);
                DeskWriteDialog deskWriteDialog = new DeskWriteDialog();
                deskWriteDialog.show(getFragmentManager(), "write");
                break;
            case R.id.t_sign:
                onSignClick();
                break;
            case R.id.iv_desk_more:
                if (mainActivity != null) {
                    mainActivity.visibleDeleteLayout(false);
                }
                if (morePopup == null) {
                    initMorePopup();
                }
                // Shown from a posted runnable, so the popup opens after this click has been
                // handled.
                mIvDeskMore.post(new Runnable() {
                    @Override
                    public void run() {
                        morePopup.showAtAnchorView(mIvDeskMore, EasyPopup.Y_BELOW, EasyPopup.X_CENTER, 0, 0);
                    }
                });
                break;
        }
    }

    /**
     * After the login check passes, this reports the sign click, opens the task center with
     * autoSign true and clears the visibility tags.
     */
    public void onSignClick() {
        if (mainActivity != null) {
            mainActivity.visibleDeleteLayout(false);
        }
        GetUiBean getUiBean = new GetUiBean();
        getUiBean.setSchemeName("signIn");
        if (Utils.showLoginDialog(thisActivity, getUiBean)) {
            ReportShareEventUtils.reportcclick(thisActivity, "bdLampSign", null, null, null, null);
            ARouter.getInstance().build("/app/activity/TaskCenter").withBoolean("autoSign", true).navigation();
            clearRealVisible();
        }
    }

    /**
     * Does nothing on a fast repeat or before the popup exists (sortText null). Flips sortType
     * between 0 and 1, saves it, and re-sorts the current entries without a network load. It then
     * updates the label, reports "1" for newest-first or "2" for books-first, and toasts the new
     * order. The local sortText string shadows the field, so this.sortText names the view.
     */
    public void deskSortClick() {
        if (DoubleUtils.isFastDoubleClick()) return;
        if (sortText == null) return;
        sortType = (sortType == 0) ? 1 : 0;
        SPConfig.saveDeskSortType(thisActivity, sortType);
        String sortText;
        rebuildSortedList();
        if (sortType == 0) {
            sortText = "书籍优先";
        } else {
            sortText = "最新优先";
        }
        if (this.sortText != null) {
            this.sortText.setText("排序:" + sortText);
        }
        ReportShareEventUtils.reportDeskSortButtonClick(thisActivity,sortType == 1?"1":"2");
        ToastUtils.showShort("当前排序：" + sortText);
    }

    /**
     * Regroups bookShelves under the new sortType. Books-first splits pinned, book lists (type 4),
     * books (type 1) and others, keeping each group in its current relative order. Newest-first
     * keeps pinned rows apart and re-sorts all others by edit time. Unlike refreshBookList, it
     * shows no update toast.
     */
    private void rebuildSortedList() {
        topBooks.clear();
        downloadBooks.clear();
        menuBooks.clear();
        normalBooks.clear();
        switch (sortType) {
            case 0: //书籍优先
                for (QueryBookShelvesResponse.BookShelveslist item : bookShelves) {
                    boolean isTop = "2".equals(item.getIsTop());
                    if (isTop) {
                        item.listType = 2;
                        topBooks.add(item);
                    } else {
                        String type = item.getType();
                        if ("1".equals(type)) {
                            item.listType = 3;
                            downloadBooks.add(item);
                        }else if("4".equals(type)){
                            item.listType = 4;
                            menuBooks.add(item);
                        }else {
                            item.listType = 1;
                            normalBooks.add(item);
                        }
                    }
                }
                break;
            case 1: //最新
                for (QueryBookShelvesResponse.BookShelveslist item : bookShelves) {
                    boolean isTop = "2".equals(item.getIsTop());
                    if (isTop) {
                        item.listType = 2;
                        topBooks.add(item);
                    } else {
                        item.listType = 1;
                        normalBooks.add(item);
                    }
                }
                sortByEditTime(normalBooks);
                break;
        }
        bookShelves.clear();
        bookShelves.addAll(topBooks);
        bookShelves.addAll(menuBooks);
        bookShelves.addAll(downloadBooks);
        bookShelves.addAll(normalBooks);
        adapter.getData().clear();
        adapter.addData(bookShelves);
    }

    /**
     * 处理书柜，分组并排序
     *
     * @param isCache
     */
    private void processBookList(boolean isCache) {
        // Resets per-pass state, files each entry through categorizeBook, and for books updates
        // the cached flag and update detection. On a network pass each desk-mate entry (type 3)
        // starts an unread-count query and raises pendingClubCount; a cached pass skips them so
        // the list shows at once. Finally canCreateMenu and the footer are updated, and
        // refreshBookList publishes if no queries are pending.
        pendingClubCount = 0;
        updatedBooks.clear();
        clubBooks.clear();
        topBooks.clear();
        downloadBooks.clear();
        menuBooks.clear();
        normalBooks.clear();
        // Counts type "1" entries for the canCreateMenu decision.
        int bookTypeNum = 0;
        for (int index = 0; index < bookShelves.size(); index++) {
            QueryBookShelvesResponse.BookShelveslist item = bookShelves.get(index);
            if (item == null) return;
            categorizeBook(item);
            switch (item.getType()) {
                case "1":
                    ++bookTypeNum;
                    //判断是否下载过
                    if (!TextUtils.isEmpty(downloadedIds)) {
                        if (downloadedIds.contains(item.getObjectid())) {
                            //书籍下载过设置为true
                            item.bookCache = true;
                        } else {
                            //有可能被删掉了
                            item.bookCache = false;
                        }
                    }
                    //对比上次记录的章节名判断是否有更新
                    if (!TextUtils.isEmpty(item.getNewChapterName()) && !"1".equals(item.getCreateStatus())) {
                        // With no earlier snapshot, any candidate sets hasUpdate; otherwise only a
                        // snapshot entry with the same id and a different chapter name does. For
                        // example, if the snapshot held book A at chapter 10 and A now reports
                        // chapter 11, hasUpdate becomes true; a book missing from the snapshot
                        // does not set it.
                        if (cachedUpdateBooks.size() != 0) {
                            for (int pos = 0; pos < cachedUpdateBooks.size(); pos++) {
                                QueryBookShelvesResponse.BookShelveslist bookShelveslist = cachedUpdateBooks.get(pos);
                                boolean sameBook = bookShelveslist.getObjectid().equals(item.getObjectid());
                                if (sameBook && !item.getNewChapterName().equals(bookShelveslist.getNewChapterName())) {
                                    hasUpdate = true;
                                    break;
                                }
                            }
                        } else {
                            hasUpdate = true;
                        }
                        updatedBooks.add(item);
                    }
                    break;
                case "2":
                    clubBooks.add(item);
                    break;
                case "3":
                    if (!isCache) {
                        //查询CP未读消息数
                        ++pendingClubCount;
                        // The entry's index is passed with its id. Each call must be answered by
                        // refreshLastMessage or getLastMessageFail, or the count never reaches
                        // zero and the list is not published.
                        mvpPresenter.getCPUnReadMessageNum(item.getObjectid(), index);
                    }
                    clubBooks.add(item);
                    break;
                default:
                    break;
            }
        }
        // More than four books, so five or more, switch the footer to creating a book list.
        canCreateMenu = (bookTypeNum > 4) ? true : false;
        updateAddBookView();
        refreshBookList();
    }

    /**
     * Footer state: with canCreateMenu the create icon and its text show; otherwise the add-book
     * layout and its text show.
     */
    private void updateAddBookView() {
        if (canCreateMenu) {
            createBookLayout.setVisibility(View.INVISIBLE);
            createBookIcon.setVisibility(View.VISIBLE);
            createDescText.setText("创建我的书单");
        } else {
            createBookLayout.setVisibility(View.VISIBLE);
            createBookIcon.setVisibility(View.INVISIBLE);
            createDescText.setText("添加书籍");
        }
    }

    /**
     * 提示更新的书籍列表
     */
    private void notifyUpdatedBooks() {
        //可见时提示更新
        if (isVisible() && "MainActivity".equals(BaseApplication.getTopTaskActivity().getClass().getSimpleName())) {
            // Runs only while this fragment is visible and MainActivity is the top activity, so
            // loads that finish behind another screen neither toast, advance refreshCount nor
            // update the snapshot. The snapshot becomes this pass's candidates. On the first
            // counted pass a toast always shows: updated if hasUpdate is set with candidates
            // present, otherwise no update. Later passes toast only for an update.
            cachedUpdateBooks.clear();
            cachedUpdateBooks.addAll(updatedBooks);
            //第一次刷新书桌提示
            if (refreshCount == 0) {
                if (updatedBooks.size() > 0) {
                    if (hasUpdate) {
                        ToastUtils.showShort("您追看的小说已更新");
                        hasUpdate = false;
                    } else {
                        ToastUtils.showShort("您追看的小说暂无更新");
                    }
                } else {
                    ToastUtils.showShort("您追看的小说暂无更新");
                }
            } else {
                if (updatedBooks.size() > 0 && hasUpdate) {
                    ToastUtils.showShort("您追看的小说已更新");
                    hasUpdate = false;
                }
            }
            // Counting only shown passes keeps requestData using autoRefresh until one load has
            // been seen.
            refreshCount++;
        }
    }

    /**
     * 二级排序
     */
    private void refreshBookList() {
        // Publishes only when no unread queries are pending. Each group is sorted newest edit time
        // first, the groups are joined as pinned, book lists, books, others, and the adapter is
        // replaced with the result. Each reply calls this again, so the last reply publishes. For
        // example, two desk mates give a count of 2: the first reply drops it to 1 and nothing
        // shows, and the second drops it to 0 and the list appears.
        LogUtils.i("zjz", "clubCount=" + pendingClubCount);
        if (pendingClubCount <= 0) {
            sortByEditTime(topBooks);
            sortByEditTime(menuBooks);
            sortByEditTime(downloadBooks);
            sortByEditTime(normalBooks);
            bookShelves.clear();
            if (topBooks != null) {
                bookShelves.addAll(topBooks);
            }
            if (menuBooks != null) {
                bookShelves.addAll(menuBooks);
            }
            if (downloadBooks != null) {
                bookShelves.addAll(downloadBooks);
            }
            if (normalBooks != null) {
                bookShelves.addAll(normalBooks);
            }
            adapter.getData().clear();
            adapter.addData(bookShelves); //刷新书柜RV
            // Set back to 0 so a count taken below zero by extra replies does not carry into the
            // next pass.
            pendingClubCount = 0;
            notifyUpdatedBooks();
        }
    }

    /**
     * 对书籍进行分类(一级排序)
     * @param item
     */
    private void categorizeBook(QueryBookShelvesResponse.BookShelveslist item) {
        // Appends the entry to one group and records that group in listType. Under books-first:
        // pinned 2, book 3, book list 4, anything else 1. Under newest-first only pinned entries
        // (2) are separated and the rest go to the others group (1), so menuBooks and
        // downloadBooks stay empty.
        String top = item.getIsTop();
        switch (sortType) {
            case 0: //书籍优先
                if ("2".equals(top)) {
                    item.listType = 2;
                    topBooks.add(item);
                } else {
                    String type = item.getType();
                    if ("1".equals(type)) {
                        //书籍
                        item.listType = 3;
                        downloadBooks.add(item);
                    } else if("4".equals(type)){
                        //书单
                        item.listType = 4;
                        menuBooks.add(item);
                    }else {
                        //其他
                        item.listType = 1;
                        normalBooks.add(item);
                    }
                }
                break;
            case 1: //最新优先
                if ("2".equals(top)) {
                    //置顶
                    item.listType = 2;
                    topBooks.add(item);
                } else {
                    item.listType = 1;
                    normalBooks.add(item);
                }
                break;
        }
    }

    // 按编辑时间倒序
    private void sortByEditTime(List<QueryBookShelvesResponse.BookShelveslist> items) {
        // Sorts in place with the comparison reversed, so the larger edit-time string comes first,
        // which gives newest first when the strings share a fixed-width date format.
        // Collections.sort is stable, so equal times keep their order. Each entry needs a non-null
        // edit time.
        Collections.sort(items, new Comparator<QueryBookShelvesResponse.BookShelveslist>() {
            @Override
            public int compare(QueryBookShelvesResponse.BookShelveslist firstBook, QueryBookShelvesResponse.BookShelveslist secondBook) {
                return secondBook.getEditTime().compareTo(firstBook.getEditTime());
            }
        });
    }

    /**
     * Entry point for shelf results, with getBookListType selecting the case. 1 is a full load: a
     * non-empty list replaces bookShelves and is processed with unread queries. An empty one marks
     * the desk empty and, on first launch only, switches MainActivity to the store tab if this
     * fragment is visible, clearing IS_LAUNCH either way. Cases 2 and 4 mark load-more failed, 3
     * appends a page, 10 processes a cached list without unread queries, and 11 ends load-more
     * when offline. The spinner is stopped and checkboxes follow manageMode in every case.
     */
    @Override
    public void setQueryBookShelves(QueryBookShelvesResponse queryBookShelvesResponse, int getBookListType, boolean isCache) {
        adapter.setShowCheckBox(manageMode);
        refreshLayout.finishRefresh();
        switch (getBookListType) {
            case 1:
                if (queryBookShelvesResponse.getBookShelveslist() != null && queryBookShelvesResponse.getBookShelveslist().size() != 0) {
                    AppConstants.DESK_ISEMPTY = false;
                    this.bookShelves.clear();
                    this.bookShelves.addAll(queryBookShelvesResponse.getBookShelveslist());  //书架data
                    processBookList(false);
                } else {
                    AppConstants.DESK_ISEMPTY = true;
                    if (AppConstants.IS_LAUNCH) {
                        if (mainActivity != null && isVisible()) {
                            mainActivity.mainTabSelectChange(IntentConstant.BOOK_STORE_POSITION);
                        }
                        AppConstants.IS_LAUNCH = false;
                    }
                }
                break;
            case 2:
                AppConstants.DESK_ISEMPTY = true;
                adapter.loadMoreFail();
                break;
            case 3:
                if (queryBookShelvesResponse.getBookShelveslist().size() != 0) {
                    adapter.addData(queryBookShelvesResponse.getBookShelveslist());
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                break;
            case 4:
                adapter.loadMoreFail();
                break;
            case 10:
                LogUtils.i("zjz", "书桌缓存size=" + (queryBookShelvesResponse.getBookShelveslist() == null ? 0 : queryBookShelvesResponse.getBookShelveslist().size()));
                if (queryBookShelvesResponse.getBookShelveslist() != null && queryBookShelvesResponse.getBookShelveslist().size() != 0) {
                    this.bookShelves.clear();
                    this.bookShelves.addAll(queryBookShelvesResponse.getBookShelveslist());
                    processBookList(true);
                }
                break;
            case 11:
                if (!NetworkUtils.isConnected()) {
                    adapter.loadMoreEnd();
                }
                break;

        }
    }

    /**
     * Keeps the last non-null pop response in deskPop.
     */
    @Override
    public void showDeskPop(DeskPopResponse deskPopResponse) {
        if (deskPopResponse != null) {
            deskPop = deskPopResponse;
            LogUtils.i("zjz", "首页是否通过弹框请求=" + mainActivity.deskCanShowClubPopup);
            if (!TextUtils.isEmpty(deskPop.popMsg) && mainActivity.deskCanShowClubPopup) {
            }
        }
    }

    /**
     * Only a successful change removes the entry; on failure the desk is left as it was.
     */
    @Override
    public void userSubscribe(QueryBookShelvesResponse.BookShelveslist item, boolean isSub) {
        if (isSub) {   //如果订阅成功
            removeFromDesk(item);
        }
    }

    /**
     * Deletes local storage off the UI thread: books through the presenter, other types from the
     * Room subscription table by object id. Back on the UI thread, the entry is removed from the
     * group named by its listType and from bookShelves, and the adapter is reloaded. An empty desk
     * clears IS_LAUNCH so a later empty load does not switch tabs.
     */
    private void removeFromDesk(final QueryBookShelvesResponse.BookShelveslist item) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if ("1".equals(item.getType())) {
                    mvpPresenter.deleteLocalDownloadBook(item.getObjectid());
                } else {
                    AppDatabase.getInstance(getContext()).bookSubscribeDao().delete(item.getObjectid());
                }
                thisActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (item.listType) {
                            case 1:
                                normalBooks.remove(item);
                                break;
                            case 2:
                                topBooks.remove(item);
                                break;
                            case 3:
                                downloadBooks.remove(item);
                                break;
                            case 4:
                                menuBooks.remove(item);
                                break;
                        }
                        bookShelves.remove(item);
                        adapter.getData().clear();
                        adapter.addData(bookShelves);
                        adapter.notifyDataSetChanged();
                        if (bookShelves == null || bookShelves.size() == 0) {
                            AppConstants.IS_LAUNCH = false;
                        }
                    }
                });
            }
        });

    }

    /**
     * Shows the title at lampIndex, which is still 0 here because the titles are requested only
     * once, and starts rotation only when there are at least two titles. The click listener reads
     * lampList and lampIndex at tap time, so it follows the rotation.
     */
    @Override
    public void querybooklamp(QueryBookLampResponse queryBookLampResponse) {
        lampText.setText("");
        lampList = queryBookLampResponse.getBookLamplist();
        if (lampList != null && lampList.size() > 0) {
            lampText.setText(lampList.get(lampIndex).getLampTitle());       //设置展示标题
            if (lampList.size() > 1) {
                lampHandler.sendEmptyMessageDelayed(101, 5000);
            }
        }

        lampText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainActivity != null) {
                    mainActivity.visibleDeleteLayout(false);
                }
                if (lampList != null && lampList.size() > lampIndex) {
                    QueryBookLampResponse.BookLamplistEntity bookLamplistEntity = lampList.get(lampIndex);
                    // Type "1" opens book details with the book id and subscribe type. Other
                    // entries are routed by parsing their appScheme JSON into a GetUiBean, and
                    // entries without a scheme do nothing.
                    if ("1".equals(bookLamplistEntity.getType())) {
                        DeskBookDetailsActivity.startActivity(getContext(),bookLamplistEntity.getBookid(),false,bookLamplistEntity.getSubscribeType(),
                                "deskHorseLampEnterBookDetail");
                        ReportShareEventUtils.reportcclick(thisActivity,"bdLampBook",null,"b_"+bookLamplistEntity.getBookid(),bookLamplistEntity.getSubscribeType(),null);
                    } else {
                        if (!TextUtils.isEmpty(bookLamplistEntity.getAppScheme())) {
                            ReportShareEventUtils.reportcclick(thisActivity,"bdLampBook",null,null,null,bookLamplistEntity.getAppScheme());
                            GetUiBean getUiBean = new Gson().fromJson(bookLamplistEntity.getAppScheme(), GetUiBean.class);
                            IntentUtil.dispatchGTIntent(thisActivity,getUiBean);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void quitDeskSuccess(QueryBookShelvesResponse.BookShelveslist item) {
        removeFromDesk(item);
    }

    @Override
    public void exitClubSuccess(QueryBookShelvesResponse.BookShelveslist item) {
        removeFromDesk(item);
    }

    /**
     * Moves the entry locally instead of reloading. Pinning removes it from its old group by
     * listType, stamps the current time as its edit time and puts it first in both topBooks and
     * bookShelves. Unpinning puts it at the front of the group chosen by its type and sortType,
     * then rebuilds bookShelves from the groups. Under newest-first the book-list and book groups
     * are empty, so the order is pinned, then others.
     */
    @Override  //isTop true 加入置顶 false 从置顶中移除
    public void upDateBookShelvesTop(QueryBaseBookResponse.BookBaeInfoEntity bookBaeInfoEntity, boolean isTop, QueryBookShelvesResponse.BookShelveslist item) {
        if (isTop) {
            int oldListType = item.listType;
            bookShelves.remove(item);
            if (oldListType == 3) {
                downloadBooks.remove(item);
            } else if(oldListType == 4){
                menuBooks.remove(item);
            }
            else if (oldListType == 1) {
                normalBooks.remove(item);
            }
            item.setIsTop("2");
            item.listType = 2;
            item.setEditTime(TimeUtil.getYYMdHms());
            topBooks.add(0, item);
            bookShelves.add(0, item);
            adapter.getData().clear();
            adapter.addData(bookShelves);
        } else {
            item.setIsTop("1");
            bookShelves.remove(item);
            topBooks.remove(item);
            String type = item.getType();
            if (sortType == 0) {
                if ("1".equals(type)) {
                    downloadBooks.add(0, item);
                    item.listType = 3;
                }else if("4".equals(type)){
                    menuBooks.add(0,item);
                    item.listType = 4;
                }
                else {
                    normalBooks.add(0, item);
                    item.listType = 1;
                }
                bookShelves.clear();
                bookShelves.addAll(topBooks);
                bookShelves.addAll(menuBooks);
                bookShelves.addAll(downloadBooks);
                bookShelves.addAll(normalBooks);
                adapter.getData().clear();
                adapter.addData(bookShelves);
            } else {
                normalBooks.add(0, item);
                item.listType = 1;
                bookShelves.clear();
                bookShelves.addAll(topBooks);
                bookShelves.addAll(normalBooks);
                bookShelves.addAll(menuBooks);
                bookShelves.addAll(downloadBooks);
                adapter.getData().clear();
                adapter.addData(bookShelves);
            }
        }
    }

    @Override
    public void queryreadtimecoins(String readMinutesDesc) {

    }

    /**
     * Reply to one desk-mate unread query; only the pending count is used here, not the message
     * details.
     */
    @Override
    public void refreshLastMessage(CharSequence lastMessage, String timeString, long timeStamp, long unReadMessageNum, boolean isGroup, boolean updateMessage) {
        --pendingClubCount;
        if (pendingClubCount <= 0) {
            refreshBookList();
        }
    }

    /**
     * Reloads the desk, clears the selection and sends MainActivity zero counts; IS_LAUNCH is
     * cleared so an emptied desk does not switch tabs.
     */
    @Override
    public void batchExitDeskSuccess() {
        mvpPresenter.getLocalDownloadBookIds();
        checkedBooks.clear();
        AppConstants.IS_LAUNCH = false;
        if (mainActivity != null) {
            mainActivity.onDeskCheckText(new int[]{0, 0});
        }
    }

    /**
     * Flips the privacy value locally. For a book, isPrivate "1" becomes "2" and anything else
     * "1", applied to the item and to the first adapter row with the same object id; the toast
     * says private reading was turned on when the old value was "1". For a book list, menuType "2"
     * becomes "0" and anything else "2", applied to the first adapter row with the same
     * bookmenuid.
     */
    @Override
    public void operateusersubSuccess(QueryBookShelvesResponse.BookShelveslist item) {

        if ("1".equals(item.getType())) {
            boolean isPrivate = "1".equals(item.getIsPrivate());
            item.setIsPrivate(isPrivate ? "2" : "1");
            List<QueryBookShelvesResponse.BookShelveslist> data = adapter.getData();
            for (int pos = 0; pos < data.size(); pos++) {
                if (item.getObjectid().equals(data.get(pos).getObjectid())) {
                    data.get(pos).setIsPrivate(isPrivate ? "2" : "1");
                    adapter.refreshNotifyItemChanged(pos);
                    break;
                }
            }
            if (isPrivate) {
                ToastUtil.showToast(thisActivity, "已开启私密阅读，阅读记录将不再公开");
            } else {
                ToastUtil.showToast(thisActivity, "已关闭私密阅读");
            }
            return;
        }
        if ("4".equals(item.getType())) {
            //书单私密切换
            String showMode = item.getMenuType();
            List<QueryBookShelvesResponse.BookShelveslist> data = adapter.getData();
            for(int pos=0;pos<data.size();pos++){
                if(item.getBookmenuid().equals(data.get(pos).getBookmenuid())){
                    if("2".equals(showMode)){
                        data.get(pos).setMenuType("0");
                        ToastUtils.showShort("已关闭私密");
                    }else{
                        data.get(pos).setMenuType("2");
                        ToastUtils.showShort("已开启私密");
                    }
                    adapter.refreshNotifyItemChanged(pos);
                    break;
                }
            }
        }
    }

    /**
     * Reloads the whole desk, since deleting a list can release its books back onto the desk.
     */
    @Override
    public void deleteBookMenu(QueryBookShelvesResponse.BookShelveslist item) {
        if (mvpPresenter != null) {
            mvpPresenter.getLocalDownloadBookIds();
        }
    }

    //设置任务列表信息
    @Override
    public void setQueryTaskSystem2(TaskSystemInfoResponse taskSystemInfoResponse) {
        // Needs at least three tasks: index 1 is the read-time task and index 2 the sign task, and
        // shorter lists leave the header unchanged. A sign taskStatus of "0" shows the sign button
        // with the task's coin count; any other status shows the ticker and requests its titles
        // once. The header tag is set to the matching report key, the title shows the weekly read
        // time divided by 60, and visibility is re-measured 500 ms later, after the header has its
        // new content.
        if (taskSystemInfoResponse.list.size() == 0 || taskSystemInfoResponse.list.size() < 3) {
            return;
        }
        TaskBaseResponse readTimeTask = taskSystemInfoResponse.list.get(1);
        TaskBaseResponse signTask = taskSystemInfoResponse.list.get(2);   //签到任务
        signAvailable = "0".equals(signTask.taskStatus);
        runImage.setVisibility(View.VISIBLE);
        if (!signAvailable) {
            //显示跑马灯
            if (signView != null) {
                signView.setTag("bdLampBook");
            }
            signButton.setVisibility(View.GONE);
            nextIcon.setVisibility(View.VISIBLE);
            runImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_desk_running));
            //跑马灯查询
            if(!lampQueried){
                mvpPresenter.querybooklamp();
                lampQueried = true;
            }
        } else {
            //显示签到入口
            if (signView != null) {
                signView.setTag("bdLampSign");
            }
            signButton.setVisibility(View.VISIBLE);
            nextIcon.setVisibility(View.GONE);
            lampText.setText(String.format("领%1$d书豆，连续签到领大礼", signTask.coins));
            runImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_desk_book_bean));
            if(pendingVisibleCheck && isVisible()){
                pendingVisibleCheck = false;
            }
        }
        //阅读时间设置
        if (readTimeTask.specialInfoMap != null) {
            mTvReadTime.setText(Utils.formatTosepara(readTimeTask.specialInfoMap.weekReadTime / 60));
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkRealVisible();
            }
        }, 500);
    }

    /**
     * Second step of a load: stores the ids so processBookList can mark cached books, then asks
     * for the shelf list, which arrives in setQueryBookShelves.
     */
    @Override
    public void localDownloadBookIds(String ids) {
        downloadedIds = ids;
        if (mvpPresenter != null) {
            mvpPresenter.querybookshelves();
        }
    }

    @Override
    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * After all messages are marked read, the desk is reloaded so unread badges clear.
     */
    @Override
    public void clearAllMessageRead() {
        requestData();
    }

    /**
     * A failed reply still counts down. refreshBookList checks the count itself, so the list is
     * published when this was the last pending query.
     */
    @Override
    public void getLastMessageFail() {
        --pendingClubCount;
        refreshBookList();
    }

    @Override
    public void callback(SignInStatusResponse signInStatusResponse) {
    }

    @Override
    public void signResult(boolean success) {
    }

    @Override
    public void supplementarySignInSuccess() {
    }

    /**
     * Tapping sign in the hint reports the click, starts sign-in on a daily sign-in dialog and
     * registers this fragment for its date callback.
     */
    private void showSignHintDialog() {
        SignHintDialog signHintDialog = new SignHintDialog(thisActivity);
        signHintDialog.setSignClick(new SignHintDialog.OnSignClick() {
            @Override
            public void signClick() {
                ReportShareEventUtils.reportDeskSignClick(thisActivity);
                EveryDaySignInDialog signInDialog = new EveryDaySignInDialog(thisActivity);
                signInDialog.signIn();
                signInDialog.setSignInDateCallBackListener(DeskFragment.this);
            }
        });
        signHintDialog.show();
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA media) {

    }

    /**
     * Only book shares (longClickMode 2) report success. The shared id comes from longClickItem,
     * and reportshelvestime receives it with the entry type.
     */
    @Override
    public void onUMShareSuccess(SHARE_MEDIA media) {
        if (longClickItem != null && longClickMode == 2) {
            shareBookId = longClickItem.getObjectid();
            String from = "bookDeskShare";
            ReportShareEventUtils.reportShareContentSuccessWaySourceToast(thisActivity, shareBookId, media, from);
            ToastUtils.showShort("分享成功");
            mvpPresenter.reportshelvestime(shareBookId, longClickItem.getType());
        }
    }

    @Override
    public void onUMShareError(SHARE_MEDIA media, Throwable throwable) {
        ToastUtils.showShort(throwable.getMessage());
    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA media) {

    }

    /**
     * Clears the visibility tags and closes an open share dialog when leaving the screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        clearRealVisible();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDeskBus(NotifyDeskEven even) {

    }

	/**
	 * Enters or leaves management mode: every entry's checkbox visibility is set and its check
	 * cleared, the adapter is reloaded, and checkedBooks is emptied, so each selection starts
	 * empty.
	 */
	public void onManagementDesk(ManagementDeskEvent event) {
    	setAllShowCheck(event.isShow);
    	manageMode = event.isShow;
    	if (adapter != null) {
			adapter.setShowCheckBox(manageMode);
		}
    	checkedBooks.clear();
	}

	/**
	 * Does nothing with no selection. Otherwise it asks for confirmation and sends all checked
	 * entries to batchExitDesk, whose success reloads the desk.
	 */
	public void onBatchExitDesk(BatchExitDeskEvent event) {
		if (checkedBooks.size() == 0) return;
        PromptCenterDialog promptCenterDialog = new PromptCenterDialog(getActivity(), "确定删除？", "删除书会将会退出此书会，删除自己创建的书单将会把书单中的书籍释放到书桌", "type_content_center", new Complete() {
			@Override
			public void confirm() {
				mvpPresenter.batchExitDesk(checkedBooks);
			}

			@Override
			public void cancel() {

			}
		});
        promptCenterDialog.show();
    }

    /**
     * Only book entries (type "1") among the checked ones go to the picker; if none are books,
     * nothing opens.
     */
    public void addBookToMenu() {
        if (checkedBooks.size() == 0) {
            return;
        }
        ArrayList<String> bookIds = new ArrayList<>();
        for (int index = 0; index < checkedBooks.size(); index++) {
            if ("1".equals(checkedBooks.get(index).getType())) {
                bookIds.add(checkedBooks.get(index).getObjectid());
            }
        }
        if (bookIds.size() != 0) {
            DeskBookMenuListDialogFragment.newInstance(true, bookIds, "1").show(getChildFragmentManager(), "deskBookMenu");
        }
    }

	private void setAllShowCheck(boolean isShow) {
    	for (int index = 0; index < bookShelves.size(); index++) {
			QueryBookShelvesResponse.BookShelveslist item = bookShelves.get(index);
			item.setShowCheck(isShow);
			item.setCheck(false);
		}
		adapter.getData().clear();
		adapter.addData(bookShelves);
	}

	/**
	 * Returns {checked rows, checked rows of type "1"} counted over the adapter data, for
	 * MainActivity's onDeskCheckText.
	 */
	private int[] countCheckedBooks() {
		int checkCount = 0, bookCount = 0;
		int dataSize = adapter.getData().size();
		for (int index = 0; index < dataSize; index++) {
			if (adapter.getItem(index).isCheck()) {
				checkCount++;
				if ("1".equals(adapter.getItem(index).getType())) {
					bookCount++;
				}
			}
		}
		int[] result = new int[2];
		result[0] = checkCount;
		result[1] = bookCount;
		return result;
	}

	/**
	 * Applies a reminder change to every entry: type 1 sets msgRemind, type 2 sets fastInRead, and
	 * other types change nothing. The adapter is reloaded so the rows redraw.
	 */
	public void onDeskMsgNotice(DeskMsgNoticeEvent event) {
    	switch (event.noticeType) {
			case 1:
				for(QueryBookShelvesResponse.BookShelveslist book : bookShelves) {
					book.setMsgRemind(event.value);
				}
				adapter.getData().clear();
				adapter.addData(bookShelves);
				break;
			case 2:
                for(QueryBookShelvesResponse.BookShelveslist book : bookShelves) {
                    book.setFastInRead(event.value);
                }
                adapter.getData().clear();
                adapter.addData(bookShelves);
				break;
		}
	}

    /**
     * Runs on each message 101. The exit animators are built once and reused: the title moves up
     * 30 px and fades out over 400 ms. When that ends, a random title is chosen (it may repeat the
     * current one), set, and slid in from 30 px below over 400 ms. The next message is sent after
     * 5400 ms, which leaves 5000 ms of still display after the 400 ms entry.
     */
    private void startLampAnimation() {
        if(lampTranslateAnimator == null ||
                lampAlphaAnimator == null){
            lampTranslateAnimator = ObjectAnimator.ofFloat(lampText, "translationY", 0, -30);   //向上平移一个位置
            lampAlphaAnimator = ObjectAnimator.ofFloat(lampText,"alpha",1,0);
            lampAnimatorSet = new AnimatorSet();
            lampAnimatorSet.play(lampTranslateAnimator).with(lampAlphaAnimator);
            lampAnimatorSet.setDuration(400);
            lampAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    int size = lampList.size();
                    Random random = new Random();
                    lampIndex = random.nextInt(size);
                    if(lampIndex >= size){
                        lampIndex =  0;
                    }
                    if(lampText != null){
                        lampText.setText(lampList.get(lampIndex).getLampTitle());
                    }
                    ObjectAnimator translate = ObjectAnimator.ofFloat(lampText, "translationY", 30, 0);
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(lampText,"alpha",0,1);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(translate).with(alpha);
                    animatorSet.setDuration(400);
                    // Once onDestroy has nulled the handler, the chain stops here without starting
                    // the entry animation.
                    if(lampHandler != null){
                        animatorSet.start();
                        lampHandler.sendEmptyMessageDelayed(101, 5400);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        if(lampAnimatorSet != null){
            lampAnimatorSet.start();
        }
    }

    /**
     * Releases the visibility helper and unregisters from EventBus, pairing with the registration
     * in initUI. It also detaches and drops the presenter, and removes pending ticker messages
     * before nulling the handler so a running animation cannot reschedule.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (morePopup != null) {
            morePopup = null;
        }
        if(realVisibleUtil != null){
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
            mvpPresenter = null;
        }
        if(lampHandler != null){
            lampHandler.removeMessages(101);
            lampHandler = null;
        }
        if(lampTranslateAnimator != null){
            lampTranslateAnimator.clone();
            lampTranslateAnimator = null;
        }
        if(lampAlphaAnimator != null){
            lampAlphaAnimator.clone();
            lampAlphaAnimator = null;
        }
    }

    /**
     * Reports the visible view's tag, which for the header is one of the two keys set by
     * setQueryTaskSystem2; views without a tag are not reported.
     */
    @Override
    public void onRealVisible(int position, String tag) {
        LogUtils.e("cpv","BookDesk_tag=" + tag);
        if(!TextUtils.isEmpty(tag)){
            ReportShareEventUtils.reportcpv(thisActivity,tag,null,null,null,null);
        }
    }

    /**
     * Only events of type "desk" update the button; a night flag selects the day icon, the same
     * choice onResume makes for a night theme.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ChangeThemeEvent event){
        if(TextUtils.equals("desk",event.getType())){
            if(event.isNight()){
                mIvThemeChange.setImageResource(R.drawable.icon_day_theme);
            }else{
                mIvThemeChange.setImageResource(R.drawable.icon_night_theme);
            }
        }
    }
}
