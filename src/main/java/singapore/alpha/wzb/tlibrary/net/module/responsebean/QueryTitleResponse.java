/*
 * Parses a "list" array of entries that pair a typeid with a titleName, both as Strings, exposed
 * through getters.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryTitleResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * An absent key leaves either field null; nothing here checks that typeid is numeric or
     * unique.
     */
    public static class ListEntity {
        @SerializedName("typeid")
        public String typeid;
        @SerializedName("titleName")
        public String titleName;

        public String getTypeid() {
            return typeid;
        }

        public String getTitleName() {
            return titleName;
        }
    }
}
