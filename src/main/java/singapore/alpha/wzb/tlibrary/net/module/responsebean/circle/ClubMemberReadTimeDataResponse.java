/*
 * Holds a club's reading-time reply: two long totals and two lists that share the
 * ClubUserReadListBean row type. The totals and each row's readTime are long, so they can hold
 * sums beyond the int range that other beans here use for counters. All fields are private behind
 * plain accessors with no checks, so lists may be null and the totals are never derived from the
 * rows.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ClubMemberReadTimeDataResponse extends BaseResponse {

    /**
     * Stored totals; neither is computed from the lists, so they can differ from a sum of the
     * rows' readTime values.
     */
    private long clubAllReadTimeNum;
    private long allUserReadNum;
    //	社团阅读时间日排行榜
    private List<ClubUserReadListBean> clubDayReadList;
    //	社团成员阅读时间排行榜
    private List<ClubUserReadListBean> clubUserReadList;

    public long getClubAllReadTimeNum() {
        return clubAllReadTimeNum;
    }

    public void setClubAllReadTimeNum(long clubAllReadTimeNum) {
        this.clubAllReadTimeNum = clubAllReadTimeNum;
    }

    public long getAllUserReadNum() {
        return allUserReadNum;
    }

    public void setAllUserReadNum(long allUserReadNum) {
        this.allUserReadNum = allUserReadNum;
    }

    public List<ClubUserReadListBean> getClubDayReadList() {
        return clubDayReadList;
    }

    public void setClubDayReadList(List<ClubUserReadListBean> clubDayReadList) {
        this.clubDayReadList = clubDayReadList;
    }

    public List<ClubUserReadListBean> getClubUserReadList() {
        return clubUserReadList;
    }

    public void setClubUserReadList(List<ClubUserReadListBean> clubUserReadList) {
        this.clubUserReadList = clubUserReadList;
    }

    /**
     * One member row shared by both lists, so the same display code works for either list.
     * userFocusStatus is a String, not a boolean, so callers must compare it as text.
     */
    public static class ClubUserReadListBean {

        private String headFrame;

        private int vipFlag;

        private String identifyFlag;

        private String sex;

        //是否已关注
        private String userFocusStatus;

        private String identifyName;

        /**
         * A raw long value; no unit conversion happens in this class.
         */
        private long readTime;
        private String nickName;
        private String userid;
        private String headPic;

        public String getHeadFrame() {
            return headFrame;
        }

        public void setHeadFrame(String headFrame) {
            this.headFrame = headFrame;
        }

        public int getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(int vipFlag) {
            this.vipFlag = vipFlag;
        }

        public String getIdentifyFlag() {
            return identifyFlag;
        }

        public void setIdentifyFlag(String identifyFlag) {
            this.identifyFlag = identifyFlag;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getUserFocusStatus() {
            return userFocusStatus;
        }

        public void setUserFocusStatus(String userFocusStatus) {
            this.userFocusStatus = userFocusStatus;
        }

        public String getIdentifyName() {
            return identifyName;
        }

        public void setIdentifyName(String identifyName) {
            this.identifyName = identifyName;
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
    }
}
