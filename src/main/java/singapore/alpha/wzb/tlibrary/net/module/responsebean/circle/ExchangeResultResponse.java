/*
 * Gson binds the outcome of an integral exchange: a coin value, a type code, a redeem code, an app
 * scheme, an exchangeFlag and an exchange count, each returned unchanged by its getter.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ExchangeResultResponse extends BaseResponse {
    @SerializedName("coin")
    public long coin;
    @SerializedName("type")
    public int type;
    @SerializedName("redeemCode")
    public String redeemCode;
    @SerializedName("appScheme")
    public String appScheme;
    /**
     * False also when the key is absent, so a missing flag reads the same as a false one.
     */
    @SerializedName("exchangeFlag")
    public boolean exchangeFlag;
    @SerializedName("exchangeCount")
    public int exchangeCount;

    public long getCoin() {
        return coin;
    }

    public int getType() {
        return type;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public boolean isExchangeFlag() {
        return exchangeFlag;
    }

    public int getExchangeCount() {
        return exchangeCount;
    }
}
