/*
 * Gson target for the payRecordsList array of pay records, each with an order time, coins and
 * money.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class PayRecordResponse extends BaseResponse {
    @SerializedName("payRecordsList")
    public List<PayRecordsListEntity> payRecordsList;

    public static class PayRecordsListEntity {
        @SerializedName("orderTime")
        public String orderTime;
        /**
         * coins is a string while money is an int, so the two need different handling when shown
         * or summed.
         */
        @SerializedName("coins")
        public String coins;
        @SerializedName("money")
        public int money;
    }
}
