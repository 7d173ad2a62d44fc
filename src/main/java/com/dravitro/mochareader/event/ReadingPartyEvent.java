/*
 * Holds reading-party and club updates as one mutable object. Which fields are set depends on the
 * constructor chosen. The string constants are tags that go in msg, or in type for the join
 * constructors. Receivers read the tag first, then only the fields that the matching constructor
 * fills. Fields no constructor touches keep their defaults: null strings, 0 for notifyPosition and
 * memberNum, and false for join.
 */
package com.dravitro.mochareader.event;

public class ReadingPartyEvent {

    /**
     * Tags are compared as exact strings, so a receiver must match the constant's value character
     * for character.
     */
    public static final String RECOMMEND_BOOK_SUCCESS = "recommend_book_success";
    public static final String RECOMMEND_BOOK_EDIT_SUCCESS = "RECOMMEND_BOOK_EDIT_SUCCESS" ;

    public static final String REMOVE_RECOMMEND_BOOK_SUCCESS = "remove_recommend_book_success";

    public static final String READING_PARTY_OUTSIDE = "reading_party_outside";
    public static final String READING_PARTY_SEARCH = "reading_party_search";
    public static final String READING_PARTY_MAIN = "reading_party_main";

    public static final String  CREATE_CLUB_SUCCESS = "create_club_success";

    public static final String EDIT_CLUB_SUCCESS = "edit_club_success";

    public static final String EDIT_BANNER_SUCCESS = "edit_banner_success";

    public static final String EDIT_MEMBERNUM_SUCCESS = "edit_membernum_success";

    public static final String JOIN_OR_EXIT_SUCCESS = "join_or_exit_success";

    public static final String DISSOLVECLUB_SUCCESS = "dissolveclub_success";

    public static final String UPDATE_HOMEPAGE_CLUB = "update_home_page_club" ;

    // 通知更新列表的tag
    private String msg;

    /**
     * List index the receiver should refresh. It stays 0 when a constructor without a position is
     * used, which is also a real index, so check the tag before trusting it.
     */
    private int notifyPosition;

    private String imgs;

    private String clubName;

    private String clubLogo;

    private String clubDesc;

    private int memberNum ;

    private String type;

    private String clubTypeId;

    private String clubTypeName;

    private String clubId;

    private boolean join;

    /**
     * Tag-only event. Every other field keeps its default.
     */
    public ReadingPartyEvent(String msg){
        this.msg = msg;
    }

    /**
     * Overloads with three parameters are told apart by the third argument's type. An int selects
     * this image/position form, and a boolean selects the join form below.
     */
    public ReadingPartyEvent(String msg, String imgs, int position){
        this.msg = msg;
        this.imgs = imgs;
        this.notifyPosition = position;
    }

    public ReadingPartyEvent(String msg, int position){
        this.msg = msg;
        this.notifyPosition = position;
    }

    /**
     * Join or exit form. The tag goes in type, not msg, so getMsg() returns null here.
     */
    public ReadingPartyEvent(String type, String clubId, boolean isJoin){
        this.type = type;
        this.join = isJoin;
        this.clubId = clubId;
    }

    /**
     * With this overload the club id is stored in msg, and the clubId field stays null. Receivers
     * must read it through getMsg() and the position through getNotifyPosition().
     */
    public ReadingPartyEvent(String type, String clubId, int position, boolean isJoin){
        this.type = type;
        this.msg = clubId;
        this.join = isJoin;
        this.notifyPosition = position;
    }

    /**
     * The type parameter fills clubTypeId, and typeName fills clubTypeName. The separate type
     * field stays null.
     */
    public ReadingPartyEvent(String msg, String clubName, String clubLogo, String clubDesc, String type, String typeName, int position){
        this.msg = msg;
        this.clubName = clubName;
        this.clubLogo = clubLogo;
        this.clubDesc = clubDesc;
        this.clubTypeId = type;
        this.clubTypeName=typeName;
        this.notifyPosition = position;
    }

    /**
     * Member-count update for the item at position, for example (EDIT_MEMBERNUM_SUCCESS, 3, 12)
     * sets index 3 to 12 members.
     */
    public ReadingPartyEvent(String msg, int position, int memberNum){
        this.msg = msg;
        this.notifyPosition = position;
        this.memberNum = memberNum;
    }

    /**
     * Non-null only after the (type, clubId, isJoin) constructor or setClubId.
     */
    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public int getNotifyPosition() {
        return notifyPosition;
    }

    public void setNotifyPosition(int notifyPosition) {
        this.notifyPosition = notifyPosition;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getClubLogo() {
        return clubLogo;
    }

    public void setClubLogo(String clubLogo) {
        this.clubLogo = clubLogo;
    }

    public String getClubDesc() {
        return clubDesc;
    }

    public void setClubDesc(String clubDesc) {
        this.clubDesc = clubDesc;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClubTypeId() {
        return clubTypeId;
    }

    public void setClubTypeId(String clubTypeId) {
        this.clubTypeId = clubTypeId;
    }

    public String getClubTypeName() {
        return clubTypeName;
    }

    public void setClubTypeName(String clubTypeName) {
        this.clubTypeName = clubTypeName;
    }
}
