/*
 * Two-value choice between the reader's day and night look.
 */
package com.dravitro.baselibrary.style;

/**
 * Day (LIGHT) or night (DARK) look of the reader.
 */
public enum Style {
    LIGHT,
    DARK
}
