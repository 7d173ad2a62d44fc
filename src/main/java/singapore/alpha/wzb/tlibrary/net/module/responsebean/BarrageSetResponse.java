/*
 * Barrage listing grouped by chapter: list holds ListSet groups, each with a chapter name, a
 * chapter id and its barrgeList of ListBean entries. Both list getters create and store an empty
 * ArrayList when the field is null, so callers can iterate without a null check, and later
 * additions go into the stored list. count is kept as a String. ListBean adds local display state
 * and an isVip check derived from identifyFlag.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BarrageSetResponse extends BaseResponse {

    private List<ListSet> list;
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Lazily replaces a null list with a new empty one and keeps it, so two calls return the same
     * instance; after setList(null) the next call again yields a fresh empty list.
     */
    public List<ListSet> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListSet> list) {
        this.list = list;
    }

    public static class ListSet {
        /**
         * 第二层封装
         */
        private List<ListBean> barrgeList;
        private String chapterName;
        private String chapterid;

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public String getChapterid() {
            return chapterid;
        }

        public void setChapterid(String chapterid) {
            this.chapterid = chapterid;
        }

        public void setBarrgeList(List<ListBean> barrgeList) {
            this.barrgeList = barrgeList;
        }

        /**
         * Same lazy rule as getList: a null barrgeList becomes a stored empty list, so adding to
         * the returned list changes this group.
         */
        public List<ListBean> getBarrgeList() {
            if (barrgeList == null) {
                barrgeList = new ArrayList<>();
            }
            return barrgeList;
        }

    }

    /**
     * One barrage entry; it repeats chapterid and chaptername even though ListSet already groups
     * entries by chapter.
     */
    public static class ListBean {

        private String barrageid;
        private String content;
        private String position;
        private String nickName;
        private String status;
        private String barrageTime;
        private String userid;
        private String chaptername;
        private String headPic;
        private String chapterid;
        private String headFrame;
        /**
         * 内部字段
         */
        private boolean isShowAll;//本地字段 是否展开显示
        private String identifyFlag;// 1 普通作者 2 vip作者

        /**
         * identifyName and vipFlag are public, so they can be read or written directly as well as
         * through these accessors; the fields themselves are declared further down.
         */
        public String getIdentifyName() {
            return identifyName;
        }

        public void setIdentifyName(String identifyName) {
            this.identifyName = identifyName;
        }

        /**
         * vipFlag is separate from isVip, which looks only at identifyFlag; a nonzero vipFlag on
         * its own does not make isVip return true.
         */
        public int getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(int vipFlag) {
            this.vipFlag = vipFlag;
        }

        public String identifyName;
        public int vipFlag;

        public String getBarrageid() {
            return barrageid;
        }

        public void setBarrageid(String barrageid) {
            this.barrageid = barrageid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBarrageTime() {
            return barrageTime;
        }

        public void setBarrageTime(String barrageTime) {
            this.barrageTime = barrageTime;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getChaptername() {
            return chaptername;
        }

        public void setChaptername(String chaptername) {
            this.chaptername = chaptername;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getChapterid() {
            return chapterid;
        }

        public void setChapterid(String chapterid) {
            this.chapterid = chapterid;
        }

        public boolean isShowAll() {
            return isShowAll;
        }

        public void setShowAll(boolean showAll) {
            isShowAll = showAll;
        }

        public String getIdentifyFlag() {
            return identifyFlag;
        }

        public void setIdentifyFlag(String identifyFlag) {
            this.identifyFlag = identifyFlag;
        }

        public String getHeadFrame() {
            return headFrame;
        }

        public void setHeadFrame(String headFrame) {
            this.headFrame = headFrame;
        }

        /**
         * True only when identifyFlag is exactly "2": null and "" fail the isEmpty check, and "1"
         * or " 2" fail the equals. Values are compared as text, so "02" does not count either.
         */
        public boolean isVip() {
            return !TextUtils.isEmpty(identifyFlag) && identifyFlag.equals("2");
        }
    }
}
