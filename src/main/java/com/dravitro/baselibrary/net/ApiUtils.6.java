package com.dravitro.baselibrary.net;
import android.text.TextUtils;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddPostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.HotPostResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClubListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryHeatcClubListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyPostDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyPostResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyTypeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryActivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QuerylibraryactivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.AddReadProgressResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryStartupAdvResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.DeskTopicResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryClubClassfyListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * Static helpers that build signed request parameters for reading, book store and
 * reading-club endpoints and subscribe to the resulting calls.
 */
public class ApiUtils {
    // 上报阅读进度
    public static void addreadprogress(RxAppCompatActivity rxAppCompatActivity, String bookId, String chapterId,
                                       String clubId, String deskmateId, String bookmenuId, String readPages,
                                       String position, String readTime, String anglex, String angley, String anglez,
                                       DefaultObserver<AddReadProgressResponse> defaultObserver) {
        // Only bookid, chapterid, readTime and position are always put, even when null. Every
        // other field is added only when non-empty, so an absent value is missing from both the
        // request and the signature.
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookId);
        map.put("chapterid", chapterId);
        map.put("readTime", readTime);
        map.put("position", position);
        if (!TextUtils.isEmpty(readPages)) {
            map.put("readPages", readPages);
        }
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        if (!TextUtils.isEmpty(deskmateId)) {
            map.put("deskmateid", deskmateId);
        }
        if (!TextUtils.isEmpty(bookmenuId)) {
            map.put("bookmenuid", bookmenuId);
        }
        if (!TextUtils.isEmpty(anglex)) {
            map.put("s_anglex", anglex);
        }
        if (!TextUtils.isEmpty(angley)) {
            map.put("s_angley", angley);
        }
        if (!TextUtils.isEmpty(anglez)) {
            map.put("s_anglez", anglez);
        }
        // The signature covers exactly the keys present at this point, so any new parameter has to
        // be put above this call. The sign entry is added afterwards and is not part of its own
        // input; a key added later would be sent unsigned.
        String signValue = SignUtil.getSign(map, "addreadprogress");
        map.put("sign", signValue);
        // not bound to the activity lifecycle
        API.getApiService()
                .addreadprogress(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);

    }

    // 查询图书馆列表
    public static void querylibrarylist(RxAppCompatActivity rxAppCompatActivity,
                                        DefaultObserver<QueryLibraryListResponse> defaultObserver) {
        // With no parameters the signature is taken over an empty map, and the request carries
        // sign alone.
        Map<String, String> map = new HashMap<>();
        String signValue = SignUtil.getSign(map, "querylibrarylist");
        map.put("sign", signValue);
        // Work runs on the io scheduler and the observer is called on the main thread.
        // bindToLifecycle ends the stream when the activity reaches the lifecycle event matching
        // the one it was subscribed in, so a late response may never reach the observer.
        API.getApiService()
                .querylibrarylist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询最新的书籍
    public static void querynewestbooks(RxAppCompatActivity rxAppCompatActivity, String pageNo,
                                        DefaultObserver<BookInfoResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // pageNo is put unconditionally, so a null page number is still handed to the signer as a
        // value.
        map.put("pageNo", pageNo);
        String signValue = SignUtil.getSign(map, "querynewestbooks");
        map.put("sign", signValue);
        API.getApiService()
                .querynewestbooks(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询完结或连载书籍
     *
     * @param pageNo    页号
     * @param queryType 查询类型，null 或空时不传
     */
    public static void queryendbooks(RxAppCompatActivity rxAppCompatActivity, String pageNo, String queryType,
                                     DefaultObserver<BookInfoResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(queryType)) {
            map.put("queryType", queryType);
        }
        String signValue = SignUtil.getSign(map, "queryendbooks");
        map.put("sign", signValue);
        API.getApiService()
                .queryendbooks(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询推荐专题书籍
    public static void queryrecommendtopic(RxAppCompatActivity rxAppCompatActivity, String pageNo, String topicId,
                                           DefaultObserver<BookInfoResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // Both pageNo and topicid are put unconditionally, unlike queryactivity where topicid is
        // optional.
        map.put("topicid", topicId);
        String signValue = SignUtil.getSign(map, "queryrecommendtopic");
        map.put("sign", signValue);
        API.getApiService()
                .queryrecommendtopic(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询热门书籍
    public static void querydeskhotbooks(RxAppCompatActivity rxAppCompatActivity, String pageNo,
                                         DefaultObserver<BookInfoResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        String signValue = SignUtil.getSign(map, "querydeskhotbooks");
        map.put("sign", signValue);
        API.getApiService()
                .querydeskhotbooks(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 榜单
    public static void queryrecommendtop(RxAppCompatActivity rxAppCompatActivity, String pageNo,
                                         DefaultObserver<BookInfoResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        String signValue = SignUtil.getSign(map, "queryrecommendtop");
        map.put("sign", signValue);
        API.getApiService()
                .queryrecommendtop(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询图书馆活动
    public static void querylibraryactivity(RxAppCompatActivity rxAppCompatActivity,
                                            DefaultObserver<QuerylibraryactivityResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        String signValue = SignUtil.getSign(map, "querylibraryactivity");
        map.put("sign", signValue);
        API.getApiService()
                .querylibraryactivity(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询限时免费书
    public static void querylimittimefreebook(RxAppCompatActivity rxAppCompatActivity, String pageNo,
                                              DefaultObserver<BookInfoResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        String signValue = SignUtil.getSign(map, "querylimittimefreebook");
        map.put("sign", signValue);
        API.getApiService()
                .querylimittimefreebook(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 添加免费书
    public static void addfreebook(RxAppCompatActivity rxAppCompatActivity, String bookIds,
                                   DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("bookids", bookIds);
        String signValue = SignUtil.getSign(map, "addfreebook");
        map.put("sign", signValue);
        API.getApiService()
                .addfreebook(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询活动列表
    public static void queryactivity(RxAppCompatActivity rxAppCompatActivity, String pageNo, String topicId,
                                     DefaultObserver<QueryActivityResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // topicid is optional here; without it the request is signed over pageNo alone.
        if (!TextUtils.isEmpty(topicId)) {
            map.put("topicid", topicId);
        }
        String signValue = SignUtil.getSign(map, "queryactivity");
        map.put("sign", signValue);
        API.getApiService()
                .queryactivity(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询用户加入的读书会
    public static void queryminejoinclublist(RxAppCompatActivity rxAppCompatActivity, String otherUserId,
                                             String queryFlag,
                                             DefaultObserver<QueryminejoinclublistResponse> defaultObserver) {
        // Both filters are optional; when neither is given the request holds only sign.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(otherUserId)) {
            map.put("otheruserid", otherUserId);
        }
        if (!TextUtils.isEmpty(queryFlag)) {
            map.put("queryFlag", queryFlag);
        }
        String signValue = SignUtil.getSign(map, "queryminejoinclublist");
        map.put("sign", signValue);
        API.getApiService()
                .queryminejoinclublist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询读书会分类列表
    public static void queryclassfyclubtypelist(RxAppCompatActivity rxAppCompatActivity,
                                                DefaultObserver<ReadingPartyTypeResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        String signValue = SignUtil.getSign(map, "queryclassfyclubtypelist");
        map.put("sign", signValue);
        API.getApiService()
                .queryclassfyclubtypelist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 按分类查询读书会列表
    public static void queryclubclassfylist(RxAppCompatActivity rxAppCompatActivity, String clubTypeId, String pageNo,
                                            DefaultObserver<QueryClubClassfyListResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("clubtypeid", clubTypeId);
        map.put("pageNo", pageNo);
        String signValue = SignUtil.getSign(map, "queryclubclassfylist");
        map.put("sign", signValue);
        API.getApiService()
                .queryclubclassfylist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询书籍话题
    public static void querydesktopic(RxAppCompatActivity rxAppCompatActivity, String bookId,
                                      DefaultObserver<DeskTopicResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookId);
        String signValue = SignUtil.getSign(map, "querydesktopic");
        map.put("sign", signValue);
        API.getApiService()
                .querydesktopic(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * Queries the book club list. The sign name is the all-lowercase "querybookclublist", which
     * differs from the Java and service method names. The signature is built from that string, not
     * from the method name.
     */
    public static void queyBookClubList(RxAppCompatActivity rxAppCompatActivity,
                                        DefaultObserver<QueryBookClubListResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        String signValue = SignUtil.getSign(map, "querybookclublist");
        map.put("sign", signValue);
        API.getApiService()
                .queyBookClubList(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * Queries the startup advertisement. Unlike most endpoints here, its sign name keeps mixed
     * case, so renaming it for consistency would change the signature input.
     */
    public static void queryStartupAdv(RxAppCompatActivity rxAppCompatActivity,
                                       DefaultObserver<QueryStartupAdvResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        String signValue = SignUtil.getSign(map, "queryStartupAdv");
        map.put("sign", signValue);
        API.getApiService()
                .queryStartupAdv(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    // 发布读书会帖子
    public static void createClubPost(RxAppCompatActivity rxAppCompatActivity, String clubId, String postTitle,
                                      String content, String postImg, String imgsRatio, String bookId,
                                      String isSynDynamic, String wordEntry, String noticeUserIds,
                                      String visibility,
                                      DefaultObserver<AddCommentResponse> defaultObserver) {
        // clubid, postTitle, content and isSynDynamic are always put. The six remaining fields are
        // sent only when non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("postTitle", postTitle);
        map.put("content", content);
        map.put("isSynDynamic", isSynDynamic);
        if (!TextUtils.isEmpty(postImg)) {
            map.put("postImg", postImg);
        }
        if (!TextUtils.isEmpty(imgsRatio)) {
            map.put("imgsRatio", imgsRatio);
        }
        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", bookId);
        }
        if (!TextUtils.isEmpty(wordEntry)) {
            map.put("wordentry", wordEntry);
        }
        if (!TextUtils.isEmpty(noticeUserIds)) {
            map.put("noticeUserIds", noticeUserIds);
        }
        if (!TextUtils.isEmpty(visibility)) {
            map.put("visibility", visibility);
        }
        String signValue = SignUtil.getSign(map, "createclubpost");
        map.put("sign", signValue);
        // Posts send the signed, encoded map as a text/plain body built by Utils.getPostParam
        // rather than as query parameters. The signature is still taken over the values as they
        // stood before encodeMapValue.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("text/plain"),
                Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService()
                .createclubpost(requestBody)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 编辑读书会帖子
    public static void editClubPost(RxAppCompatActivity rxAppCompatActivity, String clubPostId, String modifyAttrs,
                                    DefaultObserver<AddCommentResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("clubpostid", clubPostId);
        map.put("modifyAttrs", modifyAttrs);
        // The sign name is "modifyclubpost" although the service call is editclubpost, so each has
        // to be kept as it is on its own.
        String signValue = SignUtil.getSign(map, "modifyclubpost");
        map.put("sign", signValue);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("text/plain"),
                Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService()
                .editclubpost(requestBody)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查看帖子详情
    public static void queryclubpostdetails(RxAppCompatActivity rxAppCompatActivity, String clubPostId,
                                            String clubPostType,
                                            DefaultObserver<ReadingPartyPostDetailResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // clubpostid is always sent; clubPostType only when non-empty.
        map.put("clubpostid", clubPostId);
        if (!TextUtils.isEmpty(clubPostType)) {
            map.put("clubPostType", clubPostType);
        }
        String signValue = SignUtil.getSign(map, "queryclubpostdetails");
        map.put("sign", signValue);
        API.getApiService()
                .queryclubpostdetails(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 添加评论或评论回复
    public static void addclubpostcomment(RxAppCompatActivity rxAppCompatActivity, String clubPostId, String content,
                                          String objectId, String toUserId, String img, String imgRatio,
                                          String replyCommentId,
                                          DefaultObserver<AddPostCommentResponse> defaultObserver) {
        // clubpostid, content and objectid are always put. touserid, the image fields and
        // replycommentid are added only when non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("clubpostid", clubPostId);
        map.put("content", content);
        map.put("objectid", objectId);
        if (!TextUtils.isEmpty(toUserId)) {
            map.put("touserid", toUserId);
        }
        if (!TextUtils.isEmpty(img)) {
            map.put("img", img);
        }
        if (!TextUtils.isEmpty(imgRatio)) {
            map.put("imgratio", imgRatio);
        }
        if (!TextUtils.isEmpty(replyCommentId)) {
            map.put("replycommentid", replyCommentId);
        }
        String signValue = SignUtil.getSign(map, "addclubpostcomment");
        map.put("sign", signValue);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("text/plain"),
                Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService()
                .addclubpostcomment(requestBody)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询评论列表&查询评论回复列表
    public static void queryclubpostcomment(RxAppCompatActivity rxAppCompatActivity, String clubPostId, String objectId,
                                            String queryType, String sort, String pageNo,
                                            DefaultObserver<PostCommentResponse> defaultObserver) {
        // All five values are put unconditionally, so the caller supplies queryType, sort and
        // pageNo explicitly. The detail variant below fixes queryType instead.
        Map<String, String> map = new HashMap<>();
        map.put("clubpostid", clubPostId);
        map.put("objectid", objectId);
        map.put("queryType", queryType);
        map.put("sort", sort);
        map.put("pageNo", pageNo);
        String signValue = SignUtil.getSign(map, "queryclubpostcomment");
        map.put("sign", signValue);
        API.getApiService()
                .queryclubpostcomment(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 详情页查询评论列表
    public static void queryclubpostcommentDetail(RxAppCompatActivity rxAppCompatActivity, String clubPostId,
                                                  String objectId, String sort, String pageNo,
                                                  DefaultObserver<PostCommentDetailResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("clubpostid", clubPostId);
        map.put("objectid", objectId);
        // queryType is fixed to "comment", and the request is signed under the same name as
        // queryclubpostcomment. The two differ only in the service call and the response type.
        map.put("queryType", "comment");
        map.put("sort", sort);
        map.put("pageNo", pageNo);
        String signValue = SignUtil.getSign(map, "queryclubpostcomment");
        map.put("sign", signValue);
        API.getApiService()
                .queryclubpostcommentDetail(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 删除帖子
    public static void dissolveclubpost(RxAppCompatActivity rxAppCompatActivity, String clubPostId, String unUseReason
            , DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // The reason is passed through Utils.encodeString before signing, so the signature is
        // computed on the encoded text, and the whole map still goes through encodeMapValue
        // afterwards. An empty or null reason is left out.
        if (!TextUtils.isEmpty(unUseReason)) {
            map.put("unUseReason", Utils.encodeString(unUseReason));
        }
        map.put("clubpostid", clubPostId);
        String signValue = SignUtil.getSign(map, "dissolveclubpost");
        map.put("sign", signValue);
        API.getApiService()
                .dissolveclubpost(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 置顶/取消置顶
    public static void topclubpost(RxAppCompatActivity rxAppCompatActivity, String clubPostId, String type,
                                   DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // type is sent as given; this method does not check its value.
        map.put("type", type);
        map.put("clubpostid", clubPostId);
        String signValue = SignUtil.getSign(map, "topclubpost");
        map.put("sign", signValue);
        API.getApiService()
                .topclubpost(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 删除评论或回复
    public static void deletepostcomment(RxAppCompatActivity rxAppCompatActivity, String clubPostId,
                                         String dynamicCommentId, String unUseReason,
                                         DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("clubpostid", clubPostId);
        map.put("dynamiccommentid", dynamicCommentId);
        // Here unUseReason is put raw and always, even when empty or null, in contrast to
        // dissolveclubpost.
        map.put("unUseReason", unUseReason);
        String signValue = SignUtil.getSign(map, "deletepostcomment");
        map.put("sign", signValue);
        API.getApiService()
                .deletepostcomment(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // type "1": by post ids; type "2": by club with post type and order
    public static void queryClubPostList(RxAppCompatActivity rxAppCompatActivity, String pageNo, String clubId,
                                         String type, String postIds, String postType, String order,
                                         DefaultObserver<ReadingPartyPostResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNo", pageNo);
        // type must be non-null or equals throws a NullPointerException. For "1" only postids is
        // added, and for "2" clubid, postType and order are added. Any other value sends just type
        // and pageNo.
        if (type.equals("1")) {
            map.put("postids", postIds);
        } else if (type.equals("2")) {
            map.put("clubid", clubId);
            map.put("postType", postType);
            map.put("order", order);
        }
        String signValue = SignUtil.getSign(map, "queryClubPostList");
        map.put("sign", signValue);
        API.getApiService()
                .queryClubPostList(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //获取读书会热度榜
    public static void queryDayHeatClubList(RxAppCompatActivity rxAppCompatActivity,
                                            String pageNo,
                                            DefaultObserver<QueryHeatcClubListResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // pageNo is checked with StringUtils.isEmpty rather than TextUtils.isEmpty, and it is left
        // out when that check reports it empty.
        if (!StringUtils.isEmpty(pageNo)) {
            map.put("pageNo", pageNo);
        }
        String signValue = SignUtil.getSign(map, "querydayheatclublist");
        map.put("sign", signValue);
        API.getApiService()
                .queryDayHeatClubList(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询热门帖子
    public static void queryhotpost(RxAppCompatActivity rxAppCompatActivity,
                                    DefaultObserver<HotPostResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        String signValue = SignUtil.getSign(map, "queryhotpost");
        map.put("sign", signValue);
        API.getApiService()
                .queryhotpost(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 转让群主
    public static void changeclubowner(RxAppCompatActivity rxAppCompatActivity, String clubId,
                                       String toUserId, String phoneCode, String phoneNo,
                                       DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // All four values are required and put unconditionally. The phone fields go into the
        // signature together with the club and target user.
        map.put("clubid", clubId);
        map.put("touserid", toUserId);
        map.put("phoneCode", phoneCode);
        map.put("phoneNo", phoneNo);
        String signValue = SignUtil.getSign(map, "changeclubowner");
        map.put("sign", signValue);
        API.getApiService()
                .changeclubowner(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

}
