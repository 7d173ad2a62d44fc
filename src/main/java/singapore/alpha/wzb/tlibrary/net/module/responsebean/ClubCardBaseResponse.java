/*
 * Gson element that holds four string fields for one card; ClubAllCardResponse and
 * ClubCardListResponse use it as their list element type, and unlike them it does not extend
 * BaseResponse.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

public class ClubCardBaseResponse {

    @SerializedName("cardInfo")
    public String cardInfo;
    @SerializedName("cardObjectId")
    public String cardObjectId;
    @SerializedName("cardType")
    public String cardType;
    @SerializedName("recommendation")
    public String recommendation;
}
