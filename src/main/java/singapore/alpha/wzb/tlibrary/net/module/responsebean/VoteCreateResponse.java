/*
 * Exposes only the voteid String from the response, null when the key is absent.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class VoteCreateResponse extends BaseResponse {
    @SerializedName("voteid")
    public String voteid;
}
