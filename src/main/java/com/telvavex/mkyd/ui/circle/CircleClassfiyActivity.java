/*
 * Opens a screen that hosts CircleClassfiyFragment in the common container layout, passes it this
 * activity's intent extras and takes its title from the readclub_classfiy_title string resource.
 */
package com.telvavex.mkyd.ui.circle;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.fragment.CircleClassfiyFragment;

@Route(path = "/app/activity/CircleCate")
public class CircleClassfiyActivity extends BaseContainerActivity {
    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.layout_common_container, container, true);

        // getExtras() returns null when the intent carries no extras, and that null goes to
        // FragmentUtil.createFragment as is.
        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(CircleClassfiyFragment.class, getIntent().getExtras()));

        setTitleText(getResources().getString(R.string.readclub_classfiy_title),false);
    }
}
