/*
 * Gson fills a challenge's share-score summary into public fields that callers read directly, with
 * absent keys left at zero or null.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ChallengeShareScoreResponse extends BaseResponse {
    @SerializedName("title")
    public String title;
    @SerializedName("finishDays")
    public int finishDays;
    /**
     * A long, unlike the int counts beside it, so totals above the int range still parse.
     */
    @SerializedName("totalReadTimes")
    public long totalReadTimes;
    @SerializedName("rankNumber")
    public int rankNumber;
    @SerializedName("rewardRmb")
    public int rewardRmb;
    @SerializedName("rewardCoin")
    public int rewardCoin;
}
