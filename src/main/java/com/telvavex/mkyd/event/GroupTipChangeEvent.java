/*
 * Holds a message string set at construction, with no getter.
 */
package com.telvavex.mkyd.event;

/*
 * 群提示消息(成员加入/退出/被移出)
 * */
public class GroupTipChangeEvent {

    private String msg;

    public GroupTipChangeEvent(String msg) {
        this.msg = msg;
    }
}
