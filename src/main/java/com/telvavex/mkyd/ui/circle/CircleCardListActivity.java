/*
 * Shows one kind of reading-club card as a pull-to-refresh, load-more list, topped by three
 * counters with captions. The "type" intent extra picks the kind: it is read in onCreate, handed
 * to the presenter, and switched on both when the title and captions are set and when counter
 * values arrive. The view first asks the presenter for data. The presenter then calls back
 * setInformationData for the counters and onRefreshComplete or onLoadMoreComplete for the cards,
 * and each of those two ends in updateLoadMoreState to move the adapter's footer.
 */
package com.telvavex.mkyd.ui.circle;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.adapter.ClubMainCardAdapter;
import com.telvavex.mkyd.ui.circle.contract.ClubCardListContract;
import com.telvavex.mkyd.ui.circle.present.ClubCardListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubCardBaseResponse;

@SuppressWarnings("unchecked")
@Route(path = "/app/activity/circleCardList")
public class CircleCardListActivity extends BaseContainerActivity<ClubCardListPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, ClubCardListContract.View<List<ClubCardBaseResponse>> {
    @BindView(R.id.t_information1)
    BoldTypeFaceNumberTextView tInformation1;
    @BindView(R.id.t_information1_desc)
    TextView tInformation1Desc;
    @BindView(R.id.t_information2)
    BoldTypeFaceNumberTextView tInformation2;
    @BindView(R.id.t_information2_desc)
    TextView tInformation2Desc;
    @BindView(R.id.t_information3)
    BoldTypeFaceNumberTextView tInformation3;
    @BindView(R.id.t_information3_desc)
    TextView tInformation3Desc;
    @BindView(R.id.recycler_club_card)
    RecyclerView recyclerClubCard;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Accepted values of the "type" extra; any other value leaves the title, captions and counters
     * unset, because the switches here have no default branch.
     */
    public final static String CARD_TYPE_BOOKLIST = "booklist";
    public final static String CARD_TYPE_CHALLENGE = "challenge";
    public final static String CARD_TYPE_LOTTERY = "lottery";
    public final static String CARD_TYPE_ACTIVITY = "activity";
    public final static String CARD_TYPE_VOTE = "vote";

    /**
     * Set once in onCreate and read by providePresenter, onCreateView and setInformationData; it
     * must not be null when either switch runs, since switching on a null String throws
     * NullPointerException.
     */
    private String cardType;
    private ClubMainCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate because providePresenter and onCreateView both read
        // cardType and must find it already set whenever they run.
        cardType = getIntent().getStringExtra("type");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ClubCardListPresenter providePresenter(Context context) {
        return new ClubCardListPresenter(context, this, cardType);
    }
    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The layout is attached to the container supplied by the base activity, then
        // ButterKnife.bind fills the @BindView fields; the switch below and initView use those
        // fields, so binding must come first.
        inflater.inflate(R.layout.activity_circle_card_list, container, true);
        ButterKnife.bind(this);

        mTitleBarLayout.setTitleBold(true);
        // Each type sets the bold title and the captions of the three counters; the counter values
        // themselves arrive later through setInformationData.
        switch (cardType) {
            case CARD_TYPE_BOOKLIST:
                setTitleText("精品书单共享", false);
                tInformation1Desc.setText("书单");
                tInformation2Desc.setText("阅读");
                tInformation3Desc.setText("书友");
                break;
            case CARD_TYPE_CHALLENGE:
                setTitleText("阅读挑战赛集结", false);
                tInformation1Desc.setText("书会");
                tInformation2Desc.setText("挑战");
                tInformation3Desc.setText("书友");
                break;
            case CARD_TYPE_LOTTERY:
                setTitleText("抽奖激励放送", false);
                tInformation1Desc.setText("书会");
                tInformation2Desc.setText("抽奖");
                tInformation3Desc.setText("奖品");
                break;
            case CARD_TYPE_ACTIVITY:
                setTitleText("运营活动召集", false);
                tInformation1Desc.setText("书会");
                tInformation2Desc.setText("活动");
                tInformation3Desc.setText("书友");
                break;
            case CARD_TYPE_VOTE:
                setTitleText("全民投票开放", false);
                tInformation1Desc.setText("书会");
                tInformation2Desc.setText("投票");
                tInformation3Desc.setText("书友");
                break;
        }
        // initView must run before the first request so the adapter and refresh listener exist
        // when the presenter's callbacks arrive; the first load passes 256 to onRefreshData while
        // a pull-to-refresh passes 0.
        initView();
        getPresenter().onRefreshData(256);

    }

    private void initView() {
        // Each pull calls onRefreshData(0), whose result arrives in onRefreshComplete, which stops
        // the header with finishRefresh.
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().onRefreshData(0);
            }
        });

        adapter = new ClubMainCardAdapter(this, "2");

        recyclerClubCard.setAdapter(adapter);
        recyclerClubCard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 10 dp is converted to pixels for the screen density and used as the gap of the list
        // decoration, with edge-side padding switched off.
        SpaceDecoration decoration = new SpaceDecoration(SizeUtils.dp2px(10));
        decoration.setPaddingEdgeSide(false);
        recyclerClubCard.addItemDecoration(decoration);

        // Registers this activity so the adapter calls onLoadMoreRequested, which asks the
        // presenter for the next page.
        adapter.setOnLoadMoreListener(this, recyclerClubCard);
    }


    /**
     * Maps the counters to the three slots per type: booklist shows dayNew, dayActive, all;
     * challenge shows sum, challenge, all; lottery shows sum, lottery, prize; activity and vote
     * show sum, then activity or vote, then all. Parameters not used by the current type are
     * ignored, so for a booklist a challenge value of 7 changes nothing on screen.
     */
    @Override
    public void setInformationData(int all, int dayActive, int dayNew, int sum, int challenge, int prize, int lottery, int activity, int vote) {
        switch (cardType) {
            case CARD_TYPE_BOOKLIST:
                tInformation1.setText(Utils.formatLongNum2TenThousand(dayNew));
                tInformation2.setText(Utils.formatLongNum2TenThousand(dayActive));
                tInformation3.setText(Utils.formatLongNum2TenThousand(all));
                break;
            case CARD_TYPE_CHALLENGE:
                tInformation1.setText(Utils.formatLongNum2TenThousand(sum));
                tInformation2.setText(Utils.formatLongNum2TenThousand(challenge));
                tInformation3.setText(Utils.formatLongNum2TenThousand(all));
                break;
            case CARD_TYPE_LOTTERY:
                tInformation1.setText(Utils.formatLongNum2TenThousand(sum));
                tInformation2.setText(Utils.formatLongNum2TenThousand(lottery));
                tInformation3.setText(Utils.formatLongNum2TenThousand(prize));
                break;
            case CARD_TYPE_ACTIVITY:
                tInformation1.setText(Utils.formatLongNum2TenThousand(sum));
                tInformation2.setText(Utils.formatLongNum2TenThousand(activity));
                tInformation3.setText(Utils.formatLongNum2TenThousand(all));
                break;
            case CARD_TYPE_VOTE:
                tInformation1.setText(Utils.formatLongNum2TenThousand(sum));
                tInformation2.setText(Utils.formatLongNum2TenThousand(vote));
                tInformation3.setText(Utils.formatLongNum2TenThousand(all));
                break;
        }
    }

    /**
     * A refresh replaces the whole list with setNewData and closes the pull header, whereas
     * onLoadMoreComplete appends with addData and leaves the header alone.
     */
    @Override
    public void onRefreshComplete(List<ClubCardBaseResponse> data, LoadMore loadMore) {
        refreshLayout.finishRefresh();
        adapter.setNewData(data);
        updateLoadMoreState(loadMore);
    }

    @Override
    public void onLoadMoreComplete(List<ClubCardBaseResponse> data, LoadMore loadMore) {
        adapter.addData(data);
        updateLoadMoreState(loadMore);
    }

    @Override
    public void onLoadMoreRequested() {
        getPresenter().onLoadMoreData();
    }


    /**
     * Translates the presenter's LoadMore result into the adapter's footer state: COMPLETE lets
     * further pages be requested, NOMORE and DISABLE both end loading (DISABLE passing true to
     * loadMoreEnd), FAILED marks the attempt as failed, and any other value leaves the footer as
     * it is.
     */
    private void updateLoadMoreState(LoadMore loadMore) {
        switch (loadMore) {
            case COMPLETE:
                adapter.loadMoreComplete();
                break;
            case NOMORE:
                adapter.loadMoreEnd();
                break;
            case DISABLE:
                adapter.loadMoreEnd(true);
                break;
            case FAILED:
                adapter.loadMoreFail();
                break;
            default:
                break;
        }
    }

}
