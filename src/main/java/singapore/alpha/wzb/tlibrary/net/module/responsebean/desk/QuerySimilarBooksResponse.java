/*
 * Parses a list of book entries from the list key, each with id, author, description, title,
 * cover, type name, tags and counts. All fields are public with getters only; Gson fills them and
 * the caller reads them back.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.desk;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QuerySimilarBooksResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        @SerializedName("bookid")
        public String bookid;
        @SerializedName("author")
        public String author;
        @SerializedName("desc")
        public String desc;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("coverImg")
        public String coverImg;
        /**
         * totalVotes is a String while totalSubscribes and totalWords are ints, so the three
         * counts behave differently. The string keeps whatever text arrives, while the ints
         * default to 0 and fail on fractional values.
         */
        @SerializedName("totalVotes")
        public String totalVotes;
        @SerializedName("totalSubscribes")
        public int totalSubscribes;
        @SerializedName("typeName")
        public String typeName;
        /**
         * Arrives as one string, not a list; any splitting is left to the caller.
         */
        @SerializedName("tags")
        public String tags;
        @SerializedName("totalWords")
        public int totalWords;

        public String getBookid() {
            return bookid;
        }

        public String getAuthor() {
            return author;
        }

        public String getDesc() {
            return desc;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getTotalVotes() {
            return totalVotes;
        }

        public int getTotalSubscribes() {
            return totalSubscribes;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTags() {
            return tags;
        }

        public int getTotalWords() {
            return totalWords;
        }
    }
}
