/*
 * Response for a book's chapter catalog: the chapter list, a downloadurl, a startfeeChapter
 * string, and the oriPerThousandCoins and perThousandCoins doubles, with a getter and setter on
 * each field. Each BookCatalogInfo row holds chapter data as Gson parsed it plus the downloaded
 * and reading flags. Because every row field has a setter, parsed rows can also be changed in
 * place after the response arrives.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class BookCatalogResponse extends BaseResponse {
    @SerializedName("list")
    public List<BookCatalogInfo> list;
    @SerializedName("downloadurl")
    public String downloadurl;
    @SerializedName("startfeeChapter")
    public String startfeeChapter;
    /**
     * Both rates are doubles, and a missing key reads as 0.0.
     */
    @SerializedName("oriPerThousandCoins")
    public double oriPerThousandCoins;
    @SerializedName("perThousandCoins")
    public double perThousandCoins;

    public List<BookCatalogInfo> getList() {
        return list;
    }

    /**
     * Replaces the list reference itself, and the list is not copied, so later changes to the
     * passed list show up here.
     */
    public void setList(List<BookCatalogInfo> list) {
        this.list = list;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getStartfeeChapter() {
        return startfeeChapter;
    }

    public void setStartfeeChapter(String startfeeChapter) {
        this.startfeeChapter = startfeeChapter;
    }

    public double getOriPerThousandCoins() {
        return oriPerThousandCoins;
    }

    public void setOriPerThousandCoins(double oriPerThousandCoins) {
        this.oriPerThousandCoins = oriPerThousandCoins;
    }

    public double getPerThousandCoins() {
        return perThousandCoins;
    }

    public void setPerThousandCoins(double perThousandCoins) {
        this.perThousandCoins = perThousandCoins;
    }

    public static class BookCatalogInfo {
        @SerializedName("chapterid")
        public String chapterid;
        /**
         * chapterFee and orichapterFee are ints, while the response-level rates are doubles, so
         * mixing them in arithmetic promotes to double.
         */
        @SerializedName("chapterFee")
        public int chapterFee;
        @SerializedName("chapterCheck")
        public boolean chapterCheck;
        @SerializedName("chaptername")
        public String chaptername;
        @SerializedName("orichapterFee")
        public int orichapterFee;
        /**
         * feeStatus stays a string, as sent, unlike the boolean flags around it.
         */
        @SerializedName("feeStatus")
        public String feeStatus;
        @SerializedName("totalwords")
        public int totalwords;
        /**
         * downloaded and reading are also read from JSON and are false when their keys are
         * missing; their setters let a caller change them afterwards.
         */
        @SerializedName("downloaded")
        public boolean downloaded;
        @SerializedName("reading")
        public boolean reading;

        public String getChapterid() {
            return chapterid;
        }

        public void setChapterid(String chapterid) {
            this.chapterid = chapterid;
        }

        public int getChapterFee() {
            return chapterFee;
        }

        public void setChapterFee(int chapterFee) {
            this.chapterFee = chapterFee;
        }

        public boolean isChapterCheck() {
            return chapterCheck;
        }

        public void setChapterCheck(boolean chapterCheck) {
            this.chapterCheck = chapterCheck;
        }

        public String getChaptername() {
            return chaptername;
        }

        public void setChaptername(String chaptername) {
            this.chaptername = chaptername;
        }

        public int getOrichapterFee() {
            return orichapterFee;
        }

        public void setOrichapterFee(int orichapterFee) {
            this.orichapterFee = orichapterFee;
        }

        public String getFeeStatus() {
            return feeStatus;
        }

        public void setFeeStatus(String feeStatus) {
            this.feeStatus = feeStatus;
        }

        public int getTotalwords() {
            return totalwords;
        }

        public void setTotalwords(int totalwords) {
            this.totalwords = totalwords;
        }

        public void setDownloaded(boolean downloaded) {
            this.downloaded = downloaded;
        }

        public boolean isDownloaded() {
            return downloaded;
        }

        public void setReading(boolean reading) {
            this.reading = reading;
        }
    }
}
