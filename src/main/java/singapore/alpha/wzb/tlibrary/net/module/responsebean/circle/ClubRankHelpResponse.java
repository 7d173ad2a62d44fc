/*
 * Gson binds a season object and a rankReward list of rank-to-reward string pairs. The season
 * reuses ClubRankListResponse.SeasonBean, so both replies share one shape, and a change to that
 * class alters both. LevelBean and RuleBean are nested value types bound the same way, with public
 * fields behind plain getters.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class ClubRankHelpResponse extends BaseResponse {
    @SerializedName("season")
    public ClubRankListResponse.SeasonBean season;
    @SerializedName("rankReward")
    public List<RankRewardBean> rankReward;

    public ClubRankListResponse.SeasonBean getSeason() {
        return season;
    }

    public List<RankRewardBean> getRankReward() {
        return rankReward;
    }

    public static class RankRewardBean {
        @SerializedName("rank")
        public String rank;
        @SerializedName("reward")
        public String reward;

        public String getRank() {
            return rank;
        }

        public String getReward() {
            return reward;
        }
    }

    public static class LevelBean {
        @SerializedName("name")
        public String name;
        /**
         * min and max are Strings, so range checks against them need parsing to numbers first;
         * compared as text, "10" orders before "9".
         */
        @SerializedName("min")
        public String min;
        @SerializedName("max")
        public String max;
        /**
         * proportion is an int, so Gson needs a whole number within int range.
         */
        @SerializedName("proportion")
        public int proportion;
        @SerializedName("iconUrl")
        public String iconUrl;

        public String getName() {
            return name;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public int getProportion() {
            return proportion;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }

    public static class RuleBean {
        @SerializedName("integral")
        public String integral;
        @SerializedName("name")
        public String name;
        @SerializedName("note")
        public String note;

        public String getIntegral() {
            return integral;
        }

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }
    }
}
