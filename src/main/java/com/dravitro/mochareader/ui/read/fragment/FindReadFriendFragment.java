/*
 * Shows a list of reader entries that the presenter loads using seven filter fields. The list is
 * reloaded when the UI is first set up, on swipe refresh, and whenever a QueryReaderEvent arrives
 * on the event bus. One MediaPlayerUtil is shared with the adapter, so this fragment can pause or
 * release playback that rows started, and can move on to the next row when a clip ends. Praise
 * toggles go through a separate DynamicPresenter: each clicked item is queued, and each result
 * callback takes the oldest queued item and looks up its current index before changing its flag
 * and count. The event-bus registration made in initUI is undone in onDestroy, where the player is
 * also released and cleared.
 */
package com.dravitro.mochareader.ui.read.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseParallaxFragment;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.event.QueryReaderEvent;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicView;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.dravitro.mochareader.ui.read.activity.DeskReadFriendSortActivity;
import com.dravitro.mochareader.ui.read.activity.FindReadFriendDetailActivity;
import com.dravitro.mochareader.ui.read.adapter.FindReadFriendAdapter;
import com.dravitro.mochareader.ui.read.presenter.impl.FindReadFriendPresenter;
import com.dravitro.mochareader.ui.read.view.FindReadFriendView;
import com.dravitro.mochareader.ui.read.viewholder.BaseFindFriendHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.lucasr.twowayview.widget.DividerItemDecoration;
import org.lucasr.twowayview.widget.TwoWayView;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderInfo;

public class FindReadFriendFragment extends BaseParallaxFragment<FindReadFriendPresenter> implements SwipeRefreshLayout.OnRefreshListener, UMShareUtils.UMShareResultCallBack, DynamicView, FindReadFriendAdapter.OnIconClickListener, FindReadFriendAdapter.OnPlayVideoListener, FindReadFriendView {

    @BindView(R.id.find_read_friend_erv_readerfriend)
    TwoWayView mRvReaderFriend;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeFefresh;

    /**
     * Filter values for the reader query. They stay null until the first QueryReaderEvent, so the
     * initial load and any refresh before that event send all seven as null.
     */
    private String voiceType, typeId, sex, startAge,
            endAge, site, releaseTime;
    private DynamicPresenter dynamicPresenter;
    private MyShareDialog shareDialog;
    /**
     * Index of the entry a praise reply applies to. Each result callback looks it up again from
     * the oldest pending praised entry; -1 when that entry is no longer in the list.
     */
    private int position;
    /**
     * First-in, first-out queue of items whose praise request is still outstanding. onPraiseClick
     * adds to it and takePendingPosition removes from it, so each reply pairs with the oldest
     * request.
     */
    private final LinkedList<ReaderInfo> pendingPraise = new LinkedList<>();
    private MediaPlayerUtil player;
    /**
     * Starts true and is replaced by each sort event's isAutoPlay flag; onPlayComplete only
     * advances when it is set.
     */
    private boolean autoPlay = true;

    public FindReadFriendFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void setupAdapter() {
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void scrollHeader(int scrollY) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_find_read_friend;
    }

    FindReadFriendAdapter adapter;

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {

        shareDialog = new MyShareDialog(thisActivity);
        shareDialog.setUmShareResultCallBack(this);

        EventBus.getDefault().register(this);
        player = new MediaPlayerUtil();
        // The same player instance is handed to the adapter and kept here, so onPause, onPausePlay
        // and onDestroy act on whatever the rows are playing.
        adapter = new FindReadFriendAdapter(this, player, this);
        Drawable divider = getResources().getDrawable(R.drawable.find_read_friend_divide);
        mRvReaderFriend.addItemDecoration(new DividerItemDecoration(divider));
        mRvReaderFriend.setAdapter(adapter);
        mRvReaderFriend.setHasFixedSize(true);

        swipeFefresh.setOnRefreshListener(this);
        swipeFefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        // First load; no sort event has arrived yet, so every filter argument is null.
        mvpPresenter.queryReadersList(voiceType, typeId, sex, startAge, endAge, site, releaseTime);
    }

    @Override
    public void onPlayComplete(int lastPlayPostion) {
        if (autoPlay) {
            if (mRvReaderFriend.getChildCount() - 1 != lastPlayPostion) {
                RecyclerView.ViewHolder viewHolderForAdapterPosition = (RecyclerView.ViewHolder) mRvReaderFriend.findViewHolderForAdapterPosition(lastPlayPostion + 1);
                if (viewHolderForAdapterPosition instanceof BaseFindFriendHolder) {
                    ((BaseFindFriendHolder) viewHolderForAdapterPosition).play();
                }
            }
        }
    }


    @Override
    protected FindReadFriendPresenter createPresenter() {
        // The DynamicPresenter is built alongside the main presenter with this fragment as its
        // view, so praise replies come back to addPraiseResult and deletePraiseResult.
        dynamicPresenter = new DynamicPresenter(thisActivity, this);
        return new FindReadFriendPresenter(thisActivity, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    public void onPausePlay() {
        // Pauses only once the list view has been bound.
        if (mRvReaderFriend != null)
            player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the adapter before the shared player, then clears the player field.
        adapter.release();
        player.release();
        player = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void showLoading() {
        ProgressUtils.showProgress(getActivity());
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void fail() {
        // Stops the refresh spinner so a failed load does not leave it running.
        swipeFefresh.setRefreshing(false);
    }

    @Override
    public void success() {

    }

    @Override
    public void showFindReadFriendList(ArrayList<ReaderInfo> readerList, int totalNum, boolean isShowMore, String msg) {
        LData.i("showFindReadFriendList");
        // Replaces the adapter's data with the new results. totalNum, isShowMore and msg are not
        // used here.
        adapter.setData(readerList);
        swipeFefresh.setRefreshing(false);
    }

    @OnClick(R.id.tv_sort)
    public void onSortClick() {
        jumpToActivity(DeskReadFriendSortActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deskReaderSortEvent(QueryReaderEvent event) {
        // The filters are stored in fields before querying, so later swipe refreshes repeat the
        // same query.
        voiceType = event.voiceType;
        typeId = event.typeid;
        sex = event.sex;
        startAge = event.startAge;
        endAge = event.endAge;
        site = event.site;
        releaseTime = event.releaseTime;
        autoPlay = event.isAutoPlay;
        mvpPresenter.queryReadersList(voiceType, typeId, sex, startAge, endAge, site, releaseTime);
    }

    @Override
    public void onRefresh() {
        mvpPresenter.queryReadersList(voiceType, typeId, sex, startAge, endAge, site, releaseTime);
    }

    @Override
    public void onPraiseClick(ReaderInfo item, int position) {
        // The position is stored even when the click is rejected as a fast double click. It is not
        // used directly, because takePendingPosition recomputes it before any update.
        this.position = position;
        if (!DoubleUtils.isFastDoubleClick()) {
            // The item is queued before the request is sent, so the matching result callback can
            // find it.
            pendingPraise.add(item);
            // The item's current agree flag decides whether to remove or add the praise.
            if (item.isAgree()) {
                dynamicPresenter.deletePraise("4", item.getReadersid(), "");
            } else {
                dynamicPresenter.addPraise("4", item.getReadersid(), "");
            }
        }
    }

    @Override
    public void onBookdetailsClick(ReaderInfo item) {
        Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", item.getBookid());
        thisActivity.startActivity(intent);
    }

    @Override
    public void onCommentClick(ReaderInfo item, int position) {
        FindReadFriendDetailActivity.startActivity(thisActivity, item.getReadersid(), position, "9");
    }

    @Override
    public void onPersonalHomePageClick(ReaderInfo item) {
        String userid = (String) SPConfig.getUserInfo(thisActivity, "userid");
        // Opens another user's page only. Tapping one's own avatar does nothing.
        if (!userid.equals(item.getUserid())) {
            OtherUserInfoActivity2.startActivity(thisActivity,
                     item.getUserid());
        }
    }

    @Override
    public void onShareClick(ReaderInfo item) {
        if (shareDialog != null) {
            String id = item.getReadersid();
            shareDialog.showDialog("6", id);
        }
    }

    @Override
    public void setRecommendList(List<DynamicListResponse.ListEntity> list, int totalNum, boolean isHadNext) {

    }

    @Override
    public void addPraiseResult(boolean isSuccess) {
        // The queue is drained before success is checked, so a failed reply still consumes its
        // item and later replies stay paired with the right requests.
        takePendingPosition();
        if (isSuccess) {
            updateAgreeState(1);
            ToastUtils.showShort("点赞成功");
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    @Override
    public void deletePraiseResult(boolean isSuccess) {
        takePendingPosition();
        if (isSuccess) {
            updateAgreeState(0);
            ToastUtils.showShort("取消点赞成功");
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }

    private void takePendingPosition() {
        ReaderInfo item = pendingPraise.poll();
        // Example: with [A, B] pending, the first reply polls A. If A now sits at index 3 of the
        // adapter data, position becomes 3. If indexOf finds no match, position is -1.
        position = item == null ? -1 : adapter.getAllData().indexOf(item);
    }

    private void updateAgreeState(int agreeState) {
        // -1 means the praised item could not be found, so no row is touched.
        if (position < 0) {
            return;
        }
        // Example: a count of 7 becomes 8 and the flag turns true. notifyItemChanged then redraws
        // only that row.
        if (agreeState == 1) {
            ((ReaderInfo) adapter.getAllData().get(position)).setAgree(true);
            ((ReaderInfo) adapter.getAllData().get(position)).setApprovalNum(((ReaderInfo) adapter.getAllData().get(position)).getApprovalNum() + 1);
            adapter.notifyItemChanged(position);
        } else if (agreeState == 0) {
            ((ReaderInfo) adapter.getAllData().get(position)).setAgree(false);
            ((ReaderInfo) adapter.getAllData().get(position)).setApprovalNum(((ReaderInfo) adapter.getAllData().get(position)).getApprovalNum() - 1);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onUMShareError(SHARE_MEDIA shareMedia, Throwable throwable) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA shareMedia) {

    }
}
