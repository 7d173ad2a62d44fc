/*
 * Holder for a text card. The setters cover only the code, text and version, so a card built here
 * has no button. buttonName and appScheme are only read back, and they are null unless other code
 * fills them.
 */
package com.dravitro.imsdk.model;

/**
 * Plain text sent as custom data (ext "7"), optionally with a button that opens appScheme.
 */
public class CustomTextInfo {
    private String ext;
    private String text;
    private String buttonName;
    private String appScheme;
    private String version;

    public String getText() {
        return text;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
