/*
 * Maps a response whose clubVoteMap object describes one vote and its options. Gson builds
 * ClubVoteMapEntity from that key and builds each option in optionList as a
 * VoteDetailOptionsResponse.OptionListEntity. Flags and limits such as isVote, isAnonymous,
 * radioStatus and shareLimit stay raw strings.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class VoteDetailResponse extends BaseResponse {

    @SerializedName("clubVoteMap")
    public ClubVoteMapEntity clubVoteMap;

    /**
     * Returns the field itself, which is null when the JSON has no clubVoteMap key.
     */
    public ClubVoteMapEntity getClubVoteMap() {
        return clubVoteMap;
    }


    public static class ClubVoteMapEntity {
        @SerializedName("expireTime")
        public String expireTime;
        @SerializedName("voteTitle")
        public String voteTitle;
        @SerializedName("radioStatus")
        public String radioStatus;
        @SerializedName("voteTopic")
        public String voteTopic;
        @SerializedName("shareLimit")
        public String shareLimit;
        @SerializedName("clubid")
        public String clubid;
        /**
         * Null when the optionList key is absent; an empty JSON array gives an empty list instead.
         */
        @SerializedName("optionList")
        public List<VoteDetailOptionsResponse.OptionListEntity> optionList;
        @SerializedName("isVote")
        public String isVote;
        @SerializedName("isAnonymous")
        public String isAnonymous;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("userid")
        public String userid;
    }
}
