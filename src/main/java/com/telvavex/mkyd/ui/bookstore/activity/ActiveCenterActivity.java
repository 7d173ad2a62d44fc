/*
 * Routed container activity that inflates the shared container layout, places an
 * ActiveCenterFragment in it and sets a fixed title from string resources. The activity's own
 * intent extras become the fragment's arguments.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.fragment.ActiveCenterFragment;

@Route(path = "/app/activity/activeCenter")
public class ActiveCenterActivity extends BaseContainerActivity {

    @Override
    protected void onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.inflate(R.layout.layout_common_container, viewGroup, true);
        // The layout must be inflated first, because replaceFragment targets
        // R.id.fragment_container inside it.
        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(ActiveCenterFragment.class, getIntent().getExtras()));
        setTitleText(getString(R.string.active_center_title), false);

    }
}
