package com.dravitro.baselibrary.net;

import android.app.Activity;
import android.text.TextUtils;

import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.BookCatalogNewResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AuthorWorksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindYqCodeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PhoneCodeLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClassifyResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryHistoryLogResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryTitleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SessionLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VersionResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookCatalogResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.BindAccountResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;
import singapore.alpha.wzb.tlibrary.net.net.RetrofitManager;
import singapore.alpha.wzb.tlibrary.net.net.http.HttpDispatcher;
import singapore.alpha.wzb.tlibrary.net.net.http.HttpParams;
import singapore.alpha.wzb.tlibrary.net.net.http.HttpUtil;
import singapore.alpha.wzb.tlibrary.net.net.http.SimpleGson;

public class ApiUtils {

    public static void reportEvent(DefaultObserver<BaseResponse> defaultobserver, Map<String, String> map) {
        map.put("sign", SignUtil.getSign(map, "report"));

        LData.i("reportEvent:" + map);

        RetrofitManager.getInstance(2).getApiService().
                report(Utils.encodeMapValue(map)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void getversion(RxAppCompatActivity context, final DefaultObserver<VersionResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("sign", SignUtil.getSign(map, "getversion"));
        API.getApiService().getversion(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void reportuserstart(RxAppCompatActivity context, final DefaultObserver<VersionResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("sign", SignUtil.getSign(map, "reportuserstart"));
        API.getApiService().reportuserstart(Utils.encodeMapValue(map)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void getphonecode(RxAppCompatActivity context, String phoneNo, final DefaultObserver<BaseResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("phoneNo", phoneNo);
        map.put("sign", SignUtil.getSign(map, "getphonecode"));
        API.getApiService().getphonecode(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void phonecodelogin(RxAppCompatActivity context, String phoneNo, String phoneCode, String userId, final DefaultObserver<PhoneCodeLoginResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("phoneNo", phoneNo);
        map.put("phoneCode", phoneCode);
        if (userId != null) {
            map.put("userid", userId);
        }
        map.put("sign", SignUtil.getSign(map, "phonecodelogin"));
        API.getApiService().phonecodelogin(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void checkphonecode(RxAppCompatActivity context, String phoneNo, String phoneCode, final DefaultObserver<BaseResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("phoneNo", phoneNo);
        map.put("phoneCode", phoneCode);
        map.put("sign", SignUtil.getSign(map, "checkphonecode"));
        API.getApiService().checkphonecode(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void yklogin(RxAppCompatActivity context, String mac, String sex, String yqCode, String area, final DefaultObserver<PhoneCodeLoginResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("mac", mac);
        map.put("sex", sex);
        if (!TextUtils.isEmpty(yqCode)) {
            map.put("yqCode", yqCode);
        }
        if (!TextUtils.isEmpty(area)) {
            map.put("ageArea", area);
        }

        map.put("sign", SignUtil.getSign(map, "yklogin"));
        API.getApiService().yklogin(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void sessionlogin(Activity context, final DefaultObserver<SessionLoginResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("userid", SPConfig.getUserInfo(context, "userid"));
        map.put("sessionid", SPConfig.getUserInfo(context, "sessionid"));
        map.put("sign", SignUtil.getSign(map, "sessionlogin"));
        API.getApiService().sessionlogin(Utils.encodeMapValue(map)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void wxLogin(RxAppCompatActivity context, String code, String userid, final DefaultObserver<PhoneCodeLoginResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("accessCode", code);
        if (!TextUtils.isEmpty(userid)) {
            map.put("userid", userid);
        }
        map.put("sign", SignUtil.getSign(map, "wxlogin"));
        API.getApiService().wxlogin(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void qqLogin(RxAppCompatActivity context, String code, String userid, String openid, String nickname, String h, final DefaultObserver<PhoneCodeLoginResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("unionid", code);
        map.put("openid", userid);
        map.put("nickName", openid);
        map.put("headPic", nickname);
        map.put("sex", h);
        map.put("sign", SignUtil.getSign(map, "qqlogin"));
        API.getApiService().qqlogin(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void weiboLogin(RxAppCompatActivity context, String code, String userid, String openid, String nickname, String h, final DefaultObserver<PhoneCodeLoginResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("unionid", code);
        map.put("openid", userid);
        map.put("nickName", openid);
        map.put("headPic", nickname);
        map.put("sex", h);
        map.put("sign", SignUtil.getSign(map, "weibologin"));
        API.getApiService().weibologin(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bindweibo(RxAppCompatActivity context, String code, String userid, String openid, String nickname, String h, final DefaultObserver<BindAccountResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("unionid", code);
        map.put("openid", userid);
        map.put("nickName", openid);
        map.put("headPic", nickname);
        map.put("sex", h);
        map.put("sign", SignUtil.getSign(map, "bindweibo"));
        API.getApiService().bindweibo(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bindqq(RxAppCompatActivity context, String code, String userid, String openid, String nickname, String h, final DefaultObserver<BindAccountResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("unionid", code);
        map.put("openid", userid);
        map.put("nickName", openid);
        map.put("headPic", nickname);
        map.put("sex", h);
        map.put("sign", SignUtil.getSign(map, "bindqq"));
        API.getApiService().bindqq(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bindwx(RxAppCompatActivity context, String code, final DefaultObserver<BindAccountResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("accessCode", code);
        map.put("sign", SignUtil.getSign(map, "bindweixin"));
        API.getApiService().bindweixin(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bindyqcode(RxAppCompatActivity context, String yqCode, String auto, String clubId, final DefaultObserver<BindYqCodeResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("yqCode", yqCode);
        if (!TextUtils.isEmpty(auto)) {
            map.put("auto", auto);
        }
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        map.put("sign", SignUtil.getSign(map, "bindyqcode"));
        API.getApiService().bindyqcode(Utils.encodeMapValue(map)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void querytitle(RxAppCompatActivity context, String levelMin, String levelMax, final DefaultObserver<QueryTitleResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("type", levelMin);
        if (!TextUtils.isEmpty(levelMin)) {
            map.put("level", levelMax);
        }
        map.put("sign", SignUtil.getSign(map, "querytitle"));
        API.getApiService().querytitle(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void querybooklist(RxAppCompatActivity context, String pageNo, String typeid, String ranklistid, final DefaultObserver<QueryBookListResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("pageNo", pageNo);
        map.put("typeid", typeid);
        map.put("ranklistid", ranklistid);
        map.put("sign", SignUtil.getSign(map, "querybooklist"));
        API.getApiService().querybooklist(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void queryfreebooklist(RxAppCompatActivity context, String pageNo, String typeid, final DefaultObserver<QueryBookListResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("pageNo", pageNo);
        map.put("typeid", typeid);
        map.put("sign", SignUtil.getSign(map, "queryfreebooklist"));
        API.getApiService().queryfreebooklist(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void querybookclassify(RxAppCompatActivity context,
                                         String typeid, String feeType, final DefaultObserver<QueryBookClassifyResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("typeid", typeid);
        if (!TextUtils.isEmpty(feeType)) {
            map.put("feeFlag", feeType);
        }
        map.put("sign", SignUtil.getSign(map, "querybookclassify"));
        API.getApiService().querybookclassify(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void queryLikeBooks(RxAppCompatActivity context,
                                      String bookid, String bookids, String pageSize, final DefaultObserver<QueryLikeBooksResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        if (!TextUtils.isEmpty(bookid)) {
            map.put("bookid", bookid);
        }
        if (!TextUtils.isEmpty(bookids)) {
            map.put("bookids", bookids);
        }
        if (!TextUtils.isEmpty(pageSize)) {
            map.put("pageSize", pageSize);
        }
        map.put("sign", SignUtil.getSign(map, "queryLikeBooks"));
        API.getApiService().queryLikeBooks(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bookCatalog(RxAppCompatActivity context,
                                   String bookid, String a, final DefaultObserver<BookCatalogResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("bookid", bookid);
        map.put("sign", SignUtil.getSign(map, "bookCatalog"));
        API.getApiService().bookCatalog(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bookCatalog2(RxAppCompatActivity context,
                                    String bookid, String clubId, final DefaultObserver<BookCatalogNewResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("bookid", bookid);
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        map.put("sign", SignUtil.getSign(map, "querycatalog2"));
        API.getApiService().bookCatalogNew(Utils.encodeMapValue(map)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bookCatalog2(RxAppCompatActivity context,
                                    String bookid, String clubId, String useGzip, String needOriFee, final DefaultObserver<BookCatalogNewResponse> defaultobserver) {
        CommonApplication.getAppExecutors().wrapperIO().execute(new Runnable() {
            @Override
            public void run() {
                final AppDatabase db = AppDatabase.getInstance(context);
                String time = db.bookDao().queryCacheLastTimeById(bookid);
                Map<String, String> map = new HashMap();
                if (!TextUtils.isEmpty(bookid)) {
                    map.put("bookid", bookid);
                }
                if (!TextUtils.isEmpty(clubId)) {
                    map.put("clubid", clubId);
                }
                if (!TextUtils.isEmpty(time)) {
                    map.put("downloadTime", time);
                }
                if (!TextUtils.isEmpty(useGzip)) {
                    map.put("useGzip", useGzip);
                }
                if (!TextUtils.isEmpty(needOriFee)) {
                    map.put("needOriFee", needOriFee);
                }
                map.put("sign", SignUtil.getSign(map, "querycatalog2"));

                String responseStr = HttpDispatcher.newCallGetRequest("http://gate1.example:1100/querycatalog2"
                        , HttpParams.generateParams(map));
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    String result = jsonObject.optString("partList");
                    // partList may arrive gzip-compressed; inflate it back into a JSON array
                    if (!TextUtil.isEmpty(result)) {
                        jsonObject.remove("partList");
                        result = HttpUtil.unGzipToString(result.getBytes("ISO-8859-1"), null);
                        jsonObject.put("partList", new JSONArray(result));
                        responseStr = jsonObject.toString();
                    }

                    BookCatalogNewResponse response = new SimpleGson<BookCatalogNewResponse>(BookCatalogNewResponse.class).onBuildData(responseStr);
                    defaultobserver.onSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void queryonetypebooklist(RxAppCompatActivity context, String typeid, String tag,
                                            String pageNo, String createStatus, String feeFlag, String type, String wordsType, final DefaultObserver<BookInfoResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("pageNo", pageNo);
        if (typeid != null) {
            map.put("typeid", typeid);
        }
        if (tag != null) {
            map.put("tag", Utils.encodeString(tag));
        }
        if (createStatus != null) {
            map.put("createStatus", createStatus);
        }
        if (feeFlag != null) {
            map.put("feeFlag", feeFlag);
        }
        if (type != null) {
            map.put("type", type);
        }
        if (!TextUtil.isEmpty(wordsType)) {
            map.put("wordsType", wordsType);
        }
        map.put("sign", SignUtil.getSign(map, "queryonetypebooklist"));
        API.getApiService().queryonetypebooklist(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void authorworks(RxAppCompatActivity context, String pageNo, String pageSize, String author, final DefaultObserver<AuthorWorksResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("author", author);
        map.put("sign", SignUtil.getSign(map, "authorworks"));
        API.getApiService().authorworks(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void usersubscribe(RxAppCompatActivity context, String bookid,
                                     String clubId, String subscribeStatus, String subscribeType, DefaultObserver<BaseResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("bookid", bookid);
        if (clubId != null) {
            map.put("clubid", clubId);
        }
        map.put("subscribeStatus", subscribeStatus);
        if (!TextUtils.isEmpty(subscribeType)) {
            map.put("subscribeType", subscribeType);
            LogUtils.i("subscribeType:" + subscribeType);
        }
        map.put("sign", SignUtil.getSign(map, "usersubscribe"));
        API.getApiService().usersubscribe(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void querybookdetail(RxAppCompatActivity context, String bookid, String clubId, final DefaultObserver<QueryBookDetailResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("bookid", bookid);
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        map.put("sign", SignUtil.getSign(map, "querybookdetail"));
        API.getApiService().querybookdetail(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void queryHistoryLog(RxAppCompatActivity context, String pageNo, final DefaultObserver<QueryHistoryLogResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryHistoryLog"));
        API.getApiService().queryHistoryLog(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void addbookdownrecord(RxAppCompatActivity context,
                                         String bookId, String chapterId, final DefaultObserver<BaseResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("userid", SPConfig.getUserInfo(context, "userid"));
        map.put("sessionid", SPConfig.getUserInfo(context, "sessionid"));
        map.put("bookid", bookId);
        map.put("chapterid", chapterId);
        map.put("sign", SignUtil.getSign(map, "bookSubscribeList"));
        API.getApiService().addbookdownrecord(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bookSubscribeList(RxAppCompatActivity context,
                                         String otherUserId, final DefaultObserver<BookSubscribeListResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        if (!TextUtils.isEmpty(otherUserId)) {
            map.put("otheruserid", otherUserId);
        }
        map.put("sign", SignUtil.getSign(map, "bookSubscribeList"));
        API.getApiService().bookSubscribeList(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

}
