/*
 * Holds one user's profile as parsed by Gson: ids, session, contact details, social account names,
 * tags and VIP details. It does not extend BaseResponse and is nested in other responses, such as
 * the userInfo field of SessionLoginResponse. Every field has a getter, and check is the only
 * field with a setter, although all fields are public.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

public class UserInfoEntity {
    @SerializedName("userid")
    public String userid;
    @SerializedName("birth")
    public String birth;
    @SerializedName("headPic")
    public String headPic;
    /**
     * level and vipFlag are ints that fall back to 0 when missing, whereas vipLevel is a String
     * that falls back to null; code comparing these values must handle both types.
     */
    @SerializedName("level")
    public int level;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("phoneNo")
    public String phoneNo;
    /**
     * The session id arrives inside the user record rather than as a top-level response field, so
     * with SessionLoginResponse it is reached through getUserInfo().
     */
    @SerializedName("sessionid")
    public String sessionid;
    @SerializedName("sex")
    public String sex;
    @SerializedName("signature")
    public String signature;
    @SerializedName("userType")
    public String userType;
    @SerializedName("myYQCode")
    public String myYQCode;
    @SerializedName("weiBoName")
    public String weiBoName;
    @SerializedName("wxName")
    public String wxName;
    @SerializedName("qqName")
    public String qqName;
    @SerializedName("regTime")
    public String regTime;
    @SerializedName("location")
    public String location;
    @SerializedName("city")
    public String city;
    @SerializedName("ageArea")
    public String ageArea;
    /**
     * tags and bigTags are each a single String; this class does no splitting into separate
     * values.
     */
    @SerializedName("tags")
    public String tags;
    @SerializedName("identifyFlag")
    public String identifyFlag;
    @SerializedName("identifyName")
    public String identifyName;
    @SerializedName("sign")
    public String sign;
    @SerializedName("authorFlag")
    public String authorFlag;
    @SerializedName("bigTags")
    public String bigTags;
    @SerializedName("showLike")
    public String showLike;
    /**
     * The expiry time stays a raw String and is not parsed or checked against the current time
     * here.
     */
    @SerializedName("vipExpireTime")
    public String vipExpireTime;
    @SerializedName("vipLevel")
    public String vipLevel;
    @SerializedName("vipBackground")
    public String vipBackground;
    @SerializedName("headFrame")
    public String headFrame;
    @SerializedName("vipFlag")
    public int vipFlag;
    /**
     * Filled from the "check" key, but setCheck can overwrite it, so after such a call the value
     * no longer reflects the server response.
     */
    @SerializedName("check")
    public boolean check;

    public String getUserid() {
        return userid;
    }

    public String getBirth() {
        return birth;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserType() {
        return userType;
    }

    public String getMyYQCode() {
        return myYQCode;
    }

    public String getWeiBoName() {
        return weiBoName;
    }

    public String getWxName() {
        return wxName;
    }

    public String getQqName() {
        return qqName;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getLocation() {
        return location;
    }

    public String getCity() {
        return city;
    }

    public String getAgeArea() {
        return ageArea;
    }

    public String getTags() {
        return tags;
    }

    public String getIdentifyFlag() {
        return identifyFlag;
    }

    public String getIdentifyName() {
        return identifyName;
    }

    public String getSign() {
        return sign;
    }

    public String getAuthorFlag() {
        return authorFlag;
    }

    public String getBigTags() {
        return bigTags;
    }

    public String getShowLike() {
        return showLike;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getVipBackground() {
        return vipBackground;
    }

    public String getHeadFrame() {
        return headFrame;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    /**
     * This boolean getter uses the "is" prefix, following the JavaBeans convention, and pairs with
     * setCheck below.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
