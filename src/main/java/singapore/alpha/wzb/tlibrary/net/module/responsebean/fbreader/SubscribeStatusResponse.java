/*
 * Carries a single result string from the reply, null when the key is missing.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class SubscribeStatusResponse extends BaseResponse {
    @SerializedName("result")
    public String result;

    public String getResult() {
        return result;
    }
}
