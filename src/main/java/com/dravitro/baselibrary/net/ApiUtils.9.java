package com.dravitro.baselibrary.net;

import android.content.Context;
import android.text.TextUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.HashMap;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AuthorWorksListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBannerAndTypeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryCategoryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryLikeRecommendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryTagListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.CanFastResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.SpecialTopicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ApplyWithDrawResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubActivitysResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubBookDataResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubMemberReadTimeDataResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankHelpResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.VerifyMessageResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.QueryChaptercoinsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.main.QueryGroupTaskResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.BindAccountResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;

/**
 * Static request helpers. Each one fills a parameter map, adds a "sign" computed over that map,
 * encodes the values and calls the matching service method. The network work runs on the io
 * scheduler and the observer is called on the main thread. Most calls compose bindToLifecycle,
 * which ends the stream at the matching lifecycle event so the observer gets nothing after that.
 */
public class ApiUtils {

    public static void queryclubbookstats(RxAppCompatActivity activity, String clubId, String pageNo, final DefaultObserver<ClubBookDataResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("pageNo", pageNo);
        // The sign is computed over the map as it stands at this point, so every parameter must be
        // put before this line. A key added afterwards would still be sent but would not be
        // covered by the signature. The "sign" key itself is put only after the computation, so it
        // never signs itself.
        map.put("sign", SignUtil.getSign(map, "queryclubbookstats"));
        API.getApiService().queryclubbookstats(Utils.encodeMapValue(map))
                .compose(activity.<ClubBookDataResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryclubuserreadstats(RxAppCompatActivity activity, String clubId, String pageNo, final DefaultObserver<ClubMemberReadTimeDataResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryclubuserreadstats"));
        API.getApiService().queryclubuserreadstats(Utils.encodeMapValue(map))
                .compose(activity.<ClubMemberReadTimeDataResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void queryclubdayreadstats(RxAppCompatActivity activity, String clubId, String queryDate, String pageNo, final DefaultObserver<SignListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        // TextUtils.isEmpty treats null and "" alike, so either value leaves queryDate out of both
        // the request and the signature.
        if (!TextUtils.isEmpty(queryDate)) {
            map.put("queryDate", queryDate);
        }
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryclubdayreadstats"));
        API.getApiService().queryclubdayreadstats(Utils.encodeMapValue(map))
                .compose(activity.<SignListResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Only dynamicid, unLikeType and unLikeReason are always sent; the other four are added only
     * when non-empty. Some key spellings differ from the parameter names ("unLikeType",
     * "destuserid", "topic"), and it is those spellings that are sent and signed.
     */
    public static void addunlikedynamic(RxAppCompatActivity activity, String dynamicid, String clubid, String unlikeType, String unLikeReason, String destUserId, String bookId, String topicIds, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("dynamicid", dynamicid);
        map.put("unLikeType", unlikeType);
        map.put("unLikeReason", unLikeReason);
        // An empty clubid is left out of both the request and the signature rather than sent as
        // blank.
        if (!TextUtils.isEmpty(clubid)) {
            map.put("clubid", clubid);

        }
        if (!TextUtils.isEmpty(destUserId)) {
            map.put("destuserid", destUserId);
        }

        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", bookId);

        }

        if (!TextUtils.isEmpty(topicIds)) {
            map.put("topic", topicIds);

        }


        map.put("sign", SignUtil.getSign(map, "addunlikedynamic"));
        API.getApiService()
                .addunlikedynamic(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    public static void queryClubActivitys(RxAppCompatActivity activity, String clubId, String pageNo, final DefaultObserver<
                    ClubActivitysResponse> observer){

        Map<String, String> map = new HashMap<>();
        // The key is "clubId" here, while the club stats and verify-message calls use "clubid".
        // The spelling is part of both the request and the signature, so each endpoint keeps its
        // own.
        map.put("clubId", clubId);// 小区id
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryClubActivitys"));
        API.getApiService().queryClubActivitys(Utils.encodeMapValue(map))
                .compose(activity.<ClubActivitysResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void addSeason(RxAppCompatActivity activity, String clubId, String reward,String cycle,String name,String coinType,String beginTime, final DefaultObserver<
            BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);// 小区id
        // The name is encoded before signing, so the signature covers the encoded form and not the
        // raw text. The other values go in as given.
        map.put("name", Utils.encodeString(name));// 赛季名称
        map.put("cycle", cycle);// 赛季周期
        map.put("reward", reward);// 赛季奖励
        map.put("coinType", coinType);
        map.put("beginTime", beginTime);// 赛季指定的开始时间
        map.put("sign", SignUtil.getSign(map, "addSeason"));
        API.getApiService().addSeason(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryIntegralRankList(RxAppCompatActivity activity, String clubId, String page, String seasonId,final DefaultObserver<
            ClubRankListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);// 小区id
        map.put("page", page);
        if(!TextUtil.isEmpty(seasonId)){
            map.put("seasonId", seasonId);// 赛季id
        }
        // SignUtil is given "queryIntegralRankList2" rather than the method name, so renaming this
        // Java method does not change the signature. The page number goes under "page" here, not
        // "pageNo".
        map.put("sign", SignUtil.getSign(map, "queryIntegralRankList2"));
        API.getApiService().queryIntegralRankList(Utils.encodeMapValue(map))
                .compose(activity.<ClubRankListResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void quitSeasonAdvance(RxAppCompatActivity activity, String clubId,final DefaultObserver<
            BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);// 小区id
        map.put("sign", SignUtil.getSign(map, "quitSeasonAdvance"));
        API.getApiService().quitSeasonAdvance(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void querySpecialTopicList(RxAppCompatActivity activity,String pageNo,final DefaultObserver<
            SpecialTopicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);
        // Signed as "querybookspecial" and sent through querybookspecial, whatever this Java
        // method is called.
        map.put("sign", SignUtil.getSign(map, "querybookspecial"));
        API.getApiService().querybookspecial(Utils.encodeMapValue(map))
                .compose(activity.<SpecialTopicListResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void batchaddbook(RxAppCompatActivity activity,String topicid,final DefaultObserver<
            BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("topicid",topicid);
        map.put("sign", SignUtil.getSign(map, "batchaddbook"));
        API.getApiService().batchaddbook(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Nothing is put before signing, so the sign is computed over an empty map and is the only
     * parameter sent.
     */
    public static void querylibrarytaglist(RxAppCompatActivity activity,final DefaultObserver<
                    BookLibraryTagListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querylibrarytaglist"));
        // There is no bindToLifecycle here, so the request is not ended along with the activity.
        // The observer can still be called after the activity is gone.
        API.getApiService().querylibrarytaglist(Utils.encodeMapValue(map))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void querylibrarychildtag(RxAppCompatActivity activity, String tagId,final DefaultObserver<
            BookLibraryBannerAndTypeResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("librarytagid", tagId);// 根据标签查询对应选择
        map.put("sign", SignUtil.getSign(map, "querylibrarychildtag"));
        API.getApiService().querylibrarychildtag(Utils.encodeMapValue(map))
                .compose(activity.<BookLibraryBannerAndTypeResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void querytagbooklist(RxAppCompatActivity activity, String tags, String libraryTagId, String bookIds, final DefaultObserver<
            BookLibraryBookListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(tags)) {
            // Tags and book ids pass through Utils.encodeString before signing, so the signature
            // covers the encoded text. The whole map then also goes through Utils.encodeMapValue.
            map.put("tags", Utils.encodeString(tags));
        }

        if (!TextUtils.isEmpty(bookIds)) {
            map.put("bookids", Utils.encodeString(bookIds));
        }
        map.put("librarytagid", libraryTagId);
        map.put("sign", SignUtil.getSign(map, "querytagbooklist"));
        // The service method here takes a text/plain RequestBody built by Utils.getPostParam from
        // the encoded map, not the map itself. Changing the body form means changing the service
        // declaration as well.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().querytagbooklist(body)
                .compose(activity.<BookLibraryBookListResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Four optional filters are each left out when empty, and each one present is encoded before
     * signing. pageNo and librarytagid are always put, even when null.
     */
    public static void querylibraryrecomendbook(RxAppCompatActivity activity, String libraryTagId, String bookId, String authorId, String bookIds, String pageNo, String queryFlag,final DefaultObserver<
            BookLibraryLikeRecommendResponse> observer) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", Utils.encodeString(bookId));
        }
        if (!TextUtils.isEmpty(authorId)) {
            map.put("author",  Utils.encodeString(authorId));
        }
        if (!TextUtils.isEmpty(bookIds)) {
            map.put("bookids",  Utils.encodeString(bookIds));
        }
        if (!TextUtils.isEmpty(queryFlag)) {
            map.put("queryFlag", Utils.encodeString(queryFlag));
        }
        map.put("pageNo", pageNo);
        map.put("librarytagid", libraryTagId);
        map.put("sign", SignUtil.getSign(map, "querylibraryrecomendbook"));
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().querylibraryrecomendbook(body)
                .compose(activity.<BookLibraryLikeRecommendResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void querybooklibrarycategory(RxAppCompatActivity activity, String librarytagid,final DefaultObserver<
            BookLibraryCategoryListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("librarytagid", librarytagid);// 根据标签查询对应选择
        map.put("sign", SignUtil.getSign(map, "querybooklibrarycategory"));
        API.getApiService().querybooklibrarycategory(Utils.encodeMapValue(map))
                .compose(activity.<BookLibraryCategoryListResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    public static void querySeasonInfo(RxAppCompatActivity activity, String clubId,final DefaultObserver<
            ClubRankHelpResponse> observer){
        Map<String, String> map = new HashMap<>();
        map.put("clubId",clubId);
        map.put("sign", SignUtil.getSign(map, "querySeasonInfo"));
        API.getApiService().querySeasonInfo(Utils.encodeMapValue(map))
                .compose(activity.<ClubRankHelpResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void addIntegeral(RxAppCompatActivity activity, String clubId,String actionId,String addUserId,String objectId,final DefaultObserver<
            BaseResponse> observer){
        Map<String, String> map = new HashMap<>();
        map.put("clubId",clubId);
        map.put("actionId",actionId);
        map.put("addUserId",addUserId);
        // objectId is left out when empty; clubId, actionId and addUserId are always put, even
        // when null.
        if (!TextUtils.isEmpty(objectId)) {
            map.put("objectId",objectId);
        }
        map.put("sign", SignUtil.getSign(map, "addIntegeral"));
        // Not bound to the activity lifecycle, so the result still reaches the observer after the
        // activity is destroyed.
        API.getApiService().addIntegeral(Utils.encodeMapValue(map))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }





    /**
     * The sign is the only parameter, computed over an empty map.
     */
    public static void canfasttixian(RxAppCompatActivity activity, final DefaultObserver<CanFastResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "canfasttixian"));
        API.getApiService().canfasttixian(Utils.encodeMapValue(map))
                .compose(activity.<CanFastResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void applytixianbyapp(RxAppCompatActivity activity,String accessCode,String money, final DefaultObserver<ApplyWithDrawResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("accessCode", accessCode); // 授权码
        map.put("money", money);// 提现金额
        map.put("sign", SignUtil.getSign(map, "applytixianbyapp"));
        API.getApiService().applytixianbyapp(Utils.encodeMapValue(map))
                .compose(activity.<ApplyWithDrawResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    /**
     * The context is cast to RxAppCompatActivity for lifecycle binding, so passing any other kind
     * of Context throws ClassCastException. All four ids are optional; with every one of them
     * empty, only the sign is sent.
     */
    public static void querychaptercoins(Context context, String bookId, String chapterId, String clubId, String deskId,final DefaultObserver<QueryChaptercoinsResponse> observer){
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", bookId);
        }

        if (!TextUtils.isEmpty(chapterId)) {
            map.put("chapterid", chapterId);
        }
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        if (!TextUtils.isEmpty(deskId)) {
            map.put("deskid", deskId);
        }

        // Signed as "querychaptercoins2" and sent through querychaptercoins2. Keep the two names
        // in step if either one changes.
        map.put("sign", SignUtil.getSign(map, "querychaptercoins2"));
        API.getApiService().querychaptercoins2(Utils.encodeMapValue(map))
                .compose(((RxAppCompatActivity)context).<QueryChaptercoinsResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }




    public static void operateclubactive(RxAppCompatActivity activity, String clubId,String activeId,String type,final DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);// 小区id
        // activeid is omitted when TextUtil reports it empty. clubid and type are always put, and
        // a HashMap accepts them even when null.
        if (!TextUtil.isEmpty(activeId)) {
            map.put("activeid", activeId);
        }
        map.put("type", type);// 操作类型
        map.put("sign", SignUtil.getSign(map, "operateclubactive"));
        API.getApiService().operateclubactive(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryclubrecommendactive(RxAppCompatActivity activity, String clubId,final DefaultObserver<CanFastResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);// 小区id
        map.put("sign", SignUtil.getSign(map, "queryclubrecommendactive"));
        API.getApiService().queryclubrecommendactive(Utils.encodeMapValue(map))
                .compose(activity.<CanFastResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryclubverifymsglist(RxAppCompatActivity activity, String clubId,String pageNo,final DefaultObserver<VerifyMessageResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryclubverifymsglist"));
        API.getApiService().queryclubverifymsglist(Utils.encodeMapValue(map))
                .compose(activity.<VerifyMessageResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void operateclubverifymsg(RxAppCompatActivity activity, String clubId,String validType,String validMsg,String otherid,final DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("validType", validType);
        // validMsg and otherid are each omitted when empty; clubid and validType are always sent.
        if (!TextUtil.isEmpty(validMsg)) {
            map.put("validMsg", validMsg);
        }
        if (!TextUtil.isEmpty(otherid)) {
            map.put("otherid", otherid);
        }
        map.put("sign", SignUtil.getSign(map, "operateclubverifymsg"));
        API.getApiService().operateclubverifymsg(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }






    public static void queryauthorworks(RxAppCompatActivity activity, String pageNo, String otheruserid,final DefaultObserver<AuthorWorksListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // Without otheruserid the key is left out of both the request and the signature.
        if (!TextUtils.isEmpty(otheruserid)) {
            map.put("otheruserid", otheruserid);
        }
        map.put("sign", SignUtil.getSign(map, "queryauthorworks"));
        API.getApiService().queryauthorworks(Utils.encodeMapValue(map))
                .compose(activity.<AuthorWorksListResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryGroupTask(RxAppCompatActivity activity , final DefaultObserver<QueryGroupTaskResponse> observer) {
        Map<String, String> taskMap = new HashMap<>();
        // The group is fixed to "freshman-task"; callers cannot ask for another group.
        taskMap.put("group","freshman-task");
        taskMap.put("sign", SignUtil.getSign(taskMap, "queryGroupTask"));
        API.getApiService().queryGroupTask(Utils.encodeMapValue(taskMap))
                .compose(activity.<QueryGroupTaskResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void taskCompleteReport(RxAppCompatActivity activity , String taskId, final DefaultObserver<LuckHongBaoResponse> observer) {
        Map<String, String> taskMap = new HashMap<>();
        // With an empty taskId, the request carries only the sign.
        if(!TextUtil.isEmpty(taskId)){
            taskMap.put("taskId",taskId);
        }
        taskMap.put("sign", SignUtil.getSign(taskMap, "taskCompleteReport"));
        // Not bound to the activity lifecycle, so the result still reaches the observer after the
        // activity is destroyed.
        API.getApiService().taskCompleteReport(Utils.encodeMapValue(taskMap)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void combineAccount(RxAppCompatActivity activity , String bindUserId,String bindCode,final DefaultObserver<BindAccountResponse> observer) {
        Map<String, String> taskMap = new HashMap<>();
        // Both bind fields are optional; when both are empty, only the sign is sent.
        if(!TextUtil.isEmpty(bindUserId)){
            taskMap.put("bindUserId",bindUserId);
        }
        if(!TextUtil.isEmpty(bindCode)){
            taskMap.put("bindCode",bindCode);
        }
        taskMap.put("sign", SignUtil.getSign(taskMap, "combineAccount"));
        API.getApiService().combineAccount(Utils.encodeMapValue(taskMap))
                .compose(activity.<BindAccountResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * The sign is the only parameter, computed over an empty map.
     */
    public static void freshmanPop(RxAppCompatActivity activity , final DefaultObserver<BaseResponse> observer) {
        Map<String, String> taskMap = new HashMap<>();
        taskMap.put("sign", SignUtil.getSign(taskMap, "freshmanPop"));
        API.getApiService().freshmanPop(Utils.encodeMapValue(taskMap))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
