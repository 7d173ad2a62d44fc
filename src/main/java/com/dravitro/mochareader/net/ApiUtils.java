/*
 * Static helpers that turn screen-level arguments into signed requests for a remote reading,
 * social and payment service. Nearly every method fills a HashMap with form fields, skipping
 * optional ones when they are null or empty. It then stores SignUtil.getSign(map, name) under
 * "sign" as the last field, so the signer is handed every other field, and passes the map to a
 * Retrofit service from API.getApiService(). The returned stream is bound to the calling
 * RxAppCompatActivity's lifecycle, subscribed on the io scheduler and observed on the Android main
 * thread, so the given DefaultObserver gets its result on the UI thread. File uploads instead
 * build OkHttp multipart calls directly, some posts send a text/plain body built by Utils, and
 * addBookInfoToDb writes a Book row to the Room database on a disk executor.
 */
package com.dravitro.mochareader.net;

import android.content.Context;
import android.text.TextUtils;

import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.SignUtil;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.util.DateUtil;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.BaseCurrentPrice;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.QueryClubUserResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddPostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AuthorWorksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.BindAccountResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindYqCodeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookCatalogResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BuyRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.CollectListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ExchangeRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusPeopleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.IncomeRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MineInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyNotificationResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.NotificationResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OtherUserInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PhoneCodeLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ProblemResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClassifyResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClubListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryHeatcClubListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryHistoryLogResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryTitleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadPartyActivitysResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReaderDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyHomePageRecommendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyPostDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyPostResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyRecommendBookNewResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyRecommendBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyTypeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.RewardRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchReadClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchUserResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SessionLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SpellDeskMateResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VersionResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryActivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBoughtBookChaptersResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryDeskProgressResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.YqCodeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryStartupAdvResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryUserLabelsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryUserRecommendInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.AttendFriendDeskResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.BgmResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.FindReadFriendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryClubClassfyListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskFilterResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderParagraphResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;
import singapore.alpha.wzb.tlibrary.net.net.RetrofitManager;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * Has no fields, and every method is static. Apart from reportEvent and findreaders, which write
 * into a map the caller owns, each call builds its own map, so two requests in flight never share
 * request data. Methods return nothing: results, failures included, arrive only through the
 * observer or OkHttp callback passed in.
 */
public class ApiUtils {
    /**
     * Signs the caller's map in place under the name "report" and sends it through the
     * RetrofitManager instance of type TYPE_REPORT instead of the API service used by the other
     * methods. There is no lifecycle binding, so the request completes even after the screen that
     * started it is gone. The caller's map keeps the added "sign" entry afterwards; if the same
     * map is reused for a later report, the old sign is still inside it when the new sign is
     * computed.
     */
    public static void reportEvent(DefaultObserver<BaseResponse> observer, Map<String, String>reportBody) {
        reportBody.put("sign", SignUtil.getSign(reportBody, "report"));
        // Logged after signing, so the log line shows exactly the fields, sign included, that are
        // handed to the service.
        LData.i("reportEvent:"+reportBody);
        // subscribeOn(Schedulers.io()) runs the HTTP call on a background io thread;
        // observeOn(AndroidSchedulers.mainThread()) moves the observer's callbacks to the UI
        // thread. Every Retrofit-based method in this class repeats this pair in this order.
        RetrofitManager.getInstance(RetrofitManager.TYPE_REPORT).getApiService().report(reportBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Asks for version information with a body holding only the sign.
     * compose(activity.bindToLifecycle()) disposes the subscription when the activity reaches the
     * teardown event matching the one it was subscribed in, so the observer gets no callback after
     * the screen has closed; a request cut off this way reports nothing at all.
     */
    public static void getversion(RxAppCompatActivity activity, DefaultObserver<VersionResponse> observer) {
        Map<String, String>versionBody = new HashMap<>();
        // With no other fields in the map, the sign depends only on the name getversion and
        // whatever SignUtil adds itself.
        versionBody.put("sign", SignUtil.getSign(versionBody, "getversion"));
        API.getApiService().getversion(versionBody)
                .compose(activity.<VersionResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Requests a verification code for phoneNoStr. The number is put as given, with no format or
     * emptiness check here, so any validation has to happen before the call.
     */
    public static void getphonecode(RxAppCompatActivity activity, String phoneNoStr, DefaultObserver<BaseResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("phoneNo", phoneNoStr);
        loginbody.put("sign", SignUtil.getSign(loginbody, "getphonecode"));
        API.getApiService().getphonecode(loginbody)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Logs in with a phone number and the code received for it, answered with a
     * PhoneCodeLoginResponse like the other login methods.
     */
    public static void phonecodelogin(RxAppCompatActivity activity, String phoneNoStr, String phoneCode, String userid, DefaultObserver<PhoneCodeLoginResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("phoneNo", phoneNoStr);
        loginbody.put("phoneCode", phoneCode);
        // Uses a null check, not TextUtils.isEmpty: null leaves the userid key out, but an empty
        // string is still sent and signed as an empty value.
        if(userid!=null)
            loginbody.put("userid", userid);
        loginbody.put("sign", SignUtil.getSign(loginbody, "phonecodelogin"));

        API.getApiService().phonecodelogin(loginbody)
                .compose(activity.<PhoneCodeLoginResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Checks a phone number and code pair without logging in; the body matches phonecodelogin
     * minus userid, but it is signed as checkphonecode and answered with a plain BaseResponse.
     */
    public static void checkphonecode(RxAppCompatActivity activity, String phoneNoStr, String phoneCode, DefaultObserver<BaseResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("phoneNo", phoneNoStr);
        loginbody.put("phoneCode", phoneCode);
        loginbody.put("sign", SignUtil.getSign(loginbody, "checkphonecode"));
        API.getApiService().checkphonecode(loginbody)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Logs in by the mac and sex values, with an optional yqCode. Both mac and sex are put
     * unconditionally, so a null value still ends up as a map entry.
     */
    public static void yklogin(RxAppCompatActivity activity, String mac, String sex, String yqCode, DefaultObserver<PhoneCodeLoginResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("mac", mac);
        loginbody.put("sex", sex);
        // TextUtils.isEmpty is true for both null and "", so either leaves yqCode out of the body
        // and out of the sign.
        if(!TextUtils.isEmpty(yqCode))
            loginbody.put("yqCode", yqCode);

        loginbody.put("sign", SignUtil.getSign(loginbody, "yklogin"));

        API.getApiService().yklogin(loginbody)
                .compose(activity.<PhoneCodeLoginResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Logs in again from the stored session: userid and sessionid are read from SPConfig with the
     * activity as the context, so a previous login must have saved them. Whatever SPConfig returns
     * for a missing key is sent unchanged.
     */
    public static void sessionlogin(RxAppCompatActivity activity, DefaultObserver<SessionLoginResponse> observer) {
        Map<String, String>sessionlogin = new HashMap<>();
        sessionlogin.put("userid", SPConfig.getUserInfo(activity, "userid"));
        sessionlogin.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));

        sessionlogin.put("sign", SignUtil.getSign(sessionlogin, "sessionlogin"));

        API.getApiService().sessionlogin(sessionlogin)
                .compose(activity.<SessionLoginResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Logs in with an accessCode obtained before this call. The sign name is lowercase wxlogin,
     * matching the service method rather than this method's name.
     */
    public static void wxLogin(RxAppCompatActivity activity, String accessCode, String userid, DefaultObserver<PhoneCodeLoginResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("accessCode", accessCode);
        // userid goes in only when non-empty, so the same method serves callers with or without a
        // known user id.
        if(!TextUtils.isEmpty(userid))
            loginbody.put("userid", userid);

        loginbody.put("sign", SignUtil.getSign(loginbody, "wxlogin"));

        API.getApiService().wxlogin(loginbody)
                .compose(activity.<PhoneCodeLoginResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the identity pair unionid and openid plus the profile fields nickName, headPic and
     * sex. All five are put unconditionally, null included, and signed as qqlogin.
     */
    public static void qqLogin(RxAppCompatActivity activity, String unionid, String openid,String nickName,String headPic,String sex, DefaultObserver<PhoneCodeLoginResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("unionid", unionid);
        loginbody.put("openid", openid);
        loginbody.put("nickName", nickName);
        loginbody.put("headPic", headPic);
        loginbody.put("sex", sex);

        loginbody.put("sign", SignUtil.getSign(loginbody, "qqlogin"));

        API.getApiService().qqlogin(loginbody)
                .compose(activity.<PhoneCodeLoginResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same five-field body as qqLogin but signed as weibologin and sent to the weibologin service
     * method; a field added to one of the two does not appear in the other.
     */
    public static void weiboLogin(RxAppCompatActivity activity, String unionid, String openid,String nickName,String headPic,String sex, DefaultObserver<PhoneCodeLoginResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("unionid", unionid);
        loginbody.put("openid", openid);
        loginbody.put("nickName", nickName);
        loginbody.put("headPic", headPic);
        loginbody.put("sex", sex);

        loginbody.put("sign", SignUtil.getSign(loginbody, "weibologin"));

        API.getApiService().weibologin(loginbody)
                .compose(activity.<PhoneCodeLoginResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Binds the weibo identity fields unionid, openid, nickName, headPic and sex, all put
     * unconditionally, signed as bindweibo and answered with a BaseResponse.
     */
    public static void bindweibo(RxAppCompatActivity activity, String userid, String sessionid, String unionid, String openid, String nickName, String headPic, String sex, DefaultObserver<BaseResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();

        loginbody.put("unionid", unionid);
        loginbody.put("openid", openid);
        loginbody.put("nickName", nickName);
        loginbody.put("headPic", headPic);
        loginbody.put("sex", sex);

        loginbody.put("sign", SignUtil.getSign(loginbody, "bindweibo"));

        API.getApiService().bindweibo(loginbody)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Same five-field body as bindweibo, signed as bindqq and sent to the bindqq service method.
     */
    public static void bindqq(RxAppCompatActivity activity, String userid, String sessionid, String unionid, String openid, String nickName, String headPic, String sex, DefaultObserver<BaseResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();

        loginbody.put("unionid", unionid);
        loginbody.put("openid", openid);
        loginbody.put("nickName", nickName);
        loginbody.put("headPic", headPic);
        loginbody.put("sex", sex);

        loginbody.put("sign", SignUtil.getSign(loginbody, "bindqq"));

        API.getApiService().bindqq(loginbody)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike the other bind methods, this one sends the userid and sessionid arguments in the body
     * next to accessCode. The sign name is bindweixin, and the reply type is BindAccountResponse
     * rather than BaseResponse.
     */
    public static void bindwx(RxAppCompatActivity activity, String userid, String sessionid, String accessCode, DefaultObserver<BindAccountResponse> observer) {
        Map<String, String>bindwx = new HashMap<>();

        bindwx.put("userid", userid);
        bindwx.put("sessionid", sessionid);
        bindwx.put("accessCode", accessCode);

        bindwx.put("sign", SignUtil.getSign(bindwx, "bindweixin"));

        API.getApiService().bindweixin(bindwx)
                .compose(activity.<BindAccountResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Binds yqCode for the user whose userid and sessionid are stored in SPConfig, so it depends
     * on a saved login rather than on arguments.
     */
    public static void bindyqcode(RxAppCompatActivity activity, String yqCode, DefaultObserver<BindYqCodeResponse> observer) {
        Map<String, String>bindwx = new HashMap<>();

        bindwx.put("userid", SPConfig.getUserInfo(activity, "userid"));
        bindwx.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        bindwx.put("yqCode", yqCode);

        bindwx.put("sign", SignUtil.getSign(bindwx, "bindyqcode"));

        API.getApiService().bindyqcode(bindwx)
                .compose(activity.<BindYqCodeResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Queries titles by type, with level added only under the condition below.
     */
    public static void querytitle(RxAppCompatActivity activity, String userid, String sessionid,
                                  String type, String level, DefaultObserver<QueryTitleResponse> observer) {
        Map<String, String>query = new HashMap<>();

        query.put("userid", userid);
        query.put("sessionid", sessionid);
        query.put("type", type);
        // The guard tests type, not level: level is added whenever type is non-empty, even if
        // level itself is null, and is left out whenever type is null or "".
        if(!TextUtils.isEmpty(type))
            query.put("level", level);

        query.put("sign", SignUtil.getSign(query, "querytitle"));

        API.getApiService().querytitle(query)
                .compose(activity.<QueryTitleResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages the book list of one typeid. Both values are strings formatted by the caller; for
     * example, the second page is requested with pageNo "2".
     */
    public static void querybooklist(RxAppCompatActivity activity, String pageNo, String typeid, DefaultObserver<QueryBookListResponse> observer) {
        Map<String, String>query = new HashMap<>();

        query.put("pageNo", pageNo);
        query.put("typeid", typeid);

        query.put("sign", SignUtil.getSign(query, "querybooklist"));

        API.getApiService().querybooklist(query)
                .compose(activity.<QueryBookListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the userid and sessionid passed in, not the values in SPConfig, together with typeid,
     * signed as querybookclassify.
     */
    public static void querybookclassify(RxAppCompatActivity activity, String userid, String sessionid,
                                         String typeid, DefaultObserver<QueryBookClassifyResponse> observer) {
        Map<String, String>query = new HashMap<>();

        query.put("userid", userid);
        query.put("sessionid", sessionid);
        query.put("typeid", typeid);

        query.put("sign", SignUtil.getSign(query, "querybookclassify"));

        API.getApiService().querybookclassify(query)
                .compose(activity.<QueryBookClassifyResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Body holds only the sign; any user context comes from outside this map.
     */
    public static void queryLikeBooks(RxAppCompatActivity activity, DefaultObserver<QueryLikeBooksResponse> observer) {
        Map<String, String>query = new HashMap<>();
        query.put("sign", SignUtil.getSign(query, "queryLikeBooks"));

        API.getApiService().queryLikeBooks(query)
                .compose(activity.<QueryLikeBooksResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches the chapter catalog; the body carries only bookid and the sign computed as
     * bookCatalog.
     */
    public static void bookCatalog(RxAppCompatActivity activity, String bookid, String freeFlag, DefaultObserver<BookCatalogResponse> observer) {
        Map<String, String>queryBookCatalogBody = new HashMap<>();
        queryBookCatalogBody.put("bookid", bookid);
        queryBookCatalogBody.put("sign", SignUtil.getSign(queryBookCatalogBody, "bookCatalog"));
        API.getApiService().bookCatalog(queryBookCatalogBody)
                .compose(activity.<BookCatalogResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Every filter except pageNo is optional and is added only when non-null, so "" is still sent.
     * tag is URL-encoded as UTF-8 before signing, so both the sign and the sent value use the
     * encoded text: tag "sci fi" becomes "sci+fi", and "a&b" becomes "a%26b".
     */
    public static void queryonetypebooklist(RxAppCompatActivity activity, String typeid, String tag, String pageNo, String createStatus, String feeFlag, String type, DefaultObserver<BookInfoResponse> observer) {
        // The try exists only for URLEncoder's checked UnsupportedEncodingException. UTF-8 is a
        // charset every Java platform must support, so the catch is not expected to run.
        try {
            Map<String, String>queryonetypebooklis = new HashMap<>();

            queryonetypebooklis.put("pageNo", pageNo);
            if(null != typeid)
                queryonetypebooklis.put("typeid", typeid);
            if(null != tag)
                queryonetypebooklis.put("tag", URLEncoder.encode(tag, "UTF-8"));
            if(null != createStatus)
                queryonetypebooklis.put("createStatus", createStatus);
            if(null != feeFlag)
                queryonetypebooklis.put("feeFlag", feeFlag);
            if(null != type)
                queryonetypebooklis.put("type", type);

            queryonetypebooklis.put("sign", SignUtil.getSign(queryonetypebooklis, "queryonetypebooklist"));

            API.getApiService().queryonetypebooklist(queryonetypebooklis)
                    .compose(activity.<BookInfoResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (UnsupportedEncodingException e) {
            // If it did run, the request is never sent and the observer receives no callback at
            // all, not even onError.
            e.printStackTrace();
        }
    }


    /**
     * Lists the works of author, sending the userid and sessionid passed in; the author value is
     * put as given, without URL encoding.
     */
    public static void authorworks(RxAppCompatActivity activity, String userid, String sessionid, String author, DefaultObserver<AuthorWorksResponse> observer) {
        Map<String, String>authorbody = new HashMap<>();
        authorbody.put("userid", userid);
        authorbody.put("sessionid", sessionid);
        authorbody.put("author", author);
        authorbody.put("sign", SignUtil.getSign(authorbody, "authorworks"));

        API.getApiService().authorworks(authorbody)
                .compose(activity.<AuthorWorksResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Changes a book's subscription state. Only bookName is URL-encoded; bookid, coverimg and
     * subscribeStatus go through unchanged, so a cover URL with reserved characters is sent as
     * given.
     */
    public static void usersubscribe(RxAppCompatActivity activity, String bookid, String bookName, String coverimg, String subscribeStatus, DefaultObserver<BaseResponse> observer) {
        try {
            Map<String, String>by = new HashMap<>();
            by.put("bookid", bookid);
            // Null leaves bookName out. Otherwise it is encoded before signing; for example "Tom &
            // Jerry" becomes "Tom+%26+Jerry" in both the sign input and the body.
            if(null != bookName)
                by.put("bookName", URLEncoder.encode(bookName, "UTF-8"));
            by.put("coverimg", coverimg);
            by.put("subscribeStatus", subscribeStatus);
            by.put("sign", SignUtil.getSign(by, "usersubscribe"));
            API.getApiService().usersubscribe(by)
                    .compose(activity.<BaseResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (UnsupportedEncodingException e) {
            // Reached only on an encoding failure; as with the other encoding catches, the
            // observer is then never called.
            e.printStackTrace();
        }
    }

    /**
     * Fetches one book's details by bookid; the body carries bookid and the sign.
     */
    public static void querybookdetail(RxAppCompatActivity activity, String bookid, DefaultObserver<QueryBookDetailResponse> observer) {
        Map<String, String>queryBookbody = new HashMap<>();
        queryBookbody.put("bookid", bookid);

        queryBookbody.put("sign", SignUtil.getSign(queryBookbody, "querybookdetail"));
        API.getApiService().querybookdetail(queryBookbody)
                .compose(activity.<QueryBookDetailResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages the reading history; the body holds only pageNo and the sign.
     */
    public static void queryHistoryLog(RxAppCompatActivity activity, String pageNo, DefaultObserver<QueryHistoryLogResponse> observer) {
        Map<String, String>historyLogBody = new HashMap<>();
        historyLogBody.put("pageNo", pageNo);

        historyLogBody.put("sign", SignUtil.getSign(historyLogBody, "queryHistoryLog"));
        API.getApiService().queryHistoryLog(historyLogBody)
                .compose(activity.<QueryHistoryLogResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Records the download of chapterid in bookid for the stored user; userid and sessionid come
     * from SPConfig, and bookid and chapterid are put unconditionally.
     */
    public static void addbookdownrecord(RxAppCompatActivity activity, String bookid, String chapterid, DefaultObserver<BaseResponse> observer) {
        Map<String, String>queryBookbody = new HashMap<>();
        queryBookbody.put("userid", SPConfig.getUserInfo(activity, "userid"));
        queryBookbody.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        queryBookbody.put("bookid", bookid);
        queryBookbody.put("chapterid", chapterid);

        queryBookbody.put("sign", SignUtil.getSign(queryBookbody, "bookSubscribeList"));
        API.getApiService().addbookdownrecord(queryBookbody)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Body holds only the sign; the reply lists books as a BookSubscribeListResponse, the same
     * type hotbooks returns.
     */
    public static void bookSubscribeList(RxAppCompatActivity activity, DefaultObserver<BookSubscribeListResponse> observer) {
        Map<String, String>queryBookbody = new HashMap<>();
        queryBookbody.put("sign", SignUtil.getSign(queryBookbody, "bookSubscribeList"));
        API.getApiService().bookSubscribeList(queryBookbody)
                .compose(activity.<BookSubscribeListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Follows or unfollows an item: focusType, focusid and operateType are put unconditionally,
     * while bookName is optional and URL-encoded like in usersubscribe.
     */
    public static void operatefocus(RxAppCompatActivity activity, String focusType, String focusid, String operateType, String bookName, DefaultObserver<BaseResponse> observer) {
        try {
            Map<String, String>queryBookbody = new HashMap<>();
            queryBookbody.put("focusType", focusType);
            queryBookbody.put("focusid", focusid);
            queryBookbody.put("operateType", operateType);
            // A null bookName is left out; "" is encoded to "" and still sent.
            if(null != bookName)
                queryBookbody.put("bookName", URLEncoder.encode (bookName, "UTF-8"));

            queryBookbody.put("sign", SignUtil.getSign(queryBookbody, "operatefocus"));
            API.getApiService().operatefocus(queryBookbody)
                    .compose(activity.<BaseResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Casts votes for a book; voteNum is a caller-formatted string such as "3", and source is sent
     * as given.
     */
    public static void votebook(RxAppCompatActivity activity, String bookid, String voteNum, String source,
                                DefaultObserver<BaseResponse> observer) {
        Map<String, String>votebook = new HashMap<>();
        votebook.put("bookid", bookid);
        votebook.put("voteNum", voteNum);
        votebook.put("source", source);

        votebook.put("sign", SignUtil.getSign(votebook, "votebook"));

        API.getApiService().votebook(votebook)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends a reward with seven unconditional fields; the identity comes from the uid and
     * sessionid arguments rather than SPConfig. cupNum and kadouNum are strings, so the caller
     * decides their number format.
     */
    public static void reward(RxAppCompatActivity activity, String uid, String nickname,
                              String rewardNickname, String cupNum, String sessionid,
                              String rewardUserid, String kadouNum, DefaultObserver<BaseResponse> observer) {
        Map<String, String>reward = new HashMap<>();
        reward.put("uid", uid);
        reward.put("nickname", nickname);
        reward.put("rewardNickname", rewardNickname);
        reward.put("cupNum", cupNum);
        reward.put("sessionid", sessionid);
        reward.put("rewardUserid", rewardUserid);
        reward.put("kadouNum", kadouNum);

        reward.put("sign", SignUtil.getSign(reward, "reward"));

        API.getApiService().reward(reward)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Buys chapters of a book; chapterids is one string, so any separator between ids is chosen by
     * the caller and sent unchanged, and coins is likewise a caller-formatted amount.
     */
    public static void buybook(RxAppCompatActivity activity, String bookid, String chapterids, String coins, DefaultObserver<BuyBookResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("bookid", bookid);
        body.put("chapterids", chapterids);
        body.put("coins", coins);
        body.put("sign", SignUtil.getSign(body, "buybook"));

        API.getApiService().buybook(body)
                .compose(activity.<BuyBookResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Asks for books similar to bookid, with the stored userid and sessionid from SPConfig.
     */
    public static void querySimilarBooks(RxAppCompatActivity activity, String bookid, DefaultObserver<QuerySimilarBooksResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("userid", SPConfig.getUserInfo(activity, "userid"));
        body.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        body.put("bookid", bookid);
        body.put("sign", SignUtil.getSign(body, "querySimilarBooks"));

        API.getApiService().querySimilarBooks(body)
                .compose(activity.<QuerySimilarBooksResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches the balance of the stored user; the body carries only the SPConfig userid and
     * sessionid and the sign.
     */
    public static void queryMineBalance(RxAppCompatActivity activity, String type, DefaultObserver<QueryMineBalanceResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("userid", SPConfig.getUserInfo(activity, "userid"));
        body.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));

        body.put("sign", SignUtil.getSign(body, "queryMineBalance"));

        API.getApiService().queryMineBalance(body)
                .compose(activity.<QueryMineBalanceResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Reads progress for bookid with the stored session values.
     */
    public static void querydeskprogress(RxAppCompatActivity activity, String bookid, DefaultObserver<QueryDeskProgressResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("userid", SPConfig.getUserInfo(activity, "userid"));
        body.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        body.put("bookid", bookid);

        body.put("sign", SignUtil.getSign(body, "querydeskprogress"));

        API.getApiService().querydeskprogress(body)
                .compose(activity.<QueryDeskProgressResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages dynamics attached to a book. All six fields, including the stored userid and
     * sessionid, are put unconditionally, so a null argument becomes a null map entry.
     */
    public static void queryDynamicOfBook(RxAppCompatActivity activity, String pageNo, String type,
                                          String typeid, String bookid, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("userid", SPConfig.getUserInfo(activity, "userid"));
        body.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        body.put("pageNo", pageNo);
        body.put("type", type);
        body.put("typeid", typeid);
        body.put("bookid", bookid);

        body.put("sign", SignUtil.getSign(body, "queryDynamicOfBook"));

        API.getApiService().queryDynamicOfBook(body)
                .compose(activity.<DynamicListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Lists the chapters already bought in bookid; only the stored userid is added, without a
     * sessionid.
     */
    public static void queryBoughtBookChapters(RxAppCompatActivity activity, String bookid,
                                               DefaultObserver<QueryBoughtBookChaptersResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("userid", SPConfig.getUserInfo(activity, "userid"));
        body.put("bookid", bookid);

        body.put("sign", SignUtil.getSign(body, "queryBoughtBookChapters"));

        API.getApiService().queryBoughtBookChapters(body)
                .compose(activity.<QueryBoughtBookChaptersResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Posts a borrow message; message is URL-encoded before signing. A null message makes
     * URLEncoder.encode throw a NullPointerException, which this catch does not cover, so the
     * exception reaches the caller.
     */
    public static void addBookBorrowMessage(RxAppCompatActivity activity, String bookid, String message,
                                            DefaultObserver<YqCodeResponse> observer) {
        try {
            Map<String, String>body = new HashMap<>();
            body.put("userid", SPConfig.getUserInfo(activity, "userid"));
            body.put("bookid", bookid);
            body.put("message", URLEncoder.encode(message,"UTF-8"));

            body.put("sign", SignUtil.getSign(body, "addBookBorrowMessage"));

            API.getApiService().addBookBorrowMessage(body)
                    .compose(activity.<YqCodeResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records that borrowUserid borrowed bookid from the stored user; the three ids are sent
     * unconditionally.
     */
    public static void addBookBorrowRecode(RxAppCompatActivity activity, String bookid, String borrowUserid,
                                           DefaultObserver<YqCodeResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("userid", SPConfig.getUserInfo(activity, "userid"));
        body.put("bookid", bookid);
        body.put("borrowUserid", borrowUserid);

        body.put("sign", SignUtil.getSign(body, "addBookBorrowRecode"));

        API.getApiService().addBookBorrowRecode(body)
                .compose(activity.<YqCodeResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Reports a finished share by shareRecodeId; the sign name uses the service method's camel
     * case, shareSuccessRecode.
     */
    public static void sharesuccessrecode(RxAppCompatActivity activity, String shareRecodeId, DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("shareRecodeId", shareRecodeId);
        body.put("sign", SignUtil.getSign(body, "shareSuccessRecode"));
        API.getApiService().shareSuccessRecode(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uploads one file as a multipart form to the given url, bypassing Retrofit and the signing
     * step entirely. The callback is OkHttp's, so success and failure arrive there and not through
     * an observer.
     */
    public static void uploadMultiFile(String url, File file, Callback callback) {
        // Logs url and file details at error level before the upload; file.getName() throws a
        // NullPointerException here if file is null, before any network work.
        LData.e("url==" + url);
        LData.e("file.getName" + file.getName());
        LData.e("file.getAbsolutePath" + file.getAbsolutePath());
        MediaType contentType = MediaType.parse("image/*");
        RequestBody body = RequestBody.create(contentType, file);

        // One form part named "file", carrying the file's own name as filename.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), body)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();

        // A new client is built on every call, with a 10-second connect and 15-second write
        // timeout; the read timeout keeps OkHttp's default.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // enqueue returns at once. OkHttp calls onResponse or onFailure on its own worker thread,
        // not the main thread, so UI work in the callback must be posted back, and the callback
        // owns closing the response body.
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Pages followed books of focusType; onlyEachFlag, bookid and clubid are added only when
     * non-null, and pageNo always. It shares the sign name queryfocuslist with getFocusPeopleList
     * but calls a separate service method with its own response type.
     */
    public static void getFocusBookList(RxAppCompatActivity activity, String focusType, String onlyEachFlag, String pageNo, String bookid, String clubid,DefaultObserver<FocusBookResponse> observer

    ) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("focusType", focusType);
        if(null != onlyEachFlag)
            loginbody.put("onlyEachFlag", onlyEachFlag);
        if(null != bookid)
            loginbody.put("bookid", bookid);

        if(null != clubid)
            loginbody.put("clubid", clubid);

        loginbody.put("pageNo", pageNo);
        loginbody.put("sign", SignUtil.getSign(loginbody, "queryfocuslist"));
        API.getApiService().queryfocuslistBook(loginbody)
                .compose(activity.<FocusBookResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same sign name as getFocusBookList with only focusType and pageNo; the reply is parsed as
     * FocusPeopleResponse through queryfocuslistPeople.
     */
    public static void getFocusPeopleList(RxAppCompatActivity activity, String focusType, String pageNo, DefaultObserver<FocusPeopleResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("focusType", focusType);
        loginbody.put("pageNo", pageNo);
        loginbody.put("sign", SignUtil.getSign(loginbody, "queryfocuslist"));
        API.getApiService().queryfocuslistPeople(loginbody)
                .compose(activity.<FocusPeopleResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages the fan list; the body holds pageNo and the sign computed as queryfanslist.
     */
    public static void getFansList(RxAppCompatActivity activity, String pageNo, DefaultObserver<FansResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("pageNo", pageNo);
        loginbody.put("sign", SignUtil.getSign(loginbody, "queryfanslist"));
        API.getApiService().queryfanslist(loginbody)
                .compose(activity.<FansResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages notifications signed as queryInform; getFocusNotificationList sends the same body
     * shape to queryInformForOther and parses the same response type.
     */
    public static void getMyNotificationList(RxAppCompatActivity activity, String pageNo, DefaultObserver<MyNotificationResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("pageNo", pageNo);
        loginbody.put("sign", SignUtil.getSign(loginbody, "queryInform"));
        API.getApiService().queryInform(loginbody)
                .compose(activity.<MyNotificationResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Differs from getMyNotificationList only in sign name and service method.
     */
    public static void getFocusNotificationList(RxAppCompatActivity activity, String pageNo, DefaultObserver<MyNotificationResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("pageNo", pageNo);
        loginbody.put("sign", SignUtil.getSign(loginbody, "queryInformForOther"));
        API.getApiService().queryInformForOther(loginbody)
                .compose(activity.<MyNotificationResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Starts a talk: the starting side is the stored userid, written under the key startuserid,
     * while enduserid, content and type come from the caller.
     */
    public static void addtalk(RxAppCompatActivity activity, String enduserid, String content, String type, DefaultObserver<BaseResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("startuserid", SPConfig.getUserInfo(activity, "userid"));
        // An empty or null enduserid leaves the key out, so a talk can be sent with no receiver
        // field.
        if(!TextUtils.isEmpty(enduserid))
            loginbody.put("enduserid", enduserid);
        loginbody.put("content", content);
        loginbody.put("type", type);

        loginbody.put("sign", SignUtil.getSign(loginbody, "addtalk"));
        API.getApiService().addtalk(loginbody)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Deletes the talk with talkid; the body carries talkid and the sign.
     */
    public static void deleteTalk(RxAppCompatActivity activity, String talkid, DefaultObserver<BaseResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("talkid", talkid);

        loginbody.put("sign", SignUtil.getSign(loginbody, "deleteTalk"));
        API.getApiService().deleteTalk(loginbody)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages talks, optionally narrowed to otherUserid when it is non-empty; signed as querytalk.
     */
    public static void getConversationList(RxAppCompatActivity activity, String pageNo, String otherUserid, DefaultObserver<ConversationListResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("pageNo", pageNo);
        if(!TextUtils.isEmpty(otherUserid))
            loginbody.put("otherUserid", otherUserid);

        loginbody.put("sign", SignUtil.getSign(loginbody, "querytalk"));
        API.getApiService().querytalk(loginbody)
                .compose(activity.<ConversationListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Pages the comments under one talk, signed as querycomment.
     */
    public static void getConversationCommentList(RxAppCompatActivity activity, String talkid, String pageNo, DefaultObserver<ConversationCommentResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("talkid", talkid);
        loginbody.put("pageNo", pageNo);

        loginbody.put("sign", SignUtil.getSign(loginbody, "querycomment"));
        API.getApiService().querycomment(loginbody)
                .compose(activity.<ConversationCommentResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Adds a comment to a talk; content is sent raw without URL encoding, unlike the fields that
     * pass through URLEncoder elsewhere.
     */
    public static void addConversationComment(RxAppCompatActivity activity, String talkid, String content, DefaultObserver<BaseResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("talkid", talkid);
        loginbody.put("content", content);

        loginbody.put("sign", SignUtil.getSign(loginbody, "addcomment"));
        API.getApiService().addcomment(loginbody)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uploads the file at path as a signed multipart form to a fixed upload endpoint. The fields
     * are first collected in a map only to compute the sign, then written again as form parts next
     * to that sign.
     */
    public static void fileUpload(String userid, String sessionid, String suffix, String type, String bookid, String chapterid, String path, Callback callback) {
        // This map is never sent; it only feeds SignUtil.getSign.
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("userid", userid);
        loginbody.put("sessionid", sessionid);
        loginbody.put("suffix", suffix);
        loginbody.put("type", type);
        // bookid and chapterid are optional, skipped when null or "".
        if(!TextUtils.isEmpty(bookid))
            loginbody.put("bookid", bookid);
        if(!TextUtils.isEmpty(chapterid))
            loginbody.put("chapterid", chapterid);

        // Computed before any part is added, from exactly the fields placed in the map above.
        String sign = SignUtil.getSign(loginbody, "fileupload");
        String url = "https://upload.example:1108/fileupload";
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // The same fields are added as parts in the same order, so the server receives the values
        // that were signed.
        builder.addFormDataPart("userid", userid);
        builder.addFormDataPart("sessionid", sessionid);
        builder.addFormDataPart("suffix", suffix);
        builder.addFormDataPart("type", type);
        // These checks mirror the ones on the map; if one side changes without the other, the sent
        // form and the signed set differ.
        if(!TextUtils.isEmpty(bookid))
            builder.addFormDataPart("bookid", bookid);
        if(!TextUtils.isEmpty(chapterid))
            builder.addFormDataPart("chapterid", chapterid);
        builder.addFormDataPart("sign", sign);

        // No existence check: if the path does not point to a readable file, the failure appears
        // only when OkHttp writes the body, and it reaches callback.onFailure.
        File file = new File(path);
        // The file part is always labelled image/png, whatever suffix is passed.
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
        // The file part's field name is "fileName", unlike uploadMultiFile which uses "file".
        builder.addFormDataPart("fileName", file.getName(), body);
        MultipartBody body1 = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(body1)
                .build();
        // Another per-call client with a 50-second write timeout, longer than uploadMultiFile's 15
        // seconds, for larger bodies.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Posts a dynamic as a form map. content, position, longitude, latitude, visibility, type,
     * img, imgsRatio and typeid are always put, null included, while the book and chapter fields
     * below are optional.
     */
    public static void addDynamic(RxAppCompatActivity activity, String content, String position, String
            longitude, String latitude, String visibility, String type, String img, String imgsRatio, String
                                          typeid, String bookid, String bookname, String author, String chapterid, String chaptername, String coverimg, DefaultObserver<BaseResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("content", content);
        loginbody.put("position", position);
        loginbody.put("longitude", longitude);
        loginbody.put("latitude", latitude);
        loginbody.put("visibility", visibility);
        loginbody.put("type", type);
        loginbody.put("img", img);
        loginbody.put("imgsRatio", imgsRatio);
        loginbody.put("typeid", typeid);
        // Each book field is sent only when non-empty, so a dynamic with no book attached carries
        // none of these keys.
        if(!TextUtils.isEmpty(bookid))
            loginbody.put("bookid", bookid);
        if(!TextUtils.isEmpty(bookname))
            loginbody.put("bookname", bookname);
        if(!TextUtils.isEmpty(author))
            loginbody.put("author", author);
        if(!TextUtils.isEmpty(chapterid))
            loginbody.put("chapterid", chapterid);
        if(!TextUtils.isEmpty(chaptername))
            loginbody.put("chaptername", chaptername);
        if(!TextUtils.isEmpty(coverimg))
            loginbody.put("coverimg", coverimg);

        loginbody.put("sign", SignUtil.getSign(loginbody, "addDynamic"));
        API.getApiService().addDynamic(loginbody)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Posts a dynamic as a text/plain body where every field is optional: each is added only when
     * TextUtils.isEmpty is false. It signs under addDynamic, the same name as the form version,
     * but calls the adddynamicnew service method.
     */
    public static void addDynamicNew(RxAppCompatActivity activity, String content, String img, String imgsRatio,
                                     String longitude, String latitude, String bigType, String voiceType,
                                     String audioLink, String voiceTime, String bgmid,
                                     String visibility, String position, String type, String typeid,
                                     String bookid, String bookname, String coverimg, String author,
                                     String chapterid, String chaptername, DefaultObserver<BaseResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        if(!TextUtils.isEmpty(content))
             loginbody.put("content", content);
        if(!TextUtils.isEmpty(img))
             loginbody.put("img", img);
        if(!TextUtils.isEmpty(imgsRatio))
            loginbody.put("imgsRatio", imgsRatio);
        if(!TextUtils.isEmpty(longitude))
             loginbody.put("longitude", longitude);
        if(!TextUtils.isEmpty(latitude))
             loginbody.put("latitude", latitude);
        if(!TextUtils.isEmpty(bigType))
            loginbody.put("bigType", bigType);
        if(!TextUtils.isEmpty(voiceType))
            loginbody.put("voiceType", voiceType);
        if(!TextUtils.isEmpty(audioLink))
            loginbody.put("audioLink", audioLink);
        if(!TextUtils.isEmpty(voiceTime))
            loginbody.put("voiceTime", voiceTime);
        if(!TextUtils.isEmpty(bgmid))
            loginbody.put("bgmid", bgmid);
        if(!TextUtils.isEmpty(visibility))
            loginbody.put("visibility", visibility);
        if(!TextUtils.isEmpty(position))
            loginbody.put("position", position);
        if(!TextUtils.isEmpty(type))
            loginbody.put("type", type);
        if(!TextUtils.isEmpty(typeid))
            loginbody.put("typeid", typeid);
        if(!TextUtils.isEmpty(bookid))
            loginbody.put("bookid", bookid);
        if(!TextUtils.isEmpty(bookname))
            loginbody.put("bookname", bookname);
        if(!TextUtils.isEmpty(coverimg))
             loginbody.put("coverimg", coverimg);
        if(!TextUtils.isEmpty(author))
            loginbody.put("author", author);
        if(!TextUtils.isEmpty(chapterid))
            loginbody.put("chapterid", chapterid);
        if(!TextUtils.isEmpty(chaptername))
            loginbody.put("chaptername", chaptername);
        // The sign is added last, after all optional fields, so it is part of the map handed to
        // getPostParam.
        loginbody.put("sign", SignUtil.getSign(loginbody, "addDynamic"));
        // Utils.getPostParam turns the signed map into one string. The values are not passed
        // through Utils.encodeMapValue first, unlike queryDynamicList and addDynamicComment.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(loginbody));
        API.getApiService().adddynamicnew(requestBody)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Deletes dynamicid; the signed body carries sessionid, dynamicid and the sign.
     */
    public static void deleteDynamic(RxAppCompatActivity activity, String userid, String sessionid, String dynamicid, DefaultObserver<BaseResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();

        loginbody.put("sessionid", sessionid);

        loginbody.put("dynamicid", dynamicid);

        loginbody.put("sign", SignUtil.getSign(loginbody, "deleteDynamic"));
        API.getApiService().deleteDynamic(loginbody)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Pages dynamics by queryType with optional bookid, clubid and otherUserid filters, each added
     * only when non-empty.
     */
    public static void queryDynamicList(RxAppCompatActivity activity, String pageNo, String queryType,
                                        String bookid, String clubid, String otherUserid, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("pageNo", pageNo);

        loginbody.put("queryType", queryType);
        if(!TextUtils.isEmpty(bookid))
            loginbody.put("bookid", bookid);
        if(!TextUtils.isEmpty(clubid))
            loginbody.put("clubid", clubid);

        if(!TextUtils.isEmpty(otherUserid))
            loginbody.put("otherUserid", otherUserid);

        // Signed over the raw values; encoding happens only afterwards, when the body is built.
        loginbody.put("sign", SignUtil.getSign(loginbody, "querydynamiclist"));
        // Utils.encodeMapValue is applied to the already-signed map, and getPostParam joins the
        // result into a text/plain body, so the sign was computed from the unencoded values.
        API.getApiService().querydynamiclist(RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(loginbody))))
                .compose(activity.<DynamicListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages recommended dynamics; the body carries pageNo and the sign computed as
     * recommendDynamic.
     */
    public static void getRecommendDynamicList(RxAppCompatActivity activity, String pageNo, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();

        loginbody.put("pageNo", pageNo);

        loginbody.put("sign", SignUtil.getSign(loginbody, "recommendDynamic"));
        API.getApiService().recommendDynamic(loginbody)
                .compose(activity.<DynamicListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches one dynamic by dynamicid.
     */
    public static void queryDynamicDetails(RxAppCompatActivity activity, String dynamicid, DefaultObserver<DynamicDetailResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();

        loginbody.put("dynamicid", dynamicid);
        loginbody.put("sign", SignUtil.getSign(loginbody, "queryDynamicDetails"));
        API.getApiService().queryDynamicDetails(loginbody)
                .compose(activity.<DynamicDetailResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages dynamics from followed users, signed as queryDynamicOfFocusList.
     */
    public static void getFocusDynamicList(RxAppCompatActivity activity, String pageNo, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();

        loginbody.put("pageNo", pageNo);

        loginbody.put("sign", SignUtil.getSign(loginbody, "queryDynamicOfFocusList"));
        API.getApiService().queryDynamicOfFocusList(loginbody)
                .compose(activity.<DynamicListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages dynamics near a position; longitude and latitude are strings, so their precision is
     * whatever the caller formats.
     */
    public static void getRecentDynamicList(RxAppCompatActivity activity, String pageNo, String longitude,
                                            String latitude, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();

        loginbody.put("pageNo", pageNo);
        loginbody.put("longitude", longitude);
        loginbody.put("latitude", latitude);

        loginbody.put("sign", SignUtil.getSign(loginbody, "queryDynamicOfNear"));
        API.getApiService().queryDynamicOfNear(loginbody)
                .compose(activity.<DynamicListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages one user's dynamics; a null or empty otherUserid leaves the key out of the body.
     */
    public static void getUserDynamicList(RxAppCompatActivity activity, String pageNo, String otherUserid, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();

        loginbody.put("pageNo", pageNo);
        if(!TextUtils.isEmpty(otherUserid))
            loginbody.put("otherUserid", otherUserid);

        loginbody.put("sign", SignUtil.getSign(loginbody, "queryUserOfDynamic"));
        API.getApiService().queryUserOfDynamic(loginbody)
                .compose(activity.<DynamicListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages dynamics of the club clubid; both fields are put unconditionally.
     */
    public static void getReadingPartyDynamicList(RxAppCompatActivity activity, String pageNo, String clubid,
                                                  DefaultObserver<DynamicListResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("pageNo", pageNo);
        loginbody.put("clubid", clubid);

        loginbody.put("sign", SignUtil.getSign(loginbody, "queryclubdynamic"));
        API.getApiService().queryclubdynamic(loginbody)
                .compose(activity.<DynamicListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Adds a comment to a dynamic, sent as an encoded text/plain body like queryDynamicList.
     * talkToUserid is always put, null included, while commentid is optional.
     */
    public static void addDynamicComment(RxAppCompatActivity activity, String typeid, String type,
                                         String content, String commentid, String talkToUserid, DefaultObserver<AddCommentResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.clear();
        loginbody.put("typeid", typeid);
        loginbody.put("type", type);
        loginbody.put("talkToUserid", talkToUserid);
        // commentid is added only when non-empty, so the same method sends comments with or
        // without a commentid.
        if(!TextUtils.isEmpty(commentid))
            loginbody.put("commentid", commentid);

        loginbody.put("content", content);

        loginbody.put("sign", SignUtil.getSign(loginbody, "addDynamicComment"));
        // Signed first over the raw values; encodeMapValue and getPostParam then build the body.
        API.getApiService().addDynamicComment(RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(loginbody))))
                .compose(activity.<AddCommentResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages the comments of typeid of the given type.
     */
    public static void queryDynamicOfComment(RxAppCompatActivity activity, String typeid, String pageNo, String type, DefaultObserver<DynamicCommentResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("typeid", typeid);
        loginbody.put("pageNo", pageNo);
        loginbody.put("type", type);

        loginbody.put("sign", SignUtil.getSign(loginbody, "queryDynamicOfComment"));
        API.getApiService().queryDynamicOfComment(loginbody)
                .compose(activity.<DynamicCommentResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages replies under commentid, with the same typeid, type and pageNo fields as
     * queryDynamicOfComment.
     */
    public static void queryDynamicCommentOfComment(RxAppCompatActivity activity, String typeid, String pageNo,
                                                    String type, String commentid, DefaultObserver<DynamicCommentDetailResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("typeid", typeid);
        loginbody.put("pageNo", pageNo);
        loginbody.put("type", type);
        loginbody.put("commentid", commentid);

        loginbody.put("sign", SignUtil.getSign(loginbody, "queryDynamicCommentOfComment"));
        API.getApiService().queryDynamicCommentOfComment(loginbody)
                .compose(activity.<DynamicCommentDetailResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Likes an item by typeid and type. type must be non-null: type.equals throws a
     * NullPointerException before any request is sent.
     */
    public static void addPraise(RxAppCompatActivity activity, String typeid, String type, String dynamicid,
                                 DefaultObserver<BaseResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("typeid", typeid);
        loginbody.put("type", type);
        // dynamicid is sent only for type "3" and only when non-empty; for any other type it is
        // dropped even if given.
        if(type.equals("3") && !TextUtils.isEmpty(dynamicid))
            loginbody.put("dynamicid", dynamicid);

        loginbody.put("sign", SignUtil.getSign(loginbody, "addPraise"));
        API.getApiService().addPraise(loginbody)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Removes a like using the same fields and the same type "3" rule as addPraise, signed as
     * deletePraise.
     */
    public static void deletePraise(RxAppCompatActivity activity, String typeid, String type, String dynamicid,
                                    DefaultObserver<BaseResponse> observer) {
        Map<String, String>loginbody = new HashMap<>();
        loginbody.put("typeid", typeid);
        loginbody.put("type", type);
        if(type.equals("3") && !TextUtils.isEmpty(dynamicid))
            loginbody.put("dynamicid", dynamicid);

        loginbody.put("sign", SignUtil.getSign(loginbody, "deletePraise"));
        API.getApiService().deletePraise(loginbody)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The four search methods share the sign name searchContent and differ only in the fixed type
     * value and the service method, and so in the response type. This one sends type "1" and
     * parses the reply as SearchBookResponse.
     */
    public static void searchBook(RxAppCompatActivity activity, String pageNo, String keyWords, DefaultObserver<SearchBookResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.clear();
        body.put("pageNo", pageNo);
        body.put("keyWords", keyWords);
        body.put("type", "1");
        body.put("sign", SignUtil.getSign(body, "searchContent"));
        API.getApiService().searchBook(body)
                .compose(activity.<SearchBookResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends type "3" and parses the reply as SearchUserResponse.
     */
    public static void searchUserInfo(RxAppCompatActivity activity, String pageNo, String keyWords, DefaultObserver<SearchUserResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.clear();
        body.put("pageNo", pageNo);
        body.put("keyWords", keyWords);
        body.put("type", "3");
        body.put("sign", SignUtil.getSign(body, "searchContent"));
        API.getApiService().searchUserInfo(body)
                .compose(activity.<SearchUserResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends type "2"; results arrive as a DynamicListResponse, the same type the dynamic list
     * methods use.
     */
    public static void searchDynamic(RxAppCompatActivity activity, String pageNo, String keyWords, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.clear();
        body.put("pageNo", pageNo);
        body.put("keyWords", keyWords);
        body.put("type", "2");
        body.put("sign", SignUtil.getSign(body, "searchContent"));
        API.getApiService().searchDynamic(body)
                .compose(activity.<DynamicListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends type "4" and parses the reply as SearchReadClubResponse.
     */
    public static void searchReadingParty(RxAppCompatActivity activity, String pageNo, String keyWords, DefaultObserver<SearchReadClubResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.clear();
        body.put("pageNo", pageNo);
        body.put("keyWords", keyWords);
        body.put("type", "4");
        body.put("sign", SignUtil.getSign(body, "searchContent"));
        API.getApiService().searchReadingParty(body)
                .compose(activity.<SearchReadClubResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Reads the profile of the user given by the userid and sessionid arguments rather than
     * SPConfig.
     */
    public static void querymineinfo(RxAppCompatActivity activity, String userid, String sessionid, DefaultObserver<MineInfoResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("userid", userid);
        body.put("sessionid", sessionid);
        body.put("sign", SignUtil.getSign(body, "querymineinfo"));
        API.getApiService().querymineinfo(body)
                .compose(activity.<MineInfoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Reads another user's public info by otherUserid.
     */
    public static void queryotherinfo(RxAppCompatActivity activity, String otherUserid,
                                      DefaultObserver<OtherUserInfoResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("otherUserid", otherUserid);
        body.put("sign", SignUtil.getSign(body, "queryotherinfo"));
        API.getApiService().queryotherinfo(body)
                .compose(activity.<OtherUserInfoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Reads which accounts are bound, using the passed userid and sessionid.
     */
    public static void querybindinfo(RxAppCompatActivity activity, String userid, String sessionid, DefaultObserver<BindInfoResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("userid", userid);
        body.put("sessionid", sessionid);
        body.put("sign", SignUtil.getSign(body, "querybindinfo"));
        API.getApiService().querybindinfo(body)
                .compose(activity.<BindInfoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Binds phoneNo after verification with phoneCode; all four fields are put unconditionally.
     */
    public static void bindphoneno(RxAppCompatActivity activity, String userid, String sessionid, String phoneNo,
                                   String phoneCode, DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("userid", userid);
        body.put("sessionid", sessionid);
        body.put("phoneNo", phoneNo);
        body.put("phoneCode", phoneCode);

        body.put("sign", SignUtil.getSign(body, "bindphoneno"));

        API.getApiService().bindphoneno(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Updates the profile; modifyAttrs is one string whose format is chosen by the caller and sent
     * unchanged.
     */
    public static void modifyuserinfo(RxAppCompatActivity activity, String userid, String sessionid,
                                      String modifyAttrs, DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("userid", userid);
        body.put("sessionid", sessionid);
        body.put("modifyAttrs", modifyAttrs);

        body.put("sign", SignUtil.getSign(body, "modifyuserinfo"));

        API.getApiService().modifyuserinfo(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Queries hot comments; the signed body carries type and typeid.
     */
    public static void queryHotComment(RxAppCompatActivity activity, String userid, String sessionid, String type,
                                       String typeid, DefaultObserver<DynamicCommentResponse> observer) {
        Map<String, String>queryHotComment = new HashMap<>();
        queryHotComment.clear();
        queryHotComment.put("type", type);
        queryHotComment.put("typeid", typeid);

        queryHotComment.put("sign", SignUtil.getSign(queryHotComment, "queryHotComment"));

        API.getApiService().queryHotComment(queryHotComment)
                .compose(activity.<DynamicCommentResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Stores or refreshes the local Book row for bookInfo. The work runs on CommonApplication's
     * diskIO executor because Room refuses database calls on the main thread by default. The
     * method returns before the write finishes and offers no callback, so a caller cannot tell
     * when the row exists.
     */
    public static void addBookInfoToDb(Context context, Book bookInfo) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // AppDatabase.getInstance is called on the disk thread with the captured context.
                AppDatabase db = AppDatabase.getInstance(context);
                // Looks up an existing row by the incoming book's id; null means no row exists
                // yet.
                Book book = db.bookDao().queryBookInfoById(bookInfo.getBookid());
                // True when there is no stored row, which selects insert over update below.
                boolean bookIsBookingOrSubscribe = false;
                if (book == null) {
                    bookIsBookingOrSubscribe = true;
                    book = new Book();
                }
                // The descriptive fields are copied from bookInfo onto the stored or new Book,
                // overwriting what was stored.
                book.setBookid(bookInfo.getBookid());

                book.setBookName(bookInfo.getBookName());
                book.setBookAuthor(bookInfo.getBookAuthor());

                book.setBookCover(bookInfo.getBookCover());
                book.setDownloadUrl(bookInfo.getDownloadUrl());
                book.setCurrentPrice(bookInfo.getCurrentPrice());
                // minPrice is stored as text through String.valueOf.
                book.setMinPrice(String.valueOf(bookInfo.getMinPrice()));
                book.setAuthorid(bookInfo.getAuthorid());
                book.setAuthorImg(bookInfo.getAuthorImg());
                book.setBookDesc(bookInfo.getBookDesc());
                book.setBookTag(bookInfo.getBookTag());
                book.setTypeName(bookInfo.getTypeName());

                // keep the chapter already stored for this book
                if(book.getChapterid()==null)
                    book.setChapterid(bookInfo.getChapterid());
                // For a new book, bookInfo itself is inserted as given; for an existing one, the
                // merged copy is updated.
                if (bookIsBookingOrSubscribe){
                    db.bookDao().insert(bookInfo);
                }else{
                    db.bookDao().update(book);
                }
            }
        });
    }

    /**
     * Pages desk entries with many optional filters, sent as an encoded text/plain body. Most
     * filters use a null check, so "" is still sent, while noticeAttrs uses TextUtils.isEmpty.
     */
    public static void querydesklist(RxAppCompatActivity activity, String pageNo, String voiceType, String typeid, String sex, String startAge, String endAge, String tag, String deskmateTime, String noticeAttrs, DefaultObserver<QueryDeskListResponse> observer) {
        // The try covers URLEncoder's checked exception for tag; the catch prints the trace and
        // leaves the observer without a callback.
        try {
        Map<String, String>seek = new HashMap<>();
        seek.put("userid", SPConfig.getUserInfo(activity, "userid"));
        seek.put("sessionid",SPConfig.getUserInfo(activity, "sessionid"));
        seek.put("pageNo",pageNo);
        if(voiceType!=null)
            seek.put("voiceType",voiceType);
        if(typeid!=null)
            seek.put("typeid",typeid);
        if(sex!=null)
            seek.put("sex",sex);
        if(startAge!=null)
            seek.put("startAge",startAge);
        if(endAge!=null)
            seek.put("endAge",endAge);
        // tag is URL-encoded here, before signing; the whole map then also passes through
        // Utils.encodeMapValue when the body is built, so the tag goes through both steps.
        if(tag!=null)
            seek.put("tag",URLEncoder.encode(tag, "UTF-8"));
        if(deskmateTime!=null)
            seek.put("deskmateTime",deskmateTime);
        if(!TextUtils.isEmpty(noticeAttrs))
            seek.put("noticeAttrs",noticeAttrs);
        // The sign covers the map as it stands, with tag already URL-encoded but before
        // encodeMapValue runs.
        seek.put("sign", SignUtil.getSign(seek, "querydesklist"));

        API.getApiService().querydesklist(RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(seek))))
                .compose(activity.<QueryDeskListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches hot books for the stored session, with the same reply type as bookSubscribeList.
     */
    public static void hotbooks(RxAppCompatActivity activity, DefaultObserver<BookSubscribeListResponse> observer) {
        Map<String, String>seek = new HashMap<>();
        seek.put("userid", SPConfig.getUserInfo(activity, "userid"));
        seek.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));

        seek.put("sign", SignUtil.getSign(seek, "hotbooks"));

        API.getApiService().hotbooks(seek)
                .compose(activity.<BookSubscribeListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages reader listings; each filter is added only when non-null, and pageNo always. Signed as
     * queryreaders.
     */
    public static void queryReadersList(RxAppCompatActivity activity, String voiceType, String typeid, String sex,
                                        String startAge, String endAge, String site, String releaseTime, String pageNo,
                                        DefaultObserver<FindReadFriendResponse> observer) {
        Map<String, String>seek = new HashMap<>();

        if(voiceType!=null)
            seek.put("voiceType",voiceType);
        if(typeid!=null)
            seek.put("typeid",typeid);
        if(sex!=null)
            seek.put("sex",sex);
        if(startAge!=null)
            seek.put("startAge",startAge);
        if(endAge!=null)
            seek.put("endAge",endAge);
        if(site!=null)
            seek.put("site",site);
        if(releaseTime!=null)
            seek.put("releaseTime",releaseTime);
        seek.put("pageNo",pageNo);

        seek.put("sign", SignUtil.getSign(seek, "queryreaders"));

        API.getApiService().queryReaders(seek)
                .compose(activity.<FindReadFriendResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Builds the same optional-filter body as queryReadersList, signed as reportreadersitem and
     * sent to reportreadersitem, with the same reply type.
     */
    public static void reportreadersitem(RxAppCompatActivity activity, String voiceType, String typeid, String sex,
                                        String startAge, String endAge, String site, String releaseTime, String pageNo,
                                         DefaultObserver<FindReadFriendResponse> observer) {
        Map<String, String>seek = new HashMap<>();

        if(voiceType!=null)
            seek.put("voiceType",voiceType);
        if(typeid!=null)
            seek.put("typeid",typeid);
        if(sex!=null)
            seek.put("sex",sex);
        if(startAge!=null)
            seek.put("startAge",startAge);
        if(endAge!=null)
            seek.put("endAge",endAge);
        if(site!=null)
            seek.put("site",site);
        if(releaseTime!=null)
            seek.put("releaseTime",releaseTime);
        seek.put("pageNo",pageNo);

        seek.put("sign", SignUtil.getSign(seek, "reportreadersitem"));

        API.getApiService().reportreadersitem(seek)
                .compose(activity.<FindReadFriendResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Creates a desk entry for bookid with the stored session; costWay, publicity and description
     * are sent unconditionally and without URL encoding.
     */
    public static void spelldeskmate(RxAppCompatActivity activity, String costWay, String publicity, String description, String bookid, DefaultObserver<SpellDeskMateResponse> observer) {
        Map<String, String>seek = new HashMap<>();
        seek.put("userid", SPConfig.getUserInfo(activity, "userid"));
        seek.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        seek.put("costWay", costWay);
        seek.put("publicity", publicity);
        seek.put("description", description);
        seek.put("bookid", bookid);

        seek.put("sign", SignUtil.getSign(seek, "spelldeskmate"));

        API.getApiService().spelldeskmate(seek)
                .compose(activity.<SpellDeskMateResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches the filter options for desk lists, with only the stored session values in the body.
     */
    public static void queryDeskFilter(RxAppCompatActivity activity, DefaultObserver<QueryDeskFilterResponse> observer) {
        Map<String, String>seek = new HashMap<>();
        seek.put("userid", SPConfig.getUserInfo(activity, "userid"));
        seek.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));

        seek.put("sign", SignUtil.getSign(seek, "queryDeskFilter"));

        API.getApiService().queryDeskFilter(seek)
                .compose(activity.<QueryDeskFilterResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Modifies the desk deskmateid by type; uid and publicity are optional and added when
     * non-null. The reply is parsed as BaseCurrentPrice.
     */
    public static void modifydesk(RxAppCompatActivity activity, String deskmateid, String type, String uid, String publicity, DefaultObserver<BaseCurrentPrice> observer) {
        Map<String, String>seek = new HashMap<>();
        seek.put("userid", SPConfig.getUserInfo(activity, "userid"));
        seek.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        seek.put("deskmateid", deskmateid);
        seek.put("type", type);
        if(null != uid)
            seek.put("uid", uid);
        if(null != publicity)
            seek.put("publicity", publicity);

        seek.put("sign", SignUtil.getSign(seek, "modifydesk"));

        API.getApiService().modifydesk(seek)
                .compose(activity.<BaseCurrentPrice>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Leaves the desk deskmateid; same reply type as modifydesk.
     */
    public static void quitdesk(RxAppCompatActivity activity, String deskmateid, DefaultObserver<BaseCurrentPrice> observer) {
        Map<String, String>seek = new HashMap<>();
        seek.put("userid", SPConfig.getUserInfo(activity, "userid"));
        seek.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        seek.put("deskmateid", deskmateid);

        seek.put("sign", SignUtil.getSign(seek, "quitdesk"));

        API.getApiService().quitdesk(seek)
                .compose(activity.<BaseCurrentPrice>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Joins a friend's desk for bookid using yqCode, with the stored session values.
     */
    public static void attendfrienddesk(RxAppCompatActivity activity, String bookid, String yqCode,
                                        DefaultObserver<AttendFriendDeskResponse> observer) {
        Map<String, String>seek = new HashMap<>();
        seek.put("userid", SPConfig.getUserInfo(activity, "userid"));
        seek.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        seek.put("yqCode", yqCode);
        seek.put("bookid", bookid);

        seek.put("sign", SignUtil.getSign(seek, "attendfrienddesk"));

        API.getApiService().attendfrienddesk(seek)
                .compose(activity.<AttendFriendDeskResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends a notice about a book or club. Only sessionid comes from SPConfig. bookName is
     * URL-encoded unconditionally, while nickName and description are encoded when non-null.
     */
    public static void noticeuser(RxAppCompatActivity activity, String uid, String sponsorid, String bookid, String bookName, String nickName, String description, String messageType, String deskmateid, String clubid, DefaultObserver<BaseResponse> observer) {
        // Catches every Exception, not just the encoding one, so a null bookName, whose encode
        // throws a NullPointerException, silently cancels the request with no observer callback.
        try {
            Map<String, String>seek = new HashMap<>();
            seek.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
            seek.put("sponsorid", sponsorid);
            if(null != uid)
               seek.put("uid", uid);
            seek.put("bookid", bookid);
            // Unlike nickName and description, bookName has no null guard.
            seek.put("bookName", URLEncoder.encode(bookName, "UTF-8"));
            if(null != nickName)
               seek.put("nickName", URLEncoder.encode(nickName, "UTF-8"));
            if(null != description)
                seek.put("description", URLEncoder.encode(description, "UTF-8"));
            seek.put("messageType", messageType);
            if(null != deskmateid)
               seek.put("deskmateid", deskmateid);
            if(null != clubid)
                seek.put("clubid", clubid);
            seek.put("sign", SignUtil.getSign(seek, "noticeuser"));

            API.getApiService().noticeuser(seek)
                    .compose(activity.<BaseResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        }catch (Exception e){
            // Printing the trace is the only sign a request was skipped.
            e.printStackTrace();
        }
    }

    /**
     * Fetches stored lines or passages of bookid; the sign name is queryreaderlineorclassic,
     * matching the service method.
     */
    public static void getReaderParagraph(RxAppCompatActivity activity,
                                          String bookid, DefaultObserver<ReaderParagraphResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("userid", SPConfig.getUserInfo(activity, "userid"));
        body.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        body.put("bookid", bookid);

        body.put("sign", SignUtil.getSign(body, "queryreaderlineorclassic"));

        API.getApiService().queryreaderlineorclassic(body)
                .compose(activity.<ReaderParagraphResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Lists background music tracks for the stored session; the reply is a BgmResponse.
     */
    public static void queryBgm(RxAppCompatActivity activity, DefaultObserver<BgmResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("userid", SPConfig.getUserInfo(activity, "userid"));
        body.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));

        body.put("sign", SignUtil.getSign(body, "querybgm"));

        API.getApiService().querybgm(body)
                .compose(activity.<BgmResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Adds a favorite; the signed body carries type and typeid.
     */
    public static void addCollect(RxAppCompatActivity activity, String userid, String sessionid,
                                  String type, String typeid, DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();

        body.put("type", type);
        body.put("typeid", typeid);

        body.put("sign", SignUtil.getSign(body, "addCollect"));

        API.getApiService().addCollect(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Removes a favorite by type and typeid.
     */
    public static void deleteCollect(RxAppCompatActivity activity, String type, String typeid,
                                     DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("type", type);
        body.put("typeid", typeid);
        body.put("sign", SignUtil.getSign(body, "deleteCollect"));

        API.getApiService().deleteCollect(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The queryCollectListOf methods share the sign name queryCollectList and fix the type value.
     * This one uses "1" and parses talks as ConversationListResponse.
     */
    public static void queryCollectListOfConversation(RxAppCompatActivity activity, String pageNo, DefaultObserver<ConversationListResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("type", "1");
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryCollectList"));

        API.getApiService().queryConversationCollectList(body)
                .compose(activity.<ConversationListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Generic variant: the caller supplies type, and the reply is parsed as the general
     * CollectListResponse.
     */
    public static void queryCollectList(RxAppCompatActivity activity, String pageNo, String type, DefaultObserver<CollectListResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("type", type);
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryCollectList"));

        API.getApiService().queryCollectList(body)
                .compose(activity.<CollectListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fixed type "2"; the reply is parsed as DynamicListResponse.
     */
    public static void queryCollectListOfDynamic(RxAppCompatActivity activity, String pageNo, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("type", "2");
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryCollectList"));

        API.getApiService().queryDynamicCollectList(body)
                .compose(activity.<DynamicListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fixed type "4"; the reply is parsed as QueryDeskListResponse.
     */
    public static void queryCollectListOfDeskmate(RxAppCompatActivity activity, String pageNo, DefaultObserver<QueryDeskListResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("type", "4");
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryCollectList"));

        API.getApiService().queryDeskmateCollectList(body)
                .compose(activity.<QueryDeskListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fixed type "3"; the reply is parsed as FindReadFriendResponse.
     */
    public static void queryCollectListOfReadFriend(RxAppCompatActivity activity, String pageNo, DefaultObserver<FindReadFriendResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("type", "3");
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryCollectList"));

        API.getApiService().queryReadFriendCollectList(body)
                .compose(activity.<FindReadFriendResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches one reader listing by readersid.
     */
    public static void readersdetail(RxAppCompatActivity activity, String readersid, DefaultObserver<ReaderDetailResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("readersid", readersid);
        body.put("sign", SignUtil.getSign(body, "readersdetail"));

        API.getApiService().readersdetail(body)
                .compose(activity.<ReaderDetailResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages the stored user's own reader listings, signed as querymyreaderslist.
     */
    public static void querymyreaderslist(RxAppCompatActivity activity, String pageNo, DefaultObserver<FindReadFriendResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "querymyreaderslist"));

        API.getApiService().querymyreaderslist(body)
                .compose(activity.<FindReadFriendResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Removes the reader listing readersid.
     */
    public static void dissolvemyreaders(RxAppCompatActivity activity, String readersid, DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("readersid", readersid);
        body.put("sign", SignUtil.getSign(body, "dissolvemyreaders"));

        API.getApiService().dissolvemyreaders(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages user notices; the reply type is NotificationResponse, distinct from
     * MyNotificationResponse used above.
     */
    public static void queryusernotice(RxAppCompatActivity activity, String pageNo, DefaultObserver<NotificationResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryusernotice"));

        API.getApiService().queryusernotice(body)
                .compose(activity.<NotificationResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Body holds only the sign; no notice id is sent, so the call names no particular notice.
     */
    public static void modifyMineNotice(RxAppCompatActivity activity, DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("sign", SignUtil.getSign(body, "modifyMineNotice"));

        API.getApiService().modifyMineNotice(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends feedback about objectid; phoneNo is optional and skipped when empty, the rest put
     * unconditionally.
     */
    public static void feedbackreport(RxAppCompatActivity activity, String objectid, String phoneNo, String type, String backContent,
                                      DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("objectid", objectid);
        body.put("backContent", backContent);
        if(!TextUtils.isEmpty(phoneNo))
            body.put("phoneNo", phoneNo);
        body.put("type", type);
        body.put("sign", SignUtil.getSign(body, "feedbackreport"));

        API.getApiService().feedbackreport(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Shares the feedbackreport service method and sign name with feedbackreport but sends a
     * different field set: childType is added, reportid and reason are optional when empty, and
     * there is no backContent or phoneNo.
     */
    public static void report(RxAppCompatActivity activity, String objectid, String reportid, String childType,
                              String type, String reason, DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("objectid", objectid);
        if(!TextUtils.isEmpty(reportid))
            body.put("reportid", reportid);
        body.put("childType", childType);
        body.put("type", type);
        if(!TextUtils.isEmpty(reason))
            body.put("reason", reason);
        body.put("sign", SignUtil.getSign(body, "feedbackreport"));

        API.getApiService().feedbackreport(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Lists problem types for the feedback flow, using the passed userid and sessionid.
     */
    public static void queryProblemType(RxAppCompatActivity activity, String userid, String sessionid, DefaultObserver<ProblemResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("userid", userid);
        body.put("sessionid", sessionid);
        body.put("sign", SignUtil.getSign(body, "queryProblemType"));

        API.getApiService().queryProblemType(body)
                .compose(activity.<ProblemResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Posts a caller-built map: the stored userid and sessionid are written into it, overwriting
     * any entries with those keys, and the sign is added. The caller's map is changed in place and
     * keeps these entries after the call.
     */
    public static void findreaders(RxAppCompatActivity activity, Map<String, String>body,
                              DefaultObserver<BaseResponse> observer) {
        body.put("userid", SPConfig.getUserInfo(activity, "userid"));
        body.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));

        body.put("sign", SignUtil.getSign(body, "findreaders"));

        API.getApiService().findreaders(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Starts a payment with the passed session values; money and coins are caller-formatted
     * strings.
     */
    public static void pay(RxAppCompatActivity activity, String userid, String sessionid, String money,
                              String coins, String chargeType, boolean autoExchange, DefaultObserver<PayResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("userid", userid);
        body.put("sessionid", sessionid);
        body.put("money", money);
        body.put("coins", coins);
        body.put("chargeType", chargeType);
        // The boolean is sent as the text "true" or "false" through String.valueOf.
        body.put("autoExchange", String.valueOf(autoExchange));

        body.put("sign", SignUtil.getSign(body, "pay"));

        API.getApiService().pay(body)
                .compose(activity.<PayResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Pages payment records; the body holds pageNo and the sign.
     */
    public static void querypayrecords(RxAppCompatActivity activity, String pageNo,
                           DefaultObserver<PayRecordResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("pageNo", pageNo);

        body.put("sign", SignUtil.getSign(body, "querypayrecords"));

        API.getApiService().querypayrecords(body)
                .compose(activity.<PayRecordResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages reward records, signed as queryrewardrecords.
     */
    public static void queryrewardrecords(RxAppCompatActivity activity, String pageNo,
                           DefaultObserver<RewardRecordResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("pageNo", pageNo);

        body.put("sign", SignUtil.getSign(body, "queryrewardrecords"));

        API.getApiService().queryrewardrecords(body)
                .compose(activity.<RewardRecordResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages book purchase records, parsed as BuyRecordResponse.
     */
    public static void querybuybookrecords(RxAppCompatActivity activity, String pageNo,
                           DefaultObserver<BuyRecordResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("pageNo", pageNo);

        body.put("sign", SignUtil.getSign(body, "querybuybookrecords"));

        API.getApiService().querybuybookrecords(body)
                .compose(activity.<BuyRecordResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages income records; both the sign name and the service method are queryincomerecords2.
     */
    public static void queryincomerecords(RxAppCompatActivity activity, String pageNo,
                           DefaultObserver<IncomeRecordResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryincomerecords2"));

        API.getApiService().queryincomerecords2(body)
                .compose(activity.<IncomeRecordResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages clubs; the body holds pageNo and the sign.
     */
    public static void queryclublist(RxAppCompatActivity activity, String pageNo, DefaultObserver<ReadingPartyResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryclublist"));

        API.getApiService().queryclublist(body)
                .compose(activity.<ReadingPartyResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Creates a club; the four fields are sent unconditionally and without URL encoding.
     */
    public static void createclub(RxAppCompatActivity activity, String clubName, String clubLogo, String clubDesc, String clubtypeid, DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubName", clubName);
        body.put("clubLogo", clubLogo);
        body.put("clubDesc", clubDesc);
        body.put("clubtypeid",clubtypeid);
        body.put("sign", SignUtil.getSign(body, "createclub"));

        API.getApiService().createclub(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches one club's details by clubid.
     */
    public static void queryclubdetails(RxAppCompatActivity activity, String clubid,
                                        DefaultObserver<ReadingPartyDetailResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("sign", SignUtil.getSign(body, "queryclubdetails"));

        API.getApiService().queryclubdetails(body)
                .compose(activity.<ReadingPartyDetailResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages the books recommended in clubid, signed as queryrecommendbook.
     */
    public static void queryrecommendbook(RxAppCompatActivity activity, String clubid, String pageNo,
                                        DefaultObserver<ReadingPartyRecommendBookResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryrecommendbook"));

        API.getApiService().queryrecommendbook(body)
                .compose(activity.<ReadingPartyRecommendBookResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages a club's recommendations through queryclubrecommend, parsing a different response type
     * than queryrecommendbook.
     */
    public static void queryrecommendbookNew(RxAppCompatActivity activity, String clubid, String pageNo,
                                          DefaultObserver<ReadingPartyRecommendBookNewResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryclubrecommend"));

        API.getApiService().queryclubrecommend(body)
                .compose(activity.<ReadingPartyRecommendBookNewResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages a club's book store, parsed as QueryLikeBooksResponse like queryLikeBooks.
     */
    public static void querybookstore(RxAppCompatActivity activity, String clubid, String pageNo,
                                            DefaultObserver<QueryLikeBooksResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "querybookstore"));

        API.getApiService().querybookstore(body)
                .compose(activity.<QueryLikeBooksResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages the members of clubid; sign name queryclubmember.
     */
    public static void queryClubMember(RxAppCompatActivity activity, String clubid, String pageNo,
                                      DefaultObserver<ReadingClubMemberResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryclubmember"));

        API.getApiService().queryClubMember(body)
                .compose(activity.<ReadingClubMemberResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Removes memberUserid from clubid, with exitType and exitReason put unconditionally.
     */
    public static void kickClubMember(RxAppCompatActivity activity, String clubid, String memberUserid,
                                      String exitType, String exitReason,
                                      DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("memberUserid", memberUserid);
        body.put("exitType", exitType);
        body.put("exitReason", exitReason);
        body.put("sign", SignUtil.getSign(body, "kickclubmember"));

        API.getApiService().kickClubMember(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Edits a club's book store by type. type must be non-null, because type.equals is called on
     * it.
     */
    public static void editBookStore(RxAppCompatActivity activity, String clubid, String editAttrs, String type,
                                     String pageNo,
                                     DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("editAttrs", editAttrs);
        body.put("type", type);
        // pageNo is included only when type is "3"; for other types it is neither sent nor signed.
        if(type.equals("3"))
            body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "editbookstore"));

        API.getApiService().editBookStore(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Recommends bookid to clubid with a reason, all sent unconditionally.
     */
    public static void createrecommendbook(RxAppCompatActivity activity, String clubid, String bookid, String reason,
                                      DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("bookid", bookid);
        body.put("reason", reason);
        body.put("sign", SignUtil.getSign(body, "createrecommendbook"));

        API.getApiService().createrecommendbook(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Joins the club clubid; the service method is joinClub and the sign name joinclub.
     */
    public static void joinclub(RxAppCompatActivity activity, String clubid,
                                DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("sign", SignUtil.getSign(body, "joinclub"));

        API.getApiService().joinClub(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Leaves the club clubid, signed as exitclub.
     */
    public static void exitClub(RxAppCompatActivity activity, String clubid,
                                DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("sign", SignUtil.getSign(body, "exitclub"));

        API.getApiService().exitClub(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends clubid and bookid, signed as clubdividreport.
     */
    public static void clubdividreport(RxAppCompatActivity activity, String clubid, String bookid,
                                DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("bookid", bookid);
        body.put("sign", SignUtil.getSign(body, "clubdividreport"));

        API.getApiService().clubdividreport(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Modifies a club; modifyAttrs is one caller-formatted string sent as given.
     */
    public static void modifyClub(RxAppCompatActivity activity, String clubid, String modifyAttrs,
                                       DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("modifyAttrs", modifyAttrs);
        body.put("sign", SignUtil.getSign(body, "modifyclub"));

        API.getApiService().modifyClub(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Dissolves the club clubid.
     */
    public static void dissolveClub(RxAppCompatActivity activity, String clubid,
                                    DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("sign", SignUtil.getSign(body, "dissolveclub"));

        API.getApiService().dissolveClub(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Edits a recommendation: the body carries clubid, recommenid and type, plus unUseReason and
     * reason when each is non-empty.
     */
    public static void editRecommendBook(RxAppCompatActivity activity, String clubid, String bookid, String unUseReason,
                                         String recommenid, String reason, String type,
                                         DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        if(!TextUtils.isEmpty(unUseReason))
            body.put("unUseReason", unUseReason);
        body.put("recommenid", recommenid);
        if(!TextUtils.isEmpty(reason))
            body.put("reason", reason);
        body.put("type", type);
        body.put("sign", SignUtil.getSign(body, "editrecommendbook"));

        API.getApiService().editRecommendBook(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages club users matching nickName; nickName is sent unencoded and unconditionally.
     */
    public static void queryClubUser(RxAppCompatActivity activity, String clubid, String nickName, String pageNo,
                                    DefaultObserver<QueryClubUserResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("nickName", nickName);
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryclubuser"));

        API.getApiService().queryClubUser(body)
                .compose(activity.<QueryClubUserResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Exchanges coins into moneyType; signed under exchangetokfd while the service method is
     * exchangemktokfd.
     */
    public static void exchangemktokfd(RxAppCompatActivity activity, String coins, String moneyType,
                                     DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("coins", coins);
        body.put("moneyType", moneyType);
        body.put("sign", SignUtil.getSign(body, "exchangetokfd"));

        API.getApiService().exchangemktokfd(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages exchange records, signed as queryexchangerecords.
     */
    public static void queryexchangerecords(RxAppCompatActivity activity, String pageNo,
                                       DefaultObserver<ExchangeRecordResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryexchangerecords"));

        API.getApiService().queryexchangerecords(body)
                .compose(activity.<ExchangeRecordResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Lists the activities of clubid.
     */
    public static void queryclubactivity(RxAppCompatActivity activity, String clubid,
                                         DefaultObserver<ReadPartyActivitysResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("sign", SignUtil.getSign(body, "queryclubactivity"));

        API.getApiService().queryclubactivity(body)
                .compose(activity.<ReadPartyActivitysResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Reports reading progress at chapterid and position in bookid.
     */
    public static void addreadprogress(RxAppCompatActivity activity, String bookid, String chapterid,
                                                 String position, long readStartTime,
                                            DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("bookid", bookid);
        body.put("chapterid", chapterid);
        // readTime is whatever DateUtil.isBeforeHowLong returns for readStartTime at the moment of
        // the call, so it has to be built just before sending.
        body.put("readTime", DateUtil.isBeforeHowLong(readStartTime));
        body.put("position", position);
        body.put("sign", SignUtil.getSign(body, "addreadprogress"));

        API.getApiService().addreadprogress(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Body holds only the sign; the reply lists library sections.
     */
    public static void querylibrarylist(RxAppCompatActivity activity,
                                            DefaultObserver<QueryLibraryListResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("sign", SignUtil.getSign(body, "querylibrarylist"));

        API.getApiService().querylibrarylist(body)
                .compose(activity.<QueryLibraryListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages newest books, parsed as BookInfoResponse; queryendbooks, querydeskhotbooks and
     * queryrecommendtop use the same shape and differ only in sign name and service method.
     */
    public static void querynewestbooks(RxAppCompatActivity activity, String pageNo,
                                        DefaultObserver<BookInfoResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "querynewestbooks"));

        API.getApiService().querynewestbooks(body)
                .compose(activity.<BookInfoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same shape as querynewestbooks, signed as queryendbooks.
     */
    public static void queryendbooks(RxAppCompatActivity activity, String pageNo,
                                        DefaultObserver<BookInfoResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryendbooks"));

        API.getApiService().queryendbooks(body)
                .compose(activity.<BookInfoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages books of topicid; topicid is put unconditionally.
     */
    public static void queryrecommendtopic(RxAppCompatActivity activity, String pageNo, String topicid,
                                        DefaultObserver<BookInfoResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("topicid", topicid);
        body.put("sign", SignUtil.getSign(body, "queryrecommendtopic"));

        API.getApiService().queryrecommendtopic(body)
                .compose(activity.<BookInfoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same shape as querynewestbooks, signed as querydeskhotbooks.
     */
    public static void querydeskhotbooks(RxAppCompatActivity activity, String pageNo,
                                        DefaultObserver<BookInfoResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "querydeskhotbooks"));

        API.getApiService().querydeskhotbooks(body)
                .compose(activity.<BookInfoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same shape as querynewestbooks, signed as queryrecommendtop.
     */
    public static void queryrecommendtop(RxAppCompatActivity activity, String pageNo,
                                         DefaultObserver<BookInfoResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryrecommendtop"));

        API.getApiService().queryrecommendtop(body)
                .compose(activity.<BookInfoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages activities of topicid, parsed as QueryActivityResponse.
     */
    public static void queryactivity(RxAppCompatActivity activity, String pageNo, String topicid,
                                         DefaultObserver<QueryActivityResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("topicid", topicid);
        body.put("sign", SignUtil.getSign(body, "queryactivity"));

        API.getApiService().queryactivity(body)
                .compose(activity.<QueryActivityResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Lists the clubs the current user joined; the body holds only the sign.
     */
    public static void queryminejoinclublist(RxAppCompatActivity activity,
                                     DefaultObserver<QueryminejoinclublistResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("sign", SignUtil.getSign(body, "queryminejoinclublist"));

        API.getApiService().queryminejoinclublist(body)
                .compose(activity.<QueryminejoinclublistResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Lists club types; no parameters besides the sign.
     */
    public static void queryclassfyclubtypelist(RxAppCompatActivity activity,
                                     DefaultObserver<ReadingPartyTypeResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("sign", SignUtil.getSign(body, "queryclassfyclubtypelist"));

        API.getApiService().queryclassfyclubtypelist(body)
                .compose(activity.<ReadingPartyTypeResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Lists the classifications under clubtypeid.
     */
    public static void queryclubclassfylist(RxAppCompatActivity activity, String clubtypeid,
                                                 DefaultObserver<QueryClubClassfyListResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubtypeid", clubtypeid);
        body.put("sign", SignUtil.getSign(body, "queryclubclassfylist"));

        API.getApiService().queryclubclassfylist(body)
                .compose(activity.<QueryClubClassfyListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Lists book clubs; the Java method and service method are spelled queyBookClubList while the
     * sign name is querybookclublist.
     */
    public static void queyBookClubList(RxAppCompatActivity activity,
                                                    DefaultObserver<QueryBookClubListResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("sign", SignUtil.getSign(body, "querybookclublist"));

        API.getApiService().queyBookClubList(body)
                .compose(activity.<QueryBookClubListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches startup advertising data with a sign-only body.
     */
    public static void queryStartupAdv(RxAppCompatActivity activity, DefaultObserver<QueryStartupAdvResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("sign", SignUtil.getSign(body, "queryStartupAdv"));

        API.getApiService().queryStartupAdv(body)
                .compose(activity.<QueryStartupAdvResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Creates a club post as a text/plain body. postImg and bookid are optional and skipped when
     * empty; the other fields are sent even if null.
     */
    public static void createClubPost(RxAppCompatActivity activity, String clubid, String postTitle,
                                         String content, String postImg, String bookid,
                                         DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubid", clubid);
        body.put("postTitle", postTitle);
        body.put("content", content);
        if(!TextUtils.isEmpty(postImg))
            body.put("postImg", postImg);
        if(!TextUtils.isEmpty(bookid))
            body.put("bookid", bookid);
        body.put("sign", SignUtil.getSign(body, "createclubpost"));

        // Built from the signed map with Utils.getPostParam only, without encodeMapValue, unlike
        // addclubpostcomment.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(body));

        API.getApiService().createclubpost(requestBody)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches one club post by clubpostid.
     */
    public static void queryclubpostdetails(RxAppCompatActivity activity, String clubpostid,
                                         DefaultObserver<ReadingPartyPostDetailResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubpostid", clubpostid);
        body.put("sign", SignUtil.getSign(body, "queryclubpostdetails"));

        API.getApiService().queryclubpostdetails(body)
                .compose(activity.<ReadingPartyPostDetailResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Comments on a club post; objectid and touserid are put unconditionally. The body is encoded
     * after signing, like addDynamicComment.
     */
    public static void addclubpostcomment(RxAppCompatActivity activity, String clubpostid, String content,
                                          String objectid, String touserid,
                                          DefaultObserver<AddPostCommentResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubpostid", clubpostid);
        body.put("content", content);
        body.put("objectid", objectid);
        body.put("touserid", touserid);
        body.put("sign", SignUtil.getSign(body, "addclubpostcomment"));

        API.getApiService().addclubpostcomment(RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(body))))
                .compose(activity.<AddPostCommentResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages comments of a club post; queryType, sort and pageNo are all passed by the caller.
     */
    public static void queryclubpostcomment(RxAppCompatActivity activity, String clubpostid, String objectid,
                                            String queryType, String sort, String pageNo,
                                            DefaultObserver<PostCommentResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubpostid", clubpostid);
        body.put("objectid", objectid);
        body.put("queryType", queryType);
        body.put("sort", sort);
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryclubpostcomment"));

        API.getApiService().queryclubpostcomment(body)
                .compose(activity.<PostCommentResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Shares the sign name and field set with queryclubpostcomment but fixes queryType to
     * "comment" and parses a PostCommentDetailResponse from a separate service method.
     */
    public static void queryclubpostcommentDetail(RxAppCompatActivity activity, String clubpostid, String objectid,
                                                    String sort, String pageNo,
                                            DefaultObserver<PostCommentDetailResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubpostid", clubpostid);
        body.put("objectid", objectid);
        body.put("queryType", "comment");
        body.put("sort", sort);
        body.put("pageNo", pageNo);
        body.put("sign", SignUtil.getSign(body, "queryclubpostcomment"));

        API.getApiService().queryclubpostcommentDetail(body)
                .compose(activity.<PostCommentDetailResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Removes a club post with a reason; unUseReason passes through Utils.encodeString before
     * signing, so the sign and the body both carry the encoded form.
     */
    public static void dissolveclubpost(RxAppCompatActivity activity, String clubpostid, String unUseReason,
                                            DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("unUseReason", Utils.encodeString(unUseReason));
        body.put("clubpostid", clubpostid);
        body.put("sign", SignUtil.getSign(body, "dissolveclubpost"));

        API.getApiService().dissolveclubpost(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Changes the top state of a club post by type.
     */
    public static void topclubpost(RxAppCompatActivity activity, String clubpostid, String type,
                                        DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("type", type);
        body.put("clubpostid", clubpostid);
        body.put("sign", SignUtil.getSign(body, "topclubpost"));

        API.getApiService().topclubpost(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Deletes dynamiccommentid under clubpostid; unUseReason is sent raw here, unlike
     * dissolveclubpost.
     */
    public static void deletepostcomment(RxAppCompatActivity activity, String clubpostid,
                                        String dynamiccommentid, String unUseReason,
                                        DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("clubpostid", clubpostid);
        body.put("dynamiccommentid", dynamiccommentid);
        body.put("unUseReason", unUseReason);
        body.put("sign", SignUtil.getSign(body, "deletepostcomment"));

        API.getApiService().deletepostcomment(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages club posts in one of two modes chosen by type, which must be non-null because
     * type.equals is called on it.
     */
    public static void queryClubPostList(RxAppCompatActivity activity, String pageNo, String clubid,
                                         String type, String postids, String postType, String order,
                                       DefaultObserver<ReadingPartyPostResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("type", type);
        body.put("pageNo", pageNo);
        // Type "1" sends only postids beside type and pageNo; type "2" sends clubid, postType and
        // order instead. Any other type sends just type and pageNo.
        if(type.equals("1")){
            body.put("postids", postids);
        }else if(type.equals("2")){
            body.put("clubid", clubid);
            body.put("postType", postType);
            body.put("order", order);
        }
        body.put("sign", SignUtil.getSign(body, "queryClubPostList"));

        API.getApiService().queryClubPostList(body)
                .compose(activity.<ReadingPartyPostResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pages the daily hot club list; pageNo is left out when StringUtils.isEmpty reports it empty,
     * so the first request can omit it.
     */
    public static void queryDayHeatClubList(RxAppCompatActivity activity, String pageNo,
                                            DefaultObserver<QueryHeatcClubListResponse> observer) {
        Map<String, String>body = new HashMap<>();
        if (!StringUtils.isEmpty(pageNo)) {
            body.put("pageNo", pageNo);
        }
        body.put("sign", SignUtil.getSign(body, "querydayheatclublist"));

        API.getApiService().queryDayHeatClubList(body)
                .compose(activity.<QueryHeatcClubListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same optional pageNo rule as queryDayHeatClubList, signed as queryrecommendclublist.
     */
    public static void getReadingPartyHomePageRecommend(RxAppCompatActivity activity, String pageNo,
                                         DefaultObserver<ReadingPartyHomePageRecommendResponse> observer) {
        Map<String, String>body = new HashMap<>();
        if (!StringUtils.isEmpty(pageNo)) {
            body.put("pageNo", pageNo);
        }
        body.put("sign", SignUtil.getSign(body, "queryrecommendclublist"));

        API.getApiService().queryRecommendClubList(body)
                .compose(activity.<ReadingPartyHomePageRecommendResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches label options for sex and ageType, both put unconditionally.
     */
    public static void queryUserLabels(RxAppCompatActivity activity, String sex, String ageType,
                                       DefaultObserver<QueryUserLabelsResponse> observer) {
        Map<String, String>body = new HashMap<>();
        body.put("sex", sex);
        body.put("ageType", ageType);

        body.put("sign", SignUtil.getSign(body, "queryUserLabels"));

        API.getApiService().queryUserLabels(body)
                .compose(activity.<QueryUserLabelsResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Records chosen users, books and clubs; each id string is added only when non-null, so a call
     * may send any subset.
     */
    public static void addUserRecommend(RxAppCompatActivity activity, String recUserids, String recBookids,
                                        String recClubids,
                                        DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        if(null != recUserids)
            body.put("recUserids", recUserids);
        if(null != recBookids)
            body.put("recBookids", recBookids);
        if(null != recClubids)
            body.put("recClubids", recClubids);

        body.put("sign", SignUtil.getSign(body, "addUserRecommend"));

        API.getApiService().addUserRecommend(body)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches recommendations; labelid, sex and ageType are each optional on null.
     */
    public static void queryUserRecommendInfo(RxAppCompatActivity activity, String labelid, String sex, String ageType,
                                              DefaultObserver<QueryUserRecommendInfoResponse> observer) {
        Map<String, String>body = new HashMap<>();
        if(null != labelid)
            body.put("labelid", labelid);
        if(null != sex)
            body.put("sex", sex);
        if(null != ageType)
            body.put("ageType", ageType);

        body.put("sign", SignUtil.getSign(body, "queryUserRecommendInfo"));

        API.getApiService().queryUserRecommendInfo(body)
                .compose(activity.<QueryUserRecommendInfoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Reports a device number and channelid. It takes a plain Context and has no lifecycle
     * binding, so it can run outside any activity and completes even if no screen remains. Both
     * fields are optional on null.
     */
    public static void reportDeviceNo(Context activity, String deviceNo, String channelid,
                                              DefaultObserver<BaseResponse> observer) {
        Map<String, String>body = new HashMap<>();
        if(null != deviceNo)
            body.put("deviceNo", deviceNo);
        if(null != channelid)
            body.put("channelid", channelid);

        body.put("sign", SignUtil.getSign(body, "reportdeviceno"));

        API.getApiService().reportDeviceNo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
