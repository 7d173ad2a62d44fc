package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK: indoor POI result. */
public class PoiIndoorResult extends SearchResult {
}
