package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu search SDK: base of all search results; the stand-in finds nothing. */
public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
