/*
 * Describes one chapter of a book: its id, name, fee status, current and original fee, plus
 * boolean flags for checked, downloaded, downloading, reading and showOwn state. Gson fills it
 * from JSON, and every field has a setter. That makes the object mutable per-chapter state that
 * callers can update after parsing, for example marking a chapter checked or downloaded. It does
 * not extend BaseResponse and carries none of its fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.download;

import com.google.gson.annotations.SerializedName;

public class BookChaptersInfo {
    @SerializedName("chapterCheck")
    public boolean chapterCheck;
    @SerializedName("chapterid")
    public String chapterid;
    @SerializedName("downloaded")
    public boolean downloaded;
    @SerializedName("feeStatus")
    public String feeStatus;
    /**
     * chapterFee and orichapterFee are separate ints that Gson fills independently; both read 0
     * when absent or null.
     */
    @SerializedName("chapterFee")
    public int chapterFee;
    @SerializedName("orichapterFee")
    public int orichapterFee;
    @SerializedName("chaptername")
    public String chaptername;
    @SerializedName("downLoading")
    public boolean downLoading;
    @SerializedName("reading")
    public boolean reading;
    @SerializedName("showOwn")
    public boolean showOwn;

    public boolean isChapterCheck() {
        return chapterCheck;
    }

    public void setChapterCheck(boolean chapterCheck) {
        this.chapterCheck = chapterCheck;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getFeeStatus() {
        return feeStatus;
    }

    public void setFeeStatus(String feeStatus) {
        this.feeStatus = feeStatus;
    }

    public int getChapterFee() {
        return chapterFee;
    }

    public void setChapterFee(int chapterFee) {
        this.chapterFee = chapterFee;
    }

    public int getOrichapterFee() {
        return orichapterFee;
    }

    public void setOrichapterFee(int orichapterFee) {
        this.orichapterFee = orichapterFee;
    }

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public boolean isDownLoading() {
        return downLoading;
    }

    public void setDownLoading(boolean downLoading) {
        this.downLoading = downLoading;
    }

    /**
     * reading and showOwn have setters but no getters, so their values are read straight from the
     * public fields.
     */
    public void setReading(boolean reading) {
        this.reading = reading;
    }

    public void setShowOwn(boolean showOwn) {
        this.showOwn = showOwn;
    }
}
