package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "booklibbanner" table.
 */
@Entity(indices = {@Index(value = {"uid","tagId"}, unique = true)},
        tableName = "booklibbanner")
public class BookLibraryBannerEntity {
    // Since uid is already the primary key, every pair of uid and tagId is unique on its own. The
    // unique index therefore still lets many rows share one tagId.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    // tagId may be null, and the unique index treats each NULL as distinct.
    private String tagId;
    private String subscribeType;
    private String activityImg;
    private String background;
    private String appScheme;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(String subscribeType) {
        this.subscribeType = subscribeType;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public void setAppScheme(String appScheme) {
        this.appScheme = appScheme;
    }
}
