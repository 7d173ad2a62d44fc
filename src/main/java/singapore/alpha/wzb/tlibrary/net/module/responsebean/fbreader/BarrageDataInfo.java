/*
 * Extends BarrageDataSource with the content of one message and the sender's id, nickname,
 * picture, vip flag, identify flag and head frame. Gson fills these together with the inherited
 * type field, since it also walks superclass fields. Setters let callers build an instance
 * locally. nickName and userid have no getters and headFrame has no setter, so those are reached
 * through the public fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader;

import com.google.gson.annotations.SerializedName;

public class BarrageDataInfo extends BarrageDataSource {
    @SerializedName("content")
    public String content;
    @SerializedName("headPic")
    public String headPic;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("userid")
    public String userid;
    @SerializedName("vipFlag")
    public int vipFlag;
    @SerializedName("identifyFlag")
    public String identifyFlag;
    @SerializedName("headFrame")
    public String headFrame;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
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

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public void setIdentifyFlag(String identifyFlag) {
        this.identifyFlag = identifyFlag;
    }

    public String getIdentifyFlag() {
        return identifyFlag;
    }

    public String getHeadFrame() {
        return headFrame;
    }
}
