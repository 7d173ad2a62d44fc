/*
 * Maps a JSON response whose commentList array holds comment entries; Gson binds each
 * CommentListEntity field by its @SerializedName key.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class PostCommentDetailResponse extends BaseResponse {

    /**
     * Null when commentList is absent, so callers check it before iterating.
     */
    @SerializedName("commentList")
    public List<CommentListEntity> commentList;

    public static class CommentListEntity {

        @SerializedName("commentid")
        public String commentid;
        /**
         * commentTimes, floor and praiseTimes are ints, so absent keys read as 0 rather than null.
         */
        @SerializedName("commentTimes")
        public int commentTimes;
        @SerializedName("toUserName")
        public String toUserName;
        @SerializedName("touserid")
        public String touserid;
        @SerializedName("content")
        public String content;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("typeid")
        public String typeid;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("userid")
        public String userid;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("createDate")
        public String createDate;
        @SerializedName("floor")
        public int floor;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("praiseTimes")
        public int praiseTimes;
        /**
         * vipFlag is a String here, while IncomeRecordResponse and MineInfoResponse declare it as
         * an int.
         */
        @SerializedName("vipFlag")
        public String vipFlag;
        @SerializedName("dynamiccommentid")
        public String dynamiccommentid;
        /**
         * agree stays false unless the JSON sets it to true.
         */
        @SerializedName("agree")
        public boolean agree;
        @SerializedName("identifyName")
        public String identifyName;
    }
}
