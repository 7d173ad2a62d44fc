/*
 * Parses a "list" array of entries, each holding a bookId, subscribeType and bookName as Strings,
 * with no getters.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class SearchHotBookResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity {
        @SerializedName("bookId")
        public String bookId;
        /**
         * Kept as an uninterpreted String; this class puts no limits on its values.
         */
        @SerializedName("subscribeType")
        public String subscribeType;
        @SerializedName("bookName")
        public String bookName;
    }
}
