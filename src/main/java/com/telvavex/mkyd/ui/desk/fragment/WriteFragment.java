/*
 * Supplies the fragment_write layout to BaseFragment; initUI and loadData do nothing, and
 * createPresenter returns null, so no presenter exists.
 */
package com.telvavex.mkyd.ui.desk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.telvavex.mkyd.R;

public class WriteFragment extends BaseFragment {
    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_write;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
