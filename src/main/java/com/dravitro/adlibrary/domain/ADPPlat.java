/*
 * A plain enum with no fields, so any per-placement setting is kept by the code that switches on
 * it.
 */
package com.dravitro.adlibrary.domain;

/**
 * 广告位: where in the app an ad is asked for. It picks the channel weights (ADUtil) and the ad
 * unit id (ADPutil).
 */
public enum ADPPlat {
    READER,
    CHAPTER_END,
    READER_VIDEO,
    SIGN_VIDEO,
    TASKCENTER,
    SPLASH,
    BANNER
}
