/*
 * Carries deskmate-matching filters as strings; a null field leaves that filter open.
 */
package com.dravitro.mochareader.event;

/**
 * 拼同桌筛选条件；为 null 的条件表示不限
 */
public class QueryDeskEvent {
    public String voiceType;
    public String typeid;
    public String sex;
    public String startAge;
    public String endAge;
    public String tag;
    public String deskmateTime;
}
