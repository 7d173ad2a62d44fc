/*
 * Maps a liked-book list response made of ListEntity records plus a clubHead flag, a double
 * discount and a bookNum string. Each record carries a check flag, the only value with a setter,
 * next to its book details. The counts here are longs for totalSubscribes and totalWords but a
 * string for totalVotes.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryLikeBooksResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;
    @SerializedName("clubHead")
    public boolean clubHead;
    /**
     * A double, so a value like 0.85 keeps its fraction. A missing key leaves 0.0, and nothing
     * here checks the range.
     */
    @SerializedName("discount")
    public double discount;
    /**
     * A string here, while BookInfoResponse keeps bookNum as an int, so moving the value between
     * the two needs a conversion.
     */
    @SerializedName("bookNum")
    public String bookNum;

    public List<ListEntity> getList() {
        return list;
    }

    public boolean isClubHead() {
        return clubHead;
    }

    public double getDiscount() {
        return discount;
    }

    public String getBookNum() {
        return bookNum;
    }

    public static class ListEntity {
        @SerializedName("check")
        public boolean check;
        @SerializedName("coverImg")
        public String coverImg;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("bookid")
        public String bookid;
        @SerializedName("author")
        public String author;
        @SerializedName("desc")
        public String desc;
        @SerializedName("totalVotes")
        public String totalVotes;
        /**
         * A long here but a string in BookListEntity, so moving values between the two types needs
         * explicit parsing or formatting.
         */
        @SerializedName("totalSubscribes")
        public long totalSubscribes;
        @SerializedName("typeName")
        public String typeName;
        @SerializedName("subscribeType")
        public String subscribeType;
        @SerializedName("totalWords")
        public long totalWords;

        /**
         * Changes only this record, and the check flags of other entries are left as they are.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isCheck() {
            return check;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookid() {
            return bookid;
        }

        public String getAuthor() {
            return author;
        }

        public String getDesc() {
            return desc;
        }

        public String getTotalVotes() {
            return totalVotes;
        }

        public long getTotalSubscribes() {
            return totalSubscribes;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getSubscribeType() {
            return subscribeType;
        }

        public long getTotalWords() {
            return totalWords;
        }
    }
}
