/*
 * Gson target with the same shape as the club lottery list reply: the clubDrawList JSON array
 * becomes a list of DrawListResponse entries.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class ClubMyLotteryListResponse extends BaseResponse {
    @SerializedName("clubDrawList")
    public List<DrawListResponse> clubDrawList;
}
