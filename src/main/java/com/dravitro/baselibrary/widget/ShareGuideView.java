/*
 * Image view that stays hidden until showAnim shows it and moves it up and back without end.
 * clearAnim stops the motion and hides it again.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dravitro.baselibrary.R;

/**
 * 分享弹窗里的引导气泡：显示时上下轻轻跳动，引导用户分享到群
 */
public class ShareGuideView extends ImageView {

    public ShareGuideView(Context context) {
        this(context, null);
    }

    public ShareGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A src set in XML is kept, and the default image is used only when none was given.
        if (getDrawable() == null) {
            setImageResource(R.drawable.icon_share_guide);
        }
        setVisibility(GONE);
    }

    public void showAnim() {
        setVisibility(VISIBLE);
        float distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        // Moves from 0 to 6dp upward. The REVERSE repeat brings it back, so each 500ms leg
        // alternates direction.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -distance);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        startAnimation(animation);
    }

    public void clearAnim() {
        clearAnimation();
        setVisibility(GONE);
    }
}
