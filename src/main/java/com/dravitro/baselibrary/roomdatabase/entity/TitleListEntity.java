/*
 * Room entity for the titlelistentity table, where each row stores a title's name, url, topic id,
 * banner, app scheme and an isUse value. There is no unique index, so refreshing the list by
 * inserting again duplicates rows unless the old ones are cleared.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "titlelistentity" table.
 */
@Entity(tableName = "titlelistentity")
public class TitleListEntity {
    /**
     * SQLite assigns this key on insert when it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int uuid;
    private String titleName;
    private String titleUrl;
    private String topicid;
    /**
     * isUse is a String, not a boolean. Checks on it need string equality, and a null value must
     * be handled by the caller.
     */
    private String isUse;
    private String topicBanner;
    private String appScheme;

    public int getUuid() {
        return uuid;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public String getTopicBanner() {
        return topicBanner;
    }

    public void setTopicBanner(String topicBanner) {
        this.topicBanner = topicBanner;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public void setAppScheme(String appScheme) {
        this.appScheme = appScheme;
    }
}
