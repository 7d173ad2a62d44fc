/*
 * Carries one int, the new member count, set once and read through getMemberNum.
 */
package com.telvavex.mkyd.event;

/*
 * 通知书会成员人数变化
 * */
public class ChangeMemberNumEvent {

    private int memberNum;

    public ChangeMemberNumEvent(int memberNum) {
        this.memberNum = memberNum;
    }

    public int getMemberNum() {
        return memberNum;
    }
}
