/*
 * Immutable event carrying just the club id, set at construction and read through getClubId.
 */
package org.geometerplus.android.fanleui.even;

/**
 * Asks the reader to open the chat of the given club.
 */
public class ChatPopupEvent {
    private String clubId;

    public ChatPopupEvent(String clubId) {
        this.clubId = clubId;
    }

    public String getClubId() {
        return clubId;
    }
}
