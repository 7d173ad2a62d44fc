/*
 * Gson fills an integer currentPrice and a string remainTime. Only remainTime has a getter, so
 * currentPrice is read through the public field.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class AttendFriendDeskResponse extends BaseResponse {
    @SerializedName("currentPrice")
    public int currentPrice;
    @SerializedName("remainTime")
    public String remainTime;

    public String getRemainTime() {
        return remainTime;
    }
}
