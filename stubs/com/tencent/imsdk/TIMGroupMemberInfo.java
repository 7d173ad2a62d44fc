package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: a group member as the service reports it. */
public class TIMGroupMemberInfo {
    private String nameCard = "";
    private long silenceSeconds;
    private TIMGroupMemberRoleType role = TIMGroupMemberRoleType.Normal;

    public String getNameCard() {
        return nameCard;
    }

    public long getSilenceSeconds() {
        return silenceSeconds;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }
}
