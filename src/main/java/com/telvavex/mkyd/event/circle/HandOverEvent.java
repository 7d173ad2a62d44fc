/*
 * Marker event type with no fields; only its class identifies it.
 */
package com.telvavex.mkyd.event.circle;

/**
 * Posted after the club has been handed over to another member; holds no data.
 */
public class HandOverEvent {
    public HandOverEvent() {
    }
}
