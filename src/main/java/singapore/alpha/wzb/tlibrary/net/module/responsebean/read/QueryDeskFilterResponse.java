/*
 * Holds a desk filter answer as Gson fills it from JSON. The keys "list" and "tags" set the public
 * fields, and each list entry carries a title name and a type id, both as strings.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryDeskFilterResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;
    @SerializedName("tags")
    public String tags;

    /**
     * Returns null when the JSON had no "list" key, because Gson then leaves the field unset.
     */
    public List<ListEntity> getList() {
        return list;
    }

    public String getTags() {
        return tags;
    }

    public static class ListEntity {
        @SerializedName("titleName")
        public String titleName;
        @SerializedName("typeid")
        public String typeid;

        public String getTitleName() {
            return titleName;
        }

        public String getTypeid() {
            return typeid;
        }
    }
}
