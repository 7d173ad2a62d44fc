/*
 * Shows the posts of the user whose id arrives in the intent, with pull-to-refresh, paged loading,
 * praise toggling, deletion after confirmation, sharing and in-list audio playback. initUI reads
 * that id, builds the media player, the adapter and the share dialog, then attaches the presenter,
 * which requests the first page and answers through setRecommendList with a flag that decides
 * whether to replace, clear, append or stop. Praise taps and praise events from the detail screen
 * both store a row index in praisePosition before updatePraiseState edits that row. The shared
 * media player is paused when its row scrolls out of view or the screen pauses, and released in
 * onDestroy.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.PicturePreviewActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.TitleBarLayout;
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
import com.telvavex.mkyd.widget.dialog.Complete;
import com.telvavex.mkyd.widget.dialog.PromptDialog;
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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * Serves as the presenter's view, the item click listener, the load-more listener and the share
 * callback, so the presenter, the adapter and the share dialog all call back into this one
 * instance.
 */
public class MyDynamicActivity extends BaseActivity<DynamicPresenter> implements SwipeRefreshLayout.OnRefreshListener, UMShareUtils.UMShareResultCallBack, DynamicView, SocialViewHolder.DynamicItemClickListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private String otherUserId;
    private EasyRecyclerView recyclerView;
    private SocialAdapter socialAdapter;
    private MyShareDialog shareDialog;
    /**
     * Adapter index of the row whose praise is being changed; likeClick and the EventBus handler
     * write it and updatePraiseState reads it, so the last write decides which row a praise result
     * updates.
     */
    private int praisePosition;
    private DynamicListResponse.ListEntity pendingEntity;
    private LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter through its builder; onDestroy sets it to null, which is why the
     * pause helpers check it first.
     */
    private MediaPlayerUtil mediaPlayer;
    //刷新布局
    private RefreshLayout refreshLayout;

    /**
     * The id travels under the "otherUserId" extra that initUI reads back.
     */
    public static void startActivity(Activity activity, String otherUserId) {
        Intent intent = new Intent(activity, MyDynamicActivity.class);
        intent.putExtra("otherUserId", otherUserId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; EventBus holds this instance until then.
        EventBus.getDefault().register(this);
        otherUserId = getIntent().getStringExtra("otherUserId");
        // Created before initRecyclerView because the adapter builder takes this same instance.
        mediaPlayer=new MediaPlayerUtil();
        initTitleBar();
        initRecyclerView();
        // The first page is requested here; its result reaches setRecommendList, which uses
        // socialAdapter and refreshLayout, both assigned within initUI.
        initPresenter();
        shareDialog = new MyShareDialog(thisActivity);
        shareDialog.setUmShareResultCallBack(this);
        initRefreshLayout();

    }

    private void initRefreshLayout() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reload runs 1000 ms later on a Handler tied to the main looper; the null
                // check covers a presenter that is gone by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mvpPresenter != null) {
                            mvpPresenter.requestUserDynamicList(otherUserId);
                        }
                    }
                }, 1000);
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    private void initTitleBar() {
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("我的动态");
        titleBar.setTitleSize(17);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Praise changes made on the detail screen arrive here on the main thread; only events
     * carrying "5", the tag this screen passes to DynamicDetailActivity, are applied, and the
     * event's position is the adapter index that was handed to that screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent event) {
        if (event.getType().equals("5")) {
            if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                LogUtils.i("zjz", "我的动态点赞成功");
                praisePosition = event.getPosition();
                // For a row with praisetimes 3, an added praise sets praiseStatus to 1 and the
                // count to 4; a removed praise brings it back to 3 with status 0.
                updatePraiseState(1);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                LogUtils.i("zjz", "我的动态取消点赞成功");
                praisePosition = event.getPosition();
                updatePraiseState(0);
            }
        }

    }

    private void initPresenter() {
        mvpPresenter.attachView(this);
        mvpPresenter.requestUserDynamicList(otherUserId);
    }

    //初始化动态列表
    private void initRecyclerView() {
        // The adapter gets the shared media player, so the index of the playing row can be read
        // back through mediaPlayer.getPosition().
        socialAdapter = new SocialAdapter.Builder(getActivity()).setDynamicItemClickListener(this).setType("2").setMediaPlayerUtil(mediaPlayer).setBaseRealVisibleUtil(new BaseRealVisibleUtil()).build();
        recyclerView = findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(socialAdapter);
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only once scrolling has settled, and skips an empty list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE&&socialAdapter.getAllData().size()!=0){
                    pauseIfOffScreen();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The no-network empty view is picked once at creation; a later change in connectivity
        // does not swap it.
        if (!NetworkUtils.isConnected()) {
            recyclerView.setEmptyView(R.layout.view_no_net);
        }
        // Registers this activity, so reaching the footer calls onLoadMore.
        socialAdapter.setMore(R.layout.view_more, this);
        socialAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Showing the no-more footer puts the footer back into load-more mode; the next
                // onLoadMore checks isMore again and stops if nothing remains.
                socialAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        // Both showing and tapping the error footer put the footer back into load-more mode.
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
        // Kept in a field so pauseIfOffScreen can ask for the visible range.
        layoutManager = new LinearLayoutManager(thisActivity);
        recyclerView.setLayoutManager(layoutManager);
        socialAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the post id, its adapter index and the "5" tag; the detail screen sends
                // the index back in DynamicChangePraiseEvent.
                DynamicDetailActivity.startActivity(getActivity(), socialAdapter.getAllData().get(position).dynamicid, position, "5");
            }
        });
    }

    /**
     * Pauses only when the playing row lies outside the visible range; with rows 4 to 7 on screen,
     * a player at row 2 is stopped because 4 > 2, while one at row 5 keeps playing.
     */
    private void pauseIfOffScreen() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (mediaPlayer != null && (first > mediaPlayer.getPosition() || last < mediaPlayer.getPosition())) {
            if (mediaPlayer.isPlaying()) {
                onPausePlay();
            }
        }
    }

    /**
     * Calls pause and then stop; both the scroll check and onPause reach it.
     */
    public void onPausePlay() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
    }

    @Override
    protected DynamicPresenter createPresenter() {
        return new DynamicPresenter(thisActivity);
    }

    @Override
    public void setRecommendList(List<DynamicListResponse.ListEntity> list, int flag, boolean isMore) {
        // Closes the pull-to-refresh header whatever the flag is.
        refreshLayout.finishRefresh();
        this.isMore = isMore;
        switch (flag) {
            case 1: {
                socialAdapter.clear();
                socialAdapter.addAll(list);
                socialAdapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                socialAdapter.clear();
                break;
            }
            case 3: {
                if (list.size() != 0) {
                    socialAdapter.addAll(list);
                    socialAdapter.notifyDataSetChanged();
                } else {
                    // An empty appended page overrides the isMore the presenter reported.
                    this.isMore = false;
                    socialAdapter.stopMore();
                }
                break;
            }
            case 4: {
                socialAdapter.stopMore();
                break;
            }
            default:{
                break;
            }
        }
    }


    /**
     * Runs 1000 ms later on the inherited handler: when offline it shows a toast and pauses the
     * footer, when isMore is false it stops the footer, and otherwise it asks the presenter for
     * the next page, whose result comes back through setRecommendList.
     */
    @Override
    public void onLoadMore() {
        //请求下一页数据
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    socialAdapter.pauseMore();
                } else {
                    if (!isMore) {
                        socialAdapter.stopMore();
                    } else {
                        if (mvpPresenter != null) {
                            mvpPresenter.loadMoreUserDynamicList(otherUserId);
                        }
                    }
                }
            }
        }, 1000);

    }

    /**
     * Same delayed first-page reload as the refresh header uses.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mvpPresenter != null) {
                    mvpPresenter.requestUserDynamicList(otherUserId);
                }
            }
        }, 1000);

    }

    /**
     * Updates the row stored in praisePosition by likeClick; a failed request only shows a toast
     * and leaves the row as it was.
     */
    @Override
    public void addPraiseResult(boolean isOk) {
        if (isOk) {
            updatePraiseState(1);
            ToastUtils.showShort("点赞成功");
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    @Override
    public void deletePraiseResult(boolean isOk) {
        if (isOk) {
            updatePraiseState(0);
            ToastUtils.showShort("取消点赞成功");
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }

    /**
     * Any value other than 1 or 0 changes nothing; after the change only that row is redrawn.
     */
    private void updatePraiseState(int praiseState) {
        if (praiseState == 1) {
            socialAdapter.getAllData().get(praisePosition).praiseStatus = 1;
            socialAdapter.getAllData().get(praisePosition).praisetimes++;
            socialAdapter.notifyItemChanged(praisePosition);
        } else if (praiseState == 0) {
            socialAdapter.getAllData().get(praisePosition).praiseStatus = 0;
            socialAdapter.getAllData().get(praisePosition).praisetimes--;
            socialAdapter.notifyItemChanged(praisePosition);
        }
    }

    @Override
    public void headClick(DynamicListResponse.ListEntity listEntity) {

    }

    /**
     * Stores the position before the request so the result can find the row; isFastDoubleClick
     * drops quick repeat taps; a row already praised (status 1) is unpraised, and any other status
     * is praised.
     */
    @Override
    public void likeClick(DynamicListResponse.ListEntity data, int position) {
        praisePosition = position;
        if (!DoubleUtils.isFastDoubleClick()) {
            if (data.praiseStatus == 1) {
                mvpPresenter.deletePraise("1", data.dynamicid, "");
            } else {
                mvpPresenter.addPraise("1", data.dynamicid, "");
            }
        }
    }

    @Override
    public void moreClick(DynamicListResponse.ListEntity data, View moreView, int position, int type) {
        if (data != null) {
            pendingEntity = data;
            PromptDialog promptDialog = new PromptDialog(thisActivity, "确定删除这条动态？", new Complete() {
                @Override
                public void confirm() {
                    ApiUtils.deleteDynamic(thisActivity, SPConfig.getUserInfo(thisActivity, "userid"), SPConfig.getUserInfo(thisActivity, "sessionid"),
                            data.dynamicid, "", new DefaultObserver<BaseResponse>(thisActivity) {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    ToastUtils.showShort("删除成功");
                                    socialAdapter.remove(position);
                                }

                                @Override
                                public void onFail(BaseResponse response) {
                                    ToastUtils.showShort("删除失败");
                                    // Shows its own toast and then leaves the rest of the failure
                                    // handling to DefaultObserver.
                                    super.onFail(response);
                                }
                            });

                }

                @Override
                public void cancel() {

                }
            });
            promptDialog.show();
        }
    }


    @Override
    public void shareClick(DynamicListResponse.ListEntity item, int position) {
        if (shareDialog != null) {
            // Opens the share dialog with the "5" tag and the post id; its results come back to
            // the UMShare callbacks below.
            shareDialog.showDialog("5", item.dynamicid);
        }
    }

    @Override
    public void bookClick(DynamicListResponse.ListEntity data) {
        Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", data.bookid);
        thisActivity.startActivity(intent);
    }

    @Override
    public void detailClick(DynamicListResponse.ListEntity data, int position, boolean fromHot, boolean showCoument) {
        DynamicDetailActivity.startActivity(getActivity(), data.dynamicid, position, "5",showCoument);
    }

    /**
     * Releases the player and sets it to null so later pause calls skip it, unregisters from
     * EventBus to match initUI, and releases UMShareAPI.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        mediaPlayer = null;
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(context).release();
    }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so a share that returns through an activity result can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops playback and closes any open share dialog.
        super.onPause();
        onPausePlay();
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }
}
