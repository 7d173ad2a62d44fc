/*
 * Defines a book entity with author, description, name, cover image and vote total, nested inside
 * a BaseResponse subclass that adds no field of its own.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryoneTypeBookListResponse extends BaseResponse {

    /**
     * Keys are camelCase (bookName, totalVotes) and the description comes from "desc", unlike the
     * entity in QueryHistoryLogResponse, so the two types read different JSON shapes.
     */
    public static class ListEntity {
        @SerializedName("author")
        public String author;
        @SerializedName("desc")
        public String desc;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("coverimg")
        public String coverimg;
        @SerializedName("totalVotes")
        public String totalVotes;

        public String getAuthor() {
            return author;
        }

        public String getDesc() {
            return desc;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getTotalVotes() {
            return totalVotes;
        }
    }
}
