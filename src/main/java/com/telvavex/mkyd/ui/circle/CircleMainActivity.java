/*
 * Shows the reading-club home screen: a pull-to-refresh, paged list of club cards plus four
 * shortcut tiles and a title-bar create action. The presenter fetches data and calls back
 * onRefreshComplete to replace the list or onLoadMoreComplete to append to it. Each of those then
 * maps the LoadMore flag onto the adapter's footer. Whether the create action works is first set
 * by setCreateClubStatus from the user type, then flipped by club events received over EventBus.
 * EventBus is registered in onCreateView and unregistered in onDestroy.
 */
package com.telvavex.mkyd.ui.circle;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.telvavex.mkyd.ui.circle.adapter.ClubMainCardAdapter;
import com.telvavex.mkyd.ui.circle.contract.CircleMainContract;
import com.telvavex.mkyd.ui.circle.present.ClubMainPresenter;
import com.telvavex.mkyd.ui.readingparty.activity.CreateReadingPartyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubCardBaseResponse;

/**
 * @Description: 书会主页
 */

@Route(path = "/app/activity/circleMain")
public class CircleMainActivity extends BaseContainerActivity<ClubMainPresenter> implements View.OnClickListener,BaseQuickAdapter.RequestLoadMoreListener, CircleMainContract.View<List<ClubCardBaseResponse>>{

    @BindView(R.id.recycler_club)
    RecyclerView recyclerClub;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView. Every presenter callback writes into it, so it must exist before the
     * first load is requested.
     */
    private ClubMainCardAdapter cardAdapter;

    @Override
    protected void onCreateView(LayoutInflater layInflater, ViewGroup viewGroup) {
        // Inflation must come before ButterKnife.bind, which looks up the annotated ids in the
        // inflated views.
        layInflater.inflate(R.layout.activity_circle_main, viewGroup, true);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the bus stops calling onMainEventBus once
        // the activity is destroyed.
        EventBus.getDefault().register(this);
        setTitleText("读书会",false);
        llClassify.setOnClickListener(this);
        llIntegral.setOnClickListener(this);
        llOperation.setOnClickListener(this);
        llRank.setOnClickListener(this);
        // initView runs before loadFirstPage so the adapter and refresh listener are ready when
        // results arrive.
        initView();
        loadFirstPage();
    }

    /**
     * Rebuilds the title-bar action from scratch, and removeAllActions first keeps repeated calls
     * from stacking actions. With creator true, the action checks user permission and then phone
     * binding before opening the create screen, showing the bind-phone dialog when the phone check
     * fails. With false, the same label is drawn in white with an empty handler, so taps do
     * nothing.
     */
    private void updateCreateClubAction(boolean creator) {
        if (creator) {
            mTitleBarLayout.removeAllActions();
            mTitleBarLayout.setActionTextColor(getResources().getColor(R.color.color_text1));
            mTitleBarLayout.setActionTextSize(16);
            addTitleAction(new TitleBarLayout.TextAction("创建书会") {
                @Override
                public void performAction(View view) {
                    if(Utils.validateUserPermission(CircleMainActivity.this)){
                        if(Utils.validateBindPhone(CircleMainActivity.this)){ //手机号是否校验
                            CreateReadingPartyActivity.startActivity(CircleMainActivity.this);//创建书会
                        }else {
                            Utils.showBindPhoneDialog(CircleMainActivity.this);
                        }
                    }
                }
            });
        }else {
            mTitleBarLayout.removeAllActions();
            mTitleBarLayout.setActionTextColor(getResources().getColor(R.color.white));
            addTitleAction(new TitleBarLayout.TextAction("创建书会") {
                @Override
                public void performAction(View view) {

                }
            });
        }
    }

    private void initView() {
        refreshLayout.setHeaderHeight(60.0F);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh passes 0, unlike the first load in loadFirstPage.
                getPresenter().onRefreshData(0);
            }
        });
        cardAdapter = new ClubMainCardAdapter(this,"1");
        // Cards are spaced 10dp apart, converted to pixels for the current screen density, with
        // edge-side padding turned off.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10.0F));
        itemDecoration.setPaddingEdgeSide(false);
        recyclerClub.addItemDecoration(itemDecoration);
        recyclerClub.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerClub.setAdapter(cardAdapter);
        // Reaching the footer calls onLoadMoreRequested, which asks the presenter for the next
        // page.
        cardAdapter.setOnLoadMoreListener(this,recyclerClub);
    }

    private void loadFirstPage() {
        getPresenter().onRefreshData(256);//刷新
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ReadingPartyEvent eventBus) {
        // A dissolve message restores the working create action and a create message swaps in the
        // inert one. Each test checks whether the constant ends with the received message.
        if ("dissolveclub_success".endsWith(eventBus.getMsg())) {//解散书会成功
            updateCreateClubAction(true);
        } else if ("create_club_success".endsWith(eventBus.getMsg())) {//创建书会成功
            updateCreateClubAction(false);
        }
    }

    @Override
    protected ClubMainPresenter providePresenter(Context cxt) {
        return new ClubMainPresenter(cxt, this);
    }
    @Override
    public void onRefreshComplete(List<ClubCardBaseResponse> data, LoadMore flag) {
        // Stops the pull-to-refresh header, then replaces the whole list with the first page.
        refreshLayout.finishRefresh();
        cardAdapter.setNewData(data);
        updateLoadMoreState(flag);
    }

    @Override
    public void onLoadMoreComplete(List<ClubCardBaseResponse> data, LoadMore flag) {
        // Appends the next page after the existing cards and leaves the refresh header alone.
        cardAdapter.addData(data);
        updateLoadMoreState(flag);
    }

    /**
     * Maps the presenter's flag onto the footer. COMPLETE allows another page, NOMORE ends
     * loading, DISABLE ends it with true passed to loadMoreEnd, and FAILED marks the load as
     * failed. The flag must be non-null, because switching on a null enum throws
     * NullPointerException.
     */
    private void updateLoadMoreState(LoadMore loadMoreState) {
        switch (loadMoreState) {
            case COMPLETE:
                cardAdapter.loadMoreComplete();
                break;
            case NOMORE:
                cardAdapter.loadMoreEnd();
                break;
            case DISABLE:
                cardAdapter.loadMoreEnd(true);
                break;
            case FAILED:
                cardAdapter.loadMoreFail();
                break;
            // Any other value leaves the footer as it is.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.ll_classify://分类
                // Classification opens the square screen by route path, while ranking starts its
                // activity directly.
                ARouter.getInstance()
                        .build("/app/activity/CircleSquare")
                        .navigation();
                break;
            case R.id.ll_rank:
                jumpToActivity(AllClubRankingListActivity.class);
                break;
            case R.id.ll_integral:// 积分赛
                // The invite parameters are appended as the json query value, and the page opens
                // in the activity-detail route with its title. The operation tile below does the
                // same with its own page.
                String url = "http://activity.bookclub.example/moki/index?json=" + Utils.getInviteCommonParam(this, null);
                ARouter.getInstance().build("/app/activity/actDetail")
                        .withString("titleName", "积分PK赛")
                        .withString("url", url).navigation();
                break;
            case R.id.ll_operation:// 运营官
                String operatorUrl = "http://activity.bookclub.example/operator/index?activityId=questionnaire2&json=" + Utils.getInviteCommonParam(this, null);
                ARouter.getInstance().build("/app/activity/actDetail")
                        .withString("titleName", "书会运营官招募")
                        .withString("url", operatorUrl).navigation();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getPresenter().onLoadMoreData();
    }

    @Override
    public void setCreateClubStatus(String userType) {
        // Only user type "2" gets the inert action. Any other value, null included, gets the
        // working one, because the literal-first equals never throws.
        if ("2".equals(userType)) {
            updateCreateClubAction(false);
        } else {
            updateCreateClubAction(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
