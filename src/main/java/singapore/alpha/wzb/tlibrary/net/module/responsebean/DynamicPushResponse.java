/*
 * Gson target for a single pushMap object holding a query type, content, a nick name, an appScheme
 * string and a count.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DynamicPushResponse extends BaseResponse {
    @SerializedName("pushMap")
    public PushMapEntity pushMap;

    public static class PushMapEntity {
        @SerializedName("queryType")
        public String queryType;
        @SerializedName("content")
        public String content;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("appScheme")
        public String appScheme;
        /**
         * num is the only numeric field; it is 0 when the key is absent.
         */
        @SerializedName("num")
        public int num;
    }
}
