/*
 * Parses a "list" array of recommended books, each pairing the book name, author and cover with
 * the recommender's nickname, head picture and reason; HotRead defines a smaller shape with only a
 * book name and cover.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class ReadingPartyRecommendBookResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity {
        @SerializedName("coverImg")
        public String coverImg;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("author")
        public String author;
        @SerializedName("reason")
        public String reason;
        /**
         * This is a plain mutable boolean that is false when the key is absent, so it can be
         * toggled after parsing without touching the other fields.
         */
        @SerializedName("isExpand")
        public boolean isExpand;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("nickName")
        public String nickName;
    }

    public static class HotRead {
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("coverImg")
        public String coverImg;
    }
}
