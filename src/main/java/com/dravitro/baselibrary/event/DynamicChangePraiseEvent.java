/*
 * Mutable payload describing a change to one list item: an int position, an int status meant to
 * hold one of the nested STATUS codes, and a type string meant to hold one of the string codes
 * declared at the top. Three constructors fill different subsets of fields, and setters let any
 * field change afterwards. Fields a constructor skips keep Java defaults, 0 for ints and null for
 * strings, so a receiver must know which constructor built the object before trusting a field.
 */
package com.dravitro.baselibrary.event;

public class DynamicChangePraiseEvent {
    /**
     * Codes are strings and are not ordered by value, for example "30" is declared first and "50"
     * sits between "14" and "20", so never derive one code from another by arithmetic.
     */
    public static final String BOOK_LIST_DETAIL_COMMENT = "30";
    public static final String Dynamic_Recommend = "1";
    public static final String Dynamic_Focus = "2";
    public static final String Dynamic_Nearby = "3";
    public static final String Dynamic_Search = "4";
    public static final String Dynamic_My = "5";
    public static final String Dynamic_Other = "6";
    public static final String Dynamic_Book = "7";
    public static final String Dynamic_Collect = "8";
    public static final String Dynamic_ReadFriend = "9";
    public static final String Dynamic_ReadFriend_Collect = "10";
    public static final String Dynamic_ReadFriend_Main = "11";
    public static final String Dynamic_ReadingParty = "12";
    public static final String Dynamic_ReadFriend_My = "13";
    public static final String Dynamic_USERINFO_LIKE = "14";
    public static final String ReadingParty_Post = "50";
    public static final String Dynamic_Comment_New = "20";
    public static final String Dynamic_Comment_Hot = "21";
    public static final String Dynamic_Comment_ReadFriend_New = "22";
    public static final String Dynamic_Comment_ReadFriend_Hot = "23";
    public static final String Dynamic_Club_All = "24";
    public static final String Dynamic_Club_Recommend = "25";
    public static final String Dynamic_Club_Collection = "26";
    public static final String Dynamic_Club_My = "27";
    public static final String Dynamic_Club_Manage_All = "28";
    public static final String Dynamic_Club_Manage_Recommend = "29";
    public static final String Dynamic_Club_Social = "31";
    public static final String Dynamic_OutSide = "1001";
    public static final String Dynamic_ReadFriend_OutSide = "1002";


    /**
     * No constructor sets this; it stays 0 until setTotalComment is called.
     */
    private int totalComment;

    public int getTotalComment() {
        return totalComment;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    /**
     * Inner class that holds only int constants 0 to 6; being compile-time constants, they are
     * reached as STATUS.ADDPRAISE without any instance.
     */
    public class STATUS {
        public static final int DELPRAISE = 0;
        public static final int ADDPRAISE = 1;
        public static final int DELETE = 2;
        public static final int ADDCOLLECT = 3;
        public static final int DELCOLLECT = 4;
        public static final int SHARE = 5;
        public static final int READ = 6;
    }

    /**
     * No range check is made; the index is only meaningful against the receiver's own list.
     */
    private int position;
    /**
     * The default 0 equals STATUS.DELPRAISE, so an event built by the six-argument constructor
     * reads as DELPRAISE unless setStatus is called.
     */
    private int status;
    private String type;
    private String dynamicCommentid;
    private String content;
    private String talkToUserid;
    private String talkToUsername;
    /**
     * Only the four-argument constructor or setReadNum sets this; otherwise it reads 0.
     */
    private int readNum;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDynamicCommentid() {
        return dynamicCommentid;
    }

    public void setDynamicCommentid(String dynamicCommentid) {
        this.dynamicCommentid = dynamicCommentid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTalkToUserid() {
        return talkToUserid;
    }

    public void setTalkToUserid(String talkToUserid) {
        this.talkToUserid = talkToUserid;
    }

    public String getTalkToUsername() {
        return talkToUsername;
    }

    public void setTalkToUsername(String talkToUsername) {
        this.talkToUsername = talkToUsername;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    /**
     * Basic form: the comment fields stay null and readNum stays 0.
     */
    public DynamicChangePraiseEvent(int position, int status, String type) {
        this.position = position;
        this.status = status;
        this.type = type;
    }

    /**
     * Comment form: type comes first and position second, unlike the other constructors; status is
     * left at 0, which is DELPRAISE.
     */
    public DynamicChangePraiseEvent(String type, int position, String dynamicCommentid, String content, String talkToUserid, String talkToUsername) {
        this.type = type;
        this.position = position;
        this.dynamicCommentid = dynamicCommentid;
        this.content = content;
        this.talkToUserid = talkToUserid;
        this.talkToUsername = talkToUsername;
    }

    /**
     * Same as the three-argument form plus readNum; every step is a plain field write, so the
     * order of assignments has no effect.
     */
    public DynamicChangePraiseEvent(int position, int status, String type, int readNum) {
        this.position = position;
        this.status = status;
        this.readNum = readNum;
        this.type = type;
    }

}
