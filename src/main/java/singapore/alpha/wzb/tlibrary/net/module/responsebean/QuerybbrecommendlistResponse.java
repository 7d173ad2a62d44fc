/*
 * Carries the data behind a recommendation and messaging view: recommended private-chat texts, a
 * single red-packet message, a group red-dot switch, a list of IM entries and one-to-one red
 * packets. The single red-packet message and each IM entry share the MessageInfo shape, so the
 * same accessors read both. All members are plain stored values with getters and setters and no
 * logic.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.im.CustomRedPacketsInfo;

/**
 * response obj
 */
public class QuerybbrecommendlistResponse extends BaseResponse {

    /**
     * 私聊推荐文案
     */
    private List<String> recTextList;
    /**
     * 红包消息
     */
    private MessageInfo newHongBaoMap;
    /**
     * 是否显示群小红点
     */
    private String isGetNewRedPot;
    /**
     * Entries of the same MessageInfo type as newHongBaoMap; null until set, with no empty-list
     * default.
     */
    private List<MessageInfo> imRespList;

    /**
     * 一对一红包
     */
    private List<CustomRedPacketsInfo> oneOnOneHongBaoList;

    /**
     * Null until setOneOnOneHongBaoList is called, so callers must check it before iterating.
     */
    public List<CustomRedPacketsInfo> getOneOnOneHongBaoList() {
        return oneOnOneHongBaoList;
    }

    public void setOneOnOneHongBaoList(List<CustomRedPacketsInfo> oneOnOneHongBaoList) {
        this.oneOnOneHongBaoList = oneOnOneHongBaoList;
    }

    public List<String> getRecTextList() {
        return recTextList;
    }

    public void setRecTextList(List<String> recTextList) {
        this.recTextList = recTextList;
    }

    /**
     * Returns a single MessageInfo object, not a collection.
     */
    public MessageInfo getNewHongBaoMap() {
        return newHongBaoMap;
    }

    public void setNewHongBaoMap(MessageInfo newHongBaoMap) {
        this.newHongBaoMap = newHongBaoMap;
    }

    /**
     * The flag is kept as a String, so callers compare its text rather than test a boolean; it is
     * null until set.
     */
    public String getIsGetNewRedPot() {
        return isGetNewRedPot;
    }

    public void setIsGetNewRedPot(String isGetNewRedPot) {
        this.isGetNewRedPot = isGetNewRedPot;
    }

    public List<MessageInfo> getImRespList() {
        return imRespList;
    }

    public void setImRespList(List<MessageInfo> imRespList) {
        this.imRespList = imRespList;
    }

    /**
     * One message or user entry: sender identity (userid, nickName, headPic, identifyFlag,
     * identifyName), a description, a date and an ext string. All of these are kept as text with
     * no parsing here, so date is never converted to a time type.
     */
    public static class MessageInfo {
        private String  identifyFlag;
        private String  identifyName;
        private String  userid;
        private String  headPic;
        private String  desc;
        private String  nickName;
        private String date;
        /**
         * Held as an opaque string; nothing in this class interprets its contents.
         */
        private String ext;

        public String getIdentifyFlag() {
            return identifyFlag;
        }

        public void setIdentifyFlag(String identifyFlag) {
            this.identifyFlag = identifyFlag;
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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }
    }
}
