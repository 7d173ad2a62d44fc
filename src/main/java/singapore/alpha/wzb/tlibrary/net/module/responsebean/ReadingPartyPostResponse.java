package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ReadingPartyPostResponse extends BaseResponse {

    public static class PostList {
        @SerializedName("level")
        public String level;
        @SerializedName("postTitle")
        public String postTitle;
        @SerializedName("agreeNum")
        public String agreeNum;
        @SerializedName("commentNum")
        public String commentNum;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("replyTime")
        public String replyTime;
        @SerializedName("postImg")
        public String postImg;

        public String getLevel() {
            return level;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public String getAgreeNum() {
            return agreeNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getNickName() {
            return nickName;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public String getPostImg() {
            return postImg;
        }
    }
}
