/*
 * Single-value selector passed to the TTSEngine constructor.
 */
package com.ixnorel.tts;

/**
 * How TTSEngine synthesizes: ONLINE on the speech service.
 */
public enum TTSMode {
    ONLINE
}
