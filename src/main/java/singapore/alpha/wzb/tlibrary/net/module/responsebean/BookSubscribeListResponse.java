/*
 * Models a subscription or book-list response: reading totals and a sign-in flag at the top level,
 * and a list of ListEntity rows whose fields cover books, book menus, authors, clubs and
 * subscriptions side by side. Both levels implement Serializable, so a whole response or a single
 * row can be stored or passed as a serialized object. Most accessors read or write one field. A
 * few getters substitute a default for null or empty text or fall back to a sibling field.
 * getProgress derives a percentage from chapter and word counts and stores it in readProgress,
 * which getReadProgress then returns.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BookSubscribeListResponse extends BaseResponse implements Serializable {

    private boolean isSign;//是否签到
    /**
     * Stays null when nothing sets it, and getList returns it as is, so callers must check for
     * null before iterating.
     */
    private List<ListEntity> list;
    /**
     * These primitive counters start at 0, so an absent value cannot be told apart from a real
     * zero.
     */
    private int totalReadTime;//累计阅读时长
    private int totalDeskNum;//同一书桌人数
    private int totalReadBooks;//阅读总数量

    /**
     * The pair is named isSign/setSign rather than after the field, so bean-style tools see a
     * boolean property called sign.
     */
    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public int getTotalReadTime() {
        return totalReadTime;
    }

    public void setTotalReadTime(int totalReadTime) {
        this.totalReadTime = totalReadTime;
    }

    public int getTotalDeskNum() {
        return totalDeskNum;
    }

    public void setTotalDeskNum(int totalDeskNum) {
        this.totalDeskNum = totalDeskNum;
    }

    public int getTotalReadBooks() {
        return totalReadBooks;
    }

    public void setTotalReadBooks(int totalReadBooks) {
        this.totalReadBooks = totalReadBooks;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One row type shared by several list kinds; any field a row does not carry stays null, 0 or
     * false, and only the getters below that substitute defaults hide that.
     */
    public static class ListEntity implements Serializable {
        /*阅读进度保留两位小数点*/
        private String readProgress;
        private String typeName;
        private String createTime;
        private String readTime;
        private String currentPrice;//当前价格
        private String author;
        private String coverImg;
        private String authorImg;
        private String authorid;
        private String coverImgs;//书单封面
        private String clubName;
        private String clubid;

        private String chapterName;
        private String nickName;    // 创建人
        private String type;        //0-创建 1-收藏  ＋　公有私有　
        private String createStatus;    //书单状态， 0-私有 1-公用
        private String userid;
        private String chapterid;
        /**
         * Paired with bookName: setBookname writes both, and getBookname prefers this one, falling
         * back to bookName when it is null or empty.
         */
        private String bookname;
        /**
         * Lower-case twin of coverImg; getCoverimg prefers this one, while getCoverImg reads only
         * coverImg.
         */
        private String coverimg;
        private String desc;
        /**
         * Kept as text; getTotalwords maps null or empty to "0", and getProgress treats exactly
         * "0" as having no word count.
         */
        private String totalwords;
        private String totalchapter;
        /**
         * Used as a divisor in getProgress; when null, getProgress skips its calculation and
         * reports "0".
         */
        private String booktotalwords;
        private String bookid;
        private String bookName;
        private String position;
        /**
         * Written only through setProgress; getProgress builds its result from chapter and word
         * counts and does not read this field.
         */
        private String progress;
        private String source;
        /**
         * isTop : 1 置顶
         */
        private String isTop;

        private String onlineflag;

        private String feeFlag;//0:免费 1：收费


        public boolean isEditReason() {
            return editReason;
        }

        public void setEditReason(boolean editReason) {
            this.editReason = editReason;
        }

        private boolean editReason;   //是否有编辑理由
        /**
         * Reached through getRecommentReason and setRecommentReason, not through accessors named
         * after the field.
         */
        private String reason;   // 推荐理由

        private int bookNum;
        private int browseNum;
        private String bookmenuid;
        private int readTogetherNum;

        private String readTogetherHeadPic;

        private boolean isCheck;        // 是否选中批量删除

        private String borrowUserid;        //原作者userId

        /**
         * Two independent fields that differ only in case: setAuthorizeName and getAuthorizeName
         * touch this one, setAuthorizename and getAuthorizename the lower-case one, and neither
         * falls back to the other.
         */
        private String authorizeName;
        private String authorizename;
        private String authorizeid;
        private String typeid;
        private String lastrelease;
        private String newChapterName;
        private String newChapterid;
        private String bookChapterName;

        private String chargeType; //收费类型  0:免费 1：单本 2:连载
        private String downloadUrl;
        private int newChapterNum;

        private String validTime;//有效期

        private int minPrice;

        private boolean isSelected;     //是否选中
        private int praiseNum;
        private String subscribeType;    //2 单本订阅  3 连载订阅
        private String subscribeTime;
        private String reporTime;
        private int totalSubscribes;
        private String publish;


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMenuTitle() {
            return menuTitle;
        }

        public void setMenuTitle(String menuTitle) {
            this.menuTitle = menuTitle;
        }

        private String menuTitle;
        private String bookImgs;


        public String getBookImgs() {
            return bookImgs;
        }

        public void setBookImgs(String bookImgs) {
            this.bookImgs = bookImgs;
        }


        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getBookmenuid() {
            return bookmenuid;
        }

        public void setBookmenuid(String bookmenuid) {
            this.bookmenuid = bookmenuid;
        }


        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getBookNum() {
            return bookNum;
        }

        public void setBookNum(int bookNum) {
            this.bookNum = bookNum;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public int getReadTogetherNum() {
            return readTogetherNum;
        }

        public void setReadTogetherNum(int readTogetherNum) {
            this.readTogetherNum = readTogetherNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        /**
         * 1 公有
         * 0 私有
         */
        public String getCreateStatus() {
            return createStatus;
        }

        public void setCreateStatus(String createStatus) {
            this.createStatus = createStatus;
        }

        /**
         * Independent of isCheck: setSelected writes only isSelected, so selecting a row does not
         * mark it for batch delete.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getReadTogetherHeadPic() {
            return readTogetherHeadPic;
        }

        public void setReadTogetherHeadPic(String readTogetherHeadPic) {
            this.readTogetherHeadPic = readTogetherHeadPic;
        }


        public String getFeeFlag() {
            return feeFlag;
        }

        public void setFeeFlag(String feeFlag) {
            this.feeFlag = feeFlag;
        }

        public String getCoverImgs() {
            return coverImgs;
        }

        public void setCoverImgs(String coverImgs) {
            this.coverImgs = coverImgs;
        }

        /**
         * Reads the reason field; the method name differs from the field name.
         */
        public String getRecommentReason() {
            return reason;
        }

        public void setRecommentReason(String reason) {
            this.reason = reason;
        }


        public String getSource() {
            // Substitutes "1" for null or empty, so callers never receive a missing source.
            return TextUtils.isEmpty(source) ? "1" : source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getAuthorizename() {
            return authorizename;
        }

        public void setAuthorizename(String authorizename) {
            this.authorizename = authorizename;

        }

        public String getBorrowUserid() {
            return borrowUserid;
        }

        public void setBorrowUserid(String borrowUserid) {
            this.borrowUserid = borrowUserid;
        }

        public String getBookChapterName() {
            return bookChapterName;
        }

        public void setBookChapterName(String bookChapterName) {
            this.bookChapterName = bookChapterName;
        }

        public String getchargeType() {
            return chargeType;
        }

        public void setchargeType(String chargeType) {
            this.chargeType = chargeType;
        }

        public String getNewChapterName() {
            return newChapterName;
        }

        public void setNewChapterName(String newChapterName) {
            this.newChapterName = newChapterName;
        }


        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getReadTime() {
            return readTime;
        }

        public void setReadTime(String readTime) {
            this.readTime = readTime;
        }

        /**
         * Returns the stored value without recomputing: it holds whatever setReadProgress or the
         * most recent getProgress call wrote, or null if it was never assigned.
         */
        public String getReadProgress() {
            return readProgress;
        }


        public String getFbProgress() {
            return fbProgress;
        }

        public void setFbProgress(String fbProgress) {
            this.fbProgress = fbProgress;
        }

        private String fbProgress;

        public String getSubscribeTime() {
            // Never returns null: null or empty becomes "", so callers can compare or display it
            // without a null check.
            return TextUtils.isEmpty(subscribeTime) ? "" : subscribeTime;
        }

        public void setSubscribeTime(String subscribeTime) {
            this.subscribeTime = subscribeTime;
        }

        public String getReporTime() {
            // Applies the same rule as getSubscribeTime: null or empty comes back as "".
            return TextUtils.isEmpty(reporTime) ? "" : reporTime;
        }

        public void setReporTime(String reporTime) {
            this.reporTime = reporTime;
        }

        /**
         * 阅读进度*
         */
        public String getProgress() {
            // Progress is "0" whenever totalwords is missing or "0", since getTotalwords maps
            // empty to "0", and whenever booktotalwords is null. The position test always passes
            // because getPosition already maps null or empty to "0".
            if (!"0".equals(getTotalwords()) && getBooktotalwords() != null && getPosition() != null && !"".equals(getPosition())) {
                // A null totalchapter falls back to a divisor of 0.01 rather than 0. Float
                // division by a zero totalchapter, totalwords or booktotalwords gives Infinity or
                // NaN instead of throwing.
                float chapterTotal = Float.valueOf(getTotalchapter() == null ? "0.01" : getTotalchapter());
                // Each string here must parse as a float: Float.valueOf throws
                // NumberFormatException on non-numeric text, including an empty chapterid or
                // totalchapter.
                float booktotalwords = Float.valueOf(getBooktotalwords());
                float totalwords = Float.valueOf(getTotalwords());
                float positionF = Float.valueOf(getPosition());
                float progress = Float.valueOf(getChapterid());
                // Adds the share of chapters done to the share of the current chapter. With
                // chapterid 3, totalchapter 10, position 500, totalwords 1000 and booktotalwords
                // 2, test is 3/10 + 500/1000/2 = 0.3 + 0.25 = 0.55.
                float test = progress / chapterTotal + positionF / totalwords / booktotalwords;
                DecimalFormat df = new DecimalFormat("##0.00");
                // DecimalFormat keeps exactly two decimals and at least one integer digit,
                // rounding half-even, so 0.55 becomes "55.00". Its separator follows the default
                // locale, so some locales give "55,00". The result is also cached in readProgress
                // for getReadProgress.
                readProgress = df.format(test * 100);

            } else {
                // This branch yields "0", not "0.00", so the two branches format their results
                // differently.
                readProgress = "0";
            }

            return readProgress;

        }

        public void setReadProgress(String readProgress) {
            this.readProgress = readProgress;
        }

        public String getOnlineflag() {
            return onlineflag;
        }

        public void setOnlineflag(String onlineflag) {
            this.onlineflag = onlineflag;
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

        public int getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }


        public void setTotalchapter(String totalchapter) {
            this.totalchapter = totalchapter;
        }

        public void setTotalwords(String totalwords) {
            this.totalwords = totalwords;
        }

        public void setCoverimg(String coverimg) {
            this.coverimg = coverimg;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setChapterid(String chapterid) {
            this.chapterid = chapterid;
        }

        public void setBooktotalwords(String booktotalwords) {
            this.booktotalwords = booktotalwords;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setBookname(String bookname) {
            this.bookname = bookname;
            // Writes both name fields, so getBookname returns this value whichever field it reads.
            this.bookName = bookname;
        }

        public void setBookid(String bookid) {
            this.bookid = bookid;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTotalchapter() {
            return totalchapter;
        }

        public String getTotalwords() {
            // Maps null or empty to "0"; getProgress compares against that exact string to decide
            // whether to calculate.
            return TextUtils.isEmpty(totalwords) ? "0" : totalwords;
        }

        public String getCoverimg() {
            // Prefers coverimg and falls back to coverImg when coverimg is null or empty, so a
            // value set through either setter is returned.
            return TextUtils.isEmpty(coverimg) ? coverImg : coverimg;
        }

        public String getAuthor() {
            return author;
        }

        public String getChapterid() {
            // Maps only null to "0"; an empty string passes through unchanged, unlike getPosition,
            // which maps empty to "0" as well.
            return chapterid == null ? "0" : chapterid;
        }

        public String getBooktotalwords() {
            return booktotalwords;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getPosition() {
            // Returns "0" for null or empty and otherwise the raw text, which getProgress parses
            // as a float.
            return position == null || "".equals(position) || position.length() == 0 ? "0" : position;
        }

        public String getBookname() {
            // Prefers bookname and falls back to bookName when bookname is null or empty, so a
            // value in either field is returned.
            return TextUtils.isEmpty(bookname) ? bookName : bookname;
        }

        public String getBookid() {
            return bookid;
        }

        public String getDesc() {
            return desc;
        }

        public void setNewChapterNum(int newChapterNum) {
            this.newChapterNum = newChapterNum;
        }

        public void setAuthorizeName(String authorizeName) {
            this.authorizeName = authorizeName;
        }

        public void setAuthorizeid(String authorizeid) {
            this.authorizeid = authorizeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public void setLastrelease(String lastrelease) {
            this.lastrelease = lastrelease;
        }

        public void setNewChapterid(String newChapterid) {
            this.newChapterid = newChapterid;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }


        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

        public int getNewChapterNum() {
            return newChapterNum;
        }

        public String getAuthorizeName() {
            return authorizeName;
        }

        public String getAuthorizeid() {
            return authorizeid;
        }

        public String getTypeid() {
            return typeid;
        }

        public String getLastrelease() {
            return lastrelease;
        }

        public String getNewChapterid() {
            return newChapterid;
        }

        public String getValidTime() {
            return validTime;
        }

        public String getSubscribeType() {
            return subscribeType;
        }

        public void setSubscribeType(String subscribeType) {
            this.subscribeType = subscribeType;
        }

        public int getTotalSubscribes() {
            return totalSubscribes;
        }

        public void setTotalSubscribes(int totalSubscribes) {
            this.totalSubscribes = totalSubscribes;
        }

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public String getPublish() {
            return publish;
        }

        public void setPublish(String publish) {
            this.publish = publish;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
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
    }
}
