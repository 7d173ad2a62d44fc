/*
 * Gson target for a list of income records: the incomeRecordsList array becomes
 * IncomeRecordsListBean items that expose every field through a getter and have no setters. One
 * item type carries fields such as reward time, order time, book name and chapter ids; any key
 * missing from a given record leaves its field null, or 0 for money.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class MyIncomeRecoedResponse extends BaseResponse {
    @SerializedName("incomeRecordsList")
    public List<IncomeRecordsListBean> incomeRecordsList;

    public List<IncomeRecordsListBean> getIncomeRecordsList() {
        return incomeRecordsList;
    }

    public static class IncomeRecordsListBean {
        @SerializedName("nickName")
        public String nickName;
        /**
         * money is the only numeric field; cupNum and the time fields arrive as strings.
         */
        @SerializedName("money")
        public int money;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("incomeType")
        public String incomeType;
        @SerializedName("cupNum")
        public String cupNum;
        @SerializedName("rewardTime")
        public String rewardTime;
        @SerializedName("yqType")
        public String yqType;
        @SerializedName("editTime")
        public String editTime;
        @SerializedName("orderTime")
        public String orderTime;
        @SerializedName("bookName")
        public String bookName;
        /**
         * chapterids is one string, not a list, so any splitting is left to the caller.
         */
        @SerializedName("chapterids")
        public String chapterids;

        public String getNickName() {
            return nickName;
        }

        public int getMoney() {
            return money;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getIncomeType() {
            return incomeType;
        }

        public String getCupNum() {
            return cupNum;
        }

        public String getRewardTime() {
            return rewardTime;
        }

        public String getYqType() {
            return yqType;
        }

        public String getEditTime() {
            return editTime;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getBookName() {
            return bookName;
        }

        public String getChapterids() {
            return chapterids;
        }
    }
}
