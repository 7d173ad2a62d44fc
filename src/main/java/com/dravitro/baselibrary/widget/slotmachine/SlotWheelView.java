/*
 * Shows one reel slot at a time by sizing every reel child to the wheel's own height and moving
 * the wheel's vertical scroll offset. setSlotItems must run first, filling the reel with ROUNDS
 * copies of the item list. startScroll then asks SlotReelScroller to cover the distance to the
 * chosen item in the last copy, and onScroll applies each delta it receives. onFinished jumps back
 * to the same item in the first copy, so the next spin again has several rounds to travel.
 */
package com.dravitro.baselibrary.widget.slotmachine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 老虎机的一条转轮：竖排重复若干轮元素，每次只露出一个；startScroll 转几圈后停在结果对应的元素上
 */
public class SlotWheelView extends FrameLayout implements SlotReelScroller.ScrollingListener {

    /**
     * 转轮上元素重复的轮数，决定一次转动最多转几圈
     */
    private static final int ROUNDS = 5;

    private final LinearLayout reel;
    private final SlotReelScroller scroller;
    private List<ISlotMachineItem> items;
    private int stopIndex;

    public SlotWheelView(Context context) {
        this(context, null);
    }

    public SlotWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reel = new LinearLayout(context);
        reel.setOrientation(LinearLayout.VERTICAL);
        addView(reel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scroller = new SlotReelScroller(context, this);
    }

    public void setSlotItems(List<ISlotMachineItem> items) {
        this.items = items;
        reel.removeAllViews();
        for (int round = 0; round < ROUNDS; round++) {
            for (ISlotMachineItem item : items) {
                View view = item.getView();
                reel.addView(view);
            }
        }
        // Resetting to the top keeps the scroll offset and stopIndex consistent with the rebuilt
        // reel.
        stopIndex = 0;
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 每个元素与转轮同高，只露出一个
        int itemHeight = getMeasuredHeight();
        for (int i = 0; i < reel.getChildCount(); i++) {
            View child = reel.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = itemHeight;
        }
        // An UNSPECIFIED height lets the reel grow to ROUNDS times the item count times the wheel
        // height, far taller than the wheel itself.
        reel.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * 转动并停在 getResult() 等于 result 的元素上；没有这样的元素时不转
     *
     * @param duration 转动时长（毫秒）
     */
    public void startScroll(int result, int duration) {
        // A height of 0 means the view is not yet laid out, so there is no distance to compute.
        if (items == null || items.isEmpty() || getHeight() == 0) {
            return;
        }
        int target = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getResult() == result) {
                target = i;
                break;
            }
        }
        if (target < 0) {
            return;
        }
        stopIndex = target;
        // 从第一轮的当前位置转到最后一轮的目标元素
        int targetPosition = (ROUNDS - 1) * items.size() + target;
        // Example: with 4 items, target 2, a height of 100px and a current scrollY of 100, the
        // target position is 18 and the scroll is 1700px.
        scroller.scroll(targetPosition * getHeight() - getScrollY(), duration);
    }

    @Override
    public void onScroll(int delta) {
        scrollBy(0, delta);
    }

    @Override
    public void onFinished() {
        // 回到第一轮的同一元素，下次可以再转满几圈
        scrollTo(0, stopIndex * getHeight());
    }
}
