package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: member roles (an enum in 4.x, int constants in 5.x). */
public enum TIMGroupMemberRoleType {
    Normal, Admin, Owner
}
