/*
 * Gson fills these public fields from the response: one list of gift entries and three integer
 * counters, added to what BaseResponse declares.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.mine;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class GetRewardListResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntry> list;
    /**
     * A key missing from the JSON leaves its counter at 0 and the list at null, because Gson keeps
     * Java defaults for absent keys.
     */
    @SerializedName("drawCount")
    public int drawCount;
    @SerializedName("singleLimit")
    public int singleLimit;
    @SerializedName("singleCount")
    public int singleCount;

    public static class ListEntry {
        @SerializedName("giftId")
        public String giftId;
        @SerializedName("giftDesc")
        public String giftDesc;
    }
}
