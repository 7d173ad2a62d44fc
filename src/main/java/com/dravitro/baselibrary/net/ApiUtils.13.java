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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AllClubRankResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookBestSellResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryFreeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookMenuInfoListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubAllCardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubCardListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DeskPopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicMainResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MineBookMenuListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.NewUserVipResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchRecommendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.RecSysBookMenuInfoListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeStatusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.ShuDouListResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;

/**
 * Every method here follows the same steps. It fills a fresh HashMap with the request parameters,
 * adds "sign" from those entries and a call name, encodes the values, and subscribes. Nothing is
 * returned, so results and errors reach only the observer that was passed in.
 */
public class ApiUtils {
    /**
     * 读书圈信息
     */
    public static void queryclubinfo(RxAppCompatActivity activity, String clubId, String queryType,
                               DefaultObserver<ClubInfoResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // The key is "clubid" in lower case while the parameter is clubId. The map key is what
        // gets sent and signed, so renaming the Java parameter is harmless but changing the key
        // string is not.
        map.put("clubid", clubId);
        map.put("queryType",queryType);
        // The sign is taken from the map as it stands at this call, so "sign" must be the last
        // entry put. A parameter added after this line would still be sent, but getSign would
        // never have seen it. The same rule holds in every method of this class.
        map.put("sign", SignUtil.getSign(map, "queryclubinfo"));
        // bindToLifecycle ties the request to the activity, so the observer stops receiving once
        // the activity's lifecycle ends the binding. subscribeOn(io) keeps the network work off
        // the main thread. observeOn(mainThread) delivers the observer's callbacks on the main
        // thread, where it may touch views.
        API.getApiService().queryclubinfo(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询推荐书单列表
     */
    public static void queryrecsysbookmenuinfolist(RxAppCompatActivity activity,
                                             DefaultObserver<RecSysBookMenuInfoListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // Nothing is put before the sign, so getSign receives an empty map and only the call name
        // differs between requests.
        map.put("sign", SignUtil.getSign(map, "queryrecsysbookmenuinfolist"));
        API.getApiService().queryrecsysbookmenuinfolist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 删除动态评论
     */
    public static void deleteDynamicComment(RxAppCompatActivity activity, String dynamicId, String dynamiccommentid,String unUseReason,
                                            String delType,DefaultObserver<BaseResponse> observer) {
        // All four values are put unconditionally. HashMap accepts null values, so a null argument
        // still becomes an entry and is passed as it is to getSign and encodeMapValue.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicid", dynamicId);
        map.put("dynamiccommentid", dynamiccommentid);
        map.put("unUseReason", unUseReason);
        map.put("delType", delType);
        map.put("sign",SignUtil.getSign(map,"deleteDynamicComment"));
        API.getApiService().deleteDynamicComment(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 读书圈书单查询
     *
     * @param clubId       圈子id
     * @param pageNo       页码
     */
    public static void queryclubbookmenuinfolist(RxAppCompatActivity activity, String clubId, String pageNo, String keyWord, String queryType,
                                                 DefaultObserver<ClubBookMenuResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        // pageNo is a String and is sent unchanged. No range or number check is done, here or in
        // the other paged methods.
        map.put("pageNo", pageNo);
        map.put("queryType", queryType);
        // keyWord is added only when TextUtil.isEmpty reports it non-empty. A missing keyword is
        // then absent from both the request and the sign, instead of being sent blank.
        if (!TextUtil.isEmpty(keyWord)) {
            map.put("keyWord", keyWord);
        }
        map.put("sign", SignUtil.getSign(map, "queryclubbookmenuinfolist"));
        API.getApiService().queryclubbookmenuinfolist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 赏书栏推荐
     */
    public static void querysearchrecommend(RxAppCompatActivity activity, DefaultObserver<SearchRecommendResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // This request has no parameters besides the sign. The call name is
        // "querysearchrecommend", matching the service method.
        map.put("sign", SignUtil.getSign(map, "querysearchrecommend"));
        API.getApiService().querysearchrecommend(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryDeskPop(RxAppCompatActivity activity,String type, DefaultObserver<DeskPopResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("type",type);

        // The call name is "querydeskpop" in lower case. It matches the service method
        // querydeskpop, not this method's name.
        map.put("sign",SignUtil.getSign(map, "querydeskpop"));
        API.getApiService().querydeskpop(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询书单的内容
     */
    public static void queryBookMenuInfo(RxAppCompatActivity activity, String bookMenuId, String queryType, String pageNo, DefaultObserver<BookFolderCoverResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("bookmenuid", bookMenuId);
        map.put("queryType", queryType);
        map.put("pageNo", pageNo);
        // The call name "querybookmenuinfo" is lower case, like the service method, and differs
        // from the Java method name queryBookMenuInfo.
        map.put("sign", SignUtil.getSign(map,"querybookmenuinfo"));
        API.getApiService().querybookmenuinfo(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询热门话题
     */
    public static void queryHotTopicList( RxAppCompatActivity activity, DefaultObserver<DynamicTopicMainResponse> observer) {

        // This request has no parameters besides the sign. The call name is "queryHotTopicList".
        Map<String, String> map = new HashMap<>();
        map.put("sign",SignUtil.getSign(map,"queryHotTopicList"));
        API.getApiService().queryHotTopicList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public static void focusTopic( RxAppCompatActivity activity, String topicId, DefaultObserver<BaseResponse> observer) {

        Map<String, String> map = new HashMap<>();
        // The key is "topicId" with a capital I, unlike the lower-case keys used elsewhere. The
        // key string is sent and signed exactly as written.
        map.put("topicId",topicId);
        map.put("sign",SignUtil.getSign(map,"focusTopic"));
        API.getApiService().focusTopic(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
    public static void focusTopicList(RxAppCompatActivity activity, String pageNo,DefaultObserver<DynamicTopicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"focusTopicList"));
        API.getApiService().focusTopicList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    /*查询新晋话题列表
    * */
    public static void queryNewTopicList(RxAppCompatActivity activity, String pageNo, DefaultObserver<DynamicTopicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // This method sends only pageNo, and under a different call name, "queryNewTopicList".
        // Otherwise it matches focusTopicList and returns the same DynamicTopicListResponse.
        map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"queryNewTopicList"));
        API.getApiService().queryNewTopicList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void OnlySearchBook(RxAppCompatActivity activity, String pageNo,String keyWords
            , DefaultObserver<BookSubscribeListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("pageNo",pageNo);
        map.put("keyWords",keyWords);
        // "type" is always "1" and "screenMap" is always "{}". Every call sends both fixed values,
        // and because they are put before the sign they are part of what getSign receives.
        map.put("type","1");
        map.put("screenMap","{}");
        // The sign is computed under the name "searchContent", not "onlySearchBook" or
        // "OnlySearchBook". Renaming this method or the service method does not change the name
        // the sign is computed for, and the two must not be assumed to match here.
        map.put("sign",SignUtil.getSign(map,"searchContent"));
        API.getApiService().onlySearchBook(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void createbookmenuinfo(RxAppCompatActivity activity,String menuTitle,String menuDesc,
                                          String bookAttrs,String clubids,String coverImg,String menuType,String isRemove, DefaultObserver<ChallengeStatusResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // menuTitle is always sent. Each of the six other fields is included only when non-empty,
        // so a caller passes null or "" to leave a field out of both the request and the sign.
        map.put("menuTitle",menuTitle);
        if (!TextUtil.isEmpty(menuDesc)) {
            map.put("menuDesc",menuDesc);
        }
        if (!TextUtil.isEmpty(bookAttrs)) {
            map.put("bookAttrs",bookAttrs);
        }
        if (!TextUtil.isEmpty(clubids)) {
            map.put("clubids",clubids);
        }
        if (!TextUtil.isEmpty(coverImg)) {
            map.put("coverImg",coverImg);
        }
        if (!TextUtil.isEmpty(menuType)) {
            map.put("menuType",menuType);
        }
        if (!TextUtil.isEmpty(isRemove)) {
            map.put("isRemove",isRemove);
        }
        map.put("sign",SignUtil.getSign(map,"createbookmenuinfo"));
        API.getApiService().createbookmenuinfo(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询所有使用中卡片信息
     */
    public static void queryAllCardList(RxAppCompatActivity activity,String pageNo,DefaultObserver<ClubAllCardResponse> observer) {
        // The call name passed to getSign and the service method called below must name the same
        // request. When this block is copied for another card list, change both, or the request is
        // signed under one name and sent to another.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign",SignUtil.getSign(map, "queryAllCardList"));
        API.getApiService().queryAllCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 查询所有读书卡片信息
     */
    public static void queryAllBookRenderCardList(RxAppCompatActivity activity,String pageNo,DefaultObserver<ClubCardListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryAllBookRenderCardList"));
        API.getApiService().queryAllBookRenderCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 查询所有挑战卡片信息
     */
    public static void queryAllChallengeCardList(RxAppCompatActivity activity,String pageNo,DefaultObserver<ClubCardListResponse> observer) {
        // The call name for this request is "queryAllChallengeCardList". It shares
        // ClubCardListResponse with the other card-list methods.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryAllChallengeCardList"));
        API.getApiService().queryAllChallengeCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询所有抽选卡片信息
     */
    public static void queryAllDrawCardList(RxAppCompatActivity activity,String pageNo,DefaultObserver<ClubCardListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryAllDrawCardList"));
        API.getApiService().queryAllDrawCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询所有活动卡片信息
     */
    public static void queryAllActivityCardList(RxAppCompatActivity activity,String pageNo,DefaultObserver<ClubCardListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryAllActivityCardList"));
        API.getApiService().queryAllActivityCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 查询所有投票卡片信息
     */
    public static void queryAllVoteCardList(RxAppCompatActivity activity,String pageNo,DefaultObserver<ClubCardListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryAllVoteCardList"));
        API.getApiService().queryAllVoteCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * The call name for this request is "queryClubPowerList". It returns AllClubRankResponse, like
     * queryClubHonorList and queryClubContributionList.
     */
    public static void queryClubPowerList(RxAppCompatActivity activity, String pageNo,DefaultObserver<AllClubRankResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryClubPowerList"));
        API.getApiService().queryClubPowerList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * The call name for this request is "queryClubHonorList", with the same response type as
     * queryClubPowerList.
     */
    public static void queryClubHonorList(RxAppCompatActivity activity, String pageNo,DefaultObserver<AllClubRankResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryClubHonorList"));
        API.getApiService().queryClubHonorList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询所有戎客贡献力榜单
     */
    public static void queryClubContributionList(RxAppCompatActivity activity,String pageNo,DefaultObserver<AllClubRankResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryClubContributionList"));
        API.getApiService().queryClubContributionList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 查询带话题体的动态列表
     */
    public static void querySearchTopicList(RxAppCompatActivity activity, String pageNo,String topicName,DefaultObserver<DynamicListResponse> observer) {
        // topicName is put without an emptiness check, so null or "" is sent and signed as given.
        Map<String, String> map = new HashMap<>();
        map.put("topicName",topicName);
        map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"querySearchTopicList"));
        API.getApiService().querySearchTopicList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * The call name for this request is "queryHistoryBuyList", and the result is
     * BookBestSellResponse.
     */
    public static void queryHistoryBuyList(RxAppCompatActivity activity,String pageNo,DefaultObserver<BookBestSellResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"queryHistoryBuyList"));
        API.getApiService().queryHistoryBuyList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The call name for this request is "queryWeekBuyList", with the same response type as
     * queryHistoryBuyList.
     */
    public static void queryWeekBuyList(RxAppCompatActivity activity,String pageNo,DefaultObserver<BookBestSellResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"queryWeekBuyList"));
        API.getApiService().queryWeekBuyList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /*查询最新免费书单历史列表*/
    public static void querylastfreehistorybooklist(RxAppCompatActivity activity, String pageNo, DefaultObserver<BookLibraryFreeListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"querylastfreehistorybooklist"));
        API.getApiService().querylastfreehistorybooklist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void queryminebookmenuinfolist(RxAppCompatActivity activity, String pageNo, DefaultObserver<MineBookMenuListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"queryminebookmenuinfolist"));
        API.getApiService().queryminebookmenuinfolist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void querybookmenuinfolist(RxAppCompatActivity activity,String bookId,String queryType,String pageNo, DefaultObserver<BookMenuInfoListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // The put order differs from the other methods, with pageNo first. A HashMap keeps no
        // insertion order, so the order of these calls has no effect on what getSign receives.
        map.put("pageNo",pageNo);
        map.put("bookid",bookId);
        map.put("queryType",queryType);
        map.put("sign",SignUtil.getSign(map,"querybookmenuinfolist"));
        API.getApiService().querybookmenuinfolist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void addbookmenu(RxAppCompatActivity activity,String bookAttrs,String bookMenuIds,String isRemove,DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // All three values are always put, unlike createbookmenuinfo, which drops empty ones. A
        // null isRemove here still becomes an entry.
        map.put("bookAttrs",bookAttrs);
        // The key is "bookmenuids" in lower case, while the parameter is bookMenuIds.
        map.put("bookmenuids",bookMenuIds);
        map.put("isRemove",isRemove);
        map.put("sign",SignUtil.getSign(map,"addbookmenu"));
        API.getApiService().addbookmenu(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void operatebookmenuinfo(RxAppCompatActivity activity,String operateType, String bookMenuId, String bookId, String modifyAttrs, String isJoin, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("operateType", operateType);
        map.put("bookmenuid", bookMenuId);
        // TextUtils.isEmpty treats null and "" alike, so isJoin, bookid and modifyAttrs are
        // omitted in either case. operateType and bookmenuid are always put, even when null.
        if (!TextUtils.isEmpty(isJoin)) {
            map.put("isJoin", isJoin);
        }

        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", bookId);
        }
        if (!TextUtils.isEmpty(modifyAttrs)) {
            map.put("modifyAttrs", modifyAttrs);
        }
        map.put("sign", SignUtil.getSign(map, "operatebookmenuinfo"));
        API.getApiService().operatebookmenuinfo(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * This request has no parameters besides the sign, so getSign receives an empty map.
     */
    public static void querysubbookandbookmenuinfolist(RxAppCompatActivity activity,DefaultObserver<BookSubscribeListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign",SignUtil.getSign(map,"querysubbookandbookmenuinfolist"));
        API.getApiService().querysubbookandbookmenuinfolist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * This request has no parameters besides the sign. The call name is "querynewuservip".
     */
    public static void querynewuservip(RxAppCompatActivity activity, DefaultObserver<NewUserVipResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querynewuservip"));
        API.getApiService().querynewuservip(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void querymyshudoulist(RxAppCompatActivity activity,String lastDate, DefaultObserver<ShuDouListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // lastDate is put unconditionally and sent in whatever form the caller gives. No parsing
        // or check is done here.
        map.put("lastDate", lastDate);
        map.put("sign", SignUtil.getSign(map, "querymyshudoulist"));
        API.getApiService().querymyshudoulist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void queryexpiredayshudoulist(RxAppCompatActivity activity,String expireDate, DefaultObserver<ShuDouListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // expireDate is put unconditionally and sent as given, the same as lastDate in
        // querymyshudoulist.
        map.put("expireDate", expireDate);
        map.put("sign", SignUtil.getSign(map, "queryexpiredayshudoulist"));
        API.getApiService().queryexpiredayshudoulist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
