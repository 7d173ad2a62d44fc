package org.geometerplus.android.fanleui.even;

/**
 * Posted when the shelf (desk) content changed and must be reloaded.
 */
public class NotifyDeskEven {
}
