/*
 * Gson fills these fields by their @SerializedName keys. A field absent from the JSON stays null,
 * which MKPlugWrapper checks before use.
 */
package com.dravitro.adlibrary.domain;

import com.google.gson.annotations.SerializedName;

/**
 * One of the app's own native ads, as the backend's queryadv answers it.
 */
public class MKNative {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("linkUrl")
    public String linkUrl;
}
