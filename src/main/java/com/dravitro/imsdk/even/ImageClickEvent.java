/*
 * Immutable pair of a source tag and an image URL. The tag is a plain String, so receivers must
 * match it with equals against the chat constants.
 */
package com.dravitro.imsdk.even;

/**
 * A picture in a chat row was tapped; type is the chat it came from (ChatAdapter.FROM_CLUB or
 * FROM_READ), so only that screen opens the viewer.
 */
public class ImageClickEvent {
    private final String type;
    private final String imgClickUrl;

    public ImageClickEvent(String type, String imgClickUrl) {
        this.type = type;
        this.imgClickUrl = imgClickUrl;
    }

    public String getType() {
        return type;
    }

    public String getImgClickUrl() {
        return imgClickUrl;
    }
}
