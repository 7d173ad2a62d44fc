// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (net.lucode.hackware.magicindicator), not served by Maven
// Central: a text title whose colour moves between its normal and selected colours as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int normalColor;
    private int selectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * Sets the selected colour directly; the library leaves onSelected and onDeselected empty and
     * changes the colour only through onEnter and onLeave.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) evaluator.evaluate(leavePercent, selectedColor, normalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) evaluator.evaluate(enterPercent, normalColor, selectedColor));
    }
}
