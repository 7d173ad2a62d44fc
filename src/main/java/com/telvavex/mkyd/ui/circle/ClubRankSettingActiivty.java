/*
 * Sets up a new ranking season for a club, or shows the running one and lets its creator end it
 * early. initUI reads clubId and isAdd from the intent. With isAdd it asks the presenter for
 * season info right away; otherwise it first loads the club details and only continues if the club
 * is large and high-level enough. queryInfoResult then shows either a read-only season or an
 * editable form. The form keeps its state in fields: cycle from the duration radios, payInRmb from
 * the payment radios, sendAmount from the reward text and startTime from the date dialog. The
 * bottom button checks all of these and the balance, asks for confirmation and calls the
 * presenter. Success posts FreshClubRankEvent and closes the screen.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.DateUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.DrawableCenterTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.ClubRankLevelAdapter;
import com.telvavex.mkyd.event.circle.FreshClubRankEvent;
import com.telvavex.mkyd.ui.circle.present.ClubRankSettingPresent;
import com.telvavex.mkyd.ui.circle.view.ClubRankSettingView;
import com.telvavex.mkyd.ui.mine.activity.MyRechargeActivity;
import com.telvavex.mkyd.ui.mine.view.IExchangeCoffee;
import com.telvavex.mkyd.ui.read.activity.DeskMateInviteActivity;
import com.telvavex.mkyd.util.DialogCommonUtils;
import com.telvavex.mkyd.widget.dialog.TimeSelectDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankHelpResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * ARouter registers this screen under this path, so other modules can open it by path instead of
 * by class.
 */
@Route(path = "/app/activity/clubRankSet")
public class ClubRankSettingActiivty extends BaseActivity<ClubRankSettingPresent> implements TextWatcher, RadioGroup.OnCheckedChangeListener, ClubRankSettingView, TimeSelectDialog.SelectTimeCallBackListener {
    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvLimitNum)
    TextView tvLimitNum;
    @BindView(R.id.Rgroup)
    RadioGroup Rgroup;
    @BindView(R.id.rbtn1)
    RadioButton rbtn1;
    @BindView(R.id.rbtn2)
    RadioButton rbtn2;
    @BindView(R.id.rbtn3)
    RadioButton rbtn3;
    @BindView(R.id.RgroupPay)
    RadioGroup RgroupPay;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvExchange)
    TextView tvExchange;
    @BindView(R.id.etReward)
    EditText etReward;
    @BindView(R.id.tv_send_unit)
    TextView tvSendUnit;
    @BindView(R.id.tv_send_num)
    CenterOverStrikingTextView tvSendNum;
    @BindView(R.id.rvReward)
    RecyclerView rvReward;
    @BindView(R.id.tvBottom)
    TextView tvBottom;

    @BindView(R.id.tv_Start_times)
    DrawableCenterTextView tv_Start_times;
    @BindView(R.id.llFeeLayout)
    LinearLayout llFeeLayout;

    /**
     * Amounts are whole numbers in hundredths of the shown unit. totalBalance counts bean balance
     * plus each MoKa as 100 beans. sendAmount is the entered reward times 100. exchangeAmount
     * holds the last amount picked in the exchange dialog.
     */
    private long rmbBalance, kaDouBalance, moKaBalance, totalBalance, sendAmount, exchangeAmount;
    /**
     * cycle holds "7", "30" or "90" and is sent as-is to addSeason. It stays null until a duration
     * radio is checked, which the start check relies on.
     */
    private String cycle, clubId;
    /**
     * payInRmb starts false, so payment defaults to beans (code C1) until the RMB radio is chosen.
     */
    private boolean payInRmb, isAdd;
    private ClubRankLevelAdapter adapter;
    private TimeSelectDialog timeDialog;
    /**
     * Filled only once club details load successfully; the invite dialog reads it to build the
     * invite intent.
     */
    private ReadingPartyDetailResponse.ClubInfoEntity  clubInfo;
    /**
     * Holds a "yyyy-MM-dd" string and is set only after selectTime accepts the date range, so it
     * is empty until a valid day is picked.
     */
    private String startTime;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_club_rank_setting_actiivty;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The view must be attached before any presenter call below, or their results would have
        // nowhere to go.
        mvpPresenter.attachView(this);
        clubId = getIntent().getStringExtra("clubId");
        // A missing extra counts as false, which sends the screen through the club-details gate in
        // loadClubDetails.
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        initTitleBar();
        initRewardList();
        initRadioGroups();
        if (isAdd) {
            mvpPresenter.querySeasonInfo(thisActivity, clubId);
        } else {
            loadClubDetails();
        }
        // Registered after the async queries start, so a later setText on etReward from
        // queryInfoResult still passes through afterTextChanged and sets sendAmount.
        etReward.addTextChangedListener(this);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the current length against 10; the limit itself is not enforced in
                // this listener.
                if (s.length() > 0) {
                    tvLimitNum.setText(String.format("( 限字%s/10 )", s.length()));
                } else {
                    tvLimitNum.setText("( 限字0/10 )");
                }
            }
        });
    }

    private void initRadioGroups() {
        RgroupPay.setOnCheckedChangeListener(this);
        Rgroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected ClubRankSettingPresent createPresenter() {
        return new ClubRankSettingPresent();
    }

    private void initRewardList() {
        rvReward.setLayoutManager(new LinearLayoutManager(thisActivity));
        adapter = new ClubRankLevelAdapter();
        rvReward.setAdapter(adapter);
        // With nested scrolling off, the reward list scrolls together with its parent instead of
        // on its own.
        rvReward.setNestedScrollingEnabled(false);
    }

    /**
     * The back arrow only finishes the screen; no result is returned to the caller.
     */
    private void initTitleBar() {
        title_bar = findViewById(R.id.title_bar);
        title_bar.setTitle("开启赛季");
        title_bar.setTitleSize(18);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void queryInfoResult(ClubRankHelpResponse data) {
        if (data != null) {
            ClubRankListResponse.SeasonBean seansonBean = data.getSeason();
            if (seansonBean != null && seansonBean.getSeasonEnd() == 1) {
                llFeeLayout.setVisibility(View.GONE);
                etName.setFocusable(false);
                etName.setText(seansonBean.getName());
                // Any cycle other than 7 or 30 checks the third radio. Checking fires
                // onCheckedChanged, which also sets cycle.
                if (seansonBean.getCycle() == 7) {
                    rbtn1.setChecked(true);

                } else if (seansonBean.getCycle() == 30) {
                    rbtn2.setChecked(true);
                } else {
                    rbtn3.setChecked(true);
                }
                rbtn1.setEnabled(false);
                rbtn2.setEnabled(false);
                rbtn3.setEnabled(false);
                etReward.setFocusable(false);
                // The reward arrives in hundredths, and integer division drops the remainder: 5050
                // shows as "50". The text change then sets sendAmount back to 5000.
                etReward.setText(seansonBean.getReward()/100+"");
                // Only the user whose stored id matches the season's creator gets the early-end
                // button; everyone else sees no bottom button.
                if (seansonBean.getCreateBy().equals(SPConfig.getUserInfo(thisActivity, "userid"))) {//是创建者
                    tvBottom.setText(String.format("提前结束赛季"));
                } else {
                    tvBottom.setVisibility(View.GONE);
                }
            } else {
                llFeeLayout.setVisibility(View.VISIBLE);
                mvpPresenter.queryMineBalance(thisActivity);
                tvBottom.setText(String.format("开启赛季"));
            }
            // The reward table is filled in both branches, so it shows for locked and new seasons
            // alike.
            adapter.setNewData(data.getRankReward());
        } else {
            // With no data at all, both the fee area and the bottom button are hidden, leaving
            // nothing to submit.
            tvBottom.setVisibility(View.GONE);
            llFeeLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_Start_times,R.id.tvExchange, R.id.tvBottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_Start_times:
                showTimeDialog();
                break;
            case R.id.tvExchange://兑换
                showExchangeDialog();
                break;
            case R.id.tvBottom://底部
                // The mode is told apart by the button's text: "开启赛季" is set only in the
                // new-season branch, and any other text leads to the early-end dialog.
                if (tvBottom.getText().equals("开启赛季")) {
                    if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                        ToastUtils.showShort("请输入赛季名称");
                        return;
                    }
                    if (TextUtils.isEmpty(startTime)) {
                        ToastUtils.showShort("请选择赛季开始时间");
                        return;
                    }
                    if (TextUtils.isEmpty(cycle)) {
                        ToastUtils.showShort("请选择赛季时长");
                        return;
                    }
                    if (TextUtils.isEmpty(etReward.getText().toString().trim())) {
                        ToastUtils.showShort("请输入赛季总奖励");
                        return;
                    }
                    // For RMB, sendAmount and rmbBalance are both in hundredths of a yuan, so the
                    // two compare directly.
                    if (payInRmb) {
                        if (sendAmount > rmbBalance) {
                            MyRechargeActivity.startActivity(thisActivity,Double.valueOf(0));
                            return;
                        }
                    } else {
                        // For beans: with kaDou 300 and moKa 2, totalBalance is 500. A sendAmount
                        // of 800 opens recharge with a shortfall of 300. A sendAmount of 400 fits
                        // the total but not the beans alone, so it asks the user to exchange MoKa
                        // first.
                        if (sendAmount > totalBalance) {
                            MyRechargeActivity.startActivity(thisActivity, false, Double.valueOf(sendAmount - totalBalance));
                            return;
                        } else if (sendAmount > kaDouBalance) {
                            ToastUtils.showShort("书豆余额不足，请兑换书豆");
                            return;
                        }
                    }
                    showConfirmStartDialog(String.format("您将支付%s书豆开启新赛季，赛季结束后未发放金额将原路退还。", sendAmount));
                } else {
                    showQuitSeasonDialog();
                }
                break;
            default:
                break;
        }
    }
    private void showTimeDialog() {
        if (timeDialog == null) {
            // Built once on first use with today's date split into parts, then reused. The
            // listener is set only here.
            timeDialog = new TimeSelectDialog(thisActivity, 1, TimeUtils.getNowString(TimeUtils.format5).split("-"));
            timeDialog.setSelectTimeCallBackListener(this);
        }
        timeDialog.showDialog();
    }

    private void showQuitSeasonDialog() {
        new PromptCenterDialog(thisActivity, "确认提前结束赛季？", "提前结束赛季，将按当前排行榜进行结算，结算后未发放金额将原路退还。", true, "1", true, "确认", new Complete() {
            @Override
            public void confirm() {
                // The result comes back through addOrQuitSeason, which closes the screen on
                // success.
                mvpPresenter.quitSeasonAdvance(thisActivity, clubId);
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    private void showConfirmStartDialog(String content) {
        new PromptCenterDialog(thisActivity, "确认开启赛季？", content, true, "1", true, "确认", new Complete() {
            @Override
            public void confirm() {
                submitSeason();
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    private void submitSeason() {
        // The pay-type code is C2 for RMB and C1 for beans. Name and startTime are sent as they
        // are now, and startTime was already range-checked.
        mvpPresenter.addSeason(thisActivity, clubId, sendAmount, etName.getText().toString().trim(), cycle, payInRmb ? "C2" : "C1",startTime);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids are unique across both groups, so switching on the id alone tells duration changes
        // from payment changes.
        switch (checkedId) {
            case R.id.rbtn1:
                cycle = "7";
                break;
            case R.id.rbtn2:
                cycle = "30";
                break;

            case R.id.rbtn3:
                cycle = "90";
                break;
            case R.id.rbtnPay1:
                payInRmb = false;
                tvSendUnit.setText("书豆");
                tvSendNum.setText(String.valueOf(sendAmount));
                refreshBalance();
                break;
            case R.id.rbtnPay2:
                payInRmb = true;
                tvSendUnit.setText("元");
                // RMB shows sendAmount in yuan: 5000 hundredths shows as 50. The balance line is
                // switched in the same step.
                tvSendNum.setText(String.valueOf(sendAmount / 100));
                refreshBalance();
                break;
        }
    }

    @Override
    public void addOrQuitSeason(boolean success, boolean isAdd) {
        if (success) {
            EventBus.getDefault().post(new FreshClubRankEvent(isAdd));
            finish();
        }
    }

    @Override
    public void myBalance(QueryMineBalanceResponse.BalanceMap data) {
        if (data != null) {
            kaDouBalance = data.getKaDou();
            rmbBalance = data.getRMB();
            moKaBalance = data.getMoKa();
            // Each MoKa counts as 100 beans toward the total: kaDou 300 plus moKa 2 gives 500.
            totalBalance = kaDouBalance + moKaBalance * 100;
            refreshBalance();
        }
    }

    private void refreshBalance() {
        // rmbBalance is kept in hundredths and divided by 100.0 only for display: 1234 shows as
        // the formatted value of 12.34.
        if (payInRmb) {
            tvBalance.setText(StringUtils.formatDouble(rmbBalance / 100.0));
            tvUnit.setText("元) ");
        } else {
            tvBalance.setText(String.valueOf(kaDouBalance));
            tvUnit.setText("书豆) ");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field resets sendAmount to 0, so an empty reward never keeps a stale
        // amount.
        if (s.length() == 0) {
            tvSendNum.setText("0");
            sendAmount = 0;
        } else {
            // The amount is always stored times 100 whatever the unit. Typing 50 gives a
            // sendAmount of 5000, shown as 50 in RMB mode and 5000 in bean mode.
            sendAmount = Long.parseLong(s.toString().trim()) * 100;
            if (payInRmb) {
                tvSendNum.setText(String.valueOf(Long.parseLong(s.toString().trim())));
            } else {
                tvSendNum.setText(String.valueOf(sendAmount));
            }
        }
    }

    private void showExchangeDialog() {
        // With no MoKa there is nothing to exchange, so the dialog is not opened.
        if (moKaBalance == 0) {
            ToastUtils.showShort("书币不够 请先充值");
            return;
        }
        new DialogCommonUtils.Builder(getActivity())
                .setWidth(10)
                .setLeftClickistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the amount the dialog last reported through exchangeNum(long); it
                        // stays 0 if nothing was picked.
                        exchangeMoKa(exchangeAmount);
                    }
                })
                .setExchangeCoffee(new IExchangeCoffee() {
                    @Override
                    public void exchangeNum(long amount) {
                        exchangeAmount = amount;
                    }

                    @Override
                    public void exchangeNum(String type) {

                    }
                }).createExchangeCoffee(moKaBalance);
    }

    private void exchangeMoKa(long amount) {
        ApiUtils.exchangemktokfd(thisActivity, amount + "", "MoKa", new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtils.showShort("兑换成功");
                // Reloading the balance goes through myBalance and refreshBalance, so the shown
                // balance and totalBalance include the new beans.
                mvpPresenter.queryMineBalance(thisActivity);
            }

            @Override
            public void onCompleteRequest() {
                // Clearing the amount here means a later dialog starts from zero instead of
                // repeating this exchange.
                exchangeAmount = 0;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The view is detached before super.onDestroy, so late presenter results no longer reach
        // the closed screen.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }


    private void loadClubDetails() {
        ApiUtils.queryclubdetails(thisActivity, clubId,
                new DefaultObserver<ReadingPartyDetailResponse>(thisActivity) {
                    @Override
                    public void onFail(ReadingPartyDetailResponse errResp) {
                        handleDetailFail(errResp);
                    }

                    @Override
                    public void onSuccess(ReadingPartyDetailResponse data) {
                        parseClubDetails(data);
                    }

                    public void parseClubDetails(ReadingPartyDetailResponse data) {
                        clubInfo = data.clubInfo;
                        // The level string loses its "Lv" or "lv" prefix: "Lv4" gives 4. Below 5,
                        // or fewer than 10 members, shows the invite dialog. A parse failure or
                        // null level also ends up in the catch and shows the dialog.
                        String level = data.clubInfo.clubLevel;
                        try {
                            int levelInt = Integer.parseInt(level.replace("Lv", "").replace("lv", ""));
                            if (clubInfo.memberNum < 10 || levelInt < 5) {
                                showInviteDialog();
                            } else {
                                mvpPresenter.querySeasonInfo(thisActivity, clubId);
                            }
                        } catch (Exception e) {
                            showInviteDialog();
                        }
                    }

                    public void handleDetailFail(ReadingPartyDetailResponse errResp) {
                        // If the details request fails, season info is loaded anyway and the
                        // member and level check is skipped.
                        mvpPresenter.querySeasonInfo(thisActivity, clubId);
                    }
                });
    }

    private void showInviteDialog() {
        new PromptCenterDialog(thisActivity, "", "书会成员至少10人且书会等级大于5级时才可开启赛季玩法", true, "1", true, "前往邀请", new Complete() {
            @Override
            public void confirm() {
                ReportShareEventUtils.reportInviteBookClubClick(thisActivity);
                // Without loaded club info, confirming neither navigates nor closes the screen;
                // cancelling always closes it.
                if (clubInfo != null) {
                    Intent intent = new Intent(context, DeskMateInviteActivity.class);
                    intent.putExtra("fromType", "party");
                    intent.putExtra("bookid", clubInfo.clubid);
                    intent.putExtra("bookName", clubInfo.clubName);
                    intent.putExtra("description", clubInfo.clubDesc);
                    intent.putExtra("deskmateid", clubInfo.clubid); // 等同bookid
                    intent.putExtra("clubLogo", clubInfo.clubLogo);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void cancel() {
                finish();
            }
        }).show();
    }

    @Override
    public void selectTime(int year, int month, int day) {
        timeDialog.dismiss();
        String mo = ""+month;
        if (month < 10){
            mo = "0" + month;
        }
        String da = ""+day;
        if (day < 10) {
            da = "0" + day;
        }
        String times = year+"-" + mo + "-" +  da;
        long inputTime = DateUtil.toLong(times, "yyyy-MM-dd");
        long nowTime = System.currentTimeMillis();
        // The picked day parses to its midnight, which is never after the current time for today,
        // so the earliest accepted start is tomorrow.
        if (inputTime <= nowTime) {
            ToastUtils.showShort(R.string.challenge_tips_min_times);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 2);
            // The upper bound is today plus two months. Calendar months start at 0, hence the +1.
            // The bound is inclusive, since only later days are rejected.
            long maxTime = DateUtil.toLong(calendar.get(Calendar.YEAR) + "-" + (1 + calendar.get(Calendar.MONTH)) + "-" + calendar.get(Calendar.DATE), "yyyy-MM-dd");
            if (inputTime > maxTime) {
                ToastUtils.showShort(R.string.challenge_tips_max_times);
            } else {
                startTime = times;
                tv_Start_times.setText(startTime);
            }
        }
    }

}
