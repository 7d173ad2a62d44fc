/*
 * Builds one tab of the book library screen for a single tagId: a pull-to-refresh EasyRecyclerView
 * whose one header holds an auto-scrolling banner, a child tag strip, an optional timed
 * free-reading block, an optional free-count banner and a stack of category sections, with the
 * paged like-recommend list below it. onCreateViewLazy wires the views and, 200 ms later, asks
 * BookLibraryTagPresenter for cached and then network data. The presenter answers through the
 * BookLibraryTagView callbacks, which rebuild the header parts and the list. Tab visibility,
 * scrolling and banner paging drive BaseRealVisibleUtil, whose onRealVisible callback turns
 * exposed view tags into reportcpv events. Scroll state and the current banner's background colour
 * go out as EventBus ScrollEvents for the host screen.
 */
package com.telvavex.mkyd.ui.bookstore.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.decoration.BookType1ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.BookType2ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.MinBookType1ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.MinBookType2ItemDecoration;
import com.dravitro.baselibrary.widget.tab.AnimationUtils;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ScrollEvent;
import com.telvavex.mkyd.event.bookstore.ChangeUserInterestEvent;
import com.telvavex.mkyd.ui.bookstore.activity.SchoolActivity;
import com.telvavex.mkyd.ui.bookstore.activity.SpecialTopicListActivity;
import com.telvavex.mkyd.ui.bookstore.adapter.BookLibraryCategoryAdapter;
import com.telvavex.mkyd.ui.bookstore.adapter.BookLibraryChildTypeAdapter;
import com.telvavex.mkyd.ui.bookstore.adapter.BookLibraryFreeAdapter;
import com.telvavex.mkyd.ui.bookstore.adapter.BookLibraryLikeRecommendAdapter;
import com.telvavex.mkyd.ui.bookstore.adapter.BookLibrarySpecialAdapter;
import com.telvavex.mkyd.ui.bookstore.presenter.BookLibraryTagPresenter;
import com.telvavex.mkyd.ui.bookstore.view.BookLibraryTagView;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicImageAdapter;
import com.telvavex.mkyd.ui.login.activity.InterestChooseActivity;
import com.telvavex.mkyd.widget.group.BookstoreGroupView;
import com.telvavex.mkyd.widget.group.CountDownView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.lbanners.LMBanners;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBannerAndTypeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryCategoryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryChangeBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryLikeRecommendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.SpecialTopicListResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * Acts as the presenter's view, as the load-more listener of the like list and as the
 * real-visibility listener. The host context must be an RxAppCompatActivity, because onAttach
 * casts it to that type.
 */
public class BookLibraryTagFragment extends LazyFragment implements RealVisibleInterface.OnRealVisibleListener, RecyclerArrayAdapter.OnLoadMoreListener, BookLibraryTagView {

    /**
     * Read from the arguments in onCreateViewLazy. It selects the enterWay label and the
     * selected/free flags, and it is part of every report key, such as blBanner_ plus tagId.
     */
    private String tagId;
    private RefreshLayout refreshLayout;
    /**
     * Set in onAttach and handed to the presenter, the adapters and the reporting calls, so it
     * must be set before onCreateViewLazy runs.
     */
    private RxAppCompatActivity activity;
    private BookLibraryTagPresenter presenter;
    /**
     * Shared by the banner and by the free, special, category and like adapters, so it is created
     * before any of them. onDestroyViewLazy releases it and sets it to null, which is why
     * calculateVisible and stopBanner check for null.
     */
    private BaseRealVisibleUtil realVisibleUtil;
    private LMBanners banner;
    private RecyclerView childTagRecycler;
    private LinearLayout categoryLayout;
    private LinearLayout recommendTopicLayout;
    private RecyclerView recommendTopicRecycler;
    private LinearLayout freeRootLayout;
    private LinearLayout freeMoreLayout;
    private CountDownView countDownView;
    private BookstoreGroupView specialGroupView;
    private RecyclerView freeRecycler;
    private BookLibraryFreeAdapter freeAdapter;
    private BookLibrarySpecialAdapter specialAdapter;
    /**
     * Category ids whose book grid shows its first book across all three columns and uses the
     * Type1 item decorations. Every other category gets a plain three-column grid with Type2
     * decorations.
     */
    public static String[] categoryIds = {"1", "2", "5", "6", "7", "8", "9", "10", "15", "16"};
    private BookLibraryChildTypeAdapter childTypeAdapter;
    private DynamicImageAdapter bannerAdapter;
    /**
     * Current banner data. Index i matches bannerImages and the banner page index held in
     * bannerPosition. The whole list is replaced by either the cached or the network banner
     * result.
     */
    private List<BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.FigureListEntity> bannerList = new ArrayList<>();
    private ArrayList<String> bannerImages = new ArrayList<>();
    /**
     * Maps each category titleName to batches of comma-joined book ids, one batch per set of books
     * shown, with batches separated by |. The change button sends these ids to the server.
     */
    private HashMap<String, String> categoryBookIds = new HashMap<>();
    private boolean isFreeCountReady;//免费书籍数量是否准备好了，为了执行动画
    /**
     * Stays at -1 until a banner list is first shown; after that it holds the page index reported
     * by the banner. updateTopBackground and onRealVisible read it.
     */
    private int bannerPosition = -1;
    /*猜你喜欢*/
    private boolean isRefreshRequest;
    private EasyRecyclerView easyRecyclerView;
    private BookLibraryLikeRecommendAdapter likeRecommendAdapter;
    /**
     * Both flags are set from tagId in onCreateViewLazy before the header is built. isSelectedTag
     * turns on the timed free block, the recommend topics and the best-sell rows. isFreeTag turns
     * on the free-count banner and its arrow animation.
     */
    private boolean isSelectedTag;
    private boolean isFreeTag;
    /**
     * Stays empty for tag ids the switch does not list. It is passed on as the entry source when
     * book details or banner targets are opened.
     */
    private String enterWay = "";
    /**
     * Holds the |-joined ids of the like list already loaded, sent with load-more requests.
     * loadBookList empties both this and lastBookIds before a first-page request.
     */
    private String bookIds;
    private String lastBookIds;
    /**
     * Top inset in pixels, 108 dp plus the status bar, passed to the visibility checks. Views
     * covered by that area count as not visible.
     */
    private int visibleOffset = SizeUtils.dp2px(108) + TitleBarLayout.getStatusBarHeight();
    /**
     * Layout manager of the main list. validateTopStatus reads item 0, the header, from it.
     */
    private LinearLayoutManager mainLayoutManager;
    private View headerView;
    private RelativeLayout topLayout;
    private RelativeLayout freeModelRoot;
    private TextView freeModelText;
    private ImageView freeNextImage;
    //已经上报过的banner位置
    private ArrayList<String> reportedBannerPositions = new ArrayList<>();
    /**
     * Becomes true on the first like-list callback. Until then, setUserVisibleHint can stop the
     * banner but never starts it.
     */
    private boolean isLikeLoaded;

    /**
     * The tagId travels in the arguments Bundle, so it survives fragment recreation. It is only
     * read when the lazy view is created.
     */
    public static BookLibraryTagFragment newInstance(String tagId) {
        BookLibraryTagFragment fragment = new BookLibraryTagFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast throws ClassCastException if the host activity is not an RxAppCompatActivity.
        activity = (RxAppCompatActivity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible restarts banner autoplay and exposure checks and refreshes the top bar
        // only after the like list has loaded at least once. Any other change stops the banner,
        // including becoming visible before that load.
        if (isVisibleToUser && isLikeLoaded) {
            startBanner();
            validateTopStatus();
            updateTopBackground();
        } else {
            stopBanner();
        }
    }

    /**
     * 当前可见时更新顶部背景
     */
    private void updateTopBackground() {
        // An isVisibleToUserState of 1 means this tab is showing. Only then is the current banner
        // page's background posted, so hidden tabs never recolour the shared top bar.
        if (isVisibleToUserState == 1) {
            LogUtils.i("zjz", tagId + "用户可见");
            // Guards against the -1 start value and against a position left over from a longer
            // banner list that has since been replaced.
            if (bannerPosition != -1 && bannerList.size() != 0 && bannerList.size() > bannerPosition) {
                EventBus.getDefault().post(new ScrollEvent("scroll_book_library_update_top_bg", bannerList.get(bannerPosition).background));
            }
        } else {
            LogUtils.i("zjz", tagId + "用户不可见");
        }
    }

    /**
     * The header is item 0, and its height is estimated from the banner formula. Example: a 1080
     * px wide screen at density 3 gives (1080 - 120) * 120 / 335 = 343, plus 42 gives 385 for the
     * banner, and adding 30 and 45 gives a container height of 460.
     */
    public void validateTopStatus() {
        if (mainLayoutManager != null) {
            View view = mainLayoutManager.findViewByPosition(0);
            int bannerHeight = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) * 120 / 335 + SizeUtils.dp2px(14);
            int containerHeight = bannerHeight + SizeUtils.dp2px(10) + SizeUtils.dp2px(15);
            if (view != null) {
                int topHeight = SizeUtils.dp2px(108) + TitleBarLayout.getStatusBarHeight();
                // Once the header's top has moved up by at least containerHeight (460 px in that
                // example), the scrolled-down state is posted. Otherwise the bar is told to stay
                // transparent.
                if (view.getTop() + containerHeight <= 0) {
                    EventBus.getDefault().post(new ScrollEvent("scroll_book_library_down"));
                } else {
                    EventBus.getDefault().post(new ScrollEvent("scroll_book_library_change_transparent"));
                }
            } else {
                EventBus.getDefault().post(new ScrollEvent("scroll_book_library_down"));
            }
        }
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        startBanner();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        stopBanner();
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Registers for ChangeUserInterestEvent. The matching unregister is in onDestroyViewLazy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_book_library_tag);

        // The visibility helper and the presenter must exist before the adapters and the header
        // below. Those take realVisibleUtil, and they trigger presenter loads.
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        presenter = new BookLibraryTagPresenter(activity);
        presenter.attachView(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            tagId = arguments.getString("tagId");
            // enterWay and the flags must be set here, before initLikeRecommendList hands enterWay
            // to the like adapter and before initHeaderView reads the flags. Tag ids not listed
            // leave both flags false and enterWay empty.
            switch (tagId) {
                case "10001":
                    isSelectedTag = true;
                    enterWay = "librarySelectedEnterBookDetail";
                    break;
                case "10002":
                    enterWay = "libraryBoyEnterBookDetail";
                    break;
                case "10003":
                    enterWay = "libraryGirlEnterBookDetail";
                    break;
                case "10004":
                    enterWay = "libraryPublishEnterBookDetail";
                    break;
                case "10005":
                    enterWay = "libraryFreeEnterBookDetail";
                    isFreeTag = true;
                    break;
                case "10006":
                    enterWay = "libraryOriginalEnterBookDetail";
                    break;
            }
        }
        // The adapter keeps this listener for every banner page, and index points into bannerList.
        bannerAdapter = new DynamicImageAdapter(activity, "3", new DynamicImageAdapter.BannerItemOnClickListener() {
            @Override
            public void onBannerItemClick(LMBanners lMBanners, Context context, int index, String viewPagerId) {
                String appscheme = bannerList.get(index).appScheme;
                // The banner's appScheme is JSON for a GetUiBean. If parsing gives null, nothing
                // is opened, but the click is still reported with the raw appScheme.
                GetUiBean getUiBean = new Gson().fromJson(appscheme, GetUiBean.class);
                if (getUiBean != null) {
                    getUiBean.setEnterWay(enterWay);
                    IntentUtil.dispatchGTIntent(getActivity(), getUiBean);
                }
                ReportShareEventUtils.reportcclick(activity, "blBanner_" + tagId, null, null, null, bannerList.get(index).appScheme);
            }
        });
        // The order matters. initLikeRecommendList creates likeRecommendAdapter, and
        // initHeaderView then attaches the header to it once.
        initRefreshLayout(contentView);
        initLikeRecommendList();
        initHeaderView();
        // The three loads start 200 ms later. Each passes true, so cached data is requested first
        // and the network result then replaces it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBannerAndType(true);
                loadCategoryList(true);
                loadLikeRecommend(true);
            }
        }, 200);
    }

    /**
     * Pull to refresh calls refreshData, which requests only network data.
     */
    private void initRefreshLayout(View contentView) {
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        refreshLayout.setHeaderHeight(70);
    }

    /**
     * Skips the cached reads. The arrow animation stops now, and setBookLibraryBannerAndType
     * restarts it when new free counts arrive. Only the selected tag reloads the free list, the
     * same tag for which initHeaderView builds that block.
     */
    public void refreshData() {
        stopFreeNextAnimation();
        loadBannerAndType(false);
        loadCategoryList(false);
        loadLikeRecommend(false);
        if (isSelectedTag) {
            loadFreeList();
        }
    }

    /**
     * Resumes banner autoplay, re-runs exposure detection and starts the arrow animation if its
     * conditions hold. onResumeLazy and setUserVisibleHint call it.
     */
    public void startBanner() {
        if (banner != null) {
            banner.startImageTimerTask();
        }
        calculateVisible();
        startFreeNextAnimation();
    }

    public void calculateVisible() {
        // Exposure is only computed while the tab is showing and before onDestroyViewLazy releases
        // the helper.
        if (isVisibleToUserState == 1 && realVisibleUtil != null) {
            realVisibleUtil.calculateRealVisible(visibleOffset);
        }
    }

    /**
     * Clearing the helper's tags and the list of reported banner positions means that items and
     * banner pages are reported again the next time they show.
     */
    public void stopBanner() {
        if (banner != null) {
            banner.stopImageTimerTask();
        }
        if (realVisibleUtil != null) {
            realVisibleUtil.clearRealVisibleTag();
        }
        reportedBannerPositions.clear();
        stopFreeNextAnimation();
    }

    /**
     * 获取分类图书
     */
    private void loadCategoryList(boolean isLocal) {
        // When isLocal is true, the cached list is requested first, and the network list always
        // follows. Both results arrive in setBookLibraryCategoryList and are told apart by the
        // action string. The null check covers calls made after onDestroyViewLazy.
        if (presenter != null) {
            if (isLocal) {
                presenter.getLocalBookLibraryCategoryList(tagId);
            }
            presenter.getBookLibraryCategoryList(tagId);
        }
    }


    /**
     * 获取图书列表
     */
    private void loadBookList(boolean isLocal) {
        // Starts a fresh first page. Both id strings are emptied before the request, and cached
        // data is read first when isLocal is true.
        isRefreshRequest = true;
        lastBookIds = "";
        bookIds = "";
        if (isLocal) {
            presenter.getLocalBookLibraryBookList(tagId);
        }
        presenter.getBookLibraryBookList(lastBookIds, tagId, bookIds);
    }

    /**
     * 获取猜你喜欢列表
     */
    private void loadLikeRecommend(boolean isLocal) {
        if (presenter != null) {
            // Marks a first-page request. The presenter's final argument is true, which differs
            // from the load-more call in onLoadMore.
            isRefreshRequest = true;
            if (isLocal) {
                presenter.getLocalBookLibraryLikeRecommendList(tagId);
            }
            presenter.requestBookLibraryLikeRecommend(tagId, null, null, null, null, true);
        }
    }

    /**
     * 获取banner和子类型
     */
    private void loadBannerAndType(boolean isLocal) {
        if (presenter != null) {
            // Cached banner and child tags are requested separately before the combined network
            // request for both.
            if (isLocal) {
                presenter.getLocalBookLibraryBanner(tagId);
                presenter.getLocalBookLibraryChildTag(tagId);
            }
            presenter.getBookLibraryBannerAndType(tagId);
        }
    }

    private void initHeaderView() {
        // The header is inflated once and reused. It gets no parent here; the like adapter's
        // header ItemView returns it.
        if (headerView == null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_book_library_tag_header, null);
            topLayout = headerView.findViewById(R.id.rl_top);
            banner = headerView.findViewById(R.id.lm_banner);
            banner.setTag("blBanner_" + tagId);
            // The banner keeps a 335:120 ratio over the screen width minus 40 dp, then adds 14 dp.
            // On a 1080 px screen at density 3 that is 343 + 42 = 385 px.
            int bannerHeight = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) * 120 / 335;
            int height = bannerHeight + SizeUtils.dp2px(14);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
            layoutParams.height = height;
            int topHeight = height + SizeUtils.dp2px(118) + TitleBarLayout.getStatusBarHeight();
            LinearLayout.LayoutParams coordinateParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight);
            coordinateParams.setMargins(0, 0, 0, SizeUtils.dp2px(15));

            childTagRecycler = headerView.findViewById(R.id.recycler_child_tag);
            freeModelRoot = headerView.findViewById(R.id.rl_free_model_root);
            freeModelText = headerView.findViewById(R.id.t_free_model);
            freeNextImage = headerView.findViewById(R.id.img_free_next);
            freeRootLayout = headerView.findViewById(R.id.ll_book_library_free_root);
            freeMoreLayout = headerView.findViewById(R.id.ll_free_more);
            countDownView = headerView.findViewById(R.id.count_time);
            freeRecycler = headerView.findViewById(R.id.recycler_free);
            categoryLayout = headerView.findViewById(R.id.ll_book_library_category);

            // Child tag items get 20 dp gaps without padding at the edges.
            SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(20));
            spaceDecoration.setPaddingEdgeSide(false);
            childTagRecycler.addItemDecoration(spaceDecoration);
            // Registering the banner lets the helper report it under the blBanner_ tag set above.
            realVisibleUtil.registerView(banner, this);

        }
        /*精选榜样式*/
        if (isSelectedTag) {
            // The more link opens SchoolActivity in limit-time mode. The free grid reports clicks
            // under blFree_ plus tagId and opens book details with its own entry source.
            freeMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SchoolActivity.startActivity(activity, IntentConstant.KEY_FROM_TYPE_LIMIT_TIME);
                }
            });
            freeAdapter = new BookLibraryFreeAdapter(activity, realVisibleUtil, tagId);
            freeRecycler.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
            freeRecycler.setAdapter(freeAdapter);
            // On screens wider than 382 dp, the extra width is shared out over three columns: 1440
            // px at density 3 gives (1440 - 1146) / 3 = 98 px. On narrower screens the gap is a
            // third of the width minus 87 dp: 1080 px gives 360 - 261 = 99 px. The decoration is
            // skipped when that gap is not positive.
            if (ScreenUtils.getScreenWidth() > SizeUtils.dp2px(382)) {
                int space = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(382)) / 3;
                freeRecycler.addItemDecoration(new BookType2ItemDecoration(space));
            } else {
                int space = ScreenUtils.getScreenWidth() / 3 > SizeUtils.dp2px(87) ? (ScreenUtils.getScreenWidth() / 3 - SizeUtils.dp2px(87)) : 0;
                if (space > 0) {
                    freeRecycler.addItemDecoration(new MinBookType2ItemDecoration(space));
                }
            }
            freeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    ReportShareEventUtils.reportcclick(activity, "blFree_" + tagId, position + "", "b_" + freeAdapter.getAllData().get(position).getBookid(),
                            freeAdapter.getAllData().get(position).getSubscribeType(), null);
                    DeskBookDetailsActivity.startActivity(activity, freeAdapter.getAllData().get(position).getBookid(), true,
                            freeAdapter.getAllData().get(position).getSubscribeType(), "libraryFreeWithTimeEnterBookDetail");
                }
            });
            // When the countdown ends, the whole free block is hidden.
            countDownView.setTimeListener(new CountDownView.OnCountTimeListener() {
                @Override
                public void finish() {
                    if (freeRootLayout != null) {
                        //活动结束
                        freeRootLayout.setVisibility(View.GONE);
                    }
                }
            });
            // The free list loads right away for the selected tag, apart from the delayed loads in
            // onCreateViewLazy.
            loadFreeList();
        } else {
            // For every other tag, the free block stays hidden.
            freeRootLayout.setVisibility(View.GONE);
        }
        if (isFreeTag) {
            freeModelRoot.setVisibility(View.VISIBLE);
        } else {
            freeModelRoot.setVisibility(View.GONE);
        }
        // A child tag click is reported with that tag's childtag value. Its appScheme JSON is then
        // parsed into a GetUiBean and dispatched.
        childTypeAdapter = new BookLibraryChildTypeAdapter(activity, tagId);
        childTypeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= 0) {
                    ReportShareEventUtils.reportBookLibrarySubCategoryClick(activity, tagId, childTypeAdapter.getAllData().get(position).childtag);
                    String appscheme = childTypeAdapter.getAllData().get(position).appScheme;
                    GetUiBean getUiBean = new Gson().fromJson(appscheme, GetUiBean.class);
                    IntentUtil.dispatchGTIntent(getActivity(), getUiBean);
                }
            }
        });
        childTagRecycler.setAdapter(childTypeAdapter);
        childTagRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Makes sure the same header is not added to the list twice.
        if (likeRecommendAdapter.getHeaderCount() == 0) {
            likeRecommendAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return headerView;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }
    }

    /**
     * 开启免费按钮动画
     */
    private void startFreeNextAnimation() {
        // Runs only for the free tag, only once the free counts have been shown, and only when no
        // animation is attached. After 500 ms, the arrow moves from 0 to 20% of its own width and
        // back, 300 ms each way, with no end until stopFreeNextAnimation clears it.
        if (freeNextImage != null && isFreeTag && isFreeCountReady && freeNextImage.getAnimation() == null) {
            LogUtils.i("zjz", "开始剪头动画");
            freeNextImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f);
                            translateAnimation.setDuration(300);
                            translateAnimation.setRepeatCount(Animation.INFINITE);
                            translateAnimation.setRepeatMode(Animation.REVERSE);
                            translateAnimation.setInterpolator(new LinearInterpolator());
                            freeNextImage.startAnimation(translateAnimation);
                        }
                    });
                }
            }, 500);
        }
    }

    private void stopFreeNextAnimation() {
        // getAnimation() stays non-null while the endless animation runs. Clearing it here is what
        // lets startFreeNextAnimation start it again later.
        if (freeNextImage != null && isFreeTag && freeNextImage.getAnimation() != null) {
            freeNextImage.clearAnimation();
        }
    }


    /**
     * 精选榜获取免费阅读列表
     */
    private void loadFreeList() {
        // Takes no tag argument; only the selected tag calls this.
        presenter.getBookLibraryFreeList();
    }

    /**
     * 精选榜获取精选列表
     */
    private void loadSpecialList(boolean isLocal) {
        // Unlike the other loaders, this requests either cached or network data, never both. A
        // cached category list triggers only the cached special list, and a network one only the
        // network list.
        if (isLocal) {
            presenter.getLocalBookLibrarySpecialList();
        } else {
            presenter.getBookLibrarySpecialList();
        }
    }


    private void initLikeRecommendList() {
        // setAdapterWithProgress shows a progress view until setBookLibraryLikeRecommendList calls
        // showRecycler.
        easyRecyclerView = contentView.findViewById(R.id.easyRecyclerview);
        likeRecommendAdapter = new BookLibraryLikeRecommendAdapter(getActivity(), enterWay, tagId, realVisibleUtil);
        easyRecyclerView.setAdapterWithProgress(likeRecommendAdapter);
        mainLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        easyRecyclerView.setLayoutManager(mainLayoutManager);
        // When scrolling comes to rest, exposure detection runs again. Every scroll step re-checks
        // the top bar state through validateTopStatus.
        easyRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    calculateVisible();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                validateTopStatus();
            }
        });
        // Turning off change animations stops rows from cross-fading when the adapter reports item
        // changes.
        if (easyRecyclerView.getRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) easyRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // This fragment's onLoadMore fires when the more footer comes into view.
        likeRecommendAdapter.setMore(R.layout.view_more, this);
        likeRecommendAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Calling resumeMore when the no-more footer shows arms loading again. Reaching
                // the end later calls onLoadMore again, which stops again if isMore is still
                // false.
                likeRecommendAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {

            }
        });
        // Showing or tapping the error footer resumes loading, so the next time the footer shows,
        // a new request is made.
        likeRecommendAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                likeRecommendAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                likeRecommendAdapter.resumeMore();
            }
        });
    }

    /**
     * Only load_success changes anything. An empty banner list keeps the current banner, while an
     * empty child tag list hides the strip.
     */
    @Override
    public void setBookLibraryBannerAndType(BookLibraryBannerAndTypeResponse.LibraryTagMapEntity data, String type) {
        if (type.equals("load_success")) {
            if (data.figureList != null && data.figureList.size() != 0) {
                for (int i = 0; i < data.figureList.size(); i++) {
                    // Pages without a background get one of two fixed colours by the parity of
                    // their index. That way updateTopBackground always has a value to post.
                    if (TextUtils.isEmpty(data.figureList.get(i).background)) {
                        if (i % 2 == 0) {
                            data.figureList.get(i).background = "#df7385";
                        } else {
                            data.figureList.get(i).background = "#c1b463";
                        }
                    }
                }
                bannerList.clear();
                bannerList.addAll(data.figureList);
                updateBannerView();
            }
            if (data.libraryChildTagList != null && data.libraryChildTagList.size() != 0) {
                childTagRecycler.setVisibility(View.VISIBLE);
                setChildTags(data.libraryChildTagList);
            } else {
                childTagRecycler.setVisibility(View.GONE);
            }
            if (isFreeTag) {
                // The text gives a formatted total count and a recent count, and
                // SpanUtils.findSearch colours both numbers red. Tapping it opens the best-sell
                // screen in type_latest_free mode.
                String totalCount = Utils.formatTosepara(data.totalFreeBook);
                String newCount = String.valueOf(data.weekFreeBook);
                String freeText = "共 " + totalCount + " 本免费书籍\n近期新增 " + newCount + " 本";
                freeModelText.setText(SpanUtils.findSearch(getResources().getColor(R.color.color_red), freeText, totalCount, newCount));
                freeModelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/app/activity/BookLibraryBestSell").withString("type","type_latest_free").navigation();

                    }
                });
                // This is the only place isFreeCountReady becomes true, which allows the arrow to
                // animate.
                isFreeCountReady = true;
                startFreeNextAnimation();
            }

        }
    }

    @Override
    public void setBookLibraryLocalChildTag(List<BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.LibraryChildTagListEntity> bookBaseTypeEntity, int requestType) {
        // Only requestType 10 with a non-empty cached list replaces the child tags.
        if (requestType == 10 && bookBaseTypeEntity != null && bookBaseTypeEntity.size() != 0) {
            LogUtils.i("zjz", "设置本地ChildTag" + bookBaseTypeEntity.size());
            setChildTags(bookBaseTypeEntity);
        }
    }

    @Override
    public void setBookLibraryLocalBanner(List<BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.FigureListEntity> figureListEntities, int requestType) {
        // Applies the same fallback colours as the network path to the cached list before it
        // replaces bannerList.
        if (requestType == 10 && figureListEntities != null && figureListEntities.size() != 0) {
            LogUtils.i("zjz", "设置本地banner" + figureListEntities.size());
            for (int i = 0; i < figureListEntities.size(); i++) {
                if (TextUtils.isEmpty(figureListEntities.get(i).background)) {
                    if (i % 2 == 0) {
                        figureListEntities.get(i).background = "#df7385";
                    } else {
                        figureListEntities.get(i).background = "#c1b463";
                    }
                }
            }
            bannerList.clear();
            bannerList.addAll(figureListEntities);
            updateBannerView();
        }
    }


    /**
     * 设置子类型进入区
     *
     * @param data
     */
    private void setChildTags(List<BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.LibraryChildTagListEntity> data) {
        // Replaces the data rather than adding to it, so the network list overwrites the cached
        // one.
        childTypeAdapter.clear();
        childTypeAdapter.addAll(data);
    }

    /**
     * Image URLs are rebuilt in bannerList order, so banner page i matches bannerList.get(i). The
     * page indicators show only with two or more pages.
     */
    private void updateBannerView() {
        //更新banner
        bannerImages.clear();
        for (int i = 0; i < bannerList.size(); i++) {
            bannerImages.add(bannerList.get(i).activityImg);
        }
        banner.setAdapter(bannerAdapter, bannerImages);
        if (bannerImages.size() > 1) {
            banner.showIndicatorLayout();
        } else {
            banner.hideIndicatorLayout();
        }
        // A new list always starts from page 0, and the top background follows it.
        bannerPosition = 0;
        updateTopBackground();
        banner.setOnPagerChangeListener(new LMBanners.OnPagerChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page change updates the background. Exposure runs again only when the
                // banner is on screen below visibleOffset, which reports the new page.
                bannerPosition = position;
                updateTopBackground();
                if (BaseRealVisibleUtil.isVisible(banner, visibleOffset)) {
                    calculateVisible();
                }
            }


        });
    }


    /**
     * 设置分类列表
     *
     * @param categorylist
     */
    @Override
    public void setBookLibraryCategoryList(List<BookLibraryCategoryListResponse.CategorylistEntity> categorylist, String action) {
        // Both cached and network lists rebuild the whole section. categoryBookIds starts over
        // from the ids now shown, one batch per category.
        if (action.equals("load_success") || action.equals("load_local_success")) {
            categoryLayout.removeAllViews();
            int size = categorylist.size();
            categoryBookIds.clear();
            for (int i = 0; i < size; i++) {
                View view = createCategoryView(categorylist.get(i));
                // Entries without books, such as small banners or reading-preference blocks, get
                // no id batch.
                if (categorylist.get(i) != null && categorylist.get(i).bookList != null) {
                    categoryBookIds.put(categorylist.get(i).titleName, joinBookIds(categorylist.get(i).bookList));
                }
                /*精选榜在第一个类型下，增加 推荐专题*/
                if (isSelectedTag && i == 0) {
                    View recommendTopicView = createRecommendTopicView(action);
                    categoryLayout.addView(recommendTopicView);
                }
                // createCategoryView returns null for entries with no books, banners or reading
                // preferences, and those add nothing.
                if (view != null) {
                    categoryLayout.addView(view);
                }
                /*精选榜在第一个类型下，增加 历史最畅销和周畅销书*/
                if (isSelectedTag && i == 0) {
                    View bestSellView = createBestSellView();
                    categoryLayout.addView(bestSellView);
                }
            }
            // Only the network result posts the hook_view MainEvent and re-runs exposure
            // detection, 200 ms later.
            if (action.equals("load_success")) {
                easyRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MainEvent(0, "hook_view"));
                        calculateVisible();
                    }
                }, 200);
            }
        }
    }

    /**
     * Each call replaces recommendTopicLayout, recommendTopicRecycler, specialGroupView and
     * specialAdapter. setBookLibrarySpecialList therefore fills the view built most recently.
     */
    private View createRecommendTopicView(String action) {
        //推荐专题
        View recommendView = LayoutInflater.from(activity).inflate(R.layout.layout_book_library_recommend_topic, null);
        recommendTopicLayout = recommendView.findViewById(R.id.ll_recommend_topic);
        recommendTopicRecycler = recommendView.findViewById(R.id.recycler_recommend_topic);
        specialGroupView = recommendView.findViewById(R.id.group_special);
        SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(20));
        recommendTopicRecycler.addItemDecoration(spaceDecoration);
        // The look-more link opens SpecialTopicListActivity.
        specialGroupView.setOnLookMoreListerner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SpecialTopicListActivity.class);
                startActivity(intent);
            }
        });
        specialAdapter = new BookLibrarySpecialAdapter(activity, realVisibleUtil, tagId);
        recommendTopicRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recommendTopicRecycler.setAdapter(specialAdapter);
        recommendTopicRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the horizontal topic strip comes to rest, exposure runs again, so topics
                // scrolled into view get reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    calculateVisible();
                }
            }
        });
        specialAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reports the position and the topic id with a t_ prefix, then opens
                // SchoolActivity for that topic.
                ReportShareEventUtils.reportcclick(activity, "blSpecial_" + tagId, position + "", "t_" + specialAdapter.getAllData().get(position).getTopicid(), null, null);
                SchoolActivity.startActivity(activity, specialAdapter.getAllData().get(position).getTopicid(), IntentConstant.KEY_FROM_TYPE_SPECIAL_TOPIC);
            }
        });
        if (action.equals("load_local_success")) {
            loadSpecialList(true);
        } else {
            loadSpecialList(false);
        }
        return recommendView;
    }


    /**
     * Both rows open the same best-sell screen and differ only in the type extra: type_history or
     * type_weekly.
     */
    private View createBestSellView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_booklibrary_best_sell, null);
        RelativeLayout rlHistoryBest = view.findViewById(R.id.rl_history_best_sell);
        RelativeLayout rlWeekBest = view.findViewById(R.id.rl_week_best_sell);
        rlHistoryBest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/activity/BookLibraryBestSell").withString("type","type_history").navigation();
            }
        });
        rlWeekBest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/activity/BookLibraryBestSell").withString("type","type_weekly").navigation();
            }
        });
        return view;
    }


    /**
     * Opens InterestChooseActivity for users who pass validateUserPermission. It passes the stored
     * sex, age area and tags along with flags for changing tags. createCategoryView builds the
     * same intent for its reading-preference block.
     */
    private View createChangeTagView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_store_change_tag, null);
        TextView tvChange = view.findViewById(R.id.t_change);
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.validateUserPermission(activity)) {
                    Intent intent = new Intent(getActivity(), InterestChooseActivity.class);
                    intent.putExtra("sex", SPConfig.getUserInfo(getActivity(), "sex"));
                    intent.putExtra("ageType", SPConfig.getUserInfo(getActivity(), "ageArea"));
                    intent.putExtra("isMainExist", true);
                    intent.putExtra("fromType", "BookLibraryTagFragment");
                    intent.putExtra("changeTags", true);
                    intent.putExtra("tags", SPConfig.getUserInfo(getActivity(), "tags"));
                    startActivity(intent);
                }
            }
        });
        return view;
    }


    /**
     * Picks one of three layouts based on which list the entry has, checked in this order: books,
     * then figure banners, then reading preferences. If none is present, it returns null.
     */
    private View createCategoryView(final BookLibraryCategoryListResponse.CategorylistEntity category) {
        View view = null;
        if (category.bookList != null && category.bookList.size() != 0) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_book_library_category, null);
            TextView tvTitle = view.findViewById(R.id.t_category_name);
            tvTitle.setText(category.titleName);
            TextView tvChange = view.findViewById(R.id.t_change);
            ImageView imgChange = view.findViewById(R.id.img_change);
            // Tag 10006 hides the change button and its icon.
            if (tagId.equals("10006")) {
                imgChange.setVisibility(View.GONE);
                tvChange.setVisibility(View.GONE);
            } else {
                imgChange.setVisibility(View.VISIBLE);
                tvChange.setVisibility(View.VISIBLE);
            }
            RecyclerView categoryRecycler = view.findViewById(R.id.recycler_book_library_category);
            categoryRecycler.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
            final BookLibraryCategoryAdapter categoryAdapter = new BookLibraryCategoryAdapter(activity, "", tagId, category.categoryid, realVisibleUtil, category.bookList);
            categoryRecycler.setAdapter(categoryAdapter);
            // For listed categories, position 0 takes all three spans, so the first book fills a
            // row and the others follow three to a row.
            if (Arrays.asList(categoryIds).contains(category.categoryid)) {
                if (ScreenUtils.getScreenWidth() > SizeUtils.dp2px(382)) {
                    int space = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(382)) / 3;
                    categoryRecycler.addItemDecoration(new BookType1ItemDecoration(space));
                } else {
                    int space = ScreenUtils.getScreenWidth() / 3 > SizeUtils.dp2px(87) ? (ScreenUtils.getScreenWidth() / 3 - SizeUtils.dp2px(87)) : 0;
                    if (space > 0) {
                        categoryRecycler.addItemDecoration(new MinBookType1ItemDecoration(space));
                    }
                }
                categoryAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                        return position == 0 ? gridLayoutManager.getSpanCount() : 1;
                    }
                });
            } else {
                if (ScreenUtils.getScreenWidth() > SizeUtils.dp2px(382)) {
                    int space = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(382)) / 3;
                    categoryRecycler.addItemDecoration(new BookType2ItemDecoration(space));
                } else {
                    int space = ScreenUtils.getScreenWidth() / 3 > SizeUtils.dp2px(87) ? (ScreenUtils.getScreenWidth() / 3 - SizeUtils.dp2px(87)) : 0;
                    if (space > 0) {
                        categoryRecycler.addItemDecoration(new MinBookType2ItemDecoration(space));
                    }
                }
            }

            // Clicks are reported under blBlock_ plus tagId and categoryid. Book details then open
            // with this tab's enterWay and the category id and title.
            categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    ReportShareEventUtils.reportcclick(activity, "blBlock_" + tagId + "_" + category.categoryid, position + "", "b_" + categoryAdapter.getData().get(position).bookid, categoryAdapter.getData().get(position).subscribeType, null);
                    DeskBookDetailsActivity.startActivity(activity, categoryAdapter.getData().get(position).bookid, true, categoryAdapter.getData().get(position).subscribeType, enterWay, category.categoryid, category.titleName);
                }
            });
            tvChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DoubleUtils.isFastDoubleClick filters out rapid repeat taps before the icon
                    // animation and the request.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        if (imgChange != null) {
                            AnimationUtils.changeAnimation(imgChange);
                        }
                        // This local builder has the same name as the field, so the field is
                        // reached as BookLibraryTagFragment.this.categoryBookIds.
                        StringBuilder categoryBookIds = new StringBuilder("");
                        if (BookLibraryTagFragment.this.categoryBookIds.size() != 0) {
                            Set<Map.Entry<String, String>> entries = BookLibraryTagFragment.this.categoryBookIds.entrySet();
                            for (Map.Entry<String, String> entry : entries) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                if (!TextUtils.isEmpty(value)) {
                                    LogUtils.i("zjz", "key=" + key);
                                    LogUtils.i("zjz", "value=" + value);
                                    String[] strings = value.split("[|]");
                                    // For the tapped category, every batch shown so far is
                                    // excluded; for other categories, only their latest batch.
                                    // Example: {A: 1,2,3|4,5,6, B: 7,8} with A tapped gives
                                    // 1,2,3,4,5,6,7,8. Categories appear in HashMap iteration
                                    // order.
                                    if (key.equals(category.titleName)) {
                                        if (strings.length > 1) {
                                            for (int i = 0; i < strings.length; i++) {
                                                categoryBookIds.append(strings[i]).append(",");
                                            }
                                        } else {
                                            categoryBookIds.append(strings[0]).append(",");
                                        }
                                    } else {
                                        if (strings.length > 1) {
                                            categoryBookIds.append(strings[strings.length - 1]).append(",");
                                        } else {
                                            categoryBookIds.append(strings[0]).append(",");
                                        }
                                    }
                                }
                            }
                        }
                        String ids = categoryBookIds.toString();
                        // Drops the trailing comma. An empty builder stays empty.
                        if(ids.length()>2){
                            ids = ids.substring(0, ids.length() - 1);
                        }
                        LogUtils.e("zjz", "category_bookids=" + ids);
                        ApiUtils.querychangebooklist(activity, tagId, category.categoryid, ids, new DefaultObserver(activity) {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                handleChangeBook((BookLibraryChangeBookResponse) response);
                            }

                            public void handleChangeBook(BookLibraryChangeBookResponse data) {
                                // An empty result leaves the grid and the id history unchanged.
                                if (data.changBookList != null && data.changBookList.size() != 0) {
                                    categoryAdapter.setNewData(data.changBookList);
                                    String originalString = BookLibraryTagFragment.this.categoryBookIds.get(category.titleName);
                                    String[] originalArray = originalString.split("[|]");
                                    //超过9组时去掉最早的一组
                                    if (originalArray.length > 9) {
                                        StringBuilder ids = new StringBuilder("");
                                        for (int i = 0; i < originalArray.length; i++) {
                                            if (i > 0) {
                                                ids.append(originalArray[i]).append("|");
                                            }
                                        }
                                        ids.append(joinBookIds(data.changBookList));
                                        BookLibraryTagFragment.this.categoryBookIds.put(category.titleName, ids.toString());
                                    } else {
                                        StringBuilder ids = new StringBuilder("");
                                        for (int i = 0; i < originalArray.length; i++) {
                                            ids.append(originalArray[i]).append("|");
                                        }
                                        ids.append(joinBookIds(data.changBookList));
                                        BookLibraryTagFragment.this.categoryBookIds.put(category.titleName, ids.toString());
                                    }

                                }
                            }
                        });
                    }
                }
            });
        } else if (category.figureList != null && category.figureList.size() != 0) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_book_library_small_banner, null);
            // A figure is picked at random each time the section is rebuilt. Its index is what the
            // click report sends.
            int bannerPosition = new Random().nextInt(category.figureList.size());
            BookLibraryCategoryListResponse.CategorylistEntity.FigureListEntity bannerItem = category.figureList.get(bannerPosition);
            ImageView bannerImage = view.findViewById(R.id.img_banner);
            GlideImageLoader.loadRoundDefaultCornorImage(bannerItem.activityImg, bannerImage);
            int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
            // The height keeps a 335:89 ratio: a width of 960 px gives 960 * 89 / 335 = 255 px.
            int height = width * 89 / 335;
            LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
            bannerParams.height = height;
            final int finalBannerPosition = bannerPosition;
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks on a figure with no appScheme do nothing. Otherwise the click is
                    // reported, the JSON is parsed into a GetUiBean, enterWay is set on it, and it
                    // is dispatched.
                    if (!TextUtils.isEmpty(bannerItem.appScheme)) {
                        ReportShareEventUtils.reportClickLibrarySmallBannerAction(activity, String.valueOf(finalBannerPosition), bannerItem.appScheme);
                        GetUiBean getUiBean = new Gson().fromJson(bannerItem.appScheme, GetUiBean.class);
                        getUiBean.setEnterWay(enterWay);
                        IntentUtil.dispatchGTIntent(getActivity(), getUiBean);
                    }
                }
            });
        } else if (category.readPreList != null && category.readPreList.size() != 0) {
            //更换阅读偏好
            view = LayoutInflater.from(activity).inflate(R.layout.layout_book_library_choose_interesting, null);
            LinearLayout changeLayout = view.findViewById(R.id.ll_change_interesting);
            changeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.validateUserPermission(activity)) {
                        Intent intent = new Intent(getActivity(), InterestChooseActivity.class);
                        intent.putExtra("sex", SPConfig.getUserInfo(getActivity(), "sex"));
                        intent.putExtra("ageType", SPConfig.getUserInfo(getActivity(), "ageArea"));
                        intent.putExtra("isMainExist", true);
                        intent.putExtra("fromType", "BookLibraryTagFragment");
                        intent.putExtra("changeTags", true);
                        intent.putExtra("tags", SPConfig.getUserInfo(getActivity(), "tags"));
                        startActivity(intent);
                    }
                }
            });
            // The interest grid gets a three-column layout manager and 20 dp spacing here, and no
            // adapter.
            RecyclerView chooseInterestRecycler = view.findViewById(R.id.recycler_interest);
            chooseInterestRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
            SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(20));
            chooseInterestRecycler.addItemDecoration(spaceDecoration);
        }
        return view;
    }


    /**
     * A change of reading preferences elsewhere starts the pull-to-refresh here, and its listener
     * then calls refreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUserInterestEventBus(ChangeUserInterestEvent changeUserInterestEvent) {
        /*更换用户对阅读偏好*/
        LogUtils.i("zjz", "更换阅读偏好了");
        refreshLayout.autoRefresh();
    }

    /**
     * 设置图书列表
     *
     * @param list
     */
    @Override
    public void setBookLibraryBookList(BookLibraryBookListResponse list, String action) {
    }

    /**
     * 设置精选列表
     *
     * @param specialTopicList
     * @param action
     */
    @Override
    public void setBookLibrarySpecialList(List<SpecialTopicListResponse.BookSpecialListBean> specialTopicList, String action) {
        // Any result other than load_success hides the topic section. On success, at most the
        // first 5 topics are shown: a list of 8 shows items 0 to 4.
        if (!action.equals("load_success")) {
            recommendTopicLayout.setVisibility(View.GONE);
        } else {
            recommendTopicLayout.setVisibility(View.VISIBLE);
            specialAdapter.clear();
            if (specialTopicList.size() <= 5) {
                specialAdapter.addAll(specialTopicList);
            } else {
                for (int i = 0; i < 5; i++) {
                    specialAdapter.add(specialTopicList.get(i));
                }
            }
        }
    }

    /**
     * 设置免费列表
     *
     * @param data
     * @param action
     */
    @Override
    public void setBookLibraryFreeList(BookInfoResponse data, String action) {
        // On failure the block is hidden. On success with books, they are shown and the countdown
        // runs to the end time. On success with no books, the countdown stops and the block is
        // hidden.
        if (!action.equals("load_success")) {
            freeRootLayout.setVisibility(View.GONE);
        } else {
            if (data.getList() != null && data.getList().size() != 0) {
                freeRootLayout.setVisibility(View.VISIBLE);
                freeAdapter.clear();
                freeAdapter.addAll(data.getList());
                LogUtils.i("zjz", "data.getEndTime()=" + data.getEndTime());
                countDownView.setEndTime(data.getEndTime());
            } else {
                countDownView.stopCountDown();
                freeRootLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 设置猜你喜欢的列表
     *
     * @param datas
     * @param action
     * @param isHasMore
     */
    @Override
    public void setBookLibraryLikeRecommendList(List<BookLibraryLikeRecommendResponse.BookListEntity> datas, int action, boolean isHasMore) {
        // isMore decides in onLoadMore whether another page is requested. Every callback ends the
        // pull-to-refresh and swaps the progress view for the list, whatever the action.
        this.isMore = isHasMore;
        isLikeLoaded = true;
        if (easyRecyclerView != null) {
            easyRecyclerView.showRecycler();
        }
        refreshLayout.finishRefresh();
        switch (action) {
            //刷新
            case 1:
                // More than one entry selects the type_like layout; one or none selects
                // type_recommend. A page of 6 is type_like, and a single entry is type_recommend.
                if (datas.size() > 1) {
                    likeRecommendAdapter.setType("type_like");
                } else {
                    likeRecommendAdapter.setType("type_recommend");
                }
                likeRecommendAdapter.clear();
                likeRecommendAdapter.addAll(datas);
                break;
            //加载更多
            case 3:
                if (datas.size() > 1) {
                    likeRecommendAdapter.setType("type_like");
                } else {
                    likeRecommendAdapter.setType("type_recommend");
                }
                likeRecommendAdapter.addAll(datas);
                break;
            //没有更多
            case 4:
                likeRecommendAdapter.stopMore();
                break;
            // Adds the data without clearing first, unlike the refresh case.
            case 10:
                if (datas.size() > 1) {
                    likeRecommendAdapter.setType("type_like");
                } else {
                    likeRecommendAdapter.setType("type_recommend");
                }
                likeRecommendAdapter.addAll(datas);
                break;
        }
    }


    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Undoes what onCreateViewLazy set up. Setting presenter to null makes the guarded loaders
        // do nothing, and the countdown is stopped.
        EventBus.getDefault().unregister(this);
        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (countDownView != null) {
            countDownView.stopCountDown();
        }
    }

    /**
     * 猜你喜欢列表加载更多
     */
    @Override
    public void onLoadMore() {
        // With no connection, a toast shows and the footer pauses. With isMore false, the footer
        // stops. Otherwise every loaded id is sent, so the next page leaves those books out.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("没有网络！");
            likeRecommendAdapter.pauseMore();
        } else {
            if (!isMore) {
                likeRecommendAdapter.stopMore();
            } else {
                bookIds = joinLikeBookIds(likeRecommendAdapter.getAllData());
                isRefreshRequest = false;
                if (presenter != null) {
                    presenter.loadMoreBookLibraryLikeRecommend(tagId, null, null, bookIds, null);
                }
            }
        }
    }

    /**
     * 将分类的bookid用逗号拼起来
     *
     * @param bookList
     * @return
     */
    private String joinBookIds(List<BookLibraryBookEntity> bookList) {
        // Joins the ids with commas and removes the trailing one: ids 11, 12 and 13 become
        // 11,12,13. An empty list gives an empty string.
        if (bookList.size() == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bookList.size(); i++) {
            stringBuilder.append(bookList.get(i).bookid);
            stringBuilder.append(",");
        }
        String content = stringBuilder.toString();
        if (content.length() < 2) {
            return "";
        }
        LogUtils.e("zjz", "category_bookids=" + content.substring(0, content.length() - 1));
        return content.substring(0, content.length() - 1);
    }

    /**
     * 将标签书和书列表的bookid用|拼起来
     *
     * @param tagBookList
     * @return
     */
    private String joinTagBookIds(List<BookLibraryBookListResponse.TagBooksMapEntity> tagBookList) {
        // Each entry adds its tag books and then its plain books, each followed by |, and the last
        // | is removed. One entry with tag book 1 and books 2 and 3 gives 1|2|3.
        if (tagBookList.size() == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < tagBookList.size(); i++) {
            if (tagBookList.get(i).tagBookList != null && tagBookList.get(i).tagBookList.size() != 0) {
                for (int j = 0; j < tagBookList.get(i).tagBookList.size(); j++) {
                    stringBuilder.append(tagBookList.get(i).tagBookList.get(j).bookid);
                    stringBuilder.append("|");
                }
            }
            if (tagBookList.get(i).bookList != null && tagBookList.get(i).bookList.size() != 0) {
                for (int j = 0; j < tagBookList.get(i).bookList.size(); j++) {
                    stringBuilder.append(tagBookList.get(i).bookList.get(j).bookid);
                    stringBuilder.append("|");
                }
            }
        }
        String content = stringBuilder.toString();
        if (content.length() < 2) {
            return "";
        }
        LogUtils.e("zjz", "bookids=" + content.substring(0, content.length() - 1));
        return content.substring(0, content.length() - 1);
    }


    /**
     * Only entries with a non-empty list add ids: first their own bookid when it is not empty,
     * then each book in the list. Entries {bookid 5, list 6,7} and {bookid 8, empty list} give
     * 5|6|7.
     */
    private String joinLikeBookIds(List<BookLibraryLikeRecommendResponse.BookListEntity> tagBookList) {
        if (tagBookList.size() == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < tagBookList.size(); i++) {
            if (tagBookList.get(i).list != null && tagBookList.get(i).list.size() != 0) {
                if (!TextUtils.isEmpty(tagBookList.get(i).bookid)) {
                    stringBuilder.append(tagBookList.get(i).bookid);
                    stringBuilder.append("|");
                }
                for (int j = 0; j < tagBookList.get(i).list.size(); j++) {
                    stringBuilder.append(tagBookList.get(i).list.get(j).bookid);
                    stringBuilder.append("|");
                }
            }
        }
        String content = stringBuilder.toString();
        if (content.length() < 2) {
            return "";
        }
        LogUtils.e("zjz", "like_recommend_bookids=" + content.substring(0, content.length() - 1));
        return content.substring(0, content.length() - 1);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh indicator.
        refreshLayout.finishRefresh();
    }

    @Override
    public void fail() {

    }

    @Override
    public void success() {

    }


    /***
     * 上报分类图书展示、子类型书店入库展示，猜你喜欢列表
     * @param viewPos
     * @param realVisibleTag
     */
    @Override
    public void onRealVisible(int viewPos, String realVisibleTag) {
        // The tag holds |-separated groups of comma fields. Book-like groups go through
        // Utils.bookAddReportParam into paramsMap. A banner group maps to the current
        // bannerPosition, and only for positions not yet reported since the last stopBanner.
        LogUtils.e("cpv", "展示的view的tag=" + realVisibleTag);
        if (!TextUtils.isEmpty(realVisibleTag)) {
            Map<String, String> paramsMap = new HashMap<>();
            String[] values = realVisibleTag.split("[|]");
            LogUtils.e("cpv", "上报的组数" + values.length);
            for (int j = 0; j < values.length; j++) {
                if (values[j].startsWith("blBlock")) {
                    String[] ids = values[j].split(",");
                    Utils.bookAddReportParam(paramsMap, ids);
                } else if (values[j].startsWith("blBanner")) {
                    //每个banner位置只上报一次
                    String position = String.valueOf(bannerPosition);
                    LogUtils.e("cpv", "banner=" + values[j] + "_" + position + ",bannerMemory=" + reportedBannerPositions.size());
                    if (!reportedBannerPositions.contains(position)) {
                        reportedBannerPositions.add(position);
                        paramsMap.put(values[j], position);
                    }
                } else if (values[j].startsWith("blLike") || values[j].startsWith("blFree") || values[j].startsWith("blSpecial")
                        || values[j].startsWith("blMainRecommend") || values[j].startsWith("blMainGuessLike")) {
                    Utils.bookAddReportParam(paramsMap, values[j].split(","));
                }
            }
            LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
            if (paramsMap.size() != 0) {
                Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    LogUtils.e("cpv", "key=" + entry.getKey() + ",value=" + entry.getValue());
                    // For book-like entries, the first three comma fields of the value, each
                    // passed through Utils.bookParamSubstring, are sent as ext1 to ext3.
                    if (entry.getKey().contains("blBlock") || entry.getKey().contains("blLike") ||
                            entry.getKey().contains("blFree") || entry.getKey().contains("blSpecial") ||
                            entry.getKey().contains("blMainRecommend") || entry.getKey().contains("blMainGuessLike")) {
                        String[] contentIds = entry.getValue().split(",");
                        LogUtils.e("cpv", "开始上报=" + "ext0=" + entry.getKey() +
                                ",ext1=" + Utils.bookParamSubstring(contentIds[0]) +
                                ",ext2=" + Utils.bookParamSubstring(contentIds[1]) +
                                ",ext3=" + Utils.bookParamSubstring(contentIds[2]));
                        ReportShareEventUtils.reportcpv(activity, entry.getKey(), Utils.bookParamSubstring(contentIds[0]),
                                Utils.bookParamSubstring(contentIds[1]), Utils.bookParamSubstring(contentIds[2]), null);
                    } else if (entry.getKey().contains("blBanner")) {
                        // With no banner data or the -1 start position, this returns from the
                        // whole method, so entries after it in the loop are not reported.
                        if (bannerList.size() == 0 || bannerPosition < 0) {
                            return;
                        }
                        String appScheme = bannerList.get(bannerPosition).appScheme;
                        String ext2 = "";
                        String ext3 = "";
                        String ext4 = "";
                        if (!TextUtils.isEmpty(appScheme)) {
                            // The first three elements of getExtFromAppScheme become ext2 to ext4.
                            // An empty appScheme sends empty strings instead.
                            ext2 = ReportShareEventUtils.getExtFromAppScheme(appScheme)[0];
                            ext3 = ReportShareEventUtils.getExtFromAppScheme(appScheme)[1];
                            ext4 = ReportShareEventUtils.getExtFromAppScheme(appScheme)[2];
                        }
                        LogUtils.e("cpv", "开始上报Banner===ext0=" + entry.getKey() + ",ext1=" + entry.getValue() + ",ext2=" + ext2 + ",ext3=" + ext3 + ",ext4=" + ext4);
                        ReportShareEventUtils.reportcpv(activity, entry.getKey(), entry.getValue(), ext2, ext3, ext4);
                    }
                }
            }
        }
    }


}
