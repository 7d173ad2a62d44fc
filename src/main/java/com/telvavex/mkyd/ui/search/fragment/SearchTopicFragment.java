/*
 * Runs topic searches inside SearchActivity, with a header for the topic's counts, creator and
 * follow state above a paged list of dynamics. searchData stores the keyword, and loadData hands
 * it to PublishSearchPresenter, which answers through the SearchDynamicView callbacks
 * setDynamicTopicInfo, setRecommendList and setHasPrice. Item clicks record an adapter data index
 * in praisePosition, commentPosition or collectPosition. Later server replies from
 * DynamicPresenter or ApiUtils, and EventBus events, use that stored index in updateItemByAction
 * to patch one row in place. The share dialog, club share, share-success and report callbacks
 * share selectedEntity, shareType and shareDynamicId. The MediaPlayerUtil and BaseRealVisibleUtil
 * are paused, cleared or recalculated as the list scrolls and the page's visibility changes.
 */
package com.telvavex.mkyd.ui.search.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.LoadingOrEmptyLayout;
import com.dravitro.baselibrary.event.DynamicChangePraiseEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.DynamicShareReportUtils;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.PopupWindowClickListener;
import com.dravitro.baselibrary.util.PopupWindowListData;
import com.dravitro.baselibrary.util.PopupWindowUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.imsdk.model.CustomDynamicInfo;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailShareActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.SocialAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPresenter;
import com.telvavex.mkyd.ui.dynamic.presenter.PublishSearchPresenter;
import com.telvavex.mkyd.ui.dynamic.viewholder.SocialViewHolder;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailShareActivity;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;
import com.telvavex.mkyd.ui.search.view.SearchDynamicView;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

public class SearchTopicFragment extends BaseFragment<PublishSearchPresenter> implements View.OnClickListener,
        RealVisibleInterface.OnRealVisibleListener, UMShareUtils.UMShareResultCallBack, MyShareDialog.ShareDialogBottomRightClickListener,
        MyShareDialog.ShareDialogClickClubListener, CommonDialog.CommonCallBackListener,
        RecyclerArrayAdapter.OnLoadMoreListener, SocialViewHolder.DynamicItemClickListener, SearchDynamicView {
    private EasyRecyclerView recyclerView;
    private String searchKeyword;
    private SocialAdapter socialAdapter;
    private LinearLayoutManager layoutManager;
    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * Data index of the item last liked or shared. Actions 0, 1 and 5 of updateItemByAction and
     * the share card click read it, so it must be set before the request whose reply uses it.
     */
    private int praisePosition;
    /**
     * Data index stored by detailClick; a later EventBus event that carries a comment id bumps the
     * comment count of this row.
     */
    private int commentPosition;
    /**
     * Data index for collect (action 3) and uncollect (action 4), stored by both moreClick paths
     * before the collect request is sent.
     */
    private int collectPosition;
    private DynamicPresenter dynamicPresenter;
    private CommonDialog reportDialog;

    private MyShareDialog shareDialog;
    /**
     * Set by shareClick to "12" when the item's bigType is "3", otherwise "5"; shareTopic sets it
     * to null, so the club share and success report branches skip topic shares.
     */
    String shareType;
    /**
     * Dynamic id of the item being shared; set together with shareType by shareClick and cleared
     * together with it by shareTopic, so a non-empty id always comes with a non-null shareType.
     */
    private String shareDynamicId;
    /**
     * Item the share dialog, popup menu or report dialog acts on; shareClick and the -100 branch
     * of moreClick set it, and shareTopic sets it to null.
     */
    private DynamicListResponse.ListEntity selectedEntity;
    private BaseRealVisibleUtil realVisibleUtil;

    private ImageView createButton;
    private TextView focusAddText;
    private TextView focusStateText;
    private TextView topicShareText;
    private CommonHeaderView userHeadView;
    private TextView userNameText;
    private TextView topicNameText;
    private BoldTypeFaceNumberTextView readNumText;
    private BoldTypeFaceNumberTextView dynamicNumText;
    private BoldTypeFaceNumberTextView focusNumText;
    private LinearLayout focusRootLayout;
    private LoadingOrEmptyLayout loadingLayout;
    /**
     * Pixel distance (73dp converted in initUI) that the create button slides down when it is
     * hidden.
     */
    private int createHideOffset;
    /**
     * Starts false, so the first onScrolled call with dy <= 0 runs the show animation even though
     * the button is already at rest; after that, each direction change starts only one animation.
     */
    private boolean createShown;
    private String topicName;
    /**
     * Header data from the last setDynamicTopicInfo call. It stays null until then, which is why
     * onClick and shareTopic check it. Follow toggles change its focusCheck and focusNum in place.
     */
    private DynamicListResponse.TopicInfoEntity topicInfo;
    private SearchActivity searchActivity;

    /**
     * The host must be a SearchActivity: the cast throws ClassCastException for any other
     * activity, and setHasPrice calls showPriceDialog through this reference.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.searchActivity = (SearchActivity) activity;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        calculateVisibility();
    }
    /**
     * Does nothing when initUI has not yet run or onDestroyView has released the util.
     */
    private void clearVisibleTag() {
        if (realVisibleUtil != null) {
            realVisibleUtil.clearRealVisibleTag();
        }
    }
    /**
     * Passes 152dp in pixels plus the status bar height as the top offset. For example, at density
     * 3 with a 72 px status bar, it passes 456 + 72 = 528 px. It is skipped when the util is null.
     */
    private void calculateVisibility() {
        if (realVisibleUtil != null) {
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(152) + getStatusBarHeight());
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_search_topic;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            onPausePlay();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    calculateVisibility();
                }
            }, 200);
        }
    }

    /**
     * Does nothing once onDestroyView has set the player to null. It is called from onPause, from
     * setUserVisibleHint and from pauseIfItemOffscreen, and clears the visibility tags only when a
     * player exists.
     */
    public void onPausePlay() {
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.pause();
            mediaPlayerUtil.stop();
            clearVisibleTag();
        }
    }
    @Override
    protected void initUI(Bundle bundleSaveInstanceState, View rootView) {
        // Both utils are created before initRecyclerView, because the SocialAdapter builder takes
        // these instances. Creating them later would hand the adapter nulls.
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        mediaPlayerUtil = new MediaPlayerUtil();

        createButton = (ImageView) rootView.findViewById(R.id.img_create);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click with the stripped topicName, then opens the publish screen
                // through ARouter. The stripped name goes in as dynamicTopic and the current
                // user's id from SPConfig goes in as typeId.
                ReportShareEventUtils.reportSearchDynamicPublishClick(getContext(), topicName);
                ARouter.getInstance().build("/app/activity/dynamic_publish")
                        .withString("type", "2")
                        .withString("typeId", SPConfig.getUserInfo(thisActivity,"userid"))
                        .withString("fromType", "dynamic_from_search")
                        .withString("clubId", "")
                        .withString("clubName", "")
                        .withString("clubLogo", "")
                        .withString("dynamicTopic",topicName)
                        .navigation();
            }
        });
        createHideOffset = SizeUtils.dp2px(73);
        initRecyclerView(rootView);

        initFocusViews(rootView);

        // Hidden until searchData calls showLoadingLayout; setRecommendList later hides it or
        // switches it to the empty state.
        loadingLayout = (LoadingOrEmptyLayout) rootView.findViewById(R.id.layout_base_loading_empty);

        loadingLayout.setVisibility(View.GONE);

        // Registered here and unregistered in onDestroyView, so onMainEventBus receives events
        // only while the view exists.
        EventBus.getDefault().register(this);

        /**举报的dialog**/
        reportDialog = new CommonDialog(thisActivity, null);
        // The dialog's report choice arrives in selectReportPosition, which reports against
        // selectedEntity.
        reportDialog.setCommentCallBackListener(this);

        shareDialog = new MyShareDialog(thisActivity);
        shareDialog.setUmShareResultCallBack(this);
        shareDialog.setShareDialogBottomRightClickListener(this);
        shareDialog.setShareDialogClickListener(new MyShareDialog.ShareDialogClickListener() {
            @Override
            public void shareDialogClick(int type) {
                if (null != shareDialog && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                if (!TextUtils.isEmpty(shareDynamicId)) {
                     // shareType "12" (bigType "3") opens the reading-party share screen, and any
                     // other value opens the dynamic share screen. Both receive "4".
                     if (shareType.equals("12")) {
                         ReadingPartyPostDetailShareActivity.startActivity(thisActivity, shareDynamicId, null, "4", praisePosition);
                    } else {
                         DynamicDetailShareActivity.startActivity(thisActivity, null, "4", praisePosition, shareDynamicId);
                    }

                }
            }
        });
        shareDialog.setShareDialogClickClubListener(this);

        // Second presenter, used only for praise. Its replies come back in addPraiseResult and
        // deletePraiseResult, and it is detached in onDestroyView.
        dynamicPresenter = new DynamicPresenter(thisActivity);
        dynamicPresenter.attachView(this);

    }

    private void initFocusViews(View parentView) {
        focusRootLayout = (LinearLayout) parentView.findViewById(R.id.ll_topic_focus_root);
        focusAddText = (TextView) parentView.findViewById(R.id.t_focus_add);
        focusStateText = (TextView) parentView.findViewById(R.id.t_focus_state);
        topicShareText = (TextView) parentView.findViewById(R.id.t_topic_share);
        userHeadView = (CommonHeaderView) parentView.findViewById(R.id.img_topic_user_head);
        userNameText = (TextView) parentView.findViewById(R.id.t_topic_user_name);
        topicNameText = (TextView) parentView.findViewById(R.id.t_topic_name);
        readNumText = (BoldTypeFaceNumberTextView) parentView.findViewById(R.id.t_topic_read_num);
        dynamicNumText = (BoldTypeFaceNumberTextView) parentView.findViewById(R.id.t_topic_dynamic_num);
        focusNumText = (BoldTypeFaceNumberTextView) parentView.findViewById(R.id.t_topic_focus_num);

        // Both views route to onClick, which switches on the view id.
        topicShareText.setOnClickListener(this);
        focusRootLayout.setOnClickListener(this);
    }


    public void searchData(String keyword, boolean shoudLoad) {
        // The raw keyword is kept for the request and for the adapter, while topicName strips
        // every '#'. For example, "#reading#" becomes "reading". keyword must be non-null because
        // replaceAll is called on it.
        this.searchKeyword = keyword;
        this.topicName = keyword.replaceAll("#", "");

        // Cleared here and set again in loadData.
        isLoadDataCompleted = false;
        // The null checks let this run before initUI has created the adapter and loading layout.
        if (null != socialAdapter) {
            socialAdapter.clear();
        }

        if (null != loadingLayout) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.showLoadingLayout();
        }

        // With shoudLoad false, the list is cleared and the loading state shown, but the request
        // waits for a later loadData call.
        if (shoudLoad) {
            loadData();
        }
    }
    /**
     * 主线程eventBus
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent event) {
        // Only events of type "4" are handled. The detail and share screens opened from this
        // fragment get "4", except ReadingPartyPostDetailActivity, which gets "12".
        if (event.getType().equals("4")) {
            // An event with a comment id bumps the comment count at commentPosition (set by
            // detailClick), not at the event's position.
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {
                updateItemByAction(2);
            } else {
                if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                    LogUtils.i("zjz", "别的用户动态点赞成功");
                    praisePosition = event.getPosition();
                    updateItemByAction(1);
                } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                    LogUtils.i("zjz", "别的用户动态取消点赞成功");
                    praisePosition = event.getPosition();
                    updateItemByAction(0);
                } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELETE) {
                    // Removes by data index straight from the event, without the header shift used
                    // for notifications.
                    socialAdapter.remove(event.getPosition());
                } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDCOLLECT) {
                    collectPosition = event.getPosition();
                    updateItemByAction(3);
                } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELCOLLECT) {
                    collectPosition = event.getPosition();
                    updateItemByAction(4);
                } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.READ) {
                    // The event position is a data index. Only the notification is shifted, by one
                    // row whenever any header exists. For example, with a header, position 3
                    // notifies adapter row 4.
                    DynamicListResponse.ListEntity listEntity = socialAdapter.getAllData().get(event.getPosition());
                    listEntity.readNum = event.getReadNum();

                    if (socialAdapter.getHeaderCount() > 0) {
                        socialAdapter.notifyItemChanged(event.getPosition() + 1);
                    } else {
                        socialAdapter.notifyItemChanged(event.getPosition());
                    }
                }
            }
        }
    }
    private void initRecyclerView(View view) {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.easyRecyclerview);
        // Builder values such as type "5" are passed to SocialAdapter as given. The item click
        // callbacks come back to this fragment through DynamicItemClickListener.
        socialAdapter = new SocialAdapter.Builder(thisActivity).setDynamicItemClickListener(this).setType("5").setMediaPlayerUtil(mediaPlayerUtil).setBaseRealVisibleUtil(realVisibleUtil).build();
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));

        // Shows EasyRecyclerView's progress view until data arrives; an empty list then shows
        // view_empty_club.
        recyclerView.setAdapterWithProgress(socialAdapter);
        recyclerView.setEmptyView(R.layout.view_empty_club);

        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only when scrolling stops and the list holds data. It first pauses a player
                // whose row left the screen, then recomputes visibility for exposure reporting.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && socialAdapter.getAllData().size() != 0) {
                    pauseIfItemOffscreen();
                    calculateVisibility();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling with positive dy hides the create button and any other direction shows
                // it. The createShown check keeps a new animation from starting on every scroll
                // frame.
                if (dy > 0) {
                    if (createShown) {
                        showHideCreate(false);
                    }
                } else {
                    if (!createShown) {
                        showHideCreate(true);
                    }
                }
            }
        });

        // Reaching the more footer calls onLoadMore.
        socialAdapter.setMore(R.layout.view_more, this);
        socialAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Calls resumeMore as soon as the no-more footer is shown.
                socialAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        socialAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // The error footer also calls resumeMore, both when it is shown and when it is
                // clicked.
                socialAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                socialAdapter.resumeMore();
            }
        });
        // Kept in a field because pauseIfItemOffscreen reads the first and last visible positions
        // from it.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

    }

    public void showHideCreate(boolean show) {
        // Show slides the button back to translation 0 and full alpha with deceleration. Hide
        // slides it down by createHideOffset and fades it out with acceleration, both over 300 ms.
        // createShown changes at once, not when the animation ends.
        if (show) {
            createButton.animate().translationY(0).alpha(1f)
                    .setDuration(300).setInterpolator(new DecelerateInterpolator(2));
            createShown = true;
        } else {
            createButton.animate().translationY(createHideOffset).alpha(0f)
                    .setDuration(300).setInterpolator(new AccelerateInterpolator(2));
            createShown = false;
        }
    }



    /**
     * 屏幕滚动后，视频播放的处理
     */
    private void pauseIfItemOffscreen() {
        // Compares the visible layout range with the player's stored position. For example, if
        // rows 2..5 are visible and the player holds 7, 2 > 7 fails but 5 < 7 holds, so playback
        // is paused if it is running.
        int firsetPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        if (mediaPlayerUtil != null && (firsetPos > mediaPlayerUtil.getPosition() || lastPos < mediaPlayerUtil.getPosition())) {
            if (null != mediaPlayerUtil && mediaPlayerUtil.isPlaying()) {
                onPausePlay();
            }
        }
    }
    @Override
    protected PublishSearchPresenter createPresenter() {
        // Presenter for search, load-more, topic follow and price checks; its results come back
        // through the SearchDynamicView methods.
        return new PublishSearchPresenter(thisActivity, this);
    }

    @Override
    protected void loadData() {
        LogUtils.i("zjz", "searchTopicDynamic");

        if (null != socialAdapter) {
            // The adapter receives the current keyword before any request is sent.
            socialAdapter.setKeyWords(searchKeyword);
        }
        // A request goes out only when the presenter exists and the keyword is non-empty.
        // isLoadDataCompleted is set true even when nothing was sent.
        if (null != mvpPresenter && !TextUtils.isEmpty(searchKeyword)) {

            mvpPresenter.requestSearchDynamicTopic(searchKeyword);
        }
        isLoadDataCompleted = true;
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
    public void onLoadMore() {
        // Offline, it shows a toast and pauses the footer. When the last page reported no more
        // data, it stops load-more. Otherwise the presenter fetches the next page for
        // searchKeyword.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("没有网络！");
            socialAdapter.pauseMore();
        } else {
            if (!isMore) {
                // 当上一次加载数据时，没有下一页面则不会再加载
                socialAdapter.stopMore();
            } else {
                if (null != mvpPresenter) {
                    mvpPresenter.loadMoreSearchDynamicTopic(searchKeyword);
                }
            }
        }
    }

    /**
     * 根据消息类型刷新不同的列表
     *
     * @param recommendList
     * @param type
     * @param isMore
     */
    @Override
    public void setRecommendList(List<DynamicListResponse.ListEntity> recommendList, int type, boolean isMore) {
        // isMore is stored first, and case 3 may then set it to false. type selects the branch: 1
        // replaces the list, 2 shows an empty result, 3 appends a page and 4 ends paging.
        this.isMore = isMore;
        switch (type) {
            case 1:    // 刷新
                // A fresh result hides the soft keyboard, replaces all rows and hides the loading
                // layout.
                KeyboardUtils.hideSoftInput(thisActivity);
                socialAdapter.clear();
                socialAdapter.addAll(recommendList);
                socialAdapter.notifyDataSetChanged();
                if (null != loadingLayout) {
                    loadingLayout.setVisibility(View.GONE);
                }
                break;

            case 2: // 刷新空
                // An empty first page clears the rows and switches loadingLayout to its empty
                // state.
                socialAdapter.clear();
                if (null != loadingLayout) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingLayout.showEmptyDataLayout();
                }
                break;

            case 3:   // 加载更多
                // An empty appended page sets isMore to false whatever was passed in, so the next
                // onLoadMore stops instead of requesting.
                if (recommendList.size() != 0) {
                    socialAdapter.addAll(recommendList);
                    socialAdapter.notifyDataSetChanged();
                } else {
                    this.isMore = false;
                    socialAdapter.stopMore();
                }
                break;

            case 4: // 加载更多为空
                socialAdapter.stopMore();
                break;
        }
        // Runs for every type, 200 ms later, so exposure reporting sees the rows after the change.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                calculateVisibility();
            }
        }, 200);
    }
    @Override
    public void addPraiseResult(boolean result) {
        // Reads the item at praisePosition, which likeClick set. Points are added only when the
        // item has a clubid, and the row then shows the new praise state and count.
        if (result) {
            if (!TextUtils.isEmpty(socialAdapter.getAllData().get(praisePosition).clubid)) {
                ReportAddIntegeral.addIntegeral(thisActivity, socialAdapter.getAllData().get(praisePosition).clubid, ReportAddIntegeral.TYPE_DYNAMIC_PRAISE,
                        socialAdapter.getAllData().get(praisePosition).userid,
                        socialAdapter.getAllData().get(praisePosition).dynamicid);
            }

            updateItemByAction(1);
            ToastUtils.showShort("点赞成功");
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    @Override
    public void deletePraiseResult(boolean result) {
        // On success the row at praisePosition is marked unpraised and its count drops by one.
        if (result) {
            updateItemByAction(0);
            ToastUtils.showShort("取消点赞成功");
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }
    private void updateItemByAction(int action) {
        // Action codes: 1 praise and 0 unpraise (praisePosition), 2 comment added
        // (commentPosition), 3 collect and 4 uncollect (collectPosition), 5 shared
        // (praisePosition). Any other value changes nothing. Data is edited by index, and the
        // notification adds one when a header exists. For example, praisePosition 2 with a header
        // notifies row 3.
        if (action == 1) {
            socialAdapter.getAllData().get(praisePosition).praiseStatus = 1;
            socialAdapter.getAllData().get(praisePosition).praisetimes++;
            if (socialAdapter.getHeaderCount() > 0) {
                socialAdapter.notifyItemChanged(praisePosition + 1);
            } else {
                socialAdapter.notifyItemChanged(praisePosition);
            }
        } else if (action == 0) {
            socialAdapter.getAllData().get(praisePosition).praiseStatus = 0;
            socialAdapter.getAllData().get(praisePosition).praisetimes--;
            if (socialAdapter.getHeaderCount() > 0) {
                socialAdapter.notifyItemChanged(praisePosition + 1);
            } else {
                socialAdapter.notifyItemChanged(praisePosition);
            }
        } else if (action == 2) {
            socialAdapter.getAllData().get(commentPosition).commenttimes++;
            if (socialAdapter.getHeaderCount() > 0) {
                socialAdapter.notifyItemChanged(commentPosition + 1);
            } else {
                socialAdapter.notifyItemChanged(commentPosition);
            }
        } else if (action == 3) { //收藏
            // "2" marks the item as collected; moreClick checks for "2" to choose between delete
            // and add.
            socialAdapter.getAllData().get(collectPosition).userCollectStatus = "2";
            if (socialAdapter.getHeaderCount() > 0) {
                socialAdapter.notifyItemChanged(collectPosition + 1);
            } else {
                socialAdapter.notifyItemChanged(collectPosition);
            }
        } else if (action == 4) { //取消收藏
            socialAdapter.getAllData().get(collectPosition).userCollectStatus = "1";
            if (socialAdapter.getHeaderCount() > 0) {
                socialAdapter.notifyItemChanged(collectPosition + 1);
            } else {
                socialAdapter.notifyItemChanged(collectPosition);
            }
        } else if (action == 5) {
            // Counts a completed share on the row that shareClick stored in praisePosition.
            socialAdapter.getAllData().get(praisePosition).shareNum++;
            if (socialAdapter.getHeaderCount() > 0) {
                socialAdapter.notifyItemChanged(praisePosition + 1);
            } else {
                socialAdapter.notifyItemChanged(praisePosition);
            }
        }
    }

    @Override
    public void headClick(DynamicListResponse.ListEntity entity) {
        if (thisActivity != null) {
            if(!SPConfig.getUserInfo(thisActivity, "userid").equals(entity.userid)){
                OtherUserInfoActivity.startActivity(thisActivity,entity.userid);
            }
        }
    }

    @Override
    public void likeClick(DynamicListResponse.ListEntity entity, int position) {
        // The index is stored before the fast-double-click check, so even an ignored second tap
        // updates it.
        this.praisePosition = position;

        if (!DoubleUtils.isFastDoubleClick()) {
            // praiseStatus 1 sends a delete and anything else sends an add. The type argument is
            // "5" for bigType "3" and "1" otherwise, and the reply arrives in addPraiseResult or
            // deletePraiseResult.
            if (entity.praiseStatus == 1) { // 点过赞
                if ("3".equals(entity.bigType)) {
                    dynamicPresenter.deletePraise("5", entity.dynamicid,"");
                } else {
                    dynamicPresenter.deletePraise("1", entity.dynamicid,"");
                }
            } else {
                if ("3".equals(entity.bigType)) {
                    dynamicPresenter.addPraise("5", entity.dynamicid,"");
                } else {
                    dynamicPresenter.addPraise("1", entity.dynamicid,"");
                }
            }
        }
    }

    @Override
    public void moreClick(final DynamicListResponse.ListEntity entity, View view, final int position, int action) {

        // -101 toggles the collect state at once. -100 opens a popup menu. Any other action does
        // nothing.
        if (action == -101) { //面板快速收藏
            collectPosition = position;
            // userCollectStatus "2" means the item is already collected, so this branch deletes
            // the collect. The reply calls updateItemByAction(4), or 3 when adding.
            if (entity.userCollectStatus.equals("2")) {
                ApiUtils.deleteCollect(thisActivity, "2", entity.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        ToastUtils.showShort("取消收藏");
                        updateItemByAction(4);
                    }
                });
            } else {
                ApiUtils.addCollect(thisActivity, "2", entity.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        ToastUtils.showShort("收藏成功");
                        updateItemByAction(3);
                    }
                });
            }
        } else if(action == -100){
            // Both fields are stored now because the popup callback and the report dialog run
            // later and read them instead of the entity and position parameters.
            this.collectPosition = position;

            selectedEntity = entity;
            List<PopupWindowListData> popupWindowListDatas = new ArrayList<>();
            // The menu always offers report ("100"), plus either uncollect ("109") or collect
            // ("103"), depending on the current state.
            popupWindowListDatas.add(new PopupWindowListData("举报","100"));
            if(entity.userCollectStatus.equals("2")){
                popupWindowListDatas.add(new PopupWindowListData("取消收藏","109"));
            }else{
                popupWindowListDatas.add(new PopupWindowListData("收藏","103"));
            }

            PopupWindowUtils.showPopWindow(thisActivity, view, popupWindowListDatas, "popup_common", new PopupWindowClickListener() {
                @Override
                public void itemClick(int position, String titleValue, String value, String josnObject) {
                    PopupWindowUtils.dismiss();
                    if (value.equals("100")) {
                        if (reportDialog != null) {
                            // Showing the dialog is the only step here; the actual report is sent
                            // from selectReportPosition.
                            reportDialog.showReportDialog();
                        }
                    } else if (value.equals("103")) { //收藏
                        ApiUtils.addCollect(thisActivity, "2", selectedEntity.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                            @Override
                            public void onSuccess(BaseResponse model) {
                                ToastUtils.showShort("收藏成功");
                                updateItemByAction(3);
                            }
                        });
                    } else if (value.equals("109")) {
                        ApiUtils.deleteCollect(thisActivity, "2", selectedEntity.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                            @Override
                            public void onSuccess(BaseResponse model) {
                                ToastUtils.showShort("取消收藏");
                                updateItemByAction(4);
                            }
                        });
                    } else if (value.equals("101")) {
                    }
                }
            });
        }
    }

    @Override
    public void shareClick(final DynamicListResponse.ListEntity entity, int position) {
        // Stores the item and index for the dialog callbacks, then picks shareType from bigType
        // before the dialog opens. Nothing is stored or shown when shareDialog is null.
        selectedEntity = entity;
        praisePosition = position;

        if (shareDialog != null) {
            if ("3".equals(entity.bigType)) {
                shareType = "12";
            } else {
                shareType = "5";
            }

            shareDynamicId = entity.dynamicid;

            // The item share passes share id "5" and the dynamic id as ext1, with club sharing
            // enabled so shareDialogClickClub can be reached.
            shareDialog.show(ShareConfig.Builder()
                    .setType("type_with_card")
                    .setWay("SHARE_WAY_DEFAULT")
                    .setShareid("5")
                    .setExt1(entity.dynamicid)
                    .setShowClub(true));
        }
    }

    @Override
    public void shareDialogClickClub(int type, final QueryminejoinclublistResponse.JoinClubListEntity clubEntity) {
        // Only item shares reach the message send. A topic share leaves shareType null, so picking
        // a club then does nothing.
        if ("5".equals(shareType) || "12".equals(shareType)) {

            // Copies fields from selectedEntity into the message payload. The content runs through
            // Utils.replaceUserTag first, and the app version name is taken from AppVersionUtils.
            CustomDynamicInfo dynamicInfo = new CustomDynamicInfo();
            dynamicInfo.setAudioLink(selectedEntity.audioLink);
            dynamicInfo.setDynamicid(selectedEntity.dynamicid);
            dynamicInfo.setReadNum(selectedEntity.readNum);
            dynamicInfo.setImg(selectedEntity.img);
            dynamicInfo.setNickName(selectedEntity.nickName);
            dynamicInfo.setPostTitle(selectedEntity.posttitle);
            dynamicInfo.setPreread(Utils.replaceUserTag(selectedEntity.content));
            dynamicInfo.setVersion(AppVersionUtils.getVerName(thisActivity));
            dynamicInfo.setExt("2");

            // Payload type is "2" when bigType is "3", otherwise "1".
            if(selectedEntity.bigType.equals("3")){
                dynamicInfo.setType("2");
            }else{
                dynamicInfo.setType("1");
            }

            LogUtils.i("zjz","data="+new Gson().toJson(dynamicInfo)+",clubid="+clubEntity.getClubid());
            // The payload is sent as Gson JSON to the chosen club's id.
            SendCustomMessageUtils.sendCustomMessage(clubEntity.getClubid(), new Gson().toJson(dynamicInfo), "2", new SendCustomMessageUtils.SendMessageListener() {
                @Override
                public void sendMessageResult(int result) {
                    // The callback does not read result. It reports the share, then bumps the
                    // share count at praisePosition when that report succeeds. It also logs the
                    // club message event, and adds share points when the item has a clubid.
                    DynamicShareReportUtils.reportDynamicShare(thisActivity, selectedEntity.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                        @Override
                        public void onSuccess(BaseResponse model) {
                            updateItemByAction(5);
                        }
                    });

                    ReportShareEventUtils.reportSendMessageInBookClub(thisActivity, clubEntity.getClubid(), "4");

                    if (!TextUtils.isEmpty(selectedEntity.clubid)) {
                        ReportAddIntegeral.addIntegeral(thisActivity, selectedEntity.clubid, ReportAddIntegeral.TYPE_DYNAMIC_SHARE,
                                SPConfig.getUserInfo(thisActivity,"userid"));
                    }
                }
            });
        }
    }

    @Override
    public void shareDialogBottomRightClick() {
        // The bottom-right action only shows a toast.
        ToastUtils.showShort("发布到动态");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page closes any open share dialog and pauses playback.
        if (null != shareDialog) {
            shareDialog.dismiss();
        }
        onPausePlay();
    }
    @Override
    public void bookClick(DynamicListResponse.ListEntity entity) {
        // Opens book details with the entity's bookid as the "bookid" extra.
        Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", entity.bookid);
        thisActivity.startActivity(intent);
    }
    @Override
    public void detailClick(final DynamicListResponse.ListEntity entity, int position, boolean comment, boolean share) {
        // The stored index lets a comment event from the detail screen bump this row. The position
        // is also passed to the detail screen, and ReadingPartyPostDetailActivity is used when
        // bigType is "3".
        this.commentPosition = position;

        if ("3".equals(entity.bigType)) {
            ReadingPartyPostDetailActivity.startActivity(getActivity(), entity.dynamicid, "12", position);//详情
        } else {
            DynamicDetailActivity.startActivity(getActivity(), entity.dynamicid, position, "4", share);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initUI always creates the player, so it is released without a null check. Setting it to
        // null turns later onPausePlay calls into no-ops.
        mediaPlayerUtil.release();
        mediaPlayerUtil = null;

        if (null != dynamicPresenter) {
            dynamicPresenter.detachView();
        }
        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
        // Pairs with the register call in initUI.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onUMShareStart(SHARE_MEDIA platform) {
        // Start, error and cancel callbacks only log.
        LogUtils.i("zjz", "开始分享");
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA platform) {
        // Topic shares leave selectedEntity null, which skips the share report and points.
        // shareType is null for them too, which skips the success event.
        ToastUtils.showShort("分享成功");

        // For an item share, a successful report bumps the share count at praisePosition, and
        // share points are added when the item has a clubid.
        if (null != selectedEntity) {

            DynamicShareReportUtils.reportDynamicShare(thisActivity, selectedEntity.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse model) {
                    updateItemByAction(5);
                }
            });

            if (!TextUtils.isEmpty(selectedEntity.clubid)) {
                ReportAddIntegeral.addIntegeral(thisActivity, selectedEntity.clubid, ReportAddIntegeral.TYPE_DYNAMIC_SHARE,
                        SPConfig.getUserInfo(thisActivity,"userid"));
            }
        }
        LogUtils.i("zjz", "分享成功UMShare");
        if ("5".equals(shareType) || "12".equals(shareType)) {
            ReportShareEventUtils.reportShareContentSuccessWaySourceToast(thisActivity, shareDynamicId, platform, "dynamicShare");
        }
    }
    @Override
    public void onUMShareError(SHARE_MEDIA platform, Throwable t) {
        LogUtils.i("zjz", "分享失败" + t.getMessage());
    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA platform) {
        LogUtils.i("zjz", "取消分享");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        if (null != thisActivity) {
            // Releases the Umeng share instance for this activity when the fragment is destroyed.
            UMShareAPI.get(thisActivity).release();
        }
    }

    @Override
    public void selectPosition(int position, String titleValue) {

    }

    @Override
    public void selectReportPosition(int position, String titleValue) {
        // Sends the chosen reason, encoded by Utils.encodeString, against selectedEntity's dynamic
        // and author. The dialog is dismissed whether or not an entity was set.
        if (null != selectedEntity) {
            ApiUtils.report(thisActivity, selectedEntity.dynamicid, selectedEntity.userid, "1", "3",
                    Utils.encodeString(titleValue), new DefaultObserver<BaseResponse>(thisActivity) {
                        @Override
                        public void onSuccess(BaseResponse model) {
                            ToastUtils.showShort("举报成功");
                        }
                    });
        }

        if (null != reportDialog && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
    }

    @Override
    public void onRealVisible(int realVisiblePercent, String tagValue) {
        LogUtils.e("cpv", "SearchDynamicTopic_tag=" + tagValue);
        // Empty tags report nothing.
        if (!TextUtils.isEmpty(tagValue)) {
            Map<String, String> paramsMap = new HashMap<>();
            // The regex "[|]" matches a literal pipe, because a bare "|" in a regex is alternation
            // and would split between every character. For example, "a,b|c,d" yields the two
            // groups "a,b" and "c,d".
            String[] tagParamsList = tagValue.split("[|]");
            LogUtils.e("cpv", "上报的组数" + tagParamsList.length);
            for (int i = 0; i < tagParamsList.length; i++) {
                String[] param = tagParamsList[i].split(",");
                // Each group is split on commas and merged into paramsMap by
                // Utils.bookAddReportParam, so groups that map to the same key end up as one
                // entry.
                Utils.bookAddReportParam(paramsMap, param);
            }
            LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
            if (paramsMap.size() != 0) {
                Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    LogUtils.e("cpv", "key=" + entry.getKey() + ",value=" + entry.getValue());
                    // Each map value is read as at least three comma-separated fields. The first
                    // three go through Utils.bookParamSubstring and are reported with the map key
                    // as the first argument.
                    String[] split = entry.getValue().split(",");
                    LogUtils.e("cpv", "开始上报SearchDynamic==ext0=" + entry.getKey() + ",ext1=" + Utils.bookParamSubstring(split[0])
                            + ",ext2=" + Utils.bookParamSubstring(split[1]) + ",ext3=" + Utils.bookParamSubstring(split[2]));
                    ReportShareEventUtils.reportcpv(getActivity(), entry.getKey(), Utils.bookParamSubstring(split[0]), Utils.bookParamSubstring(split[1]), Utils.bookParamSubstring(split[2]), null);
                }
            }
        }
    }

    @Override
    public void setHasPrice(boolean hasPrice) {
        // Only a true flag opens the price dialog on the host SearchActivity; false does nothing.
        if (hasPrice) {
            searchActivity.showPriceDialog();
        }
    }
    @Override
    public void setDynamicTopicInfo(DynamicListResponse.TopicInfoEntity topicInfo) {
        // A null topic leaves the header unchanged and keeps the previous topicInfo.
        if (null != topicInfo) {
            dynamicNumText.setText(Utils.formatIntegerNum2TenThousand(topicInfo.dynamicNum));
            focusNumText.setText(Utils.formatIntegerNum2TenThousand(topicInfo.focusNum));
            readNumText.setText(Utils.formatIntegerNum2TenThousand(topicInfo.readNum));
            // focusCheck drives three views together: the label, the background shape, and the
            // plus mark, which shows only when the topic is not followed.
            focusStateText.setText(topicInfo.focusCheck ? "已关注" : "关注");
            focusRootLayout.setBackground(topicInfo.focusCheck ? getResources().getDrawable(R.drawable.shape_search_topic_left_focus) : getResources().getDrawable(R.drawable.shape_search_topic_left));
            focusAddText.setVisibility(topicInfo.focusCheck ? View.GONE : View.VISIBLE);

            // Stored so onClick and setFocusDynamicTopicResult can read the topic id and follow
            // state later.
            this.topicInfo = topicInfo;
            GlideImageLoader.loadImageToCircleHeader(topicInfo.headPic, userHeadView.getImgHead());
            userNameText.setText(topicInfo.nickName);
            // The topic name is shown wrapped in '#'.
            topicNameText.setText("#"+ topicInfo.topicName + "#");
        }
    }

    @Override
    public void setFocusDynamicTopicResult(boolean result) {
        // The request toggles the follow state, so success is read against the current focusCheck:
        // true means the topic was just unfollowed. For example, focusNum 9 while followed becomes
        // 8. topicInfo is set here because onClick sends the request only when it exists. A false
        // result changes nothing.
        if (result) {
            if (topicInfo.focusCheck) {
                ToastUtils.showShort("取消关注成功");

                topicInfo.focusCheck = false;
                focusStateText.setText("关注");
                focusRootLayout.setBackground(getResources().getDrawable(R.drawable.shape_search_topic_left));
                focusAddText.setVisibility(View.VISIBLE);

                topicInfo.focusNum = topicInfo.focusNum - 1;
                focusNumText.setText(Utils.formatIntegerNum2TenThousand(topicInfo.focusNum));
            } else {
                ToastUtils.showShort("关注成功");

                topicInfo.focusCheck = true;
                focusStateText.setText("已关注");
                focusRootLayout.setBackground(getResources().getDrawable(R.drawable.shape_search_topic_left_focus));
                focusAddText.setVisibility(View.GONE);

                topicInfo.focusNum = topicInfo.focusNum + 1;
                focusNumText.setText(Utils.formatIntegerNum2TenThousand(topicInfo.focusNum));
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_topic_focus_root:
                // A follow request is sent only after the header has loaded and the topic id is
                // non-empty.
                if (null != topicInfo && !TextUtils.isEmpty(topicInfo.topicId)) {
                    mvpPresenter.focusDynamicTopic(topicInfo.topicId);
                }
                break;

            case R.id.t_topic_share:
                // The share action goes to shareTopic, which opens the dialog only once the header
                // has loaded.
                shareTopic();
                break;
        }
    }

    /**
     * Topic share uses share id "38" with the topic name as ext1; it clears shareType,
     * shareDynamicId and selectedEntity left by an earlier item share.
     */
    private void shareTopic() {
        // Clearing the item fields matters because the card click, club send and success report
        // all branch on them. Without it, a topic share would act on the last shared item.
        if (null != topicInfo) {
            if (null != shareDialog) {
                selectedEntity = null;
                shareType = null;
                shareDynamicId = null;
                shareDialog.show(ShareConfig.Builder()
                        .setShareid("38")
                        .setExt1(topicInfo.topicName));
            }
        }
    }
}
