/*
 * Lays tags out in four equal columns. It fixes each child's width before the base flow layout
 * measures, and it adapts its own click listener type to the base one.
 */
package com.dravitro.mochareader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.baselibrary.widget.flowlayout.FlowLayout;
import com.dravitro.baselibrary.widget.flowlayout.TagFlowLayout;

/**
 * 等宽标签流式布局：每行 4 个标签，每个标签占同样的宽度，排成整齐的网格
 */
public class FixWidthTagFlowLayout extends TagFlowLayout {
    private static final int COLUMNS = 4;

    public FixWidthTagFlowLayout(Context context) {
        super(context);
    }

    public FixWidthTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(final OnFixTagClickListener listener) {
        // A null listener clears the base listener instead of wrapping null.
        super.setOnTagClickListener(listener == null ? null : new OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return listener.onTagClick(view, position, parent);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Example: 410 px wide with 5 px padding on each side leaves 400, so each cell is 100 and
        // a tag with 8 px side margins gets width 84.
        int cell = available / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Whole cells only: the margins come out of the cell, so four tags always fit a row.
            lp.width = Math.max(0, cell - lp.leftMargin - lp.rightMargin);
            // A tag that is a container gets its first child stretched so the content fills the
            // tag.
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0) {
                ((ViewGroup) child).getChildAt(0).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        // Widths are changed before the base measure, so this pass already uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnFixTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
