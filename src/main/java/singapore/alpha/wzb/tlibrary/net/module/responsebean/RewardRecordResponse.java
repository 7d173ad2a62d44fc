/*
 * Parses a "rewardRecordsList" array of records holding nickname, cupNum, rewardTime and kadouNum,
 * all as Strings.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class RewardRecordResponse extends BaseResponse {
    @SerializedName("rewardRecordsList")
    public List<RewardRecordsListEntity> rewardRecordsList;

    public static class RewardRecordsListEntity {
        @SerializedName("nickname")
        public String nickname;
        /**
         * Both amounts are Strings, so summing or comparing them needs parsing first; a missing
         * key yields null, not zero.
         */
        @SerializedName("cupNum")
        public String cupNum;
        @SerializedName("rewardTime")
        public String rewardTime;
        @SerializedName("kadouNum")
        public String kadouNum;
    }
}
