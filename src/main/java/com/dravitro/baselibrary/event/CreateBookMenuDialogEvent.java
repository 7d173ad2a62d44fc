/*
 * Carries one type string, which can be replaced after construction with setType.
 */
package com.dravitro.baselibrary.event;

public class CreateBookMenuDialogEvent {
    /**
     * Neither the constructor nor setType checks the value against these two codes.
     */
    public static final String TYPE_CREATE_AND_ADD_TO_MENU = "2";
    //直接将书加入书单
    public static final String TYPE_ADD_TO_MENU = "1";

    private String type;

    public CreateBookMenuDialogEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
