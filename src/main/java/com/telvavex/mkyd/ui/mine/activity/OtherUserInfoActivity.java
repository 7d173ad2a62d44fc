/*
 * Shows another user's profile: a header with avatar, nickname, counts, a sex or deskmate badge
 * and the follow state, above a two-page parallax pager of that user's posts and conversations.
 * initUI reads the target user id from the launching intent, binds the views, attaches the follow
 * presenter, builds the pager and then requests the profile. Each successful profile response
 * replaces otherInfo and rebinds the header. The follow button goes through FansPresenter, whose
 * add and remove callbacks fetch the profile again. The more icon opens a reward dialog fed by a
 * balance that is reloaded on every resume and after each successful reward, and rewardNum checks
 * the price against that balance before sending the reward.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.basemvp.BaseParallaxActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.mine.fragment.MyConversationFragment;
import com.telvavex.mkyd.ui.mine.fragment.OtherUserConversationFragment;
import com.telvavex.mkyd.ui.mine.fragment.OtherUserDynamicFragment;
import com.telvavex.mkyd.ui.mine.presenter.FansPresenter;
import com.telvavex.mkyd.ui.mine.view.FansView;
import com.dravitro.baselibrary.widget.dialog.RewardCoffeeBeanDialog;
import com.telvavex.mkyd.widget.dialog.RewardFailDialog;
import com.telvavex.mkyd.widget.dialog.RewardSuccessDialog;
import com.shizhefei.parallaxviewpager.ParallaxFragmentPagerAdapter;
import com.shizhefei.parallaxviewpager.slidingTab.SlidingTabLayout;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OtherUserInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;

/**
 * Acts as its own click listener for the follow and more views, as the FansView that receives
 * follow results, and as the reward dialog's callback target.
 */
public class OtherUserInfoActivity extends BaseParallaxActivity implements View.OnClickListener, FansView, RewardCoffeeBeanDialog.RewardCallBackListener {

    private LinearLayout contentLayout;
    private CircleImageView headImage;
    private TextView nicknameText, deskmateText, fansText, focusText, likeText;
    private ImageView sexImage, moreImage;
    private TextView focusStateText;
    private SlidingTabLayout slidingTabLayout;

    OtherUserDynamicFragment dynamicFragment, dynamicFragment2, dynamicFragment3;
    OtherUserConversationFragment conversationFragment;
    MyConversationFragment myConversationFragment;

    private TitleBarLayout titleBarLayout;

    private String userId;
    private String sessionId;
    private String otherUserId;

    /**
     * Stays null until the first profile response with a non-null entity; getFocusFlag, onClick,
     * rewardNum and toggleFocus all check it before use.
     */
    private OtherUserInfoResponse.OtherInfoEntity otherInfo;
    private RewardCoffeeBeanDialog rewardDialog;

    private FansPresenter fansPresenter;

    public static void startActivity(Context context, String otherUserId) {
        startActivity(context, otherUserId, 0);
    }

    /**
     * tab is the page shown first; an index past the last page shows the last one.
     */
    public static void startActivity(Context context, String otherUserId, int tab) {
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        intent.putExtra("otherUserid", otherUserId);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    /**
     * Balance from the last successful balance query; it stays 0 until the first response arrives,
     * so an early reward attempt is treated as unaffordable.
     */
    private long balance;
    /**
     * The other user's last non-empty nickname, sent encoded with each reward; it is empty until
     * the profile is bound.
     */
    private String nickName = "";

    /**
     * Returns "1" before the profile has loaded, otherwise the status string as received;
     * bindUserInfo shows "0" as not followed, "1" as followed and "2" as mutual.
     */
    public String getFocusFlag() {
        return otherInfo == null ? "1" : otherInfo.userFocusStatus;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBalance();
    }

    /**
     * A failed query leaves balance at its previous value, because only onSuccess writes it.
     */
    private void loadBalance() {
        ApiUtils.queryMineBalance(thisActivity, "KaDou", new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleBalance((QueryMineBalanceResponse) baseResponse);
            }

            public void handleBalance(QueryMineBalanceResponse response) {
                balance = response.getBalance();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the header offsets written by onSaveInstanceState; each restore is skipped
        // while its view field is still null.
        if (savedInstanceState != null) {
            if (contentLayout != null) {
                contentLayout.setTranslationY(savedInstanceState.getFloat("image_translation_y"));
            }
            if (mHeader != null) {
                mHeader.setTranslationY(savedInstanceState.getFloat("header_translation_y"));
            }
        }
        // One dialog per activity instance; its callback leads to rewardNum.
        rewardDialog = new RewardCoffeeBeanDialog(thisActivity);
        rewardDialog.setRewardCallBackListener(this);
    }

    @Override
    protected void initValues() {
        // The header may slide up until only minContentHeight of it stays visible: with d_74 =
        // 74px and d_540 = 540px, mMinHeaderTranslation is 74 - 540 = -466.
        int minContentHeight = getResources().getDimensionPixelSize(R.dimen.d_74);
        mMinHeaderHeight = getResources().getDimensionPixelSize(R.dimen.d_540);
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.d_540);
        mMinHeaderTranslation = minContentHeight - mMinHeaderHeight;
        // Must match FragmentAdapter, whose getItem and getPageTitle handle only positions 0 and
        // 1.
        mNumFragments = 2;

    }

    @Override
    protected void scrollHeader(int scrollY) {
        // Follows the scroll but clamps at the minimum: scrollY 100 gives -100, while scrollY 600
        // with a minimum of -466 gives -466.
        final float translationY = Math.max(-scrollY, mMinHeaderTranslation);
        mHeader.setTranslationY(translationY);
        // contentLayout gets the opposite offset, so relative to the header it moves down by as
        // much as the header moves up.
        contentLayout.setTranslationY(-translationY);

    }

    /**
     * 在此方法中保存属性动画的状态以免旋转后状态消失
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys must match the ones onCreate reads back.
        outState.putFloat("image_translation_y", contentLayout.getTranslationY());
        outState.putFloat("header_translation_y", mHeader.getTranslationY());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupAdapter() {

        // The fragments are built only on the first call and take otherUserId, so initUI must read
        // the intent extra before calling this.
        if (dynamicFragment == null) {
            dynamicFragment = OtherUserDynamicFragment.newInstance(otherUserId);
            conversationFragment = OtherUserConversationFragment.newInstance(otherUserId);
        }
        // The adapter is also reused across calls; it is only attached to the pager again.
        if (mAdapter == null) {
            mAdapter = new FragmentAdapter(getSupportFragmentManager(), mNumFragments);
        }
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    default:
                        return;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit equal to the page count keeps both pages alive while switching tabs.
        mViewPager.setOffscreenPageLimit(mNumFragments);
        slidingTabLayout.setOnPageChangeListener(getViewPagerChangeListener());
        // The tab strip takes its titles from FragmentAdapter.getPageTitle once the pager has its
        // adapter.
        slidingTabLayout.setViewPager(mViewPager);
        // Clamps the requested tab to the last page: with two pages, a tab of 5 gives min(5, 1) =
        // 1.
        mViewPager.setCurrentItem(Math.min(getIntent().getIntExtra("tab", 0), mNumFragments - 1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_focus_state:
                toggleFocus();
                break;
            case R.id.img_more:
                // Ignored until the profile has loaded; the dialog gets the current balance as
                // text.
                if (rewardDialog != null && otherInfo != null) {
                    rewardDialog.showDialog(String.valueOf(balance));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void rewardNum(int num, String itemId) {
        // num is the price of the chosen reward item in balance units; a balance equal to it is
        // enough.
        if (balance < num) {
            // On too little balance nothing is sent; the user is sent to the recharge screen.
            ToastUtils.showShort("余额不足，请充值");
            MyRechargeActivity.startActivity(thisActivity);
        } else if (otherInfo != null) {
            // Sends the target id, item id, both users' encoded nicknames, the price and the
            // sender id captured in loadOtherUserInfo.
            ApiUtils.reward(thisActivity, otherUserId, itemId, Utils.encodeString(nickName),
                    Utils.encodeString(SPConfig.getUserInfo(thisActivity, "nickName")), String.valueOf(num), userId, new DefaultObserver<BaseResponse>(thisActivity) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            // The reward dialog is closed only on success; the failure path leaves
                            // it open behind the fail dialog.
                            if (rewardDialog != null && rewardDialog.isShowing()) {
                                rewardDialog.dismiss();
                            }
                            RewardSuccessDialog.getInstance(SPConfig.getUserInfo(thisActivity, "headPic"),
                                    SPConfig.getUserInfo(thisActivity, "nickName")).show(getSupportFragmentManager(), "success");

                            // Refreshes the balance so the next affordability check uses the
                            // amount after this reward.
                            loadBalance();
                        }

                        @Override
                        public void onFail(BaseResponse baseResponse) {
                            super.onFail(baseResponse);
                            RewardFailDialog.getInstance().show(getSupportFragmentManager(), "fail");
                        }
                    });
        }
    }

    private void toggleFocus() {
        if (otherInfo != null) {
            // "0" sends add; "1" and "2" both send remove; any other status does nothing.
            switch (otherInfo.userFocusStatus) {
                case "0":
                    fansPresenter.operateFocus("1", otherUserId, "add");
                    break;
                case "1":
                    fansPresenter.operateFocus("1", otherUserId, "remove");
                    break;
                case "2":
                    fansPresenter.operateFocus("1", otherUserId, "remove");
                    break;
                default:
                    break;
            }
        }
    }

    class FragmentAdapter extends ParallaxFragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm, int numFragments) {
            super(fm, numFragments);
        }

        @Override
        public Fragment getItem(int position) {
            // Every position other than 0 returns the conversation page.
            return position == 0 ? dynamicFragment : conversationFragment;
        }

        // 设置标题是这个地方，再使用SlidingTabLayout，与ViewPager联动才能显示标题
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions other than 0 and 1 throw, so mNumFragments cannot grow without new cases
            // here.
            String title = "";
            switch (position) {
                case 0:
                    title = "动态";
                    break;
                case 1:
                    title = "对话";
                    break;
                default:
                    throw new IllegalArgumentException("wrong position for the fragment in vehicle page");
            }
            return title;
        }
    }

    @Override
    public void setFansList(List<FansResponse.FansListEntity> fansList, int code, boolean isLoadMore) {

    }

    @Override
    public void setAddFocus(OperateFocusResponse baseResponse, boolean isSuccess) {
        // A failed follow does nothing; on success the profile is fetched again so the follow
        // state and counts come from the server rather than being changed locally.
        if (isSuccess) {
            ToastUtils.showShort("关注成功");
            ApiUtils.queryotherinfo(thisActivity, otherUserId, new DefaultObserver(thisActivity) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    handleOtherUserInfo((OtherUserInfoResponse) baseResponse);
                }

                public void handleOtherUserInfo(OtherUserInfoResponse response) {
                    if (response.otherInfo != null) {
                        otherInfo = response.otherInfo;
                        bindUserInfo(otherInfo);
                    }
                }
            });
        }
    }

    @Override
    public void setRemoveFocus(BaseResponse baseResponse, boolean isSuccess) {
        // Works like setAddFocus: only success fetches the profile again and rebinds the header.
        if (isSuccess) {
            ToastUtils.showShort("取消关注成功");
            ApiUtils.queryotherinfo(thisActivity, otherUserId, new DefaultObserver(thisActivity) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    handleOtherUserInfo((OtherUserInfoResponse) baseResponse);
                }

                public void handleOtherUserInfo(OtherUserInfoResponse response) {
                    if (response.otherInfo != null) {
                        otherInfo = response.otherInfo;
                        bindUserInfo(otherInfo);
                    }
                }
            });
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_other_user_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied to the base class; fansPresenter is created in initUI and
        // detached in onDestroy.
        return null;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The key must match the extra written by startActivity.
        otherUserId = getIntent().getStringExtra("otherUserid");

        headImage = (CircleImageView) findViewById(R.id.img_head);
        nicknameText = (TextView) findViewById(R.id.t_nickname);
        deskmateText = (TextView) findViewById(R.id.t_deskmate);
        fansText = (TextView) findViewById(R.id.t_fans);
        focusText = (TextView) findViewById(R.id.t_focus);
        likeText = (TextView) findViewById(R.id.t_like);
        focusStateText = (TextView) findViewById(R.id.t_focus_state);
        sexImage = (ImageView) findViewById(R.id.img_sex);
        moreImage = (ImageView) findViewById(R.id.img_more);

        mHeader = findViewById(R.id.header);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.slide_tab);

        moreImage.setOnClickListener(this);
        focusStateText.setOnClickListener(this);

        // Attached before any click can reach toggleFocus, which calls it.
        fansPresenter = new FansPresenter(thisActivity);
        fansPresenter.attachView(this);


        // initValues must run before setupAdapter, which reads mNumFragments for the adapter and
        // the tab clamp.
        initTitleBar();
        initValues();
        setupAdapter();

        loadOtherUserInfo();
    }

    private void loadOtherUserInfo() {
        // userId is captured at load time, and rewardNum sends it.
        userId = SPConfig.getUserInfo(thisActivity, "userid");
        sessionId = SPConfig.getUserInfo(thisActivity, "sessionid");

        ApiUtils.queryotherinfo(thisActivity, otherUserId, new DefaultObserver(thisActivity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                // The failure response is cast and then passed to the default failure handling;
                // header fields keep their layout defaults.
                handleOtherUserInfoFail((OtherUserInfoResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleOtherUserInfo((OtherUserInfoResponse) baseResponse);
            }

            public void handleOtherUserInfo(OtherUserInfoResponse response) {
                // A response without an entity keeps the previously bound data.
                if (response.otherInfo != null) {
                    otherInfo = response.otherInfo;
                    bindUserInfo(otherInfo);
                }
            }

            public void handleOtherUserInfoFail(OtherUserInfoResponse response) {
                super.onFail(response);
            }
        });
    }

    private void bindUserInfo(OtherUserInfoResponse.OtherInfoEntity otherInfo) {
        // An empty avatar URL or nickname keeps whatever is already shown.
        if (!TextUtils.isEmpty(otherInfo.headPic)) {
            Glide.with(thisActivity).load(otherInfo.headPic).into(headImage);
        }
        if (!TextUtils.isEmpty(otherInfo.nickName)) {
            nicknameText.setText(otherInfo.nickName);
            nickName = otherInfo.nickName;
        }
        // The three counts are shown as received, with no formatting.
        fansText.setText(String.valueOf(otherInfo.fansNum));
        focusText.setText(String.valueOf(otherInfo.focusNum));
        likeText.setText(String.valueOf(otherInfo.totalPraiseNum));
        // Any sex value other than "1", null included, shows the girl icon and border. A null
        // deskmateFlag or userFocusStatus below throws.
        if ("1".equals(otherInfo.sex)) {
            sexImage.setImageResource(R.drawable.icon_user_info_boy);
            deskmateText.setBackgroundResource(R.drawable.border_user_boy_50);
        } else {
            sexImage.setImageResource(R.drawable.icon_user_info_girl);
            deskmateText.setBackgroundResource(R.drawable.border_user_girl_50);
        }
        // A deskmateFlag other than "1" or "2" leaves both views' visibility unchanged.
        if (otherInfo.deskmateFlag.equals("1")) {//非同桌
            sexImage.setVisibility(View.VISIBLE);
            deskmateText.setVisibility(View.GONE);
        } else if (otherInfo.deskmateFlag.equals("2")) {//同桌
            sexImage.setVisibility(View.GONE);
            deskmateText.setVisibility(View.VISIBLE);
        }

        // The more icon changes with the follow status as well; a status outside "0" to "2" leaves
        // the button and icon as they were.
        if (otherInfo.userFocusStatus.equals("0")) {
            moreImage.setImageResource(R.drawable.icon_user_info_more_ture);
            focusStateText.setBackgroundResource(R.drawable.border_5dcaad_5);
            focusStateText.setText("关注");
        } else if (otherInfo.userFocusStatus.equals("1")) {
            moreImage.setImageResource(R.drawable.icon_user_info_more_false);
            focusStateText.setBackgroundResource(R.drawable.border_d0d3d7_5);
            focusStateText.setText("已关注");
        } else if (otherInfo.userFocusStatus.equals("2")) {
            moreImage.setImageResource(R.drawable.icon_user_info_more_false);
            focusStateText.setBackgroundResource(R.drawable.border_d0d3d7_5);
            focusStateText.setText("互相关注");
        }

    }

    private void initTitleBar() {
        titleBarLayout = (TitleBarLayout) findViewById(R.id.title_bar);

        titleBarLayout.setTitleSize(17);
        // Immersive mode is switched on for the title bar, which gets a white background and dark
        // title text.
        titleBarLayout.setImmersive(true); // 沉浸模式
        titleBarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBarLayout.setTitleColor(getActivity().getResources().getColor(R.color.color_333));

        titleBarLayout.setLeftImageResource(R.drawable.icon_black_back);
        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only finishes this screen.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows started from this screen receive
        // them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initUI.
        fansPresenter.detachView();
        // Releases the share API instance obtained for the base class's context field.
        UMShareAPI.get(context).release();
    }
}
