/*
 * Shows a club's current ranking season and the reward for each rank. initUI attaches this view to
 * the presenter, sets up an empty reward list and asks for the season info of the club id from the
 * intent. queryInfoResult then fills the season name and replaces the list. The other
 * ClubRankSettingView callbacks have empty bodies here.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.telvavex.mkyd.R;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.ui.circle.present.ClubRankSettingPresent;
import com.telvavex.mkyd.ui.circle.view.ClubRankSettingView;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankHelpResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;

/**
 * 排行榜说明: the current ranking season of a club and the reward of each rank.
 */
@Route(path = "/app/activity/clubRankHelp")
public class ClubRankHelpActivity extends BaseActivity<ClubRankSettingPresent> implements ClubRankSettingView {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_season_name)
    TextView tvSeasonName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts without data. It is filled only through setNewData when the season info arrives.
     */
    private BaseQuickAdapter<ClubRankHelpResponse.RankRewardBean, BaseViewHolder> rewardAdapter;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_club_rank_help;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The presenter is built without a view, so it must be attached before querySeasonInfo for
        // the result to reach queryInfoResult.
        mvpPresenter.attachView(this);
        titleBar.setTitle("排行榜说明");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rewardAdapter = new BaseQuickAdapter<ClubRankHelpResponse.RankRewardBean, BaseViewHolder>(R.layout.item_rank_reward) {
            @Override
            protected void convert(BaseViewHolder helper, ClubRankHelpResponse.RankRewardBean item) {
                helper.setText(R.id.tv_rank, item.getRank()).setText(R.id.tv_reward, item.getReward());
            }
        };
        recyclerView.setAdapter(rewardAdapter);
        // The club id is read straight from the intent and is null if the caller did not pass
        // "clubId".
        mvpPresenter.querySeasonInfo(thisActivity, getIntent().getStringExtra("clubId"));
    }

    @Override
    protected ClubRankSettingPresent createPresenter() {
        return new ClubRankSettingPresent();
    }

    @Override
    public void queryInfoResult(ClubRankHelpResponse data) {
        // A null response leaves the screen as it is.
        if (data == null) {
            return;
        }
        // With no season in the response, the name text keeps whatever it showed before, while the
        // rewards are still replaced.
        if (data.getSeason() != null) {
            tvSeasonName.setText(data.getSeason().getName());
        }
        // Replaces the whole reward list with the response's list, so each result shows only its
        // own ranks.
        rewardAdapter.setNewData(data.getRankReward());
    }

    @Override
    public void addOrQuitSeason(boolean success, boolean isAdd) {
    }

    @Override
    public void myBalance(QueryMineBalanceResponse.BalanceMap data) {
    }
}
