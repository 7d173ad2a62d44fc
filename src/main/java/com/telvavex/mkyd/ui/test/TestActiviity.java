/*
 * Hosts one TestFragment inside the common container layout and passes this activity's intent
 * extras on as the fragment's arguments, then sets the screen title.
 */
package com.telvavex.mkyd.ui.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;

public class TestActiviity extends BaseContainerActivity {

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.layout_common_container, container, true);

        // The layout is inflated first because fragment_container, the view that receives the
        // fragment, comes from that layout.
        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(TestFragment.class, getIntent().getExtras()));
        setTitleText("列表测试");
    }

}
