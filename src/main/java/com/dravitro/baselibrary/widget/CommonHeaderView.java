/*
 * Builds a round avatar with up to three overlays from one inflated layout: a VIP ring image, an
 * identify tag, and a looping Lottie frame animation fetched over HTTP. The constructor copies the
 * styled attributes into fields and recycles them, then calls initViews, which sizes the children
 * and applies the current states. Afterwards setIsVip and setIsIdentify store a value and re-run
 * the matching update method. A non-empty frame address takes precedence over the isVip flag: it
 * hides the ring and starts loadHeadFrame, whose result is applied on the main thread only if the
 * address is still current.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Response;

import singapore.alpha.wzb.tlibrary.net.http.okhttp.OkHttpUtils;
import singapore.alpha.wzb.tlibrary.net.http.okhttp.callback.StringCallback;

/**
 * Description: 带vip标识的头像框架
 *
 */

public class CommonHeaderView extends FrameLayout {

    /**
     * 默认VIP标识大小
     */
    private static final int DEFAULT_VIP_SIZE = 10;

    private static final int DEFAULT_HEAD_SIZE = 60;

    /**
     * 是否是VIP
     */
    private static final int STATE_VIP_ON = 0;

    private static final int STATE_VIP_OFF = 1;

    /**
     * 认证状态
     */
    private static final int STATE_IDENTIFY_ON = 2;
    private static final int DEFAULT_BORDER_COLOR = R.color.white;

    private CircleImageView headImage;
    private ImageView vipBorderView;
    private ImageView identifyTagView;
    private LottieAnimationView frameAnimationView;
    private Context context;

    private int vipSize;
    private int headSize;
    /**
     * Only compared against STATE_VIP_ON; every other value, STATE_VIP_OFF included, takes the
     * branch that shows the ring image.
     */
    private int isVip;
    /**
     * 0 hides the identify tag and any other value shows it.
     */
    private int isIdentify;
    private int vipIconResId;
    private int borderWidth;
    private int borderColor;
    private int vipMarginBottom;
    private int vipMarginRight;
    /**
     * Full frame address built by setIsVip, or null when no animated frame should show.
     */
    private String headFrameUrl;
    /**
     * Address whose animation was last applied, used by updateVipState to avoid fetching the same
     * frame twice.
     */
    private String loadedFrameUrl;

    public CommonHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public CommonHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.layout_common_header_view, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonHeaderView);
        // The defaults here are raw pixels, not dp: without chv_vipSize the tag is 10 px, and
        // without chv_headSize the head is 60 px.
        vipSize = typedArray.getDimensionPixelSize(R.styleable.CommonHeaderView_chv_vipSize, DEFAULT_VIP_SIZE);
        headSize = typedArray.getDimensionPixelSize(R.styleable.CommonHeaderView_chv_headSize, DEFAULT_HEAD_SIZE);
        // The default is STATE_VIP_ON, which updateVipState treats as hiding the ring image.
        isVip = typedArray.getInt(R.styleable.CommonHeaderView_chv_isVip, STATE_VIP_ON);
        isIdentify = typedArray.getInt(R.styleable.CommonHeaderView_chv_isIdentify, 0);
        vipIconResId = typedArray.getResourceId(R.styleable.CommonHeaderView_chv_vipIcon, R.drawable.icon_fans_vip);
        // The default converts 0 dp, so no border is drawn unless chv_borderWidth is set.
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.CommonHeaderView_chv_borderWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        borderColor = typedArray.getColor(R.styleable.CommonHeaderView_chv_borderColor, getResources().getColor(DEFAULT_BORDER_COLOR));
        vipMarginBottom = typedArray.getDimensionPixelSize(R.styleable.CommonHeaderView_chv_vipMarginBottom, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        vipMarginRight = typedArray.getDimensionPixelSize(R.styleable.CommonHeaderView_chv_vipMarginRight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));

        // Clears the no-draw flag that a FrameLayout has by default, so this view takes part in
        // the normal draw pass.
        setWillNotDraw(false);

        // Every attribute has already been copied into a field, so the array can be recycled
        // before initViews reads those fields.
        typedArray.recycle();

        initViews();
    }

    private void initViews() {
        headImage = (CircleImageView) findViewById(R.id.img_circle_head);
        vipBorderView = (ImageView) findViewById(R.id.img_vip_border);
        identifyTagView = (ImageView) findViewById(R.id.img_identify_tag);
        frameAnimationView = (LottieAnimationView) findViewById(R.id.lottie_frame);
        frameAnimationView.useHardwareAcceleration();
        // The layout params are changed in place. This happens inside the constructor, before the
        // first layout pass, so the new sizes are used without a requestLayout call.
        FrameLayout.LayoutParams headImageLayoutParams = (FrameLayout.LayoutParams) headImage.getLayoutParams();
        headImageLayoutParams.width = headSize;
        headImageLayoutParams.height = headSize;

        // The ring is 4 dp wider than the head and the animated frame is 1.58 times the head,
        // truncated. For a 60 px head the frame is 94 px, since 94.8 is truncated.
        int vipBorderSize = headSize + SizeUtils.dp2px(4);
        int frameSize = (int)(headSize * 1.58);
        FrameLayout.LayoutParams vipLayoutParams = (FrameLayout.LayoutParams) vipBorderView.getLayoutParams();
        FrameLayout.LayoutParams frameIamgeLayoutParams = (FrameLayout.LayoutParams) frameAnimationView.getLayoutParams();
        vipLayoutParams.width = vipBorderSize;
        vipLayoutParams.height = vipBorderSize;
        frameIamgeLayoutParams.width = frameSize;
        frameIamgeLayoutParams.height = frameSize;

        // The identify tag, not the VIP ring, takes vipSize and both vip margins.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) identifyTagView.getLayoutParams();
        layoutParams.height = vipSize;
        layoutParams.width = vipSize;
        layoutParams.setMargins(0, 0, vipMarginRight, vipMarginBottom);

        // Both updates run only after every child has been found and sized.
        updateVipState();
        updateIdentifyVisibility();
    }

    /**
     * 更改VIP状态
     */
    private void updateVipState() {
        if (!TextUtils.isEmpty(headFrameUrl)) {
            vipBorderView.setVisibility(INVISIBLE);
            // Skips the request while the same animation is already showing, so repeated calls do not
            // fetch again.
            if(frameAnimationView.getVisibility() != VISIBLE || !headFrameUrl.equals(loadedFrameUrl)){
                loadHeadFrame();
            }
        } else {
            // With no frame address, any earlier animation is hidden and the isVip flag alone
            // decides the decoration.
            frameAnimationView.setVisibility(INVISIBLE);
            if (isVip == STATE_VIP_ON) {
                vipBorderView.setVisibility(INVISIBLE);
                // When borderWidth is 0, whatever border headImage already has is left unchanged.
                if (borderWidth > 0) {
                    headImage.setBorderWidth(borderWidth);
                    headImage.setBorderColor(borderColor);
                }
            } else {
                headImage.setBorderWidth(0);
                vipBorderView.setVisibility(VISIBLE);
            }
        }
    }

    private void loadHeadFrame() {
        // Captures the address at request time so the consumer below can tell whether the response
        // is stale.
        final String url = headFrameUrl;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // Because of subscribeOn(Schedulers.io()), the request is started on an IO thread.
                // The response reaches emitJson through the StringCallback.
                OkHttpUtils
                        .get()
                        .url(url)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(Object response, int id) {
                                emitJson((String) response, id);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e, int id) {

                            }

                            public void emitJson(String response, int id) {
                                LogUtils.i("lottie_json", "headFrame_json=" + response);
                                // Pushes the JSON body to the main-thread consumer. A failed
                                // request reaches the empty onError and emits nothing.
                                emitter.onNext(response);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>(){
            @Override
            public void accept(String response) throws Exception {
                // Drops responses for an address that has been replaced. If setIsVip switched from
                // frame A to frame B before A's JSON arrived, A's JSON is ignored here.
                if (!url.equals(headFrameUrl)) {
                    return;
                }
                loadedFrameUrl = url;
                frameAnimationView.setVisibility(VISIBLE);
                // The address is passed as Lottie's cache key, so the same frame JSON maps to one
                // cached composition.
                frameAnimationView.setAnimationFromJson(response,url);
                frameAnimationView.loop(true);
                frameAnimationView.playAnimation();
            }
        },new Consumer<Throwable>(){
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from the stream are only logged, and the view keeps its current state.
                LogUtils.e("im", "" + throwable.getMessage());
            }
        });
    }

    private void playChristmasAnimation() {
        frameAnimationView.setVisibility(VISIBLE);
        frameAnimationView.setAnimation("shengdan.json");
        frameAnimationView.loop(true);
        frameAnimationView.playAnimation();
    }

    /**
     * 更新认证状态
     */
    private void updateIdentifyVisibility() {
        if (isIdentify == 0) {
            identifyTagView.setVisibility(INVISIBLE);
        } else {
            identifyTagView.setVisibility(VISIBLE);
        }
    }

    /**
     * Exposes the inner image so callers can load the avatar picture into it directly.
     */
    public CircleImageView getImgHead() {
        return headImage;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
        // Clearing the address makes updateVipState hide any running frame animation and fall back
        // to the isVip flag.
        headFrameUrl = null;
        updateVipState();
    }

    public void setIsVip(int isVip, String headFrameUrl) {
        this.isVip = isVip;
        if (!TextUtils.isEmpty(headFrameUrl)) {
            // Only a file name is expected here. It is appended to a fixed base path, and an empty
            // or null name clears the frame.
            this.headFrameUrl = "http://static.reader.example/appimg/headframe/" + headFrameUrl;
        } else {
            this.headFrameUrl = null;
        }
        updateVipState();
    }

    public void setIsIdentify(int isIdentify) {
        this.isIdentify = isIdentify;
        updateIdentifyVisibility();
    }
}
