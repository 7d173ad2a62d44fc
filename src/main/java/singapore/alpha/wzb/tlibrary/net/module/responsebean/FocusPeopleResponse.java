/*
 * Maps a JSON response whose focusList array holds user entries; Gson fills each FocusListEntity
 * field from the key named in its @SerializedName annotation.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class FocusPeopleResponse extends BaseResponse {

    /**
     * Stays null when the response has no focusList key, so callers check it before iterating.
     */
    @SerializedName("focusList")
    public List<FocusListEntity> focusList;

    public static class FocusListEntity {

        @SerializedName("focusUserid")
        public String focusUserid;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("signature")
        public String signature;
        /**
         * vipLevel is an int while vipFlag, eachFlag and the other flags here are Strings, so they
         * are compared as different types.
         */
        @SerializedName("vipLevel")
        public int vipLevel;
        @SerializedName("vipFlag")
        public String vipFlag;
        @SerializedName("eachFlag")
        public String eachFlag;
        @SerializedName("overdueDate")
        public String overdueDate;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("identifyName")
        public String identifyName;
        @SerializedName("userFocusStatus")
        public String userFocusStatus;
    }
}
