/*
 * Caches one page per position in a SparseArray that build() fills eagerly. The subclass's
 * show(position) can read those pages back through get.
 */
package com.dravitro.baselibrary.container;

import android.util.SparseArray;

/**
 * Pages that are all created up front by build() and switched by show(position). The subclass
 * creates each page in getItem; get(position) returns the page that build() made.
 */
public abstract class BasePagerIndicatorAdapter<T> {
    private final SparseArray<T> items = new SparseArray<>();

    public abstract int getCount();

    public abstract T getItem(int position);

    public abstract void show(int position);

    public BasePagerIndicatorAdapter<T> build() {
        // Clearing first drops pages from an earlier build, so a rebuild after getCount shrinks
        // leaves no stale positions.
        items.clear();
        for (int i = 0; i < getCount(); i++) {
            items.put(i, getItem(i));
        }
        return this;
    }

    public T get(int position) {
        // Returns null before build() or for a position outside 0 to getCount()-1.
        return items.get(position);
    }
}
