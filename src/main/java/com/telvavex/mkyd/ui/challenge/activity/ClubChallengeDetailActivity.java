/*
 * Loads one challenge through three independent requests: detail, participant ranking and sponsor
 * ranking. Each fills its own part of the screen whenever it returns, in no fixed order. The
 * detail reply is cached in info; it sets the join button's label and enabled state and whether
 * the sponsor button is shown. Joining, leaving and sponsoring each call the server and, on
 * success, rerun loadAll, so every part refreshes after any change. Sponsoring goes through
 * ZanzhuKeyBoardDialog, which calls back sureZanZhu with the entered amount and a money type.
 */
package com.telvavex.mkyd.ui.challenge.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.challenge.activity.adapter.ChallengeRankAdapter;
import com.telvavex.mkyd.ui.challenge.activity.adapter.SponsorAdapter;
import com.telvavex.mkyd.ui.challenge.activity.dialog.ZanzhuKeyBoardDialog;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ChallengeDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ChallengeRankListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ZanzhuListResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 挑战详情: a club's reading challenge with its prize pool, the participants' ranking and the
 * sponsors. Members may join it before it ends, leave it before it starts, and sponsor it.
 */
@Route(path = "/app/activity/challengeDetail")
public class ClubChallengeDetailActivity extends BaseActivity implements ZanzhuKeyBoardDialog.OnSureClickListener {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_challenge_title)
    TextView tvTitle;
    @BindView(R.id.tv_challenge_desc)
    TextView tvDesc;
    @BindView(R.id.tv_challenge_time)
    TextView tvTime;
    @BindView(R.id.tv_challenge_pool)
    TextView tvPool;
    @BindView(R.id.tv_challenge_nums)
    TextView tvNums;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.rv_sponsor)
    RecyclerView rvSponsor;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_sponsor)
    TextView tvSponsor;
    private ChallengeRankAdapter rankAdapter;
    private SponsorAdapter sponsorAdapter;
    private String challengeId;
    /**
     * May be null from the intent, in which case showDetail fills it from the challenge itself.
     */
    private String clubId;
    /**
     * The last detail reply, null until one arrives. joinOrExit reads it to choose between joining
     * and leaving.
     */
    private ChallengeDetailResponse.TiaoZhanInfo info;
    /**
     * Kept so the sponsor success callback can dismiss the dialog. Each tap on sponsor replaces it
     * with a new instance.
     */
    private ZanzhuKeyBoardDialog zanzhuDialog;

    /**
     * The prize pool as shown: yuan and beans, whichever are there.
     */
    public static String poolText(int totalRmb, int totalCoin) {
        StringBuilder builder = new StringBuilder();
        // Money is held in fen: 1250 is divided by 100.0 to 12.5, formatted by
        // StringUtils.formatLongOrDouble, and followed by 元.
        if (totalRmb > 0) {
            builder.append(StringUtils.formatLongOrDouble(totalRmb / 100.0)).append("元");
        }
        if (totalCoin > 0) {
            // The " + " separator appears only when a money part came first. So 1250 and 30 give
            // the formatted 12.5 followed by "元 + 30书豆", while 0 and 30 give just "30书豆".
            if (builder.length() > 0) {
                builder.append(" + ");
            }
            builder.append(totalCoin).append("书豆");
        }
        // When neither part is positive, including negative amounts, the result is "0元".
        return builder.length() == 0 ? "0元" : builder.toString();
    }

    /**
     * The amount the server takes: fen for money ("C2"), whole beans for "C1".
     */
    public static String serverAmount(String content, String moneyType) {
        // For "C2", the entered text is parsed as a float, multiplied by 100 through
        // TextUtil.multiplyDecimal and truncated to int.
        if ("C2".equals(moneyType)) {
            return String.valueOf((int) TextUtil.multiplyDecimal(Float.parseFloat(content), 100));
        }
        // Every other type is parsed as a double and truncated, so "30.9" becomes "30".
        // Non-numeric or null content throws from the parse.
        return String.valueOf((int) Double.parseDouble(content));
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_club_challenge_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        challengeId = getIntent().getStringExtra("challengeId");
        clubId = getIntent().getStringExtra("clubId");
        titleBar.setTitle("挑战详情");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        // Title bar action that opens the achievement screen for this same challenge.
        titleBar.addAction(new TitleBarLayout.TextAction("成就") {
            @Override
            public void performAction(View view) {
                ARouter.getInstance().build("/app/activity/challengeAchievementActivity")
                        .withString("challengeId", challengeId).navigation();
            }
        });
        rvRank.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new ChallengeRankAdapter();
        rvRank.setAdapter(rankAdapter);
        rvSponsor.setLayoutManager(new LinearLayoutManager(this));
        sponsorAdapter = new SponsorAdapter();
        rvSponsor.setAdapter(sponsorAdapter);
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinOrExit();
            }
        });
        tvSponsor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is created on each tap. This activity receives its confirmation
                // through sureZanZhu.
                zanzhuDialog = ZanzhuKeyBoardDialog.newInstance();
                zanzhuDialog.setSureClickListener(ClubChallengeDetailActivity.this);
                zanzhuDialog.show(getSupportFragmentManager(), "zanzhu");
            }
        });
        // Runs the three requests once when the screen opens.
        loadAll();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void loadAll() {
        // The requests are not chained, so any of them may return first or fail without affecting
        // the others.
        ApiUtils.querytiaozhandetail(thisActivity, challengeId, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                showDetail(((ChallengeDetailResponse) response).tiaoZhanInfo);
            }
        });
        ApiUtils.querytiaozhanpaihang(thisActivity, challengeId, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The ranking list replaces the adapter's contents on every reload.
                rankAdapter.setNewData(((ChallengeRankListResponse) response).getPaiHangList());
            }
        });
        ApiUtils.queryzanzhupaihang(thisActivity, challengeId, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                sponsorAdapter.setNewData(((ZanzhuListResponse) response).paiHangList);
            }
        });
    }

    private void showDetail(ChallengeDetailResponse.TiaoZhanInfo info) {
        // Stored before the null check, so a null detail resets info and makes joinOrExit do
        // nothing.
        this.info = info;
        if (info == null) {
            return;
        }
        // The intent's clubId wins; the challenge's own clubid is only a fallback.
        if (clubId == null) {
            clubId = info.clubid;
        }
        tvTitle.setText(info.title);
        tvDesc.setText(info.desc);
        tvTime.setText(String.format("开始时间:%s 共%s天", info.startTime, info.days));
        tvPool.setText(poolText(info.totalRmb, info.totalCoin));
        tvNums.setText(String.format("%s人报名·%s人赞助", info.baoMingNum, info.zanZhuNum));
        // isBaoMing "2" is read as joined, and status "3" as ended.
        boolean joined = "2".equals(info.isBaoMing);
        boolean ended = "3".equals(info.status);
        // Enabled unless status is "3", or the user has joined and status is "2". A joined user
        // may still exit under any other status.
        tvJoin.setEnabled(!ended && !(joined && "2".equals(info.status)));
        // Ended is checked first, so an ended challenge shows "已结束" whatever isBaoMing says.
        tvJoin.setText(ended ? "已结束" : joined ? "退出挑战" : "报名挑战");
        // Sponsoring is hidden once status is "3".
        tvSponsor.setVisibility(ended ? View.GONE : View.VISIBLE);
    }

    private void joinOrExit() {
        // Ignores taps until a detail reply has arrived.
        if (info == null) {
            return;
        }
        DefaultObserver<BaseResponse> observer = new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Reloads everything so the button label, counts and rankings reflect the change.
                loadAll();
            }
        };
        // Same test as in showDetail: isBaoMing "2" leaves the challenge, anything else joins it.
        if ("2".equals(info.isBaoMing)) {
            ApiUtils.exittiaozhan(thisActivity, challengeId, observer);
        } else {
            ApiUtils.jointiaozhan(thisActivity, challengeId, observer);
        }
    }

    @Override
    public void sureZanZhu(String content, String type) {
        // type goes both to serverAmount and, unchanged, to the server. An unparsable amount
        // throws here, before any request is sent.
        ApiUtils.zanzhutiaozhan(thisActivity, challengeId, serverAmount(content, type), type, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort("赞助成功");
                // Dismisses the dialog that produced this call, then reloads the screen.
                if (zanzhuDialog != null) {
                    zanzhuDialog.dismiss();
                }
                loadAll();
            }
        });
    }
}
