/*
 * Marker event type; subscribers react to its class, since it carries nothing.
 */
package com.telvavex.mkyd.event;

/**
 * Posted after a challenge has been created; holds no data.
 */
public class ChallengeCreateEvent {
    public ChallengeCreateEvent() {
    }
}
