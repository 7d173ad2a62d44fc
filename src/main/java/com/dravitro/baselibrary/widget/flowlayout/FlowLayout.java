/*
 * Lays children out in rows. onMeasure walks the visible children to find the widest row and the
 * sum of row heights. onLayout repeats the same break rule, records each row's views, height and
 * width in the protected lists, then places the rows top to bottom with each row's start offset
 * set by gravity. Both passes must keep the identical break test, or the measured size and the
 * placed rows disagree. The layout-params overrides make every child carry MarginLayoutParams,
 * which both passes cast to.
 */
package com.dravitro.baselibrary.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子view从左到右排，一行放不下就换行；每行可靠左、居中或靠右（fl_gravity）
 */
public class FlowLayout extends ViewGroup {

    /**
     * These values match the integer fl_gravity attribute; any other value lays rows out
     * left-aligned through the switch default.
     */
    public static final int GRAVITY_LEFT = -1;
    public static final int GRAVITY_CENTER = 0;
    public static final int GRAVITY_RIGHT = 1;

    private final int gravity;
    /**
     * Rebuilt on every onLayout and indexed by row, so subclasses reading them see only the last
     * layout pass.
     */
    protected final List<List<View>> allViews = new ArrayList<>();
    protected final List<Integer> lineHeights = new ArrayList<>();
    protected final List<Integer> lineWidths = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WidgetFlowLayout);
        gravity = a.getInt(R.styleable.WidgetFlowLayout_fl_gravity, GRAVITY_LEFT);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Width left for a row after horizontal padding; every child width below includes its left
        // and right margins.
        int available = widthSize - getPaddingLeft() - getPaddingRight();

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child starts a new row only if it overflows and the row already holds something,
            // so a child wider than the space still gets a row of its own. Example: available 300
            // and children 120, 120, 100: 240 fits, 340 breaks, giving rows of 240 and 100.
            if (lineWidth + childWidth > available && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row never triggers the break, so it is folded in after the loop. With no
        // visible children, width and height stay 0 and only the padding is measured.
        width = Math.max(width, lineWidth);
        height += lineHeight;
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize : width + getPaddingLeft() + getPaddingRight(),
                heightMode == MeasureSpec.EXACTLY ? heightSize : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        allViews.clear();
        lineHeights.clear();
        lineWidths.clear();
        // Uses the laid-out width rather than the measure spec that onMeasure used.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();

        List<View> lineViews = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth + childWidth > available && lineWidth > 0) {
                allViews.add(lineViews);
                lineHeights.add(lineHeight);
                lineWidths.add(lineWidth);
                lineViews = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);
        }
        // The last row is added unconditionally, so with no visible children the lists hold one
        // empty row of width and height 0.
        allViews.add(lineViews);
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);

        int top = getPaddingTop();
        for (int line = 0; line < allViews.size(); line++) {
            int left;
            switch (gravity) {
                case GRAVITY_CENTER:
                    // Example: available 300 and row width 100: a centered row starts at padding +
                    // 100, a right-aligned one at padding + 200.
                    left = getPaddingLeft() + (available - lineWidths.get(line)) / 2;
                    break;
                case GRAVITY_RIGHT:
                    left = getPaddingLeft() + available - lineWidths.get(line);
                    break;
                default:
                    left = getPaddingLeft();
                    break;
            }
            for (View child : allViews.get(line)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                // Children are top-aligned within the row; a shorter child leaves the rest of the
                // row height empty below it.
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Row height is its tallest child plus that child's vertical margins.
            top += lineHeights.get(line);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for plain LayoutParams makes ViewGroup convert them through
        // generateLayoutParams(LayoutParams) when a child is added.
        return p instanceof MarginLayoutParams;
    }
}
