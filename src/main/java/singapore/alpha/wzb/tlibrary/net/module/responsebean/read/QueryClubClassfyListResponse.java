/*
 * Carries a list of clubs as a BaseResponse whose nested ClassfyListEntity holds one club per
 * element. Every entity field except the joined flag is a String, including member counts and
 * level, so callers parse numbers themselves. The joined state is not read from its own field:
 * isJoinClub recomputes it from postType each time it is called.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import android.text.TextUtils;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryClubClassfyListResponse extends BaseResponse {
    /**
     * Null until setClassfyList runs; the getter returns this same reference, not a copy.
     */
    private List<ClassfyListEntity> classfyList;

    public void setClassfyList(List<ClassfyListEntity> classfyList) {
        this.classfyList = classfyList;
    }

    public List<ClassfyListEntity> getClassfyList() {
        return classfyList;
    }

    public static class ClassfyListEntity {
        /**
         * Stored as text, as is memberNum; a non-numeric value passes through here without error.
         */
        private String maxMemberNum;
        private String clubLogo;
        private String clubDesc;
        private String clubName;
        private String clubid;
        private String postType;
        private String clubLevel;

        private String memberNum;
        private String userid;
        private String imgs;
        // 是否加入该部落
        private boolean isJoinClub;

        private String nickName;

        private String headPic;

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getClubLevel() {
            return clubLevel;
        }

        public void setClubLevel(String clubLevel) {
            this.clubLevel = clubLevel;
        }

        /**
         * Derives the result from postType and overwrites the stored flag on each call: a null or
         * zero-length postType gives false, anything else gives true. For example, after
         * setJoinClub(true) with postType still null this returns false, and after
         * setPostType("1") it returns true whatever setJoinClub last stored.
         */
        public boolean isJoinClub() {
            if(TextUtils.isEmpty(postType)){
                isJoinClub = false;
            }else{
                isJoinClub = true;
            }
            return isJoinClub;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * The value set here lasts only until the next isJoinClub call, which replaces it from
         * postType, so to change what callers see, set postType instead.
         */
        public void setJoinClub(boolean isJoinClub) {
            this.isJoinClub = isJoinClub;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setMaxMemberNum(String maxMemberNum) {
            this.maxMemberNum = maxMemberNum;
        }

        public void setClubLogo(String clubLogo) {
            this.clubLogo = clubLogo;
        }

        public void setPostType(String postType) {
            this.postType = postType;
        }

        public void setClubDesc(String clubDesc) {
            this.clubDesc = clubDesc;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public void setClubid(String clubid) {
            this.clubid = clubid;
        }

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getImgs() {
            return imgs;
        }

        public String getMaxMemberNum() {
            return maxMemberNum;
        }

        public String getClubLogo() {
            return clubLogo;
        }

        public String getPostType() {
            return postType;
        }

        public String getClubDesc() {
            return clubDesc;
        }

        public String getClubName() {
            return clubName;
        }

        public String getClubid() {
            return clubid;
        }

        public String getMemberNum() {
            return memberNum;
        }

        public String getUserid() {
            return userid;
        }
    }
}
