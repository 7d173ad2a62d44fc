/*
 * Runs a profile screen where the user picks a sex from two sliding options and one of four age
 * ranges, then submits both. initUI reads the launch extras and the stored user info. It then
 * either shows the saved sex or computes the slide offsets for the chooser. onClick keeps
 * selectedSex and selectedAgeArea in step with the taps. On a first start, submitting runs yklogin
 * and then the profile save; otherwise it saves directly. After a successful save, the screen
 * opens MainActivity and finishes every tracked activity, or posts ChangeUserEvent and closes, or
 * opens InterestChooseActivity.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.AndroidUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.application.BaseApplication;
import com.telvavex.mkyd.event.ChangeUserEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.ReportDeviceNoUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.telvavex.mkyd.util.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PhoneCodeLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.UserInfoEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

/**
 * @ClassName PersonInfoActivity
 * @Description 个人信息界面
 */
@Route(path = "/app/activity/sex")
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Age-range code sent with the profile: "11", "12", "13" or "14" from the four age buttons, or
     * null when none is selected.
     */
    private String selectedAgeArea;
    /**
     * When true, a non-first-start save posts ChangeUserEvent and closes this screen instead of
     * opening InterestChooseActivity.
     */
    private boolean isMainExist = false;
    /**
     * Picks the submit path: true runs yklogin before saving. Defaults to true when the extra is
     * absent.
     */
    private boolean isFirstStart = true;
    /**
     * "1" after a tap on the man option, "2" after a tap on the woman option. Any other value
     * counts as not chosen when submitting.
     */
    private String selectedSex;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_person_info;
    }

    /**
     * These extra keys must match the ones initUI reads back. The two beans go in as Parcelable
     * extras and are later handed on to the next screen.
     */
    public static void startActivity(Activity activity, boolean isFirstStart, boolean isMainExist, MWIntentBean bean, GetUiBean getUiBean) {
        Intent intent = new Intent(activity, PersonInfoActivity.class);
        intent.putExtra("isFirstStart", isFirstStart);
        intent.putExtra("mw_bean", bean);
        intent.putExtra("gt_bean", getUiBean);
        intent.putExtra("isMainExist", isMainExist);
        activity.startActivity(intent);
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Registered so that a first-start save can finish this screen and the other tracked
        // activities together; onDestroy removes it.
        BaseApplication.activitySet.add(this);
        initTitleBar();
        bindClickListeners();
        getIntent().getData();
        mwBean = getIntent().getParcelableExtra("mw_bean");
        gtBean = getIntent().getParcelableExtra("gt_bean");
        isFirstStart = getIntent().getBooleanExtra("isFirstStart", true);
        isMainExist = getIntent().getBooleanExtra("isMainExist", false);
        // A stored sex of "1" or "2" hides the chooser and shows the fixed profile card with the
        // matching head and tag images. Any other value keeps the chooser and prepares its slide
        // offsets.
        selectedSex = SPConfig.getUserInfo(thisActivity, "sex");
        String headPic = SPConfig.getUserInfo(thisActivity, "headPic");
        if ("1".equals(selectedSex)) {
            mRlChooseSex.setVisibility(View.GONE);
            mRlSex.setVisibility(View.VISIBLE);
            mTvNickname.setVisibility(View.VISIBLE);
            mIvHead.setImageResource(R.drawable.personal_center_boy);
            mIvSexTag.setImageResource(R.drawable.iv_man_arrows);
        } else if ("2".equals(selectedSex)) {
            mRlChooseSex.setVisibility(View.GONE);
            mRlSex.setVisibility(View.VISIBLE);
            mTvNickname.setVisibility(View.VISIBLE);
            mIvHead.setImageResource(R.drawable.personal_center_girl);
            mIvSexTag.setImageResource(R.drawable.iv_woman_arrows);
        } else {
            initTranslationOffsets();
        }

        // A stored avatar URL replaces the default head image chosen above.
        if (!TextUtils.isEmpty(headPic)) {
            GlideImageLoader.loadImageToHeader(headPic, mIvHead);
        }
        if (!TextUtils.isEmpty(SPConfig.getUserInfo(thisActivity, "nickName"))) {
            mTvNickname.setText(SPConfig.getUserInfo(thisActivity, "nickName"));
        }
    }


    // 计算男女两个选项互换位置时的平移距离
    private void initTranslationOffsets() {
        // The slide distance comes from the declared layout widths, not measured ones: the man
        // option's end margin plus half of each of the two widths. Example: a man width of 200, a
        // margin end of 20 and an or width of 40 give 20 + 100 + 20 = 140.
        RelativeLayout.LayoutParams manLayoutParams = (RelativeLayout.LayoutParams) mRlMan.getLayoutParams();
        RelativeLayout.LayoutParams orLayoutParams = (RelativeLayout.LayoutParams) tv_or.getLayoutParams();
        int manWidth = manLayoutParams.width;
        int orWidth = orLayoutParams.width;
        int marginEnd = manLayoutParams.getMarginEnd();
        int offset = marginEnd + (manWidth / 2) + (orWidth / 2);

        // Man slides right by the offset and woman slides left by the same amount, so the two
        // options swap sides.
        manTranslateStart = 0;
        manTranslateEnd = offset;
        womanTranslateStart = 0;
        womanTranslateEnd = -offset;
    }

    /**
     * Both beans come from the launch intent and are passed unchanged to MainActivity or
     * InterestChooseActivity after saving.
     */
    private MWIntentBean mwBean;
    private GetUiBean gtBean;

    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.text_16)
    TextView mText16;
    @BindView(R.id.text_20)
    TextView mText20;
    @BindView(R.id.text_25)
    TextView mText25;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.rl_man)
    RelativeLayout mRlMan;

    @BindView(R.id.rl_woman)
    RelativeLayout mRlWoman;
    @BindView(R.id.tv_or)
    TextView tv_or;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    private boolean isManSelected;
    @BindView(R.id.rl_choose_sex)
    RelativeLayout mRlChooseSex;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.iv_sex_tag)
    ImageView mIvSexTag;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;

    /**
     * Every view listed here routes to onClick below; the title bar's back button has its own
     * listener that finishes the screen.
     */
    private void bindClickListeners() {
        mText.setOnClickListener(this);
        mText16.setOnClickListener(this);
        mText20.setOnClickListener(this);
        mText25.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mRlMan.setOnClickListener(this);
        mRlWoman.setOnClickListener(this);
    }

    /**
     * These stay zero unless initTranslationOffsets runs, which happens only when no sex was
     * stored. Each animation end swaps its start/end pair.
     */
    private float manTranslateStart, manTranslateEnd;
    private float womanTranslateStart, womanTranslateEnd;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the network calls go straight through ApiUtils.
        return null;
    }

    private void initTitleBar() {
        TitleBarLayout titleBarLayout = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBarLayout.setTitle("");
        titleBarLayout.setTitleSize(17);
        titleBarLayout.setImmersive(true);
        titleBarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));
        titleBarLayout.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBarLayout.setLeftImageResource(R.drawable.icon_black_back);
        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The four age buttons form a single-choice group that can be toggled off. Tapping one flips
     * it, clears the other three, and sets selectedAgeArea from its new state. Each branch that
     * doesn't return ends by refreshing the next button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text:
                mText.setSelected(!mText.isSelected());
                selectedAgeArea = mText.isSelected() ? "11" : null;
                mText16.setSelected(false);
                mText20.setSelected(false);
                mText25.setSelected(false);
                break;
            // bringChildToFront keeps the tapped option drawn above the other while the two slide
            // past each other.
            case R.id.rl_man:
                isManSelected = true;
                selectedSex = "1"; // 更新选中的性别为“男”
                mRlChooseSex.bringChildToFront(mRlMan);
                animateSexSelection();
                break;

            case R.id.rl_woman:
                isManSelected = false;
                selectedSex = "2"; // 更新选中的性别为“女”
                mRlChooseSex.bringChildToFront(mRlWoman);
                animateSexSelection();
                break;

            case R.id.text_16:
                mText16.setSelected(!mText16.isSelected());
                selectedAgeArea = mText16.isSelected() ? "12" : null;
                mText.setSelected(false);
                mText20.setSelected(false);
                mText25.setSelected(false);
                break;
            case R.id.text_20:
                mText20.setSelected(!mText20.isSelected());
                selectedAgeArea = mText20.isSelected() ? "13" : null;
                mText16.setSelected(false);
                mText.setSelected(false);
                mText25.setSelected(false);

                break;
            case R.id.text_25:
                mText25.setSelected(!mText25.isSelected());
                selectedAgeArea = mText25.isSelected() ? "14" : null;
                mText16.setSelected(false);
                mText20.setSelected(false);
                mText.setSelected(false);
                updateNextButton();
                break;
            case R.id.tv_next:
                // Age is checked before sex. The first missing value shows a toast and stops the
                // submit.
                if (TextUtils.isEmpty(selectedAgeArea)) {
                    ToastUtil.showToast(thisActivity, "请选择年龄段");
                    return;
                }
                if (!"2".equals(selectedSex) && !"1".equals(selectedSex)) {
                    ToastUtil.showToast(thisActivity, "请选择性别");
                    return;
                }
                // On a first start the profile update is sent after the visitor login succeeds,
                // so it goes out with the session that login's response brings.
                if (isFirstStart) {
                    loginWithPhone(selectedSex);
                } else {
                    saveSexAndAge(selectedSex, selectedAgeArea);
                }
                break;
        }
        updateNextButton();
    }

    /**
     * The button is enabled only when both a sex and an age range are non-empty.
     */
    private void updateNextButton() {
        if (!TextUtils.isEmpty(selectedSex) && !TextUtils.isEmpty(selectedAgeArea)) {
            mTvNext.setEnabled(true);
        } else {
            mTvNext.setEnabled(false);
        }
    }

    /**
     * Both options slide for 500 ms at the same time, each by its own start/end pair. When an
     * animation ends, its pair is swapped. If the option is back at zero offset, the selection is
     * cleared and the nickname hidden, so a second tap undoes the swap. Example with an offset of
     * 140: the first tap moves man from 0 to 140 and leaves start 140, end 0. The next tap moves
     * it from 140 back to 0 and sets selectedSex to null.
     */
    private void animateSexSelection() {
        ObjectAnimator manAnimator = ObjectAnimator.ofFloat(mRlMan, "translationX", manTranslateStart, manTranslateEnd);
        manAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 更新标记变量
                float temp = manTranslateEnd;
                manTranslateEnd = manTranslateStart;
                manTranslateStart = temp;
                // After the swap, a start of 0 means this option has just returned to its original
                // place.
                if (manTranslateStart == 0) {
                    selectedSex = null;
                    iv_left.setVisibility(View.GONE);
                    mTvNickname.setVisibility(View.INVISIBLE);
                } else {
                    iv_left.setVisibility(View.VISIBLE);
                    mTvNickname.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        manAnimator.setDuration(500);
        manAnimator.start();

        // The mirror image of the man animation: it uses the negative offset and toggles iv_right
        // instead of iv_left.
        ObjectAnimator womanAnimator = ObjectAnimator.ofFloat(mRlWoman, "translationX", womanTranslateStart, womanTranslateEnd);
        womanAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 更新标记变量
                float temp = womanTranslateEnd;
                womanTranslateEnd = womanTranslateStart;
                womanTranslateStart = temp;
                // A start of 0 here likewise means the woman option is back at its original place,
                // so the choice is dropped.
                if (womanTranslateStart == 0) {
                    selectedSex = null;
                    iv_right.setVisibility(View.GONE);
                    mTvNickname.setVisibility(View.INVISIBLE);

                } else {
                    iv_right.setVisibility(View.VISIBLE);
                    mTvNickname.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        womanAnimator.setDuration(500);
        womanAnimator.start();

    }


    /**
     * Logs in through yklogin keyed by the device id, which is also stored under SP_MAC. The
     * response is cast to PhoneCodeLoginResponse. The stored user info, the login flag, the
     * crash-report user id and the analytics event are all set before the profile save starts.
     */
    private void loginWithPhone(String sex) {
        final String phoneID = AndroidUtils.getPhoneID(context);
        SPUtils.getInstance(context).putString(AppConstants.SP_MAC, phoneID);
        ApiUtils.yklogin(thisActivity, phoneID, sex, "", "",
                new DefaultObserver(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse entity) {
                        saveLoginResult((PhoneCodeLoginResponse) entity);
                    }

                    public void saveLoginResult(PhoneCodeLoginResponse loginBean) {
                        ReportDeviceNoUtils.reportDeviceNo(thisActivity);
                        // Tagging crash reports with the user id comes before anything else reads
                        // the response.
                        String tempUserId = loginBean.getUserInfo().getUserid();
                        CrashReport.setUserId(tempUserId);
                        UserInfoEntity userInfo = loginBean.getUserInfo();
                        SPConfig.saveUserInfo(context, userInfo);
                        SPConfig.setIsLogin(context, true);//设置登陆状态

                        //神策统计登录
                        MKYDEventUtilsBySensor.tractUserLoginEvent(userInfo.getUserid(), "1");
                        // Sex and age are saved with the new session; navigation follows there.
                        saveSexAndAge(sex, selectedAgeArea);
                    }
                });
    }

    /**
     * Builds a JSON body with sex and ageArea and sends it through Utils.encodeString. The stored
     * copies change only once the server reports success.
     */
    private void saveSexAndAge(String sex, String ageArea) {
        String params;
        JSONObject jsonObject = new JSONObject();
        try {
            // ageArea is only sent along with a non-empty sex; with an empty sex the body is an
            // empty JSON object.
            if (!TextUtils.isEmpty(sex)) {
                jsonObject.put("sex", sex);
                jsonObject.put("ageArea", ageArea);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = jsonObject.toString();

        ApiUtils.modifyuserinfo(thisActivity, Utils.encodeString(params), new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        SPConfig.editUserInfo(context, "sex", sex);
                        SPConfig.editUserInfo(context, "ageArea", ageArea);
                        // First start: open MainActivity, then finish every activity in
                        // activitySet, this one included, and skip the branches below.
                        if (isFirstStart) {
                            MainActivity.startActivity(thisActivity, 1, mwBean, gtBean);
                            for (Activity activity : BaseApplication.activitySet) {
                                activity.finish();
                            }
                            return;
                        }
                        // With a main screen already present, it is told through ChangeUserEvent
                        // and this screen closes. Without one, the flow continues to interest
                        // selection with the chosen sex and age.
                        if (SPConfig.getIsNew(thisActivity)) {
                            if (isMainExist) {
                                EventBus.getDefault().post(new ChangeUserEvent("success"));
                                finish();
                            } else {
                                InterestChooseActivity.startActivity(thisActivity, sex, selectedAgeArea, isMainExist, null, mwBean, gtBean);
                            }
                        } else {
                            if (isMainExist) {
                                EventBus.getDefault().post(new ChangeUserEvent("success"));
                                finish();
                            } else {
                                InterestChooseActivity.startActivity(thisActivity, sex, selectedAgeArea, isMainExist, null, mwBean, gtBean);
                            }
                        }
                    }
                });


    }

    @Override
    protected void onDestroy() {
        // Removing the activity here keeps activitySet from holding a destroyed activity that a
        // later first-start save would try to finish.
        BaseApplication.activitySet.remove(this);
        super.onDestroy();
    }
}
