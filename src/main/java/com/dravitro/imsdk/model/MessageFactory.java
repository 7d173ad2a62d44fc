/*
 * Turns a raw SDK message into the row class that draws it. Only element 0 decides the class, so a
 * message whose later elements are of other kinds is still drawn by the class of its first
 * element.
 */
package com.dravitro.imsdk.model;

import com.tencent.imsdk.TIMMessage;

/**
 * Wraps an SDK message in the chat row that draws it, chosen by its first element.
 */
public class MessageFactory {

    /**
     * The constructor is private because the class offers only the static factory.
     */
    private MessageFactory() {
    }

    /**
     * Returns null for a message without elements or of a kind the chat does not show (group tips,
     * files, video, faces).
     */
    public static Message getMessage(TIMMessage message) {
        if (message == null || message.getElementCount() == 0) {
            return null;
        }
        // Each row class is built directly on the given message, so the row and the SDK object
        // stay the same instance.
        switch (message.getElement(0).getType()) {
            case Text:
                return new TextMessage(message);
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            case Custom:
                return new CustomMessage(message);
            default:
                return null;
        }
    }
}
