/*
 * Shows one dynamic post with its header, its hot comments and a paged comment list, and lets the
 * user like, comment, reply, report, collect, share and play the post's voice clip. initUI reads
 * the intent extras and calls loadDynamicDetail. The presenter answers through setDynamicDetail,
 * which builds the comment list on the first load, binds the header, then requests the first
 * comment page and the hot comments. Reply state is kept in selectedComment, replyType,
 * selectedPosition and replyCommentId: item clicks and the comment dialog set it, and
 * addCommentResult reads it to insert the new comment locally. Like results are routed by
 * praiseTarget and commentPosition, and EventBus events of type "20" and "21" update the two
 * comment lists in place.
 */
package com.dravitro.mochareader.ui.dynamic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MyExpandTextView;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.CommentDialog;
import com.dravitro.baselibrary.widget.dialog.KeyBoardDialog;
import com.dravitro.baselibrary.widget.ninegridview.ImageInfo;
import com.dravitro.baselibrary.widget.ninegridview.NineGridView;
import com.dravitro.baselibrary.widget.ninegridview.preview.NineGridViewClickAdapter;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.event.DynamicChangePraiseEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.desk.activity.DeskBookDetailsActivity;
import com.dravitro.mochareader.ui.dynamic.adapter.DynamicDetailCommentAdapter;
import com.dravitro.mochareader.ui.dynamic.presenter.DynamicPresenter;
import com.dravitro.mochareader.ui.dynamic.view.DynamicDetailView;
import com.dravitro.mochareader.ui.dynamic.viewholder.DynamicDetailCommentViewHolder;
import com.dravitro.mochareader.ui.mine.activity.OtherUserInfoActivity2;
import com.dravitro.mochareader.widget.dialog.MessageMoreDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicDetailResponse;

/**
 * The activity is its own callback for the media player, the inline text field, view clicks, the
 * share, comment, keyboard and more-menu dialogs, the presenter view, the comment rows, load-more
 * and screen tracking. That is why most results come back into the methods below rather than into
 * anonymous listeners.
 */
public class DynamicDetailActivity extends BaseActivity<DynamicPresenter>
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        SwipeRefreshLayout.OnRefreshListener, TextWatcher, View.OnClickListener, UMShareUtils.UMShareResultCallBack,
        CommentDialog.CommentCallBackListener, KeyBoardDialog.SendListener, DynamicDetailView, DynamicDetailCommentViewHolder.DynamicItemClick,
        MessageMoreDialog.ClickMessageMoreListener, RecyclerArrayAdapter.OnLoadMoreListener, ScreenAutoTracker {

    private EditText commentEditText;
    private TextView sendTextView;
    private LinearLayout mainRootLayout;
    private LinearLayout bottomLayout;
    private MediaPlayerUtil mediaPlayerUtil;
    private TitleBarLayout titleBar;
    private EasyRecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Message codes for the playback tick handlers. Neither handleMessage reads msg.what, so any
     * message delivered to either handler advances the countdown.
     */
    private static final int MSG_START_TICK = 274;
    private static final int MSG_TICK_DELAYED = 275;
    private AlphaAnimation alphaAnimation;
    private RotateAnimation rotateAnimation;
    private AnimationDrawable micStepAnimation;
    /**
     * totalSeconds holds the clip length taken from voiceTime. remainingSeconds is the countdown
     * shown in readTimeTextView, and it is reset to totalSeconds whenever playback starts, stops
     * or completes.
     */
    private int totalSeconds;
    private int remainingSeconds;
    private String audioLink;
    private Handler threadHandler;
    private Handler mainHandler;
    private String dynamicId;
    private DynamicDetailResponse.DynamicInfoEntity dynamicInfo;
    private String commentContent;
    /**
     * An empty id means the comment goes to the dynamic itself. replyComment puts the chosen
     * comment's id here, and clearReplyTarget and the img_comment click set it back to "".
     */
    private String replyCommentId = "";
    private String dynamicType;
    /**
     * The row position the launching screen passed in. It goes back out in every
     * DynamicChangePraiseEvent this screen posts.
     */
    private int position;
    private HandlerThread handlerThread;
    private View headerView;
    private NineGridView nineGridView;
    private LinearLayout headerRootLayout;
    private LinearLayout hotCommentLayout;
    private CircleImageView headImageView;
    private ImageView likeImageView;
    private ImageView moreImageView;
    private ImageView shareImageView;
    private ImageView playImageView;
    private EasyRecyclerView hotCommentRecyclerView;
    private MyExpandTextView contentTextView;
    private TextView timeTextView;
    private TextView likeCountTextView;
    private TextView commentCountTextView;
    private TextView nameTextView;
    private ImageView commentImageView;
    /**
     * Counts ticks since playMediaPlayer reset it to 0. The first tick, when it is still 0, starts
     * the mic frame animation.
     */
    int playTick;
    private DynamicDetailCommentAdapter commentAdapter;
    private DynamicDetailCommentAdapter hotCommentAdapter;
    private CommentDialog commentDialog;
    /**
     * The last keyboard height in pixels computed by observeKeyboardHeight. The list's touch
     * listener hides the soft input only when this is above 150.
     */
    private int keyboardHeight;
    /**
     * This overload never adds "isScroll", so initUI reads the default false and the screen does
     * not jump to the comment input.
     */
    public static void startActivity(Context context, String dynamicId, int position, String dynamicType) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("position", position);
        intent.putExtra("dynamicType", dynamicType);
        context.startActivity(intent);
    }

    /**
     * The comment the user tapped in either list. copyComment, replyComment and reportComment act
     * on it, and it is null when the comment targets the dynamic itself.
     */
    private DynamicCommentResponse.ListEntity selectedComment;
    /**
     * Tells addCommentResult where to put a successful comment: 0 inserts a new top-level row, 1
     * adds a reply under a row of the latest list, 2 adds one under a row of the hot list.
     */
    private int replyType = 0;
    private MessageMoreDialog messageMoreDialog;
    private MyShareDialog shareDialog;
    private KeyBoardDialog keyBoardDialog;
    private LinearLayout emptyLayout;
    /**
     * Set from the "isScroll" extra. On the first bind it focuses the input, opens the keyboard
     * dialog and scrolls the header out of view.
     */
    private boolean scrollToInput;
    /**
     * False for the first load. The pull-refresh runnable sets it once commentAdapter exists, so
     * later loads reuse the list, its adapter and the header instead of building them again.
     */
    private boolean isPullRefresh;

    /**
     * Launches the screen with scrollToInput, so it can open straight onto the comment input.
     */
    public static void startActivity(Activity activity, String dynamicId, int position, String dynamicType, boolean scrollToInput) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("position", position);
        intent.putExtra("dynamicType", dynamicType);
        intent.putExtra("isScroll", scrollToInput);
        activity.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        commentEditText = findViewById(R.id.et_comment);
        commentEditText.addTextChangedListener(this);
        commentEditText.setOnClickListener(this);
        sendTextView = findViewById(R.id.t_send);
        sendTextView.setOnClickListener(this);
        mainRootLayout = findViewById(R.id.ll_main_root);
        bottomLayout = findViewById(R.id.ll_bottom);
        // The extras fall back to 0, null and false when the launcher omits them.
        position = getIntent().getIntExtra("position", 0);
        dynamicType = getIntent().getStringExtra("dynamicType");
        dynamicId = getIntent().getStringExtra("dynamicId");
        scrollToInput = getIntent().getBooleanExtra("isScroll", false);
        // The player helper lives for the whole activity. releasePlayer frees it in onDestroy and
        // then sets it to null.
        mediaPlayerUtil = new MediaPlayerUtil();
        messageMoreDialog = new MessageMoreDialog(thisActivity);
        messageMoreDialog.setClickMessageMoreListener(this);
        shareDialog = new MyShareDialog(thisActivity);
        shareDialog.setUmShareResultCallBack(this);
        keyBoardDialog = new KeyBoardDialog();
        keyBoardDialog.setSendListener(this);
        // Both animations are loaded once and reused by every playback. The casts only hold if the
        // anim resources have an alpha root and a rotate root; otherwise they throw
        // ClassCastException.
        alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(thisActivity, R.anim.anim_play_alpha);
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(thisActivity, R.anim.anim_play_rotate);
        initCommentDialog();
        initTitleBar();
        // The detail request goes out here. setCommentList later calls
        // refreshLayout.finishRefresh, so setupRefreshLayout must have assigned refreshLayout
        // before the first comment page is delivered.
        loadDynamicDetail();
        setupRefreshLayout();
    }

    /**
     * 滚动到新发表的评论
     */

    private void scrollToNewComment() {
        // Waits 200 ms, then scrolls to adapter item 0 (the header) with a negative offset equal
        // to the header height, which pushes the header just off the top so the newest comment
        // shows first. For example, a 900 px header gives offset -900. Before the header has been
        // laid out, getHeight returns 0 and no scroll happens.
        recyclerView.getRecyclerView().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("dev","root_height="+headerRootLayout.getHeight());
                layoutManager.scrollToPositionWithOffset(0, -headerRootLayout.getHeight());
            }
        }, 200);
    }

    private void setupRefreshLayout() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reload starts 1 s after the pull. The pull indicator stays up until
                // setCommentList calls finishRefresh when the comment page arrives.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Set before the reload so setDynamicDetail and bindDetailHeader
                                // skip their one-time setup once it has run.
                                isPullRefresh = commentAdapter != null;
                                loadDynamicDetail();
                            }
                        },
                        1000);
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    private void loadDynamicDetail() {
        // The request is made only when a presenter exists and the id is non-empty. The progress
        // dialog shown next is dismissed in setDynamicDetail.
        if (mvpPresenter != null && !TextUtils.isEmpty(dynamicId)) {
            mvpPresenter.getDynamicDetail(dynamicId);
        }
        ProgressUtils.showProgress(this, "加载中...");
    }

    private void loadHotComments() {
        // Asks for page "1" of the hot comments for this dynamic. A failure and an empty list both
        // hide the hot section; a non-empty result replaces every item in hotCommentAdapter.
        ApiUtils.queryHotComment(thisActivity, "", "", "1", dynamicId, new DefaultObserver<DynamicCommentResponse>(thisActivity) {
            @Override
            public void onFail(DynamicCommentResponse response) {
                super.onFail(response);
                hotCommentLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(DynamicCommentResponse response) {
                if (response.list == null || response.list.size() == 0) {
                    hotCommentLayout.setVisibility(View.GONE);
                } else {
                    hotCommentLayout.setVisibility(View.VISIBLE);
                    hotCommentAdapter.clear();
                    hotCommentAdapter.addAll(response.list);
                    hotCommentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initCommentDialog() {
        commentDialog = new CommentDialog(thisActivity);
        commentDialog.setCommentCallBackListener(this);
    }

    /**
     * Recomputes the keyboard height on every global layout of the root view and moves the 43 dp
     * bottom bar up by that amount. Example: the root is 2000 px tall, the visible frame spans 60
     * to 1200, the status bar is 60 and there are no virtual keys. The visible height is then
     * 1140, the keyboard height is 2000 - 1140 = 860, and the bar gets a bottom margin of 860 - 60
     * = 800.
     */
    private void observeKeyboardHeight() {
        mainRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        mainRootLayout.getWindowVisibleDisplayFrame(r);
                        int statusBarHeight = getStatusBarHeight();
                        int screenHeight = mainRootLayout.getRootView().getHeight();
                        // The top of the visible frame is forced to the status-bar height, so a
                        // frame that starts at 0 or lower still subtracts the same top strip.
                        if (r.top != statusBarHeight) {
                            //以状态栏高度作为可见区域顶部
                            r.top = statusBarHeight;
                        }
                        //屏幕高度减去可见区域高度，得到键盘高度
                        int keyboardHeight = screenHeight - (r.bottom - r.top - Utils.getVirtualKeyboardHeight());
                        // setLayoutParams requests another layout, which fires this listener
                        // again. Comparing against the stored height first keeps that second pass
                        // from resetting the bar when nothing has changed.
                        if (keyboardHeight != DynamicDetailActivity.this.keyboardHeight) {
                            DynamicDetailActivity.this.keyboardHeight = keyboardHeight;
                            // Heights under 300 px count as no keyboard, so the bar drops back
                            // with a zero margin. With no keyboard in the example above, the
                            // visible height is 1940, the height is 60, and the margin becomes 0.
                            if (keyboardHeight < 300) {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(43));
                                layoutParams.setMargins(0, 0, 0, 0);
                                bottomLayout.setLayoutParams(layoutParams);
                            } else {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(43));
                                layoutParams.setMargins(0, 0, 0, keyboardHeight - statusBarHeight);
                                bottomLayout.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });
    }


    private void bindDetailHeader() {
        // The header views are inflated and looked up only once. A pull refresh calls this method
        // again with headerView already set and just rebinds the data below onto the same views.
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.layout_dynamic_detail_header, null);
            hotCommentRecyclerView = headerView.findViewById(R.id.easyRecyclerview_hot_comment);
            headerRootLayout = headerView.findViewById(R.id.ll_root);
            nineGridView = headerView.findViewById(R.id.nine_gridview);
            headImageView = headerView.findViewById(R.id.img_head);
            likeImageView = headerView.findViewById(R.id.img_like);
            moreImageView = headerView.findViewById(R.id.img_more);
            shareImageView = headerView.findViewById(R.id.img_share);
            hotCommentLayout = headerView.findViewById(R.id.ll_hot_comment);
            bookRootLayout = headerView.findViewById(R.id.ll_book_root);
            positionLayout = headerView.findViewById(R.id.ll_position);
            bookImageView = headerView.findViewById(R.id.img_book);
            positionImageView = headerView.findViewById(R.id.img_position);
            hotCommentRootLayout = headerView.findViewById(R.id.ll_hot_comment_root);
            bookNameTextView = headerView.findViewById(R.id.t_book_name);
            bookAuthorTextView = headerView.findViewById(R.id.t_book_author);
            bookTypeTextView = headerView.findViewById(R.id.t_book_type);
            nameTextView = headerView.findViewById(R.id.t_name);
            contentTextView = headerView.findViewById(R.id.t_content);
            timeTextView = headerView.findViewById(R.id.t_time);
            likeCountTextView = headerView.findViewById(R.id.t_like);
            headImageView.setOnClickListener(this);
            likeImageView.setOnClickListener(this);
            commentCountTextView = headerView.findViewById(R.id.t_comment);
            commentImageView = headerView.findViewById(R.id.img_comment);
            playImageView = headerView.findViewById(R.id.img_play);
            stateImageView = headerView.findViewById(R.id.img_state);
            commentImageView.setOnClickListener(this);
            moreImageView.setOnClickListener(this);
            shareImageView.setOnClickListener(this);
            locationTextView = headerView.findViewById(R.id.t_location);
            readingLayout = headerView.findViewById(R.id.rl_reading);
            readTimeTextView = headerView.findViewById(R.id.t_read_time);
            emptyLayout = headerView.findViewById(R.id.ll_empty_null);
            identifyImageView=headerView.findViewById(R.id.img_identify);
            readingLayout.setOnClickListener(this);
        }
        // The hot-comment adapter is also created once. Its row callbacks match the activity's
        // own, but likes set praiseTarget to 2 and the detail screen is opened with "21", so
        // results and events come back to the hot list.
        if (hotCommentAdapter == null) {
            hotCommentAdapter = new DynamicDetailCommentAdapter(this, new DynamicDetailCommentViewHolder.DynamicItemClick() {
                @Override
                public void clickHeader(DynamicCommentResponse.ListEntity hotComment) {
                    if (DoubleUtils.isFastDoubleClick())
                        return;
                    // Tapping the avatar of a comment by the signed-in user, found by comparing
                    // the stored "userid", does nothing. Any other user's profile opens.
                    if (thisActivity != null && !SPConfig.getUserInfo(thisActivity, "userid").equals(hotComment.userid)) {
                        OtherUserInfoActivity2.startActivity(thisActivity, hotComment.userid);
                    }
                }

                @Override
                public void clickLike(DynamicCommentResponse.ListEntity hotComment, int position) {
                    // The row and the list are recorded before the request goes out.
                    // addPraiseResult and deletePraiseResult read them when the presenter answers,
                    // to know which row to update.
                    commentPosition = position;
                    praiseTarget = 2;
                    if (DoubleUtils.isFastDoubleClick())
                        return;
                    // praiseStatus 1 means the user already likes the comment, so a tap removes
                    // the like; any other value adds one.
                    if (hotComment.praiseStatus == 1) {
                        mvpPresenter.deletePraise("3", hotComment.dynamiccommentid, dynamicId);
                    } else {
                        mvpPresenter.addPraise("3", hotComment.dynamiccommentid, dynamicId);
                    }
                }

                @Override
                public void clickCommentDetail(DynamicCommentResponse.ListEntity hotComment, int position) {
                    DynamicCommentDetailActivity.startActivity(thisActivity, dynamicId, hotComment, position, "21");
                }
            });
            hotCommentAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Remembers the tapped hot comment and its row, marks the reply as going to
                    // the hot list (2), then resets and shows the comment dialog. The dialog's
                    // copy, reply and report callbacks use selectedComment.
                    selectedComment = hotCommentAdapter.getItem(position);
                    replyType = 2;
                    selectedPosition = position;
                    if (commentDialog != null) {
                        commentDialog.initState();
                        commentDialog.showDialog();
                    }
                }
            });
        }
        // The adapter and a fresh layout manager are set on every bind, including refreshes.
        hotCommentRecyclerView.setAdapter(hotCommentAdapter);
        hotCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The hot section stays hidden until loadHotComments gets a non-empty result.
        hotCommentLayout.setVisibility(View.GONE);
        /**
         * content内容
         */
        if (!TextUtils.isEmpty(dynamicInfo.content)) {
            // The expand and collapse clicks record the state on the text view through setChanged;
            // the other callbacks do nothing.
            contentTextView.setText(dynamicInfo.content, true, new MyExpandTextView.Callback() {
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
                public void onExpandClick(boolean isExpand) {
                    contentTextView.setChanged(true);
                }

                @Override
                public void onCollapseClick() {
                    contentTextView.setChanged(false);
                }

                @Override
                public void onTextClick() {

                }
            });
            contentTextView.setVisibility(View.VISIBLE);
        } else {
            contentTextView.setVisibility(View.GONE);
        }
        /**
         * dynamicInfo
         */
        if ("1".equals(dynamicInfo.identifyFlag)) {
            // identifyFlag "1" keeps the plain style: the badge is hidden, the name is gray, and
            // only the relative time shows. Any other value shows the badge, colours the name, and
            // puts identifyName, shortened by Utils.replaceStringEnd with 8, in front of the time.
            identifyImageView.setVisibility(View.GONE);
            nameTextView.setTextColor(getResources().getColor(R.color.text_66));
            if (!TextUtils.isEmpty(dynamicInfo.creatDate)) {
                timeTextView.setText(TimeUtils.getFriendlyTimeSpanByNow(dynamicInfo.creatDate));
            }
        } else {
            identifyImageView.setVisibility(View.VISIBLE);
            nameTextView.setTextColor(getResources().getColor(R.color.color_EA7033));
            if (!TextUtils.isEmpty(dynamicInfo.creatDate)) {
                if (!TextUtils.isEmpty(dynamicInfo.identifyName)) {
                    timeTextView.setText(Utils.replaceStringEnd(8,dynamicInfo.identifyName)+"  "+TimeUtils.getFriendlyTimeSpanByNow(dynamicInfo.creatDate));
                } else {
                    timeTextView.setText(TimeUtils.getFriendlyTimeSpanByNow(dynamicInfo.creatDate));
                }
            }
        }
        // An empty nickname leaves whatever the name view already shows. On a refresh that is the
        // previous value.
        if (!TextUtils.isEmpty(dynamicInfo.nickName)) {
            nameTextView.setText(dynamicInfo.nickName);
        }
        // The location row and its icon show only when a position string is present.
        if(!TextUtils.isEmpty(dynamicInfo.position)){
            locationTextView.setText(dynamicInfo.position);
            positionImageView.setVisibility(View.VISIBLE);
            positionLayout.setVisibility(View.VISIBLE);
        }else{
            positionImageView.setVisibility(View.GONE);
            positionLayout.setVisibility(View.GONE);
        }
        /**
         * comment
         */
        commentCountTextView.setText(String.valueOf(dynamicInfo.commentTimes));
        /**
         * like
         */
        likeCountTextView.setText(String.valueOf(dynamicInfo.praiseTimes));
        // praiseStatus 1 picks the warning colour and the filled icon; every other value picks the
        // gray colour and the outline icon.
        likeCountTextView.setTextColor(dynamicInfo.praiseStatus == 1 ? getResources().getColor(R.color.color_warning) : getResources().getColor(R.color.color_727272));
        likeImageView.setImageResource(dynamicInfo.praiseStatus == 1 ? R.drawable.icon_good_main_true : R.drawable.icon_good_black);
        /**
         * voice
         */
        if (dynamicInfo.bigType.equals("2")) {
            // For bigType "2" the voice row is shown, and both counters and audioLink are seeded
            // for playMediaPlayer. A refresh therefore also resets the countdown text to the full
            // length.
            readingLayout.setVisibility(View.VISIBLE);
            readTimeTextView.setText(dynamicInfo.voiceTime + "s");
            totalSeconds = remainingSeconds = dynamicInfo.voiceTime;
            audioLink = dynamicInfo.audioLink;
        } else {
            readingLayout.setVisibility(View.GONE);
        }
        /**
         * headPic
         */
        if (!TextUtils.isEmpty(dynamicInfo.headPic)) {
            GlideImageLoader.display(dynamicInfo.headPic, headImageView);
        }
        /**
         * 九宫格图
         */
        if (TextUtils.isEmpty(dynamicInfo.img) || dynamicInfo.img.equals("null")) {
            // An empty string and the literal text "null" both hide the image grid.
            nineGridView.setVisibility(View.GONE);
        } else {
            nineGridView.setVisibility(View.VISIBLE);
            List<String> stringList = new ArrayList<String>();
            List<String> ratioStringList = new ArrayList<String>();
            // The character class splits on a literal pipe, so "a.jpg|b.jpg|c.jpg" gives three
            // URLs. imgsRatio uses the same separator, with one "WxH" entry per image.
            String[] imgs = dynamicInfo.img.split("[|]");
            if (!TextUtils.isEmpty(dynamicInfo.imgsRatio)) {
                ratioStringList.addAll(Arrays.asList(dynamicInfo.imgsRatio.split("[|]")));
            }
            stringList.addAll(Arrays.asList(imgs));
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            // Each image uses its URL for both the thumbnail and the full-size view. A ratio entry
            // such as "1080.0x720.5" becomes width 1080 and height 720 after the int cast, and
            // with no ratios every size is 0 x 0.
            for (int i = 0; i < stringList.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(stringList.get(i));
                info.setBigImageUrl(stringList.get(i));
                if (ratioStringList.size() != 0) {
                    String[] size = ratioStringList.get(i).split("x");
                    info.setImageViewWidth((int) Double.parseDouble(size[0]));
                    info.setImageViewHeight((int) Double.parseDouble(size[1]));
                } else {
                    info.setImageViewWidth(0);
                    info.setImageViewHeight(0);
                }
                imageInfo.add(info);
            }
            nineGridView.setAdapter(new NineGridViewClickAdapter(thisActivity, imageInfo));
            // Only a single image gets an explicit aspect ratio. Without ratio data it falls back
            // to a square, 1.0.
            if (stringList.size() == 1) {
                if (ratioStringList.size() != 0) {
                    String[] size = ratioStringList.get(0).split("x");
                    // Both sides are parsed as doubles and cut to ints here. For example, "800x600" gives a
                    // single-image ratio of 800/600 ≈ 1.33.
                    int width = (int) Double.parseDouble(size[0]);
                    int height = (int) Double.parseDouble(size[1]);
                    nineGridView.setSingleImageRatio(width * 1f / height);
                } else {
                    nineGridView.setSingleImageRatio(1.0f);
                }
            }
        }
        /**
         * 动态对应的书籍
         */
        if (TextUtils.isEmpty(dynamicInfo.bookName) || dynamicInfo.bookName.equals("null")) {
            // The book card follows the same empty-or-"null" rule as the images. When shown,
            // tapping it opens the book detail screen.
            bookRootLayout.setVisibility(View.GONE);
        } else {
            bookRootLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dynamicInfo.bookTypeName)) {
                bookTypeTextView.setText(dynamicInfo.bookTypeName);
                bookTypeTextView.setVisibility(View.VISIBLE);
            }else{
                bookTypeTextView.setVisibility(View.GONE);
            }
            GlideImageLoader.display(dynamicInfo.coverImg, bookImageView);
            bookNameTextView.setText(dynamicInfo.bookName);
            bookAuthorTextView.setText(dynamicInfo.author);
            bookRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //书籍详情
                    openBookDetail();
                }
            });
        }
        // The hot-comment root is hidden on every bind, whatever loadHotComments later does to the
        // inner hot section.
        hotCommentRootLayout.setVisibility(View.GONE);
        /**
         *刷新不要重复添加
         */
        if (!isPullRefresh) {
            // The adapter only hosts the already-bound headerView, so onBindView has nothing to
            // do. On a refresh the same view object, updated above, stays in place as adapter item
            // 0.
            commentAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return headerView;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
            // When opened with scrollToInput, the input gets focus and the keyboard dialog opens
            // with its current text. After 200 ms the list scrolls the header off the top, the
            // same way scrollToNewComment does.
            if (scrollToInput) {
                commentEditText.setFocusable(true);
                commentEditText.setFocusableInTouchMode(true);
                commentEditText.requestFocus();
                showCommentInput();
                recyclerView.getRecyclerView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("dev","root_height="+headerRootLayout.getHeight());
                        layoutManager.scrollToPositionWithOffset(0, -headerRootLayout.getHeight());
                    }
                }, 200);
            }
        }
    }

    /**
     * 打开书籍详情
     */
    private void openBookDetail() {
        // The book screen receives the id, name and cover of the book attached to the dynamic.
        Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", dynamicInfo.bookid);
        intent.putExtra("bookName", dynamicInfo.bookName);
        intent.putExtra("coverImg", dynamicInfo.coverImg);
        thisActivity.startActivity(intent);
    }


    private int commentPosition;

    private void initCommentList() {
        // Runs only on the first successful load, because setDynamicDetail skips it during a pull
        // refresh. It must run before bindDetailHeader, which adds the header to commentAdapter
        // and uses layoutManager.
        layoutManager = new LinearLayoutManager(this);
        commentAdapter = new DynamicDetailCommentAdapter(this, this);
        recyclerView = findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        // setAdapterWithProgress shows the list's progress view until the adapter gets data.
        recyclerView.setAdapterWithProgress(commentAdapter);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the list hides an open keyboard, using the 150 px threshold, and
                // drops a reply target whose text is still empty. Returning false leaves the touch
                // to the list, so scrolling still works.
                if (keyboardHeight > 150) {
                    KeyboardUtils.hideSoftInput(thisActivity);
                }
                clearReplyTarget();
                return false;
            }
        });
        // The load-more footer calls back into onLoadMore on this activity.
        commentAdapter.setMore(R.layout.view_more, this);
        commentAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {

            @Override
            public void onNoMoreShow() {
                // Showing the no-more footer immediately re-arms load-more, so the next scroll to
                // the end asks again. onLoadMore then stops it once isMore is false.
                commentAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        commentAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Both showing and tapping the error footer re-arm load-more, so a failed page can
                // be retried by scrolling.
                commentAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                commentAdapter.resumeMore();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        commentAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Remembers the tapped latest-list comment and its data index, marks the reply for
                // the latest list (1), and shows the comment dialog.
                selectedComment = commentAdapter.getItem(position);
                replyType = 1;
                selectedPosition = position;
                if (commentDialog != null) {
                    commentDialog.initState();
                    commentDialog.showDialog();
                }
            }
        });
    }

    /**
     * 清除当前要回复的评论
     */
    private void clearReplyTarget() {
        // The target is dropped only while the input is empty, so text already typed as a reply
        // keeps its target. The hints go back to addressing the dynamic's author.
        if (selectedComment != null && TextUtils.isEmpty(commentEditText.getText().toString())) {
            selectedComment = null;
            selectedPosition = 0;
            replyType = 0;
            replyCommentId = "";
            if (dynamicInfo != null) {
                commentEditText.setHint("回复" + dynamicInfo.nickName);
                keyBoardDialog.setHintText("回复" + dynamicInfo.nickName);
            }
        }
    }

    /**
     * The back arrow simply finishes the activity.
     */
    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("动态详情");
        titleBar.setTitleSize(17f);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected DynamicPresenter createPresenter() {
        return new DynamicPresenter(thisActivity, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy. Without it, onMainEventBus
        // would never receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Send is enabled only for non-blank text. For example, "  " trims to length 0 and keeps
        // the button disabled.
        sendTextView.setEnabled(editable.toString().trim().length() != 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_comment:
                // Tapping the inline field focuses it, drops an empty reply target, and moves
                // typing into the keyboard dialog, seeded with the current text.
                commentEditText.setFocusable(true);
                commentEditText.setFocusableInTouchMode(true);
                commentEditText.requestFocus();
                clearReplyTarget();
                showCommentInput();
                break;
            case R.id.t_send:
                checkAndSendComment();
                break;
            case R.id.img_head:
                //头像点击
                if (thisActivity != null && !SPConfig.getUserInfo(thisActivity, "userid").equals(dynamicInfo.userid)) {
                    OtherUserInfoActivity2.startActivity(thisActivity, dynamicInfo.userid);
                }
                break;
            case R.id.img_more:
                //点击更多
                if (messageMoreDialog != null) {
                    messageMoreDialog.showDialog();
                }
                break;
            case R.id.rl_reading:
                //放音频
                playMediaPlayer();
                break;
            case R.id.img_like:
                //点赞
                if (DoubleUtils.isFastDoubleClick())
                    return;
                if (dynamicInfo.praiseStatus == 1) {
                    mvpPresenter.deletePraise("1", dynamicId, "");
                } else {
                    mvpPresenter.addPraise("1", dynamicId, "");
                }
                break;
            case R.id.img_comment:
                //点击回复
                if (DoubleUtils.isFastDoubleClick())
                    return;
                // Unlike clearReplyTarget, this drops the reply target even when text was typed,
                // and it clears that text. The keyboard dialog then opens aimed at the dynamic
                // itself.
                if (selectedComment != null) {
                    selectedComment = null;
                    selectedPosition = 0;
                    replyType = 0;
                    replyCommentId = "";
                    if (dynamicInfo != null) {
                        commentEditText.setHint("回复" + dynamicInfo.nickName);
                        keyBoardDialog.setHintText("回复" + dynamicInfo.nickName);
                    }
                    commentEditText.setText("");
                }
                keyBoardDialog.setText(commentEditText.getText().toString());
                keyBoardDialog.show(getSupportFragmentManager(), "comment");
                break;
            case R.id.img_share:
                //分享
                shareDynamic();
                break;
        }
    }

    private void checkAndSendComment() {
        // A comment is sent only when the user has permission, a bound phone, and the tap is not a
        // fast repeat. A failed bind-phone check shows the bind dialog instead.
        if (Utils.validateUserPermission(thisActivity)) {
            if (Utils.validateBindPhone(thisActivity)) {
                if (!DoubleUtils.isFastDoubleClick()){
                    submitComment();
                }
            } else {
                Utils.showBindPhoneDialog(thisActivity);
            }
        }
    }

    @Override
    public void sendComment(String comment) {
        // The dialog's text is ignored here. submitComment reads commentEditText, which
        // onKeyboardTextChange keeps in step with the dialog.
        checkAndSendComment();
    }

    @Override
    public void onKeyboardTextChange(CharSequence s, int start, int before, int count) {
        // Mirrors every change in the keyboard dialog into the inline field and puts the caret at
        // the end, so the send path and the enable state of the send button see the same text.
        commentEditText.setText(s);
        commentEditText.setSelection(s.toString().length());
    }

    @Override
    public void onKeyboardDismiss() {
        LogUtils.i("dev", "onKeyboardDismiss");
        // The soft input is hidden 100 ms after the dialog reports its dismissal, instead of
        // during the dismissal itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(thisActivity);
            }
        }, 100);
    }

    private void shareDynamic() {
        // Records the share event, then opens the share dialog with "5" and this dynamic's id.
        UMEventUtils.shareNewsDetails();
        if (shareDialog != null) {
            shareDialog.showDialog("5", dynamicInfo.dynamicid);
        }
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // The formatted text is kept in commentContent, because addCommentResult builds the local
        // row from it. Send stays disabled until addCommentResult re-enables it, so a second tap
        // cannot send the same text twice.
        commentContent = Utils.formatContent(commentEditText.getText().toString());
        mvpPresenter.addDynamicComment(dynamicId, "1", commentContent, replyCommentId, "");
        sendTextView.setEnabled(false);
    }

    private int selectedPosition = 0;

    @Override
    public void onLoadMore() {
        // After 500 ms the footer either stops, when the last page reported no more, or the
        // presenter fetches the next page, which comes back through setCommentList with type 3.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isMore) {
                    commentAdapter.stopMore();
                } else {
                    if (mvpPresenter != null) {
                        mvpPresenter.loadMoreDynamicCommentList(dynamicInfo.dynamicid, "1");
                    }
                }
            }
        }, 500);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void copyComment() {
        // Each dialog action first closes the comment dialog. It does nothing further when no
        // comment is selected.
        dismissCommentDialog();
        if (selectedComment != null) {
            Utils.copyToClipboard(thisActivity, selectedComment.content);
        }
    }

    @Override
    public void replyComment() {
        dismissCommentDialog();
        if (selectedComment != null) {
            // Aims the next send at the selected comment. The text is cleared in both the field
            // and the keyboard dialog, the hints name the comment's author, and the dialog opens.
            // replyType and selectedPosition were already set by the row click.
            replyCommentId = selectedComment.dynamiccommentid;
            commentEditText.setText("");
            commentEditText.setHint("回复" + selectedComment.nickName);
            keyBoardDialog.setText("");
            keyBoardDialog.setHintText("回复" + selectedComment.nickName);
            keyBoardDialog.show(getSupportFragmentManager(), "comment");
        }
    }

    @Override
    public void reportComment(String reportContent) {
        dismissCommentDialog();
        if (selectedComment != null) {
            // Reports the selected comment together with its author and the encoded reason. Only
            // success shows a toast.
            ApiUtils.report(thisActivity, selectedComment.dynamiccommentid, selectedComment.userid, "4", "3", Utils.encodeString(reportContent), new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    ToastUtils.showShort("举报成功");
                }
            });
        }
    }

    private void dismissCommentDialog() {
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
    }

    /**
     * @param dynamicCommentList
     * @param type               1：第一页 2：刷新 3.加载更多  4.加载失败
     */
    @Override
    public void setCommentList(List<DynamicCommentResponse.ListEntity> dynamicCommentList, int type, boolean isMore) {
        // Every delivery ends the pull refresh and stores isMore for onLoadMore. Type 1 replaces
        // the list and hides the empty-state view in the header, type 2 leaves the rows alone and
        // shows that view, type 3 appends rows or stops load-more when the page is empty, and type
        // 4 just stops load-more.
        refreshLayout.finishRefresh();
        this.isMore = isMore;
        switch (type) {
            case 1:
                emptyLayout.setVisibility(View.GONE);
                commentAdapter.clear();
                commentAdapter.addAll(dynamicCommentList);
                commentAdapter.notifyDataSetChanged();
                break;
            case 2:
                if (recyclerView.getSwipeToRefresh().isRefreshing()) {
                    recyclerView.getSwipeToRefresh().setRefreshing(false);
                }
                emptyLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                // An empty next page also forces isMore to false, so the following onLoadMore
                // stops instead of asking again.
                if (dynamicCommentList.size() != 0) {
                    commentAdapter.addAll(dynamicCommentList);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    DynamicDetailActivity.this.isMore = false;
                    commentAdapter.stopMore();
                }
                emptyLayout.setVisibility(View.GONE);
                break;
            case 4:
                commentAdapter.stopMore();
                break;
        }
    }

    @Override
    public void setDynamicCommentOfCommentList(List<DynamicCommentDetailResponse.ListEntity> commentList, int type, boolean isMore) {

    }

    @Override
    public void setDynamicDetail(DynamicDetailResponse.DynamicInfoEntity dynamicInfo, String dynamicType) {
        // The progress dialog closes on every answer. The screen is built only for "load_success"
        // with a non-null entity; any other answer leaves the screen as it was.
        ProgressUtils.dismissProgress();
        if (dynamicType.equals("load_success") && dynamicInfo != null) {
            this.dynamicInfo = dynamicInfo;
            // Both input hints start out addressing the dynamic's author.
            commentEditText.setHint("回复" + dynamicInfo.nickName);
            keyBoardDialog.setHintText("回复" + dynamicInfo.nickName);
            if (!isPullRefresh) {
                initCommentList();
            }
            // bindDetailHeader runs after initCommentList, because it adds the header to
            // commentAdapter. The comment page and hot comments are requested only after
            // dynamicInfo is stored, because both use its id.
            bindDetailHeader();
            mvpPresenter.requestDynamicCommentList(dynamicInfo.dynamicid, "1");
            loadHotComments();
        }
    }

    @Override
    public void addCommentResult(boolean result, AddCommentResponse addCommentResponse) {
        // Send is re-enabled whether or not the comment succeeded.
        sendTextView.setEnabled(true);
        if (result) {
            ToastUtils.showShort("评论成功");
            // On success the new comment is announced with the launching list's type and position,
            // the keyboard is hidden, the inputs are reset to address the author, and the local
            // comment count goes up by one.
            EventBus.getDefault().post(new DynamicChangePraiseEvent(dynamicType, position, addCommentResponse.dynamiccommentid, commentContent, "", ""));
            KeyboardUtils.hideSoftInput(thisActivity);
            commentEditText.setHint("回复" + dynamicInfo.nickName);
            keyBoardDialog.setHintText("回复" + dynamicInfo.nickName);
            commentEditText.setText("");
            dynamicInfo.commentTimes++;
            commentCountTextView.setText(String.valueOf(dynamicInfo.commentTimes));
            switch (replyType) {
                case 0://直接评论动态
                    // A new top-level comment is drawn from the locally stored user name, avatar
                    // and identity fields, time-stamped now, and inserted as the first data row.
                    // The empty-state view is hidden and the list scrolls so the row is visible.
                    DynamicCommentResponse.ListEntity listEntity = new DynamicCommentResponse.ListEntity();
                    listEntity.praiseStatus = 0;
                    listEntity.nickName = SPConfig.getUserInfo(thisActivity, "nickName");
                    listEntity.headPic = SPConfig.getUserInfo(thisActivity, "headPic");
                    listEntity.dynamiccommentid = addCommentResponse.dynamiccommentid;
                    listEntity.content = commentContent;
                    listEntity.createdate = TimeUtils.getNowString();
                    listEntity.userid = "";
                    listEntity.identifyFlag =SPConfig.getUserInfo(thisActivity, "identifyFlag");
                    listEntity.identifyName = SPConfig.getUserInfo(thisActivity, "identifyName");
                    listEntity.userid = "";
                    listEntity.commentListOfComment = new ArrayList<>();
                    commentAdapter.insert(listEntity, 0);
                    emptyLayout.setVisibility(View.GONE);
                    scrollToNewComment();
                    break;
                case 1://回复最新评论
                    // Replies never reload the list. The new reply is added under the row recorded
                    // in selectedPosition, in the latest list (1) or the hot list (2).
                    addLocalReply(commentContent, addCommentResponse.dynamiccommentid,
                            "", "", "0", selectedPosition);
                    break;
                case 2://回复热门评论
                    addLocalReply(commentContent, addCommentResponse.dynamiccommentid,
                            "", "", "1", selectedPosition);
                    break;
            }
        }
    }

    /**
     * position is a data index into the chosen adapter: type "0" picks commentAdapter, "1" picks
     * hotCommentAdapter, and any other value changes nothing. The reply goes to the front of that
     * row's child list and the row's reply count goes up by one. For example, position 2 with 4
     * replies becomes 5 replies, with the new one shown first.
     */
    private void addLocalReply(String commentContent, String newCommentId, String talkToNickName, String talkToUserId, String type, int position) {
        //在本地评论列表中插入一条回复
        DynamicCommentResponse.ListEntity.CommentListOfCommentEntity childComment = new DynamicCommentResponse.ListEntity.CommentListOfCommentEntity();
        childComment.content = commentContent;
        childComment.nickName = SPConfig.getUserInfo(thisActivity, "nickName");
        childComment.headPic = SPConfig.getUserInfo(thisActivity, "headPic");
        childComment.createdate = TimeUtils.getNowString();
        childComment.dynamiccommentid = newCommentId;
        childComment.toNickName = talkToNickName;
        childComment.touserid = talkToUserId;
        childComment.userid = SPConfig.getUserInfo(thisActivity, "userid");
        if (type.equals("0")) {
            commentAdapter.getAllData().get(position).commenttimes++;
            commentAdapter.getAllData().get(position).commentListOfComment.add(0, childComment);
            commentAdapter.notifyItemChanged(position);
            commentAdapter.notifyDataSetChanged();
        } else if (type.equals("1")) {
            hotCommentAdapter.getAllData().get(position).commenttimes++;
            hotCommentAdapter.getAllData().get(position).commentListOfComment.add(0, childComment);
            hotCommentAdapter.notifyItemChanged(position);
            hotCommentAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent event) {
        // Type "20" events target the latest list and type "21" events target the hot list,
        // matching the strings passed to DynamicCommentDetailActivity. An event that carries a
        // comment id is a new reply; otherwise status 1 or 0 sets or clears a like on the row at
        // the event's position.
        if (event.getType().equals("20")) {
            /**
             * 最新评论区评论回复
             */
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {
                // A reply made on the detail screen also counts toward this dynamic's total, so
                // the header count goes up here too.
                dynamicInfo.commentTimes++;
                commentCountTextView.setText(String.valueOf(dynamicInfo.commentTimes));
                addLocalReply(event.getContent(), event.getDynamicCommentid(),
                        event.getTalkToUsername(), event.getTalkToUserid(), "0", event.getPosition());
            }
            /**
             * 最新评论区评论点赞、取消点赞
             */
            else if (event.getStatus() == 1) {
                LogUtils.i("dev", "最新评论点赞成功");
                // commentPosition is set from the event rather than from a click, then the shared
                // update method applies it.
                commentPosition = event.getPosition();
                updateMainCommentPraise(1);
            } else if (event.getStatus() == 0) {
                LogUtils.i("dev", "最新评论取消点赞成功");
                commentPosition = event.getPosition();
                updateMainCommentPraise(0);
            }
        }
        if (event.getType().equals("21")) {
            /**
             * 热评区评论回复
             */
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {
                dynamicInfo.commentTimes++;
                commentCountTextView.setText(String.valueOf(dynamicInfo.commentTimes));
                addLocalReply(event.getContent(), event.getDynamicCommentid(),
                        event.getTalkToUsername(), event.getTalkToUserid(), "1", event.getPosition());
            }
            /**
             * 热评区点击点赞、取消点赞
             */
            else if (event.getStatus() == 1) {
                LogUtils.i("dev", "热评论点赞成功");
                commentPosition = event.getPosition();
                updateHotCommentPraise(1);
            } else if (event.getStatus() == 0) {
                LogUtils.i("dev", "热评论取消点赞成功");
                commentPosition = event.getPosition();
                updateHotCommentPraise(0);
            }

        }
    }

    @Override
    public void addPraiseResult(boolean result, String commentType) {
        // commentType "1" is a like on the dynamic itself: the counters, the icon and the colour
        // update, and an event with status 1 is posted when position is not negative. Type "3" is
        // a like on a comment, sent to the list recorded in praiseTarget.
        if (result) {
            if (commentType.equals("1")) {
                dynamicInfo.praiseStatus = 1;
                dynamicInfo.praiseTimes++;
                likeImageView.setImageResource(R.drawable.icon_good_main_true);
                likeCountTextView.setText(String.valueOf(dynamicInfo.praiseTimes));
                likeCountTextView.setTextColor(getResources().getColor(R.color.color_warning));
                if (position >= 0)
                    EventBus.getDefault().post(new DynamicChangePraiseEvent(position, 1, dynamicType));

            } else if (commentType.equals("3")) {
                if (praiseTarget == 1) {
                    updateMainCommentPraise(1);
                } else if (praiseTarget == 2) {
                    updateHotCommentPraise(1);
                }
            }
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    private void updateMainCommentPraise(int type) {
        // Data index commentPosition is refreshed at adapter position commentPosition + 1, because
        // the detail header occupies adapter position 0. For example, the third comment, index 2,
        // is redrawn at 3.
        if (type == 1) {
            commentAdapter.getAllData().get(commentPosition).praiseStatus = 1;
            commentAdapter.getAllData().get(commentPosition).praisetimes++;
            commentAdapter.notifyItemChanged(commentPosition + 1);
        } else if (type == 0) {
            commentAdapter.getAllData().get(commentPosition).praiseStatus = 0;
            commentAdapter.getAllData().get(commentPosition).praisetimes--;
            commentAdapter.notifyItemChanged(commentPosition + 1);
        }
        // praiseTarget is reset to 0, so a later comment result with no new click updates neither
        // list.
        praiseTarget = 0;
    }

    private void updateHotCommentPraise(int type) {
        // The hot adapter has no header, so the data index and the adapter position are the same.
        if (type == 1) {
            hotCommentAdapter.getAllData().get(commentPosition).praiseStatus = 1;
            hotCommentAdapter.getAllData().get(commentPosition).praisetimes++;
            hotCommentAdapter.notifyItemChanged(commentPosition);
        } else if (type == 0) {
            hotCommentAdapter.getAllData().get(commentPosition).praiseStatus = 0;
            hotCommentAdapter.getAllData().get(commentPosition).praisetimes--;
            hotCommentAdapter.notifyItemChanged(commentPosition);
        }
        praiseTarget = 0;
    }

    @Override
    public void deletePraiseResult(boolean result, String commentType) {
        if (result) {
            // This mirrors addPraiseResult: the count goes down by one and the outline icon
            // returns. The event with status 0 is posted whatever the value of position.
            if (commentType.equals("1")) {
                dynamicInfo.praiseStatus = 0;
                dynamicInfo.praiseTimes--;
                likeImageView.setImageResource(R.drawable.icon_good_black);
                likeCountTextView.setText(String.valueOf(dynamicInfo.praiseTimes));
                likeCountTextView.setTextColor(getResources().getColor(R.color.color_727272));
                EventBus.getDefault().post(new DynamicChangePraiseEvent(position, 0, dynamicType));
            } else if (commentType.equals("3")) {
                if (praiseTarget == 1) {
                    updateMainCommentPraise(0);
                } else if (praiseTarget == 2) {
                    updateHotCommentPraise(0);
                }
            }
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }


    /**
     * 头像点击事件
     */
    @Override
    public void clickHeader(DynamicCommentResponse.ListEntity comment) {
        // Avatar taps on latest-list rows follow the same own-profile rule as the hot list.
        if (thisActivity != null && !SPConfig.getUserInfo(thisActivity, "userid").equals(comment.userid)) {
            OtherUserInfoActivity2.startActivity(thisActivity, comment.userid);
        }
    }

    /**
     * 评论点赞所在列表：1 最新评论，2 热门评论
     */
    private int praiseTarget = 0;

    @Override
    public void clickLike(DynamicCommentResponse.ListEntity comment, int position) {
        // Same flow as the hot-list like, but praiseTarget 1 sends the result to the latest list,
        // and updateMainCommentPraise applies the header offset.
        commentPosition = position;
        praiseTarget = 1;
        if (DoubleUtils.isFastDoubleClick())
            return;
        if (comment.praiseStatus == 1) {
            mvpPresenter.deletePraise("3", comment.dynamiccommentid, dynamicId);
        } else {
            mvpPresenter.addPraise("3", comment.dynamiccommentid, dynamicId);
        }
    }

    @Override
    public void clickCommentDetail(DynamicCommentResponse.ListEntity comment, int position) {
        // "20" tags the detail screen's events so that onMainEventBus updates the latest list.
        DynamicCommentDetailActivity.startActivity(thisActivity, dynamicId, comment, position, "20");
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped, which quits the tick thread and clears the handlers, before the
        // player is released. The keyboard dialog's listener is cleared and the EventBus
        // registration from onCreate is removed.
        super.onDestroy();
        stopPlayback();
        releasePlayer();
        if (keyBoardDialog != null) {
            keyBoardDialog.setHintText("");
            keyBoardDialog.setText("");
            keyBoardDialog.setSendListener(null);
            keyBoardDialog = null;
        }
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Override
    public void itemReportClick(String type) {
        // Reporting the dynamic needs the loaded detail for the author id. The more-menu closes
        // right after the request is sent, not when it completes.
        if (dynamicInfo != null) {
            ApiUtils.report(thisActivity, dynamicId, dynamicInfo.userid, "1", "3", Utils.encodeString(type), new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    ToastUtils.showShort("举报成功");
                }
            });
            if (messageMoreDialog != null && messageMoreDialog.isShowing()) {
                messageMoreDialog.dismiss();
            }
        }
    }

    @Override
    public void itemCollectClick() {
        // Collecting uses the stored user id and session id. Unlike reporting, it does not need
        // dynamicInfo.
        ApiUtils.addCollect(thisActivity, SPConfig.getUserInfo(thisActivity, "userid"), SPConfig.getUserInfo(thisActivity, "sessionid"), "2", dynamicId, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort("收藏成功");
            }
        });
        if (messageMoreDialog != null && messageMoreDialog.isShowing()) {
            messageMoreDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results from other apps arrive through onActivityResult, and the share SDK needs
        // this forwarding to deliver the UMShare callbacks below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA media) {
        LogUtils.i("dev", "开始分享");
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA media) {
        LogUtils.i("dev", "分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA media, Throwable t) {
        LogUtils.i("dev", "分享失败" + t.getMessage());
    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA media) {
        LogUtils.i("dev", "分享取消");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The share dialog closes whenever the screen leaves the foreground, for example while the
        // share target app is open.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /***
     *  键盘回复
     */
    private void showCommentInput() {
        // The keyboard dialog is seeded with the inline field's current text, so a partly written
        // comment carries over.
        if (keyBoardDialog != null) {
            keyBoardDialog.setText(commentEditText.getText().toString());
            keyBoardDialog.show(getSupportFragmentManager(), "comment");
        }
    }

    /**
     * These header views stay null until the first successful detail bind, which is why
     * stopPlayback and resetMicIcon check them before use.
     */
    private RelativeLayout readingLayout;
    private TextView readTimeTextView;
    private TextView bookNameTextView;
    private TextView bookAuthorTextView;
    private TextView bookTypeTextView;
    private LinearLayout positionLayout;
    private ImageView bookImageView;
    private LinearLayout bookRootLayout;
    private LinearLayout hotCommentRootLayout;
    private TextView locationTextView;
    private ImageView stateImageView;
    private ImageView positionImageView;
    private ImageView identifyImageView;

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When the clip ends, the tick loop and the animations are torn down and the label goes
        // back to the full length. For example, a 12 s clip shows "12s" again.
        mediaPlayerUtil.pause();
        stopPlayback();
        remainingSeconds = totalSeconds;
        readTimeTextView.setText(totalSeconds + "s");
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The player starts only once prepared. The spinning loading icon then returns to the
        // plain mic, the row begins its alpha animation, and the first tick is sent.
        if (mp != null)
            mp.start();
        resetMicIcon();
        readingLayout.startAnimation(alphaAnimation);
        if (mainHandler != null)
            mainHandler.sendEmptyMessage(MSG_START_TICK);
    }

    /**
     * 开始播放
     */
    public void playMediaPlayer() {
        // The state icon spins as a loading indicator until onPrepared or stopPlayback resets it.
        // Each press restarts the countdown at the full length.
        stateImageView.setImageResource(R.drawable.icon_mic_loading);
        stateImageView.startAnimation(rotateAnimation);
        playTick = 0;
        remainingSeconds = totalSeconds;
        // When the clip is not playing, fresh tick handlers are built and the link is played with
        // this activity as both listeners. A second press while it plays stops it and restores the
        // full-length label.
        if (!mediaPlayerUtil.isPlaying()) {
            mediaPlayerUtil.onConflict(mediaPlayerUtil.getPosition());
            prepareMediaHandlers();
            mediaPlayerUtil.play(audioLink, this, this);
        } else {
            readTimeTextView.setText(totalSeconds + "s");
            stopPlayback();
            mediaPlayerUtil.pause();
        }
    }

    private void prepareMediaHandlers() {
        // Each play gets a new background thread. Its handler only relays messages to mainHandler,
        // so every tick's UI work runs on the main thread while the one-second wait is scheduled
        // on the background looper.
        handlerThread = new HandlerThread("DynamicDetailActivity");
        handlerThread.start();
        threadHandler = new Handler(handlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mainHandler.sendEmptyMessage(MSG_START_TICK);
            }

        };
        // mainHandler is reused if it still exists. stopPlayback sets it to null, so the next play
        // builds a new one.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Each tick lowers the countdown by one and never below 0. Another tick is
                    // scheduled 1000 ms later only while the player reports playing. For example,
                    // with a 3 s clip the label reads 2s, 1s, 0s and then stays at 0s.
                    if (playTick == 0)
                        showMicAnimation();
                    playTick++;
                    remainingSeconds--;
                    if (remainingSeconds < 0)
                        remainingSeconds = 0;
                    readTimeTextView.setText(remainingSeconds + "s");
                    if (mediaPlayerUtil.isPlaying())
                        threadHandler.sendEmptyMessageDelayed(MSG_TICK_DELAYED, 1000);
                }

            };
        }
    }

    private void showMicAnimation() {
        // The image is cleared so that the frame animation set as the background is what shows.
        if (playImageView != null) {
            playImageView.setVisibility(View.VISIBLE);
            playImageView.setImageResource(0);
            playImageView.setBackgroundResource(R.drawable.background_mic_step);
            micStepAnimation = (AnimationDrawable) playImageView.getBackground();
            micStepAnimation.start();
        }
    }

    private void showMicStep(int step) {
        playImageView.setVisibility(View.VISIBLE);
        int resourceId = getResources().getIdentifier("icon_mic_step" + step, "drawable", getPackageName());
        playImageView.setImageResource(resourceId);
    }

    private void releasePlayer() {
        // Setting the field to null after release means a second call does nothing.
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.release();
            mediaPlayerUtil = null;
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        // This undoes everything playMediaPlayer and the tick loop set up: the icons, the frame
        // animation, the row animation, the thread and both handlers. Each step checks for null,
        // so it is harmless before the header or the handlers exist.
        resetMicIcon();
        if (micStepAnimation != null && micStepAnimation.isRunning()) {
            micStepAnimation.stop();
        }
        if (playImageView != null) {
            playImageView.setVisibility(View.GONE);
            playImageView.setImageResource(R.drawable.icon_mic_step3);
            playImageView.setBackgroundResource(0);
        }
        if (alphaAnimation != null && readingLayout != null) {
            readingLayout.clearAnimation();
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        // mainHandler is cleared and set to null inside the threadHandler check, because
        // prepareMediaHandlers builds them as a pair.
        if (threadHandler != null) {
            threadHandler.removeCallbacksAndMessages(null);
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
            threadHandler = null;
        }
    }

    private void resetMicIcon() {
        // Stops the loading spin and puts back the plain white mic icon.
        if (stateImageView != null) {
            stateImageView.setImageResource(R.drawable.icon_mic_white);
            if (rotateAnimation != null)
                stateImageView.clearAnimation();
        }
    }


    /**
     * 神策统计
     */
    @Override
    public String getScreenUrl() {
        // The tracked screen name is the activity's simple class name, DynamicDetailActivity.
        return getActivity().getClass().getSimpleName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Each screen view carries the dynamic's id under the key "nid".
        JSONObject properties = new JSONObject();
        properties.put("nid",dynamicId);
        return properties;
    }
}
