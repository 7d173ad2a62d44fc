/*
 * Hosts PerfectPersonInfoFragment inside the common container layout. When the view is created, it
 * registers itself in BaseApplication.activitySet, copies four intent extras into the fragment's
 * arguments and sets the title. onDestroy removes it from that shared set again.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.application.BaseApplication;
import com.telvavex.mkyd.ui.login.fragment.PerfectPersonInfoFragment;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

public class PerfectPersonInfoActivity extends BaseContainerActivity {

    private boolean isMainExist;
    private String fromType;
    private MWIntentBean mwIntentBean;
    private GetUiBean getUiBean;

    @Override
    protected void onCreateView(LayoutInflater layoutInflater, ViewGroup parentView) {
        // Attaching to parentView makes fragment_container exist before replaceFragment looks it
        // up.
        layoutInflater.inflate(R.layout.layout_common_container, parentView, true);
        BaseApplication.activitySet.add(this);
        // Extras must be read before the bundle is built. isMainExist defaults to false, and a
        // missing extra of the other kinds becomes null.
        readIntentExtras();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMainExist", isMainExist);
        bundle.putParcelable("mw_bean", mwIntentBean);
        bundle.putParcelable("gt_bean", getUiBean);
        // Extras are passed under the same keys they were read with, except that isMainExist
        // arrives as a boolean extra and leaves as a bundle boolean.
        bundle.putString("fromType",fromType);
        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(PerfectPersonInfoFragment.class, bundle));
        setTitleText("完善你的个人资料", false);
    }

    private void readIntentExtras() {
        fromType = getIntent().getStringExtra("fromType");
        isMainExist = getIntent().getBooleanExtra("isMainExist", false);
        mwIntentBean = getIntent().getParcelableExtra("mw_bean");
        getUiBean = getIntent().getParcelableExtra("gt_bean");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removal pairs with the add in onCreateView.
        BaseApplication.activitySet.remove(this);
    }
}
