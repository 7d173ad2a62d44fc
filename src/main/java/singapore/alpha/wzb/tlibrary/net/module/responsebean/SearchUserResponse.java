/*
 * Models user search results parsed by Gson: a hasPrize flag and a list of ListEntity rows, one
 * per user profile.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class SearchUserResponse extends BaseResponse {

    @SerializedName("hasPrize")
    public boolean hasPrize;
    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity {

        @SerializedName("identifyFlag")
        public String identifyFlag;
        /**
         * fansNum and dynamicNum are long, totalReadings and totalWorks are int, and
         * totalReadBooks is a String, so each count needs its own handling when displayed or
         * compared.
         */
        @SerializedName("fansNum")
        public long fansNum;
        @SerializedName("eachFlag")
        public String eachFlag;
        @SerializedName("dynamicNum")
        public long dynamicNum;
        @SerializedName("totalReadings")
        public int totalReadings;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("headpic")
        public String headpic;
        @SerializedName("authorFlag")
        public String authorFlag;
        public boolean isSelect;
        @SerializedName("totalReadBooks")
        public String totalReadBooks;
        @SerializedName("userid")
        public String userid;
        @SerializedName("identifyName")
        public String identifyName;
        @SerializedName("birth")
        public String birth;
        @SerializedName("sex")
        public String sex;
        @SerializedName("totalWorks")
        public int totalWorks;
        @SerializedName("vipFlag")
        public String vipFlag;
        @SerializedName("headFrame")
        public String headFrame;
    }
}
