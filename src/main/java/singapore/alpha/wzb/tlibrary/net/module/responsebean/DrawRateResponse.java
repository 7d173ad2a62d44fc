/*
 * Gson-mapped reply carrying a "list" of reward entries, each pairing a reward name with its rate,
 * kept as the raw JSON string.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DrawRateResponse extends BaseResponse {

    @SerializedName("list")
    public List<ListEntity> list;
    public static class ListEntity {
        @SerializedName("rewardName")
        public String rewardName;
        @SerializedName("rewardRate")
        public String rewardRate;
    }
}
