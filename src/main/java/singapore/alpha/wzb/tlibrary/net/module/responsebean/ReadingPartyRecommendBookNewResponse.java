/*
 * Wraps a single "recommendMap" object whose entity declares no fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ReadingPartyRecommendBookNewResponse extends BaseResponse {
    @SerializedName("recommendMap")
    public RecommendMapEntity recommendMap;

    /**
     * With no fields declared, Gson ignores every key inside recommendMap and leaves an empty
     * object.
     */
    public static class RecommendMapEntity {
    }
}
