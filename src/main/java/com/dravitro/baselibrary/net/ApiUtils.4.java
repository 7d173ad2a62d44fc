package com.dravitro.baselibrary.net;
import android.content.Context;
import android.text.TextUtils;

import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.BaseCurrentPrice;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.CollectListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.NotificationResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReaderDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SpellDeskMateResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.AttendFriendDeskResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.BgmResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.FindReadFriendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskFilterResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderParagraphResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;

/**
 * Static helpers for the reading and desk-mate screens. Each one builds a parameter map, signs it,
 * and starts the call. Every network method returns at once and delivers its result to the given
 * observer on the main thread.
 */
public class ApiUtils {

    public static void queryHotComment(RxAppCompatActivity rxAppCompatActivity, String userid, String sessionid, String pageNo , String typeid, DefaultObserver<DynamicCommentResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.clear();
        paramsMap.put("typeid", typeid);
        // The signature is computed before "sign" is added, so it covers every other entry in the
        // map. Any parameter put after this line would be sent but not signed. The same order is
        // kept in every method below.
        String sign = SignUtil.getSign(paramsMap, "queryHotComment");
        paramsMap.put("sign", sign);
        // encodeMapValue runs only after signing, so the signature is taken over the values as
        // they were put. bindToLifecycle ends the subscription with the activity's lifecycle. The
        // call runs on the io scheduler and the observer is called on the main thread. Every
        // request below uses this same chain.
        API.getApiService().queryHotComment(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * Stores bookInfo in the local book table on the disk IO executor. The method returns before
     * the row is written, so callers cannot rely on the row being present right after the call. A
     * chapterid that is already stored is kept.
     */
    public static void addBookInfoToDb(Context context, Book bookInfo){
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The database is opened inside the task, so no query runs on the calling thread.
                AppDatabase appDatabase=AppDatabase.getInstance(context);
                boolean isAdd=false;//是否需要添加数据
                Book tempBook;
                // This lookup by bookid decides between insert and update. A null result means no
                // row is stored for this id.
                tempBook=appDatabase.bookDao().queryBookInfoById(bookInfo.getBookid());
                if (tempBook==null){
                    isAdd=true;
                    tempBook=new Book();
                }
                // Every descriptive field is overwritten from bookInfo, so an existing row follows
                // the latest data passed in.
                tempBook.setBookid(bookInfo.getBookid());
                tempBook.setBookName(bookInfo.getBookName());
                tempBook.setBookAuthor(bookInfo.getBookAuthor());
                tempBook.setBookCover(bookInfo.getBookCover());
                tempBook.setDownloadUrl(bookInfo.getDownloadUrl());
                tempBook.setCurrentPrice(bookInfo.getCurrentPrice());
                // minPrice is stored in its String.valueOf form.
                tempBook.setMinPrice(String.valueOf(bookInfo.getMinPrice()));
                tempBook.setAuthorid(bookInfo.getAuthorid());
                tempBook.setAuthorImg(bookInfo.getAuthorImg());
                tempBook.setBookDesc(bookInfo.getBookDesc());
                tempBook.setBookTag(bookInfo.getBookTag());
                tempBook.setAuthorizeid(bookInfo.getAuthorizeid());
                tempBook.setAuthorizename(bookInfo.getAuthorizename());
                tempBook.setTypeName(bookInfo.getTypeName());
                tempBook.setCreateStatus(bookInfo.getCreateStatus());
                tempBook.setTotalSubscribes(bookInfo.getTotalSubscribes());
                tempBook.setFeeFlag(bookInfo.getFeeFlag());
                // A stored chapterid is never replaced here. The incoming value is used only when
                // the row has none, and a freshly created row always has none.
                if (tempBook.getChapterid()==null){
                    tempBook.setChapterid(bookInfo.getChapterid());
                }
                if (isAdd){
                    appDatabase.bookDao().insert(bookInfo);
                }else{
                    appDatabase.bookDao().update(tempBook);
                }
            }
        });
    }

    /**
     * 查询书桌列表
     *
     * @param pageNo
     * @param typeid
     * @param defaultObserver
     */
    public static void querydesklist(RxAppCompatActivity rxAppCompatActivity, String pageNo,
                                     String voiceType, String typeid, String sex, String startAge,
                                     String endAge, String tag, String deskmateTime, String deskMateid,
                                     String bookid, String noticeAttrs, String isSearch, String deskmateids,
                                     String userTags, DefaultObserver<QueryDeskListResponse> defaultObserver) {
        // deskmateids is written to the log before the request is built.
        LData.i("deskmateids--" + deskmateids);
        Map<String, String> paramsMap = new HashMap<>();
        // userid and sessionid come from the saved user info. They are part of the signed set.
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        paramsMap.put("pageNo", pageNo);
        // From voiceType through deskmateTime, a filter is left out only when it is null. An empty
        // string is still sent and signed.
        if (voiceType != null) {
            paramsMap.put("voiceType", voiceType);
        }
        if (typeid != null) {
            paramsMap.put("typeid", typeid);
        }
        if (sex != null) {
            paramsMap.put("sex", sex);
        }
        if (startAge != null) {
            paramsMap.put("startAge", startAge);
        }
        if (endAge != null) {
            paramsMap.put("endAge", endAge);
        }
        // tag goes through encodeString before signing, so the signature covers the encoded form.
        // It then passes through encodeMapValue along with the other values.
        if (tag != null) {
            paramsMap.put("tag", Utils.encodeString(tag));
        }
        if (deskmateTime != null) {
            paramsMap.put("deskmateTime", deskmateTime);
        }
        // From here on, a key is dropped when its value is null or empty, so an empty string never
        // reaches the request for these keys.
        if (!TextUtils.isEmpty(deskMateid)) {
            paramsMap.put("deskMateid", deskMateid);
        }
        if (!TextUtils.isEmpty(bookid)) {
            paramsMap.put("bookid", bookid);
        }
        if (!TextUtils.isEmpty(noticeAttrs)) {
            paramsMap.put("noticeAttrs", noticeAttrs);
        }
        if (!TextUtils.isEmpty(isSearch)) {
            paramsMap.put("isSearch", isSearch);
        }
        if (!TextUtils.isEmpty(deskmateids)) {
            paramsMap.put("deskmateids", deskmateids);
        }
        if (!TextUtils.isEmpty(userTags)) {
            paramsMap.put("userTags", userTags);
        }
        String sign = SignUtil.getSign(paramsMap, "querydesklist");
        paramsMap.put("sign", sign);
        // Unlike the other requests, this one sends its parameters as a text/plain body built by
        // getPostParam rather than as a map.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(paramsMap)));
        API.getApiService().querydesklist(requestBody)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 获取爆款书
     *
     * @param defaultObserver
     */
    public static void hotbooks(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<BookSubscribeListResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        // The signed set holds only the session pair.
        String sign = SignUtil.getSign(paramsMap, "hotbooks");
        paramsMap.put("sign", sign);
        API.getApiService().hotbooks(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 找阅读伙伴
     *
     * @param voiceType
     * @param typeid
     * @param sex
     * @param startAge
     * @param endAge
     * @param pageNo
     * @param defaultObserver
     */
    public static void queryReadersList(RxAppCompatActivity rxAppCompatActivity, String voiceType, String typeid, String sex, String startAge, String endAge, String site, String releaseTime, String pageNo, DefaultObserver<FindReadFriendResponse> defaultObserver) {
        // Each filter is left out only when it is null. An empty string is still sent.
        Map<String, String> paramsMap = new HashMap<>();
        if (voiceType != null) {
            paramsMap.put("voiceType", voiceType);
        }
        if (typeid != null) {
            paramsMap.put("typeid", typeid);
        }
        if (sex != null) {
            paramsMap.put("sex", sex);
        }
        if (startAge != null) {
            paramsMap.put("startAge", startAge);
        }
        if (endAge != null) {
            paramsMap.put("endAge", endAge);
        }
        if (site != null) {
            paramsMap.put("site", site);
        }
        if (releaseTime != null) {
            paramsMap.put("releaseTime", releaseTime);
        }

        // pageNo is always put, even when null, because HashMap accepts null values.
        paramsMap.put("pageNo", pageNo);
        // The signing name "queryreaders" differs from this method's name. It must stay in step
        // with the service method called below.
        String sign = SignUtil.getSign(paramsMap, "queryreaders");
        paramsMap.put("sign", sign);
        API.getApiService().queryReaders(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 刷新读友信号值
     *
     * @param defaultObserver
     */
    public static void reportreadersitem(RxAppCompatActivity rxAppCompatActivity, String voiceType, String typeid, String sex, String startAge, String endAge, String site, String releaseTime, String pageNo, DefaultObserver<FindReadFriendResponse> defaultObserver) {
        // Same parameters and null rules as queryReadersList. Only the signing name and the
        // service method differ.
        Map<String, String> paramsMap = new HashMap<>();
        if (voiceType != null) {
            paramsMap.put("voiceType", voiceType);
        }
        if (typeid != null) {
            paramsMap.put("typeid", typeid);
        }
        if (sex != null) {
            paramsMap.put("sex", sex);
        }
        if (startAge != null) {
            paramsMap.put("startAge", startAge);
        }
        if (endAge != null) {
            paramsMap.put("endAge", endAge);
        }
        if (site != null) {
            paramsMap.put("site", site);
        }
        if (releaseTime != null) {
            paramsMap.put("releaseTime", releaseTime);
        }
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "reportreadersitem");
        paramsMap.put("sign", sign);
        API.getApiService().reportreadersitem(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 发起书桌
     *
     * @param rxAppCompatActivity
     * @param publicity
     * @param description
     * @param bookid
     * @param defaultObserver
     */
    public static void spelldeskmate(RxAppCompatActivity rxAppCompatActivity, String publicity, String description, String bookid, DefaultObserver<SpellDeskMateResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        // publicity, description and bookid are put without checks. A null value stays in the map
        // and reaches SignUtil as null.
        paramsMap.put("publicity", publicity);
        paramsMap.put("description", description);
        paramsMap.put("bookid", bookid);
        String sign = SignUtil.getSign(paramsMap, "spelldeskmate");
        paramsMap.put("sign", sign);
        API.getApiService().spelldeskmate(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 获取标准分类标签列表
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void queryDeskFilter(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<QueryDeskFilterResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        String sign = SignUtil.getSign(paramsMap, "queryDeskFilter");
        paramsMap.put("sign", sign);
        API.getApiService().queryDeskFilter(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 编辑/设置/解散书桌
     *
     * @param rxAppCompatActivity
     * @param deskmateid
     * @param type
     * @param uid
     * @param publicity
     * @param description
     * @param defaultObserver
     */
    public static void modifydesk(RxAppCompatActivity rxAppCompatActivity, String deskmateid, String type, String uid, String publicity, String description, DefaultObserver<BaseCurrentPrice> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        // deskmateid and type are always sent.
        paramsMap.put("deskmateid", deskmateid);
        paramsMap.put("type", type);
        // uid and publicity are dropped only when null. description is dropped when it is null or
        // empty.
        if (uid != null) {
            paramsMap.put("uid", uid);
        }

        if (publicity != null) {
            paramsMap.put("publicity", publicity);
        }
        if (!TextUtils.isEmpty(description)) {
            paramsMap.put("description", description);
        }
        String sign = SignUtil.getSign(paramsMap, "modifydesk");
        paramsMap.put("sign", sign);
        API.getApiService().modifydesk(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 退出书桌
     *
     * @param rxAppCompatActivity
     * @param deskmateid
     * @param defaultObserver
     */
    public static void quitdesk(RxAppCompatActivity rxAppCompatActivity, String deskmateid, DefaultObserver<BaseCurrentPrice> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        // Only the session pair and deskmateid are signed.
        paramsMap.put("deskmateid", deskmateid);
        String sign = SignUtil.getSign(paramsMap, "quitdesk");
        paramsMap.put("sign", sign);
        API.getApiService().quitdesk(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 加入书桌
     *
     * @param rxAppCompatActivity
     * @param deskmateid
     * @param defaultObserver
     */
    public static void attendfrienddesk(RxAppCompatActivity rxAppCompatActivity, String bookid, String deskmateid, String isShare, DefaultObserver<AttendFriendDeskResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        paramsMap.put("deskmateid", deskmateid);
        paramsMap.put("bookid", bookid);
        // isShare is sent only when it is non-empty. bookid and deskmateid are always put.
        if (!TextUtils.isEmpty(isShare)) {
            paramsMap.put("isShare", isShare);
        }
        String sign = SignUtil.getSign(paramsMap, "attendfrienddesk");
        paramsMap.put("sign", sign);
        API.getApiService().attendfrienddesk(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 系统消息推送
     *
     * @param rxAppCompatActivity
     * @param sponsorid
     * @param bookid
     * @param bookName
     * @param nickName
     * @param description
     * @param messageType
     * @param deskmateid
     * @param clubid
     * @param defaultObserver
     */
    public static void noticeuser(RxAppCompatActivity rxAppCompatActivity, String uid, String sponsorid,
                                  String bookid, String bookName, String nickName, String description,
                                  String messageType, String deskmateid, String clubid, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // This request signs sessionid but no userid.
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        paramsMap.put("sponsorid", sponsorid);
        if (uid != null) {
            paramsMap.put("uid", uid);
        }
        if (bookid != null) {
            paramsMap.put("bookid", bookid);
        }
        // bookName is encoded even when null. nickName and description are encoded only when
        // non-null, and are skipped otherwise.
        paramsMap.put("bookName", Utils.encodeString(bookName));
        if (nickName != null) {
            paramsMap.put("nickName", Utils.encodeString(nickName));
        }
        if (description != null) {
            paramsMap.put("description", Utils.encodeString(description));
        }
        // messageType is always put. The optional ids below are dropped only when null.
        paramsMap.put("messageType", messageType);
        if (deskmateid != null) {
            paramsMap.put("deskmateid", deskmateid);
        }
        if (clubid != null) {
            paramsMap.put("clubid", clubid);
        }
        String sign = SignUtil.getSign(paramsMap, "noticeuser");
        paramsMap.put("sign", sign);
        API.getApiService().noticeuser(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 获取划线想法 金句
     *
     * @param rxAppCompatActivity
     * @param bookid
     * @param defaultObserver
     */
    public static void getReaderParagraph(RxAppCompatActivity rxAppCompatActivity, String bookid, DefaultObserver<ReaderParagraphResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        paramsMap.put("bookid", bookid);
        // Both the signing name and the service method are "queryreaderlineorclassic", not this
        // method's name.
        String sign = SignUtil.getSign(paramsMap, "queryreaderlineorclassic");
        paramsMap.put("sign", sign);
        API.getApiService().queryreaderlineorclassic(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 获取标准背景音列表
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void queryBgm(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<BgmResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        // The signing name is lower case "querybgm", matching the service method.
        String sign = SignUtil.getSign(paramsMap, "querybgm");
        paramsMap.put("sign", sign);
        API.getApiService().querybgm(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 新增收藏
     *
     * @param rxAppCompatActivity
     * @param typeid
     * @param defaultObserver
     */
    public static void addCollect(RxAppCompatActivity rxAppCompatActivity, String type, String typeid, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // No userid or sessionid is put here. The signed set is only type and typeid.
        paramsMap.put("type", type);
        paramsMap.put("typeid", typeid);
        String sign = SignUtil.getSign(paramsMap, "addCollect");
        paramsMap.put("sign", sign);
        API.getApiService().addCollect(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 删除收藏
     *
     * @param rxAppCompatActivity
     * @param typeid
     * @param defaultObserver
     */
    public static void deleteCollect(RxAppCompatActivity rxAppCompatActivity, String type, String typeid, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // Same parameter set as addCollect, signed under "deleteCollect".
        paramsMap.put("type", type);
        paramsMap.put("typeid", typeid);
        String sign = SignUtil.getSign(paramsMap, "deleteCollect");
        paramsMap.put("sign", sign);
        API.getApiService().deleteCollect(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询会话收藏列表
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void queryCollectListOfConversation(RxAppCompatActivity rxAppCompatActivity, String pageNo, DefaultObserver<ConversationListResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // The type is fixed at "1" for this list. All four fixed-type lists share the
        // "queryCollectList" signing name. They differ only in type and in the service method,
        // which decides the response class.
        paramsMap.put("type", "1");
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "queryCollectList");
        paramsMap.put("sign", sign);
        API.getApiService().queryConversationCollectList(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询收藏列表
     *
     * @param rxAppCompatActivity
     * @param pageNo
     * @param defaultObserver
     */
    public static void queryCollectList(RxAppCompatActivity rxAppCompatActivity, String pageNo, String type, DefaultObserver<CollectListResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // The general form: the caller supplies type, and the reply is read as
        // CollectListResponse.
        paramsMap.put("type", type);
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "queryCollectList");
        paramsMap.put("sign", sign);
        API.getApiService().queryCollectList(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询动态收藏列表
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void queryCollectListOfDynamic(RxAppCompatActivity rxAppCompatActivity, String pageNo, DefaultObserver<DynamicListResponse> defaultObserver) {
        Map<String,String> paramsMap = new HashMap<>();
        // The type is fixed at "2" for this list.
        paramsMap.put("type", "2");
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "queryCollectList");
        paramsMap.put("sign", sign);
        API.getApiService().queryDynamicCollectList(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询书桌收藏列表
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void queryCollectListOfDeskmate(RxAppCompatActivity rxAppCompatActivity, String pageNo, DefaultObserver<QueryDeskListResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // The type is fixed at "4" for this list.
        paramsMap.put("type", "4");
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "queryCollectList");
        paramsMap.put("sign", sign);
        API.getApiService().queryDeskmateCollectList(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询读友收藏列表
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void queryCollectListOfReadFriend(RxAppCompatActivity rxAppCompatActivity, String pageNo, DefaultObserver<FindReadFriendResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // The type is fixed at "3" for this list.
        paramsMap.put("type", "3");
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "queryCollectList");
        paramsMap.put("sign", sign);
        API.getApiService().queryReadFriendCollectList(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查看读友详情
     *
     * @param rxAppCompatActivity
     * @param readersid
     * @param defaultObserver
     */
    public static void readersdetail(RxAppCompatActivity rxAppCompatActivity, String readersid, DefaultObserver<ReaderDetailResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // Only readersid is signed.
        paramsMap.put("readersid", readersid);
        String sign = SignUtil.getSign(paramsMap, "readersdetail");
        paramsMap.put("sign", sign);
        API.getApiService().readersdetail(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查看我的读友列表
     *
     * @param rxAppCompatActivity
     * @param pageNo
     * @param defaultObserver
     */
    public static void querymyreaderslist(RxAppCompatActivity rxAppCompatActivity, String pageNo, DefaultObserver<FindReadFriendResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // Only pageNo is signed.
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "querymyreaderslist");
        paramsMap.put("sign", sign);
        API.getApiService().querymyreaderslist(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 解散读友
     *
     * @param rxAppCompatActivity
     * @param readersid
     * @param defaultObserver
     */
    public static void dissolvemyreaders(RxAppCompatActivity rxAppCompatActivity, String readersid, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // Only readersid is signed, as in readersdetail, but under the "dissolvemyreaders" name.
        paramsMap.put("readersid", readersid);
        String sign = SignUtil.getSign(paramsMap, "dissolvemyreaders");
        paramsMap.put("sign", sign);
        API.getApiService().dissolvemyreaders(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询用户的推送消息
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void queryusernotice(RxAppCompatActivity rxAppCompatActivity, String pageNo, DefaultObserver<NotificationResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // Only pageNo is signed.
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "queryusernotice");
        paramsMap.put("sign", sign);
        API.getApiService().queryusernotice(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 更新我的消息
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void modifyMineNotice(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // The map is empty when signed, so the signature depends only on the signing name.
        String sign = SignUtil.getSign(paramsMap, "modifyMineNotice");
        paramsMap.put("sign", sign);
        API.getApiService().modifyMineNotice(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

}
