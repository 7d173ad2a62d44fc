/*
 * Carries one mutable type string; LOTTERY_CREATE is the only tag declared, but any string is
 * accepted.
 */
package com.dravitro.baselibrary.event;

public class LotteryEvent {
    public static String LOTTERY_CREATE = "lottery_create";
    private String type;

    public LotteryEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
