/*
 * Shows one feed of user posts (recommended, nearby or followed, chosen by the "type" argument) in
 * a pull-to-refresh list that can carry extra header rows. Lazy view creation builds the list,
 * dialogs and a DynamicPresenter, which delivers cached data first; an auto refresh then fetches
 * from the network, and each result returns through setRecommendList, whose integer code decides
 * whether rows are replaced, prepended or appended. Item taps record the targeted row in position
 * fields and currentDynamic, so later API results and EventBus events can update that row in
 * place. The recommended feed also shows timed tips, with push requests throttled by
 * SharedPreferences counters.
 */
package com.telvavex.mkyd.ui.dynamic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.DynamicChangePraiseEvent;
import com.dravitro.baselibrary.event.DynamicEvent;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.DynamicShareReportUtils;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.DynamicRainUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.HtmlUtils;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.PopupWindowClickListener;
import com.dravitro.baselibrary.util.PopupWindowListData;
import com.dravitro.baselibrary.util.PopupWindowUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.baselibrary.widget.tab.AnimationUtils;
import com.dravitro.imsdk.model.CustomDynamicInfo;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ScrollEvent;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailShareActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicBookListRecyclerAdapter;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicHotTopicRecyclerAdapter;
import com.telvavex.mkyd.ui.dynamic.adapter.SocialAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicMainView;
import com.telvavex.mkyd.ui.dynamic.viewholder.SocialViewHolder;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailShareActivity;
import com.telvavex.mkyd.util.BDMapUtil;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.telvavex.mkyd.widget.dialog.Complete;
import com.telvavex.mkyd.widget.dialog.PromptDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicOperateListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicPushResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.RecSysBookMenuInfoListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * 题  目:微社区相关
 */
public class SocialFragment extends LazyFragment implements RealVisibleInterface.OnRealVisibleListener, UMShareUtils.UMShareResultCallBack, MyShareDialog.ShareDialogClickClubListener,
        CommonDialog.CommonCallBackListener, RecyclerArrayAdapter.OnLoadMoreListener, DynamicMainView, SocialViewHolder.DynamicItemClickListener {

    //推荐
    public static final String TYPE_RECOMMEND = "type_recommend";
    //附近
    public static final String TYPE_RECENT = "type_recent";
    //关注
    public static final String TYPE_FOCUS = "type_focus";
    /**
     * Header row that wraps the operation banner; removeActivityHeader removes it by this
     * reference, so it must be the same ItemView instance that was passed to addHeader.
     */
    private RecyclerArrayAdapter.ItemView activityHeaderItem;
    /**
     * Created on the first non-empty topic data; once non-null the header is already in the
     * adapter, so later topic data only rebuilds the inner horizontal list.
     */
    private RecyclerArrayAdapter.ItemView hotTopicHeaderItem;
    /**
     * Same once-only rule as the topic header: the first non-empty book list adds this header, and
     * later deliveries only refresh bookListAdapter.
     */
    private RecyclerArrayAdapter.ItemView bookListHeaderItem;
    /**
     * 用于区分该Fragment是用来显示推荐内容、附近内容或关注内容
     */
    private String fragmentType;
    /**
     * Set in onAttach by casting the host activity, so the host must be a BaseActivity or
     * attaching throws ClassCastException; it is the context for dialogs, preferences and every
     * API call here.
     */
    private BaseActivity baseActivity;
    /**
     * 首次刷新的数据是否已返回，返回后定位结果不再触发刷新
     */
    private boolean hasFirstLoad;
    /**
     * 列表是否已有数据，有数据时刷新得到的新动态插入到顶部
     */
    private boolean hasInitialData;
    /**
     * Positions handed to getAllData() are data positions; positions passed to notifyItemChanged
     * must add getHeaderCount(), because the adapter counts header rows first.
     */
    private SocialAdapter socialAdapter;
    /**
     * Start at "0" and are overwritten by the location callback with String.valueOf of the double
     * coordinates.
     */
    private String longitude = "0";
    private String latitude = "0";
    /**
     * Created on the first location permission grant, reused for later location starts, and
     * stopped and nulled in onDestroy.
     */
    public LocationClient mLocationClient = null;
    private LinearLayoutManager linearLayoutManager;
    private RefreshLayout refreshLayout;
    /**
     * "up" for a pull refresh and "down" for load more; only the recommended feed sends it.
     */
    private String loadDirection;
    /**
     * Both hold ids pulled from every currently loaded row and are rebuilt before each recommend
     * refresh or load-more request; an empty list gives "".
     */
    private String firstDynamicIds = "";
    private String lastObjectIds = "";
    private DynamicPresenter dynamicPresenter;
    /**
     * Used here only to open the report dialog; the chosen reason comes back through
     * selectReportPosition.
     */
    private CommonDialog commentDialog;
    private MyShareDialog shareDialog;
    /**
     * 列表标识，用于区分动态事件来源
     */
    private String listTag;
    /**
     * Row chosen by the last more-menu or share tap; delete, report, unlike and share callbacks
     * read it, and it stays null until one of those taps happens.
     */
    private DynamicListResponse.ListEntity currentDynamic;
    /**
     * Data position from the last detailClick; a comment-success event bumps the comment count at
     * this position, not at a position carried by the event.
     */
    private int commentPosition;
    private EasyRecyclerView easyRecyclerView;


    /**
     * Read once in initDynamicData and sent with the scroll and click tracking events.
     */
    private String userId;
    private TextView newDynamicText;
    private TextView dynamicPushText;
    private RecyclerView hotTopicRecycler;
    private RecyclerView bookListRecycler;
    private DynamicBookListRecyclerAdapter bookListAdapter;
    private View activityHeader;
    private ImageView activityDeleteButton;
    private ImageView activityImage;
    private View hotTopicHeader;
    private View bookListHeader;
    /**
     * Bound to the main looper so delayed hides run on the UI thread: what 1 hides the new-content
     * tip and what 2 hides the push tip; the show methods post these 2000 ms and 5000 ms after
     * their show animations end.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The view is set to GONE only in onAnimationEnd, so it stays visible while
                    // sliding out.
                    newDynamicText.startAnimation(AnimationUtils.hideToTop(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            newDynamicText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    }));
                    break;
                case 2:
                    // Checked because hidePushTip or the scroll threshold may already have hidden
                    // the tip during the 5000 ms delay; then no hide animation is started.
                    if (dynamicPushText.getVisibility() == View.VISIBLE) {
                        dynamicPushText.startAnimation(AnimationUtils.hideToTop(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                dynamicPushText.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        }));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * "0" for hours 1 to 11 and "1" for any other hour; assigned only in the same-day branch of
     * requestPushByType, and read later by the asynchronous push response to choose which daily
     * counter to increase.
     */
    private String pushPeriod = "";

    /**
     * @param type      区分Fragment为哪个，推荐、附近或关注
     * @param longitude 经度
     * @param latitude  纬度
     */
    public static SocialFragment newInstance(String type, String longitude, String latitude) {
        // Writes both coordinates and the type into the arguments bundle; onCreateViewLazy reads
        // back only "type".
        SocialFragment fragment = new SocialFragment();
        Bundle bundle = new Bundle();
        LData.i("SocialFragment longitude:" + longitude +
                ",latitude" + latitude);
        bundle.putString("longitude", longitude);
        bundle.putString("latitude", latitude);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The fragment type must be one of the three TYPE_ constants, because the switch statements on
     * fragmentType throw NullPointerException when it is null.
     */
    public static SocialFragment newInstance(String type) {
        SocialFragment fragment = new SocialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as a field so the many callbacks below need no getActivity() null checks.
        baseActivity = (BaseActivity) activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resumes only when the fragment turns visible after its lazy view exists: it may request
        // the recommend push tip and recalculates exposure for rows now on screen. In every other
        // case it hides both tips, stops audio and clears exposure tags; each of those calls
        // checks its field for null, so this branch also runs before the view is created.
        if (isVisibleToUser && isInit) {
            userVisible = true;
            //显示推荐tip
            tryShowRecommendPush();
            if (TYPE_RECENT.equals(fragmentType)) {
                if (!locationReceived) {
                }
            }
            calculateVisibleItems();
        } else {
            hidePushTip();
            hideNewContentTip();
            userVisible = false;
            onPausePlay();
            clearVisibleTag();
        }
    }

    /**
     * Stops a second permission request while one is pending; both the grant and the deny
     * callbacks clear it.
     */
    private boolean locationRequesting;
    /**
     * Acts only until the first network result arrives (hasFirstLoad). The first fix stores the
     * coordinates, saves the city code into AppConstants.sCityCode, sets locationReceived so
     * startLocation will not ask again, and starts an auto refresh after 500 ms, which runs the
     * refresh path set up in initRefreshLayout.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 首次数据未返回时，获取经纬度后刷新列表
            if (!hasFirstLoad) {
                locationReceived = true;
                // Radius, coordinate type and location type are only logged.
                float radius = location.getRadius(); //获取定位精度
                String coorType = location.getCoorType();
                //获取经纬度坐标类型
                int errorCode = location.getLocType();//获取定位类型、定位错误返回码
                longitude = String.valueOf(location.getLongitude()); //获取经度
                latitude = String.valueOf(location.getLatitude()); //获取纬度
                LogUtils.i("zjz", "latitude=" + latitude + ",longitude=" + longitude + ",radius=" + radius + ",coorType=" + coorType + ",errorCode=" + errorCode + ",city_code=" + location.getCityCode());
                AppConstants.sCityCode = location.getCityCode();
                // Needs refreshLayout, which exists once initRefreshLayout has run in
                // onCreateViewLazy.
                refreshLayout.autoRefresh(500);
            }
        }
    }

    /**
     * Once true, startLocation does nothing for the rest of this fragment's life.
     */
    private boolean locationReceived;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_social);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle leaves fragmentType null, and initDynamicData's switch then throws,
            // so the fragment must be made through newInstance.
            fragmentType = bundle.getString("type");
        }
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        newDynamicText = contentView.findViewById(R.id.t_new_dynamic);
        dynamicPushText = contentView.findViewById(R.id.t_dynamic_push);
        mediaPlayerUtil = new MediaPlayerUtil();

        // Order matters: realVisibleUtil and mediaPlayerUtil must exist before
        // initEasyRecyclerView, whose adapter builder receives them, and initRefreshLayout must
        // run before initDynamicData, which calls refreshLayout.autoRefresh.
        initRefreshLayout(contentView);
        initEasyRecyclerView(contentView);
        commentDialog = new CommonDialog(baseActivity, null);
        commentDialog.setCommentCallBackListener(this);

        // The "type_with_card" dialog gets a click listener that dismisses it and opens a
        // share-card screen for the post saved by shareClick.
        shareDialog = new MyShareDialog(baseActivity, "type_with_card");
        shareDialog.setUmShareResultCallBack(this);
        shareDialog.setShareDialogClickListener(new MyShareDialog.ShareDialogClickListener() {
            @Override
            public void shareDialogClick(int shareType) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                if (!TextUtils.isEmpty(shareDynamicId)) {
                    // shareClick sets shareDynamicId and shareSourceType together, so a non-empty
                    // id means the type is set: "12" for bigType "3" posts opens the reading-party
                    // share screen, anything else the ordinary post share screen.
                    if (shareSourceType.equals("12")) {
                        ReadingPartyPostDetailShareActivity.startActivity(baseActivity, shareDynamicId,
                                null, listTag, currentPosition);
                    } else {
                        DynamicDetailShareActivity.startActivity(baseActivity, null, listTag, currentPosition, shareDynamicId);
                    }
                }
            }
        });
        shareDialog.setShareDialogClickClubListener(this);

        // Registered after the data setup and unregistered in onDestroyViewLazy, so events are
        // received only while the lazy view exists.
        initDynamicData();
        EventBus.getDefault().register(this);
    }

    /**
     * 是否正在下拉刷新
     */
    private boolean refreshRequested;
    /**
     * The refresh listener first posts the hot-search update event, then returns with a 500 ms
     * finish when offline or before the presenter exists, so no request is made and
     * refreshRequested stays false.
     */
    private void initRefreshLayout(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //通知更新热搜词
                EventBus.getDefault().post(new MainEvent(-1, "update_hot_search"));
                // refreshRequested is cleared here so hideLoading will not call finishRefresh a
                // second time for this skipped refresh.
                if (!NetworkUtils.isConnected() || dynamicPresenter == null) {
                    refreshRequested = false;
                    refreshLayout.finishRefresh(500);
                    return;
                }
                refreshRequested = true;
                switch (fragmentType) {
                    case TYPE_RECOMMEND:
                        // The recommended feed sends the ids of all loaded rows with direction
                        // "up"; a refresh result is later inserted above them in setRecommendList.
                        firstDynamicIds = getDynamicIdsJson(socialAdapter.getAllData());
                        lastObjectIds = getObjectIdsJson(socialAdapter.getAllData());
                        loadDirection = "up";
                        dynamicPresenter.requestDynamicList("recommend", loadDirection, firstDynamicIds, lastObjectIds);
                        break;
                    // Nearby and followed feeds send empty parameters, and their refresh results
                    // replace the whole list.
                    case TYPE_RECENT:
                        dynamicPresenter.requestDynamicList("near", "", "", "");
                        break;
                    case TYPE_FOCUS:
                        dynamicPresenter.requestDynamicList("focus", "", "", "");
                        break;
                    default:
                        break;
                }
            }
        });
        refreshLayout.setHeaderHeight(70f);
    }

    /**
     * Two-step book-list load: the presenter returns cached data through setBookListData with
     * isLocal true, which then asks for the network copy.
     */
    private void loadLocalBookList() {
        if (dynamicPresenter != null) {
            dynamicPresenter.getLocalBookListData();
        }
    }

    /**
     * Any delivery with data shows or updates the book-list header; null or empty data leaves the
     * current header as it is.
     */
    @Override
    public void setBookListData(List<RecSysBookMenuInfoListResponse.RecSysBookMenuInfoListEntity> data, int totalNum, boolean isLocal) {
        // Only the cached delivery starts the network request, so the network result, which
        // arrives with isLocal false, does not request again.
        if (isLocal) {
            if (dynamicPresenter != null) {
                dynamicPresenter.getBookListData();
            }
        }
        if (data != null && data.size() != 0) {
            showBookListHeader(data, totalNum);
        }
    }

    /**
     * Null response, null list or an empty list are all ignored, leaving any existing topic header
     * unchanged.
     */
    @Override
    public void setHotTopicData(SearchHotListResponse wordEntries) {
        if (wordEntries != null && wordEntries.list != null && wordEntries.list.size() != 0) {
            showHotTopicHeader(wordEntries.list);
        }
    }

    /**
     * 加载头部banner数据
     */
    private void loadLocalOperateConfig() {
        // Only the followed feed calls this, from initDynamicData.
        if (dynamicPresenter != null) {
            dynamicPresenter.getOperateConfigListData();
        }
    }

    /**
     * An empty or null list shows no banner, and an already shown banner is not removed.
     */
    @Override
    public void setHeaderOperateData(DynamicOperateListResponse operateListResponse) {
        if (operateListResponse != null && operateListResponse.list != null && operateListResponse.list.size() > 0) {
            showOperateBanner(operateListResponse.list);
        }
    }

    /**
     * 显示书单头部
     *
     * @param list 书单数据
     */
    private void showBookListHeader(List<RecSysBookMenuInfoListResponse.RecSysBookMenuInfoListEntity> list, int totalNum) {
        //书单头部
        if (bookListHeader == null) {
            // Inflated once, with a horizontal list and 10 dp spacing; focus is turned off on the
            // inner list.
            bookListHeader = LayoutInflater.from(baseActivity).inflate(R.layout.layout_dynamic_booklist_header, null);
            bookListRecycler = bookListHeader.findViewById(R.id.recycler_booklist);
            bookListRecycler.setFocusable(false);
            bookListRecycler.setFocusableInTouchMode(false);
            bookListRecycler.setLayoutManager(new LinearLayoutManager(baseActivity, RecyclerView.HORIZONTAL, false));
            SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
            itemDecoration.setPaddingEdgeSide(false);
            bookListRecycler.addItemDecoration(itemDecoration);
        }
        if (bookListAdapter == null) {
            bookListAdapter = new DynamicBookListRecyclerAdapter(baseActivity);
            bookListRecycler.setAdapter(bookListAdapter);
        }
        bookListAdapter.setTotalNum(totalNum);
        // Prepends an empty entity to the list object passed in, so that list and the adapter's
        // data are one longer than the server list.
        list.add(0, new RecSysBookMenuInfoListResponse.RecSysBookMenuInfoListEntity());
        bookListAdapter.setNewData(list);
        // The header is added once; later calls only replace the adapter's data above.
        if (bookListHeaderItem == null) {
            bookListHeaderItem = new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return bookListHeader;
                }

                @Override
                public void onBindView(View headerView) {

                }
            };
            socialAdapter.addHeader(bookListHeaderItem);
        }
    }

    /**
     * 显示热门话题头部
     *
     * @param list 话题数据
     */
    private void showHotTopicHeader(List<SearchHotListResponse.ListEntity> list) {
        // The header view is inflated once and reused; its inner list, layout manager, spacing and
        // adapter are set again on each call.
        if (hotTopicHeader == null) {
            hotTopicHeader = LayoutInflater.from(baseActivity).inflate(R.layout.layout_dynamic_hot_topic_header, null);
        }
        // Prepends a synthetic entry holding only a label name, so the first topic cell is that
        // label and the server topics follow it; the caller's list is modified.
        SearchHotListResponse.ListEntity entity = new SearchHotListResponse.ListEntity();
        entity.name = "话题榜";
        list.add(0, entity);
        hotTopicRecycler = (RecyclerView) hotTopicHeader.findViewById(R.id.recycler_dynamic_hot_topic);
        hotTopicRecycler.setLayoutManager(new LinearLayoutManager(baseActivity, RecyclerView.HORIZONTAL, false));
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(16));
        itemDecoration.setPaddingEdgeSide(false);
        hotTopicRecycler.addItemDecoration(itemDecoration);
        hotTopicRecycler.setAdapter(new DynamicHotTopicRecyclerAdapter(baseActivity, list));
        // Added to the adapter on the first call only.
        if (hotTopicHeaderItem == null) {
            hotTopicHeaderItem = new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return hotTopicHeader;
                }

                @Override
                public void onBindView(View headerView) {

                }
            };
            socialAdapter.addHeader(hotTopicHeaderItem);
        }
    }

    /**
     * 动态广告头部
     *
     * @param operateList 广告数据
     */
    private void showOperateBanner(List<DynamicOperateListResponse.ListEntity> operateList) {
        //检查当前显示的数据与历史数据
        String preShowId = SPUtils.getInstance(baseActivity).getString(AppConstants.SP_DYNAMIC_OPERATE_PRESHOWID, "");
        // deleteIds is the stored string of dismissed banner ids, each followed by "|"; membership
        // below is tested with String.contains on that string.
        String deleteIds = SPUtils.getInstance(baseActivity).getString(AppConstants.SP_DYNAMIC_OPERATE_DELETEIDS, "");
        LogUtils.i("zjz", "preId=" + preShowId);
        LogUtils.i("zjz", "deleteIds=" + deleteIds);
        // With no banner shown before, index 0 is shown without consulting deleteIds.
        if (TextUtils.isEmpty(preShowId)) {
            showActivityHeader(operateList.get(0));
            return;
        }
        //找到preShowId对应的position，同时记录它之前第一条未删除的条目
        int preIdPosition = -1;
        // Set to the first entry before preShowId that is not dismissed (with deletions, it also
        // needs a non-empty id); it stays -1 if no such entry exists.
        int firstAvailablePosition = -1;
        // Stops at the entry shown last time, so firstAvailablePosition only considers entries
        // before it.
        for (int i = 0; i < operateList.size(); i++) {
            if (preShowId.equals(operateList.get(i).operationId)) {
                preIdPosition = i;
                break;
            }
            if (!TextUtils.isEmpty(deleteIds)) {
                //不包含在删除数据中
                if (!TextUtils.isEmpty(operateList.get(i).operationId) && !deleteIds.contains(operateList.get(i).operationId)) {
                    if (firstAvailablePosition == -1) {
                        firstAvailablePosition = i;
                    }
                }
            } else {
                if (firstAvailablePosition == -1) {
                    firstAvailablePosition = i;
                }
            }
        }
        int curPosition;
        // Not found means the previously shown banner left the list, so display restarts at the
        // first available entry. Found with no deletions rotates to the next entry: ids A, B, C
        // with B shown last gives index 2, C.
        if (preIdPosition == -1) {
            curPosition = firstAvailablePosition;
        } else if (TextUtils.isEmpty(deleteIds)) {
            curPosition = preIdPosition + 1;
        } else {
            //从前边显示数据下一条开始遍历，找到不包含在删除队列里面的条目
            curPosition = firstAvailablePosition;
            // Scans forward from the entry after the last shown one for one not dismissed; if
            // every later entry is dismissed, curPosition becomes size() so the wrap-around below
            // runs. If the last shown entry is the final one, the loop does not run and
            // curPosition stays firstAvailablePosition.
            for (int i = preIdPosition + 1; i < operateList.size(); i++) {
                if (deleteIds.contains(operateList.get(i).operationId)) {
                    curPosition = operateList.size();
                } else {
                    curPosition = i;
                    break;
                }
            }
        }
        LogUtils.i("zjz", "curPosition=" + curPosition);
        //超出列表时从头查找未删除的条目
        if (curPosition >= operateList.size()) {
            // Wraps to the start and takes the first entry not dismissed, or -1 if all are
            // dismissed. Example: ids A, B, C, preShowId B, deleteIds "C|": the forward scan gives
            // 3, the wrap gives 0, so A is shown.
            for (int curIndex = 0; curIndex < operateList.size(); curIndex++) {
                if (!TextUtils.isEmpty(deleteIds) && deleteIds.contains(operateList.get(curIndex).operationId)) {
                    curPosition = -1;
                } else {
                    curPosition = curIndex;
                    break;
                }
            }
        }
        LogUtils.i("zjz", "curShowPosition=" + curPosition);
        // -1 means nothing is left to show, and the banner is skipped.
        if (curPosition != -1) {
            LogUtils.i("zjz", "curShowId=" + operateList.get(curPosition).operationId);
            showActivityHeader(operateList.get(curPosition));
        }
    }

    /**
     * 当前显示的广告
     */
    private DynamicOperateListResponse.ListEntity activityEntry;

    /**
     * 显示广告条目
     *
     * @param entry 广告数据
     */
    private void showActivityHeader(DynamicOperateListResponse.ListEntity entry) {
        // Logged before the check below, which decides whether the banner can be added.
        LogUtils.i("zjz", "adapter.getHeaderCount=" + socialAdapter.getHeaderCount());
        // The banner is added only while the adapter has no header at all, so an earlier
        // book-list, topic or banner header blocks it.
        if (socialAdapter.getHeaderCount() > 0) {
            return;
        }
        activityEntry = entry;
        activityHeader = LayoutInflater.from(baseActivity).inflate(R.layout.layout_dynamic_activity_header, null);
        int screenWidth = ScreenUtils.getScreenWidth();
        // Keeps a 375:100 ratio to screen width with integer division; a 1080 px wide screen gives
        // 108000 / 375 = 288 px.
        int imageHeight = (screenWidth * 100) / 375;
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, imageHeight);
        // The "dynamicBanner" tag is what onRealVisible matches when this view becomes visible.
        if (realVisibleUtil != null && activityHeader != null) {
            activityHeader.setTag("dynamicBanner");
            realVisibleUtil.registerView(activityHeader);
        }
        activityDeleteButton = (ImageView) activityHeader.findViewById(R.id.img_head_delete);
        activityImage = (ImageView) activityHeader.findViewById(R.id.img_activity);
        activityImage.setLayoutParams(params);
        GlideImageLoader.display(entry.imgUrl, activityImage);
        activityDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends this banner's id and "|" to the stored dismissed list (for example ""
                // becomes "A|", then "A|B|"), so later showOperateBanner calls skip it, and
                // removes the header at once.
                String deleteIds = SPUtils.getInstance(baseActivity).getString(AppConstants.SP_DYNAMIC_OPERATE_DELETEIDS, "") + entry.operationId + "|";
                SPUtils.getInstance(baseActivity).putString(AppConstants.SP_DYNAMIC_OPERATE_DELETEIDS, deleteIds);
                removeActivityHeader();
            }
        });
        //点击广告
        activityImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A banner without appScheme ignores taps; otherwise the scheme JSON is parsed
                // into a GetUiBean, tagged with an enter way and dispatched.
                if (!TextUtils.isEmpty(entry.appScheme)) {
                    ReportShareEventUtils.reportcclick(baseActivity, "dynamicBanner", null, null, null, entry.appScheme);
                    GetUiBean getUiBean = new Gson().fromJson(entry.appScheme, GetUiBean.class);
                    getUiBean.setEnterWay("dynamicAdvertAppSchemeEnterBookDetail");
                    IntentUtil.dispatchGTIntent(baseActivity,getUiBean);
                }
            }
        });
        activityHeaderItem = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return activityHeader;
            }

            @Override
            public void onBindView(View headerView) {

            }
        };
        // The header ItemView returns the same inflated view every time and binds nothing.
        socialAdapter.addHeader(activityHeaderItem);
        // Saved after the header is added so that the next showOperateBanner rotates to the entry
        // after this one.
        SPUtils.getInstance(baseActivity).putString(AppConstants.SP_DYNAMIC_OPERATE_PRESHOWID, entry.operationId);
    }

    /**
     * 移除广告条目
     */
    private void removeActivityHeader() {
        // Relies on activityHeaderItem still referencing the ItemView that showActivityHeader
        // added.
        socialAdapter.removeHeader(activityHeaderItem);
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // Public entry point for the host; after the first fix it does nothing.
        if (!locationReceived) {
            requestAndStartLocation();
        }
    }

    /**
     * 回到顶部并刷新数据
     */
    public void refreshData() {
        // Scrolls to the top first so the refreshed rows are visible.
        if (easyRecyclerView != null) {
            easyRecyclerView.scrollToPosition(0);
        }
        // The auto refresh starts only when the layout is idle, so a refresh already running is
        // not restarted.
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.None) {
            refreshLayout.autoRefresh(100);
        }
    }

    /**
     * 列表类型，用于埋点上报
     */
    private String requestType;

    /**
     * 初始化动态数据
     */
    private void initDynamicData() {
        // Each type sets requestType for tracking and listTag ("1", "3" or "2"), which must match
        // the type carried by DynamicChangePraiseEvent for events to reach this list.
        userId = SPConfig.getUserInfo(baseActivity, "userid");
        dynamicPresenter = new DynamicPresenter(baseActivity, this);
        switch (fragmentType) {
            // Recommended: resets the stored load-more counter that gates push requests and loads
            // cached book lists and posts; its network refresh is started from setRecommendList
            // codes 10 and 11, after the cache arrives.
            case TYPE_RECOMMEND:
                SPUtils.getInstance(baseActivity).putInt(AppConstants.SP_DYNAMIC_REQUEST_NUM, 0);
                requestType = "recommend";
                listTag = "1";
                loadLocalBookList();
                dynamicPresenter.getLocalRecommend();
                break;
            // Nearby: shows cached posts and always starts an auto refresh; the refresh listener
            // itself handles being offline.
            case TYPE_RECENT:
                requestType = "nearby";
                listTag = "3";
                dynamicPresenter.getLocalNearby();
                refreshLayout.autoRefresh(500);
                break;
            // Followed: loads the banner config and cached posts, and starts an auto refresh only
            // when a network is connected.
            case TYPE_FOCUS:
                requestType = "my";
                listTag = "2";
                loadLocalOperateConfig();
                dynamicPresenter.getLocalFocus();
                if (NetworkUtils.isConnected()) {
                    refreshLayout.autoRefresh(500);
                }
                break;
        }
    }

    /**
     * When false, scrolling posts neither the show nor the hide event for the floating button.
     */
    private boolean userVisible;

    /**
     * 用户是否可见
     *
     * @param v 是否可见
     */
    public void setVisible(boolean v) {
        // Lets a host drive visibility directly instead of through setUserVisibleHint; only the
        // tips are touched, not playback or exposure tags.
        userVisible = v;
        if (!v) {
            hidePushTip();
            hideNewContentTip();
        } else {
            tryShowRecommendPush();
        }
    }

    /**
     * 是否加载完成，显示推荐push
     */
    private boolean recommendLoaded;

    /**
     * Needs setRecommendList to have run at least once, and sends the visible-page push type "1".
     */
    private void tryShowRecommendPush() {
        if (recommendLoaded && TYPE_RECOMMEND.equals(fragmentType)) {
            requestPushByType("1");
        }
    }

    /**
     * Pauses and then stops, so resuming starts the audio again; does nothing after
     * onDestroyViewLazy has nulled the player.
     */
    public void onPausePlay() {
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.pause();
            mediaPlayerUtil.stop();
        }
    }

    /**
     * A granted permission reuses mLocationClient when it already exists and starts locating
     * through BDMapUtil with the shared listener.
     */
    private void requestAndStartLocation() {
        if (!locationRequesting) {
            locationRequesting = true;
            PermissionHelper.requestLocation(new PermissionHelper.OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    locationRequesting = false;
                    // getActivity() is used here, so the grant must arrive while the fragment is
                    // attached.
                    if (mLocationClient == null) {
                        mLocationClient = new LocationClient(getActivity());
                    }
                    BDMapUtil.startLocate(mLocationClient,locationListener);
                }
            }, new PermissionHelper.OnPermissionDeniedListener() {
                @Override
                public void onPermissionDenied() {
                    locationRequesting = false;
                }
            });
        }
    }

    // 定位监听
    private MyLocationListener locationListener = new MyLocationListener();

    /**
     * Builds a new client each call with high-accuracy mode and bd09ll coordinates, registers the
     * shared listener and starts it; the Wi-Fi cache timeout is 5 * 60 * 1000 = 300000 ms.
     */
    private void startLocationClient() {
        mLocationClient = new LocationClient(getActivity());
        mLocationClient.registerLocationListener(locationListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        //使用高精度模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //百度经纬度坐标
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 删除动态
     */
    private void confirmDeleteDynamic() {
        // Uses currentDynamic and deletePosition, both set when the more menu opened, so the
        // removed row is the one the menu was opened for unless the list changed meanwhile.
        PromptDialog dialog = new PromptDialog(baseActivity, "确定删除这条动态？", new Complete() {
            @Override
            public void confirm() {
                ApiUtils.deleteDynamic(baseActivity, SPConfig.getUserInfo(baseActivity, "userid"), SPConfig.getUserInfo(baseActivity,
                        "sessionid"), currentDynamic.dynamicid, "", new DefaultObserver<BaseResponse>(baseActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort("删除成功");
                        // The row is removed only after the server confirms the delete; a failure
                        // shows a toast and leaves the list as it is.
                        socialAdapter.remove(deletePosition);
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
        });
        dialog.show();
    }

    /**
     * 跟踪当前选中的item
     */
    private int currentPosition;
    /**
     * Set with collectPosition and currentDynamic when the more menu opens, and used by both
     * delete and unlike on success.
     */
    private int deletePosition;

    @Override
    public void onUMShareStart(SHARE_MEDIA platform) {
        LogUtils.i("zjz", "开始分享");
    }

    /**
     * 要分享的动态id
     */
    private String shareDynamicId;
    String shareSourceType;


    /**
     * Runs for shares made through the dialog's platform buttons; club-card shares take
     * shareDialogClickClub instead.
     */
    @Override
    public void onUMShareSuccess(SHARE_MEDIA platform) {
        // A completed share resets the recommend load-more counter, so the next push request again
        // needs two load-mores.
        if (TYPE_RECOMMEND.equals(fragmentType)) {
            //重置动态累计次数
            SPUtils.getInstance(baseActivity).putInt(AppConstants.SP_DYNAMIC_REQUEST_NUM, 0);
        }
        ToastUtils.showShort("分享成功");
        LogUtils.i("zjz", "分享成功");
        // currentDynamic is set by shareClick; the share count at currentPosition rises only after
        // the server accepts the share report, and club points are added only for posts with a
        // club id.
        if (currentDynamic != null) {
            DynamicShareReportUtils.reportDynamicShare(baseActivity, currentDynamic.dynamicid, new DefaultObserver<BaseResponse>(baseActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    updateItemStatus(5);
                }
            });
            if (!TextUtils.isEmpty(currentDynamic.clubid)) {
                ReportAddIntegeral.addIntegeral(baseActivity, currentDynamic.clubid, ReportAddIntegeral.TYPE_DYNAMIC_SHARE, SPConfig.getUserInfo(baseActivity, "userid"));

            }
        }
        //动态分享上报
        ReportShareEventUtils.reportShareContentSuccessWaySourceToast(baseActivity, shareDynamicId, platform, "dynamicShare");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA platform, Throwable throwable) {
        LogUtils.i("zjz", "分享失败" + throwable.getMessage());
    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA platform) {
        LogUtils.i("zjz", "分享取消");
    }

    /**
     * Nulled in onDestroyViewLazy; every caller checks it for null first.
     */
    private BaseRealVisibleUtil realVisibleUtil;

    /**
     * The tag holds several exposure tags joined by "|". Each piece is sorted by prefix into
     * paramsMap, and each map entry is then reported once, so a duplicated piece is reported a
     * single time.
     */
    @Override
    public void onRealVisible(int position, String tag) {
        LogUtils.e("cpv", "dynamic_tag=" + tag);
        if (!TextUtils.isEmpty(tag)) {
            Map<String, String> paramsMap = new HashMap<>();
            // "[|]" is a character class, so the pipe is split on literally rather than read as
            // alternation.
            String[] tagArr = tag.split("[|]");
            LogUtils.e("cpv", "上报的组数" + tagArr.length);
            for (int i = 0; i < tagArr.length; i++) {
                // Banner pieces map to the banner's scheme; book and main-feed pieces are split on
                // commas and added by Utils.bookAddReportParam.
                if (tagArr[i].startsWith("dynamicBanner")) {
                    paramsMap.put(tagArr[i], activityEntry.appScheme);
                } else if (tagArr[i].startsWith("dynamicListBook")) {
                    String[] dynamicListBook = tagArr[i].split(",");
                    Utils.bookAddReportParam(paramsMap, dynamicListBook);
                } else if (tagArr[i].startsWith("dMain")) {
                    String[] bookMainArr = tagArr[i].split(",");
                    Utils.bookAddReportParam(paramsMap, bookMainArr);
                }
            }
            LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
            if (paramsMap.size() != 0) {
                // Reporting is decided by the map key: keys containing "dynamicListBook", keys
                // containing "dynamicBanner", and a key equal to "dMain".
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    LogUtils.e("cpv", "key=" + entry.getKey() + ",value=" + entry.getValue());
                    // The value is split on commas and its first three parts, each passed through
                    // bookParamSubstring, become the three report fields.
                    if (entry.getKey().contains("dynamicListBook")) {
                        LogUtils.e("cpv", "key=" + entry.getKey() + ",value=" + entry.getValue());
                        String ext = entry.getValue();
                        String[] ExtArr = ext.split(",");
                        LogUtils.e("cpv", "开始上报SocialFragment==ext0=" + entry.getKey() + ",ext1=" + Utils.bookParamSubstring(ExtArr[0]) + ",ext2=" +
                                Utils.bookParamSubstring(ExtArr[1]) + ",ext3=" + Utils.bookParamSubstring(ExtArr[2]));
                        ReportShareEventUtils.reportcpv(getActivity(), entry.getKey(), Utils.bookParamSubstring(ExtArr[0]),
                                Utils.bookParamSubstring(ExtArr[1]), Utils.bookParamSubstring(ExtArr[2]), null);
                    } else if (entry.getKey().contains("dynamicBanner")) {
                        // The three extra fields come from the banner's scheme when it is set, and
                        // stay "" otherwise.
                        String scheme = "";
                        String ext1 = "";
                        String ext2 = "";
                        String ext3 = "";
                        if (activityEntry != null) {
                            scheme = activityEntry.appScheme;
                            if (!TextUtils.isEmpty(scheme)) {
                                ext1 = ReportShareEventUtils.getExtFromAppScheme(scheme)[0];
                                ext2 = ReportShareEventUtils.getExtFromAppScheme(scheme)[1];
                                ext3 = ReportShareEventUtils.getExtFromAppScheme(scheme)[2];
                            }
                        }
                        // Reports with the whole incoming tag string rather than the map key.
                        ReportShareEventUtils.reportcpv(baseActivity, tag, null, ext1, ext2, ext3);
                    } else if (entry.getKey().equals("dMain")) {
                        LogUtils.e("cpv", "key=" + entry.getKey() + ",value=" + entry.getValue());
                        String ext = entry.getValue();
                        String[] ExtArr = ext.split(",");
                        LogUtils.e("cpv", "开始上报Dynamic==ext0=" + entry.getKey() + ",ext1=" + Utils.bookParamSubstring(ExtArr[0]) + ",ext2=" +
                                Utils.bookParamSubstring(ExtArr[1]) + ",ext3=" + Utils.bookParamSubstring(ExtArr[2]));
                        // Reports the post only when the second comma part, after
                        // bookParamSubstring, is non-empty.
                        if (!TextUtils.isEmpty(Utils.bookParamSubstring(ExtArr[1]))) {
                            ReportShareEventUtils.reportDynamic(Utils.bookParamSubstring(ExtArr[1]), "1");
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化列表
     *
     * @param view 根布局
     */
    private void initEasyRecyclerView(View view) {
        //推荐列表单独设置类型
        if (TYPE_RECOMMEND.equals(fragmentType)) {
            // Both feeds use exposure tag id "dMain", which onRealVisible matches; only the
            // recommended feed also sets type "0" on the adapter.
            socialAdapter = new SocialAdapter.Builder(getActivity()).setCpvTagId("dMain").setType("0").setDynamicItemClickListener(this)
                    .setMediaPlayerUtil(mediaPlayerUtil).setBaseRealVisibleUtil(realVisibleUtil).build();
        } else {
            socialAdapter = new SocialAdapter.Builder(getActivity()).setCpvTagId("dMain").setDynamicItemClickListener(this)
                    .setMediaPlayerUtil(mediaPlayerUtil).setBaseRealVisibleUtil(realVisibleUtil).build();
        }
        easyRecyclerView = view.findViewById(R.id.easyRecyclerview);
        easyRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        // Removing the item animator keeps in-place count updates from animating.
        easyRecyclerView.setItemAnimator(null);
        easyRecyclerView.setAdapterWithProgress(socialAdapter);
        // Chosen once at creation: an empty list shows the no-network layout only if the device
        // was offline when the view was built.
        if (!NetworkUtils.isConnected()) {
            easyRecyclerView.setEmptyView(R.layout.view_no_net);
        }
        easyRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops and data has loaded, image loading resumes, visible post
                // ids are tracked if there is data, and real exposure is recalculated.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && dataLoaded) {
                    Glide.with(baseActivity).resumeRequests();
                    if (socialAdapter.getAllData().size() != 0) {
                        trackVisibleItems();
                    }
                    calculateVisibleItems();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Image requests pause on every scroll step and resume only when the list settles.
                Glide.with(baseActivity).pauseRequests();
                //累积判断推荐push的隐藏
                accumulateScrollHide(dy);
                //滚动事件更新
                updateScrollEventState();
                // dy of 0 counts as scrolling up.
                if (dy > 0) {
                    EventBus.getDefault().post(new ScrollEvent("scroll_down"));
                } else {
                    EventBus.getDefault().post(new ScrollEvent("scroll_up"));
                }
            }
        });
        //取消Item更新的闪烁情况
        if (easyRecyclerView.getRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) easyRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        //设置loadMore布局View
        socialAdapter.setMore(R.layout.view_more, this);
        // As soon as the no-more footer shows, resumeMore is called, so reaching the end again
        // calls onLoadMore, which stops at once when isMore is false.
        socialAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                socialAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        // Both showing and tapping the error footer call resumeMore, so loading can be tried
        // again.
        socialAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                socialAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                socialAdapter.resumeMore();
            }
        });
        // Lays out 300 extra pixels beyond the viewport, so rows just off screen are already
        // built.
        linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        };
        easyRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * item显示状态计算
     */
    private void calculateVisibleItems() {
        // The offset handed over is 114 dp converted to pixels.
        if (realVisibleUtil != null) {
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(114));
        }
    }

    /**
     * 清除可见item的标记
     */
    public void clearVisibleTag() {
        if (realVisibleUtil != null) {
            realVisibleUtil.clearRealVisibleTag();
        }
    }

    /**
     * Signed running total of dy, reset when a push tip is shown and when the hide threshold is
     * crossed.
     */
    private int scrollDistance = 0;

    /**
     * 累计滚动距离，超过3.5屏时隐藏推送提示
     *
     * @param dy 纵向滚动距离
     */
    private void accumulateScrollHide(int dy) {
        // Counts only on the recommended feed and only while the push tip is showing.
        if (TYPE_RECOMMEND.equals(fragmentType) && dynamicPushText.getVisibility() == View.VISIBLE) {
            scrollDistance += dy;
            // Because dy is signed, scrolling down and back up cancels out; on a 2000 px tall
            // screen the tip hides after 7000 px of net travel.
            if (Math.abs(scrollDistance) > (ScreenUtils.getScreenHeight() * 3.5)) {
                hidePushTip();
                scrollDistance = 0;
            }
        }
    }

    /**
     * 更新滚动事件
     */
    private void updateScrollEventState() {
        // The position counts header rows, and the event is posted on every scroll step rather
        // than only when crossing position 4.
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition >= 4) {
            if (userVisible) {
                //显示悬浮球
                EventBus.getDefault().post(new ScrollEvent("scroll_show"));
            }
        } else {
            if (userVisible) {
                //隐藏悬浮球
                EventBus.getDefault().post(new ScrollEvent("scroll_hide"));
            }
        }

    }

    private MediaPlayerUtil mediaPlayerUtil;

    /**
     * 跟踪列表可见的item
     */
    private void trackVisibleItems() {
        // Positions come from the layout manager and are used directly as indexes into
        // getAllData().
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        int visibleCount = linearLayoutManager.getChildCount();
        if (firstVisibleItem >= 0) {
            StringBuilder stringBuilder = new StringBuilder();
            // Indexes past the data size are skipped. Example: first visible 2, three children and
            // 4 rows collect rows 2 and 3, giving "id2|id3" after the trailing pipe is removed.
            for (int i = 0; i < visibleCount; i++) {
                if (socialAdapter.getAllData().size() > (firstVisibleItem + i)) {
                    stringBuilder.append(socialAdapter.getAllData().get(firstVisibleItem + i).dynamicid);
                    stringBuilder.append("|");
                }
            }
            // An empty builder sends no tracking event; otherwise the last "|" is cut off.
            if (stringBuilder.toString().length() != 0) {
                String itemListIds = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                MKYDEventUtilsBySensor.tractScrollNewsEvent(userId, requestType, itemListIds);
            }
            //正在播放的条目滑出可见范围时暂停播放
            if (mediaPlayerUtil != null) {
                LogUtils.i("zjz", "mMediaPlayerUtil.getPosition()=" + mediaPlayerUtil.getPosition() + ",firstVisibleItem=" + firstVisibleItem + ",lastVisibleItem=" + lastVisibleItem);
                // Audio is paused when the playing row lies outside the first to last visible
                // range and the player is still playing.
                if (firstVisibleItem > mediaPlayerUtil.getPosition() || lastVisibleItem < mediaPlayerUtil.getPosition()) {
                    if (mediaPlayerUtil.isPlaying()) {
                        onPausePlay();
                    }
                }
            }
        }
    }

    /**
     * 点击动态时上报当前可见的条目
     */
    private void trackBookClickExposure(int position) {
        // Only SocialViewHolder rows are considered; an index at or past the data size returns
        // without reporting anything.
        if (socialAdapter.getAllData().size() >= position) {
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            int visibleCount = linearLayoutManager.getChildCount();
            StringBuilder stringBuilder = new StringBuilder();
            // A row counts if at least 80% of it is on screen, and the clicked row counts even
            // when less of it shows.
            for (int i = 0; i < visibleCount; i++) {
                View childView = linearLayoutManager.getChildAt(i);
                if (childView != null && easyRecyclerView.getRecyclerView().getChildViewHolder(childView) instanceof SocialViewHolder) {
                    SocialViewHolder viewHolder = (SocialViewHolder) easyRecyclerView.getRecyclerView().getChildViewHolder(childView);
                    int[] location = new int[2];
                    viewHolder.ll_root.getLocationOnScreen(location);
                    double percent = Utils.calculateVisiblePartOfPercent(viewHolder.ll_root.getHeight(), location[1]);
                    // Utils.calculateVisiblePartOfPercent works from the row height and its
                    // on-screen top position.
                    if (percent >= 0.8) {
                        if ((firstVisibleItem + i) >= socialAdapter.getAllData().size()) {
                            return;
                        }
                        stringBuilder.append(socialAdapter.getAllData().get(firstVisibleItem + i).dynamicid);
                        stringBuilder.append("|");
                    } else {
                        if ((firstVisibleItem + i) == position) {
                            if ((firstVisibleItem + i) >= socialAdapter.getAllData().size()) {
                                return;
                            }
                            stringBuilder.append(socialAdapter.getAllData().get(firstVisibleItem + i).dynamicid);
                            stringBuilder.append("|");
                        }
                    }
                    //当前点击条目在屏幕上的纵坐标
                    if ((firstVisibleItem + i) == position) {
                        int curClickPositon = location[1];
                    }
                }
            }
            // The list is sent only when the builder holds more than two characters, with its
            // final "|" removed.
            if (stringBuilder.toString().length() > 2) {
                String itemListIds = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                MKYDEventUtilsBySensor.tractBookNewsClickEvent(requestType, userId, socialAdapter.getAllData().get(position).dynamicid, itemListIds);
            }
        }
    }

    /**
     * The code says what kind of result this is: 1 refresh data, 2 refresh without data, 3
     * load-more data, 4 stop loading more, 10 cached data, 11 no cached data; cases 10 and 11 are
     * the ones that start a network refresh for the recommended feed.
     */
    @Override
    public void setRecommendList(List<DynamicListResponse.ListEntity> list, int type, boolean isMore) {
        // The recommended feed always allows more loading until a load-more returns nothing; other
        // feeds follow the presenter's flag.
        if (fragmentType.equals(TYPE_RECOMMEND)) {
            this.isMore = true;
        } else {
            this.isMore = isMore;
        }
        // Code 10 skips finishRefresh; for the recommended feed it starts an auto refresh itself.
        if (type != 10) {
            refreshLayout.finishRefresh();
        }
        switch (type) {
            case 1:
                // Marks the first network load done, so later location fixes no longer trigger a
                // refresh, and enables the scroll-idle handling.
                dataLoaded = true;
                hasFirstLoad = true;
                LogUtils.i("zjz", "size=" + list.size());
                if (fragmentType.equals(TYPE_RECOMMEND)) {
                    // Delayed 200 ms so the scroll happens after the new rows are inserted.
                    easyRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            easyRecyclerView.scrollToPosition(0);
                        }
                    }, 200);
                    showRainViewIfOwn(list);
                    //刷新数据时显示新数据提示
                    if (list.size() != 0) {
                        showNewContentTip(list.size());
                    }
                    // With data already shown, new rows go on top. Example: 15 cached rows and 8
                    // new ones give a tip saying 8, new rows at 0 to 7 and old rows from 8; an
                    // empty result inserts nothing.
                    if (hasInitialData && list.size() != 0) {
                        socialAdapter.insertAll(list, 0);
                    } else {
                        hasInitialData = true;
                        socialAdapter.addAll(list);
                    }
                } else if (fragmentType.equals(TYPE_RECENT)) {
                    // Nearby and followed results replace the list; only the nearby feed checks
                    // for the user's own posts here.
                    showRainViewIfOwn(list);
                    socialAdapter.clear();
                    socialAdapter.addAll(list);
                } else {
                    socialAdapter.clear();
                    socialAdapter.addAll(list);
                }
                calculateVisibleItemsLater();
                break;
            // The swipe spinner is stopped; an empty list is cleared so the adapter can leave its
            // progress state, while a list with data keeps its rows.
            case 2:
                if (easyRecyclerView.getSwipeToRefresh().isRefreshing()) {
                    easyRecyclerView.getSwipeToRefresh().setRefreshing(false);
                }
                // hasInitialData is set by code 10 and by the first recommended refresh.
                if (!hasInitialData) {
                    socialAdapter.clear();
                } else {
                    calculateVisibleItemsLater();
                }
                break;
            // Every recommended load-more result also checks whether a push tip may be requested.
            case 3:
                if (TYPE_RECOMMEND.equals(fragmentType)) {
                    requestPushByType("2");
                }
                if (list.size() != 0) {
                    socialAdapter.addAll(list);
                } else {
                    // An empty page ends paging for every feed type, overriding the recommended
                    // feed's always-true setting.
                    this.isMore = false;
                    socialAdapter.stopMore();
                }
                calculateVisibleItemsLater();
                break;
            // Stops the load-more footer without changing the rows.
            case 4:
                socialAdapter.stopMore();
                break;
            // Cached rows replace the list and set hasInitialData, so the following refresh result
            // is inserted above them.
            case 10:
                hasInitialData = true;
                dataLoaded = true;
                socialAdapter.clear();
                socialAdapter.addAll(list);
                if (fragmentType.equals(TYPE_RECOMMEND)) {
                    if (NetworkUtils.isConnected()) {
                        refreshLayout.autoRefresh(500);
                    }
                }
                break;
            // No cached data: the recommended feed goes straight to the network when connected.
            case 11:
                if (fragmentType.equals(TYPE_RECOMMEND)) {
                    if (NetworkUtils.isConnected()) {
                        refreshLayout.autoRefresh(500);
                    }
                }
                break;
        }
        // These reset after every code, so hideLoading will not finish a refresh or stop loading
        // more twice, and the push tip can now be requested.
        loadingMore = false;
        recommendLoaded = true;
        refreshRequested = false;
    }

    /**
     * Set by codes 1 and 10; until then, scroll-idle events do nothing.
     */
    private boolean dataLoaded;

    /**
     * 延迟计算实际可见item
     */
    private void calculateVisibleItemsLater() {
        // Waits 500 ms so the new rows are laid out before exposure is measured, then posts the
        // hook_view event.
        easyRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                calculateVisibleItems();
                EventBus.getDefault().post(new MainEvent(0, "hook_view"));
            }
        }, 500);
    }

    /**
     * 是否正在加载更多
     */
    private boolean loadingMore;

    /**
     * Looks for the first post in the list written by the signed-in user and considers only that
     * one.
     */
    private void showRainViewIfOwn(List<DynamicListResponse.ListEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            // The stored user id is read again for every row until a match is found.
            if (SPConfig.getUserInfo(baseActivity, "userid").equals(list.get(i).userid)) {
                String ids = SPUtils.getInstance(baseActivity).getString(AppConstants.SP_USER_SHOW_RAIN_VIEW_IDS, "");
                LogUtils.i("zjz", "ids=" + ids);
                if (TextUtils.isEmpty(ids)) {
                    saveRainViewIds(list.get(i).content + list.get(i).bookname, list.get(i).dynamicid + "|");
                } else {
                    // Ids are kept as a "|"-terminated string, for example "d1|d2|"; an id already
                    // present is not stored again.
                    if (!ids.contains(list.get(i).dynamicid)) {
                        saveRainViewIds(list.get(i).content + list.get(i).bookname, ids + list.get(i).dynamicid + "|");
                    }
                }
                // Stops after the first own post whether or not its id was saved.
                break;
            }
        }
    }

    /**
     * The id string is saved only when DynamicRainUtils accepts the post's content plus book name.
     */
    private void saveRainViewIds(String contentAndBookName, String ids) {
        if (DynamicRainUtils.validateDynamicShowRainView(contentAndBookName)) {
            SPUtils.getInstance(baseActivity).putString(AppConstants.SP_USER_SHOW_RAIN_VIEW_IDS, ids);
        }
    }

    /**
     * The push tip is hidden first, so the two tips never show together.
     */
    private void showNewContentTip(int num) {
        hidePushTip();
        newDynamicText.setText(String.format("为你推荐%d条新内容", num));
        newDynamicText.setVisibility(View.VISIBLE);
        newDynamicText.setAnimation(AnimationUtils.showFromTop(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The delayed message 1 hides the tip 2000 ms after it has finished sliding in.
                uiHandler.sendEmptyMessageDelayed(1, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }

    /**
     * 请求Push服务
     *
     * @param type "1"：页面可见时请求；"2"：加载更多后请求，需满足累计次数和每日上限；"0"：生成示例提示文案
     */
    private void requestPushByType(String type) {
        // finalPushNum is the invite count already used in the current half of the day; yqFlag
        // stays empty when no request should be sent.
        int finalPushNum = 0;
        String yqFlag = "";
        // Type "2" requests are limited by a load-more count, a daily reset and per-period caps.
        if (type.equals("2")) {
            int requestNum = SPUtils.getInstance(baseActivity).getInt(AppConstants.SP_DYNAMIC_REQUEST_NUM, 0);
            // onLoadMore raises this count before each recommended load-more, so the first
            // load-more (count 1) returns here and the second (count 2) may request.
            if (requestNum < 2) {
                LogUtils.e("zjz", "不满足请求推送动态条件");
                return;
            }
            // The stored date is the time the counters were last reset; 0 means they never were.
            long lastTime = SPUtils.getInstance(baseActivity).getLong(AppConstants.SP_DYNAMIC_PUSH_INVITATION_DATE, 0);
            // First time ever: both period counters are cleared and a request is made; pushPeriod
            // is not assigned here, so the response uses whatever value it held before.
            if (lastTime == 0) {
                //首次
                yqFlag = "2";
                //每日首次清空两个时间段的邀请次数
                SPUtils.getInstance(baseActivity).putInt(AppConstants.SP_DYNAMIC_PUSH_INVITATION, 0);
                SPUtils.getInstance(baseActivity).putInt(AppConstants.SP_DYNAMIC_PUSH_INVITATION_NIGHT, 0);
                SPUtils.getInstance(baseActivity).putLong(AppConstants.SP_DYNAMIC_PUSH_INVITATION_DATE, System.currentTimeMillis());
            } else {
                String lastDate = TimeUtils.millis2String(lastTime, TimeUtils.format5);
                String nowDate = TimeUtils.getNowString(TimeUtils.format5);
                // Dates are compared as format5 strings; a new day clears both counters and
                // requests, again leaving pushPeriod unchanged.
                if (!lastDate.equals(nowDate)) {
                    //跨天次数清零
                    SPUtils.getInstance(baseActivity).putInt(AppConstants.SP_DYNAMIC_PUSH_INVITATION, 0);
                    SPUtils.getInstance(baseActivity).putInt(AppConstants.SP_DYNAMIC_PUSH_INVITATION_NIGHT, 0);
                    SPUtils.getInstance(baseActivity).putLong(AppConstants.SP_DYNAMIC_PUSH_INVITATION_DATE, System.currentTimeMillis());
                    yqFlag = "2";
                } else {
                    // The hour is the text before the first ":" of the format8 time string, parsed
                    // as an integer.
                    int nowHour = Integer.parseInt(TimeUtils.getNowString(TimeUtils.format8).split(":")[0]);
                    // Hours 1 to 11 allow up to 2 invites; hour 0 and hours 12 to 23 fall into the
                    // other counter, which allows up to 3. Example: at 09:30 with count 1 a
                    // request is made, and a returned invite raises the count to 2, blocking the
                    // rest of the morning.
                    if (nowHour > 0 && nowHour < 12) {
                        pushPeriod = "0";
                        finalPushNum = SPUtils.getInstance(baseActivity).getInt(AppConstants.SP_DYNAMIC_PUSH_INVITATION, 0);
                        if (finalPushNum < 2) {
                            yqFlag = "2";
                        } else {
                            LogUtils.e("zjz", "当日（00：00-12：00）推送次数已达上限");
                        }
                    } else {
                        pushPeriod = "1";
                        finalPushNum = SPUtils.getInstance(baseActivity).getInt(AppConstants.SP_DYNAMIC_PUSH_INVITATION_NIGHT, 0);
                        if (finalPushNum < 3) {
                            yqFlag = "2";
                        } else {
                            LogUtils.e("zjz", "当日（12：00-24：00）推送次数已达上限");
                        }
                    }
                }
            }
        } else if (type.equals("1")) {
            yqFlag = "1";
        } else if (type.equals("0")) {
            // Builds sample styled strings only; yqFlag stays empty, so no request is sent for
            // type "0".
            Random random = new Random();
            switch (random.nextInt(2)) {
                case 0:
                    String bookAndContent = "[" + "示例昵称..." + "]" + "邀你参与话题讨论" + "今天是什么一个好日子呢哇...";
                    SpannableString spannableString = new SpannableString(bookAndContent);
                    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_main_tone));
                    spannableString.setSpan(span, "示例昵称...".length() + 10, bookAndContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 1:
                    String contentAndNum = "你的动态" + "明天的时间会不会更好..." + "有了新评论";
                    SpannableString spannableString2 = new SpannableString(contentAndNum);
                    ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.color_main_tone));
                    spannableString2.setSpan(span2, 4, "明天的时间会不会更好...".length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
        }
        // Captured into new locals because the anonymous observer can only use effectively final
        // values.
        if (!TextUtils.isEmpty(yqFlag)) {
            LogUtils.e("zjz", "finalPushNum=" + finalPushNum + ",yqFlag=" + yqFlag);
            // The count from request time is used, while pushPeriod is read from the field when
            // the response arrives.
            int finalPushNum1 = finalPushNum;
            String finalYqFlag = yqFlag;
            ApiUtils.querydynamicpush(baseActivity, yqFlag, new DefaultObserver<DynamicPushResponse>(baseActivity) {
                @Override
                public void onSuccess(DynamicPushResponse response) {
                    handlePushResponse(response);
                }

                public void handlePushResponse(DynamicPushResponse response) {
                    if (response.pushMap != null) {
                        if (!TextUtils.isEmpty(response.pushMap.queryType)) {
                            switch (response.pushMap.queryType) {
                                // Invite reply: the load-more count restarts at 0 and the period
                                // counter becomes finalPushNum + 1.
                                case "1":
                                    LogUtils.e("zjz", "邀请弹框");
                                    // With pushPeriod "" neither counter is written.
                                    int pushNum = finalPushNum1 + 1;
                                    //重置累计请求次数，并记录当前时间段的邀请次数
                                    SPUtils.getInstance(baseActivity).putInt(AppConstants.SP_DYNAMIC_REQUEST_NUM, 0);
                                    if ("0".equals(pushPeriod)) {
                                        SPUtils.getInstance(baseActivity).putInt(AppConstants.SP_DYNAMIC_PUSH_INVITATION, pushNum);
                                    } else if ("1".equals(pushPeriod)) {
                                        SPUtils.getInstance(baseActivity).putInt(AppConstants.SP_DYNAMIC_PUSH_INVITATION_NIGHT, pushNum);
                                    }
                                    if (!TextUtils.isEmpty(response.pushMap.content)) {
                                        response.pushMap.content = HtmlUtils.getTextFromHtml(response.pushMap.content);
                                        String nickName = "";
                                        // Nicknames longer than 4 characters keep 4 plus "...",
                                        // and content longer than 10 keeps 10 plus "...".
                                        if (response.pushMap.nickName.length() > 4) {
                                            nickName = response.pushMap.nickName.substring(0, 4) + "...";
                                        } else {
                                            nickName = response.pushMap.nickName;
                                        }
                                        String nickAndContent;
                                        if (response.pushMap.content.length() > 10) {
                                            nickAndContent = "[" + nickName + "]" + "邀你参与话题讨论" + response.pushMap.content.substring(0, 10) + "...";
                                        } else {
                                            nickAndContent = "[" + nickName + "]" + "邀你参与话题讨论" + response.pushMap.content;
                                        }
                                        SpannableString spannableString3 = new SpannableString(nickAndContent);
                                        ForegroundColorSpan span3 = new ForegroundColorSpan(getResources().getColor(R.color.color_main_tone));
                                        // The color covers only the content after the fixed
                                        // phrase, from the end of the bracketed nickname and
                                        // phrase to the end.
                                        spannableString3.setSpan(span3,
                                                ("[" + nickName + "]" + "邀你参与话题讨论").length(),
                                                nickAndContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        showPushTip(spannableString3, response.pushMap.appScheme, "1");
                                        //邀请上报
                                        ReportShareEventUtils.reportDynamicInvitationPush(baseActivity);
                                    }
                                    break;
                                // Comment reply: more than one comment shows a plain count
                                // message; otherwise the single comment text is shown, and without
                                // content nothing is shown or reported.
                                case "2":
                                    LogUtils.e("zjz", "互动通知弹框");
                                    //互动
                                    if (response.pushMap.num > 1) {
                                        String pushNumContent = "你的多条动态有了" + response.pushMap.num + "条新的评论";
                                        SpannableString spannableString3 = new SpannableString(pushNumContent);
                                        showPushTip(spannableString3, response.pushMap.appScheme, "2");
                                    } else {
                                        if (TextUtils.isEmpty(response.pushMap.content)) {
                                            break;
                                        }
                                        response.pushMap.content = HtmlUtils.getTextFromHtml(response.pushMap.content);
                                        String content = "";
                                        if (response.pushMap.content.length() > 10) {
                                            content = response.pushMap.content.substring(0, 10) + "...";
                                        } else {
                                            content = response.pushMap.content;
                                        }
                                        String nickAndContent = "你的动态" + content + "有了新评论";
                                        SpannableString spannableString3 = new SpannableString(nickAndContent);
                                        ForegroundColorSpan span3 = new ForegroundColorSpan(getResources().getColor(R.color.color_main_tone));
                                        // The span starts at 4, the length of the fixed prefix,
                                        // and covers the shortened content; a 12-character content
                                        // becomes 13 characters and is colored from 4 to 17.
                                        spannableString3.setSpan(span3, 4, content.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        showPushTip(spannableString3, response.pushMap.appScheme, "2");
                                    }
                                    //互动弹框上报
                                    ReportShareEventUtils.reportDynamicInteractionPush(baseActivity, String.valueOf(response.pushMap.num));
                                    break;
                                // Mention reply: uses the same count-or-single-message rule, with
                                // the nickname and content shortened as for invites; no report is
                                // made for this type.
                                case "3":
                                    LogUtils.e("zjz", "@信息弹框");
                                    //@通知
                                    if (response.pushMap.num > 1) {
                                        String remindNum = "有" + response.pushMap.num + "个书友@你，快去看看吧";
                                        SpannableString spannableString3 = new SpannableString(remindNum);
                                        showPushTip(spannableString3, response.pushMap.appScheme, "3");
                                    } else {
                                        if (!TextUtils.isEmpty(response.pushMap.content)) {
                                            response.pushMap.content = HtmlUtils.getTextFromHtml(response.pushMap.content);
                                            String nickName = "";
                                            if (response.pushMap.nickName.length() > 4) {
                                                nickName = response.pushMap.nickName.substring(0, 4) + "...";
                                            } else {
                                                nickName = response.pushMap.nickName;
                                            }
                                            String nickAndContent;
                                            if (response.pushMap.content.length() > 10) {
                                                nickAndContent = "[" + nickName + "]" + "@你：" + response.pushMap.content.substring(0, 10) + "...";
                                            } else {
                                                nickAndContent = "[" + nickName + "]" + "@你：" + response.pushMap.content;
                                            }
                                            SpannableString spannableString3 = new SpannableString(nickAndContent);
                                            ForegroundColorSpan span3 = new ForegroundColorSpan(getResources().getColor(R.color.color_main_tone));
                                            spannableString3.setSpan(span3,
                                                    ("[" + nickName + "]" + "@你：").length(),
                                                    nickAndContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            showPushTip(spannableString3, response.pushMap.appScheme, "3");
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else if (finalYqFlag.equals("2")) {
                            // An empty reply to a type "2" request restarts the load-more count,
                            // so the next try needs two more load-mores.
                            SPUtils.getInstance(baseActivity).putInt(AppConstants.SP_DYNAMIC_REQUEST_NUM, 0);
                        }
                    } else if (finalYqFlag.equals("2")) {
                        // A reply without pushMap is handled the same way for type "2" requests.
                        SPUtils.getInstance(baseActivity).putInt(AppConstants.SP_DYNAMIC_REQUEST_NUM, 0);
                    }
                }
            });
        }
    }

    /**
     * 显示推送通知提示，邀请、互动或@通知
     *
     * @param pushString 提示文案
     * @param appScheme  点击跳转的scheme
     * @param pushType   推送类型
     */
    private void showPushTip(final SpannableString pushString, final String appScheme, final String pushType) {
        // The new-content tip is hidden before the push tip is shown.
        hideNewContentTip();
        // A tip already on screen is kept and the new one is dropped.
        if (dynamicPushText.getVisibility() == View.VISIBLE) {
            return;
        }
        // Resets the distance count so the new tip gets the full 3.5 screens before hiding.
        scrollDistance = 0;
        dynamicPushText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a scheme the tip does nothing when tapped; invite and comment tips are
                // reported, mention tips are not, and the scheme is then parsed and dispatched.
                if (!TextUtils.isEmpty(appScheme)) {
                    switch (pushType) {
                        case "1":
                            //邀请
                            ReportShareEventUtils.reportDynamicInvitationPushClick(baseActivity, appScheme);
                            break;
                        case "2":
                            //互动
                            ReportShareEventUtils.reportDynamicInteractionPushClick(baseActivity, appScheme);
                            break;
                    }
                    GetUiBean getUiBean = new Gson().fromJson(appScheme, GetUiBean.class);
                    IntentUtil.dispatchGTIntent(baseActivity,getUiBean);
                }
            }
        });
        dynamicPushText.setText(pushString);
        dynamicPushText.setVisibility(View.VISIBLE);
        dynamicPushText.setAnimation(AnimationUtils.showFromTop(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The delayed message 2 hides the tip 5000 ms after it has finished sliding in.
                uiHandler.sendEmptyMessageDelayed(2, 5000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }

    /**
     * 隐藏新内容提示
     */
    private void hideNewContentTip() {
        // Null before onCreateViewLazy, since visibility changes can arrive first; hiding here is
        // immediate, with no animation.
        if (newDynamicText == null) {
            return;
        }
        if (newDynamicText.getVisibility() == View.VISIBLE) {
            if (uiHandler != null) {
                newDynamicText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏推送提示
     */
    private void hidePushTip() {
        // Same null guard as for the other tip; the tip goes GONE at once.
        if (dynamicPushText == null) {
            return;
        }
        if (dynamicPushText.getVisibility() == View.VISIBLE) {
            if (uiHandler != null) {
                dynamicPushText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Serializes the whole list to JSON and lets Utils.getJsonValueByKey pull out every
     * "dynamicid" value; an empty list returns "".
     */
    private String getDynamicIdsJson(List<DynamicListResponse.ListEntity> socialContentList) {
        if (socialContentList.size() == 0) {
            return "";
        } else {
            Gson g = new Gson();
            String jsonStr = g.toJson(socialContentList);
            return Utils.getJsonValueByKey("dynamicid", jsonStr);
        }
    }

    /**
     * Same as for post ids, but reading "objectid".
     */
    private String getObjectIdsJson(List<DynamicListResponse.ListEntity> socialContentList) {
        if (socialContentList.size() == 0) {
            return "";
        } else {
            Gson g = new Gson();
            String jsonStr = g.toJson(socialContentList);
            return Utils.getJsonValueByKey("objectid", jsonStr);
        }
    }

    //接收EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent event) {
        // Only events tagged with this list's listTag update rows directly; reading-party events
        // typed "20" or "21" are handled in the else branch.
        if (event.getType().equals(listTag)) {
            // A comment id marks a new comment, which is counted at commentPosition.
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {
                updateItemStatus(2);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                LogUtils.i("zjz", listTag + "类型动态点赞成功");
                // Like, unlike and share events carry their own position and overwrite
                // currentPosition before the shared update method reads it.
                currentPosition = event.getPosition();
                updateItemStatus(1);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                LogUtils.i("zjz", listTag + "类型动态取消点赞成功");
                currentPosition = event.getPosition();
                updateItemStatus(0);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELETE) {
                LogUtils.i("zjz", listTag + "删除" + event.getPosition());
                // The event position is a data position in this list.
                removeDynamicAt(event.getPosition());
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDCOLLECT) {
                collectPosition = event.getPosition();
                updateItemStatus(3);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELCOLLECT) {
                collectPosition = event.getPosition();
                updateItemStatus(4);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.SHARE) {
                currentPosition = event.getPosition();
                updateItemStatus(5);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.READ) {
                // Read counts are written straight into the row, shifted by the header count for
                // the adapter notification.
                socialAdapter.getAllData().get(event.getPosition()).readNum = event.getReadNum();
                if (socialAdapter.getHeaderCount() > 0) {
                    socialAdapter.notifyItemChanged(event.getPosition() + socialAdapter.getHeaderCount());
                } else {
                    socialAdapter.notifyItemChanged(event.getPosition());
                }
            }
        } else {
            // Counted only when commentPosition is still inside the data list.
            if (event.getType().equals("20") || event.getType().equals("21")) {
                if (!TextUtils.isEmpty(event.getDynamicCommentid()) && commentPosition < socialAdapter.getAllData().size()) {
                    updateItemStatus(2);
                }
            }
        }
    }

    /**
     * 移出动态条目
     *
     * @param position 条目位置
     */
    private void removeDynamicAt(int position) {
        // The position is a data position, and the adapter handles the header offset.
        socialAdapter.remove(position);
    }

    /**
     * 接收DynamicEvent
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainDynamicEventBus(DynamicEvent event) {
        // Only the nearby feed reacts, by scrolling to the top and refreshing.
        if (event.getMsg().equals("dynamic_from_main")) {
            if (TYPE_RECENT.equals(fragmentType)) {
                refreshData();
            }
        }
    }

    //添加点赞结果
    @Override
    public void addPraiseResult(boolean result) {
        // currentPosition was set by likeClick before the presenter call; club points are added
        // only when the post has a club id.
        if (result) {
            //点赞积分上报
            if (!TextUtils.isEmpty(socialAdapter.getAllData().get(currentPosition).clubid)) {
                ReportAddIntegeral.addIntegeral(baseActivity, socialAdapter.getAllData().get(currentPosition).clubid, ReportAddIntegeral.TYPE_DYNAMIC_PRAISE, socialAdapter.getAllData().get(currentPosition).userid, socialAdapter.getAllData().get(currentPosition).dynamicid);
            }
            updateItemStatus(1);
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    /**
     * 动态列表中不同状态的更新
     *
     * @param status 1：点赞成功 2：评论成功 3:收藏成功 4:取消收藏成功 5:分享成功 0、取消点赞
     */
    private void updateItemStatus(int status) {
        // Rows come from currentPosition for statuses 0, 1 and 5, commentPosition for 2, and
        // collectPosition for 3 and 4.
        if (status == 1) {
            socialAdapter.getAllData().get(currentPosition).praiseStatus = 1;
            socialAdapter.getAllData().get(currentPosition).praisetimes += 1;
            // Adapter positions include headers; with 2 headers, data row 3 is adapter position 5.
            if (socialAdapter.getHeaderCount() > 0) {
                socialAdapter.notifyItemChanged(currentPosition + socialAdapter.getHeaderCount());
            } else {
                socialAdapter.notifyItemChanged(currentPosition);
            }
        } else if (status == 0) {
            socialAdapter.getAllData().get(currentPosition).praiseStatus = 0;
            socialAdapter.getAllData().get(currentPosition).praisetimes -= 1;
            if (socialAdapter.getHeaderCount() > 0) {
                socialAdapter.notifyItemChanged(currentPosition + socialAdapter.getHeaderCount());
            } else {
                socialAdapter.notifyItemChanged(currentPosition);
            }
        } else if (status == 2) {
            // Only the count is raised here; the comment itself is not added to the row.
            socialAdapter.getAllData().get(commentPosition).commenttimes += 1;
            if (socialAdapter.getHeaderCount() > 0) {
                socialAdapter.notifyItemChanged(commentPosition + socialAdapter.getHeaderCount());
            } else {
                socialAdapter.notifyItemChanged(commentPosition);
            }
        } else if (status == 3) {
            // "2" marks the post as collected and "1" as not collected, the same values moreClick
            // tests to choose the menu entries.
            socialAdapter.getAllData().get(collectPosition).userCollectStatus = "2";
            if (socialAdapter.getHeaderCount() > 0) {
                socialAdapter.notifyItemChanged(collectPosition + socialAdapter.getHeaderCount());
            } else {
                socialAdapter.notifyItemChanged(collectPosition);
            }
        } else if (status == 4) {
            socialAdapter.getAllData().get(collectPosition).userCollectStatus = "1";
            if (socialAdapter.getHeaderCount() > 0) {
                socialAdapter.notifyItemChanged(collectPosition + socialAdapter.getHeaderCount());
            } else {
                socialAdapter.notifyItemChanged(collectPosition);
            }
        } else if (status == 5) {
            socialAdapter.getAllData().get(currentPosition).shareNum += 1;
            if (socialAdapter.getHeaderCount() > 0) {
                socialAdapter.notifyItemChanged(currentPosition + socialAdapter.getHeaderCount());
            } else {
                socialAdapter.notifyItemChanged(currentPosition);
            }
        }

    }

    @Override
    public void deletePraiseResult(boolean result) {
        // A failed unlike only shows a toast, and the row keeps its like state.
        if (result) {
            updateItemStatus(0);
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Cleared in setRecommendList; hideLoading stops the footer while this is set.
        loadingMore = true;
        // Ids are rebuilt from every loaded row before the network check, so they are current when
        // the request is sent.
        if (fragmentType.equals(TYPE_RECOMMEND)) {
            firstDynamicIds = getDynamicIdsJson(socialAdapter.getAllData());
            lastObjectIds = getObjectIdsJson(socialAdapter.getAllData());
        }
        // Offline, the footer is paused rather than stopped, so loading can resume later.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("没有网络！");
            socialAdapter.pauseMore();
        } else {
            // isMore false, for example after an empty page, stops loading without a request.
            if (!isMore) {
                socialAdapter.stopMore();
            } else {
                if (dynamicPresenter != null) {
                    switch (fragmentType) {
                        case TYPE_RECOMMEND:
                            // The stored counter rises with each recommended load-more, which is
                            // what requestPushByType type "2" checks.
                            loadDirection = "down";
                            //累计加载更多次数
                            int requestNum = SPUtils.getInstance(baseActivity).getInt(AppConstants.SP_DYNAMIC_REQUEST_NUM, 0) + 1;
                            SPUtils.getInstance(baseActivity).putInt(AppConstants.SP_DYNAMIC_REQUEST_NUM, requestNum);
                            dynamicPresenter.loadMoreDynamicList("recommend", loadDirection, firstDynamicIds, lastObjectIds);
                            break;
                        case TYPE_RECENT:
                            dynamicPresenter.loadMoreDynamicList("near", "", "", "");
                            break;
                        case TYPE_FOCUS:
                            dynamicPresenter.loadMoreDynamicList("focus", "", "", "");
                            break;
                    }
                }
            }
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Finishes the pull refresh only when this fragment actually sent a refresh request.
        if (refreshRequested) {
            refreshLayout.finishRefresh();
        }
        if (loadingMore) {
            socialAdapter.stopMore();
        }
    }

    @Override
    public void fail() {

    }

    @Override
    public void success() {

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Everything built in onCreateViewLazy is released here, and the player and exposure
        // helper are nulled so later null checks skip them.
        if (dynamicPresenter != null) {
            dynamicPresenter.releaseDynamicMain();
        }
        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
        // mediaPlayerUtil is created in onCreateViewLazy, so this assumes the lazy view was built
        // before being destroyed.
        mediaPlayerUtil.release();
        mediaPlayerUtil = null;
        if (baseActivity != null) {
            UMShareAPI.get(baseActivity).release();

        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击头像
     *
     * @param entry 动态数据
     */
    @Override
    public void headClick(DynamicListResponse.ListEntity entry) {
        // Opens the author's profile with the post's user id.
        if (baseActivity != null) {
            OtherUserInfoActivity.startActivity(baseActivity, entry.userid);
        }
    }

    /**
     * 点赞
     *
     * @param entry    动态数据
     * @param position 条目位置
     */
    @Override
    public void likeClick(DynamicListResponse.ListEntity entry, int position) {
        // currentPosition is set before the double-click check, so it changes even when the tap is
        // ignored.
        LogUtils.i("zjz", "likeposition=" + position);
        currentPosition = position;
        if (!DoubleUtils.isFastDoubleClick()) {
            // Reading-party posts (bigType "3") use praise type "5", other posts "1"; the current
            // praiseStatus chooses between removing and adding.
            if (entry.praiseStatus == 1) {
                //取消点赞
                if ("3".equals(entry.bigType)) {
                    dynamicPresenter.deletePraise("5", entry.dynamicid, "");
                } else {
                    dynamicPresenter.deletePraise("1", entry.dynamicid, "");
                }
            } else {
                if ("3".equals(entry.bigType)) {
                    dynamicPresenter.addPraise("5", entry.dynamicid, "");
                } else {
                    dynamicPresenter.addPraise("1", entry.dynamicid, "");
                }
            }
        }
    }

    /**
     * Set by moreClick and by like/collect events; updateItemStatus 3 and 4 read it.
     */
    private int collectPosition;

    @Override
    public void moreClick(DynamicListResponse.ListEntity v, View view, int position, int fromWayType) {
        //userCollectStatus为"2"表示已收藏
        if (fromWayType == -101) {
            // -101 toggles collection directly; the list row changes only after the server
            // succeeds.
            collectPosition = position;
            // userCollectStatus must not be null here, since equals is called on it.
            if (v.userCollectStatus.equals("2")) {
                //执行取消收藏
                ApiUtils.deleteCollect(baseActivity, "2", v.dynamicid, new DefaultObserver<BaseResponse>(baseActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort("取消收藏");
                        updateItemStatus(4);
                    }
                });
            } else {
                //执行收藏
                ApiUtils.addCollect(baseActivity, "2", v.dynamicid, new DefaultObserver<BaseResponse>(baseActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort("收藏成功");
                        updateItemStatus(3);
                    }
                });
            }
        } else if (fromWayType == -100) {
            // -100 opens the more menu; collectPosition, currentDynamic and deletePosition all
            // point to this row so every menu action targets it.
            collectPosition = position;
            currentDynamic = v;
            List<PopupWindowListData> tips = new ArrayList<>();
            // The menu's delete and unlike results remove this row.
            deletePosition = position;
            if (v.userCollectStatus.equals("2")) {
                tips.add(new PopupWindowListData("取消收藏", "109"));
            } else {
                tips.add(new PopupWindowListData("收藏", "103"));
            }
            // The author sees only collect and delete; other users see report and, outside the
            // followed feed, the unlike choices.
            if (currentDynamic.userid.equals(SPConfig.getUserInfo(baseActivity, "userid"))) {
                //自己删除自己的
                tips.add(new PopupWindowListData("删除", "101"));
            } else {
                // The followed feed offers only report besides collect.
                if (fragmentType.equals(TYPE_FOCUS)) {
                    tips.add(new PopupWindowListData("举报", "100"));
                } else {
                    tips.add(new PopupWindowListData("举报", "100"));
                    tips.add(new PopupWindowListData("不喜欢此内容", "1"));
                    tips.add(new PopupWindowListData("不喜欢此人", "2"));
                    // The club name gets a suffix unless it already ends with one of the two
                    // listed endings, so it is never doubled.
                    if (!TextUtils.isEmpty(v.clubid) && !TextUtils.isEmpty(v.clubName)) {
                        String clubName = "";
                        if (v.clubName.endsWith("读书会") || v.clubName.endsWith("书会")) {
                            clubName = v.clubName;
                        } else {
                            clubName = v.clubName + "读书会";
                        }
                        tips.add(new PopupWindowListData("不喜欢" + clubName, "3"));
                    }
                    // Each topic in the "|"-separated list becomes its own entry, carrying the
                    // topic name as ext with tag "4".
                    if (!TextUtils.isEmpty(v.wordentry)) {
                        String[] htArr = v.wordentry.split("[|]");
                        for (String ht : htArr) {
                            tips.add(new PopupWindowListData("不喜欢" + ht + "话题", "4", ht));
                        }
                    }
                    // The last entry reuses tag "1", so it is submitted the same way as the first
                    // unlike entry.
                    tips.add(new PopupWindowListData("内容太差", "1"));
                }
            }
            // Menu tags "100" report, "101" delete, "103" collect and "109" uncollect; every other
            // tag is sent to submitUnlikeDynamic.
            PopupWindowUtils.showPopWindow(baseActivity, view, tips, "popup_dynamic", new PopupWindowClickListener() {
                @Override
                public void itemClick(int value, String name, String tag, String ext) {
                    PopupWindowUtils.dismiss();
                    // The popup is dismissed before handling any choice.
                    if (tag.equals("100")) {
                        //弹出举报
                        if (commentDialog != null) {
                            commentDialog.showReportDialog();
                        }
                    } else if (tag.equals("101")) {
                        confirmDeleteDynamic();
                    } else if (tag.equals("103")) {
                        //执行收藏
                        ApiUtils.addCollect(baseActivity, "2", currentDynamic.dynamicid, new DefaultObserver<BaseResponse>(baseActivity) {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                ToastUtils.showShort("收藏成功");
                                updateItemStatus(3);
                            }
                        });
                    } else if (tag.equals("109")) {
                        //执行取消收藏
                        ApiUtils.deleteCollect(baseActivity, "2", currentDynamic.dynamicid, new DefaultObserver<BaseResponse>(baseActivity) {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                ToastUtils.showShort("取消收藏");
                                updateItemStatus(4);
                            }
                        });
                    } else {
                        //不喜欢
                        submitUnlikeDynamic(name, tag, ext);
                    }
                }
            });
        }
    }

    /**
     * 提交不喜欢数据
     */
    private void submitUnlikeDynamic(String name, String tag, String ext) {
        // Does nothing when no row has been chosen from a menu yet.
        if (currentDynamic != null) {
            String clubId = "";
            String userId = "";
            String bookId = "";
            // The tag decides which id is filled: "1" book id, "2" user id, "3" club id; only tag
            // "4" keeps ext, which holds the topic name.
            switch (tag) {
                case "1":
                    //books
                    if (!TextUtils.isEmpty(currentDynamic.bookid)) {
                        bookId = currentDynamic.bookid;
                    }
                    ext = "";
                    break;
                case "2":
                    //users
                    userId = currentDynamic.userid;
                    ext = "";
                    break;
                case "3":
                    //clubs
                    clubId = currentDynamic.clubid;
                    ext = "";
                    break;
                case "4":
                    //topic，保留话题名
                    break;
                default:
                    ext = "";
                    break;
            }
            // Name and ext go through Utils.encodeString before being sent.
            ApiUtils.addunlikedynamic(baseActivity, currentDynamic.dynamicid, clubId, tag, Utils.encodeString(name), userId, bookId, Utils.encodeString(ext), new DefaultObserver<BaseResponse>(baseActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    // Removes the row saved when the menu opened, only after the server accepts.
                    socialAdapter.remove(deletePosition);
                }
            });
        }
    }

    @Override
    public void selectPosition(int postion, String value) {

    }

    /**
     * Reports the post saved by moreClick with the chosen reason, and closes the dialog without
     * waiting for the server.
     */
    @Override
    public void selectReportPosition(int position, String value) {
        ApiUtils.report(baseActivity, currentDynamic.dynamicid, currentDynamic.userid, "1", "3", Utils.encodeString(value), new DefaultObserver<BaseResponse>(baseActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort("举报成功");
            }
        });
        // Dismissal happens whether the report later succeeds or fails.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
    }

    /**
     * 分享
     *
     * @param entry    动态数据
     * @param position 条目位置
     */
    @Override
    public void shareClick(DynamicListResponse.ListEntity entry, int position) {
        // currentPosition is set for every tap, and the rest of the share state only while the
        // dialog exists.
        currentPosition = position;
        UMEventUtils.shareNewsList();
        if (shareDialog != null) {
            currentDynamic = entry;
            // These fields must be set before the dialog shows, because its card and platform
            // callbacks read them.
            if ("3".equals(entry.bigType)) {//读书会动态使用单独的分享来源类型
                shareSourceType = "12";
            } else {
                shareSourceType = "5";
            }
            shareDynamicId = entry.dynamicid;
            // Share id "5" and the post id are passed to the dialog, with the club option enabled.
            shareDialog.show(ShareConfig.Builder().setType("type_with_card").setShareid("5").setExt1(entry.dynamicid).setShowClub(true));
        }
    }

    /**
     * Sends the post saved by shareClick to the chosen club as a JSON custom message.
     */
    @Override
    public void shareDialogClickClub(int position, QueryminejoinclublistResponse.JoinClubListEntity data) {
        CustomDynamicInfo info = new CustomDynamicInfo();
        info.setAudioLink(currentDynamic.audioLink);
        info.setDynamicid(currentDynamic.dynamicid);
        info.setReadNum(currentDynamic.readNum);
        info.setImg(currentDynamic.img);
        info.setNickName(currentDynamic.nickName);
        info.setPostTitle(currentDynamic.posttitle);
        info.setPreread(Utils.replaceUserTag(currentDynamic.content));
        info.setVersion(AppVersionUtils.getVerName(baseActivity));
        info.setExt(String.valueOf("2"));
        // bigType "3" is sent as message type "2"; any other value as "1".
        if (currentDynamic.bigType.equals("3")) { //1 表示默认动态 2 表示读书会动态
            info.setType("2");
        } else {
            info.setType("1");
        }
        LogUtils.i("zjz", "data=" + new Gson().toJson(info) + ",clubid=" + data.getClubid());
        // The result callback ignores status, so the share report, share count, club report and
        // club points run for every result.
        SendCustomMessageUtils.sendCustomMessage(data.getClubid(), new Gson().toJson(info), "2", new SendCustomMessageUtils.SendMessageListener() {
            @Override
            public void sendMessageResult(int status) {
                // The share count at currentPosition rises only after the server accepts the share
                // report.
                DynamicShareReportUtils.reportDynamicShare(baseActivity, currentDynamic.dynamicid, new DefaultObserver<BaseResponse>(baseActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        updateItemStatus(5);
                    }
                });
                ReportShareEventUtils.reportSendMessageInBookClub(baseActivity, data.getClubid(), "4");
                if (!TextUtils.isEmpty(currentDynamic.clubid)) {
                    ReportAddIntegeral.addIntegeral(baseActivity, currentDynamic.clubid, ReportAddIntegeral.TYPE_DYNAMIC_SHARE, SPConfig.getUserInfo(baseActivity, "userid"));

                }
            }
        });
    }

    /**
     * Leaving the page stops audio, clears exposure tags, hides both tips and closes the share
     * dialog.
     */
    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        onPausePlay();
        clearVisibleTag();
        hideNewContentTip();
        hidePushTip();
        // Closed so it does not stay open over another screen.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void bookClick(DynamicListResponse.ListEntity entry) {
        // Opens book details with the book id and subscribe type.
        Intent intent = new Intent(baseActivity, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", entry.bookid);
        intent.putExtra("subscribeType", entry.subscribeType);
        baseActivity.startActivity(intent);
    }

    /**
     * 点击评论按钮时弹出评论框，否则进入动态详情
     */

    @Override
    public void detailClick(DynamicListResponse.ListEntity entry, int position, boolean isComment, boolean isShare) {
        // Saved for every tap so a later comment event updates this row.
        commentPosition = position;
        // Comment taps open a comment sheet, the reading-party one for bigType "3"; other taps
        // report, track visible rows and open the detail page.
        if (isComment) {
            if ("3".equals(entry.bigType)) {
                DynamicReadingPartyCommentDialogFrament dialog = DynamicReadingPartyCommentDialogFrament.newInstance(baseActivity, position, entry, entry.nickName, listTag, entry.commenttimes);
                dialog.show(getChildFragmentManager(), "dynamicClubComment");
            } else {
                DynamicCommentDialogFragment dialog = DynamicCommentDialogFragment.newInstance(baseActivity, position, entry, listTag, entry.userid, entry.nickName,
                        entry.commenttimes);
                dialog.show(getChildFragmentManager(), "dynamicComment");
            }
        } else {
            // Exposure tracking runs before the detail screen opens, while the list is still on
            // screen.
            ReportShareEventUtils.reportFindPageEnterDynamicDetailPage(baseActivity, entry.dynamicid);
            trackBookClickExposure(position);
            // bigType is read from the adapter row at position rather than from entry, so position
            // must be valid in the data list.
            if ("3".equals(socialAdapter.getAllData().get(position).bigType)) {
                ReadingPartyPostDetailActivity.startActivity(baseActivity, entry.dynamicid, listTag, position);
            } else {
                DynamicDetailActivity.startActivity((getActivity()), entry.dynamicid, position, listTag, isShare);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is stopped and nulled only here, so it outlives view destruction until the
        // fragment itself is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }
}
