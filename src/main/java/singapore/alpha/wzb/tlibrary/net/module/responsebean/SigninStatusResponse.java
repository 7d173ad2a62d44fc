/*
 * Holds a String status plus the ints coins and rmb, which default to 0 when their keys are
 * missing.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class SigninStatusResponse extends BaseResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("coins")
    public int coins;
    @SerializedName("rmb")
    public int rmb;
}
