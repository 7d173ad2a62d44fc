package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * Gson target for a single comment: the response's "commentInfo" object becomes one
 * CommentInfoEntity, which is null when the key is absent.
 */
public class CommentDetailResponse extends BaseResponse {

    @SerializedName("commentInfo")
    public CommentInfoEntity commentInfo;

    /**
     * Gson fills these fields by their JSON keys; floor, praiseStatus and praiseTimes are read as
     * ints and stay 0 when missing, and every other field is kept as a String.
     */
    public static class CommentInfoEntity {

        @SerializedName("commentId")
        public String commentId;
        @SerializedName("content")
        public String content;
        @SerializedName("createDate")
        public String createDate;
        @SerializedName("dynamicCommentId")
        public String dynamicCommentId;
        @SerializedName("floor")
        public int floor;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("identifyName")
        public String identifyName;
        @SerializedName("img")
        public String img;
        @SerializedName("imgRatio")
        public String imgRatio;
        @SerializedName("nickName")
        public String nickName;
        /**
         * An int state code taken as sent; the code here gives its values no meaning.
         */
        @SerializedName("praiseStatus")
        public int praiseStatus;
        @SerializedName("praiseTimes")
        public int praiseTimes;
        @SerializedName("touserId")
        public String touserId;
        @SerializedName("type")
        public String type;
        @SerializedName("typeId")
        public String typeId;
        @SerializedName("userId")
        public String userId;
        @SerializedName("vipFlag")
        public String vipFlag;
    }
}
