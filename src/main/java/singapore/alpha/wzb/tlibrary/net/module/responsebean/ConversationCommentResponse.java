/*
 * Gson target for a conversation's comments, where each item of the "list" array becomes one
 * ListEntity holding only string fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ConversationCommentResponse extends BaseResponse {

    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity {

        @SerializedName("content")
        public String content;
        /**
         * The field and its key are both spelled "creatdate", and Gson matches the key exactly, so
         * renaming either one breaks parsing.
         */
        @SerializedName("creatdate")
        public String creatdate;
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
        @SerializedName("userid")
        public String userid;
        @SerializedName("vipFlag")
        public String vipFlag;
    }
}
