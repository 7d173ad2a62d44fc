/*
 * Plain data holder for the mention payload, with one nested UserlistBean per mentioned user. ext
 * and version have setters but no getters, so they are written when a message is built but can't
 * be read back through this class. getUserlist returns the stored list itself, so changes made to
 * it show up in this object.
 */
package com.dravitro.imsdk.model;

import java.util.List;

/**
 * @ message (ext "16"). content holds one placeholder "&{nick}" per mentioned user, in the order of
 * userlist; userid "00" stands for all members.
 */
public class CustomAitMessageInfo {
    private String ext;
    private String content;
    private String version;
    private List<UserlistBean> userlist;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<UserlistBean> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<UserlistBean> userlist) {
        this.userlist = userlist;
    }

    /**
     * One mentioned user; both fields are plain Strings and stay null until set.
     */
    public static class UserlistBean {
        private String nick;
        private String userid;

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
