package com.dravitro.baselibrary.net;
import android.text.TextUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryChangeBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubLotterResultResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubMyLotteryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ExchangeRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OriginBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookClassifyTagListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeCreateResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeShareScoreResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeStatusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ChallengeRankListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ExchangeResultResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.IntegralCountResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.IntegralShopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.LuckDrawResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryJoinDrawsUserListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryLuckDrawsUserListResonse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ZanzhuListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.RewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.DynamicNumResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;

/*
 * Static helpers that build signed, encoded request maps for club, challenge,
 * lottery, book, integral and sign-in calls, then send each one through the API
 * service, subscribing on the io scheduler and observing on the main thread.
 */
public class ApiUtils {


    /**
     * Fetches one page of the caller's draws. pageNo is passed through with no null or range
     * check.
     */
    public static void queryMyDraws(RxAppCompatActivity activity, String pageNo, DefaultObserver<ClubMyLotteryListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // The signature covers only the keys already in the map, so "sign" must be put after this
        // call and every other key before it. A key added later would reach the server without
        // being covered by the signature.
        String sign = SignUtil.getSign(map, "queryMyDraws");
        map.put("sign", sign);
        // Values are encoded only after signing. The signature is therefore computed over the raw
        // values, while the request carries the encoded ones, "sign" included.
        API.getApiService().queryMyDraws(Utils.encodeMapValue(map))
                .compose(activity.<ClubMyLotteryListResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }



    /**
     * Creates a club draw. drawerDesc and recReason are left out of the request and the signature
     * when empty, rather than sent as blank values. Every other field is always put.
     */
    public static void createclubdraws(RxAppCompatActivity activity, String clubId, String isHelp, String lotteryTime, String openDrawsType, String drawerDesc, String isSyncDynamic, String recReason, String drawsOptionJSONArray, DefaultObserver<ClubLotterResultResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("isHelp", isHelp);
        map.put("lotteryTime", lotteryTime);
        map.put("openDrawsType", openDrawsType);
        // TextUtils.isEmpty is true for both null and "", so either one omits the key.
        if(!TextUtils.isEmpty(drawerDesc)){
            map.put("drawerDesc", drawerDesc);
        }
        // The draw options go out as one pre-serialised JSON string. It is signed and encoded like
        // any other value.
        map.put("drawsOptionJson", drawsOptionJSONArray);
        map.put("isSyncDynamic", isSyncDynamic);
        if(!TextUtil.isEmpty(recReason)){
            map.put("recReason", recReason);
        }
        String sign = SignUtil.getSign(map, "createclubdraws");
        map.put("sign", sign);
        API.getApiService().createclubdraws(Utils.encodeMapValue(map))
                .compose(activity.<ClubLotterResultResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Keys are signed and sent exactly as spelled ("clubid", "luckDrawerid"). Renaming one changes
     * both the request and the signature.
     */
    public static void queryluckdrawsuserlist(RxAppCompatActivity activity, String clubid, String luckDrawerId, String pageNo, DefaultObserver<QueryLuckDrawsUserListResonse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubid);
        map.put("luckDrawerid", luckDrawerId);
        map.put("pageNo", pageNo);
        String sign = SignUtil.getSign(map, "queryluckdrawsuserlist");
        map.put("sign", sign);
        API.getApiService().queryluckdrawsuserlist(Utils.encodeMapValue(map))
                .compose(activity.<QueryLuckDrawsUserListResonse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * helpUserid is sent only when non-empty. luckDrawId and type are always put as given.
     */
    public static void luckDraw(RxAppCompatActivity activity, String luckDrawId, String type, String helpUserId, DefaultObserver<LuckDrawResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("luckDrawId", luckDrawId);
        map.put("type", type);
        if(!TextUtils.isEmpty(helpUserId)){
            map.put("helpUserid", helpUserId);
        }
        String sign = SignUtil.getSign(map, "luckDraw");
        map.put("sign", sign);
        API.getApiService().luckDraw(Utils.encodeMapValue(map))
                .compose(activity.<LuckDrawResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Creates a challenge. All fields except recReason are always put, even when null. recReason
     * is left out of both the request and the signature when empty.
     */
    public static void createChallenge(RxAppCompatActivity activity, String clubId, String money, String moneyType, String targetId, String days, String startTime, String needCheck, String isSyncDynamic, String recReason, DefaultObserver<ChallengeCreateResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("money", money);
        map.put("moneyType", moneyType);
        map.put("targetid", targetId);
        map.put("days", days);
        map.put("startTime", startTime);
        map.put("needCheck", needCheck);
        map.put("isSyncDynamic", isSyncDynamic);
        if(!TextUtil.isEmpty(recReason)){
            map.put("recReason", recReason);
        }
        // The name passed to getSign must match the service method being called. Here that is
        // "createtiaozhan", not the Java method name.
        String sign = SignUtil.getSign(map, "createtiaozhan");
        map.put("sign", sign);
        API.getApiService().createtiaozhan(Utils.encodeMapValue(map))
                .compose(activity.<ChallengeCreateResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The puts are in a different order than in queryluckdrawsuserlist. HashMap iteration does not
     * follow insertion order, so reordering them changes nothing here.
     */
    public static void queryjoindrawsuserlist(RxAppCompatActivity activity, String clubid, String luckDrawerId, String pageNo, DefaultObserver<QueryJoinDrawsUserListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("luckDrawerid", luckDrawerId);
        map.put("clubid", clubid);
        map.put("pageNo", pageNo);
        String sign = SignUtil.getSign(map, "queryjoindrawsuserlist");
        map.put("sign", sign);
        API.getApiService().queryjoindrawsuserlist(Utils.encodeMapValue(map))
                .compose(activity.<QueryJoinDrawsUserListResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Sends only the challenge id under "tiaoZhanid" and signs it with "queryzanzhupaihang".
     */
    public static void queryzanzhupaihang(RxAppCompatActivity activity, String tiaozhanId, DefaultObserver<ZanzhuListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("tiaoZhanid", tiaozhanId);
        String sign = SignUtil.getSign(map, "queryzanzhupaihang");
        map.put("sign", sign);
        API.getApiService().queryzanzhupaihang(Utils.encodeMapValue(map))
                .compose(activity.<ZanzhuListResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Same request shape as queryzanzhupaihang. Only the signing name and endpoint differ.
     */
    public static void querytiaozhanpaihang(RxAppCompatActivity activity, String tiaozhanId, DefaultObserver<ChallengeRankListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("tiaoZhanid", tiaozhanId);
        String sign = SignUtil.getSign(map, "querytiaozhanpaihang");
        map.put("sign", sign);
        API.getApiService().querytiaozhanpaihang(Utils.encodeMapValue(map))
                .compose(activity.<ChallengeRankListResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void queryoriginalbookranklist(RxAppCompatActivity activity, String pageNo, DefaultObserver<OriginBookResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        String sign = SignUtil.getSign(map, "queryoriginalbookranklist");
        map.put("sign", sign);
        API.getApiService().queryoriginalbookranklist(Utils.encodeMapValue(map))
                .compose(activity.<OriginBookResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Every filter is optional. With all filters empty, the request carries only pageNo and sign.
     */
    public static void queryoriginalbooklist(RxAppCompatActivity activity, String pageNo, String typeid, String bookTag, String feeFlag, String createStatus, String orderFlag, String isOriginal, String wordsType, DefaultObserver<OriginBookResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(typeid)) {
            map.put("typeid", typeid);
        }
        if (!TextUtils.isEmpty(bookTag)) {
            map.put("bookTag", bookTag);
        }
        if (!TextUtils.isEmpty(feeFlag)) {
            map.put("feeFlag", feeFlag);
        }
        if (!TextUtils.isEmpty(createStatus)) {
            map.put("createStatus", createStatus);
        }
        if (!TextUtils.isEmpty(orderFlag)) {
            map.put("orderFlag", orderFlag);
        }
        if (!TextUtils.isEmpty(isOriginal)) {
            map.put("isOriginal", isOriginal);
        }
        if (!TextUtils.isEmpty(wordsType)) {
            map.put("wordsType", wordsType);
        }
        String sign = SignUtil.getSign(map, "queryoriginalbooklist");
        map.put("sign", sign);
        API.getApiService().queryoriginalbooklist(Utils.encodeMapValue(map))
                .compose(activity.<OriginBookResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * Signs and calls "querytiaozhanlist". clubid, needClubName and tiaoZhanid are omitted when
     * empty, while pageNo is always sent.
     */
    public static void queryChallengelist(RxAppCompatActivity activity, String clubId,String needClubName,String tiaoZhanId, String noBaoMing, String pageNo, DefaultObserver<ChallengeListResponse> observer){
        Map<String,String> map = new HashMap<>();
        if(!TextUtil.isEmpty(clubId)){
            map.put("clubid",clubId);
        }
        if(!TextUtil.isEmpty(clubId)){
            map.put("noBaoMing",noBaoMing);
        }
        if(!TextUtil.isEmpty(needClubName)){
            map.put("needClubName",needClubName);
        }
        if(!TextUtil.isEmpty(tiaoZhanId)){
            map.put("tiaoZhanid",tiaoZhanId);
        }
        map.put("pageNo",pageNo);
        String sign = SignUtil.getSign(map,"querytiaozhanlist");
        map.put("sign",sign);
        API.getApiService().querytiaozhanlist(Utils.encodeMapValue(map))
                .compose(activity.<ChallengeListResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * No parameters are sent, but the request still gets a sign computed over the empty map.
     */
    public static void queryChallengeStatus(RxAppCompatActivity activity,DefaultObserver<ChallengeStatusResponse> observer){
        Map<String,String> map = new HashMap<>();
        String sign = SignUtil.getSign(map, "querymytiaozhanstatus");
        map.put("sign", sign);
        API.getApiService().querymytiaozhanstatus(Utils.encodeMapValue(map))
                .compose(activity.<ChallengeStatusResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * With an empty typeId, the request carries only sign.
     */
    public static void queryBookTypeTagList(RxAppCompatActivity activity, String typeId, DefaultObserver<BookClassifyTagListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        if(!TextUtils.isEmpty(typeId)) {
            map.put("typeid", typeId);
        }
        String sign = SignUtil.getSign(map, "querytypetaglist");
        map.put("sign", sign);
        API.getApiService().querytypetaglist(Utils.encodeMapValue(map))
                .compose(activity.<BookClassifyTagListResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * With an empty tiaoZhanId, the request goes out with only sign.
     */
    public static void getChallengeShareScoreInfo(RxAppCompatActivity activity, String tiaoZhanId, DefaultObserver<ChallengeShareScoreResponse> observer) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(tiaoZhanId)) {
            map.put("tiaoZhanid", tiaoZhanId);
        }
        String sign = SignUtil.getSign(map, "querytiaozhanscore");
        map.put("sign", sign);
        API.getApiService().querytiaozhanscore(Utils.encodeMapValue(map))
                .compose(activity.<ChallengeShareScoreResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * money and type are forwarded as the caller's strings. No range or format check is made here.
     */
    public static void payfortiaozhan(RxAppCompatActivity activity, String tiaoZhanid, String money, String type, DefaultObserver<PayResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("tiaoZhanid", tiaoZhanid);
        map.put("money", money);
        map.put("type", type);
        String sign = SignUtil.getSign(map, "payfortiaozhan");
        map.put("sign", sign);
        API.getApiService().payfortiaozhan(Utils.encodeMapValue(map))
                .compose(activity.<PayResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
    /**
     * bookid is always put, even when null. The endpoint name differs from the Java name.
     */
    public static void queryDynamicNum(RxAppCompatActivity activity, String bookid, DefaultObserver<DynamicNumResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookid);
        String sign = SignUtil.getSign(map, "querynolookdynamicnum");
        map.put("sign", sign);
        API.getApiService().querynolookdynamicnum(Utils.encodeMapValue(map))
                .compose(activity.<DynamicNumResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * There is no observer, so the response is dropped. An error has no consumer and goes to
     * RxJavaPlugins' error handler.
     */
    public static void reportLookDynamic(RxAppCompatActivity activity, String bookid) {
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookid);
        String sign = SignUtil.getSign(map, "reportuserlookdynamic");
        map.put("sign", sign);
        // bindToLifecycle still disposes this request when the activity reaches the matching
        // lifecycle event.
        API.getApiService().reportuserlookdynamic(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * librarytagid and bookids are omitted when empty, but categoryid is always put, even when it
     * is null or empty.
     */
    public static void querychangebooklist(RxAppCompatActivity activity, String librarytagId, String categoryId, String bookIds, DefaultObserver<BookLibraryChangeBookResponse> observer) {
        Map<String, String> map = new HashMap<>();
        if(!TextUtils.isEmpty(librarytagId)) {
            map.put("librarytagid", librarytagId);
        }
        map.put("categoryid", categoryId);
        if(!TextUtils.isEmpty(bookIds)) {
            map.put("bookids", bookIds);
        }
        String sign = SignUtil.getSign(map, "querychangebooklist");
        map.put("sign", sign);
        // This is the only call here that posts a text/plain body instead of passing the map. The
        // body is built from the encoded map after "sign" is put, so the signature travels inside
        // the body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));

        API.getApiService().querychangebooklist(requestBody)
                .compose(activity.<BookLibraryChangeBookResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * otheruserid is omitted when empty. pageNo is always sent.
     */
    public static void queryminelikedynamiclist(RxAppCompatActivity activity, String pageNo, String otheruserid, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        if(!TextUtils.isEmpty(otheruserid)) {
            map.put("otheruserid", otheruserid);
        }
        String sign = SignUtil.getSign(map, "queryminelikedynamiclist");
        map.put("sign", sign);
        API.getApiService().queryminelikedynamiclist(Utils.encodeMapValue(map))
                .compose(activity.<DynamicListResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //积分兑换
    public static void integralToReward(RxAppCompatActivity activity, String clubId, String rewardId,String address, DefaultObserver<ExchangeResultResponse> observer) {
        // These integral calls use the key "clubId", while the draw, challenge and stats calls use
        // "clubid". Each is signed and sent exactly as spelled. address is sent only when
        // non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("rewardId", rewardId);
        if(!TextUtil.isEmpty(address)){
            map.put("address", address);
        }
        String sign = SignUtil.getSign(map, "integralToReward");
        map.put("sign", sign);
        API.getApiService().integralToReward(Utils.encodeMapValue(map))
                .compose(activity.<ExchangeResultResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //提现
    public static void integralToCash(RxAppCompatActivity activity, String clubId, String integral, DefaultObserver<BaseResponse> observer) {
        // The integral amount is passed through as a string with no check on sign or range.
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("integral", integral);
        String sign = SignUtil.getSign(map, "integralToCash");
        map.put("sign", sign);
        API.getApiService().integralToCash(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //获取积分商城列表奖励
    public static void queryIntegralStore(RxAppCompatActivity activity, String clubId, DefaultObserver<IntegralShopResponse> observer) {
        // Sends only clubId, under the camel-case key shared with the other integral-store calls.
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        String sign = SignUtil.getSign(map, "queryIntegralStore");
        map.put("sign", sign);
        API.getApiService().queryIntegralStore(Utils.encodeMapValue(map))
                .compose(activity.<IntegralShopResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //获取兑换记录
    public static void integralExchangeList(RxAppCompatActivity activity, String clubId, String pageNo, DefaultObserver<ExchangeRecordResponse> observer) {
        // Paged by pageNo, with the same "clubId" key as the other integral-store calls.
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("pageNo", pageNo);
        String sign = SignUtil.getSign(map, "integralExchangeList");
        map.put("sign", sign);
        API.getApiService().integralExchangeList(Utils.encodeMapValue(map))
                .compose(activity.<ExchangeRecordResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //不再提示挑战赛
    public static void closeNotifyTiaoZhan(DefaultObserver<BaseResponse> observer) {
        // Takes no activity and is not bound to a lifecycle, so the observer can be called after
        // the screen that started the request is gone. The observer must not assume its views
        // still exist.
        Map<String, String> map = new HashMap<>();
        String sign = SignUtil.getSign(map, "closenotifytiaozhan");
        map.put("sign", sign);
        API.getApiService().closenotifytiaozhan(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //领取奖励
    public static void receiveReward(RxAppCompatActivity activity, DefaultObserver<RewardResponse>observer) {
        // Signs and calls "recserialsignin" with an empty parameter map.
        Map<String, String> map = new HashMap<>();
        String sign = SignUtil.getSign(map, "recserialsignin");
        map.put("sign", sign);
        API.getApiService().recserialsignin(Utils.encodeMapValue(map))
                .compose(activity.<RewardResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //查询签到状态
    public static void querySignInStatus(RxAppCompatActivity activity, String calendarFlag, DefaultObserver<SignInStatusResponse> observer){
        // calendarFlag is always put, even when null.
        Map<String, String> map = new HashMap<>();
        map.put("calendarFlag", calendarFlag);
        String sign = SignUtil.getSign(map, "querysigninstatus");
        map.put("sign", sign);
        API.getApiService().querysigninstatus(Utils.encodeMapValue(map))
                .compose(activity.<SignInStatusResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //补签
    public static void supplementarySignIn(RxAppCompatActivity activity, String shareRecodeId, DefaultObserver<SignInStatusResponse> observer){
        // Signs and calls "dayresignin2". The key "shareRecodeId" is sent as spelled.
        Map<String, String> map = new HashMap<>();
        map.put("shareRecodeId", shareRecodeId);
        String sign = SignUtil.getSign(map, "dayresignin2");
        map.put("sign", sign);
        API.getApiService().dayresignin2(Utils.encodeMapValue(map))
                .compose(activity.<SignInStatusResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //签到
    public static void signIn(RxAppCompatActivity activity, DefaultObserver<SignInStatusResponse> observer){
        // Signs and calls "daysignin2" with an empty parameter map.
        Map<String, String> map = new HashMap<>();
        String sign = SignUtil.getSign(map, "daysignin2");
        map.put("sign", sign);
        API.getApiService().daysignin2(Utils.encodeMapValue(map))
                .compose(activity.<SignInStatusResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //作品发送服务器
    public static void reportsendbook(String bookid, DefaultObserver<BaseResponse>observer){
        // Not bound to a lifecycle, like closeNotifyTiaoZhan. The observer may run after the
        // calling screen has ended.
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookid);
        String sign = SignUtil.getSign(map, "reportsendbook");
        map.put("sign", sign);
        API.getApiService().reportsendbook(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //查询圈积分统计；ignoredParam 不随请求发送
    public static void queryintegralstatslist(RxAppCompatActivity activity, String clubId, String queryDate, String ignoredParam, DefaultObserver<IntegralCountResponse>observer){
        // This call uses the lower-case "clubid", unlike the integral-store calls above.
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("queryDate", queryDate);
        String sign = SignUtil.getSign(map, "queryintegralstatslist");
        map.put("sign", sign);
        API.getApiService().queryintegralstatslist(Utils.encodeMapValue(map))
                .compose(activity.<IntegralCountResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //查询热门点击列表
    public static void queryHotClickList(RxAppCompatActivity activity, String pageNo, DefaultObserver<SearchHotBookResponse>observer){
        // Sends only pageNo and sign.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        String sign = SignUtil.getSign(map, "queryHotClickList");
        map.put("sign", sign);
        API.getApiService().queryHotClickList(Utils.encodeMapValue(map))
                .compose(activity.<SearchHotBookResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

}
