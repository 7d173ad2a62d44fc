package com.telvavex.mkyd.util;

/**
 * The library's scheme dispatcher (dispatchGTIntent and the others) under the app's package.
 */
public class IntentUtil extends com.dravitro.baselibrary.util.IntentUtil {
}
