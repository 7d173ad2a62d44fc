package com.fm.openinstall.model;

/** Stand-in for the OpenInstall SDK (not served): install data; always empty here. */
public class AppData {
    private String channel;
    private String data;

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
