/*
 * Shows a reading club's feed of dynamics as a paged list, with audio playback, praise toggling,
 * collect and report actions, sharing and navigation to details, profiles and books. On first lazy
 * creation it registers with EventBus, reads the club from the arguments, and builds the share
 * dialog, the more dialog, the media player and the list, then requests the first page. The
 * presenter answers through setRecommendList with a status code, and through addPraiseResult and
 * deletePraiseResult. Two fields carry state between calls: currentPosition links a praise
 * request, or a praise event, to the row it updates, and selectedEntity links the more dialog to
 * the row it acts on. Playback stops when the fragment is hidden, paused or scrolled past, and the
 * player is released with the view.
 */
package com.dravitro.mochareader.ui.readingparty.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitro.baselibrary.basemvp.PicturePreviewActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.event.DynamicChangePraiseEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.SocialAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicView;
import com.telvavex.mkyd.ui.dynamic.viewholder.SocialViewHolder;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyDetailActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.shizhefei.fragment.LazyFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyDetailResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

public class ReadingPartyDetailDynamicFragment extends LazyFragment implements UMShareUtils.UMShareResultCallBack, CommonDialog.CommonCallBackListener, DynamicView,
        SocialViewHolder.DynamicItemClickListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private ReadingPartyDetailActivity activity;
    private ReadingPartyDetailResponse.ClubInfoEntity clubInfo;
    private DynamicPresenter presenter;
    /**
     * Receives the shared media player, so rows and this fragment control one player.
     */
    private SocialAdapter adapter;
    private EasyRecyclerView recyclerView;
    /**
     * Null before onCreateViewLazy and after onDestroyViewLazy; every user here checks for null.
     */
    private MediaPlayerUtil mediaPlayer;
    private MyShareDialog shareDialog;
    private CommonDialog moreDialog;
    /**
     * The adapter index of the row a praise change applies to. It is written by likeClick and by
     * matching praise events, and read by updatePraiseState.
     */
    private int currentPosition;
    /**
     * The row the more dialog was opened for. It is read by collectDynamic and
     * selectReportPosition and is kept after the dialog closes.
     */
    private DynamicListResponse.ListEntity selectedEntity;
    /**
     * Kept as a field so pausePlayerIfOffscreen can read the visible range.
     */
    private LinearLayoutManager layoutManager;

    public static ReadingPartyDetailDynamicFragment newInstance(ReadingPartyDetailResponse.ClubInfoEntity data) {
        ReadingPartyDetailDynamicFragment fragment = new ReadingPartyDetailDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ReadingPartyDetailActivity, or this cast throws ClassCastException.
        activity = (ReadingPartyDetailActivity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the pager page stops any playing audio; becoming visible starts nothing.
        if (!isVisibleToUser) {
            onPausePlay();
        }
    }

    public void onPausePlay() {
        if (mediaPlayer != null) {
            // The player is paused and then stopped, rather than only paused.
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Registration is tied to the view and is undone in onDestroyViewLazy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_reading_party_detail_recommend);
        Bundle bundle = getArguments();
        if (bundle != null) {
            clubInfo = bundle.getParcelable("data");
        }

        shareDialog = new MyShareDialog(activity);
        shareDialog.setUmShareResultCallBack(this);

        List<String> moreData = Arrays.asList(getResources().getStringArray(R.array.dynamic_more));
        moreDialog = new CommonDialog(activity, moreData);
        moreDialog.setCommentCallBackListener(this);

        // The player must exist before initRecyclerView, because the adapter is built with it.
        mediaPlayer = new MediaPlayerUtil();
        initRecyclerView(contentView);
        requestDynamicList();
    }

    public void refreshData() {
        requestDynamicList();
    }

    private void requestDynamicList() {
        if (presenter == null)
            presenter = new DynamicPresenter(activity, this);
        // Without club info no request is sent, and the list stays in its progress state.
        if (clubInfo != null) {
            presenter.requestReadingPartyDynamicList(clubInfo.clubid);
        }
    }

    private void initRecyclerView(View contentView) {
        recyclerView = (EasyRecyclerView) contentView.findViewById(R.id.easyRecyclerview);
        layoutManager = new LinearLayoutManager(activity);
        adapter = new SocialAdapter(activity, this, mediaPlayer);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only once scrolling settles and only while the list has data.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getAllData().size() != 0) {
                    pausePlayerIfOffscreen();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter.setMore(R.layout.view_more, this);
        // Whenever the no-more footer appears, it is switched straight back to load-more.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        // Whether shown or tapped, the error footer returns to load-more, so paging is tried
        // again.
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
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen with the row's position and the "12" tag; onMainEventBus
                // accepts praise events carrying that same tag.
                DynamicDetailActivity.startActivity(getActivity(), adapter.getAllData().get(position).dynamicid, position, "12");
            }
        });
    }

    private void pausePlayerIfOffscreen() {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // The player's position is compared with the visible range. For example, with rows 3 to 7
        // visible, a player at 9 is stopped because 7 < 9, while a player at 5 keeps playing.
        if (mediaPlayer != null && (firstVisibleItem > mediaPlayer.getPosition() ||
                lastVisibleItem < mediaPlayer.getPosition())) {
            if (mediaPlayer.isPlaying()) {
                onPausePlay();
            }
        }
    }

    /**
     * 动态状态变化，动态详情点赞状态变化，
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent event) {
        // Events with any other type are ignored. The event's position replaces currentPosition
        // before the state is applied.
        if (event.getType().equals("12")) {
            LogUtils.i("zjz", "读书会动态点赞变化");
            currentPosition = event.getPosition();
            updatePraiseState(event.getStatus());
        }
    }

    /**
     * The loading and result callbacks of DynamicView do nothing in this fragment.
     */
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

    /**
     * Status 1 replaces the list, 2 clears it, 3 appends a further page, and 4 ends paging. An
     * empty further page forces isMore to false, so the next onLoadMore stops.
     */
    @Override
    public void setRecommendList(List<DynamicListResponse.ListEntity> list, int status, boolean isMore) {
        this.isMore = isMore;
        // Called for every answer, so the host's refresh spinner always stops.
        activity.stopRefresh();
        switch (status) {
            case 1:
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                adapter.clear();
                adapter.notifyDataSetChanged();
                break;
            case 3:
                if(list.size() != 0){
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                }else{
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
    public void addPraiseResult(boolean isSuccess) {
        // On success, the row at currentPosition is marked praised and its count goes up by one.
        if (isSuccess) {
            updatePraiseState(1);
            ToastUtils.showShort("点赞成功");
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    @Override
    public void deletePraiseResult(boolean isSuccess) {
        if (isSuccess) {
            updatePraiseState(0);
            ToastUtils.showShort("取消点赞成功");
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }

    /**
     * Status 1 marks the row as praised and adds one to the count; status 0 unmarks it and
     * subtracts one. For example, a count of 4 becomes 5 or 3. Other values change nothing.
     * currentPosition must be a valid index into the adapter data.
     */
    private void updatePraiseState(int status) {
        if (status == 1) {
            adapter.getAllData().get(currentPosition).praiseStatus = 1;
            adapter.getAllData().get(currentPosition).praisetimes++;
            adapter.notifyItemChanged(currentPosition);
        } else if (status == 0) {
            adapter.getAllData().get(currentPosition).praiseStatus = 0;
            adapter.getAllData().get(currentPosition).praisetimes--;
            adapter.notifyItemChanged(currentPosition);
        }
    }

    @Override
    public void onLoadMore() {
        // A zero delay defers the check to a later turn of the handler's queue. Offline, paging
        // pauses; with no further pages it stops; otherwise the next page is requested.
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
                    // Nothing is requested until both the presenter and the club are set.
                    if (presenter != null && clubInfo != null)
                        presenter.loadMoreReadingPartyDynamicList(clubInfo.clubid);
                }
            }
        }, 0);
    }

    @Override
    public void headClick(DynamicListResponse.ListEntity entity) {
        if (activity != null) {
            // Tapping a head opens the profile only when its user id differs from the signed-in
            // user's stored id.
            if (!SPConfig.getUserInfo(activity, "userid").equals(entity.userid))
                OtherUserInfoActivity2.startActivity(activity, entity.userid);
        }
    }

    @Override
    public void likeClick(DynamicListResponse.ListEntity entity, int position) {
        // The position is recorded before the double-tap check, so even a dropped tap moves it.
        currentPosition = position;
        if (DoubleUtils.isFastDoubleClick())
            return;
        // The tap toggles the praise: an already praised row sends a delete, any other sends an
        // add. The result comes back through deletePraiseResult or addPraiseResult.
        if (entity.praiseStatus == 1) {//取消点赞
            presenter.deletePraise("1", entity.dynamicid, "");
        } else {//点赞
            presenter.addPraise("1", entity.dynamicid, "");
        }
    }

    @Override
    public void moreClick(DynamicListResponse.ListEntity entity, int position) {
        selectedEntity = entity;
        // The dialog's choice returns through selectPosition.
        if (moreDialog != null)
            moreDialog.showDialog();
    }

    @Override
    public void imgClick(List<LocalMedia> localMedias, String picture_from_type, int position) {
        PicturePreviewActivity.startActivity(activity, position, localMedias);
    }

    @Override
    public void shareClick(DynamicListResponse.ListEntity entity) {
        if (shareDialog != null) {
            shareDialog.showDialog("5", entity.dynamicid);
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Pausing stops audio and closes the share dialog.
        onPausePlay();
        if (shareDialog != null)
            shareDialog.dismiss();
    }

    @Override
    public void bookClick(DynamicListResponse.ListEntity entity) {
        // Only the book id is passed to the book detail screen.
        Intent intent = new Intent(activity, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", entity.bookid);
        activity.startActivity(intent);
    }

    @Override
    public void detailClick(DynamicListResponse.ListEntity entity, int position, boolean isTime, boolean isComment) {
        DynamicDetailActivity.startActivity(getActivity(), entity.dynamicid, position, "12", isComment);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Teardown detaches the presenter, releases the player and nulls it so later pause checks
        // skip it, and undoes the EventBus registration made in onCreateViewLazy.
        if (presenter != null)
            presenter.detachView();
        mediaPlayer.release();
        mediaPlayer = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void selectPosition(int position, String data) {
        // Index 0 collects the selected row. Index 1 opens the report choices, whose pick arrives
        // in selectReportPosition. Any other index does nothing.
        switch (position) {
            case 0:
                collectDynamic();
                break;
            case 1:
                moreDialog.showReport();
                break;
        }
    }

    /**
     * 收藏动态
     */
    private void collectDynamic() {
        // Without a selected row no request is sent; the dialog is dismissed either way.
        if (selectedEntity != null) {
            ApiUtils.addCollect(activity, SPConfig.getUserInfo(activity, "userid"), SPConfig.getUserInfo(activity, "sessionid"), "2", selectedEntity.dynamicid,
                    new DefaultObserver<BaseResponse>(activity) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            ToastUtils.showShort("收藏成功");
                        }
                    }
            );
        }
        if (moreDialog != null && moreDialog.isShowing())
            moreDialog.dismiss();
    }

    @Override
    public void selectReportPosition(int position, String data) {
        if (selectedEntity != null) {
            // The chosen report text is passed through Utils.encodeString before being sent; the
            // dialog is dismissed whether or not a row is selected.
            ApiUtils.report(activity, selectedEntity.dynamicid, selectedEntity.userid, "1", "3", Utils.encodeString(data), new DefaultObserver<BaseResponse>(activity) {

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    ToastUtils.showShort("举报成功");
                }
            });
        }
        if (moreDialog != null && moreDialog.isShowing())
            moreDialog.dismiss();
    }

    /**
     * The share result callbacks do nothing in this fragment.
     */
    @Override
    public void onUMShareStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {

    }

    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {

    }
}
