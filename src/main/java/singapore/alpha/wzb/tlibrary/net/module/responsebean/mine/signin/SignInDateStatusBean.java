/*
 * Gson maps one dated sign-in entry onto these fields. Unlike the response classes, it does not
 * extend BaseResponse, so it carries no envelope fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin;

import com.google.gson.annotations.SerializedName;

public class SignInDateStatusBean {
    @SerializedName("date")
    public String date;
    /**
     * status is a string rather than a boolean or an enum, so callers compare its text. A missing
     * key leaves it null.
     */
    @SerializedName("status")
    public String status;
    @SerializedName("coins")
    public int coins;
    @SerializedName("specialShowName")
    public String specialShowName;
    @SerializedName("specialIcon")
    public String specialIcon;

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public int getCoins() {
        return coins;
    }

    public String getSpecialShowName() {
        return specialShowName;
    }

    public String getSpecialIcon() {
        return specialIcon;
    }
}
