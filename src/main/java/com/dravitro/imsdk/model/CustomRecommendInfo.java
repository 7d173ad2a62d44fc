/*
 * Keeps listData as the raw JSON string. getListData returns it unparsed, so the caller builds the
 * entries.
 */
package com.dravitro.imsdk.model;

/**
 * Recommendation message (ext "5"); listData is a JSON array of CustomDynamicInfo.
 */
public class CustomRecommendInfo {
    private String ext;
    private String listData;
    private String version;

    public String getListData() {
        return listData;
    }
}
