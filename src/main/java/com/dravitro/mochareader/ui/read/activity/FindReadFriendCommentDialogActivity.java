/*
 * Presents the comment thread of either a dynamic post or a reader entry as a full-window
 * activity, loading a paged list of latest comments plus a separate hot-comment list that sits
 * inside the latest list's header. The launch mode, chosen by the two startActivity overloads,
 * fixes which id is used and which type code ("1" for a dynamic, "2" for a reader entry) goes with
 * every list, hot-comment, load-more and submit request. Tapping a comment opens a CommentDialog
 * whose copy, reply and report callbacks act on selectedComment, while text is typed through a
 * KeyBoardDialog that is mirrored into commentEditText and sent through the presenter. A like
 * stores pendingPosition and praiseSource before its request, so the presenter callback knows
 * which list and row to update. Comment and like changes made on the comment detail screen come
 * back over EventBus and are applied to the local lists, and each successful comment also posts an
 * event of its own.
 */
package com.dravitro.mochareader.ui.read.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.dialog.CommentDialog;
import com.dravitro.baselibrary.widget.dialog.KeyBoardDialog;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.event.DynamicChangePraiseEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicCommentDetailActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicDetailCommentAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicDetailView;
import com.telvavex.mkyd.ui.dynamic.viewholder.DynamicDetailCommentViewHolder;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderInfo;

/**
 * Acts as its own presenter view, text watcher, click listener, dialog callback target and
 * load-more listener, so most behaviour arrives as callbacks into this one object and shares its
 * fields.
 */
public class FindReadFriendCommentDialogActivity extends BaseActivity<DynamicPresenter> implements TextWatcher
        , View.OnClickListener, CommentDialog.CommentCallBackListener, KeyBoardDialog.SendListener, DynamicDetailView,
        DynamicDetailCommentViewHolder.DynamicItemClick, RecyclerArrayAdapter.OnLoadMoreListener {

    private RelativeLayout rootView;
    private EditText commentEditText;
    private ImageView closeButton;
    private TextView sendButton;
    private LinearLayout contentLayout, bottomLayout;
    private EasyRecyclerView commentRecyclerView;
    private DynamicDetailCommentAdapter commentAdapter;
    /**
     * True when launched with a dynamic post, false when launched with a ReaderInfo; every branch
     * that picks a type code, hint text or event code reads this flag.
     */
    private boolean isDynamic;
    private DynamicListResponse.ListEntity dynamicEntity;
    /**
     * Id of the thread being shown: the dynamic id in dynamic mode or the readers id in reader
     * mode; it is sent with hot-comment queries, likes, comment submissions and detail-screen
     * launches.
     */
    private String dynamicId;
    /**
     * Comment last tapped in either list; copy, reply and report act on it, and resetReplyHint
     * clears it only when the input box is empty.
     */
    private DynamicCommentResponse.ListEntity selectedComment;
    private KeyBoardDialog keyBoardDialog;
    private CommentDialog commentDialog;
    private int replyMode = 0;//0否，1点击最新评论回复,2点击热门评论回复
    private int selectedPosition = 0;//点击的评论索引position
    private String type;
    /**
     * Set only by replyComment and cleared by resetReplyHint, so it keeps pointing at the reply
     * target through a send until the hint is reset.
     */
    private String replyCommentId = "";//被回复评论的id，为空时直接评论
    private ReaderInfo readerInfo;
    private View hotCommentHeader;
    private EasyRecyclerView hotCommentRecyclerView;
    private DynamicDetailCommentAdapter hotCommentAdapter;
    private LinearLayout hotCommentLayout;
    private TextView commentTitle;
    private LinearLayout emptyLayout;
    /**
     * Set by the hot-comment query result; the scroll listener only switches the title between hot
     * and latest while this is true.
     */
    private boolean hasHotComments;
    /**
     * This is an index into the adapter's data list, not an adapter position; together with
     * praiseSource it tells the praise callbacks which row of which list to update.
     */
    private int pendingPosition;//点赞对应的索引position
    private int praiseSource = 0;//    0无效来源，1最新评论，2热门评论
    /**
     * Last keyboard height measured by setupKeyboardListener; it starts at 0, and the list's touch
     * handler treats any value above 150 as "keyboard open".
     */
    private int keyboardHeight;
    /**
     * Formatted text of the comment being sent, kept so the success callback can build the local
     * entry and the outgoing event without reading the cleared input box.
     */
    private String pendingContent;
    private int dynamicPosition = 0;//动态在列表中的索引position

    /**
     * Launches reader mode: isDynamic is left unset and defaults to false, and the ReaderInfo
     * travels under "data".
     */
    public static void startActivity(Context context, ReaderInfo data, String type) {
        Intent starter = new Intent(context, FindReadFriendCommentDialogActivity.class);
        starter.putExtra("data", data);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * Launches dynamic mode; position is the post's index in the caller's list and is echoed back
     * in the event posted after a successful comment.
     */
    public static void startActivity(Context context, int position, DynamicListResponse.ListEntity data, String type) {
        Intent starter = new Intent(context, FindReadFriendCommentDialogActivity.class);
        starter.putExtra("dynamicData", data);
        starter.putExtra("position", position);
        starter.putExtra("type", type);
        starter.putExtra("isDynamic", true);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMainEventBus receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_find_read_friend_comment_dialog;
    }

    @Override
    protected DynamicPresenter createPresenter() {
        return new DynamicPresenter(thisActivity, this);
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Stretches the window to the full screen so the translucent root area can catch outside
        // taps that close the activity.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        rootView = (RelativeLayout) findViewById(R.id.rl_root);
        rootView.setOnClickListener(this);
        commentEditText = (EditText) findViewById(R.id.et_comment);
        commentEditText.setOnClickListener(this);
        commentEditText.addTextChangedListener(this);
        closeButton = (ImageView) findViewById(R.id.img_close);
        commentTitle = (TextView) findViewById(R.id.t_comment);
        sendButton = (TextView) findViewById(R.id.t_send);
        sendButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.ll_root);
        contentLayout.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        // The mode must be read before the branch below, since it decides which extra holds the
        // data and which type code the requests use.
        isDynamic = getIntent().getBooleanExtra("isDynamic", false);
        type = getIntent().getStringExtra("type");
        keyBoardDialog = new KeyBoardDialog();
        keyBoardDialog.setSendListener(this);
        keyBoardDialog.setDimAmount(0.5f);
        // The comment dialog is created before the lists, because the item click listeners assume
        // commentDialog already exists.
        initCommentDialog();

        // If the expected extra is missing, neither list is built and nothing is requested, so the
        // screen stays empty apart from its fixed views.
        if (isDynamic) {
            dynamicPosition = getIntent().getIntExtra("position", 0);
            dynamicEntity = getIntent().getParcelableExtra("dynamicData");
            if (dynamicEntity != null) {
                dynamicId = dynamicEntity.dynamicid;
                commentEditText.setHint("回复" + dynamicEntity.nickName);
                keyBoardDialog.setHintText("回复" + dynamicEntity.nickName);
                // The header must be inflated before initCommentList, because that method adds
                // hotCommentHeader as the latest list's header view.
                initHotCommentHeader();
                initCommentList();
                // The latest-comment page and the hot comments are requested together; their
                // results arrive independently through setCommentList and the hot-comment
                // observer.
                mvpPresenter.requestDynamicCommentList(dynamicEntity.dynamicid, "1");
                loadHotComments("1");
            }
        } else {
            readerInfo = getIntent().getParcelableExtra("data");
            if (readerInfo != null) {
                dynamicId = readerInfo.getReadersid();
                commentEditText.setHint("回复" + readerInfo.getNickName());
                keyBoardDialog.setHintText("回复" + readerInfo.getNickName());
                initHotCommentHeader();
                initCommentList();
                // Same sequence as dynamic mode, but with the readers id and type code "2".
                mvpPresenter.requestDynamicCommentList(readerInfo.getReadersid(), "2");
                loadHotComments("2");
            }
        }
    }

    /**
     * Estimates the soft keyboard height on each global layout pass and lifts bottomLayout by that
     * amount, keeping the 43 dp input bar above the keyboard.
     */
    private void setupKeyboardListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = rootView.getRootView().getHeight();
                // The visible frame's top is forced to the status bar height so the subtraction
                // below measures only what is hidden at the bottom.
                if (r.top != statusBarH) {
                    r.top = statusBarH;
                }
                // Height hidden below the visible frame, less the navigation bar; for example
                // screenH 2000, r.bottom 1200, r.top 60 and no navigation bar give 2000 - 1140 - 0
                // = 860.
                int keyboardH = screenH - (r.bottom - r.top) - Utils.getVirtualKeyboardHeight();
                LogUtils.i("debug", "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);
                if (keyboardH != keyboardHeight) {
                    keyboardHeight = keyboardH;
                    // Heights under 300 px are treated as "keyboard hidden" and reset the bar to
                    // no margin; 860 from the example above counts as shown.
                    if (keyboardHeight < 300) {//说明是隐藏键盘的情况
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                SizeUtils.dp2px(43));
                        params.setMargins(0, 0, 0, 0);
                        bottomLayout.setLayoutParams(params);

                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                SizeUtils.dp2px(43));
                        // Bottom margin is the keyboard height less the status bar, e.g. 860 - 60
                        // = 800 px.
                        params.setMargins(0, 0, 0, keyboardH - statusBarH);
                        bottomLayout.setLayoutParams(params);
                    }
                }

            }
        });
    }

    private void initCommentDialog() {
        commentDialog = new CommentDialog(thisActivity);
        commentDialog.setCommentCallBackListener(this);
    }

    /**
     * Builds the hot-comment block that becomes the latest list's header; it holds its own
     * RecyclerView, its own adapter and the empty-state layout used by both lists.
     */
    private void initHotCommentHeader() {
        hotCommentHeader = LayoutInflater.from(thisActivity).inflate(R.layout.item_hotcomment_and_comment, null);
        hotCommentRecyclerView = (EasyRecyclerView) hotCommentHeader.findViewById(R.id.easyRecyclerview_hot_comment);
        hotCommentLayout = (LinearLayout) hotCommentHeader.findViewById(R.id.ll_hot_comment);
        emptyLayout = (LinearLayout) hotCommentHeader.findViewById(R.id.ll_empty_null);
        // The hot list's callbacks mirror the activity's own, but a like sets praiseSource 2 and
        // the detail screen is opened with the hot codes "21" or "23".
        hotCommentAdapter = new DynamicDetailCommentAdapter(thisActivity, new DynamicDetailCommentViewHolder.DynamicItemClick() {
            @Override
            public void clickHeader(DynamicCommentResponse.ListEntity entity) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (thisActivity != null) {
                    if (!SPConfig.getUserInfo(thisActivity, "userid").equals(entity.userid))
                        OtherUserInfoActivity2.startActivity(thisActivity, entity.userid);
                }
            }

            @Override
            public void clickLike(DynamicCommentResponse.ListEntity entity, int position) {
                // Position and source are stored before the fast-click check, so a rejected double
                // tap still overwrites them.
                pendingPosition = position;
                praiseSource = 2;
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // praiseStatus 1 means already liked, so the tap removes the like; otherwise it
                // adds one. Both calls use target type "3", which the praise callbacks check for.
                if (entity.praiseStatus == 1) {
                    mvpPresenter.deletePraise("3", entity.dynamiccommentid, dynamicId);
                } else {
                    mvpPresenter.addPraise("3", entity.dynamiccommentid, dynamicId);
                }
            }

            @Override
            public void clickCommentDetail(DynamicCommentResponse.ListEntity entity, int position) {
                if (isDynamic) {
                    // The code tells the detail screen which list this comment came from; it comes
                    // back as the event type handled in onMainEventBus, where "21" and "23" update
                    // the hot list.
                    DynamicCommentDetailActivity.startActivity(thisActivity, dynamicId, entity, position, "21");
                } else {
                    DynamicCommentDetailActivity.startActivity(thisActivity, dynamicId, entity, position, "23");
                }
            }
        });
        hotCommentRecyclerView.setAdapter(hotCommentAdapter);
        hotCommentRecyclerView.setLayoutManager(new LinearLayoutManager(FindReadFriendCommentDialogActivity.this));
        hotCommentLayout.setVisibility(View.GONE);
        // Selecting a hot comment sets replyMode 2, so a successful reply is attached to the hot
        // list at selectedPosition.
        hotCommentAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedComment = hotCommentAdapter.getItem(position);
                replyMode = 2;
                selectedPosition = position;
                if (commentDialog != null) {
                    commentDialog.initState();
                    commentDialog.showDialog();
                }
            }
        });
    }

    /**
     * Queries the hot comments for dynamicId under the given type code and shows the hot block
     * only when at least one comment comes back.
     */
    private void loadHotComments(String commentType) {
        ApiUtils.queryHotComment(thisActivity, "", "", commentType, dynamicId, new DefaultObserver(thisActivity) {
            @Override
            public void onFail(BaseResponse response) {
                handleHotCommentsFailure((DynamicCommentResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleHotComments((DynamicCommentResponse) response);
            }

            public void handleHotComments(DynamicCommentResponse response) {
                // A null or empty list takes the else branch and behaves like a failure: the block
                // stays hidden and the title reads as latest comments.
                if (response.list != null && response.list.size() != 0) {
                    hotCommentLayout.setVisibility(View.VISIBLE);
                    hotCommentAdapter.clear();
                    hotCommentAdapter.addAll(response.list);
                    hotCommentAdapter.notifyDataSetChanged();
                    commentTitle.setText("热门评论");
                    hasHotComments = true;
                    // Having hot comments also hides the shared empty-state view, even when the
                    // latest list has no entries.
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    hotCommentLayout.setVisibility(View.GONE);
                    commentTitle.setText("最新评论");
                    hasHotComments = false;
                }

            }

            // Lets the base observer handle the failed response first, then falls back to the
            // latest-comments title.
            public void handleHotCommentsFailure(DynamicCommentResponse response) {
                super.onFail(response);
                hotCommentLayout.setVisibility(View.GONE);
                commentTitle.setText("最新评论");
                hasHotComments = false;
            }
        });
    }

    /**
     * Sets up the paged latest-comment list, including load-more, no-more and error footers, the
     * header holding the hot comments, and the touch and scroll handlers.
     */
    private void initCommentList() {
        commentAdapter = new DynamicDetailCommentAdapter(thisActivity, FindReadFriendCommentDialogActivity.this);
        commentRecyclerView = (EasyRecyclerView) findViewById(R.id.easyRecyclerview);
        // The progress variant shows a loading view until the adapter first receives data.
        commentRecyclerView.setAdapterWithProgress(commentAdapter);
        commentRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the list closes an open keyboard and, when the box is empty, drops
                // any pending reply target.
                if (keyboardHeight > 150) {//说明键盘是显示状态，需要隐藏
                    KeyboardUtils.hideSoftInput(thisActivity);
                }
                resetReplyHint();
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
                // Adapter position 0 is the hot-comment header; while its view is still laid out
                // the title shows hot comments, and once it has scrolled out of the layout the
                // title switches to latest.
                if (hasHotComments && recyclerView.getLayoutManager() != null) {
                    View firstItemView = recyclerView.getLayoutManager().findViewByPosition(0);

                    if (firstItemView != null) {
                        int[] location = new int[2];
                        firstItemView.getLocationInWindow(location);
                        int top = location[1];
                        int itemBottom = top + firstItemView.getHeight();
                        commentTitle.setText("热门评论");
                    } else {
                        commentTitle.setText("最新评论");
                    }
                }
            }
        });
        // Reaching the "more" footer calls onLoadMore on this activity.
        commentAdapter.setMore(R.layout.view_more, this);
        commentAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Calling resumeMore as soon as the no-more or error footer appears re-arms
                // paging, so scrolling to the end triggers onLoadMore again.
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

        commentRecyclerView.setLayoutManager(new LinearLayoutManager(thisActivity));
        commentAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedComment = commentAdapter.getItem(position);
                replyMode = 1;
                selectedPosition = position;
                if (commentDialog != null) {
                    commentDialog.initState();
                    commentDialog.showDialog();
                }
            }
        });
        // The same inflated header view is returned on every create call, so the hot list and
        // empty layout stay the single instances the fields point to.
        commentAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return hotCommentHeader;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    /**
     * Restores the default reply target, the thread owner, but only when a comment was selected
     * and the input box is empty, so a half-written reply keeps its target.
     */
    private void resetReplyHint() {
        if (selectedComment != null) {
            // Clearing replyCommentId here makes the next send a top-level comment instead of a
            // reply.
            if (TextUtils.isEmpty(commentEditText.getText().toString())) {
                selectedComment = null;
                selectedPosition = 0;
                replyMode = 0;
                replyCommentId = "";
                if (isDynamic) {
                    if (dynamicEntity != null) {
                        commentEditText.setHint("回复" + dynamicEntity.nickName);
                        keyBoardDialog.setHintText("回复" + dynamicEntity.nickName);
                    }
                } else {
                    if (readerInfo != null) {
                        commentEditText.setHint("回复" + readerInfo.getNickName());
                        keyBoardDialog.setHintText("回复" + readerInfo.getNickName());
                    }
                }
            }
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
        // Send is enabled only when the text has a non-whitespace character; "   " leaves it
        // disabled.
        sendButton.setEnabled(s.toString().trim().length() == 0 ? false : true);
    }

    @Override
    public void onClick(View v) {
        // Tapping the input box does not type in place; it resets the reply target if the box is
        // empty and opens the KeyBoardDialog preloaded with the current text.
        switch (v.getId()) {
            case R.id.et_comment:
                commentEditText.setFocusable(true);
                commentEditText.setFocusableInTouchMode(true);
                commentEditText.requestFocus();
                resetReplyHint();
                showKeyboardDialog();
                break;
            case R.id.t_send:
                checkSendPermission();
                break;
            // Taps on the root area outside the content close the activity, the same as the close
            // button.
            case R.id.rl_root:
                finish();
                break;
            case R.id.img_close:
                finish();
                break;
        }
    }

    private void showKeyboardDialog() {
        // The dialog is seeded from commentEditText so it picks up a draft that was already typed.
        keyBoardDialog.setText(commentEditText.getText().toString());
        keyBoardDialog.show(getSupportFragmentManager(), "comment");
    }

    /**
     * Sends only after two checks pass; a missing phone binding shows the bind dialog instead, and
     * failing the first check sends nothing from here.
     */
    private void checkSendPermission() {
        if (Utils.validateUserPermission(thisActivity)) {
            //验证绑定手机号码
            if (Utils.validateBindPhone(thisActivity)) {
                submitComment();
            } else {
                Utils.showBindPhoneDialog(thisActivity);
            }
        }
    }

    @Override
    public void sendComment(String text) {
        checkSendPermission();
    }

    @Override
    public void onKeyboardTextChange(CharSequence s, int start, int before, int count) {
        // Mirrors every change in the keyboard dialog into the input box and puts the cursor at
        // the end, which also triggers afterTextChanged and the send button state.
        commentEditText.setText(s);
        commentEditText.setSelection(s.toString().length());
    }

    @Override
    public void onKeyboardDismiss() {
        // The soft input is hidden 100 ms after the dialog reports dismissal, not straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(thisActivity);
            }
        }, 100);
    }


    /**
     * Submits the current text under the mode's type code; an empty replyCommentId makes it a
     * top-level comment, otherwise a reply. The result comes back through addCommentResult.
     */
    private void submitComment() {
        if (!DoubleUtils.isFastDoubleClick()) {
            // The formatted text is stored in pendingContent before the request so the success
            // handler can display exactly what was sent.
            pendingContent = Utils.formatContent(commentEditText.getText().toString());
            if (isDynamic) {
                mvpPresenter.addDynamicComment(dynamicId, "1", pendingContent, replyCommentId, "");
            } else {
                mvpPresenter.addDynamicComment(dynamicId, "2", pendingContent, replyCommentId, "");
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the exit transition with a slide out to the bottom and no enter animation for
        // the screen underneath.
        overridePendingTransition(0, R.anim.window_exit_bottom);
    }


    @Override
    public void copyComment() {
        // Each CommentDialog action closes the dialog first, then acts on selectedComment if one
        // is set.
        dismissCommentDialog();
        if (selectedComment != null) {
            Utils.copyToClipboard(thisActivity, selectedComment.content);
        }
    }

    @Override
    public void replyComment() {
        dismissCommentDialog();
        if (selectedComment != null) {
            // Turns the next send into a reply to this comment: the draft is cleared, the hint
            // names the comment's author and the keyboard dialog opens empty.
            replyCommentId = selectedComment.dynamiccommentid;
            commentEditText.setText("");
            commentEditText.setHint("回复" + selectedComment.nickName);
            keyBoardDialog.setText("");
            keyBoardDialog.setHintText("回复" + selectedComment.nickName);
            keyBoardDialog.show(getSupportFragmentManager(), "comment");
        }
    }

    @Override
    public void reportComment(String reason) {
        dismissCommentDialog();
        if (selectedComment != null) {
            if (isDynamic) {
                // In dynamic mode the selected comment and its author are reported, with the
                // reason encoded before sending.
                ApiUtils.report(thisActivity, selectedComment.dynamiccommentid, selectedComment.userid, "4", "3", Utils.encodeString(reason), new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort("举报成功");
                    }
                });
            } else {
                // In reader mode the report names the reader entry and its owner rather than the
                // selected comment, although it still runs only when a comment was selected.
                ApiUtils.report(thisActivity, dynamicId, readerInfo.getUserid(), "3", "3", Utils.encodeString(reason), new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort("举报成功");
                    }
                });
            }
        }
    }

    private void dismissCommentDialog() {
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
    }

    @Override
    public void setDynamicDetail(DynamicDetailResponse.DynamicInfoEntity dynamicInfo, String type) {

    }

    /**
     * 设置动态评论列表
     *
     * @param list
     * @param type 1刷新，2无数据，3加载更多，4停止加载更多
     */
    @Override
    public void setCommentList(List<DynamicCommentResponse.ListEntity> list, int type, boolean isMore) {
        // Stores the presenter's "more pages" flag, which onLoadMore checks before asking for the
        // next page.
        this.isMore = isMore;
        switch (type) {
            case 1:
                emptyLayout.setVisibility(View.GONE);
                commentAdapter.clear();
                commentAdapter.addAll(list);
                commentAdapter.notifyDataSetChanged();
                break;
            case 2:
                emptyLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                // An empty load-more page also ends paging locally, whatever flag the presenter
                // passed.
                if (list.size() != 0) {
                    commentAdapter.addAll(list);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    this.isMore = false;
                    commentAdapter.stopMore();
                }

                break;
            case 4:
                commentAdapter.stopMore();
                break;
        }
    }

    @Override
    public void setDynamicCommentOfCommentList(List<DynamicCommentDetailResponse.ListEntity> list, int loadType, boolean isMore) {

    }

    @Override
    public void addCommentResult(boolean success, AddCommentResponse response) {
        // On failure nothing changes locally. On success the keyboard closes, an event goes out,
        // and the new text is added to the list chosen by replyMode.
        if (success) {
            ToastUtils.showShort("评论成功");
            KeyboardUtils.hideSoftInput(thisActivity);
            if (isDynamic) {
                // Dynamic mode reports the post's position in the caller's list so the caller can
                // update that row.
                EventBus.getDefault().post(new DynamicChangePraiseEvent(type, dynamicPosition, response.dynamiccommentid, pendingContent, "", ""));
            } else {
                // Reader mode sends selectedPosition instead, which is 0 unless a comment was
                // tapped.
                EventBus.getDefault().post(new DynamicChangePraiseEvent(type, selectedPosition, response.dynamiccommentid, pendingContent, "", ""));
            }
            switch (replyMode) {
                case 0://新增一条评论
                    // A top-level comment is built from the stored profile values and the returned
                    // comment id, so it appears without reloading the list.
                    DynamicCommentResponse.ListEntity entity = new DynamicCommentResponse.ListEntity();
                    entity.praiseStatus = 0;
                    entity.nickName = SPConfig.getUserInfo(thisActivity, "nickName");
                    entity.headPic = SPConfig.getUserInfo(thisActivity, "headPic");
                    entity.dynamiccommentid = response.dynamiccommentid;
                    entity.content = pendingContent;
                    entity.createdate = TimeUtils.getNowString();
                    entity.userid = "";
                    entity.identifyFlag = SPConfig.getUserInfo(thisActivity, "identifyFlag");
                    entity.identifyName = SPConfig.getUserInfo(thisActivity, "identifyName");
                    entity.commentListOfComment = new ArrayList<>();
                    // Inserted at data index 0, directly under the hot-comment header, and the
                    // empty-state view is hidden since the list now has an entry.
                    commentAdapter.insert(entity, 0);
                    emptyLayout.setVisibility(View.GONE);
                    break;
                case 1://回复了最新评论，在最新评论下面添加一条回复
                    // A reply to a latest comment is attached under the latest-list row at
                    // selectedPosition; mode 2 below does the same in the hot list.
                    addLocalComment(pendingContent, response.dynamiccommentid, "", "", "0", selectedPosition);
                    break;
                case 2://点击热门评论回复，需要在热门评论下面添加一条评论
                    addLocalComment(pendingContent, response.dynamiccommentid, "", "", "1", selectedPosition);
                    break;
            }
            // Restores the hint to the thread owner; replyMode and replyCommentId are left as they
            // are until resetReplyHint clears them.
            if (isDynamic) {
                keyBoardDialog.setHintText("回复" + dynamicEntity.nickName);
                commentEditText.setHint("回复" + dynamicEntity.nickName);
            } else {
                keyBoardDialog.setHintText("回复" + readerInfo.getNickName());
                commentEditText.setHint("回复" + readerInfo.getNickName());
            }
            commentEditText.setText("");

        }
    }

    /**
     * Adds a reply made by the current user as the first sub-comment of the row at position in the
     * list chosen by type ("0" latest, "1" hot) and increases that row's comment count by one.
     */
    private void addLocalComment(String content, String dynamiccommentid, String toNickName, String touserid, String type, int position) {
        DynamicCommentResponse.ListEntity.CommentListOfCommentEntity comment = new DynamicCommentResponse.ListEntity.CommentListOfCommentEntity();
        comment.content = content;
        comment.nickName = SPConfig.getUserInfo(thisActivity, "nickName");
        comment.headPic = SPConfig.getUserInfo(thisActivity, "headPic");
        comment.createdate = TimeUtils.getNowString();
        comment.dynamiccommentid = dynamiccommentid;
        comment.toNickName = toNickName;
        comment.touserid = touserid;
        comment.userid = SPConfig.getUserInfo(thisActivity, "userid");
        // position is an index into the data list; a value outside it makes get(position) throw.
        if (type.equals("0")) {
            commentAdapter.getAllData().get(position).commenttimes++;
            commentAdapter.getAllData().get(position).commentListOfComment.add(0, comment);
            // notifyDataSetChanged rebinds every row after the single-row notify, including the
            // header.
            commentAdapter.notifyItemChanged(position);
            commentAdapter.notifyDataSetChanged();
        } else if (type.equals("1")) {
            hotCommentAdapter.getAllData().get(position).commenttimes++;
            hotCommentAdapter.getAllData().get(position).commentListOfComment.add(0, comment);
            hotCommentAdapter.notifyItemChanged(position);
            hotCommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 评论及点赞变化事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent event) {
        // Events carrying a comment id add a reply; events without one apply a like or unlike.
        // "20" and "22" target the latest list, "21" and "23" the hot list, matching the codes
        // this screen passes to the detail activity.
        if (event.getType().equals("22")) {
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {//添加最新评论
                addLocalComment(event.getContent(), event.getDynamicCommentid(), event.getTalkToUsername(), event.getTalkToUserid(), "0", event.getPosition());
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                LogUtils.i("debug", "最新评论点赞成功");
                pendingPosition = event.getPosition();
                updateLatestPraise(1);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                LogUtils.i("debug", "最新评论取消点赞成功");
                pendingPosition = event.getPosition();
                updateLatestPraise(0);
            }
        }
        // Each type is tested on its own, not with else-if, but an event carries a single type, so
        // at most one block runs.
        if (event.getType().equals("23")) {
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {//添加热门评论
                addLocalComment(event.getContent(), event.getDynamicCommentid(), event.getTalkToUsername(), event.getTalkToUserid(), "1", event.getPosition());
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                LogUtils.i("debug", "热评论点赞成功");
                pendingPosition = event.getPosition();
                updateHotPraise(1);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                LogUtils.i("debug", "热评论取消点赞成功");
                pendingPosition = event.getPosition();
                updateHotPraise(0);
            }
        }

        if (event.getType().equals("20")) {
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {//添加最新评论
                addLocalComment(event.getContent(), event.getDynamicCommentid(), event.getTalkToUsername(), event.getTalkToUserid(), "0", event.getPosition());
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                LogUtils.i("debug", "最新评论点赞成功");
                pendingPosition = event.getPosition();
                updateLatestPraise(1);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                LogUtils.i("debug", "最新评论取消点赞成功");
                pendingPosition = event.getPosition();
                updateLatestPraise(0);
            }
        }
        if (event.getType().equals("21")) {
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {//添加热门评论
                addLocalComment(event.getContent(), event.getDynamicCommentid(), event.getTalkToUsername(), event.getTalkToUserid(), "1", event.getPosition());
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {
                LogUtils.i("debug", "热评论点赞成功");
                pendingPosition = event.getPosition();
                updateHotPraise(1);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                LogUtils.i("debug", "热评论取消点赞成功");
                pendingPosition = event.getPosition();
                updateHotPraise(0);
            }
        }
    }

    /**
     * 添加点赞回调
     */
    @Override
    public void addPraiseResult(boolean success, String type) {
        // Only target type "3", a comment like, is handled; praiseSource picks the list, and when
        // it is 0 nothing is updated.
        if (success) {
            if (type.equals("3")) {
                if (praiseSource == 1) {
                    updateLatestPraise(1);
                } else if (praiseSource == 2) {
                    updateHotPraise(1);
                }
            }
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    /**
     * 取消点赞回调
     */
    @Override
    public void deletePraiseResult(boolean success, String type) {
        if (success) {
            if (type.equals("3")) {
                if (praiseSource == 1) {
                    updateLatestPraise(0);
                } else if (praiseSource == 2) {
                    updateHotPraise(0);
                }
            }
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }

    /**
     * Sets the like flag on the latest-list row at pendingPosition and moves its count by one,
     * then clears praiseSource so a stray later callback has no target.
     */
    private void updateLatestPraise(int status) {
        if (status == 1) {
            commentAdapter.getAllData().get(pendingPosition).praiseStatus = 1;
            commentAdapter.getAllData().get(pendingPosition).praisetimes++;
            // Adapter positions are shifted by one because the hot-comment header occupies
            // position 0; data index 2 is redrawn at adapter position 3.
            commentAdapter.notifyItemChanged(pendingPosition + 1);
        } else if (status == 0) {
            commentAdapter.getAllData().get(pendingPosition).praiseStatus = 0;
            commentAdapter.getAllData().get(pendingPosition).praisetimes--;
            commentAdapter.notifyItemChanged(pendingPosition + 1);
        }
        praiseSource = 0;
    }

    private void updateHotPraise(int status) {
        if (status == 1) {
            hotCommentAdapter.getAllData().get(pendingPosition).praiseStatus = 1;
            hotCommentAdapter.getAllData().get(pendingPosition).praisetimes++;
            // The hot adapter has no header, so the data index and the adapter position are the
            // same.
            hotCommentAdapter.notifyItemChanged(pendingPosition);
        } else if (status == 0) {
            hotCommentAdapter.getAllData().get(pendingPosition).praiseStatus = 0;
            hotCommentAdapter.getAllData().get(pendingPosition).praisetimes--;
            hotCommentAdapter.notifyItemChanged(pendingPosition);
        }
        praiseSource = 0;
    }

    @Override
    public void onLoadMore() {
        // Waits one second, then either stops paging when isMore is false or asks the presenter
        // for the next page under the mode's id and type code.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isMore) {
                    commentAdapter.stopMore();
                    return;
                }
                if (mvpPresenter != null) {
                    if (isDynamic) {
                        mvpPresenter.loadMoreDynamicCommentList(dynamicEntity.dynamicid, "1");
                    } else {
                        mvpPresenter.loadMoreDynamicCommentList(readerInfo.getReadersid(), "2");
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void clickHeader(DynamicCommentResponse.ListEntity entity) {
        // Opens the author's profile only when the author is not the signed-in user. Unlike the
        // hot list's version, this one has no fast-click check.
        if (thisActivity != null) {
            if (!SPConfig.getUserInfo(thisActivity, "userid").equals(entity.userid))
                OtherUserInfoActivity2.startActivity(thisActivity, entity.userid);
        }
    }

    @Override
    public void clickLike(DynamicCommentResponse.ListEntity entity, int position) {
        // Same flow as the hot list, but praiseSource 1 sends the result to updateLatestPraise.
        pendingPosition = position;
        praiseSource = 1;
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (entity.praiseStatus == 1) {
            mvpPresenter.deletePraise("3", entity.dynamiccommentid, dynamicId);
        } else {
            mvpPresenter.addPraise("3", entity.dynamiccommentid, dynamicId);
        }
    }

    @Override
    public void clickCommentDetail(DynamicCommentResponse.ListEntity entity, int position) {
        // "20" and "22" mark a latest-list comment, so changes made on the detail screen come back
        // to the latest list.
        if (isDynamic) {
            DynamicCommentDetailActivity.startActivity(thisActivity, dynamicId, entity, position, "20");
        } else {
            DynamicCommentDetailActivity.startActivity(thisActivity, dynamicId, entity, position, "22");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard dialog's text, hint and listener are cleared before the reference is
        // dropped, so it no longer calls back into this activity.
        if (keyBoardDialog != null) {
            keyBoardDialog.setHintText("");
            keyBoardDialog.setText("");
            keyBoardDialog.setSendListener(null);
            keyBoardDialog = null;
        }
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
