/*
 * Holds a numeric error code with a readable description, as passed to listeners through onError.
 * The static constants pair each code (suffix _NO) with its message (suffix _MSG).
 */
package com.jd.jdaisfrontend.ttsengine;

public class SpeechError {
   
     // Element Fields
    public int code; // The error number
    public String description; // A human readable error message
    
    /**
     * 0 means success. Every error code is negative: -999 for an unknown error and -100 through
     * -110 for specific failures.
     */
    public static final int OK_NO= 0;
    public static final String OK_MSG = "Success.";
    public static final int ERR_UNKNOWN_NO = -999;
    public static final String ERR_UNKNOWN_MSG = "Unknown error.";
    
    public static final int ERR_RESOURCE_NO = -100;
    public static final String ERR_RESOURCE_MSG = "Loading model and resource files error.";
    public static final int ERR_PLAYER_NO = -101;
    public static final String ERR_PLAYER_MSG = "Initialize audio player error.";
    public static final int ERR_TEXTEMPTY_NO = -102;
    public static final String ERR_TEXTEMPTY_MSG = "Text is empty.";
    public static final int ERR_TEXTTOOLONG_NO = -103;
    public static final String ERR_TEXTTOOLONG_MSG = "Text is too long.";
    public static final int ERR_SYNTHESIZE_NO = -104;
    public static final String ERR_SYNTHESIZE_MSG = "Synthesize error.";
    public static final int ERR_INITTTSENGINE_NO = -105;
    public static final String ERR_INITTTSENGINE_MSG = "Init TTS engine error.";
    public static final int ERR_BATCHEMPTY_NO = -106;
    public static final String ERR_BATCHEMPTY_MSG = "Batch speak empty.";
    public static final int ERR_BATCHTOOLONG_NO = -107;
    public static final String ERR_BATCHTOOLONG_MSG = "Batch speak too long.";
    public static final int ERR_PLAYERNULL_NO = -108;
    public static final String ERR_PLAYERNULL_MSG = "Audio player is null.";
    public static final int ERR_PLAYERCLOSE_NO = -109;
    public static final String ERR_PLAYERCLOSE_MSG = "Audio player release failed.";
    public static final int ERR_TTSENGINECLOSE_NO = -110;
    public static final String ERR_TTSENGINECLOSE_MSG = "TTS engine release failed.";
    
    /**
     * Leaves code at 0, equal to OK_NO, and description null.
     */
    public SpeechError() { }
    
    /**
     * Stores both values as given, without checking that they form a matching constant pair.
     */
    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public  String toString() {
        // Example: new SpeechError(ERR_INITTTSENGINE_NO, ERR_INITTTSENGINE_MSG) gives "(-105)Init
        // TTS engine error."
        return "(" + code + ")" + description;
    }
}
