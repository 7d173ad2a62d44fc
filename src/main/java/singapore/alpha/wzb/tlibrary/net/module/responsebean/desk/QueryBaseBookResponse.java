/*
 * Maps a single book record nested under the key bookBaeInfo, spelled that way both in the
 * annotation and in the field. The entity holds identity, author, cover, download and
 * pricing-related strings plus an integer subscription count. Every member is a public field with
 * a matching getter and no setter, so the parsed values are read back as received.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.desk;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryBaseBookResponse extends BaseResponse {
    /**
     * Gson matches this key literally; a reply that spells it any other way leaves this field
     * null.
     */
    @SerializedName("bookBaeInfo")
    public BookBaeInfoEntity bookBaeInfo;

    public BookBaeInfoEntity getBookBaeInfo() {
        return bookBaeInfo;
    }

    public static class BookBaeInfoEntity {
        @SerializedName("bookid")
        public String bookid;
        @SerializedName("author")
        public String author;
        @SerializedName("coverImg")
        public String coverImg;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("downloadUrl")
        public String downloadUrl;
        @SerializedName("authorizeid")
        public String authorizeid;
        @SerializedName("authorizeName")
        public String authorizeName;
        @SerializedName("discountType")
        public String discountType;
        @SerializedName("authorid")
        public String authorid;
        @SerializedName("authorImg")
        public String authorImg;
        /**
         * An int, so a JSON null or a missing key yields 0, and a fractional number such as 1.5
         * makes Gson reject the whole response.
         */
        @SerializedName("totalSubscribes")
        public int totalSubscribes;
        @SerializedName("createStatus")
        public String createStatus;
        /**
         * Kept as a String, so comparisons must use string equality rather than a numeric or
         * boolean test.
         */
        @SerializedName("feeFlag")
        public String feeFlag;

        public String getBookid() {
            return bookid;
        }

        public String getAuthor() {
            return author;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getBookName() {
            return bookName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getAuthorizeid() {
            return authorizeid;
        }

        public String getAuthorizeName() {
            return authorizeName;
        }

        public String getDiscountType() {
            return discountType;
        }

        public String getAuthorid() {
            return authorid;
        }

        public String getAuthorImg() {
            return authorImg;
        }

        public int getTotalSubscribes() {
            return totalSubscribes;
        }

        public String getCreateStatus() {
            return createStatus;
        }

        public String getFeeFlag() {
            return feeFlag;
        }
    }
}
