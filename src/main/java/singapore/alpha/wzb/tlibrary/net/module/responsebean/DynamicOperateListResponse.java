/*
 * Gson target for a list of operation entries, each pairing an operationId with an image URL and
 * an appScheme string.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class DynamicOperateListResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;

    /**
     * A missing key leaves the matching field null.
     */
    public static class ListEntity {
        @SerializedName("operationId")
        public String operationId;
        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("appScheme")
        public String appScheme;
    }
}
