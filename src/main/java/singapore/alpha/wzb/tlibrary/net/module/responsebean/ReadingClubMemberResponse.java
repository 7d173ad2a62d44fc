/*
 * Describes the members of a reading club: a member count and a list of ClubMember records. Each
 * value is mapped from JSON through SerializedName keys that match the field names, and all fields
 * are public with no accessors or logic.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ReadingClubMemberResponse extends BaseResponse {

    /**
     * Read from its own key and not derived from clubMemberList; nothing here keeps it equal to
     * the list size.
     */
    @SerializedName("memberNum")
    public int memberNum;
    @SerializedName("clubMemberList")
    public List<ClubMember> clubMemberList;

    /**
     * One member. onlineStatus is a boolean and age, vipFlag and usableIntegral are numbers, while
     * levels, sex, focus status, join and login dates stay as strings.
     */
    public static class ClubMember {

        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("userid")
        public String userid;
        @SerializedName("clubUserLevel")
        public String clubUserLevel;
        @SerializedName("usableIntegral")
        public long usableIntegral;
        @SerializedName("vipFlag")
        public int vipFlag;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("sex")
        public String sex;
        @SerializedName("onlineStatus")
        public boolean onlineStatus;
        @SerializedName("joinTime")
        public String joinTime;
        @SerializedName("postType")
        public String postType;
        @SerializedName("userFocusStatus")
        public String userFocusStatus;
        @SerializedName("recentLoginDate")
        public String recentLoginDate;
        @SerializedName("age")
        public int age;
        @SerializedName("userLevel")
        public String userLevel;
        @SerializedName("signature")
        public String signature;
        @SerializedName("identifyName")
        public String identifyName;
        @SerializedName("signNum")
        public String signNum;
    }
}
