/*
 * Models club search results parsed by Gson: a hasPrize flag and a list of ListEntity rows, one
 * per reading club. Each row holds its counts as ints and its text, such as name, logo, level and
 * verify, as strings.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class SearchReadClubResponse extends BaseResponse {

    @SerializedName("hasPrize")
    public boolean hasPrize;
    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity {

        @SerializedName("memberNum")
        public int memberNum;
        @SerializedName("clubLevel")
        public String clubLevel;
        @SerializedName("fansNum")
        public int fansNum;
        @SerializedName("maxMemberNum")
        public int maxMemberNum;
        /**
         * imgs is a single String rather than a list, so any splitting into several images is up
         * to the caller.
         */
        @SerializedName("imgs")
        public String imgs;
        @SerializedName("totalPraiseNum")
        public int totalPraiseNum;
        @SerializedName("focusNum")
        public int focusNum;
        @SerializedName("postType")
        public String postType;
        @SerializedName("clubDesc")
        public String clubDesc;
        @SerializedName("clubName")
        public String clubName;
        @SerializedName("clubTypeName")
        public String clubTypeName;
        /**
         * isJoin is a primitive boolean, so a row without that key reads as false.
         */
        @SerializedName("isJoin")
        public boolean isJoin;
        @SerializedName("clubLogo")
        public String clubLogo;
        @SerializedName("userid")
        public String userid;
        @SerializedName("verify")
        public String verify;
        @SerializedName("clubid")
        public String clubid;
    }
}
