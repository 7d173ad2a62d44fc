/*
 * Plain data holder for an activity card; every field is a String and passes through unchanged.
 */
package com.dravitro.imsdk.model;

/**
 * Club activity card (ext "9" and "24"); peopleNumList is a JSON array of ClubActivity.PersonNum.
 */
public class CustomClubActiveInfo {
    private String ext;
    private String imageUrl;
    private String url;
    private String peopleNumList;
    private String version;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the JSON array as text; callers must parse it themselves and expect null if it was
     * never set.
     */
    public String getPeopleNumList() {
        return peopleNumList;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stores the string without checking that it is a JSON array.
     */
    public void setPeopleNumList(String peopleNumList) {
        this.peopleNumList = peopleNumList;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
