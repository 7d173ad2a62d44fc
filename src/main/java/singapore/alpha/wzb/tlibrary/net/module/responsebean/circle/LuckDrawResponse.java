/*
 * Gson binds a single double, drawsPer, from a draw reply and returns it unchanged.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class LuckDrawResponse extends BaseResponse {
    @SerializedName("drawsPer")
    public double drawsPer;

    public double getDrawsPer() {
        return drawsPer;
    }
}
