/*
 * Static factories for three view animations. One is a spin applied directly to an ImageView. The
 * other two are vertical translations, measured in the view's own height, returned unstarted with
 * the caller's listener attached.
 */
package com.dravitro.baselibrary.widget.tab;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 常用的小动画
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    /**
     * “换一换”图标原地转一圈
     */
    public static void changeAnimation(ImageView imageView) {
        // The pivot is at half width and half height, so the icon turns in place; this runs 500ms,
        // not DURATION.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(500);
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
    }

    /**
     * 从自身上方滑入
     */
    public static Animation showFromTop(Animation.AnimationListener listener) {
        // Y starts at -1 times the view's height, fully above its laid-out position, and ends at
        // 0.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        animation.setAnimationListener(listener);
        return animation;
    }

    /**
     * 向上滑出（结束后停在滑出位置）
     */
    public static Animation hideToTop(Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        animation.setDuration(DURATION);
        // Without fillAfter the view would jump back into place when the animation ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        return animation;
    }
}
