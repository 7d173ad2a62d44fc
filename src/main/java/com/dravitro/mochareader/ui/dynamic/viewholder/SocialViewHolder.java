/*
 * Binds one feed entry to the item_dynamic row layout, plays the entry's voice clip, and forwards
 * taps to a host-supplied listener. setData fills the views from a DynamicListResponse.ListEntity
 * and wires click handlers. Tapping the reading bar calls play(), which goes through a MediaPlayer
 * helper shared by all rows. A background HandlerThread and a main-thread Handler pass messages
 * back and forth once per second to count the clip's remaining seconds down on screen. The
 * completion, pause and conflict callbacks all end in stopPlayback, which restores the idle look
 * and tears the handlers down.
 */
package com.dravitro.mochareader.ui.dynamic.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MyExpandTextView;
import com.dravitro.baselibrary.widget.ninegridview.ImageInfo;
import com.dravitro.baselibrary.widget.ninegridview.NineGridView;
import com.dravitro.baselibrary.widget.ninegridview.preview.NineGridViewClickAdapter;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

/**
 * Rows share one MediaPlayerUtil, and the helper records which data position last started playing.
 * That is how a row can tell whether a tap should pause its own clip or take over from another
 * row's clip.
 */
public class SocialViewHolder extends BaseViewHolder<DynamicListResponse.ListEntity>
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener, MediaPlayerUtil.ConflictErrorListener {

    /**
     * Sent to mainHandler; each one updates the countdown once.
     */
    private static final int MSG_TICK = 280;
    /**
     * Sent to workerHandler with a one-second delay; the worker answers with MSG_TICK, closing the
     * per-second loop.
     */
    private static final int MSG_TICK_DELAYED = 281;
    public LinearLayout ll_root;
    public MyExpandTextView t_content;
    public TextView t_location;
    /**
     * Entry from the most recent setData call; onClick passes it to the listener.
     */
    DynamicListResponse.ListEntity item;
    DynamicItemClickListener clickListener;
    /**
     * Frame animation taken from playImage's background on the first tick and stopped in
     * stopPlayback.
     */
    AnimationDrawable stepAnimation;
    /**
     * Main-thread ticks since the last play(). The tick handler checks for 0 so the step animation
     * starts only once per playback.
     */
    int elapsedTicks;
    LinearLayout userInfoLayout, positionLayout;
    NineGridView nineGridView;
    CircleImageView headImage;
    ImageView moreImage, deleteImage, likeImage, shareImage, bookImage, commentImage, playImage, stateImage, identifyImage, positionImage;
    TextView authorText, bookNameText, bookTypeText, chapterText, hotCommentText, hotCommentNumText, nameText, timeText, likeText, commentText, readTimeText;
    LinearLayout bookLayout, hotCommentLayout;
    RelativeLayout readingLayout;
    /**
     * Player shared with the other rows, passed in by the constructor; this holder never creates
     * or releases it.
     */
    private MediaPlayerUtil playerUtil;
    /**
     * Created on every play() that starts audio, and quit and set to null by stopPlayback, so each
     * playback gets a fresh thread.
     */
    private HandlerThread handlerThread;
    private Handler workerHandler;
    /**
     * Rebuilt by initHandlers only while null; stopPlayback sets it to null so the next playback
     * gets a new instance.
     */
    private Handler mainHandler;
    private String audioLink;
    /**
     * Seconds still shown on readTimeText. It starts at totalSeconds and drops by one per tick,
     * never below 0.
     */
    private int remainingSeconds;
    /**
     * Clip length from voiceTime; the countdown returns to this value when playback stops.
     */
    private int totalSeconds;
    /**
     * Set by onPauseListener and cleared by play(), so a clip that finishes preparing after a
     * pause is not started.
     */
    private boolean paused; // 是否是暂停
    AlphaAnimation fadeAnimation;
    RotateAnimation rotateAnimation;
    /**
     * Chooses the header buttons in setData: "1" shows the more button and "2" shows the
     * collection toggle.
     */
    private String listType;

    /**
     * @param type 列表类型，"2" 为收藏列表
     */
    public SocialViewHolder(ViewGroup parent, DynamicItemClickListener listener, String type, MediaPlayerUtil player) {
        // Inflates item_dynamic; the $(id) lookups below depend on that layout having these ids.
        super(parent, R.layout.item_dynamic);
        clickListener = listener;
        playerUtil = player;
        listType = type;
        ll_root = (LinearLayout) $(R.id.ll_root);
        userInfoLayout = $(R.id.ll_user_info);
        positionLayout = $(R.id.ll_position);
        nineGridView = $(R.id.nine_gridview);
        headImage = $(R.id.img_head);
        moreImage = $(R.id.img_more);
        deleteImage = $(R.id.img_delete);
        likeImage = $(R.id.img_like);
        shareImage = $(R.id.img_share);
        bookImage = $(R.id.img_book);
        commentImage = $(R.id.img_comment);
        playImage = $(R.id.img_play);
        stateImage = $(R.id.img_state);
        identifyImage = $(R.id.img_identify);
        positionImage = $(R.id.img_position);

        authorText = $(R.id.t_book_author);
        bookNameText = $(R.id.t_book_name);
        bookTypeText = $(R.id.t_book_type);
        bookLayout = $(R.id.ll_book_root);
        hotCommentLayout = $(R.id.ll_hot_comment_root);
        chapterText = $(R.id.t_book_chapter);
        hotCommentText = $(R.id.t_hot_comment);
        hotCommentNumText = $(R.id.t_hot_comment_num);
        nameText = $(R.id.t_name);
        t_content = $(R.id.t_content);
        timeText = $(R.id.t_time);
        likeText = $(R.id.t_like);
        commentText = $(R.id.t_comment);

        t_location = $(R.id.t_location);
        readingLayout = $(R.id.rl_reading);
        readTimeText = $(R.id.t_read_time);
        // Loaded once per holder and reused for every playback, which is why stopPlayback only
        // clears them from views.
        fadeAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.anim_play_alpha);
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.anim_play_rotate);
    }

    @Override
    public void setData(final DynamicListResponse.ListEntity entity) {
        // Stored so that onClick, which receives only the View, can report which entry was tapped.
        item = entity;

        // listType must not be null, because a switch on a null String throws
        // NullPointerException; any value other than "1" or "2" leaves both buttons as they were.
        switch (listType) {
            case "1":
                deleteImage.setVisibility(View.GONE);
                moreImage.setVisibility(View.VISIBLE);
                break;
            case "2": //收藏列表
                deleteImage.setVisibility(View.VISIBLE);
                moreImage.setVisibility(View.GONE);
                // Filled icon when the entry is collected, outline icon when it is not.
                if (entity.isCollection()) {
                    deleteImage.setImageResource(R.drawable.icon_collection_pre);
                } else {
                    deleteImage.setImageResource(R.drawable.icon_collection_nor);
                }
                break;
            default:
                break;
        }

        //认证标识
        if ("1".equals(entity.identifyFlag)) { //不是认证
            identifyImage.setVisibility(View.GONE);
            nameText.setTextColor(getContext().getResources().getColor(R.color.text_66));
            if (!TextUtils.isEmpty(entity.creatdate)) {
                timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(entity.creatdate));
            }
        } else { //认证
            identifyImage.setVisibility(View.VISIBLE);
            nameText.setTextColor(getContext().getResources().getColor(R.color.color_EA7033));
            if (!TextUtils.isEmpty(entity.creatdate)) {
                if (!TextUtils.isEmpty(entity.identifyName)) {
                    // Verified authors get the trimmed identifyName, two spaces, then the relative
                    // time; with no identifyName only the time is shown.
                    timeText.setText(Utils.replaceStringEnd(8, entity.identifyName) + "  " + TimeUtils.getFriendlyTimeSpanByNow(entity.creatdate));
                } else {
                    timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(entity.creatdate));
                }
            }
        }

        if (!TextUtils.isEmpty(entity.content)) {
            // The callback objects read the final parameter entity, not the item field, so they
            // change the entry that was bound when they were created.
            t_content.setText(entity.content, entity.isExpand, new MyExpandTextView.Callback() {
                @Override
                public void onExpand() {
                }

                @Override
                public void onCollapse() {
                }

                @Override
                public void onLoss() {
                }

                @Override
                public void onExpandClick(boolean isShowMore) {
                    // Expandable text expands in place and records the state on the entity; text
                    // that cannot expand opens the detail page instead.
                    if (t_content.isExpandable()) {
                        entity.isExpand = true;
                        t_content.setChanged(true);
                    } else {
                        if (clickListener != null) {
                            clickListener.detailClick(entity, getAdapterPosition(), false, false);
                        }
                    }
                }

                @Override
                public void onCollapseClick() {
                    t_content.setChanged(false);
                    entity.isExpand = false;
                }

                @Override
                public void onTextClick() {
                    if (clickListener != null) {
                        clickListener.detailClick(entity, getAdapterPosition(), false, false);
                    }
                }
            });
            // The expanded state lives on the entity, so a recycled row shows the same state again
            // for the same entry.
            t_content.setChanged(entity.isExpand);
            t_content.setVisibility(View.VISIBLE);
        } else {
            t_content.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.nickName)) {
            nameText.setText(entity.nickName);
        }
        if (!TextUtils.isEmpty(entity.position)) {
            t_location.setText(entity.position);
            positionImage.setVisibility(View.VISIBLE);
            positionLayout.setVisibility(View.VISIBLE);
        } else {
            positionLayout.setVisibility(View.GONE);
            t_location.setText("");
            positionImage.setVisibility(View.GONE);
        }
        // bigType "2" is a voice post: the reading bar shows the length and the player inputs are
        // loaded. Other types hide the bar, so it cannot be tapped.
        if ("2".equals(entity.bigType)) {
            readingLayout.setVisibility(View.VISIBLE);
            readTimeText.setText(entity.voiceTime + "s");
            // Both counters start at the full length, e.g. voiceTime 15 shows "15s" and counts
            // down from 15.
            remainingSeconds = totalSeconds = entity.voiceTime;
            audioLink = entity.audioLink;
        } else {
            readingLayout.setVisibility(View.GONE);
        }
        // Tapping the bar toggles: play() starts this clip, takes over from another row, or pauses
        // it if it is already playing.
        readingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        // praiseStatus 1 means liked: highlighted icon and warning color; any other value gets the
        // neutral look.
        likeImage.setImageResource(entity.praiseStatus == 1 ? R.drawable.icon_good_main_true : R.drawable.icon_good_black);
        likeText.setTextColor(entity.praiseStatus == 1
                ? getContext().getResources().getColor(R.color.color_warning)
                : getContext().getResources().getColor(R.color.color_727272));
        commentText.setText(String.valueOf(entity.commenttimes));
        likeText.setText(String.valueOf(entity.praisetimes));

        if (!TextUtils.isEmpty(entity.headPic)) {
            GlideImageLoader.display(entity.headPic, headImage);
        }
        headImage.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        moreImage.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        likeImage.setOnClickListener(this);
        likeText.setOnClickListener(this);
        commentImage.setOnClickListener(this);
        commentText.setOnClickListener(this);

        List<String> dataList;
        List<String> imgsRatioList;
        // The literal string "null" counts as empty, the same as a missing value.
        if (!TextUtils.isEmpty(entity.img) && !entity.img.equals("null")) {
            dataList = new ArrayList<>();
            imgsRatioList = new ArrayList<>();
            // The "|" is wrapped in a character class because on its own it is regex alternation,
            // and the split would then break the string into single characters.
            String[] tempList1 = entity.img.split("[|]");
            if (!TextUtils.isEmpty(entity.imgsRatio)) {
                String[] tempList2 = entity.imgsRatio.split("[|]");
                imgsRatioList.addAll(Arrays.asList(tempList2));
            }
            dataList.addAll(Arrays.asList(tempList1));
            nineGridView.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> ImageInfoList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(dataList.get(i));
                info.setBigImageUrl(dataList.get(i));
                // When ratios exist they are read by the same index as the URLs, so there must be
                // at least one "WxH" ratio per URL or this throws IndexOutOfBoundsException. Each
                // part is parsed as a double and cut to an int, e.g. "1080.5x720" gives 1080 by
                // 720.
                if (imgsRatioList.size() != 0) {
                    String[] temp = imgsRatioList.get(i).split("x");
                    info.setImageViewWidth((int) Double.parseDouble(temp[0]));
                    info.setImageViewHeight((int) Double.parseDouble(temp[1]));
                } else {
                    info.setImageViewWidth(0);
                    info.setImageViewHeight(0);
                }
                ImageInfoList.add(info);
            }
            nineGridView.setAdapter(new NineGridViewClickAdapter(getContext(), ImageInfoList));
            // A single image sets its aspect from the first ratio, e.g. "1080x720" gives 1080/720
            // = 1.5. Without ratios it is square (1.0).
            if (dataList.size() == 1) {
                if (imgsRatioList.size() != 0) {
                    String[] temp = imgsRatioList.get(0).split("x");
                    int w = (int) Double.parseDouble(temp[0]);
                    int h = (int) Double.parseDouble(temp[1]);
                    nineGridView.setSingleImageRatio(w * 1f / h);
                } else {
                    nineGridView.setSingleImageRatio(1.0f);
                }
            }
        } else {
            nineGridView.setVisibility(View.GONE);
        }
        // The book card appears only when a real book name is present; the cover, name and author
        // are then shown without further checks.
        if (!TextUtils.isEmpty(entity.bookname) && !entity.bookname.equals("null")) {
            bookLayout.setVisibility(View.VISIBLE);
            GlideImageLoader.display(entity.coverimg, bookImage);
            bookNameText.setText(entity.bookname);
            authorText.setText(entity.author);
            if (!TextUtils.isEmpty(entity.bookTypeName)) {
                bookTypeText.setText(entity.bookTypeName);
                bookTypeText.setVisibility(View.VISIBLE);
            } else {
                bookTypeText.setVisibility(View.GONE);
            }
            bookLayout.setOnClickListener(this);
        } else {
            bookLayout.setVisibility(View.GONE);
        }

        // The nickname prefix, e.g. "Ann：", is passed as the keyword so SpanUtils can style it
        // apart from the comment body.
        if (entity.hotComment != null && !TextUtils.isEmpty(entity.hotComment.content) && !entity.hotComment.content.equals("null")) {
            // Any exception from building the span is printed and skipped, and the view keeps
            // whatever text it already had.
            try {
                hotCommentText.setText(SpanUtils.getKeyWordSpan(
                        getContext().getResources().getColor(R.color.text_66),
                        entity.hotComment.nickName + "：" + entity.hotComment.content,
                        entity.hotComment.nickName + "："));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The like count is shown with the "赞" suffix, e.g. 12 becomes "12赞".
            hotCommentNumText.setText(entity.hotComment.praisetimes + "赞");
            hotCommentLayout.setVisibility(View.VISIBLE);
            hotCommentLayout.setOnClickListener(this);
        } else {
            hotCommentText.setText("");
            hotCommentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets this row's counters and shows the loading spinner, then chooses from the shared
     * player's state and its recorded position. If the player is idle or playing another row, this
     * row takes over; if it is playing this row, it pauses.
     */
    public void play() {
        // Loading state stays until the first tick replaces it with the step animation.
        playImage.setImageResource(R.drawable.icon_mic_loading);
        playImage.startAnimation(rotateAnimation);
        // paused is cleared before play is requested, so onPrepared will start the new clip.
        paused = false;
        elapsedTicks = 0;
        remainingSeconds = totalSeconds;
        if (!playerUtil.isPlaying()) {
            // The previously recorded position goes to onConflict before the handlers, listeners
            // and new position are installed for this row.
            playerUtil.onConflict(playerUtil.getPosition());
            initHandlers();
            playerUtil.play(audioLink, this, this);
            playerUtil.setOnConflictErrorListener(this);
            playerUtil.setPosition(getDataPosition());
        } else if (playerUtil.isPlaying() && playerUtil.getPosition() != getDataPosition()) {
            playerUtil.onConflict(playerUtil.getPosition());
            initHandlers();
            playerUtil.play(audioLink, this, this);
            playerUtil.setOnConflictErrorListener(this);
            playerUtil.setPosition(getDataPosition());
        } else if (playerUtil.isPlaying() && playerUtil.getPosition() == getDataPosition()) {
            playerUtil.pause();
        }
    }

    /**
     * Restores the idle look and ends the tick loop. The thread is quit and the queued messages on
     * both handlers are dropped, so no late tick can change readTimeText afterwards.
     */
    private void stopPlayback() {
        resetStateIcon();
        if (stepAnimation != null && stepAnimation.isRunning()) {
            stepAnimation.stop();
        }
        if (playImage != null) {
            playImage.setVisibility(View.GONE);
            playImage.setImageResource(R.drawable.icon_mic_step3);
            playImage.setBackgroundResource(0);
        }
        if (fadeAnimation != null) {
            readingLayout.clearAnimation();
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        // Both handlers are cleared only when workerHandler exists; mainHandler is set to null so
        // the next initHandlers builds a new one.
        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
            workerHandler = null;
        }
    }

    /**
     * Puts the white microphone back on stateImage and removes any animation running on it.
     */
    private void resetStateIcon() {
        stateImage.setImageResource(R.drawable.icon_mic_white);
        if (rotateAnimation != null) {
            stateImage.clearAnimation();
        }
    }

    /**
     * Sets up the two-handler loop for one playback. It must run before onPrepared sends the first
     * MSG_TICK to mainHandler.
     */
    private void initHandlers() {
        handlerThread = new HandlerThread("SocialViewHolder");
        handlerThread.start();
        // Runs on the background thread and only sends MSG_TICK back to the main thread, so the
        // view updates happen on the main looper.
        workerHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mainHandler.sendEmptyMessage(MSG_TICK);
            }
        };
        // A mainHandler left over from an earlier playback is kept; stopPlayback normally sets it
        // to null first.
        if (mainHandler == null)
            mainHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    // The first tick after play() swaps the loading spinner for the step
                    // animation.
                    if (elapsedTicks == 0) {
                        startStepAnimation();
                    }

                    elapsedTicks++;
                    remainingSeconds = remainingSeconds - 1;
                    // Clamped to 0 so a clip that runs past voiceTime shows "0s", not a negative
                    // number.
                    if (remainingSeconds < 0) remainingSeconds = 0;
                    readTimeText.setText(remainingSeconds + "s");

                    // The loop goes on only while the shared player is playing; once it stops, no
                    // further delayed message is queued.
                    if (playerUtil.isPlaying())
                        workerHandler.sendEmptyMessageDelayed(MSG_TICK_DELAYED, 1000);
                }
            };
    }

    /**
     * Hides the image drawable and starts the frame animation set as playImage's background.
     */
    private void startStepAnimation() {
        playImage.setVisibility(View.VISIBLE);
        playImage.setImageResource(0);
        playImage.setBackgroundResource(R.drawable.background_mic_step);
        stepAnimation = (AnimationDrawable) playImage.getBackground();
        stepAnimation.start();
    }

    /**
     * Finds the drawable by name, e.g. 3 resolves "icon_mic_step3"; getIdentifier returns 0 when
     * no such drawable exists.
     */
    private void showStepIcon(int numSteps) {
        playImage.setVisibility(View.VISIBLE);
        int resId = getContext().getResources().getIdentifier("icon_mic_step" + numSteps, "drawable", getContext().getPackageName());
        playImage.setImageResource(resId);
    }

    /**
     * At the end of the clip, pauses the shared player, shows the full length again and tears down
     * the tick loop.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        playerUtil.pause();
        readTimeText.setText(totalSeconds + "s");
        stopPlayback();
    }

    /**
     * Starts audio only if no pause came in during preparation, then sends the first tick that
     * begins the countdown.
     */
    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        if (mediaPlayer != null && !paused) {
            mediaPlayer.start();
            resetStateIcon();
            readingLayout.startAnimation(fadeAnimation);
            mainHandler.sendEmptyMessage(MSG_TICK);
        }
    }

    /**
     * Resets the countdown to the full length and stops both the animations and the player.
     */
    @Override
    public void onConflictError(int lastPosition) {
        remainingSeconds = totalSeconds;
        stopPlayback();
        playerUtil.pause();
        readTimeText.setText(remainingSeconds + "s");
    }

    /**
     * Stops the tick loop, sets paused so a later onPrepared does nothing, and shows the full
     * length again.
     */
    @Override
    public void onPauseListener() {
        stopPlayback();
        paused = true;
        if (fadeAnimation != null) {
            readingLayout.clearAnimation();
        }
        readTimeText.setText(totalSeconds + "s");
    }

    /**
     * Forwards taps to clickListener using the entry from setData; every branch skips the call
     * when no listener is set. Positions come from getAdapterPosition.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head:
            case R.id.ll_user_info://点击头像
                if (clickListener != null) {
                    clickListener.headClick(item);
                }
                break;
            case R.id.img_more://点击更多
                if (clickListener != null) {
                    clickListener.moreClick(item, getAdapterPosition());
                }
                break;
            // The delete button reports moreClick, the same as the more button.
            case R.id.img_delete://点击删除
                if (clickListener != null) {
                    clickListener.moreClick(item, getAdapterPosition());
                }
                break;
            case R.id.img_like://点赞
            case R.id.t_like:
                if (clickListener != null) {
                    clickListener.likeClick(item, getAdapterPosition());
                }
                break;
            case R.id.img_share://分享
                if (clickListener != null) {
                    clickListener.shareClick(item);
                }
                break;
            // When the text is expandable, the first tap expands it and a later tap opens the
            // detail page; text that cannot expand opens the detail page at once.
            case R.id.t_content://点击内容，跳转详情页
                if (t_content.isExpandable()) {
                    if (!item.isExpand) {
                        item.isExpand = true;
                        t_content.setChanged(true);
                    } else {
                        if (clickListener != null) {
                            clickListener.detailClick(item, getAdapterPosition(), false, false);
                        }
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.detailClick(item, getAdapterPosition(), false, false);
                    }
                }
                break;
            case R.id.ll_book_root://点击关联书籍
                if (clickListener != null) {
                    clickListener.bookClick(item);
                }
                break;
            // Both comment controls open the detail page with both flags true.
            case R.id.img_comment://点击评论
            case R.id.t_comment:
                if (clickListener != null) {
                    clickListener.detailClick(item, getAdapterPosition(), true, true);
                }
                break;
            // The hot comment opens the detail page with isComment false and isToComment true.
            case R.id.ll_hot_comment_root://点击热门评论
                if (clickListener != null) {
                    clickListener.detailClick(item, getAdapterPosition(), false, true);
                }
                break;
        }
    }

    /**
     * Callbacks the host list supplies for the actions of a row.
     */
    public interface DynamicItemClickListener {
        /**
         * 点击用户头像
         */
        void headClick(DynamicListResponse.ListEntity item);

        void shareClick(DynamicListResponse.ListEntity item);

        void likeClick(DynamicListResponse.ListEntity item, int position);

        void moreClick(DynamicListResponse.ListEntity item, int position);

        /**
         * 跳转详情页
         */
        void detailClick(DynamicListResponse.ListEntity item, int position, boolean isComment, boolean isToComment);

        void bookClick(DynamicListResponse.ListEntity item);

        void imgClick(List<LocalMedia> localMedias, String jsonStringImages, int position);

    }
}
