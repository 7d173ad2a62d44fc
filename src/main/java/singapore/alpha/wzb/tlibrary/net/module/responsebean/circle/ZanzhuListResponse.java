/*
 * Holds a ranked list parsed by Gson from the paiHangList key. Each entry carries picture fields,
 * flags and a nested moneyTypes object with two integer counters. The outer class exposes the list
 * only as a public field, and the entry and nested types add read-only getters over their public
 * fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ZanzhuListResponse extends BaseResponse {
    @SerializedName("paiHangList")
    public List<PaiHangListBean> paiHangList;


    public static class PaiHangListBean {
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("vipFlag")
        public int vipFlag;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        /**
         * Null when the JSON entry has no moneyTypes object, so getMoneyTypes().getC1() needs a
         * null check first.
         */
        @SerializedName("moneyTypes")
        public PaiHangListBean.MoneyTypesEntity moneyTypes;

        public String getHeadPic() {
            return headPic;
        }

        public int getVipFlag() {
            return vipFlag;
        }

        public String getHeadFrame() {
            return headFrame;
        }

        public String getIdentifyFlag() {
            return identifyFlag;
        }

        public PaiHangListBean.MoneyTypesEntity getMoneyTypes() {
            return moneyTypes;
        }

        public static class MoneyTypesEntity {
            @SerializedName("c1")
            public int c1;
            @SerializedName("c2")
            public int c2;

            public int getC1() {
                return c1;
            }

            public int getC2() {
                return c2;
            }
        }
    }
}
