package com.dravitro.mochareader.event;

public class DynamicChangePraiseEvent {
    private int position;

    /**
     * These codes are Strings, not ints, so compare them with equals(); each value must stay
     * unique within this set.
     */
    public final static String Dynamic_Recommend="1" ;
    public final static String Dynamic_Focus="2";
    public final static String Dynamic_Nearby="3";
    public final static String Dynamic_Search="4";
    public final static String Dynamic_My="5";
    public final static String Dynamic_Other="6";
    public final static String Dynamic_Book="7";
    public final static String Dynamic_Collect="8";
    public final static String Dynamic_ReadFriend="9";
    public final static String Dynamic_ReadFriend_Collect="10";
    public final static String Dynamic_ReadFriend_Main="11";
    public final static String Dynamic_ReadingParty="12";
    public final static String Dynamic_ReadFriend_My="13";
    public final static String ReadingParty_Post="50";
    public final static String Dynamic_OutSide="1001";
    public final static String Dynamic_ReadFriend_OutSide="1002";
    public final static String Dynamic_Comment_New="20";
    public final static String Dynamic_Comment_Hot="21";
    public final static String Dynamic_Comment_ReadFriend_New="22";
    public final static String Dynamic_Comment_ReadFriend_Hot="23";

    private int status;
    private String type;
    private String dynamicCommentId;
    private String content;
    private String talkToUserid;
    private String talkToUsername;

    /**
     * Status-only variant; the comment fields stay null.
     */
    public DynamicChangePraiseEvent(int position, int status, String type) {
        this.position = position;
        this.status = status;
        this.type = type;
    }

    /**
     * Comment variant; status is left at 0 here, so a 0 status does not mean a status was sent.
     */
    public DynamicChangePraiseEvent(String type,int position,String dynamicCommentId,String content,String talkToUserid,String talkToUsername){
        this.type = type;
        this.position = position;
        this.dynamicCommentId = dynamicCommentId;
        this.content = content;
        this.talkToUserid = talkToUserid;
        this.talkToUsername = talkToUsername;
    }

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

    /**
     * The accessors spell it "Commentid" while the field is "dynamicCommentId"; search for both
     * spellings.
     */
    public String getDynamicCommentid() {
        return dynamicCommentId;
    }

    public void setDynamicCommentid(String dynamicCommentId) {
        this.dynamicCommentId = dynamicCommentId;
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
}
