/*
 * Shows the signed-in user's collected dynamics as a paged list. It loads them through
 * CollectPresenter, which hands each page back through setCollectListOfDynamic with a mode code
 * that decides whether the list is replaced, cleared or extended. Likes go through a separate
 * DynamicPresenter, and collect toggles go through ApiUtils. A like result, or a
 * DynamicChangePraiseEvent tagged "8" from the detail screen, updates the row stored in
 * praisePosition. One MediaPlayerUtil is shared with the adapter and is paused when the page is
 * hidden, paused, or scrolled so that the playing row is out of view. initUI must run first,
 * because it creates the presenters, player and adapter that every other method uses.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.basemvp.PicturePreviewActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.telvavex.mkyd.R;
import com.dravitro.baselibrary.event.DynamicChangePraiseEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.SocialAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicView;
import com.telvavex.mkyd.ui.dynamic.viewholder.SocialViewHolder;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.telvavex.mkyd.ui.mine.presenter.CollectPresenter;
import com.telvavex.mkyd.ui.mine.view.CollectView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderInfo;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

public class CollectDynamicFragment extends BaseFragment<CollectPresenter> implements SwipeRefreshLayout.OnRefreshListener, UMShareUtils.UMShareResultCallBack,
        DynamicView, SocialViewHolder.DynamicItemClickListener, CollectView, RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView dynamicRecyclerView;
    private SocialAdapter socialAdapter;
    private RefreshLayout refreshLayout;
    private MyShareDialog shareDialog;
    /**
     * Row index that updatePraiseState writes to. likeClick sets it before sending a request and
     * the event handler sets it from the event, so the result callback always applies to the
     * position stored most recently.
     */
    private int praisePosition;  // 点赞时的position
    private DynamicPresenter dynamicPresenter;
    private LinearLayoutManager layoutManager;
    private String currentUserId;
    private String sessionId;
    /**
     * Passed into the adapter in initRecyclerView and set to null in onDestroyView. The null
     * checks in onPausePlay and pauseIfOffscreen keep later calls harmless.
     */
    private MediaPlayerUtil mediaPlayer;

    public static CollectDynamicFragment newInstance() {
        return new CollectDynamicFragment();
    }

    /**
     * A pager can call this before initUI has run or after onDestroyView. onPausePlay tolerates a
     * null player, so hiding the page is safe at any point in the lifecycle.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            onPausePlay();
        }
    }

    /**
     * Stops the shared player whichever row started it. Both pause and stop are called so that
     * playback is halted, not just suspended.
     */
    public void onPausePlay() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_focus_book;
    }

    /**
     * Intentionally empty: loading starts from initUI instead.
     */
    @Override
    protected void loadData() {

    }

    /**
     * The order matters here. The player must exist before initRecyclerView hands it to the
     * adapter builder. refreshLayout must be set before requestCollectList, because
     * setCollectListOfDynamic calls finishRefresh on it. EventBus registration is undone in
     * onDestroyView.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        currentUserId = SPConfig.getUserInfo(thisActivity, "userid");
        sessionId = SPConfig.getUserInfo(thisActivity, "sessionid");
        shareDialog = new MyShareDialog(thisActivity);
        shareDialog.setUmShareResultCallBack(this);
        dynamicPresenter = new DynamicPresenter(thisActivity);
        dynamicPresenter.attachView(this);
        mediaPlayer = new MediaPlayerUtil();
        initRecyclerView(view);
        initRefreshLayout(view);
        requestCollectList();
    }

    private void initRefreshLayout(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh waits 1000 ms and then asks for the first page again. The presenter
        // check covers a delayed run after the presenter has gone.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mvpPresenter != null) {
                            mvpPresenter.requestCollectOfDynamic();
                        }

                    }
                }, 1000);
            }
        });
        refreshLayout.setHeaderHeight(60);

    }

    /**
     * Attaches this fragment as the presenter's view before the first request so that the result
     * reaches setCollectListOfDynamic.
     */
    private void requestCollectList() {
        mvpPresenter.attachView(this);
        mvpPresenter.requestCollectOfDynamic();
    }

    /**
     * Only events with type "8" are handled; "8" is the tag this fragment passes when it opens
     * DynamicDetailActivity. That way, likes changed on a detail screen opened from here are
     * mirrored into the row at the event's position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent event) {
        if (event.getType().equals("8")) {
            if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                LogUtils.i("zjz", "收藏动态点赞成功");
                praisePosition = event.getPosition();
                updatePraiseState(1);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                LogUtils.i("zjz", "收藏动态取消点赞成功");
                praisePosition = event.getPosition();
                updatePraiseState(0);
            }
        }
    }


    /**
     * Builds the adapter with type "2" and the shared player, then wires its footers. The
     * load-more footer calls onLoadMore. When the no-more footer appears, it immediately resumes
     * load-more, so the next scroll calls onLoadMore again, and that call stops again while isMore
     * is false. The error footer resumes load-more both when it is shown and when it is tapped.
     */
    private void initRecyclerView(View convertView) {
        socialAdapter = new SocialAdapter.Builder(getActivity()).setDynamicItemClickListener(this).setType("2").setMediaPlayerUtil(mediaPlayer).setBaseRealVisibleUtil(new BaseRealVisibleUtil()).build();
        dynamicRecyclerView = (EasyRecyclerView) convertView.findViewById(R.id.easyRecyclerview);
        dynamicRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        dynamicRecyclerView.setAdapterWithProgress(socialAdapter);
        dynamicRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Skips the visibility check when the list is empty, since there is no row for
                    // the player to belong to.
                    if (socialAdapter.getAllData().size() != 0) {
                        pauseIfOffscreen();
                    }
                }
            }
        });

        // The no-network empty view is chosen only from the connection state at setup time; it is
        // not updated later.
        if (!NetworkUtils.isConnected()) {
            dynamicRecyclerView.setEmptyView(R.layout.view_no_net);
        }
        socialAdapter.setMore(R.layout.view_more, this);
        socialAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                socialAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {


            }
        });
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

        socialAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the row position and tag "8", which come back in DynamicChangePraiseEvent
                // so that onMainEventBus can update the same row.
                DynamicDetailActivity.startActivity(getActivity(), socialAdapter.getAllData().get(position).dynamicid, position, "8");
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        dynamicRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Pauses playback when the player's row lies outside the visible range. For example, with rows
     * 3 to 7 visible and the player on row 9, 7 < 9 makes it off screen and it pauses. With the
     * player on row 5, it keeps playing.
     */
    private void pauseIfOffscreen() {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (mediaPlayer != null) {
            boolean isOffscreen = (firstVisibleItem > mediaPlayer.getPosition() || lastVisibleItem < mediaPlayer.getPosition());
            if (isOffscreen && mediaPlayer.isPlaying()) {
                onPausePlay();
            }
        }
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter(thisActivity);
    }


    /**
     * Callback from DynamicPresenter after addPraise. On success it marks the row at
     * praisePosition as liked and raises its count.
     */
    @Override
    public void addPraiseResult(boolean success) {
        if (success) {
            updatePraiseState(1);
            ToastUtils.showShort("点赞成功");
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    /**
     * Callback from DynamicPresenter after deletePraise. It mirrors addPraiseResult by clearing
     * the like and lowering the count.
     */
    @Override
    public void deletePraiseResult(boolean success) {
        if (success) {
            updatePraiseState(0);
            ToastUtils.showShort("取消点赞成功");
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }

    /**
     * Status 1 sets praiseStatus to 1 and raises praisetimes, for example from 4 to 5. Status 0
     * clears it and lowers the count, for example from 5 to 4. Any other value does nothing. Only
     * the changed row is redrawn.
     */
    private void updatePraiseState(int status) {
        if (status == 1) {
            socialAdapter.getAllData().get(praisePosition).praiseStatus = 1;
            // 点赞时数字增加
            socialAdapter.getAllData().get(praisePosition).praisetimes += 1;
            socialAdapter.notifyItemChanged(praisePosition);
        } else if (status == 0) {
            socialAdapter.getAllData().get(praisePosition).praiseStatus = 0;
            socialAdapter.getAllData().get(praisePosition).praisetimes -= 1;
            socialAdapter.notifyItemChanged(praisePosition);
        }
    }


    /**
     * After 1000 ms, load-more has three outcomes. Offline pauses the footer. isMore false, as
     * last set by setCollectListOfDynamic, shows the no-more footer. Otherwise the presenter
     * fetches the next page, which returns through mode 3 or 4.
     */
    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    socialAdapter.pauseMore();
                    return;
                }

                if (!isMore) {
                    socialAdapter.stopMore();
                    return;
                }

                if (mvpPresenter != null) {
                    mvpPresenter.loadMoreCollectOfDynamic();
                }

            }
        }, 1000);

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
    public void setCollectListOfConversation(List<ConversationListResponse.ListEntity> list, int mode, boolean isMore) {

    }

    @Override
    public void setCollectListOfReadFriend(List<ReaderInfo> list, int mode, boolean isMore) {

    }

    /**
     * Records isMore and ends any pull-to-refresh first, whatever the mode. The four modes then
     * differ. Mode 1 replaces the whole list. Mode 2 clears it and stops the swipe spinner. Mode 3
     * appends a page, but an empty page turns isMore off and shows the no-more footer. Mode 4 only
     * shows the no-more footer. Any other mode changes nothing further.
     */
    @Override
    public void setCollectListOfDynamic(List<DynamicListResponse.ListEntity> list, int mode, boolean isMore) {
        this.isMore = isMore;
        refreshLayout.finishRefresh();
        switch (mode) {
            case 1:
                socialAdapter.clear();
                socialAdapter.addAll(list);
                socialAdapter.notifyDataSetChanged();
                break;
            case 2:
                if (dynamicRecyclerView.getSwipeToRefresh().isRefreshing()) {
                    dynamicRecyclerView.getSwipeToRefresh().setRefreshing(false);
                }
                socialAdapter.clear();
                break;
            case 3:
                if (list.size() != 0) {
                    socialAdapter.addAll(list);
                    socialAdapter.notifyDataSetChanged();
                } else {
                    this.isMore = false;
                    socialAdapter.stopMore();
                }
                break;
            case 4:
                socialAdapter.stopMore();
                break;
        }
    }

    /**
     * Releases and nulls the player, so a later onPausePlay does nothing. It also detaches both
     * presenters, unregisters from EventBus to match initUI, and releases the share API for this
     * activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mediaPlayer.release();
        mediaPlayer = null;
        mvpPresenter.detachView();
        dynamicPresenter.detachView();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(thisActivity).release();
    }

    /**
     * Opens another user's profile only when the author differs from the stored current user id.
     * Tapping your own avatar does nothing.
     */
    @Override
    public void headClick(DynamicListResponse.ListEntity dynamic) {
        if (thisActivity == null) {
            return;
        }
        if (!currentUserId.equals(dynamic.userid)) {
            OtherUserInfoActivity2.startActivity(thisActivity, dynamic.userid);
        }
    }

    /**
     * The position is stored before the request so that the result callback updates the right row.
     * Rapid double taps are ignored. The current praiseStatus picks the request: 1 sends delete,
     * and anything else sends add.
     */
    @Override
    public void likeClick(DynamicListResponse.ListEntity dynamic, int position) {
        praisePosition = position;
        if (!DoubleUtils.isFastDoubleClick()) {
            if (dynamic.praiseStatus == 1) {
                dynamicPresenter.deletePraise("1", dynamic.dynamicid, "");
            } else {
                dynamicPresenter.addPraise("1", dynamic.dynamicid, "");
            }
        }
    }

    /**
     * Toggles this dynamic's collected state with type "2". The local flag is flipped and the row
     * redrawn only once the server reports success.
     */
    @Override
    public void moreClick(final DynamicListResponse.ListEntity dynamic, View moreView, final int position, int type) {
        if (dynamic.isCollection()) {
            ApiUtils.deleteCollect(thisActivity, "2", dynamic.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    dynamic.setCollection(false);
                    socialAdapter.notifyItemChanged(position);
                }
            });
        } else {
            ApiUtils.addCollect(thisActivity, "2", dynamic.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            dynamic.setCollection(true);
                            socialAdapter.notifyItemChanged(position);
                        }
                    });
        }


    }


    /**
     * Opens the share dialog with type "5" and the dynamic id. Share outcomes arrive in the empty
     * onUMShare callbacks below.
     */
    @Override
    public void shareClick(DynamicListResponse.ListEntity dynamic, int position) {
        if (shareDialog != null) {
            shareDialog.showDialog("5", dynamic.dynamicid);
        }
    }

    /**
     * Leaving the screen stops audio and closes any open share dialog.
     */
    @Override
    public void onPause() {
        super.onPause();
        onPausePlay();
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * Opens the book's detail screen, passing the dynamic's bookid under the key "bookid".
     */
    @Override
    public void bookClick(DynamicListResponse.ListEntity dynamic) {
        Intent bookIntent = new Intent(thisActivity, DeskBookDetailsActivity.class);
        bookIntent.putExtra("bookid", dynamic.bookid);
        thisActivity.startActivity(bookIntent);
    }

    /**
     * Opens the detail screen with tag "8", like a row tap, but also forwards the isForward flag.
     */
    @Override
    public void detailClick(DynamicListResponse.ListEntity dynamic, int position, boolean isComment, boolean isForward) {
        DynamicDetailActivity.startActivity(getActivity(), dynamic.dynamicid, position, "8", isForward);
    }

    /**
     * Refresh path for the list's own swipe view. It waits 1000 ms and requests the first page,
     * like the pull-to-refresh listener.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mvpPresenter != null) {
                    mvpPresenter.requestCollectOfDynamic();
                }

            }
        }, 1000);
    }

    @Override
    public void setRecommendList(List<DynamicListResponse.ListEntity> list, int mode, boolean isMore) {

    }

    @Override
    public void onUMShareStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA platform) {

    }

    @Override
    public void onUMShareError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA platform) {

    }
}
