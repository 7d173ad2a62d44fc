/*
 * Draws each day cell of a sign-in calendar month on top of the calendarview MonthView base. A
 * cell whose scheme holds a JSON SignInDateStatusBean gets a label plus either a signed-in tick or
 * a reward icon. onPreviewHook decodes the three local bitmaps and their sizes, and onDrawText
 * uses them. onDrawSelected and onDrawScheme only log, so onDrawText is the only hook that paints.
 * Remote special icons are fetched once per address into netWorkBitmaps, and the local gift image
 * stands in until a download finishes and triggers a redraw.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.calendarview.Calendar;
import com.dravitro.calendarview.MonthView;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;

import java.util.HashMap;
import java.util.Map;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInDateStatusBean;

/**
 * mItemWidth, mTextBaseLine and the mSelectedPaint, mSchemePaint, mCurDayTextPaint,
 * mSchemeTextPaint and mSelectTextPaint fields are inherited from MonthView.
 */
public class SingleMonthView extends MonthView {


    private int iconOffset;
    /**
     * Assigned only in onPreviewHook, so they are null until that hook first runs.
     */
    private Bitmap douBitmap,signedBitmap,giftBitmap;
    private Paint douPaint = new Paint(),signedPaint = new Paint(),giftPaint = new Paint(),textPaint = new Paint();//画笔
    private int douImgWidth, douImgHeight; //豆图片宽高
    private int signedImgWidth, signedImgHeight; //签到图片宽高
    private int giftImgWidth, giftImgHeight; //礼品图片宽高
    /**
     * A key present with a null value means a request is in flight, which stops the same address
     * being requested again on every redraw.
     */
    private Map<String, Bitmap> netWorkBitmaps = new HashMap<>(); //网络图标，按地址缓存，加载中为null

    /**
     * Compared against SignInDateStatusBean.getStatus(). Only STATUS_SIGNED_IN has its own branch
     * in onDrawText, so every other string, including the other constants here, falls to the
     * default reward drawing. SingleWeekView reads these constants too.
     */
    public static final String STATUS_SUPPLEMENTARY_SIGNATURE = "1"; //补签
    public static final String STATUS_SIGNED_IN = "2"; // 已签到
    public static final String STATUS_SIGNABLE = "3"; //可签到
    public static final String STATUS_UNSIGNED = "4";//未签到
    public static final String STATUS_PAST_DATE_NOT_SIGNED_IN = "5";//过去日期未签到

    public SingleMonthView(Context context) {
        super(context);

        //兼容硬件加速无效的代码
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        //4.0以上硬件加速会导致无效
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        // The later setLayerType call replaces the layer paint set by the first, so the software
        // layer ends up using mSchemePaint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        //4.0以上硬件加速会导致无效
        mSchemePaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));

        // textPaint draws only the white "+coins" label, centred on the x passed to drawText.
        textPaint.setAntiAlias(true);
        //设置画笔的对齐方式
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPx(getContext(), 12));
        textPaint.setColor(Color.WHITE);
        iconOffset = dpToPx(context, 18);
    }

    /**
     * Decodes new bitmaps on every call and refreshes their sizes. onDrawText reads these fields,
     * so this must run before any cell is drawn.
     */
    @Override
    protected void onPreviewHook() {
        Log.e("time onPreviewHook","mItemWidth:"+mItemWidth+" mItemHeight:"+mItemHeight);
        //本函数在每次绘制月视图之前进行回调
        mSelectTextPaint.setTextSize(dpToPx(getContext(), 17));
        douBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sign_in_dou);
        signedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_signed_in);
        giftBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sign_in_gift);

        // The widths centre each icon on its cell: left edge = centerX - width / 2.
        douImgHeight = douBitmap.getHeight();
        douImgWidth = douBitmap.getWidth();

        signedImgHeight = signedBitmap.getHeight();
        signedImgWidth = signedBitmap.getWidth();

        giftImgHeight = giftBitmap.getHeight();
        giftImgWidth = giftBitmap.getWidth();

        Log.e("time onDrawText",
                "mDouImgHeight："+douImgHeight+" mSignedImgHeight："+signedImgHeight);
    }


    /**
     * @param canvas    canvas
     * @param calendar  绘制当前calendar
     * @param x         日历卡x起点坐标
     * @param y         日历卡y起点坐标
     * @param hasScheme 是否是标记的日期
     * @return true 则绘制onDrawScheme
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

        Log.e("time onDrawSelected",
                "x:" + x+" y:"+y+" "+
                        " hasScheme:" +hasScheme );
        // Returning true lets the base class go on to onDrawScheme for a selected scheme day;
        // nothing is painted here for the selection itself.
        return true;
    }

    /**
     * 绘制标记的日子
     *
     * @param canvas   canvas
     * @param calendar 标记的日子Calendar
     * @param x        日历卡x起点坐标
     * @param y        日历卡y起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Only logs; scheme days get all their drawing in onDrawText.
        Log.e("time onDrawScheme",
                "x:" + x+" y:"+y);
    }

    /**
     * 绘制月视图日期数字
     *
     * @param canvas      canvas
     * @param calendar    绘制当前calendar
     * @param x           日历卡x起点坐标
     * @param y           日历卡y起点坐标
     * @param hasScheme   是否是标记的日期
     * @param isSelected  是否是选中项Calendar
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Labels sit on a fixed baseline 69dp below the cell top rather than on mTextBaseLine. For
        // example, at density 2 and y = 200 the baseline is 138 + 200 = 338.
        float baselineY = dpToPx(getContext(),69)+y;
        Log.e("time onDrawText","baselineY："+baselineY+
                " x:" + x+" y:"+y+" mTextBaseLine:"+mTextBaseLine
                                        +"  isSelected:"+isSelected+
                        " hasScheme:" +hasScheme +" day:"+calendar.getDay()+" dp:"+dpToPx(getContext(),56));

        // Horizontal centre of the cell: text is drawn at this x and icons are shifted left by
        // half their width.
        int centerX = x + mItemWidth / 2;
        String dayStr = String.valueOf(calendar.getDay());
        //标记中保存的是签到状态的json
        if (hasScheme){
            // Days without a scheme draw nothing, not even their number. The scheme string is
            // parsed with a new Gson on every cell draw; malformed JSON makes Gson throw, and a
            // null result skips the cell.
            SignInDateStatusBean bean =new Gson().
                    fromJson(calendar.getScheme().toString(), SignInDateStatusBean.class);
            if (bean!=null){
                // Both label paints are un-bolded and the scheme paint is set to 12sp on every
                // scheme cell; the current-day paint keeps its own size.
                mCurDayTextPaint.setFakeBoldText(false);
                mSchemeTextPaint.setFakeBoldText(false);
                mSchemeTextPaint.setTextSize(SizeUtils.sp2px(12));
                // A non-empty special name replaces the date. Otherwise today shows 今日 and other
                // days their number, and today always uses the current-day paint.
                if (!TextUtil.isEmpty(bean.getSpecialShowName())){
                    canvas.drawText(bean.getSpecialShowName(), centerX, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint:
                                    mSchemeTextPaint);
                }else {
                    canvas.drawText(calendar.isCurrentDay()?"今日":dayStr, centerX, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint:
                            mSchemeTextPaint);
                }
                // With an empty status, only the label is drawn.
                if (!TextUtil.isEmpty(bean.getStatus())){
                    switch (bean.getStatus()){
                        case STATUS_SIGNED_IN://已签
                            // Signed days show the tick icon with its top 23dp below the cell top,
                            // instead of a reward.
                            canvas.drawBitmap(signedBitmap,
                                    centerX-signedImgWidth/2,
                                    y+dpToPx(getContext(),23),
                                    signedPaint);
                            break;
                        default:
                            // Gives textPaint, the paint for the coins label, an orange glow of
                            // radius 3dp shifted 1dp down.
                            textPaint.setShadowLayer(dpToPx(getContext(),3), 0, dpToPx(getContext(),1), 0xFFD86D19);
                            if (!TextUtil.isEmpty(bean.getSpecialIcon())){
                                // The icon loads off the main thread, where a blocking get() is refused. The
                                // local gift bitmap is drawn until it arrives and the view is redrawn.
                                // The request is 28dp square but is positioned by the local gift
                                // image's width.
                                final String src = bean.getSpecialIcon();
                                // The first draw for an address records null and starts one 28dp
                                // Glide load; later draws go straight to the lookup.
                                if (!netWorkBitmaps.containsKey(src)) {
                                    netWorkBitmaps.put(src, null);
                                    Glide.with(Utils.getApp())
                                            .asBitmap()
                                            .load(src)
                                            .into(new SimpleTarget<Bitmap>(SizeUtils.dp2px(28),
                                                    SizeUtils.dp2px(28)) {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    // Stores the result, and invalidate() schedules
                                                    // another draw on which the lookup below finds the
                                                    // bitmap.
                                                    netWorkBitmaps.put(src, resource);
                                                    invalidate();
                                                }
                                            });
                                }
                                Bitmap netWorkBitmap = netWorkBitmaps.get(src);
                                // A failed load leaves the null entry in place, so the gift image
                                // keeps showing and no further request is made for that address.
                                canvas.drawBitmap(netWorkBitmap != null ? netWorkBitmap : giftBitmap,
                                        centerX-giftImgWidth/2,
                                        y+dpToPx(getContext(),23),
                                        giftPaint);


                            }else {
                                // Without a special icon, the bean icon is drawn with "+coins"
                                // beneath it. For example, coins 10 draws "+10" with its baseline
                                // 45dp (23 + 22) below the cell top.
                                canvas.drawBitmap(douBitmap,
                                        centerX-douImgWidth/2,
                                        y+dpToPx(getContext(),23),
                                        douPaint);

                                textPaint.setShadowLayer(dpToPx(getContext(),3), 0, dpToPx(getContext(),1), 0xFFD86D19);
                                canvas.drawText("+"+bean.getCoins(),
                                        centerX,
                                        y+dpToPx(getContext(),23+22),
                                        textPaint);
                            }

                            break;
                    }
                }
            }

        }
    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. At density 2.75, 12dp gives 33
     * + 0.5 → 33 and 69dp gives 189.75 + 0.5 → 190.
     */
    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
    /**
     * Loads src with centre-crop, 5px rounded corners and a placeholder, then draws the result at
     * (x, y) on the canvas passed in. Load start and failure are only logged, and exceptions
     * thrown while building the request are caught and logged.
     */
    public void getNetWorkImage(String src, final Canvas canvas,  final float x, final float y){

        try {
            Glide.with(Utils.getApp())
                    .asBitmap()
                    .load(src)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5)).placeholder(R.drawable.drawable_default_placeholder))
                    .into(new SimpleTarget() {

                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            // The raw SimpleTarget hands over an Object; the Bitmap cast relies on
                            // the asBitmap() request.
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
