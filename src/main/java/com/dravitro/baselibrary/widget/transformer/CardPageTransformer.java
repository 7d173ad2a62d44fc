/*
 * Stacks ViewPager pages like a deck. The current page and pages being swiped away move with the
 * finger. Each page to the right cancels the pager's horizontal offset and is pushed down and
 * shrunk in proportion to its distance, and it is hidden once it is viewType or more pages away.
 * The builder collects the options, create() raises the offscreen page limit so enough pages stay
 * attached, and an optional listener sees every page after its transform is applied.
 */
package com.dravitro.baselibrary.widget.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 卡片堆叠式翻页：后面的页面叠在当前页之后，逐层下移并缩小，最多露出 viewType 层；
 * 翻走的页面向左滑出，可叠加旋转（ANIM_TYPE_ROTATION）与淡出（ANIM_TYPE_ALPHA）。
 * 用 getBuild() 构建，配合 setPageTransformer(true, …) 使前面的卡片画在上层。
 */
public class CardPageTransformer implements ViewPager.PageTransformer {

    public static final int ANIM_TYPE_ALPHA = 97;
    public static final int ANIM_TYPE_ROTATION = 98;

    /**
     * This is the same Set object as the builder's, so types added to the builder after create()
     * also affect this transformer.
     */
    private final Set<Integer> animationTypes;
    private final float rotation;
    private final int viewType;
    private final int translationOffset;
    private final int scaleOffset;
    private final OnPageTransformerListener listener;

    private CardPageTransformer(Builder builder) {
        animationTypes = builder.animationTypes;
        rotation = builder.rotation;
        viewType = builder.viewType;
        translationOffset = builder.translationOffset;
        scaleOffset = builder.scaleOffset;
        listener = builder.listener;
    }

    public static Builder getBuild() {
        return new Builder();
    }

    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        // Every property is set in both branches because the same page objects move between the
        // stacked and current states.
        if (position <= 0) {
            // 当前页与翻走的页：跟手左移
            page.setTranslationX(0);
            page.setTranslationY(0);
            page.setScaleX(1);
            page.setScaleY(1);
            // Example: rotation 20 at position -0.5 gives 10 degrees; alpha 1 + position reaches 0
            // at -1 and is floored there.
            page.setRotation(animationTypes.contains(ANIM_TYPE_ROTATION) ? rotation * -position : 0);
            page.setAlpha(animationTypes.contains(ANIM_TYPE_ALPHA) ? Math.max(0, 1 + position) : 1);
            page.setVisibility(View.VISIBLE);
        } else {
            // 后面的页抵消ViewPager的横向位移，叠在当前页后面
            float scale = width == 0 ? 1 : (width - scaleOffset * position) / width;
            // A width of 0 before layout keeps the scale at 1 instead of dividing by zero.
            // Example: width 1000, scaleOffset 40, translationOffset 30 and position 2 give scale
            // 0.92, translationY 60 and translationX -2000.
            page.setTranslationX(-width * position);
            page.setTranslationY(translationOffset * position);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotation(0);
            page.setAlpha(1);
            // With viewType 3, pages at positions 1 and 2 show and position 3 is hidden;
            // fractional positions during a swipe are compared the same way.
            page.setVisibility(position < viewType ? View.VISIBLE : View.INVISIBLE);
        }
        if (listener != null) {
            // Called last, so the listener can override any property set above.
            listener.onPageTransformerListener(page, position);
        }
    }

    public static class Builder {
        private final Set<Integer> animationTypes = new HashSet<>();
        private float rotation;
        private int viewType = 3;
        private int translationOffset;
        private int scaleOffset;
        private OnPageTransformerListener listener;

        /**
         * ANIM_TYPE_ALPHA / ANIM_TYPE_ROTATION，可多次添加
         */
        public Builder addAnimationType(int type) {
            animationTypes.add(type);
            return this;
        }

        /**
         * 翻走一整页时的旋转角度
         */
        public Builder setRotation(float rotation) {
            this.rotation = rotation;
            return this;
        }

        /**
         * 露出的层数（含当前页）
         */
        public Builder setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        public Builder setOnPageTransformerListener(OnPageTransformerListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 每层向下错开的像素
         */
        public Builder setTranslationOffset(int translationOffset) {
            this.translationOffset = translationOffset;
            return this;
        }

        /**
         * 每层缩小的宽度像素
         */
        public Builder setScaleOffset(int scaleOffset) {
            this.scaleOffset = scaleOffset;
            return this;
        }

        /**
         * 所有页面同时可见才能叠放，保留足够的离屏页
         */
        public CardPageTransformer create(ViewPager viewPager) {
            // Never lowers an existing, larger limit.
            viewPager.setOffscreenPageLimit(Math.max(viewPager.getOffscreenPageLimit(), viewType));
            return new CardPageTransformer(this);
        }
    }
}
