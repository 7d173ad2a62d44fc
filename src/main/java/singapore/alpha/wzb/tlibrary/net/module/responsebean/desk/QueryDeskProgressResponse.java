/*
 * Maps a reply with a list of per-user entries plus top-level strings for expiredDay, ranking and
 * three reward values. Each ListEntity combines identity and picture fields with the integer
 * counters avgTime, dynamicNum, praiseNum and readTime and a boolean isSleep. Values are read
 * through getters, and no setter exists to change them after parsing.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.desk;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryDeskProgressResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;
    @SerializedName("expiredDay")
    public String expiredDay;
    @SerializedName("ranking")
    public String ranking;
    /**
     * The reward values arrive as strings, not numbers, so any arithmetic needs an explicit parse
     * by the caller.
     */
    @SerializedName("deskReward")
    public String deskReward;
    @SerializedName("wakeReward")
    public String wakeReward;
    @SerializedName("readReward")
    public String readReward;

    public List<ListEntity> getList() {
        return list;
    }

    public String getExpiredDay() {
        return expiredDay;
    }

    public String getRanking() {
        return ranking;
    }

    public String getDeskReward() {
        return deskReward;
    }

    public String getWakeReward() {
        return wakeReward;
    }

    public String getReadReward() {
        return readReward;
    }

    public static class ListEntity {
        @SerializedName("deskmateid")
        public String deskmateid;
        /**
         * Gson binds by the annotated key, so the field name isSleep and the getter isIsSleep do
         * not affect parsing; a missing or null value reads as false.
         */
        @SerializedName("isSleep")
        public boolean isSleep;
        @SerializedName("userid")
        public String userid;
        @SerializedName("progress")
        public String progress;
        @SerializedName("headPic")
        public String headPic;
        /**
         * The key is spelled reporTime in both places, and Gson needs that exact spelling to fill
         * the field.
         */
        @SerializedName("reporTime")
        public String reporTime;
        /**
         * These four counters are ints: absent or null keys give 0, and values outside the int
         * range or with fractions fail the parse.
         */
        @SerializedName("avgTime")
        public int avgTime;
        @SerializedName("dynamicNum")
        public int dynamicNum;
        @SerializedName("praiseNum")
        public int praiseNum;
        @SerializedName("readTime")
        public int readTime;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("chapterid")
        public String chapterid;

        public String getDeskmateid() {
            return deskmateid;
        }

        public boolean isIsSleep() {
            return isSleep;
        }

        public String getUserid() {
            return userid;
        }

        public String getProgress() {
            return progress;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getReporTime() {
            return reporTime;
        }

        public int getAvgTime() {
            return avgTime;
        }

        public int getDynamicNum() {
            return dynamicNum;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public int getReadTime() {
            return readTime;
        }

        public String getIdentifyFlag() {
            return identifyFlag;
        }

        public String getNickName() {
            return nickName;
        }

        public String getChapterid() {
            return chapterid;
        }
    }
}
