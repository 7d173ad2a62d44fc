/*
 * Declares a nested Gson entity with a club name, post image and post title; the outer reply
 * itself adds no fields to BaseResponse.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class HotPostResponse extends BaseResponse {

    public static class HotPostListEntity {
        @SerializedName("clubName")
        public String clubName;
        @SerializedName("postImg")
        public String postImg;
        @SerializedName("postTitle")
        public String postTitle;
    }
}
