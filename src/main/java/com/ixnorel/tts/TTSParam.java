/*
 * Mutable string map of engine options that TTSEngine reads anew on every request.
 */
package com.ixnorel.tts;

import java.util.HashMap;
import java.util.Map;

/**
 * Options of TTSEngine by name, e.g. "serverURL", "appKey", "appSecret", "authID", "tim" (voice),
 * "sp" (speed), "vol", "sr" (sample rate), "connectTimeout" and "readTimeout" (ms).
 */
public class TTSParam {
    private final Map<String, String> opts = new HashMap<>();

    public void setOpts(String key, String value) {
        opts.put(key, value);
    }

    /** the option's value, null when unset */
    public String getOpts(String key) {
        return opts.get(key);
    }

    /**
     * Package-private and returns the map itself, so a request body reflects every option set up
     * to the moment it is built.
     */
    Map<String, String> all() {
        return opts;
    }
}
