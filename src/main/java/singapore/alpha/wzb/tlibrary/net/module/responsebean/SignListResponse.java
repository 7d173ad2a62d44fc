/*
 * Holds a club's sign-in and reading summary: daily and monthly totals, a NextGo prompt, and three
 * member lists built from ClubMember. Unlike the other beans here, its fields are private behind
 * getters and setters and carry no @SerializedName, so a JSON mapper working from field names by
 * default must see keys spelled exactly as the fields. The class and both nested types implement
 * Serializable, so a whole response can be stored in a Bundle or Intent as long as the List
 * objects it holds are serializable too.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import java.io.Serializable;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class SignListResponse extends BaseResponse implements Serializable {
    private int dayReadNum;//	int	当天阅读时长
    private boolean firstSign;//	true	是否首次签到,true代表首次签到
    private NextGo nextGo;
    /**
     * clubDayReadList, clubSignRankList and toDaySignList share the ClubMember type, so every
     * entry in all three lists has the same fields; which of them are filled depends on the
     * response.
     */
    private List<ClubMember> clubDayReadList;
    private int monthReadNum;//	int	当月总阅读时长
    private int monthSignNum;//	int	当月总签到人数
    private int toMonthSignNum;//	int	本月累计签到
    private int toDaySignNum;//	int	今日总签到人数
    private List<ClubMember> clubSignRankList;
    private List<ClubMember> toDaySignList;//签到列表

    public int getDayReadNum() {
        return dayReadNum;
    }

    public void setDayReadNum(int dayReadNum) {
        this.dayReadNum = dayReadNum;
    }

    public boolean isFirstSign() {
        return firstSign;
    }

    public void setFirstSign(boolean firstSign) {
        this.firstSign = firstSign;
    }

    public NextGo getNextGo() {
        return nextGo;
    }

    public void setNextGo(NextGo nextGo) {
        this.nextGo = nextGo;
    }

    /**
     * List getters return the stored list objects themselves, so changes a caller makes to a
     * returned list show up in this response.
     */
    public List<ClubMember> getClubDayReadList() {
        return clubDayReadList;
    }

    public void setClubDayReadList(List<ClubMember> clubDayReadList) {
        this.clubDayReadList = clubDayReadList;
    }

    public int getMonthReadNum() {
        return monthReadNum;
    }

    public void setMonthReadNum(int monthReadNum) {
        this.monthReadNum = monthReadNum;
    }

    public int getMonthSignNum() {
        return monthSignNum;
    }

    public void setMonthSignNum(int monthSignNum) {
        this.monthSignNum = monthSignNum;
    }

    public int getToMonthSignNum() {
        return toMonthSignNum;
    }

    public void setToMonthSignNum(int toMonthSignNum) {
        this.toMonthSignNum = toMonthSignNum;
    }

    public int getToDaySignNum() {
        return toDaySignNum;
    }

    public void setToDaySignNum(int toDaySignNum) {
        this.toDaySignNum = toDaySignNum;
    }

    public List<ClubMember> getClubSignRankList() {
        return clubSignRankList;
    }

    public void setClubSignRankList(List<ClubMember> clubSignRankList) {
        this.clubSignRankList = clubSignRankList;
    }

    public List<ClubMember> getToDaySignList() {
        return toDaySignList;
    }

    public void setToDaySignList(List<ClubMember> toDaySignList) {
        this.toDaySignList = toDaySignList;
    }

    /**
     * Describes the next suggested action; nextType is kept as a String, so checks against it must
     * use string equality rather than numeric comparison.
     */
    public static class NextGo implements Serializable {

        private String nextTitle;//	string	指针，例如“连续签到一周”、“去阅读”
        private String nextType;//	string	指针类型 1签到 2阅读

        public String getNextTitle() {
            return nextTitle;
        }

        public void setNextTitle(String nextTitle) {
            this.nextTitle = nextTitle;
        }

        public String getNextType() {
            return nextType;
        }

        public void setNextType(String nextType) {
            this.nextType = nextType;
        }
    }

    /**
     * One member entry in any of the three lists; readTime is a long, while the response-level
     * reading totals are int.
     */
    public static class ClubMember implements Serializable {
        private String headFrame;
        private long readTime;
        private String nickName;//	String	签到用户昵称
        private String userid;//	String	签到用户ID
        /**
         * Starts as the empty string instead of null, so getUserFocusStatus returns a non-null
         * value for an instance made by the default constructor until something assigns null.
         */
        private String userFocusStatus = "";//	String	关注状态
        private String headPic;//	String	签到用户头像URL
        private String signature; //	String	签到用户签名
        private String identifyFlag;//	String	标签
        /**
         * vipFlag is an int here, whereas the other beans in this package hold vipFlag as a
         * String, so code shared with those beans must convert between the two.
         */
        private int vipFlag;
        /**
         * Held as a String, so parse it before any numeric comparison of sign-in day counts.
         */
        private String signNum;//连续签到天数

        public int getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(int vipFlag) {
            this.vipFlag = vipFlag;
        }

        public long getReadTime() {
            return readTime;
        }

        public void setReadTime(long readTime) {
            this.readTime = readTime;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getIdentifyFlag() {
            return identifyFlag;
        }

        public void setIdentifyFlag(String identifyFlag) {
            this.identifyFlag = identifyFlag;
        }

        public String getUserFocusStatus() {
            return userFocusStatus;
        }

        public void setUserFocusStatus(String userFocusStatus) {
            this.userFocusStatus = userFocusStatus;
        }

        public String getSignNum() {
            return signNum;
        }

        public void setSignNum(String signNum) {
            this.signNum = signNum;
        }

        public String getHeadFrame() {
            return headFrame;
        }

        public void setHeadFrame(String headFrame) {
            this.headFrame = headFrame;
        }

    }

}
