/*
 * Lets a user write a new post for a reading club, or edit an existing one, using a title field
 * and an HTML rich editor. Pictures, mentions, topics and rendered cards for books, book lists,
 * votes, lotteries, activities and challenges can be inserted into the editor. Once the post
 * presenter has delivered the saved draft, each title or content change re-evaluates the publish
 * action and rewrites the draft. Publishing parses the editor HTML, uploads local images one at a
 * time, swaps in the returned URLs and then creates or edits the post. initPresenters must run
 * before any draft load or publish.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.FileConstants;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.DynamicEvent;
import com.dravitro.baselibrary.event.FreshPostEvent;
import com.dravitro.baselibrary.fileupload.FileUploadPresenter;
import com.dravitro.baselibrary.fileupload.FileUploadView;
import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.dravitro.baselibrary.roomdatabase.entity.LocalPostData;
import com.dravitro.baselibrary.share.dynamic.DynamicPublishManage;
import com.dravitro.baselibrary.util.AndroidBug5497Workaround;
import com.dravitro.baselibrary.util.DateUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.HtmlUtils;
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
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.dravitro.baselibrary.widget.ShowNumTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.richeditor.MKRichEditor;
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
import com.telvavex.mkyd.ui.dynamic.activity.ChooseActActivity;
import com.telvavex.mkyd.ui.dynamic.activity.ChooseAitPeopleActivity;
import com.telvavex.mkyd.ui.dynamic.activity.ChooseBookListActivity;
import com.telvavex.mkyd.ui.dynamic.activity.ChooseChallengeActivity;
import com.telvavex.mkyd.ui.dynamic.activity.ChooseLotteryActivity;
import com.telvavex.mkyd.ui.dynamic.activity.ChooseVoteActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicTopicSelectListActivity;
import com.telvavex.mkyd.ui.dynamic.activity.PublishSearchStateActivity;
import com.telvavex.mkyd.ui.dynamic.fragment.DynamicPublishMoreOptionDialog;
import com.telvavex.mkyd.ui.dynamic.model.AitPeopleResult;
import com.telvavex.mkyd.ui.dynamic.presenter.PublishSearchPresenter;
import com.telvavex.mkyd.ui.dynamic.view.PublishSearchView;
import com.telvavex.mkyd.ui.read.activity.DeskMateSearchActivity;
import com.telvavex.mkyd.ui.read.activity.VoiceReleaseActivity;
import com.telvavex.mkyd.ui.readingparty.adapter.ReadingPartyAddPostAdapter;
import com.telvavex.mkyd.ui.readingparty.presenter.ReadingPartyJoinedPresenter;
import com.telvavex.mkyd.ui.readingparty.presenter.ReadingPartyPostPresenter;
import com.telvavex.mkyd.ui.readingparty.view.CreateReadingPartyPostView;
import com.telvavex.mkyd.ui.readingparty.view.ReadingPartyJoinedView;
import com.yalantis.ucrop.util.FileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.geometerplus.android.fanleui.utils.ShareUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseActivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseChallengeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseLotteryResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseVoteResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 俱乐部帖子发布
 */
@Route(path = "/app/activity/ReadingPartyAddPost")
public class ReadingPartyAddPostActivity extends BaseActivity implements View.OnClickListener, FileUploadView, DynamicPublishMoreOptionDialog.OptionSelectCallBackListener, PublishSearchView, CreateReadingPartyPostView, ReadingPartyJoinedView {

    /**
     * Latest HTML from the rich editor. It is set by the editor's change listener, by a restored
     * draft or by intent extras. Every publish step parses this string, and refreshPublishState
     * needs it non-empty before publishing is enabled.
     */
    private String postContent;
    private PublishSearchPresenter publishSearchPresenter;
    private FileUploadPresenter fileUploadPresenter;
    private ReadingPartyPostPresenter postPresenter;
    private ReadingPartyJoinedPresenter joinedPresenter;
    /**
     * Position in imagePaths of the image whose upload is running. The upload callbacks advance it
     * by one per finished file, so uploads run strictly one after another and each returned URL
     * lands at the same position as its source path.
     */
    private int uploadIndex;
    /**
     * Last keyboard height computed by the global layout listener. It is kept so the book strip is
     * only closed when the height actually changes, not on every layout pass.
     */
    private int keyboardHeight;
    private String postId;
    /**
     * isSynDynamic value passed in when editing. buildPostJson sends isSynDynamic only when the
     * current value differs from this baseline.
     */
    private String originalSynDynamic;
    /**
     * Chooses between edit and create in every branch: the draft key, the upload strategy, the
     * request method and the temporary folder that rendered card pictures go to.
     */
    private boolean isEdit;
    /**
     * Draft record delivered by the post presenter and rewritten through CommonMethodManage after
     * each change; created on demand when it is still null.
     */
    LocalPostData localPostData;
    /**
     * Set when the editor reports a change, or when a cached edit draft differs from the content
     * the caller passed. buildPostJson includes the content only when this is true.
     */
    private boolean contentEdited;
    /**
     * Set by every title change, including text set while restoring, or when a cached edit draft's
     * title differs from the passed title. buildPostJson includes postTitle only when this is
     * true.
     */
    private boolean titleEdited;
    /**
     * Becomes true only at the end of a successful setLocalPostData. The change callbacks fired
     * while fields are being filled therefore do not write the draft back before restoring has
     * finished.
     */
    private boolean localDataReady;
    /**
     * Created on the first tap of the more button and reused for later taps.
     */
    private DynamicPublishMoreOptionDialog moreOptionDialog;
    /**
     * Share choices mirrored from the three checkboxes by shareCheckListener. They are handed to
     * DynamicPublishManage as 1 or 0 after a successful publish.
     */
    private boolean wxCircleShared;
    private boolean sinaShared;
    private boolean qqCircleShared;
    private TitleBarLayout titleBar;
    private MKRichEditor richEditor;
    private EditText titleEdit;
    private ShowNumTextView titleCounter;
    private RelativeLayout rootLayout;
    private TextView defaultHintText;
    private EasyRecyclerView bookRecycler;
    private CheckBox wxCircleCheck;
    private CheckBox sinaCheck;
    private CheckBox qqCircleCheck;
    private ReadingPartyAddPostAdapter bookAdapter;
    private LinearLayout boldSelectLayout;
    private LinearLayout visibilityLayout;
    private TextView visibilityText;
    private ImageView selectBookImage;
    private ImageView selectPicImage;
    private ImageView selectAitImage;
    private ImageView selectTopicImage;
    private ImageView selectMoreImage;
    private LinearLayout bottomLayout;
    private LinearLayout clubRootLayout;
    private LinearLayout previewContainer;
    private TextView clubNameText;
    /**
     * True while the horizontal book strip is open. It is cleared by a tall keyboard or by any tap
     * on a strip item.
     */
    private boolean bookListShowing;
    private boolean boldEnabled;
    /**
     * Mirror of the title field, refreshed by refreshPublishState and by restoring. It starts
     * empty rather than null.
     */
    private String postTitle = "";
    /**
     * Last result from the image picker; each pick replaces it rather than adding to it.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * src values of the img tags in the content at publish time, in the order the parsing helper's
     * map yields them. This is the upload queue: local picture files, rendered card images and,
     * when editing, http URLs that are already online.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Server URLs collected in the same order as imagePaths. submitPostContent does nothing until
     * both lists have the same size.
     */
    private List<String> uploadedImageUrls = new ArrayList<>();
    /**
     * Width-x-height strings such as "1080x1920" read from the image tags. Empty values and the
     * literal "undefined" are skipped, so this list can be shorter than imagePaths.
     */
    private List<String> imageRatios = new ArrayList<>();
    /**
     * Book ids decoded from the data attributes of inserted book cards. They are joined with "|"
     * for the request.
     */
    private List<String> bookIds = new ArrayList<>();
    /**
     * Topic texts taken from the value attributes of topic inputs. They become the start of
     * wordentry.
     */
    private List<String> topicNames = new ArrayList<>();
    /**
     * User ids taken from the id attributes of mention inputs. They are joined with "," for the
     * request.
     */
    private List<String> mentionIds = new ArrayList<>();
    private int firstImageIndex = -1;
    /**
     * Keys flagged true in the image position map. Each one indexes into uploadedImageUrls to pick
     * the images sent as the post's image list.
     */
    private ArrayList<Integer> imageIndexes = new ArrayList<>();
    /**
     * Row last chosen on the visibility screen. It is passed back to that screen when the user
     * opens it again.
     */
    private int visibilityPosition = 0;
    /**
     * Visibility value sent with both create and edit requests. It is replaced by the string the
     * visibility screen returns.
     */
    private String visibility = "1";
    /**
     * Target club id. Empty means no club is chosen, and the label then shows the choose-club
     * text.
     */
    private String clubId = "";
    private String clubName = "";
    private String clubLogo = "";
    /**
     * Value sent as isSynDynamic. It starts as "2" and changes only when a restored draft holds a
     * non-empty value. The success handler posts a DynamicEvent when it equals "2".
     */
    private String isSynDynamic = "2";

    /**
     * Opens the editor with only the edit flag set. Every other extra is absent, so initUI reads
     * null club values and the draft supplies the rest.
     */
    public static void startActivity(Activity activity, boolean isEdit) {
        Intent intent = new Intent(activity, ReadingPartyAddPostActivity.class);
        intent.putExtra("isEdit", isEdit);
        activity.startActivity(intent);
    }

    /**
     * Same as the overload above, but also passes "title" and "content". setLocalPostData applies
     * these over a restored draft, and only for new posts; the edit branch reads "postTitle" and
     * "postContent" instead.
     */
    public static void startActivity(Activity activity, String title, String content, boolean isEdit) {
        Intent intent = new Intent(activity, ReadingPartyAddPostActivity.class);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }


    /**
     * Entry point for a new post in a known club. A non-empty clubId makes initUI skip the
     * joined-club request and call initPresenters directly.
     */
    public static void startActivity(Activity activity, String clubId, String clubName, String clubLogo) {
        Intent intent = new Intent(activity, ReadingPartyAddPostActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("clubName", clubName);
        intent.putExtra("clubLogo", clubLogo);
        intent.putExtra("isEdit", false);
        activity.startActivity(intent);
    }

    /**
     * A new post in a known club with prefilled title and content. The prefill wins over a
     * restored draft because setLocalPostData applies it after fillFromLocalData.
     */
    public static void startActivity(Activity activity, String clubId, String clubName, String clubLogo, String title, String content) {
        Intent intent = new Intent(activity, ReadingPartyAddPostActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("clubName", clubName);
        intent.putExtra("clubLogo", clubLogo);
        intent.putExtra("isEdit", false);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }

    /**
     * The only overload that sets isEdit to true together with postId, postTitle, postContent and
     * isSynDynamic. initPresenters and setLocalPostData read these extras, and the passed
     * isSynDynamic becomes the baseline that buildPostJson compares against.
     */
    public static void startActivity(Activity activity, String clubId, String clubName, String clubLogo, String postId, String postTitle, String postContent, String isSynDynamic) {
        Intent intent = new Intent(activity, ReadingPartyAddPostActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("clubName", clubName);
        intent.putExtra("clubLogo", clubLogo);
        intent.putExtra("postId", postId);
        intent.putExtra("postTitle", postTitle);
        intent.putExtra("postContent", postContent);
        intent.putExtra("isEdit", true);
        intent.putExtra("isSynDynamic", isSynDynamic);
        activity.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * Chooses the keyboard behaviour from a preference flag. On the first run the keyboard stays
     * hidden and the title is made unfocusable so the bold guide can be shown, and the flag is
     * written at once. Later runs open with the keyboard visible. Both modes resize the window for
     * the keyboard.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SPUtils.getInstance(thisActivity).getBoolean(AppConstants.SP_SHOW_POST_PUBLISH_GUIDE, false)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            SPUtils.getInstance(thisActivity).putBoolean(AppConstants.SP_SHOW_POST_PUBLISH_GUIDE, true);
            titleEdit.setFocusable(false);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reading_party_add_post;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Club fields start from the intent and may be null here. A restored draft, the
        // joined-club lookup or the club picker can overwrite them later.
        clubId = getIntent().getStringExtra("clubId");
        clubName = getIntent().getStringExtra("clubName");
        clubLogo = getIntent().getStringExtra("clubLogo");
        isEdit = getIntent().getBooleanExtra("isEdit", false);


        wxCircleCheck = (CheckBox) findViewById(R.id.cb_wx_circle);
        sinaCheck = (CheckBox) findViewById(R.id.cb_sina);
        qqCircleCheck = (CheckBox) findViewById(R.id.cb_qq_circle);
        previewContainer = (LinearLayout) findViewById(R.id.ll_test);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_main_root);
        titleEdit = (EditText) findViewById(R.id.et_title);
        visibilityLayout = (LinearLayout) findViewById(R.id.ll_visibility);
        visibilityText = (TextView) findViewById(R.id.t_input_visibility);
        selectBookImage = (ImageView) findViewById(R.id.img_select_book);
        selectAitImage = (ImageView) findViewById(R.id.img_select_ait);
        selectTopicImage = (ImageView) findViewById(R.id.img_select_topic);
        selectPicImage = (ImageView) findViewById(R.id.img_select_pic);
        selectMoreImage = (ImageView) findViewById(R.id.img_select_more);
        boldSelectLayout = (LinearLayout) findViewById(R.id.ll_text_bold_select);
        clubRootLayout = (LinearLayout) findViewById(R.id.ll_club_root);
        clubNameText = (TextView) findViewById(R.id.t_club_name);

        selectBookImage.setOnClickListener(this);
        selectPicImage.setOnClickListener(this);
        selectAitImage.setOnClickListener(this);
        selectTopicImage.setOnClickListener(this);
        selectMoreImage.setOnClickListener(this);
        boldSelectLayout.setOnClickListener(this);
        visibilityLayout.setOnClickListener(this);
        clubRootLayout.setOnClickListener(this);
        // shareCheckListener is a field initialiser, so it already exists when initUI runs, even
        // though it is declared further down in the class.
        qqCircleCheck.setOnCheckedChangeListener(shareCheckListener);
        sinaCheck.setOnCheckedChangeListener(shareCheckListener);
        wxCircleCheck.setOnCheckedChangeListener(shareCheckListener);

        titleCounter = (ShowNumTextView) findViewById(R.id.t_num);
        defaultHintText = (TextView) findViewById(R.id.t_default);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

        // Hides the bottom toolbar while the title has focus. The insert buttons are therefore
        // only offered while the body is being edited.
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Any title change marks the title edited, passes the text and 35 to the counter,
            // re-evaluates the publish action, and saves the draft once loading has finished.
            // Setting the title while restoring also runs this watcher, which is why the save is
            // gated on localDataReady.
            @Override
            public void afterTextChanged(Editable s) {
                titleEdited = true;
                titleCounter.setContent(s.toString(), 35);
                refreshPublishState();

                if (localDataReady) {
                    saveLocalPostData();
                }

            }
        });
        // The editor, title bar and book strip must exist before any presenter starts, because the
        // draft and book-list callbacks write into them.
        initRichEditor();
        initTitleBar();
        initBookRecycler();
        listenKeyboardHeight();
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));

        // In edit mode, or when a club is already known, the draft loads at once. Otherwise the
        // joined-club list is fetched first, and setJoinClubList calls initPresenters when that
        // answer arrives.
        if (isEdit) {
            initPresenters();
        } else {
            if (!TextUtils.isEmpty(clubId)) {
                initPresenters();
            } else {
                joinedPresenter = new ReadingPartyJoinedPresenter(thisActivity, this);
                joinedPresenter.requestJoinReadingParty();
            }
        }

        // Shows the bold-button guide half a second later, once the first layout has placed the
        // button it highlights.
        boldSelectLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                showBoldGuide();
            }
        }, 500);

    }

    /**
     * 加粗按钮引导
     */
    private void showBoldGuide() {
        // The guide highlights the bold button with a dynamic shape and dp-based padding, pushes
        // its text 254dp up from the bottom, and hides the finish view. Because it cannot be
        // cancelled by tapping elsewhere, it closes only through the confirm button, which calls
        // controller.remove().
        GuidePage guidePage = GuidePage.newInstance()
                //设置要高亮的控件
                .addHighLight(boldSelectLayout, HighLight.Shape.DYNAMIC, SizeUtils.dp2px(2), SizeUtils.dp2px(4), null)

                .setLayoutRes(R.layout.view_dynamic_guide)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final Controller controller) {
                        TextView text = (TextView) view.findViewById(R.id.tv_content);
                        TextView textButton = (TextView) view.findViewById(R.id.t_button);
                        TextView textFinish = (TextView) view.findViewById(R.id.t_finish);
                        textFinish.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) text.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(254));
                        textButton.setText("好的");
                        textButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.remove();
                            }
                        });
                        text.setText("单击“加粗”按钮，可以加粗文字展示");
                    }
                })
                .setBackgroundColor(0xb3000000);
        // Removing the guide makes the title focusable again, in both modes, which undoes the
        // first-run block that onCreate sets.
        NewbieGuide.with(this).setLabel("post_publish_steps").setOnGuideChangedListener(new OnGuideChangedListener() {
            @Override
            public void onShowed(Controller controller) {
            }

            @Override
            public void onRemoved(Controller controller) {
                titleEdit.setFocusable(true);
                titleEdit.setFocusableInTouchMode(true);

            }
        }).addGuidePage(guidePage).show();
    }

    /**
     * 键盘高度
     */
    private void listenKeyboardHeight() {
        // Runs on every layout pass. It takes the visible window frame and forces its top to the
        // status bar height, so the frame height is always measured from below the status bar. It
        // then subtracts that height and the virtual key bar from the root view height.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = rootLayout.getRootView().getHeight();
                if (r.top != statusBarH) {
                    r.top = statusBarH;
                }
                // Example: root height 2000 px, visible bottom 1140, status bar 60, no virtual
                // keys gives 2000 - (1140 - 60) - 0 = 920. That is at least 300, so the book strip
                // closes. With the keyboard down the result is small and nothing happens.
                int keyboardH = screenH - (r.bottom - r.top) - Utils.getVirtualKeyboardHeight();
                if (keyboardH != keyboardHeight) {
                    keyboardHeight = keyboardH;
                    if (keyboardH >= 300) {
                        bookListShowing = false;
                        setBookListVisible(false);
                    }
                }
            }
        });
    }

    /**
     * 初始化资源请求接口
     */
    private void initPresenters() {
        // Sets the club label, then creates the search, upload and post presenters and requests
        // the book suggestions. It finally loads the draft under "postEdit" or "postNew", matching
        // the type key that saveLocalPostData writes. postId is read from the intent only in edit
        // mode and is set to "" otherwise.
        if (!TextUtils.isEmpty(clubName)) {
            clubNameText.setText(Utils.replaceStringEnd(8, clubName));
        } else {
            clubNameText.setText("选择书会");
        }
        publishSearchPresenter = new PublishSearchPresenter(thisActivity);
        publishSearchPresenter.attachView(this);
        fileUploadPresenter = new FileUploadPresenter(this, thisActivity);
        postPresenter = new ReadingPartyPostPresenter(thisActivity, this);
        publishSearchPresenter.requestDynamicBook();
        if (isEdit) {
            postId = getIntent().getStringExtra("postId");
            originalSynDynamic = getIntent().getStringExtra("isSynDynamic");
            postPresenter.getLocalPostData("postEdit");
        } else {
            postId = "";
            postPresenter.getLocalPostData("postNew");
        }
    }

    private void initBookRecycler() {
        bookRecycler = (EasyRecyclerView) findViewById(R.id.easyRecyclerview);

        bookAdapter = new ReadingPartyAddPostAdapter(getActivity());

        bookRecycler.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));

        bookRecycler.setAdapterWithProgress(bookAdapter);
        // Horizontal strip with 10dp gaps between items and no gap at the outer edges.
        bookRecycler.setLayoutManager(new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
        itemDecoration.setPaddingEdgeSide(false);
        bookRecycler.addItemDecoration(itemDecoration);
        // Position 0 is the search placeholder that setBookSubscribeList puts first, so tapping it
        // opens the book search for a result. Any other position renders that book as a card in
        // the content. Either way the strip is marked closed.
        bookAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //搜索书籍
                if (position == 0) {
                    Intent intent = new Intent(ReadingPartyAddPostActivity.this, DeskMateSearchActivity.class);
                    intent.putExtra("fromType", "value_from_add_post");
                    startActivityForResult(intent, IntentConstant.dynamicBookRequestCode);
                } else {
                    //插入选中的书籍
                    addBookPreview(bookAdapter.getAllData().get(position).getBookid(), bookAdapter.getAllData().get(position).getBookname(),
                            bookAdapter.getAllData().get(position).getAuthor(), bookAdapter.getAllData().get(position).getCoverimg(),
                            bookAdapter.getAllData().get(position).getTypeName(), bookAdapter.getAllData().get(position).getTotalSubscribes());
                }
                bookListShowing = false;
            }
        });
    }

    /**
     * 富文本编辑器
     */
    private void initRichEditor() {
        richEditor = (MKRichEditor) findViewById(R.id.rich_editor);
        richEditor.setPadding(20, 10, 20, 0);
        richEditor.setEditorFontSize(15);
        richEditor.setEditorFontColor(getResources().getColor(R.color.color_text2));
        // Each content change stores the HTML, shows the placeholder text only when the HTML is
        // empty, re-evaluates publishing and saves the draft once loading has finished. setHtml
        // calls made while restoring can arrive here too, which localDataReady keeps from saving
        // early.
        richEditor.setOnTextChangeListener(new MKRichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                LogUtils.i("AddPost", "web_text=" + text);
                contentEdited = true;

                defaultHintText.setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
                postContent = text;
                refreshPublishState();

                if (localDataReady) {
                    saveLocalPostData();
                }
            }
        });
    }

    /**
     * 缓存本地postData
     */
    private void saveLocalPostData() {
        // Writes the whole current state, not just the changed field, so the stored draft always
        // matches the screen. The type key is the same one initPresenters loads with.
        if (localPostData == null) {
            localPostData = new LocalPostData();
        }

        localPostData.setClubId(clubId);
        localPostData.setClubLogo(clubLogo);
        localPostData.setClubName(clubName);
        localPostData.setEdit(isEdit);
        localPostData.setIsSynDynamic(isSynDynamic);
        localPostData.setPostId(postId);
        localPostData.setPostContent(postContent);
        localPostData.setPostTitle(postTitle);
        localPostData.setPostType(isEdit ? "postEdit" : "postNew");

        CommonMethodManage.updateLocalPostData(thisActivity, localPostData);
    }

    private void initTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("发布文章");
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
        // Starts with the inactive publish action. refreshPublishState switches it to the active
        // one once both title and content are non-empty.
        setPublishEnabled(false);
    }

    /**
     * 根据数据，判断标题栏样式
     */
    private void refreshPublishState() {
        // Publishing needs a non-empty title and non-empty content HTML. For example, a title with
        // an empty editor keeps the grey, inactive action. This method also copies the title field
        // into postTitle, which the draft and both requests use.
        postTitle = titleEdit.getText().toString();
        if (TextUtils.isEmpty(postTitle)) {
            setPublishEnabled(false);
        } else {
            if (TextUtils.isEmpty(postContent)) {
                setPublishEnabled(false);
            } else {
                setPublishEnabled(true);
            }
        }
    }

    /**
     * Rebuilds the action on every call. removeAllActions runs first, so repeated calls never
     * stack buttons. The result is either a dark publish action that runs the whole publish step
     * or a grey one whose handler does nothing.
     */
    private void setPublishEnabled(boolean visible) {
        if (visible) {
            titleBar.removeAllActions();
            titleBar.setActionTextColor(getResources().getColor(R.color.color_text1));
            titleBar.addAction(new TitleBarLayout.TextAction("发布") {
                @Override
                public void performAction(View view) {
                    // Publishing requires a bound phone; otherwise the bind dialog is shown. A
                    // fast second tap is dropped, so one press cannot start two upload chains.
                    if (Utils.validateBindPhone(thisActivity)) {

                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }

                        ProgressUtils.showProgress(thisActivity, "发表中...");

                        //处理图片
                        LogUtils.i("AddPost", "before_replace_html=" + postContent);
                        // The derived lists are cleared and rebuilt from the current HTML on every
                        // attempt, so a retry after a failed upload starts from a clean state.
                        imagePaths.clear();
                        imageIndexes.clear();

                        imageRatios.clear();

                        // The image sources found in the HTML become the upload queue, in the
                        // map's iteration order.
                        Map<String, String> imgMap = Utils.getHtmlImgStr(postContent);
                        for (Map.Entry<String, String> entry : imgMap.entrySet()) {
                            LogUtils.i("AddPost", "entry.key=" + entry.getKey());
                            LogUtils.i("AddPost", "entry.value=" + entry.getValue());
                            imagePaths.add(entry.getValue());
                        }

                        // Position and ratio data is only gathered when at least one image exists.
                        // With no images the post goes out without image or ratio lists.
                        if (imagePaths.size() != 0) {
                            //图片位置
                            Map<Integer, Boolean> indexMap = Utils.getHtmlImgAltImagePosition(postContent);

                            // Only keys whose flag is true are kept. They index into the uploaded
                            // URL list and decide which images form the post's image list in
                            // submitPostContent. firstImageIndex ends as the last such key
                            // visited.
                            for (Map.Entry<Integer, Boolean> map : indexMap.entrySet()) {
                                LogUtils.i("AddPost", "map.key=" + map.getKey());
                                LogUtils.i("AddPost", "map.value=" + map.getValue());
                                if (map.getValue()) {
                                    firstImageIndex = map.getKey();
                                    imageIndexes.add(map.getKey());
                                }
                            }

                            //图片比例
                            Map<Integer, String> imgRatios = Utils.getHtmlImgAltImageImgRatios(postContent);

                            for (Map.Entry<Integer, String> ratioMap : imgRatios.entrySet()) {
                                LogUtils.i("AddPost", "ratioMap.key=" + ratioMap.getKey());
                                LogUtils.i("AddPost", "ratioMap.value=" + ratioMap.getValue());

                                // Drops empty ratios and the literal "undefined". For example,
                                // ratios {"600x400", "undefined"} leave only "600x400".
                                if (!TextUtils.isEmpty(ratioMap.getValue()) && !ratioMap.getValue().equals("undefined")) {
                                    ReadingPartyAddPostActivity.this.imageRatios.add(ratioMap.getValue());
                                }
                            }
                            LogUtils.i("AddPost", "imgRatioList.size=" + imageRatios.size());
                        }

                        //处理插入的书籍
                        bookIds.clear();
                        // Card data attributes were stored with Uri.encode, so they are decoded
                        // back to JSON here. Only entries whose text contains "bookid" are treated
                        // as books, and extractBookId pulls the id out of that JSON.
                        Map<Integer, String> bookMap = Utils.getHtmlImgData(postContent);
                        for (Map.Entry<Integer, String> entry : bookMap.entrySet()) {
                            if (!TextUtils.isEmpty(entry.getValue())) {
                                LogUtils.i("AddPost", "data_entry.key=" + entry.getKey());
                                String dataString = Uri.decode(entry.getValue());
                                LogUtils.i("AddPost", "data_entry.value=" + dataString);
                                if (dataString.contains("bookid")) {
                                    bookIds.add(extractBookId(dataString));
                                }
                            }
                        }

                        //处理话题和@

                        topicNames.clear();
                        mentionIds.clear();

                        // Each input tag's alt value decides its kind. "mention" inputs add every
                        // id attribute and "topic" inputs add every value attribute. All three
                        // patterns capture lazily up to the next quote, ">" or whitespace, so
                        // alt="topic" yields "topic".
                        Map<Integer, String> inputMap = Utils.getHtmlInputData(postContent);
                        for (Map.Entry<Integer, String> inputEntry : inputMap.entrySet()) {
                            if (!TextUtils.isEmpty(inputEntry.getValue())) {
                                String inputString = inputEntry.getValue();
                                LogUtils.i("AddPost", "input_entry.value=" + inputString);

                                Pattern p2 = Pattern.compile("alt\\s*=\\s*\"?(.*?)(\"|>|\\s+)", Pattern.CASE_INSENSITIVE);
                                Matcher m2 = p2.matcher(inputString);

                                while (m2.find()) {
                                    String tag = m2.group(1);
                                    if ("mention".equals(tag)) {
                                        //@人
                                        Pattern p3 = Pattern.compile("id\\s*=\\s*\"?(.*?)(\"|>|\\s+)", Pattern.CASE_INSENSITIVE);
                                        Matcher m3 = p3.matcher(inputString);
                                        while (m3.find()) {
                                            LogUtils.i("AddPost", "@人id=" + m3.group(1));
                                            mentionIds.add(m3.group(1));
                                        }
                                    } else if ("topic".equals(tag)) {
                                        //话题 关联tag
                                        Pattern p4 = Pattern.compile("value\\s*=\\s*\"?(.*?)(\"|>|\\s+)", Pattern.CASE_INSENSITIVE);
                                        Matcher m4 = p4.matcher(inputString);
                                        while (m4.find()) {
                                            LogUtils.i("AddPost", "话题=" + m4.group(1));
                                            topicNames.add(m4.group(1));
                                        }
                                    }
                                }
                            }
                        }

                        // Edit mode may contain images that are already online, so it goes through
                        // publishWithImages, which keeps http paths as they are. A new post
                        // uploads every image.
                        if (isEdit) {
                            publishWithImages();
                        } else {
                            uploadFirstImageOrPublish();
                        }
                    } else {
                        Utils.showBindPhoneDialog(thisActivity);
                    }
                }
            });
        } else {
            titleBar.removeAllActions();
            titleBar.setActionTextColor(getResources().getColor(R.color.color_text3));
            titleBar.addAction(new TitleBarLayout.TextAction("发布") {
                @Override
                public void performAction(View view) {
                }
            });
        }
    }

    /**
     * Returns the bookid field of a JSON object string, or "" when the text is not valid JSON or
     * has no such field.
     */
    private String extractBookId(String dataString) {
        String id = "";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(dataString);
            id = jsonObject.optString("bookid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Walks imagePaths from the start. http entries are taken over unchanged; the first local file
     * is uploaded, and the walk stops until onEditImageUploaded resumes it. With paths [http A,
     * local B, http C], A is collected, B is uploaded, and the callback then adds B's URL and C
     * before submitting. When every path is http, the last submitPostContent call in the loop
     * publishes.
     */
    private void publishWithImages() {
        if (imagePaths.size() != 0) {
            uploadIndex = 0;
            uploadedImageUrls.clear();
            if (!TextUtils.isEmpty(imagePaths.get(uploadIndex))) {
                for (int i = uploadIndex; i < imagePaths.size(); i++) {
                    uploadIndex = i;
                    if (!imagePaths.get(i).startsWith("http")) {
                        String imageSuffix;
                        if (FileUtils.isGif(imagePaths.get(uploadIndex))) {
                            imageSuffix = ".gif";
                        } else {
                            imageSuffix = ".jpg";
                        }
                        fileUploadPresenter.uploadHeadImgFile(AppConstants.File_Common, imageSuffix, imagePaths.get(i), "", "");
                        break;
                    } else {
                        uploadedImageUrls.add(imagePaths.get(i));

                        submitPostContent();
                    }
                }
            }
        } else {
            // No images in the content: the edit is sent directly, with empty image and ratio
            // lists.
            editPost(postContent, "", "");
        }
    }

    //上传第一张图片,后面上传完一张图片再接着上传第二张，以此类推
    private void uploadFirstImageOrPublish() {
        // Resets the counter and the URL list before starting, so another publish attempt runs the
        // queue from the beginning. With no images the post is created straight away.
        if (imagePaths.size() != 0) {
            uploadIndex = 0;
            uploadedImageUrls.clear();

            if (!TextUtils.isEmpty(imagePaths.get(uploadIndex))) {
                String imageSuffix;
                // The suffix passed to the upload only tells GIF apart from everything else; all
                // other images go up as ".jpg".
                if (FileUtils.isGif(imagePaths.get(uploadIndex))) {
                    imageSuffix = ".gif";
                } else {
                    imageSuffix = ".jpg";
                }
                fileUploadPresenter.uploadHeadImgFile(AppConstants.File_Common, imageSuffix, imagePaths.get(uploadIndex), "", "");
            }
        } else {
            createPost(postContent, "", "");
        }
    }

    /**
     * Upload callback. A success continues the chain for the current mode. A failure ends it: a
     * toast is shown, the progress dialog closes, and the partial URL list stays until the next
     * publish tap clears it. The failure branch switches to the UI thread for the toast and the
     * dialog.
     */
    @Override
    public void setUpLoadResult(boolean success, final String picUrl) {
        if (success) {
            if (isEdit) {
                onEditImageUploaded(picUrl);
            } else {
                onNewImageUploaded(picUrl);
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

    //编辑状态图片上传成功后，再继续上传下一张本地图片
    private void onEditImageUploaded(String picUrl) {
        // The finished upload belonged to uploadIndex, so the counter moves past it before the URL
        // is appended, which keeps uploadedImageUrls aligned with imagePaths. The loop then copies
        // any following http paths until it meets the next local file, which it uploads.
        // submitPostContent publishes only once every path has a URL.
        uploadIndex++;

        uploadedImageUrls.add(picUrl);
        if (uploadIndex < imagePaths.size()) {
            for (int i = uploadIndex; i < imagePaths.size(); i++) {
                uploadIndex = i;
                if (!imagePaths.get(i).startsWith("http")) {
                    String imageSuffix;
                    if (FileUtils.isGif(imagePaths.get(uploadIndex))) {
                        imageSuffix = ".gif";
                    } else {
                        imageSuffix = ".jpg";
                    }
                    fileUploadPresenter.uploadHeadImgFile(AppConstants.File_Common, imageSuffix, imagePaths.get(uploadIndex), "", "");
                    break;
                } else {
                    uploadedImageUrls.add(imagePaths.get(i));
                }
            }
        }
        submitPostContent();
    }

    /**
     * Same chain without the http check, so every path is uploaded. With three images the counter
     * goes 1, 2, 3, and only after the third URL do the list sizes match (3 == 3) for
     * submitPostContent to publish.
     */
    private void onNewImageUploaded(String picUrl) {
        uploadIndex++;

        uploadedImageUrls.add(picUrl);
        if (uploadIndex < imagePaths.size()) {
            String imageSuffix;
            if (FileUtils.isGif(imagePaths.get(uploadIndex))) {
                imageSuffix = ".gif";
            } else {
                imageSuffix = ".jpg";
            }
            fileUploadPresenter.uploadHeadImgFile(AppConstants.File_Common, imageSuffix, imagePaths.get(uploadIndex), "", "");
        }
        submitPostContent();
    }


    /**
     * Gate at the end of the upload chain. Nothing happens until there is one URL per image path;
     * then every image source in the HTML is replaced by the collected URLs.
     */
    private void submitPostContent() {
        if (uploadedImageUrls.size() == imagePaths.size()) {
            String newContent = Utils.replaceAllHtmlImgSrc(postContent, uploadedImageUrls);
            LogUtils.i("AddPost", "after_replace_html=" + newContent);

            // The post's image list uses only the flagged positions, joined with "|" and capped at
            // nine entries by the break at i == 8. For example, indexes [0, 2] with URLs [u0, u1,
            // u2] give "u0|u2". An index beyond the URL list is skipped.
            if (imageIndexes.size() != 0) {
                StringBuilder imgBuilder = new StringBuilder();

                for (int i = 0; i < imageIndexes.size(); i++) {
                    if (uploadedImageUrls.size() > imageIndexes.get(i)) {
                        imgBuilder.append(uploadedImageUrls.get(imageIndexes.get(i)));
                        if (i == 8) {
                            break;
                        } else {
                            if (i != imageIndexes.size() - 1) {
                                imgBuilder.append("|");
                            }
                        }
                    }
                }

                StringBuilder ratioBuilder = new StringBuilder();
                // Ratios are joined the same way and also stop after nine, so ["600x400",
                // "800x800"] gives "600x400|800x800". They come from every image with a usable
                // ratio, not only from the flagged positions.
                for (int i = 0; i < imageRatios.size(); i++) {
                    ratioBuilder.append(imageRatios.get(i));
                    if (i == 8) {
                        break;
                    } else {
                        if (i != imageRatios.size() - 1) {
                            ratioBuilder.append("|");
                        }
                    }
                }

                String imgListString = imgBuilder.toString();
                String ratioString = ratioBuilder.toString();
                LogUtils.i("AddPost", "imgList=" + imgListString);
                LogUtils.i("AddPost", "imgRatios=" + ratioString);

                if (isEdit) {
                    editPost(newContent, imgListString, ratioString);
                } else {
                    createPost(newContent, imgListString, ratioString);
                }
            } else {
                if (isEdit) {
                    editPost(newContent, "", "");
                } else {
                    createPost(newContent, "", "");
                }
            }
        }
    }

    /**
     * Joins book ids with "|" and mention ids with ","; for example ["b1", "b2"] gives "b1|b2" and
     * ["u1"] gives "u1". Create sends every field whatever the edited flags say, because those
     * flags only matter to buildPostJson.
     */
    private void createPost(String newContent, String imgList, String imgRatios) {
        String bookList = "";
        if (bookIds.size() != 0) {
            StringBuilder bookIdsBuilder = new StringBuilder();

            for (int i = 0; i < bookIds.size(); i++) {
                bookIdsBuilder.append(bookIds.get(i));
                if (i != bookIds.size() - 1) {
                    bookIdsBuilder.append("|");
                }
            }
            bookList = bookIdsBuilder.toString();

            LogUtils.i("AddPost", "bookList=" + bookList);
        }


        String mentionList = "";
        if (mentionIds.size() != 0) {
            StringBuilder userIdBuild = new StringBuilder();
            for (int i = 0; i < mentionIds.size(); i++) {
                userIdBuild.append(mentionIds.get(i));
                if (i != mentionIds.size() - 1) {
                    userIdBuild.append(",");
                }
            }

            mentionList = userIdBuild.toString();

            LogUtils.i("AddPost", "mentionIds=" + mentionList);
        }


        // wordentry collects the topic input values plus every #text# found in the tag-stripped
        // content, each followed by "|". The pattern's text cannot contain "#", "|", "." or a
        // backslash, and matches longer than 52 characters, counting both "#" signs, are ignored.
        String wordentry = "";
        StringBuilder topicBuilder = new StringBuilder();

        if (topicNames.size() != 0) {
            for (int i = 0; i < topicNames.size(); i++) {
                topicBuilder.append(topicNames.get(i));
                topicBuilder.append("|");
            }
            LogUtils.i("AddPost", "topicBuilder=" + topicBuilder.toString());
        }
        String mainDynamicContent = HtmlUtils.delHTMLTag(newContent);
        if (!TextUtils.isEmpty(mainDynamicContent)) {
            Pattern pTopic = Pattern.compile("#([^\\\\#|.]+)#", Pattern.CASE_INSENSITIVE);
            Matcher mTopic = pTopic.matcher(mainDynamicContent);
            while (mTopic.find()) {
                if (mTopic.group().length() <= 52) {
                    topicBuilder.append(mTopic.group());
                    topicBuilder.append("|");
                }
            }
        }


        // The trailing "|" is cut off, but only when the builder holds more than two characters.
        // Example: topic "#a#" and body text "#b#" build "#a#|#b#|", which is sent as "#a#|#b#".
        // An empty builder leaves wordentry empty.
        if (topicBuilder.toString().length() > 2) {
            wordentry = topicBuilder.toString().substring(0, topicBuilder.toString().length() - 1);
            LogUtils.i("AddPost", "wordentry=" + wordentry);
        }

        // The club, title, rewritten content, image and ratio lists, books, sync value, topics,
        // mentions and visibility go to the create request in one call. Its answer comes back
        // through setCreateReadingPartyPostResult.
        postPresenter.createReadingPartyPost(clubId, postTitle, newContent, imgList, imgRatios, bookList,isSynDynamic, wordentry, mentionList, visibility);

    }

    /**
     * Builds the book, mention and topic strings exactly as createPost does. It then packs the
     * changes into the JSON from buildPostJson, which Utils.encodeString converts before it goes
     * to the edit request together with postId.
     */
    private void editPost(String newContent, String imgList, String imgRatios) {
        String bookList = "";
        if (bookIds.size() != 0) {
            StringBuilder bookIdsBuilder = new StringBuilder();
            for (int i = 0; i < bookIds.size(); i++) {
                bookIdsBuilder.append(bookIds.get(i));
                if (i != bookIds.size() - 1) {
                    bookIdsBuilder.append("|");
                }
            }

            bookList = bookIdsBuilder.toString();

            LogUtils.i("AddPost", "bookIds=" + bookIds);
        }
        String mentionList = "";
        if (mentionIds.size() != 0) {
            StringBuilder userIdBuild = new StringBuilder();
            for (int i = 0; i < mentionIds.size(); i++) {
                userIdBuild.append(mentionIds.get(i));
                if (i != mentionIds.size() - 1) {
                    userIdBuild.append(",");
                }
            }

            mentionList = userIdBuild.toString();

            LogUtils.i("AddPost", "mentionIds=" + mentionList);
        }
        String wordentry = "";
        StringBuilder topicBuilder = new StringBuilder();

        if (topicNames.size() != 0) {
            for (int i = 0; i < topicNames.size(); i++) {
                topicBuilder.append(topicNames.get(i));
                topicBuilder.append("|");
            }
            LogUtils.i("AddPost", "topicBuilder=" + topicBuilder.toString());
        }
        String mainDynamicContent = HtmlUtils.delHTMLTag(newContent);
        if (!TextUtils.isEmpty(mainDynamicContent)) {
            Pattern pTopic = Pattern.compile("#([^\\\\#|.]+)#", Pattern.CASE_INSENSITIVE);
            Matcher mTopic = pTopic.matcher(mainDynamicContent);
            while (mTopic.find()) {
                if (mTopic.group().length() <= 52) {
                    topicBuilder.append(mTopic.group());
                    topicBuilder.append("|");
                }
            }
        }


        if (topicBuilder.toString().length() > 2) {
            wordentry = topicBuilder.toString().substring(0, topicBuilder.toString().length() - 1);
            LogUtils.i("AddPost", "wordentry=" + wordentry);
        }
        String json = buildPostJson(newContent, bookList, imgList, imgRatios, wordentry, visibility, mentionList);

        postPresenter.editReadingPartyPost(postId, Utils.encodeString(json));
    }

    /**
     * Content is included only when contentEdited is set, and isSynDynamic only when it differs
     * from the value the edit started with. postImg and imgsRatio are left out when empty, so an
     * edit with no flagged images sends neither. wordentry, visibility, noticeUserIds and bookid
     * are always present, even as empty strings. A JSONException keeps the keys added so far.
     */
    private String buildPostJson(String double_content, String wrapBookIds, String imgString, String imgRatios, String wordentry, String visibility, String mentionList) {
        JSONObject jsonObject = new JSONObject();
        try {
            //没编辑的title,不会给后台传
            if (titleEdited) {
                jsonObject.put("postTitle", postTitle);
            }

            if (contentEdited) {
                jsonObject.put("content", double_content);
            }

            //同步原创动态的状态
            if (!originalSynDynamic.equals(isSynDynamic)) {
                jsonObject.put("isSynDynamic", isSynDynamic);
            }


            if (!TextUtils.isEmpty(imgString)) {
                jsonObject.put("postImg", imgString);
            }
            if (!TextUtils.isEmpty(imgRatios)) {
                jsonObject.put("imgsRatio", imgRatios);
            }

            jsonObject.put("wordentry", wordentry);
            jsonObject.put("visibility", visibility);
            jsonObject.put("noticeUserIds", mentionList);
            jsonObject.put("bookid", wrapBookIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void setCreateReadingPartyPostResult(boolean success, String topicTitle) {
        ProgressUtils.dismissProgress();
        // On success the draft is blanked rather than deleted, and its type key is kept, so the
        // next load for this mode finds an empty draft. The temporary folder of rendered card
        // pictures for this mode is removed, because the content now points at uploaded URLs.
        if (success) {
            if (localPostData == null) {
                localPostData = new LocalPostData();
            }
            localPostData.setPostId("");
            localPostData.setPostTitle("");
            localPostData.setPostContent("");
            localPostData.setIsSynDynamic("");
            localPostData.setClubName("");
            localPostData.setClubLogo("");
            localPostData.setClubId("");


            if (isEdit) {
                localPostData.setPostType("postEdit");
                //发布后清空编辑缓存图片文件夹
                com.dravitro.baselibrary.util.FileUtils.deleteDir(FileConstants.EDIT_POST_PIC_ROOT);
            } else {
                localPostData.setPostType("postNew");

                //发布后清空新增缓存图片文件夹
                com.dravitro.baselibrary.util.FileUtils.deleteDir(FileConstants.ADD_POST_PIC_ROOT);
            }
            CommonMethodManage.updateLocalPostData(thisActivity, localPostData);

            ToastUtils.showShort("发布成功");

            // Share choices are handed over as 1 or 0 together with the returned topicTitle,
            // before the existing reset of the showing state.
            DynamicPublishManage.setShareQQCircle(qqCircleShared ? 1 : 0);
            DynamicPublishManage.setShareSina(sinaShared ? 1 : 0);
            DynamicPublishManage.setShareWechatCircle(wxCircleShared ? 1 : 0);
            DynamicPublishManage.setShareExt1(topicTitle);

            //发布动态成功后再重置isShowing
            DynamicPublishManage.resetIsShowing();

            // Records the publish time in a global and posts a FreshPostEvent. A DynamicEvent
            // follows only when isSynDynamic is "2". The screen then closes.
            AppConstants.MAIN_PUBLISH_DYNAMIC_TIME = System.currentTimeMillis();
            EventBus.getDefault().post(new FreshPostEvent(FreshPostEvent.CREATE_POST_SUCCESS, 1));

            if (isSynDynamic.equals("2")) {
                EventBus.getDefault().post(new DynamicEvent("dynamic_from_main"));
            }
            finish();
        } else {
            // On failure the progress dialog has already closed, and the screen stays open with
            // the content intact, so publishing can be tapped again.
            ToastUtils.showShort("发表失败~请重试~");
        }
    }

    /**
     * 本地缓存数据加载完成
     */
    @Override
    public void setLocalPostData(LocalPostData localPostData, String type) {
        // Answer to getLocalPostData. Only the type "load_success" restores anything; any other
        // type leaves localDataReady false, so no changes are saved on this screen until a later
        // load succeeds.
        if (type.equals("load_success")) {
            this.localPostData = localPostData;
            LogUtils.i("AddPost", "postId=" + localPostData.getPostId() + "\n" +
                    "postTitle=" + localPostData.getPostTitle() + "\n" +
                    "postContent=" + localPostData.getPostContent() + "\n" +
                    "isEdit=" + localPostData.isEdit() + "\n" +
                    "clubId=" + localPostData.getClubId() + "\n" +
                    "clubName=" + localPostData.getClubName() + "\n" +
                    "clubLogo=" + localPostData.getClubLogo() + "\n" +
                    "isSynDynamic=" + localPostData.getIsSynDynamic());
            // New post: the draft is restored first, and then any non-empty intent title and
            // content replace it.
            if (!isEdit) {
                fillFromLocalData(localPostData);

                //新增情况下，若本地有缓存数据，另外传有标题/内容，进行填入
                String intentTitle = getIntent().getStringExtra("title");
                String intentContent = getIntent().getStringExtra("content");
                LogUtils.i("AddPost", "传过来的intentTitle=" + intentTitle + ",intentContent=" + intentContent);
                if (!TextUtils.isEmpty(intentTitle)) {
                    titleEdit.setText(intentTitle);
                    titleEdit.setSelection(intentTitle.length());
                    postTitle = intentTitle;
                }

                if (!TextUtils.isEmpty(intentContent)) {
                    postContent = intentContent;
                    richEditor.setHtml(intentContent);
                    defaultHintText.setVisibility(View.GONE);
                }
            } else {
                //编辑状态下，若本地有缓存且postId相同，展示缓存数据
                if (!TextUtils.isEmpty(localPostData.getPostId()) && postId.equals(localPostData.getPostId())) {
                    LogUtils.i("AddPost", "不用缓存，只用取缓存展示");
                    //对比那部分有编辑
                    String localContent = getIntent().getStringExtra("postContent");
                    if (!localContent.equals(localPostData.getPostContent())) {
                        contentEdited = true;
                    }
                    String localTitle = getIntent().getStringExtra("postTitle");
                    if (!localTitle.equals(localPostData.getPostTitle())) {
                        titleEdited = true;
                    }
                    fillFromLocalData(localPostData);
                } else {
                    // No matching draft: the passed post is shown and stored as the edit draft,
                    // which replaces a draft that belonged to another post.
                    LogUtils.i("AddPost", "要缓存，取传过来的值展示");
                    //编辑，保留传过来的帖子信息并缓存
                    postTitle = getIntent().getStringExtra("postTitle");
                    postContent = getIntent().getStringExtra("postContent");
                    LogUtils.i("AddPost", "postContent=" + postContent);

                    titleEdit.setText(postTitle);
                    titleEdit.setSelection(postTitle.length());

                    richEditor.setHtml(postContent);
                    defaultHintText.setVisibility(View.GONE);

                    localPostData.setClubId(clubId);
                    localPostData.setClubLogo(clubLogo);
                    localPostData.setClubName(clubName);
                    localPostData.setEdit(isEdit);
                    localPostData.setIsSynDynamic(isSynDynamic);
                    localPostData.setPostId(postId);
                    localPostData.setPostContent(postContent);
                    localPostData.setPostType("postEdit");
                    localPostData.setPostTitle(postTitle);

                    CommonMethodManage.updateLocalPostData(thisActivity, localPostData);
                }
            }
            // The publish state is evaluated from the restored values before localDataReady turns
            // true, so no callback fired while filling the fields has written the draft.
            refreshPublishState();
            localDataReady = true;
        } else {
            LogUtils.i("AddPost", "没有本地数据");
            localDataReady = false;
        }
    }

    /**
     * Copies only non-empty draft fields, so a draft blanked after a successful publish leaves the
     * intent values in place. The title cursor is moved to the end of the restored text.
     */
    private void fillFromLocalData(LocalPostData localPostData) {
        if (!TextUtils.isEmpty(localPostData.getPostId())) {
            postId = localPostData.getPostId();
        }
        if (!TextUtils.isEmpty(localPostData.getClubId())) {
            clubId = localPostData.getClubId();
        }
        if (!TextUtils.isEmpty(localPostData.getClubName())) {
            clubName = localPostData.getClubName();
            clubNameText.setText(Utils.replaceStringEnd(8, clubName));
        }
        if (!TextUtils.isEmpty(localPostData.getIsSynDynamic())) {
            isSynDynamic = localPostData.getIsSynDynamic();
        }
        if (!TextUtils.isEmpty(localPostData.getClubLogo())) {
            clubLogo = localPostData.getClubLogo();
        }
        if (!TextUtils.isEmpty(localPostData.getPostTitle())) {
            titleEdit.setText(localPostData.getPostTitle());
            titleEdit.setSelection(localPostData.getPostTitle().length());
            postTitle = localPostData.getPostTitle();
        }

        if (!TextUtils.isEmpty(localPostData.getPostContent())) {
            postContent = localPostData.getPostContent();
            richEditor.setHtml(localPostData.getPostContent());
            defaultHintText.setVisibility(View.GONE);
        }
    }

    /**
     * Presenters for this screen are built in initUI and initPresenters, so none is handed to the
     * base class.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_visibility:
                PublishSearchStateActivity.startActivity(thisActivity, visibilityPosition);
                break;
            case R.id.img_select_book:
                // The strip opens only when it is not already marked open, and opening it hides
                // the keyboard. The keyboard listener closes it again when a keyboard of 300 px or
                // more appears.
                if (!bookListShowing) {
                    bookListShowing = true;
                    setBookListVisible(true);
                    KeyboardUtils.hideSoftInput(this, richEditor);
                }
                break;
            case R.id.img_select_pic:
                requestStorageAndPick();
                break;
            case R.id.img_select_ait:
                ChooseAitPeopleActivity.startActivity(thisActivity);
                break;
            case R.id.img_select_topic:
                DynamicTopicSelectListActivity.startActivityForResult(thisActivity);
                break;
            case R.id.img_select_more:
                // The dialog is created once with "type_post" and reports the chosen option back
                // through optionSelect, using the reference set on it.
                if (moreOptionDialog == null) {
                    moreOptionDialog = DynamicPublishMoreOptionDialog.newInstance("type_post");
                    moreOptionDialog.setWeakReference(this);
                }
                moreOptionDialog.show(getSupportFragmentManager(), "publishoption");
                break;
            case R.id.ll_text_bold_select:
                boldEnabled = !boldEnabled;
                richEditor.setBold();
                break;
            case R.id.ll_club_root:
                //编辑状态下不能换书会
                if (!isEdit) {
                    ChooseReadingPartyActivity.startActivity(thisActivity, clubId, true);
                }
                break;
        }
    }

    /**
     * Shows or hides the book strip and swaps the book icon to match, so the icon always reflects
     * whether the strip is open.
     */
    private void setBookListVisible(boolean visible) {
        bookRecycler.setVisibility(visible ? View.VISIBLE : View.GONE);
        selectBookImage.setImageResource(visible ? R.drawable.icon_add_post_book_true : R.drawable.icon_add_post_book_false);
    }

    /**
     * The picker's cache folder is cleared once the picker has been opened, but only while the
     * content holds no image: a picked picture in the content is a file in that folder until it is
     * uploaded.
     */
    private void requestStorageAndPick() {
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                openImagePicker();
                if (Utils.getHtmlImgStr(postContent).isEmpty()) {
                    PictureFileUtils.deleteCacheDirFile(ReadingPartyAddPostActivity.this);
                }
            }
        });
    }

    /**
     * Multi-select gallery for images only, one to nine per pick, with the camera and GIFs allowed
     * and no cropping or compression. Results come back to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void openImagePicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_moka_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(null)
                .cropCompressQuality(70)
                .minimumCompressSize(500)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Picked images are inserted at 33% width. The alt argument closes its quote and
                // adds a ratios attribute holding width x height, for example "1080x1920", which
                // the publish step reads back. A compressed copy's path is used when the picker
                // reports one.
                case PictureConfig.CHOOSE_REQUEST:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.size() != 0) {
                        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

                        for (LocalMedia media : images) {
                            String imgRatio = media.getWidth() + "x" + media.getHeight();
                            LogUtils.i("AddPost", "media=" + media.getPath() + ",imgRatio=" + imgRatio);
                            if (media.isCompressed()) {
                                //已压缩的图片插入压缩后的路径
                                if (richEditor != null) {
                                    richEditor.insertImage(media.getCompressPath(), "image\" ratios=\"" + imgRatio, "33%", "auto", "0px");
                                }
                            } else {
                                if (richEditor != null) {
                                    richEditor.insertImage(media.getPath(), "image\" ratios=\"" + imgRatio, "33%", "auto", "0px");
                                }
                            }

                        }
                    }
                    break;
            }
        }

        // Book search result: the book joins the strip at position 1, right after the search
        // placeholder, unless its id already appears in the strip's JSON. The card is inserted
        // into the content in both cases.
        if (requestCode == IntentConstant.dynamicBookRequestCode && resultCode == IntentConstant.dynamicBookResultCode) {
            //插入书籍图片
            //新增一本书，刷新recycler,若重复则不添加
            if (data != null) {
                String bookName = data.getStringExtra("bookName");
                String author = data.getStringExtra("author");
                String coverImg = data.getStringExtra("coverImg");
                String bookid = data.getStringExtra("bookid");
                String typeName = data.getStringExtra("key_type_name");
                int subscribe = (int) data.getLongExtra("book_subscribe", 0);

                Gson gson = new Gson();
                String json = gson.toJson(bookAdapter.getAllData());
                String bookids = Utils.getJsonValueByKey("bookid", json);
                LogUtils.i("AddPost", "bookids=" + bookids);
                if (!bookids.contains(data.getStringExtra("bookid"))) {
                    BookSubscribeListResponse.ListEntity entity = new BookSubscribeListResponse.ListEntity();
                    entity.setBookid(data.getStringExtra("bookid"));
                    entity.setBookname(data.getStringExtra("bookName"));
                    entity.setCoverimg(data.getStringExtra("coverImg"));
                    entity.setAuthor(data.getStringExtra("author"));
                    entity.setTypeName(data.getStringExtra("key_type_name"));
                    entity.setDesc(data.getStringExtra("book_desc"));
                    entity.setTotalSubscribes((int) data.getLongExtra("book_subscribe", 0));
                    bookAdapter.insert(entity, 1);
                }
                addBookPreview(bookid, bookName, author, coverImg, typeName, subscribe);
            }
        } else if (requestCode == IntentConstant.dynamicClubRequestCode && resultCode == IntentConstant.dynamicClubResultCode) {
            if (data != null) {
                clubId = data.getStringExtra("clubId");
                if (TextUtils.isEmpty(clubId)) {
                    clubLogo = "";
                    clubName = "";
                    //全局范围
                    clubNameText.setText("选择书会");
                } else {
                    clubLogo = data.getStringExtra("clubLogo");
                    clubName = data.getStringExtra("clubName");
                    clubNameText.setText(Utils.replaceStringEnd(8, clubName));
                    if (localDataReady) {
                        saveLocalPostData();
                    }
                }
            }
        }

        // Visibility result: updates the remembered row, the value sent with the post, and the
        // label, which is shortened with a limit of 5.
        if (requestCode == IntentConstant.dynamicVisibleRequestCode && resultCode == IntentConstant.dynamicVisibleResultCode) {
            visibilityPosition = data.getIntExtra("position", 0);
            visibility = data.getStringExtra("visibility");
            LogUtils.i("AddPost", "visibility=" + visibility);
            visibilityText.setText(Utils.replaceStringEnd(5, data.getStringExtra("name")));
        }

        // Topics go in as an input button typed "topic" and labelled "#name#". Publishing reads
        // its value attribute, and the "#" pattern in createPost and editPost scans the stripped
        // text as well.
        if (requestCode == IntentConstant.dynamicTopicRequestCode && resultCode == IntentConstant.dynamicTopicResultCode) {
            //话题
            richEditor.insertButton("#" + data.getStringExtra("dynamicTopic") + "#", "", "topic");
        }

        //@
        if (requestCode == IntentConstant.dynamicAitRequestCode && resultCode == IntentConstant.dynamicAitResultCode) {
            // Each chosen person becomes a mention button labelled "@name" that carries the user
            // id, which publishing reads back through the id attribute.
            ArrayList<AitPeopleResult> aitPeopleResults = data.getParcelableArrayListExtra("data");
            if (aitPeopleResults != null && aitPeopleResults.size() != 0) {
                LogUtils.i("AddPost", "选中@人的list=" + aitPeopleResults.size());

                for (int i = 0; i < aitPeopleResults.size(); i++) {
                    richEditor.insertButton("@" + aitPeopleResults.get(i).getUserName(), aitPeopleResults.get(i).getUserId(), "mention");
                }
            }
        }
        //插入书单
        if (requestCode == IntentConstant.dynamicBooklistRequestCode && resultCode == IntentConstant.dynamicBooklistResultCode) {
            // Each card result below returns early when the entity is missing. Only one request
            // code can match per call, so the early return never skips another handler.
            ChooseBookMenuResponse.ListEntity listEntity = data.getParcelableExtra("data");
            if (listEntity == null) {
                return;
            }
            addBookListPreview(listEntity);
        }
        //插入挑战
        if (requestCode == IntentConstant.dynamicChallengeRequestCode && resultCode == IntentConstant.dynamicChallengeResultCode) {
            ChooseChallengeResponse.ListEntity listEntity = data.getParcelableExtra("data");
            if (listEntity == null) {
                return;
            }
            addChallengePreview(listEntity);
        }
        //插入抽奖
        if (requestCode == IntentConstant.dynamicLotteryRequestCode && resultCode == IntentConstant.dynamicLotteryResultCode) {
            ChooseLotteryResponse.ListEntity listEntity = data.getParcelableExtra("data");
            if (listEntity == null) {
                return;
            }
            addLotteryPreview(listEntity);
        }
        //插入活动
        if (requestCode == IntentConstant.dynamicActivityRequestCode && resultCode == IntentConstant.dynamicActivityResultCode) {
            ChooseActivityResponse.ListEntity listEntity = data.getParcelableExtra("data");
            if (listEntity == null) {
                return;
            }
            addActivityPreview(listEntity);
        }
        //插入投票
        if (requestCode == IntentConstant.dynamicVoteRequestCode && resultCode == IntentConstant.dynamicVoteResultCode) {
            ChooseVoteResponse.ListEntity listEntity = data.getParcelableExtra("data");
            if (listEntity == null) {
                return;
            }
            addVotePreview(listEntity);
        }
    }

    /**********************************************************   插入分享图   **********************************************************/

    /**
     * 预览插入书单分享图片
     */
    private void addBookListPreview(final ChooseBookMenuResponse.ListEntity bookMenu) {
        // Every card insert follows one pattern. The previous preview is cleared, and a card is
        // inflated into the preview container and filled. After 500 ms for layout, the card is
        // drawn into a bitmap and saved under this mode's temporary folder. That file is then
        // inserted into the editor, with the card kind as alt and URL-encoded JSON as data.
        previewContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(thisActivity);
        final View view = inflater.inflate(R.layout.layout_add_post_booklist, null);
        RelativeLayout bookListLayout = (RelativeLayout) view.findViewById(R.id.rl_booklist_root);
        final RoundImageView bookListImg = (RoundImageView) view.findViewById(R.id.img_icon);
        TextView titleText = (TextView) view.findViewById(R.id.t_booklist_title);
        TextView userText = (TextView) view.findViewById(R.id.t_booklist_user_num);
        LinearLayout userListLayout = (LinearLayout) view.findViewById(R.id.ll_booklist_users);

        // Cover choice: a cover image is center-cropped. Failing that, the book-image URL is
        // loaded and drawn through a matrix. Otherwise a placeholder drawable is shown.
        if (!TextUtils.isEmpty(bookMenu.coverImg)) {
            bookListImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoader.loadRoundDefaultCornorImage(bookMenu.coverImg, bookListImg);
        } else if (!TextUtils.isEmpty(bookMenu.bookImgs)) {
            Glide.with(thisActivity)
                    .asBitmap()
                    .load(bookMenu.bookImgs)
                    .apply(new RequestOptions().transforms(new RoundedCorners(SizeUtils.dp2px(5))).placeholder(R.drawable.drawable_cornor_placeholder_default))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            applyBitmap(resource, transition);
                        }

                        public void applyBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bookListImg.setImageBitmap(resource);
                            bookListImg.setScaleType(ImageView.ScaleType.MATRIX);
                            // The matrix is built with pre-operations, so points are scaled by
                            // 1.75, rotated 30 degrees and then shifted up. At 3 px per dp the
                            // shift is 285 / 1.75, about 163 px.
                            Matrix matrix = new Matrix();
                            matrix.preTranslate(0, -SizeUtils.dp2px(95) / 1.75f); //注意这里是根据缩放的比例计算的 所以有一定可能位移不正确
                            matrix.preRotate(30);
                            matrix.preScale(1.75f, 1.75f);
                            bookListImg.setImageMatrix(matrix);
                        }
                    });
        } else {
            bookListImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoader.loadLocalImage(R.drawable.icon_book_menu_coverimg_null, bookListImg);
        }

        bookListLayout.setBackgroundColor(getResources().getColor(R.color.white));
        titleText.setText(TextUtils.isEmpty(bookMenu.title) ? "" : bookMenu.title);
        userText.setText(Utils.formatLongNum2TenThousand(bookMenu.readNum));

        if (bookMenu.userList != null && bookMenu.userList.size() != 0) {
            userListLayout.removeAllViews();

            // At most five slots: slots 0 to 3 hold overlapping avatars with a -8dp right margin,
            // and slot 4 holds the more icon. Seven users give four avatars plus the icon; three
            // users give three avatars.
            int userSize = 0;

            if (bookMenu.userList.size() > 5) {
                userSize = 5;
            } else {
                userSize = bookMenu.userList.size();
            }


            for (int i = 0; i < userSize; i++) {
                if (i != 4) {
                    CircleImageView headerView = new CircleImageView(thisActivity);
                    headerView.setBorderColor(thisActivity.getResources().getColor(R.color.white));
                    headerView.setBorderWidth(SizeUtils.dp2px(1));
                    GlideImageLoader.loadImageToCircleHeader(bookMenu.userList.get(i), headerView);
                    LinearLayout.LayoutParams userParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                    userParams.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                    headerView.setLayoutParams(userParams);
                    userListLayout.addView(headerView);
                } else {
                    ImageView moreView = new ImageView(this);
                    moreView.setImageDrawable(getResources().getDrawable(R.drawable.icon_like_more));
                    moreView.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20)));
                    userListLayout.addView(moreView);
                }
            }
        }

        previewContainer.addView(view);
        // The snapshot is the screen width minus 40dp by the 135dp card height; on a 1080 px
        // screen at 3 px per dp that is 960 x 405 px. Nothing is inserted when no bitmap can be
        // made.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
                int height = SizeUtils.dp2px(135);
                LogUtils.i("AddPost", "height=" + height + ",width=" + width);
                Bitmap bitmap = ShareUtils.getBitmapFromView(view, width, height);
                if (bitmap != null) {
                    String path;
                    if (isEdit) {
                        path = ShareUtils.savePicByTime(bitmap, FileConstants.EDIT_POST_PIC_ROOT, "", null);
                    } else {
                        path = ShareUtils.savePicByTime(bitmap, FileConstants.ADD_POST_PIC_ROOT, "", null);
                    }

                    LogUtils.i("AddPost", "file=" + path);

                    if (richEditor != null) {
                        //添加书单
                        Gson gson = new Gson();
                        // URL-encoding the JSON keeps its quotes from ending the data attribute;
                        // the publish step decodes it with Uri.decode.
                        String json = Uri.encode(gson.toJson(bookMenu));
                        LogUtils.i("AddPost", "booklist.json=" + json);

                        richEditor.insertImage(path, "booklist\" data=\"" + json, "100%", "auto", "5px");
                    }
                }

            }
        }, 500);
    }

    /**
     * 预览插入投票分享图片
     */
    private void addVotePreview(final ChooseVoteResponse.ListEntity entity) {
        previewContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(thisActivity);
        final View view = inflater.inflate(R.layout.layout_add_post_vote, null);

        RoundImageView imageBg = (RoundImageView) view.findViewById(R.id.round_bg);
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) imageBg.getLayoutParams();
        // The background is set to 165dp, the same height the snapshot uses below, so the bitmap
        // covers the whole card.
        imgParams.height = SizeUtils.dp2px(165);

        RelativeLayout voteLayout = (RelativeLayout) view.findViewById(R.id.rl_vote_root);
        TextView titleText = (TextView) view.findViewById(R.id.t_vote_name);
        TextView option1Text = (TextView) view.findViewById(R.id.t_vote_option1);
        TextView option2Text = (TextView) view.findViewById(R.id.t_vote_option2);
        TextView timeText = (TextView) view.findViewById(R.id.t_vote_time);
        TextView moreText = (TextView) view.findViewById(R.id.t_more_option);
        LinearLayout option1Layout = (LinearLayout) view.findViewById(R.id.ll_vote_option1);
        LinearLayout option2Layout = (LinearLayout) view.findViewById(R.id.ll_vote_option2);
        ImageView moreImage = (ImageView) view.findViewById(R.id.img_more_option);

        voteLayout.setBackgroundColor(getResources().getColor(R.color.white));
        titleText.setText(entity.voteTitle);

        // The end time is parsed with format18 and shown in format20.
        long timeMillis = TimeUtils.string2Millis(entity.endTime, TimeUtils.format18);
        String endTime = TimeUtils.millis2String(timeMillis, TimeUtils.format20);
        timeText.setText(String.format("截至日期：%s", endTime));
        // Option rows: no options hides both rows, one option shows the first row, two show both,
        // and more than two also show the more marker. Only the first two option texts are ever
        // filled.
        if (entity.option != null && entity.option.size() > 0) {
            if (entity.option.size() > 2) {
                option1Layout.setVisibility(View.VISIBLE);
                option2Layout.setVisibility(View.VISIBLE);
                moreText.setVisibility(View.VISIBLE);
                moreImage.setVisibility(View.VISIBLE);

                option1Text.setText(entity.option.get(0));
                option2Text.setText(entity.option.get(1));

            } else if (entity.option.size() == 2) {
                option1Layout.setVisibility(View.VISIBLE);
                option2Layout.setVisibility(View.VISIBLE);
                moreText.setVisibility(View.GONE);
                moreImage.setVisibility(View.GONE);

                option1Text.setText(entity.option.get(0));
                option2Text.setText(entity.option.get(1));
            } else {
                option1Layout.setVisibility(View.VISIBLE);
                option2Layout.setVisibility(View.GONE);
                moreText.setVisibility(View.GONE);
                moreImage.setVisibility(View.GONE);

                option1Text.setText(entity.option.get(0));
            }
        } else {
            option1Layout.setVisibility(View.GONE);
            option2Layout.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
            moreImage.setVisibility(View.GONE);
        }

        previewContainer.addView(view);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
                int height = SizeUtils.dp2px(165);
                LogUtils.i("AddPost", "height=" + height + ",width=" + width);
                Bitmap bitmap = ShareUtils.getBitmapFromView(view, width, height);
                if (bitmap != null) {
                    String path;
                    if (isEdit) {
                        path = ShareUtils.savePicByTime(bitmap, FileConstants.EDIT_POST_PIC_ROOT, "", null);
                    } else {
                        path = ShareUtils.savePicByTime(bitmap, FileConstants.ADD_POST_PIC_ROOT, "", null);
                    }

                    LogUtils.i("AddPost", "file=" + path);

                    if (richEditor != null) {
                        //添加投票
                        Gson gson = new Gson();
                        String json = Uri.encode(gson.toJson(entity));
                        LogUtils.i("AddPost", "vote.json=" + json);

                        richEditor.insertImage(path, "vote\" data=\"" + json, "100%", "auto", "5px");
                    }
                }

            }
        }, 500);
    }

    /**
     * 预览插入活动分享图片
     */
    private void addActivityPreview(final ChooseActivityResponse.ListEntity act) {
        previewContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(thisActivity);
        final View view = inflater.inflate(R.layout.layout_add_post_activity, null);

        RoundImageView imageBg = (RoundImageView) view.findViewById(R.id.round_bg);
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) imageBg.getLayoutParams();
        imgParams.height = SizeUtils.dp2px(171);

        RelativeLayout activityLayout = (RelativeLayout) view.findViewById(R.id.rl_activity_root);
        ImageView iconImage = (ImageView) view.findViewById(R.id.img_activity_icon);
        TextView personText = (TextView) view.findViewById(R.id.t_join_num);
        LinearLayout userLayout = (LinearLayout) view.findViewById(R.id.ll_join);


        // The activity image is shown, the join count is shortened by formatLongNum2TenThousand,
        // and the 171dp background height matches the snapshot height below.
        GlideImageLoader.display(act.activityImg, iconImage);

        activityLayout.setBackgroundColor(getResources().getColor(R.color.white));
        personText.setText(Utils.formatLongNum2TenThousand(act.joinNum));

        LogUtils.i("AddPost", "act.userList.size=" + act.userList);
        // Unlike the book-list card, every participant avatar is added. All but the last overlap
        // the next one by 8dp.
        if (act.userList != null && act.userList.size() != 0) {
            userLayout.removeAllViews();

            int userSize = act.userList.size();

            for (int i = 0; i < userSize; i++) {
                CircleImageView headerView = new CircleImageView(this);
                headerView.setBorderColor(getResources().getColor(R.color.white));
                headerView.setBorderWidth(SizeUtils.dp2px(1));
                GlideImageLoader.loadImageToCircleHeader(act.userList.get(i).headPic, headerView);
                LinearLayout.LayoutParams userParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                if (i != userSize - 1) {
                    userParams.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                }
                headerView.setLayoutParams(userParams);
                LogUtils.i("AddPost", "添加" + i);
                userLayout.addView(headerView);
            }
        }

        previewContainer.addView(view);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
                int height = SizeUtils.dp2px(171);
                LogUtils.i("AddPost", "height=" + height + ",width=" + width);
                Bitmap bitmap = ShareUtils.getBitmapFromView(view, width, height);
                if (bitmap != null) {
                    String path;
                    if (isEdit) {
                        path = ShareUtils.savePicByTime(bitmap, FileConstants.EDIT_POST_PIC_ROOT, "", null);
                    } else {
                        path = ShareUtils.savePicByTime(bitmap, FileConstants.ADD_POST_PIC_ROOT, "", null);
                    }

                    LogUtils.i("AddPost", "file=" + path);

                    if (richEditor != null) {
                        //添加活动
                        Gson gson = new Gson();
                        String json = Uri.encode(gson.toJson(act));
                        LogUtils.i("AddPost", "activity.json=" + json);

                        richEditor.insertImage(path, "activity\" data=\"" + json, "100%", "auto", "5px");
                    }
                }

            }
        }, 500);
    }

    /**
     * 预览插入抽奖分享图片
     */
    private void addLotteryPreview(final ChooseLotteryResponse.ListEntity draw) {
        LayoutInflater inflater = LayoutInflater.from(thisActivity);
        final View view = inflater.inflate(R.layout.layout_add_post_lottery, null);
        previewContainer.removeAllViews();

        RoundImageView imageBg = (RoundImageView) view.findViewById(R.id.round_bg);
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) imageBg.getLayoutParams();
        imgParams.height = SizeUtils.dp2px(161);

        RelativeLayout lotteryLayout = (RelativeLayout) view.findViewById(R.id.rl_lottery_root);
        ImageView iconView = (ImageView) view.findViewById(R.id.img_lottery_icon);
        TextView titleText = (TextView) view.findViewById(R.id.t_lottery_name);
        TextView timeText = (TextView) view.findViewById(R.id.t_lottery_time);
        TextView stateText = (TextView) view.findViewById(R.id.t_lottery_state);

        GlideImageLoader.display(draw.drawImg, iconView);
        titleText.setText(draw.drawGoodName);

        lotteryLayout.setBackgroundColor(getResources().getColor(R.color.white));

        long timeMillis = TimeUtils.string2Millis(draw.drawTime, TimeUtils.format18);
        // When the draw time formats to the same format15 string as the current time, it is shown
        // in format20; otherwise it is shown in format18.
        if (TimeUtils.getNowString(TimeUtils.format15).equals(TimeUtils.millis2String(timeMillis, TimeUtils.format15))) {
            timeText.setText(String.format("开奖时间：%s", TimeUtils.millis2String(timeMillis, TimeUtils.format20)));
        } else {
            timeText.setText(String.format("开奖时间：%s", TimeUtils.millis2String(timeMillis, TimeUtils.format18)));
        }

        // "2" in isOpened shows the drawn state in green. Any other value, including null, shows
        // the pending state in red.
        if ("2".equals(draw.isOpened)) {
            stateText.setText("已开奖");
            stateText.setTextColor(getResources().getColor(R.color.color_green));
        } else {
            stateText.setText("待开奖");
            stateText.setTextColor(getResources().getColor(R.color.color_red));
        }

        previewContainer.addView(view);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
                int height = SizeUtils.dp2px(161);
                LogUtils.i("AddPost", "height=" + height + ",width=" + width);
                Bitmap bitmap = ShareUtils.getBitmapFromView(view, width, height);
                if (bitmap != null) {
                    String path;
                    if (isEdit) {
                        path = ShareUtils.savePicByTime(bitmap, FileConstants.EDIT_POST_PIC_ROOT, "", null);
                    } else {
                        path = ShareUtils.savePicByTime(bitmap, FileConstants.ADD_POST_PIC_ROOT, "", null);
                    }

                    LogUtils.i("AddPost", "file=" + path);

                    if (richEditor != null) {
                        //添加抽奖
                        Gson gson = new Gson();
                        String json = Uri.encode(gson.toJson(draw));
                        LogUtils.i("AddPost", "draw.json=" + json);

                        richEditor.insertImage(path, "draw\" data=\"" + json, "100%", "auto", "5px");
                    }
                }

            }
        }, 500);
    }

    /**
     * 预览插入挑战分享图片
     */
    private void addChallengePreview(final ChooseChallengeResponse.ListEntity challenge) {
        previewContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(thisActivity);
        final View view = inflater.inflate(R.layout.layout_add_post_challenge, null);

        RelativeLayout holderLayout = (RelativeLayout) view.findViewById(R.id.rl_challenge_root);
        RoundImageView imgBg = (RoundImageView) view.findViewById(R.id.round_bg);
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) imgBg.getLayoutParams();
        imgParams.height = SizeUtils.dp2px(148);

        BoldTypeFaceNumberTextView challengeFeeRmb = (BoldTypeFaceNumberTextView) view.findViewById(R.id.tvFee);
        BoldTypeFaceNumberTextView challengeFeeDou = (BoldTypeFaceNumberTextView) view.findViewById(R.id.tvFeeDou);
        LinearLayout douLayout = (LinearLayout) view.findViewById(R.id.llDou);
        LinearLayout moneyLayout = (LinearLayout) view.findViewById(R.id.llMoney);
        TextView symbolText = (TextView) view.findViewById(R.id.tvSymbol);
        TextView moneyUnit = (TextView) view.findViewById(R.id.tvUnit);
        TextView douUnit = (TextView) view.findViewById(R.id.tvDouTips);
        TextView rewardMoneyText = (TextView) view.findViewById(R.id.tvTips);
        TextView contentText = (TextView) view.findViewById(R.id.tvContent);
        TextView participantText = (TextView) view.findViewById(R.id.tvNums);
        TextView timeText = (TextView) view.findViewById(R.id.tvTimes);

        holderLayout.setBackgroundColor(getResources().getColor(R.color.white));

        // A begin time that fails to parse leaves the layout's default text in place.
        try {
            timeText.setText(String.format("开始时间:%s", DateUtil.toString(challenge.beginTime, "MM月dd日")));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String detailContent = "";
        if (!TextUtil.isEmpty(challenge.challengeDesc)) {
            detailContent = challenge.challengeDesc;
        }
        contentText.setText(detailContent);
        participantText.setText(String.format("%s人报名 · %s人赞助", challenge.joinNum, challenge.sponsorNum));

        // totalRmb is divided by 100 before display. When both formatted amounts fit in 8
        // characters the text size is 30; otherwise both shrink to 24.
        if (StringUtils.formatLongOrDouble(challenge.totalRmb / 100.0).length() <= 8 && StringUtils.formatLongOrDouble(challenge.totalCoin / 1.0).length() <= 8) {
            challengeFeeRmb.setTextSize(30);
            challengeFeeDou.setTextSize(30);
        } else {
            challengeFeeRmb.setTextSize(24);
            challengeFeeDou.setTextSize(24);
        }

        // Four layouts: both pools, money only, coins only, or neither. With neither, a zero is
        // shown, and moneyType "C1" drops the currency symbol and unit and uses the coin label.
        if (challenge.totalRmb > 0 && challenge.totalCoin > 0) {
            moneyLayout.setVisibility(View.VISIBLE);
            moneyUnit.setText("元");
            symbolText.setVisibility(View.VISIBLE);
            challengeFeeRmb.setText(StringUtils.formatLongOrDouble(challenge.totalRmb / 100.0));
            douLayout.setVisibility(View.VISIBLE);
            douUnit.setVisibility(View.VISIBLE);
            challengeFeeDou.setText(StringUtils.formatLongOrDouble(challenge.totalCoin / 1.0));
            rewardMoneyText.setText("总奖金池");

        } else if (challenge.totalRmb > 0 && challenge.totalCoin <= 0) {
            moneyLayout.setVisibility(View.VISIBLE);
            moneyUnit.setText("元");
            symbolText.setVisibility(View.VISIBLE);
            challengeFeeRmb.setText(StringUtils.formatLongOrDouble(challenge.totalRmb / 100.0));
            douLayout.setVisibility(View.GONE);
            rewardMoneyText.setText("总奖金池(元)");
        } else if (challenge.totalRmb <= 0 && challenge.totalCoin > 0) {
            moneyLayout.setVisibility(View.GONE);
            douLayout.setVisibility(View.VISIBLE);
            challengeFeeDou.setText(StringUtils.formatLongOrDouble(challenge.totalCoin / 1.0));
            douUnit.setVisibility(View.GONE);
            rewardMoneyText.setText("总奖金池(书豆)");
        } else {
            douLayout.setVisibility(View.GONE);
            moneyLayout.setVisibility(View.VISIBLE);
            if ("C1".equals(challenge.moneyType)) {
                challengeFeeRmb.setText("0");
                moneyUnit.setText("");
                symbolText.setVisibility(View.GONE);
                rewardMoneyText.setText("总奖金池(书豆)");
            } else {
                challengeFeeRmb.setText("0");
                moneyUnit.setText("元");
                symbolText.setVisibility(View.VISIBLE);
                rewardMoneyText.setText("总奖金池(元)");
            }
        }

        previewContainer.addView(view);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
                int height = SizeUtils.dp2px(148);
                LogUtils.i("AddPost", "height=" + height + ",width=" + width);
                Bitmap bitmap = ShareUtils.getBitmapFromView(view, width, height);
                if (bitmap != null) {
                    String path;
                    if (isEdit) {
                        path = ShareUtils.savePicByTime(bitmap, FileConstants.EDIT_POST_PIC_ROOT, "", null);
                    } else {
                        path = ShareUtils.savePicByTime(bitmap, FileConstants.ADD_POST_PIC_ROOT, "", null);
                    }

                    LogUtils.i("AddPost", "file=" + path);

                    if (richEditor != null) {
                        //添加挑战
                        Gson gson = new Gson();
                        String json = Uri.encode(gson.toJson(challenge));
                        LogUtils.i("AddPost", "challenge.json=" + json);

                        richEditor.insertImage(path, "challenge\" data=\"" + json, "100%", "auto", "5px");
                    }
                }

            }
        }, 500);
    }

    /**
     * 预览插入书籍分享图片
     */
    private void addBookPreview(final String bookId, final String bookName, final String author, final String coverImg, final String typeName, final int subscribe) {
        previewContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(thisActivity);
        final View view = inflater.inflate(R.layout.layout_add_post_book, null);

        RoundImageView imgBg = (RoundImageView) view.findViewById(R.id.round_bg);
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) imgBg.getLayoutParams();
        imgParams.height = SizeUtils.dp2px(95);

        BookImageView book_icon = (BookImageView) view.findViewById(R.id.img_book);
        LinearLayout layout_book_subscribe = (LinearLayout) view.findViewById(R.id.ll_book_subscribe);

        RelativeLayout bookRootLayout = (RelativeLayout) view.findViewById(R.id.rl_book_root);
        bookRootLayout.setBackgroundColor(getResources().getColor(R.color.white));
        layout_book_subscribe.setBackgroundResource(R.drawable.shape_5_f7f7f7);

        TextView book_name = (TextView) view.findViewById(R.id.t_book_name);
        TextView book_author = (TextView) view.findViewById(R.id.t_book_author);
        TextView book_type = (TextView) view.findViewById(R.id.t_book_type);
        TextView book_subscribe_num = (TextView) view.findViewById(R.id.t_book_subscribe);
        book_subscribe_num.setText(Utils.formatIntegerNum2TenThousand(subscribe));

        GlideImageLoader.loadBookIcon(coverImg, book_icon);
        book_name.setText(bookName);
        book_author.setText(author);
        book_type.setText(typeName);

        previewContainer.addView(view);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The book card snapshot is 80dp narrower than the screen rather than 40dp, at the
                // 95dp card height.
                int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80);
                int height = SizeUtils.dp2px(95);
                LogUtils.i("AddPost", "height=" + height + ",width=" + width);
                Bitmap bitmap = ShareUtils.getBitmapFromView(view, width, height);
                if (bitmap != null) {
                    String path;
                    if (isEdit) {
                        path = ShareUtils.savePicByTime(bitmap, FileConstants.EDIT_POST_PIC_ROOT, "", null);
                    } else {
                        path = ShareUtils.savePicByTime(bitmap, FileConstants.ADD_POST_PIC_ROOT, "", null);
                    }

                    LogUtils.i("AddPost", "file=" + path);

                    if (richEditor != null) {
                        //添加书籍tag
                        String data = buildBookJson(bookId, bookName, coverImg, typeName, author, subscribe);

                        richEditor.insertImage(path, "book\" data=\"" + data, "100%", "auto", "5px");
                    }
                }

            }
        }, 500);
    }

    /**
     * 书籍信息转为编码后的json
     */
    private String buildBookJson(String bookId, String bookName, String coverImg, String typeName, String author, int subscribe) {
        // Adds only the non-empty fields and returns the JSON text URL-encoded, so it can sit
        // inside the data attribute. A JSONException keeps the keys added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(bookId)) {
                jsonObject.put("bookid", bookId);
            }

            if (!TextUtils.isEmpty(bookName)) {
                jsonObject.put("bookName", bookName);
            }


            if (!TextUtils.isEmpty(coverImg)) {
                jsonObject.put("coverimg", coverImg);
            }


            if (!TextUtils.isEmpty(typeName)) {
                jsonObject.put("typeName", typeName);
            }


            if (!TextUtils.isEmpty(author)) {
                jsonObject.put("author", author);
            }

            if (!TextUtils.isEmpty(author)) {
                jsonObject.put("subscribe", subscribe);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.i("AddPost", "bookJson=" + jsonObject.toString());
        return Uri.encode(jsonObject.toString());
    }

    /**********************************************************   搜索书籍列表   **********************************************************/

    @Override
    public void setBookSubscribeList(List<BookSubscribeListResponse.ListEntity> entities, int page, boolean isLoadmore) {
        // Page 1 replaces the strip with a fresh search placeholder plus the results. Page 2
        // appends the results behind another placeholder and accepts null. Page 3 appends, or on
        // an empty page stops loading more. The click handler in initBookRecycler relies on
        // position 0 being the placeholder.
        this.isMore = isLoadmore;
        switch (page) {
            case 1:
                BookSubscribeListResponse.ListEntity addEntity = new BookSubscribeListResponse.ListEntity();
                addEntity.setBookname("搜索书籍");
                entities.add(0, addEntity);

                bookAdapter.clear();
                bookAdapter.addAll(entities);
                break;
            case 2:
                if (entities == null) {
                    entities = new ArrayList<>();
                }
                BookSubscribeListResponse.ListEntity addEntity1 = new BookSubscribeListResponse.ListEntity();
                addEntity1.setBookname("搜索书籍");
                entities.add(0, addEntity1);

                bookAdapter.addAll(entities);
                break;
            case 3:
                if (entities.size() != 0) {
                    bookAdapter.addAll(entities);
                    bookAdapter.notifyDataSetChanged();
                } else {
                    this.isMore = false;
                    bookAdapter.stopMore();
                }
                break;
        }
    }

    @Override
    public void setHotBookList(List<BookSubscribeListResponse.ListEntity> list, int page, boolean isLoadmore) {

    }

    @Override
    public void setSearchBook(List<SearchBookResponse.ListEntity> entities, int page, boolean isLoadmore) {

    }

    @Override
    public void setSearchLikeBook(List<QueryLikeBooksResponse.ListEntity> entities, int page, boolean isLoadmore) {

    }

    /**
     * Only the search presenter is detached here, since it is the one attached with attachView.
     * The null check covers a screen closed before initPresenters ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (publishSearchPresenter != null) {
            publishSearchPresenter.detachView();
        }
    }

    /**
     * One listener serves all three checkboxes and tells them apart by view id.
     */
    private CompoundButton.OnCheckedChangeListener shareCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.cb_qq_circle) {
                qqCircleShared = isChecked;
            } else if (buttonView.getId() == R.id.cb_wx_circle) {
                wxCircleShared = isChecked;
            } else if (buttonView.getId() == R.id.cb_sina) {
                sinaShared = isChecked;
            }
        }
    };

    /**
     * Answer to the joined-club request from initUI. With joined clubs and no club yet, the first
     * entry becomes the target; with none, the label and club id are reset. initPresenters runs
     * afterwards for every type, so the draft always loads.
     */
    @Override
    public void setJoinClubList(List<QueryminejoinclublistResponse.JoinClubListEntity> joinClubListEntities, int type, boolean isSuccess) {
        switch (type) {
            case ReadingPartyJoinedPresenter.TYPE_JOINED:
                if (TextUtils.isEmpty(clubId)) {
                    QueryminejoinclublistResponse.JoinClubListEntity activeClub = joinClubListEntities.get(0);
                    clubId = activeClub.getClubid();
                    clubLogo = activeClub.getClubLogo();
                    clubName = activeClub.getClubName();
                    clubNameText.setText(Utils.replaceStringEnd(8, clubName));
                }
                break;
            case ReadingPartyJoinedPresenter.TYPE_NONE:
                clubNameText.setText("选择书会");
                clubId = "";
                break;
        }
        initPresenters();
    }

    /**
     * 选择分享内容
     *
     * @param s 选中的类型
     */
    @Override
    public void optionSelect(String s) {
        // Card types open a chooser whose result returns to onActivityResult. "type_origin" and
        // "type_voice" hand over to another publish screen and close this one; "type_voice" does
        // so only after microphone permission is granted.
        switch (s) {
            case "type_booklist":
                ChooseBookListActivity.startActivity(thisActivity);
                break;
            case "type_challenge":
                ChooseChallengeActivity.startActivity(thisActivity);
                break;
            case "type_lottery":
                ChooseLotteryActivity.startActivity(thisActivity);
                break;
            case "type_activity":
                ChooseActActivity.startActivity(thisActivity);
                break;
            case "type_vote":
                ChooseVoteActivity.startActivity(thisActivity);
                break;
            case "type_origin":
                DynamicPublishActivity.startActivity(getActivity(), "2", SPConfig.getUserInfo(thisActivity, "userid"), "dynamic_from_main","","","","");
                finish();
                break;
            case "type_voice":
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

                break;
        }
    }
}
