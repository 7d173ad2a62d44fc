/*
 * Lists club categories using the base recycler fragment. Pull-to-refresh is turned off, the
 * current category id from the arguments is handed to the adapter, and then the presenter is asked
 * to load. The adapter and presenter come from generateAdapter and providePresenter.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dravitro.baselibrary.container.BaseRecyclerFragment;
import com.telvavex.mkyd.adapter.circle.CircleCateAdapter;
import com.telvavex.mkyd.ui.circle.module.CircleClassfiyBean;
import com.telvavex.mkyd.ui.circle.present.CircleClassfiyPresent;

/**
 * The club categories to choose from; the "clubtypeid" argument marks the current choice.
 */
public class CircleClassfiyFragment extends BaseRecyclerFragment<CircleClassfiyPresent, CircleCateAdapter, CircleClassfiyBean> {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refresh is disabled, so the list loads only through the explicit call below.
        setEnableRefresh(false);
        Bundle arguments = getArguments();
        // Without arguments, or without the key, the adapter receives null.
        getAdapter().setClubtypeid(arguments == null ? null : arguments.getString("clubtypeid"));
        // The same value, 256, is passed by ClubLotteryMineFragment for its first load.
        getPresenter().onRefreshData(256);
    }

    @Override
    protected CircleCateAdapter generateAdapter(Context context) {
        return new CircleCateAdapter(context);
    }

    @Override
    protected CircleClassfiyPresent providePresenter(Context context) {
        return new CircleClassfiyPresent(context, this);
    }
}
