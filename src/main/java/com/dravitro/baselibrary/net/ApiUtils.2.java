package com.dravitro.baselibrary.net;
import android.text.TextUtils;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusPeopleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyNotificationResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBoughtBookChaptersResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryDeskProgressResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.YqCodeResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;

public class ApiUtils {

    public static void querybookshelves(RxAppCompatActivity activity,
                                      DefaultObserver<QueryBookShelvesResponse> observer) {
        Map<String, String> params = new HashMap<>();

        String sign = SignUtil.getSign(params, "querybookshelves");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);

        Observable observable = API.getApiService().querybookshelves(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void operatefocus(RxAppCompatActivity activity, String focusType, String focusId, String operateType, String bookName,
                                          DefaultObserver<OperateFocusResponse> observer){
        Map<String, String> params = new HashMap<>();
        params.put("focusType", focusType);
        params.put("focusid", focusId);
        params.put("operateType", operateType);

        if(bookName != null) {
            params.put("bookName", Utils.encodeString(bookName));
        }

        String sign = SignUtil.getSign(params, "operatefocus");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().operatefocus(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void votebook(RxAppCompatActivity activity, String bookId, String voteNum, String source,
                                        DefaultObserver<BaseResponse> observer){
        Map<String, String> params = new HashMap<>();
        params.put("bookid", bookId);
        params.put("voteNum", voteNum);
        params.put("source", source);

        String sign = SignUtil.getSign(params, "votebook");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().votebook(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 打赏
     */
	public static void reward(RxAppCompatActivity activity, String uid, String itemId, String nickname, String rewardNickname, String cupNum, String rewardUserid,
                              DefaultObserver<BaseResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("nickname", nickname);
        params.put("rewardNickname", rewardNickname);
        params.put("cupNum", cupNum);
        params.put("rewardUserid", rewardUserid);
        if (!TextUtils.isEmpty(itemId)) {
            params.put("itemid", itemId);
        }

        String sign = SignUtil.getSign(params, "reward");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().reward(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 购买
     */
    public static void buybook(RxAppCompatActivity activity, String bookId, String chapterIds, String coins, String clubId, String deskId,
                               DefaultObserver<BuyBookResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("bookid", bookId);
        params.put("chapterids", chapterIds);
        params.put("coins", coins);
        if (!TextUtils.isEmpty(deskId)) {
            params.put("deskid", deskId);
        }
        if (!TextUtils.isEmpty(clubId)) {
            params.put("clubid", clubId);
        }

        String sign = SignUtil.getSign(params, "buybook");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().buybook(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取同类其他的书
     */
    public static void querySimilarBooks(RxAppCompatActivity activity, String bookId,
                                         DefaultObserver<QuerySimilarBooksResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SPConfig.getUserInfo(activity, "userid"));
        params.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        params.put("bookid", bookId);

        String sign = SignUtil.getSign(params, "querySimilarBooks");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().querySimilarBooks(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryMineBalance(RxAppCompatActivity activity,
                                        DefaultObserver<QueryMineBalanceResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SPConfig.getUserInfo(activity, "userid"));
        params.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        String sign = SignUtil.getSign(params, "queryMineBalance");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().queryMineBalance(encodeParams);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryMineBalance(RxAppCompatActivity activity, String type,
                                           DefaultObserver<QueryMineBalanceResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);

        String sign = SignUtil.getSign(params, "queryMineBalance");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().queryMineBalance(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询书桌的阅读进度
     */
    public static void querydeskprogress(RxAppCompatActivity activity, String bookId,
                                         DefaultObserver<QueryDeskProgressResponse> observer) {

        Map<String, String> params = new HashMap<>();
        params.put("userid", SPConfig.getUserInfo(activity, "userid"));
        params.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        if (!TextUtils.isEmpty(bookId)) {
            params.put("bookid", bookId);
        }

        String sign = SignUtil.getSign(params, "querydeskprogress");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().querydeskprogress(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void querydeskStatus(RxAppCompatActivity activity, String deskmateId,
                                       DefaultObserver<QueryDeskProgressResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("deskmateid", deskmateId);

        String sign = SignUtil.getSign(params, "querydeskprogress");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().querydeskprogress(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取动态列表
     */
    public static void queryDynamicOfBook(RxAppCompatActivity activity, final String pageNo, String type, String typeId, String bookId,
                                          DefaultObserver<DynamicListResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SPConfig.getUserInfo(activity, "userid"));
        params.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        params.put("pageNo", pageNo);
        params.put("type", type);
        params.put("typeid", typeId);
        params.put("bookid", bookId);

        String sign = SignUtil.getSign(params, "queryDynamicOfBook");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().queryDynamicOfBook(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 获取已购书籍的章节
    public static void queryBoughtBookChapters(RxAppCompatActivity activity, String bookId,
                                               DefaultObserver<QueryBoughtBookChaptersResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SPConfig.getUserInfo(activity, "userid"));
        params.put("bookid", bookId);

        String sign = SignUtil.getSign(params, "queryBoughtBookChapters");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().queryBoughtBookChapters(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void addBookBorrowMessage(RxAppCompatActivity activity, String bookId, String message,
                                            DefaultObserver<YqCodeResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SPConfig.getUserInfo(activity, "userid"));
        params.put("bookid", bookId);
        params.put("message", Utils.encodeString(message));

        String sign = SignUtil.getSign(params, "addBookBorrowMessage");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().addBookBorrowMessage(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void addBookBorrowRecode(RxAppCompatActivity activity, String bookId, String borrowUserid,
                                           DefaultObserver<YqCodeResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SPConfig.getUserInfo(activity, "userid"));
        params.put("bookid", bookId);
        params.put("borrowUserid", borrowUserid);

        String sign = SignUtil.getSign(params, "addBookBorrowRecode");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().addBookBorrowRecode(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void sharesuccessrecode(RxAppCompatActivity activity, String shareRecodeId,
                                          DefaultObserver<BaseResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("shareRecodeId", shareRecodeId);

        String sign = SignUtil.getSign(params, "shareSuccessRecode");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().shareSuccessRecode(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void reportclickbook(RxAppCompatActivity activity, String bookId,
                                       DefaultObserver<BaseResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("bookid", bookId);

        String sign = SignUtil.getSign(params, "reportclickbook");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().reportclickbook(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void uploadMultiFile(final String url, final File file, final okhttp3.Callback callback) {
        LData.e("url==" + url);
        LData.e("file.getName" + file.getName());
        LData.e("file.getAbsolutePath" + file.getAbsolutePath());
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);

        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();

        Request request = new Request.Builder().url(url).post(requestBody).build();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS) // 连接超时时间
                .writeTimeout(15, TimeUnit.SECONDS) // 写操作 超时时间
                .build();
        client.newCall(request).enqueue(callback);

    }

    public static void getFocusBookList(RxAppCompatActivity activity, String focusType, String onlyEachFlag, String pageNo, String bookId, String clubId, String deskmateId, String otherUserId,
                                        DefaultObserver<FocusBookResponse> observer) {
        Map<String, String> headers = new HashMap<>();
        headers.put("focusType", focusType);
        if (onlyEachFlag != null) {
            headers.put("onlyEachFlag", onlyEachFlag);
        }
        if (bookId != null) {
            headers.put("bookid", bookId);
        }
        if (clubId != null) {
            headers.put("clubid", clubId);
        }
        if (deskmateId != null) {
            headers.put("deskmateid", deskmateId);
        }
        if (otherUserId != null) {
            headers.put("otheruserid", otherUserId);
        }
        headers.put("pageNo", pageNo);
        String sign = SignUtil.getSign(headers, "queryfocuslist");
        headers.put("sign", sign);
        Map<String, String> encodeHeaders = Utils.encodeMapValue(headers);
        Observable observable = API.getApiService().queryfocuslistBook(encodeHeaders);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取关注（用户）列表
     */
    public static void getFocusPeopleList(RxAppCompatActivity activity, String focusType, String pageNo,
                                          String otherUserId, DefaultObserver<FocusPeopleResponse> observer) {
        Map<String, String> headers = new HashMap<>();
        headers.put("focusType", focusType);
        headers.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(otherUserId)){
            headers.put("otheruserid", otherUserId);
        }
        String sign = SignUtil.getSign(headers, "queryfocuslist");
        headers.put("sign", sign);
        Map<String, String> encodeHeaders = Utils.encodeMapValue(headers);
        Observable observable = API.getApiService().queryfocuslistPeople(encodeHeaders);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取粉丝列表
     */
    public static void getFansList(RxAppCompatActivity activity, String pageNo, String otherUserId,
                                   DefaultObserver<FansResponse> observer) {
        Map<String, String> headers = new HashMap<>();
        headers.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(otherUserId)){
            headers.put("otheruserid", otherUserId);
        }
        String sign = SignUtil.getSign(headers, "queryfanslist");
        headers.put("sign", sign);
        Map<String, String> encodeHeaders = Utils.encodeMapValue(headers);
        Observable observable = API.getApiService().queryfanslist(encodeHeaders);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 我的 通知列表
     */
    public static void getMyNotificationList(RxAppCompatActivity activity, final String pageNo, final String filterAttrs,
                                             DefaultObserver<MyNotificationResponse> observer) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(filterAttrs)) {
            params.put("filterAttrs", filterAttrs);
        }
        params.put("pageNo", pageNo);

        String sign = SignUtil.getSign(params, "queryInform");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().queryInform(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getFocusNotificationList(RxAppCompatActivity activity, final String pageNo, final String filterAttrs,
                                                DefaultObserver<MyNotificationResponse> observer) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(filterAttrs)) {
            params.put("filterAttrs", filterAttrs);
        }
        params.put("pageNo", pageNo);

        String sign = SignUtil.getSign(params, "queryInformForOther");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().queryInformForOther(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void querylikedynamicorcommendmsg(RxAppCompatActivity activity, final String pageNo, final String filterAttrs,
                                                    DefaultObserver<MyNotificationResponse> observer) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(filterAttrs)) {
            params.put("filterAttrs", filterAttrs);
        }
        params.put("pageNo", pageNo);

        String sign = SignUtil.getSign(params, "querylikedynamicorcommendmsg");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().querylikedynamicorcommendmsg(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void addtalk(RxAppCompatActivity activity, String endUserId, String content, String type,
                               DefaultObserver<BaseResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("startuserid", SPConfig.getUserInfo(activity, "userid"));
        if (!TextUtils.isEmpty(endUserId)) {
            params.put("enduserid", endUserId);
        }
        params.put("content", content);
        params.put("type", type);

        String sign = SignUtil.getSign(params, "addtalk");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().addtalk(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void deleteTalk(RxAppCompatActivity activity, String talkId, DefaultObserver<BaseResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("talkid", talkId);

        String sign = SignUtil.getSign(params, "deleteTalk");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().deleteTalk(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取对话列表
     */
    public static void getConversationList(RxAppCompatActivity activity, final String pageNo, final String otherUserId,
                                           DefaultObserver<ConversationListResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(otherUserId)) {
            params.put("otherUserid", otherUserId);
        }

        String sign = SignUtil.getSign(params, "querytalk");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().querytalk(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getConversationCommentList(RxAppCompatActivity activity, String talkId, final String pageNo,
                                                  DefaultObserver<ConversationCommentResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("talkid", talkId);
        params.put("pageNo", pageNo);

        String sign = SignUtil.getSign(params, "querycomment");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().querycomment(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void addConversationComment(RxAppCompatActivity activity, String talkId, String content,
                                              DefaultObserver<BaseResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("talkid", talkId);
        params.put("content", content);

        String sign = SignUtil.getSign(params, "addcomment");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().addcomment(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void fileUpload(String userId, String sessionId, String suffix, String type, String bookId,
                                  String chapterId, String filePath, okhttp3.Callback callback) {
        final String url = "http://upload.example:1108/fileupload";
        File file = null;

        Map<String, String> headers = new HashMap<>();
        headers.put("userid", userId);
        headers.put("sessionid", sessionId);
        headers.put("suffix", suffix);
        headers.put("type", type);

        if (!TextUtils.isEmpty(bookId)) {
            headers.put("bookid", bookId);
        }
        if (!TextUtils.isEmpty(chapterId)) {
            headers.put("chapterid", chapterId);
        }

        String sign = SignUtil.getSign(headers, "fileupload");

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM)
                .addFormDataPart("userid", userId)
                .addFormDataPart("sessionid", sessionId)
                .addFormDataPart("suffix", suffix)
                .addFormDataPart("type", type);

        if (!TextUtils.isEmpty(bookId)) {
            multipartBuilder.addFormDataPart("bookid", bookId);
        }
        if (!TextUtils.isEmpty(chapterId)) {
            multipartBuilder.addFormDataPart("chapterid", chapterId);
        }
        multipartBuilder.addFormDataPart("sign", sign);

        file = new File(filePath);
        multipartBuilder.addFormDataPart("fileName", file.getName(),
                RequestBody.create(MediaType.parse("image/png"), file));

        RequestBody requestBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
    }
}
