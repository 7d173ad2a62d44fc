/*
 * Shows one book's detail screen, with cover, author, word count, price and tags, above a two-tab
 * pager of a dynamics feed and a detail page, plus bottom buttons that add the book to the desk,
 * follow it, vote for it or open the reader. initUI reads the book id from the launching Intent
 * and asks the presenter for the book detail; queryBookDetail then fills the header, builds the
 * pager and records the book's subscribe and follow state. Button clicks call presenter methods,
 * and the matching view callbacks (userSubscribe, operateFocus, voteBook, queryMineBalance,
 * reportResult) update the buttons or show dialogs. bookDetailResponse stays null until the first
 * successful detail query, and most actions check it before using it.
 */
package com.dravitro.mochareader.ui.desk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.MyIndicatorFragmentPagerAdapter;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.desk.fragment.BookDetailFragment;
import com.dravitro.mochareader.ui.desk.fragment.BookDynamicFragment;
import com.dravitro.mochareader.ui.desk.presenter.impl.DeskBookDetailsPresenter;
import com.dravitro.mochareader.ui.desk.view.DeskBookDetailsView;
import com.dravitro.mochareader.util.ToastUtil;
import com.dravitro.mochareader.widget.dialog.MessageMoreDialog;
import com.dravitro.mochareader.widget.dialog.desk.VoteBookDialog;
import com.dravitro.mochareader.widget.dialog.desk.VoteFailDialog;
import com.dravitro.mochareader.widget.dialog.desk.VoteSuccessDialog;
import com.dravitro.mochareader.widget.flowlayout.FlowLayout;
import com.dravitro.mochareader.widget.flowlayout.TagAdapter;
import com.dravitro.mochareader.widget.flowlayout.TagFlowLayout;
import com.luck.picture.lib.tools.DoubleUtils;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.geometerplus.android.fanleui.even.UserSubscribeEvent;
import org.geometerplus.android.fanleui.utils.FBReaderBooksUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;

@Route(path = "/app/activity/desk_book_details")
public class DeskBookDetailsActivity extends BaseActivity<DeskBookDetailsPresenter> implements
        UMShareUtils.UMShareResultCallBack,
        DeskBookDetailsView, MessageMoreDialog.ClickMessageMoreListener, ScreenAutoTracker {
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
    @BindView(R.id.title_divide)
    View title_divide;
    /**
     * 对应viewpager中书籍详情页的位置
     */
    public static final int Book_Detail_POSITION = 1;

    private TitleBarLayout titleBarLayout;

    private BookDetailFragment bookDetailFragment;
    private BookDynamicFragment bookDynamicFragment;
    private MyIndicatorFragmentPagerAdapter pagerAdapter;
    private IndicatorViewPager indicatorViewPager;

    private String bookId;
    private DeskBookDetailsPresenter presenter;
    private QueryBookDetailResponse bookDetailResponse;
    private boolean isNeedDivideReport;
    private String clubId;
    private int currentPosition = 1;  //default:书籍详情

    private String subscribeStatus = "1"; //default:添加桌面

    public static final String FOCUSED_TYPE = "2";
    private String focusAction = "add"; //默认

    private VoteBookDialog voteBookDialog;
    private MessageMoreDialog messageMoreDialog;
    private AppBarLayout appBarLayout;
    private MyShareDialog shareDialog;

    /**
     * Launches the screen with only a book id; isNeedDivideReport then reads as false in initUI,
     * so no club report is sent from this screen.
     */
    public static void startActivity(Context context,String bookid){
        Intent intent = new Intent(context,DeskBookDetailsActivity.class);
        intent.putExtra("bookid",bookid);
        context.startActivity(intent);
    }

    /**
     * Launches the screen for a book reached through a club; when isNeedDivideReport is true,
     * adding to desk or opening the reader also reports clubId and the book id through
     * reportDivide.
     */
    public static void startActivity(Context context, String bookid, String clubId, boolean isNeedDivideReport) {
        Intent intent = new Intent(context, DeskBookDetailsActivity.class);
        intent.putExtra("bookid", bookid);
        intent.putExtra("isNeedDivideReport", isNeedDivideReport);
        intent.putExtra("clubId", clubId);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_desk_book_details;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        bookId = getIntent().getStringExtra("bookid");
        isNeedDivideReport = getIntent().getBooleanExtra("isNeedDivideReport",false);
        clubId = getIntent().getStringExtra("clubId");
        // Picks the initially selected tab; the default Book_Detail_POSITION (1) is the detail
        // page, because setupViewPager adds the dynamics fragment at index 0 and the detail
        // fragment at index 1.
        currentPosition = getIntent().getIntExtra("CurrentPosition", Book_Detail_POSITION);
        // The detail result comes back asynchronously through queryBookDetail, so fields set there
        // are still at their defaults when the lines below run.
        presenter.querybookdetail(bookId);

        messageMoreDialog = new MessageMoreDialog(thisActivity);
        messageMoreDialog.setClickMessageMoreListener(this);

        shareDialog = new MyShareDialog(thisActivity);
        shareDialog.setUmShareResultCallBack(this);

        initTitleBar();
    }

    /**
     * Runs from queryBookDetail on each successful response and builds a new adapter and new
     * fragments each time; it reads the book fields from the response argument, since
     * bookDetailResponse is only assigned after this call.
     */
    private void setupViewPager(QueryBookDetailResponse response) {

        mTabBook.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.color_main_tone), getResources().getColor(R.color.text_33)).setSize(14f, 14f));
        mTabBook.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.color_main_tone), getResources().getDimensionPixelSize(R.dimen.d_120), getResources().getDimensionPixelSize(R.dimen.d_4)));

        indicatorViewPager = new IndicatorViewPager(mTabBook, viewPager);
        pagerAdapter = new MyIndicatorFragmentPagerAdapter(getActivity(), getSupportFragmentManager(), "1");
        bookDetailFragment = BookDetailFragment.newInstance(response);
        bookDynamicFragment = BookDynamicFragment.newInstance(bookId, response.getBookInfo().getBookName(), response.getBookInfo().getAuthor(),
                response.getBookInfo().getCoverImg(), response.getBookInfo().getDesc());
        // Fragments and titles must be added in the same order so index 0 pairs the dynamics
        // fragment with its title and index 1 pairs the detail fragment with its title.
        pagerAdapter.getFragments().add(bookDynamicFragment);
        pagerAdapter.getFragments().add(bookDetailFragment);
        pagerAdapter.getTitle().add(0, getString(R.string.desk_detail_dynamic));
        pagerAdapter.getTitle().add(1, getString(R.string.desk_detail_book));
        indicatorViewPager.setAdapter(pagerAdapter);
        // Passing false selects currentPosition without a swipe animation.
        indicatorViewPager.setCurrentItem(currentPosition, false);
    }

    private void initTitleBar() {
        title_divide.setVisibility(View.GONE);
        titleBarLayout = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBarLayout.setTitleSize(17f);
        titleBarLayout.setImmersive(true);
        titleBarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBarLayout.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBarLayout.setLeftImageResource(R.drawable.icon_black_back);
        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // FOCUSED_TYPE doubles as the share type passed to the share dialog, the same value sent
        // as the focus type in operateFocus.
        titleBarLayout.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_share_black) {
            @Override
            public void performAction(View view) {
                shareDialog.showDialog(FOCUSED_TYPE, bookId);
            }
        });
        titleBarLayout.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_more_big_black) {
            @Override
            public void performAction(View view) {
                if (messageMoreDialog != null) {
                    messageMoreDialog.showDialog("下载");
                }
            }
        });

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //1.verticalOffset的值一直为负值
                //2.appBarLayout.getTotalScrollRange()的值是一个固定值
                //3.取绝对值后得到0~1的折叠比例，用作标题透明度
                float rang = Math.abs(verticalOffset / (float) appBarLayout.getTotalScrollRange());
                if (titleBarLayout != null) {
                    // The title is reset on every offset change; until the detail query succeeds
                    // it stays empty, which avoids dereferencing a null bookDetailResponse.
                    String title = bookDetailResponse == null ? "" : bookDetailResponse.getBookInfo().getBookName();
                    titleBarLayout.setTitle(title);
                    titleBarLayout.setTitleColor(Color.argb((int) (255 * rang), 0x33, 0x33, 0x33));
                    // Pull-to-refresh in the dynamics tab is enabled only when the header is fully
                    // expanded (rang exactly 0); any partial or full collapse disables it.
                    if (rang == 0) {
                        if (bookDynamicFragment != null) {
                            bookDynamicFragment.setRefreshEnable(true);
                        }
                    } else if (rang == 1) {
                        if (bookDynamicFragment != null) {
                            bookDynamicFragment.setRefreshEnable(false);
                        }
                    } else {
                        if (bookDynamicFragment != null) {
                            bookDynamicFragment.setRefreshEnable(false);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected DeskBookDetailsPresenter createPresenter() {
        // The same presenter instance is kept in the presenter field, which initUI and bottomClick
        // call directly.
        presenter = new DeskBookDetailsPresenter(thisActivity,this);
        return presenter;
    }

    @Override
    protected void onPause() {
        // Dismisses the share dialog so it is not left showing when the screen leaves the
        // foreground.
        super.onPause();
        if(shareDialog!=null){
            shareDialog.dismiss();
        }
    }

    @OnClick({R.id.tv_add_desk, R.id.tv_attention, R.id.tv_free_read, R.id.tv_vote})
    public void bottomClick(View view) {
        // One fast-click check guards all four buttons, so a second tap within the debounce window
        // is dropped.
        if (!DoubleUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.tv_add_desk: //加桌面
                    // The club report is sent before the subscribe request and does not wait for
                    // it or depend on its result.
                    if(isNeedDivideReport){
                        reportDivide();
                    }
                    if (bookDetailResponse != null) {
                        // subscribeStatus holds the action to send next (1 adds, 2 removes), not
                        // the current state; it is flipped only after the request succeeds, in
                        // userSubscribe.
                        presenter.userSubscribe(bookId, subscribeStatus, bookDetailResponse.getBookInfo().getBookName(), bookDetailResponse.getBookInfo().getCoverImg());
                    }
                    break;
                case R.id.tv_attention: //关注
                    if (bookDetailResponse != null) {
                        // focusAction is likewise the next action, add or remove, set from the
                        // detail response and flipped in operateFocus on success.
                        presenter.operateFocus(FOCUSED_TYPE, bookId, focusAction, bookDetailResponse.getBookInfo().getBookName());
                    }
                    break;
                case R.id.tv_vote: //投票
                    showVoteDialog();
                    break;
                case R.id.tv_free_read:   //免费看,进入阅读器
                    if (DoubleUtils.isFastDoubleClick()) {
                        if(isNeedDivideReport){
                            reportDivide();
                        }
                        FBReaderBooksUtil.openBook(context,bookId);
                    }
                    break;
            }
        }

    }

    /**
     * Sends a club report for this book; its success handler is empty, so the result has no
     * visible effect here.
     */
    private void reportDivide() {
        ApiUtils.clubdividreport(thisActivity, clubId, bookId, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse data) {

            }
        });
    }

    private void showVoteDialog() {
        // The balance request is sent before the dialog exists; its result arrives in
        // queryMineBalance(long), which refreshes whichever voteBookDialog is held at that time.
        mvpPresenter.queryMineBalance("Piao");
        if (bookDetailResponse != null) {
            // A new dialog is created on each vote tap, and the one from the previous tap is
            // replaced in the field.
            voteBookDialog = VoteBookDialog.getInstance(bookDetailResponse.getBookInfo());
            voteBookDialog.setVoteItemCallback(new VoteBookDialog.OnVoteItemCallback() {
                @Override
                public void voteNumber(long vote) {
                    // The chosen vote count is sent as its decimal string, e.g. 3 becomes "3".
                    mvpPresenter.voteBook(bookId, String.valueOf(vote), "1");
                }

                @Override
                public void voteHelp() {
                    WebViewActivity.startActivity(context, "","http://h5.reader.example/app/helpCenter/voteHelp/");
                }
            });
            voteBookDialog.show(getSupportFragmentManager(), "vote");
        }
    }

    @Override
    public void queryBookDetail(QueryBookDetailResponse response, boolean isSuccess) {
        if (isSuccess) {
            setupViewPager(response);
            this.bookDetailResponse = response;
            QueryBookDetailResponse.BookInfoEntity bookInfo = response.getBookInfo();
            mTvBookName.setText(bookInfo.getBookName());
            mTvAuthor.setText(bookInfo.getAuthor());
            GlideImageLoader.display(bookInfo.getCoverImg(), mIvCovering);
            // getTotalWords must hold an integer string; Integer.valueOf throws
            // NumberFormatException otherwise.
            Integer totalWords = Integer.valueOf(bookInfo.getTotalWords());
            // Example: 99999 shows as "| 99999字数", while 250000 takes the else branch, where
            // integer division gives 25 and the text is "| 25W字数"; 109999 also shows 10W because
            // the remainder is dropped.
            if (totalWords < 100000) { //显示单位为字
                mTotalWords.setText("| " + totalWords + "字数");
            } else {
                int ww = totalWords / 10000;
                mTotalWords.setText("| " + ww + "W字数");
            }
            mTvAttr.setText("| " + bookInfo.getTypeName());
            // The server value is the current state (1 means on the desk), and the branches below
            // turn it into the opposite action for the button: on the desk means the next tap
            // sends 2 to remove it.
            subscribeStatus = bookInfo.getSubscribeStatus();
            if ("1".equals(subscribeStatus)) {
                tv_add_desk.setText(getString(R.string.tv_cancel_desk));
                subscribeStatus = "2";  //取消桌面
            } else {
                tv_add_desk.setText(getString(R.string.tv_add_desk));
                subscribeStatus = "1";  //添加桌面
            }

            // A focus type of 2 means the book is already followed, so the next tap sends remove;
            // any other value, null included, falls to add.
            if ("2".equals(bookInfo.getFocusType())) {
                tv_attention.setText(getString(R.string.tv_cancel_attention));
                focusAction = "remove";  //已关注，此时点击为remove
            } else {
                tv_attention.setText(getString(R.string.tv_attention));
                focusAction = "add"; //未关注，此时点击为add
            }

            // The price is divided by 100.0, so 5 shows as 0.05 and 150 as 1.5 followed by the
            // per-thousand-words suffix.
            tv_price.setText(bookInfo.getPrice() / 100.0 + "元/千字");

            String tags = bookInfo.getTags();
            // The regex [|] splits on a literal pipe, so "a|b" gives two tags; an empty string
            // still yields one empty element, which is why the emptiness check below is needed to
            // hide the layout.
            String[] arr = tags.split("[|]");
            if (arr.length != 0 && !TextUtils.isEmpty(tags)) {
                mTagFlowlayout.setVisibility(View.VISIBLE);
                mTagFlowlayout.setAdapter(new TagAdapter<String>(arr) {

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public View getView(FlowLayout parent, int position, String s) {
                        return createTagView(parent, position, s);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public View createTagView(FlowLayout parent, int position, String s) {
                        TextView tag = (TextView) LayoutInflater.from(context)
                                .inflate(R.layout.flowlayout_detail_text, null);
                        tag.setText(s);
                        return tag;
                    }
                });
            } else {
                // INVISIBLE keeps the tag area's space in the layout while hiding it, unlike GONE.
                mTagFlowlayout.setVisibility(View.INVISIBLE);
            }
        } else {
            finish();
        }
    }

    @Override
    public void userSubscribe(BaseResponse response, boolean isSuccess) {
        if (isSuccess) {
            String subStatus = "0";
            // subscribeStatus 1 here means the request just sent was an add, so the button
            // switches to cancel and the next action becomes 2; the sensor event gets 1 for
            // subscribed or 0 for unsubscribed.
            if (subscribeStatus.equals("1")) {
                tv_add_desk.setText(getString(R.string.tv_cancel_desk));
                subscribeStatus = "2";  //添加桌面成功
                subStatus = "1"; //订阅
            } else {
                tv_add_desk.setText(getString(R.string.tv_add_desk));
                subscribeStatus = "1";  //取消桌面成功
                subStatus = "0"; //取消订阅
            }
            //MKYD_用户关注桌面事件
            MKYDEventUtilsBySensor.tractUserCareEvent(bookId, SPConfig.getUserInfo(thisActivity,"userid"),"0",subStatus);
        }
    }

    @Override
    public void operateFocus(BaseResponse response, boolean isSuccess) {
        if (isSuccess) {
            String status = "1";
            // add here means the request just sent followed the book; the status passed to the
            // tracking event is 0 after a follow and 1 after an unfollow, and 0 is passed for the
            // subscribe argument.
            if ("add".equals(focusAction)) {
                tv_attention.setText(getString(R.string.tv_cancel_attention));
                focusAction = "remove";
                status = "0";
            } else {
                focusAction = "add";
                tv_attention.setText(getString(R.string.tv_attention));
                status = "1";
            }
            MKYDEventUtilsBySensor.tractUserCareEvent(bookId, SPConfig.getUserInfo(thisActivity,"userid"),status,"0");
        }
    }

    @Override
    public void voteBook(BaseResponse response, boolean isSuccess) {
        if (isSuccess) {
            // Reading bookDetailResponse is reachable because a vote can only be sent from the
            // dialog, and showVoteDialog creates that dialog only when the response is non-null.
            VoteSuccessDialog.getInstance(bookDetailResponse.getAuthorImg(), bookDetailResponse.getBookInfo().getAuthor()).show(getSupportFragmentManager(), "success");
        } else {
            VoteFailDialog.getInstance().show(getSupportFragmentManager(), "fail");
        }
    }

    @Override
    public void queryMineBalance(long balance) {
        // May be called before any vote dialog was created, in which case the balance is dropped.
        if (voteBookDialog != null) {
            voteBookDialog.refreshVote(balance);
        }
    }

    @Override
    public void queryMinePiaoFail(String errorMsg) {
    }

    @Override
    public void reportResult(BaseResponse response, boolean isSuccess) {
        if (isSuccess){
            ToastUtil.showToast(context, "举报成功");
        } else {
            // On failure the toast shows the error message carried by the response.
            ToastUtil.showToast(context, response.getErrorMsg());
        }
    }

    @Override
    public void fail() {
        super.fail();
    }


    @Override
    public void itemReportClick(String reportType) {
            if (bookDetailResponse != null) {
                mvpPresenter.report(bookId, reportType, bookDetailResponse.getBookInfo().getAuthorid());
            }
            if(messageMoreDialog!=null&&messageMoreDialog.isShowing()){
                messageMoreDialog.dismiss();
            }
    }

    @Override
    public void itemCollectClick() {
        Intent intent = new Intent(context, DownloadChooseActivity.class);
        intent.putExtra("bookid", bookId);
        startActivity(intent);
        if(messageMoreDialog!=null&&messageMoreDialog.isShowing()){
            messageMoreDialog.dismiss();
        }
    }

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
    public String getScreenUrl() {
        return getActivity().getClass().getSimpleName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // The tracking properties carry the book id under bid; it is null if the Intent had no
        // bookid extra.
        JSONObject properties = new JSONObject();
        properties.put("bid", bookId);
        return properties;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(UserSubscribeEvent event){
        tv_add_desk.setText(getString(R.string.tv_cancel_desk));
        subscribeStatus = "2";  //添加桌面成功
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in initUI so the bus holds no reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
