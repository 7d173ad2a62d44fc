/*
 * Implements all four Animator.AnimatorListener callbacks as empty methods, so a subclass
 * overrides only the ones it needs, such as the end of an animation.
 */
package org.geometerplus.android.fanleui.view.barrage;

import android.animation.Animator;

/**
 * An animator listener whose callbacks do nothing; override only the ones needed.
 */
public class SimpleAnimationListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
