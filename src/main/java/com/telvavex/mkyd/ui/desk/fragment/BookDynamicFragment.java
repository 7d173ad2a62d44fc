/*
 * Shows a book's cover, name and author above a paged list of posts about that book, with like,
 * collect, delete, report and share actions on each row. BookDynamicPresenter loads the pages and
 * answers through setRecommendList, addPraiseResult and deletePraiseResult. Row taps arrive
 * through the item-click callbacks, which save the row index in one of four index fields before a
 * request, so updateItemState can later edit that row in place. EventBus events tagged "7" from
 * the detail and share screens keep counters in sync, and a "dynamic_from_book" event reloads the
 * list. A single MediaPlayerUtil is shared with the adapter, stopped when the page is hidden,
 * paused or scrolled away, and released with the view.
 */
package com.telvavex.mkyd.ui.desk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.event.DynamicChangePraiseEvent;
import com.dravitro.baselibrary.event.DynamicEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.DynamicShareReportUtils;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.share.dynamic.DynamicPublishManage;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.PopupWindowClickListener;
import com.dravitro.baselibrary.util.PopupWindowListData;
import com.dravitro.baselibrary.util.PopupWindowUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.imsdk.model.CustomDynamicInfo;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.bookstore.DynamicDeleteEvent;
import com.telvavex.mkyd.ui.desk.presenter.impl.BookDynamicPresenter;
import com.telvavex.mkyd.ui.desk.view.BookDynamicView;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailShareActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.SocialAdapter;
import com.telvavex.mkyd.ui.dynamic.viewholder.SocialViewHolder;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailShareActivity;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.telvavex.mkyd.widget.dialog.Complete;
import com.telvavex.mkyd.widget.dialog.PromptDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * Acts as its own refresh, load-more, share-result, club-share, report-dialog and row-click
 * listener, so all of these callbacks share the index fields and selectedEntity below.
 */
public class BookDynamicFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, UMShareUtils.UMShareResultCallBack, MyShareDialog.ShareDialogClickClubListener, CommonDialog.CommonCallBackListener, RecyclerArrayAdapter.OnLoadMoreListener, BookDynamicView, SocialViewHolder.DynamicItemClickListener {

    private EasyRecyclerView recyclerView;
    private SocialAdapter socialAdapter;
    /**
     * Never reassigned in this class, so the first load, every refresh and every load-more request
     * all pass "1".
     */
    private String pageNo = "1";
    private SmartRefreshLayout refreshLayout;
    private BookDynamicPresenter presenter;
    /**
     * Row index for like and share results; likeClick, shareClick and praise or share events set
     * it before updateItemState types 0, 1 and 5 read it.
     */
    private int position;
    /**
     * Row last opened by detailClick; a comment event bumps commenttimes at this index, not at the
     * event's own position.
     */
    private int detailPosition;
    /**
     * Row whose collect state is being changed; updateItemState types 3 and 4 read it.
     */
    private int morePosition;
    private ImageView bookImage;
    private TextView bookNameView;
    private TextView bookAuthorView;
    private String typeId;
    private MediaPlayerUtil mediaPlayerUtil;
    private LinearLayoutManager layoutManager;
    /**
     * Row removed from the adapter once deleteDynamic succeeds in showDeleteConfirm.
     */
    private int deletePosition;
    private CommonDialog reportDialog;
    /**
     * "12" when the shared post has bigType "3", otherwise "5"; the share dialog click handler
     * uses it to choose between the two share activities.
     */
    String shareType;
    private String shareDynamicId;
    private TextView addDynamicView;
    /**
     * Post most recently picked through share or the more menu; club share, share reporting,
     * report and delete all read it.
     */
    private DynamicListResponse.ListEntity selectedEntity;
    private MyShareDialog shareDialog;
    private String bookName;
    private String author;
    private String coverImg;
    private String desc;
    /**
     * Read with getInt, and newInstance stores no "subscribe" key, so for bundles built there it
     * keeps Bundle's default of 0.
     */
    private int subscribe;
    private String userId;

    /**
     * Puts the book fields into the arguments bundle and also sets typeId directly, so typeId is
     * available before onCreateViewLazy reads it back from the bundle.
     */
    public static BookDynamicFragment newInstance(String typeId, String bookName, String author, String coverImg, String desc) {
        BookDynamicFragment fragment = new BookDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        bundle.putString("bookName", bookName);
        bundle.putString("author", author);
        bundle.putString("coverimg", coverImg);
        bundle.putString("desc", desc);
        fragment.setArguments(bundle);
        fragment.typeId = typeId;
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host activity to be a BaseContainerActivity. The stored reference
        // backs the presenter, dialogs and API calls created later in onCreateViewLazy.
        containerActivity = (BaseContainerActivity) activity;
    }

    private BaseContainerActivity containerActivity;

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // onAttach sets the field, so the null check only matters before attachment.
        if (containerActivity != null) {
            DynamicPublishManage.with(containerActivity).check();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops audio as soon as the page stops being the visible one; becoming visible resumes
        // nothing.
        if (!isVisibleToUser) {
            onPausePlay();
        }
    }

    /**
     * Null-guarded because onDestroyViewLazy sets the player to null while visibility and pause
     * callbacks can still come in.
     */
    public void onPausePlay() {
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.pause();
            mediaPlayerUtil.stop();
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_book_detail_dynamic);
        // Must be created before initRecyclerView, because the adapter builder receives this same
        // player instance.
        mediaPlayerUtil = new MediaPlayerUtil();
        bookImage = contentView.findViewById(R.id.img_book);
        bookNameView = contentView.findViewById(R.id.t_book_name);
        bookAuthorView = contentView.findViewById(R.id.t_book_author);
        addDynamicView = contentView.findViewById(R.id.t_add_dynamic);
        initRecyclerView(contentView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getString("typeId");
            bookName = bundle.getString("bookName");
            author = bundle.getString("author");
            coverImg = bundle.getString("coverimg");
            desc = bundle.getString("desc");
            // The arguments are read after initRecyclerView but before initData, which shows them
            // and starts the first request.
            subscribe = bundle.getInt("subscribe");
        }
        initData();
        // Registered here and unregistered in onDestroyViewLazy, so events are received only while
        // the view exists.
        EventBus.getDefault().register(this);
        initRefreshLayout(contentView);
        reportDialog = new CommonDialog(containerActivity, null);
        reportDialog.setCommentCallBackListener(this);
        shareDialog = new MyShareDialog(getActivity(), "type_with_card");
        shareDialog.setUmShareResultCallBack(this);
        shareDialog.setShareDialogClickListener(new MyShareDialog.ShareDialogClickListener() {
            @Override
            public void shareDialogClick(int position) {
                // The dialog is closed first, then the share activity matching shareType opens
                // with tag "7" and the saved row index, so results come back through
                // onMainEventBus.
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                if (!TextUtils.isEmpty(shareDynamicId)) {
                    if (shareType.equals("12")) {
                        ReadingPartyPostDetailShareActivity.startActivity(containerActivity, shareDynamicId, null, "7", BookDynamicFragment.this.position);
                    } else {
                        DynamicDetailShareActivity.startActivity(containerActivity, null, "7", BookDynamicFragment.this.position, shareDynamicId);
                    }
                }
            }

        });
        shareDialog.setShareDialogClickClubListener(this);
        addDynamicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publish screen tagged "dynamic_from_book"; onMainDynamicEventBus
                // reloads the list when an event with that message arrives.
                DynamicPublishActivity.startActivity(containerActivity, "1", typeId, typeId, bookName, author, desc, coverImg, "dynamic_from_book", subscribe);
            }
        });
    }

    /**
     * Callable before the view exists, in which case nothing changes.
     */
    public void setRefreshEnable(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }

    private void initRefreshLayout(View contentView) {
        refreshLayout = contentView.findViewById(R.id.refreshLayout); //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh asks for page "1" again; setRecommendList type 1 then replaces
                // the adapter contents.
                if (presenter != null) {
                    presenter.requestQueryDynamicOfBookList(pageNo, typeId, typeId, "1");
                }
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    /**
     * Fills the header from the argument fields, caches the current user id for tracking calls,
     * then attaches the presenter and requests the first page.
     */
    private void initData() {
        bookNameView.setText(bookName);
        bookAuthorView.setText(author);
        GlideImageLoader.loadBookIcon(coverImg, bookImage);
        userId = SPConfig.getUserInfo(containerActivity, "userid");
        presenter = new BookDynamicPresenter(containerActivity);
        presenter.attachView(this);
        presenter.requestQueryDynamicOfBookList(pageNo, typeId, typeId, "1");
    }

    /**
     * * 初始化推荐列表的数据
     */
    private void initRecyclerView(View contentView) {
        socialAdapter = new SocialAdapter.Builder(getActivity())
                .setDynamicItemClickListener(BookDynamicFragment.this)
                .setType("4")
                .setMediaPlayerUtil(mediaPlayerUtil)
                .setBaseRealVisibleUtil(null)
                .build();
        recyclerView = contentView.findViewById(R.id.easyRecyclerview);

        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(socialAdapter);
        RecyclerView view = recyclerView.getRecyclerView();
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only checks when scrolling settles, and skips an empty list because the visible
                // range then means nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (socialAdapter.getAllData().size() != 0) {
                        pauseOffscreenPlayer();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        socialAdapter.setMore(R.layout.view_more, this);
        socialAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // When the no-more footer shows, resumeMore is called, so reaching the end can
                // trigger onLoadMore again, where isMore decides whether to stop.
                socialAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        socialAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Showing or tapping the error footer calls resumeMore, so the next scroll to the
                // end can retry loading.
                socialAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                socialAdapter.resumeMore();
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Stops playback when the playing row lies outside the visible range. Example: with rows 3 to
     * 7 visible and the player at row 1, 3 > 1 holds, so a playing player is paused and stopped.
     * At row 5 nothing happens.
     */
    private void pauseOffscreenPlayer() {
        int fristItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (mediaPlayerUtil != null) {
            if ((fristItem > mediaPlayerUtil.getPosition()
                    || lastItem < mediaPlayerUtil.getPosition())) {
                if (mediaPlayerUtil != null && mediaPlayerUtil.isPlaying()) {
                    onPausePlay();
                }
            }
        }
    }

    /**
     * Type 1 replaces the list with a fresh first page, type 2 ends loading and shows the empty
     * view, type 3 appends a page, and type 4 only ends loading. isMore is kept for onLoadMore,
     * and refreshLayout.finishRefresh is always called first to end the pull animation.
     */
    @Override
    public void setRecommendList(List<DynamicListResponse.ListEntity> list, int type, boolean isMore) {
        refreshLayout.finishRefresh();
        this.isMore = isMore;
        switch (type) {
            case 1:
                socialAdapter.clear();
                socialAdapter.addAll(list);
                socialAdapter.notifyDataSetChanged();
                break;
            case 2:
                socialAdapter.stopMore();
                recyclerView.showEmpty();
                break;
            case 3:
                // An empty appended page forces isMore to false, whatever the presenter passed, so
                // no further page is requested.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent dynamicChangePraiseEvent) {
        // Only handles events tagged "7", the tag this fragment passes when it starts the detail
        // and share screens.
        if (dynamicChangePraiseEvent.getType().equals("7")) {
            // A non-empty comment id means a comment was added; the count goes to detailPosition
            // from detailClick, and the event's status is not examined.
            if (!TextUtils.isEmpty(dynamicChangePraiseEvent.getDynamicCommentid())) {//添加评论
                updateItemState(2);
            } else {
                if (dynamicChangePraiseEvent.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                    LogUtils.i("zjz", "书籍动态点赞成功");
                    // The position fields are overwritten from the event before updateItemState,
                    // because updateItemState reads the fields rather than taking an index.
                    position = dynamicChangePraiseEvent.getPosition();
                    updateItemState(1);
                } else if (dynamicChangePraiseEvent.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                    LogUtils.i("zjz", "书籍动态取消点赞成功");
                    position = dynamicChangePraiseEvent.getPosition();
                    updateItemState(0);
                } else if (dynamicChangePraiseEvent.getStatus() == DynamicChangePraiseEvent.STATUS.DELETE) {//删除动态
                    removeItem(dynamicChangePraiseEvent.getPosition());
                } else if (dynamicChangePraiseEvent.getStatus() == DynamicChangePraiseEvent.STATUS.ADDCOLLECT) {//收藏成功
                    morePosition = dynamicChangePraiseEvent.getPosition();
                    updateItemState(3);
                } else if (dynamicChangePraiseEvent.getStatus() == DynamicChangePraiseEvent.STATUS.DELCOLLECT) {//取消收藏成功
                    morePosition = dynamicChangePraiseEvent.getPosition();
                    updateItemState(4);
                } else if (dynamicChangePraiseEvent.getStatus() == DynamicChangePraiseEvent.STATUS.SHARE) {//分享成功
                    position = dynamicChangePraiseEvent.getPosition();
                    updateItemState(5);
                } else if (dynamicChangePraiseEvent.getStatus() == DynamicChangePraiseEvent.STATUS.READ) {
                    // Read counts are written straight into the row at the event's own position,
                    // with no position field involved.
                    socialAdapter.getAllData().get(dynamicChangePraiseEvent.getPosition()).readNum = dynamicChangePraiseEvent.getReadNum();
                    socialAdapter.notifyItemChanged(dynamicChangePraiseEvent.getPosition());
                }
            }
        }
    }

    private void removeItem(int position) {
        socialAdapter.remove(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainDynamicEventBus(DynamicEvent dynamicEvent) {
        // Reloads page "1" when a post published from this book screen is announced; other
        // messages are ignored.
        if (dynamicEvent.getMsg().equals("dynamic_from_book") && presenter != null) {
            presenter.requestQueryDynamicOfBookList(pageNo, typeId, typeId, "1");
        }
    }

    @Override
    public void addPraiseResult(boolean addPraiseResult) {
        if (addPraiseResult) {
            // Works on the row saved in position by likeClick or by a praise event.
            if (position >= 0) {
                // Posts in a club also report a praise integral, with the club, author and post
                // ids of that row.
                if (!TextUtils.isEmpty(socialAdapter.getAllData().get(position).clubid)) {
                    ReportAddIntegeral.addIntegeral(containerActivity,
                            socialAdapter.getAllData().get(position).clubid, ReportAddIntegeral.TYPE_DYNAMIC_PRAISE,
                            socialAdapter.getAllData().get(position).userid,
                            socialAdapter.getAllData().get(position).dynamicid);
                }
                updateItemState(1);
                ToastUtils.showShort("点赞成功");
                MKYDEventUtilsBySensor.tractBookPraiseEvent(typeId, userId, "1");
            }
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    /**
     * Edits the cached row in place and redraws only that row. 0 and 1 unlike or like at position
     * and change praisetimes by one (7 becomes 6 or 8), 2 adds a comment at detailPosition, 3 and
     * 4 set userCollectStatus to "2" or "1" at morePosition, and 5 adds one share at position. Any
     * other value does nothing.
     */
    private void updateItemState(int type) {
        if (type == 1) {
            socialAdapter.getAllData().get(position).praiseStatus = 1;
            socialAdapter.getAllData().get(position).praisetimes += 1;
            socialAdapter.notifyItemChanged(position);
        } else if (type == 0) {
            socialAdapter.getAllData().get(position).praiseStatus = 0;
            socialAdapter.getAllData().get(position).praisetimes -= 1;
            socialAdapter.notifyItemChanged(position);
        } else if (type == 2) {
            socialAdapter.getAllData().get(detailPosition).commenttimes += 1;
            socialAdapter.notifyItemChanged(detailPosition);
        } else if (type == 3) {
            socialAdapter.getAllData().get(morePosition).userCollectStatus = "2";
            socialAdapter.notifyItemChanged(morePosition);
        } else if (type == 4) {
            socialAdapter.getAllData().get(morePosition).userCollectStatus = "1";
            socialAdapter.notifyItemChanged(morePosition);
        } else if (type == 5) {
            socialAdapter.getAllData().get(position).shareNum += 1;
            socialAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void deletePraiseResult(boolean deleteResult) {
        if (deleteResult) {
            // Uses the same position field that likeClick set before the delete request.
            updateItemState(0);
            ToastUtils.showShort("取消点赞成功");
            MKYDEventUtilsBySensor.tractBookPraiseEvent(typeId, userId, "0");
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.requestQueryDynamicOfBookList(pageNo, typeId, typeId, "1");
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Leaving the page stops audio and closes any open share dialog so neither outlives the
        // pause.
        onPausePlay();
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void onLoadMore() {
        // Without a network the footer is paused rather than stopped, so loading can be tried
        // again later.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("没有网络！");
            socialAdapter.pauseMore();
        } else {
            // isMore comes from the last setRecommendList call; false stops the footer without a
            // request.
            if (!isMore) {
                socialAdapter.stopMore();
            } else {
                if (presenter != null) {
                    presenter.loadMoreQueryDynamicOfBookList(pageNo, typeId, typeId, "1");
                }
            }
        }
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

    /**
     * Releases the player and nulls it so later pause calls become no-ops, detaches the presenter
     * so late responses do not reach this view, and undoes the EventBus registration made in
     * onCreateViewLazy.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        mediaPlayerUtil.release();
        mediaPlayerUtil = null;
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void headClick(DynamicListResponse.ListEntity entity) {
        // Skipped when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            OtherUserInfoActivity.startActivity(getActivity(), entity.userid);
        }
    }


    @Override
    public void likeClick(DynamicListResponse.ListEntity item, int position) {
        // The index is saved before the request so addPraiseResult and deletePraiseResult know
        // which row to update. DoubleUtils.isFastDoubleClick drops rapid repeat taps.
        this.position = position;
        if (!DoubleUtils.isFastDoubleClick()) {
            // A liked row sends deletePraise, an unliked one addPraise. Posts with bigType "3" use
            // target type "5", all others "1".
            if (item.praiseStatus == 1) {
                if ("3".equals(item.bigType)) {
                    presenter.deletePraise("5", item.dynamicid);
                } else {
                    presenter.deletePraise("1", item.dynamicid);
                }
            } else {
                if ("3".equals(item.bigType)) {
                    presenter.addPraise("5", item.dynamicid);
                } else {
                    presenter.addPraise("1", item.dynamicid);
                }
            }
        }
    }


    @Override
    public void moreClick(DynamicListResponse.ListEntity selectedEntity, View view, int position, int flag) {
        // Flag -101 toggles collection straight from the row, and flag -100 opens the more menu.
        // In both cases morePosition is saved first for updateItemState 3 or 4; other flags do
        // nothing.
        if (flag == -101) {
            this.morePosition = position;
            // userCollectStatus "2" means collected, so the request removes it; any other value
            // adds it.
            if (selectedEntity.userCollectStatus.equals("2")) {//已收藏
                ApiUtils.deleteCollect(containerActivity, "2", selectedEntity.dynamicid, new DefaultObserver<BaseResponse>(containerActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort("取消收藏");
                        updateItemState(4);
                    }
                });
            } else {
                ApiUtils.addCollect(containerActivity, "2", selectedEntity.dynamicid, new DefaultObserver<BaseResponse>(containerActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort("收藏成功");
                        updateItemState(3);
                    }
                });
            }
        } else if (flag == -100) {
            this.morePosition = position;
            this.selectedEntity = selectedEntity;
            List<PopupWindowListData> dataList = new ArrayList<>();
            deletePosition = position;
            // The owner of the post gets delete (code "101") and anyone else gets report (code
            // "100"). A collect entry is added as "109" to remove it or "103" to add it.
            if (this.selectedEntity.userid.equals(SPConfig.getUserInfo(containerActivity, "userid"))) {
                dataList.add(new PopupWindowListData("删除", "101"));
            } else {
                dataList.add(new PopupWindowListData("举报", "100"));
            }
            if (selectedEntity.userCollectStatus.equals("2")) {//已收藏
                dataList.add(new PopupWindowListData("取消收藏", "109"));
            } else {
                dataList.add(new PopupWindowListData("收藏", "103"));
            }
            PopupWindowUtils.showPopWindow(containerActivity, view, dataList, "popup_common", new PopupWindowClickListener() {
                @Override
                public void itemClick(int position, String name, String type, String extra) {
                    PopupWindowUtils.dismiss();
                    // The item's type string is the code given when dataList was built, so each
                    // branch matches one of those four entries.
                    if (type.equals("100")) {
                        if (reportDialog != null) {
                            reportDialog.showReportDialog();
                        }
                    } else if (type.equals("103")) {//收藏
                        // Uses the saved selectedEntity because this listener parameter shadows
                        // the row position with the popup item index.
                        ApiUtils.addCollect(containerActivity, "2", BookDynamicFragment.this.selectedEntity.dynamicid, new DefaultObserver<BaseResponse>(containerActivity) {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                ToastUtils.showShort("收藏成功");
                                updateItemState(3);
                            }
                        });

                    } else if (type.equals("109")) {//取消收藏
                        ApiUtils.deleteCollect(containerActivity, "2", BookDynamicFragment.this.selectedEntity.dynamicid, new DefaultObserver<BaseResponse>(containerActivity) {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                ToastUtils.showShort("取消收藏");
                                updateItemState(4);
                            }
                        });

                    } else if (type.equals("101")) {//删除动态
                        showDeleteConfirm();
                    }
                }
            });
        }
    }

    @Override
    public void shareClick(DynamicListResponse.ListEntity selectedEntity, int position) {
        // Saves the row and post for the later share callbacks, picks shareType from bigType, and
        // opens the card-style dialog with the club option shown.
        UMEventUtils.shareNewsDetails();
        this.position = position;
        this.selectedEntity = selectedEntity;
        if (shareDialog != null) {
            if ("3".equals(selectedEntity.bigType)) {
                shareType = "12";
            } else {
                shareType = "5";
            }
            shareDynamicId = selectedEntity.dynamicid;
            shareDialog.show(ShareConfig.Builder().setType("type_with_card").setShareid("5").setExt1(selectedEntity.dynamicid).setShowClub(true));//动态分享
        }
    }


    @Override
    public void bookClick(DynamicListResponse.ListEntity selectedEntity) {
    }

    @Override
    public void detailClick(DynamicListResponse.ListEntity selectedEntity, int position, boolean isFromBack, boolean fromComment) {
        // Saved so a later comment event tagged "7" raises commenttimes on this row. bigType "3"
        // posts open the reading-party detail screen, others the plain dynamic detail.
        this.detailPosition = position;
        if ("3".equals(selectedEntity.bigType)) {
            ReadingPartyPostDetailActivity.startActivity(getActivity(), selectedEntity.dynamicid, "7", position);
        } else {
            DynamicDetailActivity.startActivity(getActivity(), selectedEntity.dynamicid, position, "7", fromComment);
        }
    }

    /**
     * Asks for confirmation, then deletes selectedEntity with the stored user and session ids. On
     * success it removes the row at deletePosition and posts DynamicDeleteEvent for other
     * listeners.
     */
    private void showDeleteConfirm() {
        new PromptDialog(containerActivity, "确定删除这条动态？", new Complete() {
            @Override
            public void confirm() {
                ApiUtils.deleteDynamic(containerActivity, SPConfig.getUserInfo(containerActivity, "userid"), SPConfig.getUserInfo(containerActivity, "sessionid"), selectedEntity.dynamicid, "", new DefaultObserver<BaseResponse>(containerActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort("删除成功");
                        socialAdapter.remove(deletePosition);
                        EventBus.getDefault().post(new DynamicDeleteEvent());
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
        }).show();
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA share_media) {

    }

    /**
     * Reports the share for selectedEntity and bumps its share count only after that request
     * succeeds. Club posts also report a share integral for the current user, while the source
     * report and toast use shareDynamicId even if selectedEntity is null.
     */
    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {
        if (selectedEntity != null) {
            DynamicShareReportUtils.reportDynamicShare(containerActivity, selectedEntity.dynamicid, new DefaultObserver<BaseResponse>(containerActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    updateItemState(5);
                }
            });
            if (!TextUtils.isEmpty(selectedEntity.clubid)) {
                ReportAddIntegeral.addIntegeral(containerActivity, selectedEntity.clubid,
                        ReportAddIntegeral.TYPE_DYNAMIC_SHARE,
                        SPConfig.getUserInfo(containerActivity, "userid"));
            }
        }
        ReportShareEventUtils.reportShareContentSuccessWaySourceToast(containerActivity, shareDynamicId, share_media, "dynamicShare");
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Packs the selected post into a CustomDynamicInfo, with type "2" for bigType "3" and "1"
     * otherwise, and sends it as JSON to the chosen club.
     */
    @Override
    public void shareDialogClickClub(int position, QueryminejoinclublistResponse.JoinClubListEntity selectedItem) {
        CustomDynamicInfo customDynamicInfo = new CustomDynamicInfo();
        customDynamicInfo.setAudioLink(selectedEntity.audioLink);
        customDynamicInfo.setDynamicid(selectedEntity.dynamicid);
        customDynamicInfo.setReadNum(selectedEntity.readNum);
        customDynamicInfo.setImg(selectedEntity.img);
        customDynamicInfo.setNickName(selectedEntity.nickName);
        customDynamicInfo.setPostTitle(selectedEntity.posttitle);
        customDynamicInfo.setPreread(Utils.replaceUserTag(selectedEntity.content));
        customDynamicInfo.setVersion(AppVersionUtils.getVerName(containerActivity));
        customDynamicInfo.setExt(String.valueOf("2"));
        if (selectedEntity.bigType.equals("3")) {
            customDynamicInfo.setType("2");
        } else {
            customDynamicInfo.setType("1");
        }
        LogUtils.i("zjz", "data=" + new Gson().toJson(customDynamicInfo) + ",clubid=" + selectedItem.getClubid());
        // The result callback runs the share report, count bump, club message report and integral
        // without checking the returned code.
        SendCustomMessageUtils.sendCustomMessage(selectedItem.getClubid(), new Gson().toJson(customDynamicInfo), "2", new SendCustomMessageUtils.SendMessageListener() {
            @Override
            public void sendMessageResult(int code) {
                DynamicShareReportUtils.reportDynamicShare(containerActivity, selectedEntity.dynamicid, new DefaultObserver<BaseResponse>(containerActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        updateItemState(5);
                    }
                });
                ReportShareEventUtils.reportSendMessageInBookClub(containerActivity, selectedItem.getClubid(), "4");
                if (!TextUtils.isEmpty(selectedEntity.clubid)) {
                    ReportAddIntegeral.addIntegeral(containerActivity, selectedEntity.clubid,
                            ReportAddIntegeral.TYPE_DYNAMIC_SHARE,
                            SPConfig.getUserInfo(containerActivity, "userid"));
                }
            }
        });
    }

    @Override
    public void selectPosition(int i, String mobileType) {
    }

    @Override
    public void selectReportPosition(int position, String type) {
        // The chosen report reason is URL-encoded by Utils.encodeString and sent with the post and
        // author ids. The dialog is closed even when no post was selected.
        if (selectedEntity != null) {
            ApiUtils.report(containerActivity, selectedEntity.dynamicid, selectedEntity.userid, "1", "3", Utils.encodeString(type), new DefaultObserver<BaseResponse>(containerActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    ToastUtils.showShort("举报成功");
                }
            });
        }
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
    }

}
