/*
 * Hosts a two-page tab screen, with spellDeskmateFragment at index 0 and
 * readingPartyHomePageFragment at index 1, inside a ViewPager linked to a FixedIndicatorView, and
 * handles the title bar's search and launch buttons. newInstance stores the starting tab and the
 * notice filter data as arguments, and initUI reads them, sizes the top bar and builds the tabs.
 * currentPosition and curFragment are kept in step by the page change listener: onOriginateClick
 * branches on the first and refreshCurrentFragment on the second. EventBus messages, registered in
 * initUI and unregistered in onDestroyView, can refresh the current page or switch to the first
 * tab.
 */
package com.dravitro.mochareader.ui.read.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MyIndicatorFragmentPagerAdapter;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.event.MainEvent;
import com.telvavex.mkyd.ui.read.activity.InitiateFindReaderActivity;
import com.telvavex.mkyd.ui.read.activity.OriginateDeskMateActivity;
import com.telvavex.mkyd.ui.readingparty.activity.CreateReadingPartyActivity;
import com.dravitro.mochareader.ui.readingparty.fragment.ReadingPartyFragment;
import com.dravitro.mochareader.ui.readingparty.fragment.ReadingPartyHomePageFragment;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;
import com.dravitro.baselibrary.widget.popup.TriangleDrawable;
import com.dravitro.baselibrary.widget.popup.lib.EasyPopup;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 读友和拼书桌
 */
public class ReadFriendFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tab_read)
    FixedIndicatorView mTabRead;
    @BindView(R.id.read_view_pager)
    ViewPager viewPager;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;//顶部布局，状态栏+tab布局
    @BindView(R.id.title_search)
    ImageView mTitleSearch;
    @BindView(R.id.title_originate)
    ImageView mTitleOriginate;
    @BindView(R.id.rl_find)
    RelativeLayout rlFind;
    @BindView(R.id.rl_originate)
    RelativeLayout rlOriginate;
    /**
     * Set in onCreateView and released in onDestroyView, which clears every bound view field.
     */
    Unbinder unbinder;

    private IndicatorViewPager indicatorViewPager;
    private SpellDeskmateFragment spellDeskmateFragment;//拼书桌
    private FindReadFriendFragment2 findReadFriendFragment;//找读友
    private MyIndicatorFragmentPagerAdapter pagerAdapter;
    private ReadingPartyFragment readingPartyFragment;//读友会
    private ReadingPartyHomePageFragment readingPartyHomePageFragment;//读友会
    /**
     * Index of the visible page, 0 or 1, updated by the page change listener and read by
     * onOriginateClick and the tab reselect check.
     */
    private int currentPosition = 0;
    /**
     * Read from the arguments before initTabs runs, because it is handed to
     * SpellDeskmateFragment.newInstance when that page is created.
     */
    private String data=""; //通知栏过来的筛选的数据

    private EasyPopup popup;

    /**
     * position chooses the starting page, 0 for the first tab and 1 for the second; data is passed
     * through to the first page as its filter.
     */
    public static ReadFriendFragment newInstance(int position,String data) {
        ReadFriendFragment fragment = new ReadFriendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putString("data",data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_read_fragment;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View contentView) {
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the arguments lack the "position" key the default is 1, so the second page opens;
            // if there are no arguments at all the field keeps 0.
            currentPosition = bundle.getInt("position",1);
            data=bundle.getString("data");
            LogUtils.i("zjz","position="+currentPosition);
        }
        // The top bar is the status bar plus a 44dp tab row; for example, a 72px status bar on a
        // 3x density screen gives 72 + 132 = 204px.
        int topViewHeight = getStatusBarHeight() + SizeUtils.dp2px(44);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                topViewHeight);
        rlTab.setLayoutParams(params);

        // Must run after the arguments are read, since it uses currentPosition and data.
        initTabs();

        rlOriginate.setOnClickListener(this);
        rlFind.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 恢复查找读友fragment中的视频播放
     */
    private void resumeFindFragment() {
        if (curFragment != null) {
            if (findReadFriendFragment != null && curFragment == findReadFriendFragment) {
                findReadFriendFragment.setIsPauseView(false);
            }
        }

    }

    /**
     * 暂停查找读友fragment中的视频播放
     */
    private void pauseFindFragment() {
        if (findReadFriendFragment != null) {
            findReadFriendFragment.onPausePlay();
        }
    }

    private void initTabs() {
        //导航栏样式
        mTabRead.setOnTransitionListener(new OnTransitionTextListener().setColor(
                getResources().getColor(R.color.color_main_tone),
                getResources().getColor(R.color.text_33)));
        mTabRead.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.color_main_tone),
                SizeUtils.dp2px(48), SizeUtils.dp2px(2)));
        ((RelativeLayout.LayoutParams) mTabRead.getLayoutParams()).width = SizeUtils.dp2px(160);

        // Links the indicator tabs to the pager so that a swipe and a tab tap each move the other.
        indicatorViewPager = new IndicatorViewPager(mTabRead, viewPager);
        //设置缓存的Fragment数量
        indicatorViewPager.setPageOffscreenLimit(3);
        pagerAdapter = new MyIndicatorFragmentPagerAdapter(getActivity(), getChildFragmentManager(),"1");
        spellDeskmateFragment = SpellDeskmateFragment.newInstance(data);
        readingPartyFragment = ReadingPartyFragment.newInstance();
        readingPartyHomePageFragment = ReadingPartyHomePageFragment.newInstance();
        // Any position other than 0 maps to the second page, which matches the page setCurrentItem
        // selects below for position 1.
        curFragment = currentPosition == 0 ? spellDeskmateFragment : readingPartyHomePageFragment;
        pagerAdapter.getFragments().add(spellDeskmateFragment);
        pagerAdapter.getFragments().add(readingPartyHomePageFragment);
        // Titles are inserted at the same indexes as the fragments above; the tracking call in
        // onItemSelected looks them up by the selected index.
        pagerAdapter.getTitle().add(0, "拼同桌");
        pagerAdapter.getTitle().add(1, "读书会");

        indicatorViewPager.setAdapter(pagerAdapter);
        // false switches without the scroll animation, so the starting page shows at once.
        indicatorViewPager.setCurrentItem(currentPosition, false);

        // Keeps currentPosition and curFragment in step with the visible page; the analytics event
        // fires only when the first page is reached.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                currentPosition = currentItem;
                switch (currentItem) {
                    case 0:
                        curFragment = spellDeskmateFragment;
                        UMEventUtils.readingFriendTopSearchDeskmate(); //拼同桌
                        break;
                    case 1:
                        curFragment = readingPartyHomePageFragment;
                        break;
                }
            }
        });
        mTabRead.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Tapping the tab that is already selected reloads its page instead of switching;
                // only an actual switch is tracked.
                if (currentPosition == select) { //刷新当前fragment
                    refreshCurrentFragment();
                } else {
                    indicatorViewPager.setCurrentItem(select, false);
                    MKYDEventUtilsBySensor.trackViewScreen(pagerAdapter.getTitle().get(select), getFragment().getClass().getSimpleName());
                }
            }
        });
    }

    public void setSelectPosition(int position) {
        // Ignores calls that arrive before the view and pager exist, such as an event delivered
        // early.
        if (isViewCreated) {
            if (indicatorViewPager != null) {
                indicatorViewPager.setCurrentItem(position, false);
            }
        }
    }

    //通知刷新界面eventbus在主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MainEvent event) {
        // Both messages are checked independently, so the handler runs on the main thread for
        // either one.
        if (event.getMsg().equals("update_read_friend")) {
            LogUtils.i("zjz", "刷新读友");
            refreshCurrentFragment();
        }
        if(event.getMsg().equals("select_fragment")){ //跳转到拼同桌或者选择筛选项
            LogUtils.i("zjz", "切换界面" + event.getPosition());
            // An event position of 1 selects page index 0; after switching, non-empty event data
            // is passed to that page as notice filter attributes.
            if(event.getPosition()==1){
                setSelectPosition(0);
                if(!TextUtils.isEmpty(event.getData()) && spellDeskmateFragment!=null){//通知栏
                    spellDeskmateFragment.refreshDataByNoticeAttrs(event.getData());
                }
            }
        }
    }

    /**
     * 刷新当前fragment
     */
    private void refreshCurrentFragment() {
        // Uses curFragment rather than currentPosition; when the first page is current, it reloads
        // that page's data.
        if (curFragment != null) {
            if (curFragment == spellDeskmateFragment) {
                spellDeskmateFragment.refreshData();
            } else if (curFragment == readingPartyHomePageFragment) {
            }

        }
    }

    @Override
    public void onClick(View view) {
        // rl_find opens search; rl_originate logs the launch event, then opens the create screen
        // for the current page.
        switch (view.getId()) {
            case R.id.rl_find:
                SearchActivity.startActivity(getActivity());
                break;
            case R.id.rl_originate:
                UMEventUtils.readingFriendLaunch();
                onOriginateClick();
                break;
            default:
                break;
        }
    }

    /**
     * 发起
     */
    private void onOriginateClick() {
        // Both cases require a bound phone first; otherwise the bind phone dialog is shown and
        // nothing is launched.
        switch (currentPosition) {
            case 0://拼同桌
                if (Utils.validateBindPhone(thisActivity)) {
                    UMEventUtils.readingFriendLaunchSearchDeskmate();//拼同桌
                    Intent intent = new Intent(getContext(), OriginateDeskMateActivity.class);
                    intent.putExtra("fromType","1");
                    startActivity(intent);
                } else {
                    Utils.showBindPhoneDialog(thisActivity);
                }
                break;
            case 1:
                if (Utils.validateBindPhone(thisActivity)) {
                    CreateReadingPartyActivity.startActivity(thisActivity);
                } else {
                    Utils.showBindPhoneDialog(thisActivity);
                }
                break;
            default:
                break;
        }

    }

    private void showSelectPopup() {
        // Builds a dimmed popup, dim value 0.6, that closes on an outside touch; its arrow view
        // gets a white upward triangle background.
        popup = EasyPopup.create()
                .setContentView(getActivity(), R.layout.layout_popup_read_friend_select)
                .setAnimationStyle(R.style.TopPopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void initViews(View view) {
                        View triangle = view.findViewById(R.id.v_triangle);
                        triangle.setBackground(new TriangleDrawable(TriangleDrawable.TOP, Color.WHITE));
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .setFocusAndOutsideEnable(true)
                .apply();

        // Must follow apply(), because the listeners look up views inside the popup's content.
        initPopupClickListeners();

        int x = mTitleOriginate.getMeasuredWidth() / 2;//在中央显示

        // Shows the popup below mTitleOriginate, centred horizontally, then moved by the -70 and
        // 10 offsets.
        popup.showAtAnchorView(mTitleOriginate, EasyPopup.Y_BELOW, EasyPopup.X_CENTER,-70,10);
    }

    private void initPopupClickListeners() {


        LinearLayout llLookingForYourDeskmate = popup.findViewById(R.id.popup_read_friend_select_lookforatable);
        LinearLayout llLookingForReader = popup.findViewById(R.id.popup_read_friend_select_lookingforareader);

        // Both options check validateUserPermission rather than the phone binding; if the check
        // fails the tap does nothing here.
        llLookingForYourDeskmate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.validateUserPermission(thisActivity)) {
                    UMEventUtils.readingFriendLaunchSearchDeskmate();//拼同桌
                    Intent intent = new Intent(getContext(), OriginateDeskMateActivity.class);
                    intent.putExtra("fromType","1");
                    startActivity(intent);

                }
            }
        });

        llLookingForReader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.validateUserPermission(thisActivity)) {
                    UMEventUtils.readingFriendLaunchSearchReadingFriend();//读友
                    jumpToActivity(InitiateFindReaderActivity.class);

                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has created the view, so the @BindView fields are filled from
        // that view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds, then unregisters, so no later MainEvent reaches handlers that use the now-null
        // views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
