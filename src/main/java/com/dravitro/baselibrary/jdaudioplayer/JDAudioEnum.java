/*
 * Voice choices, each holding the string written into the speech engine's voice option.
 */
package com.dravitro.baselibrary.jdaudioplayer;

public enum JDAudioEnum {
    WOMAN("0"), MAN("1");

    private String value = "";

    JDAudioEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
