/*
 * Gson reads the advList array into this list; an absent key leaves it null.
 */
package com.dravitro.adlibrary.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The backend's answer to queryadv.
 */
public class MKResult {
    @SerializedName("advList")
    public List<MKNative> advList;
}
