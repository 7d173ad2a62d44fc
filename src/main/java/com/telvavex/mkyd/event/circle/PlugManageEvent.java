/*
 * Marker event type with no fields; subscribers match on its class.
 */
package com.telvavex.mkyd.event.circle;

/**
 * Posted after the club's plugins have been changed; holds no data.
 */
public class PlugManageEvent {
    public PlugManageEvent() {
    }
}
