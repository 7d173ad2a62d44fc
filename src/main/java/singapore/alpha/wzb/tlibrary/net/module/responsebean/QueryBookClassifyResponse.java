/*
 * Gson target for a book classification reply: a total book count and a list of type entries, each
 * with tags, a type name, a typeid, a per-type book count and a cover image URL, all exposed
 * through getters.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryBookClassifyResponse extends BaseResponse {
    /**
     * allBookNum and bookNum arrive as strings, so callers parse them before any arithmetic.
     */
    @SerializedName("allBookNum")
    public String allBookNum;
    @SerializedName("list")
    public List<ListEntity> list;

    public String getAllBookNum() {
        return allBookNum;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Every field is a string and stays null when its key is missing.
     */
    public static class ListEntity {
        @SerializedName("tags")
        public String tags;
        @SerializedName("typeName")
        public String typeName;
        @SerializedName("typeid")
        public String typeid;
        @SerializedName("bookNum")
        public String bookNum;
        @SerializedName("coverimg")
        public String coverimg;

        public String getTags() {
            return tags;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTypeid() {
            return typeid;
        }

        public String getBookNum() {
            return bookNum;
        }

        public String getCoverimg() {
            return coverimg;
        }
    }
}
