/*
 * Decodes a followed page into focusList, where each FocusListEntity carries user fields such as
 * focusUserid and headPic alongside book fields such as bookName, bookid and coverImg.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class FocusBookResponse extends BaseResponse {

    @SerializedName("focusList")
    public List<FocusListEntity> focusList;


    public static class FocusListEntity {
        @SerializedName("eachFlag")
        public String eachFlag;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("focusUserid")
        public String focusUserid;
        @SerializedName("headPic")
        public String headPic;
        /**
         * Defaults to false when the key is absent.
         */
        @SerializedName("isInvite")
        public boolean isInvite;
        @SerializedName("nickName")
        public String nickName;
        /**
         * An int here but a String in FansResponse.FansListEntity, so code moving values between
         * the two must convert them.
         */
        @SerializedName("vipFlag")
        public int vipFlag;
        @SerializedName("signature")
        public String signature;
        @SerializedName("author")
        public String author;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("bookid")
        public String bookid;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("vipLevel")
        public int vipLevel;
        @SerializedName("overdueDate")
        public String overdueDate;
        @SerializedName("coverImg")
        public String coverImg;
    }
}
