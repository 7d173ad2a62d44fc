/*
 * Models a shelf query reply as a list of BookShelveslist rows, each a wide record with fields for
 * books, chapters, clubs, messages and book lists, plus a nested AtMsgEntry for one mention
 * message. Almost every member is a plain getter or setter. Only two compute anything:
 * AtMsgEntry.isLastAtMsg looks at clubid alone, and BookShelveslist.getEditTime may swap in
 * lastRelease and write that choice back into editTime. Several fields are public and are read or
 * written directly rather than through accessors.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.desk;

import android.text.TextUtils;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

public class QueryBookShelvesResponse extends BaseResponse {
    /**
     * Null until set; each element is one shelf row.
     */
    private List<BookShelveslist> bookShelveslist;


    public List<BookShelveslist> getBookShelveslist() {
        return bookShelveslist;
    }

    public void setBookShelveslist(List<BookShelveslist> bookShelveslist) {
        this.bookShelveslist = bookShelveslist;
    }

    /**
     * One mention message, reached from a row through atMsg; its four strings stay null until set.
     */
    public static class AtMsgEntry {
        private String nickName;
        private String content;

        private String userid;
        private String clubid;

        /**
         * Stored by setLastAtMsg and printed by toString, while the getter below derives its own
         * result from clubid.
         */
        private boolean isLastAtMsg;

        /**
         * Returns true when clubid is null or empty as judged by TextUtils.isEmpty, and false
         * otherwise. For example, clubid "" gives true and clubid "8" gives false.
         */
        public boolean isLastAtMsg() {
            if (TextUtils.isEmpty(clubid)) {
                return true;
            } else {
                return false;
            }
        }

        public void setLastAtMsg(boolean lastAtMsg) {
            isLastAtMsg = lastAtMsg;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getClubid() {
            return clubid;
        }

        public void setClubid(String clubid) {
            this.clubid = clubid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }


        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Prints the raw field values, including the stored flag rather than the computed getter
         * result.
         */
        @Override
        public String toString() {
            return "AtMsgEntry{" +
                    "nickName='" + nickName + '\'' +
                    ", content='" + content + '\'' +
                    ", userid='" + userid + '\'' +
                    ", clubid='" + clubid + '\'' +
                    ", isLastAtMsg=" + isLastAtMsg +
                    '}';
        }
    }

    /**
     * One shelf row. Which groups of fields are filled depends on the data supplied, not on
     * anything this class checks.
     */
    public static class BookShelveslist {

        private String nickName;
        private String userid;
        private String menuFlag;


        private String sysMsgName;
        private String ext;
        private String bookid;
        private String coverImg;
        private String bookName;
        private String chapterName;
        private String totalfee;
        private String createStatus;
        private String clubLogo;
        private String feeflag;
        private String chapterid;
        private String chargeType;
        private String description;
        private String publish;
        private String author;
        /**
         * 最近编辑的时间
         */
        private String editTime;
        private String objectid;
        private String authorizeid;
        private String clubName;

        private String type;
        private String isTop;
        /**
         * Primitive counters such as sysMsgNum and bibiMsgNum read 0 until set, so a missing count
         * cannot be told apart from a real zero.
         */
        private int sysMsgNum;

        private int bibiMsgNum;
        private String sysMsg;
        private String sysMsgPic;
        private String msgBody;
        private String bibiName;
        private String bibiPic;
        /**
         * Public with no accessors, so it is read and written directly, unlike the private fields
         * around it.
         */
        public String clubPic;
        /**
         * Null unless the row carries a mention message, so callers should check it before calling
         * its getters.
         */
        private AtMsgEntry atMsg;

        /**
         * Held as a long, while the other counters in this class are int.
         */
        private long browseNum;
        /**
         * Public flag with no accessor; it is false until assigned.
         */
        public boolean bookCache;

        public String getMenuFlag() {
            return menuFlag;
        }

        public void setMenuFlag(String menuFlag) {
            this.menuFlag = menuFlag;
        }

        public String getSysMsgName() {
            return sysMsgName;
        }

        public void setSysMsgName(String sysMsgName) {
            this.sysMsgName = sysMsgName;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public int getSysMsgNum() {
            return sysMsgNum;
        }

        public void setSysMsgNum(int sysMsgNum) {
            this.sysMsgNum = sysMsgNum;
        }

        public int getBibiMsgNum() {
            return bibiMsgNum;
        }

        public void setBibiMsgNum(int bibiMsgNum) {
            this.bibiMsgNum = bibiMsgNum;
        }

        public String getSysMsg() {
            return sysMsg;
        }

        public void setSysMsg(String sysMsg) {
            this.sysMsg = sysMsg;
        }

        public String getSysMsgPic() {
            return sysMsgPic;
        }

        public void setSysMsgPic(String sysMsgPic) {
            this.sysMsgPic = sysMsgPic;
        }

        public String getBibiPic() {
            return bibiPic;
        }

        public void setBibiPic(String bibiPic) {
            this.bibiPic = bibiPic;
        }

        public String getMsgBody() {
            return msgBody;
        }

        public void setMsgBody(String msgBody) {
            this.msgBody = msgBody;
        }

        public String getBibiName() {
            return bibiName;
        }

        public void setBibiName(String bibiName) {
            this.bibiName = bibiName;
        }

        public int getReadTogetherNum() {
            return readTogetherNum;
        }

        public void setReadTogetherNum(int readTogetherNum) {
            this.readTogetherNum = readTogetherNum;
        }

        public AtMsgEntry getAtMsg() {
            return atMsg;
        }

        public void setAtMsg(AtMsgEntry atMsg) {
            this.atMsg = atMsg;
        }

        /**
         * Its getter and setter sit above; the field defaults to 0.
         */
        private int readTogetherNum;

        /**
         * getEditTime compares this with the string "2", together with type and lastRelease, to
         * choose which time to return.
         */
        private String serialRemind;

        /**
         * Candidate replacement for editTime in getEditTime, where it goes through
         * TimeUtil.dateToMin. Its format must therefore be one that method accepts.
         */
        private String lastRelease;

        private String msgRemind;
        private String fastInRead;

        /**
         * showCheck and isCheck are independent flags; no rule here ties one to the other, and
         * both start false.
         */
        private boolean showCheck;
        private boolean isCheck;//是否选中

        /*是否私密*/
        private String isPrivate;

        /**
         * Public and typed as CharSequence rather than String, so it accepts any CharSequence
         * implementation; it has no getter or setter.
         */
        public CharSequence lastMessage;

        /**
         * Public int with no accessors; it is 0 until assigned.
         */
        public int listType;
        private String newChapterid;
        private String newChapterName;
        public String postType;
        /**
         * Public field separate from AtMsgEntry.clubid; nothing in this class links the two.
         */
        public String clubid;
        /**
         * Public, yet also exposed through getNotice and setNotice, so both routes reach the same
         * value.
         */
        public String notice;
        public String userRole;
        /**
         * tempUnReadNum and unReadNum are separate fields, and nothing here copies one into the
         * other.
         */
        private int tempUnReadNum;
        private int unReadNum;
        // 以下是书单数据
        private String bookmenuid;
        private int bookNum;// 书单综合数量
        private int praiseNum;// 书单点赞数量
        private int newBookNum;// 新書的數量

        private String menuTitle;
        private String menuType;
        private String menuDesc;
        /**
         * Kept as a single string; this class does no splitting or parsing of it.
         */
        private String bookImgs;

        public String getIsPrivate() {
            return isPrivate;
        }

        public void setIsPrivate(String isPrivate) {
            this.isPrivate = isPrivate;
        }

        /**
         * Returns lastRelease in place of editTime only when serialRemind is "2", type is "1" and
         * TimeUtil.dateToMin gives lastRelease the larger value. Otherwise it returns editTime, or
         * "" when that is null or empty. For example, serialRemind "2", type "1" and a lastRelease
         * that converts higher than editTime yields lastRelease.
         */
        public String getEditTime() {
            /**
             * 如果是在更新状态，且有更新时间，返回更新时间
             */
            if ("2".equals(serialRemind)
                    && "1".equals(type)
                    && TimeUtil.dateToMin(lastRelease) > TimeUtil.dateToMin(editTime)) {
                // Writes the choice back into the field, so later calls return lastRelease even if
                // serialRemind or type change afterwards.
                editTime = lastRelease;
            }
            // Maps null or empty to "", so callers always get a non-null string.
            return !TextUtils.isEmpty(editTime) ? editTime : "";
        }

        /**
         * A later call to getEditTime may overwrite the value stored here with lastRelease.
         */
        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public String getLastRelease() {
            return lastRelease;
        }

        public void setLastRelease(String lastRelease) {
            this.lastRelease = lastRelease;
        }

        public String getSerialRemind() {
            return serialRemind;
        }

        public void setSerialRemind(String serialRemind) {
            this.serialRemind = serialRemind;
        }

        public String getMsgRemind() {
            return msgRemind;
        }

        public void setMsgRemind(String msgRemind) {
            this.msgRemind = msgRemind;
        }

        public String getFastInRead() {
            return fastInRead;
        }

        public void setFastInRead(String fastInRead) {
            this.fastInRead = fastInRead;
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

        public String getNewChapterid() {
            return newChapterid;
        }

        public void setNewChapterid(String newChapterid) {
            this.newChapterid = newChapterid;
        }

        public String getNewChapterName() {
            return newChapterName;
        }

        public void setNewChapterName(String newChapterName) {
            this.newChapterName = newChapterName;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public int getTempUnReadNum() {
            return tempUnReadNum;
        }

        public void setTempUnReadNum(int tempUnReadNum) {
            this.tempUnReadNum = tempUnReadNum;
        }

        public int getUnReadNum() {
            return unReadNum;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getPublish() {
            return publish;
        }

        public void setPublish(String publish) {
            this.publish = publish;
        }

        public String getAuthorizeid() {
            return authorizeid;
        }

        public void setAuthorizeid(String authorizeid) {
            this.authorizeid = authorizeid;
        }


        public String getClubName() {
            return clubName;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }


        /**
         * This accessor pair is spelled getCharpterName and setCharpterName but is backed by the
         * chapterName field, so code that goes by bean property names sees charpterName.
         */
        public String getCharpterName() {
            return chapterName;
        }

        public void setCharpterName(String charpterName) {
            this.chapterName = charpterName;
        }


        public String getCreateStatus() {
            return createStatus;
        }

        public void setCreateStatus(String createStatus) {
            this.createStatus = createStatus;
        }


        public String getClubLogo() {
            return clubLogo;
        }

        public void setClubLogo(String clubLogo) {
            this.clubLogo = clubLogo;
        }


        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setTotalfee(String totalfee) {
            this.totalfee = totalfee;
        }

        public void setFeeflag(String feeflag) {
            this.feeflag = feeflag;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public void setChapterid(String chapterid) {
            this.chapterid = chapterid;
        }

        public void setChargeType(String chargeType) {
            this.chargeType = chargeType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Stores into the position field declared further down, which is 0 until set.
         */
        public void setPosition(int position) {
            this.position = position;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setObjectid(String objectid) {
            this.objectid = objectid;
        }

        public void setBookid(String bookid) {
            this.bookid = bookid;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getTotalfee() {
            return totalfee;
        }

        public String getFeeflag() {
            return feeflag;
        }

        public String getIsTop() {
            return isTop;
        }

        public String getChapterid() {
            return chapterid;
        }

        public String getChargeType() {
            return chargeType;
        }

        public String getDescription() {
            return description;
        }

        public int getPosition() {
            return position;
        }

        public String getType() {
            return type;
        }

        public String getBookName() {
            return bookName;
        }

        public String getObjectid() {
            return objectid;
        }

        public String getBookid() {
            return bookid;
        }

        private int position;
        /**
         * Public with no accessors, like clubPic.
         */
        public String deskPic;

        public String getBookmenuid() {
            return bookmenuid;
        }

        public void setBookmenuid(String bookmenuid) {
            this.bookmenuid = bookmenuid;
        }

        /**
         * Reads 0 until set, like bookNum and praiseNum.
         */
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

        public long getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(long browseNum) {
            this.browseNum = browseNum;
        }

        public String getBookImgs() {
            return bookImgs;
        }

        public void setBookImgs(String bookImgs) {
            this.bookImgs = bookImgs;
        }
    }
}
