package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class IntegralCountResponse extends BaseResponse {

    public static class IntegralStatsListBean {
        @SerializedName("acName")
        public String acName;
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
