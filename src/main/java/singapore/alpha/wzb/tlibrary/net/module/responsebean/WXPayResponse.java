/*
 * Carries seven string values for a payment call. Gson copies each one from the JSON key named in
 * its annotation.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class WXPayResponse extends BaseResponse {
    @SerializedName("appid")
    public String appid;
    @SerializedName("partnerid")
    public String partnerid;
    @SerializedName("prepayid")
    public String prepayid;
    @SerializedName("noncestr")
    public String noncestr;
    @SerializedName("timestamp")
    public String timestamp;
    /**
     * Gson fills this field only from a JSON key spelled packageX, so a key named package is left
     * unread.
     */
    @SerializedName("packageX")
    public String packageX;
    @SerializedName("sign")
    public String sign;
}
