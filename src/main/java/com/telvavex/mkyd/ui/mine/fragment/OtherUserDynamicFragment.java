/*
 * Lists one user's posts in a paged list, and each item offers like, share, report, collect, book
 * and detail actions plus voice playback. The view is built lazily. onCreateViewLazy reads the
 * user id, creates the dialogs and the shared MediaPlayerUtil, wires the adapter and then calls
 * requestData. Pages come back from the presenter through setRecommendList. Like changes arrive
 * two ways: presenter results in addPraiseResult and deletePraiseResult, and
 * DynamicChangePraiseEvent posts on the EventBus. Both end in updatePraise, which edits the item
 * at the shared position field. onDestroyViewLazy tears down the player, the EventBus
 * registration, the presenter and the share API together.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dravitro.baselibrary.basemvp.PicturePreviewActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.telvavex.mkyd.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dravitro.baselibrary.event.DynamicChangePraiseEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.SocialAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicView;
import com.telvavex.mkyd.ui.dynamic.viewholder.SocialViewHolder;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.telvavex.mkyd.widget.dialog.MessageMoreDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * Shows another user's dynamic list inside a profile screen. The user id arrives through
 * newInstance, and the list is built only when the page first becomes visible (lazy).
 */
public class OtherUserDynamicFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener,
   UMShareUtils.UMShareResultCallBack ,DynamicView, SocialViewHolder.DynamicItemClickListener, MessageMoreDialog.ClickMessageMoreListener, RecyclerArrayAdapter.OnLoadMoreListener {


    private EasyRecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private SocialAdapter socialAdapter;
    private LinearLayoutManager layoutManager;
    private DynamicPresenter presenter;
    private RxAppCompatActivity activity;
    private String userId;
    /**
     * Overwritten by each setRecommendList call. onLoadMore reads it to choose between stopping
     * the footer and requesting the next page.
     */
    private boolean hasMore;
    /**
     * Index of the item whose like is changing. It is written by likeClick and by praise events,
     * then read by updatePraise, and the most recent writer wins.
     */
    private int position;
    private MessageMoreDialog messageMoreDialog;
    private MyShareDialog shareDialog;
    /**
     * Item the more dialog was opened for. The report and collect callbacks act on it.
     */
    private DynamicListResponse.ListEntity selectedEntity;
    /**
     * One player is handed to the adapter and also stopped here, so pausing it stops whatever item
     * is playing. It is null before the view is created and after it is destroyed.
     */
    private MediaPlayerUtil mediaPlayer;
    /**
     * Stores the id under the key that onCreateViewLazy reads back, so the two key strings must
     * match.
     */
    public static OtherUserDynamicFragment newInstance(String userId) {
        OtherUserDynamicFragment fragment = new OtherUserDynamicFragment();
        Bundle args = new Bundle();
        args.putString("otherUserid", userId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosted by OtherUserInfoActivity or OtherUserInfoActivity2.
        this.activity = (RxAppCompatActivity) context;
    }

    /**
     * A pager calls this when pages change. Leaving the page stops voice playback, and becoming
     * visible does nothing extra here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser){
            onPausePlay();
        }
    }
    /**
     * Pauses and then stops the player. It does nothing before the view exists or after teardown,
     * because the player is null then.
     */
    public void onPausePlay() {
        if (mediaPlayer != null){
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
    }


    /**
     * Order matters here. The player must exist before initRecyclerView hands it to the adapter,
     * and the adapter must exist before requestData results reach setRecommendList.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_focus_book);
        // Paired with the unregister in onDestroyViewLazy, so events arrive only while the lazy
        // view exists.
        EventBus.getDefault().register(this);


        userId = getArguments().getString("otherUserid");
        messageMoreDialog = new MessageMoreDialog(activity);
        messageMoreDialog.setClickMessageMoreListener(this);
        //分享弹框
        shareDialog = new MyShareDialog(activity);
        //设置分享回调
        shareDialog.setUmShareResultCallBack(this);
        //语音
        mediaPlayer = new MediaPlayerUtil();
        initRecyclerView(contentView);
        initRefreshLayout(contentView);
        requestData();
    }



    /**
     * Pull-to-refresh is switched off. The listener would only close the header after one second
     * and requests nothing, so the public refreshData is what reloads the list.
     */
    private void initRefreshLayout(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    private void initRecyclerView(View view) {
        // The builder takes this fragment as the listener for per-item actions, and the same
        // player that onPausePlay stops.
        socialAdapter = new SocialAdapter.Builder(activity).setDynamicItemClickListener(this).setType("1").setMediaPlayerUtil(mediaPlayer).setBaseRealVisibleUtil(new BaseRealVisibleUtil()).build();
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.easyRecyclerview);
        // Fills the refresh layout and leaves a 7 dp gap above the list.
        SmartRefreshLayout.LayoutParams lp = new SmartRefreshLayout.LayoutParams(SmartRefreshLayout.LayoutParams.MATCH_PARENT, SmartRefreshLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, SizeUtils.dp2px(7), 0, 0);
        recyclerView.setLayoutParams(lp);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(socialAdapter);
        // When the load-more footer is reached, onLoadMore on this fragment is called.
        socialAdapter.setMore(R.layout.view_more, this);
        // Showing the no-more footer calls resumeMore. This re-arms the load-more footer so a later
        // scroll can try again. The error footer waits for a tap.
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

            }

            @Override
            public void onErrorClick() {
                // Re-arms loading, so tapping the error footer makes onLoadMore run again.
                socialAdapter.resumeMore();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        socialAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the source tag "6", which is the same type onMainEventBus accepts.
                DynamicDetailActivity.startActivity(activity, socialAdapter.getAllData().get(position).dynamicid, position,"6");
            }
        });
    }


    /**
     * Goes through the same path as the first load. It needs userId, which is set in
     * onCreateViewLazy.
     */
    public void refreshData() {
        requestData();
    }

    /**
     * Nulls the player so onPausePlay becomes a no-op. It also detaches and drops the presenter,
     * so the next view creation builds a fresh one in requestData, and releases the share API for
     * the host activity.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        mediaPlayer.release();
        mediaPlayer = null;
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        UMShareAPI.get(activity).release();
    }

    /**
     * Leaving the screen stops playback and closes the share dialog if it is open.
     */
    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        onPausePlay();
        if (shareDialog !=null){
            shareDialog.dismiss();
        }
    }

    private void requestData() {
        // The presenter is created and attached once per view. Refreshes and later requests reuse it.
        if (presenter == null){
            presenter = new DynamicPresenter(activity);
            presenter.attachView(this);
        }
        presenter.requestUserDynamicList(userId);
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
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
    public void headClick(DynamicListResponse.ListEntity listEntity) {

    }

    /**
     * Stores the position for updatePraise, then toggles. An item with praiseStatus 1 gets
     * deletePraise and any other value gets addPraise. Fast repeated taps are dropped, but the
     * position is still stored. Example: a liked item with 10 likes sends a delete, and on success
     * deletePraiseResult leaves it unliked with 9.
     */
    @Override
    public void likeClick(DynamicListResponse.ListEntity listEntity, int position) {
        this.position = position;
        if (!DoubleUtils.isFastDoubleClick()) {
            if (listEntity.praiseStatus == 1) {
                presenter.deletePraise("1", listEntity.dynamicid, "");
            } else {
                presenter.addPraise("1", listEntity.dynamicid, "");
            }
        }
    }

    /**
     * Remembers the item so the dialog's report and collect callbacks know which post to act on.
     * The view, position and type arguments are not used.
     */
    @Override
    public void moreClick(DynamicListResponse.ListEntity listEntity, View moreView, int position, int type) {
        this.selectedEntity = listEntity;
        if (messageMoreDialog != null) {
            messageMoreDialog.showDialog();
        }

    }


    @Override
    public void shareClick(DynamicListResponse.ListEntity listEntity, int position) {
        if (shareDialog != null) {
            // Opens the share dialog with share type "5" and the post id.
            shareDialog.showDialog("5", listEntity.dynamicid);
        }
    }

    @Override
    public void bookClick(DynamicListResponse.ListEntity listEntity) {
        Intent i = new Intent(activity, DeskBookDetailsActivity.class);
        i.putExtra("bookid", listEntity.bookid);
        activity.startActivity(i);
    }

    @Override
    public void detailClick(DynamicListResponse.ListEntity listEntity,int position, boolean isDetails,boolean isNeedjianpan) {
        DynamicDetailActivity.startActivity(activity, listEntity.dynamicid,position,"6",isNeedjianpan);
    }
    /**
     * The type picks how the page is applied. 1 replaces the list with a first page, 2 empties it,
     * 3 appends a following page, and 4 stops the load-more footer. Any other value only updates
     * hasMore. The host's refresh indicator is stopped first, but only when the host is
     * OtherUserInfoActivity2.
     */
    @Override
    public void setRecommendList(List<DynamicListResponse.ListEntity> recommendResponses, int type, boolean ismore) {
        if (activity != null) {
            if (activity instanceof OtherUserInfoActivity2) {
                ((OtherUserInfoActivity2) activity).stopRefresh();
            }
        }
        hasMore = ismore;
        switch (type) {
            case 1:
                socialAdapter.clear();
                socialAdapter.addAll(recommendResponses);
                socialAdapter.notifyDataSetChanged();
                break;
            case 2:
                socialAdapter.clear();
                break;
            case 3:
                socialAdapter.addAll(recommendResponses);
                socialAdapter.notifyDataSetChanged();
                break;
            case 4:
                socialAdapter.stopMore();
                break;
        }
    }

    /**
     * Only events tagged "6" are applied. The event's position replaces the stored one, and then
     * the item gains or loses one like. It runs on the main thread, so the adapter is changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent praiseEvent) {
        if (praiseEvent.getType().equals("6")){
            if (praiseEvent.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE){//点赞状态,赞加1
                LogUtils.i("devlog","别的用户动态点赞成功");
                position = praiseEvent.getPosition();
                updatePraise(1);
            } else if (praiseEvent.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE){//取消点赞状态,赞减1
                LogUtils.i("devlog","别的用户动态取消点赞成功");
                position = praiseEvent.getPosition();
                updatePraise(0);
            }
        }

    }

    /**
     * Applied at the position stored by likeClick. A failure only shows a toast and leaves the
     * item unchanged.
     */
    @Override
    public void addPraiseResult(boolean success) {
        if (success) {
            updatePraise(1);
            ToastUtils.showShort("点赞成功");
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    /**
     * Mirrors addPraiseResult. On success the item at the stored position is unliked and its count
     * drops by one.
     */
    @Override
    public void deletePraiseResult(boolean success) {
        if (success) {
            updatePraise(0);
            ToastUtils.showShort("取消点赞成功");

        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }


    /**
     * Status 1 marks the item liked and adds one to its count. Status 0 unmarks it and subtracts
     * one, and any other value does nothing. Example: an item with 4 likes and status 1 becomes
     * liked with 5. The position must index an existing item in the adapter's data.
     */
    private void updatePraise(int status) {
        if (status == 1) {
            socialAdapter.getAllData().get(position).praiseStatus = 1;
            socialAdapter.getAllData().get(position).praisetimes = socialAdapter.getAllData().get(position).praisetimes + 1;
            socialAdapter.notifyItemChanged(position);
        } else if (status == 0) {
            socialAdapter.getAllData().get(position).praiseStatus = 0;
            socialAdapter.getAllData().get(position).praisetimes = socialAdapter.getAllData().get(position).praisetimes - 1;
            socialAdapter.notifyItemChanged(position);
        }
    }


    /**
     * After a one-second delay there are three outcomes. Offline, it shows a toast and pauses the
     * footer, which then waits to be resumed. With no further pages it stops the footer. Otherwise
     * it asks the presenter for this user's next page.
     */
    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    socialAdapter.pauseMore();
                } else if (!hasMore) {
                    socialAdapter.stopMore();
                } else if (presenter != null) {

                    presenter.loadMoreUserDynamicList(userId);
                }
            }
        }, 1000);
    }

    /**
     * Sends a report for the selected post and its author, with the reason passed through
     * Utils.encodeString. The dialog is closed whether or not an item was selected. This observer
     * only handles success, with a toast.
     */
    @Override
    public void itemReportClick(String reason) {
        if (selectedEntity != null){
            ApiUtils.report(activity, selectedEntity.dynamicid, selectedEntity.userid, "1", "3", Utils.encodeString(reason), new DefaultObserver<BaseResponse>(activity) {
                @Override
                public void onSuccess(BaseResponse entity) {
                    ToastUtils.showShort("举报成功");
                }
            });
        }
        if (messageMoreDialog != null) {
            if (messageMoreDialog.isShowing()) {
                messageMoreDialog.dismiss();
            }
        }
    }

    /**
     * Collects the selected post under type "2" and closes the dialog in the same way as
     * reporting.
     */
    @Override
    public void itemCollectClick() {
        //收藏动态
        if (selectedEntity != null){
            ApiUtils.addCollect(activity, "2", selectedEntity.dynamicid, new DefaultObserver<BaseResponse>(activity) {
                @Override
                public void onSuccess(BaseResponse entity) {
                    ToastUtils.showShort("收藏成功");
                }
            });
        }

        if (messageMoreDialog != null) {
            if (messageMoreDialog.isShowing()) {
                messageMoreDialog.dismiss();
            }
        }
    }

    /**
     * The four share callbacks only write log lines and do not touch the list.
     */
    @Override
    public void onUMShareStart(SHARE_MEDIA media) {
        LogUtils.i("devlog","开始分享");
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA media) {
        LogUtils.i("devlog","分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA media, Throwable e) {
        LogUtils.i("devlog","分享失败"+ e.getMessage());
    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA media) {
        LogUtils.i("devlog","取消分享");
    }
}
