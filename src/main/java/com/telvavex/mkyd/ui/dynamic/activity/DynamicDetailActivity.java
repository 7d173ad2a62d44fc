/*
 * Shows one feed post in full: the author header, text, images, an optional voice clip, a book or
 * card attachment, the users who liked it, hot comments and a paged list of latest comments, with
 * controls to like, collect, share, follow, join a club, report or delete. The presenter's
 * getDynamicDetail result arrives in setDynamicDetail, which rebuilds the comment list, works out
 * club-manager rights, fills the header, builds the more menu and fetches hot comments; when that
 * request completes, the first page of latest comments is requested. Shared fields such as
 * selectedComment, clickType, clickPosition, praiseType and praisePosition carry the current
 * target from a click, through the request it starts, to the result callback. Changes are
 * broadcast to other screens as EventBus DynamicChangePraiseEvent posts that carry the source list
 * position and dynamicType.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.DynamicChangePraiseEvent;
import com.dravitro.baselibrary.event.main.TaskPocketShareEvent;
import com.dravitro.baselibrary.fileupload.FileUploadPresenter;
import com.dravitro.baselibrary.fileupload.FileUploadView;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.DynamicShareReportUtils;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.ActionModeCallbackInterceptor;
import com.dravitro.baselibrary.util.AndroidBug5497Workaround;
import com.dravitro.baselibrary.util.ClubIntentUtils;
import com.dravitro.baselibrary.util.DateUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.HtmlUtils;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.PopupWindowCommentClickListener;
import com.dravitro.baselibrary.util.PopupWindowUtils;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.hook.HookClickUtils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.RainView;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.KeyBoardDialog;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.ninegridview.ImageInfo;
import com.dravitro.baselibrary.widget.ninegridview.NineGridView;
import com.dravitro.baselibrary.widget.ninegridview.preview.NineGridViewClickAdapter;
import com.dravitro.imsdk.model.CustomDynamicInfo;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicDetailCommentAdapter;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicLikeListAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicDetailView;
import com.telvavex.mkyd.ui.dynamic.viewholder.DynamicDetailCommentViewHolder;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.mine.presenter.FansPresenter;
import com.telvavex.mkyd.ui.mine.view.FansView;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;
import com.telvavex.mkyd.util.KeyBoardUtil;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.telvavex.mkyd.widget.dialog.EditorKeyboardDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yalantis.ucrop.util.FileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fanleui.even.NotifyDeskEven;
import org.geometerplus.android.fanleui.utils.DialogCommonCallBack;
import org.geometerplus.android.fanleui.utils.DialogCommonUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.JoinClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseActivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseChallengeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseLotteryResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseVoteResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 动态详情
 */
@Route(path = "/app/activity/dynamicdetail")
public class DynamicDetailActivity extends BaseActivity<DynamicPresenter> implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        SwipeRefreshLayout.OnRefreshListener,
        TextWatcher, View.OnClickListener, FileUploadView,
        UMShareUtils.UMShareResultCallBack,
        MyShareDialog.ShareDialogClickClubListener, MyShareDialog.ShareDialogClickListener,
        KeyBoardDialog.SendListener, RecyclerArrayAdapter.OnLoadMoreListener, DynamicDetailView, DynamicDetailCommentViewHolder.DynamicItemClick, FansView, EditorKeyboardDialog.ClickCallBackListener, ScreenAutoTracker {

    /**
     * Neither handler reads msg.what, so both codes only label messages. MSG_AUDIO_START goes to
     * mainHandler and MSG_AUDIO_TICK goes to timerHandler, and every message to a given handler
     * does the same work.
     */
    private static final int MSG_AUDIO_START = 0x112;
    private static final int MSG_AUDIO_TICK = 0x113;

    private LinearLayout mainRootLayout;
    private LinearLayout bottomLayout;
    private TitleBarLayout titleBar;
    private EasyRecyclerView commentRecyclerView; //评论
    private EasyRecyclerView hotCommentRecyclerView; //热门评论
    private RefreshLayout refreshLayout;
    private EditText commentEdit;
    private TextView sendText;
    private ImageView expandImage;
    private RainView rainView;
    private LinearLayout topLayout;
    private TextView topTitleText;
    private TextView topNumText;

    /**
     * Set by the hot-comment response. The scroll listener only considers the sticky "hot
     * comments" title while this is true.
     */
    private boolean hasHotComment;
    /**
     * Cached getTop values of the hot and latest title rows inside the header. The scroll listener
     * adds them to the header's own top to tell when a title has scrolled past the top edge of the
     * list.
     */
    private int hotCommentTop;
    private int newCommentTop;
    /**
     * hotCommentNum is the size of the last hot-comment response. newCommentNum starts from
     * dynamicInfo.commentTimes and is incremented after each successful post, and it feeds the
     * sticky title count.
     */
    private int hotCommentNum;
    private int newCommentNum;
    private LinearLayoutManager layoutManager;

    private View headerView;
    private NineGridView nineGridView;
    private LinearLayout bookRootLayout;
    private LinearLayout headerRootLayout;
    private LinearLayout hotCommentRootLayout;
    private CommonHeaderView commonHeaderView;
    private ImageView sexImage;
    private ImageView likeImage; //点赞
    private ImageView moreImage; //更多
    private ImageView shareImage; //分享
    private ImageView commentImage; //评论
    private ImageView playStepImage;
    private ImageView playStateImage;
    private ImageView collectImage; //收藏
    private LinearLayout hotCommentLayout;
    private LinearLayout newCommentTitleLayout; //最新评论标题栏
    private ImageView bookCoverImage;

    private TextView bookNameText;
    private TextView bookAuthorText;
    private TextView bookTypeText;
    private TextView bookSubscribeText;
    private ExpandableTextView contentText;
    private TextView nickNameText;
    private TextView timeText;
    private TextView likeCountText;
    private TextView readCountText;
    private TextView commentCountText; //评论数
    private RelativeLayout readingLayout;
    private TextView readTimeText;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    LinearLayout cardRootLayout;

    private TextView focusStateText;
    private ImageView clubIconImage;
    private TextView clubNameText;
    private TextView clubMemberText;
    private RelativeLayout clubLayout;
    private TextView joinStateText;
    private TextView fromClubNameText;
    private TextView newCommentNumText;
    private TextView hotCommentNumText;
    private TextView shareCountText;

    private LinearLayout likeRootLayout;
    private LinearLayout likeChildLayout;
    private RelativeLayout bookListRootLayout;
    private RoundImageView bookListIconImage;
    private ImageView bookListTagImage;
    private TextView bookListTitleText;
    private TextView bookListUserNumText;
    private LinearLayout bookListUsersLayout;

    private RelativeLayout challengeRootLayout;
    private BoldTypeFaceNumberTextView challengeFeeText;
    private BoldTypeFaceNumberTextView challengeFeeDouText;
    private LinearLayout challengeDouLayout;
    private LinearLayout challengeMoneyLayout;
    private TextView challengeSymbolText;
    private TextView challengeUnitText;
    private TextView challengeDouTipsText;

    private TextView challengeTipsText;
    private TextView challengeContentText;
    private TextView challengeNumsText;
    private TextView challengeTimeText;
    private RelativeLayout lotteryRootLayout;
    private RelativeLayout lotteryTopLayout;

    private ImageView lotteryIconImage;
    private TextView lotteryNameText;
    private TextView lotteryTimeText;
    private TextView lotteryStateText;

    private RelativeLayout activityRootLayout;
    private ImageView activityIconImage;
    private TextView activityJoinNumText;
    private LinearLayout activityJoinLayout;

    private RelativeLayout voteRootLayout;
    private TextView voteNameText;
    private TextView voteOption1Text;
    private TextView voteOption2Text;
    private TextView voteTimeText;
    private TextView voteMoreOptionText;
    private LinearLayout voteOption1Layout;
    private LinearLayout voteOption2Layout;
    private ImageView voteMoreOptionImage;
    /**
     * Filled in initHeader only for voice posts (bigType "2"). remainingSeconds counts down once
     * per timer tick and is reset to voiceSeconds on play, stop and completion.
     */
    private String audioUrl;
    private int remainingSeconds;
    private int voiceSeconds;

    /**
     * Created in startTimer and torn down in stopAudioPlayback. timerHandler runs on the
     * background looper and only forwards to mainHandler, which updates the countdown on the UI
     * thread.
     */
    private HandlerThread timerThread;
    private Handler timerHandler;
    private Handler mainHandler;
    private MediaPlayerUtil mediaPlayerUtil;
    private AlphaAnimation playAlphaAnimation;
    private RotateAnimation loadingRotateAnimation;
    /**
     * Reset to 0 each time playback is toggled. The first main-thread tick sees 0 and starts the
     * microphone frame animation.
     */
    int playTickCount;
    private AnimationDrawable micAnimation; //麦克风播放动画
    /**
     * Written only by the global-layout listener in observeKeyboardHeight. The comment list's
     * touch listener hides the soft input when this is above 150.
     */
    private int keyboardHeight; //输入法高度
    private DynamicDetailCommentAdapter commentAdapter; //最新评论适配器
    private DynamicDetailCommentAdapter hotCommentAdapter; //热门评论适配器
    private DynamicDetailResponse.DynamicInfoEntity dynamicInfo;
    private String dynamicId; //动态ID
    /**
     * Stays "" for a comment on the post itself. A reply sets it to the chosen comment's id, and
     * it is passed as-is to addDynamicComment.
     */
    private String replyCommentId = ""; //回复的评论Id，用于区分主评论和回复

    private DynamicCommentResponse.ListEntity selectedComment;
    private int clickType = 0; //点击类型 0是正常状态，1是最新评论里的主评论，2是热门评论里的主评论
    private int praiseType = 0;  //点赞类型 0 是动态点赞，1是最新评论里的主评论，2是热门评论里的主评论
    private int clickPosition = 0; //被点击评论的position
    private String commentContent; //当前发布的评论内容
    private String dynamicType;
    /**
     * Echoed in every DynamicChangePraiseEvent this screen posts, so the source list can update
     * the matching row. Defaults to 0 when the extra is absent.
     */
    private int position; //来源页面中该动态的position
    private int praisePosition; //点赞item的position
    private CommonDialog moreDialog; //更多弹出框
    private CommonDialog commentReportDialog; //评论举报弹框
    private MyShareDialog shareDialog; //分享弹出框
    private KeyBoardDialog keyBoardDialog; //普通键盘
    private EditorKeyboardDialog editorKeyboardDialog; //富文本键盘
    private boolean isScroll; //是否自动滚动到评论并弹出键盘
    private boolean isPullRefresh; //是否是下拉刷新出来的
    private boolean isReplyMode; //是否处于回复评论状态
    /**
     * Read from the "share_type" extra. It is forwarded into ShareConfig, and onUMShareSuccess
     * checks it against 2.
     */
    private int shareType; //分享类型，2为口袋分享任务

    private FansPresenter fansPresenter;
    private FileUploadPresenter fileUploadPresenter;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * pendingImages holds local image sources found in the rich comment HTML, in map-iteration
     * order. uploadedImages receives the server ids returned for them, in upload order.
     */
    private List<String> pendingImages = new ArrayList<>(); //待上传的图片列表
    private List<String> uploadedImages = new ArrayList<>(); //已上传的图片列表

    /**
     * Index into pendingImages of the image whose upload is in flight; the chain advances it one
     * step per successful upload.
     */
    private int uploadIndex;
    /**
     * Set to the "|"-joined ids once every image has uploaded. It is copied into the locally
     * inserted top-level comment, then cleared.
     */
    private String commentImageIds = ""; //评论中图片id

    /**
     * Taken from the intent extra and passed to the share config and the share screen. It is
     * separate from dynamicInfo.clubId, which drives the club row in the header.
     */
    public String clubId;
    /**
     * Recomputed on every detail load from dynamicInfo.postType. It selects the manager menus and
     * makes every comment popup offer delete.
     */
    public boolean isClubHeader; //是否拥有书圈管理权限
    /**
     * Written only by setJoinState. joinOrExitClub reads it to decide between the exit dialog and
     * a join request.
     */
    public boolean isJoin;
    private PromptCenterDialog exitClubDialog;

    /**
     * Works from any Context. It puts no isScroll extra, so the screen opens without
     * auto-scrolling or showing the editor.
     */
    public static void startActivity(Context context, String dynamicId, int position, String dynamicType) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("position", position);
        intent.putExtra("dynamicType", dynamicType);
        context.startActivity(intent);
    }

    /**
     * With isScroll true, the first load (not a pull refresh) opens the rich editor and scrolls
     * past the header's main part after 200 ms.
     */
    public static void startActivity(Activity context, String dynamicId, int position, String dynamicType, boolean isScroll) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("position", position);
        intent.putExtra("dynamicType", dynamicType);
        intent.putExtra("isScroll", isScroll);
        context.startActivity(intent);
    }

    /**
     * Also passes clubId, which the share dialog and the share-to-square screen receive.
     */
    public static void startActivity(Activity context, String dynamicId, int position, String dynamicType, String clubId, boolean isScroll) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("position", position);
        intent.putExtra("dynamicType", dynamicType);
        intent.putExtra("clubId", clubId);
        intent.putExtra("isScroll", isScroll);
        context.startActivity(intent);
    }

    /**
     * Returns this activity; initTitleBar and getScreenUrl use it for resources and the class
     * name.
     */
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
        // The bottom field never takes focus or long-press selection. Taps reach onClick and open
        // the rich editor dialog, whose text is mirrored back through onKeyboardTextChange.
        commentEdit = (EditText) findViewById(R.id.et_comment);
        commentEdit.addTextChangedListener(this);
        commentEdit.setOnClickListener(this);
        commentEdit.setFocusable(false);
        commentEdit.setLongClickable(false);
        // setCustomSelectionActionModeCallback is applied only from API 23 (M) upward, so the
        // interceptor is active only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            commentEdit.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        }
        sendText = (TextView) findViewById(R.id.t_send);
        expandImage = (ImageView) findViewById(R.id.img_expand);
        // The expand icon is visible by default; it is hidden while replying to a comment and
        // shown again when reply mode ends.
        expandImage.setVisibility(View.VISIBLE);
        expandImage.setOnClickListener(this);
        sendText.setOnClickListener(this);

        mainRootLayout = (LinearLayout) findViewById(R.id.ll_main_root);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        rainView = (RainView) findViewById(R.id.rain_view);
        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        topTitleText = (TextView) findViewById(R.id.t_temp_top);
        topNumText = (TextView) findViewById(R.id.t_temp_top_num);
        // Missing extras fall back to defaults: position 0, isScroll false, share_type 0, and a
        // null clubId or dynamicType.
        position = getIntent().getIntExtra("position", 0);
        dynamicType = getIntent().getStringExtra("dynamicType");
        dynamicId = getIntent().getStringExtra("dynamicId");
        isScroll = getIntent().getBooleanExtra("isScroll", false);
        clubId = getIntent().getStringExtra("clubId");
        shareType = getIntent().getIntExtra("share_type", 0);
        // Dialogs and presenters are created once here and reused across pull refreshes. Only the
        // more dialog and the comment list are rebuilt per load.
        mediaPlayerUtil = new MediaPlayerUtil();
        shareDialog = new MyShareDialog(thisActivity, "type_with_card");
        shareDialog.setUmShareResultCallBack(this);
        shareDialog.setShareDialogClickListener(this);
        shareDialog.setShareDialogClickClubListener(this);
        editorKeyboardDialog = new EditorKeyboardDialog(); //富文本键盘弹框
        editorKeyboardDialog.setDimAmount(0.2f);
        editorKeyboardDialog.setClickCallBackListener(this);
        playAlphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(thisActivity, R.anim.anim_play_alpha);
        loadingRotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(thisActivity, R.anim.anim_play_rotate);
        fansPresenter = new FansPresenter(thisActivity);
        fansPresenter.attachView(this);
        fileUploadPresenter = new FileUploadPresenter(this, thisActivity);

        // The report dialog is built first because comment popups can open it as soon as comments
        // are shown.
        initReportDialog();
        initTitleBar();
        requestDynamicDetail();
        initRefreshLayout();
        AndroidBug5497Workaround.assistActivity(this.findViewById(android.R.id.content));
    }

    /**
     * 初始化单独举报弹框
     */
    private void initReportDialog() {
        // Created with no items. Its selectReportPosition receives the reason text chosen from the
        // report or delete sub-list.
        commentReportDialog = new CommonDialog(thisActivity, null);
        commentReportDialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener() {
            @Override
            public void selectPosition(int position, String s) {

            }

            @Override
            public void selectReportPosition(int position, String s) {
                // Managers reach this list through showDeleteDialog, so their choice deletes the
                // comment with the reason attached; everyone else files a report.
                if (isClubHeader) {
                    deleteComment(s);
                } else {
                    commentReportDialog.dismiss();
                    if (selectedComment != null) {
                        // The comment id and author are sent with the URL-encoded reason. The
                        // literal "4" here differs from the "1" used for reporting the post
                        // itself.
                        ApiUtils.report(thisActivity, selectedComment.dynamiccommentid, selectedComment.userid, "4", "3", Utils.encodeString(s), new DefaultObserver<BaseResponse>(thisActivity) {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                ToastUtils.showShort("举报成功");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 根据不同的身份显示不同的更多弹框
     */
    private void initMoreDialog() {
        // Picks one of eight string arrays with three tests: manager or not; then recommended
        // ("2") for managers, or own post for others; then collected ("2"). For example, a manager
        // on a recommended, uncollected post gets dynamic_detail_leader2. Item positions must
        // match the switch in the handler that the same tests choose.
        if (dynamicInfo != null) {
            List<String> etcList;
            if (isClubHeader) {
                if (dynamicInfo.isClubRecommend.equals("2")) {
                    if (dynamicInfo.userCollectStatus.equals("2")) {
                        etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_leader2_cancel));
                    } else {
                        etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_leader2));
                    }
                } else {
                    if (dynamicInfo.userCollectStatus.equals("2")) {
                        etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_leader_cancel));
                    } else {
                        etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_leader));
                    }
                }
            } else {
                if (dynamicInfo.userid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) {
                    if (dynamicInfo.userCollectStatus.equals("2")) {
                        etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_user2_cancel));
                    } else {
                        etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_user2));
                    }
                } else {
                    if (dynamicInfo.userCollectStatus.equals("2")) {
                        etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_user_cancel));
                    } else {
                        etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_user));
                    }
                }
            }

            // A new dialog replaces the previous one on every detail load. That is why the
            // title-bar action checks for null before showing it.
            moreDialog = new CommonDialog(thisActivity, etcList, true);
            moreDialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener() {
                @Override
                public void selectPosition(int position, String s) {
                    // Routing repeats the same tests used to choose the items, so position 0 means
                    // the first string of whichever array was shown.
                    if (isClubHeader) {
                        if (dynamicInfo.isClubRecommend.equals("2")) {
                            onRecommendedMoreSelected(position, s);
                        } else {
                            onLeaderMoreSelected(position, s);
                        }
                    } else {
                        onUserMoreSelected(position, s);
                    }
                }

                @Override
                public void selectReportPosition(int position, String s) {
                    // The reason sub-list belongs to this same dialog. A manager's pick deletes
                    // the post with that reason, and a normal user's pick reports it.
                    if (isClubHeader) {
                        deleteDynamic(s);
                    } else {
                        reportDynamic(s);
                    }
                }
            });
        }
    }

    /**
     * 举报动态
     *
     * @param reason
     */
    private void reportDynamic(final String reason) {
        if (dynamicInfo != null) {
            // Post reports send the literal "1" where comment reports send "4". The dialog is
            // dismissed right after the request starts, without waiting for the result.
            ApiUtils.report(thisActivity, dynamicId, dynamicInfo.userid, "1", "3", Utils.encodeString(reason), new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    ToastUtils.showShort("举报成功");
                }
            });
            dismissMoreDialog();
        }
    }

    /**
     * 普通用户的更多选项
     */
    private void onUserMoreSelected(int position, String s) {
        // Positions follow the dynamic_detail_user arrays: 0 deletes your own post or opens the
        // report reasons for someone else's, and 1 toggles collection.
        switch (position) {
            case 0://自己的动态则删除，否则举报
                if (dynamicInfo.userid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) {
                    deleteDynamic("");
                } else {
                    // showReport switches the dialog to its reason list. The chosen reason comes
                    // back through selectReportPosition into reportDynamic.
                    moreDialog.showReport();
                }
                break;
            case 1://收藏
                toggleCollect();
                dismissMoreDialog();
                break;
        }
    }

    private void onLeaderMoreSelected(int position, String s) {
        // Positions follow the dynamic_detail_leader arrays: 0 recommends, 1 deletes, 2 toggles
        // collection. A manager's own post is deleted at once with an empty reason; any other post
        // opens the delete-reason list.
        switch (position) {
            case 0:
                dismissMoreDialog();
                setClubRecommend("2"); //推荐
                break;
            case 1://删除
                if (dynamicInfo.userid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) {
                    deleteDynamic("");
                } else {
                    moreDialog.showDelete();
                }
                break;
            case 2://收藏
                toggleCollect();
                dismissMoreDialog();
                break;
        }
    }

    /**
     * 设置推荐与取消推荐
     *
     * @param isClubRecommend 1:不推荐 2；推荐
     */
    private void setClubRecommend(final String isClubRecommend) {
        // Sends a JSON body such as {"isClubRecommend":"2"}. On success the local flag is updated
        // and the manager menu items are swapped with setNewListData, so later positions route
        // through the matching handler. Recommending also reports points for the author with type
        // "3".
        String body = buildRecommendBody(isClubRecommend);
        ApiUtils.modifydynamic(thisActivity, dynamicId, body, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (isClubRecommend.equals("1")) { //不推荐
                    dynamicInfo.isClubRecommend = "1";
                    ToastUtils.showShort("取消成功");
                } else { //推荐
                    dynamicInfo.isClubRecommend = "2";
                    ToastUtils.showShort("推荐成功");
                    ReportAddIntegeral.addIntegeral(thisActivity, dynamicInfo.clubId, "3", dynamicInfo.userid);
                }

                if (isClubHeader) {
                    List<String> etcList;
                    if (dynamicInfo.isClubRecommend.equals("2")) {
                        if (dynamicInfo.userCollectStatus.equals("2")) {
                            etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_leader2_cancel));
                        } else {
                            etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_leader2));
                        }
                    } else {
                        if (dynamicInfo.userCollectStatus.equals("2")) {
                            etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_leader_cancel));
                        } else {
                            etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_leader));
                        }
                    }
                    moreDialog.setNewListData(etcList);
                }
            }
        });
    }

    /**
     * 构建推荐状态的请求体
     *
     * @param isClubRecommend 1:不推荐 2；推荐
     * @return
     */
    private String buildRecommendBody(String isClubRecommend) {
        // put only throws for an invalid key or a non-finite number, so for this string value the
        // result is always a one-field object, e.g. {"isClubRecommend":"1"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isClubRecommend", isClubRecommend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 删除动态
     */
    private void deleteDynamic(final String reason) {
        // The stored userid and sessionid authenticate the request. On success a DELETE event with
        // this screen's source position lets the originating list drop the row, and the activity
        // finishes.
        ApiUtils.deleteDynamic(thisActivity, SPConfig.getUserInfo(thisActivity, "userid"), SPConfig.getUserInfo(thisActivity, "sessionid"), dynamicId, reason, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                EventBus.getDefault().post(new DynamicChangePraiseEvent(position, DynamicChangePraiseEvent.STATUS.DELETE, dynamicType));
                // A non-empty reason means a leader removed someone else's post with it. Own-post
                // deletions pass "".
                if (!TextUtils.isEmpty(reason) && dynamicInfo != null) {
                    LogUtils.i("zjz", "管理员删除上报积分");
                }
                finish();
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
            }
        });
    }

    /**
     * 已推荐动态的更多选项
     */
    private void onRecommendedMoreSelected(int position, String s) {
        // Positions follow the dynamic_detail_leader2 arrays: 0 cancels the recommendation and 1
        // toggles collection.
        switch (position) {
            case 0://取消推荐
                setClubRecommend("1");
                dismissMoreDialog();
                break;
            case 1://收藏
                toggleCollect();
                dismissMoreDialog();
                break;
        }
    }

    private void dismissMoreDialog() {
        // moreDialog is null until the first detail load, so both checks are needed.
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // The reload runs 200 ms after the gesture and sets isPullRefresh, which stops initHeader
        // from reopening the editor or scrolling. The spinner is stopped in setCommentList, or by
        // setDynamicDetail when loading fails.
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPullRefresh = true;
                        requestDynamicDetail();
                    }
                }, 200);
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    /**
     * 获取动态详情
     */
    private void requestDynamicDetail() {
        // Does nothing without a presenter or a dynamicId, so a screen opened with no id shows
        // nothing.
        if (mvpPresenter != null && !TextUtils.isEmpty(dynamicId)) {
            mvpPresenter.getDynamicDetail(dynamicId);
        }
    }

    /**
     * 获取热门评论列表
     */
    private void requestHotComments() {
        // The result replaces the hot adapter's data in full. The dynamic id is the module-level
        // dynamicId rather than the one in dynamicInfo.
        ApiUtils.queryHotComment(thisActivity, "", "", "1", dynamicId, new DefaultObserver<DynamicCommentResponse>(thisActivity) {
            @Override
            public void onSuccess(DynamicCommentResponse response) {
                showHotComments(response);
            }

            @Override
            public void onFail(DynamicCommentResponse response) {
                onHotCommentFail(response);
            }

            // A non-empty list replaces the hot adapter's contents, shows the section and records
            // its size for both count labels. An empty or null list hides the section and clears
            // hasHotComment, which turns off the hot sticky title.
            void showHotComments(DynamicCommentResponse response) {
                if (response.list != null && response.list.size() != 0) {
                    hotCommentLayout.setVisibility(View.VISIBLE);
                    hasHotComment = true;
                    hotCommentAdapter.clear();
                    hotCommentAdapter.addAll(response.list);
                    hotCommentAdapter.notifyDataSetChanged();
                    hotCommentNum = response.list.size();
                    LogUtils.e("zjz", "hotCommentNum=" + hotCommentNum);
                    hotCommentNumText.setText("(" + hotCommentNum + ")");
                } else {
                    hasHotComment = false;
                    hotCommentLayout.setVisibility(View.GONE);
                }
            }

            void onHotCommentFail(DynamicCommentResponse response) {
                super.onFail(response);
                hotCommentLayout.setVisibility(View.GONE);
            }

            // The first page of latest comments is requested only here, so it is loaded after the
            // hot request finishes; its rows arrive in setCommentList with a load type.
            @Override
            public void onComplete() {
                super.onComplete();
                if (mvpPresenter != null) {
                    mvpPresenter.requestDynamicCommentList(dynamicInfo.dynamicid, "1");
                }
            }
        });
    }

    /**
     * 计算输入法高度
     */
    private void observeKeyboardHeight() {
        // Recomputed on every global layout. Example: with a root height of 2200, a visible frame
        // bottom of 1300, a status bar of 80 and no virtual keys, the height is 2200 - (1300 - 80)
        // = 980.
        mainRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mainRootLayout.getWindowVisibleDisplayFrame(r);
                int statusBarHeight = getStatusBarHeight();
                int rootHeight = mainRootLayout.getRootView().getHeight();
                // Forcing the top to the status-bar height keeps the visible height measured from
                // the same reference whatever top the window reports.
                if (r.top != statusBarHeight) {
                    r.top = statusBarHeight;
                }
                int currentKeyboardHeight = rootHeight - (r.bottom - r.top - Utils.getVirtualKeyboardHeight());
                if (currentKeyboardHeight != keyboardHeight) {
                    keyboardHeight = currentKeyboardHeight;
                }
            }
        });
    }

    /**
     * 填充头部
     */
    private void initHeader() {
        // Views are looked up and listeners attached only on the first load. Later loads reuse the
        // same headerView and just rebind the data below.
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.layout_dynamic_detail_header, null);
            hotCommentRecyclerView = (EasyRecyclerView) headerView.findViewById(R.id.easyRecyclerview_hot_comment);
            headerRootLayout = (LinearLayout) headerView.findViewById(R.id.ll_root);
            nineGridView = (NineGridView) headerView.findViewById(R.id.nine_gridview);
            sexImage = (ImageView) headerView.findViewById(R.id.img_sex);
            commonHeaderView = (CommonHeaderView) headerView.findViewById(R.id.common_head);
            likeImage = (ImageView) headerView.findViewById(R.id.img_like);
            moreImage = (ImageView) headerView.findViewById(R.id.img_more);
            shareImage = (ImageView) headerView.findViewById(R.id.img_share);
            hotCommentLayout = (LinearLayout) headerView.findViewById(R.id.ll_hot_comment);
            bookRootLayout = (LinearLayout) headerView.findViewById(R.id.ll_book_root);
            bookCoverImage = (ImageView) headerView.findViewById(R.id.img_book);
            hotCommentRootLayout = (LinearLayout) headerView.findViewById(R.id.ll_hot_comment_root);
            newCommentTitleLayout = (LinearLayout) headerView.findViewById(R.id.ll_new_comment_temp);

            bookNameText = (TextView) headerView.findViewById(R.id.t_book_name);
            bookAuthorText = (TextView) headerView.findViewById(R.id.t_book_author);
            bookTypeText = (TextView) headerView.findViewById(R.id.t_book_type);
            bookSubscribeText = (TextView) headerView.findViewById(R.id.t_book_subscribe);
            nickNameText = (TextView) headerView.findViewById(R.id.t_name);
            contentText = (ExpandableTextView) headerView.findViewById(R.id.t_content);
            timeText = (TextView) headerView.findViewById(R.id.t_time);
            likeCountText = (TextView) headerView.findViewById(R.id.t_like);
            readCountText = (TextView) headerView.findViewById(R.id.t_watch);

            cardRootLayout = (LinearLayout) headerView.findViewById(R.id.ll_card_root);

            commonHeaderView.setOnClickListener(this);
            likeImage.setOnClickListener(this);

            commentCountText = (TextView) headerView.findViewById(R.id.t_comment);
            commentImage = (ImageView) headerView.findViewById(R.id.img_comment);
            playStepImage = (ImageView) headerView.findViewById(R.id.img_play);
            playStateImage = (ImageView) headerView.findViewById(R.id.img_state);
            collectImage = (ImageView) headerView.findViewById(R.id.img_collect);

            commentImage.setOnClickListener(this);

            moreImage.setOnClickListener(this);
            shareImage.setOnClickListener(this);
            collectImage.setOnClickListener(this);

            readingLayout = (RelativeLayout) headerView.findViewById(R.id.rl_reading);
            readTimeText = (TextView) headerView.findViewById(R.id.t_read_time);
            emptyLayout = (LinearLayout) headerView.findViewById(R.id.ll_empty_null);
            emptyImage = (ImageView) headerView.findViewById(R.id.img_null);
            focusStateText = (TextView) headerView.findViewById(R.id.t_focus_state);
            clubIconImage = (ImageView) headerView.findViewById(R.id.img_club_icon);
            clubNameText = (TextView) headerView.findViewById(R.id.t_club_name);
            clubMemberText = (TextView) headerView.findViewById(R.id.t_club_member);
            clubLayout = (RelativeLayout) headerView.findViewById(R.id.rl_club);
            joinStateText = (TextView) headerView.findViewById(R.id.t_join_state);
            fromClubNameText = (TextView) headerView.findViewById(R.id.t_from_club_name);
            newCommentNumText = (TextView) headerView.findViewById(R.id.t_new_comment_num);
            hotCommentNumText = (TextView) headerView.findViewById(R.id.t_detail_hot_comment_num);
            shareCountText = (TextView) headerView.findViewById(R.id.t_share);
            likeRootLayout = (LinearLayout) headerView.findViewById(R.id.ll_like_root);
            likeChildLayout = (LinearLayout) headerView.findViewById(R.id.ll_like_child);


            readingLayout.setOnClickListener(this);
            joinStateText.setOnClickListener(this);
            focusStateText.setOnClickListener(this);
            fromClubNameText.setOnClickListener(this);
            clubLayout.setOnClickListener(this);
            emptyImage.setImageResource(R.drawable.img_no_comment);

        }

        //填充书圈数据
        if (!TextUtils.isEmpty(dynamicInfo.clubId)) {
            clubLayout.setVisibility(View.VISIBLE);
            fromClubNameText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dynamicInfo.clubName)) {
                clubNameText.setText(dynamicInfo.clubName);
                fromClubNameText.setText(dynamicInfo.clubName);
            }
            GlideImageLoader.loadDynamicRoundDefaultCornerImage(dynamicInfo.clubLogo, clubIconImage);
            clubMemberText.setText(dynamicInfo.clubMemberNum + "人已加入");
            // Managers see no join button. INVISIBLE keeps its space, so the row layout does not
            // shift.
            if (isClubHeader) {
                joinStateText.setVisibility(View.INVISIBLE);
            } else {
                joinStateText.setVisibility(View.VISIBLE);
                // joinClubFlag "2" counts as joined; any other value shows the join button.
                setJoinState(dynamicInfo.joinClubFlag.equals("2"));
            }
        } else {
            clubLayout.setVisibility(View.GONE);
            fromClubNameText.setVisibility(View.GONE);
        }

        // The in-header more icon stays hidden; the menu is reached from the title-bar action
        // instead.
        moreImage.setVisibility(View.GONE);
        // Your own post hides the follow button and gives the nickname more width. On a 1080 px
        // screen at density 3: 1080 - 348 = 732 px for your own post, and 1080 - 573 = 507 px for
        // someone else's.
        if (dynamicInfo.userid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) {
            focusStateText.setVisibility(View.GONE);
            int dp2px = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(116);
            nickNameText.setMaxWidth(dp2px);
        } else {
            focusStateText.setVisibility(View.VISIBLE);
            int dp2px = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(191);
            nickNameText.setMaxWidth(dp2px);
            refreshFocusState();
        }

        // Created only once and kept across refreshes. Its callbacks tag actions as hot-list
        // actions (praiseType 2, clickType 2, detail type "21"), so results and events update
        // hotCommentAdapter.
        if (hotCommentAdapter == null) {
            hotCommentAdapter = new DynamicDetailCommentAdapter(this, new DynamicDetailCommentViewHolder.DynamicItemClick() {
                @Override
                public void clickHeader(DynamicCommentResponse.ListEntity item) { //查看用户详情
                    if (!DoubleUtils.isFastDoubleClick() && thisActivity != null && !SPConfig.getUserInfo(thisActivity, "userid").equals(item.userid)) {
                        OtherUserInfoActivity.startActivity(thisActivity, item.userid);
                    }
                }

                @Override
                public void clickLike(DynamicCommentResponse.ListEntity item, int position) { //点赞
                    praisePosition = position;
                    praiseType = 2;
                    if (!DoubleUtils.isFastDoubleClick()) {
                        // praiseStatus 1 means already liked, so the click unlikes. Type "3" marks
                        // a comment like, and the result returns through addPraiseResult or
                        // deletePraiseResult.
                        if (item.praiseStatus == 1) {
                            mvpPresenter.deletePraise("3", item.dynamiccommentid, dynamicId);
                        } else {
                            mvpPresenter.addPraise("3", item.dynamiccommentid, dynamicId);
                        }
                    }
                }

                @Override
                public void clickCommentDetail(DynamicCommentResponse.ListEntity item, int position) { //回复详情
                    // The "21" tag tells the detail screen the comment came from the hot list. Its
                    // events come back into onMainEventBus under type "21".
                    DynamicCommentDetailActivity.startActivity(thisActivity, dynamicId, item.dynamiccommentid, position, "21");
                }

                @Override
                public void clickRoot(DynamicCommentResponse.ListEntity item, int position, MotionEvent event, View view) { //长按，弹出popwindow
                    // The item is taken from hotCommentAdapter, not from the list callback's item,
                    // and its position is kept for delete and reply handling.
                    selectedComment = hotCommentAdapter.getItem(position);
                    clickType = 2;
                    clickPosition = position;
                    showCommentPopup(event);
                }
            });
        }
        // Rebinding on every load attaches the reused hot adapter to the reused view. The section
        // stays hidden until showHotComments finds rows.
        hotCommentRecyclerView.setAdapter(hotCommentAdapter);
        hotCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        hotCommentLayout.setVisibility(View.GONE);

        // needExpend false shows the whole text. Line breaks are converted by
        // Utils.replaceAllEnterToLineFee before display.
        if (!TextUtils.isEmpty(dynamicInfo.content)) {
            contentText.setNeedExpend(false);
            contentText.setContent(Utils.replaceAllEnterToLineFee(dynamicInfo.content));
            contentText.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() { //设置点击链接回调
                @Override
                public void onLinkClickListener(LinkType type, String content, String selfContent) {
                    // Every link tap is reported first. Topic links open the topic search, and
                    // mentions open the profile whose id arrives as selfContent.
                    ReportShareEventUtils.reportDynamicTopicClick(thisActivity, dynamicId, content);
                    switch (type) {
                        case TOPIC_TYPE:
                            SearchActivity.startActivity(thisActivity, content, SearchActivity.SEARCH_TOPIC);
                            break;
                        case SELF_MENTION: //跳转到用户
                            OtherUserInfoActivity.startActivity(thisActivity, selfContent);
                            break;
                    }
                }
            });
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }

        // Only "1" selects the male icon; every other value, including null, shows the female
        // icon.
        if ("1".equals(dynamicInfo.sex)) {
            sexImage.setImageResource(R.drawable.image_men_sex);
        } else {
            sexImage.setImageResource(R.drawable.image_women_sex);
        }

        // identifyFlag "1" maps to setIsIdentify(0) and anything else maps to 1. Only the second
        // branch prefixes the time with identifyName, passed through Utils.replaceStringEnd with
        // 8.
        if ("1".equals(dynamicInfo.identifyFlag)) {
            commonHeaderView.setIsIdentify(0);
            if (!TextUtils.isEmpty(dynamicInfo.creatDate)) {
                timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(dynamicInfo.creatDate));
            }
        } else {
            commonHeaderView.setIsIdentify(1);
            if (!TextUtils.isEmpty(dynamicInfo.creatDate)) {
                if (!TextUtils.isEmpty(dynamicInfo.identifyName)) {
                    timeText.setText(Utils.replaceStringEnd(8, dynamicInfo.identifyName) + "  " + TimeUtils.getFriendlyTimeSpanByNow(dynamicInfo.creatDate));
                } else {
                    timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(dynamicInfo.creatDate));
                }
            }
        }

        if ("1".equals(dynamicInfo.vipFlag)) {
            commonHeaderView.setIsVip(1, dynamicInfo.headFrame);
        } else {
            commonHeaderView.setIsVip(0, dynamicInfo.headFrame);
        }
        if (!TextUtils.isEmpty(dynamicInfo.nickName)) {
            nickNameText.setText(dynamicInfo.nickName);
        }

        // Counters are formatted by Utils.formatNum2TenThousand. Later like and comment updates
        // write raw numbers with String.valueOf instead.
        commentCountText.setText(Utils.formatNum2TenThousand(dynamicInfo.commentTimes));
        readCountText.setText(Utils.formatNum2TenThousand(dynamicInfo.readNum));
        likeCountText.setText(Utils.formatNum2TenThousand(dynamicInfo.praiseTimes));
        shareCountText.setText(Utils.formatNum2TenThousand(dynamicInfo.shareNum));
        likeCountText.setTextColor(dynamicInfo.praiseStatus == 1 ? getResources().getColor(R.color.color_main_tone) : getResources().getColor(R.color.color_text2));
        likeImage.setImageResource(dynamicInfo.praiseStatus == 1 ? R.drawable.icon_good_main_true : R.drawable.icon_good_black);
        collectImage.setImageResource(dynamicInfo.userCollectStatus.equals("2") ? R.drawable.icon_collect_main_true : R.drawable.icon_collect_black);

        // Only bigType "2" shows the voice row; both countdown fields start at voiceTime, e.g.
        // "15s".
        if ("2".equals(dynamicInfo.bigType)) {
            readingLayout.setVisibility(View.VISIBLE);
            readTimeText.setText(dynamicInfo.voiceTime + "s");
            voiceSeconds = remainingSeconds = dynamicInfo.voiceTime;
            audioUrl = dynamicInfo.audioLink;
        } else {
            readingLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dynamicInfo.headPic)) {
            GlideImageLoader.loadImageToCircleHeader(dynamicInfo.headPic, commonHeaderView.getImgHead());
        }
        // Values that are empty or the literal string "null" hide the grid. The "[|]" pattern
        // matches a literal pipe, because a bare "|" regex would match the empty string.
        if (!TextUtils.isEmpty(dynamicInfo.img) && !dynamicInfo.img.equals("null")) {
            nineGridView.setVisibility(View.VISIBLE);
            ArrayList<String> imagesList = new ArrayList<>();
            ArrayList<String> imgsRatioList = new ArrayList<>();
            String[] imageArray = dynamicInfo.img.split("[|]");
            if (!TextUtils.isEmpty(dynamicInfo.imgsRatio)) {
                imgsRatioList.addAll(Arrays.asList(dynamicInfo.imgsRatio.split("[|]"))); //图片比例数组
            }
            imagesList.addAll(Arrays.asList(imageArray));
            ArrayList<ImageInfo> info = new ArrayList<>();
            for (int i = 0; i < imagesList.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(imagesList.get(i));
                imageInfo.setBigImageUrl(imagesList.get(i));
                // Sizes are matched to images by index, and each is "WxH". An image with no entry
                // or a malformed entry gets 0x0. Example: "a.jpg|b.jpg" with ratios "800x600"
                // gives a.jpg 800x600 and b.jpg 0x0.
                if (imgsRatioList.size() != 0 && imgsRatioList.size() > i) {
                    String[] split = imgsRatioList.get(i).split("x");
                    if (split.length > 1) {
                        imageInfo.setImageViewWidth((int) Double.parseDouble(split[0]));
                        imageInfo.setImageViewHeight((int) Double.parseDouble(split[1]));
                    } else {
                        imageInfo.setImageViewWidth(0);
                        imageInfo.setImageViewHeight(0);
                    }
                } else {
                    imageInfo.setImageViewWidth(0);
                    imageInfo.setImageViewHeight(0);
                }
                info.add(imageInfo);
            }
            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(thisActivity, info, dynamicInfo.dynamicid, dynamicInfo.nickName);
            nineGridView.setAdapter(adapter);
            // A single image also sets the grid's aspect ratio, e.g. "800x600" gives 800/600 =
            // 1.333. A malformed entry or no ratios at all gives 1.0.
            if (imagesList.size() == 1) {
                if (imgsRatioList.size() != 0) {
                    String[] split = imgsRatioList.get(0).split("x");
                    int imageViewWidth, imageViewHeight;
                    if (split.length > 1) {
                        imageViewWidth = (int) Double.parseDouble(split[0]);
                        imageViewHeight = (int) Double.parseDouble(split[1]);
                    } else {
                        imageViewWidth = 1;
                        imageViewHeight = 1;
                    }
                    nineGridView.setSingleImageRatio(imageViewWidth * 1.0f / imageViewHeight);
                } else {
                    nineGridView.setSingleImageRatio(1.0f);
                }
            }
        } else {
            nineGridView.setVisibility(View.GONE);
        }
        // A real book name shows the book row and suppresses cards, so a post never shows both.
        // bookStatus "1" and "2" append a finished or serializing tag to the type name.
        if (!TextUtils.isEmpty(dynamicInfo.bookName) && !dynamicInfo.bookName.equals("null")) {
            bookRootLayout.setVisibility(View.VISIBLE);
            bookSubscribeText.setText(Utils.formatLongNum2TenThousand(dynamicInfo.totalSubscribes));
            if (!TextUtils.isEmpty(dynamicInfo.bookTypeName)) {
                if ("1".equals(dynamicInfo.bookStatus)) { //完结
                    bookTypeText.setText(dynamicInfo.bookTypeName + "·" + "已完结");
                } else if ("2".equals(dynamicInfo.bookStatus)) { //连载
                    bookTypeText.setText(dynamicInfo.bookTypeName + "·" + "连载中");
                } else {
                    bookTypeText.setText(dynamicInfo.bookTypeName);
                }
                bookTypeText.setVisibility(View.VISIBLE);
            } else {
                bookTypeText.setVisibility(View.INVISIBLE);
            }
            GlideImageLoader.loadBookIcon(dynamicInfo.coverImg, bookCoverImage);
            bookNameText.setText(dynamicInfo.bookName);
            bookAuthorText.setText(dynamicInfo.author);
            bookRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openBookDetail();
                }
            });
        } else {
            bookRootLayout.setVisibility(View.GONE);
            // Cards are drawn only for posts without a book.
            showCard(dynamicInfo);
        }
        showPraiseUsers();
        hotCommentRootLayout.setVisibility(View.GONE);
        // initCommentList makes a new adapter on every load, so this adds the reused headerView
        // once to each new adapter. The header sits at adapter position 0.
        if (commentAdapter.getHeaderCount() == 0) {
            commentAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return headerView;
                }

                @Override
                public void onBindView(View view) {

                }
            });
        }

        // Only a first load with isScroll does this. After 200 ms the list scrolls so position 0
        // sits at minus the ll_root height, moving the header's main block off screen.
        if (!isPullRefresh && isScroll) {
            commentRecyclerView.getRecyclerView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i("zjz", "root_height=" + headerRootLayout.getHeight());
                    if (editorKeyboardDialog != null && !editorKeyboardDialog.isAdded()) {
                        editorKeyboardDialog.setCommentName(dynamicInfo.nickName);
                        editorKeyboardDialog.show(getSupportFragmentManager(), "comment");
                    }
                    layoutManager.scrollToPositionWithOffset(0, -headerRootLayout.getHeight());
                }
            }, 200);
        }
    }


    /**
     * 根据不同的卡片类型，显示不同的数据
     * 1，书单；2，挑战；3，抽奖；4，活动；5，投票
     *
     * @param item
     */
    private void showCard(DynamicDetailResponse.DynamicInfoEntity item) {
        // A missing or unknown cardType leaves cardRootLayout as it was. Each known type clears it
        // and adds a fresh inflated card.
        View inflate;
        if (!TextUtils.isEmpty(item.cardType)) {
            if (item.cardType.equals("1")) { //书单
                inflate = LayoutInflater.from(thisActivity).inflate(R.layout.layout_dynamic_booklist_view_stub, null);
                cardRootLayout.setVisibility(View.VISIBLE);
                cardRootLayout.removeAllViews();

                bookListRootLayout = inflate.findViewById(R.id.rl_booklist_root);
                bookListRootLayout.setVisibility(View.VISIBLE);
                bookListRootLayout.setOnClickListener(this);

                bookListIconImage = inflate.findViewById(R.id.img_booklist_icon);
                bookListTagImage = inflate.findViewById(R.id.img_book_list_tag);
                bookListTitleText = inflate.findViewById(R.id.t_booklist_title);
                bookListUserNumText = inflate.findViewById(R.id.t_booklist_user_num);
                bookListUsersLayout = inflate.findViewById(R.id.ll_booklist_users);

                cardRootLayout.addView(inflate);

                // Gson returns null for null or empty cardInfo, and the card then stays unfilled.
                Gson gson = new Gson();
                ChooseBookMenuResponse.ListEntity booklist = gson.fromJson(item.cardInfo, ChooseBookMenuResponse.ListEntity.class);
                if (booklist != null) {
                    showBookListCard(booklist);
                }
            } else if (item.cardType.equals("2")) { //挑战
                inflate = LayoutInflater.from(thisActivity).inflate(R.layout.layout_dynamic_challenge_view_stub, null);
                cardRootLayout.setVisibility(View.VISIBLE);
                cardRootLayout.removeAllViews();

                challengeRootLayout = inflate.findViewById(R.id.rl_challenge_root);
                challengeRootLayout.setVisibility(View.VISIBLE);
                challengeRootLayout.setOnClickListener(this);
                challengeFeeText = inflate.findViewById(R.id.tvFee);
                challengeFeeDouText = inflate.findViewById(R.id.tvFeeDou);
                challengeDouLayout = inflate.findViewById(R.id.llDou);
                challengeMoneyLayout = inflate.findViewById(R.id.llMoney);
                challengeSymbolText = inflate.findViewById(R.id.tvSymbol);
                challengeUnitText = inflate.findViewById(R.id.tvUnit);
                challengeDouTipsText = inflate.findViewById(R.id.tvDouTips);
                challengeTipsText = inflate.findViewById(R.id.tvTips);
                challengeContentText = inflate.findViewById(R.id.tvContent);
                challengeNumsText = inflate.findViewById(R.id.tvNums);
                challengeTimeText = inflate.findViewById(R.id.tvTimes);

                cardRootLayout.addView(inflate);

                Gson gson = new Gson();
                ChooseChallengeResponse.ListEntity challenge = gson.fromJson(item.cardInfo, ChooseChallengeResponse.ListEntity.class);
                if (challenge != null) {
                    showChallengeCard(challenge);
                }
            } else if (item.cardType.equals("3")) { //抽奖
                cardRootLayout.setVisibility(View.VISIBLE);
                cardRootLayout.removeAllViews();
                inflate = LayoutInflater.from(thisActivity).inflate(R.layout.layout_dynamic_lottery_view_stub, null);

                lotteryRootLayout = inflate.findViewById(R.id.rl_lottery_root);
                lotteryRootLayout.setVisibility(View.VISIBLE);
                lotteryRootLayout.setOnClickListener(this);
                lotteryTopLayout = inflate.findViewById(R.id.rl_top_root);

                lotteryIconImage = inflate.findViewById(R.id.img_lottery_icon);
                lotteryNameText = inflate.findViewById(R.id.t_lottery_name);
                lotteryTimeText = inflate.findViewById(R.id.t_lottery_time);
                lotteryStateText = inflate.findViewById(R.id.t_lottery_state);

                cardRootLayout.addView(inflate);

                Gson gson = new Gson();
                ChooseLotteryResponse.ListEntity lottery = gson.fromJson(item.cardInfo, ChooseLotteryResponse.ListEntity.class);
                if (lottery != null) {
                    showLotteryCard(lottery);
                }
            } else if (item.cardType.equals("4")) { //活动
                cardRootLayout.setVisibility(View.VISIBLE);
                cardRootLayout.removeAllViews();
                inflate = LayoutInflater.from(thisActivity).inflate(R.layout.layout_dynamic_activity_view_stub, null);

                activityRootLayout = inflate.findViewById(R.id.rl_activity_root);
                activityRootLayout.setVisibility(View.VISIBLE);
                activityRootLayout.setOnClickListener(this);
                activityIconImage = inflate.findViewById(R.id.img_activity_icon);
                activityJoinNumText = inflate.findViewById(R.id.t_join_num);
                activityJoinLayout = inflate.findViewById(R.id.ll_join);

                cardRootLayout.addView(inflate);

                Gson gson = new Gson();
                ChooseActivityResponse.ListEntity activity = gson.fromJson(item.cardInfo, ChooseActivityResponse.ListEntity.class);
                if (activity != null) {
                    showActivityCard(activity);
                }
            } else if (item.cardType.equals("5")) { //投票

                cardRootLayout.setVisibility(View.VISIBLE);
                cardRootLayout.removeAllViews();
                inflate = LayoutInflater.from(thisActivity).inflate(R.layout.layout_dynamic_vote_view_stub, null);

                voteRootLayout = inflate.findViewById(R.id.rl_vote_root);
                voteRootLayout.setOnClickListener(this);
                voteNameText = inflate.findViewById(R.id.t_vote_name);
                voteOption1Text = inflate.findViewById(R.id.t_vote_option1);
                voteOption2Text = inflate.findViewById(R.id.t_vote_option2);
                voteTimeText = inflate.findViewById(R.id.t_vote_time);
                voteMoreOptionText = inflate.findViewById(R.id.t_more_option);
                voteOption1Layout = inflate.findViewById(R.id.ll_vote_option1);
                voteOption2Layout = inflate.findViewById(R.id.ll_vote_option2);
                voteMoreOptionImage = inflate.findViewById(R.id.img_more_option);

                voteRootLayout.setVisibility(View.VISIBLE);

                cardRootLayout.addView(inflate);

                Gson gson = new Gson();
                ChooseVoteResponse.ListEntity vote = gson.fromJson(item.cardInfo, ChooseVoteResponse.ListEntity.class);
                if (vote != null) {
                    showVoteCard(vote);
                }
            }
        }
    }

    /**
     * 列表书单数据
     *
     * @param booklist
     */
    private void showBookListCard(ChooseBookMenuResponse.ListEntity booklist) {
        // A missing title shows as empty text rather than "null".
        bookListTitleText.setText(TextUtils.isEmpty(booklist.title) ? "" : booklist.title);
        bookListUserNumText.setText(Utils.formatLongNum2TenThousand(booklist.readNum));
        if (!TextUtils.isEmpty(booklist.coverImg)) {
            bookListTagImage.setVisibility(View.VISIBLE);
            bookListIconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoader.loadRoundDefaultCornorImage(booklist.coverImg, bookListIconImage);
        } else if (!TextUtils.isEmpty(booklist.bookImgs)) {
            bookListTagImage.setVisibility(View.VISIBLE);
            Glide.with(thisActivity).asBitmap().load(booklist.bookImgs).apply(new RequestOptions().transforms(new RoundedCorners(SizeUtils.dp2px(5))).placeholder(R.drawable.drawable_cornor_placeholder_default)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    applyBitmap(resource, transition);
                }

                protected void applyBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    bookListIconImage.setImageBitmap(resource);
                    bookListIconImage.setScaleType(ImageView.ScaleType.MATRIX);//必须设置为这种模式
                    Matrix matrix = new Matrix();
                    // Each pre-call is prepended, so a pixel is first scaled by 1.75, then rotated
                    // 30 degrees, then moved up by 95 dp / 1.75 to recentre the enlarged image.
                    matrix.preTranslate(0, -(float) SizeUtils.dp2px(95) / 1.75f);
                    matrix.preRotate(30); //这里设置图片的角度
                    matrix.preScale(1.75f, 1.75f); //这里是控制图片的宽和高
                    bookListIconImage.setImageMatrix(matrix);
                }
            });
        } else {
            bookListIconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bookListTagImage.setVisibility(View.VISIBLE);
            GlideImageLoader.loadLocalImage(R.drawable.icon_book_menu_coverimg_null, bookListIconImage);
        }

        // At most five slots are used, and slot 4 is always the "more" icon. For example, 7 users
        // give four avatars plus the icon, and 3 users give three avatars.
        if (booklist.userList != null && booklist.userList.size() != 0) {
            bookListUsersLayout.removeAllViews();
            int len;
            if (booklist.userList.size() > 5) {
                len = 5;
            } else {
                len = booklist.userList.size();
            }
            for (int j = 0; j < len; j++) {
                if (j != 4) {
                    CircleImageView circleImageView = new CircleImageView(thisActivity);
                    circleImageView.setBorderColor(thisActivity.getResources().getColor(R.color.white));
                    circleImageView.setBorderWidth(SizeUtils.dp2px(1));
                    GlideImageLoader.loadImageToCircleHeader(booklist.userList.get(j), circleImageView);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                    // A -8 dp right margin makes each avatar overlap the next one.
                    params.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                    circleImageView.setLayoutParams(params);
                    bookListUsersLayout.addView(circleImageView);
                } else {
                    ImageView circleImageView = new ImageView(thisActivity);
                    circleImageView.setImageDrawable(thisActivity.getResources().getDrawable(R.drawable.icon_like_more));
                    circleImageView.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20)));
                    bookListUsersLayout.addView(circleImageView);
                }
            }
        }
    }

    /**
     * 列表投票数据
     *
     * @param voteBean
     */
    private void showVoteCard(ChooseVoteResponse.ListEntity voteBean) {
        voteNameText.setText(voteBean.voteTitle);
        // The end time is parsed with format18 and shown with format20.
        long endTime = TimeUtils.string2Millis(voteBean.endTime, TimeUtils.format18);
        voteTimeText.setText(String.format("截至日期：%s", TimeUtils.millis2String(endTime, TimeUtils.format20)));
        // More than two options shows the first two plus a "more" hint, two options show both, and
        // one option shows only the first. No options hide every row.
        if (voteBean.option != null && voteBean.option.size() > 0) {
            if (voteBean.option.size() > 2) {
                voteOption1Layout.setVisibility(View.VISIBLE);
                voteOption2Layout.setVisibility(View.VISIBLE);
                voteMoreOptionText.setVisibility(View.VISIBLE);
                voteMoreOptionImage.setVisibility(View.VISIBLE);
                voteOption1Text.setText(voteBean.option.get(0));
                voteOption2Text.setText(voteBean.option.get(1));
            } else if (voteBean.option.size() == 2) {
                voteOption1Layout.setVisibility(View.VISIBLE);
                voteOption2Layout.setVisibility(View.VISIBLE);
                voteMoreOptionText.setVisibility(View.GONE);
                voteMoreOptionImage.setVisibility(View.GONE);
                voteOption1Text.setText(voteBean.option.get(0));
                voteOption2Text.setText(voteBean.option.get(1));
            } else {
                voteOption1Layout.setVisibility(View.VISIBLE);
                voteOption2Layout.setVisibility(View.GONE);
                voteMoreOptionText.setVisibility(View.GONE);
                voteMoreOptionImage.setVisibility(View.GONE);
                voteOption1Text.setText(voteBean.option.get(0));
            }
        } else {
            voteOption1Layout.setVisibility(View.GONE);
            voteOption2Layout.setVisibility(View.GONE);
            voteMoreOptionText.setVisibility(View.GONE);
            voteMoreOptionImage.setVisibility(View.GONE);
        }
    }

    /**
     * 列表活动数据
     *
     * @param actBean
     */
    private void showActivityCard(ChooseActivityResponse.ListEntity actBean) {
        // The image height follows a 335:128 ratio of the width left after 104 dp. On a 1080 px
        // screen at density 3: (1080 - 312) * 128 / 335 = 293 px after integer division.
        int screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(104);
        int dp2px = screenWidth * 128 / 335;
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) activityIconImage.getLayoutParams();
        layout.height = dp2px;
        GlideImageLoader.display(actBean.activityImg, activityIconImage);
        activityJoinNumText.setText(Utils.formatLongNum2TenThousand(actBean.joinNum));
        // Every returned user gets an avatar. All but the last overlap the next by 8 dp.
        if (actBean.userList != null && actBean.userList.size() != 0) {
            activityJoinLayout.removeAllViews();
            int len = actBean.userList.size();
            for (int j = 0; j < len; j++) {
                CircleImageView circleImageView = new CircleImageView(this);
                circleImageView.setBorderColor(getResources().getColor(R.color.white));
                circleImageView.setBorderWidth(SizeUtils.dp2px(1));
                GlideImageLoader.loadImageToCircleHeader(actBean.userList.get(j).headPic, circleImageView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                if (j != len - 1) {
                    params.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                }
                circleImageView.setLayoutParams(params);
                activityJoinLayout.addView(circleImageView);
            }
        }
    }

    /**
     * 列表抽奖数据
     *
     * @param lotteryBean
     */
    private void showLotteryCard(ChooseLotteryResponse.ListEntity lotteryBean) {
        // The top area uses the same 335:128 ratio as the activity card.
        int screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(104);
        int dp2px = screenWidth * 128 / 335;
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) lotteryTopLayout.getLayoutParams();
        layout.height = dp2px;
        GlideImageLoader.display(lotteryBean.drawImg, lotteryIconImage);
        lotteryNameText.setText(lotteryBean.drawGoodName);
        long endTime = TimeUtils.string2Millis(lotteryBean.drawTime, TimeUtils.format18);
        String nowString = TimeUtils.getNowString(TimeUtils.format15);
        String endDateString = TimeUtils.millis2String(endTime, TimeUtils.format15);
        // When the draw falls on the same format15 value as now, the time is shown in format20;
        // otherwise in format18.
        if (nowString.equals(endDateString)) {
            lotteryTimeText.setText(String.format("开奖时间：%s", TimeUtils.millis2String(endTime, TimeUtils.format20)));
        } else {
            lotteryTimeText.setText(String.format("开奖时间：%s", TimeUtils.millis2String(endTime, TimeUtils.format18)));
        }
    }

    /**
     * 列表挑战数据
     *
     * @param challengeBean
     */
    private void showChallengeCard(ChooseChallengeResponse.ListEntity challengeBean) {
        // A ParseException is only printed, leaving the start-time text as it was.
        try {
            challengeTimeText.setText(String.format("开始时间:%s", DateUtil.toString(challengeBean.beginTime, "MM月dd日")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        challengeContentText.setText(TextUtil.isEmpty(challengeBean.challengeDesc) ? "" : challengeBean.challengeDesc);
        challengeNumsText.setText(String.format("%s人报名 · %s人赞助", challengeBean.joinNum, challengeBean.sponsorNum));
        // totalRmb is divided by 100 before display, e.g. 12345 becomes 123.45. Both amounts keep
        // the larger 30 size only while each formatted string is at most 8 characters.
        if (StringUtils.formatLongOrDouble((challengeBean.totalRmb / 100d)).length() <= 8
                && StringUtils.formatLongOrDouble((challengeBean.totalCoin / 1d)).length() <= 8) {
            challengeFeeText.setTextSize(30);
            challengeFeeDouText.setTextSize(30);
        } else {
            challengeFeeText.setTextSize(24);
            challengeFeeDouText.setTextSize(24);
        }
        // Four cases by sign: both positive show both amounts, one positive shows only that one,
        // and neither positive shows a zero. The zero's unit depends on moneyType.
        if (challengeBean.totalRmb > 0 && challengeBean.totalCoin > 0) {
            challengeMoneyLayout.setVisibility(View.VISIBLE);
            challengeUnitText.setText("元");
            challengeSymbolText.setVisibility(View.VISIBLE);
            challengeFeeText.setText(StringUtils.formatLongOrDouble((challengeBean.totalRmb / 100d)));
            challengeDouLayout.setVisibility(View.VISIBLE);
            challengeDouTipsText.setVisibility(View.VISIBLE);
            challengeFeeDouText.setText(StringUtils.formatLongOrDouble((challengeBean.totalCoin / 1d)));
            challengeTipsText.setText("总奖金池");
        } else if (challengeBean.totalRmb > 0 && challengeBean.totalCoin <= 0) {
            challengeMoneyLayout.setVisibility(View.VISIBLE);
            challengeUnitText.setText("元");
            challengeSymbolText.setVisibility(View.VISIBLE);
            challengeFeeText.setText(StringUtils.formatLongOrDouble((challengeBean.totalRmb / 100d)));
            challengeDouLayout.setVisibility(View.GONE);
            challengeTipsText.setText("总奖金池(元)");
        } else if (challengeBean.totalRmb <= 0 && challengeBean.totalCoin > 0) {
            challengeMoneyLayout.setVisibility(View.GONE);
            challengeDouLayout.setVisibility(View.VISIBLE);
            challengeFeeDouText.setText(StringUtils.formatLongOrDouble((challengeBean.totalCoin / 1d)));
            challengeDouTipsText.setVisibility(View.GONE);
            challengeTipsText.setText("总奖金池(书豆)");
        } else {
            challengeDouLayout.setVisibility(View.GONE);
            challengeMoneyLayout.setVisibility(View.VISIBLE);
            // moneyType "C1" shows a bare 0 with no unit or symbol and the coin label; any other
            // type shows 0 in yuan.
            if ("C1".equals(challengeBean.moneyType)) {
                challengeFeeText.setText("0");
                challengeUnitText.setText("");
                challengeSymbolText.setVisibility(View.GONE);
                challengeTipsText.setText("总奖金池(书豆)");
            } else {
                challengeFeeText.setText("0");
                challengeUnitText.setText("元");
                challengeSymbolText.setVisibility(View.VISIBLE);
                challengeTipsText.setText("总奖金池(元)");
            }
        }
    }

    /**
     * 显示点赞用户列表
     */
    private void showPraiseUsers() {
        // Fewer than four likers are shown in a horizontal list with clickable heads. Four or more
        // show four avatars and a "more" icon that opens the full like list.
        if (dynamicInfo.praiseUserList != null && dynamicInfo.praiseUserList.size() != 0) {
            if (dynamicInfo.praiseUserList.size() < 4) {
                likeChildLayout.setOnClickListener(null);
                likeChildLayout.removeAllViews();
                final RecyclerView recyclerView = new RecyclerView(this);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                final DynamicLikeListAdapter adapter = new DynamicLikeListAdapter(dynamicInfo.praiseUserList);
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.img_head:
                                OtherUserInfoActivity.startActivity(thisActivity, ((DynamicListResponse.ListEntity.PraiseUserListEntity) adapter.getData().get(position)).userid);
                                break;
                            default:
                                break;
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
                likeChildLayout.addView(recyclerView);
            } else {
                likeChildLayout.removeAllViews();
                likeChildLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // memberNum is the current praiseTimes, which addPraiseResult and
                        // deletePraiseResult keep in step locally.
                        ARouter.getInstance().build("/app/activity/DynamicLikeList")
                                .withString("dynamicId", dynamicInfo.dynamicid)
                                .withInt("memberNum", dynamicInfo.praiseTimes)
                                .navigation();
                    }
                });
                // The loop reads indexes 0 to 3 only, which this branch's size of at least four
                // guarantees. The fifth slot is the icon.
                for (int j = 0; j < 5; j++) {
                    if (j != 4) {
                        CircleImageView circleImageView = new CircleImageView(this);
                        circleImageView.setBorderColor(getResources().getColor(R.color.white));
                        circleImageView.setBorderWidth(SizeUtils.dp2px(1));
                        GlideImageLoader.loadImageToCircleHeader(dynamicInfo.praiseUserList.get(j).headPic, circleImageView);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(28), SizeUtils.dp2px(28));
                        params.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                        circleImageView.setLayoutParams(params);
                        likeChildLayout.addView(circleImageView);
                    } else {
                        ImageView circleImageView = new ImageView(this);
                        circleImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_like_more));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(28), SizeUtils.dp2px(28));
                        params.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                        circleImageView.setLayoutParams(params);
                        likeChildLayout.addView(circleImageView);
                    }
                }
            }
            likeRootLayout.setVisibility(View.VISIBLE);
        } else {
            likeRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 评论列表的popoWindow
     *
     * @param event
     */
    private void showCommentPopup(MotionEvent event) {
        // Managers get the delete popup for every comment. Others get delete for their own
        // comments and report for the rest.
        String type;
        if (isClubHeader) {
            type = "comment_delete";
        } else {
            if (!selectedComment.userid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) {
                type = "comment_report";
            } else {
                type = "comment_delete";
            }
        }
        PopupWindowUtils.showCommentPopupWindow(thisActivity, this.getWindow().getDecorView(), event, type, new PopupWindowCommentClickListener() {
            @Override
            public void commentPopupWindowClick(String tag) {
                switch (tag) {
                    case "comment_copy":
                        if (selectedComment != null) {
                            Utils.copyToClipboard(thisActivity, selectedComment.preread);
                        }
                        break;
                    case "comment_detail":
                        if (selectedComment != null) {
                            // clickType 2 means the hot list and passes "21", otherwise "20".
                            // onMainEventBus uses the same tag to pick the adapter to update.
                            if (clickType == 2) {
                                DynamicCommentDetailActivity.startActivity(thisActivity, dynamicId, selectedComment.dynamiccommentid, clickPosition, "21");
                            } else {
                                DynamicCommentDetailActivity.startActivity(thisActivity, dynamicId, selectedComment.dynamiccommentid, clickPosition, "20");
                            }
                        }
                        break;
                    case "comment_reply":
                        // Replying needs a permitted user with a bound phone. It stores the target
                        // id, opens the editor without the image button, and enters reply mode,
                        // which hides the expand icon.
                        if (Utils.validateUserPermission(thisActivity)) {
                            if (Utils.validateBindPhone(thisActivity)) {
                                if (selectedComment != null) {
                                    replyCommentId = selectedComment.dynamiccommentid;
                                    if (editorKeyboardDialog != null && !editorKeyboardDialog.isAdded()) {
                                        editorKeyboardDialog.setCommentName(selectedComment.nickName);
                                        editorKeyboardDialog.setShowImage(false);
                                        editorKeyboardDialog.show(getSupportFragmentManager(), "comment");
                                    }
                                    expandImage.setVisibility(View.GONE);
                                    isReplyMode = true;
                                    KeyBoardUtil.inputShow(thisActivity);
                                }
                            } else {
                                Utils.showBindPhoneDialog(thisActivity);
                            }
                        }
                        break;
                    case "comment_report":
                        if (commentReportDialog != null) {
                            commentReportDialog.showReportDialog();
                        }
                        break;
                    case "comment_delete":
                        // Your own comment is deleted at once with an empty reason. Otherwise the
                        // delete-reason list opens, and the choice returns through
                        // selectReportPosition into deleteComment.
                        if (selectedComment.userid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) { //如果是自己，则直接删除
                            deleteComment("");
                        } else { //如果是管理员则有删除和拉入小黑屋两种
                            if (commentReportDialog != null) {
                                commentReportDialog.showDeleteDialog();
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * 删除评论,tag为""代表正常删除
     *
     * @param tag
     */
    private void deleteComment(final String tag) {
        // Needs both a selected comment and loaded details. The URL-encoded tag is sent as the
        // reason, and "" means a plain delete.
        if (selectedComment != null && dynamicInfo != null) {
            ApiUtils.deletepostcomment(thisActivity, dynamicInfo.dynamicid, selectedComment.dynamiccommentid, Utils.encodeString(tag), new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    ToastUtils.showShort("删除成功");
                    // clickType picks which adapter loses the row at clickPosition. Emptying the
                    // latest list shows the empty placeholder, while the hot list has no
                    // placeholder.
                    switch (clickType) {
                        case 1: //最新评论
                            commentAdapter.remove(clickPosition);
                            if (commentAdapter.getAllData().size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 2: //热门评论
                            hotCommentAdapter.remove(clickPosition);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 刷新列表收藏状态
     */
    private void refreshCollectState() {
        // Updates the icon and rebuilds the menu items with the same eight-way choice as
        // initMoreDialog. moreDialog must already exist; setDynamicDetail builds it right after
        // the header.
        collectImage.setImageResource(dynamicInfo.userCollectStatus.equals("2") ? R.drawable.icon_collect_main_true : R.drawable.icon_collect_black);
        List<String> etcList;
        if (isClubHeader) {
            if (dynamicInfo.isClubRecommend.equals("2")) {
                if (dynamicInfo.userCollectStatus.equals("2")) {
                    etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_leader2_cancel));
                } else {
                    etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_leader2));
                }
            } else {
                if (dynamicInfo.userCollectStatus.equals("2")) {
                    etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_leader_cancel));
                } else {
                    etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_leader));
                }
            }
        } else {
            if (dynamicInfo.userid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) {
                if (dynamicInfo.userCollectStatus.equals("2")) {
                    etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_user2_cancel));
                } else {
                    etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_user2));
                }
            } else {
                if (dynamicInfo.userCollectStatus.equals("2")) {
                    etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_user_cancel));
                } else {
                    etcList = Arrays.asList(getResources().getStringArray(R.array.dynamic_detail_user));
                }
            }
        }
        moreDialog.setNewListData(etcList);
    }

    /**
     * 查询到包含“春节，新年，红包”等相关字眼，则下雨发红包
     *
     * @param content
     */
    private void startRedPacketRain(String content) {
        // Starts the rain 200 ms later when the content contains any of the listed phrases.
        // Content must be non-null.
        if (content.contains("春节") || content.contains("新年")
                || content.contains("春节领红包") || content.contains("春节发红包")
                || content.contains("哔哔春节送现金") || content.contains("点击领取春节红包")
                || content.contains("春节红包雨") || content.contains("组队领红包")) {
            rainView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rainView.start(true);
                }
            }, 200);
            rainView.setOnRainViewClickListener(new RainView.OnRainViewCallBackListener() {
                @Override
                public void onRainClickListener() {
                    ToastUtils.showShort("点中了");
                }

                @Override
                public void onRainFinishListener() {

                }
            });

        }
    }

    /**
     * 设置加入状态
     *
     * @param isJoins
     */
    public void setJoinState(boolean isJoins) {
        // The single place that writes isJoin. Background, text and colour all switch on the same
        // flag.
        this.isJoin = isJoins;
        joinStateText.setBackgroundResource(isJoins ? R.drawable.border_fans_false_999_50 : R.drawable.shape_join_club_true);
        joinStateText.setText(isJoins ? "已加入" : "+ 加入");
        joinStateText.setTextColor(isJoins ? getResources().getColor(R.color.color_text2) : getResources().getColor(R.color.color_text1));
    }

    /**
     * 设置关注状态
     */
    private void refreshFocusState() {
        // Only "0", "1" and "2" change the button; any other value leaves its previous look.
        if (dynamicInfo.focusStatus.equals("0")) {
            focusStateText.setText("+ 关注");
            focusStateText.setBackgroundResource(R.drawable.border_main_btn_bg);
            focusStateText.setTextColor(getResources().getColor(R.color.white));
        } else if (dynamicInfo.focusStatus.equals("1")) {
            focusStateText.setText("已关注");
            focusStateText.setBackgroundResource(R.drawable.border_fans_false_999_50);
            focusStateText.setTextColor(getResources().getColor(R.color.color_text3));
        } else if (dynamicInfo.focusStatus.equals("2")) {
            focusStateText.setText("互相关注");
            focusStateText.setBackgroundResource(R.drawable.border_fans_false_999_50);
            focusStateText.setTextColor(getResources().getColor(R.color.color_text3));
        }
    }

    /**
     * 跳转书籍详情
     */
    private void openBookDetail() {
        // The click is reported before the book detail screen opens with the book id, name and
        // cover.
        ReportShareEventUtils.reportDynamicListBookClick(thisActivity, dynamicId, dynamicInfo.bookid);
        Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", dynamicInfo.bookid);
        intent.putExtra("bookName", dynamicInfo.bookName);
        intent.putExtra("coverImg", dynamicInfo.coverImg);
        thisActivity.startActivity(intent);
    }

    private void initCommentList() {
        // A new layout manager and adapter are made on every load, so earlier rows, headers and
        // listeners are dropped.
        layoutManager = new LinearLayoutManager(this);
        commentAdapter = new DynamicDetailCommentAdapter(this, this);
        commentRecyclerView = (EasyRecyclerView) findViewById(R.id.easyRecyclerview);
        commentRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        commentRecyclerView.setAdapterWithProgress(commentAdapter);
        commentRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the soft input if it looks open (over 150 px) and
                // clears an idle reply target. Returning false lets scrolling continue.
                if (keyboardHeight > 150) {
                    KeyboardUtils.hideSoftInput(thisActivity);
                }
                resetCommentState();
                return false;
            }
        });
        commentRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findViewByPosition(0) is the header. When the header's top plus a title's offset
                // reaches 0 or below, that title is pinned. Example: header top -500 and
                // hotCommentTop 400 give -100, so "hot comments" is pinned; a newCommentTop of 900
                // gives 400, so it is not yet replaced.
                View firstVisibleItem = layoutManager.findViewByPosition(0); //头部视图
                if (hasHotComment && (hotCommentTop != hotCommentLayout.getTop())) {
                    hotCommentTop = hotCommentLayout.getTop();
                }
                if (newCommentTop != newCommentTitleLayout.getTop()) {
                    newCommentTop = newCommentTitleLayout.getTop();
                }
                if (firstVisibleItem != null) {
                    if (hasHotComment && (hotCommentTop != 0)) { //热门评论存在的情况下
                        if (firstVisibleItem.getTop() + hotCommentTop <= 0) { //滑动到顶部了
                            topLayout.setVisibility(View.VISIBLE);
                            topTitleText.setText("热门评论");
                            topNumText.setText("(" + hotCommentNum + ")");
                        } else {
                            topLayout.setVisibility(View.GONE);
                        }
                        if (firstVisibleItem.getTop() + newCommentTop <= 0) {
                            topLayout.setVisibility(View.VISIBLE);
                            topTitleText.setText("最新评论");
                            topNumText.setText("(" + newCommentNum + ")");
                        }
                    } else { //只有新的评论存在的情况下
                        if (newCommentTop != 0) {
                            if (firstVisibleItem.getTop() + newCommentTop <= 0) { //滑动到顶部了
                                topTitleText.setText("最新评论");
                                topNumText.setText("(" + newCommentNum + ")");
                                topLayout.setVisibility(View.VISIBLE);
                            } else {
                                topLayout.setVisibility(View.GONE);
                            }
                        } else {
                            topLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A null header means it has scrolled out of the layout, so the
                    // latest-comments title is pinned.
                    topLayout.setVisibility(View.VISIBLE);
                    topTitleText.setText("最新评论");
                    topNumText.setText("(" + newCommentNum + ")");
                }
            }
        });
        // Load-more calls onLoadMore. Showing the no-more or error footer immediately resumes
        // loading, and tapping the error retries.
        commentAdapter.setMore(R.layout.view_more, this); //加载更多
        commentAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                commentAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        commentAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                commentAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                commentAdapter.resumeMore();
            }
        });
        commentRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 点击recyclerview空白处，重置当前（动态或者评论）评论状态
     */
    private void resetCommentState() {
        // Clears the reply target only when a comment is selected and the field is empty, so a
        // draft reply keeps its target.
        if (selectedComment != null && TextUtils.isEmpty(commentEdit.getText().toString())) {
            if (isReplyMode) {
                isReplyMode = false;
                expandImage.setVisibility(View.VISIBLE);
            }
            selectedComment = null;
            clickPosition = 0;
            clickType = 0;
            replyCommentId = "";
            if (dynamicInfo != null) {
                commentEdit.setHint(getResources().getString(R.string.text_comment_hint));
            }
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The share action needs loaded details, and the more action needs the dialog that
        // initMoreDialog builds.
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("动态详情");
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_share_big_black) {
            @Override
            public void performAction(View view) {
                if (dynamicInfo != null) {
                    share();
                }
            }
        });

        titleBar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_more_big_black) {
            @Override
            public void performAction(View view) {
                if (moreDialog != null) {
                    moreDialog.showDialog();
                }
            }
        });

        // After layout, the sticky title row is pushed down by the measured title-bar height so it
        // sits just below the bar.
        titleBar.post(new Runnable() {
            @Override
            public void run() {
                int height = titleBar.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
                layoutParams.setMargins(0, height, 0, 0);
            }
        });
    }

    @Override
    protected DynamicPresenter createPresenter() {
        // The presenter receives this activity as its DynamicDetailView, so getDynamicDetail and
        // comment results arrive in the callbacks below.
        return new DynamicPresenter(thisActivity, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and removed in onDestroy, which keeps event delivery
        // matched to the activity's life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 监听输入框文本内容变化，改变发送按钮状态
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Send is enabled only when the text has non-whitespace content; "  " keeps it disabled.
        sendText.setEnabled(s.toString().trim().length() != 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_more: //更多
                if (moreDialog != null) {
                    moreDialog.showDialog();
                }
                break;
            case R.id.common_head:
                // Tapping your own avatar does nothing; other authors open their profile.
                if (thisActivity != null && !SPConfig.getUserInfo(thisActivity, "userid").equals(dynamicInfo.userid)) {
                    OtherUserInfoActivity.startActivity(thisActivity, dynamicInfo.userid);
                }
                break;
            case R.id.t_focus_state: //加关注
                toggleFocus();
                break;
            case R.id.img_like://点赞
                // Likes on the post itself use type "1" with no dynamic id argument. The result
                // arrives in addPraiseResult or deletePraiseResult.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (dynamicInfo.praiseStatus == 1) {
                        mvpPresenter.deletePraise("1", dynamicId, "");
                    } else {
                        mvpPresenter.addPraise("1", dynamicId, "");
                    }
                }
                break;
            case R.id.img_comment://评论
                // Opens the rich editor aimed at the post itself. Any reply target and draft are
                // cleared first, and reply mode ends.
                if (dynamicInfo != null) {
                    resetCommentState();
                    if (Utils.validateUserPermission(thisActivity)) {
                        if (Utils.validateBindPhone(thisActivity)) {
                            if (!DoubleUtils.isFastDoubleClick()) {
                                if (selectedComment != null) {
                                    selectedComment = null;
                                    clickPosition = 0;
                                    clickType = 0;
                                    replyCommentId = "";
                                    if (dynamicInfo != null) {
                                        commentEdit.setHint(getResources().getString(R.string.text_comment_hint));
                                    }
                                    commentEdit.setText("");
                                }
                                if (editorKeyboardDialog != null && !editorKeyboardDialog.isAdded()) {
                                    editorKeyboardDialog.setCommentName(dynamicInfo.nickName);
                                    editorKeyboardDialog.setShowImage(true);
                                    editorKeyboardDialog.show(getSupportFragmentManager(), "comment");
                                }

                                if (isReplyMode) {
                                    isReplyMode = false;
                                    expandImage.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            Utils.showBindPhoneDialog(thisActivity);
                        }
                    }
                }
                break;
            case R.id.rl_reading://播放语音
                playMediaPlayer();
                break;
            case R.id.rl_activity_root://活动详情
                if (dynamicInfo != null) {
                    // Card taps parse cardInfo again. The activity card holds a second JSON
                    // string, appScheme, which is parsed into GetUiBean and dispatched.
                    Gson gson = new Gson();
                    ChooseActivityResponse.ListEntity activeResponse = gson.fromJson(dynamicInfo.cardInfo, ChooseActivityResponse.ListEntity.class);
                    if (activeResponse != null) {
                        Gson gson1 = new Gson();
                        GetUiBean appUiBean = gson1.fromJson(activeResponse.appScheme, GetUiBean.class);
                        IntentUtil.dispatchGTIntent(thisActivity, appUiBean);
                    }
                }
                break;
            case R.id.rl_challenge_root://挑战详情
                if (dynamicInfo != null) {
                    Gson gson = new Gson();
                    ChooseChallengeResponse.ListEntity challengeResponse = gson.fromJson(dynamicInfo.cardInfo, ChooseChallengeResponse.ListEntity.class);
                    if (challengeResponse != null) {
                        ARouter.getInstance().build("/app/activity/challengeDetail")
                                .withString("clubId", challengeResponse.clubId)
                                .withString("challengeId", challengeResponse.challengeId)
                                .withString("fromType", "0")
                                .navigation();
                    }
                }
                break;
            case R.id.rl_lottery_root://抽奖详情
                if (dynamicInfo != null) {
                    Gson gson = new Gson();
                    ChooseLotteryResponse.ListEntity lotteryResponse = gson.fromJson(dynamicInfo.cardInfo, ChooseLotteryResponse.ListEntity.class);
                    if (lotteryResponse != null) {
                        ARouter.getInstance().build("/app/activity/DrawAwardDetailActivity")
                                .withString("luckDrawerid", lotteryResponse.drawId)
                                .withString("clubId", lotteryResponse.clubId)
                                .navigation();
                    }
                }
                break;
            case R.id.rl_vote_root:
                if (dynamicInfo != null) {
                    Gson gson = new Gson();
                    ChooseVoteResponse.ListEntity voteResponse = gson.fromJson(dynamicInfo.cardInfo, ChooseVoteResponse.ListEntity.class);
                    if (voteResponse != null) {
                        ARouter.getInstance().build("/app/activity/ClubVoteDetail")
                                .withString("voteid", voteResponse.voteId)
                                .withString("clubId", voteResponse.clubId)
                                .withBoolean("isFromAppScheme", false)
                                .navigation();
                    }
                }
                break;
            case R.id.rl_club: //书圈
            case R.id.t_from_club_name:
                if (dynamicInfo != null) {

                    // The club tap is reported first. The row and the "from club" label both open
                    // dynamicInfo.clubId.
                    ReportShareEventUtils.reportDynamicClubClick(thisActivity, dynamicId, dynamicInfo.clubId);
                    ClubIntentUtils.startIntentToClub(thisActivity, dynamicInfo.clubId, -1, 0);
                }
                break;
            case R.id.img_share://分享
                if (dynamicInfo != null) {
                    share();
                }

                break;
            case R.id.img_collect://收藏
                if (dynamicInfo != null) {
                    toggleCollect();
                }
                break;
            case R.id.img_expand://输入评论键盘

                if (dynamicInfo != null) {
                    // Any text already in the field is loaded into the rich editor as HTML before
                    // it opens.
                    if (!TextUtils.isEmpty(commentEdit.getText().toString())) {
                        editorKeyboardDialog.setHtml(commentEdit.getText().toString());
                    }

                    if (editorKeyboardDialog != null && !editorKeyboardDialog.isAdded()) {
                        editorKeyboardDialog.setShowImage(true);
                        editorKeyboardDialog.setCommentName(dynamicInfo.nickName);
                        editorKeyboardDialog.show(getSupportFragmentManager(), "comment");
                    }
                }

                break;
            case R.id.rl_booklist_root://书单
                if (dynamicInfo != null) {
                    Gson gson = new Gson();
                    ChooseBookMenuResponse.ListEntity thirdResponse = gson.fromJson(dynamicInfo.cardInfo, ChooseBookMenuResponse.ListEntity.class);
                    if (thirdResponse != null) {
                        ARouter.getInstance().build("/app/activity/BookFolderDetail")
                                .withString("folderId", thirdResponse.bookRenderId)
                                .navigation();
                    }
                }
                break;
            case R.id.t_join_state:
                if (dynamicInfo != null) {
                    joinOrExitClub();
                }
                break;
            case R.id.et_comment: //弹出评论
                // Same checks as the comment icon, but an existing draft is left in place.
                if (dynamicInfo != null) {
                    resetCommentState();
                    if (Utils.validateUserPermission(thisActivity)) {
                        if (Utils.validateBindPhone(thisActivity)) {
                            if (editorKeyboardDialog != null && !editorKeyboardDialog.isAdded()) {
                                editorKeyboardDialog.setCommentName(dynamicInfo.nickName);
                                editorKeyboardDialog.setShowImage(true);
                                editorKeyboardDialog.show(getSupportFragmentManager(), "comment");
                            }
                        } else {
                            Utils.showBindPhoneDialog(thisActivity);
                        }
                    }
                }
                break;
            case R.id.t_send:
                checkAndSendComment();
                break;

        }
    }

    /**
     * 收藏或取消收藏
     */
    private void toggleCollect() {
        // "2" means collected. Success flips the flag to "1" or "2", refreshes icon and menu, and
        // posts DELCOLLECT or ADDCOLLECT for the source list.
        if (dynamicInfo.userCollectStatus.equals("2")) {
            ApiUtils.deleteCollect(thisActivity, "2", dynamicInfo.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    ToastUtils.showShort("取消收藏");
                    dynamicInfo.userCollectStatus = "1";
                    refreshCollectState();
                    EventBus.getDefault().post(new DynamicChangePraiseEvent(position, DynamicChangePraiseEvent.STATUS.DELCOLLECT, dynamicType));
                }
            });
        } else {
            ApiUtils.addCollect(thisActivity, "2", dynamicInfo.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    ToastUtils.showShort("收藏成功");
                    dynamicInfo.userCollectStatus = "2";
                    refreshCollectState();
                    EventBus.getDefault().post(new DynamicChangePraiseEvent(position, DynamicChangePraiseEvent.STATUS.ADDCOLLECT, dynamicType));
                }
            });
        }
    }

    /**
     * 加关注
     */
    private void toggleFocus() {
        // "0" follows. "1" and "2" both unfollow. Results arrive in setAddFocus or setRemoveFocus.
        if (dynamicInfo != null) {
            switch (dynamicInfo.focusStatus) {
                case "0": //加关注
                    fansPresenter.operateFocus("1", dynamicInfo.userid, "add");
                    break;
                case "1": //取消关注
                    fansPresenter.operateFocus("1", dynamicInfo.userid, "remove");
                    break;
                case "2": //取消互相关注
                    fansPresenter.operateFocus("1", dynamicInfo.userid, "remove");
                    break;
            }
        }
    }

    /**
     * 加入或者退出读书会
     */
    private void joinOrExitClub() {
        // The button is disabled until the exit dialog is dismissed or the join request completes,
        // so a second tap cannot start a parallel request.
        joinStateText.setClickable(false);
        if (isJoin) { //已加入
            // postType "2" shows a warning that leaving drops admin rights; other members get a
            // plain confirm.
            if (dynamicInfo.postType.equals("2")) {//是否为管理员
                exitClubDialog = new PromptCenterDialog(thisActivity,
                        "是否退出读书会？",
                        "您是本读书会管理员\n退出读书会将失去管理员身份",
                        "4", new Complete() {
                    @Override
                    public void confirm() {
                        exitClub();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                exitClubDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        joinStateText.setClickable(true);
                    }
                });
                exitClubDialog.show();
            } else { //只是成员
                exitClubDialog = new PromptCenterDialog(thisActivity, "是否退出读书会？", "", "2", new Complete() {
                    @Override
                    public void confirm() {
                        exitClub();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                exitClubDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        joinStateText.setClickable(true);
                    }
                });
                exitClubDialog.show();
            }
        } else { //未加入
            joinClub();
        }
    }

    /**
     * 加入读书会
     */
    public void joinClub() {
        if (dynamicInfo != null) {
            // On success or an "already a member" reply, a join event is posted and the button
            // shows joined. A "needs verification" reply opens the application dialog, and any
            // other code falls back to the default failure handling.
            ApiUtils.joinclub(thisActivity, dynamicInfo.clubId, new DefaultObserver<JoinClubResponse>(thisActivity) {
                @Override
                public void onSuccess(JoinClubResponse response) {
                    handleJoinSuccess(response);
                }

                @Override
                public void onFail(JoinClubResponse response) {
                    handleJoinFailure(response);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    joinStateText.setClickable(true);
                }

                void handleJoinSuccess(JoinClubResponse response) {
                    EventBus.getDefault().post(new ReadingPartyEvent("join_or_exit_success", dynamicInfo.clubId, true));
                    setJoinState(true);
                    joinStateText.setClickable(true);
                }

                void handleJoinFailure(JoinClubResponse response) {
                    if (response != null) {
                        if (response.getCode() == DefaultObserver.StatusCode.CLUBMEMBER.getCode()) {
                            EventBus.getDefault().post(new ReadingPartyEvent("join_or_exit_success", dynamicInfo.clubId, true));
                            setJoinState(true);
                        } else if (response.getCode() == DefaultObserver.StatusCode.JOIN_CLUB_NEED_VERIFY.getCode()) {
                            showJoinVerifyDialog(dynamicInfo.clubId);
                        } else {
                            super.onFail(response);
                        }
                        joinStateText.setClickable(true);
                    }
                }
            });
        }
    }

    /**
     * 加入需要验证的读书会时，填写申请信息
     */
    private void showJoinVerifyDialog(final String joinClubId) {
        // The text the user enters is sent as the application message for the given club.
        new DialogCommonUtils.Builder(thisActivity).setWidth(10).setCallBackString(new DialogCommonCallBack.callBackString() {
            @Override
            public void callStr(String s) {
                operateclubverifymsg(s, joinClubId);
            }
        }).createJoinClubConfirmDialog();
    }

    public void operateclubverifymsg(String msg, String targetClubId) {
        // Sends the message with the "add" operation; success only shows a toast.
        ApiUtils.operateclubverifymsg(thisActivity, targetClubId, "add", msg, "", new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort(R.string.apply_join_club);
            }
        });
    }

    /**
     * 退出读书会
     */
    private void exitClub() {
        if (dynamicInfo != null) {
            // Success notifies the desk and club lists, and overwrites postType so later admin
            // checks against "2" fail. Every path makes the button clickable again.
            ApiUtils.exitClub(thisActivity, dynamicInfo.clubId, new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    EventBus.getDefault().post(new NotifyDeskEven());
                    EventBus.getDefault().post(new ReadingPartyEvent("join_or_exit_success", dynamicInfo.clubId, false));
                    dynamicInfo.postType = "20";
                    setJoinState(false);
                    joinStateText.setClickable(true);
                }

                @Override
                public void onFail(BaseResponse response) {
                    super.onFail(response);
                    joinStateText.setClickable(true);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    joinStateText.setClickable(true);
                }
            });
        }
    }

    /**
     * 评论
     */
    private void checkAndSendComment() {
        // Needs a permitted user with a bound phone. A global timestamp enforces a 3000 ms gap
        // between posts: last post at t, a new one at t+2500 is refused.
        if (Utils.validateUserPermission(thisActivity)) {
            if (Utils.validateBindPhone(thisActivity)) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (AppConstants.MAIN_PUBLISH_COMMENT_TIME != 0 && System.currentTimeMillis() - AppConstants.MAIN_PUBLISH_COMMENT_TIME <= 3000) { //判断3秒内只允许回复一次
                        ToastUtils.showShort("您的操作过快，请稍后再试");
                    } else {
                        submitComment();
                    }
                }
            } else {
                Utils.showBindPhoneDialog(thisActivity);
            }
        }
    }

    @Override
    public void sendComment(String content) { //发布评论
        checkAndSendComment();
    }

    @Override
    public void onKeyboardTextChange(CharSequence text, int start, int before, int count) {
        // Mirrors the rich editor's text into the bottom field, with the cursor at the end.
        // afterTextChanged then updates the send button.
        commentEdit.setText(text);
        commentEdit.setSelection(text.toString().length());
    }

    @Override
    public void onKeyboardDismiss() {
        LogUtils.i("zjz", "onKeyboardDismiss");
        // Hides the soft input 100 ms after the editor closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(thisActivity);
            }
        }, 100);
    }

    @Override
    public void onCommentExpand(String content) {
    }

    /**
     * 分享
     */
    private void share() {
        // Reports the share source label before showing the dialog. The share uses id "28" with
        // this post's id, the intent's clubId and shareType.
        UMEventUtils.shareNewsDetails();
        reportShareSource(dynamicInfo);
        if (shareDialog != null) {
            shareDialog.show(ShareConfig.Builder().setType("type_with_card")
                    .setShareid("28")
                    .setExt1(dynamicInfo.dynamicid)
                    .setClubId(clubId)
                    .setShareType(shareType)
                    .setShowClub(true));
        }
    }

    /**
     * 分享到读书会
     *
     * @param club
     */
    @Override
    public void shareDialogClickClub(int position, final QueryminejoinclublistResponse.JoinClubListEntity club) {
        // Sends a custom message with the post's fields to the chosen club. bigType "3" maps to
        // type "2", and everything else to "1".
        if (dynamicInfo != null) {
            CustomDynamicInfo info = new CustomDynamicInfo();
            info.setAudioLink(dynamicInfo.audioLink);
            info.setDynamicid(dynamicInfo.dynamicid);
            info.setReadNum(dynamicInfo.readNum);
            info.setImg(dynamicInfo.img);
            info.setNickName(dynamicInfo.nickName);
            info.setPostTitle(dynamicInfo.posttitle);
            info.setPreread(Utils.replaceUserTag(dynamicInfo.content));
            info.setVersion(AppVersionUtils.getVerName(thisActivity));
            info.setExt(String.valueOf("2"));
            if (dynamicInfo.bigType.equals("3")) {
                info.setType("2");
            } else {
                info.setType("1");
            }

            LogUtils.i("zjz", "data=" + new Gson().toJson(info) + ",clubid=" + club.getClubid());
            SendCustomMessageUtils.sendCustomMessage(club.getClubid(), new Gson().toJson(info), "2", new SendCustomMessageUtils.SendMessageListener() {
                @Override
                public void sendMessageResult(int result) {
                    //上报动态分享
                    DynamicShareReportUtils.reportDynamicShare(thisActivity, dynamicInfo.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            EventBus.getDefault().post(new DynamicChangePraiseEvent(DynamicDetailActivity.this.position, DynamicChangePraiseEvent.STATUS.SHARE, dynamicType));
                        }
                    });
                    ReportShareEventUtils.reportSendMessageInBookClub(thisActivity, club.getClubid(), "4");
                    if (!TextUtils.isEmpty(dynamicInfo.clubId)) {
                        ReportAddIntegeral.addIntegeral(thisActivity, dynamicInfo.clubId, ReportAddIntegeral.TYPE_DYNAMIC_SHARE, SPConfig.getUserInfo(thisActivity, "userid"));
                    }
                }
            });
        }
    }

    /**
     * 按动态内容类型上报分享来源
     */
    private void reportShareSource(DynamicDetailResponse.DynamicInfoEntity item) {
        // Labels depend on audio, images and text. Audio with images gives "photoAudio", and
        // images plus text give "photoText". An img value of "null" counts as no images.
        String sourceLabel;
        if (!TextUtils.isEmpty(item.audioLink)) { //带音频
            if (!TextUtils.isEmpty(item.img) && !item.img.equals("null")) { //音频+图片
                sourceLabel = "photoAudio";
            } else {
                sourceLabel = "audio";
            }
        } else {
            if (!TextUtils.isEmpty(item.img) && !item.img.equals("null")) { //图片
                if (!TextUtils.isEmpty(item.content)) { //文字+图片
                    sourceLabel = "photoText";
                } else {
                    sourceLabel = "photo";
                }
            } else { //纯文字
                sourceLabel = "text";
            }
        }
        ReportShareEventUtils.reportShareNewsLabelSourceClick(thisActivity, item.dynamicid, sourceLabel, "dynamicDetail");
    }


    /**
     * 发送输入框中的评论
     */
    private void submitComment() {
        // Sends the plain field text through Utils.formatContent. A reply targets the selected
        // comment's id; otherwise it targets the author. Send stays disabled until
        // addCommentResult.
        commentContent = Utils.formatContent(commentEdit.getText().toString());
        String touserid = "";
        String toDynamiccommentid = "";
        if (selectedComment != null) {
            touserid = "";
            toDynamiccommentid = selectedComment.dynamiccommentid;
        } else {
            touserid = dynamicInfo.userid;
            toDynamiccommentid = "";
        }
        mvpPresenter.addDynamicComment(dynamicId, "1", commentContent, replyCommentId, touserid, "", "", toDynamiccommentid);
        sendText.setEnabled(false);
    }

    @Override
    public void onLoadMore() {
        // isMore comes from the last setCommentList call. Without more pages the footer stops;
        // otherwise the next page is requested.
        if (!isMore) {
            commentAdapter.stopMore();
        } else {
            if (mvpPresenter != null) {
                mvpPresenter.loadMoreDynamicCommentList(dynamicInfo.dynamicid, "1");
            }
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void setCommentList(List<DynamicCommentResponse.ListEntity> list, int loadType, boolean isMore) {
        // Load types: 1 replaces the rows, 2 shows the empty state, 3 appends (an empty page ends
        // paging), and 4 stops paging. The refresh spinner is stopped in every case.
        refreshLayout.finishRefresh();
        this.isMore = isMore;
        switch (loadType) {
            case 1:
                emptyLayout.setVisibility(View.GONE);
                commentAdapter.clear();
                commentAdapter.addAll(list);
                break;
            case 2:
                if (commentRecyclerView.getSwipeToRefresh().isRefreshing())
                    commentRecyclerView.getSwipeToRefresh().setRefreshing(false);
                emptyLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (list.size() != 0) {
                    commentAdapter.addAll(list);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    this.isMore = false;
                    commentAdapter.stopMore();
                }
                emptyLayout.setVisibility(View.GONE);
                break;
            case 4:
                commentAdapter.stopMore();
                break;
        }
        // Touch proxies are installed 500 ms later, once the new rows have been laid out.
        commentRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initClickProxy();
            }
        }, 500);
    }

    /**
     * 初始化热点区域监听
     */
    private void initClickProxy() {
        // Installs HookClickUtils proxies over the whole window, tagged with this class's simple
        // name.
        HookClickUtils.setViewProxy(this.getWindow().getDecorView(), DynamicDetailActivity.class.getSimpleName());
    }

    @Override
    public void setDynamicCommentOfCommentList(List<DynamicCommentDetailResponse.ListEntity> list, int loadType, boolean isMore) {

    }

    /**
     * 获取动态详情
     *
     * @param item
     * @param loadState
     */
    @Override
    public void setDynamicDetail(DynamicDetailResponse.DynamicInfoEntity item, String loadState) {
        // The order matters. initCommentList must create the adapter and layout manager that
        // initHeader uses. isClubHeader must be set before the header and menus read it.
        // requestHotComments then starts the comment loading chain.
        if (loadState.equals("load_success") && item != null) {
            EventBus.getDefault().post(new DynamicChangePraiseEvent(position, DynamicChangePraiseEvent.STATUS.READ, dynamicType, item.readNum));
            dynamicInfo = item;
            commentEdit.setHint(getResources().getString(R.string.text_comment_hint));
            initCommentList();
            if (!TextUtils.isEmpty(dynamicInfo.clubId)) {
                // Manager rights apply only to club posts with postType "1" or "2".
                isClubHeader = "1".equals(dynamicInfo.postType) || "2".equals(dynamicInfo.postType);
            } else {
                isClubHeader = false;
            }
            initHeader();
            newCommentNum = dynamicInfo.commentTimes;
            newCommentNumText.setText("(" + newCommentNum + ")");
            initMoreDialog();
            requestHotComments();
            if (commentRecyclerView != null) {
                commentRecyclerView.showRecycler();
            }
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void addCommentResult(boolean isSuccess, AddCommentResponse response) {
        // Send is re-enabled on success and failure alike.
        sendText.setEnabled(true);

        if (isSuccess) {
            if (isReplyMode) {
                isReplyMode = false;
                expandImage.setVisibility(View.VISIBLE);
            }
            ToastUtils.showShort("评论成功");
            AppConstants.MAIN_PUBLISH_COMMENT_TIME = System.currentTimeMillis();
            // The event carries the new comment's id and text, so the source list can show it
            // without reloading.
            EventBus.getDefault().post(new DynamicChangePraiseEvent(dynamicType, position, response.dynamiccommentid, commentContent, "", ""));
            KeyboardUtils.hideSoftInput(thisActivity);
            commentEdit.setHint("回复" + dynamicInfo.nickName);
            commentEdit.setText("");

            // Both counters go up by one, and the latest-comments label shows the new
            // commentTimes, e.g. 12 becomes "(13)".
            dynamicInfo.commentTimes++; //评论数
            newCommentNum++;
            commentCountText.setText(String.valueOf(dynamicInfo.commentTimes));
            newCommentNumText.setText("(" + String.valueOf(dynamicInfo.commentTimes) + ")");
            switch (clickType) {
                case 0: //正常状态下
                    if (!TextUtils.isEmpty(dynamicInfo.clubId)) {
                        ReportAddIntegeral.addIntegeral(thisActivity, dynamicInfo.clubId, ReportAddIntegeral.TYPE_DYNAMIC_COMMENT, SPConfig.getUserInfo(thisActivity, "userid"));
                    }
                    // A top-level comment is built from stored profile values and inserted at data
                    // index 0, with the uploaded image ids. A club post also reports comment
                    // points.
                    DynamicCommentResponse.ListEntity comment = new DynamicCommentResponse.ListEntity();
                    comment.praiseStatus = 0;
                    comment.nickName = SPConfig.getUserInfo(thisActivity, "nickName");
                    comment.headPic = SPConfig.getUserInfo(thisActivity, "headPic");
                    comment.dynamiccommentid = response.dynamiccommentid;
                    comment.preread = HtmlUtils.htmlDecode(commentContent);
                    comment.createdate = TimeUtils.getNowString();
                    comment.userid = SPConfig.getUserInfo(thisActivity, "userid");
                    comment.img = commentImageIds;
                    comment.identifyFlag = SPConfig.getUserInfo(thisActivity, "identifyFlag");
                    comment.identifyName = SPConfig.getUserInfo(thisActivity, "identifyName");
                    comment.commentListOfComment = new ArrayList<>();
                    commentAdapter.insert(comment, 0);
                    emptyLayout.setVisibility(View.GONE);//发布成功后就消失
                    scrollToNewComment();
                    commentImageIds = "";
                    break;
                case 1: //最新评论楼中楼
                    // Replies are added into the parent's nested list in the adapter that
                    // clickType names.
                    addReplyToComment(commentContent, response.dynamiccommentid, "", "", "0", clickPosition);
                    break;
                case 2://热门评论楼中楼
                    addReplyToComment(commentContent, response.dynamiccommentid, "", "", "1", clickPosition);
                    break;
            }
        }
        ProgressUtils.dismissProgress();
    }

    /**
     * 滚动到评论列表顶部，可以看见当前发布的这条评论
     */
    private void scrollToNewComment() {
        // Waits 200 ms for the insert to lay out, then scrolls the header's ll_root part off
        // screen so the new comment is near the top.
        commentRecyclerView.getRecyclerView().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("zjz", "root_height=" + headerRootLayout.getHeight());
                layoutManager.scrollToPositionWithOffset(0, -headerRootLayout.getHeight());
            }
        }, 200);
    }

    /**
     * 评论楼中楼回复
     *
     * @param preread
     * @param dynamiccommentid
     */
    private void addReplyToComment(String preread, String dynamiccommentid, String toUserName, String toUserid, String replayType, int position) {
        // The guard compares position with the size of commentAdapter's data. The new reply is put
        // at the front of the parent's nested list and its reply count goes up.
        if (commentAdapter.getAllData().size() > position && position >= 0) {
            DynamicCommentResponse.ListEntity.CommentListOfCommentEntity bean = new DynamicCommentResponse.ListEntity.CommentListOfCommentEntity();
            bean.content = preread;
            bean.nickName = SPConfig.getUserInfo(thisActivity, "nickName");
            bean.headPic = SPConfig.getUserInfo(thisActivity, "headPic");
            bean.createdate = TimeUtils.getNowString();
            bean.dynamiccommentid = dynamiccommentid;
            bean.toNickName = toUserName;
            bean.touserid = toUserid;
            bean.userid = SPConfig.getUserInfo(thisActivity, "userid");
            if (replayType.equals("0")) {//0 为最新评论,1为热门评论
                commentAdapter.getAllData().get(position).commenttimes++;
                commentAdapter.getAllData().get(position).commentListOfComment.add(0, bean);
                commentAdapter.notifyItemChanged(position);
                commentAdapter.notifyDataSetChanged();
            } else if (replayType.equals("1")) {
                hotCommentAdapter.getAllData().get(position).commenttimes++;
                hotCommentAdapter.getAllData().get(position).commentListOfComment.add(0, bean);
                hotCommentAdapter.notifyItemChanged(position);
                hotCommentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent event) {
        // Type "20" means an event from a latest-list comment detail. A comment id means a reply
        // to add, and otherwise the status is a like change at event.getPosition().
        if (event.getType().equals("20")) { //最新评论
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) { //存在评论id表示是楼中楼回复
                dynamicInfo.commentTimes++;
                commentCountText.setText(String.valueOf(dynamicInfo.commentTimes));
                addReplyToComment(event.getContent(), event.getDynamicCommentid(), event.getTalkToUsername(), event.getTalkToUserid(), "0", event.getPosition());
            } else {//普通点赞
                if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                    LogUtils.i("zjz", "最新评论点赞成功");
                    praisePosition = event.getPosition();
                    updateNewCommentPraise(1);
                } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                    LogUtils.i("zjz", "最新评论取消点赞成功");
                    praisePosition = event.getPosition();
                    updateNewCommentPraise(0);
                }
            }
        }
        // Type "21" is the hot-list counterpart and updates hotCommentAdapter.
        if (event.getType().equals("21")) { //热门评论
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {//楼中楼回复
                dynamicInfo.commentTimes++;
                commentCountText.setText(String.valueOf(dynamicInfo.commentTimes));
                addReplyToComment(event.getContent(), event.getDynamicCommentid(), event.getTalkToUsername(), event.getTalkToUserid(), "1", event.getPosition());
            } else {
                if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                    LogUtils.i("zjz", "热评论点赞成功");
                    praisePosition = event.getPosition();
                    updateHotCommentPraise(1);
                } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                    LogUtils.i("zjz", "热评论取消点赞成功");
                    praisePosition = event.getPosition();
                    updateHotCommentPraise(0);
                }
            }
        }
        // A SHARE event for this screen's dynamicType raises the share count by one, including the
        // ones this screen posts itself.
        if (event.getType().equals(dynamicType) && event.getStatus() == DynamicChangePraiseEvent.STATUS.SHARE) {
            dynamicInfo.shareNum++;
            shareCountText.setText(Utils.formatNum2TenThousand(dynamicInfo.shareNum));
        }
    }

    @Override
    public void addPraiseResult(boolean isSuccess, String type) {
        // Type "1" is a like on the post. It marks the post liked, counts up, puts the current
        // user first among likers, redraws them and notifies the source list.
        if (isSuccess) {
            if (type.equals("1")) { //动态点赞
                if (!TextUtils.isEmpty(dynamicInfo.clubId)) {
                    ReportAddIntegeral.addIntegeral(thisActivity, dynamicInfo.clubId, ReportAddIntegeral.TYPE_DYNAMIC_PRAISE, dynamicInfo.userid, dynamicId);
                }
                dynamicInfo.praiseStatus = 1;
                dynamicInfo.praiseTimes++;
                DynamicListResponse.ListEntity.PraiseUserListEntity bean = new DynamicListResponse.ListEntity.PraiseUserListEntity();
                bean.userid = SPConfig.getUserInfo(thisActivity, "userid");
                bean.headPic = SPConfig.getUserInfo(thisActivity, "headPic");
                bean.nickName = SPConfig.getUserInfo(thisActivity, "nickName");
                bean.identifyFlag = SPConfig.getUserInfo(thisActivity, "identifyFlag");
                bean.identifyName = SPConfig.getUserInfo(thisActivity, "identifyName");
                dynamicInfo.praiseUserList.add(0, bean);
                showPraiseUsers();
                likeImage.setImageResource(R.drawable.icon_good_main_true);
                likeCountText.setText(String.valueOf(dynamicInfo.praiseTimes));
                likeCountText.setTextColor(getResources().getColor(R.color.color_main_tone));
                // The ADDPRAISE event is posted only for a non-negative source position.
                if (position >= 0) {
                    EventBus.getDefault().post(new DynamicChangePraiseEvent(position, DynamicChangePraiseEvent.STATUS.ADDPRAISE, dynamicType));
                }
            } else if (type.equals("3")) { //评论点赞
                // praiseType, set by the click handler, selects the list. Club posts also report
                // points for the comment's author when praisePosition is in range.
                if (praiseType == 1) { //最新评论点赞显示处理
                    if (!TextUtils.isEmpty(dynamicInfo.clubId) && commentAdapter.getAllData().size() > praisePosition) {
                        ReportAddIntegeral.addIntegeral(thisActivity, dynamicInfo.clubId, ReportAddIntegeral.TYPE_COMMENT_PRAISE, commentAdapter.getAllData().get(praisePosition).userid, commentAdapter.getAllData().get(praisePosition).commentId);
                    }
                    updateNewCommentPraise(1);
                } else if (praiseType == 2) { //热门评论点赞显示处理
                    if (!TextUtils.isEmpty(dynamicInfo.clubId) && hotCommentAdapter.getAllData().size() > praisePosition) {
                        ReportAddIntegeral.addIntegeral(thisActivity, dynamicInfo.clubId, ReportAddIntegeral.TYPE_COMMENT_PRAISE, hotCommentAdapter.getAllData().get(praisePosition).userid, hotCommentAdapter.getAllData().get(praisePosition).commentId);
                    }
                    updateHotCommentPraise(1);
                }
            }
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    /**
     * 最新评论点赞显示处理
     *
     * @param isLike
     */
    private void updateNewCommentPraise(int isLike) {
        // The +1 skips the header row at adapter position 0. Example: data index 2 is adapter row
        // 3. Out-of-range positions are ignored and praiseType is left unchanged.
        if (commentAdapter.getAllData().size() > praisePosition) {
            if (isLike == 1) {
                commentAdapter.getAllData().get(praisePosition).praiseStatus = 1;
                commentAdapter.getAllData().get(praisePosition).praisetimes++;
                commentAdapter.notifyItemChanged(praisePosition + 1);
            } else if (isLike == 0) {
                commentAdapter.getAllData().get(praisePosition).praiseStatus = 0;
                commentAdapter.getAllData().get(praisePosition).praisetimes--;
                commentAdapter.notifyItemChanged(praisePosition + 1);
            }
            praiseType = 0;//重置
        }
    }

    /**
     * 热门评论点赞显示处理
     *
     * @param isLike
     */
    private void updateHotCommentPraise(int isLike) {
        // The hot adapter has no header, so the data index and the row index are the same.
        if (hotCommentAdapter.getAllData().size() > praisePosition) {
            if (isLike == 1) {
                hotCommentAdapter.getAllData().get(praisePosition).praiseStatus = 1;
                hotCommentAdapter.getAllData().get(praisePosition).praisetimes++;
                hotCommentAdapter.notifyItemChanged(praisePosition);
            } else if (isLike == 0) {
                hotCommentAdapter.getAllData().get(praisePosition).praiseStatus = 0;
                hotCommentAdapter.getAllData().get(praisePosition).praisetimes--;
                hotCommentAdapter.notifyItemChanged(praisePosition);
            }
            praiseType = 0;//重置
        }
    }

    @Override
    public void deletePraiseResult(boolean isSuccess, String type) {
        // Removing a like counts down and takes the first liker entry with the current user id out
        // of the list.
        if (isSuccess) {
            if (type.equals("1")) {
                //动态取消点赞
                dynamicInfo.praiseStatus = 0;
                dynamicInfo.praiseTimes--;
                // Likers are redrawn only if the list was non-empty; if the removal empties it,
                // showPraiseUsers hides the liker row.
                if (dynamicInfo.praiseUserList.size() != 0) {
                    for (int i = 0; i < dynamicInfo.praiseUserList.size(); i++) {
                        if (dynamicInfo.praiseUserList.get(i).userid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) {
                            dynamicInfo.praiseUserList.remove(i);
                            break;
                        }
                    }
                    showPraiseUsers();
                }
                likeImage.setImageResource(R.drawable.icon_good_black);
                likeCountText.setText(String.valueOf(dynamicInfo.praiseTimes));
                likeCountText.setTextColor(getResources().getColor(R.color.color_text2));
                EventBus.getDefault().post(new DynamicChangePraiseEvent(position, DynamicChangePraiseEvent.STATUS.DELPRAISE, dynamicType));
            } else if (type.equals("3")) { //评论点赞
                if (praiseType == 1) { //最新评论点赞显示处理
                    updateNewCommentPraise(0);
                } else if (praiseType == 2) { //热门评论点赞显示处理
                    updateHotCommentPraise(0);
                }
            }
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }

    @Override
    public void clickHeader(DynamicCommentResponse.ListEntity item) {
        // Profile taps on latest comments open other users' profiles only.
        if (thisActivity != null && !SPConfig.getUserInfo(thisActivity, "userid").equals(item.userid)) {
            OtherUserInfoActivity.startActivity(thisActivity, item.userid);
        }
    }

    @Override
    public void clickLike(DynamicCommentResponse.ListEntity item, int position) {
        // praiseType 1 routes the result to the latest list.
        this.praisePosition = position;
        praiseType = 1;
        if (!DoubleUtils.isFastDoubleClick()) {
            if (item.praiseStatus == 1) {
                if (mvpPresenter != null)
                    mvpPresenter.deletePraise("3", item.dynamiccommentid, dynamicId);
            } else {
                if (mvpPresenter != null)
                    mvpPresenter.addPraise("3", item.dynamiccommentid, dynamicId);
            }
        }
    }

    @Override
    public void clickCommentDetail(DynamicCommentResponse.ListEntity item, int position) {
        // "20" marks the latest list, so detail-screen events update commentAdapter.
        DynamicCommentDetailActivity.startActivity(thisActivity, dynamicId, item.dynamiccommentid, position, "20");
    }

    @Override
    public void clickRoot(DynamicCommentResponse.ListEntity item, int position, MotionEvent event, View view) {
        // The comment is read from the adapter at the given position. clickType 1 makes later
        // delete and reply results act on the latest list.
        selectedComment = commentAdapter.getItem(position);
        clickType = 1;
        clickPosition = position;
        showCommentPopup(event);
    }

    @Override
    protected void onDestroy() {
        // Playback and timers stop before the player is released. The editor callback is cleared,
        // presenters detached and EventBus unregistered.
        super.onDestroy();
        stopAudioPlayback();
        releaseMediaPlayer();
        if (editorKeyboardDialog != null) {
            editorKeyboardDialog.setClickCallBackListener(null);
            editorKeyboardDialog = null;
        }
        if (fansPresenter != null) {
            fansPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each chosen image is inserted into the rich editor using the compressed path when there
        // is one. Share results are always forwarded to UMShareAPI.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.size() != 0) {
                        for (int i = 0; i < selectedMedia.size(); i++) {
                            LogUtils.i("zjz", "media=" + selectedMedia.get(i).getPath());
                            if (selectedMedia.get(i).isCompressed()) {
                                editorKeyboardDialog.insertImage(selectedMedia.get(i).getCompressPath(), "image", "16%", "auto", "0px");
                            } else {
                                editorKeyboardDialog.insertImage(selectedMedia.get(i).getPath(), "image", "16%", "auto", "0px");
                            }
                        }
                    }
                    break;
            }
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA platform) {
        // Only logs the share start; the dialog's own state is not changed here.
        LogUtils.i("zjz", "开始分享");
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA platform) {
        // Resets the stored request counter to 0 and reports the share. Club posts report points.
        // A pocket-task share (type 2) posts its event.
        ToastUtils.showShort("分享成功");
        LogUtils.i("zjz", "分享成功");
        SPUtils.getInstance(thisActivity).putInt(AppConstants.SP_DYNAMIC_REQUEST_NUM, 0);
        if (dynamicInfo != null) {
            DynamicShareReportUtils.reportDynamicShare(thisActivity, dynamicInfo.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    EventBus.getDefault().post(new DynamicChangePraiseEvent(position, DynamicChangePraiseEvent.STATUS.SHARE, dynamicType));
                }
            });
            if (!TextUtils.isEmpty(dynamicInfo.clubId)) {
                ReportAddIntegeral.addIntegeral(thisActivity, dynamicInfo.clubId, ReportAddIntegeral.TYPE_DYNAMIC_SHARE, SPConfig.getUserInfo(thisActivity, "userid"));
            }

            ReportShareEventUtils.reportShareContentSuccessWaySourceToast(thisActivity, dynamicInfo.dynamicid, platform, "dynamicShare");
        }

        if (shareType == 2) {
            EventBus.getDefault().post(new TaskPocketShareEvent(true));
        }
    }

    @Override
    public void onUMShareError(SHARE_MEDIA platform, Throwable t) {
        // Failure only logs the message; no toast is shown and no event is posted.
        LogUtils.i("zjz", "分享失败" + t.getMessage());
    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA platform) {
        LogUtils.i("zjz", "分享取消");
    }

    @Override
    protected void onPause() {
        // The share dialog is closed whenever the screen pauses.
        super.onPause();
        if (shareDialog != null)
            shareDialog.dismiss();
    }

    /**
     * 显示普通键盘弹框
     */
    private void showKeyBoardDialog() {
        // Does nothing while keyBoardDialog is null; otherwise it fills the dialog from the field
        // and shows it.
        if (keyBoardDialog != null) {
            keyBoardDialog.setText(commentEdit.getText().toString());
            keyBoardDialog.show(getSupportFragmentManager(), "comment");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Pauses, stops the timers and animations, and restores the full duration, e.g. "15s".
        mediaPlayerUtil.pause();
        stopAudioPlayback();
        remainingSeconds = voiceSeconds;
        readTimeText.setText(voiceSeconds + "s");
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starting playback also clears the loading spinner, starts the fading row animation, and
        // sends the first tick when a main handler exists.
        if (mp != null) {
            mp.start();
        }
        resetMicIcon();
        readingLayout.startAnimation(playAlphaAnimation);
        if (mainHandler != null)
            mainHandler.sendEmptyMessage(MSG_AUDIO_START);
    }

    /**
     * 播放语音
     */
    public void playMediaPlayer() {
        // Toggles playback. When idle it starts the timer and loads audioUrl with this activity as
        // listener; while playing it pauses and restores the full duration.
        playStateImage.setImageResource(R.drawable.icon_mic_loading);
        playStateImage.startAnimation(loadingRotateAnimation);
        playTickCount = 0;
        remainingSeconds = voiceSeconds;
        if (!mediaPlayerUtil.isPlaying()) {
            mediaPlayerUtil.onConflict(mediaPlayerUtil.getPosition());
            startTimer();
            mediaPlayerUtil.play(audioUrl, this, this);
        } else {
            readTimeText.setText(voiceSeconds + "s");
            stopAudioPlayback();
            mediaPlayerUtil.pause();
        }
    }

    /**
     * 开启计时
     */
    private void startTimer() {
        // Each start makes a new background thread. mainHandler is made only when null, which
        // stopAudioPlayback ensures by clearing it.
        timerThread = new HandlerThread("DynamicDetailActivity");
        timerThread.start();
        timerHandler = new Handler(timerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mainHandler.sendEmptyMessage(MSG_AUDIO_START);
            }
        };

        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Each tick subtracts one second, never below 0, and schedules the next tick 1
                    // s later while audio plays. Example: 3 s shows 2, 1, 0, 0.
                    if (playTickCount == 0) {//首次计时时开始麦克风动画
                        startMicAnimation();
                    }
                    playTickCount++;
                    remainingSeconds -= 1; //剩余时长
                    if (remainingSeconds < 0) {
                        remainingSeconds = 0;
                    }
                    readTimeText.setText(remainingSeconds + "s");
                    if (mediaPlayerUtil.isPlaying()) {
                        timerHandler.sendEmptyMessageDelayed(MSG_AUDIO_TICK, 1000);
                    }
                }
            };
        }
    }

    /**
     * 麦克风播放时图标交替的效果
     */
    private void startMicAnimation() {
        // The background AnimationDrawable cycles the microphone frames until stopAudioPlayback
        // stops it.
        if (playStepImage != null) {
            playStepImage.setVisibility(View.VISIBLE);
            playStepImage.setImageResource(0);
            playStepImage.setBackgroundResource(R.drawable.background_mic_step);
            micAnimation = (AnimationDrawable) playStepImage.getBackground();
            micAnimation.start();
        }
    }

    private void showMicStep(int step) {
        playStepImage.setVisibility(View.VISIBLE);
        // Looks up icon_mic_step plus the step number by name; an unknown name yields 0, which
        // clears the image.
        int resId = getResources().getIdentifier("icon_mic_step" + step, "drawable", getPackageName());
        playStepImage.setImageResource(resId);
    }

    private void releaseMediaPlayer() {
        // Nulling the field lets onDestroy run safely after stopAudioPlayback.
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.release();
            mediaPlayerUtil = null;
        }
    }

    private void stopAudioPlayback() {
        // Clears icons and animations, quits the background thread, and drops pending messages.
        // Both handlers are set to null so the next play builds new ones.
        resetMicIcon();
        if (null != micAnimation && micAnimation.isRunning()) {
            micAnimation.stop();
        }
        if (null != playStepImage) {
            playStepImage.setVisibility(View.GONE);
            playStepImage.setImageResource(R.drawable.icon_mic_step3);
            playStepImage.setBackgroundResource(0);
        }
        if (null != playAlphaAnimation && readingLayout != null)
            readingLayout.clearAnimation();
        if (timerThread != null) {
            timerThread.quit();
            timerThread = null;
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
            timerHandler = null;
        }
    }

    private void resetMicIcon() {
        // The rotating spinner is cleared and the white microphone icon restored.
        if (playStateImage != null) {
            playStateImage.setImageResource(R.drawable.icon_mic_white);
            if (loadingRotateAnimation != null) {
                playStateImage.clearAnimation();
            }
        }
    }

    @Override
    public String getScreenUrl() {
        // The tracked screen name is the simple class name.
        return getActivity().getClass().getSimpleName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // The only tracked property is the post id under "nid".
        JSONObject properties = new JSONObject();
        properties.put("nid", dynamicId);
        return properties;
    }

    /**
     * 分享到动态广场
     *
     * @param type
     */
    @Override
    public void shareDialogClick(int type) {
        // Closes the share dialog and opens the share-to-square screen with the post, its source
        // position and the intent's clubId.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (dynamicInfo != null) {
            DynamicDetailShareActivity.startActivity(thisActivity, dynamicInfo, dynamicType, position, dynamicId, clubId);
        }
    }

    /**
     * 富文本图片点击
     */
    private void requestImagePermission() {
        // The gallery opens only after storage access is granted, and the picker's cache directory
        // is cleared after opening.
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                openGallery();
                PictureFileUtils.deleteCacheDirFile(DynamicDetailActivity.this);
            }
        });
    }

    private void openGallery() {
        int select;
        // The editor holds at most 10 images; with 3 already in the content, up to 7 more can be
        // picked.
        if (editorKeyboardDialog != null) {
            int contentPicSize = editorKeyboardDialog.getContentImageSize();
            select = 10 - contentPicSize;
        } else {
            select = 10;
        }
        LogUtils.e("zjz", "select=" + select);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_moka_style)
                .maxSelectNum(select)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(null)// 是否传入已选图片
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    @Override
    public void onImageClick() {
        // The editor's image button goes through the storage permission request.
        requestImagePermission();
    }

    @Override
    public void onCloseClick() {
        // Leaving the editor asks for confirmation; confirming clears an idle reply target and
        // closes it.
        new PromptCenterDialog(thisActivity,
                "离开此页后，已编辑的内容将不会保存，是否确认离开？", "",
                "2", new Complete() {
            @Override
            public void confirm() {
                resetCommentState();
                editorKeyboardDialog.dismiss();
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    /**
     * 发表富文本评论
     *
     * @param content
     */
    @Override
    public void onPublishClick(String content) {
        // Needs a bound phone. The progress shows at once and is closed again if the 3000 ms gap
        // has not passed.
        if (Utils.validateBindPhone(thisActivity)) {
            ProgressUtils.showProgress(thisActivity, "发布中...");
            if (AppConstants.MAIN_PUBLISH_COMMENT_TIME != 0 && System.currentTimeMillis() - AppConstants.MAIN_PUBLISH_COMMENT_TIME <= 3000) { //判断3秒内只允许回复一次
                ProgressUtils.dismissProgress();
                ToastUtils.showShort("您的操作过快，请稍后再试");
            } else {
                // Send stays disabled until addCommentResult or a failed upload re-enables it.
                sendText.setEnabled(false); //处理加载过程
                if (editorKeyboardDialog.getDialog() != null && editorKeyboardDialog.getDialog().isShowing()) {
                    editorKeyboardDialog.dismiss();
                }
                commentContent = content;
                KeyboardUtils.hideSoftInput(thisActivity);
                if (!DoubleUtils.isFastDoubleClick()) {
                    LogUtils.i("zjz", "before_replace_html=" + commentContent);
                    pendingImages.clear();
                    // The values of the image map from the HTML become pendingImages;
                    // uploadCommentImages posts at once when there are none.
                    Map<String, String> imgUrls = Utils.getHtmlImgStr(commentContent);
                    for (Map.Entry<String, String> entry : imgUrls.entrySet()) {
                        LogUtils.i("zjz", "entry.key=" + entry.getKey());
                        LogUtils.i("zjz", "entry.value=" + entry.getValue());
                        pendingImages.add(entry.getValue());
                    }
                    uploadCommentImages();
                }
            }
        } else {
            Utils.showBindPhoneDialog(thisActivity);
        }
    }

    @Override
    public void onDialogDismiss() {

    }

    /**
     * 如果内部带图片，先上传图片，全部上传完再发布评论
     */
    private void uploadCommentImages() {
        // Uploads run one at a time, starting at index 0. The first upload starts only when its
        // path is non-empty. Gifs keep a ".gif" suffix and all others are sent as ".jpg".
        if (pendingImages.size() != 0) {
            uploadIndex = 0;
            uploadedImages.clear();
            if (!TextUtils.isEmpty(pendingImages.get(uploadIndex))) {
                String fileSuffix;
                if (FileUtils.isGif(pendingImages.get(uploadIndex))) { //本地路径截取文件后缀
                    fileSuffix = ".gif";
                } else {
                    fileSuffix = ".jpg";
                }
                fileUploadPresenter.uploadHeadImgFile(AppConstants.File_Common, fileSuffix, pendingImages.get(uploadIndex), "", "");
            }
        } else {
            publishComment(commentContent, "");
        }
    }

    /**
     * 发布评论
     *
     * @param htmlContent 提交到服务器的评论内容
     * @param imageIds    以“|“分隔的图片字段
     */
    private void publishComment(String htmlContent, String imageIds) {
        // Targets the selected comment as a reply, or the author for a top-level comment, with the
        // "|"-joined image ids.
        if (mvpPresenter != null) {
            String touserid = "";
            String toDynamiccommentid = "";
            if (selectedComment != null) {
                touserid = "";
                toDynamiccommentid = selectedComment.dynamiccommentid;
            } else {
                touserid = dynamicInfo.userid;
                toDynamiccommentid = "";
            }
            mvpPresenter.addDynamicComment(dynamicId, "1", htmlContent, replyCommentId, touserid, imageIds, "", toDynamiccommentid);
        }
    }

    @Override
    public void setFansList(List<FansResponse.FansListEntity> list, int loadType, boolean isMore) {

    }

    @Override
    public void setAddFocus(OperateFocusResponse response, boolean isSuccess) {
        // Success stores the server-returned follow status, so a mutual follow shows as "2".
        if (isSuccess) {
            ToastUtils.showShort("关注成功");
            dynamicInfo.focusStatus = response.userFocusStatus;
            refreshFocusState();
        }
    }

    @Override
    public void setRemoveFocus(BaseResponse response, boolean isSuccess) {
        // Unfollowing always resets the status to "0".
        if (isSuccess) {
            ToastUtils.showShort("取消关注成功");
            dynamicInfo.focusStatus = "0";
            refreshFocusState();
        }
    }

    @Override
    public void setUpLoadResult(boolean isSuccess, String picId) {
        // Each success records the id and starts the next pending upload.
        if (isSuccess) {
            uploadIndex++;
            uploadedImages.add(picId);
            if (uploadIndex < pendingImages.size()) {
                String fileSuffix;
                if (FileUtils.isGif(pendingImages.get(uploadIndex))) { //本地路径截取文件后缀
                    fileSuffix = ".gif";
                } else {
                    fileSuffix = ".jpg";
                }
                fileUploadPresenter.uploadHeadImgFile(AppConstants.File_Common, fileSuffix, pendingImages.get(uploadIndex), "", "");
            }

            // When every image has an id, the ids are joined, e.g. "a|b|c", the HTML image sources
            // are replaced with them, and the comment is published.
            if (uploadedImages.size() == pendingImages.size()) {//上传全部成功
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < uploadedImages.size(); i++) {
                    sb.append(uploadedImages.get(i));
                    if (i != uploadedImages.size() - 1) { //不是最后一个都加上|
                        sb.append("|");
                    }
                }
                String newHtmlContent = Utils.replaceAllHtmlImgSrc(commentContent, uploadedImages);
                LogUtils.i("zjz", "after_replace_html=" + newHtmlContent);
                commentImageIds = sb.toString();
                publishComment(newHtmlContent, sb.toString());
            }
        } else {
            // A failed upload ends the chain: the progress closes and send is enabled again. No
            // comment is published and nothing is retried automatically.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressUtils.dismissProgress();
                    sendText.setEnabled(true);
                    ToastUtils.showShort("图片上传失败，请重试");
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // The view-stack marker is set with the "d_" prefix and the post id before the base resume
        // runs.
        ReportShareEventUtils.setViewStackExit0("d_", dynamicId);
        super.onResume();
    }
}
