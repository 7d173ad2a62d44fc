/*
 * Shows a paged list of dynamics, either the user's collected ones (type "26") or the user's own
 * (type "27"), and hands the one whose bottom-right action is tapped back to the caller as JSON
 * with RESULT_OK. The type extra read in initUI decides which of the two presenters is created,
 * and every later branch (title, empty text, first load, load more) switches on that same string.
 * The presenter callbacks setRecommendList and setCollectListOfDynamic fill the adapter and set
 * the isMore flag that onLoadMore checks. Praise and comment counts are patched in place through
 * praisePosition and commentPosition, which click handlers and EventBus events set before
 * updatePraiseState reads them. EventBus registration in onCreate is paired with unregistration in
 * onDestroy, where the presenters and the media player are also released.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.DynamicChangePraiseEvent;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MainRefreshHeader;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.imsdk.model.CustomDynamicInfo;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.adapter.ClubDynamicAdapter;
import com.telvavex.mkyd.ui.circle.viewholder.ClubDynamicViewHolder;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicView;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.mine.presenter.CollectPresenter;
import com.telvavex.mkyd.ui.mine.view.CollectView;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderInfo;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * 可分享的动态列表（我的收藏 / 我的动态），选中后将动态信息作为结果返回
 */
@Route(path = "/app/activity/clubDynamicSendalbeActivity")
public class ClubDynamicSendalbeActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, ClubDynamicViewHolder.ClubDynamicItemClickListener,
        DynamicView, CollectView {


    public static final String KEY_FROM_TYPE_SELECT_TO_CHAT = "selectToChat";
    private EasyRecyclerView easyRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private TextView emptyText;

    private DynamicPresenter dynamicPresenter;
    private CollectPresenter collectPresenter;
    private String clubId; //社团id
    private ClubDynamicAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String userId;
    /**
     * Shared with the adapter, so item playback and pauseIfOutOfView act on one player; it is
     * released and set to null in onDestroy.
     */
    private MediaPlayerUtil mediaPlayerUtil;

    /**
     * An index into adapter.getAllData(), not an adapter position; likeClick or a praise event
     * sets it before updatePraiseState reads it.
     */
    private int praisePosition; //点赞位置
    /**
     * Set only by detailClick, so a later comment event bumps the count of the row last opened
     * from this screen.
     */
    private int commentPosition; //评论位置
    private String type; //列表类型  26 收藏，27 动态

    private boolean fromOutside;//是否从外部来（比比官方主页点击进入）

    /**
     * The intent value overwrites this default; getStringExtra returns null when the extra is
     * absent, as it is for launches through startActivity below.
     */
    private String fromType = "";


    /**
     * Puts only clubId and type in the intent, so fromType and fromOutside fall back to null and
     * false. The result set in bottomRightClick reaches a caller only if the caller launched this
     * screen for a result.
     */
    public static void startActivity(Activity activity, String clubId, String type) {
        Intent intent = new Intent(activity, ClubDynamicSendalbeActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onMainEventBus receives DynamicChangePraiseEvent only while the activity is registered;
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_club_dynamic_sendalbe;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        //获取登录用户id
        userId = SPConfig.getUserInfo(thisActivity, "userid");
        // type must be present, because a switch on a null String throws NullPointerException. A
        // value other than "26" or "27" creates no presenter, so requestData and onLoadMore then
        // do nothing.
        type = getIntent().getStringExtra("type");
        clubId = getIntent().getStringExtra("clubId");
        fromType = getIntent().getStringExtra("fromType");
        fromOutside = getIntent().getBooleanExtra("fromOutside", false);
        mediaPlayerUtil = new MediaPlayerUtil();

        switch (type) {
            case "26": //收藏
                collectPresenter = new CollectPresenter(thisActivity);
                collectPresenter.attachView(this);
                break;
            case "27": //动态
                dynamicPresenter = new DynamicPresenter(thisActivity);
                dynamicPresenter.attachView(this);
                break;
        }
        // These run in order: the empty view must exist before initRecyclerView hands it to the
        // list, and the adapter and refresh layout must exist before any list callback touches
        // them, so requestData comes last.
        initTitleBar();
        initEmptyView();
        initRefreshLayout();
        initRecyclerView();
        requestData();
    }


    /**
     * 设置标题样式
     */
    private void initTitleBar() {
        TitleBarLayout titleBarLayout = (TitleBarLayout) findViewById(R.id.title_bar);
        switch (type) {
            case "26": //收藏
                titleBarLayout.setTitle("我的收藏");
                break;
            case "27": //动态
                titleBarLayout.setTitle("我的动态");
                break;
        }
        titleBarLayout.setTitleSize(18);
        titleBarLayout.setImmersive(true);
        titleBarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBarLayout.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBarLayout.setLeftImageResource(R.drawable.icon_black_back);
        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化空布局
     */
    private void initEmptyView() {
        // Inflated without a parent; initRecyclerView attaches it through setEmptyView, and it
        // shows whenever the adapter holds no items.
        emptyView = LayoutInflater.from(thisActivity).inflate(R.layout.view_empty_club, null);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_null);
        switch (type) {
            case "26": //收藏
                emptyText.setText("你还没有任何收藏");

                break;
            case "27": //动态
                emptyText.setText("你还没有任何动态");
                break;
        }
    }

    /**
     * Pulling down reloads through requestData; each list callback calls finishRefresh to close
     * the header again.
     */
    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        MainRefreshHeader header = new MainRefreshHeader(thisActivity);
        header.setBackgroundColorId(getResources().getColor(R.color.translate));
        header.setSpinnerStyle(SpinnerStyle.Translate);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    /**
     * Reloads from the first page using the presenter that matches type; the null checks skip the
     * call when initUI created no presenter for this type.
     */
    private void requestData() {
        switch (type) {
            case "26": //收藏
                if (null != collectPresenter) {
                    collectPresenter.requestCollectOfDynamic();
                }
                break;
            case "27": //动态
                if (null != dynamicPresenter) {
                    dynamicPresenter.requestUserDynamicList(userId);
                }
                break;
        }
    }

    private void initRecyclerView() {
        // Passing this as the listener routes head, like, detail and bottom clicks back to this
        // activity, and the shared player lets the adapter start audio that this screen can pause.
        adapter = new ClubDynamicAdapter(thisActivity, "type_club_send", this, mediaPlayerUtil);
        adapter.setFromBiBiOfficial(fromOutside);

        easyRecyclerView = (EasyRecyclerView) findViewById(R.id.easyRecyclerview);
        easyRecyclerView.setEmptyView(emptyView);
        // The progress view shows until the first data arrives, then the list or the empty view
        // takes its place.
        easyRecyclerView.setAdapterWithProgress(adapter);
        easyRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The visibility check runs only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //如果列表为空，返回
                    if (adapter.getAllData().size() == 0) {
                        return;
                    }
                    pauseIfOutOfView();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Without change animations, notifyItemChanged from updatePraiseState rebinds the row in
        // place instead of cross-fading it.
        if (null != easyRecyclerView.getRecyclerView().getItemAnimator()) {
            ((SimpleItemAnimator) easyRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // When the load-more footer is shown, the adapter calls onLoadMore on this activity.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Re-arms load more each time the no-more footer appears, so reaching the end
                // again calls onLoadMore, which then decides by isMore.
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
                // Tapping the error footer resumes loading, which retries through onLoadMore.
                adapter.resumeMore();
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        easyRecyclerView.setLayoutManager(layoutManager);
    }

    //---------------------------------播放时滑出屏幕设置--------------------------------------------------

    /**
     * 如果正在播放，滑出屏幕，则暂停
     */

    private void pauseIfOutOfView() {

        // Pauses only when the playing item's position falls outside the visible range; for
        // example, with rows 2 to 5 visible and the player at 7, lastPos 5 < 7, so playback stops.
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        if (mediaPlayerUtil != null) {
            if ((firstPos > mediaPlayerUtil.getPosition() || lastPos < mediaPlayerUtil.getPosition()) && mediaPlayerUtil.isPlaying()) {
                onPausePlay();
            }
        }

    }


    /**
     * EventBus
     * 1、点赞
     * 2、评论
     * 3、删除
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent dynamicChangePraiseEvent) {
        // Events whose type matches this list update praise, comment or removal. Events of type
        // "20" or "21" only carry comment changes into this list.
        if (dynamicChangePraiseEvent.getType().equals(type)) {
            // A non-empty comment id marks a comment event. It bumps the row at commentPosition,
            // not the event's position.
            if (!TextUtils.isEmpty(dynamicChangePraiseEvent.getDynamicCommentid())) { //如果是评论，则更新评论数
                updatePraiseState(2);
            } else {
                if (dynamicChangePraiseEvent.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) //增加点赞
                {
                    LogUtils.i("zjz", type + "类型动态点赞成功");
                    praisePosition = dynamicChangePraiseEvent.getPosition();
                    updatePraiseState(1);
                } else if (dynamicChangePraiseEvent.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) { //取消点赞
                    LogUtils.i("zjz", type + "类型动态取消点赞成功");
                    praisePosition = dynamicChangePraiseEvent.getPosition();
                    updatePraiseState(0);
                } else if (dynamicChangePraiseEvent.getStatus() == DynamicChangePraiseEvent.STATUS.DELETE) { //删除item
                    // The event's position is used directly as the data index to remove.
                    removeItem(dynamicChangePraiseEvent.getPosition());
                }
            }
        } else if (dynamicChangePraiseEvent.getType().equals("20") || dynamicChangePraiseEvent.getType().equals("21")) { //更新动态评论数
            if (!TextUtils.isEmpty(dynamicChangePraiseEvent.getDynamicCommentid())) {
                updatePraiseState(2);
            }
        }

    }

    /**
     * 删除
     */
    private void removeItem(int position) {
        // Removes by data index; rows after it shift up, so praisePosition and commentPosition
        // stored earlier may then point at different items.
        adapter.remove(position);
    }

    //----------------------------音乐播放------------------------------------------------------------

    /**
     * 暂停播放
     */

    public void onPausePlay() {
        // Pausing and then stopping ends playback fully, not just holds it.
        if (null != mediaPlayerUtil) {
            mediaPlayerUtil.pause();
            mediaPlayerUtil.stop();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground always halts audio.
        onPausePlay();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No base presenter is used; both presenters are created in initUI and detached in
        // onDestroy by hand.
        return null;
    }

    /**
     * 头像点击
     */
    @Override
    public void headClick(DynamicListResponse.ListEntity listEntity) {
        if (null != thisActivity) {
            //不是当前用户，
            if (!SPConfig.getUserInfo(thisActivity, "userid").equals(listEntity.userid)) {
                OtherUserInfoActivity.startActivity(thisActivity, listEntity.userid);
            }
        }
    }

    /**
     * 点赞点击
     */
    @Override
    public void likeClick(DynamicListResponse.ListEntity listEntity, int position) {
        // praisePosition is set before the double-click check, so a tap that is dropped still
        // moves it. bigType "3" sends praise code "5", all others "1". Only type "27" creates
        // dynamicPresenter, so in the collection list these calls are skipped.
        praisePosition = position;
        if (!DoubleUtils.isFastDoubleClick()) {
            if (listEntity.praiseStatus == 1) { //已赞 取消赞
                if ("3".equals(listEntity.bigType)) {
                    if (null != dynamicPresenter) {
                        dynamicPresenter.deletePraise("5", listEntity.dynamicid, "");//取消点赞
                    }
                } else {
                    if (null != dynamicPresenter) {
                        dynamicPresenter.deletePraise("1", listEntity.dynamicid, "");//取消点赞
                    }
                }

            } else { //未点赞 点赞
                if ("3".equals(listEntity.bigType)) {
                    if (null != dynamicPresenter) {
                        dynamicPresenter.addPraise("5", listEntity.dynamicid, "");//点赞
                    }
                } else {
                    if (null != dynamicPresenter) {
                        dynamicPresenter.addPraise("1", listEntity.dynamicid, "");//点赞
                    }
                }

            }
        }
    }

    /**
     * 评论详情点击
     */
    @Override
    public void detailClick(DynamicListResponse.ListEntity bean, int position, boolean isVideo) {
        // The bigType check reads the adapter's own item at position, while the id comes from the
        // bean passed in.
        commentPosition = position;
        //bigType 为 3 时跳转到帖子详情
        if ("3".equals(adapter.getAllData().get(position).bigType)) {
            ReadingPartyPostDetailActivity.startActivity(thisActivity, bean.dynamicid, type, clubId, position);
        } else {
            // Non-post items open the dynamic detail screen, with type, clubId, position and the
            // video flag forwarded.
            DynamicDetailActivity.startActivity(getActivity(), bean.dynamicid, position, type, clubId, isVideo);
        }
    }

    @Override
    public void bottomLeftClick(DynamicListResponse.ListEntity listEntity, int position) {

    }

    @Override
    public void bottomRightClick(DynamicListResponse.ListEntity bean, int position) {
        // Builds the payload the caller receives: ext is always "2", and type is "2" when bigType
        // is "3", "1" otherwise. bigType must be non-null here, since equals is called on it.
        CustomDynamicInfo customDynamicInfo = new CustomDynamicInfo();
        customDynamicInfo.setAudioLink(bean.audioLink);
        customDynamicInfo.setDynamicid(bean.dynamicid);
        customDynamicInfo.setReadNum(bean.readNum);
        customDynamicInfo.setImg(bean.img);
        customDynamicInfo.setNickName(bean.nickName);
        customDynamicInfo.setPostTitle(bean.posttitle);
        customDynamicInfo.setPreread(Utils.replaceUserTag(bean.content));
        customDynamicInfo.setVersion(AppVersionUtils.getVerName(this));
        customDynamicInfo.setExt(String.valueOf("2"));
        if (bean.bigType.equals("3")) {
            customDynamicInfo.setType("2");
        } else {
            customDynamicInfo.setType("1");
        }
        Intent shareIntent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the JSON from the "data" extra. finish() right after setResult closes
        // the picker.
        bundle.putString("data", new Gson().toJson(customDynamicInfo).toString());
        shareIntent.putExtras(bundle);
        setResult(RESULT_OK, shareIntent);
        finish();
    }

    //------------------------------加载更多------------------------------------------------------------
    @Override
    public void onLoadMore() {

        // Without a network, load more pauses; the error footer's listeners call resumeMore to try
        // again.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("没有网络！");
            adapter.pauseMore();
        } else {
            // isMore comes from the last list callback; when it is false, the footer switches to
            // no more.
            if (isMore) {
                switch (type) {
                    case "26": //收藏
                        if (null != collectPresenter) {
                            collectPresenter.loadMoreCollectOfDynamic();
                        }
                        break;
                    case "27": //动态
                        if (null != dynamicPresenter) {
                            dynamicPresenter.loadMoreUserDynamicList(userId);
                        }
                        break;
                }
            } else {
                adapter.stopMore();
            }
        }
    }

    @Override
    public void setRecommendList(List<DynamicListResponse.ListEntity> listEntityList, int requestType, boolean isMore) {
        // requestType decides the effect: 1 replaces the list, 2 empties it, 3 appends (an empty
        // page ends paging), 4 only stops load more. For example, 10 items with requestType 3 are
        // appended below the current rows.
        refreshLayout.finishRefresh(); //关闭刷新
        // Assigned before the switch so that case 3 can override it to false when an empty page
        // arrives.
        this.isMore = isMore;
        switch (requestType) {
            case 1:
                adapter.clear();
                adapter.addAll(listEntityList);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                adapter.clear();
                break;
            case 3:
                if (listEntityList.size() != 0) {
                    adapter.addAll(listEntityList);
                    adapter.notifyDataSetChanged();
                } else {
                    this.isMore = false;
                    adapter.stopMore();
                }

                break;
            case 4:
                adapter.stopMore();
                break;
        }
    }


    //---------------------------------点赞------------------------------------------------------------

    /**
     * 点赞
     */
    @Override
    public void addPraiseResult(boolean result) {
        // Relies on praisePosition still naming the row tapped in likeClick; a failure only shows
        // a toast and leaves the row unchanged.
        if (result) {
            updatePraiseState(1);
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    /**
     * 取消点赞
     */
    @Override
    public void deletePraiseResult(boolean result) {
        // Same as addPraiseResult, but for removing praise: success decrements the count at
        // praisePosition.
        if (result) {
            updatePraiseState(0);
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }


    /**
     * 刷新点赞状态 1 点赞  0取消点赞  其余更新评论数
     */

    private void updatePraiseState(int status) {
        // Status 1 marks the item praised and adds one, 0 unmarks it and subtracts one, and any
        // other value adds a comment. notifyItemChanged takes adapter positions, so when a header
        // exists the index shifts by one: praisePosition 2 becomes 3. The shift is one no matter
        // how many headers there are.
        if (status == 1) {
            adapter.getAllData().get(praisePosition).praiseStatus = status;
            adapter.getAllData().get(praisePosition).praisetimes++;
            if (adapter.getHeaderCount() > 0) {
                adapter.notifyItemChanged(praisePosition + 1);
            } else {
                adapter.notifyItemChanged(praisePosition);
            }
        } else if (status == 0) {
            adapter.getAllData().get(praisePosition).praiseStatus = status;
            adapter.getAllData().get(praisePosition).praisetimes--;
            if (adapter.getHeaderCount() > 0) {
                adapter.notifyItemChanged(praisePosition + 1);
            } else {
                adapter.notifyItemChanged(praisePosition);
            }
        } else { //更新评论数
            // Uses commentPosition, set by detailClick, not praisePosition.
            adapter.getAllData().get(commentPosition).commenttimes++;
            if (adapter.getHeaderCount() > 0) {
                adapter.notifyItemChanged(commentPosition + 1);
            } else {
                adapter.notifyItemChanged(commentPosition);
            }
        }
    }


    /**
     * Conversation collections are not shown in this list, so this callback does nothing.
     */
    @Override
    public void setCollectListOfConversation(List<ConversationListResponse.ListEntity> listEntityList, int requestType, boolean isMore) {

    }

    /**
     * Follows the same requestType handling as setRecommendList, except that case 1 does not call
     * notifyDataSetChanged itself.
     */
    @Override
    public void setCollectListOfDynamic(List<DynamicListResponse.ListEntity> listEntityList, int requestType, boolean isMore) {
        this.isMore = isMore;
        refreshLayout.finishRefresh(); //关闭刷新
        switch (requestType) {
            case 1:
                adapter.clear();
                adapter.addAll(listEntityList);
                break;
            case 2:
                adapter.clear();
                break;
            case 3:

                if (listEntityList.size() != 0) {
                    adapter.addAll(listEntityList);
                    adapter.notifyDataSetChanged();
                } else {
                    this.isMore = false;
                    adapter.stopMore();
                }
                break;
            case 4:
                adapter.stopMore();
                break;
        }
    }

    /**
     * Reader collections are not shown here, so this callback does nothing.
     */
    @Override
    public void setCollectListOfReadFriend(List<ReaderInfo> listEntityList, int requestType, boolean isMore) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter is detached and set to null, and the player is released and set to null,
        // so that onPausePlay and pauseIfOutOfView skip the player afterwards.
        if (null != collectPresenter) {
            collectPresenter.detachView();
            collectPresenter = null;
        }
        if (null != dynamicPresenter) {
            dynamicPresenter.detachView();
            dynamicPresenter = null;
        }
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.release();
            mediaPlayerUtil = null;
        }

        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
