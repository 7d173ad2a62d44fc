/*
 * Shows statistics for one club, with rows that open detail screens. The "posttype" extra decides
 * which rows are shown, how the points row is labelled and which fields of the response are
 * written. The "clubId" extra is sent to queryclubstats and forwarded to the points, sign-in,
 * reading and book screens. initUI adjusts visibility and the title bar, then starts a single
 * stats request whose observer fills the text views.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.activity.MyIncomeRecordActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubStatsResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 书会数据统计页
 */
@Route(path = "/app/activity/dateCount")
public class CircleDateCountActivity extends BaseActivity {
    @BindView(R.id.tvPersonNum)
    TextView tvPersonNum;
    @BindView(R.id.tvIncomeNum)
    TextView tvIncomeNum;
    @BindView(R.id.tvIntegralNum)
    TextView tvIntegralNum;
    @BindView(R.id.includeLine)
    View includeLine;
    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.tvReadNum)
    TextView tvReadNum;
    @BindView(R.id.tvSignNum)
    TextView tvSignNum;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.ivReadNext)
    ImageView ivReadNext;
    @BindView(R.id.ivSignNext)
    ImageView ivSignNext;
    @BindView(R.id.rlIncomeInfo)
    RelativeLayout rlIncomeInfo;
    @BindView(R.id.rlBookInfo)
    RelativeLayout rlBookInfo;

    /**
     * Read from the "clubId" extra in initUI; if the caller omitted it, it stays null and is
     * passed on as null.
     */
    private String clubId;

    /**
     * Read from the "posttype" extra: "1" and "20" change the layout and the click handling, and
     * "1" or "2" select the monthly points text. Every comparison puts the constant first, so a
     * missing extra falls into the default branches instead of throwing.
     */
    private String postType;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the stats request goes directly through ApiUtils.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_date_count;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        postType = getIntent().getStringExtra("posttype");

        // "1" shows the income row with the first points label; any other value, null included,
        // hides the income row and uses the second label.
        if ("1".equals(postType)) {
            rlIncomeInfo.setVisibility(View.VISIBLE);
            tvIntegral.setText("本月积分");
        } else {
            rlIncomeInfo.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the divider keeps its space in the layout.
            includeLine.setVisibility(View.INVISIBLE);
            tvIntegral.setText("积分统计");

            // "20" also hides the book row and the arrows on the sign-in and reading rows, and
            // onViewClicked ignores taps on those two rows for the same value.
            if ("20".equals(postType)) {
                ivReadNext.setVisibility(View.GONE);
                ivSignNext.setVisibility(View.GONE);
                rlBookInfo.setVisibility(View.GONE);
            }
        }

        initTitleBar();

        clubId = getIntent().getStringExtra("clubId");
        // The request starts after the views are set up, since its observer writes into them and
        // reads postType.
        loadClubStats(clubId);
    }

    /**
     * Sign-in and reading open the same signCount screen, told apart by the type extra, 1 for
     * sign-in and 2 for reading; rlIntegralInfo, rlSignInfo and rlReadInfo are wired by id only
     * and have no field here.
     */
    @OnClick({R.id.rlIncomeInfo, R.id.rlIntegralInfo, R.id.rlSignInfo, R.id.rlReadInfo, R.id.rlBookInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlIncomeInfo:
                openIncomeRecordActivity();
                break;
            case R.id.rlIntegralInfo:
                openIntegralCountActivity();
                break;
            case R.id.rlSignInfo:
                if (!"20".equals(postType)) {
                    openSignCountActivity(1);
                }
                break;
            case R.id.rlReadInfo:
                if (!"20".equals(postType)) {
                    openSignCountActivity(2);
                }
                break;
            case R.id.rlBookInfo:
                openBookDataActivity();
                break;
        }
    }

    private void openIntegralCountActivity() {
        // isMaster is true only when postType is exactly "1"; TextUtils.equals also returns false
        // for a null postType.
        ARouter.getInstance().build("/app/activity/integralCountActivity").withString("clubId", clubId)
                .withBoolean("isMaster", TextUtils.equals("1", postType)).navigation();
    }

    private void openSignCountActivity(int type) {
        ARouter.getInstance().build("/app/activity/signCount").withString("clubId", clubId).withInt("type", type).navigation();
    }

    private void openBookDataActivity() {
        ARouter.getInstance().build("/app/activity/bookData").withString("clubId", clubId).navigation();
    }

    private void openIncomeRecordActivity() {
        MyIncomeRecordActivity.startActivity(thisActivity, 2);
    }

    private void initTitleBar() {
        title_bar.setTitle("数据统计");
        title_bar.setTitleSize(18);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setLeftImageResource(R.drawable.icon_white_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 加载书会统计信息
     */
    private void loadClubStats(String clubId) {
        // The response is cast to ClubStatsResponse in onSuccess, so queryclubstats must deliver
        // that type.
        ApiUtils.queryclubstats(thisActivity, clubId, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                showClubStats((ClubStatsResponse) baseResponse);
            }

            public void showClubStats(ClubStatsResponse clubStatsResponse) {
                tvPersonNum.setText(StringUtils.formatNumEachThreeWithPoint(clubStatsResponse.getClubStatsMap().getBrowseClubNum()));
                // Money is cast to double before dividing by 100, so the fractional part survives:
                // 12345 becomes 123.45 before formatting and the unit suffix.
                tvIncomeNum.setText(StringUtils.formatNumEachThreeWithPoint((double) clubStatsResponse.getClubStatsMap().getMoney() / 100) + "元");

                // "1" and "2" fill only the points text, with the monthly figure; every other
                // value, null included, fills the accumulated points, sign-in days and reading
                // texts.
                if ("1".equals(postType) || "2".equals(postType)) {
                    tvIntegralNum.setText(clubStatsResponse.getClubStatsMap().getMonthIntegralNum() + "分");
                } else {
                    tvIntegralNum.setText(String.format("已累计书会积分%s分", clubStatsResponse.getClubStatsMap().getIntegralStatsNum()));
                    tvSignNum.setText(String.format("已累计书会签到%s天", clubStatsResponse.getClubStatsMap().getUserSignDayNum()));
                    // The read-time total is divided by 60 before formatting, so 3600 becomes 60.
                    tvReadNum.setText(String.format("已累计书会阅读%s分钟",
                            StringUtils.formatNumToString(clubStatsResponse.getClubStatsMap().getUserReadTimeNum() / 60)));
                }
            }
        });

    }
}
