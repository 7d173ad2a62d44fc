/*
 * Holds the item list, a set of positions to show as checked, and one change listener that
 * TagFlowLayout installs in setAdapter. notifyDataChanged and setSelectedList make that layout
 * rebuild every tag view from getView. The checked set is only the starting selection; taps do not
 * update it.
 */
package com.dravitro.baselibrary.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据适配器：为每个数据项生成标签view，并记录初始选中的位置
 */
public abstract class TagAdapter<T> {

    private List<T> datas;
    private final Set<Integer> checkedPositions = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        // The list is kept as given. setData likewise replaces it without notifying, so call
        // notifyDataChanged afterwards.
        this.datas = datas;
    }

    public TagAdapter(T[] datas) {
        this.datas = new ArrayList<>(Arrays.asList(datas));
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public void setData(List<T> datas) {
        this.datas = datas;
    }

    /**
     * 设置选中的位置（会替换之前的选中）并刷新
     */
    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        // Duplicates collapse in the set; for example, (1, 1, 3) selects 1 and 3.
        for (int pos : positions) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        checkedPositions.clear();
        // A null set just clears the selection.
        if (set != null) {
            checkedPositions.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return checkedPositions;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
