package org.geometerplus.android.fanleui.even;

/**
 * Posted when the reader moved to another chapter, so the barrage lists reload for it.
 */
public class BraggeUdateChapterIdEven {
}
