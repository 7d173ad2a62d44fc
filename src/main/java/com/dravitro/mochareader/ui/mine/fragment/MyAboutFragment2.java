/*
 * Shows a user's account summary and notification badges in a fragment, and opens related
 * activities when its rows are tapped. The layout id comes from getLayout. onCreateView binds the
 * annotated fields to the view returned by the superclass, and onDestroyView releases them, so the
 * view fields are only usable between those two calls. initUI feeds an all-zero MineInfoEntity
 * into setMenu, and other code can call setMenu again with real data to refresh the badges, the
 * system-message dot, the balance and the income. Each tap handler checks
 * Utils.validateUserPermission before starting its target activity.
 */
package com.dravitro.mochareader.ui.mine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.ui.mine.activity.MyBalanceActivity;
import com.telvavex.mkyd.ui.mine.activity.MyCollectionActivity;
import com.telvavex.mkyd.ui.mine.activity.MyIncomeRecordActivity;
import com.telvavex.mkyd.ui.mine.activity.MyInvitationActivity;
import com.telvavex.mkyd.ui.mine.activity.MyNotificationActivity;
import com.telvavex.mkyd.ui.mine.activity.NotificationActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.MineInfoResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class MyAboutFragment2 extends BaseFragment {

    /**
     * Takes no arguments, so the fragment carries no Bundle state.
     */
    public static MyAboutFragment2 newInstance() {
        return new MyAboutFragment2();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_about2;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        // Seeds the badges and texts with zero values; setMenu ignores this call if the views are
        // not yet bound when initUI runs.
        initMenu();
    }

    /**
     * 初始化菜单
     */
    private void initMenu() {
        // Only the seven counters below are set; newRewardNum, newVoteNum and balanceCoinsMoKa
        // keep whatever MineInfoEntity starts them with, and setMenu reads all three.
        MineInfoResponse.MineInfoEntity mineInfoResponse = new MineInfoResponse.MineInfoEntity();
        mineInfoResponse.withdrawCoins = 0;
        mineInfoResponse.balanceCoins = 0;
        mineInfoResponse.totalCollections = 0;
        mineInfoResponse.sysMsgNum = 0;
        mineInfoResponse.newComments = 0;
        mineInfoResponse.newPraises = 0;
        mineInfoResponse.newFansNum = 0;
        setMenu(mineInfoResponse);
    }


    /**
     * Maps positions 0 to 3 to the income record, balance, collection and notification screens,
     * and any other position does nothing. Each branch needs the permission check to pass first.
     */
    private void openMenuPage(int position) {
        switch (position) {
            case 0:
                if (Utils.validateUserPermission(thisActivity)) {
                    MyIncomeRecordActivity.startActivity(thisActivity);
                }
                break;
            case 1:
                if (Utils.validateUserPermission(thisActivity)) {
                    MyBalanceActivity.startActivity(thisActivity);
                }
                break;
            case 2:
                if (Utils.validateUserPermission(thisActivity)) {
                    MyCollectionActivity.startActivity(thisActivity);
                }
                break;
            case 3:
                if (Utils.validateUserPermission(thisActivity)) {
                    NotificationActivity.startActivity(thisActivity);
                }
                break;
        }
    }

    /**
     * The generated view binding wraps this method in a debouncing listener on each of the six
     * rows. The ids listed here must exist in fragment_my_about2, or binding fails.
     */
    @OnClick({R.id.ll_notification, R.id.ll_balance, R.id.ll_income, R.id.ll_invite, R.id.ll_collection, R.id.ll_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_notification:
                if (Utils.validateUserPermission(thisActivity)) {
                    MyNotificationActivity.startActivity(getActivity());
                }
                break;
            case R.id.ll_balance:
                //我的摩卡
                if (Utils.validateUserPermission(thisActivity)) {
                    MyBalanceActivity.startActivity(thisActivity);
                }
                break;
            case R.id.ll_income:
                //我的收益
                if (Utils.validateUserPermission(thisActivity)) {
                    // Opens the income screen by ARouter path instead of a direct activity call,
                    // so the path string must match a registered route.
                    ARouter.getInstance().build("/app/activity/my_income").navigation();
                }
                break;
            case R.id.ll_invite:
                // The share event is recorded before the permission check, so it is counted even
                // when the user is not let through.
                UMEventUtils.shareInvitationInvitingFriends();
                if (Utils.validateUserPermission(thisActivity)) {
                    // The page URL has the common invite parameters from
                    // Utils.getInviteCommonParam appended after json=; the remaining arguments are
                    // passed to MyInvitationActivity as they are.
                    MyInvitationActivity.startActivity(thisActivity, "邀请好友"
                            , "http://h5.example/app/inviteFriend/?json=" + Utils.getInviteCommonParam(thisActivity, null), "1", "", true);
                }
                break;
            case R.id.ll_collection:
                //我的收藏
                if (Utils.validateUserPermission(thisActivity)) {
                    MyCollectionActivity.startActivity(thisActivity);
                }
                break;
            case R.id.ll_message:
                //通知消息
                if (Utils.validateUserPermission(thisActivity)) {
                    NotificationActivity.startActivity(thisActivity);
                }
                break;

        }
    }

    /**
     * Refreshes every badge and summary text from entity. The whole call is skipped when entity is
     * null, when the view is not created, or when unbind has cleared the bound fields, since
     * imgNewFans is null then.
     */
    public void setMenu(MineInfoResponse.MineInfoEntity entity) {
        if (entity != null && isViewCreated && imgNewFans != null) {
            // When all five counters are zero, every badge pair is hidden and the badge texts keep
            // their old values. Otherwise each icon and number pair shows only for its own
            // non-zero count. Example: newFansNum 3 with the rest 0 shows the fans icon with "3"
            // and hides the other four pairs.
            if (entity.newFansNum == 0
                    && entity.newPraises == 0
                    && entity.newComments == 0
                    && entity.newRewardNum == 0
                    && entity.newVoteNum == 0) {
                imgNewFans.setVisibility(View.GONE);
                tNewFans.setVisibility(View.GONE);
                imgNewComment.setVisibility(View.GONE);
                tNewComment.setVisibility(View.GONE);
                imgNewLike.setVisibility(View.GONE);
                tNewLike.setVisibility(View.GONE);
                imgNewPayCoffee.setVisibility(View.GONE);
                tNewPayCoffee.setVisibility(View.GONE);
                imgNewVote.setVisibility(View.GONE);
                tNewVote.setVisibility(View.GONE);
            } else {
                imgNewFans.setVisibility(entity.newFansNum == 0 ? View.GONE : View.VISIBLE);
                tNewFans.setVisibility(entity.newFansNum == 0 ? View.GONE : View.VISIBLE);
                tNewFans.setText(String.valueOf(entity.newFansNum));
                imgNewComment.setVisibility(entity.newComments == 0 ? View.GONE : View.VISIBLE);
                tNewComment.setVisibility(entity.newComments == 0 ? View.GONE : View.VISIBLE);
                tNewComment.setText(String.valueOf(entity.newComments));
                imgNewLike.setVisibility(entity.newPraises == 0 ? View.GONE : View.VISIBLE);
                tNewLike.setVisibility(entity.newPraises == 0 ? View.GONE : View.VISIBLE);
                tNewLike.setText(String.valueOf(entity.newPraises));
                imgNewPayCoffee.setVisibility(entity.newRewardNum == 0 ? View.GONE : View.VISIBLE);
                tNewPayCoffee.setVisibility(entity.newRewardNum == 0 ? View.GONE : View.VISIBLE);
                tNewPayCoffee.setText(String.valueOf(entity.newRewardNum));
                imgNewVote.setVisibility(entity.newVoteNum == 0 ? View.GONE : View.VISIBLE);
                tNewVote.setVisibility(entity.newVoteNum == 0 ? View.GONE : View.VISIBLE);
                tNewVote.setText(String.valueOf(entity.newVoteNum));
            }
            // The dot tracks sysMsgNum alone, independent of the five badge counters.
            viewPoint.setVisibility(entity.sysMsgNum != 0 ? View.VISIBLE : View.GONE);
            // Both values go through %s, so they print as String.valueOf would, with four spaces
            // between the two parts.
            tMyBalance.setText(String.format("%s杯摩卡    %s咖啡豆", entity.balanceCoinsMoKa,entity.balanceCoins));
            // withdrawCoins is held in hundredths: 1234 becomes 12.34 before
            // StringUtils.formatDouble formats it, and then the 元 suffix is appended.
            tMyIncome.setText(StringUtils.formatDouble(entity.withdrawCoins / 100.0) + "元");
        }
    }


    /**
     * Returns the display text for positions 0 to 3 and an empty string for any other position;
     * entity must be non-null. Position 0 divides withdrawCoins by 100.0, so 250 reaches
     * Utils.formatPrice as 2.5.
     */
    private String getMenuContent(int position, MineInfoResponse.MineInfoEntity entity) {
        String content = "";
        switch (position) {
            case 0:
                content = Utils.formatPrice(entity.withdrawCoins / 100.0);
                break;
            case 1:
                content = String.valueOf(entity.balanceCoins);
                break;
            case 2:
                content = String.valueOf(entity.totalCollections);
                break;
            case 3:
                content = String.valueOf(entity.sysMsgNum);
                break;
        }
        return content;
    }

    /**
     * Set in onCreateView and used once in onDestroyView; unbinding nulls every field below and
     * detaches the row click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.img_new_like)
    ImageView imgNewLike;
    @BindView(R.id.t_new_like)
    TextView tNewLike;
    @BindView(R.id.img_new_comment)
    ImageView imgNewComment;
    @BindView(R.id.t_new_comment)
    TextView tNewComment;
    @BindView(R.id.img_new_fans)
    ImageView imgNewFans;
    @BindView(R.id.t_new_fans)
    TextView tNewFans;
    @BindView(R.id.img_new_pay_coffee)
    ImageView imgNewPayCoffee;
    @BindView(R.id.t_new_pay_coffee)
    TextView tNewPayCoffee;
    @BindView(R.id.img_new_vote)
    ImageView imgNewVote;
    @BindView(R.id.t_new_vote)
    TextView tNewVote;
    @BindView(R.id.ll_notification)
    LinearLayout llNotification;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.view_point)
    View viewPoint;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.t_my_balance)
    TextView tMyBalance;
    @BindView(R.id.t_my_income)
    TextView tMyIncome;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because the fields are looked up in the view that
        // call returns.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, which makes later setMenu calls return early.
        // A second unbind throws IllegalStateException.
        unbinder.unbind();
    }
}
