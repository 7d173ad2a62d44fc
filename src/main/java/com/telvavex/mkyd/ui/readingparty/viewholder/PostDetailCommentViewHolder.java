/*
 * Binds one post comment into a list row: the avatar with an identity badge, an animated head
 * frame or else a VIP background, an optional first image, the floor label, expandable body text,
 * the like state and a preview of replies. The holder is reused, so each setData call first
 * disposes any pending head-frame request, and it keeps the name of the frame on screen in
 * shownHeadFrame so the same frame is not fetched again. User taps go to the PostCommentItemClick
 * given at construction. A root click carries the copy of the last ACTION_DOWN that the touch
 * listener saved, so clickRoot only fires after a touch has been seen.
 */
package com.telvavex.mkyd.ui.readingparty.viewholder;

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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyMessageCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentResponse;

/**
 * 帖子评论列表
 */
public class PostDetailCommentViewHolder extends BaseViewHolder<PostCommentResponse.CommentListEntity> {
    TextView nameText;
    TextView timeText;
    ImageView headImage;
    LinearLayout likeLayout;
    ImageView likeImage;
    TextView likeCountText;
    ExpandableTextView contentText;//内容
    MyMessageCommentListView commentListView;
    TextView floorText;
    ImageView identifyImage;
    ImageView vipBackground;
    ImageView postImage;
    RelativeLayout rootLayout;
    /**
     * May be null; every forwarding call below checks it before use.
     */
    public PostCommentItemClick postCommentItemClick;
    LottieAnimationView frameAnimation;
    /**
     * Copy of the most recent ACTION_DOWN on the root layout; it stays null until the first touch,
     * and while it is null a root click is not forwarded.
     */
    private MotionEvent downEvent;
    /**
     * Subscription of the head-frame fetch for the comment currently bound; disposing it stops a
     * late response for an earlier comment from reaching accept on this reused row.
     */
    private Disposable frameDisposable;
    /**
     * Frame name whose animation is playing now; it is set only after the JSON is applied and
     * cleared whenever the frame view is hidden.
     */
    private String shownHeadFrame;

    public PostDetailCommentViewHolder(ViewGroup itemView, PostCommentItemClick postCommentItemClick) {
        super(itemView, R.layout.item_post_detail_comment);
        this.postCommentItemClick = postCommentItemClick;
        headImage = $(R.id.img_head);
        nameText = $(R.id.t_name);
        timeText = $(R.id.t_time);
        likeLayout = $(R.id.ll_like);
        likeImage = $(R.id.img_like);
        likeCountText = $(R.id.t_like);
        contentText = $(R.id.t_content);
        commentListView = $(R.id.comments);
        floorText = $(R.id.t_floor);
        identifyImage = $(R.id.img_identify);
        vipBackground = $(R.id.img_vip_bg);
        postImage = $(R.id.img_icon);
        rootLayout = $(R.id.rl_root);
        frameAnimation = $(R.id.lottie_frame);
    }


    @Override
    public void setData(final PostCommentResponse.CommentListEntity comment) {
        // Must run before any new binding, or a fetch started for the previous comment could still
        // play its frame on this row.
        if (frameDisposable != null) {
            frameDisposable.dispose();
        }
        GlideImageLoader.loadImageToHeader(comment.headPic, headImage);
        // An identifyFlag of "1" hides the badge; any other value, null included, shows it.
        if ("1".equals(comment.identifyFlag)) {
            identifyImage.setVisibility(View.GONE);
        } else {
            identifyImage.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(comment.headFrame)) {
            vipBackground.setVisibility(View.GONE);
            // The animation JSON is fetched unless this holder already shows the same head
            // frame.
            if(frameAnimation.getVisibility() != View.VISIBLE || !comment.headFrame.equals(shownHeadFrame)) {
                // Hide and forget the old frame first, so the row shows no frame until the new
                // JSON arrives. If the request fails, nothing is emitted and the frame stays
                // hidden.
                frameAnimation.setVisibility(View.GONE);
                shownHeadFrame = null;
                // Subscribing on the io scheduler starts the HTTP request off the main thread. The
                // callback pushes the JSON text through the emitter, and observeOn hands it to
                // accept on the main thread, where the animation view may be changed.
                frameDisposable = Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                        // The request path is a fixed base followed by headFrame; the same full
                        // string is later passed to setAnimationFromJson as its cache key.
                        OkHttpUtils.get().url("http://static.headframes.example/appimg/headframe/" + comment.headFrame)
                                .build().execute(new StringCallback() {
                            @Override
                            public void onResponse(Object response, int id) {
                                onJsonLoaded((String) response, id);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e, int id) {

                            }

                            public void onJsonLoaded(String response, int id) {
                                emitter.onNext(response);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        playHeadFrame(s);
                    }

                    // shownHeadFrame is recorded only here, so the skip check above takes effect
                    // only after a frame has actually been applied.
                    public void playHeadFrame(String response) throws Exception {
                        frameAnimation.setVisibility(View.VISIBLE);
                        frameAnimation.setAnimationFromJson(response, "http://static.headframes.example/appimg/headframe/" + comment.headFrame);
                        shownHeadFrame = comment.headFrame;

                    }
                });
            }
        } else {
            // With no head frame, the VIP background takes its place and is shown only when
            // vipFlag is "1".
            frameAnimation.setVisibility(View.GONE);
            shownHeadFrame = null;
            if ("1".equals(comment.vipFlag)) {
                vipBackground.setVisibility(View.VISIBLE);
            } else {
                vipBackground.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(comment.img)) {
            postImage.setVisibility(View.VISIBLE);
            // img holds several paths separated by '|'. The split uses a character class because a
            // bare | is regex alternation. Only the first path is used: for "a.gif|b.jpg" the
            // thumbnail loads a.gif after Utils.replaceGIFtoPNG, and the viewer opens a.gif
            // unchanged.
            final String[] ss = comment.img.split("[|]");
            String s = ss[0];
            if (Utils.isGif(s)) {
                s = Utils.replaceGIFtoPNG(s);
            }
            GlideImageLoader.loadDynamicDefaultImage(s, postImage);
            postImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The viewer receives just ss[0], starts at position 0 and hides the page
                    // indicator because there is only one image.
                    List<String> photos = new ArrayList<>();
                    photos.add(ss[0]);
                    String[] urls = photos.toArray(new String[0]);
                    new Diooto(PostDetailCommentViewHolder.this.getContext())
                            .indicatorVisibility(View.GONE)
                            .urls(urls).type(DiootoConfig.PHOTO)
                            .immersive(true).position(0).start();
                }
            });
        } else {
            postImage.setVisibility(View.GONE);
        }

        // Shows the floor number followed by the floor suffix.
        floorText.setText(comment.floor + "楼");
        if (!TextUtils.isEmpty(comment.content)) {
            contentText.setVisibility(View.VISIBLE);
            // Html.fromHtml followed by toString drops the markup, so the expandable view gets
            // plain text.
            contentText.setContent(Html.fromHtml(comment.content).toString());
            contentText.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
                @Override
                public void onClick(StatusType statusType) {
                    // Only STATUS_OTHERS opens the comment detail; other status values do nothing
                    // here.
                    switch (statusType) {
                        case STATUS_OTHERS:
                            if (null != postCommentItemClick) {
                                postCommentItemClick.clickCommentDetail(comment, getDataPosition());
                            }
                            break;
                    }
                }
            });
        } else {
            contentText.setVisibility(View.GONE);
        }
        // 点击头像
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != postCommentItemClick) {
                    postCommentItemClick.clickHeader(comment);
                }
            }
        });
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != postCommentItemClick) {
                    postCommentItemClick.clickLike(comment, getDataPosition());
                }
            }
        });
        // Returns false so the touch is not consumed, which lets the click listener below still
        // fire with the saved down event.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            /**
             * Called when a touch event is dispatched to a view. This allows listeners to
             * get a chance to respond before the target view.
             *
             * @param v     The view the touch event has been dispatched to.
             * @param event The MotionEvent object containing full information about
             *              the event.
             * @return True if the listener has consumed the event, false otherwise.
             */
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // MotionEvent.obtain makes a copy, because the event passed in is recycled
                        // by the framework once dispatch ends.
                        downEvent = MotionEvent.obtain(event);
                        break;


                }
                return false;
            }
        });
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != postCommentItemClick && null != downEvent) {
                    postCommentItemClick.clickRoot(comment, getDataPosition(), downEvent, rootLayout);
                }
            }
        });
        // When nickName or createDate is empty, the existing text is left as it is.
        if (!TextUtils.isEmpty(comment.nickName)) {
            nameText.setText(comment.nickName.trim());
        }
        if (!TextUtils.isEmpty(comment.createDate)) {
            timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(comment.createDate));
        }
        // The agree flag selects both the icon and the count color.
        likeImage.setImageResource(comment.agree ? R.drawable.icon_good_main_true : R.drawable.icon_good_black);
        likeCountText.setTextColor(comment.agree ? getContext().getResources().getColor(R.color.color_main_tone) : getContext().getResources().getColor(R.color.color_text2));
        likeCountText.setText(String.valueOf(comment.praiseTimes));
        // A praise count of 0 hides the number and leaves only the icon.
        likeCountText.setVisibility(comment.praiseTimes == 0 ? View.GONE : View.VISIBLE);

        // Each reply is copied field by field into a MyMessageCommentResponse, the type the reply
        // list view takes. commentTimes is passed along as the total count, which can be larger
        // than the number of previews.
        if (comment.commentListOfComment == null || comment.commentListOfComment.size() == 0) {
            commentListView.setVisibility(View.GONE);
        } else {
            List<MyMessageCommentResponse> myMessageCommentResponses = new ArrayList<>();
            for (int i = 0; i < comment.commentListOfComment.size(); i++) {
                MyMessageCommentResponse messageCommentResponse = new MyMessageCommentResponse();
                messageCommentResponse.setContent(comment.commentListOfComment.get(i).content);
                messageCommentResponse.setCreatdate(comment.commentListOfComment.get(i).createDate);
                messageCommentResponse.setTalkHeadPic(comment.commentListOfComment.get(i).headPic);
                messageCommentResponse.setUserid(comment.commentListOfComment.get(i).userid);
                messageCommentResponse.setTalkNickname(comment.commentListOfComment.get(i).nickName);
                messageCommentResponse.setTalktouserid(comment.commentListOfComment.get(i).touserid);
                messageCommentResponse.setTalktousername(comment.commentListOfComment.get(i).toUserName);
                myMessageCommentResponses.add(messageCommentResponse);
            }
            commentListView.setDatas(myMessageCommentResponses, comment.commentTimes);
            commentListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != postCommentItemClick) {
                        postCommentItemClick.clickCommentDetail(comment, getDataPosition());
                    }
                }
            });
            commentListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callbacks from the row; the int passed as adapterPosition comes from getDataPosition in
     * every call made here.
     */
    public interface PostCommentItemClick {
        void clickHeader(PostCommentResponse.CommentListEntity comment);

        void clickLike(PostCommentResponse.CommentListEntity comment, int adapterPosition);

        void clickRoot(PostCommentResponse.CommentListEntity comment, int adapterPosition, MotionEvent downEvent, View rootLayout);

        void clickCommentDetail(PostCommentResponse.CommentListEntity comment, int adapterPosition);
    }
}
