/*
 * Hosts ChooseBookListFragment under a titled container, and the fragment does the actual
 * book-list picking.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.fragment.ChooseBookListFragment;

/**
 * 发布动态-选择书单
 *
 */

public class ChooseBookListActivity extends BaseContainerActivity{

    public static void startActivity(Activity activity) {
        // Opened for a result under IntentConstant.dynamicBooklistRequestCode, so the caller can
        // tell this result apart from the other pickers.
        activity.startActivityForResult(new Intent(activity, ChooseBookListActivity.class), IntentConstant.dynamicBooklistRequestCode);
    }

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.layout_common_container,container,true);
        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(ChooseBookListFragment.class));
        setTitleText("书单选择", false);
        setTitleBackgroundColor(R.color.color_background);
    }
}
