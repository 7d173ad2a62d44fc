/*
 * Has the same shape as the club event but is a separate type. Code handling one chat's taps can
 * therefore tell them apart from the other chat's by type alone.
 */
package com.dravitro.imsdk.model;

/**
 * An emoji tapped on an emoji page of the reader chat (page type 10001); "delete" stands for the backspace key.
 */
public class EmojiClickReadEvent {
    private final String emoji;

    public EmojiClickReadEvent(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
