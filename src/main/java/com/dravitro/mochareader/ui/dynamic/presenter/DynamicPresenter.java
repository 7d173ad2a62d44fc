/*
 * Drives the dynamic feed, detail and comment screens by turning DynamicModel callbacks into calls
 * on a DynamicView or a DynamicDetailView, using the status codes listed in the class comment.
 * Each list kind has three methods: a public refresh method that resets page to 0, a public
 * load-more method that increments it, and a private query method whose anonymous RequestCallBack
 * reports the outcome. The page and isRefresh fields are shared by every list kind, so they always
 * describe whichever list was started last. The getLocal methods read cached rows from the Room
 * database off the main thread and convert them in showLocalList. Praise and add-comment calls
 * report a success flag rather than a status code.
 */
package com.dravitro.mochareader.ui.dynamic.presenter;

import android.text.TextUtils;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.Dynamic;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.mochareader.ui.dynamic.model.DynamicModel;
import com.dravitro.mochareader.ui.dynamic.view.DynamicDetailView;
import com.dravitro.mochareader.ui.dynamic.view.DynamicView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

/**
 * 列表状态码：1 刷新成功，2 刷新失败，3 加载更多成功，4 加载更多失败，10 本地缓存
 */
public class DynamicPresenter extends BasePresenter<DynamicView> {
    /**
     * Performs every network request; each constructor builds it from the activity, so it is set
     * as soon as the presenter exists.
     */
    private DynamicModel model;
    /**
     * Set before each list request but read inside the callback when the response arrives, not
     * when the request was sent; true selects status 1 or 2, false selects 3 or 4.
     */
    private boolean isRefresh;      //标记是刷新还是加载更多
    /**
     * Zero-based and sent to the model as a decimal string, so after one refresh and two load-more
     * calls the request carries "2".
     */
    private int page;       //页码
    /**
     * Set only by the DynamicDetailView constructor. Detail, comment and reply results go here,
     * and praise results also go here when it is set.
     */
    private DynamicDetailView detailView;
    /**
     * Used both to build the model and as the context passed to AppDatabase.getInstance in the
     * getLocal methods.
     */
    private RxAppCompatActivity activity;

    /**
     * For list screens: attachView registers the view, so mvpView receives list, loading and
     * praise callbacks.
     */
    public DynamicPresenter(RxAppCompatActivity activity, DynamicView mvpView) {
        super();
        attachView(mvpView);
        model = new DynamicModel(activity);
        this.activity = activity;
    }

    /**
     * For the detail screen: stores the view in detailView and does not call attachView, so this
     * constructor does not wire the callbacks that go through mvpView.
     */
    public DynamicPresenter(RxAppCompatActivity activity, DynamicDetailView mvpView) {
        super();
        this.detailView = mvpView;
        model = new DynamicModel(activity);
        this.activity = activity;
    }

    /**
     * Attaches no view and sets no detailView; the praise methods check both views for null before
     * reporting.
     */
    public DynamicPresenter(RxAppCompatActivity activity) {
        model = new DynamicModel(activity);
        this.activity = activity;
    }

    /**
     * 获取动态列表
     */
    public void requestDynamicList(String type) {
        // Refresh: callbacks will report status 1 or 2, and paging restarts at page 0.
        isRefresh = true;
        page = 0;
        queryList(String.valueOf(page), type);
    }

    /**
     * 获取更多动态列表
     */
    public void loadMoreDynamicList(String type) {
        isRefresh = false;
        // The page is increased before the request, and a failed request lowers it again.
        page++;
        // Example: after a refresh, page is 0 and this call sends "1"; if it fails, onError brings
        // page back to 0, so the next load-more sends "1" again.
        queryList(String.valueOf(page), type);
    }

    /**
     * Shows the cached recommend list: the Room query runs on the io scheduler and its result is
     * delivered on the main thread, where the view can be updated.
     */
    public void getLocalRecommend() {
        AppDatabase.getInstance(activity)
                .dynamicDao()
                .queryDynamicListByType("recommend")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recent -> {
                            LogUtils.i("zjz","推荐缓存"+recent.size());
                            // An empty cache makes no view call, so the screen keeps what it
                            // already shows. A query error goes to the empty handler below and
                            // also makes no view call.
                            if (recent.size()!=0){
                                showLocalList(recent,"recommend");
                            }
                        }
                        , throwable -> {
                        }
                );
    }

    /**
     * 获取动态列表
     */
    private void queryList(String page, String type) {
        // The three empty strings fill the model's extra slots. queryUserList and queryClubList
        // use the same call, putting a user id in the fifth slot or a club id in the fourth.
        model.queryDynamicList(page, type, "", "", "", new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object o) {
                // The payload is cast to a list of ListEntity without any check of its elements.
                onList((List<DynamicListResponse.ListEntity>) o);
            }

            @Override
            public void onError(String str) {
                // "load_complete" is handled as an end-of-data signal, not a failure: the loading
                // indicator is hidden and no status code is sent. Comparing from the literal side
                // keeps a null message on the failure path.
                if ("load_complete".equals(str)) {
                    if(mvpView!=null){
                        mvpView.hideLoading();
                    }
                } else {
                    if (!isRefresh) {
                        DynamicPresenter.this.page--;
                    }
                    // Example: a failed load-more sends status 4 with a null list and hasNextPage
                    // false, while a failed refresh sends status 2.
                    int dataStatus = isRefresh ? 2 : 4;
                    if(mvpView!=null){
                        mvpView.setRecommendList(null, dataStatus, false);
                    }
                }
            }

            void onList(List<DynamicListResponse.ListEntity> list) {
                // Only an empty page ends paging. A page of ten items gives hasNextPage true and
                // an empty page gives false, so the view learns there is no more data only after a
                // request that returns nothing.
                boolean hasNextPage = list.size() != 0;
                int dataStatus = isRefresh ? 1 : 3;
                mvpView.setRecommendList(list, dataStatus, hasNextPage);
            }
        });
    }

    /**
     * 获取关注动态列表
     */
    public void requestFocusDynamicList() {
        // The focus feed pages through the same shared page and isRefresh fields as the recommend
        // feed.
        isRefresh = true;
        page = 0;
        queryFocusList(String.valueOf(page));
    }

    /**
     * 获取更多关注动态列表
     */
    public void loadMoreFocusDynamicList() {
        isRefresh = false;
        page++;
        queryFocusList(String.valueOf(page));
    }

    /**
     * Same flow as getLocalRecommend, but reads the rows stored under type "focus".
     */
    public void getLocalFocus() {
        AppDatabase.getInstance(activity)
                .dynamicDao()
                .queryDynamicListByType("focus")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recent -> {
                            LogUtils.i("zjz","关注缓存"+recent.size());
                            if (recent.size()!=0){
                                showLocalList(recent,"focus");
                            }
                        }
                        , throwable -> {
                        }
                );
    }

    /**
     * 获取关注动态列表
     */
    private void queryFocusList(String page) {
        model.getFocusDynamicList(page, new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object o) {
                onList((List<DynamicListResponse.ListEntity>) o);
            }

            @Override
            public void onError(String str) {
                // Here equals is called on the message itself, and both branches call mvpView
                // without a null check, so this path needs an attached DynamicView.
                if (str.equals("load_complete")) {
                    mvpView.hideLoading();
                } else {
                    int dataStatus = isRefresh ? 2 : 4;
                    mvpView.setRecommendList(null, dataStatus, false);
                }
            }

            // Same status and hasNextPage rules as the recommend callback.
            void onList(List<DynamicListResponse.ListEntity> list) {
                boolean hasNextPage = list.size() != 0;
                int dataStatus = isRefresh ? 1 : 3;
                mvpView.setRecommendList(list, dataStatus, hasNextPage);
            }
        });
    }

    /**
     * 获取附近动态列表
     */
    public void requestRecentDynamicList(String position, String visibility) {
        // position and visibility are passed through unchanged, so load-more calls must repeat the
        // values used for the refresh to stay on the same list.
        isRefresh = true;
        page = 0;
        queryRecentList(String.valueOf(page), position, visibility);
    }

    /**
     * 获取更多附近动态列表
     */
    public void loadMoreRecentDynamicList(String position, String visibility) {
        isRefresh = false;
        page++;
        queryRecentList(String.valueOf(page), position, visibility);
    }

    /**
     * Same flow as getLocalRecommend, but reads the rows stored under type "nearby".
     */
    public void getLocalNearby() {
        AppDatabase.getInstance(activity)
                .dynamicDao()
                .queryDynamicListByType("nearby")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recent -> {
                            LogUtils.i("zjz","附近缓存"+recent.size());
                            if (recent.size()!=0){
                                showLocalList(recent,"nearby");
                            }
                        }
                        , throwable -> {
                        }
                );
    }

    /**
     * Rebuilds network-shaped entities from cached Dynamic rows, so the view renders cached and
     * network data through the same setRecommendList call.
     */
    private void showLocalList(List<Dynamic> recent,String type) {
        List<DynamicListResponse.ListEntity> list=new ArrayList<>();
        for (int i = 0; i < recent.size(); i++) {
            DynamicListResponse.ListEntity entity=new DynamicListResponse.ListEntity();
            // A hot comment is attached only when its content is non-empty; otherwise
            // entity.hotComment keeps whatever value the ListEntity constructor gives it.
            if (!TextUtils.isEmpty(recent.get(i).getHotCommentContent())){
                DynamicListResponse.ListEntity.HotCommentEntity comment=new DynamicListResponse.ListEntity.HotCommentEntity();
                comment.content = recent.get(i).getHotCommentContent();
                comment.commenttimes = recent.get(i).getHotCommentCommenttimes();
                comment.nickName = recent.get(i).getHotCommentNickName();
                comment.praisetimes = recent.get(i).getHotCommentPraisetimes();
                comment.dynamiccommentid = recent.get(i).getHotCommentDynamiccommentid();
                comment.headPic = recent.get(i).getHotCommentHeadPic();
                comment.typeid = recent.get(i).getHotCommentTypeid();
                comment.userid = recent.get(i).getHotCommentUserid();
                entity.hotComment = comment;
            }
            // Copies the cached fields one by one. A field added to both Dynamic and ListEntity
            // needs a line here, or cached items show it with its default value.
            entity.img = recent.get(i).getImg();
            entity.nickName = recent.get(i).getNickName();
            entity.author = recent.get(i).getAuthor();
            entity.bookid = recent.get(i).getBookid();
            entity.bookname = recent.get(i).getBookname();
            entity.praisetimes = recent.get(i).getPraisetimes();
            entity.content = recent.get(i).getContent();
            entity.chapterid = recent.get(i).getChapterid();
            entity.coverimg = recent.get(i).getCoverimg();
            entity.headPic = recent.get(i).getHeadPic();
            entity.dynamicid = recent.get(i).getDynamicid();
            entity.praiseStatus = recent.get(i).getPraiseStatus();
            entity.position = recent.get(i).getPosition();
            entity.imgsRatio = recent.get(i).getImgsRatio();
            entity.visibility = recent.get(i).getVisibility();
            entity.voiceTime = recent.get(i).getVoiceTime();
            entity.bigType = recent.get(i).getBigType();
            entity.audioLink = recent.get(i).getAudioLink();
            entity.creatdate = recent.get(i).getCreatdate();
            entity.type = recent.get(i).getType();
            entity.typeid = recent.get(i).getTypeid();
            entity.userid = recent.get(i).getUserid();
            entity.commenttimes = recent.get(i).getCommenttimes();
            entity.chaptername = recent.get(i).getChaptername();
            entity.bookTypeName = recent.get(i).getBookTypeName();
            entity.identifyFlag = recent.get(i).getIdentifyFlag();
            entity.identifyName = recent.get(i).getIdentifyName();
            list.add(entity);
        }
        // Each of the three known types reports status 10 with hasNextPage false, so the view is
        // told that no further page exists. Any other type builds the list but makes no view call.
        switch (type){
            case "nearby":
                mvpView.setRecommendList(list,10,false);
                break;
            case "focus":
                mvpView.setRecommendList(list,10,false);
                break;
            case "recommend":
                mvpView.setRecommendList(list,10,false);
                break;
            default:
                break;
        }
    }

    /**
     * 获取附近动态列表
     */
    private void queryRecentList(String page, String location, String visibility) {
        // location is the position value given to the public refresh and load-more methods.
        model.getRecentDynamicList(page, location, visibility, new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object o) {
                onList((List<DynamicListResponse.ListEntity>) o);
            }

            @Override
            public void onError(String str) {
                // Same end-of-data and failure handling as the focus callback, and it also calls
                // mvpView without a null check.
                if (str.equals("load_complete")) {
                    mvpView.hideLoading();
                } else {
                    int dataStatus = isRefresh ? 2 : 4;
                    mvpView.setRecommendList(null, dataStatus, false);
                }
            }

            void onList(List<DynamicListResponse.ListEntity> list) {
                boolean hasNextPage = list.size() != 0;
                int dataStatus = isRefresh ? 1 : 3;
                mvpView.setRecommendList(list, dataStatus, hasNextPage);
            }
        });
    }

    /**
     * 获取动态详情
     */
    public void getDynamicDetail(String dynamicId) {
        // Detail results go only to detailView, so this needs the DynamicDetailView constructor;
        // the string tag tells the view which case it received.
        model.getDynamicDetail(dynamicId, new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object o) {
                onDetail((DynamicDetailResponse.DynamicInfoEntity) o);
            }

            @Override
            public void onError(String str) {
                // Every error message, "load_complete" included, is reported as "load_fail" with
                // null data.
                detailView.setDynamicDetail(null, "load_fail");
            }

            public void onDetail(DynamicDetailResponse.DynamicInfoEntity data) {
                detailView.setDynamicDetail(data, "load_success");
            }
        });
    }

    /**
     * 添加评论
     */
    public void addDynamicComment(String dynamicId, String commentId, String parentId, String content, String type) {
        // The model takes content second, so the public parameters are reordered here. Passing
        // them in the wrong order would post the comment id as the comment text.
        model.addDynamicComment(dynamicId, content, commentId, parentId, type, new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object o) {
                onComment((AddCommentResponse) o);
            }

            @Override
            public void onError(String str) {
                // Failure passes a null response, so the view must check the flag before it reads
                // the data.
                detailView.addCommentResult(false, null);
            }

            public void onComment(AddCommentResponse data) {
                detailView.addCommentResult(true, data);
            }
        });
    }

    /**
     * 获取评论列表
     */
    public void requestDynamicCommentList(String dynamicId, String userId) {
        // Comment paging reuses the page and isRefresh fields of the feed lists, so opening
        // comments resets any feed paging held by this presenter.
        isRefresh = true;
        page = 0;
        queryCommentList(dynamicId, userId, String.valueOf(page));
    }

    // 获取更多评论列表
    public void loadMoreDynamicCommentList(String dynamicId, String userId) {
        isRefresh = false;
        page++;
        queryCommentList(dynamicId, userId, String.valueOf(page));
    }

    /**
     * 获取评论列表
     */
    private void queryCommentList(String dynamicId, String userId, String page) {
        // The model takes page before userId, unlike the order of this method's parameters.
        model.getDynamicCommentList(dynamicId, page, userId, new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object o) {
                onList((List<DynamicCommentResponse.ListEntity>) o);
            }

            @Override
            public void onError(String str) {
                // There is no "load_complete" case here: every error, whatever its message,
                // reports status 2 or 4 with a null list.
                int dataStatus = isRefresh ? 2 : 4;
                detailView.setCommentList(null, dataStatus, false);
            }

            public void onList(List<DynamicCommentResponse.ListEntity> list) {
                // Same rule as the feeds: only an empty reply page sets hasNextPage false.
                boolean hasNextPage = list.size() != 0;
                int dataStatus = isRefresh ? 1 : 3;
                detailView.setCommentList(list, dataStatus, hasNextPage);
            }
        });
    }

    /**
     * 获取对评论列表列表
     */
    public void requestDynamicCommentOfCommentList(String dynamicId, String dynamicCommentId, String type) {
        // Lists the replies to one comment: dynamicCommentId selects the parent comment, and type
        // is passed through to the model unchanged.
        isRefresh = true;
        page = 0;
        queryCommentOfCommentList(dynamicId, dynamicCommentId, String.valueOf(page), type);
    }

    // 获取更多对评论的列表
    public void loadMoreDynamicCommentOfCommentList(String dynamicId, String dynamicCommentId, String type) {
        isRefresh = false;
        page++;
        queryCommentOfCommentList(dynamicId, dynamicCommentId, String.valueOf(page), type);
    }

    /**
     * 获取对评论列表列表
     */
    private void queryCommentOfCommentList(String dynamicId, String commentId, String page, String type) {
        // The model takes page second and the comment id third.
        model.getDynamicCommentOfCommentList(dynamicId, page, commentId, type, new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object o) {
                onList((List<DynamicCommentDetailResponse.ListEntity>) o);
            }

            @Override
            public void onError(String str) {
                // As with top-level comments, every error gives status 2 or 4 with a null list.
                int dataStatus = isRefresh ? 2 : 4;
                detailView.setDynamicCommentOfCommentList(null, dataStatus, false);
            }

            public void onList(List<DynamicCommentDetailResponse.ListEntity> list) {
                boolean hasNextPage = list.size() != 0;
                int dataStatus = isRefresh ? 1 : 3;
                detailView.setDynamicCommentOfCommentList(list, dataStatus, hasNextPage);
            }
        });
    }

    /**
     * 添加动态点赞
     */
    public void addPraise(String dynamicId, String userId,String typeId) {
        // The model takes userId before dynamicId.
        model.addPraise(userId, dynamicId,typeId, new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object o) {
                // The Boolean payload is cast, but onResult reports true whatever its value; the
                // flag the views receive depends only on which callback ran.
                onResult((Boolean) o);
            }

            @Override
            public void onError(String str) {
                // When both views are set, both are notified. The detail view also receives
                // dynamicId so it can match the result to an item.
                if (mvpView != null) {
                    mvpView.addPraiseResult(false);
                }
                if (detailView != null) {
                    detailView.addPraiseResult(false,dynamicId);
                }
            }

            public void onResult(Boolean data) {
                if (mvpView != null) {
                    mvpView.addPraiseResult(true);
                }
                if (detailView != null) {
                    detailView.addPraiseResult(true,dynamicId);
                }
            }
        });
    }

    /**
     * 取消动态点赞
     */
    public void deletePraise(String dynamicId, String userId,String typeId) {
        // Mirrors addPraise with the same argument order, null checks and reporting.
        model.deletePraise(userId, dynamicId,typeId, new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object o) {
                onResult((Boolean) o);
            }

            @Override
            public void onError(String str) {
                if (mvpView != null) {
                    mvpView.deletePraiseResult(false);
                }
                if (detailView != null) {
                    detailView.deletePraiseResult(false,dynamicId);
                }
            }

            public void onResult(Boolean data) {
                if (mvpView != null) {
                    mvpView.deletePraiseResult(true);
                }
                if (detailView != null) {
                    detailView.deletePraiseResult(true,dynamicId);
                }
            }
        });
    }

    /**
     * 获取用户动态列表
     */
    public void requestUserDynamicList(String userId) {
        // User list: the model's type slot gets "user" and the user id goes into its fifth slot.
        isRefresh = true;
        page = 0;
        queryUserList(String.valueOf(page), userId);
    }

    /**
     * 获取更多用户动态列表
     */
    public void loadMoreUserDynamicList(String userId) {
        // The same userId must be passed again, because queryUserList keeps no copy of it between
        // calls.
        isRefresh = false;
        page++;
        queryUserList(String.valueOf(page), userId);
    }

    /**
     * 获取用户动态列表
     */
    private void queryUserList(String page, String userId) {
        // Errors here do not lower page after a failed load-more, so the next call asks for the
        // page after the one that failed.
        model.queryDynamicList(page, "user", "", "", userId, new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object o) {
                onList((List<DynamicListResponse.ListEntity>) o);
            }

            @Override
            public void onError(String str) {
                if ("load_complete".equals(str)) {
                    if(mvpView!=null){
                        mvpView.hideLoading();
                    }
                } else {
                    int dataStatus = isRefresh ? 2 : 4;
                    if(mvpView!=null){
                        mvpView.setRecommendList(null, dataStatus, false);
                    }
                }
            }

            void onList(List<DynamicListResponse.ListEntity> list) {
                boolean hasNextPage = list.size() != 0;
                int dataStatus = isRefresh ? 1 : 3;
                mvpView.setRecommendList(list, dataStatus, hasNextPage);
            }
        });
    }

    /**
     * 获取读书会动态列表
     */
    public void requestReadingPartyDynamicList(String clubId) {
        // Club list: type "club" with the club id in the fourth slot, paging through the same
        // shared fields as every other list.
        isRefresh = true;
        page = 0;
        queryClubList(String.valueOf(page), clubId);
    }

    /**
     * 获取更多读书会动态列表
     */
    public void loadMoreReadingPartyDynamicList(String clubId) {
        // The same clubId must be passed again, because nothing stores it between calls.
        isRefresh = false;
        page++;
        queryClubList(String.valueOf(page), clubId);
    }

    /**
     * 获取读书会动态列表
     */
    private void queryClubList(String page, String clubId) {
        model.queryDynamicList(page, "club", "", clubId, "", new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object o) {
                onList((List<DynamicListResponse.ListEntity>) o);
            }

            @Override
            public void onError(String str) {
                // Like the user list, this calls mvpView only after a null check in onError, but
                // onList below calls it without one.
                if ("load_complete".equals(str)) {
                    if(mvpView!=null){
                        mvpView.hideLoading();
                    }
                } else {
                    int dataStatus = isRefresh ? 2 : 4;
                    if(mvpView!=null){
                        mvpView.setRecommendList(null, dataStatus, false);
                    }
                }
            }

            void onList(List<DynamicListResponse.ListEntity> list) {
                boolean hasNextPage = list.size() != 0;
                int dataStatus = isRefresh ? 1 : 3;
                mvpView.setRecommendList(list, dataStatus, hasNextPage);
            }
        });
    }
}
