/*
 * Gson maps the start-up ad answer onto this class: the BaseResponse fields plus result, whose
 * picUrl and appScheme keep their JSON keys. result is null when the answer's result is null.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.login;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryStartupAdvResponse extends BaseResponse {
    @SerializedName("result")
    public ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity implements Serializable {
        @SerializedName("picUrl")
        public String picUrl;
        @SerializedName("appScheme")
        public String appScheme;

        public String getPicUrl() {
            return picUrl;
        }

        public String getAppScheme() {
            return appScheme;
        }
    }
}
