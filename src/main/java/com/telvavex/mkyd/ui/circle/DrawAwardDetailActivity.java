/*
 * Opens the draw detail screen, filling the common container layout with DrawAwardDetailFragment
 * and titling it "抽奖详情".
 */
package com.telvavex.mkyd.ui.circle;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.fragment.DrawAwardDetailFragment;

/**
 * 抽奖详情: hosts DrawAwardDetailFragment with the launch extras ("clubId", "luckDrawerid",
 * "isFinish") as its arguments.
 */
@Route(path = "/app/activity/DrawAwardDetailActivity")
public class DrawAwardDetailActivity extends BaseContainerActivity {

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The layout is attached straight to the container, so R.id.fragment_container exists
        // before the fragment is placed in it.
        inflater.inflate(R.layout.layout_common_container, container, true);
        // All the launch extras become the fragment's arguments unchanged.
        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(DrawAwardDetailFragment.class, getIntent().getExtras()));
        setTitleText("抽奖详情", false);
    }
}
