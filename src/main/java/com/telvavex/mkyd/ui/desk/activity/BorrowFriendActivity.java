/*
 * Shows one book and lets the user lend it to a friend with a short message, then offers a share
 * dialog once the server accepts the message. initUI starts two lookups with the "bookid" extra.
 * One fetches the book detail, which fills bookInfo and the header views. The other fetches the
 * borrowed-info text, which the presenter reports back through setQueryBookBorrowedInfo. Pressing
 * the borrow button sends the trimmed message through the presenter, whose answer arrives in
 * setAddBookBorrowMessage; both click handlers check bookInfo for null first, because it stays
 * null until the detail request succeeds.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.presenter.impl.BorrowFriendPresenterImpl;
import com.telvavex.mkyd.ui.desk.view.BorrowFriendView;
import com.telvavex.mkyd.util.ToastUtil;
import com.luck.picture.lib.tools.DoubleUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBoughtBookChaptersResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.YqCodeResponse;

/**
 * Whoever opens this route puts the book's id in the "bookid" extra; the book's detail is fetched
 * from it.
 */
@Route(path = "/app/activity/borrow_friend")
public class BorrowFriendActivity extends BaseActivity<BorrowFriendPresenterImpl>
        implements TextWatcher, UMShareUtils.UMShareResultCallBack, BorrowFriendView {

    @BindView(R.id.iv_covering)
    ImageView mIvCovering;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_book_desc)
    TextView mTvBookDesc;
    @BindView(R.id.tv_hint_words)
    TextView mTvHintWords;
    @BindView(R.id.et_borrow_msg)
    EditText mEtBorrowMsg;
    @BindView(R.id.tv_hint1)
    TextView mTvHint1;
    @BindView(R.id.tv_buy_more)
    TextView mTvBuyMore;
    @BindView(R.id.ll_buy_msg)
    LinearLayout mLlBuyMsg;
    /**
     * Null until the detail request succeeds; its id feeds the borrow request, the share dialog
     * and the buy-more screen.
     */
    private QueryBookDetailResponse.BookInfoEntity bookInfo;
    /**
     * The last message the user submitted, already trimmed.
     */
    private String borrowMsg;
    /**
     * Created anew on each successful borrow request and kept only so onPause can dismiss it.
     */
    private MyShareDialog shareDialog;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_borrow_friend;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The callers pass the book's id; the book is shown once its detail arrives.
        String bookId = getIntent().getStringExtra("bookid");
        initTitleBar();
        // bookInfo is set only in this observer's onSuccess, so a failed request leaves it null:
        // the buy-more click then does nothing and a typed borrow message is not sent.
        ApiUtils.querybookdetail(thisActivity, bookId, null, new DefaultObserver<QueryBookDetailResponse>(thisActivity) {
            @Override
            public void onSuccess(QueryBookDetailResponse response) {
                bookInfo = response.getBookInfo();
                bindBookInfo();
            }
        });
        // Independent of the detail request; its answer comes back through
        // setQueryBookBorrowedInfo and does not need bookInfo.
        mvpPresenter.queryBookBorrowedInfo(bookId);
    }

    private void bindBookInfo() {
        GlideImageLoader.display(bookInfo.getCoverImg(), mIvCovering);
        mTvAuthor.setText(bookInfo.getAuthor());
        mTvBookName.setText(bookInfo.getBookName());
        mTvBookDesc.setText(bookInfo.getDesc());
        // The counter listener is attached only here, so mTvHintWords does not change while the
        // user types until the book detail has loaded.
        mEtBorrowMsg.addTextChangedListener(this);
    }

    @Override
    protected BorrowFriendPresenterImpl createPresenter() {
        return new BorrowFriendPresenterImpl(thisActivity, this);
    }

    /**
     * 初始化
     */
    private void initTitleBar() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("借书给好友，七天免费读");
        titleBar.setTitleSize(16.0F);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        //设置左边返回图标
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        // The back icon just closes this screen; the help action below opens an in-app web page.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_help_big_black) {
            @Override
            public void performAction(View view) {
                WebViewActivity.startActivity(context, "", "http://h5.reader.example/app/helpCenter/borrowBookHelp/");
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the raw length against a fixed 30, e.g. typing "hello" shows "5/30"; spaces count
        // here even though borrowOutClick trims them before sending.
        mTvHintWords.setText(s.length() + "/30");
    }

    @OnClick(R.id.btn_borrow_out)
    public void borrowOutClick() {
        // Drops a tap that follows the previous one too closely, on top of the debouncing listener
        // the binding installs.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        borrowMsg = mEtBorrowMsg.getText().toString().trim();
        if (TextUtils.isEmpty(borrowMsg)) {
            ToastUtil.showToast(context, "请输入借书留言");
        } else if (bookInfo != null) {
            mvpPresenter.addBookBorrowMessage(bookInfo.getBookid(), borrowMsg);
        }
    }

    @Override
    public void setQueryBookBorrowedInfo(QueryBoughtBookChaptersResponse response, boolean isSuccess) {
        // On failure both hint texts keep whatever they already showed.
        if (isSuccess) {
            mTvHint1.setText(response.getMessage());
            mTvBuyMore.setText(response.getBuyMessage());
        }
    }

    @Override
    public void setAddBookBorrowMessage(YqCodeResponse response, boolean isSuccess) {
        // The event is logged whether or not the request succeeded.
        UMEventUtils.borrowConfirm();
        if (!isSuccess) {
            return;
        }
        shareDialog = new MyShareDialog(this);
        // The book id is passed as the dialog's code argument; when reached through
        // borrowOutClick, bookInfo is known to be non-null here.
        String inviteCode = bookInfo.getBookid();
        String type = "8";
        shareDialog.showDialog(type, inviteCode);
        shareDialog.setUmShareResultCallBack(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the share dialog whenever the screen leaves the foreground, so it does not stay
        // open behind another activity.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @OnClick(R.id.tv_buy_more)
    public void buyMoreClick() {
        // Opens the download choice screen for the same book, and does nothing until bookInfo has
        // loaded.
        if (bookInfo == null) {
            return;
        }
        Intent intent = new Intent(context, DownloadChooseActivity.class);
        intent.putExtra("bookid", bookInfo.getBookid());
        startActivity(intent);
    }

    /**
     * Share outcomes are not acted on; these four callbacks only satisfy the interface registered
     * with the dialog.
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
        // Passes results on to the Umeng share SDK, which uses them to finish share flows that
        // went through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the share SDK holds for this context when the screen is destroyed.
        UMShareAPI.get(context).release();
    }
}
