package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class PostCommentResponse extends BaseResponse {
    @SerializedName("commentList")
    public List<CommentListEntity> commentList;

    public static class CommentListEntity {
        @SerializedName("dynamiccommentid")
        public String dynamiccommentid;
        @SerializedName("userid")
        public String userid;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("content")
        public String content;
        @SerializedName("agree")
        public boolean agree;
        @SerializedName("praiseTimes")
        public int praiseTimes;
        @SerializedName("floor")
        public int floor;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("createDate")
        public String createDate;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("identifyName")
        public String identifyName;
        @SerializedName("commentListOfComment")
        public List<CommentListEntity.CommentListOfCommentEntity> commentListOfComment;
        @SerializedName("commentTimes")
        public int commentTimes;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("vipFlag")
        public String vipFlag;
        @SerializedName("img")
        public String img;

        public static class CommentListOfCommentEntity {
            @SerializedName("content")
            public String content;
            @SerializedName("nickName")
            public String nickName;
            @SerializedName("headPic")
            public String headPic;
            @SerializedName("createDate")
            public String createDate;
            @SerializedName("commentid")
            public String commentid;
            @SerializedName("toUserName")
            public String toUserName;
            @SerializedName("touserid")
            public String touserid;
            @SerializedName("userid")
            public String userid;
        }
    }
}
