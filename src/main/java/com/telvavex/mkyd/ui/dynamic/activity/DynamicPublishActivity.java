/*
 * Builds and publishes a "dynamic" post. A post holds text with #topics# and @mentions, up to nine
 * images, an attached book or a card (book list, challenge, lottery, activity or vote), a reading
 * club, a visibility scope and sync-share toggles. The startActivity overloads put intent extras
 * that initUI and readIntentExtras turn into fields and visible cards, and child screens return
 * choices through onActivityResult into those same fields. Tapping the enabled publish action
 * uploads selected images one at a time through FileUploadPresenter, each upload started from
 * setUpLoadResult. publishDynamic then sends everything through DynamicPublishPresenter, and
 * setPublishResult records share choices, posts events and closes the screen.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.DynamicEvent;
import com.dravitro.baselibrary.event.fbread.UpdateScribingEven;
import com.dravitro.baselibrary.fileupload.FileUploadPresenter;
import com.dravitro.baselibrary.fileupload.FileUploadView;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.share.dynamic.DynamicPublishManage;
import com.dravitro.baselibrary.util.AndroidBug5497Workaround;
import com.dravitro.baselibrary.util.DateUtil;
import com.dravitro.baselibrary.util.DynamicRainUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.FullyGridLayoutManager;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.baselibrary.widget.MainScrollView;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.dravitro.baselibrary.widget.ShowNumTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.mention.Tag;
import com.dravitro.baselibrary.widget.mention.User;
import com.dravitro.baselibrary.widget.mention.edit.MentionEditText;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.adapter.GridImageAdapter;
import com.telvavex.mkyd.ui.dynamic.fragment.DynamicPublishMoreOptionDialog;
import com.telvavex.mkyd.ui.dynamic.model.AitPeopleResult;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPublishPresenter;
import com.telvavex.mkyd.ui.dynamic.presenter.PublishSearchPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicPublishView;
import com.telvavex.mkyd.ui.dynamic.view.PublishSearchView;
import com.telvavex.mkyd.ui.read.activity.DeskMateSearchActivity;
import com.telvavex.mkyd.ui.read.activity.VoiceReleaseActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ChooseReadingPartyActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyAddPostActivity;
import com.telvavex.mkyd.ui.readingparty.adapter.ReadingPartyAddPostAdapter;
import com.telvavex.mkyd.ui.readingparty.presenter.ReadingPartyJoinedPresenter;
import com.telvavex.mkyd.ui.readingparty.view.ReadingPartyJoinedView;
import com.telvavex.mkyd.util.DialogCommonUtils;
import com.yalantis.ucrop.util.FileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseActivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseChallengeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseLotteryResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseVoteResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PublishLocationResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 发布动态
 */
@Route(path = "/app/activity/dynamic_publish")
public class DynamicPublishActivity extends BaseActivity<DynamicPublishPresenter> implements TextWatcher, View.OnClickListener,
        FileUploadView, DynamicPublishMoreOptionDialog.OptionSelectCallBackListener, DynamicPublishView, PublishSearchView, ReadingPartyJoinedView {

    /**
     * Views of the challenge card; bindActivityCard(ChooseChallengeResponse.ListEntity) fills them
     * and readIntentExtras or onActivityResult makes challengeRoot visible.
     */
    private RelativeLayout challengeRoot;
    private BoldTypeFaceNumberTextView feeText;
    private BoldTypeFaceNumberTextView feeDouText;
    private LinearLayout douLayout;
    private LinearLayout moneyLayout;
    private TextView symbolText;
    private TextView unitText;
    private TextView douTipsText;
    private TextView tipsText;
    private TextView contentText;
    private TextView numsText;
    private TextView timesText;

    /**
     * Views of the lottery card; topRoot gets its height computed in initUI from the screen width.
     */
    private RelativeLayout lotteryRoot;
    private RelativeLayout topRoot;
    private ImageView lotteryIcon;
    private ImageView lotteryDelete;
    private TextView lotteryName;
    private TextView lotteryTime;
    private TextView lotteryState;

    /**
     * Views of the activity card; joinLayout receives one overlapping avatar per user in the
     * entity's user list.
     */
    private RelativeLayout activityRoot;
    private ImageView activityIcon;
    private ImageView activityDelete;
    private TextView joinNumText;
    private LinearLayout joinLayout;

    private RelativeLayout voteRoot;
    private TextView voteName;
    private TitleBarLayout titleBar;
    /**
     * Cap on selected images. remainSelectCount is recomputed as maxSelectCount minus
     * selectedMedia.size() after every change and passed to the picker as its maximum, so with 3
     * images already chosen the picker allows 6 more.
     */
    private int maxSelectCount = 9;
    private int remainSelectCount;
    /**
     * Last keyboard height in pixels computed by the global layout listener; it is compared
     * against 300 to decide whether the keyboard is open.
     */
    private int keyboardHeight;
    private int wordLimit;

    /**
     * Launches with prefilled text and an optional club; initUI puts the text into the editor with
     * the cursor at its end, and a non-empty clubId overrides the default club chosen later by
     * setJoinClubList.
     */
    public static void startActivity(Activity activity, String type, String typeId, String fromType, String content, String clubId, String clubName, String clubLogo) {
        Intent mIntent = new Intent(activity, DynamicPublishActivity.class);
        mIntent.putExtra("type", type);
        mIntent.putExtra("typeId", typeId);
        mIntent.putExtra("fromType", fromType);
        mIntent.putExtra("content", content);
        mIntent.putExtra("clubId", clubId);
        mIntent.putExtra("clubName", clubName);
        mIntent.putExtra("clubLogo", clubLogo);
        activity.startActivity(mIntent);
    }

    /**
     * Launches straight into the camera (isCamera) or the album (isAlbum); initUI opens the
     * picker, and if that picker is cancelled onActivityResult finishes the screen.
     */
    public static void startActivity(Activity activity, String type, String typeId, boolean isCamera, boolean isAlbum, String fromType, String clubId, String clubName, String clubLogo) {
        Intent mIntent = new Intent(activity, DynamicPublishActivity.class);
        mIntent.putExtra("type", type);
        mIntent.putExtra("typeId", typeId);
        mIntent.putExtra("fromType", fromType);
        mIntent.putExtra("isCamera", isCamera);
        mIntent.putExtra("isAlbum", isAlbum);
        mIntent.putExtra("clubId", clubId);
        mIntent.putExtra("clubName", clubName);
        mIntent.putExtra("clubLogo", clubLogo);
        activity.startActivity(mIntent);
    }

    /**
     * Launches with a book attached; readIntentExtras shows the book card from these extras,
     * including the subscriber count read from "book_subscribe".
     */
    public static void startActivity(Activity activity, String type, String typeId, String bookId, String bookName, String author, String bookDesc, String coverImg, String fromType, int bookSubscribe) {
        Intent mIntent = new Intent(activity, DynamicPublishActivity.class);
        mIntent.putExtra("type", type);
        mIntent.putExtra("typeId", typeId);
        mIntent.putExtra("bookid", bookId);
        mIntent.putExtra("bookName", bookName);
        mIntent.putExtra("coverImg", coverImg);
        mIntent.putExtra("author", author);
        mIntent.putExtra("book_desc", bookDesc);
        mIntent.putExtra("fromType", fromType);
        mIntent.putExtra("book_subscribe", bookSubscribe);
        activity.startActivity(mIntent);
    }

    /**
     * Launches from a chapter; readIntentExtras keeps chapterId and chapterName only when type is
     * "1", otherwise they stay empty.
     */
    public static void startActivity(Activity activity, String type, String fromType, String typeId, String bookId, String bookName, String author, String chapterId, String chapterName, String coverImg, String content) {
        Intent mIntent = new Intent(activity, DynamicPublishActivity.class);
        mIntent.putExtra("type", type);
        mIntent.putExtra("fromType", fromType);
        mIntent.putExtra("typeId", typeId);
        mIntent.putExtra("bookid", bookId);
        mIntent.putExtra("bookName", bookName);
        mIntent.putExtra("author", author);
        mIntent.putExtra("chapterId", chapterId);
        mIntent.putExtra("chapterName", chapterName);
        mIntent.putExtra("coverImg", coverImg);
        mIntent.putExtra("content", content);
        activity.startActivity(mIntent);
    }

    /**
     * Each card overload sets type "2", uses the current user's id as typeId and stores the entity
     * under its own key; readIntentExtras checks booklist, challenge, lottery, activity and vote
     * keys in that order and binds the first non-null one.
     */
    public static void startActivity(Activity activity, String fromType, ChooseBookMenuResponse.ListEntity entity) {
        Intent mIntent = new Intent(activity, DynamicPublishActivity.class);
        mIntent.putExtra("type", "2");
        mIntent.putExtra("typeId", SPConfig.getUserInfo("userid"));
        mIntent.putExtra("fromType", fromType);
        mIntent.putExtra("card_booklist", entity);
        activity.startActivity(mIntent);
    }

    public static void startActivity(Activity activity, String fromType, ChooseChallengeResponse.ListEntity entity) {
        Intent mIntent = new Intent(activity, DynamicPublishActivity.class);
        mIntent.putExtra("type", "2");
        mIntent.putExtra("typeId", SPConfig.getUserInfo("userid"));
        mIntent.putExtra("fromType", fromType);
        mIntent.putExtra("card_challenge", entity);
        activity.startActivity(mIntent);
    }

    public static void startActivity(Activity activity, String fromType, ChooseLotteryResponse.ListEntity entity) {
        Intent mIntent = new Intent(activity, DynamicPublishActivity.class);
        mIntent.putExtra("type", "2");
        mIntent.putExtra("typeId", SPConfig.getUserInfo("userid"));
        mIntent.putExtra("fromType", fromType);
        mIntent.putExtra("card_lottery", entity);
        activity.startActivity(mIntent);
    }

    public static void startActivity(Activity activity, String fromType, ChooseActivityResponse.ListEntity entity) {
        Intent mIntent = new Intent(activity, DynamicPublishActivity.class);
        mIntent.putExtra("type", "2");
        mIntent.putExtra("typeId", SPConfig.getUserInfo("userid"));
        mIntent.putExtra("fromType", fromType);
        mIntent.putExtra("card_activity", entity);
        activity.startActivity(mIntent);
    }

    public static void startActivity(Activity activity, String fromType, ChooseVoteResponse.ListEntity entity) {
        Intent mIntent = new Intent(activity, DynamicPublishActivity.class);
        mIntent.putExtra("type", "2");
        mIntent.putExtra("typeId", SPConfig.getUserInfo("userid"));
        mIntent.putExtra("fromType", fromType);
        mIntent.putExtra("card_vote", entity);
        activity.startActivity(mIntent);
    }

    private MentionEditText contentEdit;
    private GridImageAdapter imageAdapter;
    private boolean isCamera;
    private boolean isAlbum;
    private List<LocalMedia> selectedMedia = new ArrayList<>();//已选择的图片列表
    private RecyclerView imageRecycler;                        //添加图片控件
    private LinearLayout rootLayout;
    private LinearLayout bottomLayout;
    private LinearLayout locationLayout;
    private LinearLayout visibilityLayout;
    private LinearLayout shareLayout;
    private TextView locationText;
    private TextView visibilityText;
    private ImageView selectBookImage;
    private ImageView selectPicImage;
    private ImageView selectAitImage;
    private ImageView selectTopicImage;
    private ImageView selectMoreImage;
    private ShowNumTextView numText;
    private int visibilityPosition = 0; //可见人员范围的位置
    /**
     * Parallel lists filled during upload: the URL returned for each image and its "widthxheight"
     * string, in selectedMedia order, later joined with "|".
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private List<String> uploadedSizes = new ArrayList<>();
    /**
     * The intent's "type" extra, sent with the post; "1" also keeps chapter details and triggers
     * the book comment tracking event after a successful publish.
     */
    private String publishType;
    /**
     * Index in selectedMedia of the image currently being uploaded.
     */
    private int uploadIndex;
    /**
     * Visibility value sent with the post; replaced by the "visibility" extra returned from the
     * visibility screen.
     */
    private String visibility = "1";
    private BookImageView bookImage;
    private TextView bookNameText;
    private TextView bookTypeText;
    private TextView bookAuthorText;
    private TextView bookSubscribeText;
    private RelativeLayout bookRoot;
    private ImageView bookDelete;
    /**
     * bookId and bookName hold the last chosen book, while bookIdValue and bookTitle further down
     * are the values publishDynamic actually sends.
     */
    private String bookName = "";
    private String bookId = "";
    private String typeId = "";
    private String chapterId = "";
    private String chapterName = "";
    private TextView voteOption1Text;
    private TextView voteOption2Text;
    private TextView voteTimeText;
    private TextView moreOptionText;
    private LinearLayout voteOption1Layout;
    private LinearLayout voteOption2Layout;
    private ImageView voteDelete;
    private ImageView moreOptionImage;
    private PublishLocationResponse publishLocation = null;
    private FileUploadPresenter uploadPresenter;
    private EasyRecyclerView bookRecycler;
    private ReadingPartyAddPostAdapter bookAdapter;
    private ReadingPartyJoinedPresenter joinedPresenter;
    private MainScrollView scrollView;
    private String fromType;
    /**
     * Sent to the server as String.valueOf(double), so the defaults go out as "0.0".
     */
    private double latitude = 0;
    private double longitude = 0;
    private String locationName = "";
    private String bookIdValue = "";
    private String bookTitle = "";
    private String bookAuthor = "";
    private String bookCover = "";
    private String bookDesc = "";
    private String textImagePath = "";
    private String clubId = "";
    private String clubName = "";
    private String dynamicTopic;
    private String clubLogo = "";
    /**
     * Mirrors the last argument given to updatePublishAction; back, title-bar back and the post or
     * voice options ask for confirmation through confirmExit only while it is true.
     */
    private boolean hasContent;
    /**
     * True while the horizontal book list is open; it blocks a second open from the book button
     * and is cleared when a book is chosen or the keyboard appears.
     */
    private boolean bookSelecting;
    private CheckBox wxCircleCheck;
    private CheckBox sinaCheck;
    private CheckBox qqCircleCheck;
    /**
     * Share toggles copied from the three check boxes; setPublishResult passes them to
     * DynamicPublishManage as 1 or 0.
     */
    private boolean wxCircleChecked;
    private boolean sinaChecked;
    private boolean qqCircleChecked;
    private PublishSearchPresenter searchPresenter;
    /**
     * Whether the enabled publish action is the one in the title bar; updatePublishAction rebuilds
     * the actions only when this flag differs from the requested state.
     */
    private boolean actionShown;
    private DynamicPublishMoreOptionDialog moreOptionDialog;
    private LinearLayout booklistUsers;
    private TextView booklistUserNum;
    private TextView booklistTitle;
    private RoundImageView booklistIcon;
    /**
     * hasCard marks that a book or a card is attached; bookCardSet marks that the attachment came
     * through showBookCard, which lets further book taps replace it instead of showing the limit
     * dialog.
     */
    private boolean hasCard;
    private boolean bookCardSet;
    private ImageView booklistDelete;
    private RelativeLayout booklistRoot;
    /**
     * cardType uses "1" book list, "2" challenge, "3" lottery, "4" activity and "5" vote; cardId
     * is the matching entity id, and both are sent with the post.
     */
    private String cardType = "";
    private String cardId = "";
    private ImageView challengeDelete;
    private ImageView booklistTag;

    //同步分享选项
    private CompoundButton.OnCheckedChangeListener shareCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        // Routes each check box change to its own flag by view id; the flags are read only after a
        // successful publish.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.cb_qq_circle) {
                qqCircleChecked = isChecked;
            } else if (buttonView.getId() == R.id.cb_wx_circle) {
                wxCircleChecked = isChecked;
            } else if (buttonView.getId() == R.id.cb_sina) {
                sinaChecked = isChecked;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SPUtils.getInstance(this).getBoolean(AppConstants.SP_SHOW_DYNAMIC_PUBLISH_GUIDE, false)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            SPUtils.getInstance(this).putBoolean(AppConstants.SP_SHOW_DYNAMIC_PUBLISH_GUIDE, true);
        } else {
            if (!TextUtils.isEmpty(bookIdValue)) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_publish;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        remainSelectCount = maxSelectCount - selectedMedia.size();
        contentEdit = (MentionEditText) findViewById(R.id.et_content);
        bookImage = (BookImageView) findViewById(R.id.img_book);
        bookNameText = (TextView) findViewById(R.id.t_book_name);
        bookTypeText = (TextView) findViewById(R.id.t_book_type);
        bookAuthorText = (TextView) findViewById(R.id.t_book_author);
        bookSubscribeText = (TextView) findViewById(R.id.t_book_subscribe);
        bookRoot = (RelativeLayout) findViewById(R.id.rl_book_root);
        bookDelete = (ImageView) findViewById(R.id.img_delete);
        bookDelete.setVisibility(View.VISIBLE);
        locationText = (TextView) findViewById(R.id.t_input_location);
        selectBookImage = (ImageView) findViewById(R.id.img_select_book);
        selectPicImage = (ImageView) findViewById(R.id.img_select_pic);
        selectAitImage = (ImageView) findViewById(R.id.img_select_ait);
        selectTopicImage = (ImageView) findViewById(R.id.img_select_topic);
        selectMoreImage = (ImageView) findViewById(R.id.img_select_more);
        visibilityText = (TextView) findViewById(R.id.t_input_visibility);
        numText = (ShowNumTextView) findViewById(R.id.t_num);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        shareLayout = (LinearLayout) findViewById(R.id.ll_syn_share);
        wxCircleCheck = (CheckBox) findViewById(R.id.cb_wx_circle);
        sinaCheck = (CheckBox) findViewById(R.id.cb_sina);
        qqCircleCheck = (CheckBox) findViewById(R.id.cb_qq_circle);
        booklistRoot = (RelativeLayout) findViewById(R.id.rl_booklist_root);
        booklistIcon = (RoundImageView) findViewById(R.id.img_icon);
        booklistTitle = (TextView) findViewById(R.id.t_booklist_title);
        booklistUserNum = (TextView) findViewById(R.id.t_booklist_user_num);
        booklistUsers = (LinearLayout) findViewById(R.id.ll_booklist_users);
        booklistDelete = (ImageView) findViewById(R.id.img_booklist_delete);
        booklistTag = (ImageView) findViewById(R.id.img_book_list_tag);
        booklistDelete.setVisibility(View.VISIBLE);
        challengeDelete = (ImageView) findViewById(R.id.img_challenge_delete);
        challengeDelete.setVisibility(View.VISIBLE);
        challengeRoot = (RelativeLayout) findViewById(R.id.rl_challenge_root);
        symbolText = (TextView) findViewById(R.id.tvSymbol);
        feeText = (BoldTypeFaceNumberTextView) findViewById(R.id.tvFee);
        unitText = (TextView) findViewById(R.id.tvUnit);
        douLayout = (LinearLayout) findViewById(R.id.llDou);
        moneyLayout = (LinearLayout) findViewById(R.id.llMoney);
        feeDouText = (BoldTypeFaceNumberTextView) findViewById(R.id.tvFeeDou);
        douTipsText = (TextView) findViewById(R.id.tvDouTips);
        tipsText = (TextView) findViewById(R.id.tvTips);
        contentText = (TextView) findViewById(R.id.tvContent);
        numsText = (TextView) findViewById(R.id.tvNums);
        timesText = (TextView) findViewById(R.id.tvTimes);

        lotteryRoot = (RelativeLayout) findViewById(R.id.rl_lottery_root);
        topRoot = (RelativeLayout) findViewById(R.id.rl_top_root);
        lotteryIcon = (ImageView) findViewById(R.id.img_lottery_icon);
        lotteryName = (TextView) findViewById(R.id.t_lottery_name);
        lotteryTime = (TextView) findViewById(R.id.t_lottery_time);
        lotteryState = (TextView) findViewById(R.id.t_lottery_state);
        lotteryDelete = (ImageView) findViewById(R.id.img_lottery_delete);
        lotteryDelete.setVisibility(View.VISIBLE);
        // Card header height keeps a 335:128 ratio of the screen width minus 60dp; for a 1080 px
        // screen at 3x density, 900 * 128 / 335 = 343 px after integer division.
        final int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60);
        final int height = (width) * 128 / 335;
        ((RelativeLayout.LayoutParams) topRoot.getLayoutParams()).height = height;

        activityRoot = (RelativeLayout) findViewById(R.id.rl_activity_root);
        activityIcon = (ImageView) findViewById(R.id.img_activity_icon);
        activityDelete = (ImageView) findViewById(R.id.img_activity_delete);
        activityDelete.setVisibility(View.VISIBLE);
        joinNumText = (TextView) findViewById(R.id.t_join_num);
        joinLayout = (LinearLayout) findViewById(R.id.ll_join);
        // Same ratio applied to the activity card image.
        final int width1 = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60);
        final int height1 = (width1) * 128 / 335;
        ((RelativeLayout.LayoutParams) activityIcon.getLayoutParams()).height = height1;
        voteRoot = (RelativeLayout) findViewById(R.id.rl_vote_root);
        voteName = (TextView) findViewById(R.id.t_vote_name);
        voteOption1Layout = (LinearLayout) findViewById(R.id.ll_vote_option1);
        voteOption1Text = (TextView) findViewById(R.id.t_vote_option1);
        voteOption2Layout = (LinearLayout) findViewById(R.id.ll_vote_option2);
        voteOption2Text = (TextView) findViewById(R.id.t_vote_option2);
        voteTimeText = (TextView) findViewById(R.id.t_vote_time);
        moreOptionText = (TextView) findViewById(R.id.t_more_option);
        moreOptionImage = (ImageView) findViewById(R.id.img_more_option);
        voteDelete = (ImageView) findViewById(R.id.img_vote_delete);
        voteDelete.setVisibility(View.VISIBLE);

        locationLayout = (LinearLayout) findViewById(R.id.ll_location);
        visibilityLayout = (LinearLayout) findViewById(R.id.ll_visibility);
        scrollView = (MainScrollView) findViewById(R.id.scroll);
        // Tapping empty scroll space focuses the editor and opens the keyboard, so the whole area
        // behaves like the text field.
        scrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentEdit.setFocusable(true);
                contentEdit.setFocusableInTouchMode(true);
                contentEdit.requestFocus();
                KeyboardUtils.showSoftInput(contentEdit);
            }
        });
        isCamera = getIntent().getBooleanExtra("isCamera", false);
        isAlbum = getIntent().getBooleanExtra("isAlbum", false);
        fromType = getIntent().getStringExtra("fromType");
        setupTitleBar();
        bindListeners();
        // Prefilled text goes in before readIntentExtras, so a topic tag from "dynamicTopic" is
        // inserted after it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("content"))) {
            contentEdit.setText(getIntent().getStringExtra("content"));
            contentEdit.setSelection(getIntent().getStringExtra("content").length());
        }
        setupImageGrid();
        setupLayoutListener();
        readIntentExtras();
        // Camera wins when both flags are set; picker results come back in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        if (isCamera) {
            openPicker("2");
        } else if (isAlbum) {
            openPicker("1");
        }
        clubId = getIntent().getStringExtra("clubId");
        // A club from the intent is kept; setJoinClubList fills a default club only while clubId
        // is empty.
        if (!TextUtils.isEmpty(clubId)) {
            clubName = getIntent().getStringExtra("clubName");
            clubLogo = getIntent().getStringExtra("clubLogo");
            locationText.setText(Utils.replaceStringEnd(5, clubName));
        }
        // The joined-club request answers through setJoinClubList, and the book request through
        // the PublishSearchView callbacks, of which setBookSubscribeList fills bookAdapter.
        joinedPresenter = new ReadingPartyJoinedPresenter(thisActivity, this);
        joinedPresenter.requestJoinReadingParty();
        setupBookList();
        searchPresenter = new PublishSearchPresenter(thisActivity);
        searchPresenter.attachView(this);
        searchPresenter.requestDynamicBook();
        // Applied to the content view so the layout follows the keyboard while the title bar is
        // immersive.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));

        showPublishGuide();
    }

    /**
     * Builds nine guide pages highlighting, in order, the bottom bar, the book, picture, @, topic
     * and more buttons, the club row, the visibility row and the share row. Each page but the last
     * has a finish button that removes the whole guide through the controller; the last hides
     * finish and turns its button into "好的".
     */
    private void showPublishGuide(){
        GuidePage guidePage = GuidePage.newInstance()
                .addHighLight(bottomLayout,HighLight.Shape.DYNAMIC_STEP1,0,0,null)
                .setLayoutRes(R.layout.view_dynamic_guide, R.id.t_button)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final Controller controller) {
                        TextView mContent = view.findViewById(R.id.tv_content);
                        TextView mButton = view.findViewById(R.id.t_button);
                        TextView mFinish = view.findViewById(R.id.t_finish);
                        mFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.remove();
                            }
                        });
                        RelativeLayout.LayoutParams mParamContent = (RelativeLayout.LayoutParams) mContent.getLayoutParams();
                        // The bottom margin lifts the hint text above the highlighted area; pages
                        // pick 158, 207, 254 or 259 dp depending on where their highlighted
                        // control sits.
                        mParamContent.setMargins(0,0,0, SizeUtils.dp2px(259));
                        mButton.setText("下一个");
                        mContent.setText("工具栏操作升级+新功能");
                    }
                }).setBackgroundColor(0XB3000000);

        GuidePage guidePage1 = GuidePage.newInstance()
                .addHighLight(selectBookImage, HighLight.Shape.DYNAMIC,SizeUtils.dp2px(2.0f),0,null)
                .setLayoutRes(R.layout.view_dynamic_guide, R.id.t_button)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final Controller controller) {
                        TextView mContent = view.findViewById(R.id.tv_content);
                        TextView mButton = view.findViewById(R.id.t_button);
                        TextView mFinish = view.findViewById(R.id.t_finish);
                        mFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.remove();
                            }
                        });
                        RelativeLayout.LayoutParams mParamContent = (RelativeLayout.LayoutParams) mContent.getLayoutParams();
                        mParamContent.setMargins(0,0,0, SizeUtils.dp2px(158));
                        mButton.setText("下一个");
                        mContent.setText("单击“书籍”按钮，可以给该条动态添加书籍");
                    }
                }).setBackgroundColor(0XB3000000);

        GuidePage guidePage2 = GuidePage.newInstance()
                .addHighLight(selectPicImage, HighLight.Shape.DYNAMIC,SizeUtils.dp2px(2.0f),0,null)
                .setLayoutRes(R.layout.view_dynamic_guide, R.id.t_button)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final Controller controller) {
                        TextView mContent = view.findViewById(R.id.tv_content);
                        TextView mButton = view.findViewById(R.id.t_button);
                        TextView mFinish = view.findViewById(R.id.t_finish);
                        mFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.remove();
                            }
                        });
                        RelativeLayout.LayoutParams mParamContent = (RelativeLayout.LayoutParams) mContent.getLayoutParams();
                        mParamContent.setMargins(0,0,0,SizeUtils.dp2px(158));
                        mButton.setText("下一个");
                        mContent.setText("单击“图片”按钮，可以给该条动态添加图片");
                    }
                }).setBackgroundColor(0XB3000000);

        GuidePage guidePage3 = GuidePage.newInstance()
                .addHighLight(selectAitImage,  HighLight.Shape.DYNAMIC,SizeUtils.dp2px(2.0f),0,null)
                .setLayoutRes(R.layout.view_dynamic_guide, R.id.t_button)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final Controller controller) {
                        TextView mContent = view.findViewById(R.id.tv_content);
                        TextView mButton = view.findViewById(R.id.t_button);
                        TextView mFinish = view.findViewById(R.id.t_finish);
                        mFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.remove();
                            }
                        });
                        RelativeLayout.LayoutParams mParamContent = (RelativeLayout.LayoutParams) mContent.getLayoutParams();
                        mParamContent.setMargins(0,0,0,SizeUtils.dp2px(158));
                        mButton.setText("下一个");
                        mContent.setText("单击“@”按钮，可以提醒书友关注该动态");
                    }
                }).setBackgroundColor(0XB3000000);

        GuidePage guidePage4 = GuidePage.newInstance()
                .addHighLight(selectTopicImage, HighLight.Shape.DYNAMIC,SizeUtils.dp2px(2.0f),0,null)
                .setLayoutRes(R.layout.view_dynamic_guide, R.id.t_button)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final Controller controller) {
                        TextView mContent = view.findViewById(R.id.tv_content);
                        TextView mButton = view.findViewById(R.id.t_button);
                        TextView mFinish = view.findViewById(R.id.t_finish);
                        mFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.remove();
                            }
                        });
                        RelativeLayout.LayoutParams mParamContent = (RelativeLayout.LayoutParams) mContent.getLayoutParams();
                        mParamContent.setMargins(0,0,0,SizeUtils.dp2px(158));
                        mButton.setText("下一个");
                        mContent.setText("单击“#”按钮，可以给该条动态添加话题");
                    }
                }).setBackgroundColor(0XB3000000);

        GuidePage guidePage5 = GuidePage.newInstance()
                .addHighLight(selectMoreImage, HighLight.Shape.DYNAMIC,SizeUtils.dp2px(2.0f),0,null)
                .setLayoutRes(R.layout.view_dynamic_guide, R.id.t_button)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final Controller controller) {
                        TextView mContent = view.findViewById(R.id.tv_content);
                        TextView mButton = view.findViewById(R.id.t_button);
                        TextView mFinish = view.findViewById(R.id.t_finish);
                        mFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.remove();
                            }
                        });
                        RelativeLayout.LayoutParams mParamContent = (RelativeLayout.LayoutParams) mContent.getLayoutParams();
                        mParamContent.setMargins(0,0,0,SizeUtils.dp2px(158));
                        mButton.setText("下一个");
                        mContent.setText("单击“更多”按钮，可以选择转发动态或者创建文章和语音");
                    }
                }).setBackgroundColor(0XB3000000);

        GuidePage guidePage6 = GuidePage.newInstance()
                .addHighLight(locationLayout,HighLight.Shape.DYNAMIC,SizeUtils.dp2px(2.0f),SizeUtils.dp2px(4),null)
                .setLayoutRes(R.layout.view_dynamic_guide, R.id.t_button)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final Controller controller) {
                        TextView mContent = view.findViewById(R.id.tv_content);
                        TextView mButton = view.findViewById(R.id.t_button);
                        TextView mFinish = view.findViewById(R.id.t_finish);
                        mFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.remove();
                            }
                        });
                        RelativeLayout.LayoutParams mParamContent = (RelativeLayout.LayoutParams) mContent.getLayoutParams();
                        mParamContent.setMargins(0,0,0,SizeUtils.dp2px(207));
                        mButton.setText("下一个");
                        mContent.setText("单击“书会”按钮，可以同步该动态到选择的书会");
                    }
                }).setBackgroundColor(0XB3000000);

        GuidePage guidePage7 = GuidePage.newInstance()
                .addHighLight(visibilityLayout,HighLight.Shape.DYNAMIC,SizeUtils.dp2px(2.0f),SizeUtils.dp2px(4),null)
                .setLayoutRes(R.layout.view_dynamic_guide, R.id.t_button)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final Controller controller) {
                        TextView mContent = view.findViewById(R.id.tv_content);
                        TextView mButton = view.findViewById(R.id.t_button);
                        TextView mFinish = view.findViewById(R.id.t_finish);
                        mFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.remove();
                            }
                        });
                        RelativeLayout.LayoutParams mParamContent = (RelativeLayout.LayoutParams) mContent.getLayoutParams();
                        mParamContent.setMargins(0,0,0,SizeUtils.dp2px(207));
                        mButton.setText("下一个");
                        mContent.setText("选择该条动态的可见人员范围");
                    }
                }).setBackgroundColor(0XB3000000);

        GuidePage guidePage8 = GuidePage.newInstance()
                .addHighLight(shareLayout, HighLight.Shape.DYNAMIC,SizeUtils.dp2px(2.0f),0,null)
                .setLayoutRes(R.layout.view_dynamic_guide, R.id.t_button)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final Controller controller) {
                        TextView mContent = view.findViewById(R.id.tv_content);
                        TextView mButton = view.findViewById(R.id.t_button);
                        TextView mFinish = view.findViewById(R.id.t_finish);
                        mFinish.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams mParamContent = (RelativeLayout.LayoutParams) mContent.getLayoutParams();
                        mParamContent.setMargins(0,0,0,SizeUtils.dp2px(254));
                        mButton.setText("好的");
                        mContent.setText("选择同步到微信朋友圈、微博和QQ空间");
                    }
                }).setBackgroundColor(0XB3000000);

        //创建NewbieGuide
        NewbieGuide.with(this)
                .setLabel("dynamic_publish_steps")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }
                    @Override
                    public void onRemoved(Controller controller) {

                    }
                })
                .addGuidePage(guidePage)
                .addGuidePage(guidePage1)
                .addGuidePage(guidePage2)
                .addGuidePage(guidePage3)
                .addGuidePage(guidePage4)
                .addGuidePage(guidePage5)
                .addGuidePage(guidePage6)
                .addGuidePage(guidePage7)
                .addGuidePage(guidePage8)
                //显示引导页
                .show();
    }

    /**
     * Single-page guide over the book list, scheduled 300 ms after the list is made visible from
     * onClick so the list is laid out before it is highlighted.
     */
    public void showBookSelectGuide(EasyRecyclerView bookRecycler) {
        GuidePage guidePage = GuidePage.newInstance()
                .addHighLight(bookRecycler,HighLight.Shape.DYNAMIC_STEP1,0,0,null)
                .setLayoutRes(R.layout.view_dynamic_guide, R.id.t_button)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final Controller controller) {
                        TextView mContent = view.findViewById(R.id.tv_content);
                        TextView mButton = view.findViewById(R.id.t_button);
                        TextView mFinish = view.findViewById(R.id.t_finish);
                        mFinish.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams mParamContent = (RelativeLayout.LayoutParams) mContent.getLayoutParams();
                        mParamContent.setMargins(0,0,0,SizeUtils.dp2px(254));
                        mButton.setText("好的");
                        mContent.setText("选择书桌的书籍或者直接搜索书库书籍");
                    }
                }).setBackgroundColor(0XB3000000);
        //创建NewbieGuide
        NewbieGuide.with(this)
                .setLabel("dynamic_publish_book_select")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }
                    @Override
                    public void onRemoved(Controller controller) {

                    }
                })
                .addGuidePage(guidePage)
                //显示引导页
                .show();
    }

    /**
     * Horizontal book list whose first item is the "搜索书籍" placeholder that setBookSubscribeList
     * inserts at position 0.
     */
    private void setupBookList() {
        bookRecycler = (EasyRecyclerView) findViewById(R.id.easyRecyclerview);
        bookAdapter = new ReadingPartyAddPostAdapter(getActivity());
        bookRecycler.setAdapterWithProgress(bookAdapter);
        bookRecycler.setLayoutManager(new FullyLinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false));
        SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
        spaceDecoration.setPaddingEdgeSide(false);
        bookRecycler.addItemDecoration(spaceDecoration);
        bookAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // When a non-book card is attached, picking a book is refused and the limit dialog
                // explains it.
                if (hasCard && !bookCardSet) {
                    showLimitDialog();
                } else {
                    // Position 0 is the search placeholder, so it opens the search screen for a
                    // result; any other position shows that book's card at once.
                    if (position==0){
                        Intent intent = new Intent(thisActivity, DeskMateSearchActivity.class);
                        intent.putExtra("fromType", "value_from_add_post");
                        startActivityForResult(intent, IntentConstant.dynamicBookRequestCode);
                    }else {
                        showBookCard(bookAdapter.getAllData().get(position).getBookid(),bookAdapter.getAllData().get(position).getBookname(),bookAdapter.getAllData().get(position).getTypeName(),
                                bookAdapter.getAllData().get(position).getAuthor(),bookAdapter.getAllData().get(position).getCoverimg(),bookAdapter.getAllData().get(position).getDesc(),bookAdapter.getAllData().get(position).getTotalSubscribes());
                    }
                    // Clearing bookSelecting lets the next tap on the book button run its open
                    // logic again.
                    bookSelecting = false;
                }
            }
        });
    }

    /**
     * The dialog's right button leaves for the post composer; with unsaved content it first asks
     * through confirmExit("1"), otherwise it opens the composer and finishes.
     */
    private void showLimitDialog() {
        new DialogCommonUtils.Builder(thisActivity).setRightClickistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasContent) {
                    confirmExit("1");//转帖子
                } else {
                    ReadingPartyAddPostActivity.startActivity(thisActivity, false);
                    finish();
                }
            }
        }).createDynamicPublishLimitDialog();
    }

    /**
     * Keeps the book button icon in step with the list's visibility.
     */
    private void setBookListVisible(boolean visible) {
        bookRecycler.setVisibility(visible ? View.VISIBLE : View.GONE);
        selectBookImage.setImageResource(visible ? R.drawable.icon_add_post_book_true : R.drawable.icon_add_post_book_false);
    }

    /**
     * Stores the book in the fields used by publishDynamic. bookIdValue and bookTitle, which are
     * what gets sent, change only when the name is non-empty, and the card is made visible only
     * then. Card ids are cleared so a book replaces any card data while hasCard and bookCardSet
     * mark a book attachment.
     */
    private void showBookCard(String bookid, String bookname, String nodeName, String author, String coverimg, String desc, int totalSubscribes) {
        bookName = bookname;
        bookAuthor = author;
        bookCover = coverimg;
        bookId = bookid;
        bookDesc = desc;
        bookAuthorText.setText(author);

        GlideImageLoader.loadBookIcon(coverimg, bookImage);
        bookTypeText.setText(nodeName);
        if (!TextUtils.isEmpty(bookName)) {
            bookNameText.setText(bookName);
            bookRoot.setVisibility(View.VISIBLE);
            bookSubscribeText.setText(Utils.formatIntegerNum2TenThousand(totalSubscribes));

            bookIdValue  = bookId;
            bookTitle    = bookName;
        }
        hasCard = true;
        bookCardSet = true;
        cardId = "";
        cardType = "";
    }

    /**
     * One onClick handles every clickable control by view id, and the activity itself watches the
     * editor text.
     */
    private void bindListeners() {
        contentEdit.addTextChangedListener(this);
        locationLayout.setOnClickListener(this);
        bookDelete.setOnClickListener(this);
        visibilityLayout.setOnClickListener(this);
        selectBookImage.setOnClickListener(this);
        selectPicImage.setOnClickListener(this);
        selectAitImage.setOnClickListener(this);
        selectTopicImage.setOnClickListener(this);
        selectMoreImage.setOnClickListener(this);
        challengeDelete.setOnClickListener(this);
        lotteryDelete.setOnClickListener(this);
        activityDelete.setOnClickListener(this);
        voteDelete.setOnClickListener(this);
        booklistDelete.setOnClickListener(this);
        qqCircleCheck.setOnCheckedChangeListener(shareCheckedListener);
        sinaCheck.setOnCheckedChangeListener(shareCheckedListener);
        wxCircleCheck.setOnCheckedChangeListener(shareCheckedListener);
    }

    /**
     * 键盘弹出较高时滑动收起键盘
     */
    private void setupScrollListener() {
        scrollView.setOnScroll(new MainScrollView.OnScroll() {
            @Override
            public void onScrollListener(int l, int t, int oldl, int oldt) {
                // 300 px is the same threshold setupLayoutListener uses to treat the keyboard as
                // open.
                if (keyboardHeight > 300) {
                    KeyboardUtils.hideSoftInput(DynamicPublishActivity.this);
                }
            }
        });
    }

    /**
     * Turns intent extras into state: topic tag, optional text-to-image picture and then either a
     * book or a card. A "bookid" extra takes precedence; the card keys are read only when it is
     * empty. Finally the presenters are attached, so this must run before any publish.
     */
    private void readIntentExtras() {
        publishType = getIntent().getStringExtra("type");
        typeId = getIntent().getStringExtra("typeId");
        dynamicTopic = getIntent().getStringExtra("dynamicTopic");
        if (!TextUtils.isEmpty(dynamicTopic)){
            contentEdit.insert(new Tag(dynamicTopic));
        }
        imageRecycler.setVisibility(View.VISIBLE);
        titleBar.setTitle("发布新动态");
        wordLimit = 87;
        // A pre-rendered text image becomes the first selected picture, marked uncompressed so
        // startUpload uploads its original path, with width and height measured from the file; it
        // alone enables the publish action.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("textToImgPath"))) {
            textImagePath = getIntent().getStringExtra("textToImgPath");
            int[] ints = Utils.getImageWidthHeight(textImagePath);
            LogUtils.i("zjz", "width=" + ints[0] + ",height=" + ints[1]);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setCompressed(false);
            localMedia.setWidth(ints[0]);
            localMedia.setHeight(ints[1]);
            localMedia.setPath(textImagePath);
            selectedMedia.add(localMedia);
            remainSelectCount = maxSelectCount - selectedMedia.size();
            imageAdapter.setList(selectedMedia);
            imageAdapter.notifyDataSetChanged();
            if (selectedMedia.size() != 0) {
                updatePublishAction(true);
            }
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bookid"))) {
            bookIdValue = getIntent().getStringExtra("bookid");
            bookId      = bookIdValue;
            bookRoot.setVisibility(View.VISIBLE);
            hasCard                 = true;
            // The subscriber count is formatted by Utils.formatIntegerNum2TenThousand from the int
            // extra, defaulting to 0.
            bookSubscribeText.setText(Utils.formatIntegerNum2TenThousand(getIntent().getIntExtra("book_subscribe", 0)));
            if (!TextUtils.isEmpty(getIntent().getStringExtra("bookName"))) {
                bookTitle = getIntent().getStringExtra("bookName");
                bookName = bookTitle;
                bookNameText.setText(bookTitle);
            }else {
                bookTitle = "";
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("author"))) {
                bookAuthor = getIntent().getStringExtra("author");
                bookAuthorText.setText(bookAuthor);
            }else {
                bookAuthor = "";
            }
            // Chapter data survives only for type "1"; an absent extra resets the field to "".
            if (!TextUtils.isEmpty(getIntent().getStringExtra("chapterId"))) {
                if (publishType.equals("1")) {
                    chapterId = getIntent().getStringExtra("chapterId");
                }
            } else {
                chapterId = "";
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("chapterName"))) {
                if (publishType.equals("1")) {
                    chapterName = getIntent().getStringExtra("chapterName");
                }
            } else {
                chapterName = "";
            }
            // Without a cover extra the image view keeps its current drawable and bookCover stays
            // "".
            if (!TextUtils.isEmpty(getIntent().getStringExtra("coverImg"))) {
                bookCover = getIntent().getStringExtra("coverImg");
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.personal_center_boy);
                Glide.with(thisActivity)
                        .load(bookCover)
                        .apply(options)
                        .into(bookImage);
            } else {
                bookCover = "";
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("typeName"))){
                bookTypeText.setText(getIntent().getStringExtra("typeName"));
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("book_desc"))) {
                bookDesc = getIntent().getStringExtra("book_desc");
            }
        } else {
            // Only the first non-null card extra is used, in the order booklist, challenge,
            // lottery, activity, vote; its id goes to cardId and its type digit to cardType.
            if (getIntent().getParcelableExtra("card_booklist")!=null){
                ChooseBookMenuResponse.ListEntity booklistEntity = getIntent().getParcelableExtra("card_booklist");
                booklistRoot.setVisibility(View.VISIBLE);
                hasCard = true;
                cardType = "1";
                cardId = booklistEntity.bookRenderId;
                bindActivityCard(booklistEntity);
            }else if (getIntent().getParcelableExtra("card_challenge")!=null){
                ChooseChallengeResponse.ListEntity challengeEntity = getIntent().getParcelableExtra("card_challenge");
                challengeRoot.setVisibility(View.VISIBLE);
                hasCard = true;
                cardType = "2";
                cardId = challengeEntity.challengeId;
                bindActivityCard(challengeEntity);
            }else if (getIntent().getParcelableExtra("card_lottery")!=null){
                ChooseLotteryResponse.ListEntity lotteryEntity = getIntent().getParcelableExtra("card_lottery");
                lotteryRoot.setVisibility(View.VISIBLE);
                hasCard = true;
                cardType = "3";
                cardId = lotteryEntity.drawId;
                bindActivityCard(lotteryEntity);
            }else if (getIntent().getParcelableExtra("card_activity")!=null){
                ChooseActivityResponse.ListEntity activityEntity = getIntent().getParcelableExtra("card_activity");
                activityRoot.setVisibility(View.VISIBLE);
                hasCard = true;
                cardType = "4";
                cardId = activityEntity.activityId;
                bindActivityCard(activityEntity);
            }else if (getIntent().getParcelableExtra("card_vote")!=null){
                ChooseVoteResponse.ListEntity voteEntity = getIntent().getParcelableExtra("card_vote");
                voteRoot.setVisibility(View.VISIBLE);
                hasCard = true;
                cardType = "5";
                cardId = voteEntity.voteId;
                bindActivityCard(voteEntity);
            }
        }
        // mvpPresenter and uploadPresenter are ready only after this point; startUpload and
        // publishDynamic depend on both.
        mvpPresenter.attachView(this);
        uploadPresenter = new FileUploadPresenter(this, thisActivity);
    }

    /**
     * 键盘弹出时收起书籍选择列表
     */
    private void setupLayoutListener() {
        // On every layout pass, estimates the keyboard height as root view height minus the
        // visible frame height minus the virtual key bar height. The frame top is forced to the
        // status bar height, so with the keyboard closed on a 2340 px root with an 80 px status
        // bar the estimate is 80, below 300. When the estimate changes and reaches 300, the book
        // list is closed.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //r 保存rootLayout窗口的可见显示区域
                        rootLayout.getWindowVisibleDisplayFrame(r);
                        int statusBarHeight = getStatusBarHeight();
                        int screenHeight = rootLayout.getRootView().getHeight();
                        if (r.top != statusBarHeight) {
                            r.top = statusBarHeight;
                        }
                        int keyboardHeight = screenHeight - (r.bottom - r.top) - Utils.getVirtualKeyboardHeight();
                        if (keyboardHeight != DynamicPublishActivity.this.keyboardHeight) {
                            DynamicPublishActivity.this.keyboardHeight = keyboardHeight;
                            if (keyboardHeight >= 300) {
                                bookSelecting = false;
                                setBookListVisible(false);
                            }
                        }
                    }

                });
    }

    /**
     * Back in the title bar asks before discarding text or images. actionShown is set true before
     * calling updatePublishAction(false) so its disabled branch actually runs and installs the
     * grey "发布" action.
     */
    private void setupTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("发布新动态");
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasContent) {
                    confirmExit("0");
                }else {
                    finish();
                }
            }
        });
        actionShown = true;
        updatePublishAction(false);
    }


    /**
     * Three-column image grid capped at maxSelectCount; tapping a tile previews it by media kind.
     */
    private void setupImageGrid() {
        imageRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        imageRecycler.setLayoutManager(manager);
        SpaceDecoration  spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
        imageRecycler.addItemDecoration(spaceDecoration);
        imageAdapter = new GridImageAdapter(this, addPicListener, false);
        imageAdapter.setSelectMax(maxSelectCount);
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    // pictureToVideo maps the media type to 1 image, 2 video or 3 audio; the
                    // picker here opens images only.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(DynamicPublishActivity.this).themeStyle(R.style.picture_moka_style).openExternalPreview(position, selectedMedia);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(DynamicPublishActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(DynamicPublishActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        imageRecycler.setAdapter(imageAdapter);
    }

    //添加图片回调
    private GridImageAdapter.onAddPicClickListener addPicListener = new GridImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                //打开图片选择器
                case 0:
                    requestPickImages("1");//打开相册
                    break;
                //删除图片
                case 1:
                    imageAdapter.getList().remove(position);
                    imageAdapter.notifyItemRemoved(position);
                    imageAdapter.notifyItemRangeChanged(position, imageAdapter.getList().size());
                    LogUtils.i("zjz", " selectList.size()=" + selectedMedia.size());
                    // Publishing is turned off only when no images remain and the raw editor text
                    // is empty.
                    if (selectedMedia.size() == 0 && TextUtils.isEmpty(contentEdit.getText().toString())) {
                        updatePublishAction(false);
                    }
                    remainSelectCount = maxSelectCount - selectedMedia.size();
                    break;
                default:
                    break;
            }
        }
    };

    //选择图片
    private void requestPickImages(String type) {
        // Storage permission comes first. The picker opens only once it is granted, and then the
        // picture selector's cache directory is cleared while no picture is chosen yet: chosen
        // pictures are files in that directory until they are uploaded.
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                openPicker(type);
                if (selectedMedia.size() == 0) {
                    PictureFileUtils.deleteCacheDirFile(DynamicPublishActivity.this);
                }
            }
        });
    }

    private void openPicker(String type) {
        // "1" opens the gallery and anything else the camera, with identical options: image only,
        // multiple selection up to remainSelectCount, no crop and no compression, so startUpload
        // normally takes the original file path.
        if (type.equals("1")) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_moka_style)
                    .maxSelectNum(remainSelectCount)
                    .minSelectNum(1)//最小选择数
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)// 是否裁剪
                    .compress(false)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(false)
                    .isGif(true)
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(null)// 是否传入已选图片
                    .cropCompressQuality(70)// 裁剪压缩质量
                    .minimumCompressSize(500)// 最小压缩大小
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .theme(R.style.picture_moka_style)
                    .maxSelectNum(remainSelectCount)
                    .minSelectNum(1)//最小选择数
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)// 是否裁剪
                    .compress(false)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(false)
                    .isGif(true)
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(null)// 是否传入已选图片
                    .cropCompressQuality(70)// 裁剪压缩质量
                    .minimumCompressSize(500)// 最小压缩大小
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    protected DynamicPublishPresenter createPresenter() {
        return new DynamicPublishPresenter(thisActivity);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty; empty text turns publishing off only when no
        // images are selected.
        if (s.toString().trim().length() != 0) {
            updatePublishAction(true);
        } else if (selectedMedia.size() == 0) {
            updatePublishAction(false);
        }
        // The counter view receives the full current text together with 20000.
        numText.setContent(contentEdit.getText().toString(), 20000);
    }

    /**
     * Always records the requested state, but touches the title bar only on a real change, so
     * repeated calls with the same value are cheap. The enabled action ignores fast double taps,
     * shows a progress dialog and starts startUpload after 1000 ms; the disabled action has grey
     * text and does nothing.
     */
    private void updatePublishAction(boolean hasContent) {
        this.hasContent = hasContent;
        if (hasContent) {
            if (titleBar != null && !actionShown) {
                titleBar.removeAllActions();
                titleBar.setActionTextColor(getResources().getColor(R.color.color_text1));
                titleBar.addAction(new TitleBarLayout.TextAction("发布") {
                    @Override
                    public void performAction(View view) {
                        if (!DoubleUtils.isFastDoubleClick()) {
                            ProgressUtils.showProgress(thisActivity, "发布中...");
                            UMEventUtils.newsReleaseConfirm();
                            titleBar.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startUpload();
                                }
                            }, 1000);
                        }
                    }
                });
                actionShown = true;
            }
        } else {
            if (titleBar != null && actionShown) {
                titleBar.removeAllActions();
                titleBar.setActionTextColor(getResources().getColor(R.color.color_text3));
                titleBar.addAction(new TitleBarLayout.TextAction("发布") {
                    @Override
                    public void performAction(View view) {

                    }
                });
                actionShown = false;
            }
        }
    }

    /**
     * 开始上传
     */
    private void startUpload() {
        if (selectedMedia.size() != 0) {
            uploadedUrls.clear();
            uploadedSizes.clear();
            uploadIndex = 0;
            String imgPath;
            if (selectedMedia.get(uploadIndex).isCompressed()) {
                imgPath = selectedMedia.get(uploadIndex).getCompressPath();
                LogUtils.i("zjz", "压缩过" + uploadIndex + "：path=" + imgPath);
            } else {
                imgPath = selectedMedia.get(uploadIndex).getPath();
                LogUtils.i("zjz", "未压缩过" + uploadIndex + "：path=" + imgPath);
            }
            String mimeType = selectedMedia.get(uploadIndex).getWidth() + "x" + selectedMedia.get(uploadIndex).getHeight();
            uploadedSizes.add(mimeType);
            // Upload extension follows FileUtils.isGif on the path, otherwise ".jpg".
            String format = FileUtils.isGif(imgPath) ? ".gif" : ".jpg";
            uploadPresenter.uploadHeadImgFile(AppConstants.File_Common, format, imgPath, "", "");
        } else {
            publishDynamic("", "");
        }
    }

    /**
     * Sends the post built from the editor's formatted text plus every attachment field. Topics
     * are extracted from #...# runs and mention ids from the user tags in that formatted text. If
     * the activity reference is null nothing is sent.
     */
    private void publishDynamic(String imgUrl, String imgWidthHeightList) {
        if (thisActivity != null) {
            String formatContent = Utils.formatContent(contentEdit.getFormatCharSequence().toString());
            LogUtils.i("zjz", "content=" + formatContent);
            String wordEntry = "";
            String mentionIds = "";
            if (!TextUtils.isEmpty(formatContent)) {
                // The character class excludes backslash, '#', '|' and '.', and matches of 52
                // characters or fewer are joined with "|"; "看 #好书# 和 #日常#" yields "#好书#|#日常#"
                // after the trailing "|" is cut.
                String REGEX = "#([^\\\\#|.]+)#";
                Pattern p = Pattern.compile(REGEX, Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(formatContent);
                StringBuilder builder1 = new StringBuilder();
                while (m.find()) {
                    if (m.group().length() <= 52) {
                        builder1.append(m.group() + "|");
                    }
                }
                if (builder1.toString().length() > 2) {
                    wordEntry = builder1.toString().substring(0, builder1.toString().length() - 1);
                    LogUtils.i("zjz", "wordentry=" + wordEntry);
                }

                // Each <user ...>...</user> element is searched for an id attribute with or
                // without quotes; ids are collected comma separated, so ids 12 and 345 give
                // "12,345," and then "12,345".
                String pattern = "<user[^>]*>([\\s\\S]*?)<\\/user>";
                Pattern pattern1 = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
                Matcher match = pattern1.matcher(formatContent);
                StringBuilder builder2 = new StringBuilder();
                while (match.find()) {
                    String group = match.group();
                    Pattern pattern2 = Pattern.compile("id\\s*=\\s*\"?(.*?)(\"|>|\\s+)");
                    Matcher matcher2 = pattern2.matcher(group);
                    while (matcher2.find()) {
                        builder2.append(matcher2.group(1));//返回第一组对应的字符串
                        builder2.append(",");
                    }
                }

                if (builder2.toString().length() > 2) {
                    mentionIds = builder2.toString().substring(0, builder2.toString().length() - 1);
                    LogUtils.i("zjz", "mentionIds=" + mentionIds);
                }
            }
            LogUtils.i("zjz", "bookid=" + bookIdValue);
            if (mvpPresenter != null) {
                // Latitude and longitude go out as decimal strings; the card pair is sent even
                // when empty.
                mvpPresenter.addDynamicNew(formatContent, imgUrl, imgWidthHeightList, String.valueOf(latitude),
                        String.valueOf(longitude), "1", "", "", "", "", visibility, locationName, publishType, typeId, bookIdValue, bookTitle, bookCover, bookAuthor, chapterId, chapterName, clubId,
                        clubName, wordEntry, mentionIds,cardType,cardId);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : localMedia) {
                        LogUtils.i("zjz", "media=" + media.getPath() + ",width=" + media.getWidth() + ",height=" + media.getHeight());
                        // Dimensions are re-measured from the file instead of trusting the picker,
                        // because they are sent as the image sizes.
                        int[] widthAndHeight = Utils.getImageWidthHeight(media.getPath());
                        LogUtils.i("zjz", "zjzwidth=" + widthAndHeight[0] + ",zjzheight=" + widthAndHeight[1]);
                        media.setWidth(widthAndHeight[0]);
                        media.setHeight(widthAndHeight[1]);
                        selectedMedia.add(media);
                    }
                    if (selectedMedia.size() != 0) {
                        updatePublishAction(true);
                    }
                    LogUtils.i("zjz", "selectList.size=" + selectedMedia.size());
                    remainSelectCount = maxSelectCount - selectedMedia.size();
                    if (imageAdapter != null) {
                        imageAdapter.setList(selectedMedia);
                        imageAdapter.notifyDataSetChanged();
                    }
                    break;
            }
            isAlbum = false;
            isCamera = false;
        } else if (resultCode == RESULT_CANCELED && (isAlbum || isCamera)) {
            finish();
        }
        // This result updates the book fields without showing a card; an empty id clears what
        // would be sent.
        if (requestCode == 1 && resultCode == 1) {
            bookName    = data.getStringExtra("bookName");
            bookId      = data.getStringExtra("bookid");
            bookCover   = data.getStringExtra("coverImg");
            bookAuthor  = data.getStringExtra("author");
            bookDesc    = data.getStringExtra("book_desc");

            if(!TextUtils.isEmpty(bookId)){
                bookIdValue = bookId;
                bookTitle   = bookName;
            }else {
                bookIdValue = "";
                bookTitle = "";
            }
        }
        if (requestCode == IntentConstant.dynamicClubRequestCode && resultCode == IntentConstant.dynamicClubResultCode) {
            if (data != null) {
                clubId = data.getStringExtra("clubId");
                // An empty club id returned from the club chooser means no club, and the row falls
                // back to the "书会" label.
                if(TextUtils.isEmpty(clubId)){
                    clubLogo = "";
                    clubName = "";
                    locationText.setText("书会");
                }else {
                    clubLogo = data.getStringExtra("clubLogo");
                    clubName = data.getStringExtra("clubName");
                    locationText.setText(Utils.replaceStringEnd(5, clubName));
                }
            }
        }
        if (requestCode == IntentConstant.dynamicVisibleRequestCode && resultCode == IntentConstant.dynamicVisibleResultCode) {
            // The visibility screen returns the list position to reopen on, the value to send and
            // a display name.
            visibilityPosition = data.getIntExtra("position", 0);
            visibility = data.getStringExtra("visibility");
            LogUtils.i("zjz", "visibility=" + visibility);
            visibilityText.setText(Utils.replaceStringEnd(5, data.getStringExtra("name")));
        }
        if (requestCode == IntentConstant.dynamicBookRequestCode && resultCode == IntentConstant.dynamicBookResultCode) {
            if (data != null) {
                // A book picked in search is inserted at position 1, right after the search
                // placeholder, unless the adapter's JSON already contains its id; the card is
                // shown in both cases. An empty id only clears the values to send.
                if (!TextUtils.isEmpty(data.getStringExtra("bookid"))) {
                    String bookids = new Gson().toJson(bookAdapter.getAllData());
                    String jsonBookId = Utils.getJsonValueByKey("bookid", bookids);
                    LogUtils.i("zjz", "bookids=" + jsonBookId);
                    if (!jsonBookId.contains(data.getStringExtra("bookid"))) {
                        BookSubscribeListResponse.ListEntity listEntity = new BookSubscribeListResponse.ListEntity();
                        listEntity.setBookid(data.getStringExtra("bookid"));
                        listEntity.setBookname(data.getStringExtra("bookName"));
                        listEntity.setCoverimg(data.getStringExtra("coverImg"));
                        listEntity.setAuthor(data.getStringExtra("author"));
                        listEntity.setTypeName(data.getStringExtra("key_type_name"));
                        listEntity.setDesc(data.getStringExtra("book_desc"));
                        listEntity.setTotalSubscribes((int) data.getLongExtra("book_subscribe",0));
                        bookAdapter.insert(listEntity, 1);
                    }

                    showBookCard(data.getStringExtra("bookid"),data.getStringExtra("bookName"),data.getStringExtra("key_type_name"),data.getStringExtra("author"),data.getStringExtra("coverImg")
                            ,data.getStringExtra("book_desc"),(int) data.getLongExtra("book_subscribe",0));
                } else {
                    bookIdValue = "";
                    bookTitle = "";
                }
            }
        }
        if (requestCode == IntentConstant.dynamicTopicRequestCode && resultCode == IntentConstant.dynamicTopicResultCode) {
            // Topics and mentions are inserted as Tag and User spans, which getFormatCharSequence
            // later renders into the text publishDynamic parses.
            contentEdit.insert(new Tag(data.getStringExtra("dynamicTopic")));
        }
        if (requestCode == IntentConstant.dynamicAitRequestCode && resultCode == IntentConstant.dynamicAitResultCode) {
            ArrayList<AitPeopleResult> listFriend = data.getParcelableArrayListExtra("data");
            if (listFriend == null || listFriend.size() == 0) {
                return;
            }
            LogUtils.i("zjz", "选中@人的list=" + listFriend.size());
            for (int i = 0; i < listFriend.size(); i++) {
                contentEdit.insert(new User(listFriend.get(i).getUserId(), listFriend.get(i).getUserName()));
            }
        }
        // Card results mirror readIntentExtras: show the card's root, set hasCard, cardType and
        // cardId, and bind the entity; a null entity ends processing.
        if (requestCode == IntentConstant.dynamicBooklistRequestCode && resultCode == IntentConstant.dynamicBooklistResultCode){
            ChooseBookMenuResponse.ListEntity booklistEntity = data.getParcelableExtra("data");
            if (booklistEntity==null)
                return;
            booklistRoot.setVisibility(View.VISIBLE);
            hasCard = true;
            cardType = "1";
            cardId = booklistEntity.bookRenderId;
            bindActivityCard(booklistEntity);
        }
        if (requestCode == IntentConstant.dynamicChallengeRequestCode && resultCode == IntentConstant.dynamicChallengeResultCode){
            ChooseChallengeResponse.ListEntity challengeEntity = data.getParcelableExtra("data");
            if (challengeEntity==null)
                return;
            challengeRoot.setVisibility(View.VISIBLE);
            hasCard = true;
            cardType = "2";
            cardId = challengeEntity.challengeId;
            bindActivityCard(challengeEntity);
        }
        if (requestCode == IntentConstant.dynamicLotteryRequestCode && resultCode == IntentConstant.dynamicLotteryResultCode){
            ChooseLotteryResponse.ListEntity lotteryEntity = data.getParcelableExtra("data");
            if (lotteryEntity==null)
                return;
            lotteryRoot.setVisibility(View.VISIBLE);
            hasCard = true;
            cardType = "3";
            cardId = lotteryEntity.drawId;
            bindActivityCard(lotteryEntity);
        }
        if (requestCode == IntentConstant.dynamicActivityRequestCode && resultCode == IntentConstant.dynamicActivityResultCode){
            ChooseActivityResponse.ListEntity activityEntity = data.getParcelableExtra("data");
            if (activityEntity==null)
                return;
            activityRoot.setVisibility(View.VISIBLE);
            hasCard = true;
            cardType = "4";
            cardId = activityEntity.activityId;
            bindActivityCard(activityEntity);
        }
        if (requestCode == IntentConstant.dynamicVoteRequestCode && resultCode == IntentConstant.dynamicVoteResultCode){
            ChooseVoteResponse.ListEntity voteEntity = data.getParcelableExtra("data");
            if (voteEntity==null)
                return;
            voteRoot.setVisibility(View.VISIBLE);
            hasCard = true;
            cardType = "5";
            cardId = voteEntity.voteId;
            bindActivityCard(voteEntity);
        }
    }

    /**
     * Cover source in priority: coverImg, then bookImgs drawn through a matrix, then a local
     * placeholder that also hides the tag. Avatars use at most five slots and the fifth is a
     * "more" icon, so 7 users show 4 heads plus the icon and 3 users show 3 heads, each overlapped
     * by 8dp.
     */
    private void bindActivityCard(ChooseBookMenuResponse.ListEntity booklistEntity) {
        booklistTitle.setText(TextUtils.isEmpty(booklistEntity.title)?"":booklistEntity.title);
        booklistUserNum.setText(Utils.formatLongNum2TenThousand(booklistEntity.readNum));
        if (!TextUtils.isEmpty(booklistEntity.coverImg)) {
            booklistTag.setVisibility(View.VISIBLE);
            booklistIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoader.loadRoundDefaultCornorImage(booklistEntity.coverImg,booklistIcon);
        }else if (!TextUtils.isEmpty(booklistEntity.bookImgs)) {
            booklistTag.setVisibility(View.VISIBLE);
            Glide.with(thisActivity)
                    .asBitmap()
                    .load(booklistEntity.bookImgs)
                    .apply(new RequestOptions()
                            .transforms(new RoundedCorners(SizeUtils.dp2px(5)))
                            .placeholder(R.drawable.drawable_cornor_placeholder_default))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            booklistIcon.setImageBitmap(resource);
                            booklistIcon.setScaleType(ImageView.ScaleType.MATRIX);
                            Matrix matrix = new Matrix();
                            //平移
                            matrix.preTranslate(0F,-SizeUtils.dp2px(95)/1.75F);
                            //旋转
                            matrix.preRotate(30F);
                            //缩放
                            matrix.preScale(1.75F,1.75F);
                            booklistIcon.setImageMatrix(matrix);
                        }
                    });
        }else {
            booklistIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            booklistTag.setVisibility(View.GONE);
            GlideImageLoader.loadLocalImage(R.drawable.icon_book_menu_coverimg_null,booklistIcon);
        }
        booklistUsers.removeAllViews();
        if (booklistEntity.userList != null && booklistEntity.userList.size() != 0) {
            int size = booklistEntity.userList.size() > 5 ? 5 : booklistEntity.userList.size();
            for (int i = 0; i < size; i++) {
                if (i == 4) {
                    ImageView iv = new ImageView(this);
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_like_more));
                    iv.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20)));
                    booklistUsers.addView(iv);
                } else {
                    CircleImageView userHead = new CircleImageView(thisActivity);
                    userHead.setBorderColor(thisActivity.getResources().getColor(R.color.white));
                    userHead.setBorderWidth(SizeUtils.dp2px(1));
                    GlideImageLoader.loadImageToCircleHeader(booklistEntity.userList.get(i), userHead);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                    params.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                    userHead.setLayoutParams(params);
                    booklistUsers.addView(userHead);
                }
            }
        }
    }

    /**
     * End time is parsed with format18 and shown with format20. More than two options show the
     * first two plus the "more" hint, two show both, one shows only the first, and none hides
     * every option row.
     */
    private void bindActivityCard(ChooseVoteResponse.ListEntity voteEntity) {
        voteName.setText(voteEntity.voteTitle);
        long longTime = TimeUtils.string2Millis(voteEntity.endTime, TimeUtils.format18);
        voteTimeText.setText(String.format("截至日期：%s", TimeUtils.millis2String(longTime, TimeUtils.format20)));
        if (voteEntity.option!=null&&voteEntity.option.size()>0){
            if (voteEntity.option.size() > 2){
                voteOption1Layout.setVisibility(View.VISIBLE);
                voteOption2Layout.setVisibility(View.VISIBLE);
                moreOptionText.setVisibility(View.VISIBLE);
                moreOptionImage.setVisibility(View.VISIBLE);
                voteOption1Text.setText(voteEntity.option.get(0));
                voteOption2Text.setText(voteEntity.option.get(1));
            }else if (voteEntity.option.size() == 2){
                voteOption1Layout.setVisibility(View.VISIBLE);
                voteOption2Layout.setVisibility(View.VISIBLE);
                moreOptionText.setVisibility(View.GONE);
                moreOptionImage.setVisibility(View.GONE);
                voteOption1Text.setText(voteEntity.option.get(0));
                voteOption2Text.setText(voteEntity.option.get(1));
            }else { //一个选项
                voteOption1Layout.setVisibility(View.VISIBLE);
                voteOption2Layout.setVisibility(View.GONE);
                moreOptionText.setVisibility(View.GONE);
                moreOptionImage.setVisibility(View.GONE);
                voteOption1Text.setText(voteEntity.option.get(0));
            }
        }else {
            voteOption1Layout.setVisibility(View.GONE);
            voteOption2Layout.setVisibility(View.GONE);
            moreOptionText.setVisibility(View.GONE);
            moreOptionImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows every user's avatar; all but the last overlap the next by 8dp.
     */
    private void bindActivityCard(ChooseActivityResponse.ListEntity activityEntity) {
        GlideImageLoader.display(activityEntity.activityImg,activityIcon);
        joinNumText.setText(Utils.formatLongNum2TenThousand(activityEntity.joinNum));
        joinLayout.removeAllViews();
        if (activityEntity.userList != null && activityEntity.userList.size() != 0) {
            int size = activityEntity.userList.size();
            for (int i = 0; i < size; i++) {
                CircleImageView userHead = new CircleImageView(this);
                userHead.setBorderColor(getResources().getColor(R.color.white));
                userHead.setBorderWidth(SizeUtils.dp2px(1));
                GlideImageLoader.loadImageToCircleHeader(activityEntity.userList.get(i).headPic, userHead);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                if (i != size - 1) {
                    params.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                }
                userHead.setLayoutParams(params);
                joinLayout.addView(userHead);
            }
        }
    }

    /**
     * When the draw falls on today (compared in format15), the time is shown in format20,
     * otherwise in format18. isOpened "2" means drawn, in green; any other value shows pending in
     * red.
     */
    private void bindActivityCard(ChooseLotteryResponse.ListEntity lotteryEntity) {
        GlideImageLoader.display(lotteryEntity.drawImg,lotteryIcon);
        lotteryName.setText(lotteryEntity.drawGoodName);
        long longTime = TimeUtils.string2Millis(lotteryEntity.drawTime, TimeUtils.format18);
        if (TimeUtils.getNowString(TimeUtils.format15).equals(TimeUtils.millis2String(longTime, TimeUtils.format15))){
            lotteryTime.setText(String.format("开奖时间：%s", TimeUtils.millis2String(longTime, TimeUtils.format20)));
        }else {
            lotteryTime.setText(String.format("开奖时间：%s", TimeUtils.millis2String(longTime, TimeUtils.format18)));
        }
        if ("2".equals(lotteryEntity.isOpened)){
            lotteryState.setText("已开奖");
            lotteryState.setTextColor(getResources().getColor(R.color.color_green));
        }else {
            lotteryState.setText("待开奖");
            lotteryState.setTextColor(getResources().getColor(R.color.color_red));
        }
    }

    /**
     * totalRmb is divided by 100 before display, so 12345 shows as 123.45 yuan. Both amounts drop
     * to 24sp when either formatted string passes 8 characters. The four branches show both pools,
     * money only, coins only, or a zero pool whose unit depends on moneyType "C1". An unparsable
     * begin time leaves the previous time text.
     */
    private void bindActivityCard(ChooseChallengeResponse.ListEntity challengeEntity) {
        try {
            timesText.setText(String.format("开始时间:%s", DateUtil.toString(challengeEntity.beginTime, "MM月dd日")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        contentText.setText(TextUtil.isEmpty(challengeEntity.challengeDesc) ? "" : challengeEntity.challengeDesc);
        numsText.setText(String.format("%s人报名 · %s人赞助", challengeEntity.joinNum, challengeEntity.sponsorNum));
        if (StringUtils.formatLongOrDouble(challengeEntity.totalRmb / 100.0).length() > 8
                || StringUtils.formatLongOrDouble(challengeEntity.totalCoin / 1.0).length() > 8) {
            feeText.setTextSize(24);//变为24sp
            feeDouText.setTextSize(24);//变为24sp
        } else {
            feeText.setTextSize(30);
            feeDouText.setTextSize(30);
        }
        if (challengeEntity.totalRmb > 0 && challengeEntity.totalCoin > 0) {
            moneyLayout.setVisibility(View.VISIBLE);
            unitText.setText("元");
            symbolText.setVisibility(View.VISIBLE);
            feeText.setText(StringUtils.formatLongOrDouble(challengeEntity.totalRmb / 100.0));
            douLayout.setVisibility(View.VISIBLE);
            douTipsText.setVisibility(View.VISIBLE);
            feeDouText.setText(StringUtils.formatLongOrDouble(challengeEntity.totalCoin / 1.0));
            tipsText.setText("总奖金池");
        } else if (challengeEntity.totalRmb > 0 && challengeEntity.totalCoin <= 0) {
            moneyLayout.setVisibility(View.VISIBLE);
            unitText.setText("元");
            symbolText.setVisibility(View.VISIBLE);
            feeText.setText(StringUtils.formatLongOrDouble(challengeEntity.totalRmb / 100.0));
            douLayout.setVisibility(View.GONE);
            tipsText.setText("总奖金池(元)");
        } else if (challengeEntity.totalRmb <= 0 && challengeEntity.totalCoin > 0) {
            moneyLayout.setVisibility(View.GONE);
            douLayout.setVisibility(View.VISIBLE);
            feeDouText.setText(StringUtils.formatLongOrDouble(challengeEntity.totalCoin / 1.0));
            douTipsText.setVisibility(View.GONE);
            tipsText.setText("总奖金池(书豆)");
        } else {
            douLayout.setVisibility(View.GONE);
            moneyLayout.setVisibility(View.VISIBLE);
            if ("C1".equals(challengeEntity.moneyType)) {
                feeText.setText("0");
                unitText.setText("");
                symbolText.setVisibility(View.GONE);
                tipsText.setText("总奖金池(书豆)");
            } else {
                feeText.setText("0");
                unitText.setText("元");
                symbolText.setVisibility(View.VISIBLE);
                tipsText.setText("总奖金池(元)");
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Removing the book clears the values publishDynamic sends and both attachment flags.
            case R.id.img_delete: {
                hasCard = false;
                bookCardSet = false;
                bookIdValue = "";
                bookTitle = "";
                bookCover = "";
                bookAuthor = "";
                bookRoot.setVisibility(View.GONE);
                break;
            }
            case R.id.ll_location: {
                ChooseReadingPartyActivity.startActivity(thisActivity, clubId, true);
                break;
            }
            case R.id.ll_visibility: {
                PublishSearchStateActivity.startActivity(thisActivity, visibilityPosition);
                break;
            }
            case R.id.img_select_book:
            case R.id.ll_book:{
                // Opens the list once, hides the keyboard, and queues the book guide 300 ms later.
                // The keyboard must go, because a keyboard of 300 px or more makes the layout
                // listener close the list again.
                if (!bookSelecting) {
                    bookSelecting = true;
                    setBookListVisible(true);

                    if (bookSelecting) {
                        rootLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showBookSelectGuide(bookRecycler);
                            }
                        }, 300);
                    }

                    KeyboardUtils.hideSoftInput(this, contentEdit);
                }
                break;
            }
            case R.id.img_select_pic: {
                requestPickImages("1");
                break;
            }
            case R.id.img_select_ait: {
                ChooseAitPeopleActivity.startActivity(thisActivity);
                break;
            }
            case R.id.img_select_topic: {
                DynamicTopicSelectListActivity.startActivityForResult(thisActivity);
                break;
            }
            case R.id.img_select_more: {
                // The dialog is built once and reused; its selection comes back through
                // optionSelect.
                if (moreOptionDialog == null) {
                    moreOptionDialog = DynamicPublishMoreOptionDialog.newInstance("type_origin");
                    moreOptionDialog.setWeakReference(this);
                }
                moreOptionDialog.show(getSupportFragmentManager(), "publishoption");
                break;
            }
            // Card removal clears hasCard and cardType, which lets any card type be chosen next.
            case R.id.img_activity_delete:{
                hasCard = false;
                cardType = "";
                activityRoot.setVisibility(View.GONE);
                break;
            }
            case R.id.img_booklist_delete:{
                hasCard = false;
                cardType = "";
                booklistRoot.setVisibility(View.GONE);
                break;
            }
            case R.id.img_challenge_delete:{
                hasCard = false;
                cardType = "";
                challengeRoot.setVisibility(View.GONE);
                break;
            }
            case R.id.img_lottery_delete:{
                hasCard = false;
                cardType = "";
                lotteryRoot.setVisibility(View.GONE);
                break;
            }
            case R.id.img_vote_delete:{
                hasCard = false;
                cardType = "";
                voteRoot.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setPublishResult(boolean result, String doubleStr, String msg) {
        ProgressUtils.dismissProgress();
        if (result) {
            ToastUtils.showShort(TextUtils.isEmpty(msg) ? "发布成功" : msg);
            DynamicPublishManage.setShareQQCircle(qqCircleChecked ? 1 : 0);
            DynamicPublishManage.setShareSina(sinaChecked ? 1 : 0);
            DynamicPublishManage.setShareWechatCircle(wxCircleChecked ? 1 : 0);
            DynamicPublishManage.setShareExt1(doubleStr);
            DynamicPublishManage.resetIsShowing();
            EventBus.getDefault().post(new UpdateScribingEven());

            //书籍点评或者书籍卡片分享start
            if (!TextUtils.isEmpty(clubId) && (!TextUtil.isEmpty(bookIdValue) || (!TextUtil.isEmpty(cardId) && "1".equals(cardType)))) {
                ReportAddIntegeral.addIntegeral(thisActivity, clubId, "2", SPConfig.getUserInfo(thisActivity, "userid"));
            }
            //书籍点评或者书籍end
            AppConstants.MAIN_PUBLISH_DYNAMIC_TIME = System.currentTimeMillis();
            if (!TextUtils.isEmpty(fromType)) {
                EventBus.getDefault().post(new DynamicEvent(fromType));
                // The rain effect runs only when the publish started from "dynamic_from_main".
                if (fromType.equals("dynamic_from_main")) {
                    showRainEffect();
                }
            }
            if (publishType.equals("1")) {
                MKYDEventUtilsBySensor.tractBookCommentEvent(bookIdValue, SPConfig.getUserInfo(this, "userid"), bookTitle);
            }
            finish();
        }
    }

    /**
     * Sets the "halloween.json" head frame only if the text contains one of three listed topics,
     * the current epoch second lies strictly between the two constants, and the user has no head
     * frame yet.
     */
    private void applyHalloweenFrame() {
        String content = Utils.formatContent(contentEdit.getText().toString());
        if (content.contains("#哔哔黑童话#") || content.contains("#万圣节随手拍#") || content.contains("#哔哔鬼故事#")) {
            long currentSeconds = System.currentTimeMillis() / 1000;
            if (1571932800 < currentSeconds && currentSeconds < 1572624000 && TextUtils.isEmpty(SPConfig.getUserInfo("headFrame")))
                SPConfig.editUserInfo(thisActivity, "headFrame", "halloween.json");
        }
    }

    /**
     * Passes the formatted text followed by the book title to DynamicRainUtils, which decides
     * whether to show the effect.
     */
    private void showRainEffect() {
        String topic = Utils.formatContent(contentEdit.getText().toString()) + bookTitle;
        DynamicRainUtils.validateDynamicShowRainView(topic);
    }

    @Override
    public void setUpLoadResult(boolean result, String fileUrl) {
        if (result) {
            uploadIndex++;
            uploadedUrls.add(fileUrl);
            String imgPath;
            if (uploadIndex < selectedMedia.size()) {
                if (selectedMedia.get(uploadIndex).isCompressed()) {
                    imgPath = selectedMedia.get(uploadIndex).getCompressPath();
                    LogUtils.i("zjz", "压缩过" + uploadIndex + "：path=" + imgPath);
                } else {
                    imgPath = selectedMedia.get(uploadIndex).getPath();
                    LogUtils.i("zjz", "未压缩过" + uploadIndex + "：path=" + imgPath);
                }
                String mimeType = selectedMedia.get(uploadIndex).getWidth() + "x" + selectedMedia.get(uploadIndex).getHeight();
                uploadedSizes.add(mimeType);
                String format = FileUtils.isGif(imgPath) ? ".gif" : ".jpg";
                uploadPresenter.uploadHeadImgFile(AppConstants.File_Common, format, imgPath, "", "");
            }
            if (uploadedUrls.size() == selectedMedia.size()) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < uploadedUrls.size(); i++) {
                    builder.append(uploadedUrls.get(i));
                    if (i != uploadedUrls.size() - 1) {
                        builder.append("|");
                    }
                }
                StringBuilder builder2 = new StringBuilder();
                for (int i = 0; i < uploadedSizes.size(); i++) {
                    builder2.append(uploadedSizes.get(i));
                    if (i != uploadedSizes.size() - 1) {
                        builder2.append("|");
                    }
                }
                publishDynamic(builder.toString(), builder2.toString());
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("图片上传失败，请重试");
                    ProgressUtils.dismissProgress();
                }
            });
        }
    }

    @Override
    public void setJoinClubList(List<QueryminejoinclublistResponse.JoinClubListEntity> list, int msg, boolean isLoadMore) {
        switch (msg) {
            case ReadingPartyJoinedPresenter.TYPE_JOINED:
                if (TextUtils.isEmpty(clubId)) {
                    QueryminejoinclublistResponse.JoinClubListEntity entity = list.get(0);
                    clubId = entity.getClubid();
                    clubName = entity.getClubName();
                    clubLogo = entity.getClubLogo();
                    locationText.setText(Utils.replaceStringEnd(5, clubName));
                }
                break;
            case ReadingPartyJoinedPresenter.TYPE_NONE:
                if(TextUtils.isEmpty(clubId)){
                    locationText.setText("书会");
                    clubId = "";
                    clubLogo = "";
                    clubName = "";
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (hasContent) {
                    confirmExit("0");
                }else {
                    finish();
                }
                ret = true;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    /**
     * After the user confirms discarding, target "1" opens the post composer, "2" requests the
     * microphone and then opens voice release, and any other value just finishes; cancelling keeps
     * the screen open.
     */
    private void confirmExit(String target) {
        new PromptCenterDialog(thisActivity, "提示", "是否放弃本次编辑？", "2", new Complete() {
            @Override
            public void confirm() {
                if ("1".equals(target)) {
                    ReadingPartyAddPostActivity.startActivity(thisActivity, false);
                    finish();
                } else if ("2".equals(target)) {
                    PermissionHelper.requestMicrophone(new PermissionHelper.OnPermissionGrantedListener() {
                        @Override
                        public void onPermissionGranted() {
                            UMEventUtils.readingFriendLaunchSearchReadingFriend();
                            Intent intent = new Intent(thisActivity, VoiceReleaseActivity.class);
                            intent.putExtra("fromType", 1);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    @Override
    public void setBookSubscribeList(List<BookSubscribeListResponse.ListEntity> list, int type, boolean hasNext) {
        isMore = hasNext;
        switch (type) {
            case 1:
                BookSubscribeListResponse.ListEntity entity = new BookSubscribeListResponse.ListEntity();
                entity.setBookname("搜索书籍");
                list.add(0, entity);
                bookAdapter.clear();
                bookAdapter.addAll(list);
                break;
            case 2:
                if (list == null){
                    list = new ArrayList<>();
                }
                BookSubscribeListResponse.ListEntity listEntity = new BookSubscribeListResponse.ListEntity();
                listEntity.setBookname("搜索书籍");
                list.add(0, listEntity);
                bookAdapter.addAll(list);
                break;
            case 3:
                if (list.size() != 0) {
                    bookAdapter.addAll(list);
                    bookAdapter.notifyDataSetChanged();//加载更多，才需要刷新
                }else {
                    isMore = false;
                    bookAdapter.stopMore();
                }
                break;
        }
    }

    @Override
    public void setHotBookList(List<BookSubscribeListResponse.ListEntity> list, int type, boolean hasNext) {

    }

    @Override
    public void setSearchBook(List<SearchBookResponse.ListEntity> list, int type, boolean hasNext) {

    }

    @Override
    public void setSearchLikeBook(List<QueryLikeBooksResponse.ListEntity> list, int type, boolean hasNext) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchPresenter != null) {
            searchPresenter.detachView();
        }
    }

    @Override
    public void optionSelect(String type) {
        switch (type) {
            case "type_booklist":
                if (!hasCard || "1".equals(cardType))
                    ChooseBookListActivity.startActivity(thisActivity);
                else
                    showLimitDialog();
                break;
            case "type_challenge":
                if (!hasCard || "2".equals(cardType))
                    ChooseChallengeActivity.startActivity(thisActivity);
                else
                    showLimitDialog();
                break;
            case "type_lottery":
                if (!hasCard || "3".equals(cardType))
                    ChooseLotteryActivity.startActivity(thisActivity);
                else
                    showLimitDialog();
                break;
            case "type_activity":
                if (!hasCard || "4".equals(cardType))
                    ChooseActActivity.startActivity(thisActivity);
                else
                    showLimitDialog();
                break;
            case "type_vote":
                if (!hasCard || "5".equals(cardType))
                    ChooseVoteActivity.startActivity(thisActivity);
                else
                    showLimitDialog();
                break;
            case "type_post":
                if (hasContent) {
                    confirmExit("1");
                }else {
                    ReadingPartyAddPostActivity.startActivity(thisActivity, false);
                    finish();
                }
                break;
            case "type_voice":
                if (hasContent) {
                    confirmExit("2");
                } else {
                    PermissionHelper.requestMicrophone(new PermissionHelper.OnPermissionGrantedListener() {
                        @Override
                        public void onPermissionGranted() {
                            UMEventUtils.readingFriendLaunchSearchReadingFriend();
                            Intent intent = new Intent(thisActivity, VoiceReleaseActivity.class);
                            intent.putExtra("fromType", 1);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
                break;
        }
    }
}
