/*
 * Builds the desk screen: a FixedIndicatorView tab strip joined to a ViewPager that holds three
 * child fragments, SubscribeReadFragment, WriteFragment and RecordReadFragment. The tab strip and
 * pager are filled in by DeskFragment_ViewBinding. initUI moves the strip below the status bar and
 * then sets up the tabs. The presenter comes from createPresenter, and the view callbacks and
 * loadData are left empty.
 */
package com.dravitro.mochareader.ui.desk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.widget.MyIndicatorFragmentPagerAdapter;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.ui.desk.presenter.impl.DeskPresenter;
import com.dravitro.mochareader.ui.desk.view.DeskView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class DeskFragment extends BaseFragment<DeskPresenter> implements DeskView {

    /**
     * Package-private so the generated binding class can assign the view directly.
     */
    @BindView(R.id.tab_read)
    FixedIndicatorView mTabRead;
    @BindView(R.id.read_view_pager)
    ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private MyIndicatorFragmentPagerAdapter fragmentAdapter;

    private SubscribeReadFragment subscribeReadFragment;
    private RecordReadFragment recordReadFragment;
    private WriteFragment writeFragment;

    public static DeskFragment newInstance() {
        return new DeskFragment();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_desk;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTabRead.getLayoutParams();
        // Adds a top margin equal to the status bar height so the tabs are not drawn under it.
        params.setMargins(0,getStatusBarHeight(),0,0);
        initTabs();
    }


    @Override
    protected DeskPresenter createPresenter() {
        return new DeskPresenter(thisActivity, this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void fail() {

    }

    @Override
    public void success() {

    }

    @Override
    public void getBookList() {

    }


    private void initTabs() {
        // The selected tab's text is the main tone at size 17; the other tabs use text_33 at size
        // 15.
        mTabRead.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.color_main_tone), getResources().getColor(R.color.text_33))
                .setSize(17, 15));
        // The sliding underline uses the main tone, sized d_74 wide by d_4 high.
        mTabRead.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.color_main_tone)
                , getResources().getDimensionPixelSize(R.dimen.d_74),
                getResources().getDimensionPixelSize(R.dimen.d_4)));
        indicatorViewPager = new IndicatorViewPager(mTabRead, viewPager);
        // Uses the child fragment manager, so the three pages live inside this fragment rather
        // than the activity.
        fragmentAdapter = new MyIndicatorFragmentPagerAdapter(getActivity(),getChildFragmentManager(),"1");

        subscribeReadFragment = new SubscribeReadFragment();
        writeFragment = new WriteFragment();
        recordReadFragment = new RecordReadFragment();
        // The order here sets the page order, so it must line up with the titles added at indices
        // 0, 1 and 2 below.
        fragmentAdapter.getFragments().add(subscribeReadFragment);
        fragmentAdapter.getFragments().add(writeFragment);
        fragmentAdapter.getFragments().add(recordReadFragment);

        fragmentAdapter.getTitle().add(0 , getString(R.string.desk_read));
        fragmentAdapter.getTitle().add(1, getString(R.string.desk_write));
        fragmentAdapter.getTitle().add(2, getString(R.string.desk_record_read));

        indicatorViewPager.setAdapter(fragmentAdapter);

        // Opens on the first tab with no scroll animation.
        indicatorViewPager.setCurrentItem(0,false);
    }

}
