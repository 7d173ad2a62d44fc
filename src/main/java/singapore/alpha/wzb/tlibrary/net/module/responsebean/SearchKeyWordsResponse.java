/*
 * Parses a "list" array of keyword entries, each a name with a typeId, both Strings read through
 * public fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class SearchKeyWordsResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity {
        @SerializedName("name")
        public String name;
        @SerializedName("typeId")
        public String typeId;
    }
}
