/*
 * Gson binds the drawsDetailMap object of a club draws detail reply: descriptive text, a
 * lotteryTime, counts, drawsOptionList, several string flags, a nested DrawsLuckUserMap and a
 * drawsPer value. Nested beans expose their public fields through getters, and absent keys leave
 * objects and lists null and numbers zero.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryclubdrawsdetailResponse extends BaseResponse {
    @SerializedName("drawsDetailMap")
    public DrawsDetailMapEntity drawsDetailMap;

    public DrawsDetailMapEntity getDrawsDetailMap() {
        return drawsDetailMap;
    }

    public static class DrawsDetailMapEntity {
        @SerializedName("drawerDesc")
        public String drawerDesc;
        /**
         * lotteryTime is a String, so Gson does no date parsing, and the format is whatever the
         * server sends.
         */
        @SerializedName("lotteryTime")
        public String lotteryTime;
        /**
         * totalLuckUser and totalJoinNum are ints stored as received; neither is computed from
         * drawsOptionList or any other list here.
         */
        @SerializedName("totalLuckUser")
        public int totalLuckUser;
        @SerializedName("clubid")
        public String clubid;
        @SerializedName("drawsOptionList")
        public List<DrawsDetailMapEntity.DrawsOptionListEntity> drawsOptionList;
        @SerializedName("totalJoinNum")
        public int totalJoinNum;
        @SerializedName("nickName")
        public String nickName;
        /**
         * isHelp, isJoinDraws, postType and openDrawsStatus are String codes, so checks compare
         * text with equals, and an absent key gives null rather than a default.
         */
        @SerializedName("isHelp")
        public String isHelp;
        @SerializedName("isJoinDraws")
        public String isJoinDraws;
        @SerializedName("postType")
        public String postType;
        @SerializedName("openDrawsStatus")
        public String openDrawsStatus;
        @SerializedName("drawsLuckUserMap")
        public DrawsDetailMapEntity.DrawsLuckUserMap drawsLuckUserMap;
        /**
         * No getter exists for drawsPer, so readers use the field; as a double it accepts
         * fractional values with no rounding.
         */
        @SerializedName("drawsPer")
        public double drawsPer;

        public String getDrawerDesc() {
            return drawerDesc;
        }

        public String getLotteryTime() {
            return lotteryTime;
        }

        public int getTotalLuckUser() {
            return totalLuckUser;
        }

        public String getClubid() {
            return clubid;
        }

        public List<DrawsDetailMapEntity.DrawsOptionListEntity> getDrawsOptionList() {
            return drawsOptionList;
        }

        public int getTotalJoinNum() {
            return totalJoinNum;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIsHelp() {
            return isHelp;
        }

        public String getIsJoinDraws() {
            return isJoinDraws;
        }

        public String getPostType() {
            return postType;
        }

        public String getOpenDrawsStatus() {
            return openDrawsStatus;
        }

        public DrawsDetailMapEntity.DrawsLuckUserMap getDrawsLuckUserMap() {
            return drawsLuckUserMap;
        }

        public static class DrawsOptionListEntity {
            @SerializedName("drawerGoodName")
            public String drawerGoodName;
            /**
             * drawsGoodNum arrives as a String, so Gson also takes a JSON number here, and
             * arithmetic requires parsing.
             */
            @SerializedName("drawsGoodNum")
            public String drawsGoodNum;
            @SerializedName("drawsOptionImg")
            public String drawsOptionImg;

            public String getDrawerGoodName() {
                return drawerGoodName;
            }

            public String getDrawsGoodNum() {
                return drawsGoodNum;
            }

            public String getDrawsOptionImg() {
                return drawsOptionImg;
            }
        }

        public static class DrawsLuckUserMap {
            /**
             * isGetDraws is a String code next to a msg text; nothing here links the two.
             */
            @SerializedName("isGetDraws")
            public String isGetDraws;
            @SerializedName("msg")
            public String msg;

            public String getIsGetDraws() {
                return isGetDraws;
            }

            public String getMsg() {
                return msg;
            }
        }
    }
}
