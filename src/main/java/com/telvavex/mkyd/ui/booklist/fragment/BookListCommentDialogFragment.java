/*
 * Shows a full-height bottom sheet of comments for one book list item: a hot-comment block sits in
 * the list header and a paged latest-comment list runs below it, and the user can post, reply,
 * like, copy, report and delete. onCreateDialog reads the arguments, builds views and dialogs, and
 * loads hot comments; when that request completes, it asks DynamicPresenter for the first page of
 * latest comments. Results come back through the DynamicDetailView callbacks. A post from
 * EditorKeyboardDialog has its images uploaded one by one, their src values swapped for the
 * returned URLs, and is then sent. Fields such as selectedComment, commentType, selectedPosition,
 * clickedPosition and praiseType carry the target of each action from the click to its
 * asynchronous result, and EventBus events keep likes and replies in step with the detail screen.
 */
package com.telvavex.mkyd.ui.booklist.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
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
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.SysBookMenuMap;

/**
 * The fragment is its own presenter view, text watcher, click listener and callback target for the
 * keyboard dialog, the editor dialog, the uploader and the latest-comment adapter. The hot-comment
 * adapter gets a separate anonymous callback, so a click on either list can set commentType and
 * praiseType for its own list.
 */
public class BookListCommentDialogFragment extends BottomSheetDialogFragment implements TextWatcher, View.OnClickListener,
        FileUploadView , KeyBoardDialog.SendListener, RecyclerArrayAdapter.OnLoadMoreListener, DynamicDetailView, DynamicDetailCommentViewHolder.DynamicItemClick,
        EditorKeyboardDialog.ClickCallBackListener{

    /**
     * Looked up in onCreateDialog from the sheet container around the content view. onStart and
     * the close clicks drive its state, so it has to exist before onStart runs.
     */
    private BottomSheetBehavior mDialogBehavior;
    /**
     * Set in onAttach by casting the context, so the host must be a BaseActivity or attaching
     * fails with a ClassCastException.
     */
    private BaseActivity activity;
    /**
     * Adapter for the latest comments. Its single header is the hot-comment block, so data index i
     * is shown at adapter position i + 1.
     */
    private DynamicDetailCommentAdapter commentAdapter;

    //回复的评论id
    private String parentCommentId = "";
    /**
     * Data index of the comment picked through clickRoot, in the adapter named by commentType.
     * Local reply insertion, deletion and the detail screen read it later.
     */
    private int selectedPosition = 0;
    /**
     * Paging flag from the last presenter result, forced to false when a further page comes back
     * empty. onLoadMore stops the footer while it is false.
     */
    private boolean hasMore;
    private DynamicPresenter presenter;
    //1.最新评论 2.热门评论
    private int praiseType = 0;
    /**
     * Set to 1 by the latest adapter's clickRoot and to 2 by the hot adapter's, and back to 0 by
     * resetReplyState. With 0, addCommentResult inserts a new top-level entry; with 1 or 2 it adds
     * a reply under the selected comment. deleteComment uses 1 and 2 to choose the adapter.
     */
    private int commentType = 0;
    /**
     * While this is not null, sends go out as replies to it: touserid is empty and its id is the
     * dynamiccommentid. resetReplyState clears it only while the input field is empty.
     */
    private DynamicCommentResponse.ListEntity selectedComment;
    private CommonDialog reportDialog;

    private EasyRecyclerView recyclerView;
    private EditText commentEditText;
    private RelativeLayout rootLayout;
    private ImageView closeButton;
    private TextView sendButton;
    private TextView commentTitle;
    private ImageView expandButton;
    /**
     * Compared with 150 in the list touch listener to decide whether to hide the soft input.
     */
    private int keyboardHeight;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private FileUploadPresenter uploadPresenter;
    /**
     * Index into imagePaths of the upload in flight. A new chain resets it to 0, and each
     * successful upload moves it on by one.
     */
    private int uploadIndex;
    /**
     * Local image src values taken from the editor HTML of the current publish, in the iteration
     * order of the map that Utils.getHtmlImgStr returns.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * URLs returned by the uploader, added in upload order, so the i-th URL belongs to the i-th
     * entry of imagePaths.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * The uploaded URLs joined with "|" for the latest post with images. The locally inserted
     * top-level entry copies it, and it is then cleared.
     */
    private String uploadedImages;
    /**
     * The book list item from the arguments. Its dynamicmapid keys every request, and its userid
     * is the target of top-level comments.
     */
    private SysBookMenuMap.SysBookMenuBeam bookMenu;
    private String dynamicMapId;
    /**
     * Comment count passed in and increased by one on each successful post. It is shown in the
     * sheet title and the latest-comment headings, and sent back in the change event.
     */
    private int totalComment;
    private KeyBoardDialog keyboardDialog;
    /**
     * Index of the book list item in the caller's list. It is only echoed back in the
     * DynamicChangePraiseEvent posted after a successful comment.
     */
    private int position = 0;
    /**
     * Passed unchanged as the type of the posted DynamicChangePraiseEvent.
     */
    private String type;
    /**
     * Text of the comment being sent. It is stored before the request so addCommentResult can show
     * it locally and put it in the change event.
     */
    private String pendingContent;

    private EditorKeyboardDialog editorDialog;
    private RelativeLayout contentLayout;
    private LinearLayout emptyLayout;
    /**
     * Sticky section label above the list. It switches between the hot and latest headings as the
     * header scrolls in and out.
     */
    private TextView tempCommentTitle;
    private TextView tempCommentNum;
    /**
     * isDynamic chooses which type string the detail screen receives, and newInstance always
     * stores it as true. replyMode is true from choosing reply in the popup until a successful
     * post or a reset, and it hides the expand button.
     */
    private boolean isDynamic, replyMode;
    private LinearLayout bottomLayout;
    private String userName;
    private String userId;

    /**
     * Inflated once by initHotCommentView and handed to the latest adapter as its only header, so
     * it must be built before initRecyclerView.
     */
    private View hotHeaderView;

    /**
     * Packs the arguments under keys that onCreateDialog reads back, so the keys must match on
     * both sides; note that the user id is stored under the lower-case "userid".
     */
    public static BookListCommentDialogFragment newInstance(BaseActivity activity, int position, SysBookMenuMap.SysBookMenuBeam sysBookMenuInfo, String type, String userId, String userName, int totalComment) {
        BookListCommentDialogFragment dialogFragment = new BookListCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("sysBookMenuInfo", sysBookMenuInfo);
        bundle.putInt("position", position);
        bundle.putString("type", type);
        bundle.putBoolean("isDynamic", true);
        bundle.putString("userid",userId);
        bundle.putString("userName",userName);
        bundle.putInt("totalComment", totalComment);
        dialogFragment.setArguments(bundle);
        return dialogFragment;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every later API call, dialog and presenter uses this cast activity as its context.
        activity = (BaseActivity) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet fully expanded each time the fragment starts. This relies on
        // onCreateDialog having set mDialogBehavior, which the dialog fragment does before
        // onStart.
        mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.fragment_dynamic_comment_dialog, null);
        // Matched by the unregister in onDestroyView. onMainEventBus receives events from this
        // point on.
        EventBus.getDefault().register(this);
        presenter = new DynamicPresenter(activity, this);
        emptyLayout = contentView.findViewById(R.id.ll_empty);

        rootLayout = contentView.findViewById(R.id.rl_root);
        rootLayout.setOnClickListener(this);
        commentEditText = contentView.findViewById(R.id.et_comment);
        commentEditText.setOnClickListener(this);
        commentEditText.addTextChangedListener(this);
        // The field takes no focus and ignores long clicks. A tap raises the full editor through
        // onClick instead of the soft keyboard. Text reaches the field only through
        // onKeyboardTextChange or the reset done by reply setup.
        commentEditText.setFocusable(false);
        commentEditText.setLongClickable(false);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            commentEditText.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        }

        closeButton = contentView.findViewById(R.id.img_close);
        commentTitle = contentView.findViewById(R.id.t_comment);
        sendButton = contentView.findViewById(R.id.t_send);
        expandButton = contentView.findViewById(R.id.img_expand);
        expandButton.setVisibility(View.VISIBLE);
        sendButton.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        contentLayout = contentView.findViewById(R.id.ll_root);
        contentLayout.setOnClickListener(this);
        bottomLayout = contentView.findViewById(R.id.ll_bottom);

        tempCommentTitle = contentView.findViewById(R.id.t_temp_comment);
        tempCommentNum = contentView.findViewById(R.id.t_temp_comment_num);
        // Arguments are missing if the fragment was built without newInstance. The fields then
        // keep their defaults: isDynamic false, counts 0, bookMenu null.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            isDynamic = bundle.getBoolean("isDynamic", false);
            type = bundle.getString("type");
            userId = bundle.getString("userid");
            userName = bundle.getString("userName");
            totalComment = bundle.getInt("totalComment", 0);
            position = bundle.getInt("position", 0);
            bookMenu = bundle.getParcelable("sysBookMenuInfo");
        }
        // The compact keyboard dialog accepts up to 20000 characters and dims the screen by half.
        // It reports sends and text changes back through the SendListener methods below.
        keyboardDialog = new KeyBoardDialog();
        keyboardDialog.setSendListener(this);
        keyboardDialog.setMaxLeng(20000);
        keyboardDialog.setDimAmount(0.5f);

        editorDialog = new EditorKeyboardDialog();
        editorDialog.setDimAmount(0.3f);
        editorDialog.setClickCallBackListener(this);
        uploadPresenter = new FileUploadPresenter(this, activity);

        initReportDialog();
        // The hot header, the list and the first loads are set up only when a book list item was
        // passed. The header is inflated first because initRecyclerView adds it as the list
        // header.
        if (null != bookMenu) {
            dynamicMapId = bookMenu.dynamicmapid;
            commentEditText.setHint(getResources().getString(R.string.text_comment_hint));
            keyboardDialog.setHintText(getResources().getString(R.string.text_comment_hint));
            initHotCommentView();
            initRecyclerView(contentView);
            loadHotComments("3");
        }
        dialog.setContentView(contentView);
        // The sheet container exists as the content view's parent only after setContentView, so
        // the behavior is looked up afterwards. A peek height equal to the screen height makes
        // even the collapsed state show the whole sheet.
        mDialogBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        mDialogBehavior.setPeekHeight(ScreenUtils.getScreenHeight());
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    /**
     * 举报Dialog
     */
    private void initReportDialog() {
        // The report dialog is created once and reused. Its callback acts on whichever comment is
        // in selectedComment when a reason is picked.
        reportDialog = new CommonDialog(activity, null);
        reportDialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener() {
            @Override
            public void selectPosition(int position, String reason) {

            }

            @Override
            public void selectReportPosition(int position, String reason) {
                // The dialog closes first. The report is sent only if a comment is still selected,
                // with the chosen reason passed through Utils.encodeString and a success toast on
                // reply.
                reportDialog.dismiss();
                if (selectedComment != null) {
                    ApiUtils.report(activity, selectedComment.dynamiccommentid, selectedComment.userid, "4", "3", Utils.encodeString(reason), new DefaultObserver<BaseResponse>(activity) {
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
     * 热评区
     */
    private EasyRecyclerView hotRecyclerView;
    private DynamicDetailCommentAdapter hotCommentAdapter;
    private boolean hasHotComments;
    private int clickedPosition;
    private LinearLayout hotCommentLayout;
    private LinearLayout emptyNullLayout;
    private ImageView emptyImage;
    private TextView hotCommentTitle;
    private TextView hotCommentNum;

    private TextView newCommentTitle;
    private TextView newCommentNum;
    private int hotCommentCount;

    /**
     * Builds the header that holds the hot-comment list, the empty placeholder and both section
     * headings. The hot block starts hidden until loadHotComments finds items.
     */
    private void initHotCommentView() {
        hotHeaderView = LayoutInflater.from(activity).inflate(R.layout.item_hotcomment_and_comment, null);

        hotRecyclerView = hotHeaderView.findViewById(R.id.easyRecyclerview_hot_comment);
        hotCommentLayout = hotHeaderView.findViewById(R.id.ll_hot_comment);
        emptyNullLayout = hotHeaderView.findViewById(R.id.ll_empty_null);
        emptyImage = hotHeaderView.findViewById(R.id.img_null);
        emptyImage.setImageResource(R.drawable.img_no_comment);
        hotCommentTitle = hotHeaderView.findViewById(R.id.t_hot_comment);
        hotCommentNum = hotHeaderView.findViewById(R.id.t_hot_comment_num);
        newCommentTitle = hotHeaderView.findViewById(R.id.t_new_comment);
        newCommentNum = hotHeaderView.findViewById(R.id.t_new_comment_num);
        hotCommentAdapter = new DynamicDetailCommentAdapter(activity, new DynamicDetailCommentViewHolder.DynamicItemClick() {
            @Override
            public void clickHeader(DynamicCommentResponse.ListEntity dynamicCommentResponse) {
                // Unlike the latest-list header click, the hot one returns early on a fast repeat
                // click. Tapping your own avatar opens nothing; any other user's opens that user's
                // profile.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (activity != null) {
                    String userId = SPConfig.getUserInfo(activity, "userid");
                    if (!userId.equals(dynamicCommentResponse.userid)) {
                        OtherUserInfoActivity.startActivity(activity, dynamicCommentResponse.userid);
                    }
                }
            }

            @Override
            public void clickLike(DynamicCommentResponse.ListEntity dynamicCommentResponse, int position) {
                // The position and praiseType 2 are recorded before the repeat-click guard, so the
                // result callback updates the hot adapter. A praiseStatus of 1 means the comment
                // is already liked, so the like is removed; otherwise it is added.
                clickedPosition = position;
                praiseType = 2;
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (dynamicCommentResponse.praiseStatus == 1) {
                    presenter.deletePraise("3", dynamicCommentResponse.dynamiccommentid, dynamicMapId);
                } else {
                    presenter.addPraise("3", dynamicCommentResponse.dynamiccommentid, dynamicMapId);
                }
            }

            @Override
            public void clickCommentDetail(DynamicCommentResponse.ListEntity dynamicCommentResponse, int position) {
                if (isDynamic) {
                    // The type string handed to the detail screen comes back in its events, and
                    // onMainEventBus routes those types to the hot list.
                    DynamicCommentDetailActivity.startActivity(activity, dynamicMapId, dynamicCommentResponse.dynamiccommentid, position, "21", false);
                } else {
                    DynamicCommentDetailActivity.startActivity(activity, dynamicMapId, dynamicCommentResponse.dynamiccommentid, position, "23", false);
                }
            }

            @Override
            public void clickRoot(DynamicCommentResponse.ListEntity dynamicCommentResponse, int position, MotionEvent event, View view) {
                // commentType 2 makes a later reply, detail or delete act on the hot adapter at
                // this data index.
                selectedComment = hotCommentAdapter.getItem(position);
                commentType = 2;
                selectedPosition = position;
                showCommentPopup(event);
            }
        });
        hotRecyclerView.setAdapter(hotCommentAdapter);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        hotCommentLayout.setVisibility(View.GONE);
    }


    /**
     * The given type and dynamicMapId go straight to the hot-comment query. The three callbacks
     * set hasHotComments and then start the latest-comment load.
     */
    private void loadHotComments(String type) {
        ApiUtils.queryHotComment(activity, "", "", type, dynamicMapId, new DefaultObserver<DynamicCommentResponse>(activity) {

            @Override
            public void onFail(DynamicCommentResponse response) {
                super.onFail(response);
                hotCommentLayout.setVisibility(View.GONE);
                hasHotComments = false;
            }

            @Override
            public void onSuccess(DynamicCommentResponse response) {
                // A null or empty list counts as no hot comments. Otherwise the list replaces the
                // adapter contents and the count heading is built from its size; for example, 4
                // items show "(4)".
                if (response.list != null && response.list.size() != 0) {
                    hotCommentLayout.setVisibility(View.VISIBLE);
                    hotCommentAdapter.clear();
                    hotCommentAdapter.addAll(response.list);
                    hotCommentAdapter.notifyDataSetChanged();
                    hasHotComments = true;
                    emptyNullLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    hotCommentCount = response.list.size();
                    hotCommentTitle.setText("热门评论");
                    hotCommentNum.setText("(" + hotCommentCount + ")");
                    tempCommentTitle.setText("热门评论");
                    tempCommentNum.setText("(" + hotCommentCount + ")");
                } else {
                    hotCommentLayout.setVisibility(View.GONE);
                    hasHotComments = false;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The first latest-comment page is requested only from here, so hasHotComments is
                // already decided when setCommentList picks the sticky label.
                if (presenter != null) {
                    presenter.requestDynamicCommentList(bookMenu.dynamicmapid, "3");
                }
            }
        });
    }

    private void initRecyclerView(View contentView) {
        commentAdapter = new DynamicDetailCommentAdapter(activity, this);
        recyclerView = contentView.findViewById(R.id.easyRecyclerview);
        recyclerView.setAdapterWithProgress(commentAdapter);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list cancels an unused reply target through resetReplyState.
                // Returning false leaves the event to scrolling and item clicks.
                if (keyboardHeight > 150) {
                    KeyboardUtils.hideSoftInput(activity);
                }
                resetReplyState();
                return false;
            }
        });

        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only with a hot block does the sticky label need to follow the scroll. Adapter
                // position 0 is the header, and its bottom edge in the window is its top y plus
                // its height. For example, top 300 px and height 500 px give 800 px, which is
                // above dp2px(98), so the hot heading stays.
                if (hasHotComments && recyclerView.getLayoutManager() != null) {
                    View view = recyclerView.getLayoutManager().findViewByPosition(0);
                    if (view != null) {
                        int[] location = new int[2];
                        view.getLocationInWindow(location);
                        int y = location[1];
                        int headHeight = y + view.getHeight();
                        LogUtils.i("zjz", "headHeight=" + headHeight);
                        LogUtils.i("zjz", "Size=" + SizeUtils.dp2px(98));
                        LogUtils.i("zjz", "Size=" + SizeUtils.px2dp(400));
                        if (headHeight > SizeUtils.dp2px(98)) {
                            tempCommentTitle.setText("热门评论");
                            tempCommentNum.setText("(" + hotCommentCount + ")");
                        } else {
                            tempCommentTitle.setText("最新评论");
                            tempCommentNum.setText("(" + totalComment + ")");
                        }
                    } else {
                        tempCommentTitle.setText("最新评论");
                        tempCommentNum.setText("(" + totalComment + ")");
                    }
                }
            }
        });
        // Showing the more footer calls onLoadMore, which either requests the next page or stops
        // paging.
        commentAdapter.setMore(R.layout.view_more, this);
        commentAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Showing the no-more footer re-arms loading at once, so onLoadMore runs again and
                // hasMore decides whether to stop.
                commentAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        // The error footer re-arms loading both when shown and when tapped, so a failed page can
        // be retried by scrolling.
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
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The same hotHeaderView instance is returned every time, and nothing is rebound per bind.
        commentAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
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
     * 取消回复别人的评论模式
     */
    private void resetReplyState() {
        // The reply target is dropped only while the field is empty, so typed reply text keeps its
        // target. The expand button and the keyboard dialog's expand option come back only when
        // reply mode was on.
        if (selectedComment != null && TextUtils.isEmpty(commentEditText.getText().toString())) {
            if (replyMode) {
                replyMode = false;
                keyboardDialog.showCommentExpand();
                expandButton.setVisibility(View.VISIBLE);
            }
            selectedComment = null;
            selectedPosition = 0;
            commentType = 0;
            parentCommentId = "";
            commentEditText.setHint(getResources().getString(R.string.text_comment_hint));
            keyboardDialog.setHintText(getResources().getString(R.string.text_comment_hint));
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Send is enabled only when the text has something other than whitespace; "  " disables it
        // and " a " enables it.
        sendButton.setEnabled(s.toString().trim().length() != 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_root:
                // Tapping outside the content or the close icon hides the sheet through the
                // behavior rather than dismissing the dialog directly.
                mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.img_close:
                mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.img_expand:
                //弹出通栏编辑器
                resetReplyState();
                // Current field text is copied into the editor only when not empty, so an empty
                // field leaves the editor's content as it was.
                if (!TextUtils.isEmpty(commentEditText.getText().toString())) {
                    editorDialog.setHtml(commentEditText.getText().toString());
                }
                // The isAdded check keeps the same editor fragment from being shown twice when
                // taps come quickly.
                if (!editorDialog.isAdded()) {
                    editorDialog.setShowImage(true);
                    editorDialog.setCommentName(userName);
                    editorDialog.show(getChildFragmentManager(), "comment2");
                }
                break;
            case R.id.et_comment:
                resetReplyState();
                if (!editorDialog.isAdded()) {
                    editorDialog.setCommentName(userName);
                    editorDialog.setShowImage(true);
                    editorDialog.show(getChildFragmentManager(), "comment2");
                }

                // The dim background set here is cleared again by onDialogDismiss.
                rootLayout.setBackgroundResource(R.color.black_40);
                break;
            case R.id.t_send:
                //点击顶部评论的发送评论
                checkCanPublish();
                break;
        }
    }


    private void showCommentInput() {
        // When replying with text already typed, the expand option is hidden; in every other case
        // it is shown. The field text is copied in before the dialog opens.
        if (!TextUtils.isEmpty(commentEditText.getText().toString()) && replyMode) {
            keyboardDialog.hideCommentExpand();
        } else {
            keyboardDialog.showCommentExpand();
        }
        keyboardDialog.setText(commentEditText.getText().toString());
        keyboardDialog.show(getChildFragmentManager(), "comment");
    }

    /**
     * 检查是否账号异常或绑定手机
     */
    private void checkCanPublish() {
        // Users who fail the permission check get nothing more here; users without a bound phone
        // get the bind dialog. Sends are throttled app-wide by MAIN_PUBLISH_COMMENT_TIME: with the
        // last post at t, a send at t+2500 ms is refused and one at t+3100 ms goes ahead. A value
        // of 0 means no post yet.
        if (Utils.validateUserPermission(activity)) {
            if (Utils.validateBindPhone(activity)) {
                if (AppConstants.MAIN_PUBLISH_COMMENT_TIME != 0 && System.currentTimeMillis() - AppConstants.MAIN_PUBLISH_COMMENT_TIME <= 3000) {
                    ToastUtils.showShort("您的操作过快，请稍后再试");
                } else {
                    submitComment();
                }
            } else {
                Utils.showBindPhoneDialog(activity);
            }
        }

    }


    @Override
    public void sendComment(String title) {
        // The keyboard dialog's send goes through the same checks as the send button; the passed
        // title is not used.
        checkCanPublish();
    }

    @Override
    public void onKeyboardTextChange(CharSequence text, int a, int b, int c) {
        // Mirrors the keyboard dialog's text into the field and puts the caret at the end, so
        // "abc" leaves the selection at 3.
        commentEditText.setText(text);
        commentEditText.setSelection(text.toString().length());
    }

    @Override
    public void onKeyboardDismiss() {
        resetReplyState();
        // The soft input is hidden 100 ms later on the current thread's looper, after the
        // dismissal has been handled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(activity);
            }
        }, 100);
    }

    @Override
    public void onCommentExpand(String htmlContent) {
        // Moves from the compact keyboard dialog to the full editor, carrying over its HTML only
        // when it has any.
        KeyboardUtils.hideSoftInput(activity);
        keyboardDialog.dismiss();
        if (!TextUtils.isEmpty(htmlContent)) {
            editorDialog.setHtml(htmlContent);
        }
        editorDialog.show(getChildFragmentManager(), "comment2");
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // A fast repeat click sends nothing. The content is formatted by Utils.formatContent and
        // stored in pendingContent for the result callback.
        if (!DoubleUtils.isFastDoubleClick()) {
            pendingContent  = Utils.formatContent(commentEditText.getText().toString());
            String touserid, dynamiccommentid;
            // With a selected comment the send is a reply: no touserid, and the selected comment's
            // id. Without one, it is a top-level comment addressed to the book list owner.
            if (selectedComment != null) {
                touserid = "";
                dynamiccommentid = selectedComment.dynamiccommentid;
            } else {
                touserid = bookMenu.userid;
                dynamiccommentid = "";
            }
            presenter.addDynamicComment(dynamicMapId, "3", pendingContent, parentCommentId, touserid, "", "", dynamiccommentid);
        }
    }

    @Override
    public void setDynamicDetail(DynamicDetailResponse.DynamicInfoEntity worksBrief, String title) {

    }


    @Override
    public void setCommentList(List<DynamicCommentResponse.ListEntity> list, int page, boolean hasMore) {
        this.hasMore = hasMore;
        if (!hasHotComments) {
            tempCommentTitle.setText("最新评论");
            tempCommentNum.setText("(" + totalComment + ")");
        }

        newCommentTitle.setText("最新评论");
        newCommentNum.setText("(" + totalComment + ")");

        switch (page) {
            case 1:
                emptyNullLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                commentAdapter.clear();
                commentAdapter.addAll(list);
                break;
            case 2:
                // For code 2 the sticky label is blanked only when there is no hot block to label.
                if (!hasHotComments) {
                    tempCommentTitle.setText("");
                    tempCommentNum.setText("");
                }
                emptyNullLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (list.size() != 0) {
                    commentAdapter.addAll(list);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    this.hasMore = false;
                    commentAdapter.stopMore();
                }
                break;
            case 4:
                commentAdapter.stopMore();
                break;
        }
    }


    @Override
    public void setDynamicCommentOfCommentList(List<DynamicCommentDetailResponse.ListEntity> list, int page, boolean hasMore) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void addCommentResult(boolean success, AddCommentResponse addCommentResponse) {
        if (isAdded()) {
            if (success) {
                if(replyMode){
                    replyMode = false;
                    expandButton.setVisibility(View.VISIBLE);
                }
                ToastUtils.showShort("评论成功");
                // Stamps the shared throttle time read by checkCanPublish and onPublishClick.
                AppConstants.MAIN_PUBLISH_COMMENT_TIME = System.currentTimeMillis();
                KeyboardUtils.hideSoftInput(activity);
                totalComment = totalComment + 1;
                commentTitle.setText("全部评论(" + totalComment + ")");
                // Subscribers, this fragment included, get the new comment id, text and updated
                // total.
                DynamicChangePraiseEvent dynamicChangePraiseEvent = new DynamicChangePraiseEvent(type, position, addCommentResponse.dynamiccommentid, pendingContent, "", "");
                dynamicChangePraiseEvent.setTotalComment(totalComment);
                EventBus.getDefault().post(dynamicChangePraiseEvent);

                //评论主页
                switch (commentType) {
                    case 0:
                        DynamicCommentResponse.ListEntity listEntity = new DynamicCommentResponse.ListEntity();
                        listEntity.praiseStatus = 0;
                        listEntity.nickName = SPConfig.getUserInfo(activity, "nickName");
                        listEntity.headPic = SPConfig.getUserInfo(activity, "headPic");
                        listEntity.dynamiccommentid = addCommentResponse.dynamiccommentid;
                        listEntity.preread = HtmlUtils.htmlDecode(pendingContent);
                        listEntity.createdate = TimeUtils.getNowString();
                        listEntity.userid = SPConfig.getUserInfo(activity, "userid");
                        listEntity.img = uploadedImages;
                        listEntity.identifyFlag = SPConfig.getUserInfo(activity, "identifyFlag");
                        listEntity.identifyName = SPConfig.getUserInfo(activity, "identifyName");
                        listEntity.commentListOfComment = new ArrayList<>();
                        // Inserting at data index 0 puts the new comment right under the header,
                        // at adapter position 1. Its fields come from the stored user profile.
                        commentAdapter.insert(listEntity, 0);
                        emptyNullLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);

                        newCommentTitle.setText("最新评论");
                        newCommentNum.setText("(" + totalComment + ")");
                        if (!hasHotComments) {
                            tempCommentTitle.setText("最新评论");
                            tempCommentNum.setText("(" + totalComment + ")");
                        }
                        // Cleared after use so the next top-level comment without images does not
                        // carry old URLs.
                        uploadedImages = "";
                        break;
                    //评论最新评论
                    case 1:
                        // The reply goes under the selected latest comment at its data index.
                        insertReplyLocally(pendingContent, addCommentResponse.dynamiccommentid, "", "", "0", selectedPosition);
                        newCommentTitle.setText("最新评论");
                        newCommentNum.setText("(" + totalComment + ")");
                        if (!hasHotComments) {
                            tempCommentTitle.setText("最新评论");
                            tempCommentNum.setText("(" + totalComment + ")");
                        }
                        break;
                    //评论热门评论
                    case 2:
                        // A reply under a hot comment also raises the hot count, and the list
                        // scrolls to the top so the hot block is in view.
                        insertReplyLocally(pendingContent, addCommentResponse.dynamiccommentid, "", "", "1", selectedPosition);
                        hotCommentCount = hotCommentCount + 1;
                        hotCommentTitle.setText("热门评论");
                        hotCommentNum.setText("(" + hotCommentCount + ")");
                        if (hasHotComments) {
                            tempCommentTitle.setText("热门评论");
                            tempCommentNum.setText("(" + hotCommentCount + ")");
                            recyclerView.scrollToPosition(0);
                        }
                        break;
                }

                // Restores the default hint. Clearing the text fires afterTextChanged, which
                // disables send.
                commentEditText.setHint(getResources().getString(R.string.text_comment_hint));
                keyboardDialog.setHintText(getResources().getString(R.string.text_comment_hint));
                commentEditText.setText("");
            }
            ProgressUtils.dismissProgress();
        }
    }

    /**
     * 回复评论，插入回复到评论区
     */
    private void insertReplyLocally(String preReadHtml, String dynamicCommentId, String replyUserName, String replyUserId, String type, int position) {
        DynamicCommentResponse.ListEntity.CommentListOfCommentEntity entity = new DynamicCommentResponse.ListEntity.CommentListOfCommentEntity();
        entity.content = preReadHtml;
        entity.nickName = SPConfig.getUserInfo(activity, "nickName");
        entity.headPic = SPConfig.getUserInfo(activity, "headPic");
        entity.createdate = TimeUtils.getNowString();
        entity.dynamiccommentid = dynamicCommentId;
        entity.toNickName = replyUserName;
        entity.touserid = replyUserId;
        entity.userid = SPConfig.getUserInfo(activity, "userid");
        if ("0".equals(type)) {
            commentAdapter.getAllData().get(position).commenttimes++;
            commentAdapter.getAllData().get(position).commentListOfComment.add(0, entity);
            commentAdapter.notifyItemChanged(position);
            commentAdapter.notifyDataSetChanged();
        } else if ("1".equals(type)) {
            hotCommentAdapter.getAllData().get(position).commenttimes++;
            hotCommentAdapter.getAllData().get(position).commentListOfComment.add(0, entity);
            hotCommentAdapter.notifyItemChanged(position);
            hotCommentAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent event) {
        if (event.getType().equals("22")) {
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {
                insertReplyLocally(event.getContent(), event.getDynamicCommentid(), event.getTalkToUsername(), event.getTalkToUserid(), "0", event.getPosition());
            } else {
                if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                    LogUtils.i("zjz", "最新评论点赞成功");
                    clickedPosition = event.getPosition();
                    updateLatestPraise(1);
                } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                    LogUtils.i("zjz", "最新评论取消点赞成功");
                    clickedPosition = event.getPosition();
                    updateLatestPraise(0);
                }
            }
        }
        if (event.getType().equals("23")) {
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {
                insertReplyLocally(event.getContent(), event.getDynamicCommentid(), event.getTalkToUsername(), event.getTalkToUserid(), "1", event.getPosition());
            } else {
                if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                    LogUtils.i("zjz", "热评论点赞成功");
                    clickedPosition = event.getPosition();
                    updateHotPraise(1);
                } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                    LogUtils.i("zjz", "热评论取消点赞成功");
                    clickedPosition = event.getPosition();
                    updateHotPraise(0);
                }
            }
        }
        if (event.getType().equals("20")) {
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {
                insertReplyLocally(event.getContent(), event.getDynamicCommentid(), event.getTalkToUsername(), event.getTalkToUserid(), "0", event.getPosition());
            } else {
                if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                    LogUtils.i("zjz", "最新评论点赞成功");
                    clickedPosition = event.getPosition();
                    updateLatestPraise(1);
                } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                    LogUtils.i("zjz", "最新评论取消点赞成功");
                    clickedPosition = event.getPosition();
                    updateLatestPraise(0);
                }
            }
        }
        if (event.getType().equals("21")) {
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {
                insertReplyLocally(event.getContent(), event.getDynamicCommentid(), event.getTalkToUsername(), event.getTalkToUserid(), "1", event.getPosition());
            } else {
                if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                    LogUtils.i("zjz", "热评论点赞成功");
                    clickedPosition = event.getPosition();
                    updateHotPraise(1);
                } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                    LogUtils.i("zjz", "热评论取消点赞成功");
                    clickedPosition = event.getPosition();
                    updateHotPraise(0);
                }
            }

        }
    }

    @Override
    public void addPraiseResult(boolean success, String commentType) {
        if (success) {
            if ("3".equals(commentType)) {
                if (praiseType == 1) {
                    updateLatestPraise(1);
                } else if (praiseType == 2) {
                    updateHotPraise(1);
                }
            }
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    @Override
    public void deletePraiseResult(boolean success, String commentType) {
        if (success) {
            if ("3".equals(commentType)) {
                if (praiseType == 1) {
                    updateLatestPraise(0);
                } else if (praiseType == 2) {
                    updateHotPraise(0);
                }
            }
        } else {
            ToastUtils.showShort("取消点赞失败");
        }

    }

    /**
     * 更新最新评论点赞状态
     */
    private void updateLatestPraise(int status) {
        if (status == 1) {
            commentAdapter.getAllData().get(clickedPosition).praiseStatus = 1;
            commentAdapter.getAllData().get(clickedPosition).praisetimes = commentAdapter.getAllData().get(clickedPosition).praisetimes + 1;
            commentAdapter.notifyItemChanged(clickedPosition + 1);
        } else if (status == 0) {
            commentAdapter.getAllData().get(clickedPosition).praiseStatus = 0;
            commentAdapter.getAllData().get(clickedPosition).praisetimes = commentAdapter.getAllData().get(clickedPosition).praisetimes - 1;
            commentAdapter.notifyItemChanged(clickedPosition + 1);
        }
        praiseType = 0;
    }

    /**
     * The hot adapter has no header, so data index and adapter position are the same.
     */
    private void updateHotPraise(int status) {
        if (status == 1) {
            hotCommentAdapter.getAllData().get(clickedPosition).praiseStatus = 1;
            hotCommentAdapter.getAllData().get(clickedPosition).praisetimes = hotCommentAdapter.getAllData().get(clickedPosition).praisetimes + 1;
            hotCommentAdapter.notifyItemChanged(clickedPosition);
        } else if (status == 0) {
            hotCommentAdapter.getAllData().get(clickedPosition).praiseStatus = 0;
            hotCommentAdapter.getAllData().get(clickedPosition).praisetimes = hotCommentAdapter.getAllData().get(clickedPosition).praisetimes - 1;
            hotCommentAdapter.notifyItemChanged(clickedPosition);
        }
        praiseType = 0;
    }

    @Override
    public void onLoadMore() {
        if (!hasMore) {
            commentAdapter.stopMore();
        } else {
            if (presenter != null) {
                presenter.loadMoreDynamicCommentList(bookMenu.dynamicmapid, "3");
            }
        }
    }

    @Override
    public void clickHeader(DynamicCommentResponse.ListEntity dynamicCommentResponse) {
        if (activity != null) {
            String currentUserId = SPConfig.getUserInfo(activity, "userid");
            if (!currentUserId.equals(dynamicCommentResponse.userid)) {
                OtherUserInfoActivity.startActivity(activity, dynamicCommentResponse.userid);
            }
        }
    }

    @Override
    public void clickLike(DynamicCommentResponse.ListEntity dynamicCommentResponse, int position) {
        clickedPosition = position;
        praiseType = 1;
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (dynamicCommentResponse.praiseStatus == 1) {
            presenter.deletePraise("3", dynamicCommentResponse.dynamiccommentid, dynamicMapId);
        } else {
            presenter.addPraise("3", dynamicCommentResponse.dynamiccommentid, dynamicMapId);
        }

    }

    @Override
    public void clickCommentDetail(DynamicCommentResponse.ListEntity dynamicCommentResponse, int position) {
        if (isDynamic) {
            DynamicCommentDetailActivity.startActivity(activity, dynamicMapId, dynamicCommentResponse.dynamiccommentid, position, "20", false);
        } else {
            DynamicCommentDetailActivity.startActivity(activity, dynamicMapId, dynamicCommentResponse.dynamiccommentid, position, "22", false);
        }
    }

    @Override
    public void clickRoot(DynamicCommentResponse.ListEntity dynamicCommentResponse, int position, MotionEvent event, View itemView) {
        // The selected item and commentType 1 are recorded before the popup, which reads
        // selectedComment straight away.
        selectedComment = commentAdapter.getItem(position);
        commentType = 1;
        selectedPosition = position;
        showCommentPopup(event);
    }

    /**
     * Your own comment gets a popup that offers delete, and anyone else's gets one that offers
     * report. The choice is made by comparing user ids, so selectedComment must already be set.
     */
    private void showCommentPopup(MotionEvent event) {
        String userId = SPConfig.getUserInfo(activity, "userid");
        String commentClickType;
        if (selectedComment.userid.equals(userId)) {
            commentClickType = "comment_delete";
        } else {
            commentClickType = "comment_report";
        }
        PopupWindowUtils.showCommentPopupWindow(activity, rootLayout, event, commentClickType, new PopupWindowCommentClickListener() {
            @Override
            public void commentPopupWindowClick(String type) {
                switch (type) {
                    case "comment_reply":
                        if (selectedComment != null) {
                            // Reply mode stores the parent id and clears the field so
                            // resetReplyState keeps the target. It opens the editor without image
                            // insertion, hides the expand button and dims the background.
                            parentCommentId = selectedComment.dynamiccommentid;
                            commentEditText.setText("");
                            commentEditText.setHint("回复" + selectedComment.nickName);

                            if (!editorDialog.isAdded()) {
                                editorDialog.setCommentName(selectedComment.nickName);
                                editorDialog.setShowImage(false);
                                editorDialog.show(getChildFragmentManager(), "comment2");
                            }
                            expandButton.setVisibility(View.GONE);
                            replyMode = true;
                            rootLayout.setBackgroundResource(R.color.black_40);
                        }
                        break;
                    case "comment_copy":
                        if (selectedComment != null) {
                            Utils.copyToClipboard(activity, selectedComment.preread);
                        }
                        break;
                    case "comment_report":
                        if (reportDialog != null) {
                            reportDialog.showReportDialog();
                        }
                        break;
                    case "comment_detail":
                        if (selectedComment != null) {
                            // A hot comment opens the detail screen with the hot type string and
                            // any other with the latest one, passing the stored data index back as
                            // the position.
                            if (commentType == 2) {
                                DynamicCommentDetailActivity.startActivity(activity, dynamicMapId, selectedComment.dynamiccommentid, selectedPosition, "21", false);
                            } else {
                                DynamicCommentDetailActivity.startActivity(activity, dynamicMapId, selectedComment.dynamiccommentid, selectedPosition, "20", false);
                            }
                        }
                        break;
                    case "comment_delete":
                        // Deletion is sent with an empty reason.
                        deleteComment("");
                        break;
                }
            }
        });
    }


    /***
     * 删除评论
     */
    private void deleteComment(String deleteReason) {
        // Sends a delete only when both a comment and a book list item are present. On success the
        // row is removed at selectedPosition from the adapter commentType names, as those fields
        // stand when the response arrives.
        if (selectedComment != null && null != bookMenu) {
            ApiUtils.deleteDynamicComment(activity, bookMenu.dynamicmapid, selectedComment.dynamiccommentid, Utils.encodeString(deleteReason), "2", new DefaultObserver<BaseResponse>(activity) {
                @Override
                public void onSuccess(BaseResponse response) {
                    switch (commentType) {
                        //动态最新评论
                        case 1:
                            commentAdapter.remove(selectedPosition);
                            // Removing the last latest comment brings back the empty placeholder.
                            if (commentAdapter.getAllData().size() == 0) {
                                emptyNullLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            break;
                        //动态热门评论
                        case 2:
                            hotCommentAdapter.remove(selectedPosition);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the keyboard dialog's text and listeners, drops both dialog references and
        // unregisters from EventBus, pairing the registration made in onCreateDialog.
        super.onDestroyView();
        if (keyboardDialog != null) {
            keyboardDialog.setHintText("");
            keyboardDialog.setText("");
            keyboardDialog.setSendListener(null);
            keyboardDialog = null;
        }
        if (editorDialog != null) {
            editorDialog.setClickCallBackListener(null);
            editorDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * 请求相册权限
     */
    private void requestImagePermission() {
        // The picker opens only after storage permission is granted, and the picker's cache
        // directory is deleted once it has been opened.
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                openImagePicker();
                PictureFileUtils.deleteCacheDirFile(activity);
            }
        });
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {
        // Up to 10 images per comment. With the editor present the limit is 10 minus the images it
        // already holds, so 3 existing images allow 7 more.
        int select = 10;
        if (editorDialog != null) {
            editorDialog.getContentImageSize();
            select = 10 - editorDialog.getContentImageSize();
        }
        LogUtils.e("zjz", "select=" + select);
        // Created from this fragment, so the result arrives in this fragment's onActivityResult
        // under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_moka_style)// 主题样式设置
                .maxSelectNum(select)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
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
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.size() != 0) {
                        for (int i = 0; i < selectedMedia.size(); i++) {
                            LogUtils.i("zjz", "media=" + selectedMedia.get(i).getPath());
                            // Each picked image goes into the editor in picker order, using the
                            // compressed path when there is one and the original path otherwise,
                            // all with the same size and margin attributes.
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
    public void onImageClick() {
        requestImagePermission();
    }

    @Override
    public void onCloseClick() {
        // Closing the editor asks for confirmation first; only confirm dismisses it, and cancel
        // leaves it open.
        PromptCenterDialog dialog = new PromptCenterDialog(activity,"离开此页后，已编辑的内容将不会保存，是否确认离开？","","2", new Complete() {
            @Override
            public void confirm() {
                editorDialog.dismiss();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();

    }

    @Override
    public void onPublishClick(String content) {
        // Users without a bound phone get the bind dialog. A fast repeat click returns before any
        // progress is shown.
        if (Utils.validateBindPhone(activity)) {
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            // Progress is shown first and closed by addCommentResult, by an upload failure or
            // when the send is refused.
            ProgressUtils.showProgress(activity, "发布中...");

            // Same 3000 ms app-wide throttle as checkCanPublish; a refused send closes the
            // progress it just opened.
            if (AppConstants.MAIN_PUBLISH_COMMENT_TIME != 0 && System.currentTimeMillis() - AppConstants.MAIN_PUBLISH_COMMENT_TIME <= 3000) {
                ToastUtils.showShort("您的操作过快，请稍后再试");
                ProgressUtils.dismissProgress();
            } else {
                // Send is disabled and the editor closed before the uploads start, so the same
                // content cannot be published twice while they run.
                sendButton.setEnabled(false);
                if (editorDialog.getDialog() != null && editorDialog.getDialog().isShowing()) {
                    editorDialog.dismiss();
                }

                pendingContent = content;
                //隐藏键盘,避免键盘一直存在
                KeyboardUtils.hideSoftInput(activity);

                LogUtils.i("zjz", "before_replace_html=" + pendingContent);
                imagePaths.clear();
                // The map's values are the local image paths to upload; the list is cleared first
                // so paths from an earlier publish are not sent again.
                Map<?, ?> htmlImgStr = Utils.getHtmlImgStr(pendingContent);
                for (Map.Entry<?, ?> entry : htmlImgStr.entrySet()) {
                    LogUtils.i("zjz", "entry.key=" + entry.getKey());
                    LogUtils.i("zjz", "entry.value=" + (String) entry.getValue());
                    imagePaths.add((String) entry.getValue());
                }
                uploadNextImage();
            }
        } else {
            Utils.showBindPhoneDialog(activity);
        }

    }

    @Override
    public void onDialogDismiss() {
        rootLayout.setBackgroundResource(R.color.translate);
    }

    /**
     * 从第一张开始上传图片，无图片时直接发布
     */
    private void uploadNextImage() {
        // Starts the chain at the first path and clears old URLs; setUpLoadResult then carries it
        // on one image at a time. With no images the HTML is sent at once with an empty path list.
        if (imagePaths.size() != 0) {
            uploadIndex = 0;
            uploadedUrls.clear();
            if (!TextUtils.isEmpty(imagePaths.get(uploadIndex))) {
                // The suffix is ".gif" for GIF files and ".jpg" for everything else.
                String suffix = FileUtils.isGif(imagePaths.get(uploadIndex)) ? ".gif" : ".jpg";
                uploadPresenter.uploadHeadImgFile(AppConstants.File_Common, suffix, imagePaths.get(uploadIndex), "", "");
            }
        } else {
            //无图片直接上传
            submitCommentWithImages(pendingContent, "");
        }

    }

    /**
     * 发布评论
     */
    private void submitCommentWithImages(String htmlContent, String pathUrl) {
        // Same reply or top-level targeting as submitComment, but with the image URL list as
        // pathUrl.
        String touserid, dynamiccommentid;
        if (selectedComment != null) {
            touserid = "";
            dynamiccommentid = selectedComment.dynamiccommentid;
        } else {
            touserid = bookMenu.userid;
            dynamiccommentid = "";
        }
        presenter.addDynamicComment(dynamicMapId, "3", htmlContent, parentCommentId, touserid, pathUrl, "", dynamiccommentid);
    }


    @Override
    public void setUpLoadResult(boolean success, String pathUrl) {
        // Each success records the URL and starts the next upload, so uploads run strictly one
        // after another. A failure shows a toast and closes the progress on the UI thread, and
        // nothing is posted.
        if (success) {
            uploadIndex++;
            uploadedUrls.add(pathUrl);
            // Moves on only while paths remain; for 3 paths the third success brings uploadIndex
            // to 3 and starts nothing.
            if (uploadIndex < imagePaths.size()) {
                String suffix = FileUtils.isGif(imagePaths.get(uploadIndex)) ? ".gif" : ".jpg";
                uploadPresenter.uploadHeadImgFile(AppConstants.File_Common, suffix, imagePaths.get(uploadIndex), "", "");
            }
            // The post goes out once every path has a URL. The URLs are joined with "|" between
            // items only, so ["u1","u2","u3"] becomes "u1|u2|u3" and a single URL stays "u1".
            if (uploadedUrls.size() == imagePaths.size()) {
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < uploadedUrls.size(); i++) {
                    result.append(uploadedUrls.get(i));
                    if (i != uploadedUrls.size() - 1) {
                        result.append("|");
                    }
                }
                //将文本中的局部地址替换成从服务器端返回的完整地址
                String resultHtml = Utils.replaceAllHtmlImgSrc(pendingContent, uploadedUrls);
                LogUtils.i("zjz", "after_replace_html=" + resultHtml);
                uploadedImages = result.toString();
                // The HTML with server image URLs becomes the comment body, and the joined list is
                // sent as pathUrl and kept for the local copy.
                submitCommentWithImages(resultHtml, result.toString());
            }
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("图片上传失败，请重试");
                        ProgressUtils.dismissProgress();
                    }
                });

            }
        }
    }


    @Override
    public void success() {

    }

    @Override
    public void fail() {

    }
}
