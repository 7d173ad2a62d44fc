package com.dravitro.baselibrary.net;
import android.content.Context;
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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ActPrizeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicOperateListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ImNoJoinResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyTaskResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyTaskSignInResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReaderMsgNumResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyHomePageRecommendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryClubPlugListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.DeskRewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBaseBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookLampResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMsgRemindResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryUserLabelsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryUserRecommendInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.AllCircleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.SystemRecommendCircleResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * Static request helpers that all follow one sequence. Each collects parameters in a string map,
 * adds a "sign" entry from SignUtil computed over that map and an interface name, and encodes the
 * values with Utils.encodeMapValue. It then calls the matching API service method on the io
 * scheduler and delivers the result to the observer on the Android main thread. The map keys are
 * the wire names, so they must stay as they are when Java arguments are renamed.
 */
public class ApiUtils {

    /**
     * 查询俱乐部版式列表
     *
     * @param activity
     * @param clubid         俱乐部id
     * @param type           版式类型，为空时不传
     */
    public static void queryclubpluglist(RxAppCompatActivity activity,String clubid,String type,
                                         DefaultObserver<QueryClubPlugListResponse> consumer){

        Map<String,String> map = new HashMap<>();
        map.put("clubid",clubid);
        if(!TextUtil.isEmpty(type))
            map.put("type",type);
        // The sign is computed from the map as it stands at this point, so it must be the last
        // entry added. A parameter put after this line would still be sent but would not be
        // covered by the signature. When "type" is empty it is left out of both the request and
        // the signature.
        map.put("sign", SignUtil.getSign(map,"queryclubpluglist"));
        // Values are encoded only after signing, so the signature is computed over the raw,
        // unencoded values.
        API.getApiService().queryclubpluglist(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse<QueryClubPlugListResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }


    public static void operateclubplug( RxAppCompatActivity activity,String clubid, String operateType, String modifyAttrs,
                                       final DefaultObserver<BaseResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        // All three values are put without null or empty checks.
        map.put("clubid",clubid);
        map.put("operateType",operateType);
        map.put("modifyAttrs",modifyAttrs);
        map.put("sign",SignUtil.getSign(map,"operateclubplug"));
        API.getApiService().operateclubplug(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public static void getReadingPartyHomePageRecommend(RxAppCompatActivity activity, String pageNo,
                                                        final DefaultObserver<ReadingPartyHomePageRecommendResponse> consumer) {
        Map<String,String> map = new HashMap<>();

        // When pageNo is empty, getSign runs on an empty map and the request carries nothing but
        // the sign.
        if(!StringUtils.isEmpty(pageNo))
            map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"queryrecommendclublist"));
        API.getApiService().queryRecommendClubList(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse<ReadingPartyHomePageRecommendResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);

    }



    /** 推荐用户·查询推荐标签 */
    public static void queryUserLabels(RxAppCompatActivity activity, String sex, String ageType, String type,
                                       final DefaultObserver<QueryUserLabelsResponse>consumer){
        Map<String,String> map = new HashMap<>();
        // TextUtils.isEmpty treats null and "" the same way, so blank filters are left out of the
        // request and the signature entirely.
        if (!TextUtils.isEmpty(sex))
            map.put("sex",sex);
        if (!TextUtils.isEmpty(ageType))
            map.put("ageType",ageType);
        if (!TextUtils.isEmpty(type))
            map.put("type",type);
        map.put("sign", SignUtil.getSign(map,"queryUserLabels"));
        API.getApiService().queryUserLabels(Utils.encodeMapValue(map)).compose(activity.bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }


    /**
     * 提交推荐结果
     * @param recUserIds 推荐用户idlist, 多个id用','分割
     * @param recBookIds 推荐图书idlist, 多个id用','分割
     * @param recClubIds 推荐俱乐部idlist, 多个id用','分割
     * @param consumer
     */
    public static void addUserRecommend(RxAppCompatActivity activity, String recUserIds, String recBookIds, String recClubIds,
                                        final DefaultObserver<BaseResponse>consumer){

        Map<String, String> map = new HashMap<>();
        // Only null is filtered here. An empty string is still sent and signed, unlike the helpers
        // that use TextUtils.isEmpty and drop both null and "". The keys spell "ids" in lowercase,
        // as in "recUserids", which differs from the argument names.
        if (recUserIds != null)
            map.put("recUserids",recUserIds);
        if (recBookIds != null)
            map.put("recBookids",recBookIds);
        if(recClubIds != null)
            map.put("recClubids",recClubIds);
        map.put("sign",SignUtil.getSign(map,"addUserRecommend"));
        API.getApiService().addUserRecommend(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }



    /** 完成推荐后取推荐标签信息 */
    public static void  queryUserRecommendInfo(RxAppCompatActivity activity, String labelId, String sex, String ageType,
                                               final DefaultObserver<QueryUserRecommendInfoResponse>consumer){
        Map<String, String> map = new HashMap<>();
        // Null checks only, so "" is sent and signed as a real value. The label id goes out under
        // the key "labelid".
        if (labelId != null)
            map.put("labelid",labelId);
        if (sex != null)
            map.put("sex",sex);
        if(ageType != null)
            map.put("ageType",ageType);
        map.put("sign",SignUtil.getSign(map,"queryUserRecommendInfo"));
        API.getApiService().queryUserRecommendInfo(Utils.encodeMapValue(map)).compose(activity.<BaseResponse<QueryUserRecommendInfoResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * 上报激活信息 <br/>
     * 接口：reportdeviceno   <br/>
     *  <br/>
     * post参数： <br/>
     * deviceNo：设备号 <br/>
     * channelid：渠道号 <br/>
     * sign:签名<br/>
     * @param dobserver
     */
    public static void reportDeviceNo(Context context,String deviceNo,String channelid,
                                      DefaultObserver<BaseResponse> dobserver){
        Map<String,String> maps = new HashMap<>();
        if (deviceNo != null)
                maps.put("deviceNo",deviceNo);
        if (channelid !=null)
                maps.put("channelid",channelid);
        maps.put("sign", SignUtil.getSign(maps,"reportdeviceno"));
        // Only a Context is given, so there is no lifecycle binding. The request is not disposed
        // along with any screen, and the observer can still be called after that screen is gone.
        API.getApiService().reportDeviceNo(Utils.encodeMapValue(maps))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(dobserver);
    }

    public static void queryactprize(RxAppCompatActivity activity, final DefaultObserver<ActPrizeResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        // Only the sign is sent. getSign runs on an empty map with the interface name
        // "act_queryactprize".
        map.put("sign", SignUtil.getSign(map,"act_queryactprize"));

        // Not composed with bindToLifecycle, so the result reaches the consumer even after the
        // activity is destroyed.
        API.getApiService().queryactprize(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }



    /**
     *  设置发帖频率
     */
    public static void operateposttype( RxAppCompatActivity activity , String clubid , String memberUserId , String postType,
                                        final DefaultObserver<BaseResponse> consumer) {

        final Map<String,String> map = new HashMap<>();
        // clubid, postType and memberUserId are put without any check, so a null argument becomes
        // a null map value handed to SignUtil and Utils.
        map.put("clubid",clubid);
        map.put("postType",postType);
        // The key is spelled "memberUserid", not the argument's spelling.
        map.put("memberUserid",memberUserId);
        map.put("sign",SignUtil.getSign(map,"operateposttype"));

        API.getApiService().operateposttype(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }



    /**
     * 未参加同读IM消息列表
     * @param activity
     * @param deskmateId 读聚id
     * @param consumer
     */
    public static void querynewimdeskmsg(RxAppCompatActivity activity, String deskmateId,
                                         final DefaultObserver<ImNoJoinResponse> consumer) {

        final Map<String,String> map = new HashMap<>();
        // deskmateId goes out under the lowercase key "deskmateid".
        map.put("deskmateid",deskmateId);
        // The page size is fixed at 10 and signed with the rest, so callers cannot request a
        // different size.
        map.put("pageSize","10");
        map.put("sign",SignUtil.getSign(map,"querynewimdeskmsg"));
        API.getApiService().querynewimdeskmsg(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse<ImNoJoinResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }



    /** 查看读聚奖励*/
    public static void querydeskuserreward( RxAppCompatActivity activity , String deskmateid, final DefaultObserver<DeskRewardResponse> consumer) {
        final Map<String,String> map = new HashMap<>();
        map.put("deskmateid",deskmateid);
        map.put("sign",SignUtil.getSign(map,"querydeskuserreward"));
        API.getApiService().querydeskuserreward(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse<DeskRewardResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }


    /**
     * 领取读聚云币
     * @param activity
     * @param deskmateid 读聚id
     * @param coins      奖励云币数
     * @param consumer
     */
    public static void getdeskaward( RxAppCompatActivity activity ,
                                     String deskmateid, int coins,
                                     final DefaultObserver<BaseResponse> consumer) {

        final Map<String,String> map = new HashMap<>();
        map.put("deskmateid",deskmateid);
        // The int is sent as decimal text, for example 30 becomes "30". It is passed exactly as
        // given, with no range check here.
        map.put("coins",String.valueOf(coins));
        map.put("sign",SignUtil.getSign(map,"getdeskaward"));
        API.getApiService().getdeskaward(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }



/*****************************任务契约 start****************************************/

    /**
     * 任务中心-根据任务id列表查询任务进度<br/>
     * 【参数】 <br/>
     * taskids 任务id列表，多个任务id用逗号分隔，为空时不传<br/>
     */
    public static void querymytaskinfo(RxAppCompatActivity activity,String taskids, final DefaultObserver<TaskInfoResponse> consumer) {

        Map<String,String> map = new HashMap<>();
        // When taskids is empty it is left out, and the request carries only the sign.
        if (!TextUtils.isEmpty(taskids)){
            map.put("taskids",taskids);
        }
        map.put("sign",SignUtil.getSign(map,"querymytaskinfo"));

        API.getApiService().querymytaskinfo(Utils.encodeMapValue(map)).compose(activity.<BaseResponse<TaskInfoResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);

    }

    /**
     * 个人中心-领取任务奖励 <br/>
     * 【参数】 <br/>
     * taskids 列表，多个任务id用逗号分隔
     */
    public static void rectasksystemprize(RxAppCompatActivity activity, String taskids, final DefaultObserver<BaseResponse> consumer) {

        Map<String,String> map = new HashMap<>();
        // Same rule: an empty taskids is left out and only the sign is sent.
        if (!TextUtils.isEmpty(taskids)){
            map.put("taskids",taskids);
        }
        map.put("sign",SignUtil.getSign(map,"rectasksystemprize"));

        API.getApiService().rectasksystemprize(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
    /**
     * 查询读者消息数
     */
    public static void queryreadermsgnum(RxAppCompatActivity activity,final DefaultObserver<ReaderMsgNumResponse> consumer) {
        Map<String,String> maps = new HashMap<>();
        // No parameters besides the sign, which is computed over an empty map.
        maps.put("sign",SignUtil.getSign(maps,"queryreadermsgnum"));
        API.getApiService().queryreadermsgnum(Utils.encodeMapValue(maps)).compose(activity.<BaseResponse<ReaderMsgNumResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
/*****************************任务契约 end****************************************/

    /**
     * 读聚特定条目的上架埋点（PV）
     */
    public static void reportdeskreaditem( RxAppCompatActivity activity , String type , final DefaultObserver<BaseResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        // type is put unchecked, so null becomes a null map value.
        map.put("type",type);
        map.put("sign",SignUtil.getSign(map,"reportdeskreaditem"));
        API.getApiService().reportdeskreaditem(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * 读聚特定消息的阅读埋点
     */
    public static void reportdeskmsg( RxAppCompatActivity activity , String deskmateId , final DefaultObserver<BaseResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        // deskmateId is put unchecked under "deskmateid".
        map.put("deskmateid",deskmateId);
        map.put("sign",SignUtil.getSign(map,"reportdeskmsg"));
        API.getApiService().reportdeskmsg(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }



    /**
     * 查询电子书书灯<br>
     */
    public static void querybooklamp( RxAppCompatActivity activity,final DefaultObserver<QueryBookLampResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map,"querybooklamp"));
        API.getApiService().querybooklamp(Utils.encodeMapValue(map)).compose(activity.<BaseResponse<QueryBookLampResponse>>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
    /**
     * 查询图书基本信息<br>
     * bookid  书id
     */
    public static void querybasebook( RxAppCompatActivity activity , String bookId, final DefaultObserver<QueryBaseBookResponse> dObserver) {
        final Map<String,String> map = new HashMap<>();
        // bookId is sent under the lowercase key "bookid" without a null check.
        map.put("bookid", bookId);
        map.put("sign", SignUtil.getSign(map,"querybasebook"));
        API.getApiService().querybasebook(Utils.encodeMapValue(map)).compose(activity.<BaseResponse<QueryBaseBookResponse>>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dObserver);

    }
    /**
     * 书架置顶操作<br>
     * topFlag 置顶标记<br>
     * objectid  对象id<br>
     * type  对象类型<br>
     */
    public static void updatebookshelvestop( RxAppCompatActivity activity,String topFlag,String objectid,
                                             String type,final DefaultObserver<QueryBaseBookResponse> consumer){
        Map<String, String> map = new HashMap<>();
        // topFlag, objectid and type are all put unchecked. The result is delivered as
        // QueryBaseBookResponse.
        map.put("topFlag",topFlag);
        map.put("objectid",objectid);
        map.put("type",type);
        map.put("sign", SignUtil.getSign(map,"updatebookshelvestop"));
        API.getApiService().updatebookshelvestop(Utils.encodeMapValue(map)).compose(activity.<BaseResponse<QueryBaseBookResponse>>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
    /**
     *（图书和俱乐部）批量退出接口<br>
     * 接口名：  batchexitdeskorclub <br>
     */
    public static void batchexitdeskorclub( RxAppCompatActivity activity,String exitAttr, final DefaultObserver<BaseResponse> consumer) {
        Map<String, String> map = new HashMap<>();
        // Sent under the plural key "exitAttrs", while the argument is named exitAttr.
        map.put("exitAttrs",exitAttr);
        map.put("sign",SignUtil.getSign(map,"batchexitdeskorclub"));
        API.getApiService().batchexitdeskorclub(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * 消息提醒的查询<br>
     * sign:签名<br>
     */
    public static void querymsgremind(RxAppCompatActivity activity,final DefaultObserver<QueryMsgRemindResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map,"querymsgremind"));
        API.getApiService().querymsgremind(Utils.encodeMapValue(map)).compose(activity.<BaseResponse<QueryMsgRemindResponse>>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
    /**
     *  消息提醒的修改<br>
     * modifyAttrs 修改的提醒设置，为空时不传
     */
    public static void modifymsgremind(RxAppCompatActivity activity,String types, final DefaultObserver<BaseResponse> consumer) {
        final Map<String,String> map = new HashMap<>();
        if (!TextUtils.isEmpty(types)){
            // The argument named types is sent under the key "modifyAttrs" and is left out when
            // empty.
            map.put("modifyAttrs",types);
        }
        map.put("sign", SignUtil.getSign(map,"modifymsgremind"));
        API.getApiService().modifymsgremind(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }


    /**
     * 书或者读聚的上架时间的上报<br>
     * 通过入参的objectid，type确定唯一的对象，做上报处理
     */
    public static void reportshelvestime( RxAppCompatActivity activity, String objectid, String types, final DefaultObserver<BaseResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        // Both values are optional here. An empty objectid or type is dropped, and the signature
        // covers only what remains.
        if (!TextUtils.isEmpty(objectid))
            map.put("objectid",objectid);
        if (!TextUtils.isEmpty(types))
            map.put("type",types);
        map.put("sign", SignUtil.getSign(map,"reportshelvestime"));
        // No lifecycle binding here either; the consumer is called even if the activity has been
        // destroyed.
        API.getApiService().reportshelvestime(Utils.encodeMapValue(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * 操作用户订阅<br>
     * modifyAttrs 修改内容，为空时不传
     * sign：签名<br>
     */
    public static void operateusersub(RxAppCompatActivity activity, String modifyattrs, final DefaultObserver<BaseResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        // modifyattrs is dropped when null or "", and the key sent is "modifyAttrs".
        if (!TextUtils.isEmpty(modifyattrs))
            map.put("modifyAttrs",modifyattrs);
        map.put("sign",SignUtil.getSign(map,"operateusersub"));
        API.getApiService().operateusersub(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }




    /**
     * 获取“全部圈子”中推荐的俱乐部列表。<br>
     */
    public static void queryAllCircle(RxAppCompatActivity activity, String pageNo, String clubids,
                                         final DefaultObserver<AllCircleResponse> consumer){
        Map<String,String> map = new HashMap<>();
        // The pageNo check uses StringUtils.isEmpty, while the clubids check uses
        // TextUtils.isEmpty. Each value is left out when its check reports it empty.
        if (!StringUtils.isEmpty(pageNo))
            map.put("pageNo",pageNo);
        if(!TextUtils.isEmpty(clubids))
            map.put("clubids",clubids);
        // Signed under the interface name "queryrecommendclublist", the same name
        // getReadingPartyHomePageRecommend uses, while the service method called below is a
        // different one.
        map.put("sign",SignUtil.getSign(map,"queryrecommendclublist"));
        // Unlike the other helpers, this one sends all encoded parameters as a single text/plain
        // body built by Utils.getPostParam, instead of handing the map to the service method.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"),
                Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().queryAllCircle(requestBody)
                .compose(activity.<BaseResponse<AllCircleResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * 查询版本下的系统推荐俱乐部列表
     * @param activity
     * @param consumer
     */
    public static void querysysrecommendclub(RxAppCompatActivity activity,
                                         final DefaultObserver<SystemRecommendCircleResponse> consumer){
        Map<String,String> map = new HashMap<>();
        // Only the sign is sent, computed over an empty map with the name "querysysrecommendclub".
        map.put("sign",SignUtil.getSign(map,"querysysrecommendclub"));
        API.getApiService().querysysrecommendclub(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse<SystemRecommendCircleResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }


    /**
     * 查询动态运营配置列表
     * sign 签名
     */
    public static void queryOperationConfigList( RxAppCompatActivity activity,final DefaultObserver<DynamicOperateListResponse>  consumer) {
        Map<String, String> maps = new HashMap<>();
        // Only the sign is sent.
        maps.put("sign", SignUtil.getSign(maps,"queryOperationConfigList"));

        API.getApiService().queryOperationConfigList(Utils.encodeMapValue(maps))
                .compose(activity.<BaseResponse<DynamicOperateListResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     *
     * 查询热搜榜单
     * @param activity
     * @param pageNo
     * @param queryType 榜单类型，为空时不传
     * @param observer
     */
    public static void queryHotSearchList(RxAppCompatActivity activity,String pageNo,String queryType,
                                              final DefaultObserver<SearchHotListResponse>  observer) {
        Map<String, String> maps = new HashMap<>();
        // pageNo is always put, even when null or empty. Only queryType is dropped when empty.
        maps.put("pageNo",pageNo);
        if (!TextUtils.isEmpty(queryType))
            maps.put("queryType",queryType);

        maps.put("sign", SignUtil.getSign(maps,"queryHotSearchList"));
        API.getApiService().queryHotSearchList(Utils.encodeMapValue(maps)).compose(activity.<BaseResponse<SearchHotListResponse>>bindToLifecycle()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

/********************************任务中心 start*******************************/
    /**
     * 个人中心-系统任务<br>
     * 接口：querytasksystem<br>
     * 描述：查询任务系统列表以及任务进度<br>
     * 入参: <br>
     * taskids 任务id列表，多个任务id用逗号分隔，为空时不传
     */
    public static void querytasksystem( RxAppCompatActivity activity,String taskids, final DefaultObserver<MyTaskResponse> consumer) {
         Map<String, String> maps = new HashMap<>();
         // An empty taskids is left out of both the request and the signature.
         if(!TextUtils.isEmpty(taskids))
             maps.put("taskids",taskids);

        maps.put("sign", SignUtil.getSign(maps,"querytasksystem"));
        API.getApiService().querytasksystem(Utils.encodeMapValue(maps)).compose(activity.<BaseResponse<MyTaskResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
     }


    /**
     * 接口：daysignin<br>
     * 描述：每日签到<br>
     * <br>
     * 入参: <br>
     * sign:签名<br>
     */
    public static void daysignin(DefaultObserver<MyTaskSignInResponse> dobserver){
        Map<String,String> param = new HashMap<>();
        param.put("sign", SignUtil.getSign(param,"daysignin"));
        // No activity is passed, so the request is not bound to any lifecycle.
        API.getApiService().daysignin(Utils.encodeMapValue(param))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dobserver);
    }
    /**
     *
     * 接口：dayresignin<br>
     * 描述：补签<br>
     * <br>
     * 入参: <br>
     * shareRecodeId 分享记录ID<br>
     * sign:签名<br>
     */
    public static void dayresignin(RxAppCompatActivity activity, String shareRecodeId, final DefaultObserver<MyTaskSignInResponse> dobserver){
        Map<String, String> param = new HashMap<>();
        // shareRecodeId is put unchecked under the same spelling "shareRecodeId".
        param.put("shareRecodeId",shareRecodeId);
        param.put("sign", SignUtil.getSign(param,"dayresignin"));
        // Bound to the activity, unlike daysignin, so the observer stops receiving events once the
        // activity is destroyed.
        API.getApiService().dayresignin(Utils.encodeMapValue(param)).compose(activity.<BaseResponse<MyTaskSignInResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dobserver);
    }


    /**
     *  接口：recluckhongbao<br>
     * 描述：领取抽奖的红包<br>
     *  入参: 无
     */
    public static void recluckhongbao( RxAppCompatActivity activity, final DefaultObserver<LuckHongBaoResponse> dobserver){
        Map<String,String> params =new HashMap<>();
        params.put("sign", SignUtil.getSign(params,"recluckhongbao"));
        API.getApiService().recluckhongbao(Utils.encodeMapValue(params)).compose(activity.<BaseResponse<LuckHongBaoResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dobserver);
    }
    /**
     * Same request shape as recluckhongbao, but signed and sent as "recLuckBag". Both deliver
     * LuckHongBaoResponse.
     */
    public static void recLuckBag( RxAppCompatActivity activity, final DefaultObserver<LuckHongBaoResponse> dobserver){
        Map<String,String> params =new HashMap<>();
        params.put("sign", SignUtil.getSign(params,"recLuckBag"));
        API.getApiService().recLuckBag(Utils.encodeMapValue(params)).compose(activity.<BaseResponse<LuckHongBaoResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dobserver);
    }
    /**
     *  接口：readTimeDraw<br>
     * 描述：限时抽奖活动<br>
     */
    public static void readTimeDraw( RxAppCompatActivity activity, final DefaultObserver<LuckHongBaoResponse> dobserver){
        Map<String,String> params =new HashMap<>();
        // Only the sign is sent, and the result shares the LuckHongBaoResponse type with the other
        // draw and red packet calls.
        params.put("sign", SignUtil.getSign(params,"readTimeDraw"));
        API.getApiService().readTimeDraw(Utils.encodeMapValue(params)).compose(activity.<BaseResponse<LuckHongBaoResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dobserver);
    }
    /********************************任务中心 end*******************************/
}
