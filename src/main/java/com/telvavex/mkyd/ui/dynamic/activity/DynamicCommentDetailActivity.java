/*
 * Shows one comment with its replies below it, and lets the user reply, like the comment or like a
 * reply. initUI reads the launch extras and fetches the comment's detail. When that succeeds it
 * builds the header, sets up the list and requests the first page of replies, and the presenter
 * answers through the DynamicDetailView callbacks. The type extra picks the "1" or "2" argument
 * for every list and comment request; other values send none. Likes on the header and on replies
 * share the same presenter callbacks, told apart by praiseReplyPosition, and successful changes
 * are posted on EventBus with the launch position.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.DynamicChangePraiseEvent;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicCommentDetailAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicDetailView;
import com.telvavex.mkyd.ui.dynamic.viewholder.DynamicCommentDetailViewHolder;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.telvavex.mkyd.util.KeyBoardUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.CommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicDetailResponse;

/**
 * Acts as the presenter's view, the adapter's reply-row listener, the reply box's text watcher and
 * the click listener for the send button and header like area.
 */
public class DynamicCommentDetailActivity extends BaseActivity<DynamicPresenter> implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, View.OnClickListener,
        DynamicDetailView, DynamicCommentDetailViewHolder.DynamicCommentDetailListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private TitleBarLayout titleBar;
    private EasyRecyclerView recyclerView;
    private DynamicCommentDetailAdapter adapter;
    private EditText commentInput;
    private TextView sendButton;
    private LinearLayout rootLayout;
    private LinearLayout bottomLayout;
    private RefreshLayout refreshLayout;
    private View headerView;
    private ImageView likeIcon, identifyIcon;
    private TextView likeCountText;
    /**
     * Last measured soft keyboard height in pixels; values under 150 mean the keyboard is closed,
     * and the list's touch listener reads it too.
     */
    private int keyboardHeight;
    /**
     * replyUserId and replyNickname name the reply being answered and are empty when the reply
     * goes to the top comment; content keeps the last text sent so the success callback can show
     * it; type is the launch code that picks the request argument.
     */
    private String replyUserId = "", replyNickname = "", content = "", type = "";
    /**
     * Filled only after the detail request succeeds, so the header, hints and like handling all
     * rely on that callback having run.
     */
    private DynamicCommentResponse.ListEntity comment;
    private String dynamicCommentId;
    /**
     * The reply whose praise is being changed, or -1 when it is the top comment's.
     */
    private int praiseReplyPosition = -1;
    private String typeId;
    /**
     * The list position passed in at launch, sent back unchanged in each EventBus event.
     */
    private int position;

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * Launches without opening the keyboard.
     */
    public static void startActivity(Activity context, String typeId, String dynamicCommentId, int position, String type) {
        startActivity(context, typeId, dynamicCommentId, position, type, false);
    }

    /**
     * showKeyboard opens the keyboard on the reply box at once.
     */
    public static void startActivity(Activity context, String typeId, String dynamicCommentId, int position, String type, boolean showKeyboard) {
        Intent intent = new Intent(context, DynamicCommentDetailActivity.class);
        intent.putExtra("dynamicCommentId", dynamicCommentId);
        intent.putExtra("typeId", typeId);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        intent.putExtra("showKeyboard", showKeyboard);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_comment_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Extras are read before any request, since every request uses typeId, type and
        // dynamicCommentId.
        dynamicCommentId = getIntent().getStringExtra("dynamicCommentId");
        typeId = getIntent().getStringExtra("typeId");
        type = getIntent().getStringExtra("type");
        position = getIntent().getIntExtra("position", 0);
        commentInput = (EditText) findViewById(R.id.et_comment);
        commentInput.addTextChangedListener(this);
        sendButton = (TextView) findViewById(R.id.t_send);

        sendButton.setOnClickListener(this);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

        setupTitleBar();
        // The callers pass the comment's id: the comment is fetched, then heads the list of its replies.
        ApiUtils.queryCommentDetailService(thisActivity, typeId, dynamicCommentId, new DefaultObserver<CommentDetailResponse>(thisActivity) {
            @Override
            public void onSuccess(CommentDetailResponse response) {
                // The detail is copied into the list entry type so the header and the like
                // handlers work on one object whose praise fields they update in place.
                comment = toComment(response.commentInfo);
                initHeaderView();
                commentInput.setHint("回复" + comment.nickName + "：");
                // The list is built here, not in initUI, because its header view exists only after
                // initHeaderView has run.
                setupRecyclerView();
                requestComments();
            }
        });
        // The keyboard listener and refresh wiring run at once, without waiting for the detail
        // request.
        registerLayoutListener();
        initRefresh();
        if (getIntent().getBooleanExtra("showKeyboard", false)) {
            KeyBoardUtil.inputShow(thisActivity);
        }
    }

    /**
     * Copies field by field; the source's camel-case id, user, date and praise-count fields map to
     * the target's lower-case names.
     */
    private static DynamicCommentResponse.ListEntity toComment(CommentDetailResponse.CommentInfoEntity info) {
        DynamicCommentResponse.ListEntity c = new DynamicCommentResponse.ListEntity();
        c.dynamiccommentid = info.dynamicCommentId;
        c.userid = info.userId;
        c.nickName = info.nickName;
        c.headPic = info.headPic;
        c.content = info.content;
        c.createdate = info.createDate;
        c.identifyFlag = info.identifyFlag;
        c.identifyName = info.identifyName;
        c.praiseStatus = info.praiseStatus;
        c.praisetimes = info.praiseTimes;
        return c;
    }

    private void initRefresh() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final @NonNull RefreshLayout refreshLayout) {
                // The reload runs 200 ms after the pull, and only while a presenter exists.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mvpPresenter != null) {
                            // Types "20" and "21" send "1", "22" and "23" send "2"; any other type
                            // skips the reload, so the refresh indicator is never finished for it.
                            switch (type) {
                                case "20":
                                case "21":
                                    mvpPresenter.requestDynamicCommentOfCommentList(typeId, "1", dynamicCommentId);
                                    break;
                                case "22":
                                case "23":
                                    mvpPresenter.requestDynamicCommentOfCommentList(typeId, "2", dynamicCommentId);
                                    break;
                            }
                        }
                    }
                }, 200);
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    /**
     * Same type mapping as the refresh paths, called directly once the comment detail has arrived.
     */
    private void requestComments() {
        switch (type) {
            case "20":
            case "21":
                mvpPresenter.requestDynamicCommentOfCommentList(typeId, "1", dynamicCommentId);
                break;
            case "22":
            case "23":
                mvpPresenter.requestDynamicCommentOfCommentList(typeId, "2", dynamicCommentId);
                break;
        }
    }

    /**
     * Moves the bottom input bar above the soft keyboard by setting a bottom margin whenever the
     * visible window height changes.
     */
    private void registerLayoutListener() {
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                final int statusBarHeight = getStatusBarHeight();
                final int screenHeight = rootLayout.getRootView().getHeight();
                // The frame's top is pinned to the status bar height so the sum below does not
                // change with whether the window draws under the status bar.
                if (r.top != statusBarHeight) {
                    r.top = statusBarHeight;
                }
                // For example, with a 1920 px root view, a frame from 60 to 1100 and no navigation
                // bar, the keyboard height is 1920 - 1040 - 0 = 880.
                int keyboardHeight = screenHeight - (r.bottom - r.top) - Utils.getVirtualKeyboardHeight();
                // Layout params are replaced only when the height actually changes, because
                // setting them starts another layout pass and another callback.
                if (keyboardHeight != DynamicCommentDetailActivity.this.keyboardHeight) {
                    DynamicCommentDetailActivity.this.keyboardHeight = keyboardHeight;
                    // Under 150 px is taken as keyboard closed, and the bar drops back to the
                    // bottom.
                    if (keyboardHeight < 150) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 0);
                        bottomLayout.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // With the 880 px example and a 60 px status bar, the bottom margin is
                        // 820.
                        params.setMargins(0, 0, 0, keyboardHeight - statusBarHeight);
                        bottomLayout.setLayoutParams(params);
                    }
                }
            }
        });
    }

    /**
     * Inflated once per detail load; likeIcon and likeCountText are kept as fields so the praise
     * callbacks can update the header directly.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_dynamic_comment_header, null);

        CircleImageView icon = (CircleImageView) headerView.findViewById(R.id.img_head);
        TextView name = (TextView) headerView.findViewById(R.id.t_name);
        TextView content = (TextView) headerView.findViewById(R.id.t_content);
        TextView time = (TextView) headerView.findViewById(R.id.t_time);
        likeIcon = (ImageView) headerView.findViewById(R.id.img_like);
        identifyIcon = (ImageView) headerView.findViewById(R.id.img_identify);
        likeCountText = (TextView) headerView.findViewById(R.id.t_like);
        LinearLayout likeLayout = (LinearLayout) headerView.findViewById(R.id.ll_like);

        // When identifyFlag is "1" the name is grey and only the relative time shows; any other
        // value shows the badge, the highlight color and, if present, identifyName before the
        // time.
        if ("1".equals(comment.identifyFlag)) {
            identifyIcon.setVisibility(View.GONE);
            name.setTextColor(getResources().getColor(R.color.text_66));
            // 设置时间
            if (!TextUtils.isEmpty(comment.createdate)) {
                time.setText((TimeUtils.getFriendlyTimeSpanByNow(comment.createdate)));
            }
        } else {
            identifyIcon.setVisibility(View.VISIBLE);
            name.setTextColor(getResources().getColor(R.color.color_EA7033));
            // 设置时间
            if (!TextUtils.isEmpty(comment.createdate)) {
                if (!TextUtils.isEmpty(comment.identifyName)) {
                    time.setText(Utils.replaceStringEnd(8, comment.identifyName) + "  " + TimeUtils.getFriendlyTimeSpanByNow(comment.createdate));
                } else {
                    time.setText((TimeUtils.getFriendlyTimeSpanByNow(comment.createdate)));
                }
            }
        }

        // With no picture URL nothing is loaded and the layout's own image stays; a failed load
        // shows the visitor drawable.
        if (!TextUtils.isEmpty(comment.headPic)) {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.iv_visitor_men);
            Glide.with(thisActivity).load(comment.headPic).apply(options).into(icon);
        }
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own avatar does nothing; any other user's avatar opens their
                // profile.
                if (!comment.userid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) {
                    OtherUserInfoActivity2.startActivity(thisActivity, comment.userid);
                }
            }
        });
        if (!TextUtils.isEmpty(comment.nickName)) {
            name.setText(comment.nickName);
        }
        if (!TextUtils.isEmpty(comment.content)) {
            content.setText(comment.content);
        }

        // Status 1 draws the liked icon and warning color; every other value draws the unliked
        // style.
        likeIcon.setImageResource(comment.praiseStatus == 1 ? R.drawable.icon_good_main_true : R.drawable.icon_good_black);
        likeCountText.setTextColor(comment.praiseStatus == 1 ? getResources().getColor(R.color.color_warning) : getResources().getColor(R.color.color_727272));
        likeCountText.setText(String.valueOf(comment.praisetimes));

        // The like area is routed to onClick under R.id.ll_like, together with the send button.
        likeLayout.setOnClickListener(this);
    }


    //初始化评论
    private void setupRecyclerView() {
        // The activity is passed as both context and row listener, so clickHead and clickLike
        // receive the row taps.
        adapter = new DynamicCommentDetailAdapter(this, this);
        recyclerView = (EasyRecyclerView) findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(adapter);
        // Touching the list closes an open keyboard, and if the input is empty it drops any chosen
        // reply and returns the hint to the top comment.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardHeight > 150) {
                    KeyboardUtils.hideSoftInput(thisActivity);
                }
                if (TextUtils.isEmpty(commentInput.getText().toString())) {
                    replyUserId = "";
                    replyNickname = "";
                    if (comment != null) {
                        commentInput.setHint("回复" + comment.nickName + "：");
                    }
                }
                // Returning false lets the list keep scrolling and handling clicks after this
                // listener runs.
                return false;
            }
        });

        // 加载更多
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // When the "no more" footer appears while isMore is still true, loading is resumed
                // so the next page is still requested.
                if (isMore) {
                    adapter.resumeMore();
                }
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        // Both showing and tapping the error footer resume loading, so a failed page is retried.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item position indexes the adapter's data list, and the tapped reply becomes
                // the target of the next send.
                setReplyTarget(adapter.getAllData().get(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The prepared header is returned as is; onBindView is empty because the header is changed
        // through the saved view fields.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    /**
     * Sets only the target and hint; the next send passes replyUserId and the success callback
     * keeps replyNickname.
     */
    private void setReplyTarget(DynamicCommentDetailResponse.ListEntity comment) {
        KeyBoardUtil.inputShow(thisActivity);
        this.replyUserId = comment.userid;
        this.replyNickname = comment.nickName;
        commentInput.setHint("回复" + comment.nickName + "：");
    }

    private void setupTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("评论详情");
        titleBar.setTitleSize(17);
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


    /**
     * Requests the next page 200 ms later, with the same type mapping; the presenter replies
     * through setDynamicCommentOfCommentList.
     */
    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mvpPresenter != null) {
                    switch (type) {
                        case "20":
                        case "21":
                            mvpPresenter.loadMoreDynamicCommentOfCommentList(typeId, "1", dynamicCommentId);
                            break;
                        case "22":
                        case "23":
                            mvpPresenter.loadMoreDynamicCommentOfCommentList(typeId, "2", dynamicCommentId);
                            break;
                    }
                }
            }
        }, 200);
    }

    /**
     * The list's own swipe refresh, handled with the same delay and type mapping as the
     * pull-to-refresh layout.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mvpPresenter != null) {
                    switch (type) {
                        case "20":
                        case "21":
                            mvpPresenter.requestDynamicCommentOfCommentList(typeId, "1", dynamicCommentId);
                            break;
                        case "22":
                        case "23":
                            mvpPresenter.requestDynamicCommentOfCommentList(typeId, "2", dynamicCommentId);
                            break;
                    }
                }
            }
        }, 200);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The send button is enabled only when the text has some non-whitespace character, so "  "
        // keeps it disabled.
        sendButton.setEnabled(s.toString().trim().length() == 0 ? false : true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_send:
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Stored in the field so addCommentResult shows exactly the formatted text
                    // that was sent.
                    content = Utils.formatContent(commentInput.getText().toString());
                    switch (type) {
                        case "20":
                        case "21":
                            // dynamicCommentId is passed so the new text is posted as a reply
                            // under this comment, and replyUserId is empty when no reply was
                            // chosen.
                            mvpPresenter.addDynamicComment(typeId, "1", content, dynamicCommentId, replyUserId, "", "", "");
                            break;
                        case "22":
                        case "23":
                            mvpPresenter.addDynamicComment(typeId, "2", content, dynamicCommentId, replyUserId, "", "", "");
                            break;
                    }
                }
                break;
            case R.id.ll_like:
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Likes or unlikes based on the comment's current praiseStatus.
                    if (comment.praiseStatus == 1) {
                        mvpPresenter.deletePraise("3", dynamicCommentId, typeId);
                    } else {
                        mvpPresenter.addPraise("3", dynamicCommentId, typeId);
                    }
                }
                break;
        }
    }

    /**
     * Unused here; this screen's replies arrive through setDynamicCommentOfCommentList.
     */
    @Override
    public void setCommentList(List<DynamicCommentResponse.ListEntity> commentList, int type, boolean isMore) {

    }

    @Override
    public void setDynamicCommentOfCommentList(List<DynamicCommentDetailResponse.ListEntity> commentList, int loadType, boolean isMore) {
        // The pull-to-refresh indicator is finished for every load type, not only for refreshes.
        refreshLayout.finishRefresh();
        this.isMore = isMore;
        // 1: refresh, 3: load more, 4: no more data
        switch (loadType) {
            case 1:
                adapter.clear();
                adapter.addAll(commentList);
                adapter.notifyDataSetChanged();
                break;
            case 3:
                adapter.addAll(commentList);
                adapter.notifyDataSetChanged();
                break;
            case 4:
                adapter.stopMore();
                break;
        }
    }

    /**
     * Unused here; this screen shows no dynamic detail.
     */
    @Override
    public void setDynamicDetail(DynamicDetailResponse.DynamicInfoEntity dynamicInfoEntity, String hotPattern) {

    }

    /**
     * On failure nothing changes, so the text and reply target stay for another try.
     */
    @Override
    public void addCommentResult(boolean result, AddCommentResponse addCommentResponse) {
        if (result) {
            ToastUtils.showShort("评论成功");
            commentInput.setText("");
            commentInput.setHint("回复" + comment.nickName + "：");
            // A local entry is built from the stored user info and the server's new id, so the
            // reply shows without reloading the list.
            DynamicCommentDetailResponse.ListEntity localComment = new DynamicCommentDetailResponse.ListEntity();
            localComment.content = content;
            localComment.toNickname = replyNickname;
            localComment.touserid = replyUserId;
            localComment.nickName = SPConfig.getUserInfo(thisActivity, "nickName");
            localComment.headPic = SPConfig.getUserInfo(thisActivity, "headPic");
            localComment.createdate = TimeUtils.getNowString();
            localComment.dynamiccommentid = addCommentResponse.dynamiccommentid;
            localComment.userid = SPConfig.getUserInfo(thisActivity, "userid");
            localComment.identifyFlag = SPConfig.getUserInfo(thisActivity, "identifyFlag");
            localComment.identifyName = SPConfig.getUserInfo(thisActivity, "identifyName");
            // Inserted at data position 0, just below the header.
            adapter.insert(localComment, 0);
            // 评论成功后跟新列表
            EventBus.getDefault().post(new DynamicChangePraiseEvent(type, position, addCommentResponse.dynamiccommentid, content, replyUserId, replyNickname));
            replyUserId = "";
            replyNickname = "";
        }
    }

    @Override
    public void addPraiseResult(boolean result, String errMsg) {
        // A non-negative praiseReplyPosition means a reply's like was tapped, so the result goes
        // to that row and the header stays unchanged.
        if (praiseReplyPosition >= 0) {
            updateReplyPraise(result, 1, 1);
            return;
        }
        if (result) {
            ToastUtils.showShort("点赞成功");
            likeIcon.setImageResource(R.drawable.icon_good_main_true);
            likeCountText.setTextColor(getResources().getColor(R.color.color_warning));
            // The stored status and count follow each success, so the next tap unlikes.
            comment.praiseStatus = 1;
            comment.praisetimes += 1;
            likeCountText.setText(String.valueOf(comment.praisetimes));
            // The event carries the launch position and type so the previous screen can mark its
            // copy as liked.
            EventBus.getDefault().post(new DynamicChangePraiseEvent(position, DynamicChangePraiseEvent.STATUS.ADDPRAISE, type));
        } else ToastUtils.showShort("点赞失败");
    }

    @Override
    public void deletePraiseResult(boolean result, String errMsg) {
        // Same split as addPraiseResult: a pending reply position sends the result to that row
        // instead of the header.
        if (praiseReplyPosition >= 0) {
            updateReplyPraise(result, 0, -1);
            return;
        }
        if (result) {
            ToastUtils.showShort("取消点赞成功");
            likeIcon.setImageResource(R.drawable.icon_good_black);
            comment.praiseStatus = 0;
            // For example, a count of 5 with status 1 becomes 4 with status 0.
            comment.praisetimes -= 1;
            likeCountText.setText(String.valueOf(comment.praisetimes));
            likeCountText.setTextColor(getResources().getColor(R.color.color_727272));
            EventBus.getDefault().post(new DynamicChangePraiseEvent(position, DynamicChangePraiseEvent.STATUS.DELPRAISE, type));
        } else ToastUtils.showShort("取消点赞失败");
    }

    @Override
    public void clickHead(int position, DynamicCommentDetailResponse.ListEntity comment) {
        if (!comment.userid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) {
            OtherUserInfoActivity2.startActivity(thisActivity, comment.userid);
        }
    }

    /**
     * dataPosition indexes the adapter's data list, and it is stored before the request so the
     * shared praise callbacks know which row to update.
     */
    @Override
    public void clickLike(int dataPosition, DynamicCommentDetailResponse.ListEntity entity) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        praiseReplyPosition = dataPosition;
        if (entity.praiseStatus == 1) {
            // The reply's own id is sent, not dynamicCommentId, so only that reply's praise
            // changes.
            mvpPresenter.deletePraise("3", entity.dynamiccommentid, typeId);
        } else {
            mvpPresenter.addPraise("3", entity.dynamiccommentid, typeId);
        }
    }

    /**
     * status is the new praise status and change is +1 or -1 on the count; for example, a reply at
     * 3 likes becomes 4 with status 1 after a successful like.
     */
    private void updateReplyPraise(boolean result, int status, int change) {
        // The bounds check skips the update if the list has shrunk, as after a refresh, since the
        // request was sent.
        if (result && praiseReplyPosition < adapter.getAllData().size()) {
            DynamicCommentDetailResponse.ListEntity reply = adapter.getAllData().get(praiseReplyPosition);
            reply.praiseStatus = status;
            reply.praisetimes += change;
            // Adapter positions count the header, so data index 2 with one header is redrawn at
            // position 3.
            adapter.notifyItemChanged(praiseReplyPosition + adapter.getHeaderCount());
        }
        // Reset even on failure, so a later header like is not taken for a reply's.
        praiseReplyPosition = -1;
    }
}
