/*
 * Gson binds two lists from one reply, noticeList and giftList, each made of coins and level
 * pairs; notices also carry an editTime. Both lists are read through getters that return the field
 * itself, so an absent key yields null.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryClubHeadGiftResponse extends BaseResponse {
    @SerializedName("noticeList")
    public List<NoticeListEntity> noticeList;

    public List<NoticeListEntity> getNoticeList() {
        return noticeList;
    }

    @SerializedName("giftList")
    public List<GiftListEntity> giftList;

    public List<GiftListEntity> getGiftList() {
        return giftList;
    }


    public static class NoticeListEntity {
        /**
         * coins and level are Strings in both entity types, so ordering by level or adding coins
         * requires parsing; as text, "10" sorts before "9".
         */
        @SerializedName("coins")
        public String coins;
        @SerializedName("level")
        public String level;
        @SerializedName("editTime")
        public String editTime;

        public String getCoins() {
            return coins;
        }

        public String getLevel() {
            return level;
        }

        public String getEditTime() {
            return editTime;
        }
    }

    public static class GiftListEntity {
        @SerializedName("coins")
        public String coins;
        @SerializedName("level")
        public String level;

        public String getCoins() {
            return coins;
        }

        public String getLevel() {
            return level;
        }
    }
}
