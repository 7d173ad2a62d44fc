package com.dravitro.baselibrary.net;

import android.text.TextUtils;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.JoinClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.QueryClubUserResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ExchangeRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.IncomeRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ProblemResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryPayMianerResonse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadPartyActivitysResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyRecommendBookNewResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyRecommendBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.RewardRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.CreateClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BuyRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.QueryBuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;

// Request helpers for feedback, payments, records and reading clubs.
// Each helper collects its parameters, signs them, and sends them through the API service.
public class ApiUtils {
    
    
    /**
     * The phone number is optional. When it is null or empty, it is left out of both the signed
     * parameters and the request. objectid, backContent and type are always put in, even when
     * null.
     */
    public static void feedbackreport(RxAppCompatActivity lifecycle, String objectid, String phoneNo, String type, String backContent, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        
        map.put("objectid", objectid);
        map.put("backContent", backContent);
        if (!TextUtils.isEmpty(phoneNo)) {
            map.put("phoneNo", phoneNo);
        }
        map.put("type", type);
        // The sign covers every parameter already in the map, so a parameter added after this line
        // would not be covered. "sign" is put in only afterwards and is never part of its own
        // input. Every helper here follows the same order.
        String sign = SignUtil.getSign(map, "feedbackreport");
        map.put("sign", sign);
        // Values are encoded only after signing, so the sign is computed over the raw values. The
        // request runs on the io scheduler and reports to the observer on the main thread. It is
        // disposed along with the activity lifecycle, as in every helper below.
        API.getApiService().feedbackreport(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * Sends a content report through the same sign name and service call as feedbackreport. The
     * two helpers differ only in which parameters they put in the map.
     */
    public static void report(RxAppCompatActivity lifecycle, String objectid, String reportid, String childType, String type, String reason, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("objectid", objectid);
        // reportid and reason are optional and are dropped when null or empty. childType and type
        // are always sent.
        if (!TextUtils.isEmpty(reportid)) {
            map.put("reportid", reportid);
        }
        map.put("childType", childType);
        map.put("type", type);
        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }
        String sign = SignUtil.getSign(map, "feedbackreport");
        map.put("sign", sign);
        API.getApiService().feedbackreport(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    /**
     * Unlike most helpers here, this one takes userid and sessionid from the caller instead of
     * leaving them out.
     */
    public static void queryProblemType(RxAppCompatActivity lifecycle, String userid, String sessionid, DefaultObserver<ProblemResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("sessionid", sessionid);
        String sign = SignUtil.getSign(map, "queryProblemType");
        map.put("sign", sign);
        API.getApiService().queryProblemType(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * Writes userid and sessionid from the stored user info into the caller's own map, replacing
     * any values already held under those keys. It then adds "sign" to that map as well, so the
     * map must be mutable and is changed after the call returns.
     */
    public static void findreaders(RxAppCompatActivity lifecycle, Map<String, String> map, DefaultObserver<BaseResponse> observer) {
        map.put("userid", SPConfig.getUserInfo(lifecycle, "userid"));
        map.put("sessionid", SPConfig.getUserInfo(lifecycle, "sessionid"));
        String sign = SignUtil.getSign(map, "findreaders");
        map.put("sign", sign);
        API.getApiService().findreaders(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * autoExchange is sent as the text "true" or "false". money and coins are passed through as
     * given, with no checks on their form.
     */
    public static void pay(RxAppCompatActivity lifecycle, String userid, String sessionid, String money, String coins, String chargeType, boolean autoExchange, DefaultObserver<PayResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("sessionid", sessionid);
        map.put("money", money);
        map.put("coins", coins);
        map.put("chargeType", chargeType);
        map.put("autoExchange", String.valueOf(autoExchange));
        
        String sign = SignUtil.getSign(map, "pay");
        map.put("sign", sign);
        API.getApiService().pay(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    public static void querypayrecords(RxAppCompatActivity lifecycle, String pageno, DefaultObserver<PayRecordResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageno);
        
        String sign = SignUtil.getSign(map, "querypayrecords");
        map.put("sign", sign);
        API.getApiService().querypayrecords(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    /**
     * With no parameters, the sign is computed over an empty map and ends up as the only value
     * sent.
     */
    public static void querypaymianer(RxAppCompatActivity lifecycle, DefaultObserver<QueryPayMianerResonse> observer) {
        Map<String, String> map = new HashMap<>();
        
        
        String sign = SignUtil.getSign(map, "querypaymianer");
        map.put("sign", sign);
        API.getApiService().querypaymianer(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    public static void queryrewardrecords(RxAppCompatActivity lifecycle, String pageNo, DefaultObserver<RewardRecordResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("pageNo", pageNo);
        String sign = SignUtil.getSign(map, "queryrewardrecords");
        map.put("sign", sign);
        API.getApiService().queryrewardrecords(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    public static void querybuybookrecords(RxAppCompatActivity lifecycle, String pageNo, DefaultObserver<BuyRecordResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        String sign = SignUtil.getSign(map, "querybuybookrecords");
        map.put("sign", sign);
        API.getApiService().querybuybookrecords(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * clubid is optional. When it is null or empty, only bookid is signed and sent.
     */
    public static void querybuybook(RxAppCompatActivity lifecycle, String bookid, String clubid, DefaultObserver<QueryBuyBookResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookid);
        if (!TextUtils.isEmpty(clubid)) {
            map.put("clubid", clubid);
        }
        String sign = SignUtil.getSign(map, "querybuybook");
        map.put("sign", sign);
        API.getApiService().querybuybook(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void queryincomerecords2(RxAppCompatActivity lifecycle, String pageno, String queryincomeType, DefaultObserver<IncomeRecordResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageno);
        map.put("incomeType", queryincomeType);
        String sign = SignUtil.getSign(map, "queryincomerecords2");
        map.put("sign", sign);
        API.getApiService().queryincomerecords2(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void queryclublist(RxAppCompatActivity lifecycle, String pageno, DefaultObserver<ReadingPartyResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageno);
        String sign = SignUtil.getSign(map, "queryclublist");
        map.put("sign", sign);
        API.getApiService().queryclublist(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * tags and imgs are sent only when TextUtil.isEmpty reports them as non-empty. The other four
     * fields are always sent. The clublog argument is stored under the key "clubLogo" and clubname
     * under "clubName".
     */
    public static void createclub(RxAppCompatActivity lifecycle, String clubname, String clublog, String clubdesc, String clubtypeid, String tags, String imgs, DefaultObserver<CreateClubResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubName", clubname);
        map.put("clubLogo", clublog);
        map.put("clubDesc", clubdesc);
        map.put("clubtypeid", clubtypeid);
        if (!TextUtil.isEmpty(tags))
            map.put("tags", tags);
        if (!TextUtil.isEmpty(imgs))
            map.put("imgs", imgs);
        String sign = SignUtil.getSign(map, "createclub");
        map.put("sign", sign);
        API.getApiService().createclub(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void queryclubdetails(RxAppCompatActivity lifecycle, String clubid, DefaultObserver<ReadingPartyDetailResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        
        map.put("clubid", clubid);
        String sign = SignUtil.getSign(map, "queryclubdetails");
        map.put("sign", sign);
        API.getApiService().queryclubdetails(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void queryrecommendbook(RxAppCompatActivity lifecycle, String clubid, String pageno, DefaultObserver<ReadingPartyRecommendBookResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("pageNo", pageno);
        String sign = SignUtil.getSign(map, "queryrecommendbook");
        
        map.put("sign", sign);
        API.getApiService().queryrecommendbook(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * Both the sign name and the service call are queryclubrecommend rather than this method's own
     * name, and they need to stay paired.
     */
    public static void queryrecommendbookNew(RxAppCompatActivity lifecycle, String clubid, String pageno, DefaultObserver<ReadingPartyRecommendBookNewResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("pageNo", pageno);
        String sign = SignUtil.getSign(map, "queryclubrecommend");
        map.put("sign", sign);
        API.getApiService().queryclubrecommend(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * Uses the same sign name as queryReadPartybookstore. The two differ in isFilter ("1" here,
     * "2" there), in the service call and in the response type.
     */
    public static void querybookstore(RxAppCompatActivity lifecycle, String clubid, String pageno, DefaultObserver<QueryLikeBooksResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("pageNo", pageno);
        map.put("isFilter", "1");
        String sign = SignUtil.getSign(map, "querybookstore");
        map.put("sign", sign);
        API.getApiService().querybookstore(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    /**
     * Signed as querybookstore with isFilter "2" but sent through queryReadPartybookstore. The
     * result is parsed as a recommend-book response rather than a liked-books one.
     */
    public static void queryReadPartybookstore(RxAppCompatActivity lifecycle, String clubid, String pageno, DefaultObserver<ReadingPartyRecommendBookResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("pageNo", pageno);
        map.put("isFilter", "2");
        String sign = SignUtil.getSign(map, "querybookstore");
        map.put("sign", sign);
        API.getApiService().queryReadPartybookstore(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void queryClubMember(RxAppCompatActivity lifecycle, String clubid, String pageno, DefaultObserver<ReadingClubMemberResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("pageNo", pageno);
        String sign = SignUtil.getSign(map, "queryclubmember");
        map.put("sign", sign);
        API.getApiService().queryClubMember(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * exitReason is always put in, even when null or empty, unlike the optional fields in other
     * helpers.
     */
    public static void kickClubMember(RxAppCompatActivity lifecycle, String clubid, String memberUserid, String exitType, String exitReason, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("memberUserid", memberUserid);
        map.put("exitType", exitType);
        map.put("exitReason", exitReason);
        String sign = SignUtil.getSign(map, "kickclubmember");
        map.put("sign", sign);
        API.getApiService().kickClubMember(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * type must not be null, because equals is called on it. pageNo is put in the signed
     * parameters only when type is "3" and is ignored for any other type.
     */
    public static void editBookStore(RxAppCompatActivity lifecycle, String clubid, String editAttrs, String type, String pageNo, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("editAttrs", editAttrs);
        map.put("type", type);
        // Checks with equals on the text, so "3" must match exactly, with no trimming or number
        // parsing.
        if (type.equals("3")) {
            map.put("pageNo", pageNo);
        }
        String sign = SignUtil.getSign(map, "editbookstore");
        map.put("sign", sign);
        API.getApiService().editBookStore(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void createrecommendbook(RxAppCompatActivity lifecycle, String clubid, String bookid, String reason, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("bookid", bookid);
        map.put("reason", reason);
        String sign = SignUtil.getSign(map, "createrecommendbook");
        map.put("sign", sign);
        API.getApiService().createrecommendbook(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * This overload sends no joinType at all, so the sign covers clubid alone.
     */
    public static void joinclub(RxAppCompatActivity lifecycle, String clubid, DefaultObserver<JoinClubResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        
        map.put("clubid", clubid);
        String sign = SignUtil.getSign(map, "joinclub");
        map.put("sign", sign);
        API.getApiService().joinClub(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    /**
     * Adds joinType to the signed parameters. It is always put in, even when null or empty.
     */
    public static void joinclub(RxAppCompatActivity lifecycle, String clubid, String joinType, DefaultObserver<JoinClubResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        
        map.put("clubid", clubid);
        map.put("joinType", joinType);
        String sign = SignUtil.getSign(map, "joinclub");
        map.put("sign", sign);
        API.getApiService().joinClub(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void exitClub(RxAppCompatActivity lifecycle, String clubid, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        
        map.put("clubid", clubid);
        String sign = SignUtil.getSign(map, "exitclub");
        map.put("sign", sign);
        API.getApiService().exitClub(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void clubdividreport(RxAppCompatActivity lifecycle, String clubid, String bookid, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("bookid", bookid);
        String sign = SignUtil.getSign(map, "clubdividreport");
        map.put("sign", sign);
        API.getApiService().clubdividreport(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void modifyClub(RxAppCompatActivity lifecycle, String clubid, String modifyAttrs, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("modifyAttrs", modifyAttrs);
        String sign = SignUtil.getSign(map, "modifyclub");
        map.put("sign", sign);
        API.getApiService().modifyClub(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void dissolveClub(RxAppCompatActivity lifecycle, String clubid, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        
        map.put("clubid", clubid);
        String sign = SignUtil.getSign(map, "dissolveclub");
        map.put("sign", sign);
        API.getApiService().dissolveClub(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * unUseReason and reason are optional and are dropped when null or empty. clubid, the
     * recommendation id and type are always sent.
     */
    public static void editRecommendBook(RxAppCompatActivity lifecycle, String clubid, String bookid, String unUseReason, String recommendid, String reason, String type, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        if (!TextUtils.isEmpty(unUseReason)) {
            map.put("unUseReason", unUseReason);
        }
        // The recommendation id is put under the key "recommenid", spelled as written here. Both
        // the sign and the request carry that same key.
        map.put("recommenid", recommendid);
        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }
        
        map.put("type", type);
        String sign = SignUtil.getSign(map, "editrecommendbook");
        map.put("sign", sign);
        API.getApiService().editRecommendBook(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * nickName is always put in, even when null or empty. In that case it is still signed under
     * its key.
     */
    public static void queryClubUser(RxAppCompatActivity lifecycle, String clubid, String nickname, String pageno, DefaultObserver<QueryClubUserResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("nickName", nickname);
        map.put("pageNo", pageno);
        String sign = SignUtil.getSign(map, "queryclubuser");
        map.put("sign", sign);
        API.getApiService().queryClubUser(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * Signed as exchangetokfd while the service call is exchangemktokfd. The coin argument goes
     * under the key "coins" and moneytype under "moneyType".
     */
    public static void exchangemktokfd(RxAppCompatActivity lifecycle, String coin, String moneytype, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("coins", coin);
        map.put("moneyType", moneytype);
        String sign = SignUtil.getSign(map, "exchangetokfd");
        map.put("sign", sign);
        API.getApiService().exchangemktokfd(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * pageno is passed through as given. Paging limits come only from the server's reply.
     */
    public static void queryexchangerecords(RxAppCompatActivity lifecycle, String pageno, DefaultObserver<ExchangeRecordResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("pageNo", pageno);
        String sign = SignUtil.getSign(map, "queryexchangerecords");
        map.put("sign", sign);
        API.getApiService().queryexchangerecords(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void queryclubactivity(RxAppCompatActivity lifecycle, String clubid, DefaultObserver<ReadPartyActivitysResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        String sign = SignUtil.getSign(map, "queryclubactivity");
        
        map.put("sign", sign);
        API.getApiService().queryclubactivity(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
