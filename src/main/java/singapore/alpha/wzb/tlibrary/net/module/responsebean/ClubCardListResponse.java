package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * Gson target that pairs a list of ClubCardBaseResponse entries with nine integer counters; any
 * counter missing from the JSON stays 0.
 */
public class ClubCardListResponse extends BaseResponse {

    @SerializedName("activityNum")
    public int activityNum;
    @SerializedName("bookRenderNum")
    public int bookRenderNum;
    @SerializedName("challengeNum")
    public int challengeNum;
    @SerializedName("clubNum")
    public int clubNum;
    @SerializedName("drawNum")
    public int drawNum;
    @SerializedName("readNum")
    public int readNum;
    @SerializedName("rewardNum")
    public int rewardNum;
    @SerializedName("userNum")
    public int userNum;
    @SerializedName("list")
    public List<ClubCardBaseResponse> list;
    /**
     * Declared after list, but Gson matches fields by key, so the order of fields here has no
     * effect on parsing.
     */
    @SerializedName("voteNum")
    public int voteNum;

}
