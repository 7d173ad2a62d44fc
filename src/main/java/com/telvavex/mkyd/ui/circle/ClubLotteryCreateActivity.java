/*
 * Collects a new club lottery and sends it through ClubLotteryPresenter. The prize rows live in
 * one shared list that the adapter edits in place. The time comes from a date dialog followed by a
 * time dialog. On submit, create() turns the rows into JSON, checks that there is at least one
 * complete prize and a time, and passes every field to the presenter. The presenter reports back
 * through setLotteryCreateResult, which either shows the error or opens the new lottery's detail
 * and closes this form. The list and record callbacks of ClubLotteryView are left empty here.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.ShowNumTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.present.ClubLotteryPresenter;
import com.telvavex.mkyd.ui.circle.view.ClubLotteryView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubLotteryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryUserDrawsRecordResponse;

/**
 * 创建抽奖: a club manager sets up to three prizes (name and count), the time of the draw, the
 * rules, whether friends may help, and whether it is also posted as a dynamic. A created lottery
 * opens its detail.
 */
@Route(path = "/app/activity/ClubLotteryCreate")
public class ClubLotteryCreateActivity extends BaseActivity<ClubLotteryPresenter> implements ClubLotteryView {
    /**
     * Limits how many prize rows the footer button can add. It is checked only when a row is
     * added.
     */
    public static final int MAX_PRIZES = 3;
    /**
     * This is the maximum shown by the description counter, as in "n/200".
     */
    public static final int MAX_DESC = 200;
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.t_time)
    TextView tTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.cb_friend_help)
    CheckBox cbFriendHelp;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.t_finish)
    TextView tFinish;
    @BindView(R.id.t_desc_num)
    ShowNumTextView tDescNum;
    @BindView(R.id.etRecom)
    EditText etRecom;
    @BindView(R.id.cbSync)
    CheckBox cbSync;

    private String clubId;
    /**
     * Stays null until both dialogs are confirmed, and create() refuses to submit while it is
     * empty. Its form is "yyyy-MM-dd HH:mm:00".
     */
    private String lotteryTime;
    /**
     * This list is the same one the adapter displays and edits. Text watchers write into its Prize
     * objects, and prizeJson reads them from here.
     */
    private final List<Prize> prizes = new ArrayList<>();
    private BaseQuickAdapter<Prize, BaseViewHolder> prizeAdapter;

    /**
     * A prize being set up.
     */
    public static class Prize {
        /**
         * Both fields start as empty strings, not null, so prizeJson can trim them at once.
         */
        public String name = "";
        public String num = "";
    }

    /**
     * The prizes as the server wants them; rows without a name or a count are left out.
     */
    public static String prizeJson(List<Prize> prizes) {
        JSONArray array = new JSONArray();
        try {
            for (Prize prize : prizes) {
                if (TextUtils.isEmpty(prize.name.trim()) || TextUtils.isEmpty(prize.num.trim())) {
                    continue;
                }
                JSONObject json = new JSONObject();
                json.put("drawerGoodName", prize.name.trim());
                json.put("drawsGoodNum", prize.num.trim());
                array.put(json);
            }
        } catch (JSONException e) {
            // If a put fails, the rows added so far are still returned.
            e.printStackTrace();
        }
        return array.toString();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_club_lottery_create;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        titleBar.setTitle("创建抽奖");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        // The form starts with one blank prize row.
        prizes.add(new Prize());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the prizes list itself, so what it shows and what addData appends
        // are the same objects that prizeJson reads.
        prizeAdapter = new BaseQuickAdapter<Prize, BaseViewHolder>(R.layout.item_lottery_prize, prizes) {
            @Override
            protected void convert(BaseViewHolder helper, final Prize item) {
                EditText etName = helper.getView(R.id.et_prize_name);
                EditText etNum = helper.getView(R.id.et_prize_num);
                // The text is set from the item before the watchers are added. Each later edit is
                // then copied back into the item, so the data keeps what was typed.
                etName.setText(item.name);
                etNum.setText(item.num);
                etName.addTextChangedListener(new SimpleWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        item.name = s.toString();
                    }
                });
                etNum.addTextChangedListener(new SimpleWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        item.num = s.toString();
                    }
                });
            }
        };
        // The footer is inflated against the RecyclerView for its layout params but not attached
        // to it. addFooterView then places it after the rows.
        View addPrize = getLayoutInflater().inflate(R.layout.footer_lottery_add_prize, recyclerView, false);
        addPrize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prizes is the adapter's data, so its size is the number of rows on screen. With
                // 3 rows the tap only shows a toast.
                if (prizes.size() >= MAX_PRIZES) {
                    ToastUtils.showShort("最多设置" + MAX_PRIZES + "个奖品");
                    return;
                }
                // Appends to the shared list and refreshes the view, so the new blank row can be
                // edited at once.
                prizeAdapter.addData(new Prize());
            }
        });
        prizeAdapter.addFooterView(addPrize);
        recyclerView.setAdapter(prizeAdapter);
        // Starts the counter at 0/200. After that, each description edit updates it with the
        // current length.
        tDescNum.setText(0, MAX_DESC);
        etDescription.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tDescNum.setText(s.length(), MAX_DESC);
            }
        });
    }

    @Override
    protected ClubLotteryPresenter createPresenter() {
        return new ClubLotteryPresenter(this, this);
    }

    /**
     * Dispatches by the clicked view's id. ll_time opens the pickers, t_finish submits, and other
     * ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                chooseTime();
                break;
            case R.id.t_finish:
                create();
                break;
            default:
                break;
        }
    }

    private void chooseTime() {
        // The current date and time are only the pickers' starting values.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {
                // The time dialog opens only after a date is chosen. Cancelling either dialog
                // leaves lotteryTime as it was.
                new TimePickerDialog(ClubLotteryCreateActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // The picker's month counts from 0, hence month + 1. Seconds are always
                        // 00; for example, hour 9 and minute 5 give "09:05:00". Locale.US keeps
                        // the digits ASCII.
                        lotteryTime = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:00", year, month + 1, day, hour, minute);
                        // The first 16 characters drop the ":00" seconds, so the label shows
                        // "yyyy-MM-dd HH:mm".
                        tTime.setText(lotteryTime.substring(0, 16));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Prizes are checked before time, so a form missing both reports the prizes first.
     */
    private void create() {
        String prizeJson = prizeJson(prizes);
        if ("[]".equals(prizeJson)) {
            ToastUtils.showShort("请填写奖品名称和数量");
            return;
        }
        if (TextUtils.isEmpty(lotteryTime)) {
            ToastUtils.showShort("请选择开奖时间");
            return;
        }
        // The recommendation text is sent only when the sync box is checked. Otherwise an empty
        // string goes through.
        String recommend = cbSync.isChecked() ? etRecom.getText().toString().trim() : "";
        // The two checkboxes are sent as "2" when checked and "1" when not. Description,
        // recommendation and prize JSON are passed through Utils.encodeString before going to the
        // presenter.
        mvpPresenter.createLottery(clubId, Utils.encodeString(etDescription.getText().toString().trim()), lotteryTime, "1",
                cbSync.isChecked() ? "2" : "1", cbFriendHelp.isChecked() ? "2" : "1", Utils.encodeString(recommend),
                Utils.encodeString(prizeJson));
    }

    @Override
    public void setLotteryListData(ClubLotteryListResponse response, int type, boolean hasMore) {
    }

    @Override
    public void setLotteryCreateResult(String status, String lotteryId) {
        // Only the exact status "load_success" counts as created. Any other non-empty status is
        // shown as the toast text, and an empty one shows "创建失败".
        if (!"load_success".equals(status)) {
            ToastUtils.showShort(TextUtils.isEmpty(status) ? "创建失败" : status);
            return;
        }
        ToastUtils.showShort("创建成功");
        // Opens the new lottery's detail with its id and the club id, then finishes so that Back
        // does not return to the filled form.
        ARouter.getInstance().build("/app/activity/DrawAwardDetailActivity")
                .withString("luckDrawerid", lotteryId)
                .withString("clubId", clubId)
                .navigation();
        finish();
    }

    @Override
    public void setLotteryUserRecord(List<QueryUserDrawsRecordResponse.LuckDrawsRecordListEntity> recordList) {
    }

    /**
     * Empty bodies for the two callbacks leave only afterTextChanged for each watcher above to
     * supply.
     */
    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
