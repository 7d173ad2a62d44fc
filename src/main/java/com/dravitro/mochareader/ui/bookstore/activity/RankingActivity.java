/*
 * Shows a ranking screen with a collapsing header and a row of tabs over a pager, and takes the
 * tabs from a server request. initUI sizes the title bar and finds the app bar, then registers the
 * scroll and back-click listeners. After that it sends the title request. The scroll listener
 * fades the title bar from clear to white as the header collapses, and it swaps the back icon at
 * the two ends. When the request succeeds, setupTabs builds one RankingFragment and one tab title
 * per returned entry. Each later tab change is reported through trackViewScreen.
 */
package com.dravitro.mochareader.ui.bookstore.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.MyIndicatorFragmentPagerAdapter;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.bookstore.fragment.RankingFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.fbreader.util.MKYDEventUtilsBySensor;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryTitleResponse;

/**
 * The ten bound views are assigned by RankingActivity_ViewBinding, and unbind sets them back to
 * null.
 */
public class RankingActivity extends BaseActivity {
    @BindView(R.id.rank_view_pager)
    ViewPager mPager;//内容区

    @BindView(R.id.tab_rank)
    ScrollIndicatorView tab_rank;
    @BindView(R.id.iv_person_image)
    ImageView mIvPersonImage;
    @BindView(R.id.txt_left_title)
    TextView mTxtLeftTitle;
    @BindView(R.id.img_invite)
    ImageView imgInvite;
    @BindView(R.id.rl_invite)
    RelativeLayout rl_invite;
    @BindView(R.id.t_title_name)
    TextView tTitleName;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.rl_setting)
    RelativeLayout mRlSetting;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Both objects are created again on every setupTabs call; the page-change listener reads tab
     * titles from pagerAdapter.
     */
    private IndicatorViewPager indicatorViewPager;
    private MyIndicatorFragmentPagerAdapter pagerAdapter;
    /**
     * Holds the most recent server list; it is emptied and refilled on each successful response.
     */
    private List<QueryTitleResponse.ListEntity> titles;
    /**
     * Not bound by annotation; initTitleBar looks it up, so setupListeners must run after
     * initTitleBar or it hits a null.
     */
    private AppBarLayout appBar;
    /**
     * Nothing in this class assigns it, so it stays 0 and the first tab is the one shown.
     */
    private int currentIndex;
    /**
     * The last style passed to updateTitleStyle: 1 when fully expanded, 2 when fully collapsed, 0
     * in between.
     */
    private int titleStyle = 1;

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the tab request goes straight through ApiUtils.
        return null;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initTitleBar();
        setupListeners();
        // The list is created before the request so the success callback always has a list to
        // clear.
        titles = new ArrayList<>();
        requestTitles();
    }

    private void setupListeners() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and negative while collapsing, so offset is
                // the collapsed fraction; with a scroll range of 200 and an offset of -50 it is
                // 0.25.
                float offset = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                // unbind nulls these views, so a callback arriving after that returns without
                // touching them.
                if (tTitleName == null || imgInvite == null || imgSetting == null || rlTitle == null)
                    return;
                // At 0.25 the alpha is (int) 63.75 = 63, so the white background and the title
                // fade in together.
                rlTitle.setBackgroundColor(Color.argb((int) (255 * offset), 255, 255, 255));
                tTitleName.setAlpha(offset);
                // Only the exact end values 0 and 1 switch to a fixed style; every value in
                // between uses style 0.
                if (offset == 0) {
                    updateTitleStyle(1, 1);
                } else if (offset == 1) {
                    updateTitleStyle(1, 2);
                } else {
                    updateTitleStyle(offset, 0);
                }
            }
        });
        // Tapping the back area closes the screen.
        rl_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 更新标题样式
     *
     * @param offset
     */
    private void updateTitleStyle(float offset, int style) {
        titleStyle = style;
        // Styles 1 and 2 replace the background just set from the offset with a fixed colour and
        // swap the back icon; style 0 keeps the faded background.
        switch (style) {
            case 0:
                if (titleStyle != 0) {
                    imgInvite.setImageResource(R.drawable.icon_white_back);
                }
                break;
            case 1:
                //全白
                imgInvite.setImageResource(R.drawable.icon_white_back);
                rlTitle.setBackgroundColor(getResources().getColor(R.color.translate));
                break;
            case 2:
                //全黑
                imgInvite.setImageResource(R.drawable.icon_black_back);
                rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }

    private void initTitleBar() {
        // The bar covers the status bar plus a 44dp bar; for example, if 44dp gives 132px and the
        // status bar is 72px, the bar is 204px tall.
        int height = SizeUtils.dp2px(44.0f) + getStatusBarHeight();
        // The new params carry only width and height, so they replace whatever rlTitle had before.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        rlTitle.setLayoutParams(params);
        appBar = (AppBarLayout) findViewById(R.id.appBar);
    }


    /**
     * 请求tab树梢数据
     */
    private void requestTitles() {
        // The saved user id and session id are sent with the request.
        String userId = SPConfig.getUserInfo(context, "userid");
        String sessionId = SPConfig.getUserInfo(context, "sessionid");
        ApiUtils.querytitle(thisActivity, userId, sessionId, "2", "", new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse model) {
                // The cast assumes that the response for this request is a QueryTitleResponse.
                onTitlesLoaded((QueryTitleResponse) model);
            }

            public void onTitlesLoaded(QueryTitleResponse model) {
                // Clearing first keeps a repeated response from adding duplicate titles.
                titles.clear();
                titles.addAll(model.getList());
                setupTabs(model);
            }
        });
    }

    private void setupTabs(QueryTitleResponse model) {
        // Sets the selected tab text to the main tone and the unselected tab text to text_33.
        tab_rank.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.color_main_tone),
                getResources().getColor(R.color.text_33)));
        tab_rank.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.color_main_tone),
                getResources().getDimensionPixelSize(R.dimen.d_86), getResources().getDimensionPixelSize(R.dimen.d_2)));
        indicatorViewPager = new IndicatorViewPager(tab_rank, mPager);

        // The "1" is passed through unchanged.
        pagerAdapter = new MyIndicatorFragmentPagerAdapter(getActivity(),getSupportFragmentManager(),"1");
        //正常加载
        List<QueryTitleResponse.ListEntity> list = model.getList();
        int size = list.size();
        // A fragment and a title are added at the same index i, so tab i shows fragment i; an
        // empty list gives no tabs.
        for (int i = 0; i < size; i++) {
            pagerAdapter.getFragments().add(RankingFragment.newInstance(list.get(i).getTypeid(), i));
            pagerAdapter.getTitle().add(i, list.get(i).getTitleName());
        }

        indicatorViewPager.setAdapter(pagerAdapter);

        // Opens tab currentIndex (0) without animation.
        indicatorViewPager.setCurrentItem(currentIndex, false);
        // The listener is attached after the initial selection, so only later tab changes are
        // reported.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                //埋点
                MKYDEventUtilsBySensor.trackViewScreen(pagerAdapter.getTitle().get(currentItem), getActivity().getClass().getSimpleName());
            }
        });
    }

}
