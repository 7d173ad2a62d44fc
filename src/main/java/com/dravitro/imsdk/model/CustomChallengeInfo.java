/*
 * Plain data holder for a challenge card. desc, money, moneyType, ext and version can only be
 * written, while totalRmb and totalCoin can only be read. On an instance built through the
 * setters, both totals therefore stay 0.
 */
package com.dravitro.imsdk.model;

/**
 * Challenge card (ext "19"); totalRmb is in fen, totalCoin in beans.
 */
public class CustomChallengeInfo {
    private String ext;
    private String challengeId;
    private String title;
    private String img;
    /**
     * Stored as a String, with no format check.
     */
    private String benginTime;
    private String desc;
    private String money;
    private String moneyType;
    private long totalRmb;
    private long totalCoin;
    private String version;

    public String getChallengeId() {
        return challengeId;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getBenginTime() {
        return benginTime;
    }

    /**
     * A raw count in fen: 1234 means 12.34 yuan, so divide by 100 for display.
     */
    public long getTotalRmb() {
        return totalRmb;
    }

    public long getTotalCoin() {
        return totalCoin;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setBenginTime(String benginTime) {
        this.benginTime = benginTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
