/*
 * Gson binds the clubStatsMap object into one bean of club statistics, exposed through getters.
 * Its counters mix types: browseClubNum, money and userReadTimeNum are ints, while
 * monthIntegralNum, integralStatsNum and userSignDayNum are Strings.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ClubStatsResponse extends BaseResponse {
    @SerializedName("clubStatsMap")
    public ClubStatsMapEntity clubStatsMap;

    public ClubStatsMapEntity getClubStatsMap() {
        return clubStatsMap;
    }

    public static class ClubStatsMapEntity {
        @SerializedName("browseClubNum")
        public int browseClubNum;
        /**
         * An int, so a fractional money value makes the parse fail.
         */
        @SerializedName("money")
        public int money;
        /**
         * These three arrive as Strings, so Gson accepts JSON numbers or strings here, and any sum
         * or comparison needs parsing first.
         */
        @SerializedName("monthIntegralNum")
        public String monthIntegralNum;
        @SerializedName("integralStatsNum")
        public String integralStatsNum;
        @SerializedName("userSignDayNum")
        public String userSignDayNum;
        @SerializedName("userReadTimeNum")
        public int userReadTimeNum;

        public int getBrowseClubNum() {
            return browseClubNum;
        }

        public int getMoney() {
            return money;
        }

        public String getMonthIntegralNum() {
            return monthIntegralNum;
        }

        public String getIntegralStatsNum() {
            return integralStatsNum;
        }

        public String getUserSignDayNum() {
            return userSignDayNum;
        }

        public int getUserReadTimeNum() {
            return userReadTimeNum;
        }
    }
}
