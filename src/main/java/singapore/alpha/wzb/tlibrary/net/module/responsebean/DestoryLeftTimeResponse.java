/*
 * Gson target that holds a single count of seconds as a long, which defaults to 0 when the key is
 * absent.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DestoryLeftTimeResponse extends BaseResponse {

    @SerializedName("releaseLeftSeconds")
    public long releaseLeftSeconds;

}
