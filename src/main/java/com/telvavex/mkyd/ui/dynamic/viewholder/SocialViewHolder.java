/*
 * Binds one social feed entry into the item_dynamic row and runs that row's inline audio clip. The
 * constructor looks up the views and wires the clicks. setData then sets the header, the counters
 * and the image grid according to listType. Next it takes one of two paths: bigType "3" shows a
 * titled post, and every other bigType goes through bindContent. bindContent adds audio, a book
 * block or one of five JSON-described cards, plus a hot comment. Playback goes through a
 * MediaPlayerUtil shared with other rows: play() starts it, onPrepared starts a one-second
 * countdown that bounces between a main-thread handler and a background HandlerThread, and the
 * completion, conflict and pause callbacks reset the row. Taps go either to a
 * DynamicItemClickListener supplied by the adapter or straight to ARouter routes and activities.
 */
package com.telvavex.mkyd.ui.dynamic.viewholder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.image.Diooto;
import com.dravitro.baselibrary.image.config.DiootoConfig;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.ClubIntentUtils;
import com.dravitro.baselibrary.util.DateUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.HtmlUtils;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.dravitro.baselibrary.widget.ninegridview.ImageInfo;
import com.dravitro.baselibrary.widget.ninegridview.NineGridView;
import com.dravitro.baselibrary.widget.ninegridview.preview.NineGridViewClickAdapter;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicLikeListAdapter;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseActivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseChallengeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseLotteryResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseVoteResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * The holder registers itself as the click listener for most child views, so one onClick switch on
 * view id serves them all. It also passes itself to MediaPlayerUtil as the prepared, completion
 * and conflict listener, which ties audio callbacks to whichever item this holder showed when
 * play() was called.
 */
public class SocialViewHolder extends BaseViewHolder<DynamicListResponse.ListEntity> implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, View.OnClickListener, MediaPlayerUtil.ConflictErrorListener {
    public LinearLayout ll_root;
    LinearLayout userInfoLayout;
    public NineGridView nine_gridview;
    CommonHeaderView headerView;
    ImageView moreButton;
    ImageView likeIcon;
    ImageView watchIcon;
    TextView watchText;
    ImageView shareIcon;
    ImageView bookIcon;
    ImageView commentIcon;
    ImageView collectIcon;
    ImageView playIcon;
    ImageView stateIcon;
    ImageView sexIcon;
    TextView bookAuthor;
    TextView bookName;
    TextView bookType;
    TextView bookSubscribe;
    LinearLayout bookRoot;
    LinearLayout hotCommentRoot;
    TextView bookChapter;
    TextView hotComment;
    TextView hotCommentNum;
    ImageView hotCommentIcon;
    TextView nickName;
    public ExpandableTextView t_content;
    TextView timeText;
    TextView spreadText;
    TextView likeText;
    TextView commentText;
    TextView shareText;
    RelativeLayout readingRoot;
    TextView readTime;
    TextView postTitle;
    ExpandableTextView postContent;
    TextView clubNameText;

    //点赞布局部分
    LinearLayout likeRoot;
    LinearLayout likeChild;
    ImageView arrowIcon;

    //卡片布局
    LinearLayout cardRoot;

    //书单
    RelativeLayout bookListRoot;
    RoundImageView bookListIcon;
    ImageView bookListTag;
    TextView bookListTitle;
    TextView bookListUserNum;
    LinearLayout bookListUsers;

    //悬赏
    RelativeLayout challengeRoot;
    BoldTypeFaceNumberTextView challengeFee;
    BoldTypeFaceNumberTextView challengeFeeDou;
    LinearLayout challengeDouLayout;
    LinearLayout challengeMoneyLayout;
    TextView challengeSymbol;
    TextView challengeUnit;
    TextView challengeDouTips;
    TextView challengeTips;
    TextView challengeContent;
    TextView challengeNums;
    TextView challengeTimes;

    //抽奖布局
    RelativeLayout lotteryRoot;
    RelativeLayout lotteryTopRoot;
    ImageView lotteryIcon;
    TextView lotteryName;
    TextView lotteryTime;
    TextView lotteryState;

    //wcln活动布局
    RelativeLayout activityRoot;
    ImageView activityIcon;
    TextView activityJoinNum;
    LinearLayout activityJoinLayout;

    //投票布局
    RelativeLayout voteRoot;
    TextView voteName;
    TextView voteOption1;
    TextView voteOption2;
    TextView voteTime;
    TextView voteMoreOption;
    LinearLayout voteOption1Layout;
    LinearLayout voteOption2Layout;
    ImageView voteMoreIcon;

    /**
     * Counts countdown ticks since the last play(); the main-thread handler starts the mic
     * animation only while it is still zero, so the animation starts on the first tick and not on
     * later ones.
     */
    int tickCount;
    /**
     * Set when the holder is rebound to a different entry or when playback is paused; onPrepared
     * checks it so that a player which finishes preparing afterwards does not start audio on a row
     * that no longer asks for it.
     */
    private boolean paused;
    AnimationDrawable micAnimation;
    /**
     * The entry last passed to setData; click handlers read this field at click time instead of
     * capturing the item, so after recycling they act on the row's current content.
     */
    DynamicListResponse.ListEntity currentItem;
    //播放相关
    private String audioLink;
    /**
     * Clip length in seconds from voiceTime; the label goes back to this value after completion,
     * conflict or pause.
     */
    private int totalSeconds;
    /**
     * Seconds still shown on the label; play() resets it to totalSeconds and each tick lowers it
     * by one, never below zero.
     */
    private int remainingSeconds;
    /**
     * Background thread whose looper runs progressHandler; resetPlayback quits it, and each play()
     * that starts audio creates a new one.
     */
    private HandlerThread progressThread;
    /**
     * Runs on progressThread and only relays a message back to mainHandler, so each one-second
     * delay is scheduled off the main thread.
     */
    private Handler progressHandler;
    /**
     * Main-looper handler that updates the countdown label and the mic animation; resetPlayback
     * sets it to null so the next createProgressHandlers builds a new one.
     */
    private Handler mainHandler;

    AlphaAnimation alphaAnim;
    RotateAnimation rotateAnim;
    DynamicItemClickListener itemClickListener;
    /**
     * Player passed in by the adapter and shared across rows; its stored position records which
     * data position owns the audio, and play() compares that with getDataPosition() to decide
     * between start and pause.
     */
    private MediaPlayerUtil playerUtil;
    private String listType;
    private String currentUserId;
    /**
     * Optional visibility tracker; when null, neither the row root nor the book block is
     * registered.
     */
    private BaseRealVisibleUtil visibleUtil;
    /**
     * Prefix for the row's visibility tag; when it is empty, the row root is not registered with
     * visibleUtil at all.
     */
    private String listTag;

    /**
     * Only listType "5" changes its visibility, so in other list types it keeps whatever state the
     * layout or an earlier bind gave it.
     */
    TextView topTag;//置顶标志

    /**
     * All view lookups happen here once per holder, and setData and the click handlers rely on
     * them already being set. The card views are the exception: bindCard looks them up again on
     * every bind because it inflates a new card layout each time.
     */
    public SocialViewHolder(ViewGroup parent, DynamicItemClickListener itemClickListener, String listType, MediaPlayerUtil playerUtil,
                            String currentUserId, BaseRealVisibleUtil visibleUtil, String listTag) {
        super(parent, R.layout.item_dynamic);
        this.visibleUtil = visibleUtil;
        this.itemClickListener = itemClickListener;
        this.playerUtil = playerUtil;
        this.listType = listType;
        this.currentUserId = currentUserId;
        this.listTag = listTag;
        topTag = $(R.id.t_top_tag);
        ll_root = $(R.id.ll_root);
        userInfoLayout = $(R.id.ll_user_info);
        nine_gridview = $(R.id.nine_gridview);
        headerView = $(R.id.common_head);
        moreButton = $(R.id.img_more);
        likeIcon = $(R.id.img_like);
        watchIcon = $(R.id.img_watch);
        watchText = $(R.id.t_watch);
        shareIcon = $(R.id.img_share);
        bookIcon = $(R.id.img_book);
        commentIcon = $(R.id.img_comment);
        collectIcon = $(R.id.img_collect);
        playIcon = $(R.id.img_play);
        stateIcon = $(R.id.img_state);
        sexIcon = $(R.id.img_sex);
        bookAuthor = $(R.id.t_book_author);
        bookName = $(R.id.t_book_name);
        bookType = $(R.id.t_book_type);
        bookSubscribe = $(R.id.t_book_subscribe);
        bookRoot = $(R.id.ll_book_root);
        hotCommentRoot = $(R.id.ll_hot_comment_root);
        bookChapter = $(R.id.t_book_chapter);
        hotComment = $(R.id.t_hot_comment);
        hotCommentNum = $(R.id.t_hot_comment_num);
        hotCommentIcon = $(R.id.img_icon);
        nickName = $(R.id.t_name);
        t_content = $(R.id.t_content);
        timeText = $(R.id.t_time);
        spreadText = $(R.id.t_spread);
        likeText = $(R.id.t_like);
        commentText = $(R.id.t_comment);
        shareText = $(R.id.t_share);
        readingRoot = $(R.id.rl_reading);
        readTime = $(R.id.t_read_time);
        postTitle = $(R.id.t_post_title);
        postContent = $(R.id.t_post_content);
        clubNameText = $(R.id.t_from_club_name);
        likeRoot = $(R.id.ll_like_root);
        likeChild = $(R.id.ll_like_child);
        arrowIcon = $(R.id.img_arrow);
        cardRoot = $(R.id.ll_card_root);
        // The casts need the root element of each animation resource to be an alpha and a rotate
        // animation respectively; any other root type throws ClassCastException as soon as the
        // holder is created.
        alphaAnim = (AlphaAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.anim_play_alpha);
        rotateAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.anim_play_rotate);
        // Each of these views routes to this holder's onClick, which picks the action by view id,
        // so a view added here also needs a matching case there.
        headerView.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        likeText.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        commentText.setOnClickListener(this);
        clubNameText.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        // The whole row opens the detail screen with both flags false, meaning no scroll to
        // replies and no hot-comment focus; it reads currentItem when tapped.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.detailClick(currentItem, getDataPosition(), false, false);
                }
            }
        });
    }

    /**
     * Binds an entry in a fixed order: visibility registration, a playback reset if the entry
     * changed, the per-listType header layout, user info, counters, the image grid, and finally
     * either post content (bigType "3") or bindContent.
     */
    @Override
    public void setData(DynamicListResponse.ListEntity item) {
        if (!TextUtils.isEmpty(listTag) && visibleUtil != null) {
            // Example tag: listTag "feed", dynamicid "42" at data position 3 gives
            // "feed,42-3-null"; visibleUtil receives the root with this tag on every bind.
            ll_root.setTag(listTag + "," + item.dynamicid + "-" + getDataPosition() + "-null");
            visibleUtil.registerView(ll_root);
        }
        // A recycled holder moving to another entry must stop any running countdown and animation.
        // Setting paused keeps a player that is still preparing the old clip from starting it
        // here.
        if (currentItem != null && !TextUtils.equals(currentItem.dynamicid, item.dynamicid)) {
            resetPlayback();
            paused = true;
        }
        currentItem = item;
        // A null listType would throw NullPointerException, because a Java switch on a String
        // calls hashCode. The default branch only sets the time and spread labels, so moreButton
        // and likeRoot keep their earlier state.
        switch (listType) {
            case "0":
                timeText.setVisibility(View.GONE);
                // Authors listed in DYNAMIC_AD_USER show the spread label in place of the time. In
                // list type "0" the time label is hidden whatever the author.
                if (AppConstants.DYNAMIC_AD_USER.contains(item.userid)) {
                    spreadText.setVisibility(View.VISIBLE);
                } else {
                    spreadText.setVisibility(View.GONE);
                }
                moreButton.setVisibility(View.VISIBLE);
                likeRoot.setVisibility(View.GONE);
                break;
            case "1":
                if (AppConstants.DYNAMIC_AD_USER.contains(item.userid)) {
                    spreadText.setVisibility(View.VISIBLE);
                    timeText.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    spreadText.setVisibility(View.GONE);
                }
                moreButton.setVisibility(View.VISIBLE);
                likeRoot.setVisibility(View.GONE);
                break;
            case "5":
                if (AppConstants.DYNAMIC_AD_USER.contains(item.userid)) {
                    spreadText.setVisibility(View.VISIBLE);
                    timeText.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    spreadText.setVisibility(View.GONE);
                }
                moreButton.setVisibility(View.VISIBLE);
                likeRoot.setVisibility(View.GONE);
                // Only the row at adapter position 0 shows the top tag in list type "5".
                topTag.setVisibility(getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
                break;
            case "2":
                if (AppConstants.DYNAMIC_AD_USER.contains(item.userid)) {
                    spreadText.setVisibility(View.VISIBLE);
                    timeText.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    spreadText.setVisibility(View.GONE);
                }
                // List type "2" hides the more button; the other listed types show it.
                moreButton.setVisibility(View.GONE);
                likeRoot.setVisibility(View.GONE);
                break;
            case "3":
                if (AppConstants.DYNAMIC_AD_USER.contains(item.userid)) {
                    spreadText.setVisibility(View.VISIBLE);
                    timeText.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    spreadText.setVisibility(View.GONE);
                }
                moreButton.setVisibility(View.VISIBLE);

                // Only list type "3" shows the liker row, and only when praiseUserList has
                // entries; otherwise likeRoot is hidden.
                if (item.praiseUserList != null && item.praiseUserList.size() != 0) {
                    // With one to three likers, a horizontal RecyclerView lists them all. The row
                    // click listener is cleared first, because the branch for four or more likers
                    // sets one.
                    if (item.praiseUserList.size() < 4) {
                        likeChild.setOnClickListener(null);
                        likeChild.removeAllViews();
                        // A new RecyclerView and adapter are built on each bind, because
                        // removeAllViews just above discards whatever the previous bind added.
                        RecyclerView recyclerView = new RecyclerView(getContext());
                        recyclerView.setFocusable(false);
                        recyclerView.setFocusableInTouchMode(false);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        DynamicLikeListAdapter likeListAdapter = new DynamicLikeListAdapter(item.praiseUserList);
                        likeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.img_head:
                                        // Tapping an avatar opens that user's profile, except when
                                        // it is the signed-in user's own; currentUserId must be
                                        // non-null here, since equals is called on it.
                                        if (!currentUserId.equals(likeListAdapter.getData().get(position).userid))
                                            OtherUserInfoActivity.startActivity(getContext(), likeListAdapter.getData().get(position).userid);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        recyclerView.setAdapter(likeListAdapter);
                        likeChild.addView(recyclerView);
                    } else {
                        likeChild.removeAllViews();
                        likeChild.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The route receives the entry id and praisetimes as memberNum, so
                                // the list screen gets the total count and not just the number of
                                // avatars shown.
                                ARouter.getInstance().build("/app/activity/DynamicLikeList").withString("dynamicId", item.dynamicid).withInt("memberNum", item.praisetimes).navigation();
                            }
                        });
                        // Five iterations: i = 0 to 3 add the first four likers' avatars, and i =
                        // 4 adds the "more" icon. The branch runs only when the list has at least
                        // four entries, so get(i) stays in range.
                        for (int i = 0; i < 5; i++) {
                            if (i != 4) {
                                CircleImageView circleImageView = new CircleImageView(getContext());
                                circleImageView.setBorderColor(getContext().getResources().getColor(R.color.white));
                                circleImageView.setBorderWidth(SizeUtils.dp2px(1));
                                GlideImageLoader.loadImageToCircleHeader(item.praiseUserList.get(i).headPic, circleImageView);
                                circleImageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.personal_center_boy));
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(28), SizeUtils.dp2px(28));
                                // A negative right margin of 8dp makes each 28dp circle overlap
                                // the next one, which stacks the avatars.
                                params.setMargins(0, 0, -(SizeUtils.dp2px(8)), 0);
                                circleImageView.setLayoutParams(params);
                                likeChild.addView(circleImageView);
                            } else {
                                ImageView imageView = new ImageView(getContext());
                                imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_like_more));
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(28), SizeUtils.dp2px(28));
                                params.setMargins(0, 0, -(SizeUtils.dp2px(8)), 0);
                                imageView.setLayoutParams(params);
                                likeChild.addView(imageView);
                            }
                        }
                    }
                    likeRoot.setVisibility(View.VISIBLE);
                } else {
                    likeRoot.setVisibility(View.GONE);
                }
                break;
            case "4":
                if (AppConstants.DYNAMIC_AD_USER.contains(item.userid)) {
                    spreadText.setVisibility(View.VISIBLE);
                    timeText.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    spreadText.setVisibility(View.GONE);
                }
                // List type "4" hides the book block here, and bindContent also refuses to show it
                // for this type.
                bookRoot.setVisibility(View.GONE);
                likeRoot.setVisibility(View.GONE);
                break;
            default:
                if (AppConstants.DYNAMIC_AD_USER.contains(item.userid)) {
                    spreadText.setVisibility(View.VISIBLE);
                    timeText.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    spreadText.setVisibility(View.GONE);
                }
                break;

        }
        // Only "1" and "2" set the sex icon; any other value leaves the drawable from the previous
        // bind on a recycled row.
        if ("1".equals(item.sex)) {
            sexIcon.setImageResource(R.drawable.image_men_sex);
        } else if ("2".equals(item.sex)) {
            sexIcon.setImageResource(R.drawable.image_women_sex);
        }

        // identifyFlag "1" passes 0 to setIsIdentify and shows only the relative time. Any other
        // value passes 1 and puts identifyName, run through replaceStringEnd with 8, in front of
        // the time.
        if ("1".equals(item.identifyFlag)) {
            headerView.setIsIdentify(0);
            if (!TextUtils.isEmpty(item.creatdate)) {
                timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(item.creatdate));
            }
        } else {
            headerView.setIsIdentify(1);
            if (!TextUtils.isEmpty(item.creatdate)) {
                if (!TextUtils.isEmpty(item.identifyName)) {
                    timeText.setText(Utils.replaceStringEnd(8, item.identifyName) + "  " + TimeUtils.getFriendlyTimeSpanByNow(item.creatdate));
                } else {
                    timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(item.creatdate));
                }
            }
        }
        // vipFlag "1" maps to 1 and anything else to 0; headFrame goes along unchanged.
        headerView.setIsVip("1".equals(item.vipFlag) ? 1 : 0, item.headFrame);
        if (!TextUtils.isEmpty(item.headPic)) {
            // The avatar view's tag holds the dynamicid whose picture it last loaded. Rebinding
            // the same entry skips the reload, while a different entry clears the tag, loads, and
            // then stores the new id.
            if (headerView.getImgHead().getTag() == null || !headerView.getImgHead().getTag().equals(item.dynamicid)) {
                headerView.getImgHead().setTag(null);
                GlideImageLoader.loadImageToCircleHeader(item.headPic, headerView.getImgHead());
                headerView.getImgHead().setTag(item.dynamicid);
            }
        } else {
            headerView.getImgHead().setTag(null);
            headerView.getImgHead().setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.nickName)) {
            nickName.setText(item.nickName.trim());
        }
        // The view, comment, like and share counts all go through formatNum2TenThousand before
        // display.
        watchText.setText(Utils.formatNum2TenThousand(item.readNum));
        // praiseStatus 1 selects both the highlighted like icon and the main-tone text colour; any
        // other value gives the black icon and the secondary text colour.
        if (item.praiseStatus == 1) {
            likeIcon.setImageResource(R.drawable.icon_good_main_true);
        } else {
            likeIcon.setImageResource(R.drawable.icon_good_black);
        }
        likeText.setTextColor(item.praiseStatus == 1 ? getContext().getResources().getColor(R.color.color_main_tone) :
                getContext().getResources().getColor(R.color.color_text2));
        commentText.setText(Utils.formatNum2TenThousand(item.commenttimes));
        likeText.setText(Utils.formatNum2TenThousand(item.praisetimes));
        shareText.setText(Utils.formatNum2TenThousand(item.shareNum));
        // "2" means collected. userCollectStatus must not be null, since equals is called on it
        // directly.
        if (item.userCollectStatus.equals("2")) {
            collectIcon.setImageResource(R.drawable.icon_collect_main_true);
        } else {
            collectIcon.setImageResource(R.drawable.icon_collect_black);
        }
        // The club label is shown only when clubName is non-empty; tapping it opens the club
        // through onClick.
        if (!TextUtils.isEmpty(item.clubName)) {
            clubNameText.setVisibility(View.VISIBLE);
            clubNameText.setText(item.clubName);
        } else {
            clubNameText.setVisibility(View.GONE);
        }

        // The literal text "null" is treated the same as an empty field, which hides the grid.
        if (!TextUtils.isEmpty(item.img) && !item.img.equals("null")) {
            List<String> images = new ArrayList<>();
            List<String> imageSizes = new ArrayList<>();
            // The character class "[|]" matches a literal pipe; a bare "|" regex would match the
            // empty string between every character. Example: "a.jpg|b.jpg" gives two URLs.
            String[] split = item.img.split("[|]");
            if (!TextUtils.isEmpty(item.imgsRatio)) {
                imageSizes.addAll(Arrays.asList(item.imgsRatio.split("[|]")));
            }
            images.addAll(Arrays.asList(split));
            nine_gridview.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(images.get(i));
                info.setBigImageUrl(images.get(i));
                // Each ratio entry is "WxH", matched to the image at the same index. Example:
                // "1080x720" gives width 1080 and height 720. A missing entry, or one without an
                // "x", gives 0x0.
                if (imageSizes.size() != 0 && imageSizes.size() > i) {
                    String[] sizes = imageSizes.get(i).split("x");
                    if (sizes.length > 1) {
                        // Parsing as double and then casting truncates any decimals, so "1080.6"
                        // becomes 1080. A non-numeric part throws NumberFormatException.
                        info.setImageViewWidth((int) Double.parseDouble(sizes[0]));
                        info.setImageViewHeight((int) Double.parseDouble(sizes[1]));
                    } else {
                        info.setImageViewWidth(0);
                        info.setImageViewHeight(0);
                    }
                } else {
                    info.setImageViewWidth(0);
                    info.setImageViewHeight(0);
                }
                imageInfo.add(info);
            }
            // A new adapter is set on every bind; it also receives the entry id and nickname along
            // with the image list.
            nine_gridview.setAdapter(new NineGridViewClickAdapter(getContext(), imageInfo, item.dynamicid, item.nickName));
            // For a single image, the grid uses width divided by height. Example: "1080x720" gives
            // 1080 / 720 = 1.5. Without usable size data the ratio falls back to 1.0.
            if (images.size() == 1) {
                if (imageSizes.size() != 0) {
                    String[] sizes = imageSizes.get(0).split("x");
                    if (sizes.length > 1) {
                        int[] picSizes = new int[2];
                        picSizes[0] = (int) Double.parseDouble(sizes[0]);
                        picSizes[1] = (int) Double.parseDouble(sizes[1]);
                        float ratio = picSizes[0] * 1.0f / picSizes[1];
                        nine_gridview.setSingleImageRatio(ratio);
                    } else {
                        nine_gridview.setSingleImageRatio(1.0f);
                    }
                } else {
                    nine_gridview.setSingleImageRatio(1.0f);
                }
            }
        } else {
            nine_gridview.setVisibility(View.GONE);
        }
        // The card container is hidden on every bind; it becomes visible again only when bindCard
        // recognises the cardType.
        cardRoot.setVisibility(View.GONE);

        // bigType "3" is a titled post. It hides the plain content, audio, book and hot-comment
        // blocks and skips bindContent, so no card is bound for it either.
        if ("3".equals(item.bigType)) {
            t_content.setVisibility(View.GONE);
            readingRoot.setVisibility(View.GONE);
            bookRoot.setVisibility(View.GONE);
            hotCommentRoot.setVisibility(View.GONE);
            postContent.setVisibility(View.VISIBLE);
            postTitle.setVisibility(View.VISIBLE);
            // delSpaceTag is applied to the title only; the body goes to setContent unchanged.
            postTitle.setText(HtmlUtils.delSpaceTag(item.posttitle));
            postContent.setContent(item.content);
            // Topic links open search in topic mode, and mention links open the profile for the id
            // the text view reports. Both are reported first, with the entry id and the link text.
            postContent.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                @Override
                public void onLinkClickListener(LinkType type, String content, String selfContentId) {
                    ReportShareEventUtils.reportDynamicTopicClick(getContext(), item.dynamicid, content);
                    switch (type) {
                        //话题
                        case TOPIC_TYPE:
                            SearchActivity.startActivity(getContext(), content, SearchActivity.SEARCH_TOPIC);
                            break;
                        case SELF_MENTION:
                            OtherUserInfoActivity.startActivity(getContext(), selfContentId);
                            break;
                    }
                }
            });
        } else {
            // Every bigType other than "3" hides the post views and builds the body with
            // bindContent.
            postContent.setVisibility(View.GONE);
            postTitle.setVisibility(View.GONE);
            bindContent(item);
        }

    }

    /**
     * Fills the body text, the audio block, either the book block or a card, and the hot comment,
     * in that order. It runs only from setData and relies on currentItem already being updated.
     */
    private void bindContent(DynamicListResponse.ListEntity item) {
        if (!TextUtils.isEmpty(item.content)) {
            // bind(item) is called before setContent, so the text view has the entry attached when
            // it lays out the new content.
            t_content.bind(item);
            // Line breaks in the content are converted through replaceAllEnterToLineFee before
            // display, unlike the post body, which is passed as is.
            t_content.setContent(Utils.replaceAllEnterToLineFee(item.content));
            t_content.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                @Override
                public void onLinkClickListener(LinkType type, String content, String selfContentId) {
                    ReportShareEventUtils.reportDynamicTopicClick(getContext(), item.dynamicid, content);
                    switch (type) {
                        //话题
                        case TOPIC_TYPE:
                            SearchActivity.startActivity(getContext(), content, SearchActivity.SEARCH_TOPIC);
                            break;
                        case SELF_MENTION:
                            OtherUserInfoActivity.startActivity(getContext(), selfContentId);
                            break;
                    }
                }
            });
            // STATUS_OTHERS reports the tap and then opens the detail screen with both flags
            // false. STATUS_EXPAND only reports it.
            t_content.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
                @Override
                public void onClick(StatusType statusType) {
                    switch (statusType) {
                        case STATUS_OTHERS:
                            ReportShareEventUtils.reportDynamicListTextExpandClick(getContext(), item.dynamicid);
                            if (itemClickListener != null) {
                                itemClickListener.detailClick(item, getDataPosition(), false, false);
                            }
                            break;
                        case STATUS_EXPAND:
                            ReportShareEventUtils.reportDynamicListTextExpandClick(getContext(), item.dynamicid);
                            break;
                    }
                }
            });
            t_content.setVisibility(View.VISIBLE);
        } else {
            t_content.setVisibility(View.GONE);
        }

        // For bigType "2" the countdown fields are filled from the entry so that play() and the
        // tick handler can use them. Example: voiceTime 15 shows "15s" and starts both counters at
        // 15.
        if ("2".equals(item.bigType)) {//有声
            readingRoot.setVisibility(View.VISIBLE);
            readTime.setText(item.voiceTime + "s");
            totalSeconds = item.voiceTime;
            remainingSeconds = item.voiceTime;
            audioLink = item.audioLink;
            // Tapping the audio block always calls play(), which either starts this clip or pauses
            // it when it is already the one playing.
            readingRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    play();
                }
            });
        } else {//文字，图片+文字
            readingRoot.setVisibility(View.GONE);
        }
        // The book block and the cards exclude each other. With no usable book name, or in list
        // type "4", the book is hidden and bindCard decides whether a card appears.
        if (TextUtils.isEmpty(item.bookname) || item.bookname.equals("null") || listType.equals("4")) {
            bookRoot.setVisibility(View.GONE);
            bindCard(item);
        } else {
            // Example tag: bookid "7" at data position 2 gives "dynamicListBook,b_7-2-null";
            // onClick reports a book tap with the same "b_" prefix and position.
            bookRoot.setTag("dynamicListBook,b_" + item.bookid + "-" + getDataPosition() + "-null");
            if (visibleUtil != null) {
                visibleUtil.registerView(bookRoot);
            }
            bookRoot.setVisibility(View.VISIBLE);
            GlideImageLoader.loadBookIcon(item.coverimg, bookIcon);
            bookName.setText(item.bookname);
            bookAuthor.setText(item.author);
            bookSubscribe.setText(Utils.formatLongNum2TenThousand(item.totalSubscribes));
            if (!TextUtils.isEmpty(item.bookTypeName)) {
                // bookStatus "1" and "2" add a status suffix after the type name; other values
                // show the name alone.
                if ("1".equals(item.bookStatus)) {
                    bookType.setText(item.bookTypeName + "·已完结");
                } else if ("2".equals(item.bookStatus)) {
                    bookType.setText(item.bookTypeName + "·连载中");
                } else {
                    bookType.setText(item.bookTypeName);
                }
                bookType.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so the rest of the book
                // block stays in place when there is no type name.
                bookType.setVisibility(View.INVISIBLE);
            }
            bookRoot.setOnClickListener(this);
        }
        // The hot comment is hidden when it is missing, empty or the text "null"; its text is
        // cleared too, so a recycled row shows nothing stale.
        if (item.hotComment == null || TextUtils.isEmpty(item.hotComment.content) || item.hotComment.content.equals("null")) {
            hotComment.setText("");
            hotCommentRoot.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // Concatenating the result of Html.fromHtml into a String keeps only its plain text;
            // the colour span set below is the only styling.
            stringBuilder.append(item.hotComment.nickName + "：" + Html.fromHtml(item.hotComment.content));
            // The span covers the nickname plus the one full-width colon. Example: nickname "abc"
            // colours characters 0 to 4, that is "abc：". A null nickname would throw when its
            // length is read.
            stringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_text2)), 0,
                    item.hotComment.nickName.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            hotComment.setText(stringBuilder);
            hotCommentNum.setText(item.hotComment.praisetimes + "赞");
            if (!TextUtils.isEmpty(item.hotComment.img)) {
                hotCommentIcon.setVisibility(View.VISIBLE);
                // Only the first pipe-separated image is used. A GIF URL goes through
                // replaceGIFtoPNG for the thumbnail, while the preview below opens the original
                // URL.
                final String[] imgs = item.hotComment.img.split("[|]");
                String url = imgs[0];
                if (Utils.isGif(url)) {
                    url = Utils.replaceGIFtoPNG(url);
                }
                GlideImageLoader.loadDynamicDefaultImage(url, hotCommentIcon);
                hotCommentIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<String> pics = new ArrayList<String>();
                        pics.add(imgs[0]);
                        String[] urls = pics.toArray(new String[0]);
                        new Diooto(getContext())
                                .indicatorVisibility(View.GONE)
                                .urls(urls)//多个图片地址
                                .type(DiootoConfig.PHOTO)//类型
                                .immersive(true)//显示状态栏
                                .position(0)//当前图片的索引号
                                .start();
                    }
                });
            } else {
                hotCommentIcon.setVisibility(View.GONE);
            }
            hotCommentRoot.setVisibility(View.VISIBLE);
            // Tapping the hot-comment area opens the detail screen with isHot true.
            hotCommentRoot.setOnClickListener(this);
        }

    }

    /**
     * Picks a card layout by cardType "1" to "5". Each branch inflates a new layout, replaces the
     * card container's children, points the matching fields at the new views and parses cardInfo
     * with Gson. Any other cardType, or an empty one, leaves the container hidden as setData left
     * it.
     */
    private void bindCard(final DynamicListResponse.ListEntity item) {
        if (!TextUtils.isEmpty(item.cardType)) {
            //书单
            if (item.cardType.equals("1")) {
                // The card fields are reassigned on every bind, so the bind methods and onClick
                // always work with the views currently inside cardRoot.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dynamic_booklist_view_stub, null);
                cardRoot.setVisibility(View.VISIBLE);
                cardRoot.removeAllViews();
                bookListRoot = view.findViewById(R.id.rl_booklist_root);
                bookListRoot.setVisibility(View.VISIBLE);
                bookListRoot.setOnClickListener(this);
                bookListIcon = view.findViewById(R.id.img_booklist_icon);
                bookListTag = view.findViewById(R.id.img_book_list_tag);
                bookListTitle = view.findViewById(R.id.t_booklist_title);
                bookListUserNum = view.findViewById(R.id.t_booklist_user_num);
                bookListUsers = view.findViewById(R.id.ll_booklist_users);
                cardRoot.addView(view);
                // Gson returns null for null or empty JSON input, and in that case the card stays
                // visible but unfilled. Malformed JSON throws instead.
                ChooseBookMenuResponse.ListEntity menuItem = (new Gson()).fromJson(item.cardInfo, ChooseBookMenuResponse.ListEntity.class);
                if (menuItem != null) {
                    bindBookMenuCard(menuItem);
                }
            } else if (item.cardType.equals("2")) {//悬赏
                // The bounty card follows the same order: inflate, clear and show the container,
                // look up the views, then parse and bind.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dynamic_challenge_view_stub, null);
                cardRoot.setVisibility(View.VISIBLE);
                cardRoot.removeAllViews();
                challengeRoot = view.findViewById(R.id.rl_challenge_root);
                challengeRoot.setVisibility(View.VISIBLE);
                challengeRoot.setOnClickListener(this);
                challengeFee = view.findViewById(R.id.tvFee);
                challengeFeeDou = view.findViewById(R.id.tvFeeDou);
                challengeDouLayout = view.findViewById(R.id.llDou);
                challengeMoneyLayout = view.findViewById(R.id.llMoney);
                challengeSymbol = view.findViewById(R.id.tvSymbol);
                challengeUnit = view.findViewById(R.id.tvUnit);
                challengeDouTips = view.findViewById(R.id.tvDouTips);
                challengeTips = view.findViewById(R.id.tvTips);
                challengeContent = view.findViewById(R.id.tvContent);
                challengeNums = view.findViewById(R.id.tvNums);
                challengeTimes = view.findViewById(R.id.tvTimes);
                cardRoot.addView(view);
                ChooseChallengeResponse.ListEntity menuItem = (new Gson()).fromJson(item.cardInfo, ChooseChallengeResponse.ListEntity.class);
                if (menuItem != null) {
                    bindChallengeCard(menuItem);
                }
            } else if (item.cardType.equals("3")) {
                cardRoot.setVisibility(View.VISIBLE);
                cardRoot.removeAllViews();
                // For the lottery card the container is cleared before inflating; the result is
                // the same as in the branches that inflate first.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dynamic_lottery_view_stub, null);
                lotteryRoot = view.findViewById(R.id.rl_lottery_root);
                lotteryRoot.setOnClickListener(this);
                lotteryRoot.setVisibility(View.VISIBLE);
                lotteryTopRoot = view.findViewById(R.id.rl_top_root);
                lotteryIcon = view.findViewById(R.id.img_lottery_icon);
                lotteryName = view.findViewById(R.id.t_lottery_name);
                lotteryTime = view.findViewById(R.id.t_lottery_time);
                lotteryState = view.findViewById(R.id.t_lottery_state);
                cardRoot.addView(view);

                ChooseLotteryResponse.ListEntity menuItem = (new Gson()).fromJson(item.cardInfo, ChooseLotteryResponse.ListEntity.class);
                if (menuItem != null) {
                    bindLotteryCard(menuItem);
                }

            } else if (item.cardType.equals("4")) {
                cardRoot.setVisibility(View.VISIBLE);
                cardRoot.removeAllViews();
                // The activity card sizes its image from the screen width in bindActivityCard, so
                // the view lookups here must come before that call.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dynamic_activity_view_stub, null);
                activityRoot = view.findViewById(R.id.rl_activity_root);
                activityRoot.setVisibility(View.VISIBLE);
                activityRoot.setOnClickListener(this);
                activityIcon = view.findViewById(R.id.img_activity_icon);
                activityJoinNum = view.findViewById(R.id.t_join_num);
                activityJoinLayout = view.findViewById(R.id.ll_join);
                cardRoot.addView(view);

                ChooseActivityResponse.ListEntity menuItem = (new Gson()).fromJson(item.cardInfo, ChooseActivityResponse.ListEntity.class);
                if (menuItem != null) {
                    bindActivityCard(menuItem);
                }

            } else if (item.cardType.equals("5")) {
                cardRoot.setVisibility(View.VISIBLE);
                cardRoot.removeAllViews();
                // The vote card views are looked up here, and bindVoteCard then shows between zero
                // and two options plus a "more" indicator.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dynamic_vote_view_stub, null);
                voteRoot = view.findViewById(R.id.rl_vote_root);
                voteRoot.setVisibility(View.VISIBLE);
                voteRoot.setOnClickListener(this);
                voteName = view.findViewById(R.id.t_vote_name);
                voteOption1 = view.findViewById(R.id.t_vote_option1);
                voteOption2 = view.findViewById(R.id.t_vote_option2);
                voteTime = view.findViewById(R.id.t_vote_time);
                voteMoreOption = view.findViewById(R.id.t_more_option);
                voteOption1Layout = view.findViewById(R.id.ll_vote_option1);
                voteOption2Layout = view.findViewById(R.id.ll_vote_option2);
                voteMoreIcon = view.findViewById(R.id.img_more_option);
                cardRoot.addView(view);

                ChooseVoteResponse.ListEntity menuItem = (new Gson()).fromJson(item.cardInfo, ChooseVoteResponse.ListEntity.class);
                if (menuItem != null) {
                    bindVoteCard(menuItem);
                }
            }
        }
    }

    /**
     * The cover comes from the first available source: coverImg as a rounded image, then bookImgs
     * as a tilted bitmap, then a local placeholder. The tag icon is shown in every case.
     */
    private void bindBookMenuCard(ChooseBookMenuResponse.ListEntity item) {
        bookListTitle.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
        bookListUserNum.setText(Utils.formatLongNum2TenThousand(item.readNum));
        if (!TextUtils.isEmpty(item.coverImg)) {
            bookListTag.setVisibility(View.VISIBLE);
            GlideImageLoader.loadRoundDefaultCornorImage(item.coverImg, bookListIcon);
            bookListIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (!TextUtils.isEmpty(item.bookImgs)) {
            bookListTag.setVisibility(View.VISIBLE);
            // The target view is captured in a final local, so the asynchronous callback writes to
            // the view that existed when the request was made, even after a later bind reassigns
            // bookListIcon.
            final RoundImageView targetIcon = bookListIcon;
            Glide.with(getContext()).asBitmap().load(item.bookImgs).apply(new RequestOptions().transforms(new RoundedCorners(SizeUtils.dp2px(5)))
                    .placeholder(R.drawable.drawable_cornor_placeholder_default)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    applyBitmap(resource, transition);
                }

                public void applyBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    targetIcon.setImageBitmap(resource);
                    targetIcon.setScaleType(ImageView.ScaleType.MATRIX);
                    //平移、旋转并放大图片
                    Matrix matrix = new Matrix();
                    // With pre-concatenation, the image is first scaled by 1.55, then rotated 30
                    // degrees, then moved up. Example: if dp2px(95) returns 285, the upward shift
                    // is 285 / 1.75 ≈ 162.9 px.
                    matrix.preTranslate(0, -SizeUtils.dp2px(95) / 1.75f);
                    matrix.preRotate(30);
                    matrix.preScale(1.55f, 1.55f);
                    targetIcon.setImageMatrix(matrix);
                }
            });
        } else {
            bookListIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bookListTag.setVisibility(View.VISIBLE);
            GlideImageLoader.loadLocalImage(R.drawable.icon_book_menu_coverimg_null, bookListIcon);
        }
        // At most five slots are filled, and slot index 4 is the "more" icon. Example: 7 users
        // gives 4 avatars plus the icon, and 3 users gives 3 avatars. With an empty or null list
        // the previous avatars are kept, but the view itself is newly inflated on every bind.
        if (item.userList != null && item.userList.size() != 0) {
            bookListUsers.removeAllViews();
            int size = item.userList.size() > 5 ? 5 : item.userList.size();
            for (int i = 0; i < size; i++) {
                if (i != 4) {
                    CircleImageView circleImageView = new CircleImageView(getContext());
                    circleImageView.setBorderColor(getContext().getResources().getColor(R.color.white));
                    circleImageView.setBorderWidth(SizeUtils.dp2px(1));
                    GlideImageLoader.loadImageToCircleHeader(item.userList.get(i), circleImageView);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                    params.setMargins(0, 0, -(SizeUtils.dp2px(8)), 0);
                    circleImageView.setLayoutParams(params);
                    bookListUsers.addView(circleImageView);
                } else {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_like_more));
                    // The "more" icon has no negative margin, so it follows the last avatar
                    // without overlapping it.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20)));
                    bookListUsers.addView(imageView);
                }
            }
        }
    }

    /**
     * Fills the vote title, the end time and up to two options; the count of options decides which
     * rows are visible.
     */
    private void bindVoteCard(ChooseVoteResponse.ListEntity item) {
        voteName.setText(item.voteTitle);
        // endTime is parsed with format18 and shown again with format20 after the deadline label.
        long milliTime = TimeUtils.string2Millis(item.endTime, TimeUtils.format18);
        voteTime.setText(String.format("截至日期：%s", TimeUtils.millis2String(milliTime, TimeUtils.format20)));
        // More than two options shows the first two plus the "more" text and icon. Exactly two
        // shows both. One shows only the first, and none hides every option row.
        if (item.option != null && item.option.size() > 0) {
            if (item.option.size() > 2) {
                voteOption1Layout.setVisibility(View.VISIBLE);
                voteOption2Layout.setVisibility(View.VISIBLE);
                voteMoreOption.setVisibility(View.VISIBLE);
                voteMoreIcon.setVisibility(View.VISIBLE);
                voteOption1.setText(item.option.get(0));
                voteOption2.setText(item.option.get(1));

            } else if (item.option.size() == 2) {
                voteOption1Layout.setVisibility(View.VISIBLE);
                voteOption2Layout.setVisibility(View.VISIBLE);
                voteMoreOption.setVisibility(View.GONE);
                voteMoreIcon.setVisibility(View.GONE);
                voteOption1.setText(item.option.get(0));
                voteOption2.setText(item.option.get(1));
            } else {
                voteOption1Layout.setVisibility(View.VISIBLE);
                voteOption2Layout.setVisibility(View.GONE);
                voteMoreOption.setVisibility(View.GONE);
                voteMoreIcon.setVisibility(View.GONE);
                voteOption1.setText(item.option.get(0));
            }
        } else {
            voteOption1Layout.setVisibility(View.GONE);
            voteOption2Layout.setVisibility(View.GONE);
            voteMoreOption.setVisibility(View.GONE);
            voteMoreIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The image height follows a 335:128 shape based on the screen width minus 104dp. Example:
     * with a 1080 px screen and 312 px subtracted, the width is 768 and the height is 768 * 128 /
     * 335 = 293 in integer division.
     */
    private void bindActivityCard(ChooseActivityResponse.ListEntity item) {
        int width = (ScreenUtils.getScreenWidth()) - SizeUtils.dp2px(52 * 2);
        int height = width * 128 / 335;
        ((RelativeLayout.LayoutParams)activityIcon.getLayoutParams()).height = height;
        GlideImageLoader.display(item.activityImg, activityIcon);
        activityJoinNum.setText(Utils.formatLongNum2TenThousand(item.joinNum));
        // Every listed user gets an avatar, with no cap. Every avatar but the last has the -8dp
        // overlap, so the final one does not pull the next view over itself.
        if (item.userList != null && item.userList.size() != 0) {
            activityJoinLayout.removeAllViews();
            int size = item.userList.size();
            for (int i = 0; i < item.userList.size(); i++) {
                CircleImageView circleImageView = new CircleImageView(getContext());
                circleImageView.setBorderColor(getContext().getResources().getColor(R.color.white));
                circleImageView.setBorderWidth(SizeUtils.dp2px(1));
                GlideImageLoader.loadImageToCircleHeader(item.userList.get(i).headPic, circleImageView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                if (i != size - 1)
                    params.setMargins(0, 0, -(SizeUtils.dp2px(8)), 0);
                circleImageView.setLayoutParams(params);
                activityJoinLayout.addView(circleImageView);
            }
        }
    }

    /**
     * The top area uses the same 335:128 height as the activity card, so both cards keep the same
     * image shape.
     */
    private void bindLotteryCard(ChooseLotteryResponse.ListEntity item) {
        int width = (ScreenUtils.getScreenWidth()) - SizeUtils.dp2px(52 * 2);
        int height = width * 128 / 335;
        ((RelativeLayout.LayoutParams)lotteryTopRoot.getLayoutParams()).height = height;
        GlideImageLoader.display(item.drawImg, lotteryIcon);
        lotteryName.setText(item.drawGoodName);
        long milliTime = TimeUtils.string2Millis(item.drawTime, TimeUtils.format18);
        // Now and the draw time are both rendered with format15. When those strings match, the
        // time is shown with format20; otherwise with format18.
        if (TimeUtils.getNowString(TimeUtils.format15).equals(TimeUtils.millis2String(milliTime, TimeUtils.format15))) {
            lotteryTime.setText(String.format("开奖时间：%s", TimeUtils.millis2String(milliTime, TimeUtils.format20)));
        } else {
            lotteryTime.setText(String.format("开奖时间：%s", TimeUtils.millis2String(milliTime, TimeUtils.format18)));
        }
    }

    /**
     * Shows the start date, the description, the join and sponsor counts, and a prize area laid
     * out according to which of money and coins are above zero.
     */
    private void bindChallengeCard(ChooseChallengeResponse.ListEntity item) {
        // When beginTime cannot be parsed the exception is printed and the start-time label keeps
        // its previous text.
        try {
            challengeTimes.setText(String.format("开始时间:%s", DateUtil.toString(item.beginTime, "MM月dd日")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        challengeContent.setText(TextUtil.isEmpty(item.challengeDesc) ? "" : item.challengeDesc);
        challengeNums.setText(String.format("%s人报名 · %s人赞助", item.joinNum, item.sponsorNum));
        // If either the amount (totalRmb divided by 100) or the coin total formats to more than 8
        // characters, both labels drop from 30 to 24 sp. Example: a text such as "1234567.89" has
        // 10 characters, so the labels shrink.
        if (StringUtils.formatLongOrDouble(item.totalRmb / 100.0).length() > 8
                || StringUtils.formatLongOrDouble((double) (item.totalCoin)).length() > 8) {
            challengeFee.setTextSize(24f);
            challengeFeeDou.setTextSize(24f);
        } else {
            challengeFee.setTextSize(30f);
            challengeFeeDou.setTextSize(30f);
        }

        // Both amounts above zero show the money row with the yuan sign and the coin row with its
        // tips. The next two branches show only one of the rows.
        if (item.totalRmb > 0 && item.totalCoin > 0) { //金额和书豆都大于0
            challengeMoneyLayout.setVisibility(View.VISIBLE);
            challengeUnit.setText("元");
            challengeSymbol.setVisibility(View.VISIBLE);
            challengeFee.setText(StringUtils.formatLongOrDouble(item.totalRmb / 100.0));
            challengeDouLayout.setVisibility(View.VISIBLE);
            challengeDouTips.setVisibility(View.VISIBLE);
            challengeFeeDou.setText(StringUtils.formatLongOrDouble((double) (item.totalCoin / 1)));
            challengeTips.setText("总奖金池");
        } else if (item.totalRmb > 0 && item.totalCoin <= 0) { //只有人民币
            challengeMoneyLayout.setVisibility(View.VISIBLE);
            challengeUnit.setText("元");
            challengeSymbol.setVisibility(View.VISIBLE);
            challengeFee.setText(StringUtils.formatLongOrDouble(item.totalRmb / 100.0));
            challengeDouLayout.setVisibility(View.GONE);
            challengeTips.setText("总奖金池(元)");
        } else if (item.totalRmb <= 0 && item.totalCoin > 0) { //只有书豆
            challengeMoneyLayout.setVisibility(View.GONE);
            challengeDouLayout.setVisibility(View.VISIBLE);
            challengeFeeDou.setText(StringUtils.formatLongOrDouble((double) (item.totalCoin / 1)));
            challengeDouTips.setVisibility(View.GONE);
            challengeTips.setText("总奖金池(书豆)");
        } else { //都不大于0
            challengeDouLayout.setVisibility(View.GONE);
            challengeMoneyLayout.setVisibility(View.VISIBLE);
            if ("C1".equals(item.moneyType)) { //赞助类型是书豆
                challengeFee.setText("0");
                challengeUnit.setText("");
                challengeSymbol.setVisibility(View.GONE);
                challengeTips.setText("总奖金池(书豆)");
            } else { //赞助类型是人民币
                challengeFee.setText("0");
                challengeUnit.setText("元");
                challengeSymbol.setVisibility(View.VISIBLE);
                challengeTips.setText("总奖金池(元)");
            }
        }
    }

    /**
     * The icon switches to the rotating loading state and the counters reset before any branch
     * runs, so the pause branch also leaves that state until onPauseListener resets it.
     */
    public void play() {
        stateIcon.setImageResource(R.drawable.icon_mic_loading);
        stateIcon.startAnimation(rotateAnim);
        paused = false;
        tickCount = 0;
        remainingSeconds = totalSeconds;
        // Three cases: nothing is playing, so start this clip; another position is playing, so
        // take over; this position is playing, so pause. The first two branches are identical.
        if (!playerUtil.isPlaying()) {
            // Before starting, the position that last held the player is passed to onConflict,
            // which gives the player's conflict callback a chance to reset that row.
            playerUtil.onConflict(playerUtil.getPosition());
            // New handlers are created before play() so that onPrepared can send its first tick to
            // mainHandler.
            createProgressHandlers();
            playerUtil.play(audioLink, this, this);
            playerUtil.setOnConflictErrorListener(this);
            // The position is recorded after play(), so later taps on this row can be recognised
            // as the owner and pause instead of restarting.
            playerUtil.setPosition(getDataPosition());
        } else if (playerUtil.isPlaying() && playerUtil.getPosition() != getDataPosition()) {
            playerUtil.onConflict(playerUtil.getPosition());
            createProgressHandlers();
            playerUtil.play(audioLink, this, this);
            playerUtil.setOnConflictErrorListener(this);
            playerUtil.setPosition(getDataPosition());
        } else if (playerUtil.isPlaying() && playerUtil.getPosition() == getDataPosition()) {
            playerUtil.pause();
        }
    }

    /**
     * Returns the row to idle: a static mic icon, no frame animation, a hidden play icon, no
     * pulsing, and no countdown. Quitting the thread and clearing both handlers stops any pending
     * tick.
     */
    private void resetPlayback() {
        showMicIdle();
        if (micAnimation != null && micAnimation.isRunning()) {
            micAnimation.stop();
        }
        if (playIcon != null) {
            playIcon.setVisibility(View.GONE);
            playIcon.setImageResource(R.drawable.icon_mic_step3);
            playIcon.setBackgroundResource(0);
        }
        if (alphaAnim != null) {
            readingRoot.clearAnimation();
        }
        if (progressThread != null) {
            // quit() drops any messages still queued on the background looper, including a pending
            // delayed tick.
            progressThread.quit();
            progressThread = null;
        }
        if (progressHandler != null) {
            // Callbacks are removed from both handlers before they are set to null, so no queued
            // message runs against a row that has been reset.
            progressHandler.removeCallbacksAndMessages(null);
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
            progressHandler = null;
        }
    }

    /**
     * Shows the static white mic and stops the loading rotation; onPrepared calls it when playback
     * starts, and resetPlayback calls it when playback ends.
     */
    private void showMicIdle() {
        stateIcon.setImageResource(R.drawable.icon_mic_white);
        if (rotateAnim != null) {
            stateIcon.clearAnimation();
        }
    }

    /**
     * The handlers never check the message code, so either value triggers the same relay or tick.
     */
    private static final int MSG_START_TIMER = 280;
    private static final int MSG_TICK_DELAYED = 281;

    /**
     * Sets up the once-a-second loop. mainHandler updates the label and, while audio plays, asks
     * progressHandler for a message one second later; progressHandler then sends one back to
     * mainHandler. The loop ends as soon as isPlaying is false or resetPlayback clears the
     * handlers.
     */
    private void createProgressHandlers() {
        progressThread = new HandlerThread("SocialViewHolder");
        progressThread.start();
        progressHandler = new Handler(progressThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The background handler only relays the message; all view updates stay on the
                // main thread.
                mainHandler.sendEmptyMessage(MSG_START_TIMER);
            }
        };
        // A mainHandler left over from an earlier play() is reused; only progressThread and
        // progressHandler are always new.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The mic frame animation starts on the first tick, which comes from
                    // onPrepared once audio has really started.
                    if (tickCount == 0) {
                        showMicAnimation();
                    }
                    tickCount++;
                    // The first tick lowers the count right away. Example with voiceTime 3: "2s"
                    // at start, then "1s" and "0s" after one and two seconds; later ticks stay at
                    // "0s".
                    remainingSeconds = remainingSeconds - 1;
                    if (remainingSeconds < 0) {
                        remainingSeconds = 0;
                    }
                    readTime.setText(remainingSeconds + "s");
                    // The next tick is scheduled only while the shared player reports playing, so
                    // a pause or a stop ends the loop after the current tick.
                    if (playerUtil.isPlaying()) {
                        progressHandler.sendEmptyMessageDelayed(MSG_TICK_DELAYED, 1000);
                    }
                }
            };
        }
    }

    /**
     * The frame animation comes from the background drawable, so the resource must be an
     * animation-list or the cast throws; the image source is cleared so it does not cover the
     * frames.
     */
    private void showMicAnimation() {
        //播放动画
        playIcon.setVisibility(View.VISIBLE);
        playIcon.setImageResource(0);
        playIcon.setBackgroundResource(R.drawable.background_mic_step);
        micAnimation = (AnimationDrawable) playIcon.getBackground();
        micAnimation.start();
    }

    /**
     * Builds the drawable name from the step number, for example "icon_mic_step2". getIdentifier
     * returns 0 when no such drawable exists, and that clears the image.
     */
    private void showMicStep(int step) {
        playIcon.setVisibility(View.VISIBLE);
        int resId = getContext().getResources().getIdentifier("icon_mic_step" + step, "drawable", getContext().getPackageName());
        playIcon.setImageResource(resId);
    }


    /**
     * At the end of the clip the player is paused, the label goes back to the full length, and the
     * row returns to idle.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        playerUtil.pause();
        readTime.setText(totalSeconds + "s");
        resetPlayback();
    }

    /**
     * Starts audio only if the row has not been paused or rebound since play(); it stops the
     * loading rotation, pulses the audio block and sends the first tick.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != null && !paused) {
            mp.start();
            showMicIdle();
            readingRoot.startAnimation(alphaAnim);
            mainHandler.sendEmptyMessage(MSG_START_TIMER);
        }
    }

    /**
     * Called when another row takes over the player: the countdown goes back to the full length,
     * the row resets, and the player is paused.
     */
    @Override
    public void onConflictError(int conflictId) {
        remainingSeconds = totalSeconds;
        resetPlayback();
        playerUtil.pause();
        readTime.setText(remainingSeconds + "s");
    }

    /**
     * Player callback for a pause: resets the row, marks it paused so a late prepare cannot
     * restart it, and shows the full length again.
     */
    @Override
    public void onPauseListener() {
        resetPlayback();
        paused = true;
        if (alphaAnim != null) {
            readingRoot.clearAnimation();
        }
        readTime.setText(totalSeconds + "s");
    }

    /**
     * Routes taps by view id. Card taps parse currentItem.cardInfo again instead of reusing the
     * object built during binding.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_more://更多
                if (itemClickListener != null) {
                    // -100 tells the listener the more button was tapped; the collect button
                    // passes -101 through the same method.
                    itemClickListener.moreClick(currentItem, moreButton, getDataPosition(), -100);
                }
                break;
            case R.id.ll_root:
                if (itemClickListener != null) {
                    itemClickListener.detailClick(currentItem, getDataPosition(), false, false);
                }
                break;
            case R.id.t_comment://评论
            case R.id.img_comment://评论
                // The comment tap is reported before the permission and phone-binding checks, so
                // it is recorded even when those checks stop it.
                ReportShareEventUtils.reportDynamicListCommentClick(getContext(), currentItem.dynamicid);
                if (Utils.validateUserPermission(getContext())) {
                    if (Utils.validateBindPhone(getContext())) {
                        if (itemClickListener != null) {
                            itemClickListener.detailClick(currentItem, getDataPosition(), true, true);
                        }
                    } else {
                        // Casting the context to Activity requires the row to be inflated in an
                        // Activity context; any other context throws ClassCastException.
                        Utils.showBindPhoneDialog((Activity) getContext());
                    }
                }
                break;
            case R.id.common_head://头像
            case R.id.ll_user_info://他人主页
                if (itemClickListener != null) {
                    itemClickListener.headClick(currentItem);
                }
                break;
            case R.id.t_like://点赞
            case R.id.img_like://点赞
                if (itemClickListener != null)
                    itemClickListener.likeClick(currentItem, getDataPosition());
                break;
            case R.id.rl_activity_root: {//wcln活动点击
                // The activity card's appScheme is itself a JSON string, parsed a second time into
                // GetUiBean and handed to dispatchGTIntent.
                ChooseActivityResponse.ListEntity activityItem = (new Gson()).fromJson(currentItem.cardInfo, ChooseActivityResponse.ListEntity.class);
                if (activityItem != null) {
                    GetUiBean item = (new Gson()).fromJson(activityItem.appScheme, GetUiBean.class);
                    IntentUtil.dispatchGTIntent((Activity) getContext(), item);
                }
            }
            break;
            case R.id.rl_challenge_root: {//悬赏点击
                ChooseChallengeResponse.ListEntity challengeItem = (new Gson()).fromJson(currentItem.cardInfo, ChooseChallengeResponse.ListEntity.class);
                if (challengeItem != null) {
                    ARouter.getInstance().build("/app/activity/challengeDetail")
                            .withString("clubId", challengeItem.clubId).withString("challengeId", challengeItem.challengeId)
                            .withString("fromType", "0").navigation();
                }
            }
            break;
            case R.id.rl_lottery_root: {//抽奖点击
                ChooseLotteryResponse.ListEntity lotteryItem = (new Gson()).fromJson(currentItem.cardInfo, ChooseLotteryResponse.ListEntity.class);
                if (lotteryItem != null) {
                    ARouter.getInstance().build("/app/activity/DrawAwardDetailActivity")
                            .withString("luckDrawerid", lotteryItem.drawId).withString("clubId", lotteryItem.clubId).navigation();
                }
            }
            break;
            case R.id.rl_vote_root: {//投票点击
                ChooseVoteResponse.ListEntity voteItem = (new Gson()).fromJson(currentItem.cardInfo, ChooseVoteResponse.ListEntity.class);
                if (voteItem != null) {
                    ARouter.getInstance().build("/app/activity/ClubVoteDetail").withString("voteid", voteItem.voteId)
                            .withString("clubId", voteItem.clubId).withBoolean("isFromAppScheme", false).navigation();
                }
            }
            break;
            case R.id.t_from_club_name://俱乐部
                // The club link does nothing without a club id; with one, it reports twice and
                // then opens the club.
                if (!TextUtils.isEmpty(currentItem.clubid)) {
                    ReportShareEventUtils.reportDynamicClubClick(getContext(), currentItem.dynamicid, currentItem.clubid);
                    ReportShareEventUtils.reportFindPageEnterBookClubPage(getContext(), currentItem.clubid);
                    ClubIntentUtils.startIntentToClub(getContext(), currentItem.clubid, -1, 0);
                }
                break;
            case R.id.img_share://分享
                // The share type is reported only when a listener exists, after the listener has
                // handled the share.
                if (itemClickListener != null) {
                    itemClickListener.shareClick(currentItem, getDataPosition());
                    reportShareSource(currentItem);
                }
                break;
            case R.id.img_collect://收藏
                if (itemClickListener != null) {//避免重复点击
                    // A second tap in quick succession is dropped before the listener runs, so one
                    // collect action is sent per tap burst.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    itemClickListener.moreClick(currentItem, collectIcon, getDataPosition(), -101);
                }
                break;
            case R.id.rl_booklist_root: {//书单点击
                ChooseBookMenuResponse.ListEntity bookListItem = (new Gson()).fromJson(currentItem.cardInfo, ChooseBookMenuResponse.ListEntity.class);
                if (bookListItem != null) {
                    ARouter.getInstance().build("/app/activity/BookFolderDetail")
                            .withString("folderId", bookListItem.bookRenderId).navigation();
                }
            }
            break;
            case R.id.ll_book_root://书的点击
                // The report uses the "dynamicListBook" source, the data position as a string and
                // "b_" plus the book id, the same values as the book block's visibility tag.
                ReportShareEventUtils.reportcclick(getContext(), "dynamicListBook", String.valueOf(getDataPosition()),
                        "b_" + currentItem.bookid, null, null);
                if (itemClickListener != null) {
                    itemClickListener.bookClick(currentItem);
                }
                break;
            case R.id.ll_hot_comment_root://热门回复点击
                if (itemClickListener != null) {
                    // The hot-comment area opens the detail screen with isHot true and
                    // scrollToReply false.
                    itemClickListener.detailClick(currentItem, getDataPosition(), false, true);
                }
                break;
        }
    }

    /**
     * Derives a share label from the entry's fields. With an audio link: images give "photoAudio",
     * no images give "audio". Without one: images and text give "photoText", images alone give
     * "photo", and anything else gives "text". An img field of "null" counts as no images.
     */
    private void reportShareSource(DynamicListResponse.ListEntity item) {
        String shareType = "";
        if (!TextUtils.isEmpty(item.audioLink)) {
            if (!TextUtils.isEmpty(item.img) && !item.img.equals("null")) {
                shareType = "photoAudio";
            } else {
                shareType = "audio";
            }
        } else {
            if (!TextUtils.isEmpty(item.img) && !item.img.equals("null")) {
                if (!TextUtils.isEmpty(item.content)) {
                    shareType = "photoText";
                } else {
                    shareType = "photo";
                }
            } else {
                shareType = "text";
            }
        }
        ReportShareEventUtils.reportShareNewsLabelSourceClick(getContext(), item.dynamicid, shareType, "dynamicList");
    }

    /**
     * Callbacks the adapter supplies for taps this holder does not handle itself; each receives
     * the bound entry and, where position matters, the data position.
     */
    public interface DynamicItemClickListener {
        /**
         * scrollToReply is true only for comment taps. isHot is true for comment taps and for the
         * hot-comment area.
         */
        void detailClick(DynamicListResponse.ListEntity item, int position, boolean scrollToReply, boolean isHot);

        void likeClick(DynamicListResponse.ListEntity item, int position);

        void shareClick(DynamicListResponse.ListEntity item, int position);

        /**
         * type separates the callers: -100 for the more button and -101 for the collect icon; v is
         * the view that was tapped.
         */
        void moreClick(DynamicListResponse.ListEntity item, View v, int position, int type);

        void bookClick(DynamicListResponse.ListEntity item);

        void headClick(DynamicListResponse.ListEntity item);
    }
}
