/*
 * Coordinator behavior that shrinks a CardView's height from 178dp toward 63dp as a sibling
 * CardView moves. The amount is set by the sibling's Y divided by the sibling's own height.
 */
package com.telvavex.mkyd.behavior.topic;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.baselibrary.util.SizeUtils;

public class TopicBackgroundBehavior extends CoordinatorLayout.Behavior<CardView> {
    private int maxHeight = 0;
    private int minHeight = 0;
    private float heightRange = 0;

    public TopicBackgroundBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CardView child, View dependency) {
        return dependency instanceof CardView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CardView child, View dependency) {
        // A zero maxHeight marks the pixel sizes as not yet computed, so the dp conversion runs
        // only once.
        if (maxHeight == 0) {
            maxHeight = SizeUtils.dp2px(178);
            minHeight = SizeUtils.dp2px(63);
            heightRange = maxHeight - minHeight;
        }
        float y = dependency.getY();
        float ratio = y / dependency.getHeight();
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if (layoutParams != null) {
            // Example: ratio 0.5 gives 178dp minus 57.5dp, about 120.5dp, truncated to whole
            // pixels.
            layoutParams.height = (int) (maxHeight - ratio * heightRange);
            child.setLayoutParams(layoutParams);
        }
        return true;
    }
}
