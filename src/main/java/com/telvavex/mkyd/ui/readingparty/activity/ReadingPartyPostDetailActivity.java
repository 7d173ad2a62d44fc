/*
 * Shows one reading-party post and its comments: it fetches the post detail, renders the body page
 * in a WebView that sits inside a header row of the comment list, and lets the user praise,
 * collect, share, follow the author, comment, reply and manage comments or the post through pop-up
 * menus. Control starts in initUI, which requests the detail; setReadingPartyPostDetail then
 * builds the list, header and menus, and only when the WebView reports full progress does
 * bindPostDetail fill the header and the first comment page get requested. Presenter callbacks
 * such as setPostCommentList, addCommentResult and the praise results update the shared postDetail
 * object and the adapter in place rather than reloading. EventBus is registered in initUI and
 * unregistered in onDestroy, which also posts a FreshPostEvent so the screen that opened this one
 * can refresh its row.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.ClubIntentUtils;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MainScrollView;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.TagTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.baselibrary.widget.dialog.KeyBoardDialog;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.DynamicChangePraiseEvent;
import com.telvavex.mkyd.event.FreshPostEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.telvavex.mkyd.ui.mine.presenter.FansPresenter;
import com.telvavex.mkyd.ui.mine.view.FansView;
import com.telvavex.mkyd.ui.readingparty.adapter.PostDetailCommentAdapter;
import com.telvavex.mkyd.ui.readingparty.presenter.ReadingPartyPostPresenter;
import com.telvavex.mkyd.ui.readingparty.view.ReadingPartyPostDetailView;
import com.telvavex.mkyd.ui.readingparty.viewholder.PostDetailCommentViewHolder;
import com.telvavex.mkyd.util.IntentUtil;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddPostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyPostDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

/**
 * 类描述：帖子详情
 */
public class ReadingPartyPostDetailActivity extends BaseActivity<ReadingPartyPostPresenter> implements View.OnClickListener, UMShareUtils.UMShareResultCallBack, KeyBoardDialog.SendListener, FansView, ReadingPartyPostDetailView,
        PostDetailCommentViewHolder.PostCommentItemClick, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Inflated only once by initHeaderView and reused, so a pull-to-refresh rebinds the same views
     * instead of stacking a second header above the comments.
     */
    private View headerView;
    private TitleBarLayout titleBar;

    /**
     * Holds the draft text; the keyboard dialog mirrors its text into this field, and
     * submitComment reads the comment to send from here rather than from the dialog.
     */
    EditText commentEdit;
    TextView sendButton;
    private RefreshLayout refreshLayout;
    /**
     * Its top offset inside the header is measured into topHeight, which decides when the sticky
     * tab row appears.
     */
    LinearLayout tapLayout;
    /**
     * Its height sets the scroll offset used after a full comment reload, so the tab row lands
     * near the top of the screen.
     */
    MainScrollView scrollView;
    RelativeLayout middleLayout;
    //头部
    TagTextView titleView;     //标题
    RelativeLayout headLayout;    //头部点击布局
    TextView timeText;            //消息时间
    TextView authorTagText;       //作者标签
    LinearLayout collectionLayout;//收藏点击区域
    ImageView clubIcon;           //俱乐部图标
    TextView clubNameText;        //俱乐部名字
    TextView clubMemberText;      //俱乐部成员数量
    RelativeLayout clubLayout;    //俱乐部点击区域

    Toolbar toolbar;      //工具栏
    RadioButton allCommentButton;

    RadioButton hostCommentButton;
    private EasyRecyclerView recyclerView;
    RadioGroup radioGroup;
    /**
     * Sticky copy of the comment tab row and sort control, shown over the list once the header's
     * own tab row scrolls out of view; onClick and toggleSort update both copies together.
     */
    LinearLayout topLayout;

    CircleImageView headImage;
    ImageView identifyImage;
    TextView usernameText;
    TextView focusStateText;
    ImageView sortIcon;
    ImageView goodStateIcon;
    TextView goodNumText;
    LinearLayout goodLayout;
    ImageView collectionIcon;
    TextView collectionText;
    LinearLayout shareLayout;

    RadioButton allCommentTopButton;
    RadioButton hostCommentTopButton;
    RadioGroup topRadioGroup;
    TextView sortTopText;
    TextView sortText;
    ImageView sortTopIcon;
    /**
     * Lives inside the header, so showing it for an empty list still leaves the post body visible
     * above it.
     */
    LinearLayout emptyLayout;
    private PostDetailCommentAdapter commentAdapter;

    /**
     * Replaced on each successful detail load and then changed in place by the praise, collect,
     * follow and pin results, so the header reflects local changes without another request.
     */
    private ReadingPartyPostDetailResponse.ClubPostDetailsEntity postDetail;
    private CommonDialog commentMenuDialog;  //评论操作弹窗
    private CommonDialog postMenuDialog;    //帖子操作弹窗
    /**
     * The comment picked by a row tap; clearReplyTarget drops it again only while the draft is
     * empty.
     */
    private PostCommentResponse.CommentListEntity selectedComment;

    private FansPresenter fansPresenter;
    private KeyBoardDialog keyboardDialog;
    private MyShareDialog shareDialog;
    /**
     * Read from the "postId" extra; every request made on this screen is keyed by it.
     */
    private String postId;         //帖子ID
    /**
     * Either "post" for all comments or "user" for only the post author's comments; it stays null
     * until loadPostComments gives it a default.
     */
    private String commentListType;         //评论列表类型
    /**
     * 0 sends a new top-level comment and 1 a reply to selectedComment; addCommentResult uses it
     * to decide where the new entry is inserted locally.
     */
    private int commentMode = 0;             //评论模式,默认评论帖子
    /**
     * Equals postId for a top-level comment, or the chosen comment's dynamiccommentid for a reply;
     * submitComment passes it to addPostComment.
     */
    private String targetId;                 //回复的目标ID
    private String targetUserId;             //回复的目标用户ID
    private String commentContent;

    /**
     * Either "positive" or "reverse"; loadPostComments sets "positive" on the first load.
     */
    private String sortOrder;      //排序
    private String fromType;       //跳转类型
    /**
     * Defaults to 1 when the extra is absent and is echoed back in FreshPostEvent so the opening
     * list can find the row.
     */
    private int listPosition;      //列表位置
    /**
     * Index into the adapter's data (the header is not counted), used to remove a deleted comment
     * and to attach a reply.
     */
    private int selectedPosition;  //选择的位置
    /**
     * Data index of the comment whose praise changed; updateCommentPraise adds one for the header
     * when redrawing.
     */
    private int praiseIndex;       //点赞索引
    /**
     * Set to 1 by clickLike so that a comment praise result updates the list only when the tap
     * came from here; updateCommentPraise resets it to 0.
     */
    private int commentPraiseFlag = 0;      //评论点赞标志

    /**
     * Reset on every successful detail load, so the WebView's first full-progress report binds the
     * header and requests comments once per load.
     */
    private boolean pageLoaded;            //页面是否加载完成
    private boolean reverseOrder;          //是否倒序显示
    private boolean postDeleted;           //帖子是否删除
    /**
     * Set by pull-to-refresh and not cleared anywhere here, so every later detail load reuses the
     * existing list and header rather than creating them again.
     */
    private boolean refreshing;            //是否刷新页面
    /**
     * When true, a full comment reload scrolls the list so the comment tabs sit near the top; a
     * pull-to-refresh sets it false to keep the current position.
     */
    private boolean scrollToTop;          //是否滑动到顶部

    /**
     * Stays 0 until two seconds after bindPostDetail, and while it is 0 the scroll listener keeps
     * the sticky tab row hidden.
     */
    private int topHeight;
    private LinearLayoutManager layoutManager;

    WebView webView;
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String override_url) {

            // Returning true tells the WebView not to load the link itself; only the http and
            // https branch sets it to false.
            boolean intercepted = true;
            LogUtils.i("zjz","override_url="+override_url);

            if (override_url.startsWith("mkyd://post?")) {
                // App links are honoured only while the page currently shown shares scheme, host
                // and port with the post content, so a page reached by navigating away cannot open
                // native screens.
                if (!isPostOrigin(view.getUrl())) {
                    return true;
                }
                // The text after the prefix is URL-decoded and then handed to dispatchPostUri,
                // which parses it as JSON.
                String data = override_url.replace("mkyd://post?","");
                LogUtils.i("zjz","data="+ Uri.decode(data));
                dispatchPostUri(Uri.decode(data));
            } else if (override_url.startsWith("http://") || override_url.startsWith("https://")) {
                intercepted = false;
                view.loadUrl(override_url);
            }
            // 返回true则WebView不再自行加载该链接
            return intercepted;
        }
    };
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location access is granted only to the post content's own origin, and the third
            // argument false means the WebView does not remember the choice for later prompts.
            callback.invoke(origin, isPostOrigin(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            //页面加载完成后绑定帖子数据并请求评论
            if (newProgress == 100 && !pageLoaded) {
                // Set before binding so that a repeated 100% report for the same load neither
                // binds the header nor requests comments a second time.
                pageLoaded = true;
                // The argument is the postDetail field itself, so bindPostDetail sees the same
                // object whether it reads the parameter or the field.
                bindPostDetail(postDetail);
                // This keeps the current list type and sort order.
                loadPostComments();
            }
        }
    };

    /**
     * @param activity
     * @param postId   帖子ID
     * @param fromType 跳转类型
     * @param position 列表位置
     */
    public static void startActivity(Activity activity, String postId, String fromType, int position) {
        // The extra keys must match the ones initUI reads: "postId", "fromType" and "position".
        Intent intent = new Intent(activity, ReadingPartyPostDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("fromType", fromType);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    /**
     * Opened from a club: the post's detail names its club itself, so clubId is not passed on.
     */
    public static void startActivity(Activity activity, String postId, String fromType, String clubId, int position) {
        startActivity(activity, postId, fromType, position);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_post_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {

        //注册订阅者
        EventBus.getDefault().register(this);
        postId = getIntent().getStringExtra("postId");
        fromType = getIntent().getStringExtra("fromType");
        // A missing position extra reads as 1 rather than 0.
        listPosition = getIntent().getIntExtra("position", 1);

        commentEdit = (EditText) findViewById(R.id.et_comment);
        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        allCommentTopButton = (RadioButton) findViewById(R.id.rb_all_comment_top);
        hostCommentTopButton = (RadioButton) findViewById(R.id.rb_host_comment_top);
        topRadioGroup = (RadioGroup) findViewById(R.id.radioGroupTop);
        sortTopText = (TextView) findViewById(R.id.t_sort_top);
        sortTopText.setOnClickListener(this);
        sortTopIcon = (ImageView) findViewById(R.id.img_sort_icon_top);
        sortTopIcon.setOnClickListener(this);
        allCommentTopButton.setOnClickListener(this);
        hostCommentTopButton.setOnClickListener(this);

        sendButton = (TextView) findViewById(R.id.t_send);
          //初始化键盘
        keyboardDialog = new KeyBoardDialog();
        // The dialog reports typing, sending and dismissal back through the SendListener methods
        // near the end of this class.
        keyboardDialog.setSendListener(this);
          //初始化分享弹窗
        shareDialog = new MyShareDialog(thisActivity);
        // All four share callbacks are empty, so a share has no effect on this screen.
        shareDialog.setUmShareResultCallBack(this);
        // The refresh layout and title bar are wired before the detail request, because the
        // request's callback builds the list and header and the title bar's menu action depends on
        // them.
        initRefresh();
        initTitleBar();
        loadPostDetail();

        //初始化关注对象
        fansPresenter = new FansPresenter(thisActivity);
        // Follow and unfollow results return through setAddFocus and setRemoveFocus; onDestroy
        // detaches this view again.
        fansPresenter.attachView(this);
    }

    private void loadPostDetail() {
        if (mvpPresenter != null) {
            mvpPresenter.getPostDetail(postId);
        }
        // The progress dialog is shown even when there is no presenter; setReadingPartyPostDetail
        // dismisses it whatever the load result.
        ProgressUtils.showProgress(thisActivity, "加载中...");
    }

    /**
     * loadType 1 selects all comments and any other value the author-only list; in both cases
     * targetId returns to postId, so a following send posts a top-level comment.
     */
    private void loadCommentList(int loadType){
        // Clears a pending reply first, which only happens when the draft is empty.
        clearReplyTarget();
        if(loadType == 1){
            commentListType = "post";
            targetId = postId;
        }else{
            commentListType = "user";
            targetId = postId;
        }
        // A tab switch always scrolls the reloaded list back to the tab row.
        scrollToTop = true;
        // submitComment also reads targetId.
        mvpPresenter.requestPostCommentList(postId,getListTargetId(),commentListType,sortOrder);
    }

    private String getListTargetId() {
        // For the author-only list the second request argument is the author's user ID, otherwise
        // the post ID; postDetail must already be loaded.
        return "user".equals(commentListType) ? postDetail.userid : postId;
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reload runs 500 ms after the pull; the refresh spinner stops only when
                // setPostCommentList delivers the comments for the reloaded page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With refreshing true, setReadingPartyPostDetail skips list setup and
                        // initHeaderView skips adding the header, so the existing ones are reused.
                        refreshing = true;
                        scrollToTop = false;
                        mvpPresenter.getPostDetail(postId);
                    }
                },500);
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    /**
     * 初始化帖子操作菜单
     */
    private void initPostMenu() {
        // Rebuilt on every successful load, choosing the item array by the user's leader flag and,
        // for leaders, by the pin state in level.
        if(postDetail != null){
            List<String> menuList;
            if(postDetail.isLeader){
                if(postDetail.level ==1) {  //置顶状态
                    // level 1 means pinned; setTopResult swaps between the two leader arrays when
                    // the pin state changes, so the first item always offers the opposite action.
                    menuList = Arrays.asList(getResources().getStringArray(R.array.reading_party_post_detail_leader2));
                }else{
                    menuList = Arrays.asList(getResources().getStringArray(R.array.reading_party_post_detail_leader));
                }
            }else{
                menuList = Arrays.asList(getResources().getStringArray(R.array.reading_party_post_detail_user));
            }
            postMenuDialog = new CommonDialog(thisActivity, menuList, true);
            postMenuDialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener() {
                @Override
                public void selectPosition(int position, String item) {
                    // Both roles share one dialog; the role chosen here must match the array
                    // picked above, because the positions mean different things in each.
                    if(postDetail.isLeader){  //部落长
                        onLeaderMenuSelect(position, item);
                    }else{
                        onUserMenuSelect(position, item);
                    }
                }

                @Override
                public void selectReportPosition(int position, String item) {
                    if(postDetail.isLeader){
                        // For a leader this second-step list was opened by showDelete, so the
                        // chosen item is sent to dissolveclubpost as the reason; the menu is not
                        // dismissed in this branch.
                        mvpPresenter.dissolveclubpost(postId,item);
                    }else{
                        if(postDetail != null){
                            // Non-leaders report the post with the author's ID and the URL-encoded
                            // reason; the two code strings are fixed for a post report.
                            ApiUtils.report(thisActivity, postId, postDetail.userid, "9", "3", Utils.encodeString(item),
                                    new DefaultObserver<BaseResponse>(thisActivity) {
                                        @Override
                                        public void onSuccess(BaseResponse response) {
                                            ToastUtils.showShort("举报成功");
                                        }
                                    });
                        }
                        dismissPostMenu();
                    }
                }
            });
        }
    }

    /**
     * 普通用户
     */
    private void onUserMenuSelect(int position, String item) {
        // Only the first user item does anything: it opens the reason list, whose pick comes back
        // through selectReportPosition.
        switch (position){
            case 0:
                postMenuDialog.showReport();
                break;
        }
    }

    /**
     * 部落长
     */
    private void onLeaderMenuSelect(int position, String item) {
        // Position 0 toggles pinning in the direction opposite to the current level, and position
        // 1 opens the reason list for deleting the post.
        switch (position){
            case 0:
                if(postDetail.level == 1){
                    mvpPresenter.topclubpost(postId,"cancel");
                }else{
                    mvpPresenter.topclubpost(postId,"top");
                }
                dismissPostMenu();
                break;
            case 1:
                postMenuDialog.showDelete();
                break;
        }
    }

    /**
     * Built per load from the leader flag; the first item replies, the second copies, and the
     * third deletes for leaders and reports for everyone else.
     */
    private void initCommentMenu() {
        if (postDetail != null) {
            List<String> menuList;
            if (postDetail.isLeader) {
                menuList = Arrays.asList(getResources().getStringArray(R.array.reading_party_leader_post_comment));
            } else {
                menuList = Arrays.asList(getResources().getStringArray(R.array.reading_party_user_post_comment));
            }
            commentMenuDialog = new CommonDialog(thisActivity, menuList, true);
            commentMenuDialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener() {
                @Override
                public void selectPosition(int position, String item) {
                    switch (position) {
                        case 0:
                            if (selectedComment != null) {
                                // Replying points targetId and targetUserId at the comment and its
                                // author, and resets draft and hint in both the inline field and
                                // the dialog so the two agree.
                                targetId = selectedComment.dynamiccommentid;
                                targetUserId = selectedComment.userid;
                                commentEdit.setText("");
                                commentEdit.setHint("回复" + selectedComment.nickName);
                                keyboardDialog.setText("");
                                keyboardDialog.setHintText("回复" + selectedComment.nickName);
                                keyboardDialog.show(getSupportFragmentManager(), "comment");
                            }
                            dismissCommentMenu();
                            break;
                        case 1:
                            if (selectedComment != null) {
                                // Copies the comment's content text as stored, with no author or
                                // time.
                                Utils.copyToClipboard(thisActivity, selectedComment.content);
                            }
                            dismissCommentMenu();
                            break;
                        case 2:
                            if (postDetail.isLeader) {
                                commentMenuDialog.showDelete();
                            } else {
                                commentMenuDialog.showReport();
                            }
                            break;
                    }
                }

                @Override
                public void selectReportPosition(int position, String item) {
                    if (postDetail.isLeader) {
                        if (selectedComment == null) {
                            return;
                        }
                        // The delete sends the comment ID with the encoded reason; only on success
                        // is the row at selectedPosition removed, and the empty view returns when
                        // no comments remain.
                        ApiUtils.deletepostcomment(thisActivity, postId, selectedComment.dynamiccommentid, Utils.encodeString(item),
                                new DefaultObserver<BaseResponse>(thisActivity) {
                                    @Override
                                    public void onSuccess(BaseResponse response) {
                                        ToastUtils.showShort("删除成功");
                                        commentAdapter.remove(selectedPosition);
                                        if (commentAdapter.getAllData().size() == 0) {
                                            emptyLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                    } else {
                        if (selectedComment != null) {
                            ApiUtils.report(thisActivity, selectedComment.dynamiccommentid, selectedComment.userid, "4", "3", Utils.encodeString(item),
                                    new DefaultObserver<BaseResponse>(thisActivity) {
                                        @Override
                                        public void onSuccess(BaseResponse response) {
                                            ToastUtils.showShort("举报成功");
                                        }
                                    });
                        }
                    }
                    // Both branches dismiss the menu at once, without waiting for the server's
                    // answer.
                    dismissCommentMenu();
                }
            });
        }
    }

    private void dismissCommentMenu() {
        // The check lets callers dismiss before the menu has been built or after it is already
        // hidden.
        if (commentMenuDialog != null && commentMenuDialog.isShowing()) {
            commentMenuDialog.dismiss();
        }
    }

    private void dismissPostMenu() {
        if (postMenuDialog != null && postMenuDialog.isShowing()) {
            postMenuDialog.dismiss();
        }
    }

    /**
     * Re-run on every detail load because the header views are reused; setting a listener again
     * replaces the previous one.
     */
    private void bindClickListeners() {
        commentEdit.setOnClickListener(this);
        clubLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        goodLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        focusStateText.setOnClickListener(this);
        headImage.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        sortText.setOnClickListener(this);
        sortIcon.setOnClickListener(this);
    }


    private void initTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("帖子详情");
        titleBar.setTitleSize(17);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The more action does nothing until initPostMenu has built the menu after the first
        // successful load.
        titleBar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_more_big_black) {
            @Override
            public void performAction(View v) {
                if (postMenuDialog != null) {
                    postMenuDialog.showDialog();
                }
            }
        });
    }

    /**
     * 初始化评论列表
     */
    private void initCommentList() {
        // Runs only on loads that are not refreshes, so the adapter, layout manager and listeners
        // are created once.
        commentAdapter = new PostDetailCommentAdapter(thisActivity, this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (EasyRecyclerView) findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(commentAdapter);
        // Any touch on the list drops a pending reply target when the draft is empty; returning
        // false lets the list still scroll and handle the touch.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearReplyTarget();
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
                // Adapter position 0 is the header, whose top goes negative as it scrolls up.
                // Example: topHeight 800 and head top -850 give -50, so the sticky row shows; head
                // top -300 gives 500, so it hides.
                View head = ReadingPartyPostDetailActivity.this.layoutManager.findViewByPosition(0);
                if(head != null){
                    int headHeight = head.getTop()+topHeight;
                    LogUtils.i("zjz","head.getTop="+head.getTop()+",topHeight="+topHeight+",headHeight="+headHeight);
                    // Until topHeight has been measured, the sticky row stays hidden whatever the
                    // scroll position.
                    if(topHeight != 0){
                        if(headHeight  <= 0){
                            topLayout.setVisibility(View.VISIBLE);
                        }else{
                            topLayout.setVisibility(View.GONE);
                        }
                    }else{
                        topLayout.setVisibility(View.GONE);
                    }
                }else{
                    // A header that is not laid out has scrolled far off screen, so the tab row
                    // must be shown on top.
                    topLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Reaching the load-more footer calls onLoadMore in this class.
        commentAdapter.setMore(R.layout.view_more, this);
        commentAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Showing the no-more footer re-arms load-more at once, so a later scroll calls
                // onLoadMore again, which checks isMore before requesting.
                commentAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        // The error footer re-arms load-more both when shown and when tapped, so the next scroll
        // or tap retries.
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
        commentAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A row tap chooses the comment and switches to reply mode; the choice stays until
                // clearReplyTarget or a new tap replaces it.
                selectedComment = commentAdapter.getItem(position);
                selectedPosition = position;
                commentMode = 1;
                if (commentMenuDialog != null) {
                    commentMenuDialog.showDialog();
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initHeaderView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.layout_reading_party_post_header, null);
            scrollView = (MainScrollView) headerView.findViewById(R.id.scrollView);
            emptyLayout = (LinearLayout) headerView.findViewById(R.id.ll_empty_null);
            tapLayout = (LinearLayout) headerView.findViewById(R.id.ll_tap);
            webView = (WebView) headerView.findViewById(R.id.webView);
            titleView = (TagTextView) headerView.findViewById(R.id.t_title);
            headLayout = (RelativeLayout) headerView.findViewById(R.id.rl_head);
            authorTagText = (TextView) headerView.findViewById(R.id.t_author_tag);
            timeText = (TextView) headerView.findViewById(R.id.t_time);
            collectionLayout = (LinearLayout) headerView.findViewById(R.id.ll_collection);
            clubIcon = (ImageView) headerView.findViewById(R.id.img_club_icon);
            clubNameText = (TextView) headerView.findViewById(R.id.t_club_name);
            clubMemberText = (TextView) headerView.findViewById(R.id.t_club_member);
            clubLayout = (RelativeLayout) headerView.findViewById(R.id.rl_club);
            allCommentButton = (RadioButton) headerView.findViewById(R.id.rb_all_comment);
            allCommentButton.setOnClickListener(this);
            hostCommentButton = (RadioButton) headerView.findViewById(R.id.rb_host_comment);
            hostCommentButton.setOnClickListener(this);
            radioGroup = (RadioGroup) headerView.findViewById(R.id.radioGroup);
            headImage = (CircleImageView) headerView.findViewById(R.id.img_head);
            identifyImage = (ImageView) headerView.findViewById(R.id.img_identify);
            usernameText = (TextView) headerView.findViewById(R.id.t_username);
            focusStateText = (TextView) headerView.findViewById(R.id.t_focus_state);
            sortIcon = (ImageView) headerView.findViewById(R.id.img_sort_icon);
            goodStateIcon = (ImageView) headerView.findViewById(R.id.img_good_state);
            goodNumText = (TextView) headerView.findViewById(R.id.t_good_num);
            goodLayout = (LinearLayout) headerView.findViewById(R.id.ll_good);
            collectionIcon = (ImageView) headerView.findViewById(R.id.img_collection);
            collectionText = (TextView) headerView.findViewById(R.id.t_collection);
            shareLayout = (LinearLayout) headerView.findViewById(R.id.ll_share);
            sortText = (TextView) headerView.findViewById(R.id.t_sort);
            middleLayout = (RelativeLayout) headerView.findViewById(R.id.rl_middle);
        }
        bindClickListeners();
        initWebView();
        // The header is added only on loads that are not refreshes; after a refresh the same
        // headerView is already the adapter's first row.
        if(!refreshing){
            commentAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return headerView;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }
        // content holds the address of the post body page, not markup; isPostOrigin also compares
        // against this same address.
        String url  = postDetail.content;
        LogUtils.i("zjz","url="+url);
        webView.loadUrl(url);
    }

    private void initWebView() {

        // Making the WebView non-focusable keeps it from taking focus from the list and the
        // comment field.
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);          //支持缩放
        settings.setLoadWithOverviewMode(true); //缩放至屏幕大小
        settings.setUseWideViewPort(true);      //将图片调整到适合webView的大小
        settings.setDefaultTextEncodingName("utf-8"); //设置编码格式
        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        settings.setJavaScriptEnabled(true); //启用JS脚本
        // Cache and window settings are applied before the clients are attached and before
        // initHeaderView loads the page.
        configureWebCache(settings);
        enableWebMultiWindow(settings);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // Consuming the long press stops the WebView's default long-press handling.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;//不执行系统长按事件
            }
        });
    }

    /**
     * 允许webView使用新窗口
     */
    private void enableWebMultiWindow(WebSettings settings) {
        // Lets scripts in the post body ask for new windows without a user gesture.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * 配置web缓存
     */
    private void configureWebCache(WebSettings settings) {
        // Enables DOM storage, database storage and the app cache, with cache files placed under
        // the app's cache directory.
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    }

    /**
     * 判断地址是否与帖子内容页同源
     */
    private boolean isPostOrigin(String url) {
        // Returns false before the first detail load or for an empty address, so no app link is
        // dispatched and no location access is granted then.
        if (postDetail == null || TextUtils.isEmpty(postDetail.content) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri expected = Uri.parse(postDetail.content);
        Uri actual = Uri.parse(url);
        // A match needs the same scheme, the same host ignoring case and the same port;
        // Uri.getPort gives -1 when no port is written, so an address with an explicit default
        // port does not match one without it.
        return expected.getHost() != null
                && TextUtils.equals(expected.getScheme(), actual.getScheme())
                && expected.getHost().equalsIgnoreCase(actual.getHost())
                && expected.getPort() == actual.getPort();
    }

    private void dispatchPostUri(String url) {
        Gson gson =  new Gson();
        // The text is parsed as JSON into GetUiBean; malformed text makes Gson throw instead of
        // returning null.
        GetUiBean tag = gson.fromJson(url, GetUiBean.class);
        IntentUtil.dispatchGTIntent(thisActivity, tag);
    }
    /**
     * Delivered on the main thread; only type "50" is handled, the same tag clickCommentDetail
     * passes to PostCommentDetailActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onMainEventBus(DynamicChangePraiseEvent event){
        if(event.getType().equals("50")){
            // A non-empty comment ID means a reply written on the detail screen: it is attached to
            // the row at the event's position and commentNum grows by one. Otherwise the event
            // carries a praise change for that row.
            if(!TextUtils.isEmpty(event.getDynamicCommentid())){ //回复
                postDetail.commentNum++;
                addCommentReply(event.getContent(),event.getDynamicCommentid(),event.getTalkToUsername(),
                        event.getTalkToUserid(),"0",event.getPosition());
            }else {
                if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {   //评论点赞成功
                    LogUtils.i("zjz", "最新评论点赞成功");
                    // The event's position is used as a data index, just as clickLike records it.
                    praiseIndex = event.getPosition();
                    updateCommentPraise(1);
                } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {
                    LogUtils.i("zjz", "最新评论取消点赞成功");
                    praiseIndex = event.getPosition();
                    updateCommentPraise(0);
                }
            }
        }
    }
    @Override
    protected ReadingPartyPostPresenter createPresenter() {
        return new ReadingPartyPostPresenter(thisActivity, this);
    }

    @Override
    public void setReadingPartyPostDetail(ReadingPartyPostDetailResponse.ClubPostDetailsEntity postDetail, String loadType) {
        ProgressUtils.dismissProgress();
        // Only "load_success" rebuilds the screen; any other result leaves it as it was after the
        // progress dialog is dismissed.
        if (loadType.equals("load_success")) {   //成功
            // Resetting pageLoaded lets onProgressChanged bind this new detail once the body page
            // finishes loading.
            pageLoaded = false;
            this.postDetail = postDetail;
            if(!refreshing){
                initCommentList();
            }
            // The header comes before the menus; both read the newly stored postDetail, including
            // isLeader and level.
            initHeaderView();
            initCommentMenu();
            initPostMenu();
        }
    }

    private void loadPostComments() {
        // Defaults apply only on the first load; later loads keep the tab and sort the user chose.
        if (commentListType == null) {
            commentListType = "post";
        }
        if (sortOrder == null) {
            sortOrder = "positive";
        }
        mvpPresenter.requestPostCommentList(postId,getListTargetId(),commentListType,sortOrder);
    }

    @Override
    public void addPraiseResult(boolean success, String type) {
        if (success) {
            // Type "5" is the post itself; the count changes by one locally instead of being
            // fetched again, so 12 praises become 13.
            if (type.equals("5")) {     //帖子点赞
                postDetail.isAgree = true;
                postDetail.agreeNum++;
                goodStateIcon.setImageResource(R.drawable.icon_good_main_true);
                goodNumText.setText(String.valueOf(postDetail.agreeNum));
                goodNumText.setTextColor(getResources().getColor(R.color.color_warning));
            } else if (type.equals("3") && commentPraiseFlag==1) { //评论点赞
                updateCommentPraise(1);
            }
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    @Override
    public void deletePraiseResult(boolean success, String type) {
        if (success) {
            // Mirror of the praise branch: the count drops by one, so 13 becomes 12.
            if (type.equals("5")) {     //帖子取消点赞
                postDetail.isAgree = false;
                postDetail.agreeNum--;
                goodStateIcon.setImageResource(R.drawable.icon_good_black);
                goodNumText.setText(String.valueOf(postDetail.agreeNum));
                goodNumText.setTextColor(getResources().getColor(R.color.text_66));
            } else if (type.equals("3") && commentPraiseFlag==1) { //评论取消点赞
                updateCommentPraise(0);
            }
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }

    /**
     * 更新评论点赞
     *
     * @param status 1为点赞,0为取消点赞
     */
    private void updateCommentPraise(int status) {
        if (status == 1) {
            // praiseIndex is a data index, while notifyItemChanged takes an adapter position, so
            // one is added for the header. Example: praiseIndex 2 redraws adapter item 3.
            commentAdapter.getAllData().get(praiseIndex).agree = true;
            commentAdapter.getAllData().get(praiseIndex).praiseTimes += 1;
            commentAdapter.notifyItemChanged(praiseIndex + 1);
        } else if (status == 0) {
            commentAdapter.getAllData().get(praiseIndex).agree = false;
            commentAdapter.getAllData().get(praiseIndex).praiseTimes -= 1;
            commentAdapter.notifyItemChanged(praiseIndex + 1);
        }
        // Cleared after either status so a later comment praise result is applied only after a new
        // tap.
        commentPraiseFlag =0;
    }

    @Override
    public void addCommentResult(boolean success, AddPostCommentResponse response) {
        // Re-enabled on success and failure alike, after submitComment disabled it while the
        // request was pending.
        sendButton.setEnabled(true);
        if (success) {
            ToastUtils.showShort("评论成功");
            //隐藏键盘
            KeyboardUtils.hideSoftInput(thisActivity);
            // After sending, the hint points back at the post author, but commentMode and
            // selectedComment are left as they were.
            commentEdit.setHint("回复" + postDetail.nickName);
            keyboardDialog.setHintText("回复" + postDetail.nickName);
            commentEdit.setText("");
            switch (commentMode) {
                case 0:
                    // In mode 0 a local entry built from the stored profile is appended, so the
                    // new comment shows without reloading the list.
                    PostCommentResponse.CommentListEntity commentEntity = new PostCommentResponse.CommentListEntity();
                    commentEntity.agree = false;
                    // Floors start at 2 for an empty list; otherwise the last loaded row's floor
                    // plus one, so a last floor of 7 gives 8.
                    if (commentAdapter.getAllData() == null || commentAdapter.getAllData().size() == 0) {
                        commentEntity.floor = 2;
                    } else {
                        commentEntity.floor = commentAdapter.getAllData().get(commentAdapter.getCount() - 1).floor + 1;
                    }
                    commentEntity.nickName = SPConfig.getUserInfo(thisActivity, "nickName");
                    commentEntity.headPic = SPConfig.getUserInfo(thisActivity, "headPic");
                    commentEntity.dynamiccommentid = response.dynamiccommentid;
                    commentEntity.content = commentContent;
                    commentEntity.createDate = TimeUtils.getNowString();
                    commentEntity.userid = SPConfig.getUserInfo(thisActivity, "userid");
                    commentEntity.identifyFlag = SPConfig.getUserInfo(thisActivity, "identifyFlag");
                    commentEntity.identifyName = SPConfig.getUserInfo(thisActivity, "identifyName");
                    commentEntity.commentListOfComment = new ArrayList<>();
                    if (commentAdapter.getAllData() == null || commentAdapter.getAllData().size() == 0) {
                        // Both branches insert at the end of the data; for an empty list the end
                        // is index 0.
                        commentAdapter.insert(commentEntity, 0);
                    } else {
                        commentAdapter.insert(commentEntity, commentAdapter.getAllData().size());
                    }
                    emptyLayout.setVisibility(View.GONE);
                    // After 200 ms the list scrolls to adapter position equal to the data size,
                    // which with the header at position 0 is the last comment: five comments
                    // scroll to adapter position 5.
                    recyclerView.getRecyclerView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutManager.scrollToPositionWithOffset(commentAdapter.getAllData().size(), 0);
                        }
                    }, 200);
                    break;
                case 1:
                    // In mode 1 the reply is attached to the row at selectedPosition with empty
                    // recipient name and ID.
                    addCommentReply(commentContent,response.dynamiccommentid,"","","0",selectedPosition);
                    break;
            }
        }
    }

    /**
     * 添加回复
     */
    private void addCommentReply(String content,String commentid,String toUserName,String touserid,String type,int position){
        // Builds a reply entity from the given text and ID plus the stored profile, prepends it to
        // the row's reply list and raises the row's reply count; position is a data index into the
        // adapter.
        PostCommentResponse.CommentListEntity.CommentListOfCommentEntity commentListEntity
                = new PostCommentResponse.CommentListEntity.CommentListOfCommentEntity();
        commentListEntity.content = content;
        commentListEntity.nickName = SPConfig.getUserInfo(thisActivity, "nickName");
        commentListEntity.headPic = SPConfig.getUserInfo(thisActivity, "headPic");
        commentListEntity.createDate = TimeUtils.getNowString();
        commentListEntity.commentid = commentid;
        commentListEntity.toUserName = toUserName;
        commentListEntity.touserid = touserid;
        commentListEntity.userid = SPConfig.getUserInfo(thisActivity, "userid");
        commentAdapter.getAllData().get(position).commentTimes +=1;
        commentAdapter.getAllData().get(position).commentListOfComment.add(0, commentListEntity);
        commentAdapter.notifyItemChanged(position);
        // The full redraw refreshes every row, including the one that received the reply.
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPostCommentList(List<PostCommentResponse.CommentListEntity> postCommentList, int loadType, boolean isMore) {
        // Any list result ends a running pull-to-refresh animation.
        refreshLayout.finishRefresh();
        // Stored for onLoadMore, which requests another page only while it is true.
        this.isMore = isMore;
        // loadType comes from the presenter: 1 replaces the list, 2 means no comments, 3 appends a
        // page, 4 stops paging.
        switch (loadType) {
            case 1:   //下拉刷新重新载入
                emptyLayout.setVisibility(View.GONE);
                commentAdapter.clear();
                commentAdapter.addAll(postCommentList);
                commentAdapter.notifyDataSetChanged();
                if(scrollToTop){
                    recyclerView.getRecyclerView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Places the header's top above the viewport by the scroll view's
                            // height less 42 dp, leaving the tab row near the top. Example: a 1500
                            // px scroll view at 3x density gives 42 dp = 126 px and an offset of
                            // -1374.
                            layoutManager.scrollToPositionWithOffset(0, -scrollView.getHeight()+SizeUtils.dp2px(42));
                        }
                    },50);
                }
                break;
            case 2:    //空数据
                commentAdapter.clear();
                emptyLayout.setVisibility(View.VISIBLE);
                break;
            case 3:   //加载更多数据
                emptyLayout.setVisibility(View.GONE);
                if(postCommentList.size() !=0 ){
                    commentAdapter.addAll(postCommentList);
                    commentAdapter.notifyDataSetChanged();
                }else{
                    // An empty page in append mode also ends paging.
                    this.isMore = false;
                    commentAdapter.stopMore();
                }
                break;
            case 4:  //数据为空
                commentAdapter.stopMore();
                break;
        }
    }

    @Override
    public void setPostCommentOfCommentList(List<PostCommentDetailResponse.CommentListEntity> commentList, int loadType, boolean isMore) {
    }

    @Override
    public void setTopResult(boolean success) {
        if(success){
            if(postDetail.level == 1){  //取消
                ToastUtils.showShort("取消置顶成功");
                postDetail.level = 0;
                // Cancelling removes every "顶" from postTag before splitting on "|". Example:
                // "精|顶" becomes "精|", which splits to just "精" because split drops trailing empty
                // strings.
                if(!TextUtils.isEmpty(postDetail.postTag) && postDetail.postTag.contains("顶")){
                    postDetail.postTag = postDetail.postTag.replace("顶","");
                }
                List<String> list = Arrays.asList(postDetail.postTag.split("[|]"));
                titleView.setContentAndTag(postDetail.postTitle,list);
                postMenuDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.reading_party_post_detail_leader)));
            }else{
                ToastUtils.showShort("置顶成功");
                if(!TextUtils.isEmpty(postDetail.postTag)){
                    // Pinning appends "|顶" or sets the tag to "顶"; "精" becomes "精|顶", which splits
                    // into two tags.
                    postDetail.postTag += "|顶";
                }else{
                    postDetail.postTag = "顶";
                }
                List<String> list = Arrays.asList(postDetail.postTag.split("[|]"));
                titleView.setContentAndTag(postDetail.postTitle,list);
                postDetail.level = 1;
                postMenuDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.reading_party_post_detail_leader2)));
            }
        }
    }

    @Override
    public void setDeleteResult(boolean success) {
        if(success){
            // postDeleted keeps onDestroy from posting its status-1 event; the delete has already
            // posted status 0 before finishing.
            postDeleted = true;
            EventBus.getDefault().post(new FreshPostEvent(fromType,listPosition,0));
            finish();
        }
    }

    private void bindPostDetail(ReadingPartyPostDetailResponse.ClubPostDetailsEntity postDetail) {

        // Defaults the send target to the post and its author, so a send before any comment is
        // picked posts a top-level comment.
        targetUserId = this.postDetail.userid;
        targetId = postId;
        middleLayout.setVisibility(View.VISIBLE);
        focusStateText.setVisibility(View.VISIBLE);
        commentEdit.setHint("回复" + postDetail.nickName);
        keyboardDialog.setHintText("回复" + postDetail.nickName);
        // identifyFlag "1" hides the badge and tag; any other value shows the badge, and the tag
        // text appears only when identifyName is not empty.
        if (postDetail.identifyFlag.equals("1")) {
            identifyImage.setVisibility(View.GONE);
            authorTagText.setVisibility(View.GONE);
        } else {
            identifyImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(postDetail.identifyName)) {
                authorTagText.setVisibility(View.VISIBLE);
                authorTagText.setText(postDetail.identifyName);
            }
        }
        if (!TextUtils.isEmpty(postDetail.createTime)) {
            timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(postDetail.createTime));
        }

        if(!TextUtils.isEmpty(postDetail.postTag)){
            List<String> list = Arrays.asList(postDetail.postTag.split("[|]"));
            titleView.setContentAndTag(postDetail.postTitle,list);
        }else{
            titleView.setContentAndTag(postDetail.postTitle,null);
        }

        // Image loads are skipped once the activity is destroyed, since this can run late, after a
        // page load.
        if (!thisActivity.isDestroyed()) {
            GlideImageLoader.loadImageToCircleHeader(postDetail.headpic, headImage);
            GlideImageLoader.loadRoundDefaultCornorImage(postDetail.clubLogo,clubIcon);
        }
        // The follow button is hidden on the user's own posts and shown with the current status
        // otherwise.
        if (postDetail.userid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) {
            focusStateText.setVisibility(View.GONE);
        } else {
            focusStateText.setVisibility(View.VISIBLE);
            updateFocusState();
        }
        usernameText.setText(postDetail.nickName);
        goodStateIcon.setImageResource(postDetail.isAgree ? R.drawable.icon_main_good_40 : R.drawable.icon_good_black_40);
        goodNumText.setTextColor(postDetail.isAgree ? getResources().getColor(R.color.color_warning) : getResources().getColor(R.color.text_66));
        goodNumText.setText(String.valueOf(postDetail.agreeNum));
        updateCollectState();
        clubMemberText.setText(postDetail.memberNum + "读友");
        clubNameText.setText(postDetail.clubName);
        // tapLayout's top is read after 2000 ms, once the header has had time to lay out; until
        // then the scroll listener keeps the sticky row hidden.
        tapLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("zjz","ll_tap.getTop="+tapLayout.getTop());
                ReadingPartyPostDetailActivity.this.topHeight = tapLayout.getTop();
            }
        },2000);
    }

    /**
     * 更新收藏状态
     */
    private void updateCollectState() {
        collectionIcon.setImageResource(postDetail.isCollect ? R.drawable.icon_collection_pre : R.drawable.icon_collection_nor);
        collectionText.setTextColor(postDetail.isCollect ? getResources().getColor(R.color.color_main_tone) : getResources().getColor(R.color.text_66));
    }

    /**
     * 更新关注状态
     */
    private void updateFocusState() {
        // "0" shows the follow button, "1" the followed state and "2" the mutual state; any other
        // value leaves the button as it was.
        if (postDetail.userFocusStatus.equals("0")) {
            focusStateText.setText("关注");
            focusStateText.setBackgroundResource(R.drawable.border_main_btn_bg);
            focusStateText.setTextColor(getResources().getColor(R.color.white));
        } else if (postDetail.userFocusStatus.equals("1")) {
            focusStateText.setText("已关注");
            focusStateText.setBackgroundResource(R.drawable.border_fans_false_999_50);
            focusStateText.setTextColor(getResources().getColor(R.color.text_99));
        } else if (postDetail.userFocusStatus.equals("2")) {
            focusStateText.setText("互相关注");
            focusStateText.setBackgroundResource(R.drawable.border_fans_false_999_50);
            focusStateText.setTextColor(getResources().getColor(R.color.text_99));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A normal exit posts status 1 and a deleted post status 0, both with fromType and
        // listPosition so the opener can find its row.
        if (!postDeleted) {
            EventBus.getDefault().post(new FreshPostEvent(fromType, listPosition, 1));
        }
        EventBus.getDefault().unregister(this);
        if (fansPresenter != null) {
            fansPresenter.detachView();
        }
        if (mvpPresenter != null) {
            // The post presenter is detached through its detail-view method after the fans
            // presenter.
            mvpPresenter.detachReadingPartyPostDetailView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_comment:
                // Tapping the inline field opens the keyboard dialog with the current draft;
                // clearReplyTarget may first switch an empty draft back to a post comment.
                commentEdit.setFocusable(true);
                commentEdit.setFocusableInTouchMode(true);
                commentEdit.requestFocus();
                clearReplyTarget();
                showCommentInput();
                break;
            case R.id.t_send:
                // Sending waits for the detail, since the reply target and the permission checks
                // come after it.
                if (postDetail != null) {
                    checkSendComment();
                }
                break;

            case R.id.img_head:
                // Tapping one's own avatar does nothing; any other author opens their profile.
                if (!SPConfig.getUserInfo(thisActivity,"userid").equals(postDetail.userid)) {
                    OtherUserInfoActivity2.startActivity(thisActivity,postDetail.userid);
                }
                break;
            case R.id.t_focus_state:
                toggleFocus();
                break;
            case R.id.rb_all_comment_top:
            case R.id.rb_all_comment:
                // The tabs reload only when the list type actually changes, and both the header
                // and sticky sets of buttons are updated so they stay in step.
                if(commentListType.equals("user")){
                    allCommentButton.setChecked(true);
                    hostCommentButton.setChecked(false);
                    allCommentTopButton.setChecked(true);
                    hostCommentTopButton.setChecked(false);
                    loadCommentList(1);
                }
                break;
            case R.id.rb_host_comment_top:
            case R.id.rb_host_comment:
                if(commentListType.equals("post")){
                    allCommentButton.setChecked(false);
                    hostCommentButton.setChecked(true);
                    allCommentTopButton.setChecked(false);
                    hostCommentTopButton.setChecked(true);
                    loadCommentList(2);
                }
                break;
            case R.id.t_sort_top:
            case R.id.img_sort_icon_top:
            case R.id.t_sort:
            case R.id.img_sort_icon:
                // All four sort controls share one handler, so the header and sticky rows always
                // show the same order.
                toggleSort();
                break;
            case R.id.ll_collection:
                toggleCollect();
                break;
            case R.id.ll_good:
                togglePraise();
                break;
            case R.id.ll_share:    //分享
                if (shareDialog != null) {
                    // Shares with the fixed type code "12" and the post ID.
                    shareDialog.showDialog("12",postId);
                }
                break;
            case R.id.rl_club:
                if (postDetail != null) {
                    // -1 and 0 are fixed arguments for opening the post's club.
                    ClubIntentUtils.startIntentToClub(thisActivity, postDetail.clubid, -1, 0);
                }
                break;
        }
    }

    /**
     * 切换排序
     */
    private void toggleSort() {
        // Each call flips the order, so "positive" becomes "reverse" and back, updating labels and
        // icons in both rows before reloading with the current list type.
        reverseOrder = !reverseOrder;
        sortOrder = reverseOrder ? "reverse" : "positive";
        sortText.setText(reverseOrder ? "倒序" : "正序");
        sortTopText.setText(reverseOrder ? "倒序" : "正序");

        sortIcon.setImageResource(reverseOrder ? R.drawable.icon_sort_reverse_black : R.drawable.icon_sort_positive_black);
        sortTopIcon.setImageResource(!reverseOrder ? R.drawable.icon_sort_positive_black : R.drawable.icon_sort_reverse_black);

        mvpPresenter.requestPostCommentList(postId,getListTargetId(),commentListType,sortOrder);
        // The flag is read when the reloaded list arrives, scrolling it back to the tab row.
        scrollToTop = true;
    }

    /**
     * 显示回复框
     */
    private void showCommentInput() {
        if (keyboardDialog != null) {
            // The dialog is seeded from the inline field so an unsent draft carries on.
            keyboardDialog.setText(commentEdit.getText().toString());
            keyboardDialog.show(getSupportFragmentManager(), "comment");
        }
    }

    /**
     * 清空回复对象
     */
    private void clearReplyTarget() {
        // Reverts to a top-level comment only when a comment is selected and the draft is empty,
        // so a half-written reply keeps its target; targetUserId keeps its last value.
        if (selectedComment != null) {
            if(TextUtils.isEmpty(commentEdit.getText().toString())){
                selectedComment = null;
                selectedPosition = 0;
                commentMode = 0;
                targetId = postId;
                if(postDetail != null){
                    commentEdit.setHint("回复" + postDetail.nickName);
                    keyboardDialog.setHintText("回复" + postDetail.nickName);
                }
            }
        }
    }

    /**
     * 检测评论权限
     */
    private void checkSendComment() {
        // The comment is sent only when the user passes the permission check and has a bound
        // phone; without a phone a binding dialog appears, and fast repeat taps are dropped.
        if (Utils.validateUserPermission(thisActivity)) {
            if (Utils.validateBindPhone(thisActivity)) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    submitComment();
                }
            } else {
                Utils.showBindPhoneDialog(thisActivity);
            }
        }
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // The formatted text is kept in commentContent because addCommentResult builds the local
        // entry from it.
        commentContent = Utils.formatContent(commentEdit.getText().toString());
        mvpPresenter.addPostComment(postId,commentContent,targetId,targetUserId);
        // Stays disabled until addCommentResult answers, which blocks a second send of the same
        // text.
        sendButton.setEnabled(false);
    }

    /**
     * 切换点赞状态(帖子)
     */
    private void togglePraise(){
        // Repeat taps are dropped, and the request depends on the current isAgree; the answer
        // arrives in addPraiseResult or deletePraiseResult.
        if(!DoubleUtils.isFastDoubleClick()){
            if(postDetail.isAgree){
                mvpPresenter.deletePraise("5",postId);
            }else{
                mvpPresenter.addPraise("5",postId);
            }
        }
    }

    /**
     * 切换帖子收藏状态
     */
    private void toggleCollect() {
        // Collect state changes only when the server reports success; type "5" matches the one
        // used for post praise.
        if (!postDetail.isCollect) {
            ApiUtils.addCollect(thisActivity, "5", postId, new DefaultObserver<BaseResponse>(thisActivity) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            ToastUtils.showShort("收藏成功");
                            postDetail.isCollect = true;
                            updateCollectState();
                        }
                    });
        } else {
            ApiUtils.deleteCollect(thisActivity, "5", postId, new DefaultObserver<BaseResponse>(thisActivity) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            ToastUtils.showShort("取消收藏成功");
                            postDetail.isCollect = false;
                            updateCollectState();
                        }
                    });
        }
    }

    /**
     * 切换关注状态
     */
    private void toggleFocus() {
        if (postDetail != null) {
            // Status "1" and "2" both unfollow and "0" follows; the first argument is always "1".
            switch (postDetail.userFocusStatus){
                case "0":
                    fansPresenter.operateFocus("1", postDetail.userid, "add");
                    break;
                case "1":
                    fansPresenter.operateFocus("1", postDetail.userid, "remove");
                    break;
                case "2":
                    fansPresenter.operateFocus("1", postDetail.userid, "remove");
                    break;
            }
        }
    }
    @Override
    public void setFansList(List<FansResponse.FansListEntity> fansList, int loadType, boolean isMore) {

    }

    @Override
    public void setAddFocus(OperateFocusResponse baseResponse, boolean success) {
        if(success){
            ToastUtils.showShort("关注成功");
            // Success sets status "1", and the next detail load brings the server's own value
            // back.
            postDetail.userFocusStatus = "1";
            updateFocusState();
        }
    }

    @Override
    public void setRemoveFocus(BaseResponse baseResponse, boolean success) {
        if(success){
            ToastUtils.showShort("取消关注成功");
            postDetail.userFocusStatus = "0";
            updateFocusState();
        }
    }

    @Override
    public void sendComment(String content) {
        // The content argument is not used; the text comes from commentEdit, which
        // onKeyboardTextChange keeps in step with the dialog.
        if (postDetail != null) {
            checkSendComment();
        }
    }

    @Override
    public void onKeyboardTextChange(CharSequence content, int i, int i1, int i2) {
        // Send is enabled only for text that is not all whitespace, then the text is mirrored with
        // the cursor placed at its end.
        sendButton.setEnabled(content.toString().trim().length() !=0 );
        commentEdit.setText(content);
        commentEdit.setSelection(content.toString().length());
    }

    @Override
    public void onKeyboardDismiss() {
        // Hides the soft keyboard 100 ms after the dialog closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //隐藏键盘
                KeyboardUtils.hideSoftInput(thisActivity);
            }
        },100);
    }

    @Override
    public void onLoadMore() {
        // Runs 500 ms after the footer appears; isMore comes from the last list result, and a
        // false value just stops the footer.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isMore){
                    commentAdapter.stopMore();
                }else{
                    if (mvpPresenter != null) {
                        mvpPresenter.loadMorePostCommentList(postId,getListTargetId(),commentListType,sortOrder);
                    }
                }
            }
        }, 500);
    }

    @Override
    public void clickHeader(PostCommentResponse.CommentListEntity commentListEntity) {
        // Opens a commenter's profile unless the comment is the user's own.
        if (!SPConfig.getUserInfo(thisActivity,"userid").equals(commentListEntity.userid)) {
            OtherUserInfoActivity2.startActivity(thisActivity,commentListEntity.userid);
        }
    }

    @Override
    public void clickLike(PostCommentResponse.CommentListEntity commentListEntity, int position) {
        // The row and flag are recorded before the double-tap check so the praise callbacks know
        // which comment to update.
        praiseIndex = position;
        commentPraiseFlag = 1;
        if(!DoubleUtils.isFastDoubleClick()) {
            if (commentListEntity.agree) {
                mvpPresenter.deletePraise("3", commentListEntity.dynamiccommentid);
            } else {
                mvpPresenter.addPraise("3", commentListEntity.dynamiccommentid);
            }
        }
    }

    /**
     * A tap on a comment picks it as the one to reply to or manage, as a tap on its row does.
     */
    @Override
    public void clickRoot(PostCommentResponse.CommentListEntity commentListEntity, int position, MotionEvent downEvent, View rootLayout) {
        // Mirrors the row-tap handler: the comment becomes the reply target and the comment menu
        // opens.
        selectedComment = commentListEntity;
        selectedPosition = position;
        commentMode = 1;
        if (commentMenuDialog != null) {
            commentMenuDialog.showDialog();
        }
    }

    @Override
    public void clickCommentDetail(PostCommentResponse.CommentListEntity commentListEntity, int position) {
        // Opens the comment's own detail screen tagged "50"; replies and praises made there come
        // back through onMainEventBus.
        PostCommentDetailActivity.startActivity(thisActivity,postId,commentListEntity,position,"50");
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA media) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA media) {
    }

    @Override
    public void onUMShareError(SHARE_MEDIA media, Throwable throwable) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA media) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
