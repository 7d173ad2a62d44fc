/*
 * Builds a vote from the form and sends it to ClubVotePresenter.createClubVote when the title's
 * "发布" action is tapped. Checks run in order: the subject must be non-blank, then at least two
 * options must be non-blank. The presenter reports back through voteCreateStatus. On success the
 * screen opens ClubVoteDetail for the id it returns and then closes. The other ClubVoteView
 * callbacks are left empty here.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.present.ClubVotePresenter;
import com.telvavex.mkyd.ui.circle.view.ClubVoteView;

import org.json.JSONArray;

import java.util.List;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailUserListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteMineResponse;

/**
 * 发起投票: a subject, two to six options, single or multiple choice, how many days it runs,
 * whether voters stay anonymous and whether it is also posted as a dynamic. The created vote
 * opens its detail.
 */
@Route(path = "/app/activity/ClubVoteCreate")
public class ClubVoteCreateActivity extends BaseActivity<ClubVotePresenter> implements ClubVoteView {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_vote_title)
    EditText etVoteTitle;
    @BindView(R.id.et_option1)
    EditText etOption1;
    @BindView(R.id.et_option2)
    EditText etOption2;
    @BindView(R.id.et_option3)
    EditText etOption3;
    @BindView(R.id.et_option4)
    EditText etOption4;
    @BindView(R.id.et_option5)
    EditText etOption5;
    @BindView(R.id.et_option6)
    EditText etOption6;
    @BindView(R.id.rg_choice)
    RadioGroup rgChoice;
    @BindView(R.id.et_valid_days)
    EditText etValidDays;
    @BindView(R.id.cb_anonymous)
    CheckBox cbAnonymous;
    @BindView(R.id.cbSync)
    CheckBox cbSync;
    @BindView(R.id.etRecom)
    EditText etRecom;
    /**
     * Taken from the "clubId" extra. It is sent with the vote and passed on to the detail screen.
     */
    private String clubId;

    /**
     * The options as a JSON array of texts, empty ones left out.
     */
    public static JSONArray optionArray(String... options) {
        // Each option is trimmed, and null or blank ones are dropped. For example, ("a ", "", "
        // b", null) gives ["a","b"]. Duplicates are kept, and the order is preserved.
        JSONArray array = new JSONArray();
        for (String option : options) {
            if (option != null && !TextUtils.isEmpty(option.trim())) {
                array.put(option.trim());
            }
        }
        return array;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_club_vote_create;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        titleBar.setTitle("发起投票");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        titleBar.addAction(new TitleBarLayout.TextAction("发布") {
            @Override
            public void performAction(View view) {
                create();
            }
        });
    }

    @Override
    protected ClubVotePresenter createPresenter() {
        // The presenter gets this screen both as its context and as its view.
        return new ClubVotePresenter(this, this);
    }

    private void create() {
        // The subject is trimmed before it is checked, so a subject of only spaces is rejected.
        String title = etVoteTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入投票主题");
            return;
        }
        JSONArray options = optionArray(etOption1.getText().toString(), etOption2.getText().toString(), etOption3.getText().toString(),
                etOption4.getText().toString(), etOption5.getText().toString(), etOption6.getText().toString());
        // The count covers only the options that survived trimming. For example, filling option1
        // and option4 is enough.
        if (options.length() < 2) {
            ToastUtils.showShort("至少填写两个选项");
            return;
        }
        // The day count goes to the presenter as typed. A blank field becomes "7".
        String days = etValidDays.getText().toString().trim();
        // The recommendation is sent only when sync is checked, otherwise as "". Together with the
        // title and the options JSON it goes through Utils.encodeString. The choice, anonymity and
        // sync flags go as "2" when on and "1" when off.
        String recommend = cbSync.isChecked() ? etRecom.getText().toString().trim() : "";
        // The presenter's slots carry: club, title, topic, days, choice, share limit, options,
        // anonymity, all-member vote, recommendation and dynamic sync.
        mvpPresenter.createClubVote(clubId, Utils.encodeString(title), "", TextUtils.isEmpty(days) ? "7" : days,
                rgChoice.getCheckedRadioButtonId() == R.id.rb_multiple ? "2" : "1", "1", Utils.encodeString(options.toString()),
                cbAnonymous.isChecked() ? "2" : "1", "1", Utils.encodeString(recommend), cbSync.isChecked() ? "2" : "1");
    }

    @Override
    public void voteCreateStatus(String status, String msgText) {
        // Only "load_success" counts as success. Any other status is itself shown as the toast, or
        // "发布失败" when it is empty.
        if (!"load_success".equals(status)) {
            ToastUtils.showShort(TextUtils.isEmpty(status) ? "发布失败" : status);
            return;
        }
        ToastUtils.showShort("发布成功");
        // On success msgText carries the new vote's id, which is passed as "voteid".
        ARouter.getInstance().build("/app/activity/ClubVoteDetail")
                .withString("voteid", msgText)
                .withString("clubId", clubId)
                .navigation();
        // The form closes, so going back from the detail does not show it again.
        finish();
    }

    /**
     * The callbacks from here on are part of ClubVoteView but are not used by this screen.
     */
    @Override
    public void setVoteList(List<VoteMineResponse.JoinClubVoteListEntity> data, int pageNum, boolean hasMore) {
    }

    @Override
    public void operateVoteStatus(int postion, String status) {
    }

    @Override
    public void setVoteDetail(VoteDetailResponse.ClubVoteMapEntity data, String status) {
    }

    @Override
    public void setVoteResult(String status, boolean isSuccess) {
    }

    @Override
    public void setVoteUserList(List<VoteDetailUserListResponse.VoteUserInfoListEntity> userList, String msgText) {
    }
}
