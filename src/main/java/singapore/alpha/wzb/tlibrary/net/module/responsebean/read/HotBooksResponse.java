/*
 * Gson maps the list key onto ListEntity book entries. Each entry has a cover, name, author, id,
 * description, two prices and a type name, all as strings.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class HotBooksResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * The keys mix cases, such as coverimg and bookid beside bookName, and each annotation must
     * match them exactly.
     */
    public static class ListEntity {
        @SerializedName("coverimg")
        public String coverimg;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("author")
        public String author;
        @SerializedName("bookid")
        public String bookid;
        @SerializedName("desc")
        public String desc;
        /**
         * Both prices are strings, so any arithmetic or comparison needs parsing first. A missing
         * price stays null.
         */
        @SerializedName("currentPrice")
        public String currentPrice;
        @SerializedName("minPrice")
        public String minPrice;
        @SerializedName("typeName")
        public String typeName;

        public String getCoverimg() {
            return coverimg;
        }

        public String getBookName() {
            return bookName;
        }

        /**
         * bookName is the only field with a setter, so it can be replaced after parsing. Gson
         * itself writes fields directly and does not use setters.
         */
        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getAuthor() {
            return author;
        }

        public String getBookid() {
            return bookid;
        }

        public String getDesc() {
            return desc;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
