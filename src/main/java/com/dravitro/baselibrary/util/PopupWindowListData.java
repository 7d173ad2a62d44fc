/*
 * Value object for one popup row; only the constructors set the fields, and getters read them.
 */
package com.dravitro.baselibrary.util;

/**
 * One row of the list popup: the shown title, the type code handed back on click (e.g. "100"
 * report, "101" delete) and an optional topic.
 */
public class PopupWindowListData {
    private String title;
    private String type;
    private String topic;

    public PopupWindowListData(String title, String type) {
        // The two-argument form leaves topic null, so click handlers must accept a null topic.
        this(title, type, null);
    }

    public PopupWindowListData(String title, String type, String topic) {
        this.title = title;
        this.type = type;
        this.topic = topic;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTopic() {
        return topic;
    }
}
