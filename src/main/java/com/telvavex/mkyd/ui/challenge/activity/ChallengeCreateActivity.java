/*
 * Collects a club challenge's settings and submits them after a confirmation dialog: a target, a
 * duration, an end date, a per-day amount in one of two currencies, and share and recommendation
 * flags. Input arrives through two list dialogs, a date dialog, the amount field's text watcher
 * and the checkbox and radio listeners. Each of these writes a field, then refreshes the confirm
 * button's look and the total fee line. submitChallenge derives the amount to send and opens a
 * timed confirmation dialog, whose confirm() passes the stored fields to the presenter. On success
 * the activity opens the detail page, posts a custom message to the club, and finishes once the
 * send callback returns.
 */
package com.telvavex.mkyd.ui.challenge.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.DateUtil;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.DrawableCenterTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.imsdk.model.CustomChallengeInfo;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ChallengeCreateEvent;
import com.telvavex.mkyd.ui.challenge.contract.ChallengeCreateContract;
import com.telvavex.mkyd.ui.challenge.presenter.ChallengeCreatePresenter;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.telvavex.mkyd.widget.dialog.TimeSelectDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeCreateResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;

/**
 * Reached through ARouter. The activity is itself the listener for the amount text, the
 * checkboxes, the radio group, the confirm dialog, the presenter's view contract and the date
 * dialog, so all these callbacks read and write the same fields below.
 */
@Route(path = "/app/activity/ChallengeCreate")
public class ChallengeCreateActivity extends BaseContainerActivity<ChallengeCreatePresenter> implements TextWatcher,
        CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener,
        Complete, ChallengeCreateContract.View, TimeSelectDialog.SelectTimeCallBackListener {

    /**
     * Bound fields are assigned by the generated ChallengeCreateActivity_ViewBinding. They stay
     * null until ButterKnife.bind runs in onCreateView, and they are set back to null on unbind.
     */
    @BindView(R.id.et_challenge_money)
    EditText mChallengeMoneyEt;
    @BindView(R.id.tv_challenge_target)
    DrawableCenterTextView mChallengeTargetTv;
    @BindView(R.id.tv_challenge_days)
    DrawableCenterTextView mChallengeDaysTv;
    @BindView(R.id.tv_challenge_times)
    DrawableCenterTextView mChallengeTimesTv;
    @BindView(R.id.rg_challenge_type_parent)
    RadioGroup mChallengeTypeParentRg;
    @BindView(R.id.rb_challenge_type_rmb)
    RadioButton mChallengeTypeRmbRb;
    @BindView(R.id.rb_challenge_type_bean)
    RadioButton mChallengeTypeBeanRb;
    @BindView(R.id.cb_challenge_user_agreement)
    CheckBox mChallengeUserAgreeCb;
    @BindView(R.id.cb_challenge_share)
    CheckBox mChallengeShareCb;
    @BindView(R.id.tv_challenge_confirm)
    TextView mChallengeConfirmTv;

    /**
     * 目标Dialog
     */
    private CommonDialog targetDialog;
    /**
     * 天数Dialog
     */
    private CommonDialog daysDialog;
    /**
     * 时间选择Dialog
     */
    private TimeSelectDialog timeDialog;
    /**
     * 目标选择 对应的值
     */
    private String[] targetValues;
    /**
     * 天数选择 对应的值
     */
    private String[] dayValues;
    /**
     * 俱乐部id
     */
    private String clubId, clubName, imageUrls;
    /**
     * 目标code
     */
    private String targetCode;
    /**
     * 目标名
     */
    private String targetLabel;
    /**
     * 挑战天数
     */
    private String durationDays;
    /**
     * 截止日期
     */
    private String endDate;
    /**
     * 是否开启分享
     */
    private String shareFlag;
    /**
     * 是否同步推荐语
     */
    private String syncFlag;
    /**
     * 推荐语
     */
    private String recommendText;
    /**
     * 金额
     */
    private String payAmount;
    /**
     * 支付方式
     */
    private String payTypeCode;

    /**
     * A new dialog is built on each submit, and confirm() and the dismiss listener act on the
     * latest one.
     */
    private PromptCenterDialog confirmDialog;

    /**
     * Passed to showTimerDialog when the confirmation dialog opens.
     */
    private final int timeoutMillis = 3200;

    /**
     * syncFlag starts at "2", the value used while cbSync is checked, so a recommendation text is
     * required on submit until the box is unchecked.
     */
    public ChallengeCreateActivity() {
        this.lastMoneyInput = "";
        this.syncFlag = "2";

    }

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is true, so the layout is added directly into the container supplied by the
        // base class.
        inflater.inflate(R.layout.activity_challenge_create, container,true);
        // Binding has to come before initView and initData, because both use the bound views.
        ButterKnife.bind(this);

        initView();

        initData();

    }

    private void initView() {
        setTitleText(R.string.challenge_title);
        // Every edit to the amount goes through onTextChanged below, which reformats it and
        // refreshes the button and the total.
        mChallengeMoneyEt.addTextChangedListener(this);
        mChallengeTypeParentRg.setOnCheckedChangeListener(this);
        ((CheckBox) findViewById(R.id.cb_challenge_share)).setOnCheckedChangeListener(this);
        ((CheckBox) findViewById(R.id.cb_challenge_user_agreement)).setOnCheckedChangeListener(this);
        cbSync.setOnCheckedChangeListener(this);

        // The title bar's help icon opens a help page in WebViewActivity.
        mTitleBarLayout.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_title_help) {
            @Override
            public void performAction(View view) {
                WebViewActivity.startActivity(ChallengeCreateActivity.this, getString(R.string.challenge_help_title),
                        "http://h5.app.example/app/helpCenter2/challengeHelp");
            }
        });
    }

    /**
     * Expects the intent to carry extras. clubId and clubName feed the request and the
     * confirmation text, and "imgs" is later copied into the club message.
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        clubId = extras.getString("clubId");
        clubName = extras.getString("clubName");
        imageUrls = extras.getString("imgs");

        // Codes sent to the server, indexed by the position picked in targetDialog, so this array
        // and the challenge_select_target resource must have matching order and length.
        targetValues = new String[]{"1", "2", "3", "4"};
        List<String> targetStrings = Arrays.asList(getResources().getStringArray(R.array.challenge_select_target));
        // Choices come back through TargetSelectListener.selectPosition with the picked position
        // and label.
        targetDialog = new CommonDialog(this, targetStrings, true, true);
        targetDialog.setCommentCallBackListener(new TargetSelectListener());

        // Day counts indexed the same way as the challenge_select_days labels; for example,
        // position 2 stores "21" in durationDays.
        dayValues = new String[]{"7", "14", "21", "28"};
        List<String> daysStrings = Arrays.asList(getResources().getStringArray(R.array.challenge_select_days));
        daysDialog = new CommonDialog(ChallengeCreateActivity.this, daysStrings, true, true);
        daysDialog.setCommentCallBackListener(new DaysSelectListener());

        Calendar calendar = Calendar.getInstance();
        // 日期要在当前天之后
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        // Calendar months are 0-based, hence the +1. The parts are not zero-padded, and split("-")
        // turns the string into the year, month and day strings the date dialog starts from, for
        // example a 9th of January gives the year, "1" and "9".
        String dateStr = String.valueOf(calendar.get(Calendar.YEAR)) + "-" + String.valueOf(calendar.get(Calendar.MONTH) + 1) + "-" + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

        timeDialog = new TimeSelectDialog(this, 1, dateStr.split("-"));
        timeDialog.setSelectTimeCallBackListener(this);
    }

    /**
     * Single click entry point. The view binding forwards each listed view here through a
     * debouncing listener.
     */
    @OnClick({R.id.tv_challenge_target, R.id.tv_challenge_days, R.id.tv_challenge_times,
            R.id.tv_challenge_user_agreement, R.id.tv_challenge_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_challenge_target:
                showTargetDialog();
                break;
            case R.id.tv_challenge_days:
                showDaysDialog();
                break;
            case R.id.tv_challenge_times:
                showTimeDialog();
                break;
            case R.id.tv_challenge_user_agreement:
                openUserAgreement();
                break;
            case R.id.tv_challenge_confirm:
                submitChallenge();
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the agreement box, the share box and cbSync. The share box reacts only to being
     * unchecked, so when the dialog's cancel re-checks it, this runs with isChecked true and no
     * second dialog appears.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cb_challenge_user_agreement) {
            updateConfirmButton();
        } else if (buttonView.getId() == R.id.cb_challenge_share) {
            if (!isChecked) {
                showShareCloseDialog();
            }
        } else if (buttonView.getId() == R.id.cbSync) {
            etRecom.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // "2" makes the recommendation text required in submitChallenge and sent in confirm();
            // "1" sends an empty text.
            syncFlag = isChecked ? "2" : "1";
        }
    }

    /**
     * Confirm leaves the share box unchecked; cancel restores it to checked.
     */
    private void showShareCloseDialog() {
        new PromptCenterDialog(this, "确认关闭分享验证？", getString(R.string.challenge_close_share),
                true, "type_rule", true, "确定", "取消", new Complete() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {
                mChallengeShareCb.setChecked(true);
            }
        }).show();
    }

    /**
     * Switching currency reapplies the rules of the newly checked mode to the text already
     * entered, for example "3.45" becomes "3" in bean mode and "5000" becomes "1000" in RMB mode,
     * then refreshes the total.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_challenge_type_rmb || (checkedId == R.id.rb_challenge_type_bean)) {
            String moneyStr = mChallengeMoneyEt.getText().toString();
            formatMoneyInput(moneyStr);
            updateTotalFee();
        }
    }

    @Override
    protected ChallengeCreatePresenter providePresenter(Context context) {
        return new ChallengeCreatePresenter(context, this);
    }

    /**
     * 显示目标弹窗
     */
    private void showTargetDialog() {
        targetDialog.show();
    }

    /**
     * 显示天数弹窗
     */
    private void showDaysDialog() {
        daysDialog.show();
    }

    /**
     * 显示时间弹窗
     */
    private void showTimeDialog() {
        timeDialog.showDialog();
    }

    /**
     * 打开用户协议
     */
    private void openUserAgreement() {
        WebViewActivity.startActivity(ChallengeCreateActivity.this, getString(R.string.challenge_user_agreement_title),
                "http://h5.app.example/app/helpCenter2/challengeProtocol");
    }

    /**
     * Recommendation input and its toggle; etRecom is shown only while cbSync is checked.
     */
    @BindView(R.id.etRecom)
    EditText etRecom;
    @BindView(R.id.cbSync)
    CheckBox cbSync;

    /**
     * 提交挑战
     */
    private void submitChallenge() {

        // isFormValid ignores the recommendation text, so that text is checked separately just
        // below.
        if (!isFormValid()) {
            ToastUtils.showShort(R.string.challenge_tips_perfect_information);
            return;
        }

        if ("2".equals(syncFlag) && TextUtil.isEmpty(etRecom.getText().toString().trim().toString())) {
            ToastUtils.showShort("请输入推荐语");
            return;
        }

        // Raises an RMB amount below 0.01 before the field is parsed again below. The button is
        // refreshed because the text may have changed.
        ensureMinimumMoney(mChallengeMoneyEt.getText().toString());
        updateConfirmButton();

        // The field holds a per-day amount. With "12.5" and durationDays "7", if multiplyDecimal
        // returns the product, calculateValue is 87.5. payAmount is then "8750" in RMB mode
        // (hundredths), while bean mode truncates it to a whole number.
        float originalValue = Float.parseFloat(mChallengeMoneyEt.getText().toString());
        float calculateValue = TextUtil.multiplyDecimal(originalValue, Float.parseFloat(durationDays));
        payAmount = mChallengeTypeRmbRb.isChecked() ? String.valueOf((int) TextUtil.multiplyDecimal(calculateValue, 100)) : String.valueOf((int) calculateValue);
        // Both flags use "2" for on and "1" for off. The pay type is "C2" for RMB and "C1" for
        // beans.
        shareFlag = mChallengeShareCb.isChecked() ? "2" : "1";
        payTypeCode = mChallengeTypeRmbRb.isChecked() ? "C2" : "C1";

        // Built the same way as in updateTotalFee; the string is also used below to find the fee
        // inside the formatted message.
        String feeType;
        if (mChallengeTypeRmbRb.isChecked()) {
            feeType = "¥" + calculateValue + "元";
        } else {
            feeType = (int) calculateValue + "书豆";
        }
        String message = getString(R.string.challenge_dialog_message, clubName, endDate, targetLabel, feeType);

        //设置字体颜色
        SpannableString style = new SpannableString(message);
        // indexOf returns the first match, and the colour span covers the whole fee text.
        int startS = message.indexOf(feeType);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FC980C")),
                startS, startS + feeType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The 24dip size (the true flag means dip units) covers only the number. RMB skips the
        // first and last character, so in "¥87.5元" only "87.5" grows. The bean form drops its two
        // trailing characters.
        if (mChallengeTypeRmbRb.isChecked()) {
            //设置数字字体大小
            style.setSpan(new AbsoluteSizeSpan(24, true),
                    startS + 1, startS + feeType.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            //设置数字字体大小
            style.setSpan(new AbsoluteSizeSpan(24, true),
                    startS, startS + feeType.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The activity is passed as the Complete listener, so confirming leads to confirm() below,
        // which sends the values computed above.
        confirmDialog = new PromptCenterDialog(this, "信息确认", style, true, "type_rule",
                false, "确认", "",
                ChallengeCreateActivity.this);
        confirmDialog.setContentGravity(Gravity.START);
        confirmDialog.showTimerDialog(timeoutMillis);
        // However the dialog closes, the timer started by showTimerDialog is cancelled.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                confirmDialog.cancelTimer();
            }
        });
    }

    /**
     * Called by the presenter after the server accepts the challenge. It posts
     * ChallengeCreateEvent to EventBus subscribers, opens the detail page for the returned
     * challengeId, then announces the challenge in the club chat.
     */
    @Override
    public void onCreateComplete(ChallengeCreateResponse response) {

        ToastUtils.showShort(R.string.challenge_tips_create_success);
        EventBus.getDefault().post(new ChallengeCreateEvent());
        //跳转详情页
        ARouter.getInstance().build("/app/activity/challengeDetail")
                .withString("clubId", clubId)
                .withString("challengeId", response.challengeId)
                .navigation();

        // All fields come from the response except three: the images come from the intent extras,
        // the version is the app's own, and ext is "19", the same value passed as the message type
        // below.
        CustomChallengeInfo customChallengeInfo = new CustomChallengeInfo();
        customChallengeInfo.setTitle(response.title);
        customChallengeInfo.setDesc(response.desc);
        customChallengeInfo.setMoney(response.money);
        customChallengeInfo.setMoneyType(response.moneyType);
        customChallengeInfo.setBenginTime(response.startTime);
        customChallengeInfo.setImg(imageUrls);
        customChallengeInfo.setVersion(AppVersionUtils.getVerName(ChallengeCreateActivity.this));
        customChallengeInfo.setExt(String.valueOf("19"));
        customChallengeInfo.setChallengeId(response.challengeId);

        //向书友会发送挑战消息
        SendCustomMessageUtils.sendCustomMessage(clubId, new Gson().toJson(customChallengeInfo),
                "19",
                false, new SendCustomMessageUtils.SendMessageListener() {
                    // The result code is not checked. Any outcome reports the event and finishes
                    // the activity, so the activity stays open until this callback arrives.
                    @Override
                    public void sendMessageResult(int code) {
                        //上报发送消息事件
                        ReportShareEventUtils.reportSendMessageInBookClub(ChallengeCreateActivity.this, clubId, "12");
                        finish();
                    }
                });
    }

    /**
     * Called by TimeSelectDialog. Builds a zero-padded yyyy-MM-dd string, so month 3 and day 5
     * give year-03-05. The date is accepted only if it lies after the current moment and no later
     * than two months from today.
     */
    @Override
    public void selectTime(int date, int dateMonth, int dateDay) {

        String dateMonthStr, dateDayStr;

        if (dateMonth < 10) {
            dateMonthStr = "0" + dateMonth;
        } else {
            dateMonthStr = dateMonth + "";
        }
        if (dateDay < 10) {
            dateDayStr = "0" + dateDay;
        } else {
            dateDayStr = dateDay + "";
        }

        String selectData = date + "-" + dateMonthStr + "-" + dateDayStr;


        //1、 校验日期
        long selectLongTime = DateUtil.toLong(selectData, "yyyy-MM-dd");
        long nowLongTime = System.currentTimeMillis();
        if (selectLongTime <= nowLongTime) {
            //日期必须要大于当前日期
            ToastUtils.showShort(R.string.challenge_tips_min_times);
            return;
        }

        //2、 2个月之内
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day when the target month is shorter, for example the 31st
        // becomes that month's last day.
        calendar.add(Calendar.MONTH, 2);
        String maxLongStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        long maxLongTime = DateUtil.toLong(maxLongStr, "yyyy-MM-dd");

        if (selectLongTime > maxLongTime) {
            //日期不能超过2个月之后
            ToastUtils.showShort(R.string.challenge_tips_max_times);
            return;
        }

        // Only an accepted date is stored and closes the dialog. After a rejection the dialog
        // stays open and endDate keeps its earlier value.
        endDate = selectData;
        mChallengeTimesTv.setText(endDate);
        timeDialog.dismiss();
        updateConfirmButton();
    }

    //挑战确认
    @Override
    public void confirm() {

        // The recommendation is read only at this point, so edits made while the dialog was open
        // are included.
        if ("2".equals(syncFlag)) {
            recommendText = etRecom.getText().toString().trim();
        } else {
            recommendText = "";
        }
        // The other values were fixed in submitChallenge; the dialog is dismissed after the
        // request is handed to the presenter.
        getPresenter().onCreateChallenge(clubId, payAmount, payTypeCode, targetCode,
                durationDays, endDate, shareFlag, syncFlag, recommendText);
        confirmDialog.dismiss();
    }

    //挑战取消
    @Override
    public void cancel() {

    }

    //目标选择监听
    class TargetSelectListener implements CommonDialog.CommonCallBackListener {

        @Override
        public void selectPosition(int position, String targetString) {
            // position indexes targetValues, so it must be within that array's length; the label
            // is kept for the confirmation message.
            targetLabel = targetString;
            targetCode = targetValues[position];
            mChallengeTargetTv.setText(targetString);
            targetDialog.dismiss();
            updateConfirmButton();
        }

        @Override
        public void selectReportPosition(int position, String reportString) {

        }
    }

    //天数选择监听
    class DaysSelectListener implements CommonDialog.CommonCallBackListener {

        @Override
        public void selectPosition(int position, String daysString) {
            // A new day count changes the total, so both the button and the fee line are
            // refreshed.
            durationDays = dayValues[position];
            mChallengeDaysTv.setText(daysString);
            daysDialog.dismiss();
            updateConfirmButton();
            updateTotalFee();
        }

        @Override
        public void selectReportPosition(int position, String reportString) {

        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs on every edit, including those made by setMoneyText inside formatMoneyInput. The nested
     * pass sees an already valid value and changes nothing, for example "3.456" becomes "3.45" and
     * the re-entry leaves it.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String moneyStr = charSequence.toString();
        formatMoneyInput(moneyStr);
        updateConfirmButton();
        updateTotalFee();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * =================================校验==================================================
     */

    private boolean isFormValid() {
        // Decides both the confirm button's look and whether submit goes ahead. It requires a
        // target, a day count, an end date, a non-empty amount and the agreement box.
        return !TextUtil.isEmpty(targetCode) && !TextUtil.isEmpty(durationDays)
                && !TextUtil.isEmpty(endDate) && !TextUtil.isEmpty(mChallengeMoneyEt.getText())
                && mChallengeUserAgreeCb.isChecked();
    }

    private String getMoneyText() {
        return mChallengeMoneyEt.getText().toString();
    }

    /**
     * Moving the cursor to the end keeps typing after a programmatic change; setText also triggers
     * onTextChanged again.
     */
    private void setMoneyText(String moneyText) {
        mChallengeMoneyEt.setText(moneyText);
        mChallengeMoneyEt.setSelection(moneyText.length());
    }

    /**
     * Shows "共" followed by the total, in the same form as the confirmation text. The line is
     * hidden and cleared while the day count or the amount is missing.
     */
    private void updateTotalFee() {
        if (canShowTotalFee()) {
            tvTotalFee.setVisibility(View.VISIBLE);
            float originalValue = Float.parseFloat(mChallengeMoneyEt.getText().toString());
            float calculateValue = TextUtil.multiplyDecimal(originalValue, Float.parseFloat(durationDays));
            String text;
            if (mChallengeTypeRmbRb.isChecked()) {
                text = "¥" + calculateValue + "元";
            } else {
                text = (int) calculateValue + "书豆";
            }
            tvTotalFee.setText("共" + text);

        } else {
            tvTotalFee.setVisibility(View.GONE);
            tvTotalFee.setText("");
        }
    }

    private boolean canShowTotalFee() {
        return !TextUtil.isEmpty(durationDays) && !TextUtil.isEmpty(mChallengeMoneyEt.getText());
    }

    @BindView(R.id.tvTotalFee)
    TextView tvTotalFee;

    /**
     * Changes only colour and background. A click still reaches submitChallenge, which checks the
     * form again.
     */
    private void updateConfirmButton() {
        if (isFormValid()) {
            mChallengeConfirmTv.setTextColor(getResources().getColor(R.color.color_ffffff));
            mChallengeConfirmTv.setBackgroundResource(R.drawable.shape_challenge_create_confirm_btn_bg_pressed);
        } else {
            mChallengeConfirmTv.setTextColor(getResources().getColor(R.color.color_59000000));
            mChallengeConfirmTv.setBackgroundResource(R.drawable.shape_challenge_create_confirm_btn_bg_normal);
        }
    }

    private String lastMoneyInput;

    /**
     * 设置最小可支持输入值
     */
    private void ensureMinimumMoney(String moneyStr) {
        if (TextUtil.isEmpty(moneyStr)) {
            return;
        }

        // Only RMB needs this, because formatMoneyInput already raises bean amounts to at least 1.
        // For example, "0" or "0.00" becomes "0.01".
        if (mChallengeTypeRmbRb.isChecked() && Float.parseFloat(moneyStr) < 0.01f) {
            setMoneyText("0.01");
        }
    }

    /**
     * 格式化金额输入
     */
    private void formatMoneyInput(String moneyStr) {
        // Empty text is left alone so the field can be cleared.
        if (TextUtil.isEmpty(moneyStr)) {
            return;
        }

        // RMB mode: a lone "." becomes "0.", values above 1000 are capped at "1000", and more than
        // two decimals are cut off.
        if (mChallengeTypeRmbRb.isChecked()) {
            if (moneyStr.equals(".")) {
                moneyStr = "0.";
                setMoneyText("0.");
            }

            //检查有没有.
            int index = moneyStr.indexOf(".");
            //最大值判断
            if (Float.parseFloat(moneyStr) > 1000) {
                setMoneyText("1000");
            }

            // The length minus one counts the digits. For "3.456": index 1, length 5 becomes 4,
            // and 4 - 2 > 1, so substring(0, 4) gives "3.45". For "3.45" the test is 1 > 1 and
            // nothing changes.
            int length = moneyStr.length();
            if (index != -1) {
                length--;
                if (length - 2 > index) {
                    setMoneyText(moneyStr.substring(0, index + 3));
                }
            }
        } else {
            // Bean mode keeps whole numbers from 1 to 100000. A lone "." becomes "0", which the
            // nested pass then raises to "1"; "0.5" becomes "1"; "2.7" drops its decimal and
            // becomes "2".
            if (moneyStr.equals(".")) {
                moneyStr = "0";
                setMoneyText("0");
            }
            //检查有没有.
            int index = moneyStr.indexOf(".");

            int moneyInt = (int) Float.parseFloat(moneyStr);
            //最大值判断
            if (moneyInt < 1) {
                setMoneyText("1");

            } else if (moneyInt > 100000) {
                setMoneyText("100000");
            } else {
                if (index != -1) {
                    setMoneyText(moneyInt + "");
                }
            }
        }
        lastMoneyInput = getMoneyText();
    }
}
