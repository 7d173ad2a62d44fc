/*
 * Describes one row of the dynamic table for Room as a flat record. It holds the author, an
 * optional linked book and chapter, an optional club, one inlined hot comment, card fields and
 * several counters. Nested data is flattened into prefixed columns such as the hotComment group,
 * and a list is kept as a single text column, so reading one row never needs a join. Room writes
 * and reads every field through its getter and setter. The unique index on dynamicid and
 * dynamicType decides when an insert collides.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Entity for the "dynamic" table.
 */
@Entity(indices = {@Index(value = {"dynamicid","dynamicType"}, unique = true)},
        tableName = "dynamic")
public class Dynamic {
    // Inserted as 0 so SQLite picks the key. uid takes no part in the unique index, so the same
    // dynamicid and dynamicType pair cannot be stored twice under different uids.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    // position is text, so ordering rows by it in SQL compares characters and puts "10" before
    // "2".
    private String position;
    // Held as one string next to img; nothing here splits or checks it.
    private String imgsRatio;
    private String audioLink;
    private String visibility;
    private String bigType;
    // int columns like voiceTime and praiseStatus read as 0 when never set, so a missing value and
    // a real 0 look the same.
    private int voiceTime;
    private int praiseStatus;
    // userid belongs to this row, while hotCommentUserid belongs to the inlined comment, so the
    // two may differ.
    private String userid;
    private String img;
    // Counters are plain ints with no range check; a negative value passed to a setter is stored
    // as is.
    private int commenttimes;
    private String coverimg;
    // Together with dynamicType, this must be unique among pairs with no NULL. A second insert of
    // the same pair fails or replaces, depending on the insert's conflict strategy. If either
    // column is NULL, SQLite does not treat the rows as duplicates, so such rows can pile up.
    private String dynamicid;
    private String headPic;
    // type and dynamicType are separate columns, and only dynamicType is part of the unique index.
    private String type;
    private String chapterid;
    private String content;
    private String author;
    private String bookid;
    private String bookname;
    private String nickName;
    // Dates are text here, not Date, so DateConverter is not involved and SQL ordering follows
    // string order.
    private String creatdate;
    private String typeid;
    private int praisetimes;
    private String chaptername;
    // Changing dynamicType on a stored row changes which pair the unique index guards. An update
    // that makes the pair equal to another row's is rejected.
    private String dynamicType;
    private String bookTypeName;
    // The hotComment columns hold one comment inlined into this row. When there is none, the text
    // columns stay NULL and their int companions stay 0.
    private String hotCommentContent;
    private String hotCommentDynamiccommentid;
    private String hotCommentNickName;
    private int hotCommentPraisetimes;
    private String hotCommentTypeid;
    private int hotCommentCommenttimes;
    private String hotCommentUserid;
    private String hotCommentHeadPic;
    private String identifyName;
    private String identifyFlag;
    private String appScheme;
    // Club fields are copied into this row rather than referenced by a foreign key, so a later
    // change to a club shows up only after the row is rewritten.
    private String clubName;
    private String clubid;
    private String posttitle;
    private String fullflag;
    private String bookStatus;
    private String wordentry;
    // Flags such as isClubRecommend, userCollectStatus and vipFlag are text, not boolean, so any
    // test against them compares strings.
    private String isClubRecommend;
    private String userCollectStatus;
    private String sex;
    private String vipFlag;
    // readNum and shareNum are int, so they cannot hold a count past 2147483647, unlike the long
    // totalSubscribes below.
    private int readNum;
    private int shareNum;
    // The card fields form another inlined group; all four are nullable text.
    private String cardType;
    private String cardInfo;
    private String cardId;
    private String cardObjectId;
    // The only long column here, stored as INTEGER. desk_mate keeps a column of the same name as
    // text, so values moved between the two must be converted.
    private long totalSubscribes;
    // A whole list kept as one text value. Room stores it unchanged, and any parsing happens
    // outside this class.
    private String recClubCardListJson;

    public int getUid() {
        return uid;
    }

    // Room calls this when it builds an object from a row. Callers that reuse an instance for a
    // fresh insert must reset uid to 0, or the insert targets the old key.
    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getImgsRatio() {
        return imgsRatio;
    }

    public void setImgsRatio(String imgsRatio) {
        this.imgsRatio = imgsRatio;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public void setAudioLink(String audioLink) {
        this.audioLink = audioLink;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getBigType() {
        return bigType;
    }

    public void setBigType(String bigType) {
        this.bigType = bigType;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCommenttimes() {
        return commenttimes;
    }

    public void setCommenttimes(int commenttimes) {
        this.commenttimes = commenttimes;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public String getDynamicid() {
        return dynamicid;
    }

    public void setDynamicid(String dynamicid) {
        this.dynamicid = dynamicid;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCreatdate() {
        return creatdate;
    }

    public void setCreatdate(String creatdate) {
        this.creatdate = creatdate;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public int getPraisetimes() {
        return praisetimes;
    }

    public void setPraisetimes(int praisetimes) {
        this.praisetimes = praisetimes;
    }

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getBookTypeName() {
        return bookTypeName;
    }

    public void setBookTypeName(String bookTypeName) {
        this.bookTypeName = bookTypeName;
    }

    public String getHotCommentContent() {
        return hotCommentContent;
    }

    public void setHotCommentContent(String hotCommentContent) {
        this.hotCommentContent = hotCommentContent;
    }

    public String getHotCommentDynamiccommentid() {
        return hotCommentDynamiccommentid;
    }

    public void setHotCommentDynamiccommentid(String hotCommentDynamiccommentid) {
        this.hotCommentDynamiccommentid = hotCommentDynamiccommentid;
    }

    public String getHotCommentNickName() {
        return hotCommentNickName;
    }

    public void setHotCommentNickName(String hotCommentNickName) {
        this.hotCommentNickName = hotCommentNickName;
    }

    public int getHotCommentPraisetimes() {
        return hotCommentPraisetimes;
    }

    public void setHotCommentPraisetimes(int hotCommentPraisetimes) {
        this.hotCommentPraisetimes = hotCommentPraisetimes;
    }

    public String getHotCommentTypeid() {
        return hotCommentTypeid;
    }

    public void setHotCommentTypeid(String hotCommentTypeid) {
        this.hotCommentTypeid = hotCommentTypeid;
    }

    public int getHotCommentCommenttimes() {
        return hotCommentCommenttimes;
    }

    public void setHotCommentCommenttimes(int hotCommentCommenttimes) {
        this.hotCommentCommenttimes = hotCommentCommenttimes;
    }

    public String getHotCommentUserid() {
        return hotCommentUserid;
    }

    public void setHotCommentUserid(String hotCommentUserid) {
        this.hotCommentUserid = hotCommentUserid;
    }

    public String getHotCommentHeadPic() {
        return hotCommentHeadPic;
    }

    public void setHotCommentHeadPic(String hotCommentHeadPic) {
        this.hotCommentHeadPic = hotCommentHeadPic;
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

    public String getAppScheme() {
        return appScheme;
    }

    public void setAppScheme(String appScheme) {
        this.appScheme = appScheme;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getClubid() {
        return clubid;
    }

    public void setClubid(String clubid) {
        this.clubid = clubid;
    }

    public String getPosttitle() {
        return posttitle;
    }

    public void setPosttitle(String posttitle) {
        this.posttitle = posttitle;
    }

    public String getFullflag() {
        return fullflag;
    }

    public void setFullflag(String fullflag) {
        this.fullflag = fullflag;
    }

    public String getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(String bookStatus) {
        this.bookStatus = bookStatus;
    }

    public String getWordentry() {
        return wordentry;
    }

    public void setWordentry(String wordentry) {
        this.wordentry = wordentry;
    }

    public String getIsClubRecommend() {
        return isClubRecommend;
    }

    public void setIsClubRecommend(String isClubRecommend) {
        this.isClubRecommend = isClubRecommend;
    }

    public String getUserCollectStatus() {
        return userCollectStatus;
    }

    public void setUserCollectStatus(String userCollectStatus) {
        this.userCollectStatus = userCollectStatus;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardObjectId() {
        return cardObjectId;
    }

    public void setCardObjectId(String cardObjectId) {
        this.cardObjectId = cardObjectId;
    }

    public long getTotalSubscribes() {
        return totalSubscribes;
    }

    public void setTotalSubscribes(long totalSubscribes) {
        this.totalSubscribes = totalSubscribes;
    }

    public String getRecClubCardListJson() {
        return recClubCardListJson;
    }

    public void setRecClubCardListJson(String recClubCardListJson) {
        this.recClubCardListJson = recClubCardListJson;
    }
}
