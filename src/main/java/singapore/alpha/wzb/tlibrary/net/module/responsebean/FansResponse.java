/*
 * Decodes a fans page into fansList of FansListEntity, keyed by @SerializedName, and offers isNull
 * as a single emptiness check.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class FansResponse extends BaseResponse {


    @SerializedName("fansList")
    public List<FansListEntity> fansList;

    /**
     * Returns true when the response, its fansList or the list's entries are missing: null, a null
     * list and a list of size 0 all give true, and one entry gives false. The short-circuit order
     * stops it from dereferencing a null.
     */
    public static boolean isNull(FansResponse fansResponse) {
        return fansResponse == null || fansResponse.fansList == null || fansResponse.fansList.size() == 0;
    }

    public static class FansListEntity {
        @SerializedName("eachFlag")
        public String eachFlag;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("identifyName")
        public String identifyName;
        @SerializedName("fansUserid")
        public String fansUserid;
        @SerializedName("userFocusStatus")
        public String userFocusStatus;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("vipFlag")
        public String vipFlag;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("vipLevel")
        public int vipLevel;
        @SerializedName("overdueDate")
        public String overdueDate;
    }
}
