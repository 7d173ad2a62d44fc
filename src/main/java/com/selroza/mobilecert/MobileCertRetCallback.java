/*
 * Receives exactly one outcome per MobileCertManager.applyCert call, either on the caller's thread
 * or on a pool thread.
 */
package com.selroza.mobilecert;

import com.selroza.securehttp.JDJRResultMessage;

/**
 * Answer of a mobile certificate request: error code "00000" on success.
 */
public interface MobileCertRetCallback {
    String onMobileCertResult(JDJRResultMessage result);
}
