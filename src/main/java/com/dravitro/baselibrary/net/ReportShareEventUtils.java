/*
 * Builds one flat string map per analytics event and hands it to sendReport. sendReport signs the
 * map, passes it through Utils.encodeMapValue, and posts it through the report-type Retrofit
 * service; the call runs on the io scheduler, and main-thread callbacks drop both the result and
 * any error. Most public methods only fill an event key plus ext or named keys, and five of them
 * also hand the same map, sign included, to UMEventUtils. The static StringBuffers hold view-stack
 * state, so setViewStackExit0 must run before reportViewStack for ext0 to be sent. reportDynamic
 * signs and posts on its own, through the API-type service.
 */
package com.dravitro.baselibrary.net;

import android.content.Context;
import android.text.TextUtils;

import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.Utils;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.net.RetrofitManager;

/**
 * 用于上传统计数据
 */

public class ReportShareEventUtils {

    /**
     * Holds the pending ext0 of the next view-stack report. Only setViewStackExit0 fills it, and
     * reportViewStack empties it after copying it into a body, so one stored value goes out with
     * at most one report.
     */
    private static StringBuffer viewStackExit0 = new StringBuffer();
    /**
     * Receives list positions 0 and 1 of a view stack, joined by a comma, e.g. "a,b". It is
     * emptied at the start of each non-empty reportViewStack call.
     */
    private static StringBuffer viewStackExt1 = new StringBuffer();
    /**
     * Receives list positions 2 and 3 of a view stack, joined the same way as viewStackExt1.
     */
    private static StringBuffer viewStackExt2 = new StringBuffer();
    /**
     * Receives list positions 4 and 5 of a view stack.
     */
    private static StringBuffer viewStackExt3 = new StringBuffer();
    /**
     * Receives list positions 6 and 7 of a view stack.
     */
    private static StringBuffer viewStackExt4 = new StringBuffer();
    /**
     * Receives list positions 8 and 9 of a view stack; later positions go into no ext buffer at
     * all.
     */
    private static StringBuffer viewStackExt5 = new StringBuffer();
    /**
     * Collects every view-stack element, each followed by a comma, including those past position
     * 9. It is only written to the log and never put into a report body.
     */
    private static StringBuffer viewStackExitBuffer = new StringBuffer();

    /**
     * Shared sender behind every report method except reportDynamic. It mutates the caller's map
     * by adding "sign", so a caller that reuses the map afterwards (as the UMEventUtils calls do)
     * sees that entry too. The context argument is not read here.
     */
    private static void sendReport(final Context context, Map<String, String> body) {
        // The sign is computed after the caller has put every other field, so getSign sees the
        // complete payload; the "report" argument selects the signing variant, while reportDynamic
        // passes a different one.
        body.put("sign", SignUtil.getSign(body, "report"));

        // The request is built on the report-type Retrofit instance, subscribed on the io
        // scheduler so the network call leaves the calling thread, and observed on the Android
        // main thread where the callbacks below run.
        RetrofitManager.getInstance(RetrofitManager.TYPE_REPORT).getApiService().report(Utils.encodeMapValue(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The disposable is not kept, so nothing here can cancel an in-flight report.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    // Each response goes to handleResponse, whose body is empty, so the server
                    // reply has no effect on the app.
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    // Empty hook; filling it would be the place to react to a report response.
                    public void handleResponse(BaseResponse baseResponse) {
                    }

                    // A failed request (no network, server error, encoding failure) ends here and
                    // is dropped without retry or logging, so reporting never surfaces errors to
                    // callers.
                    @Override
                    public void onError(Throwable e) {
                    }

                    // Completion needs no action because nothing is held between subscribe and
                    // finish.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 用户打开app上报
    public static void reportLaunch(Context context, String objectid) {

        // Launch report: event "launch", the shared REPORT_UUID from AppConstants, and the
        // caller's objectid sent under "durationTime".
        Map<String, String> body = new HashMap<>();
        body.put("event", "launch");
        body.put("launchUuid", AppConstants.REPORT_UUID);
        body.put("durationTime", objectid);
        // The server report goes first; because sendReport has by then added "sign", the map
        // handed to UMEventUtils.appLaunch also carries that signature.
        sendReport(context, body);
        UMEventUtils.appLaunch(body);     // 友盟上报
    }

    // 用于统计控件被用户看见过，涉及到用户体验区和推荐区的控件。。
    public static void reportcpv(Context context, final String ext0, final String ext1, final String ext2, final String ext3, final String ext4) {

        // Control-exposure report. ext0 is always put, even if null or empty, while ext1–ext4 are
        // added only when non-empty, so a blank value leaves the key absent instead of sending "".
        Map<String, String> body = new HashMap<>();
        body.put("event", "cpv");
        body.put("ext0", ext0);
        if (!TextUtils.isEmpty(ext1)) {
            body.put("ext1", ext1);
        }
        if (!TextUtils.isEmpty(ext2)) {
            body.put("ext2", ext2);
        }
        // ext3 is dropped not only when empty but also when it contains the substring "null"
        // anywhere, e.g. "book_null" or "null", which keeps unfilled identifiers out of the
        // report.
        if (!TextUtils.isEmpty(ext3) && !ext3.contains("null"))
            body.put("ext3", ext3);
        if (!TextUtils.isEmpty(ext4)) {
            body.put("ext4", ext4);
        }
        // Sending before the UMEventUtils call means the mirrored map already includes the "sign"
        // added by sendReport.
        sendReport(context, body);
        UMEventUtils.appCpvReport(body);      // 友盟上报
    }

    // 用于统计控件被用户点击，涉及到用户体验区和推荐区的控件。。
    public static void reportcclick(Context context, final String ext0, final String ext1, final String ext2, final String ext3, String appScheme) {

        // Control-click report. ext0 is always sent, ext1/ext2/ext3 follow the same emptiness
        // rules as reportcpv, and then a non-empty appScheme can override ext2 and ext3 and add
        // ext4.
        Map<String, String> body = new HashMap<>();
        body.put("event", "cclick");
        body.put("ext0", ext0);
        if (!TextUtils.isEmpty(ext1)) {
            body.put("ext1", ext1);
        }
        if (!TextUtils.isEmpty(ext2)) {
            body.put("ext2", ext2);
        }
        if (!TextUtils.isEmpty(ext3) && !ext3.contains("null"))
            body.put("ext3", ext3);
        // Values derived from appScheme replace ext2 and ext3 given directly: if a caller passes
        // ext2 "x" and the scheme parses to bookDetail with bookid 42, the body ends with ext2
        // "b_42". An empty derived value leaves the direct one in place.
        if (!TextUtils.isEmpty(appScheme)) {
            // Each index comes from a separate parse of the same appScheme string; the three calls
            // return equal arrays, since parsing depends only on that string.
            String ext2Value = getExtFromAppScheme(appScheme)[0];
            String ext3Value = getExtFromAppScheme(appScheme)[1];
            String ext4Value = getExtFromAppScheme(appScheme)[2];
            // isEmpty also filters null, which getExtFromAppScheme can return in position 2 when
            // the scheme has no schemeName and the switch throws.
            if (!TextUtils.isEmpty(ext2Value)) {
                body.put("ext2", ext2Value);
            }
            if (!TextUtils.isEmpty(ext3Value)) {
                body.put("ext3", ext3Value);
            }
            if (!TextUtils.isEmpty(ext4Value)) {
                body.put("ext4", ext4Value);
            }
        }

        sendReport(context, body);
        UMEventUtils.appCClickReport(body);      // 友盟上报
    }

    /**
     * Parses an appScheme JSON string with Gson into GetUiBean and returns three strings: [0] a
     * prefixed target id (optionally with an "|m_" mid suffix), [1] the subscribe type for book
     * details, [2] the raw schemeName. Any parse or lookup exception is swallowed and the array is
     * returned as filled so far, starting from three empty strings.
     */
    public static String[] getExtFromAppScheme(String appScheme) {
        // Defaults are empty strings so a caller that indexes the result without checks gets ""
        // for any part not derived.
        String[] arr = {"", "", ""};
        try {
            Gson gson = new Gson();
            GetUiBean getUiBean = gson.fromJson(appScheme, GetUiBean.class);
            if (getUiBean != null) {
                // schemeName is stored before the switch; if it is null, the switch on a null
                // String throws, the catch below swallows it, and the caller receives [“”, “”,
                // null].
                arr[2] = getUiBean.getSchemeName();
                // Each known scheme name maps to a short prefix plus that scheme's id field, e.g.
                // personInfo with userid 9 gives "mu_9", clubDetail with clubid 5 gives "c_5";
                // activityDetail and openExternalUrl use the title rather than an id.
                switch (getUiBean.getSchemeName()) {

                    case "postDetail":   // 帖子详情
                        arr[0] = "d_" + getUiBean.getClubpostid();
                        break;
                    case "dynamicDetail":   // 动态详情
                        arr[0] = "d_" + getUiBean.getDynamicid();
                        break;
                    case "personInfo":   //个人主页
                        arr[0] = "mu_" + getUiBean.getUserid();
                        break;
                    case "clubDetail":   // 书友圈详情
                        arr[0] = "c_" + getUiBean.getClubid();
                        break;
                    // Only bookDetail fills position 1: with bookid 42 and subscribeType "1" the
                    // array becomes ["b_42", "1", "bookDetail"].
                    case "bookDetail":   // 书籍详情
                        arr[0] = "b_" + getUiBean.getBookid();
                        if (!TextUtils.isEmpty(getUiBean.getSubscribeType())) {
                            arr[1] = getUiBean.getSubscribeType();
                        }
                        break;
                    case "bookLibrarySpecialDetail":   //书城专题详情
                        arr[0] = "t_" + getUiBean.getTopicid();
                        break;
                    case "activityDetail":   // app内部地址
                        arr[0] = "at_" + getUiBean.getTitle();
                        break;
                    case "openExternalUrl":   // 外部地址
                        arr[0] = "ot_" + getUiBean.getTitle();
                        break;
                    // An unrecognised scheme name leaves position 0 empty, so only a mid (below)
                    // can still give it a value.
                    default:
                        arr[0] = "";
                        break;
                }

                // A non-empty mid is appended after the target id with "|" as separator, or stands
                // alone: bookDetail 42 with mid 7 gives "b_42|m_7", an unknown scheme with mid 7
                // gives "m_7".
                if (!TextUtils.isEmpty(getUiBean.getMid())) {

                    if (!TextUtils.isEmpty(arr[0])) {
                        arr[0] = arr[0] + "|m_" + getUiBean.getMid();
                    } else {
                        arr[0] = "m_" + getUiBean.getMid();
                    }
                }
            }
        } catch (Exception e) {
        }
        return arr;
    }

    /**
     * Button or icon click: ext0 carries the name, and this is one of the five reports also
     * mirrored to UMEventUtils.
     */
    public static void reportButtonClick(Context context, String ext0) {
        //书城上报按钮或图标接点击事件:ext0={按钮或图标名称}（必填，如：开始写书、横幅广告名）
        Map<String, String> body = new HashMap<>();
        // The event key goes in before sendReport so the sign covers it; the mirrored map includes
        // the sign as well.
        body.put("event", "buttonClick");
        body.put("ext0", ext0);
        sendReport(context, body);
        UMEventUtils.appButtonClick(body);   // 友盟上报
    }

    /**
     * Sends the current page path. The list is mutated in place by the first-element swap below,
     * so the caller's list changes too; up to ten elements are spread over ext1–ext5, and ext0
     * comes from setViewStackExit0.
     */
    public static void reportViewStack(Context context, List<String> list) {
        // Returns before any buffer is touched, so on a null or empty list a stored viewStackExit0
        // stays pending for the next non-empty call.
        if (list == null || list.size() == 0) {
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("event", "viewStack");

        // The ext buffers are static and shared, so they must be emptied before refilling or the
        // previous report's path would be prefixed; viewStackExit0 is deliberately left alone here
        // because its value was set ahead of this call.
        viewStackExt1.setLength(0);
        viewStackExt2.setLength(0);
        viewStackExt3.setLength(0);
        viewStackExt4.setLength(0);
        viewStackExt5.setLength(0);
        viewStackExitBuffer.setLength(0);

        // size is read before the swap, which keeps the length unchanged: one element is removed
        // and one inserted.
        int size = list.size();
        //若第1个元素不含"_"且被第3个元素包含，则用第3个元素替换第1个元素
        if (size >= 3) {
            String x1 = list.get(0);
            String x3 = list.get(2);
            // Example: ["home", "x", "home_3"] — "home" has no underscore and is contained in
            // "home_3", so the list becomes ["home_3", "x", "home_3"]; the third element now
            // appears at both positions 0 and 2.
            if (!x1.contains("_") && x3.contains(x1)) {
                // remove(Object) drops the first equal element, which is position 0 here since x1
                // was read from there.
                list.remove(x1);
                list.add(0, x3);
            }
        }

        // Pairs of positions share one buffer: 0 and 1 into ext1, 2 and 3 into ext2, up to 8 and 9
        // into ext5. Example: ["a", "b", "c"] gives ext1 "a,b" and ext2 "c", leaving ext3–ext5
        // empty.
        for (int i = 0; i < size; i++) {
            // Every element, past position 9 included, is appended here with a trailing comma,
            // e.g. "a,b,c,", only for the log line below.
            viewStackExitBuffer.append(list.get(i)).append(",");

            switch (i) {
                case 0:
                    viewStackExt1.append(list.get(i));
                    break;
                case 1:
                    viewStackExt1.append(",").append(list.get(i));;
                    break;
                case 2:
                    viewStackExt2.append(list.get(i));
                    break;
                case 3:
                    viewStackExt2.append(",").append(list.get(i));
                    break;
                case 4:
                    viewStackExt3.append(list.get(i));
                    break;
                case 5:
                    viewStackExt3.append(",").append(list.get(i));
                    break;
                case 6:
                    viewStackExt4.append(list.get(i));
                    break;
                case 7:
                    viewStackExt4.append(",").append(list.get(i));
                    break;
                case 8:
                    viewStackExt5.append(list.get(i));
                    break;
                case 9:
                    viewStackExt5.append(",").append(list.get(i));
                    break;
            }
        }

        // ext0 is present only if setViewStackExit0 ran since the last non-empty view-stack
        // report; empty buffers produce no key, so a three-element stack sends ext0 (maybe), ext1
        // and ext2 only.
        if (!TextUtils.isEmpty(viewStackExit0.toString())) {
            body.put("ext0", viewStackExit0.toString());
        }
        if (!TextUtils.isEmpty(viewStackExt1.toString())) {
            body.put("ext1", viewStackExt1.toString());
        }
        if (!TextUtils.isEmpty(viewStackExt2.toString())) {
            body.put("ext2", viewStackExt2.toString());
        }
        if (!TextUtils.isEmpty(viewStackExt3.toString())) {
            body.put("ext3", viewStackExt3.toString());
        }
        if (!TextUtils.isEmpty(viewStackExt4.toString())) {
            body.put("ext4", viewStackExt4.toString());
        }
        if (!TextUtils.isEmpty(viewStackExt5.toString())) {
            body.put("ext5", viewStackExt5.toString());
        }

        // Logs every buffer, including the full exit buffer, before ext0 is cleared, so the log
        // shows exactly what this report used.
        LogUtils.i("viewStack", "\next0:" + viewStackExit0.toString() + "\next1:" + viewStackExt1.toString() + "\next2:" + viewStackExt2.toString() +
                "\next3:" + viewStackExt3.toString() + "\next4:" + viewStackExt4.toString() + "\next5:" + viewStackExt5.toString() + "\nexitBuffer:" + viewStackExitBuffer.toString());

        // Clearing after the body is built makes each stored ext0 go out with one report only; the
        // body already holds its own String copy.
        viewStackExit0.setLength(0);
        sendReport(context, body);
        // The view-stack map, sign included, is also passed to UMEventUtils.
        UMEventUtils.appViewStackReport(body);   // 友盟上报
    }

    /**
     * Replaces any pending ext0 with ext0 + "_" + ext0_2, e.g. ("home", "3") gives "home_3".
     * StringBuffer appends a null argument as the text "null". Must be called before
     * reportViewStack to take effect.
     */
    public static void setViewStackExit0(String ext0, String ext0_2) {
        viewStackExit0.setLength(0);
        viewStackExit0.append(ext0).append("_").append(ext0_2);
    }

    //mw拉起time事件
    public static void reportMWLaunch(Context context, MWIntentBean param) {

        // Launch from an mw share: three values from the bean under mw_-prefixed keys. param must
        // not be null, as its getters are called directly; this report is not mirrored to
        // UMEventUtils.
        Map<String, String> map = new HashMap<>();
        map.put("event", "mwLaunch");
        map.put("mw_shareid", param.getMwShareId());
        map.put("mw_shareuserid", param.getMwShareUserId());
        map.put("mw_ext1", param.getMwExt1());
        sendReport(context, map);

    }

    //打开网页上报次数
    public static void reportOpenExternalUrl(Context context, String url) {
        // External page opened: the URL itself is sent as ext0.
        Map<String, String> body = new HashMap<>();
        body.put("event", "openExternalUrl");
        body.put("ext0", url);

        sendReport(context, body);
    }

    /**
     * 底部导航消息点击次数上报
     *
     * @param context
     */
    public static void reportClickBottomNavigationNews(Context context) {

        // Bottom-navigation taps are each a separate event name with no extra fields; the five
        // methods from here differ only in that name.
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickBottomNavigationNews");

        sendReport(context, body);
    }

    /**
     * 底部导航书友点击次数上报
     *
     * @param context
     */
    public static void reportClickBottomNavigationReadingFriend(Context context) {

        Map<String, String> body = new HashMap<>();
        body.put("event", "clickBottomNavigationReadingFriend");

        sendReport(context, body);
    }

    /**
     * 底部导航书桌点击次数上报
     *
     * @param context
     */
    public static void reportClickBottomNavigationDesk(Context context) {

        Map<String, String> body = new HashMap<>();
        body.put("event", "clickBottomNavigationDesk");

        sendReport(context, body);
    }

    /**
     * 底部导航书城点击次数上报
     *
     * @param context
     */
    public static void reportClickBottomNavigationLibrary(Context context) {

        Map<String, String> body = new HashMap<>();
        body.put("event", "clickBottomNavigationLibrary");

        sendReport(context, body);
    }

    /**
     * 底部导航我的点击次数上报
     *
     * @param context
     */
    public static void reportClickBottomNavigationMy(Context context) {

        Map<String, String> body = new HashMap<>();
        body.put("event", "clickBottomNavigationMy");

        sendReport(context, body);
    }


    // 注册引导流程相关上报

    public static void reportRegisterUv(Context context) {
        // Registration-flow reports start here; most send just an event name, and a few add ext0
        // or ext1 as noted.
        Map<String, String> body = new HashMap<>();
        body.put("event", "registerUv");
        sendReport(context, body);
    }

    public static void reportRegisterPhoneClick(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "registerPhoneClick");
        sendReport(context, body);
    }

    /**
     * ext0 carries the caller's value for the phone-number input page view.
     */
    public static void reportInputPhoneNumberUv(Context context, String ext0) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "inputPhoneNumberUv");
        body.put("ext0", ext0);
        sendReport(context, body);
    }

    public static void reportInputPhoneNumberClick(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "inputPhoneNumberClick");
        sendReport(context, body);
    }

    public static void reportGetCodeClick(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "getCodeClick");
        sendReport(context, body);
    }

    public static void reportInputCodeUv(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "inputCodeUv");
        sendReport(context, body);
    }

    public static void reportChooseSexAgeProcessUv(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "chooseSexAgeProcessUv");
        sendReport(context, body);
    }

    /**
     * Two caller values are sent as ext0 (goDate) and ext1 (startDate), in that order.
     */
    public static void reportNextStepSourceProcessClick(Context context, String goDate, String startDate) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "nextStepSourceProcessClick");
        body.put("ext0", goDate);
        body.put("ext1", startDate);
        sendReport(context, body);
    }

    public static void reportChooseHobbyProcessUv(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "chooseHobbyProcessUv");
        sendReport(context, body);
    }

    /**
     * ext0 carries the caller's value for this step.
     */
    public static void reportNextStepSourceProcessNumberClick(Context context, String ext0) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "nextStepSourceProcessNumberClick");
        body.put("ext0", ext0);
        sendReport(context, body);
    }

    public static void reportChooseRecommendProcessUv(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "chooseRecommendProcessUv");
        sendReport(context, body);
    }

    public static void reportNotNeedProcess(Context context) {
        Map<String, String> body = new HashMap<>();
        // The event value here is "reportNotNeedProcess", including the "report" prefix, unlike
        // the neighbouring events.
        body.put("event", "reportNotNeedProcess");
        sendReport(context, body);
    }

    public static void reportRegisterMokaProcessClick(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "registerMokaProcessClick");
        sendReport(context, body);
    }

    /**
     * channelSource goes out as ext0 to tell third-party registration channels apart.
     */
    public static void reportRegisterThirdPartyClick(Context context, String channelSource) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "registerThirdPartyClick");
        body.put("ext0", channelSource);
        sendReport(context, body);
    }


    /**
     * 邀请书友及分享相关上报
     *
     * @param context
     */
    public static void reportInviteFriendsClick(Context context) {
        // Invitation and sharing reports start here.
        Map<String, String> body = new HashMap<>();
        body.put("event", "inviteFriendsClick");
        sendReport(context, body);
    }

    public static void reportInviteFriendsUv(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "inviteFriendsUv");
        sendReport(context, body);
    }

    /**
     * Invitation way: ext0 and ext1 are forwarded unchanged in the order given.
     */
    public static void reportInviteWaySourceClick(Context context, String ext0, String ext1) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "inviteWaySourceClick");
        body.put("ext0", ext0);
        body.put("ext1", ext1);
        sendReport(context, body);
    }

    /**
     * ext0 is fixed to "inviteFriend"; only ext1 comes from the caller.
     */
    public static void reportShareSuccessWaySourceToast(Context context, String ext1) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "shareSuccessWaySourceToast");
        body.put("ext0", "inviteFriend");
        body.put("ext1", ext1);
        sendReport(context, body);
    }

    /**
     * Parameters arrive as (ext2, ext1, ext0) but are stored under their own names, so argument
     * order is reversed relative to the keys.
     */
    public static void reportShareContentSuccessWaySourceToast(Context context, String ext2, String ext1, String ext0) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "shareContentSuccessWaySourceToast");
        body.put("ext0", ext0);
        body.put("ext1", ext1);
        body.put("ext2", ext2);
        sendReport(context, body);
    }

    /**
     * Same event as the string overload, but ext1 is derived from the share platform: QQ → "QQ",
     * SINA → "weiBo", QZONE → "QQZone", WEIXIN → "weChat", WEIXIN_CIRCLE → "moments".
     */
    public static void reportShareContentSuccessWaySourceToast(Context context, String ext2, SHARE_MEDIA platform, String ext0) {
        // Any other platform leaves ext1 as "" and it is still sent.
        String ext1 = "";
        switch (platform) {
            case QQ://qq好友
                ext1 = "QQ";
                break;
            case SINA://新浪微博
                ext1 = "weiBo";
                break;
            case QZONE://qq空间
                ext1 = "QQZone";
                break;
            case WEIXIN://微信好友
                ext1 = "weChat";
                break;
            case WEIXIN_CIRCLE://微信朋友圈
                ext1 = "moments";
                break;
        }
        Map<String, String> body = new HashMap<>();
        body.put("event", "shareContentSuccessWaySourceToast");
        body.put("ext0", ext0);
        body.put("ext1", ext1);
        body.put("ext2", ext2);
        sendReport(context, body);
    }

    public static void reportInviteBookClubClick(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "inviteBookClubClick");
        sendReport(context, body);
    }

    public static void reportInviteBookClubUv(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "inviteBookClubUv");
        sendReport(context, body);
    }

    /**
     * The named keys swap the argument order: ext1 becomes "source" and ext0 becomes "book".
     */
    public static void reportShareBookSourceClick(Context context, String ext0, String ext1) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "shareBookSourceClick");
        body.put("source", ext1);
        body.put("book", ext0);
        sendReport(context, body);
    }

    /**
     * ext0 carries the share source from the action bar.
     */
    public static void reportShareSourceActionbar(Context context, String ext0) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "shareSourceActionbar");
        body.put("ext0", ext0);
        sendReport(context, body);
    }


    /**
     * As above, ext1 goes to "source" and ext0 to "way".
     */
    public static void reportShareBookWaySourceClick(Context context, String ext0, String ext1) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "shareBookWaySourceClick");
        body.put("source", ext1);
        body.put("way", ext0);
        sendReport(context, body);
    }

    public static void reportBookInformationActionbar(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "bookInformationActionbar");
        sendReport(context, body);
    }

    public static void reportReaderActionbar(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "readerActionbar");
        sendReport(context, body);
    }

    public static void reportBorrowBookSourceClick(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "borrowBookSourceClick");
        sendReport(context, body);
    }

    /**
     * source is sent under the "source" key.
     */
    public static void reportBorrowBookSourceUv(Context context, String source) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "borrowBookSourceClick");
        body.put("source", source);
        sendReport(context, body);
    }

    public static void reportLendClick(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "lendClick");
        sendReport(context, body);
    }

    public static void reportShareNewsLabelSourceClick(Context context, String ext0, String ext1, String ext2) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "shareNewsLabelSourceClick");
        sendReport(context, body);
    }

    /**
     * Only way comes from the caller; source is fixed to "dynamicShare".
     */
    public static void reportShareNewsWaySourceClick(Context context, String way) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "shareNewsWaySourceClick");
        body.put("way", way);
        body.put("source", "dynamicShare");
        sendReport(context, body);
    }

    /**
     * Dynamic-release buttons: each method below sends only its event name.
     */
    public static void reportClickDynamicReleaseButton(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickDynamicReleaseButton");
        sendReport(context, body);
    }

    public static void reportClickDynamicReleaseTextButton(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickDynamicReleaseTextButton");
        sendReport(context, body);
    }

    public static void reportClickDynamicReleaseTakePhotoButton(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickDynamicReleaseTakePhotoButton");
        sendReport(context, body);
    }

    public static void reportClickDynamicReleaseAlbumButton(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickDynamicReleaseAlbumButton");
        sendReport(context, body);
    }

    public static void reportClickDynamicReleaseReadAloudButton(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickDynamicReleaseReadAloudButton");
        sendReport(context, body);
    }

    /**
     * Desk-mate reports; only the publish button adds a field.
     */
    public static void reportClickDeskMateStartButton(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickDeskMateStartButton");
        sendReport(context, body);
    }

    public static void reportPushDeskMateSelectBook(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "pushDeskMateSelectBook");
        sendReport(context, body);
    }

    /**
     * openType is forwarded under its own key.
     */
    public static void reportClickDeskMatePublishButton(Context context, String openType) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickDeskMatePublishButton");
        body.put("openType", openType);
        sendReport(context, body);
    }


    //开屏页点击上报次数:
    public static void reportClickBootPageAction(Context context, String appscheme) {
        // Boot-page click: the full appScheme string is sent under "appScheme".
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickBootPageAction");
        body.put("appScheme", appscheme);
        sendReport(context, body);
    }

    //首页”书友“点击banner上报次数：
    public static void reportClickReadClubBannerAction(Context context, String index, String appscheme) {
        // Banner index and appScheme are sent under named keys, not ext keys.
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickReadClubBannerAction");
        body.put("index", index);
        body.put("appScheme", appscheme);
        sendReport(context, body);
    }

    // 首页”书友“点击书友圈分类上报次数
    public static void reportClickReadClubSortButton(Context context, String sortName, String index) {
        // Club sort tab: sortName and index go out under their own keys.
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickReadClubSortButton");
        body.put("sortName", sortName);
        body.put("index", index);
        sendReport(context, body);
    }

    //	首页”书友“点击书友圈上报次数:
    public static void reportClickReadClubAction(Context context, String clubName, String clubIndex) {
        // source is fixed to "clubSort", separating this from the joined and active club clicks
        // below that use the same club name and index keys.
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickReadClubAction");
        body.put("clubName", clubName);
        body.put("clubIndex", clubIndex);
        body.put("source", "clubSort");
        sendReport(context, body);
    }

    //	点击查看更多上报次数:
    public static void reportClickLibraryMoreButton(Context context, String source) {
        // source tells which list's "more" button was tapped.
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickLibraryMoreButton");
        body.put("source", source);
        sendReport(context, body);
    }

    //  正在参与点击书友圈上报次数
    public static void reportClickJoinedReadClubAction(Context context, String clubName, String clubIndex) {
        // Same fields as reportClickReadClubAction, with source fixed to "joinedClub".
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickJoinedReadClubAction");
        body.put("source", "joinedClub");
        body.put("clubName", clubName);
        body.put("clubIndex", clubIndex);
        sendReport(context, body);
    }

    //    正在热议点击书友圈上报次数：
    public static void reportClickActiveReadClubAction(Context context, String clubName, String clubIndex) {
        // Same fields again, with source fixed to "activeClub".
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickActiveReadClubAction");
        body.put("source", "activeClub");
        body.put("clubName", clubName);
        body.put("clubIndex", clubIndex);
        sendReport(context, body);
    }

    //    福利专区点击活动上报次数：
    public static void reportClickWelfareActivityAction(Context context, String appScheme, String ext0) {
        // ext0 is sent as "activityIndex" next to the appScheme.
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickWelfareActivityAction");

        body.put("appScheme", appScheme);
        body.put("activityIndex", ext0);
        sendReport(context, body);
    }

    //  首页”好书“点击分类上报次数：
    public static void reportClickLibrarySortAction(Context context, String contentType) {
        // contentType is sent under its own key.
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickLibrarySortAction");
        body.put("contentType", contentType);
        sendReport(context, body);
    }

    //  首页”好书“点击书籍上报次数：
    public static void reportClickLibraryBookAction(Context context, String contentId, String bookName, String bookIndex, String bookType, String source) {
        // bookType is added only when non-empty; the other four book fields and source are always
        // put, even when null.
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickLibraryBookAction");
        body.put("contentId", contentId);
        body.put("bookName", bookName);
        body.put("bookIndex", bookIndex);
        if (!TextUtils.isEmpty(bookType)) {
            body.put("bookType", bookType);
        }
        body.put("source", source);
        sendReport(context, body);
    }

    //  首页”好书“点击频道导航上报次数：
    public static void reportClickLibraryNavButton(Context context, String ext0) {
        // ext0 is renamed to "typeName".
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickLibraryNavButton");
        body.put("typeName", ext0);
        sendReport(context, body);
    }

    //    首页”好书“点击新书推荐上报次数：
    public static void reportClickLibraryRecommendBannerAction(Context context, String ext0, String ext1, String ext2) {
        // ext0, ext1, ext2 become contentId, bookName, bookIndex, and source is fixed to
        // "libraryRecommend".
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickLibraryRecommendBannerAction");

        body.put("contentId", ext0);
        body.put("bookName", ext1);
        body.put("bookIndex", ext2);
        body.put("source", "libraryRecommend");
        sendReport(context, body);
    }

    //    首页”好书“点击大banner上报次数：
    public static void reportClickLibraryBigBannerAction(Context context, String ext0, String appscheme) {
        // Big and small banners share the layout ext0 plus appScheme and differ only in event
        // name.
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickLibraryBigBannerAction");
        body.put("ext0", ext0);
        body.put("appScheme", appscheme);
        sendReport(context, body);
    }

    //    首页”好书“点击小banner上报次数：
    public static void reportClickLibrarySmallBannerAction(Context context, String ext0, String appscheme) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickLibrarySmallBannerAction");
        body.put("ext0", ext0);
        body.put("appScheme", appscheme);
        sendReport(context, body);
    }

    // 书桌
    //    点击历史上报次数：
    public static void reportClickDeskHistory(Context context) {
        // Desk reports without extra fields start here.
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickDeskHistory");
        sendReport(context, body);
    }

    //    点击”下载管理“上报次数：
    public static void reportClickDeskDownloaded(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickDeskDownloaded");
        sendReport(context, body);
    }

    //  点击”写“上报次数：
    public static void reportClickDeskWrite(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickDeskWrite");
        sendReport(context, body);
    }

    //    点击排序规则
    public static void reportClickDeskSortRule(Context context, String typeId) {
        // typeId is sent under "rule".
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickDeskSortRule");
        body.put("rule", typeId);
        sendReport(context, body);
    }

    //    点击”书友圈“中的品类
    public static void reportClickForumClub(Context context, String typeId) {
        // typeId is sent under "club"; reportClickStoreClub uses the same key with another event
        // name.
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickForumClub");
        body.put("club", typeId);
        sendReport(context, body);
    }

    //    书城	点击”书友圈“中的品类
    public static void reportClickStoreClub(Context context, String typeId) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickStoreClub");
        body.put("club", typeId);
        sendReport(context, body);
    }

    //    点击”猜你喜欢“中的换一换上报次数：
    public static void reportClickLibraryGuessLikeButton(Context context) {
        // No extra fields.
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickLibraryGuessLikeButton");
        sendReport(context, body);
    }

    //    点击换一换上报次数：
    public static void reportClickDeskMateChangeButton(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickDeskMateChangeButton");
        sendReport(context, body);
    }

    // 点击书友圈中的继续读书按钮
    public static void reportClickDeskClubContinueToReader(Context context, String bookId) {
        // The book id goes out as ext0; the put order does not matter since the body is a map.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookId);
        body.put("event", "clickDeskClubContinueToReader");
        sendReport(context, body);
    }

    // 	点击CP中的继续读书按钮
    public static void reportClickDeskCPContinueToReader(Context context, String bookId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookId);
        body.put("event", "clickDeskCPContinueToReader");
        sendReport(context, body);
    }

    // 	点击消息进入书友圈上报次数：
    public static void reportClickDeskMessageEnterBookClub(Context context, String creationId) {
        // creationId goes out as ext0.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", creationId);
        body.put("event", "clickDeskMessageEnterBookClub");
        sendReport(context, body);
    }

    // 	点击书籍进入阅读的次数：
    public static void reportClickDeskBookEnterReader(Context context, String bookId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookId);
        body.put("event", "clickDeskBookEnterReader");
        sendReport(context, body);
    }

    // 	点击进入CP群的次数：
    public static void reportClickDeskEnterCPGroup(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "clickDeskEnterCPGroup");
        sendReport(context, body);
    }

    //  在书友圈发送消息上报
    public static void reportSendMessageInBookClub(Context context, String bookClubId, String cpSend) {
        // Club message: ext0 is the club id and ext1 the caller's cpSend value.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookClubId);
        body.put("ext1", cpSend);
        body.put("event", "sendMessageInBookClub");
        sendReport(context, body);
    }

    //  在书友圈查看有料数据
    public static void reportBrowseBookClubYouLiao(Context context, String bookClubId) {
        // Club-scoped events from here send the club or book id as ext0.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookClubId);
        body.put("event", "browseBookClubYouLiao");
        sendReport(context, body);
    }

    // 在书友圈收听电台
    public static void reportListenBookClubBroadcast(Context context, String bookId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookId);
        body.put("event", "listenBookClubBroadcast");
        sendReport(context, body);
    }

    //  在书友圈签到
    public static void reportSignInBookClub(Context context, String bookId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookId);
        body.put("event", "signInBookClub");
        sendReport(context, body);
    }

    //  在发现-》书友圈 加入一起读的次数
    public static void reportFindPageEnterBookClubReadTogether(Context context, String bookId) {
        // Discovery-page entries: the id goes out as ext0 with a per-entry event name.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookId);
        body.put("event", "findPageEnterBookClubReadTogether");
        sendReport(context, body);
    }

    //  在发现-》书友圈进入动态详情次数
    public static void reportFindPageEnterDynamicDetailPage(Context context, String bookId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookId);
        body.put("event", "findPageEnterDynamicDetailPage");
        sendReport(context, body);
    }

    //  在发现-》书友圈进入书友圈 次数
    public static void reportFindPageEnterBookClubPage(Context context, String bookId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookId);
        body.put("event", "findPageEnterBookClubPage");
        sendReport(context, body);
    }

    //  书籍详情页面点击阅读数   libraryDetailPageEnterReaderPage
    public static void reportLibraryDetailPageEnterReaderPage(Context context, String bookId) {
        // Book-detail read tap: book id as ext0.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookId);
        body.put("event", "libraryDetailPageEnterReaderPage");
        sendReport(context, body);
    }

    //  从appScheme进入书籍详情页面次数，事件名由调用方传入
    public static void reportAppSchemeEnterBookDetail(Context context, String event, String ext0) {
        // The event name is taken from the caller, so one method serves several appScheme entry
        // events; ext0 is forwarded unchanged.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("event", event);
        sendReport(context, body);
    }

    //  跑马灯  进入书籍详情页面次数 deskHorseLampEnterBookDetail
    public static void reportDeskHorseLampEnterBookDetail(Context context, String bookId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookId);
        body.put("event", "deskHorseLampEnterBookDetail");
        sendReport(context, body);
    }

    //  从搜索出进入书籍详情页面次数  searchHotFirstEnterBookDetail
    public static void reportSearchHotFirstEnterBookDetail(Context context, String bookId, String index, String binger) {
        // Search entry: ext0 book id, ext1 index, ext2 binger, all put even if empty.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookId);
        body.put("ext1", index);
        body.put("ext2", binger);
        body.put("event", "searchHotFirstEnterBookDetail");
        sendReport(context, body);
    }

    //  书城专题列表进入书籍详情页面次数
    public static void reportLibrarySpecialListEnterBookDetail(Context context, String ext0) {
        // Library entry points from here send the caller's ext0 with a fixed event name per entry.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("event", "librarySpecialListEnterBookDetail");
        sendReport(context, body);
    }

    //  书城限时免费进入书籍详情页面次数
    public static void reportLibraryFreeWithTimeEnterBookDetail(Context context, String ext0) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("event", "libraryFreeWithTimeEnterBookDetail");
        sendReport(context, body);
    }

    //  书城排行榜前20进入书籍详情页面次数
    public static void reportLibraryRankTop20EnterBookDetail(Context context, String ext0) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("event", "libraryRankTop20EnterBookDetail");
        sendReport(context, body);
    }

    //  书城推荐进入书籍详情页面次数
    public static void reportLibraryRecommendEnterBookDetail(Context context, String ext0) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("event", "libraryRecommendEnterBookDetail");
        sendReport(context, body);
    }

    //  书城分类前10进入书籍详情页面次数
    public static void reportLibrarySortTop10EnterBookDetail(Context context, String ext0) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("event", "librarySortTop10EnterBookDetail");
        sendReport(context, body);
    }

    //  书友圈一起读进入阅读次数
    public static void reportClubReadTogetherEnterReader(Context context, String ext0) {
        // Reader entries from club read-together and club chat send ext0 only.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("event", "clubReadTogetherEnterReader");
        sendReport(context, body);
    }

    // 	书友圈聊天进入阅读次数
    public static void reportClubChatEnterReader(Context context, String ext0) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("event", "clubChatEnterReader");
        sendReport(context, body);
    }

    //	排行榜分类列表点击书籍进入详情
    public static void reportLibrarySortListEnterBookDetail(Context context, String ext0, String ext1) {
        // Sort-list entry: ext0 and ext1 as given.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("ext1", ext1);
        body.put("event", "librarySortListEnterBookDetail");
        sendReport(context, body);
    }

    //	 排行榜列表点击书籍进入详情
    public static void reportLibraryRankListEnterBookDetail(Context context, String ext0, String ext1) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("ext1", ext1);
        body.put("event", "libraryRankListEnterBookDetail");
        sendReport(context, body);
    }

    /**
     * Caller-chosen event with ext0 and ext1, both always put.
     */
    public static void reportEnterBookDetail(Context context, String event, String ext0, String ext1) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("ext1", ext1);
        body.put("event", event);
        sendReport(context, body);
    }

    /**
     * Like the four-argument overload, but ext2 and ext3 are added only when non-empty, e.g. ext2
     * "" and ext3 "7" send ext0, ext1 and ext3.
     */
    public static void reportEnterBookDetail(Context context, String event, String ext0, String ext1, String ext2, String ext3) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("ext1", ext1);
        if (!TextUtils.isEmpty(ext2)) {
            body.put("ext2", ext2);
        }
        if (!TextUtils.isEmpty(ext3)) {
            body.put("ext3", ext3);
        }
        body.put("event", event);
        sendReport(context, body);
    }

    /**
     * Caller-chosen event with ext0 only, the same shape as reportAppSchemeEnterBookDetail.
     */
    public static void reportBookDetailEnterReader(Context context, String event, String ext0) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("event", event);
        sendReport(context, body);
    }

    /**
     * Caller-chosen event with ext0 and ext1 always put.
     */
    public static void reportBookDetailEnterReaderWithSubscribeType(Context context, String event, String ext0, String ext1) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("ext1", ext1);
        body.put("event", event);
        sendReport(context, body);
    }

    /**
     * Caller-chosen event; ext2 and ext3 are optional by emptiness, as in the six-argument
     * reportEnterBookDetail.
     */
    public static void reportBookDetailEnterReaderWithSubscribeType(Context context, String event, String ext0, String ext1, String ext2, String ext3) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("ext1", ext1);
        if (!TextUtils.isEmpty(ext2)) {
            body.put("ext2", ext2);
        }
        if (!TextUtils.isEmpty(ext3)) {
            body.put("ext3", ext3);
        }
        body.put("event", event);
        sendReport(context, body);
    }

    //  书友圈一起读》书籍详情 进入书籍详情次数
    public static void reportClubReadTogetherEnterBookDetail(Context context, String ext0) {
        // Read-together to book detail: ext0 only.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("event", "clubReadTogetherEnterBookDetail");
        sendReport(context, body);
    }

    //  动态区域点击广告banner上报次数：
    public static void reportDynamicBannerClick(Context context, String appscheme) {
        // Dynamic banner: the appScheme string is sent under "appScheme".
        Map<String, String> body = new HashMap<>();
        body.put("appScheme", appscheme);
        body.put("event", "dynamicBannerClick");
        sendReport(context, body);
    }

    //    阅读页分享解锁章节上报次数：
    public static void reportReaderShareUnlockChapterClick(Context context, String bookid, String chapterid) {
        // Share-to-unlock: ext0 book id, ext1 chapter id.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookid);
        body.put("ext1", chapterid);
        body.put("event", "readerShareUnlockChapter");
        sendReport(context, body);
    }

    //   阅读章节上报数据
    public static void reportReadChapter(Context context, String sex, String model, String userid, String bookid, String chapterid) {
        // Chapter read: ext0–ext4 carry sex, model, userid, bookid, chapterid in that order.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", sex);
        body.put("ext1", model);
        body.put("ext2", userid);
        body.put("ext3", bookid);
        body.put("ext4", chapterid);
        body.put("event", "readChapter");
        // The log shows the body before sendReport adds "sign", so the signature never appears in
        // this line.
        LogUtils.i("reportReadChapter", "阅读章节上报：" + body.toString());
        sendReport(context, body);
    }

    //    BB页面插件点击上报次数：
    public static void reportBBPluginClick(Context context, String questionId, String pluginName) {
        // BB page plugin tap: ext0 question id, ext1 plugin name.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", questionId);
        body.put("ext1", pluginName);
        body.put("event", "bbPluginClick");
        sendReport(context, body);
    }

    //    BB页面对话内容点击上报次数：
    public static void reportBBChatContentClick(Context context, String questionId, String speakName) {
        // BB chat content tap: ext0 question id, ext1 speaker name.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", questionId);
        body.put("ext1", speakName);
        body.put("event", "bbChatContentClick");
        sendReport(context, body);
    }

    //    BB语音播放按钮点击上报次数：
    public static void reportBBVoiceBroadcastClick(Context context, String questionId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", questionId);
        body.put("event", "bbVoiceBroadcastClick");
        sendReport(context, body);
    }

    //    我的抽奖页复制按钮点击上报次数：
    public static void reportMyDrawCopyClick(Context context, String questionId) {
        // Lottery-page reports send the caller's single value as ext0.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", questionId);
        body.put("event", "myDrawCopyClick");
        sendReport(context, body);
    }

    //    我的抽奖页进入书友圈点击上报次数：
    public static void reportMyDrawClubClick(Context context, String questionId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", questionId);
        body.put("event", "myDrawClubClick");
        sendReport(context, body);
    }

    //    创建抽奖点击上报次数：
    public static void reportCreateDrawClick(Context context, String questionId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", questionId);
        body.put("event", "createDrawClick");
        sendReport(context, body);
    }

    //    抽奖帮助按钮点击上报次数：
    public static void reportHelpDrawClick(Context context, String questionId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", questionId);
        body.put("event", "helpDrawClick");
        sendReport(context, body);
    }

    //    创建抽奖页浏览上报次数：
    public static void reportCreateDrawUv(Context context, String eventValue) {
        // Create-draw page events send the caller's value as ext0.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "createDrawUv");
        sendReport(context, body);
    }

    //    创建抽奖页"放弃创建"按钮点击上报次数：
    public static void reportGiveUpCreateDrawClick(Context context, String eventValue) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "giveUpCreateDrawClick");
        sendReport(context, body);
    }

    //    抽奖详情页我的抽奖码按钮点击上报次数：
    public static void reportDrawDetailMyCodeClick(Context context, String eventValue) {
        // Draw-detail buttons and dialogs: one event name each, the value as ext0.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "drawDetailMyCodeClick");
        sendReport(context, body);
    }

    //    抽奖详情页参与弹窗我的抽奖码按钮点击上报次数：
    public static void reportDrawDetailJoinDialogMyCodeClick(Context context, String eventValue) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "drawDetailJoinDialogMyCodeClick");
        sendReport(context, body);
    }

    //    抽奖详情页参与弹窗分享按钮点击上报次数：
    public static void reportDrawDetailJoinDialogShareClick(Context context, String eventValue) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "drawDetailJoinDialogShareClick");
        sendReport(context, body);
    }

    //    抽奖详情页结果弹窗更多抽奖按钮点击上报次数：
    public static void reportDrawDetailResultDialogMoreDrawClick(Context context, String eventValue) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "drawDetailResultDialogMoreDrawClick");
        sendReport(context, body);
    }

    //    抽奖详情页结果弹窗分享按钮点击上报次数：
    public static void reportDrawDetailResultDialogShareClick(Context context, String eventValue) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "drawDetailResultDialogShareClick");
        sendReport(context, body);
    }

    //    积分排行榜点击头像上报次数：
    public static void reportIntegralRankListUserHeadClick(Context context, String userid, String ranknum) {
        // Rank list avatar: ext0 user id, ext1 rank number.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", userid);
        body.put("ext1", ranknum);
        body.put("event", "integralRankListUserHeadClick");
        sendReport(context, body);
    }

    //    积分排行榜进入商店上报次数：
    public static void reportIntegralRankListShopClick(Context context, String eventValue) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "integralRankListShopClick");
        sendReport(context, body);
    }

    //    阅读页点击动态按钮上报次数：
    public static void reportReaderDynamicButtonClick(Context context, String bookId) {
        // Reader actions send the book id or the caller's value as ext0.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookId);
        body.put("event", "readerDynamicButtonClick");
        sendReport(context, body);
    }

    //    阅读页点击夜间模式按钮上报次数：
    public static void reportReaderNightButtonClick(Context context, String eventValue) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "readerNightButtonClick");
        sendReport(context, body);
    }

    //    挑战详情页进入页面上报次数：
    public static void reportChallengeDetailUv(Context context, String viewId, String challengeId) {
        // Challenge page view: ext0 view id, ext1 challenge id.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", viewId);
        body.put("ext1", challengeId);
        body.put("event", "challengeDetailUv");
        sendReport(context, body);
    }

    //     动态列表点击文字展开次数：
    public static void reportDynamicListTextExpandClick(Context context, String dynamicId) {
        // Dynamic list interactions send the dynamic id as ext0, plus a second id or index as ext1
        // where the method takes one.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", dynamicId);
        body.put("event", "dynamicListTextExpandClick");
        sendReport(context, body);
    }

    //    动态列表点击图片次数：
    public static void reportDynamicListPictureClick(Context context, String dynamicId, String keyOrIndex) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", dynamicId);
        body.put("ext1", keyOrIndex);
        body.put("event", "dynamicListPictureClick");
        sendReport(context, body);
    }

    //    动态列表点击书籍次数：
    public static void reportDynamicListBookClick(Context context, String dynamicId, String bookId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", dynamicId);
        body.put("ext1", bookId);
        body.put("event", "dynamicListBookClick");
        sendReport(context, body);
    }

    //    动态点击话题次数：
    public static void reportDynamicTopicClick(Context context, String dynamicId, String topicId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", dynamicId);
        body.put("ext1", topicId);
        body.put("event", "dynamicTopicClick");
        sendReport(context, body);
    }

    //    动态点击书友圈次数：
    public static void reportDynamicClubClick(Context context, String dynamicId, String clubId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", dynamicId);
        body.put("ext1", clubId);
        body.put("event", "dynamicClubClick");
        sendReport(context, body);
    }

    //  动态列表点击评论次数：
    public static void reportDynamicListCommentClick(Context context, String ext0) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("event", "dynamicListCommentClick");
        sendReport(context, body);
    }

    //    书籍详情页进入页面上报次数：
    public static void reportBookDetailUv(Context context, String viewId, String bookId) {
        // Book detail view: ext0 view id, ext1 book id.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", viewId);
        body.put("ext1", bookId);
        body.put("event", "bookDetailUv");
        sendReport(context, body);
    }

    //    书桌页签到按钮点击上报次数：
    public static void reportDeskSignClick(Context context) {
        // Desk buttons: event name only.
        Map<String, String> body = new HashMap<>();
        body.put("event", "deskSignClick");
        sendReport(context, body);
    }

    //    书桌页任务中心按钮点击上报次数：
    public static void reportDeskTaskCenterClick(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "deskTaskCenterClick");
        sendReport(context, body);
    }

    //    阅读页加入书桌按钮点击上报次数：
    public static void reportReaderAddDeskButtonClick(Context context, String ext0) {
        // Reader and exit-dialog reports: the caller's value as ext0.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("event", "readerAddDeskButtonClick");
        sendReport(context, body);
    }

    //    阅读页进度菜单点击目录按钮上报次数：
    public static void reportReaderProgressOpenCatalogButtonClick(Context context, String bookid) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookid);
        body.put("event", "readerProgressOpenCatalogButtonClick");
        sendReport(context, body);
    }

    //    点击退出阅读页弹出框书籍详情上报次数：
    public static void reportExitReaderDialogBookDetailClick(Context context, String bookid) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", bookid);
        body.put("event", "exitReaderDialogBookDetailClick");
        sendReport(context, body);
    }

    //    点击退出阅读页弹出框加入书桌上报次数：
    public static void reportExitReaderDialogAddDeskClick(Context context, String eventValue) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "exitReaderDialogAddDeskClick");
        sendReport(context, body);
    }

    //    搜索页发布动态被点击上报次数：
    public static void reportSearchDynamicPublishClick(Context context, String eventValue) {
        // Search and desk sort values: ext0 as given.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "searchDynamicPublishClick");
        sendReport(context, body);
    }

    //    书桌排序按钮切换上报次数：
    public static void reportDeskSortButtonClick(Context context, String eventValue) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "deskSortButtonClick");
        sendReport(context, body);
    }

    //    动态邀请推送上报次数：
    public static void reportDynamicInvitationPush(Context context) {
        // Push events: the invitation push sends just its name, the interaction push adds ext0.
        Map<String, String> body = new HashMap<>();
        body.put("event", "dynamicInvitationPush");
        sendReport(context, body);
    }

    //    动态互动推送上报次数：
    public static void reportDynamicInteractionPush(Context context, String eventValue) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "dynamicInteractionPush");
        sendReport(context, body);
    }

    //    动态邀请推送点击上报次数：
    public static void reportDynamicInvitationPushClick(Context context, String eventValue) {
        Map<String, String> body = new HashMap<>();
        // Push clicks send the caller's value under "appScheme", not ext0.
        body.put("appScheme", eventValue);
        body.put("event", "dynamicInvitationPushClick");
        sendReport(context, body);
    }

    //    动态互动推送点击上报次数：
    public static void reportDynamicInteractionPushClick(Context context, String eventValue) {
        Map<String, String> body = new HashMap<>();
        body.put("appScheme", eventValue);
        body.put("event", "dynamicInteractionPushClick");
        sendReport(context, body);
    }

    //    动态热门话题被点击上报次数：
    public static void reportDynamicHotTopicClick(Context context, String tagid) {
        // Hot topic tap: tag id as ext0.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", tagid);
        body.put("event", "dynamicHotTopicClick");
        sendReport(context, body);
    }

    //    图片播放页查看原图点击上报次数：
    public static void reportPicturePlayerOriginalButtonClick(Context context) {
        // Picture-player buttons send only their event names.
        Map<String, String> body = new HashMap<>();
        body.put("event", "picturePlayerOriginalButtonClick");
        sendReport(context, body);
    }

    //    图片播放页更多按钮点击上报次数：
    public static void reportPicturePlayerMoreClick(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "picturePlayerMoreClick");
        sendReport(context, body);
    }

    //    图片播放页更多窗口保存到手机点击上报次数：
    public static void reportPicturePlayerMoreDialogSaveClick(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "picturePlayerMoreDialogSaveClick");
        sendReport(context, body);
    }

    //    图片播放页更多窗口添加到表情点击上报次数：
    public static void reportPicturePlayerMoreDialogAddEmoticonClick(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "picturePlayerMoreDialogAddEmoticonClick");
        sendReport(context, body);
    }

    //    下载的图书列表进入阅读页面上报次数：
    public static void reportDownloadedBookListToReader(Context context, String ext0) {
        // Downloaded-content entries into the reader: ext0 as given.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("event", "downloadedBookListToReader");
        sendReport(context, body);
    }

    //    下载的章节列表进入阅读页面上报次数：
    public static void reportDownloadedChapterListToReader(Context context, String ext0) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("event", "downloadedChapterListToReader");
        sendReport(context, body);
    }

    //    点击下载的图书列表中章节按钮上报次数：
    public static void reportDownloadedBookListChapterButtonClick(Context context, String eventValue) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "downloadedBookListChapterButtonClick");
        sendReport(context, body);
    }

    //    阅读页广告出现上报次数：
    public static void reportReaderAdvertisementShow(Context context, String advertisementName, String advertisementId, String bookId) {
        // Reader ad shown: ext0 ad name, ext1 ad id, ext2 book id; the click report below uses the
        // same layout.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", advertisementName);
        body.put("ext1", advertisementId);
        body.put("ext2", bookId);
        body.put("event", "readerAdvertisementShow");
        sendReport(context, body);
    }

    //    阅读页广告点击上报次数：
    public static void reportReaderAdvertisementClick(Context context, String advertisementName, String advertisementId, String bookId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", advertisementName);
        body.put("ext1", advertisementId);
        body.put("ext2", bookId);
        body.put("event", "readerAdvertisementClick");
        sendReport(context, body);
    }

    //    书城页签切换点击上报次数：
    public static void reportBookLibraryTabChangeClick(Context context, String eventValue) {
        // Library tab switch: the caller's value as ext0.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "bookLibraryTabChangeClick");
        sendReport(context, body);
    }

    //    书城子分类点击上报次数：
    public static void reportBookLibrarySubCategoryClick(Context context, String basicLibrary, String eventValue) {
        // Subcategory tap: ext0 the library, ext1 the caller's value.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", basicLibrary);
        body.put("ext1", eventValue);
        body.put("event", "bookLibrarySubCategoryClick");
        sendReport(context, body);
    }

    //    动态主界面切换页签上报次数：
    public static void reportDynamicMainTabChangeClick(Context context, String eventValue) {
        // Tab changes and search entry ways: ext0 only.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "dynamicMainTabChangeClick");
        sendReport(context, body);
    }

    //    搜索页统计进入方式上报次数：
    public static void reportSearchEnterWay(Context context, String eventValue) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "searchEnterWay");
        sendReport(context, body);
    }

    //    任务奖励视频展示上报次数：
    public static void reportTaskRewardVideoShow(Context context, String name, String eventValue, String taskModuleId) {
        // Reward video shown: ext0 name, ext1 the caller's value, ext2 the task module id; the
        // click report below mirrors it.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", name);
        body.put("ext1", eventValue);
        body.put("ext2", taskModuleId);
        body.put("event", "taskRewardVideoShow");
        sendReport(context, body);
    }

    //    任务奖励视频点击上报次数：
    public static void reportTaskRewardVideoClick(Context context, String name, String eventValue, String taskModuleId) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", name);
        body.put("ext1", eventValue);
        body.put("ext2", taskModuleId);
        body.put("event", "taskRewardVideoClick");
        sendReport(context, body);
    }

    //   动态书友圈推荐点击上报
    public static void reportdynamicClubRecommendClick(Context context, String ext0, String ext1, String ext2) {
        // Club recommendation tap: three values forwarded as ext0–ext2.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", ext0);
        body.put("ext1", ext1);
        body.put("ext2", ext2);
        body.put("event", "dynamicClubRecommendClick");
        sendReport(context, body);
    }

    //    阅读页自动翻页使用上报次数：
    public static void reportReaderAutoFlipping(Context context, String eventValue) {
        // Reader feature use: the caller's value as ext0; the share-to-card report adds ext1 and
        // ext2.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "readerAutoFlipping");
        sendReport(context, body);
    }

    //    阅读页听书使用上报次数：
    public static void reportReaderListenBook(Context context, String eventValue) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("event", "readerListenBook");
        sendReport(context, body);
    }

    //    阅读页分享文字转卡片使用上报次数：
    public static void reportReaderShareTextTransfer(Context context, String eventValue, String eventValue1, String eventValue2) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", eventValue);
        body.put("ext1", eventValue1);
        body.put("ext2", eventValue2);
        body.put("event", "readerShareTextTransfer");
        sendReport(context, body);
    }

    //   点击友盟推送消息上报
    public static void reportUMPushClick(Context context, String ext0, String ext1, String appscheme) {
        // Push message tap: ext0, ext1 and the appScheme under "appScheme".
        Map<String, String> body = new HashMap<>();
        body.put("event", "UMPushClick");
        body.put("ext0", ext0);
        body.put("ext1", ext1);
        body.put("appScheme", appscheme);
        sendReport(context, body);
    }

    // 	书城分类按钮点击次数
    public static void reportBookLibraryClassifyButtonClick(Context context) {
        // Library classify button: event name only; the change report adds the classify name as
        // ext0.
        Map<String, String> body = new HashMap<>();
        body.put("event", "bookLibraryClassifyButtonClick");
        sendReport(context, body);
    }

    // 书城分类切换
    public static void reportBookLibraryClassifyChange(Context context, String classifyName) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", classifyName);
        body.put("event", "bookLibraryClassifyChange");
        sendReport(context, body);
    }

    //  书城频道入口点击次数
    public static void reportBookLibraryChannelButtonClick(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("event", "bookLibraryChannelButtonClick");
        sendReport(context, body);
    }


    // 书城偏好点击
    // ext0 = 频道
    // ext1 = 书籍id
    public static void reportBookLibraryPreferenceClick(Context context, String channle, String bookid, String ext2) {
        // Preference tap: ext0 channel (parameter channle), ext1 book id, ext2 as given.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", channle);
        body.put("ext1", bookid);
        body.put("ext2", ext2);
        body.put("event", "bookLibraryPreferenceClick");
        sendReport(context, body);
    }

    //搜索历史关键字点击上报：
    public static void reportSearchHistory(Context context, String keyword) {
        // Search keywords: the keyword as ext0; recommended keywords add their type as ext1.
        Map<String, String> body = new HashMap<>();
        body.put("ext0", keyword);
        body.put("event", "searchHistory");
        sendReport(context, body);
    }

    //搜索推荐关键字点击上报：
    public static void reportSearchRecommend(Context context, String keyword, String type) {
        Map<String, String> body = new HashMap<>();
        body.put("ext0", keyword);
        body.put("ext1", type);
        body.put("event", "searchRecommend");
        sendReport(context, body);
    }

    /**
     * Reports dynamic ids outside sendReport: it takes no Context, uses the API-type Retrofit
     * instance and the reportDynamic call, and signs with the "adddynamicev" variant instead of
     * "report".
     */
    public static void reportDynamic(String content, String evType) {

        Map<String, String> map = new HashMap<>();
        map.put("dynamicids", content);
        map.put("evType", evType);
        // As in sendReport, the sign is added after dynamicids and evType so it covers both.
        map.put("sign", SignUtil.getSign(map, "adddynamicev"));

        // Same threading as sendReport: request on the io scheduler, callbacks on the main thread.
        RetrofitManager.getInstance(RetrofitManager.TYPE_API).getApiService().reportDynamic(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The response is routed to an empty handler, so the reply is not used.
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse baseResponse) {
                    }

                    // Errors are dropped here just as in sendReport; callers get no signal of
                    // failure.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
