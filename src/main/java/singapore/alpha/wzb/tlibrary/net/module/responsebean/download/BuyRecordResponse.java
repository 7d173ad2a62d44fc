/*
 * Parses a list of purchase records, each with a book name, a chapterids string, an order time and
 * an integer coin amount. All of these are exposed only as public fields, with no accessors.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.download;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BuyRecordResponse extends BaseResponse {
    @SerializedName("queryBuyBookList")
    public List<QueryBuyBookList> queryBuyBookList;

    public static class QueryBuyBookList {
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("chapterids")
        public String chapterids;
        @SerializedName("orderTime")
        public String orderTime;
        @SerializedName("coins")
        public int coins;
    }
}
