/*
 * Drives a reading club's settings screen. It takes the club detail from the intent extra "data",
 * fills the header, level, toggles and member grid from it, and asks the presenter for the member
 * list. Taps either open other screens through ARouter or intents, or call the presenter. The
 * presenter reports back through the CircleSettingView callbacks, which update the local state
 * (isJoin, forbidMsg, verify and the mutable clubInfo) and post ReadingPartyEvent so other screens
 * can stay in step. EventBus is registered in initUI and unregistered in onDestroy, and the screen
 * listens for member-count changes, club edits and hand-over.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.MemberAdapter;
import com.telvavex.mkyd.event.ChangeMemberNumEvent;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.telvavex.mkyd.event.circle.HandOverEvent;
import com.telvavex.mkyd.ui.circle.present.CircleSettingPresent;
import com.telvavex.mkyd.ui.circle.view.CircleSettingView;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.read.activity.DeskMateInviteActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fanleui.utils.DialogCommonCallBack;
import org.geometerplus.android.fanleui.utils.DialogCommonUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyDetailResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * des：书会设置页面
 */
@Route(path = "/app/activity/CircleSetting")
public class CircleSettingActivity extends BaseActivity<CircleSettingPresent> implements BaseQuickAdapter.OnItemClickListener, CircleSettingView {
    /**
     * The title bar starts transparent with a white title. The scroll listener swaps it to a white
     * bar with dark text once the page has scrolled far enough.
     */
    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.tvMembernum)
    TextView tvMembernum;
    @BindView(R.id.tvCircleName)
    TextView tvCircleName;
    @BindView(R.id.rvmember)
    RecyclerView rvmember;

    @BindView(R.id.rlreport)
    RelativeLayout rlreport;
    @BindView(R.id.tvExitClub)
    TextView tvExitClub;
    @BindView(R.id.toggleBtn)
    ImageButton toggleBtn;
    @BindView(R.id.toggleBtnConfirm)
    ImageButton toggleBtnConfirm;
    @BindView(R.id.llMasterShow)
    LinearLayout llMasterShow;
    @BindView(R.id.llMasterShow2)
    LinearLayout llMasterShow2;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tvPersonalIntegral)
    TextView tvPersonalIntegral;
    /**
     * Copied from clubInfo.clubid in initUI. It is the key for every presenter call and route on
     * this screen.
     */
    private String clubId;
    private MemberAdapter memberAdapter;
    /**
     * Comes from the intent and is changed in place by the join, exit and edit callbacks, so later
     * navigations carry the updated postType, name, push flag and welcome message.
     */
    private ReadingPartyDetailResponse.ClubInfoEntity clubInfo;
    private CommonDialog reportDialog;
    /**
     * Both hold "1" or "2". The toggles send the opposite value to the presenter, and both are
     * posted back in onDestroy.
     */
    private String forbidMsg, verify;

    /**
     * Index supplied by the opening screen and echoed in every ReadingPartyEvent, so listeners can
     * tell which club row the event concerns.
     */
    private int position;
    /**
     * Local membership flag. It is seeded from clubInfo and flipped only by successful join or
     * exit results, and it gates the three "2" rows and the exit button's meaning.
     */
    private boolean isJoin;
    private boolean isPresident;
    /**
     * Passed through unchanged in the join/exit ReadingPartyEvent.
     */
    private String type;

    @BindView(R.id.rlCircleInfo2)
    RelativeLayout rlCircleInfo2;
    @BindView(R.id.rlDateCountInfo2)
    RelativeLayout rlDateCountInfo2;
    @BindView(R.id.rlIntegralShopInfo2)
    RelativeLayout rlIntegralShopInfo2;
    @BindView(R.id.tvCircleName2)
    TextView tvCircleName2;

    @BindView(R.id.animation_gift)
    LottieAnimationView animation_gift;

    @BindView(R.id.flLevel)
    FrameLayout flLevel;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.tvClubLevel)
    TextView tvClubLevel;
    @BindView(R.id.tvLevelProgress)
    TextView tvLevelProgress;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.rlUserInfo)
    RelativeLayout rlUserInfo;
    @BindView(R.id.ivHead)
    CommonHeaderView mCommonHeaderView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvHeaderIntegral)
    BoldTypeFaceNumberTextView tvHeaderIntegral;

    @BindView(R.id.rlBBNoTalk)
    LinearLayout rlBBNoTalk;


    /**
     * Reused for the admin and ordinary-member exit confirmations; a new dialog is built on each
     * tap.
     */
    private PromptCenterDialog promptDialog;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_setting;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Registered before anything else, and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initScrollListener();
        initMemberList();
        // The opener must supply "data"; the code reads clubInfo.clubid right after without a null
        // check.
        clubInfo = getIntent().getParcelableExtra("data");
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getStringExtra("type");
        // Must be set before initTitleBar, which prints it in the ID action, and before the member
        // query below.
        clubId = clubInfo.clubid;
        initTitleBar();
        // The view is attached before the first query so that setQueryClubMemberResult can receive
        // its result.
        mvpPresenter.attachView(this);
        mvpPresenter.queryClubMember(clubId, 0);
        bindClubInfo();
        // Read separately from postType, and used here only to decide whether the presenter shows
        // its guide.
        isPresident = getIntent().getBooleanExtra("isPresident", false);
        if (isPresident) {
            mvpPresenter.showGuideView();
        }

        //书会红包入口 会长可见
        if ("1".equals(clubInfo.postType)) {
            // The gift entry is made visible only for postType "1"; for any other value its
            // visibility is left as the layout sets it.
            animation_gift.setVisibility(View.VISIBLE);
            initGiftAnimation();
        }
    }

    private void initGiftAnimation() {
        animation_gift.setAnimation("desk_headGift.json");
        animation_gift.useHardwareAcceleration(true);
        // A repeat count of -1 is Lottie's infinite value, so the gift icon animates for as long
        // as it is shown.
        animation_gift.setRepeatCount(-1);
        animation_gift.playAnimation();
        animation_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转 书会红包
                ARouter.getInstance().build("/app/activity/circlePresidentGiftBag")
                        .withString("clubId", clubId)
                        .navigation();
            }
        });
    }


    private void initScrollListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll offset maps to a 0–1 fraction over the first 200px, and only the two
                // ends repaint the bar. scrollY 0 gives f 0 and the transparent style; 250 caps at
                // f 1 and gives the white style. 100 gives 0.5, which matches neither branch, so
                // the bar keeps whichever style it last had.
                float f = Math.min(scrollY / 200f, 1f);
                if (f == 1) {
                    title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
                    title_bar.setLeftImageResource(R.drawable.icon_black_back);
                } else if (f == 0) {
                    title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
                    title_bar.setTitleColor(getActivity().getResources().getColor(R.color.white));
                    title_bar.setLeftImageResource(R.drawable.icon_white_back);
                }
            }
        });
    }

    private void bindClubInfo() {
        // Three cases follow. A member with postType "1" or "2" keeps the manager panels and gets
        // a hand-over or exit label, with the "2" rows hidden. Any other joined member, or a
        // non-member, goes through updateJoinState.
        isJoin = clubInfo.isJoin;
        if (isJoin) {
            if (clubInfo.postType.equals("1")) {
                tvExitClub.setText("移交会长");
                showMemberRows(false);
            } else if (clubInfo.postType.equals("2")) {
                tvExitClub.setText("退出书会");
                showMemberRows(false);
            } else {
                updateJoinState(true);
            }
        } else {
            //未加入
            updateJoinState(false);
        }
        tvCircleName.setText(clubInfo.clubName);
        tvCircleName2.setText(clubInfo.clubName);
        // The server value is expected to be "1" or "2". Any other string leaves the toggle image
        // as the layout set it.
        forbidMsg = clubInfo.isForbidMsg;

        verify = clubInfo.verify;
        setForbidMsgToggle(forbidMsg);
        setVerifyToggle(verify);
        //书会等级设置
        progress.setMax(clubInfo.clubLastIntegral);
        progress.setProgress(clubInfo.clubFristIntegral);
        tvLevelProgress.setText(String.format("等级进度:%s/%s", clubInfo.clubFristIntegral, clubInfo.clubLastIntegral));
        tvHeaderIntegral.setText(StringUtils.formatNumEachThreeWithPoint(clubInfo.totalIntegral));
        // The formatted total is built a second time only to measure it. Nine or more characters
        // drop the size from 60 to 48 so large totals fit.
        if (StringUtils.formatNumEachThreeWithPoint(clubInfo.totalIntegral).length() >= 9) {
            tvHeaderIntegral.setTextSize(48);
        } else {
            tvHeaderIntegral.setTextSize(60);
        }
        // With no level text the badge is hidden. Otherwise its sweep animation loops until
        // onDestroy cancels it.
        if (TextUtil.isEmpty(clubInfo.clubLevel)) {
            flLevel.setVisibility(View.GONE);
        } else {
            flLevel.setVisibility(View.VISIBLE);
            tvClubLevel.setText(clubInfo.clubLevel);
            animationView.setAnimation("saoguang.json");
            animationView.loop(true);
            animationView.playAnimation();
        }
        GlideImageLoader.loadImageToHeader(clubInfo.memberHeadPic, mCommonHeaderView.getImgHead());
        // Only identifyFlag "2" shows the verified mark, and only userVipFlag 1 shows the VIP
        // style. The head frame is passed in both cases.
        if ("2".equals(clubInfo.identifyFlag)) {
            mCommonHeaderView.setIsIdentify(1);
        } else {
            mCommonHeaderView.setIsIdentify(0);
        }
        if (1 == clubInfo.userVipFlag) {
            mCommonHeaderView.setIsVip(1, clubInfo.headFrame);
        } else {
            mCommonHeaderView.setIsVip(0, clubInfo.headFrame);
        }
        //用户信息
        tvName.setText(clubInfo.memberNickName);
        tvPersonalIntegral.setText(String.format("积分:%s", clubInfo.memberUsableIntegral));
    }

    /**
     * The parameter shadows the isJoin field. It toggles the three duplicate entry rows together
     * and never changes the field.
     */
    private void showMemberRows(boolean isJoin) {
        rlDateCountInfo2.setVisibility(isJoin ? View.VISIBLE : View.GONE);
        rlIntegralShopInfo2.setVisibility(isJoin ? View.VISIBLE : View.GONE);
        rlCircleInfo2.setVisibility(isJoin ? View.VISIBLE : View.GONE);
    }

    /**
     * Used for ordinary members and non-members. It hides both manager panels and the mute row,
     * shows the duplicate rows, and sets the button label to exit or join.
     */
    private void updateJoinState(boolean isJoin) {
        llMasterShow.setVisibility(View.GONE);
        llMasterShow2.setVisibility(View.GONE);
        rlBBNoTalk.setVisibility(View.GONE);
        if (isJoin) {//加入
            showMemberRows(true);
            tvExitClub.setText("退出书会");
        } else {//未加入
            showMemberRows(true);
            tvExitClub.setText("加入书会");
        }
    }


    /**
     * "1" shows the off image and "2" the on image. Any other value leaves the current image
     * unchanged.
     */
    private void setForbidMsgToggle(String forbidMessage) {
        if (forbidMessage.equals("1")) {
            toggleBtn.setImageResource(R.drawable.toggleoff);
        } else if (forbidMessage.equals("2")) {
            toggleBtn.setImageResource(R.drawable.toggleon);
        }
    }


    /**
     * Unlike the mute toggle, anything other than "2" (including null) shows the off image.
     */
    private void setVerifyToggle(String verify) {
        if ("2".equals(verify)) {
            toggleBtnConfirm.setImageResource(R.drawable.toggleon);
        } else {
            toggleBtnConfirm.setImageResource(R.drawable.toggleoff);

        }
    }

    private void initMemberList() {
        // Five columns match the member list, which is cut to at most four members plus one invite
        // cell.
        rvmember.setLayoutManager(new GridLayoutManager(this, 5));
        memberAdapter = new MemberAdapter();
        rvmember.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(this);
        rvmember.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only a bottom gap is added, 7dp under every cell; horizontal spacing is left to
                // the cell layout.
                outRect.bottom = DensityUtil.dp2px(7);
            }
        });
    }

    private void initTitleBar() {
        title_bar.setTitle("书会设置");
        title_bar.setTitleSize(18);
        // The initial transparent background, white title and white back arrow equal the scroll
        // listener's f == 0 style, so the two stay consistent at the top of the page.
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setLeftImageResource(R.drawable.icon_white_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleSettingActivity.this.finish();
            }
        });

        title_bar.setActionTextColor(getResources().getColor(R.color.white));
        // The action only displays the club ID; its performAction is empty, so tapping it does
        // nothing.
        title_bar.addAction(new TitleBarLayout.TextAction(String.format("ID: %s", clubId)) {
            @Override
            public void performAction(View view) {

            }
        });
    }

    @Override
    protected CircleSettingPresent createPresenter() {
        // thisActivity is supplied by BaseActivity and is the context used for dialogs and
        // launches throughout.
        return new CircleSettingPresent(thisActivity);
    }

    @OnClick({R.id.rlCircleInfo, R.id.rlVoiceBroat,
            R.id.rlPushManage, R.id.rlPlugManage, R.id.rlYouLiaoManage,
            R.id.rlDateCountInfo, R.id.rlIntegralShopInfo, R.id.toggleBtn,
            R.id.tvMembernum, R.id.toggleBtnConfirm, R.id.rlDateCountInfo2, R.id.rlIntegralShopInfo2,
            R.id.rlCircleInfo2, R.id.rlHelp, R.id.rlreport, R.id.tvExitClub})
    public void onViewClicked(View view) {
        // Some ids have a plain and a "2" version. Only the "2" versions of date count and bean
        // shop require membership first.
        switch (view.getId()) {
            case R.id.toggleBtn:
                // Only a request is sent. forbidMsg and the image change when reportForbidResult
                // reports success, and a value other than "1" or "2" sends nothing.
                if ("1".equals(forbidMsg)) {
                    mvpPresenter.modifyclubforbidmsg(clubId, "2");
                } else if ("2".equals(forbidMsg)) {
                    mvpPresenter.modifyclubforbidmsg(clubId, "1");
                }
                break;
            case R.id.tvMembernum:
                openManageMember();
                break;
            case R.id.rlDateCountInfo:
                openDateCount();
                break;
            case R.id.rlIntegralShopInfo:
                openBeansShop();
                break;
            case R.id.rlCircleInfo:
                openClubInfo(true);
                break;
            case R.id.rlVoiceBroat:
                ARouter.getInstance().build("/app/activity/audio")
                        .withString("clubId", clubId)
                        .navigation();
                break;
            case R.id.rlPushManage:
                ARouter.getInstance().build("/app/activity/pushManage")
                        .withString("clubId", clubId)
                        .withString("clubWelcomeMsg", clubInfo.welcomeMsg)
                        .withString("clubName", clubInfo.clubName)
                        .withString("ispush", clubInfo.isPush)
                        .navigation();
                break;
            case R.id.rlPlugManage:
                PlugManageActivity.startActivity(thisActivity, clubId);
                break;
            case R.id.rlYouLiaoManage:
                ClubDynamicManageActivity.startActivity(thisActivity, clubId);
                break;
            case R.id.toggleBtnConfirm:
                // Debounced so that a double tap does not send two flips before modifyVerifyResult
                // has updated verify.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if ("1".equals(verify)) {
                        mvpPresenter.modifyClubInfo(clubId, "2");
                    } else if ("2".equals(verify)) {
                        mvpPresenter.modifyClubInfo(clubId, "1");
                    }
                }
                break;
            case R.id.rlDateCountInfo2:
                // A non-member is offered the join dialog instead. The return skips the navigation
                // below.
                if (!isJoin) {
                    showJoinDialog();
                    return;
                }
                openDateCount();
                break;
            case R.id.rlIntegralShopInfo2:
                if (!isJoin) {
                    showJoinDialog();
                    return;
                }
                openBeansShop();
                break;
            case R.id.rlCircleInfo2:
                //点击进入书会信息页
                openClubInfo(false);
                break;
            case R.id.rlHelp:
                WebViewActivity.startActivity(thisActivity, "读书会帮助", "http://h5.reader.example/app/helpCenter2/clubHelp/");
                break;
            case R.id.rlreport:
                // The report dialog is built once, lazily, and reused. showReport is called before
                // each show.
                if (reportDialog == null) {
                    initReportDialog();
                }
                reportDialog.showReport();
                reportDialog.show();
                break;
            case R.id.tvExitClub:
                onExitClubClick();
                break;
            default:
                break;
        }
    }

    private void openBeansShop() {
        // The null guard is only here; openDateCount and the others read clubInfo directly.
        if (clubInfo != null) {
            ARouter.getInstance().build("/app/activity/beansShop")
                    .withString("clubId", clubInfo.clubid)
                    .navigation();
        }
    }

    /**
     * The presenter calls this through showJoinConfirmDialog. The text the user enters is sent
     * with clubId as the join verification message.
     */
    private void showJoinClubConfirm() {
        new DialogCommonUtils.Builder(this)
                .setWidth(10)
                .setCallBackString(new DialogCommonCallBack.callBackString() {
                    @Override
                    public void callStr(String content) {
                        mvpPresenter.operateclubverifymsg(content, clubId);
                    }
                })
                .createJoinClubConfirmDialog();
    }

    private void openDateCount() {
        ARouter
                .getInstance()
                .build("/app/activity/dateCount")
                .withString("posttype", clubInfo.postType)
                .withString("clubId", clubInfo.clubid)
                .navigation();
    }

    //加入、退出或移交书会
    private void onExitClubClick() {
        //未加入时点击则加入书会
        if (!isJoin) {//未加入
            // For a non-member the button reads "加入书会", so a tap joins straight away with no
            // confirmation; the result arrives in joinClubresult.
            mvpPresenter.joinClub(clubId);
            return;
        }
        // The president is sent to the hand-over screen; the final flag is always true inside this
        // branch. An admin sees a dialog warning that the admin role is lost, and an ordinary
        // member sees a plain confirm. Both confirms call exitClub, which reports to
        // exitClubREsult.
        if ("1".equals(clubInfo.postType)) {//会长
            //跳到移交   读书会移交
            HandOverCircleActivity.startActivity(thisActivity, clubId, clubInfo.postType, clubInfo.memberNum, "1".equals(clubInfo.postType));
        } else if (clubInfo.postType.equals("2")) {//管理员
            promptDialog = new PromptCenterDialog(thisActivity, "是否退出读书会？",
                    "您是本读书会管理员\n退出读书会将失去管理员身份", "4",
                    new Complete() {
                        @Override
                        public void confirm() {
                            mvpPresenter.exitClub(clubId);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
            promptDialog.show();
        } else {//普通用户
            promptDialog = new PromptCenterDialog(thisActivity, "是否退出读书会？",
                    "", "2", new Complete() {
                @Override
                public void confirm() {
                    mvpPresenter.exitClub(clubId);
                }

                @Override
                public void cancel() {

                }
            });
            promptDialog.show();
        }
    }

    private void initReportDialog() {
        // Starts with an empty option list; the true flag and showReport switch it into its report
        // mode.
        reportDialog = new CommonDialog(thisActivity, new ArrayList<>(), true);
        reportDialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener() {
            @Override
            public void selectPosition(int position, String content) {

            }

            @Override
            public void selectReportPosition(int position, String content) {
                //举报书会
                ApiUtils.report(thisActivity, clubInfo.clubid, clubInfo.userid, "8", "3",
                        Utils.encodeString(content),
                        new DefaultObserver<BaseResponse>(thisActivity) {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                ToastUtils.showShort("举报成功");
                            }
                        });
                // The dialog closes right after the request is fired, without waiting for the
                // response.
                dismissReportDialog();
            }
        });
    }

    private void dismissReportDialog() {
        // Dismisses only a dialog that exists and is showing, so it is safe to call before the
        // dialog has been built.
        if (null != reportDialog && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
    }


    /**
     * Routes with the club id, the user's postType and the list position.
     */
    private void openClubInfo(boolean editClub) {
        ARouter.getInstance()
                .build("/app/activity/ClubInfoActivity")
                .withString("clubId", clubId)
                .withString("posttype", clubInfo.postType)
                .withInt("position", position)
                .navigation();
    }

    //打开管理书会会员页
    private void openManageMember() {
        // isMaster is derived from postType "1", and the raw postType is sent as well.
        ARouter.getInstance()
                .build("/app/activity/manage_member")
                .withBoolean("isMaster", "1".equals(clubInfo.postType))
                .withInt("memberNum", clubInfo.memberNum)
                .withString("clubId", clubId)
                .withString("posttype", clubInfo.postType)
                .navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberEventBus(ChangeMemberNumEvent event) {
        updateMemberNum(event.getMemberNum(), true);
        EventBus.getDefault().post(new ReadingPartyEvent("edit_membernum_success", position, event.getMemberNum()));
    }


    @Override
    public void setQueryClubMemberResult(List<ReadingClubMemberResponse.ClubMember> clubMembers, int totalMember) {
        // A null list is ignored, including the count label. Up to four members are shown as they
        // are; more are cut to the first four. A null item is always appended as the invite cell,
        // so seven members give four faces plus invite, and zero members give only the invite
        // cell.
        if (clubMembers != null) {
            updateMemberNum(totalMember, false);
            if (clubMembers.size() <= 4) {
                memberAdapter.setNewData(clubMembers);
                memberAdapter.addData((ReadingClubMemberResponse.ClubMember) null);
            } else {
                // Clears the adapter before the four members are re-added one by one.
                memberAdapter.setNewData(null);
                for (int i = 0; i < 4; i++) {
                    memberAdapter.addData(clubMembers.get(i));
                }
                memberAdapter.addData((ReadingClubMemberResponse.ClubMember) null);
            }
        }
    }


    @Override
    public void exitClubREsult(boolean result) {
        if (result) {
            isJoin = false;
            EventBus.getDefault().post(new ReadingPartyEvent(type, "join_or_exit_success", clubId, position, false, false));
            tvExitClub.setText("加入书会");
            clubInfo.memberNum--;
            clubInfo.postType = "";
            updateMemberNum(clubInfo.memberNum, true);
            updateJoinState(false);
            //返回首页
            ARouter.getInstance().build("/app/activity/main_activity").withInt("skip_position", 0).navigation();
        }
    }


    @Override
    public void dissolveClub(boolean result) {
        if (result) {
            ToastUtils.showShort("解散成功");
            EventBus.getDefault().post(new ReadingPartyEvent("dissolveclub_success", position, clubId));
            finish();
        }
    }

    @Override
    public void joinClubresult(boolean result, boolean isFirstOne) {
        if (result) {
            isJoin = true;
            tvExitClub.setText("退出书会");
            EventBus.getDefault().post(new ReadingPartyEvent(type, "join_or_exit_success", clubId, position, true, isFirstOne));
            clubInfo.memberNum++;
            clubInfo.postType = "20";
            updateMemberNum(clubInfo.memberNum, true);
        }
    }

    @Override
    public void reportForbidResult(boolean result, String fodbidMsg) {
        if (result) {
            forbidMsg = fodbidMsg;
            setForbidMsgToggle(forbidMsg);
        }
    }

    @Override
    public void modifyVerifyResult(String verify) {
        this.verify = verify;
        setVerifyToggle(this.verify);
    }

    @Override
    public void showJoinConfirmDialog() {
        showJoinClubConfirm();
    }


    /**
     * Passing true re-queries the member list. setQueryClubMemberResult passes false, so updating
     * the label from a query result does not start another query.
     */
    private void updateMemberNum(int memberNum, boolean isShowMember) {
        tvMembernum.setText("共" + memberNum + "人");
        if (isShowMember) {
            mvpPresenter.queryClubMember(clubId, 0);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position != adapter.getItemCount() - 1) {
            if (!SPConfig.getUserInfo(getActivity(), "userid").equals(memberAdapter.getItem(position).userid))
                OtherUserInfoActivity.startActivity(getActivity(), memberAdapter.getItem(position).userid);
        } else {
            //读书会的邀请同桌
            ReportShareEventUtils.reportInviteBookClubClick(thisActivity);
            // The invite screen takes the club id under both bookid and deskmateid, with fromType
            // "party".
            if (clubInfo != null) {
                Intent intent;
                intent = new Intent(context, DeskMateInviteActivity.class);
                intent.putExtra("fromType", "party");
                intent.putExtra("bookid", clubInfo.clubid);
                intent.putExtra("bookName", clubInfo.clubName);
                intent.putExtra("description", clubInfo.clubDesc);
                intent.putExtra("deskmateid", clubInfo.clubid);
                intent.putExtra("clubLogo", clubInfo.clubLogo);
                startActivity(intent);
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ReadingPartyEvent event) {
        // An edit event applies only to this club. Its name, logo, type and description overwrite
        // clubInfo only when non-empty, while tags and images are always replaced. Both name
        // labels take the event's name directly.
        if ("edit_club_success".equals(event.getMsg()) && clubInfo.clubid.equals(event.getClubId())) {
            String clubName = event.getClubName();
            String clubLogo = event.getClubLogo();
            if (!TextUtils.isEmpty(event.getClubTypeId())) {
                clubInfo.clubtypeid = event.getClubTypeId();
            }
            if (!TextUtils.isEmpty(event.getClubTypeName())) {
                clubInfo.clubTypeName = event.getClubTypeName();
            }
            if (!TextUtils.isEmpty(clubName)) {
                clubInfo.clubName = clubName;
            }
            if (!TextUtils.isEmpty(clubLogo)) {
                clubInfo.clubLogo = clubLogo;
            }
            if (!TextUtils.isEmpty(event.getClubDesc())) {
                clubInfo.clubDesc = event.getClubDesc();
            }

            clubInfo.tags = event.getTags();
            clubInfo.imgs = event.getImgs();
            tvCircleName.setText(clubName);
            tvCircleName2.setText(clubName);
        } else if ("push_set".equals(event.getMsg())) {
            clubInfo.isPush = event.getClubId();
        } else if ("welcome_msg".equals(event.getMsg())) {
            clubInfo.welcomeMsg = event.getClubId();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandOverEvent(HandOverEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The level animation is stopped. The final mute and verify values are posted so other
        // screens pick up the latest settings, and EventBus is unregistered after super.onDestroy.
        if (animationView != null) {
            animationView.cancelAnimation();
        }
        //退出页面时通知禁言和审核设置
        EventBus.getDefault().post(new ReadingPartyEvent("forbid_msg", forbidMsg, verify));
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Shown when a non-member taps a members-only row. Confirming calls joinClub, whose result is
     * handled in joinClubresult.
     */
    private void showJoinDialog() {
        PromptCenterDialog dialog = new PromptCenterDialog(thisActivity, "加入书会才能参与互动", "",
                true, "1", true, "加入",
                new Complete() {
                    @Override
                    public void confirm() {
                        mvpPresenter.joinClub(clubId);
                    }

                    @Override
                    public void cancel() {

                    }
                });

        dialog.show();
    }
}
