/*
 * Plain data holder whose fields are public and mutable; the constructor only copies its three
 * arguments.
 */
package com.telvavex.mkyd.ui.circle.module;

/**
 * A club plugin that gets a guide: its id, its place in the plugin grid and its name.
 */
public class PlugGuideBeam {
    public String plugid;
    public int position;
    public String plugName;

    public PlugGuideBeam(String plugid, int position, String plugName) {
        this.plugid = plugid;
        this.position = position;
        this.plugName = plugName;
    }
}
