/*
 * Minimal desk fragment that only supplies fragment_write as its layout to BaseParallaxFragment;
 * each other hook is empty and createPresenter returns null, so it has no presenter and loads
 * nothing.
 */
package com.dravitro.mochareader.ui.desk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseParallaxFragment;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.mochareader.R;

/**
 * Extends the raw BaseParallaxFragment type, with no presenter type argument.
 */
public class WriteFragment extends BaseParallaxFragment {
    public WriteFragment(){
    }

    @Override
    protected void scrollHeader(int maxDistance) {
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_write;
    }

    @Override
    protected void initUI(Bundle rootView, View viewById) {

    }



    @Override
    protected void setupAdapter() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }


}
