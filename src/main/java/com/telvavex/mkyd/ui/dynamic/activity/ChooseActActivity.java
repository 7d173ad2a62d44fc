package com.telvavex.mkyd.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.fragment.ChooseActivityFragment;

/**
 * @描述 选择关联的活动
 */
public class ChooseActActivity extends BaseContainerActivity {
    /**
     * Starts the picker for a result using the shared dynamic-activity request code, so the chosen
     * item comes back through the caller's onActivityResult under that code.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ChooseActActivity.class);
        activity.startActivityForResult(intent, IntentConstant.dynamicActivityRequestCode);
    }

    @Override
    protected void onCreateView(LayoutInflater layoutInflater, ViewGroup parentView) {
        // Inflates the common container into the parent view, attached straight away, so the
        // fragment_container id exists before the fragment replacement that follows.
        layoutInflater.inflate(R.layout.layout_common_container, parentView, true);
        // Fills the container with a new ChooseActivityFragment, which holds the actual selection
        // list.
        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(ChooseActivityFragment.class));

        setTitleText("活动选择",false);
        setTitleBackgroundColor(R.color.color_background);
    }
}
