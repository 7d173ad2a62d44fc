package singapore.alpha.wzb.tlibrary.net.module;

import com.google.gson.annotations.SerializedName;

/**
 * Response whose isFirstJoinClub flag is read as a string, not as a boolean.
 */
public class JoinClubResponse extends BaseResponse {
    @SerializedName("isFirstJoinClub")
    public String isFirstJoinClub;

    public String getIsFirstJoinClub() {
        return isFirstJoinClub;
    }
}
