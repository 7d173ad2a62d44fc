package com.dravitro.mochareader.event;

/*
 * 通知删除成员
 * */

public class DeleteMemberEvent {

    /**
     * Id of the member to remove, stored as given; nothing checks it for null.
     */
    private String memberId;

    public DeleteMemberEvent(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
