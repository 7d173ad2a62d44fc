/*
 * Shows the comments on a single book list and lets the user post, reply to, like, copy, delete or
 * report them. initUI reads the book list from the intent, builds a hot-comments header and the
 * paginated newest-comments list, and calls loadHotComments; when that request completes it asks
 * the presenter for the first newest page, which comes back through setCommentList. A comment is
 * posted either through the quick send button (checkAndSendComment, then submitComment) or through
 * the rich editor dialog (onPublishClick, then sequential image uploads, then
 * sendCommentWithImages). Both paths end in addCommentResult, which patches the lists and counters
 * locally and posts a DynamicChangePraiseEvent. The fields selectedComment, selectedPosition,
 * commentMode and replyCommentId decide whether a send is a reply and which list is patched, while
 * praisePosition and praiseSource pair each like request with its later result.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.DynamicChangePraiseEvent;
import com.dravitro.baselibrary.fileupload.FileUploadPresenter;
import com.dravitro.baselibrary.fileupload.FileUploadView;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ActionModeCallbackInterceptor;
import com.dravitro.baselibrary.util.HtmlUtils;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.PopupWindowCommentClickListener;
import com.dravitro.baselibrary.util.PopupWindowUtils;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.KeyBoardDialog;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicCommentDetailActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicDetailCommentAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicDetailView;
import com.telvavex.mkyd.ui.dynamic.viewholder.DynamicDetailCommentViewHolder;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.widget.dialog.EditorKeyboardDialog;
import com.yalantis.ucrop.util.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;

/**
 * Serves as its own listener for the input's text changes, clicks, image upload results, the
 * editor dialogs, load-more on the newest list, presenter results and row clicks in the newest
 * list; the hot list gets a separate anonymous click handler in initHotCommentHeader.
 */
public class BookListDetailCommentActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener, FileUploadView, KeyBoardDialog.SendListener,
        RecyclerArrayAdapter.OnLoadMoreListener, DynamicDetailView, DynamicDetailCommentViewHolder.DynamicItemClick,
        EditorKeyboardDialog.ClickCallBackListener {
    /**
     * The three presenter-like fields are created in initUI; createPresenter returns null, so this
     * screen talks only to these two presenters and to ApiUtils directly.
     */
    private TitleBarLayout titleBar;
    private FileUploadPresenter uploadPresenter;
    private DynamicPresenter dynamicPresenter;
    /**
     * Last value reported by setCommentList; onLoadMore reads it to decide between fetching
     * another page and stopping the footer.
     */
    private boolean canLoadMore;
    private EasyRecyclerView commentListView;
    private EditorKeyboardDialog editorDialog;
    private RelativeLayout rootLayout;
    private EditText commentInput;
    private TextView sendButton;
    private TextView allCommentTitle;
    private TextView tempCommentTitle;
    private TextView tempCommentCount;
    private ImageView expandButton;
    /**
     * start always puts true here; it picks the tag ("20"/"21" versus "22"/"23") passed to the
     * comment detail screen.
     */
    private boolean isDynamic;
    /**
     * Carried unchanged from the intent into every DynamicChangePraiseEvent this screen posts
     * after a successful comment.
     */
    private String commentType;
    private LinearLayout emptyLayout;
    /**
     * True while a reply chosen from the long-press popup is pending; while set, the expand button
     * stays hidden, and it is cleared by resetReplyState or by a successful comment.
     */
    private boolean replying;

    //热门评论头部相关
    private View hotHeaderView;
    private LinearLayout hotCommentLayout;
    private LinearLayout hotEmptyLayout;
    private ImageView hotEmptyImage;
    private TextView hotCommentTitle;
    private TextView hotCommentCount;
    private TextView newCommentTitle;
    private TextView newCommentCount;
    private EasyRecyclerView hotCommentRecycler;
    /**
     * The book list whose comments are shown; its id becomes bookMenuId and its owner's userid is
     * the target of top-level comments.
     */
    private BookFolderCoverResponse.FolderInfo bookMenuInfo;
    /**
     * Index of the book list in the launching screen, sent back in the change event so that screen
     * can find the matching row.
     */
    private int dynamicPosition;
    private String bookMenuId;

    //当选中热评或者最新评论的时候，记录选中评论的位置
    private int selectedPosition;
    //距离顶部距离
    private int scrollDistance;
    //数据适配器
    private DynamicDetailCommentAdapter newCommentAdapter;
    private DynamicDetailCommentAdapter hotCommentAdapter;
    //评论对象
    private DynamicCommentResponse.ListEntity selectedComment;

    /**
     * An empty string means a top-level comment; the reply popup fills it with the selected
     * comment's id, and resetReplyState empties it again.
     */
    private String replyCommentId = "";
    private CommonDialog reportDialog;
    //评论列表模式,默认普通评论 0:普通评论，1:最新评论区评论,2:热门评论区评论
    private int commentMode = 0;
    //拼接html评论
    private String commentContent;
    /**
     * Data index (not adapter position) of the row whose like is in flight, used by both
     * update*Praise methods.
     */
    private int praisePosition;
    /**
     * Routes a like result: 1 means the newest list, 2 means the hot list, and 0 means nothing is
     * pending. Each update*Praise method resets it to 0 after applying a change.
     */
    private int praiseSource = 0;
    /**
     * Filled by onActivityResult from the image picker; each entry is inserted into the editor as
     * an image.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Local image sources pulled from the editor HTML in onPublishClick, in the order they will be
     * uploaded.
     */
    private List<String> htmlImagePaths = new ArrayList<>();
    /**
     * Server paths returned by each successful upload, appended in upload order, so index i
     * matches htmlImagePaths index i.
     */
    private List<String> uploadedImagePaths = new ArrayList<>();
    //评论的图片链接,多张图片用"|"隔开
    private String commentImages;
    /**
     * Index of the image currently uploading; setUpLoadResult advances it before starting the next
     * upload.
     */
    private int uploadIndex;
    /**
     * Starts from the launching screen's count and is only ever incremented here, on a successful
     * comment; every "newest" label shows this value, not the size of the loaded list.
     */
    private int totalComment;
    /**
     * Set to the size of the hot list when it loads and shown in the hot labels.
     */
    private int hotCommentNum;
    /**
     * Controls whether the floating title follows the scroll position; when false the floating
     * title always shows the newest-comments label.
     */
    private boolean hasHotComments;
    /**
     * Name shown in the editor dialog when composing a top-level comment; replies use the selected
     * comment's nickName instead.
     */
    private String targetNickName;

    /**
     * Launches this screen with every extra that initUI reads; the book list must be Serializable
     * because initUI reads it back with getSerializableExtra.
     */
    public static void start(FragmentActivity context, int position, BookFolderCoverResponse.FolderInfo bookFolder,
                             String type, int totalComment) {
        Intent intent = new Intent(context, BookListDetailCommentActivity.class);
        intent.putExtra("bookMenuInfo", bookFolder);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        intent.putExtra("isDynamic", true);
        intent.putExtra("totalComment", totalComment);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_comment_list;
    }

    /**
     * Setup order matters: the hot header has to exist before initNewCommentList adds it as a
     * header, and loadHotComments runs last because its callbacks touch both adapters and the
     * header views.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {

        dynamicPresenter = new DynamicPresenter(thisActivity, this);
        emptyLayout = findViewById(R.id.ll_empty);
        rootLayout = findViewById(R.id.rl_root);
        commentInput = findViewById(R.id.et_comment);
        commentInput.setOnClickListener(this);
        commentInput.addTextChangedListener(this);
        // The input is not edited in place; a tap opens the editor dialog, and typed text comes
        // back through onKeyboardTextChange. Disabling long click keeps the selection menu from
        // opening on this field.
        commentInput.setFocusable(false);
        commentInput.setLongClickable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            commentInput.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        }
        allCommentTitle = findViewById(R.id.t_comment);
        sendButton = findViewById(R.id.t_send);
        expandButton = findViewById(R.id.img_expand);
        expandButton.setVisibility(View.VISIBLE);
        sendButton.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        //表头相关
        tempCommentTitle = findViewById(R.id.t_temp_comment);
        tempCommentCount = findViewById(R.id.t_temp_comment_num);
        Intent intent = getIntent();
        if (intent != null) {
            isDynamic = intent.getBooleanExtra("isDynamic", false);
            commentType = intent.getStringExtra("type");
            totalComment = intent.getIntExtra("totalComment", 0);
            dynamicPosition = intent.getIntExtra("position", 0);
            bookMenuInfo = (BookFolderCoverResponse.FolderInfo) intent.getSerializableExtra("bookMenuInfo");
            targetNickName = bookMenuInfo.nickName;
        }

        // A single editor dialog instance is reused for top-level comments, replies and image
        // posts; the isAdded checks before each show prevent it from being shown twice.
        editorDialog = new EditorKeyboardDialog();
        editorDialog.setDimAmount(0.3f);
        editorDialog.setClickCallBackListener(this);
        // Upload results are delivered to setUpLoadResult on this activity.
        uploadPresenter = new FileUploadPresenter(this, thisActivity);
        initReportDialog();
        if (bookMenuInfo != null) {
            bookMenuId = bookMenuInfo.bookmenuid;
            commentInput.setHint(getResources().getString(R.string.text_comment_hint));
            // Builds the header and lists only when a book list came with the intent; without one,
            // only the title bar is set up.
            initHotCommentHeader();
            initNewCommentList();
            loadHotComments("3");
        }
        initTitleBar();

    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("评论");
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The report dialog is built once and reused; only selectReportPosition acts, reporting the
     * comment chosen last through the popup.
     */
    private void initReportDialog() {
        reportDialog = new CommonDialog(thisActivity, null);
        reportDialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener() {
            @Override
            public void selectPosition(int position, String name) {

            }

            @Override
            public void selectReportPosition(int position, String name) {
                reportDialog.dismiss();
                // selectedComment can be cleared by resetReplyState while the dialog is open, so
                // it is checked again before reporting.
                if (selectedComment != null) {
                    // Sends the chosen reason URL-encoded together with the comment id and its
                    // author; the string codes are passed exactly as written, and success only
                    // shows a toast.
                    ApiUtils.report(thisActivity, selectedComment.dynamiccommentid, selectedComment.userid, "4", "3",
                            Utils.encodeString(name), new DefaultObserver<BaseResponse>(thisActivity) {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    ToastUtils.showShort("举报成功");
                                }
                            });
                }
            }
        });
    }

    /**
     * The header holds the hot list, its title and count, the newest-section title and count, and
     * an empty placeholder. Its views are kept in fields so that later callbacks can update them
     * directly.
     */
    private void initHotCommentHeader() {
        hotHeaderView = LayoutInflater.from(thisActivity).inflate(R.layout.item_hotcomment_and_comment, null);
        hotCommentRecycler = (EasyRecyclerView) hotHeaderView.findViewById(R.id.easyRecyclerview_hot_comment);
        hotCommentLayout = (LinearLayout) hotHeaderView.findViewById(R.id.ll_hot_comment);
        hotEmptyLayout = (LinearLayout) hotHeaderView.findViewById(R.id.ll_empty_null);
        hotEmptyImage = (ImageView) hotHeaderView.findViewById(R.id.img_null);
        hotEmptyImage.setImageResource(R.drawable.img_no_comment);
        hotCommentTitle = (TextView) hotHeaderView.findViewById(R.id.t_hot_comment);
        hotCommentCount = (TextView) hotHeaderView.findViewById(R.id.t_hot_comment_num);
        newCommentTitle = (TextView) hotHeaderView.findViewById(R.id.t_new_comment);
        newCommentCount = (TextView) hotHeaderView.findViewById(R.id.t_new_comment_num);

        // The hot list has no header of its own, so every position its view holders report is also
        // the data index in hotCommentAdapter.
        hotCommentAdapter = new DynamicDetailCommentAdapter(thisActivity, new DynamicDetailCommentViewHolder.DynamicItemClick() {
            @Override
            public void clickHeader(DynamicCommentResponse.ListEntity entity) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Tapping one's own avatar does nothing; any other author's avatar opens that
                    // user's profile screen.
                    if (thisActivity != null && !SPConfig.getUserInfo(thisActivity, "userid").equals(entity.userid)) {
                        OtherUserInfoActivity.startActivity(thisActivity, entity.userid);
                    }
                }
            }

            @Override
            public void clickLike(DynamicCommentResponse.ListEntity entity, int position) {
                // The position and source are recorded before the double-click check, so a request
                // that is sent always carries the right target when addPraiseResult or
                // deletePraiseResult arrives.
                praisePosition = position;
                praiseSource = 2;
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The current praiseStatus decides the direction: 1 sends an unlike, and any
                    // other value sends a like.
                    if (entity.praiseStatus == 1) {
                        dynamicPresenter.deletePraise("3", entity.dynamiccommentid, bookMenuId);
                    } else {
                        dynamicPresenter.addPraise("3", entity.dynamiccommentid, bookMenuId);
                    }
                }
            }

            @Override
            public void clickCommentDetail(DynamicCommentResponse.ListEntity entity, int position) {
                // Tags "21" and "23" both mark the hot list; onMainEventBus uses them to send
                // replies and likes made on the detail screen back to hotCommentAdapter at the
                // same position.
                if (isDynamic) {
                    DynamicCommentDetailActivity.startActivity(thisActivity, bookMenuId, entity.dynamiccommentid, position,
                            "21", false);
                } else {
                    DynamicCommentDetailActivity.startActivity(thisActivity, bookMenuId, entity.dynamiccommentid, position,
                            "23", false);
                }
            }

            @Override
            public void clickRoot(DynamicCommentResponse.ListEntity entity, int position, MotionEvent event, View view) {
                // Stores which hot comment was long-pressed; commentMode 2 later makes
                // addCommentResult and deleteComment act on the hot adapter.
                selectedComment = hotCommentAdapter.getItem(position);
                commentMode = 2;
                selectedPosition = position;
                showCommentPopup(event);
            }
        });
        hotCommentRecycler.setAdapter(hotCommentAdapter);
        hotCommentRecycler.setLayoutManager(new LinearLayoutManager(thisActivity));
        //初始时隐藏热评
        hotCommentLayout.setVisibility(View.GONE);

    }

    //请求热门评论
    private void loadHotComments(String type) {
        // The two leading empty arguments and the type are passed to the API as given; the
        // response is cast to DynamicCommentResponse in both the success and failure paths.
        ApiUtils.queryHotComment(thisActivity, "", "", type, bookMenuId, new DefaultObserver(thisActivity) {
            @Override
            public void onFail(BaseResponse response) {
                handleHotCommentFail((DynamicCommentResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                renderHotComments((DynamicCommentResponse) response);
            }

            private void renderHotComments(DynamicCommentResponse response) {
                // A null or empty list hides the hot section and clears hasHotComments. A
                // non-empty one replaces the adapter contents and hides both empty placeholders,
                // and its size becomes the hot count on both the header and floating titles.
                if (response.list != null && response.list.size() != 0) {
                    hotCommentLayout.setVisibility(View.VISIBLE);
                    hotCommentAdapter.clear();
                    hotCommentAdapter.addAll(response.list);
                    hotCommentAdapter.notifyDataSetChanged();
                    hasHotComments = true;
                    hotEmptyLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    hotCommentNum = response.list.size();
                    hotCommentTitle.setText("热门评论");
                    hotCommentCount.setText("(" + hotCommentNum + ")");
                    tempCommentTitle.setText("热门评论");
                    tempCommentCount.setText("(" + hotCommentNum + ")");
                } else {
                    hotCommentLayout.setVisibility(View.GONE);
                    hasHotComments = false;
                }
            }

            private void handleHotCommentFail(DynamicCommentResponse response) {
                // Calls the observer's default failure handling before hiding the hot section.
                super.onFail(response);
                hotCommentLayout.setVisibility(View.GONE);
                hasHotComments = false;
            }

            // The newest list is requested from onComplete, so the first page is fetched only
            // after the hot request has finished and hasHotComments has been set, which
            // setCommentList relies on when choosing the floating title.
            @Override
            public void onComplete() {
                super.onComplete();
                if (dynamicPresenter != null) {
                    dynamicPresenter.requestDynamicCommentList(bookMenuInfo.bookmenuid, "1");
                }
            }
        });
    }

    /**
     * 初始化最新评论的列表
     */
    private void initNewCommentList() {
        // This activity handles the newest list's row clicks through its own clickHeader,
        // clickLike, clickCommentDetail and clickRoot.
        newCommentAdapter = new DynamicDetailCommentAdapter(thisActivity, this);
        commentListView = (EasyRecyclerView) findViewById(R.id.easyRecyclerview);
        commentListView.setAdapterWithProgress(newCommentAdapter);
        commentListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (scrollDistance > 150) {
                    KeyboardUtils.hideSoftInput(thisActivity);
                }
                // Touching the list drops any reply target if nothing has been typed yet;
                // returning false lets the list still scroll and handle clicks.
                resetReplyState();
                return false;
            }
        });
        commentListView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //根据头部的位置切换悬浮标题
                if (hasHotComments) {
                    if (recyclerView.getLayoutManager() != null) {
                        // Position 0 is the hot header added in initNewCommentList, so its
                        // on-screen bottom edge shows how much of the hot section is still
                        // visible.
                        View viewByPosition = recyclerView.getLayoutManager().findViewByPosition(0);
                        if (viewByPosition != null) {
                            int[] location = new int[2];
                            viewByPosition.getLocationInWindow(location);
                            int y = location[1];
                            // headHeight is the window y of the header's bottom edge. For example,
                            // a header whose top is at -300 px and whose height is 900 px gives
                            // 600.
                            int headHeight = y + viewByPosition.getHeight();
                            LogUtils.i("zjz", "headHeight=" + headHeight);
                            LogUtils.i("zjz", "Size=" + SizeUtils.dp2px(98));
                            LogUtils.i("zjz", "Size=" + SizeUtils.px2dp(400));
                            // While the header's bottom edge sits more than 98 dp down the window,
                            // the hot label is shown; once it rises above that line, the newest
                            // label with totalComment takes over. At density 3, 600 > 294, so the
                            // hot label is still shown.
                            if (headHeight > SizeUtils.dp2px(98)) {
                                tempCommentTitle.setText("热门评论");
                                tempCommentCount.setText("(" + hotCommentNum + ")");
                            } else {
                                tempCommentTitle.setText("最新评论");
                                tempCommentCount.setText("(" + totalComment + ")");
                            }
                        } else {
                            // When findViewByPosition returns null, the header has been scrolled
                            // out of the layout, so the newest section fills the view.
                            tempCommentTitle.setText("最新评论");
                            tempCommentCount.setText("(" + totalComment + ")");
                        }
                    }

                }
            }
        });
        // Reaching the end of the list triggers onLoadMore on this activity.
        newCommentAdapter.setMore(R.layout.view_more, this);
        newCommentAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Calls resumeMore as soon as the no-more footer appears, so load-more is
                // triggered again the next time the end is reached.
                newCommentAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {

            }
        });
        // Both showing the error footer and tapping it call resumeMore, so a failed page is
        // requested again.
        newCommentAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                newCommentAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                newCommentAdapter.resumeMore();
            }
        });
        commentListView.setLayoutManager(new LinearLayoutManager(thisActivity));
        // The header always returns the same inflated hotHeaderView; onBindView is empty because
        // the header's views are updated directly through fields.
        newCommentAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return hotHeaderView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    /**
     * Only clears the reply target when the input is empty, so text already typed for a reply
     * keeps its target. For example, with "hi" typed after choosing reply, a tap on the list
     * leaves replyCommentId and commentMode unchanged.
     */
    private void resetReplyState() {
        if (selectedComment != null) {
            if (TextUtils.isEmpty(commentInput.getText().toString())) {
                if (replying) {
                    replying = false;
                    expandButton.setVisibility(View.VISIBLE);
                }
                selectedComment = null;
                selectedPosition = 0;
                commentMode = 0;
                // Returning to commentMode 0 and an empty reply id makes the next send a top-level
                // comment whose author is shown at the top of the newest list.
                replyCommentId = "";
                commentInput.setHint(getResources().getString(R.string.text_comment_hint));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Send is enabled only for non-blank text; typing "   " trims to empty and keeps it disabled.
     * Clearing the input after a successful comment also lands here and disables it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String trim = s.toString().trim();
        sendButton.setEnabled(trim.length() != 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the input always starts a top-level comment if nothing is typed, and opens
            // the editor with image insertion allowed.
            case R.id.et_comment:
                resetReplyState();
                if (!editorDialog.isAdded()) {
                    editorDialog.setCommentName(targetNickName);
                    editorDialog.setShowImage(true);
                    editorDialog.show(getSupportFragmentManager(), "commentBookList");
                }
                break;
            // The expand button also passes the current input text to the editor as HTML, so a
            // draft carries over into the full editor.
            case R.id.img_expand:
                resetReplyState();
                if (!TextUtils.isEmpty(commentInput.getText().toString())) {
                    editorDialog.setHtml(commentInput.getText().toString());
                }
                if (!editorDialog.isAdded()) {
                    editorDialog.setShowImage(true);
                    editorDialog.setCommentName(targetNickName);
                    editorDialog.show(getSupportFragmentManager(), "commentBookList");
                }
                break;
            case R.id.t_send:
                checkAndSendComment();
                break;
            default:
                break;
        }
    }

    /**
     * Three gates run in order: the login or permission check, the phone binding check, then a
     * 3-second throttle on the shared static MAIN_PUBLISH_COMMENT_TIME, which addCommentResult
     * sets on success.
     */
    private void checkAndSendComment() {
        // Throttle example: with the last comment at 10,000 ms and now at 12,500 ms, the gap of
        // 2,500 ms is not over 3,000, so the too-fast toast is shown; a stored value of 0 means no
        // comment has been posted yet and always passes.
        if (Utils.validateUserPermission(thisActivity)) {
            //验证是否绑定手机
            if (Utils.validateBindPhone(thisActivity)) {
                // 判断时间
                if (AppConstants.MAIN_PUBLISH_COMMENT_TIME == 0 || (System.currentTimeMillis() - AppConstants.MAIN_PUBLISH_COMMENT_TIME > 3000)) {
                    //快捷评论，不带图片
                    submitComment();
                } else {
                    ToastUtils.showShort("您的操作过快，请稍后再试");
                }
            } else {
                Utils.showBindPhoneDialog(thisActivity);
            }
        }
    }

    /**
     * The text argument is not read; the content comes from commentInput, which
     * onKeyboardTextChange keeps in step with the editor.
     */
    @Override
    public void sendComment(String text) {
        checkAndSendComment();
    }

    @Override
    public void onKeyboardTextChange(CharSequence s, int start, int before, int count) {
        // Mirrors every editor keystroke into the hidden-focus input and moves the cursor to the
        // end, so the send button state and resetReplyState both see the editor's text.
        commentInput.setText(s);
        commentInput.setSelection(s.toString().length());
    }

    @Override
    public void onKeyboardDismiss() {
        resetReplyState();
        // Hiding the keyboard is delayed by 100 ms, after the dialog's own dismissal has been
        // handled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(thisActivity);
            }
        }, 100);
    }

    /**
     * Reopens the editor with the given text loaded as HTML, after first hiding the soft keyboard.
     */
    @Override
    public void onCommentExpand(String text) {
        KeyboardUtils.hideSoftInput(thisActivity);
        if (!TextUtils.isEmpty(text)) {
            editorDialog.setHtml(text);
        }
        editorDialog.show(getSupportFragmentManager(), "commentBookList");
    }

    /**
     * Quick-send path with no images. A selected comment makes this a reply: the parent comment id
     * goes in the last argument and no target user is given; otherwise the book list owner's
     * userid is the target.
     */
    private void submitComment() {
        if (!DoubleUtils.isFastDoubleClick()) {
            // The formatted text is kept in commentContent because addCommentResult later reuses
            // it to build the local entry or reply.
            commentContent = Utils.formatContent(commentInput.getText().toString());
            if (selectedComment != null) {
                dynamicPresenter.addDynamicComment(bookMenuId, "4", commentContent, replyCommentId,
                        "", "", "", selectedComment.dynamiccommentid);
            } else {
                dynamicPresenter.addDynamicComment(bookMenuId, "4", commentContent, replyCommentId,
                        bookMenuInfo.userid, "", "", "");
            }
        }

    }

    /**
     * 查询评论列表的结果
     *
     * @param list
     * @param more
     * @param canLoadMore
     */
    @Override
    public void setCommentList(List<DynamicCommentResponse.ListEntity> list, int more, boolean canLoadMore) {
        // Stores the paging flag before the switch, since case 3 may override it to false when an
        // appended page comes back empty.
        this.canLoadMore = canLoadMore;
        if (!hasHotComments) {
            tempCommentTitle.setText("最新评论");
            tempCommentCount.setText("(" + totalComment + ")");
        }
        // Both newest labels show totalComment from the intent and later increments, not the
        // number of rows loaded so far.
        newCommentTitle.setText("最新评论");
        newCommentCount.setText("(" + totalComment + ")");
        // The more code selects the update: 1 replaces the list with a first page, 2 shows the
        // empty placeholders, 3 appends a further page, and 4 stops the load-more footer; other
        // values change nothing.
        switch (more) {
            case 1:
                hotEmptyLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                newCommentAdapter.clear();
                newCommentAdapter.addAll(list);
                break;
            case 2://初始化无评论
                if (!hasHotComments) {
                    tempCommentTitle.setText("");
                    tempCommentCount.setText("");
                }
                hotEmptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                break;
            // An empty appended page turns off paging and stops the footer, so onLoadMore is not
            // called for the same end again.
            case 3:
                if (list.size() != 0) {
                    newCommentAdapter.addAll(list);
                    newCommentAdapter.notifyDataSetChanged();
                } else {
                    this.canLoadMore = false;
                    newCommentAdapter.stopMore();
                }
                break;

            case 4:
                newCommentAdapter.stopMore();
                break;
            default:
                break;
        }
    }

    @Override
    public void setDynamicCommentOfCommentList(List<DynamicCommentDetailResponse.ListEntity> list,
                                               int more, boolean canLoadMore) {

    }

    @Override
    public void setDynamicDetail(DynamicDetailResponse.DynamicInfoEntity dynamicInfo, String tag) {

    }

    /**
     * 添加评论结果
     *
     * @param result
     * @param response
     */
    @Override
    public void addCommentResult(boolean result, AddCommentResponse response) {
        // On failure only the progress spinner is dismissed; the input, the reply target and the
        // counters stay as they were, so the user can resend.
        if (result) {
            if (replying) {
                replying = false;
                expandButton.setVisibility(View.VISIBLE);
            }
            ToastUtils.showShort("评论成功");
            // Records the time for the 3-second throttle in checkAndSendComment and
            // onPublishClick.
            AppConstants.MAIN_PUBLISH_COMMENT_TIME = System.currentTimeMillis();
            KeyboardUtils.hideSoftInput(thisActivity);
            //评论成功，总评论+1
            totalComment++;
            // totalComment is incremented just before this, for replies as well as top-level
            // comments, and the all-comments title is refreshed from it.
            allCommentTitle.setText("全部评论(" + totalComment + ")");
            // Tells other screens about the new comment: the event carries the intent's type and
            // position, the new comment's id and text, and the new total.
            DynamicChangePraiseEvent changePraiseEvent = new DynamicChangePraiseEvent(commentType, dynamicPosition,
                    response.dynamiccommentid, commentContent, "", "");
            changePraiseEvent.setTotalComment(totalComment);
            EventBus.getDefault().post(changePraiseEvent);

            // commentMode was set by clickRoot (1 or 2) or reset by resetReplyState (0), and
            // decides which list gets the new entry.
            switch (commentMode) {
                case 1://回复最新评论
                    // A reply in the newest list is added as a child of the row at
                    // selectedPosition; the empty name and user fields mean it is shown without a
                    // reply-to target.
                    appendCommentReply(commentContent, response.dynamiccommentid, "",
                            "", "0", selectedPosition);
                    //插入之后刷新列表
                    newCommentTitle.setText("最新评论");
                    newCommentCount.setText("(" + totalComment + ")");
                    if (!hasHotComments) {
                        tempCommentTitle.setText("最新评论");
                        tempCommentCount.setText("(" + totalComment + ")");
                    }
                    break;
                case 2://回复热门评论
                    appendCommentReply(commentContent, response.dynamiccommentid, "", "",
                            "1", selectedPosition);
                    // The hot count and labels are incremented after a reply in the hot list, and
                    // the list scrolls to its top so the hot section is visible.
                    hotCommentNum++;
                    hotCommentTitle.setText("热门评论");
                    hotCommentCount.setText("(" + hotCommentNum + ")");
                    if (hasHotComments) {
                        tempCommentTitle.setText("热门评论");
                        tempCommentCount.setText("(" + hotCommentNum + ")");
                        commentListView.scrollToPosition(0);
                    }
                    break;
                case 0://点击输入框，发表最新评论

                    // The new top-level comment is built locally from the user info saved in
                    // SPConfig and the id returned by the server, so no reload is needed.
                    DynamicCommentResponse.ListEntity newComment = new DynamicCommentResponse.ListEntity();
                    newComment.praiseStatus = 0;
                    newComment.nickName = SPConfig.getUserInfo(thisActivity, "nickName");
                    newComment.headPic = SPConfig.getUserInfo(thisActivity, "headPic");
                    newComment.dynamiccommentid = response.dynamiccommentid;
                    // preread holds the HTML-decoded text; the copy action in the popup copies
                    // this field.
                    newComment.preread = HtmlUtils.htmlDecode(commentContent);
                    newComment.createdate = TimeUtils.getNowString();
                    newComment.userid = SPConfig.getUserInfo(thisActivity, "userid");
                    // commentImages holds the "|"-joined server paths from the last upload chain,
                    // or null or empty for text-only comments.
                    newComment.img = commentImages;
                    newComment.identifyFlag = SPConfig.getUserInfo(thisActivity, "identifyFlag");
                    newComment.identifyName = SPConfig.getUserInfo(thisActivity, "identifyName");
                    newComment.commentListOfComment = new ArrayList<>();
                    // Inserted at index 0 of the data list, which shows it directly below the hot
                    // header.
                    newCommentAdapter.insert(newComment, 0);
                    hotEmptyLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    newCommentTitle.setText("最新评论");
                    newCommentCount.setText("(" + totalComment + ")");
                    if (!hasHotComments) {
                        tempCommentTitle.setText("最新评论");
                        tempCommentCount.setText("(" + totalComment + ")");
                    }
                    // Cleared so that a later text-only comment does not reuse these image paths.
                    commentImages = "";
                    break;
                default:
                    break;
            }
            // Clearing the text also runs afterTextChanged, which disables the send button.
            commentInput.setHint(getResources().getString(R.string.text_comment_hint));
            commentInput.setText("");
        }
        // Always dismisses the spinner that onPublishClick showed, on success and on failure
        // alike.
        ProgressUtils.dismissProgress();
    }

    /**
     * 动态评论时候，回复评论
     *
     * @param commentContent
     * @param dynamiccommentid
     */
    private void appendCommentReply(String commentContent, String dynamiccommentid, String toNickName, String touserid,
                                    String type, int position) {
        // Adds a reply to the top of a parent's child list and increments its reply count. The
        // type chooses the list: "0" for the newest list and "1" for the hot list; any other value
        // changes nothing. The position is a data index into getAllData.
        DynamicCommentResponse.ListEntity.CommentListOfCommentEntity replyComment =
                new DynamicCommentResponse.ListEntity.CommentListOfCommentEntity();
        //TODO 回复子评论没有图片数据
        replyComment.content = commentContent;
        replyComment.nickName = SPConfig.getUserInfo(thisActivity, "nickName");
        replyComment.headPic = SPConfig.getUserInfo(thisActivity, "headPic");
        replyComment.createdate = TimeUtils.getNowString();
        replyComment.dynamiccommentid = dynamiccommentid;
        replyComment.toNickName = toNickName;
        replyComment.touserid = touserid;
        replyComment.userid = SPConfig.getUserInfo(thisActivity, "userid");
        // notifyDataSetChanged after the single-item notify redraws every row, including the
        // header in the newest list.
        if ("0".equals(type)) {
            newCommentAdapter.getAllData().get(position).commenttimes++;
            newCommentAdapter.getAllData().get(position).commentListOfComment.add(0, replyComment);
            newCommentAdapter.notifyItemChanged(position);
            newCommentAdapter.notifyDataSetChanged();
        } else if ("1".equals(type)) {
            hotCommentAdapter.getAllData().get(position).commenttimes++;
            hotCommentAdapter.getAllData().get(position).commentListOfComment.add(0, replyComment);
            hotCommentAdapter.notifyItemChanged(position);
            hotCommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 接收评论详情页回传的回复与点赞事件
     *
     * @param flag
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent flag) {
        //最新评论的回复或点赞
        if (flag.getType().equals("22")) {
            // Events tagged "22" or "20" refer to the newest list. A non-empty comment id means a
            // reply was added on the detail screen; an empty one means the like state changed, and
            // any status other than ADDPRAISE or DELPRAISE is ignored. The event's position is the
            // index this screen passed when it opened the detail screen.
            if (!TextUtils.isEmpty(flag.getDynamicCommentid())) {
                //回复评论
                appendCommentReply(flag.getContent(), flag.getDynamicCommentid(), flag.getTalkToUsername(),
                        flag.getTalkToUserid(), "0", flag.getPosition());
            } else {
                //最新评论点赞
                if (flag.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                    LogUtils.i("zjz", "最新评论点赞成功");
                    praisePosition = flag.getPosition();
                    updateNewCommentPraise(1);
                } else if (flag.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                    LogUtils.i("zjz", "最新评论取消点赞成功");
                    praisePosition = flag.getPosition();
                    updateNewCommentPraise(0);
                }
            }
        }
        //热门评论的回复或点赞
        if (flag.getType().equals("23")) {
            // Events tagged "23" or "21" refer to the hot list and are handled the same way, using
            // the hot adapter.
            if (!TextUtils.isEmpty(flag.getDynamicCommentid())) {
                //回复评论
                appendCommentReply(flag.getContent(), flag.getDynamicCommentid(), flag.getTalkToUsername(),
                        flag.getTalkToUserid(), "1", flag.getPosition());
            } else {
                //热门评论点赞
                if (flag.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                    LogUtils.i("zjz", "热评论点赞成功");
                    // praisePosition is taken from the event rather than from a click on this
                    // screen, so the update reaches the row that was liked elsewhere.
                    praisePosition = flag.getPosition();
                    updateHotCommentPraise(1);
                } else if (flag.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                    LogUtils.i("zjz", "热评论取消点赞成功");
                    praisePosition = flag.getPosition();
                    updateHotCommentPraise(0);
                }
            }
        }

        //最新评论的回复或点赞
        if (flag.getType().equals("20")) {
            if (!TextUtils.isEmpty(flag.getDynamicCommentid())) {
                //回复评论
                appendCommentReply(flag.getContent(), flag.getDynamicCommentid(), flag.getTalkToUsername(),
                        flag.getTalkToUserid(), "0", flag.getPosition());
            } else {
                //最新评论点赞
                if (flag.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                    LogUtils.i("zjz", "最新评论点赞成功");
                    praisePosition = flag.getPosition();
                    updateNewCommentPraise(1);
                } else if (flag.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                    LogUtils.i("zjz", "最新评论取消点赞成功");
                    praisePosition = flag.getPosition();
                    updateNewCommentPraise(0);
                }
            }
        }
        //热门评论的回复或点赞
        if (flag.getType().equals("21")) {
            if (!TextUtils.isEmpty(flag.getDynamicCommentid())) {
                //回复评论
                appendCommentReply(flag.getContent(), flag.getDynamicCommentid(), flag.getTalkToUsername(),
                        flag.getTalkToUserid(), "1", flag.getPosition());
            } else {
                //热门评论点赞
                if (flag.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                    LogUtils.i("zjz", "热评论点赞成功");
                    praisePosition = flag.getPosition();
                    updateHotCommentPraise(1);
                } else if (flag.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                    LogUtils.i("zjz", "热评论取消点赞成功");
                    praisePosition = flag.getPosition();
                    updateHotCommentPraise(0);
                }
            }
        }
    }

    /**
     * 时刻更新评论的点赞数
     *
     * @param result
     */
    @Override
    public void addPraiseResult(boolean result, String type) {
        // Only results for type "3", the code both click handlers send, update a row; praiseSource
        // then picks the list. For example, liking hot row 2 sets praiseSource to 2 and
        // praisePosition to 2, and a successful result raises that row's praisetimes from 5 to 6.
        if (result) {
            if ("3".equals(type)) {
                if (praiseSource == 1) {
                    updateNewCommentPraise(1);
                } else if (praiseSource == 2) {
                    updateHotCommentPraise(1);
                }
            }
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    /**
     * Mirrors addPraiseResult for unlikes; a failure only shows a toast and leaves the row
     * unchanged.
     */
    @Override
    public void deletePraiseResult(boolean result, String type) {
        if (result) {
            if ("3".equals(type)) {
                if (praiseSource == 1) {
                    updateNewCommentPraise(0);
                } else if (praiseSource == 2) {
                    updateHotCommentPraise(0);
                }
            }
        } else {
            ToastUtils.showShort("取消点赞失败");

        }
    }

    /**
     * 更新或恢复最新评论点赞状态成功点赞或取消点赞
     */
    private void updateNewCommentPraise(int status) {
        // Status 1 marks the row as liked and adds one to its like count; status 0 clears the mark
        // and subtracts one. Any other value changes nothing but still resets praiseSource.
        if (status == 1) {
            newCommentAdapter.getAllData().get(praisePosition).praiseStatus = 1;
            newCommentAdapter.getAllData().get(praisePosition).praisetimes++;
            // The newest adapter has the hot header at adapter position 0, so data index n is
            // redrawn at adapter position n + 1; for example, the first comment is index 0 and
            // adapter position 1.
            newCommentAdapter.notifyItemChanged(praisePosition + 1);
        } else if (status == 0) {
            newCommentAdapter.getAllData().get(praisePosition).praiseStatus = 0;
            newCommentAdapter.getAllData().get(praisePosition).praisetimes--;
            newCommentAdapter.notifyItemChanged(praisePosition + 1);
        }
        // Resetting the source to 0 means a stray later result changes no row until another like
        // is clicked.
        praiseSource = 0;
    }

    /**
     * 更新或恢复热门评论点赞状态成功点赞或取消点赞
     */
    private void updateHotCommentPraise(int status) {
        if (status == 1) {
            hotCommentAdapter.getAllData().get(praisePosition).praiseStatus = 1;
            hotCommentAdapter.getAllData().get(praisePosition).praisetimes++;
            // The hot adapter has no header, so the data index is also the adapter position.
            hotCommentAdapter.notifyItemChanged(praisePosition);
        } else if (status == 0) {
            hotCommentAdapter.getAllData().get(praisePosition).praiseStatus = 0;
            hotCommentAdapter.getAllData().get(praisePosition).praisetimes--;
            hotCommentAdapter.notifyItemChanged(praisePosition);
        }
        praiseSource = 0;
    }

    /**
     * Pages are fetched only while the last result allowed more; otherwise the footer is stopped
     * straight away.
     */
    @Override
    public void onLoadMore() {
        if (!canLoadMore) {
            newCommentAdapter.stopMore();
        } else {
            if (dynamicPresenter != null) {
                dynamicPresenter.loadMoreDynamicCommentList(bookMenuInfo.bookmenuid, "1");
            }
        }
    }

    /**
     * Same self-check as the hot list: tapping one's own avatar does nothing.
     */
    @Override
    public void clickHeader(DynamicCommentResponse.ListEntity commentEntity) {
        if (thisActivity != null && !SPConfig.getUserInfo(thisActivity, "userid").equals(commentEntity.userid)) {
            OtherUserInfoActivity.startActivity(thisActivity, commentEntity.userid);
        }
    }

    @Override
    public void clickLike(DynamicCommentResponse.ListEntity entity, int position) {
        // praiseSource 1 routes the coming like result to the newest list via
        // updateNewCommentPraise.
        praisePosition = position;
        praiseSource = 1;
        if (!DoubleUtils.isFastDoubleClick()) {
            if (entity.praiseStatus == 1) {
                dynamicPresenter.deletePraise("3", entity.dynamiccommentid, bookMenuId);
            } else {
                dynamicPresenter.addPraise("3", entity.dynamiccommentid, bookMenuId);
            }

        }
    }

    /**
     * Tags "20" and "22" both mark the newest list, so replies and likes made on the detail screen
     * come back to newCommentAdapter.
     */
    @Override
    public void clickCommentDetail(DynamicCommentResponse.ListEntity entity, int position) {
        if (isDynamic) {
            DynamicCommentDetailActivity.startActivity(thisActivity, bookMenuId, entity.dynamiccommentid,
                    position, "20", false);
        } else {
            DynamicCommentDetailActivity.startActivity(thisActivity, bookMenuId, entity.dynamiccommentid,
                    position, "22", false);
        }
    }

    @Override
    public void clickRoot(DynamicCommentResponse.ListEntity entity, int position, MotionEvent event, View v) {
        // getItem takes the data index reported by the view holder; commentMode 1 makes later
        // replies and deletes act on the newest adapter.
        selectedComment = newCommentAdapter.getItem(position);
        commentMode = 1;
        selectedPosition = position;
        showCommentPopup(event);
    }

    /**
     * Own comments get a popup with delete, and others' comments get one with report; the popup
     * reports the chosen action back as a mode string.
     */
    private void showCommentPopup(MotionEvent event) {
        String type = "comment_report";
        if (selectedComment.userid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) {
            type = "comment_delete";
        }
        //弹出评论弹窗
        PopupWindowUtils.showCommentPopupWindow(thisActivity, rootLayout, event, type, new PopupWindowCommentClickListener() {
            @Override
            public void commentPopupWindowClick(String mode) {
                switch (mode) {
                    case "comment_reply":
                        if (selectedComment != null) {
                            // A reply records the parent id, clears the input and shows the
                            // parent's name as the hint, and opens the editor without image
                            // insertion, so replies carry no images.
                            replyCommentId = selectedComment.dynamiccommentid;
                            commentInput.setText("");
                            commentInput.setHint("回复" + selectedComment.nickName);
                            if (!editorDialog.isAdded()) {
                                editorDialog.setCommentName(selectedComment.nickName);
                                editorDialog.setShowImage(false);
                                editorDialog.show(getSupportFragmentManager(), "commentBookList");
                            }
                            // The expand button is hidden while replying and is shown again by
                            // resetReplyState or by a successful comment.
                            expandButton.setVisibility(View.GONE);
                            replying = true;
                        }
                        break;
                    case "comment_detail":
                        if (selectedComment != null) {
                            // The detail screen is tagged by the list that was long-pressed, so
                            // its events are sent back to the same adapter at selectedPosition.
                            if (commentMode == 2) {
                                DynamicCommentDetailActivity
                                        .startActivity(thisActivity, bookMenuId, selectedComment.dynamiccommentid,
                                                selectedPosition, "21", false);
                            } else {
                                DynamicCommentDetailActivity
                                        .startActivity(thisActivity, bookMenuId, selectedComment.dynamiccommentid,
                                                selectedPosition, "20", false);
                            }
                        }
                        break;
                    case "comment_copy":
                        if (selectedComment != null) {
                            // Copies the decoded preread text rather than the HTML content.
                            Utils.copyToClipboard(thisActivity, selectedComment.preread);
                        }
                        break;
                    case "comment_delete":
                        // Deletion passes an empty reason; deleteComment URL-encodes it like the
                        // report reason.
                        deleteComment("");
                        break;
                    case "comment_report":
                        if (reportDialog != null) {
                            // Reporting needs a second step: the reason is picked in reportDialog,
                            // whose selectReportPosition sends the request.
                            reportDialog.showReportDialog();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 删除评论
     */
    private void deleteComment(String reportName) {
        // Nothing is sent without a selected comment and a book list.
        if (selectedComment != null && bookMenuInfo != null) {
            ApiUtils.deleteDynamicComment(thisActivity, bookMenuInfo.bookmenuid, selectedComment.dynamiccommentid,
                    Utils.encodeString(reportName), "3", new DefaultObserver<BaseResponse>(thisActivity) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            // On success the row at selectedPosition is removed from the list
                            // chosen by commentMode; with mode 0 nothing is removed locally. When
                            // the newest list becomes empty, both empty placeholders are shown
                            // again.
                            switch (commentMode) {
                                case 1://最新评论
                                    newCommentAdapter.remove(selectedPosition);
                                    if (newCommentAdapter.getAllData().size() == 0) {
                                        hotEmptyLayout.setVisibility(View.VISIBLE);
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 2://热门评论
                                    hotCommentAdapter.remove(selectedPosition);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Clearing the editor's listener and dropping the dialog stop it from calling back into this
     * finished activity, and unregistering stops onMainEventBus from receiving further events.
     */
    @Override
    public void onDestroy() {

        if (editorDialog != null) {
            editorDialog.setClickCallBackListener(null);
            editorDialog = null;
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The picker opens only after storage permission is granted; the picture library's cache
     * directory is also cleared at that point.
     */
    private void requestStoragePermission() {
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                openImagePicker();
                PictureFileUtils.deleteCacheDirFile(thisActivity);
            }
        });
    }

    /**
     * At most 10 images per comment: the picker allows 10 minus those already in the editor. For
     * example, with 3 images already inserted, up to 7 can be picked.
     */
    private void openImagePicker() {
        int select = 10;
        if (editorDialog != null) {
            editorDialog.getContentImageSize();
            select = select - editorDialog.getContentImageSize();
        }
        LogUtils.e("zjz", "select=" + select);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_moka_style)
                .maxSelectNum(select)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false) //是否可播放音频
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
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; only the CHOOSE_REQUEST result is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.size() != 0) {

                        for (int i = 0; i < selectedMedia.size(); i++) {
                            LogUtils.i("zjz", "media=" + selectedMedia.get(i).getPath());
                            // Each picked image is inserted into the editor at 16% width, using
                            // the compressed file when the library produced one and the original
                            // path otherwise.
                            if (selectedMedia.get(i).isCompressed()) {
                                editorDialog.insertImage(selectedMedia.get(i).getCompressPath(), "image", "16%", "auto", "0px");
                            } else {
                                editorDialog.insertImage(selectedMedia.get(i).getPath(), "image", "16%", "auto", "0px");
                            }

                        }

                    }

                    break;
            }
        }
    }

    @Override
    public void onDialogDismiss() {

    }

    @Override
    public void onImageClick() {
        requestStoragePermission();
    }

    @Override
    public void onCloseClick() {
        // Closing the editor asks for confirmation, since the draft would be lost; only confirm
        // dismisses the dialog.
        new PromptCenterDialog(thisActivity, "离开此页后，已编辑的内容将不会保存，是否确认离开？", "", "2", new Complete() {
            @Override
            public void confirm() {
                editorDialog.dismiss();
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    /**
     * Rich-editor publish path: checks the phone binding, shows a progress spinner, applies the
     * same 3-second throttle, then extracts the image sources from the HTML and uploads them
     * before the comment is sent.
     */
    @Override
    public void onPublishClick(String html) {
        if (Utils.validateBindPhone(thisActivity)) {
            ProgressUtils.showProgress(thisActivity, "发布中...");
            // 判断时间
            if (AppConstants.MAIN_PUBLISH_COMMENT_TIME == 0 || (System.currentTimeMillis() - AppConstants.MAIN_PUBLISH_COMMENT_TIME > 3000)) {
                // Send is disabled while the post is in flight and enabled again by
                // afterTextChanged when the input changes.
                sendButton.setEnabled(false);
                if (editorDialog.getDialog() != null && editorDialog.getDialog().isShowing()) {
                    editorDialog.dismiss();
                }
                // The raw editor HTML is kept in commentContent so that setUpLoadResult can
                // replace its image sources once the uploads finish.
                commentContent = html;
                KeyboardUtils.hideSoftInput(thisActivity);
                if (!DoubleUtils.isFastDoubleClick()) {
                    //查出评论中的图片
                    LogUtils.i("zjz", "before_replace_html=" + commentContent);
                    // Cleared first so that images from an earlier post are not uploaded again;
                    // only the map's values, the image sources, are collected.
                    htmlImagePaths.clear();
                    for (Map.Entry<String, String> entry : Utils.getHtmlImgStr(commentContent).entrySet()) {
                        LogUtils.i("zjz", "entry.key=" + entry.getKey());
                        LogUtils.i("zjz", "entry.value=" + entry.getValue());
                        htmlImagePaths.add(entry.getValue());
                    }
                    //先上传图片，再发帖
                    uploadCommentImages();
                }
            } else {
                ProgressUtils.dismissProgress();
                ToastUtils.showShort("您的操作过快，请稍后再试");
            }
        } else {
            Utils.showBindPhoneDialog(thisActivity);
        }
    }

    /**
     * Uploads are chained one at a time: this starts index 0, and setUpLoadResult starts each next
     * one. With no images, the comment is sent straight away with an empty image string.
     */
    private void uploadCommentImages() {
        if (htmlImagePaths.size() != 0) {
            uploadIndex = 0;
            uploadedImagePaths.clear();
            if (!TextUtils.isEmpty(htmlImagePaths.get(uploadIndex))) {
                String suffix = ".jpg";
                // Picks the upload suffix from the file itself: ".gif" for GIF files, ".jpg" for
                // everything else.
                if (FileUtils.isGif(htmlImagePaths.get(uploadIndex))) {
                    suffix = ".gif";
                }
                uploadPresenter.uploadHeadImgFile(AppConstants.File_Common, suffix,
                        htmlImagePaths.get(uploadIndex), "", "");
            }
        } else {
            sendCommentWithImages(commentContent, "");
        }
    }

    /**
     * Same reply-or-top-level choice as submitComment, with the rewritten HTML and the joined
     * image paths added.
     */
    private void sendCommentWithImages(String processedContent, String imgs) {
        //提交评论
        if (selectedComment != null) {
            dynamicPresenter.addDynamicComment(bookMenuId, "4",
                    processedContent, replyCommentId, "", imgs,
                    "", selectedComment.dynamiccommentid);
        } else {
            dynamicPresenter.addDynamicComment(bookMenuId, "4",
                    processedContent, replyCommentId, bookMenuInfo.userid,
                    imgs, "", "");
        }
    }


    @Override
    public void success() {

    }

    @Override
    public void fail() {

    }

    @Override
    public void setUpLoadResult(boolean result, String imagePath) {
        if (result) {
            //上传一张成功后，继续上传下一张
            uploadIndex++;
            // Trace with three images: the first success sets uploadIndex to 1 and starts image 1,
            // the second starts image 2, and the third makes uploadIndex 3, so no further upload
            // starts and both lists have size 3.
            uploadedImagePaths.add(imagePath);
            if (uploadIndex < htmlImagePaths.size()) {
                String suffix = ".jpg";
                if (FileUtils.isGif(htmlImagePaths.get(uploadIndex))) {
                    suffix = ".gif";
                }
                uploadPresenter.uploadHeadImgFile(AppConstants.File_Common, suffix,
                        htmlImagePaths.get(uploadIndex), "", "");
            }
            // The comment is sent only when every image has a server path, so a failed upload
            // leaves nothing posted.
            if (uploadedImagePaths.size() == htmlImagePaths.size()) {
                StringBuilder imgUrlBuilder = new StringBuilder();
                for (int i = 0; i < uploadedImagePaths.size(); i++) {
                    imgUrlBuilder.append(uploadedImagePaths.get(i));
                    // The joined form is "a|b|c": no separator after the last path, and a single
                    // image has none at all.
                    if (i != uploadedImagePaths.size() - 1) {
                        imgUrlBuilder.append("|");
                    }
                }
                // Replaces the local image sources in the saved HTML with the uploaded paths, in
                // upload order.
                String processedContent = Utils.replaceAllHtmlImgSrc(commentContent, uploadedImagePaths);
                LogUtils.i("zjz", "after_replace_html=" + processedContent);
                // Stored for the local comment entry that addCommentResult builds for a top-level
                // comment.
                commentImages = imgUrlBuilder.toString();
                sendCommentWithImages(processedContent, imgUrlBuilder.toString());
            }

        } else {
            // Any failed upload ends the chain; the toast and spinner dismissal are posted to the
            // UI thread so they run there.
            thisActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("图片上传失败，请重试");
                    ProgressUtils.dismissProgress();
                }
            });
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
