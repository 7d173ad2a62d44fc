/*
 * Gson binds integralStatsList into name and points pairs for an integral breakdown, read through
 * getters.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class IntegralCountResponse extends BaseResponse {
    @SerializedName("integralStatsList")
    public List<IntegralStatsListBean> integralStatsList;

    public List<IntegralStatsListBean> getIntegralStatsList() {
        return integralStatsList;
    }


    public static class IntegralStatsListBean {
        @SerializedName("acName")
        public String acName;
        /**
         * An int, so Gson accepts a quoted whole number but fails on a fraction or on a value past
         * the int range.
         */
        @SerializedName("integralNum")
        public int integralNum;

        public String getAcName() {
            return acName;
        }

        public int getIntegralNum() {
            return integralNum;
        }
    }
}
