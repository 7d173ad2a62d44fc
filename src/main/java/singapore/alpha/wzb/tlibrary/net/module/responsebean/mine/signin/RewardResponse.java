/*
 * Gson fills five fields from the response: a VIP day count, a VIP flag, an expiry time, coins and
 * a luckDraw count. The getters return them unchanged.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class RewardResponse extends BaseResponse {
    @SerializedName("vipDay")
    public int vipDay;
    @SerializedName("vipFlag")
    public int vipFlag;
    /**
     * The expiry time is kept as the raw string from the JSON, and nothing here parses it into a
     * date.
     */
    @SerializedName("vipExpireTime")
    public String vipExpireTime;
    @SerializedName("coins")
    public int coins;
    @SerializedName("luckDraw")
    public int luckDraw;

    public int getVipDay() {
        return vipDay;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public int getCoins() {
        return coins;
    }

    public int getLuckDraw() {
        return luckDraw;
    }
}
