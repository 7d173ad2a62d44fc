/*
 * Holds one entry of a subscription shelf in the Room table "booksubscribeentry", keyed by
 * objectid. A single flat row carries fields for several kinds of entry: book data (name, author,
 * chapter ids), club data (club name, logo, notice, last message) and book-list data (menu title,
 * type and counts). The class only stores and returns values. It attaches no meaning to type and
 * does not check that only one kind's fields are filled. Most fields go through getters and
 * setters, while postType and userRole are also public.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * The unique index allows one row per objectid, so saving a second entry with the same objectid
 * violates it. Rows with a null objectid escape the rule, since SQLite treats NULLs in a unique
 * index as distinct.
 */
@Entity(indices = {@Index(value = {"objectid"}, unique = true)},
        tableName = "booksubscribeentry")
public class BookSubscribeEntry {
    // Left at 0, uuid is assigned on insert. It only numbers rows in this table and is unrelated
    // to objectid or bookid.
    @PrimaryKey(autoGenerate = true)
    private int uuid;
    // objectid and bookid are separate columns, and nothing here keeps them equal; the unique rule
    // applies to objectid only.
    private String objectid;//书id
    private String bookid;
    private String type;
    private String bookName;
    private String clubLogo;//封面
    // The two chapter names and the two chapter ids are four independent columns. Updating
    // progress means setting the matching name and id together, since nothing here pairs them.
    private String charpterName;//最新章节名
    private String newCharpterName;//上次阅读章节名
    private String chapterid;//订阅书架的书对应的chapterid
    // A String here, while Book stores createStatus as an int. Copying between the two needs a
    // conversion such as Integer.parseInt("1") giving 1, which throws NumberFormatException on
    // non-numeric or null text.
    private String createStatus;//书籍状态
    private String newcharpterid;//上次阅读章节Id
    private String authorizeid;
    private String publish;//发布时间
    private String author;//作者姓名
    private String deskPic;//封面
    private String clubPic;
    private String editTime;//服务器更新时间
    // Defaults to 0, so an entry never given a count reads as having nothing unread.
    private int unReadNum;//未读数
    private String notice;//公告
    private String lastMessage;//最近消息
    // postType and userRole are public as well as having accessors, so code can change them
    // without calling setPostType or setUserRole. Room maps them to columns either way.
    public String postType;//最近消息类型
    private String chargeType;   //收费方式
    public String userRole;//用户角色
    private String bookmenuid;//书单id
    private int newBookNum;//新书数量
    private String menuTitle;//书单标题
    private String menuType;//书单类型
    private String menuDesc;//书单描述
    private String userid;//书单用户id
    private String nickName;//书单用户姓名
    private int bookNum;
    private int praiseNum;
    private int browseNum;
    private String bookImgs;
    // totalfee and feeflag are Strings rather than numbers or booleans. Any check must parse or
    // compare text, and null means the value was never set.
    private String totalfee;//钱
    private String feeflag;//是否是收费书
    private String description;//描述
    private String clubName;
    private String coverImg;//封面
    private String lastRelease;//最后发布时间
    // A String, so getIsTop returns text rather than a boolean; callers decide which values count
    // as pinned.
    private String isTop;//是否置顶
    // A plain int column defaulting to 0; the table does not order rows by it unless a query asks
    // to.
    private int position;

    public String getLastRelease() {
        return lastRelease;
    }

    public void setLastRelease(String lastRelease) {
        this.lastRelease = lastRelease;
    }

    public int getUuid() {
        return uuid;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getTotalfee() {
        return totalfee;
    }

    public void setTotalfee(String totalfee) {
        this.totalfee = totalfee;
    }

    public String getFeeflag() {
        return feeflag;
    }

    public void setFeeflag(String feeflag) {
        this.feeflag = feeflag;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getObjectid() {
        return objectid;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getClubLogo() {
        return clubLogo;
    }

    public void setClubLogo(String clubLogo) {
        this.clubLogo = clubLogo;
    }

    public String getNewCharpterName() {
        return newCharpterName;
    }

    public void setNewCharpterName(String newCharpterName) {
        this.newCharpterName = newCharpterName;
    }

    public String getCreateStatus() {
        return createStatus;
    }

    public void setCreateStatus(String createStatus) {
        this.createStatus = createStatus;
    }

    public String getCharpterName() {
        return charpterName;
    }

    public void setCharpterName(String charpterName) {
        this.charpterName = charpterName;
    }

    public String getNewcharpterid() {
        return newcharpterid;
    }

    public void setNewcharpterid(String newcharpterid) {
        this.newcharpterid = newcharpterid;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getAuthorizeid() {
        return authorizeid;
    }

    public void setAuthorizeid(String authorizeid) {
        this.authorizeid = authorizeid;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDeskPic() {
        return deskPic;
    }

    public void setDeskPic(String deskPic) {
        this.deskPic = deskPic;
    }

    public String getClubPic() {
        return clubPic;
    }

    public void setClubPic(String clubPic) {
        this.clubPic = clubPic;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getBookmenuid() {
        return bookmenuid;
    }

    public void setBookmenuid(String bookmenuid) {
        this.bookmenuid = bookmenuid;
    }

    public int getNewBookNum() {
        return newBookNum;
    }

    public void setNewBookNum(int newBookNum) {
        this.newBookNum = newBookNum;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getMenuDesc() {
        return menuDesc;
    }

    public void setMenuDesc(String menuDesc) {
        this.menuDesc = menuDesc;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    // bookNum, praiseNum and browseNum are independent ints. Nothing here increments them, so they
    // change only when a caller sets a new value and saves the row.
    public int getBookNum() {
        return bookNum;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public String getBookImgs() {
        return bookImgs;
    }

    public void setBookImgs(String bookImgs) {
        this.bookImgs = bookImgs;
    }
}
