/*
 * Parses a "clubList" array of club records that mix String descriptions and ids with int counts
 * and a join flag; there are no getters, so all reads go through the public fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class ReadingPartyResponse extends BaseResponse {
    @SerializedName("clubList")
    public List<ClubListEntity> clubList;

    public static class ClubListEntity {
        @SerializedName("clubid")
        public String clubid;
        @SerializedName("clubDesc")
        public String clubDesc;
        @SerializedName("clubName")
        public String clubName;
        @SerializedName("clubLogo")
        public String clubLogo;
        /**
         * This is a single String even though the key is plural; no splitting into separate values
         * is done here.
         */
        @SerializedName("imgs")
        public String imgs;
        @SerializedName("joinTime")
        public String joinTime;
        /**
         * Int counts default to 0 when missing, and Gson throws a JsonSyntaxException if the
         * server sends a non-numeric string for one of them.
         */
        @SerializedName("maxMemberNum")
        public int maxMemberNum;
        @SerializedName("memberNum")
        public int memberNum;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("postType")
        public String postType;
        @SerializedName("userid")
        public String userid;
        @SerializedName("fansNum")
        public int fansNum;
        @SerializedName("focusNum")
        public int focusNum;
        @SerializedName("totalPraiseNum")
        public int totalPraiseNum;
        @SerializedName("isJoin")
        public boolean isJoin;
    }
}
