/*
 * Gson fills a clubInfo string, an isCreateClub value and a list of
 * ReadingPartyTypeResponse.ClubTypeListEntity, reusing that nested type for the club types.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyTypeResponse;

import java.util.List;

public class SystemRecommendCircleResponse extends BaseResponse {
    @SerializedName("clubInfo")
    public String clubInfo;
    /**
     * isCreateClub is a string, not a boolean, so callers compare its text. A missing key leaves
     * it null.
     */
    @SerializedName("isCreateClub")
    public String isCreateClub;
    @SerializedName("clubTypeList")
    public List<ReadingPartyTypeResponse.ClubTypeListEntity> clubTypeList;

    public String getClubInfo() {
        return clubInfo;
    }

    public String getIsCreateClub() {
        return isCreateClub;
    }

    public List<ReadingPartyTypeResponse.ClubTypeListEntity> getClubTypeList() {
        return clubTypeList;
    }
}
