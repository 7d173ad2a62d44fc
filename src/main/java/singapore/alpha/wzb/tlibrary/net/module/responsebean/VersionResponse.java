/*
 * Holds an "android" ConfigEntity object and two config values, launchConfig and channelConfig,
 * kept as raw Strings that are not parsed further here.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class VersionResponse extends BaseResponse {
    @SerializedName("android")
    public ConfigEntity android;
    @SerializedName("launchConfig")
    public String launchConfig;
    @SerializedName("channelConfig")
    public String channelConfig;
}
