/*
 * Shows who liked one post. The screen reads "dynamicId" and "memberNum" from the launching
 * intent, passes the id to a DynamicLikeListFragment in a Bundle, and puts the count into the
 * title.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.fragment.DynamicLikeListFragment;

/**
 * 喜欢列表
 */
@Route(path = "/app/activity/DynamicLikeList")
public class DynamicLikeListActivity extends BaseContainerActivity{

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container){
        inflater.inflate(R.layout.layout_common_container,container, true);

        Bundle bundle = new Bundle();
        // Only the id is forwarded; if the extra is absent the Bundle holds null for it.
        bundle.putString("dynamicId", getIntent().getStringExtra("dynamicId"));

        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(DynamicLikeListFragment.class, bundle));

        // memberNum falls back to 0 when absent, so the title then reads a count of 0; a tab
        // separates the label from the count.
        setTitleText("喜欢\t("+getIntent().getIntExtra("memberNum",0)+"人)",false);
    }
}
