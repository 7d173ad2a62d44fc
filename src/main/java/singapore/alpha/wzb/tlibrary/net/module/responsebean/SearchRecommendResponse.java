/*
 * Groups three independent recommendation lists parsed by Gson, for clubs, topics and users; any
 * one list can be missing or empty without affecting the others. Each entry type holds only an id
 * and a display name, plus an image field for clubs and users and sex for users.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class SearchRecommendResponse extends BaseResponse {

    @SerializedName("recommendClubList")
    public List<RecommendClubListEntity> recommendClubList;
    @SerializedName("recommendTopicList")
    public List<RecommendTopicListEntity> recommendTopicList;
    @SerializedName("recommendUserList")
    public List<RecommendUserListEntity> recommendUserList;

    public static class RecommendClubListEntity {
        @SerializedName("clubName")
        public String clubName;
        @SerializedName("clubid")
        public String clubid;
        @SerializedName("clubLogo")
        public String clubLogo;

    }

    public static class RecommendTopicListEntity {
        @SerializedName("topicName")
        public String topicName;
        @SerializedName("topicid")
        public String topicid;
    }

    public static class RecommendUserListEntity {
        @SerializedName("nickName")
        public String nickName;
        /**
         * The key here is headPic with a capital P, while SearchUserResponse and the post detail
         * use headpic; Gson matches keys case-sensitively, so the spelling must follow each
         * response.
         */
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("sex")
        public String sex;
        @SerializedName("userid")
        public String userid;
    }
}
