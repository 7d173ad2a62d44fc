/*
 * Mutable bean for one prize draw card. The setters fill every field when a card is built, and the
 * getters expose what is needed to draw it. Every value, times and counts included, is a String,
 * so any formatting or arithmetic happens in the caller. No field is checked or defaulted, and an
 * unset one reads as null.
 */
package com.dravitro.imsdk.model;

/**
 * Prize draw card (ext "17" remaining prizes, "18" winners).
 */
public class CustomPrizeDrawInfo {
    /**
     * Holds whatever code the caller sets. The same class carries both card kinds, and nothing
     * here checks the value.
     */
    private String ext;
    private String prizeDrawId;
    private String prizeName;
    private String awardName;
    private String img;
    private String lotterTime;
    private String originatorName;
    private String prizesNumber;
    private String participantsNumber;
    private String version;

    public String getPrizeDrawId() {
        return prizeDrawId;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getAwardName() {
        return awardName;
    }

    public String getImg() {
        return img;
    }

    public String getLotterTime() {
        return lotterTime;
    }

    public String getOriginatorName() {
        return originatorName;
    }

    public String getPrizesNumber() {
        return prizesNumber;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setPrizeDrawId(String prizeDrawId) {
        this.prizeDrawId = prizeDrawId;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLotterTime(String lotterTime) {
        this.lotterTime = lotterTime;
    }

    public void setOriginatorName(String originatorName) {
        this.originatorName = originatorName;
    }

    public void setPrizesNumber(String prizesNumber) {
        this.prizesNumber = prizesNumber;
    }

    public void setParticipantsNumber(String participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
