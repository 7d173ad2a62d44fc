/*
 * Hosts ChooseChallengeFragment for picking a challenge, with a "筛选" title action that opens a
 * two-option popup. challengeType is the one piece of state shared by the fragment and the popup:
 * the popup highlights the option that matches it, and choosing ll_create or ll_join sets it to
 * "1" or "2" and has the fragment reload with that value. The popup and its views are created the
 * first time the filter is tapped and reused afterwards.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.popup.lib.EasyPopup;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.fragment.ChooseChallengeFragment;

/**
 * 发动态-挑战赛选择
 *
 */

public class ChooseChallengeActivity extends BaseContainerActivity implements View.OnClickListener {

    private EasyPopup filterPopup;
    private LinearLayout createLayout;
    private LinearLayout joinLayout;
    private TextView createText;
    private TextView joinText;
    private ImageView createIcon;
    private ImageView joinIcon;
    /**
     * Starts at "1". ll_create sets it to "1", while ll_join and getJoinData set it to "2". Both
     * the first fragment instance and the popup highlight depend on it.
     */
    private String challengeType = "1";
    private ChooseChallengeFragment challengeFragment;


    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChooseChallengeActivity.class), IntentConstant.dynamicChallengeRequestCode);
    }


    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.layout_common_container,container,true);
        challengeFragment = ChooseChallengeFragment.newInstance(challengeType);
        replaceFragment(R.id.fragment_container, challengeFragment);
        setTitleText("挑战赛选择", false);
        setTitleBackgroundColor(R.color.color_background);
        mTitleBarLayout.setActionTextSize(16);
        mTitleBarLayout.setActionTextColor(getResources().getColor(R.color.color_text1));
        addTitleAction(new TitleBarLayout.TextAction("筛选") {
            @Override
            public void performAction(View v) {
                showFilterPopup();
            }
        });
    }

    private void showFilterPopup() {
        // The popup is built only once. Its option views are looked up a single time and then kept
        // in fields for every later showing.
        if (filterPopup == null) {
            filterPopup = EasyPopup.create()
                    .setContentView(this, R.layout.layout_dynamic_card_selector)
                    .setAnimationStyle(R.style.RightTop2PopAnim)
                    .setWidth(SizeUtils.dp2px(162))
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.0f)
                    .setFocusAndOutsideEnable(true)
                    .apply();
            createText = (TextView) filterPopup.findViewById(R.id.t_create);
            joinText = (TextView) filterPopup.findViewById(R.id.t_join);
            joinLayout = (LinearLayout) filterPopup.findViewById(R.id.ll_join);
            createLayout = (LinearLayout) filterPopup.findViewById(R.id.ll_create);
            createIcon = (ImageView) filterPopup.findViewById(R.id.img_create);
            joinIcon = (ImageView) filterPopup.findViewById(R.id.img_join);
            createLayout.setOnClickListener(this);
            joinLayout.setOnClickListener(this);
        }
        // The highlight is refreshed each time the popup opens, so it matches the type last
        // chosen. A value other than "1" or "2" leaves the previous styling in place.
        switch (challengeType) {
            case "1":
                joinIcon.setVisibility(View.INVISIBLE);
                createIcon.setVisibility(View.VISIBLE);
                createText.setTextColor(getResources().getColor(R.color.color_main_tone));
                joinText.setTextColor(getResources().getColor(R.color.color_text1));
                break;
            case "2":
                joinIcon.setVisibility(View.VISIBLE);
                createIcon.setVisibility(View.INVISIBLE);
                createText.setTextColor(getResources().getColor(R.color.color_text1));
                joinText.setTextColor(getResources().getColor(R.color.color_main_tone));
                break;
        }
        // Showing is posted to the title bar's queue and anchored under the first action view,
        // centred horizontally and shifted 10dp upward.
        mTitleBarLayout.post(new Runnable() {
            @Override
            public void run() {
                filterPopup.showAtAnchorView(mTitleBarLayout.getActionViewByIndex(0), EasyPopup.Y_BELOW, EasyPopup.X_CENTER, 0, -SizeUtils.dp2px(10));
            }
        });
    }

    /**
     * Switches to type "2" and reloads the fragment in the same way as tapping ll_join, but leaves
     * the popup as it is.
     */
    public void getJoinData() {
        challengeType = "2";
        challengeFragment.refreshData(challengeType);
    }

    /**
     * Each option dismisses the popup if it exists, then sets the type and reloads the fragment,
     * even when the type has not changed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_join:
                if (filterPopup != null) {
                    filterPopup.dismiss();
                }
                challengeType = "2";
                challengeFragment.refreshData(challengeType);
                break;
            case R.id.ll_create:
                if (filterPopup != null) {
                    filterPopup.dismiss();
                }
                challengeType = "1";
                challengeFragment.refreshData(challengeType);
                break;
        }
    }
}
