/*
 * Opens the messages screen ("留言") by hosting OtherUserConversationFragment in a common container
 * layout. The "otheruserid" and "focusFlag" intent extras are copied into the fragment's
 * arguments. The route path lets the router start this screen.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.fragment.OtherUserConversationFragment;

/**
 * 留言
 */
@Route(path = "/app/activity/myConversation")
public class ConversationActivity extends BaseContainerActivity {
    @Override
    protected void onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.inflate(R.layout.layout_common_container, viewGroup, true);
        Bundle bundle = new Bundle();
        // getStringExtra gives null when an extra is absent, so the fragment may receive null
        // values.
        bundle.putString("otheruserid", getIntent().getStringExtra("otheruserid"));
        bundle.putString("focusFlag",getIntent().getStringExtra("focusFlag"));
        // The fragment is placed after the container layout is inflated, because
        // R.id.fragment_container has to exist by then.
        replaceFragment(R.id.fragment_container, FragmentUtil.createFragment(OtherUserConversationFragment.class,bundle));
        setTitleText("留言", false);
    }
}
