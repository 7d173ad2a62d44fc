/*
 * Holds a club's book-and-menu reply: three counters, a list of book rows that reuses
 * BookSubscribeListResponse.ListEntity, a list of the club's current reads and a list of book
 * menus. Each menu can link to several clubs through nested LinkClubListBean entries. Every type
 * here is a passive holder with private fields and plain accessors, so nothing keeps the counters
 * in step with the list sizes. Callers read the counters for totals and the lists for rows, and
 * must null-check each list themselves.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class ClubBookMenuResponse extends BaseResponse {

    /**
     * Stored counters only; nothing ties them to the lists, so for example totalBook of 40
     * alongside a bookInfoList of 10 rows is kept exactly as given.
     */
    private int totalBook;
    private int totalBookMenu;
    private int bookMenuInfoNum;

    /**
     * Rows reuse the entity type of the subscribe-list reply, so any change to that class also
     * changes what this list holds.
     */
    private List<BookSubscribeListResponse.ListEntity> bookInfoList;
    /**
     * Null when never set; code that shows rows should treat null and empty alike.
     */
    private List<MineClubReadBookListBean> mineClubReadBookList;
    private List<BookMenuInfoListBean> bookMenuInfoList;

    public int getTotalBook() {
        return totalBook;
    }

    public void setTotalBook(int totalBook) {
        this.totalBook = totalBook;
    }

    public int getTotalBookMenu() {
        return totalBookMenu;
    }

    public void setTotalBookMenu(int totalBookMenu) {
        this.totalBookMenu = totalBookMenu;
    }

    public List<BookSubscribeListResponse.ListEntity> getBookInfoList() {
        return bookInfoList;
    }

    public void setBookInfoList(List<BookSubscribeListResponse.ListEntity> bookInfoList) {
        this.bookInfoList = bookInfoList;
    }

    /**
     * Returns the stored number; it is not derived from bookMenuInfoList, so the two can differ.
     */
    public int getBookMenuInfoNum() {
        return bookMenuInfoNum;
    }

    public void setBookMenuInfoNum(int bookMenuInfoNum) {
        this.bookMenuInfoNum = bookMenuInfoNum;
    }

    public List<MineClubReadBookListBean> getMineClubReadBookList() {
        return mineClubReadBookList;
    }

    public void setMineClubReadBookList(List<MineClubReadBookListBean> mineClubReadBookList) {
        this.mineClubReadBookList = mineClubReadBookList;
    }

    public List<BookMenuInfoListBean> getBookMenuInfoList() {
        return bookMenuInfoList;
    }

    public void setBookMenuInfoList(List<BookMenuInfoListBean> bookMenuInfoList) {
        this.bookMenuInfoList = bookMenuInfoList;
    }

    /**
     * One book the club is reading, pinned to a chapter by chapterid and chapterName. All ids are
     * strings, and nothing checks that clubid matches the club of the enclosing reply.
     */
    public static class MineClubReadBookListBean {

        private String bookid;
        private String bookName;
        private String chapterName;
        private String clubid;
        private String chapterid;
        private String coverImg;


        public String getBookid() {
            return bookid;
        }

        public void setBookid(String bookid) {
            this.bookid = bookid;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public String getClubid() {
            return clubid;
        }

        public void setClubid(String clubid) {
            this.clubid = clubid;
        }

        public String getChapterid() {
            return chapterid;
        }

        public void setChapterid(String chapterid) {
            this.chapterid = chapterid;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }
    }

    /**
     * One book menu together with its author's profile, counters and linked clubs. The int
     * counters read 0 when never set, while the string fields stay null.
     */
    public static class BookMenuInfoListBean {
        private String createTime;
        private String identifyName;

        private String menuTitle;
        private String userid;
        /**
         * bookImgs is a single String rather than a list; this class does not split it into
         * separate images.
         */
        private String bookImgs;
        private int bookNum;
        private String bookmenuid;
        private int browseNum;
        private String coverImg;
        private String nickName;
        /**
         * May be null; each entry pairs a clubid with a clubName.
         */
        private List<LinkClubListBean> linkClubList;
        private String headPic;


        /**
         * An int flag with no meaning attached anywhere in this class.
         */
        private int menuFlag;
        private int vipFlag;
        private int readBookNum;     //   已经读的书数量
        /**
         * identifyFlag is a String while menuFlag and vipFlag are ints, so each flag must be
         * compared with its own type.
         */
        private String identifyFlag;
        private int praiseNum;        //  点赞数


        public int getMenuFlag() {
            return menuFlag;
        }

        public void setMenuFlag(int menuFlag) {
            this.menuFlag = menuFlag;
        }

        public String getMenuTitle() {
            return menuTitle;
        }

        public void setMenuTitle(String menuTitle) {
            this.menuTitle = menuTitle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIdentifyName() {
            return identifyName;
        }

        public void setIdentifyName(String identifyName) {
            this.identifyName = identifyName;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public int getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(int vipFlag) {
            this.vipFlag = vipFlag;
        }

        public int getReadBookNum() {
            return readBookNum;
        }

        public void setReadBookNum(int readBookNum) {
            this.readBookNum = readBookNum;
        }

        public String getBookmenuid() {
            return bookmenuid;
        }

        public void setBookmenuid(String bookmenuid) {
            this.bookmenuid = bookmenuid;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getIdentifyFlag() {
            return identifyFlag;
        }

        public void setIdentifyFlag(String identifyFlag) {
            this.identifyFlag = identifyFlag;
        }

        public int getBookNum() {
            return bookNum;
        }

        public void setBookNum(int bookNum) {
            this.bookNum = bookNum;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getBookImgs() {
            return bookImgs;
        }

        public void setBookImgs(String bookImgs) {
            this.bookImgs = bookImgs;
        }

        public List<LinkClubListBean> getLinkClubList() {
            return linkClubList;
        }

        public void setLinkClubList(List<LinkClubListBean> linkClubList) {
            this.linkClubList = linkClubList;
        }

        /**
         * Link from a menu to one club; both strings are stored independently, and either one may
         * be null.
         */
        public static class LinkClubListBean {

            private String clubid;
            private String clubName;

            public String getClubid() {
                return clubid;
            }

            public void setClubid(String clubid) {
                this.clubid = clubid;
            }

            public String getClubName() {
                return clubName;
            }

            public void setClubName(String clubName) {
                this.clubName = clubName;
            }
        }
    }
}
