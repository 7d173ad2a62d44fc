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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubLotteryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicLikeUserListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.RewardResultResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskSystemInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskSystemResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteCreateResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailUserListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteMineResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.AitListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ChallengeDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryMyLotteryCodeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryUserDrawsRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryclubdrawsdetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BookFootInfo;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.ClipRewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.GetRewardListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.GetRewardRecordListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryChipShopListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryRewardItemsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryTaskSystem2Response;
import singapore.alpha.wzb.tlibrary.net.net.API;

// Static request helpers for club votes, tasks, rewards, challenges, lotteries and club messages.
// Each helper builds a signed parameter map, sends it through the API service on the io scheduler
// and delivers the result on the main thread.
public class ApiUtils {

    //---------------------------------投票相关-----------------------------

    /**
     * 添加俱乐部投票
     */
    public static void addclubvote(RxAppCompatActivity rxAppCompatActivity, String votetitle, String votetopic, String validdays, String radiostatus, String sharelimit, String titleattrs, String isagonymous, String clubid, String allvote, String recReason, String isSyncDynamic, DefaultObserver<VoteCreateResponse> observer) {
        // Keys are put unconditionally except voteTopic and recReason, so a null title, days or
        // club id still goes into the map and reaches getSign as it is.
        Map<String, String> map = new HashMap<>();
        // HashMap keeps no insertion order, so the order of these puts has no effect on what
        // getSign receives; reordering them is harmless.
        map.put("voteTitle", votetitle);
        // TextUtils.isEmpty is true for both null and "", so either one leaves voteTopic out of
        // the request and out of the sign.
        if (!TextUtils.isEmpty(votetopic)) {
            map.put("voteTopic", votetopic);
        }
        map.put("validDays", validdays);
        map.put("radioStatus", radiostatus);
        map.put("shareLimit", sharelimit);
        map.put("titleAttrs", titleattrs);
        map.put("isAnonymous", isagonymous);
        map.put("clubid", clubid);
        map.put("isAllVote", allvote);
        // recReason is tested with TextUtil rather than TextUtils, but the effect is the same:
        // when the test passes, the key is absent from both the request and the sign.
        if (!TextUtil.isEmpty(recReason)){
            map.put("recReason", recReason);
        }
        map.put("isSyncDynamic", isSyncDynamic);
        // The sign must be the last key added. getSign runs before this put stores its result, so
        // the sign never covers itself. A key put after this line would be sent but not signed.
        map.put("sign", SignUtil.getSign(map, "addclubvote"));
        // Values are encoded only after signing, so the sign is taken over the raw values.
        // bindToLifecycle disposes the call with the activity, the request runs on the io
        // scheduler, and the observer is called on the main thread, where it can touch views.
        API.getApiService()
                .addclubvote(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取我创建的投票列表
     */
    public static void queryclubvotelist(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<VoteMineResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // With no parameters the sign is computed over an empty map, so the request carries the
        // sign key alone.
        map.put("sign", SignUtil.getSign(map, "queryclubvotelist"));
        API.getApiService()
                .queryclubvotelist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 操作俱乐部投票
     * modifyAttrs为空时不传
     */
    public static void operateclubvote(RxAppCompatActivity rxAppCompatActivity, String voteid, String operateType, String modifyAttrs, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("voteid", voteid);
        map.put("operateType", operateType);
        // A null or empty modifyAttrs is left out entirely, so the server sees only voteid,
        // operateType and the sign.
        if (!TextUtils.isEmpty(modifyAttrs)) {
            map.put("modifyAttrs", modifyAttrs);
        }
        map.put("sign", SignUtil.getSign(map, "operateclubvote"));
        API.getApiService()
                .operateclubvote(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 获取投票详情
     */
    public static void queryclubvote(RxAppCompatActivity rxAppCompatActivity, String voteid, DefaultObserver<VoteDetailResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("voteid", voteid);
        map.put("sign", SignUtil.getSign(map, "queryclubvote"));
        API.getApiService()
                .queryclubvote(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 用户投票
     */
    public static void addclubuservote(RxAppCompatActivity rxAppCompatActivity, String voteid, String titleid, String clubid, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("voteid", voteid);
        map.put("titleid", titleid);
        map.put("clubid", clubid);
        map.put("sign", SignUtil.getSign(map, "addclubuservote"));
        API.getApiService()
                .addclubuservote(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询该投票项下投票用户列表
     *
     * @param voteid  投票id
     * @param titleid 为空时不传，传主题项id时查询该选项投票用户列表
     */
    public static void queryvoteuserlist(RxAppCompatActivity rxAppCompatActivity, String voteid, String titleid, DefaultObserver<VoteDetailUserListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("voteid", voteid);
        if (!TextUtils.isEmpty(titleid)) {
            map.put("titleid", titleid);
        }
        map.put("sign", SignUtil.getSign(map, "queryvoteuserlist"));
        API.getApiService()
                .queryvoteuserlist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //----------------------------------任务相关---------------------------------------

    /**
     * 获取收集币榜单数据
     */
    public static void getRewardList(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<GetRewardListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // The map is empty here, so the sign covers no parameters.
        map.put("sign", SignUtil.getSign(map, "getRewardList"));
        API.getApiService()
                .getRewardList(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 任务系统2：获取任务系统列表
     * 各参数为空时不传
     */
    public static void querytasksystem2(RxAppCompatActivity rxAppCompatActivity, String listFlag, String recommend, String taskIds, String returnFlag, DefaultObserver<QueryTaskSystem2Response> observer) {
        Map<String, String> map = new HashMap<>();
        // Each of the four flags is checked on its own. With all four empty, the map holds only
        // the sign, the same as the call made by querytasksystem2New.
        if (!TextUtils.isEmpty(listFlag)) {
            map.put("listFlag", listFlag);
        }
        if (!TextUtils.isEmpty(recommend)) {
            map.put("recommend", recommend);
        }
        if (!TextUtils.isEmpty(taskIds)) {
            map.put("taskIds", taskIds);
        }
        if (!TextUtils.isEmpty(returnFlag)) {
            map.put("returnFlag", returnFlag);
        }
        map.put("sign", SignUtil.getSign(map, "querytasksystem2"));
        API.getApiService()
                .querytasksystem2(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取任务中心列表数据
     */
    public static void querytasksystem2New(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<TaskSystemResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // This is signed with the name querytasksystem2, the same name the helper above uses,
        // while the service method called is querytasksystem2New. Changing the name here changes
        // the sign that is sent.
        map.put("sign", SignUtil.getSign(map, "querytasksystem2"));
        API.getApiService()
                .querytasksystem2New(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取任务详情列表
     */
    public static void querySystemTaskInfo(RxAppCompatActivity rxAppCompatActivity, String taskids, DefaultObserver<TaskSystemInfoResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // Unlike querytasksystem2, taskIds is put even when it is null or empty.
        map.put("taskIds", taskids);
        map.put("sign", SignUtil.getSign(map, "querySystemTaskInfo"));
        API.getApiService()
                .querySystemTaskInfo(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取金币兑换列表（CHIP为金币 RMB为现金）
     */
    public static void queryChipShopList(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<QueryChipShopListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // No parameters are sent, so the request carries only the sign.
        map.put("sign", SignUtil.getSign(map, "queryChipShopList"));
        API.getApiService()
                .queryChipShopList(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取[我的金币]兑换记录列表
     *
     * @param page -页码，为空时不传
     */
    public static void getRewardRecordList(RxAppCompatActivity rxAppCompatActivity, String page, DefaultObserver<GetRewardRecordListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // When page is null or empty, no page key is sent and the sign covers an empty map.
        if (!TextUtil.isEmpty(page)){
            map.put("page", page);
        }
        map.put("sign", SignUtil.getSign(map, "getRewardRecordList"));
        API.getApiService()
                .getRewardRecordList(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 金币兑换
     *
     * @param rewardId 兑换物品的id
     * @param address  -兑换物品的寄送地址(可为空)
     */
    public static void chipToReward(RxAppCompatActivity rxAppCompatActivity, String rewardId, String address, DefaultObserver<ClipRewardResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // Both rewardId and address are left out when null or empty. An empty rewardId therefore
        // still sends a request, carrying only the sign, or the sign and the address.
        if (!TextUtil.isEmpty(rewardId)){
            map.put("rewardId", rewardId);
        }
        if (!TextUtil.isEmpty(address)){
            map.put("address", address);
        }

        map.put("sign", SignUtil.getSign(map, "chipToReward"));
        API.getApiService()
                .chipToReward(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询奖励物品列表
     */
    public static void queryrewarditems(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<QueryRewardItemsResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // No parameters are sent, so the request carries only the sign.
        map.put("sign", SignUtil.getSign(map, "queryrewarditems"));
        API.getApiService()
                .queryrewarditems(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    /**
     * 完成单次阅读任务
     */
    public static void finishreadertask(RxAppCompatActivity rxAppCompatActivity, String bookid, String chapterid, String shareRecodeId, String sceneNo, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookid);
        // sceneNo, chapterid and shareRecodeId are sent only when non-empty. The key spelling
        // shareRecodeId is part of the signed request, so it must match the server exactly.
        if (!TextUtils.isEmpty(sceneNo)) {
            map.put("sceneNo", sceneNo);
        }
        if (!TextUtils.isEmpty(bookid)) {
            map.put("bookid", bookid);
        }
        if (!TextUtils.isEmpty(chapterid)) {
            map.put("chapterid", chapterid);
        }
        if (!TextUtils.isEmpty(shareRecodeId)) {
            map.put("shareRecodeId", shareRecodeId);
        }
        map.put("sign", SignUtil.getSign(map, "finishreadertask"));
        API.getApiService()
                .finishreadertask(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //-----------@消息相关

    // 添加@消息

    /**
     * @param clubid        -
     * @param clubmsgJson   :@消息内容的JSON
     * @param touserid      :被@的用户id
     * @param content       :消息内容
     */
    public static void addAitMessge(RxAppCompatActivity rxAppCompatActivity, String clubid, String clubmsgJson, String touserid, String content, DefaultObserver<BaseResponse> observer) {
        // Every field is optional here. When all four are empty, the message request holds only
        // the sign.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(clubid)) {
            map.put("clubid", clubid);
        }
        if (!TextUtils.isEmpty(clubmsgJson)) {
            map.put("clubmsgJson", clubmsgJson);
        }
        if (!TextUtils.isEmpty(touserid)) {
            map.put("touserid", touserid);
        }
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        // The sign name is addclubmsg, matching the service method, not the helper's own name.
        // Renaming the helper must not change this string.
        map.put("sign", SignUtil.getSign(map, "addclubmsg"));
        API.getApiService()
                .addclubmsg(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 更新最新阅读消息id
    public static void reportclubreadmsg(RxAppCompatActivity rxAppCompatActivity, String clubid, DefaultObserver<BaseResponse> observer) {
        // clubid is put even when null or empty.
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubid);
        map.put("sign", SignUtil.getSign(map, "reportclubreadmsg"));
        // There is no bindToLifecycle in this chain, so the report is not disposed when the
        // activity ends. The observer can still be called on the main thread after the activity is
        // destroyed.
        API.getApiService()
                .reportclubreadmsg(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询@消息列表
     *
     * @param clubid 俱乐部id
     */
    public static void queryclubmsglist(RxAppCompatActivity rxAppCompatActivity, String clubid, DefaultObserver<AitListResponse> observer) {
        Map<String, String> map = new HashMap<>();

        // A null or empty clubid sends a request with only the sign.
        if (!TextUtils.isEmpty(clubid)) {
            map.put("clubid", clubid);
        }
        map.put("sign", SignUtil.getSign(map, "queryclubmsglist"));
        API.getApiService()
                .queryclubmsglist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 随机生成金币现金（CHIP为金币 RMB为现金）
     */
    public static void randomReward(RxAppCompatActivity rxAppCompatActivity, String type, DefaultObserver<RewardResultResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // type is expected to be CHIP or RMB. Nothing here checks the value, and an empty type is
        // simply not sent.
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        map.put("sign", SignUtil.getSign(map, "randomReward"));
        API.getApiService()
                .randomReward(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 动态点赞用户列表
     */
    public static void querydynamicpraiseuserlist(RxAppCompatActivity rxAppCompatActivity, String pageNo, String dynamicid, DefaultObserver<DynamicLikeUserListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // pageNo and dynamicid are put unconditionally, and pageNo is passed through as the
        // caller's string without parsing or range checks.
        map.put("pageNo", pageNo);
        map.put("dynamicid", dynamicid);

        map.put("sign", SignUtil.getSign(map, "querydynamicpraiseuserlist"));
        API.getApiService()
                .querydynamicpraiseuserlist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //---------------------------------------会话信息接口----------------------------------------

    /**
     * 查询会话信息
     *
     * @param talkid 会话id
     */
    public static void querytalkinfo(RxAppCompatActivity rxAppCompatActivity, String talkid, DefaultObserver<ConversationDetailResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // talkid is put as given, so a null talkid reaches getSign unchanged.
        map.put("talkid", talkid);
        map.put("sign", SignUtil.getSign(map, "querytalkinfo"));
        API.getApiService()
                .querytalkinfo(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询章节结束时显示的当前书籍相关信息
     */
    public static void querybookfootinfo(RxAppCompatActivity rxAppCompatActivity, String chapterid, String bookid, DefaultObserver<BookFootInfo> observer) {
        Map<String, String> map = new HashMap<>();
        // Both ids are put even when null or empty.
        map.put("chapterid", chapterid);
        map.put("bookid", bookid);

        map.put("sign", SignUtil.getSign(map, "querybookfootinfo"));
        // There is no bindToLifecycle here either, so the call outlives the activity. The observer
        // must cope with running after the activity is gone.
        API.getApiService()
                .querybookfootinfo(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 上报领现金福袋的分享记录
     */
    public static void reportLuckBagRmb(RxAppCompatActivity rxAppCompatActivity, String shareRecordId, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // shareRecordId is put unconditionally, spelled differently from the shareRecodeId key in
        // finishreadertask. Each key must match its own endpoint.
        map.put("shareRecordId", shareRecordId);
        map.put("sign", SignUtil.getSign(map, "reportLuckBagRmb"));
        API.getApiService()
                .reportLuckBagRmb(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //-------------金币挑战-----------------
    /**
     * 查询金币挑战详情
     * @param tiaoZhanid 金币挑战id
     * */
    public static void querytiaozhandetail(RxAppCompatActivity rxAppCompatActivity, String tiaoZhanid, DefaultObserver<ChallengeDetailResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // The key tiaoZhanid keeps its mixed case. Both the sign and the server see exactly this
        // spelling.
        map.put("tiaoZhanid", tiaoZhanid);
        map.put("sign", SignUtil.getSign(map, "querytiaozhandetail"));
        API.getApiService()
                .querytiaozhandetail(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 加入金币挑战
     * @param tiaoZhanid 挑战ID
     * */
    public static void jointiaozhan(RxAppCompatActivity rxAppCompatActivity, String tiaoZhanid, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // Joining and exiting send the same single key and differ only in the sign name and the
        // service method.
        map.put("tiaoZhanid", tiaoZhanid);
        map.put("sign", SignUtil.getSign(map, "jointiaozhan"));
        API.getApiService()
                .jointiaozhan(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 退出金币挑战
     */
    public static void exittiaozhan(RxAppCompatActivity rxAppCompatActivity, String tiaoZhanid, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // tiaoZhanid is put even when null or empty.
        map.put("tiaoZhanid", tiaoZhanid);
        map.put("sign", SignUtil.getSign(map, "exittiaozhan"));
        API.getApiService()
                .exittiaozhan(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 赞助金币挑战
     * @param tiaoZhanid 挑战ID
     * @param money 赞助金额
     * @param moneyType 赞助货币类型(CHIP：金币，RMB:现金)
     * */
    public static void zanzhutiaozhan(RxAppCompatActivity rxAppCompatActivity, String tiaoZhanid, String money, String moneyType, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // money goes out as the caller's string, with no parsing or range check here. moneyType is
        // expected to be CHIP or RMB, and nothing here validates it.
        map.put("tiaoZhanid", tiaoZhanid);
        map.put("money", money);
        map.put("moneyType", moneyType);

        map.put("sign", SignUtil.getSign(map, "zanzhutiaozhan"));
        API.getApiService()
                .zanzhutiaozhan(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // ------------------------抽奖相关-------------------------

    /**
     * 根据抽奖id查询抽奖详情
     */
    public static void queryclubdrawsdetail(RxAppCompatActivity rxAppCompatActivity, String clubid, String luckDrawerid, DefaultObserver<QueryclubdrawsdetailResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // The id key here is spelled luckDrawerid, while queryMyLotteryCode uses luckDrawId. Each
        // spelling is signed as written.
        map.put("clubid", clubid);
        map.put("luckDrawerid", luckDrawerid);
        map.put("sign", SignUtil.getSign(map, "queryclubdrawsdetail"));
        API.getApiService()
                .queryclubdrawsdetail(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取我的参与码列表
     */
    public static void queryMyLotteryCode(RxAppCompatActivity rxAppCompatActivity, String luckDrawId, String pageNo, DefaultObserver<QueryMyLotteryCodeResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // luckDrawId and pageNo are both put unconditionally, and pageNo stays a string.
        map.put("luckDrawId", luckDrawId);
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryMyLotteryCode"));
        API.getApiService()
                .queryMyLotteryCode(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询用户中奖记录
     */
    public static void queryuserdrawsrecord(RxAppCompatActivity rxAppCompatActivity, String clubid, DefaultObserver<QueryUserDrawsRecordResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // clubid is put as given, so a null clubid reaches getSign unchanged.
        map.put("clubid", clubid);
        map.put("sign", SignUtil.getSign(map, "queryuserdrawsrecord"));
        API.getApiService()
                .queryuserdrawsrecord(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取图书参与的俱乐部列表
     * 参数：bookid、pageNo
     */
    public static void querytinbookidclublist(RxAppCompatActivity rxAppCompatActivity, String pageNo, String bookid, DefaultObserver<BookClubResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // Keys are put in a different order from the method parameters (pageNo comes first in the
        // signature). Because the map is a HashMap, this makes no difference.
        map.put("bookid", bookid);
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "querytinbookidclublist"));
        API.getApiService()
                .querytinbookidclublist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据俱乐部分页查询此俱乐部下的抽奖活动
     * 参数：pageNo、clubid
     */
    public static void queryClubDraws(RxAppCompatActivity rxAppCompatActivity, String pageNo, String clubid, DefaultObserver<ClubLotteryListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // Both clubid and pageNo are put even when null or empty, with no defaulting of the page
        // number here.
        map.put("clubid", clubid);
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryClubDraws"));
        API.getApiService()
                .queryClubDraws(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
