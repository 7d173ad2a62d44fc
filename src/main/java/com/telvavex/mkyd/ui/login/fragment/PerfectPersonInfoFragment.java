/*
 * A two-choice profile form. Taps on the sex and age views update selectedSex and selectedAgeArea
 * and the views' selected states, and updateNextButton marks the next button selected only when
 * both are set. submit checks both again and sends them as JSON through modifyuserinfo. Only in
 * onSuccess are they saved locally and goOn called, which reads the fragment arguments to decide
 * where to go next.
 */
package com.telvavex.mkyd.ui.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseContainerFragment;
import com.dravitro.baselibrary.container.BaseContract;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ChangeUserEvent;
import com.telvavex.mkyd.ui.login.activity.InterestChooseActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

/**
 * "完善你的个人资料" after the first login: the user picks a sex ("1" male, "2" female) and an age
 * range ("11" to "14"). Both are sent to the server and, once accepted, stored; then a user who
 * came from an open main screen returns to it, any other goes on to choose interests (this screen
 * stays in BaseApplication.activitySet until that flow closes it).
 */
public class PerfectPersonInfoFragment extends BaseContainerFragment {
    /**
     * Index i of AGE_VIEWS is the view for AGE_AREAS[i], so both arrays must keep the same length
     * and order. For example, a tap on R.id.text_20 (index 2) selects "13".
     */
    private static final int[] AGE_VIEWS = {R.id.text_16, R.id.text, R.id.text_20, R.id.text_25};
    private static final String[] AGE_AREAS = {"11", "12", "13", "14"};

    private View rootView;
    private View manView;
    private View womanView;
    private TextView nextView;
    private String selectedSex;
    private String selectedAgeArea;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is true, so inflate returns the container with the layout added, and the
        // lookups below search that container.
        rootView = inflater.inflate(R.layout.fragment_perfect_person_info, container, true);
        manView = rootView.findViewById(R.id.rl_man);
        womanView = rootView.findViewById(R.id.rl_woman);
        nextView = rootView.findViewById(R.id.tv_next);
        manView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex("1");
            }
        });
        womanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex("2");
            }
        });
        for (int i = 0; i < AGE_VIEWS.length; i++) {
            // The anonymous listener can capture only a final value, so each pass copies i; a tap
            // on the third view calls selectAge(2).
            final int index = i;
            rootView.findViewById(AGE_VIEWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAge(index);
                }
            });
        }
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Runs once at creation, so the button starts unselected while neither choice is set.
        updateNextButton();
        return rootView;
    }

    private void selectSex(String sex) {
        selectedSex = sex;
        // Both views are set on every call, so exactly one shows as selected. Tapping the sex that
        // is already selected keeps it selected.
        manView.setSelected("1".equals(sex));
        womanView.setSelected("2".equals(sex));
        updateNextButton();
    }

    /**
     * A second tap on the selected age clears it.
     */
    private void selectAge(int index) {
        // Reads the tapped view's current state. If it was selected, select is false and the loop
        // clears all four views; otherwise only that index stays selected. Example: with index 1
        // selected, tapping index 1 leaves none selected and selectedAgeArea null, while tapping
        // index 2 selects only that one.
        boolean select = !rootView.findViewById(AGE_VIEWS[index]).isSelected();
        for (int i = 0; i < AGE_VIEWS.length; i++) {
            rootView.findViewById(AGE_VIEWS[i]).setSelected(select && i == index);
        }
        selectedAgeArea = select ? AGE_AREAS[index] : null;
        updateNextButton();
    }

    private void updateNextButton() {
        // The selected state is only a visual cue. Taps still reach submit in either state, and
        // submit checks the fields itself.
        nextView.setSelected(!TextUtils.isEmpty(selectedSex) && !TextUtils.isEmpty(selectedAgeArea));
    }

    private void submit() {
        // Age is checked before sex, so when neither is chosen the age toast is the one shown.
        if (TextUtils.isEmpty(selectedAgeArea)) {
            ToastUtils.showShort("请选择年龄段");
            return;
        }
        if (TextUtils.isEmpty(selectedSex)) {
            ToastUtils.showShort("请选择性别");
            return;
        }
        // Copied to final locals so the success callback stores exactly the values that were sent,
        // even if the user taps again while the request is pending.
        final String sex = selectedSex;
        final String ageArea = selectedAgeArea;
        JSONObject json = new JSONObject();
        try {
            json.put("sex", sex);
            json.put("ageArea", ageArea);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RxAppCompatActivity activity = (RxAppCompatActivity) getActivity();
        // The JSON passes through Utils.encodeString before sending. No onFail is overridden here,
        // so a failed request stores nothing and the user stays on this screen.
        ApiUtils.modifyuserinfo(activity, Utils.encodeString(json.toString()), new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Written only after the server accepts, so local data is stored only for values
                // the server took.
                SPConfig.editUserInfo(activity, "sex", sex);
                SPConfig.editUserInfo(activity, "ageArea", ageArea);
                goOn(activity, sex, ageArea);
            }
        });
    }

    private void goOn(RxAppCompatActivity activity, String sex, String ageArea) {
        // Missing arguments act as an empty Bundle. In that case isMainExist is false, and the
        // interest flow opens with null beans and a null fromType.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        boolean isMainExist = args.getBoolean("isMainExist", false);
        if (isMainExist) {
            // Posts ChangeUserEvent("success") for its subscribers, then closes this activity to
            // return to the screen below it.
            EventBus.getDefault().post(new ChangeUserEvent("success"));
            activity.finish();
        } else {
            MWIntentBean mwBean = args.getParcelable("mw_bean");
            GetUiBean gtBean = args.getParcelable("gt_bean");
            // Passes on the saved sex and age, false, and the fromType and both beans from the
            // arguments unchanged.
            InterestChooseActivity.startActivity(activity, sex, ageArea, false, args.getString("fromType"), mwBean, gtBean);
        }
    }

    @Override
    protected BaseContract.Presenter providePresenter(Context context) {
        // No presenter is used; the single request is made directly in submit.
        return null;
    }
}
