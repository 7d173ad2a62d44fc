/*
 * Shows another user's profile. initUI reads the target user id from the launching intent, sizes
 * the title bar, builds the two-tab pager and requests the profile; the response is stored in
 * otherInfo and drawn by showOtherInfo. As the app bar collapses, a transparent header fades into
 * a white title bar, the icon colors switch, and pull-to-refresh turns off once collapsing starts.
 * The coffee-bean balance is reloaded on every resume and checked before a reward is sent. Follow
 * and unfollow go through FansPresenter, whose callbacks query the profile again to redraw the
 * follow button; reward and follow taps do nothing until the profile has arrived.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.EasyBlur;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MyIndicatorFragmentPagerAdapter;
import com.dravitro.baselibrary.widget.NoScrollViewPager;
import com.telvavex.mkyd.R;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.mine.fragment.OtherUserConversationFragment;
import com.telvavex.mkyd.ui.mine.fragment.OtherUserDynamicFragment;
import com.telvavex.mkyd.ui.mine.presenter.FansPresenter;
import com.telvavex.mkyd.ui.mine.view.FansView;
import com.dravitro.baselibrary.widget.dialog.RewardCoffeeBeanDialog;
import com.telvavex.mkyd.widget.dialog.RewardFailDialog;
import com.telvavex.mkyd.widget.dialog.RewardSuccessDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OtherUserInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;

/**
 * Serves as the FansView for FansPresenter, which is attached in initUI and detached in onDestroy,
 * and as the listener that RewardCoffeeBeanDialog calls with the chosen reward amount.
 */
public class OtherUserInfoActivity2 extends BaseActivity implements View.OnClickListener, FansView, RewardCoffeeBeanDialog.RewardCallBackListener {
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_pay_coffee)
    ImageView imgPayCoffee;
    @BindView(R.id.t_pay_coffee)
    TextView tPayCoffee;
    @BindView(R.id.rl_pay_coffee)
    RelativeLayout rlPayCoffee;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.indicator)
    FixedIndicatorView indicator;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.img_identify)
    ImageView imgIdentify;
    @BindView(R.id.t_nickname)
    TextView tNickname;
    @BindView(R.id.t_person_note)
    TextView tPersonNote;
    @BindView(R.id.t_fans)
    TextView tFans;
    @BindView(R.id.t_focus)
    TextView tFocus;
    @BindView(R.id.t_like)
    TextView tLike;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.t_deskmate)
    TextView tDeskmate;
    @BindView(R.id.img_focus_add)
    ImageView imgFocusAdd;
    @BindView(R.id.t_focus_state)
    TextView tFocusState;
    @BindView(R.id.ll_focus_state)
    LinearLayout llFocusState;
    @BindView(R.id.rl_head_root)
    RelativeLayout rlHeadRoot;
    @BindView(R.id.img_head_bg)
    ImageView imgHeadBg;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.t_title_name)
    TextView tTitleName;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_focus)
    LinearLayout llFocus;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    /**
     * Records the last title style passed to applyTitleStyle: 1 when the header is fully expanded,
     * 2 when fully collapsed, 0 in between.
     */
    private int pageState = 1;
    private OtherUserDynamicFragment dynamicFragment;
    private OtherUserConversationFragment conversationFragment;
    private IndicatorViewPager indicatorViewPager;
    private MyIndicatorFragmentPagerAdapter pagerAdapter;
    private String userId;
    private String sessionId;
    private String otherUserId;
    private FansPresenter fansPresenter;
    private OtherUserInfoResponse.OtherInfoEntity otherInfo;

    private RefreshLayout refreshLayout;
    /**
     * The page the pull-to-refresh gesture reloads. It is set to dynamicFragment in initIndicator
     * and then follows the indicator's page changes.
     */
    private Fragment currentFragment;
    private RewardCoffeeBeanDialog rewardDialog;
    /**
     * Receiver nickname sent with a reward. It stays empty until a profile with a non-empty
     * nickname is shown.
     */
    private String nickname = "";
    /**
     * Coffee-bean balance from the last balance query. It stays 0 until the first query succeeds,
     * so before that any positive reward amount is sent to recharge.
     */
    private long balance;

    /**
     * Starts this screen for the given user. The extra key "otherUserid" must match the key initUI
     * reads, or otherUserId will be null.
     */
    public static void startActivity(Activity activity, String userId) {
        Intent intent = new Intent(activity, OtherUserInfoActivity2.class);
        intent.putExtra("otherUserid", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created once per activity and reused for every reward. Registering this
        // activity as its callback is what routes the picked amount into rewardNum.
        rewardDialog = new RewardCoffeeBeanDialog(thisActivity);
        rewardDialog.setRewardCallBackListener(this);
    }

    /**
     * Returns "1" while no profile has loaded; afterwards it returns the server's userFocusStatus
     * ("0", "1" or "2" in the cases handled here).
     */
    public String getFocusFlag() {

        return otherInfo == null ? "1" : otherInfo.userFocusStatus;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //余额查询
        loadBalance();
    }

    private void loadBalance() {
        // Requests the "KaDou" balance and stores only its MoKa value. A failure keeps the
        // previous balance and relies on DefaultObserver's default handling.
        ApiUtils.queryMineBalance(thisActivity, "KaDou", new DefaultObserver<QueryMineBalanceResponse>(thisActivity) {
            @Override
            public void onSuccess(QueryMineBalanceResponse response) {
                updateBalance(response);
            }

            private void updateBalance(QueryMineBalanceResponse response) {
                balance = response.getBalanceMap().getMoKa();
            }
        });
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_other_user_info2;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        otherUserId = getIntent().getStringExtra("otherUserid");
        // The bar height is 44dp plus the status bar height, so the toolbar and the overlaid title
        // row extend under the status bar. The two views get separate LayoutParams types because
        // their parents differ.
        int height = SizeUtils.dp2px(44) + getStatusBarHeight();
        CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, height);
        toolbar.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        rlTitle.setLayoutParams(layoutParams1);
        // Posted so it runs after layout, once rlHeadRoot has a measured height. The tinted
        // overlay and the blurred background image are then sized to cover exactly the header
        // area.
        rlHeadRoot.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, rlHeadRoot.getHeight());
                viewBg.setLayoutParams(layoutParams);
                imgHeadBg.setLayoutParams(layoutParams);
            }
        });
        fansPresenter = new FansPresenter(thisActivity);
        fansPresenter.attachView(this);
        // The order matters: the refresh layout must exist before any offset callback calls
        // applyTitleStyle, and the fragments and pager are created before loadOtherInfo starts the
        // network request.
        initRefreshLayout();
        initIndicator();
        setListeners();
        loadOtherInfo();
    }

    private void setListeners() {
        rlBack.setOnClickListener(this);
        rlPayCoffee.setOnClickListener(this);
        llFocusState.setOnClickListener(this);
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapse fraction from 0 (expanded) to 1 (fully collapsed). For example, with a
                // total scroll range of 400px and an offset of -100, alpha is 0.25 and the title
                // background gets alpha (int)(255*0.25) = 63.
                float alpha = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                // Returns early if any title view is null, so the listener touches no unbound
                // views.
                if (tTitleName == null || imgBack == null || imgPayCoffee == null || rlTitle == null || tPayCoffee == null) {
                    return;
                }
                rlTitle.setBackgroundColor(Color.argb((int) (255 * alpha), 255, 255, 255));
                tTitleName.setAlpha(alpha);
                // Only the two exact endpoints pick a fixed style. Every value in between uses
                // style 0, which keeps refresh disabled while the header is partly collapsed.
                if (alpha == 0) {
                    applyTitleStyle(1, 1);
                } else if (alpha == 1) {
                    applyTitleStyle(1, 2);
                } else {
                    applyTitleStyle(alpha, 0);
                }
            }
        });
    }

    /**
     * The alpha argument does not affect the result; the outcome depends only on state. The title
     * background set in the caller is then overridden here for states 1 and 2.
     */
    private void applyTitleStyle(float alpha, int state) {
        // pageState is updated before the switch, so the check inside case 0 compares against the
        // new value.
        pageState = state;

        switch (state) {
            case 0:
                if (pageState != 0) {
                    imgBack.setImageResource(R.drawable.icon_black_back);
                    imgPayCoffee.setImageResource(R.drawable.icon_pay_coffee_big_white);
                    tPayCoffee.setTextColor(getResources().getColor(R.color.text_66));
                }
                refreshLayout.setEnableRefresh(false);
                viewpager.setNoScroll(false);
                break;
            // Fully expanded: white icons on a transparent bar, and pull-to-refresh is allowed
            // only in this state.
            case 1:
                imgBack.setImageResource(R.drawable.icon_white_back);
                imgPayCoffee.setImageResource(R.drawable.icon_pay_coffee_big_white);
                tPayCoffee.setTextColor(getResources().getColor(R.color.white));
                viewpager.setNoScroll(false);
                refreshLayout.setEnableRefresh(true);
                rlTitle.setBackgroundColor(getResources().getColor(R.color.translate));
                break;
            // Fully collapsed: dark icons and text on a solid white bar, with refresh disabled so
            // pulling down does not trigger it.
            case 2:
                refreshLayout.setEnableRefresh(false);
                imgBack.setImageResource(R.drawable.icon_black_back);
                imgPayCoffee.setImageResource(R.drawable.icon_pay_coffee_big_black);
                tPayCoffee.setTextColor(getResources().getColor(R.color.text_33));
                viewpager.setNoScroll(false);
                rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }

    private void initRefreshLayout() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // Waits one second, then asks the visible tab to reload. The tab's refreshData
                // path is expected to end the refresh through stopRefresh; only when no tab is
                // current does this runnable end it directly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentFragment != null) {
                            if (currentFragment == dynamicFragment) {
                                dynamicFragment.refreshData();
                            } else if (currentFragment == conversationFragment) {
                                conversationFragment.refreshData();
                            }
                        } else {
                            refreshlayout.finishRefresh();
                        }

                    }
                }, 1000);
            }
        });
        // Sets the refresh header height, here 60.
        refreshLayout.setHeaderHeight(60);
    }

    /**
     * Ends the pull-to-refresh animation. It is public because the listener in initRefreshLayout
     * leaves the refresh running whenever a tab is current.
     */
    public void stopRefresh() {
        refreshLayout.finishRefresh();
    }

    private void initIndicator() {
        // Fixes the tab strip at 200dp by 42dp. Each tab's text fades between the main tone and
        // 333 colors, and a 32dp by 2dp main-tone underline marks the selected tab.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(200), SizeUtils.dp2px(42));
        indicator.setLayoutParams(layoutParams);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.color_main_tone), getResources().getColor(R.color.color_333)));
        indicator.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.color_main_tone), SizeUtils.dp2px(32), SizeUtils.dp2px(2)));
        conversationFragment = OtherUserConversationFragment.newInstance(otherUserId);
        dynamicFragment = OtherUserDynamicFragment.newInstance(otherUserId);
        indicatorViewPager = new IndicatorViewPager(indicator, viewpager);
        pagerAdapter = new MyIndicatorFragmentPagerAdapter(thisActivity, getSupportFragmentManager(), "1");
        // Page 0 is the dynamic tab, so currentFragment starts there before any page change is
        // reported.
        currentFragment = dynamicFragment;
        // Fragments and titles are added in the same order, which makes index 0 the dynamic tab
        // and index 1 the message tab. The page change listener relies on those indices.
        pagerAdapter.getFragments().add(dynamicFragment);
        pagerAdapter.getFragments().add(conversationFragment);
        pagerAdapter.getTitle().add(0, "动态");
        pagerAdapter.getTitle().add(1, "留言");
        indicatorViewPager.setAdapter(pagerAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Maps the page index back to the fragment so a later refresh reloads the tab now
                // on screen. Indices other than 0 and 1 leave currentFragment unchanged.
                switch (currentItem) {
                    case 0:
                        currentFragment = dynamicFragment;
                        break;
                    case 1:
                        currentFragment = conversationFragment;
                        break;
                }
            }
        });
    }

    private void loadOtherInfo() {
        // userId is read here and later sent as the giver's id in rewardNum.
        userId = SPConfig.getUserInfo(thisActivity, "userid");
        sessionId = SPConfig.getUserInfo(thisActivity, "sessionid");
        //查询用户信息
        ApiUtils.queryotherinfo(thisActivity, otherUserId, new DefaultObserver<OtherUserInfoResponse>(thisActivity) {
            @Override
            public void onFail(OtherUserInfoResponse response) {
                handleFail(response);
            }

            @Override
            public void onSuccess(OtherUserInfoResponse response) {
                handleOtherInfo(response);
            }

            private void handleOtherInfo(OtherUserInfoResponse response) {
                // A success without a profile body leaves otherInfo null, so reward and follow
                // taps stay inert.
                if (response.otherInfo != null) {
                    otherInfo = response.otherInfo;
                    showOtherInfo(otherInfo);
                }
            }

            private void handleFail(OtherUserInfoResponse response) {
                super.onFail(response);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back://点击返回
                finish();
                break;
            case R.id.ll_focus_state://关注
                toggleFocus();
                break;
            case R.id.rl_pay_coffee://打赏咖豆
                // The reward dialog opens only after the profile has loaded, and it shows the last
                // known balance as a string.
                if (rewardDialog != null && otherInfo != null) {
                    rewardDialog.showDialog(String.valueOf(balance));
                }
                break;
        }

    }

    @Override
    public void rewardNum(int num, String itemId) {
        // Checks the balance before any request is made. For example, with a balance of 5 and a
        // choice of 10, the user sees a short notice, the dialog closes and the recharge screen
        // opens. With a balance of 10 and a choice of 10, the reward is sent.
        if (balance < num) {
            ToastUtils.showShort("余额不足，请充值");
            if (rewardDialog != null && rewardDialog.isShowing()) {
                rewardDialog.dismiss();
            }
            MyRechargeActivity.startActivity(thisActivity);
        } else {
            if (otherInfo != null) {
                // The receiver nickname and the giver's stored nickname are both passed through
                // Utils.encodeString before sending. If otherInfo is null, nothing happens and the
                // dialog stays open.
                ApiUtils.reward(thisActivity, otherUserId, itemId, Utils.encodeString(nickname), Utils.encodeString(SPConfig.getUserInfo(thisActivity, "nickName"))
                        , String.valueOf(num), userId, new DefaultObserver<BaseResponse>(thisActivity) {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                if (rewardDialog != null && rewardDialog.isShowing()) {
                                    rewardDialog.dismiss();
                                }
                                // Shows the giver's own stored avatar and nickname in the success
                                // dialog. It then reloads the balance so the next check uses the
                                // reduced amount.
                                RewardSuccessDialog.getInstance(SPConfig.getUserInfo(thisActivity, "headPic"),
                                        SPConfig.getUserInfo(thisActivity, "nickName"))
                                        .show(getSupportFragmentManager(), "success");
                                loadBalance();
                            }

                            @Override
                            public void onFail(BaseResponse response) {
                                // Runs DefaultObserver's default failure handling first, then
                                // shows the reward failure dialog. The reward dialog is left open
                                // in this case.
                                super.onFail(response);
                                RewardFailDialog.getInstance().show(getSupportFragmentManager(), "fail");
                            }
                        });
            }
        }
    }

    /**
     * 关注
     */
    private void toggleFocus() {
        if (otherInfo != null) {
            // Status "0" sends an add request, while "1" and "2" both send a remove request. Any
            // other value does nothing.
            switch (otherInfo.userFocusStatus) {
                case "0": //添加关注
                    fansPresenter.operateFocus("1", otherUserId, "add");
                    break;
                case "1"://取消关注
                    fansPresenter.operateFocus("1", otherUserId, "remove");
                    break;
                case "2"://取消关注
                    fansPresenter.operateFocus("1", otherUserId, "remove");
                    break;
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no base presenter; this screen manages FansPresenter itself through attachView
        // and detachView.
        return null;
    }

    @Override
    public void setFansList(List<FansResponse.FansListEntity> fansList, int total, boolean isFansList) {

    }

    @Override
    public void setAddFocus(OperateFocusResponse baseReponse, boolean cancel) {
        // Acts only when the flag is true: it shows a success notice and fetches the profile
        // again, so the follow button reflects the server's new status. Failure of that query
        // falls to DefaultObserver's default handling.
        if (cancel) {
            ToastUtils.showShort("关注成功");
            ApiUtils.queryotherinfo(thisActivity, otherUserId, new DefaultObserver<OtherUserInfoResponse>(thisActivity) {
                @Override
                public void onSuccess(OtherUserInfoResponse response) {
                    handleOtherInfo(response);
                }

                private void handleOtherInfo(OtherUserInfoResponse response) {
                    if (response.otherInfo != null) {
                        otherInfo = response.otherInfo;
                        showOtherInfo(otherInfo);
                    }
                }
            });
        }
    }

    @Override
    public void setRemoveFocus(BaseResponse baseReponse, boolean cancel) {
        // Mirrors setAddFocus for unfollow. When the flag is true, it shows a notice and reloads
        // the profile to redraw the button; the status may come back as "0".
        if (cancel) {
            ToastUtils.showShort("取消关注成功");
            //查询用户信息
            ApiUtils.queryotherinfo(thisActivity, otherUserId, new DefaultObserver<OtherUserInfoResponse>(thisActivity) {
                @Override
                public void onSuccess(OtherUserInfoResponse response) {
                    handleOtherInfo(response);
                }

                private void handleOtherInfo(OtherUserInfoResponse response) {
                    if (response.otherInfo != null) {
                        otherInfo = response.otherInfo;
                        showOtherInfo(otherInfo);
                    }
                }
            });
        }
    }

    private void showOtherInfo(OtherUserInfoResponse.OtherInfoEntity otherInfo) {
        // An empty nickname keeps both the previous text and the previous nickname field, so a
        // reward can still send an older name.
        if (!TextUtils.isEmpty(otherInfo.nickName)) {
            tNickname.setText(otherInfo.nickName);
            nickname = otherInfo.nickName;
            tTitleName.setText(otherInfo.nickName);
        }
        if (!TextUtils.isEmpty(otherInfo.signature)) {
            // When both are present, the identity name and the signature are each shortened with
            // Utils.replaceStringEnd (8 and 13) and joined by two spaces. A signature alone uses
            // 20. An identity name alone is shown as is, and neither gives an empty line.
            if (!TextUtils.isEmpty(otherInfo.identifyName)) {
                tPersonNote.setText(Utils.replaceStringEnd(8, otherInfo.identifyName) + "  " + Utils.replaceStringEnd(13, otherInfo.signature));
            } else {
                tPersonNote.setText(Utils.replaceStringEnd(20, otherInfo.signature));
            }
        } else {
            if (!TextUtils.isEmpty(otherInfo.identifyName)) {
                tPersonNote.setText(otherInfo.identifyName);
            } else {
                tPersonNote.setText("");
            }
        }
        // identifyFlag "1" hides the verification badge; every other value, including null, shows
        // it.
        if ("1".equals(otherInfo.identifyFlag)) {
            imgIdentify.setVisibility(View.GONE);
        } else {
            imgIdentify.setVisibility(View.VISIBLE);
        }

        tFans.setText(Utils.DecimalNumber2Sort(otherInfo.fansNum));
        tFocus.setText(Utils.DecimalNumber2Sort(otherInfo.focusNum));
        tLike.setText(Utils.DecimalNumber2Sort(otherInfo.totalPraiseNum));
        // sex "1" picks the male color, icon and label border. Any other value, including null,
        // falls to the female set.
        if ("1".equals(otherInfo.sex)) {
            imgHeadBg.setBackgroundColor(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext()
                    .getResources().getColor(R.color.color_sex_man));
            imgSex.setImageResource(R.drawable.icon_user_info_boy);
            tDeskmate.setBackgroundResource(R.drawable.border_user_boy_50);
        } else {
            imgHeadBg.setBackgroundColor(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext()
                    .getResources().getColor(R.color.color_sex_women));
            imgSex.setImageResource(R.drawable.icon_user_info_girl);
            tDeskmate.setBackgroundResource(R.drawable.border_user_girl_50);
        }
        if (!TextUtils.isEmpty(otherInfo.headPic)) {
            Glide.with(thisActivity).load(otherInfo.headPic).into(imgHead);
            // Avatars ending in the default male or female file names are not blurred into the
            // header, which then shows only the sex color set above.
            if (!otherInfo.headPic.endsWith("default-male.png") && !otherInfo.headPic.endsWith("default-female.png")) {
                Glide.with(thisActivity).asBitmap().load(otherInfo.headPic).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        applyBlur(resource, transition);

                    }

                    private void applyBlur(@NonNull Bitmap resource,
                                           @Nullable Transition<? super Bitmap> glideAnimation) {
                        // Blurs the loaded avatar with radius 8, scale 20 and the fast policy,
                        // then sets it as the image over the header's color background.
                        Bitmap bitmap = EasyBlur.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                                .bitmap(resource)
                                .radius(8)
                                .scale(20)
                                .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                                .blur();
                        imgHeadBg.setImageBitmap(bitmap);
                    }
                });
            }
        }
        // Flag "1" shows the sex icon and "2" shows the deskmate label. Any other value leaves
        // both as the previous call set them.
        if (otherInfo.deskmateFlag.equals("1")) {
            imgSex.setVisibility(View.VISIBLE);
            tDeskmate.setVisibility(View.GONE);

        } else if (otherInfo.deskmateFlag.equals("2")) {
            imgSex.setVisibility(View.GONE);
            tDeskmate.setVisibility(View.VISIBLE);
        }
        // Sets the follow button for the three known statuses: "0" is a filled button with a plus
        // icon and the follow label, "1" is an outlined followed label, and "2" is an outlined
        // mutual-follow label. An unknown status leaves the button unchanged.
        if (otherInfo.userFocusStatus.equals("0")) {
            llFocusState.setVisibility(View.VISIBLE);
            llFocusState.setBackgroundResource(R.drawable.border_fans_true_5dcaad_50);
            imgFocusAdd.setVisibility(View.VISIBLE);
            tFocusState.setText("关注");

        } else if (otherInfo.userFocusStatus.equals("1")) {
            llFocusState.setVisibility(View.VISIBLE);
            imgFocusAdd.setVisibility(View.GONE);
            llFocusState.setBackgroundResource(R.drawable.border_fans_false_white_50);
            tFocusState.setText("已关注");

        } else if (otherInfo.userFocusStatus.equals("2")) {
            llFocusState.setVisibility(View.VISIBLE);
            imgFocusAdd.setVisibility(View.GONE);
            llFocusState.setBackgroundResource(R.drawable.border_fans_false_white_50);
            tFocusState.setText("互相关注");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the sharing library so it can complete its flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Detaching stops FansPresenter from calling back into this activity after it is
        // destroyed. The sharing library is released last.
        super.onDestroy();
        if (fansPresenter != null) {
            fansPresenter.detachView();
        }
        UMShareAPI.get(context).release();
    }
}
