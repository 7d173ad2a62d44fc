/*
 * Gson-mapped reply listing the users who liked a post, each with profile details, follow status
 * and display flags; it has no parcel support.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DynamicLikeUserListResponse extends BaseResponse {

    @SerializedName("userInfoList")
    public List<UserInfoListEntity> userInfoList;

    public static class UserInfoListEntity {
        @SerializedName("identifyName")
        public String identifyName;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("userid")
        public String userid;
        @SerializedName("sex")
        public String sex;//性别
        /**
         * Stored as a String, so Gson accepts both quoted and numeric JSON values here without
         * conversion errors.
         */
        @SerializedName("userFocusStatus")
        public String userFocusStatus;
        @SerializedName("vipFlag")
        public String vipFlag;
        @SerializedName("headFrame")
        public String headFrame;
    }

}
