/*
 * Event object whose msg field holds one of the string constants below, while its other fields
 * hold a payload for that message. Each constructor fills only the fields it takes and leaves the
 * rest at null, 0 or false. A receiver can therefore rely only on the fields that match the
 * constructor used for that msg. Getters and setters give plain access to every field afterwards.
 */
package com.telvavex.mkyd.event;

public class ReadingPartyEvent {
    /**
     * Message keys compared against msg; each value is a distinct string except where noted below.
     */
    public static final String READING_PARTY_MAIN = "reading_party_main";
    public static final String READING_PARTY_MY_JOINED = "reading_party_my_joined";
    public static final String READING_PARTY_SHORTAGE = "reading_party_shortage";
    public static final String READING_PARTY_DYNAMIC = "reading_party_dynamic";
    public static final String READING_PARTY_OUTSIDE = "reading_party_outside";
    public static final String READING_PARTY_TODAY_ACTIVE = "reading_party_today_active";
    public static final String READING_PARTY_SEARCH = "reading_party_search";
    public static final String JOIN_OR_EXIT_SUCCESS = "join_or_exit_success";
    public static final String REMOVE_READING_CLUB = "remove_reading_club";
    public static final String DISSOLVECLUB_SUCCESS = "dissolveclub_success";
    public static final String RECOMMEND_BOOK_SUCCESS = "recommend_book_success";
    public static final String RECOMMEND_BOOK_EDIT_SUCCESS = "RECOMMEND_BOOK_EDIT_SUCCESS";
    public static final String REMOVE_RECOMMEND_BOOK_SUCCESS = "remove_recommend_book_success";
    public static final String APPLY_JOIN_STATUS = "applyConfirmStatus";
    public static final String EDIT_CLUB_SUCCESS = "edit_club_success";
    public static final String CREATE_CLUB_SUCCESS = "create_club_success";
    public static final String EDIT_BANNER_SUCCESS = "edit_banner_success";
    public static final String FORBID_MSG = "forbid_msg";
    public static final String WELCOME_MSG = "welcome_msg";
    public static final String PUSH_SET = "push_set";
    public static final String READING_CLUB_ALREADY_CREATE = "reading_club_already_create";
    public static final String EDIT_MEMBERNUM_SUCCESS = "edit_membernum_success";
    /**
     * 刷新首页
     */
    public static final String UPDATE_HOMEPAGE_CLUB = "update_home_page_club";
    /**
     * Shares its value with WELCOME_MSG, so a string comparison on msg cannot tell the two apart.
     */
    public static final String MODIFY_RADIO = "welcome_msg";

    /**
     * Message key that tells a receiver how to read the rest of the event; every constructor sets
     * it.
     */
    private String msg;
    private String verify;
    private boolean join;//判断加入还是退出圈子
    private String imgs;
    private String clubId;
    private int notifyPosition;//刷新位置

    private int memberNum;

    private String clubName;
    private String clubLogo;
    private String clubDesc;
    private String clubTypeId;
    private String clubTypeName;

    private String radioUrl;
    private String radioTitle;
    /**
     * Numeric length of the radio item; it stays 0 unless the radio constructor or the setter
     * supplied it.
     */
    private long radioLen;
    private String tags;

    /**
     * Set only by the two constructors that take type as their first argument, and by setType.
     */
    private String type;

    private boolean firstJoin;//是否是第一次加入圈子
    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public boolean isFirstJoin() {
        return firstJoin;
    }

    public void setFirstJoin(boolean firstJoin) {
        this.firstJoin = firstJoin;
    }

    public String getRadioUrl() {
        return radioUrl;
    }

    public void setRadioUrl(String radioUrl) {
        this.radioUrl = radioUrl;
    }

    public String getRadioTitle() {
        return radioTitle;
    }

    public void setRadioTitle(String radioTitle) {
        this.radioTitle = radioTitle;
    }

    public long getRadioLen() {
        return radioLen;
    }

    public void setRadioLen(long radioLen) {
        this.radioLen = radioLen;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Radio payload: msg plus URL, title and length.
     */
    public ReadingPartyEvent(String msg, String radioUrl, String radioTitle, long radioLen) {
        this.msg = msg;
        this.radioUrl = radioUrl;
        this.radioTitle = radioTitle;
        this.radioLen = radioLen;
    }

    public ReadingPartyEvent(String msg) {
        this.msg = msg;
    }

    /**
     * This overload and (msg, clubId, verify) differ only in the type of the third argument:
     * boolean join versus String verify.
     */
    public ReadingPartyEvent(String msg, String clubId, boolean join) {
        this.msg = msg;
        this.join = join;
        this.clubId = clubId;
    }

    /**
     * (msg, imgs, position) and (msg, position, clubId) are told apart by argument order. Swapping
     * the String and the int changes which field receives the string.
     */
    public ReadingPartyEvent(String msg, String imgs, int notifyPosition) {
        this.msg = msg;
        this.imgs = imgs;
        this.notifyPosition = notifyPosition;
    }

    public ReadingPartyEvent(String msg, int notifyPosition) {
        this.msg = msg;
        this.notifyPosition = notifyPosition;
    }

    public ReadingPartyEvent(String msg, String clubId, String verify) {
        this.msg = msg;
        this.clubId = clubId;
        this.verify = verify;
    }

    public ReadingPartyEvent(String msg, int notifyPosition, String clubId) {
        this.msg = msg;
        this.notifyPosition = notifyPosition;
        this.clubId = clubId;
    }

    /**
     * Here the first argument is type and the second is msg, unlike most constructors, where msg
     * comes first.
     */
    public ReadingPartyEvent(String type, String msg, int notifyPosition, boolean join) {
        this.type = type;
        this.msg = msg;
        this.join = join;
        this.notifyPosition = notifyPosition;
    }

    /**
     * Fullest join/exit payload: clubId, position and both join flags are set, while imgs and the
     * club details stay null.
     */
    public ReadingPartyEvent(String type, String msg, String clubId, int notifyPosition, boolean join, boolean firstJoin) {
        this.type = type;
        this.msg = msg;
        this.join = join;
        this.notifyPosition = notifyPosition;
        this.clubId = clubId;
        this.firstJoin = firstJoin;
    }

    /**
     * Club-details payload; the only constructor that sets clubName, clubLogo, clubDesc,
     * clubTypeId and clubTypeName.
     */
    public ReadingPartyEvent(String msg, String clubName, String clubLogo, String clubDesc, String clubTypeId,
                             String clubTypeName, int notifyPosition, String clubId, String tags, String imgs) {
        this.msg = msg;
        this.clubName = clubName;
        this.clubLogo = clubLogo;
        this.clubDesc = clubDesc;
        this.clubTypeId = clubTypeId;
        this.clubTypeName = clubTypeName;
        this.notifyPosition = notifyPosition;
        this.clubId = clubId;
        this.tags = tags;
        this.imgs = imgs;
    }

    /**
     * Sets memberNum; no other constructor does.
     */
    public ReadingPartyEvent(String msg, int notifyPosition, int memberNum) {
        this.msg = msg;
        this.notifyPosition = notifyPosition;
        this.memberNum = memberNum;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    /**
     * Returns false both for an exit and for any event built without a join argument.
     */
    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    /**
     * Returns 0 when the constructor used took no position, so a 0 on its own does not show that a
     * position was supplied.
     */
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

    /**
     * Returns null unless one of the two type-first constructors or setType set it.
     */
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
