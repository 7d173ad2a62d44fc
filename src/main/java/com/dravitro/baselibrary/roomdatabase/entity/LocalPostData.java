/*
 * Describes one row of the localPost table for Room: text for a post's id, type, title and
 * content, a boolean edit flag and copied club details. No index is declared, so the same postId
 * can be saved in several rows and only uid tells them apart.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "localPost" table.
 */
@Entity(tableName = "localPost")
public class LocalPostData {
    /**
     * Left at 0 so SQLite assigns it on insert. To overwrite an existing row instead, the stored
     * uid must be kept.
     */
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String postId;
    private String postType;
    private String postTitle;
    private String postContent;
    /**
     * A text flag, not a boolean, unlike isEdit next to it.
     */
    private String isSynDynamic;
    /**
     * Room stores a boolean as an INTEGER column, 1 for true and 0 for false.
     */
    private boolean isEdit;
    private String clubId;
    private String clubLogo;
    private String clubName;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public String getIsSynDynamic() {
        return isSynDynamic;
    }

    public void setIsSynDynamic(String isSynDynamic) {
        this.isSynDynamic = isSynDynamic;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public String getClubLogo() {
        return clubLogo;
    }

    public void setClubLogo(String clubLogo) {
        this.clubLogo = clubLogo;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }
}
