/*
 * Maps a list of votes under joinClubVoteList, each with its voteid, title, clubid, a joinNum
 * count and an isEnd string.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class VoteMineResponse extends BaseResponse {

    @SerializedName("joinClubVoteList")
    public List<JoinClubVoteListEntity> joinClubVoteList;

    public List<JoinClubVoteListEntity> getJoinClubVoteList() {
        return joinClubVoteList;
    }


    public static class JoinClubVoteListEntity {
        @SerializedName("voteid")
        public String voteid;
        @SerializedName("voteTitle")
        public String voteTitle;
        @SerializedName("clubid")
        public String clubid;
        /**
         * Gson needs a JSON integer here: a value such as 2.5 fails the whole parse, and a missing
         * key leaves 0.
         */
        @SerializedName("joinNum")
        public int joinNum;
        /**
         * Kept as the raw string, because nothing in this class converts it to a boolean.
         */
        @SerializedName("isEnd")
        public String isEnd;
    }
}
