/*
 * Holds two strings, type and fromType, set once in the constructor and read back only through
 * getters, since the class has no setters.
 */
package com.dravitro.baselibrary.event;

public class ChallengeFinishEvent {
    private String type;
    private String fromType;

    public ChallengeFinishEvent(String type, String fromType) {
        this.type = type;
        this.fromType = fromType;
    }

    /**
     * String tags declared alongside the fields; the constructor does not check type or fromType
     * against them, so any string, including null, is kept exactly as given.
     */
    public static String dynamic = "dynamic";
    public static String bbwall = "bbwall";
    public static String activity = "activity";
    public static String store = "store";
    public static String signIn = "signIn";
    public static String readBook = "readBook";
    public static String challenge = "challenge";

    public static String recommendRead = "recommendRead";
    public static String inviteClub  = "inviteClub";
    public static String youLiao  = "youLiao";
    public static String showTask = "showTask";
    public static String pluginChange = "pluginChange";

    public String getFromType() {
        return fromType;
    }

    public String getType() {
        return type;
    }
}
