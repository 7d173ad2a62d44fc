/*
 * Shows one tab of a social feed (recommended, nearby or followed posts), chosen by the "type"
 * argument, in a paged list with pull-to-refresh, audio playback, likes, comments, reporting,
 * deleting, collecting and sharing. On view creation, loadLocalData shows the cached list through
 * DynamicPresenter and then starts a network refresh; for the nearby tab the refresh waits until
 * MyLocationListener receives a position. The presenter reports back through setRecommendList,
 * addPraiseResult and deletePraiseResult, which edit the adapter's rows. clickPosition,
 * itemPosition and deletePosition remember which row a pending network or EventBus result belongs
 * to. EventBus registration in onCreateViewLazy is paired with unregistration in
 * onDestroyViewLazy.
 */
package com.dravitro.mochareader.ui.dynamic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.PicturePreviewActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.event.DynamicChangePraiseEvent;
import com.dravitro.mochareader.event.DynamicEvent;
import com.dravitro.mochareader.event.ScrollEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.desk.activity.DeskBookDetailsActivity;
import com.dravitro.mochareader.ui.dynamic.activity.DynamicDetailActivity;
import com.dravitro.mochareader.ui.dynamic.adapter.SocialAdapter;
import com.dravitro.mochareader.ui.dynamic.presenter.DynamicPresenter;
import com.dravitro.mochareader.ui.dynamic.view.DynamicView;
import com.dravitro.mochareader.ui.dynamic.viewholder.SocialViewHolder;
import com.dravitro.mochareader.ui.mine.activity.OtherUserInfoActivity2;
import com.dravitro.mochareader.ui.read.activity.FindReadFriendCommentDialogActivity;
import com.dravitro.mochareader.util.BDMapUtil;
import com.dravitro.mochareader.widget.dialog.Complete;
import com.dravitro.mochareader.widget.dialog.MessageMoreDialog;
import com.dravitro.mochareader.widget.dialog.PromptDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * 动态
 */
public class SocialFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        UMShareUtils.UMShareResultCallBack, DynamicView, SocialViewHolder.DynamicItemClickListener, MessageMoreDialog.ClickMessageMoreListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Values accepted for the "type" argument; each switch on type maps them to presenter keywords
     * "recommend", "near" and "focus".
     */
    public static final String TYPE_RECOMMEND = "type_recommend";
    public static final String TYPE_RECENT = "type_recent";
    public static final String TYPE_FOCUS = "type_focus";
    private String type;
    private EasyRecyclerView recyclerView;
    private SocialAdapter adapter;
    private MessageMoreDialog messageMoreDialog;
    /**
     * "0" means no location fix yet; the pull-to-refresh listener skips the nearby request while
     * longitude is still "0".
     */
    private String longitude = "0";
    private String latitude = "0";
    /**
     * Post whose "more" menu was last opened; report, collect and delete actions act on it.
     */
    private DynamicListResponse.ListEntity selectedEntry;
    private BaseActivity activity;
    private RefreshLayout refreshLayout;
    /**
     * Row index used by updatePraiseState for like and unlike; set by likeClick or by a
     * DynamicChangePraiseEvent before the result arrives.
     */
    private int clickPosition;
    private DynamicPresenter presenter;
    public LocationClient mLocationClient = null;
    private MyLocationListener locationListener = new MyLocationListener();
    /**
     * Row removed from the adapter when a delete succeeds; set in moreClick only for the user's
     * own posts.
     */
    private int deletePosition;
    /**
     * Row last opened in detail or comment view; comment-count updates from other screens are
     * applied to this row.
     */
    private int itemPosition;
    private MyShareDialog shareDialog;
    /**
     * Tab code ("1" recommend, "2" focus, "3" nearby) passed to the detail screens and compared
     * with DynamicChangePraiseEvent.getType() to tell whether an event came from this tab.
     */
    private String feedType;
    /**
     * Set by the first successful network refresh; after that, MyLocationListener ignores further
     * fixes.
     */
    private boolean recommendLoaded;
    /**
     * True once a location has arrived, so becoming visible or calling startLocation does not
     * request it again.
     */
    private boolean locationReceived;
    /**
     * Guards against starting a second permission or location request while one is still pending;
     * cleared when permission is granted or denied.
     */
    private boolean locating;

    /**
     * Puts the coordinates and tab type into the arguments bundle. The view setup in
     * onCreateViewLazy reads the type from it.
     */
    public static SocialFragment newInstance(String type, String longitude, String latitude) {
        SocialFragment fragment = new SocialFragment();
        Bundle bundle = new Bundle();
        LData.i("SocialFragment longitude:" + longitude + ",latitude" + latitude);
        bundle.putString("longitude", longitude);
        bundle.putString("latitude", latitude);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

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
        // The cast requires the host to be a BaseActivity; the presenter, dialogs and API calls
        // all use this reference.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isInit comes from LazyFragment and is true only after the lazy view exists. When the
        // nearby tab becomes visible without a fix, location is requested again. In every other
        // case, including being hidden, audio is paused.
        if (isVisibleToUser && isInit) {
            if (TYPE_RECENT.equals(type) && !locationReceived) {
                requestLocation();
            }
        } else {
            onPausePlay();
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The order matters: the media player must exist before initRecyclerView hands it to the
        // adapter, and type must be read before loadLocalData switches on it.
        setContentView(R.layout.fragment_social);
        mediaPlayer = new MediaPlayerUtil();
        initRefreshLayout(contentView);
        initRecyclerView(contentView);
        messageMoreDialog = new MessageMoreDialog(activity);
        messageMoreDialog.setClickMessageMoreListener(this);
        shareDialog = new MyShareDialog(activity);
        shareDialog.setUmShareResultCallBack(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        loadLocalData();
        // Registered last, after the adapter exists, because event handlers index into adapter
        // data.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化刷新控件
     *
     * @param v
     */
    private void initRefreshLayout(View v) {
        refreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When offline, nothing is requested. Online, the presenter's result comes back
                // through setRecommendList or hideLoading, which finish the refresh animation.
                if (NetworkUtils.isConnected()) {
                    if (presenter == null) {
                        return;
                    }

                    switch (type) {
                        case TYPE_RECOMMEND:
                            presenter.requestDynamicList("recommend");
                            break;
                        case TYPE_RECENT:
                            // Without a fix there is nothing to query for nearby posts, so the
                            // header is closed at once. MyLocationListener triggers this refresh
                            // again once coordinates arrive.
                            if (longitude.equals("0")) {
                                refreshLayout.finishRefresh();
                            } else {
                                presenter.requestDynamicList("near");
                            }
                            break;

                        case TYPE_FOCUS:
                            presenter.requestDynamicList("focus");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        refreshLayout.setHeaderHeight(70);
    }

    /**
     * 开启定位服务
     */
    public void startLocation() {
        // Public entry for callers outside the fragment; does nothing once a fix has been
        // received.
        if (!locationReceived) {
            requestLocation();
        }
    }


    /**
     * 回到顶部并自动刷新数据
     */
    public void refreshData() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        // Auto-refresh runs only when the header is idle, so a refresh already in progress is not
        // restarted.
        if (refreshLayout != null && (refreshLayout.getState() == RefreshState.None)) {
            refreshLayout.autoRefresh(100);
        }
    }

    private String userId;
    private String requestType;

    /**
     * Shows cached posts first (delivered as requseType 10 to setRecommendList), then fetches
     * fresh data. The recommend and focus tabs refresh after 500 ms; the nearby tab waits for a
     * location. requestType is the keyword sent with the analytics events.
     */
    private void loadLocalData() {
        userId = SPConfig.getUserInfo(activity, "userid");
        presenter = new DynamicPresenter(activity);
        presenter.attachView(this);
        switch (type) {
            case TYPE_RECOMMEND:
                requestType = "recommend";
                feedType = "1";
                presenter.getLocalRecommend();
                refreshLayout.autoRefresh(500);
                break;
            case TYPE_RECENT:
                requestType = "nearby";
                feedType = "3";
                presenter.getLocalNearby();
                requestLocation();
                break;
            case TYPE_FOCUS:
                requestType = "my";
                feedType = "2";
                presenter.getLocalFocus();
                refreshLayout.autoRefresh(500);
                break;
            default:
                break;
        }
    }


    //音频播放工具
    private MediaPlayerUtil mediaPlayer;

    /**
     * Pauses and then stops, so the next play starts fresh. This does nothing after
     * onDestroyViewLazy has set mediaPlayer to null.
     */
    public void onPausePlay() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
    }

    private void requestLocation() {
        if (locating) {
            return;
        }
        // The flag is set before asking for permission, so repeated calls from setUserVisibleHint
        // and startLocation collapse into one request.
        locating = true;
        PermissionHelper.requestLocation(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                locating = false;
                // The client is created once and reused for later fixes; onDestroy stops it and
                // sets it to null.
                if (mLocationClient == null) {
                    mLocationClient = new LocationClient(getActivity());
                }
                BDMapUtil.startLocate(mLocationClient, locationListener);
            }
        }, new PermissionHelper.OnPermissionDeniedListener() {
            @Override
            public void onPermissionDenied() {
                locating = false;
            }
        });
    }

    /**
     * 初始化定位设置
     */
    private void initLocationClient() {
        // Builds a new client each time, unlike requestLocation, which reuses an existing one;
        // locationListener receives the single fix.
        mLocationClient = new LocationClient(getActivity());
        mLocationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        option.setCoorType("bd09ll");//返回的定位结果坐标系
        option.setScanSpan(0);//仅定位一次
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//gps有效时输出GPS结果
        option.setIgnoreKillProcess(false);//设置stop时是否杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setWifiCacheTimeOut(5 * 60 * 1000);//WiFi缓存有效期
        option.setEnableSimulateGps(false);//设置是否过滤gps仿真结果
        mLocationClient.setLocOption(option);
        //开始定位
        mLocationClient.start();
    }

    @Override
    public void itemReportClick(String reportContent) {
        // Reporting your own post opens the delete confirmation instead. The report itself sends
        // the post id, the author id and the URL-encoded text.
        if (selectedEntry != null) {
            if (selectedEntry.userid.equals(SPConfig.getUserInfo(activity, "userid"))) {
                showDeleteDialog();
            } else {
                ApiUtils.report(activity, selectedEntry.dynamicid, selectedEntry.userid, "1", "3", Utils.encodeString(reportContent), new DefaultObserver<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtils.showShort("举报成功");
                    }
                });
            }

        }
        // The menu closes whether or not an entry was selected.
        if (messageMoreDialog != null && messageMoreDialog.isShowing()) {
            messageMoreDialog.dismiss();
        }
    }

    private void showDeleteDialog() {
        new PromptDialog(activity, "确定删除这条动态？", new Complete() {
            @Override
            public void confirm() {
                // The server delete uses the stored session; only on success is the row at
                // deletePosition removed locally, so a failure leaves the list as it was.
                ApiUtils.deleteDynamic(activity, SPConfig.getUserInfo(activity, "userid"), SPConfig.getUserInfo(activity, "sessionid"), selectedEntry.dynamicid, new DefaultObserver<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtils.showShort("删除成功");
                        adapter.remove(deletePosition);
                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        ToastUtils.showShort("删除失败");
                        super.onFail(baseResponse);
                    }
                });
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    @Override
    public void itemCollectClick() {
        // Collecting needs a selected entry from moreClick; the menu is closed afterward either
        // way.
        if (selectedEntry != null) {
            ApiUtils.addCollect(activity, SPConfig.getUserInfo(activity, "userid"),
                    SPConfig.getUserInfo(activity, "sessionid"),
                    "2", selectedEntry.dynamicid, new DefaultObserver<BaseResponse>(activity) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            ToastUtils.showShort("收藏成功");
                        }
                    });
        }
        if (messageMoreDialog != null && messageMoreDialog.isShowing()) {
            messageMoreDialog.dismiss();
        }
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA share_media) {
        LogUtils.i("zjz", "开始分享");
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {
        LogUtils.i("zjz", "分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {
        LogUtils.i("zjz", "分享失败" + throwable.getMessage());
    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {
        LogUtils.i("zjz", "分享取消");
    }


    /**
     * True once any list (cached or fresh) has been shown; scroll reporting waits for it.
     */
    private boolean hasData;//默认没有数据的情况

    private void initRecyclerView(View view) {
        // The adapter shares this fragment's media player, so rows and the fragment control the
        // same playback.
        adapter = new SocialAdapter(getActivity(), this, mediaPlayer);
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(adapter);
        // The no-network empty view is chosen only once, when the view is built.
        if (!NetworkUtils.isConnected()) {
            recyclerView.setEmptyView(R.layout.view_no_net);
        }

        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure reporting and the audio visibility check run only when scrolling stops
                // on a non-empty list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasData && adapter.getAllData().size() != 0) {
                    reportScrollAndPause();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                postScrollEvent();
            }
        });


        // Turning off change animations keeps rows from cross-fading when notifyItemChanged
        // updates like or comment counts.
        if (recyclerView.getRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // This fragment is the load-more listener, so reaching the footer calls onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {

            @Override
            public void onNoMoreShow() {
                // Re-arms the load-more footer as soon as it is shown, so a later scroll can try
                // loading again.
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click is tracked before navigating. The row's position and feedType go to
                // the detail screen, and come back in DynamicChangePraiseEvent to locate the row.
                trackItemClick(position);
                itemPosition = position;
                DynamicDetailActivity.startActivity(getActivity(), adapter.getAllData().get(position).dynamicid, position, feedType);
            }
        });
    }

    /**
     * Posts "scroll_show" once the first visible row is index 4 or later, and "scroll_hide"
     * otherwise. Example: scrolling to first row 5 posts show; returning to row 2 posts hide. This
     * is sent on every scroll callback.
     */
    private void postScrollEvent() {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItem >= 4) {
            EventBus.getDefault().post(new ScrollEvent("scroll_show"));
        } else {
            EventBus.getDefault().post(new ScrollEvent("scroll_hide"));
        }
    }


    private LinearLayoutManager layoutManager;

    /**
     * Joins the ids of the visible rows with "|" and drops the trailing bar. Example: visible ids
     * 12 and 15 give "12|15". The size check skips child views past the data, such as the footer.
     */
    private void reportScrollAndPause() {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < visibleItemCount; i++) {
            if (adapter.getAllData().size() > firstVisibleItem + i) {
                builder.append(adapter.getAllData().get(firstVisibleItem + i).dynamicid);
                builder.append("|");
            }
        }
        if (!(builder.toString().length() == 0)) {
            String substring = builder.toString().substring(0, builder.toString().length() - 1);
            MKYDEventUtilsBySensor.tractScrollNewsEvent(userId, requestType, substring);
        }
        if (mediaPlayer != null) {
            LogUtils.i("zjz", "mMediaPlayerUtil.getPosition()=" + mediaPlayer.getPosition() + ",firstVisibleItem=" + firstVisibleItem + ",lastVisibleItem=" + lastVisibleItem);
            //播放项滑出可见区域时暂停播放
            if ((firstVisibleItem > mediaPlayer.getPosition() || lastVisibleItem < mediaPlayer.getPosition()) && mediaPlayer.isPlaying()) {
                onPausePlay();
            }
        }
    }

    /**
     * Builds the exposure list for a click: rows at least 80% visible are all included, while
     * partly visible rows are included only if they are the clicked row. The result is sent with
     * the clicked post's id.
     */
    private void trackItemClick(int position) {
        if (adapter.getAllData().size() >= position) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            StringBuilder builder = new StringBuilder();
            SocialViewHolder holder = null;
            for (int i = 0; i < visibleItemCount; i++) {
                View view = layoutManager.getChildAt(i);
                if (view != null && (recyclerView.getRecyclerView().getChildViewHolder(view) instanceof SocialViewHolder)) {
                    holder = (SocialViewHolder) recyclerView.getRecyclerView().getChildViewHolder(view);
                    //可见或者部分可见
                    int[] viewLocation = new int[2];
                    holder.ll_root.getLocationOnScreen(viewLocation);
                    // The height and the on-screen top of the row give the visible share. Example:
                    // a rate of 0.85 counts the row, 0.5 does not.
                    double rate = Utils.calculateVisiblePartOfPercent(holder.ll_root.getHeight(), (viewLocation[1]));
                    if (rate >= 0.8) {//可见部分超过80%,选取可见数据
                        builder.append(adapter.getAllData().get(firstVisibleItem + i).dynamicid);
                        builder.append("|");
                    } else {//部分可见时,仅添加点击项
                        if ((firstVisibleItem + i) == position) {
                            builder.append(adapter.getAllData().get(firstVisibleItem + i).dynamicid);
                            builder.append("|");
                        }
                    }
                    if (firstVisibleItem + i == position) {//选择点击项
                        int top = viewLocation[1];
                    }
                }
            }

            String substring = builder.toString().substring(0, builder.toString().length() - 1);
            MKYDEventUtilsBySensor.tractBookNewsClickEvent(requestType, userId, adapter.getAllData().get(position).dynamicid, substring);
        }

    }

    private boolean initialLoaded;//默认第一次没有加载

    @Override
    public void setRecommendList(List<DynamicListResponse.ListEntity> list, int requseType, boolean hasMore) {
        isMore = hasMore;
        if (requseType != 10) {//正常刷新
            refreshLayout.finishRefresh();
        }
        switch (requseType) {
            case 1://刷新
                hasData = true;//刷新的数据一定是有的
                recommendLoaded = true;
                adapter.clear();
                // A refresh replaces the whole list rather than appending to it.
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            case 3://加载更多
                // An empty page also ends paging, even if the server said more were available.
                if (list.size() != 0) {
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    isMore = false;
                    adapter.stopMore();
                }
                break;
            case 10://初始化首次加载本地数据,一定是有数据
                initialLoaded = true;
                hasData = true;
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            case 2://刷新无数据
                if (recyclerView.getSwipeToRefresh().isRefreshing()) {
                    recyclerView.getSwipeToRefresh().setRefreshing(false);
                }
                // When a refresh returns nothing, the cached list stays on screen if one was
                // already shown; otherwise the list is cleared.
                if (!initialLoaded) {
                    adapter.clear();
                }
                break;
            case 4://没有更多
                adapter.stopMore();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent event) {
        // An event whose type equals this tab's feedType came from a row opened here. A non-empty
        // comment id means a comment was added; otherwise status 1 means liked and 0 means
        // unliked, at the event's position.
        if (event.getType().equals(feedType)) {//同一个界面，仅刷新界面信息(点赞数和评论数)
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {
                updatePraiseState(2);
            } else if (event.getStatus() == 1) {
                LogUtils.i("zjz", feedType + "类型动态点赞成功");
                clickPosition = event.getPosition();
                updatePraiseState(1);
            } else if (event.getStatus() == 0) {
                LogUtils.i("zjz", feedType + "类型动态取消点赞成功");
                clickPosition = event.getPosition();
                updatePraiseState(0);
            }
        } else if (event.getType().equals("20") || event.getType().equals("21")) {//其他界面，仅刷新评论数
            if (itemPosition >= 0 && itemPosition < adapter.getAllData().size()) {
                updatePraiseState(2);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainDynamicEventBus(DynamicEvent event) {
        if (event.getMsg().equals("dynamic_from_main")) {//点击动态按钮,需要刷新最近界面数据
            // Only the nearby tab reacts; it scrolls to the top and refreshes.
            if ("type_recent".equals(type)) {
                refreshData();
            }
        }
    }


    /**
     * 点赞结果，成功时刷新数据
     *
     * @param result
     */
    @Override
    public void addPraiseResult(boolean result) {
        if (result) {
            updatePraiseState(1);
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    /**
     * 1为点赞，0为取消点赞，其他为评论数加一
     */
    private void updatePraiseState(int type) {
        if (type == 1) {
            adapter.getAllData().get(clickPosition).praiseStatus = 1;
            adapter.getAllData().get(clickPosition).praisetimes++;
            adapter.notifyItemChanged(clickPosition);
        } else if (type == 0) {
            adapter.getAllData().get(clickPosition).praiseStatus = 0;
            adapter.getAllData().get(clickPosition).praisetimes--;
            adapter.notifyItemChanged(clickPosition);
        } else {//评论
            adapter.getAllData().get(itemPosition).commenttimes++;
            adapter.notifyItemChanged(itemPosition);
        }

    }

    @Override
    public void deletePraiseResult(boolean result) {
        if (result) {
            updatePraiseState(0);
        } else {
            ToastUtils.showShort("取消点赞失败");
        }

    }

    @Override
    public void onRefresh() {
        // Waits one second before asking the presenter. Unlike the pull-to-refresh listener, the
        // nearby case here does not check for a location fix.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (presenter == null) {
                    return;
                }
                switch (type) {
                    case TYPE_RECOMMEND:
                        presenter.requestDynamicList("recommend");
                        break;
                    case TYPE_RECENT:
                        presenter.requestDynamicList("near");
                        break;
                    case TYPE_FOCUS:
                        presenter.requestDynamicList("focus");
                        break;
                    default:
                        break;
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // After 500 ms: when offline, loading is paused so the footer can resume later. If the
        // last result said there are no more pages, paging stops; otherwise the next page is
        // requested for this tab.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    adapter.pauseMore();
                    return;
                }
                if (!isMore) {
                    adapter.stopMore();
                } else {

                    if (presenter == null) {
                        return;
                    }
                    switch (type) {
                        case TYPE_RECOMMEND:
                            presenter.loadMoreDynamicList("recommend");
                            break;
                        case TYPE_RECENT:
                            presenter.loadMoreDynamicList("near");
                            break;
                        case TYPE_FOCUS:
                            presenter.loadMoreDynamicList("focus");
                            break;
                        default:
                            break;
                    }
                }
            }
        }, 500);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Also ends the pull-to-refresh header, which covers requests that finish without going
        // through setRecommendList.
        refreshLayout.finishRefresh();
    }

    @Override
    public void fail() {

    }

    @Override
    public void success() {

    }

    @Override
    protected void onDestroyViewLazy() {
        // Detaching stops presenter callbacks into a view that no longer exists. Releasing and
        // nulling the media player makes later onPausePlay calls do nothing.
        super.onDestroyViewLazy();
        if (presenter != null) {
            presenter.detachView();
        }
        mediaPlayer.release();
        mediaPlayer = null;
        UMShareAPI.get(activity).release();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void headClick(DynamicListResponse.ListEntity entry) {
        // Tapping your own avatar does nothing; any other author opens their profile.
        if (activity != null && !SPConfig.getUserInfo(activity, "userid").equals(entry.userid)) {
            OtherUserInfoActivity2.startActivity(activity, entry.userid);
        }

    }

    /**
     * @param entry
     * @param position 记录当前点击item位置，用于获取点赞相关信息
     */
    @Override
    public void likeClick(DynamicListResponse.ListEntity entry, int position) {
        // The position is stored before the double-click check, so the like result updates this
        // row. A liked post (status 1) sends an unlike; any other status sends a like.
        clickPosition = position;
        if (!DoubleUtils.isFastDoubleClick()) {
            if (entry.praiseStatus == 1) {
                presenter.deletePraise("1", entry.dynamicid, "");
            } else {
                presenter.addPraise("1", entry.dynamicid, "");
            }
        }
    }

    @Override
    public void moreClick(DynamicListResponse.ListEntity entry, int position) {
        // Own posts get a delete option without collect, and their row index is kept for removal.
        // Other posts get the full menu.
        selectedEntry = entry;
        if (messageMoreDialog != null) {
            if (entry.userid.equals(SPConfig.getUserInfo(activity, "userid"))) {
                deletePosition = position;
                messageMoreDialog.showDelete("删除");
                messageMoreDialog.hideCollect();
            } else {
                messageMoreDialog.showDialog();
            }
        }
    }

    @Override
    public void imgClick(List<LocalMedia> listVideo, String imgUrl, int position) {
        PicturePreviewActivity.startActivity(activity, position, listVideo);
    }

    @Override
    public void shareClick(DynamicListResponse.ListEntity entry) {
        UMEventUtils.shareNewsList();
        if (shareDialog != null) {
            // The share dialog gets a fixed content code and the post id; its outcome comes back
            // through the onUMShare callbacks.
            shareDialog.showDialog("5", entry.dynamicid);
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Leaving the screen stops audio and closes the share dialog.
        onPausePlay();
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void bookClick(DynamicListResponse.ListEntity entry) {
        Intent intent = new Intent(activity, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", entry.bookid);
        activity.startActivity(intent);
    }

    @Override
    public void detailClick(DynamicListResponse.ListEntity entry, int position, boolean showCommentDialog, boolean isComment) {
        // itemPosition is recorded first so a later comment-count event updates this row. The
        // comment dialog skips click tracking; the detail screen is tracked.
        itemPosition = position;
        if (showCommentDialog) {
            FindReadFriendCommentDialogActivity.startActivity(getActivity(), position, entry, feedType);
        } else {
            trackItemClick(position);
            DynamicDetailActivity.startActivity(getActivity(), entry.dynamicid, position, feedType, isComment);
        }
    }

    /**
     * 经纬度监听,返回成功后调用刷新
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only fixes that arrive before the first successful refresh are used. Coordinates are
            // stored as strings; once longitude is no longer "0", the auto-refresh below can query
            // nearby posts. The city code is also kept in AppConstants.
            if (!recommendLoaded) {
                locationReceived = true;
                float radius = bdLocation.getRadius();
                String coorType = bdLocation.getCoorType();
                int errorCode = bdLocation.getLocType();
                longitude = String.valueOf(bdLocation.getLongitude());
                latitude = String.valueOf(bdLocation.getLatitude());
                LogUtils.i("zjz", "latitude=" + latitude + ",longitude=" + longitude + ",radius=" + radius + ",coorType=" + coorType + ",errorCode=" + errorCode+",city_code="+bdLocation.getCityCode());
                AppConstants.sCityCode=bdLocation.getCityCode();
                refreshLayout.autoRefresh(500);
            }
        }
    }

    //最后调用关闭
    @Override
    public void onDestroy() {
        // The location client lives until the fragment itself is destroyed; a later
        // requestLocation would have to build a new one.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }
}
