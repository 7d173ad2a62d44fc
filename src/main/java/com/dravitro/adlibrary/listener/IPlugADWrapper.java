/*
 * Base class for per-network ad wrappers. Subclasses implement init, load, show, click and
 * teardown for feed, reward video, splash and banner ads, while this class holds the shared views,
 * callbacks and style settings. The fluent setters style, theme and padding store the placement
 * kind, theme and top padding. buildStyle then shows or hides the video, support and continue
 * labels for that placement, and calls buildTheme to color the continue label. A handler on the
 * main looper routes messages to handleADMessage, and a bounded list keeps up to five recent ad
 * views. NULLWrapper does nothing for every call.
 */
package com.dravitro.adlibrary.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.adlibrary.R;
import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.adlibrary.utils.ADConfigUtil;
import com.dravitro.adlibrary.utils.ADUtil;
import com.dravitro.adlibrary.widget.ADContainer;
import com.dravitro.adlibrary.widget.ADLayout;
import com.dravitro.baselibrary.style.Theme;
import com.dravitro.baselibrary.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class IPlugADWrapper {
    protected static final int MSG_INIT_AD = 0;
    protected static final int MSG_VIDEO_START = 1;
    protected static final int MSG_LOAD_IMAGE = 2;
    protected static final int MSG_SEND_TEST = 438;
    protected static final int AD_TIME_OUT = 2000;
    protected static IPlugADWrapper mPlugADWrapper;
    protected Theme mTheme;
    protected Context mContext;
    protected ADLayout mADView;
    protected String mADpId;
    protected ADPPlat mADPPlat;
    protected TextView mADDescTv;
    protected TextView mADTitleTv;
    protected ImageView mADImageIv;
    protected TextView mADContinueTv;
    protected TextView mADAideoTv;
    protected TextView mADSupportTv;
    protected RelativeLayout mADContentView;
    protected ViewGroup mSplashADContainer;
    protected IPlugADCallBack mCallBack;
    protected ISplashADCallBack mSplashCallBack;
    protected IPlugVideoADCallBack mVideoCallBack;
    protected IBannerADCallBack mBannerCallBack;
    /**
     * Filled only by padding(), which keeps the top value and drops the other three.
     */
    protected int mPaddingTop = 0;
    /**
     * Cap on mADViewList. addADView evicts the oldest entry once the cap is reached.
     */
    protected final int MAX_COUNT = 5;
    protected List<View> mADViewList = new ArrayList<>();
    /**
     * Bound to the main looper, so handleADMessage runs on the UI thread even when a message is
     * sent from another thread.
     */
    protected ADHandler mHandler = new ADHandler(Looper.getMainLooper());

    public IPlugADWrapper() {
    }

    /**
     * Init methods return a wrapper so that a load call can be chained, as ADPlugManager does with
     * initAD(...).style(...).loadAD().
     */
    public abstract IPlugADWrapper initAD(Context context, String pId, IPlugADCallBack callBack);

    public abstract IPlugADWrapper initVideoAD(Context context, String pId, IPlugVideoADCallBack callBack);

    public abstract IPlugADWrapper initSplashAD(Context context, String pId, ViewGroup adContainer, ISplashADCallBack callBack);

    public abstract IPlugADWrapper initBannerAD(Context context, String pId, ViewGroup adContainer, IBannerADCallBack callBack);

    public abstract void onDestory();

    public abstract void loadAD();

    public abstract void loadRewardVideoAD();

    public abstract void showRewardVideoAD(Activity context);

    public abstract void loadSplashAD();

    public abstract void loadBannerAD();

    public abstract View showAD();

    public abstract void showAD(ADContainer adContainer);

    public abstract void clickAD();

    public abstract View buildAD();

    /**
     * Sets the placement kind that buildStyle switches on. Returns this so it can sit between init
     * and load.
     */
    public IPlugADWrapper style(ADPPlat style) {
        mADPPlat = style;
        return this;
    }

    public IPlugADWrapper theme(Theme theme) {
        mTheme = theme;
        return this;
    }

    /**
     * Only top is stored; left, right and bottom are ignored.
     */
    public IPlugADWrapper padding(int left, int top, int right, int bottom) {
        this.mPaddingTop = top;
        return this;
    }

    /**
     * ADPlugManager passes its drawStart value as paddingTop.
     */
    public abstract boolean onSingleTapEvent(int x, int y, int paddingTop);

    /**
     * Inclusive hit test in the view's parent coordinates, with the vertical band shifted down by
     * paddingTop. Example: a view at x 0, y 100, sized 300 by 50, with paddingTop 20, accepts x
     * from 0 to 300 and y from 120 to 170.
     */
    protected boolean isSingleTapEvent(View v, int x, int y, int paddingTop) {
        return x >= v.getX() && x <= v.getX() + v.getWidth() && y >= v.getY() + paddingTop && y <= v.getY() + paddingTop + v.getHeight();
    }

    /**
     * Evicts from the front before adding, so the list never exceeds MAX_COUNT. With five views
     * held, a sixth one drops the first.
     */
    protected void addADView(View view) {
        if (mADViewList.size() >= MAX_COUNT) {
            removeADView();
        }
        mADViewList.add(view);
    }

    /**
     * First-in, first-out removal. Returns null when the list is empty instead of throwing.
     */
    protected View removeADView() {
        if (mADViewList.size() > 0) {
            return mADViewList.remove(0);
        } else {
            return null;
        }
    }

    /**
     * Only mADView and mADPPlat are null-checked, so the label views must already be bound before
     * this runs.
     */
    protected void buildStyle() {
        if (mADView == null || mADPPlat == null) {
            return;
        }

        switch (mADPPlat) {
            case READER:
                // The video label reads the look-video string with "10" when ADUtil allows video;
                // otherwise it reads the open-member string.
                if (ADUtil.canOpenVideo()) {
                    mADAideoTv.setText(mContext.getString(R.string.ad_look_video, "10"));

                } else {
                    mADAideoTv.setText(R.string.ad_open_member);
                }
                mADAideoTv.setVisibility(View.VISIBLE);
                mADSupportTv.setVisibility(View.GONE);
                mADContinueTv.setVisibility(View.GONE);
                break;

            case CHAPTER_END:
                mADAideoTv.setVisibility(View.GONE);
                mADSupportTv.setVisibility(View.GONE);
                mADContinueTv.setVisibility(View.VISIBLE);
                break;

            // Leaves mADSupportTv as it was; only the continue and video labels are hidden.
            default:
                mADContinueTv.setVisibility(View.GONE);
                mADAideoTv.setVisibility(View.GONE);
                break;
        }

        // The theme is applied last, so the continue label's color follows the current mTheme
        // whichever branch ran.
        buildTheme();
    }

    /**
     * An ADConfigUtil style of 2 measures with EXACTLY; every other value measures with AT_MOST.
     */
    protected void buildMeasure(View adLayout) {
        if (ADConfigUtil.style() == 2) {
            ViewUtil.measure(adLayout, View.MeasureSpec.EXACTLY);
        } else {
            ViewUtil.measure(adLayout, View.MeasureSpec.AT_MOST);
        }
    }

    /**
     * Width always matches the parent. Height matches the parent for style 2 and wraps content
     * otherwise, in step with buildMeasure.
     */
    protected LinearLayout.LayoutParams buildLayoutParams() {
        LinearLayout.LayoutParams layoutParams;
        if (ADConfigUtil.style() == 2) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return layoutParams;
    }

    /**
     * Any theme other than BLACK gets translucent black text; BLACK gets translucent white text.
     */
    protected void buildTheme() {
        if (mADView == null || mTheme == null) {
            return;
        }
        if (mTheme != Theme.BLACK) {
            mADContinueTv.setTextColor(Color.parseColor("#99000000"));
        } else {
            mADContinueTv.setTextColor(Color.parseColor("#35ffffff"));
        }
    }

    /**
     * Empty by default. Subclasses override it to act on the MSG_ codes posted to mHandler.
     */
    public void handleADMessage(Message message) {

    }

    /**
     * Fallback for an unknown channel. Init and padding return this (its loads do nothing), showAD returns null and taps
     * are never handled.
     */
    public static IPlugADWrapper NULLWrapper = new IPlugADWrapper() {
        @Override
        public IPlugADWrapper initAD(Context context, String pId, IPlugADCallBack callBack) {
            return this;
        }

        @Override
        public void loadAD() {

        }

        @Override
        public View showAD() {
            return null;
        }

        @Override
        public void showAD(ADContainer adContainer) {

        }

        @Override
        public void clickAD() {

        }

        @Override
        public View buildAD() {
            return null;
        }

        @Override
        public IPlugADWrapper padding(int left, int top, int right, int bottom) {
            return this;
        }

        @Override
        public boolean onSingleTapEvent(int x, int y, int paddingTop) {
            return false;
        }

        @Override
        public IPlugADWrapper initVideoAD(Context context, String pId, IPlugVideoADCallBack callBack) {
            return this;
        }

        @Override
        public void loadRewardVideoAD() {

        }

        @Override
        public void showRewardVideoAD(Activity context) {

        }

        @Override
        public IPlugADWrapper initSplashAD(Context context, String pId, ViewGroup adContainer, ISplashADCallBack callBack) {
            return this;
        }

        @Override
        public void loadSplashAD() {

        }

        @Override
        public IPlugADWrapper initBannerAD(Context context, String pId, ViewGroup adContainer, IBannerADCallBack callBack) {
            return this;
        }

        @Override
        public void loadBannerAD() {

        }

        @Override
        public void onDestory() {

        }
    };

    /**
     * Declared as an inner class, not a static one, so it holds the enclosing wrapper and can
     * dispatch to that wrapper's handleADMessage.
     */
    public class ADHandler extends Handler {
        public ADHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            handleADMessage(msg);
        }
    }
}
