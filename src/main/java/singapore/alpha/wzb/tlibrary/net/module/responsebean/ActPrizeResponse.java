/*
 * Response holding a list of pop-up entries, each with a popType, title, content, button text and
 * an appScheme string; all fields are public, with no getters.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class ActPrizeResponse extends BaseResponse {
    /**
     * Null when the JSON omits actPrizeList.
     */
    @SerializedName("actPrizeList")
    public List<ActPrizeListEntity> actPrizeList;

    public static class ActPrizeListEntity {
        @SerializedName("popType")
        public String popType;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("button")
        public String button;
        @SerializedName("appScheme")
        public String appScheme;
    }
}
