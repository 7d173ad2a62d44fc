/*
 * Holds a club detail reply in a single wrapper, ClubInfoMapBean, which groups the club's own
 * record, its owner, a recommended book menu, one in-group post, a list of popular books and a
 * postType string. Callers go from the response to getClubInfoMap() and then to the part they
 * need. Any hop can return null, so each level needs its own check. Of these types, only
 * ClubInfoBean implements Serializable, so it alone can be written with Java serialization.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import java.io.Serializable;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ClubInfoResponse extends BaseResponse {

    /**
     * Single entry point into the reply; it stays null until set, so getClubInfoMap() can return
     * null.
     */
    private ClubInfoMapBean clubInfoMap;

    public ClubInfoMapBean getClubInfoMap() {
        return clubInfoMap;
    }

    public void setClubInfoMap(ClubInfoMapBean clubInfoMap) {
        this.clubInfoMap = clubInfoMap;
    }

    /**
     * Groups every part of the club detail. Each part is set on its own and comes back null when
     * the reply left it out.
     */
    public static class ClubInfoMapBean {

        private ClubInfoBean clubInfo;

        /**
         * Kept apart from ClubInfoBean.postType; the two are stored at different levels, and
         * nothing here keeps them equal.
         */
        private String postType;

        public String getPostType() {
            return postType;
        }

        public void setPostType(String postType) {
            this.postType = postType;
        }


        //社团推荐书的详情
        private RecBookMenuInfo recBookMenuInfo;

        public RecBookMenuInfo getRecBookMenuInfo() {
            return recBookMenuInfo;
        }

        public void setRecBookMenuInfo(RecBookMenuInfo recBookMenuInfo) {
            this.recBookMenuInfo = recBookMenuInfo;
        }


        public ClubInfoBean getClubInfo() {
            return clubInfo;
        }

        public void setClubInfo(ClubInfoBean clubInfo) {
            this.clubInfo = clubInfo;
        }

        //社团群内动态
        private RecDynamicMapBean recDynamicMap;

        public RecDynamicMapBean getRecDynamicMap() {
            return recDynamicMap;
        }

        public void setRecDynamicMap(RecDynamicMapBean recDynamicMap) {
            this.recDynamicMap = recDynamicMap;
        }

        //该社团的群主信息
        private ClubOwnerInfoBean clubOwnerInfo;

        public ClubOwnerInfoBean getClubOwnerInfo() {
            return clubOwnerInfo;
        }

        public void setClubOwnerInfo(ClubOwnerInfoBean clubOwnerInfo) {
            this.clubOwnerInfo = clubOwnerInfo;
        }

        //社团热门书籍
        private List<ClubHotReadBookListBean> clubHotReadBookList;

        public List<ClubHotReadBookListBean> getClubHotReadBookList() {
            return clubHotReadBookList;
        }

        public void setClubHotReadBookList(List<ClubHotReadBookListBean> clubHotReadBookList) {
            this.clubHotReadBookList = clubHotReadBookList;
        }

        /**
         * Summary of one recommended menu. bookImgs is a single string and bookNum is a plain int,
         * and nothing checks the one against the other.
         */
        public static class RecBookMenuInfo {

            private String menuTitle;
            private String menuDesc;
            private String coverImg;
            private String bookImgs;
            private String bookmenuid;
            private int bookNum;
            private String userid;

            public String getMenuTitle() {
                return menuTitle;
            }

            public void setMenuTitle(String menuTitle) {
                this.menuTitle = menuTitle;
            }

            public String getMenuDesc() {
                return menuDesc;
            }

            public void setMenuDesc(String menuDesc) {
                this.menuDesc = menuDesc;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getBookImgs() {
                return bookImgs;
            }

            public void setBookImgs(String bookImgs) {
                this.bookImgs = bookImgs;
            }

            public String getBookmenuid() {
                return bookmenuid;
            }

            public void setBookmenuid(String bookmenuid) {
                this.bookmenuid = bookmenuid;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public int getBookNum() {
                return bookNum;
            }

            public void setBookNum(int bookNum) {
                this.bookNum = bookNum;
            }
        }

        /**
         * Holds one post record, not a collection; heats is an int and reads 0 when never set.
         */
        public static class RecDynamicMapBean {

            /**
             * The date is kept as a raw string, so any parsing or formatting happens in callers.
             */
            private String creatDate;
            private String img;
            private String wordentry;
            private String dynamicid;
            private String bigType;
            private int heats;
            private String posttitle;

            public String getCreatDate() {
                return creatDate;
            }

            public void setCreatDate(String creatDate) {
                this.creatDate = creatDate;
            }

            public String getWordentry() {
                return wordentry;
            }

            public void setWordentry(String wordentry) {
                this.wordentry = wordentry;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getDynamicid() {
                return dynamicid;
            }

            public void setDynamicid(String dynamicid) {
                this.dynamicid = dynamicid;
            }

            public int getHeats() {
                return heats;
            }

            public void setHeats(int heats) {
                this.heats = heats;
            }

            public String getPosttitle() {
                return posttitle;
            }

            public void setPosttitle(String posttitle) {
                this.posttitle = posttitle;
            }

            public String getBigType() {
                return bigType;
            }

            public void setBigType(String bigType) {
                this.bigType = bigType;
            }
        }

        /**
         * The club's own record. Every field is a String or an int, both of which are
         * serializable, so Serializable works here without extra code. No serialVersionUID is
         * declared, so the JVM computes one from the class shape. Adding or removing a field
         * changes that value and makes previously serialized copies fail to read.
         */
        public static class ClubInfoBean implements Serializable {
            private String clubDesc;
            private String clubLevel;
            private String clubid;
            private String clubName;
            private String clubTypeName;
            private String clubTypeIcon;
            private String clubLogo;
            /**
             * These counters read 0 when never set; createClubDay is an int count, not a date
             * string.
             */
            private int weekHuDongNum;
            private int memberNum;
            private int createClubDay;
            private String clubtypeid;
            private int weekTogetherNum;

            /**
             * The accessors appear before the imgs field they use; Java allows a field to be
             * declared after the methods that use it, so this order has no effect.
             */
            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            /**
             * A single string; this class does not split it into separate images.
             */
            private String imgs;

            /**
             * Stored separately from ClubInfoMapBean.postType, so reading one does not give the
             * other.
             */
            private String postType;

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            //关键词
            private String tags;

            public String getPostType() {
                return postType;
            }

            public void setPostType(String postType) {
                this.postType = postType;
            }

            public int getWeekTogetherNum() {
                return weekTogetherNum;
            }

            public void setWeekTogetherNum(int weekTogetherNum) {
                this.weekTogetherNum = weekTogetherNum;
            }

            public String getClubTypeIcon() {
                return clubTypeIcon;
            }

            public void setClubTypeIcon(String clubTypeIcon) {
                this.clubTypeIcon = clubTypeIcon;
            }

            public String getClubLogo() {
                return clubLogo;
            }

            public void setClubLogo(String clubLogo) {
                this.clubLogo = clubLogo;
            }

            public int getWeekHuDongNum() {
                return weekHuDongNum;
            }

            public void setWeekHuDongNum(int weekHuDongNum) {
                this.weekHuDongNum = weekHuDongNum;
            }

            public int getMemberNum() {
                return memberNum;
            }

            public void setMemberNum(int memberNum) {
                this.memberNum = memberNum;
            }

            public int getCreateClubDay() {
                return createClubDay;
            }

            public void setCreateClubDay(int createClubDay) {
                this.createClubDay = createClubDay;
            }

            public String getClubDesc() {
                return clubDesc;
            }

            public void setClubDesc(String clubDesc) {
                this.clubDesc = clubDesc;
            }

            public String getClubtypeid() {
                return clubtypeid;
            }

            public void setClubtypeid(String clubtypeid) {
                this.clubtypeid = clubtypeid;
            }

            public String getClubLevel() {
                return clubLevel;
            }

            public void setClubLevel(String clubLevel) {
                this.clubLevel = clubLevel;
            }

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

            public String getClubTypeName() {
                return clubTypeName;
            }

            public void setClubTypeName(String clubTypeName) {
                this.clubTypeName = clubTypeName;
            }
        }

        /**
         * One popular book. feeFlag is a String, so it must be compared as text, not as a number
         * or a boolean.
         */
        public static class ClubHotReadBookListBean {

            private String bookName;
            private String feeFlag;
            private String coverImg;
            private String author;
            private String bookid;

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

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getFeeFlag() {
                return feeFlag;
            }

            public void setFeeFlag(String feeFlag) {
                this.feeFlag = feeFlag;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }
        }

        /**
         * The owner's profile, with the same identity fields as the ranked user rows in this
         * package plus tags. vipFlag is an int while identifyFlag is a String.
         */
        public static class ClubOwnerInfoBean {

            private int vipFlag;
            private String sex;
            private String nickName;
            private String headPic;
            private String identifyFlag;
            private String identifyName;
            private String userid;
            private String tags;
            private String headFrame;

            public String getHeadFrame() {
                return headFrame;
            }

            public void setHeadFrame(String headFrame) {
                this.headFrame = headFrame;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getIdentifyFlag() {
                return identifyFlag;
            }

            public void setIdentifyFlag(String identifyFlag) {
                this.identifyFlag = identifyFlag;
            }


            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getIdentifyName() {
                return identifyName;
            }

            public void setIdentifyName(String identifyName) {
                this.identifyName = identifyName;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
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
        }
    }
}
