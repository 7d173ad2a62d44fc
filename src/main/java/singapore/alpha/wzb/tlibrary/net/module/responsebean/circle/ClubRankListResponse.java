/*
 * Gson binds a club ranking reply: the row list, an in flag, the current season, a countdown, the
 * list of selectable seasons and a nextGo value whose shape comes from SignListResponse.NextGo.
 * SeasonBean is also used by ClubRankHelpResponse, so changes to it affect that reply too. Getters
 * only return the public fields, and missing keys leave lists and objects null, booleans false and
 * numbers zero.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignListResponse;

import java.util.List;

public class ClubRankListResponse extends BaseResponse {
    @SerializedName("list")
    public List<RankList> list;
    /**
     * False both when the server says so and when the key is absent, so the two cases cannot be
     * told apart.
     */
    @SerializedName("in")
    public boolean in;
    @SerializedName("season")
    public SeasonBean season;
    /**
     * A long with no unit conversion here; the value is stored as received.
     */
    @SerializedName("seasonCountdown")
    public long seasonCountdown;
    @SerializedName("seasonList")
    public List<Season> seasonList;
    @SerializedName("nextGo")
    public SignListResponse.NextGo nextGo;

    public List<RankList> getList() {
        return list;
    }

    public boolean isIn() {
        return in;
    }

    public SeasonBean getSeason() {
        return season;
    }

    public long getSeasonCountdown() {
        return seasonCountdown;
    }

    public List<Season> getSeasonList() {
        return seasonList;
    }

    public SignListResponse.NextGo getNextGo() {
        return nextGo;
    }

    public static class Season {
        @SerializedName("seasonName")
        public String seasonName;
        /**
         * check is a plain boolean per season; nothing here ensures that only one season in
         * seasonList has it set.
         */
        @SerializedName("check")
        public boolean check;
        @SerializedName("seasonId")
        public String seasonId;

        public String getSeasonName() {
            return seasonName;
        }

        public boolean isCheck() {
            return check;
        }

        public String getSeasonId() {
            return seasonId;
        }
    }

    public static class SeasonBean {
        /**
         * seasonEnd, cycle and reward are ints, so Gson rejects fractional or out-of-range values
         * for them, and the whole reply fails to parse.
         */
        @SerializedName("seasonEnd")
        public int seasonEnd;
        @SerializedName("name")
        public String name;
        @SerializedName("cycle")
        public int cycle;
        @SerializedName("reward")
        public int reward;
        @SerializedName("createBy")
        public String createBy;
        @SerializedName("seasonId")
        public String seasonId;

        public int getSeasonEnd() {
            return seasonEnd;
        }

        public String getName() {
            return name;
        }

        public int getCycle() {
            return cycle;
        }

        public int getReward() {
            return reward;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getSeasonId() {
            return seasonId;
        }
    }

    public static class RankList {
        @SerializedName("isMe")
        public boolean isMe;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        /**
         * vipFlag is an int while identifyFlag is a String, so checks against them need different
         * comparisons.
         */
        @SerializedName("vipFlag")
        public int vipFlag;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("nickName")
        public String nickName;
        /**
         * rank is an int while total_integral and readTime are Strings, so sorting by score needs
         * parsing; sorted as text, total_integral would put "100" before "99".
         */
        @SerializedName("rank")
        public int rank;
        @SerializedName("total_integral")
        public String total_integral;
        @SerializedName("readTime")
        public String readTime;
        @SerializedName("age")
        public String age;
        @SerializedName("sex")
        public String sex;
        @SerializedName("userid")
        public String userid;

        /**
         * Named isIsMe because the field is already isMe and the getter adds the boolean is
         * prefix.
         */
        public boolean isIsMe() {
            return isMe;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getIdentifyFlag() {
            return identifyFlag;
        }

        public int getVipFlag() {
            return vipFlag;
        }

        public String getHeadFrame() {
            return headFrame;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRank() {
            return rank;
        }

        public String getTotal_integral() {
            return total_integral;
        }

        public String getReadTime() {
            return readTime;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getUserid() {
            return userid;
        }
    }
}
