/*
 * Stores one cached page of library listings per row in the Room table "booklibrarynewlist". tagId
 * and the category fields identify the row, and each remaining column holds one section of the
 * page as JSON text. The entity neither parses nor validates those strings. A caller serializes
 * each section before setting it and deserializes after reading, and a null column means that
 * section was never stored.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

@Entity(indices = {@Index(value = {"uid","tagId"}, unique = true)},
        tableName = "booklibrarynewlist")
public class BookLibraryNewListEntity {
    // Left at 0 on a new object, uid is assigned by Room on insert. A nonzero uid is inserted as
    // given and fails on the primary key if that row exists.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    // tagId, categoryId and categoryName are plain Strings with no foreign key, so nothing ties a
    // row to a category stored in another table.
    private String tagId;
    private String categoryId;
    private String categoryName;
    // Each field ending in MapJson or ListJson is one text column holding unchecked JSON. An
    // update writes every column from the object, so refreshing one section means loading the row,
    // changing that field and saving the whole row; otherwise the other sections are overwritten
    // with whatever the object holds, including null.
    private String hotSaleBookMapJson;
    private String newOnlineBookMapJson;
    private String vipBookMapJson;
    private String recBookMenuMapJson;
    private String shortBookMapJson;
    private String freeBookMapJson;
    private String freeTopMapJson;
    private String bannerListJson;
    private String buttonListJson;
    private String rankBookListJson;
    private String rankNewBookListJson;
    private String hotBookListJson;
    private String customBookListJson;
    private String readPrelistJson;
    private String recUserLikeListJson;
    // The last three sections follow the same rule as the others: null if never set, raw text
    // otherwise.
    private String classfyRecBookListJson;//分类页推荐部分
    private String categoryBookListJson;//分类用书籍列表部分
    private String figureListJson;//轮播图部分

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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getHotSaleBookMapJson() {
        return hotSaleBookMapJson;
    }

    // Accepts any String, including malformed JSON or null; problems surface only when a caller
    // parses the stored value.
    public void setHotSaleBookMapJson(String hotSaleBookMapJson) {
        this.hotSaleBookMapJson = hotSaleBookMapJson;
    }

    public String getNewOnlineBookMapJson() {
        return newOnlineBookMapJson;
    }

    public void setNewOnlineBookMapJson(String newOnlineBookMapJson) {
        this.newOnlineBookMapJson = newOnlineBookMapJson;
    }

    public String getVipBookMapJson() {
        return vipBookMapJson;
    }

    public void setVipBookMapJson(String vipBookMapJson) {
        this.vipBookMapJson = vipBookMapJson;
    }

    public String getRecBookMenuMapJson() {
        return recBookMenuMapJson;
    }

    public void setRecBookMenuMapJson(String recBookMenuMapJson) {
        this.recBookMenuMapJson = recBookMenuMapJson;
    }

    public String getShortBookMapJson() {
        return shortBookMapJson;
    }

    public void setShortBookMapJson(String shortBookMapJson) {
        this.shortBookMapJson = shortBookMapJson;
    }

    public String getFreeBookMapJson() {
        return freeBookMapJson;
    }

    public void setFreeBookMapJson(String freeBookMapJson) {
        this.freeBookMapJson = freeBookMapJson;
    }

    public String getFreeTopMapJson() {
        return freeTopMapJson;
    }

    public void setFreeTopMapJson(String freeTopMapJson) {
        this.freeTopMapJson = freeTopMapJson;
    }

    public String getBannerListJson() {
        return bannerListJson;
    }

    public void setBannerListJson(String bannerListJson) {
        this.bannerListJson = bannerListJson;
    }

    public String getButtonListJson() {
        return buttonListJson;
    }

    public void setButtonListJson(String buttonListJson) {
        this.buttonListJson = buttonListJson;
    }

    public String getRankBookListJson() {
        return rankBookListJson;
    }

    public void setRankBookListJson(String rankBookListJson) {
        this.rankBookListJson = rankBookListJson;
    }

    public String getRankNewBookListJson() {
        return rankNewBookListJson;
    }

    public void setRankNewBookListJson(String rankNewBookListJson) {
        this.rankNewBookListJson = rankNewBookListJson;
    }

    public String getHotBookListJson() {
        return hotBookListJson;
    }

    public void setHotBookListJson(String hotBookListJson) {
        this.hotBookListJson = hotBookListJson;
    }

    public String getCustomBookListJson() {
        return customBookListJson;
    }

    public void setCustomBookListJson(String customBookListJson) {
        this.customBookListJson = customBookListJson;
    }

    public String getReadPrelistJson() {
        return readPrelistJson;
    }

    public void setReadPrelistJson(String readPrelistJson) {
        this.readPrelistJson = readPrelistJson;
    }

    public String getRecUserLikeListJson() {
        return recUserLikeListJson;
    }

    public void setRecUserLikeListJson(String recUserLikeListJson) {
        this.recUserLikeListJson = recUserLikeListJson;
    }

    public String getClassfyRecBookListJson() {
        return classfyRecBookListJson;
    }

    public void setClassfyRecBookListJson(String classfyRecBookListJson) {
        this.classfyRecBookListJson = classfyRecBookListJson;
    }

    public String getCategoryBookListJson() {
        return categoryBookListJson;
    }

    public void setCategoryBookListJson(String categoryBookListJson) {
        this.categoryBookListJson = categoryBookListJson;
    }

    public String getFigureListJson() {
        return figureListJson;
    }

    // Passing null clears the carousel section once the row is saved.
    public void setFigureListJson(String figureListJson) {
        this.figureListJson = figureListJson;
    }
}
