/*
 * Plain holder of a share target's display name and icon resource id, set and read through its
 * getters and setters.
 */
package com.dravitro.baselibrary.share;

/**
 * One target in a share panel: its name and icon.
 */
public class ShareEntity {
    private String name;
    /**
     * 0 until set, which is not a valid resource id.
     */
    private int resources;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Drawable resource id of the icon.
     */
    public int getResources() {
        return resources;
    }

    public void setResources(int resources) {
        this.resources = resources;
    }
}
