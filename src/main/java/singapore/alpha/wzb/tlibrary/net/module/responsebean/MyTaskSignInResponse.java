/*
 * Gson target for a sign-in reply: a list of SigninStatusResponse items plus int counters for
 * coins, rmb and days.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class MyTaskSignInResponse extends BaseResponse {
    @SerializedName("signinStatusList")
    public List<SigninStatusResponse> signinStatusList;
    @SerializedName("coins")
    public int coins;
    @SerializedName("rmb")
    public int rmb;
    /**
     * serialDays and maxSerialDays are ints and default to 0 when absent.
     */
    @SerializedName("serialDays")
    public int serialDays;
    @SerializedName("maxSerialDays")
    public int maxSerialDays;
}
