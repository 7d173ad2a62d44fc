/*
 * A fragment screen with a parallax header that gives the base class only its layout and itself;
 * its data, header-scroll, adapter and UI hooks are all left empty, and it creates no presenter.
 */
package com.dravitro.mochareader.ui.desk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseParallaxFragment;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.mochareader.R;

public class RecordReadFragment extends BaseParallaxFragment {
    @Override
    protected void loadData() {

    }
    @Override
    protected void initValues() {

    }

    @Override
    protected void scrollHeader(int headerOffset) {

    }

    @Override
    protected Fragment getFragment() {
        // Hands the base class this same instance as the fragment it works with.
        return this;
    }

    @Override
    protected void setupAdapter() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_record_read;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {

    }
}
