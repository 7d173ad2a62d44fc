/*
 * Holds one row of the Room table "book": a book's catalog data, pricing and fee data, download
 * counts, and the reader's last position. These are plain fields with getters and setters and no
 * logic of their own. Room creates instances through the public no-argument constructor and fills
 * each column through the setters. The three-argument constructor is for code that needs only a
 * book id and a chapter. The uid primary key is assigned by the database, while bookid is the
 * caller-set key that the unique index protects.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * The unique index on the bookid column allows at most one row per bookid, so inserting a second
 * Book with an existing bookid violates the constraint. Rows with a null bookid are not held to
 * it, because SQLite treats NULLs in a unique index as distinct.
 */
@Entity(indices = {@Index(value = {"bookid"}, unique = true)},
        tableName = "book")
public class Book {
    // With autoGenerate on an int key, Room treats 0 as not yet assigned. A new Book left at uid 0
    // gets the next rowid on insert, while a nonzero uid is written as given and fails if that row
    // already exists.
    @PrimaryKey(autoGenerate = true)
    private int uid;
    // Set by the caller, unlike uid, and the only column the unique index checks.
    private String bookid;
    private String bookName;
    private String bookCover;//封面图片
    private String bookAuthor;
    private String bookTag;        //标签
    private String downloadUrl;
    // chapterid, chapterName and position together make up the chapter of the reading record.
    // Nothing here checks that they match each other, so a caller moving the record should set all
    // three.
    private String chapterid;
    private String chapterName;             //书籍阅读记录的章节name
    // Not range-checked; a row that never stored it reads 0, which cannot be told apart from a
    // real first position.
    private int position;               //书籍阅读记录的章节所在position
    private String recentlyReadUserId;  //最近一次读书的userId
    // The three chapter counts are set independently, and nothing keeps numberChapterDownloaded
    // plus numberNonDownload equal to numberTotalChapter. For example, setting 100 total and 40
    // downloaded leaves numberNonDownload at whatever it held before, not 60.
    private int numberTotalChapter;
    private int numberChapterDownloaded;
    private int numberNonDownload;
    private boolean isDownloadBook;
    // currentPrice and minPrice are Strings, while price and oriPrice are longs. This class does
    // no arithmetic on any of them, so callers must convert and compare them themselves.
    private String currentPrice;//书籍当前原价
    private String minPrice;//起售价
    private String authorid;//书籍作者id
    private String bookDesc;//书籍简介
    private String authorImg;//书籍作者头像
    private String startfeeChapter;//收费章节字数门槛
    // A long, so file lengths above Integer.MAX_VALUE fit; it stays 0 until a caller sets it.
    private long downLoadSize;//下载文件的长度
    private String feeFlag; //收费书标志
    private String chargeType;   //收费方式
    // Both price fields default to 0 when fee data was never stored, which reads the same as a
    // stored price of 0.
    private long price;          //单章售价
    private long oriPrice;       //单章原价
    private String feeStatus;    //收费接口返回的书籍的状态
    private String subscribeType;//订阅类型
    private int totalSubscribes; //总订阅数
    private String cacheLastUpdateTime;//最后更新时间
    // @Deprecated only produces compiler warnings. Room still maps these three fields to columns,
    // so deleting them changes the table schema and needs a database migration.
    @Deprecated
    private double oriPerThousandCoins;//千字价格
    @Deprecated
    private double perThousandCoins;
    private String authorizename;//授权名
    @Deprecated
    private double discount;//折扣率
    private String discountType;//折扣类型
    private String authorizeid;//授权id
    private long readTime;
    // paragraphIndex, elementIndex and charIndex all default to 0, which is also a valid index. A
    // row that never stored them therefore reads as position 0 rather than as unset.
    private int paragraphIndex;
    private int elementIndex;
    private int charIndex;
    // An int here, whereas BookSubscribeEntry keeps its createStatus as a String.
    private int createStatus;//书籍内容状态
    private String typeName;//章节类型名
    private String borrowUserid;
    // A float that defaults to 0 when unset; this class never applies it to any price.
    private float batchDiscount;//批量购买折扣

    // These two flags have no @Ignore, so Room stores them as columns like every other field. A
    // selection state set on an instance is written to the table whenever that instance is saved.
    private boolean isCheck;    //批量下载时，是否勾选
    private boolean showCheck;  //批量下载时候，是否显示选择框

    public String getFeeFlag() {
        return feeFlag;
    }

    public void setFeeFlag(String feeFlag) {
        this.feeFlag = feeFlag;
    }

    public long getDownLoadSize() {
        return downLoadSize;
    }

    public void setDownLoadSize(long downLoadSize) {
        this.downLoadSize = downLoadSize;
    }

    public int getCreateStatus() {
        return createStatus;
    }

    public void setCreateStatus(int createStatus) {
        this.createStatus = createStatus;
    }

    public int getTotalSubscribes() {
        return totalSubscribes;
    }

    public void setTotalSubscribes(int totalSubscribes) {
        this.totalSubscribes = totalSubscribes;
    }

    public String getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(String subscribeType) {
        this.subscribeType = subscribeType;
    }

    public String getFeeStatus() {
        return feeStatus;
    }

    public void setFeeStatus(String feeStatus) {
        this.feeStatus = feeStatus;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public long getPrice() {
        return price;
    }

    public long getOriPrice() {
        return oriPrice;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setOriPrice(long oriPrice) {
        this.oriPrice = oriPrice;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    // Room builds loaded rows with this constructor and then sets every column. Until then all
    // fields hold Java defaults: null, 0 or false.
    public Book() {
    }

    // @Ignore keeps Room from using this constructor when reading rows. It sets only bookid,
    // chapterid and chapterName, so uid stays 0 and an insert gets a generated uid, with null or
    // zero in every other column.
    @Ignore
    public Book(String bookid, String chapterid, String chapterName) {
        this.bookid = bookid;
        this.chapterid = chapterid;
        this.chapterName = chapterName;
    }

    // Reads the deprecated discount column; discountType and batchDiscount are stored separately
    // and are not derived from it.
    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getBorrowUserid() {
        return borrowUserid;
    }

    public void setBorrowUserid(String borrowUserid) {
        this.borrowUserid = borrowUserid;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public double getPerThousandCoins() {
        return perThousandCoins;
    }

    public void setPerThousandCoins(double perThousandCoins) {
        this.perThousandCoins = perThousandCoins;
    }

    public double getOriPerThousandCoins() {
        return oriPerThousandCoins;
    }

    public void setOriPerThousandCoins(double oriPerThousandCoins) {
        this.oriPerThousandCoins = oriPerThousandCoins;
    }

    public String getStartfeeChapter() {
        return startfeeChapter;
    }

    public void setStartfeeChapter(String startfeeChapter) {
        this.startfeeChapter = startfeeChapter;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public void setAuthorImg(String authorImg) {
        this.authorImg = authorImg;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    // 0 on any object that was built in code and never loaded from the table.
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookTag() {
        return bookTag;
    }

    public void setBookTag(String bookTag) {
        this.bookTag = bookTag;
    }

    public int getNumberTotalChapter() {
        return numberTotalChapter;
    }

    public void setNumberTotalChapter(int numberTotalChapter) {
        this.numberTotalChapter = numberTotalChapter;
    }

    public int getNumberChapterDownloaded() {
        return numberChapterDownloaded;
    }

    public void setNumberChapterDownloaded(int numberChapterDownloaded) {
        this.numberChapterDownloaded = numberChapterDownloaded;
    }

    public int getNumberNonDownload() {
        return numberNonDownload;
    }

    public void setNumberNonDownload(int numberNonDownload) {
        this.numberNonDownload = numberNonDownload;
    }

    // Defaults to false; Room reads and writes it through this getter and setDownloadBook.
    public boolean isDownloadBook() {
        return isDownloadBook;
    }

    public void setDownloadBook(boolean downloadBook) {
        isDownloadBook = downloadBook;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public void setParagraphIndex(int paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }

    public int getElementIndex() {
        return elementIndex;
    }

    public void setElementIndex(int elementIndex) {
        this.elementIndex = elementIndex;
    }

    public int getCharIndex() {
        return charIndex;
    }

    public void setCharIndex(int charIndex) {
        this.charIndex = charIndex;
    }

    public String getAuthorizeid() {
        return authorizeid;
    }

    public void setAuthorizeid(String authorizeid) {
        this.authorizeid = authorizeid;
    }

    public String getAuthorizename() {
        return authorizename;
    }

    public void setAuthorizename(String authorizename) {
        this.authorizename = authorizename;
    }

    public String getRecentlyReadUserId() {
        return recentlyReadUserId;
    }

    public void setRecentlyReadUserId(String recentlyReadUserId) {
        this.recentlyReadUserId = recentlyReadUserId;
    }

    public String getCacheLastUpdateTime() {
        return cacheLastUpdateTime;
    }

    public void setCacheLastUpdateTime(String cacheLastUpdateTime) {
        this.cacheLastUpdateTime = cacheLastUpdateTime;
    }

    // Builds a one-line dump for logging. String fields are wrapped in single quotes, and a null
    // String prints as null without quotes. downLoadSize, feeFlag, createStatus, totalSubscribes,
    // both per-thousand prices and batchDiscount are not part of the output.
    @Override
    public String toString() {
        return "Book{" +
                "uid=" + uid +
                ", bookid='" + bookid + '\'' +
                ", bookName='" + bookName + '\'' +
                ", bookCover='" + bookCover + '\'' +
                ", bookAuthor='" + bookAuthor + '\'' +
                ", bookTag='" + bookTag + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", chapterid='" + chapterid + '\'' +
                ", position=" + position +
                ", chapterName='" + chapterName + '\'' +
                ", recentlyReadUserId='" + recentlyReadUserId + '\'' +
                ", numberTotalChapter=" + numberTotalChapter +
                ", numberChapterDownloaded=" + numberChapterDownloaded +
                ", numberNonDownload=" + numberNonDownload +
                ", isDownloadBook=" + isDownloadBook +
                ", currentPrice='" + currentPrice + '\'' +
                ", minPrice='" + minPrice + '\'' +
                ", authorid='" + authorid + '\'' +
                ", bookDesc='" + bookDesc + '\'' +
                ", authorImg='" + authorImg + '\'' +
                ", startfeeChapter='" + startfeeChapter + '\'' +
                ", discount=" + discount +
                ", discountType='" + discountType + '\'' +
                ", readTime=" + readTime +
                ", typeName='" + typeName + '\'' +
                ", authorizeid='" + authorizeid + '\'' +
                ", authorizename='" + authorizename + '\'' +
                ", borrowUserid='" + borrowUserid + '\'' +
                ", paragraphIndex=" + paragraphIndex +
                ", elementIndex=" + elementIndex +
                ", charIndex=" + charIndex +
                ", isCheck=" + isCheck +
                ", showCheck=" + showCheck +
                ", chargeType='" + chargeType + '\'' +
                ", price=" + price +
                ", oriPrice=" + oriPrice +
                ", feeStatus='" + feeStatus + '\'' +
                ", subscribeType='" + subscribeType + '\'' +
                ", cacheLastUpdateTime='" + cacheLastUpdateTime + '\'' +
                '}';
    }

    // Plain accessor placed after toString; its value does not appear in that method's output.
    public float getBatchDiscount() {
        return batchDiscount;
    }

    public void setBatchDiscount(float batchDiscount) {
        this.batchDiscount = batchDiscount;
    }
}
