/*
 * Event with public fields pairing a setting kind with its new value as a string; both fields stay
 * mutable.
 */
package com.telvavex.mkyd.event.desk;

/*
 * 书架提醒设置变化: noticeType 0 连载提醒, 1 消息提醒, 2 快速进入阅读
 * */
public class DeskMsgNoticeEvent {

    public int noticeType;
    public String value;

    public DeskMsgNoticeEvent(int noticeType, String value) {
        this.noticeType = noticeType;
        this.value = value;
    }
}
