/*
 * Immutable carrier of one JSON string, stored as given, so receivers must parse it and handle
 * null.
 */
package com.dravitro.imsdk.model;

/**
 * A collected picture tapped in the reader chat (page type 10001); messageJson is a CustomEmoticon in JSON.
 */
public class CustomEmojiClickReadEvent {
    private final String messageJson;

    public CustomEmojiClickReadEvent(String messageJson) {
        this.messageJson = messageJson;
    }

    public String getMessageJson() {
        return messageJson;
    }
}
