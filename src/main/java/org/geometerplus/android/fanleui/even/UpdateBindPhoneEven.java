package org.geometerplus.android.fanleui.even;

/**
 * Posted when the chat opens, so the chat re-checks whether a phone number is bound.
 */
public class UpdateBindPhoneEven {
}
