/*
 * Feeds IndicatorViewPager with fragment pages and plain text tabs. Callers fill the live lists
 * returned by getFragments and getTitle in matching order. The page count follows the fragment
 * list alone. Each tab is a centered TextView built once, with its text size chosen by tabType.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * IndicatorViewPager 的 Fragment 适配器：页面与标题由调用方按相同顺序放进 getFragments() 和 getTitle()
 */
public class MyIndicatorFragmentPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * 标签样式 "1"：文字标签，左右留白，字号15sp；其它值字号14sp
     */
    private static final String TAB_TYPE_TEXT = "1";

    private final Context context;
    private final String tabType;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> title = new ArrayList<>();

    public MyIndicatorFragmentPagerAdapter(Context context, FragmentManager fragmentManager, String tabType) {
        super(fragmentManager);
        this.context = context;
        this.tabType = tabType;
    }

    /**
     * Returns the internal list itself, so whatever the caller adds changes the pages directly.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    public List<String> getTitle() {
        return title;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab keeps the padding and size set when it was created; only its text is set
        // again.
        TextView tab = (TextView) convertView;
        if (tab == null) {
            tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            // The 12dp side padding is applied to every tab whatever the type; only the text size
            // depends on tabType.
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TYPE_TEXT.equals(tabType) ? 15 : 14);
        }
        // A position with no title, for example the third of 3 fragments when there are only 2
        // titles, gets an empty label instead of an index error.
        tab.setText(position < title.size() ? title.get(position) : "");
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
