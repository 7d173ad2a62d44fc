/*
 * Gson target holding two strings, appScheme and popMsg, read from the response along with
 * whatever BaseResponse defines.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DeskPopResponse extends BaseResponse {

    @SerializedName("appScheme")
    public String appScheme;
    @SerializedName("popMsg")
    public String popMsg;

}
