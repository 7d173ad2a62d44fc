/*
 * Behavior that moves and shrinks a TextView as a sibling TextView's Y-to-height ratio goes from 0
 * to 1. The title starts centred over the sibling at 70dp down and heads toward 31.5dp from the
 * left and 21.6dp from the top. Its text size falls from 24 to 16.2.
 */
package com.telvavex.mkyd.behavior.topic;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;

public class TopicTitleBehavior extends CoordinatorLayout.Behavior<TextView> {
    private int startX = 0;
    private int startY = 0;
    private int yRange = 0;
    private int xRange = 0;
    private float startTextSize = 0;
    private float endTextSize = 0;
    private float textSizeRange = 0;

    public TopicTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof TextView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        // Every value is recomputed on each callback, so startX follows the current widths of both
        // views.
        startX = dependency.getWidth() / 2 - child.getWidth() / 2;
        startY = SizeUtils.dp2px(70);
        yRange = startY - SizeUtils.dp2px(30 * 0.72f);
        xRange = startX - SizeUtils.dp2px(35 * 0.9f);
        startTextSize = 24;
        endTextSize = 16.199999f;
        textSizeRange = startTextSize - endTextSize;
        float y = dependency.getY();
        float ratio = y / dependency.getHeight();
        // Near the end of travel the title is narrowed to 165dp; otherwise it may span the screen
        // width less 60dp.
        if (ratio >= 0.9f) {
            child.setMaxWidth(SizeUtils.dp2px(165));
        } else {
            child.setMaxWidth(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60));
        }
        child.setX(startX - xRange * ratio);
        child.setY(startY - yRange * ratio);
        // setTextSize(float) takes sp. Ratio 0.5 gives 24 minus 3.9, so 20.1sp.
        child.setTextSize(startTextSize - ratio * textSizeRange);
        return true;
    }
}
