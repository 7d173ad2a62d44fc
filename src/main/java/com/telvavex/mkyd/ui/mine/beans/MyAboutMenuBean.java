/*
 * A plain mutable holder filled through setters; resources holds an int, used for the cell's icon.
 */
package com.telvavex.mkyd.ui.mine.beans;

/**
 * One cell of the "about me" menu grid: icon, name, a short note and whether it can be tapped.
 */
public class MyAboutMenuBean {
    private int resources;
    private String menu_name;
    private String menu_content;
    /**
     * enable has a setter but no getter in this class, so it can be written here but not read back
     * through it.
     */
    private boolean enable;

    public int getResources() {
        return resources;
    }

    public void setResources(int resources) {
        this.resources = resources;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public String getMenu_content() {
        return menu_content;
    }

    public void setMenu_content(String menu_content) {
        this.menu_content = menu_content;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
