/*
 * Reads a challenge id from the launching intent and asks the server for that challenge's share
 * score. When the reply arrives, it writes the title, finished days, minutes read, rank and reward
 * into the bound text views. The reward text reuses the detail screen's pool formatting, so both
 * screens show amounts the same way. The share-poster button forwards the same id to the poster
 * screen, which fetches the score again on its own.
 */
package com.telvavex.mkyd.ui.challenge.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeShareScoreResponse;

/**
 * 挑战成就: what the user achieved in a challenge: days completed, time read, rank and reward.
 * The poster of it can be shared.
 */
@Route(path = "/app/activity/challengeAchievementActivity")
public class ChallengeAchievementActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_challenge_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish_days)
    TextView tvFinishDays;
    @BindView(R.id.tv_read_time)
    TextView tvReadTime;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_share_poster)
    TextView tvSharePoster;
    /**
     * Set from the intent in initUI and reused by the poster click. A missing extra therefore
     * reaches both the request and the poster screen as null.
     */
    private String challengeId;

    /**
     * The reward as shown: yuan and beans, whichever were won.
     */
    public static String rewardText(int rewardRmb, int rewardCoin) {
        // Follows the same rules as the prize pool: zero in both gives "0元", and 0 and 30 gives
        // "30书豆" with no separator.
        return ClubChallengeDetailActivity.poolText(rewardRmb, rewardCoin);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_challenge_achievement;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        challengeId = getIntent().getStringExtra("challengeId");
        titleBar.setTitle("挑战成就");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        tvSharePoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/activity/challengeSharePosterActivity")
                        .withString("challengeId", challengeId).navigation();
            }
        });
        // There is no presenter, so the reply lands directly in the views. Until the request
        // succeeds, the views keep their layout text.
        ApiUtils.getChallengeShareScoreInfo(thisActivity, challengeId, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                ChallengeShareScoreResponse score = (ChallengeShareScoreResponse) response;
                tvTitle.setText(score.title);
                tvFinishDays.setText(String.format("已完成%s天", score.finishDays));
                // totalReadTimes is divided by 60 before it is labelled 分钟.
                tvReadTime.setText(String.format("%s分钟", score.totalReadTimes / 60));
                // A rank of zero or below counts as unranked and shows "未上榜" instead of a place.
                tvRank.setText(score.rankNumber > 0 ? String.format("第%s名", score.rankNumber) : "未上榜");
                tvReward.setText(rewardText(score.rewardRmb, score.rewardCoin));
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
