/*
 * Holds a list of reward records, each with a time string, a description and an appScheme, plus a
 * double vipDiscount, a long discountExpire and a top-level appScheme; Gson fills each field from
 * the key named in its annotation.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.mine;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class GetRewardRecordListResponse extends BaseResponse {
    @SerializedName("vipDiscount")
    public double vipDiscount;
    @SerializedName("discountExpire")
    public long discountExpire;

    @SerializedName("appScheme")
    public String appScheme;


    @SerializedName("list")
    public List<ListEntry> list;

    public static class ListEntry {

        @SerializedName("rewardTime")
        public String rewardTime;
        @SerializedName("recordDesc")
        public String recordDesc;
        @SerializedName("appScheme")
        public String appScheme;
    }
}
