/*
 * Gson fills four integer fields from the response. Each stays 0 when its key is absent, so a real
 * 0 cannot be told apart from a missing value.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class SignRewardResponse extends BaseResponse {
    /**
     * The key here is coin, singular, while RewardResponse reads coins.
     */
    @SerializedName("coin")
    public int coin;
    @SerializedName("luckDraw")
    public int luckDraw;
    @SerializedName("vipFlag")
    public int vipFlag;
    @SerializedName("vipCoin")
    public int vipCoin;

    public int getCoin() {
        return coin;
    }

    public int getLuckDraw() {
        return luckDraw;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public int getVipCoin() {
        return vipCoin;
    }
}
