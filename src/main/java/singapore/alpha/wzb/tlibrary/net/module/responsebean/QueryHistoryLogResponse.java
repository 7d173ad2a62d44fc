/*
 * Maps a response whose "list" array holds book records into ListEntity objects through Gson's
 * SerializedName keys; each entry keeps its values as Strings, which plain getters expose.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryHistoryLogResponse extends BaseResponse {
    /**
     * Gson leaves this null when the key is absent, so callers looping over getList() must check
     * for null first.
     */
    @SerializedName("list")
    public List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Every field is a String, so numeric-looking values such as the vote or subscription totals
     * must be parsed by the caller.
     */
    public static class ListEntity {
        @SerializedName("onlineflag")
        public String onlineflag;
        @SerializedName("bookid")
        public String bookid;
        @SerializedName("describe")
        public String describe;
        @SerializedName("author")
        public String author;
        @SerializedName("bookname")
        public String bookname;
        @SerializedName("coverimg")
        public String coverimg;
        /**
         * Keys mix lowercase (totalvotes) and camelCase (totalSubscribes, typeName); a key that
         * differs only in case would leave the field null.
         */
        @SerializedName("totalvotes")
        public String totalvotes;
        @SerializedName("totalSubscribes")
        public String totalSubscribes;
        /**
         * The key is reporTime exactly as written; the field can be renamed only while the
         * annotation string stays the same.
         */
        @SerializedName("reporTime")
        public String reporTime;
        @SerializedName("typeName")
        public String typeName;
        @SerializedName("tags")
        public String tags;

        public String getOnlineflag() {
            return onlineflag;
        }

        public String getBookid() {
            return bookid;
        }

        public String getDescribe() {
            return describe;
        }

        public String getAuthor() {
            return author;
        }

        public String getBookname() {
            return bookname;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getTotalvotes() {
            return totalvotes;
        }

        public String getTotalSubscribes() {
            return totalSubscribes;
        }

        public String getReporTime() {
            return reporTime;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTags() {
            return tags;
        }
    }
}
