/*
 * Gson-mapped reply holding a "list" of comment entries, each with the commenter's profile data,
 * praise and comment counts, and the user being replied to; it has no parcel support of its own.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DynamicCommentDetailResponse extends BaseResponse{

    @SerializedName("list")
    public List<ListEntity> list;
    public static class ListEntity {
        @SerializedName("content")
        public String content;
        /**
         * The JSON keys in this entry are all lowercase (for example "dynamiccommentid",
         * "praisetimes"), so a payload that uses camelCase keys leaves these fields at null or
         * zero.
         */
        @SerializedName("dynamiccommentid")
        public String dynamiccommentid;
        @SerializedName("praiseStatus")
        public int praiseStatus;
        @SerializedName("nickName")
        public String nickName;
        /**
         * The counts are ints, so Gson fails on a non-numeric string value here rather than
         * storing it.
         */
        @SerializedName("praisetimes")
        public int praisetimes;
        @SerializedName("commenttimes")
        public int commenttimes;
        @SerializedName("createdate")
        public String createdate;
        @SerializedName("img")
        public String img;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("video")
        public String video;
        @SerializedName("userid")
        public String userid;
        @SerializedName("identifyName")
        public String identifyName;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("vipFlag")
        public String vipFlag;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("touserid")
        public String touserid;//userId
        @SerializedName("toNickname")
        public String toNickname;

    }
}
