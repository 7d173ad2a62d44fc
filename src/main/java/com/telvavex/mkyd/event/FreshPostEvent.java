package com.telvavex.mkyd.event;

/**
 * The library's post refresh event under the app's package: posted, it also reaches every
 * subscriber of com.dravitro.baselibrary.event.FreshPostEvent.
 */
public class FreshPostEvent extends com.dravitro.baselibrary.event.FreshPostEvent {

    public FreshPostEvent(String tag, int position, int operateType) {
        super(tag, position, operateType);
    }
}
