/*
 * Carries a club id and a raw, untyped List of members to mention; the list reference is stored as
 * passed, not copied.
 */
package com.telvavex.mkyd.event.circle;

import java.util.List;

/*
 * 挑战赛@书会成员
 * */
public class ChallengeAitEvent {

    private String clubId;
    private List list;

    public ChallengeAitEvent(String clubId, List list) {
        this.clubId = clubId;
        this.list = list;
    }

    public String getClubId() {
        return clubId;
    }

    public List getList() {
        return list;
    }
}
