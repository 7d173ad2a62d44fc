/*
 * Drives a screen where the user records speech, optionally reading a paragraph fetched for a
 * chosen book, and then publishes it with text, up to nine images, a club, a visibility level and
 * one attached card. Recording moves between idle, recording, paused and finished states. Each
 * pause or finish converts the latest segment to MP3 on a background task, and once two converted
 * files exist they are merged into one, whose path ends up in audioPath. Publishing is a callback
 * chain: the audio upload, then each image upload in turn, then submitPublish, whose outcome
 * arrives in publishResult.
 */
package com.telvavex.mkyd.ui.read.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.fbread.UpdateScribingEven;
import com.dravitro.baselibrary.fileupload.FileUploadPresenter;
import com.dravitro.baselibrary.fileupload.FileUploadView;
import com.dravitro.baselibrary.share.dynamic.DynamicPublishManage;
import com.dravitro.baselibrary.util.AndroidBug5497Workaround;
import com.dravitro.baselibrary.util.DateUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.FullyGridLayoutManager;
import com.dravitro.baselibrary.widget.MainScrollView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.mention.Tag;
import com.dravitro.baselibrary.widget.mention.User;
import com.dravitro.baselibrary.widget.mention.edit.MentionEditText;
import com.dravitro.baselibrary.widget.tab.AnimationUtils;
import com.dravitro.imsdk.util.VoiceManager;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.lansosdk.util.FFmpegFunctions;
import com.lansosdk.videoeditor.LanSoEditor;
import com.lansosdk.videoeditor.VideoEditor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.activity.ChooseActActivity;
import com.telvavex.mkyd.ui.dynamic.activity.ChooseAitPeopleActivity;
import com.telvavex.mkyd.ui.dynamic.activity.ChooseBookListActivity;
import com.telvavex.mkyd.ui.dynamic.activity.ChooseChallengeActivity;
import com.telvavex.mkyd.ui.dynamic.activity.ChooseLotteryActivity;
import com.telvavex.mkyd.ui.dynamic.activity.ChooseVoteActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicTopicSelectListActivity;
import com.telvavex.mkyd.ui.dynamic.activity.PublishSearchStateActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.GridImageAdapter;
import com.telvavex.mkyd.ui.dynamic.fragment.DynamicPublishMoreOptionDialog;
import com.telvavex.mkyd.ui.dynamic.model.AitPeopleResult;
import com.telvavex.mkyd.ui.read.adapter.VoiceReleaseSelectBookAdapter;
import com.telvavex.mkyd.ui.read.presenter.impl.VoiceReleasePresenter;
import com.telvavex.mkyd.ui.read.view.VoiceReleaseView;
import com.telvavex.mkyd.ui.readingparty.activity.ChooseReadingPartyActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyAddPostActivity;
import com.telvavex.mkyd.util.DialogCommonUtils;
import com.yalantis.ucrop.util.FileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseActivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseChallengeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseLotteryResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseVoteResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 录音和音频分享
 */
@Route(path = "/app/activity/voice_release")
public class VoiceReleaseActivity extends BaseActivity<VoiceReleasePresenter> implements FileUploadView, DynamicPublishMoreOptionDialog.OptionSelectCallBackListener, VoiceReleaseView {
    /**
     * Values held in recordState. The start button moves idle to recording, recording to paused
     * (only after more than 5 units of live time) and paused back to recording. recFinish sets
     * finished, and updateRecordState maps each value to its widget set.
     */
    private static final int STATE_IDLE = 0x01;//空闲
    private static final int STATE_RECORDING = 0x02;//正在录制
    private static final int STATE_PAUSED = 0x03;//暂停
    private static final int STATE_FINISHED = 0x04;//完成
    /**
     * onActivityResult accepts a club only when the request code and the result code both equal
     * this value and data is non-null.
     */
    private static final int REQUEST_CLUB = 0x02;//请求码
    /**
     * 15 * 60 = 900. recDoing stops the recorder when the reported time equals this value exactly.
     */
    private static final long MAX_RECORD_SECONDS = 15 * 60L;//最大录制时间15分钟

    /**
     * Carries both the audio upload and every image upload. All results come back through
     * setUpLoadResult, which tells them apart by the file type of the returned path.
     */
    private FileUploadPresenter uploadPresenter;
    /**
     * Index in selectedMedia of the image now uploading. uploadImages resets it to 0, and each
     * successful image callback advances it before the next upload starts.
     */
    private int uploadIndex;
    /**
     * Built in initVideoEditor and handed to both the AMR-to-MP3 task and the merge task.
     */
    private VideoEditor videoEditor;//音频编辑

    /**
     * Set true by picking a book from the list and by attaching any of the five cards. It is
     * cleared by the no-book item and by each card's delete button. While it is true, optionSelect
     * refuses a different card type and the book list refuses clicks unless isBookFromList is also
     * true.
     */
    private boolean isBookSelected;//是否已选择书籍或其他关联内容
    /**
     * True when the current choice came from the book list, which keeps the list clickable even
     * though isBookSelected is true. Only the no-book item clears it.
     */
    private boolean isBookFromList;

    /**
     * Created lazily on the first tap of the more button and reused afterwards.
     */
    private DynamicPublishMoreOptionDialog moreOptionDialog;//更多弹框

    /**
     * Copied from the three share checkboxes by shareCheckListener. They are handed to
     * DynamicPublishManage as 1 or 0 only after a successful publish.
     */
    private boolean shareWxCircle,//分享到微信
            shareSina,//分享到微博
            shareQqCircle;//分享到qq空间

    private TitleBarLayout titleBar;
    @BindView(R.id.cb_audition)
    CheckBox cbAudition;
    @BindView(R.id.cb_qq_circle)
    CheckBox cbQqCircle;

    @BindView(R.id.cb_sina)
    CheckBox cbSina;//勾选状态
    @BindView(R.id.cb_wx_circle)
    CheckBox cbWxCircle;
    @BindView(R.id.et_read_content)
    MentionEditText etReadContent;//内容输入框
    @BindView(R.id.frame_main_root)
    FrameLayout frameMainRoot;//主布局
    private VoiceReleaseSelectBookAdapter selectBookAdapter;
    private GridImageAdapter imageAdapter;
    @BindView(R.id.img_activity_delete)
    ImageView img_activity_delete;//删除活动
    @BindView(R.id.img_activity_icon)
    ImageView img_activity_icon;//活动icon
    @BindView(R.id.img_booklist_delete)
    ImageView img_booklist_delete;//删除书单
    @BindView(R.id.img_challenge_delete)
    ImageView img_challenge_delete;//删除挑战赛
    @BindView(R.id.img_icon)
    ImageView img_icon;//书单封面
    @BindView(R.id.img_lottery_delete)
    ImageView img_lottery_delete;//删除抽奖
    @BindView(R.id.img_lottery_icon)
    ImageView img_lottery_icon;
    @BindView(R.id.img_more_option)
    ImageView img_more_option;
    @BindView(R.id.img_select_ait)
    ImageView img_select_ait;//选择@人
    @BindView(R.id.img_select_book)
    ImageView img_select_book;
    @BindView(R.id.img_select_more)
    ImageView img_select_more;//更多选项
    @BindView(R.id.img_select_pic)
    ImageView img_select_pic;//选择图片
    @BindView(R.id.img_select_topic)
    ImageView img_select_topic;//选择话题
    @BindView(R.id.img_vote_delete)
    ImageView img_vote_delete;
    @BindView(R.id.iv_change)
    ImageView ivChange;//换一个
    @BindView(R.id.iv_reading)
    ImageView ivReading;//开始朗读按钮
    private boolean isBookPanelVisible;//书籍面板是否显示标志，true显示
    //当前键盘高度
    private int keyboardHeight;
    @BindView(R.id.ll_audition)
    LinearLayout llAudition;//试听布局
    @BindView(R.id.ll_change)
    LinearLayout llChange;//换一换布局
    @BindView(R.id.llDou)
    LinearLayout llDou;
    @BindView(R.id.llMoney)
    LinearLayout llMoney;
    @BindView(R.id.ll_re_record)
    LinearLayout llReRecord;//重新录制布局
    @BindView(R.id.ll_select_circle)
    LinearLayout llSelectCircle;//选择俱乐部
    @BindView(R.id.ll_select_look)
    LinearLayout llSelectLook;//选择可见
    @BindView(R.id.ll_start_reading)
    LinearLayout llStartReading;//开始朗读布局
    @BindView(R.id.ll_time)
    LinearLayout llTime;//显示时间布局
    @BindView(R.id.ll_booklist_users)
    LinearLayout ll_booklist_users;//书单用户头像列表
    @BindView(R.id.ll_join)
    LinearLayout ll_join;//活动参与用户数量列表显示
    @BindView(R.id.ll_vote_option1)
    LinearLayout ll_vote_option1;//投票第一个选项
    @BindView(R.id.ll_vote_option2)
    LinearLayout ll_vote_option2;//投票第二个选项
    @BindView(R.id.rl_record_root)
    RelativeLayout rlRecordRoot;//录制根布局

    @BindView(R.id.rl_activity_root)
    RelativeLayout rl_activity_root;//活动根
    @BindView(R.id.rl_booklist_root)
    RelativeLayout rl_booklist_root;//书单根
    @BindView(R.id.rl_challenge_root)
    RelativeLayout rl_challenge_root;//挑战赛根
    @BindView(R.id.rl_lottery_root)
    RelativeLayout rl_lottery_root;//抽奖跟
    @BindView(R.id.rl_top_root)
    RelativeLayout rl_top_root;//顶部跟
    @BindView(R.id.rl_vote_root)
    RelativeLayout rl_vote_root;//投票跟
    @BindView(R.id.rv_select_book)
    RecyclerView rvSelectBook;//选择书籍
    @BindView(R.id.rv_upload_img)
    RecyclerView rvUploadImg;
    @BindView(R.id.scroll)
    MainScrollView scroll;//滚动布局
    @BindView(R.id.t_record_state)
    TextView tRecordState;//录制状态显示文字// 如暂停录音
    @BindView(R.id.t_booklist_title)
    TextView t_booklist_title;//书单名
    @BindView(R.id.t_booklist_user_num)
    TextView t_booklist_user_num;//书单阅读量
    @BindView(R.id.t_join_num)
    TextView t_join_num;//活动参与人数，如000
    @BindView(R.id.t_lottery_name)
    TextView t_lottery_name;//抽奖对象名
    @BindView(R.id.t_lottery_state)
    TextView t_lottery_state;//是否开奖状态
    @BindView(R.id.t_lottery_time)
    TextView t_lottery_time;//抽奖时间
    @BindView(R.id.t_more_option)
    TextView t_more_option;//更多投票选项如（更多选项）
    @BindView(R.id.t_vote_name)
    TextView t_vote_name;//投票项目名
    @BindView(R.id.t_vote_option1)
    TextView t_vote_option1;//投票一的内容
    @BindView(R.id.t_vote_option2)
    TextView t_vote_option2;//投票二的内容
    @BindView(R.id.t_vote_time)
    TextView t_vote_time;//投票结束时间（截至日期）
    @BindView(R.id.tv_audition)
    TextView tvAudition;//试听
    @BindView(R.id.tv_change)
    TextView tvChange;//换一换
    @BindView(R.id.tv_club_name)
    TextView tvClubName;
    @BindView(R.id.tvContent)
    TextView tvContent;//挑战赛描述
    @BindView(R.id.tvDouTips)
    TextView tvDouTips;//总奖金池显示的文字
    @BindView(R.id.tvFee)
    BoldTypeFaceNumberTextView tvFee;//显示奖金数额
    @BindView(R.id.tvFeeDou)
    BoldTypeFaceNumberTextView tvFeeDou;
    @BindView(R.id.tvNums)
    TextView tvNums;//报名人数

    @BindView(R.id.tv_start_reading)
    TextView tvStartReading;//开始录音文字
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;//录制时间
    @BindView(R.id.tvSymbol)
    TextView tvSymbol;//￥显示
    @BindView(R.id.tvTimes)
    TextView tvTimes;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;//音频时长
    @BindView(R.id.tvUnit)
    TextView tvUnit;//单位如元
    @BindView(R.id.tv_visibility)
    TextView tvVisibility;//可见、公开、私密显示
    private VoiceManager voiceManager;
    private int maxImageCount = 9;//最大图片选择数量
    /**
     * Recomputed as maxImageCount minus selectedMedia's size after each pick or delete, and passed
     * to the picker as its maximum. For example, 4 chosen images leave 5.
     */
    private int remainingImageCount = 9;//剩余图片选择数量
    private int recordState = STATE_IDLE;//录制的几种状态
    private int paragraphIndex = 0;//段落的索引，用来更换段落信息显示
    private int fromType = 0;//来源类型，2时使用传入的段落内容
    /**
     * Recomputed on each book list click by comparing the trimmed editor text with
     * originalContent. While true, loaded paragraphs and the no-book choice leave the text alone.
     */
    private boolean isContentEdited = false;//文本内容是否被编辑过
    /**
     * Marks that addBookToList placed a searched or looked-up book at index 2. The list click
     * handler and addBookToList read it to replace that entry instead of stacking another one.
     */
    private boolean isBookInserted = false;//书籍是否已经插入了，true是
    /**
     * Handed to the image grid adapter through setList. Upload order and the size list both follow
     * this order.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();//存本地选择的图片
    /**
     * Filled one entry per successful image upload. It stays in selectedMedia order, so entry i
     * pairs with imageSizes entry i when both are joined for publishing.
     */
    private List<String> uploadedPaths = new ArrayList<>();//存上传成功之后的图片
    private List<String> imageSizes = new ArrayList<>();//存图片尺寸信息
    /**
     * Replaced wholesale by showClassicalParagraph, and may be null if the presenter delivers
     * null. The change button cycles through it using paragraphIndex.
     */
    private List<String> paragraphs = new ArrayList<>();//存接口返回的古典段落列表
    /**
     * Written by the conversion task for a single file and by the merge task afterwards. The
     * active publish button does nothing while it is empty.
     */
    private String audioPath = "";//转码后的音频地址
    /**
     * Path last handed to startPlay. playFinish clears it, so the next audition starts from the
     * beginning instead of resuming.
     */
    private String playingPath = "";
    /**
     * Trimmed text that code last placed in the editor. Comparing against it is how a user edit is
     * told apart from a loaded paragraph.
     */
    private String originalContent = "";
    /**
     * Taken from the intent extra, otherwise from showJoinClub, and replaced by the club picker
     * result. When it is empty at start, initData asks the presenter for joined clubs.
     */
    private String clubId = "";
    private String clubName = "";
    private String bookId = "";
    private String bookName = "";
    private String coverImg = "";
    private String author = "";
    private String audioUrl = "";//上传成功后的音频地址
    private String imageUrls = "";//发布文章时的图片地址，多个以|分割
    private String imageSizeText = "";//发布文章时的图片尺寸信息，多个以|分割
    private String visibility = "1";//可见程度



    /**
     * Total length taken from the recorder on pause or finish. Publishing needs it above 5, the
     * book list appears only while it is 0, and quitPublish skips the prompt only while it is 0 or
     * less.
     */
    private long recordedDuration = 0;//录制的时长
    /**
     * Live value pushed by recDoing while recording. The start button refuses to pause until it
     * exceeds 5.
     */
    private long currentRecordTime = 0;//录制时间
    /**
     * Passed to the visibility picker and overwritten from its result together with visibility.
     */
    private int visibilityPosition = 0;//可见范围选中位置
    /**
     * Converted MP3 segments waiting to be merged. After each merge it holds just the merged file,
     * which then acts as the first input of the next merge.
     */
    private  List<String> audioFiles = new ArrayList<>();
    private String targetType = "";//类型 1书单 2挑战赛 3 抽奖 4 活动 5 投票
    private String targetId = "";//书单、挑战赛、抽奖、活动、投票id


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode lets the layout shrink above the keyboard, which is what the keyboard-height
        // listener measures. The keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The book panel starts open, with its icon set to the matching highlighted drawable.
        isBookPanelVisible = true;
        img_select_book.setImageResource(R.drawable.icon_dynamic_menu_voice_true);

    }

    /**
     * 获取Activity
     *
     * @return 当前Activity对象
     */
    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * 获取布局
     *
     * @return 布局id
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_voice_release;
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Binding comes first because every init step below reads the @BindView fields.
        ButterKnife.bind(this);
        // clubId must be read before initData, which fetches joined clubs only when it is empty.
        clubId = getIntent().getStringExtra("clubId");
        initTitleBar();
        initBookList();
        initImageList();
        initVoiceManager();
        initData();
        // An intent club takes priority over the joined-club lookup. Its name is shortened with
        // replaceStringEnd(5, ...) like every club and visibility label on this page.
        if (!TextUtils.isEmpty(clubId)) {
            clubName = getIntent().getStringExtra("clubName");
            tvClubName.setText(Utils.replaceStringEnd(5, clubName));
        }
        // Tapping the scroll area outside the editor gives the editor focus and opens the
        // keyboard.
        scroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etReadContent.setFocusable(true);
                etReadContent.setFocusableInTouchMode(true);
                etReadContent.requestFocus();
                KeyboardUtils.showSoftInput(etReadContent);
            }
        });

        listenKeyboardHeight();
        showGuide();
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        // All three checkboxes share one listener, which tells them apart by view id.
        cbQqCircle.setOnCheckedChangeListener(shareCheckListener);
        cbWxCircle.setOnCheckedChangeListener(shareCheckListener);
        cbSina.setOnCheckedChangeListener(shareCheckListener);
    }

    /**
     * 监听软键盘高度，键盘弹出时隐藏书籍面板
     */
    private void listenKeyboardHeight() {
        frameMainRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                final Rect r = new Rect();
                frameMainRoot.getWindowVisibleDisplayFrame(r);
                int statusBarHeight = getStatusBarHeight();//状态栏高度
                int screenHeight = frameMainRoot.getRootView().getHeight();  //获取屏幕的高度
                // If the visible frame's top differs from the status bar height, the status bar
                // height is used as the top so the subtraction below starts at the content's real
                // top.
                if (r.top != statusBarHeight) { //解决只有透明状态栏时不能正确获取软键盘高度的问题
                    r.top = statusBarHeight;
                }
                // The keyboard height is the screen height minus the visible frame height minus
                // the virtual key bar. Example: screen 2000, r.top 60, r.bottom 1100 and a key bar
                // of 0 give 2000 − 1040 − 0 = 960.
                int nowKeyboardHeight = screenHeight - (r.bottom - r.top) - Utils.getVirtualKeyboardHeight();
                if (nowKeyboardHeight != keyboardHeight) {
                    keyboardHeight = nowKeyboardHeight;
                    // Only heights of 300 or more count as an open keyboard. The panel is closed
                    // here but never reopened; only the book button reopens it.
                    if (keyboardHeight >= 300) {
                        isBookPanelVisible = false;
                        setBookPanelVisible(false);
                    }
                }

            }
        });
    }

    /**
     * 根据标志来设置书籍列表和录制区域显示状态，以及选择书籍图标显示状态
     *
     * @param isvisible 是否显示？true显示
     */
    private void setBookPanelVisible(boolean isvisible) {
        // The book list shows only when the panel is open and nothing has been recorded. For
        // example, after a pause at 12, recordedDuration is 12, so opening the panel shows the
        // record area without the list.
        rvSelectBook.setVisibility(isvisible ? (recordedDuration != 0 ? View.GONE : View.VISIBLE) : View.GONE);
        rlRecordRoot.setVisibility(isvisible ? View.VISIBLE : View.GONE);
        img_select_book.setImageResource(isvisible ? R.drawable.icon_dynamic_menu_voice_true : R.drawable.icon_dynamic_menu_voice);
    }

    private void showGuide() {
        // A two-page first-run guide stored under the label "voice_guide". The second page
        // highlights the book button, cannot be dismissed by tapping elsewhere, and closes through
        // its t_button view.
        GuidePage guide1 = GuidePage.newInstance().setLayoutRes(R.layout.view_voice_step1_guide).setBackgroundColor(0xb3000000);
        GuidePage guide2 = GuidePage.newInstance()
                .addHighLight(img_select_book, HighLight.Shape.DYNAMIC, SizeUtils.dp2px(2), 0, null)
                .setLayoutRes(R.layout.view_voice_step2_guide, R.id.t_button).setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        // The guide's text view is moved by a bottom margin once the page layout
                        // is inflated.
                        TextView tvContent = view.findViewById(R.id.tv_content);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvContent
                                .getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(416));
                    }
                }).setBackgroundColor(0xb3000000);

        NewbieGuide.with(this).setLabel("voice_guide").addGuidePage(guide1).addGuidePage(guide2).show();
    }

    /**
     * 创建 Presenter
     */
    @Override
    protected VoiceReleasePresenter createPresenter() {
        // The file-upload presenter is built here as a side effect, alongside the page presenter
        // that this method returns. Every later upload goes through uploadPresenter.
        uploadPresenter = new FileUploadPresenter(this, thisActivity);
        return new VoiceReleasePresenter(thisActivity, this);

    }

    /**
     * 书籍按钮点击事件，初始状态显示书籍列表，则需要隐藏，如果隐藏则需要显示
     */
    @OnClick(R.id.img_select_book)
    public void bookBtnClick() {
        // The book, image, mention, topic and more buttons all ignore taps while recording. The
        // club and visibility rows are blocked instead by setEditEnabled(false), so no attachment
        // changes during a take.
        if (recordState == STATE_RECORDING) {
            return;
        }
        // Flips the stored flag before applying it, so the flag and the shown panel stay in step.
        isBookPanelVisible = !isBookPanelVisible;
        setBookPanelVisible(isBookPanelVisible);
        KeyboardUtils.hideSoftInput(this, etReadContent);

    }

    /**
     * 选择图片，打开相册显示
     */
    @OnClick(R.id.img_select_pic)
    public void pictureBtnClick() {
        if (recordState == STATE_RECORDING) {
            return;
        }
        openGalleryPicker();
        PictureFileUtils.deleteCacheDirFile(VoiceReleaseActivity.this);
    }

    /**
     * 跳转到@好友页面
     */
    @OnClick(R.id.img_select_ait)
    public void aitBtnClick() {
        if (recordState == STATE_RECORDING) {
            return;
        }
        // The chosen people come back in onActivityResult under the ait request code and are
        // inserted as User spans.
        ChooseAitPeopleActivity.startActivity(thisActivity);
    }

    /**
     * 跳转到话题页面
     */
    @OnClick(R.id.img_select_topic)
    public void topicBtnClick() {
        if (recordState == STATE_RECORDING) {
            return;
        }
        // The chosen topic comes back in onActivityResult and is inserted as a Tag span, which
        // submitPublish later extracts from the formatted text.
        DynamicTopicSelectListActivity.startActivityForResult(thisActivity);
    }

    /**
     * 更多按钮点击事件，弹出更多选择框
     */
    @OnClick(R.id.img_select_more)
    public void moreBtnClick() {
        if (recordState == STATE_RECORDING) {
            return;
        }
        if (moreOptionDialog == null) {
            // Created with "type_voice" and this activity as the callback target. The selected
            // option comes back through optionSelect.
            moreOptionDialog = DynamicPublishMoreOptionDialog.newInstance("type_voice");
            moreOptionDialog.setWeakReference(this);
        }
        moreOptionDialog.show(getSupportFragmentManager(), "publishoption");
    }

    /**
     * 录音开始按钮点击事件，根据录制状态，控制录音状态和录音完成试听文件重置工作
     */
    @OnClick(R.id.ll_start_reading)
    public void recordingBtnClick() {
        // On API level 23 and below, the click ends with a toast before any request is made when
        // voiceManager reports that permission is needed and PermissionHelper finds no record
        // permission.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (voiceManager.isNeedRecordPermission() && !PermissionHelper.isHasRecordPermission(VoiceReleaseActivity.this)) {
                ToastUtils.showShort("您拒绝了我们申请授权，请同意授权");
                return;
            }
        }
        PermissionHelper.requestMicrophone(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                // Transitions happen only after the microphone grant. From idle a new take starts
                // at the fixed path under external storage. From paused the same toggle resumes.
                // From recording it pauses. From finished the state is left as is, but
                // updateRecordState still redraws the finished layout and resets playback.
                if (recordState == STATE_IDLE) {//空闲
                    recordState = STATE_RECORDING;//录制
                    voiceManager.startVoiceRecord(Environment.getExternalStorageDirectory().getPath() + "/VoiceManager/addAudio");
                } else if (recordState == STATE_PAUSED) {
                    recordState = STATE_RECORDING;
                    if (voiceManager != null) {
                        voiceManager.pauseOrStartVoiceRecord();//开始录制
                    }
                } else if (recordState != STATE_FINISHED) {
                    // A pause is refused while the live time is 5 or less. At 5 exactly, the toast
                    // shows and the state stays recording.
                    if (currentRecordTime <= 5) {
                        ToastUtils.showShort("语音时长要大于5秒");
                        return;
                    }
                    recordState = STATE_PAUSED;
                    if (voiceManager != null) {
                        voiceManager.pauseOrStartVoiceRecord();//暂停
                    }
                }
                updateRecordState(recordState);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page pauses an active take through the same toggle as the button and updates
        // the layout to paused, so nothing keeps recording in the background.
        pauseRecording();
    }

    private void pauseRecording() {
        if (recordState == STATE_RECORDING) {
            recordState = STATE_PAUSED;
            if (voiceManager != null) {
                voiceManager.pauseOrStartVoiceRecord();
            }
            updateRecordState(recordState);
        }
    }

    /**
     * 试听播放与暂停控制，并更新试听CheckBox和文字状态
     * 如果原来播放中，暂停；暂停加载播放
     */
    @OnClick(R.id.cb_audition)
    public void auditimCbClick() {
        // A checked box sends a pause/resume toggle. Otherwise playback resumes when audioPath is
        // already the playing file, or starts afresh and records the path in playingPath. The box
        // is then inverted and the label follows it. With an empty audioPath nothing plays, but
        // the box still flips.
        if (voiceManager != null) {
            if (cbAudition.isChecked()) {
                voiceManager.continueOrPausePlay();//暂停

            } else {
                if (!TextUtils.isEmpty(audioPath)) {
                    if (playingPath.equals(audioPath)) {//播放中的
                        voiceManager.continueOrPausePlay();//继续播放
                    } else {
                        voiceManager.startPlay(audioPath);//开始播放
                        playingPath = audioPath;//把需要播放的值设定为要播放的音频地址
                    }
                }
            }
            cbAudition.setChecked(!cbAudition.isChecked());
            tvAudition.setText(cbAudition.isChecked() ? getString(R.string.pause) : getString(R.string.audition));
        }

    }

    /**
     * 重新录制，弹出确认框
     */
    @OnClick(R.id.ll_re_record)
    public void reRecordBtnClick() {
        (new PromptCenterDialog(this, "确定重新录制语音？", "", "2", new Complete() {
            @Override
            public void confirm() {
                //清空录制缓存
                voiceManager.clearList();//清除缓存音频
                audioFiles.clear();//清除音频文件
                audioPath = "";//清除合成的音频
                recordedDuration = 0;
                recordState = STATE_IDLE;
                updateRecordState(recordState);
            }

            @Override
            public void cancel() {

            }
        })).show();
    }

    /**
     * 换一换,即更新显示的段落
     */
    @OnClick(R.id.ll_change)
    public void exChangeBtnClick() {
        // The index advances before the empty check and wraps to 0 past the end. With 3
        // paragraphs, index 2 goes to 3, fails the bounds test, and paragraph 0 is shown. Each
        // shown paragraph becomes originalContent, so it does not count as a user edit.
        ++paragraphIndex;
        if (paragraphs == null || paragraphs.size() == 0) {
            return;
        }
        AnimationUtils.changeAnimation(ivChange);
        if (paragraphIndex < paragraphs.size()) {
            etReadContent.setText(paragraphs.get(paragraphIndex));
            etReadContent.setSelection(etReadContent.getText().toString().length());
            originalContent = etReadContent.getText().toString().trim();
        } else {
            paragraphIndex = 0;
            etReadContent.setText(paragraphs.get(paragraphIndex));
            etReadContent.setSelection(etReadContent.getText().toString().length());
            originalContent = etReadContent.getText().toString().trim();
        }


    }

    /**
     * 点击选择读书会，跳转到选择读书会页面
     */
    @OnClick(R.id.ll_select_circle)
    public void selectClubBtnClick() {
        // Opens the club picker with the current clubId. A club chosen there is applied in
        // onActivityResult under REQUEST_CLUB.
        ChooseReadingPartyActivity.startActivity(thisActivity, clubId, true);
    }

    /**
     * 选择哪些人可见
     */
    @OnClick(R.id.ll_select_look)
    public void selectVisibBtnClick() {
        // The visibility picker receives the previous position. Its result sets visibility,
        // visibilityPosition and the label.
        PublishSearchStateActivity.startActivity(thisActivity, visibilityPosition);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Joined clubs are fetched only when no club came in the intent. showJoinClub then fills
        // clubId and the label.
        if (TextUtils.isEmpty(clubId)) {
            mvpPresenter.getJoinData();//接口访问获取加入的读书会
        }

        fromType = getIntent().getIntExtra("fromType", 0);
        // The intent bookId is matched against the book list later in showSelectBoolList, or
        // fetched on its own if it is not in the list.
        bookId = getIntent().getStringExtra("bookid");
        // A fromType of 2 fills the editor with the passed paragraph. showClassicalParagraph skips
        // overwriting text for that type, so this paragraph stays.
        if (fromType == 2) {
            String paragraphInfo = getIntent().getStringExtra("paragraphInfo");
            etReadContent.setText(paragraphInfo);
            etReadContent.setSelection(paragraphInfo.length());
        }
    }

    /**
     * 初始化图片相关list
     */
    private void initImageList() {
        //图片相关
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        rvUploadImg.setLayoutManager(manager);
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(13));
        rvUploadImg.addItemDecoration(itemDecoration);
        // The adapter's add and delete taps go to addPicListener, and its cap is the full
        // maxImageCount of 9.
        imageAdapter = new GridImageAdapter(this, addPicListener, false);
        imageAdapter.setSelectMax(maxImageCount);
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectedMedia directly. The preview is chosen by the media's
                // picture type, so images open the gallery preview and video or audio paths open
                // their players.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(VoiceReleaseActivity.this).themeStyle(R.style.picture_moka_style).openExternalPreview(position, selectedMedia);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(VoiceReleaseActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(VoiceReleaseActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        rvUploadImg.setAdapter(imageAdapter);
    }

    /**
     * 初始化书籍相关信息，设置点击事件
     */
    private void initBookList() {
        selectBookAdapter = new VoiceReleaseSelectBookAdapter();
        rvSelectBook.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSelectBook.setAdapter(selectBookAdapter);
        // Requests the book list. showSelectBoolList fills the adapter and may move the intent's
        // book to index 2.
        mvpPresenter.getSelectBookList();
        selectBookAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // A negative position means the adapter could not resolve the clicked item, so it
                // is ignored like taps during recording.
                if (recordState == STATE_RECORDING || position < 0) {
                    return;//正在录音与无效position直接return，不做分支处理
                }
                // Item 0 opens book search, item 1 means no book, and items from 2 on are books.
                // Clicks are allowed when nothing is attached or the current choice came from this
                // list; an attached card leads to the limit dialog instead.
                if (!isBookSelected || isBookFromList) {//如果没有选书籍或者是从列表选择的，则能进行添加和选择书籍
                    // Edit detection is taken before the branches, so the no-book and paragraph
                    // paths know whether to keep the user's text.
                    isContentEdited = !originalContent.equals(etReadContent.getText().toString().trim());
                    switch (position) {
                        case 0://第一个标题，添加书籍
                            Intent intent = new Intent(VoiceReleaseActivity.this, DeskMateSearchActivity.class);
                            // Request code 1 is handled in onActivityResult only when the search
                            // also returns result code 1. The book then goes through
                            // addBookToList.
                            intent.putExtra("fromType", "2");
                            startActivityForResult(intent, 1);
                            break;
                        case 1://第二个，无书籍选项
                            isBookSelected = false;
                            isBookFromList = false;
                            bookId = "";//清空书籍相关信息
                            bookName = "";
                            coverImg = "";
                            author = "";
                            // Single-select mode is used for the no-book choice, and the change
                            // button is disabled because there are no paragraphs left to cycle.
                            selectBookAdapter.setSelectOneItem(true);//设置单项选择
                            selectBookAdapter.notifyDataSetChanged();//刷新
                            setChangeEnabled(false);
                            // Unedited text is cleared and the no-content hint is shown. Edited
                            // text is kept.
                            if (!isContentEdited) {//无书籍
                                etReadContent.setText("");
                                originalContent = etReadContent.getText().toString().trim();
                                etReadContent.setHint(getString(R.string.voice_release_no_content_hint));
                            }
                            break;
                        default://选择书籍，异步查询段落索引，设置文本
                            BookSubscribeListResponse.ListEntity listEntity = (BookSubscribeListResponse.ListEntity) adapter.getData().get(position);
                            bookId = listEntity.getBookid();
                            bookName = listEntity.getBookname();
                            coverImg = listEntity.getCoverimg();//书籍封面
                            author = listEntity.getAuthor();//作者
                            // With a searched book at index 2, the clicked book replaces it.
                            // Example: [add, none, S, A, B] with a click on B at 4: S is removed
                            // giving [add, none, A, B], index 3 is removed giving [add, none, A],
                            // and B is inserted at 2 giving [add, none, B, A]. A click on S itself
                            // at 2 leaves the list unchanged.
                            if (isBookInserted) {//加了书籍
                                if (position != 2 && adapter.getData().size() > 2) {//index从0开始
                                    adapter.getData().remove(2);
                                    adapter.getData().remove(position - 1);
                                    adapter.getData().add(2, listEntity);
                                    isBookInserted = false;
                                }
                            } else {
                                // Without an inserted book, the clicked book moves to the front of
                                // the books. Example: [add, none, A, B, C] with a click on C at 4
                                // becomes [add, none, A, B] and then [add, none, C, A, B].
                                if (adapter.getData().size() > 2) {
                                    adapter.getData().remove(position);
                                }//移除书籍
                                adapter.getData().add(2, listEntity);
                                isBookInserted = false;
                            }

                            isBookSelected = true;
                            isBookFromList = true;
                            selectBookAdapter.setSelectOneItem(false);
                            adapter.notifyDataSetChanged();

                            // 异步查询接口获取阅读段落
                            mvpPresenter.getClassicalParagraph(listEntity.getBookid());
                            break;
                    }
                } else {
                    // Reached when a card is attached rather than a list book. The dialog's right
                    // button leaves for the reading-party post page.
                    showLimitDialog();
                }


            }
        });
    }

    /**
     * 初始化页面标题
     */
    private void initTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("发布语音");
        titleBar.setTitleSize(18f);
        // Immersive mode, with a white bar and a dark back icon that runs the same exit check as
        // the hardware back key.
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any active take is paused first. The exit check then runs with target "0", which
                // on confirmation only closes the page.
                pauseRecording();
                quitPublish("0");
            }
        });
        // Publish starts as the grey no-op action until a pause or finish passes true with enough
        // recorded length.
        updatePublishAction(false);
    }

    /**
     * 退出弹框提示
     *
     * @param target 0 返回键 1阅读会帖子 2动态
     */
    private void quitPublish(String target) {
        // With nothing recorded and blank text, the page leaves at once, after opening the post
        // page for "1" or the dynamic publisher for "2", and the recorder's files are deleted.
        // Anything else goes through the confirmation dialog, which does the same on confirm.
        // Example: target "0" with 0 recorded and blank text just finishes.
        if (recordedDuration <= 0 && TextUtils.isEmpty(etReadContent.getText().toString().trim())) {
            //跳转到阅读会帖子
            if ("1".equals(target)) {
                ReadingPartyAddPostActivity.startActivity(thisActivity, false);
            } else if ("2".equals(target)) {
                DynamicPublishActivity.startActivity(getActivity(), "2", SPConfig.getUserInfo(thisActivity, "userid"), "dynamic_from_main", "", "", "", "");
            }
            voiceManager.quitClearFile();
            finish();

        } else {
            showQuitDialog(target);
        }
    }

    /**
     * 跟新发布按钮状态
     */
    private void updatePublishAction(boolean isActioned) {
        // Both conditions are needed. Paused and finished pass true, yet a take of 5 or less still
        // gets the grey no-op button. The live action also ignores fast double taps and does
        // nothing while audioPath is empty, so publishing waits for conversion to produce a file.
        if (isActioned && recordedDuration > 5) {//点击了暂停，或录制完成，才能发布
            titleBar.removeAllActions();
            titleBar.setActionTextColor(getResources()
                    .getColor(R.color.color_text1));
            titleBar.addAction(new TitleBarLayout.TextAction("发布") {
                @Override
                public void performAction(View view) {
                    if (!DoubleUtils.isFastDoubleClick() && !TextUtils.isEmpty(audioPath)) {
                        ProgressUtils.showProgress(thisActivity, "发布中...");
                        UMEventUtils.newsReleaseConfirm();
                        // The audio goes first, tagged with bookId. Its success callback in
                        // setUpLoadResult starts the image chain, and the progress dialog stays up
                        // until publishResult or an upload failure.
                        uploadPresenter.uploadHeadImgFile(AppConstants.File_Readingfile, Utils.getFileType(audioPath), audioPath, bookId, "");
                    }
                }
            });
        } else {
            // Old actions are removed before adding one, so the bar always shows a single "发布"
            // entry, active or grey.
            titleBar.removeAllActions();
            titleBar.setActionTextColor(getResources()
                    .getColor(R.color.color_text3));
            titleBar.addAction(new TitleBarLayout.TextAction("发布") {
                @Override
                public void performAction(View view) {
                }
            });
        }
    }

    private void showQuitDialog(final String target) {
        (new PromptCenterDialog(context, getString(R.string.audio_quit_save_hint_title),
                getString(R.string.audio_quit_save_hint), true, "1", new Complete() {
            /**
             * 完成,退出页面
             */
            @Override
            public void confirm() {
                // Same routing as the no-prompt path in quitPublish. Recorder files are deleted
                // and the page closes, while cancel keeps everything as it was.
                if ("1".equals(target)) {
                    ReadingPartyAddPostActivity.startActivity(thisActivity, false);
                } else if ("2".equals(target)) {
                    DynamicPublishActivity.startActivity(getActivity(), "2", SPConfig.getUserInfo(thisActivity, "userid"), "dynamic_from_main", "", "", "", "");
                }
                voiceManager.quitClearFile();
                finish();
            }

            @Override
            public void cancel() {
            }
        })).show();
    }

    /********************************************************************
     * 图片选择
     **********************************************************************/
    private void openGalleryPicker() {
        // Image-only multi-select, capped at remainingImageCount with at least 1, with the camera
        // tile shown. Compression is off here, so uploadImages normally takes getPath, but it
        // still checks isCompressed for each item.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_moka_style)//选择风格样式
                .maxSelectNum(remainingImageCount)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false) //能否裁剪
                .compress(false) //是否要压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(null)// 是否传入已选图片
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /********************************************************************
     * 添加与删除图片
     **********************************************************************/
    private GridImageAdapter.onAddPicClickListener addPicListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            // Type 0 opens the picker again. Type 1 deletes the tile at position.
            switch (type) {
                case 0://添加
                    openGalleryPicker();
                    PictureFileUtils.deleteCacheDirFile(VoiceReleaseActivity.this);
                    break;
                case 1://删除
                    // The tile is removed from the adapter's list, the items after it are
                    // re-bound, and then remainingImageCount is recomputed from selectedMedia's
                    // size.
                    imageAdapter.getList().remove(position);
                    imageAdapter.notifyItemRemoved(position);
                    imageAdapter.notifyItemRangeChanged(position, imageAdapter.getList().size());
                    remainingImageCount = maxImageCount - selectedMedia.size();
                    break;
            }
        }
    };

    /********************************************************************
     * 语音管理
     **********************************************************************/
    private void initVoiceManager() {
        // The LanSo SDK and the VideoEditor used by both conversion tasks are set up before the
        // recorder listeners are attached.
        initVideoEditor();
        voiceManager = VoiceManager.getInstance(this);
        voiceManager.setVoiceRecordListener((new VoiceManager.VoiceRecordCallBack() {
            @Override
            public void recDoing(long recordTime, String showRecordTime) {
                //录音进行时,返回已录制时间(不包括暂停时间段)和格式化后的时间
                LogUtils.i("zjz", "recing_time=" + recordTime);
                // The live time feeds the more-than-5 pause check in recordingBtnClick as well as
                // the on-screen timer.
                currentRecordTime = recordTime;
                tvStartTime.setText(showRecordTime);
                // Exact equality with 900 ends the take. stopVoiceRecord is expected to lead to
                // recFinish, which sets the finished state.
                if (recordTime == MAX_RECORD_SECONDS) {//达到15分钟
                    voiceManager.stopVoiceRecord();
                }
            }

            @Override
            public void recVoiceGrade(int i) {
                //录音音量分级展示
            }

            @Override
            public void recStart(boolean success) {
                //开始录音
            }

            @Override
            public void recPause(String showRecordTime) {
                //暂停录音点击后事件刷新
                recordedDuration = voiceManager.getmRecTimeSum();//获取录制的长度
                convertRecordedAudio();
            }

            @Override
            public void recFinish(long recordTime, String showRecordTime, String path) {
                //完成录音返回总附带文件时长和格式化后的时间,录音文件地址
                convertRecordedAudio();
                recordedDuration = recordTime;
                recordState = STATE_FINISHED;
                updateRecordState(recordState);
            }
        }));
        voiceManager.setVoicePlayListener((new VoiceManager.VoicePlayCallBack() {
            @Override
            public void voiceTotalLength(long length, String showLength) {
                //语音总时长
                tvTotalTime.setText(showLength);

            }

            @Override
            public void playDoing(long playTime, String showPlayTime) {
                //语音开始播放的时候返回不停更新的播放时长
                tvStartTime.setText(showPlayTime);

            }

            @Override
            public void playPause() {
                //播放暂停
            }

            @Override
            public void playStart() {
                //开始播放
            }

            @Override
            public void playFinish() {
                //播放结束
                playingPath = "";
                resetPlayState();
            }
        }));
    }

    /**
     * 转码
     */
    private void convertRecordedAudio() {
        // Only the first file in the recorder's list is converted. The task clears that list after
        // converting, so the next pause finds only the newly recorded segment.
        List<File> files = voiceManager.getRecList();
        if (files != null && files.size() > 0) {
            SubMptAsyncTask subMptAsyncTask = new SubMptAsyncTask();
            subMptAsyncTask.execute(files.get(0).getAbsolutePath());
        }
    }

    /**
     * 主要是为了状态切换中，停止播放按钮
     */
    private void resetPlayState() {
        // The total-time label always goes back to "15:00". Playback is stopped only if the
        // manager reports that it is playing.
        cbAudition.setChecked(false);
        tvAudition.setText(getString(R.string.audition));
        tvTotalTime.setText("15:00");
        if (voiceManager != null && voiceManager.isPlaying()) {
            voiceManager.stopPlay();
        }
    }

    /**
     * 用来设置不可编辑状态下相关资源的状态，如图片，字体颜色
     *
     * @param isEnabled
     */
    private void setEditEnabled(boolean isEnabled) {
        // Disabling makes the club and visibility rows unclickable and greys the editor and
        // labels. The change control is only recoloured here; its clickability is handled by
        // setChangeEnabled.
        llSelectCircle.setClickable(isEnabled);
        llSelectLook.setClickable(isEnabled);
        etReadContent.setEnabled(isEnabled);
        etReadContent.setTextColor(isEnabled ? getResources().getColor(R.color.back) : getResources().getColor(R.color.color_bbb));
        tvClubName.setTextColor(isEnabled ? getResources().getColor(R.color.back) : getResources().getColor(R.color.color_bbb));
        tvVisibility.setTextColor(isEnabled ? getResources().getColor(R.color.back) : getResources().getColor(R.color.color_bbb));
        ivChange.setAlpha(isEnabled ? 1f : 0.6f);
        tvChange.setTextColor(isEnabled ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_text2));
    }

    /**
     * 设置换一换的灰色与非灰色
     *
     * @param isEnable
     */
    private void setChangeEnabled(boolean isEnable) {
        // Enabled only by showClassicalParagraph when more than one paragraph exists, and disabled
        // for the no-book choice or when no paragraphs arrive.
        tvChange.setClickable(isEnable);
        ivChange.setClickable(isEnable);
        if (isEnable) {
            tvChange.setTextColor(getResources().getColor(R.color.black));
            ivChange.setAlpha(1.0f);
        } else {
            tvChange.setTextColor(getResources().getColor(R.color.color_text2));
            ivChange.setAlpha(0.6f);
        }
    }

    /**
     * 更新录制状态，涉及文字，图片资源和布局显示与隐藏
     *
     * @param recordState
     */
    private void updateRecordState(int recordState) {
        // Every branch falls through to resetPlayState, so any state change stops audition
        // playback and resets the audition checkbox.
        switch (recordState) {
            case STATE_IDLE://初始状态
                ivReading.setBackgroundResource(R.drawable.icon_voice_release_reading_start);
                rvSelectBook.setVisibility(View.VISIBLE);
                llReRecord.setVisibility(View.GONE);//隐藏重新录制和试听
                llAudition.setVisibility(View.GONE);
                tvStartReading.setText(getString(R.string.start_record));
                tvStartReading.setVisibility(View.VISIBLE);// 如“点击开始”
                llTime.setVisibility(View.GONE);
                llChange.setVisibility(View.VISIBLE);
                tRecordState.setVisibility(View.GONE);// 如暂停录音
                // Publish is greyed in idle and while recording. Only the paused and finished
                // branches pass true.
                updatePublishAction(false);
                setEditEnabled(true);
                etReadContent.setEnabled(true);
                //设置可编辑
                break;
            case STATE_RECORDING://录制中状态
                tvStartReading.setText(getString(R.string.recording));
                ivReading.setBackgroundResource(R.drawable.icon_voice_release_reading);
                rvSelectBook.setVisibility(View.GONE);
                llTime.setVisibility(View.VISIBLE);//显示时间
                tvStartReading.setVisibility(View.GONE);// 如“点击开始”
                llChange.setVisibility(View.GONE);//隐藏换一换
                tRecordState.setVisibility(View.VISIBLE);// 如暂停录音
                tRecordState.setTextColor(getResources().getColor(R.color.color_main_tone));
                tRecordState.setText("录音中...");
                llAudition.setVisibility(View.GONE);
                llReRecord.setVisibility(View.GONE);//隐藏重新录制和试听
                setEditEnabled(false);
                updatePublishAction(false);
                //设置不可编辑
                break;
            case STATE_PAUSED://暂停
                tvStartReading.setText(getString(R.string.pause_record));
                ivReading.setBackgroundResource(R.drawable.icon_voice_release_reading_pause);
                rvSelectBook.setVisibility(View.GONE);
                // Re-record and audition appear only after at least 5 recorded. A pause at 4 hides
                // both, and publish stays grey because updatePublishAction needs more than 5.
                if (recordedDuration < 5) {
                    llReRecord.setVisibility(View.GONE);//隐藏重新录制和试听
                    llAudition.setVisibility(View.GONE);
                } else {
                    llReRecord.setVisibility(View.VISIBLE);
                    llAudition.setVisibility(View.VISIBLE);
                }

                llChange.setVisibility(View.GONE);
                tRecordState.setVisibility(View.VISIBLE);// 如“暂停录音”
                tRecordState.setTextColor(getResources().getColor(R.color.color_red));
                tRecordState.setText("暂停录音");
                setEditEnabled(true);
                updatePublishAction(true);
                break;
            case STATE_FINISHED:
                tvStartReading.setText(getString(R.string.finish_record));
                ivReading.setBackgroundResource(R.drawable.icon_voice_release_reading_pause);
                rvSelectBook.setVisibility(View.GONE);
                llChange.setVisibility(View.VISIBLE);
                tRecordState.setVisibility(View.GONE);// 如“暂停录音”
                llReRecord.setVisibility(View.VISIBLE);//显示重新录制
                llAudition.setVisibility(View.VISIBLE);//显示试听
                setEditEnabled(true);
                updatePublishAction(true);
                // Shown on every entry into the finished state, including a tap on the start
                // button after finishing.
                ToastUtils.showShort(getString(R.string.voice_release_limit_time));
                break;
        }
        resetPlayState();
    }

    /**
     * 分批上传选中的图片
     */
    private void uploadImages() {
        // Starts the image chain with item 0 only. Each later image is sent from setUpLoadResult
        // after the previous one succeeds, and the lists are cleared so a retry does not keep
        // stale entries.
        if (selectedMedia.size() != 0) {
            uploadedPaths.clear();
            imageSizes.clear();
            uploadIndex = 0;
            String path;
            if (selectedMedia.get(uploadIndex).isCompressed()) {
                path = selectedMedia.get(uploadIndex).getCompressPath();
            } else {
                path = selectedMedia.get(uploadIndex).getPath();
            }
            // The size is recorded as width "x" height, for example "1080x1920", using the
            // dimensions measured when the image was picked.
            String imageSize = selectedMedia.get(uploadIndex).getWidth() + "x" + selectedMedia.get(uploadIndex).getHeight() + "";
            imageSizes.add(imageSize);
            String filetype;
            // GIFs keep their type and everything else is sent as ".jpg".
            if (FileUtils.isGif(path)) {
                filetype = ".gif";
            } else {
                filetype = ".jpg";
            }
            uploadPresenter.uploadHeadImgFile(AppConstants.File_Common, filetype, path, "", "");
        } else {
            // Without images, both joined strings are emptied and the post goes out straight away.
            imageUrls = "";
            imageSizeText = "";
            submitPublish();

        }

    }

    private void submitPublish() {

        // The formatted sequence renders inserted topics and mentions as text markup, which the
        // patterns below read.
        String content = Utils.formatContent(etReadContent.getFormatCharSequence().toString());

        String wordentry = "";//"话题|话题"
        String mentionIds = "";//@人的userid
        if (!TextUtils.isEmpty(content)) {
            // Matches a topic between two # signs whose inside has no backslash, #, | or dot. For
            // "#ab# x #cd#", the builder becomes "#ab#|#cd#|".
            Pattern pattern = Pattern.compile("#([^\\\\#|.]+)#", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(content);
            StringBuilder wordBuilder = new StringBuilder();
            while (matcher.find()) {
                // A match longer than 52 characters is skipped; with the two # signs that leaves
                // at most 50 characters inside.
                if (matcher.group().length() > 52) {//限制最大为50个字
                    continue;
                }
                wordBuilder.append(matcher.group() + "|");
            }
            // The trailing "|" is cut, so "#ab#|#cd#|" becomes "#ab#|#cd#".
            if (wordBuilder.toString().length() > 2) {
                wordentry = wordBuilder.toString().substring(0, wordBuilder.toString().length() - 1);
                LogUtils.i("zjz", "wordentry=" + wordentry);
            }
            //匹配userid
            // 选择了@对象后加入userlist
            StringBuilder mentionBuilder = new StringBuilder();
            // Each user element is found lazily, so two adjacent elements produce two matches
            // rather than one spanning both.
            Pattern userPattern = Pattern.compile("<user[^>]*>([\\s\\S]*?)<\\/user>", Pattern.CASE_INSENSITIVE);
            Matcher userMatcher = userPattern.matcher(content);
            while (userMatcher.find()) {

                String user = userMatcher.group();
                // The id value is read up to a quote, a > or whitespace. For `<user
                // id="42">Ann</user>`, group 1 is "42" and the builder becomes "42,"; the last
                // comma is then cut, leaving "42".
                Pattern idPattern = Pattern.compile("id\\s*=\\s*\"?(.*?)(\"|>|\\s+)");
                Matcher idMatcher = idPattern.matcher(user);
                while (idMatcher.find()) {
                    mentionBuilder.append(idMatcher.group(1));
                    mentionBuilder.append(",");//用逗号分割
                }
            }
            if (mentionBuilder.toString().length() > 2) {
                mentionIds = mentionBuilder.toString().substring(0, mentionBuilder.toString().length() - 1);
                LogUtils.i("zjz", "mentionIds=" + mentionIds);
            }
        }

        if (mvpPresenter != null) {
            // The joined image URLs and sizes, the uploaded audio URL, the duration as text, the
            // book and club fields, the topics, the mentions and the card type and id are all
            // passed unchanged. The result comes back in publishResult.
            mvpPresenter.startPublish(content, imageUrls, imageSizeText,
                    "2",
                    audioUrl, String.valueOf(recordedDuration),
                    visibility,
                    "2",
                    SPConfig.getUserInfo(thisActivity, "userid"),
                    bookId, bookName, coverImg, author, clubId, clubName, wordentry, mentionIds, targetType, targetId);
        }

    }

    private void addBookToList(BookSubscribeListResponse.ListEntity listEntity) {
        // A book without an id is ignored. Paragraphs are requested with the bookId field, so
        // callers set that field before calling.
        if (!TextUtils.isEmpty(listEntity.getBookid())) {
            bookName = listEntity.getBookname();
            coverImg = listEntity.getCoverimg();
            author = listEntity.getAuthor();

            mvpPresenter.getClassicalParagraph(bookId);
            if (selectBookAdapter != null) {
                // A previously inserted book at index 2 is dropped first, so searching twice
                // replaces the entry. Example: [add, none, S, A] with new book T becomes [add,
                // none, T, A].
                if (isBookInserted) {//已经插入了书籍
                    if (selectBookAdapter.getData().size() > 2) {//有一本书
                        selectBookAdapter.getData().remove(2);//index从0开始
                    }
                }
                selectBookAdapter.getData().add(2, listEntity);
                // Multi mode is used for a book, and isBookInserted marks index 2 for the
                // replacement rules in the list click handler.
                selectBookAdapter.setSelectOneItem(false);//设为不是单选状态，一个只选择一本通过添加书籍
                selectBookAdapter.notifyDataSetChanged();
                isBookInserted = true;
            }
        }
    }

    /********************************************************************
     * 回调处理
     **********************************************************************/
    //显示接口返回的书籍列表
    @Override
    public void showSelectBoolList(List<BookSubscribeListResponse.ListEntity> list) {

        // Replaces the adapter data. When an intent bookId is set, it is looked up in the new
        // list.
        selectBookAdapter.setNewData(list);
        boolean isLoadPar = false;
        if (!TextUtils.isEmpty(bookId)) {
            for (int i = 0; i < selectBookAdapter.getData().size(); i++) {
                BookSubscribeListResponse.ListEntity listEntity = selectBookAdapter.getData().get(i);
                // A match moves to index 2 and becomes the selected list book, and its paragraphs
                // are requested. Because it counts as a list book, isBookInserted stays false.
                if (bookId.equals(listEntity.getBookid())) {
                    bookId = listEntity.getBookid();
                    bookName = listEntity.getBookname();
                    coverImg = listEntity.getCoverimg();
                    author = listEntity.getAuthor();
                    selectBookAdapter.getData().remove(i);
                    selectBookAdapter.getData().add(2, listEntity);
                    isBookInserted = false;
                    selectBookAdapter.setSelectOneItem(false);
                    selectBookAdapter.notifyDataSetChanged();
                    mvpPresenter.getClassicalParagraph(listEntity.getBookid());
                    isBookSelected = true;
                    isBookFromList = true;
                    isLoadPar = true;
                    break;
                }
            }
            // A bookId that is not in the list is fetched separately. showBookInfo then adds it
            // through addBookToList.
            if (!isLoadPar) {//加载详情
                mvpPresenter.getBookInfo(bookId);
            }
        }
    }

    @Override
    public void showClassicalParagraph(List<String> data) {
        // Each delivery resets paragraphIndex to 0, so the change button starts again from the
        // first paragraph of the new book.
        paragraphs = data;
        paragraphIndex = 0;
        if (data != null && !data.isEmpty()) {
            // Changing paragraphs only makes sense with two or more, so a single paragraph leaves
            // the control grey.
            setChangeEnabled(paragraphs.size() > 1);
            // The text is left alone when the user has edited it or when it came in through
            // fromType 2.
            if (!isContentEdited && fromType != 2) {//编辑过文本内容，就不进行操作
                etReadContent.setText(data.get(paragraphIndex));
                etReadContent.setSelection(etReadContent.getText().toString().length());
                originalContent = etReadContent.getText().toString().trim();
            }

        } else {
            if (!isContentEdited && fromType != 2) {//文本内容没有编辑过
                etReadContent.setText("");
                originalContent = etReadContent.getText().toString().trim();
                // With no paragraphs, unedited text is cleared and a no-segment hint is shown
                // instead.
                etReadContent.setHint(getString(R.string.voice_release_no_segment));
            }
            setChangeEnabled(false);
        }

    }

    @Override
    public void showBookInfo(final BookSubscribeListResponse.ListEntity data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread because addBookToList changes the adapter data and
                // notifies the list.
                addBookToList(data);
            }
        });

    }

    @Override
    public void publishResult(boolean success, String result) {
        // The progress dialog closes for both outcomes. On failure the page stays open with its
        // content, and publishing can be pressed again, which restarts from the audio upload.
        ProgressUtils.dismissProgress();
        if (success) {
            ToastUtils.showShort("发布成功");
            // Share choices and the server result are handed to DynamicPublishManage, and an
            // UpdateScribingEven is posted on the default EventBus before the recorder files are
            // deleted.
            DynamicPublishManage.setShareQQCircle(shareQqCircle ? 1 : 0);
            DynamicPublishManage.setShareSina(shareSina ? 1 : 0);
            DynamicPublishManage.setShareWechatCircle(shareWxCircle ? 1 : 0);
            DynamicPublishManage.setShareExt1(result);
            DynamicPublishManage.resetIsShowing();
            EventBus.getDefault().post(new UpdateScribingEven());
            voiceManager.quitClearFile();
            finish();
        }
    }

    /**
     * 加入读书会信息填充
     *
     * @param joinClubListEntity
     */
    @Override
    public void showJoinClub(QueryminejoinclublistResponse.JoinClubListEntity joinClubListEntity) {
        // A null entry leaves clubId as it was. An empty clubId shows the placeholder "书会" instead
        // of a shortened name.
        if (joinClubListEntity != null) {
            clubId = joinClubListEntity.getClubid();
            clubName = joinClubListEntity.getClubName();
        }
        if (TextUtils.isEmpty(clubId)) {
            tvClubName.setText("书会");
        } else {
            tvClubName.setText(Utils.replaceStringEnd(5, clubName));
        }
    }

    /********************************************************************
     * CheckBox点击监听
     **********************************************************************/

    private CompoundButton.OnCheckedChangeListener shareCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Dispatches on view id because the three checkboxes share this one listener.
            if (buttonView.getId() == R.id.cb_qq_circle) {//QQ空间
                shareQqCircle = isChecked;
            } else if (buttonView.getId() == R.id.cb_wx_circle) {//微信
                shareWxCircle = isChecked;
            } else if (buttonView.getId() == R.id.cb_sina) {//微博
                shareSina = isChecked;
            }
        }
    };

    @OnClick(R.id.img_challenge_delete)
    public void imgChallengeDeleteClick() {
        // Each card delete clears isBookSelected and targetType, which lets another card or a list
        // book be chosen; targetId is left unchanged.
        isBookSelected = false;
        targetType = "";
        rl_challenge_root.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_lottery_delete)
    public void imgLotteryDeleteClick() {
        isBookSelected = false;
        targetType = "";
        rl_lottery_root.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_activity_delete)
    public void imgActivityDeleteClick() {
        isBookSelected = false;
        targetType = "";
        rl_activity_root.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_vote_delete)
    public void imgVoteDeleteClick() {
        isBookSelected = false;
        targetType = "";
        rl_vote_root.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_booklist_delete)
    public void imgBookListDeleteClick() {
        isBookSelected = false;
        targetType = "";
        rl_booklist_root.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is accepted only with RESULT_OK. The other results below are matched
        // on their own request and result code pairs.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia i : temp
                                ) {
                            // Width and height are measured from the file and stored on each item,
                            // so upload size strings can be built without reopening the image.
                            int[] wh = Utils.getImageWidthHeight(i.getPath());
                            i.setWidth(wh[0]);
                            i.setHeight(wh[1]);
                            selectedMedia.add(i);
                        }
                        // New picks are appended to the earlier ones, and the adapter is given the
                        // whole list again.
                        remainingImageCount = maxImageCount - selectedMedia.size();

                        imageAdapter.setList(selectedMedia);
                        imageAdapter.notifyDataSetChanged();
                        break;
                }
                break;

        }
        // Book search result. The fields are copied into a new list entry, and the bookId field is
        // set before addBookToList, which requests paragraphs with it.
        if (requestCode == 1 && resultCode == 1) {
            //搜索添加的书籍
            bookName = data.getStringExtra("bookName");
            author = data.getStringExtra("author");
            coverImg = data.getStringExtra("coverImg");
            bookId = data.getStringExtra("bookid");
            BookSubscribeListResponse.ListEntity info = new BookSubscribeListResponse.ListEntity();
            info.setBookid(bookId);
            info.setBookname(bookName);
            info.setAuthor(author);
            info.setCoverimg(coverImg);
            addBookToList(info);
        }
        // The visibility code is sent to the server, and the position is fed back to the picker
        // next time.
        if (requestCode == IntentConstant.dynamicVisibleRequestCode && resultCode == IntentConstant.dynamicVisibleResultCode) {
            //可见范围
            visibilityPosition = data.getIntExtra("position", 0);
            visibility = data.getStringExtra("visibility");
            tvVisibility.setText(Utils.replaceStringEnd(5, data.getStringExtra("name")));
        }
        if (requestCode == REQUEST_CLUB && resultCode == REQUEST_CLUB && data != null) {
            clubId = data.getStringExtra("clubId");
            clubName = data.getStringExtra("clubName");
            if (TextUtils.isEmpty(clubId)) {
                tvClubName.setText("书会");
            } else {
                tvClubName.setText(Utils.replaceStringEnd(5, clubName));
            }
        }
        if (requestCode == IntentConstant.dynamicTopicRequestCode && resultCode == IntentConstant.dynamicTopicResultCode) {
            //话题
            String dynamicTopic = data.getStringExtra("dynamicTopic");
            // Inserted as a Tag span, so the formatted text carries the topic between # signs for
            // submitPublish.
            etReadContent.insert(new Tag(dynamicTopic));
        }
        if (requestCode == IntentConstant.dynamicAitRequestCode && resultCode == IntentConstant.dynamicAitResultCode) {
            //@人
            ArrayList<AitPeopleResult> aitPeopleResults = data.getParcelableArrayListExtra("data");
            if (aitPeopleResults != null && aitPeopleResults.size() != 0) {
                LogUtils.i("zjz", "选中@人的list=" + aitPeopleResults.size());
                for (int index = 0; index < aitPeopleResults.size(); index++) {
                    // Each chosen person is inserted as a User span, in list order, and later read
                    // back by the id pattern in submitPublish.
                    etReadContent.insert(new User(aitPeopleResults.get(index).getUserId(), aitPeopleResults.get(index).getUserName()));
                }
            }
        }

        // Each card result shows its card and delete button, sets isBookSelected and sets
        // targetType "1" to "5" with the matching id, then fills the card. A null entity returns
        // early.
        if (requestCode == IntentConstant.dynamicBooklistRequestCode && resultCode == IntentConstant.dynamicBooklistResultCode) {
            //书单
            ChooseBookMenuResponse.ListEntity listEntity = data.getParcelableExtra("data");
            if (listEntity == null) {
                return;
            }
            rl_booklist_root.setVisibility(View.VISIBLE);
            img_booklist_delete.setVisibility(View.VISIBLE);
            isBookSelected = true;
            targetType = "1";
            targetId = listEntity.bookRenderId;
            bindBookMenuCard(listEntity);
        }
        if (requestCode == IntentConstant.dynamicChallengeRequestCode && resultCode == IntentConstant.dynamicChallengeResultCode) {
            //挑战赛
            ChooseChallengeResponse.ListEntity listEntity = data.getParcelableExtra("data");
            if (listEntity == null) {
                return;
            }
            rl_challenge_root.setVisibility(View.VISIBLE);
            img_challenge_delete.setVisibility(View.VISIBLE);
            isBookSelected = true;
            targetType = "2";
            targetId = listEntity.challengeId;
            bindChallengeCard(listEntity);
        }
        if (requestCode == IntentConstant.dynamicLotteryRequestCode && resultCode == IntentConstant.dynamicLotteryResultCode) {
            //抽奖
            ChooseLotteryResponse.ListEntity listEntity = data.getParcelableExtra("data");
            if (listEntity == null) {
                return;
            }
            rl_lottery_root.setVisibility(View.VISIBLE);
            img_lottery_delete.setVisibility(View.VISIBLE);
            isBookSelected = true;
            targetType = "3";
            targetId = listEntity.drawId;
            bindLotteryCard(listEntity);
        }
        if (requestCode == IntentConstant.dynamicActivityRequestCode && resultCode == IntentConstant.dynamicActivityResultCode) {
            //活动
            ChooseActivityResponse.ListEntity listEntity = data.getParcelableExtra("data");
            if (listEntity == null) {
                return;
            }
            rl_activity_root.setVisibility(View.VISIBLE);
            img_activity_delete.setVisibility(View.VISIBLE);
            isBookSelected = true;
            targetType = "4";
            targetId = listEntity.activityId;
            bindActivityCard(listEntity);
        }
        if (requestCode == IntentConstant.dynamicVoteRequestCode && resultCode == IntentConstant.dynamicVoteResultCode) {
            //投票
            ChooseVoteResponse.ListEntity listEntity = data.getParcelableExtra("data");
            if (listEntity != null) {
                rl_vote_root.setVisibility(View.VISIBLE);
                img_vote_delete.setVisibility(View.VISIBLE);
                isBookSelected = true;
                targetType = "5";
                targetId = listEntity.voteId;
                bindVoteCard(listEntity);
            }
        }
    }

    private void bindBookMenuCard(ChooseBookMenuResponse.ListEntity data) {
        t_booklist_title.setText(TextUtils.isEmpty(data.title) ? "" : data.title);//书单名称
        t_booklist_user_num.setText(Utils.formatLongNum2TenThousand(data.readNum));//显示阅读量
        GlideImageLoader.loadRoundDefaultCornorImage(data.coverImg, img_icon);
        ll_booklist_users.removeAllViews();
        if (data.userList == null || data.userList.size() == 0) {

        } else {
            // At most 5 slots are used, and the fifth is a "more" icon. With 7 users, indices 0 to
            // 3 get avatars and index 4 gets the icon; with 3 users, three avatars appear.
            int size = data.userList.size() > 5 ? 5 : data.userList.size();
            for (int i = 0; i < size; i++) {
                if (i == 4) {
                    ImageView imageView = new ImageView(this);
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_like_more));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                    imageView.setLayoutParams(layoutParams);
                    ll_booklist_users.addView(imageView);
                } else {
                    CircleImageView imageView = new CircleImageView(thisActivity);
                    imageView.setBorderColor(thisActivity.getResources().getColor(R.color.white));
                    imageView.setBorderWidth(SizeUtils.dp2px(1f));
                    GlideImageLoader.loadImageToCircleHeader(data.userList.get(i), imageView);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                    // A negative right margin of 8dp makes the 20dp avatars overlap.
                    layoutParams.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                    imageView.setLayoutParams(layoutParams);
                    ll_booklist_users.addView(imageView);
                }
            }
        }
    }

    private void bindVoteCard(ChooseVoteResponse.ListEntity data) {
        t_vote_name.setText(data.voteTitle);
        // The end time is parsed with format18 and shown with format20 after the deadline label.
        long ms = TimeUtils.string2Millis(data.endTime, TimeUtils.format18);
        t_vote_time.setText(String.format("截至日期：%s", TimeUtils.millis2String(ms, TimeUtils.format20)));
        if (data.option != null && data.option.size() > 0) {
            // More than two options shows the first two plus the more marker, exactly two shows
            // both, one shows only the first, and none or null hides all option rows.
            if (data.option.size() > 2) {
                ll_vote_option1.setVisibility(View.VISIBLE);
                ll_vote_option2.setVisibility(View.VISIBLE);
                t_more_option.setVisibility(View.VISIBLE);
                img_more_option.setVisibility(View.VISIBLE);
                t_vote_option1.setText(data.option.get(0));
                t_vote_option2.setText(data.option.get(1));
            } else if (data.option.size() == 2) {
                ll_vote_option1.setVisibility(View.VISIBLE);
                ll_vote_option2.setVisibility(View.VISIBLE);
                t_more_option.setVisibility(View.GONE);
                img_more_option.setVisibility(View.GONE);
                t_vote_option1.setText(data.option.get(0));
                t_vote_option2.setText(data.option.get(1));
            } else {
                ll_vote_option1.setVisibility(View.VISIBLE);
                ll_vote_option2.setVisibility(View.GONE);
                t_more_option.setVisibility(View.GONE);
                img_more_option.setVisibility(View.GONE);
                t_vote_option1.setText(data.option.get(0));
            }
        } else {
            ll_vote_option1.setVisibility(View.GONE);
            ll_vote_option2.setVisibility(View.GONE);
            t_more_option.setVisibility(View.GONE);
            img_more_option.setVisibility(View.GONE);
        }
    }

    private void bindActivityCard(ChooseActivityResponse.ListEntity data) {
        GlideImageLoader.display(data.activityImg, img_activity_icon);
        t_join_num.setText(Utils.formatLongNum2TenThousand(data.joinNum));
        ll_join.removeAllViews();
        if (data.userList == null || data.userList.size() == 0) {

        } else {
            // Unlike the book list card, every user gets an avatar. All but the last overlap by
            // 8dp.
            int num = data.userList.size();
            for (int i = 0; i < num; i++) {
                CircleImageView imageView = new CircleImageView(this);
                imageView.setBorderColor(getResources().getColor(R.color.white));
                imageView.setBorderWidth(SizeUtils.dp2px(1f));
                GlideImageLoader.loadImageToCircleHeader(data.userList.get(i).headPic, imageView);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                if (i != (num - 1)) {
                    layoutParams.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                }
                imageView.setLayoutParams(layoutParams);
                ll_join.addView(imageView);
            }
        }
    }

    private void bindLotteryCard(ChooseLotteryResponse.ListEntity data) {


        GlideImageLoader.display(data.drawImg, img_lottery_icon);
        t_lottery_name.setText(data.drawGoodName);
        // The draw time is rendered with format15 and compared to now rendered the same way. When
        // the two strings match it is shown with format20, otherwise with format18.
        long ms = TimeUtils.string2Millis(data.drawTime, TimeUtils.format18);
        String now = TimeUtils.getNowString(TimeUtils.format15);
        String da = TimeUtils.millis2String(ms, TimeUtils.format15);
        if (now.equals(da)) {
            t_lottery_time.setText(String.format("开奖时间：%s", TimeUtils.millis2String(ms, TimeUtils.format20)));
        } else {
            t_lottery_time.setText(String.format("开奖时间：%s", TimeUtils.millis2String(ms, TimeUtils.format18)));
        }
        // Only an isOpened of "2" counts as drawn and is shown in green. Any other value is shown
        // as pending in red.
        if ("2".equals(data.isOpened)) {
            t_lottery_state.setText("已开奖");
            t_lottery_state.setTextColor(getResources().getColor(R.color.color_green));
        } else {
            t_lottery_state.setText("待开奖");
            t_lottery_state.setTextColor(getResources().getColor(R.color.color_red));
        }
    }

    private void bindChallengeCard(ChooseChallengeResponse.ListEntity data) {
        try {
            // A begin time that cannot be parsed leaves the start-time text unchanged.
            this.tvTimes.setText(String.format("开始时间:%s", DateUtil.toString(data.beginTime, "MM月dd日")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        this.tvContent.setText(TextUtil.isEmpty(data.challengeDesc) ? "" : data.challengeDesc);//挑战赛描述
        this.tvNums.setText(String.format("%s人报名 · %s人赞助", data.joinNum, data.sponsorNum));
        // totalRmb is divided by 100 before display, so 12345 shows as 123.45. Text shrinks to 24
        // when either formatted amount is longer than 8 characters, otherwise it is 30.
        if (StringUtils.formatLongOrDouble(((double) data.totalRmb) / 100.0d).length() > 8 ||
                StringUtils.formatLongOrDouble(data.totalCoin / 1.0d).length() > 8) {
            tvFee.setTextSize(24);
            tvFeeDou.setTextSize(24);
        } else {
            tvFee.setTextSize(30);
            tvFeeDou.setTextSize(30);
        }

        // Four cases: both amounts show both rows, money only shows the money row, coin only shows
        // the coin row, and neither shows a zero in the money row.
        if (data.totalRmb > 0 && data.totalCoin > 0) {
            llMoney.setVisibility(View.VISIBLE);
            tvUnit.setText("元");
            tvSymbol.setVisibility(View.VISIBLE);
            tvFee.setText(StringUtils.formatLongOrDouble(((double) data.totalRmb) / 100.0d));

            llDou.setVisibility(View.VISIBLE);
            tvDouTips.setVisibility(View.VISIBLE);
            tvFeeDou.setText(StringUtils.formatLongOrDouble(((double) data.totalCoin) / 1.0d));

            tvTips.setText("总奖金池");

        } else if (data.totalRmb > 0 && data.totalCoin <= 0) {

            llMoney.setVisibility(View.VISIBLE);
            tvUnit.setText("元");
            tvSymbol.setVisibility(View.VISIBLE);
            tvFee.setText(StringUtils.formatLongOrDouble(((double) data.totalRmb) / 100.0d));

            llDou.setVisibility(View.GONE);

            tvTips.setText("总奖金池(元)");

        } else if (data.totalRmb <= 0 && data.totalCoin > 0) {

            llMoney.setVisibility(View.GONE);

            llDou.setVisibility(View.VISIBLE);
            tvFeeDou.setText(StringUtils.formatLongOrDouble(((double) data.totalCoin) / 1.0d));
            tvDouTips.setVisibility(View.GONE);
            tvTips.setText("总奖金池(书豆)");

        } else {
            llDou.setVisibility(View.GONE);

            llMoney.setVisibility(View.VISIBLE);
            // With no amounts, a moneyType of "C1" shows 0 without the symbol or unit and with the
            // coin tip text. Any other type shows 0 in yuan.
            if ("C1".equals(data.moneyType)) {
                this.tvFee.setText("0");
                this.tvUnit.setText("");
                this.tvSymbol.setVisibility(View.GONE);
                this.tvTips.setText("总奖金池(书豆)");
            } else {
                this.tvFee.setText("0");
                this.tvUnit.setText("元");
                this.tvSymbol.setVisibility(View.VISIBLE);
                this.tvTips.setText("总奖金池(元)");
            }

        }
    }

    /********************************************************************
     * 上传回调
     **********************************************************************/

    @Override
    public void setUpLoadResult(boolean upLoadSuccess, String path) {
        if (upLoadSuccess) {

            // The audio upload is told apart by a returned file type of ".mp3". It stores audioUrl
            // and then starts the image chain, so images always follow the audio.
            if (TextUtils.equals(".mp3", Utils.getFileType(path))) {
                audioUrl = path;
                uploadImages();//音频上传完成后上传图片
            } else {
                // Image success: the index advances and the path is recorded, and the next image
                // is sent if one remains. Example with 3 images: after the first success, index 1
                // is sent and 1 of 3 paths is stored.
                uploadIndex++;
                uploadedPaths.add(path);
                if (uploadIndex < selectedMedia.size()) {
                    String path_;
                    if (selectedMedia.get(uploadIndex).isCompressed()) {
                        path_ = selectedMedia.get(uploadIndex).getCompressPath();
                    } else {
                        path_ = selectedMedia.get(uploadIndex).getPath();
                    }
                    String imageSize = selectedMedia.get(uploadIndex).getWidth() + "x" + selectedMedia.get(uploadIndex).getHeight() + "";
                    imageSizes.add(imageSize);
                    String filetype;
                    if (FileUtils.isGif(path_)) {
                        filetype = ".gif";
                    } else {
                        filetype = ".jpg";
                    }
                    uploadPresenter.uploadHeadImgFile(AppConstants.File_Common, filetype, path_, "", "");
                }
                // Once every image has succeeded, the paths and sizes are joined with "|", for
                // example "u1|u2" and "100x200|300x400", and the post is submitted.
                if (uploadedPaths.size() == selectedMedia.size()) {//所有图片都已经上传成功
                    StringBuilder urlBuilder = new StringBuilder();
                    StringBuilder sizeBuilder = new StringBuilder();

                    for (int i = 0; i < uploadedPaths.size(); i++) {
                        urlBuilder.append(uploadedPaths.get(i));
                        if (i != uploadedPaths.size() - 1) {
                            urlBuilder.append("|");
                        }
                    }
                    for (int j = 0; j < imageSizes.size(); j++) {
                        sizeBuilder.append(imageSizes.get(j));
                        if (j != imageSizes.size() - 1) {
                            sizeBuilder.append("|");
                        }
                    }
                    imageUrls = urlBuilder.toString();
                    imageSizeText = sizeBuilder.toString();
                    submitPublish();
                }
            }
        } else {
            // Any failed upload, audio or image, ends the chain here. Pressing publish again
            // restarts from the audio.
            ProgressUtils.dismissProgress();
            ToastUtils.showShort("图片上传失败~请重试~");
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDown;
        // The back key runs the same exit check as the title bar, with target "0", and is always
        // consumed. It does not pause recording first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            quitPublish("0");
            return true;
        } else {
            isDown = super.onKeyDown(keyCode, event);
        }
        return isDown;
    }

    /**
     * 音频转码
     *
     */
    public class SubMptAsyncTask extends AsyncTask<String, Object, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Converts one AMR segment to MP3 off the main thread with the shared VideoEditor,
            // then clears the recorder's list, so the next conversion sees only newer segments.
            String subPath = strings[0];
            String mPath = FFmpegFunctions.executeAMRToMP3(VoiceReleaseActivity.this, videoEditor, subPath);
            //清除录音缓存
            voiceManager.clearList();//清除转码后的原始录音
            Log.e("test","转MP3");
            return mPath;
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            // A non-empty result joins audioFiles. With two files, a merge starts. Otherwise
            // audioPath takes this result directly, even when it is empty, which keeps publish
            // inactive.
            if(!TextUtils.isEmpty(path)) {//如果转码成功，则添加进音频列表
                audioFiles.add(path);
            }
            if(audioFiles.size()>1){//有两个文件需要合并
                Log.e("test","开始合音频");
                new SubAsyncTask().execute();
            }else{//直接使用有唯一转码音频的转码路径
                audioPath = path;
            }

        }
    }

    /**
     * 音频合成异步任务
     *
     */
    public class SubAsyncTask extends AsyncTask<String, Object, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // Merges every file in audioFiles into one, then keeps only the merged path in the
            // list. Example: [a.mp3, b.mp3] becomes [m], and audioPath becomes m.
            audioPath = FFmpegFunctions.executeContactArm(VoiceReleaseActivity.this, videoEditor, audioFiles);
            Log.e("test","合音完成之前的数据");
            audioFiles.clear();//清除列表
            audioFiles.add(audioPath);//把已经完成的音频加入列表以便删除操作
            return !TextUtils.isEmpty(audioPath);
        }


        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Success clears the recorder list once more. Failure only shows a toast; audioPath
            // then holds whatever the merge returned.
            if (aBoolean) {
                Log.e("test","合音完成");
                voiceManager.clearList();//清楚转码的原始音频

            } else {
                ToastUtils.showShort("音频转码失败");
            }

        }
    }
    /**
     * 初始化LanSo库，用于音频拼接和转码
     */
    private void initVideoEditor() {
        // The SDK is initialised with the application context, and one VideoEditor is created for
        // this page.
        LanSoEditor.initSDK(getApplicationContext());
        videoEditor = new VideoEditor();
    }

    @Override
    public void optionSelect(String param) {
        // A card opens its chooser when nothing is attached or when the attached card is of the
        // same type, so a booklist card with targetType "1" can be swapped for another booklist. A
        // different type, or any card while a list book is selected (targetType is then empty),
        // shows the limit dialog.
        switch (param) {
            case "type_booklist":
                //书单
                if (isBookSelected && !"1".equals(targetType)) {
                    showLimitDialog();
                } else ChooseBookListActivity.startActivity(thisActivity);
                break;
            case "type_challenge":
                //挑战
                if (isBookSelected && !"2".equals(targetType)) {
                    showLimitDialog();
                } else ChooseChallengeActivity.startActivity(thisActivity);
                break;
            case "type_lottery":
                //抽奖
                if (isBookSelected && !"3".equals(targetType)) {
                    showLimitDialog();
                } else ChooseLotteryActivity.startActivity(thisActivity);
                break;
            case "type_activity":
                //活动
                if (isBookSelected && !"4".equals(targetType)) {
                    showLimitDialog();
                } else ChooseActActivity.startActivity(thisActivity);
                break;
            case "type_vote":
                //投票
                if (isBookSelected && !"5".equals(targetType)) {
                    showLimitDialog();
                } else ChooseVoteActivity.startActivity(thisActivity);
                break;
            // The post and original options leave this page through the exit check, with targets
            // "1" and "2".
            case "type_post":
                //阅读会帖子
                quitPublish("1");
                break;
            case "type_origin":
                //创意摘抄
                quitPublish("2");
                break;
        }

    }

    private void showLimitDialog() {
        // The limit dialog's right button runs the exit check with target "1", which leads to the
        // reading-party post page.
        DialogCommonUtils.Builder builder = new DialogCommonUtils.Builder(thisActivity);
        builder.setRightClickistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitPublish("1");
            }
        }).createDynamicPublishLimitDialog();
    }


}
