/*
 * Both counts arrive as strings and have no getters, so callers read the public fields and parse
 * the numbers themselves.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DynamicNumResponse extends BaseResponse {
    @SerializedName("newDynamicNum")
    public String newDynamicNum;
    @SerializedName("totalNews")
    public String totalNews;
}
