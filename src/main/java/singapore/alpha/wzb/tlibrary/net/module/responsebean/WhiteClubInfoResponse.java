/*
 * Carries one boolean read from the JSON key whiteFlag, on top of BaseResponse.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class WhiteClubInfoResponse extends BaseResponse {

    @SerializedName("whiteFlag")
    public boolean whiteFlag;

}
