package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Pangle ads SDK: makes loaders that answer every request with "no ad". */
public class TTAdManager {
    /** Pangle's code for "no ad to serve". */
    static final int NO_AD = 20001;
    static final String NO_AD_MSG = "no ad: ad service not available";

    public TTAdNative createAdNative(Context context) {
        return new NoAdNative();
    }

    private static class NoAdNative implements TTAdNative {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void loadNativeAd(AdSlot adSlot, final NativeAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, NO_AD_MSG);
                }
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, NO_AD_MSG);
                }
            });
        }

        /**
         * timeOut is ignored and onTimeout is never called here, while Pangle calls onTimeout when
         * the splash ad has not loaded within that time.
         */
        @Override
        public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeOut) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, NO_AD_MSG);
                }
            });
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, NO_AD_MSG);
                }
            });
        }
    }
}
