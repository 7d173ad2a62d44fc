/*
 * Gson reads the tiaoZhanInfo object of a challenge-detail reply into one nested bean with public
 * fields and no getters. Codes such as status and moneyType stay strings, so comparisons must use
 * equals with the string form.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ChallengeDetailResponse extends BaseResponse {
    @SerializedName("tiaoZhanInfo")
    public TiaoZhanInfo tiaoZhanInfo;

    /**
     * One challenge. Money is in fen for moneyType "C2" and in beans for "C1"; status "1" has not
     * started, "2" runs, "3" has ended; isBaoMing "2" means the user has joined.
     */
    public static class TiaoZhanInfo {
        @SerializedName("tiaoZhanid")
        public String tiaoZhanid;
        @SerializedName("clubid")
        public String clubid;
        @SerializedName("clubName")
        public String clubName;
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        /**
         * An int, so a money value with a fraction or beyond the int range makes the whole parse
         * fail.
         */
        @SerializedName("money")
        public int money;
        @SerializedName("moneyType")
        public String moneyType;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("days")
        public int days;
        @SerializedName("status")
        public String status;
        @SerializedName("isBaoMing")
        public String isBaoMing;
        @SerializedName("baoMingNum")
        public int baoMingNum;
        @SerializedName("zanZhuNum")
        public int zanZhuNum;
        /**
         * totalRmb and totalCoin are separate ints; neither is derived from the other or from
         * baoMingNum here.
         */
        @SerializedName("totalRmb")
        public int totalRmb;
        @SerializedName("totalCoin")
        public int totalCoin;
    }
}
