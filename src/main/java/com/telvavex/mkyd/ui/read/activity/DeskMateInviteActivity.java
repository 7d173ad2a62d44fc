/*
 * Runs the screen for inviting users from the current user's followed list to a book or a party,
 * with a row of social share targets below the list. initUI reads the launch extras, sets up both
 * lists and asks the presenter for the first page; the presenter answers through setFocusBookList,
 * where a tag chooses whether the list is replaced, appended to or left as it is. onLoadMore asks
 * for further pages while isMore holds. Tapping an invite button stores that TextView and asks the
 * presenter to notify the chosen user, and noticeUserSuccess then restyles whichever button was
 * stored last. A fromType of "party" changes partyId, the share code and the notice parameters.
 * UMShareAPI gets activity results forwarded to it and is released in onDestroy.
 */
package com.telvavex.mkyd.ui.read.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.read.DeskmateInviteAdapter;
import com.telvavex.mkyd.adapter.read.ShareAdapter;
import com.telvavex.mkyd.callback.OnItemClickListener;
import com.telvavex.mkyd.ui.read.presenter.impl.DeskmateInvitePresenter;
import com.telvavex.mkyd.ui.read.view.DeskmateInviteView;
import com.telvavex.mkyd.ui.read.viewholder.DeskmateInviteHolder;
import com.telvavex.mkyd.util.ToastUtil;
import com.telvavex.mkyd.widget.TitleView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * Desc: 邀请读友页面
 */
public class DeskMateInviteActivity extends BaseActivity<DeskmateInvitePresenter> implements UMShareUtils.UMShareResultCallBack, DeskmateInviteView, DeskmateInviteHolder.OnInviteClickListener, RecyclerArrayAdapter.OnLoadMoreListener {


    @BindView(R.id.title_invite)
    TitleView mTitleInvite;
    @BindView(R.id.erv_invite)
    EasyRecyclerView mErvInvite;

    /**
     * Both paging values go to the presenter as strings on the first request and on every
     * load-more request, and neither is reassigned in this class.
     */
    private String pageIndex = "1";                                                 //列表请求的页数
    private String pageSize = "2";                                                //列表请求的数量

    private String sponsorId;//邀请用户的id
    private String bookId;//邀请书籍的id
    private String bookName;//邀请书籍的名字
    private String description;//书评的内容
    private String deskmateId;//同桌的id
    private String partyId;//组队的id
    /**
     * Only the exact value "party" selects team mode; null or any other value gives the plain
     * invite path everywhere it is checked.
     */
    private String fromType;

    /**
     * Assigned in createPresenter, and used only for the first request in initUI; later requests
     * go through mvpPresenter.
     */
    private DeskmateInvitePresenter presenter;
    //已关注列表
    private List<FocusBookResponse.FocusListEntity> focusBooks = new ArrayList<>();

    private DeskmateInviteAdapter inviteAdapter;

    private ShareAdapter shareAdapter;

    @BindView(R.id.rv_share)
    RecyclerView rv_share;

    /**
     * The order must match the position switch in initShareList: index 0 is the first WeChat icon
     * and index 4 is Weibo.
     */
    private int[] shareIcons = new int[]{
            R.drawable.dialog_share_wechat,
            R.drawable.dialog_share_wechat_circle,
            R.drawable.dialog_share_qq,
            R.drawable.dialog_share_qq_space,
            R.drawable.dialog_share_weibo,
    };

    /**
     * Holds the last tapped invite button so the asynchronous success callback can restyle it; it
     * is null until the first tap.
     */
    private TextView inviteButton;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_desk_mate_invite;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The cast assumes the title's parent is a LinearLayout. The top margin equal to the
        // status bar height keeps the title out from under it.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTitleInvite.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(), 0, 0);

        // This must run first, because partyId and the first request depend on fromType,
        // deskmateId and bookId.
        readIntentExtras();

        initInviteList();

        // In party mode deskmateId also serves as the party id. Otherwise partyId is null and the
        // request carries no party.
        partyId = "party".equals(fromType) ? deskmateId : null;

        presenter.requestFocusBookList(pageIndex, pageSize, bookId, partyId);

        initShareList();
    }

    private void initShareList() {
        rv_share.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.HORIZONTAL, false));
        shareAdapter = new ShareAdapter(getActivity(), shareIcons);
        rv_share.setHasFixedSize(true);
        rv_share.setNestedScrollingEnabled(false);
        shareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //微信，微信朋友圈，qq好友，qq空间，微博
                String shareType = null;
                SHARE_MEDIA share_media = null;
                // For example, position 2 gives shareType "3" and QQ. Any other position leaves
                // both values null, and they are still passed to getShareType.
                switch (position) {
                    case 0:
                        shareType = "1";
                        share_media = SHARE_MEDIA.WEIXIN;
                        break;
                    case 1:
                        shareType = "2";
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case 2:
                        shareType = "3";
                        share_media = SHARE_MEDIA.QQ;
                        break;
                    case 3:
                        shareType = "4";
                        share_media = SHARE_MEDIA.QZONE;
                        break;
                    case 4:
                        shareType = "5";
                        share_media = SHARE_MEDIA.SINA;
                        break;
                    default:
                        break;
                }
                // Party mode sends "7" as the share kind and the plain invite sends "3". Both send
                // deskmateId as the id.
                if ("party".equals(fromType)) {
                    UMShareUtils.getShareType(thisActivity, "7", deskmateId, shareType, share_media, DeskMateInviteActivity.this);
                } else {
                    UMShareUtils.getShareType(thisActivity, "3", deskmateId, shareType, share_media, DeskMateInviteActivity.this);
                }

            }
        });

        rv_share.setAdapter(shareAdapter);
    }

    @Override
    protected DeskmateInvitePresenter createPresenter() {
        presenter = new DeskmateInvitePresenter(thisActivity, this);
        return presenter;
    }

    /**
     * 读取启动Activity时的Bundle数据
     */
    private void readIntentExtras() {
        sponsorId = getIntent().getStringExtra("sponsorid");
        bookId = getIntent().getStringExtra("bookid");
        bookName = getIntent().getStringExtra("bookName");
        description = getIntent().getStringExtra("description");
        deskmateId = getIntent().getStringExtra("deskmateid");
        fromType = getIntent().getStringExtra("fromType");
    }


    private void initInviteList() {
        // This activity is the adapter's invite-click listener, so taps land in onInviteClick.
        inviteAdapter = new DeskmateInviteAdapter(context, this);

        mErvInvite.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        mErvInvite.setAdapterWithProgress(inviteAdapter);

        // Registers onLoadMore to run when the "more" footer is reached.
        inviteAdapter.setMore(R.layout.view_more, this);
        inviteAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Re-arms load-more as soon as the no-more footer is shown, so a later scroll can
                // trigger onLoadMore again.
                inviteAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {

            }
        });
        inviteAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Showing the error footer, and tapping it, both resume load-more so the next
                // attempt can retry.
                inviteAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                inviteAdapter.resumeMore();
            }
        });
        mErvInvite.setLayoutManager(new FullyLinearLayoutManager(context));
    }

    @OnClick(R.id.img_back)
    public void backClick() {
        finish();
    }

    @Override
    public void setFocusBookList(List<FocusBookResponse.FocusListEntity> bookList, int tag, boolean isMore) {
        this.isMore = isMore;
        // Tag 1 replaces the whole list, and a null list shows the empty view. Tag 3 appends, and
        // an empty page forces isMore to false. Tags 2 and 4 only stop the footer, and other tags
        // do nothing.
        switch (tag) {
            case 1:
                if (bookList != null) {
                    inviteAdapter.clear();
                    focusBooks.clear();
                    focusBooks.addAll(bookList);
                    inviteAdapter.addAll(bookList);
                    inviteAdapter.notifyDataSetChanged();
                } else {
                    inviteAdapter.stopMore();
                    mErvInvite.showEmpty();
                }
                break;
            case 2:
                inviteAdapter.stopMore();
                break;
            case 3:
                // An empty page here means no more results: isMore is cleared so onLoadMore stops
                // without asking again.
                if (bookList.size() != 0) {
                    focusBooks.addAll(bookList);
                    inviteAdapter.addAll(bookList);
                    inviteAdapter.notifyDataSetChanged();
                } else {
                    this.isMore = false;
                    inviteAdapter.stopMore();
                }
                break;
            case 4:
                inviteAdapter.stopMore();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Posting with zero delay defers the check until the current message finishes, rather than
        // running it inside the adapter's callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isConnected()) {

                    // With nothing left to fetch, this stops the footer and sends no request.
                    if (!isMore) {
                        inviteAdapter.stopMore();
                        return;
                    }
                    if (mvpPresenter != null) {
                        mvpPresenter.loadMoreFocusBookList(pageIndex, pageSize, bookId, partyId);
                    }
                } else {
                    ToastUtils.showShort("没有网络！");
                    // When offline, pausing the footer, rather than stopping it, lets load-more be
                    // resumed later.
                    inviteAdapter.pauseMore();
                }
            }
        }, 0);
    }

    @Override
    public void onInviteClick(View view, int position) {
        inviteButton = (TextView) view;
        // The position indexes focusBooks, which holds the same order as the adapter.
        FocusBookResponse.FocusListEntity entity = focusBooks.get(position);//被邀请用户
        // Party mode sends kind "7" with deskmateId in the second-to-last slot. The plain invite
        // sends "1" with deskmateId last. The sender nickname comes from SPConfig.
        if ("party".equals(fromType)) {
            mvpPresenter.getNoticeUser(entity.focusUserid, sponsorId, bookId, bookName,
                    SPConfig.getUserInfo(context, "nickName"), description,
                    "7", deskmateId, null);
        } else {
            mvpPresenter.getNoticeUser(entity.focusUserid, sponsorId, bookId, bookName,
                    SPConfig.getUserInfo(context, "nickName"), description,
                    "1", null, deskmateId);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void noticeUserSuccess() {
        // setBackground needs API 16. This changes only the button stored by the most recent tap.
        inviteButton.setBackground(getResources().getDrawable(R.drawable.shape_deskmate_invited_bg));
        inviteButton.setTextColor(getResources().getColor(R.color.text_72));
        inviteButton.setEnabled(true);
    }

    @Override
    public void noticeUserFail(String error) {
        // Shows the presenter's error text as is.
        ToastUtil.showToast(context, error);
    }

    /**
     * Start, success, error and cancel from the share SDK are accepted and not acted on.
     */
    @Override
    public void onUMShareStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {

    }

    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK receives the result from the app it
        // launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this context after the base teardown.
        UMShareAPI.get(context).release();
    }
}
