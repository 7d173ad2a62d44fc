/*
 * One catalog row: chapter name and id, book id, fee status, download address and two booleans,
 * showTitle and reading. Gson fills the public fields and the getters return them. With no
 * setters, changing a row means assigning the fields directly. Missing booleans read false.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader;

import com.google.gson.annotations.SerializedName;

public class BookCatalogInfo {
    @SerializedName("chapterName")
    public String chapterName;
    @SerializedName("feeStatus")
    public String feeStatus;
    @SerializedName("chapterId")
    public String chapterId;
    @SerializedName("showTitle")
    public boolean showTitle;
    @SerializedName("reading")
    public boolean reading;
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @SerializedName("bookId")
    public String bookId;

    public String getChapterName() {
        return chapterName;
    }

    public String getFeeStatus() {
        return feeStatus;
    }

    public String getChapterId() {
        return chapterId;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isReading() {
        return reading;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getBookId() {
        return bookId;
    }
}
