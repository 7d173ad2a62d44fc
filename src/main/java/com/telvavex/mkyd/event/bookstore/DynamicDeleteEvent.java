/*
 * Marker event type; subscribers match on its class, as it holds nothing.
 */
package com.telvavex.mkyd.event.bookstore;

/**
 * Posted after a dynamic has been deleted; holds no data.
 */
public class DynamicDeleteEvent {
    public DynamicDeleteEvent() {
    }
}
