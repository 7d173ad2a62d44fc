/*
 * Fetches dynamic-feed data from DynamicModel, ApiUtils or the Room cache and forwards each result
 * to the view fields it was built with. Paged lists share one pageIndex and one isRefresh flag:
 * request* methods reset them to 0 and true, and loadMore* methods increment the counter and clear
 * the flag. Each paged-list callback reads isRefresh when the response arrives to choose mode 1 or
 * 3 on success and 2 or 4 on failure, so mixing two list kinds on one instance mixes their page
 * numbers. Cached rows are rebuilt into the network ListEntity type and reported with mode 10 or
 * 11. Headers, book lists and hot topics go only to DynamicMainView.
 */
package com.telvavex.mkyd.ui.dynamic.presenter;

import android.text.TextUtils;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.dravitro.baselibrary.roomdatabase.entity.Dynamic;
import com.dravitro.baselibrary.roomdatabase.entity.DynamicBookList;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvavex.mkyd.ui.dynamic.model.DynamicModel;
import com.telvavex.mkyd.ui.dynamic.view.DynamicDetailView;
import com.telvavex.mkyd.ui.dynamic.view.DynamicMainView;
import com.telvavex.mkyd.ui.dynamic.view.DynamicView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicOperateListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.RecSysBookMenuInfoListResponse;
import singapore.alpha.wzb.tlibrary.net.utils.Utils;

/**
 * des:动态presenter
 * 列表回调状态：刷新成功 1，刷新失败 2，加载更多成功 3，加载更多失败 4，缓存数据 10，无缓存 11
 */
public class DynamicPresenter extends BasePresenter<DynamicView> {

    /**
     * Network layer for every list, detail, comment and praise request; each constructor builds it
     * from the activity.
     */
    private DynamicModel dynamicModel;
    /**
     * Receives detail, comment, reply, add-comment and praise results. Only the DynamicDetailView
     * constructor sets it, so otherwise it stays null and every use below is guarded.
     */
    private DynamicDetailView dynamicDetailView;
    /**
     * Zero-based page counter shared by every paged list in this presenter. request* methods set
     * it to 0 and loadMore* methods add 1 before it is sent as a string.
     */
    private int pageIndex;
    /**
     * True while the latest list call was a refresh. Callbacks read it when the response arrives,
     * not when the request was sent, so a newer call changes the mode that an older response
     * reports.
     */
    private boolean isRefresh;
    /**
     * Lifecycle-aware activity used for the model, Room database lookups and ApiUtils observers.
     */
    private RxAppCompatActivity activity;
    /**
     * Main feed view. Only the DynamicMainView constructor sets it and releaseDynamicMain clears
     * it; after that, results meant for it are dropped by the null checks.
     */
    private DynamicMainView dynamicMainView;


    /**
     * The only constructor that calls attachView, so only instances built here pass the view to
     * the inherited mvpView handling.
     */
    public DynamicPresenter(RxAppCompatActivity activity, DynamicView dynamicView) {
        this.attachView(dynamicView);
        dynamicModel = new DynamicModel(activity);
        this.activity = activity;
    }

    /**
     * Sets no view field of its own and does not call attachView.
     */
    public DynamicPresenter(RxAppCompatActivity activity) {
        dynamicModel = new DynamicModel(activity);
        this.activity = activity;

    }

    /**
     * Keeps the main view in its own field instead of attaching it, so this constructor leaves
     * mvpView untouched and only the dynamicMainView branches are fed from here.
     */
    public DynamicPresenter(RxAppCompatActivity activity, DynamicMainView mainView) {
        this.dynamicMainView = mainView;
        dynamicModel = new DynamicModel(activity);
        this.activity = activity;
    }

    /**
     * Detail screens use this form; detail, comment, reply, add-comment and praise results go to
     * dynamicDetailView.
     */
    public DynamicPresenter(RxAppCompatActivity activity, DynamicDetailView dynamicDetailView) {
        this.dynamicDetailView = dynamicDetailView;
        dynamicModel = new DynamicModel(activity);
        this.activity = activity;
    }

    /**
     * 请求推荐界面动态列表
     *
     * @param beansScreenFlag 视频动态标志
     * @param hotFlag         老帖子动态标志
     * @param userid
     * @param clickDynamicId
     */
    public void requestDynamicList(String userid, String beansScreenFlag, String hotFlag, String clickDynamicId) {
        // A refresh always restarts at page 0. handleList then reports mode 1 on success, and
        // onError reports mode 2 unless the message is load_complete.
        isRefresh = true;
        pageIndex = 0;
        // The page index goes to the model as a decimal string, for example "0" for a refresh.
        queryRecommendDynamicList(String.valueOf(pageIndex), userid, beansScreenFlag, hotFlag, clickDynamicId);
    }

    /**
     * 加载更多推荐动态列表
     *
     * @param beanScreenFlag  视频动态标志
     * @param hotFlag         老帖子动态标志
     * @param userid
     * @param clickDynamicId
     */
    public void loadMoreDynamicList(String userid, String beanScreenFlag, String hotFlag, String clickDynamicId) {
        // Cleared so the callback reports mode 3 on success or mode 4 on failure.
        isRefresh = false;
        // The index is raised before the request and lowered again on failure. After a refresh (0)
        // and two load-mores, page "2" is requested.
        pageIndex++;
        queryRecommendDynamicList(String.valueOf(pageIndex), userid, beanScreenFlag, hotFlag, clickDynamicId);
    }


    //加载本地推荐数据
    public void getLocalRecommend() {
        // Reads the rows cached under the recommend type on an IO thread and delivers them on the
        // main thread. The Consumers are raw types, so the result is cast to List<Dynamic>.
        AppDatabase.getInstance(activity).dynamicDao().queryDynamicListByType("recommend")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showLocalList((List<Dynamic>)o);//读取数据并展示
                    }

                    public void showLocalList(List<Dynamic> list) throws Exception {
                        LogUtils.i("dynamic_cache","推荐缓存"+list.size());
                        // An empty cache is passed on as null, which showCachedDynamicList reports
                        // as mode 11 instead of an empty mode-10 list.
                        if(list.size()!=0){
                            showCachedDynamicList(list, "recommend");
                        }else{
                            showCachedDynamicList(null, "recommend");
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleLocalError((Throwable)o);//本地读取失败时忽略
                    }

                    public void handleLocalError(Throwable throwable) throws Exception {
                    }
                });
    }

    //请求推荐列表
    private void queryRecommendDynamicList(String pageIndex, String userid, String scanBeansFlag, String seednewFlag, String clubinfoid) {
        // The recommend request puts userid in the second model slot and leaves the next three as
        // empty strings. The last three slots carry scanBeansFlag, seednewFlag and clubinfoid as
        // given.
        dynamicModel.queryDynamicList(pageIndex, userid, "", "", "", scanBeansFlag, seednewFlag, clubinfoid, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object o) {
                // The callback is a raw type, so the payload is cast to the list entity type here.
                handleList((List<DynamicListResponse.ListEntity>)o);
            }

            public void handleList(List<DynamicListResponse.ListEntity> list) {
                // An empty page ends paging: with 0 items isCanLoadMore is false, and with 10
                // items it is true.
                boolean isCanLoadMore = list.size() != 0;
                int mode = isRefresh ? 1 : 3;
                // The main view and the attached mvpView may both be present. Each non-null one
                // gets the same list and mode.
                if (dynamicMainView != null) {
                    dynamicMainView.setRecommendList(list, mode, isCanLoadMore);
                }
                if (mvpView != null) {
                    mvpView.setRecommendList(list, mode, isCanLoadMore);
                }
            }

            @Override
            public void onError(String e) {
                // load_complete is treated as an end marker rather than a failure: loading is
                // hidden and no list callback is made. Putting the constant first makes a null
                // message fall through to the failure branch.
                if ("load_complete".equals(e)) {
                    if (dynamicMainView != null) {
                        dynamicMainView.hideLoading();
                    }
                    if (mvpView != null) {
                        mvpView.hideLoading();
                    }
                } else {
                    // Undoing the increment from loadMoreDynamicList makes the next load-more ask
                    // for the same page again. For example, if page 2 fails, the counter returns
                    // to 1 and the next call asks for 2 again.
                    if (!isRefresh) {
                        DynamicPresenter.this.pageIndex--;
                    }
                    int mode = isRefresh ? 2 : 4;
                    if (dynamicMainView != null) {
                        // A failure passes a null list and false, so the view gets no data and
                        // paging is turned off for this result.
                        dynamicMainView.setRecommendList(null, mode, false);
                    }
                    if (mvpView != null) {
                        mvpView.setRecommendList(null, mode, false);
                    }
                }
            }
        });
    }


    //获取关注列表
    public void requestFocusDynamicList() {
        // The focus list follows the same reset and increment pattern and shares pageIndex with
        // every other list in this presenter.
        isRefresh = true;
        pageIndex = 0;
        queryFocusDynamicList(String.valueOf(pageIndex));
    }

    /**
     * Clears isRefresh and advances the shared counter. For example, after a focus refresh this
     * asks for page "1".
     */
    public void loadMoreFocusDynamicList() {
        isRefresh = false;
        pageIndex++;
        queryFocusDynamicList(String.valueOf(pageIndex));
    }


    //获取本地缓存的关注动态
    public void getLocalFocus() {
        // Same cache read as the recommend path, but for the focus type. An empty cache produces
        // no callback at all.
        AppDatabase.getInstance(activity).dynamicDao().queryDynamicListByType("focus")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showLocalList((List<Dynamic>)o);
                    }

                    public void showLocalList(List<Dynamic> list) throws Exception {
                        LogUtils.i("dynamic_cache","关注缓存"+list.size());
                        if(list.size()!=0){
                            showCachedDynamicList(list, "focus");//读取数据并展示
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleLocalError((Throwable)o);//本地读取失败时忽略
                    }

                    public void handleLocalError(Throwable throwable) throws Exception {
                    }
                });
    }

    private void queryFocusDynamicList(String pageIndex) {
        // Results go only to mvpView; dynamicMainView is not notified on this path.
        dynamicModel.getFocusDynamicList(pageIndex, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object o) {
                handleList((List<DynamicListResponse.ListEntity>)o);
            }

            public void handleList(List<DynamicListResponse.ListEntity> list) {
                boolean isCanLoadMore = list.size() != 0;
                int mode = isRefresh ? 1 : 3;
                if (mvpView != null) {
                    mvpView.setRecommendList(list, mode, isCanLoadMore);
                }
            }

            @Override
            public void onError(String e) {
                if (e.equals("load_complete")) {
                    if (mvpView != null) {
                        mvpView.hideLoading();
                    }
                } else {
                    int mode = isRefresh ? 2 : 4;
                    if (mvpView != null) {
                        mvpView.setRecommendList(null, mode, false);
                    }
                }
            }
        });
    }


    /**
     * lon and lat go to the model unchanged, as strings, with each page.
     */
    public void requestRecentDynamicList(String lon, String lat) {
        isRefresh = true;
        pageIndex = 0;
        queryRecentDynamicList(String.valueOf(pageIndex), lon, lat);
    }


    /**
     * Advances the shared page counter. The coordinates are not stored, so each call passes them
     * again.
     */
    public void loadMoreRecentDynamicList(String lon, String lat) {
        isRefresh = false;
        pageIndex++;
        queryRecentDynamicList(String.valueOf(pageIndex), lon, lat);
    }


    //附近动态列表数据，从本地读取
    public void getLocalNearby() {
        // Cache read for the nearby type. As with focus, an empty list is not reported.
        AppDatabase.getInstance(activity).dynamicDao().queryDynamicListByType("nearby")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showLocalList((List<Dynamic>)o);
                    }

                    public void showLocalList(List<Dynamic> list) throws Exception {
                        LogUtils.i("dynamic_cache","附近缓存"+list.size());
                        if(list.size()!=0){
                            showCachedDynamicList(list, "nearby");
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleLocalError((Throwable) o);//本地读取失败时忽略
                    }

                    public void handleLocalError(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 展示缓存的动态数据
     * @param list
     */
    private void showCachedDynamicList(List<Dynamic> list, String type) {
        // Rebuilds each cached Dynamic row as the network ListEntity type, so cached and live data
        // reach the view in the same shape.
        List<DynamicListResponse.ListEntity> dynamicResultList = new ArrayList<>();
        // A null list skips the loop, but the switch below still reports for the given type.
        if (list != null){
            for (int i = 0; i < list.size(); i++) {
                DynamicListResponse.ListEntity dynamicListEntity = new DynamicListResponse.ListEntity();
                //热评
                if (!TextUtils.isEmpty(list.get(i).getHotCommentContent())){
                    DynamicListResponse.ListEntity.HotCommentEntity hotCommentEntity = new DynamicListResponse.ListEntity.HotCommentEntity();
                    hotCommentEntity.content = list.get(i).getHotCommentContent();//评论内容
                    hotCommentEntity.commenttimes = list.get(i).getHotCommentCommenttimes();
                    hotCommentEntity.nickName = list.get(i).getHotCommentNickName();//评论人名字
                    hotCommentEntity.praisetimes = list.get(i).getHotCommentPraisetimes();//点赞数
                    hotCommentEntity.dynamiccommentid = list.get(i).getHotCommentDynamiccommentid();
                    hotCommentEntity.headPic = list.get(i).getHotCommentHeadPic();//评论头像
                    hotCommentEntity.typeid = list.get(i).getHotCommentTypeid();
                    hotCommentEntity.userid = list.get(i).getHotCommentUserid();//评论人id
                    dynamicListEntity.hotComment = hotCommentEntity;
                }

                // One-to-one copy of the stored columns onto the entity fields.
                dynamicListEntity.img = list.get(i).getImg();
                dynamicListEntity.nickName = list.get(i).getNickName();
                dynamicListEntity.author = list.get(i).getAuthor();
                dynamicListEntity.bookid = list.get(i).getBookid();
                dynamicListEntity.bookname = list.get(i).getBookname();
                dynamicListEntity.praisetimes = list.get(i).getPraisetimes();
                dynamicListEntity.content = list.get(i).getContent();
                dynamicListEntity.chapterid = list.get(i).getChapterid();
                dynamicListEntity.coverimg = list.get(i).getCoverimg();
                dynamicListEntity.headPic = list.get(i).getHeadPic();
                dynamicListEntity.dynamicid = list.get(i).getDynamicid();
                dynamicListEntity.praiseStatus = list.get(i).getPraiseStatus();
                dynamicListEntity.position = list.get(i).getPosition();
                dynamicListEntity.imgsRatio = list.get(i).getImgsRatio();
                dynamicListEntity.visibility = list.get(i).getVisibility();
                dynamicListEntity.voiceTime = list.get(i).getVoiceTime();
                dynamicListEntity.bigType = list.get(i).getBigType();
                dynamicListEntity.audioLink = list.get(i).getAudioLink();
                dynamicListEntity.creatdate = list.get(i).getCreatdate();
                dynamicListEntity.type = list.get(i).getType();
                dynamicListEntity.typeid = list.get(i).getTypeid();
                dynamicListEntity.userid = list.get(i).getUserid();
                dynamicListEntity.commenttimes = list.get(i).getCommenttimes();
                dynamicListEntity.chaptername = list.get(i).getChaptername();
                dynamicListEntity.bookTypeName = list.get(i).getBookTypeName();
                dynamicListEntity.identifyFlag = list.get(i).getIdentifyFlag();
                dynamicListEntity.identifyName = list.get(i).getIdentifyName();
                dynamicListEntity.clubName = list.get(i).getClubName();
                dynamicListEntity.appScheme = list.get(i).getAppScheme();
                dynamicListEntity.clubid = list.get(i).getClubid();
                dynamicListEntity.posttitle = list.get(i).getPosttitle();
                dynamicListEntity.fullflag = list.get(i).getFullflag();
                dynamicListEntity.bookStatus = list.get(i).getBookStatus();
                dynamicListEntity.wordentry = list.get(i).getWordentry();
                dynamicListEntity.readNum = list.get(i).getReadNum();
                dynamicListEntity.shareNum = list.get(i).getShareNum();
                dynamicListEntity.isClubRecommend = list.get(i).getIsClubRecommend();
                dynamicListEntity.userCollectStatus = list.get(i).getUserCollectStatus();
                dynamicListEntity.sex = list.get(i).getSex();
                dynamicListEntity.vipFlag = list.get(i).getVipFlag();
                dynamicListEntity.cardId = list.get(i).getCardId();
                dynamicListEntity.cardInfo = list.get(i).getCardInfo();
                dynamicListEntity.cardObjectId = list.get(i).getCardObjectId();
                dynamicListEntity.cardType = list.get(i).getCardType();
                dynamicListEntity.totalSubscribes = list.get(i).getTotalSubscribes();
                // Club cards are stored as a JSON string column and are parsed back into a typed
                // list with Gson.
                String recClubCardListJson = list.get(i).getRecClubCardListJson();
                //阅读圈列表
                List<DynamicListResponse.ListEntity.RecClubCardListEntity> tempList = null;
                if (!TextUtils.isEmpty(recClubCardListJson)){
                    Gson gson = new Gson();
                    //列表的泛型类型，供Gson解析使用
                    Type listType = new TypeToken<List<DynamicListResponse.ListEntity.RecClubCardListEntity>>() {
                    }.getType();
                    tempList = gson.fromJson(recClubCardListJson, listType);
                    // A null or empty parse result leaves recClubCardList at its default instead
                    // of setting an empty list.
                    if (tempList != null && tempList.size() != 0){
                        dynamicListEntity.recClubCardList = tempList;
                    }
                }

                dynamicResultList.add(dynamicListEntity);
            }
        }

        // Dispatch depends on the type string. Any value other than recommend, nearby or focus
        // matches no case, and nothing is reported.
        switch (type){
            case "recommend":
                // Only getLocalRecommend's empty-cache branch passes null here. That produces mode
                // 11 with load-more still set to true.
                if (list == null){
                    if (dynamicMainView != null){
                        dynamicMainView.setRecommendList(null, 11, true);
                    }
                    if (mvpView != null){
                        mvpView.setRecommendList(null, 11, true);
                    }
                }else {
                    if (dynamicMainView != null){
                        dynamicMainView.setRecommendList(dynamicResultList, 10, true);
                    }
                    if (mvpView != null){
                        mvpView.setRecommendList(dynamicResultList, 10, true);
                    }
                }
                break;

            // nearby and focus share one branch and always report mode 10. Their callers reach
            // here only with a non-empty list.
            case "nearby":
            case "focus":
                if (dynamicMainView != null){
                    dynamicMainView.setRecommendList(dynamicResultList, 10, true);
                }
                if (mvpView != null){
                    mvpView.setRecommendList(dynamicResultList, 10, true);
                }
                break;
        }

    }

    private void queryRecentDynamicList(String pageIndex, String lon, String lat) {
        // Results go only to mvpView and follow the same mode and load_complete rules as the focus
        // list.
        dynamicModel.getRecentDynamicList(pageIndex, lon, lat, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object o) {
                handleList((List<DynamicListResponse.ListEntity>)o);
            }

            public void handleList(List<DynamicListResponse.ListEntity> list) {
                boolean isCanLoadMore = list.size() != 0;
                int mode = isRefresh ? 1 : 3;
                if (mvpView != null) {
                    mvpView.setRecommendList(list, mode, isCanLoadMore);
                }
            }

            @Override
            public void onError(String e) {
                if (e.equals("load_complete")) {
                    if (mvpView != null) {
                        mvpView.hideLoading();
                    }
                } else {
                    int mode = isRefresh ? 2 : 4;
                    if (mvpView != null) {
                        mvpView.setRecommendList(null, mode, false);
                    }
                }
            }
        });
    }

    /**
     * A single request with no paging. The detail view gets the entity with load_success, or null
     * with load_fail on any error.
     */
    public void getDynamicDetail(String dynamicId) {
        dynamicModel.getDynamicDetail(dynamicId, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object o) {
                handleDetail((DynamicDetailResponse.DynamicInfoEntity)o);
            }

            public void handleDetail(DynamicDetailResponse.DynamicInfoEntity dynamicInfoEntity) {
                if (dynamicDetailView != null) {
                    dynamicDetailView.setDynamicDetail(dynamicInfoEntity, "load_success");
                }
            }

            @Override
            public void onError(String e) {
                if (dynamicDetailView != null) {
                    dynamicDetailView.setDynamicDetail(null, "load_fail");
                }
            }
        });
    }

    /**
     * 添加评论
     * @param userId
     * @param content
     * @param typeId
     * @param parentId
     * @param replyContent
     * @param communityId
     * @param fileJson
     * @param atuserid
     */
    public void addDynamicComment(String userId, String content, String typeId, String parentId,
                                  String replyContent, String communityId, String fileJson, String atuserid) {
        // The model takes parentId before content and typeId, so the arguments are reordered from
        // this method's own parameter order.
        dynamicModel.addDynamicComment(userId, parentId, content, typeId, replyContent, communityId, fileJson, atuserid, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object o) {
                handleAddComment((AddCommentResponse)o);
            }

            public void handleAddComment(AddCommentResponse addCommentResponse) {
                // A successful comment resets the stored SP_DYNAMIC_REQUEST_NUM value to 0 before
                // the detail view is told.
                SPUtils.getInstance(Utils.getContext()).putInt(AppConstants.SP_DYNAMIC_REQUEST_NUM, 0);
                if (dynamicDetailView != null) {
                    dynamicDetailView.addCommentResult(true, addCommentResponse);
                }
            }

            @Override
            public void onError(String e) {
                if (dynamicDetailView != null) {
                    // On failure the view gets false and a null response object.
                    dynamicDetailView.addCommentResult(false, null);
                }
            }
        });
    }


    /**
     * 请求动态评论列表
     * @param dynamicId
     * @param typeId
     */
    public void requestDynamicCommentList(String dynamicId, String typeId) {
        // Comment-list paging reuses the same pageIndex and isRefresh as the feed lists.
        isRefresh = true;
        pageIndex = 0;
        queryDynamicCommentList(dynamicId, typeId, String.valueOf(pageIndex));
    }

    /**
     * Requests the next comment page; the callback reports mode 3 with the new items, or mode 4 on
     * failure.
     */
    public void loadMoreDynamicCommentList(String dynamicId, String typeId) {
        isRefresh = false;
        pageIndex++;
        queryDynamicCommentList(dynamicId, typeId, String.valueOf(pageIndex));
    }

    private void queryDynamicCommentList(String dynamicId, String typeId, String pageIndex) {
        // The model receives pageIndex before typeId, which is the reverse of this method's
        // parameter order.
        dynamicModel.getDynamicCommentList(dynamicId, pageIndex, typeId, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object o) {
                handleCommentList((List<DynamicCommentResponse.ListEntity>)o);
            }

            public void handleCommentList(List<DynamicCommentResponse.ListEntity> list) {
                boolean isCanLoadMore = list.size() != 0;//是否要加载更多的根据是否存在数据
                int mode = isRefresh ? 1 : 3;
                if (dynamicDetailView != null) {
                    dynamicDetailView.setCommentList(list, mode, isCanLoadMore);
                }
            }

            @Override
            public void onError(String e) {
                // There is no load_complete check here, so every error message, including that
                // one, is reported as mode 2 or 4 with a null list.
                int mode = isRefresh ? 2 : 4;
                if (dynamicDetailView != null) {
                    dynamicDetailView.setCommentList(null, mode, false);
                }
            }
        });
    }


    /**
     * 请求动态评论的评论
     * @param dynamicCommentId
     * @param typeId
     * @param dynamicId
     */
    public void requestDynamicCommentOfCommentList(String dynamicCommentId, String typeId, String dynamicId) {
        // Replies to one comment are paged like the comment list. They are keyed by
        // dynamicCommentId, and dynamicId is passed along.
        isRefresh = true;
        pageIndex = 0;
        queryDynamicCommentOfCommentList(dynamicCommentId, typeId, String.valueOf(pageIndex), dynamicId);
    }


    public void loadMoreDynamicCommentOfCommentList(String dynamicCommentId, String typeId, String dynamicId) {
        isRefresh = false;
        pageIndex++;
        queryDynamicCommentOfCommentList(dynamicCommentId, typeId, String.valueOf(pageIndex), dynamicId);
    }

    private void queryDynamicCommentOfCommentList(String dynamicCommentId, String typeId, String pageIndex, String dynamicId) {
        // Model arguments are, in order: comment id, page, type id and dynamic id.
        dynamicModel.getDynamicCommentOfCommentList(dynamicCommentId, pageIndex, typeId, dynamicId, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object o) {
                handleCommentOfCommentList((List<DynamicCommentDetailResponse.ListEntity>)o);
            }

            public void handleCommentOfCommentList(List<DynamicCommentDetailResponse.ListEntity> list) {
                boolean isCanLoadMore = list.size() != 0;
                int mode = isRefresh ? 1 : 3;
                if (dynamicDetailView != null) {
                    dynamicDetailView.setDynamicCommentOfCommentList(list, mode, isCanLoadMore);
                }
            }

            @Override
            public void onError(String e) {
                int mode = isRefresh ? 2 : 4;
                if (dynamicDetailView != null) {
                    dynamicDetailView.setDynamicCommentOfCommentList(null, mode, false);
                }
            }
        });
    }


    /**
     * 点赞
     * @param parentBeanId
     * @param typeId
     * @param userId
     */
    public void addPraise(String parentBeanId, String typeId, String userId) {
        // typeId and parentBeanId swap places on the way into the model.
        dynamicModel.addPraise(typeId, parentBeanId, userId, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object o) {
                // The Boolean payload is cast but never inspected, so any success callback reports
                // true.
                handlePraiseSuccess((Boolean)o);
            }

            // Every view that is set is notified. The detail view also gets parentBeanId so it can
            // match the result to the praised item.
            public void handlePraiseSuccess(Boolean aBoolean) {
                if (dynamicMainView != null) {
                    dynamicMainView.addPraiseResult(true);
                }
                if (mvpView != null) {
                    mvpView.addPraiseResult(true);
                }
                if (dynamicDetailView != null) {
                    dynamicDetailView.addPraiseResult(true, parentBeanId);
                }
            }

            @Override
            public void onError(String e) {
                if (dynamicMainView != null) {
                    dynamicMainView.addPraiseResult(false);
                }
                if (mvpView != null) {
                    mvpView.addPraiseResult(false);
                }
                if (dynamicDetailView != null) {
                    dynamicDetailView.addPraiseResult(false, parentBeanId);
                }
            }
        });
    }

    public void deletePraise(String parentBeanId, String typeId, String userId) {
        // Mirror of addPraise for removing a praise, with the same argument swap and the same
        // three-view notification.
        dynamicModel.deletePraise(typeId, parentBeanId, userId, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object o) {
                handleDeletePraiseSuccess((Boolean)o);
            }

            public void handleDeletePraiseSuccess(Boolean aBoolean) {
                if (dynamicMainView != null) {
                    dynamicMainView.deletePraiseResult(true);
                }
                if (mvpView != null) {
                    mvpView.deletePraiseResult(true);
                }
                if (dynamicDetailView != null) {
                    dynamicDetailView.deletePraiseResult(true, parentBeanId);
                }
            }

            @Override
            public void onError(String e) {
                if (dynamicMainView != null) {
                    dynamicMainView.deletePraiseResult(false);
                }
                if (mvpView != null) {
                    mvpView.deletePraiseResult(false);
                }
                if (dynamicDetailView != null) {
                    dynamicDetailView.deletePraiseResult(false, parentBeanId);
                }
            }
        });
    }


    //获取用户动态列表
    public void requestUserDynamicList(String userId) {
        isRefresh = true;
        pageIndex = 0;
        queryUserDynamicList(String.valueOf(pageIndex), userId);
    }

    /**
     * Requests the next page of the user's dynamics. userId is not stored, so each call passes it
     * again.
     */
    public void loadMoreUserDynamicList(String userId) {
        isRefresh = false;
        pageIndex++;
        queryUserDynamicList(String.valueOf(pageIndex), userId);
    }


    private void queryUserDynamicList(String pageIndex, String userId) {
        // The user list reuses queryDynamicList with "user" in the second slot and userId in the
        // fifth; the other optional slots are empty strings.
        dynamicModel.queryDynamicList(pageIndex, "user", "", "", userId, "", "", "", new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object o) {
                handleList((List<DynamicListResponse.ListEntity>)o);
            }

            public void handleList(List<DynamicListResponse.ListEntity> list) {
                boolean isCanLoadMore = list.size() != 0;
                int mode = isRefresh ? 1 : 3;
                if (mvpView != null) {
                    mvpView.setRecommendList(list, mode, isCanLoadMore);
                }
            }

            @Override
            public void onError(String e) {
                if ("load_complete".equals(e)) {
                    if (mvpView != null) {
                        mvpView.hideLoading();
                    }
                } else {
                    int mode = isRefresh ? 2 : 4;
                    if (mvpView != null) {
                        mvpView.setRecommendList(null, mode, false);
                    }
                }
            }
        });
    }


    /**
     * The club list and the club recommend list share queryClubDynamicList and differ only in the
     * type string.
     */
    public void requestReadingPartyDynamicList(String clubId) {
        isRefresh = true;
        pageIndex = 0;
        queryClubDynamicList(String.valueOf(pageIndex), "club", clubId);
    }


    public void loadMoreReadingPartyDynamicList(String clubId) {
        isRefresh = false;
        pageIndex++;
        queryClubDynamicList(String.valueOf(pageIndex), "club", clubId);
    }


    public void requestReadingPartyRecommendDynamicList(String clubId) {
        isRefresh = true;
        pageIndex = 0;
        queryClubDynamicList(String.valueOf(pageIndex), "clubrecommend", clubId);
    }

    public void loadMoreReadingPartyRecommendDynamicList(String clubId) {
        isRefresh = false;
        pageIndex++;
        queryClubDynamicList(String.valueOf(pageIndex), "clubrecommend", clubId);
    }

    private void queryClubDynamicList(String pageIndex, String type, String clubId) {
        // The type goes in the second slot and clubId in the fourth; all other optional slots are
        // empty strings.
        dynamicModel.queryDynamicList(pageIndex, type, "", clubId, "", "", "", "", new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object o) {
                handleList((List<DynamicListResponse.ListEntity>)o);
            }

            public void handleList(List<DynamicListResponse.ListEntity> list) {
                boolean isCanLoadMore = list.size() != 0;
                int mode = isRefresh ? 1 : 3;
                if (mvpView != null) {
                    mvpView.setRecommendList(list, mode, isCanLoadMore);
                }
            }

            @Override
            public void onError(String e) {
                if ("load_complete".equals(e)) {
                    if (mvpView != null) {
                        mvpView.hideLoading();
                    }
                } else {
                    int mode = isRefresh ? 2 : 4;
                    if (mvpView != null) {
                        mvpView.setRecommendList(null, mode, false);
                    }
                }
            }
        });
    }


    /**
     * Sets pageIndex before isRefresh, the reverse of the other request methods. The order has no
     * effect because nothing reads either field in between.
     */
    public void requestUserLikeDynamicList(String userId) {
        pageIndex = 0;
        isRefresh = true;
        queryUserLikeDynamicList(String.valueOf(pageIndex), userId);
    }

    public void loadMoreUserLikeDynamicList(String userId) {
        pageIndex++;
        isRefresh = false;
        queryUserLikeDynamicList(String.valueOf(pageIndex), userId);
    }


    /**
     * Liked-dynamic pages go to mvpView with the same mode and load_complete handling as the user
     * list.
     */
    private void queryUserLikeDynamicList(String pageIndex, String userId) {
        dynamicModel.getUserLikeDynamicList(pageIndex, userId, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object o) {
                handleList((List<DynamicListResponse.ListEntity>)o);
            }

            public void handleList(List<DynamicListResponse.ListEntity> list) {
                boolean isCanLoadMore = list.size() != 0;
                int mode = isRefresh ? 1 : 3;
                if (mvpView != null) {
                    mvpView.setRecommendList(list, mode, isCanLoadMore);
                }
            }

            @Override
            public void onError(String e) {
                if ("load_complete".equals(e)) {
                    if (mvpView != null) {
                        mvpView.hideLoading();
                    }
                } else {
                    int mode = isRefresh ? 2 : 4;
                    if (mvpView != null) {
                        mvpView.setRecommendList(null, mode, false);
                    }
                }
            }
        });
    }


    //动态列表头部运营数据
    public void getOperateConfigListData() {
        // Header operation data goes only to dynamicMainView; a failure sends null.
        ApiUtils.queryOperationConfigList(activity, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse result) {
                // DefaultObserver hands back a BaseResponse, which is cast here to the operation
                // list type.
                handleOperateSuccess((DynamicOperateListResponse)result);
            }

            public void handleOperateSuccess(DynamicOperateListResponse response) {
                if (dynamicMainView != null) {
                    dynamicMainView.setHeaderOperateData(response);
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleOperateFail((DynamicOperateListResponse)baseResponse);
            }

            public void handleOperateFail(DynamicOperateListResponse response) {
                // Calls the base onFail first so its failure handling runs before the header
                // receives null.
                super.onFail(response);
                if (dynamicMainView != null) {
                    dynamicMainView.setHeaderOperateData(null);
                }
            }
        });
    }

    //读取本地书单数据
    public void getLocalBookListData() {
        // Reads cached book lists on an IO thread. Unlike the feed caches, an empty result is
        // still passed on, giving the view an empty list and a total of 0.
        AppDatabase.getInstance(activity).dynamicBookListDao().queryDynamicBookList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showLocalList((List<DynamicBookList>)o);
                    }

                    public void showLocalList(List<DynamicBookList> lists) throws Exception {
                        LogUtils.i("dynamic_cache","动态推荐书单缓存"+lists.size());
                        showCachedBookList(lists);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleLocalError((Throwable)o);
                    }

                    public void handleLocalError(Throwable throwable) throws Exception {
                    }
                });
    }


    /**
     * 展示缓存的书单数据
     * @param dynamicBookLists 从本地获取到的推荐信息
     */
    private void showCachedBookList(List<DynamicBookList> dynamicBookLists) {
        // The entity list is built even when the cache is empty, so the view always gets a
        // non-null list from this path.
        List<RecSysBookMenuInfoListResponse.RecSysBookMenuInfoListEntity> bookLists = new ArrayList<>();
        int totalSysBookMenuNum = 0;
        if (dynamicBookLists != null && dynamicBookLists.size() != 0){
            // The total is read from the first row only. For example, three rows give the total
            // from row 0 and three entities.
            totalSysBookMenuNum = dynamicBookLists.get(0).getTotalSysBookMenuNum();
            for (int i = 0; i < dynamicBookLists.size(); i++) {
                RecSysBookMenuInfoListResponse.RecSysBookMenuInfoListEntity entity = new RecSysBookMenuInfoListResponse.RecSysBookMenuInfoListEntity();
                entity.img = dynamicBookLists.get(i).getImg();
                entity.menuName = dynamicBookLists.get(i).getMenuName();
                entity.sysbookmenuid = dynamicBookLists.get(i).getSysbookmenuid();

                bookLists.add(entity);
            }
        }
        if (dynamicMainView != null) {
            // The third argument is true on this cached path and false on the network path in
            // getBookListData.
            dynamicMainView.setBookListData(bookLists, totalSysBookMenuNum, true);
        }
    }

    //动态推荐书单数据
    public void getBookListData() {
        // Book lists come from ApiUtils rather than DynamicModel, through a DefaultObserver tied
        // to the activity.
        ApiUtils.queryrecsysbookmenuinfolist(activity, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse result) {
                handleBookListSuccess((RecSysBookMenuInfoListResponse)result);
            }

            public void handleBookListSuccess(RecSysBookMenuInfoListResponse response) {
                // The response is written to the database only inside this null check, so nothing
                // is cached once the main view has been released.
                if (dynamicMainView != null) {
                    // A null or empty server list is reported as null and 0 rather than as an
                    // empty list.
                    if (response.recSysBookMenuInfoList != null && response.recSysBookMenuInfoList.size() != 0) {
                        dynamicMainView.setBookListData(response.recSysBookMenuInfoList, response.totalSysBookMenuNum, false);
                    } else {
                        dynamicMainView.setBookListData(null, 0, false);
                    }
                    //存入数据库
                    CommonMethodManage.insertDynamicBookList(activity,response);
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleBookListFail((RecSysBookMenuInfoListResponse)baseResponse);
            }

            public void handleBookListFail(RecSysBookMenuInfoListResponse baseResponse) {
                super.onFail(baseResponse);
                if (dynamicMainView != null) {
                    dynamicMainView.setBookListData(null, 0, false);
                }
            }

            // Hot topics are requested from onComplete, so that call follows the book-list request
            // instead of running alongside it.
            @Override
            public void onComplete() {
                super.onComplete();
                getHotTopicData();
            }
        });
    }


    //获取热点话题数据
    public void getHotTopicData() {
        // The two literal string arguments are passed to the hot-search query as they are.
        ApiUtils.queryHotSearchList(activity, "0", "2", new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse result) {
                handleHotTopicSuccess((SearchHotListResponse)result);
            }

            public void handleHotTopicSuccess(SearchHotListResponse response) {
                if (dynamicMainView != null) {
                    dynamicMainView.setHotTopicData(response);
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleHotTopicFail((SearchHotListResponse)baseResponse);
            }

            public void handleHotTopicFail(SearchHotListResponse baseResponse) {
                // The base failure handling runs first, then the hot-topic area gets null.
                super.onFail(baseResponse);
                if (dynamicMainView != null) {
                    dynamicMainView.setHotTopicData(null);
                }
            }
        });
    }


    //释放持有的对象，优化内存
    public void releaseDynamicMain() {
        // After this, every dynamicMainView branch in pending callbacks is skipped. System.gc is
        // only a request, and the runtime may ignore it.
        if (dynamicMainView != null) {
            dynamicMainView=null;
            System.gc();
        }
    }
}
