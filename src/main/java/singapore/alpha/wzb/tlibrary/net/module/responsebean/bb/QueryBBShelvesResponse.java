/*
 * Holds a scheme string, a list of message entries and a list of joined entries that reuses
 * QueryBookShelvesResponse.BookShelveslist, all through plain getters and setters. Msg describes
 * one message entry with a link, an id, a display name and a count.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.bb;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;

public class QueryBBShelvesResponse extends BaseResponse {

    private String appScheme;
    private List<Msg> msgList;
    private List<QueryBookShelvesResponse.BookShelveslist> joinClubList;//部落列表

    public String getAppScheme() {
        return appScheme;
    }

    public void setAppScheme(String appScheme) {
        this.appScheme = appScheme;
    }

    public List<Msg> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<Msg> msgList) {
        this.msgList = msgList;
    }

    public List<QueryBookShelvesResponse.BookShelveslist> getJoinClubList() {
        return joinClubList;
    }

    public void setJoinClubList(List<QueryBookShelvesResponse.BookShelveslist> joinClubList) {
        this.joinClubList = joinClubList;
    }

    public static class Msg {

        private String msgUrl;
        private String msgid;
        /**
         * An unset count is 0, not null, so a zero count cannot be told apart from a missing one.
         */
        private int msgNum;
        private String msgName;

        public String getMsgUrl() {
            return msgUrl;
        }

        public void setMsgUrl(String msgUrl) {
            this.msgUrl = msgUrl;
        }

        public String getMsgid() {
            return msgid;
        }

        public void setMsgid(String msgid) {
            this.msgid = msgid;
        }

        public int getMsgNum() {
            return msgNum;
        }

        public void setMsgNum(int msgNum) {
            this.msgNum = msgNum;
        }

        public String getMsgName() {
            return msgName;
        }

        public void setMsgName(String msgName) {
            this.msgName = msgName;
        }
    }
}
