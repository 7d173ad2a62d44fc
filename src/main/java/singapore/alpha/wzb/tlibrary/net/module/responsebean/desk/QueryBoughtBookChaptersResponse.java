/*
 * Carries two text values, message and buyMessage, read from the reply by Gson; either is null
 * when its key is absent.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.desk;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryBoughtBookChaptersResponse extends BaseResponse {
    @SerializedName("message")
    public String message;
    @SerializedName("buyMessage")
    public String buyMessage;

    public String getMessage() {
        return message;
    }

    public String getBuyMessage() {
        return buyMessage;
    }
}
