/*
 * Defines the per-option record that VoteDetailResponse.ClubVoteMapEntity.optionList holds, and
 * the outer class only scopes it. Gson fills the five annotated fields from JSON. voteNum and
 * votePer stay strings, so any arithmetic on them needs parsing first.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class VoteDetailOptionsResponse extends BaseResponse {

    public static class OptionListEntity {
        @SerializedName("content")
        public String content;
        @SerializedName("titleid")
        public String titleid;
        @SerializedName("voteNum")
        public String voteNum;
        @SerializedName("votePer")
        public String votePer;
        @SerializedName("userVote")
        public String userVote;
        /**
         * Screen state: the option is chosen, its voters are shown, and those voters.
         */
        public boolean isCheck;
        public boolean isExpand;
        /**
         * The element type is the nested class from VoteDetailUserListResponse, so voter lists
         * parsed there fit this field without conversion.
         */
        public List<VoteDetailUserListResponse.VoteUserInfoListEntity.UserInfoListEntity> userInfoList;
    }
}
