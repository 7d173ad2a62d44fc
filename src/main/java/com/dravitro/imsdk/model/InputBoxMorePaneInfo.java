/*
 * Mutable holder for one entry of the input box's extra panel: its name, its panel type, a
 * visibility flag, a day icon resource id, a night icon resource id and a night flag. Fields keep
 * their Java defaults (null, 0, false) until set, and the class neither validates values nor
 * chooses between the two icons.
 */
package com.dravitro.imsdk.model;

public class InputBoxMorePaneInfo {
    private String name;
    private int iconId;
    private boolean isVisiable;
    private MorePanelType morePanelType;
    private int iconNightId;
    private boolean isNight;

    public int getIconNightId() {
        return iconNightId;
    }

    public void setIconNightId(int iconNightId) {
        this.iconNightId = iconNightId;
    }

    public boolean isNight() {
        return isNight;
    }

    public void setNight(boolean night) {
        isNight = night;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isVisiable() {
        return isVisiable;
    }

    public void setVisiable(boolean visiable) {
        isVisiable = visiable;
    }

    public MorePanelType getMorePanelType() {
        return morePanelType;
    }

    public void setMorePanelType(MorePanelType moreTreePanelType) {
        this.morePanelType = moreTreePanelType;
    }
}
