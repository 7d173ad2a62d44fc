/*
 * Gson target for one conversation: the "talkMap" object becomes a TalkMapEntity whose two
 * counters, commentNum and praiseNum, are ints that default to 0, while its remaining fields,
 * including the user ids, are strings.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ConversationDetailResponse extends BaseResponse {

    @SerializedName("talkMap")
    public TalkMapEntity talkMap;

    public static class TalkMapEntity {

        @SerializedName("commentNum")
        public int commentNum;
        @SerializedName("content")
        public String content;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("enduserid")
        public String enduserid;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("identifyName")
        public String identifyName;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("praiseNum")
        public int praiseNum;
        @SerializedName("startuserid")
        public String startuserid;
        @SerializedName("userid")
        public String userid;
        @SerializedName("vipFlag")
        public String vipFlag;
    }
}
