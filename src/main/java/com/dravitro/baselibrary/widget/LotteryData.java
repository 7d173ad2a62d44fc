/*
 * Plain bean holding one entry's display fields, with a getter and setter for each field and no
 * logic of its own.
 */
package com.dravitro.baselibrary.widget;

public class LotteryData {
    private String type;
    private String title;
    private String actTitle;
    private String desc;
    /**
     * Stored as a double exactly as set, with no rounding or range check.
     */
    private double vipDiscount;
    private String imgUrl;
    private String appScheme;
    private String subTitle;
    private String id;
    /**
     * Kept as the raw long passed to the setter; nothing here converts or compares it.
     */
    private long discountExpire;

    /**
     * Leaves every String field null and both numeric fields 0 until setters are called.
     */
    public LotteryData() {
    }

    /**
     * Sets only title, subTitle and id. The other seven fields stay null or 0 until their setters
     * run.
     */
    public LotteryData(String title, String subTitle, String id) {
        this.title = title;
        this.subTitle = subTitle;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public void setAppScheme(String appScheme) {
        this.appScheme = appScheme;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActTitle() {
        return actTitle;
    }

    public void setActTitle(String actTitle) {
        this.actTitle = actTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getDiscountExpire() {
        return discountExpire;
    }

    public void setDiscountExpire(long discountExpire) {
        this.discountExpire = discountExpire;
    }

    public double getVipDiscount() {
        return vipDiscount;
    }

    public void setVipDiscount(double vipDiscount) {
        this.vipDiscount = vipDiscount;
    }
}
