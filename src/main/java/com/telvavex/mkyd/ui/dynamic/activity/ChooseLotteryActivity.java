/*
 * Hosts a ChooseLotteryFragment in a shared container and lets the user switch its list between
 * two filter values, "1" and "2", through a popup on the title bar. The filterType field holds
 * that state for the whole screen. onCreateView passes its first value "1" to the fragment,
 * showFilterPopup reads it to highlight the matching row, and onClick or getJoinData overwrite it
 * and push it to the fragment through refreshData. The popup and its row views are built on the
 * first filter tap and then reused. The screen is launched for a result under the lottery request
 * code.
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
import com.telvavex.mkyd.ui.dynamic.fragment.ChooseLotteryFragment;

/**
 * 描述 - 选择抽奖页面
 */
public class ChooseLotteryActivity extends BaseContainerActivity implements View.OnClickListener{

    /**
     * Row views inside the popup; they stay null until showFilterPopup first builds the popup, so
     * only code reached after that may touch them.
     */
    private LinearLayout createLayout, joinLayout;
    private TextView createText,joinText;
    private ImageView createIcon,joinIcon;

    /**
     * Created once on first use and kept for the activity's lifetime, so later taps only
     * re-highlight and re-show the same window.
     */
    private EasyPopup popup;
    /**
     * Current filter sent to the fragment; "1" highlights the create row and "2" the join row in
     * the popup, starting at "1".
     */
    private String filterType="1";

    /**
     * Kept so that filter changes call refreshData on the same instance that was placed in the
     * container.
     */
    private ChooseLotteryFragment fragment;

    /**
     * Uses startActivityForResult so the caller receives the outcome under
     * IntentConstant.dynamicLotteryRequestCode.
     */
    public static void  startActivity(Activity activity) {
        Intent intent = new Intent(activity, ChooseLotteryActivity.class);
        activity.startActivityForResult(intent,IntentConstant.dynamicLotteryRequestCode);
    }

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container){
        // The container layout must be attached first, or replaceFragment cannot find
        // R.id.fragment_container.
        inflater.inflate(R.layout.layout_common_container,container, true);
        // Created with the current filterType, "1" at this point, so the first load matches the
        // row the popup will highlight.
        fragment=ChooseLotteryFragment.newInstance(filterType);
        replaceFragment(R.id.fragment_container, fragment);

        setTitleText("抽奖选择",false);

        setTitleBackgroundColor(R.color.color_background);

        mTitleBarLayout.setActionTextSize(16);
        mTitleBarLayout.setActionTextColor(getResources().getColor(R.color.color_text1));

        // This is the only title action added, so it is the action view at index 0 that
        // showFilterPopup anchors the popup to.
        addTitleAction(new TitleBarLayout.TextAction("筛选") {
            @Override
            public void performAction(View view) {
                showFilterPopup();
            }
        });
    }

    /**
     * Builds the popup on the first call, highlights the row matching filterType, then shows it
     * under the title-bar action.
     */
    private void showFilterPopup() {
        if(popup==null){
            //初始化弹窗
            popup = EasyPopup.create()
                    .setContentView(this, R.layout.layout_dynamic_card_selector)
                    .setAnimationStyle(R.style.RightTop2PopAnim)
                    .setWidth(SizeUtils.dp2px(162))
                    .setBackgroundDimEnable(true)//boolean 设置PopupWindow弹出后，背景是否变暗
                    .setDimValue(0f)
                    .setFocusAndOutsideEnable(true)
                    .apply();

            // Views are looked up once, right after apply, because the popup's content view exists
            // only from then on.
            createText = (TextView) popup.findViewById(R.id.t_create);
            joinText = (TextView) popup.findViewById(R.id.t_join);

            joinLayout = (LinearLayout) popup.findViewById(R.id.ll_join);
            createLayout = (LinearLayout) popup.findViewById(R.id.ll_create);

            createIcon = (ImageView) popup.findViewById(R.id.img_create);
            joinIcon = (ImageView) popup.findViewById(R.id.img_join);

            // Both row taps go to onClick, which dismisses the popup and switches the filter.
            createLayout.setOnClickListener(this);
            joinLayout.setOnClickListener(this);
        }

        // Only "1" and "2" are handled; any other value leaves icons and colours as last set.
        // Example: after the join row is chosen, filterType is "2", so the join icon shows, the
        // create icon hides and the join text takes the main tone.
        switch (filterType) {
            case "1": {
                joinIcon.setVisibility(View.INVISIBLE);
                createIcon.setVisibility(View.VISIBLE);

                createText.setTextColor(getResources().getColor(R.color.color_main_tone));
                joinText.setTextColor(getResources().getColor(R.color.color_text1));
                break;
            }
            case "2": {
                joinIcon.setVisibility(View.VISIBLE);
                createIcon.setVisibility(View.INVISIBLE);

                createText.setTextColor(getResources().getColor(R.color.color_text1));
                joinText.setTextColor(getResources().getColor(R.color.color_main_tone));
                break;
            }
        }

        // Showing is posted to the title bar's queue so the anchor view is laid out before the
        // popup positions against it; the popup is centred below the action and lifted by 10dp.
        mTitleBarLayout.post(new Runnable() {
            @Override
            public void run() {
                popup.showAtAnchorView(mTitleBarLayout.getActionViewByIndex(0), EasyPopup.Y_BELOW, EasyPopup.X_CENTER, 0,-SizeUtils.dp2px(10));
            }
        });
    }

    /**
     * Switches to filter "2" and reloads the fragment without touching the popup; the highlight
     * catches up the next time the popup opens, since it is recomputed from filterType.
     */
    public void getJoinData() {
        filterType="2";
        fragment.refreshData(filterType);
    }

    @Override
    public void onClick(View view) {
        // These listeners are only registered inside showFilterPopup after the popup is built, so
        // the popup is dismissed before the filter changes and the fragment reloads.
        switch (view.getId()) {
            case R.id.ll_join: {
                if(popup!=null)
                    popup.dismiss();

                filterType="2";
                fragment.refreshData(filterType);
                break;
            }
            case R.id.ll_create: {
                if(popup!=null)
                    popup.dismiss();

                filterType="1";
                fragment.refreshData(filterType);
                break;
            }
        }
    }
}
