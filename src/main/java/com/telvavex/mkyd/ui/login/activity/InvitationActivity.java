/*
 * Screen where the user enters an invite or redeem code, prefilled from stored bind info, and
 * submits it to the presenter's bindYqCode, which answers through bindYqCodeSuccess or
 * bindYqCodeFail. Behaviour depends on the isFirst and isMainExist extras set by startActivity. In
 * the first-run flow an empty code simply leaves, opening MainActivity unless one already exists.
 * Otherwise an empty code only shows a hint. The activity registers itself in
 * BaseApplication.activitySet while alive, so a successful bind outside the first-run flow can
 * finish every registered screen. inviteType and clubId are shared state, set by the prefill,
 * cleared by the text watcher, and sent with each bind request.
 */
package com.telvavex.mkyd.ui.login.activity;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.application.BaseApplication;
import com.telvavex.mkyd.ui.login.presenter.InvitationPresenter;
import com.telvavex.mkyd.ui.login.view.InvitationView;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindYqCodeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.YqInfoEntity;

public class InvitationActivity extends BaseActivity<InvitationPresenter> implements InvitationView
{
    @BindView(R.id.et_invitation)
    EditText mEtInvitation;
    @BindView(R.id.btn_jump)
    Button mBtnJump;
    @BindView(R.id.imageView)
    ImageView mImageView;

    private InvitationPresenter presenter;
    private boolean isFirst;
    private boolean isMainExist;
    /**
     * Both start empty, so a code typed without a stored prefill is sent with empty type and club
     * values.
     */
    private String inviteType = "";
    private String clubId = "";
    private String sex;
    public static void startActivity(Activity activity, boolean isFirst,boolean isMainExist)
    {
        Intent intent = new Intent(activity, InvitationActivity.class);
        intent.putExtra("isFirst", isFirst);
        intent.putExtra("isMainExist", isMainExist);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration lets bindYqCodeSuccess finish this screen together with the others;
        // onDestroy removes it again.
        BaseApplication.activitySet.add(this);
    }

    @Override
    protected Activity getActivity()
    {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initUI(Bundle savedInstanceState)
    {
        initTitleBar();
        // Missing extras default to false, which selects the non-first-run flow.
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        isMainExist=getIntent().getBooleanExtra("isMainExist", false);
        sex = getIntent().getStringExtra("sex");
        // The watcher is attached only in the first-run flow, so emptying the field resets
        // inviteType and clubId only there; the other flow instead relabels the button.
        if (isFirst)
        {
            mEtInvitation.addTextChangedListener(inviteCodeWatcher);
        } else
        {
            mBtnJump.setText(R.string.btn_sure);
        }
        // Runs after the watcher is attached, so prefilled text also gets the non-empty text
        // colour.
        fillBoundInviteCode();
    }
    /**
     * 用已保存的绑定信息自动填入邀请码
     */
    private void fillBoundInviteCode()
    {
        String id = SPConfig.getUserBindInviteCodeUserId();
        if (!TextUtils.isEmpty(id))
        {
            // The stored club id is the default, and only the uc_ form overrides it.
            clubId = SPConfig.getUserBindInviteCodeClubId();
            if (id.startsWith("uid_") || id.startsWith("u_"))
            {
                // For example "uid_123" splits to ["uid","123"], giving "123"; a bare "uid_"
                // splits to a single part and stays unchanged.
                String[] split = id.split("_");
                if (split.length > 1)
                {
                    id = split[1];
                }
                inviteType = "2";
            }else if(id.startsWith("uc_")){
                // For example "uc_123_45" gives code "123" and club "45"; with fewer than three
                // parts both the id and the stored club are kept.
                String[] split = id.split("_");
                if (split.length > 2)
                {
                    id = split[1];
                    clubId = split[2];
                }
                inviteType ="2";
            }
            else
            {
                // Any other non-empty id is shown unchanged as a type "1" code.
                inviteType = "1";
            }
            mEtInvitation.setText(id);
        }
    }
    private void initTitleBar()
    {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("填写邀请码/兑换码");
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    protected InvitationPresenter createPresenter()
    {
        presenter = new InvitationPresenter(thisActivity, this);
        return presenter;
    }


    @OnClick(R.id.btn_jump)
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_jump:
                // Trimmed, so a whitespace-only entry counts as empty.
                String trim = mEtInvitation.getText().toString().trim();
                if (isFirst)
                {
                    if (TextUtils.isEmpty(trim))
                    {
                        if(isMainExist)
                        {
                            finish();
                        }else{
                            jumpToActivity(MainActivity.class);
                            finish();
                        }
                    }
                    else
                    {
                        // Sends the current inviteType and clubId along with the typed code.
                        mvpPresenter.bindYqCode(trim, inviteType, clubId);
                    }
                }else{
                    if (TextUtils.isEmpty(trim))
                    {
                        ToastUtils.showShort(R.string.yq_hint_t);
                    }
                    else
                    {
                        mvpPresenter.bindYqCode(trim, inviteType, clubId);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 是否有邀请码
     */
    @Override
    public void invitationCode(boolean isHave)
    {
    }

    @Override
    public void bindYqCodeSuccess(BindYqCodeResponse responseBean)
    {
        YqInfoEntity yqInfo = responseBean.getYqInfo();
        // Default of 4 is kept when yqType is not "11", "12" or "13", which map to 1, 2 and 0. The
        // value goes either to MainActivity.go or into a "select_fragment" MainEvent.
        int position = 4;
        // A response without yqInfo counts as a failure and shows its error message.
        if (yqInfo != null)
        {
            String yqType = yqInfo.getYqType();
            if ("11".equals(yqType))
            {
                position = 1;
            }
            else if ("12".equals(yqType))
            {
                position = 2;
            }
            else if ("13".equals(yqType))
            {
                position = 0;
            }

            ToastUtils.showShort("绑定邀请码成功");
            if (isFirst)
            {
                if (isMainExist)
                {
                    finish();
                }
                else
                {
                    MainActivity.go(context, position);
                    finish();
                }
            }
            else
            {
                EventBus.getDefault().post(new MainEvent(position, "select_fragment"));
                // Finishes every registered screen including this one; each is removed from the
                // set later in its own onDestroy, not during this loop.
                for (Activity activity : BaseApplication.activitySet)
                {
                    activity.finish();
                }
            }
        }
        else
        {
            ToastUtils.showShort(responseBean.getErrorMsg());
        }
    }

    @Override
    public void bindYqCodeFail(String msg)
    {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy()
    {
        // Detaching stops presenter results from reaching this view after it is destroyed.
        if (mvpPresenter != null)
        {
            mvpPresenter.detachView();
        }
        BaseApplication.activitySet.remove(this);
        super.onDestroy();
    }

    private TextWatcher inviteCodeWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Uses one colour for the empty field and another once text is entered.
            if (TextUtils.isEmpty(s))
            {
                mEtInvitation.setTextColor(getResources().getColor(R.color.color_text3));
            }else{
                mEtInvitation.setTextColor(getResources().getColor(R.color.back));
            }

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Clearing the field discards the prefill's type and club, so a newly typed code is
            // not sent with them.
            if (s.length() == 0)
            {
                clubId="";
                inviteType="";
            }
        }
    };
}
