/*
 * Parses a nested "result" object holding a share record id, a share URL and a calendarInfo of
 * type SignInShareInfoBean, each reachable through getters on ResultEntity.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInShareInfoBean;

public class ShareResponse extends BaseResponse {
    @SerializedName("result")
    public ResultEntity result;

    /**
     * Returns null when "result" is missing, so a chained call such as getResult().getShareUrl()
     * needs a null check first.
     */
    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        @SerializedName("shareRecodeId")
        public String shareRecodeId;
        @SerializedName("shareUrl")
        public String shareUrl;
        @SerializedName("calendarInfo")
        public SignInShareInfoBean calendarInfo;

        public String getShareRecodeId() {
            return shareRecodeId;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public SignInShareInfoBean getCalendarInfo() {
            return calendarInfo;
        }
    }
}
