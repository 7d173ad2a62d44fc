/*
 * Holds a reward result parsed by Gson: one reward described by the top-level fields, plus
 * respList, whose entries reuse five of the same keys (imgUrl, appScheme, rewardId, title, type)
 * for each listed item.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class RewardResultResponse extends BaseResponse {

    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("title")
    public String title;
    /**
     * discountExpire is a long and vipDiscount a double, so a fractional vipDiscount in the JSON
     * is kept rather than truncated; singleCount and singleLimit are ints that stay 0 when their
     * keys are absent.
     */
    @SerializedName("discountExpire")
    public long discountExpire;
    @SerializedName("vipDiscount")
    public double vipDiscount;
    @SerializedName("singleCount")
    public int singleCount;
    @SerializedName("singleLimit")
    public int singleLimit;
    @SerializedName("rewardId")
    public String rewardId;
    @SerializedName("type")
    public String type;
    @SerializedName("appScheme")
    public String appScheme;
    @SerializedName("respList")
    public List<RespListEntity> respList;

    public static class RespListEntity {

        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("appScheme")
        public String appScheme;
        @SerializedName("rewardId")
        public String rewardId;
        @SerializedName("title")
        public String title;
        @SerializedName("type")
        public String type;
    }
}
