/*
 * Response wrapping a single UserInfoEntity under the userInfo key, alongside the common code and
 * errorMsg.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BindWechatResponse extends BaseResponse {
    @SerializedName("userInfo")
    public UserInfoEntity userInfo;
}
