/*
 * Maps a JSON response whose incomeRecordsList array holds one entry per record; Gson binds each
 * IncomeRecordsList field to the key in its annotation.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class IncomeRecordResponse extends BaseResponse {

    @SerializedName("incomeRecordsList")
    public List<IncomeRecordsList> incomeRecordsList;

    public static class IncomeRecordsList {

        @SerializedName("userid")
        public String userid;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("headPic")
        public String headPic;
        /**
         * money is a double, so sums over several records can carry binary rounding: 0.1 plus 0.2
         * gives 0.30000000000000004.
         */
        @SerializedName("money")
        public double money;
        @SerializedName("desc")
        public String desc;
        @SerializedName("time")
        public String time;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("moneyType")
        public String moneyType;
        /**
         * vipFlag is an int here, unlike the String vipFlag in other beans of this package.
         */
        @SerializedName("vipFlag")
        public int vipFlag;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("identifyName")
        public String identifyName;
    }
}
