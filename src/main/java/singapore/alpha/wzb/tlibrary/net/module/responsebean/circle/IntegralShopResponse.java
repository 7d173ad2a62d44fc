/*
 * Gson binds an integral shop listing: the items in list, an integral balance, an exchangeRate
 * string and two flags, isChairman and open. Each ListBean carries its own integral price, type
 * code and exchangeFlag, sharing the type, appScheme and exchangeFlag keys that
 * ExchangeResultResponse also declares.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class IntegralShopResponse extends BaseResponse {

    @SerializedName("list")
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The balance is a long while each item price is an int, so comparing them widens the price to
     * long with no overflow.
     */
    @SerializedName("integral")
    public long integral;
    /**
     * Kept as text; nothing here parses it into a number.
     */
    @SerializedName("exchangeRate")
    public String exchangeRate;
    @SerializedName("isChairman")
    public boolean isChairman;
    @SerializedName("open")
    public boolean open;

    public long getIntegral() {
        return integral;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    /**
     * Named isIsChairman because the field already starts with is.
     */
    public boolean isIsChairman() {
        return isChairman;
    }

    public boolean isOpen() {
        return open;
    }

    public static class ListBean {
        @SerializedName("type")
        public int type;
        @SerializedName("appScheme")
        public String appScheme;
        @SerializedName("exchangeFlag")
        public boolean exchangeFlag;
        @SerializedName("integral")
        public int integral;
        @SerializedName("rewardId")
        public String rewardId;
        @SerializedName("coverImg")
        public String coverImg;
        @SerializedName("rewardDesc")
        public String rewardDesc;

        public int getType() {
            return type;
        }

        public String getAppScheme() {
            return appScheme;
        }

        public boolean isExchangeFlag() {
            return exchangeFlag;
        }

        public int getIntegral() {
            return integral;
        }

        public String getRewardId() {
            return rewardId;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }
    }
}
