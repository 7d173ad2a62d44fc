/*
 * An event that carries the second-level category filters for a book list, plus the page position
 * that should reload.
 */
package com.dravitro.mochareader.event;

/**
 * 二级分类筛选条件变化：只有位置等于 currentPos 的列表页按新条件重新加载
 */
public class QueryOneTypeBookListEvent {
    public String createStatus;
    public String feeFlag;
    public String type;
    public String typeid;
    public String tags;
    /**
     * Only the list page whose position equals this value reacts; other pages ignore the event.
     */
    public int currentPos;

    public QueryOneTypeBookListEvent(String createStatus, String feeFlag, String type, String typeid, String tags, int currentPos) {
        this.createStatus = createStatus;
        this.feeFlag = feeFlag;
        this.type = type;
        this.typeid = typeid;
        this.tags = tags;
        this.currentPos = currentPos;
    }
}
