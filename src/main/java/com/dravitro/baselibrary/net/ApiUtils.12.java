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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AitPeopleListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookRankClassifyResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookRankSubTitleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookRankTitleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseActivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseChallengeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseLotteryResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseVoteResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicPushResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VIPBookListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.QuerySysBookMenuInfoListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.QuerySysBookMenuListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.PictureFavoritesResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryClubHeadGiftResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BuyRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.AddReadProgressResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BookRecomendClubListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.PraiseAndStartRespsonse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignRewardDoubleReponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignRewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.vip.QueryVipListResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;

/**
 * Static wrappers, one per server call. Each one builds a String map keyed by the wire field
 * names, which often differ in case from the Java parameter names (clubId is sent as "clubid"). It
 * adds a "sign" entry last, encodes the values and subscribes the given observer. The request runs
 * on the IO scheduler and the observer's callbacks arrive on the Android main thread. Unless
 * noted, the subscription is bound to the activity's lifecycle. It is disposed at the event
 * opposite to the one it was subscribed in, and the observer then gets no further callbacks.
 */
public class ApiUtils {

    /**
     * 查询关键字相关书籍
     *
     * @param observer 观察者
     */
    public static void querykeywordcontent(RxAppCompatActivity activity, String keyWord, String bookIds, DefaultObserver<QueryLikeBooksResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("keyWord", keyWord);
        // An empty bookIds leaves the key out entirely rather than sending an empty value, so it
        // is neither signed nor sent.
        if (!TextUtils.isEmpty(bookIds))
            map.put("bookids", bookIds);
        // The sign is computed from the map as it stands here, so it must stay the last entry
        // added. A field put after this line would be sent but never passed to getSign. The second
        // argument is this call's key and must match it character for character.
        map.put("sign", SignUtil.getSign(map, "querykeywordcontent"));
        // This call sends its fields as a text/plain request body built by getPostParam, whereas
        // most calls here pass the encoded map straight to the service method. The service method
        // here takes a RequestBody, so switching forms means changing its signature too.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().querykeywordcontent(requestBody)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询用户动态列表功能
     *
     * @param observer 观察者
     */
    public static void querydynamicpush(RxAppCompatActivity activity, String yqFlag, DefaultObserver<DynamicPushResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("yqFlag", yqFlag);
        // Required fields like yqFlag are put even when null or empty. Only the fields guarded by
        // an emptiness check are ever dropped.
        map.put("sign", SignUtil.getSign(map, "querydynamicpush"));
        API.getApiService().querydynamicpush(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询用户阅读了多少进度
     *
     * @param observer 观察者
     */
    public static void queryUserDrawJinDu(RxAppCompatActivity activity, DefaultObserver<AddReadProgressResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // No field but the sign is put, so getSign receives a map with no other entries.
        map.put("sign", SignUtil.getSign(map, "queryUserDrawJinDu"));
        API.getApiService().queryUserDrawJinDu(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取俱乐部的头像礼包信息接口
     *
     * @param observer 观察者
     */
    public static void queryClubHeadGift(RxAppCompatActivity activity, String clubId, DefaultObserver<QueryClubHeadGiftResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("sign", SignUtil.getSign(map, "queryClubHeadGift"));
        API.getApiService().queryClubHeadGift(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 领取某个俱乐部的某个等级的头像礼包
     *
     * @param observer 观察者
     */
    public static void receiveClubHeadGift(RxAppCompatActivity activity, String clubId, String level, DefaultObserver<QueryClubHeadGiftResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("level", level);
        map.put("sign", SignUtil.getSign(map, "receiveClubHeadGift"));
        API.getApiService().receiveClubHeadGift(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //激励视频服务端回调
    public static void recvideotaskcoins(RxAppCompatActivity activity, String taskId, DefaultObserver<LuckHongBaoResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("taskid", taskId);
        map.put("sign", SignUtil.getSign(map, "recvideotaskcoins"));
        // Unlike the other calls, this one has no bindToLifecycle. The request is not disposed
        // with the activity, and the observer can still be called after the activity has finished,
        // so it must not assume a live UI.
        API.getApiService().recvideotaskcoins(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //给书籍章节点赞和评分
    public static void addbookchapterpraisestar(RxAppCompatActivity activity, String bookId, String chapterId, String type, String complet, DefaultObserver<PraiseAndStartRespsonse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookId);
        map.put("chapterid", chapterId);
        map.put("type", type);
        // This check uses the project's TextUtil rather than android TextUtils. When complet is
        // empty the field is left out of both the sign and the request.
        if (!TextUtil.isEmpty(complet)) {
            map.put("complet", complet);
        }
        map.put("sign", SignUtil.getSign(map, "addbookchapterpraisestar"));
        API.getApiService().addbookchapterpraisestar(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //上报推广关系
    public static void extendrelationreport(RxAppCompatActivity activity, String clubId, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("sign", SignUtil.getSign(map, "extendrelationreport"));
        API.getApiService().extendrelationreport(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //广告播放完成后提交后台领取奖励
    public static void recAdViewReward(RxAppCompatActivity activity, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "recAdViewReward"));
        API.getApiService().recAdViewReward(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //签到翻倍
    public static void signRewardDouble(RxAppCompatActivity activity, String signDate, DefaultObserver<SignRewardDoubleReponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("signDate", signDate);
        map.put("sign", SignUtil.getSign(map, "signRewardDouble"));
        API.getApiService().signRewardDouble(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询榜单书籍分类
    public static void querybookranklistclassfy(RxAppCompatActivity activity, DefaultObserver<BookRankClassifyResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querybookranklistclassfy"));
        API.getApiService().querybookranklistclassfy(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询榜单大标题
    public static void querybookranktitlelist(RxAppCompatActivity activity, DefaultObserver<BookRankTitleResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querybookranktitlelist"));
        API.getApiService().querybookranktitlelist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询榜单小标题
    public static void querybookranksubtitlelist(RxAppCompatActivity activity, String rankTitleId, String typeId, DefaultObserver<BookRankSubTitleResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("ranktitleid", rankTitleId);
        map.put("typeid", typeId);
        map.put("sign", SignUtil.getSign(map, "querybookranksubtitlelist"));
        API.getApiService().querybookranksubtitlelist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询榜单内容
    public static void querynewrankbooklist(RxAppCompatActivity activity, String rankTitleId, String typeId, String rankListId, String pageNo, DefaultObserver<QueryBookListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("ranktitleid", rankTitleId);
        map.put("typeid", typeId);
        map.put("ranklistid", rankListId);
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "querynewrankbooklist"));
        API.getApiService().querynewrankbooklist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //根据书籍id获取推荐俱乐部列表
    public static void queryBookRecomendClubList(RxAppCompatActivity activity, String bookId, DefaultObserver<BookRecomendClubListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookId);
        // The sign key is all lower case and matches the service method name, not this Java
        // method's camel-case name. Keep the key as it is if this method is renamed.
        map.put("sign", SignUtil.getSign(map, "querybookrecomendclublist"));
        API.getApiService().querybookrecomendclublist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查询消费记录
     */
    public static void querycostrecords(RxAppCompatActivity activity, String costType, String pageNo, DefaultObserver<BuyRecordResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("costType", costType);
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "querycostrecords"));
        API.getApiService().querycostrecords(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>获取会员可选套餐
     */
    public static void queryVipList(RxAppCompatActivity activity, DefaultObserver<QueryVipListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "queryVipList"));
        API.getApiService().queryVipList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>用户购买会员
     */
    public static void payforvip(RxAppCompatActivity activity, String vipId, String money,
                                 String chargeType, String phoneNo, String phoneCode,
                                 String spreadUserId, String clubId,
                                 DefaultObserver<PayResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("vipid", vipId);
        map.put("money", money);
        map.put("chargeType", chargeType);
        // Each optional payment field is sent only when non-empty. vipid, money and chargeType are
        // always put, even when null or empty.
        if (!TextUtils.isEmpty(phoneNo)) {
            map.put("phoneNo", phoneNo);
        }
        if (!TextUtils.isEmpty(phoneCode)) {
            map.put("phoneCode", phoneCode);
        }
        if (!TextUtils.isEmpty(spreadUserId)) {
            // The wire key is "spreadUserid" with a lower-case "id", unlike the parameter name.
            // The server reads it under exactly this spelling.
            map.put("spreadUserid", spreadUserId);
        }
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        map.put("sign", SignUtil.getSign(map, "payforvip"));
        API.getApiService().payforvip(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查看精彩照片
     */
    public static void queryvipuserroamimg(RxAppCompatActivity activity, DefaultObserver<PictureFavoritesResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "queryvipuserroamimg"));
        API.getApiService().queryvipuserroamimg(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>上传精彩照片
     */
    public static void reportvipuserroamimg(RxAppCompatActivity activity, String roamImgs, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("roamImgs", roamImgs);
        map.put("sign", SignUtil.getSign(map, "reportvipuserroamimg"));
        // Like the keyword search, this sends a text/plain body built by getPostParam instead of
        // the encoded map. The service method takes a RequestBody here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().reportvipuserroamimg(requestBody)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查询vip书籍列表
     */
    public static void queryvipbookcategory(RxAppCompatActivity activity, String pageNo, String bookIds, DefaultObserver<VIPBookListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // An empty bookIds is left out, so the request then carries only pageNo and the sign.
        if (!TextUtils.isEmpty(bookIds))
            map.put("bookids", bookIds);
        map.put("sign", SignUtil.getSign(map, "queryvipbookcategory"));
        // The body is built from the map after the sign is added, so the sign travels inside the
        // same text/plain payload as the other fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().queryvipbookcategory(requestBody)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>签到领取奖励接口
     */
    public static void signReward(RxAppCompatActivity activity, String signDate, DefaultObserver<SignRewardResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("signDate", signDate);
        map.put("sign", SignUtil.getSign(map, "signReward"));
        API.getApiService().signReward(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>获取动态话题
     */
    public static void queryTopicSelectList(RxAppCompatActivity activity, DefaultObserver<DynamicTopicResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "queryTopicSelectList"));
        API.getApiService().queryTopicSelectList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>获取可@的用户列表
     */
    public static void queryNoticeUserList(RxAppCompatActivity activity, DefaultObserver<AitPeopleListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "queryNoticeUserList"));
        API.getApiService().queryNoticeUserList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查询平台的书单列表
     */
    public static void querysysbookmenuinfolist(RxAppCompatActivity activity, String pageNo, DefaultObserver<QuerySysBookMenuInfoListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "querysysbookmenuinfolist"));
        API.getApiService().querysysbookmenuinfolist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>添加到平台的书单
     */
    public static void createsysbookmenu(RxAppCompatActivity activity, String sysBookMenuId, String bookId, String reason, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sysbookmenuid", sysBookMenuId);
        map.put("bookid", bookId);
        map.put("reason", reason);
        map.put("sign", SignUtil.getSign(map, "createsysbookmenu"));
        API.getApiService().createsysbookmenu(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>挑战卡查询接口
     */
    public static void queryChallengeCardList(RxAppCompatActivity activity, String pageNo, String type, DefaultObserver<ChooseChallengeResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("type", type);
        map.put("sign", SignUtil.getSign(map, "queryChallengeCardList"));
        API.getApiService().queryChallengeCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>抽奖卡查询接口
     */
    public static void queryClubDrawCardList(RxAppCompatActivity activity, String pageNo, String type, DefaultObserver<ChooseLotteryResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("type", type);
        map.put("sign", SignUtil.getSign(map, "queryClubDrawCardList"));
        API.getApiService().queryClubDrawCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查询用户可发动态的活动卡片
     *
     * @param extra    未传给服务端
     */
    public static void queryClubActivityCardList(RxAppCompatActivity activity, String extra, DefaultObserver<ChooseActivityResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "queryClubActivityCardList"));
        API.getApiService().queryClubActivityCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查询用户可发投票卡接口
     */
    public static void queryClubVoteCardList(RxAppCompatActivity activity, String pageNo, String type, DefaultObserver<ChooseVoteResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("type", type);
        map.put("sign", SignUtil.getSign(map, "queryClubVoteCardList"));
        API.getApiService().queryClubVoteCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查询用户可发个人书单卡片接口
     */
    public static void queryBookRenderCardList(RxAppCompatActivity activity, String pageNo, DefaultObserver<ChooseBookMenuResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryBookRenderCardList"));
        API.getApiService().queryBookRenderCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查看平台书单列表
     */
    public static void querysysbookmenulist(RxAppCompatActivity activity, String sysBookMenuId, String pageNo, DefaultObserver<QuerySysBookMenuListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // A HashMap keeps no insertion order, so putting pageNo before sysbookmenuid does not
        // change what getSign receives.
        map.put("pageNo", pageNo);
        map.put("sysbookmenuid", sysBookMenuId);
        map.put("sign", SignUtil.getSign(map, "querysysbookmenulist"));
        API.getApiService().querysysbookmenulist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
