/*
 * Runs a share in two stages. queryShareContent sends signed, URL-encoded parameters to the server
 * and delivers the ShareResponse on the main thread, bound to the activity's lifecycle;
 * getShareType then passes the returned link and record id to shareWeb. The shareWeb, shareImage,
 * shareImageBitmap and shareText entry points all build Umeng media and meet in share, which needs
 * an Activity and turns UMShareListener events into UMShareResultCallBack calls. On a reported
 * result the confirmation request for the record id is started before the caller hears of success.
 * No code here reads or writes shareCompareId.
 */
package com.dravitro.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.SignUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ShareResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;

/**
 * Sharing through Umeng. A share of server content first asks the server for the link
 * (queryShareContent), then hands it to the platform; when the platform reports success the share
 * record is confirmed to the server and the callback hears of it.
 */
public class UMShareUtils {
    /**
     * The share id a task waits for; screens set it before opening the share dialog.
     */
    public static String shareCompareId;

    /**
     * An activity-less share, or a server reply without a link, produces only onUMShareError and
     * never onUMShareStart.
     */
    public interface UMShareResultCallBack {
        void onUMShareStart(SHARE_MEDIA platform);

        void onUMShareSuccess(SHARE_MEDIA platform);

        void onUMShareError(SHARE_MEDIA platform, Throwable t);

        void onUMShareCancel(SHARE_MEDIA platform);
    }

    /**
     * Asks the server for the share link of an item.
     *
     * @param shareId       kind of content (e.g. "28" a post, "25" a profile)
     * @param ext1          the item's id, may be empty
     * @param sharePlatform "1" WeChat, "2" moments, "4" QQ, "5" Qzone, "0" Weibo, "6" image
     */
    public static void queryShareContent(RxAppCompatActivity activity, String shareId, String ext1, String sharePlatform,
                                         String clubId, DefaultObserver observer) {
        queryShareContent(activity, shareId, ext1, sharePlatform, clubId, null, null, observer);
    }

    /**
     * The unchecked warning comes from subscribing the raw DefaultObserver to the typed
     * ShareResponse stream.
     */
    @SuppressWarnings("unchecked")
    private static void queryShareContent(RxAppCompatActivity activity, String shareId, String ext1, String sharePlatform,
                                          String clubId, String shareSource, String extraInfo, DefaultObserver observer) {
        Map<String, String> params = new HashMap<>();
        // shareid and sharePlatform are always sent, even when empty. The optional keys are left
        // out entirely, and because sign is computed afterwards, the signature covers only the
        // keys present.
        params.put("shareid", shareId);
        params.put("sharePlatform", sharePlatform);
        putIfNotEmpty(params, "ext1", ext1);
        putIfNotEmpty(params, "clubid", clubId);
        putIfNotEmpty(params, "source", shareSource);
        putIfNotEmpty(params, "extraInfo", extraInfo);
        // sign is computed from the raw values before encoding, and then the whole map, sign
        // included, is URL-encoded. A parameter added after this line would fall outside the
        // signed set.
        params.put("sign", SignUtil.getSign(params, "queryShareContent"));
        // bindToLifecycle drops the reply once the activity ends. The request runs on the io
        // scheduler and the observer is called on the main thread.
        API.getApiService().queryShareContent(Utils.encodeMapValue(params))
                .compose(activity.<ShareResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private static void putIfNotEmpty(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    public static void getShareType(RxAppCompatActivity activity, String shareId, String ext1, String shareMobile,
                                    SHARE_MEDIA platform, UMShareResultCallBack callBack) {
        // Convenience overloads: putIfNotEmpty drops the null clubId, source and extra info, so
        // none of them is sent.
        getShareType(activity, shareId, ext1, shareMobile, platform, null, null, null, callBack);
    }

    public static void getShareType(RxAppCompatActivity activity, String shareId, String ext1, String shareMobile,
                                    SHARE_MEDIA platform, String clubId, UMShareResultCallBack callBack) {
        getShareType(activity, shareId, ext1, shareMobile, platform, clubId, null, null, callBack);
    }

    /**
     * Shares an item: its link comes from the server and is shared as a web page.
     */
    public static void getShareType(final RxAppCompatActivity activity, String shareId, String ext1, String shareMobile,
                                    final SHARE_MEDIA platform, String clubId, String shareSource, String extraInfo,
                                    final UMShareResultCallBack callBack) {
        // shareMobile is sent as the server's sharePlatform code. It is separate from the
        // SHARE_MEDIA value used for the actual share, so callers supply both.
        queryShareContent(activity, shareId, ext1, shareMobile, clubId, shareSource, extraInfo, new DefaultObserver<ShareResponse>(activity) {
            @Override
            public void onSuccess(ShareResponse response) {
                // A missing result or an empty link ends the flow with onUMShareError and never
                // opens the platform. Only onSuccess is overridden, so request failures are not
                // forwarded to callBack from here.
                if (response.result == null || TextUtils.isEmpty(response.result.shareUrl)) {
                    if (callBack != null) {
                        callBack.onUMShareError(platform, new IllegalStateException("no share link"));
                    }
                    return;
                }
                // Title, description and thumbnail are null, so shareWeb uses the link itself as
                // the title and adds no thumbnail.
                shareWeb(activity, response.result.shareUrl, null, null, null, platform, response.result.shareRecodeId, callBack);
            }
        });
    }

    public static void shareWeb(Context context, String webUrl, String title, String description, String imageUrl,
                                SHARE_MEDIA platform, String shareRecodeId, UMShareResultCallBack callBack) {
        // A context that is not an Activity, such as the application, becomes null here, and share
        // then reports an error instead of sharing.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        UMWeb web = new UMWeb(webUrl);
        // An empty title is replaced by the URL, so the web card always has title text.
        web.setTitle(TextUtils.isEmpty(title) ? webUrl : title);
        if (!TextUtils.isEmpty(description)) {
            web.setDescription(description);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(context, imageUrl));
        }
        share(activity, platform, shareRecodeId, callBack, web, null);
    }

    public static void shareImage(Context context, String imageUrl, SHARE_MEDIA platform, String shareRecodeId,
                                  UMShareResultCallBack callBack) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        share(activity, platform, shareRecodeId, callBack, new UMImage(context, imageUrl), null);
    }

    public static void shareImageBitmap(Activity activity, Bitmap bitmap, SHARE_MEDIA platform, String shareRecodeId,
                                        UMShareResultCallBack callBack) {
        share(activity, platform, shareRecodeId, callBack, new UMImage(activity, bitmap), null);
    }

    /**
     * Shares a text, with the image at imageUrl when there is one.
     */
    public static void shareText(Context context, String imageUrl, SHARE_MEDIA platform, String shareRecodeId,
                                 String content, UMShareResultCallBack callBack) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        // With no image URL the share carries text only; a null media object matches neither
        // instanceof test in share.
        UMImage image = TextUtils.isEmpty(imageUrl) ? null : new UMImage(context, imageUrl);
        share(activity, platform, shareRecodeId, callBack, image, content);
    }

    private static void share(final Activity activity, SHARE_MEDIA platform, final String shareRecodeId,
                              final UMShareResultCallBack callBack, Object media, String text) {
        // Checked first so that a missing activity never reaches ShareAction; the failure goes to
        // the callback like any other share error.
        if (activity == null) {
            if (callBack != null) {
                callBack.onUMShareError(platform, new IllegalArgumentException("sharing needs an activity"));
            }
            return;
        }
        ShareAction action = new ShareAction(activity).setPlatform(platform);
        // Dispatches on the runtime type because withMedia is overloaded; any other object, null
        // included, adds no media.
        if (media instanceof UMWeb) {
            action.withMedia((UMWeb) media);
        } else if (media instanceof UMImage) {
            action.withMedia((UMImage) media);
        }
        if (text != null) {
            action.withText(text);
        }
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                if (callBack != null) {
                    callBack.onUMShareStart(platform);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // The record is confirmed only when there is an id and the activity can bind an Rx
                // lifecycle. The reply is ignored, and the success callback below does not wait
                // for it.
                if (!TextUtils.isEmpty(shareRecodeId) && activity instanceof RxAppCompatActivity) {
                    ApiUtils.sharesuccessrecode((RxAppCompatActivity) activity, shareRecodeId, new DefaultObserver<BaseResponse>(activity) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                        }
                    });
                }
                if (callBack != null) {
                    callBack.onUMShareSuccess(platform);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (callBack != null) {
                    callBack.onUMShareError(platform, t);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (callBack != null) {
                    callBack.onUMShareCancel(platform);
                }
            }
        }).share();
    }
}
