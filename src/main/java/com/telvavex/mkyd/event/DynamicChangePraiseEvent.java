package com.telvavex.mkyd.event;

/**
 * The library's dynamic change event under the app's package: posted, it also reaches every
 * subscriber of com.dravitro.baselibrary.event.DynamicChangePraiseEvent.
 */
public class DynamicChangePraiseEvent extends com.dravitro.baselibrary.event.DynamicChangePraiseEvent {

    public DynamicChangePraiseEvent(int position, int status, String type) {
        super(position, status, type);
    }

    public DynamicChangePraiseEvent(String type, int position, String dynamicCommentid, String content, String talkToUserid,
                                    String talkToUsername) {
        super(type, position, dynamicCommentid, content, talkToUserid, talkToUsername);
    }
}
