/*
 * Supplies MagicIndicator's CommonNavigator with one text title view per entry of titles, plus a
 * single line indicator. The style fields are read each time getTitleView or getIndicator runs, so
 * the setters only affect views built after them; only setBadgesList calls notifyDataSetChanged
 * itself. Each title is wrapped in a BadgePagerTitleView, which gets a small red dot only when its
 * position is in badgesList. Clicks report the position to IndicatorTitleClickListener, and the
 * tag navigatorId + position lets other code find a title view.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的MagicIndicator标题适配器：文字标题（选中放大加粗、颜色渐变）、渐变色圆角下划线，
 * 可在指定位置的标题右上角显示红点。每个标题都包在 BadgePagerTitleView 里。
 */
public class BaseNavigatorAdapter extends CommonNavigatorAdapter {

    private final List<String> titles;
    private final String navigatorId;
    private final IndicatorTitleClickListener clickListener;

    private int startColor = Color.parseColor("#FFB400");
    private int endColor = Color.parseColor("#FF3737");
    private int selectColor = Color.parseColor("#333333");
    private int unSelectColor = Color.parseColor("#999999");
    /**
     * Text sizes are in sp, applied with COMPLEX_UNIT_SP in getTitleView.
     */
    private int selectTextSize = 18;
    private int normalTextSize = 15;
    /**
     * Pixels for both sides. The default -1 leaves the title view's own padding untouched, because
     * getTitleView only applies values of 0 or more.
     */
    private int paddingLeftRight = -1;
    /**
     * Positions, not titles, that get a red dot. This is never null, because setBadgesList swaps
     * null for an empty list.
     */
    private List<Integer> badgesList = new ArrayList<>();

    public BaseNavigatorAdapter(List<String> titles, IndicatorTitleClickListener clickListener) {
        this(titles, "", clickListener);
    }

    /**
     * @param navigatorId 标题view的tag前缀（tag为 navigatorId + 位置），便于按位置找到标题
     */
    public BaseNavigatorAdapter(List<String> titles, String navigatorId, IndicatorTitleClickListener clickListener) {
        this.titles = titles;
        this.navigatorId = navigatorId;
        this.clickListener = clickListener;
    }

    /**
     * 下划线的渐变起止色
     */
    public BaseNavigatorAdapter setIndicatorColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        return this;
    }

    /**
     * 选中与未选中的文字颜色
     */
    public BaseNavigatorAdapter setTextColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /**
     * 选中与未选中的字号（sp）
     */
    public BaseNavigatorAdapter setTextSize(int selectTextSize, int normalTextSize) {
        this.selectTextSize = selectTextSize;
        this.normalTextSize = normalTextSize;
        return this;
    }

    public BaseNavigatorAdapter setPaddingLeftRight(int paddingLeftRight) {
        this.paddingLeftRight = paddingLeftRight;
        return this;
    }

    /**
     * This and the three plain setters below change only the stored color, without notifying the
     * navigator, so views already built keep their old colors.
     */
    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
    }

    /**
     * 需要显示红点的标题位置
     */
    public void setBadgesList(ArrayList<Integer> badgesList) {
        this.badgesList = badgesList == null ? new ArrayList<Integer>() : badgesList;
        // Notifying makes the navigator ask for title views again, so the new dot positions appear
        // on the titles.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the navigator has no positions to request views for.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                setTextSize(TypedValue.COMPLEX_UNIT_SP, selectTextSize);
                setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
                setTypeface(Typeface.DEFAULT);
            }
        };
        titleView.setText(titles.get(index));
        // Every title starts at the normal size; the selected one grows only when onSelected runs.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
        titleView.setNormalColor(unSelectColor);
        titleView.setSelectedColor(selectColor);
        if (paddingLeftRight >= 0) {
            titleView.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
        }
        // Concatenation gives tags such as "tab" + 2 = "tab2". With the two-argument constructor
        // the tag is just "2".
        titleView.setTag(navigatorId + index);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, in which case taps on titles are ignored.
                if (clickListener != null) {
                    clickListener.onTitleClick(index);
                }
            }
        });

        BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
        badgeTitleView.setInnerPagerTitleView(titleView);
        // contains boxes index to an Integer, so it matches by value.
        if (badgesList.contains(index)) {
            View dot = new View(context);
            int size = dp2px(context, 6);
            android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
            drawable.setShape(android.graphics.drawable.GradientDrawable.OVAL);
            drawable.setColor(Color.parseColor("#FF3737"));
            drawable.setSize(size, size);
            dot.setBackground(drawable);
            badgeTitleView.setBadgeView(dot);
            // The dot sits 4 dp in from the right edge and 4 dp down from the top of the title's
            // content, and it is 6 dp across.
            badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -dp2px(context, 4)));
            badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, dp2px(context, 4)));
            // 点过该标题后红点消失
            badgeTitleView.setAutoCancelBadge(true);
        }
        return badgeTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the line at the fixed 16 dp width set next, instead of matching the
        // title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(dp2px(context, 16));
        indicator.setLineHeight(dp2px(context, 3));
        indicator.setRoundRadius(dp2px(context, 1.5f));
        indicator.setYOffset(dp2px(context, 4));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // The colors are read when the indicator is created, so a later setIndicatorColor call
        // needs the navigator to build the indicator again.
        indicator.setColors(startColor, endColor);
        return indicator;
    }

    private static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public interface IndicatorTitleClickListener {
        void onTitleClick(int index);
    }
}
