/*
 * Finds a chapter's index by its id. searchFast first tries a binary search on the numbers from
 * toNumber, then falls back to a linear scan for an exact string match.
 */
package org.geometerplus.android.fanleui.utils;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BookCatalogInfo;

/**
 * Look-ups in the reader's catalog.
 */
public class AlgorithmUtil {

    /**
     * Index of the chapter in the catalog, -1 when it is not there. Chapter ids grow with the
     * catalog order, so numeric ids are found by halving; other ids by walking the list.
     */
    public static int searchFast(List<BookCatalogInfo> catalog, String chapterId) {
        if (catalog == null || chapterId == null) {
            return -1;
        }
        long target = toNumber(chapterId);
        int low = 0;
        int high = catalog.size() - 1;
        while (target >= 0 && low <= high) {
            int mid = (low + high) >>> 1;
            long id = toNumber(catalog.get(mid).getChapterId());
            // A non-numeric id in the catalog stops the halving, and the scan below then decides.
            if (id < 0) {
                break;
            }
            if (id == target) {
                return mid;
            }
            if (id < target) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        // Also reached when the halving misses, so a catalog out of order, such as "3" before "2",
        // still yields an exact match.
        for (int i = 0; i < catalog.size(); i++) {
            if (chapterId.equals(catalog.get(i).getChapterId())) {
                return i;
            }
        }
        return -1;
    }

    private static long toNumber(String id) {
        // Up to 18 digits always fit in a long, so parseLong cannot overflow; anything else gives
        // -1.
        if (id == null || id.isEmpty() || id.length() > 18) {
            return -1;
        }
        for (int i = 0; i < id.length(); i++) {
            if (!Character.isDigit(id.charAt(i))) {
                return -1;
            }
        }
        return Long.parseLong(id);
    }
}
