/*
 * Response with a list of BarrageDataInfo items and one BarrageDataSpecial under recommendClub;
 * either is null when its key is missing from the JSON.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BarrageDataInfo;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BarrageDataSpecial;

import java.util.List;

public class BarrageListResponse extends BaseResponse {
    /**
     * The getters return the parsed objects themselves, so any change made through them alters
     * this response.
     */
    @SerializedName("list")
    public List<BarrageDataInfo> list;
    @SerializedName("recommendClub")
    public BarrageDataSpecial recommendClub;

    public List<BarrageDataInfo> getList() {
        return list;
    }

    public BarrageDataSpecial getRecommendClub() {
        return recommendClub;
    }
}
