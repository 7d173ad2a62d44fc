/*
 * Shows one book category's list with three filters: a tag flow built from the "tags" intent
 * extra, a fee/status flow, and a four-page sort indicator. Every filter change writes the shared
 * query fields (queryKind, queryFee, querySort, selectedTag, sortIndex). It then posts a
 * QueryOneTypeBookListEvent on EventBus carrying all of them plus typeId, so each event combines
 * the current state of all three filters. initUI reads the intent extras first so typeId and tags
 * exist when the pages and tag flow are built, then posts one event with the default filters. When
 * the app bar collapses, the tab strip is swapped for a one-line summary of the chosen filters.
 */
package com.dravitro.mochareader.ui.bookstore.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.MyIndicatorFragmentPagerAdapter;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.adapter.bookstore.MyFlTagAdapter;
import com.dravitro.mochareader.event.QueryOneTypeBookListEvent;
import com.dravitro.mochareader.ui.bookstore.fragment.SecondClassifyFragment;
import com.telvavex.mkyd.widget.TitleView;
import com.dravitro.baselibrary.widget.flowlayout.FlowLayout;
import com.dravitro.baselibrary.widget.flowlayout.TagFlowLayout;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.log.LData;

/**
 * @ClassName: SecondClassifyActivity
 * @Description: 二级分类页
 */

public class SecondClassifyActivity extends BaseActivity {
    @BindView(R.id.fl_tag)
    TagFlowLayout mFlTag;
    @BindView(R.id.fl_fee_flag)
    TagFlowLayout mFlFeeFlag;
    @BindView(R.id.tv_classify)
    TitleView mTvClassify;
    @BindView(R.id.tab_classify)
    FixedIndicatorView mTabClassify;
    @BindView(R.id.classify_view_pager)
    ViewPager mClassifyViewPager;
    @BindView(R.id.rl_title_root)
    RelativeLayout rl_title_root;
    @BindView(R.id.tv_condition)
    TextView tv_condition;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private AppBarLayout appBar;
    /**
     * Query state shared by the three click listeners and the collapse summary; querySort starts
     * equal to SORT_SUBSCRIBE so it matches sort page 0, and kind and fee start null, the same
     * values the fee listener assigns for its first entry.
     */
    private String typeId, typeName, tags, queryKind = EMPTY_KIND, queryFee = EMPTY_FEE,
        querySort = "subscribe",
            selectedTag;
    private static  final String SORT_SUBSCRIBE = "subscribe";//订阅最多
    private static  final String SORT_NEWSLETTER = "newsletter";//最近更新
    private static  final String SORT_LAST_RELEASE = "lastrelease";//最新更新
    private static  final String SORT_ONLINE_TIME = "onlinetime";//最新上架
    private static  final String ONE_VALUE = "1";
    private static  final String EMPTY_KIND = null;
    private static  final String EMPTY_FEE = null;

    private static final String ONE_FLAG = "1";
    private static final String TWO_FLAG = "2";
    private LayoutInflater inflater;
    private IndicatorViewPager indicatorPager;
    private MyIndicatorFragmentPagerAdapter pagerAdapter;
    /**
     * sortIndex, tagIndex and feeFlagIndex index sortTitles, tagNames and feeFlagTitles when
     * building the collapsed summary; all start at 0, the entries preselected at startup.
     */
    private int sortIndex;
    private  int tagIndex;
    private int feeFlagIndex;
    private List<String> tagNames = new ArrayList<>();
    private String[] statusTitles = {"全部", "完结", "连载"};
    /**
     * Positions here drive the fee listener's mapping: 1 and 2 set queryFee, 3 and 4 set
     * queryKind, and 0 clears both.
     */
    private String[] feeFlagTitles = {"全部", "收费", "免费", "完结","连载"};
    /**
     * Order matches the page order built in initIndicator and the SORT_ constants chosen by page
     * index 0 to 3.
     */
    private String[] sortTitles = {"订阅最多", "最近更新", "最新更新", "最新上架"};

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_second_classify;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        ((RelativeLayout.LayoutParams)rl_title_root.getLayoutParams()).setMargins(0,getStatusBarHeight(),0,0);
        typeId = getIntent().getStringExtra("typeId");
        tags = getIntent().getStringExtra("tags");
        typeName = getIntent().getStringExtra("typeName");
        inflater = LayoutInflater.from(context);
        // Must run after typeId is read, because each sort page fragment is created with typeId.
        initIndicator();
        tv_title.setText(typeName);
        initTagFilters();
        // Initial query with defaults: null kind, fee and tag, sort "subscribe", sort index 0.
        EventBus.getDefault().post(new QueryOneTypeBookListEvent(queryKind, queryFee, querySort,typeId, selectedTag,sortIndex));
        // appBar is only assigned inside initAppBar, so this call must precede adding the offset
        // listener.
        initAppBar();
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Counts as fully collapsed once the offset magnitude reaches the scroll range,
                // e.g. range 300 and offset -300.
                if(Math.abs(verticalOffset)>=appBarLayout.getTotalScrollRange()){
                    tv_condition.setVisibility(View.VISIBLE);
                    mTabClassify.setVisibility(View.GONE);
                    // With tags "A|B" and tagIndex 2, tagNames is [all, A, B], so the text is
                    // "B.<fee title>.<sort title>"; when tags was null, tagNames is empty and the
                    // first label is used instead.
                    StringBuffer stringBuffer = new StringBuffer().append(tagNames.isEmpty() ? "全部" : tagNames.get(tagIndex))
                            .append(".").append(feeFlagTitles[feeFlagIndex]).append(".").append(sortTitles[sortIndex]);
                    tv_condition.setAlpha(0.6f);
                    tv_condition.setText(stringBuffer.toString());
                }else{
                    tv_condition.setVisibility(View.GONE);
                    mTabClassify.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 初始化appBar
     */
    private void initAppBar() {
        appBar = (AppBarLayout) findViewById(R.id.appBar);
    }

    /**
     * 初始化标签筛选
     */
    private void initTagFilters() {
        // With no tags extra, the tag flow is hidden and tagNames stays empty, which the collapsed
        // summary handles.
        if (tags!=null) {
            // "[|]" is a character class for a literal pipe, since a bare "|" regex would match
            // the empty string; "A|B" gives ["A","B"].
            String[] split = tags.split("[|]");
            // The leading entry makes list position p equal tagNames index p, with position 0
            // meaning no tag filter.
            tagNames.add("全部");
            for (int i = 0; i < split.length; i++) {
                tagNames.add(split[i]);
            }
            MyFlTagAdapter tagAdapter = new MyFlTagAdapter<>(tagNames, inflater);
            mFlTag.setAdapter(tagAdapter);
            tagAdapter.setSelectedList(0);
            // Makes the preselected first child non-clickable, the same treatment the click
            // listeners give the current selection.
            mFlTag.getChildAt(0).setClickable(false);
        }else{
            mFlTag.setVisibility(View.GONE);
        }
        MyFlTagAdapter fleeAdapter = new MyFlTagAdapter<>(statusTitles, inflater);
        MyFlTagAdapter tagAdapter = new MyFlTagAdapter<>(feeFlagTitles, inflater);
        // The fee/status flow shows feeFlagTitles with position 0 preselected, matching the null
        // kind and fee defaults.
        mFlFeeFlag.setAdapter(tagAdapter);
        fleeAdapter.setSelectedList(0);
        tagAdapter.setSelectedList(0);
        mFlFeeFlag.getChildAt(0).setClickable(false);
        mFlTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position 0 clears the tag filter; any other position filters by that tag's text.
                tagIndex=position;
                if (position==0){
                    selectedTag = null;
                }else{
                    selectedTag = tagNames.get(position);
                }
                LData.i("------------------mFlTag");
                // Reposts with the unchanged fee, kind and sort values so the query keeps every
                // filter.
                EventBus.getDefault().post(new QueryOneTypeBookListEvent(queryKind, queryFee, querySort,typeId, selectedTag,sortIndex));
                // Only the newly selected child becomes non-clickable; all others are made
                // clickable again.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if(i==position) {
                        parent.getChildAt(i).setClickable(false);
                    }else{
                        parent.getChildAt(i).setClickable(true);
                    }
                }
                return false;
            }
        });
        mFlFeeFlag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Fee and kind are mutually exclusive: each choice sets one and nulls the other,
                // e.g. position 3 gives queryFee null and queryKind "1", position 1 gives queryFee
                // "2" and queryKind null.
                feeFlagIndex=position;
                if (position == 1) {//收费
                    queryFee = TWO_FLAG;
                    queryKind = EMPTY_KIND;
                } else if (position == 2) {//免费
                    queryFee = ONE_FLAG;
                    queryKind = EMPTY_KIND;
                }else if(position == 3){//完结
                    queryFee = EMPTY_FEE;
                    queryKind = ONE_VALUE;
                }
                else if(position == 4){//连载
                    queryFee = EMPTY_FEE;
                    queryKind = TWO_FLAG;
                }else{
                    queryFee = EMPTY_FEE;
                    queryKind = EMPTY_KIND;
                }
                LData.i("------------------mFlFeeFlag");
                EventBus.getDefault().post(new QueryOneTypeBookListEvent(queryKind, queryFee, querySort,typeId, selectedTag,sortIndex));
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if(i==position) {
                        parent.getChildAt(i).setClickable(false);
                    }else{
                        parent.getChildAt(i).setClickable(true);
                    }
                }
                return false;
            }
        });
    }

    /**
     * 初始化IndicatorViewPager
     */
    private void initIndicator() {
        // Selected tab text uses the main tone colour at size 14; other tabs use text_33 at size
        // 13.
        mTabClassify.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.color_main_tone), getResources().getColor(R.color.text_33)).setSize(14,13));
        mTabClassify.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.color_main_tone), getResources().getDimensionPixelSize(R.dimen.d_120), SizeUtils.dp2px(2)));
        indicatorPager = new IndicatorViewPager(mTabClassify, mClassifyViewPager);
        pagerAdapter = new MyIndicatorFragmentPagerAdapter(getActivity(), getSupportFragmentManager(),"1");
        // One fragment per sort order, with sort index 0 to 3 in the same order as the SORT_
        // constants and sortTitles.
        SecondClassifyFragment fragment_subscribe = SecondClassifyFragment.newInstance(typeId, 0);
        SecondClassifyFragment fragment_newsletter = SecondClassifyFragment.newInstance(typeId,1);
        SecondClassifyFragment fragment_lastrelease = SecondClassifyFragment.newInstance(typeId,2);
        SecondClassifyFragment fragment_onlinetime = SecondClassifyFragment.newInstance(typeId,3);
        pagerAdapter.getFragments().add(fragment_subscribe);
        pagerAdapter.getFragments().add(fragment_newsletter);
        pagerAdapter.getFragments().add(fragment_lastrelease);
        pagerAdapter.getFragments().add(fragment_onlinetime);
        // Titles are inserted at indexes 0 to 3 so each lines up with the fragment added in the
        // same order.
        pagerAdapter.getTitle().add(0,getString(R.string.classify_second_subscribe));
        pagerAdapter.getTitle().add(1,getString(R.string.classify_second_newslette));
        pagerAdapter.getTitle().add(2,getString(R.string.classify_second_lastrelease));
        pagerAdapter.getTitle().add(3,getString(R.string.classify_second_onlinetime));
        indicatorPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Page index becomes the sort index, and the switch picks the matching SORT_
                // value; an index outside 0 to 3 leaves querySort unchanged.
                sortIndex = currentItem;
                switch (currentItem) {
                    case 0:
                        querySort = SORT_SUBSCRIBE;
                        break;
                    case  1:
                        querySort = SORT_NEWSLETTER;
                        break;
                    case  2:
                        querySort = SORT_LAST_RELEASE;
                        break;
                    case  3:
                        querySort = SORT_ONLINE_TIME;
                        break;
                }
                EventBus.getDefault().post(new QueryOneTypeBookListEvent(queryKind, queryFee, querySort,typeId, selectedTag,sortIndex));
            }
        });
        indicatorPager.setAdapter(pagerAdapter);
        // sortIndex is still 0 here, so the first sort page opens without a scroll animation.
        indicatorPager.setCurrentItem(sortIndex,false);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Bound to the back image; closes the screen.
     */
    @OnClick(R.id.img_back)
    public void backClick(){
        finish();
    }
}
