/*
 * Response that adds an integer currentPrice to the common code and errorMsg fields.
 */
package singapore.alpha.wzb.tlibrary.net.module;

import com.google.gson.annotations.SerializedName;

public class BaseCurrentPrice extends BaseResponse {
    @SerializedName("currentPrice")
    public int currentPrice;
}
