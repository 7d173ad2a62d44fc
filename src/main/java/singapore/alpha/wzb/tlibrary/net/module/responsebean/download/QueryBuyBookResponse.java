/*
 * Maps a nested object describing a book's purchase terms: fee status, current and original price,
 * discount type and factor, a borrowing user id and a download address. All values are exposed
 * through getters, and no setter exists to change them after parsing.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.download;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryBuyBookResponse extends BaseResponse {
    @SerializedName("buyBookMap")
    public BuyBookMapEntity buyBookMap;

    public BuyBookMapEntity getBuyBookMap() {
        return buyBookMap;
    }

    public static class BuyBookMapEntity {
        @SerializedName("feeStatus")
        public String feeStatus;
        /**
         * Prices are longs and discount is a double. A fractional price makes Gson fail, while
         * discount accepts any JSON number and reads 0.0 when missing.
         */
        @SerializedName("price")
        public long price;
        @SerializedName("oriPrice")
        public long oriPrice;
        @SerializedName("discountType")
        public String discountType;
        @SerializedName("discount")
        public double discount;
        @SerializedName("borrowUserid")
        public String borrowUserid;
        @SerializedName("downloadurl")
        public String downloadurl;

        public String getFeeStatus() {
            return feeStatus;
        }

        public long getPrice() {
            return price;
        }

        public long getOriPrice() {
            return oriPrice;
        }

        public String getDiscountType() {
            return discountType;
        }

        public double getDiscount() {
            return discount;
        }

        public String getBorrowUserid() {
            return borrowUserid;
        }

        public String getDownloadurl() {
            return downloadurl;
        }
    }
}
