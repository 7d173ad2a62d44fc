/*
 * Shows one book's feed of posts in a lazily created page. BookDynamicPresenter fetches the posts,
 * and SocialAdapter draws them in an EasyRecyclerView inside a SmartRefreshLayout. The presenter
 * answers through setRecommendList with a type code that picks one of four outcomes: replace the
 * list, show empty, append, or stop loading more. Taps on a row's like, share, more-menu, image
 * and detail controls reach this class through the DynamicItemClickListener methods. One
 * MediaPlayerUtil is shared with the adapter and paused when the page is hidden, paused, or the
 * playing row scrolls off screen. EventBus events from other screens update a row's like state or
 * reload the list; the fragment registers in onCreateViewLazy and unregisters in
 * onDestroyViewLazy.
 */
package com.dravitro.mochareader.ui.desk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.PicturePreviewActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.event.DynamicChangePraiseEvent;
import com.dravitro.mochareader.event.DynamicEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.desk.presenter.impl.BookDynamicPresenter;
import com.dravitro.mochareader.ui.desk.view.BookDynamicView;
import com.dravitro.mochareader.ui.dynamic.activity.DynamicDetailActivity;
import com.dravitro.mochareader.ui.dynamic.activity.DynamicPublishActivity;
import com.dravitro.mochareader.ui.dynamic.adapter.SocialAdapter;
import com.dravitro.mochareader.ui.dynamic.viewholder.SocialViewHolder;
import com.dravitro.mochareader.ui.mine.activity.OtherUserInfoActivity2;
import com.dravitro.mochareader.widget.dialog.Complete;
import com.dravitro.mochareader.widget.dialog.MessageMoreDialog;
import com.dravitro.mochareader.widget.dialog.PromptDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * Acts as the presenter's view, the rows' click listener, the more-menu listener, the share
 * callback and the adapter's load-more listener, so all these paths meet in this one object's
 * fields.
 */
public class BookDynamicFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        UMShareUtils.UMShareResultCallBack, BookDynamicView, SocialViewHolder.DynamicItemClickListener,
        MessageMoreDialog.ClickMessageMoreListener, RecyclerArrayAdapter.OnLoadMoreListener{
    private EasyRecyclerView recyclerView;
    private BookDynamicPresenter presenter;
    private SocialAdapter adapter;
    /**
     * Sent unchanged with every list request, for the first load, refresh, reload on event and
     * load-more alike.
     */
    private String page = "1";
    /**
     * Set directly by newInstance and read again from the arguments in onCreateViewLazy. Every
     * list request passes it as both its second and third argument.
     */
    private String typeId;
    private String userId;
    private String bookName;
    private String author;
    private String coverImg;
    private String desc;
    private LinearLayoutManager layoutManager;
    private BaseActivity activity;
    private MyShareDialog shareDialog;
    private MessageMoreDialog moreDialog;
    /**
     * The row for which moreClick last opened the menu; the report, delete and collect actions all
     * act on it.
     */
    private DynamicListResponse.ListEntity selectedEntity;
    /**
     * Adapter index that updatePraiseState changes. It is written by likeClick before the request
     * goes out, or by a praise event.
     */
    private int praisePosition;
    /**
     * Written only when the more menu opens on the signed-in user's own post; that row is removed
     * after a delete succeeds.
     */
    private int deletePosition;
    private RelativeLayout createLayout;
    private SmartRefreshLayout refreshLayout;

    /**
     * Puts the five book fields into the arguments so they survive re-creation of the fragment.
     * The key "coverimg" must match the one read back in onCreateViewLazy.
     */
    public static BookDynamicFragment newInstance(String typeId, String bookName, String author, String coverImg, String desc) {
        BookDynamicFragment fragment = new BookDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        bundle.putString("bookName", bookName);
        bundle.putString("author", author);
        bundle.putString("coverimg", coverImg);
        bundle.putString("desc", desc);
        fragment.typeId = typeId;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created in onCreateViewLazy and released and set to null in onDestroyViewLazy, which is why
     * every use checks it for null.
     */
    private MediaPlayerUtil mediaPlayer;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity is assumed to be a BaseActivity; any other activity makes this cast
        // throw ClassCastException.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page stops any audio that a row started.
        if (!isVisibleToUser){
            onPausePlay();
        }
    }

    /**
     * Pauses, then stops, the shared player; it does nothing when the player is null, for example
     * after the view is destroyed.
     */
    public void onPausePlay(){
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
    }

    private CircleImageView headImage;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_book_detail_dynamic);
        moreDialog = new MessageMoreDialog(activity);
        moreDialog.setClickMessageMoreListener(this);
        // Must come before initRecyclerView, which hands this same player to SocialAdapter; if the
        // order were swapped, the adapter would get null.
        mediaPlayer = new MediaPlayerUtil();
        headImage = contentView.findViewById(R.id.img_my_head);
        createLayout = contentView.findViewById(R.id.rl_create);
        TextView textView = (TextView) contentView.findViewById(R.id.text);
        textView.setText("发布一条动态");
        GlideImageLoader.display(SPConfig.getUserInfo(getActivity(), "headPic"), headImage);
        initRecyclerView(contentView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getString("typeId");
            bookName = bundle.getString("bookName");
            author = bundle.getString("author");
            coverImg = bundle.getString("coverimg");
            desc = bundle.getString("desc");
        }
        // Runs after the arguments are read, so that the first request already carries typeId.
        initPresenter();
        // Registered only once the presenter exists, because the reload event handler calls into
        // it.
        EventBus.getDefault().register(this);
        initRefresh(contentView);
        shareDialog = new MyShareDialog(getActivity());
        shareDialog.setUmShareResultCallBack(this);
        createLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publish screen with the book's data and the tag "dynamic_from_book".
                // onMainDynamicEventBus matches that same tag to reload this list.
                DynamicPublishActivity.startActivity(activity, "2",
                        SPConfig.getUserInfo(activity, "userid"),
                        typeId,
                        bookName, author, desc, coverImg, "dynamic_from_book", true);
            }
        });
    }

    /**
     * Does nothing before the view exists, because refreshLayout is only assigned in initRefresh.
     */
    public void setRefreshEnable(boolean enable){
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }

    private void initRefresh(View contentView) {
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    // The refresh header stays visible until the presenter answers, since
                    // finishRefresh is called only in setRecommendList.
                    presenter.requestQueryDynamicOfBookList(page, typeId, typeId);
                }
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    private void initPresenter() {
        userId = SPConfig.getUserInfo(activity, "userid");
        presenter = new BookDynamicPresenter(activity);
        presenter.attachView(this);
        // The first page is requested as soon as the lazy view is built.
        presenter.requestQueryDynamicOfBookList(page, typeId, typeId);
    }


    private void initRecyclerView(View rootView) {
        adapter = new SocialAdapter(getActivity(), this, mediaPlayer);
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        // Shows the progress view until the adapter gets data.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only checks for a playing row that has scrolled away once scrolling settles and
                // the list is not empty.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getAllData().size() != 0) {
                    pauseIfScrolledAway();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Registers this fragment as the OnLoadMoreListener, so showing the more footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, BookDynamicFragment.this);
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Switches the footer back to its load-more state right away; the error footer
                // below does the same.
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        //设置error监听事件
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
                // Passes the code "7", which is the type onMainEventBus accepts, so a like made on
                // the detail screen comes back to this row by its position.
                DynamicDetailActivity.startActivity(getActivity(), adapter.getAllData().get(position).dynamicid,
                        position, "7");
            }
        });


    }

    /**
     * Pauses when the player's recorded position is outside the visible range. For example, with
     * rows 3 to 7 visible and the player at 9, 9 > 7, so it pauses; with the player at 5, it keeps
     * playing. It only pauses while the player is playing.
     */
    private void pauseIfScrolledAway() {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int ddd = layoutManager.findLastVisibleItemPosition();

        if (mediaPlayer != null) {
            if (((firstVisible > mediaPlayer.getPosition()) || (ddd < mediaPlayer.getPosition())) && mediaPlayer.isPlaying()) {
                onPausePlay();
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

    @Override
    public void setRecommendList(List<DynamicListResponse.ListEntity> list, int type, boolean isMore) {
        refreshLayout.finishRefresh();
        this.isMore = isMore;
        switch (type) {
            case 1:
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                adapter.stopMore();
                recyclerView.showEmpty();
                break;
            case 3:
                if (list.size() != 0) {
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty appended page overrides the presenter's flag, so later onLoadMore
                    // calls stop without sending a request.
                    this.isMore = false;
                    adapter.stopMore();
                }
                break;
            case 4:
                adapter.stopMore();
                break;
            default:
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent event) {
        // Acts only on events tagged "7", the code this fragment gives DynamicDetailActivity.
        // Status 1 adds a like, 0 removes one, and any other status is ignored.
        if (event.getType().equals("7")) {
            if (event.getStatus() == 1) {
                LogUtils.i("zjz", "书籍动态点赞成功");
                // Copied into the field because updatePraiseState reads the row index from
                // praisePosition, not from a parameter.
                praisePosition = event.getPosition();
                updatePraiseState(1);
            } else if (event.getStatus() == 0) {
                LogUtils.i("zjz", "书籍动态取消点赞成功");
                praisePosition = event.getPosition();
                updatePraiseState(0);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainDynamicEventBus(DynamicEvent dynamicEvent){
        // Reloads only after a post published from this book's page, using the tag set in the
        // create button's click handler.
        if(dynamicEvent.getMsg().equals("dynamic_from_book") && presenter != null){
            presenter.requestQueryDynamicOfBookList(page, typeId, typeId);
        }
    }

    @Override
    public void addPraiseResult(boolean result) {
        // Relies on praisePosition having been set by likeClick before the request.
        if (result) {
            updatePraiseState(1);
            ToastUtils.showShort("点赞成功");
            MKYDEventUtilsBySensor.tractBookPraiseEvent(typeId, userId, "1");
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    /**
     * Changes the row in place and redraws only that row. For example, a row with praisetimes 4
     * that gets liked ends with praiseStatus 1 and praisetimes 5. Any status other than 0 or 1
     * does nothing. praisePosition must be a valid index into getAllData, or get throws
     * IndexOutOfBoundsException.
     */
    private void updatePraiseState(int status) {
        if (status == 1) {
            adapter.getAllData().get(praisePosition).praiseStatus = 1;
            adapter.getAllData().get(praisePosition).praisetimes++;
            adapter.notifyItemChanged(praisePosition);
        } else if (status == 0) {
            adapter.getAllData().get(praisePosition).praiseStatus = 0;
            adapter.getAllData().get(praisePosition).praisetimes--;
            adapter.notifyItemChanged(praisePosition);
        }
    }

    @Override
    public void deletePraiseResult(boolean result) {
        if (result) {
            updatePraiseState(0);
            ToastUtils.showShort("取消点赞成功");
            MKYDEventUtilsBySensor.tractBookPraiseEvent(typeId, userId, "0");
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }


    @Override
    public void onRefresh() {
        // The reload is sent after 1000 ms, and the presenter is checked when the runnable runs
        // rather than when it is posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(presenter != null){
                    presenter.requestQueryDynamicOfBookList(page, typeId, typeId);
                }
            }
        }, 1000);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        onPausePlay();
        if(shareDialog != null){
            shareDialog.dismiss();
        }
    }

    @Override
    public void onLoadMore() {
        // After a 1000 ms delay: with no network the footer is paused; when the last answer said
        // there is nothing more, loading stops; otherwise the next page is requested.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    adapter.pauseMore();
                } else {
                    if (!isMore){
                        adapter.stopMore();
                    }else {
                        if (presenter != null) {
                            presenter.loadMoreQueryDynamicOfBookList(page, typeId, typeId);
                        }
                    }
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Released and then set to null, so later onPausePlay and scroll checks skip it.
        mediaPlayer.release();
        mediaPlayer = null;
        if (presenter != null) {
            presenter.detachView();
        }
        // Matches the register call in onCreateViewLazy; without it, events would keep arriving at
        // a destroyed view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void headClick(DynamicListResponse.ListEntity entity) {
        // Opens the author's profile only when the author is not the signed-in user.
        if (getActivity() != null && !SPConfig.getUserInfo(getActivity(), "userid").equals(entity.userid)) {
            OtherUserInfoActivity2.startActivity(getActivity(), entity.userid);
        }
    }

    @Override
    public void likeClick(DynamicListResponse.ListEntity entity, int position) {
        // Saved before the request, because the result callbacks read praisePosition. Rapid repeat
        // taps are dropped by DoubleUtils.
        praisePosition = position;
        if (!DoubleUtils.isFastDoubleClick()) {
            // A row that is already liked (status 1) sends a delete; any other status sends an
            // add.
            if (entity.praiseStatus == 1) {
                presenter.deletePraise("1", entity.dynamicid);
            } else {
                presenter.addPraise("1", entity.dynamicid);
            }
        }
    }

    @Override
    public void moreClick(DynamicListResponse.ListEntity entity, int position) {
        selectedEntity = entity;
        if(moreDialog != null){
            // For the user's own post, the menu shows a delete entry and hides collect, and the
            // row index is kept for removal. For anyone else's post, the default menu is shown.
            if (entity.userid.equals(SPConfig.getUserInfo(activity, "userid"))) {
                deletePosition = position;
                moreDialog.showDelete("删除");
                moreDialog.hideCollect();
            } else {
                moreDialog.showDialog();
            }
        }
    }

    @Override
    public void imgClick(List<LocalMedia> imgList, String youkeleixing, int position) {
        // Opens the preview at the tapped image's index within imgList.
        PicturePreviewActivity.startActivity(activity, position, imgList);
    }

    @Override
    public void shareClick(DynamicListResponse.ListEntity entity) {
        UMEventUtils.shareNewsDetails();
        if (shareDialog != null) {
            // Opens the share dialog with the code "5" and this post's id; the share result
            // callbacks at the end are left empty.
            shareDialog.showDialog("5", entity.dynamicid);
        }
    }

    @Override
    public void bookClick(DynamicListResponse.ListEntity entity) {

    }

    @Override
    public void detailClick(DynamicListResponse.ListEntity entity, int position, boolean showComments, boolean scrollToComment) {
        // Opens the detail screen with the same "7" code as a row tap, plus whether to scroll to
        // the comments.
        DynamicDetailActivity.startActivity(getActivity(), entity.dynamicid,
                position, "7", scrollToComment);
    }



    @Override
    public void itemReportClick(String content) {//举报及删除动态
        if(selectedEntity != null){
            if (selectedEntity.userid.equals(SPConfig.getUserInfo(activity, "userid"))) {
                deleteDynamicWithConfirm();
            } else {
                ApiUtils.report(activity, selectedEntity.dynamicid, selectedEntity.userid, "1",
                        "3", Utils.encodeString(content)
                        , new DefaultObserver<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        ToastUtils.showShort("举报成功");
                    }
                });
            }
        }
        if(moreDialog != null && moreDialog.isShowing()){
            moreDialog.dismiss();
        }

    }

    /**
     * Deletes only after the user confirms in the dialog, and removes the row at deletePosition
     * when the server answers with success; cancelling does nothing.
     */
    private void deleteDynamicWithConfirm() {
        new PromptDialog(activity, "确定删除这条动态？", new Complete() {
            @Override
            public void confirm() {
                ApiUtils.deleteDynamic(activity, SPConfig.getUserInfo(activity, "userid"),
                        SPConfig.getUserInfo(activity, "sessionid"), selectedEntity.dynamicid, new DefaultObserver<BaseResponse>(activity) {
                            @Override
                            public void onSuccess(BaseResponse result) {
                                ToastUtils.showShort("删除成功");
                                adapter.remove(deletePosition);
                            }

                            @Override
                            public void onFail(BaseResponse errorResponse) {
                                ToastUtils.showShort("删除失败");
                                super.onFail(errorResponse);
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
        if (selectedEntity != null) {
            ApiUtils.addCollect(activity, SPConfig.getUserInfo(activity, "userid")
                    , SPConfig.getUserInfo(activity, "sessionid"),
                    "2", selectedEntity.dynamicid, new DefaultObserver<BaseResponse>(activity) {
                        @Override
                        public void onSuccess(BaseResponse result) {
                            ToastUtils.showShort("收藏成功");
                        }
                    });
        }
        if(moreDialog != null && moreDialog.isShowing()){
            moreDialog.dismiss();
        }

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
}
