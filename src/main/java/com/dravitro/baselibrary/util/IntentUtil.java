/*
 * Turns a parsed scheme description, a GetUiBean, into an in-app action. dispatchGTIntent switches
 * on its scheme name and, per case, does one of four things: opens an ARouter route with extras
 * copied from the bean, posts a MainEvent on the default EventBus, calls an ApiUtils request and
 * acts in its callback, or hands a payment request to the WeChat open SDK. dispatchInnerAppScheme
 * does the same for a smaller set of names, building its bean from the JSON held in
 * AppConstants.INNER_APP_SCHEME. Three checks scan the installed package list for a package name.
 * saveMainLaunchPosition maps the class name of the top activity to a tab position and stores it
 * through SPUtils under AppConstants.SP_MAIN_LAUNCH_POSITION.
 */
package com.dravitro.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.FreshPostEvent;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.image.Diooto;
import com.dravitro.baselibrary.image.config.DiootoConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.WXPayResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.YqCodeResponse;

/**
 * Holds only static methods and no fields, so its calls share no state inside this class; what
 * they do share lives in AppConstants, SPConfig, SPUtils, the ARouter singleton and the default
 * EventBus.
 */
public class IntentUtil {
    /**
     * 分发intent跳转事件
     */

    public static void dispatchGTIntent(Activity mParentActivity, GetUiBean getUiBean) {
        // A null bean, or one whose scheme name is null or empty, returns without doing anything.
        // A name that matches no case below also does nothing. Most cases hand the bean's values
        // straight to the target screen, so a value the parser left null travels on unchanged
        // unless that case checks it first.
        if (getUiBean != null) {
            if (!TextUtils.isEmpty(getUiBean.getSchemeName())) {
                LogUtils.i("zjz", "getUiBean.getSchemeName()=" + getUiBean.getSchemeName());
                LogUtils.e("zjz", "getUiBean=" + getUiBean.toString());
                // Read once before the switch because activityDetail and shareWebView reassign
                // this local when they append the json parameter, while download and
                // openExternalUrl use it as received.
                String url = getUiBean.getUrl();
                // The switch on a String compares with equals, so matching is case-sensitive:
                // "signin" here and "signIn" in dispatchInnerAppScheme are different names even
                // though both open TaskCenter with autoSign set.
                switch (getUiBean.getSchemeName()) {
                    case "signin":
                        // Same route as the taskCenter case further down; the only difference is
                        // the autoSign extra, set to true here.
                        ARouter.getInstance().build("/app/activity/TaskCenter")
                                .withBoolean("autoSign", true).navigation();
                        break;
                    case "rankbooklist":
                        ARouter.getInstance().build("/app/activity/bookRanking").navigation();
                        break;
                    case "activityList":
                        ARouter.getInstance().build("/app/activity/activeCenter")
                                .withString("topicid", getUiBean.getTopicid())
                                .navigation();
                        break;
                    case "bookList":
                        // "special".equals(type) is null-safe, so a null type falls to the else
                        // branch and is forwarded as the schemeName extra. The special branch
                        // opens the same School route as bookLibrarySpecialDetail, but without
                        // that case's empty-topicid check.
                        String type = getUiBean.getType();
                        if ("special".equals(type)) {
                            ARouter.getInstance().build("/app/activity/School")
                                    .withString("topicid", getUiBean.getTopicid())
                                    .withInt("fromType", IntentConstant.KEY_FROM_TYPE_SPECIAL_TOPIC)
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/app/activity/BookstoreNewest")
                                    .withString("schemeName", type)
                                    .navigation();
                        }
                        break;
                    case "bookClassify":
                        // The UMEventUtils call runs only for this scheme name, and it runs before
                        // the navigation.
                        UMEventUtils.libraryClassify();
                        ARouter.getInstance().build("/app/activity/BookClassify")
                                .withString("typeId", getUiBean.getTypeid())
                                .navigation();
                        break;
                    case "ReadingBook":
                        // Nothing is opened unless the microphone permission callback fires, so a
                        // refused request leaves the current screen in place. Inside the callback
                        // the main activity is first switched to its dynamic tab, and only then is
                        // voice_release started.
                        PermissionHelper.requestMicrophone(new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onPermissionGranted() {
                                //跳转到发声界面
                                ARouter.getInstance().build("/app/activity/main_activity")
                                        .withInt("skip_position", IntentConstant.DYNAMIC_POSITION).navigation();
                                // With a book id, voice_release receives it as bookid next to
                                // fromType 1. Without one, fromType 1 is the only extra.
                                if (!TextUtils.isEmpty(getUiBean.getBookid())) {
                                    ARouter.getInstance().build("/app/activity/voice_release")
                                            .withString("bookid", getUiBean.getBookid())
                                            .withInt("fromType", 1)
                                            .navigation();
                                } else {
                                    ARouter.getInstance().build("/app/activity/voice_release")
                                            .withInt("fromType", 1)
                                            .navigation();
                                }
                            }
                        });
                        break;
                    // Sends the fixed dynamicType "1001" and position -1 on every call. Only the
                    // dynamic id and share_type come from the bean.
                    case "dynamicDetail":
                        //动态详情
                        ARouter.getInstance().build("/app/activity/dynamicdetail")
                                .withString("dynamicId", getUiBean.getDynamicid())
                                .withString("dynamicType", "1001")
                                .withInt("position", -1)
                                .withInt("share_type", getUiBean.getShareType())
                                .navigation();
                        break;
                    // Skipped entirely when the challenge id is null or empty. clubId and the
                    // fromOutside value are forwarded without any check, so either may be null.
                    case "clubChallengeDetail":
                        //挑战排名分享详情
                        if (!TextUtils.isEmpty(getUiBean.getChallengeid())) {//挑战详情id不为空
                            ARouter.getInstance().build("/app/activity/challengeDetail")
                                    .withString("clubId", getUiBean.getClubid())
                                    .withString("challengeId", getUiBean.getChallengeid())
                                    .withString("fromType", getUiBean.getFromOutside())
                                    .navigation();
                        }
                        break;
                    // Requires a non-empty lottery id. The club id is passed through unchecked, as
                    // in the challenge case.
                    case "clubDrawDetail":
                        //抽奖是否中奖分享详情
                        if (!TextUtils.isEmpty(getUiBean.getLotterydrawid())) {//抽奖id不为空
                            ARouter.getInstance().build("/app/activity/DrawAwardDetailActivity")
                                    .withString("luckDrawerid", getUiBean.getLotterydrawid())
                                    .withString("clubId", getUiBean.getClubid())
                                    .navigation();
                        }
                        break;
                    // Uses the same extras pattern as dynamicDetail, with position -1 and
                    // share_type from the bean. fromType is always
                    // FreshPostEvent.POST_FROM_OUT_SIDE.
                    case "postDetail":
                        //帖子详情
                        ARouter.getInstance().build("/app/activity/clubPostDetail")
                                .withString("postId", getUiBean.getClubpostid())
                                .withString("fromType", FreshPostEvent.POST_FROM_OUT_SIDE)
                                .withInt("position", -1)
                                .withInt("share_type", getUiBean.getShareType())
                                .navigation();
                        break;
                    // The plural clubpostids value is sent under the singular key postId. Title
                    // and title image are forwarded as they are.
                    case "postList":
                        //热门帖子列表
                        ARouter.getInstance().build("/app/activity/HotPostList")
                                .withString("postId", getUiBean.getClubpostids())
                                .withString("title", getUiBean.getTitle())
                                .withString("titleImg", getUiBean.getTitleImg())
                                .navigation();
                        break;
                    case "vipCenter":
                        //vip俱乐部页面
                        ARouter.getInstance().build("/app/activity/OpenVipActivity")
                                .withString("clubId", getUiBean.getClubid())
                                .navigation();
                        break;
                    case "myIncome":
                        //我的收益页面
                        ARouter.getInstance().build("/app/activity/my_income")
                                .navigation();
                        break;
                    // Payment steps run in a fixed order. The API object is created for the
                    // activity and registered under AppConstants.WeiXinAppId, then the charge info
                    // is decoded and parsed, copied into a PayReq, and finally sent.
                    case "appPay":
                        //apppay支付
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mParentActivity, AppConstants.WeiXinAppId); //第一个参数是上下文，第二个参数是APP_ID，必须与申请的一致
                        iwxapi.registerApp(AppConstants.WeiXinAppId); //注册appId
                        // Uri.decode undoes percent-escapes in the carried JSON, so for example
                        // "%7B%7D" becomes "{}" before Gson parses it.
                        String chargeInfo = Uri.decode(getUiBean.getChargeInfo());
                        WXPayResponse pay = new Gson().fromJson(chargeInfo, WXPayResponse.class);
                        PayReq req = new PayReq();
                        // Copies the seven fields the pay request needs one by one; field names
                        // differ between the two classes, e.g. partnerid becomes partnerId.
                        req.appId = pay.appid;
                        req.partnerId = pay.partnerid;
                        req.prepayId = pay.prepayid;
                        req.nonceStr = pay.noncestr;
                        req.timeStamp = pay.timestamp;
                        // The response field is named packageX, and its value goes into
                        // PayReq.packageValue.
                        req.packageValue = pay.packageX;
                        req.sign = pay.sign;
                        // extData is filled with a fixed string; no value from the bean reaches
                        // it.
                        req.extData = "app data";//扩展字段,可填任意字段
                        //唤起微信支付
                        boolean b = iwxapi.sendReq(req);
                        if (!b) {
                            ToastUtils.showShort("打开微信支付失败!");
                        }
                        break;
                    case "recharge":
                        //我的充值页面
                        boolean change = "1".equals(getUiBean.isChange());//是否是充值活动页面的跳转
                        ARouter.getInstance().build("/app/activity/my_recharge")
                                .withDouble("money", getUiBean.getAmount())
                                .withBoolean("isChange", change)
                                .navigation();
                        break;
                    case "bookDetail":
                        //书籍详情页面
                        if (!TextUtils.isEmpty(getUiBean.getH5free())) {
                            if (getUiBean.getH5free().equals("1")) {
                                ApiUtils.reportsendbook(getUiBean.getBookid(), new DefaultObserver<BaseResponse>(mParentActivity) {
                                    @Override
                                    public void onSuccess(BaseResponse model) {
                                    }
                                });
                            }
                        }
                        // With a non-empty enterWay the entry is reported and also passed on as
                        // enterway. Otherwise the same screen opens with the same extras minus
                        // enterway, and nothing is reported.
                        if (!TextUtils.isEmpty(getUiBean.getEnterWay())) {
                            ReportShareEventUtils.reportAppSchemeEnterBookDetail(mParentActivity, getUiBean.getEnterWay(), getUiBean.getBookid());
                            ARouter.getInstance().build("/app/activity/desk_book_details")
                                    .withString("bookid", getUiBean.getBookid())
                                    .withString("subscribeType", getUiBean.getSubscribeType())
                                    .withString("enterway", getUiBean.getEnterWay())
                                    .withInt("share_type", getUiBean.getShareType())
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/app/activity/desk_book_details")
                                    .withString("bookid", getUiBean.getBookid())
                                    .withString("subscribeType", getUiBean.getSubscribeType())
                                    .withInt("share_type", getUiBean.getShareType())
                                    .navigation();
                        }
                        break;
                    // Opens the reader route directly, forwarding book id, chapter id, subscribe
                    // type and share type without checking any of them.
                    case "read":
                        //阅读页面
                        ARouter.getInstance().build("/fbreader/activity/FBReader")
                                .withString("bookid", getUiBean.getBookid())
                                .withString("chapterId", getUiBean.getChapterid())
                                .withString("subscribeType", getUiBean.getSubscribeType())
                                .withInt("share_type", getUiBean.getShareType())
                                .navigation();
                        break;
                    case "vipLibrary":
                        ARouter.getInstance().build("/app/activity/VIPBookList")
                                .navigation();
                        break;
                    // Needs a non-empty topic id. It opens School with the special-topic fromType,
                    // like the "special" branch of bookList.
                    case "bookLibrarySpecialDetail":
                        //书城专题详情
                        if (!TextUtils.isEmpty(getUiBean.getTopicid())) {
                            ARouter.getInstance().build("/app/activity/School")
                                    .withString("topicid", getUiBean.getTopicid())
                                    .withInt("fromType", IntentConstant.KEY_FROM_TYPE_SPECIAL_TOPIC)
                                    .navigation();
                        }
                        break;
                    // A non-empty user id selects the longer overload, which also carries nickname
                    // and input content together with -1, 0 and "". Otherwise only the club id and
                    // -1, 0 are passed.
                    case "clubDetail":
                        //社群详情
                        if (!TextUtil.isEmpty(getUiBean.getUserid())) {
                            ClubIntentUtils.startIntentToClub(mParentActivity, getUiBean.getClubid(), -1, 0, "", getUiBean.getUserid(), getUiBean.getUserNickName(), getUiBean.getInputContent());
                        } else {
                            ClubIntentUtils.startIntentToClub(mParentActivity, getUiBean.getClubid(), -1, 0);
                        }
                        break;
                    // Both club id and vote id must be non-empty. isFromAppScheme is always true
                    // on this path.
                    case "voteDetail":
                        //社群投票详情
                        if (!TextUtils.isEmpty(getUiBean.getClubid()) && !TextUtils.isEmpty(getUiBean.getVoteid())) {
                            ARouter.getInstance().build("/app/activity/ClubVoteDetail")
                                    .withString("voteid", getUiBean.getVoteid())
                                    .withString("clubId", getUiBean.getClubid())
                                    .withBoolean("isFromAppScheme", true)
                                    .navigation();
                        }
                        break;
                    case "imageBrowser":
                        //图片浏览器
                        if (!TextUtils.isEmpty(getUiBean.getImgs())) {
                            // The image list arrives percent-encoded and is decoded before
                            // splitting.
                            String decode = Uri.decode(getUiBean.getImgs());
                            // "[|]" is a regex character class, so the pipe is matched literally
                            // rather than read as alternation. For example "a.jpg%7Cb.jpg" decodes
                            // to "a.jpg|b.jpg" and splits into two URLs.
                            String[] urls = decode.split("[|]");
                            // The viewer starts at the bean's index, with the page indicator
                            // hidden and immersive mode on.
                            new Diooto(mParentActivity)
                                    .indicatorVisibility(View.GONE)  //"0/0"  0当前位置,0总共图片数
                                    .urls(urls)
                                    .type(DiootoConfig.PHOTO)
                                    .immersive(true)  //沉浸式体验或者普通体验
                                    .position(getUiBean.getIndex())  //点击的肖像是第几个
                                    .start();
                        }
                        break;
                    // With a desk mate id the list screen receives it as deskmateid; without one
                    // the same route opens with no extras.
                    case "deskMateList":
                        //书桌搭子列表
                        if (!TextUtils.isEmpty(getUiBean.getDeskMateid())) {
                            ARouter.getInstance().build("/app/activity/spell_desk_mate")
                                    .withString("deskmateid", getUiBean.getDeskMateid())
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/app/activity/spell_desk_mate")
                                    .navigation();
                        }
                        break;
                    // Forwards the desk mate id and isShare without checks, so either may be null.
                    case "deskMateDetail":
                        //书桌搭子详情
                        ARouter.getInstance().build("/app/activity/MateDetail")
                                .withString("deskmateid", getUiBean.getDeskMateid())
                                .withString("isShare", getUiBean.getIsShare())
                                .navigation();
                        break;
                    case "addDeskMate":
                        //创建书桌搭子
                        ARouter.getInstance().build("/app/activity/originate_deskmate")
                                .withString("bookid", getUiBean.getBookid())
                                .navigation();
                        break;
                    case "readersDetail":
                        //读者详情
                        break;
                    // Two paths. With a book id, the book detail is fetched first and the publish
                    // screen opens only from the success callback, filled with name, author and
                    // cover from the response. Without a book id, the publish screen opens at once
                    // with type "2" and the current user's id.
                    case "releaseDynamic":
                        //发布动态
                        if (!TextUtils.isEmpty(getUiBean.getBookid())) {
                            //有书籍id的
                            ApiUtils.querybookdetail((RxAppCompatActivity) mParentActivity, getUiBean.getBookid(), null, new DefaultObserver(mParentActivity) {
                                // The observer is raw-typed, so this override receives a
                                // BaseResponse. Casting to QueryBookDetailResponse makes the call
                                // bind to the overload below instead of calling itself again; the
                                // cast relies on the request delivering that subtype.
                                @Override
                                public void onSuccess(BaseResponse model) {
                                    onSuccess((QueryBookDetailResponse) model);
                                }

                                @Override
                                public void onFail(BaseResponse response) {
                                    // Failure is routed through onDetailFail, which passes
                                    // straight on to DefaultObserver's own onFail, so the default
                                    // failure handling still runs.
                                    onDetailFail((QueryBookDetailResponse) response);
                                }

                                // An overload, not an override: it is reached only from the cast
                                // call above.
                                public void onSuccess(QueryBookDetailResponse response) {
                                    // An empty or null content in the bean becomes "", so the
                                    // publish screen always receives a non-null content string.
                                    String content = "";
                                    if (!TextUtils.isEmpty(getUiBean.getContent())) {
                                        content = getUiBean.getContent();
                                    }
                                    //跳转到发布页面
                                    ARouter.getInstance().build("/app/activity/main_activity")
                                            .withInt("skip_position", IntentConstant.DYNAMIC_POSITION).navigation();
                                    // Both typeId and bookid carry the book id, and chapterId and
                                    // chapterName are always empty. As in ReadingBook, the main
                                    // activity is first moved to its dynamic tab before this
                                    // screen opens.
                                    ARouter.getInstance().build("/app/activity/dynamic_publish")
                                            .withString("type", "1")
                                            .withString("fromType", "dynamic_from_main")
                                            .withString("typeId", getUiBean.getBookid())
                                            .withString("bookid", getUiBean.getBookid())
                                            .withString("bookName", response.getBookInfo().getBookName())
                                            .withString("author", response.getBookInfo().getAuthor())
                                            .withString("chapterId", "")
                                            .withString("chapterName", "")
                                            .withString("coverImg", response.getBookInfo().getCoverImg())
                                            .withString("content", content)
                                            .navigation();
                                }

                                // Inside the anonymous class, super.onFail refers to
                                // DefaultObserver's implementation, not to the onFail override
                                // above.
                                public void onDetailFail(QueryBookDetailResponse response) {
                                    super.onFail(response);
                                }
                            });
                        } else {
                            //没有书籍id的
                            String content = "";
                            if (!TextUtils.isEmpty(getUiBean.getContent())) {
                                content = getUiBean.getContent();
                            }
                            // Follows the same two-step order as the book path: main activity on
                            // its dynamic tab first, then the publish screen.
                            ARouter.getInstance().build("/app/activity/main_activity")
                                    .withInt("skip_position", IntentConstant.DYNAMIC_POSITION).navigation();
                            // Type "2" carries the stored user id from SPConfig as typeId. The
                            // club fields are sent as empty strings.
                            ARouter.getInstance().build("/app/activity/dynamic_publish")
                                    .withString("type", "2")
                                    .withString("typeId", SPConfig.getUserInfo(mParentActivity, "userid"))
                                    .withString("fromType", "dynamic_from_main")
                                    .withString("content", content)
                                    .withString("clubId", "")
                                    .withString("clubName", "")
                                    .withString("clubLogo", "")
                                    .navigation();
                        }
                        break;
                    // Does nothing when url is empty. Otherwise it builds extra parameters,
                    // appends them as a json query parameter, and opens actDetail with the bean's
                    // title.
                    case "activityDetail":
                        //活动详情
                        if (!TextUtil.isEmpty(url)) {
                            // Starts empty, so with shareType other than 2 and no club id the
                            // common parameter helper gets an empty map.
                            Map<String, String> tempParams = new HashMap<>();
                            // Only shareType 2 adds type=2; any other value adds nothing.
                            if (getUiBean.getShareType() == 2) {
                                tempParams.put("type", "2");
                            }
                            // A club id is put under two keys, clubid and s_spid, with the same
                            // value.
                            if (!TextUtil.isEmpty(getUiBean.getClubid())) {
                                tempParams.put("clubid", getUiBean.getClubid());
                                tempParams.put("s_spid", getUiBean.getClubid());
                            }
                            //拼接通用参数
                            if (url.contains("?")) {
                                // The separator depends on whether the URL already has a query.
                                // "page?x=1" becomes "page?x=1&json=…", and "page" becomes
                                // "page?json=…".
                                url = url + "&json=" + Utils.getInviteCommonParam(mParentActivity, tempParams);
                            } else {
                                url = url + "?json=" + Utils.getInviteCommonParam(mParentActivity, tempParams);
                            }
                            ARouter.getInstance().build("/app/activity/actDetail")
                                    .withString("titleName", getUiBean.getTitle())
                                    .withString("url", url)
                                    .navigation();
                        }
                        break;
                    // Builds the URL the same way as activityDetail but with no club parameters.
                    // Both branches below open MyInvitation with the same extras.
                    case "shareWebView":
                        if (!TextUtil.isEmpty(url)) {
                            Map<String, String> tempParams = new HashMap<>();
                            if (getUiBean.getShareType() == 2) {
                                tempParams.put("type", "2");
                            }
                            //拼接通用参数
                            if (url.contains("?")) {
                                url = url + "&json=" + Utils.getInviteCommonParam(mParentActivity, tempParams);
                            } else {
                                url = url + "?json=" + Utils.getInviteCommonParam(mParentActivity, tempParams);
                            }
                            // The null check comes before contains so a missing title falls to the
                            // else branch. Only titles containing 邀请好友 add isShowAction true.
                            if (getUiBean.getTitle() != null && getUiBean.getTitle().contains("邀请好友")) {
                                ARouter.getInstance().build("/app/activity/MyInvitation")
                                        .withString("titleName", getUiBean.getTitle())
                                        .withString("url", url)
                                        .withString("shareId", getUiBean.getShareid())
                                        .withString("ext1", getUiBean.getExt1())
                                        .withBoolean("isShowAction", true)
                                        .navigation();
                            } else {
                                ARouter.getInstance().build("/app/activity/MyInvitation")
                                        .withString("titleName", getUiBean.getTitle())
                                        .withString("url", url)
                                        .withString("shareId", getUiBean.getShareid())
                                        .withString("ext1", getUiBean.getExt1())
                                        .navigation();
                            }
                        }
                        break;
                    case "download":
                        //下载Apk安装包
                        if (!TextUtil.isEmpty(url)) {
                            // The two false flags are passed as given; only a non-empty URL
                            // reaches the download.
                            DownloadUtils.downloadApp(mParentActivity, url, false, false);
                        }
                        break;
                    // With a package name, the URL opens only if isClientAvailable matches, and no
                    // report is sent. Without a package name, the URL opens and
                    // reportOpenExternalUrl is called afterwards.
                    case "openExternalUrl":
                        //打开浏览器
                        if (!TextUtil.isEmpty(url)) {
                            // Read from the public field rather than a getter.
                            String packageName = getUiBean.packageName;
                            if (packageName != null && !TextUtils.isEmpty(packageName)) {
                                // No else branch: when no installed package matches, the scheme is
                                // dropped without any message.
                                boolean clientAvailable = isClientAvailable(mParentActivity, packageName);
                                if (clientAvailable) {
                                    Uri uri = Uri.parse(url.trim());
                                    mParentActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }
                            } else {
                                // The URL is trimmed before parsing, so surrounding whitespace
                                // does not end up in the Uri handed to ACTION_VIEW.
                                Uri uri = Uri.parse(url.trim());
                                mParentActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                // Runs only on this branch, after startActivity returns.
                                ReportShareEventUtils.reportOpenExternalUrl(mParentActivity, url);//跳转到外部浏览器成功上报一次
                            }
                        }
                        break;
                    case "clubsquare":
                        ARouter.getInstance().build("/app/activity/CircleSquare")
                                .navigation();
                        break;
                    case "twoclassifybooklist":
                        if (!TextUtils.isEmpty(getUiBean.getTypeid())) {
                            ARouter.getInstance().build("/app/activity/BookClassifyList")
                                    .withString("typeId", getUiBean.getTypeid())
                                    .navigation();
                        }
                        break;
                    // Forwards index and tab. The inner-scheme myNotification case opens the same
                    // route and also sends num.
                    case "interactionNotification":
                        // 跳转到我的互动列表
                        ARouter.getInstance().build("/app/activity/myNotification")
                                .withInt("index", getUiBean.getIndex())
                                .withInt("tab", getUiBean.getTab())
                                .navigation();
                        break;
                    case "systemNotification":
                        //系统通知
                        ARouter.getInstance().build("/app/activity/systemNotification")
                                .navigation();
                        break;
                    case "bookBeanStore":
                        //书豆商城
                        ARouter.getInstance().build("/ad/activity/bookBeanStore")
                                .navigation();
                        break;
                    case "myBalance":
                        //我的书豆
                        ARouter.getInstance().build("/app/activity/myBalance")
                                .navigation();
                        break;
                    // Records the borrow through ApiUtils, then on success switches the main
                    // screen to the desk tab through EventBus. Failure falls to DefaultObserver's
                    // default onFail.
                    case "borrowBook":
                        //领取试读
                        ApiUtils.addBookBorrowRecode((RxAppCompatActivity) mParentActivity, getUiBean.getBookid(), getUiBean.getBorrowUserid(), new DefaultObserver(mParentActivity) {
                            @Override
                            public void onSuccess(BaseResponse model) {
                                // The cast makes the call bind to showMainAfterBorrow; the
                                // response itself is not read there.
                                showMainAfterBorrow((YqCodeResponse) model);
                            }

                            public void showMainAfterBorrow(YqCodeResponse response) {
                                // Posts the desk position with the "select_fragment" action;
                                // whichever subscriber handles MainEvent does the tab switch.
                                EventBus.getDefault().post(new MainEvent(IntentConstant.DESK_POSITION, "select_fragment"));
                            }
                        });
                        break;
                    // Empty or null title and content are replaced with "". The add-post screen is
                    // always opened with isEdit false.
                    case "releasePost":
                        //搭子拼剧本
                        String title = "";
                        if (!TextUtils.isEmpty(getUiBean.getTitle())) {
                            title = getUiBean.getTitle();
                        }
                        String content = "";
                        if (!TextUtils.isEmpty(getUiBean.getContent())) {
                            content = getUiBean.getContent();
                        }
                        ARouter.getInstance().build("/app/activity/ReadingPartyAddPost")
                                .withString("title", title)
                                .withString("content", content)
                                .withBoolean("isEdit", false)
                                .navigation();
                        break;
                    // Compares the stored user id with the bean's user id. Another user's id opens
                    // the profile screen; the user's own id instead posts an event that selects
                    // the mine tab.
                    case "personInfo":
                        //用户信息
                        if (!SPConfig.getUserInfo(mParentActivity, "userid").equals(getUiBean.getUserid())) {
                            ARouter.getInstance().build("/app/activity/user_info_orther")
                                    .withString("otherUserid", getUiBean.getUserid())
                                    .withInt("share_type", getUiBean.getShareType())
                                    .navigation();
                        } else {
                            MainEvent bottomBarEvent = new MainEvent(IntentConstant.MINE_POSITION, "select_fragment");
                            EventBus.getDefault().post(bottomBarEvent);
                        }
                        break;
                    // Index 1 to 4 map to desk, dynamic, book store and mine tabs of the main
                    // activity. Any other index, including 0, does nothing.
                    case "tabBar":
                        switch (getUiBean.getIndex()) {
                            case 1:
                                ARouter.getInstance().build("/app/activity/main_activity")
                                        .withInt("skip_position", IntentConstant.DESK_POSITION).navigation();
                                break;
                            case 2:
                                ARouter.getInstance().build("/app/activity/main_activity")
                                        .withInt("skip_position", IntentConstant.DYNAMIC_POSITION).navigation();
                                break;
                            case 3:
                                ARouter.getInstance().build("/app/activity/main_activity")
                                        .withInt("skip_position", IntentConstant.BOOK_STORE_POSITION).navigation();
                                break;
                            case 4:
                                ARouter.getInstance().build("/app/activity/main_activity")
                                        .withInt("skip_position", IntentConstant.MINE_POSITION).navigation();
                                break;
                        }
                        break;
                    // Same effect as tabBar with index 1.
                    case "desktop":
                        ARouter.getInstance().build("/app/activity/main_activity")
                                .withInt("skip_position", IntentConstant.DESK_POSITION).navigation();
                        break;
                    case "createPersonalBookMenu":
                        ARouter.getInstance().build("/app/activity/createBookMenu")
                                .navigation();
                        break;
                    // Needs a non-empty book menu id, sent as folderId. bookMenuDetail below reads
                    // the same field but opens a different route under sysbookmenuid.
                    case "personalBookMenuDetail":
                        if (!TextUtils.isEmpty(getUiBean.getBookMenuid())) {
                            ARouter.getInstance().build("/app/activity/BookFolderDetail")
                                    .withString("folderId", getUiBean.getBookMenuid())
                                    .navigation();
                        }
                        break;
                    // Convene is always false on this path.
                    case "bookMenuDetail":
                        if (!TextUtils.isEmpty(getUiBean.getBookMenuid())) {
                            ARouter.getInstance().build("/app/activity/BookListDetail")
                                    .withString("sysbookmenuid", getUiBean.getBookMenuid())
                                    .withBoolean("Convene", false)
                                    .navigation();
                        }
                        break;
                    // Does not navigate: it posts a "send_message" MainEvent carrying url, image
                    // URL and club id, and the subscriber decides what to do.
                    case "sendClubActivityMessage":
                        //sendClubActivityMessage?clubid=
                        EventBus.getDefault().post(new MainEvent("send_message", getUiBean.getUrl(), getUiBean.getImageUrl(), getUiBean.getClubid()));
                        break;
                    // Selects the read-friend tab through EventBus, with the third value
                    // "value_read_friend_club" passed along.
                    case "clubList":
                        EventBus.getDefault().post(new MainEvent(IntentConstant.READ_FRIEND_POSITION, "select_fragment", "value_read_friend_club"));
                        break;
                    // The inner switch on type covers rank, end, boy, girl and classify; any other
                    // type does nothing. rank passes the fixed type "1012".
                    case "queryfreebooklist":
                        //免费列表
                        switch (getUiBean.getType()) {
                            // boy and girl share one branch and need a non-empty type id. classify
                            // opens BookClassify with bookFlag "1" and no such check.
                            case "rank":
                                ARouter.getInstance().build("/app/activity/bookRanking")
                                        .withString("type", "1012")
                                        .navigation();
                                break;
                            case "end":
                                ARouter.getInstance().build("/app/activity/BookstoreNewest")
                                        .withString("schemeName", "free_end")
                                        .navigation();
                                break;
                            case "boy":
                            case "girl":
                                if (!TextUtils.isEmpty(getUiBean.getTypeid())) {
                                    ARouter.getInstance().build("/app/activity/BookClassifyList")
                                            .withString("typeId", getUiBean.getTypeid())
                                            .withString("fromType", "from_free")
                                            .navigation();
                                }
                                break;
                            case "classify":
                                ARouter.getInstance().build("/app/activity/BookClassify")
                                        .withString("bookFlag", "1")
                                        .withString("typeId", getUiBean.getTypeid())
                                        .navigation();
                                break;
                        }
                        break;
                    // Same shape as queryfreebooklist but with rank type "1016", an extra "free"
                    // case and no classify case. Its fromType and schemeName values use the
                    // origin_ prefix.
                    case "queryoriginalbooklist":
                        //原创榜
                        switch (getUiBean.getType()) {
                            case "rank":
                                ARouter.getInstance().build("/app/activity/bookRanking")
                                        .withString("type", "1016")
                                        .navigation();
                                break;
                            case "end":
                                ARouter.getInstance().build("/app/activity/BookstoreNewest")
                                        .withString("schemeName", "origin_end")
                                        .navigation();
                                break;
                            case "free":
                                ARouter.getInstance().build("/app/activity/BookstoreNewest")
                                        .withString("schemeName", "origin_free")
                                        .navigation();
                                break;
                            case "boy":
                            case "girl":
                                if (!TextUtils.isEmpty(getUiBean.getTypeid())) {
                                    ARouter.getInstance().build("/app/activity/BookClassifyList")
                                            .withString("typeId", getUiBean.getTypeid())
                                            .withString("fromType", "from_origin")
                                            .navigation();
                                }
                                break;
                        }
                        break;
                    // Requires a non-empty category id. Only ids 1, 3, 4, 5, 7, 9 and 13 lead
                    // anywhere; any other id does nothing.
                    case "bookLibraryCategory":
                        //书库分类
                        if (!TextUtils.isEmpty(getUiBean.getCategoryid())) {
                            // Ids 1, 4, 5 and 13 all open BookLibraryBestSell and differ only in
                            // the type extra. For example "4" sends
                            // type_recommend_best_sell_top100 plus head id, type id and category
                            // id. Id 9 instead opens a book folder and needs a non-empty book menu
                            // id.
                            switch (getUiBean.getCategoryid()) {
                                case "1":
                                    //热销排行
                                    ARouter.getInstance().build("/app/activity/BookLibraryBestSell")
                                            .withString("type", "type_careful_chosen_best_hot")
                                            .withString("headId", getUiBean.getHeadid())
                                            .withString("typeId", getUiBean.getTypeid())
                                            .withString("categoryid", getUiBean.getCategoryid())
                                            .navigation();
                                    break;
                                case "3":
                                    //少儿精品
                                    ARouter.getInstance().build("/app/activity/bookLibraryPersonalTailor")
                                            .withString("headId", getUiBean.getHeadid())
                                            .withString("typeId", getUiBean.getTypeid())
                                            .withString("categoryid", getUiBean.getCategoryid())
                                            .navigation();
                                    break;
                                case "4":
                                    //网站推荐
                                    ARouter.getInstance().build("/app/activity/BookLibraryBestSell")
                                            .withString("type", "type_recommend_best_sell_top100")
                                            .withString("headId", getUiBean.getHeadid())
                                            .withString("typeId", getUiBean.getTypeid())
                                            .withString("categoryid", getUiBean.getCategoryid())
                                            .navigation();
                                    break;
                                case "5":
                                    //新书热销
                                    ARouter.getInstance().build("/app/activity/BookLibraryBestSell")
                                            .withString("type", "type_new_book_best")
                                            .withString("headId", getUiBean.getHeadid())
                                            .withString("typeId", getUiBean.getTypeid())
                                            .withString("categoryid", getUiBean.getCategoryid())
                                            .navigation();
                                    break;
                                case "7":
                                    //猜你喜欢
                                    ARouter.getInstance().build("/app/activity/bookLibraryRecGuessLike")
                                            .withString("headId", getUiBean.getHeadid())
                                            .withString("typeId", getUiBean.getTypeid())
                                            .withString("categoryid", getUiBean.getCategoryid())
                                            .navigation();
                                    break;
                                case "9":
                                    //精品书单
                                    if (!TextUtils.isEmpty(getUiBean.getBookMenuid())) {
                                        ARouter.getInstance().build("/app/activity/BookFolderDetail")
                                                .withString("folderId", getUiBean.getBookMenuid())
                                                .navigation();
                                    }
                                    break;
                                case "13":
                                    //经典畅销
                                    ARouter.getInstance().build("/app/activity/BookLibraryBestSell")
                                            .withString("type", "type_free_book_best")
                                            .withString("headId", getUiBean.getHeadid())
                                            .withString("typeId", getUiBean.getTypeid())
                                            .withString("categoryid", getUiBean.getCategoryid())
                                            .navigation();
                                    break;
                            }
                        }
                        break;
                    // The type id is forwarded under the key tagid. Nothing happens when it is
                    // empty.
                    case "bookOrigin":
                        //原创广场
                        if (!TextUtils.isEmpty(getUiBean.getTypeid())) {
                            ARouter.getInstance().build("/app/activity/bookLibraryOriginal")
                                    .withString("tagid", getUiBean.getTypeid())
                                    .navigation();
                        }
                        break;
                    // Posts the bean's index with "book_library_tag_change" and opens no screen.
                    case "bookLibraryFree":
                        //书籍分类（免费，限免，男生，女生）
                        EventBus.getDefault().post(new MainEvent(getUiBean.getIndex(), "book_library_tag_change"));
                        break;
                    // A non-empty goods id opens the shop with isToDetail true and the id; without
                    // one, the shop opens with no extras.
                    case "bookBeanShop":
                        //阅读豆商城
                        if (!TextUtils.isEmpty(getUiBean.getGoodsid())) {
                            ARouter.getInstance().build("/app/activity/beansShop")
                                    .withBoolean("isToDetail", true)
                                    .withString("goodsid", getUiBean.getGoodsid())
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/app/activity/beansShop")
                                    .navigation();
                        }
                        break;
                    case "taskCenter":
                        //任务中心
                        ARouter.getInstance().build("/app/activity/TaskCenter")
                                .navigation();
                        break;
                    // Both dynamic id and comment id must be non-empty. Type "post" and type
                    // "dynamic" open different detail routes with identical extras, and any other
                    // type does nothing.
                    case "querycommentdetail":
                        //动态帖子评论详情
                        if (!TextUtils.isEmpty(getUiBean.getDynamicid()) && !TextUtils.isEmpty(getUiBean.getCommentid())) {
                            // Both routes send type "1001", position -1 and isFromAppScheme true;
                            // only the route differs.
                            if (getUiBean.getType().equals("post")) {
                                //帖子评论
                                ARouter.getInstance().build("/app/activity/PostCommentDetail")
                                        .withString("commentId", getUiBean.getCommentid())
                                        .withString("typeId", getUiBean.getDynamicid())
                                        .withString("type", "1001")
                                        .withString("dynamicCommentId", getUiBean.getDynamiccommentid())
                                        .withBoolean("isFromAppScheme", true)
                                        .withInt("position", -1)
                                        .navigation();
                            } else if (getUiBean.getType().equals("dynamic")) {
                                //动态评论
                                ARouter.getInstance().build("/app/activity/DynamicCommentDetail")
                                        .withString("commentId", getUiBean.getCommentid())
                                        .withString("typeId", getUiBean.getDynamicid())
                                        .withString("type", "1001")
                                        .withString("dynamicCommentId", getUiBean.getDynamiccommentid())
                                        .withBoolean("isFromAppScheme", true)
                                        .withInt("position", -1)
                                        .navigation();
                            }
                        }
                        break;
                    // Needs only a talk id. talkcommentid is passed even when empty.
                    case "querytalkcommentlist":
                        //话题评论详情 querytalkcommentlist?talkid=&talkcommentid=
                        if (!TextUtils.isEmpty(getUiBean.getTalkid())) {
                            ARouter.getInstance().build("/app/activity/ConversationDetail")
                                    .withString("talkid", getUiBean.getTalkid())
                                    .withString("talkcommentid", getUiBean.getTalkcommentid())
                                    .withInt("position", -1)
                                    .withString("type", "dynamic_from_outside")
                                    .navigation();
                        }
                        break;
                    case "searchTopic":
                        //标签
                        if (!TextUtils.isEmpty(getUiBean.getSearchText())) {
                            // Default tab position. It stays 0 for search types "1", empty, null
                            // or any unlisted value.
                            int position = 0;
                            // A null search type becomes "" first, because switching on a null
                            // String throws. Mapping: "2" gives 2, "3" gives 3, "4" gives 4. No
                            // value yields position 1.
                            switch (getUiBean.getSearchType() == null ? "" : getUiBean.getSearchType()) {
                                case "1":
                                    position = 0;
                                    break;
                                case "2":
                                    position = 2;
                                    break;
                                case "3":
                                    position = 3;
                                    break;
                                case "4":
                                    position = 4;
                                    break;
                            }
                            ARouter.getInstance().build("/app/activity/Search")
                                    .withString("keywords", getUiBean.getSearchText())
                                    .withInt("position", position)
                                    .navigation();
                        }
                        break;
                }
            }
        }
    }

    /**
     * 判断 用户是否安装微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // Asks the package manager for every installed package with flags 0 and returns true at
        // the first exact name match. A null list or no match gives false, and the cost grows with
        // the number of installed packages.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // equals requires the whole package name to match; prefixes or substrings do not
                // count.
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检测QQ是否安装
     */
    public static boolean isQQClientAvailable(Context context) {
        // Same loop as isWeixinAvilible, checking a different fixed package name.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    // 判断浏览器是否安装
    public static boolean isClientAvailable(Context context, String packageName) {
        // Same scan as the two checks above, but the match test runs the other way round.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Tests whether the given string contains an installed package name, not the
                // reverse. For example, given "com.a.browser", an installed "com.a" also matches,
                // and a string listing several names matches if any one of them is installed.
                if (packageName.contains(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 分发app内部跳转事件
     */

    public static void dispatchInnerAppScheme(Activity mParentActivity) {
        // Reads the pending inner scheme from a static constant instead of a parameter; an empty
        // string returns at once.
        String schemeJson = AppConstants.INNER_APP_SCHEME;
        LogUtils.i("zjz", "AppConstants.INNER_APP_SCHEME=" + schemeJson);
        if (!TextUtils.isEmpty(schemeJson)) {
            // Gson turns the JSON into the same bean type dispatchGTIntent uses, so the same
            // getters apply here.
            GetUiBean getUiBean = new Gson().fromJson(schemeJson, GetUiBean.class);
            if (getUiBean != null) {
                // Scheme names here form their own set. Where a route repeats dispatchGTIntent's,
                // the name can still differ, such as createBookMenu here and
                // createPersonalBookMenu there.
                switch (getUiBean.getSchemeName()) {
                    case "createBookMenu":
                        //创建书单
                        ARouter.getInstance().build("/app/activity/createBookMenu")
                                .navigation();
                        break;
                    // Opens the profile route with the current user's own stored id as
                    // otherUserid.
                    case "myInfo":
                        //我的信息页
                        ARouter.getInstance().build("/app/activity/user_info_orther")
                                .withString("otherUserid", SPConfig.getUserInfo(mParentActivity, "userid"))
                                .navigation();
                        break;
                    // Unlike interactionNotification in dispatchGTIntent, this also forwards num.
                    case "myNotification":
                        // 跳转到我的互动列表
                        ARouter.getInstance().build("/app/activity/myNotification")
                                .withInt("index", getUiBean.getIndex())
                                .withInt("tab", getUiBean.getTab())
                                .withInt("num", getUiBean.getNum())
                                .navigation();
                        break;
                    // Same route as myInfo, with position 4 added.
                    case "myLike":
                        //我点赞的
                        ARouter.getInstance().build("/app/activity/user_info_orther")
                                .withString("otherUserid", SPConfig.getUserInfo(mParentActivity, "userid"))
                                .withInt("position", 4)
                                .navigation();
                        break;
                    case "myCollection":
                        //我收藏的
                        ARouter.getInstance().build("/app/activity/myCollection")
                                .navigation();
                        break;
                    // Same result as the "signin" case in dispatchGTIntent.
                    case "signIn":
                        //去签到
                        ARouter.getInstance().build("/app/activity/TaskCenter")
                                .withBoolean("autoSign", true)
                                .navigation();
                        break;
                }
            }
        }
    }


    /**
     * 保存打开的最后一个界面的位置
     */

    public static void saveMainLaunchPosition(Context context, int mainPosition) {
        // Takes the top activity from ActivityManagerUtil and picks the value stored under
        // SP_MAIN_LAUNCH_POSITION from its class name. A null activity, an empty name or an
        // unlisted name all store -1.
        Activity currentActivity = ActivityManagerUtil.getAppManager().currentActivity();
        if (null != currentActivity) {
            // getLocalClassName returns the name relative to the app package, and the checks below
            // match substrings of it.
            String localClassName = currentActivity.getLocalClassName();
            if (!TextUtils.isEmpty(localClassName)) {
                LogUtils.e("zjz", "退出app了,最顶的activity=" + currentActivity.getLocalClassName() + "," + currentActivity.getComponentName());
                // The checks run in order and the first substring match wins. For example a top
                // activity whose name contains FBReader stores DESK_POSITION, and one containing
                // CircleDetailActivity stores BB_POSITION.
                if (localClassName.contains("DynamicDetailActivity") || localClassName.contains("ReadingPartyPostDetailActivity")) {
                    SPUtils.getInstance(context).putInt(AppConstants.SP_MAIN_LAUNCH_POSITION, IntentConstant.DYNAMIC_POSITION);

                } else if (localClassName.contains("FBReader")) {
                    SPUtils.getInstance(context).putInt(AppConstants.SP_MAIN_LAUNCH_POSITION, IntentConstant.DESK_POSITION);
                } else if (localClassName.contains("CircleDetailActivity")) {
                    SPUtils.getInstance(context).putInt(AppConstants.SP_MAIN_LAUNCH_POSITION, IntentConstant.BB_POSITION);
                } else if (localClassName.contains("MainActivity")) {
                    // On the main activity, mainPosition decides the value: when it equals
                    // DYNAMIC_POSITION the literal 2 is stored, otherwise -1.
                    if (mainPosition == IntentConstant.DYNAMIC_POSITION) {
                        //位置不变
                        SPUtils.getInstance(context).putInt(AppConstants.SP_MAIN_LAUNCH_POSITION, 2);
                    } else {
                        //位置位,没打开阅读器等情况 掉完接口只能打开书城
                        SPUtils.getInstance(context).putInt(AppConstants.SP_MAIN_LAUNCH_POSITION, -1);
                    }
                } else {
                    // Any other activity name falls back to -1, the same value stored for the
                    // unknown-activity cases below.
                    SPUtils.getInstance(context).putInt(AppConstants.SP_MAIN_LAUNCH_POSITION, -1);
                }
            } else {
                //最后退出app的界面未知,只能打开书城
                SPUtils.getInstance(context).putInt(AppConstants.SP_MAIN_LAUNCH_POSITION, -1);
            }
        } else {
            //最后退出app的界面未知,只能打开书城
            SPUtils.getInstance(context).putInt(AppConstants.SP_MAIN_LAUNCH_POSITION, -1);
        }
    }

}
