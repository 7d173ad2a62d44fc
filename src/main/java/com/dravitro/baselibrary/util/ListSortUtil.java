/*
 * Sorts any list of beans by one property, read by reflection through its public getter on every
 * comparison.
 */
package com.dravitro.baselibrary.util;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListSortUtil {

    /**
     * Sorts the list in place by a property read through its getter, e.g. "timestamp" through
     * getTimestamp().
     *
     * @param order "desc" for largest first, anything else for smallest first
     */
    public static <T> void sort(List<T> list, final String field, final String order) {
        Collections.sort(list, new Comparator<T>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public int compare(T a, T b) {
                Comparable va = (Comparable) read(a, field);
                Comparable vb = (Comparable) read(b, field);
                int result;
                if (va == null || vb == null) {
                    // A null value ranks below any other before the order is applied, so nulls
                    // come first when ascending and last with "desc".
                    result = va == vb ? 0 : (va == null ? -1 : 1);
                } else {
                    // Both values must be comparable with each other, otherwise compareTo throws a
                    // ClassCastException out of sort.
                    result = va.compareTo(vb);
                }
                return "desc".equals(order) ? -result : result;
            }
        });
    }

    private static Object read(Object item, String field) {
        try {
            // getMethod finds only public getters, inherited ones included; an empty field name
            // fails in charAt and ends up as the IllegalArgumentException below.
            Method getter = item.getClass().getMethod("get" + Character.toUpperCase(field.charAt(0)) + field.substring(1));
            return getter.invoke(item);
        } catch (Exception e) {
            throw new IllegalArgumentException("no getter for " + field + " in " + item.getClass().getName(), e);
        }
    }
}
