package com.dravitro.baselibrary.net;
import android.text.TextUtils;
import com.dravitro.baselibrary.constants.SPConfig;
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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MineInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OtherUserInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchKeyWordsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchReadClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchUserResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.BindAccountResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;

/**
 * 描述: 网络请求入口类
 */
@SuppressWarnings("Duplicates")
public class ApiUtils {

    // region 动态
    public static void addDynamic(RxAppCompatActivity lifecycle, String content, String position,
                                  String longitude, String latitude, String visibility,
                                  String type, String img, String imgsRatio,
                                  String typeId, String bookId, String bookName,
                                  String author, String chapterId, String chapterName, String coverImg,
                                  DefaultObserver<BaseResponse> observer) {

        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("position", position);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("visibility", visibility);
        map.put("type", type);
        map.put("img", img);
        map.put("imgsRatio", imgsRatio);
        map.put("typeid", typeId);
        // TextUtils.isEmpty is true for both null and "", so each of these optional fields is left
        // out of the request and the sign instead of being sent empty.
        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", bookId);
        }
        if (!TextUtils.isEmpty(bookName)) {
            map.put("bookname", bookName);
        }
        if (!TextUtils.isEmpty(author)) {
            map.put("author", author);
        }
        if (!TextUtils.isEmpty(chapterId)) {
            map.put("chapterid", chapterId);
        }
        if (!TextUtils.isEmpty(chapterName)) {
            map.put("chaptername", chapterName);
        }
        if (!TextUtils.isEmpty(coverImg)) {
            map.put("coverimg", coverImg);
        }
        // The sign is computed over the map as filled up to this point, before the sign key itself
        // exists, so every parameter must be put above this line; a key put afterwards would be
        // sent but not covered by the sign. The fields put unconditionally above go into the map
        // even when null or empty, while the book and chapter fields are left out then.
        map.put("sign", SignUtil.getSign(map, "addDynamic"));

        // bindToLifecycle ties the request to the activity so it is disposed when the activity's
        // lifecycle ends. The request runs on the io scheduler, and the observer is called back on
        // the main thread, so it may touch views.
        API.getApiService().addDynamic(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void addDynamicNew(RxAppCompatActivity lifecycle,
                                     String content, String img, String imgsRatio,
                                     String longitude, String latitude, String bigType,
                                     String voiceType, String audioLink, String voiceTime, String bgmid,
                                     String visibility, String position, String type, String boxId,
                                     String bookId, String bookName,
                                     String coverImg, String author, String chapterId,
                                     String chapterName, String clubId, String clubName,
                                     String wordEntry,
                                     String noticeUserIds, String cardType, String cardObjectId,
                                     DefaultObserver<AddCommentResponse> observer) {

        Map<String, String> map = new HashMap<>();
        // Every field in this request is optional: a null or empty argument leaves its key out
        // entirely.
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        if (!TextUtils.isEmpty(img)) {
            map.put("img", img);
        }
        if (!TextUtils.isEmpty(imgsRatio)) {
            map.put("imgsRatio", imgsRatio);
        }
        if (!TextUtils.isEmpty(longitude)) {
            map.put("longitude", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            map.put("latitude", latitude);
        }
        if (!TextUtils.isEmpty(bigType)) {
            map.put("bigType", bigType);
        }
        if (!TextUtils.isEmpty(voiceType)) {
            map.put("voiceType", voiceType);
        }
        if (!TextUtils.isEmpty(audioLink)) {
            map.put("audioLink", audioLink);
        }
        if (!TextUtils.isEmpty(voiceTime)) {
            map.put("voiceTime", voiceTime);
        }
        if (!TextUtils.isEmpty(bgmid)) {
            map.put("bgmid", bgmid);
        }
        if (!TextUtils.isEmpty(visibility)) {
            map.put("visibility", visibility);
        }
        if (!TextUtils.isEmpty(position)) {
            map.put("position", position);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(boxId)) {
            // boxId is sent under the key typeid, the same key addDynamic fills from typeId.
            map.put("typeid", boxId);
        }
        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", bookId);
        }
        if (!TextUtils.isEmpty(bookName)) {
            map.put("bookname", bookName);
        }
        if (!TextUtils.isEmpty(coverImg)) {
            map.put("coverimg", coverImg);
        }
        if (!TextUtils.isEmpty(author)) {
            map.put("author", author);
        }
        if (!TextUtils.isEmpty(chapterId)) {
            map.put("chapterid", chapterId);
        }
        if (!TextUtils.isEmpty(chapterName)) {
            map.put("chaptername", chapterName);
        }
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        if (!TextUtils.isEmpty(clubName)) {
            map.put("clubname", clubName);
        }
        if (!TextUtils.isEmpty(wordEntry)) {
            map.put("wordentry", wordEntry);
        }
        if (!TextUtils.isEmpty(noticeUserIds)) {
            map.put("noticeUserIds", noticeUserIds);
        }
        if (!TextUtils.isEmpty(cardType)) {
            map.put("cardType", cardType);
        }
        if (!TextUtils.isEmpty(cardObjectId)) {
            map.put("cardObjectId", cardObjectId);
        }

        // This signs under the name "addDynamic", the same as addDynamic, while the request goes
        // to adddynamicnew; the name passed here changes the sign. Every field above is optional,
        // so with all arguments empty the sign covers an empty map.
        map.put("sign", SignUtil.getSign(map, "addDynamic"));

        // Instead of handing the map to the service, the encoded map is turned into one text/plain
        // body by Utils.getPostParam and posted.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().adddynamicnew(requestBody)
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    // 删除动态
    public static void deleteDynamic(RxAppCompatActivity lifecycle, String
            userId, String sessionId, String dynamicId, String unUseReason, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // sessionid is put without an empty check; the userId argument is not put into the map.
        map.put("sessionid", sessionId);
        map.put("dynamicid", dynamicId);
        if (!TextUtils.isEmpty(unUseReason)) {
            // The reason is passed through Utils.encodeString before it enters the map, so the
            // sign is computed over that result, and the whole map, this value included, is then
            // passed to Utils.encodeMapValue.
            map.put("unUseReason", Utils.encodeString(unUseReason));
        }
        map.put("sign", SignUtil.getSign(map, "deleteDynamic"));

        API.getApiService().deleteDynamic(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    // 查询动态
    public static void queryDynamicList(RxAppCompatActivity lifecycle, String pageNo, String
            queryType, String bookId, String clubId, String otherUserId, String refreshType, String
                                                dynamicIds,
                                        String hotFlag, String cardIds, DefaultObserver<DynamicListResponse> observer) {


        Map<String, String> map = new HashMap<>();
        // pageNo and queryType are always put, even when null; the remaining filters are sent only
        // when non-empty.
        map.put("pageNo", pageNo);
        map.put("queryType", queryType);
        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", bookId);
        }
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        if (!TextUtils.isEmpty(otherUserId)) {
            map.put("otherUserid", otherUserId);
        }
        if (!TextUtils.isEmpty(refreshType)) {
            map.put("refreshType", refreshType);
        }
        if (!TextUtils.isEmpty(dynamicIds)) {
            map.put("dynamicids", dynamicIds);
        }
        if (!TextUtils.isEmpty(cardIds)) {
            map.put("cardids", cardIds);
        }
        if (!TextUtils.isEmpty(hotFlag)) {
            map.put("hotFlag", hotFlag);
        }

        map.put("sign", SignUtil.getSign(map, "querydynamiclist"));
        // Posted as a text/plain body built from the encoded map, like addDynamicNew.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().querydynamiclist(requestBody)
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 查询推荐动态
    public static void getRecommendDynamicList(RxAppCompatActivity lifecycle, String pageNo, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "recommendDynamic"));
        API.getApiService().recommendDynamic(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 查询动态详情
    public static void queryDynamicDetails(RxAppCompatActivity lifecycle, String dynamicId, DefaultObserver<DynamicDetailResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("dynamicid", dynamicId);
        map.put("sign", SignUtil.getSign(map, "queryDynamicDetails"));
        API.getApiService().queryDynamicDetails(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 获取关注的动态
    public static void getFocusDynamicList(RxAppCompatActivity lifecycle, String pageNo, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryDynamicOfFocusList"));
        API.getApiService().queryDynamicOfFocusList(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 获取附近的动态
    public static void getRecentDynamicList(RxAppCompatActivity lifecycle, String pageNo, String
            longitude, String latitude, DefaultObserver<DynamicListResponse> observer) {

        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // longitude and latitude are put as given, with no empty check, and are signed as they
        // are.
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("sign", SignUtil.getSign(map, "queryDynamicOfNear"));
        API.getApiService().queryDynamicOfNear(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    // 获取用户动态列表
    public static void getUserDynamicList(RxAppCompatActivity lifecycle, String pageNo, String otherUserId, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // Without otherUserId the otherUserid key is left out, so the request carries only pageNo.
        if (!TextUtils.isEmpty(otherUserId)) {
            map.put("otherUserid", otherUserId);
        }
        map.put("sign", SignUtil.getSign(map, "queryUserOfDynamic"));

        API.getApiService().queryUserOfDynamic(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    // 获取读书会动态列表
    public static void getReadingPartyDynamicList(RxAppCompatActivity lifecycle, String pageNo, String clubId, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // clubid is put without an empty check, unlike the optional clubid in queryDynamicList.
        map.put("clubid", clubId);
        map.put("sign", SignUtil.getSign(map, "queryclubdynamic"));
        API.getApiService().queryclubdynamic(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // endregion

    // region 评论
    public static void addDynamicComment(RxAppCompatActivity lifecycle, String typeId, String type, String content, String commentId,
                                         String talkToUserId, String img, String imgRatio, String dynamicCommentId,
                                         DefaultObserver<AddCommentResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("typeid", typeId);
        map.put("type", type);

        if (!TextUtils.isEmpty(talkToUserId)) {
            map.put("talkToUserid", talkToUserId);
        }
        if (!TextUtils.isEmpty(commentId)) {
            map.put("commentid", commentId);
        }
        // 内容
        map.put("content", content);
        // 图片
        if (!TextUtils.isEmpty(img)) {
            map.put("img", img);
        }
        // 图片比例
        if (!TextUtils.isEmpty(imgRatio)) {
            map.put("imgratio", imgRatio);
        }
        if (!TextUtils.isEmpty(dynamicCommentId)) {
            map.put("dynamiccommentid", dynamicCommentId);
        }
        map.put("sign", SignUtil.getSign(map, "addDynamicComment"));

        // Posted as a text/plain body built from the encoded map.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().addDynamicComment(requestBody)
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    // 获取评论列表
    public static void queryDynamicOfComment(RxAppCompatActivity lifecycle, String typeId, String pageNo, String type,
                                             DefaultObserver<DynamicCommentResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", typeId);
        map.put("pageNo", pageNo);
        map.put("type", type);
        map.put("sign", SignUtil.getSign(map, "queryDynamicOfComment"));
        API.getApiService().queryDynamicOfComment(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 获取回复列表
    public static void queryDynamicCommentOfComment(RxAppCompatActivity lifecycle, String typeId, String pageNo, String type,
                                                    String commentId, DefaultObserver<DynamicCommentDetailResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", typeId);
        map.put("pageNo", pageNo);
        map.put("type", type);
        // commentid is put without an empty check here, while addDynamicComment sends it only when
        // non-empty.
        map.put("commentid", commentId);
        map.put("sign", SignUtil.getSign(map, "queryDynamicCommentOfComment"));
        API.getApiService().queryDynamicCommentOfComment(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 添加点赞
    public static void addPraise(RxAppCompatActivity lifecycle, String typeId, String type, String dynamicId, DefaultObserver<BaseResponse> observer) {


        Map<String, String> map = new HashMap<>();
        map.put("typeid", typeId);
        map.put("type", type);
        // type must not be null, because equals is called on it. dynamicid is sent only when type
        // is "3" and dynamicId is non-empty; for any other type a given dynamicId is dropped and
        // not signed.
        if (type.equals("3")) {
            if (!TextUtils.isEmpty(dynamicId)) {
                map.put("dynamicid", dynamicId);
            }
        }
        map.put("sign", SignUtil.getSign(map, "addPraise"));

        API.getApiService().addPraise(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);


    }

    // 删除点赞
    public static void deletePraise(RxAppCompatActivity lifecycle, String typeId, String type, String dynamicId, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", typeId);
        map.put("type", type);
        // Same rule as addPraise: type must not be null, and dynamicid goes out only for type "3"
        // with a non-empty id.
        if (type.equals("3")) {
            if (!TextUtils.isEmpty(dynamicId)) {
                map.put("dynamicid", dynamicId);
            }
        }
        map.put("sign", SignUtil.getSign(map, "deletePraise"));

        API.getApiService().deletePraise(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // endregion

    // region 查询

    // 书籍查询
    public static void searchBook(RxAppCompatActivity lifecycle, String type,
                                  String pageNo, String keyWords, String sortType, String screenMap, DefaultObserver<SearchBookResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("pageNo", pageNo);
        map.put("keyWords", keyWords);
        map.put("type", type);
        if (!TextUtils.isEmpty(sortType)) {
            map.put("sortType", sortType);
        } else {
            // An empty or null sortType falls back to "1". The default is put before signing, so
            // the sign covers it like a passed value.
            map.put("sortType", "1");
        }
        if (!TextUtils.isEmpty(screenMap)) {
            map.put("screenMap", screenMap);
        } else {
            // An empty or null screenMap is sent as "{}", an empty JSON object, rather than being
            // left out.
            map.put("screenMap", "{}");
        }
        map.put("sign", SignUtil.getSign(map, "searchContent"));

        API.getApiService().searchBook(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 关键词查询
    public static void searchWords(RxAppCompatActivity lifecycle, String pageNo, String keyWords
            , DefaultObserver<SearchKeyWordsResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("pageNo", pageNo);
        map.put("keyWords", keyWords);
        // searchWords, searchUserInfo, searchDynamic and searchReadingParty all sign as
        // "searchContent" and differ only in the fixed type: 6 here, 3 for users, 2 for dynamics,
        // 4 for reading clubs. searchBook takes type from its caller instead.
        map.put("type", "6");
        map.put("sign", SignUtil.getSign(map, "searchContent"));

        API.getApiService().searchKeyWords(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    // 用户查询
    public static void searchUserInfo(RxAppCompatActivity lifecycle, String pageNo
            , String keyWords, DefaultObserver<SearchUserResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("pageNo", pageNo);
        map.put("keyWords", keyWords);
        map.put("type", "3");

        map.put("sign", SignUtil.getSign(map, "searchContent"));

        API.getApiService().searchUserInfo(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 动态查询
    public static void searchDynamic(RxAppCompatActivity lifecycle, String pageNo, String
            keyWords, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("pageNo", pageNo);
        map.put("keyWords", keyWords);
        map.put("type", "2");
        map.put("sign", SignUtil.getSign(map, "searchContent"));

        API.getApiService().searchDynamic(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 读书会查询
    public static void searchReadingParty(RxAppCompatActivity lifecycle, String pageNo, String
            keyWords, DefaultObserver<SearchReadClubResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("pageNo", pageNo);
        map.put("keyWords", keyWords);
        map.put("type", "4");
        map.put("sign", SignUtil.getSign(map, "searchContent"));

        API.getApiService().searchReadingParty(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // endregion


    // region 用户信息
    // 获取我的信息
    public static void querymineinfo(RxAppCompatActivity lifecycle, DefaultObserver<MineInfoResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // No parameters are put before signing, so the sign is computed over an empty map.
        map.put("sign", SignUtil.getSign(map, "querymineinfo"));

        API.getApiService().querymineinfo(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 获取他人信息
    public static void queryotherinfo(RxAppCompatActivity lifecycle, String otherUserId, DefaultObserver<OtherUserInfoResponse> observer) {
        // 判断该用户是否为本人
        if (otherUserId.equals(SPConfig.getUserInfo(lifecycle, "userid"))) {
            // When otherUserId equals the stored user id, the method returns here without sending
            // a request and without calling the observer, so the caller gets no callback at all
            // for its own id. otherUserId must not be null, because equals is called on it.
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("otherUserid", otherUserId);
        map.put("sign", SignUtil.getSign(map, "queryotherinfo"));

        API.getApiService().queryotherinfo(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 查询绑定手机信息
    public static void querybindinfo(RxAppCompatActivity lifecycle, DefaultObserver<BindInfoResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querybindinfo"));

        API.getApiService().querybindinfo(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    // 绑定手机
    public static void bindphoneno(RxAppCompatActivity lifecycle, String userId, String
            sessionId, String phoneNo, String phoneCode, DefaultObserver<BindAccountResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // userid and sessionid travel inside the map here, so they are covered by the sign
        // together with the phone fields.
        map.put("userid", userId);
        map.put("sessionid", sessionId);
        map.put("phoneNo", phoneNo);
        map.put("phoneCode", phoneCode);
        map.put("sign", SignUtil.getSign(map, "bindphoneno"));

        API.getApiService().bindphoneno(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 修改个人信息
    public static void modifyuserinfo(RxAppCompatActivity lifecycle, String modifyAttrs, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // modifyAttrs is sent as a single value and signed as it is passed.
        map.put("modifyAttrs", modifyAttrs);
        map.put("sign", SignUtil.getSign(map, "modifyuserinfo"));

        API.getApiService().modifyuserinfo(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // endregion


}
