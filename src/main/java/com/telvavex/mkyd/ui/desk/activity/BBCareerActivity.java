/*
 * Shows a logged-in user's reading history as six stacked full-screen pages, and only one page is
 * visible at a time. The user moves between pages with GestureLayout swipes or the down arrow, and
 * each move either plays that page's staged entry animation or resets the page just left. Career
 * data comes in through the presenter's setData and is formatted into partly colored sentences. A
 * share panel turns the scroll view into one bitmap, which can be sent to a social platform
 * through UMShareUtils, or uploaded and then sent to a club as a custom chat message.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.fileupload.FileUploadPresenter;
import com.dravitro.baselibrary.fileupload.FileUploadView;
import com.dravitro.baselibrary.util.BitmapUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.imsdk.model.CustomImageInfo;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.presenter.BBCareerPresent;
import com.telvavex.mkyd.ui.desk.view.BBCareerView;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.telvavex.mkyd.widget.GestureLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fanleui.callback.ShareDataCallBack;
import org.geometerplus.android.fanleui.utils.ShareUtils;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.BBCareerResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * BB 个人生涯
 */
@Route(path = "/app/activity/myBBCareer")
public class BBCareerActivity extends BaseActivity<BBCareerPresent> implements GestureLayout.scrollDirectionUpListener, FileUploadView, UMShareUtils.UMShareResultCallBack, BBCareerView {

    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.gesLayout)
    GestureLayout gesLayout;
    /**
     * Null until setData runs, and showShareDialog does nothing while it is null, so the share
     * panel can't open before the stats are filled in.
     */
    private BBCareerResponse careerResponse;

    @BindView(R.id.ivDown)
    ImageView ivDown;


    @BindView(R.id.rlBB1)
    RelativeLayout rlBB1;
    @BindView(R.id.rlBB2)
    RelativeLayout rlBB2;
    @BindView(R.id.rlBB3)
    RelativeLayout rlBB3;
    @BindView(R.id.rlBB4)
    RelativeLayout rlBB4;
    @BindView(R.id.rlBB5)
    RelativeLayout rlBB5;
    @BindView(R.id.rlBB6)
    RelativeLayout rlBB6;

    @BindView(R.id.ivCareerWord1)
    ImageView ivCareerWord1;
    @BindView(R.id.ivCareerPlant1)
    ImageView ivCareerPlant1;
    @BindView(R.id.ivCareerPerson1)
    ImageView ivCareerPerson1;
    @BindView(R.id.ivCareercat1)
    ImageView ivCareercat1;
    @BindView(R.id.tvCareerIn1)
    TextView tvCareerIn1;
    /**
     * Each field holds the entry animation set last built for pages 2 to 6, so the matching
     * initRLnAnim method and onDestroy can cancel a run still in progress. Page 1's set is a local
     * in doEnterAnim1 and is not kept.
     */
    private AnimatorSet anim2Set;
    private AnimatorSet anim3Set;
    private AnimatorSet anim4Set;
    private AnimatorSet anim5Set;
    private AnimatorSet anim6Set;

    /**
     * The down arrow advances one page the same way a swipe up does. Cancel and the share button
     * both route through the share panel's toggle and dismiss logic.
     */
    @OnClick({R.id.ivDown, R.id.tv_cancel, R.id.tvShareCareer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDown:
                // A rapid second tap is dropped, so one double tap can't skip two pages while the
                // first entry animation is still starting.
                if(!DoubleUtils.isFastDoubleClick()){
                    onScrollUp();
                }
                break;
            case R.id.tv_cancel:
                dismissShareiaDialog();
                break;
            case R.id.tvShareCareer:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tv_user_name)
    CenterOverStrikingTextView tvUserName;
    @BindView(R.id.llShareDialog)
    LinearLayout llShareDialog;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.recycler_share)
    RecyclerView recyclerShare;
    @BindView(R.id.recycler_club)
    RecyclerView recyclerClub;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_total_read_time_dialog)
    CenterOverStrikingTextView tvTotalReadTimeDialog;
    @BindView(R.id.ivShareCode)
    ImageView ivShareCode;
    @BindView(R.id.tvTodayReadTime)
    CenterOverStrikingTextView tvTodayReadTime;
    @BindView(R.id.tvWeekReadTime)
    CenterOverStrikingTextView tvWeekReadTime;
    @BindView(R.id.tvTotalReadTime)
    CenterOverStrikingTextView tvTotalReadTime;
    @BindView(R.id.tvSerialRead)
    CenterOverStrikingTextView tvSerialRead;
    @BindView(R.id.tvPraiseNum)
    CenterOverStrikingTextView tvPraiseNum;
    @BindView(R.id.tvJoinTime)
    CenterOverStrikingTextView tvJoinTime;
    @BindView(R.id.tvCostCoin)
    CenterOverStrikingTextView tvCostCoin;
    @BindView(R.id.tvReadBook)
    CenterOverStrikingTextView tvReadBook;


    /**
     * uploadPresenter is created at the end of initUI and calls back into setUpLoadResult. While
     * uploading is true, shareClub ignores new requests. sharePicPath caches the saved share
     * image, so the file is written once and reused by later club shares.
     */
    private FileUploadPresenter uploadPresenter;
    private boolean uploading;
    private String sharePicPath;
    @BindView(R.id.tvShareCareer)
    TextView tvShareCareer;

    @BindView(R.id.recyclerView)
    RecyclerView recycler;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bbcareer;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The presenter needs the view attached before any of the presenter calls below, because
        // they report back through this activity's BBCareerView methods.
        mvpPresenter.attachView(this);
        initTitleBar();

        //初始化recycler view
        mvpPresenter.initTimeLineRecycle(recycler);

        //隐藏页面
        setVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);

        // The request is asynchronous: the pages stay hidden from the step above until the result
        // arrives through setData, which then reveals page 1.
        mvpPresenter.getCareerData();

        mvpPresenter.initShareRecyclerView(recyclerShare);
        mvpPresenter.initShareClubRecyclerView(recyclerClub);
        gesLayout.setScrollDirectionUpListener(this);

        // Each init call puts its page's views at the start values of its entry animation
        // (transparent, offset or shrunk), so a page shows no finished frame before its animation
        // runs.
        initRL1Anim();
        initRL2Anim();
        initRL3Anim();
        initRL4Anim();
        initRL5Anim();
        initRL6Anim();

        // The upload presenter takes both this view callback and the activity, and its result
        // comes back through setUpLoadResult.
        uploadPresenter = new FileUploadPresenter(this, thisActivity);
    }


    @Override
    protected BBCareerPresent createPresenter() {
        return new BBCareerPresent(this);
    }

    private void initTitleBar() {
        mvpPresenter.initTitle(title_bar);
    }

    //上次显示的页面
    private int currentPage = 1;
    //滚动到的页面
    private int scrollPageIndex = 1;

    /**
     * currentPage is the page shown last and tells showHidePage which way the user moved.
     * scrollPageIndex is the target page, kept between 1 and 6 by the bound checks below. For
     * example, at page 6 a further swipe up is ignored.
     */
    @Override
    public void onScrollUp() {
        //加载下个页面
        if (scrollPageIndex < 6) {
            scrollPageIndex += 1;
            showHidePage(scrollPageIndex);
        }
    }

    @Override
    public void onScrollDown() {
        //加载上个页面
        if (scrollPageIndex > 1) {
            scrollPageIndex -= 1;
            showHidePage(scrollPageIndex);
        }
    }

    /**
     * Works as a toggle: when the panel is hidden it starts the club query chain
     * (queryClubSuccess, then possibly initQrCode), and that chain is what finally shows the
     * panel. When the panel is visible it closes it.
     */
    @Override
    public void showShareDialog() {
        if (careerResponse != null) {
            // Only GONE counts as hidden, because dismissShareiaDialog sets GONE once its exit
            // animation ends.
            if (llShareDialog.getVisibility() == View.GONE) {
                if(!DoubleUtils.isFastDoubleClick()){
                    mvpPresenter.queryminejoinclublist();
                }
            } else {
                dismissShareiaDialog();
            }
        }
    }

    /**
     * Plays the slide-out and scale-out animations first and hides the panel only afterwards. The
     * double-click guard stops a second tap from stacking a second exit.
     */
    @Override
    public void dismissShareiaDialog() {
        if(!DoubleUtils.isFastDoubleClick()){
            if (llShareDialog.getVisibility() != View.GONE) {
                Animation bottomAnimIn = AnimationUtils.loadAnimation(thisActivity, R.anim.trans_bottom_out);
                Animation scaleAnim = AnimationUtils.loadAnimation(thisActivity, R.anim.scale_out);
                llBottom.startAnimation(bottomAnimIn);
                scrollView.startAnimation(scaleAnim);
                // The 200 ms delay lets the exit animations be seen before the panel becomes GONE.
                // Hiding it at once would cut them off.
                llShareDialog.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llShareDialog.setVisibility(View.GONE);
                    }
                }, 200);
            }

        }
    }

    /**
     * Reveals page 1 and then fills every stat line. Each line is built from a format string, and
     * the numbers in it are colored through StringUtils.getColorSpanString, whose index pairs must
     * point exactly at the inserted values.
     */
    @Override
    public void setData(BBCareerResponse careerResponse) {
        //显示当前页面
        showHidePage(currentPage);

        this.careerResponse = careerResponse;
        // The avatar and nickname come from locally stored user info, not from the career
        // response.
        GlideImageLoader.loadCircleImage(SPConfig.getUserInfo(thisActivity, "headPic"), ivCover);
        tvUserName.setText(SPConfig.getUserInfo(thisActivity, "nickName"));
        // The read-time fields are divided by 60 with integer division and shown as minutes, so
        // 7260 becomes 121 and 119 becomes 1.
        String str = String.format("累计阅读 %s 分钟", careerResponse.getCareersMap().getTotalReadTime() / 60L);
        // The span runs from 5 to length minus 3, which is the number alone. For 121 the text is
        // "累计阅读 121 分钟": four characters and a space put the number at index 5, and the total
        // length of 11 minus 3 gives 8, so indices 5 to 8 cover "121".
        tvTotalReadTimeDialog.setText(StringUtils.getColorSpanString(str, 5, str.length() - 3, Color.parseColor("#ffff7533")));

        String todayText = String.format("今日已读 %s 分钟", careerResponse.getCareersMap().getDayReadTime() / 60L);
        tvTodayReadTime.setText(StringUtils.getColorSpanString(todayText, 5, todayText.length() - 3, Color.parseColor("#2A73A6")));

        String weekText = String.format("本周已读 %s 分钟", careerResponse.getCareersMap().getWeekReadTime() / 60L);
        tvWeekReadTime.setText(StringUtils.getColorSpanString(weekText, 5, weekText.length() - 3, Color.parseColor("#2A73A6")));

        // This prefix has six characters plus a space, so the number starts at 7 instead of 5. The
        // trailing " 分钟" is still three characters, so the span still ends at length minus 3.
        String totalText = String.format("历史累计阅读 %s 分钟", careerResponse.getCareersMap().getTotalReadTime() / 60L);
        tvTotalReadTime.setText(StringUtils.getColorSpanString(totalText, 7, totalText.length() - 3, Color.parseColor("#2A73A6")));

        // The offsets depend on the fixed text in the bb_career_read_book_time resource. The book
        // count starts at index 6, and its span length is its digit count: 12 books gives 6 to 8.
        // The second number, serialComplet divided by 60, ends 14 characters before the end of the
        // string.
        String readBook = getResources().getString(R.string.bb_career_read_book_time,careerResponse.getCareersMap().getThisWeekReadBookNum(), careerResponse.getCareersMap().getSerialComplet()/60L);
        SpannableString readBookTextTitle = StringUtils.getColorSpanString(
                readBook,
                6, String.valueOf(careerResponse.getCareersMap().getThisWeekReadBookNum()).length()+6, Color.parseColor("#2A73A6"),
                readBook.length()-14-(String.valueOf(careerResponse.getCareersMap().getSerialComplet()/60L)).length(),
                readBook.length() - 14);
        tvSerialRead.setText(readBookTextTitle);

        // regTime is inserted as a string, so its span is 3 to 3 plus its length. The login-day
        // count ends two characters before the end, so its span is that count's digit count wide
        // and ends at length minus 2.
        String timeStr = getResources().getString(R.string.bb_career_join_bb_self, careerResponse.getCareersMap().getRegTime(), careerResponse.getCareersMap().getLoginDayNum());
        SpannableString timeText = StringUtils.getColorSpanString(timeStr,3, careerResponse.getCareersMap().getRegTime().length()+3, Color.parseColor("#2A73A6"),
                timeStr.length()-2-String.valueOf(careerResponse.getCareersMap().getLoginDayNum()).length(),
                timeStr.length() - 2);
        tvJoinTime.setText(timeText);

        // A stored sex of "1" selects the girl-praise resource and count; any other value,
        // including a missing one, uses the boy version. The two resources differ in fixed prefix
        // length, which is why the friend-count offset is 16 here and 15 below.
        if (TextUtils.equals("1", SPConfig.getUserInfo(thisActivity, "sex"))) {
            String praise = getResources().getString(R.string.bb_career_zan_gril_self, careerResponse.getCareersMap().getGirlPraiseNum(), careerResponse.getCareersMap().getFriendNum(), careerResponse.getCareersMap().getBibiUserNum());
            // The friend count's position shifts with the width of the praise count before it.
            // With 7 praises this gives 16 + 1 = 17, and a friend count of 25 then spans 17 to 19.
            int startIndex =16 + String.valueOf(careerResponse.getCareersMap().getGirlPraiseNum()).length();
            int endIndex = startIndex + String.valueOf(careerResponse.getCareersMap().getFriendNum()).length();
            SpannableString otherText = StringUtils.getColorSpanString(praise,
                    3, String.valueOf(careerResponse.getCareersMap().getGirlPraiseNum()).length()+3, Color.parseColor("#2A73A6"),
                    startIndex,endIndex,
                    praise.length()- 4 - String.valueOf(careerResponse.getCareersMap().getBibiUserNum()).length(),
                    praise.length() - 4);
            tvPraiseNum.setText(otherText);
        } else {
            String praise = getResources().getString(R.string.bb_career_zan_boy_self, careerResponse.getCareersMap().getBoyPraiseNum(), careerResponse.getCareersMap().getFriendNum(), careerResponse.getCareersMap().getBibiUserNum());
            // Same scheme as the girl branch, with a fixed offset of 15 for this resource's
            // prefix. The third span, like above, ends four characters before the end of the
            // string.
            int startIndex =15 +String.valueOf(careerResponse.getCareersMap().getBoyPraiseNum()).length();
            int endIndex = startIndex + String.valueOf(careerResponse.getCareersMap().getFriendNum()).length();
            SpannableString otherText = StringUtils.getColorSpanString(praise,
                    3, String.valueOf(careerResponse.getCareersMap().getBoyPraiseNum()).length()+3, Color.parseColor("#2A73A6"),
                    startIndex,endIndex,
                    praise.length()- 4 - String.valueOf(careerResponse.getCareersMap().getBibiUserNum()).length(),
                    praise.length() - 4);
            tvPraiseNum.setText(otherText);

        }

        // The coin total is colored from index 11 for as many characters as it has digits, so 350
        // coins gives 11 to 14.
        String costCoin = getResources().getString(R.string.bb_career_beans_self, careerResponse.getCareersMap().getCostCoins());
        SpannableString coinText = StringUtils.getColorSpanString(costCoin, 11, String.valueOf(careerResponse.getCareersMap().getCostCoins()).length()+11, Color.parseColor("#2A73A6"));
        tvCostCoin.setText(coinText);
        // The book line is set only when both author and book name are present. Otherwise
        // tvReadBook keeps whatever text the layout gave it.
        if (!TextUtil.isEmpty(careerResponse.getCareersMap().getBookName()) && !TextUtil.isEmpty(careerResponse.getCareersMap().getAuthor())) {
            String readBookStr = getResources().getString(R.string.bb_career_read_book_self, careerResponse.getCareersMap().getAuthor(), careerResponse.getCareersMap().getBookName());
            SpannableString textBook = StringUtils.getColorSpanString(readBookStr, 9, careerResponse.getCareersMap().getAuthor().length()+9,Color.parseColor("#2A73A6"),
                    readBookStr.length()-1-careerResponse.getCareersMap().getBookName().length(),
                    readBookStr.length());
            tvReadBook.setText(textBook);
        }

    }


    /**
     * 显示或隐藏向下翻页的提示箭头
     *
     * @param expanded 是否显示
     */
    private void showDownArrow(boolean expanded) {
        // The arrow plays the shake_up_down animation while it is visible. It is stopped and
        // hidden on the last page, where there is no next page.
        if (expanded) {
            ivDown.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake_up_down);
            ivDown.startAnimation(animation);
        } else {
            ivDown.clearAnimation();
            ivDown.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows only the given page. If the move goes forward, or stays on the same page as on the
     * first setData, it plays that page's entry animation. If it goes back, it resets the page
     * just left (n plus 1) so that page replays when it is entered again. Example: going from 3
     * back to 2 calls initRL3Anim, and page 2 is not replayed. Page 6 has no reset branch because
     * no page comes after it.
     */
    @Override
    public void showHidePage(int currentPage) {
        switch (currentPage) {
            case 1:
                setVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                // this.currentPage is still the previous page here. It is replaced only at the end
                // of the method, after the direction has been compared.
                if (this.currentPage <= currentPage)
                    doEnterAnim1();
                else
                    initRL2Anim();
                break;
            case 2:
                setVisible(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                if (this.currentPage <= currentPage)
                    doEnterAnim2();
                else
                    initRL3Anim();
                break;
            case 3:
                setVisible(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                if (this.currentPage <= currentPage)
                    doEnterAnim3();
                else
                    initRL4Anim();
                break;
            case 4:
                setVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                if (this.currentPage <= currentPage)
                    doEnterAnim4();
                else
                    initRL5Anim();
                break;
            case 5:
                setVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                if (this.currentPage <= currentPage)
                    doEnterAnim5();
                else
                    initRL6Anim();
                break;
            case 6:
                setVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                if (this.currentPage <= currentPage)
                    doEnterAnim6();
                break;
        }
        // Pages 1 to 5 show the arrow; page 6 hides it.
        showDownArrow(currentPage < 6);
        // Storing the new page last is what lets the next call tell which way the user moved.
        this.currentPage = currentPage;
    }

    /**
     * Expects at least six values, in the order rlBB1 to rlBB6. Fewer values throw an
     * ArrayIndexOutOfBoundsException when the missing index is read.
     */
    @Override
    public void setVisible(int... visibitiles) {
        rlBB1.setVisibility(visibitiles[0]);
        rlBB2.setVisibility(visibitiles[1]);
        rlBB3.setVisibility(visibitiles[2]);
        rlBB4.setVisibility(visibitiles[3]);
        rlBB5.setVisibility(visibitiles[4]);
        rlBB6.setVisibility(visibitiles[5]);
    }



    /**
     * 初始化动画
     */
    @Override
    public void initRL1Anim() {
        // Page 1's views are reset only from initUI, since showHidePage never resets page 1. After
        // its first run, page 1 keeps its final state.
        ivCareercat1.setAlpha(0);
        ivCareerPerson1.setAlpha(0);
        ivCareerPlant1.setAlpha(0);
        ivCareerWord1.setAlpha(0);
        tvCareerIn1.setAlpha(0);
        ivCareerWord1.setTranslationY(DensityUtil.dp2px(10));
        ivCareerPlant1.setTranslationX(-DensityUtil.dp2px(15));
        ivCareerPlant1.setTranslationX(DensityUtil.dp2px(18));
        ivCareercat1.setTranslationX(DensityUtil.dp2px(28));
    }

    @BindView(R.id.ivBook2)
    ImageView ivBook2;
    @BindView(R.id.ivCat2)
    ImageView ivCat2;
    @BindView(R.id.ivClock2)
    ImageView ivClock2;
    @BindView(R.id.ivPerson2)
    ImageView ivPerson2;
    @BindView(R.id.ivTiZi2)
    ImageView ivTiZi2;
    @BindView(R.id.ll2)
    LinearLayout ll2;

    @Override
    public void initRL2Anim() {
        // The running set is cancelled first so it can't keep writing alpha and translation values
        // over the reset values below.
        if (anim2Set != null) {
            anim2Set.cancel();
        }
        ivBook2.setAlpha(0);
        ivCat2.setAlpha(0);
        ivClock2.setAlpha(0);
        ivPerson2.setAlpha(0);
        ivTiZi2.setAlpha(0);
        ll2.setAlpha(0);
        ivClock2.setTranslationY(-DensityUtil.dp2px(155));
        ivCat2.setTranslationX(DensityUtil.dp2px(10));
        ivTiZi2.setTranslationX(-DensityUtil.dp2px(136));
        ivPerson2.setTranslationX(-DensityUtil.dp2px(20));
        ivPerson2.setTranslationY(DensityUtil.dp2px(20));
        ll2.setTranslationX(DensityUtil.dp2px(30));
    }


    @BindView(R.id.ivSofa3)
    ImageView ivSofa3;
    @BindView(R.id.ivPerson3)
    ImageView ivPerson3;
    @BindView(R.id.ivBook3)
    ImageView ivBook3;
    @BindView(R.id.ivCat3)
    ImageView ivCat3;
    @BindView(R.id.ivLight3)
    ImageView ivLight3;
    @BindView(R.id.ivGuang3)
    ImageView ivGuang3;

    @Override
    public void initRL3Anim() {
        if (anim3Set != null) {
            anim3Set.cancel();
        }
        ivSofa3.setAlpha(0);
        ivPerson3.setAlpha(0);
        ivBook3.setAlpha(0);
        ivCat3.setAlpha(0);
        ivCat3.setTranslationX(-DensityUtil.dp2px(20));
        ivLight3.setTranslationY(-DensityUtil.dp2px(267));
        ivGuang3.setAlpha(0);
        ivGuang3.setScaleX(0.1f);
        tvSerialRead.setAlpha(0);
        tvSerialRead.setTranslationX(DensityUtil.dp2px(27));
    }

    @BindView(R.id.ivLine4)
    ImageView ivLine4;
    @BindView(R.id.ivWoman4)
    ImageView ivWoman4;
    @BindView(R.id.ivman4)
    ImageView ivman4;
    @BindView(R.id.ivPraise4)
    ImageView ivPraise4;

    @Override
    public void initRL4Anim() {
        if (anim4Set != null) {
            anim4Set.cancel();
        }
        ivLine4.setAlpha(0);
        ivLine4.setScaleX(0.1f);
        // Pivot X of 0 makes the scale grow from the left edge, so the line and the woman image
        // seem to stretch out to the right.
        ivLine4.setPivotX(0);
        ivWoman4.setAlpha(0);
        ivWoman4.setPivotX(0);
        ivWoman4.setScaleX(0);
        ivWoman4.setTranslationX(DensityUtil.dp2px(50));
        ivman4.setAlpha(0);
        ivman4.setScaleX(0);
        // Doubles the current pivot X instead of setting a fixed value, so the result depends on
        // the pivot the view has at the moment this runs.
        ivman4.setPivotX(ivman4.getPivotX() * 2);
        ivman4.setTranslationX(DensityUtil.dp2px(50));
        ivPraise4.setScaleX(0.25f);
        ivPraise4.setScaleY(0.25f);
        ivPraise4.setTranslationX(-DensityUtil.dp2px(135));
        ivPraise4.setTranslationY(DensityUtil.dp2px(350));
        tvJoinTime.setAlpha(0);
        tvJoinTime.setTranslationX(DensityUtil.dp2px(32));
        tvPraiseNum.setAlpha(0);
        tvPraiseNum.setTranslationX(DensityUtil.dp2px(36));
    }

    @BindView(R.id.ivRoad5)
    ImageView ivRoad5;
    @BindView(R.id.ivPlantRight5)
    ImageView ivPlantRight5;
    @BindView(R.id.ivPerson5)
    ImageView ivPerson5;
    @BindView(R.id.ivPlantLeft5)
    ImageView ivPlantLeft5;
    @BindView(R.id.ll5)
    LinearLayout ll5;

    @Override
    public void initRL5Anim() {
        if (anim5Set != null) {
            anim5Set.cancel();
        }
        ivRoad5.setAlpha(0);
        ivPlantRight5.setAlpha(0);
        ivPlantRight5.setTranslationX(DensityUtil.dp2px(10));
        ivPlantLeft5.setAlpha(0);
        ivPlantLeft5.setTranslationX(-DensityUtil.dp2px(10));
        ivPerson5.setAlpha(0);
        ll5.setAlpha(0);
    }


    @BindView(R.id.ivlogo6)
    ImageView ivlogo6;
    @BindView(R.id.ivPersonLeft6)
    ImageView ivPersonLeft6;
    @BindView(R.id.ivPersonRight6)
    ImageView ivPersonRight6;
    @BindView(R.id.ivWord6)
    ImageView ivWord6;
    @BindView(R.id.ivColorBg6)
    ImageView ivColorBg6;

    @Override
    public void initRL6Anim() {
        if (anim6Set != null) {
            anim6Set.cancel();
        }
        ivlogo6.setAlpha(0);
        ivPersonLeft6.setAlpha(0);
        ivPersonLeft6.setTranslationX(-DensityUtil.dp2px(10));
        ivPersonRight6.setAlpha(0);
        ivPersonRight6.setTranslationX(DensityUtil.dp2px(10));
        ivWord6.setAlpha(0);
        ivWord6.setTranslationY(DensityUtil.dp2px(10));
        ivColorBg6.setAlpha(0);
        ivColorBg6.setTranslationY(-DensityUtil.dp2px(20));
        tvShareCareer.setAlpha(0);
        tvShareCareer.setTranslationY(DensityUtil.dp2px(10));
    }


    /**
     * Every animator animates from the same start value that initRL1Anim set, so nothing jumps
     * when a delayed piece begins. The longest piece is the cat, with a 200 ms delay and a 400 ms
     * run, so the page is complete after 600 ms.
     */
    @Override
    public void doEnterAnim1() {

        ObjectAnimator bg = ObjectAnimator.ofFloat(ivCareerWord1, "alpha", 0f, 1f);
        bg.setDuration(200);
        ObjectAnimator bgTrans = ObjectAnimator.ofFloat(ivCareerWord1, "translationY", DensityUtil.dp2px(10), 0);
        bgTrans.setDuration(200);

        ObjectAnimator balloon1 = ObjectAnimator.ofFloat(ivCareerPlant1, "alpha", 0f, 1f);
        balloon1.setDuration(300);
        balloon1.setStartDelay(100);
        ObjectAnimator balloonTrans1 = ObjectAnimator.ofFloat(ivCareerPlant1, "translationX", -DensityUtil.dp2px(15), 0);
        balloonTrans1.setDuration(300);
        balloonTrans1.setStartDelay(100);

        ObjectAnimator balloon2 = ObjectAnimator.ofFloat(ivCareerPerson1, "alpha", 0f, 1f);
        balloon2.setDuration(300);
        balloon2.setStartDelay(100);
        ObjectAnimator balloonTrans2 = ObjectAnimator.ofFloat(ivCareerPerson1, "translationX", DensityUtil.dp2px(18), 0);
        balloonTrans2.setDuration(300);
        balloonTrans2.setStartDelay(100);

        ObjectAnimator balloonXiao = ObjectAnimator.ofFloat(ivCareercat1, "alpha", 0f, 1f);
        balloonXiao.setDuration(400);
        balloonXiao.setStartDelay(200);
        ObjectAnimator balloonXiaoTrans = ObjectAnimator.ofFloat(ivCareercat1, "translationX", DensityUtil.dp2px(28), 0);
        balloonXiaoTrans.setDuration(400);
        balloonXiaoTrans.setStartDelay(200);

        ObjectAnimator balloonTip = ObjectAnimator.ofFloat(tvCareerIn1, "alpha", 0f, 1f);
        balloonTip.setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(bg, bgTrans,balloon1,balloonTrans1,balloonTip,balloon2,balloonTrans2,balloonXiao,balloonXiaoTrans);
        animatorSet.start();
    }

    /**
     * The animators start together but with staggered delays: the book at 150 ms, the clock at 200
     * ms, the cat and ladder at 250 ms, the person at 600 ms, and the text block at 1000 ms. The
     * text lasts 900 ms, so the whole page finishes at 1900 ms.
     */
    @Override
    public void doEnterAnim2() {

        ObjectAnimator book = ObjectAnimator.ofFloat(ivBook2, "alpha", 0f, 1f);
        book.setDuration(300);
        book.setStartDelay(150);

        ObjectAnimator clock = ObjectAnimator.ofFloat(ivClock2, "alpha", 0f, 1f);
        clock.setDuration(883);
        clock.setStartDelay(200);
        ObjectAnimator clockTrans = ObjectAnimator.ofFloat(ivClock2, "translationY", -DensityUtil.dp2px(155), 0);
        clockTrans.setDuration(883);
        clockTrans.setStartDelay(200);

        ObjectAnimator cat = ObjectAnimator.ofFloat(ivCat2, "alpha", 0f, 1f);
        cat.setDuration(300);
        cat.setStartDelay(250);
        ObjectAnimator catTrans = ObjectAnimator.ofFloat(ivCat2, "translationX", DensityUtil.dp2px(10), 0);
        catTrans.setDuration(300);
        catTrans.setStartDelay(250);

        ObjectAnimator ladder = ObjectAnimator.ofFloat(ivTiZi2, "alpha", 0f, 1f);
        ladder.setDuration(350);
        ladder.setStartDelay(250);
        ObjectAnimator ladderTrans = ObjectAnimator.ofFloat(ivTiZi2, "translationX", -DensityUtil.dp2px(136), 0);
        ladderTrans.setDuration(350);
        ladderTrans.setStartDelay(250);

        ObjectAnimator person = ObjectAnimator.ofFloat(ivPerson2, "alpha", 0f, 1f);
        person.setDuration(400);
        person.setStartDelay(600);
        ObjectAnimator personTransX = ObjectAnimator.ofFloat(ivPerson2, "translationX", -DensityUtil.dp2px(20), 0);
        personTransX.setDuration(400);
        personTransX.setStartDelay(600);
        ObjectAnimator personTransY = ObjectAnimator.ofFloat(ivPerson2, "translationY", DensityUtil.dp2px(20), 0);
        personTransY.setDuration(400);
        personTransY.setStartDelay(600);

        ObjectAnimator text = ObjectAnimator.ofFloat(ll2, "alpha", 0f, 1f);
        text.setDuration(900);
        text.setStartDelay(1000);
        ObjectAnimator textTrans = ObjectAnimator.ofFloat(ll2, "translationX", DensityUtil.dp2px(30), 0);
        textTrans.setDuration(900);
        textTrans.setStartDelay(1000);

        // Stored in a field instead of a local so that initRL2Anim and onDestroy can cancel it.
        anim2Set = new AnimatorSet();
        anim2Set.playTogether(book, clock, clockTrans, cat, catTrans, ladder, ladderTrans, person, personTransX, personTransY, text, textTrans);
        anim2Set.start();
    }

    /**
     * The sofa starts first, then the person and book at 200 ms, the cat at 400 ms and the lamp
     * drop at 500 ms. The glow fades in and widens from 0.1 scale at 1000 ms. The text ends last,
     * at 900 + 900 = 1800 ms.
     */
    @Override
    public void doEnterAnim3() {

        ObjectAnimator sofa = ObjectAnimator.ofFloat(ivSofa3, "alpha", 0f, 1f);
        sofa.setDuration(366);

        ObjectAnimator person = ObjectAnimator.ofFloat(ivPerson3, "alpha", 0f, 1f);
        person.setDuration(366);
        person.setStartDelay(200);

        ObjectAnimator book = ObjectAnimator.ofFloat(ivBook3, "alpha", 0f, 1f);
        book.setDuration(366);
        book.setStartDelay(200);

        ObjectAnimator cat = ObjectAnimator.ofFloat(ivCat3, "alpha", 0f, 1f);
        cat.setDuration(583);
        cat.setStartDelay(400);
        ObjectAnimator catTrans = ObjectAnimator.ofFloat(ivCat3, "translationX", -DensityUtil.dp2px(20), 0);
        catTrans.setDuration(583);
        catTrans.setStartDelay(400);

        ObjectAnimator lightTrans = ObjectAnimator.ofFloat(ivLight3, "translationY", -DensityUtil.dp2px(267), 0);
        lightTrans.setDuration(800);
        lightTrans.setStartDelay(500);

        ObjectAnimator glow = ObjectAnimator.ofFloat(ivGuang3, "alpha", 0f, 1f);
        glow.setDuration(366);
        glow.setStartDelay(1000);
        ObjectAnimator glowScale = ObjectAnimator.ofFloat(ivGuang3, "scaleX", 0.1f, 1f);
        glowScale.setDuration(366);
        glowScale.setStartDelay(1000);

        ObjectAnimator text = ObjectAnimator.ofFloat(tvSerialRead, "alpha", 0f, 1f);
        text.setDuration(900);
        text.setStartDelay(900);
        ObjectAnimator textTrans = ObjectAnimator.ofFloat(tvSerialRead, "translationX", DensityUtil.dp2px(27), 0);
        textTrans.setDuration(900);
        textTrans.setStartDelay(900);

        anim3Set = new AnimatorSet();
        anim3Set.playTogether(sofa, person, book, cat, catTrans, lightTrans, glow, glowScale, text, textTrans);
        anim3Set.start();
    }

    /**
     * The line draws in first, then the woman at 200 ms and the man at 300 ms. The praise icon
     * flies in from its offset at quarter scale at 650 ms, and both text lines slide in from 900
     * to 1000 ms, so the page ends at 1900 ms.
     */
    @Override
    public void doEnterAnim4() {

        ObjectAnimator line = ObjectAnimator.ofFloat(ivLine4, "alpha", 0f, 1f);
        line.setDuration(366);
        ObjectAnimator lineScale = ObjectAnimator.ofFloat(ivLine4, "scaleX", 0.1f, 1f);
        lineScale.setDuration(366);

        ObjectAnimator woman = ObjectAnimator.ofFloat(ivWoman4, "alpha", 0f, 1f);
        woman.setDuration(1333);
        woman.setStartDelay(200);
        ObjectAnimator womanScale = ObjectAnimator.ofFloat(ivWoman4, "scaleX", 0f, 1f);
        womanScale.setDuration(1333);
        womanScale.setStartDelay(200);
        ObjectAnimator womanTrans = ObjectAnimator.ofFloat(ivWoman4, "translationX", DensityUtil.dp2px(50), 0);
        womanTrans.setDuration(1333);
        womanTrans.setStartDelay(200);

        ObjectAnimator man = ObjectAnimator.ofFloat(ivman4, "alpha", 0f, 1f);
        man.setDuration(866);
        man.setStartDelay(300);
        ObjectAnimator manScale = ObjectAnimator.ofFloat(ivman4, "scaleX", 0f, 1f);
        manScale.setDuration(866);
        manScale.setStartDelay(300);
        ObjectAnimator manTrans = ObjectAnimator.ofFloat(ivman4, "translationX", DensityUtil.dp2px(50), 0);
        manTrans.setDuration(866);
        manTrans.setStartDelay(300);

        ObjectAnimator praiseScaleX = ObjectAnimator.ofFloat(ivPraise4, "scaleX", 0.25f, 1f);
        praiseScaleX.setDuration(633);
        praiseScaleX.setStartDelay(650);
        ObjectAnimator praiseScaleY = ObjectAnimator.ofFloat(ivPraise4, "scaleY", 0.25f, 1f);
        praiseScaleY.setDuration(633);
        praiseScaleY.setStartDelay(650);
        ObjectAnimator praiseTransX = ObjectAnimator.ofFloat(ivPraise4, "translationX", -DensityUtil.dp2px(135), 0);
        praiseTransX.setDuration(633);
        praiseTransX.setStartDelay(650);
        ObjectAnimator praiseTransY = ObjectAnimator.ofFloat(ivPraise4, "translationY", DensityUtil.dp2px(350), 0);
        praiseTransY.setDuration(633);
        praiseTransY.setStartDelay(650);

        ObjectAnimator joinTime = ObjectAnimator.ofFloat(tvJoinTime, "alpha", 0f, 1f);
        joinTime.setDuration(900);
        joinTime.setStartDelay(1000);
        ObjectAnimator joinTimeTrans = ObjectAnimator.ofFloat(tvJoinTime, "translationX", DensityUtil.dp2px(32), 0);
        joinTimeTrans.setDuration(900);
        joinTimeTrans.setStartDelay(1000);

        ObjectAnimator praiseNum = ObjectAnimator.ofFloat(tvPraiseNum, "alpha", 0f, 1f);
        praiseNum.setDuration(900);
        praiseNum.setStartDelay(900);
        ObjectAnimator praiseNumTrans = ObjectAnimator.ofFloat(tvPraiseNum, "translationX", DensityUtil.dp2px(36), 0);
        praiseNumTrans.setDuration(900);
        praiseNumTrans.setStartDelay(900);

        anim4Set = new AnimatorSet();
        anim4Set.playTogether(line, lineScale, woman, womanScale, womanTrans, man, manScale, manTrans,
                praiseScaleX, praiseScaleY, praiseTransX, praiseTransY, joinTime, joinTimeTrans, praiseNum, praiseNumTrans);
        anim4Set.start();
    }

    /**
     * The road fades first, the two plants slide in from opposite sides at 200 ms, and the person
     * fades at 500 ms. The text block finishes last, at 700 + 900 = 1600 ms.
     */
    @Override
    public void doEnterAnim5() {

        ObjectAnimator road = ObjectAnimator.ofFloat(ivRoad5, "alpha", 0f, 1f);
        road.setDuration(366);

        ObjectAnimator plantLeft = ObjectAnimator.ofFloat(ivPlantLeft5, "alpha", 0f, 1f);
        plantLeft.setDuration(733);
        plantLeft.setStartDelay(200);
        ObjectAnimator plantLeftTrans = ObjectAnimator.ofFloat(ivPlantLeft5, "translationX", -DensityUtil.dp2px(10), 0);
        plantLeftTrans.setDuration(733);
        plantLeftTrans.setStartDelay(200);

        ObjectAnimator plantRight = ObjectAnimator.ofFloat(ivPlantRight5, "alpha", 0f, 1f);
        plantRight.setDuration(733);
        plantRight.setStartDelay(200);
        ObjectAnimator plantRightTrans = ObjectAnimator.ofFloat(ivPlantRight5, "translationX", DensityUtil.dp2px(10), 0);
        plantRightTrans.setDuration(733);
        plantRightTrans.setStartDelay(200);

        ObjectAnimator person = ObjectAnimator.ofFloat(ivPerson5, "alpha", 0f, 1f);
        person.setDuration(916);
        person.setStartDelay(500);

        ObjectAnimator text = ObjectAnimator.ofFloat(ll5, "alpha", 0f, 1f);
        text.setDuration(900);
        text.setStartDelay(700);

        anim5Set = new AnimatorSet();
        anim5Set.playTogether(road, plantLeft, plantLeftTrans, plantRight, plantRightTrans, person, text);
        anim5Set.start();
    }

    /**
     * The share button and logo appear immediately. The two people slide in from opposite sides
     * with the word image at 200 ms, and the color background drops in at 600 ms, ending at 966
     * ms.
     */
    @Override
    public void doEnterAnim6() {

        ObjectAnimator logo = ObjectAnimator.ofFloat(ivlogo6, "alpha", 0f, 1f);
        logo.setDuration(366);

        ObjectAnimator personLeft = ObjectAnimator.ofFloat(ivPersonLeft6, "alpha", 0f, 1f);
        personLeft.setDuration(366);
        personLeft.setStartDelay(200);
        ObjectAnimator personLeftTrans = ObjectAnimator.ofFloat(ivPersonLeft6, "translationX", -DensityUtil.dp2px(10), 0);
        personLeftTrans.setDuration(366);
        personLeftTrans.setStartDelay(200);

        ObjectAnimator personRight = ObjectAnimator.ofFloat(ivPersonRight6, "alpha", 0f, 1f);
        personRight.setDuration(366);
        personRight.setStartDelay(200);
        ObjectAnimator personRightTrans = ObjectAnimator.ofFloat(ivPersonRight6, "translationX", DensityUtil.dp2px(10), 0);
        personRightTrans.setDuration(366);
        personRightTrans.setStartDelay(200);

        ObjectAnimator word = ObjectAnimator.ofFloat(ivWord6, "alpha", 0f, 1f);
        word.setDuration(366);
        word.setStartDelay(200);
        ObjectAnimator wordTrans = ObjectAnimator.ofFloat(ivWord6, "translationY", DensityUtil.dp2px(10), 0);
        wordTrans.setDuration(366);
        wordTrans.setStartDelay(200);

        ObjectAnimator colorBg = ObjectAnimator.ofFloat(ivColorBg6, "alpha", 0f, 1f);
        colorBg.setDuration(366);
        colorBg.setStartDelay(600);
        ObjectAnimator colorBgTrans = ObjectAnimator.ofFloat(ivColorBg6, "translationY", -DensityUtil.dp2px(20), 0);
        colorBgTrans.setDuration(366);
        colorBgTrans.setStartDelay(600);

        ObjectAnimator share = ObjectAnimator.ofFloat(tvShareCareer, "alpha", 0f, 1f);
        share.setDuration(366);
        ObjectAnimator shareTrans = ObjectAnimator.ofFloat(tvShareCareer, "translationY", DensityUtil.dp2px(10), 0);
        shareTrans.setDuration(366);

        anim6Set = new AnimatorSet();
        anim6Set.playTogether(logo, personLeft, personLeftTrans, personRight, personRightTrans, word, wordTrans,
                colorBg, colorBgTrans, share, shareTrans);
        anim6Set.start();
    }


    @Override
    public void exitAnim2() {

    }

    @Override
    public void exitAnim3() {

    }

    @Override
    public void exitAnim4() {

    }

    @Override
    public void exitAnim5() {

    }

    @Override
    public void exitAnim6() {

    }

    /**
     * Called after the presenter's club-list query. The QR code is fetched once per activity:
     * after initQrCode stores qrCodeContent, later opens go straight to showing the panel.
     */
    @Override
    public void queryClubSuccess() {
        if (TextUtil.isEmpty(qrCodeContent)) {
            mvpPresenter.initQrcodeData();
        } else {
            showShareLayout();
        }
    }

    /**
     * Makes the panel visible before the animations start, so the slide-in and scale are drawn
     * from their first frame.
     */
    private void showShareLayout() {
        Animation bottomAnimIn = AnimationUtils.loadAnimation(thisActivity, R.anim.slide_bottom_in);
        Animation scaleAnim = AnimationUtils.loadAnimation(thisActivity, R.anim.scale_anim);
        llShareDialog.setVisibility(View.VISIBLE);
        llBottom.startAnimation(bottomAnimIn);
        scrollView.startAnimation(scaleAnim);
    }

    /**
     * shareTargetId is the club the next upload's message goes to, and initQrCode also passes it
     * on. shareBitmap is captured from the scroll view once and reused by both club and platform
     * shares. qrCodeContent stays empty until the presenter delivers the QR data.
     */
    private String shareTargetId;
    private Bitmap shareBitmap;
    private String qrCodeContent;

    /**
     * Captures the bitmap if needed, saves it as a file if needed, and starts an upload. The
     * message itself is sent later, in setUpLoadResult, using the shareTargetId recorded here.
     */
    @Override
    public void shareClub(String targetId) {
        // A second share that comes in during an upload is dropped, and shareTargetId is not
        // overwritten, so the message goes to the club that started the upload.
        if (!uploading) {
            shareTargetId = targetId;
            // The capture passes a 20 dp value converted to pixels. Because the bitmap is cached,
            // it reflects the scroll view as it was at the first share.
            if (shareBitmap == null) {
                shareBitmap = ShareUtils.getBitmapByScrollView(scrollView, DensityUtil.dp2px(20));
            }
            try {
                // The file goes into the app-specific external "img" directory and is saved only
                // once. Later shares reuse the same path.
                if (TextUtil.isEmpty(sharePicPath)) {
                    String path = getExternalFilesDir("img").getAbsolutePath();
                    sharePicPath = ShareUtils.savePic(shareBitmap, path);
                }
                // The upload starts only if savePic returned a usable path. The flag is set before
                // the call so a share that comes in meanwhile is rejected.
                if (!TextUtil.isEmpty(sharePicPath)) {
                    uploading = true;
                    //上传文件
                    uploadPresenter.uploadHeadImgFile(AppConstants.File_Common, ".png", sharePicPath, "", "");
                }
            } catch (Exception e) {
            }
        }
    }

    //文件上传结果   发送自定义消息
    @Override
    public void setUpLoadResult(boolean result, String url) {
        // The flag is cleared whether the upload succeeded or failed, so the user can try the
        // share again.
        uploading = false;
        if (result) {
            List<CustomImageInfo> cus = new ArrayList<>();
            CustomImageInfo customImageInfo = new CustomImageInfo();
            // The message type "8" is used both as the image info's ext and as the message type
            // argument of sendCustomMessage.
            customImageInfo.setExt("8");
            customImageInfo.setUrl(url);
            // The width and height come from the cached share bitmap, which shareClub always sets
            // before an upload can start.
            customImageInfo.setHeight(shareBitmap.getHeight());
            customImageInfo.setWidth(shareBitmap.getWidth());
            customImageInfo.setVersion(AppVersionUtils.getVerName(this));
            cus.add(customImageInfo);
            SendCustomMessageUtils.sendCustomMessage(shareTargetId, new Gson().toJson(cus), "8", null);
        }
    }

    /**
     * Shares the same cached bitmap, after BitmapUtils.changeColor, to the chosen platform. The
     * result comes back through the onUMShare callbacks below.
     */
    @Override
    public void sharePlatform(SHARE_MEDIA platform) {
        if(!DoubleUtils.isFastDoubleClick()){
            if (shareBitmap == null) {
                shareBitmap = ShareUtils.getBitmapByScrollView(scrollView, DensityUtil.dp2px(20));
            }
            if (shareBitmap != null) {
                // Passing this as the callback is what sends a success to onUMShareSuccess, which
                // shows the toast.
                UMShareUtils.shareImageBitmap(this, BitmapUtils.changeColor(shareBitmap), platform, "", this);
            }
        }
    }

    /**
     * The divider line is hidden when the user belongs to no clubs, so no separator appears above
     * an empty club list.
     */
    @Override
    public void joinClubEmpty(boolean isEmpty) {
        viewLine.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Stores the QR text first, so later share opens take the fast path in queryClubSuccess. It
     * then asks ShareUtils for the code image, and the panel opens only from the callback.
     */
    @Override
    public void initQrCode(String qrStr, String headUrl) {
        qrCodeContent = qrStr;
        // The callback can arrive off the UI thread, so setShareCodeImage moves the image decode
        // and the panel display onto the UI thread.
        ShareUtils.getQrcode(this, qrStr, shareTargetId, new ShareDataCallBack() {
            @Override
            public void onSuccess(Object o, String otherPath) {
                setShareCodeImage((String) o, otherPath);
            }

            private void setShareCodeImage(final String qrcodePath, String otherPath) {
                // When no QR file path arrives, the panel stays closed and the share button must
                // be pressed again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (qrcodePath != null) {
                            ivShareCode.setImageBitmap(BitmapFactory.decodeFile(qrcodePath));
                            showShareLayout();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA shareMedia) {

    }

    /**
     * Start, error and cancel results are ignored; only a successful share gives the user
     * feedback.
     */
    @Override
    public void onUMShareSuccess(SHARE_MEDIA shareMedia) {
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA shareMedia, Throwable throwable) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA shareMedia) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分享结果交给友盟处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancels every stored page animation set before the views go away. Sets that were never built
     * are still null and are skipped.
     */
    @Override
    protected void onDestroy() {
        if (anim2Set != null) {
            anim2Set.cancel();
        }
        if (anim3Set != null) {
            anim3Set.cancel();
        }
        if (anim4Set != null) {
            anim4Set.cancel();
        }
        if (anim5Set != null) {
            anim5Set.cancel();
        }
        if (anim6Set != null) {
            anim6Set.cancel();
        }
        // Stops the repeating arrow shake started in showDownArrow.
        ivDown.clearAnimation();
        super.onDestroy();
    }
}
