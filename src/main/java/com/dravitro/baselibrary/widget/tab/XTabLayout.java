/*
 * Plain TabLayout subclass: both constructors only forward to the superclass, so all behavior is
 * TabLayout's.
 */
package com.dravitro.baselibrary.widget.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 页面顶部标签栏，与ViewPager联动（setupWithViewPager），标签可用自定义view
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
