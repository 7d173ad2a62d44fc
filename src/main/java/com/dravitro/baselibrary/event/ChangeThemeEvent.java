/*
 * Holds a type string and a night flag, both fixed at construction and readable only through
 * getters.
 */
package com.dravitro.baselibrary.event;

public class ChangeThemeEvent {
    private String type;
    private boolean night;

    public ChangeThemeEvent(String type, boolean night) {
        this.type = type;
        this.night = night;
    }

    public boolean isNight() {
        return night;
    }

    public String getType() {
        return type;
    }
}
