/*
 * Wraps the TT ad SDK behind IPlugADWrapper for four kinds of ad: in-content native ads, rewarded
 * videos, splash ads and express banners. Each initXxx method initializes the SDK, creates the
 * TTAdNative loader and stores the code id, context, container and callback. The matching loadXxx
 * method and the SDK listeners read those fields later, so init must run before load. A native ad
 * goes from loadAD to onNativeAdLoad, which keeps the leftover ads in nativeAds and posts the
 * first one to mHandler; handleADMessage stores it and buildAD inflates its view and registers the
 * click and show callbacks. Rewarded, splash and banner results are forwarded to their own
 * callbacks, with the ADResult kind set to 1, 2 or 3 (native uses 0).
 */
package com.dravitro.adlibrary.plug;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dravitro.adlibrary.R;
import com.dravitro.adlibrary.domain.AD;
import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.adlibrary.domain.ADResult;
import com.dravitro.adlibrary.listener.IBannerADCallBack;
import com.dravitro.adlibrary.listener.IPlugADCallBack;
import com.dravitro.adlibrary.listener.IPlugADWrapper;
import com.dravitro.adlibrary.listener.IPlugVideoADCallBack;
import com.dravitro.adlibrary.listener.ISplashADCallBack;
import com.dravitro.adlibrary.utils.ADImageUtil;
import com.dravitro.adlibrary.utils.ADUtil;
import com.dravitro.adlibrary.widget.ADContainer;
import com.dravitro.adlibrary.widget.ADLayout;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮广告穿山甲广告包装类
 */
public class TTPlugWrapper extends IPlugADWrapper implements TTAdNative.NativeAdListener {


    /**
     * Log tag used by the LogUtils calls in the rewarded-video listener.
     */
    private final static String TAG = TTPlugWrapper.class.getSimpleName();
    private final int type = 1;                            //标记

    /**
     * Created again by every init method; every load method calls it, so loading before any init
     * throws a NullPointerException.
     */
    private TTAdNative adNative;
    /**
     * Built by loadAD and reused by prefetchNext for the refill request, so a refill depends on
     * loadAD having run first.
     */
    private AdSlot adSlot;

    /**
     * The native ad that is currently displayed; handleADMessage sets it, and onError posts it
     * again so a failed request redraws the last ad.
     */
    private TTNativeAd nativeAd;
    /**
     * Native ads not yet displayed: the list the SDK returned, minus its first element; loadAD
     * serves from this list before it sends a new request.
     */
    private List<TTNativeAd> nativeAds;

    /**
     * Set when a video finishes loading and cleared once shown, so each loaded video can be shown
     * only once.
     */
    private TTRewardVideoAd rewardVideoAd; //激励视频广告



    /**
     * Every init method builds the SDK configuration the same way, so the SDK is initialized
     * identically each time.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_TT_APP_ID")
                .useTextureView(true)
                .appName("示例阅读")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)//是否支持多进程
                .build();
    }
    /**
     * 单例
     */
    public static synchronized IPlugADWrapper plug() {
        // A synchronized static lazy init, so every caller shares one wrapper; every init method
        // writes into this one instance, and a later init overwrites the code id, context and
        // callbacks set by an earlier one.
        if (mPlugADWrapper == null) {
            mPlugADWrapper = new TTPlugWrapper();
        }
        return mPlugADWrapper;
    }


    @Override
    public IPlugADWrapper initAD(Context context, String adId, IPlugADCallBack callBack) {
        // The SDK is initialized again on every init call, not just once.
        TTAdSdk.init(context, buildConfig(context));
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        // A null or empty adId falls back to the built-in native code id.
        this.mADpId = TextUtil.isEmpty(adId) ? "YOUR_NATIVE_CODE_ID" : adId;
        this.mContext = context;
        this.mCallBack = callBack;
        return this;
    }


    @Override
    public IPlugADWrapper initVideoAD(Context context, String adId, IPlugVideoADCallBack videoCallBack) {
        TTAdSdk.init(context, buildConfig(context));
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        this.mADpId = TextUtil.isEmpty(adId) ? "YOUR_REWARD_VIDEO_CODE_ID" : adId;
        this.mContext = context;
        this.mVideoCallBack = videoCallBack;
        return this;
    }

    @Override
    public IPlugADWrapper initSplashAD(Context context, String adId, ViewGroup splashADContainer, ISplashADCallBack splashCallBack) {
        TTAdSdk.init(context, buildConfig(context));
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        this.mADpId = TextUtil.isEmpty(adId) ? "YOUR_SPLASH_CODE_ID" : adId;
        this.mContext = context;
        // Splash and banner both store their host view in mSplashADContainer, and onDestory clears
        // that container.
        this.mSplashADContainer = splashADContainer;
        this.mSplashCallBack = splashCallBack;
        return this;
    }

    @Override
    public IPlugADWrapper initBannerAD(Context context, String adId, ViewGroup splashADContainer, IBannerADCallBack bannerCallBack) {
        TTAdSdk.init(context, buildConfig(context));
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        this.mADpId = TextUtil.isEmpty(adId) ? "YOUR_BANNER_CODE_ID" : adId;
        this.mContext = context;
        // The banner container goes into the same field the splash uses, so
        // BannerExpressAdListener and onDestory act on it.
        this.mSplashADContainer = splashADContainer;
        this.mBannerCallBack = bannerCallBack;
        return this;
    }

    @Override
    public void loadAD() {
        // Requests a single native ad with images of about 600x257.
        adSlot = new AdSlot.Builder().setCodeId(mADpId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();
        // Cached path. Example: the SDK returns [A]; onNativeAdLoad removes A, leaves nativeAds =
        // [], and prefetchNext asks for a refill. If that refill returns [B], the next loadAD
        // shows B from this cache without waiting for a request.
        if (nativeAds != null && nativeAds.size() > 0) {
            Log.i("ADPlugWrapper", "TTPlug_loadAD_cache");
            // Passes the cache list itself, so onNativeAdLoad removes the head from nativeAds and
            // uses up one cached ad per call.
            onNativeAdLoad(nativeAds);
        } else {
            Log.i("ADPlugWrapper", "TTPlug_loadAD");
            adNative.loadNativeAd(adSlot, this);
        }
    }

    @Override
    public View showAD() {
        View adItemView = null;
        try {
            // Reuses the view once it has been built; an exception thrown in buildAD is swallowed,
            // and null is returned.
            adItemView = (mADView == null) ? buildAD() : mADView;
        } catch (Exception e) {
        }
        return adItemView;
    }

    @Override
    public void showAD(ADContainer container) {
        try {
            // If showAD returns null, getParent throws, the catch block absorbs it, and the
            // container is left as it was.
            View view = showAD();
            ViewGroup parent = (ViewGroup) view.getParent();
            //view已有父视图时,先移除它
            if (parent != null) {
                parent.removeView(view);
            }

            // Clears the container so it holds only this ad view.
            container.removeAllViews();
            container.addView(view, buildLayoutParams());
        } catch (Exception e) {

        }
    }

    @Override
    public void clickAD() {
        // Simulates a tap on the content area; does nothing until buildAD has created that view.
        if (mADContentView != null) {
            mADContentView.performClick();
        }
    }

    @Override
    public View buildAD() {
        Log.i("ADPlugWrapper", "TTPlug_buildAD");
        // Each call inflates a new layout and replaces mADView and every child reference, so views
        // from earlier builds are no longer updated.
        mADView = (ADLayout) LayoutInflater.from(mContext).inflate(R.layout.plug_ad_item, null);
        // Only the top padding is configurable, taken from mPaddingTop.
        mADView.setPadding(0, mPaddingTop, 0, 0);
        mADContentView = (RelativeLayout) mADView.findViewById(R.id.layout_ad_content);
        mADImageIv = (ImageView) mADView.findViewById(R.id.iv_ad_image);
        mADTitleTv = (TextView) mADView.findViewById(R.id.tv_ad_title);
        mADDescTv = (TextView) mADView.findViewById(R.id.tv_ad_desc);
        mADAideoTv = (TextView) mADView.findViewById(R.id.tv_ad_video);
        mADSupportTv = (TextView) mADView.findViewById(R.id.tv_ad_support);
        mADContinueTv = (TextView) mADView.findViewById(R.id.tv_ad_continue);


        // The layout is filled only when there is an ad and the context is a live Activity;
        // otherwise the empty layout is still styled, measured and returned.
        if (nativeAd != null && mContext instanceof Activity && !((Activity) mContext).isDestroyed()) {
            //ad title
            mADTitleTv.setText(!TextUtils.isEmpty(nativeAd.getTitle()) ? nativeAd.getTitle() : "");
            //ad description
            mADDescTv.setText(!TextUtils.isEmpty(nativeAd.getDescription()) ? nativeAd.getDescription() : "");
            //异步加载广告图片
            if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                // Only the first image of the ad is used.
                TTImage image = nativeAd.getImageList().get(0);
                // onADComplete fires only after this image loads; with no valid image, or a failed
                // load, the native callback never gets a completion event.
                if (image != null && image.isValid()) {
                    ADImageUtil.loadImage(mContext, image.getImageUrl(), new ADImageUtil.OnLoadADImageListener() {
                        @Override
                        public void onLoadImageSuccess(Bitmap cover) {
                            mADImageIv.setImageBitmap(cover);
                            // Measures again once the bitmap is in place, on top of the measure at
                            // the end of buildAD.
                            buildMeasure(mADView);
                            if (mCallBack != null) {
                                mCallBack.onADComplete();
                            }
                        }

                        @Override
                        public void onLoadImageFailed(Drawable errorDrawable) {
                        }
                    });
                }
            }

            //可以被点击的view, 也可以把nativeAdView的children传进去
            List<View> clickViews = new ArrayList<>();
            // The whole layout counts as the click area, and the content area (below) is the
            // creative area.
            clickViews.add(mADView);
            //触发创意广告的view（点击下载或拨打电话）
            List<View> creativeViews = new ArrayList<>();
            creativeViews.add(mADContentView);
            //如果需要点击图文区域也能进行下载或者拨打电话动作，请将图文区域的view传递给creativeViews
            nativeAd.registerViewForInteraction(mADView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    if (ad != null) {
                        if (mCallBack != null) {
                            // Normal clicks and creative clicks send the same ADResult, with kind
                            // 0.
                            mCallBack.onADClick(new ADResult(AD.TTWM, mADpId, 0, "2"));
                        }
                        Log.i("ADPlugWrapper", "TTPlug_onAdClicked");
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    if (ad != null) {
                        if (mCallBack != null) {
                            mCallBack.onADClick(new ADResult(AD.TTWM, mADpId, 0, "2"));
                        }
                        Log.i("ADPlugWrapper", "TTPlug_onAdCreativeClick");
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    if (ad != null) {
                        // The show event is reported only when the SDK reports the ad as shown,
                        // not when buildAD returns.
                        if (mCallBack != null) {
                            mCallBack.onADShow(new ADResult(AD.TTWM, mADpId, 0, "2"));
                        }
                        Log.i("ADPlugWrapper", "TTPlug_onAdShow");
                    }
                }
            });
        }
        // Style and measure run even when no ad content was bound.
        buildStyle();
        buildMeasure(mADView);
        return mADView;
    }

    @Override
    public boolean onSingleTapEvent(int x, int y, int rawHeight) {
        boolean isSingleTap = false;
        // A tap inside the content area counts as an ad click. A tap on the video label instead
        // emits OPENVIDEO when ADUtil.canOpenVideo() allows it, and OPENVIP otherwise. Both
        // branches need buildAD to have run; the return value says whether the tap was handled.
        if (mADContentView != null && isSingleTapEvent(mADContentView, x, y, rawHeight)) {
            clickAD();
            isSingleTap = true;
        } else if (mADContentView != null && isSingleTapEvent(mADAideoTv, x, y, rawHeight)) {
            isSingleTap = true;
            if (mCallBack != null) {
                if (ADUtil.canOpenVideo()) {
                    mCallBack.onADEvent(ADAction.OPENVIDEO);
                } else {
                    mCallBack.onADEvent(ADAction.OPENVIP);
                }
            }
        }
        return isSingleTap;
    }

    @Override
    public void loadRewardVideoAD() {
        // Portrait rewarded slot at 1080x1920 that grants 1 unit of the named reward to the user
        // id stored in SPConfig.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mADpId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("书豆") //奖励的名称
                .setRewardAmount(1)   //奖励的数量
                .setUserID(SPConfig.getUserInfo(mContext, "userid"))//用户id
                .setOrientation(1)      //期望视频的播放方向：竖屏
                .build();
        // Uses a local slot, so the native adSlot field used for refills is not touched.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mVideoCallBack != null) {
                    mVideoCallBack.onADError(code, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The interaction listener is attached before onVideoLoad is reported, so the
                // caller can show the video right away.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener()  {
                    @Override
                    public void onAdShow() {
                        if (mVideoCallBack != null) {
                            mVideoCallBack.onADShow(new ADResult(AD.TTWM, mADpId, 1, "2"));
                        }
                        LogUtils.e(TAG, "rewardVideoAd show" + "_RewardVideo");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (mVideoCallBack != null) {
                            mVideoCallBack.onADClick(new ADResult(AD.TTWM, mADpId, 1, "2"));
                        }
                        LogUtils.e(TAG, "rewardVideoAd bar click" + "_RewardVideo");
                    }

                    @Override
                    public void onAdClose() {
                        if (mVideoCallBack != null) {
                            mVideoCallBack.onVideoClose();
                        }
                        LogUtils.e(TAG, "rewardVideoAd close" + "_RewardVideo");
                    }

                    @Override
                    public void onVideoComplete() {
                        if (mVideoCallBack != null) {
                            mVideoCallBack.onADComplete();
                        }
                        LogUtils.e(TAG, "rewardVideoAd complete" + "_RewardVideo");
                    }

                    @Override
                    public void onVideoError() {
                        // Video errors and skips are only logged; no callback is notified.
                        LogUtils.e(TAG, "rewardVideoAd error" + "_RewardVideo");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        LogUtils.e(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                        if (mVideoCallBack != null) {
                            // Passes the SDK's verification flag, amount and name to the caller
                            // unchanged.
                            mVideoCallBack.onVideoReward(rewardVerify, rewardAmount, rewardName);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.e(TAG, "rewardVideoAd has onSkippedVideo" + "_RewardVideo");
                    }
                });
                // Load success is reported only after the listener above is in place.
                if (mVideoCallBack != null) {
                    mVideoCallBack.onVideoLoad();
                }
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    @Override
    public void showRewardVideoAD(Activity activity) {
        if (rewardVideoAd != null) {
            // Clears the reference after showing, so a second call without reloading shows the
            // toast below.
            rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            rewardVideoAd = null;
        } else {
            ToastUtils.showShort("请先加载广告");
        }
    }

    /**
     * 加载开屏广告
     */
    @Override
    public void loadSplashAD() {
        // Portrait 1080x1920 splash request with a 2000 ms timeout; a timeout goes straight to the
        // next screen.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mADpId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //设置开屏广告请求超时时间
        int AD_TIME_OUT = 2000;
        //请求广告
        adNative.loadSplashAd(adSlot, new SplashLoadListener(), AD_TIME_OUT);
    }

    @Override
    public void loadBannerAD() {
        // Width is the screen width in dp; height is 50 dp, converted to pixels and back, so it
        // stays close to 50.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mADpId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(ScreenUtils.getScreenWidth()), SizeUtils.px2dp(SizeUtils.dp2px(50f)))
                .build();
        // Rendering and placement happen in BannerExpressAdListener once the SDK returns ads.
        adNative.loadBannerExpressAd(adSlot, new BannerExpressAdListener());
    }

    @Override
    public void onDestory() {
        // Removes whatever splash or banner view the shared container holds.
        if (mSplashADContainer != null) {
            mSplashADContainer.removeAllViews();
        }
    }

    @Override
    public void handleADMessage(Message msg) {
        // Case 0 carries a native ad, posted by onNativeAdLoad or onError; case 2 pre-caches the
        // image of the next cached ad.
        switch (msg.what) {
            case 0:
                // Store the ad before building, because buildAD reads nativeAd.
                nativeAd = (TTNativeAd) msg.obj;
                buildAD();

                break;
            case 2:
                // Reads nativeAds at handling time, so it picks up a list that
                // FallbackNativeAdListener replaced.
                cacheNextImage(nativeAds);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int i, String s) {
        // On failure, posts the last shown ad again so its view is rebuilt, and still reports the
        // error.
        Log.i("ADPlugWrapper", "TTPlug_onError_" + i + "_" + s);
        if (nativeAd != null) {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = nativeAd;
            mHandler.sendMessage(msg);
        }
        if (mCallBack != null) {
            mCallBack.onADError(i, s);
        }
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> list) {
        Log.i("ADPlugWrapper", "TTPlug_onNativeAdLoad");
        // A null or empty list takes the onADNoData branch.
        if (list != null && list.size() > 0) {
            Message msg = Message.obtain();
            msg.what = 0;
            // Mutates the list passed in: the head is taken for display and the remainder becomes
            // the cache.
            TTNativeAd nativeAd = list.remove(0);
            nativeAds = list;
            msg.obj = nativeAd;
            mHandler.sendMessage(msg);
            // Runs after the display message is posted, so it can use the list the head was
            // removed from.
            prefetchNext(list);
        } else if (mCallBack != null) {
            mCallBack.onADNoData();
        }
    }

    /**
     * Listener for refill requests: errors are ignored, and a non-empty result replaces the cache
     * and asks for its first image to be pre-cached, without displaying anything.
     */
    class FallbackNativeAdListener implements TTAdNative.NativeAdListener {

        private FallbackNativeAdListener() {
        }

        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onNativeAdLoad(List<TTNativeAd> ads) {
            if (ads != null && ads.size() > 0) {
                nativeAds = ads;
                mHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * 缓存中还有广告时预加载其图片,否则重新请求一批广告
     *
     * @param list 剩余的广告
     */
    private void prefetchNext(List<TTNativeAd> list) {
        // When ads remain, only pre-cache the next image; when the cache is empty, request a new
        // batch with the saved adSlot.
        if (list.size() > 0) {
            mHandler.sendEmptyMessage(2);
        } else {
            adNative.loadNativeAd(adSlot, new FallbackNativeAdListener());
        }
    }

    /**
     * 预加载下一条广告的图片到缓存
     */
    private void cacheNextImage(List<TTNativeAd> list) {
        // Looks only at the head of the list and its first image; an empty or null list does
        // nothing.
        if (list != null && list.size() > 0 && list.get(0).getImageList() != null && !list.get(0).getImageList().isEmpty()) {
            TTImage image = list.get(0).getImageList().get(0);
            if (image != null && image.isValid()) {
                Log.i("ADPlugWrapper", "TTPlug_onLoadNextADImage_" + image.getImageUrl());
                // Loads the image into the cache ahead of time so that buildAD's later load of the
                // same URL can be served from it.
                ADImageUtil.loadImageToCache(mContext, image.getImageUrl());
            }
        }
    }

    /**
     * Forwards splash load, click, show, skip and countdown-end events to mSplashCallBack, with
     * ADResult kind 2.
     */
    class SplashLoadListener implements TTAdNative.SplashAdListener {

        private SplashLoadListener() {
        }

        @Override
        public void onError(int i, String s) {

            Log.i("ADPlugWrapper", "TTPlug_onError_开屏错误_" + i + "_" + s);
            if (mSplashCallBack != null) {
                mSplashCallBack.onADError(i, s);
            }
        }

        @Override
        public void onTimeout() {

            Log.i("ADPlugWrapper", "TTPlug_onTimeout_开屏超时");
            if (mSplashCallBack != null) {
                // A timeout is treated like a skip: the caller moves on instead of getting an
                // error.
                mSplashCallBack.onSplashADNext();
            }

        }

        @Override
        public void onSplashAdLoad(TTSplashAd ttSplashAd) {

            // Replaces the contents of the container set in initSplashAD with the SDK's splash
            // view; a null container throws here.
            View view = ttSplashAd.getSplashView();
            mSplashADContainer.removeAllViews();
            //把SplashView 添加到ViewGroup中
            mSplashADContainer.addView(view);
            ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {

                    Log.i("ADPlugWrapper", "TTPlug_onAdClicked_开屏点击");
                    if (mSplashCallBack != null) {
                        mSplashCallBack.onADClick(new ADResult(AD.TTWM, mADpId, 2, "2"));
                    }
                }

                @Override
                public void onAdShow(View view, int type) {

                    Log.i("ADPlugWrapper", "TTPlug_onAdShow_开屏展示");
                    if (mSplashCallBack != null) {
                        mSplashCallBack.onADShow(new ADResult(AD.TTWM, mADpId, 2, "2"));
                    }

                }

                @Override
                public void onAdSkip() {

                    Log.i("ADPlugWrapper", "TTPlug_onAdSkip_开屏跳过");
                    if (mSplashCallBack != null) {
                        // Skipping the splash and the countdown ending both lead to
                        // onSplashADNext.
                        mSplashCallBack.onSplashADNext();
                    }

                }

                @Override
                public void onAdTimeOver() {

                    Log.i("ADPlugWrapper", "TTPlug_onAdTimeOver_开屏倒计时结束");
                    if (mSplashCallBack != null) {
                        mSplashCallBack.onSplashADNext();
                    }

                }
            });
        }

    }

    /**
     * Renders each returned banner; a successful render puts it into mSplashADContainer and
     * reports the show with ADResult kind 3.
     */
    class BannerExpressAdListener implements TTAdNative.NativeExpressAdListener {

        private BannerExpressAdListener() {
        }

        @Override
        public void onError(int code, String message) {

            Log.i("ADPlugWrapper", "TTPlug_onError_Banner错误_" + code + "_" + message);
            if (mBannerCallBack != null) {
                mBannerCallBack.onADError(code, message);
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

            // The ad count is logged under an error-style tag even though this is the success
            // path.
            Log.i("ADPlugWrapper", "TTPlug_onError_Banner成功_数量=" + ads.size());
            for (int i = 0; i < ads.size(); i++) {
                // With several ads, each rendered view replaces the previous one, so the last one
                // to render successfully stays visible.
                ads.get(i).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                        Log.i("ADPlugWrapper", "TTPlug_onAdClicked_Banner点击");
                        if (mBannerCallBack != null) {
                            mBannerCallBack.onADClick(new ADResult(AD.TTWM, mADpId, 3, "2"));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {

                        // The show is reported on render success, not here.
                        Log.i("ADPlugWrapper", "TTPlug_onAdShow_Banner展示");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                        // Render failures are only logged; the banner callback is not notified.
                        Log.i("ADPlugWrapper", "TTPlug_onRenderSuccess_Banner渲染失败");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {

                        Log.i("ADPlugWrapper", "TTPlug_onRenderSuccess_Banner渲染成功_" + width + "," + height);
                        mSplashADContainer.removeAllViews();
                        mSplashADContainer.addView(view);
                        if (mBannerCallBack != null) {
                            mBannerCallBack.onADShow(new ADResult(AD.TTWM, mADpId, 3, "2"));
                        }
                    }
                });
                // Casts mContext to Activity, so initBannerAD must receive an Activity or this
                // throws ClassCastException.
                ads.get(i).setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s) {

                        Log.i("ADPlugWrapper", "TTPlug_onSelected_Banner点击不喜欢_" + i + "," + s);
                    }

                    @Override
                    public void onCancel() {

                        Log.i("ADPlugWrapper", "TTPlug_onSelected_Banner点击取消");
                    }
                });
                // Rendering triggers onRenderSuccess or onRenderFail on the listener attached
                // above.
                ads.get(i).render();
            }
        }

    }


}
