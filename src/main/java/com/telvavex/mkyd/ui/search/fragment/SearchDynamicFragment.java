/*
 * Dynamics tab of the search screen. searchData and loadData send the keyword through
 * PublishSearchPresenter, whose replies arrive in setRecommendList, and onLoadMore pages with the
 * same keyword after a one second delay. Likes go through a separate DynamicPresenter: each liked
 * or unliked item is queued so its result can find its row again, while praise changes made on the
 * detail screen return as DynamicChangePraiseEvent over EventBus. Both paths end in
 * updatePraiseState, which edits the row in the shared position field. A MediaPlayerUtil shared
 * with the adapter is stopped when the tab is hidden or the playing row scrolls away, and is
 * released with the view.
 */
package com.telvavex.mkyd.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.basemvp.PicturePreviewActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.search.view.SearchDynamicView;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;
import com.dravitro.baselibrary.event.DynamicChangePraiseEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.SocialAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPresenter;
import com.telvavex.mkyd.ui.dynamic.presenter.PublishSearchPresenter;
import com.telvavex.mkyd.ui.dynamic.viewholder.SocialViewHolder;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.telvavex.mkyd.widget.dialog.MessageMoreDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * 搜索动态
 */
public class SearchDynamicFragment extends BaseFragment<PublishSearchPresenter> implements UMShareUtils.UMShareResultCallBack, SearchDynamicView, SocialViewHolder.DynamicItemClickListener, MessageMoreDialog.ClickMessageMoreListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView easyRecyclerView;
    private SocialAdapter adapter;
    private String keyWords;
    /**
     * This one slot is shared by likeClick and the praise event. updatePraiseState always edits
     * the row saved here; like responses first set it from the item that sent the request.
     */
    private int position;
    /**
     * Items whose like request is still in flight, oldest first. Each addPraiseResult polls one,
     * so results are matched to items in the order the requests were sent.
     */
    private final Queue<DynamicListResponse.ListEntity> pendingAddPraise = new LinkedList<>();
    /**
     * The same queue for unlike requests, drained by deletePraiseResult.
     */
    private final Queue<DynamicListResponse.ListEntity> pendingDeletePraise = new LinkedList<>();
    /**
     * Attached in initUI and detached in onDestroyView; it sends like and unlike requests, and
     * addPraiseResult and deletePraiseResult receive the outcomes.
     */
    private DynamicPresenter dynamicPresenter;
    private MessageMoreDialog messageMoreDialog;
    private MyShareDialog shareDialog;
    /**
     * Set by moreClick and read by the more dialog's report and collect actions.
     */
    private DynamicListResponse.ListEntity currentEntity; //当前操作的动态
    /**
     * Handed to the adapter in initView; it is null after onDestroyView.
     */
    private MediaPlayerUtil mediaPlayer;
    private LinearLayoutManager layoutManager;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_search;
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Hiding the tab stops any voice clip, so playback does not continue behind another tab.
        if (!isVisible) {
            onPausePlay();
        }
    }

    /**
     * 停止播放语音
     */
    public void onPausePlay() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Must exist before initView, because the adapter builder takes this player.
        mediaPlayer = new MediaPlayerUtil();
        initView(view);
        // Registered here and unregistered in onDestroyView, so praise events reach this tab only
        // while its view exists.
        EventBus.getDefault().register(this);
        messageMoreDialog = new MessageMoreDialog(thisActivity);
        messageMoreDialog.setClickMessageMoreListener(this);
        shareDialog = new MyShareDialog(thisActivity);
        shareDialog.setUmShareResultCallBack(this);
        dynamicPresenter = new DynamicPresenter(thisActivity);
        dynamicPresenter.attachView(this);
    }

    public void searchData(String keyWords, boolean shouldLoad) {
        this.keyWords = keyWords;
        isLoadDataCompleted = false;
        // Before initView the adapter is null, and only the field keeps the keyword.
        if (adapter != null) {
            adapter.setKeyWords(keyWords);
        }
        if (shouldLoad) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)    //在UI线程执行
    public void onMainEventBus(DynamicChangePraiseEvent event) {
        // Type "4" is the tag this tab passes when opening a detail screen, so only those changes
        // are applied. The event's position replaces the shared slot before the update.
        if (event.getType().equals("4")) {
            LogUtils.i("devlog", "搜索动态点赞变化");
            position = event.getPosition();
            updatePraiseState(event.getStatus());
        }
    }

    private void initView(View view) {
        easyRecyclerView = view.findViewById(R.id.easyRecyclerview);
        adapter = new SocialAdapter.Builder(thisActivity).setDynamicItemClickListener(this).setMediaPlayerUtil(mediaPlayer).setBaseRealVisibleUtil(new BaseRealVisibleUtil()).build();
        easyRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));//设置圆形刷新的颜色
        easyRecyclerView.setAdapterWithProgress(adapter);
        // When scrolling settles on a non-empty list, a clip whose row has left the screen is
        // paused.
        easyRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getAllData().size() != 0) {
                    pauseIfOffscreen();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter.setMore(R.layout.view_more, this);
        // Resuming as soon as the no-more footer is shown puts the load-more footer back. The next
        // time the end is reached, onLoadMore runs again and decides by isMore.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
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
        easyRecyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position and tag "4" passed here are what onMainEventBus later reads back
                // from a praise event.
                DynamicDetailActivity.startActivity(getActivity(), adapter.getAllData().get(position).dynamicid, position, "4");
            }
        });
    }

    /**
     * 正在播放的条目滑出可见范围时暂停播放
     */
    private void pauseIfOffscreen() {
        // Example: with rows 3 to 7 visible and the player at 9, last < 9, so a playing clip is
        // paused. A player at 5 lies inside the range and keeps playing.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (mediaPlayer != null && (first > mediaPlayer.getPosition() || last < mediaPlayer.getPosition()) && mediaPlayer.isPlaying()) {
            onPausePlay();
        }
    }

    @Override
    protected PublishSearchPresenter createPresenter() {
        return new PublishSearchPresenter(thisActivity, this);
    }

    @Override
    protected void loadData() {
        // An empty keyword sends nothing, but the flag is still set, so the tab counts as loaded
        // until searchData clears it.
        if (mvpPresenter != null && !TextUtils.isEmpty(keyWords)) {
            mvpPresenter.requestSearchDynamic(keyWords);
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
        // One second after the end is reached, the tab acts by state. Offline, it pauses the
        // footer into its error view. With no more pages, it stops the footer. Otherwise it asks
        // for the next page with the keyword last saved by searchData.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    adapter.pauseMore();
                } else {
                    if (!isMore) {
                        adapter.stopMore();
                    } else {
                        if (mvpPresenter != null) {
                            mvpPresenter.loadMoreSearchDynamic(keyWords);
                        }
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void setRecommendList(List<DynamicListResponse.ListEntity> list, int loadType, boolean isMore) {
        // The presenter's paging flag, read by onLoadMore; an empty appended page in case 3 turns
        // it off.
        this.isMore = isMore;
        switch (loadType) {
            // Type 1 replaces the list with the first page and hides the keyboard, type 2 empties
            // the list, type 3 appends a page, and type 4 only stops the load-more footer.
            case 1:
                KeyboardUtils.hideSoftInput(thisActivity);
                adapter.clear();
                //获取数据
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                adapter.clear();
                adapter.notifyDataSetChanged();
                break;
            case 3:
                if (list.size() != 0) {
                    adapter.addAll(list);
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

    @Override
    public void addPraiseResult(boolean success) {
        // Applies to the row of the item that sent this request, if it is still in the list.
        boolean found = selectPendingRow(pendingAddPraise);
        // A failed request still consumes its queued item, which keeps later results lined up with
        // their own items.
        if (success) {
            if (found) {
                updatePraiseState(1);
            }
            ToastUtils.showShort("点赞成功");
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    @Override
    public void deletePraiseResult(boolean success) {
        // Same pairing as addPraiseResult, but on the unlike queue; a row found here has its count
        // lowered by one.
        boolean found = selectPendingRow(pendingDeletePraise);
        if (success) {
            if (found) {
                updatePraiseState(0);
            }
            ToastUtils.showShort("取消点赞成功");
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }

    private boolean selectPendingRow(Queue<DynamicListResponse.ListEntity> pending) {
        // An empty queue gives null and so index -1. An item no longer in the list, for example
        // after a new search cleared it, is not found by indexOf either, and position keeps its
        // old value.
        DynamicListResponse.ListEntity entity = pending.poll();
        int index = entity == null ? -1 : adapter.getAllData().indexOf(entity);
        if (index < 0) {
            return false;
        }
        position = index;
        return true;
    }

    /**
     * 更改界面点赞状态
     *
     * @param praiseStatus
     */
    private void updatePraiseState(int praiseStatus) {
        // Example: for status 1, a row with status 0 and count 12 becomes status 1 and count 13;
        // status 0 does the reverse. Any other status changes nothing.
        if (praiseStatus == 1) {
            adapter.getAllData().get(position).praiseStatus = 1;
            adapter.getAllData().get(position).praisetimes += 1;
            adapter.notifyItemChanged(position);
        } else if (praiseStatus == 0) {
            adapter.getAllData().get(position).praiseStatus = 0;
            adapter.getAllData().get(position).praisetimes -= 1;
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void headClick(DynamicListResponse.ListEntity item) {
        if (thisActivity != null) {
            // Tapping one's own avatar does nothing; only other users' profiles open.
            if (!SPConfig.getUserInfo(thisActivity, "userid").equals(item.userid)) {
                OtherUserInfoActivity2.startActivity(thisActivity, item.userid);
            }
        }
    }

    @Override
    public void likeClick(DynamicListResponse.ListEntity item, int position) {
        // Saved before the double-click check; a like response finds its own row from the item
        // it was sent for.
        this.position = position;
        // Fast repeated taps are dropped before anything is queued or sent, so each queued item
        // matches exactly one request.
        if (!DoubleUtils.isFastDoubleClick()) {
            // Status 1 means already liked, so the item goes on the unlike queue; otherwise it
            // goes on the like queue. Either way it is queued before the request, so the result
            // can find it.
            if (item.praiseStatus == 1) {
                //取消点赞
                pendingDeletePraise.offer(item);
                dynamicPresenter.deletePraise("1", item.dynamicid, "");
            } else {
                //点赞
                pendingAddPraise.offer(item);
                dynamicPresenter.addPraise("1", item.dynamicid, "");
            }
        }
    }

    @Override
    public void moreClick(DynamicListResponse.ListEntity item, View moreView, int position, int type) {
        // The dialog callbacks act on this saved entity, not on a row position.
        this.currentEntity = item;
        if (messageMoreDialog != null) {
            messageMoreDialog.showDialog();
        }
    }


    @Override
    public void shareClick(DynamicListResponse.ListEntity item, int position) {
        if (shareDialog != null) {
            shareDialog.showDialog("5", item.dynamicid);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }


    @Override
    public void bookClick(DynamicListResponse.ListEntity item) {
        Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", item.bookid);
        thisActivity.startActivity(intent);
    }

    @Override
    public void detailClick(DynamicListResponse.ListEntity item, int position, boolean isBottom, boolean isFocusComment) {
        DynamicDetailActivity.startActivity(getActivity(), item.dynamicid, position, "4", isFocusComment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the player makes the null checks in onPausePlay and pauseIfOffscreen skip it
        // once the view is gone.
        mediaPlayer.release();
        mediaPlayer = null;
        if (dynamicPresenter != null) {
            dynamicPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void itemReportClick(String content) {
        if (currentEntity != null) {
            // The reported text is encoded with Utils.encodeString before sending, and only a
            // successful report shows a toast.
            ApiUtils.report(thisActivity, currentEntity.dynamicid,
                    currentEntity.userid, "1", "3", Utils.encodeString(content), new DefaultObserver<BaseResponse>(thisActivity) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            ToastUtils.showShort("举报成功");
                        }
                    });
        }
        // The dialog closes whether or not an entity was selected and before the request
        // completes.
        if (messageMoreDialog != null && messageMoreDialog.isShowing()) {
            messageMoreDialog.dismiss();
        }
    }

    @Override
    public void itemCollectClick() {
        if (currentEntity != null) {
            // Collects the selected dynamic. As with reporting, only success shows a toast, and
            // the dialog closes at once.
            ApiUtils.addCollect(thisActivity, "2",
                    currentEntity.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                        @Override
                        public void onSuccess(BaseResponse response) {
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
        LogUtils.i("devlog", "开始分享");
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {
        LogUtils.i("devlog", "分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {
        LogUtils.i("devlog", "分享失败" + throwable.getMessage());
    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {
        LogUtils.i("devlog", "取消分享");
    }

    @Override
    public void onDestroy() {
        // After the base teardown, the share API is released here; view-level cleanup has already
        // run in onDestroyView.
        super.onDestroy();
        //分享销毁
        UMShareAPI.get(thisActivity).release();
    }

    @Override
    public void setHasPrice(boolean hasPrice) {
        // The price dialog opens only when this tab sits in SearchActivity.
        if (hasPrice && getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).showPriceDialog();
        }
    }

    /**
     * Plain dynamic search has no topic header.
     */
    @Override
    public void setDynamicTopicInfo(DynamicListResponse.TopicInfoEntity topicInfo) {
    }

    /**
     * A topic follow result changes nothing on this tab.
     */
    @Override
    public void setFocusDynamicTopicResult(boolean success) {
    }
}
