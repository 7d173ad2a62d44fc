/*
 * Shows one comment of a reading-party post as a header above a list of its replies, and lets the
 * user reply to the comment or to any reply, and like or unlike the comment. The caller passes the
 * comment, the post id, the row position and a type as Intent extras through startActivity; initUI
 * reads them, builds the header and asks the presenter for the first page of replies. The
 * presenter answers through the view callbacks further down: setPostCommentOfCommentList fills or
 * extends the list, and addCommentResult inserts the new reply locally. The praise results redraw
 * the header and post a DynamicChangePraiseEvent carrying position and type back to the caller.
 * toUserId and toUserName hold the current reply target, which the click, touch and send paths
 * share.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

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
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.DynamicChangePraiseEvent;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.telvavex.mkyd.ui.readingparty.adapter.PostCommentDetailAdapter;
import com.telvavex.mkyd.ui.readingparty.presenter.ReadingPartyPostPresenter;
import com.telvavex.mkyd.ui.readingparty.view.ReadingPartyPostDetailView;
import com.telvavex.mkyd.ui.readingparty.viewholder.PostCommentDetailViewHolder;
import com.telvavex.mkyd.util.KeyBoardUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddPostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyPostDetailResponse;

/**
 * Acts as the MVP view for ReadingPartyPostPresenter and as the listener for text changes, clicks,
 * refresh, load-more and reply-avatar taps, so every one of those callbacks lands on this single
 * instance.
 */
public class PostCommentDetailActivity extends BaseActivity<ReadingPartyPostPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        TextWatcher,
        View.OnClickListener, ReadingPartyPostDetailView, PostCommentDetailViewHolder.PostCommentDetailListener,
        RecyclerArrayAdapter.OnLoadMoreListener {

    private TitleBarLayout titleBar;
    /**
     * The top-level comment from the Intent; its agree flag and praiseTimes are changed in place
     * after like results, and its userid and nickName are the default reply target.
     */
    private PostCommentResponse.CommentListEntity comment;
    private PostCommentDetailAdapter adapter;
    private EasyRecyclerView recyclerView;
    private String typeId;
    private View headerView;
    private EditText commentEditText;
    private TextView sendButton;
    private LinearLayout rootLayout;
    private LinearLayout bottomLayout;
    /**
     * Last measured gap between the full window height and the visible frame, in pixels; the
     * list's touch listener reads it to decide whether the keyboard is open.
     */
    private int keyboardHeight;
    /**
     * Target of the next reply; set from the comment author at start, from a tapped reply in
     * replyTo, and reset to the comment author after a successful send.
     */
    private String toUserId = "";
    private String toUserName = "";
    private RefreshLayout refreshLayout;

    private ImageView likeImage;
    private TextView likeCountText;
    /**
     * Row index in the caller's list, echoed back in every DynamicChangePraiseEvent so the caller
     * can update that row.
     */
    private int position;
    /**
     * Formatted text of the last send, kept because the input is cleared before addCommentResult
     * builds the local reply from it.
     */
    private String pendingContent = "";
    private String type = "";

    /**
     * The extra keys used here ("data", "typeId", "position", "type") must match the ones read in
     * initUI; the comment travels as a Parcelable.
     */
    public static void startActivity(Activity activity, String typeId, PostCommentResponse.CommentListEntity comment,int position,String type) {
        Intent startActivity = new Intent(activity, PostCommentDetailActivity.class);
        startActivity.putExtra("data", comment);
        startActivity.putExtra("typeId", typeId);
        startActivity.putExtra("position", position);
        startActivity.putExtra("type", type);
        activity.startActivity(startActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_comment_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        comment = getIntent().getParcelableExtra("data");
        typeId = getIntent().getStringExtra("typeId");
        // getStringExtra returns null when the extra is absent, which replaces the empty default
        // of the field.
        type = getIntent().getStringExtra("type");
        position = getIntent().getIntExtra("position", 0);
        commentEditText = (EditText) findViewById(R.id.et_comment);
        commentEditText.addTextChangedListener(this);
        sendButton = (TextView) findViewById(R.id.t_send);
        sendButton.setOnClickListener(this);

        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        initTitleBar();

        // The header, the first reply request and the reply hint all depend on the comment; by
        // default a reply goes to the comment's author.
        if (comment != null) {
            toUserId = comment.userid;
            toUserName = comment.nickName;
            initHeader();
            requestCommentDetails();
            commentEditText.setHint("回复" + comment.nickName + "：");
        }
        // Must run after initHeader, because the header item added inside it returns the
        // headerView built there.
        initRecyclerView();
        listenKeyboardHeight();
        initRefresh();
    }

    private void initRefresh() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Pull-to-refresh waits 500 ms, then repeats the same request as the first load,
                // which the presenter answers through setPostCommentOfCommentList.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mvpPresenter != null) {
                            mvpPresenter.requestPostCommentDetailList(typeId, comment.dynamiccommentid,"positive");
                        }
                    }
                }, 500);


            }
        });
        refreshLayout.setHeaderHeight(60f);
    }

    private void requestCommentDetails() {
        mvpPresenter.requestPostCommentDetailList(typeId, comment.dynamiccommentid,"positive");
    }

    private void listenKeyboardHeight() {
        // Recomputes the keyboard height on every layout pass of the root. Example: root view 1920
        // px tall, visible bottom 1100, top forced to a 60 px status bar, no navigation keys:
        // visible height 1040, difference 880, bottom margin 820.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect over_rect = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(over_rect);

                int statusBarHeight = getStatusBarHeight();
                final int orignDisplayHeight = rootLayout.getRootView().getHeight();
                // Pins the frame top to the status bar height so that the difference measures only
                // the space the keyboard takes from the bottom.
                if (over_rect.top != statusBarHeight) {
                    over_rect.top = statusBarHeight;
                }

                int overDisplayHeight = over_rect.bottom - over_rect.top;
                // Subtracting the on-screen navigation key height keeps that bar from being
                // counted as keyboard.
                int different = orignDisplayHeight - overDisplayHeight-Utils.getVirtualKeyboardHeight();

                // Setting new layout params causes another layout pass; without this equality
                // check the listener would keep re-laying out the bottom bar.
                if (different != keyboardHeight) {
                    //改变bottomLayout的margin值到为输入框高度
                    keyboardHeight = different;
                    // A gap under 150 px counts as the keyboard being closed, so the input bar
                    // sits flush at the bottom.
                    if (keyboardHeight < 150) {
                        LinearLayout.LayoutParams pragrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        pragrams.setMargins(0, 0, 0, 0);
                        bottomLayout.setLayoutParams(pragrams);
                    } else {
                        LinearLayout.LayoutParams pragrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        pragrams.setMargins(0, 0, 0, (different - statusBarHeight));
                        bottomLayout.setLayoutParams(pragrams);
                    }
                }
            }
        });
    }

    private void initHeader() {
        // Inflated without a parent; the list's header container supplies the layout params when
        // the view is attached.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_dynamic_comment_header, null);
        CircleImageView headImage = (CircleImageView) headerView.findViewById(R.id.img_head);
        ImageView identifyImage = (ImageView) headerView.findViewById(R.id.img_identify);
        TextView t_name = (TextView) headerView.findViewById(R.id.t_name);
        TextView contentText = (TextView) headerView.findViewById(R.id.t_content);
        TextView timeText = (TextView) headerView.findViewById(R.id.t_time);
        likeImage = (ImageView) headerView.findViewById(R.id.img_like);
        likeCountText = (TextView) headerView.findViewById(R.id.t_like);
        LinearLayout ll_like = (LinearLayout) headerView.findViewById(R.id.ll_like);
        // When identifyFlag is "1" the badge is hidden and the name is grey; any other value, null
        // included, shows the badge and an orange name.
        if ("1".equals(comment.identifyFlag)) {
            identifyImage.setVisibility(View.GONE);
            t_name.setTextColor(getResources().getColor(R.color.text_66));
        } else {
            identifyImage.setVisibility(View.VISIBLE);
            t_name.setTextColor(getResources().getColor(R.color.color_EA7033));
        }
        if (!TextUtils.isEmpty(comment.headPic)) {
            // The avatar loads only for a non-empty URL; if the load fails, the fallback drawable
            // is shown instead.
            RequestOptions options = new RequestOptions().error(R.drawable.iv_visitor_men);
            Glide.with(thisActivity).load(comment.headPic).apply(options).into(headImage);
        }
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the signed-in user's own avatar does nothing; any other author opens
                // their profile.
                if (!comment.userid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) {
                    OtherUserInfoActivity2.startActivity(thisActivity, comment.userid);
                }
            }
        });
        if (!TextUtils.isEmpty(comment.nickName)) {
            t_name.setText(comment.nickName);
        }
        if (!TextUtils.isEmpty(comment.content)) {
            contentText.setText(comment.content);
        }
        if (!TextUtils.isEmpty(comment.createDate)) {
            // Shows the floor number followed by a relative time, and only when a creation date
            // exists.
            timeText.setText(comment.floor + "楼     " + TimeUtils.getFriendlyTimeSpanByNow(comment.createDate));
        }
        //是否点赞
        likeImage.setImageResource(comment.agree ? R.drawable.icon_good_main_true : R.drawable.icon_good_black);
        likeCountText.setTextColor(comment.agree ? getResources().getColor(R.color.color_warning) : getResources().getColor(R.color.color_727272));
        likeCountText.setText(String.valueOf(comment.praiseTimes));
        // The like row is handled by the shared onClick under R.id.ll_like.
        ll_like.setOnClickListener(this);

    }

    private void initRecyclerView() {
        adapter = new PostCommentDetailAdapter(this, this);
        recyclerView = (EasyRecyclerView) findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        // setAdapterWithProgress shows a progress view until the adapter first receives data.
        recyclerView.setAdapterWithProgress(adapter);
        //监听
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list closes an open keyboard, using the same 150 px threshold as
                // listenKeyboardHeight.
                if (keyboardHeight > 150) {
                    KeyboardUtils.hideSoftInput(thisActivity);
                }
                // An empty input means no reply is under way, so the target falls back to the
                // comment author; typed text keeps a target chosen through replyTo.
                if (TextUtils.isEmpty(commentEditText.getText().toString())) {
                    toUserId = comment.userid;
                    toUserName = comment.nickName;
                    commentEditText.setHint("回复" + comment.nickName + "：");
                }
                // Returning false leaves the touch to the list, so scrolling and item clicks still
                // work.
                return false;
            }
        });
        adapter.setMore(R.layout.view_more, this);
        // When the no-more footer is shown, load-more is resumed only if the server reports more pages.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // isMore is the flag stored by the last setPostCommentOfCommentList; if the server
                // still has pages, load-more is re-armed instead of stopping at the footer.
                if (isMore) {
                    adapter.resumeMore();
                }
            }

            @Override
            public void onNoMoreClick() {

            }
        });
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Both showing and tapping the error footer re-arm load-more, so a failed page is
                // retried.
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        //点击item
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a reply makes its author the reply target.
                replyTo(adapter.getAllData().get(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Returns the same prebuilt view each time, so the header content set in
                // initHeader and the praise callbacks stays on screen; onBindView has nothing to
                // refresh.
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    private void replyTo(PostCommentDetailResponse.CommentListEntity commentSubList) {
        // Opens the keyboard and retargets the next send to the tapped reply's author, shown in
        // the hint.
        KeyBoardUtil.inputShow(thisActivity);
        toUserId = commentSubList.userid;
        toUserName = commentSubList.nickName;
        commentEditText.setHint("回复" + commentSubList.nickName + "：");
    }

    private void initTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("评论详情");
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
    protected ReadingPartyPostPresenter createPresenter() {
        return new ReadingPartyPostPresenter(thisActivity, this);
    }

    @Override
    public void onLoadMore() {
        // Loads the next page after 500 ms, using the load-more request rather than the refresh
        // one, so results arrive as an append.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mvpPresenter != null) {
                    mvpPresenter.loadMorePostCommentDetailList(typeId, comment.dynamiccommentid,"positive");
                }
            }
        }, 500);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Send is enabled only when the text has something besides whitespace, so input of only
        // spaces keeps it disabled.
        sendButton.setEnabled(s.toString().trim().length() != 0);
    }

    //子评论
    @Override
    public void clickHead(int position, PostCommentDetailResponse.CommentListEntity commentSubList) {
        // Skips replies with no userid and the signed-in user's own replies; every other avatar
        // tap opens that user's profile.
        if (commentSubList.userid != null && !commentSubList.userid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) {
            OtherUserInfoActivity2.startActivity(thisActivity, commentSubList.userid);
        }
    }

    @Override
    public void setReadingPartyPostDetail(ReadingPartyPostDetailResponse.ClubPostDetailsEntity data, String toUserId) {
    }

    @Override
    public void onRefresh() {
        // The SwipeRefreshLayout callback issues the same delayed reload as the smart-refresh
        // listener in initRefresh.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mvpPresenter != null) {
                    mvpPresenter.requestPostCommentDetailList(typeId, comment.dynamiccommentid,"positive");
                }
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_send:
                // The fast-double-click guard keeps one tap from sending twice; the text is
                // formatted and saved in pendingContent before the request goes out.
                if (!DoubleUtils.isFastDoubleClick()) {
                    pendingContent = Utils.formatContent(commentEditText.getText().toString());
                    mvpPresenter.addPostComment(typeId, pendingContent, comment.dynamiccommentid, toUserId);
                }
                break;
            case R.id.ll_like:
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The current agree flag decides between remove and add; it is flipped only in
                    // the result callbacks, so a failed request leaves the header unchanged.
                    if (comment.agree) {
                        mvpPresenter.deletePraise("3", comment.dynamiccommentid);
                    } else {
                        mvpPresenter.addPraise("3", comment.dynamiccommentid);
                    }
                }
        }
    }

    @Override
    public void addPraiseResult(boolean success, String msg) {
        if (success) {
            ToastUtils.showShort("点赞成功");
            // A successful like changes the local copy and the header together: praiseTimes goes
            // from 4 to 5, the icon and count turn highlighted, and the event tells the caller's
            // row to add a like.
            comment.agree = true;
            comment.praiseTimes++;
            likeImage.setImageResource(R.drawable.icon_good_main_true);
            likeCountText.setTextColor(getResources().getColor(R.color.color_warning));
            likeCountText.setText(String.valueOf(comment.praiseTimes));
            EventBus.getDefault().post(new DynamicChangePraiseEvent(position, DynamicChangePraiseEvent.STATUS.ADDPRAISE,type));
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    @Override
    public void deletePraiseResult(boolean success, String msg) {
        if (success) {
            ToastUtils.showShort("取消点赞成功");
            comment.agree = false;
            // A successful unlike reverses the like: praiseTimes goes from 5 to 4, the icon and
            // colour return to neutral, and the event reports a removed like.
            comment.praiseTimes--;
            likeImage.setImageResource(R.drawable.icon_good_black);
            likeCountText.setText(String.valueOf(comment.praiseTimes));
            likeCountText.setTextColor(getResources().getColor(R.color.color_727272));
            EventBus.getDefault().post(new DynamicChangePraiseEvent(position, DynamicChangePraiseEvent.STATUS.DELPRAISE,type));
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }

    @Override
    public void addCommentResult(boolean success, AddPostCommentResponse commentResponse) {
        if (success) {
            ToastUtils.showShort("评论成功");
            // Clears the input and restores the hint for the comment author, matching the target
            // reset at the end of this method.
            commentEditText.setText("");
            commentEditText.setHint("回复" + comment.nickName + "：");
            PostCommentDetailResponse.CommentListEntity commentSub = new PostCommentDetailResponse.CommentListEntity();
            commentSub.content = pendingContent;
            // A reply aimed at the top comment's author is stored with no target user, while a
            // reply to another reply keeps that target's name and id.
            if (toUserId.equals(comment.userid)) {
                commentSub.toUserName = "";
                commentSub.touserid = "";
            } else {
                commentSub.toUserName = toUserName;
                commentSub.touserid = toUserId;
            }
            // The author fields of the new reply come from the stored profile of the signed-in
            // user, and the id from the server response.
            commentSub.nickName = SPConfig.getUserInfo(thisActivity, "nickName");
            commentSub.headPic = SPConfig.getUserInfo(thisActivity, "headPic");
            commentSub.createDate = TimeUtils.getNowString();
            commentSub.dynamiccommentid = commentResponse.dynamiccommentid;
            commentSub.userid = SPConfig.getUserInfo(thisActivity, "userid");
            commentSub.identifyFlag = SPConfig.getUserInfo(thisActivity, "identifyFlag");
            commentSub.identifyName = SPConfig.getUserInfo(thisActivity, "identifyName");
            // Inserted at data index 0, so the new reply appears first, just below the header,
            // without reloading the list.
            adapter.insert(commentSub, 0);
            // Tells the caller's list about the new reply, with the same target fields as the
            // local copy.
            EventBus.getDefault().post(new DynamicChangePraiseEvent(type, position, commentResponse.dynamiccommentid, pendingContent, commentSub.touserid,
                    commentSub.toUserName));
            toUserId = comment.userid;
            toUserName = comment.nickName;
        }
    }

    //评论
    @Override
    public void setPostCommentList(List<PostCommentResponse.CommentListEntity> list, int loadType, boolean isMore) {

    }

    //子评论
    @Override
    public void setPostCommentOfCommentList(List<PostCommentDetailResponse.CommentListEntity> list, int loadType, boolean isMore) {
        // The refresh indicator is stopped for every loadType, whether the call came from a
        // refresh or from load-more.
        refreshLayout.finishRefresh();
        this.isMore = isMore;
        switch (loadType) {
            // Type 1 replaces the whole list with the new page.
            case 1:
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            // Type 3 appends a further page to the rows already shown.
            case 3:
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            // Type 4 adds no rows and only stops load-more.
            case 4:
                adapter.stopMore();
                break;
        }
    }

    @Override
    public void setTopResult(boolean success) {

    }

    @Override
    public void setDeleteResult(boolean b) {

    }
}
