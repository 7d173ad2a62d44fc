/*
 * Fixed set of six page colour choices for the reader.
 */
package com.dravitro.baselibrary.style;

/**
 * Colour theme of the reader pages: the default paper, the four paper colours, or the BLACK night theme.
 */
public enum Theme {
    DEFAULT,
    WHITE,
    KHAKI,
    PINK,
    GREEN,
    BLACK
}
