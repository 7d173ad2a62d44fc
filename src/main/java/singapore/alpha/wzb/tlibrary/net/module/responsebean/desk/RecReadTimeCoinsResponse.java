/*
 * Returns a single integer coins value, which stays 0 when the key is missing or null.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.desk;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class RecReadTimeCoinsResponse extends BaseResponse {
    @SerializedName("coins")
    public int coins;
}
