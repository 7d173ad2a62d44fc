/*
 * Shows the book and note of a newly started reading request, with the signed-in user's name and
 * avatar, and lets the user go on to invite a deskmate. initUI reads every extra into fields
 * before showBookInfo draws them. onAddMateClick forwards the same fields plus the stored user id
 * to DeskMateInviteActivity, then closes this screen.
 */
package com.telvavex.mkyd.ui.read.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.widget.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class InitiateSuccessActivity extends BaseActivity {
    @BindView(R.id.title_invite)
    TitleView mTitleInvite;
    @BindView(R.id.iv_covering)
    ImageView mIvCovering;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_signature)
    TextView mTvSignature;
    @BindView(R.id.civ_initiate_head)
    CircleImageView mCivInitiateHead;
    @BindView(R.id.tv_initiate_name)
    TextView mTvInitiateName;
    @BindView(R.id.rl_initiate)
    RelativeLayout mRlInitiate;

    private String bookId;
    private String bookName;
    private String coverImg;
    private String author;
    private String description;
    private String deskmateId;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_initiate_success;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Shifts the title bar below the status bar.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mTitleInvite.getLayoutParams();
        linearLayoutParams.setMargins(0, getStatusBarHeight(), 0, 0);

        loadIntentExtras();
        showBookInfo();
    }

    /**
     * 加载界面间传值
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        bookName = intent.getStringExtra("bookName");
        author = intent.getStringExtra("author");
        coverImg = intent.getStringExtra("coverImg");
        description = intent.getStringExtra("description");
        bookId = intent.getStringExtra("bookid");
        deskmateId = intent.getStringExtra("deskmateid");
    }

    private void showBookInfo() {
        GlideImageLoader.display(coverImg, mIvCovering);
        mTvBookName.setText(bookName);//书名
        mTvAuthor.setText(author);//作者
        mTvSignature.setText(description);//寄语

        // The name and avatar come from stored user info, not from the intent.
        mTvInitiateName.setText(SPConfig.getUserInfo(context, "nickName"));
        GlideImageLoader.display(SPConfig.getUserInfo(context, "headPic"), mCivInitiateHead);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: everything shown comes from intent extras and stored user info.
        return null;
    }

    @OnClick(R.id.title_left_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.rl_initiate)
    public void onAddMateClick() {
        Intent intent = new Intent(context, DeskMateInviteActivity.class);
        // The stored user id is sent as sponsorid; calling finish() after starting the invite
        // screen keeps this one out of the back stack.
        intent.putExtra("sponsorid", SPConfig.getUserInfo(context, "userid"));
        intent.putExtra("bookid", bookId);
        intent.putExtra("bookName", bookName);
        intent.putExtra("description", description);
        intent.putExtra("deskmateid", deskmateId);
        startActivity(intent);
        finish();
    }
}
