/*
 * Carries the list of clubs a user has joined as a BaseResponse, one JoinClubListEntity per club.
 * Besides the fields read and written through plain getters and setters, each entity holds a
 * selection flag and the newest message summary, its time and counts, all settable at any time. As
 * in the club classification reply, isJoinClub ignores its stored flag and recomputes it from
 * postType on every call. The separate isJoin flag is stored and read back as is.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import android.text.TextUtils;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryminejoinclublistResponse extends BaseResponse {
    private List<JoinClubListEntity> joinClubList;

    public void setJoinClubList(List<JoinClubListEntity> joinClubList) {
        this.joinClubList = joinClubList;
    }

    public List<JoinClubListEntity> getJoinClubList() {
        return joinClubList;
    }

    public static class JoinClubListEntity {
        /**
         * Member counts here are ints, unlike the String counts in QueryClubClassfyListResponse,
         * so values moving between the two entity types need conversion.
         */
        private int maxMemberNum;
        private String clubLogo;
        private String clubDesc;
        private String joinTime;
        private String nickName;
        private String clubName;
        private String clubid;
        private int memberNum;
        private String userid;
        private String postType;
        private String imgs;
        private boolean isJoinClub;
        /**
         * A stored flag with two setters, setJoin and setIsJoin, and two getters, isJoin and
         * isIsJoin, all touching this one field; it has no tie to postType or isJoinClub.
         */
        private boolean isJoin;
        private String verify;
        // 是否选中
        private boolean selected;

        // 该部落最新消息的摘要
        private CharSequence newMessageContent;
        // 最新消息的时间戳
        private long timestamp;
        // 最新消息的数量
        private long newMessageNum;

        // 最新的未阅读的帖子数
        private int newPostNum;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getVerify() {
            return verify;
        }

        public void setVerify(String verify) {
            this.verify = verify;
        }

        public boolean isJoin() {
            return isJoin;
        }

        public void setJoin(boolean join) {
            isJoin = join;
        }

        /**
         * Reads 0 until set; it is an int while newMessageNum is a long, and the two counts are
         * kept and set separately.
         */
        public int getNewPostNum() {
            return newPostNum;
        }

        public void setNewPostNum(int newPostNum) {
            this.newPostNum = newPostNum;
        }

        /**
         * Recomputes the flag from postType and overwrites the stored one: null or zero-length
         * gives false, any other text gives true. A value from setJoinClub is therefore lost on
         * the next call; for example, setJoinClub(true) with postType null still reads false.
         */
        public boolean isJoinClub() {
            if(TextUtils.isEmpty(postType)){
                isJoinClub = false;
            }else{
                isJoinClub = true;
            }
            return isJoinClub;
        }

        public void setJoinClub(boolean joinClub) {
            isJoinClub = joinClub;
        }

        /**
         * Has the same effect as setJoin; either name may be called, and the later call wins.
         */
        public void setIsJoin(boolean isJoin) {
            this.isJoin = isJoin;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setMaxMemberNum(int maxMemberNum) {
            this.maxMemberNum = maxMemberNum;
        }

        public void setClubLogo(String clubLogo) {
            this.clubLogo = clubLogo;
        }

        public void setPostType(String postType) {
            this.postType = postType;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        public void setMemberNum(int memberNum) {
            this.memberNum = memberNum;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public boolean isIsJoin() {
            return isJoin;
        }

        public String getImgs() {
            return imgs;
        }

        public int getMaxMemberNum() {
            return maxMemberNum;
        }

        public String getClubLogo() {
            return clubLogo;
        }

        public String getPostType() {
            return postType;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public String getNickName() {
            return nickName;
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

        public int getMemberNum() {
            return memberNum;
        }

        public String getUserid() {
            return userid;
        }

        public CharSequence getNewMessageContent() {
            return newMessageContent;
        }

        /**
         * Accepts any CharSequence and keeps the same reference, so styled text objects are stored
         * as given rather than turned into a String.
         */
        public void setNewMessageContent(CharSequence newMessageContent) {
            this.newMessageContent = newMessageContent;
        }

        public long getNewMessageNum() {
            return newMessageNum;
        }

        public void setNewMessageNum(long newMessageNum) {
            this.newMessageNum = newMessageNum;
        }

        /**
         * Reads 0 when never set; the class does not fill it from the newest message itself.
         */
        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
