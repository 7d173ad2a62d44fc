/*
 * Behavior that slides a LinearLayout up from 114dp toward 24dp and fades it out as a sibling
 * LinearLayout's Y-to-height ratio grows.
 */
package com.telvavex.mkyd.behavior.topic;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dravitro.baselibrary.util.SizeUtils;

public class TopicBottomBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    private int startY = 0;
    private int yRange = 0;

    public TopicBottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency instanceof LinearLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        if (startY == 0) {
            startY = SizeUtils.dp2px(114);
            yRange = SizeUtils.dp2px(90);
        }
        float y = dependency.getY();
        float ratio = y / dependency.getHeight();
        // Ratios of 0.9 or more snap to 1, so the final position is reached before the sibling
        // finishes moving.
        if (ratio >= 0.9f) {
            ratio = 1;
        }
        child.setY(startY - yRange * ratio);
        // Alpha is 1 minus ratio up to 0.5 and 0 above it. For example, ratio 0.3 gives 0.7.
        child.setAlpha(1 - (ratio > 0.5 ? 1 : ratio));
        return true;
    }
}
