/*
 * Gson target for a reply that adds one lottery draw id, read from the JSON key luckDrawerid, to
 * BaseResponse.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ClubLotterResultResponse extends BaseResponse {

    @SerializedName("luckDrawerid")
    public String luckDrawerid;

    public String getLuckDrawerid() {
        return luckDrawerid;
    }

}
