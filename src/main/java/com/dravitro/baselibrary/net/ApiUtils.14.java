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
import singapore.alpha.wzb.tlibrary.net.module.AddIntegralResponse;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.ClubTaskResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BeansShopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryHeadResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryMoreCategoryResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryTitleListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookTimelyRecResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DestoryLeftTimeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DrawRateResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ExchangeRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PhoneCodeLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QuickLookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.RecfeechapterResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.WhiteClubInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.BBCareerResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.QUeryBBMsgListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.QueryBBShelvesResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.UNReadMsgNumResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ExchangeResultResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BarragePopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;

/**
 * <p>描述：网络请求的API接口工具类</p>
 */
public class ApiUtils {

    //商城兑换商品列表
    public static void queryCoinStoreList(RxAppCompatActivity activity,  String clubId,
                                          DefaultObserver<BeansShopResponse> defaultObserver) {

        // Every call here follows one pattern: fill the map, add "sign" last, encode the values,
        // run the request on an io thread and deliver results to defaultObserver on the main
        // thread. bindToLifecycle ends the subscription at the activity's matching teardown event,
        // so the observer is not called for a screen that has gone away.
        Map<String, String> map = new HashMap<>();
        // clubId is optional. When TextUtil.isEmpty reports it empty, it is left out of both the
        // request and the map given to getSign.
        if(!TextUtil.isEmpty(clubId)){
            map.put("clubId", clubId);
        }
        // The sign is computed from the map as it stands here, so it must stay the last entry put.
        // A parameter added after this line would not be passed to getSign. The second argument
        // names the endpoint and should match the API method called below.
        map.put("sign", SignUtil.getSign(map, "queryCoinStoreList"));

        API.getApiService().queryCoinStoreList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);

    }

    //兑换记录
    public static void queryCoinStoreExchangeList(RxAppCompatActivity activity,  String pageNo,  String clubId,
                                                  DefaultObserver<ExchangeRecordResponse> defaultObserver) {

       Map<String, String> map = new HashMap<>();
       // pageNo is put unconditionally. Only clubId is optional in this call.
       map.put("pageNo", pageNo);
        if(!TextUtil.isEmpty(clubId)){
            map.put("clubId", clubId);
        }
       map.put("sign", SignUtil.getSign(map, "queryCoinStoreExchangeList"));

        API.getApiService().queryCoinStoreExchangeList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);


    }

    /**
     * The result is read as PhoneCodeLoginResponse, the same type changephoneno and recykloginvip
     * use. releaseUserType is put as given, with no emptiness check.
     */
    public static void releaseuser(RxAppCompatActivity activity, String releaseUserType, DefaultObserver<PhoneCodeLoginResponse> defaultObserver){
        Map<String, String> map = new HashMap<>();
        map.put("releaseUserType",releaseUserType);
        map.put("sign", SignUtil.getSign(map,"releaseuser"));
        API.getApiService().releaseuser(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //更改手机号码
    public static void changephoneno(RxAppCompatActivity activity,
                                     String oldPhoneNo,
                                     String phoneNo,
                                     String phoneCode, DefaultObserver<PhoneCodeLoginResponse> defaultObserver){
        Map<String, String> map = new HashMap<>();
        // All three phone values are put unconditionally with no null or empty check here, so
        // callers should validate them before calling.
        map.put("oldPhoneNo",oldPhoneNo);
        map.put("phoneNo",phoneNo);
        map.put("phoneCode",phoneCode);
        map.put("sign", SignUtil.getSign(map,"changephoneno"));
        API.getApiService().changephoneno(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //注销用户相关操作，operateType为操作类型
    public static void destoryuser(RxAppCompatActivity activity,
                                 String operateType, DefaultObserver<BaseResponse> defaultObserver){
        Map<String, String> map = new HashMap<>();
        // operateType is the only parameter, so one endpoint serves every operation type and only
        // this value tells them apart.
        map.put("operateType",operateType);
        map.put("sign", SignUtil.getSign(map,"destoryuser"));
        API.getApiService().destoryuser(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    //领取免费章节，参数为空时不传
    public static void recfeechapter(RxAppCompatActivity activity,   String bookId,
                                     String chapterId,String clubId,
                                     DefaultObserver<RecfeechapterResponse> defaultObserver) {

        Map<String, String> map = new HashMap<>();
        // Keys here are lowercase ("bookid", "chapterid", "clubid"), while other calls use
        // "clubId". Keep them exactly as written, since both the request and getSign see these
        // literal key strings. Each value is dropped when TextUtils.isEmpty is true, which means
        // null or length 0.
        if(!TextUtils.isEmpty(bookId)){
            map.put("bookid",bookId);
        }
        if(!TextUtils.isEmpty(chapterId)){
            map.put("chapterid", chapterId);
        }
        if(!TextUtils.isEmpty(clubId)){
           map.put("clubid",clubId);
        }

        map.put("sign", SignUtil.getSign(map, "recfeechapter"));

        API.getApiService().recfeechapter(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);

    }


    /**
     * goodsId is always put. clubId and address are put only when non-empty, so an exchange
     * without an address sends no "address" key at all.
     */
    public static void coinToReward(RxAppCompatActivity activity, String clubId, String goodsId, String address, DefaultObserver<ExchangeResultResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        if(!TextUtil.isEmpty(clubId)){
            map.put("clubId",clubId);
        }
        map.put("goodsId",goodsId);
        if(!TextUtil.isEmpty(address)){
            map.put("address",address);
        }
        map.put("sign", SignUtil.getSign(map, "coinToReward"));
        API.getApiService().coinToReward(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询任务
    public static void queryIntegralTaskList(RxAppCompatActivity activity, String clubId, DefaultObserver<ClubTaskResponse> defaultObserver){
        Map<String, String> map = new HashMap<>();
        // Unlike queryCoinStoreList, clubId is put here without an emptiness check, so an empty
        // value is still sent and signed.
        map.put("clubId", clubId);
        map.put("sign", SignUtil.getSign(map,"queryIntegralTaskList"));
        API.getApiService().queryIntegralTaskList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //开启红包
    public static void clubTaskReceive(RxAppCompatActivity activity, String taskId, DefaultObserver<LuckHongBaoResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // taskId is put unconditionally and is the only signed parameter.
        map.put("taskId", taskId);
        map.put("sign", SignUtil.getSign(map, "clubTaskReceive"));
        API.getApiService().clubTaskReceive(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询用户白名单
    public static void queryWhiteClubInfo(RxAppCompatActivity activity, DefaultObserver<WhiteClubInfoResponse> defaultObserver){
        Map<String, String> map = new HashMap<>();
        // No parameters: getSign receives an empty map, and the request carries only "sign".
        // querydestorylefttime, queryDrawRate, querybooklibraryheadlist, querybibilist,
        // querybibiunreadmsg, recykloginvip, querytimelyrecinfoflowlist, retroactive and
        // queryusercareers have the same shape.
        map.put("sign", SignUtil.getSign(map,"queryWhiteClubInfo"));
        API.getApiService().queryWhiteClubInfo(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //销毁倒计时
    public static void querydestorylefttime(RxAppCompatActivity activity, DefaultObserver<DestoryLeftTimeResponse> defaultObserver){
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map,"querydestorylefttime"));
        API.getApiService().querydestorylefttime(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询流通币的价值
    public static void queryDrawRate(RxAppCompatActivity activity, DefaultObserver<DrawRateResponse> defaultObserver){
        Map< String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map,"queryDrawRate"));
        API.getApiService().queryDrawRate(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //增加积分（新接口），不绑定生命周期
    public static void addIntegralNew(RxAppCompatActivity activity,String addUserId,String clubId,String taskId,
                                      DefaultObserver<AddIntegralResponse> defaultObserver){
        Map<String, String> map = new HashMap<>();
        // All three ids are put unconditionally, including empty or null values.
        map.put("clubId", clubId);
        map.put("taskId", taskId);
        map.put("addUserId",addUserId);
        map.put("sign", SignUtil.getSign(map,"addIntegralNew"));
        // Without bindToLifecycle, the request keeps running and defaultObserver can still be
        // called after the activity is destroyed. The observer must not assume the screen is still
        // alive.
        API.getApiService().addIntegralNew(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    //添加推荐书籍与用户的关联关系
    public static void addRecommendBookRelation(RxAppCompatActivity activity, String userId,String clubId, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // userId is sent under the key "recommendUserId", not "userId".
        map.put("recommendUserId", userId);
        map.put("clubId",clubId);
        map.put("sign", SignUtil.getSign(map, "addRecommendBookRelation"));

        API.getApiService().addRecommendBookRelation(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询图书馆头分类
    public static void querybooklibraryheadlist(RxAppCompatActivity activity, DefaultObserver<BookLibraryHeadResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querybooklibraryheadlist"));

        API.getApiService().querybooklibraryheadlist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询图书馆分类title
    public static void querybooklibrarytitlelist(RxAppCompatActivity activity, String headId, DefaultObserver<BookLibraryTitleListResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // headId is sent under the lowercase key "headid", the same key the other library calls
        // use.
        map.put("headid", headId);
        map.put("sign", SignUtil.getSign(map, "querybooklibrarytitlelist"));

        API.getApiService().querybooklibrarytitlelist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    public static void querynewbooklibrarycategory(RxAppCompatActivity activity, String headId, String typeId,
                                                   String queryType,String pageNo,String ids, DefaultObserver<BookLibraryListResponse> defaultObserver) {
        // Unlike most calls here, the parameters go out as a text/plain request body built by
        // Utils.getPostParam from the encoded map, not as the map itself. The sign is included in
        // that body.
        Map<String, String> map = new HashMap<>();
        map.put("headid", headId);
        map.put("typeid", typeId);
        map.put("queryType", queryType);
        map.put("pageNo", pageNo);
        // bookids is omitted when ids is null or empty. The other four keys are always sent.
        if(!TextUtils.isEmpty(ids)){
            map.put("bookids", ids);
        }
        map.put("sign", SignUtil.getSign(map, "querynewbooklibrarycategory"));
        // The body is built only after "sign" is in the map, so the sign travels inside the same
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().querynewbooklibrarycategory(body)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    public static void querymorebooklibrarycategory(RxAppCompatActivity activity, String headId, String typeId,
                                                    String categoryId,String pageNo,String ids, DefaultObserver<BookLibraryMoreCategoryResponse> defaultObserver) {
        // Same shape as querynewbooklibrarycategory, with "categoryid" in place of "queryType" and
        // a different response type.
        Map<String, String> map = new HashMap<>();
        map.put("headid", headId);
        map.put("typeid", typeId);
        map.put("categoryid", categoryId);
        map.put("pageNo", pageNo);
        if(!TextUtils.isEmpty(ids)){
            map.put("bookids", ids);
        }
        map.put("sign", SignUtil.getSign(map, "querymorebooklibrarycategory"));
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().querymorebooklibrarycategory(body)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //发送消息
    public static void sentbibimsg(RxAppCompatActivity activity, String msgBody,
                                   String ext, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // msgBody and ext are both put unconditionally. Unlike the optional ids elsewhere, no
        // emptiness check is made.
        map.put("msgBody", msgBody);
        map.put("ext", ext);
        map.put("sign", SignUtil.getSign(map, "sentbibimsg"));

        API.getApiService().sentbibimsg(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //获取历史消息
    public static void querybibimsglist(RxAppCompatActivity activity, String pageNo,
                                        DefaultObserver<QUeryBBMsgListResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "querybibimsglist"));

        API.getApiService().querybibimsglist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询书架状态
    public static void querybibilist(RxAppCompatActivity activity,
                                     DefaultObserver<QueryBBShelvesResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querybibilist"));
        API.getApiService().querybibilist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //修改未读消息数
    public static void modifyusernnreadmsgnum(RxAppCompatActivity activity, String setType,
                                              DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // setType is put as given, and the endpoint alone interprets it.
        map.put("setType", setType);
        map.put("sign", SignUtil.getSign(map, "modifyusernnreadmsgnum"));

        API.getApiService().modifyusernnreadmsgnum(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询未读消息数
    public static void querybibiunreadmsg(RxAppCompatActivity activity,
                                          DefaultObserver<UNReadMsgNumResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querybibiunreadmsg"));

        API.getApiService().querybibiunreadmsg(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);

    }

    //修改图书馆标签
    public static void modifybooklibrarytitle(RxAppCompatActivity activity, String headId,
                                              String typeIds, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("headid", headId);
        // typeIds is sent as a single string under "typeids". The caller decides its form.
        map.put("typeids", typeIds);
        map.put("sign", SignUtil.getSign(map, "modifybooklibrarytitle"));

        API.getApiService().modifybooklibrarytitle(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);

    }

    //即时推荐页接口
    public static void querytimelyrecbooklist(RxAppCompatActivity activity, String headId,
                                              String typeId, String ids,
                                              DefaultObserver<BookTimelyRecResponse> defaultObserver) {
        // Uses the same text/plain body form as the library category queries. bookids is again
        // omitted when ids is empty.
        Map<String, String> map = new HashMap<>();
        map.put("headid", headId);
        map.put("typeid", typeId);
        if(!TextUtils.isEmpty(ids)){
            map.put("bookids", ids);
        }
        map.put("sign", SignUtil.getSign(map, "querytimelyrecbooklist"));
        // The body is built after the sign so that the sign is carried in it.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().querytimelyrecbooklist(body)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //重新恢复会员
    public static void recykloginvip(RxAppCompatActivity activity, DefaultObserver<PhoneCodeLoginResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "recykloginvip"));

        API.getApiService().recykloginvip(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //快速浏览 信息流接口
    public static void queryinfoflowlist(RxAppCompatActivity activity, String pageNo, DefaultObserver<QuickLookResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryinfoflowlist"));

        API.getApiService().queryinfoflowlist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //增加信息流浏览数
    public static void addinfoflowbrowsenum(RxAppCompatActivity activity, String recCardId,
                                            DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // recCardId goes out under the lowercase key "reccardid".
        map.put("reccardid", recCardId);
        map.put("sign", SignUtil.getSign(map, "addinfoflowbrowsenum"));

        API.getApiService().addinfoflowbrowsenum(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //即时推荐信息流
    public static void querytimelyrecinfoflowlist(RxAppCompatActivity activity, DefaultObserver<QuickLookResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querytimelyrecinfoflowlist"));

        API.getApiService().querytimelyrecinfoflowlist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //补签
    public static void retroactive(RxAppCompatActivity activity, DefaultObserver<SignInStatusResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "retroactive"));

        API.getApiService().retroactive(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //获取生涯天数接口
    public static void queryusercareers(RxAppCompatActivity activity, DefaultObserver<BBCareerResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "queryusercareers"));

        API.getApiService().queryusercareers(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //上报连载阅读，不绑定生命周期
    public static void serialreadbookreport(RxAppCompatActivity activity, String serialType,
                                            DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("serialType", serialType);
        map.put("sign", SignUtil.getSign(map, "serialreadbookreport"));

        // Also not bound to the lifecycle. The report can complete and reach defaultObserver after
        // the activity is gone.
        API.getApiService().serialreadbookreport(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询弹幕弹窗
    public static void querybarragepop(RxAppCompatActivity activity, String bookId,
                                       DefaultObserver<BarragePopResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // bookId goes out under the lowercase key "bookid" and is put without an emptiness check.
        map.put("bookid", bookId);
        map.put("sign", SignUtil.getSign(map, "querybarragepop"));

        API.getApiService().querybarragepop(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

}
