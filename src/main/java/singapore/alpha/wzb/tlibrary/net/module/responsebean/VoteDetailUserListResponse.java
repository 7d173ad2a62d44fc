/*
 * Maps voter lists grouped by titleid. Each VoteUserInfoListEntity pairs a titleid with each
 * voter's headPic, and its UserInfoListEntity is the same type that
 * VoteDetailOptionsResponse.OptionListEntity.userInfoList holds.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class VoteDetailUserListResponse extends BaseResponse {

    @SerializedName("voteUserInfoList")
    public List<VoteUserInfoListEntity> voteUserInfoList;

    /**
     * Returns the parsed list without copying it, so it is null if the key was absent.
     */
    public List<VoteUserInfoListEntity> getVoteUserInfoList() {
        return voteUserInfoList;
    }


    public static class VoteUserInfoListEntity {
        @SerializedName("titleid")
        public String titleid;
        @SerializedName("userInfoList")
        public List<VoteUserInfoListEntity.UserInfoListEntity> userInfoList;

        public static class UserInfoListEntity {
            @SerializedName("headPic")
            public String headPic;
        }
    }
}
