/*
 * Top-level bean for one draw participant, used by both the joined-user and lucky-user list
 * replies. Gson sets fields directly, not through the setters, so the setters serve only code that
 * fills or edits an entry later. Getters cover only some fields; lotteryCodeNum, drawerGoodName,
 * vipFlag and drawsPer are read through their public fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;

public class DrawsUserListEntity {
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("headPic")
    public String headPic;
    @SerializedName("lotteryCodeNum")
    public int lotteryCodeNum;
    @SerializedName("drawerGoodName")
    public String drawerGoodName;
    @SerializedName("vipFlag")
    public int vipFlag;
    @SerializedName("headFrame")
    public String headFrame;
    @SerializedName("identifyFlag")
    public String identifyFlag;
    @SerializedName("drawsOptionName")
    public String drawsOptionName;
    /**
     * A double, so fractional values parse; no range check or rounding is applied here.
     */
    @SerializedName("drawsPer")
    public double drawsPer;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setLotteryCodeNum(int lotteryCodeNum) {
        this.lotteryCodeNum = lotteryCodeNum;
    }

    public String getHeadFrame() {
        return headFrame;
    }

    public String getIdentifyFlag() {
        return identifyFlag;
    }

    public String getDrawsOptionName() {
        return drawsOptionName;
    }

    public void setDrawsPer(double drawsPer) {
        this.drawsPer = drawsPer;
    }
}
