package com.dravitro.baselibrary.net;
import android.text.TextUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubRadioResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.CommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QuerybbrecommendlistResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignDateListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.AddHongbaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubNewUserHongBaoListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubStatsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryHongbaoDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryNewUserHongbaoNumResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryReadTimeCoinsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.RecReadTimeCoinsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ClubAnnounceListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReadingTogetherResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;

/**
 * Static helpers that each send one signed request. Each one builds a String map of parameters and
 * adds a "sign" entry from SignUtil.getSign over those parameters and an endpoint name. It passes
 * the map through Utils.encodeMapValue to the API service method of the same name and delivers the
 * result to the given observer. Key strings are signed and sent exactly as written, so their
 * spelling and case must stay as they are for each endpoint: most methods use "clubid", the
 * reading-together ones use "clubId". HashMap keeps no insertion order, so the order of the put
 * calls does not change what getSign receives.
 */
public class ApiUtils {

    /**
     * Signed with the name "showIncome". The result type LuckHongBaoResponse is shared with
     * recsharetaskcoins, recdaysigninrmb and recluckhongbaormb.
     */
    public static void showIncome(final RxAppCompatActivity rxActivity, String shareRecordId, DefaultObserver<LuckHongBaoResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("shareRecordId", shareRecordId);
        // The sign is computed from the map as it stands at this point, so every parameter must be
        // put before this line. Anything added afterwards is still sent, but getSign never saw it.
        // The map holds no "sign" key yet when it is passed in.
        params.put("sign", SignUtil.getSign(params, "showIncome"));
        // bindToLifecycle ends the stream at the activity's matching lifecycle event, so a
        // response that arrives later is not delivered. These methods return nothing, so that
        // binding is the only cancellation done here. subscribeOn runs the request on the IO
        // scheduler, and observeOn moves the observer's callbacks to the main thread, where views
        // may be touched.
        API.getApiService().showIncome(Utils.encodeMapValue(params))
                .compose(rxActivity.<LuckHongBaoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    public static void recsharetaskcoins(final RxAppCompatActivity rxActivity, String shareRecodeId, String taskId, DefaultObserver<LuckHongBaoResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // This key is spelled "shareRecodeId", while showIncome sends "shareRecordId". Each is
        // signed and sent as written, so keep the spelling per endpoint.
        params.put("shareRecodeId", shareRecodeId);
        // The task id goes under the lower-case key "taskid".
        params.put("taskid", taskId);
        params.put("sign", SignUtil.getSign(params, "recsharetaskcoins"));
        API.getApiService().recsharetaskcoins(Utils.encodeMapValue(params))
                .compose(rxActivity.<LuckHongBaoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /******
     * 签到领红包接口
     *
     * @param rxActivity
     * @param defaultObserver
     */
    public static void recdaysigninrmb(final RxAppCompatActivity rxActivity, DefaultObserver<LuckHongBaoResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // The map is still empty when signed, so the request carries only the sign.
        params.put("sign", SignUtil.getSign(params, "recdaysigninrmb"));
        API.getApiService().recdaysigninrmb(Utils.encodeMapValue(params))
                .compose(rxActivity.<LuckHongBaoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    public static void recluckhongbaormb(final RxAppCompatActivity rxActivity, String shareRecodeId, DefaultObserver<LuckHongBaoResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // Same "shareRecodeId" key spelling as recsharetaskcoins.
        params.put("shareRecodeId", shareRecodeId);
        params.put("sign", SignUtil.getSign(params, "recluckhongbaormb"));
        API.getApiService().recluckhongbaormb(Utils.encodeMapValue(params))
                .compose(rxActivity.<LuckHongBaoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    public static void createclubradio(final RxAppCompatActivity rxActivity, String clubId, String radioTitle, String radioUrl, String radioLen,
                                       DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("radioUrl", radioUrl);
        params.put("clubid", clubId);
        // Only the title is encoded before signing, so the sign covers the encoded title, while
        // the URL and length are signed as given.
        params.put("radioTitle", Utils.encodeString(radioTitle));
        params.put("radioLen", radioLen);
        params.put("sign", SignUtil.getSign(params, "createclubradio"));
        API.getApiService().createclubradio(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    /**
     * 删除电台
     *
     * @param rxActivity
     * @param clubId
     * @param radioId
     * @param defaultObserver
     */
    public static void removeclubradio(final RxAppCompatActivity rxActivity, String clubId, String radioId, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("radioid", radioId);
        params.put("sign", SignUtil.getSign(params, "removeclubradio"));
        API.getApiService().removeclubradio(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询电台列表
     *
     * @param rxActivity
     * @param clubId
     * @param pageNo
     * @param defaultObserver
     */
    public static void querymineclubradiolist(final RxAppCompatActivity rxActivity, String clubId, String pageNo,
                                              DefaultObserver<ClubRadioResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("pageNo", pageNo);
        params.put("sign", SignUtil.getSign(params, "querymineclubradiolist"));
        API.getApiService().querymineclubradiolist(Utils.encodeMapValue(params))
                .compose(rxActivity.<ClubRadioResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 修改电台
     *
     * @param rxActivity
     * @param clubId
     * @param radioId
     * @param attrs
     * @param defaultObserver
     */
    public static void mofdifyclubradio(final RxAppCompatActivity rxActivity, String clubId, String radioId, String attrs, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("radioid", radioId);
        // attrs is put unencoded under "modifyAttrs". modifydynamic uses the same key but encodes
        // its value first.
        params.put("modifyAttrs", attrs);
        params.put("sign", SignUtil.getSign(params, "mofdifyclubradio"));
        API.getApiService().mofdifyclubradio(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 评论详情
     */
    public static void queryCommentDetailService(final RxAppCompatActivity rxActivity, String typeId, String cmID,
                                                 DefaultObserver<CommentDetailResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("commentId", cmID);
        // Fixed value, so callers cannot change the "type" sent to this endpoint.
        params.put("type", "APP-H5");
        params.put("sign", SignUtil.getSign(params, "queryCommentDetailService"));
        API.getApiService().queryCommentDetailService(Utils.encodeMapValue(params))
                .compose(rxActivity.<CommentDetailResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 创建公告
     */
    public static void createannounc(final RxAppCompatActivity rxActivity, String clubId, String content, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        // The content goes in as given, unlike modifydynamic, which encodes its content before
        // signing.
        params.put("content", content);
        params.put("sign", SignUtil.getSign(params, "createannounc"));
        API.getApiService().createannounc(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 禁言
     *
     * @param rxActivity
     * @param clubId
     * @param isForbid   是否禁言
     * @param defaultObserver
     */
    public static void modifyclubforbidmsg(final RxAppCompatActivity rxActivity, String clubId, String isForbid, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("isForbid", isForbid);
        params.put("sign", SignUtil.getSign(params, "modifyclubforbidmsg"));
        API.getApiService().modifyclubforbidmsg(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /****
     * 阅读时长查询
     *
     * @param rxActivity
     * @param defaultObserver
     */
    public static void queryreadtimecoins(final RxAppCompatActivity rxActivity,
                                          DefaultObserver<QueryReadTimeCoinsResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // As in recdaysigninrmb, the sign is taken over an empty map and is the only parameter
        // sent.
        params.put("sign", SignUtil.getSign(params, "queryreadtimecoins"));
        API.getApiService().queryreadtimecoins(Utils.encodeMapValue(params))
                .compose(rxActivity.<QueryReadTimeCoinsResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /****
     * 阅读时长领取
     *
     * @param rxActivity
     * @param defaultObserver
     */
    public static void recreadtimecoins(final RxAppCompatActivity rxActivity, String level,
                                        DefaultObserver<RecReadTimeCoinsResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("level", level);
        params.put("sign", SignUtil.getSign(params, "recreadtimecoins"));
        API.getApiService().recreadtimecoins(Utils.encodeMapValue(params))
                .compose(rxActivity.<RecReadTimeCoinsResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /****
     * 查询建群同读\加入同读\已加入同读列表
     *
     * @param rxActivity
     * @param pageNo     查询页码
     * @param defaultObserver
     */
    public static void queryClubReadingList(final RxAppCompatActivity rxActivity, String clubId, String pageNo,
                                            String queryType, String bookids, String bookName,
                                            DefaultObserver<ReadingTogetherResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // This endpoint uses "clubId" with a capital I, unlike most methods in this class.
        params.put("clubId", clubId);
        params.put("pageNo", pageNo);
        // Empty filters are left out entirely, so they appear neither in the request nor in the
        // sign. clubId and pageNo are always put, even when empty.
        if (!TextUtil.isEmpty(bookids))
            params.put("bookids", bookids);
        if (!TextUtil.isEmpty(queryType))
            params.put("queryType", queryType);
        if (!TextUtil.isEmpty(bookName))
            params.put("bookName", bookName);
        params.put("sign", SignUtil.getSign(params, "queryClubReadingList"));

        API.getApiService().queryClubReadingList(Utils.encodeMapValue(params))
                .compose(rxActivity.<ReadingTogetherResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /****
     * 加入同读
     *
     * @param rxActivity
     * @param defaultObserver
     */
    public static void joinClubTogetherReading(final RxAppCompatActivity rxActivity, String clubId, String bookId,
                                               DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // Keys "clubId" and "bookId" are capitalised, as in queryClubReadingList.
        params.put("clubId", clubId);
        params.put("bookId", bookId);
        params.put("sign", SignUtil.getSign(params, "joinClubTogetherReading"));
        API.getApiService().joinClubTogetherReading(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /****
     * 取消同读
     *
     * @param rxActivity
     * @param defaultObserver
     */
    public static void cancelClubTogetherReading(final RxAppCompatActivity rxActivity, String clubId, String bookId,
                                                 DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // Same capitalised keys as joinClubTogetherReading.
        params.put("clubId", clubId);
        params.put("bookId", bookId);
        params.put("sign", SignUtil.getSign(params, "cancelClubTogetherReading"));
        API.getApiService().cancelClubTogetherReading(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /****
     * 新人福利明细
     *
     * @param rxActivity
     * @param pageNo
     * @param defaultObserver
     */
    public static void queryclubnewuserhongbaolist(final RxAppCompatActivity rxActivity, String clubId, String pageNo,
                                                   DefaultObserver<ClubNewUserHongBaoListResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("pageNo", pageNo);
        params.put("sign", SignUtil.getSign(params, "queryclubnewuserhongbaolist"));
        API.getApiService().queryclubnewuserhongbaolist(Utils.encodeMapValue(params))
                .compose(rxActivity.<ClubNewUserHongBaoListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /***
     * 创建红包
     *
     * @param rxActivity
     * @param clubId
     * @param nums                       红包数量
     * @param money                      红包总额
     * @param moneyType                  红包类型
     * @param msg                        为空时不传
     * @param type
     * @param day                        领取红包有效期(天)
     * @param hongBaoType                红包类型
     * @param toUserid                   为空时不传
     * @param defaultObserver
     */
    public static void addhongbao(final RxAppCompatActivity rxActivity, String clubId, String nums, String money, String moneyType, String msg,
                                  String type, String day, String hongBaoType, String toUserid, DefaultObserver<AddHongbaoResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("nums", nums);
        params.put("money", money);
        params.put("moneyType", moneyType);
        // TextUtils.isEmpty is true for both null and "", so msg is sent only when it has text.
        // The other parameters here are put even when null, which HashMap allows.
        if (!TextUtils.isEmpty(msg))
            params.put("msg", msg);
        params.put("type", type);
        // The day argument is sent under the key "validDays".
        params.put("validDays", day);
        params.put("hongBaoType", hongBaoType);
        // Like msg, toUserid is omitted when null or empty.
        if (!TextUtils.isEmpty(toUserid))
            params.put("toUserid", toUserid);
        params.put("sign", SignUtil.getSign(params, "addhongbao"));
        API.getApiService().addhongbao(Utils.encodeMapValue(params))
                .compose(rxActivity.<AddHongbaoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询红包详情
     * @param rxActivity              RxAppCompatActivity
     * @param clubId                  String
     * @param hongBaoType             String
     * @param hongbaoid               String
     * @param defaultObserver         DefaultObserver<QueryHongbaoDetailResponse>
     */
    public static void queryhongbaodetail(final RxAppCompatActivity rxActivity, String clubId, String hongBaoType, String hongbaoid,
                                          DefaultObserver<QueryHongbaoDetailResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("hongBaoType", hongBaoType);
        // Without an id, the request is signed and sent with only clubid and hongBaoType.
        if (!TextUtils.isEmpty(hongbaoid))
            params.put("hongBaoid", hongbaoid);
        params.put("sign", SignUtil.getSign(params, "queryhongbaodetail"));
        API.getApiService().queryhongbaodetail(Utils.encodeMapValue(params))
                .compose(rxActivity.<QueryHongbaoDetailResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /***
     * 领取福利
     *
     * @param rxActivity
     * @param clubId
     * @param hongbaoid
     * @param defaultObserver
     */
    public static void lingquhongbao(final RxAppCompatActivity rxActivity, String clubId, String hongBaoType, String hongbaoid,
                                     DefaultObserver<QueryHongbaoDetailResponse> defaultObserver) {
        // Builds the same parameters as queryhongbaodetail under a different endpoint name and
        // reports the same response type. hongBaoid is again optional.
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("hongBaoType", hongBaoType);
        if (!TextUtils.isEmpty(hongbaoid))
            params.put("hongBaoid", hongbaoid);
        params.put("sign", SignUtil.getSign(params, "lingquhongbao"));
        API.getApiService().lingquhongbao(Utils.encodeMapValue(params))
                .compose(rxActivity.<QueryHongbaoDetailResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /***
     * 查询新人红包发送个数 和 已领取个数
     * @param rxActivity    RxAppCompatActivity
     * @param clubId        String
     * @param defaultObserver     DefaultObserver<QueryNewUserHongbaoNumResponse>
     */
    public static void querynewuserhongbaonum(final RxAppCompatActivity rxActivity,String clubId,
                                              DefaultObserver<QueryNewUserHongbaoNumResponse> defaultObserver ){
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("sign", SignUtil.getSign(params, "querynewuserhongbaonum"));
        API.getApiService().querynewuserhongbaonum(Utils.encodeMapValue(params))
                .compose(rxActivity.<QueryNewUserHongbaoNumResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 取消红包
     *
     * @param clubId           String
     * @param hongbaoid        String
     * @param defaultObserver  DefaultObserver<BaseResponse>
     */
    public static void cancelhongbao(final RxAppCompatActivity rxActivity,String clubId, String hongbaoid,
                                    DefaultObserver<BaseResponse> defaultObserver){
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        // The id is put unconditionally here, unlike in queryhongbaodetail and lingquhongbao.
        params.put("hongBaoid", hongbaoid);
        params.put("sign", SignUtil.getSign(params, "cancelhongbao"));
        API.getApiService().cancelhongbao(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询公告列表
     *
     * @param rxActivity
     * @param clubId
     * @param pageNo
     * @param defaultObserver
     */
    public static void queryclubannounclist(final RxAppCompatActivity rxActivity,String clubId,String pageNo,
                                            DefaultObserver<ClubAnnounceListResponse> defaultObserver){
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("pageNo", pageNo);
        params.put("sign", SignUtil.getSign(params, "queryclubannounclist"));
        API.getApiService().queryclubannounclist(Utils.encodeMapValue(params))
                .compose(rxActivity.<ClubAnnounceListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 删除公告
     *
     * @param rxActivity
     * @param annouceId
     * @param clubId
     * @param defaultObserver
     */
    public static void removeannounc(final RxAppCompatActivity rxActivity,String annouceId,String clubId,
                                     DefaultObserver<BaseResponse> defaultObserver){
        Map<String, String> params = new HashMap<>();
        // The announcement id goes under "announcid".
        params.put("announcid", annouceId);
        params.put("clubid", clubId);
        params.put("sign", SignUtil.getSign(params, "removeannounc"));
        API.getApiService().removeannounc(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }
    /**
     * 编辑说说
     *
     * @param rxActivity
     * @param dynamicid 编辑的说说动态ID
     * @param content   内容
     * @param defaultObserver
     */
    public static void modifydynamic(final RxAppCompatActivity rxActivity,String dynamicid,String content,
                                     DefaultObserver<BaseResponse> defaultObserver){
        Map<String, String> params = new HashMap<>();
        params.put("dynamicid", dynamicid);
        // Encoded before signing, so the sign covers the encoded text rather than the raw content.
        params.put("modifyAttrs", Utils.encodeString(content));
        params.put("sign", SignUtil.getSign(params, "modifydynamic"));
        API.getApiService().modifydynamic(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 修改群推送的开关
     *
     * @param rxActivity
     * @param clubId
     * @param pushFlag 是否推送
     * @param defaultObserver
     */
    public static void reportclubpush(final RxAppCompatActivity rxActivity,String clubId,String pushFlag,
                                      DefaultObserver<BaseResponse> defaultObserver){
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("pushFlag", pushFlag);
        params.put("sign", SignUtil.getSign(params, "reportclubpush"));
        API.getApiService().reportclubpush(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * Sends only the club id and its sign.
     */
    public static void createclubsign(final RxAppCompatActivity rxActivity, String clubId,
                               DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("sign", SignUtil.getSign(params, "createclubsign"));
        API.getApiService().createclubsign(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 签到排行榜
     *
     * @param rxActivity  当前界面
     * @param clubId      clubId
     * @param defaultObserver 观察者底层实现
     */
    public static void queryclubsignranklist(final RxAppCompatActivity rxActivity, String clubId,
                                      DefaultObserver<SignListResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("sign", SignUtil.getSign(params, "queryclubsignranklist"));
        API.getApiService().queryclubsignranklist(Utils.encodeMapValue(params))
                .compose(rxActivity.<SignListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    /**
     * 获取签到日期
     *
     * @param rxActivity  当前界面
     * @param clubId      clubId
     * @param defaultObserver 观察者底层实现
     */
    public static void queryclubsigndatelist(final RxAppCompatActivity rxActivity, String clubId,
                                      DefaultObserver<SignDateListResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("sign", SignUtil.getSign(params, "queryclubsigndatelist"));
        API.getApiService().queryclubsigndatelist(Utils.encodeMapValue(params))
                .compose(rxActivity.<SignDateListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    /**
     * 查询打卡列表
     *
     * @param rxActivity  当前界面
     * @param clubId      clubId
     * @param queryDate   打卡日期
     * @param pageNo      分页页数
     * @param defaultObserver 观察者底层实现
     */
    public static void querytodaysignlist(final RxAppCompatActivity rxActivity, String clubId,String queryDate,String pageNo,
                                      DefaultObserver<SignListResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        // queryDate is omitted when null or empty. pageNo is always put.
        if(!TextUtils.isEmpty(queryDate))
            params.put("queryDate",queryDate);
        params.put("pageNo",pageNo);
        params.put("sign", SignUtil.getSign(params, "querytodaysignlist"));
        API.getApiService().querytodaysignlist(Utils.encodeMapValue(params))
                .compose(rxActivity.<SignListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    /**
     * 查询推荐列表
     */
    public static void querybbrecommendlist(final RxAppCompatActivity rxActivity, String clubId,String pageNo, String isFirst,String isPreview,
                                            DefaultObserver<QuerybbrecommendlistResponse> defaultObserver){
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("pageNo",pageNo);
        // isFirst and isPreview are passed as strings and put as given, even when null.
        params.put("isFirst",isFirst);
        params.put("isPreview",isPreview);
        params.put("sign", SignUtil.getSign(params, "querybbrecommendlist"));
        API.getApiService().querybbrecommendlist(Utils.encodeMapValue(params))
                .compose(rxActivity.<QuerybbrecommendlistResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    public static void queryBookDeskList(final RxAppCompatActivity rxActivity, String topicName, String pageNo,
                                         DefaultObserver<QueryDeskListResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // topicName is encoded before signing, as the radio title is in createclubradio.
        params.put("topicName", Utils.encodeString(topicName));
        params.put("pageNo",pageNo);
        params.put("sign", SignUtil.getSign(params, "queryBookDeskList"));
        API.getApiService().queryBookDeskList(Utils.encodeMapValue(params))
                .compose(rxActivity.<QueryDeskListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }
    /**
     * 查询群数据统计
     * @param rxActivity
     * @param clubId
     * @param defaultObserver
     *
    */
    public static void queryclubstats(final RxAppCompatActivity rxActivity,String clubId,
                                         DefaultObserver<ClubStatsResponse> defaultObserver){
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("sign", SignUtil.getSign(params, "queryclubstats"));
        API.getApiService().queryclubstats(Utils.encodeMapValue(params))
                .compose(rxActivity.<ClubStatsResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }
}
