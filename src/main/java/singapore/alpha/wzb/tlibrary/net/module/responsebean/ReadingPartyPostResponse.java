/*
 * Parses a "postList" array into PostList objects, each describing one post with its title,
 * counts, author nickname, reply time and image, all as Strings.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class ReadingPartyPostResponse extends BaseResponse {
    /**
     * Null when the key is missing; the outer class has no getter, so callers read this public
     * field directly.
     */
    @SerializedName("postList")
    public List<PostList> postList;

    public static class PostList {
        /**
         * No getter exists for clubpostid, so code that needs the post id reads the field itself.
         */
        @SerializedName("clubpostid")
        public String clubpostid;
        @SerializedName("level")
        public String level;
        @SerializedName("postTitle")
        public String postTitle;
        /**
         * Counts arrive as Strings, and Gson's String adapter also accepts JSON numbers here, so
         * any conversion to int is left to callers.
         */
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
