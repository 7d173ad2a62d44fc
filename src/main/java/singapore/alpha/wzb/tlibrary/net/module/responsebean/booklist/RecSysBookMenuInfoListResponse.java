/*
 * Holds recommended system book list entries, each with an image, an id and a name, plus a total
 * count.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class RecSysBookMenuInfoListResponse extends BaseResponse {

    @SerializedName("recSysBookMenuInfoList")
    public List<RecSysBookMenuInfoListEntity> recSysBookMenuInfoList;
    /**
     * Read as its own key and not derived from the list, so it may exceed the list's size.
     */
    @SerializedName("totalSysBookMenuNum")
    public int totalSysBookMenuNum;

    public static class RecSysBookMenuInfoListEntity {

        @SerializedName("img")
        public String img;
        @SerializedName("sysbookmenuid")
        public String sysbookmenuid;
        @SerializedName("menuName")
        public String menuName;
    }
}
