/*
 * Reads the "dateList" JSON array into a String array; getDateList returns that array itself, so
 * caller edits change this response, and it is null if the key is absent.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class SignDateListResponse extends BaseResponse {
    @SerializedName("dateList")
    public String[] dateList;

    public String[] getDateList() {
        return dateList;
    }
}
