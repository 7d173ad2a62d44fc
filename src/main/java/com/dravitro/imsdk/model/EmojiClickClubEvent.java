/*
 * Immutable event value. The tapped string is set once in the constructor and only read
 * afterwards, and a null emoji is stored as it is.
 */
package com.dravitro.imsdk.model;

/**
 * An emoji tapped on an emoji page of the circle chat (page type 10000); "delete" stands for the backspace key.
 */
public class EmojiClickClubEvent {
    private final String emoji;

    public EmojiClickClubEvent(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
