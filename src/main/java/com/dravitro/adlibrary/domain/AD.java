/*
 * Tags which source produced an ad result, through ADResult.ad.
 */
package com.dravitro.adlibrary.domain;

/**
 * 广告来源: TTWM is the Pangle network, MK the app's own ads served by its backend.
 */
public enum AD {
    TTWM,
    MK
}
