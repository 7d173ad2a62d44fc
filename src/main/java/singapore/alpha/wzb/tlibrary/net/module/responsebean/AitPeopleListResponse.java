/*
 * Three lists of user entries that Gson fills from the fansList, focusList and interactList keys,
 * each holding PeopleListEntity items; a list whose key is missing stays null.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class AitPeopleListResponse extends BaseResponse {
    @SerializedName("fansList")
    public List<PeopleListEntity> fansList;
    @SerializedName("focusList")
    public List<PeopleListEntity> focusList;
    @SerializedName("interactList")
    public List<PeopleListEntity> interactList;

    public static class PeopleListEntity {
        /**
         * Carries no SerializedName, so it starts false unless a key named isSelect is present or
         * code sets it.
         */
        public boolean isSelect;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("nickName")
        public String nickName;
        /**
         * 0-女 1-男
         */
        @SerializedName("sex")
        public String sex;
        @SerializedName("userId")
        public String userId;
    }
}
