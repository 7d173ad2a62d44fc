/*
 * Gson target whose only added field is userFocusStatus, a string read from the reply.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class OperateFocusResponse extends BaseResponse {
    @SerializedName("userFocusStatus")
    public String userFocusStatus;
}
