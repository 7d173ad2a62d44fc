/*
 * Shows one book's detail screen. initUI asks the presenter for the book with the fixed bookId and
 * builds the title bar and a two-tab pager; the presenter's callbacks (queryBookDetail,
 * userSubscribe, operateFocus, voteBook, queryMineBalance, reportResult) then fill in the views.
 * subscribeStatus and focusAction hold the action to send on the next click, not the current
 * state. queryBookDetail seeds them from the server response, and each successful userSubscribe or
 * operateFocus callback flips them. The desk and follow clicks do nothing until a detail query has
 * succeeded, because they check bookDetail first.
 */
package com.dravitro.mochareader.ui.desk.activity;

import com.telvavex.mkyd.ui.desk.activity.DownloadChooseActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.widget.MyIndicatorFragmentPagerAdapter;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.callback.OnDialogItemClickListener;
import com.telvavex.mkyd.ui.desk.fragment.BookDetailFragment;
import com.telvavex.mkyd.ui.desk.fragment.BookDynamicFragment;
import com.telvavex.mkyd.ui.desk.presenter.impl.DeskBookDetailsPresenter;
import com.telvavex.mkyd.ui.desk.view.DeskBookDetailsView;
import com.telvavex.mkyd.util.ToastUtil;
import com.dravitro.mochareader.widget.dialog.ReportDownDialog;
import com.telvavex.mkyd.widget.dialog.desk.VoteBookDialog;
import com.telvavex.mkyd.widget.dialog.desk.VoteFailDialog;
import com.telvavex.mkyd.widget.dialog.desk.VoteSuccessDialog;
import com.dravitro.baselibrary.widget.flowlayout.FlowLayout;
import com.dravitro.baselibrary.widget.flowlayout.TagAdapter;
import com.dravitro.baselibrary.widget.flowlayout.TagFlowLayout;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.geometerplus.android.fanleui.even.UserSubscribeEvent;
import org.geometerplus.android.fanleui.utils.FBReaderBooksUtil;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;

public class TestActivity extends BaseActivity<DeskBookDetailsPresenter> implements DeskBookDetailsView {
    /**
     * Server focus type meaning the user already follows the book; queryBookDetail compares the
     * response's focus type against it.
     */
    public static final String FOCUSED_TYPE = "2";
    @BindView(R.id.iv_covering)
    ImageView mIvCovering;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.total_words)
    TextView mTotalWords;
    @BindView(R.id.tv_attr)
    TextView mTvAttr;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ll_attr)
    LinearLayout mLlAttr;
    @BindView(R.id.tag_flowlayout)
    TagFlowLayout mTagFlowlayout;
    @BindView(R.id.tv_add_desk)
    TextView tv_add_desk;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.tab_book)
    FixedIndicatorView mTabBook;
    @BindView(R.id.book_view_pager)
    ViewPager viewPager;
    public static final int Book_Detail_POSITION = 1;    //书籍详情 tab位置索引
    private DeskBookDetailsPresenter presenter;
    private BookDetailFragment bookDetailFragment;
    private BookDynamicFragment bookDynamicFragment;
    private MyIndicatorFragmentPagerAdapter pagerAdapter;
    /**
     * Starts at the detail tab and is replaced in initUI by the CurrentPosition extra.
     * queryBookDetail passes data to the detail fragment only when this equals
     * Book_Detail_POSITION.
     */
    private int currentPosition = Book_Detail_POSITION;
    /**
     * Book id sent to the detail query, the dynamic fragment, the download screen and the reader;
     * it is set only here.
     */
    private String bookId = "1008";
    /**
     * Status sent on the next add-to-desk click. "2" means the book is on the desk, so the click
     * removes it; "1" means the click adds it.
     */
    private String subscribeStatus = "1";
    private String focusAction = "add";// 关注类型
    /**
     * Last successful detail response. It stays null until queryBookDetail succeeds, and
     * bottomClick and voteBook read it.
     */
    private QueryBookDetailResponse bookDetail;
    private IndicatorViewPager indicatorPager;
    private VoteBookDialog voteDialog;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_test;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Read before initTabs so the pager opens on the requested tab; a missing extra falls back
        // to index 1, the detail tab.
        currentPosition = getIntent().getIntExtra("CurrentPosition", Book_Detail_POSITION);
        presenter.querybookdetail(bookId);
        initTitleBar();
        initTabs();
    }

    private void initTabs() {
        // Selected tab text uses the main tone colour at size 17; unselected tabs use text_33 at
        // size 15.
        mTabBook.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.color_main_tone), getResources().getColor(R.color.text_33))
                .setSize(17, 15));
        mTabBook.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.color_main_tone), getResources().getDimensionPixelSize(R.dimen.d_74), getResources().getDimensionPixelSize(R.dimen.d_4)));
        indicatorPager = new IndicatorViewPager(mTabBook, viewPager);
        pagerAdapter = new MyIndicatorFragmentPagerAdapter(getActivity(), getSupportFragmentManager(), "1");
        bookDynamicFragment = BookDynamicFragment.newInstance(bookId, "", "", "", "");
        // Fragment order must match the titles added below: index 0 is the dynamic tab and index 1
        // the detail tab, which is why Book_Detail_POSITION is 1.
        pagerAdapter.getFragments().add(bookDynamicFragment);
        pagerAdapter.getFragments().add(bookDetailFragment);
        pagerAdapter.getTitle().add(0, getString(R.string.desk_detail_dynamic));
        pagerAdapter.getTitle().add(1, getString(R.string.desk_detail_book));

        indicatorPager.setAdapter(pagerAdapter);
        // false jumps straight to the tab without a scroll animation.
        indicatorPager.setCurrentItem(currentPosition, false);
    }

    private void initTitleBar() {
        TitleBarLayout titlebar = (TitleBarLayout) findViewById(R.id.title_bar);
        titlebar.setTitle("");
        titlebar.setTitleSize(17);
        titlebar.setImmersive(true);                                                    //设置沉浸式
        titlebar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titlebar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titlebar.setLeftImageResource(R.drawable.icon_black_back);
        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The more button opens a ReportDownDialog. Its download item starts
        // DownloadChooseActivity with the book id under "bookid".
        titlebar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_more_big_black) {
            @Override
            public void performAction(View view) {
                final ReportDownDialog readdialog = new ReportDownDialog(getActivity());
                readdialog.show();
                readdialog.setItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        switch (view.getId()) {
                            case R.id.ll_download:
                                Intent intent = new Intent(context, DownloadChooseActivity.class);
                                intent.putExtra("bookid", bookId);
                                startActivity(intent);
                                break;
                        }
                        // Runs for every item click, including ids the switch does not handle, so
                        // any choice closes the dialog.
                        readdialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected DeskBookDetailsPresenter createPresenter() {
        // Kept in a field as well as returned to the base class, so the click handlers can call it
        // directly.
        presenter = new DeskBookDetailsPresenter(thisActivity, this);
        return presenter;
    }

    /**
     * Handles the four bottom buttons. Follow and desk need bookDetail for the book name and
     * cover, while vote and free read work from bookId alone.
     */
    @OnClick({R.id.tv_attention, R.id.tv_add_desk, R.id.tv_vote, R.id.tv_free_read})
    public void bottomClick(View view) {
        switch (view.getId()) {
            case R.id.tv_attention:
                if (bookDetail != null) {
                    // Sends type "2" with focusAction, which is "add" or "remove" depending on the
                    // last known follow state.
                    presenter.operateFocus("2", bookId, focusAction, bookDetail.getBookInfo().getBookName());
                }
                break;
            case R.id.tv_add_desk:
                if (bookDetail != null) {
                    presenter.userSubscribe(bookId, subscribeStatus, bookDetail.getBookInfo().getBookName(), bookDetail.getBookInfo().getCoverImg());
                }
                break;
            case R.id.tv_vote:
                vote();
                break;
            case R.id.tv_free_read:
                FBReaderBooksUtil.openBook(context, bookId);
                break;
        }
    }

    //投票
    private void vote() {
        // Asks the presenter for the user's balance of type "Piao".
        mvpPresenter.queryMineBalance("Piao");
        if (bookDetail != null) {
        }
    }

    @Override
    public void queryBookDetail(QueryBookDetailResponse response, boolean success) {
        // On failure the book is treated as missing: a toast is shown and the screen closes.
        if (success) {
            bookDetail = response;
            QueryBookDetailResponse.BookInfoEntity bookInfo = response.getBookInfo();
            mTvBookName.setText(bookInfo.getBookName());
            mTvAuthor.setText(bookInfo.getAuthor());
            Glide.with(context).load(bookInfo.getCoverImg()).into(mIvCovering);
            mTotalWords.setText(String.valueOf(bookInfo.getTotalChapter()));
            mTvAttr.setText(bookInfo.getTypeName());

            // Server status "1" means the book is already on the desk, so the button offers cancel
            // and the next click sends "2". Any other value, including null, offers add and sends
            // "1".
            subscribeStatus = bookInfo.getSubscribeStatus();
            if ("1".equals(subscribeStatus)) {
                tv_add_desk.setText(getString(R.string.tv_cancel_desk));
                subscribeStatus = "2";
            } else {
                tv_add_desk.setText(getString(R.string.tv_add_desk));
                subscribeStatus = "1";
            }

            // Same pattern for following: an already-followed book shows cancel, and the next
            // click sends "remove".
            if (FOCUSED_TYPE.equals(bookInfo.getFocusType())) {    //需要关注显示取消关注
                tv_attention.setText(getString(R.string.tv_cancel_attention));
                focusAction = "remove";
            } else {
                tv_attention.setText(getString(R.string.tv_attention));
                focusAction = "add";
            }
            // Price is divided by 100.0 and shown per thousand characters; for example 5 becomes
            // "0.05元/千字".
            tv_price.setText((bookInfo.getPrice() / 100.0) + "元/千字");
            String labels = bookInfo.getTags();
            // split takes a regex, so the pipe sits in a character class to match a literal |, and
            // "a|b" gives [a, b]. An empty string gives one empty element, so the isEmpty check is
            // what hides the layout. INVISIBLE still keeps its space.
            String strings[] = labels.split("[|]");
            if (strings.length == 0 || TextUtils.isEmpty(labels)) {
                mTagFlowlayout.setVisibility(View.INVISIBLE);
            } else {
                mTagFlowlayout.setVisibility(View.VISIBLE);
                mTagFlowlayout.setAdapter(new TagAdapter(strings) {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public View getView(FlowLayout parent, int position, Object o) {
                        return createTagView(parent, position, (String) o);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public View createTagView(FlowLayout parent, int position, String o) {
                        // Each tag inflates a fresh flowlayout_detail_text TextView with no
                        // parent, so layout params on the XML root are not applied.
                        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_detail_text, null);
                        view.setText(o);
                        return view;
                    }
                });

            }
            // Detail data reaches the fragment only when the pager started on the detail tab.
            if (bookDetailFragment != null) {   //判断当前的显示
                if (currentPosition == Book_Detail_POSITION) {
                    bookDetailFragment.setAuthorWorksData(response);
                }
            }
        } else {
            ToastUtil.showToast(context, "书籍不存在");
            this.finish();
        }
    }

    @Override
    public void userSubscribe(BaseResponse baseResponse, boolean success) {
        // Flips the desk button and subscribeStatus only after the server accepts the change, then
        // posts UserSubscribeEvent so EventBus subscribers can refresh. On failure nothing
        // changes.
        if (success) {
            if (subscribeStatus.equals("1")) {
                tv_add_desk.setText(getString(R.string.tv_cancel_desk));
                subscribeStatus = "2";
            } else {
                tv_add_desk.setText(getString(R.string.tv_add_desk));
                subscribeStatus = "1";
            }
            EventBus.getDefault().post(new UserSubscribeEvent());
        }
    }

    @Override
    public void operateFocus(BaseResponse baseResponse, boolean success) {
        // Same toggle as userSubscribe: focusAction holds the action just sent, so a successful
        // "add" means the book is now followed.
        if (success) {
            if ("add".equals(focusAction)) { //change add unAdd
                tv_attention.setText(getString(R.string.tv_cancel_attention));
                focusAction = "remove";
            } else {
                focusAction = "add";
                tv_attention.setText(getString(R.string.tv_attention));
            }
        }
    }

    @Override
    public void voteBook(BaseResponse baseResponse, boolean success) {
        if (success) {
            // Reads the author image and name from bookDetail, so this depends on the detail query
            // having succeeded earlier.
            VoteSuccessDialog.getInstance(bookDetail.getAuthorImg(), bookDetail.getBookInfo().getAuthor()).show(getSupportFragmentManager(), "success");
        } else {
            VoteFailDialog.getInstance().show(getSupportFragmentManager(), "fail");
        }
    }

    @Override
    public void queryMineBalance(long balance) {
        // Updates the vote dialog only if one exists; otherwise the balance is dropped.
        if (voteDialog != null) {
            voteDialog.refreshVote(balance);
        }
    }

    @Override
    public void queryMinePiaoFail(String error) {
    }

    @Override
    public void fail() {
        super.fail();
    }

    @Override
    public void reportResult(BaseResponse response, boolean success) {
        if (success) {
            ToastUtil.showToast(context, "举报成功");
        } else {
            ToastUtil.showToast(context, response.getErrorMsg());
        }
    }
}
