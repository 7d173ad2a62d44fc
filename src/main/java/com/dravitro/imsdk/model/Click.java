/*
 * A click type plus an optional url. The one-argument constructor leaves url null, so readers of
 * getUrl must expect null whenever that constructor was used.
 */
package com.dravitro.imsdk.model;

/**
 * EventBus event for clicks inside a chat card: "1" more recommendations, "2" more club activities,
 * "3" one activity (with its url).
 */
public class Click {
    private final String type;
    private String url;

    public Click(String type) {
        this.type = type;
    }

    public Click(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
