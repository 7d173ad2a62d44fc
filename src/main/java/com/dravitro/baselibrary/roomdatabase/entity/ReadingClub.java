/*
 * Room entity for the readingclub table, holding one club per clubid, as the unique index
 * enforces. Each row stores the club's name, logo, description and counts, along with the
 * nickname, userid, join time, post type and images. The counts are independent int columns and
 * the join state is a boolean. Room persists every field, and nothing in the class derives one
 * value from another.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "readingclub" table.
 */
@Entity(indices = {@Index(value = {"clubid"}, unique = true)},
        tableName = "readingclub")
public class ReadingClub {
    // SQLite assigns this key on insert when it is 0. Rows are deduplicated by clubid instead.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    // imgs is a single TEXT column with no converter, so it is stored exactly as set.
    private String imgs;
    private String postType;
    private String nickName;
    // joinTime is TEXT, so ordering by it in SQL is lexical. For example, "9" sorts after "10"
    // unless the stored format has a fixed width.
    private String joinTime;
    private String userid;
    // maxMemberNum and memberNum are separate columns. Nothing here keeps memberNum at or below
    // maxMemberNum, so code that changes one must check the other.
    private int maxMemberNum;
    // clubid is the unique key. A null clubid escapes the uniqueness check, because SQLite treats
    // NULLs as distinct.
    private String clubid;
    private String clubLogo;
    private String clubName;
    private int memberNum;
    private String clubDesc;
    // focusNum, fansNum and totalPraiseNum are primitive ints, so unset values are stored as 0.
    private int focusNum;
    private int fansNum;
    private int totalPraiseNum;
    // Room stores this boolean as 0 or 1.
    private boolean isJoin;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getMaxMemberNum() {
        return maxMemberNum;
    }

    public void setMaxMemberNum(int maxMemberNum) {
        this.maxMemberNum = maxMemberNum;
    }

    public String getClubid() {
        return clubid;
    }

    public void setClubid(String clubid) {
        this.clubid = clubid;
    }

    public String getClubLogo() {
        return clubLogo;
    }

    public void setClubLogo(String clubLogo) {
        this.clubLogo = clubLogo;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getClubDesc() {
        return clubDesc;
    }

    public void setClubDesc(String clubDesc) {
        this.clubDesc = clubDesc;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getTotalPraiseNum() {
        return totalPraiseNum;
    }

    public void setTotalPraiseNum(int totalPraiseNum) {
        this.totalPraiseNum = totalPraiseNum;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean isJoin) {
        this.isJoin = isJoin;
    }
}
