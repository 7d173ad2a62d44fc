/*
 * Sent through onADEvent. MKPlugWrapper picks OPENVIDEO while ADUtil.canOpenVideo() holds, and
 * OPENVIP otherwise.
 */
package com.dravitro.adlibrary.domain;

/**
 * What the reader chose on an ad: watch a reward video or open VIP (which removes ads).
 */
public enum ADAction {
    OPENVIDEO,
    OPENVIP
}
