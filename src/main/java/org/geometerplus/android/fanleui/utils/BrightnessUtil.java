package org.geometerplus.android.fanleui.utils;

/**
 * The reader's name for the window brightness helper of the base library.
 */
public class BrightnessUtil extends com.dravitro.baselibrary.util.BrightnessUtil {
}
