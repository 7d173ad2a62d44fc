/*
 * loadAD asks ADRequstDispatcher for ads, and onADLoaded keeps the first one and inflates
 * plug_ad_item around it. The built view is cached in mADView, reused by showAD and moved into
 * whatever ADContainer is passed in. Taps on the page come in through onSingleTapEvent, which
 * opens the link or raises an action event. Results reach the screen through the callback given to
 * initAD, while video, splash and banner loads post onADNoData through mHandler.
 */
package com.dravitro.adlibrary.plug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.adlibrary.R;
import com.dravitro.adlibrary.domain.AD;
import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.adlibrary.domain.ADResult;
import com.dravitro.adlibrary.domain.MKNative;
import com.dravitro.adlibrary.listener.IBannerADCallBack;
import com.dravitro.adlibrary.listener.IPlugADCallBack;
import com.dravitro.adlibrary.listener.IPlugADWrapper;
import com.dravitro.adlibrary.listener.IPlugVideoADCallBack;
import com.dravitro.adlibrary.listener.IRequestADCallBack;
import com.dravitro.adlibrary.listener.ISplashADCallBack;
import com.dravitro.adlibrary.request.ADRequstDispatcher;
import com.dravitro.adlibrary.utils.ADImageUtil;
import com.dravitro.adlibrary.utils.ADUtil;
import com.dravitro.adlibrary.widget.ADContainer;
import com.dravitro.adlibrary.widget.ADLayout;

import java.util.List;

/**
 * 自有广告包装类: the app's own native ads, fetched from its backend (queryadv) and shown in the
 * reader like the network ads. Own ads have no video, splash or banner form: those loads answer
 * "no data".
 */
public class MKPlugWrapper extends IPlugADWrapper implements IRequestADCallBack {

    /**
     * The ad being shown, set by onADLoaded. While it is null, buildAD skips filling the view and
     * clickAD returns at once.
     */
    private MKNative nativeAd;

    @Override
    public IPlugADWrapper initAD(Context context, String pId, IPlugADCallBack callBack) {
        this.mContext = context;
        this.mADpId = pId;
        this.mCallBack = callBack;
        return this;
    }

    @Override
    public IPlugADWrapper initVideoAD(Context context, String pId, IPlugVideoADCallBack callBack) {
        this.mContext = context;
        this.mADpId = pId;
        this.mVideoCallBack = callBack;
        return this;
    }

    @Override
    public IPlugADWrapper initSplashAD(Context context, String pId, ViewGroup adContainer, ISplashADCallBack callBack) {
        this.mContext = context;
        this.mADpId = pId;
        this.mSplashADContainer = adContainer;
        this.mSplashCallBack = callBack;
        return this;
    }

    @Override
    public IPlugADWrapper initBannerAD(Context context, String pId, ViewGroup adContainer, IBannerADCallBack callBack) {
        this.mContext = context;
        this.mADpId = pId;
        this.mSplashADContainer = adContainer;
        this.mBannerCallBack = callBack;
        return this;
    }

    @Override
    public void loadAD() {
        // The dispatcher answers on this object's onADLoaded or onADError, because this object is
        // passed as the IRequestADCallBack.
        ADRequstDispatcher.loadMKNativeAd(1, this);
    }

    @Override
    public void onADLoaded(List<MKNative> ads) {
        // Having no ad is not an error: the screen hears onADNoData, and no view is built.
        if (ads == null || ads.isEmpty()) {
            if (mCallBack != null) {
                mCallBack.onADNoData();
            }
            return;
        }
        // Only the first ad is used, even when the list holds more.
        nativeAd = ads.get(0);
        // Building here fires onADShow at once, before showAD is ever called.
        buildAD();
    }

    @Override
    public void onADError(int state, String msg) {
        if (mCallBack != null) {
            mCallBack.onADError(state, msg);
        }
    }

    /**
     * Posted so that the no-data answer comes after the load call, as GDTPlugWrapper does with its
     * errors.
     */
    private void answerNoData(final IPlugADCallBack callBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onADNoData();
                }
            }
        });
    }

    @Override
    public void loadRewardVideoAD() {
        answerNoData(mVideoCallBack);
    }

    @Override
    public void loadSplashAD() {
        answerNoData(mSplashCallBack);
    }

    @Override
    public void loadBannerAD() {
        answerNoData(mBannerCallBack);
    }

    @Override
    public void showRewardVideoAD(Activity context) {
    }

    @Override
    public View showAD() {
        // Builds the view on first use. Later calls return the same view, so its state, including
        // a loaded image, carries over.
        return (mADView == null) ? buildAD() : mADView;
    }

    @Override
    public void showAD(ADContainer container) {
        View view = showAD();
        // A view can have only one parent, so it is taken from its last container before it is
        // added to this one; otherwise addView would throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view, buildLayoutParams());
    }

    /**
     * Opens the ad's link and reports the click.
     */
    @Override
    public void clickAD() {
        // Without an ad or a link there is nothing to open, and no click is reported.
        if (nativeAd == null || TextUtils.isEmpty(nativeAd.linkUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.linkUrl));
        // NEW_TASK lets a context that is not an activity start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        if (mCallBack != null) {
            // The form and event values follow the codes listed on ADResult's fields.
            mCallBack.onADClick(new ADResult(AD.MK, mADpId, 0, "3"));
        }
    }

    @Override
    public View buildAD() {
        // Each call inflates a fresh view and replaces mADView and every child field, and
        // onSingleTapEvent tests taps against those fields.
        mADView = (ADLayout) LayoutInflater.from(mContext).inflate(R.layout.plug_ad_item, null);
        mADView.setPadding(0, mPaddingTop, 0, 0);
        mADContentView = (RelativeLayout) mADView.findViewById(R.id.layout_ad_content);
        mADImageIv = (ImageView) mADView.findViewById(R.id.iv_ad_image);
        mADTitleTv = (TextView) mADView.findViewById(R.id.tv_ad_title);
        mADDescTv = (TextView) mADView.findViewById(R.id.tv_ad_desc);
        mADAideoTv = (TextView) mADView.findViewById(R.id.tv_ad_video);
        mADSupportTv = (TextView) mADView.findViewById(R.id.tv_ad_support);
        mADContinueTv = (TextView) mADView.findViewById(R.id.tv_ad_continue);
        if (nativeAd != null) {
            mADTitleTv.setText(nativeAd.title == null ? "" : nativeAd.title);
            mADDescTv.setText(nativeAd.desc == null ? "" : nativeAd.desc);
            if (mCallBack != null) {
                // onADShow fires when the view is built, not when it is attached and not when the
                // image arrives.
                mCallBack.onADShow(new ADResult(AD.MK, mADpId, 0, "3"));
            }
            if (!TextUtils.isEmpty(nativeAd.imgUrl)) {
                // Glide delivers the image asynchronously. Only then is the view measured again
                // and onADComplete sent, so an ad with no image or a failed image never reports
                // complete.
                ADImageUtil.loadImage(mContext, nativeAd.imgUrl, new ADImageUtil.OnLoadADImageListener() {
                    @Override
                    public void onLoadImageSuccess(Bitmap cover) {
                        // The field is read when the image arrives, so the image lands in the most
                        // recently built view.
                        mADImageIv.setImageBitmap(cover);
                        buildMeasure(mADView);
                        if (mCallBack != null) {
                            mCallBack.onADComplete();
                        }
                    }

                    // A failed image leaves the view without a picture and sends no callback.
                    @Override
                    public void onLoadImageFailed(Drawable errorDrawable) {
                    }
                });
            }
        }
        // Styling and measuring run right away, so the view has a size before the image arrives.
        // It is measured again once the image is set.
        buildStyle();
        buildMeasure(mADView);
        return mADView;
    }

    /**
     * A tap on the content opens the ad; a tap on the video label asks for a video, or for VIP
     * once today's videos are used up.
     */
    @Override
    public boolean onSingleTapEvent(int x, int y, int paddingTop) {
        // Before buildAD has run there is nothing to hit, so every tap passes through.
        if (mADContentView == null) {
            return false;
        }
        // The content area is tested before the video label, so a tap that falls inside both opens
        // the ad.
        if (isSingleTapEvent(mADContentView, x, y, paddingTop)) {
            clickAD();
            return true;
        }
        if (isSingleTapEvent(mADAideoTv, x, y, paddingTop)) {
            if (mCallBack != null) {
                // The choice is only reported; acting on it is left to the callback.
                mCallBack.onADEvent(ADUtil.canOpenVideo() ? ADAction.OPENVIDEO : ADAction.OPENVIP);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestory() {
        // Only the splash or banner container is cleared; mADView stays in whatever ADContainer
        // holds it.
        if (mSplashADContainer != null) {
            mSplashADContainer.removeAllViews();
        }
    }
}
