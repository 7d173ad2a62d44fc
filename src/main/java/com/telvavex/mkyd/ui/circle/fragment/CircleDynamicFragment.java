/*
 * Shows a paged feed of posts for a club or reading circle in a RecyclerView whose header repeats
 * the tab bar, with listType choosing which of three lists DynamicPresenter loads and
 * setRecommendList merging the results into the adapter. Item callbacks store the tapped data
 * position in praisePosition, collectPosition, commentPosition or deletePosition, then start a
 * network call whose success handler runs updateItemStatus to edit that entity and notify the
 * adapter, shifted by the header count. EventBus events from detail screens go through the same
 * update path, so registration happens in onCreateViewLazy and unregistration in
 * onDestroyViewLazy. Scroll callbacks slide the tab bar and create button, pause audio that has
 * scrolled away, and ask BaseRealVisibleUtil to work out which items are visible, which it reports
 * back through onRealVisible.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.DynamicChangePraiseEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.DefaultObserver.StatusCode;
import com.dravitro.baselibrary.net.DynamicShareReportUtils;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.share.dynamic.DynamicPublishManage;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.PopupWindowClickListener;
import com.dravitro.baselibrary.util.PopupWindowListData;
import com.dravitro.baselibrary.util.PopupWindowUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.imsdk.model.CustomDynamicInfo;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.behavior.HidingScrollReadListener;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.telvavex.mkyd.event.bookstore.DynamicDeleteEvent;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailShareActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.SocialAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicView;
import com.telvavex.mkyd.ui.dynamic.viewholder.SocialViewHolder;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.read.activity.VoiceReleaseActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyAddPostActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailShareActivity;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.telvavex.mkyd.widget.dialog.Complete;
import com.telvavex.mkyd.widget.dialog.DynamicPublishDialog;
import com.telvavex.mkyd.widget.dialog.PromptDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.shizhefei.fragment.LazyFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fanleui.even.NotifyDeskEven;
import org.geometerplus.android.fanleui.utils.DialogCommonCallBack;
import org.geometerplus.android.fanleui.utils.DialogCommonUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.JoinClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * 书友圈动态
 **/
public class CircleDynamicFragment extends LazyFragment implements View.OnClickListener, RealVisibleInterface.OnRealVisibleListener,
        UMShareUtils.UMShareResultCallBack, MyShareDialog.ShareDialogClickClubListener, CommonDialog.CommonCallBackListener,
        RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, DynamicView, SocialViewHolder.DynamicItemClickListener {

    private EasyRecyclerView recyclerView;
    /**
     * Holds the loaded entities; getAllData() excludes the header, so item callbacks and events
     * index it directly while adapter notifications add getHeaderCount() to reach the matching
     * row.
     */
    private SocialAdapter adapter;

    /**
     * Floating create button that showHideTitle moves down by hideTranslation and fades out while
     * the list scrolls toward later items.
     */
    private ImageView createImage;

    /**
     * Tab bar pinned above the list; hideTopBar slides it up by 44 dp and then hides it, and
     * showTopBar reverses that.
     */
    private LinearLayout selectLayout;
    private TextView allText;
    private TextView socialText;
    private TextView recommendText;

    /**
     * Second copy of the tabs inside the list header; selectTab sets the selected state on both
     * copies, and onClick treats a header tab and its pinned twin as the same case.
     */
    private LinearLayout headSelectLayout;
    /**
     * Empty-state view inside the header, shown only when a list type other than "31" gets result
     * code 2 in setRecommendList.
     */
    private NestedScrollView emptyScrollView;
    private TextView allHeadText;
    private TextView socialHeadText;
    private TextView recommendHeadText;

    /**
     * Captured when the more menu opens and read again once the delete request succeeds, so the
     * row removed is the one that was tapped to open the menu.
     */
    private int deletePosition;
    /**
     * Paging cursor for list type "31", rebuilt from the current adapter data before each request;
     * an empty string when the adapter is empty.
     */
    private String lastDynamicId = "";//列表id
    private String lastObjectId = "";
    /**
     * Also picks the presenter request in loadDynamicList and onLoadMore, decides how
     * setRecommendList merges data, and is compared with DynamicChangePraiseEvent.getType() so
     * events sent for another list are ignored.
     */
    private String listType;//31书友圈24为全部25为推荐
    /**
     * Pixel distance (73 dp) the create button moves down when hidden.
     */
    private int hideTranslation;
    /**
     * Whether the create button is currently shown; onScrolledCallBack checks it so an animation
     * starts only when the scroll direction flips, not on every scroll frame.
     */
    private boolean titleShown;
    private View headerView;

    private String clubId, clubName, clubLogo;
    private boolean isClubHeader;
    private boolean isJoin;
    private boolean showAll;
    private boolean showRecommend;
    /**
     * Passed unchanged into the ReadingPartyEvent that is posted after a successful join.
     */
    private int position;
    private BaseActivity activity;
    private String loadDirection;//向上(up) 向下(down)

    private DynamicPresenter presenter;

    private DynamicPublishDialog publishDialog;
    /**
     * Computes which list items are really visible; the adapter receives the same instance and
     * reports go to onRealVisible.
     */
    private BaseRealVisibleUtil realVisibleUtil;
    private String placeholderText;
    private String placeholderTextTwo;
    /**
     * praisePosition also serves share-count updates (type 5); collectPosition also serves the
     * recommend flags (types 6 and 7); commentPosition is set only in detailClick.
     */
    private int praisePosition, collectPosition, commentPosition;//点赞的位置
    private MyShareDialog shareDialog;
    private CommonDialog reportDialog;
    /**
     * Set together with shareSource in shareClick, so when this is non-empty the card-share
     * listener also has a shareSource to compare.
     */
    private String shareDynamicId;
    /**
     * When true, a result code 1 for list "31" is inserted at the top instead of appended; set by
     * the pull-refresh handler and cleared only in selectTab.
     */
    private boolean isPullRefresh;
    /**
     * "12" for posts whose bigType is "3", otherwise "5"; picks which share activity the card
     * option opens.
     */
    private String shareSource;
    private MediaPlayerUtil mediaPlayer;
    private LinearLayoutManager layoutManager;
    private RefreshLayout refreshLayout;
    /**
     * Entity of the last share or more-menu tap; the share callbacks, report, delete and recommend
     * actions all read it, so it must be set before their dialogs appear.
     */
    private DynamicListResponse.ListEntity selectedEntity;

    public CircleDynamicFragment() {
    }

    /**
     * @param isClubHeader       是否是俱乐部顶部动态
     * @param showAll            显示全部
     * @param showRecommend      显示推荐
     */
    public static CircleDynamicFragment newInstance(String clubId, String clubLogo, String clubName, boolean isJoin,
                                                    boolean isClubHeader, boolean showAll, boolean showRecommend, int position) {
        // Options travel in the argument bundle, which the fragment keeps when Android re-creates
        // it; onCreateViewLazy reads them back with false or 0 as defaults.
        CircleDynamicFragment fragment = new CircleDynamicFragment();
        Bundle args = new Bundle();
        args.putString("clubId", clubId);
        args.putString("clubName", clubName);
        args.putString("clubLogo", clubLogo);
        args.putBoolean("isJoin", isJoin);
        args.putBoolean("showAll", showAll);
        args.putBoolean("showRecommend", showRecommend);
        args.putBoolean("isClubHeader", isClubHeader);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity or this cast throws ClassCastException; every dialog and
        // API call here uses this reference.
        this.activity = (BaseActivity) context;
    }

    @Override
    protected void onPauseLazy() {
        // Leaving the page stops any playing audio and closes an open share dialog so neither
        // stays active in the background.
        super.onPauseLazy();
        onPausePlay();
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Registered before any view setup; the matching unregister is in onDestroyViewLazy, and
        // events reaching onMainEventBus use the adapter built below.
        EventBus.getDefault().register(this);
        setContentView(R.layout.circle_dynamic_fragment);
        selectLayout = (LinearLayout) contentView.findViewById(R.id.ll_select);
        allText = (TextView) contentView.findViewById(R.id.t_all);
        socialText = (TextView) contentView.findViewById(R.id.t_social);
        recommendText = (TextView) contentView.findViewById(R.id.t_recommend);
        createImage = (ImageView) contentView.findViewById(R.id.img_create);
        createImage.setOnClickListener(this);
        allText.setOnClickListener(this);
        socialText.setOnClickListener(this);
        recommendText.setOnClickListener(this);

        // Must exist before initRecyclerView, because the adapter builder receives this instance.
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        hideTranslation = SizeUtils.dp2px(73);

        // If there are no arguments, every club field stays null and every flag stays false, so
        // the social tab ("31") becomes the default below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            clubId = bundle.getString("clubId");
            clubName = bundle.getString("clubName");
            clubLogo = bundle.getString("clubLogo");
            isJoin = bundle.getBoolean("isJoin", false);
            position = bundle.getInt("position", 0);
            showRecommend = bundle.getBoolean("showRecommend", false);
            showAll = bundle.getBoolean("showAll", false);
            isClubHeader = bundle.getBoolean("isClubHeader", false);
        }

        //举报dialog
        reportDialog = new CommonDialog(activity, null);
        reportDialog.setCommentCallBackListener(this);

        //初始化分享
        shareDialog = new MyShareDialog(activity, "type_with_card");
        shareDialog.setUmShareResultCallBack(this);
        // Card-style share: closes the dialog, then opens the reading-party share screen for
        // shareSource "12" or the general post share screen otherwise, passing listType and
        // praisePosition so that screen's events can find this row.
        shareDialog.setShareDialogClickListener(new MyShareDialog.ShareDialogClickListener() {
            @Override
            public void shareDialogClick(int pos) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                if (!TextUtils.isEmpty(shareDynamicId)) {
                    if (shareSource.equals("12")) {
                        ReadingPartyPostDetailShareActivity.startActivity(activity, shareDynamicId, null,
                                listType, praisePosition);
                    } else {
                        DynamicDetailShareActivity.startActivity(activity, null, listType, praisePosition, shareDynamicId);
                    }
                }
            }
        });
        shareDialog.setShareDialogClickClubListener(this);

        // Created before initRecyclerView because the adapter builder takes this player.
        mediaPlayer = new MediaPlayerUtil();
        // Order matters: initRecyclerView creates the adapter, initHeaderView adds its header to
        // that adapter, and the tab setup below uses views from the header.
        initRecyclerView(contentView);
        initHeaderView();
        initRefreshLayout(contentView);
        allText.setVisibility(showAll ? View.VISIBLE : View.GONE);
        recommendText.setVisibility(showRecommend ? View.VISIBLE : View.GONE);
        // Picks the starting tab: "All" ("24") when showAll is set, otherwise the social list
        // ("31"), marking both copies of the tab as selected.
        if (showAll) {
            allText.setSelected(true);
            allHeadText.setSelected(true);
            listType = "24";
        } else {
            socialText.setSelected(true);
            socialHeadText.setSelected(true);
            listType = "31";
        }

        // First load for the starting tab; the presenter is created inside on this first call.
        loadDynamicList();
    }

    private void initHeaderView() {
        // Inflated without a parent; the header ItemView returns this same instance every time
        // onCreateView is called.
        headerView = LayoutInflater.from(activity).inflate(R.layout.layout_circle_dynamic_header, null);
        emptyScrollView = (NestedScrollView) headerView.findViewById(R.id.scroll_empty);
        emptyScrollView.setVisibility(View.GONE);
        headSelectLayout = (LinearLayout) headerView.findViewById(R.id.ll_select_head);
        allHeadText = (TextView) headerView.findViewById(R.id.t_all_head);
        socialHeadText = (TextView) headerView.findViewById(R.id.t_social_head);
        recommendHeadText = (TextView) headerView.findViewById(R.id.t_recommend_head);

        allHeadText.setVisibility(showAll ? View.VISIBLE : View.GONE);
        recommendHeadText.setVisibility(showRecommend ? View.VISIBLE : View.GONE);
        allHeadText.setOnClickListener(this);
        socialHeadText.setOnClickListener(this);
        recommendHeadText.setOnClickListener(this);
        // Adding this header makes getHeaderCount() non-zero, which is why adapter notifications
        // elsewhere add the header count to data positions.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    private void initRecyclerView(View view) {
        // The "dClub" tag set here is the key that onRealVisible looks for to send dynamic-view
        // reports instead of generic ones.
        adapter = new SocialAdapter.Builder(getActivity())
                .setDynamicItemClickListener(this)
                .setCpvTagId("dClub")
                .setMediaPlayerUtil(mediaPlayer)
                .setBaseRealVisibleUtil(realVisibleUtil)
                .build();
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.easyRecyclerview);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.color_background));
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        // setAdapterWithProgress shows a progress view until the adapter first gets data.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.getRecyclerView().addOnScrollListener(new HidingScrollReadListener() {
            @Override
            public void onHide() {
                hideTopBar();
            }

            @Override
            public void onShow() {
                showTopBar();
            }

            @Override
            public void onScrollStateChangedCallBack(int newState) {
                // When scrolling stops with data loaded, audio whose row has left the screen is
                // paused first, then visibility is recalculated for the rows now on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getAllData().size() != 0) {
                    //停止滚动，计算可见视频的方法
                    pausePlayIfOffscreen();
                    calculateVisible();
                }
            }

            @Override
            public void onScrolledCallBack(int dx, int dy) {
                // Scrolling toward later items (dy > 0) hides the create button; dy of zero or
                // less shows it, each only if titleShown says it is in the other state.
                if (dy > 0) {
                    if (titleShown) {
                        showHideTitle(false);
                    }
                } else {
                    if (!titleShown) {
                        showHideTitle(true);
                    }
                }
            }
        });

        // The no-network empty view is chosen only here, once, based on connectivity at creation
        // time.
        if (!NetworkUtils.isConnected()) {
            recyclerView.setEmptyView(R.layout.view_no_net);
        }
        // 加载更多
        adapter.setMore(R.layout.view_more, this);
        // 没有更多
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Re-arms loading as soon as the no-more footer shows, so a later scroll to the
                // bottom calls onLoadMore again, which then checks isMore itself.
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        // 加载更多失败
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Re-arms loading as soon as the error footer appears, and again when it is
                // tapped, so the next scroll to the bottom retries.
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        // Kept in a field because pausePlayIfOffscreen reads the first and last visible positions
        // from it.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Animates only the create button over 300 ms, decelerating in and accelerating out, and keeps
     * titleShown in step with the target state.
     */
    public void showHideTitle(boolean show) {
        if (show) {
            createImage.animate().translationY(0)
                    .alpha(1)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator(2));
            titleShown = true;
        } else {
            createImage.animate().translationY(hideTranslation)
                    .alpha(0)
                    .setDuration(300)
                    .setInterpolator(new AccelerateInterpolator(2));
            titleShown = false;
        }
    }

    private void hideTopBar() {
        // The view is hidden 300 ms later, after its 300 ms slide up, so the animation is visible
        // before the bar collapses.
        selectLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectLayout.setVisibility(View.GONE);
            }
        }, 300);
        selectLayout.animate().translationY(-DensityUtil.dp2px(44)).setDuration(300).setInterpolator(new AccelerateInterpolator(2));
    }

    private void showTopBar() {
        // Made visible before the slide back to 0 so the animation can be seen.
        selectLayout.setVisibility(View.VISIBLE);
        selectLayout.animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator(2));
    }

    /**
     * Pauses when the player's position is outside the visible range; for example, with rows 5 to
     * 9 visible and the player at 3, 5 > 3 holds, so playback is paused if it is running.
     */
    private void pausePlayIfOffscreen() {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (mediaPlayer != null && ((firstVisible > mediaPlayer.getPosition() || lastVisible < mediaPlayer.getPosition()) &&
                mediaPlayer.isPlaying())) {
            onPausePlay();
        }
    }

    private void initRefreshLayout(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Waits 200 ms before marking the load as a pull refresh and reloading;
                // setRecommendList then calls finishRefresh to close the header.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPullRefresh = true;
                        loadDynamicList();
                    }
                }, 200);
            }

        });
        refreshLayout.setHeaderHeight(60);
    }

    /**
     * Sends the first-page request for the current listType, creating the presenter on first use;
     * a listType outside "24", "25" and "31" sends nothing.
     */
    private void loadDynamicList() {
        if (presenter == null) {
            presenter = new DynamicPresenter(activity, this);
        }
        switch (listType) {
            case "24":
                presenter.requestReadingPartyDynamicList(clubId);
                break;
            case "25":
                presenter.requestReadingPartyRecommendDynamicList(clubId);
                break;
            case "31":
                // For list "31" the cursors come from the data already loaded and direction "up"
                // asks for newer items; with an empty adapter both cursors are "", which requests
                // the list from the start.
                lastDynamicId = getDynamicIds(adapter.getAllData());
                lastObjectId = getObjectIds(adapter.getAllData());
                loadDirection = "up";
                presenter.requestDynamicList("recommend", loadDirection, lastDynamicId, lastObjectId);
                break;
        }
    }

    /**
     * Returns "" for an empty list; otherwise it serialises the entities with Gson and returns
     * whatever Utils.getJsonValueByKey extracts for key dynamicid.
     */
    private String getDynamicIds(List<DynamicListResponse.ListEntity> self) {
        if (self.size() == 0) {
            return "";
        }
        return Utils.getJsonValueByKey("dynamicid", new Gson().toJson(self));
    }

    /**
     * Same as getDynamicIds but for key objectid; both are rebuilt together so the two cursors
     * describe the same data.
     */
    private String getObjectIds(List<DynamicListResponse.ListEntity> self) {
        if (self.size() == 0) {
            return "";
        }
        return Utils.getJsonValueByKey("objectid", new Gson().toJson(self));

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        calculateVisible();

        if (activity != null) {
            DynamicPublishManage.with(activity).check();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            onPausePlay();
        } else {
            //页面可见且有数据才进行计算
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //页面可见且有数据才进行计算
                    calculateVisible();
                }
            }, 200);
        }
    }

    private void clearVisibleTags() {
        if (realVisibleUtil != null) {
            realVisibleUtil.clearRealVisibleTag();
        }
    }

    private void calculateVisible() {
        if (realVisibleUtil != null) {
            // Passes 86 dp plus the status-bar height, in pixels, as the offset for the visibility
            // calculation.
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(86) + TitleBarLayout.getStatusBarHeight());
        }
    }

    /**
     * Pauses and then stops the player and clears the recorded visibility tags; after
     * onDestroyViewLazy sets mediaPlayer to null this does nothing.
     */
    public void onPausePlay() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            clearVisibleTags();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void success() {

    }

    @Override
    public void fail() {
    }

    @Override
    public void setRecommendList(List<DynamicListResponse.ListEntity> data, int resultCode, boolean isMore) {
        // Closes the pull-refresh header first, whatever the result code.
        refreshLayout.finishRefresh();
        this.isMore = isMore;
        // Code 1: list "31" inserts at the top during a pull refresh and appends otherwise, while
        // other lists replace their content. Code 2: only non-"31" lists clear and show the empty
        // view. Code 3: a non-empty page is appended and an empty page ends paging. Code 4: paging
        // stops.
        switch (resultCode) {
            case 1:
                emptyScrollView.setVisibility(View.GONE);
                if (listType.equals("31")) {
                    if (!isPullRefresh) {
                        adapter.addAll(data);
                    } else {
                        adapter.insertAll(data, 0);
                    }
                } else {
                    adapter.clear();
                    adapter.addAll(data);
                }
                break;
            case 2:
                if (!listType.equals("31")) {
                    emptyScrollView.setVisibility(View.VISIBLE);
                    adapter.clear();
                }
                break;
            case 3:
                emptyScrollView.setVisibility(View.GONE);
                if (data.size() != 0) {
                    adapter.addAll(data);
                } else {
                    this.isMore = false;
                    adapter.stopMore();
                }
                break;
            case 4:
                adapter.stopMore();
                break;
            default:
                break;
        }
        // After the adapter changes, visibility is recalculated 200 ms later for the new rows.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                calculateVisible();
            }
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent event) {
        if (event.getType().equals(listType)) {
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {
                updateItemStatus(2);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                //书籍点赞
                LogUtils.i("zjz", "书籍动态点赞成功");
                praisePosition = event.getPosition();
                updateItemStatus(1);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                //书籍取消点赞
                LogUtils.i("zjz", "书籍动态取消点赞成功");
                praisePosition = event.getPosition();
                updateItemStatus(0);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELETE) {
                //删除动态
                removeItem(event.getPosition());
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDCOLLECT) {
                collectPosition = event.getPosition();
                updateItemStatus(3);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELCOLLECT) {
                collectPosition = event.getPosition();
                updateItemStatus(4);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.SHARE) {
                praisePosition = event.getPosition();
                updateItemStatus(5);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.READ) {
                // READ sets the read count directly and notifies the row shifted by the header
                // count.
                adapter.getAllData().get(event.getPosition()).readNum = event.getReadNum();
                if (adapter.getHeaderCount() > 0) {
                    adapter.notifyItemChanged(event.getPosition() + adapter.getHeaderCount());
                } else {
                    adapter.notifyItemChanged(event.getPosition());
                }
            }
        }
    }

    private void removeItem(int position) {
        adapter.remove(position);
    }

    /**
     * Codes: 1 like (status 1, count +1), 0 unlike (status 0, count -1), 2 comment +1, 3 collected
     * ("2"), 4 not collected ("1"), 5 share +1, 6 recommended ("2"), 7 not recommended ("1"). Each
     * notifies its data position plus the header count, e.g. praisePosition 2 with one header
     * gives notifyItemChanged(3); any other code does nothing.
     */
    private void updateItemStatus(int type) {
        if (type == 1) {//1 点赞成功
            adapter.getAllData().get(praisePosition).praiseStatus = 1;
            adapter.getAllData().get(praisePosition).praisetimes += 1;
            if (adapter.getHeaderCount() > 0) {
                adapter.notifyItemChanged(praisePosition + adapter.getHeaderCount());
            } else {
                adapter.notifyItemChanged(praisePosition);
            }
        } else if (type == 0) {
            adapter.getAllData().get(praisePosition).praiseStatus = 0;
            adapter.getAllData().get(praisePosition).praisetimes -= 1;
            if (adapter.getHeaderCount() > 0) {
                adapter.notifyItemChanged(praisePosition + adapter.getHeaderCount());
            } else {
                adapter.notifyItemChanged(praisePosition);
            }
        } else if (type == 2) {
            //评论成功
            adapter.getAllData().get(commentPosition).commenttimes += 1;
            if (adapter.getHeaderCount() > 0) {
                adapter.notifyItemChanged(commentPosition + adapter.getHeaderCount());
            } else {
                adapter.notifyItemChanged(commentPosition);
            }
        } else if (type == 3) {
            //收藏成功
            adapter.getAllData().get(collectPosition).userCollectStatus = "2";
            if (adapter.getHeaderCount() > 0) {
                adapter.notifyItemChanged(collectPosition + adapter.getHeaderCount());
            } else {
                adapter.notifyItemChanged(collectPosition);
            }
        } else if (type == 4) {
            //取消收藏成功
            adapter.getAllData().get(collectPosition).userCollectStatus = "1";
            if (adapter.getHeaderCount() > 0) {
                adapter.notifyItemChanged(collectPosition + adapter.getHeaderCount());
            } else {
                adapter.notifyItemChanged(collectPosition);
            }
        } else if (type == 5) {
            //分享动态数 +1
            adapter.getAllData().get(praisePosition).shareNum += 1;
            if (adapter.getHeaderCount() > 0) {
                adapter.notifyItemChanged(praisePosition + adapter.getHeaderCount());
            } else {
                adapter.notifyItemChanged(praisePosition);
            }
        } else if (type == 6) {
            adapter.getAllData().get(collectPosition).isClubRecommend = "2";
            if (adapter.getHeaderCount() > 0) {
                adapter.notifyItemChanged(collectPosition + adapter.getHeaderCount());
            } else {
                adapter.notifyItemChanged(collectPosition);
            }
        } else if (type == 7) {
            adapter.getAllData().get(collectPosition).isClubRecommend = "1";
            if (adapter.getHeaderCount() > 0) {
                adapter.notifyItemChanged(collectPosition + adapter.getHeaderCount());
            } else {
                adapter.notifyItemChanged(collectPosition);
            }
        }
    }

    @Override
    public void addPraiseResult(boolean state) {
        if (state) {
            if (!TextUtils.isEmpty(adapter.getAllData().get(praisePosition).clubid)) {
                //点赞增加积分
                ReportAddIntegeral.addIntegeral(activity, adapter.getAllData().get(praisePosition).clubid, ReportAddIntegeral.TYPE_DYNAMIC_PRAISE,
                        adapter.getAllData().get(praisePosition).userid, adapter.getAllData().get(praisePosition).dynamicid);
            }
            updateItemStatus(1);
            ToastUtils.showShort("点赞成功");
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    @Override
    public void deletePraiseResult(boolean state) {
        if (state) {
            updateItemStatus(0);
            ToastUtils.showShort("取消点赞成功");
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }

    @Override
    public void onRealVisible(int visibleSize, String reportParam) {
        LogUtils.e("cpv", "club_dynamic_tag=" + reportParam);
        if (!TextUtils.isEmpty(reportParam)) {
            Map<String, String> paramsMap = new HashMap();
            String[] partsLong = reportParam.split("[|]");
            LogUtils.e("cpv", "上报的组数" + partsLong.length);
            for (int i = 0; i < partsLong.length; i++) {
                String[] partsShort = partsLong[i].split(",");
                Utils.bookAddReportParam(paramsMap, partsShort);
            }
            LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
            if (paramsMap.size() == 0) {
                return;
            }
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                LogUtils.e("cpv", "key=" + entry.getKey() + ",value=" + entry.getValue());
                if (entry.getKey().equals("dClub")) {
                    String[] kvString = entry.getValue().split(",");
                    LogUtils.e("cpv", "开始上报Dynamic==" + "ext0=" + entry.getKey() +
                            ",ext1=" + Utils.bookParamSubstring(kvString[0]) + ",ext2=" + Utils.bookParamSubstring(kvString[1]) + ",ext3=" + Utils.bookParamSubstring(kvString[2]));
                    if (!TextUtils.isEmpty(Utils.bookParamSubstring(kvString[1]))) {
                        ReportShareEventUtils.reportDynamic(Utils.bookParamSubstring(kvString[1]), "3");
                    }
                } else {
                    String[] kvString = entry.getValue().split(",");
                    LogUtils.e("cpv", "开始上报clubDynamic==" + "ext0=" + entry.getKey() +
                            ",ext1=" + Utils.bookParamSubstring(kvString[0]) + ",ext2=" + Utils.bookParamSubstring(kvString[1]) + ",ext3=" + Utils.bookParamSubstring(kvString[2]));
                    ReportShareEventUtils.reportcpv(getActivity(), entry.getKey(), Utils.bookParamSubstring(kvString[0]), Utils.bookParamSubstring(kvString[1]),
                            Utils.bookParamSubstring(kvString[2]), null);
                }
            }
        }
    }

    @Override
    public void shareDialogClickClub(int position, QueryminejoinclublistResponse.JoinClubListEntity club) {
        CustomDynamicInfo dynamicInfo = new CustomDynamicInfo();
        dynamicInfo.setAudioLink(selectedEntity.audioLink);
        dynamicInfo.setDynamicid(selectedEntity.dynamicid);
        dynamicInfo.setReadNum(selectedEntity.readNum);
        dynamicInfo.setImg(selectedEntity.img);
        dynamicInfo.setNickName(selectedEntity.nickName);
        dynamicInfo.setPostTitle(selectedEntity.posttitle);
        dynamicInfo.setPreread(Utils.replaceUserTag(selectedEntity.content));
        dynamicInfo.setVersion(AppVersionUtils.getVerName(activity));
        dynamicInfo.setExt(String.valueOf(2));
        if (selectedEntity.bigType.equals("3")) {
            dynamicInfo.setType("2");
        } else {
            dynamicInfo.setType("1");
        }
        LogUtils.i("zjz", "data=" + new Gson().toJson(dynamicInfo) + ",clubid=" + club.getClubid());
        SendCustomMessageUtils.sendCustomMessage(club.getClubid(), new Gson().toJson(dynamicInfo), "2",
                new SendCustomMessageUtils.SendMessageListener() {
                    @Override
                    public void sendMessageResult(int code) {
                        DynamicShareReportUtils.reportDynamicShare(activity, selectedEntity.dynamicid,
                                new DefaultObserver<BaseResponse>(activity) {
                                    @Override
                                    public void onSuccess(BaseResponse response) {
                                        updateItemStatus(5);
                                    }
                                });
                        ReportShareEventUtils.reportSendMessageInBookClub(activity, club.getClubid(), "4");
                        if (!TextUtils.isEmpty(selectedEntity.clubid)) {
                            //分享动态增加积分
                            ReportAddIntegeral.addIntegeral(activity, selectedEntity.clubid, ReportAddIntegeral.TYPE_DYNAMIC_SHARE,
                                    SPConfig.getUserInfo(activity, "userid"));
                        }
                    }
                });
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {
        //上报分享数 +1
        if (selectedEntity != null) {
            DynamicShareReportUtils.reportDynamicShare(activity, selectedEntity.dynamicid,
                    new DefaultObserver<BaseResponse>(activity) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            updateItemStatus(5);
                        }
                    });
            if (!TextUtils.isEmpty(selectedEntity.clubid)) {
                //分享动态增加积分
                ReportAddIntegeral.addIntegeral(activity, selectedEntity.clubid, ReportAddIntegeral.TYPE_DYNAMIC_SHARE,
                        SPConfig.getUserInfo(activity, "userid"));
            }
        }
        ReportShareEventUtils.reportShareContentSuccessWaySourceToast(activity, shareDynamicId, share_media, "dynamicShare");
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void headClick(DynamicListResponse.ListEntity listEntity) {
        //跳转个人详情
        if (getActivity() != null) {
            OtherUserInfoActivity.startActivity(getActivity(), listEntity.userid);
        }
    }

    @Override
    public void likeClick(DynamicListResponse.ListEntity listEntity, int position) {
        praisePosition = position;
        if (DoubleUtils.isFastDoubleClick()) {
            //快速重复点击时不处理
        } else {
            if (listEntity.praiseStatus == 1) {
                //取消点赞
                if ("3".equals(listEntity.bigType)) {
                    presenter.deletePraise("5", listEntity.dynamicid, "");
                } else {
                    presenter.deletePraise("1", listEntity.dynamicid, "");
                }
            } else {
                //点赞
                if ("3".equals(listEntity.bigType)) {
                    presenter.addPraise("5", listEntity.dynamicid, "");
                } else {
                    presenter.addPraise("1", listEntity.dynamicid, "");
                }
            }
        }
    }

    @Override
    public void moreClick(DynamicListResponse.ListEntity listEntity, View view, int position, int type) {
        if (type == -101) {
            collectPosition = position;
            //收藏
            if (listEntity.userCollectStatus.equals("2")) {
                //取消收藏
                ApiUtils.deleteCollect(activity, "2", listEntity.dynamicid, new DefaultObserver<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort("取消收藏");
                        updateItemStatus(4);
                    }
                });
            } else {
                //收藏
                ApiUtils.addCollect(activity, "2", listEntity.dynamicid, new DefaultObserver<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort("收藏成功");
                        updateItemStatus(3);
                    }
                });
            }
        } else if (type == -100) {
            collectPosition = position;
            selectedEntity = listEntity;
            //更多菜单
            List<PopupWindowListData> listData = new ArrayList<>();
            deletePosition = position;
            if (isClubHeader && !"31".equals(listType)) {
                //顶部动态
                if (selectedEntity.isClubRecommend.equals("2")) {
                    listData.add(new PopupWindowListData("取消推荐", "111"));
                } else {
                    listData.add(new PopupWindowListData("推荐", "110"));
                }
            }
            if (selectedEntity.userid.equals(SPConfig.getUserInfo(activity, "userid"))) {
                //自己
                if (!selectedEntity.isClubRecommend.equals("2")) {
                    listData.add(new PopupWindowListData("删除", "101"));
                }
            } else {
                //别人
                listData.add(new PopupWindowListData("举报", "100"));
            }
            //收藏
            if (listEntity.userCollectStatus.equals("2")) {
                //取消收藏
                listData.add(new PopupWindowListData("取消收藏", "109"));
            } else {
                //收藏
                listData.add(new PopupWindowListData("收藏", "103"));
            }
            PopupWindowUtils.showPopWindow(activity, view, listData, "popup_common", new PopupWindowClickListener() {
                @Override
                public void itemClick(int commentType, String content, String popId, String operateType) {
                    // The popup is dismissed first; the popId codes below match the ids given to
                    // the menu entries above.
                    PopupWindowUtils.dismiss();
                    if (popId.equals("100")) {//举报
                        if (reportDialog != null) {
                            reportDialog.showReportDialog();
                        }
                    } else if (popId.equals("103")) {//收藏
                        ApiUtils.addCollect(activity, "2", selectedEntity.dynamicid, new DefaultObserver<BaseResponse>(activity) {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                ToastUtils.showShort("收藏成功");
                                updateItemStatus(3);
                            }
                        });
                    } else if (popId.equals("109")) {//取消收藏
                        ApiUtils.deleteCollect(activity, "2", selectedEntity.dynamicid, new DefaultObserver<BaseResponse>(activity) {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                ToastUtils.showShort("取消收藏");
                                updateItemStatus(4);
                            }
                        });
                    } else if (popId.equals("101")) {//删除
                        confirmDeleteDynamic();
                    } else if (popId.equals("110")) {//推荐
                        modifyRecommend("2");
                    } else if (popId.equals("111")) {//取消推荐
                        modifyRecommend("1");
                    }
                }
            });
        }
    }

    /**
     * Sends {"isClubRecommend": value} for selectedEntity: "1" leads to updateItemStatus(7), any
     * other value to updateItemStatus(6) plus a points report; both update the row at
     * collectPosition, which moreClick set.
     */
    private void modifyRecommend(String isRecommend) {
        String json = buildRecommendJson(isRecommend);
        ApiUtils.modifydynamic(activity, selectedEntity.dynamicid, json, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (isRecommend.equals("1")) {
                    updateItemStatus(7);
                    ToastUtils.showShort("取消成功");
                } else {
                    updateItemStatus(6);
                    ToastUtils.showShort("推荐成功");
                    //推荐成功增加积分
                    ReportAddIntegeral.addIntegeral(activity, selectedEntity.clubid, "3", selectedEntity.userid);
                }
            }
        });
    }

    /**
     * For example "2" yields {"isClubRecommend":"2"}; if put throws, the trace is printed and the
     * object is returned without the key.
     */
    private String buildRecommendJson(String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isClubRecommend", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Asks for confirmation, then deletes selectedEntity using the stored user id and session id;
     * on success it removes the row at deletePosition and posts DynamicDeleteEvent, and on failure
     * it shows a toast before the default failure handling.
     */
    private void confirmDeleteDynamic() {
        new PromptDialog(activity, "确定删除这条动态？", new Complete() {
            @Override
            public void confirm() {

                ApiUtils.deleteDynamic(activity,
                        SPConfig.getUserInfo(activity, "userid"),
                        SPConfig.getUserInfo(activity, "sessionid"),
                        selectedEntity.dynamicid,
                        "", new DefaultObserver<BaseResponse>(activity) {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                ToastUtils.showShort("删除成功");
                                adapter.remove(deletePosition);
                                EventBus.getDefault().post(new DynamicDeleteEvent());
                            }

                            @Override
                            public void onFail(BaseResponse response) {
                                ToastUtils.showShort("删除失败");
                                super.onFail(response);
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    @Override
    public void shareClick(DynamicListResponse.ListEntity listEntity, int position) {
        /**友盟事件统计**/
        UMEventUtils.shareNewsDetails();
        praisePosition = position;
        selectedEntity = listEntity;
        if (shareDialog != null) {
            if ("3".equals(listEntity.bigType)) {
                shareSource = "12";
            } else {
                shareSource = "5";
            }
            shareDynamicId = listEntity.dynamicid;
            shareDialog.show(ShareConfig.Builder().setType("type_with_card")
                    .setShareid("5").setExt1(listEntity.dynamicid).setShowClub(true));
        }
    }

    @Override
    public void bookClick(DynamicListResponse.ListEntity listEntity) {
        Intent intent = new Intent(activity, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", listEntity.bookid);
        intent.putExtra("subscribeType", listEntity.subscribeType);
        activity.startActivity(intent);
    }

    @Override
    public void detailClick(DynamicListResponse.ListEntity listEntity, int position, boolean isjump, boolean isComment) {
        commentPosition = position;
        if ("3".equals(listEntity.bigType)) {
            //查看吧贴详情
            ReadingPartyPostDetailActivity.startActivity(getActivity(), listEntity.dynamicid, listType, position);
        } else {
            //查看动态详情
            DynamicDetailActivity.startActivity(getActivity(), listEntity.dynamicid, position, listType, isComment);
        }
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("没有网络！");
            adapter.pauseMore();
            return;
        }
        if (!isMore) {//没有更多
            adapter.stopMore();
            return;
        }

        if (presenter != null) {
            switch (listType) {
                case "24":
                    presenter.loadMoreReadingPartyDynamicList(clubId);
                    break;
                case "25":
                    presenter.loadMoreReadingPartyRecommendDynamicList(clubId);
                    break;
                case "31":
                    lastDynamicId = getDynamicIds(adapter.getAllData());
                    lastObjectId = getObjectIds(adapter.getAllData());
                    loadDirection = "down";
                    presenter.loadMoreDynamicList("recommend",
                            loadDirection, lastDynamicId, lastObjectId);
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void selectPosition(int position, String content) {

    }

    @Override
    public void selectReportPosition(int position, String value) {
        if (selectedEntity != null) {
            ApiUtils.report(activity, selectedEntity.dynamicid, selectedEntity.userid, "1", "3", Utils.encodeString(value),
                    new DefaultObserver<BaseResponse>(activity) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            ToastUtils.showShort("举报成功");
                        }
                    });
        }
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        mediaPlayer.release();
        mediaPlayer = null;
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The social tab clears the adapter before loading because list "31" builds its cursors
        // from current data, so an empty list restarts from the beginning; the other tabs replace
        // their data in setRecommendList.
        switch (v.getId()) {
            case R.id.t_all:
            case R.id.t_all_head:
                selectTab("24", true, false, false);
                break;
            case R.id.t_social:
            case R.id.t_social_head:
                adapter.clear();
                selectTab("31", false, false, true);
                break;
            case R.id.t_recommend:
            case R.id.t_recommend_head:
                selectTab("25", false, true, false);
                break;
            case R.id.img_create:
                //圈子动态
                if (!isJoin) {
                    showJoinClubDialog();//弹出加入俱乐部dialog
                } else {
                    if (Utils.validateUserPermission(activity)) {
                        if (!Utils.validateBindPhone(activity)) {
                            Utils.showBindPhoneDialog(activity);
                        } else {
                            // A non-zero last publish time less than 30 s ago blocks the action;
                            // for example, 20000 ms since the last publish is <= 30000, so a toast
                            // appears and no screen opens.
                            if (AppConstants.MAIN_PUBLISH_DYNAMIC_TIME != 0) {
                                //判断三十秒
                                if (System.currentTimeMillis() - AppConstants.MAIN_PUBLISH_DYNAMIC_TIME <= 30 * 1000) {
                                    ToastUtils.showShort("您的操作过快，请稍后再试");
                                    return;
                                }
                            }
                            DynamicPublishActivity.startActivity(getActivity(), "2",
                                    SPConfig.getUserInfo(activity, "userid"),
                                    "dynamic_from_main",
                                    "", clubId, clubName, clubLogo);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Updates the selected state of both tab copies, switches listType, clears the pull-refresh
     * flag so results append, and reloads.
     */
    private void selectTab(String id, boolean all, boolean recommend, boolean news) {
        allText.setSelected(all);
        allHeadText.setSelected(all);
        recommendText.setSelected(recommend);
        recommendHeadText.setSelected(recommend);
        socialText.setSelected(news);
        socialHeadText.setSelected(news);
        listType = id;
        isPullRefresh = false;
        loadDynamicList();
    }

    /**
     * The dialog and its listener are created on first use; later calls only show the same dialog
     * again.
     */
    private void showPublishDialog() {
        if (publishDialog == null) {
            publishDialog = new DynamicPublishDialog(activity);
            publishDialog.setDynamicPublishClickListener(new DynamicPublishDialog.DynamicPublishClickListener() {
                @Override
                public void dynamicPublishClick(int type) {
                    switch (type) {
                        case DynamicPublishDialog.DYNAMIC_PUBLISH_TEXT:
                            //写动态界面
                            ReportShareEventUtils.reportClickDynamicReleaseTextButton(activity);
                            DynamicPublishActivity.startActivity(getActivity(), "2",
                                    SPConfig.getUserInfo(activity, "userid"), "dynamic_from_main",
                                    "", clubId, clubName, clubLogo);
                            publishDialog.dismiss();
                            break;
                        case DynamicPublishDialog.DYNAMIC_PUBLISH_CAMERA:
                            //拍照
                            ReportShareEventUtils.reportClickDynamicReleaseTakePhotoButton(activity);
                            requestPublishPermission("2");
                            break;
                        case DynamicPublishDialog.DYNAMIC_PUBLISH_ALBUM:
                            //图库
                            ReportShareEventUtils.reportClickDynamicReleaseAlbumButton(activity);
                            requestPublishPermission("1");
                            break;
                        case DynamicPublishDialog.DYNAMIC_PUBLISH_READING:
                            //配音界面
                            ReportShareEventUtils.reportClickDynamicReleaseReadAloudButton(activity);
                            requestPublishPermission("3");
                            break;
                        case DynamicPublishDialog.DYNAMIC_PUBLISH_PARTY:
                            //起吧
                            ReadingPartyAddPostActivity.startActivity(activity, clubId, clubName, clubLogo);
                            publishDialog.dismiss();
                            break;
                    }
                }
            });
        }
        publishDialog.showDialog();
    }

    /**
     * Type "3" needs the microphone and opens the voice screen; every other type needs the camera,
     * with "1" passing (false, true) and any other type (true, false) as the two flags to the
     * publish screen.
     */
    private void requestPublishPermission(final String type) {
        if (type.equals("3")) {
            //配音
            PermissionHelper.requestMicrophone(new PermissionHelper.OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    /**友盟事件统计**/
                    UMEventUtils.readingFriendLaunchSearchReadingFriend();
                    Intent intent = new Intent(activity, VoiceReleaseActivity.class);
                    intent.putExtra("fromType", 1);
                    intent.putExtra("clubId", clubId);
                    intent.putExtra("clubName", clubName);
                    startActivity(intent);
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
                        DynamicPublishActivity.startActivity(getActivity(), "2",
                                SPConfig.getUserInfo(activity, "userid"), false, true, "dynamic_from_main",
                                clubId, clubName, clubLogo);
                    } else {
                        DynamicPublishActivity.startActivity(getActivity(), "2",
                                SPConfig.getUserInfo(activity, "userid"), true, false, "dynamic_from_main",
                                clubId, clubName, clubLogo);
                    }

                    if (publishDialog != null) {
                        publishDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 显示加入书友会对话框
     */
    private void showJoinClubDialog() {
        // Confirming this dialog sends the join request through joinClub.
        PromptCenterDialog dialog = new PromptCenterDialog(activity, "加入书会才能参与互动", "", true, "1",
                true, "加入", new com.dravitro.baselibrary.widget.dialog.Complete() {
            @Override
            public void confirm() {
                joinClub();
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    /**
     * A failure with the already-member code is treated like success; the verify-needed code opens
     * the reason dialog; a null failure response is ignored. Success posts the join event, with a
     * flag that is true when isFirstJoinClub equals "2", and a desk refresh event.
     */
    private void joinClub() {
        ApiUtils.joinclub(activity, clubId, new DefaultObserver<JoinClubResponse>(activity) {
            @Override
            public void onFail(JoinClubResponse response) {
                if (response != null) {
                    if (response.getCode() == StatusCode.CLUBMEMBER.getCode()) {
                        isJoin = true;
                        EventBus.getDefault().post(new ReadingPartyEvent("", "join_or_exit_success", clubId, position, true, response.getIsFirstJoinClub().equals("2")));
                        EventBus.getDefault().post(new NotifyDeskEven());
                    } else if (response.getCode() == StatusCode.JOIN_CLUB_NEED_VERIFY.getCode()) {
                        showJoinVerifyDialog(clubId);
                    } else {
                        super.onFail(response);
                    }
                }
            }

            @Override
            public void onSuccess(JoinClubResponse response) {
                //加入成功
                isJoin = true;
                EventBus.getDefault().post(new ReadingPartyEvent("", "join_or_exit_success", clubId, position, true, response.getIsFirstJoinClub().equals("2")));
                EventBus.getDefault().post(new NotifyDeskEven());
            }
        });
    }

    /**
     * 弹出申请加入理由对话框
     */
    private void showJoinVerifyDialog(final String clubId) {
        // The reason typed in this dialog is sent to operateclubverifymsg along with the club id.
        DialogCommonUtils.Builder builder = new DialogCommonUtils.Builder(activity);
        builder.setWidth(10)
                .setCallBackString(new DialogCommonCallBack.callBackString() {
                    @Override
                    public void callStr(String value) {
                        operateclubverifymsg(value, clubId);
                    }
                })
                .createJoinClubConfirmDialog();
    }

    public void operateclubverifymsg(final String reason, final String clubId) {
        // Submits the join request with action "add" and the given reason, and shows a toast once
        // the server accepts it.
        ApiUtils.operateclubverifymsg(activity, clubId, "add", reason, "",
                new DefaultObserver<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort(R.string.apply_join_club);
                    }
                });
    }
}
