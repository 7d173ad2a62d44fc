/*
 * Common envelope for the JSON responses: Gson fills code and errorMsg by their serialized names,
 * and the response classes extend it. A missing key leaves code at 0 and errorMsg null.
 */
package singapore.alpha.wzb.tlibrary.net.module;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("errorMsg")
    public String errorMsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
