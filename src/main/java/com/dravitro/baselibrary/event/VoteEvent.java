/*
 * Carries one mutable type string; VOTE_CREATE is the only tag declared, and any string is
 * accepted.
 */
package com.dravitro.baselibrary.event;

public class VoteEvent {
    public static String VOTE_CREATE = "vote_create";
    private String type;

    public VoteEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
