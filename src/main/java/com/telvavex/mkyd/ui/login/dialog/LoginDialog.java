/*
 * Runs a three-step sign-in dialog over LoginDialogActivity: step one offers phone login or
 * visitor mode, step two picks a sex, and step three shows interest tags from the server. Choosing
 * a sex saves it with a random default avatar through modifyuserinfo; on success the visitor is
 * marked as logged in. Picking a tag saves again and starts a VIP recheck, which closes the
 * dialog. The hasLoggedIn flag decides what skip does and whether onDestroyView posts
 * LoginSuccessEvent.
 */
package com.telvavex.mkyd.ui.login.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.event.LoginSuccessEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.login.activity.LoginActivity;
import com.telvavex.mkyd.ui.login.activity.LoginDialogActivity;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PhoneCodeLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryUserLabelsResponse;

/**
 * 登录弹窗
 */
public class LoginDialog extends BaseDialogFragment {
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.t_free)
    TextView tFree;
    @BindView(R.id.t_vip)
    TextView tVip;
    @BindView(R.id.ll_yk_login)
    LinearLayout llYkLogin;
    @BindView(R.id.t_ignore)
    TextView tIgnore;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_boy)
    LinearLayout llBoy;
    @BindView(R.id.ll_girl)
    LinearLayout llGirl;
    @BindView(R.id.recycler_tags)
    RecyclerView recyclerTags;
    @BindView(R.id.ll_step2_login)
    LinearLayout llStep2Login;
    @BindView(R.id.ll_step3_login)
    LinearLayout llStep3Login;
    @BindView(R.id.ll_step1)
    LinearLayout llStep1;
    @BindView(R.id.ll_step2)
    LinearLayout llStep2;
    @BindView(R.id.ll_step3)
    LinearLayout llStep3;

    private TagAdapter2 tagAdapter;

    private LoginDialogActivity loginActivity;
    private String headPic;
    private String sex;
    /**
     * Set only by a successful save with no tags, that is, the sex step. Once set, skip runs the
     * VIP recheck instead of just closing.
     */
    private boolean hasLoggedIn;            //标记是否登录过

    /**
     * Four default avatars per sex. nextInt(4) yields 0 to 3, so every index is in range.
     */
    private String[] maleAvatarUrls = {"http://static.app.example/img/headpic/default-male1-1.png",
            "http://static.app.example/img/headpic/default-male1-2.png",
            "http://static.app.example/img/headpic/default-male1-3.png",
            "http://static.app.example/img/headpic/default-male1-4.png"};
    private String[] femaleAvatarUrls = {"http://static.app.example/img/headpic/default-female2-1.png",
            "http://static.app.example/img/headpic/default-female2-2.png",
            "http://static.app.example/img/headpic/default-female2-3.png",
            "http://static.app.example/img/headpic/default-female2-4.png"};
    Unbinder unbinder;        //butterknife

    public static LoginDialog newInstance() {//默认构造
        return new LoginDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_login_dialog, null);
        // The host must be a LoginDialogActivity or this cast throws. The callbacks below use it
        // as context and set its isLoginSuccess.
        loginActivity = (LoginDialogActivity) getActivity();
        //设置无title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initVipPriceText();

        initTagRecycler();
    }

    private void initTagRecycler() {
        tagAdapter = new TagAdapter2(getContext());
        // Tags show two per row with 10dp spacing.
        recyclerTags.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerTags.setAdapter(tagAdapter);
        recyclerTags.addItemDecoration(new SpaceDecoration(SizeUtils.dp2px(10)));
    }

    private void initVipPriceText() {
        // The span covers the first three characters, "1小时", leaving "VIP" in the normal color.
        // The second string colors four characters, "12小时". Changing either text means changing
        // its end index.
        String freeOne = "1小时VIP";
        SpannableString spanString = new SpannableString(freeOne);
        ForegroundColorSpan span = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_main_tone));
        spanString.setSpan(span, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tFree.setText(spanString);

        String days = "12小时VIP";
        spanString = new SpannableString(days);
        span = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_main_tone));
        spanString.setSpan(span, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tVip.setText(spanString);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start, after the dialog and its window exist.
        applyDialogWindowStyle();
    }

    /**
     * 应用弹窗的window样式
     */
    private void applyDialogWindowStyle() {
        Window window = getDialog().getWindow();
        // The transparent background and removed decor padding let the layout span the full width
        // set below.
        window.setBackgroundDrawable(new ColorDrawable(0));//透明背景
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获取window的LayoutParams
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        //设置dialog居中显示
        attributes.gravity = Gravity.CENTER;
        //设置dialog的宽度为当前手机屏幕的宽度
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置动画
        window.setWindowAnimations(R.style.MyDialogStyleBottom);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
    }

    @OnClick({R.id.ivClose, R.id.ll_login, R.id.ll_yk_login, R.id.ll_boy,
            R.id.ll_girl, R.id.t_ignore, R.id.ll_step2_login, R.id.ll_step3_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismissDialog();
                break;
            case R.id.ll_login:
            // All three login entries open the phone login screen, passing true and the
            // "logindialog" source tag.
            case R.id.ll_step2_login:
            case R.id.ll_step3_login:
                LoginActivity.startActivity(loginActivity, true, "logindialog");
                break;
            case R.id.ll_yk_login:
                // Visitor mode only swaps panels; nothing is sent until a sex is chosen.
                llStep1.setVisibility(View.GONE);
                llStep2.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_boy:
                llStep2.setVisibility(View.GONE);
                llStep3.setVisibility(View.VISIBLE);
                sex = "1";
                // Example: nextInt(4) returning 2 picks the third male avatar. The save and the
                // label query are both asynchronous, so their callbacks can arrive in either
                // order.
                headPic = maleAvatarUrls[new Random().nextInt(4)];

                // Null tags makes this the visitor-registration save rather than a tag save.
                saveUserInfo(null);
                loadUserLabels("1");


                break;
            case R.id.ll_girl:
                llStep2.setVisibility(View.GONE);
                llStep3.setVisibility(View.VISIBLE);
                sex = "2";
                headPic = femaleAvatarUrls[new Random().nextInt(4)];

                saveUserInfo(null);
                loadUserLabels("2");
                break;
            case R.id.t_ignore:
                // After a successful visitor save, skip refreshes VIP state, and the dialog closes
                // when that call returns; before such a save, skip just closes.
                if (hasLoggedIn) {//已登录过，检查会员
                    recheckVipLogin();
                } else {//没有登录过
                    dismissDialog();
                }

                break;
        }
    }

    private void loadUserLabels(String sex) {
        ApiUtils.queryUserLabels(loginActivity, sex, "11", "2", new DefaultObserver(loginActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                QueryUserLabelsResponse labelsResponse = (QueryUserLabelsResponse) response;
                showUserLabels(labelsResponse);
            }

            private void showUserLabels(QueryUserLabelsResponse response) {
                // Only the first list's content is shown. A null result, an empty list or empty
                // content leaves the adapter as it was.
                if (response.getResult() != null && response.getResult().getYueduList().size() != 0 &&
                        response.getResult().getYueduList().get(0).getContent().size() != 0) {
                    tagAdapter.setNewData(response.getResult().getYueduList().get(0).getContent());
                }
            }
        });
    }

    private void saveUserInfo(String tags) {
        String param = buildUserInfoParams(tags);
        ApiUtils.modifyuserinfo(loginActivity, Utils.encodeString(param), new DefaultObserver<BaseResponse>(loginActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // A non-empty tags value marks a tag save, which leads to the VIP recheck and
                // dismissal. The sex-step save instead records the visitor login in the host
                // activity and in the stored user info.
                if (!TextUtils.isEmpty(tags)) {//已选择标签
                    recheckVipLogin();
                } else {
                    hasLoggedIn = true;
                    loginActivity.isLoginSuccess = true;
                    SPConfig.editUserInfo(loginActivity, "sex", sex);
                    SPConfig.editUserInfo(loginActivity, "headPic", headPic);

                    SPConfig.setIsLogin(loginActivity, true);
                }
            }
        });
    }

    private void recheckVipLogin() {
        ApiUtils.recykloginvip(loginActivity, new DefaultObserver<BaseResponse>(loginActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                PhoneCodeLoginResponse phoneCodeLoginResponse = (PhoneCodeLoginResponse) response;
                handleVipResponse(phoneCodeLoginResponse);
            }

            public void handleVipResponse(PhoneCodeLoginResponse phoneCodeLoginResponse) {
                // When vipMsg is empty nothing is toasted or stored, yet the dialog is dismissed
                // either way. The expiry time is stored only if present, and setVIPExpireByUserId
                // is then called with false for the stored userid.
                if (!TextUtils.isEmpty(phoneCodeLoginResponse.getVipMsg())) {
                    ToastUtils.showCustomVipShort(phoneCodeLoginResponse.getVipMsg());
                    SPConfig.editUserInfo(loginActivity, "vipFlag", String.valueOf(phoneCodeLoginResponse.getUserInfo().getVipFlag()));
                    if (!TextUtil.isEmpty(phoneCodeLoginResponse.getUserInfo().getVipExpireTime())) {
                        SPConfig.editUserInfo(loginActivity, "vipExpireTime", phoneCodeLoginResponse.getUserInfo().getVipExpireTime());
                    }

                    SPConfig.setVIPExpireByUserId(SPConfig.getUserInfo("userid"), false);
                }

                //关闭窗口
                dismissDialog();
            }
        });
    }

    /**
     * Example: choosing female and tapping tag "X" sends {"tags":"X","sex":"2","headPic":...} with
     * the chosen avatar, while the sex-step save omits tags. Every tag save repeats sex and
     * headPic.
     */
    private String buildUserInfoParams(String tags) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(tags)) {
                jsonObject.put("tags", tags);
            }
            if (!TextUtils.isEmpty(sex)) {
                jsonObject.put("sex", sex);
            }
            if (!TextUtils.isEmpty(headPic)) {
                jsonObject.put("headPic", headPic);
            }
        } catch (JSONException e) {
            // A put failure is only logged; the fields added so far are still sent.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void dismissDialog() {
        // dismiss leads to onDestroyView, which also calls dialogFinish. The host is therefore
        // told on any teardown, including ones that bypass this method.
        dismiss();
        loginActivity.dialogFinish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        loginActivity.dialogFinish();

        // The "yk" event is posted only when the visitor save succeeded, whichever way the dialog
        // then closed.
        if (hasLoggedIn) {
            EventBus.getDefault().post(new LoginSuccessEvent("yk"));
        }
    }

    //兴趣标签adapter
    class TagAdapter2 extends BaseContainerRecyclerAdapter<QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener {

        /**
         * Item clicks are routed to this adapter itself, registered in the constructor.
         */
        public TagAdapter2(Context context) {
            super(context, R.layout.item_login_dialog_tags);

            this.setOnItemClickListener(this);
        }

        protected void bindTag(BaseViewHolder helper, QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity item) {
            helper.setText(R.id.t_tag, item.getLabel());
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity item) {
            bindTag(helper, item);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The tapped label becomes the tags value. Saving it leads to recheckVipLogin, which
            // dismisses the dialog, so one tap ends the flow.
            String tag = getData().get(position).getLabel();
            saveUserInfo(tag);
        }

    }

}
