/*
 * Immutable carrier of one JSON string, stored as given, so receivers must parse it and handle
 * null.
 */
package com.dravitro.imsdk.model;

/**
 * A collected picture tapped in the circle chat (page type 10000); messageJson is a CustomEmoticon in JSON.
 */
public class CustomEmojiClickClubEvent {
    private final String messageJson;

    public CustomEmojiClickClubEvent(String messageJson) {
        this.messageJson = messageJson;
    }

    public String getMessageJson() {
        return messageJson;
    }
}
