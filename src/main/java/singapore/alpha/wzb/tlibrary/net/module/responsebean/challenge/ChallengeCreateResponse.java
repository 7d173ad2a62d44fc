/*
 * Gson fills these public String fields from a challenge-creation reply; callers read them
 * directly, as there are no getters.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ChallengeCreateResponse extends BaseResponse {
    @SerializedName("challengeId")
    public String challengeId;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    /**
     * Kept as text; Gson accepts a JSON number here too.
     */
    @SerializedName("money")
    public String money;
    @SerializedName("moneyType")
    public String moneyType;
    @SerializedName("startTime")
    public String startTime;
}
