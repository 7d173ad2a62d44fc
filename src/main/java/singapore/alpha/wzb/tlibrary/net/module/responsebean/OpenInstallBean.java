/*
 * Plain Gson bean, not a BaseResponse, holding a share id, a sharing user id and an appScheme
 * string.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

public class OpenInstallBean {
    @SerializedName("shareid")
    public String shareid;
    @SerializedName("shareUserid")
    public String shareUserid;
    @SerializedName("appScheme")
    public String appScheme;
}
