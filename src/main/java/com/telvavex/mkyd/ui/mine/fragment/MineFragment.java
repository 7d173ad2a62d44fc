/*
 * Builds the profile tab: a parallax header with avatar, nickname, signature and counters, above a
 * two-page sliding tab holding MyAboutFragment and MyConversationFragment. loadData fills the
 * header from stored user info and from a querymineinfo call. It runs on resume, after
 * pull-to-refresh and whenever an EditUserInfoEvent arrives on the bus. scrollHeader takes a
 * scroll offset, slides the header up to a fixed limit and turns pull-to-refresh off once the page
 * is scrolled. initUI must find the views before initValues and setupAdapter run, since both read
 * those fields.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravitro.baselibrary.basemvp.BaseParallaxFragment;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.dravitro.baselibrary.event.EditUserInfoEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.login.activity.LoginActivity;
import com.telvavex.mkyd.ui.mine.activity.MyDynamicActivity;
import com.telvavex.mkyd.ui.mine.activity.MyFansActivity;
import com.telvavex.mkyd.ui.mine.activity.MyFocusActivity;
import com.telvavex.mkyd.ui.mine.activity.SettingActivity;
import com.telvavex.mkyd.ui.mine.activity.UserInfoSettingActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.parallaxviewpager.ParallaxFragmentPagerAdapter;
import com.shizhefei.parallaxviewpager.slidingTab.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MineInfoResponse;

/**
 * Description：首页我的模块
 */
public class MineFragment extends BaseParallaxFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    private TitleBarLayout titleBar;
    private SlidingTabLayout tabLayout;
    private LinearLayout contentLayout;
    private MyAboutFragment aboutFragment;
    private MyConversationFragment conversationFragment;
    private LinearLayout stateLayout;
    private LinearLayout fansLayout;
    private LinearLayout focusLayout;
    private CircleImageView headImage;
    private TextView nicknameText;
    private TextView noteText;
    /**
     * Latest profile from querymineinfo; it is also handed to aboutFragment, which builds its menu
     * from it.
     */
    private MineInfoResponse.MineInfoEntity mineInfo;
    private TextView stateText;
    private TextView fansText;
    private TextView focusText;
    private TextView readTimeText;
    private TextView readBookText;
    private RefreshLayout refreshLayout;
    private LinearLayout loginLayout;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected void initValues() {
        // The collapsed header keeps a strip of toolbarHeight visible, and mMinHeaderTranslation
        // is the furthest the header may move up, as a negative value. For example, with a 1160 px
        // header and a 128 px toolbar it is -1032, so the header never slides more than 1032 px
        // up.
        int toolbarHeight = getResources().getDimensionPixelSize(R.dimen.d_64);
        mMinHeaderHeight = getResources().getDimensionPixelSize(R.dimen.d_580);
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.d_580);
        mMinHeaderTranslation = -mMinHeaderHeight + toolbarHeight;
        LogUtils.i("debug", "mMinHeaderTranslation=" + mMinHeaderTranslation);
        // Two pages, matching the positions that MinePagerAdapter and the page listener handle.
        mNumFragments = 2;
    }


    @Override
    protected void scrollHeader(int scrollY) {
        // Pull-to-refresh is allowed only while the page is at its top.
        refreshLayout.setEnableRefresh(scrollY <= 0);
        // The translation is clamped. With a -1032 limit, scrollY 300 gives -300, while scrollY
        // 2000 gives -1032, so the header stops with the toolbar strip showing. The content is
        // shifted by the opposite amount.
        float newTranslationY = Math.max(-scrollY, mMinHeaderTranslation);
        mHeader.setTranslationY(newTranslationY);
        contentLayout.setTranslationY(-newTranslationY);
    }

    @Override
    protected void setupAdapter() {
        aboutFragment = MyAboutFragment.newInstance(0);
        aboutFragment.setScrollTabHolder(this);
        conversationFragment = MyConversationFragment.newInstance(1, "");
        conversationFragment.setScrollTabHolder(this);

        // The adapter is kept across calls, and the fragments it instantiates replace the fields
        // in instantiateItem.
        if (mAdapter == null) {
            mAdapter = new MinePagerAdapter(getChildFragmentManager(), mNumFragments);
        }
        // curFragment starts at page 0 because that is the page the pager opens on.
        curFragment = aboutFragment;
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        curFragment = aboutFragment;
                        break;
                    case 1:
                        // The conversation page opens only when validateUserPermission passes.
                        // Otherwise the pager is sent back to page 0 and the about page stays
                        // current.
                        if (!Utils.validateUserPermission(thisActivity)) {
                            mViewPager.setCurrentItem(0);
                            curFragment = aboutFragment;
                        } else {
                            curFragment = conversationFragment;
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit equal to the page count keeps both pages alive, so the fields keep pointing at
        // live fragments while the user switches pages.
        mViewPager.setOffscreenPageLimit(mNumFragments);
        // The tab strip gets the base class's page listener before it is bound to the pager.
        tabLayout.setOnPageChangeListener(getViewPagerChangeListener());
        tabLayout.setViewPager(mViewPager);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void initUI(Bundle savedInstanceState, View contentView) {
        // Registered here and unregistered in onDestroyView, so each view creation registers once.
        EventBus.getDefault().register(this);
        // Restore Preferences
        if (savedInstanceState != null) {
            // The keys match those written in onSaveInstanceState; the values are applied only
            // when the fields already hold views.
            if (contentLayout != null) {
                contentLayout.setTranslationY(savedInstanceState.getFloat("image_translation_y"));
            }
            if (mHeader != null) {
                mHeader.setTranslationY(savedInstanceState.getFloat("header_translation_y"));
            }
        }
        titleBar = contentView.findViewById(R.id.title_bar);
        titleBar.setTitle("我的");
        titleBar.setTitleSize(17);
        //沉浸式
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBar.setLeftImageResource(R.drawable.icon_add_friend_black);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计
                UMEventUtils.shareInvitationInvitingFriends();

                if (Utils.validateUserPermission(thisActivity)) {
                }
            }
        });
        titleBar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_setting_black) {
            @Override
            public void performAction(View view) {
                SettingActivity.startActivity(getActivity());
            }
        });
        mHeader = contentView.findViewById(R.id.header);
        loginLayout = contentView.findViewById(R.id.ll_login);
        loginLayout.setOnClickListener(this);
        contentLayout = contentView.findViewById(R.id.ll_content);
        fansLayout = contentView.findViewById(R.id.ll_fans);
        fansLayout.setOnClickListener(this);
        focusLayout = contentView.findViewById(R.id.ll_focus);
        focusLayout.setOnClickListener(this);
        stateLayout = contentView.findViewById(R.id.ll_state);
        stateLayout.setOnClickListener(this);
        mViewPager = contentView.findViewById(R.id.view_pager);
        tabLayout = contentView.findViewById(R.id.slide_tab);
        headImage = contentView.findViewById(R.id.img_head);
        headImage.setOnClickListener(this);
        nicknameText = contentView.findViewById(R.id.t_nickname);
        noteText = contentView.findViewById(R.id.t_person_note);
        fansText = contentView.findViewById(R.id.t_fans);
        stateText = contentView.findViewById(R.id.t_state);
        focusText = contentView.findViewById(R.id.t_focus);
        readTimeText = contentView.findViewById(R.id.t_read_time);
        readBookText = contentView.findViewById(R.id.t_read_book);
        // Order matters: initValues sets the header sizes and page count that setupAdapter uses,
        // and setupAdapter needs the mViewPager and tabLayout found above.
        initValues();
        setupAdapter();
        initRefreshLayout(contentView);
    }

    private void initRefreshLayout(View contentView) {
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // After one second this reloads the header and the conversation page. The refresh
                // animation is finished at once rather than when the network replies.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() { //这里进行网络请求或者更新数据操作
                        loadData();
                        if (conversationFragment != null) {
                            conversationFragment.refreshData();
                        }
                        refreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    @Override
    public void onResume() {
        LogUtils.i("debug", "MineFragment_onResume");
        // Header data is reloaded on every resume, before the base onResume runs.
        loadData();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.i("debug", "MineFragment_isVisibleToUser=" + isVisibleToUser);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved under the same keys that initUI reads back.
        outState.putFloat("image_translation_y", contentLayout.getTranslationY());
        outState.putFloat("header_translation_y", mHeader.getTranslationY());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        // Every target except login runs only when validateUserPermission passes; the dynamic page
        // opens for the stored "userid".
        switch (view.getId()) {
            case R.id.img_head:
                if (Utils.validateUserPermission(thisActivity)) {
                    UserInfoSettingActivity.startActivity(getActivity());
                }
                break;
            case R.id.ll_fans:
                if (Utils.validateUserPermission(thisActivity)) {
                    MyFansActivity.startActivity(getActivity());
                }
                break;
            case R.id.ll_focus:
                if (Utils.validateUserPermission(thisActivity)) {
                    MyFocusActivity.startActivity(getActivity());
                }
                break;
            case R.id.ll_login:
                LoginActivity.startActivity(getActivity(),true,"mine");
                break;
            case R.id.ll_state:
                if (Utils.validateUserPermission(thisActivity)) {
                    MyDynamicActivity.startActivity(getActivity(),SPConfig.getUserInfo(thisActivity, "userid"));
                }
                break;
        }
    }


    @Override
    public void onRefresh() {
        if (conversationFragment != null) {
            conversationFragment.refreshData();
        }
    }

    /**
     * Delivered on the main thread, which loadData needs because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EditUserInfoEvent event) {
        loadData();
    }


    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; loadData fetches the profile directly through ApiUtils.
        return null;
    }

    @Override
    protected void loadData() {
        // A stored "ykFlag" of "5" shows the login prompt and hides the signature line; any other
        // value does the reverse.
        if (SPConfig.getUserInfo(getActivity(), "ykFlag").equals("5")) {
            loginLayout.setVisibility(View.VISIBLE);
            noteText.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.GONE);
            noteText.setVisibility(View.VISIBLE);
        }
        // The reply arrives asynchronously, so the counters update after the cached avatar, name
        // and signature below are shown.
        ApiUtils.querymineinfo(thisActivity, new DefaultObserver(thisActivity) {

            @Override
            public void onSuccess(BaseResponse datas) {
                updateMineInfo((MineInfoResponse) datas);
            }

            public void updateMineInfo(MineInfoResponse response) {
                mineInfo = response.mineInfo;
                fansText.setText(String.valueOf(mineInfo.fansNum));
                focusText.setText(String.valueOf(mineInfo.focusNum));
                stateText.setText(String.valueOf(mineInfo.dynamicNum));
                // Read time is divided by 3600. With integer fields, 7500 becomes 2 and the
                // fraction is dropped.
                readTimeText.setText(String.valueOf(mineInfo.totalReadTime / 60 / 60));
                readBookText.setText(String.valueOf(mineInfo.totalReadBooks));
                if (aboutFragment != null) {
                    aboutFragment.setMenu(mineInfo);
                }
            }

        });
        // The avatar loads only when a URL is stored, with a fallback drawable on error; otherwise
        // the previous image stays.
        if(!TextUtils.isEmpty(SPConfig.getUserInfo(getActivity(), "headPic"))){
            RequestOptions requestOptions = new RequestOptions().error(R.drawable.iv_visitor_men);
            Glide.with(thisActivity).load(SPConfig.getUserInfo(getActivity(), "headPic")).apply(requestOptions).into(headImage);
        }
        // An empty stored nickname leaves the current text unchanged.
        if(!TextUtils.isEmpty(SPConfig.getUserInfo(getActivity(), "nickName"))){
            nicknameText.setText(SPConfig.getUserInfo(getActivity(), "nickName"));
        }
        String signature = SPConfig.getUserInfo(getActivity(), "signature");
        // 签名可能为空
        if(!TextUtils.isEmpty(signature)){
            // Signatures over 10 characters are cut: a 14-character one shows its first 10
            // characters plus "...", while one of exactly 10 is shown whole.
            if(signature.length()>10){
                noteText.setText(String.format("%s...",signature.substring(0, 10)));
            }else{
                noteText.setText(signature);
            }
        }else{
            // Cleared so that a removed signature does not linger from an earlier load.
            noteText.setText("");
        }
        LogUtils.i("debug", "head_url=" + SPConfig.getUserInfo(getActivity(), "headPic"));
        LogUtils.i("debug", "nick_name=" + SPConfig.getUserInfo(getActivity(), "nickName"));
        LogUtils.i("debug", "signa_ture=" + SPConfig.getUserInfo(getActivity(), "signature"));

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    class MinePagerAdapter extends ParallaxFragmentPagerAdapter {

        public MinePagerAdapter(FragmentManager fm, int size) {
            super(fm, size);
        }

        @Override
        public Fragment getItem(int position) {
            // Every position other than 0 returns the conversation fragment, since only two pages
            // exist.
            return position == 0 ? aboutFragment : conversationFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment returned can be one the fragment manager restored rather than the
            // field's instance. The fields, the scroll holder and curFragment are therefore
            // rebound to the fragment actually shown.
            Object item = super.instantiateItem(container, position);
            if (item instanceof MyAboutFragment) {
                aboutFragment = (MyAboutFragment) item;
                aboutFragment.setScrollTabHolder(MineFragment.this);
                if (mViewPager.getCurrentItem() == position) {
                    curFragment = aboutFragment;
                }
            } else if (item instanceof MyConversationFragment) {
                conversationFragment = (MyConversationFragment) item;
                conversationFragment.setScrollTabHolder(MineFragment.this);
                if (mViewPager.getCurrentItem() == position) {
                    curFragment = conversationFragment;
                }
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = "关于我";
                    break;
                case 1:
                    title = "对话";
                    break;
                default:
                    // Only positions 0 and 1 are valid, matching mNumFragments.
                    throw new IllegalArgumentException("wrong position for the fragment in vehicle page");
            }

            return title;
        }

    }


}
