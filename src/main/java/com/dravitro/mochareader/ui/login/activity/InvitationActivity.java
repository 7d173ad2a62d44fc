/*
 * Screen for entering an invitation code. When isFirst is set, the code is optional and an empty
 * field skips ahead; otherwise a code is required. Each instance adds itself to
 * BaseApplication.activitySet in onCreate and removes itself in onDestroy. A click either skips or
 * sends the trimmed code to InvitationPresenter through bindYqCode, and the presenter reports back
 * through bindYqCodeSuccess or bindYqCodeFail. On success, the invitation type picks a home tab:
 * when isFirst is set, the tab is passed to MainActivity; otherwise it is posted as a MainEvent
 * and every registered activity is finished.
 */
package com.dravitro.mochareader.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.application.BaseApplication;
import com.dravitro.mochareader.event.MainEvent;
import com.dravitro.mochareader.ui.login.presenter.InvitationPresenter;
import com.dravitro.mochareader.ui.login.view.InvitationView;
import com.dravitro.mochareader.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindYqCodeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.YqInfoEntity;

/**
 * 邀请码界面
 */
public class InvitationActivity extends BaseActivity<InvitationPresenter> implements InvitationView {
    @BindView(R.id.et_invitation)
    EditText mEtInvitation;
    @BindView(R.id.btn_jump)
    Button mBtnJump;
    @BindView(R.id.imageView)
    ImageView mImageView;
    private RelativeLayout rootLayout;
    /**
     * Set from the intent; true selects the flow with an optional code and a skip choice, false
     * the flow with a required code.
     */
    private boolean isFirst;
    /**
     * When true, the home screen is already running, so leaving only finishes this screen and does
     * not open MainActivity.
     */
    private boolean isMainExist;
    private InvitationPresenter presenter;
    private String sex;
    private String unusedText;
    /**
     * Attached only when isFirst is set: an empty field turns the button into the skip label with
     * grey text, and any input turns it into the confirm label in the main tone colour.
     */
    private TextWatcher invitationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                mBtnJump.setText(R.string.btn_jump);
                mEtInvitation.setTextColor(getResources().getColor(R.color.text_99));
            } else {
                mBtnJump.setText(R.string.btn_sure);
                mEtInvitation.setTextColor(getResources().getColor(R.color.color_main_tone));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The extra keys must match those read in initUI.
     */
    public static void startActivity(Activity activity, boolean isFirst, boolean isMainExist) {
        Intent intent = new Intent(activity, InvitationActivity.class);
        intent.putExtra("isFirst", isFirst);
        intent.putExtra("isMainExist", isMainExist);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen so that a later successful binding can finish it together with
        // every other registered activity.
        BaseApplication.activitySet.add(this);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initTitleBar();

        isFirst = getIntent().getBooleanExtra("isFirst", false);
        isMainExist = getIntent().getBooleanExtra("isMainExist", false);
        sex = getIntent().getStringExtra("sex");
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);

        // Skipping is not offered outside the first launch, so the button always shows the confirm
        // label.
        if (isFirst) {
            mEtInvitation.addTextChangedListener(invitationWatcher);
        } else {
            mBtnJump.setText(R.string.btn_sure);
        }
    }

    private void initTitleBar() {
        TitleBarLayout mTitleBarView = (TitleBarLayout) findViewById(R.id.title_bar);
        mTitleBarView.setTitle("");
        mTitleBarView.setTitleSize(17);
        mTitleBarView.setImmersive(true);
        mTitleBarView.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));
        mTitleBarView.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        mTitleBarView.setLeftImageResource(R.drawable.icon_black_back);
        mTitleBarView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected InvitationPresenter createPresenter() {
        // The same instance is also kept in the presenter field.
        presenter = new InvitationPresenter(thisActivity, this);
        return presenter;
    }

    @OnClick({R.id.btn_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_jump:
                // Trimmed, so a code made only of spaces counts as empty.
                String invitationCode = mEtInvitation.getText().toString().trim();
                if (isFirst) {//第一次启动
                    if (TextUtils.isEmpty(invitationCode)) {
                        if (isMainExist) {//首页已存在则直接关闭
                            finish();
                        } else {
                            jumpToActivity(MainActivity.class);
                            finish();
                        }
                    } else {
                        // The result arrives asynchronously in bindYqCodeSuccess or
                        // bindYqCodeFail.
                        mvpPresenter.bindYqCode(invitationCode);
                    }
                } else {//非首次启动
                    if (TextUtils.isEmpty(invitationCode)) {
                        // Without isFirst there is no skip, and an empty code only shows the hint
                        // toast.
                        ToastUtils.showShort(R.string.yq_hint_t);
                    } else {
                        mvpPresenter.bindYqCode(invitationCode);
                    }
                }
                break;
        }
    }

    @Override
    public void invitationCode(boolean isBingding) {


    }

    /**
     * 有邀请码，邀请码验证通过
     */
    @Override
    public void bindYqCodeSuccess(BindYqCodeResponse response) {
        // 根据邀请类型决定首页默认选中的位置
        int position = 1;
        // The position starts at 1: yqType "11" gives 1, "12" gives 2, "13" gives 0, and any other
        // type keeps 1. Null invitation info is treated as a failure and shows the same hint as
        // bindYqCodeFail.
        YqInfoEntity yqInfo = response.getYqInfo();
        if (yqInfo != null) {
            String yqType = yqInfo.getYqType();
            if ("11".equals(yqType)) {
                position = 1;
            } else if ("12".equals(yqType)) {
                position = 2;
            } else if ("13".equals(yqType)) {
                position = 0;
            }
            ToastUtils.showShort("绑定邀请码成功");
            if (isFirst) {
                if (isMainExist) {//首页已存在则直接关闭
                    finish();
                } else {
                    MainActivity.go(context, position);
                    finish();
                }
            } else {
                // Without isFirst, the chosen tab is posted for the listening screens, then every
                // registered activity, this one included, is finished.
                EventBus.getDefault().post(new MainEvent(position,"select_fragment"));

                //关闭所有页面
                for (Activity activity : BaseApplication.activitySet) {
                    activity.finish();
                }
            }
        } else {
            ToastUtil.showToast(context, getString(R.string.yq_hint_t));
        }

    }

    /**
     * 邀请码验证不通过
     */
    @Override
    public void bindYqCodeFail(String error) {
        // Shows the same hint string as the empty-code case.
        ToastUtil.showToast(context, getString(R.string.yq_hint_t));
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and unregisters before super.onDestroy, so that the close-all
        // loop in bindYqCodeSuccess no longer includes this instance.
        mvpPresenter.detachView();
        BaseApplication.activitySet.remove(this);
        super.onDestroy();
    }
}
