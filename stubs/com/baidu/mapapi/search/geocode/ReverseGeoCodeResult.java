package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** Stand-in for the Baidu search SDK: reverse geocoding result (no POIs: nothing is found here). */
public class ReverseGeoCodeResult extends SearchResult {
    public List<PoiInfo> getPoiList() {
        return null;
    }
}
