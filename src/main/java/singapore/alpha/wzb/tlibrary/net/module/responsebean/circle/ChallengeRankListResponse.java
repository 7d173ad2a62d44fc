/*
 * Holds a ranking reply: a gzipFlag string and a list of PaiHangListBean rows, each describing one
 * user by rank number, profile fields and progress counters. All state sits in private fields
 * behind plain getters and setters with no checks or conversion, so every value comes back exactly
 * as stored, including null lists and zero counters.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ChallengeRankListResponse extends BaseResponse {

    /**
     * Kept as a raw string; nothing in this class reads or acts on its value.
     */
    private String gzipFlag;
    /**
     * Null until set, so callers must check for null as well as for an empty list before
     * iterating.
     */
    private List<PaiHangListBean> paiHangList;

    public String getGzipFlag() {
        return gzipFlag;
    }

    public void setGzipFlag(String gzipFlag) {
        this.gzipFlag = gzipFlag;
    }

    public List<PaiHangListBean> getPaiHangList() {
        return paiHangList;
    }

    public void setPaiHangList(List<PaiHangListBean> paiHangList) {
        this.paiHangList = paiHangList;
    }

    /**
     * One ranked row. The int fields read 0 when never set, so a missing rankNumber or finishDays
     * looks the same as a real 0, while missing strings stay null.
     */
    public static class PaiHangListBean {

        private String headFrame;

        private String identifyName;

        private String identifyFlag;

        /**
         * vipFlag is an int while identifyFlag is a String, so each must be compared with its own
         * type.
         */
        private int vipFlag;

        private int rankNumber;
        private String sex;
        private String nickName;
        private int finishDays;
        private String userid;
        private int totalReadTimes;
        private String headPic;

        public String getHeadFrame() {
            return headFrame;
        }

        public void setHeadFrame(String headFrame) {
            this.headFrame = headFrame;
        }

        public String getIdentifyName() {
            return identifyName;
        }

        public void setIdentifyName(String identifyName) {
            this.identifyName = identifyName;
        }

        public String getIdentifyFlag() {
            return identifyFlag;
        }

        public void setIdentifyFlag(String identifyFlag) {
            this.identifyFlag = identifyFlag;
        }

        public int getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(int vipFlag) {
            this.vipFlag = vipFlag;
        }

        public int getRankNumber() {
            return rankNumber;
        }

        public void setRankNumber(int rankNumber) {
            this.rankNumber = rankNumber;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getFinishDays() {
            return finishDays;
        }

        public void setFinishDays(int finishDays) {
            this.finishDays = finishDays;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getTotalReadTimes() {
            return totalReadTimes;
        }

        public void setTotalReadTimes(int totalReadTimes) {
            this.totalReadTimes = totalReadTimes;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }
    }
}
