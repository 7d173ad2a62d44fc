/*
 * Lazily creates one shared SearchHistoryDao named "moka" on the first call and returns that same
 * instance afterwards, so the Context given in later calls is ignored.
 */
package com.telvavex.mkyd.ui.search.presenter;

import android.content.Context;

import com.telvavex.mkyd.ui.search.db.SearchHistoryDao;

public class SearchHistoryUtils {
    public static final int DEFAULT_RECORD_NUMBER=8;
    private static SearchHistoryDao searchHistoryDao;

    public static SearchHistoryDao getSearchHistoryDao(Context context) {
        if (searchHistoryDao==null){
            searchHistoryDao =new SearchHistoryDao(context, "moka");
        }
        return searchHistoryDao;
    }
}
