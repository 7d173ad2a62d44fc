/*
 * Event object posted on EventBus; STOP announces playback stopped after audio-focus loss.
 */
package com.dravitro.baselibrary.jdaudioplayer;

public class JDAudioEvent {
    public enum Event {
        STOP
    }
    public Event event;
    public JDAudioEvent(Event event) {
        this.event = event;
    }
}
