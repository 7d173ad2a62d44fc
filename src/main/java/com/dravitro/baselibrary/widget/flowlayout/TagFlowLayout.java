/*
 * Turns each adapter item into a checkable TagView container and tracks which positions are
 * selected. setAdapter and the adapter's onChanged both clear the selection, rebuild every
 * container in item order and reselect the adapter's pre-checked positions. Taps made before a
 * data change are therefore lost unless written back with setSelectedList. A tap runs doSelect,
 * which applies the limit rules and reports each check or uncheck to OnGroupSelectListener, then
 * calls OnTagClickListener.
 */
package com.dravitro.baselibrary.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.dravitro.baselibrary.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 可点选的标签流式布局。标签由 {@link TagAdapter} 生成，点击切换选中状态（标签view随之 selected/checked）。
 * 最多可选 max_select 个（-1 不限，1 为单选：选新的会替换旧的）；
 * setSelectedMax(true) 时只能取消、不能再新选（用于多个分组共享一个总上限）。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter tagAdapter;
    /**
     * -1, the attribute default, means unlimited; 0 allows no selection at all.
     */
    private int maxSelectCount;
    private boolean selectedMax;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnGroupSelectListener onGroupSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        maxSelectCount = a.getInt(R.styleable.TagFlowLayout_max_select, -1);
        a.recycle();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnGroupSelectListener(OnGroupSelectListener listener) {
        this.onGroupSelectListener = listener;
    }

    public void setMaxSelectCount(int count) {
        // Example: with 4 selected, setMaxSelectCount(2) unchecks and clears all 4, while 5 keeps
        // them; no group callback is sent for these. A negative count never clears.
        if (count >= 0 && selectedPositions.size() > count) {
            // 已选的超过新上限时全部清空
            for (Integer pos : selectedPositions) {
                setChildChecked(pos, false);
            }
            selectedPositions.clear();
        }
        this.maxSelectCount = count;
    }

    public void setSelectedMax(boolean selectedMax) {
        this.selectedMax = selectedMax;
    }

    public Set<Integer> getSelectedList() {
        // A copy, so callers cannot alter the internal selection through it.
        return new HashSet<>(selectedPositions);
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        // The adapter keeps a single listener, so only the layout it was last set on gets its
        // change notices.
        adapter.setOnDataChangedListener(this);
        selectedPositions.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @Override
    public void onChanged() {
        selectedPositions.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        Set<Integer> preChecked = tagAdapter.getPreCheckedList();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            TagView container = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            MarginLayoutParams lp;
            // The tag view's own margins move to the container, since the container is the child
            // FlowLayout measures. Without them each side gets 5dp, for example 10 px at density
            // 2.
            if (tagView.getLayoutParams() instanceof MarginLayoutParams) {
                lp = new MarginLayoutParams((MarginLayoutParams) tagView.getLayoutParams());
            } else {
                lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                lp.setMargins(margin, margin, margin, margin);
            }
            container.setLayoutParams(lp);
            container.addView(tagView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(container);
            // Pre-checked positions at or beyond getCount are never reached by this loop and so
            // are ignored.
            if (preChecked.contains(i)) {
                selectedPositions.add(i);
                container.setChecked(true);
            }
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(position);
                    if (onTagClickListener != null) {
                        // Runs after doSelect, whether or not the tap changed the selection; the
                        // boolean it returns is not used.
                        onTagClickListener.onTagClick(((TagView) v).getTagView(), position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(int position) {
        // Deselecting is always allowed, even when selectedMax is set or the limit is reached.
        if (selectedPositions.contains(position)) {
            setChildChecked(position, false);
            selectedPositions.remove(position);
            notifyGroupSelect(position, false);
            return;
        }
        // Single-select swaps even under selectedMax, because this branch is tested first. The old
        // position is reported unchecked before the new one is reported checked.
        if (maxSelectCount == 1 && selectedPositions.size() == 1) {
            Integer old = selectedPositions.iterator().next();
            setChildChecked(old, false);
            selectedPositions.clear();
            notifyGroupSelect(old, false);
        } else if (selectedMax || (maxSelectCount >= 0 && selectedPositions.size() >= maxSelectCount)) {
            return;
        }
        setChildChecked(position, true);
        selectedPositions.add(position);
        notifyGroupSelect(position, true);
    }

    private void notifyGroupSelect(int position, boolean isSelect) {
        if (onGroupSelectListener != null) {
            onGroupSelectListener.onGroupSelected(position, isSelect);
        }
    }

    private void setChildChecked(int position, boolean checked) {
        // Relies on child index equaling adapter position, since changeAdapter adds exactly one
        // container per item in order.
        View child = getChildAt(position);
        if (child instanceof TagView) {
            ((TagView) child).setChecked(checked);
        }
    }

    /**
     * 包住标签view的可选中容器，标签view通过 duplicateParentState 跟随它的状态
     */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        View getTagView() {
            return getChildAt(0);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // One extra slot is reserved so state_checked can be merged in without overflowing the
            // array.
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(states, CHECKED_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                // Setting selected as well lets both state_selected and state_checked selectors
                // react. The change guard skips redundant refreshes.
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnGroupSelectListener {
        /**
         * 某个标签选中或取消
         */
        void onGroupSelected(Integer position, boolean isSelect);
    }
}
