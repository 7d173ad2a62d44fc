/*
 * Binds one top-level comment on a post detail page into a recycled row: avatar, name, time with
 * identity label, an animated head frame or VIP background, expandable text, first image, like
 * state and a preview of its replies. Each setData first disposes the previous frame download. It
 * may then start a new one that fetches the frame's JSON on an io thread and plays it on the main
 * thread. Clicks go to the DynamicItemClick given at construction, with the entity and the data
 * position read at click time. A tap on the row also passes the last recorded press event and the
 * root view.
 */
package com.telvavex.mkyd.ui.dynamic.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.dravitro.baselibrary.image.Diooto;
import com.dravitro.baselibrary.image.config.DiootoConfig;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.widget.MyMessageCommentListView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import singapore.alpha.wzb.tlibrary.net.http.okhttp.OkHttpUtils;
import singapore.alpha.wzb.tlibrary.net.http.okhttp.callback.StringCallback;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyMessageCommentResponse;

/**
 * 动态详情布局
 */
public class DynamicDetailCommentViewHolder extends BaseViewHolder<DynamicCommentResponse.ListEntity> {
    RelativeLayout rootLayout; // 整个布局 = rl_root
    ImageView headImage; // 头像 = img_head
    TextView nameText; // 昵称 = t_name
    TextView timeText; // 时间 = t_time
    LinearLayout likeLayout; // 点赞布局
    ImageView likeIcon; // 点赞icon
    TextView likeCount; // 点赞 count
    ExpandableTextView contentText; // 内容
    MyMessageCommentListView commentList; // 评论
    ImageView identifyIcon; // 认证
    ImageView vipBackground; // 头像 vip背景
    ImageView iconImage; // 图片
    LottieAnimationView frameAnimation; // 头像 框

    /**
     * This field is public and may be null. Every click handler checks it first, so a null value
     * makes all clicks no-ops.
     */
    public DynamicItemClick dynamicItemClick; // 动态详情点击监听

    /**
     * Holds a copy of the last ACTION_DOWN on the root, kept because the click callback receives
     * no event. It stays null until the first press, and clickRoot is skipped until then.
     */
    private MotionEvent touchEvent;
    /**
     * The subscription for the head-frame download started by the latest bind. Disposing it stops
     * a result for an earlier entity from reaching a reused row, because a disposed emitter drops
     * later onNext calls.
     */
    private Disposable frameDisposable;


    // item 布局
    public DynamicDetailCommentViewHolder(ViewGroup parent, DynamicItemClick initDynamicItemClick) {
        super(parent, R.layout.item_dynamic_detail_comment); // 布局 item_dynamic_detail_comment
        this.dynamicItemClick = initDynamicItemClick;
        // 初始化 item 设置viewid
        rootLayout = $(R.id.rl_root);
        headImage = $(R.id.img_head);
        nameText = $(R.id.t_name);
        timeText = $(R.id.t_time);
        likeLayout = $(R.id.ll_like);
        likeIcon = $(R.id.img_like);
        likeCount = $(R.id.t_like);
        contentText = $(R.id.t_content);
        commentList = $(R.id.comments);
        identifyIcon = $(R.id.img_identify);
        vipBackground = $(R.id.img_vip_bg);
        iconImage = $(R.id.img_icon);
        frameAnimation = $(R.id.lottie_frame);
    }

    // 设置item View 数据  entity = 评论详情实体
    public void setData(final DynamicCommentResponse.ListEntity entity) {
        // This runs before any view changes, so a frame still loading for the previous entity
        // cannot be applied to this one.
        if (frameDisposable != null) {
            frameDisposable.dispose();
        }
        // An empty headPic clears the avatar and tag from the previous bind.
        if (!TextUtils.isEmpty(entity.headPic)) { // 判断 看看是否有头像
            // 获取头像tag 标签
            Object obj = headImage.getTag();
            // The tag stores the comment id the avatar was loaded for. Example: a tag equal to
            // this dynamiccommentid skips the reload; a null tag, as left by a bind with no
            // avatar, forces a load.
            if (obj == null || !obj.equals(entity.dynamiccommentid)) { // 标签不同时 加载用户头像
                // 获取tag 标签 加载图片到头像上面
                headImage.setTag(null); // 标签为空
                GlideImageLoader.loadImageToHeader(entity.headPic, headImage);
                headImage.setTag(entity.dynamiccommentid); // 设置标签内容 设置评论id
            }
        } else {
            headImage.setTag(null);
            headImage.setImageDrawable(null);
        }


        // identifyFlag "1" shows only the relative time. Any other value adds the identity label,
        // shortened by replaceStringEnd with 8, before the time. An empty createdate leaves the
        // time text from the previous bind.
        if ("1".equals(entity.identifyFlag)) {
            identifyIcon.setVisibility(View.GONE); // 认证图标 隐藏
            if (!TextUtils.isEmpty(entity.createdate)) { // 发布时间
                timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(entity.createdate));
            }
        } else {
            identifyIcon.setVisibility(View.VISIBLE); // 显示
            if (!TextUtils.isEmpty(entity.createdate)) {
                if (!TextUtils.isEmpty(entity.identifyName)) {
                    timeText.setText(Utils.replaceStringEnd(8, entity.identifyName) + "  " + TimeUtils.getFriendlyTimeSpanByNow(entity.createdate));
                } else {
                    timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(entity.createdate));
                }

            }
        }


        // A non-empty headFrame always takes priority over the VIP background, whatever vipFlag
        // holds.
        if (!TextUtils.isEmpty(entity.headFrame)) { // 头像框
            vipBackground.setVisibility(View.GONE);

            // The frame is fetched only while the animation is not visible or shows another
            // frame. A holder already showing the same frame keeps its current animation on rebind.
            if (frameAnimation.getVisibility() != View.VISIBLE || !entity.headFrame.equals(frameAnimation.getTag())) {
                // The animation is hidden until the download succeeds, so the previous frame does
                // not show under the new entity in the meantime.
                frameAnimation.setVisibility(View.GONE);
                // The emitter gets one value per successful response and is never completed. An
                // error is swallowed in the empty onError, which leaves the animation hidden.
                frameDisposable = Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                        // The request goes to a fixed head-frame base address with headFrame
                        // appended as the file name. The callback's body is cast to String and
                        // passed to the emitter.
                        OkHttpUtils
                                .get()
                                .url("http://static.cdn.example/appimg/headframe/" + entity.headFrame)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onResponse(Object response, int id) {
                                        emitResponse((String) response, id);
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e, int id) {
                                    }

                                    public void emitResponse(String response, int code) {
                                        emitter.onNext(response);
                                    }

                                });
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String response) throws Exception {
                                frameAnimation.setVisibility(View.VISIBLE);
                                // The tag records which frame is showing, and the check above
                                // compares against it on the next bind to skip a repeat download.
                                frameAnimation.setTag(entity.headFrame);
                                // The full frame address is passed as the cache key, so each frame
                                // file is cached under its own address.
                                frameAnimation.setAnimationFromJson(response, "http://static.cdn.example/appimg/headframe/" + entity.headFrame);
                                frameAnimation.loop(true);//设置动画无限循环
                                frameAnimation.playAnimation();
                            }
                        });
            }

        } else {
            // Without a frame, the animation is hidden and the VIP background shows only for
            // vipFlag "1".
            frameAnimation.setVisibility(View.GONE);
            if ("1".equals(entity.vipFlag)) { // 会员
                vipBackground.setVisibility(View.VISIBLE); // 显示
            } else { // 非会员
                vipBackground.setVisibility(View.GONE);
            }
        }


        if (!TextUtils.isEmpty(entity.preread)) { // 动态评论内容
            contentText.setVisibility(View.VISIBLE); // 显示
            // The HTML is flattened to plain text before it goes to the expandable view.
            contentText.setContent(Html.fromHtml(entity.preread).toString());
            // 设置评论详情点击事件
            contentText.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
                @Override
                public void onClick(StatusType statusType) {
                    // Only STATUS_OTHERS opens the comment detail; other statuses do nothing in
                    // this listener.
                    switch (statusType) {
                        case STATUS_OTHERS:
                            if (dynamicItemClick != null)
                                //进入评论详情页
                                dynamicItemClick.clickCommentDetail(entity, getDataPosition());
                            break;
                    }
                }
            });
        } else { // 没有评论内容 隐藏
            contentText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.img)) { // 评论图片
            iconImage.setVisibility(View.VISIBLE); // 显示
            // img holds URLs joined by a pipe, and the regex [|] splits on a literal pipe. Only
            // the first entry is used. Example: "a.jpg|b.jpg" shows a.jpg.
            final String[] ss = entity.img.split("[|]");
            String url = ss[0];
            // A GIF URL is swapped for its PNG form through replaceGIFtoPNG for the thumbnail. The
            // viewer below still gets the original URL from ss[0].
            GlideImageLoader.loadDynamicDefaultImage(Utils.isGif(url) ? Utils.replaceGIFtoPNG(url) : url, iconImage);

            iconImage.setOnClickListener(new View.OnClickListener() {// 图片点击
                @Override
                public void onClick(View v) {
                    // The viewer opens with just the first image at position 0 and no page
                    // indicator, even when img lists several.
                    List<String> imgs = new ArrayList<>();
                    imgs.add(ss[0]);
                    String[] array = imgs.toArray(new String[0]);
                    new Diooto(getContext())
                            .indicatorVisibility(View.GONE).urls(array).type(DiootoConfig.PHOTO).immersive(true)//沉浸式状态栏
                            .position(0).start();
                }
            });
        } else {
            iconImage.setVisibility(View.GONE);
        }


        headImage.setOnClickListener(new View.OnClickListener() { // 头像点击
            @Override
            public void onClick(View view) {
                if (dynamicItemClick != null) {
                    dynamicItemClick.clickHeader(entity);
                }
            }
        });


        likeLayout.setOnClickListener(new View.OnClickListener() { // 点赞
            @Override
            public void onClick(View v) {
                if (dynamicItemClick != null) {
                    dynamicItemClick.clickLike(entity, getDataPosition());
                }
            }
        });

        if (!TextUtils.isEmpty(entity.nickName)) { // 设置昵称
            // The name is trimmed before display. An empty name leaves the previous text in place.
            nameText.setText(entity.nickName.trim());
        }

        // 记录根布局按下的触摸事件
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        touchEvent = MotionEvent.obtain(event);
                    }
                }
                return false;
            }
        });
        rootLayout.setOnClickListener(new View.OnClickListener() { // 根布局点击
            @Override
            public void onClick(View view) {
                // A press must have been recorded; clickRoot then gets that press event and the
                // tapped root view.
                if (dynamicItemClick != null && touchEvent != null) {
                    dynamicItemClick.clickRoot(entity, getDataPosition(), touchEvent, rootLayout);
                }
            }
        });


        // 点赞数量设置
        likeIcon.setImageResource(entity.praiseStatus == 1 ? R.drawable.icon_good_main_true : R.drawable.icon_good_black);
        likeCount.setTextColor(entity.praiseStatus == 1 ? getContext().getResources().getColor(R.color.color_main_tone) : getContext().getResources().getColor(R.color.color_text2));
        likeCount.setText(String.valueOf(entity.praisetimes)); // 点赞内容
        likeCount.setVisibility(entity.praisetimes == 0 ? View.GONE : View.VISIBLE); // 赞数量为0 隐藏


        // Replies are copied field by field into MyMessageCommentResponse objects, the type the
        // preview list takes. commenttimes is passed separately as the count.
        if (entity.commentListOfComment != null && entity.commentListOfComment.size() != 0) { // 评论的回复
            List<MyMessageCommentResponse> data = new ArrayList<>();
            for (int i = 0; i < entity.commentListOfComment.size(); i++) {
                MyMessageCommentResponse response = new MyMessageCommentResponse();
                response.setContent(entity.commentListOfComment.get(i).content);// 设置评论内容
                response.setCreatdate(entity.commentListOfComment.get(i).createdate);// 创作时间
                response.setTalkHeadPic(entity.commentListOfComment.get(i).headPic);// 用户图片
                response.setUserid(entity.commentListOfComment.get(i).userid);// 评论用户id
                response.setTalkNickname(entity.commentListOfComment.get(i).nickName);// 用户昵称
                response.setTalktouserid(entity.commentListOfComment.get(i).touserid); // 被回复用户id
                response.setTalktousername(entity.commentListOfComment.get(i).toNickName);
                data.add(response);
            }
            commentList.setDatas(data, entity.commenttimes); // 设置评论数量和用户信息
            // Tapping the preview opens the same comment detail as the text's STATUS_OTHERS click.
            commentList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dynamicItemClick != null) {
                        dynamicItemClick.clickCommentDetail(entity, getDataPosition());
                    }
                }
            });
            commentList.setVisibility(View.VISIBLE);
        } else {
            // A null or empty reply list hides the preview.
            commentList.setVisibility(View.GONE);
        }
    }


    // 监听
    public interface DynamicItemClick {
        void clickHeader(DynamicCommentResponse.ListEntity entity);

        void clickLike(DynamicCommentResponse.ListEntity entity, int position);

        void clickCommentDetail(DynamicCommentResponse.ListEntity entity, int position);

        //评论整体
        void clickRoot(DynamicCommentResponse.ListEntity entity, int position, MotionEvent event, View clickViews);
    }
}
