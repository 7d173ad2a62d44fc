/*
 * Ranking list of clubs: Gson fills list with one ListEntity per club, giving its id, name, level,
 * member count, num value and rank position.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class AllClubRankResponse extends BaseResponse {

    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity {
        @SerializedName("clubId")
        public String clubId;
        @SerializedName("clubName")
        public String clubName;
        @SerializedName("clubLevel")
        public String clubLevel;
        /**
         * Counts are long while rank is an int, and clubLevel arrives as a String rather than a
         * number.
         */
        @SerializedName("memberNum")
        public long memberNum;
        @SerializedName("num")
        public long num;
        @SerializedName("rank")
        public int rank;
    }
}
