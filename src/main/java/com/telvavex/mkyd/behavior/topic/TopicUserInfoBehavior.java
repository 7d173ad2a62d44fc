/*
 * Behavior that fades a RelativeLayout as a sibling LinearLayout's Y-to-height ratio grows,
 * without moving it.
 */
package com.telvavex.mkyd.behavior.topic;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class TopicUserInfoBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {

    public TopicUserInfoBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        return dependency instanceof LinearLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RelativeLayout child, View dependency) {

        float y = dependency.getY();
        float ratio = y / dependency.getHeight();
        // Alpha is 1 minus ratio below 0.8 and 0 from 0.8 on. So ratio 0.79 gives 0.21, and the
        // view then drops straight to 0.
        child.setAlpha(1 - (ratio >= 0.8f ? 1 : ratio));
        return true;
    }
}
