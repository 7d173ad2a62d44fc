/*
 * Shows a topic list inside a shared container, with the "type" intent extra choosing the mode.
 * That value is forwarded unchanged to DynamicTopicListFragment and also picks the title.
 * DynamicTopicMainActivity opens this route with "focus" or "all".
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.fragment.DynamicTopicListFragment;

/**
 * 话题列表
 * 我关注的话题/全部话题
 */
@Route(path = "/app/activity/DynamicTopicList")
public class DynamicTopicListActivity extends BaseContainerActivity {

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.layout_common_container, container, true);
        // The same string drives both the fragment's content and the title below, so the two stay
        // consistent.
        String type=getIntent().getStringExtra("type");
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(DynamicTopicListFragment.class, bundle));

        // Only "focus" and "all" set a title; any other value leaves the title unset while the
        // fragment still receives that value.
        if(type.equals("focus")){
            setTitleText("我关注的话题",false);
        }else if(type.equals("all")){
            setTitleText("全部话题",false);
        }
    }
}
