/*
 * Holds one record: sender id and vip flag, hongBaoType, hongBaoid, hongBaoMsg, target user id and
 * nickname, plus the sender's nickname, picture and identify flag. It does not extend BaseResponse
 * and carries none of its fields. The sender's display fields have setters but no getters, while
 * the id and message fields have getters only. vipUser has neither and is read from its public
 * field.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.im;

import com.google.gson.annotations.SerializedName;

public class CustomRedPacketsInfo {
    @SerializedName("userid")
    public String userid;
    @SerializedName("vipUser")
    public boolean vipUser;
    @SerializedName("hongBaoType")
    public String hongBaoType;
    @SerializedName("hongBaoid")
    public String hongBaoid;
    @SerializedName("hongBaoMsg")
    public String hongBaoMsg;
    @SerializedName("toUserNickName")
    public String toUserNickName;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("headPic")
    public String headPic;
    @SerializedName("identifyFlag")
    public String identifyFlag;
    @SerializedName("toUserid")
    public String toUserid;

    public String getUserid() {
        return userid;
    }

    public String getHongBaoType() {
        return hongBaoType;
    }

    public String getHongBaoid() {
        return hongBaoid;
    }

    public String getHongBaoMsg() {
        return hongBaoMsg;
    }

    public String getToUserNickName() {
        return toUserNickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setIdentifyFlag(String identifyFlag) {
        this.identifyFlag = identifyFlag;
    }

    public String getToUserid() {
        return toUserid;
    }
}
