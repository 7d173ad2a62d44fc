/*
 * Shows one conversation with its comment thread, lets the user post replies, and offers report
 * and collect actions through a dialog. initUI reads the intent and sets talkId, which is then
 * passed into every ConversationPresenter request. The presenter answers through
 * setConversationCommentList, which replaces, appends or stops the list depending on the mode, and
 * through addCommentResult. On success, addCommentResult puts the new comment at the top of the
 * list and posts a CreateMessageEvent. A global layout listener measures the soft keyboard. That
 * height is used to push the bottom input bar above the keyboard and to hide the keyboard when the
 * list is touched.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.CreateMessageEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.mine.adapter.ConversationDetailAdapter;
import com.telvavex.mkyd.ui.mine.presenter.ConversationPresenter;
import com.telvavex.mkyd.ui.mine.view.ConversationDetailView;
import com.telvavex.mkyd.ui.mine.viewholder.ConversationDetailViewHolder;
import com.telvavex.mkyd.widget.dialog.MessageMoreDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;

public class ConversationDetailActivity extends BaseActivity<ConversationPresenter> implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, View.OnClickListener, ConversationDetailView, ConversationDetailViewHolder.ConversationDetailClickListener, MessageMoreDialog.ClickMessageMoreListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private LinearLayout rootLayout;
    private LinearLayout bottomLayout;
    private TitleBarLayout titleBar;
    private EasyRecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ConversationDetailAdapter adapter;
    private EditText commentEditText;
    private TextView sendTextView;
    private View headerView;
    /**
     * Last measured keyboard height in pixels. A value of 150 or less is treated as the keyboard
     * being closed.
     */
    private int keyboardHeight;
    private ConversationListResponse.ListEntity conversation;
    /**
     * The parcelled conversation's talkid, or the "talkid" extra of an app-scheme link, which
     * carries no conversation.
     */
    private String talkId;
    private String type;
    /**
     * Position of the conversation in the screen that opened this one, defaulting to 0. It is
     * echoed back in CreateMessageEvent.
     */
    private int position;
    /**
     * Formatted text of the comment being sent. It is kept so the local copy and the event can use
     * it once the presenter reports success.
     */
    private String commentContent;
    private MessageMoreDialog moreDialog;


    /**
     * The conversation is passed as a Parcelable under "data". initUI reads it together with
     * "position" and "type".
     */
    public static void startActivity(Activity activity, ConversationListResponse.ListEntity conversation, int position, String type) {
        Intent intent = new Intent(activity, ConversationDetailActivity.class);
        intent.putExtra("data", conversation);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        activity.startActivity(intent);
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
        return R.layout.activity_conversation_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        conversation = getIntent().getParcelableExtra("data");
        // This must run before requestCommentList, because every request takes talkId.
        talkId = conversation != null ? conversation.talkid : getIntent().getStringExtra("talkid");
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getStringExtra("type");
        commentEditText = (EditText) findViewById(R.id.et_comment);
        commentEditText.addTextChangedListener(this);
        sendTextView = (TextView) findViewById(R.id.t_send);
        sendTextView.setOnClickListener(this);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        moreDialog = new MessageMoreDialog(thisActivity);
        moreDialog.setClickMessageMoreListener(this);
        initTitleBar();
        // Without a conversation there is no header and no reply hint, and initRecyclerView then
        // skips adding the header.
        if (conversation != null) {
            bindHeaderView();
            commentEditText.setHint("回复" + conversation.nickName);
        }
        initRecyclerView();
        listenKeyboardHeight();
        requestCommentList();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reload is delayed by one second. mvpPresenter is checked again inside the
                // runnable because it runs later than the refresh gesture.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mvpPresenter != null) {
                            mvpPresenter.requestConversationCommentList(talkId);
                        }
                    }
                }, 1000);
            }
        });
        refreshLayout.setHeaderHeight(60f);
    }

    private void requestCommentList() {
        mvpPresenter.requestConversationCommentList(talkId);
    }

    private void listenKeyboardHeight() {
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //当前可视区域
                Rect rect = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(rect);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = rootLayout.getRootView().getHeight();//获取屏幕高度
                // The top of the visible frame is forced to the status bar height, so the
                // subtraction below measures only the keyboard.
                if (rect.top != statusBarH) {
                    rect.top = statusBarH;
                }
                //计算出键盘高度
                int keyboardH = screenH - (rect.bottom - rect.top) - Utils.getVirtualKeyboardHeight();
                // Layout params are only reset when the height changes. Setting them causes
                // another layout pass, which fires this listener again.
                if (keyboardH != keyboardHeight) {
                    keyboardHeight = keyboardH;
                    // Under 300 px the keyboard counts as closed and the bar sits flush. Otherwise
                    // the bottom margin is the keyboard height minus the status bar, so 780 px
                    // gives a margin of 720.
                    if (keyboardH < 300) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(43));
                        layoutParams.setMargins(0, 0, 0, 0);
                        bottomLayout.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(43));
                        layoutParams.setMargins(0, 0, 0, keyboardH - statusBarH);
                        bottomLayout.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    private void bindHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_conversation_header, null);
        CircleImageView headImgView = (CircleImageView) headerView.findViewById(R.id.img_head);
        TextView nameTextView = (TextView) headerView.findViewById(R.id.t_name);
        TextView contentTextView = (TextView) headerView.findViewById(R.id.t_content);
        TextView timeTextView = (TextView) headerView.findViewById(R.id.t_time);
        ImageView moreImgView = (ImageView) headerView.findViewById(R.id.img_more);
        // The avatar is only loaded when a URL exists, and a failed load falls back to the default
        // avatar drawable.
        if (!TextUtils.isEmpty(conversation.headPic)) {
            RequestOptions headPicOptions = new RequestOptions().error(R.drawable.iv_visitor_men);
            Glide.with(thisActivity).load(conversation.headPic).apply(headPicOptions).into(headImgView);
        }
        headImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the author's avatar opens that user's profile, except when the author is
                // the signed-in user, compared by the stored userid.
                if (!conversation.talkUserid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) {
                    OtherUserInfoActivity2.startActivity(thisActivity, conversation.talkUserid);
                }

            }
        });
        if (!TextUtils.isEmpty(conversation.nickName)) {
            nameTextView.setText(conversation.nickName);
        }
        if (!TextUtils.isEmpty(conversation.talkContent)) {
            contentTextView.setText(conversation.talkContent);
        }
        if (!TextUtils.isEmpty(conversation.talkDate)) {
            timeTextView.setText(conversation.talkDate);
        }
        // The header's more icon goes through onClick, which opens moreDialog.
        moreImgView.setOnClickListener(this);
    }

    private void initRecyclerView() {
        adapter = new ConversationDetailAdapter(this, this);
        recyclerView = (EasyRecyclerView) findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(adapter);
        // Touching the list hides the keyboard when it is open. Returning false lets the touch
        // still scroll the list.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (keyboardHeight > 150) {
                    KeyboardUtils.hideSoftInput(thisActivity);
                }
                return false;
            }
        });
        // When the load-more footer appears, the adapter calls onLoadMore on this activity.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // If the presenter last reported more data, the no-more footer resumes loading
                // instead of staying at the end.
                if (isMore) {
                    adapter.resumeMore();
                }
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        //显示错误
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Both showing and tapping the error footer retry the load-more.
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A link brings only a talkid, no conversation, so there is no header to show.
        if (headerView == null) {
            return;
        }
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

    private void initTitleBar() {
        //标题栏
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("回复");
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
    protected ConversationPresenter createPresenter() {
        return new ConversationPresenter(thisActivity, ConversationDetailActivity.this);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mvpPresenter != null) {
                    mvpPresenter.loadMoreConversationCommentList(talkId);
                }
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mvpPresenter != null) {
                    mvpPresenter.requestConversationCommentList(talkId);
                }
            }
        }, 1000);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Send is enabled only when the text contains something other than whitespace, so "   "
        // leaves it disabled.
        sendTextView.setEnabled(s.toString().trim().length() != 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.t_send:
                // Sending needs the user permission check to pass first. If the user has no bound
                // phone, the bind-phone dialog is shown instead. If the permission check fails,
                // nothing happens here.
                if (Utils.validateUserPermission(thisActivity)) {
                    if (Utils.validateBindPhone(thisActivity)) {
                        sendComment();
                    } else {
                        Utils.showBindPhoneDialog(thisActivity);
                    }
                }
                break;
            case R.id.img_more:
                if (moreDialog != null) {
                    moreDialog.showDialog();
                }
                break;
        }
    }

    private void sendComment() {
        // Fast repeated taps are ignored. The formatted text is saved for the local echo, while
        // the presenter receives the raw input text.
        if (!DoubleUtils.isFastDoubleClick()) {
            commentContent = Utils.formatContent(commentEditText.getText().toString());
            mvpPresenter.addConversationComment(talkId, commentEditText.getText().toString());
        }

    }

    @Override
    public void setConversationCommentList(List<ConversationCommentResponse.ListEntity> listEntityList, int REFRESH_MODE, boolean isMore) {
        this.isMore = isMore;
        refreshLayout.finishRefresh();
        // Mode 1 replaces the list, mode 3 appends to it and mode 4 stops load-more. Any other
        // mode only updates isMore and ends the pull-to-refresh.
        switch (REFRESH_MODE) {
            case 1:
                adapter.clear();
                adapter.addAll(listEntityList);
                adapter.notifyDataSetChanged();
                break;

            case 3:
                adapter.addAll(listEntityList);
                adapter.notifyDataSetChanged();
                break;
            case 4:
                adapter.stopMore();
                break;
        }
    }

    @Override
    public void addCommentResult(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showShort("评论成功");
            commentEditText.setText("");
            LogUtils.i("zjz", "type=" + type + ",content=" + commentContent + ",position=" + position);
            // Posts the comment with the caller's type and position so the screen that opened this
            // one can update that entry.
            CreateMessageEvent messageEvent = new CreateMessageEvent(type, commentContent, position);
            EventBus.getDefault().post(messageEvent);

            // Builds the new comment locally from stored user info and inserts it at index 0, so
            // it shows at the top without reloading the list.
            ConversationCommentResponse.ListEntity commentEntity = new ConversationCommentResponse.ListEntity();
            commentEntity.content = commentContent;
            commentEntity.nickName = SPConfig.getUserInfo(thisActivity, "nickName");
            commentEntity.headPic = SPConfig.getUserInfo(thisActivity, "headPic");
            commentEntity.creatdate = TimeUtils.getNowString();
            commentEntity.userid = SPConfig.getUserInfo(thisActivity, "userid");
            adapter.insert(commentEntity, 0);
            commentContent = "";
            KeyboardUtils.hideSoftInput(thisActivity);
        }
    }

    @Override
    public void itemReportClick(final String content) {
        // These actions need the parceled conversation. When the screen is opened from a link
        // only, nothing is sent, but the dialog is still dismissed.
        if (conversation != null) {
            // The report text is encoded with Utils.encodeString before it goes to
            // ApiUtils.report.
            ApiUtils.report(thisActivity, conversation.talkid, conversation.talkUserid, "7", "3", Utils.encodeString(content), new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    ToastUtils.showShort("举报成功");
                }
            });
        }
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
    }

    @Override
    public void itemCollectClick() {
        if (conversation != null) {
            // Collects the conversation by its talkid, and a toast confirms on success.
            ApiUtils.addCollect(thisActivity, "1", conversation.talkid, new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    ToastUtils.showShort("收藏成功");
                }
            });
        }
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
    }

    @Override
    public void clickHead(int position, ConversationCommentResponse.ListEntity item) {
        // Opens the commenter's profile unless the comment belongs to the signed-in user.
        if(!item.userid.equals(SPConfig.getUserInfo(thisActivity,"userid"))){
            OtherUserInfoActivity2.startActivity(thisActivity, item.userid);
        }
    }
}
