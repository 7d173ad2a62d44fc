// Stand-in for MagicIndicator's BadgePagerTitleView (net.lucode.hackware.magicindicator), not served by Maven Central: a
// title that wraps another title view and shows a badge view placed by its rules (by default at the top right corner).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView inner;
    private View badge;
    private BadgeRule xRule, yRule;
    private boolean autoCancelBadge;

    public BadgePagerTitleView(Context context) {
        super(context);
        setClipChildren(false);
    }

    public void setInnerPagerTitleView(IPagerTitleView view) {
        if (inner instanceof View) {
            removeView((View) inner);
        }
        inner = view;
        if (view instanceof View) {
            addView((View) view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return inner;
    }

    /** Shows the view as the badge, or none for null. */
    public void setBadgeView(View view) {
        if (badge != null) {
            removeView(badge);
        }
        badge = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The badge's left edge goes at the rule's anchor (the text's right) plus its offset. */
    public void setXBadgeRule(BadgeRule rule) {
        xRule = rule;
        requestLayout();
    }

    /** The badge's bottom edge goes at the rule's anchor (the text's top) plus its offset. */
    public void setYBadgeRule(BadgeRule rule) {
        yRule = rule;
        requestLayout();
    }

    /** true: the badge goes once its title is selected. */
    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    /** The bounds of the inner title's text (or of the whole inner view). */
    private Rect content() {
        View v = (View) inner;
        Rect r = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        if (v instanceof TextView && ((TextView) v).getLayout() != null) {
            Layout layout = ((TextView) v).getLayout();
            int left = v.getLeft() + ((TextView) v).getTotalPaddingLeft();
            int top = v.getTop() + ((TextView) v).getTotalPaddingTop();
            r.set(left + (int) layout.getLineLeft(0), top, left + (int) layout.getLineRight(0), top + layout.getHeight());
        }
        return r;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badge == null || !(inner instanceof View)) {
            return;
        }
        Rect c = content();
        // The rules' anchors are never read here: x always starts from the text's right and y from
        // its top, while the library switches on each rule's anchor.
        int x = xRule != null ? c.right + xRule.getOffset() : getWidth() - badge.getMeasuredWidth();
        int y = yRule != null ? c.top + yRule.getOffset() - badge.getMeasuredHeight() : 0;
        badge.layout(x, y, x + badge.getMeasuredWidth(), y + badge.getMeasuredHeight());
    }

    public View getBadgeView() {
        return badge;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (autoCancelBadge) {
            setBadgeView(null);
        }
        if (inner != null) {
            inner.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (inner != null) {
            inner.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (inner != null) {
            inner.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (inner != null) {
            inner.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }
}
