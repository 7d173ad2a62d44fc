/*
 * Holds one member as Gson reads it: a select flag, a head picture, a nick name, sex, a user id
 * and identifyFlag. It has no BaseResponse fields and is the element type of
 * QueryDeskListResponse.ListEntity.memberList.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import com.google.gson.annotations.SerializedName;

public class MemberListEntity {
    /**
     * select is false when the key is absent and can be changed afterwards through setSelect.
     */
    @SerializedName("select")
    public boolean select;
    @SerializedName("headPic")
    public String headPic;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("sex")
    public String sex;
    @SerializedName("userid")
    public String userid;
    @SerializedName("identifyFlag")
    public String identifyFlag;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * identifyFlag has a getter but no setter, so it changes only through parsing or by assigning
     * the public field.
     */
    public String getIdentifyFlag() {
        return identifyFlag;
    }
}
