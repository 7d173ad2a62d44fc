/*
 * Paints the same sign-in states as SingleMonthView onto a WeekView row, using each day's JSON
 * scheme. It makes the same label, tick, bean-plus-coins and remote-icon choices. Positions are
 * measured from the top of the row, because the week hooks receive only an x coordinate.
 * onPreviewHook loads the local bitmaps that onDrawText needs, and netWorkBitmaps caches remote
 * icons per address across redraws.
 */
package com.telvavex.mkyd.ui.mine.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.calendarview.Calendar;
import com.dravitro.calendarview.WeekView;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;

import java.util.HashMap;
import java.util.Map;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInDateStatusBean;

public class SingleWeekView extends WeekView {
    /**
     * Assigned only in onPreviewHook; onDrawText relies on them being set first.
     */
    private Bitmap douBitmap,signedBitmap,giftBitmap;
    private Paint douPaint = new Paint(),signedPaint = new Paint(),giftPaint = new Paint(),textPaint = new Paint();//画笔
    private int douImgWidth, douImgHeight; //豆图片宽高
    private int signedImgWidth, signedImgHeight; //签到图片宽高
    private int giftImgWidth, giftImgHeight; //礼品图片宽高
    /**
     * A null value marks an in-flight request, so each address is requested only once.
     */
    private Map<String, Bitmap> netWorkBitmaps = new HashMap<>(); //网络图标，按地址缓存，加载中为null

    public SingleWeekView(Context context) {
        super(context);
        //兼容硬件加速无效的代码
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        //4.0以上硬件加速会导致无效
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        // The later setLayerType call wins, so the software layer is drawn with mSchemePaint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        //4.0以上硬件加速会导致无效
        mSchemePaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));


        // Centre-aligned, white, 12dp anti-aliased text for the "+coins" label.
        textPaint.setAntiAlias(true);
        //设置画笔的对齐方式
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPx(getContext(), 12));
        textPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onPreviewHook() {
        // Runs before the week is drawn and decodes new bitmaps each time, updating the widths
        // used to centre the icons.
        mSelectTextPaint.setTextSize(dpToPx(getContext(), 17));
        douBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sign_in_dou);
        signedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_signed_in);
        giftBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sign_in_gift);

        douImgHeight = douBitmap.getHeight();
        douImgWidth = douBitmap.getWidth();

        signedImgHeight = signedBitmap.getHeight();
        signedImgWidth = signedBitmap.getWidth();

        giftImgHeight = giftBitmap.getHeight();
        giftImgWidth = giftBitmap.getWidth();
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Returns true without drawing anything for the selection.
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // With no y parameter, the baseline is a fixed 69dp from the top of the row. For example,
        // at density 3 this is 207px.
        float baselineY = dpToPx(getContext(),69);
        Log.e("time onDrawText","baselineY："+baselineY+
                " x:" + x+" mTextBaseLine:"+mTextBaseLine
                +"  isSelected:"+isSelected+
                " hasScheme:" +hasScheme +" day:"+calendar.getDay()+" dp:"+dpToPx(getContext(),56));

        // Centre of this day's column, measured from its left edge x.
        int centerX = x + mItemWidth / 2;
        String dayStr = String.valueOf(calendar.getDay());
        //标记中保存的是签到状态的json
        if (hasScheme){
            // Cells without a scheme draw nothing. The scheme text is parsed as a
            // SignInDateStatusBean on every draw, and a null result skips the cell.
            SignInDateStatusBean bean =new Gson().
                    fromJson(calendar.getScheme().toString(), SignInDateStatusBean.class);
            if (bean!=null){
                mCurDayTextPaint.setFakeBoldText(false);
                mSchemeTextPaint.setFakeBoldText(false);
                mSchemeTextPaint.setTextSize(SizeUtils.sp2px(12));
                // A special name takes the place of the date; otherwise today reads 今日, always in
                // the current-day paint.
                if (!TextUtil.isEmpty(bean.getSpecialShowName())){
                    canvas.drawText(bean.getSpecialShowName(), centerX, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint:
                            mSchemeTextPaint);
                }else {
                    canvas.drawText(calendar.isCurrentDay()?"今日":dayStr, centerX, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint:
                            mSchemeTextPaint);
                }
                if (!TextUtil.isEmpty(bean.getStatus())){
                    switch (bean.getStatus()){
                        // Uses the month view's status constant. Only "signed in" has its own
                        // branch; every other status shows a reward.
                        case SingleMonthView.STATUS_SIGNED_IN://已签
                            // The tick icon's top sits 23dp below the row top.
                            canvas.drawBitmap(signedBitmap,
                                    centerX-signedImgWidth/2,
                                    dpToPx(getContext(),23),
                                    signedPaint);
                            break;
                        default:
                            textPaint.setShadowLayer(dpToPx(getContext(),3), 0, dpToPx(getContext(),1), 0xFFD86D19);
                            if (!TextUtil.isEmpty(bean.getSpecialIcon())){
                                // The icon loads off the main thread, where a blocking get() is refused. The
                                // local gift bitmap is drawn until it arrives and the view is redrawn.
                                final String src = bean.getSpecialIcon();
                                // The first sight of an address stores null and starts a single
                                // 28dp load; later draws only look it up.
                                if (!netWorkBitmaps.containsKey(src)) {
                                    netWorkBitmaps.put(src, null);
                                    Glide.with(Utils.getApp())
                                            .asBitmap()
                                            .load(src)
                                            .into(new SimpleTarget<Bitmap>(SizeUtils.dp2px(28),
                                                    SizeUtils.dp2px(28)) {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    // Caching and then invalidating redraws the row, so
                                                    // the lookup below returns the downloaded bitmap.
                                                    netWorkBitmaps.put(src, resource);
                                                    invalidate();
                                                }
                                            });
                                }
                                Bitmap netWorkBitmap = netWorkBitmaps.get(src);
                                // Falls back to the gift bitmap while the icon loads, and
                                // permanently if the load fails, because failure leaves null
                                // stored.
                                canvas.drawBitmap(netWorkBitmap != null ? netWorkBitmap : giftBitmap,
                                        centerX-giftImgWidth/2,
                                        dpToPx(getContext(),23),
                                        giftPaint);


                            }else {
                                // The bean icon's top is at 23dp and the "+coins" baseline at 45dp
                                // from the row top. For example, coins 5 shows "+5".
                                canvas.drawBitmap(douBitmap,
                                        centerX-douImgWidth/2,
                                        dpToPx(getContext(),23),
                                        douPaint);

                                textPaint.setShadowLayer(dpToPx(getContext(),3), 0, dpToPx(getContext(),1), 0xFFD86D19);
                                canvas.drawText("+"+bean.getCoins(),
                                        centerX,
                                        dpToPx(getContext(),23+22),
                                        textPaint);
                            }

                            break;
                    }
                }
            }

        }
    }
    /**
     * Adds 0.5 before truncating in order to round. For example, 23dp at density 1.5 gives 34.5 +
     * 0.5 → 35.
     */
    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
    /**
     * Loads src with no crop, corner or placeholder options and draws the loaded bitmap at (x, y)
     * on the canvas passed in. Load start, failure and request-building exceptions are only
     * logged.
     */
    public void getNetWorkImage(String src, final Canvas canvas,  final float x, final float y){

        try {
            Glide.with(Utils.getApp())
                    .asBitmap()
                    .load(src)
                    .into(new SimpleTarget() {

                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            // The untyped target delivers an Object; the Bitmap cast relies on the
                            // asBitmap() request.
                            drawResource((Bitmap) resource,transition);
                        }

                        public void drawResource(Bitmap resource, Transition<? super Bitmap> transition) {
                            LogUtils.e("ddd onResourceReady");
                            canvas.drawBitmap(resource, x, y, giftPaint);
                        }


                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            LogUtils.e("ddd onLoadFailed");
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            LogUtils.e("ddd 开始加载图片");
                        }

                    });
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("ddd 异常："+e.toString());
        }

    }
}
