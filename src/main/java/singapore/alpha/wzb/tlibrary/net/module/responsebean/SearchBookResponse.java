/*
 * Models one page of book search results as Gson parses it: a hasPrize flag and a list of
 * ListEntity rows, one per book, each keyed by the JSON names in @SerializedName. The same
 * hasPrize-plus-list shape recurs in the club and user search responses.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class SearchBookResponse extends BaseResponse {

    @SerializedName("hasPrize")
    public boolean hasPrize;
    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity {

        /**
         * Numbers arrive in mixed types: totalSubscribes, totalwords and totalVotes are long and
         * minPrice is int, while totalNews, totalReadTimes, currentPrice and heats stay strings
         * that callers must parse before any arithmetic.
         */
        @SerializedName("totalSubscribes")
        public long totalSubscribes;
        @SerializedName("author")
        public String author;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("coverImg")
        public String coverImg;
        @SerializedName("desc")
        public String desc;
        @SerializedName("typeName")
        public String typeName;
        @SerializedName("totalNews")
        public String totalNews;
        @SerializedName("subscribeType")
        public String subscribeType;
        @SerializedName("totalReadTimes")
        public String totalReadTimes;
        @SerializedName("minPrice")
        public int minPrice;
        @SerializedName("totalwords")
        public long totalwords;
        @SerializedName("bookid")
        public String bookid;
        @SerializedName("currentPrice")
        public String currentPrice;
        @SerializedName("heats")
        public String heats;
        @SerializedName("totalVotes")
        public long totalVotes;
        @SerializedName("createStatus")
        public String createStatus;

    }
}
