package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK: POI detail result. */
public class PoiDetailResult extends SearchResult {
}
