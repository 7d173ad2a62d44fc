/*
 * The constructor posts the first FrameRunnable on the view; each one shows its frame and posts
 * the next after duration ms. After the last frame it either announces a repeat and posts frame 0,
 * or posts the end callback one duration later, so the last frame is shown as long as the others.
 * release() only sets a flag that every pending runnable checks, and nothing clears it, so a
 * released animation can't be restarted.
 */
package com.dravitro.baselibrary.util;

import android.view.View;

/**
 * Plays drawables one after another as the view's background, starting as soon as it is built.
 */
public class FrameAnimation {
    private final View view;
    /**
     * Must hold at least one drawable id; frame 0 is read on the first run.
     */
    private final int[] frameRes;
    private final int duration;
    private final boolean isRepeat;
    private AnimationListener animationListener;
    private boolean released;
    private boolean started;

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();

        void onAnimationPause();
    }

    /**
     * @param duration milliseconds per frame
     * @param isRepeat true to loop until release(), false to stop after the last frame
     */
    public FrameAnimation(View view, int[] frameRes, int duration, boolean isRepeat) {
        this.view = view;
        this.frameRes = frameRes;
        this.duration = duration;
        this.isRepeat = isRepeat;
        // Posted, so a listener set right after construction sees the start.
        view.post(new FrameRunnable(0));
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    /**
     * Stops the animation; the view keeps the frame it shows.
     */
    public void release() {
        released = true;
    }

    private class FrameRunnable implements Runnable {
        private final int index;

        FrameRunnable(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            if (released) {
                return;
            }
            // started limits onAnimationStart to the first pass; looping back to frame 0 doesn't
            // call it again.
            if (index == 0 && !started) {
                started = true;
                if (animationListener != null) {
                    animationListener.onAnimationStart();
                }
            }
            view.setBackgroundResource(frameRes[index]);
            if (index < frameRes.length - 1) {
                view.postDelayed(new FrameRunnable(index + 1), duration);
            } else if (isRepeat) {
                if (animationListener != null) {
                    animationListener.onAnimationRepeat();
                }
                // Three frames at 100 ms: frames show at 0, 100 and 200, onAnimationRepeat fires
                // at 200 and frame 0 returns at 300.
                view.postDelayed(new FrameRunnable(0), duration);
            } else {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again here, so release() during the last frame suppresses
                        // onAnimationEnd.
                        if (!released && animationListener != null) {
                            animationListener.onAnimationEnd();
                        }
                    }
                }, duration);
            }
        }
    }
}
