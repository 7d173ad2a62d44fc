/*
 * Tab bar that turns every child of one inflated group into a tab, tagging each child with its
 * index and sending its clicks to setSelect. The highlight moves only when a listener is set and
 * its onSelectChanged returns true, so the listener can refuse a tab change. The first tab starts
 * selected without the listener being consulted.
 */
package com.telvavex.mkyd.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvavex.mkyd.R;

public class MainTabBar extends FrameLayout implements View.OnClickListener {
    private ViewGroup radioGroup;
    private View[] tabs;
    private OnSelectChangedListener selectListener;

    public MainTabBar(@NonNull Context context) {
        this(context, null);
    }

    public MainTabBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.main_tab_bar, this);
        radioGroup = findViewById(R.id.radioGroup);
        tabs = new View[radioGroup.getChildCount()];
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            tabs[i] = radioGroup.getChildAt(i);
            // The index stored as the tag is read back and unboxed in onClick.
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
        }
        // This needs at least one child in the group, or the array access fails.
        tabs[0].setSelected(true);
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        setSelect(index);
    }

    public void setSelect(int index) {
        // With no listener set, setSelect changes nothing, and that includes calls made from code.
        if (selectListener != null && selectListener.onSelectChanged(index)) {
            for (int i = 0; i < tabs.length; i++) {
                tabs[i].setSelected(index == i);
            }
        }
    }

    public void setOnSelectChangedListener(OnSelectChangedListener selectChangedListener) {
        this.selectListener = selectChangedListener;
    }

    public interface OnSelectChangedListener {
        boolean onSelectChanged(int index);
    }
}
