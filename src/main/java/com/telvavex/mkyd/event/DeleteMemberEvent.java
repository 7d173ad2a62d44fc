/*
 * Carries a member id to subscribers, tagged as a deletion or as a focus change that also carries
 * the new status string.
 */
package com.telvavex.mkyd.event;

/*
 * 通知删除成员, 或成员关注状态变化
 * */

public class DeleteMemberEvent {

    /**
     * Nothing restricts tag to these two values, so match it with equals().
     */
    public static final String TAG_DELETE = "delete";
    public static final String TAG_FOCUS = "focus";

    private String tag;

    /**
     * Id of the member to remove, stored as given; nothing checks it for null.
     */
    private String memberId;

    private String focusStatus;

    /**
     * Deletion shortcut, where focusStatus stays null.
     */
    public DeleteMemberEvent(String memberId) {
        this(TAG_DELETE, memberId, null);
    }

    public DeleteMemberEvent(String tag, String memberId, String focusStatus) {
        this.tag = tag;
        this.memberId = memberId;
        this.focusStatus = focusStatus;
    }

    public String getTag() {
        return tag;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getFocusStatus() {
        return focusStatus;
    }
}
