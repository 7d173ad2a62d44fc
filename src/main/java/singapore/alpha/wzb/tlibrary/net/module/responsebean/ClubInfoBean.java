/*
 * Plain Gson bean for one club with no response envelope: clubid, clubName, clubLogo, clubDesc, an
 * int memberNum and a check flag, each with a getter.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

public class ClubInfoBean {
    @SerializedName("clubid")
    public String clubid;
    @SerializedName("clubName")
    public String clubName;
    @SerializedName("clubLogo")
    public String clubLogo;
    /**
     * check is the only field with a setter, so it is the one value meant to be toggled after
     * parsing; a missing key leaves it false.
     */
    @SerializedName("check")
    public boolean check;
    @SerializedName("memberNum")
    public int memberNum;
    @SerializedName("clubDesc")
    public String clubDesc;

    public String getClubid() {
        return clubid;
    }

    public String getClubName() {
        return clubName;
    }

    public String getClubLogo() {
        return clubLogo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public String getClubDesc() {
        return clubDesc;
    }
}
